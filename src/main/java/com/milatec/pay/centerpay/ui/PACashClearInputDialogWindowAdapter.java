/*
 * Keeps a reference to its PACashClearInputDialog but overrides no window callback, so every
 * window event does nothing.
 */
package com.milatec.pay.centerpay.ui;

import java.awt.event.WindowAdapter;

class PACashClearInputDialogWindowAdapter extends WindowAdapter {
	private final PACashClearInputDialog dialog;

	PACashClearInputDialogWindowAdapter(PACashClearInputDialog dialog) {
		this.dialog = dialog;
	}
}
