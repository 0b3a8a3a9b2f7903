/*
 * Confirms the bills selected in the panel's first operation table. Each selected row is copied
 * into a PayNoBudgetVoucherBillDTO, the batch is sent to the no-budget workflow under the confirm
 * step, and the reply string decides which dialog appears. The business service is fetched lazily
 * and kept for later clicks. The wait cursor is restored in a finally block, and the current page
 * is reloaded only when no exception escapes.
 */
package com.milatec.pay.nobudgetpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PayNoBudgetConfirmBillAction extends CommonAction {
	private static final long serialVersionUID = -7959102964152775629L;
	private IPayNoBudgetBusiness payNoBudgetBusiness;

	public PayNoBudgetConfirmBillAction(){
	}

	public PayNoBudgetConfirmBillAction(DisplayPanel panel){
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {

		String result = "";
		boolean bool = false;

		if (payNoBudgetBusiness == null) {
			payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
		}

		FTable table = getPanel().getOperationTable()[0];
		List<?> lstXDL = table.getSelectedData();
		List<PayNoBudgetVoucherBillDTO> lstSrc = null;
		
		if (null != lstXDL && lstXDL.size() > 0){
			lstSrc = new ArrayList<PayNoBudgetVoucherBillDTO>(lstXDL.size());
			int count = lstXDL.size();
			for(int i = 0; i < count; i++){
				XMLData xd = (XMLData) lstXDL.get(i);
				PayNoBudgetVoucherBillDTO dto = new PayNoBudgetVoucherBillDTO();
				dto.copy(xd);
				// Every row sent for confirmation carries is_end set to 1.
				dto.setIs_end(1);
				lstSrc.add(dto);
			}
		}else{
			PlatformTools.showFailDialog("请选择要操作的信息！");
			return;
		}

		try{
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			result = payNoBudgetBusiness.doPayNoBudgetWorkFlow(lstSrc, "确认", getPanel().getUser(), 1);
			// The workflow reply has the form warnings&flag. For "late&true", indexOf gives 4, so
			// the flag is "true" and the prefix "late" is shown as a warning. Boolean.valueOf
			// yields false for anything other than "true" in any letter case.
			bool = Boolean.valueOf(result.substring(result.indexOf("&") + 1, result.length())).booleanValue();

			if (bool){
				if (result.substring(0, result.indexOf("&")).equals("")){
					PlatformTools.showSuccessDialog("确认操作成功！");
				}else{
					PlatformTools.showSuccessDialog("确认操作成功, 出现警告: " + result.substring(0, result.indexOf("&")) + "！");
				}
			}else{
				PlatformTools.showFailDialog("确认操作失败！");
			}
		} catch (CenterPayException e1) {
			throw e1;
		} finally{
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		getPanel().onJumpCurrentPage();

	}
}
