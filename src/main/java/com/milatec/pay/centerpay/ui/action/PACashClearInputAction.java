/*
 * Opens the entry dialog for a cash-clearing voucher, seeded from the current row of the panel's
 * second operation table. The row is copied into a PayCashClearBalanceDTO and handed, together
 * with the panel, to PACashClearInputDialog. When there is no current row, the dialog is not
 * opened.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PACashClearInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayCashClearBalanceDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * 录入按钮事件
 */
public class PACashClearInputAction extends CommonAction {

	private static final long serialVersionUID = 6323127140375904472L;
	public PACashClearInputAction() {
		
	}
	public PACashClearInputAction(DisplayPanel panel){
		super(panel);
	}
	@Override
	public void realActionPerform(ActionEvent e) {
		PayCashClearBalanceDTO editDto = null;
		 Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		try {
			XMLData data = getPanel().getOperationTable()[1].
			getCurrentRow();
			editDto = new PayCashClearBalanceDTO();
			PlatformTools.populate(editDto, data);
		
			if (data == null) {
				PlatformTools.showFailDialog("请选择要参照的额度信息！");
			} else {
				new PACashClearInputDialog(
						Global.mainFrame, editDto, getPanel());
			}
			} catch (Exception e1) {
				e1.printStackTrace();
				throw new ViewException("初始化录入界面错误");
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
	}
}
