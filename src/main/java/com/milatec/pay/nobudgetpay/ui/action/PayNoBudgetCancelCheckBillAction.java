/*
 * Withdraws an approval for the bills selected in the panel's first operation table. The bills are
 * sent as PayNoBudgetVoucherBillDTO copies to doPayNoBudgetWorkFlow with the 撤销 label. The reply
 * is split at its first '&': the boolean after it chooses between the success and failure dialogs,
 * and the text before it becomes a warning. Failures from the call are shown to the user rather
 * than thrown, and the page is reloaded afterwards in either case.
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

public class PayNoBudgetCancelCheckBillAction extends CommonAction {

    private static final long serialVersionUID = 7053389249628678926L;

    /**
     * Reassigned from the panel on every action.
     */
    private FTable topTable;
    /**
     * Created from BusinessFactory on the first action and reused afterwards.
     */
    private IPayNoBudgetBusiness payNoBudgetBusiness;
    public PayNoBudgetCancelCheckBillAction() {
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
        // A null or empty selection returns here, so neither the workflow call nor the reload
        // runs.
        if (list == null || list.size() == 0) {
            PlatformTools.showWarningDialog("请选择需要撤销的数据！");
            return;
        }
        List dataList = new ArrayList();
        for (int i = 0, n = list.size(); i < n; i++) {
            XMLData xmlData = (XMLData) list.get(i);
            PayNoBudgetVoucherBillDTO bill=new PayNoBudgetVoucherBillDTO();
            bill.copy(xmlData);
            dataList.add(bill);
        }
        try {
            warnStr =  payNoBudgetBusiness.doPayNoBudgetWorkFlow(dataList,"撤销", getPanel().getUser(), 0);
            // For example, "minor issue&true" yields success with the warning "minor issue"; a
            // flag such as "false" yields the failure dialog.
            check = Boolean.valueOf(warnStr.substring((warnStr.indexOf("&") + 1),warnStr.length()));
            if (check == true) {
                // Empty warning text before the '&' selects the plain success message.
                if (warnStr.substring(0, warnStr.indexOf("&")).equals("")) {
                    PlatformTools.showSuccessDialog("撤销成功！");
                } else {
                    PlatformTools.showSuccessDialog("撤销成功, 出现警告: " + warnStr.substring(0,(warnStr.indexOf("&")))+"！");
                }
            } else {
                PlatformTools.showFailDialog("撤销失败！");
            }
        } catch (Exception ex) {
            // Any exception shows a warning dialog with its cause, and the method then continues.
            msg = "撤销失败：" + (ex.getMessage() == null ? ex.toString() : ex.getMessage());
            PlatformTools.showWarningDialog(msg);
        }

        // Reached after success, after a false flag and after a caught exception; only an empty
        // selection skips it.
        getPanel().onJumpCurrentPage();
    }
}
