/*
 * Deletes the cash-clearing vouchers selected in the panel's first operation table. The user
 * confirms in a MessageBox that states the row count, and each row is then copied into a
 * PayCashClearVoucherDTO. The batch goes to deletePayCashClearVoucher with the panel's user. Its
 * boolean result chooses the success or failure dialog, and the current page is reloaded
 * afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayCashClearVoucherDTO;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 删除
 */
public class PACashClearDeleteAction extends CommonAction {

	private static final long serialVersionUID = 1270895042023285229L;

	IPayNormalBusiness payNormalBusiness;

	public PACashClearDeleteAction() {
	}

	public PACashClearDeleteAction(DisplayPanel panel) {
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {

		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}

		List selectedList = getPanel().getOperationTable()[0]
				.getSelectedData();
		if (selectedList == null || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请选择要删除的信息！");
		} else {
			List list = new ArrayList(selectedList.size());
			// The count in the prompt is the selection size, so selecting 3 rows asks about 3
			// entries.
			MessageBox box = new MessageBox("确定要将选中的"
					+ selectedList.size() + "条数据删除吗？", 2, 3);
			box.setVisible(true);
			// Any result other than 1 returns before any row is converted or sent.
			if (1 != box.getResult()) {
				return;
			}
			for (int i = 0,n = selectedList.size(); i < n; i++) {
				XMLData xml = (XMLData) selectedList.get(i);
				PayCashClearVoucherDTO dto = new PayCashClearVoucherDTO();
				dto.copy(xml);
				list.add(dto);
			}
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				if (payNormalBusiness.deletePayCashClearVoucher(list,getPanel().getUser())) {
					PlatformTools.showSuccessDialog("已删除！");
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			// Reloads after both success and failure; a thrown CenterPayException skips it.
			getPanel().onJumpCurrentPage();
		}
	}
}
