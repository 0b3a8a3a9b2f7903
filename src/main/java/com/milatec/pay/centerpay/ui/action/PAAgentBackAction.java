/*
 * Sends the panel's current payment voucher bill back through the pay business service, after the
 * user confirms. The action reads the current DTO from the affirm-voucher panel and asks a yes/no
 * question on the main frame. It then wraps the DTO in a one-element list for backPayVoucherBill
 * and, on a true result, calls setAfterBack so the panel can update itself.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PaAgentAffirmVoucherPanel;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * <p>
 * Description: 退回当前支付凭证
 * </p>
 */
public class PAAgentBackAction extends CommonAction {
    private PaAgentAffirmVoucherPanel panel;
    private CurrentUser user;
    /**
     * Obtained once, when the action is constructed, and reused for every later click.
     */
    private IPayNormalBusiness payNormalBusiness = BusinessFactory
            .getPayNormalBusiness();
	
    public PAAgentBackAction(PaAgentAffirmVoucherPanel panel) {
        super();
        this.panel = panel;
        // The same CurrentUser instance is captured here and passed to every back call.
        this.user = CurrentUser.getInstance();
    }
	
    @Override
	public void realActionPerform(ActionEvent e) {
        PayVoucherBillDTO payVoucherBillDTO = panel.getCurrentDTO();
        // A null current DTO means no voucher has been queried yet, so the action stops before
        // asking for confirmation.
        if (payVoucherBillDTO == null) {
            PlatformTools.showFailDialog("请先查询支付凭证！");
            return;
        }
        int n = JOptionPane.showConfirmDialog(Global.mainFrame, "是否退回该支付凭证？", "提示",
                JOptionPane.YES_NO_OPTION);
		
        if (n == JOptionPane.YES_OPTION) {
            try {
                // The finally block puts the default cursor back after a true result, a false
                // result or a BaseException.
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                boolean result = false;
                List billList = new ArrayList();
                // The DTO is read again after the dialog, so the list holds what the panel shows
                // when the user confirms. The service takes a list even though only one bill is
                // sent.
                payVoucherBillDTO=panel.getCurrentDTO();
                billList.add(payVoucherBillDTO);
                result = payNormalBusiness.backPayVoucherBill(billList, user);
                if (result) {
                    PlatformTools.showSuccessDialog("退回支付凭证成功！");
                    // The panel is told about the return only when the service reports true.
                    panel.setAfterBack();
                } else {
                    PlatformTools.showFailDialog("退回支付凭证出现错误！");
                }
            } catch (BaseException ex) {
                ExceptionHandler.showErrorDialog(ex);
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
        }
    }
}
