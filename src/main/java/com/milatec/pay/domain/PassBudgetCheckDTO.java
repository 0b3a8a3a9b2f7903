package com.milatec.pay.domain;

import com.milatec.pf.gl.dto.FCtrlRecordDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Budget check record that also holds bill number, bill creator, origin date, payee account and
 * paid amount.
 */
public class PassBudgetCheckDTO  extends FCtrlRecordDTO implements Serializable{

	private static final long serialVersionUID = -4103371152554818548L;
	private String origin_date;
	private String bill_create_user;
	private String bill_number;
	/**
	 * Zero from new BigDecimal(0.0) has scale 0, equal to new BigDecimal("0").
	 */
	private BigDecimal pay_money = new BigDecimal(0.0);
	private String payee_account_id;

	public void setPayee_account_id(String account_id) {
		this.payee_account_id = account_id;
	}

	public String getPayee_account_id() {
		return payee_account_id;
	}

	/**
	 * @return Returns the origin_date.
	 */
	public String getOrigin_date() {
		return origin_date;
	}

	/**
	 * @param create_date
	 *            The origin_date to set.
	 */
	public void setOrigin_date(String create_date) {
		this.origin_date = create_date;
	}

	/**
	 * 以double字符串形式返回金额，金额为空时返回"0"
	 */
	public String getPay_money_str() {
		// Converting through double can lose digits past about 15 significant figures, and large
		// values come out in exponent form such as "1.0E7".
		if (pay_money == null)
			return "0";
		return String.valueOf(pay_money.doubleValue());
	}

	/**
	 * @return Returns the pay_money.
	 */
	public BigDecimal getPay_money() {
		return pay_money;
	}

	/**
	 * @param pay_money
	 *            The pay_money to set.
	 */
	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
	}

	/**
	 * @return Returns the bill_create_user.
	 */
	public String getBill_create_user() {
		return bill_create_user;
	}

	/**
	 * @param bill_create_user
	 *            The bill_create_user to set.
	 */
	public void setBill_create_user(String bill_create_user) {
		this.bill_create_user = bill_create_user;
	}

	/**
	 * @return Returns the bill_number.
	 */
	public String getBill_number() {
		return bill_number;
	}

	/**
	 * @param bill_number
	 *            The bill_number to set.
	 */
	public void setBill_number(String bill_number) {
		this.bill_number = bill_number;
	}

}
