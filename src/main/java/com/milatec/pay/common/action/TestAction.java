/*
 * Shows a message box with fixed text; the panel passed in is only handed to the base class.
 */
package com.milatec.pay.common.action;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.control.MessageBox;

import java.awt.event.ActionEvent;

public class TestAction extends CommonAction{
    public TestAction(DisplayPanel panel){
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        MessageBox box=new MessageBox("新新增",1);
        box.setVisible(true);
    }
}
