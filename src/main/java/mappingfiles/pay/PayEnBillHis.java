/*
 * A serializable record with a private field and a plain getter and setter for each value:
 * identifiers, the year, an amount, payee account details, status flags, and user and date stamps
 * for creation, confirmation, printing, import, export and the latest operation. No method holds
 * logic; each one returns or assigns a single field, so nothing is validated or derived here.
 * Strings and the BigDecimal start as null and ints start at 0 until a caller sets them. Both
 * constructors leave origin_model at 0, and toString reports only id.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 描述: 表单转实体类据表名称命名,各属性值和数据库表字段一一对应<br>
 * 注意事项: 表PAY_EN_BILL_HIS
 */
public class PayEnBillHis implements Serializable {
	/**
	 * Key of the record. The one-argument constructor fills it and toString prints it, while every
	 * other field needs its own setter call.
	 */
	private String id;
	private String bill_no;
	/**
	 * This is a plain int, so an object that never had setSet_year called reports 0 rather than an
	 * absent year.
	 */
	private int set_year;
	private String ccid;
	private String billtype_code;
	/**
	 * BigDecimal keeps exact decimal digits. The field is null until set, so callers adding
	 * amounts up must check for null first.
	 */
	private BigDecimal pay_money;
	private String agent_account_id;
	private String rg_code;
	/**
	 * All date fields in this class are Strings. No format is checked, and whatever text is set
	 * comes back unchanged.
	 */
	private String clear_date;
	private String create_user;
	private String create_date;
	private String confirm_user;
	private String confirm_date;
	private String print_date;
	/**
	 * No method here increments print_num or export_num, so a caller must read the count, add to
	 * it and set the new total.
	 */
	private int print_num;
	private String print_user;
	private String import_date;
	private String import_user;
	private String export_date;
	private String export_user;
	private int export_num;
	private int accessory_number;
	/**
	 * is_valid and is_end are int flags, not booleans, and they default to 0. Nothing here limits
	 * them to 0 or 1.
	 */
	private int is_valid;
	private int is_end;
	private String latest_op_date;
	private String latest_op_user;
	/**
	 * The value is stored and returned untouched. This class never compares or advances it, so any
	 * version check happens outside the class.
	 */
	private String last_ver;
	private int origin_model;
	private String payee_account_no;
	private String payee_account_name;
	private String payee_account_bank;
	private String data_type;
	
	
	/**
	 * Bean introspection turns getOrigin_model into the property name origin_model, matching the
	 * field; the same holds for every underscore accessor in the class.
	 */
	public int getOrigin_model() {
		return origin_model;
	}

	public void setOrigin_model(int origin_model) {
		this.origin_model = origin_model;
	}

	/**
	 * Assigns 0, the value an int field already has, so this constructor and the id one both leave
	 * origin_model at 0.
	 */
	public PayEnBillHis(){
		origin_model=0;
	}
	
	/**
	 * Sets only id; every other field keeps its default of null or 0.
	 */
	public PayEnBillHis(String id) {
		this.id = id;
	}
	
