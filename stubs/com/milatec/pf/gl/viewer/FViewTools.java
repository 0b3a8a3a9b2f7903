/* Stand-in for the platform's FViewTools (outside code, not served by any registry). */
package com.milatec.pf.gl.viewer;

import com.milatec.pf.control.AbstractDataField;
import com.milatec.pf.control.FCheckBox;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FIntegerField;
import com.milatec.pf.control.FTextArea;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.FTimeChooser;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared lookup of the UI set-up rows (sys_uimanager, sys_uidetail, sys_module_view) for the
 * viewer panels and the table control.
 * <p>
 * A UI (ui_id) is one sys_uimanager row (ui_type: "002" list, "003" query, "004" detail/input,
 * title, columns = fields per row). Its fields are the sys_uidetail rows of that ui_id, ordered by
 * field_index; each row is an XMLData with lower-case keys:
 * field_name (data key), title, disp_mode (text, decimal, int, date, combobox, treeassist,
 * checkbox, textarea, label), visible (1/0), editable (1/0), is_must_input (1/0), width (pixels),
 * ref_model (combobox items "code#name+code#name"), source (element code of a treeassist, e.g.
 * "EN"), value (default value), query_relation_sign (operator of a query field: =, like, >=, <=).
 */
public class FViewTools {

    private static GeneralDAO getDAO() {
        return (GeneralDAO) SessionUtil.getServerBean("generalDAO");
    }

    /** The sys_uimanager row of a UI, or null. */
    public static XMLData getUiManager(String uiId) {
        if (uiId == null) {
            return null;
        }
        List list = getDAO().findBySql("select * from sys_uimanager where ui_id = ?",
                new Object[] { uiId });
        return list == null || list.isEmpty() ? null : (XMLData) list.get(0);
    }

    /** The sys_uidetail rows of a UI in field order (empty list if none). */
    public static List getUiDetails(String uiId) {
        if (uiId == null) {
            return new ArrayList();
        }
        List list = getDAO().findBySql(
                "select * from sys_uidetail where ui_id = ? order by field_index",
                new Object[] { uiId });
        return list == null ? new ArrayList() : list;
    }

    /**
     * The ui_id of a module's view of one type; order picks the view whose disp_order equals it,
     * else the order-th view of that type (1 based). Null if the module has no such view.
     */
    public static String getModuleUiID(String moduleId, String viewType, int order) {
        List list = getDAO().findBySql(
                "select v.ui_id, v.disp_order from sys_module_view v, sys_uimanager u"
                        + " where v.ui_id = u.ui_id and v.module_id = ? and u.ui_type = ?"
                        + " order by v.disp_order",
                new Object[] { moduleId, viewType });
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            XMLData row = (XMLData) list.get(i);
            Object dispOrder = row.get("disp_order");
            if (dispOrder != null && String.valueOf(order).equals(dispOrder.toString().trim())) {
                return (String) row.get("ui_id");
            }
        }
        if (order >= 1 && order <= list.size()) {
            return (String) ((XMLData) list.get(order - 1)).get("ui_id");
        }
        return null;
    }

    /** A field flag of a UI row ("1", "true" or "y" means yes); missing means the default. */
    public static boolean isTrue(XMLData row, String key, boolean defaultValue) {
        Object v = row == null ? null : row.get(key);
        if (v == null || v.toString().trim().length() == 0) {
            return defaultValue;
        }
        String s = v.toString().trim();
        return "1".equals(s) || "true".equalsIgnoreCase(s) || "y".equalsIgnoreCase(s);
    }

    /** A text of a UI row, or "" when missing. */
    public static String getString(XMLData row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : v.toString();
    }

    /** The SQL condition for a selected tree node: " and alias.<ele>_id = 'chr_id'". */
    public static String getCondition(FElementDTO elementDTO, String alias) {
        if (elementDTO == null || elementDTO.getChr_id() == null || elementDTO.getEle_code() == null) {
            return "";
        }
        String prefix = alias == null || alias.length() == 0 ? "" : alias + ".";
        return " and " + prefix + elementDTO.getEle_code().toLowerCase() + "_id = "
                + quote(elementDTO.getChr_id());
    }

    /** A value as an SQL string literal (quotes doubled). */
    static String quote(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * The field control of one sys_uidetail row (by disp_mode), with its id (field_name), title,
     * element source, combo items, editable flag and visibility set.
     */
    public static AbstractDataField createField(XMLData row) {
        String mode = getString(row, "disp_mode").trim().toLowerCase();
        AbstractDataField field;
        if ("treeassist".equals(mode) || "tree".equals(mode)) {
            FTreeAssistInput input = new FTreeAssistInput();
            input.setSource(getString(row, "source"));
            field = input;
        } else if ("combobox".equals(mode) || "combo".equals(mode)) {
            FComboBox box = new FComboBox();
            box.setRefModel(getString(row, "ref_model"));
            field = box;
        } else if ("radio".equals(mode) || "radiogroup".equals(mode)) {
            com.milatec.pf.control.FRadioGroup radio = new com.milatec.pf.control.FRadioGroup();
            radio.setRefModel(getString(row, "ref_model"));
            field = radio;
        } else if ("decimal".equals(mode) || "money".equals(mode)) {
            field = new FDecimalField();
        } else if ("int".equals(mode) || "integer".equals(mode)) {
            field = new FIntegerField();
        } else if ("date".equals(mode) || "datetime".equals(mode)) {
            field = new FTimeChooser();
        } else if ("checkbox".equals(mode)) {
            field = new FCheckBox();
        } else if ("textarea".equals(mode)) {
            field = new FTextArea();
        } else {
            field = new FTextField();
        }
        field.setId(getString(row, "field_name").trim().toLowerCase());
        String title = getString(row, "title");
        field.setTitle(title.endsWith("：") || title.endsWith(":") || title.length() == 0 ? title : title + "：");
        field.setEditable(isTrue(row, "editable", true) && isTrue(row, "is_enabled", true));
        field.setVisible(isTrue(row, "visible", true));
        return field;
    }

    /** The id/code/name triple key prefix of an element field: "en_id" -> "en". */
    public static String elementPrefix(String fieldName) {
        if (fieldName != null && fieldName.endsWith("_id")) {
            return fieldName.substring(0, fieldName.length() - 3);
        }
        return fieldName;
    }

    /** The value a field holds, as the data key's value: a tree assist gives its chr_id. */
    public static Object getFieldValue(AbstractDataField field) {
        if (field instanceof FTreeAssistInput) {
            XMLData sel = ((FTreeAssistInput) field).getSelectedData();
            return sel == null ? null : sel.get("chr_id");
        }
        return field.getValue();
    }
}
