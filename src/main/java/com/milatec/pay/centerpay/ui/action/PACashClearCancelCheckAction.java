/*
 * Withdraws the approval submission for the selected cash-clear vouchers. Each selected row
 * becomes a PayCashClearVoucherDTO with its end flag reset to 0 and its clear date emptied. The
 * panel argument "isUpdate" decides the update flag sent to the service's cancel-check call along
 * with the user. The boolean result picks the dialog, and the page is reloaded after a normal
 * return.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayCashClearVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 收款信息提交审批后撤销提交操作。
 */
public class PACashClearCancelCheckAction extends CommonAction {
	private static final long serialVersionUID = 6965949163076283398L;
	IPayNormalBusiness payNormalBusiness;
	
	public PACashClearCancelCheckAction() {
	}
	
	public PACashClearCancelCheckAction(DisplayPanel npanel) {
		super(npanel);
	}

	public void realActionPerform(ActionEvent e) {
		if(payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		FTable payCashClearVoucherTable = getPanel().getOperationTable()[0];
		List list = payCashClearVoucherTable.getSelectedData();
		if(list == null || list.size() <= 0) {
			PlatformTools.showFailDialog("请先选择要撤销的信息！");return ;
		}
		List data = new ArrayList(list.size());
		for(int i = 0; i < list.size(); i ++) {
			XMLData xml = (XMLData) list.get(i);
			PayCashClearVoucherDTO dto = new PayCashClearVoucherDTO();
			// Each DTO is reset before sending, so the service receives is_end 0 and an empty
			// clear date regardless of the values in the row.
			dto.copy(xml); dto.setIs_end(0); dto.setClear_date("");
			data.add(dto);
		}
		try {
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Read on every run, so a change to the panel argument takes effect on the next click.
			String isUpdate_Str = getPanel().getArg("isUpdate");
			boolean isUpdate = false;
			// Only "true" in any case enables updating; for example "TRUE" gives true, while null,
			// "yes" or "1" leave it false.
			if("true".equalsIgnoreCase(isUpdate_Str)) isUpdate = true;
			if(payNormalBusiness.
					doCancelCheckPayCashClear(data, "撤销", getPanel().getUser(), isUpdate)) 
				PlatformTools.showSuccessDialog("撤销成功！");
			else PlatformTools.showFailDialog("撤销失败！");
		} catch (CenterPayException ee) {
			throw ee;
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// Skipped when the service throws a CenterPayException.
		getPanel().onJumpCurrentPage();
	}

}
