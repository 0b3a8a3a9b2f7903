/*
 * Declares an action whose realActionPerform does nothing, so triggering it leaves the data and
 * the panel unchanged. The constructors only pass their arguments (module panel, display panel,
 * action name or icon) on to the matching CommonAction constructors. The no-argument constructor
 * calls the superclass default implicitly.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.framework.systemmanager.FModulePanel;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * <p>
 * Title: 学杂费用撤销审核action
 * </p>
 * <p>
 * Description: 学杂费用撤销审核action
 * </p>
 * 
 */
public class PAIncomeVoucherCancelCheckAction extends CommonAction {

	public PAIncomeVoucherCancelCheckAction() {
	}

	public PAIncomeVoucherCancelCheckAction(String actionName, Icon icon) {
		super(actionName, icon);
	}

	public PAIncomeVoucherCancelCheckAction(FModulePanel modulePanel) {
		super(modulePanel);
	}

	public PAIncomeVoucherCancelCheckAction(DisplayPanel panel) {
		super(panel);
	}

	public PAIncomeVoucherCancelCheckAction(FModulePanel modulePanel, String actionName) {
		super(modulePanel, actionName);
	}

	public PAIncomeVoucherCancelCheckAction(FModulePanel modulePanel, String actionName,
			Icon icon) {
		super(modulePanel, actionName, icon);
	}

	/**
	 * 撤销审核处理，暂无操作
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void realActionPerform(ActionEvent e) {
	}

}
