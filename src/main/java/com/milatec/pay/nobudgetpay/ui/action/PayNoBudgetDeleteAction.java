/*
 * Deletes the voucher-and-bill rows ticked in the input panel's first table after the user
 * confirms. It acts only when the panel state is 0 and passes the checked rows unchanged to the
 * business service. On normal completion it reloads the current page and blanks the right-hand
 * panel. A CenterPayException propagates after the cursor is reset and skips both steps.
 */
package com.milatec.pay.nobudgetpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pay.nobudgetpay.ui.PANoBudgetInputPanel;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PayNoBudgetDeleteAction extends CommonAction {

	private static final long serialVersionUID = 1L;
	
	IPayNoBudgetBusiness payNoBudgetBusiness;
    
	public PayNoBudgetDeleteAction(){
	}
	
	public PayNoBudgetDeleteAction(DisplayPanel displayPanel){
		super(displayPanel);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void realActionPerform(ActionEvent e) {
		// The action must be bound to a PANoBudgetInputPanel, otherwise this cast fails.
		PANoBudgetInputPanel panel = (PANoBudgetInputPanel)getPanel();
		if(payNoBudgetBusiness == null){
			payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
		}
		if (panel.getState() != 0){
			return;
		}
		
		FTable table = panel.getOperationTable()[0];
		List lstXDL = table.getSelectedDataByCheckBox();
		if (lstXDL == null || lstXDL.size() <= 0) {
			PlatformTools.showWarningDialog("请选择要删除的单据！");
			return;
		}

		// The prompt shows the row count, so three ticked rows give "delete the selected 3 rows?".
		// Any answer other than 1 aborts.
		MessageBox msgBox = new MessageBox("是否删除选中的" + lstXDL.size() + "条数据？",
				2, 3);
		msgBox.show();
		int msgResult = msgBox.getResult();
		if (msgResult != 1) {
			return;
		}
		try{
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			boolean isYes = payNoBudgetBusiness.deletePayNoBudgetVoucherAndBill(lstXDL, panel.getUser(), 1);
			if (isYes) {
				PlatformTools.showSuccessDialog("删除成功！");
			}else{
				PlatformTools.showFailDialog("操作失败！");
			}
		} catch (CenterPayException e1) {
			throw e1;
		} finally{
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		panel.onJumpCurrentPage();
		panel.setRightPanelEmpty();
	}

}
