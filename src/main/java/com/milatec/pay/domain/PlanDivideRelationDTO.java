package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 资金计划-额度拆分关系DTO对象
 */
public class PlanDivideRelationDTO extends FVoucherDTO implements Serializable 
{
    /**
     * The fixed serialVersionUID keeps serialized instances compatible. Changing it breaks reading
     * older serialized data.
     */
    private static final long serialVersionUID = -3111712779089272925L;

    //凭证编号
    private String voucher_no;
    // 预算ID
    private String budget_id;
    //计划单据ID
    private String plan_id;
    //款项用途支付单ID
    private String en_bill_id;
    //制单人编码
    private String editer_code;
    //区划编码
    private String rg_code;
    //付款金额
    private BigDecimal pay_money = new BigDecimal(0);
    //已付金额
    private BigDecimal payed_money = new BigDecimal(0);
    //附件张数
    private int accessory_number;
    // 审批日期
    private String approve_date;
    //项目支出编码
    private String pa_code;
    //付款方帐户ID
    private String pay_account_id;
    //收款方帐户ID
    private String payee_account_id;
    //代理银行帐户ID
    private String agent_account_id;
    //清算银行帐户ID
    private String clear_account_id;
    //提交付款日期
    private String pay_date;
    //清算日期
    private String clear_date;
    //被修改以前的业务单据ID
    private String old_pay_id;
    //保留字段一
    private String hold1;
    //保留字段二
    private String hold2;
    //保留字段三
    private String hold3;
    //付款方帐号
    private String pay_account_no;
    //付款方户名
    private String pay_account_name;
    //付款方开户行
    private String pay_account_bank;
    //收款方帐号
    private String payee_account_no;
    //收款方户名
    private String payee_account_name;
    //收款方开户行
    private String payee_account_bank;
    //代理银行帐号
    private String agent_account_no;
    //代理银行户名
    private String agent_account_name;
    //代理银行开户行
    private String agent_account_bank;
    //清算银行帐号
    private String clear_account_no;
    //清算银行户名
    private String clear_account_name;
    //清算银行开户行
    private String clear_account_bank;
    // 项目支出编码，关联表字段
    private String pa_disp_code;
    // 项目支出名称，关联表字段
    private String pa_name;
    //款项用途ID
    private String pay_summary_id;
    //款项用途编码
    private String pay_summary_code;
    //款项用途名称
    private String pay_summary_name;
    //业务系统来源
    private String origin_model;
    //预算标志
    private int is_budget;

    //退回标志
    private int is_refunt;
    //明细额度标志
    private int is_flag;
    //原始单据日期
    private String origin_date;
    // 资金安排单据编号
    private String plan_remain_sum_id;
    //平衡方式
    private int balance_type;
    //原拆分关系编号
    private String divided_id;
    //拆分金额
    private BigDecimal divided_money;
    //是否计划单
    private int is_plan;
    //经办人
    private String op_user;
    
