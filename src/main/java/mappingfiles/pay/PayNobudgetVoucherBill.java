/*
 * Holds one voucher record as plain mutable fields, each with a getter and setter. No method
 * checks or derives anything, so each getter returns exactly what the last setter or constructor
 * stored. The empty constructor leaves references null and ints zero. The short constructor fills
 * only the identity, the amount and the counters and flags. The full constructor sets every field
 * in declaration order. Dates are kept as strings, so no format is enforced, and the fixed
 * serialVersionUID keeps serialized copies readable while the field layout stays compatible.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 非预算单位 授权支付凭证
 */
public class PayNobudgetVoucherBill implements Serializable
{
	
	/**
	 * Keep this value fixed. Changing it makes instances serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 854792858025706069L;
	
	/**
	 * Nothing here enforces that id is unique or non-null. Any string, including null, is stored
	 * as given.
	 */
	private String id;
	private String bill_no;//单据号
	/**
	 * Stored as a primitive int, so an unset year reads as 0, and callers cannot tell a missing
	 * year from a zero year.
	 */
	private int set_year;
	private String billtype_code;//单据类型
	/**
	 * Null until set. BigDecimal equals also compares scale, so 10.0 and 10.00 are not equal, and
	 * amount checks need compareTo instead.
	 */
	private BigDecimal pay_money;//支付金额（-->总金额）
	private String bookset_id;//账套
	private String accountant_subject_id;//会计科目
	/**
	 * The four payee fields are set independently. Nothing keeps the id, number, name and bank
	 * describing the same account.
	 */
	private String payee_account_id;
	private String payee_account_no;
	private String payee_account_name;
	private String payee_account_bank;
	private String rg_code;//区划
	private String create_user;
	/**
	 * All the date fields below are plain strings. The class neither parses nor validates them, so
	 * ordering or comparing them depends on whatever format the caller writes.
	 */
	private String create_date;
	private String confirm_user;
	private String confirm_date;
	private String print_date;
	/**
	 * Both counters default to 0, and their setters overwrite rather than increment. Counting
	 * prints or exports is left to the caller, for example reading 2 and then setting 3.
	 */
	private int print_num;
	private String print_user;
	private String export_user;
	private int export_num;
	/**
	 * These flags are ints rather than booleans, so any int value is accepted, and an unset flag
	 * reads as 0.
	 */
	private int is_valid;//是否有效
	private int is_end;//是否上报
	private String latest_op_date;
	private String latest_op_user;
	private String last_ver;//最后一次更改
	
	private String pay_summary_id;//支付摘要
	private String pay_summary_name;
	private String pay_date;//支付日期
	/**
	 * rcid is an int while ccid is a String. In PaySpecialBill rcid is a String, so copying
	 * between the two classes needs a conversion.
	 */
	private int rcid;
	private String ccid;
	
