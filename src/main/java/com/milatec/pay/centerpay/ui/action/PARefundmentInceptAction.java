/*
 * Converts the selected rows of the first operation table into voucher bill DTOs, each with its
 * detail vouchers, and submits them through the service's refund-receipt voucher save. Unlike the
 * account and daily variants, this call passes no boolean flag. Any message strings the service
 * returns are joined and shown; an empty or null result shows a fixed success text. The cursor is
 * reset in finally, and the page is refreshed after every attempt.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PARefundmentInceptAction extends CommonAction {
	
	private static final long serialVersionUID = -3523029703848192803L;

	/**
	 * Created from BusinessFactory only when still null, so later clicks reuse the first service
	 * reference.
	 */
	private IPayNormalBusiness payNormalBusiness;

	public PARefundmentInceptAction() {
	}

	public PARefundmentInceptAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public void realActionPerform(ActionEvent e) {
		List receiptDTOList = new ArrayList();
		if(payNormalBusiness == null){
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List selectedList = getPanel().getOperationTable()[0].getSelectedData();

		if ((selectedList != null) && (selectedList.size() > 0)) {
			Iterator iter = selectedList.iterator();
			while (iter.hasNext()) {
				PayVoucherBillDTO billDTO = new PayVoucherBillDTO();
				XMLData xml = (XMLData) iter.next();
				// Bill-level fields come from the row itself. Voucher fields come from each
				// element of its details list.
				PlatformTools.populate(billDTO, xml);
				// The details entry must be an ArrayList, or absent. Absent or empty details still
				// produce a non-null, empty voucher list on the bill.
				List detailList = (ArrayList) xml.get("details");
				List voucherDTOList = new ArrayList();
				if ((detailList != null) && (detailList.size() > 0)) {
					Iterator iterator = detailList.iterator();
					while (iterator.hasNext()) {
						PayVoucherDTO voucherDTO = new PayVoucherDTO();
						PlatformTools.populate(voucherDTO, (XMLData) iterator.next());
						voucherDTOList.add(voucherDTO);
					}
				}
				billDTO.setDetails(voucherDTOList);
				receiptDTOList.add(billDTO);
			}
			try {
				StringBuffer warnings = new StringBuffer(1000);
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				// The whole batch is saved in one call. A thrown exception skips the message
				// building and goes straight to the warning dialog.
				List normalReceiptInvalidList = payNormalBusiness.doSaveRefundReceiptVoucherBill_existVoucher(receiptDTOList,
						getPanel().getUser());
				if ((normalReceiptInvalidList != null) && (normalReceiptInvalidList.size() > 0)) {
					Iterator iter1 = normalReceiptInvalidList.iterator();
					while (iter1.hasNext()) {
						warnings.append((String) iter1.next());
					}
				} else {
					warnings.append("退款通知书回单登记成功！");
				}
				PlatformTools.showSuccessDialog(warnings.toString());
			} catch (Exception e1) {
				// Shows only the exception's message; the stack trace is not kept.
				PlatformTools.showWarningDialog(e1.getMessage());
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			// Refreshes the table whether the save succeeded or threw.
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要保存的信息！");
		}
	}

}
