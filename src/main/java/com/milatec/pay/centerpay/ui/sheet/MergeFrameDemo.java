/*
 * Shows a worksheet in a frame with Merge and UnMerge buttons and a matching right-click menu, all
 * bound to the same two listeners. Each listener asks the sheet whether the current selection can
 * be merged or unmerged, acts only if so, and prints the stack trace of any exception. The sheet
 * is a JWorkSheet subclass whose createPopupMenu builds that menu from the owning frame's listener
 * fields.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;
import com.fr.report.WorkSheet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.WindowConstants;

public class MergeFrameDemo extends JFrame {

    /**
     * Set once in the constructor and read by both listeners whenever they fire.
     */
    private JWorkSheet jWorkSheet;

    public MergeFrameDemo() {
        super("Merge Frame Demo...");

        JPanel contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(new BorderLayout(0, 4));

        //Show WorkSheet Content.
        WorkSheet workSheet = new WorkSheet();
        //FineReport
        workSheet.addCellElement(new CellElement(0, 0, "FineReport"));
        // Passes this frame so the popup menu can reach its listener fields.
        jWorkSheet = new ImplJWorkSheet(this, workSheet);
        contentPane.add(jWorkSheet, BorderLayout.CENTER);

        //Add Button.
        JPanel controlPane = new JPanel();
        controlPane.setLayout(new FlowLayout());
        contentPane.add(controlPane, BorderLayout.SOUTH);

        JButton mergeButton = new JButton("Merge");
        controlPane.add(mergeButton);
        // The listener fields have initializers, which Java runs before the rest of the
        // constructor body, so they are already non-null here.
        mergeButton.addActionListener(mergeActionListener);

        JButton unMergeButton = new JButton("UnMerge");
        controlPane.add(unMergeButton);
        unMergeButton.addActionListener(unMergeActionListener);

        this.setSize(800, 640);
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setVisible(true);
    }

    ActionListener mergeActionListener = new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            // mergeCell runs only when canMergeCell accepts the selection; a failure is printed
            // and otherwise ignored, so the frame keeps running.
            if (jWorkSheet.canMergeCell()) {
                try {
                    jWorkSheet.mergeCell();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    ActionListener unMergeActionListener = new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            // Same guard and failure handling as merge, using the unmerge checks.
            if (jWorkSheet.canUnMergeCell()) {
                try {
                    jWorkSheet.unMergeCell();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //重载此方法以便实现扩展菜单
    static class ImplJWorkSheet extends JWorkSheet {

        /**
         * Back-reference to the owning frame; its package-visible listener fields are what the
         * menu items reuse.
         */
        private final MergeFrameDemo mergeFrameDemo;

        public ImplJWorkSheet(MergeFrameDemo mergeFrameDemo, WorkSheet workSheet) {
            super(workSheet);
            this.mergeFrameDemo = mergeFrameDemo;
        }

        /**
         * Builds a new menu on each call; Merge and UnMerge share the frame's listeners, so they
         * behave exactly like the buttons, and Close follows a separator.
         */
        public JPopupMenu createPopupMenu() {
            JPopupMenu cellPopupMenu = new JPopupMenu();

            JMenuItem mergeMenuItem = new JMenuItem("Merge");
            cellPopupMenu.add(mergeMenuItem);
            mergeMenuItem.addActionListener(mergeFrameDemo.mergeActionListener);

            JMenuItem unMergeMenuItem = new JMenuItem("UnMerge");
            cellPopupMenu.add(unMergeMenuItem);
            unMergeMenuItem.addActionListener(mergeFrameDemo.unMergeActionListener);

            cellPopupMenu.addSeparator();

            JMenuItem closeMenuItem = new JMenuItem("Close");
            cellPopupMenu.add(closeMenuItem);

            return cellPopupMenu;
        }
    }

    public static void main(String[] args) {
        new MergeFrameDemo();
    }
}
