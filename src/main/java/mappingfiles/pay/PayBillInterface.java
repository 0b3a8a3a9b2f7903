/*
 * Holds one payment settlement bill as a flat, serializable record so that other code can fill it,
 * pass it along and read it back through plain getters and setters. Reference data is mostly
 * carried as loose id, code and name strings: thirty numbered hold slots plus many prefixed
 * groups. Dates and times are kept as raw strings with no parsing or checking. The no-argument
 * constructor installs a few defaults. The long positional constructor copies its arguments field
 * for field and leaves every other field at its initializer value. Line items travel separately in
 * an untyped list set through setDetails.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so the stream version is computed
 * from the class structure and changes whenever a field is added, removed or retyped. Serializing
 * an instance also requires every element placed in details to be serializable; otherwise writing
 * the object fails with NotSerializableException.
 */
public class PayBillInterface implements Serializable {
    /**
     * Primitive int, so it reads 0 until setGuid runs. Neither constructor assigns it.
     */
    private int guid;// 系统编号
    /**
     * First parameter of the full constructor. On a no-argument instance getId returns null until
     * setId is called.
     */
    private String id;// 收付款结算单号
    /**
     * Boxed Integer that the no-argument constructor leaves null. Unboxing getSet_year() into an
     * int before a value is stored throws NullPointerException.
     */
    private Integer set_year;// 会计年度
    private String bill_no;

    /**
     * Null until assigned. BigDecimal.equals also compares scale, so 100.0 and 100.00 are unequal
     * under equals while compareTo returns 0 for them. Amount checks therefore give different
     * answers depending on which method they use.
     */
    private BigDecimal pay_money;

    /**
     * The field, its getter, its setter and its constructor parameter all use this exact spelling.
     * Any mapping that matches by property name has to use vouhcer_type as written.
     */
    private String vouhcer_type;// 重复收付款原因

    private String ccid;

    private String billtype_code;// 单据编码
    private String agent_account_id;// 收付款结算子表id

    private String rg_code;// 发送单位代码
    /**
     * Every date and time field here, this one included, is a plain String. Nothing in the class
     * parses, normalises or validates them, so their format is whatever the caller stores.
     */
    private String clear_date;// 业务时间

    private String create_user;// 制单人

    private String create_date;// 制单时间

    private String confirm_user;// 审核人

    private String confirm_date;// 审核时间

    /**
     * Has no field initializer. The no-argument constructor sets 1, while the full constructor
     * copies its isValid argument as given, null included.
     */
    private Integer is_valid;// 有效标志
    /**
     * This initializer runs before either constructor body. A no-argument instance keeps 0, but
     * the full constructor then overwrites the field with its isEnd argument, which may be null.
     */
    private Integer is_end = new Integer(0);// 是否已经下载(0为未下载,1为已下载)
    private String latest_op_date;// 最近操作时间
    private String latest_op_user;// 最近操作人
    private String last_ver;// 上层系统版本号
    /**
     * Null until a constructor body runs. The no-argument constructor stores zero through
     * setAccessory_number, and the full constructor copies accessoryNumber as passed.
     */
    private BigDecimal accessory_number;// 附件数量
    private String print_date;// 打印日期
    /**
     * Starts at zero from this initializer but, like is_end, is replaced by the printNum argument
     * when the full constructor is used. A null argument therefore leaves no count at all.
     */
    private BigDecimal print_num = new BigDecimal("0");// 打印次数
    private String print_user;// 打印人
    private String import_date;// 导入日期
    private String import_user;// 导入人
    private String export_date;// 保存时间
    private String export_user;
    /**
     * Also starts at zero and is likewise overwritten by the exportNum argument of the full
     * constructor.
     */
    private BigDecimal export_num = new BigDecimal("0");
    /**
     * BigDecimal with no default, so it is null unless passed or set. Any ordering built on it
     * meets null values on a fresh no-argument instance.
     */
    private BigDecimal disp_order;// 显示顺序
    private String rcid;
    private String data_type;
    // 1.待定
    private String hold1_id;
    private String hold1_code;
    private String hold1_name;
    // 2.收付标志
    private String hold2_id;
    private String hold2_code;
    private String hold2_name;
    // 3.制单单位
    private String hold3_id;
    private String hold3_code;
    private String hold3_name;
    // 4.逾期支付原因
    private String hold4_name;
    private String hold4_code;
    private String hold4_id;
    // 5.待定
    private String hold5_name;
    private String hold5_code;
    private String hold5_id;
    // 6.信息发送单位
    private String hold6_name;
    private String hold6_code;
    private String hold6_id;
    // 7.待定
    private String hold7_name;
    private String hold7_code;
    private String hold7_id;
    // 8.待定
    private String hold8_name;
    private String hold8_code;
    private String hold8_id;
    // 9.待定
    private String hold9_name;
    private String hold9_code;
    private String hold9_id;
    // 10.待定
    private String hold10_name;
    private String hold10_code;
    private String hold10_id;
    // 11.二次开发
    private String hold11_id;
    private String hold11_code;
    private String hold11_name;
    // 12.二次开发
    private String hold12_id;
    private String hold12_code;
    private String hold12_name;
    // 13.二次开发
    private String hold13_id;
    private String hold13_code;
    private String hold13_name;
    // 14.二次开发
    private String hold14_id;
    private String hold14_code;
    private String hold14_name;
    // 15.二次开发
    private String hold15_id;
    private String hold15_code;
    private String hold15_name;
    // 16.二次开发
    private String hold16_id;
    private String hold16_code;
    private String hold16_name;
    // 17.待定
    private String hold17_id;
    private String hold17_code;
    private String hold17_name;
    // 18.待定
    private String hold18_id;
    private String hold18_code;
    private String hold18_name;
    // 19.系统标志
    private String hold19_id;
    private String hold19_code;
    private String hold19_name;
    // 20.二次开发
    private String hold20_id;
    private String hold20_code;
    private String hold20_name;
    // 21.业务流水号
    private String hold21_id;
    private String hold21_code;
    private String hold21_name;
    // 22.信息发送单位
    private String hold22_id;
    private String hold22_code;
    private String hold22_name;
    // 23.事业单位
    private String hold23_id;
    private String hold23_code;
    private String hold23_name;
    // 24.资产类别
    private String hold24_id;
    private String hold24_code;
    private String hold24_name;
    // 25.二次开发
    private String hold25_id;
    private String hold25_code;
    private String hold25_name;
    // 26.二次开发
    private String hold26_id;
    private String hold26_code;
    private String hold26_name;
    // 27.二次开发
    private String hold27_id;
    private String hold27_code;
    private String hold27_name;
    // 28.功能科目
    private String hold28_id;
    private String hold28_code;
    private String hold28_name;
    // 29.待定
    private String hold29_id;
    private String hold29_code;
    private String hold29_name;
    // 30.部门预算编码
    private String hold30_id;
    private String hold30_code;
    private String hold30_name;
    // 与一般参数替换关联表
    // 1业务子类型
    private String en_id;
    private String en_code1;
    private String en_name1;
    // 2业务类型
    private String en_code;
    private String en_name;
    // 3客户名称
    private String bs_id;
    private String bs_code;
    private String bs_name;
    // 4部门支出经济分类科目
    private String mk_id;
    private String mk_code;
    private String mk_name;
    // 5自定义项三
    private String bis_id;
    private String bis_code;
    private String bis_name;
    // 6自定义项二
    private String file_id;
    private String file_code;
    private String file_name;
    // 7自定义项一
    private String bp_id;
    private String bp_code;
    private String bp_name;
    // 从属单位
    private String bl_id;
    private String bl_code;
    private String bl_name;
    // 资金性质
    private String mb_id;
    private String mb_code;
    private String mb_name;
    // 视图编号
    private String bi_id;
    private String bi_code;
    private String bi_name;
    // 业务流水号
    private String bo_id;
    private String bo_code;
    private String bo_name;
    // 信息发送单位
    private String pk_id;
    private String pk_code;
    private String pk_name;
    // 事业单位
    private String bsi_id;
    private String bsi_code;
    private String bsi_name;
    // 资产类别
    private String bt_id;
    private String bt_code;
    private String bt_name;
    // 二次开发
    private String bk_id;
    private String bk_code;
    private String bk_name;
    // 功能科目
    private String pm_id;
    private String pm_code;
    private String pm_name;

