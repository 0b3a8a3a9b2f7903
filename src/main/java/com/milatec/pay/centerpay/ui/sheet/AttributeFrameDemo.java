/*
 * Builds a window that puts a one-cell worksheet above a panel of controls for its display
 * attributes: endless rows and columns, grid and paper-margin lines, and the colors of the row,
 * column and corner parts. Each control starts from the component's current value. Its listener
 * writes the new value back and then repaints the sheet. The color buttons keep the current color
 * in their own background, hand it to JColorChooser as the starting color, and change nothing when
 * the chooser is cancelled. The constructor shows the frame itself, and main runs the
 * look-and-feel setup first.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.cell.Grid;
import com.fr.cell.GridColumn;
import com.fr.cell.GridCorner;
import com.fr.cell.GridRow;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;
import com.fr.report.WorkSheet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class AttributeFrameDemo extends JFrame {
    /**
     * Sheet component shared by every listener built in the constructor; each handler changes one
     * of its attributes and then repaints it.
     */
    private JWorkSheet jWorkSheet;

    public AttributeFrameDemo() {
        super("Attribute Frame Demo...");

        // JFrame's default content pane is a JPanel, which is why this cast holds; the
        // BorderLayout leaves a 4-pixel vertical gap between the sheet in the center and the
        // controls in the south.
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout(0, 4));
        //在WorkSheet的第一个Cell中添加一段文字
        WorkSheet workSheet = new WorkSheet();
        workSheet.addCellElement(new CellElement(0, 0, "FineReport"));
        jWorkSheet = new JWorkSheet(workSheet);
        contentPane.add(jWorkSheet, BorderLayout.CENTER);


        // Controls are grouped into four FlowLayout rows stacked top to bottom by a vertical
        // BoxLayout: endless row and column switches, grid and paper-margin lines, row colors,
        // then column and corner colors.
        JPanel controlPane = new JPanel();
        controlPane.setLayout(new BoxLayout(controlPane, BoxLayout.Y_AXIS));
        contentPane.add(controlPane, BorderLayout.SOUTH);


        JPanel hvMaxPane = new JPanel();
        controlPane.add(hvMaxPane);
        hvMaxPane.setLayout(new FlowLayout(FlowLayout.LEFT));
        //最大水平列数
        final JCheckBox horizontalScrollMaxColumnCheckBox = new JCheckBox("Max horizontal column", jWorkSheet.isColumnEndless());
        hvMaxPane.add(horizontalScrollMaxColumnCheckBox);
        // By the time actionPerformed runs, the check box has already toggled, so isSelected
        // returns the new state that is pushed into the sheet; the same holds for every check box
        // in this frame.
        horizontalScrollMaxColumnCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jWorkSheet.setColumnEndless(horizontalScrollMaxColumnCheckBox.isSelected());
                // repaint(10L) asks Swing to repaint the sheet within 10 milliseconds so the
                // change shows at once; every handler here ends with this call after changing an
                // attribute.
                jWorkSheet.repaint(10L);
            }
        });
        //最大垂直行数
        final JCheckBox verticalScrollMaxRowCheckBox = new JCheckBox("Max vertical row", jWorkSheet.isRowEndless());
        hvMaxPane.add(verticalScrollMaxRowCheckBox);
        verticalScrollMaxRowCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jWorkSheet.setRowEndless(verticalScrollMaxRowCheckBox.isSelected());
                jWorkSheet.repaint(10L);
            }
        });

        JPanel tableColorSetPane = new JPanel();
        controlPane.add(tableColorSetPane);
        tableColorSetPane.setLayout(new FlowLayout(FlowLayout.LEFT));
        //设置格网线
        final Grid grid = jWorkSheet.getGrid();
        // The grid, column, row and corner parts are fetched once and kept final so the anonymous
        // listeners below can capture them; the handlers change these objects in place and never
        // look them up again.
        final GridColumn gridColumn = jWorkSheet.getGridColumn();
        final GridRow gridRow = jWorkSheet.getGridRow();
        final GridCorner gridCorner = jWorkSheet.getGridCorner();
        // Each check box starts from the current setting, so the first click flips the real value
        // rather than a default.
        final JCheckBox isShowGridLineCheckBox = new JCheckBox("Show GridLine", grid.isShowGridLine());
        tableColorSetPane.add(isShowGridLineCheckBox);
        isShowGridLineCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid.setShowGridLine(isShowGridLineCheckBox.isSelected());
                jWorkSheet.repaint(10L);
            }
        });

        final JButton gridLineColorButton = new JButton("GridLine Color");

        // The button's background serves both as the color swatch and as the only record of the
        // last chosen color; it is seeded from the grid here and read back as the chooser's
        // initial color.
        gridLineColorButton.setBackground(grid.getGridLineColor());
        tableColorSetPane.add(gridLineColorButton);
        gridLineColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // showDialog is modal and is parented to the window found from the button; it
                // returns the picked color, or null when the user cancels or closes the dialog.
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(gridLineColorButton), "Select Color", gridLineColorButton.getBackground());
                // On null the swatch, the grid and the display stay untouched; the button and the
                // grid are only updated together, so the swatch keeps matching the grid's color.
                if (color == null) return;
                gridLineColorButton.setBackground(color);
                grid.setGridLineColor(color);
                jWorkSheet.repaint(10L);
            }
        });

        // Paper-margin visibility and color follow the same pattern as the grid-line pair above:
        // the check box writes the flag and the button writes the color.
        final JCheckBox isShowPaperMarginCheckBox = new JCheckBox("Show PaperMarginLine", grid.isShowPaperMarginLine());
        tableColorSetPane.add(isShowPaperMarginCheckBox);
        isShowPaperMarginCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid.setShowPaperMarginLine(isShowPaperMarginCheckBox.isSelected());
                jWorkSheet.repaint(10L);
            }
        });
        final JButton paperMarginColorButton = new JButton("PaperMarginLine Color");

        paperMarginColorButton.setBackground(grid.getPaperMarginLineColor());
        tableColorSetPane.add(paperMarginColorButton);
        paperMarginColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(paperMarginColorButton), "Select Color", paperMarginColorButton.getBackground());
                if (color == null) return;
                paperMarginColorButton.setBackground(color);
                grid.setPaperMarginLineColor(color);
                jWorkSheet.repaint(10L);
            }
        });

        JPanel rowColorSetPane = new JPanel();
        controlPane.add(rowColorSetPane);
        rowColorSetPane.setLayout(new FlowLayout(FlowLayout.LEFT));
        //ROW的颜色
        rowColorSetPane.add(new JLabel("Row:"));

        // Row colors use four buttons for the normal and selected foreground and background, each
        // a copy of the color-button pattern bound to a different GridRow setter.
        final JButton rowFgColorButton = new JButton("Foreground");
        rowFgColorButton.setBackground(gridRow.getForeground());
        rowColorSetPane.add(rowFgColorButton);
        rowFgColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(rowFgColorButton), "Select Color", rowFgColorButton.getBackground());
                if (color == null) return;
                rowFgColorButton.setBackground(color);
                gridRow.setForeground(color);
                jWorkSheet.repaint(10L);
            }
        });

        final JButton rowBgColorButton = new JButton("Background");
        rowBgColorButton.setBackground(gridRow.getBackground());
        rowColorSetPane.add(rowBgColorButton);
        rowBgColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(rowBgColorButton), "Select Color", rowBgColorButton.getBackground());
                if (color == null) return;
                rowBgColorButton.setBackground(color);
                gridRow.setBackground(color);
                jWorkSheet.repaint(10L);
            }
        });

        // Selected colors go through their own setters, so changing one pair leaves the other pair
        // as it was.
        final JButton rowSelFgColorButton = new JButton("SelectedForeground");
        rowSelFgColorButton.setBackground(gridRow.getSelectedForeground());
        rowColorSetPane.add(rowSelFgColorButton);
        rowSelFgColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(rowSelFgColorButton), "Select Color", rowSelFgColorButton.getBackground());
                if (color == null) return;
                rowSelFgColorButton.setBackground(color);
                gridRow.setSelectedForeground(color);
                jWorkSheet.repaint(10L);
            }
        });

        final JButton rowSelBgColorButton = new JButton("SelectedBackground");
        rowSelBgColorButton.setBackground(gridRow.getSelectedBackground());
        rowColorSetPane.add(rowSelBgColorButton);
        rowSelBgColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(rowSelBgColorButton), "Select Color", rowSelBgColorButton.getBackground());
                if (color == null) return;
                rowSelBgColorButton.setBackground(color);
                gridRow.setSelectedBackground(color);
                jWorkSheet.repaint(10L);
            }
        });

        JPanel columnColorSetPane = new JPanel();
        controlPane.add(columnColorSetPane);
        columnColorSetPane.setLayout(new FlowLayout(FlowLayout.LEFT));

        //COLUMN的Color
        columnColorSetPane.add(new JLabel("Column:"));

        // Column buttons mirror the row buttons one for one but write to the GridColumn.
        final JButton columnFgColorButton = new JButton("Foreground");
        columnFgColorButton.setBackground(gridColumn.getForeground());
        columnColorSetPane.add(columnFgColorButton);
        columnFgColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(columnFgColorButton), "Select Color", columnFgColorButton.getBackground());
                if (color == null) return;
                columnFgColorButton.setBackground(color);
                gridColumn.setForeground(color);
                jWorkSheet.repaint(10L);
            }
        });

        final JButton columnBgColorButton = new JButton("Background");
        columnBgColorButton.setBackground(gridColumn.getBackground());
        columnColorSetPane.add(columnBgColorButton);
        columnBgColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(columnBgColorButton), "Select Color", columnBgColorButton.getBackground());
                if (color == null) return;
                columnBgColorButton.setBackground(color);
                gridColumn.setBackground(color);
                jWorkSheet.repaint(10L);
            }
        });

        final JButton columnSelFgColorButton = new JButton("SelectedForeground");
        columnSelFgColorButton.setBackground(gridColumn.getSelectedForeground());
        columnColorSetPane.add(columnSelFgColorButton);
        columnSelFgColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(columnSelFgColorButton), "Select Color", columnSelFgColorButton.getBackground());
                if (color == null) return;
                columnSelFgColorButton.setBackground(color);
                gridColumn.setSelectedForeground(color);
                jWorkSheet.repaint(10L);
            }
        });

        final JButton columnSelBgColorButton = new JButton("SelectedBackground");
        columnSelBgColorButton.setBackground(gridColumn.getSelectedBackground());
        columnColorSetPane.add(columnSelBgColorButton);
        columnSelBgColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(columnSelBgColorButton), "Select Color", columnSelBgColorButton.getBackground());
                if (color == null) return;
                columnSelBgColorButton.setBackground(color);
                gridColumn.setSelectedBackground(color);
                jWorkSheet.repaint(10L);
            }
        });

        //角落的Color
        final JButton cornerBgColorButton = new JButton("Corner Background");
        // The corner button sits in the column row of controls and writes only the corner
        // background.
        cornerBgColorButton.setBackground(gridCorner.getBackground());
        // setOpaque(true) tells Swing to fill the button's whole background, which lets the swatch
        // color show under look-and-feels that would otherwise leave it unpainted.
        cornerBgColorButton.setOpaque(true);
        columnColorSetPane.add(cornerBgColorButton);
        cornerBgColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color = JColorChooser.showDialog(SwingUtilities.getWindowAncestor(cornerBgColorButton), "Select Color", cornerBgColorButton.getBackground());
                if (color == null) return;
                cornerBgColorButton.setBackground(color);
                gridCorner.setBackground(color);
                jWorkSheet.repaint(10L);
            }
        });

        // Sizing and showing come last, after every control is in place, so the frame first
        // appears complete; EXIT_ON_CLOSE ends the whole JVM when this window closes.
        this.setSize(800, 640);
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setVisible(true);
    }

    public static void main(String[] args) {
        // Look-and-feel setup runs before the frame is built so the components are created after
        // it; the constructor displays the frame itself, so the instance is not kept.
        UIStyle.initLookAndFeel();
        new AttributeFrameDemo();
    }
}
