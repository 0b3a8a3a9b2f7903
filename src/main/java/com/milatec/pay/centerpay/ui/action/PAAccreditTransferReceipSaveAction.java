/*
 * Saves the rows selected in the first operation table as transfer clearing receipt bills. It
 * follows the same steps as the daily receipt save, but uses PayAgentBillDTO and
 * doSaveAgentReceiptBill_existVoucher. Each row's "details" entries become PayVoucherDTO objects
 * on its bill, and the batch is sent in one call. The returned strings become the message, and the
 * panel reloads its current page afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**

 * 划款清算回单保存
 * @stereotype action
 */
public class PAAccreditTransferReceipSaveAction extends CommonAction {
	private static final long serialVersionUID = 9142653937793649028L;
	/**
	 * Fetched from BusinessFactory on the first click and kept for later clicks.
	 */
	private IPayNormalBusiness payNormalBusiness;

	public PAAccreditTransferReceipSaveAction() {
		super();
	}

	public PAAccreditTransferReceipSaveAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public void realActionPerform(ActionEvent e) {
		List receiptDTOList = new ArrayList();

		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List selectedList = getPanel().getOperationTable()[0].getSelectedData();
		if (selectedList != null && selectedList.size() > 0) {
			Iterator iter = selectedList.iterator();
			while (iter.hasNext()) {
				PayAgentBillDTO billDTO = new PayAgentBillDTO();
				XMLData xml = (XMLData) iter.next();
				PlatformTools.populate(billDTO, xml);
				List detailList = (ArrayList) xml.get("details");
				List voucherDTOList = new ArrayList();
				// A null or empty details value still gives the bill an empty list, not null.
				if (detailList != null && detailList.size() > 0) {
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
				
				// The service call receives only the bill list and the user, so the panel's
				// clear_date argument is handed over by storing it on the user object first. This
				// step must stay before the call.
				String clear_date = getPanel().getArg("clear_date");
				getPanel().getUser().setObject(clear_date);
				List normalReceiptInvalidList = payNormalBusiness.doSaveAgentReceiptBill_existVoucher(receiptDTOList,getPanel().getUser());
				// A null or empty result counts as success; otherwise each returned string is
				// shown.
				if (normalReceiptInvalidList != null && normalReceiptInvalidList.size() > 0) {
					Iterator iter1 = normalReceiptInvalidList.iterator();
					while (iter1.hasNext()) {
						// Appended without separators, so several messages read as one continuous
						// text.
						warnings.append((String) iter1.next());
					}
				} else {
					warnings.append("划款清算回单登记成功！");
				}
				PlatformTools.showSuccessDialog(warnings.toString());
			} catch (Exception e1) {
				// The exception message becomes a warning. The cursor is still reset, and the page
				// reload below still runs.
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
