/*
 * Withdraws the printed status of the selected bills. Each row selected in the first operation
 * table is copied into a PayNoBudgetVoucherBillDTO and its print date cleared with
 * setPrint_date(null). The batch is then sent to doPayNoBudgetWorkFlow with the 撤销打印 label. The
 * text after the reply's first '&' is parsed as a boolean to choose the dialog, and non-empty text
 * before it is shown as a warning. Exceptions are caught and shown, and the page is reloaded
 * afterwards.
 */
package com.milatec.pay.nobudgetpay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PayNoBudgetCancelPrintAction extends CommonAction {

    private static final long serialVersionUID = 7709852966313713342L;

    /**
     * Reassigned from the panel on every action.
     */
    private FTable topTable;
    /**
     * Created from BusinessFactory on the first action and reused afterwards.
     */
    private IPayNoBudgetBusiness payNoBudgetBusiness;
    public PayNoBudgetCancelPrintAction() {
        super();
    }
    public void realActionPerform(ActionEvent e) {
        String warnStr="",msg="";
        boolean check=false;
        if (payNoBudgetBusiness == null) {
            payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
        }
        topTable = getPanel().getOperationTable()[0];
        List list = topTable.getSelectedData();
        // A null or empty selection returns here with a warning, before any workflow call or
        // reload.
        if (list == null || list.size() == 0) {
            PlatformTools.showWarningDialog("请选择需要撤销的数据！");
            return;
        }
        List dataList = new ArrayList();
        for (int i = 0, n = list.size(); i < n; i++) {
            XMLData xmlData = (XMLData) list.get(i);
            PayNoBudgetVoucherBillDTO bill=new PayNoBudgetVoucherBillDTO();
            bill.copy(xmlData);
            // Each bill sent to the workflow carries no print date, whatever value the copied row
            // held.
            bill.setPrint_date(null);
            dataList.add(bill);
        }
        try {
            warnStr =  payNoBudgetBusiness.doPayNoBudgetWorkFlow(dataList,"撤销打印", getPanel().getUser(), 0);
            // For example, "reprint needed&true" yields success with the warning "reprint needed";
            // any flag other than "true", ignoring case, yields the failure dialog.
            check = Boolean.valueOf(warnStr.substring((warnStr.indexOf("&") + 1),warnStr.length()));
            if (check == true) {
                // Empty warning text selects the plain success message.
                if (warnStr.substring(0, warnStr.indexOf("&")).equals("")) {
                    PlatformTools.showSuccessDialog("撤销打印成功！");
                } else {
                    PlatformTools.showSuccessDialog("撤销打印成功, 出现警告: " + warnStr.substring(0,(warnStr.indexOf("&")))+"！");
                }
            } else {
                PlatformTools.showFailDialog("撤销打印失败！");
            }
        } catch (Exception ex) {
            // Every exception is reduced to a warning dialog showing its message. The page
            // reload below still runs.
            ex.printStackTrace();
            msg = "撤销打印失败！" + (ex.getMessage() == null ? ex.toString() : ex.getMessage());
            PlatformTools.showWarningDialog(msg);
        }
        getPanel().onJumpCurrentPage();
    }


}
