/*
 * Builds a summary-condition dialog with absolutely positioned controls: one checkbox, selected at
 * start, and two buttons. The main method shows the dialog on its own and ends the JVM when the
 * window is closed.
 */
package com.milatec.pay.centerpay.ui;

import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

public class EleCoaSetup extends JDialog {
	public static void main(String args[]) {
		try {
			EleCoaSetup dialog = new EleCoaSetup();
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public EleCoaSetup() {
		super();
		this.setTitle("汇总条件设置");
		// With no layout manager, each control is placed only by its own setBounds rectangle of x,
		// y, width and height.
		getContentPane().setLayout(null);
		// The window sits at (100, 100) and is 393 wide by 310 high, so the buttons at y=242 fall
		// inside it.
		setBounds(100, 100, 393, 310);
		
		{
			final JCheckBox checkBox = new JCheckBox();
			checkBox.setFont(new Font("宋体", Font.PLAIN, 12));
			checkBox.setSelected(true);
			checkBox.setText("代理银行");
			checkBox.setBounds(45, 20, 79, 30);
			getContentPane().add(checkBox);
		}
		{
			final JButton button = new JButton();
			button.setFont(new Font("宋体", Font.PLAIN, 12));
			button.setText("确定");
			button.setBounds(110, 242, 70, 25);
			getContentPane().add(button);
		}
		{
			final JButton button = new JButton();
			button.setFont(new Font("宋体", Font.PLAIN, 12));
			button.setText("取消");
			button.setBounds(200, 242, 70, 25);
			getContentPane().add(button);
		}
	}
}
