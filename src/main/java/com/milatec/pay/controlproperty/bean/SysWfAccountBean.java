/*
 * Wraps one record held in an XMLData and exposes its columns, plus switches decoded from two
 * packed strings. The constructor and two setters pass value_set_evaluate and value_set_verify to
 * the two parse methods. Those methods fill the boolean, index and field-definition members, while
 * the plain column getters and setters read and write the XMLData directly. The no-argument
 * constructor leaves data null, so the column accessors throw until a record is supplied.
 */
package com.milatec.pay.controlproperty.bean;

import com.milatec.pf.util.XMLData;

public class SysWfAccountBean {
    /**
     * Backing record that every column getter and setter works on.
     */
    private XMLData data;
//begin 会计凭证属性定义
    /**
     * 是否银行对账补录
     */
    private boolean bank_verify_flag = false;
    /**
     * 是否银行复核补录
     */
    private boolean bank_rewrite_flag = false;
    /**
     * 自动生产开关
     */
    private boolean evaluate_auto_flag = false;
    /**
     * 自动生成会计凭证的时候以固定比例生产
     */
    private boolean evaluate_auto_fixvalue_flag = false;
    /**
     * 固定比例水平
     */
    private int evaluate_auto_fixvalue_index = 0;
    /**
     * 自动生成的时候按照字段依赖生产
     */
    private boolean evaluate_auto_depend_flag = false;
    /**
     * 是否允许转移单据
     */
    private boolean evaluate_shift_flag = false;
    /**
     * 转移会计凭证的时候是否允许替换字段
     */
    private boolean evaluate_shift_relacing_flag = false;
    /**
     * 是否按照依赖字段转移会计凭证
     */
    private boolean evaluate_shift_depend_flag = false;
    /**
     * 附加字段定义
     */
    private String additionfields;
    /**
     * 替换字段的定义
     */
    private String evalate_shift_relacing_field;
//end 会计凭证属性定义

    /**
     * 节点显示字段名称
     */
    private String accountDispName;

    public SysWfAccountBean() {
    }
    /**
     * Both packed strings must be present, because toString throws on a null value. Each parse
     * method also throws on strings too short for its fixed positions.
     */
    public SysWfAccountBean(XMLData _data) {
        this.data = _data;
        divdEvaluateSetValue(data.get("value_set_evaluate").toString());
        divdVerifySetValue(data.get("value_set_verify").toString());
    }

    public String getAccountDispName() {
        return accountDispName;
    }
    public XMLData getData() {
        return data;
    }
    /**
     * A missing value becomes an empty string. A value that is not a String fails the cast with
     * ClassCastException.
     */
    private String getValue(String _fldName) {
        Object _obj = this.data.getSubObject(_fldName);
        return (String) (_obj == null ? "" : _obj);
    }
    // {{标准字段操作
    public String getid() {
        return getValue("id");
    }
    public String getModule_id() {
        return getValue("module_id");
    }
    public String getmodule_dispname() {
        return getValue("module_dispname");
    }
    public String getchr_id() {
        return getValue("chr_id");
    }
    public String getchr_dispname() {
        return getValue("chr_dispname");
    }
    public String getbilltype_id() {
        return getValue("billtype_id");
    }
    public String getbilltype_dispname() {
        return getValue("billtype_dispname");
    }
    public String getverify_set_mode() {
        return getValue("verify_set_mode");
    }
    public String getvalue_set_verify() {
        return getValue("value_set_verify");
    }
    public String getEvalateShiftRelacingField() {
        return evalate_shift_relacing_field;
    }
    public String getvalue_set_fixvalue() {
        return getValue("value_set_fixvalue");
    }

    public boolean getBankRewriteFlag(){
        return bank_rewrite_flag;
    }
    public boolean getEvaluateAutoFlag(){
        return evaluate_auto_flag;
    }
    public boolean getEvaluateAutoFixvalueFlag(){
        return evaluate_auto_fixvalue_flag;
    }
    public int getEvaluateAutoFixvalueIndex(){
        return this.evaluate_auto_fixvalue_index;
    }
    public boolean getEvaluateAutoDependFlag(){
        return evaluate_auto_depend_flag;
    }

