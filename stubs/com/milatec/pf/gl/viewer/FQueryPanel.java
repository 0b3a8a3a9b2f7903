/* Stand-in for the platform's FQueryPanel (outside code, not served by any registry). */
package com.milatec.pf.gl.viewer;

import com.milatec.pf.control.AbstractDataField;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FIntegerField;
import com.milatec.pf.control.FTextArea;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * The query area of a module: one field per row of a query UI (ui_type "003"), four a line
 * unless the UI says otherwise. The fields that hold a value make the condition that the panels
 * put into their WhereObject: each field compares the column of its field_name with the
 * operator of its row's query_relation_sign (text fields default to "like", others to "=").
 */
public class FQueryPanel extends FInputPanel {

    private static final long serialVersionUID = 1L;

    public FQueryPanel() {
        super();
    }

    protected int getDefaultColumns() {
        return 4;
    }

    /** The operator of a field: its row's query_relation_sign, else like for text, = otherwise. */
    private String getOperator(int index, AbstractDataField field) {
        List rows = getUiRows();
        XMLData row = index < rows.size() ? (XMLData) rows.get(index) : null;
        String sign = FViewTools.getString(row, "query_relation_sign").trim();
        if (sign.length() > 0) {
            return sign.toLowerCase();
        }
        if ((field instanceof FTextField || field instanceof FTextArea) && !(field instanceof FTreeAssistInput)) {
            return "like";
        }
        return "=";
    }

    private static boolean isNumber(AbstractDataField field) {
        return field instanceof FDecimalField || field instanceof FIntegerField;
    }

    /** The text of a field's value, or null when it holds none. */
    private static String valueText(AbstractDataField field) {
        Object value = FViewTools.getFieldValue(field);
        if (value == null) {
            return null;
        }
        String text = value.toString().trim();
        if (text.length() == 0 || (field instanceof FComboBox && "-1".equals(text))) {
            return null;
        }
        return text;
    }

    /**
     * The SQL condition of the fields that hold a value, e.g.
     * " and display.en_id = 'x' and display.vou_no like '%12%'"; "" when none does.
     */
    public String getCondition(String alias) {
        String prefix = alias == null || alias.trim().length() == 0 ? "" : alias.trim() + ".";
        StringBuffer sql = new StringBuffer();
        List controls = getSubControls();
        for (int i = 0; i < controls.size(); i++) {
            AbstractDataField field = (AbstractDataField) controls.get(i);
            String text = valueText(field);
            if (text == null) {
                continue;
            }
            String op = getOperator(i, field);
            sql.append(" and ").append(prefix).append(field.getId()).append(" ");
            if ("like".equals(op)) {
                sql.append("like ").append(FViewTools.quote("%" + text + "%"));
            } else if (isNumber(field) && isNumeric(text)) {
                sql.append(op).append(" ").append(text);
            } else {
                sql.append(op).append(" ").append(FViewTools.quote(text));
            }
        }
        return sql.toString();
    }

    private static boolean isNumeric(String text) {
        try {
            new java.math.BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The same conditions as getCondition, as a ConditionObj for the balance services. */
    public ConditionObj getBalanceConditionObj() {
        ConditionObj obj = new ConditionObj();
        List controls = getSubControls();
        for (int i = 0; i < controls.size(); i++) {
            AbstractDataField field = (AbstractDataField) controls.get(i);
            String text = valueText(field);
            if (text == null) {
                continue;
            }
            String op = getOperator(i, field);
            obj.add("and", field.getId(), op, "like".equals(op) ? "%" + text + "%" : text);
        }
        return obj;
    }
}
