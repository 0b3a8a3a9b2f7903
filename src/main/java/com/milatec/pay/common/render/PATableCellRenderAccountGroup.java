/*
 * Colors every cell of a row pink (255, 212, 238) when that row's record in the FListPanel data
 * has isbelong equal to "是", and white otherwise. The record is read by row index from the panel's
 * list, not from the cell value.
 */
package com.milatec.pay.common.render;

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

public class PATableCellRenderAccountGroup extends DefaultTableCellRenderer {

  private FListPanel table = null;
  private static Format format = NumberFormat
      .getCurrencyInstance(Locale.CHINA);

  public PATableCellRenderAccountGroup(FListPanel table) {
    this.table = table;
  }

  public Component getTableCellRendererComponent(JTable jTable, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    List list = table.getData();
    // The table row index is used directly as the index into the panel's data list.
    XMLData data = (XMLData) list.get(row);
    String isbelong = data.get("isbelong").toString();
    if (isbelong.equals("是")) {
      setBackground(new Color(255, 212, 238));
    } else {
      setBackground(new Color(255, 255, 255));
    }
    // setBackground before super stores the unselected background, which the default renderer
    // applies to unselected cells; selected cells still get the table's selection colors.
    return super.getTableCellRendererComponent(jTable, value, isSelected,
        hasFocus, row, column);
  }
}
