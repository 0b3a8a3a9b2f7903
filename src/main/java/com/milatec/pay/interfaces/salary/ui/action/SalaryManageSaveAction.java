/*
 * Opens a SalaryBankManageDialog each time the action fires. The dialog is built on the main frame
 * and given the panel this action is attached to, as read by getPanel() on that run.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.interfaces.salary.ui.SalaryBankManageDialog;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

public class SalaryManageSaveAction extends CommonAction {

    private XMLData  data;
    private DisplayPanel panel;
    public  void realActionPerform(ActionEvent e)  {
        panel = this.getPanel(); 
        // The panel is re-read on every run, so each new dialog gets the panel the action is
        // attached to at that time.
        SalaryBankManageDialog dialog = new SalaryBankManageDialog(Global.mainFrame,null,true,panel);
        dialog.setVisible(true);
    }
}
