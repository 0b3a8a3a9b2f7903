/* Stand-in for the platform report tools' MessageBox (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.gui.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message dialogs of the report tools.
 */
public class MessageBox {

    private MessageBox() {
    }

    /** Shows the error's message (or its class when it has none). */
    public static void showErrorMessge(Exception e, Component parent) {
        String text = e == null ? "" : (e.getMessage() == null ? e.toString() : e.getMessage());
        JOptionPane.showMessageDialog(parent, text, "错误", JOptionPane.ERROR_MESSAGE);
    }
}
