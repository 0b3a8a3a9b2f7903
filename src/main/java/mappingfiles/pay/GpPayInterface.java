package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 发放接口: one row of gp_pay_interface, a payment against a balance (sum_id) made by a pay
 * voucher (pay_id).
 */
public class GpPayInterface implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String sum_id;
	private String pay_id;
	private String rg_code;
	private String remark;
	private BigDecimal pay_money;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSum_id() {
		return sum_id;
	}

	public void setSum_id(String sum_id) {
		this.sum_id = sum_id;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getRg_code() {
		return rg_code;
	}

	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public BigDecimal getPay_money() {
		return pay_money;
	}

	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
	}
}
