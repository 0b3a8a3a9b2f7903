/* Stand-in for the platform report tools' ChooseFileFilter (outside code, not served by any registry). */
package com.milatec.pf.reportcy.design.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter for the given file name endings.
 */
public class ChooseFileFilter extends FileFilter {

    private final String[] extensions;

    private final String description;

    public ChooseFileFilter(String[] extensions, String description) {
        this.extensions = extensions == null ? new String[0] : extensions;
        this.description = description;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String name = f.getName().toLowerCase();
        for (int i = 0; i < extensions.length; i++) {
            if (name.endsWith("." + extensions[i].toLowerCase())) {
                return true;
            }
        }
        return extensions.length == 0;
    }

    public String getDescription() {
        StringBuffer sb = new StringBuffer(description == null ? "" : description);
        sb.append(" (");
        for (int i = 0; i < extensions.length; i++) {
            sb.append(i == 0 ? "*." : ", *.").append(extensions[i]);
        }
        return sb.append(")").toString();
    }

    /** The first ending, used for a saved file that has none. */
    public String getDefaultExtension() {
        return extensions.length == 0 ? null : extensions[0];
    }
}
