/*
 * Holds one plan bill record as a serializable bean built on the shared FVoucherDTO voucher base,
 * with text fields, BigDecimal money and quantity values, and int counters and codes. Most members
 * simply read or write a private field. Two setters also write inherited voucher fields: setId
 * copies the id into vou_id, and setCreate_date copies the date into bill_date. Going through them
 * keeps both views of the record in step. The no-argument constructor sets the inherited valid and
 * end flags, while the id constructor does not.
 */
package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PlanGovBillDTO extends FVoucherDTO implements Serializable {

	/**
	 * Fixed version for Java serialization; changing it makes previously serialized instances fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 2123167932867320102L;
	
	private String id;
	private String bill_no;
	private String content; //计划详情
	private String unit; //单位
	private BigDecimal price;//单价
	private BigDecimal amount;//计划数量
	private BigDecimal plan_money;//计划金额
	/**
	 * A primitive, so it reads 0 until set; the same holds for origin_model below.
	 */
	private int accessory_number;//附件张数
	private String confirm_date;//确认日期
	private String send_date;//下达日期
	private String plan_date;//计划日期
	private String gid_id;//政府支付特授信Id
	private String gid_code;//政府支付特授信编码
	private String gid_name;//政府支付特授信名称
	private String gpp_id;//政府支付追加ID
	private String gpp_code;//政府支付追加编码
	private String gpp_name;//政府支付追加名称
	private String hold1;//预留1
	private String hold2;//预留2
	private String hold3;//预留3
	private String confirm_user;//确认人
	private int origin_model;//1政府集采2 政府零星3 单位计划

	/**
	 * Sets the flags through the inherited setters, so the values are held in FVoucherDTO rather
	 * than in this class.
	 */
	public PlanGovBillDTO()
	{

		setIs_valid(1); //有效的标志
		setIs_end(0);  //初始单据默认为不锁定
	}

	/**
	 * Assigns the field directly instead of calling setId, so vou_id is left unset and the valid
	 * and end flags are not applied.
	 */
	public PlanGovBillDTO(String id)
	{
		this.id = id;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getConfirm_date() {
		return confirm_date;
	}

	public void setConfirm_date(String confirm_date) {
		this.confirm_date = confirm_date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGid_code() {
		return gid_code;
	}

	public void setGid_code(String gid_code) {
		this.gid_code = gid_code;
	}

	public String getGid_id() {
		return gid_id;
	}

	public void setGid_id(String gid_id) {
		this.gid_id = gid_id;
	}

	public String getGid_name() {
		return gid_name;
	}

	public void setGid_name(String gid_name) {
		this.gid_name = gid_name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		// Keeps the inherited vou_id equal to id, so after this call both getters return the same
		// key.
		setVou_id(id);
	}

	public String getPlan_date() {
		return plan_date;
	}

	public void setPlan_date(String plan_date) {
		this.plan_date = plan_date;
	}

	public BigDecimal getPlan_money() {
		return plan_money;
	}

	public void setPlan_money(BigDecimal plan_money) {
		this.plan_money = plan_money;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getSend_date() {
		return send_date;
	}

	public void setSend_date(String send_date) {
		this.send_date = send_date;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}


		  /**
		   * Overrides the parent setter: it stores the date as usual, then copies the same string
		   * into bill_date, so one call fills both fields.
		   */
		  public void setCreate_date(String create_date) {
			super.setCreate_date(create_date);
			setBill_date(create_date);
		}

	public String toString()
	{
		// Built with commons-lang ToStringBuilder and shows only a handful of fields, so
		// plan_money, the codes and every date except plan_date are left out.
		return new ToStringBuilder(this)
				.append("id", getId())
				.append("content", getContent())
				.append("set_month", getContent())
				.append("price", getPrice())
				.append("plan_date", getPlan_date())
				.append("unit", getUnit())
				.append("amount", getAmount())
				.append("gid_name", getGid_name())
				.toString();
	}

  public String getHold1() {
    return hold1;
  }

  public void setHold1(String hold1) {
    this.hold1 = hold1;
  }

  public String getHold2() {
    return hold2;
  }

  public void setHold2(String hold2) {
    this.hold2 = hold2;
  }

  public String getHold3() {
    return hold3;
  }

  public void setHold3(String hold3) {
    this.hold3 = hold3;
  }
  public String getBill_no() {
    return bill_no;
  }

  public void setBill_no(String bill_no) {
    this.bill_no = bill_no;
  }

  public String getGpp_code() {
    return gpp_code;
  }

  public void setGpp_code(String gpp_code) {
    this.gpp_code = gpp_code;
  }

  public String getGpp_id() {
    return gpp_id;
  }

  public void setGpp_id(String gpp_id) {
    this.gpp_id = gpp_id;
  }

  public String getGpp_name() {
    return gpp_name;
  }

  public void setGpp_name(String gpp_name) {
    this.gpp_name = gpp_name;
  }
  public int getAccessory_number() {
    return accessory_number;
  }

  public void setAccessory_number(int accessory_number) {
    this.accessory_number = accessory_number;
  }
  public String getConfirm_user() {
    return confirm_user;
  }
  public void setConfirm_user(String confirm_user) {
    this.confirm_user = confirm_user;
  }

  public int getOrigin_model() {
    return origin_model;
  }

  public void setOrigin_model(int origin_model) {
    this.origin_model = origin_model;
  }

}
