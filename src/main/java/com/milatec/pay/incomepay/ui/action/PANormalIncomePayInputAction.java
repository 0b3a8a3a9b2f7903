/*
 * Opens the entry dialog for a new ordinary income payment voucher. The constructors only hand
 * their arguments to CommonAction. realActionPerform shows a PANormalIncomePayInputDialog bound to
 * the current panel, with a wait cursor on the main frame while the dialog is created and shown.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.incomepay.ui.PANormalIncomePayInputDialog;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

public class PANormalIncomePayInputAction extends CommonAction{


    public PANormalIncomePayInputAction() {
        super();
    }

    public PANormalIncomePayInputAction(String actionName, Icon icon) {
        super(actionName, icon);
    }

    public PANormalIncomePayInputAction(FModulePanel modulePanel) {
        super(modulePanel);
    }

    public PANormalIncomePayInputAction(DisplayPanel displayPanel) {
        super(displayPanel);
    }

    public PANormalIncomePayInputAction(FModulePanel modulePanel, String actionName) {
        super(modulePanel, actionName);
    }

    public PANormalIncomePayInputAction(FModulePanel modulePanel, String actionName, Icon icon) {
        super(modulePanel, actionName, icon);
    }

    public void realActionPerform(ActionEvent actionevent) {
        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
        try {
            new PANormalIncomePayInputDialog(Global.mainFrame, getPanel()).show();
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any failure while building or showing the dialog is printed and then rethrown as a
            // ViewException with a fixed message; the original exception is only printed, not
            // attached.
            throw new ViewException("初始化录入界面错误");
        } finally {
            // Resetting the cursor in finally returns it to normal on both success and failure.
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }

}
