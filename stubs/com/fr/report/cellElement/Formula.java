/* Stand-in for the report engine's Formula (outside code, not served by any registry). */
package com.fr.report.cellElement;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import com.fr.base.FCloneable;
import com.fr.report.CellElement;
import com.fr.report.Report;

/**
 * A cell value computed from other cells, e.g. "sum(A1:C2)" or "=A1*2+B3". Columns are letters
 * (A is column 0), rows are numbers (1 is row 0). It knows numbers, cell references, ranges in
 * function arguments, + - * / and brackets, and the functions SUM, AVERAGE, MAX, MIN and COUNT.
 */
public class Formula implements FCloneable {

    private String content;

    private boolean reserveExecute;

    public Formula() {
    }

    public Formula(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReserveExecute(boolean reserveExecute) {
        this.reserveExecute = reserveExecute;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString() {
        return content == null ? "" : (content.startsWith("=") ? content : "=" + content);
    }

    /** Computes the formula on the report; an error gives "#ERROR". */
    public Object evaluate(Report report) {
        if (content == null) {
            return null;
        }
        String text = content.trim();
        if (text.startsWith("=")) {
            text = text.substring(1);
        }
        try {
            Parser parser = new Parser(text, report, 0);
            BigDecimal result = parser.expression();
            parser.skipSpaces();
            if (parser.pos != text.length()) {
                return "#ERROR";
            }
            return result.stripTrailingZeros().scale() < 0 ? result.setScale(0) : result.stripTrailingZeros();
        } catch (RuntimeException e) {
            return "#ERROR";
        }
    }

    /** Reads the numeric value of a cell; formulas are computed, empty or text cells count 0. */
    static BigDecimal cellNumber(Report report, int column, int row, int depth) {
        CellElement cell = report.getCellElement(column, row);
        Object value = cell == null ? null : cell.getValue();
        if (value instanceof Formula) {
            if (depth > 50) {
                throw new IllegalStateException("circular formula");
            }
            Formula f = (Formula) value;
            String text = f.content == null ? "" : f.content.trim();
            if (text.startsWith("=")) {
                text = text.substring(1);
            }
            return new Parser(text, report, depth + 1).expression();
        }
        return toNumber(value);
    }

    static BigDecimal toNumber(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        if (value != null) {
            try {
                return new BigDecimal(value.toString().trim().replaceAll(",", ""));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static class Parser {
        final String text;
        final Report report;
        final int depth;
        int pos;

        Parser(String text, Report report, int depth) {
            this.text = text;
            this.report = report;
            this.depth = depth;
        }

        void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        boolean eat(char c) {
            skipSpaces();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        BigDecimal expression() {
            BigDecimal v = term();
            while (true) {
                if (eat('+')) {
                    v = v.add(term());
                } else if (eat('-')) {
                    v = v.subtract(term());
                } else {
                    return v;
                }
            }
        }

        BigDecimal term() {
            BigDecimal v = factor();
            while (true) {
                if (eat('*')) {
                    v = v.multiply(factor());
                } else if (eat('/')) {
                    v = v.divide(factor(), MathContext.DECIMAL64);
                } else {
                    return v;
                }
            }
        }

        BigDecimal factor() {
            if (eat('-')) {
                return factor().negate();
            }
            if (eat('+')) {
                return factor();
            }
            if (eat('(')) {
                BigDecimal v = expression();
                if (!eat(')')) {
                    throw new IllegalArgumentException("')' expected");
                }
                return v;
            }
            skipSpaces();
            int start = pos;
            if (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                    pos++;
                }
                return new BigDecimal(text.substring(start, pos));
            }
            String word = word();
            if (word.length() == 0) {
                throw new IllegalArgumentException("value expected at " + pos);
            }
            if (eat('(')) {
                return function(word.toUpperCase());
            }
            int[] ref = parseRef(word);
            BigDecimal v = cellNumber(report, ref[0], ref[1], depth);
            return v == null ? BigDecimal.ZERO : v;
        }

        String word() {
            skipSpaces();
            int start = pos;
            while (pos < text.length() && Character.isLetterOrDigit(text.charAt(pos))) {
                pos++;
            }
            return text.substring(start, pos);
        }

        BigDecimal function(String name) {
            List values = new ArrayList();
            if (!eat(')')) {
                do {
                    int save = pos;
                    String w = word();
                    if (w.length() > 0 && eat(':')) {
                        int[] from = parseRef(w);
                        int[] to = parseRef(word());
                        for (int r = Math.min(from[1], to[1]); r <= Math.max(from[1], to[1]); r++) {
                            for (int c = Math.min(from[0], to[0]); c <= Math.max(from[0], to[0]); c++) {
                                BigDecimal v = cellNumber(report, c, r, depth);
                                if (v != null) {
                                    values.add(v);
                                }
                            }
                        }
                    } else {
                        pos = save;
                        values.add(expression());
                    }
                } while (eat(','));
                if (!eat(')')) {
                    throw new IllegalArgumentException("')' expected");
                }
            }
            if ("COUNT".equals(name)) {
                return new BigDecimal(values.size());
            }
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal max = null;
            BigDecimal min = null;
            for (int i = 0; i < values.size(); i++) {
                BigDecimal v = (BigDecimal) values.get(i);
                sum = sum.add(v);
                max = max == null || v.compareTo(max) > 0 ? v : max;
                min = min == null || v.compareTo(min) < 0 ? v : min;
            }
            if ("SUM".equals(name)) {
                return sum;
            }
            if ("AVERAGE".equals(name) || "AVG".equals(name)) {
                return values.isEmpty() ? BigDecimal.ZERO
                        : sum.divide(new BigDecimal(values.size()), MathContext.DECIMAL64);
            }
            if ("MAX".equals(name)) {
                return max == null ? BigDecimal.ZERO : max;
            }
            if ("MIN".equals(name)) {
                return min == null ? BigDecimal.ZERO : min;
            }
            throw new IllegalArgumentException("unknown function " + name);
        }

        int[] parseRef(String ref) {
            String upper = ref.toUpperCase();
            int i = 0;
            int column = 0;
            while (i < upper.length() && upper.charAt(i) >= 'A' && upper.charAt(i) <= 'Z') {
                column = column * 26 + (upper.charAt(i) - 'A' + 1);
                i++;
            }
            if (i == 0 || i == upper.length()) {
                throw new IllegalArgumentException("bad cell reference " + ref);
            }
            int row = Integer.parseInt(upper.substring(i));
            return new int[] { column - 1, row - 1 };
        }
    }
}
