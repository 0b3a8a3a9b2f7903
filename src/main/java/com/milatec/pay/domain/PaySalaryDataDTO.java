package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Salary payment record that doubles as a voucher; setId, setVoucher_no and setPay_money also fill
 * the inherited voucher ID, number and amount.
 */
public class PaySalaryDataDTO extends FVoucherDTO implements Serializable {
	private static final long serialVersionUID = -3111712779089272925L;

	/**
	 * 发放数据ID
	 */
	private String id;

	/**
	 * 凭证号
	 */
	private String voucher_no;
	/**
	 * 预算专款单位ID
	 */
	private String budget_id;
	/**
	 * 发放计划
	 */
	private String plan_id;

	/**
	 * 对应凭证ID
	 */
	private String en_bill_id;

	/**
	 * 制单人
	 */
	private String editer_code;
	private String rg_code;
	/**
	 * 发放金额
	 */
	private BigDecimal pay_money = new BigDecimal(0);
	/**
	 * 财务已发放金额
	 */
	private BigDecimal payed_money = new BigDecimal(0);
	/**
	 * 附件张数
	 */
	private int accessory_number;

	/**
	 * 审批日期
	 */
	private String approve_date;

	private String pa_code;

	/**
	 * 付款账户
	 */
	private String pay_account_id;

	/**
	 * 收款账户
	 */
	private String payee_account_id;

	/**
	 * 经办账户
	 */
	private String agent_account_id;

	/**
	 * 清算账户
	 */
	private String clear_account_id;

	/**
	 * 付款日期
	 */
	private String pay_date;

	/**
	 * 清算日期
	 */
	private String clear_date;
	/**
	 * 原发放id
	 */
	private String old_pay_id;
	private String hold1;
	private String hold2;
	private String hold3;
	private String pay_account_no;
	private String pay_account_name;
	private String pay_account_bank;
	private String payee_account_no;
	private String payee_account_name;
	private String payee_account_bank;
	private String agent_account_no;
	private String agent_account_name;
	private String agent_account_bank;
	private String clear_account_no;
	private String clear_account_name;
	private String clear_account_bank;
	private String pa_disp_code;
	private String pa_name;
	private String pay_summary_id;
	private String pay_summary_code;
	private String pay_summary_name;
	private String origin_model;
	private int is_budget;
	private int is_refunt;
	private int is_flag;
	private String origin_date;
	private int balance_type;

	/**
	 * 构造函数，初始化统一的凭证字段内容及固定值字段
	 */
	public PaySalaryDataDTO() {
		// New instances start valid but not ended, unlike PayGPInterfaceDTO, which starts ended.
		setIs_valid(1);
		setIs_end(0);
	}

	/**
	 * @return Returns the agent_account_id.
	 */
	public String getAgent_account_id() {
		return agent_account_id;
	}

	/**
	 * @param agent_account_id
	 *            The agent_account_id to set.
	 */
	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	/**
	 * @return Returns the agent_account_bank.
	 */
	public String getAgent_account_bank() {
		return agent_account_bank;
	}

	/**
	 * @param agent_account_bank
	 *            The agent_account_bank to set.
	 */
	public void setAgent_account_bank(String agent_account_bank) {
		this.agent_account_bank = agent_account_bank;
	}

	/**
	 * @return Returns the agent_account_name.
	 */
	public String getAgent_account_name() {
		return agent_account_name;
	}

	/**
	 * @param agent_account_name
	 *            The agent_account_name to set.
	 */
	public void setAgent_account_name(String agent_account_name) {
		this.agent_account_name = agent_account_name;
	}

	/**
	 * @return Returns the agent_account_no.
	 */
	public String getAgent_account_no() {
		return agent_account_no;
	}

	/**
	 * @param agent_account_no
	 *            The agent_account_no to set.
	 */
	public void setAgent_account_no(String agent_account_no) {
		this.agent_account_no = agent_account_no;
	}

	/**
	 * @return Returns the approve_date.
	 */
	public String getApprove_date() {
		return approve_date;
	}

