package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 单据头接口
 */
@SuppressWarnings({ "rawtypes", "unused" })
public class PayEnVoucherInterface implements Serializable {

	/**
	 * 单据头接口的ID
	 **/
	private String id;

	/**
	 * 单据头接口的单据编号
	 **/
	private String voucher_no;

	/**
	 * 单据头接口的预算ID
	 **/
	private String budget_id;

	/**
	 * 单据头接口的控制ID
	 **/
	private String fromctrlid;

	/**
	 * 单据头接口的会计年度
	 **/
	private Integer set_year;

	/**
	 * 单据头接口的单据ID
	 **/
	private String en_bill_id;

	/**
	 * 单据头接口的制单人
	 **/
	private String editer_code;

	/**
	 * 单据头接口的区划编码
	 **/
	private String rg_code;

	/**
	 * 单据头接口的CCID
	 **/
	private String ccid;

	/**
	 * 单据头接口的单据类型
	 **/
	private String billtype_code;

	/**
	 * 单据头接口的本次付款金额
	 **/
	private BigDecimal pay_money;

	/**
	 * 单据头接口的实际付款
	 **/
	private BigDecimal payed_money;

	/**
	 * 单据头接口的备注
	 **/
	private String remark;

	/**
	 * 单据头接口的是否有效
	 **/
	private Integer is_valid;

	/**
	 * 单据头接口的是否终态
	 **/
	private Integer is_end;

	/**
	 * 单据头接口的审批日期
	 **/
	private String approve_date;

	/**
	 * 单据头接口的创建日期
	 **/
	private String create_date;

	/**
	 * 单据头接口的创建人
	 **/
	private String create_user;

	/**
	 * 单据头接口的最后修改日期
	 **/
	private String latest_op_date;

	/**
	 * 单据头接口的最后修改人
	 **/
	private String latest_op_user;

	/**
	 * 单据头接口的最后版本
	 **/
	private String last_ver;

	/**
	 * 单据头接口的扣税类别编码
	 **/
	private String rcid;

	/**
	 * 单据头接口的收支项目编码
	 **/
	private String pa_code;

	/**
	 * 单据头接口的收款账号ID
	 **/
	private String payee_account_id;

	/**
	 * 单据头接口的代付单位账号ID
	 **/
	private String agent_account_id;

	/**
	 * 单据头接口的支付日期
	 **/
	private String pay_date;

	/**
	 * 单据头接口的清算日期
	 **/
	private String clear_date;

	/**
	 * 单据头接口的被冲消的支付申请单ID
	 **/
	private String old_pay_id;

	/**
	 * 单据头接口的自定义项1
	 **/
	private String hold1;

	/**
	 * 单据头接口的自定义项2
	 **/
	private String hold2;

	/**
	 * 单据头接口的自定义项3
	 **/
	private String hold3;

	/**
	 * 单据头接口的付款摘要ID
	 **/
	private String pay_summary_id;

	/**
	 * 单据头接口的付款摘要编码
	 **/
	private String pay_summary_code;

	/**
	 * 单据头接口的付款摘要名称
	 **/
	private String pay_summary_name;

	/**
	 * 单据头接口的显示顺序
	 **/
	private BigDecimal disp_order;

	/**
	 * 单据头接口的附件数量
	 **/
	private BigDecimal accessory_number;

	/**
	 * 单据头接口的来源系统
	 **/
	private String fromctrltype;

	/**
	 * 单据头接口的目标系统
	 **/
	private String toctrltype;

	/**
	 * 单据头接口的流程实例ID
	 **/
	private String en_id;

	/**
	 * 单据头接口的流程模板编码
	 **/
	private String en_code;

	/**
	 * 单据头接口的流程模板名称
	 **/
	private String en_name;

	/**
	 * 单据头接口的业务类型ID
	 **/
	private String bs_id;

	/**
	 * 单据头接口的核算单位
	 **/
	private String bs_code1;

	/**
	 * 单据头接口的账簿类型
	 **/
	private String bs_code2;

	/**
	 * 单据头接口的业务类型
	 **/
	private String bs_code3;

	/**
	 * 单据头接口的业务类型编码
	 **/
	private String bs_code;

	/**
	 * 单据头接口的业务类型名称
	 **/
	private String bs_name;

	/**
	 * 单据头接口的最小业务单元ID
	 **/
	private String mk_id;

	/**
	 * 单据头接口的最小业务单元编码
	 **/
	private String mk_code;

	/**
	 * 单据头接口的最小业务单元名称
	 **/
	private String mk_name;

	/**
	 * 单据头接口的业务类别ID
	 **/
	private String bis_id;

	/**
	 * 单据头接口的业务类别编码
	 **/
	private String bis_code;

	/**
	 * 单据头接口的业务类别名称
	 **/
	private String bis_name;

	/**
	 * 单据头接口的流程一级ID
	 **/
	private String file_id;

	/**
	 * 单据头接口的流程一级编码
	 **/
	private String file_code;

	/**
	 * 单据头接口的流程一级名称
	 **/
	private String file_name;

	/**
	 * 单据头接口的流程二级ID
	 **/
	private String bp_id;

	/**
	 * 单据头接口的流程二级编码
	 **/
	private String bp_code;

	/**
	 * 单据头接口的流程二级名称
	 **/
	private String bp_name;

	/**
	 * 单据头接口的流程三级ID
	 **/
	private String bl_id;

	/**
	 * 单据头接口的流程三级编码
	 **/
	private String bl_code;

	/**
	 * 单据头接口的流程三级名称
	 **/
	private String bl_name;

	/**
	 * 单据头接口的单据模板ID
	 **/
	private String mb_id;

	/**
	 * 单据头接口的单据模板编码
	 **/
	private String mb_code;

	/**
	 * 单据头接口的单据模板名称
	 **/
	private String mb_name;

	/**
	 * 单据头接口的报账单类型ID
	 **/
	private String bi_id;

	/**
	 * 单据头接口的报账单类型编码
	 **/
	private String bi_code;

	/**
	 * 单据头接口的报账单类型名称
	 **/
	private String bi_name;

	/**
	 * 单据头接口的业务大类ID
	 **/
	private String bo_id;

	/**
	 * 单据头接口的业务大类编码
	 **/
	private String bo_code;

	/**
	 * 单据头接口的业务大类名称
	 **/
	private String bo_name;

	/**
	 * 单据头接口的流程预控ID
	 **/
	private String pk_id;

	/**
	 * 单据头接口的流程预控编码
	 **/
	private String pk_code;

	/**
	 * 单据头接口的流程预控名称
	 **/
	private String pk_name;

	/**
	 * 单据头接口的业务子类型ID
	 **/
	private String bsi_id;

	/**
	 * 单据头接口的所属单位编码
	 **/
	private String bsi_code1;

	/**
	 * 单据头接口的部门
	 **/
	private String bsi_code2;

	/**
	 * 单据头接口的业务子类型编码
	 **/
	private String bsi_code;

	/**
	 * 单据头接口的业务子类型名称
	 **/
	private String bsi_name;

	/**
	 * 单据头接口的单位区域ID
	 **/
	private String bt_id;

	/**
	 * 单据头接口的单位区域编码
	 **/
	private String bt_code;

	/**
	 * 单据头接口的单位区域名称
	 **/
	private String bt_name;

	/**
	 * 单据头接口的科目大类ID
	 **/
	private String bk_id;

	/**
	 * 单据头接口的科目大类编码
	 **/
	private String bk_code;

	/**
	 * 单据头接口的科目大类名称
	 **/
	private String bk_name;

	/**
	 * 单据头接口的付款方式ID
	 **/
	private String pm_id;

	/**
	 * 单据头接口的付款方式编码
	 **/
	private String pm_code;

	/**
	 * 单据头接口的付款方式名称
	 **/
	private String pm_name;

	/**
	 * 单据头接口的入账付款方式ID
	 **/
	private String inpm_id;

	/**
	 * 单据头接口的入账付款方式编码
	 **/
	private String inpm_code;

	/**
	 * 单据头接口的入账付款方式名称
	 **/
	private String inpm_name;

	/**
	 * 单据头接口的付款方ID
	 **/
	private String pb_id;

	/**
	 * 单据头接口的付款方编号
	 **/
	private String pb_code;

	/**
	 * 单据头接口的付款方名称
	 **/
	private String pb_name;

	/**
	 * 单据头接口的收款方ID
	 **/
	private String cb_id;

	/**
	 * 单据头接口的收款方编号
	 **/
	private String cb_code;

	/**
	 * 单据头接口的收款方名称
	 **/
	private String cb_name;

	/**
	 * 单据头接口的收款开户银行ID
	 **/
	private String bap_id;

	/**
	 * 单据头接口的收款开户银行编码
	 **/
	private String bap_code;

	/**
	 * 单据头接口的收款开户银行名称
	 **/
	private String bap_name;

	/**
	 * 单据头接口的收款账户ID
	 **/
	private String bac_id;

	/**
	 * 单据头接口的收款账户编码
	 **/
	private String bac_code;

	/**
	 * 单据头接口的收款账户名称
	 **/
	private String bac_name;

	/**
	 * 单据头接口的付款银行帐号
	 **/
	private String pay_account_no;

	/**
	 * 单据头接口的付款银行账户名称
	 **/
	private String pay_account_name;

	/**
	 * 单据头接口的付款开户银行
	 **/
	private String pay_account_bank;

	/**
	 * 单据头接口的收款银行账号
	 **/
	private String payee_account_no;

	/**
	 * 单据头接口的收款银行账户名称
	 **/
	private String payee_account_name;

	/**
	 * 单据头接口的收款开户银行
	 **/
	private String payee_account_bank;

	/**
	 * 单据头接口的代理银行账号
	 **/
	private String agent_account_no;

	/**
	 * 单据头接口的代理银行账户名称
	 **/
	private String agent_account_name;

	/**
	 * 单据头接口的代理开户银行
	 **/
	private String agent_account_bank;

	/**
	 * 单据头接口的清算银行账号
	 **/
	private String clear_account_no;

	/**
	 * 单据头接口的清算银行账户名称
	 **/
	private String clear_account_name;

	/**
	 * 单据头接口的清算开户银行
	 **/
	private String clear_account_bank;

	/**
	 * 单据头接口的收支项目编号
	 **/
	private String pa_disp_code;

	/**
	 * 单据头接口的收支项目名称
	 **/
	private String pa_name;

	/**
	 * 单据头接口的自定义项1ID
	 **/
	private String hold1_id;

	/**
	 * 单据头接口的自定义项1Code
	 **/
	private String hold1_code;

	/**
	 * 单据头接口的自定义项1Name
	 **/
	private String hold1_name;

	/**
	 * 单据头接口的自定义项2ID
	 **/
	private String hold2_id;

	/**
	 * 单据头接口的自定义项2Code
	 **/
	private String hold2_code;

	/**
	 * 单据头接口的自定义项2Name
	 **/
	private String hold2_name;

	/**
	 * 单据头接口的自定义项3ID
	 **/
	private String hold3_id;

	/**
	 * 单据头接口的自定义项3Code
	 **/
	private String hold3_code;

	/**
	 * 单据头接口的自定义项3Name
	 **/
	private String hold3_name;

	/**
	 * 单据头接口的自定义项4ID
	 **/
	private String hold4_id;

	/**
	 * 单据头接口的自定义项4Code
	 **/
	private String hold4_code;

	/**
	 * 单据头接口的自定义项4Name
	 **/
	private String hold4_name;

	/**
	 * 单据头接口的自定义项5ID
	 **/
	private String hold5_id;

	/**
	 * 单据头接口的自定义项5Code
	 **/
	private String hold5_code;

	/**
	 * 单据头接口的自定义项5Name
	 **/
	private String hold5_name;

	/**
	 * 单据头接口的自定义项6ID
	 **/
	private String hold6_id;

