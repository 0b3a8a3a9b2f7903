/*
 * Carries workflow query inputs and turns several of them into normalized values or WHERE-clause
 * fragments. The wf_id, node_id and module_id getters map "1" to an empty string, and the
 * state_code getter maps "1" to "000". is_pay and is_clear become " and ... is [not] null"
 * fragments. getBill_table_name picks a table from whichever bill number is set and records the
 * matching id column. For that reason, getBill_id_name reflects the choice only after
 * getBill_table_name has been called.
 */
package com.milatec.pay.common.bean;

/**
 *
 *
 * <p>
 * Description: 流程处理时查询 WHERE条件包装Bean
 * <p>
 */
public class PayQueryParamBean {
    private String wf_id;

    private String node_id;

    private String module_id;

    private String state_code;

    /**
     * Defaults to "1" and is returned unchanged.
     */
    private String is_end="1";

    private String voucher_bill_no;
    
    private String agent_bill_no;

    private String bill_table_name = "";
    
    private String bill_id_name = "";

    private String is_pay;
    
    private String is_clear;
    
    /**
     * Defaults to false.
     */
    private boolean showNode;

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public String getModule_id() {
        // equals is called on the field itself, so module_id must be set before this getter; null
        // throws NullPointerException. The same applies to node_id, state_code and wf_id.
        if(module_id.equals("1")){
            return "";
        }
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getNode_id() {
        if(node_id.equals("1")){
            return "";
        }
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getState_code() {
        // "1" becomes "000"; every other value is returned as it is.
        if(state_code.equals("1")){
            return "000";
        }
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public String getWf_id() {
        if(wf_id.equals("1")){
            return "";
        }
        return wf_id;
    }

    public void setWf_id(String wf_id) {
        this.wf_id = wf_id;
    }

    public String getAgent_bill_no() {
        if(agent_bill_no == null){
            return "";
        }
        return agent_bill_no;
    }

    public void setAgent_bill_no(String agent_bill_no) {
        this.agent_bill_no = agent_bill_no;
    }

    public void setBill_table_name(String bill_table_name) {
        this.bill_table_name = bill_table_name;
    }

    public String getBill_table_name() {
        // A voucher number wins over an agent number: with both set, this returns
        // "PAY_VOUCHER_BILL" and sets bill_id_name to "voucher_bill_id". With neither set, the
        // stored table name is returned and bill_id_name is left as it was (initially "").
        if(voucher_bill_no != null && !voucher_bill_no.equals("")){
            setBill_id_name("voucher_bill_id");
            return "PAY_VOUCHER_BILL";
        }else if(agent_bill_no != null && !agent_bill_no.equals("")){
            setBill_id_name("agent_bill_id");
            return "PAY_AGENT_BILL";
        }
        return bill_table_name;
    }

	public void setBill_id_name(String bill_id_name) {
		this.bill_id_name = bill_id_name;
	}

	public String getBill_id_name() {
		return bill_id_name;
	}

    public String getVoucher_bill_no() {
        if(voucher_bill_no == null){
        	return "";
        }
        return voucher_bill_no;
    }

    public void setVoucher_bill_no(String voucher_bill_no) {
        this.voucher_bill_no = voucher_bill_no;
    }

    public String getIs_clear() {
        // Any value other than "全部" or "是" produces the "is null" fragment. Each fragment starts
        // with " and " so it can follow an existing condition. A null is_clear throws
        // NullPointerException.
        if(is_clear.equals("全部")){
            return "";
        }else if(is_clear.equals("是")){
            return " and clear_date is not null";
        }else{
            return " and clear_date is null";
        }
    }

    public void setIs_clear(String is_clear) {
        this.is_clear = is_clear;
    }

    public String getIs_pay() {
        // Follows the same three-way mapping as getIs_clear, applied to pay_date.
        if(is_pay.equals("全部")){
            return "";
        }else if(is_pay.equals("是")){
            return " and pay_date is not null";
        }else{
            return " and pay_date is null";
        }
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public boolean isShowNode() {
        return showNode;
    }

    public void setShowNode(boolean showNode) {
        this.showNode = showNode;
    }
}
