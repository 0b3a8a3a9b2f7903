package com.milatec.pay.webservice;

/**
 * 代理银行接口服务
 * <p>
 * 各方法尚未实现，只返回默认值。
 * </p>
 */
public class AgentBankAllService {
	/**
	 * 用户身份认证密码修改
	 * 
	 * @param user_code
	 *            用户代码
	 * @param set_year
	 *            帐套年度
	 * @param old_pwd
	 *            原密码
	 * @param new_pwd
	 *            新密码
	 * @return 始终返回 false
	 */
	public boolean changePassword(String user_code, int set_year, String old_pwd, String new_pwd) {
		// Every call returns false whatever the arguments, including null, so callers cannot tell
		// a refused change from any other outcome.
		return false;

	}

	/**
	 * 支付凭证查询
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param pay_bill_no
	 *            支付凭证单号
	 * @param check_no
	 *            票据号
	 * @param pay_money
	 *            金额
	 * @param check_type
	 *            票据类型
	 * @param state
	 *            状态
	 * @return 始终返回空字符串
	 */

	public String getPayBill(String user_code, String pwd, int set_year, String pay_bill_no, String check_no, String pay_money, String check_type, String state) {
		// Any arguments, including null, give an empty string; no lookup is done and no error code
		// is produced.
		return "";
	}

	/**
	 * 支付确认
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param pay_bill_no
	 *            支付凭证单号
	 * @param check_no
	 *            票据号
	 * @param pay_money
	 *            金额
	 * @param check_type
	 *            票据类型
	 * @param pay_date
	 *            支付日期
	 * @return 始终返回空字符串
	 */
	public String payBillConfirm(String user_code, String pwd, int set_year, String pay_bill_no, String check_no, String pay_money, String check_type, String pay_date) {
		// Always returns an empty string. A caller cannot tell a confirmed payment from a rejected
		// one by this result.
		return "";
	}

	/**
	 * 支付取消确认
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param pay_bill_no
	 *            支付凭证单号
	 * @param check_no
	 *            票据号
	 * @param pay_money
	 *            金额
	 * @param check_type
	 *            票据类型
	 * @param cancel_date
	 *            取消日期
	 * @return 始终返回空字符串
	 */
	public String payBillCancelConfirm(String user_code, String pwd, int set_year, String pay_bill_no, String check_no, String pay_money, String check_type, String cancel_date) {
		// Always returns an empty string, whatever the dates or amounts passed.
		return "";
	}

	/**
	 * 支付凭证退回
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param pay_bill_no
	 *            支付凭证单号
	 * @param check_no
	 *            票据号
	 * @param pay_money
	 *            金额
	 * @param check_type
	 *            票据类型
	 * @param send_date
	 *            退回日期
	 * @return 始终返回空字符串
	 */
	public String sendBackPayBill(String user_code, String pwd, int set_year, String pay_bill_no, String check_no, String pay_money, String check_type, String send_date) {
		// Always returns an empty string; the send-back date is not checked.
		return "";
	}

	/**
	 * 支付凭证录入
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param payBill_data
	 *            支付凭证数据
	 * @return 始终返回空字符串
	 */
	public String inputPayBill(String user_code, String pwd, int set_year, String payBill_data) {
		// The payload is neither parsed nor stored; the result is always empty.
		return "";
	}

	/**
	 * 收入凭证录入
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param income_data
	 *            收入凭证数据
	 * @return 始终返回空字符串
	 */

	public String inputIncomeBill(String user_code, String pwd, int set_year, String income_data) {
		// The payload is neither parsed nor stored; the result is always empty.
		return "";
	}

	/**
	 * 清算凭单查询
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param clear_bill_no
	 *            清算凭单号
	 * @return 始终返回空字符串
	 */
	public String getClearBill(String user_code, String pwd, int set_year, String clear_bill_no) {
		// Always returns an empty string, whatever the bill number.
		return "";
	}

	/**
	 * 生成分账过渡凭单
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param pay_bill_no
	 *            支付凭证单号
	 * @return 始终返回空字符串
	 */
	public String createAgentBill(String user_code, String pwd, int set_year, String pay_bill_no) {
		return "";
	}

	/**
	 * 支出计划查询
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param plan_bill_no
	 *            支出计划单号
	 * @return 始终返回空字符串
	 */
	public String getPlanBill(String user_code, String pwd, int set_year, String plan_bill_no) {
		return "";
	}

	/**
	 * 生成下达支出计划过渡凭单
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param plan_voucher_id
	 *            计划凭证ID
	 * @return 始终返回空字符串
	 */
	public String createPlanAgentBill(String user_code, String pwd, int set_year, String plan_voucher_id) {
		return "";
	}

	/**
	 * 生成代理过渡凭单
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param pay_id
	 *            支付ID
	 * @return 始终返回空字符串
	 */
	public String createAgentenBill(String user_code, String pwd, int set_year, String pay_id) {
		return "";
	}

	/**
	 * 生成支出日报
	 * 
	 * @param user_code
	 *            用户代码
	 * @param pwd
	 *            密码
	 * @param set_year
	 *            帐套年度
	 * @param pay_id
	 *            支付ID
	 * @return 始终返回空字符串
	 */
	public String createPayDayBill(String user_code, String pwd, int set_year, String pay_id) {
		return "";
	}
}
