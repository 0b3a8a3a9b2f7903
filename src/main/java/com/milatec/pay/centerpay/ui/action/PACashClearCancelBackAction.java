/*
 * Undoes the send-back of the selected cash-clear records. Each selected row is copied into a
 * PayVoucherDTO. The list, a fixed status text and the current user go to the service's
 * cancel-back call, whose boolean result picks the dialog. The page is reloaded after a normal
 * return.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 撤销对选中收款信息的退回操作
 */
public class PACashClearCancelBackAction extends CommonAction {
	private static final long serialVersionUID = 1755586104936326797L;
	/**
	 * Obtained in the field initializer, so each instance has the service as soon as it is
	 * constructed, with no lazy check in the action.
	 */
	IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();
	
	public PACashClearCancelBackAction() {
	}

	public PACashClearCancelBackAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		FTable payCashClearVoucherTable = getPanel().getOperationTable()[0];
		List list = payCashClearVoucherTable.getSelectedData();
		if(list == null || list.size() <= 0) {
			PlatformTools.showFailDialog("请先选择要撤销退回操作的信息！");
			return ; 
		}
		List toList = new ArrayList(list.size());
		for(int i = 0, n = list.size(); i < n; i ++) {
			XMLData xml = (XMLData) list.get(i);
			// These rows are copied into PayVoucherDTO, whereas the other cash-clear actions here
			// use PayCashClearVoucherDTO.
			PayVoucherDTO dto = new PayVoucherDTO();
			dto.copy(xml); toList.add(dto);
		}
		try {
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			if(payNormalBusiness.
					doCancelBackPayCashClear(toList, "撤销退回", getPanel().getUser())) {
				PlatformTools.showSuccessDialog("撤销退回操作成功！");
			} else	PlatformTools.showFailDialog("撤销退回操作失败！");
		} catch (CenterPayException ee) {
			throw ee;
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// Runs only when the service call returned without throwing.
		getPanel().onJumpCurrentPage();
	}

}
