/* Stand-in for the platform's FTreeAssistInput (outside code, not served by any registry). */
package com.milatec.pf.dictionary.control;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.AbstractDataField;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.PfTreeNode;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.XMLData;

/**
 * A titled field that picks one row of an element (setSource: "EN", "BS", "PAYEE_ACCOUNT", ...).
 * The rows come from the dictionary service (IDictionary.findEleValues with the search condition,
 * coa and right settings) or from setData. The value is typed ("code", "name" or "code name",
 * resolved on Enter or when the field is left) or picked in the tree of the rows (the "..." button,
 * a double click or F2). getSelectedData gives the chosen row, getValue its chr_id (or, when values
 * need not be existing rows, the typed text).
 */
public class FTreeAssistInput extends AbstractDataField {

    private static final long serialVersionUID = 1L;

    private JTextField textField;

    private JButton pickButton;

    private String source;

    private String searchCondition = "";

    private String coaId;

    private boolean isNeedRight = false;

    private boolean isSetValueByExistingData = true;

    private List rows;

    private boolean rowsGiven = false;

    private XMLData selected;

    private boolean settingText = false;

    public FTreeAssistInput() {
        super();
        allLayout();
    }

    public FTreeAssistInput(String title, String source) {
        super();
        setTitle(title);
        this.source = source;
        allLayout();
    }

