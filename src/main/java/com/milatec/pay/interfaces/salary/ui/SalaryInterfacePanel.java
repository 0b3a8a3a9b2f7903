package com.milatec.pay.interfaces.salary.ui;

/**
 * <p>Title: 工资接口</p>
 * <p>Description: the salary interface module: import of the salary file, budget (index)
 * check, and creation of the salary pay vouchers. It is the module TestSalaryInterfacePanel
 * already implements, under the name the module set-up and the salary check actions
 * (SalaryBudgetCheckAction, SalaryCodeCheckAction) use.</p>
 */
public class SalaryInterfacePanel extends TestSalaryInterfacePanel {

	private static final long serialVersionUID = 1L;
}
