package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Payment plan remainder voucher. Money and voucher number setters also write the inherited
 * voucher fields, so set them through the setters to keep both in step.
 */
public class PlanRemainDTO extends FVoucherDTO implements Serializable {

  private static final long serialVersionUID = -3111712779089272925L;
  private String voucher_no;      //用款计划编号 自动获取
  private String budget_id;      //预算主表ID
  private String plan_id;      //计划主表ID
  private String en_bill_id;      //合同主表ID
  private String editer_code;      //经办人 operator_code
  private String rg_code;      //经费编号
  /**
   * Starts at zero rather than null, so getPay_money_str and format work on a new instance.
   */
  private BigDecimal pay_money =new BigDecimal(0.0); //支付金额
  private BigDecimal payed_money =new BigDecimal(0.0); //已支付金额 保存后更新

  private int accessory_number;      //附件张数
  private String approve_date;      //审核日期
  private String pa_code;      //预算编码 项目标识  编码给出 pay_budget.pa_code
  private String pay_account_id;      //支付账户ID  账户ID
  private String payee_account_id;      //收款单位开户行账号ID  账户ID
  private String agent_account_id;      //代理银行账户 账户ID
  private String clear_account_id;      //清算账户ID  非政府 单位直接支付 （不存在清算账户 ）
  private String pay_date;      //支付日期 网上交易支付完成后的时间
  private String clear_date;
  private String old_pay_id;      //原用款计划ID 冲红类时使用
  private String hold1;      //预留1
  private String hold2;      //预留2
  private String hold3;      //预留3
  private String pay_account_no;      //支付账户
  private String pay_account_name;      //支付账户单位名称
  private String pay_account_bank;      //支付单位开户银行名称
  private String payee_account_no;      //收款账户
  private String payee_account_name;      //收款人名称
  private String payee_account_bank;      //收款单位开户行
  private String agent_account_no;      //代理银行账号
  private String agent_account_name;      //代理银行名称
  private String agent_account_bank;      //代理银行行别
  private String clear_account_no;      //清算账户编码
  private String clear_account_name;      //清算账户名称
  private String clear_account_bank;      //清算账户银行
  private String pa_disp_code;      //编码+名称 expense_budget.pa_disp_code
  private String pa_name;      //名称
  private String pay_summary_id;      //支付摘要
  private String pay_summary_code;      //支付摘要编码
  private String pay_summary_name;      //支付摘要名称
  private String origin_model;      //来源标记
  private int is_budget;      //是否预算内
  private int is_refunt;      //是否退款
  private int is_flag;      //是否限制金额删除作废
  private String origin_date;      //来源日期
  private int balance_type;     //清算类型
  private String plan_remain_id;     //用款计划ID
  private String plan_remain;       //用款计划
  private BigDecimal remain_money;      //  剩余支付金额 剩余应支付金额
  private BigDecimal divided_money;     //  分割单
  /**
   * A new instance holds 0 until it is set.
   */
  private int status;    //状态  0 初始状态 未生成 1已生成

