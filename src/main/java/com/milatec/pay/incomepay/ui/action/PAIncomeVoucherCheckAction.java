/*
 * Approves the vouchers selected in the panel's first operation table once the user confirms in a
 * PAMessageBox that lists them. Each row is copied into a PayIncomeVoucherDTO, and the list goes
 * to doCheckPayIncomeVoucher with "审核通过" and the current user. The reply carries an optional
 * warning before '&' and a success flag after it. The wait cursor covers the call, and the panel's
 * current page is reloaded afterwards.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ui.PAMessageBox;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * <p>
 * Title: 单据审核的action
 * </p>
 * <p>
 * Description: 单据审核的action
 * </p>
 * 
 */
public class PAIncomeVoucherCheckAction extends CommonAction {

	/**
	 * 指定的常数值
	 */
	private static final long serialVersionUID = 8488971078443935278L;

	/**
	 * Obtained lazily from BusinessFactory and kept for later actions.
	 */
	IPayIncomeBusiness payIncomeBusiness;

	public PAIncomeVoucherCheckAction() {
	}

	public PAIncomeVoucherCheckAction(String actionName, Icon icon) {
		super(actionName, icon);
	}

	public PAIncomeVoucherCheckAction(FModulePanel modulePanel) {
		super(modulePanel);
	}

	public PAIncomeVoucherCheckAction(DisplayPanel panel) {
		super(panel);
	}

	public PAIncomeVoucherCheckAction(FModulePanel modulePanel, String actionName) {
		super(modulePanel, actionName);
	}

	public PAIncomeVoucherCheckAction(FModulePanel modulePanel, String actionName,
			Icon icon) {
		super(modulePanel, actionName, icon);
	}

	/**
	 * 进行单据审核处理
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void realActionPerform(ActionEvent e) {
		boolean result = false;
		String warn = "";
		if (payIncomeBusiness == null) {
			payIncomeBusiness = BusinessFactory.getPayIncomeBusiness();
		}
		List list = getPanel().getOperationTable()[0].getSelectedData();

		if ((list != null) && (list.size() > 0)) {
			PAMessageBox volistDlg = new PAMessageBox(Global.mainFrame, "审核确认", list);
			volistDlg.show();
			// Declining the confirmation ends the action with no service call and no refresh.
			if (volistDlg.isValue()) {
				List PayIncomeVoucherDto = new ArrayList(list.size());
				PayIncomeVoucherDTO dto;
				XMLData xmlData;

				for (int i = 0, len = list.size(); i < len; i++) {
					xmlData = (XMLData) list.get(i);
					dto = new PayIncomeVoucherDTO();
					dto.copy(xmlData);
					PayIncomeVoucherDto.add(dto);
				}

				try {
					Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
					warn = payIncomeBusiness.doCheckPayIncomeVoucher(
							PayIncomeVoucherDto, "审核通过", getPanel()
									.getUser());
					// "abc&true" yields true and a success dialog that shows abc as a warning, and
					// "&true" yields the plain success dialog. Any flag other than "true" in any
					// case gives the failure dialog.
					result = Boolean.valueOf(
							warn.substring(warn.indexOf("&") + 1, warn
									.length())).booleanValue();
					if (result) {
						// On success the page is reloaded before the dialog appears, and it is
						// reloaded again after the finally block.
						getPanel().onJumpCurrentPage();
						if (warn.substring(0, warn.indexOf("&"))
								.equals("")) {
							PlatformTools.showSuccessDialog("审核成功!");
						} else {
							PlatformTools.showSuccessDialog("审核成功 " + "警告: "
									+ warn.substring(0, warn.indexOf("&"))
									+ "！");
						}
					} else {
						PlatformTools.showFailDialog("审核失败！");
					}

				} catch (CenterPayException ee) {
					// Rethrown unchanged, so neither refresh runs; the finally block resets the
					// cursor first.
					throw ee;
				} finally {
					Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
				}
				// 审核后刷新界面数据
				getPanel().onJumpCurrentPage();
			}
		} else {
			PlatformTools.showFailDialog("请先选择要审核的信息！");
		}

	}
}
