/*
 * Carries one plan voucher's fields and keeps the inherited voucher fields in step with them.
 * setId copies the id into vou_id, setVoucher_no copies the number into vou_no, and setPlan_money
 * writes the amount as text into vou_money and sets is_busincrease from its sign; the input and
 * advice amounts never reach the voucher fields. format() recomputes is_busincrease and vou_money
 * from plan_money, but writes a different text form than the setter, so the voucher money text
 * depends on which of the two ran last. The constructor sets is_valid to 1 and is_end to 0 before
 * any setter runs.
 */
package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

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
public class PlanVoucherDTO extends FVoucherDTO implements Serializable{
	
	/**
	 * Kept fixed so serialized instances stay readable after the class changes, as long as this
	 * value is left as it is.
	 */
	private static final long serialVersionUID = -2703593772835651662L;
	
	private String id;				        //ID
	
	private String voucher_no;			    //凭证编号

	//计划删除时获取原勾对单号码
	private String group_no;			    //勾对单号码

	private String fill_mode_code;	        //资金形式编码

	private String budget_id;            //预算Id

	private String plan_id;                //计划ID
		
	private String en_bill_id;            //录入单据ID

	private String checked_bill_id;      //复核单据ID

	private String agent_bill_id;      //代理银行单据ID

	private String clear_bill_id;      //清算银行单据ID

	private String agenten_bill_id;    //代理银行录入单据Id


	private String editer_code;           //录入单据编号

	private String rg_code;               //预算单位级别编码--预留

	/**
	 * All three amounts start at zero with scale 0, so before any setter runs their text getters
	 * return "0.0"; the text "0" comes only from a null field.
	 */
	private BigDecimal input_money = new BigDecimal(0.0);          //录入金额

	private BigDecimal advice_money = new BigDecimal(0.0);          //建议金额

	private BigDecimal plan_money = new BigDecimal(0.0);          //确认金额

	private String approve_date;         //审批日期

	private String pl_code;               //支付方式

	private String pay_account_id;    //付款账号Id--预留

	private String clear_account_id;      //清算账户ID--预留

	private String  check_no;             //支票号

	private int is_gov;	                  //政府采购业务标志 0非，1是

	private int accessory_number;          //附件数量

	private String gov_no;                  //政府采购编号

	private String hold1; //预留字段1

	private String hold2; //预留字段2

	private String hold3; //预留字段3

	private String fill_mode_disp_code;//资金形式代码
	
	private String fill_mode_name;      //资金形式名称

	private String pay_account_name; //付款单位（人）名称

	private String pay_account_no;  //付款资金账号

	private String pay_account_bank;  //付款单位（人）开户行
	
	private String clear_account_name; //清算单位名称

	private String clear_account_no;  //清算资金账号

	private String clear_account_bank;  //清算单位开户行

	private String  pl_disp_code;	      //支付方式
	
	private String pl_name;               //支付方式名称

	private String gov_bill_id;             //政府采购单据Id

	private String gov_remark;           //政府采购备注

	// 新增计划的来源
	private int origin_model;//来源按钮 计划管理 = 1,开收保分页 = 2,额度管控 = 3,刚性计划清单 = 4,指标分配调整 = 5,小计分配 = 6
	
	//收款单位（人）账户ID
	private String payee_account_id;
	    // 收款单位（人）名称
		private String payee_account_name;
	    //收款单位（人）账号
		private String payee_account_no;
	  //收款单位（人）开户行 
		private String payee_account_bank;

	//是否超限额
	private int is_excess;

	public String getCheck_no() {
		return check_no;
	}

	public void setCheck_no(String check_no) {
		this.check_no = check_no;
	}

