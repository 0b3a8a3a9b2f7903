/*
 * Withdraws the review submission for the selected cash-clear vouchers. Selected XMLData rows are
 * copied into PayCashClearVoucherDTOs. These go to the service's cancel-check call together with a
 * fixed status text, the current user and an update flag of false. The boolean result picks the
 * dialog, and the page is reloaded after a normal return.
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

public class PACashClearCancelAuditAction extends CommonAction {
	private static final long serialVersionUID = 1062622547119736100L;
	IPayNormalBusiness payNormalBusiness;
	
	public PACashClearCancelAuditAction(DisplayPanel panel) {
		super(panel);
	}
	
	public PACashClearCancelAuditAction() {
	}

	public void realActionPerform(ActionEvent e) {
		if(payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}

		FTable payCashClearVoucherTable = getPanel().getOperationTable()[0];
		List selectedList = payCashClearVoucherTable.getSelectedData();
		// All work, including the refresh, happens only when the selection is non-null and
		// non-empty.
		if(selectedList != null && selectedList.size() > 0) {
			List list = new ArrayList(selectedList.size());
			for(int i = 0, n = selectedList.size(); i < n; i ++) {
				XMLData xml = (XMLData) selectedList.get(i);
				PayCashClearVoucherDTO dto = new PayCashClearVoucherDTO();
				dto.copy(xml); 
				list.add(dto);
			}
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// Same service method as PACashClearCancelCheckAction, but here the update flag is
				// always false and the status text differs.
				if(payNormalBusiness.doCancelCheckPayCashClear(list, "已撤销送审", getPanel().getUser(), false))
					PlatformTools.showSuccessDialog("对选中数据的送审操作已撤销！");
				else PlatformTools.showFailDialog("撤销送审操作失败！");
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			// Not reached if the service throws.
			getPanel().onJumpCurrentPage();
		}
		else {
			// Empty or null selection: shows the message and leaves the page as is.
			PlatformTools.showFailDialog("请选择要撤销送审的信息！");
		}
	}

}
