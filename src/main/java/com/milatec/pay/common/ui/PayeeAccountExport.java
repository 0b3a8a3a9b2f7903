/*
 * Opens a small dialog that exports payee accounts to Excel, either for all owners or for the one
 * owner code given at construction. The constructor centres the dialog, fetches the
 * IPayUtilBusiness service and builds a hidden FTable whose columns depend on the account type. It
 * then lays out two radio buttons and OK/Cancel buttons. On OK, the chosen account list is
 * fetched, loaded into the hidden table and handed to FTableExcelExport; Cancel disposes the
 * dialog.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ibs.IPayUtilBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.excelexport.FTableExcelExport;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * <p>Title: 收款人全局导出</p>
 */

public class PayeeAccountExport extends FDialog implements ActionListener{
    /**
     * Leaves the service, table and buttons unset; only the four-argument constructor builds the
     * dialog contents.
     */
    public PayeeAccountExport() {
    }

    private IPayUtilBusiness business;
    private String owner_code1;
    private int account_type1;
    private List accountList;
    private FTable table;
    private ButtonGroup buttonGroup = new ButtonGroup();

    private JRadioButton radAllData;
    private JRadioButton radSelData;

    private FButton btnEnter;
    private FButton btnCancel;

    /**
     * Centring halves the leftover screen space; on a 1920x1080 screen the 257x201 dialog lands at
     * (831, 439).
     */
    public PayeeAccountExport(JFrame parent, boolean model,String owner_code,int account_type){
        super(parent,model);
        this.setSize(257, 201);
        Dimension dim = getToolkit().getScreenSize();
        setLocation((dim.width - getWidth()) / 2,
                    (dim.height - getHeight()) / 2);

        business = BusinessFactory.getPayUtilBusiness();
        owner_code1 = owner_code;
        account_type1 = account_type;
        table = createAcTable(account_type1);

        this.setTitle("数据导出");

        JPanel panel = new JPanel();
        // A null layout means each child is placed by the absolute bounds set on it below.
        panel.setLayout(null);
        this.getContentPane().add(panel, BorderLayout.CENTER);

        JPanel panel_1 = new JPanel();
        GridLayout gridLayout = new GridLayout();
        gridLayout.setRows(2);
        gridLayout.setColumns(1);
        panel_1.setLayout(gridLayout);
        panel_1.setBorder(new TitledBorder(null,"导出类型",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null,null));
        panel_1.setBounds(24, 16, 205, 100);
        panel.add(panel_1);

        radAllData  = new JRadioButton();
        radAllData.setSelected(true);
        buttonGroup.add(radAllData);
        radAllData.setText("导出全部账户");
        panel_1.add(radAllData);

        radSelData  = new JRadioButton();
        buttonGroup.add(radSelData);
        radSelData.setText("导出所选账户");
        panel_1.add(radSelData);

        btnEnter = new FButton();
        btnEnter.setText("确定");
        btnEnter.setBounds(45, 124, 80, 28);
        btnEnter.addActionListener(this);
        panel.add(btnEnter);

        btnCancel = new FButton();
        btnCancel.setText("取消");
        btnCancel.setBounds(135, 124, 80, 28);
        btnCancel.addActionListener(this);
        panel.add(btnCancel);

        // The table is never shown; it only carries rows and columns to the Excel exporter.
        panel.add(table);
        table.setVisible(false);
    }

    /**
     * Type 62 puts the owner code and owner name columns before the three payee columns, giving
     * five; any other type gives three.
     */
    private FTable createAcTable(int account_type){
        FTable tableList = new FTable();
        tableList.setRowHeight(16);
        tableList.setShowRowNumber(false);
        FBaseTableColumn en_code = new FBaseTableColumn();
        en_code.setId("owner_code");
        en_code.setTitle("单位编码");
        en_code.setWidth(176);
        FBaseTableColumn en_name = new FBaseTableColumn();
        en_name.setId("en_name");
        en_name.setTitle("单位名称");
        en_name.setWidth(176);
        FBaseTableColumn payeeNameColumn = new FBaseTableColumn();
        payeeNameColumn.setId("payee_name");
        payeeNameColumn.setTitle("收款人全称");
        payeeNameColumn.setWidth(176);
        FBaseTableColumn accountNoColumn = new FBaseTableColumn();
        accountNoColumn.setId("account_no");
        accountNoColumn.setTitle("收款账号");
        accountNoColumn.setWidth(176);
        FBaseTableColumn bankNameColumn = new FBaseTableColumn();
        bankNameColumn.setId("bank_name");
        bankNameColumn.setTitle("开户银行");
        bankNameColumn.setWidth(176);
        // 账户类型为62时才显示单位编码与单位名称
        if(account_type==62){
            tableList.addControl(en_code);
            tableList.addControl(en_name);
        }
        tableList.addControl(payeeNameColumn);
        tableList.addControl(accountNoColumn);
        tableList.addControl(bankNameColumn);

        return tableList;
    }

    public void actionPerformed(ActionEvent e) {
        // 确定
        if(e.getSource() == btnEnter){

            if(radAllData.isSelected()){
                // An empty owner code asks the service for the accounts of all owners.
                accountList = business.getAccountMessage("",account_type1);
                table.setData(accountList);
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                FTableExcelExport export = new FTableExcelExport(null,table);
                export.ftableExportWithView();
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            if(radSelData.isSelected()){
                // Exporting selected accounts needs an owner code; without one, a failure message
                // is shown and nothing is exported.
                if(owner_code1 == null || owner_code1.equals("")){
                    PlatformTools.showFailDialog("该表格无任何数据！");
                    return;
                }
                accountList = business.getAccountMessage(owner_code1,account_type1);
                table.setData(accountList);
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                FTableExcelExport export = new FTableExcelExport(null,table);
                export.ftableExportWithView();
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
        // 取消
        if(e.getSource() == btnCancel){
            this.dispose();
        }
    }
}
