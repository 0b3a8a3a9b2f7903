/* Stand-in for the report engine's Style (outside code, not served by any registry). */
package com.fr.base;

import java.awt.Color;
import java.awt.Font;

import com.fr.base.background.ColorBackground;

/**
 * How a cell is drawn: font, background, alignment, vertical text and the four borders.
 * A Style does not change; each derive call returns a new Style, which the caller stores back
 * on the cell with setStyle.
 * <p>
 * Horizontal alignment takes the SwingConstants values: 0 centre, 2 left, 4 right; any other
 * value keeps the default (text left, numbers right). Border codes: 0 none, 1 thin, 2 medium,
 * 3 dash, 4 dash-dot, 5 dash-dot-dot, 6 double; higher codes are drawn thick.
 */
public class Style implements FCloneable {

    public static final Style DEFAULT_STYLE = new Style();

    private FRFont frFont = FRFont.getInstance("Dialog", Font.PLAIN, 12);

    private ColorBackground background;

    private int horizontalAlignment = -1;

    private int verticalText;

    private int borderTop;

    private int borderBottom;

    private int borderLeft;

    private int borderRight;

    private Color borderTopColor = Color.BLACK;

    private Color borderBottomColor = Color.BLACK;

    private Color borderLeftColor = Color.BLACK;

    private Color borderRightColor = Color.BLACK;

    protected Style() {
    }

    public static Style getInstance() {
        return DEFAULT_STYLE;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    private Style copy() {
        return (Style) clone();
    }

    public Style deriveFRFont(FRFont font) {
        Style s = copy();
        s.frFont = font;
        return s;
    }

    public Style deriveBackground(ColorBackground background) {
        Style s = copy();
        s.background = background;
        return s;
    }

    public Style deriveHorizontalAlignment(int alignment) {
        Style s = copy();
        s.horizontalAlignment = alignment;
        return s;
    }

    public Style deriveVerticalText(int verticalText) {
        Style s = copy();
        s.verticalText = verticalText;
        return s;
    }

    public Style deriveBorderTop(int border, Color color) {
        Style s = copy();
        s.borderTop = border;
        s.borderTopColor = color;
        return s;
    }

    public Style deriveBorderBottom(int border, Color color) {
        Style s = copy();
        s.borderBottom = border;
        s.borderBottomColor = color;
        return s;
    }

    public Style deriveBorderLeft(int border, Color color) {
        Style s = copy();
        s.borderLeft = border;
        s.borderLeftColor = color;
        return s;
    }

    public Style deriveBorderRight(int border, Color color) {
        Style s = copy();
        s.borderRight = border;
        s.borderRightColor = color;
        return s;
    }

    public FRFont getFRFont() {
        return frFont;
    }

    public ColorBackground getBackground() {
        return background;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public int getVerticalText() {
        return verticalText;
    }

    public int getBorderTop() {
        return borderTop;
    }

    public int getBorderBottom() {
        return borderBottom;
    }

    public int getBorderLeft() {
        return borderLeft;
    }

    public int getBorderRight() {
        return borderRight;
    }

    public Color getBorderTopColor() {
        return borderTopColor;
    }

    public Color getBorderBottomColor() {
        return borderBottomColor;
    }

    public Color getBorderLeftColor() {
        return borderLeftColor;
    }

    public Color getBorderRightColor() {
        return borderRightColor;
    }
}
