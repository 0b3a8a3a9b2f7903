/*
 * Wraps an XMLData row of report settings, reading and writing fixed keys through its accessors.
 * Reads return trimmed text, with a missing key read as "". The display-order accessors use the
 * key "display_order" despite their spelling.
 */
package com.milatec.pay.controlproperty.bean;

import com.milatec.pf.util.XMLData;

public class ReportFormBean {
	private XMLData data;
	
	public ReportFormBean(){
		
	}
	
	/**
	 * Keeps the caller's XMLData itself, so every setter changes that same map.
	 */
	public ReportFormBean(XMLData data)
	{
		this.data = data;
	}
	
	public String getArg_list() {
		return getValue("arg_list");
	}
	public void setArg_list(String arg_list) {
		data.put("arg_list", arg_list);
	}
	public String getBilltype_id() {
		return getValue("billtype_id");
	}
	public void setBilltype_id(String billtype_id) {
		data.put("billtype_id", billtype_id);
	}
	public String getDiplay_order() {
		return getValue("display_order");
	}
	public void setDiplay_order(String display_order) {
		data.put("display_order", display_order);
	}
	public String getId() {
		return getValue("id");
	}
	public void setId(String id) {
		data.put("id", id);
	}
	public String getReport_file() {
		return getValue("report_file");
	}
	public void setReport_file(String report_file) {
		data.put("report_file", report_file);
	}
	public String getPara_list() {
		return getValue("para_list");
	}
	public void setPara_list(String para_list) {
		data.put("para_list", para_list);
	}
	public String getReport_title(){
		return getValue("report_title");
	}
    
	public void setReport_title(String report_title)
    {
    	data.put("report_title", report_title);
    }
	public XMLData getData() {
		return data;
	}

	public void setData(XMLData data) {
		this.data = data;
	}
	
	/**
	 * A non-String value throws ClassCastException. With the no-argument constructor data stays
	 * null until setData, so every accessor throws NullPointerException before then.
	 */
	private String getValue(String key){
		Object object = data.getSubObject(key);
		String m = (String)(object==null?"":object);
		return m.trim();
	}	
	
}
