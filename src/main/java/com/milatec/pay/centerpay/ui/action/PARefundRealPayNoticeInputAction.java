/*
 * Opens the refund real-pay input dialog on the main frame for this action's panel.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARefundRealPayInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;

public class PARefundRealPayNoticeInputAction extends CommonAction {

    public void realActionPerform(ActionEvent e) {

        new PARefundRealPayInputDialog(Global.mainFrame, this.getPanel());
    }
}
