/*
 * Undoes the confirmation of the payment voucher the panel currently holds, once the user agrees
 * in a yes/no prompt. The panel supplies both the user and the voucher. If nothing has been
 * queried yet, a failure dialog is shown and the service is not called. On success the panel is
 * switched back so the voucher can be confirmed again.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayAgentBusiness;
import com.milatec.pay.centerpay.ui.PaAgentAffirmVoucherPanel;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.Global;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class PaAgentCancelAffirmVoucherAction extends CommonAction {
    
    private PaAgentAffirmVoucherPanel panel;
    
    private IPayAgentBusiness payAgentBusiness;
    
    private CurrentUser user;
    
    public PaAgentCancelAffirmVoucherAction(PaAgentAffirmVoucherPanel panel) {
        super();
        this.panel = panel;
        // The business service and the panel's user are fetched once here and reused on every
        // click.
        this.payAgentBusiness = BusinessFactory.getPayAgentBusiness();
        this.user = panel.getUser();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.milatec.pay.common.action.CommonAction#realActionPerform(java.
     * awt.event.ActionEvent)
     */
    public void realActionPerform(ActionEvent e) {
        int n = JOptionPane.showConfirmDialog(Global.mainFrame, "是否撤销确认该支付凭证？", "提示",
                JOptionPane.YES_NO_OPTION);
        // 默认选中YES 0为YES 1为NO
        if (n == JOptionPane.YES_OPTION) {
            if (panel.getCurrentDTO() == null) {
                PlatformTools.showFailDialog("请先查询支付凭证！");
            } else {
                try {
                    Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
                    // The confirm service is called with the fixed code "002". A false result only
                    // shows a failure dialog and leaves the panel's confirm state unchanged.
                    boolean result = payAgentBusiness.doConfirmPayVoucher(
                            user, this.panel.getCurrentDTO(),
                            "002");
                    if (result) {
                        PlatformTools.showSuccessDialog("撤销确认支付凭证成功！");
                        this.panel.setCanAffirm(true);
                    } else {
                        PlatformTools.showFailDialog("撤销确认支付凭证出现错误！");
                    }
                } catch (BaseException ex) {
                    // A BaseException is shown to the user, and the finally block still restores
                    // the cursor.
                    ExceptionHandler.showErrorDialog(ex);
                } finally {
                    Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
                }
            }
        }
    }    

}
