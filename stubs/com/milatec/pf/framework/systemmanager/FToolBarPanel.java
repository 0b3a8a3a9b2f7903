/* Stand-in for the platform's FToolBarPanel (outside code, not served by any registry). */
package com.milatec.pf.framework.systemmanager;

import com.milatec.pf.control.Control;
import com.milatec.pf.control.FToolBar;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar of a module panel; the host frame shows it above the panel and FModulePanel fills
 * it with one button per button row of the module.
 */
public class FToolBarPanel extends FToolBar {

    private static final long serialVersionUID = 1L;

    public FToolBarPanel() {
        super();
    }

    /** The controls on the toolbar (its buttons), in toolbar order. */
    public List getSubControls() {
        List list = new ArrayList();
        Component[] comps = getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof Control) {
                list.add(comps[i]);
            }
        }
        return list;
    }
}
