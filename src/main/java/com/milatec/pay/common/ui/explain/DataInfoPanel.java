/*
 * Empty panel using BorderLayout, ready for callers to add components by region.
 */
package com.milatec.pay.common.ui.explain;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class DataInfoPanel extends JPanel {

	private static final long serialVersionUID = 1777198179334762246L;

	public DataInfoPanel() {
		super();
		this.setLayout(new BorderLayout());
	}
}
