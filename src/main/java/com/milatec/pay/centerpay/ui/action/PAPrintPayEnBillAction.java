/*
 * Prints the enterprise bills selected in the panel's first operation table. The business service
 * and the table are fetched on the first click and reused on later clicks. Each selected XMLData
 * row is copied into a PayEnBillDTO, and a CommonPrintDialog is shown over the raw selection. Only
 * when that dialog reports result 1 is the DTO list passed to doPrintPayEnBill with the panel's
 * user. A success or failure dialog follows, then the cursor is reset and the panel reloads its
 * current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayEnBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PAPrintPayEnBillAction extends CommonAction {

    /**
     * Null until the first action. Its null check also guards fetching the table, so both are set
     * together and kept for later clicks.
     */
    private IPayNormalBusiness normalBusiness;
    private FTable table;

    private DisplayPanel panel;
    HashMap map = new HashMap();

    public PAPrintPayEnBillAction() {
    }

    public PAPrintPayEnBillAction(DisplayPanel display) {
        super(display);
    }

    public void realActionPerform(ActionEvent e) {
        String id = "";
            if (normalBusiness == null) {
                normalBusiness = BusinessFactory.getPayNormalBusiness();
                table = getPanel().getOperationTable()[0];
            }

            // A null or empty selection stops here with a warning, before any dialog or service
            // call.
            List selectedList = table.getSelectedData();
            if (selectedList == null || selectedList.size() < 1){
                PlatformTools.showWarningDialog("请选择要打印的数据！");
                return;
            }
            // Presized to the selection count, so the DTO list keeps the same order as the
            // selected rows.
            List payEnBillList = new ArrayList(selectedList.size());
            for (int i = 0, n = selectedList.size(); i < n; i++){
                XMLData data = (XMLData)selectedList.get(i);
                PayEnBillDTO bill = new PayEnBillDTO();
                bill.copy(data);
                payEnBillList.add(bill);
            }

            CommonPrintDialog printDialog = new CommonPrintDialog(Global.
                    mainFrame, getPanel(), selectedList, true);
            // Stays false when the print dialog returns any result other than 1, so a dismissed
            // dialog also leads to the failure message.
            boolean result = false;
            // 1: the user confirmed printing
            if(printDialog.getResult() == 1){
                result = normalBusiness.doPrintPayEnBill(payEnBillList, getPanel().getUser());
            }
            if(result){
                PlatformTools.showSuccessDialog("打印成功！");
            }else{
                PlatformTools.showFailDialog("打印失败！");
            }

            Global.mainFrame.setCursor(Cursor.getDefaultCursor());
            // Runs after every outcome, so the table is reloaded whether printing succeeded or
            // not.
            getPanel().onJumpCurrentPage();
        
    }

}
