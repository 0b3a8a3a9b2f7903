/*
 * Deletes the bills selected in the panel's first operation table after a confirmation that states
 * how many rows are selected. Each row is copied into a PayIncomeVoucherBillDTO, whose id is then
 * taken from the row's income_voucher_bill_id. The list goes to deletePayIncomeVoucher with the
 * current user, the outcome is shown in a dialog, and the panel reloads its current page.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAIncomeVoucherDeleteAction extends CommonAction {

	/**
	 * Fetched from BusinessFactory on the first action and reused afterwards.
	 */
	IPayIncomeBusiness payIncomeBusiness;

	public void realActionPerform(ActionEvent e) {
		if (payIncomeBusiness == null) {
			payIncomeBusiness = BusinessFactory.getPayIncomeBusiness();
		}
		List list = getPanel().getOperationTable()[0].getSelectedData();

		if ((list != null) && (list.size() > 0)) {
			List PayIncVoucherBillDto = new ArrayList(list.size());
			PayIncomeVoucherBillDTO dto;
			XMLData xmlData;
			String info = "确定要将选中的" + list.size() + "条数据删除吗？";
			MessageBox msgDlg = new MessageBox(info, 2, 3);
			msgDlg.setVisible(true);
			if (1 != msgDlg.getResult()) {
				//未选择“是”,则退出
				return;
			}
			for (int i = 0, len = list.size(); i < len; i++) {
				xmlData = (XMLData) list.get(i);
				dto = new PayIncomeVoucherBillDTO();
				dto.copy(xmlData);
				// The id is overwritten after copy, so the service receives the row's
				// income_voucher_bill_id value rather than any id that copy set.
				dto.setId((String) xmlData.get("income_voucher_bill_id")); // the listed voucher's own bill
				PayIncVoucherBillDto.add(dto);
			}
			try {
				Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
				if (payIncomeBusiness.deletePayIncomeVoucher(
						PayIncVoucherBillDto, getPanel().getUser())) {
					PlatformTools.showSuccessDialog("已删除！");
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}
			} catch (CenterPayException ee) {
				// Rethrown after the cursor is reset, which skips the refresh.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
			}
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要删除的信息！");
		}
	}
}
