/*
 * Reverses printing for the fee bills selected in the panel's first operation table. Every
 * selected row is copied into a PayIncomeVoucherBillDTO, and the whole list goes to
 * doCancelPrintPayIncomeVoucherBill with the current user. The outcome is reported in a dialog,
 * and the panel reloads its current page.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: 撤销打印收费票据
 * </p>
 * <p>
 * Description: 撤销打印收费票据
 * </p>
 */
public class PAIncomePrintCancelAction extends CommonAction {

	/**
	 * 指定的常数值
	 */
	private static final long serialVersionUID = -6040671458510513153L;

	IPayIncomeBusiness payIncomeBusiness;

	private FTable table;

	public PAIncomePrintCancelAction() {
		super();
	}

	public PAIncomePrintCancelAction(DisplayPanel panel) {
		super(panel);
	}

	/**
	 * 进行撤销打印
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void realActionPerform(ActionEvent e) {
		table = getPanel().getOperationTable()[0];
		// The service is fetched again from BusinessFactory on every action rather than cached.
		payIncomeBusiness = BusinessFactory.getPayIncomeBusiness();
		List list = table.getSelectedData();
		boolean result = false;
		PayIncomeVoucherBillDTO dto;
		XMLData xmlData;
		if ((list != null) && (list.size() > 0)) {
			java.util.List payIncomeVoucherBillDto = new ArrayList(list.size());
			for (int i = 0, len = list.size(); i < len; i++) {
				xmlData = (XMLData) list.get(i);
				dto = new PayIncomeVoucherBillDTO();
				dto.copy(xmlData);
				payIncomeVoucherBillDto.add(dto);
			}
			try {
				// The wait cursor covers only the business call, and the finally block restores
				// the default cursor even when the call throws.
				Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
				result = payIncomeBusiness.doCancelPrintPayIncomeVoucherBill(
						payIncomeVoucherBillDto, getPanel().getUser(),
						0);
				if (result) {
					PlatformTools.showSuccessDialog("撤销打印成功！");
				} else {
					PlatformTools.showFailDialog("撤销打印失败！");
				}

			} catch (CenterPayException ee) {
				// A CenterPayException is rethrown as is, so the page refresh below does not run
				// in that case.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
			}
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要撤销的打印信息！");
		}

	}

}
