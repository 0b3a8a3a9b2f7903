/*
 * Withdraws a return for the rows selected in the panel's first operation table. Each row is
 * copied into a PayNoBudgetVoucherBillDTO, and the batch is sent to doPayNoBudgetWorkFlow with the
 * 撤销 label, which PayNoBudgetAuditCancelAction also sends. The text after the reply's first '&' is
 * parsed as a boolean that picks the success or failure dialog, and the text before it is shown as
 * a warning. A wait cursor covers the call, and a CenterPayException passes through to the caller.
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
 * 撤销退回
 */
public class PayNoBudgetBackCancelAction  extends CommonAction {

    private static final long serialVersionUID = 3758227945426318617L;
    /**
     * Created from BusinessFactory on the first action and reused afterwards.
     */
    private IPayNoBudgetBusiness payNoBudgetBusiness;


    public PayNoBudgetBackCancelAction() {
        super();
    }

    public PayNoBudgetBackCancelAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        String warnStr ="";
        boolean check = false;
        if (payNoBudgetBusiness == null) {
            payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
        }
        List list = getPanel().getOperationTable()[0].getSelectedData();
        // A null or empty selection shows a failure dialog and sends nothing to the business
        // layer.
        if (list != null && list.size() > 0) {
            List dataList = new ArrayList(list.size());
            for (int i = 0, n = list.size(); i < n; i++) {
                XMLData xmlData = (XMLData) list.get(i);
                PayNoBudgetVoucherBillDTO bill=new PayNoBudgetVoucherBillDTO();
                bill.copy(xmlData);
                dataList.add(bill);
            }
            try {
                // Set inside the try, so the finally block always restores it, even when the
                // workflow call throws.
                Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                warnStr = payNoBudgetBusiness.doPayNoBudgetWorkFlow(dataList,"撤销", getPanel().getUser(), 0);
                // For example, "check totals&true" gives success with the warning "check totals";
                // "&false" gives the failure dialog.
                check = Boolean.valueOf(warnStr.substring((warnStr.indexOf("&") + 1),warnStr.length()));
                if (check == true) {
                    // Empty text before the '&' selects the plain success message.
                    if (warnStr.substring(0, warnStr.indexOf("&")).equals("")) {
                        PlatformTools.showSuccessDialog("撤销操作成功！");
                    } else {
                        PlatformTools.showSuccessDialog("撤销操作成功, 出现警告: " + warnStr.substring(0,(warnStr.indexOf("&")))+"！");
                    }
                } else {
                    PlatformTools.showFailDialog("撤销操作失败！");
                }
            } catch (CenterPayException ee) {
                // The exception is rethrown unchanged; the cursor is restored, but the page reload
                // is skipped.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            // Runs after both success and a false flag, so the table shows the current state.
            getPanel().onJumpCurrentPage();
        } else {
            PlatformTools.showFailDialog("请先选择要进行撤销操作的数据！");
        }
    }
}
