package com.milatec.pay.nobudgetpay.ui;

import com.fr.base.FRFont;
import com.fr.base.Style;
import com.fr.base.background.ColorBackground;
import com.fr.report.CellElement;
import com.fr.report.cellElement.CellGUIAttr;

import java.awt.Color;

/**
 * 功 能：工具类
 */
public class ReportTool {
    /**
     * 能：设置单元格文字垂直并居中
     *
     * @param cell
     */
    public static void setCellVerticalAndCenter(CellElement cell) {

        // Style objects are immutable here: each derive call returns a new Style, which must be
        // stored back with setStyle for the change to apply.
        Style sy = cell.getStyle();
        //制单样式
        sy = sy.deriveVerticalText(1);
        // Alignment 0 is applied together with vertical text; the value is passed straight to
        // deriveHorizontalAlignment.
        sy = sy.deriveHorizontalAlignment(0);
        cell.setStyle(sy);

    }

    /**
     * 功 能：设置单元格内容显示位置
     *
     * @param cell
     * @param i
     */
    public static void setCellValueLocation(CellElement cell, int i) {
        // Unlike the border helpers, this has no null check, so a cell without a style will throw.
        Style sty = cell.getStyle();
        //制单样式
        cell.setStyle(sty.deriveHorizontalAlignment(i));
    }

    /**
     * 功 能：设置报表单元格背景色
     *
     * @param cell
     * @param color
     */
    public static void setCellBackGroundColor(CellElement cell, Color color) {

        // Has no null-style fallback; the cell must already carry a style.
        Style sty = cell.getStyle();
        //制单样式
        cell.setStyle(sty.deriveBackground(ColorBackground.getInstance(color)));

    }

    /**
     * 功 能：取单元格样式，为空时返回默认样式
     *
     * @param cell
     * @return
     */

    private static Style returnStyle(CellElement cell) {
        Style style = cell.getStyle();
        if (style == null) {
            style = Style.getInstance();
        }
        return style;
    }

    /**
     * 功 能：设置单元格显示位置，以及边框类型为Thin(单线)
     * 参数说明：
     *        BORDER_NONE = 0;  无边框
     *        BORDER_THIN = 1;  单线
     *        BORDER_MEDIUM = 2; 粗
     *        BORDER_DASH = 3; 虚线
     *        BORDER_DASH_DOT = 4; 虚线
     *        BORDER_DASH_DOT_DOT = 5;  粗虚线
     *        BORDER_DOUBLE = 6; 双线
     *
     * @param cell
     * @param i    居中为 Constants.CENTER, 左侧为Constants.LEFT
     */
    public static void setCellLineAndLocation(CellElement cell, int i) {
        // A missing style falls back to the default instance, so bare cells can be formatted.
        Style sty = cell.getStyle();
        //制单样式
        if (sty == null) {
            sty = Style.getInstance();
        }
        Style sty2 = sty.deriveHorizontalAlignment(i);

        // Border type 1 is a thin line; each side keeps its existing color.
        sty2 = sty2.deriveBorderTop(1, sty2.getBorderTopColor());
        sty2 = sty2.deriveBorderBottom(1, sty2.getBorderBottomColor());
        sty2 = sty2.deriveBorderLeft(1, sty2.getBorderLeftColor());
        sty2 = sty2.deriveBorderRight(1, sty2.getBorderRightColor());
        cell.setStyle(sty2);
    }

    /**
     * 功 能：设置边框
     *
     * @param cell
     */
    public static void setCellLine(CellElement cell) {
        Style sty = cell.getStyle();
        //制单样式
        if (sty == null) {
            sty = Style.getInstance();
        }
        Style sty2 = sty;
        // Same thin border on all four sides as setCellLineAndLocation, with the alignment left
        // unchanged.
        sty2 = sty2.deriveBorderTop(1, sty2.getBorderTopColor());
        sty2 = sty2.deriveBorderBottom(1, sty2.getBorderBottomColor());
        sty2 = sty2.deriveBorderLeft(1, sty2.getBorderLeftColor());
        sty2 = sty2.deriveBorderRight(1, sty2.getBorderRightColor());
        cell.setStyle(sty2);
    }

    /**
     * 能：设置单元格显示位置，以及边框类型
     * 参数说明：
     * BorderStyle.NONE 无边框
     * BorderStyle.THIN 单线
     * BorderStyle.MEDIUM 粗
     * BorderStyle.DASH 虚线
     * BorderStyle.DASH_DOT 虚线
     * BorderStyle.DASH_DOT_DOT 粗虚线
     * BorderStyle.DOUBLE 双线
     *
     * @param cell
     * @param i    居中为 Constants.CENTER, 左侧为Constants.LEFT；为 -1 时不改变位置
     */
    public static void isOrSetCellLineAndLoaction(CellElement cell, int i,
                                                  boolean istop, boolean isbottom, boolean isleft, boolean isright) {
        Style sty = cell.getStyle();
        //制单样式
        if (sty == null) {
            sty = Style.getInstance();
        }
        Style sty2 = sty;
        // -1 keeps the current alignment, so only the requested borders change.
        if (i != -1) {
            sty2 = sty2.deriveHorizontalAlignment(i);
        }
        if (istop) {
            sty2 = sty2.deriveBorderTop(1, sty2.getBorderTopColor());
        }
        if (isbottom) {
            sty2 = sty2.deriveBorderBottom(1, sty2.getBorderBottomColor());
        }
        if (isleft) {
            sty2 = sty2.deriveBorderLeft(1, sty2.getBorderLeftColor());
        }
        if (isright) {
            sty2 = sty2.deriveBorderRight(1, sty2.getBorderRightColor());
        }
        cell.setStyle(sty2);
    }

    /**
     * 能：设置单元格文字字体，大小等
     * 参数说明：
     * Font.PLAIN  普通的
     * Font.BOLD   粗体
     * Font.ITALIC 斜体
     *
     * @param cell
     * @param fontname
     * @param style
     * @param size
     */
    public static void setCellFontSetting(CellElement cell, String fontname, int style, int size) {
        // Needs a non-null style; the font replaces the existing one in full.
        cell.setStyle(cell.getStyle().deriveFRFont(FRFont.getInstance(fontname, style, size)));
    }

    /**
     * 能：设置单元格为可编辑
     *
     * @param cell
     * @param b
     */
    public static void setCellEditable(CellElement cell, boolean b) {

        CellGUIAttr att = cell.getCellGUIAttr();
        // A cell without GUI attributes gets a new set, so the editable flag is always stored.
        if (att == null) {
            att = new CellGUIAttr();
        }
        att.setEditable(b);
        // Visibility and printing are always forced on, whatever the editable value is.
        att.setVisible(true);
        // 设置可打印
        att.setPrintContent(true);
        cell.setCellGUIAttr(att);
    }

    public static void main(String[] args) {

        System.out.println(numtochinese("123.00"));
    }

    public String transCharacter(String t) {
        return null;
    }

    /**
     * func: 数字转换为汉字
     *
     * @param numeral
     * @return
     */
    public static String numtochinese(String numeral) {

        return ChangeToUpperCase.toChinese(numeral);
    }

}
