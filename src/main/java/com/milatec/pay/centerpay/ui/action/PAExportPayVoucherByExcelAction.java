/*
 * Exports the panel's first operation table to Excel through
 * FTableExcelExport.ftableExportWithView, with a wait cursor set for the duration. When the
 * table's getData() returns null, it restores the default cursor and shows a failure dialog
 * instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.excelexport.FTableExcelExport;
import com.milatec.pf.control.table.FTable;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAExportPayVoucherByExcelAction extends CommonAction{
	
	private DisplayPanel panel;
	private FTable table;
	
	public PAExportPayVoucherByExcelAction() {
		
	}
	
	public PAExportPayVoucherByExcelAction(DisplayPanel panel){
		super(panel);
	}
	
	/**
	 * 将表格中的数据导出到Excel
	 */
	public void realActionPerform(ActionEvent e) {
		panel = this.getPanel();
		// The wait cursor is reset to the default on both paths: before the failure dialog and
		// after the export call returns.
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		table = panel.getOperationTable()[0];
		// Only a null data result counts as empty here, so a table with data but no selection is
		// still exported.
		if(table.getData() == null){
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			PlatformTools.showFailDialog("表格中无任何数据！");
			return;
		}
		FTableExcelExport export = new FTableExcelExport(null, table);
		export.ftableExportWithView();
		panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

}
