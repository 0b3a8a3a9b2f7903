/*
 * Returns the selected bills with a reviewer's comment. Each selected row becomes a
 * PayNoBudgetVoucherBillDTO, and each bill's voucher detail rows are loaded by its id into one
 * flat list. That list is shown in a PLCheckAdvice dialog. The comment typed there, at most 50
 * characters, is passed to doPayNoBudgetWorkFlow as its second argument, where the other actions
 * pass an operation label. The reply is split at '&' into warning text and a boolean flag that
 * selects the dialog, and the current page is reloaded afterwards.
 */
package com.milatec.pay.nobudgetpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PLCheckAdvice;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 退回
 */
public class PayNoBudgetBackAction  extends CommonAction {

    private static final long serialVersionUID = -3641444450323241224L;
    /**
     * Created from BusinessFactory on the first action and reused afterwards.
     */
    private IPayNoBudgetBusiness payNoBudgetBusiness;


    public PayNoBudgetBackAction() {
        super();
    }

    public PayNoBudgetBackAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        String warnStr ="";
        boolean check = false;
        if (payNoBudgetBusiness == null) {
            payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
        }
        List list = getPanel().getOperationTable()[0].getSelectedData();
        if (list != null && list.size() > 0) {
            List dataList = new ArrayList(list.size());
            // Gathers the detail rows of all selected bills in selection order; for two bills with
            // 3 and 2 details it ends up holding 5 rows.
            List listDet = new ArrayList();
            for (int i = 0, n = list.size(); i < n; i++) {
                XMLData xmlData = (XMLData) list.get(i);
                PayNoBudgetVoucherBillDTO bill=new PayNoBudgetVoucherBillDTO();
                bill.copy(xmlData);

                //读取凭证明细
                List listDet2 = payNoBudgetBusiness.loadPayNoBudgetVoucherList(bill.getId());
                // One business call per selected bill runs here, before any dialog appears.
                for (int k1 = 0; k1 < listDet2.size(); k1++) {
                    XMLData xml = (XMLData) listDet2.get(k1);
                    listDet.add(xml);
                }
                dataList.add(bill);
            }

            // Set before the try, so the wait cursor stays on while the comment dialog is open;
            // the finally restores it on every exit, including the early returns.
            Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            try {
                PLCheckAdvice plCheckAdvice = new PLCheckAdvice(Global.mainFrame,"退回意见",listDet);
                String advice = plCheckAdvice.getText();

                // 没有取得意见时取消退回
                if( advice == null )
                {
                    // Returning here skips the workflow call and the page reload; only the cursor
                    // reset in finally runs.
                    return;
                }

                // A comment of 51 or more characters is refused with no workflow call, while
                // exactly 50 is accepted.
                if (advice.length() > 50) {
                    PlatformTools.showWarningDialog("退回意见太长！");
                    return;
                }

                // The typed comment takes the place of the operation label used by the other
                // actions.
                warnStr = payNoBudgetBusiness.doPayNoBudgetWorkFlow(dataList, advice, getPanel().getUser(), 0);
                // The text after the first '&' is parsed as the flag; for example "late&true"
                // means success with the warning "late".
                check = Boolean.valueOf(warnStr.substring((warnStr.indexOf("&") + 1),warnStr.length()));
                if (check == true) {
                    if (warnStr.substring(0, warnStr.indexOf("&")).equals("")) {
                        PlatformTools.showSuccessDialog("退回成功！");
                    } else {
                        PlatformTools.showSuccessDialog("退回成功, 出现警告: " + warnStr.substring(0,(warnStr.indexOf("&")))+"！");
                    }
                } else {
                    PlatformTools.showFailDialog("退回失败！");
                }
            } catch (CenterPayException ee) {
                // The exception passes to the caller after the finally resets the cursor; the page
                // reload is skipped.
                throw ee;
            } catch (IOException e1) {
                // IOException is only printed, and execution continues to the page reload.
                e1.printStackTrace();
            } finally {
                Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            getPanel().onJumpCurrentPage();
        } else {
            PlatformTools.showFailDialog("请先选择要退回的信息！");
        }
    }
}
