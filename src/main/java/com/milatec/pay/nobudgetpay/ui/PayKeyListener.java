/*
 * Routes key presses on a worksheet to per-cell listeners: addKeyListener records a listener under
 * the cell's column and row, and keyPressed forwards the event to whichever listener is registered
 * for the currently selected cell.
 */
package com.milatec.pay.nobudgetpay.ui;

import com.fr.cell.CellSelection;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Map;

/**
*
* 功 能：onkeyPress事件统一管理类
*
*/
public class PayKeyListener implements KeyListener{
	
	private JWorkSheet jworkSheet;

	/**
	 * Keys are "column,row" strings, e.g. column 3 row 5 gives "3,5"; registering the same cell
	 * again replaces the earlier listener.
	 */
	private Map keyMap = new HashMap();
	
	/**
	 * 单元格选择事件
	 */
	private CellSelection selection;
	/**
	 * @param cell 绑定了键盘事件单元格
	 * @param keyListener 绑定的键盘事件
	 **/
	public void addKeyListener(CellElement cell,KeyListener keyListener){
		int cloumn = cell.getColumn();
		int row =cell.getRow();
		keyMap.put(cloumn+","+row,keyListener);
	}
	
	
	public PayKeyListener(JWorkSheet wSheet) {
		jworkSheet = wSheet;
	}

	public void keyPressed(KeyEvent e) {
		selection = jworkSheet.getCellSelection();
		int cloumn = selection.getColumn();
		int row = selection.getRow();
		
		if(keyMap.get(cloumn+","+row) != null){
			KeyListener key = (KeyListener)keyMap.get(cloumn+","+row);
			key.keyPressed(e);
		}
	}

	public void keyReleased(KeyEvent e) {
		
	}


	public void keyTyped(KeyEvent e) {}

}
