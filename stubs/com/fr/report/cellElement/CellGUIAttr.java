/* Stand-in for the report engine's CellGUIAttr (outside code, not served by any registry). */
package com.fr.report.cellElement;

import com.fr.base.FCloneable;

/**
 * How a cell behaves on screen: editable, visible, printed, and an optional editor definition
 * (such as NumberCellEditorDef) that the grid uses when it supports editor definitions.
 */
public class CellGUIAttr implements FCloneable {

    private boolean editable = true;

    private boolean visible = true;

    private boolean printContent = true;

    private Object cellEditorDef;

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isPrintContent() {
        return printContent;
    }

    public void setPrintContent(boolean printContent) {
        this.printContent = printContent;
    }

    public Object getCellEditorDef() {
        return cellEditorDef;
    }

    public void setCellEditorDef(Object cellEditorDef) {
        this.cellEditorDef = cellEditorDef;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
