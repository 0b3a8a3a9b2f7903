package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;

/**
 * Every accessor returns null or 0, and getOperationTable returns null. Code that indexes the
 * result of getOperationTable, as the choose dialogs do, fails on this panel.
 */
public class SalaryAccountManagePanel extends DisplayPanel {
	private FListPanel panel;

	private ISalaryInterfaceBusiness business;

	public void init() {
		// 生成业务窗口
		panel = new FListPanel();
	}

	public void refresh() {
	}

	public FTable[] getOperationTable() {
		return null;
	}

	public FramePanel getSheet() {
		return null;
	}

	public OperationPanel getPanel() {
		return null;
	}

	public int loadRowsCount() {
		return 0;
	}

	public FPageRoller getPageRoller() {
		return null;
	}

}
