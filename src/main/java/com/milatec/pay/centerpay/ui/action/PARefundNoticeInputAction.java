/*
 * Opens the refund notice input dialog on the main frame for this action's panel.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PARefundmentNoticeInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;

public class PARefundNoticeInputAction extends CommonAction {

    public void realActionPerform(ActionEvent e) {

        new PARefundmentNoticeInputDialog(Global.mainFrame, this.getPanel());
    }
}
