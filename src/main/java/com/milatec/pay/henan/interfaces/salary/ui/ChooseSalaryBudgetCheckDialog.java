/*
 * Modal picker that lists budget rows in an FListPanel and returns the one the user confirms. The
 * list layout comes from the uiid given to the constructor, and its rows come from xmlList. OK
 * stores the current row in data and closes; Cancel stores null. Because baseInit makes the dialog
 * modal, the caller can read getData right after showing it returns.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 河南工资接口-修改预算校验
 */
public class ChooseSalaryBudgetCheckDialog extends FDialog {
    private static final long serialVersionUID = 1704428639989552927L;
    public FListPanel listPanel;
    private JPanel btnPanel;
    private FButton yesBtn, noBtn;

    private String uiid;
    private List xmlList;
    private XMLData data;

    /**
     * 构造函数
     */
    public ChooseSalaryBudgetCheckDialog() {
        super();
    }

    public ChooseSalaryBudgetCheckDialog(JFrame owner, String uiid, List xmlList) {
        // Passes false for modality here; baseInit later makes the dialog modal.
        super(owner, false);
        this.uiid = uiid;
        this.xmlList = xmlList;
        this.init();
    }

    public void init() {
        this.listPanel = new FListPanel();

        try {
            this.listPanel.create(this.uiid);
        } catch (ControlException e) {
            LogClient.error(e.getMessage());
            // If the list layout cannot be built for uiid, the ControlException is logged and
            // rethrown as a PlatformException, so construction fails.
            throw new PlatformException(e);
        }
        this.createBtnPanel();

        this.initData(this.xmlList);

        this.getContentPane().setLayout(new BorderLayout());

        this.getContentPane().add(this.listPanel, BorderLayout.CENTER);

        this.getContentPane().add(this.btnPanel, BorderLayout.SOUTH);
        this.baseInit();
    }

    /**
     * An empty or null list leaves the panel with no rows.
     */
    public void initData(List list) {
        if (list == null)
            return;

        if (list.size() > 0) {
            this.listPanel.setData(list);
        }
    }

    public void createBtnPanel() {
        this.yesBtn = new FButton("yesBtn", "确定");
        this.noBtn = new FButton("noBtn", "取消");
        this.btnPanel = new JPanel();
        this.btnPanel.setLayout(new FlowLayout());
        this.yesBtn.setBorderVisible(true);
        this.noBtn.setBorderVisible(true);
        this.btnPanel.add(this.yesBtn);
        this.btnPanel.add(this.noBtn);
        this.yesBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                XMLData xmlData = listPanel.getCurrentRow();
                // With no row selected the dialog stays open so the user can pick one.
                if (xmlData == null) {
                    PlatformTools.showFailDialog("请选择一条数据！");

                    return;
                }
                setData(xmlData);

                dispose();
            }
        });
        this.noBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Clears data so the caller can treat null as a cancel.
                setData(null);

                dispose();
            }
        });
    }

    /**
     * Places the 650x200 window a third of the way down the screen; on a 1080-pixel-high screen
     * its top is at (1080-200)/3 = 293.
     */
    public void baseInit() {
        this.setTitle("选择指标");
        this.setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
        this.setModal(true);
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        Dimension dim = this.getToolkit().getScreenSize();

        this.setSize(650, 200);
        this.setLocation((dim.width - this.getWidth()) / 2,
                (dim.height - this.getHeight()) / 3);
    }

    public void setData(XMLData d) {
        this.data = d;
    }

    /**
     * Returns the confirmed row, or null after Cancel or when the window is closed without OK.
     */
    public XMLData getData() {
        return this.data;
    }
}
