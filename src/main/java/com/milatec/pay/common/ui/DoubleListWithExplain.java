package com.milatec.pay.common.ui;

import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.gl.viewer.FListPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * 双表带说明操作面板: an upper and a lower list (each a SingleListOprPanel with its own query
 * row and page roller) one above the other, with an explanation area on the right. The lower
 * list and the explanation area can be hidden.
 */
public class DoubleListWithExplain extends OperationPanel {

	private static final long serialVersionUID = 1L;

	private SingleListOprPanel singleListHigh;

	private SingleListOprPanel singleListLow;

	private JSplitPane listSplitPane;

	private JSplitPane explainSplitPane;

	private JPanel explainArea;

	private int explainWidth = 200;

	public DoubleListWithExplain() {
		init();
	}

	private void init() {
		this.setLayout(new BorderLayout());
		singleListHigh = new SingleListOprPanel();
		singleListLow = new SingleListOprPanel();
		listSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		listSplitPane.setTopComponent(singleListHigh);
		listSplitPane.setBottomComponent(singleListLow);
		listSplitPane.setResizeWeight(0.5);
		listSplitPane.setOneTouchExpandable(true);

		explainArea = new JPanel(new BorderLayout());
		explainArea.add(new ExplainPanelv(), BorderLayout.CENTER);
		explainArea.setPreferredSize(new Dimension(explainWidth, 0));

		explainSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		explainSplitPane.setLeftComponent(listSplitPane);
		explainSplitPane.setRightComponent(explainArea);
		// extra width goes to the lists
		explainSplitPane.setResizeWeight(1.0);
		explainSplitPane.setOneTouchExpandable(true);
		this.add(explainSplitPane, BorderLayout.CENTER);
	}

	public void setHighTitle(String title) {
		singleListHigh.setTitle(title);
	}

	public void setLowTitle(String title) {
		singleListLow.setTitle(title);
	}

	public FListPanel getHighTable() {
		return singleListHigh.getTable();
	}

	public FListPanel getLowTable() {
		return singleListLow.getTable();
	}

	public FPageRoller getPageRollerHigh() {
		return singleListHigh.getPageRoller();
	}

	public FPageRoller getPageRollerLow() {
		return singleListLow.getPageRoller();
	}

	public SingleListOprPanel getSingleListHigh() {
		return singleListHigh;
	}

	public SingleListOprPanel getSingleListLow() {
		return singleListLow;
	}

	public void addQueryComponentToHigh(Component component) {
		singleListHigh.addQueryComponent(component);
	}

	public void addQueryComponentToLow(Component component) {
		singleListLow.addQueryComponent(component);
	}

	/**
	 * Adds a button (budget or plan query) to the query row of the lower list.
	 */
	public void addBudgetQueryButtonToLow(Component button) {
		singleListLow.addQueryComponent(button);
	}

	public void setHighPageRollerVisible(boolean visible) {
		singleListHigh.hidePageRoller(!visible);
	}

	public void setLowPageRollerVisible(boolean visible) {
		singleListLow.hidePageRoller(!visible);
	}

	/**
	 * Shows the lower list when it is hidden and hides it when it is shown.
	 */
	public void hideLowList() {
		boolean show = !singleListLow.isVisible();
		singleListLow.setVisible(show);
		listSplitPane.setDividerSize(show ? 5 : 0);
		if (show) {
			listSplitPane.setDividerLocation(0.5);
		}
		this.revalidate();
	}

	/**
	 * Hides (true) or shows (false) the explanation area on the right.
	 */
	public void hideExplainArea(boolean hide) {
		explainArea.setVisible(!hide);
		explainSplitPane.setDividerSize(hide ? 0 : 5);
		if (!hide) {
			explainSplitPane.resetToPreferredSizes();
		}
		this.revalidate();
	}

	/**
	 * Puts the given panel into the explanation area in place of the default one.
	 */
	public void addExplainPanel(Component explainPanel) {
		explainArea.removeAll();
		explainArea.add(explainPanel, BorderLayout.CENTER);
		explainArea.revalidate();
		explainArea.repaint();
	}

	public void setExplainPanelWidth(int width) {
		explainWidth = width;
		explainArea.setPreferredSize(new Dimension(width, 0));
		explainSplitPane.resetToPreferredSizes();
	}
}
