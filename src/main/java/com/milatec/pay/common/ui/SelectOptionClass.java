/*
 * Serializable holder for a single selection flag, false until changed through setIsSelect.
 */
package com.milatec.pay.common.ui;

import java.io.Serializable;

class SelectOptionClass implements Serializable {
	private static final long serialVersionUID = 2672934490439784769L;

	public SelectOptionClass() {
	}

	private boolean isSelect = false;

	public boolean getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean id) {
		isSelect = id;
	}
}