	/**
	 * 单据头接口的自定义项6Code
	 **/
	private String hold6_code;

	/**
	 * 单据头接口的自定义项6Name
	 **/
	private String hold6_name;

	/**
	 * 单据头接口的自定义项7ID
	 **/
	private String hold7_id;

	/**
	 * 单据头接口的自定义项7Code
	 **/
	private String hold7_code;

	/**
	 * 单据头接口的自定义项7Name
	 **/
	private String hold7_name;

	/**
	 * 单据头接口的自定义项8ID
	 **/
	private String hold8_id;

	/**
	 * 单据头接口的自定义项8Code
	 **/
	private String hold8_code;

	/**
	 * 单据头接口的自定义项8Name
	 **/
	private String hold8_name;

	/**
	 * 单据头接口的自定义项9ID
	 **/
	private String hold9_id;

	/**
	 * 单据头接口的自定义项9Code
	 **/
	private String hold9_code;

	/**
	 * 单据头接口的自定义项9Name
	 **/
	private String hold9_name;

	/**
	 * 单据头接口的自定义项10ID
	 **/
	private String hold10_id;

	/**
	 * 单据头接口的自定义项10Code
	 **/
	private String hold10_code;

	/**
	 * 单据头接口的自定义项10Name
	 **/
	private String hold10_name;

	/**
	 * 单据头接口的自定义项11ID
	 **/
	private String hold11_id;

	/**
	 * 单据头接口的自定义项11Code
	 **/
	private String hold11_code;

	/**
	 * 单据头接口的自定义项11Name
	 **/
	private String hold11_name;

	/**
	 * 单据头接口的自定义项12ID
	 **/
	private String hold12_id;

	/**
	 * 单据头接口的自定义项12Code
	 **/
	private String hold12_code;

	/**
	 * 单据头接口的自定义项12Name
	 **/
	private String hold12_name;

	/**
	 * 单据头接口的自定义项13ID
	 **/
	private String hold13_id;

	/**
	 * 单据头接口的自定义项13Code
	 **/
	private String hold13_code;

	/**
	 * 单据头接口的自定义项13Name
	 **/
	private String hold13_name;

	/**
	 * 单据头接口的自定义项14ID
	 **/
	private String hold14_id;

	/**
	 * 单据头接口的自定义项14Code
	 **/
	private String hold14_code;

	/**
	 * 单据头接口的自定义项14Name
	 **/
	private String hold14_name;

	/**
	 * 单据头接口的自定义项15ID
	 **/
	private String hold15_id;

	/**
	 * 单据头接口的自定义项15Code
	 **/
	private String hold15_code;

	/**
	 * 单据头接口的自定义项15Name
	 **/
	private String hold15_name;

	/**
	 * 单据头接口的自定义项16ID
	 **/
	private String hold16_id;

	/**
	 * 单据头接口的自定义项16Code
	 **/
	private String hold16_code;

	/**
	 * 单据头接口的自定义项16Name
	 **/
	private String hold16_name;

	/**
	 * 单据头接口的自定义项17ID
	 **/
	private String hold17_id;

	/**
	 * 单据头接口的自定义项17Code
	 **/
	private String hold17_code;

	/**
	 * 单据头接口的自定义项17Name
	 **/
	private String hold17_name;

	/**
	 * 单据头接口的自定义项18ID
	 **/
	private String hold18_id;

	/**
	 * 单据头接口的自定义项18Code
	 **/
	private String hold18_code;

	/**
	 * 单据头接口的自定义项18Name
	 **/
	private String hold18_name;

	/**
	 * 单据头接口的自定义项19ID
	 **/
	private String hold19_id;

	/**
	 * 单据头接口的自定义项19Code
	 **/
	private String hold19_code;

	/**
	 * 单据头接口的自定义项19Name
	 **/
	private String hold19_name;

	/**
	 * 单据头接口的自定义项20ID
	 **/
	private String hold20_id;

	/**
	 * 单据头接口的自定义项20Code
	 **/
	private String hold20_code;

	/**
	 * 单据头接口的自定义项20Name
	 **/
	private String hold20_name;

	/**
	 * 单据头接口的自定义项21ID
	 **/
	private String hold21_id;

	/**
	 * 单据头接口的自定义项21Code
	 **/
	private String hold21_code;

	/**
	 * 单据头接口的自定义项21Name
	 **/
	private String hold21_name;

	/**
	 * 单据头接口的自定义项22ID
	 **/
	private String hold22_id;

	/**
	 * 单据头接口的自定义项22Code
	 **/
	private String hold22_code;

	/**
	 * 单据头接口的自定义项22Name
	 **/
	private String hold22_name;

	/**
	 * 单据头接口的自定义项23ID
	 **/
	private String hold23_id;

	/**
	 * 单据头接口的自定义项23Code
	 **/
	private String hold23_code;

	/**
	 * 单据头接口的自定义项23Name
	 **/
	private String hold23_name;

	/**
	 * 单据头接口的自定义项24ID
	 **/
	private String hold24_id;

	/**
	 * 单据头接口的自定义项24Code
	 **/
	private String hold24_code;

	/**
	 * 单据头接口的自定义项24Name
	 **/
	private String hold24_name;

	/**
	 * 单据头接口的自定义项25ID
	 **/
	private String hold25_id;

	/**
	 * 单据头接口的自定义项25Code
	 **/
	private String hold25_code;

	/**
	 * 单据头接口的自定义项25Name
	 **/
	private String hold25_name;

	/**
	 * 单据头接口的自定义项26ID
	 **/
	private String hold26_id;

	/**
	 * 单据头接口的自定义项26Code
	 **/
	private String hold26_code;

	/**
	 * 单据头接口的自定义项26Name
	 **/
	private String hold26_name;

	/**
	 * 单据头接口的自定义项27ID
	 **/
	private String hold27_id;

	/**
	 * 单据头接口的自定义项27Code
	 **/
	private String hold27_code;

	/**
	 * 单据头接口的自定义项27Name
	 **/
	private String hold27_name;

	/**
	 * 单据头接口的自定义项28ID
	 **/
	private String hold28_id;

	/**
	 * 单据头接口的自定义项28Code
	 **/
	private String hold28_code;

	/**
	 * 单据头接口的自定义项28Name
	 **/
	private String hold28_name;

	/**
	 * 单据头接口的自定义项29ID
	 **/
	private String hold29_id;

	/**
	 * 单据头接口的自定义项29Code
	 **/
	private String hold29_code;

	/**
	 * 单据头接口的自定义项29Name
	 **/
	private String hold29_name;

	/**
	 * 单据头接口的自定义项30ID
	 **/
	private String hold30_id;

	/**
	 * 单据头接口的自定义项30Code
	 **/
	private String hold30_code;

	/**
	 * 单据头接口的自定义项30Name
	 **/
	private String hold30_name;

	/**
	 * 单据头接口的来源模型
	 **/
	private int origin_model = 1;

	// Returns 1 unless setOrigin_model has been called, because both constructors leave the field
	// initializer in effect.
	public int getOrigin_model() {
		return origin_model;
	}

	// Any int is accepted here; no range is checked.
	public void setOrigin_model(int origin_model) {
		this.origin_model = origin_model;
	}

	/**
	 * 单据头接口的数据类型
	 **/
	private String data_type;

	/**
	 * 单据头接口的生成凭证标记
	 **/
	private int is_convert;

	/**
	 * 明细
	 **/
	private List details;

