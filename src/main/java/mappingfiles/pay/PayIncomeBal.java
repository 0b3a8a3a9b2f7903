/*
 * A serializable holder for one balance row: ids, codes and names, plus five BigDecimal amounts,
 * each with a getter and setter and no other logic. No constructor is declared, so Java supplies a
 * no-argument one that leaves every field null. There is no toString, equals or hashCode override.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 描述: 表单转实体类据表名称命名,各属性值和数据库表字段一一对应<br> 
 * 注意事项: 表PAY_INCOME_BAL
 */
public class PayIncomeBal implements Serializable {
	/**
	 * An ordinary String property; nothing in the class uses it as a key.
	 */
	private String ctrl_id;
	private String ien_id;
	private String ien_code;
	private String ien_name;
	private String in_bis_id;
	private String in_bis_code;//在统发方案为帐户分组编号
	private String in_bis_name;//在统发方案为帐户分组名称
	private BigDecimal old_income_money;//期初收入金额
	private BigDecimal income_money;//本期收入
	private BigDecimal old_pay_money;//期初支出
	/**
	 * Not computed from old_income_money, income_money or old_pay_money. The class stores whatever
	 * is set, so the caller must fill it in after doing the sum.
	 */
	private BigDecimal pay_avi_money;//可用金额
	/**
	 * The setter accepts any BigDecimal, including null or positive values; no sign check happens
	 * here.
	 */
	private BigDecimal use_money;//小于0的申报金额
	
	public String getCtrl_id() {
		return ctrl_id;
	}

	public void setCtrl_id(String ctrl_id) {
		this.ctrl_id = ctrl_id;
	}
	public String getIen_code() {
		return ien_code;
	}

	public void setIen_code(String ien_code) {
		this.ien_code = ien_code;
	}

	public String getIen_id() {
		return ien_id;
	}

	public void setIen_id(String ien_id) {
		this.ien_id = ien_id;
	}

	public String getIen_name() {
		return ien_name;
	}

	public void setIen_name(String ien_name) {
		this.ien_name = ien_name;
	}

	public String getIn_bis_code() {
		return in_bis_code;
	}

	public void setIn_bis_code(String in_bis_code) {
		this.in_bis_code = in_bis_code;
	}

	public String getIn_bis_id() {
		return in_bis_id;
	}

	public void setIn_bis_id(String in_bis_id) {
		this.in_bis_id = in_bis_id;
	}

	public String getIn_bis_name() {
		return in_bis_name;
	}

	public void setIn_bis_name(String in_bis_name) {
		this.in_bis_name = in_bis_name;
	}

	public BigDecimal getIncome_money() {
		return income_money;
	}

	public void setIncome_money(BigDecimal income_money) {
		this.income_money = income_money;
	}

	public BigDecimal getOld_income_money() {
		return old_income_money;
	}

	public void setOld_income_money(BigDecimal old_income_money) {
		this.old_income_money = old_income_money;
	}

	public BigDecimal getOld_pay_money() {
		return old_pay_money;
	}

	public void setOld_pay_money(BigDecimal old_pay_money) {
		this.old_pay_money = old_pay_money;
	}

	public BigDecimal getPay_avi_money() {
		return pay_avi_money;
	}

	public void setPay_avi_money(BigDecimal pay_avi_money) {
		this.pay_avi_money = pay_avi_money;
	}

	public BigDecimal getUse_money() {
		return use_money;
	}

	public void setUse_money(BigDecimal use_money) {
		this.use_money = use_money;
	}

}
