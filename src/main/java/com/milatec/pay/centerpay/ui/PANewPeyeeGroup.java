/*
 * A dialog that asks for a payee group name and, on add, asks the util business to create that
 * group for the account type passed in at construction. Both buttons share the one
 * actionPerformed, which branches on the event source. Input errors are shown without closing the
 * dialog, while success or cancel disposes it.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayUtilBusiness;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SpringLayout;

public class PANewPeyeeGroup extends FDialog implements ActionListener {

	private IPayUtilBusiness business;
	private FTextField textField;
	private FButton btnAdd;
	private FButton btnCan;
	private SpringLayout springLayout;
	private JLabel lblNote;
	/**
	 * Taken from the num constructor argument and passed unchanged to addPayPayeeGroup.
	 */
	private int account_type;

	public PANewPeyeeGroup(JFrame parent, String title, boolean model, int num) {
		super(parent, title, model);
		account_type = num;
		Dimension dim = getToolkit().getScreenSize();
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight())
				/ 2);
		setModal(true);
		business = BusinessFactory.getPayUtilBusiness();
		springLayout = new SpringLayout();
		getContentPane().setLayout(springLayout);
		setBounds(100, 100, 397, 116);

		textField = new FTextField();
		textField.setTitle("分组名称:");
		getContentPane().add(textField);
		// The text field spans 10 to 370 pixels across and 15 to 40 pixels down from the content
		// pane's edges.
		springLayout.putConstraint(SpringLayout.SOUTH, textField, 40,
				SpringLayout.NORTH, getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, textField, 370,
				SpringLayout.WEST, getContentPane());
		springLayout.putConstraint(SpringLayout.NORTH, textField, 15,
				SpringLayout.NORTH, getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, textField, 10,
				SpringLayout.WEST, getContentPane());

		btnAdd = new FButton();
		btnAdd.setText("添加");
		btnAdd.addActionListener(this);
		getContentPane().add(btnAdd);
		// The add button spans 195 to 270 across and 50 to 75 down; cancel sits on the same row at
		// 285 to 365.
		springLayout.putConstraint(SpringLayout.SOUTH, btnAdd, 75,
				SpringLayout.NORTH, getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, btnAdd, 270,
				SpringLayout.WEST, getContentPane());
		springLayout.putConstraint(SpringLayout.NORTH, btnAdd, 50,
				SpringLayout.NORTH, getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, btnAdd, 195,
				SpringLayout.WEST, getContentPane());

		btnCan = new FButton();
		btnCan.addActionListener(this);
		btnCan.setText("取消");
		getContentPane().add(btnCan);
		springLayout.putConstraint(SpringLayout.SOUTH, btnCan, 75,
				SpringLayout.NORTH, getContentPane());
		springLayout.putConstraint(SpringLayout.NORTH, btnCan, 0,
				SpringLayout.NORTH, btnAdd);
		springLayout.putConstraint(SpringLayout.EAST, btnCan, 365,
				SpringLayout.WEST, getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, btnCan, 285,
				SpringLayout.WEST, getContentPane());

		// The red note label shares the add button's top and bottom and runs from the text field's
		// left edge to 180 pixels, giving inline feedback for an empty name.
		lblNote = new JLabel();
		lblNote.setForeground(new Color(255, 0, 0));
		getContentPane().add(lblNote);
		springLayout.putConstraint(SpringLayout.SOUTH, lblNote, 0,
				SpringLayout.SOUTH, btnAdd);
		springLayout.putConstraint(SpringLayout.EAST, lblNote, 180,
				SpringLayout.WEST, getContentPane());
		springLayout.putConstraint(SpringLayout.NORTH, lblNote, 0,
				SpringLayout.NORTH, btnAdd);
		springLayout.putConstraint(SpringLayout.WEST, lblNote, 0,
				SpringLayout.WEST, textField);

	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnAdd) {
			// An empty name writes a note in the label; a name of 20 or more characters opens a
			// message box. Only names of 1 to 19 characters reach the business call, so a
			// 20-character name is rejected.
			if (textField.getValue().equals("")) {
				lblNote.setText("提示：您输入的账户分组名为空。");
			} else {
				if (textField.getValue().toString().length() >= 20) {
					MessageBox msg = new MessageBox(
							"您输入的用户分组名过长,不能多于20个字", 1,
							1);
					msg.show();
				} else {
					// The dialog is disposed right after the call, whether or not a group was
					// actually added.
					business.addPayPayeeGroup(textField.getValue().toString(),
							account_type);
					this.dispose();
				}
			}
		}
		if (e.getSource() == btnCan) {
			this.dispose();
		}
	}
}
