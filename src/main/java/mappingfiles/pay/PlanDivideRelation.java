/*
 * Holds one payment-and-bill record as a flat, serializable bean. It carries link ids, codes and
 * names for many classification groups, four sets of bank account details, two money amounts, date
 * strings and int status flags. Values come in through one of three constructors: a long
 * positional one that fills most fields, a three-argument one for the amount and two flags, or an
 * empty one. After that, each field is read and changed through its own getter and setter. No
 * method reads any field but its own, so nothing is computed and calls need no order; a few fields
 * can be filled only through their setters.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Because the class implements Serializable, every instance field below is part of its default
 * serialized form, since none is static or transient. Adding, removing or retyping a field changes
 * that form for any stored or transmitted instances.
 */
public class PlanDivideRelation implements Serializable {

    /**
     * Kept as a String with no parsing or format check. No constructor assigns it, so it stays
     * null until setOrigin_date is called.
     */
    private String origin_date;
    /**
     * Primitive int flag outside every constructor, so it reads 0 until setIs_budget stores
     * another value. No range is enforced.
     */
    private int is_budget;

    /**
     * Assigned only through setIs_refunt. It is 0 on every constructor path, and the setter
     * accepts any int.
     */
    private int is_refunt;

    /**
     * No constructor assigns this flag and setIs_flag takes any int, so the one-or-zero convention
     * in the trailing note holds only if callers keep to it. An object that is never set reads 0.
     */
    private int is_flag; //是否是假节点 1 是，0 不是

    /**
     * First positional argument of the full constructor. The short and empty constructors leave it
     * null.
     */
    private String voucher_no;

    /**
     * Second argument of the full constructor, stored unchanged. Nothing here checks that the id
     * refers to an existing record, and null or empty are accepted.
     */
    private String budget_id;

    /**
     * Third argument of the full constructor. Like every String field in this class, it may hold
     * null or an empty string without complaint.
     */
    private String fromctrlid;

    /**
     * An int, unlike the String date fields. It is the only primitive among the first fourteen
     * constructor parameters, so putting it in a String slot fails to compile instead of silently
     * shifting values. It defaults to 0 with the short or empty constructor.
     */
    private int set_year;//单据年度

    /**
     * The six bill-id fields from voucher_bill_id to day_bill_id are independent Strings. Nothing
     * here keeps them consistent with each other, so any subset may be null while the others are
     * filled.
     */
    private String voucher_bill_id;

    private String agent_bill_id;

    private String clear_bill_id;

    private String acc_bill_id;

    private String en_bill_id;

    private String day_bill_id;

    /**
     * Eleventh argument of the full constructor. It is a separate field from bill_no and
     * voucher_bill_no further down, and no code here copies one into another.
     */
    private String editer_code;

    /**
     * Twelfth constructor argument, copied with no trimming, case change or default.
     */
    private String rg_code;

    /**
     * Held as one opaque String. The class neither splits nor assembles its parts, so callers must
     * build the complete value before passing it in.
     */
    private String ccid;

    private String billtype_code;

    /**
     * A BigDecimal, so amounts keep their exact digits and scale. For example, new
     * BigDecimal("10.50") is stored with scale 2 and returned as the same object. It is one of
     * three fields the short constructor fills, and it is null after the empty constructor.
     */
    private BigDecimal pay_money;

    private String remark;

    /**
     * Int flag set by both argument-taking constructors. With the empty constructor it starts at
     * 0, and no range is checked on any path.
     */
    private int is_valid;

    /**
     * Set alongside is_valid by the full and short constructors. It defaults to 0 otherwise and
     * accepts any int.
     */
    private int is_end;

    /**
     * The date fields here are Strings in whatever format the caller supplies. Any ordering a
     * caller does on them is lexical, so it matches chronological order only when every value uses
     * the same fixed-width layout.
     */
    private String approve_date;

    private String create_date;

    private String create_user;

    private String latest_op_date;

    private String latest_op_user;

    /**
     * A String copied as given. This class neither compares nor increments it.
     */
    private String last_ver;

    /**
     * Twenty-fifth argument of the full constructor, stored unchanged.
     */
    private String rcid;

    /**
     * Not the same field as pa_disp_code. The full constructor takes pa_code near the start and
     * pa_disp_code near the end, and stores both independently.
     */
    private String pa_code;

    /**
     * This id and agent_account_id are separate from the payee_account_* and agent_account_*
     * number, name and bank Strings further down. No code here fills one from the other.
     */
    private String payee_account_id;

    private String agent_account_id;

    private String pay_date;

    private String clear_date;

    /**
     * Stored as given. No lookup or check against other records happens here.
     */
    private String old_pay_id;

    /**
     * hold1, hold2 and hold3 are bare Strings distinct from the numbered _id, _code and _name
     * series below. For example, hold1 and hold1_id are different fields with their own accessors.
     */
    private String hold1;

    private String hold2;

    private String hold3;


    /**
     * The pay_summary code, name and id are three independent Strings. Setting one through its
     * setter leaves the other two unchanged.
     */
    private String pay_summary_code;

    private String pay_summary_name;

    private String pay_summary_id;

    /**
     * A BigDecimal rather than an int, so fractional or very large ordering values are kept
     * exactly. It is null unless the full constructor or setDisp_order supplies it.
     */
    private BigDecimal disp_order;

    /**
     * The gov_id and gov_remark pair are copied independently. A null gov_id does not clear
     * gov_remark.
     */
    private String gov_id;

    private String gov_remark;

    /**
     * A BigDecimal even though it holds a count. A value arrives with whatever scale the caller
     * used, so 3 and 3.0 are stored as different scales, and BigDecimal.equals treats them as
     * unequal while compareTo returns 0.
     */
    private BigDecimal accessory_number;

