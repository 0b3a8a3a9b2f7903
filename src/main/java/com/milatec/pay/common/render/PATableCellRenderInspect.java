/*
 * Colors every cell of a row pink when that row's record has inspect_state equal to "被监控", and
 * white when it has another value, no value, or the table has no data. When the table shows a sum
 * row, a placeholder record is put at index 0 so table rows line up with the data. For example,
 * row 0 is then the sum row and is white, and row 3 reads data element 2.
 */
package com.milatec.pay.common.render;

import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Color;
import java.awt.Component;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PATableCellRenderInspect extends DefaultTableCellRenderer {

	  private FTable table = null;
	  private static Format format = NumberFormat
	      .getCurrencyInstance(Locale.CHINA);

	  public PATableCellRenderInspect(FTable table) {
	    this.table = table;
	  }

	  public Component getTableCellRendererComponent(JTable jTable, Object value,
	      boolean isSelected, boolean hasFocus, int row, int column) {
		  if(table.getData()!=null){
			  // The aligned list is rebuilt on every cell paint, so its cost grows with the data
			  // size times the number of cells.
			  List alllist = new ArrayList();
		    List list = table.getData();
		    if(table.isShowSumRow()){
		    	XMLData all = new XMLData();
		    	// The placeholder's state "0" never matches, so the sum row is always white.
		    	all.put("inspect_state","0");
		    	alllist.add(0,all);
		    	for(int i=0;i<table.getData().size();i++){
		    		alllist.add(i+1,list.get(i));
		    	}
		    }else{
		    	// Without a sum row the table's own list is used directly, so row n reads element
		    	// n.
		    	alllist = list;
		    }
		    XMLData data = (XMLData) alllist.get(row);
		    if(data.get("inspect_state")!=null){
		    	 String isbelong = data.get("inspect_state").toString();
				 if (isbelong.equals("被监控")) {
				      setBackground(new Color(255, 212, 238));
				    } else {
				      setBackground(new Color(255, 255, 255));
				    }
		    }else{
		    	setBackground(new Color(255, 255, 255));
		    }
		  }else{
			  setBackground(new Color(255, 255, 255));
		  }
		  // As in the default renderer, the background set above is the unselected color;
		  // selection colors still win for selected cells.
		  return super.getTableCellRendererComponent(jTable, value, isSelected,
	        hasFocus, row, column);
	  }
	}
