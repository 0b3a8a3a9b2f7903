/*
 * Opens the retained-funds adjustment dialog over the main frame for the current panel. Unlike
 * PAAdjustSubjectInputAction, it passes Global.mainFrame as the dialog's owner. There is no cursor
 * change or exception handling, so failures propagate to the caller.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAAdjustSubjectNoBudgetDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;

/**

 * 录入滞留资金调整单
 * @stereotype action
 */
public class PAAdjustSubjectNobudgetInputAction extends CommonAction {

	private static final long serialVersionUID = 7203493738445295138L;

	/**
	 * 构造器
	 */
	public PAAdjustSubjectNobudgetInputAction() {
		super();
	}
	
	/**
	 * 构造器
	 */
	public PAAdjustSubjectNobudgetInputAction(DisplayPanel panel) {
		super(panel);
	}

	/**
	 * 录入滞留资金调整单 
	 */
	@Override
	public void realActionPerform(ActionEvent e) {
		new PAAdjustSubjectNoBudgetDialog(Global.mainFrame,getPanel());
	}
	
}
