/* Stand-in for the platform's AbstractDataField (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A data field: a title label on the left and an editor component (given by the subclass through
 * getEditor) on the right. The title takes the given proportion of the width; with proportion 0
 * it takes its own width. Value changes are passed on to ValueChangeListeners.
 */
public abstract class AbstractDataField extends JPanel implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    protected JLabel titleLabel = new JLabel();

    private float proportion = 0.0f;

    private boolean titleAdapting = true;

    private List valueChangeListeners = new ArrayList();

    private boolean laidOut = false;

    private JComponent editorComponent;

    public AbstractDataField() {
        super();
        setOpaque(false);
    }

    /** The component that edits the value. */
    public abstract JComponent getEditor();

    public abstract void setValue(Object value);

    public abstract Object getValue();

    /** Puts the title label and the editor into the field. */
    protected void allLayout() {
        if (laidOut) {
            return;
        }
        laidOut = true;
        removeAll();
        setLayout(new FieldLayout());
        add(titleLabel);
        JComponent editor = editor();
        if (editor != null) {
            add(editor);
        }
    }

    /** The editor, asked of the subclass once. */
    protected JComponent editor() {
        if (editorComponent == null) {
            editorComponent = getEditor();
        }
        return editorComponent;
    }

    public void addNotify() {
        allLayout();
        super.addNotify();
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
        revalidate();
    }

    public String getTitle() {
        return titleLabel.getText();
    }

    public void setTitleColor(Color color) {
        titleLabel.setForeground(color);
    }

    public void setTitleColor(String color) {
        Color c = FLabel.parseColor(color);
        if (c != null) {
            titleLabel.setForeground(c);
        }
    }

    public void setFontSize(int size) {
        Font f = titleLabel.getFont();
        if (f != null) {
            titleLabel.setFont(f.deriveFont((float) size));
        }
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
        revalidate();
    }

    public float getProportion() {
        return proportion;
    }

    public void setTitleAdapting(boolean titleAdapting) {
        this.titleAdapting = titleAdapting;
        revalidate();
    }

    public void setEditable(boolean editable) {
        JComponent editor = editor();
        if (editor instanceof javax.swing.text.JTextComponent) {
            ((javax.swing.text.JTextComponent) editor).setEditable(editable);
        } else if (editor != null) {
            editor.setEnabled(editable);
        }
    }

    public boolean isEditable() {
        JComponent editor = editor();
        if (editor instanceof javax.swing.text.JTextComponent) {
            return ((javax.swing.text.JTextComponent) editor).isEditable();
        }
        return editor == null || editor.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        JComponent editor = editor();
        if (editor != null) {
            editor.setEnabled(enabled);
        }
        titleLabel.setEnabled(enabled);
    }

    public void setToolTipText(String text) {
        super.setToolTipText(text);
        JComponent editor = editor();
        if (editor != null) {
            editor.setToolTipText(text);
        }
    }

    public void setCursor(Cursor cursor) {
        super.setCursor(cursor);
        JComponent editor = editor();
        if (editor != null) {
            editor.setCursor(cursor);
        }
    }

    /** Moves the keyboard focus to the editor. */
    public void setFocus() {
        setFocusNow();
    }

    protected void setFocusNow() {
        JComponent editor = editor();
        if (editor != null) {
            editor.requestFocus();
        }
    }

    public void addValueChangeListener(ValueChangeListener l) {
        if (l != null && !valueChangeListeners.contains(l)) {
            valueChangeListeners.add(l);
        }
    }

    public void removeValueChangeListener(ValueChangeListener l) {
        valueChangeListeners.remove(l);
    }

    public ValueChangeListener[] getValueChangeListeners() {
        return (ValueChangeListener[]) valueChangeListeners.toArray(new ValueChangeListener[0]);
    }

    /** Tells the listeners that the value went from oldValue to newValue (nothing if both are equal). */
    protected void fireValueChange(Object oldValue, Object newValue) {
        if (oldValue == null ? newValue == null : oldValue.equals(newValue)) {
            return;
        }
        ValueChangeEvent e = new ValueChangeEvent(this, oldValue, newValue);
        Object[] ls = valueChangeListeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((ValueChangeListener) ls[i]).valueChanged(e);
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Control getParentControl() {
        return parentControl;
    }

    public void setParentControl(Control parentControl) {
        this.parentControl = parentControl;
    }

    /** Title at the left, editor filling the rest of the width. */
    private class FieldLayout implements LayoutManager {

        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        private int titleWidth(int total) {
            String t = titleLabel.getText();
            if (t == null || t.length() == 0) {
                return 0;
            }
            if (proportion > 0 && total > 0) {
                return (int) (total * proportion);
            }
            return titleLabel.getPreferredSize().width + 2;
        }

        public Dimension preferredLayoutSize(Container parent) {
            JComponent editor = editor();
            Dimension e = editor == null ? new Dimension(0, 0) : editor.getPreferredSize();
            Dimension t = titleLabel.getPreferredSize();
            int ew = Math.max(e.width, 100);
            String title = titleLabel.getText();
            int tw = title == null || title.length() == 0 ? 0 : t.width + 2;
            Insets in = parent.getInsets();
            return new Dimension(tw + ew + in.left + in.right,
                    Math.max(Math.max(e.height, t.height), 20) + in.top + in.bottom);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

        public void layoutContainer(Container parent) {
            Insets in = parent.getInsets();
            int w = parent.getWidth() - in.left - in.right;
            int h = parent.getHeight() - in.top - in.bottom;
            int tw = Math.min(titleWidth(w), w);
            titleLabel.setBounds(in.left, in.top, tw, h);
            JComponent editor = editor();
            if (editor != null) { // the editor keeps its own height, centred, when the field is given more
                int eh = Math.min(h, Math.max(editor.getPreferredSize().height, 20));
                editor.setBounds(in.left + tw, in.top + (h - eh) / 2, Math.max(0, w - tw), eh);
            }
        }
    }
}
