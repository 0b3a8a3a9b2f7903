/*
 * Dialog for adding, modifying or querying payee accounts, chosen by type: 1 add, 2 modify, 3
 * query. The constructor lays out three fields at fixed positions and fills them from the first
 * selected row of the group dialog's table. The enter button then calls the business layer for the
 * chosen mode. Account type 63 follows one call path, and every other type passes the owner code
 * and, for queries, the fixed value 62. Add and modify close the dialog whatever the call returns,
 * and a query replaces the group dialog's table data before closing.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ibs.IPayUtilBusiness;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * 收款人账户
 * 录入、修改或查询收款人账户信息的对话框
 */
public class PAPayeeDialog extends JDialog {

	private FTextField txtName;

	private FTextField txtBank;

	private FTextField txtAccount;

	private JButton btnEnter;

	private JButton btnCancel;

	private int opentype;

	private IPayUtilBusiness business;

	private XMLData xml = null;

	private FListPanel table = null;

	private JLabel lblNote;

	private IPayNormalBusiness payNormalBusiness;
	
	private int account_type;
	
	private String code;

	public PAPayeeDialog(JFrame parent,
			PAPayeeGroupDialog paPayeeGroupDialog, boolean model, int type,
			String title, int num,String owner_code) {
		super(parent, title, model);
		getContentPane().setLayout(null);

		this.account_type = num;

		Dimension dim = getToolkit().getScreenSize();
		// setBounds further down sets the location again to (100, 100) with size 459x159.
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
		
		this.code = owner_code;
		opentype = type;
		setResizable(false);

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		setBounds(100, 100, 459, 159);

		// This table is shared with the group dialog: the fields are filled from its selection,
		// and query results are written back into it.
		table = paPayeeGroupDialog.getTable();

		txtBank = new FTextField();
		txtBank.setBounds(19, 66, 410, 20);
		txtBank.setTitle("开户银行:");
		getContentPane().add(txtBank);
		
		txtAccount = new FTextField();
		txtAccount.setBounds(19, 40, 410, 20);
		txtAccount.setTitle("收款人账户:");
		// 账户只允许输入字母、数字和'-'
		txtAccount.getEditor().addKeyListener(new KeyAdapter() {
			// Keys typed with Control are consumed, and so is anything other than a letter, digit,
			// backspace, delete or hyphen, so "6222-01" is accepted while spaces and dots are
			// dropped.
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (e.isControlDown()) {
					e.consume();
				}

				if (!Character.isUpperCase(c) && !Character.isLowerCase(c)
						&& !Character.isDigit(c) && c != KeyEvent.VK_BACK_SPACE
						&& c != KeyEvent.VK_DELETE && c != '-') {
					e.consume();
				}
			}
		});
		getContentPane().add(txtAccount);
		
		txtName = new FTextField();
		txtName.setBounds(19, 14, 410, 20);
		txtName.setTitle("收款人名称:");
		getContentPane().add(txtName);
		btnEnter = new JButton();
		btnEnter.setBounds(275, 95, 65, 25);

		// Any other opentype leaves the button without a label, and clicking it does nothing.
		if (opentype == 1) {
			this.btnEnter.setText("增加");
		}
		if (opentype == 2) {
			this.btnEnter.setText("修改");
		}
		if (opentype == 3) {
			this.btnEnter.setText("查询");
		}
		btnEnter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				business = BusinessFactory.getPayUtilBusiness();
				if (opentype == 1) {
					// All three fields are required, and focus moves to the first empty one in the
					// order name, account, bank.
					if (txtName.getValue().toString().equals("")
							|| txtAccount.getValue().toString().equals("")
							|| txtBank.getValue().toString().equals("")) {
						// lblNote is created at the end of the constructor, before any click can
						// reach here.
						lblNote.setText("提示：您填写的信息不完整。");
						if (txtName.getValue().toString().equals("")) {
							txtName.setFocus();
							return;
						} else if (txtAccount.getValue().toString().equals("")) {
							txtAccount.setFocus();
							return;
						} else if (txtBank.getValue().toString().equals("")) {
							txtBank.setFocus();
							return;
						}
					} else {
						// For type 63 the fourth argument is the type itself as text ("63");
						// otherwise it is the owner code.
						if(account_type == 63) {
							if (business.addPayeeAccount(txtName
									.getValue().toString(), txtAccount.getValue()
									.toString(), txtBank.getValue().toString(),account_type+"")) {
								// The dialog closes whether the add returns true or false, and no
								// message is shown.
								dispose();
							} else {
								dispose();
							}
						}else{
							if (business.addPayeeAccount(txtName
									.getValue().toString(), txtAccount.getValue()
									.toString(), txtBank.getValue().toString(),code)){
									dispose();
									}else {
										dispose();
									}
						}
					}

				}

