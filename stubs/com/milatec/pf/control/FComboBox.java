/* Stand-in for the platform's FComboBox (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * A titled drop-down list. Its items come from setRefModel: a text "value#name+value#name", a
 * collection of such texts (or of plain texts, or of maps with chr_code/chr_name), or a RefModel
 * of items. getValue gives the value of the chosen item ("" when none is chosen).
 */
public class FComboBox extends AbstractRefDataField {

    private static final long serialVersionUID = 1L;

    private JComboBox comboBox;

    private ItemsRefModel refModel = new ItemsRefModel();

    private Object lastValue = "";

    private boolean filling = false;

    public FComboBox() {
        super();
        allLayout();
    }

    public FComboBox(String title) {
        super();
        setTitle(title);
        allLayout();
    }

    public JComponent getEditor() {
        if (comboBox == null) {
            comboBox = new JComboBox();
            comboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (filling || e.getStateChange() != ItemEvent.SELECTED) {
                        return;
                    }
                    selectionChanged();
                }
            });
        }
        return comboBox;
    }

    private void selectionChanged() {
        Object now = getValue();
        Object old = lastValue;
        lastValue = now;
        refModel.setValue(now);
        fireValueChange(old, now);
    }

    /** An item: a value and the text shown. */
    private static class Item {
        Object value;

        String name;

        Item(Object value, String name) {
            this.value = value;
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    /** The items of the list as a reference model. */
    private static class ItemsRefModel implements RefModel {
        List items = new ArrayList();

        Object value;

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public String getNameByValue(Object value) {
            for (int i = 0; i < items.size(); i++) {
                Item it = (Item) items.get(i);
                if (it.value == null ? value == null : value != null && it.value.toString().equals(value.toString())) {
                    return it.name;
                }
            }
            return null;
        }
    }

    private static void addItems(List items, Object source) {
        if (source == null) {
            return;
        }
        if (source instanceof String) {
            String s = (String) source;
            if (s.indexOf('+') >= 0 && s.indexOf('#') >= 0) {
                String[] parts = s.split("\\+");
                for (int i = 0; i < parts.length; i++) {
                    addItems(items, parts[i]);
                }
            } else if (s.indexOf('#') >= 0) {
                int p = s.indexOf('#');
                items.add(new Item(s.substring(0, p), s.substring(p + 1)));
            } else if (s.length() > 0) {
                items.add(new Item(s, s));
            }
        } else if (source instanceof Map) {
            Map m = (Map) source;
            Object v = m.get("chr_code") != null ? m.get("chr_code") : m.get("value");
            Object n = m.get("chr_name") != null ? m.get("chr_name") : m.get("name");
            if (v == null && m.get("chr_id") != null) {
                v = m.get("chr_id");
            }
            items.add(new Item(v, n == null ? String.valueOf(v) : n.toString()));
        } else if (source instanceof Collection) {
            for (Iterator it = ((Collection) source).iterator(); it.hasNext();) {
                Object next = it.next();
                if ("".equals(next)) {
                    items.add(new Item("", "")); // a blank entry of a list is its "none" choice
                } else {
                    addItems(items, next);
                }
            }
        } else if (source instanceof Object[]) {
            Object[] arr = (Object[]) source;
            for (int i = 0; i < arr.length; i++) {
                addItems(items, arr[i]);
            }
        } else {
            items.add(new Item(source, source.toString()));
        }
    }

    /** Fills the list from a "value#name+value#name" text. */
    public void setRefModel(String model) {
        fill(model);
    }

    /** Fills the list from a collection of items. */
    public void setRefModel(Collection model) {
        fill(model);
    }

    public void setRefModel(RefModel model) {
        if (model instanceof ItemsRefModel) {
            fill(null);
            refModel = (ItemsRefModel) model;
            refill();
        }
    }

    private void fill(Object source) {
        List items = new ArrayList();
        addItems(items, source);
        refModel = new ItemsRefModel();
        refModel.items = items;
        refill();
    }

    private void refill() {
        getEditor();
        filling = true;
        try {
            comboBox.setModel(new DefaultComboBoxModel(refModel.items.toArray()));
            if (comboBox.getItemCount() > 0) {
                comboBox.setSelectedIndex(0);
            }
        } finally {
            filling = false;
        }
        lastValue = getValue();
        refModel.setValue(lastValue);
    }

    public RefModel getRefModel() {
        return refModel;
    }

    /** Chooses the item whose value (or shown text) equals the given one. */
    public void setValue(Object value) {
        getEditor();
        if (value == null || "".equals(value)) {
            comboBox.setSelectedIndex(-1);
            selectionChanged();
            return;
        }
        String s = value.toString();
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            Item it = (Item) comboBox.getItemAt(i);
            if (it.value != null && it.value.toString().equals(s)) {
                comboBox.setSelectedIndex(i);
                return;
            }
        }
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            Item it = (Item) comboBox.getItemAt(i);
            if (s.equals(it.name) || s.equals(it.value + " " + it.name)) {
                comboBox.setSelectedIndex(i);
                return;
            }
        }
    }

    public Object getValue() {
        getEditor();
        Item it = (Item) comboBox.getSelectedItem();
        return it == null || it.value == null ? "" : it.value;
    }

    public void setSelectedIndex(int index) {
        getEditor();
        comboBox.setSelectedIndex(index);
    }

    public int getSelectedIndex() {
        getEditor();
        return comboBox.getSelectedIndex();
    }

    public int getItemCount() {
        getEditor();
        return comboBox.getItemCount();
    }

    public void setEditable(boolean editable) {
        getEditor();
        comboBox.setEnabled(editable);
    }

    public boolean isEditable() {
        getEditor();
        return comboBox.isEnabled();
    }
}