    /**
     * Start of thirty numbered hold*_id fields. Each has its own getter and setter, and the full
     * constructor fills them positionally from hold1_id through hold30_id.
     */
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

    /**
     * The thirty hold*_code fields follow the same pattern. The constructor reads them right after
     * hold30_id, so one shifted argument moves every later value into the wrong field without a
     * compile error.
     */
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

    /**
     * Each hold*_name declared from here on is also a constructor parameter, taken in the same
     * order as these declarations. The constructor assigns exactly these fields and no others in
     * the series.
     */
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

    /**
     * Declared between hold11_name and hold15_name. Its getter and setter appear after those of
     * hold30_name, which has no effect on behavior.
     */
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

    /**
     * Constructor slot right after hold30_name, followed by toctrltype. Both are stored unchanged.
     */
    private String fromctrltype;

    private String toctrltype;

    /**
     * Not the same field as bill_no or editer_code. The constructor takes voucher_bill_no just
     * before en_id.
     */
    private String voucher_bill_no;

    private String en_id;//往来客体id

    /**
     * en_code1 with en_name1, and en_code with en_name, are two separate code-name pairs. The
     * constructor fills en_code1 and en_name1 before en_code and en_name, and never derives one
     * pair from the other.
     */
    private String en_code1;

    private String en_name1;

    private String en_code;

    private String en_name;

    /**
     * bs_code1, bs_code2 and bs_code3 sit beside bs_code and bs_name. The constructor fills them
     * in declaration order, and none is derived from another.
     */
    private String bs_id;

    private String bs_code1;

    private String bs_code2;

    private String bs_code3;

    private String bs_code;

    private String bs_name;

    /**
     * An id, code and name triple. As with every such triple here, the three Strings are stored
     * separately, so a caller that changes mk_id must also update mk_code and mk_name itself.
     */
    private String mk_id;

    private String mk_code;

    private String mk_name;

    /**
     * The constructor takes the bis triple right after mk_name.
     */
    private String bis_id;

    private String bis_code;

    private String bis_name;

    /**
     * The gb, sm, saltag, useen, groupid, bso and pf triples are not constructor parameters. They
     * stay null unless their setters are called.
     */
    private String gb_id;

    private String gb_code;

    private String gb_name;

    /**
     * The full constructor takes the file triple directly after bis_name, since the gb triple is
     * declared between them but is not a parameter.
     */
    private String file_id;

    private String file_code;

    private String file_name;

    /**
     * The bp triple and then the bl triple follow file_name in the constructor's parameter list.
     */
    private String bp_id;

    private String bp_code;

    private String bp_name;

    private String bl_id;

    private String bl_code;

    private String bl_name;

    /**
     * Like gb_id, this triple is reachable only through setSm_id, setSm_code and setSm_name.
     */
    private String sm_id;

    private String sm_code;

    private String sm_name;

    /**
     * Reachable only through its setters. No constructor assigns it.
     */
    private String saltag_id;

    private String saltag_code;

    private String saltag_name;

    /**
     * Filled only by setUseen_id, setUseen_code and setUseen_name.
     */
    private String useen_id;

    private String useen_code;

    private String useen_name;

    /**
     * Setter-only, like the other triples declared between gb and pf.
     */
    private String groupid_id;

    private String groupid_code;

    private String groupid_name;

    /**
     * Null until setBso_id, setBso_code or setBso_name is called.
     */
    private String bso_id;

    private String bso_code;

    private String bso_name;

    /**
     * Last of the setter-only triples. The next declared field is back in the constructor's list.
     */
    private String pf_id;

    private String pf_code;

    private String pf_name;

    /**
     * The constructor resumes here after bl_name, taking the mb, bi, bo and pk triples in
     * declaration order.
     */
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

    /**
     * Carries two numbered codes besides bsi_code. They are filled in the order bsi_code1,
     * bsi_code2, bsi_code, then bsi_name.
     */
    private String bsi_id;

    private String bsi_code1;

    private String bsi_code2;

    private String bsi_code;

    private String bsi_name;

    /**
     * The bt, bk, pm, inpm, pb, cb, bap and bac triples follow in the constructor in exactly this
     * declaration order.
     */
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

    /**
     * Four account blocks follow: pay, payee, agent and clear. Each has number, name and bank
     * Strings, and the constructor fills them in that order.
     */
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

    /**
     * Third-from-last group in the constructor, taken with pa_name before bill_no.
     */
    private String pa_disp_code;

    private String pa_name;

    /**
     * Copied as given. It is not linked to editer_code or voucher_bill_no.
     */
    private String bill_no;

    /**
     * Fourth-from-last constructor argument, coming just before the gpplan triple.
     */
    private String data_type;

    /**
     * Starts as -1 when the full constructor runs and as 0 otherwise, because only that
     * constructor assigns it. The same logical record can therefore report different values
     * depending on how it was built.
     */
    private int is_convert;

    /**
     * The full constructor writes 0 explicitly, and the other constructors leave the int default
     * of 0. Every new object reads 0 here until setOrigin_model is used.
     */
    private int origin_model;

    /**
     * Int field outside every constructor, so it is 0 until setBalance_type stores another value.
     */
    private int balance_type;

    /**
     * divided_id and plan_remain_sum_id are Strings that only their setters assign.
     */
    private String divided_id;

    private String plan_remain_sum_id;

    /**
     * A second BigDecimal amount besides pay_money. No code here relates the two, and it stays
     * null unless setDivided_money is called.
     */
    private BigDecimal divided_money;

    /**
     * Setter-only int flag, defaulting to 0.
     */
    private int is_plan;

    /**
     * Separate from create_user and latest_op_user. Only setOp_user assigns it.
     */
    private String op_user;

    /**
     * The gpplan triple forms the last three constructor parameters, and the constructor assigns
     * them last.
     */
    private String gpplan_id;

