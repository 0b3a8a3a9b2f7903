/* Stand-in for the report engine's TemplateImporter (outside code, not served by any registry). */
package com.fr.report.io;

import java.awt.Color;
import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.fr.base.FRFont;
import com.fr.base.Style;
import com.fr.base.background.ColorBackground;
import com.fr.report.CellElement;
import com.fr.report.FloatElement;
import com.fr.report.Report;
import com.fr.report.WorkSheet;
import com.fr.report.cellElement.CellGUIAttr;
import com.fr.report.cellElement.Formula;
import com.fr.report.cellElement.NumberCellEditorDef;
import com.fr.report.painter.shape.IssoscelesTriangleShapePainter;
import com.fr.report.painter.shape.LineShapePainter;
import com.fr.report.painter.shape.OvalShapePainter;
import com.fr.report.painter.shape.RectangleShapePainter;
import com.fr.report.painter.shape.RoundedRectangleShapePainter;

/**
 * Reads a report template. The stand-in's template is a small XML file:
 *
 * <pre>
 * &lt;report orientation="0"&gt;
 *   &lt;column index="0" width="80"/&gt;
 *   &lt;row index="0" height="30"/&gt;
 *   &lt;cell column="0" row="0" columnSpan="4" rowSpan="1" name="title" type="string"
 *         font="SimSun" fontStyle="1" fontSize="16" color="#000000" background="#FFFFFF"
 *         align="0" verticalText="0" border="1" borderColor="#000000"
 *         borderTop="1" borderBottom="1" borderLeft="1" borderRight="1"
 *         editable="true" visible="true" print="true" maxInteger="12" maxDecimal="2"&gt;value&lt;/cell&gt;
 *   &lt;float name="f1" column="0" row="6" left="0" top="0" width="90" height="90" shape="oval"/&gt;
 *   &lt;dataset name="bill" params="bill_no,pay_money"&gt;select ... where bill_no = ? and pay_money = ?&lt;/dataset&gt;
 * &lt;/report&gt;
 * </pre>
 *
 * Types: string (default), number, integer, date (yyyy-MM-dd) and formula (e.g. SUM(A1:C2)).
 * Shapes: line, oval, rectangle, roundedRectangle, triangle; a float without a shape shows its
 * text. Every attribute but column and row may be left out. A data set is a query whose ? marks
 * take the named report parameters in order; a cell text ${bill.column} shows the first row's
 * column, ${name} a parameter (see ReportCore).
 */
public class TemplateImporter {

    private final InputStream input;

    private final File file;

    public TemplateImporter(File file) {
        this.file = file;
        this.input = null;
    }

    public TemplateImporter(InputStream input) {
        this.file = null;
        this.input = input;
    }

    public TemplateImporter(byte[] data) {
        this(new ByteArrayInputStream(data));
    }