	/**
	 * Every reference is left null and every int 0, so an object built this way must be filled
	 * through the setters.
	 */
	public PayNobudgetVoucherBill()
	{
		
	}
	/**
	 * Only these seven fields are set. Everything else keeps its default, for example set_year 0,
	 * pay_date null and rcid 0.
	 */
	public PayNobudgetVoucherBill(String id, String bill_no, BigDecimal pay_money, int print_num, int export_num,
			int is_valid, int is_end)
	{
		// This calls Object's constructor, which the compiler would insert anyway, so it has no
		// further effect.
		super();
		this.id = id;
		this.bill_no = bill_no;
		this.pay_money = pay_money;
		this.print_num = print_num;
		this.export_num = export_num;
		this.is_valid = is_valid;
		this.is_end = is_end;
	}
	/**
	 * Arguments are matched only by position, and many neighbours are Strings. Passing two of them
	 * in swapped order still compiles, so calls must follow this parameter list exactly.
	 */
	public PayNobudgetVoucherBill(String id, String bill_no, int set_year, String billtype_code, BigDecimal pay_money,
			String bookset_id, String accountant_subject_id, String payee_account_id, String payee_account_no,
			String payee_account_name, String payee_account_bank, String rg_code, String create_user,
			String create_date, String confirm_user, String confirm_date, String print_date, int print_num,
			String print_user, String export_user, int export_num, int is_valid, int is_end, String latest_op_date,
			String latest_op_user, String last_ver, String pay_summary_id, String pay_summary_name, String pay_date,
			int rcid, String ccid)
	{
		// This is the same implicit Object constructor call as in the shorter constructor.
		super();
		this.id = id;
		this.bill_no = bill_no;
		this.set_year = set_year;
		this.billtype_code = billtype_code;
		this.pay_money = pay_money;
		this.bookset_id = bookset_id;
		this.accountant_subject_id = accountant_subject_id;
		this.payee_account_id = payee_account_id;
		this.payee_account_no = payee_account_no;
		this.payee_account_name = payee_account_name;
		this.payee_account_bank = payee_account_bank;
		this.rg_code = rg_code;
		this.create_user = create_user;
		this.create_date = create_date;
		this.confirm_user = confirm_user;
		this.confirm_date = confirm_date;
		this.print_date = print_date;
		this.print_num = print_num;
		this.print_user = print_user;
		this.export_user = export_user;
		this.export_num = export_num;
		this.is_valid = is_valid;
		this.is_end = is_end;
		this.latest_op_date = latest_op_date;
		this.latest_op_user = latest_op_user;
		this.last_ver = last_ver;
		this.pay_summary_id = pay_summary_id;
		this.pay_summary_name = pay_summary_name;
		this.pay_date = pay_date;
		this.rcid = rcid;
		this.ccid = ccid;
	}
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getBill_no()
	{
		return bill_no;
	}
	public void setBill_no(String bill_no)
	{
		this.bill_no = bill_no;
	}
	public int getSet_year()
	{
		return set_year;
	}
	public void setSet_year(int set_year)
	{
		this.set_year = set_year;
	}
	public String getBilltype_code()
	{
		return billtype_code;
	}
	public void setBilltype_code(String billtype_code)
	{
		this.billtype_code = billtype_code;
	}
	/**
	 * The stored instance is returned directly. Since BigDecimal is immutable, a caller cannot
	 * alter the amount through it.
	 */
	public BigDecimal getPay_money()
	{
		return pay_money;
	}
	public void setPay_money(BigDecimal pay_money)
	{
		this.pay_money = pay_money;
	}
	public String getBookset_id()
	{
		return bookset_id;
	}
	public void setBookset_id(String bookset_id)
	{
		this.bookset_id = bookset_id;
	}
	public String getAccountant_subject_id()
	{
		return accountant_subject_id;
	}
	public void setAccountant_subject_id(String accountant_subject_id)
	{
		this.accountant_subject_id = accountant_subject_id;
	}
	public String getPayee_account_id()
	{
		return payee_account_id;
	}
	public void setPayee_account_id(String payee_account_id)
	{
		this.payee_account_id = payee_account_id;
	}
	public String getPayee_account_no()
	{
		return payee_account_no;
	}
	public void setPayee_account_no(String payee_account_no)
	{
		this.payee_account_no = payee_account_no;
	}
	public String getPayee_account_name()
	{
		return payee_account_name;
	}
	public void setPayee_account_name(String payee_account_name)
	{
		this.payee_account_name = payee_account_name;
	}
	public String getPayee_account_bank()
	{
		return payee_account_bank;
	}
	public void setPayee_account_bank(String payee_account_bank)
	{
		this.payee_account_bank = payee_account_bank;
	}
	public String getRg_code()
	{
		return rg_code;
	}
	public void setRg_code(String rg_code)
	{
		this.rg_code = rg_code;
	}
	public String getCreate_user()
	{
		return create_user;
	}
	public void setCreate_user(String create_user)
	{
		this.create_user = create_user;
	}
	public String getCreate_date()
	{
		return create_date;
	}
	public void setCreate_date(String create_date)
	{
		this.create_date = create_date;
	}
	public String getConfirm_user()
	{
		return confirm_user;
	}
	public void setConfirm_user(String confirm_user)
	{
		this.confirm_user = confirm_user;
	}
	public String getConfirm_date()
	{
		return confirm_date;
	}
	public void setConfirm_date(String confirm_date)
	{
		this.confirm_date = confirm_date;
	}
	public String getPrint_date()
	{
		return print_date;
	}
	public void setPrint_date(String print_date)
	{
		this.print_date = print_date;
	}
	/**
	 * Returns 0 for a record that was never given a print count.
	 */
	public int getPrint_num()
	{
		return print_num;
	}
	public void setPrint_num(int print_num)
	{
		this.print_num = print_num;
	}
	public String getPrint_user()
	{
		return print_user;
	}
	public void setPrint_user(String print_user)
	{
		this.print_user = print_user;
	}
	public String getExport_user()
	{
		return export_user;
	}
	public void setExport_user(String export_user)
	{
		this.export_user = export_user;
	}
	public int getExport_num()
	{
		return export_num;
	}
	public void setExport_num(int export_num)
	{
		this.export_num = export_num;
	}
	/**
	 * Returns the raw int, so a caller that tests it as a flag must choose its own meaning for
	 * values other than 0 and 1.
	 */
	public int getIs_valid()
	{
		return is_valid;
	}
	public void setIs_valid(int is_valid)
	{
		this.is_valid = is_valid;
	}
	public int getIs_end()
	{
		return is_end;
	}
	public void setIs_end(int is_end)
	{
		this.is_end = is_end;
	}
	public String getLatest_op_date()
	{
		return latest_op_date;
	}
	public void setLatest_op_date(String latest_op_date)
	{
		this.latest_op_date = latest_op_date;
	}
	public String getLatest_op_user()
	{
		return latest_op_user;
	}
	public void setLatest_op_user(String latest_op_user)
	{
		this.latest_op_user = latest_op_user;
	}
	public String getLast_ver()
	{
		return last_ver;
	}
	public void setLast_ver(String last_ver)
	{
		this.last_ver = last_ver;
	}
	public String getPay_summary_id()
	{
		return pay_summary_id;
	}
	public void setPay_summary_id(String pay_summary_id)
	{
		this.pay_summary_id = pay_summary_id;
	}
	public String getPay_summary_name()
	{
		return pay_summary_name;
	}
	public void setPay_summary_name(String pay_summary_name)
	{
		this.pay_summary_name = pay_summary_name;
	}
	public String getPay_date()
	{
		return pay_date;
	}
	public void setPay_date(String pay_date)
	{
		this.pay_date = pay_date;
	}
	/**
	 * Returns 0 when rcid was never set, and that cannot be told apart from a real 0.
	 */
	public int getRcid()
	{
		return rcid;
	}
	public void setRcid(int rcid)
	{
		this.rcid = rcid;
	}
	public String getCcid()
	{
		return ccid;
	}
	public void setCcid(String ccid)
	{
		this.ccid = ccid;
	}
	
	
	
	
	

}
