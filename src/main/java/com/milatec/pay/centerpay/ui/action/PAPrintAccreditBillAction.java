/*
 * Prints accredit vouchers for the rows selected in the panel's first operation table. Each row
 * becomes a PayVoucherDTO copy, a print dialog asks for confirmation, and the service's boolean
 * result decides which message appears. No print date is set on these DTOs before they are sent.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PAPrintAccreditBillAction extends CommonAction {
	
	private static final long serialVersionUID = -6040671458510513153L;
	IPayNormalBusiness payNormalBusiness;
	HashMap map = new HashMap();
	private DisplayPanel panel;
	private FTable table;

	public PAPrintAccreditBillAction() {
	}
	
	public PAPrintAccreditBillAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		table = getPanel().getOperationTable()[0];
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		String str = "";
		List selectedData = table.getSelectedData();
		if (selectedData != null && selectedData.size() > 0) {
			List dtos = new ArrayList(selectedData.size());
			for (int i = 0; i < selectedData.size(); i++) {
				XMLData data = (XMLData) selectedData.get(i);
				PayVoucherDTO dto = new PayVoucherDTO();
				// The DTO is a plain copy of the row; nothing else is set on it before it is
				// added.
				dto.copy(data);
				
				dtos.add(dto);
			}

			CommonPrintDialog dlg = new CommonPrintDialog(
					Global.mainFrame, getPanel(), selectedData, true);
			boolean ok = false;
			if (dlg.getResult() == 1) {
				// The service receives one DTO per selected row, in selection order, together with
				// the panel's user.
				ok = payNormalBusiness.doPrintAccreditPayVoucherNoSum(dtos, getPanel().getUser());
			}

			if (ok){
				PlatformTools.showSuccessDialog( "打印成功！");
			}
			else{
				PlatformTools.showFailDialog( "打印失败！");
			}
			// Reached after both outcomes, so the cursor reset and the page refresh do not depend
			// on whether printing succeeded.
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			//联动查询
			getPanel().onJumpCurrentPage();
			return;
		}
		PlatformTools.showFailDialog("请选择要打印的信息！");
	}

}
