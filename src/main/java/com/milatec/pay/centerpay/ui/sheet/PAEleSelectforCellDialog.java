/*
 * Modal dialog holding one tree-assist input set up with an element source and a search condition;
 * because the constructor both builds and shows it, the constructor returns only once the dialog
 * is closed.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.milatec.pf.dictionary.control.FTreeAssistInput;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class PAEleSelectforCellDialog extends JDialog {
	private static final long serialVersionUID = -4235513465092156516L;
	private String ele_source;
	private String conditionSql;
	private FTreeAssistInput input;

	public PAEleSelectforCellDialog(JFrame frame,String ele_source,String conditionSql) {
		super(frame);
		// Both fields must be set before initDialog, since initTree reads them.
		this.ele_source=ele_source;
		this.conditionSql=conditionSql;
		initDialog();
	}

	private void initDialog() {
		Container con=getContentPane();
		con.setLayout(new BorderLayout());
		initTree(con);
		setLoaction();
	}

	private void initTree(Container con) {
		input=new FTreeAssistInput();
		input.setTitle("预算单位");
		input.setSource(ele_source);
		input.setSearchCondition(conditionSql);
		input.setPreferredSize(new Dimension(200,200));
		con.add(input,BorderLayout.CENTER);
	}


	private void setLoaction() {
		this.setSize(new Dimension(220,220));
		// setModal comes before setVisible, so setVisible blocks the caller until the dialog is
		// disposed on close.
		this.setModal(true);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setVisible(true);
	}
}
