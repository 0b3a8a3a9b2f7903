package com.milatec.pay.interfaces.salary.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.milatec.pay.interfaces.salary.ui.action.SalaryBudgetCheckAction;
import com.milatec.pf.control.FButton;

/**
 * <p>Title: 工资接口</p>
 * <p>Description: the salary interface module: import of the salary file, budget (index)
 * check, and creation of the salary pay vouchers. It is the module TestSalaryInterfacePanel
 * already implements, under the name the module set-up and the salary check actions
 * (SalaryBudgetCheckAction, SalaryCodeCheckAction) use.</p>
 */
public class SalaryInterfacePanel extends TestSalaryInterfacePanel {

	private static final long serialVersionUID = 1L;

	/** The list as TestSalaryInterfacePanel builds it, and 指标检查: the budget check dialog of the selected salary rows. */
	public void init() {
		super.init();
		FButton budgetCheckButton = new FButton(null, "指标检查");
		budgetCheckButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new SalaryBudgetCheckAction(SalaryInterfacePanel.this, getOperationTable()[0].getSelectedData()).realActionPerform(e);
			}
		});
		getToolbarPanel().addControl(budgetCheckButton);
	}
}
