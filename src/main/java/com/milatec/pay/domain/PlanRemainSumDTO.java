package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 
 * <b>类描述</b>：VOUCHERDTO
 * 
 * <br>
 * <b>功能详细描述</b>：
 * <br>
 * 基于机构_单位级别(无账户管理)
 */
public class PlanRemainSumDTO extends FVoucherDTO implements Serializable{
	
	private static final long serialVersionUID = -3111712779089272925L;
	
	/**
	 * Mirrored into the inherited voucher number by setVoucher_no, so the two stay equal only when
	 * set through that setter.
	 */
	private String voucher_no;			    //凭证编号
	
	private String budget_id;              //预算书ID
	
	private String plan_id;                //计划ID
	
	private String en_bill_id;            //录入单据ID

	private String editer_code;           //录入单据编号

	private String rg_code;               //预算单位级别编码

	/**
	 * Starts at zero rather than null so format() and getPay_money_str work on a fresh instance;
	 * the sign carries direction, positive for payment and negative for refund.
	 */
	private BigDecimal pay_money = new BigDecimal(0.0);         //金额(付超+，退付为-)

	/**
	 * Starts at zero, like pay_money, so a fresh instance never holds null here.
	 */
	private BigDecimal payed_money = new BigDecimal(0.0);       //已实现额度金额

	private int accessory_number;              //附件数量

	private String approve_date;         //审批日期

	private String pa_code;   //代理银行 编码

	private String pay_account_id;   //付款账户ID

	private String payee_account_id;   //收款单位（人）账户ID

	private String	agent_account_id;     //代理银行账户ID

	private String	clear_account_id;   //清算银行账户ID

	private String pay_date;         //付款日期

	private String clear_date;        //清算日期

	private String old_pay_id;        //原实现ID
	
	private String hold1;		          //预留字段1
	
	private String hold2;		          //预留字段2
	
	private String hold3;                 //预留字段3

	private String pay_account_no; 		   //付款资金账号
	
	private String pay_account_name; 		  //付款单位（人）名称
	
	private String pay_account_bank;  	//付款单位（人）开户行

	private String payee_account_no; 		   //收款资金账号
	
	private String payee_account_name; 		  //收款单位（人）名称
	
	private String payee_account_bank;  	//收款单位（人）开户行 

	private String agent_account_no;         //代理银行账号
	
	private String agent_account_name;		//代理银行名称
	
	private String agent_account_bank;     //代理银行开户行

	private String clear_account_no; 		 //清算银行账号
	
	private String clear_account_name; 		 //清算银行名称
	
	private String clear_account_bank; 	   //清算银行开户行

	private String pa_disp_code;            //代理银行编码
	
	private String pa_name;                 //代理银行名称


	private String pay_summary_id;			//用款摘要Id
	
	private String pay_summary_code;		//用款摘要编号
	
	private String pay_summary_name;		//用款摘要名称
	
	//来源按钮
	private String origin_model;
	  // 是否为待报指标额度pec_plan_input.is_budget
	private int is_budget;
	//是否退付
	private int is_refunt;
	// 原凭证日期 开收保分页面为 计划日期  额度管控为指标年月  刚性计划清单原单据实现确认书录入区ApproveDate
	private String origin_date;
	//是否红冲修改 0 不是 为 1
	private int is_flag;
	//实现剩余的类型 删除 =-1 修改/新增 =1 退付 =2 剩余结转 =3
	private int balance_type;
	
	//计划实现剩余ID
	private String plan_remain_id;
	
	/**
	 * Unlike pay_money this starts as null, so readers must handle a missing value.
	 */
	private BigDecimal remain_money;         //金额(付超+，退付为-)
	//计划实现剩余编号
	private String plan_remain;
	//分配剩余金额
	private BigDecimal devided_money;
	//单据状态
	private int status;
	
	/**
	 * Every new instance starts flagged as valid (1) and not yet ended (0) in the inherited
	 * voucher fields, so callers only need to set business fields.
	 */
	public PlanRemainSumDTO() {

		this.setIs_valid(1);
		this.setIs_end(0);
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

	public String getApprove_date() {
		return approve_date;
	}

	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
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

	public String getClear_date() {
		return clear_date;
	}

	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
	}

	public String getEditer_code() {
		return editer_code;
	}

	public void setEditer_code(String editer_code) {
		this.editer_code = editer_code;
	}

	public String getHold1() {
		return hold1;
	}

	/**
	 * The value is stored as given, with no trimming or null check.
	 */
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

	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	public BigDecimal getPay_money() {
		return pay_money;
	}

