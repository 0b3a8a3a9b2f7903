/*
 * A modal dialog that shows the given text in an editable area with a confirm button. Because the
 * constructor itself calls setVisible(true) on a modal JDialog, it returns only after the dialog
 * closes. The caller then reads isUpdate and getText. isUpdate turns true only through the confirm
 * button; closing the window any other way leaves it false.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.util.PlatformTools;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PAModifySummaryDialog extends JDialog
{
	private static final long serialVersionUID = -221794635364701417L;
	private JTextArea area = new JTextArea();
	private JPanel panel = new JPanel();
	private JButton button = new JButton();
	/**
	 * Stays false unless confirm is pressed, letting the caller tell a confirmed edit from a
	 * dismissed one.
	 */
	private boolean isUpdate = false;
	
	public PAModifySummaryDialog(JFrame f, String text)
	{
		super(f, "修改用途", true);
		init(text);
	}
	
	private void init(String text) 
	{
		Container con = getContentPane();
		con.setLayout(new BorderLayout());	
		button.setSize(100, 60);
		button.setText("确定");
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				isUpdate = true;
				dispose();
			}});
		FlowLayout flow = new FlowLayout();
		flow.setAlignment(FlowLayout.CENTER);
		area.setSize(200, 100);
		area.setText(text);
		panel.setLayout(flow);
		panel.add(button);
		con.add(BorderLayout.CENTER, area);
		con.add(BorderLayout.SOUTH, panel);
		setSize(222, 187);
		PlatformTools.setCenterLocation(this);
		setVisible(true);
	}
		
	public String getText()
	{
		return area.getText();
	}
	
	public void setText(String text) {
		area.setText(text);
	}


	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
}
