/*
 * Splits the operation panel vertically, with a single-list panel on top and an explanation panel
 * below; a resize weight of 0.5 shares extra height equally between them.
 */
package com.milatec.pay.common.ui;

import java.awt.BorderLayout;

import javax.swing.JSplitPane;

/**
 * 单表类操作面板
 */

public class SingleListWithExplainh extends OperationPanel {

	public SingleListOprPanel topPanel;

	public ExplainPanelh explainPanel;

	private JSplitPane splitPane;

	public SingleListWithExplainh() {
		init();
	}
	
	private void init() {
		this.setLayout(new BorderLayout());
		
		topPanel = new SingleListOprPanel();
		explainPanel = new ExplainPanelh();
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		// These new instances replace the ones built above; they are the ones added to the split
		// pane and kept in the public fields.
		topPanel = new SingleListOprPanel();
		splitPane.setLeftComponent(topPanel);
		explainPanel = new ExplainPanelh();
		splitPane.setRightComponent(explainPanel);

		splitPane.setResizeWeight(0.5);
		this.add(splitPane);
	}
}
