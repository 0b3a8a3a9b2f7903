/* Stand-in for the report engine's PreviewFrame (outside code, not served by any registry). */
package com.fr.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.fr.cell.Grid;
import com.fr.report.Report;
import com.fr.report.ReportSettings;

/**
 * A window that shows a report as it will print: white pages on a grey ground, with a button
 * that sends it to a printer.
 */
public class PreviewFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    private Report report;

    private final PagePanel pagePanel = new PagePanel();

    public PreviewFrame() {
        super("Print Preview");
        JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton printButton = new JButton("Print");
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    printToPrinter(report);
                } catch (PrinterException ex) {
                    JOptionPane.showMessageDialog(PreviewFrame.this, ex.getMessage(), "Print",
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        tools.add(printButton);
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                java.awt.Window w = javax.swing.SwingUtilities.getWindowAncestor((java.awt.Component) e.getSource());
                (w == null ? PreviewFrame.this : w).dispose();
            }
        });
        tools.add(closeButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tools, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(pagePanel), BorderLayout.CENTER);
        setSize(800, 640);
        setLocationRelativeTo(null);
    }

    /** Shows the report in the preview. */
    public void print(Report report) {
        this.report = report;
        pagePanel.revalidate();
        pagePanel.repaint();
    }

    /** Sends the report to the default printer after the print dialog. */
    public static void printToPrinter(final Report report) throws PrinterException {
        if (report == null) {
            return;
        }
        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat format = job.defaultPage();
        if (report.getReportSettings().getOrientation() == ReportSettings.LANDSCAPE) {
            format.setOrientation(PageFormat.LANDSCAPE);
        }
        job.setPrintable(pagePrintable(report), format);
        if (job.printDialog()) {
            job.print();
        }
    }

    /** The report cut into pages of the printable area. */
    public static Printable pagePrintable(final Report report) {
        return new Printable() {
            public int print(Graphics g, PageFormat pf, int pageIndex) {
                return paintPage(g, pf, pageIndex, report);
            }
        };
    }

    /** Draws one page of the report; NO_SUCH_PAGE after the last one. */
    static int paintPage(Graphics g, PageFormat pf, int pageIndex, Report report) {
        Dimension size = Grid.reportSize(report);
        int pw = (int) pf.getImageableWidth();
        int ph = (int) pf.getImageableHeight();
        int across = Math.max(1, (size.width + pw - 1) / pw);
        int down = Math.max(1, (size.height + ph - 1) / ph);
        if (pageIndex >= across * down) {
            return Printable.NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.clipRect(0, 0, pw, ph);
        g2.translate(-(pageIndex % across) * pw, -(pageIndex / across) * ph);
        Grid.paintReport(g2, report);
        g2.dispose();
        return Printable.PAGE_EXISTS;
    }

    private class PagePanel extends JComponent {
        private static final long serialVersionUID = 1L;

        private static final int GAP = 20;

        private static final int MARGIN = 36;

        private Dimension page() {
            ReportSettings rs = report == null ? new ReportSettings() : report.getReportSettings();
            return new Dimension(rs.getPaperContentWidth() + 2 * MARGIN, rs.getPaperContentHeight() + 2 * MARGIN);
        }

        private int pageCount() {
            if (report == null) {
                return 1;
            }
            Dimension size = Grid.reportSize(report);
            ReportSettings rs = report.getReportSettings();
            int across = Math.max(1, (size.width + rs.getPaperContentWidth() - 1) / rs.getPaperContentWidth());
            int down = Math.max(1, (size.height + rs.getPaperContentHeight() - 1) / rs.getPaperContentHeight());
            return across * down;
        }

        public Dimension getPreferredSize() {
            Dimension p = page();
            int n = pageCount();
            return new Dimension(p.width + 2 * GAP, n * (p.height + GAP) + GAP);
        }

        protected void paintComponent(Graphics g) {
            g.setColor(Color.GRAY);
            g.fillRect(0, 0, getWidth(), getHeight());
            Dimension p = page();
            int x = Math.max(GAP, (getWidth() - p.width) / 2);
            int n = pageCount();
            for (int i = 0; i < n; i++) {
                int y = GAP + i * (p.height + GAP);
                g.setColor(Color.WHITE);
                g.fillRect(x, y, p.width, p.height);
                g.setColor(Color.DARK_GRAY);
                g.drawRect(x, y, p.width, p.height);
                if (report != null) {
                    PageFormat pf = new PageFormat();
                    java.awt.print.Paper paper = new java.awt.print.Paper();
                    paper.setSize(p.width, p.height);
                    paper.setImageableArea(MARGIN, MARGIN, p.width - 2 * MARGIN, p.height - 2 * MARGIN);
                    pf.setPaper(paper);
                    Graphics2D g2 = (Graphics2D) g.create();
                    g2.translate(x, y);
                    paintPage(g2, pf, i, report);
                    g2.dispose();
                }
            }
        }
    }
}
