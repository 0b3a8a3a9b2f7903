/* Stand-in for the plan system's PageListBean (outside code, not served by any registry). */
package com.milatec.plan.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a query: its rows and the number of rows of the whole query.
 */
public class PageListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int totalrows;

    private List dataList;

    public int getTotalrows() {
        return totalrows;
    }

    public void setTotalrows(int totalrows) {
        this.totalrows = totalrows;
    }

    public List getDataList() {
        return dataList;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }
}
