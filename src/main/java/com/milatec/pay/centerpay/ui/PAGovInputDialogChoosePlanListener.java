/*
 * Button listener that opens the plan-choosing dialog over the main frame, passing it the
 * GovPanel's owning dialog and that dialog's govList.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PAGovInputDialogChoosePlanListener implements ActionListener {

    private final PAGovInputDialog.GovPanel govPanel;

    PAGovInputDialogChoosePlanListener(PAGovInputDialog.GovPanel govPanel) {
        this.govPanel = govPanel;
    }

    /*
     * (非 Javadoc)打开计划选择对话框
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // A new dialog is built on every click; none is kept.
        new PAChooseGovPlanDialog(Global.mainFrame, govPanel.dialog, govPanel.dialog.govList);
    }
}
