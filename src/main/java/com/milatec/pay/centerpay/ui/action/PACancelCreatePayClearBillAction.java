/*
 * Undoes the creation of settlement-method clearing bills. Each selected row has its details entry
 * set to null, is copied into a PayClearBillDTO, and the list goes to deletePayClearBill with the
 * panel's user. Unlike most of the sibling actions, it keeps no table field and reads the first
 * operation table on every click. The business service is still fetched only once.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayClearBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 缴费信息综合管理-结算方式收费分配-删除按钮的数据响应类
 * 
 * 
 * 
 */

public class PACancelCreatePayClearBillAction extends CommonAction {

	private static final long serialVersionUID = 6145898992377813745L;

	/**
	 * Fetched on first use and kept for later clicks.
	 */
	IPayNormalBusiness payNormalBusiness;

	/**
	 * Binds the action to the given panel through the superclass constructor, and the no-argument
	 * form leaves that to the superclass.
	 */
	public PACancelCreatePayClearBillAction(DisplayPanel newPanel) {
		super(newPanel);
	}

	public PACancelCreatePayClearBillAction() {

	}

	// 删除按钮动作的响应方法
	public void realActionPerform(ActionEvent e) {

		if (payNormalBusiness == null) {

			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		// 获取当前选择面板所选中的数据
		List selectedList = getPanel().getOperationTable()[0].getSelectedData();
		// Both null and an empty list end in the prompt, with no service call and no refresh.
		if (selectedList == null || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("  请选择要撤销的信息！");

		} else {

			List list = new ArrayList(selectedList.size());
			int n = selectedList.size();
			for (int i = 0; i < n; i++) {
				XMLData xml = (XMLData) selectedList.get(i);
				// This writes null into the selected XMLData object itself before copying, so the
				// DTO is built from a row whose details entry is null.
				xml.put("details", null);
				PayClearBillDTO dto = new PayClearBillDTO();
				dto.copy(xml);
				list.add(dto);
			}

			try {
				// 设置鼠标样式
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// 调用删除方法
				if (payNormalBusiness.deletePayClearBill(list, getPanel().getUser())) {
					PlatformTools.showSuccessDialog("      撤销成功！");
				} else {
					PlatformTools.showFailDialog("      撤销失败！");
				}
			} catch (CenterPayException ee) {
				// Propagates after the cursor is restored, and the page refresh is then skipped.
				throw ee;
			} finally {
				// 还原鼠标样式
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}

			getPanel().onJumpCurrentPage();
		}
	}

}
