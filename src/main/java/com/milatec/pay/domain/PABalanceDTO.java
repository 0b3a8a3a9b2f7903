/*
 * Serializable settings for one balance category: its id, code and display name, a SQL string for
 * the detail list, and two panel ids. Every field starts as an empty string rather than null. The
 * accessors store and return values unchanged, so a null passed to a setter is kept as null.
 */
package com.milatec.pay.domain;

import java.io.Serializable;

public class PABalanceDTO implements Serializable {
	private static final long serialVersionUID = 6378517237878610707L;
	private String sum_type_id = "";// 填写存款类别的id
	private String sum_type_code = "";// 填写存款类别的编号
	private String sum_type_disname = "";// 填写存款类别的名称
	/**
	 * Held only as text; nothing in this class runs or checks the statement.
	 */
	private String sum_detail_sql = "";// 填写取存款的详细列表的sql语句
	private String balance_panel_id = "";// 填写类高级录入细分类的ID名称
	private String detail_panel_id = "";// 填写类高级录入细分类的ID名称

	public String getBalance_panel_id() {
		return balance_panel_id;
	}

	public void setBalance_panel_id(String balance_panel_id) {
		this.balance_panel_id = balance_panel_id;
	}

	public String getDetail_panel_id() {
		return detail_panel_id;
	}

	public void setDetail_panel_id(String detail_panel_id) {
		this.detail_panel_id = detail_panel_id;
	}

	public String getSum_detail_sql() {
		return sum_detail_sql;
	}

	public void setSum_detail_sql(String sum_detail_sql) {
		this.sum_detail_sql = sum_detail_sql;
	}

	public String getSum_type_code() {
		return sum_type_code;
	}

	public void setSum_type_code(String sum_type_code) {
		this.sum_type_code = sum_type_code;
	}

	public String getSum_type_disname() {
		return sum_type_disname;
	}

	public void setSum_type_disname(String sum_type_disname) {
		this.sum_type_disname = sum_type_disname;
	}

	public String getSum_type_id() {
		return sum_type_id;
	}

	public void setSum_type_id(String sum_type_id) {
		this.sum_type_id = sum_type_id;
	}

}
