/*
 * Cell renderer that tints every cell of a row pink when that row's data marks isbelong as "是",
 * and white otherwise.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;

import java.awt.Color;
import java.awt.Component;
import java.text.Format;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * table单元格显示
 * 根据行数据的isbelong标记设置背景色
 *
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class PATableCellRender extends DefaultTableCellRenderer{
	 private FListPanel table;
	 private static Format format = NumberFormat.getCurrencyInstance(Locale.CHINA);
	 public PATableCellRender(FListPanel table)
	 {
	  this.table = table;
	 }

	 public Component getTableCellRendererComponent(JTable jTable,
	   Object value, boolean isSelected, boolean hasFocus, int row,
	   int column) {
	  
	  List list = table.getData();
	  // The row index is used directly against the table's data list, and each row must carry an
	  // isbelong value.
	  XMLData data = (XMLData)list.get(row);
	  String isbelong = data.get("isbelong").toString();
	  
	  if(isbelong.equals("是")){
		  this.setBackground(new Color(255,212,238));
	  }
	  else{
		  this.setBackground(new Color(255,255,255));
	  }
	   
	  // Calling setBackground on this renderer also sets its unselected background, which the
	  // super call applies only to cells that are not selected; selected cells keep the table's
	  // selection colour.
	  return super.getTableCellRendererComponent(jTable, value, isSelected,
	    hasFocus, row, column);
	 }
}
