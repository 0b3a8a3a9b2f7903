/*
 * Exposes four operations that an agent bank calls with a user name, password and set year:
 * fetching a payment voucher as XML, confirming a payment, fetching a voucher for refund and
 * entering a refund. Each entry method first authenticates with the MD5 of the password, then
 * builds a CurrentUser for the business services, then checks row-level data rights before
 * touching the voucher. A failure is reported as a method-specific code string rather than an
 * exception. The two XML-returning methods put the detail rows under the "details" key of the
 * header data and pass it to generateXml, which lays the fields out from the pay_agent_face_config
 * table.
 */
package com.milatec.pay.webservice;

import com.milatec.pay.centerpay.ibs.IPayAgentBusiness;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.webservice.agent.ExchangeAttributeInfo;
import com.milatec.pay.webservice.agent.ExchangeDataInfo;
import com.milatec.pay.webservice.agent.ExchangeObjectInfo;
import com.milatec.pay.webservice.agent.ExchangeRecordInfo;
import com.milatec.pay.webservice.agent.ExchangeSendInfo;
import com.milatec.pay.webservice.agent.ExchangeUtil;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.Tools;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.loginValidate.ILoginValidate;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 向代理行接口提供的交换类
 */
public class ExchangeInputObjecttoXML {
	/**
	 * 支付凭证信息
	 * 
	 * @param pay_bill_id
	 *            支付凭证单号
	 * @param pay_money
	 *            金额
	 * @param user
	 *            身份认证用户名,
	 * @param pwd
	 *            身份认证密码,
	 * @param set_year
	 *            帐套年度
	 * @return 支付凭证xml，或错误代码：getPayInfo000授权失败 getPayInfo001原支付凭证不存在
	 *         getPayInfo002状态为空 getPayInfo002002状态不是001 getPayInfo002008表体不存在
	 *         getPayInfo002009明细金额与单据金额不符 getPayInfo003查询失败
	 * 
	 */

