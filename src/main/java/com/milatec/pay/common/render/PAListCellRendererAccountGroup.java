/*
 * Renders each list entry, an XMLData item, as the value stored under one configured key, with a
 * check mark appended when the item's create_user equals the user id given at construction.
 * Colors, font, enabled state and orientation are copied from the list on every call, and a
 * focused cell gets the look-and-feel focus border. The no-argument constructor leaves both the
 * key and the user id null.
 */
package com.milatec.pay.common.render;

import com.milatec.pf.util.XMLData;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class PAListCellRendererAccountGroup extends DefaultListCellRenderer {
    /**
     * Border for cells without focus; while it is null, unfocused cells get setBorder(null) and so
     * have no border.
     */
    protected static Border noFocusBorder = null;
    
    private String showstring = null;   

    // entries created by this user are marked with a check mark
    private String login_userid = null;
    
    public PAListCellRendererAccountGroup() {
        super();
    }
    
    public PAListCellRendererAccountGroup(
        String firstShowField,
        String secondShowField,
        String userid) {
        super();
        // The two names become one key joined by a single space, so "code" and "name" look up the
        // key "code name", not two separate fields.
        this.showstring = firstShowField + " " + secondShowField;
        this.login_userid = userid;
    }

    public PAListCellRendererAccountGroup(String ShowField,String userid){
    	this.showstring=ShowField;
    	this.login_userid=userid;
    }
    
    
    public Component getListCellRendererComponent(
        JList list,
        Object value,// value to display
        int index, // cell index
        boolean isSelected, // is the cell selected
        boolean cellHasFocus) // the list and the cell have the focus
        {
        XMLData paypayeegroup = (XMLData) value;
        // Every item must be an XMLData with non-null create_user and display values, or the cast
        // or toString fails while the list paints.
        if (paypayeegroup.get("create_user").toString().equals(
            this.login_userid)) {
            this.setText(paypayeegroup.get(showstring).toString() + "√");
        } else {
            this.setText(paypayeegroup.get(showstring).toString());
        }
        setComponentOrientation(list.getComponentOrientation());

        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        setEnabled(list.isEnabled());
        setFont(list.getFont());

        Border border = null;
        if (cellHasFocus) {
            border = UIManager.getBorder("List.focusCellHighlightBorder");
        } else {
            border = noFocusBorder;
        }
        setBorder(border);

        // One component instance is reused for every cell, so each visual property is reset on
        // each call rather than left over from the previous cell.
        return this;
    }
}
