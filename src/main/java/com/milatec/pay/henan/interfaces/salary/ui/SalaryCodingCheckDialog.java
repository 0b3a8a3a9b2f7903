/*
 * Wraps a SalaryInterfaceCodeCheck view in a fixed-size modal dialog titled with the code check
 * result and centred on screen.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pf.control.FDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/***
 * 编码对照结果对话框
 *
 */
public class SalaryCodingCheckDialog extends FDialog {
	private SalaryInterfaceCodeCheck check;
	
	public SalaryCodingCheckDialog(JFrame frame){
		super(frame,true);
	}
	
	/**
	 * setCheck must be called first, since init places whatever getCheck returns at the centre
	 * before showing the dialog.
	 */
	public void init(){
		setTitle("编码对照结果");
		Container con = this.getContentPane();
		con.setLayout(new BorderLayout());
		con.add(getCheck(),BorderLayout.CENTER);
		Dimension d = new Dimension(800,600);
		this.setSize(d);
		this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - d.width) / 2,
				(Toolkit.getDefaultToolkit().getScreenSize().height - d.height) / 2);
		this.setVisible(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	public void setCheck(SalaryInterfaceCodeCheck check){
		this.check = check;
	}

	public SalaryInterfaceCodeCheck getCheck(){
		return check;
	}
}