				if (opentype == 2) {
					if (txtName.getValue().toString().equals("")
							|| txtAccount.getValue().toString().equals("")
							|| txtBank.getValue().toString().equals("")) {
						lblNote.setText("提示：您填写的信息不完整。");
						if (txtName.getValue().toString().equals("")) {
							txtName.setFocus();
							return;
						} else if (txtAccount.getValue().toString().equals("")) {
							txtAccount.setFocus();
							return;
						} else if (txtBank.getValue().toString().equals("")) {
							txtBank.setFocus();
							return;
						}
					} else {
						// xml is the first selected row captured when the dialog opened, and its
						// chr_id identifies the record to change.
						if (business.modifyPayeeAccount(txtName.getValue()
								.toString(), txtAccount.getValue().toString(),
								txtBank.getValue().toString(), xml.get("chr_id")
										.toString())) {
							dispose();
						} else {
							dispose();
						}
					}
				}

				if (opentype == 3) {
					List data = null;
					
					// A group selected in the group dialog narrows the query by its id; with none
					// selected, "" is passed instead.
					XMLData groupXML = (XMLData) paPayeeGroupDialog
							.getGrouplist().getSelectedValue();

					if (groupXML == null) {
						if(account_type == 63) {
							data = business.getPayeeMessage(txtName
								.getValue().toString(), txtAccount.getValue()
								.toString(), txtBank.getValue().toString(), "",account_type);
						}else{
							// Types other than 63 query with the fixed type 62 plus the owner
							// code.
							data = business.getPayeeMessageSHIBO(txtName
									.getValue().toString(), txtAccount.getValue()
									.toString(), txtBank.getValue().toString(), "",62,code);
						}
					} else {
						if(account_type == 63) {
							data = business.getPayeeMessage(txtName
								.getValue().toString(), txtAccount.getValue()
								.toString(), txtBank.getValue().toString(),
								groupXML.get("id").toString(),account_type);
						}else{
							data = business.getPayeeMessageSHIBO(txtName
									.getValue().toString(), txtAccount.getValue()
									.toString(), txtBank.getValue().toString(),
									groupXML.get("id").toString(),62,code);
						}
						
					}

					table.setData(data);
					PAPayeeDialog.this.dispose();
				}
			}
		});
		getContentPane().add(btnEnter);

		btnCancel = new JButton();
		btnCancel.setBounds(350, 95, 65, 25);
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PAPayeeDialog.this.dispose();
			}
		});
		btnCancel.setText("取消");
		getContentPane().add(btnCancel);
		// Only the first selected row is used; with no selection the fields are cleared and xml
		// stays null.
		List list = table.getSelectedData();

		if (list.size() > 0) {
			xml = (XMLData) list.get(0);
			txtName.setValue(xml.get("payee_name"));
			txtAccount.setValue(xml.get("account_no"));
			txtBank.setValue(xml.get("bank"));
		} else {
			txtName.setValue("");
			txtAccount.setValue("");
			txtBank.setValue("");
		}

		lblNote = new JLabel();
		lblNote.setBounds(20, 95, 250, 25);
		lblNote.setForeground(new Color(255, 0, 0));
		getContentPane().add(lblNote);
		txtName.setFocus();
	}
}
