package com.milatec.pay.common.ui;

import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.gl.viewer.FListPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * 单表带说明操作面板: a single list (SingleListOprPanel) with an explanation area
 * (ExplainPanelv) on its right; the explanation area can be hidden.
 */
public class SingleListWithExplain extends OperationPanel {

	private static final long serialVersionUID = 1L;

	private SingleListOprPanel singleListOprPanel;

	private JPanel explainArea;

	private ExplainPanelv explainPanel;

	private JSplitPane splitPane;

	public SingleListWithExplain() {
		init();
	}

	private void init() {
		this.setLayout(new BorderLayout());
		singleListOprPanel = new SingleListOprPanel();
		explainPanel = new ExplainPanelv();
		explainArea = new JPanel(new BorderLayout());
		explainArea.add(explainPanel, BorderLayout.CENTER);
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(singleListOprPanel);
		splitPane.setRightComponent(explainArea);
		// extra width goes to the list
		splitPane.setResizeWeight(0.8);
		splitPane.setOneTouchExpandable(true);
		this.add(splitPane, BorderLayout.CENTER);
	}

	/**
	 * Hides (true) or shows (false) the explanation area beside the list.
	 */
	public void hideExplainArea(boolean hide) {
		explainArea.setVisible(!hide);
		splitPane.setDividerSize(hide ? 0 : 5);
		if (!hide) {
			splitPane.resetToPreferredSizes();
		}
		this.revalidate();
	}

	public void setTitle(String title) {
		singleListOprPanel.setTitle(title);
	}

	public void addQueryComponent(Component component) {
		singleListOprPanel.addQueryComponent(component);
	}

	public FListPanel getTable() {
		return singleListOprPanel.getTable();
	}

	public FPageRoller getPageRoller() {
		return singleListOprPanel.getPageRoller();
	}

	public SingleListOprPanel getSingleListOprPanel() {
		return singleListOprPanel;
	}
}
