package com.milatec.pay.common.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries the filter of a query from the client to the DAOs.
 * <ul>
 * <li>and/or/andPlusBracket/addBracketBack collect conditions "field operator value"; toString()
 * renders them as " and alias.field operator value ..." (the alias as it is when rendered).
 * The value is the right-hand side as SQL text, as the callers hand it: a quoted literal, a
 * number, a sub-select, an in-list or a "?" placeholder whose value the caller passes to the DAO
 * as a JDBC parameter.</li>
 * <li>specialSql: a ready SQL fragment (from the query panel, the tree, the data rights or the
 * workflow) that the DAOs append after "where 1=1"; callers fold toString() into it with
 * setSpecialSql(where.toString() + ...).</li>
 * <li>alias, detailAlias, relatingAlias: the alias of the main table, of the detail table and
 * the extra tables (", table alias") the DAOs join in; the main table is "alias" and the detail
 * table "detail" unless the caller names others (AutoReceiveThread's SQL relies on these).</li>
 * <li>orderBy: the order-by clause built from addOrderBy.</li>
 * <li>object: a free condition object (the query panel's ConditionObj) for the services that
 * take one.</li>
 * </ul>
 */
public class WhereObject implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/** The collected conditions: Object[]{connector, field, operator, value}, or a bracket. */
	private List conditions = new ArrayList();

	private String alias = "alias";

	private String detailAlias = "detail";

	private String relatingAlias = "";

	private String specialSql = "";

	private List orderBy = new ArrayList();

	private Object object;

	/** The values of the conditions' "?" placeholders added by andParam, in order. */
	private List params = new ArrayList();

	private static final String OPEN = "(";

	private static final String CLOSE = ")";

	/**
	 * Adds " and field operator value"; returns this WhereObject.
	 */
	public WhereObject and(String field, String operator, Object value) {
		conditions.add(new Object[] { "and", field, operator, value, null });
		return this;
	}

	/**
	 * Adds " and field operator ?" with the value as the placeholder's JDBC parameter (getParams).
	 */
	public WhereObject andParam(String field, String operator, Object value) {
		params.add(value);
		return and(field, operator, "?");
	}

	/**
	 * The values of the "?" placeholders added by andParam, in order, for the DAO; null when there is none.
	 */
	public Object[] getParams() {
		return params.isEmpty() ? null : params.toArray();
	}

	/**
	 * Adds " or field operator value".
	 */
	public WhereObject or(String field, String operator, Object value) {
		conditions.add(new Object[] { "or", field, operator, value, null });
		return this;
	}

	/**
	 * Adds " and ( field operator value": opens a bracket that addBracketBack closes.
	 */
	public WhereObject andPlusBracket(String field, String operator, Object value) {
		conditions.add(new Object[] { "and", field, operator, value, OPEN });
		return this;
	}

	/**
	 * Closes the bracket opened by andPlusBracket.
	 */
	public void addBracketBack() {
		conditions.add(CLOSE);
	}

	/**
	 * Adds one order-by item, e.g. "create_date desc"; the table alias is put before a plain
	 * column name when the clause is rendered.
	 */
	public void addOrderBy(String item) {
		if (item != null && !item.trim().equals("")) {
			orderBy.add(item.trim());
		}
	}

	/**
	 * " order by item, ..." or "" when no item was added.
	 */
	public String getOrderBy() {
		if (orderBy.isEmpty()) {
			return "";
		}
		StringBuffer sb = new StringBuffer(" order by ");
		for (int i = 0; i < orderBy.size(); i++) {
			if (i > 0) {
				sb.append(", ");
			}
			String item = (String) orderBy.get(i);
			if (item.indexOf('.') < 0) {
				sb.append(prefix());
			}
			sb.append(item);
		}
		sb.append(" ");
		return sb.toString();
	}

	/**
	 * The collected conditions as SQL, each starting with its connector: " and a.x = '1' and (
	 * a.id in (...) or a.id in (...) )". "" when there is none.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < conditions.size(); i++) {
			Object c = conditions.get(i);
			if (c == CLOSE) {
				sb.append(" )");
				continue;
			}
			Object[] cond = (Object[]) c;
			sb.append(" ").append(cond[0]).append(" ");
			if (cond[4] == OPEN) {
				sb.append("( ");
			}
			sb.append(prefix()).append(cond[1]).append(" ").append(cond[2])
					.append(" ").append(cond[3] == null ? "null" : cond[3].toString());
		}
		return sb.toString();
	}

	private String prefix() {
		String a = alias == null ? "" : alias.trim();
		return a.equals("") ? "" : a + ".";
	}

	public Object clone() {
		try {
			WhereObject copy = (WhereObject) super.clone();
			copy.conditions = new ArrayList(conditions);
			copy.orderBy = new ArrayList(orderBy);
			copy.params = new ArrayList(params);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias == null ? "" : alias;
	}

	public String getDetailAlias() {
		return detailAlias;
	}

	public void setDetailAlias(String detailAlias) {
		this.detailAlias = detailAlias == null ? "" : detailAlias;
	}

	public String getRelatingAlias() {
		return relatingAlias;
	}

	public void setRelatingAlias(String relatingAlias) {
		this.relatingAlias = relatingAlias == null ? "" : relatingAlias;
	}

	public String getSpecialSql() {
		return specialSql;
	}

	public void setSpecialSql(String specialSql) {
		this.specialSql = specialSql == null ? "" : specialSql;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