	/**
	 * 取得ID
	 * @return
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 取得单据编号
	 * @return
	 */
	public String getBill_no() {
		return bill_no;
	}

	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}

	/**
	 * 取得年度
	 * @return
	 */
	public int getSet_year() {
		return set_year;
	}

	public void setSet_year(int set_year) {
		this.set_year = set_year;
	}

	/**
	 * 取得资金账户
	 * @return
	 */
	public String getCcid() {
		return ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}

	/**
	 * 取得单据类型
	 * @return
	 */
	public String getBilltype_code() {
		return billtype_code;
	}

	public void setBilltype_code(String billtype_code) {
		this.billtype_code = billtype_code;
	}

	/**
	 * 取得单据金额
	 * @return
	 */
	public BigDecimal getPay_money() {
		return pay_money;
	}

	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
	}

	/**
	 * 取得发放单位
	 * @return
	 */
	public String getAgent_account_id() {
		return agent_account_id;
	}

	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	/**
	 * 取得部门编码
	 * @return
	 */
	public String getRg_code() {
		return rg_code;
	}

	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	/**
	 * 取得清算日期
	 * @return
	 */
	public String getClear_date() {
		return clear_date;
	}

	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
	}

	/**
	 * 取得创建人
	 * @return
	 */
	public String getCreate_user() {
		return create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	/**
	 * 取得创建时间
	 * @return
	 */
	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	/**
	 * 取得确认人
	 * @return
	 */
	public String getConfirm_user() {
		return confirm_user;
	}

	/**
	 * The parameter name differs from the field, but the method name yields the property
	 * confirm_user, so callers set it under that name.
	 */
	public void setConfirm_user(String comfirm_user) {
		this.confirm_user = comfirm_user;
	}

	/**
	 * 取得确认日期
	 * @return
	 */
	public String getConfirm_date() {
		return confirm_date;
	}

	public void setConfirm_date(String comfirm_date) {
		this.confirm_date = comfirm_date;
	}

	/**
	 * 取得是否有效
	 * @return
	 */
	public int getIs_valid() {
		return is_valid;
	}

	public void setIs_valid(int is_valid) {
		this.is_valid = is_valid;
	}

	/**
	 * 取得是否结束
	 * @return
	 */
	public int getIs_end() {
		return is_end;
	}

	public void setIs_end(int is_end) {
		this.is_end = is_end;
	}

	/**
	 * 取得最后操作日期
	 * @return
	 */
	public String getLatest_op_date() {
		return latest_op_date;
	}

	public void setLatest_op_date(String latest_op_date) {
		this.latest_op_date = latest_op_date;
	}

	/**
	 * 取得最后操作用户
	 * @return
	 */
	public String getLatest_op_user() {
		return latest_op_user;
	}

	public void setLatest_op_user(String latest_op_user) {
		this.latest_op_user = latest_op_user;
	}

	/**
	 * 取得乐观锁
	 * @return
	 */
	public String getLast_ver() {
		return last_ver;
	}

	public void setLast_ver(String last_ver) {
		this.last_ver = last_ver;
	}


	/**
	 * Uses the commons-lang default style and appends only id, so the output looks like
	 * mappingfiles.pay.PayEnBillHis@1b6d3586[id=42], and two objects with the same id print alike
	 * except for the hash part. equals and hashCode are not overridden, so Object identity decides
	 * equality.
	 */
	public String toString() {
        return new ToStringBuilder(this)
            .append("id", getId())
            .toString();
    }

	public String getPrint_date() {
		return print_date;
	}

	public void setPrint_date(String print_date) {
		this.print_date = print_date;
	}

	public int getPrint_num() {
		return print_num;
	}

	public void setPrint_num(int print_num) {
		this.print_num = print_num;
	}

	public String getPrint_user() {
		return print_user;
	}

	public void setPrint_user(String print_user) {
		this.print_user = print_user;
	}
	
	/***
	 * 取得导出日期
	 * @return
	 */
	public String getExport_date() {
		return export_date;
	}

	public void setExport_date(String export_date) {
		this.export_date = export_date;
	}

	/***
	 * 取得导出次数
	 * @return
	 */
	public int getExport_num() {
		return export_num;
	}

	public void setExport_num(int export_num) {
		this.export_num = export_num;
	}

	/***
	 * 取得导出人
	 * @return
	 */
	public String getExport_user() {
		return export_user;
	}

	public void setExport_user(String export_user) {
		this.export_user = export_user;
	}

	/***
	 * 取得导入日期
	 * @return
	 */
	public String getImport_date() {
		return import_date;
	}

	public void setImport_date(String import_date) {
		this.import_date = import_date;
	}

	/***
	 * 取得导入人
	 * @return
	 */
	public String getImport_user() {
		return import_user;
	}

	public void setImport_user(String import_user) {
		this.import_user = import_user;
	}
	
	/**
	 * 取得附件数量
	 * @return
	 */
	public int getAccessory_number() {
		return accessory_number;
	}

	public void setAccessory_number(int accessory_number) {
		this.accessory_number = accessory_number;
	}

	/**
	 * 收款人银行
	 * @return
	 */
	public String getPayee_account_bank() {
		return payee_account_bank;
	}

	public void setPayee_account_bank(String payee_account_bank) {
		this.payee_account_bank = payee_account_bank;
	}

	/**
	 * 收款人名称
	 * @return
	 */
	public String getPayee_account_name() {
		return payee_account_name;
	}

	public void setPayee_account_name(String payee_account_name) {
		this.payee_account_name = payee_account_name;
	}

	/**
	 * 收款人账号
	 * @return
	 */
	public String getPayee_account_no() {
		return payee_account_no;
	}

	public void setPayee_account_no(String payee_account_no) {
		this.payee_account_no = payee_account_no;
	}

	/**
	 * 获取数据来源 
	 * @return
	 */
	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}
}
