package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 工资明细: one row of pay_salary_detail_interface sent with a salary pay voucher detail
 * (salary_interface_id is the detail's budget_id, pay_id the detail's id).
 */
public class PaySalaryDetailInterfaceDTO extends FVoucherDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String salary_interface_id;
	private String pay_id;
	private BigDecimal field_money;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSalary_interface_id() {
		return salary_interface_id;
	}

	public void setSalary_interface_id(String salary_interface_id) {
		this.salary_interface_id = salary_interface_id;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public BigDecimal getField_money() {
		return field_money;
	}

	public void setField_money(BigDecimal field_money) {
		this.field_money = field_money;
	}
}
