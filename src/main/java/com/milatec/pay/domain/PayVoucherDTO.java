/*
 * Carries one payment voucher's fields as a serializable object that extends FVoucherDTO, and
 * several setters copy their value into inherited voucher fields so the parent's view stays in
 * step. setId feeds vou_id, setVoucher_no feeds vou_no, setPay_summary_name feeds summary,
 * setPay_money feeds vou_money and is_busincrease, and the two date setters feed bill_date. The
 * constructor marks each new instance valid and not ended, and format rebuilds vou_money,
 * set_month and is_busincrease before returning the same object. Because input_money and bill_date
 * are each written by more than one setter, the order of setter calls decides their final values.
 */
package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用于实体参数传递
 */
public class PayVoucherDTO extends FVoucherDTO
		implements Serializable {

	/**
	 * Fixed so that streams written with this value still deserialize; changing it makes Java
	 * serialization reject them with InvalidClassException.
	 */
	private static final long serialVersionUID = 7118191653937705546L;
	private String id; // 主键
	private String voucher_no;
	private String budget_id; // 预算单位编码
	private String plan_id; // 资金计划
	private String voucher_bill_id; // 凭证类型
	private String agent_bill_id; // 托收凭证类型
	private String clear_bill_id; // 清算凭证类型
	private String acc_bill_id; // 与会计系统的实体对照码
	private String en_bill_id; // 与电子指令的对照码
	private String day_bill_id; // 日常
	private String editer_code; // 制单人
	private String rg_code; // 区划编码
	/**
	 * Starts as zero with scale 0, so getPay_money_str returns "0.0", not "0", until an amount is
	 * set.
	 */
	private BigDecimal pay_money = new BigDecimal(0.0); // 交易金额
	/**
	 * Independent of pay_money: only setPayed_money writes it, so the two amounts can differ.
	 */
	private BigDecimal payed_money = new BigDecimal(0.0); // 支付金额
	private int accessory_number; // 附件数量
	private String approve_date; // 审批通过日期
	private String pa_code;
	private String pay_account_id; // 付款方账号
	private String payee_account_id; // 收款人账号
	private String agent_account_id; // 代理行的账号
	private String clear_account_id;// 划款行账号
	private String pay_date; // 支付日期
	private String clear_date; // 清算日期
	private String old_pay_id;
	private String hold1;
	private String hold2;
	private String hold3;
	private String pay_account_no; // 付款方银行账号
	private String pay_account_name; // 付款方名称
	private String pay_account_bank; // 付款方所在银行
	private String payee_account_no; // 收款方银行帐号
	private String payee_account_name; // 收款方名称
	private String payee_account_bank; // 收款方所在银行
	private String agent_account_no; // 代理行银行帐号
	private String agent_account_name;// 代理行名称
	private String agent_account_code; // 代理行行号
	private String agent_account_bank; // 代理行所在银行
	private String clear_account_no; // 划款行帐号
	private String clear_account_name;// 划款行名称
	private String clear_account_bank; // 划款行所在银行
	private String pa_disp_code;// 所属委托人的编码
	private String pa_name; // 所属委托人的名称
	private String pay_summary_id; // 退款、付款摘要
	private String pay_summary_code; // 退款、付款摘要
	private String pay_summary_name; // 退款、付款摘要
	private String bill_no; // 支付号码
	private String old_bill_no; // 凭证号码
	private String check_password;// 支票密码
	private String check_no; // 支票号
	private int origin_model;// 0手工，1预算，2计划
	private int is_excess; // 是否跨年单据。1为是，0为否
	private String create_user_name;//凭证制单部门
	private String exchange_flag;//退回标识	1：正常数据	2：从行里退回的数据	3：被商行退回的数据(直接和商行对接)
	private String exchange_text;
	private String gov_remark;
	private String batch_no;
	/**
	 * setPay_money overwrites this with the same BigDecimal it receives, so a distinct input
	 * amount only survives if setInput_money runs after setPay_money.
	 */
	private BigDecimal input_money = new BigDecimal(0.0); // 交易金额

	public String getBatch_no() {
		return batch_no;
	}

	public void setBatch_no(String batch_no) {
		this.batch_no = batch_no;
	}

	public String getExchange_flag() {
		return exchange_flag;
	}

	public void setExchange_flag(String exchange_flag) {
		this.exchange_flag = exchange_flag;
	}

	public String getExchange_text() {
		return exchange_text;
	}

	public void setExchange_text(String exchange_text) {
		this.exchange_text = exchange_text;
	}

	public String getCreate_user_name() {
		return create_user_name;
	}

	public void setCreate_user_name(String create_user_name) {
		this.create_user_name = create_user_name;
	}

	/**
	 * Every new voucher starts with is_valid 1 and is_end 0 in the inherited fields before any
	 * setter runs.
	 */
	public PayVoucherDTO() {
		setIs_valid(1);
		setIs_end(0); // 启用标志
	}

	public String getCheck_password() {
		return check_password;
	}

	public void setCheck_password(String check_password) {
		this.check_password = check_password;
	}

	public String getOld_bill_no() {
		return old_bill_no;
	}

	public String getAcc_bill_id() {
		return acc_bill_id;
	}

	public void setAcc_bill_id(String acc_bill_id) {
		this.acc_bill_id = acc_bill_id;
	}

	public String getAgent_account_id() {
		return agent_account_id;
	}

	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	public String getAgent_account_bank() {
		return agent_account_bank;
	}

	public void setAgent_account_bank(String agent_account_bank) {
		this.agent_account_bank = agent_account_bank;
	}

	public String getAgent_account_name() {
		return agent_account_name;
	}

	public void setAgent_account_name(String agent_account_name) {
		this.agent_account_name = agent_account_name;
	}

	public String getAgent_account_no() {
		return agent_account_no;
	}

	public void setAgent_account_no(String agent_account_no) {
		this.agent_account_no = agent_account_no;
	}

	public String getAgent_bill_id() {
		return agent_bill_id;
	}

	public void setAgent_bill_id(String agent_bill_id) {
		this.agent_bill_id = agent_bill_id;
	}

	public String getApprove_date() {
		return approve_date;
	}

	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
	}

	public String getBudget_id() {
		return budget_id;
	}

	public void setBudget_id(String budget_id) {
		this.budget_id = budget_id;
	}

	public String getClear_account_id() {
		return clear_account_id;
	}

	public void setClear_account_id(String clear_account_id) {
		this.clear_account_id = clear_account_id;
	}

	public String getClear_account_bank() {
		return clear_account_bank;
	}

	public void setClear_account_bank(String clear_account_bank) {
		this.clear_account_bank = clear_account_bank;
	}

	public String getClear_account_name() {
		return clear_account_name;
	}

	public void setClear_account_name(String clear_account_name) {
		this.clear_account_name = clear_account_name;
	}

	public String getClear_account_no() {
		return clear_account_no;
	}

	public void setClear_account_no(String clear_account_no) {
		this.clear_account_no = clear_account_no;
	}

	public String getClear_bill_id() {
		return clear_bill_id;
	}

	public void setClear_bill_id(String clear_bill_id) {
		this.clear_bill_id = clear_bill_id;
	}

	public String getClear_date() {
		return clear_date;
	}

	/**
	 * Always overwrites bill_date, even with null, so a clear date set at any point replaces
	 * whatever setPay_date put there.
	 */
	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
		this.setBill_date(clear_date);
	}

	public String getDay_bill_id() {
		return day_bill_id;
	}

	public void setDay_bill_id(String day_bill_id) {
		this.day_bill_id = day_bill_id;
	}

	public String getEditer_code() {
		return editer_code;
	}

	public void setEditer_code(String editer_code) {
		this.editer_code = editer_code;
	}

	public String getEn_bill_id() {
		return en_bill_id;
	}

	public void setEn_bill_id(String en_bill_id) {
		this.en_bill_id = en_bill_id;
	}

	public String getHold1() {
		return hold1;
	}

	public void setHold1(String hode1) {
		this.hold1 = hode1;
	}

	public String getHold2() {
		return hold2;
	}

	public void setHold2(String hode2) {
		this.hold2 = hode2;
	}

	public String getHold3() {
		return hold3;
	}

	public void setHold3(String hode3) {
		this.hold3 = hode3;
	}

	public String getId() {
		return id;
	}

	/**
	 * Mirrors the id into the inherited vou_id; a later direct call to setVou_id would make the
	 * two differ.
	 */
	public void setId(String id) {
		this.id = id;
		this.setVou_id(id);
	}

	public String getOld_pay_id() {
		return old_pay_id;
	}

	public void setOld_pay_id(String old_pay_id) {
		this.old_pay_id = old_pay_id;
	}

	public String getPa_code() {
		return pa_code;
	}

	public void setPa_code(String pa_code) {
		this.pa_code = pa_code;
	}

	public String getPa_disp_code() {
		return pa_disp_code;
	}

	public void setPa_disp_code(String pa_disp_code) {
		this.pa_disp_code = pa_disp_code;
	}

	public String getPa_name() {
		return pa_name;
	}

	public void setPa_name(String pa_name) {
		this.pa_name = pa_name;
	}

	public String getPay_account_id() {
		return pay_account_id;
	}

	public void setPay_account_id(String pay_account_id) {
		this.pay_account_id = pay_account_id;
	}

	public String getPay_account_bank() {
		return pay_account_bank;
	}

	public void setPay_account_bank(String pay_account_bank) {
		this.pay_account_bank = pay_account_bank;
	}

	public String getPay_account_name() {
		return pay_account_name;
	}

	public void setPay_account_name(String pay_account_name) {
		this.pay_account_name = pay_account_name;
	}

	public String getPay_account_no() {
		return pay_account_no;
	}

	public void setPay_account_no(String pay_account_no) {
		this.pay_account_no = pay_account_no;
	}

	public String getPay_date() {
		return pay_date;
	}

	/**
	 * Writes bill_date only while clear_date is still null. For example, setClear_date("A") then
	 * setPay_date("B") leaves bill_date "A", and setPay_date("B") then setClear_date("A") also
	 * ends at "A". Only a pay date set while no clear date exists reaches bill_date.
	 */
	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
		if (this.clear_date == null) {
			this.setBill_date(pay_date);
		}
	}

	public BigDecimal getPay_money() {
		return pay_money;
	}

	/**
	 * Converts through double, so the text can change form: 1234.50 gives "1234.5" and 12345678.9
	 * gives "1.23456789E7". Only a null field yields "0".
	 */
	public String getPay_money_str() {
		if (pay_money == null) {
			return "0";
		}
		return String.valueOf(pay_money.doubleValue());
	}

	/**
	 * The argument must be non-null. It is stored in pay_money and input_money before
	 * toPlainString and signum run on it, so a null leaves both fields null and then throws
	 * NullPointerException. The vou_money written here keeps the scale, e.g. 1234.50 becomes
	 * "1234.50", unlike the double-based text that format writes.
	 */
	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
		this.input_money = pay_money;
		this.setVou_money(pay_money.toPlainString());
		if (pay_money.signum() == -1) {
			this.setIs_busincrease(1); // 负数金额同样按增加处理
		} else {
			this.setIs_busincrease(1);
		}
	}

	public void setPayed_money(BigDecimal payed_money) {
		this.payed_money = payed_money;
	}

	public BigDecimal getPayed_money() {
		return payed_money;
	}

	public String getPayee_account_id() {
		return payee_account_id;
	}

	public void setPayee_account_id(String payee_account_id) {
		this.payee_account_id = payee_account_id;
	}

	public String getPayee_account_bank() {
		return payee_account_bank;
	}

	public void setPayee_account_bank(String payee_account_bank) {
		this.payee_account_bank = payee_account_bank;
	}

	public String getPayee_account_name() {
		return payee_account_name;
	}

	public void setPayee_account_name(String payee_account_name) {
		this.payee_account_name = payee_account_name;
	}

	public String getPayee_account_no() {
		return payee_account_no;
	}

	public void setPayee_account_no(String payee_account_no) {
		this.payee_account_no = payee_account_no;
	}

	public String getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}

	public String getRg_code() {
		return rg_code;
	}

	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	public String getVoucher_bill_id() {
		return voucher_bill_id;
	}

	public void setVoucher_bill_id(String voucher_bill_id) {
		this.voucher_bill_id = voucher_bill_id;
	}

	public String getVoucher_no() {
		return voucher_no;
	}

	/**
	 * Also fills the inherited vou_no, so the parent's voucher number follows voucher_no until
	 * something sets vou_no directly.
	 */
	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
		this.setVou_no(voucher_no);
	}

	/**
	 * Call this once the amount is final. It replaces vou_money with the getPay_money_str text, so
	 * an amount of 1234.50, stored earlier as "1234.50", becomes "1234.5". It stamps set_month
	 * with the month DateHandler reports at call time. It returns this, so callers get the same
	 * object typed as the parent.
	 */
	public FVoucherDTO format() {
		this.setVou_money(this.getPay_money_str());
		this.setSet_month(DateHandler.getCurrentMonth());
		// Forces the flag to 1 whatever the amount's sign, matching what setPay_money leaves for
		// any non-null amount.
		this.setIs_busincrease(1);
		return this;
	}

	public String getPay_summary_code() {
		return pay_summary_code;
	}

	public void setPay_summary_code(String pay_summary_code) {
		this.pay_summary_code = pay_summary_code;
	}

	public String getPay_summary_id() {
		return pay_summary_id;
	}

	public void setPay_summary_id(String pay_summary_id) {
		this.pay_summary_id = pay_summary_id;
	}

	public String getPay_summary_name() {
		return pay_summary_name;
	}

	/**
	 * Also writes the inherited summary, so the parent carries the summary name, not its id or
	 * code.
	 */
	public void setPay_summary_name(String pay_summary_name) {
		this.pay_summary_name = pay_summary_name;
		this.setSummary(pay_summary_name);
	}

	public String getBill_no() {
		return bill_no;
	}

	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}

	public int getAccessory_number() {
		return accessory_number;
	}

	public void setAccessory_number(int accessory_number) {
		this.accessory_number = accessory_number;
	}

	public void setOld_bill_no(String old_bill_no) {
		this.old_bill_no = old_bill_no;
	}

	public int getOrigin_model() {
		return origin_model;
	}

	public void setOrigin_model(int origin_model) {
		this.origin_model = origin_model;
	}

	public int getIs_excess() {
		return is_excess;
	}

	public void setIs_excess(int is_excess) {
		this.is_excess = is_excess;
	}

	public String getAgent_account_code() {
		return agent_account_code;
	}

	public void setAgent_account_code(String agent_account_code) {
		this.agent_account_code = agent_account_code;
	}

	public String getCheck_no() {
		return check_no;
	}

	public void setCheck_no(String check_no) {
		this.check_no = check_no;
	}

	public String getGov_remark() {
		return gov_remark;
	}

	public void setGov_remark(String gov_remark) {
		this.gov_remark = gov_remark;
	}

	public BigDecimal getInput_money() {
		return input_money;
	}

	/**
	 * Uses the same double-based text as getPay_money_str. Because setPay_money shares its
	 * BigDecimal with input_money, both strings match until setInput_money supplies a different
	 * value.
	 */
	public String getInput_money_str() {
		if (input_money == null) {
			return "0";
		}
		return String.valueOf(input_money.doubleValue());
	}
	
	/**
	 * Must run after setPay_money, which would otherwise replace this value with the pay amount.
	 */
	public void setInput_money(BigDecimal input_money) {
		this.input_money = input_money;
	}
}
