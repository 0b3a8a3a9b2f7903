/* Stand-in for the platform's SwingResourceManager (outside code, not served by any registry). */
package com.milatec.pf.workflow.systemmanager.ui;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/** Icons from the class path, each read once. */
public class SwingResourceManager {

    private static final Map icons = new HashMap();

    /** The icon at the path (relative to the class, or absolute with "/"), or null when there is none. */
    public static synchronized ImageIcon getIcon(Class clazz, String path) {
        String key = clazz.getName() + "|" + path;
        if (icons.containsKey(key)) {
            return (ImageIcon) icons.get(key);
        }
        URL url = clazz.getResource(path);
        ImageIcon icon = url == null ? null : new ImageIcon(url);
        icons.put(key, icon);
        return icon;
    }
}