    public JComponent getEditor() {
        if (textField == null) {
            textField = new JTextField();
            textField.setLayout(new BorderLayout());
            pickButton = new JButton("...");
            pickButton.setMargin(new Insets(0, 2, 0, 2));
            pickButton.setFocusable(false);
            pickButton.setCursor(Cursor.getDefaultCursor());
            pickButton.setPreferredSize(new Dimension(22, 16));
            textField.add(pickButton, BorderLayout.EAST);
            textField.setMargin(new Insets(0, 2, 0, 24));
            pickButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    showTree(); // a field not typed in (not editable or not enabled) is filled by its chooser
                }
            });
            textField.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    resolveText();
                }
            });
            textField.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    if (!e.isTemporary()) {
                        resolveText();
                    }
                }
            });
            textField.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_F2 && textField.isEditable()) {
                        showTree();
                    }
                }
            });
            textField.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2 && textField.isEditable() && textField.isEnabled()) {
                        showTree();
                    }
                }
            });
            textField.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    typed();
                }

                public void removeUpdate(DocumentEvent e) {
                    typed();
                }

                public void changedUpdate(DocumentEvent e) {
                }
            });
        }
        return textField;
    }

    /** Typing drops the chosen row until the text is resolved again. */
    private void typed() {
        if (settingText || selected == null) {
            return;
        }
        if (!textOf(selected).equals(textField.getText())) {
            selected = null;
        }
    }

    private static String textOf(Map row) {
        if (row == null) {
            return "";
        }
        Object code = row.get("chr_code");
        Object name = row.get("chr_name");
        if (code == null && name == null) {
            Object v = row.get("account_name") != null ? row.get("account_name") : row.get("payee_name");
            return v == null ? "" : v.toString();
        }
        if (code == null) {
            return name.toString();
        }
        return name == null ? code.toString() : code + " " + name;
    }

    private void showText(Map row) {
        settingText = true;
        try {
            textField.setText(textOf(row));
            textField.setCaretPosition(0);
        } finally {
            settingText = false;
        }
    }

    // ------------------------------------------------------------------ rows

    /** The rows to pick from (loaded once from the dictionary unless given by setData). */
    public List getRows() {
        if (rows == null) {
            rows = new ArrayList();
            if (!rowsGiven && source != null && source.length() > 0) {
                IDictionary dictionary = ServiceFactory.getDictionary();
                List list = dictionary.findEleValues(source, null, new String[] { "*" }, isNeedRight,
                        coaId, null, searchCondition == null ? "" : searchCondition);
                if (list != null) {
                    rows.addAll(list);
                }
            }
        }
        return rows;
    }

    /** Picks from these rows instead of the dictionary's. */
    public void setData(List data) {
        rowsGiven = true;
        rows = data == null ? new ArrayList() : new ArrayList(data);
    }

    /** Loads the rows again from the dictionary on next use. */
    public void reload() {
        if (!rowsGiven) {
            rows = null;
        }
    }

    private XMLData asRow(Object o) {
        if (o instanceof XMLData) {
            return (XMLData) o;
        }
        return o instanceof Map ? new XMLData((Map) o) : null;
    }

    private XMLData findRow(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        if (t.length() == 0) {
            return null;
        }
        List list = getRows();
        String[] keys = { "chr_id", "chr_code", "chr_name" };
        for (int k = 0; k < keys.length; k++) {
            for (int i = 0; i < list.size(); i++) {
                XMLData row = asRow(list.get(i));
                if (row != null && row.get(keys[k]) != null && t.equals(row.get(keys[k]).toString())) {
                    return row;
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            XMLData row = asRow(list.get(i));
            if (row != null && t.equals(textOf(row))) {
                return row;
            }
        }
        int blank = t.indexOf(' ');
        if (blank > 0) {
            String code = t.substring(0, blank);
            for (int i = 0; i < list.size(); i++) {
                XMLData row = asRow(list.get(i));
                if (row != null && row.get("chr_code") != null && code.equals(row.get("chr_code").toString())) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The rows whose code or name contains the text (all rows for ""), in tree order. */
    public Vector getTree(String text) {
        Vector v = new Vector();
        DefaultMutableTreeNode root = buildTree();
        for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            Object u = n.getUserObject();
            if (!(u instanceof PfTreeNode) || ((PfTreeNode) u).getCustomerObject() == null) {
                continue;
            }
            XMLData row = asRow(((PfTreeNode) u).getCustomerObject());
            if (text == null || text.length() == 0 || textOf(row).indexOf(text) >= 0) {
                v.add(row);
            }
        }
        return v;
    }

    private DefaultMutableTreeNode buildTree() {
        FTree tree = new FTree();
        tree.setData(getRows(), getTitle() == null ? "" : getTitle().replaceAll("[:：]", "").trim());
        return tree.getRoot();
    }

    // ------------------------------------------------------------- choosing

    private void choose(XMLData row) {
        Object old = getValue();
        selected = row;
        showText(row);
        fireValueChange(old, getValue());
    }

    private void resolveText() {
        String text = textField.getText();
        if (selected != null && textOf(selected).equals(text)) {
            return;
        }
        XMLData row = findRow(text);
        if (row != null) {
            choose(row);
        } else if (text.trim().length() == 0) {
            if (selected != null) {
                choose(null);
            }
        } else if (isSetValueByExistingData) {
            Object old = selected == null ? null : selected.get("chr_id");
            selected = null;
            if (old != null) {
                fireValueChange(old, null);
            }
        } else {
            fireValueChange(null, text);
        }
    }

    /** Opens the tree of the rows; a double click or OK picks the row. */
    public void showTree() {
        Window w = SwingUtilities.getWindowAncestor(this);
        final JDialog dialog = w instanceof Frame ? new JDialog((Frame) w, true)
                : w instanceof java.awt.Dialog ? new JDialog((java.awt.Dialog) w, true) : new JDialog((Frame) null, true);
        dialog.setTitle(getTitle() == null ? "" : getTitle().replaceAll("[:：]", "").trim());
        final FTree tree = new FTree();
        tree.setData(getRows(), dialog.getTitle());
        tree.expendedNode(tree.getRoot());
        if (selected != null) {
            for (Enumeration e = tree.getRoot().preorderEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                Object u = n.getUserObject();
                if (u instanceof PfTreeNode && ((PfTreeNode) u).getCustomerObject() == selected) {
                    TreePath p = new TreePath(n.getPath());
                    tree.setSelectionPath(p);
                    tree.scrollPathToVisible(p);
                }
            }
        }
        final JTextField filter = new JTextField();
        filter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String f = filter.getText().trim();
                List matching = new ArrayList();
                List all = getRows();
                for (int i = 0; i < all.size(); i++) {
                    XMLData row = asRow(all.get(i));
                    if (row != null && (f.length() == 0 || textOf(row).indexOf(f) >= 0)) {
                        matching.add(row);
                    }
                }
                tree.setData(matching, dialog.getTitle());
                tree.expendedNode(tree.getRoot());
            }
        });
        final XMLData[] picked = new XMLData[1];
        final boolean[] ok = new boolean[1];
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && tree.getSelectedData() != null) {
                    picked[0] = tree.getSelectedData();
                    ok[0] = true;
                    dialog.dispose();
                }
            }
        });
        JButton okButton = new JButton("确定");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                picked[0] = tree.getSelectedData();
                ok[0] = true;
                dialog.dispose();
            }
        });
        JButton clearButton = new JButton("清空");
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                picked[0] = null;
                ok[0] = true;
                dialog.dispose();
            }
        });
        JButton cancelButton = new JButton("取消");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(clearButton);
        buttons.add(cancelButton);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(filter, BorderLayout.NORTH);
        dialog.getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(360, 420);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        if (ok[0]) {
            choose(picked[0]);
        }
    }

    // --------------------------------------------------------------- values

    /** The chosen row, or null. */
    public XMLData getSelectedData() {
        if (selected == null && textField.getText().trim().length() > 0) {
            XMLData row = findRow(textField.getText());
            if (row != null) {
                selected = row;
            }
        }
        return selected;
    }

    /**
     * Chooses a row: an XMLData row, or a text that is its chr_id, chr_code, chr_name or
     * "code name". Null or "" clear the field. A text that matches no row stays as typed text.
     */
    public void setValue(Object value) {
        getEditor();
        Object old = getValue();
        if (value == null || "".equals(value)) {
            selected = null;
            showText(null);
        } else if (value instanceof Map) {
            Map m = (Map) value;
            XMLData row = m.get("chr_id") == null ? null : findRow(m.get("chr_id").toString());
            selected = row != null ? row : asRow(m);
            showText(selected);
        } else {
            XMLData row = findRow(value.toString());
            selected = row;
            if (row != null) {
                showText(row);
            } else {
                settingText = true;
                try {
                    textField.setText(value.toString());
                } finally {
                    settingText = false;
                }
            }
        }
        fireValueChange(old, getValue());
    }

    /** The chr_id of the chosen row; without one, the typed text when free text is allowed, else null. */
    public Object getValue() {
        if (selected != null) {
            return selected.get("chr_id");
        }
        if (!isSetValueByExistingData && textField != null && textField.getText().length() > 0) {
            return textField.getText();
        }
        return null;
    }

    public String getText() {
        getEditor();
        return textField.getText();
    }

    public JTextField getTextField() {
        getEditor();
        return textField;
    }

    public void setSource(String source) {
        this.source = source;
        if (!rowsGiven) {
            rows = null;
        }
        selected = null;
    }

    public String getSource() {
        return source;
    }

    /** An SQL condition ("and ...") the rows must meet. */
    public void setSearchCondition(String searchCondition) {
        this.searchCondition = searchCondition;
        if (!rowsGiven) {
            rows = null;
        }
    }

    public void setCoaId(String coaId) {
        this.coaId = coaId;
        if (!rowsGiven) {
            rows = null;
        }
    }

    public void setIsNeedRight(boolean isNeedRight) {
        this.isNeedRight = isNeedRight;
        if (!rowsGiven) {
            rows = null;
        }
    }

    /** With false, a typed text that matches no row is kept as the value. */
    public void setIsSetValueByExistingData(boolean isSetValueByExistingData) {
        this.isSetValueByExistingData = isSetValueByExistingData;
    }

    public void setEditable(boolean editable) {
        getEditor();
        textField.setEditable(editable);
        pickButton.setEnabled(textField.isEnabled());
    }

    public boolean isEditable() {
        getEditor();
        return textField.isEditable();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getEditor();
        pickButton.setEnabled(enabled);
    }
}
