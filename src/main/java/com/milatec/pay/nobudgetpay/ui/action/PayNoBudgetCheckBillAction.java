/*
 * Approves the rows selected in the panel's first operation table. Each row is copied into a
 * PayNoBudgetVoucherBillDTO, and the batch is sent to doPayNoBudgetWorkFlow with the 审核 label, the
 * panel user and 0. The reply's text after the first '&' is parsed as a boolean that picks the
 * success or failure dialog, and the text before it is added as a warning. A wait cursor covers
 * the call. A CenterPayException is rethrown, and otherwise the current page is reloaded.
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
 * 审核
 */
public class PayNoBudgetCheckBillAction  extends CommonAction {

    private static final long serialVersionUID = -4650732412173502662L;
    /**
     * Created from BusinessFactory on the first action and reused afterwards.
     */
    private IPayNoBudgetBusiness payNoBudgetBusiness;
    public PayNoBudgetCheckBillAction() {
        super();
    }

    public PayNoBudgetCheckBillAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        String warnStr ="";
        boolean check = false;
        if (payNoBudgetBusiness == null) {
            payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
        }
        // Only the first operation table is read; a null or empty selection shows a failure dialog
        // and sends nothing.
        List list = getPanel().getOperationTable()[0].getSelectedData();
        if (list != null && list.size() > 0) {
            List dataList = new ArrayList(list.size());

            // Bills are added in selection order, one DTO per selected row.
            for (int i = 0, n = list.size(); i < n; i++) {
                XMLData xmlData = (XMLData) list.get(i);
                PayNoBudgetVoucherBillDTO bill=new PayNoBudgetVoucherBillDTO();
                bill.copy(xmlData);
                dataList.add(bill);
            }
            try {
                // Set inside the try, so the finally block restores the default cursor on every
                // exit.
                Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                warnStr = payNoBudgetBusiness.doPayNoBudgetWorkFlow(dataList,"审核", getPanel().getUser(), 0);
                // For example, "amount changed&true" yields success with the warning "amount
                // changed"; "&false" yields the failure dialog.
                check = Boolean.valueOf(warnStr.substring((warnStr.indexOf("&") + 1),warnStr.length()));
                if (check == true) {
                    // Empty text before the '&' selects the plain success message.
                    if (warnStr.substring(0, warnStr.indexOf("&")).equals("")) {
                        PlatformTools.showSuccessDialog("审核操作成功！");
                    } else {
                        PlatformTools.showSuccessDialog("审核操作成功, 出现警告: " + warnStr.substring(0,(warnStr.indexOf("&")))+"！");
                    }
                } else {
                    PlatformTools.showFailDialog("审核操作失败！");
                }
            } catch (CenterPayException ee) {
                // The exception passes to the caller unchanged after the cursor reset; the page
                // reload below is skipped.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            // Runs after both success and a false flag, refreshing the current page.
            getPanel().onJumpCurrentPage();
        } else {
            PlatformTools.showFailDialog("请选择要操作的信息！");
        }
    }
}
