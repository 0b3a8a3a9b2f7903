/*
 * Describes a daily arrival report as a voucher, shaped like the clear bill class: number, amount,
 * payer and payee accounts, audit, print, import and export records, receipt count and source
 * module. setId, setBill_no, setCreate_date and setPay_money each also write inherited fields:
 * vou_id, vou_no, the bill date, and vou_money with the increase flag. format() rewrites vou_id
 * and vou_money from the current id and amount and returns the same object.
 */
package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayDayBillDTO extends FVoucherDTO implements Serializable {
	
	private static final long serialVersionUID = 7125406154439764201L;
	private String id; 
	private String bill_no; // 到帐日报编号
	private BigDecimal pay_money = new BigDecimal(0);// 金额
	private String agent_account_id;// 商务协议ID
	private String rg_code;// 收费员
	private String clear_date;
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
	private int origin_model;
	/**
	 * data_type has no default and is not linked to any inherited field.
	 */
	private String data_type;
	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	/**
	 * New reports start valid (1) and not ended (0). pay_money starts at zero, but vou_money is
	 * not written here.
	 */
	public PayDayBillDTO() {
		this.setIs_valid(1);
		this.setIs_end(0);
	}

	public String getAgent_account_id() {
		return agent_account_id;
	}

	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	public String getBill_no() {
		return bill_no;
	}

	
	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
		// Whenever the number goes through this setter, inherited vou_no follows bill_no.
		this.setVou_no(bill_no);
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
	 * Overrides the base setter: the create date is passed up first, then the same string becomes
	 * the bill date, so the two match after this call.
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
		// The inherited vou_id follows id here. format() copies it again, so the two match after
		// format even if vou_id was changed in between.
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
	 * Throws on null. 12.50 is stored in vou_money as "12.50". A negative amount sets
	 * is_busincrease 0; zero or positive sets 1.
	 */
	public void setPay_money(BigDecimal pay_money) {
		// A null argument is stored before toPlainString throws, so the field ends up null while
		// vou_money and is_busincrease keep their old values.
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
		 * Declared down here but used like the fields above: plain text, null until set, with no
		 * check on content.
		 */
		private   String	pay_account_name;//	缴款人名称
		private   String	pay_account_no;//缴款人帐号
		private   String	pay_account_bank;//缴款人银行
		private   String	clear_account_name;//到帐收款人名称
		private   String	clear_account_no;//到帐收款人账号
		private   String	clear_account_bank;//到帐收款人银行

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
		
	    public String getExport_date() {
			return export_date;
		}
		public void setExport_date(String export_date) {
			this.export_date = export_date;
		}
		public int getExport_num() {
			return export_num;
		}
		public void setExport_num(int export_num) {
			this.export_num = export_num;
		}
		public String getExport_user() {
			return export_user;
		}
		public void setExport_user(String export_user) {
			this.export_user = export_user;
		}
		public String getImport_date() {
			return import_date;
		}
		public void setImport_date(String import_date) {
			this.import_date = import_date;
		}
		public String getImport_user() {
			return import_user;
		}
		public void setImport_user(String import_user) {
			this.import_user = import_user;
		}
		/**
		 * Uses doubleValue rather than toPlainString, so 12.50 reads "12.5" and the starting zero
		 * reads "0.0". Only a null amount gives the literal "0".
		 */
		public String getPay_money_str() {
			if(pay_money == null)
				return "0";
			return String.valueOf(pay_money.doubleValue());
		}
	/**
	 * Overwrites whatever setPay_money put in vou_money with the double text above, so "12.50"
	 * becomes "12.5". The increase flag keeps the value from the last setPay_money call. Returning
	 * this lets a caller pass the object straight on as the base type.
	 */
	public FVoucherDTO format(){
		this.setVou_id(this.getId());
		this.setVou_money(this.getPay_money_str());
		return this;
	}
	public int getAccessory_number() {
		return accessory_number;
	}

	public void setAccessory_number(int accessory_number) {
		this.accessory_number = accessory_number;
	}


	/**
	 * origin_model starts at 0, and this class sets no rule on which values it may hold.
	 */
	public int getOrigin_model() {
		return origin_model;
	}

	public void setOrigin_model(int origin_model) {
		this.origin_model = origin_model;
	}


}