    /**
     * New relations start valid (is_valid 1) and not ended (is_end 0) on the inherited voucher
     * fields.
     */
    public PlanDivideRelationDTO()
    {
        setIs_valid(1);
        setIs_end(0);
    }
    /**
     * 得到代理银行帐户ID
     * @return 代理银行帐户ID
     */
    public String getAgent_account_id()
    {
        return agent_account_id;
    }
    /**
     * 设置代理银行帐户ID
     * @param agentAccountId 代理银行帐户ID
     */
    public void setAgent_account_id(String agentAccountId)
    {
        agent_account_id = agentAccountId;
    }
    /**
     * 得到代理银行开户行
     * @return 代理银行开户行
     */
    public String getAgent_account_bank()
    {
        return agent_account_bank;
    }
    /**
     * 设置代理银行开户行
     * @param agentAccountBank 代理银行开户行
     */
    public void setAgent_account_bank(String agentAccountBank)
    {
        agent_account_bank = agentAccountBank;
    }
    /**
     * 得到代理银行户名
     * @return 代理银行户名
     */
    public String getAgent_account_name()
    {
        return agent_account_name;
    }
    /**
     * 设置代理银行户名
     * @param agentAccountName 代理银行户名
     */
    public void setAgent_account_name(String agentAccountName)
    {
        agent_account_name = agentAccountName;
    }
    /**
     * 得到代理银行帐号
     * @return 代理银行帐号
     */
    public String getAgent_account_no()
    {
        return agent_account_no;
    }
    /**
     * 设置代理银行帐号
     * @param agentAccountNo 代理银行帐号
     */
    public void setAgent_account_no(String agentAccountNo)
    {
        agent_account_no = agentAccountNo;
    }
    /**
     * 得到审批日期
     * @return 审批日期
     */
    public String getApprove_date()
    {
        return approve_date;
    }
    /**
     * 设置审批日期
     * @param approveDate 审批日期
     */
    public void setApprove_date(String approveDate)
    {
        approve_date = approveDate;
    }
    /**
     * 得到清算银行帐户ID
     * @return 清算银行帐户ID
     */
    public String getClear_account_id()
    {
        return clear_account_id;
    }
    /**
     * 设置清算银行帐户ID
     * @param clearAccountId 清算银行帐户ID
     */
    public void setClear_account_id(String clearAccountId)
    {
        clear_account_id = clearAccountId;
    }
    /**
     * 得到清算银行开户行
     * @return 清算银行开户行
     */
    public String getClear_account_bank()
    {
        return clear_account_bank;
    }
    /**
     * 设置清算银行开户行
     * @param clearAccountBank 清算银行开户行
     */
    public void setClear_account_bank(String clearAccountBank)
    {
        clear_account_bank = clearAccountBank;
    }
    /**
     * 得到清算银行户名
     * @return 清算银行户名
     */
    public String getClear_account_name()
    {
        return clear_account_name;
    }
    /**
     * 设置清算银行户名
     * @param clearAccountName 清算银行户名
     */
    public void setClear_account_name(String clearAccountName)
    {
        clear_account_name = clearAccountName;
    }
    /**
     * 得到清算银行帐号
     * @return 清算银行帐号
     */
    public String getClear_account_no()
    {
        return clear_account_no;
    }
    /**
     * 设置清算银行帐号
     * @param clearAccountNo 清算银行帐号
     */
    public void setClear_account_no(String clearAccountNo)
    {
        clear_account_no = clearAccountNo;
    }
    /**
     * 得到清算日期
     * @return 清算日期
     */
    public String getClear_date()
    {
        return clear_date;
    }
    /**
     * 设置清算日期
     * @param clearDate 清算日期
     */
    public void setClear_date(String clearDate)
    {
        clear_date = clearDate;
    }
    /**
     * 得到制单人编码
     * @return 制单人编码
     */
    public String getEditer_code()
    {
        return editer_code;
    }
    /**
     * 设置制单人编码
     * @param editerCode 制单人编码
     */
    public void setEditer_code(String editerCode)
    {
        editer_code = editerCode;
    }
    /**
     * 得到保留字段hold1
     * @return 保留字段hold1
     */
    public String getHold1()
    {
        return hold1;
    }
    /**
     * 设置保留字段hold1
     * @param hode1 保留字段hold1
     */
    public void setHold1(String hode1)
    {
        hold1 = hode1;
    }
    /**
     * 得到保留字段hold2
     * @return 保留字段hold2
     */
    public String getHold2()
    {
        return hold2;
    }
    /**
     * 设置保留字段hold2
     * @param hode2 保留字段hold2
     */
    public void setHold2(String hode2)
    {
        hold2 = hode2;
    }
    /**
     * 得到保留字段hold3
     * @return 保留字段hold3
     */
    public String getHold3()
    {
        return hold3;
    }
    /**
     * 设置保留字段hold3
     * @param hode3 保留字段hold3
     */
    public void setHold3(String hode3)
    {
        hold3 = hode3;
    }
    /**
     * 得到被修改以前的业务单据ID
     * @return 被修改以前的业务单据ID
     */
    public String getOld_pay_id()
    {
        return old_pay_id;
    }
    /**
     * 设置被修改以前的业务单据ID
     * @param oldPayId 被修改以前的业务单据ID
     */
    public void setOld_pay_id(String oldPayId)
    {
        old_pay_id = oldPayId;
    }
    /**
     * 得到项目支出编码
     * @return 项目支出编码
     */
    public String getPa_code()
    {
        return pa_code;
    }
    /**
     * 设置项目支出编码
     * @param paCode 项目支出编码
     */
    public void setPa_code(String paCode)
    {
        pa_code = paCode;
    }
    /**
     * 得到项目支出编码，关联表字段
     * @return 项目支出编码，关联表字段
     */
    public String getPa_disp_code()
    {
        return pa_disp_code;
    }
    /**
     * 设置项目支出编码，关联表字段
     * @param paDispCode 项目支出编码，关联表字段
     */
    public void setPa_disp_code(String paDispCode)
    {
        pa_disp_code = paDispCode;
    }
    /**
     * 得到项目支出名称，关联表字段
     * @return 项目支出名称，关联表字段
     */
    public String getPa_name()
    {
        return pa_name;
    }
    /**
     * 设置项目支出名称，关联表字段
     * @param paName 项目支出名称，关联表字段
     */
    public void setPa_name(String paName)
    {
        pa_name = paName;
    }
    /**
     * 得到付款方帐户ID
     * @return 付款方帐户ID
     */
    public String getPay_account_id()
    {
        return pay_account_id;
    }
    /**
     * 设置付款方帐户ID
     * @param payAccountId 付款方帐户ID
     */
    public void setPay_account_id(String payAccountId)
    {
        pay_account_id = payAccountId;
    }
    /**
     * 得到付款方开户行
     * @return 付款方开户行
     */
    public String getPay_account_bank()
    {
        return pay_account_bank;
    }
    /**
     * 设置付款方开户行
     * @param payAccountBank 付款方开户行
     */
    public void setPay_account_bank(String payAccountBank)
    {
        pay_account_bank = payAccountBank;
    }
    /**
     * 得到付款方户名
     * @return 付款方户名
     */
    public String getPay_account_name()
    {
        return pay_account_name;
    }
    /**
     * 设置付款方户名
     * @param payAccountName 付款方户名
     */
    public void setPay_account_name(String payAccountName)
    {
        pay_account_name = payAccountName;
    }
    /**
     * 得到付款方帐号
     * @return 付款方帐号
     */
    public String getPay_account_no()
    {
        return pay_account_no;
    }
    /**
     * 设置付款方帐号
     * @param payAccountNo 付款方帐号
     */
    public void setPay_account_no(String payAccountNo)
    {
        pay_account_no = payAccountNo;
    }
    /**
     * 得到提交付款日期
     * @return 提交付款日期
     */
    public String getPay_date()
    {
        return pay_date;
    }
    /**
     * 设置提交付款日期
     * @param payDate 提交付款日期
     */
    public void setPay_date(String payDate)
    {
        pay_date = payDate;
    }
    /**
     * 得到付款金额
     * @return 付款金额
     */
    public BigDecimal getPay_money()
    {
        // pay_money starts at zero, but setPay_money accepts any reference, so this getter can
        // return null after a null assignment.
        return pay_money;
    }
    /**
     * 得到付款金额字符串
     * @return 付款金额(字符串)，金额为空时返回"0"
     */
    public String getPay_money_str()
    {
        // A null pay_money yields "0" so format() never fails on a missing amount. A set amount
        // is written in plain decimal form with its own scale, so 5.10 stays "5.10".
        if(pay_money == null)
        {
            return "0";
        }
        return pay_money.toPlainString();
    }