	/**
	 * @param approve_date
	 *            The approve_date to set.
	 */
	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
	}

	/**
	 * @return Returns the clear_account_id.
	 */
	public String getClear_account_id() {
		return clear_account_id;
	}

	/**
	 * @param clear_account_id
	 *            The clear_account_id to set.
	 */
	public void setClear_account_id(String clear_account_id) {
		this.clear_account_id = clear_account_id;
	}

	/**
	 * @return Returns the clear_account_bank.
	 */
	public String getClear_account_bank() {
		return clear_account_bank;
	}

	/**
	 * @param clear_account_bank
	 *            The clear_account_bank to set.
	 */
	public void setClear_account_bank(String clear_account_bank) {
		this.clear_account_bank = clear_account_bank;
	}

	/**
	 * @return Returns the clear_account_name.
	 */
	public String getClear_account_name() {
		return clear_account_name;
	}

	/**
	 * @param clear_account_name
	 *            The clear_account_name to set.
	 */
	public void setClear_account_name(String clear_account_name) {
		this.clear_account_name = clear_account_name;
	}

	/**
	 * @return Returns the clear_account_no.
	 */
	public String getClear_account_no() {
		return clear_account_no;
	}

	/**
	 * @param clear_account_no
	 *            The clear_account_no to set.
	 */
	public void setClear_account_no(String clear_account_no) {
		this.clear_account_no = clear_account_no;
	}

	/**
	 * @return Returns the clear_date.
	 */
	public String getClear_date() {
		return clear_date;
	}

	/**
	 * @param clear_date
	 *            The clear_date to set.
	 */
	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
	}

	/**
	 * @return Returns the editer_code.
	 */
	public String getEditer_code() {
		return editer_code;
	}

	/**
	 * @param editer_code
	 *            The editer_code to set.
	 */
	public void setEditer_code(String editer_code) {
		this.editer_code = editer_code;
	}

	/**
	 * @return Returns the hold1.
	 */
	public String getHold1() {
		return hold1;
	}

	/**
	 * @param hode1
	 *            The hold1 to set.
	 */
	public void setHold1(String hode1) {
		// The parameter is named hode1 but it sets hold1, and the same holds for hold2 and hold3.
		this.hold1 = hode1;
	}

	/**
	 * @return Returns the hold2.
	 */
	public String getHold2() {
		return hold2;
	}

	/**
	 * @param hode2
	 *            The hold2 to set.
	 */
	public void setHold2(String hode2) {
		this.hold2 = hode2;
	}

	/**
	 * @return Returns the hold3.
	 */
	public String getHold3() {
		return hold3;
	}

	/**
	 * @param hode3
	 *            The hold3 to set.
	 */
	public void setHold3(String hode3) {
		this.hold3 = hode3;
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(String id) {
		this.id = id;
		// Keeps the voucher ID in step with this record's ID.
		setVou_id(id);
	}

	/**
	 * @return Returns the old_pay_id.
	 */
	public String getOld_pay_id() {
		return old_pay_id;
	}

	/**
	 * @param old_pay_id
	 *            The old_pay_id to set.
	 */
	public void setOld_pay_id(String old_pay_id) {
		this.old_pay_id = old_pay_id;
	}

	/**
	 * @return Returns the pa_code.
	 */
	public String getPa_code() {
		return pa_code;
	}

	/**
	 * @param pa_code
	 *            The pa_code to set.
	 */
	public void setPa_code(String pa_code) {
		this.pa_code = pa_code;
	}

	/**
	 * @return Returns the pa_disp_code.
	 */
	public String getPa_disp_code() {
		return pa_disp_code;
	}

	/**
	 * @param pa_disp_code
	 *        The pa_disp_code to set.
	 */
	public void setPa_disp_code(String pa_disp_code) {
		this.pa_disp_code = pa_disp_code;
	}

	/**
	 * @return Returns the pa_name.
	 */
	public String getPa_name() {
		return pa_name;
	}

	/**
	 * @param pa_name
	 *        The pa_name to set.
	 */
	public void setPa_name(String pa_name) {
		this.pa_name = pa_name;
	}

	/**
	 * @return Returns the pay_account_id.
	 */
	public String getPay_account_id() {
		return pay_account_id;
	}

	/**
	 * @param pay_account_id
	 *            The pay_account_id to set.
	 */
	public void setPay_account_id(String pay_account_id) {
		this.pay_account_id = pay_account_id;
	}

	/**
	 * @return Returns the pay_account_bank.
	 */
	public String getPay_account_bank() {
		return pay_account_bank;
	}

	/**
	 * @param pay_account_bank
	 *            The pay_account_bank to set.
	 */
	public void setPay_account_bank(String pay_account_bank) {
		this.pay_account_bank = pay_account_bank;
	}

	/**
	 * @return Returns the pay_account_name.
	 */
	public String getPay_account_name() {
		return pay_account_name;
	}

	/**
	 * @param pay_account_name
	 *            The pay_account_name to set.
	 */
	public void setPay_account_name(String pay_account_name) {
		this.pay_account_name = pay_account_name;
	}

	/**
	 * @return Returns the pay_account_no.
	 */
	public String getPay_account_no() {
		return pay_account_no;
	}

	/**
	 * @param pay_account_no
	 *            The pay_account_no to set.
	 */
	public void setPay_account_no(String pay_account_no) {
		this.pay_account_no = pay_account_no;
	}

	/**
	 * @return Returns the pay_date.
	 */
	public String getPay_date() {
		return pay_date;
	}

	/**
	 * @param pay_date
	 *            The pay_date to set.
	 */
	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	/**
	 * @return Returns the pay_money.
	 */
	public BigDecimal getPay_money() {
		return pay_money;
	}

	/**
	 * 根据发放金额取字符串的值
	 * 
	 * @return
	 */
	public String getPay_money_str() {
		// Returns "0" when the amount is null; it can only become null through
		// setPayed_money-style direct assignment, because setPay_money fails on null.
		if (pay_money == null) {
			return "0";
		}
		// Formats through double, so 100 gives "100.0" and trailing zeros in the scale are
		// dropped.
		return String.valueOf(pay_money.doubleValue());
	}

	/**
	 * @param pay_money
	 *            The pay_money to set.
	 */
	public void setPay_money(BigDecimal pay_money) {
		// The field is assigned before the voucher amount is copied, so a null argument leaves
		// pay_money null and then throws a NullPointerException.
		this.pay_money = pay_money;
		this.setVou_money(pay_money.toPlainString());
		// Both branches set the flag to 1, so negative and non-negative amounts end up with the
		// same flag.
		if (pay_money.signum() == -1) {
			this.setIs_busincrease(1);
		} else {
			this.setIs_busincrease(1);
		}
	}

	/**
	 * @return Returns the payee_account_id.
	 */
	public String getPayee_account_id() {
		return payee_account_id;
	}

	/**
	 * @param payee_account_id
	 *            The payee_account_id to set.
	 */
	public void setPayee_account_id(String payee_account_id) {
		this.payee_account_id = payee_account_id;
	}

	/**
	 * @return Returns the payee_account_bank.
	 */
	public String getPayee_account_bank() {
		return payee_account_bank;
	}

	/**
	 * @param payee_account_bank
	 *            The payee_account_bank to set.
	 */
	public void setPayee_account_bank(String payee_account_bank) {
		this.payee_account_bank = payee_account_bank;
	}

	/**
	 * @return Returns the payee_account_name.
	 */
	public String getPayee_account_name() {
		return payee_account_name;
	}

	/**
	 * @param payee_account_name
	 *            The payee_account_name to set.
	 */
	public void setPayee_account_name(String payee_account_name) {
		this.payee_account_name = payee_account_name;
	}

	/**
	 * @return Returns the payee_account_no.
	 */
	public String getPayee_account_no() {
		return payee_account_no;
	}

	/**
	 * @param payee_account_no
	 *            The payee_account_no to set.
	 */
	public void setPayee_account_no(String payee_account_no) {
		this.payee_account_no = payee_account_no;
	}

	/**
	 * @return Returns the plan_id.
	 */
	public String getPlan_id() {
		return plan_id;
	}

	/**
	 * @param plan_id
	 *            The plan_id to set.
	 */
	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}

	/**
	 * @return Returns the rg_code.
	 */
	public String getRg_code() {
		return rg_code;
	}

	/**
	 * @param rg_code
	 *            The rg_code to set.
	 */
	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	/**
	 * @return Returns the en_bill_id.
	 */
	public String getEn_bill_id() {
		return en_bill_id;
	}

	/**
	 * @param en_bill_id
	 *            The en_bill_id to set.
	 */
	public void setEn_bill_id(String en_bill_id) {
		this.en_bill_id = en_bill_id;
	}

	/**
	 * @return Returns the voucher_no.
	 */
	public String getVoucher_no() {
		return voucher_no;
	}

	/**
	 * @param voucher_no
	 *            The voucher_no to set.
	 */
	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
		// Mirrors the voucher number into the inherited voucher number field.
		this.setVou_no(voucher_no);
	}

	/**
	 * Refreshes the voucher fields before hand-off: it copies the amount text (or "0" when null),
	 * stamps the current month and sets the business increase flag, then returns this same object.
	 */
	public FVoucherDTO format() {

		setVou_money(this.getPay_money_str());
		// The month comes from the clock when format is called, not from any date stored on the
		// record.
		setSet_month(DateHandler.getCurrentMonth());
		this.setIs_busincrease(1);
		return this;
	}

	/**
	 * @return Returns the payed_money.
	 */
	public BigDecimal getPayed_money() {
		return payed_money;
	}

	/**
	 * @param payed_money
	 *            The payed_money to set.
	 */
	public void setPayed_money(BigDecimal payed_money) {
		this.payed_money = payed_money;
	}

	/**
	 * @return Returns the pay_summary_code.
	 */
	public String getPay_summary_code() {
		return pay_summary_code;
	}

	/**
	 * @param pay_summary_code
	 *            The pay_summary_code to set.
	 */
	public void setPay_summary_code(String pay_summary_code) {
		this.pay_summary_code = pay_summary_code;
	}

	/**
	 * @return Returns the pay_summary_id.
	 */
	public String getPay_summary_id() {
		return pay_summary_id;
	}

	/**
	 * @param pay_summary_id
	 *            The pay_summary_id to set.
	 */
	public void setPay_summary_id(String pay_summary_id) {
		this.pay_summary_id = pay_summary_id;
	}

	/**
	 * @return Returns the pay_summary_name.
	 */
	public String getPay_summary_name() {
		return pay_summary_name;
	}

	/**
	 * @param pay_summary_name
	 *            The pay_summary_name to set.
	 */
	public void setPay_summary_name(String pay_summary_name) {
		this.pay_summary_name = pay_summary_name;
	}

	/**
	 * @return Returns the accessory_number.
	 */
	public int getAccessory_number() {
		return accessory_number;
	}

	/**
	 * @param accessory_number
	 *            The accessory_number to set.
	 */
	public void setAccessory_number(int accessory_number) {
		this.accessory_number = accessory_number;
	}
	
	/**
	 * budget_id has no setter side effects and is not copied to the voucher fields.
	 */
	public void setBudget_id(String budget_id){
		this.budget_id = budget_id;
	}
	
	public String getBudget_id(){
		return this.budget_id ;
	}

	public String getOrigin_model() {
		return origin_model;
	}

	public void setOrigin_model(String origin_model) {
		this.origin_model = origin_model;
	}

	public int getIs_budget() {
		return is_budget;
	}

	public void setIs_budget(int is_budget) {
		this.is_budget = is_budget;
	}

	public int getIs_refunt() {
		return is_refunt;
	}

	public void setIs_refunt(int is_refunt) {
		this.is_refunt = is_refunt;
	}

	public String getOrigin_date() {
		return origin_date;
	}

	public void setOrigin_date(String origin_date) {
		this.origin_date = origin_date;
	}

	public int getIs_flag() {
		return is_flag;
	}

	public void setIs_flag(int is_flag) {
		this.is_flag = is_flag;
	}

	public int getBalance_type() {
		return balance_type;
	}

	public void setBalance_type(int balance_type) {
		this.balance_type = balance_type;
	}

}
