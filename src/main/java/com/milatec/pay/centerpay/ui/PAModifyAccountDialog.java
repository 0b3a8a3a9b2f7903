/*
 * Shows a modal list of accounts in a two-column table and lets the user pick one row. The
 * constructor builds the table and the button bar, loads the passed rows and shows the dialog, so
 * it returns only after the dialog is disposed. Confirming with a row selected stores that row,
 * which the caller then reads through getData. Cancelling leaves the stored row null.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JPanel;

public class PAModifyAccountDialog extends FDialog {

	private FTable table;

	private FButton sure;

	private FButton cancel;

	private JPanel centerPanel;

	private JPanel bottomPanel;
	
	/**
	 * 选中的账户
	 */
	private XMLData data;

	public XMLData getData()
	{
		return data;
	}
	

	public void setData(XMLData data) {
		this.data = data;
	}

	/**
	 * The list supplies the table rows, which are shown through the column ids chr_code and
	 * chr_name.
	 */
	public PAModifyAccountDialog(List list) {

		super(Global.mainFrame, "零余额账户修改", false);

		// The super call passes false for modality, so modality is switched on here, before init
		// shows the dialog; a non-modal setVisible would return at once and getData would be read
		// before any choice.
		this.setModal(true);

		init(list);

	}

	public void init(List list) {
		this.initCenterPanel();
		this.initBottomPanel();
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add("Center", centerPanel);
		this.getContentPane().add("South", bottomPanel);
		// Rows can be loaded only after initCenterPanel has created the table.
		table.setData(list);

		this.setLocation(400, 200);
		this.setSize(400, 400);
		// Because the dialog is modal, this call blocks until closeWindow disposes it.
		this.setVisible(true);

		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeWindow();
			}
		});

	}

	public void initCenterPanel() {
		centerPanel = new JPanel();
		table = new FTable();
		table.setPreferredSize(new Dimension(600, 400));
		table.setShowRowNumber(true);
		FBaseTableColumn paraname = new FBaseTableColumn();
		paraname.setId("chr_code");
		paraname.setTitle("账户编码");
		paraname.setWidth(150);
		table.addColumn(paraname);

		FBaseTableColumn paratype = new FBaseTableColumn();
		paratype.setId("chr_name");
		paratype.setTitle("账户类型");
		paratype.setWidth(150);
		table.addColumn(paratype);
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(table);
	}

	private void initBottomPanel() {
		bottomPanel = new JPanel();
		// The buttons must exist before the constraints below are set for them, and bottomPanel
		// must already exist because initButton adds them to it.
		this.initButton();
		GridBagLayout gridbag = new GridBagLayout();
		bottomPanel.setLayout(gridbag);
		/** 布局常量 */
		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0;
		double weighty = 0;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.BOTH;
		java.awt.Insets insets = new java.awt.Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;

		/** 构造GridBagLayout约束 */
		int gridx = 1;
		int gridy = 0;
		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, insets,
				ipadx, ipady);
		gridbag.setConstraints(sure, con);

		gridx = 2;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, insets, ipadx, ipady);
		gridbag.setConstraints(cancel, con);

	}

	private void initButton() {
		sure = new FButton();
		sure.setTitle("确定");
		sure.setPreferredSize(new Dimension(80, 25));
		cancel = new FButton();
		cancel.setTitle("取消");
		cancel.setPreferredSize(new Dimension(80, 25));
		bottomPanel.add(sure);
		bottomPanel.add(cancel);
		this.addListeners();
	}

	private void addListeners() {
		sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//如果没有选中记录，提示并返回
				XMLData data = table.getCurrentRow();
				setData(data);
				if(null == data)
				{
					PlatformTools.showWarningDialog("请选中一条数据！");
					return;
				}
				closeWindow();
			}

		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});
	}

	/**
	 * Disposing ends the modal block in init and releases the window.
	 */
	final void closeWindow() {
		this.dispose();
	}

}
