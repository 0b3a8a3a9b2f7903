/*
 * Holds one row that links a voucher and a pay bill to two amounts and a plan id and status. It
 * has only the implicit-style no-arg constructor and plain accessors. Every field starts null or 0
 * and is filled through the setters, and nothing relates the fields to each other.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 
 * 实有货币资金指标
 */
public class PayRealMidTable implements Serializable
{
	
	private static final long serialVersionUID = 8837460314670718059L;
	
	private String vou_id;
	private String pay_bill_id;
	private String vou_ccid;
	/**
	 * input_money and vou_money are stored independently. Nothing checks one against the other or
	 * keeps either non-null.
	 */
	private BigDecimal input_money;// 本次货币资金额度
	private BigDecimal vou_money;
	private String plan_id;// 集合ID
	/**
	 * Defaults to 0 until setStatus is called.
	 */
	private int status;// 集合状态
	
	public PayRealMidTable()
	{
		
	}
	
	/**
	 * The accessors are ordered alphabetically rather than by field order. The names follow the
	 * field names exactly, underscores included.
	 */
	public BigDecimal getInput_money()
	{
		return input_money;
	}
	
	public void setInput_money(BigDecimal input_money)
	{
		this.input_money = input_money;
	}
	
	public String getPay_bill_id()
	{
		return pay_bill_id;
	}
	
	public void setPay_bill_id(String pay_bill_id)
	{
		this.pay_bill_id = pay_bill_id;
	}
	
	public String getPlan_id()
	{
		return plan_id;
	}
	
	public void setPlan_id(String plan_id)
	{
		this.plan_id = plan_id;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public void setStatus(int status)
	{
		this.status = status;
	}
	
	public String getVou_ccid()
	{
		return vou_ccid;
	}
	
	public void setVou_ccid(String vou_ccid)
	{
		this.vou_ccid = vou_ccid;
	}
	
	public String getVou_id()
	{
		return vou_id;
	}
	
	public void setVou_id(String vou_id)
	{
		this.vou_id = vou_id;
	}
	
	public BigDecimal getVou_money()
	{
		return vou_money;
	}
	
	public void setVou_money(BigDecimal vou_money)
	{
		this.vou_money = vou_money;
	}
	
}
