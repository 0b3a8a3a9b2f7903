/*
 * Opens PAAdjustSubjectDialog for the current panel. Nothing is read from the tables, and no
 * cursor change or exception handling wraps the call, so an exception from the dialog reaches the
 * caller.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAAdjustSubjectDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;

import java.awt.event.ActionEvent;

/**

 * 录入单据
 * @stereotype action
 */
public class PAAdjustSubjectInputAction extends CommonAction {

	/**
	 * 构造器
	 */
	public PAAdjustSubjectInputAction() {
		super();		
		
	}
	
	/**
	 * 构造器
	 */
	public PAAdjustSubjectInputAction(DisplayPanel displayPanel){
		super(displayPanel);
	}

	/**
	 * 录入单据 
	 */	
	public void realActionPerform(ActionEvent e) {

			// 初始化录入界面
			new PAAdjustSubjectDialog(getPanel());		
			
	}

	
}
