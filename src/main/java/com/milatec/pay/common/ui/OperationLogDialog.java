/*
 * Shows the workflow log of one voucher in a modal, centred table dialog. Each constructor sets
 * isForPay, and init reads it to pick the log type passed to getWFLog: PAY_EN_VOUCHER for a pay
 * voucher and PLAN_VOUCHER for a plan voucher. init then builds the table, the title label and the
 * close button. setDialogFeature sizes, places and shows the dialog.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.domain.PlanVoucherDTO;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OperationLogDialog extends FDialog
{
	private IPayNormalBusiness payNormalBusiness;
	private boolean isForPay = true;

	public OperationLogDialog(JFrame jFrame, PayVoucherDTO dto)
	{
		super(jFrame);
		this.isForPay = true;
		init(dto.getId());
		setDialogFeature();
	}

	public OperationLogDialog(JFrame jFrame, PlanVoucherDTO dto) {
		super(jFrame);
		// Must be set before init, which reads it to pick the log type.
		this.isForPay = false;
		init(dto.getId());
		setDialogFeature();
	}

	private void init(String id)
	{
		// The finally block restores the default cursor even if
		// table setup fails.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List list = null;
		if (this.isForPay)
		{
			this.payNormalBusiness = BusinessFactory.getPayNormalBusiness();
			list = this.payNormalBusiness.getWFLog("PAY_EN_VOUCHER", id);
		}
		else {
			this.payNormalBusiness = BusinessFactory.getPayNormalBusiness();
			list = this.payNormalBusiness.getWFLog("PLAN_VOUCHER", id);
		}
		JPanel btnPanel = new JPanel();
		JPanel basePanel = new JPanel();
		FListPanel table = new FListPanel();
		FButton quitBtn = new FButton();
		quitBtn.setTitle("确定");
		quitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OperationLogDialog.this.dispose();
			}
		});
		try {
			// The table layout comes from the id passed to create, and setDataByDto then fills it
			// with the log entries.
			table.create("112010050");
			table.setDataByDto(list);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			// A failed table setup is logged and rethrown unchecked as ViewException, so the
			// constructor fails and the dialog is never shown.
			throw new ViewException(e);
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		basePanel.setLayout(new BorderLayout());
		btnPanel.add(quitBtn);

		JPanel panel = new JPanel();
		// The width of 0 is stretched by BorderLayout, so only the 30-pixel height of the header
		// strip counts.
		panel.setPreferredSize(new Dimension(0, 30));
		basePanel.add(panel, "North");

		JLabel label = new JLabel();
		label.setFont(new Font("", Font.PLAIN, 18));
		panel.add(label);
		label.setText("操 作 日 志");

		basePanel.add(table, "Center");
		basePanel.add(btnPanel, "South");
		getContentPane().add(basePanel, "Center");
		basePanel.updateUI();
	}

	private void setDialogFeature()
	{
		setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
		setSize(700, 500);
		setTitle("操作日志");
		Dimension dim = getToolkit().getScreenSize();
		// Centres the dialog; for example, 700x500 on a 1920x1080 screen lands at (610, 290).
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
		setVisible(true);
		setModal(true);
	}
}
