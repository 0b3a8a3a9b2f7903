/* Stand-in for the platform's UIControlFactory (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds controls from a layout file on the classpath. Each element is one control, named by its
 * type (panel, button, textfield, textarea, combobox, checkbox, decimalfield, label, table, tree,
 * splitpane, tabbedpane, scrollpane, pageroller, timechooser) or by a class attribute; its id
 * attribute becomes the control's id, its title attribute the title, and its child elements are
 * added to it (a splitpane takes its first two children as its two sides). A missing file or an
 * unknown type raises ControlException.
 */
public class UIControlFactory {

    private static final String[][] TYPES = { { "panel", "com.milatec.pf.control.FPanel" },
            { "button", "com.milatec.pf.control.FButton" },
            { "textfield", "com.milatec.pf.control.FTextField" },
            { "textarea", "com.milatec.pf.control.FTextArea" },
            { "combobox", "com.milatec.pf.control.FComboBox" },
            { "checkbox", "com.milatec.pf.control.FCheckBox" },
            { "decimalfield", "com.milatec.pf.control.FDecimalField" },
            { "integerfield", "com.milatec.pf.control.FIntegerField" },
            { "label", "com.milatec.pf.control.FLabel" },
            { "table", "com.milatec.pf.control.table.FTable" },
            { "tree", "com.milatec.pf.control.FTree" },
            { "splitpane", "com.milatec.pf.control.FSplitPane" },
            { "tabbedpane", "com.milatec.pf.control.FTabbedPane" },
            { "scrollpane", "com.milatec.pf.control.FScrollPane" },
            { "pageroller", "com.milatec.pf.control.FPageRoller" },
            { "timechooser", "com.milatec.pf.control.FTimeChooser" },
            { "toolbar", "com.milatec.pf.control.FToolBar" } };

    private String resource;

    private Document document;

    public UIControlFactory(String resource) {
        this.resource = resource;
    }

    /** The layout type name of a control class (FButton gives "button"). */
    static String typeOf(Class c) {
        for (Class k = c; k != null; k = k.getSuperclass()) {
            for (int i = 0; i < TYPES.length; i++) {
                if (TYPES[i][1].equals(k.getName())) {
                    return TYPES[i][0];
                }
            }
        }
        return "";
    }

    private Document load() throws ControlException {
        if (document != null) {
            return document;
        }
        String path = resource.startsWith("/") ? resource.substring(1) : resource;
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new ControlException("layout file not found: " + resource);
        }
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            return document;
        } catch (Exception e) {
            throw new ControlException("layout file cannot be read: " + resource, e);
        } finally {
            try {
                in.close();
            } catch (java.io.IOException e) {
                // nothing more to do
            }
        }
    }

    /** The control of the layout's first element. */
    public Control createControl() throws ControlException {
        Element root = load().getDocumentElement();
        Element first = isControl(root) ? root : firstChild(root);
        if (first == null) {
            throw new ControlException("layout file has no control: " + resource);
        }
        return build(first);
    }

    /** The control of the element with the given id. */
    public Control createControlById(String id) throws ControlException {
        Element e = find(load().getDocumentElement(), id);
        if (e == null) {
            throw new ControlException("no control " + id + " in " + resource);
        }
        return build(e);
    }

    private static boolean isControl(Element e) {
        return e.hasAttribute("class") || className(e.getTagName()) != null;
    }

    private static String className(String tag) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i][0].equalsIgnoreCase(tag)) {
                return TYPES[i][1];
            }
        }
        return null;
    }

    private static Element firstChild(Element e) {
        NodeList nl = e.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n instanceof Element && isControl((Element) n)) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element find(Element e, String id) {
        if (id.equals(e.getAttribute("id"))) {
            return e;
        }
        NodeList nl = e.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n instanceof Element) {
                Element f = find((Element) n, id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private Control build(Element e) throws ControlException {
        String cls = e.hasAttribute("class") ? e.getAttribute("class") : className(e.getTagName());
        Control c;
        try {
            c = (Control) Class.forName(cls).newInstance();
        } catch (Exception ex) {
            throw new ControlException("cannot build control " + e.getTagName(), ex);
        }
        if (e.hasAttribute("id")) {
            c.setId(e.getAttribute("id"));
        }
        if (e.hasAttribute("title")) {
            String title = e.getAttribute("title");
            if (c instanceof AbstractDataField) {
                ((AbstractDataField) c).setTitle(title);
            } else if (c instanceof FButton) {
                ((FButton) c).setTitle(title);
            } else if (c instanceof FLabel) {
                ((FLabel) c).setTitle(title);
            } else if (c instanceof FPanel) {
                ((FPanel) c).setBorder(BorderFactory.createTitledBorder(title));
            }
        }
        NodeList nl = e.getChildNodes();
        int side = 0;
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (!(n instanceof Element) || !isControl((Element) n)) {
                continue;
            }
            Control child = build((Element) n);
            child.setParentControl(c);
            if (c instanceof FSplitPane) {
                if (side++ == 0) {
                    ((FSplitPane) c).setLeftComponent((Component) child);
                } else {
                    ((FSplitPane) c).setRightComponent((Component) child);
                }
            } else if (c instanceof FTabbedPane) {
                String t = ((Element) n).getAttribute("title");
                ((FTabbedPane) c).addTab(t, (Component) child);
            } else if (c instanceof FPanel) {
                if (((FPanel) c).getLayout() instanceof BorderLayout) {
                    String pos = ((Element) n).getAttribute("position");
                    ((FPanel) c).add((Component) child, pos.length() == 0 ? BorderLayout.CENTER : pos);
                } else {
                    ((FPanel) c).add((Component) child);
                }
            } else if (c instanceof Container) {
                ((Container) c).add((Component) child);
            }
        }
        return c;
    }
}
