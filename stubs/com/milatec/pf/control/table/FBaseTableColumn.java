/* Stand-in for the platform's FBaseTableColumn (outside code, not served by any registry). */
package com.milatec.pf.control.table;

import javax.swing.table.TableColumn;

import com.milatec.pf.control.AbstractDataField;
import com.milatec.pf.control.Control;

/**
 * A column of an FTable: the row key it shows (id), its title, width, whether it can be edited
 * (and with which data field), its format ("decimal"/"money" numbers with two decimals, "int",
 * "date", or none) and whether it is summed in the sum row.
 */
public class FBaseTableColumn extends TableColumn implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    private String title;

    private boolean editable = false;

    private boolean visible = true;

    private String format;

    private boolean isSum = false;

    private AbstractDataField editDataField;

    public FBaseTableColumn() {
        super();
        setWidth(100);
    }

    public FBaseTableColumn(String id, String title) {
        this();
        setId(id);
        setTitle(title);
    }

    public void setId(String id) {
        this.id = id;
        setIdentifier(id);
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
        setHeaderValue(title);
    }

    public String getTitle() {
        return title;
    }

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

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /** True for the number formats ("decimal", "money", "int", "number"). */
    public boolean isNumber() {
        return format != null
                && (format.equalsIgnoreCase("decimal") || format.equalsIgnoreCase("money")
                        || format.equalsIgnoreCase("int") || format.equalsIgnoreCase("number")
                        || format.equalsIgnoreCase("integer"));
    }

    public boolean getIsSum() {
        return isSum;
    }

    public void setIsSum(boolean isSum) {
        this.isSum = isSum;
    }

    public AbstractDataField getEditDataField() {
        return editDataField;
    }

    /** The data field that edits this column's cells; the column becomes editable through it. */
    public void setEditDataField(AbstractDataField editDataField) {
        this.editDataField = editDataField;
    }

    public Control getParentControl() {
        return parentControl;
    }

    public void setParentControl(Control parentControl) {
        this.parentControl = parentControl;
    }
}
