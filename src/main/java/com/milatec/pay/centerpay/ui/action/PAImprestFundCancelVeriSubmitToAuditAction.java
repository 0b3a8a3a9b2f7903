/*
 * Submits the selected rows of the panel's first operation table. Each row is copied into a
 * PayVoucherBillDTO, and the list goes to IPayNormalBusiness.doPrintPayVoucherBill with the panel
 * user. The boolean result picks a success or failure dialog, and the current page is then
 * reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAImprestFundCancelVeriSubmitToAuditAction extends CommonAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Fetched from BusinessFactory on the first click and reused on later clicks of this action.
	 */
	private IPayNormalBusiness   payNormalBusiness;
	
	public PAImprestFundCancelVeriSubmitToAuditAction() {
		super();
	}

	public PAImprestFundCancelVeriSubmitToAuditAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public void realActionPerform(ActionEvent e) {
		boolean     flag = false;
		if (payNormalBusiness == null) {
		 payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List<XMLData> selectedData = getPanel().getOperationTable()[0].getSelectedData();
		// A null or empty selection skips the business call and only shows the prompt at the end.
		if (selectedData != null && selectedData.size() > 0) {
			List<PayVoucherBillDTO> l_voucher = new ArrayList<PayVoucherBillDTO>(selectedData.size());
			for (int i = 0, n = selectedData.size(); i < n; i++) {
				XMLData xml = selectedData.get(i);
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				// One DTO is built per row, so the list keeps the order in which the table returns
				// the selection.
				dto.copy(xml);
				l_voucher.add(dto);
			}
			try {
				// 设置鼠标状态
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				// 调用接口方法
				flag = payNormalBusiness.doPrintPayVoucherBill(l_voucher,getPanel().getUser());
				
				if (flag)
					PlatformTools.showSuccessDialog("送审成功！");
				else
					PlatformTools.showFailDialog("送审失败！");

			} catch (CenterPayException ee) {
				// Rethrowing skips the page jump below, but the finally block still resets the
				// cursor.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}

			// 进行跳页
			getPanel().onJumpCurrentPage();
		} else {
			// Reached only when nothing is selected, so no business call or page reload happens.
			PlatformTools.showFailDialog("请选择要送审的信息！");
		}
	}

}
