/*
 * Groups the comparison entries of one dictionary element: its code, its name and the list of
 * InfoComparisonObj pairs under it, each kept under its own key in an XMLData map.
 */
package com.milatec.pay.interfaces.comparison.bean;

import com.milatec.pf.util.XMLData;

import java.util.List;

public class EleComparisonObj extends XMLData{
	
	public String getEleCode(){
		return (String)get("eleCode");
	}
	
	public void setEleCode(String eleCode){
		put("eleCode", eleCode);
	}
	
	public String getEleName(){
		return (String)get("eleName");
	}
	
	public void setEleName(String eleName){
		put("eleName", eleName);
	}
	
	public List getInfoList(){
		return (List) get ("infoList");
	}
	
	public void setInfoList(List infoList){
		remove("infoList");
		put("infoList", infoList);
	}

}