    // 部门预算编码
    private String inpm_id;
    private String inpm_code;
    private String inpm_name;

    /**
     * The pb and cb triples carry no descriptive comment. They follow the id, code, name order and
     * are passed to the full constructor right after the inpm triple.
     */
    private String pb_id;
    private String pb_code;
    private String pb_name;
    private String cb_id;
    private String cb_code;
    private String cb_name;
    // 委托单位
    private String bap_id;
    private String bap_code;
    private String bap_name;

    /**
     * The bac triple is the last id, code, name group that the full constructor fills. The account
     * fields after it come as number, name, bank groups in the parameter list.
     */
    private String bac_id;
    private String bac_code;
    private String bac_name;
    private String agent_account_no;
    private String agent_account_name;
    /**
     * Unlike agent_account_no, agent_account_name and agent_account_bank, this field has no
     * constructor parameter. It is only ever written by setAgent_account_code.
     */
    private String agent_account_code;
    private String agent_account_bank;
    private String clear_account_no;
    private String clear_account_name;
    private String clear_account_bank;
    private String pay_account_no;
    private String pay_account_name;
    private String pay_account_bank;
    /**
     * A second name string beside pk_name, with no id or code of its own. The two are stored and
     * read independently, and nothing copies one into the other.
     */
    private String pk_name2;
    private String sm_id;
    private String sm_code;
    private String sm_name;
    /**
     * Passed to the full constructor just before checkNo. The payee account number, name and bank
     * come much later, immediately before setMonth, so the payee fields are not contiguous in the
     * argument list.
     */
    private String payee_account_id;
    private String check_no;
    private String agent_business_no;
    /**
     * Extra numbered code and name strings next to the bs and bsi triples. bs_code3 and bsi_code2
     * have no matching name field, so these pairs are not symmetric.
     */
    private String bs_code1;
    private String bs_name1;
    private String bs_code2;
    private String bs_name2;
    private String bs_code3;
    private String bsi_code1;
    private String bsi_name1;
    private String bsi_code2;
    private String payee_account_no;
    private String payee_account_name;
    private String payee_account_bank;
    /**
     * Last parameter of the full constructor, which stores the argument unchanged. The no-argument
     * constructor sets -9 instead of leaving it null. No range check is applied on either path or
     * in the setter.
     */
    private Integer set_month;

    /**
     * From here down to gpbarn_name there are nine id, code, name groups that neither constructor
     * assigns. They stay null on every new instance until their own setters run.
     */
    private String bso_id;
    private String bso_code;
    private String bso_name;

    private String ff_id;
    private String ff_code;
    private String ff_name;

    private String gb_id;
    private String gb_code;
    private String gb_name;

    private String groupid_id;
    private String groupid_code;
    private String groupid_name;

    private String saltag_id;
    private String saltag_code;
    private String saltag_name;

    private String useen_id;
    private String useen_code;
    private String useen_name;

    private String pf_id;
    private String pf_code;
    private String pf_name;

    private String gpplan_id;
    private String gpplan_code;
    private String gpplan_name;

    private String gpbarn_id;
    private String gpbarn_code;
    private String gpbarn_name;

    /**
     * This initializer also covers the full constructor, which never assigns the field. The
     * no-argument constructor sets 1 again, so every new instance starts at 1 and only
     * setOrigin_model changes it.
     */
    private int origin_model = 1;
    // 1 正常导入

    private int is_convert;
    // 表字段已转换

    private List details;
    // 收付款结算子表信息
    private String pay_date;


    public String getPay_date() {
        return pay_date;
    }