    private String gpplan_code;

    private String gpplan_name;

    /**
     * Returns the raw int. It is 0 for objects from any constructor until setOrigin_model changes
     * it.
     */
    public int getOrigin_model() {
        return origin_model;
    }

    /**
     * Accepts any int. It is the only way to make getOrigin_model return something other than 0.
     */
    public void setOrigin_model(int origin_model) {
        this.origin_model = origin_model;
    }

    /**
     * Positional constructor for most fields. Nearly every parameter is a String, so arguments
     * must follow the declared order exactly, and a swapped pair still compiles. Each field is
     * assigned once and no assignment reads another field, so the order of statements has no
     * effect. The fields outside the list stay at null or 0, while is_convert becomes -1 and
     * origin_model 0.
     */
    public PlanDivideRelation(String voucher_no, String budget_id, String fromctrlid, int set_year, String voucher_bill_id,
                              String agent_bill_id, String clear_bill_id, String acc_bill_id, String en_bill_id, String day_bill_id,
                              String editer_code, String rg_code, String ccid, String billtype_code, BigDecimal pay_money,
                              String remark, int is_valid, int is_end, String approve_date, String create_date,
                              String create_user, String latest_op_date, String latest_op_user, String last_ver, String rcid,
                              String pa_code, String payee_account_id, String agent_account_id, String pay_date,
                              String clear_date, String old_pay_id, String hold1, String hold2, String hold3, String pay_summary_code,
                              String pay_summary_name, String pay_summary_id, BigDecimal disp_order, String gov_id, String gov_remark,
                              BigDecimal accessory_number, String yf, String ysdw, String yskm, String yh, String je, String hold1_id,
                              String hold2_id, String hold3_id, String hold4_id, String hold5_id, String hold6_id, String hold7_id,
                              String hold8_id, String hold9_id, String hold10_id, String hold11_id, String hold12_id, String hold13_id,
                              String hold14_id, String hold15_id, String hold16_id, String hold17_id, String hold18_id, String hold19_id,
                              String hold20_id, String hold21_id, String hold22_id, String hold23_id, String hold24_id, String hold25_id,
                              String hold26_id, String hold27_id, String hold28_id, String hold29_id, String hold30_id, String hold1_code,
                              String hold2_code, String hold3_code, String hold4_code, String hold5_code, String hold6_code, String hold7_code,
                              String hold8_code, String hold9_code, String hold10_code, String hold11_code, String hold12_code,
                              String hold13_code, String hold14_code, String hold15_code, String hold16_code, String hold17_code,
                              String hold18_code, String hold19_code, String hold20_code, String hold21_code, String hold22_code,
                              String hold23_code, String hold24_code, String hold25_code, String hold26_code, String hold27_code,
                              String hold28_code, String hold29_code, String hold30_code, String hold1_name, String hold2_name,
                              String hold3_name, String hold4_name, String hold5_name, String hold6_name, String hold7_name,
                              String hold8_name, String hold9_name, String hold10_name, String hold11_name, String hold13_name,
                              String hold15_name, String hold16_name, String hold18_name, String hold19_name, String hold20_name,
                              String hold21_name, String hold22_name, String hold23_name, String hold24_name, String hold25_name,
                              String hold26_name, String hold27_name, String hold28_name, String hold29_name, String hold30_name,
                              String fromctrltype, String toctrltype, String voucher_bill_no, String en_id, String en_code1,
                              String en_name1, String en_code, String en_name, String bs_id, String bs_code1, String bs_code2,
                              String bs_code3, String bs_code, String bs_name, String mk_id, String mk_code, String mk_name,
                              String bis_id, String bis_code, String bis_name, String file_id, String file_code, String file_name,
                              String bp_id, String bp_code, String bp_name, String bl_id, String bl_code, String bl_name,
                              String mb_id, String mb_code, String mb_name, String bi_id, String bi_code, String bi_name,
                              String bo_id, String bo_code, String bo_name, String pk_id, String pk_code, String pk_name,
                              String bsi_id, String bsi_code1, String bsi_code2, String bsi_code, String bsi_name, String bt_id,
                              String bt_code, String bt_name, String bk_id, String bk_code, String bk_name, String pm_id,
                              String pm_code, String pm_name, String inpm_id, String inpm_code, String inpm_name, String pb_id,
                              String pb_code, String pb_name, String cb_id, String cb_code, String cb_name, String bap_id,
                              String bap_code, String bap_name, String bac_id, String bac_code, String bac_name, String pay_account_no,
                              String pay_account_name, String pay_account_bank, String payee_account_no, String payee_account_name,
                              String payee_account_bank, String agent_account_no, String agent_account_name, String agent_account_bank,
                              String clear_account_no, String clear_account_name, String clear_account_bank, String pa_disp_code,
                              String pa_name, String bill_no, String data_type,String gpplan_id, String gpplan_code, String gpplan_name) {
        // Calls Object's constructor, which the compiler would insert anyway. Removing it changes
        // nothing.
        super();
        this.voucher_no = voucher_no;//匹配员工报销单
        this.budget_id = budget_id;//付款依据id（可能是头中的，也可能是行上的）
        this.fromctrlid = fromctrlid;//预算表
        this.set_year = set_year;//单据年度
        this.voucher_bill_id = voucher_bill_id;//部门报销关联单据id
        this.agent_bill_id = agent_bill_id;//出纳关联单据id
        this.clear_bill_id = clear_bill_id;//还款关联单据id
        this.acc_bill_id = acc_bill_id;//会计关联单据id
        this.en_bill_id = en_bill_id; //资金往来关联单据id
        this.day_bill_id = day_bill_id;//前台日记账关联单据id
        this.editer_code = editer_code;//单据编号
        // Stored with no trailing note, unlike most neighbors, but copied unchanged in the same
        // way.
        this.rg_code = rg_code;
        this.ccid = ccid;//日期+金额类型+工作流类型编码
        this.billtype_code = billtype_code;//工作流类型
        this.pay_money = pay_money;//付款金额
        this.remark = remark;//摘要
        this.is_valid = is_valid;//是否有效
        this.is_end = is_end;//是否结束
        this.approve_date = approve_date;//审核日期
        this.create_date = create_date;//创建日期
        this.create_user = create_user;//创建用户
        this.latest_op_date = latest_op_date;//最新操作日期
        this.latest_op_user = latest_op_user;//最新操作用户
        this.last_ver = last_ver;//版本锁
        this.rcid = rcid;//单据表
        this.pa_code = pa_code;//账套岗位
        this.payee_account_id = payee_account_id;//收款账户 id
        this.agent_account_id = agent_account_id;//待发账户 id
        this.pay_date = pay_date;//付款日期
        this.clear_date = clear_date;//还款日期
        this.old_pay_id = old_pay_id;//作废单号
        this.hold1 = hold1;//预备字段1（原始单据编号）
        this.hold2 = hold2;//预备字段2（原始单据的RC_ID）
        this.hold3 = hold3;//预备字段3（规范单据类型）
        this.pay_summary_code = pay_summary_code;//付款摘要编码
        this.pay_summary_name = pay_summary_name;//付款摘要名称
        this.pay_summary_id = pay_summary_id;//付款摘要id
        this.disp_order = disp_order;//展示顺序
        this.gov_id = gov_id;//财政分类代码(编码,名称 id)
        this.gov_remark = gov_remark;//财政分类归类意见
        this.accessory_number = accessory_number;//附件数量
        this.hold1_id = hold1_id;//预备字段1 id（原始单据的rc_id）
        this.hold2_id = hold2_id;//预备字段2 id（规范单据类型）
        this.hold3_id = hold3_id;//预备字段3 id（外部单据类型 id）
        this.hold4_id = hold4_id;//单位子账套
        this.hold5_id = hold5_id;//无需审批
        this.hold6_id = hold6_id;//导入值
        this.hold7_id = hold7_id;//单据状态
        this.hold8_id = hold8_id;//就餐日期
        this.hold9_id = hold9_id;//预算年度
        this.hold10_id = hold10_id;//用途
        this.hold11_id = hold11_id;//版本号
        this.hold12_id = hold12_id;//原始单据
        this.hold13_id = hold13_id;//资金用途类型
        this.hold14_id = hold14_id;//通知书编号
        this.hold15_id = hold15_id;//0.1人员类别  标段段落编码 点对点报销
        this.hold16_id = hold16_id;//公务卡还款方式  0.2标段段落名称  点对点已报销
        this.hold17_id = hold17_id;//供应商/人员（本单借款加原单借款单位ID） 0.3
        this.hold18_id = hold18_id;//公务卡还款方式 id值 导入预览单据编号
        this.hold19_id = hold19_id;// 标段段落id
        this.hold20_id = hold20_id;//标段段落编码
        this.hold21_id = hold21_id;// 标段段落名称
        this.hold22_id = hold22_id;//报销id(员工id)
        this.hold23_id = hold23_id;//报销部门id
        this.hold24_id = hold24_id;//项目id
        this.hold25_id = hold25_id;//人员类别(报销)
        this.hold26_id = hold26_id;//往来方式
        this.hold27_id = hold27_id;//供应商/人员往来id
        this.hold28_id = hold28_id;//标段段落编码
        this.hold29_id = hold29_id;//标段段落名称
        this.hold30_id = hold30_id;//构造条件的sql
        this.hold1_code = hold1_code;//  报销摘要id
        this.hold2_code = hold2_code;//点对点结算出差申请单号
        this.hold3_code = hold3_code;// 支付平台关联id（n_fipf_plat_bill）
        this.hold4_code = hold4_code;//空
        this.hold5_code = hold5_code;//会计主体id
        this.hold6_code = hold6_code;//使用部门
        this.hold7_code = hold7_code;//空
        this.hold8_code = hold8_code;//S有合同H盲项E应急
        this.hold9_code = hold9_code;//支出类型：差旅费20503,财政授权支付0405，手工报销20508
        this.hold10_code = hold10_code;//交易id
        this.hold11_code = hold11_code;//空
        this.hold12_code = hold12_code;//建议：GP CP
        this.hold13_code = hold13_code;//点对点预算四大类新增1 支出功能分类科目
        this.hold14_code = hold14_code;//项目负责人
        this.hold15_code = hold15_code;//外部单据明细id
        this.hold16_code = hold16_code;//空
        this.hold17_code = hold17_code;//人员类别编码单位ID
        this.hold18_code = hold18_code;//预算年度
        this.hold19_code = hold19_code;//预算类型（公务卡还款使用）
        this.hold20_code = hold20_code;//标段段落id
        this.hold21_code = hold21_code;//标段段落名称
        this.hold22_code = hold22_code;//培训计划id
        this.hold23_code = hold23_code;//项目预算id
        this.hold24_code = hold24_code;//点对点存量标志
        this.hold25_code = hold25_code;//点对点四大类新增类型
        this.hold26_code = hold26_code;//导入类型 （导入预览使用）
        this.hold27_code = hold27_code;//往来客体ID
        this.hold28_code = hold28_code;//标段段落编码
        this.hold29_code = hold29_code;//标段段落名称
        this.hold30_code = hold30_code;//条件sql
        this.hold1_name = hold1_name;//0.1关联单据编号
        this.hold2_name = hold2_name;//关联单据id
        this.hold3_name = hold3_name;//0.2供应商类型(供应商、 领导等) 0.3往来编辑类型
        this.hold4_name = hold4_name;//审批人
        this.hold5_name = hold5_name;//申请人
        this.hold6_name = hold6_name;//资金去向
        this.hold7_name = hold7_name;//借款报销编码联动冲借标志
        this.hold8_name = hold8_name;//单据来源  0.5单据来源编码 G(国库),A(自动过账 调汇 和 收益 ),I(导入),W(推送),P(点对点)
        this.hold9_name = hold9_name;//关联单据编号
        this.hold10_name = hold10_name;//公务卡还款传入行上用途为payee_account_no
        this.hold11_name = hold11_name;//导入使用
        this.hold13_name = hold13_name;// 盲额/添加标记：Y-单据无明细，单据填报界面可录入金额和用途；N-单据有明细（应急/已审批），不可直接录单，从关联单据添加
        this.hold15_name = hold15_name;//报销摘要名称
        this.hold16_name = hold16_name;//行上财政分类代码名称
        this.hold18_name = hold18_name;//前期支出标志
        this.hold19_name = hold19_name;//开户银行
        this.hold20_name = hold20_name;//账号
        this.hold21_name = hold21_name;//单据来源名称
        this.hold22_name = hold22_name;//报销人员人员姓名
        this.hold23_name = hold23_name;//报销部门名称
        this.hold24_name = hold24_name;//项目名称
        this.hold25_name = hold25_name;//人员类别名称
        this.hold26_name = hold26_name;//往来方式名称
        this.hold27_name = hold27_name;//往来名称
        this.hold28_name = hold28_name;//标段段落名称
        this.hold29_name = hold29_name;//标段段落名称
        this.hold30_name = hold30_name;//条件sql
        this.fromctrltype = fromctrltype;//付款表
        this.toctrltype = toctrltype;//未关联付款生成单据表(凭证)
        this.voucher_bill_no = voucher_bill_no;//关联单据编号
        this.en_id = en_id;//往来客体id
        this.en_code1 = en_code1;//供应商/人员编码
        this.en_name1 = en_name1;//供应商/人员名称
        this.en_code = en_code;//往来编码
        this.en_name = en_name;//往来名称
        this.bs_id = bs_id;//部门
        this.bs_code1 = bs_code1;//组织机构代码
        this.bs_code2 = bs_code2;//所属机构
        this.bs_code3 = bs_code3;//部门性质
        this.bs_code = bs_code;//部门编码
        this.bs_name = bs_name;//部门名称
        this.mk_id = mk_id;//金额类型
        this.mk_code = mk_code;//金额类型
        this.mk_name = mk_name;//金额类型
        this.bis_id = bis_id;//项目id
        this.bis_code = bis_code;//项目编码
        this.bis_name = bis_name;//项目名称
        this.file_id = file_id;//文件id
        this.file_code = file_code;//文件编码
        this.file_name = file_name;//文件名称
        this.bp_id = bp_id;//单位id
        this.bp_code = bp_code;//单位编码
        this.bp_name = bp_name;//单位名称
        this.bl_id = bl_id;//成本中心id
        this.bl_code = bl_code;//成本中心编码
        this.bl_name = bl_name;//成本中心名称
        this.mb_id = mb_id;//依据类型id
        this.mb_code = mb_code;//依据类型编码
        this.mb_name = mb_name;//依据类型名称
        this.bi_id = bi_id;//依据id
        this.bi_code = bi_code;//依据编号
        this.bi_name = bi_name;//依据名称
        this.bo_id = bo_id;//月份
        this.bo_code = bo_code;//月份编码
        this.bo_name = bo_name;//月份名称
        this.pk_id = pk_id;//人员
        this.pk_code = pk_code;//人员编码
        this.pk_name = pk_name;//人员名称
        this.bsi_id = bsi_id;//预算项id
        this.bsi_code1 = bsi_code1;//功能分类编码
        this.bsi_code2 = bsi_code2;//功能科目编码
        this.bsi_code = bsi_code;//预算项编码
        this.bsi_name = bsi_name;//预算项名称
        this.bt_id = bt_id;//预算项目id
        this.bt_code = bt_code;//预算项目code
        this.bt_name = bt_name;//预算项目名称
        this.bk_id = bk_id;//经济科目id
        this.bk_code = bk_code;//经济科目code
        this.bk_name = bk_name;//经济科目名称
        this.pm_id = pm_id;//政府采购id
        this.pm_code = pm_code;//政府采购编码
        this.pm_name = pm_name;//政府采购名称
        this.inpm_id = inpm_id;//政府采购目录id
        this.inpm_code = inpm_code;//政府采购目录编码
        this.inpm_name = inpm_name;//政府采购目录名称
        this.pb_id = pb_id;//预算项目起始点id
        this.pb_code = pb_code;//预算项目起始点code
        this.pb_name = pb_name;//预算项目起始点名称
        this.cb_id = cb_id;//经济分类起始点id
        this.cb_code = cb_code;//经济分类起始点code
        this.cb_name = cb_name;//经济分类起始点名称
        this.bap_id = bap_id;//自定义档案起始点id
        this.bap_code = bap_code;//自定义档案起始点code
        this.bap_name = bap_name;//自定义档案起始点名称
        this.bac_id = bac_id;//自定义档案id
        this.bac_code = bac_code;//自定义档案code
        this.bac_name = bac_name;//自定义档案名称
        this.pay_account_no = pay_account_no;//付款账户
        // The name and bank of the paying account are copied as given. A null number does not
        // clear them.
        this.pay_account_name = pay_account_name;
        this.pay_account_bank = pay_account_bank;
        this.payee_account_no = payee_account_no;//收款银行账号
        this.payee_account_name = payee_account_name;//收款账户
        this.payee_account_bank = payee_account_bank;//收款账户开户行
        // The agent account number, name and bank are assigned as three independent Strings, just
        // like the other account blocks.
        this.agent_account_no = agent_account_no;
        this.agent_account_name = agent_account_name;
        this.agent_account_bank = agent_account_bank;
        this.clear_account_no = clear_account_no;//还款银行账号
        this.clear_account_name = clear_account_name;//还款账户
        this.clear_account_bank = clear_account_bank;//还款账户开户行
        this.pa_disp_code = pa_disp_code;//账套
        this.pa_name = pa_name;//账套名称
        this.bill_no = bill_no;//编号
        this.data_type = data_type;//数据来源
        // This explicit 0 matches the int default, so origin_model is 0 after every constructor.
        this.origin_model = 0;
        // The -1 value is assigned only here. An object from the empty or short constructor
        // reports 0 from getIs_convert, so a check for -1 matches only objects built through this
        // constructor or set by setIs_convert.
        this.is_convert = -1;//是否已经转换
        // The gpplan fields are assigned after the two flag defaults. No assignment depends on
        // another, so moving them would not change the result.
        this.gpplan_id = gpplan_id;
        this.gpplan_code = gpplan_code;
        this.gpplan_name = gpplan_name;
    }