    /**
     * 设置付款金额
     * @param payMoney 付款金额(BigDecimal)
     */
    public void setPay_money(BigDecimal payMoney)
    {
        // A null payMoney throws NullPointerException after pay_money is assigned, leaving
        // vou_money unchanged. Negative amounts keep their sign in vou_money, for example -30
        // becomes "-30".
        pay_money = payMoney;
        setVou_money(payMoney.toPlainString());
        // is_busincrease ends as 1 whatever the sign of the amount, so a negative payment is still
        // marked 1 here.
        if(payMoney.signum() == -1)
        {
            setIs_busincrease(1);
        }else
        {
            setIs_busincrease(1);
        }
    }
    /**
     * 得到收款方帐户ID
     * @return 收款方帐户ID
     */
    public String getPayee_account_id()
    {
        return payee_account_id;
    }
    /**
     * 设置收款方帐户ID
     * @param payeeAccountId 收款方帐户ID
     */
    public void setPayee_account_id(String payeeAccountId)
    {
        payee_account_id = payeeAccountId;
    }
    /**
     * 得到收款方开户行
     * @return 收款方开户行
     */
    public String getPayee_account_bank()
    {
        return payee_account_bank;
    }
    /**
     * 设置收款方开户行
     * @param payeeAccountBank 收款方开户行
     */
    public void setPayee_account_bank(String payeeAccountBank)
    {
        payee_account_bank = payeeAccountBank;
    }
    /**
     * 得到收款方户名
     * @return 收款方户名
     */
    public String getPayee_account_name()
    {
        return payee_account_name;
    }
    /**
     * 设置收款方户名
     * @param payeeAccountName 收款方户名
     */
    public void setPayee_account_name(String payeeAccountName)
    {
        payee_account_name = payeeAccountName;
    }
    /**
     * 得到收款方帐号
     * @return 收款方帐号
     */
    public String getPayee_account_no()
    {
        return payee_account_no;
    }
    /**
     * 设置收款方帐号
     * @param payeeAccountNo 收款方帐号
     */
    public void setPayee_account_no(String payeeAccountNo)
    {
        payee_account_no = payeeAccountNo;
    }
    /**
     * 得到计划单据ID
     * @return 计划单据ID
     */
    public String getPlan_id()
    {
        return plan_id;
    }
    /**
     * 设置计划单据ID
     * @param planId 计划单据ID
     */
    public void setPlan_id(String planId)
    {
        plan_id = planId;
    }
    /**
     * 得到区划编码
     * @return 区划编码
     */
    public String getRg_code()
    {
        return rg_code;
    }
    /**
     * 设置区划编码
     * @param rgCode 区划编码
     */
    public void setRg_code(String rgCode)
    {
        rg_code = rgCode;
    }
    /**
     * 得到款项用途支付单ID
     * @return 款项用途支付单ID
     */
    public String getEn_bill_id()
    {
        return en_bill_id;
    }
    /**
     * 设置款项用途支付单ID
     * @param enBillId 款项用途支付单ID
     */
    public void setEn_bill_id(String enBillId)
    {
        en_bill_id = enBillId;
    }
    /**
     * 得到凭证编号
     * @return 凭证编号
     */
    public String getVoucher_no()
    {
        return voucher_no;
    }
    /**
     * 设置凭证编号，同时设置父类凭证号
     * @param voucher 凭证编号
     */
    public void setVoucher_no(String voucher)
    {
        // The voucher number is mirrored into the inherited vou_no so the voucher view carries the
        // same number.
        voucher_no = voucher;
        setVou_no(voucher_no);
    }
    /**
     * 格式化方法
     * 将此DTO对象的属性值填充到父类FVoucherDTO相应属性中
     * @return 格式化后的FVoucherDTO对象
     */
    public FVoucherDTO format()
    {
        // format() rebuilds the voucher amount from pay_money through the null-safe string form. A
        // null amount therefore becomes "0".
        setVou_money(getPay_money_str());
        // set_month takes the current month at the moment format() runs, not a month from any date
        // on the relation. Formatting the same object in different months gives different values.
        setSet_month(DateHandler.getCurrentMonth());
        // is_busincrease is forced to 1 on every format, overriding whatever the amount setter or
        // a caller stored.
        setIs_busincrease(1);
        // Unlike the bill DTOs, format() leaves vou_id untouched, because this class keeps no own
        // id to copy.
        return this;
    }
    /**
     * 得到已付总金额
     * @return 已付总金额
     */
    public BigDecimal getPayed_money()
    {
        return payed_money;
    }
    /**
     * 设置已付总金额
     * @param payedMoney 已付总金额
     */
    public void setPayed_money(BigDecimal payedMoney)
    {
        // The paid amount is not mirrored into any voucher field. Only pay_money feeds vou_money.
        payed_money = payedMoney;

    }
    /**
     * 得到款项用途编码
     * @return 款项用途编码
     */
    public String getPay_summary_code()
    {
        return pay_summary_code;
    }
    /**
     * 设置款项用途编码
     * @param paySummaryCode 款项用途编码
     */
    public void setPay_summary_code(String paySummaryCode)
    {
        pay_summary_code = paySummaryCode;
    }
    /**
     * 得到款项用途ID
     * @return 款项用途ID
     */
    public String getPay_summary_id()
    {
        return pay_summary_id;
    }
    /**
     * 设置款项用途ID
     * @param paySummaryId 款项用途ID
     */
    public void setPay_summary_id(String paySummaryId)
    {
        pay_summary_id = paySummaryId;
    }
    /**
     * 得到款项用途名称
     * @return 款项用途名称
     */
    public String getPay_summary_name()
    {
        return pay_summary_name;
    }
    /**
     * 设置款项用途名称
     * @param paySummaryName 款项用途名称
     */
    public void setPay_summary_name(String paySummaryName)
    {
        pay_summary_name = paySummaryName;
    }
    /**
     * 得到附件张数
     * @return 附件张数
     */
    public int getAccessory_number()
    {
        return accessory_number;
    }
    /**
     * 设置附件张数
     * @param accessoryNumber 附件张数
     */
    public void setAccessory_number(int accessoryNumber)
    {
        accessory_number = accessoryNumber;
    }
	public void setBudget_id(String budget_id) {
		this.budget_id = budget_id;
	}
	public String getBudget_id() {
		return budget_id;
	}
    public String getOrigin_model()
    {
        return origin_model;
    }
    public void setOrigin_model(String originModel)
    {
        origin_model = originModel;
    }
    public int getIs_budget()
    {
        return is_budget;
    }
    public void setIs_budget(int isBudget)
    {
        is_budget = isBudget;
    }


