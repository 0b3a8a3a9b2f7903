package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Payment record that doubles as a voucher: setId and setPay_money copy their values into the
 * inherited voucher fields, and the constructor marks every new instance valid and ended.
 */
public class PayGPInterfaceDTO extends FVoucherDTO implements Serializable {

	private static final long serialVersionUID = 8933855351445692722L;
	/**
	 * 发放ID
	 */
	private String id;
	/**
	 * 发放汇总ID
	 */
	private String sum_id;
	/**
	 * 发放计划ID
	 */
	private String pay_id;
	private String rg_code;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 发放金额
	 */
	 BigDecimal pay_money = new BigDecimal(0);
	/**
	 * 构造函数，初始化统一的凭证字段内容及固定值字段
	 */
	public PayGPInterfaceDTO(){
		// Fixed voucher flags, set before any setter runs so that every new instance starts valid
		// and ended.
		setIs_valid(1);
		setIs_end(1);
	}
	

	/**
	 * @return Returns the sum_id.
	 */
	public String getSum_id() {
		return sum_id;
	}
	/**
	 * @param sum_id The sum_id to set.
	 */
	public void setSum_id(String sum_id) {
		this.sum_id = sum_id;
	}
	/**
	 * @return Returns the pay_money.
	 */
	public BigDecimal getPay_money() {
		return pay_money;
	}
	/**
	 * 根据发放金额取字符串的值
	 */
	public String getPay_money_str(){
		// A null amount, reachable only through the package-visible field, reads as "0" instead of
		// throwing.
		if(pay_money == null ){
			return "0";
		}
		// Goes through double, so the text is in double form, for example 12.50 becomes "12.5" and
		// 1E+3 becomes "1000.0", and very long amounts may lose precision.
		return String.valueOf(pay_money.doubleValue());
	}
	/**
	 * @param pay_money The pay_money to set.
	 */
	public void setPay_money(BigDecimal pay_money) {
		// The voucher amount is set from the argument before the field is assigned, so a null
		// argument throws here and leaves every field unchanged.
		this.setVou_money(pay_money.toPlainString());
		// Marks the voucher as a business increase on every call, whatever the sign of the amount.
		this.setIs_busincrease(1);
		this.pay_money = pay_money;
	}
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
		// Keeps the voucher ID equal to this record's ID, so callers only need to set one of them.
		this.setVou_id(id);
	}
	/**
	 * @return Returns the pay_id.
	 */
	public String getPay_id() {
		return pay_id;
	}
	/**
	 * @param pay_id The pay_id to set.
	 */
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	/**
	 * @return Returns the remark.
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @param remark The remark to set.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @return Returns the rg_code.
	 */
	public String getRg_code() {
		return rg_code;
	}
	/**
	 * @param rg_code The rg_code to set.
	 */
	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	
}
