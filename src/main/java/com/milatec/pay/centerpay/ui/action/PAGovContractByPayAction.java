/*
 * Looks up the government procurement contracts for the payment request selected in the first
 * operation table and lists them in the same PAGovChooseConstractDialog that
 * PAGovChooseContractAction uses. A missing selection or an empty result shows a warning instead.
 * Any exception ends the action silently, and the cursor is reset.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.PAGovChooseConstractDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PAGovContractByPayAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	public PAGovContractByPayAction() {
	}

	public PAGovContractByPayAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {
			XMLData data = getPanel().getOperationTable()[0].getCurrentRow();
			if (data == null) {
				PlatformTools.showWarningDialog("请选择要参照的支付申请！");
				return;
			}
			PayVoucherDTO editDto = new PayVoucherDTO();
			PlatformTools.populate(editDto, data);
			// The query gets the row after it has passed through PayVoucherDTO, not the raw table
			// row.
			List list = payNormalBusiness.loadContractByPayVoucher(editDto.toXMLData());
			if (list == null || list.size() == 0) {
				PlatformTools.showWarningDialog("没有找到对应的政府采购合同！");
				return;
			}
			PAGovChooseConstractDialog dialog = new PAGovChooseConstractDialog(
					Global.mainFrame, getPanel(), list);
		} catch (Exception E) {
			return;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}

}
