/*
 * Prints the clear bills selected in the first operation table and records the print. Each row is
 * copied into a PayClearBillDTO stamped with today's date as the print date. CommonPrintDialog
 * gets the raw selected rows. Only when the dialog result is 1 does doPrintPayClearBill receive
 * the DTO list and the user. Any other dialog result leaves the flag false, so a cancelled print
 * also shows the failure dialog. The cursor is then reset and the page reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayClearBillDTO;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 清算项目
 * 
 */
public class PAClearBillPrintAction extends CommonAction {
	
	IPayNormalBusiness payNormalBusiness;
	
	HashMap map = new HashMap();
	
	private DisplayPanel panel;
	  
	public PAClearBillPrintAction() {
	}

	public PAClearBillPrintAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		
		String str = "";
		
		if(payNormalBusiness == null)
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		
		List selectedList = this.getPanel().getOperationTable()[0].getSelectedData();
		if(selectedList != null && selectedList.size() >0){
			List list = new ArrayList(selectedList.size());
			for (int i = 0, n = selectedList.size(); i < n; i++) {
				XMLData xml = (XMLData)selectedList.get(i);
				PayClearBillDTO dto = new PayClearBillDTO();
				dto.copy(xml);
				// The print date is set on the DTO only, not on the XMLData row that stays in the
				// table.
				dto.setPrint_date(DateHandler.getToday());
				list.add(dto);
			}
			
			// The dialog works on selectedList, the table rows, while the business call below gets
			// the DTO copies.
			CommonPrintDialog dlg = new CommonPrintDialog(Global.mainFrame, this.getPanel(), selectedList, true);

			boolean bool = false;
			
			// 1: 打印对话框确认
			if (dlg.getResult() == 1) {
				// Recording happens only after the dialog is confirmed, so nothing is recorded
				// when printing is abandoned.
				bool = this.payNormalBusiness.doPrintPayClearBill(list, this
						.getPanel().getUser());
			}
			
			// bool stays false both when the dialog is not confirmed and when the service returns
			// false, and both show the failure dialog.
			if(bool){
				PlatformTools.showSuccessDialog("打印成功！");
			}else{
				PlatformTools.showFailDialog("打印失败！");
			}
			
			// No try/finally here: if doPrintPayClearBill throws, this reset and the reload are
			// skipped.
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			
			this.getPanel().onJumpCurrentPage();
			
		}else{
			PlatformTools.showFailDialog("请选择需要打印的信息！");
		}
	}

}
