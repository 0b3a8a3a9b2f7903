/*
 * Consumes every typed character that is not a cased letter, digit, backspace, delete or hyphen;
 * letters lacking case, such as CJK ideographs, are therefore refused too.
 */
package com.milatec.pay.common.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PayeeAccoutInputDialogMerAccountKeyListener extends KeyAdapter
{
    private final PayeeAccoutInputDialog dialog;

    PayeeAccoutInputDialogMerAccountKeyListener(PayeeAccoutInputDialog dialog)
    {
        this.dialog = dialog;
    }

    public void keyTyped(KeyEvent e)
    {
        char c = e.getKeyChar();
        // A key typed with Ctrl held is consumed regardless of its character.
        if(e.isControlDown())
            e.consume();
        if(!Character.isUpperCase(c) && !Character.isLowerCase(c) && !Character.isDigit(c) && c != '\b' && c != '\177' && c != '-')
            e.consume();
    }
}
