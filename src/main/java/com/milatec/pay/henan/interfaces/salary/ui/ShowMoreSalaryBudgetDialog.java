/*
 * Modal dialog that lists the budget rows tied to the salary row currently selected in a
 * SalaryBudgetCheckDialog, and lets the user pick one to replace it. init captures that row,
 * creates the list from the host panel's UI id and lays out the list and buttons. It then starts
 * LoadMoreSalaryBudgetData, wires the buttons and finally shows the dialog. Because a modal dialog
 * blocks inside setVisible(true), the constructor does not return until the dialog closes.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.thread.LoadMoreSalaryBudgetData;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 
 * 对话框，查看工资对应多条指标数据列表
 * 
 */
public class ShowMoreSalaryBudgetDialog extends FDialog {

	private DisplayPanel panel;

	private SalaryBudgetCheckDialog dialog;

	private FListPanel table;

	private XMLData data;

	private FButton saveBtn = new FButton(null, "确定");

	private FButton exitBtn = new FButton(null, "退出");

	private ISalaryInterfaceBusiness business;

	private JPanel btnPanel;

	/**
	 * Sets up nothing: no data, table, layout or listeners.
	 */
	public ShowMoreSalaryBudgetDialog() {
		super();
	}

	public ShowMoreSalaryBudgetDialog(JFrame frame, DisplayPanel panel, SalaryBudgetCheckDialog dialog,
			ISalaryInterfaceBusiness business) {
		super(frame);
		this.panel = panel;
		this.dialog = dialog;
		this.business = business;
		this.init();
	}

	private void init() {
		// The row is read once when the dialog opens; a later change of selection in the check
		// dialog does not affect this one.
		this.data = this.dialog.getOperationTable()[0].getCurrentRow();
		this.table = new FListPanel();
		try {
			// Uses the host panel's UI id, so the list's columns follow that panel's definition.
			this.table.create(this.panel.getCurrentUiID("002", 1));
		}
		catch (Exception ex) {
			LogClient.error(ex.getMessage());
			throw new ViewException(ex.getMessage(), ex);
		}

		this.btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		this.btnPanel.add(this.saveBtn);
		this.btnPanel.add(this.exitBtn);

		Container con = this.getContentPane();
		con.setLayout(new BorderLayout());
		con.add(this.table, BorderLayout.CENTER);
		con.add(this.btnPanel, BorderLayout.SOUTH);
		// The load and the listeners must be in place before setLocation, because its modal
		// setVisible(true) blocks until the dialog closes.
		this.refreshDialog();
		this.addListener();
		this.setLocation();
	}

	private void refreshDialog() {
		new LoadMoreSalaryBudgetData(this, this.business, this.data).start();
	}

	private void setLocation() {
		this.setTitle("工资对应多条指标数据列表:");
		this.setSize(new Dimension(800, 200));
		this.setResizable(true);
		// Modal is set before the dialog is made visible, so showing it blocks input to other
		// windows.
		this.setModal(true);
		this.setVisible(true);
	}

	public FTable[] getFTable() {
		FTable[] tables = new FTable[2];
		tables[0] = this.table;
		return tables;
	}

	private void addListener() {
		this.saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				XMLData data = table.getCurrentRow();
				// With no row selected, a fail dialog appears and this dialog stays open.
				if (data == null) {
					PlatformTools.showFailDialog("请选择要替换的数据！");
					return;
				}
				ShowMoreSalaryBudgetDialog.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// When replacement fails, no message appears here and the dialog stays open; the
				// cursor is reset in both cases.
				boolean success = business.doReplaceSalaryBudget(data);
				if (success) {
					PlatformTools.showSuccessDialog("替换成功！");
					ShowMoreSalaryBudgetDialog.this.dispose();
				}
				ShowMoreSalaryBudgetDialog.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		this.exitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Closes without replacing anything.
				ShowMoreSalaryBudgetDialog.this.dispose();
			}
		});
	}

}
