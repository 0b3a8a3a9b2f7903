/*
 * Closes the selection dialog without saving anything when its cancel button fires, leaving the
 * panel's default maps and table untouched.
 */
package com.milatec.pay.common.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OperationDefaultConfigurePanelCancelListener
	implements ActionListener
{
	private final OperationDefaultConfigurePanel.SelectDialog dialog;

	OperationDefaultConfigurePanelCancelListener(OperationDefaultConfigurePanel.SelectDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent arg0) {
		dialog.dispose();
	}
}
