/*
 * Confirms the selected voucher bills. Each selected row is copied into a PayVoucherBillDTO and
 * checked for a non-empty clearing bank, account name and account number. The first row that fails
 * stops the whole action with a message naming its bill number. Only when every row passes does
 * the DTO list go to doConfirmPayVoucherBill, with the panel's user and two zero flags. Its
 * boolean result chooses the dialog, and the panel then reloads its current page unless the call
 * throws.
 */
package com.milatec.pay.suzhou.ui.action;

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

/**
 * 实拨单的审核
 *
 */
public class PARealCheckBacAction extends CommonAction {

	private static final long serialVersionUID = -3867158540646740099L;
	IPayNormalBusiness payNormalBusiness;
	private FTable table;
	
	public void realActionPerform(ActionEvent e) {
		// The table and the business object are both captured on the first click and reused on
		// later clicks.
		if (payNormalBusiness == null) {
			table = getPanel().getOperationTable()[0];
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		
		List list = table.getSelectedData();
		if (list != null && list.size() > 0) {
			List list1 = new ArrayList(list.size());
			XMLData xml;
			for (int i = 0; i < list.size(); i++) {
				xml = (XMLData)list.get(i);
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				dto.copy(xml);
				// The checks run bank, then name, then number, so a row missing all three reports
				// only the bank. If any row fails, no bill is sent.
				if (dto.getClear_account_bank() == null || dto.getClear_account_bank().equals("")) {
					PlatformTools.showFailDialog("单号：" + dto.getBill_no()+" 付款银行为空！");
					return;
					
				}else if (dto.getClear_account_name() == null || dto.getClear_account_name().equals("")) {
					PlatformTools.showFailDialog("单号：" + dto.getBill_no()+" 付款账户为空！");
					return;
					
				}else if (dto.getClear_account_no() == null || dto.getClear_account_no().equals("")) {
					PlatformTools.showFailDialog("单号：" + dto.getBill_no()+" 付款账号为空！");
					return;
				}
				list1.add(dto);
			}
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// Zero is passed for both is_end and pay_date, and nothing in this method assigns
				// them other values.
				int pay_date = 0;
				int is_end = 0;
				//审核操作
				if (payNormalBusiness.doConfirmPayVoucherBill(
						getPanel().getUser(), list1, is_end, pay_date)) {
					PlatformTools.showSuccessDialog("操作成功！");
					
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}
				
			} catch (CenterPayException ee){
				throw ee;
			}finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			this.getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要审核的信息！");
		}
	}
}
