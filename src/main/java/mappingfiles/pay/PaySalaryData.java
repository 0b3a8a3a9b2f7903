package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 工资原始数据: one row of pay_salary_data, a salary record read from the salary file before it
 * is checked against the budget and written to pay_salary_interface; it has the columns of
 * pay_salary_interface.
 */
public class PaySalaryData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String origin_date;
	private int is_budget;
	private int is_refunt;
	private int is_flag;
	private String voucher_no;
	private String budget_id;
	private String fromctrlid;
	private Integer set_year;
	private String voucher_bill_id;
	private String agent_bill_id;
	private String clear_bill_id;
	private String acc_bill_id;
	private String en_bill_id;
	private String day_bill_id;
	private String editer_code;
	private String rg_code;
	private String ccid;
	private String billtype_code;
	private BigDecimal pay_money;
	private String remark;
	private int is_valid;
	private int is_end;
	private String approve_date;
	private String create_date;
	private String create_user;
	private String latest_op_date;
	private String latest_op_user;
	private String last_ver;
	private String rcid;
	private String pa_code;
	private String payee_account_id;
	private String agent_account_id;
	private String pay_date;
	private String clear_date;
	private String old_pay_id;
	private String hold1;
	private String hold2;
	private String hold3;
	private String pay_summary_code;
	private String pay_summary_name;
	private String pay_summary_id;
	private BigDecimal disp_order;
	private String gov_id;
	private String gov_remark;
	private BigDecimal accessory_number;
	private String hold1_id;
	private String hold2_id;
	private String hold3_id;
	private String hold4_id;
	private String hold5_id;
	private String hold6_id;
	private String hold7_id;
	private String hold8_id;
	private String hold9_id;
	private String hold10_id;
	private String hold11_id;
	private String hold12_id;
	private String hold13_id;
	private String hold14_id;
	private String hold15_id;
	private String hold16_id;
	private String hold17_id;
	private String hold18_id;
	private String hold19_id;
	private String hold20_id;
	private String hold21_id;
	private String hold22_id;
	private String hold23_id;
	private String hold24_id;
	private String hold25_id;
	private String hold26_id;
	private String hold27_id;
	private String hold28_id;
	private String hold29_id;
	private String hold30_id;
	private String hold1_code;
	private String hold2_code;
	private String hold3_code;
	private String hold4_code;
	private String hold5_code;
	private String hold6_code;
	private String hold7_code;
	private String hold8_code;
	private String hold9_code;
	private String hold10_code;
	private String hold11_code;
	private String hold12_code;
	private String hold13_code;
	private String hold14_code;
	private String hold15_code;
	private String hold16_code;
	private String hold17_code;
	private String hold18_code;
	private String hold19_code;
	private String hold20_code;
	private String hold21_code;
	private String hold22_code;
	private String hold23_code;
	private String hold24_code;
	private String hold25_code;
	private String hold26_code;
	private String hold27_code;
	private String hold28_code;
	private String hold29_code;
	private String hold30_code;
	private String hold1_name;
	private String hold2_name;
	private String hold3_name;
	private String hold4_name;
	private String hold5_name;
	private String hold6_name;
	private String hold7_name;
	private String hold8_name;
	private String hold9_name;
	private String hold10_name;
	private String hold11_name;
	private String hold13_name;
	private String hold15_name;
	private String hold16_name;
	private String hold18_name;
	private String hold19_name;
	private String hold20_name;
	private String hold21_name;
	private String hold22_name;
	private String hold23_name;
	private String hold24_name;
	private String hold25_name;
	private String hold26_name;
	private String hold27_name;
	private String hold28_name;
	private String hold29_name;
	private String hold30_name;
	private String fromctrltype;
	private String toctrltype;
	private String voucher_bill_no;
	private String en_id;
	private String en_code1;
	private String en_name1;
	private String en_code;
	private String en_name;
	private String bs_id;
	private String bs_code1;
	private String bs_code2;
	private String bs_code3;
	private String bs_code;
	private String bs_name;
	private String mk_id;
	private String mk_code;
	private String mk_name;
	private String bis_id;
	private String bis_code;
	private String bis_name;
	private String gb_id;
	private String gb_code;
	private String gb_name;
	private String file_id;
	private String file_code;
	private String file_name;
	private String bp_id;
	private String bp_code;
	private String bp_name;
	private String bl_id;
	private String bl_code;
	private String bl_name;
	private String sm_id;
	private String sm_code;
	private String sm_name;
	private String saltag_id;
	private String saltag_code;
	private String saltag_name;
	private String useen_id;
	private String useen_code;
	private String useen_name;
	private String groupid_id;
	private String groupid_code;
	private String groupid_name;
	private String bso_id;
	private String bso_code;
	private String bso_name;
	private String pf_id;
	private String pf_code;
	private String pf_name;
	private String mb_id;
	private String mb_code;
	private String mb_name;
	private String bi_id;
	private String bi_code;
	private String bi_name;
	private String bo_id;
	private String bo_code;
	private String bo_name;
	private String pk_id;
	private String pk_code;
	private String pk_name;
	private String bsi_id;
	private String bsi_code1;
	private String bsi_code2;
	private String bsi_code;
	private String bsi_name;
	private String bt_id;
	private String bt_code;
	private String bt_name;
	private String bk_id;
	private String bk_code;
	private String bk_name;
	private String pm_id;
	private String pm_code;
	private String pm_name;
	private String inpm_id;
	private String inpm_code;
	private String inpm_name;
	private String pb_id;
	private String pb_code;
	private String pb_name;
	private String cb_id;
	private String cb_code;
	private String cb_name;
	private String bap_id;
	private String bap_code;
	private String bap_name;
	private String bac_id;
	private String bac_code;
	private String bac_name;
	private String pay_account_no;
	private String pay_account_name;
	private String pay_account_bank;
	private String payee_account_no;
	private String payee_account_name;
	private String payee_account_bank;
	private String agent_account_no;
	private String agent_account_name;
	private String agent_account_bank;
	private String clear_account_no;
	private String clear_account_name;
	private String clear_account_bank;
	private String pa_disp_code;
	private String pa_name;
	private String bill_no;
	private String data_type;
	private int is_convert;
	private int origin_model;
	private int balance_type;
	private String plan_id;
	private BigDecimal payed_money;
	private String pay_account_id;
	private String clear_account_id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrigin_date() {
		return origin_date;
	}

	public void setOrigin_date(String origin_date) {
		this.origin_date = origin_date;
	}

	public int getIs_budget() {
		return is_budget;
	}

	public void setIs_budget(int is_budget) {
		this.is_budget = is_budget;
	}

	public int getIs_refunt() {
		return is_refunt;
	}

	public void setIs_refunt(int is_refunt) {
		this.is_refunt = is_refunt;
	}

	public int getIs_flag() {
		return is_flag;
	}

	public void setIs_flag(int is_flag) {
		this.is_flag = is_flag;
	}

	public String getVoucher_no() {
		return voucher_no;
	}

	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
	}

	public String getBudget_id() {
		return budget_id;
	}

	public void setBudget_id(String budget_id) {
		this.budget_id = budget_id;
	}

	public String getFromctrlid() {
		return fromctrlid;
	}

	public void setFromctrlid(String fromctrlid) {
		this.fromctrlid = fromctrlid;
	}

	public Integer getSet_year() {
		return set_year;
	}

	public void setSet_year(Integer set_year) {
		this.set_year = set_year;
	}

	public String getVoucher_bill_id() {
		return voucher_bill_id;
	}

	public void setVoucher_bill_id(String voucher_bill_id) {
		this.voucher_bill_id = voucher_bill_id;
	}

	public String getAgent_bill_id() {
		return agent_bill_id;
	}

	public void setAgent_bill_id(String agent_bill_id) {
		this.agent_bill_id = agent_bill_id;
	}

	public String getClear_bill_id() {
		return clear_bill_id;
	}

	public void setClear_bill_id(String clear_bill_id) {
		this.clear_bill_id = clear_bill_id;
	}

	public String getAcc_bill_id() {
		return acc_bill_id;
	}

	public void setAcc_bill_id(String acc_bill_id) {
		this.acc_bill_id = acc_bill_id;
	}

	public String getEn_bill_id() {
		return en_bill_id;
	}

	public void setEn_bill_id(String en_bill_id) {
		this.en_bill_id = en_bill_id;
	}

	public String getDay_bill_id() {
		return day_bill_id;
	}

	public void setDay_bill_id(String day_bill_id) {
		this.day_bill_id = day_bill_id;
	}

	public String getEditer_code() {
		return editer_code;
	}

	public void setEditer_code(String editer_code) {
		this.editer_code = editer_code;
	}

	public String getRg_code() {
		return rg_code;
	}

	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	public String getCcid() {
		return ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}

	public String getBilltype_code() {
		return billtype_code;
	}

	public void setBilltype_code(String billtype_code) {
		this.billtype_code = billtype_code;
	}

	public BigDecimal getPay_money() {
		return pay_money;
	}

	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getIs_valid() {
		return is_valid;
	}

	public void setIs_valid(int is_valid) {
		this.is_valid = is_valid;
	}

	public int getIs_end() {
		return is_end;
	}

	public void setIs_end(int is_end) {
		this.is_end = is_end;
	}

	public String getApprove_date() {
		return approve_date;
	}

	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getCreate_user() {
		return create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	public String getLatest_op_date() {
		return latest_op_date;
	}

	public void setLatest_op_date(String latest_op_date) {
		this.latest_op_date = latest_op_date;
	}

	public String getLatest_op_user() {
		return latest_op_user;
	}

	public void setLatest_op_user(String latest_op_user) {
		this.latest_op_user = latest_op_user;
	}

	public String getLast_ver() {
		return last_ver;
	}

	public void setLast_ver(String last_ver) {
		this.last_ver = last_ver;
	}

	public String getRcid() {
		return rcid;
	}

	public void setRcid(String rcid) {
		this.rcid = rcid;
	}

	public String getPa_code() {
		return pa_code;
	}

	public void setPa_code(String pa_code) {
		this.pa_code = pa_code;
	}

	public String getPayee_account_id() {
		return payee_account_id;
	}

	public void setPayee_account_id(String payee_account_id) {
		this.payee_account_id = payee_account_id;
	}

	public String getAgent_account_id() {
		return agent_account_id;
	}

	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	public String getPay_date() {
		return pay_date;
	}

	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	public String getClear_date() {
		return clear_date;
	}

	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
	}

	public String getOld_pay_id() {
		return old_pay_id;
	}

	public void setOld_pay_id(String old_pay_id) {
		this.old_pay_id = old_pay_id;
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

	public String getPay_summary_code() {
		return pay_summary_code;
	}

	public void setPay_summary_code(String pay_summary_code) {
		this.pay_summary_code = pay_summary_code;
	}

	public String getPay_summary_name() {
		return pay_summary_name;
	}

	public void setPay_summary_name(String pay_summary_name) {
		this.pay_summary_name = pay_summary_name;
	}

	public String getPay_summary_id() {
		return pay_summary_id;
	}

	public void setPay_summary_id(String pay_summary_id) {
		this.pay_summary_id = pay_summary_id;
	}

	public BigDecimal getDisp_order() {
		return disp_order;
	}

	public void setDisp_order(BigDecimal disp_order) {
		this.disp_order = disp_order;
	}

	public String getGov_id() {
		return gov_id;
	}

	public void setGov_id(String gov_id) {
		this.gov_id = gov_id;
	}

	public String getGov_remark() {
		return gov_remark;
	}

	public void setGov_remark(String gov_remark) {
		this.gov_remark = gov_remark;
	}

	public BigDecimal getAccessory_number() {
		return accessory_number;
	}

	public void setAccessory_number(BigDecimal accessory_number) {
		this.accessory_number = accessory_number;
	}

	public String getHold1_id() {
		return hold1_id;
	}

	public void setHold1_id(String hold1_id) {
		this.hold1_id = hold1_id;
	}

	public String getHold2_id() {
		return hold2_id;
	}

	public void setHold2_id(String hold2_id) {
		this.hold2_id = hold2_id;
	}

	public String getHold3_id() {
		return hold3_id;
	}

	public void setHold3_id(String hold3_id) {
		this.hold3_id = hold3_id;
	}

	public String getHold4_id() {
		return hold4_id;
	}

	public void setHold4_id(String hold4_id) {
		this.hold4_id = hold4_id;
	}

	public String getHold5_id() {
		return hold5_id;
	}

	public void setHold5_id(String hold5_id) {
		this.hold5_id = hold5_id;
	}

	public String getHold6_id() {
		return hold6_id;
	}

	public void setHold6_id(String hold6_id) {
		this.hold6_id = hold6_id;
	}

	public String getHold7_id() {
		return hold7_id;
	}

	public void setHold7_id(String hold7_id) {
		this.hold7_id = hold7_id;
	}

	public String getHold8_id() {
		return hold8_id;
	}

	public void setHold8_id(String hold8_id) {
		this.hold8_id = hold8_id;
	}

	public String getHold9_id() {
		return hold9_id;
	}

	public void setHold9_id(String hold9_id) {
		this.hold9_id = hold9_id;
	}

	public String getHold10_id() {
		return hold10_id;
	}

	public void setHold10_id(String hold10_id) {
		this.hold10_id = hold10_id;
	}

	public String getHold11_id() {
		return hold11_id;
	}

	public void setHold11_id(String hold11_id) {
		this.hold11_id = hold11_id;
	}

	public String getHold12_id() {
		return hold12_id;
	}

	public void setHold12_id(String hold12_id) {
		this.hold12_id = hold12_id;
	}

	public String getHold13_id() {
		return hold13_id;
	}

	public void setHold13_id(String hold13_id) {
		this.hold13_id = hold13_id;
	}

	public String getHold14_id() {
		return hold14_id;
	}

	public void setHold14_id(String hold14_id) {
		this.hold14_id = hold14_id;
	}

	public String getHold15_id() {
		return hold15_id;
	}

	public void setHold15_id(String hold15_id) {
		this.hold15_id = hold15_id;
	}

	public String getHold16_id() {
		return hold16_id;
	}

	public void setHold16_id(String hold16_id) {
		this.hold16_id = hold16_id;
	}

	public String getHold17_id() {
		return hold17_id;
	}

	public void setHold17_id(String hold17_id) {
		this.hold17_id = hold17_id;
	}

	public String getHold18_id() {
		return hold18_id;
	}

	public void setHold18_id(String hold18_id) {
		this.hold18_id = hold18_id;
	}

	public String getHold19_id() {
		return hold19_id;
	}

	public void setHold19_id(String hold19_id) {
		this.hold19_id = hold19_id;
	}

	public String getHold20_id() {
		return hold20_id;
	}

	public void setHold20_id(String hold20_id) {
		this.hold20_id = hold20_id;
	}

	public String getHold21_id() {
		return hold21_id;
	}

	public void setHold21_id(String hold21_id) {
		this.hold21_id = hold21_id;
	}

	public String getHold22_id() {
		return hold22_id;
	}

	public void setHold22_id(String hold22_id) {
		this.hold22_id = hold22_id;
	}

	public String getHold23_id() {
		return hold23_id;
	}

	public void setHold23_id(String hold23_id) {
		this.hold23_id = hold23_id;
	}

	public String getHold24_id() {
		return hold24_id;
	}

	public void setHold24_id(String hold24_id) {
		this.hold24_id = hold24_id;
	}

	public String getHold25_id() {
		return hold25_id;
	}

	public void setHold25_id(String hold25_id) {
		this.hold25_id = hold25_id;
	}

	public String getHold26_id() {
		return hold26_id;
	}

	public void setHold26_id(String hold26_id) {
		this.hold26_id = hold26_id;
	}

	public String getHold27_id() {
		return hold27_id;
	}

	public void setHold27_id(String hold27_id) {
		this.hold27_id = hold27_id;
	}

	public String getHold28_id() {
		return hold28_id;
	}

	public void setHold28_id(String hold28_id) {
		this.hold28_id = hold28_id;
	}

	public String getHold29_id() {
		return hold29_id;
	}

	public void setHold29_id(String hold29_id) {
		this.hold29_id = hold29_id;
	}

	public String getHold30_id() {
		return hold30_id;
	}

	public void setHold30_id(String hold30_id) {
		this.hold30_id = hold30_id;
	}

	public String getHold1_code() {
		return hold1_code;
	}

	public void setHold1_code(String hold1_code) {
		this.hold1_code = hold1_code;
	}

	public String getHold2_code() {
		return hold2_code;
	}

	public void setHold2_code(String hold2_code) {
		this.hold2_code = hold2_code;
	}

	public String getHold3_code() {
		return hold3_code;
	}

	public void setHold3_code(String hold3_code) {
		this.hold3_code = hold3_code;
	}

	public String getHold4_code() {
		return hold4_code;
	}

	public void setHold4_code(String hold4_code) {
		this.hold4_code = hold4_code;
	}

	public String getHold5_code() {
		return hold5_code;
	}

	public void setHold5_code(String hold5_code) {
		this.hold5_code = hold5_code;
	}

	public String getHold6_code() {
		return hold6_code;
	}

	public void setHold6_code(String hold6_code) {
		this.hold6_code = hold6_code;
	}

	public String getHold7_code() {
		return hold7_code;
	}

	public void setHold7_code(String hold7_code) {
		this.hold7_code = hold7_code;
	}

	public String getHold8_code() {
		return hold8_code;
	}

	public void setHold8_code(String hold8_code) {
		this.hold8_code = hold8_code;
	}

	public String getHold9_code() {
		return hold9_code;
	}

	public void setHold9_code(String hold9_code) {
		this.hold9_code = hold9_code;
	}

	public String getHold10_code() {
		return hold10_code;
	}

	public void setHold10_code(String hold10_code) {
		this.hold10_code = hold10_code;
	}

	public String getHold11_code() {
		return hold11_code;
	}

	public void setHold11_code(String hold11_code) {
		this.hold11_code = hold11_code;
	}

	public String getHold12_code() {
		return hold12_code;
	}

	public void setHold12_code(String hold12_code) {
		this.hold12_code = hold12_code;
	}

	public String getHold13_code() {
		return hold13_code;
	}

	public void setHold13_code(String hold13_code) {
		this.hold13_code = hold13_code;
	}

	public String getHold14_code() {
		return hold14_code;
	}

	public void setHold14_code(String hold14_code) {
		this.hold14_code = hold14_code;
	}

	public String getHold15_code() {
		return hold15_code;
	}

	public void setHold15_code(String hold15_code) {
		this.hold15_code = hold15_code;
	}

	public String getHold16_code() {
		return hold16_code;
	}

	public void setHold16_code(String hold16_code) {
		this.hold16_code = hold16_code;
	}

	public String getHold17_code() {
		return hold17_code;
	}

	public void setHold17_code(String hold17_code) {
		this.hold17_code = hold17_code;
	}

	public String getHold18_code() {
		return hold18_code;
	}

	public void setHold18_code(String hold18_code) {
		this.hold18_code = hold18_code;
	}

	public String getHold19_code() {
		return hold19_code;
	}

	public void setHold19_code(String hold19_code) {
		this.hold19_code = hold19_code;
	}

	public String getHold20_code() {
		return hold20_code;
	}

	public void setHold20_code(String hold20_code) {
		this.hold20_code = hold20_code;
	}

	public String getHold21_code() {
		return hold21_code;
	}

	public void setHold21_code(String hold21_code) {
		this.hold21_code = hold21_code;
	}

	public String getHold22_code() {
		return hold22_code;
	}

	public void setHold22_code(String hold22_code) {
		this.hold22_code = hold22_code;
	}

	public String getHold23_code() {
		return hold23_code;
	}

	public void setHold23_code(String hold23_code) {
		this.hold23_code = hold23_code;
	}

	public String getHold24_code() {
		return hold24_code;
	}

	public void setHold24_code(String hold24_code) {
		this.hold24_code = hold24_code;
	}

	public String getHold25_code() {
		return hold25_code;
	}

	public void setHold25_code(String hold25_code) {
		this.hold25_code = hold25_code;
	}

	public String getHold26_code() {
		return hold26_code;
	}

	public void setHold26_code(String hold26_code) {
		this.hold26_code = hold26_code;
	}

	public String getHold27_code() {
		return hold27_code;
	}

	public void setHold27_code(String hold27_code) {
		this.hold27_code = hold27_code;
	}

	public String getHold28_code() {
		return hold28_code;
	}

	public void setHold28_code(String hold28_code) {
		this.hold28_code = hold28_code;
	}

	public String getHold29_code() {
		return hold29_code;
	}

	public void setHold29_code(String hold29_code) {
		this.hold29_code = hold29_code;
	}

	public String getHold30_code() {
		return hold30_code;
	}

	public void setHold30_code(String hold30_code) {
		this.hold30_code = hold30_code;
	}

	public String getHold1_name() {
		return hold1_name;
	}

	public void setHold1_name(String hold1_name) {
		this.hold1_name = hold1_name;
	}

	public String getHold2_name() {
		return hold2_name;
	}

	public void setHold2_name(String hold2_name) {
		this.hold2_name = hold2_name;
	}

	public String getHold3_name() {
		return hold3_name;
	}

	public void setHold3_name(String hold3_name) {
		this.hold3_name = hold3_name;
	}

	public String getHold4_name() {
		return hold4_name;
	}

	public void setHold4_name(String hold4_name) {
		this.hold4_name = hold4_name;
	}

	public String getHold5_name() {
		return hold5_name;
	}

	public void setHold5_name(String hold5_name) {
		this.hold5_name = hold5_name;
	}

	public String getHold6_name() {
		return hold6_name;
	}

	public void setHold6_name(String hold6_name) {
		this.hold6_name = hold6_name;
	}

	public String getHold7_name() {
		return hold7_name;
	}

	public void setHold7_name(String hold7_name) {
		this.hold7_name = hold7_name;
	}

	public String getHold8_name() {
		return hold8_name;
	}

	public void setHold8_name(String hold8_name) {
		this.hold8_name = hold8_name;
	}

	public String getHold9_name() {
		return hold9_name;
	}

	public void setHold9_name(String hold9_name) {
		this.hold9_name = hold9_name;
	}

	public String getHold10_name() {
		return hold10_name;
	}

	public void setHold10_name(String hold10_name) {
		this.hold10_name = hold10_name;
	}

	public String getHold11_name() {
		return hold11_name;
	}

	public void setHold11_name(String hold11_name) {
		this.hold11_name = hold11_name;
	}

	public String getHold13_name() {
		return hold13_name;
	}

	public void setHold13_name(String hold13_name) {
		this.hold13_name = hold13_name;
	}

	public String getHold15_name() {
		return hold15_name;
	}

	public void setHold15_name(String hold15_name) {
		this.hold15_name = hold15_name;
	}

	public String getHold16_name() {
		return hold16_name;
	}

	public void setHold16_name(String hold16_name) {
		this.hold16_name = hold16_name;
	}

	public String getHold18_name() {
		return hold18_name;
	}

	public void setHold18_name(String hold18_name) {
		this.hold18_name = hold18_name;
	}

	public String getHold19_name() {
		return hold19_name;
	}

	public void setHold19_name(String hold19_name) {
		this.hold19_name = hold19_name;
	}

	public String getHold20_name() {
		return hold20_name;
	}

	public void setHold20_name(String hold20_name) {
		this.hold20_name = hold20_name;
	}

	public String getHold21_name() {
		return hold21_name;
	}

	public void setHold21_name(String hold21_name) {
		this.hold21_name = hold21_name;
	}

	public String getHold22_name() {
		return hold22_name;
	}

	public void setHold22_name(String hold22_name) {
		this.hold22_name = hold22_name;
	}

	public String getHold23_name() {
		return hold23_name;
	}

	public void setHold23_name(String hold23_name) {
		this.hold23_name = hold23_name;
	}

	public String getHold24_name() {
		return hold24_name;
	}

	public void setHold24_name(String hold24_name) {
		this.hold24_name = hold24_name;
	}

	public String getHold25_name() {
		return hold25_name;
	}

	public void setHold25_name(String hold25_name) {
		this.hold25_name = hold25_name;
	}

	public String getHold26_name() {
		return hold26_name;
	}

	public void setHold26_name(String hold26_name) {
		this.hold26_name = hold26_name;
	}

	public String getHold27_name() {
		return hold27_name;
	}

	public void setHold27_name(String hold27_name) {
		this.hold27_name = hold27_name;
	}

	public String getHold28_name() {
		return hold28_name;
	}

	public void setHold28_name(String hold28_name) {
		this.hold28_name = hold28_name;
	}

	public String getHold29_name() {
		return hold29_name;
	}

	public void setHold29_name(String hold29_name) {
		this.hold29_name = hold29_name;
	}

	public String getHold30_name() {
		return hold30_name;
	}

	public void setHold30_name(String hold30_name) {
		this.hold30_name = hold30_name;
	}

	public String getFromctrltype() {
		return fromctrltype;
	}

	public void setFromctrltype(String fromctrltype) {
		this.fromctrltype = fromctrltype;
	}

	public String getToctrltype() {
		return toctrltype;
	}

	public void setToctrltype(String toctrltype) {
		this.toctrltype = toctrltype;
	}

	public String getVoucher_bill_no() {
		return voucher_bill_no;
	}

	public void setVoucher_bill_no(String voucher_bill_no) {
		this.voucher_bill_no = voucher_bill_no;
	}

	public String getEn_id() {
		return en_id;
	}

	public void setEn_id(String en_id) {
		this.en_id = en_id;
	}

	public String getEn_code1() {
		return en_code1;
	}

	public void setEn_code1(String en_code1) {
		this.en_code1 = en_code1;
	}

	public String getEn_name1() {
		return en_name1;
	}

	public void setEn_name1(String en_name1) {
		this.en_name1 = en_name1;
	}

	public String getEn_code() {
		return en_code;
	}

	public void setEn_code(String en_code) {
		this.en_code = en_code;
	}

	public String getEn_name() {
		return en_name;
	}

	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}

	public String getBs_id() {
		return bs_id;
	}

	public void setBs_id(String bs_id) {
		this.bs_id = bs_id;
	}

	public String getBs_code1() {
		return bs_code1;
	}

	public void setBs_code1(String bs_code1) {
		this.bs_code1 = bs_code1;
	}

	public String getBs_code2() {
		return bs_code2;
	}

	public void setBs_code2(String bs_code2) {
		this.bs_code2 = bs_code2;
	}

	public String getBs_code3() {
		return bs_code3;
	}

	public void setBs_code3(String bs_code3) {
		this.bs_code3 = bs_code3;
	}

	public String getBs_code() {
		return bs_code;
	}

	public void setBs_code(String bs_code) {
		this.bs_code = bs_code;
	}

	public String getBs_name() {
		return bs_name;
	}

	public void setBs_name(String bs_name) {
		this.bs_name = bs_name;
	}

	public String getMk_id() {
		return mk_id;
	}

	public void setMk_id(String mk_id) {
		this.mk_id = mk_id;
	}

	public String getMk_code() {
		return mk_code;
	}

	public void setMk_code(String mk_code) {
		this.mk_code = mk_code;
	}

	public String getMk_name() {
		return mk_name;
	}

	public void setMk_name(String mk_name) {
		this.mk_name = mk_name;
	}

	public String getBis_id() {
		return bis_id;
	}

	public void setBis_id(String bis_id) {
		this.bis_id = bis_id;
	}

	public String getBis_code() {
		return bis_code;
	}

	public void setBis_code(String bis_code) {
		this.bis_code = bis_code;
	}

	public String getBis_name() {
		return bis_name;
	}

	public void setBis_name(String bis_name) {
		this.bis_name = bis_name;
	}

	public String getGb_id() {
		return gb_id;
	}

	public void setGb_id(String gb_id) {
		this.gb_id = gb_id;
	}

	public String getGb_code() {
		return gb_code;
	}

	public void setGb_code(String gb_code) {
		this.gb_code = gb_code;
	}

	public String getGb_name() {
		return gb_name;
	}

	public void setGb_name(String gb_name) {
		this.gb_name = gb_name;
	}

	public String getFile_id() {
		return file_id;
	}

	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}

	public String getFile_code() {
		return file_code;
	}

	public void setFile_code(String file_code) {
		this.file_code = file_code;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getBp_id() {
		return bp_id;
	}

	public void setBp_id(String bp_id) {
		this.bp_id = bp_id;
	}

	public String getBp_code() {
		return bp_code;
	}

	public void setBp_code(String bp_code) {
		this.bp_code = bp_code;
	}

	public String getBp_name() {
		return bp_name;
	}

	public void setBp_name(String bp_name) {
		this.bp_name = bp_name;
	}

	public String getBl_id() {
		return bl_id;
	}

	public void setBl_id(String bl_id) {
		this.bl_id = bl_id;
	}

	public String getBl_code() {
		return bl_code;
	}

	public void setBl_code(String bl_code) {
		this.bl_code = bl_code;
	}

	public String getBl_name() {
		return bl_name;
	}

	public void setBl_name(String bl_name) {
		this.bl_name = bl_name;
	}

	public String getSm_id() {
		return sm_id;
	}

	public void setSm_id(String sm_id) {
		this.sm_id = sm_id;
	}

	public String getSm_code() {
		return sm_code;
	}

	public void setSm_code(String sm_code) {
		this.sm_code = sm_code;
	}

	public String getSm_name() {
		return sm_name;
	}

	public void setSm_name(String sm_name) {
		this.sm_name = sm_name;
	}

	public String getSaltag_id() {
		return saltag_id;
	}

	public void setSaltag_id(String saltag_id) {
		this.saltag_id = saltag_id;
	}

	public String getSaltag_code() {
		return saltag_code;
	}

	public void setSaltag_code(String saltag_code) {
		this.saltag_code = saltag_code;
	}

	public String getSaltag_name() {
		return saltag_name;
	}

	public void setSaltag_name(String saltag_name) {
		this.saltag_name = saltag_name;
	}

	public String getUseen_id() {
		return useen_id;
	}

	public void setUseen_id(String useen_id) {
		this.useen_id = useen_id;
	}

	public String getUseen_code() {
		return useen_code;
	}

	public void setUseen_code(String useen_code) {
		this.useen_code = useen_code;
	}

	public String getUseen_name() {
		return useen_name;
	}

	public void setUseen_name(String useen_name) {
		this.useen_name = useen_name;
	}

	public String getGroupid_id() {
		return groupid_id;
	}

	public void setGroupid_id(String groupid_id) {
		this.groupid_id = groupid_id;
	}

	public String getGroupid_code() {
		return groupid_code;
	}

	public void setGroupid_code(String groupid_code) {
		this.groupid_code = groupid_code;
	}

	public String getGroupid_name() {
		return groupid_name;
	}

	public void setGroupid_name(String groupid_name) {
		this.groupid_name = groupid_name;
	}

	public String getBso_id() {
		return bso_id;
	}

	public void setBso_id(String bso_id) {
		this.bso_id = bso_id;
	}

	public String getBso_code() {
		return bso_code;
	}

	public void setBso_code(String bso_code) {
		this.bso_code = bso_code;
	}

	public String getBso_name() {
		return bso_name;
	}

	public void setBso_name(String bso_name) {
		this.bso_name = bso_name;
	}

	public String getPf_id() {
		return pf_id;
	}

	public void setPf_id(String pf_id) {
		this.pf_id = pf_id;
	}

	public String getPf_code() {
		return pf_code;
	}

	public void setPf_code(String pf_code) {
		this.pf_code = pf_code;
	}

	public String getPf_name() {
		return pf_name;
	}

	public void setPf_name(String pf_name) {
		this.pf_name = pf_name;
	}

	public String getMb_id() {
		return mb_id;
	}

	public void setMb_id(String mb_id) {
		this.mb_id = mb_id;
	}

	public String getMb_code() {
		return mb_code;
	}

	public void setMb_code(String mb_code) {
		this.mb_code = mb_code;
	}

	public String getMb_name() {
		return mb_name;
	}

	public void setMb_name(String mb_name) {
		this.mb_name = mb_name;
	}

	public String getBi_id() {
		return bi_id;
	}

	public void setBi_id(String bi_id) {
		this.bi_id = bi_id;
	}

	public String getBi_code() {
		return bi_code;
	}

	public void setBi_code(String bi_code) {
		this.bi_code = bi_code;
	}

	public String getBi_name() {
		return bi_name;
	}

	public void setBi_name(String bi_name) {
		this.bi_name = bi_name;
	}

	public String getBo_id() {
		return bo_id;
	}

	public void setBo_id(String bo_id) {
		this.bo_id = bo_id;
	}

	public String getBo_code() {
		return bo_code;
	}

	public void setBo_code(String bo_code) {
		this.bo_code = bo_code;
	}

	public String getBo_name() {
		return bo_name;
	}

	public void setBo_name(String bo_name) {
		this.bo_name = bo_name;
	}

	public String getPk_id() {
		return pk_id;
	}

	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}

	public String getPk_code() {
		return pk_code;
	}

	public void setPk_code(String pk_code) {
		this.pk_code = pk_code;
	}

	public String getPk_name() {
		return pk_name;
	}

	public void setPk_name(String pk_name) {
		this.pk_name = pk_name;
	}

	public String getBsi_id() {
		return bsi_id;
	}

	public void setBsi_id(String bsi_id) {
		this.bsi_id = bsi_id;
	}

	public String getBsi_code1() {
		return bsi_code1;
	}

	public void setBsi_code1(String bsi_code1) {
		this.bsi_code1 = bsi_code1;
	}

	public String getBsi_code2() {
		return bsi_code2;
	}

	public void setBsi_code2(String bsi_code2) {
		this.bsi_code2 = bsi_code2;
	}

	public String getBsi_code() {
		return bsi_code;
	}

	public void setBsi_code(String bsi_code) {
		this.bsi_code = bsi_code;
	}

	public String getBsi_name() {
		return bsi_name;
	}

	public void setBsi_name(String bsi_name) {
		this.bsi_name = bsi_name;
	}

	public String getBt_id() {
		return bt_id;
	}

	public void setBt_id(String bt_id) {
		this.bt_id = bt_id;
	}

	public String getBt_code() {
		return bt_code;
	}

	public void setBt_code(String bt_code) {
		this.bt_code = bt_code;
	}

	public String getBt_name() {
		return bt_name;
	}

	public void setBt_name(String bt_name) {
		this.bt_name = bt_name;
	}

	public String getBk_id() {
		return bk_id;
	}

	public void setBk_id(String bk_id) {
		this.bk_id = bk_id;
	}

	public String getBk_code() {
		return bk_code;
	}

	public void setBk_code(String bk_code) {
		this.bk_code = bk_code;
	}

	public String getBk_name() {
		return bk_name;
	}

	public void setBk_name(String bk_name) {
		this.bk_name = bk_name;
	}

	public String getPm_id() {
		return pm_id;
	}

	public void setPm_id(String pm_id) {
		this.pm_id = pm_id;
	}

	public String getPm_code() {
		return pm_code;
	}

	public void setPm_code(String pm_code) {
		this.pm_code = pm_code;
	}

	public String getPm_name() {
		return pm_name;
	}

	public void setPm_name(String pm_name) {
		this.pm_name = pm_name;
	}

	public String getInpm_id() {
		return inpm_id;
	}

	public void setInpm_id(String inpm_id) {
		this.inpm_id = inpm_id;
	}

	public String getInpm_code() {
		return inpm_code;
	}

	public void setInpm_code(String inpm_code) {
		this.inpm_code = inpm_code;
	}

	public String getInpm_name() {
		return inpm_name;
	}

	public void setInpm_name(String inpm_name) {
		this.inpm_name = inpm_name;
	}

	public String getPb_id() {
		return pb_id;
	}

	public void setPb_id(String pb_id) {
		this.pb_id = pb_id;
	}

	public String getPb_code() {
		return pb_code;
	}

	public void setPb_code(String pb_code) {
		this.pb_code = pb_code;
	}

	public String getPb_name() {
		return pb_name;
	}

	public void setPb_name(String pb_name) {
		this.pb_name = pb_name;
	}

	public String getCb_id() {
		return cb_id;
	}

	public void setCb_id(String cb_id) {
		this.cb_id = cb_id;
	}

	public String getCb_code() {
		return cb_code;
	}

	public void setCb_code(String cb_code) {
		this.cb_code = cb_code;
	}

	public String getCb_name() {
		return cb_name;
	}

	public void setCb_name(String cb_name) {
		this.cb_name = cb_name;
	}

	public String getBap_id() {
		return bap_id;
	}

	public void setBap_id(String bap_id) {
		this.bap_id = bap_id;
	}

	public String getBap_code() {
		return bap_code;
	}

	public void setBap_code(String bap_code) {
		this.bap_code = bap_code;
	}

	public String getBap_name() {
		return bap_name;
	}

	public void setBap_name(String bap_name) {
		this.bap_name = bap_name;
	}

	public String getBac_id() {
		return bac_id;
	}

	public void setBac_id(String bac_id) {
		this.bac_id = bac_id;
	}

	public String getBac_code() {
		return bac_code;
	}

	public void setBac_code(String bac_code) {
		this.bac_code = bac_code;
	}

	public String getBac_name() {
		return bac_name;
	}

	public void setBac_name(String bac_name) {
		this.bac_name = bac_name;
	}

	public String getPay_account_no() {
		return pay_account_no;
	}

	public void setPay_account_no(String pay_account_no) {
		this.pay_account_no = pay_account_no;
	}

	public String getPay_account_name() {
		return pay_account_name;
	}

	public void setPay_account_name(String pay_account_name) {
		this.pay_account_name = pay_account_name;
	}

	public String getPay_account_bank() {
		return pay_account_bank;
	}

	public void setPay_account_bank(String pay_account_bank) {
		this.pay_account_bank = pay_account_bank;
	}

	public String getPayee_account_no() {
		return payee_account_no;
	}

	public void setPayee_account_no(String payee_account_no) {
		this.payee_account_no = payee_account_no;
	}

	public String getPayee_account_name() {
		return payee_account_name;
	}

	public void setPayee_account_name(String payee_account_name) {
		this.payee_account_name = payee_account_name;
	}

	public String getPayee_account_bank() {
		return payee_account_bank;
	}

	public void setPayee_account_bank(String payee_account_bank) {
		this.payee_account_bank = payee_account_bank;
	}

	public String getAgent_account_no() {
		return agent_account_no;
	}

	public void setAgent_account_no(String agent_account_no) {
		this.agent_account_no = agent_account_no;
	}

	public String getAgent_account_name() {
		return agent_account_name;
	}

	public void setAgent_account_name(String agent_account_name) {
		this.agent_account_name = agent_account_name;
	}

	public String getAgent_account_bank() {
		return agent_account_bank;
	}

	public void setAgent_account_bank(String agent_account_bank) {
		this.agent_account_bank = agent_account_bank;
	}

	public String getClear_account_no() {
		return clear_account_no;
	}

	public void setClear_account_no(String clear_account_no) {
		this.clear_account_no = clear_account_no;
	}

	public String getClear_account_name() {
		return clear_account_name;
	}

	public void setClear_account_name(String clear_account_name) {
		this.clear_account_name = clear_account_name;
	}

	public String getClear_account_bank() {
		return clear_account_bank;
	}

	public void setClear_account_bank(String clear_account_bank) {
		this.clear_account_bank = clear_account_bank;
	}

	public String getPa_disp_code() {
		return pa_disp_code;
	}

	public void setPa_disp_code(String pa_disp_code) {
		this.pa_disp_code = pa_disp_code;
	}

	public String getPa_name() {
		return pa_name;
	}

	public void setPa_name(String pa_name) {
		this.pa_name = pa_name;
	}

	public String getBill_no() {
		return bill_no;
	}

	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public int getIs_convert() {
		return is_convert;
	}

	public void setIs_convert(int is_convert) {
		this.is_convert = is_convert;
	}

	public int getOrigin_model() {
		return origin_model;
	}

	public void setOrigin_model(int origin_model) {
		this.origin_model = origin_model;
	}

	public int getBalance_type() {
		return balance_type;
	}

	public void setBalance_type(int balance_type) {
		this.balance_type = balance_type;
	}

	public String getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}

	public BigDecimal getPayed_money() {
		return payed_money;
	}

	public void setPayed_money(BigDecimal payed_money) {
		this.payed_money = payed_money;
	}

	public String getPay_account_id() {
		return pay_account_id;
	}

	public void setPay_account_id(String pay_account_id) {
		this.pay_account_id = pay_account_id;
	}

	public String getClear_account_id() {
		return clear_account_id;
	}

	public void setClear_account_id(String clear_account_id) {
		this.clear_account_id = clear_account_id;
	}
}