    public boolean getEvaluateShiftFlag(){
        return evaluate_shift_flag;
    }
    public boolean getEvaluateShiftRelacingFlag(){
        return evaluate_shift_relacing_flag;
    }
    public boolean getEvaluateShiftDependFlag(){
        return evaluate_shift_depend_flag;
    }
    /**
     * 拆分开关的各个参数
     * @param _oriValue stirng 原始字符串
     */
    private void divdEvaluateSetValue(String _oriValue) {
        // Reads fixed positions: chars 0-1 equal to "10" set bank_rewrite_flag, and a '1' at 3, 4,
        // 6, 7, 8 or 9 sets the auto, shift, auto-fixvalue, auto-depend, shift-replacing or
        // shift-depend flag in that order. Positions 2, 5, 10 and 14 are skipped. Flags are only
        // ever set to true here, so reparsing keeps any earlier true values.
        int sbInex=0;
        int sbSkip = 2;
        char[] _sourveChars = _oriValue.toCharArray();
        //开关:银行勾兑凭证补录
        if ("10".equals(String.copyValueOf(_sourveChars, sbInex, sbSkip))) {
            this.bank_rewrite_flag=true;
        }
        // Moves past the two-char code and one skipped char, to index 3.
        sbInex+=sbSkip+1;
        //开关:自动匹配开关
        if("1".equals(String.copyValueOf(_sourveChars,sbInex,1))){
            this.evaluate_auto_flag=true;
        }
        sbInex++;
        //开关:转移匹配开关
        if("1".equals(String.copyValueOf(_sourveChars,sbInex,1))){
            this.evaluate_shift_flag=true;
        }
        sbInex+=sbSkip;
        //开关：自动匹配依据为固定开关
        if("1".equals(String.copyValueOf(_sourveChars,sbInex,1))){
            this.evaluate_auto_fixvalue_flag=true;
        }
        sbInex++;
        //开关:自动匹配依赖开关
        if("1".equals(String.copyValueOf(_sourveChars,sbInex,1))){
            this.evaluate_auto_depend_flag=true;
        }
        sbInex++;
        //开关:转移匹配替换开关
        if("1".equals(String.copyValueOf(_sourveChars,sbInex,1))){
            this.evaluate_shift_relacing_flag=true;
        }
        sbInex++;
        //开关:转移匹配父子开关
        if("1".equals(String.copyValueOf(_sourveChars,sbInex,1))){
            this.evaluate_shift_depend_flag=true;
        }
        // The three digits at 11-13 give the fixed level, so the string needs at least 14 chars or
        // copyValueOf throws. Non-digits there make parseInt throw.
        sbInex+=sbSkip;
        //固定比例水平 范围为：000-999
        this.evaluate_auto_fixvalue_index = Integer.parseInt(String.copyValueOf(_sourveChars,sbInex,3));
        //取得替换字段定义
        if(_oriValue.length()-15<=1){
            this.evalate_shift_relacing_field="";
        }else{
            sbInex=sbInex+4;
            this.evalate_shift_relacing_field = String.copyValueOf(_sourveChars,sbInex,_oriValue.length()-15 ).trim();
        }
    }
    //银行查账补录
    public boolean getBankVerifyFlag(){
        return this.bank_verify_flag;
    }

    public String getAdditionFields(){
        return this.additionfields;
    }
    /**
     * 拆分附加字段定义
     * @param _oriValue stirng 原始字符串
     */
    private void divdVerifySetValue(String _oriValue) {
        // Chars 0-1 equal to "10" set bank_verify_flag, so input shorter than two chars throws.
        // Index 2 is skipped, and the text from index 3 on becomes the trimmed additional-field
        // definition, which is empty for lengths up to 3.
        char[] _sourceChars = _oriValue.toCharArray();
        //开关:银行查账补录
        if ("10".equals(String.copyValueOf(_sourceChars, 0, 2))) {
            this.bank_verify_flag = true;
        }
        //取得附加字段定义
        if(_oriValue.length()<3){
            this.additionfields="";
        }else{
            this.additionfields = String.copyValueOf(_sourceChars,3,_oriValue.length()-3).trim();
        }
    }

    // begin 设置指定字段编码的值
    public void setid(String _value) {
        this.data.put("id", _value);
    }
    public void setdodule_id(String _value) {
        this.data.put("module_id", _value);
    }

    public void setmodule_dispname(String _value) {
        this.data.put("module_dispname", _value);
    }
    public void setchr_id(String _value) {
        this.data.put("chr_id", _value);
    }
    public void setchr_dispname(String _value) {
        this.data.put("chr_dispname", _value);
    }
    public void setbilltype_id(String _value) {
        this.data.put("billtype_id", _value);
    }
    public void setbilltype_dispname(String _value) {
        this.data.put("billtype_dispname", _value);
    }
    public void setverify_set_mode(String _value) {
        this.data.put("verify_set_mode", _value);
    }
    /**
     * Stores the raw string and reparses it. A new string without "10" leaves an earlier true
     * verify flag set.
     */
    public void setvalue_set_verify(String _value) {
        this.data.put("value_set_verify", _value);
        divdVerifySetValue(_value);
    }
    /**
     * Stores under value_set_evaluate, the key the constructor parses, rather than the
     * value_set_fixvalue key that getvalue_set_fixvalue reads. It then reparses the string into
     * the evaluate flags, level and replacing field.
     */
    public void setvalue_set_fixvalue(String _value) {
        this.data.put("value_set_evaluate", _value);
        divdEvaluateSetValue(_value);
    }

    // end
}