	/**
	 * Only the two inherited flags are set here; plan_money stays zero and vou_money is not filled
	 * until setPlan_money or format runs.
	 */
	public PlanVoucherDTO() {

		this.setIs_valid(1);// 是否有效 1
		this.setIs_end(0);// 是否生成序时账 0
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


	public String getEditer_code() {
		return editer_code;
	}

	public void setEditer_code(String editer_code) {
		this.editer_code = editer_code;
	}


	public String getGov_no() {
		return gov_no;
	}

	public void setGov_no(String gov_no) {
		this.gov_no = gov_no;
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
	 * vou_id is kept equal to id on each call; setting vou_id by itself afterwards breaks that
	 * match.
	 */
	public void setId(String id) {
		this.id = id;
		this.setVou_id(id);
	}

	public int getIs_gov() {
		return is_gov;
	}

	public void setIs_gov(int is_gov) {
		this.is_gov = is_gov;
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

	public String getPl_code() {
		return pl_code;
	}

	public void setPl_code(String pl_code) {
		this.pl_code = pl_code;
	}

	public String getPl_disp_code() {
		return pl_disp_code;
	}

	public void setPl_disp_code(String pl_disp_code) {
		this.pl_disp_code = pl_disp_code;
	}

	public String getPl_name() {
		return pl_name;
	}

	public void setPl_name(String pl_name) {
		this.pl_name = pl_name;
	}

	public String getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}

	public BigDecimal getPlan_money() {
		return plan_money;
	}

	/**
	 * Goes through double, so the scale is dropped and large values switch to exponent form:
	 * 1234.50 gives "1234.5" and 12345678.90 gives "1.23456789E7".
	 */
	public String getPlan_money_str()
	{		
		if(plan_money==null)
			return "0";
		else
		    return String.valueOf(plan_money.doubleValue());				
	}
	/**
	 * Same double-based text as getPlan_money_str; nothing in this class copies the advice amount
	 * into vou_money.
	 */
	public String getAdvice_money_str()
	{
		if(advice_money==null)
			return "0";
		else
		{
			return String.valueOf(advice_money.doubleValue());
		}
	}
	
	/**
	 * Same conversion as the other text getters; a null input_money, which setInput_money accepts,
	 * gives "0".
	 */
	public String getInput_money_str()
	{
		if(input_money==null)
			return "0";
		else
		{
			return String.valueOf(input_money.doubleValue());
		}
	}

	/**
	 * The argument must not be null, because its value is read to fill the inherited
	 * voucher money.
	 */
	public void setPlan_money(BigDecimal plan_money) {
		this.plan_money = plan_money;
		// Plain decimal text keeps the scale, so 1234.50 is written as "1234.50", unlike the text
		// format() writes. A null argument is already stored in plan_money before this line throws
		// NullPointerException.
		this.setVou_money(plan_money.toPlainString());
		// A negative amount marks a decrease with 0, while zero and positive amounts give 1: -50
		// gives 0 and 0 gives 1.
		if (plan_money.signum() == -1) {
			this.setIs_busincrease(0);
		} else {
			this.setIs_busincrease(1);
		}
		
	}

	public String getRg_code() {
		return rg_code;
	}

	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	public String getVoucher_no() {
		return voucher_no;
	}

	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
		
		// vou_no is kept equal to voucher_no on every call, including a null number.
		this.setVou_no(voucher_no);
	}

	public String getAgent_bill_id() {
		return agent_bill_id;
	}

	public void setAgent_bill_id(String agent_bill_id) {
		this.agent_bill_id = agent_bill_id;
	}

	public String getAgenten_bill_id() {
		return agenten_bill_id;
	}

	public void setAgenten_bill_id(String agenten_bill_id) {
		this.agenten_bill_id = agenten_bill_id;
	}

	public String getClear_bill_id() {
		return clear_bill_id;
	}

	public void setClear_bill_id(String clear_bill_id) {
		this.clear_bill_id = clear_bill_id;
	}

	public String getEn_bill_id() {
		return en_bill_id;
	}

	public void setEn_bill_id(String en_bill_id) {
		this.en_bill_id = en_bill_id;
	}

	public BigDecimal getAdvice_money() {
		return advice_money;
	}

	/**
	 * Unlike setPlan_money, this accepts null and leaves the voucher fields untouched, so changing
	 * the advice amount never changes vou_money.
	 */
	public void setAdvice_money(BigDecimal advice_money) {
		this.advice_money = advice_money;
	}

	public BigDecimal getInput_money() {
		return input_money;
	}

	public void setInput_money(BigDecimal input_money) {
		this.input_money = input_money;
	}

	
	/**
	 * Throws NullPointerException when plan_money is null, because signum is read before the
	 * null-safe text getter. It sets the same flag as setPlan_money but replaces vou_money with
	 * the double text, so 1234.50 ends as "1234.5"; the same object is returned so calls can be
	 * chained.
	 */
	@Override
	public FVoucherDTO format() {
		// 负数金额标记为减少
		if (this.getPlan_money().signum() == -1) {
			this.setIs_busincrease(0);
		} else {
			this.setIs_busincrease(1);
		}
		this.setVou_money(this.getPlan_money_str());
		return this;
	}

	public String getFill_mode_code() {
		return fill_mode_code;
	}

	public void setFill_mode_code(String fill_mode_code) {
		this.fill_mode_code = fill_mode_code;
	}


	public String getChecked_bill_id() {
		return checked_bill_id;
	}

	public void setChecked_bill_id(String checked_bill_id) {
		this.checked_bill_id = checked_bill_id;
	}

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}


	public String getFill_mode_disp_code() {
		return fill_mode_disp_code;
	}

	public void setFill_mode_disp_code(String fill_mode_disp_code) {
		this.fill_mode_disp_code = fill_mode_disp_code;
	}

	public String getFill_mode_name() {
		return fill_mode_name;
	}

	public void setFill_mode_name(String fill_mode_name) {
		this.fill_mode_name = fill_mode_name;
	}

	/**
	 * @return the gov_bill_id
	 */
	public String getGov_bill_id() {
		return gov_bill_id;
	}

	/**
	 * @param gov_bill_id the gov_bill_id to set
	 */
	public void setGov_bill_id(String gov_bill_id) {
		this.gov_bill_id = gov_bill_id;
	}

	/**
	 * @return the gov_remark
	 */
	public String getGov_remark() {
		return gov_remark;
	}

	/**
	 * @param gov_remark the gov_remark to set
	 */
	public void setGov_remark(String gov_remark) {
		this.gov_remark = gov_remark;
	}


	public int getAccessory_number() {
		return accessory_number;
	}

	public void setAccessory_number(int accessory_number) {
		this.accessory_number = accessory_number;
	}

	/**
	 * 获取来源按钮
	 */
	public int getOrigin_model() {
		return origin_model;
	}
	
	/**
	 * 设置来源按钮
	 */
	public void setOrigin_model(int origin_model) {
		// Stored without checking that it is one of the codes listed in the field comment; any int
		// is kept.
		this.origin_model = origin_model;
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

	public int getIs_excess() {
		return is_excess;
	}

	/**
	 * Stored as given with no range check; no method in this class reads it.
	 */
	public void setIs_excess(int is_excess) {
		this.is_excess = is_excess;
	}

	public String getPayee_account_id() {
		return payee_account_id;
	}

	/**
	 * Like the other payee fields, only held here; none of them is copied into the inherited
	 * voucher fields.
	 */
	public void setPayee_account_id(String payee_account_id) {
		this.payee_account_id = payee_account_id;
	}

}