	public String getPayInfo(String pay_bill_id,String pay_money, String user, String pwd, int set_year) {

		// The login service is given the hashed password, so the stored credential must be the MD5
		// form.
		String passWD = Tools.turn2MD5(pwd);

		ILoginValidate validate = (ILoginValidate) SessionUtil
				.getServerBean("sys.loginValidateService");
		// 身份认证
		boolean judge = validate.loginValidate(user, passWD);
		// A failed login returns before any data-rights or voucher lookup runs.
		if (!judge) {
			return "getPayInfo000";
		}
		// Each service is looked up by bean name through SessionUtil on every call; no instance
		// state is kept, so concurrent calls share nothing in this class.
		IPayAgentBusiness agent = (IPayAgentBusiness) SessionUtil
				.getServerBean("pay.centerpay.payAgentBusinessImpl");
		// This CurrentUser is assembled by hand and is only passed to the business services; it
		// carries an empty region code and action type NEXT.
		CurrentUser cuser = new CurrentUser();
		String moduleId = "{2322095f-e40a-11da-ad5e-b8d1bb41cd8d}";
		cuser.setModuleId(moduleId);
		cuser.setUserId(user);
		cuser.setSetYear(set_year);
		String roleID = "{106EE140-49E2-11DB-9704-82F31800257A}";
		cuser.setRoleId(roleID);
		cuser.setRg_code("");
		cuser.setActionType("NEXT");
		cuser.setOperationName("支付凭证信息(代理银行接口)");

		// getSqlBusiRight returns a SQL fragment built against the alias "t", which is why the
		// voucher query below aliases pay_voucher_bill as t and appends the fragment after its own
		// conditions.
		IDataRight dataRight = (IDataRight) SessionUtil.getServerBean("sys.dataRightService");
		String dataRightSql = null;
		try {
			dataRightSql = dataRight.getSqlBusiRight(user, roleID, "t");
		} catch (Exception e) {
			e.printStackTrace();
			return "getPayInfo003";
		}
		
		GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
		// The voucher must match both the bill number and the amount, both compared as quoted
		// literals, within the user's data rights. A null result means a query failure
		// (getPayInfo003) and an empty result means the voucher is not found (getPayInfo001).
		List listDao = dao.findBySql("select t.*, t.rowid from pay_voucher_bill t where t.bill_no = '" 
				+ escapeSqlLiteral(pay_bill_id) + "' and t.pay_money = '" 
				+ escapeSqlLiteral(pay_money) + "'" + dataRightSql);
		if (listDao == null) {
			return "getPayInfo003";
		}
		if (listDao.size() < 1) {
			return "getPayInfo001";
		}

		// new BigDecimal throws NumberFormatException on non-numeric text, and nothing in this
		// method catches it.
		Map map = agent.findPayVoucher(cuser, pay_bill_id, new BigDecimal(
				pay_money));

		if (map == null || map.size() < 1) {
			return "getPayInfo001";
		}
		// The business layer reports the voucher state under "status" and the voucher itself under
		// "dto". Only "001" continues, compared without regard to case.
		String status = (String) map.get("status");
		if (status == null || status.length() < 1) {
			return "getPayInfo002";
		}
		if ("001".equalsIgnoreCase(status)) {
			PayVoucherBillDTO dto = (PayVoucherBillDTO) map.get("dto");

			// The details are loaded by the header's id rather than the incoming bill number.
			WhereObject where = new WhereObject();
			where.and("voucher_bill_id", "=", "'" + dto.getId() + "'");
			IPayNormalBusiness pay = (IPayNormalBusiness) SessionUtil.getServerBean("pay.centerpay.payNormalBusiness");
			List list = pay.loadPayVoucherNoWf(cuser, where, new FPaginationDTO());
			// With no detail rows the voucher is treated as having no body, and getPayInfo002008
			// is returned.
			if (list != null && list.size() >= 1) {
				BigDecimal detailMoney = new BigDecimal(0.0);
				int n = list.size();
				PayVoucherDTO currentDTO;
				// Each row is copied into a PayVoucherDTO only to read its pay_money as a
				// BigDecimal for the running total.
				for (int i = 0; i < n; i++) {
					currentDTO = new PayVoucherDTO();
					XMLData data = (XMLData) list.get(i);
					currentDTO.copy(data);
					detailMoney = detailMoney.add(currentDTO.getPay_money());
				}
				// compareTo ignores scale, so details summing to 100.0 match a header of 100.00.
				// Any real difference, such as 99.99 against 100.00, gives getPayInfo002009.
				if (detailMoney.compareTo(dto.getPay_money()) == 0) {

					// The header is converted to XMLData, and the raw detail rows are put under
					// "details", the key generateXml looks for.
					XMLData data = dto.toXMLData();
					//支付凭证明细信息
					data.put("details", list);
					return generateXml(data, "VW_PAY_VOUCHER_BILL", "VW_PAY_VOUCHER");
				} else {
					return "getPayInfo002009";// 单据金额有异议
				}
			} else {
				return "getPayInfo002008";

			}
		} else {

			return "getPayInfo002002";
		}

	}

	/**
	 * 支付凭证数据转换成xml格式字符串
	 * 
	 * @param dto
	 *            支付凭证数据
	 * @param bill_name
	 *            支付凭证表名，主表
	 * @param detail_name
	 *            支付凭证表名,从表
	 * @return xml格式字符串
	 */

