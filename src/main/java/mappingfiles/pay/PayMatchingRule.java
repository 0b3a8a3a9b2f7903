/*
 * Serializable holder for one matching rule row: a key, three String element fields and an int
 * level. Values are set through constructors and setters, and the class has no validation or
 * ordering logic of its own.
 */
package mappingfiles.pay;

import java.io.Serializable;

/**
 * 匹配规则表
 */
public class PayMatchingRule implements Serializable {
    private static final long serialVersionUID = -2453836615198340912L;
    private String chr_id; // 主键
    private String sys_ele; // 所属预算要素
    private String ele_code; // 预算要素代码
    private String ele_name; // 预算要素名称
    /**
     * Primitive int, so a rule built with either constructor has level 0 until setRule_level is
     * called.
     */
    private int rule_level; // 等级

    public PayMatchingRule() {
        super();
    }

    /**
     * Sets only chr_id; the other fields stay null and rule_level stays 0.
     */
    public PayMatchingRule(String chr_id) {
        super();
        this.chr_id = chr_id;
    }

    public String getChr_id() {
        return chr_id;
    }

    public void setChr_id(String chrId) {
        this.chr_id = chrId;
    }

    public String getSys_ele() {
        return sys_ele;
    }

    public void setSys_ele(String sysEle) {
        this.sys_ele = sysEle;
    }

    public String getEle_code() {
        return ele_code;
    }

    public void setEle_code(String eleCode) {
        this.ele_code = eleCode;
    }

    public String getEle_name() {
        return ele_name;
    }

    public void setEle_name(String eleName) {
        this.ele_name = eleName;
    }

    public int getRule_level() {
        return rule_level;
    }

    public void setRule_level(int ruleLevel) {
        this.rule_level = ruleLevel;
    }
}
