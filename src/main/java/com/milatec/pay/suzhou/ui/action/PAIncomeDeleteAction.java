/*
 * Deletes the rows selected in the panel's first operation table once the user confirms. The
 * selected rows go unchanged to deleteSpecialBill on the Suzhou business object, and its boolean
 * result chooses the success or failure dialog. A wait cursor is shown only around the business
 * call. The panel then reloads its current page, which does not happen when the call throws.
 */
package com.milatec.pay.suzhou.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.suzhou.ibs.IPaySuzhouBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

import org.springframework.beans.factory.BeanFactory;

public class PAIncomeDeleteAction extends CommonAction {

	private static final long serialVersionUID = 8532292850270323603L;
	IPaySuzhouBusiness paysuzhouBusiness = null;

	public void realActionPerform(ActionEvent e) {
		// The business object is looked up once, from bean pay.paySuzhouBusiness in
		// paysuzhou-local.xml, and reused on later clicks.
		if (paysuzhouBusiness == null) {
			BeanFactory factory = BeanFactoryUtil.getBeanFactory("paysuzhou-local.xml");
			paysuzhouBusiness = (IPaySuzhouBusiness) factory
					.getBean("pay.paySuzhouBusiness");
		}
		// 获得顶部面板左表
		List selectedList = this.getPanel()
				.getOperationTable()[0].getSelectedData();

		if (selectedList != null && selectedList.size() > 0) {
			MessageBox mb = new MessageBox("确定要将选中的" + selectedList.size()
					+ "条数据删除吗？", 2, 3);
			mb.setVisible(true);
			// Any dialog result other than 1 returns without deleting anything.
			if (1 != mb.getResult()) {
				return;
			}
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// 删除，返回成功
				if (paysuzhouBusiness.deleteSpecialBill(selectedList)) {
					PlatformTools.showSuccessDialog("删除成功！");
				} else {
					PlatformTools.showFailDialog("删除失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				// Restores the cursor even when a rethrown CenterPayException ends the method
				// early.
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			this.getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要删除的信息！");
		}
	}
}
