/*
 * Opens the workflow data-flow dialog for a single pay voucher. The table's current row is used
 * first. Without one, exactly one checked row is required, and none or several stop with a
 * message. The chosen row is populated into a PayVoucherDTO, whose id is passed with "PAY_VOUCHER"
 * to UIVisualDataFlowDialog.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.workflow.systemmanager.ui.query.UIVisualDataFlowDialog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAWFLogAction extends CommonAction {
	private static final long serialVersionUID = 3973614928348338242L;

	public PAWFLogAction() {

	}

	public PAWFLogAction(DisplayPanel panel) {
		super(panel);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void realActionPerform(ActionEvent e) {
		Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			XMLData data = null;
			// The current row takes priority over checked rows.
			data = getPanel().getOperationTable()[0].getCurrentRow();
			// An empty current row is treated like no current row.
			if (data == null || data.size() <= 0) {
				if (getPanel().getOperationTable()[0].getSelectedData() == null
						|| getPanel().getOperationTable()[0].getSelectedData().size() <= 0) {
					PlatformTools.showFailDialog("请选择业务数据！");
					return;
				} else if (getPanel().getOperationTable()[0].getSelectedData().size() > 1) {
					PlatformTools.showWarningDialog("只能选择一条进行查看！");
					return;
				}
				data = (XMLData) getPanel().getOperationTable()[0].getSelectedData().get(0);
			}

			PayVoucherDTO dto = new PayVoucherDTO();
			// If there is no current row and exactly one checked row, data holds that checked row
			// here and the DTO is populated from it.
			PlatformTools.populate(dto, data);
			new UIVisualDataFlowDialog(dto.getId(), "PAY_VOUCHER");
		} catch (CenterPayException ee) {
			// CenterPayException is passed on unchanged; the finally block still resets the
			// cursor.
			throw ee;
		} finally {
			// Also runs on the early returns above, so a validation message never leaves the wait
			// cursor on.
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
