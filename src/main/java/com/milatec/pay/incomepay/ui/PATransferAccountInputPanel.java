/*
 * A plain JPanel subclass whose four constructors pass their arguments straight to the matching
 * JPanel constructor and add no behavior of their own.
 */
package com.milatec.pay.incomepay.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class PATransferAccountInputPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	 
	public PATransferAccountInputPanel() {
		super();
	}
	 
	public PATransferAccountInputPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	 
	public PATransferAccountInputPanel(LayoutManager layout) {
		super(layout);
	}
	 
	public PATransferAccountInputPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

}
