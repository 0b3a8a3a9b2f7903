package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 资金计划-清算支付单DTO对象
 */
public class PlanClearBillDTO extends FVoucherDTO implements Serializable 
{
    /**
     * The fixed serialVersionUID keeps serialized instances readable after field changes. Changing
     * it breaks deserialization of instances written under the old value.
     */
    private static final long serialVersionUID = 3366429821385603369L;

    //清算支付单ID
    private String id;
    //支付单编号
    private String bill_no;
    //单据计划支付金额
    private BigDecimal plan_money = new BigDecimal(0);
    //打印日期
    private String print_date;
    //打印次数
    private int print_num;
    //打印人
    private String print_user;
    //导入日期
    private String import_date;

	//导入人
    private String import_user;
    //材料导出日期
    private String export_date;
    //材料导出人
    private String export_user;
    //导出次数
    private int export_num;
    //附件张数
    private int accessory_number;
    
    //确认时间
    private String confirm_date;
    //确认人
    private String confirm_user;
    //来源模块
    private int origin_model;
	//过期指标修改标志
    private int clear_exp_flag;
    //过期指标修改日期
    private String clear_exp_date;
    //过期指标修改人
    private String clear_exp_user;
    
    public String getConfirm_date()
    {
        return confirm_date;
    }

    public void setConfirm_date(String confirm_date)
    {
        this.confirm_date = confirm_date;
    }

    public String getConfirm_user()
    {
        return confirm_user;
    }

    public void setConfirm_user(String confirm_user)
    {
        this.confirm_user = confirm_user;
    }

    /**
     * New bills start with is_valid 1 and is_end 0 on the inherited voucher fields. Callers get
     * these defaults without setting them.
     */
    public PlanClearBillDTO()
    {
        setIs_valid(1);
        setIs_end(0);
    }

    /**
     * 得到清算支付单号
     * @return 清算支付单号
     */
    public String getBill_no()
    {
        return bill_no;
    }

    /**
     * 设置清算支付单号，同时设置凭证号
     * @param bill_no 清算支付单号
     */
    public void setBill_no(String bill_no)
    {
        // The bill number is also written to the inherited vou_no. Code that reads the voucher
        // view sees the same value without calling format().
        this.bill_no = bill_no;
        setVou_no(bill_no);
    }

    /**
     * 得到导出日期
     * @return 导出日期(字符型)
     */
    public String getExport_date()
    {
        return export_date;
    }

    /**
     * 设置导出日期
     * @param exportDate 导出日期(字符型)
     */
    public void setExport_date(String exportDate)
    {
        export_date = exportDate;
    }

    /**
     * 得到导出次数
     * @return 导出次数
     */
    public int getExport_num()
    {
        return export_num;
    }

    /**
     * 设置导出次数
     * @param exportNum 导出次数
     */
    public void setExport_num(int exportNum)
    {
        export_num = exportNum;
    }

    /**
     * 得到导出人
     * @return 导出人编码
     */
    public String getExport_user()
    {
        return export_user;
    }

    /**
     * 设置导出人
     * @param exportUser 导出人编码
     */
    public void setExport_user(String exportUser)
    {
        export_user = exportUser;
    }

    /**
     * 得到清算支付单ID
     * @return 清算支付单ID
     */
    public String getId()
    {
        return id;
    }

    /**
     * 设置清算支付单ID，同时设置凭证ID
     * @param id 清算支付单ID
     */
    public void setId(String id)
    {
        // The id is also copied into the inherited vou_id, so the voucher view stays keyed by this
        // bill's id.
        this.id = id;
        setVou_id(id);
    }

    /**
     * 得到导入日期
     * @return 导入日期(字符型)
     */
    public String getImport_date()
    {
        return import_date;
    }

    /**
     * 设置导入日期
     * @param importDate 导入日期(字符型)
     */
    public void setImport_date(String importDate)
    {
        import_date = importDate;
    }

