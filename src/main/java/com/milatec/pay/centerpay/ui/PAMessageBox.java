/*
 * Shows a modal, fixed-size dialog that lists payment requests by voucher number and amount, with
 * their total, and offers confirm and cancel buttons. The constructor builds everything with
 * absolute positions and sums the amounts. actionPerformed records which button was pressed and
 * closes the dialog, and callers read the choice through isValue.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FScrollPane;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PAMessageBox extends FDialog implements ActionListener {

	private FTable table;

	private FScrollPane scrollPane;

	private FButton btn_OK;

	private JButton btn_cancel;

	/**
	 * Stays false unless the confirm button is pressed; closing the window any other way leaves it
	 * false.
	 */
	private boolean value;






	public PAMessageBox(JFrame parent,String title,List payInfo) {
		super(parent);
		this.setBounds(100, 100, 361, 400);
		Dimension dim = getToolkit().getScreenSize();
		// Centers the 361x400 dialog on the screen.
		setLocation((dim.width - getWidth()) / 2,(dim.height - getHeight()) / 2);
		this.setModal(true);
		this.setResizable(false);
		this.setTitle(title);
		JPanel panel = new JPanel();

		// No layout manager, so every child's position comes from its setBounds call.
		panel.setLayout(null);

		this.getContentPane().add(panel, BorderLayout.CENTER);
		scrollPane = new FScrollPane();

		scrollPane.setBounds(10, 10, 345, 265);

		table = new FTable();

		table.setBounds(10, 12, 334, 276);
		table.getHorizontalScrollBar().setAutoscrolls(true);
		table.getVerticalScrollBar().setAutoscrolls(true);
		panel.add(table);
		// Rows are set before the columns are added; the columns read the voucher_no and pay_money
		// keys of each row.
		table.setData(payInfo);

		FBaseTableColumn accountNumColumn = new FBaseTableColumn();
		accountNumColumn.setTitle("申请单号");
		accountNumColumn.setWidth(160);
		accountNumColumn.setId("voucher_no");

		table.addColumn(accountNumColumn);

		FBaseTableColumn payMoneyColumn = new FBaseTableColumn();
		payMoneyColumn.setFormat("decimal");
		payMoneyColumn.setTitle("申请金额");
		payMoneyColumn.setWidth(120);
		payMoneyColumn.setId("pay_money");

		table.addColumn(payMoneyColumn);

		btn_OK = new FButton();
		btn_OK.addActionListener(this);
		btn_OK.setText("审核");
		btn_OK.setBounds(176, 332, 77, 25);
		panel.add(btn_OK);

		btn_cancel = new JButton();
		btn_cancel.setText("取消");
		btn_cancel.addActionListener(this);
		btn_cancel.setBounds(261, 332, 77, 25);
		panel.add(btn_cancel);

		JLabel label = new JLabel();
		
		label.setText("金额合计:");
		label.setBounds(19, 296, 87, 25);
		panel.add(label);
		double all = 0;
		
		BigDecimal allmoney=new BigDecimal(all);
		// payInfo must be non-null, and each element must be XMLData with a non-null pay_money
		// that parses as a double, or the constructor throws.
		for(int i=0;i<payInfo.size();i++)
		{
			XMLData date=(XMLData)payInfo.get(i);
			// Each amount is parsed as a double and then added as a BigDecimal; for example,
			// "12.5" and "7.25" give a total of 19.75.
			BigDecimal money= new BigDecimal(Double.parseDouble(date.get("pay_money").toString()));
			allmoney=allmoney.add(money);
		}
		NumberFormat cFormat=NumberFormat.getNumberInstance();
		// Minimum and maximum are both 2, so 19.75 shows as "19.75元" and 1234.5 as "1,234.50元",
		// with grouping following the default locale.
		cFormat.setMaximumFractionDigits(2);
		cFormat.setMinimumFractionDigits(2);
		
		JLabel lbl_All=new JLabel();
		lbl_All.setText(cFormat.format(allmoney)+"元");
		lbl_All.setBounds(109, 296, 150, 25);
		panel.add(lbl_All);
		
	}
	/**
	 * 描述：事件接口成员函数 
	 * 参数：ActionEvent e: 事件
	 * 返回：void
	 */
	public void actionPerformed(ActionEvent e) {
		//取得执行的操作
		String action = e.getActionCommand();

		// Compares the action command with the button captions, so renaming a button without
		// matching this check stops its handler from running.
		if(action.equals("审核")){
			setValue(true);
			this.dispose();
		}

		if(action.equals("取消")){
			setValue(false);
			this.dispose();
		}
	}
	/**
	 * True only after the confirm button has been pressed.
	 */
	public boolean isValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}

}
