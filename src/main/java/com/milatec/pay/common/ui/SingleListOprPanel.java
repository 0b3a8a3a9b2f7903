package com.milatec.pay.common.ui;

import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.gl.viewer.FListPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * 单列表操作面板: a titled list with a row of query components above it and a page roller
 * below it.
 */
public class SingleListOprPanel extends OperationPanel {

	private static final long serialVersionUID = 1L;

	private JPanel queryArea;

	private FListPanel table;

	private FPageRoller pageRoller;

	public SingleListOprPanel() {
		init();
	}

	private void init() {
		this.setLayout(new BorderLayout());
		queryArea = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 1));
		table = new FListPanel();
		pageRoller = new FPageRoller();
		this.add(queryArea, BorderLayout.NORTH);
		this.add(table, BorderLayout.CENTER);
		this.add(pageRoller, BorderLayout.SOUTH);
	}

	/**
	 * Adds a component (state box, date chooser, button) to the query row above the list.
	 */
	public void addQueryComponent(Component component) {
		queryArea.add(component);
		queryArea.revalidate();
		queryArea.repaint();
	}

	public void removeQueryComponent(Component component) {
		queryArea.remove(component);
		queryArea.revalidate();
		queryArea.repaint();
	}

	/**
	 * Hides (true) or shows (false) the page roller.
	 */
	public void hidePageRoller(boolean hide) {
		pageRoller.setVisible(!hide);
		this.revalidate();
	}

	public FListPanel getTable() {
		return table;
	}

	public FPageRoller getPageRoller() {
		return pageRoller;
	}
}
