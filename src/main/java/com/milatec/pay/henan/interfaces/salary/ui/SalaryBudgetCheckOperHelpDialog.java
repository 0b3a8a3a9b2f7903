/*
 * Shows a small modal, read-only text window with fixed operating instructions for the budget
 * check screen, placed beside the budget check dialog given to the full constructor.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pf.control.FDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * 预算的操作说明
 *
 */
public class SalaryBudgetCheckOperHelpDialog extends FDialog {
	private JTextArea area;
	private SalaryBudgetCheckDialog dialog;
	
	public SalaryBudgetCheckOperHelpDialog(){
		
	}
	
	public SalaryBudgetCheckOperHelpDialog(JFrame parent){
		super(parent);
	}
	
	/**
	 * Only this constructor builds and positions the window; setLocation reads the given dialog's
	 * size, so dialog must not be null here.
	 */
	public SalaryBudgetCheckOperHelpDialog(JFrame parent,SalaryBudgetCheckDialog dialog){
		super(parent);
		this.dialog = dialog;
		init();
		setLocation();
	}
	
	private void init(){
		Container con = getContentPane();
		con.setLayout(new BorderLayout());
		area = new JTextArea(10,50);
		area.setLineWrap(true);
		area.setBackground(Color.GRAY);
		area.setText(getContent());
		area.setEditable(false);
		con.add(area,BorderLayout.CENTER);
	}
	
	private String getContent(){
		return "1数据保存:将工资数据生成计划和对应的支付以及凭证,在生成前需要选择收款账户,将按收款账户批次生成.\n" +
				"\n2指标检查:清除缓存加速查询指标,重新按要素匹配指标,形成工资数据.";
	}
	
	private void setLocation(){
		setTitle("操作说明:");
		Dimension dim = new Dimension(220, 400);
		this.setSize(dim);
		this.setVisible(true);
		this.setResizable(true);
		this.setModal(true);
		// Aligns this window's right edge and top with those of a centred budget dialog; with a
		// 1920x1080 screen and an 850x600 dialog, x = 535 + 850 - 220 = 1165 and y = 240.
		this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - dialog.getWidth()) / 2 + dialog.getWidth() - this.getWidth(),
				(Toolkit.getDefaultToolkit().getScreenSize().height - dialog.getHeight()) / 2);
	}
}