	/**
	 * Text form of pay_money for the inherited voucher amount; a null amount gives "0". The value
	 * is written in plain decimal form with its full scale, never in exponent form.
	 */
	public String getPay_money_str()
	{
		if(pay_money==null)
			return "0";
		else
			return pay_money.toPlainString();
	}

	/**
	 * The argument must not be null, since its value is read at once. The same amount is
	 * pushed into the inherited voucher money as text, so the two fields agree after every call to
	 * this setter.
	 */
	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
		// Written in plain decimal form, so the scale of the BigDecimal is kept in the voucher text.
		this.setVou_money(pay_money.toPlainString());
		if (pay_money.signum() == -1) {
			this.setIs_busincrease(1);
		} else {
			this.setIs_busincrease(1);
		}
		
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

	public String getEn_bill_id() {
		return en_bill_id;
	}

	public void setEn_bill_id(String en_bill_id) {
		this.en_bill_id = en_bill_id;
	}


	public String getVoucher_no() {
		return voucher_no;
	}

	/**
	 * Also copies the number into the inherited voucher number so both views of the voucher carry
	 * the same value.
	 */
	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;

		this.setVou_no(voucher_no);
	}

	/**
	 * Prepares the inherited voucher fields before use: amount text from pay_money, posting month
	 * from the current month, and the increase flag set to 1. It changes this instance and returns
	 * it, not a copy.
	 */
	@Override
	public FVoucherDTO format() {
		// Uses getPay_money_str, so a null pay_money here gives "0" instead of failing.
		this.setVou_money(this.getPay_money_str());
		// The month is taken at call time, so calling format() again in a later month changes
		// set_month.
		this.setSet_month(DateHandler.getCurrentMonth());
		this.setIs_busincrease(1);
		return this;
	}
 

	public BigDecimal getPayed_money() {
		return payed_money;
	}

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

	/**
	 * @param budget_id the budget_id to set
	 */
	public void setBudget_id(String budget_id) {
		this.budget_id = budget_id;
	}

	/**
	 * @return the budget_id
	 */
	public String getBudget_id() {
		return budget_id;
	}

	/**
	 * @return the origin_model
	 */
	public String getOrigin_model() {
		return origin_model;
	}

	/**
	 * @param origin_model the origin_model to set
	 */
	public void setOrigin_model(String origin_model) {
		this.origin_model = origin_model;
	}

	/**
	 * @return the is_budget
	 */
	public int getIs_budget() {
		return is_budget;
	}

	/**
	 * @param is_budget the is_budget to set
	 */
	public void setIs_budget(int is_budget) {
		this.is_budget = is_budget;
	}

	/**
	 * @return the is_refunt
	 */
	public int getIs_refunt() {
		return is_refunt;
	}

	/**
	 * @param is_refunt the is_refunt to set
	 */
	public void setIs_refunt(int is_refunt) {
		this.is_refunt = is_refunt;
	}

	/**
	 * @return the origin_date
	 */
	public String getOrigin_date() {
		return origin_date;
	}

	/**
	 * @param origin_date the origin_date to set
	 */
	public void setOrigin_date(String origin_date) {
		this.origin_date = origin_date;
	}

	/**
	 * @return the is_flag
	 */
	public int getIs_flag() {
		return is_flag;
	}

	/**
	 * @param is_flag the is_flag to set
	 */
	public void setIs_flag(int is_flag) {
		this.is_flag = is_flag;
	}

	/**
	 * @return the balance_type
	 */
	public int getBalance_type() {
		return balance_type;
	}

	/**
	 * @param balance_type the balance_type to set
	 */
	public void setBalance_type(int balance_type) {
		this.balance_type = balance_type;
	}

	/**
	 * @return the devided_money
	 */
	public BigDecimal getDevided_money() {
		return devided_money;
	}

	/**
	 * @param devided_money the devided_money to set
	 */
	public void setDevided_money(BigDecimal devided_money) {
		this.devided_money = devided_money;
	}

	/**
	 * @return the plan_remain
	 */
	public String getPlan_remain() {
		return plan_remain;
	}

	/**
	 * @param plan_remain the plan_remain to set
	 */
	public void setPlan_remain(String plan_remain) {
		this.plan_remain = plan_remain;
	}

	/**
	 * @return the plan_remain_id
	 */
	public String getPlan_remain_id() {
		return plan_remain_id;
	}

	/**
	 * @param plan_remain_id the plan_remain_id to set
	 */
	public void setPlan_remain_id(String plan_remain_id) {
		this.plan_remain_id = plan_remain_id;
	}

	/**
	 * @return the remain_money
	 */
	public BigDecimal getRemain_money() {
		return remain_money;
	}

	/**
	 * @param remain_money the remain_money to set
	 */
	public void setRemain_money(BigDecimal remain_money) {
		this.remain_money = remain_money;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}




}
