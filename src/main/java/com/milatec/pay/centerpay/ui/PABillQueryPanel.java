/*
 * A query form with two text fields for voucher and clearing bill numbers, an other-bill combo,
 * and two three-choice combos for payment and clearing status. The fields sit in a row at the top
 * and the status combos in a row at the bottom. The two-argument constructor stores the shared
 * PayQueryParamBean and builds the components, and setPayQueryParamBean later copies the current
 * entries into that bean. The no-argument constructor does neither, so its panel has no components
 * and its bean stays null.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.bean.PayQueryParamBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * 单据查询窗体
 */

public class PABillQueryPanel extends JPanel {
    private FTextField voucherBillField = new FTextField("凭证号:");
    private FTextField agentBillFiled = new FTextField("清算单号:");
    
    private FComboBox otherBill = new FComboBox("其他单号:");
    private FComboBox is_pay = new FComboBox("是否支付:");
    private FComboBox is_clear = new FComboBox("是否清算:");

    private JPanel fieldPanel;
    private JPanel comboPanel;

    private PayQueryParamBean bean;

    private int width = this.getToolkit().getScreenSize().width;
    private int height = this.getToolkit().getScreenSize().height;

    public static final int ORIGIN_WIDTH = 1280;
    public static final int ORIGIN_HEIGHT = 800;

    public PABillQueryPanel() {
        super();
    }


    /**
     * disPanel is accepted but not kept; only the bean is stored, and it must be non-null for
     * setPayQueryParamBean to work.
     */
    public PABillQueryPanel(DisplayPanel disPanel ,PayQueryParamBean bean){
        super();
        this.bean = bean;
        initQueryPanel();
    }

    public void initQueryPanel() {
        FlowLayout panelLayout = new FlowLayout();
        panelLayout.setAlignment(FlowLayout.LEFT);

        // All sized components use proportion .298 and height 19; only the widths differ.
        voucherBillField.setPreferredSize(transDimension(new Dimension(289, 19)));
        voucherBillField.setProportion((float) .298);

        agentBillFiled.setPreferredSize(transDimension(new Dimension(315, 19)));
        agentBillFiled.setProportion((float) .298);
        otherBill.setPreferredSize(transDimension(new Dimension(315, 19)));
        otherBill.setProportion((float) .298);
        // Its entries come from getBillComboStr, which returns an empty string.
        otherBill.setRefModel(getBillComboStr());

        RowPreferedLayout thLayout = new RowPreferedLayout(4);
        fieldPanel = new JPanel();
        fieldPanel.setLayout(thLayout);

        fieldPanel.add(voucherBillField, new TableConstraints(1, 1, true));
        fieldPanel.add(agentBillFiled, new TableConstraints(1, 1, true));
        fieldPanel.add(otherBill, new TableConstraints(1, 1, true));


        RowPreferedLayout trLayout = new RowPreferedLayout(4);
        comboPanel = new JPanel();
        comboPanel.setLayout(trLayout);
        is_pay.setRefModel(getComboStr());
        is_pay.setProportion((float) .298);
        is_pay.setPreferredSize(transDimension(new Dimension(297, 19)));
        is_clear.setRefModel(getComboStr());
        is_clear.setProportion((float) .298);
        is_clear.setPreferredSize(transDimension(new Dimension(315, 19)));

        comboPanel.add(is_pay, new TableConstraints(1, 1, true));
        comboPanel.add(is_clear, new TableConstraints(1, 1, true));

        // An empty panel fills CENTER, so any extra height goes between the field row and the
        // combo row rather than stretching either row.
        setLayout(new BorderLayout());
        add(fieldPanel, BorderLayout.NORTH);
        add(new JPanel(), BorderLayout.CENTER);
        add(comboPanel, BorderLayout.SOUTH);


    }

    /**
     * Three value#name entries joined by '+': 1 for all, 2 for yes, 3 for no. Both status combos
     * use this same string.
     */
    private String getComboStr() {
        return "1#全部+2#是+3#否";
    }

    private String getBillComboStr() {
        return "";
    }

    private void addListener() {

    }

    // returns the dimension unchanged
    private Dimension transDimension(Dimension dim) {

        return dim;
    }

	/**
	 * Text fields are cast to String, and each status combo's selected value is passed to its ref
	 * model's getNameByValue, so the bean receives whatever that returns. A null bean throws
	 * NullPointerException here.
	 */
	public void setPayQueryParamBean() {
		bean.setAgent_bill_no((String)agentBillFiled.getValue());
		bean.setVoucher_bill_no((String)voucherBillField.getValue());
		bean.setIs_pay(is_pay.getRefModel().getNameByValue(is_pay.getValue()));
		bean.setIs_clear(is_clear.getRefModel().getNameByValue(is_clear.getValue()));
	}

}
