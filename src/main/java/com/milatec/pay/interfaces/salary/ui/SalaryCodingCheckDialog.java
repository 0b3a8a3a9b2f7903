/*
 * Modal dialog that places a SalaryInterfaceCodeCheck panel in its centre. The constructor builds
 * nothing, so setCheck must be called before init(), which adds that panel, sizes and centres the
 * dialog, and shows it.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pf.control.FDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * 编码检查结果显示弹出框。
 * 
 */
public class SalaryCodingCheckDialog extends FDialog {
    private SalaryInterfaceCodeCheck check;

    public SalaryCodingCheckDialog(javax.swing.JFrame parent) {
        super(parent, true);
    }

    /**
     * If setCheck was never called, getCheck returns null and that null is what gets added.
     */
    public void init() {
        setTitle("编码对照结果");
        Container con = this.getContentPane();

        con.setLayout(new BorderLayout());
        con.add(this.getCheck(), BorderLayout.CENTER);

        Dimension dims = new Dimension(800, 600);
        setSize(dims);
        //设置对话框显示位置
        setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - dims.width) / 2,
                (Toolkit.getDefaultToolkit().getScreenSize().height - dims.height) / 2);
        setVisible(true);
        setResizable(false);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }

    public void setCheck(SalaryInterfaceCodeCheck check) {
        this.check = check;
    }

    public SalaryInterfaceCodeCheck getCheck() {
        return check;
    }
}
