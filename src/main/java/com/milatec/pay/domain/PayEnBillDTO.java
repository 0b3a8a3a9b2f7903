/*
 * Describes a bill as a voucher, much like the day and clear bill classes, but with no bill number
 * of its own, so nothing here writes the inherited vou_no. Amount, payer and payee accounts,
 * audit, print, import and export records, receipt count and source module are kept as fields with
 * getters and setters. setId, setCreate_date and setPay_money also write inherited fields.
 * format() refreshes vou_id and vou_money from id and amount before returning the object.
 */
package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayEnBillDTO extends FVoucherDTO implements Serializable {
	private static final long serialVersionUID = -5073967965837376066L;
	private String id;
	private BigDecimal pay_money = new BigDecimal(0);// 金额
	/**
	 * agent_account_id is kept only here and is not copied into any inherited field.
	 */
	private String agent_account_id;// 商务协议ID
	private String rg_code;// 收费员
	private String clear_date;//收款日期
	private String confirm_user;// 审核人
	private String confirm_date;// 审核日期
	
	private String print_date;//打印日期
	private int print_num;//打印次数
	private String print_user;//打印人
	 
	private String import_date;//导入日期
	private String import_user;//导入人
	private String export_date;//导出日期
	private String export_user;//导出人
	private int export_num;//导出次数
	private int accessory_number;//票据数
	/**
	 * Like every int field here, origin_model starts at 0. This class sets each int only on
	 * request and never increments print_num or export_num.
	 */
	private int origin_model;
	
	/**
	 * Each new bill is valid (1) and not ended (0). vou_money stays unwritten until setPay_money
	 * or format runs.
	 */
	public PayEnBillDTO() {
		this.setIs_valid(1);
		this.setIs_end(0);
	}
	 	
	public String getAgent_account_id() {
		return agent_account_id;
	}
	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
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
	public String getConfirm_date() {
		return confirm_date;
	}
	public void setConfirm_date(String comfirm_date) {
		this.confirm_date = comfirm_date;
	}
	public String getConfirm_user() {
		return confirm_user;
	}
	public void setConfirm_user(String comfirm_user) {
		this.confirm_user = comfirm_user;
	}
	/**
	 * Calls the inherited setter first, then copies the same string into the bill date. A null
	 * create date is passed to both.
	 */
	public void setCreate_date(String create_date) {
		super.setCreate_date(create_date);
		setBill_date(create_date);
		
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
		// The inherited vou_id is updated together with id here, and again in format().
		this.setVou_id(id);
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
	public BigDecimal getPay_money() {
		return pay_money;
	}
	/**
	 * Returns "0" only for a null amount. Otherwise it returns the double text, so the default
	 * zero gives "0.0" and 7.10 gives "7.1".
	 */
	public String getPay_money_str() {
		if(pay_money == null)
			return "0";
		return String.valueOf(pay_money.doubleValue());
	}
	/**
	 * Throws on null. vou_money takes the plain decimal text of the amount. A negative value sets
	 * is_busincrease 0; zero counts as an increase (1).
	 */
	public void setPay_money(BigDecimal pay_money) {
		// The field is assigned before the call that can throw. Passing null leaves the field
		// null, and the NullPointerException then skips both vou_money and the flag.
		this.pay_money = pay_money;
		this.setVou_money(pay_money.toPlainString());
		// 负金额记为减少
		if (pay_money.signum() == -1)
			this.setIs_busincrease(0);
		else
			this.setIs_busincrease(1);
		
	}
	public String getRg_code() {
		return rg_code;
	}
	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}
	
		/**
		 * Account fields are plain text and null until set. None of their setters touches
		 * inherited fields.
		 */
		private   String	pay_account_name;//	缴款人名称
		private   String	pay_account_no;//缴款人帐号
		private   String	pay_account_bank;//缴款人银行
		private   String	clear_account_name;//到帐收款人名称
		private   String	clear_account_no;//到帐收款人账号
		private   String	clear_account_bank;//到帐收款人银行
		/**
		 * Replaces vou_money with the double text from getPay_money_str, so an amount set as 7.10
		 * reads "7.10" before format and "7.1" after. vou_id is copied from id even when id is
		 * null. The return value is this object.
		 */
		public FVoucherDTO format(){
			this.setVou_id(this.getId());
			this.setVou_money(this.getPay_money_str());
			return this;
		}
		 
		/**
		 * @return 返回 print_date。
		 */
		public String getPrint_date() {
			return print_date;
		}
		/**
		 * @param print_date 要设置的 print_date。
		 */
		public void setPrint_date(String print_date) {
			this.print_date = print_date;
		}
		/**
		 * @return 返回 print_num。
		 */
		public int getPrint_num() {
			return print_num;
		}
		/**
		 * @param print_num 要设置的 print_num。
		 */
		public void setPrint_num(int print_num) {
			this.print_num = print_num;
		}
		/**
		 * @return 返回 print_user。
		 */
		public String getPrint_user() {
			return print_user;
		}
		/**
		 * @param print_user 要设置的 print_user。
		 */
		public void setPrint_user(String print_user) {
			this.print_user = print_user;
		}
		/**
		 * @return 返回 export_date。
		 */
		public String getExport_date() {
			return export_date;
		}
		/**
		 * @param export_date 要设置的 export_date。
		 */
		public void setExport_date(String export_date) {
			this.export_date = export_date;
		}
		/**
		 * @return 返回 export_num。
		 */
		public int getExport_num() {
			return export_num;
		}
		/**
		 * @param export_num 要设置的 export_num。
		 */
		public void setExport_num(int export_num) {
			this.export_num = export_num;
		}
		/**
		 * @return 返回 export_user。
		 */
		public String getExport_user() {
			return export_user;
		}
		/**
		 * @param export_user 要设置的 export_user。
		 */
		public void setExport_user(String export_user) {
			this.export_user = export_user;
		}
		/**
		 * @return 返回 import_date。
		 */
		public String getImport_date() {
			return import_date;
		}
		/**
		 * @param import_date 要设置的 import_date。
		 */
		public void setImport_date(String import_date) {
			this.import_date = import_date;
		}
		/**
		 * @return 返回 import_user。
		 */
		public String getImport_user() {
			return import_user;
		}
		/**
		 * @param import_user 要设置的 import_user。
		 */
		public void setImport_user(String import_user) {
			this.import_user = import_user;
		}
		/**
		 * @return 返回 accessory_number。
		 */
		public int getAccessory_number() {
			return accessory_number;
		}
		/**
		 * @param accessory_number 要设置的 accessory_number。
		 */
		public void setAccessory_number(int accessory_number) {
			this.accessory_number = accessory_number;
		}
		
		
		
		/**
		 * origin_model has no range check, so any int passed in is stored.
		 */
		public int getOrigin_model() {
			return origin_model;
		}
		
		public void setOrigin_model(int origin_model) {
			this.origin_model = origin_model;
		}
}
