/*
 * Voids the bills selected in the panel's first operation table once the user confirms. Each
 * selected row becomes a PayVoucherBillDTO, and the whole list goes with the panel user to
 * desertGovAndDLLRealPayBill. The result is shown in a success or failure dialog, and then the
 * current page is reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 作废选中的政采及DLL实拨支付凭证单
 */
public class PAGovAndDLLRealVoucherBillDesertAction extends CommonAction {

	/**
	 * Fetched from BusinessFactory on first use and then reused by later clicks of the same action
	 * instance.
	 */
	IPayNormalBusiness payNormalBusiness;

	public PAGovAndDLLRealVoucherBillDesertAction() {
		super();
	}

	public PAGovAndDLLRealVoucherBillDesertAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {

		if (payNormalBusiness == null)
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		List selectedList = getPanel().getOperationTable()[0].getSelectedData();

		if (null == selectedList || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请选择要作废的信息！");
			return;
		}

		List list = new ArrayList(selectedList.size());

		MessageBox messageBox = new MessageBox("确定要将选中的"
				+ selectedList.size()+ "条数据作废吗？注意！作废的数据将不能被撤销！",
				2, 3);

		messageBox.setVisible(true);
		// Only a result of 1 from the confirmation box goes on; any other result leaves the data
		// untouched.
		if (1 != messageBox.getResult()) {
			return;
		}
		int n = selectedList.size();
		for (int i = 0; i < n; i++) {
			XMLData xml = (XMLData) selectedList.get(i);
			PayVoucherBillDTO dto = new PayVoucherBillDTO();
			dto.copy(xml);
			list.add(dto);
		}
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);

			if (payNormalBusiness.desertGovAndDLLRealPayBill(list, getPanel()
					.getUser())) {
				PlatformTools.showSuccessDialog("已经作废！");
			} else {
				PlatformTools.showFailDialog("操作失败！");
			}
		} catch (CenterPayException ee) {
			// A CenterPayException propagates unchanged. The page refresh below sits after the
			// try, so it is skipped in that case, while the cursor is still reset.
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		getPanel().onJumpCurrentPage();
	}
}
