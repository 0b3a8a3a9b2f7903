/*
 * Collects the rows selected in the first operation table as daily bill DTOs, each holding its
 * voucher DTOs, and sends them to the service's daily-receipt save with the flag false. Messages
 * the service returns are joined into one dialog. When none come back, a fixed success text is
 * shown instead. The wait cursor is set on the main frame around the call and always restored, and
 * the current page is reloaded afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayDayBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PARefundmentDailyReceiptSaveAction extends CommonAction{
	
	private static final long serialVersionUID = 6961148232239909347L;
	/**
	 * Looked up lazily on the first action and then cached in this field.
	 */
	private IPayNormalBusiness payNormalBusiness;

	public PARefundmentDailyReceiptSaveAction() {
	}

	public PARefundmentDailyReceiptSaveAction(DisplayPanel displayPanel) {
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
				PayDayBillDTO billDTO = new PayDayBillDTO();
				XMLData xml = (XMLData) iter.next();
				// Copies the row's fields onto the daily bill. The nested details are then
				// converted separately into voucher DTOs.
				PlatformTools.populate(billDTO, xml);
				// The cast requires the details entry to be an ArrayList or null. A null or empty
				// entry yields a bill with an empty details list.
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
				// The third argument is false here, while the account-receipt action passes true
				// for the same kind of call.
				List normalReceiptInvalidList = payNormalBusiness.doSaveDailyReceiptBill_existVoucher(receiptDTOList,
						getPanel().getUser(), false);
				// A non-empty result means the service has something to report. Its strings are
				// concatenated in order, with no separator, into a single dialog.
				if ((normalReceiptInvalidList != null) && (normalReceiptInvalidList.size() > 0)) {
					Iterator iter1 = normalReceiptInvalidList.iterator();
					while (iter1.hasNext()) {
						warnings.append((String) iter1.next());
					}
				} else {
					warnings.append("退款日报回单登记成功！");
				}
				PlatformTools.showSuccessDialog(warnings.toString());
			} catch (Exception e1) {
				// The exception message is shown as a warning, and the page is still reloaded
				// below.
				PlatformTools.showWarningDialog(e1.getMessage());
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要保存的信息！");
		}
	}

}
