/*
 * Shows the modal code check window: the button panel on top, a titled text area for results in
 * the middle and a list table below. refreshDialog starts a LoadCodeCheckSalaryData loader with
 * this dialog, and the loader can reach the text area and the table through the getters. The
 * dialog also keeps the caller's button array so the control panel can enable those buttons once
 * checking passes. It also holds an is_next flag that callers set and read.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.thread.LoadCodeCheckSalaryData;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * 编码对照弹出显示界面
 *
 */
public class SalaryCodeCheckDialog extends FDialog {

	private DisplayPanel panel;                            // 页面管理器

	private ISalaryInterfaceBusiness business;

	private JTextArea area = new JTextArea(100,100);       // 显示界面

	private SalaryCodeCheckControlPanel controlPanel;      // 控制面板

	private FListPanel listPanel;

	private boolean is_next;

	private FButton[] buttons;                               // buttons

	
	public SalaryCodeCheckDialog(){
		
	}
	/**
	 * Fields are set before init because the control panel and the list table need business and
	 * panel; setLocation then sizes, shows and centres the dialog.
	 */
	public SalaryCodeCheckDialog(JFrame frame,DisplayPanel panel,FButton[] buttons,ISalaryInterfaceBusiness business){
		super(frame);
		this.panel = panel;
		this.business = business;
		this.buttons = buttons;
		init();
		setLocation();
	}

	/**
	 * 刷新界面操作
	 */
	public void refreshDialog(){
		LoadCodeCheckSalaryData data = new LoadCodeCheckSalaryData(this,business);
		data.start();
	}

	private void init(){
		controlPanel = new SalaryCodeCheckControlPanel(this,business);
		area.setBorder(BorderFactory.createTitledBorder("编码对照结果:"));
		listPanel = new FListPanel();
		// The list table is built from a UI ID looked up through panel; a failure is logged and
		// rethrown as ViewException, so construction stops.
		try{
			listPanel.create(panel.getCurrentUiID("002",2));
		}catch (Exception e){
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(),e);
		}
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(controlPanel,BorderLayout.NORTH);
		this.getContentPane().add(area,BorderLayout.CENTER);
		this.getContentPane().add(listPanel,BorderLayout.SOUTH);
	}

	private void setLocation(){
		setTitle("编码检查界面");
		Dimension dim = new Dimension(850, 600);
		this.setSize(dim);
		this.setVisible(true);
		this.setResizable(true);
		this.setModal(true);
		this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - dim.width) / 2,
				(Toolkit.getDefaultToolkit().getScreenSize().height - dim.height) / 2);
	}

	public JTextArea getArea(){
		return area;
	}

	/**
	 * Only index 0 is filled, with the list table; index 1 stays null.
	 */
	public FTable[] getOperationTable(){
		FTable[] table = new FTable[2];
		table[0] = listPanel;
		return table;
	}

	/**
	 * Returns the caller's array itself, so enabling a button through it changes the caller's
	 * button.
	 */
	public FButton[] getButtons(){
		return buttons;
	}

	/**
	 * 用以存放第一个步骤点击下一步按钮的标签
	 */
	public boolean getIs_next(){
		return is_next;
	}

	public void setIs_next(boolean is_next){
		this.is_next = is_next;
	}
}
