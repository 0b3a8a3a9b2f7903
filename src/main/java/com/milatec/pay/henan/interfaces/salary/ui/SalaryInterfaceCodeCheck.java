/*
 * Shows salary interface code-mapping results: a titled text-area panel sits above a list panel
 * inside a FramePanel with its toolbar removed. init lays out whatever getSheet builds, and
 * getSheet builds a new FramePanel on each call. The list panel and the text area are not created
 * here. They come from setListPanel and setJTextArea, which have to be called before init so that
 * getSheet places them. The paging hooks do nothing: the count is 0, the page roller is null and
 * refresh is empty.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.framework.systemmanager.FToolBarPanel;
import com.milatec.pf.gl.viewer.FListPanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * @description 工资接口数据编码对照 
 */
public class SalaryInterfaceCodeCheck extends DisplayPanel {

	/**
	 * mainPanel主要存放数据的主面板
	 */
	private FramePanel mainPanel;

	/**
	 * 选择编码按钮
	 */
	private FButton button;

	private JPanel panel;

	private OperationPanel opanel;

	private FListPanel lowPanel;

	private FPanel highPanel;

	private JTextArea tArea;

	private FToolBarPanel barPa;

	/**
	 * Only lays out the sheet; it creates no data and starts no load.
	 */
	public void init() {
		this.setLayout(new BorderLayout());
		this.add(getSheet(), BorderLayout.CENTER);

	}

	@Override
	public FTable[] getOperationTable() {
		// The only operable table is the injected list panel, or null if setListPanel was never
		// called.
		FTable[] tables = new FTable[1];
		tables[0] = lowPanel;
		return tables;

	}

	public FramePanel getSheet() {

		mainPanel = new FramePanel();
		/** 删除FramePanel的工具面板 */
		mainPanel.removeToolBar();
		// 设定整体面板的布局
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(getPanel(), BorderLayout.NORTH);
		mainPanel.add(getListPanel(), BorderLayout.CENTER);

		return mainPanel;
	}

	public FListPanel getListPanel() {
		return lowPanel;
	}

	public void setListPanel(FListPanel listPanel) {
		this.lowPanel = listPanel;
	}

	/**
	 * Always 0 and no page roller, so this panel offers no paging of its own.
	 */
	public int loadRowsCount() {
		return 0;
	}

	public FPageRoller getPageRoller() {
		return null;
	}

	@Override
	public void refresh() {

	}

	public OperationPanel getPanel() {
		opanel = new OperationPanel();
		opanel.setLayout(new BorderLayout());
		opanel.add(getAreaPanel(), BorderLayout.CENTER);
		return opanel;
	}

	public FPanel getAreaPanel() {
		highPanel = new FPanel();
		highPanel.setBorder(BorderFactory.createTitledBorder("编码结果显示:"));
		// Adds the injected text area, so a call to setJTextArea before this is what supplies the
		// component.
		tArea = getJTextArea();
		highPanel.add(tArea);

		return highPanel;
	}

	public JTextArea getJTextArea() {

		return tArea;
	}

	public void setJTextArea(JTextArea area) {
		this.tArea = area;
	}

}
