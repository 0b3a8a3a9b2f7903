/*
 * Submits the bills selected in the panel's first operation table for review. Each selected
 * XMLData row is copied into a PayIncomeVoucherBillDTO and must have a payer and a payee account.
 * The list then goes to doCheckPayIncomeVoucherBill, whose string reply carries an optional
 * warning and a success flag. The wait cursor covers the call, and the panel reloads its current
 * page afterwards.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: 学杂费用必送审action
 * </p>
 * <p>
 * Description: 学杂费用必送审action
 * </p>
 * 
 */

public class PAIncomeMustCheckAction extends CommonAction {

	/**
	 * 指定的常数值
	 */
	private static final long serialVersionUID = 1119993184690184249L;
	/**
	 * Fetched from BusinessFactory on the first action and reused by later actions on the same
	 * instance.
	 */
	IPayIncomeBusiness payIncomeBusiness;

	public PAIncomeMustCheckAction() {
		super();
	}

	public PAIncomeMustCheckAction(DisplayPanel panel) {
		super(panel);
	}

	/**
	 * 进行送审处理
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void realActionPerform(ActionEvent e) {
		String warn = "";
		boolean result = false;
		if (payIncomeBusiness == null) {
			payIncomeBusiness = BusinessFactory.getPayIncomeBusiness();
		}
		List list = getPanel().getOperationTable()[0].getSelectedData();

		if ((list != null) && (list.size() > 0)) {
			List PayIncVoucherBillDto = new ArrayList(list.size());
			PayIncomeVoucherBillDTO dto;
			XMLData xmlData;
			for (int i = 0, len = list.size(); i < len; i++) {
				xmlData = (XMLData) list.get(i);
				dto = new PayIncomeVoucherBillDTO();
				dto.copy(xmlData);
				// Validation stops at the first bill that lacks bai_id or a payee account and
				// returns before the business call, so none of the selected bills is submitted,
				// including those already checked.
				if ((dto.getBai_id() == null) || dto.getBai_id().equals("")) {
					PlatformTools.showFailDialog("单号："
							+ dto.getBill_no() + " 付款账户为空！");
					return;
				}
				if (dto.getPayee_account_id() == null
						|| dto.getPayee_account_id().equals("")) {
					PlatformTools.showFailDialog("单号："
							+ dto.getBill_no() + " 收款账户为空！");
					return;
				}
				PayIncVoucherBillDto.add(dto);

			}
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				warn = payIncomeBusiness.doCheckPayIncomeVoucherBill(
						PayIncVoucherBillDto, "送审", getPanel().getUser());
				// The reply has the form warning&flag, so "abc&true" gives true and shows abc as a
				// warning. With no '&', indexOf yields -1 and the whole string is parsed; anything
				// other than "true" in any case counts as failure.
				result = Boolean.valueOf(warn.substring(warn.indexOf("&") + 1,
						warn.length())).booleanValue();
				if (result) {
					if (warn.substring(0, warn.indexOf("&")).equals("")) {
						PlatformTools.showSuccessDialog("操作成功!");
					} else {
						PlatformTools.showSuccessDialog("操作成功, 出现警告: "
								+ warn.substring(0, warn.indexOf("&"))+ "！");
					}
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}

			} catch (CenterPayException ee) {
				// The exception is rethrown unchanged after the finally block resets the cursor,
				// and the page refresh below does not run.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要操作的信息！");
		}

	}
}
