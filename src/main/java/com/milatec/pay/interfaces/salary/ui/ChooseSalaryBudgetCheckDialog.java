/*
 * Shows a modal chooser that lists caller-supplied rows in an FListPanel whose layout comes from
 * the given uiid and returns the user's pick through getData. Confirm stores the current row and
 * closes, refusing to close if no row is current. Cancel stores null and closes. Because the
 * dialog is made modal in baseInit, a caller that shows it blocks until it closes and can then
 * call getData, which returns null both when the user cancels and when nothing was chosen.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ChooseSalaryBudgetCheckDialog extends FDialog {
	private static final long serialVersionUID = 1704428639989552927L;
	public FListPanel listPanel;
	private JPanel btnPanel;
	//   确定按钮
	private FButton yesBtn;
	//   取消按钮
	private FButton noBtn;
	
	private String uiid;
	/**
	 * Rows to display; null or empty leaves the list panel without data.
	 */
	private List xmlList;
	/**
	 * Result of the dialog: the chosen row, or null after cancel or before any choice.
	 */
	private XMLData data;
	
	/**
	 * Builds no components and never calls init, so the other constructor is the one that produces
	 * a usable dialog.
	 */
	public ChooseSalaryBudgetCheckDialog() {
	}
	/**
	 * Passes false to the parent, but baseInit later calls setModal(true), so the dialog still
	 * blocks when shown.
	 */
	public ChooseSalaryBudgetCheckDialog(JFrame frame, String uiid, List xmlList){
		super(frame, false);
		this.uiid = uiid;
		this.xmlList = xmlList;
		init();
	}

	/**
	 * Order matters: the list panel must be created from uiid before initData fills it, and
	 * baseInit sets the size last.
	 */
	public void init() {
		listPanel = new FListPanel();
		try {
			listPanel.create(uiid);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			// A layout that cannot be built stops construction with a PlatformException after the
			// message is logged.
			throw new PlatformException(e);
		}
		createBtnPanel();
		initData(xmlList);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(listPanel, BorderLayout.CENTER);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
		
		baseInit();
	}
	
	public void initData(List xmlList) {
		if(xmlList != null && xmlList.size()>0)
			listPanel.setData(xmlList);
	}
	
	public void createBtnPanel() {
		yesBtn = new FButton("yesBtn", "确定");
		noBtn = new FButton("noBtn", "取消");
		btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout());
		yesBtn.setBorderVisible(true);
		noBtn.setBorderVisible(true);
		btnPanel.add(yesBtn);
		btnPanel.add(noBtn);
		yesBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				XMLData xmlData = listPanel.getCurrentRow();
				if(xmlData == null){
					PlatformTools.showFailDialog("请选择一条数据！");
					return;
				}
				setData(xmlData);
				dispose();
			}
		});
		noBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				setData(null);
				dispose();
			}
		});
	}

	public void baseInit() {
		this.setTitle("选择指标");
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setModal(true);
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		final Dimension dim = this.getToolkit().getScreenSize();
		this.setSize(650, 200);
		// Centres the dialog horizontally and places it at one third of the height; on a 1920x1080
		// screen the 650x200 dialog sits at (635, 293).
		this.setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 3);
	}
	
	public void setData(XMLData data) {
		this.data = data;
	}
	
	public XMLData getData() {
		return data;
	}
}