    /**
     * Leaves every reference null and every int 0, including is_convert, which is 0 here rather
     * than -1. All data must then arrive through the setters.
     */
    public PlanDivideRelation() {

    }

    /**
     * Fills just the amount and two flags, leaving all Strings null. is_convert and origin_model
     * both read 0 on this path.
     */
    public PlanDivideRelation(BigDecimal pay_money, int is_valid, int is_end) {
        // The given reference is stored even if null, and no scale or sign is checked. A negative
        // amount such as -5.00 is kept as is.
        this.pay_money = pay_money;//付款金额
        this.is_valid = is_valid;//是否有效
        this.is_end = is_end;//是否结束
    }

    /**
     * Returns the stored reference directly. String is immutable, so a caller cannot change this
     * object's value through the result.
     */
    public String getVoucher_no() {
        return voucher_no;
    }

    /**
     * Replaces the value with no validation. Null clears it, and an empty String is stored
     * unchanged.
     */
    public void setVoucher_no(String voucher_no) {
        this.voucher_no = voucher_no;
    }

    /**
     * Returns null for objects from the short or empty constructor until setBudget_id is called.
     */
    public String getBudget_id() {
        return budget_id;
    }

    public void setBudget_id(String budget_id) {
        this.budget_id = budget_id;
    }

