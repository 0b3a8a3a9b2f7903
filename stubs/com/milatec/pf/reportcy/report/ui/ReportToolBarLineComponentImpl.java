/* Stand-in for the platform report tools' ReportToolBarLineComponentImpl (outside code, not served by any registry). */
package com.milatec.pf.reportcy.report.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JToolBar;

import com.fr.base.FRFont;
import com.fr.base.Style;
import com.fr.base.background.ColorBackground;
import com.fr.cell.CellSelection;
import com.fr.cell.ReportPane;
import com.fr.report.CellElement;
import com.fr.report.Report;
import com.milatec.pf.reportcy.common.ifun.io.IStyleCacheAble;

/**
 * The format tool bar of a report pane: bold, italic, alignment, merge, borders and background
 * for the selected cells.
 */
public class ReportToolBarLineComponentImpl {

    private final IStyleCacheAble styleCache;

    public ReportToolBarLineComponentImpl(IStyleCacheAble styleCache) {
        this.styleCache = styleCache;
    }

    /** Changes the style of every cell of the selection (empty places get a cell). */
    private abstract static class StyleChange implements ActionListener {
        private final ReportPane pane;

        StyleChange(ReportPane pane) {
            this.pane = pane;
        }

        abstract Style change(Style style);

        public void actionPerformed(ActionEvent e) {
            Report report = pane.getReport();
            CellSelection s = pane.getCellSelection();
            for (int r = s.getRow(); r < s.getRow() + s.getRowSpan(); r++) {
                for (int c = s.getColumn(); c < s.getColumn() + s.getColumnSpan(); c++) {
                    CellElement cell = report.getCoveringCellElement(c, r);
                    if (cell == null) {
                        cell = new CellElement(c, r, null);
                        report.addCellElement(cell);
                    } else if (cell.getColumn() != c || cell.getRow() != r) {
                        continue;
                    }
                    Style style = cell.getStyle() == null ? Style.getInstance() : cell.getStyle();
                    Style changed = change(style);
                    if (changed != null) {
                        cell.setStyle(changed);
                    }
                }
            }
            pane.fireReportDataChanged();
        }
    }

    private static Style fontStyle(Style style, int flag) {
        FRFont f = style.getFRFont();
        int next = (f.getStyle() & flag) != 0 ? f.getStyle() & ~flag : f.getStyle() | flag;
        return style.deriveFRFont(FRFont.getInstance(f.getName(), next, f.getSize(), f.getForeground()));
    }

    private static JButton button(String text, String tip, ActionListener l) {
        JButton b = new JButton(text);
        b.setToolTipText(tip);
        b.setFocusable(false);
        b.addActionListener(l);
        return b;
    }

    /** The tool bar acting on the pane. */
    public JComponent getToolsBar(final ReportPane pane) {
        JToolBar bar = new JToolBar();
        bar.setFloatable(false);
        bar.add(button("B", "粗体", new StyleChange(pane) {
            Style change(Style style) {
                return fontStyle(style, Font.BOLD);
            }
        }));
        bar.add(button("I", "斜体", new StyleChange(pane) {
            Style change(Style style) {
                return fontStyle(style, Font.ITALIC);
            }
        }));
        bar.addSeparator();
        bar.add(button("左", "左对齐", new StyleChange(pane) {
            Style change(Style style) {
                return style.deriveHorizontalAlignment(2);
            }
        }));
        bar.add(button("中", "居中", new StyleChange(pane) {
            Style change(Style style) {
                return style.deriveHorizontalAlignment(0);
            }
        }));
        bar.add(button("右", "右对齐", new StyleChange(pane) {
            Style change(Style style) {
                return style.deriveHorizontalAlignment(4);
            }
        }));
        bar.addSeparator();
        bar.add(button("合并", "合并单元格", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (pane.canMergeCell()) {
                    pane.mergeCell();
                }
            }
        }));
        bar.add(button("拆分", "取消合并", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (pane.canUnMergeCell()) {
                    pane.unMergeCell();
                }
            }
        }));
        bar.addSeparator();
        bar.add(button("边框", "细边框", new StyleChange(pane) {
            Style change(Style style) {
                return style.deriveBorderTop(1, style.getBorderTopColor())
                        .deriveBorderBottom(1, style.getBorderBottomColor())
                        .deriveBorderLeft(1, style.getBorderLeftColor())
                        .deriveBorderRight(1, style.getBorderRightColor());
            }
        }));
        bar.add(button("无边框", "去掉边框", new StyleChange(pane) {
            Style change(Style style) {
                return style.deriveBorderTop(0, style.getBorderTopColor())
                        .deriveBorderBottom(0, style.getBorderBottomColor())
                        .deriveBorderLeft(0, style.getBorderLeftColor())
                        .deriveBorderRight(0, style.getBorderRightColor());
            }
        }));
        bar.add(button("背景", "背景色", new StyleChange(pane) {
            private Color chosen;

            public void actionPerformed(ActionEvent e) {
                chosen = JColorChooser.showDialog(pane, "背景色", Color.WHITE);
                if (chosen != null) {
                    super.actionPerformed(e);
                }
            }

            Style change(Style style) {
                return style.deriveBackground(ColorBackground.getInstance(chosen));
            }
        }));
        return bar;
    }
}
