/* Stand-in for the platform report tools' ReportTools (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.util;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.fr.base.FRFont;
import com.fr.base.Style;
import com.fr.report.CellElement;
import com.fr.report.FloatElement;
import com.fr.report.Report;
import com.fr.report.cellElement.CellGUIAttr;
import com.fr.report.cellElement.Formula;
import com.fr.report.cellElement.NumberCellEditorDef;
import com.fr.report.io.TemplateImporter;
import com.fr.report.painter.shape.IssoscelesTriangleShapePainter;
import com.fr.report.painter.shape.LineShapePainter;
import com.fr.report.painter.shape.OvalShapePainter;
import com.fr.report.painter.shape.RectangleShapePainter;
import com.fr.report.painter.shape.RoundedRectangleShapePainter;
import com.milatec.pf.reportcy.object.SimpleDetialRuntimeBean;

/**
 * Reads and writes report templates (the XML form TemplateImporter reads) and gives a report's
 * runtime bean.
 */
public class ReportTools {

    private ReportTools() {
    }

    /** Reads a template file; a gzip-compressed one is read too. */
    public static Report readReportByPath(File file) throws Exception {
        if (file == null) {
            throw new FileNotFoundException("no file chosen");
        }
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            in.mark(2);
            int b1 = in.read();
            int b2 = in.read();
            in.reset();
            if (b1 == 0x1f && b2 == 0x8b) {
                in = new GZIPInputStream(in);
            }
            return new TemplateImporter(in).generateReport();
        } finally {
            in.close();
        }
    }

    /**
     * Writes the report as a template file. With compress the file is gzip-compressed.
     * Swing components held by cells are written as their class name only.
     */
    public static void writeReport(Report report, File file, boolean compress) throws Exception {
        if (file == null) {
            throw new FileNotFoundException("no file chosen");
        }
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("report");
        doc.appendChild(root);
        root.setAttribute("orientation", String.valueOf(report.getReportSettings().getOrientation()));
        for (Iterator it = report.getColumnWidthMap().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Element c = doc.createElement("column");
            c.setAttribute("index", e.getKey().toString());
            c.setAttribute("width", e.getValue().toString());
            root.appendChild(c);
        }
        for (Iterator it = report.getRowHeightMap().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Element r = doc.createElement("row");
            r.setAttribute("index", e.getKey().toString());
            r.setAttribute("height", e.getValue().toString());
            root.appendChild(r);
        }
        for (Iterator it = report.cellIterator(); it.hasNext();) {
            root.appendChild(writeCell(doc, (CellElement) it.next()));
        }
        for (Iterator it = report.floatIterator(); it.hasNext();) {
            root.appendChild(writeFloat(doc, (FloatElement) it.next()));
        }
        for (Iterator it = report.getDataSets().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String[] set = (String[]) e.getValue();
            Element d = doc.createElement("dataset");
            d.setAttribute("name", (String) e.getKey());
            d.setAttribute("params", set[1]);
            d.setTextContent(set[0]);
            root.appendChild(d);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            if (compress) {
                out = new GZIPOutputStream(out);
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(new DOMSource(doc), new StreamResult(out));
        } finally {
            out.close();
        }
    }

    private static Element writeCell(Document doc, CellElement cell) {
        Element e = doc.createElement("cell");
        e.setAttribute("column", String.valueOf(cell.getColumn()));
        e.setAttribute("row", String.valueOf(cell.getRow()));
        if (cell.getColumnSpan() > 1) {
            e.setAttribute("columnSpan", String.valueOf(cell.getColumnSpan()));
        }
        if (cell.getRowSpan() > 1) {
            e.setAttribute("rowSpan", String.valueOf(cell.getRowSpan()));
        }
        if (cell.getName() != null) {
            e.setAttribute("name", cell.getName());
        }
        Object v = cell.getValue();
        String text;
        if (v instanceof Formula) {
            e.setAttribute("type", "formula");
            text = ((Formula) v).getContent();
        } else if (v instanceof Integer) {
            e.setAttribute("type", "integer");
            text = v.toString();
        } else if (v instanceof Number) {
            e.setAttribute("type", "number");
            text = v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString();
        } else if (v instanceof Date) {
            e.setAttribute("type", "date");
            text = new SimpleDateFormat("yyyy-MM-dd").format((Date) v);
        } else if (v instanceof java.awt.Component) {
            text = v.getClass().getName();
        } else {
            text = v == null ? "" : v.toString();
        }
        e.setTextContent(text == null ? "" : text);
        Style s = cell.getStyle();
        if (s != null && s != Style.getInstance()) {
            FRFont f = s.getFRFont();
            if (f != null) {
                e.setAttribute("font", f.getName());
                e.setAttribute("fontStyle", String.valueOf(f.getStyle()));
                e.setAttribute("fontSize", String.valueOf(f.getSize()));
                e.setAttribute("color", hex(f.getForeground()));
            }
            if (s.getBackground() != null && s.getBackground().getColor() != null) {
                e.setAttribute("background", hex(s.getBackground().getColor()));
            }
            if (s.getHorizontalAlignment() != -1) {
                e.setAttribute("align", String.valueOf(s.getHorizontalAlignment()));
            }
            if (s.getVerticalText() != 0) {
                e.setAttribute("verticalText", String.valueOf(s.getVerticalText()));
            }
            border(e, "borderTop", s.getBorderTop(), s.getBorderTopColor());
            border(e, "borderBottom", s.getBorderBottom(), s.getBorderBottomColor());
            border(e, "borderLeft", s.getBorderLeft(), s.getBorderLeftColor());
            border(e, "borderRight", s.getBorderRight(), s.getBorderRightColor());
        }
        CellGUIAttr attr = cell.getCellGUIAttr();
        if (attr != null) {
            e.setAttribute("editable", String.valueOf(attr.isEditable()));
            e.setAttribute("visible", String.valueOf(attr.isVisible()));
            e.setAttribute("print", String.valueOf(attr.isPrintContent()));
            if (attr.getCellEditorDef() instanceof NumberCellEditorDef) {
                NumberCellEditorDef def = (NumberCellEditorDef) attr.getCellEditorDef();
                e.setAttribute("maxInteger", String.valueOf(def.getMaxIntegerLength()));
                e.setAttribute("maxDecimal", String.valueOf(def.getMaxDecimalLength()));
            }
        }
        return e;
    }

    private static void border(Element e, String name, int code, Color color) {
        if (code > 0) {
            e.setAttribute(name, String.valueOf(code));
            e.setAttribute(name + "Color", hex(color));
        }
    }

    private static String hex(Color c) {
        if (c == null) {
            c = Color.BLACK;
        }
        return String.format("#%02X%02X%02X", new Object[] { new Integer(c.getRed()), new Integer(c.getGreen()),
                new Integer(c.getBlue()) });
    }

    private static Element writeFloat(Document doc, FloatElement fe) {
        Element e = doc.createElement("float");
        if (fe.getName() != null) {
            e.setAttribute("name", fe.getName());
        }
        e.setAttribute("column", String.valueOf(fe.getColumn()));
        e.setAttribute("row", String.valueOf(fe.getRow()));
        e.setAttribute("left", String.valueOf(fe.getLeftDistance()));
        e.setAttribute("top", String.valueOf(fe.getTopDistance()));
        e.setAttribute("width", String.valueOf(fe.getSize().width));
        e.setAttribute("height", String.valueOf(fe.getSize().height));
        Object v = fe.getValue();
        if (v instanceof LineShapePainter) {
            e.setAttribute("shape", "line");
        } else if (v instanceof OvalShapePainter) {
            e.setAttribute("shape", "oval");
        } else if (v instanceof RoundedRectangleShapePainter) {
            e.setAttribute("shape", "roundedRectangle");
        } else if (v instanceof RectangleShapePainter) {
            e.setAttribute("shape", "rectangle");
        } else if (v instanceof IssoscelesTriangleShapePainter) {
            e.setAttribute("shape", "triangle");
        } else if (v != null) {
            e.setTextContent(v.toString());
        }
        return e;
    }

    /** The runtime bean attached to the report; one is attached when it has none yet. */
    public static SimpleDetialRuntimeBean getSimpleDetialRuntimeBean(Report report) {
        SimpleDetialRuntimeBean bean = (SimpleDetialRuntimeBean) report.getXMLable(SimpleDetialRuntimeBean.class);
        if (bean == null) {
            bean = new SimpleDetialRuntimeBean();
            report.setXMLable(bean);
        }
        return bean;
    }
}
