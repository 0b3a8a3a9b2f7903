/*
 * Prints the fee bills selected in the panel's first operation table. Each selected row is copied
 * into a PayIncomeVoucherBillDTO and stamped with today's date and the current user's id as print
 * date and print user. A CommonPrintDialog over the rows must be confirmed before the DTOs go to
 * doPrintPayIncomeVoucherBill. The panel reloads its page only after a confirmed print.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * Title: 打印收费票据
 * </p>
 * <p>
 * Description: 打印收费票据
 * </p>
 * 
 */
public class PAIncomePrintAction extends CommonAction {

	/**
	 * 指定的常数值
	 */
	private static final long serialVersionUID = -6040671458510513153L;
	IPayIncomeBusiness payIncomeBusiness;

	IPayConfigure configure = BusinessFactory.getPayConfigure();

	HashMap map = new HashMap();

	private FTable table;

	public PAIncomePrintAction() {
		super();
	}

	public PAIncomePrintAction(DisplayPanel panel) {
		super(panel);
	}

	/**
	 * 进行打印
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void realActionPerform(ActionEvent e) {
		table = getPanel().getOperationTable()[0];
		// Unlike a lazily cached field, the service is fetched again from BusinessFactory on every
		// action.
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
				// The print date and user are set only on the DTOs; the dialog below receives the
				// original XMLData rows.
				dto.setPrint_date(DateHandler.getToday());
				dto.setPrint_user(getPanel().getUser().getUserId());
				payIncomeVoucherBillDto.add(dto);
			}
			CommonPrintDialog dialog = new CommonPrintDialog(
					Global.mainFrame, getPanel(), list, true);
			// 1 表示打印对话框确认
			if (dialog.getResult() == 1) {
				result = payIncomeBusiness.doPrintPayIncomeVoucherBill(
						payIncomeVoucherBillDto, getPanel().getUser(), 1,
						1);
				// A result dialog appears only when the action parameter isshow is the string "1".
				// Otherwise the outcome is silent, and the page is refreshed either way.
				String isShow = (String) getParameter("isshow");
				if ((isShow != null) && isShow.equals("1")) {
					if (result) {

						PlatformTools.showSuccessDialog("打印成功！");
					} else {
						PlatformTools.showFailDialog("打印失败！");
					}
				}
				//打印后刷新数据
				getPanel().onJumpCurrentPage();
			}
		} else {
			PlatformTools.showFailDialog("请选择要打印的信息！");
		}

	}

}
