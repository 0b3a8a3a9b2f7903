/*
 * Builds account bill DTOs from the rows selected in the panel's first operation table and submits
 * them to the normal-pay business service in one batch call, with the flag set to true. Each bill
 * carries its voucher details, which are copied from the row's "details" entry. The service
 * returns a list of messages; these are shown together in one dialog, and a null or empty list
 * shows the fixed success text instead. The main frame's cursor is restored in finally, and the
 * page is reloaded whether the save succeeded or failed.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PARefundmentAccReceiptSaveAction extends CommonAction {
	
	private static final long serialVersionUID = 526570673007418468L;

	/**
	 * Fetched from BusinessFactory on the first click and kept for later clicks on this same
	 * action instance.
	 */
	private IPayNormalBusiness payNormalBusiness;

	public PARefundmentAccReceiptSaveAction() {
	}

	public PARefundmentAccReceiptSaveAction(DisplayPanel displayPanel) {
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
				PayAccBillDTO billDTO = new PayAccBillDTO();
				XMLData xml = (XMLData) iter.next();
				PlatformTools.populate(billDTO, xml);
				// The details value must be an ArrayList or absent. A missing or empty list still
				// leaves the bill with an empty, non-null details list.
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
				// Returned messages are appended back to back, with no separator added here.
				StringBuffer warnings = new StringBuffer(1000);
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				// All selected bills go to the service in a single call, so one exception covers
				// the whole batch.
				List normalReceiptInvalidList = payNormalBusiness.doSaveAccReceiptBill_existVoucher(receiptDTOList,
						getPanel().getUser(), true);
				if ((normalReceiptInvalidList != null) && (normalReceiptInvalidList.size() > 0)) {
					Iterator iter1 = normalReceiptInvalidList.iterator();
					while (iter1.hasNext()) {
						warnings.append((String) iter1.next());
					}
				} else {
					warnings.append("退款入账通知书回单登记成功！");
				}
				PlatformTools.showSuccessDialog(warnings.toString());
			} catch (Exception e1) {
				PlatformTools.showWarningDialog(e1.getMessage());
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			// This runs after success and after a caught exception alike, so the table always
			// reflects the server's state.
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要保存的信息");
		}
	}

}
