/*
 * Wraps an XMLData row of bill summary settings, reading and writing fixed, mostly upper-case
 * keys. Missing values read as "". Key case must match the row exactly: "disp_name" is read
 * lower-case and has no setter.
 */
package com.milatec.pay.controlproperty.bean;

import com.milatec.pf.util.XMLData;

public class SysBillSumSetBean {
	private XMLData data;
	public SysBillSumSetBean(){
		
	}
	/**
	 * Stores the caller's map itself, so the setters change the caller's row.
	 */
	public SysBillSumSetBean(XMLData data){
		this.data = data;
	}
	
	public XMLData getData() {
		return data;
	}
	public void setData(XMLData data) {
		this.data = data;
	}
	
	public String getID(){return getValue("ID");}
	public String getBILLTYPE_ID(){return getValue("BILLTYPE_ID");}
	public String getELE_CODE(){return getValue("ELE_CODE");}
	public String getDisp_name(){return getValue("disp_name");}
	public String getDISP_TYPE(){return getValue("DISP_TYPE");}
	public String getLEVEL_NUM(){return getValue("LEVEL_NUM");}
	public String getLEVEL_LIMIT(){return getValue("LEVEL_LIMIT");}
	public String getDISP_ORDER(){return getValue("DISP_ORDER");}
	public String getLAST_VER(){return getValue("LAST_VER");}			
				
	public void setID(String ivalue) {data.put("ID", ivalue);}
	public void setBILLTYPE_ID(String ivalue) {data.put("BILLTYPE_ID", ivalue);}
	public void setELE_CODE(String ivalue) {data.put("ELE_CODE", ivalue);}
	public void setDISP_TYPE(String ivalue) {data.put("DISP_TYPE", ivalue);}
	public void setLEVEL_NUM(String ivalue) {data.put("LEVEL_NUM", ivalue);}
	public void setLEVEL_LIMIT(String ivalue) {data.put("LEVEL_LIMIT", ivalue);}
	public void setDISP_ORDER(String ivalue) {data.put("DISP_ORDER", ivalue);}
	public void setLAST_VER(String ivalue) {data.put("LAST_VER", ivalue);}	
	
	/**
	 * Unlike ReportFormBean, values are not trimmed. A non-String value throws ClassCastException,
	 * and a null data field throws NullPointerException until setData is called.
	 */
	private String getValue(String key){
		Object object = data.getSubObject(key);
		return (String)(object==null?"":object);
	}
}
