/*
 * Forwards mouse clicks on a worksheet to the listener registered for the currently selected cell,
 * looked up by a "column,row" key; other mouse events are not forwarded, and a press only records
 * its coordinates.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.cell.CellSelection;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Map;

public class PayMouseListener implements MouseListener {

	private JWorkSheet jwSheet;
	private CellElement cell;
	/**
	 * Same key form for registration and lookup: column 2, row 7 is "2,7"; a second registration
	 * for that cell replaces the first.
	 */
	private Map cellMap=new HashMap();
	private int gridX;
	private int gridY;



	public PayMouseListener(JWorkSheet jwSheet){
		this.jwSheet=jwSheet;
	}


	//添加监听器
	public void addCellListener(CellElement cell,MouseListener m){
		int column=cell.getColumn();
		int row=cell.getRow();
		cellMap.put(column+","+row, m);
	}


	/* （非 Javadoc）
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		// The target is the sheet's selection at the time of the click, not the click's position;
		// with nothing registered there the click is dropped.
		CellSelection selection = this.jwSheet.getCellSelection();
		int selectionCloumn = selection.getColumn();
	    int selectionRow = selection.getRow();
		if (this.cellMap.get(selectionCloumn + "," + selectionRow) != null) {
			MouseListener listener = (MouseListener)this.cellMap.get(selectionCloumn + "," + selectionRow);
			listener.mouseClicked(e);
		}
	}


	/* （非 Javadoc）
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {

	}

	/* （非 Javadoc）
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {

	}

	/* （非 Javadoc）
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		// MouseEvent coordinates are relative to the component that fired the event.
		this.gridX = e.getX();
        this.gridY = e.getY();

	}

	/* （非 Javadoc）
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {

	}



}