    /** Reads the template into a WorkSheet. */
    public Report generateReport() throws Exception {
        InputStream in = input != null ? input : new FileInputStream(file);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(in);
            return read(doc.getDocumentElement());
        } finally {
            if (input == null) {
                in.close();
            }
        }
    }

    private Report read(Element root) throws IOException {
        if (!"report".equals(root.getTagName())) {
            throw new IOException("not a report template: <" + root.getTagName() + ">");
        }
        WorkSheet sheet = new WorkSheet();
        sheet.getReportSettings().setOrientation(intAttr(root, "orientation", 0));
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (!(node instanceof Element)) {
                continue;
            }
            Element e = (Element) node;
            String tag = e.getTagName();
            if ("column".equals(tag)) {
                sheet.setColumnWidth(intAttr(e, "index", 0), intAttr(e, "width", Report.DEFAULT_COLUMN_WIDTH));
            } else if ("row".equals(tag)) {
                sheet.setRowHeight(intAttr(e, "index", 0), intAttr(e, "height", Report.DEFAULT_ROW_HEIGHT));
            } else if ("cell".equals(tag)) {
                sheet.addCellElement(readCell(e));
            } else if ("float".equals(tag)) {
                sheet.addFloatElement(readFloat(e));
            } else if ("dataset".equals(tag)) {
                sheet.addDataSet(e.getAttribute("name"), e.getTextContent().trim(), e.getAttribute("params"));
            }
        }
        return sheet;
    }

    private CellElement readCell(Element e) throws IOException {
        CellElement cell = new CellElement(intAttr(e, "column", 0), intAttr(e, "row", 0),
                intAttr(e, "columnSpan", 1), intAttr(e, "rowSpan", 1), readValue(e));
        if (e.hasAttribute("name")) {
            cell.setName(e.getAttribute("name"));
        }
        Style style = Style.getInstance();
        if (e.hasAttribute("font") || e.hasAttribute("fontStyle") || e.hasAttribute("fontSize")
                || e.hasAttribute("color")) {
            FRFont base = style.getFRFont();
            style = style.deriveFRFont(FRFont.getInstance(
                    e.hasAttribute("font") ? e.getAttribute("font") : base.getName(),
                    intAttr(e, "fontStyle", base.getStyle()), intAttr(e, "fontSize", base.getSize()),
                    colorAttr(e, "color", base.getForeground())));
        }
        if (e.hasAttribute("background")) {
            style = style.deriveBackground(ColorBackground.getInstance(colorAttr(e, "background", Color.WHITE)));
        }
        if (e.hasAttribute("align")) {
            style = style.deriveHorizontalAlignment(intAttr(e, "align", -1));
        }
        if (e.hasAttribute("verticalText")) {
            style = style.deriveVerticalText(intAttr(e, "verticalText", 0));
        }
        int border = intAttr(e, "border", 0);
        Color borderColor = colorAttr(e, "borderColor", Color.BLACK);
        int top = intAttr(e, "borderTop", border);
        int bottom = intAttr(e, "borderBottom", border);
        int left = intAttr(e, "borderLeft", border);
        int right = intAttr(e, "borderRight", border);
        if (top > 0) {
            style = style.deriveBorderTop(top, colorAttr(e, "borderTopColor", borderColor));
        }
        if (bottom > 0) {
            style = style.deriveBorderBottom(bottom, colorAttr(e, "borderBottomColor", borderColor));
        }
        if (left > 0) {
            style = style.deriveBorderLeft(left, colorAttr(e, "borderLeftColor", borderColor));
        }
        if (right > 0) {
            style = style.deriveBorderRight(right, colorAttr(e, "borderRightColor", borderColor));
        }
        cell.setStyle(style);
        if (e.hasAttribute("editable") || e.hasAttribute("visible") || e.hasAttribute("print")
                || e.hasAttribute("maxInteger") || e.hasAttribute("maxDecimal")) {
            CellGUIAttr attr = new CellGUIAttr();
            attr.setEditable(!"false".equals(e.getAttribute("editable")));
            attr.setVisible(!"false".equals(e.getAttribute("visible")));
            attr.setPrintContent(!"false".equals(e.getAttribute("print")));
            if (e.hasAttribute("maxInteger") || e.hasAttribute("maxDecimal")) {
                NumberCellEditorDef def = new NumberCellEditorDef();
                def.setMaxIntegerLength(intAttr(e, "maxInteger", -1));
                def.setMaxDecimalLength(intAttr(e, "maxDecimal", -1));
                attr.setCellEditorDef(def);
            }
            cell.setCellGUIAttr(attr);
        }
        return cell;
    }

    private Object readValue(Element e) throws IOException {
        String text = e.getTextContent();
        String type = e.hasAttribute("type") ? e.getAttribute("type") : "string";
        if (text == null) {
            return null;
        }
        try {
            if ("number".equals(type)) {
                return text.trim().length() == 0 ? null : new BigDecimal(text.trim());
            }
            if ("integer".equals(type)) {
                return text.trim().length() == 0 ? null : Integer.valueOf(text.trim());
            }
            if ("date".equals(type)) {
                return text.trim().length() == 0 ? null : new SimpleDateFormat("yyyy-MM-dd").parse(text.trim());
            }
            if ("formula".equals(type)) {
                Formula f = new Formula();
                f.setContent(text.trim().startsWith("=") ? text.trim().substring(1) : text.trim());
                return f;
            }
        } catch (Exception ex) {
            throw new IOException("bad " + type + " value '" + text + "' in cell " + e.getAttribute("column") + ","
                    + e.getAttribute("row"));
        }
        return text;
    }

    private FloatElement readFloat(Element e) {
        String shape = e.getAttribute("shape");
        Object value;
        if ("line".equals(shape)) {
            value = new LineShapePainter();
        } else if ("oval".equals(shape)) {
            value = new OvalShapePainter();
        } else if ("rectangle".equals(shape)) {
            value = new RectangleShapePainter();
        } else if ("roundedRectangle".equals(shape)) {
            value = new RoundedRectangleShapePainter();
        } else if ("triangle".equals(shape)) {
            value = new IssoscelesTriangleShapePainter();
        } else {
            value = e.getTextContent();
        }
        return new FloatElement(e.getAttribute("name"), intAttr(e, "column", 0), intAttr(e, "row", 0),
                intAttr(e, "left", 0), intAttr(e, "top", 0),
                new Dimension(intAttr(e, "width", 60), intAttr(e, "height", 20)), value);
    }

    private static int intAttr(Element e, String name, int def) {
        String v = e.getAttribute(name);
        if (v == null || v.trim().length() == 0) {
            return def;
        }
        return Integer.parseInt(v.trim());
    }

    private static Color colorAttr(Element e, String name, Color def) {
        String v = e.getAttribute(name);
        if (v == null || v.trim().length() == 0) {
            return def;
        }
        return Color.decode(v.trim());
    }
}
