/* Stand-in for the platform's UITools (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds controls inside a component tree (a window, panel, ...).
 */
public class UITools {

    /** All Controls below (or being) the component whose id equals the given one. */
    public static List getControlById(Component root, String id) {
        List list = new ArrayList();
        collectById(root, id, list);
        return list;
    }

    private static void collectById(Component c, String id, List list) {
        if (c == null || id == null) {
            return;
        }
        if (c instanceof Control && id.equals(((Control) c).getId())) {
            list.add(c);
        }
        if (c instanceof Container) {
            Component[] cs = ((Container) c).getComponents();
            for (int i = 0; i < cs.length; i++) {
                collectById(cs[i], id, list);
            }
        }
    }

    /**
     * All Controls below (or being) the component of a control type, named as in the layout files:
     * "button" finds FButtons, "combobox" FComboBoxes, "panel" FPanels, and so on.
     */
    public static List getControlByType(Component root, String type) {
        List list = new ArrayList();
        collectByType(root, type, list);
        return list;
    }

    private static void collectByType(Component c, String type, List list) {
        if (c == null || type == null) {
            return;
        }
        if (c instanceof Control && UIControlFactory.typeOf(c.getClass()).equalsIgnoreCase(type)) {
            list.add(c);
        }
        if (c instanceof Container) {
            Component[] cs = ((Container) c).getComponents();
            for (int i = 0; i < cs.length; i++) {
                collectByType(cs[i], type, list);
            }
        }
    }
}
