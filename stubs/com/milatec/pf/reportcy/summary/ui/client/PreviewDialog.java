/* Stand-in for the platform report tools' PreviewDialog (outside code, not served by any registry). */
package com.milatec.pf.reportcy.summary.ui.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import com.fr.report.Report;
import com.fr.view.PreviewFrame;

/**
 * A modal print preview of a report, over the window of the given component. It shows the
 * pages of com.fr.view.PreviewFrame in a dialog.
 */
public class PreviewDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final PreviewFrame preview = new PreviewFrame();

    private PreviewDialog(Window owner) {
        super(owner, "打印预览", Dialog.ModalityType.APPLICATION_MODAL);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(preview.getContentPane(), BorderLayout.CENTER);
        setSize(800, 640);
        setLocationRelativeTo(owner);
    }

    /** A preview dialog over the component's window (not shown yet). */
    public static PreviewDialog showWindow(Component parent) {
        Window owner = parent == null ? null
                : (parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent));
        if (owner == null) {
            owner = new Frame();
        }
        return new PreviewDialog(owner);
    }

    /** Puts the report in the preview. */
    public void print(Report report) {
        preview.print(report);
    }
}
