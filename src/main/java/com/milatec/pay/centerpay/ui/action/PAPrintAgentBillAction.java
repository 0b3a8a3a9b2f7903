/*
 * Prints agent payment bills for the rows selected in the panel's first operation table. Each row
 * is copied into a PayAgentBillDTO with today's print date, the user confirms through the print
 * dialog, and the list goes to the agent business service. After any attempt with a selection, the
 * action shows success or failure, resets the cursor and refreshes the current page; with no
 * selection it only shows a warning.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayAgentBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * PAPrintAgentBillAction 代理缴费开票打印
 */
public class PAPrintAgentBillAction extends CommonAction {
	
	private IPayAgentBusiness agentBusiness;
	
    private FTable table;
    
    private DisplayPanel panel;

    HashMap map = new HashMap();
    
	public void realActionPerform(ActionEvent e) {
		String str = "";
		// The service and the table are resolved together on the first call only and reused
		// afterwards, so the action keeps using the table that was first when it first ran.
		if (agentBusiness == null) {
			this.agentBusiness = BusinessFactory.getPayAgentBusiness();
			table = getPanel().getOperationTable()[0];
		}

		List selectedData = table.getSelectedData();
		if (selectedData != null && selectedData.size() >= 1){
			List dtos = new ArrayList(selectedData.size());
            for (int i = 0, n = selectedData.size(); i < n; i ++) {
                XMLData data = (XMLData) selectedData.get(i);
                PayAgentBillDTO dto = new PayAgentBillDTO();
                dto.copy(data);
                dto.setPrint_date(DateHandler.getToday());
                dtos.add(dto);
            }

            CommonPrintDialog dlg = new CommonPrintDialog(Global.mainFrame, getPanel(), selectedData, true);
            boolean ok = false;
            // Any dialog result other than 1 skips the service and is reported as a failure.
            if (dlg.getResult() == 1) {
                ok = agentBusiness.doPrintPayAgentBill(dtos, getPanel().getUser());
            }

            if (ok){
                PlatformTools.showSuccessDialog("打印成功！");
            } else{
                PlatformTools.showFailDialog("打印失败！");
            }
            // The cursor reset and the refresh follow both outcomes, so the page is re-queried
            // even after a failed print.
            Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            //联动查询
            getPanel().onJumpCurrentPage();
            return;
		}
		PlatformTools.showWarningDialog("请选择要打印的数据！");
		return;
	}

}
