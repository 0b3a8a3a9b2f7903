/*
 * Small Swing demo: main builds a 500x300 frame with one absolutely placed button and makes the
 * frame itself the button's listener. Each click creates a new non-modal, undecorated, fixed-size
 * dialog owned by the frame; nothing keeps or disposes these dialogs, so repeated clicks stack
 * them.
 */
package com.milatec.pay.centerpay.ui.sheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class DialogFrameDemo extends JFrame implements ActionListener {

    public DialogFrameDemo() {

        super("测试对话框");
        // 设置关闭窗体方式
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // 设置窗体位置及大小
        this.setBounds(20, 20, 500, 300);
    }

    public static void main(String[] args) {
        DialogFrameDemo f = new DialogFrameDemo();
        // A null layout is what makes the setBounds coordinates below the button's real position
        // and size.
        f.getContentPane().setLayout(null);
        JButton jb = new JButton("确定");
        jb.setBounds(20, 20, 50, 30);
        jb.addActionListener(f);
        f.getContentPane().add(jb);
        f.setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        JDialog jd = new JDialog(this, "测试", false);
        jd.setBounds(30, 30, 100, 100);
        jd.setResizable(false);
        // 设置点击窗体关闭框时不起任何作用
        jd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        jd.setUndecorated(true);
        jd.setVisible(true);
    }
}
