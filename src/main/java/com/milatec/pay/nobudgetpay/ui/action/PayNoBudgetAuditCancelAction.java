/*
 * Withdraws a submission for the rows selected in the panel's first operation table. The rows are
 * copied into PayNoBudgetVoucherBillDTO objects and sent to doPayNoBudgetWorkFlow with the 撤销
 * label. The reply has the form warning&flag: the flag after the '&' chooses success or failure,
 * and a non-empty warning is appended to the success dialog. Unlike the submit action, no wait
 * cursor is shown, and every exception is caught and reported.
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

public class PayNoBudgetAuditCancelAction extends CommonAction {

    private static final long serialVersionUID = 7053389249628678926L;

    /**
     * Reassigned from the panel on every action, so it holds only the table read by the latest
     * click.
     */
    private FTable topTable;
    /**
     * Created from BusinessFactory on the first action and reused afterwards.
     */
    private IPayNoBudgetBusiness payNoBudgetBusiness;
    public PayNoBudgetAuditCancelAction() {
        super();
    }
    public void realActionPerform(ActionEvent e) {
        String warnStr = "",msg="";
        boolean check = false;
        if (payNoBudgetBusiness == null) {
            payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
        }
        //获得topTable中选中的记录

        topTable = getPanel().getOperationTable()[0];
        List list = topTable.getSelectedData();
        // A null or empty selection stops here with a warning, before any workflow call or page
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
            dataList.add(bill);
        }
        try {
            // PayNoBudgetBackCancelAction and PayNoBudgetCancelCheckBillAction send this same 撤销
            // label with their own selections.
            warnStr =  payNoBudgetBusiness.doPayNoBudgetWorkFlow(dataList,"撤销", getPanel().getUser(), 0);
            // For example, "note&true" gives check true and the warning "note"; any flag other
            // than "true", ignoring case, counts as failure.
            check = Boolean.valueOf(warnStr.substring((warnStr.indexOf("&") + 1),warnStr.length()));
            if (check == true) {
                // Empty text before the '&' means there is no warning to append.
                if (warnStr.substring(0, warnStr.indexOf("&")).equals("")) {
                    PlatformTools.showSuccessDialog("撤销送审成功！");
                } else {
                    PlatformTools.showSuccessDialog("撤销送审成功, 出现警告: " + warnStr.substring(0,(warnStr.indexOf("&")))+"！");
                }
            } else {
                PlatformTools.showFailDialog("撤销失败！");
            }
        } catch (Exception ex) {
            // msg carries the exception text, so the cause of the failure is shown to the user.
            ex.printStackTrace();
            msg = ex.getMessage() == null ? ex.toString() : ex.getMessage();
            PlatformTools.showWarningDialog("撤销失败！" + msg);
        }
        // The page is reloaded even when the workflow call failed, so the table shows the
        // current state of the data.
        getPanel().onJumpCurrentPage();
    }
}
