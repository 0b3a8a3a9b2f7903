/*
 * Opens a SalaryBudgetCheckDialog on the main frame for a salary data list and a salary interface
 * panel. Both were captured when the action was constructed.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.interfaces.salary.ui.SalaryBudgetCheckDialog;
import com.milatec.pay.interfaces.salary.ui.SalaryInterfacePanel;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;
import java.util.List;

public class SalaryBudgetCheckAction extends CommonAction{
	
	private SalaryInterfacePanel salaryInterfacePanel;
	private List salaryDataList;           //工资数据集合
	
	public SalaryBudgetCheckAction(SalaryInterfacePanel salaryInterfacePanel,List salaryDataList){
		this.salaryInterfacePanel = salaryInterfacePanel;               //为工资录入界面传值
		this.salaryDataList = salaryDataList;
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		// The dialog gets the same list reference that was passed to the constructor, so any
		// changes made to that list after construction are visible here.
		new SalaryBudgetCheckDialog(Global.mainFrame,salaryDataList,salaryInterfacePanel);
	}
}
