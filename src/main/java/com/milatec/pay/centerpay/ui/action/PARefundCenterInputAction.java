/*
 * Opens the centre refund input dialog on the main frame, bound to this action's panel.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PARefundmentCenterInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;

public class PARefundCenterInputAction extends CommonAction {

    public void realActionPerform(ActionEvent e) {

        new PARefundmentCenterInputDialog(Global.mainFrame,
                this.getPanel());

    }
}