    /**
     * Returns exactly what the full constructor or setFromctrlid last stored.
     */
    public String getFromctrlid() {
        return fromctrlid;
    }

    public void setFromctrlid(String fromctrlid) {
        this.fromctrlid = fromctrlid;
    }

    /**
     * Each of the six bill-id getters returns only its own field. None falls back to another when
     * null.
     */
    public String getVoucher_bill_id() {
        return voucher_bill_id;
    }

    /**
     * Overwrites only voucher_bill_id. The other five bill ids keep their values.
     */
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

    /**
     * Returns the value without trimming, so leading or trailing spaces passed in are returned as
     * well.
     */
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

    /**
     * Returns the whole composite string. There are no accessors for its parts.
     */
    public String getCcid() {
        return ccid;
    }

    /**
     * Overwrites the composite whole. A caller that changes one part must rebuild and pass the
     * full string.
     */
    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public String getBilltype_code() {
        return billtype_code;
    }

    public void setBilltype_code(String billtype_code) {
        this.billtype_code = billtype_code;
    }

    /**
     * Returns the same BigDecimal object that was stored, or null. BigDecimal is immutable, so
     * arithmetic on the result creates new objects and leaves this field unchanged.
     */
    public BigDecimal getPay_money() {
        return pay_money;
    }