	public static String generateXml(Object dto, String bill_name, String detail_name) {
		// The caller must pass an XMLData. Header fields are looked up by lower-cased config
		// column names, so the keys in the data must be lower case.
		XMLData data = (XMLData) dto;
		//发送方和接收方的信息
		ExchangeSendInfo send = new ExchangeSendInfo();
		// The sender and recipient codes and data type 303 are fixed for every message this method
		// builds.
		send.setSender("000");
		send.setRecipients("002");
		//支付凭证发送
		ExchangeDataInfo datai = new ExchangeDataInfo();
		datai.setDatatype(303);
		datai.setDescription("支付凭证发送");
		ExchangeObjectInfo voucherBillObject = new ExchangeObjectInfo();

		// 支付凭证

		ExchangeRecordInfo voucherBillRecord = new ExchangeRecordInfo();
		// Each row of pay_agent_face_config for a table name describes one output field. The
		// bill_name rows shape the single header record and the detail_name rows shape each detail
		// record.
		GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
		// 支付凭证字段
		List listVocherBill = dao
				.findBySql("select * from pay_agent_face_config where TABLE_NAME = '"
						+ bill_name + "'");

		// 支付凭证明细字段
		List vocherBill = dao
				.findBySql("select * from pay_agent_face_config where TABLE_NAME = '"
						+ detail_name + "' ");

		for (int i = 0; i < listVocherBill.size(); i++) {
			ExchangeAttributeInfo voucherBillAttribute = new ExchangeAttributeInfo();

			XMLData mapVocherBill = (XMLData) listVocherBill.get(i);
			// disp_column_name, type and description are dereferenced directly, so each config row
			// needs all three non-null, and type must parse as an int.
			voucherBillAttribute.setName(mapVocherBill.get("disp_column_name")
					.toString());
			Object type = mapVocherBill.get("type");
			voucherBillAttribute.setType(Integer.parseInt(type.toString()));
			voucherBillAttribute.setDescription(mapVocherBill
					.get("description").toString());

			String columnStr = "";
			if (mapVocherBill.get("column_name") != null) {
				columnStr = mapVocherBill.get("column_name").toString();
			}
			// A config row with no column_name yields an empty key, so the field is emitted with
			// an empty value.
			String keyWords = columnStr.toLowerCase();
			String key = "";
			// The pseudo-column PAY_ACCOUNT_INFO has no single source field. It joins account
			// number, name and bank with "&", with missing parts left empty; for example, number
			// 6222 with no name and bank X gives "6222&&X".
			if (keyWords.equalsIgnoreCase("PAY_ACCOUNT_INFO")) {
				Object accountNo = data.get("pay_account_no");

				Object accountName = data.get("pay_account_name");

				Object accountBank = data.get("pay_account_bank");

				String strNo = "";
				String strName = "";
				String strBank = "";
				if (accountNo != null) {
					strNo = accountNo.toString();
				}
				if (accountName != null) {
					strName = accountName.toString();
				}
				if (accountBank != null) {
					strBank = accountBank.toString();
				}
				key = new StringBuffer().append(strNo).append("&")
						.append(strName).append("&").append(strBank).toString();

			} else {
				// A field missing from the data is emitted with an empty string rather than being
				// dropped, so every configured field always appears.
				Object currentKey = data.get(keyWords);
				if (currentKey != null) {
					key = currentKey.toString();
				}
			}
			voucherBillAttribute.setValue(key);

			voucherBillRecord.addAttribute(voucherBillAttribute);
		}

		// The structure is send → data(303) → object PAY_BILL → one header record. That record in
		// turn holds the object "pay" with one record per detail.
		voucherBillObject.add(voucherBillRecord);
		voucherBillObject.setName("PAY_BILL");
		voucherBillObject.setDescription("支付凭证");
		// 单据
		ExchangeObjectInfo voucherObject = new ExchangeObjectInfo();
		// The detail object is attached to the header record before it is filled; its records and
		// name are added below through the same reference.
		voucherBillRecord.addObject(voucherObject);
		// 支付凭证明细，未提供明细时沿用主单数据
		List details = new ArrayList();
		// Without a "details" list, as in the main method, the header data itself is used as the
		// only detail, so exactly one detail record is still produced.
		if (data.get("details") instanceof List) {
			details.addAll((List) data.get("details"));
		} else {
			details.add(data);
		}
		for (int d = 0; d < details.size(); d++) {
			XMLData detail = (XMLData) details.get(d);
			// 单据
			ExchangeRecordInfo voucherRecord = new ExchangeRecordInfo();
			for (int i = 0; i < vocherBill.size(); i++) {
				ExchangeAttributeInfo voucherAttribute = new ExchangeAttributeInfo();

				// Detail config rows are read as HashMap, while header config rows are read as
				// XMLData above.
				HashMap mapVocher = (HashMap) vocherBill.get(i);
				voucherAttribute.setName(mapVocher.get("disp_column_name")
						.toString());
				Object type = mapVocher.get("type");
				voucherAttribute.setType(Integer.parseInt(type.toString()));
				voucherAttribute.setDescription(mapVocher.get("description")
						.toString());
				String columnStr = "";
				if (mapVocher.get("column_name") != null) {
					columnStr = mapVocher.get("column_name").toString();
				}
				String keyWords = columnStr.toLowerCase();
				// Detail values are read from each detail row by the lower-cased column name, with
				// no account-info special case here.
				Object currentKey = detail.get(keyWords);
				String key = "";
				if (currentKey != null) {
					key = currentKey.toString();
				}
				voucherAttribute.setValue(key);
				voucherRecord.addAttribute(voucherAttribute);
			}

			voucherObject.add(voucherRecord);
		}
		voucherObject.setName("pay");
		voucherObject.setDescription("支付申请");
		datai.add(voucherBillObject);
		send.add(datai);
		// ExchangeUtil serialises the whole send tree. The result is then wrapped in a single root
		// element behind an XML declaration that names GB2312 as the encoding.
		String sreturn = new ExchangeUtil().turn2XML(send);

		String xmlStr = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"GB2312\"?> ")
				.append("<root>").append(sreturn).append("</root>").toString();

