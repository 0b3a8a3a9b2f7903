/*
 * Builds a window whose worksheet cells hold live Swing components instead of text: a button, a
 * radio-button panel, a combo box and a scrolled list are placed into a WorkSheet, which is then
 * wrapped in a JWorkSheet view in the center of the frame. Two buttons below the sheet act on its
 * current edit cell: Add puts a new button there in place of what was there, and Remove clears
 * that cell. Both work on the report the view returns and then call fireReportDataChanged so the
 * view picks up the change. The constructor builds and shows everything.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.cell.CellSelection;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;
import com.fr.report.Report;
import com.fr.report.WorkSheet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * JComponent Cell 演示。
 */
public class JComponentCellFrameDemo extends JFrame {

    /**
     * Kept as a field because the Add and Remove listeners read its selection and report when
     * clicked, long after the constructor has returned.
     */
    private JWorkSheet jWorkSheet;

    public JComponentCellFrameDemo() {
        super("JComponent Cell Frame Demo...");

        JPanel contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(new BorderLayout(0, 4));

        //WorkSheet对象,则是所有文本数据的容器
        WorkSheet workSheet = new WorkSheet();
        //FineReport
        workSheet.addCellElement(new CellElement(0, 0, "FineReport"));

        //Add JButton
        JButton button = new JButton("ButtonTest");
        //到了WorkSheet的对应的Cell的位置上，在后面将JButton加入到JWorkSheet显示时，相当于在对应的Cell添加了一个JButton组件容器
        workSheet.addCellElement(new CellElement(1, 2, 3, 2, button));
        //在WorkSheet.addcell(...) 时注册的事件，对这时在JButton.addActionListener(...) 与传统方式无异
        button.addActionListener(new ActionListener() {
            // Runs on the event thread when the embedded button is clicked, with the message
            // dialog parented to the frame.
            public void actionPerformed(ActionEvent evt) {
                JOptionPane.showMessageDialog(JComponentCellFrameDemo.this, "Welcome to FineReport!");
            }
        });

        //Add JPanel
        JPanel tpane = new JPanel();
        tpane.setBorder(BorderFactory.createEtchedBorder());
        // Y_AXIS stacks the two radio buttons vertically, which is why row 2 is raised to a height
        // of 64.
        tpane.setLayout(new BoxLayout(tpane, BoxLayout.Y_AXIS));
        JRadioButton test01RB = new JRadioButton("FineReport");
        JRadioButton test02RB = new JRadioButton("Microsoft");
        tpane.add(test01RB);
        tpane.add(test02RB);
        // The group makes the two radio buttons mutually exclusive; neither is selected at start.
        ButtonGroup bg = new ButtonGroup();
        bg.add(test01RB);
        bg.add(test02RB);
        //JPanel加入，大小为2列，1行
        workSheet.addCellElement(new CellElement(5, 2, 2, 1, tpane));
        //行高
        workSheet.setRowHeight(2, 64.0);

        //Add JComboBox
        JComboBox comboBox = new JComboBox(new String[]{"FineReport", "sun", "Microsoft", "Oracle"});
        // Read as the panel's nearby comment reads its numbers: column 1, row 6, two columns wide
        // and one row high.
        workSheet.addCellElement(new CellElement(1, 6, 2, 1, comboBox));

        //Add JList
        JList list = new JList(new String[]{"A", "B", "C", "D", "E", "F", "G"});
        // Index 0 highlights "A" when the list first appears.
        list.setSelectedIndex(0);
        // The scroll pane lets all seven items be reached inside a single cell.
        workSheet.addCellElement(new CellElement(1, 10, new JScrollPane(list)));

        //Show WorkSheet Content.
        jWorkSheet = new JWorkSheet(workSheet);
        // The view is created only after every cell has been added to the WorkSheet.
        contentPane.add(jWorkSheet, BorderLayout.CENTER);

        //Add Button.
        JPanel controlPane = new JPanel();
        contentPane.add(controlPane, BorderLayout.SOUTH);
        controlPane.setLayout(new FlowLayout());

        JButton addButton = new JButton("Add...");
        controlPane.add(addButton);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The edit column and row are used for both the remove and the add, so the new
                // button lands at the position that was just cleared.
                CellSelection selectedCellSelection = jWorkSheet.getCellSelection();
                Report report = jWorkSheet.getReport();

                // Clearing the position first means the new button takes the place of any element
                // already there.
                report.removeCellElement(selectedCellSelection.getEditColumn(), selectedCellSelection.getEditRow());

                JButton addedButton = new JButton("NewButton");
                addedButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent bevt) {
                        // Each added button gets its own listener, parented to the same frame.
                        JOptionPane.showMessageDialog(JComponentCellFrameDemo.this, "Hello World.");
                    }
                });

                report.addCellElement(new CellElement(selectedCellSelection.getEditColumn(), selectedCellSelection.getEditRow(), addedButton));
                // Tells the view the report's data changed, after both the remove and the add.
                jWorkSheet.fireReportDataChanged();
            }
        });

        JButton removeButton = new JButton("Remove");
        controlPane.add(removeButton);
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CellSelection selectedCellSelection = jWorkSheet.getCellSelection();
                Report report = jWorkSheet.getReport();

                // Same cell choice as Add, but nothing is put back.
                report.removeCellElement(selectedCellSelection.getEditColumn(), selectedCellSelection.getEditRow());
                jWorkSheet.fireReportDataChanged();
            }
        });

        // Size and close behavior are set before setVisible, so the frame appears at 800 by 640,
        // and closing it exits the JVM.
        this.setSize(800, 640);
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setVisible(true);
    }

    public static void main(String[] args) {
        // The frame is constructed only after this call, and constructing it also shows it.
        UIStyle.initLookAndFeel();

        new JComponentCellFrameDemo();
    }
}