    /**
     * 得到导入人
     * @return 导入人编码
     */
    public String getImport_user()
    {
        return import_user;
    }

    /**
     * 设置导入人
     * @param importUser 导入人编码
     */
    public void setImport_user(String importUser)
    {
        import_user = importUser;
    }

    /**
     * 设置制单时间，同时设置单据日期
     * @param date 制单时间(字符型)
     */
    public void setCreate_date(String date)
    {
        // The create date also becomes the bill date. Anyone who needs a different bill date must
        // call setBill_date after this setter.
        super.setCreate_date(date);
        setBill_date(date);
    }

    /**
     * 得到计划支付金额
     * @return 计划支付金额
     */
    public BigDecimal getPlan_money()
    {
        return plan_money;
    }

    /**
     * 设置计划支付金额
     * @param planMoney 计划支付金额
     */
    public void setPlan_money(BigDecimal planMoney)
    {
        // A null planMoney throws NullPointerException here, after plan_money is assigned but
        // before vou_money is set. vou_money holds the plain decimal text, with no exponent.
        plan_money = planMoney;
        setVou_money(planMoney.toPlainString());
        // Only a negative amount marks is_busincrease 0. Zero and positive amounts mark it 1.
        if(planMoney.signum() == -1)
        {
            setIs_busincrease(0);
        }else
        {
            setIs_busincrease(1);
        }
    }

    /**
     * 得到打印日期
     * @return 打印日期(字符型)
     */
    public String getPrint_date()
    {
        return print_date;
    }

    /**
     * 设置打印日期
     * @param printDate 打印日期(字符型)
     */
    public void setPrint_date(String printDate)
    {
        print_date = printDate;
    }

    /**
     * 得到打印用户
     * @return 打印用户编码
     */
    public String getPrint_user()
    {
        return print_user;
    }

    /**
     * 设置打印用户
     * @param printUser 打印用户编码
     */
    public void setPrint_user(String printUser)
    {
        print_user = printUser;
    }

    /**
     * 格式化方法
     * 将此DTO对象的属性值填充到父类FVoucherDTO相应属性中
     * @return 格式化后的FVoucherDTO对象
     */
    public FVoucherDTO format()
    {
        // format() copies the id and amount into the voucher fields again. The voucher view then
        // matches even if plan_money was assigned without its setter.
        setVou_id(getId());
        setVou_money(getPlan_money_str());

        return this;
    }

    /**
     * 得到计划支付金额的字符串
     * @return 计划支付金额字符串，金额为空时返回"0"
     */
    public String getPlan_money_str()
    {
        // A null amount reads as "0" instead of failing. Otherwise the plain decimal text is
        // returned, with no exponent.
        if(plan_money == null)
        {
            return "0";
        }
        return plan_money.toPlainString();
    }

    /**
     * 得到打印次数
     * @return 打印次数
     */
    public int getPrint_num()
    {
        return print_num;
    }

    /**
     * 设置打印次数
     * @param printNum 打印次数
     */
    public void setPrint_num(int printNum)
    {
        this.print_num = printNum;
    }

    public int getAccessory_number() {
		return accessory_number;
	}

	public void setAccessory_number(int accessoryNumber) {
		this.accessory_number = accessoryNumber;
	}
	public int getOrigin_model()
    {
        return origin_model;
    }

    public void setOrigin_model(int origin_model)
    {
        this.origin_model = origin_model;
    }
	public int getClear_exp_flag() {
		return clear_exp_flag;
	}

	public void setClear_exp_flag(int clearExpFlag) {
		this.clear_exp_flag = clearExpFlag;
	}

	public String getClear_exp_date() {
		return clear_exp_date;
	}

	public void setClear_exp_date(String clearExpDate) {
		this.clear_exp_date = clearExpDate;
	}

	public String getClear_exp_user() {
		return clear_exp_user;
	}

	public void setClear_exp_user(String clearExpUser) {
		this.clear_exp_user = clearExpUser;
	}
}
