/*
 * Deletes the selected interface pay-bill rows by handing the raw table rows straight to
 * deletePayBillInterface, without building DTOs. After a confirmation with the row count, it reads
 * data_type from the first selected row and passes it as the type for the whole batch. A business
 * failure surfaces as a PlatformException carrying the same message. The page is reloaded after a
 * normal return.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.List;

public class PADeletePayBillInterfaceAction extends CommonAction {
	private static final long serialVersionUID = -446547133205907336L;

	private IPayNormalBusiness payNormalBusiness;

	public PADeletePayBillInterfaceAction() {

	}

	public PADeletePayBillInterfaceAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public void realActionPerform(ActionEvent e) {
		// The business object is looked up once and then reused.
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}

		List selectedList = getPanel().getOperationTable()[0]
				.getSelectedData();

		if (selectedList != null && selectedList.size() > 0) {
			MessageBox box = new MessageBox("确定要将选中的" + selectedList.size()
					+ "条数据删除吗？", 2, 3);
			box.setVisible(true);
			// Only a result of 1 continues; any other choice returns without contacting the
			// server.
			if (1 != box.getResult()) {
				// 如果用户选择“否”则返回
				return;
			}
			// Only the first row is read here, so its data_type governs every row in the batch;
			// for example, a mixed selection is deleted under the first row's type.
			XMLData xml = (XMLData) selectedList.get(0);
			try {
				Global.mainFrame.setCursor(java.awt.Cursor.WAIT_CURSOR);
				String dataType = (String) xml.get("data_type");
				if (payNormalBusiness.deletePayBillInterface(dataType,
						selectedList)) {
					PlatformTools.showSuccessDialog("已删除！");
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}
			} catch (CenterPayException ee) {
				// The exception is rewrapped so callers see a PlatformException with the original
				// message; the cursor is still reset by finally.
				throw new PlatformException(ee.getMessage());
			} finally {
				Global.mainFrame.setCursor(java.awt.Cursor.DEFAULT_CURSOR);
			}
			getPanel().onJumpCurrentPage();
		} else {
			// A null or empty selection skips the dialog entirely.
			PlatformTools.showFailDialog("请选择要删除的信息！");
		}
	}

}
