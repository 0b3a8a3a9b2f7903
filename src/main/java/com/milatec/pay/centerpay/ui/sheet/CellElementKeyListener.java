/*
 * Stores a worksheet, a cell list and an FVoucherDTO given at construction, and implements
 * KeyListener with empty bodies for pressed, released and typed events, so a key event passed to
 * it changes nothing.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.milatec.pf.rule.FVoucherDTO;
import com.fr.cell.JWorkSheet;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

public class CellElementKeyListener implements KeyListener {
	private JWorkSheet jwSheet;

	private List cellList;

	private FVoucherDTO voucherDTO;

	public CellElementKeyListener(JWorkSheet jwSheet, List cellList,
			FVoucherDTO voucherDTO) {
		this.jwSheet = jwSheet;
		this.cellList = cellList;
		this.voucherDTO = voucherDTO;
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
