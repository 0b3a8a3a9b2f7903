/*
 * Rejects typed input other than cased letters, digits, backspace, delete and hyphen by consuming
 * the event, so caseless letters such as CJK ideographs are blocked as well.
 */
package com.milatec.pay.common.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PayeeAccoutInputDialogEnAccountKeyListener extends KeyAdapter
{
    private final PayeeAccoutInputDialog dialog;

    PayeeAccoutInputDialogEnAccountKeyListener(PayeeAccoutInputDialog dialog)
    {
        this.dialog = dialog;
    }

    public void keyTyped(KeyEvent e)
    {
        char c = e.getKeyChar();
        // Every Ctrl combination is consumed, even when its character would pass the next test.
        if(e.isControlDown())
            e.consume();
        if(!Character.isUpperCase(c) && !Character.isLowerCase(c) && !Character.isDigit(c) && c != '\b' && c != '\177' && c != '-')
            e.consume();
    }
}