	/**
	 * The no-argument constructor marks the record as valid and not locked.
	 */
	public PlanRemainDTO()
	{

		setIs_valid(1); //有效的标志
		setIs_end(0);  //初始单据默认为不锁定
	}
  /**
   * @return Returns the agent_account_id.
   */
  public String getAgent_account_id() {
    return agent_account_id;
  }
  /**
   * @param agent_account_id The agent_account_id to set.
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
   * @param agent_account_bank The agent_account_bank to set.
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
   * @param agent_account_name The agent_account_name to set.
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
   * @param agent_account_no The agent_account_no to set.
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
   * @param approve_date The approve_date to set.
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
   * @param clear_account_id The clear_account_id to set.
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
   * @param clear_account_bank The clear_account_bank to set.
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
   * @param clear_account_name The clear_account_name to set.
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
   * @param clear_account_no The clear_account_no to set.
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
   * @param clear_date The clear_date to set.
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
   * @param editer_code The editer_code to set.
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
   * @param hode1 The hold1 to set.
   */
  public void setHold1(String hode1) {
    hold1 = hode1;
  }
  /**
   * @return Returns the hold2.
   */
  public String getHold2() {
    return hold2;
  }
  /**
   * @param hode2 The hold2 to set.
   */
  public void setHold2(String hode2) {
    hold2 = hode2;
  }
  /**
   * @return Returns the hold3.
   */
  public String getHold3() {
    return hold3;
  }
  /**
   * @param hode3 The hold3 to set.
   */
  public void setHold3(String hode3) {
    hold3 = hode3;
  }
  /**
   * @return Returns the old_pay_id.
   */
  public String getOld_pay_id() {
    return old_pay_id;
  }
  /**
   * @param old_pay_id The old_pay_id to set.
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
   * @param pa_code The pa_code to set.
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
   * @param pa_disp_code The pa_disp_code to set.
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
   * @param pa_name The pa_name to set.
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
   * @param pay_account_id The pay_account_id to set.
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
   * @param pay_account_bank The pay_account_bank to set.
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
   * @param pay_account_name The pay_account_name to set.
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
   * @param pay_account_no The pay_account_no to set.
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
   * @param pay_date The pay_date to set.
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
   * Only a null amount gives "0". The default zero amount gives "0", so callers comparing
   * strings get the same text for both. The value is written in plain decimal form with its
   * full scale, never in exponent form: 12.50 stays "12.50".
   */
  public String getPay_money_str() {
  	if(pay_money==null) return "0";
  	
    return pay_money.toPlainString();
  }
  /**
   * @param pay_money The pay_money to set.
   */
  public void setPay_money(BigDecimal pay_money) {
    this.pay_money = pay_money;
    this.setVou_money(pay_money.toPlainString());

    // Both branches set is_busincrease to 1, so the sign of the amount does not change the flag.
    if(pay_money.signum() == -1){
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
   * @param payee_account_id The payee_account_id to set.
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
   * @param payee_account_bank The payee_account_bank to set.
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
   * @param payee_account_name The payee_account_name to set.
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
   * @param payee_account_no The payee_account_no to set.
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
   * @param plan_id The plan_id to set.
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
   * @param rg_code The rg_code to set.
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
   * @param en_bill_id The en_bill_id to set.
   */
  public void setEn_bill_id(String en_bill_id) {
    this.en_bill_id = en_bill_id;
  }
  
  public String getVoucher_no() {
    return voucher_no;
  }
  /**
   * The inherited vou_no is kept equal to voucher_no. Assigning the field directly would leave
   * vou_no stale.
   */
  public void setVoucher_no(String voucher_no) {
    this.voucher_no = voucher_no;
    this.setVou_no(voucher_no);
  }
  /**
   * This refreshes the inherited voucher fields before the record is handed on. vou_money is taken
   * from pay_money, and a null amount gives "0". set_month is replaced with the current month each
   * time this runs, so an earlier month is lost. is_busincrease is set to 1. The method returns
   * this same instance, not a copy.
   */
  public FVoucherDTO format(){
		setVou_money((this.getPay_money_str()));
		setSet_month(DateHandler.getCurrentMonth());
		
    this.setIs_busincrease(1);
    
		return this;
	}
  public BigDecimal getPayed_money() {
    return payed_money;
  }
  /**
   * No voucher field is updated here, unlike setPay_money.
   */
  public void setPayed_money(BigDecimal payed_money) {
    this.payed_money = payed_money;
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
  public void setPay_summary_name(String pay_summary_name) {
    this.pay_summary_name = pay_summary_name;
  }
  public int getAccessory_number() {
    return accessory_number;
  }
  public void setAccessory_number(int accessory_number) {
    this.accessory_number = accessory_number;
  }
  public void setBudget_id(String budget_id) {
    this.budget_id = budget_id;
  }
  public String getBudget_id() {
    return budget_id;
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
  public BigDecimal getDivided_money() {
    return divided_money;
  }
  /**
   * No voucher field is updated here. vou_money still follows pay_money only.
   */
  public void setDivided_money(BigDecimal divided_money) {
    this.divided_money = divided_money;
  }
  public String getPlan_remain() {
    return plan_remain;
  }
  public void setPlan_remain(String plan_remain) {
    this.plan_remain = plan_remain;
  }
  public String getPlan_remain_id() {
    return plan_remain_id;
  }
  public void setPlan_remain_id(String plan_remain_id) {
    this.plan_remain_id = plan_remain_id;
  }
  public BigDecimal getRemain_money() {
    return remain_money;
  }
  /**
   * This value is stored as given. It is not derived from pay_money or payed_money here.
   */
  public void setRemain_money(BigDecimal remain_money) {
    this.remain_money = remain_money;
  }
  public int getStatus() {
    return status;
  }
  public void setStatus(int status) {
    this.status = status;
  }
  
}
