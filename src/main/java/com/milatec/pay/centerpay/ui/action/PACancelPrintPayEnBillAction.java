/*
 * Cancels printing for the pay EN bills selected in the panel's first operation table. Each run
 * checks that something is selected and copies every selected XMLData row into a new PayEnBillDTO.
 * It passes that list and the current user to the pay business service, then shows a success or
 * failure dialog from the boolean result. Afterwards it reloads the current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayEnBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PACancelPrintPayEnBillAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;
	private FTable table;

	public void realActionPerform(ActionEvent e) {
		// The service and the first operation table are fetched together, on the first run only,
		// so later runs keep using that first table.
		if(payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
			table = getPanel().getOperationTable()[0];
		}
		List selectedList = table.getSelectedData();
		if(selectedList == null || selectedList.size() < 1) {
			PlatformTools.showWarningDialog("请选择要撤销打印的数据！"); return;
		}
		// Sized to the selection because each selected row becomes exactly one DTO.
		List list = new ArrayList(selectedList.size());
		
		for(int i = 0, n = selectedList.size(); i < n; i ++) {
			XMLData xml = (XMLData) selectedList.get(i);
			PayEnBillDTO dto = new PayEnBillDTO(); dto.copy(xml);
			list.add(dto);
		}
		
		try {
			// The finally block always puts back the default cursor, even
			// when the service throws.
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			if(payNormalBusiness.doCancelPrintPayEnBill(list, getPanel().getUser())) {
				PlatformTools.showSuccessDialog("撤销成功！");
			} else {
				PlatformTools.showFailDialog("操作失败！");
			}
		} catch (CenterPayException ee) {
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		
		// Runs whether the service returns true or false; a thrown CenterPayException leaves the
		// method before this refresh.
		getPanel().onJumpCurrentPage();
	}

}
