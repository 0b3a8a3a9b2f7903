/*
 * Prints daily payment bills. Rows selected in the panel's first operation table become
 * PayDayBillDTO copies dated today, a print dialog confirms, and the normal business service
 * records the print. Whenever rows were selected, the action reports success or failure, resets
 * the cursor and refreshes the page; otherwise a warning asks for a selection.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayDayBillDTO;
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
 * 缴费日报
 */
public class PAPrintDailyBillAction extends CommonAction {

    IPayNormalBusiness payNormalBusiness;

    private FTable table;
    
    private DisplayPanel panel;

    HashMap map = new HashMap();
    
	public void realActionPerform(ActionEvent e) {
		String str = "";
		// The lookup is keyed on the service field, and the table is assigned only alongside it,
		// so both are fixed at the first call.
		if (payNormalBusiness == null) {
			this.payNormalBusiness = BusinessFactory.getPayNormalBusiness();
			table = getPanel().getOperationTable()[0];
		}

		List selectedData = table.getSelectedData();
		if (selectedData != null && selectedData.size() >= 1){
			List dtos = new ArrayList(selectedData.size());
            for (int i = 0, n = selectedData.size(); i < n; i ++) {
                XMLData data = (XMLData) selectedData.get(i);
                PayDayBillDTO dto = new PayDayBillDTO();
                dto.copy(data);
                dto.setPrint_date(DateHandler.getToday());
                dtos.add(dto);
            }

            CommonPrintDialog dlg = new CommonPrintDialog(Global.mainFrame, getPanel(), selectedData, true);
            boolean ok = false;
            if (dlg.getResult() == 1) {
                // Only reached for a dialog result of 1; otherwise ok stays false and the failure
                // message is shown.
                ok = payNormalBusiness.doPrintPayDayBill(dtos, getPanel().getUser());
            }

            if (ok){
                PlatformTools.showSuccessDialog("打印成功！");
            } else{
                PlatformTools.showFailDialog("打印失败！");
            }
            // The cursor is reset after both outcomes, so the default cursor is back before the
            // page refresh runs.
            Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            //联动查询
            getPanel().onJumpCurrentPage();
            return;
		}
		PlatformTools.showWarningDialog("请选择要打印的数据！");
		return;
	}

}
