/*
 * Holds one code-comparison definition as keyed entries in an XMLData map: its id, code, name,
 * inner and outer system codes, a save state and a list of element entries. Each accessor reads or
 * writes one key.
 */
package com.milatec.pay.interfaces.comparison.bean;

import com.milatec.pf.util.XMLData;

import java.util.List;

public class ComparisonObj extends XMLData {
	
	public String getId(){
		return (String) get("id");	
	}
	
	public void setId(String id){
		 put("id", id);
	}
	
	public String getCode(){
		return (String) get("cp_code");	
	}
	
	public void setCode(String cp_code){	
		 put("cp_code", cp_code);
	}
	
	public List getEleList(){
		return (List) get("eleList");
	}
	
	public void setEleList(List eleList){
		put("eleList", eleList);
	}
	
	public String getInSysCode(){
		return (String) get("inSysCode");	
	}
	
	public void setInSysCode(String inSysCode){
		 put("inSysCode", inSysCode);
	}
	
	public String getName(){
		return (String) get("cp_name");	
	}
	
	public void setName(String cp_name){
		 put("cp_name", cp_name);	
	}
	
	public String getOutSysCode(){
		return (String) get("outSysCode");	
	}
	
	public void setOutSysCode(String outSysCode){	
		 put("outSysCode",outSysCode);
	}
	
	/**
	 * 设置保存状态
	 * @param state
	 */
	public void setState(String state){
		// The manager's saveData acts only on the values save and update; with any other state it
		// writes nothing to the database or the cache.
		put("state", state);
	}
	
	/**
	 * 获取保存状态
	 * @return
	 */
	public String getState(){
		return (String) get("state");
	}

}
