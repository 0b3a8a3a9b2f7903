/*
 * Routes mouse clicks on a worksheet to per-cell listeners keyed by "column,row", in the same way
 * as the key routing class; the target is the sheet's current selection when the click arrives,
 * not a position computed from the event.
 */
package com.milatec.pay.nobudgetpay.ui;

import com.fr.cell.CellSelection;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Map;

/**
*
* 功 能：mouseClick事件统一管理类
*
*/
public class PayMouseListener implements MouseListener {
	
	private JWorkSheet jwSheet;
	
	private Map cellMap = new HashMap();
	
	private CellElement cell;
	
	/**
	 * @param cell 绑定了鼠标事件的单元格
	 * @param m 绑定的鼠标事件
	 **/
	public void addCellListener(CellElement cell,MouseListener m){
		int column = cell.getColumn();
		int row = cell.getRow();
		cellMap.put(column+","+row,m);
	}
	
	public PayMouseListener(JWorkSheet jwSheet){
		this.jwSheet = jwSheet;
	}

	public void mouseClicked(MouseEvent e) {
		
		CellSelection s = jwSheet.getCellSelection();
		int column = s.getColumn();
		int row = s.getRow();
		
		// Clicks on cells with no registered listener are ignored; only mouseClicked is forwarded,
		// and the other mouse events never reach the registered listeners.
		if(cellMap.get(column+","+row)!= null){
			MouseListener ml = (MouseListener)cellMap.get(column+","+row);
			ml.mouseClicked(e);
		}
		
	}

	private int gridX;
	
	private int gridY;

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {
		gridX = e.getX();
		gridY = e.getY();
	}

	public void mouseReleased(MouseEvent e) {}

}
