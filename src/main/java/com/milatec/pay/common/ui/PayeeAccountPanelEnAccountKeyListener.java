/*
 * Consumes each typed character that is not a cased letter, digit, backspace, delete or hyphen, so
 * caseless letters such as CJK ideographs are rejected as well.
 */
package com.milatec.pay.common.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PayeeAccountPanelEnAccountKeyListener extends KeyAdapter
{
    private final PayeeAccountPanel panel;

    PayeeAccountPanelEnAccountKeyListener(PayeeAccountPanel panel)
    {
        this.panel = panel;
    }

    public void keyTyped(KeyEvent e)
    {
        char c = e.getKeyChar();
        // A Ctrl-modified key is consumed whatever its character.
        if(e.isControlDown())
            e.consume();
        if(!Character.isUpperCase(c) && !Character.isLowerCase(c) && !Character.isDigit(c) && c != '\b' && c != '\177' && c != '-')
            e.consume();
    }
}
