/*
 * Builds a small modal popup that wraps a tree query panel over the voucher DTO and parameters,
 * with confirm and cancel buttons beneath it. Every constructor stores its arguments in fields and
 * then calls initDialog, which lays out the tree, builds the buttons, wires their listeners and
 * finally sizes, places and shows the dialog.
 */
package com.milatec.pay.nobudgetpay.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 功能: 显示维度树对话框
 */
public class ShowEleTreeDialog extends FDialog {
    private static final long serialVersionUID = 1L;
    private TreeQueryPanelForSheet treePanel;
    private JPanel buttonPanel;
    private FButton saveBtn;
    private FButton cancelBtn;
    private PayNoBudgetVoucherBillDTO voucherDTO;
    private Object[] params;
    private Point point;
    private DisplayPanel panel;

    /**
     * The parent window is not used; without a Point the dialog keeps the default location.
     */
    public ShowEleTreeDialog(JFrame w, PayNoBudgetVoucherBillDTO v, Object[] p) {
        // In this and the next constructor the display panel field stays null and reaches the tree
        // panel as null.
        this.voucherDTO = v;
        this.params = p;
        initDialog();
    }

    public ShowEleTreeDialog(JFrame w, PayNoBudgetVoucherBillDTO v, Object[] p, Point point) {
        this.voucherDTO = v;
        this.params = p;
        this.point = point;
        initDialog();
    }

    public ShowEleTreeDialog(JFrame w, DisplayPanel dispPan, PayNoBudgetVoucherBillDTO v, Object[] p, Point point) {
        this.panel = dispPan;
        this.voucherDTO = v;
        this.params = p;
        this.point = point;
        initDialog();
    }

    private void initDialog() {
        this.getContentPane().setLayout(new BorderLayout());
        // The tree panel is created before the listeners and the placement step because both of
        // them use it.
        this.treePanel = new TreeQueryPanelForSheet(this.panel, this, this.voucherDTO, this.params);
        this.getContentPane().add(this.treePanel, BorderLayout.CENTER);
        this.initButtonPanel();
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        this.addListener();
        this.setLocation();
    }

    private void initButtonPanel() {
        this.buttonPanel = new JPanel();
        this.saveBtn = new FButton(null, "确定");
        this.cancelBtn = new FButton(null, "取消");
        this.buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        this.buttonPanel.add(saveBtn);
        this.buttonPanel.add(cancelBtn);
    }

    private void addListener() {
        // Confirm only asks the tree panel to apply its choice to the voucher with the flag true;
        // this listener does not close the dialog.
        this.saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                treePanel.setFVoucherDTO(true);
            }
        });
        this.cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void setLocation() {
        // Fixed 300x300 size, undecorated, placed at the given point when there is one.
        Dimension dim = new Dimension(300, 300);
        this.setSize(dim);
        if (point != null) {
            this.setLocation(point);
        }
        // Undecoration is set before the dialog is first shown, as Swing requires for a window
        // that is not yet displayable.
        this.setModal(true);
        this.setUndecorated(true);
        // Being modal, showing the dialog blocks the calling constructor until the dialog is
        // hidden or disposed.
        this.setVisible(true);
        this.treePanel.getNavigateTree().grabFocus();
        this.setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
    }

}
