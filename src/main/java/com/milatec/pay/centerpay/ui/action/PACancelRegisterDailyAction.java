/*
 * Cancels the registration of the day bills selected in the first operation table. Each selected
 * XMLData row becomes a PayDayBillDTO. The list and current user go to the service's
 * cancel-confirm call for day bills, and its boolean result picks the dialog. The current page is
 * reloaded after a normal return.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayDayBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PACancelRegisterDailyAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;
	private FTable table;

	public void realActionPerform(ActionEvent e) {
		// Both the table and the service are filled in on the first run and reused after that.
		if(payNormalBusiness == null) {
			table = getPanel().getOperationTable()[0];
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}

		List list = table.getSelectedData();
		if(list == null || list.size() <= 0) {
			PlatformTools.showFailDialog("请选择要撤销登记的信息！");
			return;
		}
		// One DTO per selected row, in selection order.
		List list1 = new ArrayList(list.size());
		for(int i = 0; i < list.size(); i ++) {
			XMLData xml = (XMLData) list.get(i);
			PayDayBillDTO dto = new PayDayBillDTO(); dto.copy(xml);
			list1.add(dto);
		}
		try {
			// Wait cursor during the call; finally always restores the default cursor so an exception cannot
			// leave it busy.
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			if(payNormalBusiness.doCancelConfirmPayDayBill(
					list1, getPanel().getUser()))
				PlatformTools.showSuccessDialog("撤销登记成功！");
			else PlatformTools.showFailDialog("撤销登记失败！");
		} catch (CenterPayException ee) {
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		// Skipped if the service throws, so the table keeps its old contents in that case.
		getPanel().onJumpCurrentPage();
	}

}