    public int getIs_refunt()
    {
        return is_refunt;
    }
    public void setIs_refunt(int isRefunt)
    {
        is_refunt = isRefunt;
    }

    public String getOrigin_date()
    {
        return origin_date;
    }
    public void setOrigin_date(String originDate)
    {
        origin_date = originDate;
    }
    public int getIs_flag()
    {
        return is_flag;
    }
    public void setIs_flag(int isFlag)
    {
        is_flag = isFlag;
    }

	public int getBalance_type() {
		return balance_type;
	}
	public void setBalance_type(int balanceType) {
		this.balance_type = balanceType;
	}
	public String getDivided_id() {
		return divided_id;
	}
	public void setDivided_id(String dividedId) {
		this.divided_id = dividedId;
	}
	/**
	 * divided_money has no zero default, unlike pay_money and payed_money, so it stays null until
	 * set.
	 */
	public java.math.BigDecimal getDivided_money() {
		return divided_money;
	}
	public void setDivided_money(java.math.BigDecimal dividedMoney) {
		this.divided_money = dividedMoney;
	}
	public int getIs_plan() {
		return is_plan;
	}
	public void setIs_plan(int isPlan) {
		this.is_plan = isPlan;
	}
	public String getOp_user() {
		return op_user;
	}
	public void setOp_user(String opUser) {
		this.op_user = opUser;
	}
	public String getPlan_remain_sum_id() {
		return plan_remain_sum_id;
	}
	public void setPlan_remain_sum_id(String planRemainSumId) {
		this.plan_remain_sum_id = planRemainSumId;
	}
}
