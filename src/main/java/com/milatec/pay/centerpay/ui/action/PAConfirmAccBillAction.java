/*
 * Registers the account bills selected in the first operation table. Each row is copied into a
 * PayAccBillDTO, and the list goes with the user to doConfirmPayAccBill. The result picks the
 * dialog. The wait cursor covers the call and finally resets it. On a normal return the page is
 * reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAConfirmAccBillAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;

	/**
	 * Set together with the service on the first click, then reused.
	 */
	private FTable table;

	public PAConfirmAccBillAction() {
		super();
	}

	public void realActionPerform(ActionEvent e) {

		// Both fields are set only while the service is null, so the table stays the one read on
		// the first click.
		if (payNormalBusiness == null) {
			this.table = this.getPanel().getOperationTable()[0];

			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}

		List list = this.table.getSelectedData();
		if (list != null && list.size() > 0) {
			List list1 = new ArrayList(list.size());

			// One PayAccBillDTO per selected row, in selection order.
			for (int i = 0; i < list.size(); i++) {
				XMLData xml = (XMLData) list.get(i);
				PayAccBillDTO dto = new PayAccBillDTO();
				dto.copy(xml);
				list1.add(dto);
			}

			try {

				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			
				// The argument order is DTO list first, then user.
				if(this.payNormalBusiness.doConfirmPayAccBill(list1,this.getPanel().getUser())){
					PlatformTools.showSuccessDialog("登记成功！");
				}else{
					PlatformTools.showFailDialog("登记失败！");
				}
			} catch (CenterPayException ee) {
				// The exception goes to the caller after finally has reset the cursor; the reload
				// below is then skipped.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}

			this.getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要登记的信息！");
		}

	}

}
