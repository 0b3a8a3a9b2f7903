/*
 * Holds one inner-to-outer code pair for an element value: the detail row id, the inner code, id
 * and name, the outer code, and how many entries in the same element share that inner code.
 */
package com.milatec.pay.interfaces.comparison.bean;

import com.milatec.pf.util.XMLData;

public class InfoComparisonObj extends XMLData{
	
	public String getId(){
		return (String) get("id");
	}
	
	public void setId(String chrId){
		put("id", chrId);
	}
	
	public String getChrName(){
		return (String) get("chrName");
	}
	
	public void setChrName(String chrName){
		put("chrName", chrName);
	}
	
	public String getInnerChrCode(){
		return (String) get("innerChrCode");
	}
	
	public void setInnerChrCode(String innerChrCode){
		put("innerChrCode", innerChrCode);
	}
	
	public String getOuterChrCode(){
		return (String) get("outerChrCode");
	}
	
	public void setOuterChrCode(String outerChrCode){
		put ("outerChrCode", outerChrCode);
	}
	
	public String getInnerChrID(){
		return (String) get("innerChrID");
	}
	
	public void setInnerChrID(String innerChrID){
		put("innerChrID", innerChrID);
	}
	
	/**
	 * The count is kept as a string; outbound conversion parses it with Integer.parseInt and
	 * rejects the whole conversion when it is above 1.
	 */
	public String getInnerCount(){
		return (String) get("innerCount");
	}
	
	public void setInnerCount(String innerCount){
		put("innerCount", innerCount);
	}

}
