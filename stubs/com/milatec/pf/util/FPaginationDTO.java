/* Stand-in for the platform's FPaginationDTO (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.io.Serializable;

/**
 * Paging settings of a query: the page asked for (currpage, from 1), the rows of one page
 * (pagecount), the rows a page panel shows (rows) and the number of rows in all (totalrows).
 */
public class FPaginationDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int currpage;

    private int pagecount = 50; // a page of the page panel's default size until one is set

    private int rows;

    private int totalrows;

    public int getCurrpage() {
        return currpage;
    }

    public void setCurrpage(int currpage) {
        this.currpage = currpage;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getTotalrows() {
        return totalrows;
    }

    public void setTotalrows(int totalrows) {
        this.totalrows = totalrows;
    }
}
