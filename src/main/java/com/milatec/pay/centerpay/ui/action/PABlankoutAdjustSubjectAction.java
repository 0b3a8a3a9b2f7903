/*
 * Voids selected adjust-subject voucher bills after the user confirms a prompt that states how
 * many rows are selected. Rows from the panel's first operation table become PayVoucherBillDTOs
 * and are sent with the current user to the pay business service. The outcome is shown before the
 * page reloads.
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

public class PABlankoutAdjustSubjectAction extends CommonAction {

	private static final long serialVersionUID = 4443820878260001815L;

	/**
	 * Created lazily on the first run and kept for later runs.
	 */
	IPayNormalBusiness payNormalBusiness ;

	public PABlankoutAdjustSubjectAction() {

	}

	public PABlankoutAdjustSubjectAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		boolean b = false;
		if(payNormalBusiness == null){
			payNormalBusiness =BusinessFactory.getPayNormalBusiness();
		}
		List selectedList = this.getPanel().getOperationTable()[0]
				.getSelectedData();

		// A null or empty selection stops here, before the confirmation prompt is shown.
		if (selectedList == null || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请选择要作废的信息！");
			return;
		}

		MessageBox mb = null;
		// Any message box result other than 1 cancels the action before DTOs are built or the
		// service is called.
		mb = new MessageBox("是否确认作废" + selectedList.size() + "条数据？",
				2, 3);
		mb.setVisible(true);
		if (mb.result != 1) {
			return;
		}

		List list = new ArrayList(selectedList.size());
		for (int i = 0, n = selectedList.size(); i < n; i++) {
			XMLData xml = (XMLData) selectedList.get(i);
			PayVoucherBillDTO dto = new PayVoucherBillDTO();
			dto.copy(xml);
			list.add(dto);
		}

		try {
			// The cursor is restored in finally, so it resets even when a CenterPayException
			// propagates; the page reload below then does not run.
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			b = payNormalBusiness.doBlankoutAdjustSubject(list, this.getPanel().getUser());
			if (b) {
				PlatformTools.showSuccessDialog("作废成功！");
			} else {
				PlatformTools.showSuccessDialog("作废失败！");
			}
		} catch (CenterPayException ee) {
			throw ee;
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		this.getPanel().onJumpCurrentPage();
	}
}
