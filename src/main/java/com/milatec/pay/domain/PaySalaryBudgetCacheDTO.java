package com.milatec.pay.domain;

import java.io.Serializable;

/**
 * Cache key made of four codes; two instances count as equal when their pipe-joined text matches.
 */
public class PaySalaryBudgetCacheDTO implements Serializable {

	private String en_code;
	
	private String bs_code;
	
	private String mk_code;
	
	private String sum_id;
	
	
	
	/**
	 * @return Returns the bs_code.
	 */
	public String getBs_code() {
		return bs_code;
	}
	/**
	 * @param bs_code The bs_code to set.
	 */
	public void setBs_code(String bs_code) {
		this.bs_code = bs_code;
	}
	/**
	 * @return Returns the en_code.
	 */
	public String getEn_code() {
		return en_code;
	}
	/**
	 * @param en_code The en_code to set.
	 */
	public void setEn_code(String en_code) {
		this.en_code = en_code;
	}
	/**
	 * @return Returns the mk_code.
	 */
	public String getMk_code() {
		return mk_code;
	}
	/**
	 * @param mk_code The mk_code to set.
	 */
	public void setMk_code(String mk_code) {
		this.mk_code = mk_code;
	}
	/**
	 * @return Returns the sum_id.
	 */
	public String getSum_id() {
		return sum_id;
	}
	/**
	 * @param sum_id The sum_id to set.
	 */
	public void setSum_id(String sum_id) {
		this.sum_id = sum_id;
	}
	
	
	/**
	 * Joins the four codes with "|" in a fixed order, and a null code appears as "null", for
	 * example "E1|B2|null|S9".
	 */
	public String toString(){
		return new StringBuffer()	
				.append(en_code).append("|")
				.append(bs_code).append("|")
				.append(mk_code).append("|")
				.append(sum_id).toString();
	}
	
	/**
	 * Compares against any object's toString text, so an object of another type whose text matches
	 * also counts as equal, and hashCode is taken from the same text.
	 */
	public boolean equals(Object object){
		if(object != null && toString().equals(object.toString())){
			return true;
		}
		return false;
	}
	
	public int hashCode(){
		return toString().hashCode();
	}

}
