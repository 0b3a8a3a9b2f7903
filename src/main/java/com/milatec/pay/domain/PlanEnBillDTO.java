package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
    * 款项用途支付单DTO对象
    */
public class PlanEnBillDTO extends FVoucherDTO implements Serializable 
{

	/**
	 * The fixed serialVersionUID keeps serialized bills compatible. Changing it breaks reading
	 * older serialized data.
	 */
	private static final long serialVersionUID = 3578438275205019477L;

	//款项用途支付单ID
	 private String id;
	 //支付单号
	 private String bill_no;
	 //填报模式ID
     private String fill_mode_id;
	 //区划编码
	 private String rg_code;
	 //计划付款金额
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
	 //导出人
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
	 //款项用途支付单收款方帐号
	 private String payee_account_no;
	 //款项用途支付单收款方户名
	 private String payee_account_name;
	 //款项用途支付单收款方开户行
	 private String payee_account_bank;
     //超额标志
     private int is_excess;

    /**
     * 得到确认时间
     * @return 确认时间
     */
    public String getConfirm_date()
    {
        return confirm_date;
    }

    /**
     * 设置确认时间
     * @param confirm_date 确认时间
     */
    public void setConfirm_date(String  confirm_date)
    {
        this.confirm_date = confirm_date;
    }

    /**
     * 得到确认人
     * @return 确认人
     */
    public String getConfirm_user()
    {
        return confirm_user;
    }

    /**
     * 设置确认人
     * @param confirm_user 确认人
     */
    public void setConfirm_user(String  confirm_user)
    {
        this.confirm_user = confirm_user;
    }

    /**
     * New bills start with is_valid 1 and is_end 0 on the inherited voucher fields.
     */
    public PlanEnBillDTO()
	{
	    setIs_valid(1);
		setIs_end(0);
	}
	
	/**
	 * 得到款项用途支付单单号
	 * @return 款项用途支付单单号
	 */
	public String getBill_no() 
	{
		return bill_no;
	}
	
