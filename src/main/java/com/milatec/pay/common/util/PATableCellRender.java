/*
 * Paints each cell of an FListPanel's table on a background chosen per row: a pink tint when that
 * row's data has isbelong equal to "是", white otherwise. All other rendering is left to
 * DefaultTableCellRenderer.
 */
package com.milatec.pay.common.util;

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
 * 根据是否属于计划，表格颜色显示不同
 */

public class PATableCellRender extends DefaultTableCellRenderer {

	private FListPanel table;

	//数字表现形式
	private static Format format = NumberFormat.getCurrencyInstance(Locale.CHINA);
    
	
	public PATableCellRender(FListPanel table) {
		this.table = table;

	}

	public Component getTableCellRendererComponent(JTable jTable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The view row index is used directly on the panel's data list, so the list order must
		// match the table's row order.
		List list = table.getData();
		XMLData data = (XMLData)list.get(row);

		//获取当前是否属于计划
		String isbelong =data.get("isbelong").toString();

		//是否属于计划
		if(isbelong.equals("是")){
			// DefaultTableCellRenderer keeps a colour set through setBackground as its unselected
			// background, so setting it before the super call colours unselected cells, while
			// selected cells still use the table's selection colour.
			this.setBackground(new Color(255,212, 238));
		}else{
			this.setBackground(new Color(255,255, 255));
		}		

		return super.getTableCellRendererComponent(jTable, value, isSelected, hasFocus, row, column);
	}

}