    /**
     * Stores the reference as given, with no rounding or scale change. For example, 1.5 and 1.50
     * remain distinguishable by scale.
     */
    public void setPay_money(BigDecimal pay_money) {
        this.pay_money = pay_money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the raw int. Values other than 0 and 1 are returned unchanged if they were stored.
     */
    public int getIs_valid() {
        return is_valid;
    }

    /**
     * Takes any int, including negative values, and performs no conversion.
     */
    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    /**
     * Returns 0 for an object from the empty constructor, since no default other than the int
     * default is set.
     */
    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    /**
     * Returns the date String exactly as stored, with no parsing or reformatting.
     */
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

    /**
     * Returns the String exactly as stored. Nothing in this class changes it between reads.
     */
    public String getLast_ver() {
        return last_ver;
    }

    /**
     * Replaces the value outright. No comparison with the previous value takes place.
     */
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

    /**
     * hold1 is read here, not hold1_id. The two have separate accessors further down.
     */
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

    /**
     * Returns the ordering value as a BigDecimal, or null when it was never supplied.
     */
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

    /**
     * Returns the stored BigDecimal. Compare it with compareTo rather than equals if values may
     * differ only in scale.
     */
    public BigDecimal getAccessory_number() {
        return accessory_number;
    }

    public void setAccessory_number(BigDecimal accessory_number) {
        this.accessory_number = accessory_number;
    }

    /**
     * Each hold*_id getter returns only its own field. None reads the matching _code or _name.
     */
    public String getHold1_id() {
        return hold1_id;
    }

    /**
     * Sets hold1_id alone. hold1_code and hold1_name keep their current values.
     */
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

    /**
     * Last setter of the _id series. Like the others, it stores any String including null.
     */
    public void setHold30_id(String hold30_id) {
        this.hold30_id = hold30_id;
    }

    /**
     * Start of the hold*_code accessors. Each reads one field, with no link to the _id of the same
     * number.
     */
    public String getHold1_code() {
        return hold1_code;
    }

    /**
     * Overwrites hold1_code only. No other hold field changes.
     */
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

    /**
     * Stores the value as given, in the same way as the other hold*_code setters.
     */
    public void setHold30_code(String hold30_code) {
        this.hold30_code = hold30_code;
    }

    /**
     * Start of the hold*_name accessors. They are listed in a different order from the fields,
     * which does not affect behavior.
     */
    public String getHold1_name() {
        return hold1_name;
    }

    /**
     * Overwrites hold1_name only. Setting a name never updates the matching _id or _code.
     */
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

    /**
     * Last name setter in numeric order. The hold13 and hold15 name accessors follow after it.
     */
    public void setHold30_name(String hold30_name) {
        this.hold30_name = hold30_name;
    }

    /**
     * Placed after the hold30 name accessors. It reads hold13_name, which the full constructor
     * fills between hold11_name and hold15_name.
     */
    public String getHold13_name() {
        return hold13_name;
    }

    public void setHold13_name(String hold13_name) {
        this.hold13_name = hold13_name;
    }

    /**
     * Returns hold15_name as stored. The full constructor fills it right after hold13_name.
     */
    public String getHold15_name() {
        return hold15_name;
    }

    public void setHold15_name(String hold15_name) {
        this.hold15_name = hold15_name;
    }

    /**
     * Returns the value stored through the constructor slot after hold30_name, or through
     * setFromctrltype.
     */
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

    /**
     * Returns en_id as stored. The constructor takes it just after voucher_bill_no.
     */
    public String getEn_id() {
        return en_id;
    }

    public void setEn_id(String en_id) {
        this.en_id = en_id;
    }

    /**
     * Reads the numbered code en_code1, not en_code. The two are separate fields.
     */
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

    /**
     * Reads the unnumbered en_code, which is independent of en_code1.
     */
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

    /**
     * bs_code1 to bs_code3 each have separate getters. None of them derives from bs_code.
     */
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

    /**
     * Returns the unnumbered bs_code. It is not built from the three numbered codes.
     */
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

    /**
     * Updates only mk_id. mk_code and mk_name keep their old values, so a partial update leaves
     * the triple out of step.
     */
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

    /**
     * Returns file_id, which is filled by the full constructor from the slot after bis_name.
     */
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

    /**
     * Returns mb_id. Here the full constructor resumes after the bl triple, following the
     * setter-only triples that sit between them in declaration order.
     */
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

    /**
     * Returns bsi_id. bsi_code1 and bsi_code2 are read through their own getters below.
     */
    public String getBsi_id() {
        return bsi_id;
    }

    public void setBsi_id(String bsi_id) {
        this.bsi_id = bsi_id;
    }

    /**
     * Reads the first numbered code of the bsi group, filled before bsi_code2 and bsi_code.
     */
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

    /**
     * Returns the unnumbered bsi_code. It is independent of bsi_code1 and bsi_code2.
     */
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

    /**
     * Returns inpm_id as stored. It is independent of pm_id, although both groups sit next to each
     * other in the constructor.
     */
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

    /**
     * Returns the paying account number. The name and bank are held and read separately.
     */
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

    /**
     * Returns payee_account_no. This is not payee_account_id, which has its own getter.
     */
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

    /**
     * Returns agent_account_no, independent of agent_account_id.
     */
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

    /**
     * Reads the number of the clearing account block, the last of the four account blocks.
     */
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

    /**
     * Returns pa_disp_code. It is a different field from pa_code, which has its own getter.
     */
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

    /**
     * Returns bill_no as stored, with no fallback to editer_code or voucher_bill_no.
     */
    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    /**
     * Returns data_type as passed fourth from last to the full constructor, or as set later.
     */
    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    /**
     * Returns -1 for objects from the full constructor and 0 for the others, until setIs_convert
     * is called.
     */
    public int getIs_convert() {
        return is_convert;
    }

    /**
     * Lets a caller put the flag on objects from the empty or short constructor, which otherwise
     * read 0 rather than the -1 the full constructor assigns.
     */
    public void setIs_convert(int is_convert) {
        this.is_convert = is_convert;
    }

    /**
     * Reads 0 unless setIs_budget was called, because no constructor assigns this flag.
     */
    public int getIs_budget() {
        return is_budget;
    }

    /**
     * Stores any int. It is the only path that assigns is_budget.
     */
    public void setIs_budget(int is_budget) {
        this.is_budget = is_budget;
    }

    /**
     * Returns 0 by default on every constructor path.
     */
    public int getIs_refunt() {
        return is_refunt;
    }

    /**
     * The only assignment of is_refunt anywhere in this class.
     */
    public void setIs_refunt(int is_refunt) {
        this.is_refunt = is_refunt;
    }

    /**
     * Returns null until setOrigin_date is called, because no constructor takes this value.
     */
    public String getOrigin_date() {
        return origin_date;
    }

    /**
     * Stores the String with no parsing. An empty or malformed date is kept as given.
     */
    public void setOrigin_date(String origin_date) {
        this.origin_date = origin_date;
    }

    /**
     * Returns 0 for any object whose flag was never set.
     */
    public int getIs_flag() {
        return is_flag;
    }

    /**
     * Takes any int. Nothing restricts it to one or zero.
     */
    public void setIs_flag(int is_flag) {
        this.is_flag = is_flag;
    }

    /**
     * The gb accessors are the only way to reach this triple, since no constructor fills it.
     */
    public String getGb_code() {
        return gb_code;
    }

    public void setGb_code(String gb_code) {
        this.gb_code = gb_code;
    }

    public String getGb_id() {
        return gb_id;
    }

    /**
     * Sets gb_id alone. gb_code and gb_name keep their values.
     */
    public void setGb_id(String gb_id) {
        this.gb_id = gb_id;
    }

    public String getGb_name() {
        return gb_name;
    }

    public void setGb_name(String gb_name) {
        this.gb_name = gb_name;
    }

    /**
     * Setter-only triple, so this returns null until setBso_code runs.
     */
    public String getBso_code() {
        return bso_code;
    }

    public void setBso_code(String bso_code) {
        this.bso_code = bso_code;
    }

    public String getBso_id() {
        return bso_id;
    }

    public void setBso_id(String bso_id) {
        this.bso_id = bso_id;
    }

    public String getBso_name() {
        return bso_name;
    }

    public void setBso_name(String bso_name) {
        this.bso_name = bso_name;
    }

    /**
     * Returns groupid_code, which no constructor assigns.
     */
    public String getGroupid_code() {
        return groupid_code;
    }

    public void setGroupid_code(String groupid_code) {
        this.groupid_code = groupid_code;
    }

    public String getGroupid_id() {
        return groupid_id;
    }

    public void setGroupid_id(String groupid_id) {
        this.groupid_id = groupid_id;
    }

    public String getGroupid_name() {
        return groupid_name;
    }

    public void setGroupid_name(String groupid_name) {
        this.groupid_name = groupid_name;
    }

    /**
     * Returns null unless setPf_code was called.
     */
    public String getPf_code() {
        return pf_code;
    }

    public void setPf_code(String pf_code) {
        this.pf_code = pf_code;
    }

    public String getPf_id() {
        return pf_id;
    }

    public void setPf_id(String pf_id) {
        this.pf_id = pf_id;
    }

    public String getPf_name() {
        return pf_name;
    }

    public void setPf_name(String pf_name) {
        this.pf_name = pf_name;
    }

    /**
     * The saltag triple is filled only through these setters.
     */
    public String getSaltag_code() {
        return saltag_code;
    }

    public void setSaltag_code(String saltag_code) {
        this.saltag_code = saltag_code;
    }

    public String getSaltag_id() {
        return saltag_id;
    }

    public void setSaltag_id(String saltag_id) {
        this.saltag_id = saltag_id;
    }

    public String getSaltag_name() {
        return saltag_name;
    }

    public void setSaltag_name(String saltag_name) {
        this.saltag_name = saltag_name;
    }

    /**
     * Returns sm_code, which starts as null on every constructor path.
     */
    public String getSm_code() {
        return sm_code;
    }

    public void setSm_code(String sm_code) {
        this.sm_code = sm_code;
    }

    public String getSm_id() {
        return sm_id;
    }

    public void setSm_id(String sm_id) {
        this.sm_id = sm_id;
    }

    public String getSm_name() {
        return sm_name;
    }

    public void setSm_name(String sm_name) {
        this.sm_name = sm_name;
    }

    /**
     * Reads useen_code, one of the setter-only fields.
     */
    public String getUseen_code() {
        return useen_code;
    }

    public void setUseen_code(String useen_code) {
        this.useen_code = useen_code;
    }

    public String getUseen_id() {
        return useen_id;
    }

    public void setUseen_id(String useen_id) {
        this.useen_id = useen_id;
    }

    public String getUseen_name() {
        return useen_name;
    }

    public void setUseen_name(String useen_name) {
        this.useen_name = useen_name;
    }

    /**
     * Returns 0 unless setBalance_type stored another value.
     */
    public int getBalance_type() {
        return balance_type;
    }

    /**
     * Accepts any int. No constructor assigns balance_type.
     */
    public void setBalance_type(int balance_type) {
        this.balance_type = balance_type;
    }

    /**
     * Returns divided_id, which is null until its setter is used.
     */
    public String getDivided_id() {
        return divided_id;
    }

    public void setDivided_id(String divided_id) {
        this.divided_id = divided_id;
    }

    /**
     * Returns plan_remain_sum_id. It has no link to divided_id within this class.
     */
    public String getPlan_remain_sum_id() {
        return plan_remain_sum_id;
    }

    public void setPlan_remain_sum_id(String plan_remain_sum_id) {
        this.plan_remain_sum_id = plan_remain_sum_id;
    }

    /**
     * Returns 0 by default on every constructor path.
     */
    public int getIs_plan() {
        return is_plan;
    }

    public void setIs_plan(int is_plan) {
        this.is_plan = is_plan;
    }

    /**
     * Returns the second amount, or null. It is independent of getPay_money.
     */
    public BigDecimal getDivided_money() {
        return divided_money;
    }

    /**
     * Stores the given BigDecimal as is. pay_money is not adjusted to match.
     */
    public void setDivided_money(BigDecimal divided_money) {
        this.divided_money = divided_money;
    }

    /**
     * Returns 0 for objects from the short or empty constructor.
     */
    public int getSet_year() {
        return set_year;
    }

    /**
     * Takes an int, so a caller holding the year as a String must parse it first.
     */
    public void setSet_year(int set_year) {
        this.set_year = set_year;
    }

    /**
     * Returns op_user, which only setOp_user assigns.
     */
    public String getOp_user() {
        return op_user;
    }

    /**
     * Changes op_user only. create_user and latest_op_user are not touched.
     */
    public void setOp_user(String op_user) {
        this.op_user = op_user;
    }

    /**
     * Returns gpplan_code as passed second to last to the full constructor, or as set later.
     */
    public String getGpplan_code() {
        return gpplan_code;
    }

    public void setGpplan_code(String gpplan_code) {
        this.gpplan_code = gpplan_code;
    }

    public String getGpplan_id() {
        return gpplan_id;
    }

    /**
     * Overwrites gpplan_id only. gpplan_code and gpplan_name keep their values.
     */
    public void setGpplan_id(String gpplan_id) {
        this.gpplan_id = gpplan_id;
    }

    public String getGpplan_name() {
        return gpplan_name;
    }

    /**
     * Final setter. Like every setter here, it stores the argument without validation or side
     * effects.
     */
    public void setGpplan_name(String gpplan_name) {
        this.gpplan_name = gpplan_name;
    }

}
