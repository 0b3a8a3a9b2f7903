/*
 * Saves the rows selected in the first operation table as daily receipt bills. Each row becomes a
 * PayDayBillDTO whose details hold one PayVoucherDTO per entry in the row's "details" list. The
 * whole batch goes to the business service in one call, and the strings it returns become the
 * message shown. The panel then reloads its current page whether the save succeeded or failed.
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

/**
 * 日报回单录入时，保存操作
 * 
 * @stereotype action
 */
public class PAAccreditDailyReceiptSaveAction extends CommonAction {

	private static final long serialVersionUID = -6228597946776557471L;
	/**
	 * Fetched from BusinessFactory on the first click and reused on later clicks of the same
	 * action object.
	 */
	private IPayNormalBusiness payNormalBusiness;

	public PAAccreditDailyReceiptSaveAction() {
		super();
	}

	public PAAccreditDailyReceiptSaveAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public void realActionPerform(ActionEvent e) {
		List receiptDTOList = new ArrayList();

		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		} 
		List selectedList = getPanel().getOperationTable()[0]
				.getSelectedData();
		if (selectedList != null && selectedList.size() > 0) {
			Iterator iter = selectedList.iterator();
			while (iter.hasNext()) {
				PayDayBillDTO billDTO = new PayDayBillDTO();
				XMLData xml = (XMLData) iter.next();
				PlatformTools.populate(billDTO, xml);
				List detailList = (ArrayList) xml.get("details");
				List voucherDTOList = new ArrayList();
				// A row whose details value is null or empty still yields a bill, carrying an
				// empty list rather than null.
				if (detailList != null && detailList.size() > 0) {
					Iterator iterator = detailList.iterator();
					while (iterator.hasNext()) {
						PayVoucherDTO voucherDTO = new PayVoucherDTO();
						PlatformTools.populate(voucherDTO, (XMLData) iterator
								.next());
						voucherDTOList.add(voucherDTO);
					}
				}
				billDTO.setDetails(voucherDTOList);

				receiptDTOList.add(billDTO);
			}

			try {
				StringBuffer warnings = new StringBuffer(1000);
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				List normalReceiptInvalidList = payNormalBusiness.doSaveDailyReceiptBill_existVoucher(receiptDTOList,
						getPanel().getUser(), true);
				// The service returns message strings. A null or empty result is reported as a
				// successful registration.
				if (normalReceiptInvalidList != null
						&& normalReceiptInvalidList.size() > 0) {
					Iterator iter1 = normalReceiptInvalidList.iterator();
					while (iter1.hasNext()) {
						// Messages are appended back to back with no separator, so two returned
						// strings appear as one run of text.
						warnings.append((String) iter1.next());
					}
				} else {
					warnings.append("日报回单登记成功！");
				}
				PlatformTools.showSuccessDialog(warnings.toString());
			} catch (Exception e1) {
				// On failure the exception's message is shown as a warning. The finally block
				// still resets the cursor, and the page reload below still runs.
				PlatformTools.showWarningDialog(e1.getMessage());
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			// Sits outside the try, so it runs after both a completed save and a caught exception.
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要保存的信息！");
		}
	}
}
