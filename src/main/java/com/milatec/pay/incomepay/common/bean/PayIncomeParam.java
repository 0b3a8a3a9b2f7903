/*
 * Plain mutable holder for a control flag and a voucher table name, read and written through
 * accessors.
 */
package com.milatec.pay.incomepay.common.bean;

public class PayIncomeParam {
    private boolean is_ctrl;
    private String voucher_table_name;
	public boolean getIs_ctrl() {
		return is_ctrl;
	}
	public void setIs_ctrl(boolean is_ctrl) {
		this.is_ctrl = is_ctrl;
	}
	public String getVoucher_table_name() {
		return voucher_table_name;
	}
	public void setVoucher_table_name(String voucher_table_name) {
		this.voucher_table_name = voucher_table_name;
	}
    
    
}
