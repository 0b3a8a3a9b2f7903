/* Stand-in for the platform's FToolBarPanel (outside code, not served by any registry). */
package com.milatec.pf.framework.systemmanager;

import com.milatec.pf.control.FToolBar;

/**
 * The toolbar of a module panel; the host frame shows it above the panel and FModulePanel fills
 * it with one button per button row of the module.
 */
public class FToolBarPanel extends FToolBar {

    private static final long serialVersionUID = 1L;

    public FToolBarPanel() {
        super();
    }
}
