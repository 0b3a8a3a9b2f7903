/*
 * Withdraws the review of payment vouchers selected in the panel's first operation table. No
 * confirmation is asked. The rows are copied into PayVoucherDTO objects and sent in one call to
 * doCancelCheckPayReq with a fixed note and the panel's user. The call's boolean result chooses
 * the dialog before the current page is reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 审核撤销
 */
public class PACheckCancelAction extends CommonAction {

	private static final long serialVersionUID = 6965949163076283398L;

	IPayNormalBusiness payNormalBusiness;

	public PACheckCancelAction() {

	}

	public PACheckCancelAction(DisplayPanel npanel) {
		super(npanel);

	}

	@Override
	public void realActionPerform(ActionEvent e) {

		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}

		List selectedList = getPanel().getOperationTable()[0]
				.getSelectedData();
		if (selectedList == null || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请先选择要撤销的信息！");
		} else {
			List list1 = new ArrayList(selectedList.size());
			// Each selected row keeps its position, so the DTO list mirrors the selection order.
			for (int i = 0; i < selectedList.size(); i++) {
				XMLData xml = (XMLData) selectedList.get(i);
				PayVoucherDTO dto = new PayVoucherDTO();
				dto.copy(xml);
				list1.add(dto);
			}
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				if (payNormalBusiness.doCancelCheckPayReq(list1, "撤销", getPanel().getUser())) {
					PlatformTools.showSuccessDialog("撤销成功！");
				} else {
					PlatformTools.showFailDialog("撤销失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			getPanel().onJumpCurrentPage();
		}
	}
}
