/*
 * Sets the static running flag of LoadPayVoucherByParam and LoadPayVoucherNodeMessage to false,
 * each only when its isAlive check passes. The panel cursor is switched to wait before the flags
 * change and back to default after. The panel is read from getPanel on each click.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherByParam;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherNodeMessage;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAStopShowNodeNamesAction extends CommonAction {

	private DisplayPanel panel;

	public PAStopShowNodeNamesAction(){
		
	}
	
	public PAStopShowNodeNamesAction(final DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(final ActionEvent en) {
		this.panel = this.getPanel();
		this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		if (LoadPayVoucherByParam.currentThread().isAlive()){
			LoadPayVoucherByParam.running=false;
		}
		if (LoadPayVoucherNodeMessage.currentThread().isAlive()){
			LoadPayVoucherNodeMessage.running=false;
		}
		
		panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); 
	}

}
