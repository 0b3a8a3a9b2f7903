/* Stand-in for the platform's MessageBox (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A modal message dialog. The message type picks the icon: 0 warning, 1 error, 2 information,
 * 3 question. The button set: 1 OK, 2 OK and Cancel, 3 Yes and No, 4 Yes, No and Cancel.
 * getResult after it closes: 1 for OK or Yes, 2 for No of Yes and No or for Cancel, 0 for No beside Cancel,
 * -1 when closed otherwise.
 */
public class MessageBox extends JDialog {

    private static final long serialVersionUID = 1L;

    public static final int WARNING = 0;

    public static final int ERROR = 1;

    public static final int INFORMATION = 2;

    public static final int QUESTION = 3;

    public static final int OK = 1;

    public static final int OK_CANCEL = 2;

    public static final int YES_NO = 3;

    public static final int YES_NO_CANCEL = 4;

    /** 1 for OK or Yes, 2 for No of Yes and No or for Cancel, 0 for No beside Cancel, -1 when closed otherwise. */
    public int result = -1;

    public MessageBox(String message, int messageType) {
        this(null, message, null, messageType, OK);
    }

    public MessageBox(String message, int messageType, int buttons) {
        this(null, message, null, messageType, buttons);
    }

    public MessageBox(Frame owner, String message, int messageType, int buttons) {
        this(owner, message, null, messageType, buttons);
    }

    public MessageBox(Component owner, String message, int messageType, int buttons) {
        this(owner instanceof Frame ? (Frame) owner : frameOf(owner), message, null, messageType, buttons);
    }

    /** With help: a detail text shown below the message. */
    public MessageBox(Frame owner, String message, String help, int messageType, int buttons) {
        super(owner, true);
        setTitle(titleOf(messageType));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JLabel icon = new JLabel(iconOf(messageType));
        content.add(icon, BorderLayout.WEST);
        JTextArea text = new JTextArea(message == null ? "" : message);
        text.setEditable(false);
        text.setOpaque(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setColumns(32);
        text.setFont(new JLabel().getFont());
        content.add(text, BorderLayout.CENTER);
        if (help != null && help.length() > 0) {
            JTextArea detail = new JTextArea(help, 6, 40);
            detail.setEditable(false);
            content.add(new JScrollPane(detail), BorderLayout.SOUTH);
        }
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        if (buttons == OK_CANCEL) {
            buttonPanel.add(button("确定", 1));
            buttonPanel.add(button("取消", 2));
        } else if (buttons == YES_NO) {
            buttonPanel.add(button("是", 1));
            buttonPanel.add(button("否", 2));
        } else if (buttons == YES_NO_CANCEL) {
            buttonPanel.add(button("是", 1));
            buttonPanel.add(button("否", 0));
            buttonPanel.add(button("取消", 2));
        } else {
            buttonPanel.add(button("确定", 1));
        }
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
        if (buttonPanel.getComponentCount() > 0) {
            getRootPane().setDefaultButton((JButton) buttonPanel.getComponent(0));
        }
    }

    private static Frame frameOf(Component c) {
        Window w = c == null ? null : SwingUtilities.getWindowAncestor(c);
        while (w != null && !(w instanceof Frame)) {
            w = w.getOwner();
        }
        return (Frame) w;
    }

    private JButton button(String text, final int value) {
        JButton b = new JButton(text);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                result = value;
                dispose();
            }
        });
        return b;
    }

    private static String titleOf(int type) {
        switch (type) {
        case WARNING:
            return "警告";
        case ERROR:
            return "错误";
        case QUESTION:
            return "确认";
        default:
            return "提示";
        }
    }

    private static Icon iconOf(int type) {
        switch (type) {
        case WARNING:
            return UIManager.getIcon("OptionPane.warningIcon");
        case ERROR:
            return UIManager.getIcon("OptionPane.errorIcon");
        case QUESTION:
            return UIManager.getIcon("OptionPane.questionIcon");
        default:
            return UIManager.getIcon("OptionPane.informationIcon");
        }
    }

    /** 1 for OK or Yes, 2 for No of Yes and No or for Cancel, 0 for No beside Cancel, -1 when closed otherwise. */
    public int getResult() {
        return result;
    }

    /** Shows the exception's message in an error box over the component's window. */
    public static void showErrorMessge(Throwable e, Component parent) {
        String msg = e == null ? "" : (e.getMessage() == null ? e.toString() : e.getMessage());
        new MessageBox(frameOf(parent), msg, null, ERROR, OK).setVisible(true);
    }
}
