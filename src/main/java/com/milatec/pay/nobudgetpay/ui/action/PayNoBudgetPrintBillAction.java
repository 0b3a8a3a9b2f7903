/*
 * Prints the rows selected in the panel's first operation table and records the print in the
 * no-budget workflow. Each selected row becomes a PayNoBudgetVoucherBillDTO stamped with today's
 * date, and the raw rows go to CommonPrintDialog. Only a dialog result of 1 sends the DTOs to the
 * workflow under the print step. The workflow's reply string then chooses the success, warning or
 * failure dialog.
 */
package com.milatec.pay.nobudgetpay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PayNoBudgetPrintBillAction extends CommonAction {
	private static final long serialVersionUID = -1149400296621933510L;
	private IPayNoBudgetBusiness payNoBudgetBusiness;
	/**
	 * Reassigned from the panel on every action, so it holds the table of the latest click.
	 */
	private FTable table;

	public PayNoBudgetPrintBillAction() {
	}

	public PayNoBudgetPrintBillAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {

		String result = "";
		boolean bool = false;

		if (payNoBudgetBusiness == null) {
			payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
		}

		table = getPanel().getOperationTable()[0];
		List<?> lstXDL = table.getSelectedData();
		List<PayNoBudgetVoucherBillDTO> lstSrc = null;
		
		if (lstXDL != null && lstXDL.size() >= 1){
			lstSrc = new ArrayList<PayNoBudgetVoucherBillDTO>(lstXDL.size());
			int count = lstXDL.size();
			for (int i = 0; i < count; i++) {
				XMLData xd = (XMLData) lstXDL.get(i);
				PayNoBudgetVoucherBillDTO dto = new PayNoBudgetVoucherBillDTO();
				dto.copy(xd);
				dto.setPrint_date(DateHandler.getToday());
				lstSrc.add(dto);
			}
		}else{
			PlatformTools.showWarningDialog("请选择要打印的数据！");
			return;
		}

		CommonPrintDialog printDialog = new CommonPrintDialog(Global.mainFrame,
				getPanel(), lstXDL, true);
		// Any other result leaves the workflow untouched and shows no result dialog.
		int rsts = printDialog.getResult();
		if (rsts == 1) {
			result = payNoBudgetBusiness.doPayNoBudgetWorkFlow(lstSrc, "打印", getPanel().getUser(), 0);

			// The reply format is warnings&flag. "&true" gives an empty prefix and the plain
			// success message, while "&false" shows the failure dialog.
			bool = Boolean.valueOf(
					result.substring(result.indexOf("&") + 1, result.length()))
					.booleanValue();

			if (bool) {
				if (result.substring(0, result.indexOf("&")).equals("")) {
					PlatformTools.showSuccessDialog("打印操作成功！");
				} else {
					PlatformTools.showSuccessDialog("打印操作成功, 出现警告: "
							+ result.substring(0, result.indexOf("&")) + "！");
				}
			} else {
				PlatformTools.showFailDialog("打印操作失败！");
			}
		}
		// Runs whether or not the print was recorded, but is skipped if the workflow call throws.
		Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		getPanel().onJumpCurrentPage();
	}
}
