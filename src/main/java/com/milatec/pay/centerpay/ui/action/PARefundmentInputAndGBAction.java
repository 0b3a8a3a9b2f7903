/*
 * Opens the refund input dialog, in the variant built with PARefundmentInputAndGBDialog, after
 * validating the panel arguments. A missing is_voucher argument stops the action. The value "0"
 * switches to the en_billType code and saves it on the panel's user, and sets the voucher flag
 * false. Bill types 381, 382 and 374 need a selection in the second operation table, whose current
 * row becomes an FCtrlRecordDTO for the dialog. Other types open the dialog with only the panel
 * and the flag.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARefundmentInputAndGBDialog;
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

public class PARefundmentInputAndGBAction extends CommonAction {

	private static final long serialVersionUID = -6708391348022170601L;
	private CurrentUser user;
	private String billtype_code;
	private DisplayPanel panel;
	private FTable table;
	private FCtrlRecordDTO dto;
	/**
	 * Passed to the dialog's constructor. It stays true unless is_voucher equals "0".
	 */
	private boolean is_voucher1=true;
	public PARefundmentInputAndGBAction(DisplayPanel panel) {
		super(panel);
	
	}
	public PARefundmentInputAndGBAction() {
		
	
	}
	public void realActionPerform(ActionEvent en) {
		panel = getPanel();
		user = panel.getUser();
		billtype_code = user.getBilltype_code();
		try {
			panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			String is_voucher = panel.getArg("is_voucher");
			if (is_voucher == null) {
				PlatformTools.showFailDialog("请以is_voucher@的形式配置是否生成拨款单还是请款单！");
				return;
			}
			// Only the exact string "0" takes this branch; any other configured value leaves both
			// the flag and the bill type unchanged.
			if (is_voucher.equals("0")) {
				is_voucher1 = false;
				String en_billType_code = panel.getArg("en_billType");
				if (en_billType_code == null) {
					PlatformTools.showSuccessDialog("请以en_billType@..形式配置要生成实拨退款申请交易凭证类型");
					return;
				}
				billtype_code = en_billType_code;
				// Writing the code back onto the user makes the overriding bill type visible to
				// any later code in this panel that reads it from the user.
				panel.getUser().setBilltype_code(en_billType_code);
			}
			// These three codes take the record-based path. Every other code, including one taken
			// from en_billType, opens the dialog without a record.
			if (!(billtype_code.equals("381") || billtype_code
					.equals("382") || billtype_code
					.equals("374"))) {
				new PARefundmentInputAndGBDialog(Global.mainFrame, panel,is_voucher1);
				
			} else {
				table = panel.getOperationTable()[1];
				// The current row is populated into the DTO even when the selection turns out to
				// be empty, in which case the method returns before the dialog opens.
				XMLData data = table.getCurrentRow();
				dto = new FCtrlRecordDTO();
				PlatformTools.populate(dto, data);
				if (table.getSelectedData() == null
						|| table.getSelectedData().size() == 0) {
					PlatformTools.showFailDialog("请选择要参照的额度进行退款！");
					return;
				}
				new PARefundmentInputAndGBDialog(Global.mainFrame, panel, dto,is_voucher1);
				
			}
		} catch (Exception ex) {
			// Failures are printed only; the finally block still restores the panel cursor.
			ex.printStackTrace();
		} finally {
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
