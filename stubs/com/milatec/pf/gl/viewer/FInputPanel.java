/* Stand-in for the platform's FInputPanel (outside code, not served by any registry). */
package com.milatec.pf.gl.viewer;

import com.milatec.pf.control.AbstractDataField;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.DTO;
import com.milatec.pf.util.XMLData;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * An input form built from the rows of a UI (sys_uimanager / sys_uidetail): one field per row,
 * columns per line from the UI's "columns" (default 2). Values go in and out by field name; an
 * element field "xx_id" gives xx_id, xx_code and xx_name.
 */
public class FInputPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The default values of the fields (the rows' "value"), by field name. */
    public XMLData defValue = new XMLData();

    private List subControls = new ArrayList();

    private List uiRows = new ArrayList();

    private String uiId;

    private boolean editable = true;


    public FInputPanel() {
        super();
    }

    protected int getDefaultColumns() {
        return 2;
    }

    /** Builds the fields of a UI. */
    public void create(String uiId) throws ControlException {
        if (uiId == null) {
            throw new ControlException("The module has no view for this panel (ui_id is null).");
        }
        this.uiId = uiId;
        removeAll();
        subControls = new ArrayList();
        defValue = new XMLData();
        XMLData ui;
        try {
            ui = FViewTools.getUiManager(uiId);
            uiRows = FViewTools.getUiDetails(uiId);
        } catch (RuntimeException e) {
            throw new ControlException("UI " + uiId + " cannot be read: " + e.getMessage());
        }
        int columns = getDefaultColumns();
        String cols = FViewTools.getString(ui, "columns").trim();
        if (cols.length() > 0 && !"0".equals(cols)) {
            columns = Integer.parseInt(cols);
        }
        setLayout(new GridLayout(0, columns, 6, 2));
        for (int i = 0; i < uiRows.size(); i++) {
            XMLData row = (XMLData) uiRows.get(i);
            AbstractDataField field = FViewTools.createField(row);
            subControls.add(field);
            if (field.isVisible()) {
                add(field);
            }
            String value = FViewTools.getString(row, "value");
            if (value.length() > 0) {
                defValue.put(field.getId(), value);
            }
        }
        if (!defValue.isEmpty()) {
            setData(defValue);
        }
        if (!editable) {
            setEditable(false);
        }
        revalidate();
    }

    /**
     * Builds the fields of a UI for a bill type's voucher; every bill type shows the UI's fields.
     */
    public void create(String uiId, String billtypeCode) throws ControlException {
        create(uiId);
    }

    /**
     * Builds the card of a bill type and fills it from a voucher (editDto, may be null). The list
     * names field ids (Strings) to lock; null locks none.
     */
    public void create(String uiId, String billtypeCode, DTO editDto, List lockedFields)
            throws ControlException {
        create(uiId, billtypeCode);
        if (editDto != null) {
            setDataByDto(editDto);
        }
        lockFields(lockedFields);
    }

    /**
     * As create(uiId, billtypeCode, editDto, lockedFields), then takes the element values of the
     * plan record the voucher is made from; those fields can no longer be changed.
     */
    public void create(String uiId, String billtypeCode, DTO editDto, FCtrlRecordDTO ctrlRecord,
            List lockedFields) throws ControlException {
        create(uiId, billtypeCode, editDto, lockedFields);
        if (ctrlRecord == null) {
            return;
        }
        XMLData plan = ctrlRecord.toXMLData();
        List fixed = new ArrayList();
        for (int i = 0; i < subControls.size(); i++) {
            AbstractDataField field = (AbstractDataField) subControls.get(i);
            Object value = plan.get(field.getId());
            if (value != null && value.toString().length() > 0) {
                fixed.add(field.getId());
            }
        }
        setData(plan);
        lockFields(fixed);
    }

    private void lockFields(List ids) {
        if (ids == null) {
            return;
        }
        for (int i = 0; i < ids.size(); i++) {
            Object field = ids.get(i) instanceof String ? getSubControl((String) ids.get(i)) : null;
            if (field != null) {
                ((AbstractDataField) field).setEditable(false);
            }
        }
    }

    /** The rows of the UI the panel was built from. */
    protected List getUiRows() {
        return uiRows;
    }

    /** The field controls in field order (hidden ones too). */
    public List getSubControls() {
        return subControls;
    }

    /** The field control of a field name, or null. */
    public Object getSubControl(String id) {
        for (int i = 0; i < subControls.size(); i++) {
            AbstractDataField field = (AbstractDataField) subControls.get(i);
            if (id != null && id.equalsIgnoreCase(field.getId())) {
                return field;
            }
        }
        return null;
    }

    /** The values of the fields by field name; an element field adds its _code and _name. */
    public XMLData getData() {
        XMLData data = new XMLData();
        for (int i = 0; i < subControls.size(); i++) {
            AbstractDataField field = (AbstractDataField) subControls.get(i);
            String id = field.getId();
            if (field instanceof FTreeAssistInput) {
                XMLData sel = ((FTreeAssistInput) field).getSelectedData();
                String prefix = FViewTools.elementPrefix(id);
                data.put(id, sel == null ? null : sel.get("chr_id"));
                if (!prefix.equals(id)) {
                    data.put(prefix + "_code", sel == null ? null : sel.get("chr_code"));
                    data.put(prefix + "_name", sel == null ? null : sel.get("chr_name"));
                }
            } else {
                data.put(id, field.getValue());
            }
        }
        return data;
    }

    /** Puts values into the fields of the same name (an element field takes its xx_id). */
    public void setData(Map data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < subControls.size(); i++) {
            AbstractDataField field = (AbstractDataField) subControls.get(i);
            String id = field.getId();
            if (data.containsKey(id)) {
                field.setValue(data.get(id));
            } else if (data.containsKey(id.toUpperCase())) {
                field.setValue(data.get(id.toUpperCase()));
            }
        }
    }

    /** Puts the values of a data object into the fields. */
    public void setDataByDto(DTO dto) {
        if (dto != null) {
            setData(dto.toXMLData());
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        for (int i = 0; i < subControls.size(); i++) {
            AbstractDataField field = (AbstractDataField) subControls.get(i);
            XMLData row = i < uiRows.size() ? (XMLData) uiRows.get(i) : null;
            field.setEditable(editable && FViewTools.isTrue(row, "editable", true));
        }
    }

    /**
     * True when every must-input field (is_must_input) holds a value; otherwise names the first
     * empty one in a message and returns false.
     */
    public boolean checkMustInputFields() {
        for (int i = 0; i < subControls.size() && i < uiRows.size(); i++) {
            XMLData row = (XMLData) uiRows.get(i);
            if (!FViewTools.isTrue(row, "is_must_input", false)) {
                continue;
            }
            AbstractDataField field = (AbstractDataField) subControls.get(i);
            Object value = FViewTools.getFieldValue(field);
            if (value == null || value.toString().trim().length() == 0) {
                JOptionPane.showMessageDialog(this, "请输入" + field.getTitle(), "",
                        JOptionPane.WARNING_MESSAGE);
                field.setFocus();
                return false;
            }
        }
        return true;
    }
}
