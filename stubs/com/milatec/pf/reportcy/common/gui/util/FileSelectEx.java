/* Stand-in for the platform report tools' FileSelectEx (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.gui.util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

import com.milatec.pf.reportcy.design.gui.ChooseFileFilter;

/**
 * Asks the user for a file to open or to save.
 */
public class FileSelectEx {

    private FileSelectEx() {
    }

    /**
     * Shows a file chooser starting at the path; null when the user cancels. A file to save gets
     * the filter's ending when it has none.
     */
    public static File getFilePath(String path, Component parent, ChooseFileFilter filter, boolean isSave) {
        JFileChooser chooser = new JFileChooser(path == null || path.length() == 0 ? null : path);
        if (filter != null) {
            chooser.setFileFilter(filter);
        }
        int answer = isSave ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
        if (answer != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File file = chooser.getSelectedFile();
        if (isSave && filter != null && filter.getDefaultExtension() != null && file.getName().indexOf('.') < 0) {
            file = new File(file.getParentFile(), file.getName() + "." + filter.getDefaultExtension());
        }
        return file;
    }
}
