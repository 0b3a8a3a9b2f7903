/*
 * Opens the bill input dialog from the input panel. If the panel's lower list is hidden, the
 * dialog opens without a record. Otherwise a row must be current in the second operation table,
 * and its data is copied into an FCtrlRecordDTO that is handed to the dialog. Any exception is
 * rewrapped as a BaseException.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealVoucherBillInputDialog;
import com.milatec.pay.centerpay.ui.factpay.PARealVoucherBillInputPanel;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PARealVoucherBillInputAction extends CommonAction {

	public PARealVoucherBillInputAction() {
		super();
	}

	public PARealVoucherBillInputAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		// The cursor is set before the try, and the finally block restores it on every exit,
		// including the early returns.
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		PARealVoucherBillInputPanel panel = (PARealVoucherBillInputPanel) super
				.getPanel();
		try {
			// Reads table index 1, not 0. The current row may be null, and populate runs before
			// that is checked.
			XMLData data = getPanel().getOperationTable()[1].getCurrentRow();
			FCtrlRecordDTO editDto = new FCtrlRecordDTO();
			PlatformTools.populate(editDto, data);

			// 校验是否显示额度信息
			boolean flag = ((DoubleListWithExplain) panel.getPanel())
					.getSingleListLow().isVisible();

			// With the lower list hidden, no current row is needed.
			if (!flag) {
				new PARealVoucherBillInputDialog(Global.mainFrame,
						getPanel());
				return;
			} else {
				// 输入额度时，必须选择额度
				if (data == null) {
					PlatformTools.showFailDialog("请选择要参照的额度信息！");
					return;
				}
			}

			new PARealVoucherBillInputDialog(Global.mainFrame, editDto,
					getPanel());

		} catch (Exception E) {
			// Only the message is kept; the original exception and its stack trace are not
			// attached.
			throw new BaseException(E.getMessage());
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}
}
