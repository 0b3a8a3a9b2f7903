package com.milatec.pay.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged query: the rows of the page and the total row count of the query.
 */
public class PageListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List dataList;

	private int totalrows;

	public List getDataList() {
		return dataList;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	public int getTotalrows() {
		return totalrows;
	}

	public void setTotalrows(int totalrows) {
		this.totalrows = totalrows;
	}
}