    /**
     * Stores the string unchanged, null included, with no format check.
     */
    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }
    /**
     * Returns 1 on any new instance, since both construction paths leave the field at 1.
     */
    public int getOrigin_model() {
        return origin_model;
    }

    /**
     * The only way this field changes after construction. Any int is accepted without a range
     * check.
     */
    public void setOrigin_model(int originModel) {
        origin_model = originModel;
    }

    /**
     * Copies each argument straight into its field with no defaults, null checks or copies. A null
     * argument therefore replaces the field initializers of is_end, print_num and export_num. All
     * parameters are positional and mostly String, so an argument shifted by one place still
     * compiles and lands in the wrong field. guid, pay_date, details, agent_account_code and the
     * bso through gpbarn groups are not parameters and keep their initial values.
     */
    public PayBillInterface(String id, Integer setYear, String billNo, BigDecimal payMoney, String vouhcerType,
                            String ccid, String billtypeCode, String agentAccountId, String rgCode, String clearDate, String createUser,
                            String createDate, String confirmUser, String confirmDate, Integer isValid, Integer isEnd,
                            String latestOpDate, String latestOpUser, String lastVer, BigDecimal accessoryNumber, String printDate,
                            BigDecimal printNum, String printUser, String importDate, String importUser, String exportDate,
                            String exportUser, BigDecimal exportNum, BigDecimal dispOrder, String rcid, String dataType, String hold1Id,
                            String hold1Code, String hold1Name, String hold2Id, String hold2Code, String hold2Name, String hold3Id,
                            String hold3Code, String hold3Name, String hold4Name, String hold4Code, String hold4Id, String hold5Name,
                            String hold5Code, String hold5Id, String hold6Name, String hold6Code, String hold6Id, String hold7Name,
                            String hold7Code, String hold7Id, String hold8Name, String hold8Code, String hold8Id, String hold9Name,
                            String hold9Code, String hold9Id, String hold10Name, String hold10Code, String hold10Id, String hold11Id,
                            String hold11Code, String hold11Name, String hold12Id, String hold12Code, String hold12Name, String hold13Id,
                            String hold13Code, String hold13Name, String hold14Id, String hold14Code, String hold14Name, String hold15Id,
                            String hold15Code, String hold15Name, String hold16Id, String hold16Code, String hold16Name, String hold17Id,
                            String hold17Code, String hold17Name, String hold18Id, String hold18Code, String hold18Name, String hold19Id,
                            String hold19Code, String hold19Name, String hold20Id, String hold20Code, String hold20Name, String hold21Id,
                            String hold21Code, String hold21Name, String hold22Id, String hold22Code, String hold22Name, String hold23Id,
                            String hold23Code, String hold23Name, String hold24Id, String hold24Code, String hold24Name, String hold25Id,
                            String hold25Code, String hold25Name, String hold26Id, String hold26Code, String hold26Name, String hold27Id,
                            String hold27Code, String hold27Name, String hold28Id, String hold28Code, String hold28Name, String hold29Id,
                            String hold29Code, String hold29Name, String hold30Id, String hold30Code, String hold30Name, String enId,
                            String enCode1, String enName1, String enCode, String enName, String bsId, String bsCode, String bsName,
                            String mkId, String mkCode, String mkName, String bisId, String bisCode, String bisName, String fileId,
                            String fileCode, String fileName, String bpId, String bpCode, String bpName, String blId, String blCode,
                            String blName, String mbId, String mbCode, String mbName, String biId, String biCode, String biName,
                            String boId, String boCode, String boName, String pkId, String pkCode, String pkName, String bsiId,
                            String bsiCode, String bsiName, String btId, String btCode, String btName, String bkId, String bkCode,
                            String bkName, String pmId, String pmCode, String pmName, String inpmId, String inpmCode, String inpmName,
                            String pbId, String pbCode, String pbName, String cbId, String cbCode, String cbName, String bapId,
                            String bapCode, String bapName, String bacId, String bacCode, String bacName, String agentAccountNo,
                            String agentAccountName, String agentAccountBank, String clearAccountNo, String clearAccountName,
                            String clearAccountBank, String payAccountNo, String payAccountName, String payAccountBank, String pkName2,
                            String smId, String smCode, String smName, String payeeAccountId, String checkNo, String agentBusinessNo,
                            String bsCode1, String bsName1, String bsCode2, String bsName2, String bsCode3, String bsiCode1,
                            String bsiName1, String bsiCode2, String payeeAccountNo, String payeeAccountName, String payeeAccountBank,
                            Integer setMonth) {
        // Assignments run top to bottom in parameter order and write the fields directly. Setters
        // are bypassed, so any logic later added to a setter will not run for objects built here.
        this.id = id;
        this.set_year = setYear;
        this.bill_no = billNo;
        this.pay_money = payMoney;
        this.vouhcer_type = vouhcerType;
        this.ccid = ccid;
        this.billtype_code = billtypeCode;
        this.agent_account_id = agentAccountId;
        this.rg_code = rgCode;
        this.clear_date = clearDate;
        this.create_user = createUser;
        this.create_date = createDate;
        this.confirm_user = confirmUser;
        this.confirm_date = confirmDate;
        // isValid is taken as given. Unlike the no-argument path there is no fallback to 1, so a
        // null argument leaves getIs_valid() returning null.
        this.is_valid = isValid;
        // Replaces the 0 from the field initializer. Passing null here makes getIs_end() return
        // null instead of 0.
        this.is_end = isEnd;
        this.latest_op_date = latestOpDate;
        this.latest_op_user = latestOpUser;
        this.last_ver = lastVer;
        this.accessory_number = accessoryNumber;
        this.print_date = printDate;
        // The zero default for print_num survives only if the caller passes a zero value. Any
        // other argument, null included, replaces it.
        this.print_num = printNum;
        this.print_user = printUser;
        this.import_date = importDate;
        this.import_user = importUser;
        this.export_date = exportDate;
        this.export_user = exportUser;
        // Same as print_num: exportNum replaces the zero default outright.
        this.export_num = exportNum;
        this.disp_order = dispOrder;
        this.rcid = rcid;
        this.data_type = dataType;
        this.hold1_id = hold1Id;
        this.hold1_code = hold1Code;
        this.hold1_name = hold1Name;
        this.hold2_id = hold2Id;
        this.hold2_code = hold2Code;
        this.hold2_name = hold2Name;
        this.hold3_id = hold3Id;
        this.hold3_code = hold3Code;
        this.hold3_name = hold3Name;
        // The hold4 triple is assigned name, code, id, matching the parameter order. Slots 5 to 10
        // below follow the same pattern.
        this.hold4_name = hold4Name;
        this.hold4_code = hold4Code;
        this.hold4_id = hold4Id;
        this.hold5_name = hold5Name;
        this.hold5_code = hold5Code;
        this.hold5_id = hold5Id;
        this.hold6_name = hold6Name;
        this.hold6_code = hold6Code;
        this.hold6_id = hold6Id;
        this.hold7_name = hold7Name;
        this.hold7_code = hold7Code;
        this.hold7_id = hold7Id;
        this.hold8_name = hold8Name;
        this.hold8_code = hold8Code;
        this.hold8_id = hold8Id;
        this.hold9_name = hold9Name;
        this.hold9_code = hold9Code;
        this.hold9_id = hold9Id;
        this.hold10_name = hold10Name;
        this.hold10_code = hold10Code;
        this.hold10_id = hold10Id;
        // Slot 11 returns to the id, code, name order, which holds through slot 30.
        this.hold11_id = hold11Id;
        this.hold11_code = hold11Code;
        this.hold11_name = hold11Name;
        this.hold12_id = hold12Id;
        this.hold12_code = hold12Code;
        this.hold12_name = hold12Name;
        this.hold13_id = hold13Id;
        this.hold13_code = hold13Code;
        this.hold13_name = hold13Name;
        this.hold14_id = hold14Id;
        this.hold14_code = hold14Code;
        this.hold14_name = hold14Name;
        this.hold15_id = hold15Id;
        this.hold15_code = hold15Code;
        this.hold15_name = hold15Name;
        this.hold16_id = hold16Id;
        this.hold16_code = hold16Code;
        this.hold16_name = hold16Name;
        this.hold17_id = hold17Id;
        this.hold17_code = hold17Code;
        this.hold17_name = hold17Name;
        this.hold18_id = hold18Id;
        this.hold18_code = hold18Code;
        this.hold18_name = hold18Name;
        this.hold19_id = hold19Id;
        this.hold19_code = hold19Code;
        this.hold19_name = hold19Name;
        this.hold20_id = hold20Id;
        this.hold20_code = hold20Code;
        this.hold20_name = hold20Name;
        this.hold21_id = hold21Id;
        this.hold21_code = hold21Code;
        this.hold21_name = hold21Name;
        this.hold22_id = hold22Id;
        this.hold22_code = hold22Code;
        this.hold22_name = hold22Name;
        this.hold23_id = hold23Id;
        this.hold23_code = hold23Code;
        this.hold23_name = hold23Name;
        this.hold24_id = hold24Id;
        this.hold24_code = hold24Code;
        this.hold24_name = hold24Name;
        this.hold25_id = hold25Id;
        this.hold25_code = hold25Code;
        this.hold25_name = hold25Name;
        this.hold26_id = hold26Id;
        this.hold26_code = hold26Code;
        this.hold26_name = hold26Name;
        this.hold27_id = hold27Id;
        this.hold27_code = hold27Code;
        this.hold27_name = hold27Name;
        this.hold28_id = hold28Id;
        this.hold28_code = hold28Code;
        this.hold28_name = hold28Name;
        this.hold29_id = hold29Id;
        this.hold29_code = hold29Code;
        this.hold29_name = hold29Name;
        this.hold30_id = hold30Id;
        this.hold30_code = hold30Code;
        this.hold30_name = hold30Name;
        // Five assignments serve the en group: one id, then the code1/name1 pair, then the
        // code/name pair that has no id.
        this.en_id = enId;
        this.en_code1 = enCode1;
        this.en_name1 = enName1;
        this.en_code = enCode;
        this.en_name = enName;
        this.bs_id = bsId;
        this.bs_code = bsCode;
        this.bs_name = bsName;
        this.mk_id = mkId;
        this.mk_code = mkCode;
        this.mk_name = mkName;
        this.bis_id = bisId;
        this.bis_code = bisCode;
        this.bis_name = bisName;
        this.file_id = fileId;
        this.file_code = fileCode;
        this.file_name = fileName;
        this.bp_id = bpId;
        this.bp_code = bpCode;
        this.bp_name = bpName;
        this.bl_id = blId;
        this.bl_code = blCode;
        this.bl_name = blName;
        this.mb_id = mbId;
        this.mb_code = mbCode;
        this.mb_name = mbName;
        this.bi_id = biId;
        this.bi_code = biCode;
        this.bi_name = biName;
        this.bo_id = boId;
        this.bo_code = boCode;
        this.bo_name = boName;
        this.pk_id = pkId;
        this.pk_code = pkCode;
        this.pk_name = pkName;
        this.bsi_id = bsiId;
        this.bsi_code = bsiCode;
        this.bsi_name = bsiName;
        this.bt_id = btId;
        this.bt_code = btCode;
        this.bt_name = btName;
        this.bk_id = bkId;
        this.bk_code = bkCode;
        this.bk_name = bkName;
        this.pm_id = pmId;
        this.pm_code = pmCode;
        this.pm_name = pmName;
        this.inpm_id = inpmId;
        this.inpm_code = inpmCode;
        this.inpm_name = inpmName;
        this.pb_id = pbId;
        this.pb_code = pbCode;
        this.pb_name = pbName;
        this.cb_id = cbId;
        this.cb_code = cbCode;
        this.cb_name = cbName;
        this.bap_id = bapId;
        this.bap_code = bapCode;
        this.bap_name = bapName;
        this.bac_id = bacId;
        this.bac_code = bacCode;
        this.bac_name = bacName;
        // The agent account arrives as number, name and bank only. agent_account_code is not
        // touched, so it stays null on a fully constructed bill.
        this.agent_account_no = agentAccountNo;
        this.agent_account_name = agentAccountName;
        this.agent_account_bank = agentAccountBank;
        this.clear_account_no = clearAccountNo;
        this.clear_account_name = clearAccountName;
        this.clear_account_bank = clearAccountBank;
        this.pay_account_no = payAccountNo;
        this.pay_account_name = payAccountName;
        this.pay_account_bank = payAccountBank;
        this.pk_name2 = pkName2;
        this.sm_id = smId;
        this.sm_code = smCode;
        this.sm_name = smName;
        this.payee_account_id = payeeAccountId;
        this.check_no = checkNo;
        this.agent_business_no = agentBusinessNo;
        this.bs_code1 = bsCode1;
        this.bs_name1 = bsName1;
        this.bs_code2 = bsCode2;
        this.bs_name2 = bsName2;
        this.bs_code3 = bsCode3;
        this.bsi_code1 = bsiCode1;
        this.bsi_name1 = bsiName1;
        this.bsi_code2 = bsiCode2;
        this.payee_account_no = payeeAccountNo;
        this.payee_account_name = payeeAccountName;
        this.payee_account_bank = payeeAccountBank;
        // set_month receives the argument without the -9 fallback of the no-argument constructor.
        // After this line is_convert is still 0 and origin_model is still 1 from its initializer.
        this.set_month = setMonth;
    }

    /**
     * Builds a bill with is_valid 1, set_month -9, accessory_number 0, origin_model 1 and
     * is_convert -1. The field initializers have already put is_end at 0 and print_num and
     * export_num at zero. Every other reference field is null and guid is 0.
     */
    public PayBillInterface() {

        this.setIs_valid(new Integer(1)); // 设置有效为1
        // Storing -9 instead of null means getSet_month() can be unboxed on a default instance
        // without a NullPointerException.
        this.setSet_month(new Integer(-9));
        // Zero instead of null lets code add to the attachment count of a new bill directly. For
        // example, getAccessory_number().add(BigDecimal.ONE) gives 1.
        this.setAccessory_number(new BigDecimal("0"));
        // Repeats the field initializer's value, so removing either this line or the initializer
        // alone still leaves the field at 1.
        origin_model = 1;
        // -1 differs from the 0 that the full constructor leaves behind. The flag therefore starts
        // at different values depending on the construction path.
        is_convert = -1;
    }

    public String getId() {
        return id;
    }

    /**
     * Replaces the id with no check, null included. Nothing else in the class is derived from it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getAgent_account_id() {
        return agent_account_id;
    }

    public void setAgent_account_id(String agent_account_id) {
        this.agent_account_id = agent_account_id;
    }

    public String getBilltype_code() {
        return billtype_code;
    }

    public void setBilltype_code(String billtype_code) {
        this.billtype_code = billtype_code;
    }

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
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

    public void setConfirm_date(String confirm_date) {
        this.confirm_date = confirm_date;
    }

    public String getConfirm_user() {
        return confirm_user;
    }

    public void setConfirm_user(String confirm_user) {
        this.confirm_user = confirm_user;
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

    /**
     * Returns Integer, not int. It is 0 on a no-argument instance, but whatever the full
     * constructor received, null included, otherwise.
     */
    public Integer getIs_end() {
        return is_end;
    }

    /**
     * Stores any Integer, null included, without checking that it is 0 or 1.
     */
    public void setIs_end(Integer is_end) {
        this.is_end = is_end;
    }

    /**
     * 1 after the no-argument constructor; after the full constructor, the isValid argument as
     * passed.
     */
    public Integer getIs_valid() {
        return is_valid;
    }

    /**
     * Called by the no-argument constructor to apply its default of 1. It otherwise accepts any
     * value without a check.
     */
    public void setIs_valid(Integer is_valid) {
        this.is_valid = is_valid;
    }

    public String getLatest_op_date() {
        return latest_op_date;
    }

    public void setLatest_op_date(String latest_op_date) {
        this.latest_op_date = latest_op_date;
    }

    /**
     * Returns the stored reference itself. BigDecimal is immutable, so a caller cannot change this
     * bill's amount through the returned object.
     */
    public BigDecimal getPay_money() {
        return pay_money;
    }

    /**
     * No scale or sign is enforced. 12.5 and 12.50 are both stored as given and keep their
     * different scales.
     */
    public void setPay_money(BigDecimal pay_money) {
        this.pay_money = pay_money;
    }

    public String getRg_code() {
        return rg_code;
    }

    public void setRg_code(String rg_code) {
        this.rg_code = rg_code;
    }

    /**
     * Null on a no-argument instance until setSet_year runs; otherwise the constructor's setYear
     * argument.
     */
    public Integer getSet_year() {
        return set_year;
    }

    public void setSet_year(Integer set_year) {
        this.set_year = set_year;
    }

    public String getVouhcer_type() {
        return vouhcer_type;
    }

    public void setVouhcer_type(String vouhcer_type) {
        this.vouhcer_type = vouhcer_type;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getLatest_op_user() {
        return latest_op_user;
    }

    public void setLatest_op_user(String latestOpUser) {
        latest_op_user = latestOpUser;
    }

    public String getLast_ver() {
        return last_ver;
    }

    public void setLast_ver(String lastVer) {
        last_ver = lastVer;
    }

    /**
     * Returns zero on a no-argument instance, or the full constructor's accessoryNumber argument,
     * possibly null.
     */
    public BigDecimal getAccessory_number() {
        return accessory_number;
    }

    /**
     * Also used by the no-argument constructor to set its zero default.
     */
    public void setAccessory_number(BigDecimal accessoryNumber) {
        accessory_number = accessoryNumber;
    }

    public String getPrint_date() {
        return print_date;
    }

    public void setPrint_date(String printDate) {
        print_date = printDate;
    }

    /**
     * BigDecimal is immutable, so recording another print means storing a new value. For example,
     * setPrint_num(getPrint_num().add(BigDecimal.ONE)) turns 0 into 1. If the full constructor
     * received null, the add call throws NullPointerException.
     */
    public BigDecimal getPrint_num() {
        return print_num;
    }

    /**
     * Stores the given count unchanged, null included.
     */
    public void setPrint_num(BigDecimal printNum) {
        print_num = printNum;
    }

    public String getPrint_user() {
        return print_user;
    }

    public void setPrint_user(String printUser) {
        print_user = printUser;
    }

    public String getImport_date() {
        return import_date;
    }

    public void setImport_date(String importDate) {
        import_date = importDate;
    }

    public String getImport_user() {
        return import_user;
    }

    public void setImport_user(String importUser) {
        import_user = importUser;
    }

    public String getExport_date() {
        return export_date;
    }

    public void setExport_date(String exportDate) {
        export_date = exportDate;
    }

    public String getExport_user() {
        return export_user;
    }

    public void setExport_user(String exportUser) {
        export_user = exportUser;
    }

    /**
     * Zero on a no-argument instance. Like print_num, it changes only by storing a new BigDecimal
     * through setExport_num.
     */
    public BigDecimal getExport_num() {
        return export_num;
    }

    public void setExport_num(BigDecimal exportNum) {
        export_num = exportNum;
    }

    /**
     * Null unless a value was passed or set, since no constructor supplies a default.
     */
    public BigDecimal getDisp_order() {
        return disp_order;
    }

    public void setDisp_order(BigDecimal dispOrder) {
        disp_order = dispOrder;
    }

    public String getRcid() {
        return rcid;
    }

    public void setRcid(String rcid) {
        this.rcid = rcid;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String dataType) {
        data_type = dataType;
    }

    /**
     * The hold accessors below each read or write one string of one slot. Nothing keeps a slot's
     * id, code and name consistent with each other.
     */
    public String getHold1_id() {
        return hold1_id;
    }

    public void setHold1_id(String hold1Id) {
        hold1_id = hold1Id;
    }

    public String getHold1_code() {
        return hold1_code;
    }

    public void setHold1_code(String hold1Code) {
        hold1_code = hold1Code;
    }

    public String getHold1_name() {
        return hold1_name;
    }

    public void setHold1_name(String hold1Name) {
        hold1_name = hold1Name;
    }

    public String getHold2_id() {
        return hold2_id;
    }

    public void setHold2_id(String hold2Id) {
        hold2_id = hold2Id;
    }

    public String getHold2_code() {
        return hold2_code;
    }

    public void setHold2_code(String hold2Code) {
        hold2_code = hold2Code;
    }

    public String getHold2_name() {
        return hold2_name;
    }

    public void setHold2_name(String hold2Name) {
        hold2_name = hold2Name;
    }

    public String getHold3_id() {
        return hold3_id;
    }

    public void setHold3_id(String hold3Id) {
        hold3_id = hold3Id;
    }

    public String getHold3_code() {
        return hold3_code;
    }

    public void setHold3_code(String hold3Code) {
        hold3_code = hold3Code;
    }

    public String getHold3_name() {
        return hold3_name;
    }

    public void setHold3_name(String hold3Name) {
        hold3_name = hold3Name;
    }

    /**
     * Accessors for slots 4 to 10 come in name, code, id order, mirroring their field
     * declarations.
     */
    public String getHold4_name() {
        return hold4_name;
    }

    public void setHold4_name(String hold4Name) {
        hold4_name = hold4Name;
    }

    public String getHold4_code() {
        return hold4_code;
    }

    public void setHold4_code(String hold4Code) {
        hold4_code = hold4Code;
    }

    public String getHold4_id() {
        return hold4_id;
    }

    public void setHold4_id(String hold4Id) {
        hold4_id = hold4Id;
    }

    public String getHold5_name() {
        return hold5_name;
    }

    public void setHold5_name(String hold5Name) {
        hold5_name = hold5Name;
    }

    public String getHold5_code() {
        return hold5_code;
    }

    public void setHold5_code(String hold5Code) {
        hold5_code = hold5Code;
    }

    public String getHold5_id() {
        return hold5_id;
    }

    public void setHold5_id(String hold5Id) {
        hold5_id = hold5Id;
    }

    public String getHold6_name() {
        return hold6_name;
    }

    public void setHold6_name(String hold6Name) {
        hold6_name = hold6Name;
    }

    public String getHold6_code() {
        return hold6_code;
    }

    public void setHold6_code(String hold6Code) {
        hold6_code = hold6Code;
    }

    public String getHold6_id() {
        return hold6_id;
    }

    public void setHold6_id(String hold6Id) {
        hold6_id = hold6Id;
    }

    public String getHold7_name() {
        return hold7_name;
    }

    public void setHold7_name(String hold7Name) {
        hold7_name = hold7Name;
    }

    public String getHold7_code() {
        return hold7_code;
    }

    public void setHold7_code(String hold7Code) {
        hold7_code = hold7Code;
    }

    public String getHold7_id() {
        return hold7_id;
    }

    public void setHold7_id(String hold7Id) {
        hold7_id = hold7Id;
    }

    public String getHold8_name() {
        return hold8_name;
    }

    public void setHold8_name(String hold8Name) {
        hold8_name = hold8Name;
    }

    public String getHold8_code() {
        return hold8_code;
    }

    public void setHold8_code(String hold8Code) {
        hold8_code = hold8Code;
    }

    public String getHold8_id() {
        return hold8_id;
    }

    public void setHold8_id(String hold8Id) {
        hold8_id = hold8Id;
    }

    public String getHold9_name() {
        return hold9_name;
    }

    public void setHold9_name(String hold9Name) {
        hold9_name = hold9Name;
    }

    public String getHold9_code() {
        return hold9_code;
    }

    public void setHold9_code(String hold9Code) {
        hold9_code = hold9Code;
    }

    public String getHold9_id() {
        return hold9_id;
    }

    public void setHold9_id(String hold9Id) {
        hold9_id = hold9Id;
    }

    public String getHold10_name() {
        return hold10_name;
    }

    public void setHold10_name(String hold10Name) {
        hold10_name = hold10Name;
    }

    public String getHold10_code() {
        return hold10_code;
    }

    public void setHold10_code(String hold10Code) {
        hold10_code = hold10Code;
    }

    public String getHold10_id() {
        return hold10_id;
    }

    public void setHold10_id(String hold10Id) {
        hold10_id = hold10Id;
    }

    /**
     * From slot 11 the accessors return to id, code, name order.
     */
    public String getHold11_id() {
        return hold11_id;
    }

    public void setHold11_id(String hold11Id) {
        hold11_id = hold11Id;
    }

    public String getHold11_code() {
        return hold11_code;
    }

    public void setHold11_code(String hold11Code) {
        hold11_code = hold11Code;
    }

    public String getHold11_name() {
        return hold11_name;
    }

    public void setHold11_name(String hold11Name) {
        hold11_name = hold11Name;
    }

    public String getHold12_id() {
        return hold12_id;
    }

    public void setHold12_id(String hold12Id) {
        hold12_id = hold12Id;
    }

    public String getHold12_code() {
        return hold12_code;
    }

    public void setHold12_code(String hold12Code) {
        hold12_code = hold12Code;
    }

    public String getHold12_name() {
        return hold12_name;
    }

    public void setHold12_name(String hold12Name) {
        hold12_name = hold12Name;
    }

    public String getHold13_id() {
        return hold13_id;
    }

    public void setHold13_id(String hold13Id) {
        hold13_id = hold13Id;
    }

    public String getHold13_code() {
        return hold13_code;
    }

    public void setHold13_code(String hold13Code) {
        hold13_code = hold13Code;
    }

    public String getHold13_name() {
        return hold13_name;
    }

    public void setHold13_name(String hold13Name) {
        hold13_name = hold13Name;
    }

    public String getHold14_id() {
        return hold14_id;
    }

    public void setHold14_id(String hold14Id) {
        hold14_id = hold14Id;
    }

    public String getHold14_code() {
        return hold14_code;
    }

    public void setHold14_code(String hold14Code) {
        hold14_code = hold14Code;
    }

    public String getHold14_name() {
        return hold14_name;
    }

    public void setHold14_name(String hold14Name) {
        hold14_name = hold14Name;
    }

    public String getHold15_id() {
        return hold15_id;
    }

    public void setHold15_id(String hold15Id) {
        hold15_id = hold15Id;
    }

    public String getHold15_code() {
        return hold15_code;
    }

    public void setHold15_code(String hold15Code) {
        hold15_code = hold15Code;
    }

    public String getHold15_name() {
        return hold15_name;
    }

    public void setHold15_name(String hold15Name) {
        hold15_name = hold15Name;
    }

    public String getHold16_id() {
        return hold16_id;
    }

    public void setHold16_id(String hold16Id) {
        hold16_id = hold16Id;
    }

    public String getHold16_code() {
        return hold16_code;
    }

    public void setHold16_code(String hold16Code) {
        hold16_code = hold16Code;
    }

    public String getHold16_name() {
        return hold16_name;
    }

    public void setHold16_name(String hold16Name) {
        hold16_name = hold16Name;
    }

    public String getHold17_id() {
        return hold17_id;
    }

    public void setHold17_id(String hold17Id) {
        hold17_id = hold17Id;
    }

    public String getHold17_code() {
        return hold17_code;
    }

    public void setHold17_code(String hold17Code) {
        hold17_code = hold17Code;
    }

    public String getHold17_name() {
        return hold17_name;
    }

    public void setHold17_name(String hold17Name) {
        hold17_name = hold17Name;
    }

    public String getHold18_id() {
        return hold18_id;
    }

    public void setHold18_id(String hold18Id) {
        hold18_id = hold18Id;
    }

    public String getHold18_code() {
        return hold18_code;
    }

    public void setHold18_code(String hold18Code) {
        hold18_code = hold18Code;
    }

    public String getHold18_name() {
        return hold18_name;
    }

    public void setHold18_name(String hold18Name) {
        hold18_name = hold18Name;
    }

    public String getHold19_id() {
        return hold19_id;
    }

    public void setHold19_id(String hold19Id) {
        hold19_id = hold19Id;
    }

    public String getHold19_code() {
        return hold19_code;
    }

    public void setHold19_code(String hold19Code) {
        hold19_code = hold19Code;
    }

    public String getHold19_name() {
        return hold19_name;
    }

    public void setHold19_name(String hold19Name) {
        hold19_name = hold19Name;
    }

    public String getHold20_id() {
        return hold20_id;
    }

    public void setHold20_id(String hold20Id) {
        hold20_id = hold20Id;
    }

    public String getHold20_code() {
        return hold20_code;
    }

    public void setHold20_code(String hold20Code) {
        hold20_code = hold20Code;
    }

    public String getHold20_name() {
        return hold20_name;
    }

    public void setHold20_name(String hold20Name) {
        hold20_name = hold20Name;
    }

    public String getHold21_id() {
        return hold21_id;
    }

    public void setHold21_id(String hold21Id) {
        hold21_id = hold21Id;
    }

    public String getHold21_code() {
        return hold21_code;
    }

    public void setHold21_code(String hold21Code) {
        hold21_code = hold21Code;
    }

    public String getHold21_name() {
        return hold21_name;
    }

    public void setHold21_name(String hold21Name) {
        hold21_name = hold21Name;
    }

    public String getHold22_id() {
        return hold22_id;
    }

    public void setHold22_id(String hold22Id) {
        hold22_id = hold22Id;
    }

    public String getHold22_code() {
        return hold22_code;
    }

    public void setHold22_code(String hold22Code) {
        hold22_code = hold22Code;
    }

    public String getHold22_name() {
        return hold22_name;
    }

    public void setHold22_name(String hold22Name) {
        hold22_name = hold22Name;
    }

    public String getHold23_id() {
        return hold23_id;
    }

    public void setHold23_id(String hold23Id) {
        hold23_id = hold23Id;
    }

    public String getHold23_code() {
        return hold23_code;
    }

    public void setHold23_code(String hold23Code) {
        hold23_code = hold23Code;
    }

    public String getHold23_name() {
        return hold23_name;
    }

    public void setHold23_name(String hold23Name) {
        hold23_name = hold23Name;
    }

    public String getHold24_id() {
        return hold24_id;
    }

    public void setHold24_id(String hold24Id) {
        hold24_id = hold24Id;
    }

    public String getHold24_code() {
        return hold24_code;
    }

    public void setHold24_code(String hold24Code) {
        hold24_code = hold24Code;
    }

    public String getHold24_name() {
        return hold24_name;
    }

    public void setHold24_name(String hold24Name) {
        hold24_name = hold24Name;
    }

    public String getHold25_id() {
        return hold25_id;
    }

    public void setHold25_id(String hold25Id) {
        hold25_id = hold25Id;
    }

    public String getHold25_code() {
        return hold25_code;
    }

    public void setHold25_code(String hold25Code) {
        hold25_code = hold25Code;
    }

    public String getHold25_name() {
        return hold25_name;
    }

    public void setHold25_name(String hold25Name) {
        hold25_name = hold25Name;
    }

    public String getHold26_id() {
        return hold26_id;
    }

    public void setHold26_id(String hold26Id) {
        hold26_id = hold26Id;
    }

    public String getHold26_code() {
        return hold26_code;
    }

    public void setHold26_code(String hold26Code) {
        hold26_code = hold26Code;
    }

    public String getHold26_name() {
        return hold26_name;
    }

    public void setHold26_name(String hold26Name) {
        hold26_name = hold26Name;
    }

    public String getHold27_id() {
        return hold27_id;
    }

    public void setHold27_id(String hold27Id) {
        hold27_id = hold27Id;
    }

    public String getHold27_code() {
        return hold27_code;
    }

    public void setHold27_code(String hold27Code) {
        hold27_code = hold27Code;
    }

    public String getHold27_name() {
        return hold27_name;
    }

    public void setHold27_name(String hold27Name) {
        hold27_name = hold27Name;
    }

    public String getHold28_id() {
        return hold28_id;
    }

    public void setHold28_id(String hold28Id) {
        hold28_id = hold28Id;
    }

    public String getHold28_code() {
        return hold28_code;
    }

    public void setHold28_code(String hold28Code) {
        hold28_code = hold28Code;
    }

    public String getHold28_name() {
        return hold28_name;
    }

    public void setHold28_name(String hold28Name) {
        hold28_name = hold28Name;
    }

    public String getHold29_id() {
        return hold29_id;
    }

    public void setHold29_id(String hold29Id) {
        hold29_id = hold29Id;
    }

    public String getHold29_code() {
        return hold29_code;
    }

    public void setHold29_code(String hold29Code) {
        hold29_code = hold29Code;
    }

    public String getHold29_name() {
        return hold29_name;
    }

    public void setHold29_name(String hold29Name) {
        hold29_name = hold29Name;
    }

    public String getHold30_id() {
        return hold30_id;
    }

    public void setHold30_id(String hold30Id) {
        hold30_id = hold30Id;
    }

    public String getHold30_code() {
        return hold30_code;
    }

    public void setHold30_code(String hold30Code) {
        hold30_code = hold30Code;
    }

    public String getHold30_name() {
        return hold30_name;
    }

    public void setHold30_name(String hold30Name) {
        hold30_name = hold30Name;
    }

    /**
     * en_id belongs with en_code1 and en_name1. The en_code and en_name accessors that follow have
     * no id counterpart.
     */
    public String getEn_id() {
        return en_id;
    }

    public void setEn_id(String enId) {
        en_id = enId;
    }

    public String getEn_code1() {
        return en_code1;
    }

    public void setEn_code1(String enCode1) {
        en_code1 = enCode1;
    }

    public String getEn_name1() {
        return en_name1;
    }

    public void setEn_name1(String enName1) {
        en_name1 = enName1;
    }

    public String getEn_code() {
        return en_code;
    }

    public void setEn_code(String enCode) {
        en_code = enCode;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String enName) {
        en_name = enName;
    }

    public String getBs_id() {
        return bs_id;
    }

    public void setBs_id(String bsId) {
        bs_id = bsId;
    }

    public String getBs_code() {
        return bs_code;
    }

    public void setBs_code(String bsCode) {
        bs_code = bsCode;
    }

    public String getBs_name() {
        return bs_name;
    }

    public void setBs_name(String bsName) {
        bs_name = bsName;
    }

    public String getMk_id() {
        return mk_id;
    }

    public void setMk_id(String mkId) {
        mk_id = mkId;
    }

    public String getMk_code() {
        return mk_code;
    }

    public void setMk_code(String mkCode) {
        mk_code = mkCode;
    }

    public String getMk_name() {
        return mk_name;
    }

    public void setMk_name(String mkName) {
        mk_name = mkName;
    }

    public String getBis_id() {
        return bis_id;
    }

    public void setBis_id(String bisId) {
        bis_id = bisId;
    }

    public String getBis_code() {
        return bis_code;
    }

    public void setBis_code(String bisCode) {
        bis_code = bisCode;
    }

    public String getBis_name() {
        return bis_name;
    }

    public void setBis_name(String bisName) {
        bis_name = bisName;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String fileId) {
        file_id = fileId;
    }

    public String getFile_code() {
        return file_code;
    }

    public void setFile_code(String fileCode) {
        file_code = fileCode;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String fileName) {
        file_name = fileName;
    }

    public String getBp_id() {
        return bp_id;
    }

    public void setBp_id(String bpId) {
        bp_id = bpId;
    }

    public String getBp_code() {
        return bp_code;
    }

    public void setBp_code(String bpCode) {
        bp_code = bpCode;
    }

    public String getBp_name() {
        return bp_name;
    }

    public void setBp_name(String bpName) {
        bp_name = bpName;
    }

    public String getBl_id() {
        return bl_id;
    }

    public void setBl_id(String blId) {
        bl_id = blId;
    }

    public String getBl_code() {
        return bl_code;
    }

    public void setBl_code(String blCode) {
        bl_code = blCode;
    }

    public String getBl_name() {
        return bl_name;
    }

    public void setBl_name(String blName) {
        bl_name = blName;
    }

    public String getMb_id() {
        return mb_id;
    }

    public void setMb_id(String mbId) {
        mb_id = mbId;
    }

    public String getMb_code() {
        return mb_code;
    }

    public void setMb_code(String mbCode) {
        mb_code = mbCode;
    }

    public String getMb_name() {
        return mb_name;
    }

    public void setMb_name(String mbName) {
        mb_name = mbName;
    }

    public String getBi_id() {
        return bi_id;
    }

    public void setBi_id(String biId) {
        bi_id = biId;
    }

    public String getBi_code() {
        return bi_code;
    }

    public void setBi_code(String biCode) {
        bi_code = biCode;
    }

    public String getBi_name() {
        return bi_name;
    }

    public void setBi_name(String biName) {
        bi_name = biName;
    }

    public String getBo_id() {
        return bo_id;
    }

    public void setBo_id(String boId) {
        bo_id = boId;
    }

    public String getBo_code() {
        return bo_code;
    }

    public void setBo_code(String boCode) {
        bo_code = boCode;
    }

    public String getBo_name() {
        return bo_name;
    }

    public void setBo_name(String boName) {
        bo_name = boName;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pkId) {
        pk_id = pkId;
    }

    public String getPk_code() {
        return pk_code;
    }

    public void setPk_code(String pkCode) {
        pk_code = pkCode;
    }

    public String getPk_name() {
        return pk_name;
    }

    public void setPk_name(String pkName) {
        pk_name = pkName;
    }

    public String getBsi_id() {
        return bsi_id;
    }

    public void setBsi_id(String bsiId) {
        bsi_id = bsiId;
    }

    public String getBsi_code() {
        return bsi_code;
    }

    public void setBsi_code(String bsiCode) {
        bsi_code = bsiCode;
    }

    public String getBsi_name() {
        return bsi_name;
    }

    public void setBsi_name(String bsiName) {
        bsi_name = bsiName;
    }

    public String getBt_id() {
        return bt_id;
    }

    public void setBt_id(String btId) {
        bt_id = btId;
    }

    public String getBt_code() {
        return bt_code;
    }

    public void setBt_code(String btCode) {
        bt_code = btCode;
    }

    public String getBt_name() {
        return bt_name;
    }

    public void setBt_name(String btName) {
        bt_name = btName;
    }

    public String getBk_id() {
        return bk_id;
    }

    public void setBk_id(String bkId) {
        bk_id = bkId;
    }

    public String getBk_code() {
        return bk_code;
    }

    public void setBk_code(String bkCode) {
        bk_code = bkCode;
    }

    public String getBk_name() {
        return bk_name;
    }

    public void setBk_name(String bkName) {
        bk_name = bkName;
    }

    public String getPm_id() {
        return pm_id;
    }

    public void setPm_id(String pmId) {
        pm_id = pmId;
    }

    public String getPm_code() {
        return pm_code;
    }

    public void setPm_code(String pmCode) {
        pm_code = pmCode;
    }

    public String getPm_name() {
        return pm_name;
    }

    public void setPm_name(String pmName) {
        pm_name = pmName;
    }

    public String getInpm_id() {
        return inpm_id;
    }

    public void setInpm_id(String inpmId) {
        inpm_id = inpmId;
    }

    public String getInpm_code() {
        return inpm_code;
    }

    public void setInpm_code(String inpmCode) {
        inpm_code = inpmCode;
    }

    public String getInpm_name() {
        return inpm_name;
    }

    public void setInpm_name(String inpmName) {
        inpm_name = inpmName;
    }

    public String getPb_id() {
        return pb_id;
    }

    public void setPb_id(String pbId) {
        pb_id = pbId;
    }

    public String getPb_code() {
        return pb_code;
    }

    public void setPb_code(String pbCode) {
        pb_code = pbCode;
    }

    public String getPb_name() {
        return pb_name;
    }

    public void setPb_name(String pbName) {
        pb_name = pbName;
    }

    public String getCb_id() {
        return cb_id;
    }

    public void setCb_id(String cbId) {
        cb_id = cbId;
    }

    public String getCb_code() {
        return cb_code;
    }

    public void setCb_code(String cbCode) {
        cb_code = cbCode;
    }

    public String getCb_name() {
        return cb_name;
    }

    public void setCb_name(String cbName) {
        cb_name = cbName;
    }

    public String getBap_id() {
        return bap_id;
    }

    public void setBap_id(String bapId) {
        bap_id = bapId;
    }

    public String getBap_code() {
        return bap_code;
    }

    public void setBap_code(String bapCode) {
        bap_code = bapCode;
    }

    public String getBap_name() {
        return bap_name;
    }

    public void setBap_name(String bapName) {
        bap_name = bapName;
    }

    public String getBac_id() {
        return bac_id;
    }

    public void setBac_id(String bacId) {
        bac_id = bacId;
    }

    public String getBac_code() {
        return bac_code;
    }

    public void setBac_code(String bacCode) {
        bac_code = bacCode;
    }

    public String getBac_name() {
        return bac_name;
    }

    public void setBac_name(String bacName) {
        bac_name = bacName;
    }

    public String getAgent_account_no() {
        return agent_account_no;
    }

    public void setAgent_account_no(String agentAccountNo) {
        agent_account_no = agentAccountNo;
    }

    public String getAgent_account_name() {
        return agent_account_name;
    }

    public void setAgent_account_name(String agentAccountName) {
        agent_account_name = agentAccountName;
    }

    public String getAgent_account_bank() {
        return agent_account_bank;
    }

    public void setAgent_account_bank(String agentAccountBank) {
        agent_account_bank = agentAccountBank;
    }

    public String getClear_account_no() {
        return clear_account_no;
    }

    public void setClear_account_no(String clearAccountNo) {
        clear_account_no = clearAccountNo;
    }

    public String getClear_account_name() {
        return clear_account_name;
    }

    public void setClear_account_name(String clearAccountName) {
        clear_account_name = clearAccountName;
    }

    public String getClear_account_bank() {
        return clear_account_bank;
    }

    public void setClear_account_bank(String clearAccountBank) {
        clear_account_bank = clearAccountBank;
    }

    public String getPay_account_no() {
        return pay_account_no;
    }

    public void setPay_account_no(String payAccountNo) {
        pay_account_no = payAccountNo;
    }

    public String getPay_account_name() {
        return pay_account_name;
    }

    public void setPay_account_name(String payAccountName) {
        pay_account_name = payAccountName;
    }

    public String getPay_account_bank() {
        return pay_account_bank;
    }

    public void setPay_account_bank(String payAccountBank) {
        pay_account_bank = payAccountBank;
    }

    /**
     * Independent of getPk_name; the two names can differ freely.
     */
    public String getPk_name2() {
        return pk_name2;
    }

    public void setPk_name2(String pkName2) {
        pk_name2 = pkName2;
    }

    public String getSm_id() {
        return sm_id;
    }

    public void setSm_id(String smId) {
        sm_id = smId;
    }

    public String getSm_code() {
        return sm_code;
    }

    public void setSm_code(String smCode) {
        sm_code = smCode;
    }

    public String getSm_name() {
        return sm_name;
    }

    public void setSm_name(String smName) {
        sm_name = smName;
    }

    public String getPayee_account_id() {
        return payee_account_id;
    }

    public void setPayee_account_id(String payeeAccountId) {
        payee_account_id = payeeAccountId;
    }

    public String getCheck_no() {
        return check_no;
    }

    public void setCheck_no(String checkNo) {
        check_no = checkNo;
    }

    public String getAgent_business_no() {
        return agent_business_no;
    }

    public void setAgent_business_no(String agentBusinessNo) {
        agent_business_no = agentBusinessNo;
    }

    public String getBs_code1() {
        return bs_code1;
    }

    public void setBs_code1(String bsCode1) {
        bs_code1 = bsCode1;
    }

    public String getBs_name1() {
        return bs_name1;
    }

    public void setBs_name1(String bsName1) {
        bs_name1 = bsName1;
    }

    public String getBs_code2() {
        return bs_code2;
    }

    public void setBs_code2(String bsCode2) {
        bs_code2 = bsCode2;
    }

    public String getBs_name2() {
        return bs_name2;
    }

    public void setBs_name2(String bsName2) {
        bs_name2 = bsName2;
    }

    public String getBs_code3() {
        return bs_code3;
    }

    public void setBs_code3(String bsCode3) {
        bs_code3 = bsCode3;
    }

    public String getBsi_code1() {
        return bsi_code1;
    }

    public void setBsi_code1(String bsiCode1) {
        bsi_code1 = bsiCode1;
    }

    public String getBsi_name1() {
        return bsi_name1;
    }

    public void setBsi_name1(String bsiName1) {
        bsi_name1 = bsiName1;
    }

    public String getBsi_code2() {
        return bsi_code2;
    }

    public void setBsi_code2(String bsiCode2) {
        bsi_code2 = bsiCode2;
    }

    public String getPayee_account_no() {
        return payee_account_no;
    }

    public void setPayee_account_no(String payeeAccountNo) {
        payee_account_no = payeeAccountNo;
    }

    public String getPayee_account_name() {
        return payee_account_name;
    }

    public void setPayee_account_name(String payeeAccountName) {
        payee_account_name = payeeAccountName;
    }

    public String getPayee_account_bank() {
        return payee_account_bank;
    }

    public void setPayee_account_bank(String payeeAccountBank) {
        payee_account_bank = payeeAccountBank;
    }

    /**
     * Returns -9 on a no-argument instance. Otherwise it returns the constructor's setMonth
     * argument, null included.
     */
    public Integer getSet_month() {
        return set_month;
    }

    /**
     * Also used by the no-argument constructor to apply -9. Any Integer is accepted, with no month
     * range check.
     */
    public void setSet_month(Integer setMonth) {
        set_month = setMonth;
    }

    /**
     * Returns -1 after the no-argument constructor and 0 after the full one, unless setIs_convert
     * has run since.
     */
    public int getIs_convert() {
        return is_convert;
    }

    /**
     * Any int is stored as given; no value is rejected.
     */
    public void setIs_convert(int isConvert) {
        is_convert = isConvert;
    }

    /**
     * Returns the very list handed to setDetails, not a copy. Changes made through either
     * reference show up in both, and the result is null until a list is set.
     */
    public List getDetails() {
        return details;
    }

    /**
     * Stores the reference as given, null included. No element type is checked because the List is
     * raw, so anything added later is read back as Object.
     */
    public void setDetails(List details) {
        this.details = details;
    }

    /**
     * Returns 0 until setGuid runs, since neither constructor assigns the field.
     */
    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;
    }

    /**
     * Only setAgent_account_code writes this field; the constructors leave it null.
     */
    public String getAgent_account_code() {
        return agent_account_code;
    }

    public void setAgent_account_code(String agent_account_code) {
        this.agent_account_code = agent_account_code;
    }

    /**
     * The bso, ff, gb, groupid, saltag, useen, pf, gpplan and gpbarn accessors from here on are
     * ordered code, id, name within each group and alphabetically by group, not in field order.
     * Each one reads or writes a single field.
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

    public String getFf_code() {
        return ff_code;
    }

    public void setFf_code(String ff_code) {
        this.ff_code = ff_code;
    }

    public String getFf_id() {
        return ff_id;
    }

    public void setFf_id(String ff_id) {
        this.ff_id = ff_id;
    }

    public String getFf_name() {
        return ff_name;
    }

    public void setFf_name(String ff_name) {
        this.ff_name = ff_name;
    }

    public String getGb_code() {
        return gb_code;
    }

    public void setGb_code(String gb_code) {
        this.gb_code = gb_code;
    }

    public String getGb_id() {
        return gb_id;
    }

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
     * The gpbarn and gpplan accessors sit before groupid here, following the alphabetical ordering
     * rather than the field declarations.
     */
    public String getGpbarn_code() {
        return gpbarn_code;
    }

    public void setGpbarn_code(String gpbarn_code) {
        this.gpbarn_code = gpbarn_code;
    }

    public String getGpbarn_id() {
        return gpbarn_id;
    }

    public void setGpbarn_id(String gpbarn_id) {
        this.gpbarn_id = gpbarn_id;
    }

    public String getGpbarn_name() {
        return gpbarn_name;
    }

    public void setGpbarn_name(String gpbarn_name) {
        this.gpbarn_name = gpbarn_name;
    }

    public String getGpplan_code() {
        return gpplan_code;
    }

    public void setGpplan_code(String gpplan_code) {
        this.gpplan_code = gpplan_code;
    }

    public String getGpplan_id() {
        return gpplan_id;
    }

    public void setGpplan_id(String gpplan_id) {
        this.gpplan_id = gpplan_id;
    }

    public String getGpplan_name() {
        return gpplan_name;
    }

    public void setGpplan_name(String gpplan_name) {
        this.gpplan_name = gpplan_name;
    }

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

    /**
     * The last accessor. Like every setter in this block, it is the only writer of its field,
     * because no constructor assigns useen_name.
     */
    public void setUseen_name(String useen_name) {
        this.useen_name = useen_name;
    }
}
