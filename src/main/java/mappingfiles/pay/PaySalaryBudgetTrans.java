/*
 * Plain holder for four code or id strings and one int flag, with the compiler-supplied no-arg
 * constructor and plain accessors. It does not implement Serializable, unlike the other classes
 * here.
 */
package mappingfiles.pay;

public class PaySalaryBudgetTrans {

	private String en_code;
	private String bs_code;
	private String mk_code;
	private String sum_id;
	/**
	 * An int rather than a boolean, so any value is accepted and an unset value reads as 0. The
	 * accessor names keep the field's mixed casing.
	 */
	private int is_more_budgetBound;
	public String getBs_code() {
		return bs_code;
	}
	public void setBs_code(String bs_code) {
		this.bs_code = bs_code;
	}
	public String getEn_code() {
		return en_code;
	}
	public void setEn_code(String en_code) {
		this.en_code = en_code;
	}
	public int getIs_more_budgetBound() {
		return is_more_budgetBound;
	}
	public void setIs_more_budgetBound(int is_more_budgetBound) {
		this.is_more_budgetBound = is_more_budgetBound;
	}
	public String getMk_code() {
		return mk_code;
	}
	public void setMk_code(String mk_code) {
		this.mk_code = mk_code;
	}
	public String getSum_id() {
		return sum_id;
	}
	public void setSum_id(String sum_id) {
		this.sum_id = sum_id;
	}

}
