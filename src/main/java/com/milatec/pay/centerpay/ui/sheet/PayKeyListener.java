/*
 * Forwards key presses on a worksheet to listeners registered per cell by column and row; only
 * keyPressed is forwarded, and the released and typed events do nothing.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.cell.CellSelection;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Map;

public class PayKeyListener implements KeyListener {

	private JWorkSheet jworkSheet;
	/**
	 * Keys are "column,row" strings, so column 3, row 5 gives "3,5"; registering the same cell
	 * again replaces the earlier listener.
	 */
	private Map keyMap=new HashMap();
	private CellSelection selection;

	public PayKeyListener(JWorkSheet jworkSheet){
		this.jworkSheet=jworkSheet;
	}

	public void addKeyListener(CellElement cell,KeyListener keyListener){
		int cloumn=cell.getColumn();
		int row=cell.getRow();
		keyMap.put(cloumn+","+row, keyListener);
	}

	/* （非 Javadoc）
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		// The selection is read on every press, so the target follows the current selection; a
		// cell with no listener ignores the key.
		selection=jworkSheet.getCellSelection();
		int cloumn=selection.getColumn();
		int row=selection.getRow();
		if(keyMap.get(cloumn+","+row)!=null){
			KeyListener key=(KeyListener) keyMap.get(cloumn+","+row);
			key.keyPressed(e);
		}
	}

	/* （非 Javadoc）
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/* （非 Javadoc）
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}



}