	/**
	 * 设置款项用途支付单单号，同时设置凭证号
	 * @param bill_no 款项用途支付单单号
	 */
	public void setBill_no(String bill_no) 
	{
		// The bill number doubles as the inherited vou_no, so both stay equal while this setter is
		// used.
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
	 * @param export_date 导出日期(字符型)
	 */
	public void setExport_date(String export_date) 
	{
		this.export_date = export_date;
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
	 * @param export_num 导出次数
	 */
	public void setExport_num(int export_num) 
	{
		this.export_num = export_num;
	}
	
	/**
	 * 得到导出用户
	 * @return 导出用户编码
	 */
	public String getExport_user() 
	{
		return export_user;
	}
	
	/**
	 * 设置导出用户
	 * @param export_user 导出用户编码
	 */
	public void setExport_user(String export_user) 
	{
		this.export_user = export_user;
	}
	
	/**
	 * 得到填报模式ID
	 * @return 填报模式ID
	 */
	public String getFill_mode_id() 
	{
		return fill_mode_id;
	}
	
	/**
	 * 设置填报模式ID
	 * @param fill_mode_id 填报模式ID
	 */
	public void setFill_mode_id(String fill_mode_id) 
	{
		this.fill_mode_id = fill_mode_id;
	}
	
	/**
	 * 得到款项用途支付单Id
	 * @return 款项用途支付单Id
	 */
	public String getId() 
	{
		return id;
	}
	
	/**
	 * 设置款项用途支付单Id，同时设置凭证ID
	 * @param id 款项用途支付单Id
	 */
	public void setId(String id) 
	{
		// The id is mirrored into vou_id so the voucher view is keyed by this bill.
		this.id = id;
		setVou_id(id);
	}
	
	/**
	 * 得到导入日期
	 * @return 导入日期
	 */
	public String getImport_date() 
	{
		return import_date;
	}
	
	/**
	 * 设置导入日期
	 * @param import_date 导入日期(字符型)
	 */
	public void setImport_date(String import_date) 
	{
		this.import_date = import_date;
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
	 * @param import_user 导入人编码
	 */
	public void setImport_user(String import_user) 
	{
		this.import_user = import_user;
	}
	
	/**
	 * 设置制单日期，同时设置单据日期
	 * @param date 制单日期(字符型)
	 */
	public void setCreate_date(String date) 
	{
		// The create date also becomes the bill date. Set the bill date afterwards if it must
		// differ.
		super.setCreate_date(date);
		setBill_date(date);
	}
	
	/**
	 * 得到计划付款金额
	 * @return 计划付款金额
	 */
	public BigDecimal getPlan_money() 
	{
		return plan_money;
	}
	
	/**
	 * 设置计划付款金额
	 * @param planMoney 计划付款金额
	 */
	public void setPlan_money(BigDecimal planMoney) 
	{
		// A null planMoney throws NullPointerException after plan_money is already assigned.
		// vou_money gets the plain decimal text, so 8.00 stays "8.00".
		this.plan_money = planMoney;
		setVou_money(planMoney.toPlainString());
		// Only a negative amount sets is_busincrease to 0. Zero counts as an increase and gives 1.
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
	 * @param print_date 打印日期(字符型)
	 */
	public void setPrint_date(String print_date) 
	{
		this.print_date = print_date;
	}
	
	/**
	 * 得到打印人编号
	 * @return 打印人编号
	 */
	public String getPrint_user() 
	{
		return print_user;
	}
	
	/**
	 * 设置打印人
	 * @param print_user 打印人编号
	 */
	public void setPrint_user(String print_user) 
	{
		this.print_user = print_user;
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
	 * @param rg_code 区划编码
	 */
	public void setRg_code(String rg_code) 
	{
		this.rg_code = rg_code;
	}
	
	/**
	 * 格式化方法
	 * 将此DTO对象的属性值填充到父类FVoucherDTO相应属性中
	 * @return 格式化后的FVoucherDTO对象
	 */
	public FVoucherDTO format() 
	{
		// format() resyncs vou_id and vou_money from the bill's own fields and returns this same
		// object, not a copy.
		setVou_id(getId());
		setVou_money(getPlan_money_str());
		return this;
	}
	
	/**
	 * 得到计划付款金额(字符串)
	 * @return 计划付款金额，金额为空时返回"0"
	 */
	public String getPlan_money_str() 
	{
		// A null amount reads as "0". Non-null amounts lose trailing zeros through double, so
		// 20.50 becomes "20.5".
		if(plan_money == null)
		{
			return "0";
		}
		return String.valueOf(plan_money.doubleValue());
	}

    /**
     * 得到打印次数 
     * @return 打印次数
     */
	public int getPrint_num() {
		return print_num;
	}
	
	/**
	 * 设置打印次数 
	 * @param print_num 打印次数
	 */
	public void setPrint_num(int print_num) {
		this.print_num = print_num;
	}
	
	/**
	 * 得到附件张数
	 * @return 附件张数
	 */
	public int getAccessory_number() {
		return accessory_number;
	}
	
	/**
	 * 设置附件张数
	 * @param accessoryNumber 附件张数
	 */
	public void setAccessory_number(int accessoryNumber) {
		this.accessory_number = accessoryNumber;
	}
	
	/**
	 * 得到来源模块
	 * @return 来源模块
	 */
	public int getOrigin_model() 
	{
		return origin_model;
	}
	
	/**
	 * 设置来源模块
	 * @param originModel 来源模块
	 */
	public void setOrigin_model(int originModel) 
	{
		this.origin_model = originModel;
	}
	
	/**
	 * 得到款项用途支付单收款方帐户开户行
	 * @return 款项用途支付单收款方帐户开户行
	 */
	public String getPayee_account_bank() 
	{
		return payee_account_bank;
	}
	
	/**
	 * 设置款项用途支付单收款方帐户开户行
	 * @param payee_account_bank 款项用途支付单收款方帐户开户行
	 */
	public void setPayee_account_bank(String payee_account_bank) 
	{
		this.payee_account_bank = payee_account_bank;
	}
	
	/**
	 * 得到款项用途支付单收款方帐户名称
	 * @return 款项用途支付单收款方帐户名称
	 */
	public String getPayee_account_name() 
	{
		return payee_account_name;
	}
	
	/**
	 * 设置款项用途支付单收款方帐户名称
	 * @param payee_account_name 款项用途支付单收款方帐户名称
	 */
	public void setPayee_account_name(String payee_account_name) 
	{
		this.payee_account_name = payee_account_name;
	}
	
	/**
	 * 得到款项用途支付单收款方帐号
	 * @return 款项用途支付单收款方帐号
	 */
	public String getPayee_account_no() 
	{
		return payee_account_no;
	}
	
	/**
	 * 设置款项用途支付单收款方帐号
	 * @param payee_account_no 款项用途支付单收款方帐号
	 */
	public void setPayee_account_no(String payee_account_no) 
	{
		this.payee_account_no = payee_account_no;
	}
	
	/**
	 * 得到超额标志
     * @return 超额标志
	 */
    public int getIs_excess() 
    {
        return is_excess;
    }
    
    /**
    * 设置超额标志
    * @param is_excess 超额标志
    */

    public void setIs_excess(int is_excess) 
    {
        this.is_excess = is_excess;
    }
}
