/*
 * Withdraws the submission for review of the pay voucher bills selected in the first operation
 * table. Each run builds one PayVoucherBillDTO per selected XMLData row. It sends the current user
 * and that list to the service's cancel-check call. The boolean result chooses the dialog, and the
 * page is reloaded after a normal return.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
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

/**
 * 实际支付过程中, 对已经送审的支付凭证进行撤销送审操作。
 */
public class PACancelRealPayVoucherBillCheckAction extends CommonAction {
	private static final long serialVersionUID = 6965949163076283398L;
	IPayNormalBusiness payNormalBusiness;
	
	public PACancelRealPayVoucherBillCheckAction() {
	}
	
	/**
	 * Binds the action to the given panel through CommonAction; the no-argument constructor leaves
	 * that to the superclass defaults.
	 */
	public PACancelRealPayVoucherBillCheckAction(DisplayPanel npanel) {
		super(npanel);
	}

	public void realActionPerform(ActionEvent e) {
		if(this.payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		// Unlike the sibling cancel actions, this looks up the table on every run instead of
		// caching it with the service.
		FTable payVoucherBillTable = getPanel().getOperationTable()[0];
		List list = payVoucherBillTable.getSelectedData();
		if(list == null || list.size() <= 0) {
			PlatformTools.showFailDialog("请先选择要撤销的信息！");return ;
		}
		List data = new ArrayList(list.size());
		for(int i = 0; i < list.size(); i ++) {
			XMLData xml = (XMLData) list.get(i);
			PayVoucherBillDTO dto = new PayVoucherBillDTO(); dto.copy(xml);
			data.add(dto);
		}
		try {
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// This call takes the user first and the DTO list second, the reverse of most sibling
			// calls in these actions.
			if(payNormalBusiness.doCancelCheckRealVoucherBill(getPanel().getUser(), data)) 
				PlatformTools.showSuccessDialog("撤销成功！");
			else PlatformTools.showFailDialog("撤销失败！");
		} catch (CenterPayException ee) {
			throw ee;
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// Runs only when the service call returned normally.
		getPanel().onJumpCurrentPage();
	}

}
