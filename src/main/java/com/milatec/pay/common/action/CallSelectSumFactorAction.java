/*
 * Opens the dialog for choosing summary factors, filled with the rule list loaded for the current
 * user's business bill type. The control-property service is fetched once and cached in a field. A
 * wait cursor covers the load. Any failure is rethrown as BaseException, which
 * CommonAction.actionPerformed then shows.
 */
package com.milatec.pay.common.action;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SelectSumFactorDialog;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.controlproperty.ibs.IControlProperty;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class CallSelectSumFactorAction extends CommonAction {
	private static final long serialVersionUID = 5373748070161735034L;

	private IControlProperty controlproperty;

	public CallSelectSumFactorAction() {
	}

	public CallSelectSumFactorAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		try {
			// Fetched lazily on the first run and reused by later runs of the same action
			// instance.
			if (controlproperty == null) {
				controlproperty = BusinessFactory
						.getControlProperty();
			}
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// 得到当前业务单位的业务类型
			String bill_type_code = this.getPanel().getUser()
					.getBusbilltype_code();
			List factorList = controlproperty
					.loadUniteBillRuleList(bill_type_code);
			new SelectSumFactorDialog(Global.mainFrame, factorList);
		} catch (Exception er) {
			// The failure is wrapped and passed on to the caller.
			throw new BaseException(er);
		} finally {
			// Runs on success and failure alike, so an error never leaves the wait cursor on.
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