		return xmlStr;

	}

	/**
	 * 支付确认信息
	 * 
	 * @param pay_bill_id
	 *            支付凭证单号
	 * @param pay_money
	 *            金额
	 * @param pay_date
	 *            入账日期
	 * @param user
	 *            身份认证用户名,
	 * @param pwd
	 *            身份认证密码,
	 * @param set_year
	 *            帐套年度
	 * @param route_user_code
	 *            路由信息
	 * @param license
	 *            路由信息
	 * @param business_id
	 *            代理银行业务号
	 * @param cheque_no
	 *            银行凭证编号
	 * @return OK成功，或错误代码：payConfirm000授权失败 payConfirm001状态为空 payConfirm003原支付凭证不存在
	 *         payConfirm004查询失败 payConfirm010确认失败或状态不是001
	 */

	public String payConfirm(String pay_bill_id,String pay_money,
			String pay_date, String user, String pwd, int set_year,
			String route_user_code, String license, String business_id,
			String cheque_no) {// pay_date为入账日期
		// Apart from its own error codes, this method runs the same login, user set-up,
		// data-rights and voucher checks as getPayInfo, in the same order.
		String passWD = Tools.turn2MD5(pwd);
		ILoginValidate validate = (ILoginValidate) SessionUtil
				.getServerBean("sys.loginValidateService");
		// 身份认证
		boolean judge = validate.loginValidate(user, passWD);
		if (!judge) {
			return "payConfirm000";
		}
		IPayAgentBusiness agent = (IPayAgentBusiness) SessionUtil
				.getServerBean("pay.centerpay.payAgentBusinessImpl");
		CurrentUser cuser = new CurrentUser();
		String moduleId = "{2322095f-e40a-11da-ad5e-b8d1bb41cd8d}";
		cuser.setModuleId(moduleId);
		cuser.setUserId(user);
		cuser.setSetYear(set_year);
		String roleID = "{106EE140-49E2-11DB-9704-82F31800257A}";
		cuser.setRoleId(roleID);
		cuser.setRg_code("");
		cuser.setActionType("NEXT");
		cuser.setOperationName("支付凭证信息(代理银行接口)");

		IDataRight dataRight = (IDataRight) SessionUtil.getServerBean("sys.dataRightService");
		String dataRightSql = null;
		try {
			dataRightSql = dataRight.getSqlBusiRight(user, roleID, "t");
		} catch (Exception e) {
			e.printStackTrace();
			return "payConfirm004";
		}
		GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
		// A null result maps to payConfirm004 and an empty one to payConfirm003, matching the
		// codes in the Javadoc.
		List listDao = dao.findBySql("select t.*, t.rowid from pay_voucher_bill t where t.bill_no = '" 
				+ escapeSqlLiteral(pay_bill_id) 
				+ "'and t.pay_money ='" + escapeSqlLiteral(pay_money) 
				+ "' " + dataRightSql);
		if (listDao == null) {
			return "payConfirm004";
		}
		if (listDao.size() < 1) {
			return "payConfirm003";
		}
		Map map = agent.findPayVoucher(cuser, pay_bill_id, new BigDecimal(
				pay_money));

		if (map == null || map.size() < 1) {
			return "payConfirm003";
		}
		
		String status = (String) map.get("status");
		if (status == null || status.length() < 1) {
			return "payConfirm001";
		}
		// Only a voucher in state "001" can be confirmed; any other non-empty state gives the same
		// payConfirm010 as a failed confirmation.
		if ("001".equalsIgnoreCase(status)) {
			PayVoucherBillDTO dto = (PayVoucherBillDTO) map.get("dto");
			// The bank's entry date, business number and cheque number are written onto the DTO
			// before it is confirmed, so they are saved by that same call.
			dto.setConfirm_date(pay_date);
			dto.setAgent_business_no(business_id);
			dto.setCheck_no(cheque_no);
			// "001" is passed as the state argument, and the boolean result is mapped directly to
			// OK or payConfirm010.
			boolean result = agent.doConfirmPayVoucher(cuser, dto, "001");
			if (result) {
				return "OK";
			} else {
				return "payConfirm010";
			}

		} else {
			return "payConfirm010";
		}

	}

	/**
	 * 支付凭证退款信息
	 * 
	 * @param pay_bill_id
	 *            支付凭证单号
	 * @param user
	 *            身份认证用户名,
	 * @param pwd
	 *            身份认证密码,
	 * @param set_year
	 *            帐套年度
	 * @return 支付凭证xml，或错误代码：getRefundPayInfo000授权失败 getRefundPayInfo001指定支付凭证不存在
	 */

	public String getRefundPayInfo(String pay_bill_id , String user, String pwd,int set_year) {
		
		// 判断用户身份
		String passWD = Tools.turn2MD5(pwd);

		// Uses a different module id from getPayInfo, and skips the amount-matching query, relying
		// on hasBillRight instead.
		ILoginValidate validate = (ILoginValidate) SessionUtil.getServerBean("sys.loginValidateService");
		// 身份认证
		boolean judge = validate.loginValidate(user, passWD);
		if (!judge) {
			return "getRefundPayInfo000";
		}

		// 设置值到CurrentUser
		CurrentUser cuser = new CurrentUser();
		cuser.setModuleId("{dd330b5b-e582-11da-bd2b-aac0570825bf}");
		cuser.setUserId(user);
		cuser.setSetYear(set_year);
		cuser.setRoleId("{106EE140-49E2-11DB-9704-82F31800257A}");
		cuser.setRg_code("");
		cuser.setActionType("NEXT");
		cuser.setOperationName("支付凭证退款信息(代理银行接口)");
		// A voucher outside the user's data rights is reported as not existing, with the same code
		// as a missing one.
		if (!hasBillRight(user, "{106EE140-49E2-11DB-9704-82F31800257A}", pay_bill_id)) {
			return "getRefundPayInfo001";
		}

		IPayNormalBusiness payNormalBusiness = (IPayNormalBusiness) SessionUtil
				.getServerBean("pay.centerpay.payNormalBusiness");
		List list = null;

		// 按单号查询支付凭证明细
		IPayConfigure payConfigure = (IPayConfigure) SessionUtil
				.getServerBean("com.milatec.pay.common.conf.PayConfigure");
		// The centre primary-key code from configuration is passed with the bill number to select
		// that bill's detail rows.
		String pkCode = payConfigure.getCenterPKCode();
		list = payNormalBusiness.getPayVoucherByBillNO(pay_bill_id, pkCode,
				null, null);

		if (null != list && list.size() > 0) {
			// 取表头的信息
			GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
			// The header comes from the view vw_pay_voucher_bill, and only the first matching row
			// is used.
			List listMain = dao.findBySql("select * from vw_pay_voucher_bill alias where alias.bill_no ='" 
						+ escapeSqlLiteral(pay_bill_id) + "'");
			if (listMain == null || listMain.size() < 1) {
				return "getRefundPayInfo001";
			} else {
				XMLData data = (XMLData) listMain.get(0);
				data.put("details", list);
				return generateXml(data, "VW_PAY_VOUCHER_BILL","VW_PAY_VOUCHER");
			}

		} else {
			return "getRefundPayInfo001";
		}

	}

	/**
	 * 支付凭证退款录入
	 * 
	 * @param pay_bill_id
	 *            支付凭证单号
	 * @param pay_money
	 *            退款金额
	 * @param remark
	 *            备注,
	 * @param pay_date
	 *            入账日期
	 * @param user
	 *            身份认证用户名,
	 * @param pwd
	 *            身份认证密码,
	 * @param set_year
	 *            帐套年度
	 * @return OK成功，或错误代码：refundPayInput000授权失败
	 *         refundPayInput005可退金额为零或负值、退款金额超过可退金额或保存失败
	 *         refundPayInput006指定支付凭证不存在
	 */

	public String refundPayInput(String pay_bill_id,String pay_money,
			String remark, String pay_date, String user, String pwd,
			int set_year) {
		// Authentication, data rights and detail lookup follow getRefundPayInfo, but the user is
		// set up for INPUT with bill type codes 365 and 342.
		String passWD = Tools.turn2MD5(pwd);
		ILoginValidate validate = (ILoginValidate) SessionUtil
				.getServerBean("sys.loginValidateService");
		// 身份认证
		boolean judge = validate.loginValidate(user, passWD);
		if (!judge) {
			return "refundPayInput000";
		}
		// 设置值到CurrentUser
		CurrentUser cuser = new CurrentUser();
		cuser.setModuleId("{dd330b5b-e582-11da-bd2b-aac0570825bf}");
		cuser.setUserId(user);
		cuser.setBilltype_code("365");
		cuser.setSetYear(set_year);
		cuser.setRoleId("{106EE140-49E2-11DB-9704-82F31800257A}");
		cuser.setRg_code("");
		cuser.setActionType("INPUT");
		cuser.setOperationName("支付凭证退款录入(代理银行接口)");
		cuser.setBusbilltype_code("342");
		if (!hasBillRight(user, "{106EE140-49E2-11DB-9704-82F31800257A}", pay_bill_id)) {
			return "refundPayInput006";
		}
		IPayNormalBusiness payNormalBusiness = (IPayNormalBusiness) SessionUtil
				.getServerBean("pay.centerpay.payNormalBusiness");
		IPayConfigure payConfigure = (IPayConfigure) SessionUtil
				.getServerBean("com.milatec.pay.common.conf.PayConfigure");
		String pkCode = payConfigure.getCenterPKCode();
		List list = payNormalBusiness.getPayVoucherByBillNO(pay_bill_id, pkCode, null, null);

		if (list == null || list.size() < 1) {
			return "refundPayInput006";
		}
		List listdto = new ArrayList();
		// 退款金额按明细顺序分摊，每条明细至多退其剩余可退金额
		BigDecimal restMoney = new BigDecimal(pay_money);

		// The loop stops as soon as the requested amount is fully allocated, so later details get
		// no refund row.
		for (int i = 0; i < list.size() && restMoney.signum() != 0; i++) {
			PayVoucherDTO dto = new PayVoucherDTO();
			XMLData data = (XMLData) list.get(i);
			BigDecimal payMoney = new BigDecimal("0");
			// Earlier refund rows are found by the detail's id. Their amounts are summed and the
			// original amount added, so the sum is what this detail still has left to refund. For
			// example, with an original 100 and earlier refunds totalling -30, it is 70.
			List xmlList = payNormalBusiness.loadRefundPayVoucherByOldID(data.getSubObject("id").toString());
			if (xmlList != null && xmlList.size() > 0) {
				PayVoucherDTO payDTO = new PayVoucherDTO();
				int n = xmlList.size();
				for (int j = 0; j < n; j++) {

					XMLData dataxml = (XMLData) xmlList.get(j);
					payDTO.copy(dataxml);
					payMoney = payMoney.add(payDTO.getPay_money());

				}
			}
			// 原支付金额
			payMoney = payMoney.add(new BigDecimal(data.getSubObject(
					"pay_money").toString()));
			// 退款累计金额等于支付金额或金额负数，此明细不能再退
			if (payMoney.compareTo(new BigDecimal("0")) == 0 || payMoney.compareTo(new BigDecimal("0")) == -1) {
				// A detail with nothing left to refund (zero or below) is skipped, and the rest of
				// the amount moves to the next detail.
				continue;
			}
			
			// 此明细退款金额：剩余退款金额与此明细剩余可退金额中的较小者
			BigDecimal currentMoney = restMoney.min(payMoney);
			// Worked example: a request of 150 over details with 70 and 200 left gives 70 to the
			// first (rest 80) and 80 to the second (rest 0), producing rows of -70 and -80.
			restMoney = restMoney.subtract(currentMoney);
			
			// The refund row starts as a copy of the original detail row, so it keeps that
			// detail's id, which is then recorded as old_pay_id below.
			dto.copy(data);
			dto.setPay_money(currentMoney.negate());
			// The sign depends on the requested total: a positive request stores negative refund
			// amounts, while otherwise the allocated amount is stored as is.
			if (Float.valueOf(pay_money) > 0) { // 如果支付金额大于0时 取负值
				dto.setPay_money(currentMoney.negate());
			} else { // 否则 取传入的值
				dto.setPay_money(currentMoney);
			}

			dto.setRemark(remark);// 备注
			dto.setOld_pay_id(dto.getId());// 原凭证ID
			dto.setPa_code("002");
			listdto.add(dto);
		}
		// 退款金额不能大于剩余可退金额
		if (restMoney.signum() > 0) {
			// Any amount left after every detail is checked means the request exceeded what can
			// still be refunded, so nothing is saved.
			return "refundPayInput005";
		}

		// All refund rows are inserted in one call; a false result uses the same code as
		// over-refunding.
		if (payNormalBusiness.insertRefundPayVoucher(listdto, cuser))
			return "OK";
		else
			return "refundPayInput005";

	}

	// 校验用户对指定支付凭证单号的数据权限
	private static boolean hasBillRight(String user, String roleID, String pay_bill_id) {
		// Any failure while building the data-rights fragment counts as no right, so callers
		// report the voucher as missing.
		IDataRight dataRight = (IDataRight) SessionUtil.getServerBean("sys.dataRightService");
		String dataRightSql;
		try {
			dataRightSql = dataRight.getSqlBusiRight(user, roleID, "t");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
		// The bill number is passed as a bound parameter here, not quoted into the SQL; the rights
		// fragment on alias t is still appended as text.
		List listDao = dao.findBySql("select t.bill_no from pay_voucher_bill t where t.bill_no = ? " + dataRightSql,
				new Object[] { pay_bill_id });
		// True when at least one row is both the bill number and inside the rights filter.
		return listDao != null && listDao.size() > 0;
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeSqlLiteral(String value) {
		// Doubles each single quote, so O'Brien becomes O''Brien inside a quoted literal. A null
		// stays null and is concatenated into the SQL as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Builds an XML message from an empty PayAccBillDTO against the config tables "bill" and
	 * "billdetails". It needs the generalDAO bean from SessionUtil to be available.
	 */
	public static void main(String[] args) {
		PayAccBillDTO pay = new PayAccBillDTO();
		ExchangeInputObjecttoXML.generateXml(pay.toXMLData(), "bill", "billdetails");
	}

}
