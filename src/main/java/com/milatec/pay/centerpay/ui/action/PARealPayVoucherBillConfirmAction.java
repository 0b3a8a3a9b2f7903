/*
 * Confirms the selected pay voucher bills in bulk. Each selected row of the first operation table
 * is copied into a PayVoucherBillDTO, and the list goes to
 * IPayNormalBusiness.doConfirmPayVoucherBill with the current user and two integer flags read from
 * the action parameters. The boolean result decides between a success dialog and a failure dialog,
 * and the current page is then reloaded. An empty selection only shows a failure dialog.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PARealPayVoucherBillConfirmAction extends CommonAction{

	IPayNormalBusiness payNormalBusiness;
	private FTable table;	
	
	public void realActionPerform(ActionEvent e) {
		// is_end defaults to 1, and a parameter that parseInt rejects leaves it at 1. For example,
		// "0" gives 0, but "x" stays 1.
		int is_end=1;
		try{
			if( getParameter("is_end")!=null){
				is_end = Integer.parseInt(getParameter("is_end").toString());
			}else{
				is_end=1;
			}
		}catch(Exception ee){}
		
		// pay_date follows the same rule as is_end: it is 1 by default, otherwise the parsed
		// integer.
		int pay_date=1;
		try{
			if( getParameter("pay_date")!=null){
				pay_date = Integer.parseInt(getParameter("pay_date").toString());
			}else{
				pay_date = 1;
			}
		}catch(Exception ee){}

		// The table and the business service are looked up on the first call and kept in fields
		// for later calls.
		if (payNormalBusiness == null) {		
			table = getPanel().getOperationTable()[0];
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		
		List list = table.getSelectedData();
		if (list != null && list.size() > 0) {
			// The DTOs are kept in the same order as the selection.
			List list1 = new ArrayList(list.size());
			for (int i = 0; i < list.size(); i++) {				
				XMLData xml = (XMLData) list.get(i);
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				dto.copy(xml);
				list1.add(dto);
			}
			try {
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				if (payNormalBusiness.doConfirmPayVoucherBill(getPanel().getUser(), list1,is_end,pay_date)) {
					PlatformTools.showSuccessDialog("确认成功！");
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}
			} catch (CenterPayException ee) {
				// CenterPayException is rethrown after finally resets the cursor, and in that case
				// onJumpCurrentPage below is skipped.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			this.getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要确认的信息！");
		}
	}
}
