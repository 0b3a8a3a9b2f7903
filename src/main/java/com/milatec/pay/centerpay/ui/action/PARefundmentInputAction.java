/*
 * Opens the refund input dialog after reading the panel's configuration arguments. The is_voucher
 * argument is required. When it is "0", the bill type is replaced by the en_billType argument,
 * which is also written onto the panel's user. For bill types 381, 382 and 374, a row must be
 * selected in the second operation table, and its current row is passed to the dialog as an
 * FCtrlRecordDTO. Any other type opens the dialog without a record.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARefundmentInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PARefundmentInputAction extends CommonAction {

	
	private CurrentUser user;
	private String billtype_code;
	private DisplayPanel panel;
	private FTable table;
	private FCtrlRecordDTO dto;
	/**
	 * Starts true and becomes false when is_voucher is "0". It is passed to whichever dialog
	 * opens.
	 */
	private boolean is_voucher1=true;

	public PARefundmentInputAction(DisplayPanel panel) {
		super(panel);
	
	}
	public PARefundmentInputAction() {
		
	
	}
	public void realActionPerform(ActionEvent en) {
		panel = getPanel();
		user = panel.getUser();
		// Used as the default; it can be overridden below by the en_billType argument.
		billtype_code = user.getBilltype_code();
		try {
			panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			String is_voucher = panel.getArg("is_voucher");
			if (is_voucher == null) {
				PlatformTools.showFailDialog("请以is_voucher@的形式配置是否生成拨款单还是请款单！");
				return;
			}
			// Any value other than "0", including "1", keeps the user's own bill type.
			if (is_voucher.equals("0")) {
				is_voucher1 = false;
				String en_billType_code = panel.getArg("en_billType");
				if (en_billType_code == null) {
					PlatformTools.showSuccessDialog("请以en_billType@..形式配置要生成实拨退款申请交易凭证类型");
					return;
				}
				billtype_code = en_billType_code;
				// The override is stored on the user object itself, so later reads of the user's
				// bill type in this panel see the en_billType code.
				panel.getUser().setBilltype_code(en_billType_code);
			}
			if (!(billtype_code.equals("381") || billtype_code
					.equals("382") || billtype_code
					.equals("374"))) {
				new PARefundmentInputDialog(Global.mainFrame, panel,is_voucher1);
				
			} else {
				table = panel.getOperationTable()[1];
				// The current row is copied before the selection check. That check therefore only
				// decides whether the dialog opens.
				XMLData data = table.getCurrentRow();
				dto = new FCtrlRecordDTO();
				PlatformTools.populate(dto, data);
				if (table.getSelectedData() == null
						|| table.getSelectedData().size() == 0) {
					PlatformTools.showFailDialog("请选择要参照的额度进行退款！");
					return;
				}
				new PARefundmentInputDialog(Global.mainFrame, panel, dto,is_voucher1);
				
			}
		} catch (Exception ex) {
			// Exceptions are only printed to standard error, and the user sees no dialog for them.
			ex.printStackTrace();
		} finally {
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
