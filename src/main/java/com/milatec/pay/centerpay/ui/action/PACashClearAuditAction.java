/*
 * Submits the selected cash-clear vouchers for review. Each selected XMLData row is copied into a
 * PayCashClearVoucherDTO. The list, the action text and the current user go to the service, which
 * returns a single string. That string is split at the "&" into a warning text and a success flag,
 * which together choose between a plain success dialog, a success dialog with the warning, and a
 * failure dialog.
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

public class PACashClearAuditAction extends CommonAction {
	private static final long serialVersionUID = 7432022208727861649L;
	IPayNormalBusiness payNormalBusiness;
	
	public PACashClearAuditAction() {
	}
	
	public PACashClearAuditAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		// Holds the raw "warning&flag" string the service returns.
		String warn = "";
		// Parsed success flag; stays false unless the part after "&" reads "true".
		boolean b = false;
		if(payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}

		FTable payCashClearVoucherTable = getPanel().getOperationTable()[0];
		List selectedList = payCashClearVoucherTable.getSelectedData();
		if(selectedList != null && selectedList.size() > 0) {
			List list = new ArrayList();
			for(int i = 0, n = selectedList.size(); i < n; i ++) {
				XMLData xml = (XMLData) selectedList.get(i);
				PayCashClearVoucherDTO dto = new PayCashClearVoucherDTO();
				dto.copy(xml); 
				list.add(dto);
			}
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// 返回值格式: "警告信息&是否成功"
				warn = payNormalBusiness.doCheckPayCashClearVoucher(list, "送审", getPanel().getUser());
				// Takes the text after the first "&". For example, "&true" gives "true" and so
				// true, while "&false" or any text other than "true" in any case gives false.
				b = Boolean.valueOf(warn.substring(warn.indexOf("&")+1,warn.length()));
				if(b){
					// An empty warning part, as in "&true", shows the plain success dialog;
					// "W&true" shows success with warning W.
					if(warn.substring(0,warn.indexOf("&")).equals(""))
					    PlatformTools.showSuccessDialog("送审成功！");
					else
					    PlatformTools.showSuccessDialog("送审成功, 出现警告: "
							+warn.substring(0,warn.indexOf("&"))+"！");
				} 
				else PlatformTools.showFailDialog("送审失败！");
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			// Refresh happens only in the branch that had a selection and a normal service return.
			getPanel().onJumpCurrentPage();
		}
		else {
			// An empty or null selection only shows this message and does not touch the service or
			// the page.
			PlatformTools.showFailDialog("请选择要送审的信息！");
			return;
		}
	}

}
