/*
 * Opens the refund real-direct dialog on the main frame for this action's panel.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARefundRealDirectDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;

public class PARefundRealDirectDialogAction extends CommonAction {

    public void realActionPerform(ActionEvent e) {

        new PARefundRealDirectDialog(Global.mainFrame, this.getPanel());
    }
}