	/**
	 * 单据头接口的 构造方法
	 */
	public PayEnVoucherInterface(String id, String voucher_no, String budget_id, String fromctrlid, Integer set_year, String en_bill_id, String editer_code, String rg_code, String ccid, String billtype_code, BigDecimal pay_money, BigDecimal payed_money, String remark, Integer is_valid, Integer is_end, String approve_date, String create_date, String create_user, String latest_op_date, String latest_op_user, String last_ver, String rcid, String pa_code, String payee_account_id, String agent_account_id, String pay_date, String clear_date, String old_pay_id, String hold1, String hold2, String hold3, String pay_summary_id, String pay_summary_code, String pay_summary_name, BigDecimal disp_order, BigDecimal accessory_number, String fromctrltype, String toctrltype, String en_id, String en_code, String en_name, String bs_id, String bs_code1, String bs_code2, String bs_code3, String bs_code, String bs_name, String mk_id, String mk_code, String mk_name, String bis_id, String bis_code, String bis_name, String file_id, String file_code, String file_name, String bp_id, String bp_code, String bp_name, String bl_id, String bl_code, String bl_name, String mb_id, String mb_code, String mb_name, String bi_id, String bi_code, String bi_name, String bo_id, String bo_code, String bo_name, String pk_id, String pk_code, String pk_name, String bsi_id, String bsi_code1, String bsi_code2, String bsi_code, String bsi_name, String bt_id, String bt_code, String bt_name, String bk_id, String bk_code, String bk_name, String pm_id, String pm_code, String pm_name, String inpm_id, String inpm_code, String inpm_name, String pb_id, String pb_code, String pb_name, String cb_id, String cb_code, String cb_name, String bap_id, String bap_code, String bap_name, String bac_id, String bac_code, String bac_name, String pay_account_no, String pay_account_name, String pay_account_bank, String payee_account_no, String payee_account_name, String payee_account_bank, String agent_account_no, String agent_account_name, String agent_account_bank, String clear_account_no, String clear_account_name, String clear_account_bank, String pa_disp_code, String pa_name, String hold1_id, String hold1_code, String hold1_name, String hold2_id, String hold2_code, String hold2_name, String hold3_id, String hold3_code, String hold3_name, String hold4_id, String hold4_code, String hold4_name, String hold5_id, String hold5_code, String hold5_name, String hold6_id, String hold6_code, String hold6_name, String hold7_id, String hold7_code, String hold7_name, String hold8_id, String hold8_code, String hold8_name, String hold9_id, String hold9_code, String hold9_name, String hold10_id, String hold10_code, String hold10_name, String hold11_id, String hold11_code, String hold11_name, String hold12_id, String hold12_code, String hold12_name, String hold13_id, String hold13_code, String hold13_name, String hold14_id, String hold14_code, String hold14_name, String hold15_id, String hold15_code, String hold15_name, String hold16_id, String hold16_code, String hold16_name, String hold17_id, String hold17_code, String hold17_name, String hold18_id, String hold18_code, String hold18_name, String hold19_id, String hold19_code, String hold19_name, String hold20_id, String hold20_code, String hold20_name, String hold21_id, String hold21_code, String hold21_name, String hold22_id, String hold22_code, String hold22_name, String hold23_id, String hold23_code, String hold23_name, String hold24_id, String hold24_code, String hold24_name, String hold25_id, String hold25_code, String hold25_name, String hold26_id, String hold26_code, String hold26_name, String hold27_id, String hold27_code, String hold27_name, String hold28_id, String hold28_code, String hold28_name, String hold29_id, String hold29_code, String hold29_name, String hold30_id, String hold30_code, String hold30_name, String data_type) {
		// This constructor copies every header field except details, is_convert and origin_model.
		// Details stays null until setDetails is called, and the other two get the fixed values
		// assigned below. The argument order must match the parameter list exactly: most
		// parameters are Strings, so swapping two of them still compiles but silently puts values
		// in the wrong fields.
		super();
		this.id = id;
		this.voucher_no = voucher_no;
		this.budget_id = budget_id;
		this.fromctrlid = fromctrlid;
		this.set_year = set_year;
		this.en_bill_id = en_bill_id;
		this.editer_code = editer_code;
		this.rg_code = rg_code;
		this.ccid = ccid;
		this.billtype_code = billtype_code;
		this.pay_money = pay_money;
		this.payed_money = payed_money;
		this.remark = remark;
		this.is_valid = is_valid;
		this.is_end = is_end;
		this.approve_date = approve_date;
		this.create_date = create_date;
		this.create_user = create_user;
		this.latest_op_date = latest_op_date;
		this.latest_op_user = latest_op_user;
		this.last_ver = last_ver;
		this.rcid = rcid;
		this.pa_code = pa_code;
		this.payee_account_id = payee_account_id;
		this.agent_account_id = agent_account_id;
		this.pay_date = pay_date;
		this.clear_date = clear_date;
		this.old_pay_id = old_pay_id;
		this.hold1 = hold1;
		this.hold2 = hold2;
		this.hold3 = hold3;
		this.pay_summary_id = pay_summary_id;
		this.pay_summary_code = pay_summary_code;
		this.pay_summary_name = pay_summary_name;
		this.disp_order = disp_order;
		this.accessory_number = accessory_number;
		this.fromctrltype = fromctrltype;
		this.toctrltype = toctrltype;
		this.en_id = en_id;
		this.en_code = en_code;
		this.en_name = en_name;
		this.bs_id = bs_id;
		this.bs_code1 = bs_code1;
		this.bs_code2 = bs_code2;
		this.bs_code3 = bs_code3;
		this.bs_code = bs_code;
		this.bs_name = bs_name;
		this.mk_id = mk_id;
		this.mk_code = mk_code;
		this.mk_name = mk_name;
		this.bis_id = bis_id;
		this.bis_code = bis_code;
		this.bis_name = bis_name;
		this.file_id = file_id;
		this.file_code = file_code;
		this.file_name = file_name;
		this.bp_id = bp_id;
		this.bp_code = bp_code;
		this.bp_name = bp_name;
		this.bl_id = bl_id;
		this.bl_code = bl_code;
		this.bl_name = bl_name;
		this.mb_id = mb_id;
		this.mb_code = mb_code;
		this.mb_name = mb_name;
		this.bi_id = bi_id;
		this.bi_code = bi_code;
		this.bi_name = bi_name;
		this.bo_id = bo_id;
		this.bo_code = bo_code;
		this.bo_name = bo_name;
		this.pk_id = pk_id;
		this.pk_code = pk_code;
		this.pk_name = pk_name;
		this.bsi_id = bsi_id;
		this.bsi_code1 = bsi_code1;
		this.bsi_code2 = bsi_code2;
		this.bsi_code = bsi_code;
		this.bsi_name = bsi_name;
		this.bt_id = bt_id;
		this.bt_code = bt_code;
		this.bt_name = bt_name;
		this.bk_id = bk_id;
		this.bk_code = bk_code;
		this.bk_name = bk_name;
		this.pm_id = pm_id;
		this.pm_code = pm_code;
		this.pm_name = pm_name;
		this.inpm_id = inpm_id;
		this.inpm_code = inpm_code;
		this.inpm_name = inpm_name;
		this.pb_id = pb_id;
		this.pb_code = pb_code;
		this.pb_name = pb_name;
		this.cb_id = cb_id;
		this.cb_code = cb_code;
		this.cb_name = cb_name;
		this.bap_id = bap_id;
		this.bap_code = bap_code;
		this.bap_name = bap_name;
		this.bac_id = bac_id;
		this.bac_code = bac_code;
		this.bac_name = bac_name;
		this.pay_account_no = pay_account_no;
		this.pay_account_name = pay_account_name;
		this.pay_account_bank = pay_account_bank;
		this.payee_account_no = payee_account_no;
		this.payee_account_name = payee_account_name;
		this.payee_account_bank = payee_account_bank;
		this.agent_account_no = agent_account_no;
		this.agent_account_name = agent_account_name;
		this.agent_account_bank = agent_account_bank;
		this.clear_account_no = clear_account_no;
		this.clear_account_name = clear_account_name;
		this.clear_account_bank = clear_account_bank;
		this.pa_disp_code = pa_disp_code;
		this.pa_name = pa_name;
		this.hold1_id = hold1_id;
		this.hold1_code = hold1_code;
		this.hold1_name = hold1_name;
		this.hold2_id = hold2_id;
		this.hold2_code = hold2_code;
		this.hold2_name = hold2_name;
		this.hold3_id = hold3_id;
		this.hold3_code = hold3_code;
		this.hold3_name = hold3_name;
		this.hold4_id = hold4_id;
		this.hold4_code = hold4_code;
		this.hold4_name = hold4_name;
		this.hold5_id = hold5_id;
		this.hold5_code = hold5_code;
		this.hold5_name = hold5_name;
		this.hold6_id = hold6_id;
		this.hold6_code = hold6_code;
		this.hold6_name = hold6_name;
		this.hold7_id = hold7_id;
		this.hold7_code = hold7_code;
		this.hold7_name = hold7_name;
		this.hold8_id = hold8_id;
		this.hold8_code = hold8_code;
		this.hold8_name = hold8_name;
		this.hold9_id = hold9_id;
		this.hold9_code = hold9_code;
		this.hold9_name = hold9_name;
		this.hold10_id = hold10_id;
		this.hold10_code = hold10_code;
		this.hold10_name = hold10_name;
		this.hold11_id = hold11_id;
		this.hold11_code = hold11_code;
		this.hold11_name = hold11_name;
		this.hold12_id = hold12_id;
		this.hold12_code = hold12_code;
		this.hold12_name = hold12_name;
		this.hold13_id = hold13_id;
		this.hold13_code = hold13_code;
		this.hold13_name = hold13_name;
		this.hold14_id = hold14_id;
		this.hold14_code = hold14_code;
		this.hold14_name = hold14_name;
		this.hold15_id = hold15_id;
		this.hold15_code = hold15_code;
		this.hold15_name = hold15_name;
		this.hold16_id = hold16_id;
		this.hold16_code = hold16_code;
		this.hold16_name = hold16_name;
		this.hold17_id = hold17_id;
		this.hold17_code = hold17_code;
		this.hold17_name = hold17_name;
		this.hold18_id = hold18_id;
		this.hold18_code = hold18_code;
		this.hold18_name = hold18_name;
		this.hold19_id = hold19_id;
		this.hold19_code = hold19_code;
		this.hold19_name = hold19_name;
		this.hold20_id = hold20_id;
		this.hold20_code = hold20_code;
		this.hold20_name = hold20_name;
		this.hold21_id = hold21_id;
		this.hold21_code = hold21_code;
		this.hold21_name = hold21_name;
		this.hold22_id = hold22_id;
		this.hold22_code = hold22_code;
		this.hold22_name = hold22_name;
		this.hold23_id = hold23_id;
		this.hold23_code = hold23_code;
		this.hold23_name = hold23_name;
		this.hold24_id = hold24_id;
		this.hold24_code = hold24_code;
		this.hold24_name = hold24_name;
		this.hold25_id = hold25_id;
		this.hold25_code = hold25_code;
		this.hold25_name = hold25_name;
		this.hold26_id = hold26_id;
		this.hold26_code = hold26_code;
		this.hold26_name = hold26_name;
		this.hold27_id = hold27_id;
		this.hold27_code = hold27_code;
		this.hold27_name = hold27_name;
		this.hold28_id = hold28_id;
		this.hold28_code = hold28_code;
		this.hold28_name = hold28_name;
		this.hold29_id = hold29_id;
		this.hold29_code = hold29_code;
		this.hold29_name = hold29_name;
		this.hold30_id = hold30_id;
		this.hold30_code = hold30_code;
		this.hold30_name = hold30_name;
		this.data_type = data_type;
		// Origin_model is already 1 from its field initializer, so this assignment changes nothing
		// today. Keep the two in step if either default changes.
		origin_model = 1;
		// Only this constructor sets is_convert to -1. Objects built with the no-argument
		// constructor keep the int default of 0. Code that reads this flag therefore sees two
		// different starting values depending on how the header was created.
		is_convert = -1;
	}

	/**
	 * 单据头接口的 构造方法(无参数)
	 */
	public PayEnVoucherInterface() {
	}

	/**
	 * 取得 单据头接口的 ID
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * 设置 单据头接口的 ID
	 */
	public void setId(String id) {
		// No uniqueness or null check is made, so two headers can carry the same id.
		this.id = id;
	}

	/**
	 * 取得 单据头接口的 单据编号
	 */
	public String getVoucher_no() {
		return this.voucher_no;
	}

