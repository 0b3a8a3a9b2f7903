package com.milatec.pay.common.ui;

import com.milatec.pay.common.exception.ViewException;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 余额查询对话框: a modal dialog holding the query panel of the balance (plan or budget
 * bound) list. The query panel of an earlier query is shown again with its conditions; without
 * one a new panel is built from the given UI id. After the dialog closes, isQuery() tells
 * whether the user confirmed and getQueryPanel() gives the panel with the conditions.
 */
public class BlanceQueryPanel extends JDialog {

	private static final long serialVersionUID = 1L;

	private FQueryPanel queryPanel;

	private boolean query = false;

	public BlanceQueryPanel(Frame owner, FQueryPanel lastQueryPanel,
			String uiId, String title) {
		super(owner, title, true);
		if (lastQueryPanel != null) {
			queryPanel = lastQueryPanel;
		} else {
			queryPanel = new FQueryPanel();
			try {
				queryPanel.create(uiId);
			} catch (ControlException e) {
				LogClient.error(e.getMessage());
				throw new ViewException(e.getMessage(), e);
			}
		}
		init();
	}

	private void init() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(queryPanel, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton okButton = new JButton("查询");
		JButton cancelButton = new JButton("取消");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				query = true;
				dispose();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				query = false;
				dispose();
			}
		});
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		if (getWidth() < 600) {
			setSize(600, Math.max(getHeight(), 160));
		}
		setLocationRelativeTo(getOwner());
	}

	/**
	 * True when the dialog was closed by the query button.
	 */
	public boolean isQuery() {
		return query;
	}

	public FQueryPanel getQueryPanel() {
		return queryPanel;
	}
}
