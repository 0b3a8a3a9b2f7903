/*
 * Drops every typed character except cased letters, digits, backspace, delete and hyphen, which
 * means letters without case, such as CJK ideographs, are refused too.
 */
package com.milatec.pay.common.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PayeeAccountPanelMerAccountKeyListener extends KeyAdapter
{
    private final PayeeAccountPanel panel;

    PayeeAccountPanelMerAccountKeyListener(PayeeAccountPanel panel)
    {
        this.panel = panel;
    }

    public void keyTyped(KeyEvent e)
    {
        char c = e.getKeyChar();
        // Any Ctrl combination is consumed even if its character would pass the next test.
        if(e.isControlDown())
            e.consume();
        if(!Character.isUpperCase(c) && !Character.isLowerCase(c) && !Character.isDigit(c) && c != '\b' && c != '\177' && c != '-')
            e.consume();
    }
}