	/**
	 * 设置 单据头接口的 单据编号
	 */
	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
	}

	/**
	 * 取得 单据头接口的 预算ID
	 */
	public String getBudget_id() {
		return this.budget_id;
	}

	/**
	 * 设置 单据头接口的 预算ID
	 */
	public void setBudget_id(String budget_id) {
		this.budget_id = budget_id;
	}

	/**
	 * 取得 单据头接口的 控制ID
	 */
	public String getFromctrlid() {
		return this.fromctrlid;
	}

	/**
	 * 设置 单据头接口的 控制ID
	 */
	public void setFromctrlid(String fromctrlid) {
		this.fromctrlid = fromctrlid;
	}

	/**
	 * 取得 单据头接口的 会计年度
	 */
	public Integer getSet_year() {
		// Boxed Integer, so this can return null. Unboxing it into an int throws
		// NullPointerException.
		return this.set_year;
	}

	/**
	 * 设置 单据头接口的 会计年度
	 */
	public void setSet_year(Integer set_year) {
		this.set_year = set_year;
	}

	/**
	 * 取得 单据头接口的 单据ID
	 */
	public String getEn_bill_id() {
		return this.en_bill_id;
	}

	/**
	 * 设置 单据头接口的 单据ID
	 */
	public void setEn_bill_id(String en_bill_id) {
		this.en_bill_id = en_bill_id;
	}

	/**
	 * 取得 单据头接口的 制单人
	 */
	public String getEditer_code() {
		return this.editer_code;
	}

	/**
	 * 设置 单据头接口的 制单人
	 */
	public void setEditer_code(String editer_code) {
		this.editer_code = editer_code;
	}

	/**
	 * 取得 单据头接口的 区划编码
	 */
	public String getRg_code() {
		return this.rg_code;
	}

	/**
	 * 设置 单据头接口的 区划编码
	 */
	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	/**
	 * 取得 单据头接口的 CCID
	 */
	public String getCcid() {
		return this.ccid;
	}

	/**
	 * 设置 单据头接口的 CCID
	 */
	public void setCcid(String ccid) {
		this.ccid = ccid;
	}

	/**
	 * 取得 单据头接口的 单据类型
	 */
	public String getBilltype_code() {
		return this.billtype_code;
	}

	/**
	 * 设置 单据头接口的 单据类型
	 */
	public void setBilltype_code(String billtype_code) {
		this.billtype_code = billtype_code;
	}

	/**
	 * 取得 单据头接口的 本次付款金额
	 */
	public BigDecimal getPay_money() {
		// May return null, since neither constructor requires an amount. Callers doing BigDecimal
		// arithmetic must check for null first.
		return this.pay_money;
	}

	/**
	 * 设置 单据头接口的 本次付款金额
	 */
	public void setPay_money(BigDecimal pay_money) {
		// The amount is stored exactly as given, with no rounding or scale change, and negative or
		// null values are accepted.
		this.pay_money = pay_money;
	}

	/**
	 * 取得 单据头接口的 实际付款
	 */
	public BigDecimal getPayed_money() {
		// May be null. No relation to pay_money is enforced, so this value can be larger than,
		// smaller than, or equal to the payment amount.
		return this.payed_money;
	}

	/**
	 * 设置 单据头接口的 实际付款
	 */
	public void setPayed_money(BigDecimal payed_money) {
		// Stored as given, with no comparison against pay_money.
		this.payed_money = payed_money;
	}

	/**
	 * 取得 单据头接口的 备注
	 */
	public String getRemark() {
		return this.remark;
	}

	/**
	 * 设置 单据头接口的 备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 取得 单据头接口的 是否有效
	 */
	public Integer getIs_valid() {
		// Boxed Integer that may be null. Compare it with equals or check for null before
		// unboxing.
		return this.is_valid;
	}

	/**
	 * 设置 单据头接口的 是否有效
	 */
	public void setIs_valid(Integer is_valid) {
		this.is_valid = is_valid;
	}

	/**
	 * 取得 单据头接口的 是否终态
	 */
	public Integer getIs_end() {
		// Boxed Integer that may be null, just like is_valid.
		return this.is_end;
	}

	/**
	 * 设置 单据头接口的 是否终态
	 */
	public void setIs_end(Integer is_end) {
		this.is_end = is_end;
	}

	/**
	 * 取得 单据头接口的 审批日期
	 */
	public String getApprove_date() {
		// Dates are kept as plain Strings with no parsing or format check, so any text, an empty
		// string, or null is accepted. The same holds for every date field in this class.
		return this.approve_date;
	}

	/**
	 * 设置 单据头接口的 审批日期
	 */
	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
	}

	/**
	 * 取得 单据头接口的 创建日期
	 */
	public String getCreate_date() {
		return this.create_date;
	}

	/**
	 * 设置 单据头接口的 创建日期
	 */
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	/**
	 * 取得 单据头接口的 创建人
	 */
	public String getCreate_user() {
		return this.create_user;
	}

	/**
	 * 设置 单据头接口的 创建人
	 */
	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	/**
	 * 取得 单据头接口的 最后修改日期
	 */
	public String getLatest_op_date() {
		return this.latest_op_date;
	}

	/**
	 * 设置 单据头接口的 最后修改日期
	 */
	public void setLatest_op_date(String latest_op_date) {
		this.latest_op_date = latest_op_date;
	}

	/**
	 * 取得 单据头接口的 最后修改人
	 */
	public String getLatest_op_user() {
		return this.latest_op_user;
	}

	/**
	 * 设置 单据头接口的 最后修改人
	 */
	public void setLatest_op_user(String latest_op_user) {
		this.latest_op_user = latest_op_user;
	}

	/**
	 * 取得 单据头接口的 最后版本
	 */
	public String getLast_ver() {
		return this.last_ver;
	}

	/**
	 * 设置 单据头接口的 最后版本
	 */
	public void setLast_ver(String last_ver) {
		this.last_ver = last_ver;
	}

	/**
	 * 取得 单据头接口的 扣税类别编码
	 */
	public String getRcid() {
		return this.rcid;
	}

	/**
	 * 设置 单据头接口的 扣税类别编码
	 */
	public void setRcid(String rcid) {
		this.rcid = rcid;
	}

	/**
	 * 取得 单据头接口的 收支项目编码
	 */
	public String getPa_code() {
		return this.pa_code;
	}

	/**
	 * 设置 单据头接口的 收支项目编码
	 */
	public void setPa_code(String pa_code) {
		this.pa_code = pa_code;
	}

	/**
	 * 取得 单据头接口的 收款账号ID
	 */
	public String getPayee_account_id() {
		return this.payee_account_id;
	}

	/**
	 * 设置 单据头接口的 收款账号ID
	 */
	public void setPayee_account_id(String payee_account_id) {
		this.payee_account_id = payee_account_id;
	}

	/**
	 * 取得 单据头接口的 代付单位账号ID
	 */
	public String getAgent_account_id() {
		return this.agent_account_id;
	}

	/**
	 * 设置 单据头接口的 代付单位账号ID
	 */
	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	/**
	 * 取得 单据头接口的 支付日期
	 */
	public String getPay_date() {
		return this.pay_date;
	}

	/**
	 * 设置 单据头接口的 支付日期
	 */
	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	/**
	 * 取得 单据头接口的 清算日期
	 */
	public String getClear_date() {
		return this.clear_date;
	}

	/**
	 * 设置 单据头接口的 清算日期
	 */
	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
	}

	/**
	 * 取得 单据头接口的 被冲消的支付申请单ID
	 */
	public String getOld_pay_id() {
		return this.old_pay_id;
	}

	/**
	 * 设置 单据头接口的 被冲消的支付申请单ID
	 */
	public void setOld_pay_id(String old_pay_id) {
		this.old_pay_id = old_pay_id;
	}

	/**
	 * 取得 单据头接口的 自定义项1
	 */
	public String getHold1() {
		return this.hold1;
	}

	/**
	 * 设置 单据头接口的 自定义项1
	 */
	public void setHold1(String hold1) {
		this.hold1 = hold1;
	}

	/**
	 * 取得 单据头接口的 自定义项2
	 */
	public String getHold2() {
		return this.hold2;
	}

	/**
	 * 设置 单据头接口的 自定义项2
	 */
	public void setHold2(String hold2) {
		this.hold2 = hold2;
	}

	/**
	 * 取得 单据头接口的 自定义项3
	 */
	public String getHold3() {
		return this.hold3;
	}

	/**
	 * 设置 单据头接口的 自定义项3
	 */
	public void setHold3(String hold3) {
		this.hold3 = hold3;
	}

	/**
	 * 取得 单据头接口的 付款摘要ID
	 */
	public String getPay_summary_id() {
		return this.pay_summary_id;
	}

	/**
	 * 设置 单据头接口的 付款摘要ID
	 */
	public void setPay_summary_id(String pay_summary_id) {
		this.pay_summary_id = pay_summary_id;
	}

	/**
	 * 取得 单据头接口的 付款摘要编码
	 */
	public String getPay_summary_code() {
		return this.pay_summary_code;
	}

	/**
	 * 设置 单据头接口的 付款摘要编码
	 */
	public void setPay_summary_code(String pay_summary_code) {
		this.pay_summary_code = pay_summary_code;
	}

	/**
	 * 取得 单据头接口的 付款摘要名称
	 */
	public String getPay_summary_name() {
		return this.pay_summary_name;
	}

	/**
	 * 设置 单据头接口的 付款摘要名称
	 */
	public void setPay_summary_name(String pay_summary_name) {
		this.pay_summary_name = pay_summary_name;
	}

	/**
	 * 取得 单据头接口的 显示顺序
	 */
	public BigDecimal getDisp_order() {
		// Display order is a BigDecimal and may be null, so anything that sorts by it must handle
		// null.
		return this.disp_order;
	}

	/**
	 * 设置 单据头接口的 显示顺序
	 */
	public void setDisp_order(BigDecimal disp_order) {
		this.disp_order = disp_order;
	}

	/**
	 * 取得 单据头接口的 附件数量
	 */
	public BigDecimal getAccessory_number() {
		// The attachment count is a BigDecimal, so fractional or negative values are not rejected
		// here.
		return this.accessory_number;
	}

	/**
	 * 设置 单据头接口的 附件数量
	 */
	public void setAccessory_number(BigDecimal accessory_number) {
		this.accessory_number = accessory_number;
	}

	/**
	 * 取得 单据头接口的 来源系统
	 */
	public String getFromctrltype() {
		return this.fromctrltype;
	}

	/**
	 * 设置 单据头接口的 来源系统
	 */
	public void setFromctrltype(String fromctrltype) {
		this.fromctrltype = fromctrltype;
	}

	/**
	 * 取得 单据头接口的 目标系统
	 */
	public String getToctrltype() {
		return this.toctrltype;
	}

	/**
	 * 设置 单据头接口的 目标系统
	 */
	public void setToctrltype(String toctrltype) {
		this.toctrltype = toctrltype;
	}

	/**
	 * 取得 单据头接口的 流程实例ID
	 */
	public String getEn_id() {
		return this.en_id;
	}

	/**
	 * 设置 单据头接口的 流程实例ID
	 */
	public void setEn_id(String en_id) {
		this.en_id = en_id;
	}

	/**
	 * 取得 单据头接口的 流程模板编码
	 */
	public String getEn_code() {
		return this.en_code;
	}

	/**
	 * 设置 单据头接口的 流程模板编码
	 */
	public void setEn_code(String en_code) {
		this.en_code = en_code;
	}

	/**
	 * 取得 单据头接口的 流程模板名称
	 */
	public String getEn_name() {
		return this.en_name;
	}

	/**
	 * 设置 单据头接口的 流程模板名称
	 */
	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}

	/**
	 * 取得 单据头接口的 业务类型ID
	 */
	public String getBs_id() {
		return this.bs_id;
	}

	/**
	 * 设置 单据头接口的 业务类型ID
	 */
	public void setBs_id(String bs_id) {
		this.bs_id = bs_id;
	}

	/**
	 * 取得 单据头接口的 核算单位
	 */
	public String getBs_code1() {
		return this.bs_code1;
	}

	/**
	 * 设置 单据头接口的 核算单位
	 */
	public void setBs_code1(String bs_code1) {
		this.bs_code1 = bs_code1;
	}

	/**
	 * 取得 单据头接口的 账簿类型
	 */
	public String getBs_code2() {
		return this.bs_code2;
	}

	/**
	 * 设置 单据头接口的 账簿类型
	 */
	public void setBs_code2(String bs_code2) {
		this.bs_code2 = bs_code2;
	}

	/**
	 * 取得 单据头接口的 业务类型
	 */
	public String getBs_code3() {
		return this.bs_code3;
	}

	/**
	 * 设置 单据头接口的 业务类型
	 */
	public void setBs_code3(String bs_code3) {
		this.bs_code3 = bs_code3;
	}

	/**
	 * 取得 单据头接口的 业务类型编码
	 */
	public String getBs_code() {
		return this.bs_code;
	}

	/**
	 * 设置 单据头接口的 业务类型编码
	 */
	public void setBs_code(String bs_code) {
		this.bs_code = bs_code;
	}

	/**
	 * 取得 单据头接口的 业务类型名称
	 */
	public String getBs_name() {
		return this.bs_name;
	}

	/**
	 * 设置 单据头接口的 业务类型名称
	 */
	public void setBs_name(String bs_name) {
		this.bs_name = bs_name;
	}

	/**
	 * 取得 单据头接口的 最小业务单元ID
	 */
	public String getMk_id() {
		return this.mk_id;
	}

	/**
	 * 设置 单据头接口的 最小业务单元ID
	 */
	public void setMk_id(String mk_id) {
		this.mk_id = mk_id;
	}

	/**
	 * 取得 单据头接口的 最小业务单元编码
	 */
	public String getMk_code() {
		return this.mk_code;
	}

	/**
	 * 设置 单据头接口的 最小业务单元编码
	 */
	public void setMk_code(String mk_code) {
		this.mk_code = mk_code;
	}

	/**
	 * 取得 单据头接口的 最小业务单元名称
	 */
	public String getMk_name() {
		return this.mk_name;
	}

	/**
	 * 设置 单据头接口的 最小业务单元名称
	 */
	public void setMk_name(String mk_name) {
		this.mk_name = mk_name;
	}

	/**
	 * 取得 单据头接口的 业务类别ID
	 */
	public String getBis_id() {
		return this.bis_id;
	}

	/**
	 * 设置 单据头接口的 业务类别ID
	 */
	public void setBis_id(String bis_id) {
		this.bis_id = bis_id;
	}

	/**
	 * 取得 单据头接口的 业务类别编码
	 */
	public String getBis_code() {
		return this.bis_code;
	}

	/**
	 * 设置 单据头接口的 业务类别编码
	 */
	public void setBis_code(String bis_code) {
		this.bis_code = bis_code;
	}

	/**
	 * 取得 单据头接口的 业务类别名称
	 */
	public String getBis_name() {
		return this.bis_name;
	}

	/**
	 * 设置 单据头接口的 业务类别名称
	 */
	public void setBis_name(String bis_name) {
		this.bis_name = bis_name;
	}

	/**
	 * 取得 单据头接口的 流程一级ID
	 */
	public String getFile_id() {
		return this.file_id;
	}

	/**
	 * 设置 单据头接口的 流程一级ID
	 */
	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}

	/**
	 * 取得 单据头接口的 流程一级编码
	 */
	public String getFile_code() {
		return this.file_code;
	}

	/**
	 * 设置 单据头接口的 流程一级编码
	 */
	public void setFile_code(String file_code) {
		this.file_code = file_code;
	}

	/**
	 * 取得 单据头接口的 流程一级名称
	 */
	public String getFile_name() {
		return this.file_name;
	}

	/**
	 * 设置 单据头接口的 流程一级名称
	 */
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	/**
	 * 取得 单据头接口的 流程二级ID
	 */
	public String getBp_id() {
		return this.bp_id;
	}

	/**
	 * 设置 单据头接口的 流程二级ID
	 */
	public void setBp_id(String bp_id) {
		this.bp_id = bp_id;
	}

	/**
	 * 取得 单据头接口的 流程二级编码
	 */
	public String getBp_code() {
		return this.bp_code;
	}

	/**
	 * 设置 单据头接口的 流程二级编码
	 */
	public void setBp_code(String bp_code) {
		this.bp_code = bp_code;
	}

	/**
	 * 取得 单据头接口的 流程二级名称
	 */
	public String getBp_name() {
		return this.bp_name;
	}

	/**
	 * 设置 单据头接口的 流程二级名称
	 */
	public void setBp_name(String bp_name) {
		this.bp_name = bp_name;
	}

	/**
	 * 取得 单据头接口的 流程三级ID
	 */
	public String getBl_id() {
		return this.bl_id;
	}

	/**
	 * 设置 单据头接口的 流程三级ID
	 */
	public void setBl_id(String bl_id) {
		this.bl_id = bl_id;
	}

	/**
	 * 取得 单据头接口的 流程三级编码
	 */
	public String getBl_code() {
		return this.bl_code;
	}

	/**
	 * 设置 单据头接口的 流程三级编码
	 */
	public void setBl_code(String bl_code) {
		this.bl_code = bl_code;
	}

	/**
	 * 取得 单据头接口的 流程三级名称
	 */
	public String getBl_name() {
		return this.bl_name;
	}

	/**
	 * 设置 单据头接口的 流程三级名称
	 */
	public void setBl_name(String bl_name) {
		this.bl_name = bl_name;
	}

	/**
	 * 取得 单据头接口的 单据模板ID
	 */
	public String getMb_id() {
		return this.mb_id;
	}

	/**
	 * 设置 单据头接口的 单据模板ID
	 */
	public void setMb_id(String mb_id) {
		this.mb_id = mb_id;
	}

	/**
	 * 取得 单据头接口的 单据模板编码
	 */
	public String getMb_code() {
		return this.mb_code;
	}

	/**
	 * 设置 单据头接口的 单据模板编码
	 */
	public void setMb_code(String mb_code) {
		this.mb_code = mb_code;
	}

	/**
	 * 取得 单据头接口的 单据模板名称
	 */
	public String getMb_name() {
		return this.mb_name;
	}

	/**
	 * 设置 单据头接口的 单据模板名称
	 */
	public void setMb_name(String mb_name) {
		this.mb_name = mb_name;
	}

	/**
	 * 取得 单据头接口的 报账单类型ID
	 */
	public String getBi_id() {
		return this.bi_id;
	}

	/**
	 * 设置 单据头接口的 报账单类型ID
	 */
	public void setBi_id(String bi_id) {
		this.bi_id = bi_id;
	}

	/**
	 * 取得 单据头接口的 报账单类型编码
	 */
	public String getBi_code() {
		return this.bi_code;
	}

	/**
	 * 设置 单据头接口的 报账单类型编码
	 */
	public void setBi_code(String bi_code) {
		this.bi_code = bi_code;
	}

	/**
	 * 取得 单据头接口的 报账单类型名称
	 */
	public String getBi_name() {
		return this.bi_name;
	}

	/**
	 * 设置 单据头接口的 报账单类型名称
	 */
	public void setBi_name(String bi_name) {
		this.bi_name = bi_name;
	}

	/**
	 * 取得 单据头接口的 业务大类ID
	 */
	public String getBo_id() {
		return this.bo_id;
	}

	/**
	 * 设置 单据头接口的 业务大类ID
	 */
	public void setBo_id(String bo_id) {
		this.bo_id = bo_id;
	}

	/**
	 * 取得 单据头接口的 业务大类编码
	 */
	public String getBo_code() {
		return this.bo_code;
	}

	/**
	 * 设置 单据头接口的 业务大类编码
	 */
	public void setBo_code(String bo_code) {
		this.bo_code = bo_code;
	}

	/**
	 * 取得 单据头接口的 业务大类名称
	 */
	public String getBo_name() {
		return this.bo_name;
	}

	/**
	 * 设置 单据头接口的 业务大类名称
	 */
	public void setBo_name(String bo_name) {
		this.bo_name = bo_name;
	}

	/**
	 * 取得 单据头接口的 流程预控ID
	 */
	public String getPk_id() {
		return this.pk_id;
	}

	/**
	 * 设置 单据头接口的 流程预控ID
	 */
	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}

	/**
	 * 取得 单据头接口的 流程预控编码
	 */
	public String getPk_code() {
		return this.pk_code;
	}

	/**
	 * 设置 单据头接口的 流程预控编码
	 */
	public void setPk_code(String pk_code) {
		this.pk_code = pk_code;
	}

	/**
	 * 取得 单据头接口的 流程预控名称
	 */
	public String getPk_name() {
		return this.pk_name;
	}

	/**
	 * 设置 单据头接口的 流程预控名称
	 */
	public void setPk_name(String pk_name) {
		this.pk_name = pk_name;
	}

	/**
	 * 取得 单据头接口的 业务子类型ID
	 */
	public String getBsi_id() {
		return this.bsi_id;
	}

	/**
	 * 设置 单据头接口的 业务子类型ID
	 */
	public void setBsi_id(String bsi_id) {
		this.bsi_id = bsi_id;
	}

	/**
	 * 取得 单据头接口的 所属单位编码
	 */
	public String getBsi_code1() {
		return this.bsi_code1;
	}

	/**
	 * 设置 单据头接口的 所属单位编码
	 */
	public void setBsi_code1(String bsi_code1) {
		this.bsi_code1 = bsi_code1;
	}

	/**
	 * 取得 单据头接口的 部门
	 */
	public String getBsi_code2() {
		return this.bsi_code2;
	}

	/**
	 * 设置 单据头接口的 部门
	 */
	public void setBsi_code2(String bsi_code2) {
		this.bsi_code2 = bsi_code2;
	}

	/**
	 * 取得 单据头接口的 业务子类型编码
	 */
	public String getBsi_code() {
		return this.bsi_code;
	}

	/**
	 * 设置 单据头接口的 业务子类型编码
	 */
	public void setBsi_code(String bsi_code) {
		this.bsi_code = bsi_code;
	}

	/**
	 * 取得 单据头接口的 业务子类型名称
	 */
	public String getBsi_name() {
		return this.bsi_name;
	}

	/**
	 * 设置 单据头接口的 业务子类型名称
	 */
	public void setBsi_name(String bsi_name) {
		this.bsi_name = bsi_name;
	}

	/**
	 * 取得 单据头接口的 单位区域ID
	 */
	public String getBt_id() {
		return this.bt_id;
	}

	/**
	 * 设置 单据头接口的 单位区域ID
	 */
	public void setBt_id(String bt_id) {
		this.bt_id = bt_id;
	}

	/**
	 * 取得 单据头接口的 单位区域编码
	 */
	public String getBt_code() {
		return this.bt_code;
	}

	/**
	 * 设置 单据头接口的 单位区域编码
	 */
	public void setBt_code(String bt_code) {
		this.bt_code = bt_code;
	}

	/**
	 * 取得 单据头接口的 单位区域名称
	 */
	public String getBt_name() {
		return this.bt_name;
	}

	/**
	 * 设置 单据头接口的 单位区域名称
	 */
	public void setBt_name(String bt_name) {
		this.bt_name = bt_name;
	}

	/**
	 * 取得 单据头接口的 科目大类ID
	 */
	public String getBk_id() {
		return this.bk_id;
	}

	/**
	 * 设置 单据头接口的 科目大类ID
	 */
	public void setBk_id(String bk_id) {
		this.bk_id = bk_id;
	}

	/**
	 * 取得 单据头接口的 科目大类编码
	 */
	public String getBk_code() {
		return this.bk_code;
	}

	/**
	 * 设置 单据头接口的 科目大类编码
	 */
	public void setBk_code(String bk_code) {
		this.bk_code = bk_code;
	}

	/**
	 * 取得 单据头接口的 科目大类名称
	 */
	public String getBk_name() {
		return this.bk_name;
	}

	/**
	 * 设置 单据头接口的 科目大类名称
	 */
	public void setBk_name(String bk_name) {
		this.bk_name = bk_name;
	}

	/**
	 * 取得 单据头接口的 付款方式ID
	 */
	public String getPm_id() {
		return this.pm_id;
	}

	/**
	 * 设置 单据头接口的 付款方式ID
	 */
	public void setPm_id(String pm_id) {
		this.pm_id = pm_id;
	}

	/**
	 * 取得 单据头接口的 付款方式编码
	 */
	public String getPm_code() {
		return this.pm_code;
	}

	/**
	 * 设置 单据头接口的 付款方式编码
	 */
	public void setPm_code(String pm_code) {
		this.pm_code = pm_code;
	}

	/**
	 * 取得 单据头接口的 付款方式名称
	 */
	public String getPm_name() {
		return this.pm_name;
	}

	/**
	 * 设置 单据头接口的 付款方式名称
	 */
	public void setPm_name(String pm_name) {
		this.pm_name = pm_name;
	}

	/**
	 * 取得 单据头接口的 入账付款方式ID
	 */
	public String getInpm_id() {
		return this.inpm_id;
	}

	/**
	 * 设置 单据头接口的 入账付款方式ID
	 */
	public void setInpm_id(String inpm_id) {
		this.inpm_id = inpm_id;
	}

	/**
	 * 取得 单据头接口的 入账付款方式编码
	 */
	public String getInpm_code() {
		return this.inpm_code;
	}

	/**
	 * 设置 单据头接口的 入账付款方式编码
	 */
	public void setInpm_code(String inpm_code) {
		this.inpm_code = inpm_code;
	}

	/**
	 * 取得 单据头接口的 入账付款方式名称
	 */
	public String getInpm_name() {
		return this.inpm_name;
	}

	/**
	 * 设置 单据头接口的 入账付款方式名称
	 */
	public void setInpm_name(String inpm_name) {
		this.inpm_name = inpm_name;
	}

	/**
	 * 取得 单据头接口的 付款方ID
	 */
	public String getPb_id() {
		return this.pb_id;
	}

	/**
	 * 设置 单据头接口的 付款方ID
	 */
	public void setPb_id(String pb_id) {
		this.pb_id = pb_id;
	}

	/**
	 * 取得 单据头接口的 付款方编号
	 */
	public String getPb_code() {
		return this.pb_code;
	}

	/**
	 * 设置 单据头接口的 付款方编号
	 */
	public void setPb_code(String pb_code) {
		this.pb_code = pb_code;
	}

	/**
	 * 取得 单据头接口的 付款方名称
	 */
	public String getPb_name() {
		return this.pb_name;
	}

	/**
	 * 设置 单据头接口的 付款方名称
	 */
	public void setPb_name(String pb_name) {
		this.pb_name = pb_name;
	}

	/**
	 * 取得 单据头接口的 收款方ID
	 */
	public String getCb_id() {
		return this.cb_id;
	}

	/**
	 * 设置 单据头接口的 收款方ID
	 */
	public void setCb_id(String cb_id) {
		this.cb_id = cb_id;
	}

	/**
	 * 取得 单据头接口的 收款方编号
	 */
	public String getCb_code() {
		return this.cb_code;
	}

	/**
	 * 设置 单据头接口的 收款方编号
	 */
	public void setCb_code(String cb_code) {
		this.cb_code = cb_code;
	}

	/**
	 * 取得 单据头接口的 收款方名称
	 */
	public String getCb_name() {
		return this.cb_name;
	}

	/**
	 * 设置 单据头接口的 收款方名称
	 */
	public void setCb_name(String cb_name) {
		this.cb_name = cb_name;
	}

	/**
	 * 取得 单据头接口的 收款开户银行ID
	 */
	public String getBap_id() {
		return this.bap_id;
	}

	/**
	 * 设置 单据头接口的 收款开户银行ID
	 */
	public void setBap_id(String bap_id) {
		this.bap_id = bap_id;
	}

	/**
	 * 取得 单据头接口的 收款开户银行编码
	 */
	public String getBap_code() {
		return this.bap_code;
	}

	/**
	 * 设置 单据头接口的 收款开户银行编码
	 */
	public void setBap_code(String bap_code) {
		this.bap_code = bap_code;
	}

	/**
	 * 取得 单据头接口的 收款开户银行名称
	 */
	public String getBap_name() {
		return this.bap_name;
	}

	/**
	 * 设置 单据头接口的 收款开户银行名称
	 */
	public void setBap_name(String bap_name) {
		this.bap_name = bap_name;
	}

	/**
	 * 取得 单据头接口的 收款账户ID
	 */
	public String getBac_id() {
		return this.bac_id;
	}

	/**
	 * 设置 单据头接口的 收款账户ID
	 */
	public void setBac_id(String bac_id) {
		this.bac_id = bac_id;
	}

	/**
	 * 取得 单据头接口的 收款账户编码
	 */
	public String getBac_code() {
		return this.bac_code;
	}

	/**
	 * 设置 单据头接口的 收款账户编码
	 */
	public void setBac_code(String bac_code) {
		this.bac_code = bac_code;
	}

	/**
	 * 取得 单据头接口的 收款账户名称
	 */
	public String getBac_name() {
		return this.bac_name;
	}

	/**
	 * 设置 单据头接口的 收款账户名称
	 */
	public void setBac_name(String bac_name) {
		this.bac_name = bac_name;
	}

	/**
	 * 取得 单据头接口的 付款银行帐号
	 */
	public String getPay_account_no() {
		return this.pay_account_no;
	}

	/**
	 * 设置 单据头接口的 付款银行帐号
	 */
	public void setPay_account_no(String pay_account_no) {
		this.pay_account_no = pay_account_no;
	}

	/**
	 * 取得 单据头接口的 付款银行账户名称
	 */
	public String getPay_account_name() {
		return this.pay_account_name;
	}

	/**
	 * 设置 单据头接口的 付款银行账户名称
	 */
	public void setPay_account_name(String pay_account_name) {
		this.pay_account_name = pay_account_name;
	}

	/**
	 * 取得 单据头接口的 付款开户银行
	 */
	public String getPay_account_bank() {
		return this.pay_account_bank;
	}

	/**
	 * 设置 单据头接口的 付款开户银行
	 */
	public void setPay_account_bank(String pay_account_bank) {
		this.pay_account_bank = pay_account_bank;
	}

	/**
	 * 取得 单据头接口的 收款银行账号
	 */
	public String getPayee_account_no() {
		return this.payee_account_no;
	}

	/**
	 * 设置 单据头接口的 收款银行账号
	 */
	public void setPayee_account_no(String payee_account_no) {
		this.payee_account_no = payee_account_no;
	}

	/**
	 * 取得 单据头接口的 收款银行账户名称
	 */
	public String getPayee_account_name() {
		return this.payee_account_name;
	}

	/**
	 * 设置 单据头接口的 收款银行账户名称
	 */
	public void setPayee_account_name(String payee_account_name) {
		this.payee_account_name = payee_account_name;
	}

	/**
	 * 取得 单据头接口的 收款开户银行
	 */
	public String getPayee_account_bank() {
		return this.payee_account_bank;
	}

	/**
	 * 设置 单据头接口的 收款开户银行
	 */
	public void setPayee_account_bank(String payee_account_bank) {
		this.payee_account_bank = payee_account_bank;
	}

	/**
	 * 取得 单据头接口的 代理银行账号
	 */
	public String getAgent_account_no() {
		return this.agent_account_no;
	}

	/**
	 * 设置 单据头接口的 代理银行账号
	 */
	public void setAgent_account_no(String agent_account_no) {
		this.agent_account_no = agent_account_no;
	}

	/**
	 * 取得 单据头接口的 代理银行账户名称
	 */
	public String getAgent_account_name() {
		return this.agent_account_name;
	}

	/**
	 * 设置 单据头接口的 代理银行账户名称
	 */
	public void setAgent_account_name(String agent_account_name) {
		this.agent_account_name = agent_account_name;
	}

	/**
	 * 取得 单据头接口的 代理开户银行
	 */
	public String getAgent_account_bank() {
		return this.agent_account_bank;
	}

	/**
	 * 设置 单据头接口的 代理开户银行
	 */
	public void setAgent_account_bank(String agent_account_bank) {
		this.agent_account_bank = agent_account_bank;
	}

	/**
	 * 取得 单据头接口的 清算银行账号
	 */
	public String getClear_account_no() {
		return this.clear_account_no;
	}

	/**
	 * 设置 单据头接口的 清算银行账号
	 */
	public void setClear_account_no(String clear_account_no) {
		this.clear_account_no = clear_account_no;
	}

	/**
	 * 取得 单据头接口的 清算银行账户名称
	 */
	public String getClear_account_name() {
		return this.clear_account_name;
	}

	/**
	 * 设置 单据头接口的 清算银行账户名称
	 */
	public void setClear_account_name(String clear_account_name) {
		this.clear_account_name = clear_account_name;
	}

	/**
	 * 取得 单据头接口的 清算开户银行
	 */
	public String getClear_account_bank() {
		return this.clear_account_bank;
	}

	/**
	 * 设置 单据头接口的 清算开户银行
	 */
	public void setClear_account_bank(String clear_account_bank) {
		this.clear_account_bank = clear_account_bank;
	}

	/**
	 * 取得 单据头接口的 收支项目编号
	 */
	public String getPa_disp_code() {
		return this.pa_disp_code;
	}

	/**
	 * 设置 单据头接口的 收支项目编号
	 */
	public void setPa_disp_code(String pa_disp_code) {
		this.pa_disp_code = pa_disp_code;
	}

	/**
	 * 取得 单据头接口的 收支项目名称
	 */
	public String getPa_name() {
		return this.pa_name;
	}

	/**
	 * 设置 单据头接口的 收支项目名称
	 */
	public void setPa_name(String pa_name) {
		this.pa_name = pa_name;
	}

	/**
	 * 取得 单据头接口的 自定义项1ID
	 */
	public String getHold1_id() {
		return this.hold1_id;
	}

	/**
	 * 设置 单据头接口的 自定义项1ID
	 */
	public void setHold1_id(String hold1_id) {
		this.hold1_id = hold1_id;
	}

	/**
	 * 取得 单据头接口的 自定义项1Code
	 */
	public String getHold1_code() {
		return this.hold1_code;
	}

	/**
	 * 设置 单据头接口的 自定义项1Code
	 */
	public void setHold1_code(String hold1_code) {
		this.hold1_code = hold1_code;
	}

	/**
	 * 取得 单据头接口的 自定义项1Name
	 */
	public String getHold1_name() {
		return this.hold1_name;
	}

	/**
	 * 设置 单据头接口的 自定义项1Name
	 */
	public void setHold1_name(String hold1_name) {
		this.hold1_name = hold1_name;
	}

	/**
	 * 取得 单据头接口的 自定义项2ID
	 */
	public String getHold2_id() {
		return this.hold2_id;
	}

	/**
	 * 设置 单据头接口的 自定义项2ID
	 */
	public void setHold2_id(String hold2_id) {
		this.hold2_id = hold2_id;
	}

	/**
	 * 取得 单据头接口的 自定义项2Code
	 */
	public String getHold2_code() {
		return this.hold2_code;
	}

	/**
	 * 设置 单据头接口的 自定义项2Code
	 */
	public void setHold2_code(String hold2_code) {
		this.hold2_code = hold2_code;
	}

	/**
	 * 取得 单据头接口的 自定义项2Name
	 */
	public String getHold2_name() {
		return this.hold2_name;
	}

	/**
	 * 设置 单据头接口的 自定义项2Name
	 */
	public void setHold2_name(String hold2_name) {
		this.hold2_name = hold2_name;
	}

	/**
	 * 取得 单据头接口的 自定义项3ID
	 */
	public String getHold3_id() {
		return this.hold3_id;
	}

	/**
	 * 设置 单据头接口的 自定义项3ID
	 */
	public void setHold3_id(String hold3_id) {
		this.hold3_id = hold3_id;
	}

	/**
	 * 取得 单据头接口的 自定义项3Code
	 */
	public String getHold3_code() {
		return this.hold3_code;
	}

	/**
	 * 设置 单据头接口的 自定义项3Code
	 */
	public void setHold3_code(String hold3_code) {
		this.hold3_code = hold3_code;
	}

	/**
	 * 取得 单据头接口的 自定义项3Name
	 */
	public String getHold3_name() {
		return this.hold3_name;
	}

	/**
	 * 设置 单据头接口的 自定义项3Name
	 */
	public void setHold3_name(String hold3_name) {
		this.hold3_name = hold3_name;
	}

	/**
	 * 取得 单据头接口的 自定义项4ID
	 */
	public String getHold4_id() {
		return this.hold4_id;
	}

	/**
	 * 设置 单据头接口的 自定义项4ID
	 */
	public void setHold4_id(String hold4_id) {
		this.hold4_id = hold4_id;
	}

	/**
	 * 取得 单据头接口的 自定义项4Code
	 */
	public String getHold4_code() {
		return this.hold4_code;
	}

	/**
	 * 设置 单据头接口的 自定义项4Code
	 */
	public void setHold4_code(String hold4_code) {
		this.hold4_code = hold4_code;
	}

	/**
	 * 取得 单据头接口的 自定义项4Name
	 */
	public String getHold4_name() {
		return this.hold4_name;
	}

	/**
	 * 设置 单据头接口的 自定义项4Name
	 */
	public void setHold4_name(String hold4_name) {
		this.hold4_name = hold4_name;
	}

	/**
	 * 取得 单据头接口的 自定义项5ID
	 */
	public String getHold5_id() {
		return this.hold5_id;
	}

	/**
	 * 设置 单据头接口的 自定义项5ID
	 */
	public void setHold5_id(String hold5_id) {
		this.hold5_id = hold5_id;
	}

	/**
	 * 取得 单据头接口的 自定义项5Code
	 */
	public String getHold5_code() {
		return this.hold5_code;
	}

	/**
	 * 设置 单据头接口的 自定义项5Code
	 */
	public void setHold5_code(String hold5_code) {
		this.hold5_code = hold5_code;
	}

	/**
	 * 取得 单据头接口的 自定义项5Name
	 */
	public String getHold5_name() {
		return this.hold5_name;
	}

	/**
	 * 设置 单据头接口的 自定义项5Name
	 */
	public void setHold5_name(String hold5_name) {
		this.hold5_name = hold5_name;
	}

	/**
	 * 取得 单据头接口的 自定义项6ID
	 */
	public String getHold6_id() {
		return this.hold6_id;
	}

	/**
	 * 设置 单据头接口的 自定义项6ID
	 */
	public void setHold6_id(String hold6_id) {
		this.hold6_id = hold6_id;
	}

	/**
	 * 取得 单据头接口的 自定义项6Code
	 */
	public String getHold6_code() {
		return this.hold6_code;
	}

	/**
	 * 设置 单据头接口的 自定义项6Code
	 */
	public void setHold6_code(String hold6_code) {
		this.hold6_code = hold6_code;
	}

	/**
	 * 取得 单据头接口的 自定义项6Name
	 */
	public String getHold6_name() {
		return this.hold6_name;
	}

	/**
	 * 设置 单据头接口的 自定义项6Name
	 */
	public void setHold6_name(String hold6_name) {
		this.hold6_name = hold6_name;
	}

	/**
	 * 取得 单据头接口的 自定义项7ID
	 */
	public String getHold7_id() {
		return this.hold7_id;
	}

	/**
	 * 设置 单据头接口的 自定义项7ID
	 */
	public void setHold7_id(String hold7_id) {
		this.hold7_id = hold7_id;
	}

	/**
	 * 取得 单据头接口的 自定义项7Code
	 */
	public String getHold7_code() {
		return this.hold7_code;
	}

	/**
	 * 设置 单据头接口的 自定义项7Code
	 */
	public void setHold7_code(String hold7_code) {
		this.hold7_code = hold7_code;
	}

	/**
	 * 取得 单据头接口的 自定义项7Name
	 */
	public String getHold7_name() {
		return this.hold7_name;
	}

	/**
	 * 设置 单据头接口的 自定义项7Name
	 */
	public void setHold7_name(String hold7_name) {
		this.hold7_name = hold7_name;
	}

	/**
	 * 取得 单据头接口的 自定义项8ID
	 */
	public String getHold8_id() {
		return this.hold8_id;
	}

	/**
	 * 设置 单据头接口的 自定义项8ID
	 */
	public void setHold8_id(String hold8_id) {
		this.hold8_id = hold8_id;
	}

	/**
	 * 取得 单据头接口的 自定义项8Code
	 */
	public String getHold8_code() {
		return this.hold8_code;
	}

	/**
	 * 设置 单据头接口的 自定义项8Code
	 */
	public void setHold8_code(String hold8_code) {
		this.hold8_code = hold8_code;
	}

	/**
	 * 取得 单据头接口的 自定义项8Name
	 */
	public String getHold8_name() {
		return this.hold8_name;
	}

	/**
	 * 设置 单据头接口的 自定义项8Name
	 */
	public void setHold8_name(String hold8_name) {
		this.hold8_name = hold8_name;
	}

	/**
	 * 取得 单据头接口的 自定义项9ID
	 */
	public String getHold9_id() {
		return this.hold9_id;
	}

	/**
	 * 设置 单据头接口的 自定义项9ID
	 */
	public void setHold9_id(String hold9_id) {
		this.hold9_id = hold9_id;
	}

	/**
	 * 取得 单据头接口的 自定义项9Code
	 */
	public String getHold9_code() {
		return this.hold9_code;
	}

	/**
	 * 设置 单据头接口的 自定义项9Code
	 */
	public void setHold9_code(String hold9_code) {
		this.hold9_code = hold9_code;
	}

	/**
	 * 取得 单据头接口的 自定义项9Name
	 */
	public String getHold9_name() {
		return this.hold9_name;
	}

	/**
	 * 设置 单据头接口的 自定义项9Name
	 */
	public void setHold9_name(String hold9_name) {
		this.hold9_name = hold9_name;
	}

	/**
	 * 取得 单据头接口的 自定义项10ID
	 */
	public String getHold10_id() {
		return this.hold10_id;
	}

	/**
	 * 设置 单据头接口的 自定义项10ID
	 */
	public void setHold10_id(String hold10_id) {
		this.hold10_id = hold10_id;
	}

	/**
	 * 取得 单据头接口的 自定义项10Code
	 */
	public String getHold10_code() {
		return this.hold10_code;
	}

	/**
	 * 设置 单据头接口的 自定义项10Code
	 */
	public void setHold10_code(String hold10_code) {
		this.hold10_code = hold10_code;
	}

	/**
	 * 取得 单据头接口的 自定义项10Name
	 */
	public String getHold10_name() {
		return this.hold10_name;
	}

	/**
	 * 设置 单据头接口的 自定义项10Name
	 */
	public void setHold10_name(String hold10_name) {
		this.hold10_name = hold10_name;
	}

	/**
	 * 取得 单据头接口的 自定义项11ID
	 */
	public String getHold11_id() {
		return this.hold11_id;
	}

	/**
	 * 设置 单据头接口的 自定义项11ID
	 */
	public void setHold11_id(String hold11_id) {
		this.hold11_id = hold11_id;
	}

	/**
	 * 取得 单据头接口的 自定义项11Code
	 */
	public String getHold11_code() {
		return this.hold11_code;
	}

	/**
	 * 设置 单据头接口的 自定义项11Code
	 */
	public void setHold11_code(String hold11_code) {
		this.hold11_code = hold11_code;
	}

	/**
	 * 取得 单据头接口的 自定义项11Name
	 */
	public String getHold11_name() {
		return this.hold11_name;
	}

	/**
	 * 设置 单据头接口的 自定义项11Name
	 */
	public void setHold11_name(String hold11_name) {
		this.hold11_name = hold11_name;
	}

	/**
	 * 取得 单据头接口的 自定义项12ID
	 */
	public String getHold12_id() {
		return this.hold12_id;
	}

	/**
	 * 设置 单据头接口的 自定义项12ID
	 */
	public void setHold12_id(String hold12_id) {
		this.hold12_id = hold12_id;
	}

	/**
	 * 取得 单据头接口的 自定义项12Code
	 */
	public String getHold12_code() {
		return this.hold12_code;
	}

	/**
	 * 设置 单据头接口的 自定义项12Code
	 */
	public void setHold12_code(String hold12_code) {
		this.hold12_code = hold12_code;
	}

	/**
	 * 取得 单据头接口的 自定义项12Name
	 */
	public String getHold12_name() {
		return this.hold12_name;
	}

	/**
	 * 设置 单据头接口的 自定义项12Name
	 */
	public void setHold12_name(String hold12_name) {
		this.hold12_name = hold12_name;
	}

	/**
	 * 取得 单据头接口的 自定义项13ID
	 */
	public String getHold13_id() {
		return this.hold13_id;
	}

	/**
	 * 设置 单据头接口的 自定义项13ID
	 */
	public void setHold13_id(String hold13_id) {
		this.hold13_id = hold13_id;
	}

	/**
	 * 取得 单据头接口的 自定义项13Code
	 */
	public String getHold13_code() {
		return this.hold13_code;
	}

	/**
	 * 设置 单据头接口的 自定义项13Code
	 */
	public void setHold13_code(String hold13_code) {
		this.hold13_code = hold13_code;
	}

	/**
	 * 取得 单据头接口的 自定义项13Name
	 */
	public String getHold13_name() {
		return this.hold13_name;
	}

	/**
	 * 设置 单据头接口的 自定义项13Name
	 */
	public void setHold13_name(String hold13_name) {
		this.hold13_name = hold13_name;
	}

	/**
	 * 取得 单据头接口的 自定义项14ID
	 */
	public String getHold14_id() {
		return this.hold14_id;
	}

	/**
	 * 设置 单据头接口的 自定义项14ID
	 */
	public void setHold14_id(String hold14_id) {
		this.hold14_id = hold14_id;
	}

	/**
	 * 取得 单据头接口的 自定义项14Code
	 */
	public String getHold14_code() {
		return this.hold14_code;
	}

	/**
	 * 设置 单据头接口的 自定义项14Code
	 */
	public void setHold14_code(String hold14_code) {
		this.hold14_code = hold14_code;
	}

	/**
	 * 取得 单据头接口的 自定义项14Name
	 */
	public String getHold14_name() {
		return this.hold14_name;
	}

	/**
	 * 设置 单据头接口的 自定义项14Name
	 */
	public void setHold14_name(String hold14_name) {
		this.hold14_name = hold14_name;
	}

	/**
	 * 取得 单据头接口的 自定义项15ID
	 */
	public String getHold15_id() {
		return this.hold15_id;
	}

	/**
	 * 设置 单据头接口的 自定义项15ID
	 */
	public void setHold15_id(String hold15_id) {
		this.hold15_id = hold15_id;
	}

	/**
	 * 取得 单据头接口的 自定义项15Code
	 */
	public String getHold15_code() {
		return this.hold15_code;
	}

	/**
	 * 设置 单据头接口的 自定义项15Code
	 */
	public void setHold15_code(String hold15_code) {
		this.hold15_code = hold15_code;
	}

	/**
	 * 取得 单据头接口的 自定义项15Name
	 */
	public String getHold15_name() {
		return this.hold15_name;
	}

	/**
	 * 设置 单据头接口的 自定义项15Name
	 */
	public void setHold15_name(String hold15_name) {
		this.hold15_name = hold15_name;
	}

	/**
	 * 取得 单据头接口的 自定义项16ID
	 */
	public String getHold16_id() {
		return this.hold16_id;
	}

	/**
	 * 设置 单据头接口的 自定义项16ID
	 */
	public void setHold16_id(String hold16_id) {
		this.hold16_id = hold16_id;
	}

	/**
	 * 取得 单据头接口的 自定义项16Code
	 */
	public String getHold16_code() {
		return this.hold16_code;
	}

	/**
	 * 设置 单据头接口的 自定义项16Code
	 */
	public void setHold16_code(String hold16_code) {
		this.hold16_code = hold16_code;
	}

	/**
	 * 取得 单据头接口的 自定义项16Name
	 */
	public String getHold16_name() {
		return this.hold16_name;
	}

	/**
	 * 设置 单据头接口的 自定义项16Name
	 */
	public void setHold16_name(String hold16_name) {
		this.hold16_name = hold16_name;
	}

	/**
	 * 取得 单据头接口的 自定义项17ID
	 */
	public String getHold17_id() {
		return this.hold17_id;
	}

	/**
	 * 设置 单据头接口的 自定义项17ID
	 */
	public void setHold17_id(String hold17_id) {
		this.hold17_id = hold17_id;
	}

	/**
	 * 取得 单据头接口的 自定义项17Code
	 */
	public String getHold17_code() {
		return this.hold17_code;
	}

	/**
	 * 设置 单据头接口的 自定义项17Code
	 */
	public void setHold17_code(String hold17_code) {
		this.hold17_code = hold17_code;
	}

	/**
	 * 取得 单据头接口的 自定义项17Name
	 */
	public String getHold17_name() {
		return this.hold17_name;
	}

	/**
	 * 设置 单据头接口的 自定义项17Name
	 */
	public void setHold17_name(String hold17_name) {
		this.hold17_name = hold17_name;
	}

	/**
	 * 取得 单据头接口的 自定义项18ID
	 */
	public String getHold18_id() {
		return this.hold18_id;
	}

	/**
	 * 设置 单据头接口的 自定义项18ID
	 */
	public void setHold18_id(String hold18_id) {
		this.hold18_id = hold18_id;
	}

	/**
	 * 取得 单据头接口的 自定义项18Code
	 */
	public String getHold18_code() {
		return this.hold18_code;
	}

	/**
	 * 设置 单据头接口的 自定义项18Code
	 */
	public void setHold18_code(String hold18_code) {
		this.hold18_code = hold18_code;
	}

	/**
	 * 取得 单据头接口的 自定义项18Name
	 */
	public String getHold18_name() {
		return this.hold18_name;
	}

	/**
	 * 设置 单据头接口的 自定义项18Name
	 */
	public void setHold18_name(String hold18_name) {
		this.hold18_name = hold18_name;
	}

	/**
	 * 取得 单据头接口的 自定义项19ID
	 */
	public String getHold19_id() {
		return this.hold19_id;
	}

	/**
	 * 设置 单据头接口的 自定义项19ID
	 */
	public void setHold19_id(String hold19_id) {
		this.hold19_id = hold19_id;
	}

	/**
	 * 取得 单据头接口的 自定义项19Code
	 */
	public String getHold19_code() {
		return this.hold19_code;
	}

	/**
	 * 设置 单据头接口的 自定义项19Code
	 */
	public void setHold19_code(String hold19_code) {
		this.hold19_code = hold19_code;
	}

	/**
	 * 取得 单据头接口的 自定义项19Name
	 */
	public String getHold19_name() {
		return this.hold19_name;
	}

	/**
	 * 设置 单据头接口的 自定义项19Name
	 */
	public void setHold19_name(String hold19_name) {
		this.hold19_name = hold19_name;
	}

	/**
	 * 取得 单据头接口的 自定义项20ID
	 */
	public String getHold20_id() {
		return this.hold20_id;
	}

	/**
	 * 设置 单据头接口的 自定义项20ID
	 */
	public void setHold20_id(String hold20_id) {
		this.hold20_id = hold20_id;
	}

	/**
	 * 取得 单据头接口的 自定义项20Code
	 */
	public String getHold20_code() {
		return this.hold20_code;
	}

	/**
	 * 设置 单据头接口的 自定义项20Code
	 */
	public void setHold20_code(String hold20_code) {
		this.hold20_code = hold20_code;
	}

	/**
	 * 取得 单据头接口的 自定义项20Name
	 */
	public String getHold20_name() {
		return this.hold20_name;
	}

	/**
	 * 设置 单据头接口的 自定义项20Name
	 */
	public void setHold20_name(String hold20_name) {
		this.hold20_name = hold20_name;
	}

	/**
	 * 取得 单据头接口的 自定义项21ID
	 */
	public String getHold21_id() {
		return this.hold21_id;
	}

	/**
	 * 设置 单据头接口的 自定义项21ID
	 */
	public void setHold21_id(String hold21_id) {
		this.hold21_id = hold21_id;
	}

	/**
	 * 取得 单据头接口的 自定义项21Code
	 */
	public String getHold21_code() {
		return this.hold21_code;
	}

	/**
	 * 设置 单据头接口的 自定义项21Code
	 */
	public void setHold21_code(String hold21_code) {
		this.hold21_code = hold21_code;
	}

	/**
	 * 取得 单据头接口的 自定义项21Name
	 */
	public String getHold21_name() {
		return this.hold21_name;
	}

	/**
	 * 设置 单据头接口的 自定义项21Name
	 */
	public void setHold21_name(String hold21_name) {
		this.hold21_name = hold21_name;
	}

	/**
	 * 取得 单据头接口的 自定义项22ID
	 */
	public String getHold22_id() {
		return this.hold22_id;
	}

	/**
	 * 设置 单据头接口的 自定义项22ID
	 */
	public void setHold22_id(String hold22_id) {
		this.hold22_id = hold22_id;
	}

	/**
	 * 取得 单据头接口的 自定义项22Code
	 */
	public String getHold22_code() {
		return this.hold22_code;
	}

	/**
	 * 设置 单据头接口的 自定义项22Code
	 */
	public void setHold22_code(String hold22_code) {
		this.hold22_code = hold22_code;
	}

	/**
	 * 取得 单据头接口的 自定义项22Name
	 */
	public String getHold22_name() {
		return this.hold22_name;
	}

	/**
	 * 设置 单据头接口的 自定义项22Name
	 */
	public void setHold22_name(String hold22_name) {
		this.hold22_name = hold22_name;
	}

	/**
	 * 取得 单据头接口的 自定义项23ID
	 */
	public String getHold23_id() {
		return this.hold23_id;
	}

	/**
	 * 设置 单据头接口的 自定义项23ID
	 */
	public void setHold23_id(String hold23_id) {
		this.hold23_id = hold23_id;
	}

	/**
	 * 取得 单据头接口的 自定义项23Code
	 */
	public String getHold23_code() {
		return this.hold23_code;
	}

	/**
	 * 设置 单据头接口的 自定义项23Code
	 */
	public void setHold23_code(String hold23_code) {
		this.hold23_code = hold23_code;
	}

	/**
	 * 取得 单据头接口的 自定义项23Name
	 */
	public String getHold23_name() {
		return this.hold23_name;
	}

	/**
	 * 设置 单据头接口的 自定义项23Name
	 */
	public void setHold23_name(String hold23_name) {
		this.hold23_name = hold23_name;
	}

	/**
	 * 取得 单据头接口的 自定义项24ID
	 */
	public String getHold24_id() {
		return this.hold24_id;
	}

	/**
	 * 设置 单据头接口的 自定义项24ID
	 */
	public void setHold24_id(String hold24_id) {
		this.hold24_id = hold24_id;
	}

	/**
	 * 取得 单据头接口的 自定义项24Code
	 */
	public String getHold24_code() {
		return this.hold24_code;
	}

	/**
	 * 设置 单据头接口的 自定义项24Code
	 */
	public void setHold24_code(String hold24_code) {
		this.hold24_code = hold24_code;
	}

	/**
	 * 取得 单据头接口的 自定义项24Name
	 */
	public String getHold24_name() {
		return this.hold24_name;
	}

	/**
	 * 设置 单据头接口的 自定义项24Name
	 */
	public void setHold24_name(String hold24_name) {
		this.hold24_name = hold24_name;
	}

	/**
	 * 取得 单据头接口的 自定义项25ID
	 */
	public String getHold25_id() {
		return this.hold25_id;
	}

	/**
	 * 设置 单据头接口的 自定义项25ID
	 */
	public void setHold25_id(String hold25_id) {
		this.hold25_id = hold25_id;
	}

	/**
	 * 取得 单据头接口的 自定义项25Code
	 */
	public String getHold25_code() {
		return this.hold25_code;
	}

	/**
	 * 设置 单据头接口的 自定义项25Code
	 */
	public void setHold25_code(String hold25_code) {
		this.hold25_code = hold25_code;
	}

	/**
	 * 取得 单据头接口的 自定义项25Name
	 */
	public String getHold25_name() {
		return this.hold25_name;
	}

	/**
	 * 设置 单据头接口的 自定义项25Name
	 */
	public void setHold25_name(String hold25_name) {
		this.hold25_name = hold25_name;
	}

	/**
	 * 取得 单据头接口的 自定义项26ID
	 */
	public String getHold26_id() {
		return this.hold26_id;
	}

	/**
	 * 设置 单据头接口的 自定义项26ID
	 */
	public void setHold26_id(String hold26_id) {
		this.hold26_id = hold26_id;
	}

	/**
	 * 取得 单据头接口的 自定义项26Code
	 */
	public String getHold26_code() {
		return this.hold26_code;
	}

	/**
	 * 设置 单据头接口的 自定义项26Code
	 */
	public void setHold26_code(String hold26_code) {
		this.hold26_code = hold26_code;
	}

	/**
	 * 取得 单据头接口的 自定义项26Name
	 */
	public String getHold26_name() {
		return this.hold26_name;
	}

	/**
	 * 设置 单据头接口的 自定义项26Name
	 */
	public void setHold26_name(String hold26_name) {
		this.hold26_name = hold26_name;
	}

	/**
	 * 取得 单据头接口的 自定义项27ID
	 */
	public String getHold27_id() {
		return this.hold27_id;
	}

	/**
	 * 设置 单据头接口的 自定义项27ID
	 */
	public void setHold27_id(String hold27_id) {
		this.hold27_id = hold27_id;
	}

	/**
	 * 取得 单据头接口的 自定义项27Code
	 */
	public String getHold27_code() {
		return this.hold27_code;
	}

	/**
	 * 设置 单据头接口的 自定义项27Code
	 */
	public void setHold27_code(String hold27_code) {
		this.hold27_code = hold27_code;
	}

	/**
	 * 取得 单据头接口的 自定义项27Name
	 */
	public String getHold27_name() {
		return this.hold27_name;
	}

	/**
	 * 设置 单据头接口的 自定义项27Name
	 */
	public void setHold27_name(String hold27_name) {
		this.hold27_name = hold27_name;
	}

	/**
	 * 取得 单据头接口的 自定义项28ID
	 */
	public String getHold28_id() {
		return this.hold28_id;
	}

	/**
	 * 设置 单据头接口的 自定义项28ID
	 */
	public void setHold28_id(String hold28_id) {
		this.hold28_id = hold28_id;
	}

	/**
	 * 取得 单据头接口的 自定义项28Code
	 */
	public String getHold28_code() {
		return this.hold28_code;
	}

	/**
	 * 设置 单据头接口的 自定义项28Code
	 */
	public void setHold28_code(String hold28_code) {
		this.hold28_code = hold28_code;
	}

	/**
	 * 取得 单据头接口的 自定义项28Name
	 */
	public String getHold28_name() {
		return this.hold28_name;
	}

	/**
	 * 设置 单据头接口的 自定义项28Name
	 */
	public void setHold28_name(String hold28_name) {
		this.hold28_name = hold28_name;
	}

	/**
	 * 取得 单据头接口的 自定义项29ID
	 */
	public String getHold29_id() {
		return this.hold29_id;
	}

	/**
	 * 设置 单据头接口的 自定义项29ID
	 */
	public void setHold29_id(String hold29_id) {
		this.hold29_id = hold29_id;
	}

	/**
	 * 取得 单据头接口的 自定义项29Code
	 */
	public String getHold29_code() {
		return this.hold29_code;
	}

	/**
	 * 设置 单据头接口的 自定义项29Code
	 */
	public void setHold29_code(String hold29_code) {
		this.hold29_code = hold29_code;
	}

	/**
	 * 取得 单据头接口的 自定义项29Name
	 */
	public String getHold29_name() {
		return this.hold29_name;
	}

	/**
	 * 设置 单据头接口的 自定义项29Name
	 */
	public void setHold29_name(String hold29_name) {
		this.hold29_name = hold29_name;
	}

	/**
	 * 取得 单据头接口的 自定义项30ID
	 */
	public String getHold30_id() {
		return this.hold30_id;
	}

	/**
	 * 设置 单据头接口的 自定义项30ID
	 */
	public void setHold30_id(String hold30_id) {
		this.hold30_id = hold30_id;
	}

	/**
	 * 取得 单据头接口的 自定义项30Code
	 */
	public String getHold30_code() {
		return this.hold30_code;
	}

	/**
	 * 设置 单据头接口的 自定义项30Code
	 */
	public void setHold30_code(String hold30_code) {
		this.hold30_code = hold30_code;
	}

	/**
	 * 取得 单据头接口的 自定义项30Name
	 */
	public String getHold30_name() {
		return this.hold30_name;
	}

	/**
	 * 设置 单据头接口的 自定义项30Name
	 */
	public void setHold30_name(String hold30_name) {
		this.hold30_name = hold30_name;
	}

	/**
	 * 取得 单据头接口的 数据类型
	 */
	public String getData_type() {
		// Data_type is set through the full constructor or this accessor and is null after the
		// no-argument constructor.
		return this.data_type;
	}

	/**
	 * 设置 单据头接口的 数据类型
	 */
	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	/**
	 * 取得 单据头接口的 生成凭证标记
	 */
	public int getIs_convert() {
		// Returns -1 for a header built with the full constructor and 0 for one built with the
		// no-argument constructor, until setIs_convert is called.
		return this.is_convert;
	}

	/**
	 * 设置 单据头接口的 生成凭证标记
	 */
	public void setIs_convert(int is_convert) {
		// Any int is stored as given, so no value is checked against the -1 and 0 starting values.
		this.is_convert = is_convert;
	}

	/**
	 * 取得 单据头接口的 明细
	 */
	public List getDetails() {
		// Returns the stored list itself, not a copy, so changes made by the caller show up in
		// this header. The value is null until setDetails is called, and the raw List type places
		// no limit on what the elements are.
		return this.details;
	}

	/**
	 * 设置 单据头接口的 明细
	 */
	public void setDetails(List details) {
		// Keeps the caller's list reference without copying it, so later changes to that list also
		// change this header's details. Null is accepted.
		this.details = details;
	}
}
