/*
 * Sends the bills selected in the panel's first operation table to doCheckPayIncomeVoucherBill
 * with the operation text "送审" and the current user. Rows are copied into PayIncomeVoucherBillDTO
 * objects without field validation. The string reply is split at '&' into a warning text and a
 * success flag, which choose the dialog shown. The wait cursor covers the call, and the panel
 * reloads its current page on a normal finish.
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

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: 学杂费用审核action
 * </p>
 * <p>
 * Description: 学杂费用审核action
 * </p>
 * 
 */

public class PAIncomeVoucherBillCheckAction extends CommonAction {

	/**
	 * 指定的常数值
	 */
	private static final long serialVersionUID = 1119993184690184249L;
	/**
	 * Created lazily from BusinessFactory on the first action and reused afterwards.
	 */
	IPayIncomeBusiness payIncomeBusiness;

	public PAIncomeVoucherBillCheckAction() {
		super();
	}

	public PAIncomeVoucherBillCheckAction(DisplayPanel panel) {
		super(panel);
	}

	/**
	 * 进行审核处理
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
				PayIncVoucherBillDto.add(dto);
			}
			try {
				Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
				warn = payIncomeBusiness.doCheckPayIncomeVoucherBill(
						PayIncVoucherBillDto, "送审", getPanel().getUser());
				// The reply "&true" has an empty part before '&', so a plain success dialog
				// appears. "abc&false" gives the failure dialog, and its warning text is not
				// shown.
				result = Boolean.valueOf(warn.substring(warn.indexOf("&") + 1,
						warn.length())).booleanValue();
				if (result) {
					if (warn.substring(0, warn.indexOf("&")).equals("")) {
						PlatformTools.showSuccessDialog("操作成功！");
					} else {
						PlatformTools.showSuccessDialog("操作成功, 出现警告: "
								+ warn.substring(0, warn.indexOf("&")) + "！");
					}
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}

			} catch (CenterPayException ee) {
				// Rethrown after the finally block resets the cursor, and the refresh below is
				// skipped.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
			}
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要操作的信息！");
		}

	}
}
