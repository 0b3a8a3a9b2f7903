/*
 * Presents a tree query panel in a small borderless modal dialog with confirm and cancel buttons
 * beneath it. Both constructors store the voucher and parameters and then run initDialog. It
 * builds the tree panel from them, adds the button row, wires the listeners and finally shows the
 * dialog through setLocation. Because the dialog is modal and shown from inside the constructor,
 * the constructor does not return until the dialog is hidden.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ShowEleTreeDialog extends FDialog {

	private static final long serialVersionUID = -3891134617611532841L;

	private TreeQueryPanelForSheet treePanel;
	
	private JPanel       buttonPanel;
	private FButton      saveBtn;
	private FButton      cancelBtn;
	private PayVoucherDTO voucherDTO;
	private Object[] 	 params;

	/**
	 * Optional screen position, left null by the three-argument constructor; in that case
	 * setLocation(point) is skipped.
	 */
	private Point point;
	
	public ShowEleTreeDialog(JFrame frame,PayVoucherDTO voucherDTO,Object[] params) {
		this.voucherDTO = voucherDTO;
		this.params = params;
		initDialog();
	}	
	
	public ShowEleTreeDialog(JFrame frame,PayVoucherDTO voucherDTO,Object[] params,Point point) {
		this.voucherDTO = voucherDTO;
		this.params = params;
		this.point = point;
		initDialog();
	}	
	
	private void initDialog() {
		getContentPane().setLayout(new BorderLayout());
		// The tree panel receives the stored voucher and params, so both must be assigned before
		// initDialog runs, as each constructor does.
		treePanel = new TreeQueryPanelForSheet(null,this,voucherDTO,params);
		getContentPane().add(treePanel,BorderLayout.CENTER);
		initButtonPanel();
		getContentPane().add(buttonPanel,BorderLayout.SOUTH);
		addListener();
		setLocation();
	}

	private void initButtonPanel(){
		buttonPanel = new JPanel();
		saveBtn = new FButton(null,"确定");
		cancelBtn = new FButton(null,"取消");
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.add(saveBtn);
		buttonPanel.add(cancelBtn);
	}
	
	private void addListener() {
		saveBtn.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent en) {
				// Confirm hands off to the tree panel and does not dispose the dialog here; only
				// cancel does.
				treePanel.setFVoucherDTO(true);
			}
		});
		cancelBtn.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent en) {
				dispose();
			}
		});
	}
	
	private void setLocation(){
		Dimension dialogSize = new Dimension(150,300);
		this.setSize(dialogSize);
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		if (point != null) {
			this.setLocation(point);
		}
		this.setModal(true);
		// setUndecorated must come before the first setVisible, since it cannot change once the
		// dialog is displayable.
		this.setUndecorated(true);
		this.setVisible(true);
		treePanel.getNavigateTree().grabFocus();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

}
