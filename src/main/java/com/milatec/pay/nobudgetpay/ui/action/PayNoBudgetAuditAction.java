/*
 * Sends the rows selected in the panel's first operation table for review. Each selected XMLData
 * row is copied into a PayNoBudgetVoucherBillDTO, and the batch goes to doPayNoBudgetWorkFlow with
 * the 送审 label, the panel user and 0. The reply is read as warning text, an '&', then a boolean
 * flag. That split picks the success, success-with-warning or failure dialog. A wait cursor covers
 * the call, and the current page is reloaded afterwards.
 */
package com.milatec.pay.nobudgetpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 送审
 */
public class PayNoBudgetAuditAction  extends CommonAction {

    private static final long serialVersionUID = 4036241171046462853L;
    /**
     * Created from BusinessFactory on the first action and then reused for later clicks; it is
     * package-private, so code in the same package can also set it first.
     */
    IPayNoBudgetBusiness payNoBudgetBusiness;

    public PayNoBudgetAuditAction() {
        super();
    }

    public PayNoBudgetAuditAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        String warnStr ="";
        boolean check = false;
        if (payNoBudgetBusiness == null) {
            payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
        }
        // Only the first operation table is read; a null or empty selection sends nothing and
        // shows the failure dialog instead.
        List list = getPanel().getOperationTable()[0].getSelectedData();
        if (list != null && list.size() > 0) {
            // Each row becomes a new DTO, so the workflow receives bill objects in selection order
            // rather than the table's XMLData.
            List dataList = new ArrayList(list.size());

            for (int i = 0, n = list.size(); i < n; i++) {
                XMLData xmlData = (XMLData) list.get(i);
                PayNoBudgetVoucherBillDTO bill=new PayNoBudgetVoucherBillDTO();
                bill.copy(xmlData);
                dataList.add(bill);
            }
            try {
                Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                warnStr = payNoBudgetBusiness.doPayNoBudgetWorkFlow(dataList,"送审", getPanel().getUser(), 0);
                // Boolean.valueOf reads the text after the first '&' and yields true only for
                // "true" in any case; for example "over limit&true" gives check true with the
                // warning "over limit", while "&false" leads to the failure dialog.
                check = Boolean.valueOf(warnStr.substring((warnStr.indexOf("&") + 1),warnStr.length()));
                if (check == true) {
                    // An empty part before the '&' means there is no warning, so the plain success
                    // dialog is shown.
                    if (warnStr.substring(0, warnStr.indexOf("&")).equals("")) {
                        PlatformTools.showSuccessDialog("送审成功！");
                    } else {
                        PlatformTools.showSuccessDialog("送审成功, 出现警告: " + warnStr.substring(0,(warnStr.indexOf("&")))+"！");
                    }
                } else {
                    PlatformTools.showFailDialog("送审失败！");
                }
            } catch (CenterPayException ee) {
                // The exception passes to the caller unchanged; the finally block still restores
                // the cursor, but the page reload below is skipped.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            // Runs after success and after a false flag alike, so the table shows the data's
            // current state.
            getPanel().onJumpCurrentPage();
        } else {
            PlatformTools.showFailDialog("请选择要送审的信息！");
        }
    }
}
