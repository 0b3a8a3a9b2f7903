/*
 * Opens PANatAccountInputDialog under a wait cursor, telling it whether the panel is configured
 * for a first-level unit. The flag comes from the panel argument isPrim: any value other than "0"
 * means first-level. Failures while building the dialog are rethrown as BaseException, and the
 * cursor is always restored afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PANatAccountInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;

public class PANatAccountInputAction extends CommonAction {

    /**
     * 构造函数
     */
    public PANatAccountInputAction(DisplayPanel panel) {
        super(panel);
    }
    public PANatAccountInputAction() {
        super();
    }


    public void realActionPerform(ActionEvent e) {
        Global.mainFrame.setCursor(java.awt.Cursor.WAIT_CURSOR);
        boolean isPrim = false;       //区分是否为一级单位
        // The comparison is on the argument's text, so "0" gives false while "1", "2" or any other
        // string gives true.
        if(!getPanel().getArg("isPrim").equals("0")){
            isPrim = true;
        }
        try {
            new PANatAccountInputDialog(Global.mainFrame, isPrim, getPanel());
        } catch (Exception ee) {
            throw new BaseException(ee.getMessage(), ee);
        } finally {
            // Runs on both success and failure so the wait cursor is never left showing.
            Global.mainFrame.setCursor(java.awt.Cursor.DEFAULT_CURSOR);
        }

    }
}
