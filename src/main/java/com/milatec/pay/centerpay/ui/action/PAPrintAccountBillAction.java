/*
 * Prints account bills for the rows selected in the panel's first operation table. Each selected
 * row is copied into a PayAccBillDTO stamped with today's print date, and the user confirms
 * through a print dialog. The business service then records the print for the panel's user.
 * Whenever rows were selected, the action shows a success or failure message, resets the cursor
 * and refreshes the current page; with no selection it only asks the user to pick rows.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PAPrintAccountBillAction extends CommonAction {

	private static final long serialVersionUID = -6040671458510513153L;
    IPayNormalBusiness payNormalBusiness;
    private FTable table;
    DisplayPanel panel;
    HashMap map = new HashMap();

    public PAPrintAccountBillAction(){
    }
    public PAPrintAccountBillAction(DisplayPanel panel) {
        super(panel);
    }


	/**
	 * The table and the service are looked up again on every call, so the action always works on
	 * whichever table is first in the panel when it runs.
	 */
	public void realActionPerform(ActionEvent e) {
        table = getPanel().getOperationTable()[0];
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();

        String str = "";
        List selectedData = table.getSelectedData();
        if (selectedData != null && selectedData.size() > 0) {
            List dtos = new ArrayList(selectedData.size());
            for (int i = 0; i < selectedData.size(); i++) {
                XMLData data = (XMLData) selectedData.get(i);
                PayAccBillDTO dto = new PayAccBillDTO();
                dto.copy(data);
                // The print date goes onto the DTO only; the print dialog receives the raw
                // selected rows, not these DTOs.
                dto.setPrint_date(DateHandler.getToday());
                dtos.add(dto);
            }

            CommonPrintDialog dlg = new CommonPrintDialog(
                    Global.mainFrame, getPanel(), selectedData, true);
            boolean ok = false;
            // Only a dialog result of 1 reaches the service; any other result leaves ok false and
            // is reported as a print failure.
            if (dlg.getResult() == 1) {
                ok = payNormalBusiness
                        .doPrintPayPayAccBill(dtos, getPanel().getUser());
            }

            if (ok){
                PlatformTools.showSuccessDialog( "打印成功！");
            }
            else{
                PlatformTools.showFailDialog( "打印失败！");
            }
            Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            //联动查询
            getPanel().onJumpCurrentPage();
            return;
        }
        PlatformTools.showFailDialog("请选择要打印的信息！");
	}

}
