/*
 * Base DTO describing a balance category by id, code and name, plus a linked sum_id and three
 * amounts. The display name can be stored through its plain setter or derived by
 * getSumTypeDisname, which trims the name and overwrites the stored display name as it runs. So
 * getSum_type_disname returns the derived value only after getSumTypeDisname has been called.
 */
package com.milatec.pay.domain;

import com.milatec.pf.util.FBaseDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class PABalanceConDTO extends FBaseDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sum_type_id;

	private String sum_type_code;

	private String sum_type_name;

	// 多主表
	private String sum_type_disname;

	public String getSum_id() {
		return sum_id;
	}

	public void setSum_id(String sum_id) {
		this.sum_id = sum_id;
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

	public String getSum_type_name() {
		return sum_type_name;
	}

	public void setSum_type_name(String sum_type_name) {
		this.sum_type_name = sum_type_name;
	}

	public void setAvi_money(BigDecimal avi_money) {
		this.avi_money = avi_money;
	}

	public void setUse_money(BigDecimal use_money) {
		this.use_money = use_money;
	}

	public void setCanuse_money(BigDecimal canuse_money) {
		this.canuse_money = canuse_money;
	}

	// 多主表关联字段
	private String sum_id;

	/**
	 * The three amounts have no default and read null until their setters are called.
	 */
	private BigDecimal avi_money;

	private BigDecimal use_money;

	private BigDecimal canuse_money;

	// 去掉名称末尾三个字符作为显示名称
	public String getSumTypeDisname() {
		// Cuts off the last three characters: a 7-character name keeps its first 4. A null name
		// throws NullPointerException, and a name shorter than 3 characters makes substring throw
		// StringIndexOutOfBoundsException.
		sum_type_disname = this.getSum_type_name().substring(0,
				this.sum_type_name.length() - 3);
		return sum_type_disname;
	}

	public BigDecimal getAvi_money() {
		return avi_money;
	}

	public BigDecimal getUse_money() {
		return use_money;
	}

	public BigDecimal getCanuse_money() {
		return canuse_money;
	}
}
