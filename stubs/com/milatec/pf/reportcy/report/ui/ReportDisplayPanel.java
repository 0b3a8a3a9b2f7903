/* Stand-in for the platform report tools' ReportDisplayPanel (outside code, not served by any registry). */
package com.milatec.pf.reportcy.report.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.fr.cell.JWorkSheet;
import com.fr.report.Report;
import com.fr.report.WorkSheet;
import com.milatec.pf.reportcy.report.op.ReportCore;

/**
 * Shows the report a ReportCore runs: a read-only grid with a print button, and, in query mode
 * 0, a query pane with a field for each parameter and a button that runs the report again.
 */
public class ReportDisplayPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final ReportCore reportCore;

    private final JWorkSheet reportPane;

    private final JPanel queryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    private final JPanel toolPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    public ReportDisplayPanel(ReportCore reportCore) {
        super(new BorderLayout());
        this.reportCore = reportCore;
        Report shown = reportCore.getResultReport();
        if (shown == null) {
            shown = reportCore.getNowReport();
        }
        reportPane = new JWorkSheet(shown instanceof WorkSheet ? (WorkSheet) shown : new WorkSheet());
        if (shown != null && !(shown instanceof WorkSheet)) {
            reportPane.setReport(shown);
        }
        reportPane.setEditable(false);
        reportPane.setColumnHeaderVisible(false);
        reportPane.setRowHeaderVisible(false);
        reportPane.setColumnEndless(false);
        reportPane.setRowEndless(false);
        reportPane.getGrid().setShowGridLine(false);

        JButton printButton = new JButton("打印");
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    ReportDisplayPanel.this.reportCore.print();
                } catch (PrinterException ex) {
                    JOptionPane.showMessageDialog(ReportDisplayPanel.this, ex.getMessage(), "打印",
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        toolPanel.add(printButton);
        buildQueryPanel();

        JPanel north = new JPanel(new BorderLayout());
        north.add(toolPanel, BorderLayout.NORTH);
        north.add(queryPanel, BorderLayout.CENTER);
        add(north, BorderLayout.NORTH);
        add(reportPane, BorderLayout.CENTER);
        queryPanel.setVisible(reportCore.getQueryMode() == 0 && !reportCore.getParamMap().isEmpty());
    }

    private void buildQueryPanel() {
        final Map params = reportCore.getParamMap();
        final Map fields = new java.util.LinkedHashMap();
        for (Iterator it = params.keySet().iterator(); it.hasNext();) {
            Object key = it.next();
            queryPanel.add(new JLabel(String.valueOf(key)));
            Object v = params.get(key);
            JTextField field = new JTextField(v == null ? "" : v.toString(), 10);
            fields.put(key, field);
            queryPanel.add(field);
        }
        JButton queryButton = new JButton("查询");
        queryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Iterator it = fields.keySet().iterator(); it.hasNext();) {
                    Object key = it.next();
                    params.put(key, ((JTextField) fields.get(key)).getText());
                }
                reportPane.setReport(reportCore.execute());
            }
        });
        queryPanel.add(queryButton);
    }

    /** The grid that shows the report (a com.fr.cell.ReportPane). */
    public Component getDispComponent() {
        return reportPane;
    }

    /** Shows the executed report without the query pane. */
    public void repaintNoQueryPanel() {
        queryPanel.setVisible(false);
        if (reportCore.getResultReport() != null && reportPane.getReport() != reportCore.getResultReport()) {
            reportPane.setReport(reportCore.getResultReport());
        }
        reportPane.fireReportDataChanged();
        revalidate();
        repaint();
    }
}
