package com.milatec.pay.webservice;

/**
 * 清算代理银行相关接口
 * <p>
 * 1、直接支付清算过渡凭单查询 方法名称（getDirectPlan）
 * </p>
 */
public class ClearBankService {

	/**
	 * 直接支付清算过渡凭单查询
	 * 
	 * @param user
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param bill_no
	 *            单号
	 * @param sum_date
	 *            日期
	 * @return 始终返回空字符串
	 */
	public String getDirectPlan(String user, String pwd, int set_year, String bill_no, String sum_date) {
		// Any arguments, including null, yield an empty string; nothing is looked up.
		return "";
	}
}
