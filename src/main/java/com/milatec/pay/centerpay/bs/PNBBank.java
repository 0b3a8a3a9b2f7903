package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayAccBillDAO;
import com.milatec.pay.centerpay.dao.IPayAgentBillDAO;
import com.milatec.pay.centerpay.dao.IPayBillInterfaceDAO;
import com.milatec.pay.centerpay.dao.IPayDayBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherInterfaceDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBBank;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ibs.IExchangeDtoXml;
import com.milatec.pay.common.server.AutoReceiveThread;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.service.Log;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Bank side of the centralised pay: the receipts the banks send back (pay_bill_interface with
 * their details in pay_voucher_interface), their registration onto the vouchers and bills, the
 * returned tickets, the exchange call-backs and the pay consign.
 * <p>
 * A receipt bill carries the id of the pay bill it answers (pay_voucher_bill, pay_agent_bill,
 * pay_acc_bill or pay_day_bill), its details carry the ids of the vouchers and the bill id in the
 * column of that bill type. Registering a receipt writes the bank's pay date, money and clear date
 * onto the vouchers and the bill, moves the workflow on the bill with its vouchers, and removes the
 * registered receipt from the interface tables.
 * </p>
 */
public class PNBBank implements IPNBBank {

	private static final String VOUCHER_BILL_ID = "voucher_bill_id";

	private static final String AGENT_BILL_ID = "agent_bill_id";

	private static final String ACC_BILL_ID = "acc_bill_id";

	private static final String DAY_BILL_ID = "day_bill_id";

	/** exchange_flag of a voucher the bank sent back (退票) */
	private static final String EXCHANGE_FLAG_RETURNED = "2";

	private static final Pattern TABLE_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	private static final Pattern XML_ENCODING = Pattern
			.compile("<\\?xml[^>]*encoding\\s*=\\s*[\"']([^\"']+)[\"']");

	private IBaseBusiness baseBusiness;

	private BaseDAO baseDAO;

	private IPayBillInterfaceDAO payBillInterfaceDAO;

	private IPayVoucherInterfaceDAO payVoucherInterfaceDAO;

	private IPayVoucherDAO payVoucherDAO;

	private IPayVoucherBillDAO payVoucherBillDAO;

	private IPayAgentBillDAO payAgentBillDAO;

	private IPayAccBillDAO payAccBillDAO;

	private IPayDayBillDAO payDayBillDAO;

	private IPNBCommon pnbCommon;

	private IExchangeDtoXml exchangeDtoXml;

	public void setBaseBusiness(IBaseBusiness baseBusiness) {
		this.baseBusiness = baseBusiness;
	}

	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}

	public void setPayBillInterfaceDAO(IPayBillInterfaceDAO payBillInterfaceDAO) {
		this.payBillInterfaceDAO = payBillInterfaceDAO;
	}

	public void setPayVoucherInterfaceDAO(
			IPayVoucherInterfaceDAO payVoucherInterfaceDAO) {
		this.payVoucherInterfaceDAO = payVoucherInterfaceDAO;
	}

	public void setPayVoucherDAO(IPayVoucherDAO payVoucherDAO) {
		this.payVoucherDAO = payVoucherDAO;
	}

	public void setPayVoucherBillDAO(IPayVoucherBillDAO payVoucherBillDAO) {
		this.payVoucherBillDAO = payVoucherBillDAO;
	}

	public void setPayAgentBillDAO(IPayAgentBillDAO payAgentBillDAO) {
		this.payAgentBillDAO = payAgentBillDAO;
	}

	public void setPayAccBillDAO(IPayAccBillDAO payAccBillDAO) {
		this.payAccBillDAO = payAccBillDAO;
	}

	public void setPayDayBillDAO(IPayDayBillDAO payDayBillDAO) {
		this.payDayBillDAO = payDayBillDAO;
	}

	public void setPnbCommon(IPNBCommon pnbCommon) {
		this.pnbCommon = pnbCommon;
	}

	public void setExchangeDtoXml(IExchangeDtoXml exchangeDtoXml) {
		this.exchangeDtoXml = exchangeDtoXml;
	}

	/**
	 * 判断年月的合法性：yyyyMM 或 yyyy-MM（也接受带日的 yyyy-MM-dd）。
	 */
	public boolean dateJudge(String strYearMonth) {
		if (strYearMonth == null) {
			return false;
		}
		String value = strYearMonth.trim();
		String pattern;
		if (value.matches("\\d{6}")) {
			pattern = "yyyyMM";
		} else if (value.matches("\\d{4}-\\d{1,2}")) {
			pattern = "yyyy-MM";
		} else if (value.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			pattern = "yyyy-MM-dd";
		} else {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			format.parse(value);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * 删除银行回单（pay_bill_interface）及其明细（pay_voucher_interface）。
	 */
	public boolean deletePayBillInterface(String type, List list)
			throws CenterPayException {
		if (list == null || list.size() <= 0) {
			throw new CenterPayException("删除银行回单传入的数据集错误！");
		}
		for (int i = 0; i < list.size(); i++) {
			String id = stringOf(property(list.get(i), "id"));
			if (id == null) {
				throw new CenterPayException("银行回单没有id！");
			}
			deleteReceiptDetails(id);
			baseDAO.executeBySql("delete from pay_bill_interface where id = ?",
					new Object[] { id });
		}
		return true;
	}

	/**
	 * 启动自动回单登记：在后台线程里跑 AutoReceiveThread 的三遍登记（普通、退票、科目调整）。
	 */
	public void doAutoRegister(CurrentUser user,
			final IPayNormalBusiness payBillTransfer) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					new AutoReceiveThread(payBillTransfer).atuorun();
				} catch (RuntimeException e) {
					Log.error(e.getMessage());
				}
			}
		}, "pay-auto-register");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * 导入交换格式的xml（单据及明细），由 BaseBusiness.doAdmitXMLByStream 解析入库。
	 */
	public boolean doCommonImportXML(String xmlString, CurrentUser user) {
		if (xmlString == null || xmlString.trim().equals("")) {
			throw new CenterPayException("导入的文件没有内容！");
		}
		String encoding = "UTF-8";
		Matcher matcher = XML_ENCODING.matcher(xmlString);
		if (matcher.find()) {
			encoding = matcher.group(1);
		}
		try {
			baseBusiness.doAdmitXMLByStream(new ByteArrayInputStream(xmlString
					.getBytes(encoding)), user);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new PlatformException(e.getMessage(), e);
		}
		return true;
	}

	public boolean doSaveAccReceiptBill_ExistedDetail(List receiptBillInterfaceList,
			CurrentUser user, String exchangeMode) {
		return allRegistered(registerReceipts(receiptBillInterfaceList, user,
				ACC_BILL_ID, null, true, null));
	}

	public List doSaveAccReceiptBill_existVoucher(List receiptBillList,
			CurrentUser user, boolean applyToAll) {
		return registerReceipts(receiptBillList, user, ACC_BILL_ID, null,
				applyToAll, null);
	}

	public boolean doSaveAgentReceiptBill_ExistedDetail(List receiptBillInterfaceList,
			CurrentUser user, String exchangeMode) {
		return allRegistered(registerReceipts(receiptBillInterfaceList, user,
				AGENT_BILL_ID, clearDateOf(user), true, null));
	}

	/**
	 * 划款回单登记；清算日期由界面放在 user.getObject() 中。
	 */
	public List doSaveAgentReceiptBill_existVoucher(List vouchers, CurrentUser user) {
		return registerReceipts(vouchers, user, AGENT_BILL_ID,
				clearDateOf(user), true, null);
	}

	public List doSaveRefundAgentReceiptBill_existVoucher(List vouchers,
			CurrentUser user) {
		return registerReceipts(vouchers, user, AGENT_BILL_ID,
				clearDateOf(user), true, null);
	}

	public boolean doSaveDailyReceiptBill_ExistedDetail(List receiptBillInterfaceList,
			CurrentUser user, String exchangeMode) {
		return allRegistered(registerReceipts(receiptBillInterfaceList, user,
				DAY_BILL_ID, null, true, null));
	}

	public List doSaveDailyReceiptBill_existVoucher(List billArray,
			CurrentUser user, boolean applyToAll) {
		return registerReceipts(billArray, user, DAY_BILL_ID, null, applyToAll,
				null);
	}

	/**
	 * 直接支付凭证接收：选中的银行回单登记到支付凭证单及其凭证。
	 */
	public boolean doSavePayVoucherBill(List payVoucherList, CurrentUser user) {
		return allRegistered(registerReceipts(payVoucherList, user,
				VOUCHER_BILL_ID, null, true, null));
	}

	public boolean doSaveRealReceipt_ExistedBillDetail(List receiptBillInterfaceList,
			CurrentUser user) {
		return allRegistered(registerReceipts(receiptBillInterfaceList, user,
				VOUCHER_BILL_ID, null, true, null));
	}

	public boolean doSaveReceiptBill_ExistedBillDetail(List receiptBillInterfaceList,
			CurrentUser user) {
		return allRegistered(registerReceipts(receiptBillInterfaceList, user,
				VOUCHER_BILL_ID, null, true, null));
	}

	public boolean doSaveRefundAgentBill_Exchange(List payVoucherList,
			CurrentUser user, String exchangeMode) {
		return allRegistered(registerReceipts(payVoucherList, user,
				AGENT_BILL_ID, clearDateOf(user), true, null));
	}

	public boolean doSaveRefundAgentBill_salary(List payVoucherList,
			XMLData returnXmlData, CurrentUser user, String exchangeMode) {
		return allRegistered(registerReceipts(payVoucherList, user,
				AGENT_BILL_ID, clearDateOf(user), true, returnXmlData));
	}

	/**
	 * 工资退款回单登记：salary 中是界面的默认值，填到凭证的空字段上。
	 */
	public List doSaveRefundAgentBill_salary(List vouchers, XMLData salary,
			CurrentUser user) {
		return registerReceipts(vouchers, user, AGENT_BILL_ID,
				clearDateOf(user), true, salary);
	}

	/**
	 * 支付凭证回单登记（界面和自动登记共用）；返回不能登记的回单的提示。
	 */
	public List doSaveVouReceipt_comsionAndVoucher(List dpvXmlList, CurrentUser user) {
		return registerReceipts(dpvXmlList, user, VOUCHER_BILL_ID, null, true,
				null);
	}

	/**
	 * 没有单据的回单明细：直接按明细的id登记到凭证上。
	 */
	public boolean doSaveWithoutBillAndDetail(List receiptBillInterfaceList,
			CurrentUser user) {
		if (receiptBillInterfaceList == null || receiptBillInterfaceList.size() <= 0) {
			throw new CenterPayException("回单登记传入的数据集错误！");
		}
		List messages = new ArrayList();
		List vouchers = new ArrayList();
		List receiptIds = new ArrayList();
		String today = DateHandler.getDateFromNow(0);
		for (int i = 0; i < receiptBillInterfaceList.size(); i++) {
			PayVoucherDTO receipt = toVoucherDTO(receiptBillInterfaceList.get(i));
			PayVoucherDTO voucher = receipt.getId() == null ? null
					: payVoucherDAO.findDTOByid(receipt.getId());
			if (voucher == null) {
				messages.add("凭证" + labelOf(receipt) + "不存在！");
				continue;
			}
			applyReceipt(voucher, receipt, null, today, user);
			vouchers.add(voucher);
			receiptIds.add(receipt.getId());
		}
		if (vouchers.size() > 0) {
			payVoucherDAO.batchUpdate(vouchers);
			baseBusiness.doWorkFlow(user, "", vouchers, false, false);
			for (int i = 0; i < receiptIds.size(); i++) {
				baseDAO.executeBySql(
						"delete from pay_voucher_interface where id = ?",
						new Object[] { receiptIds.get(i) });
			}
		}
		return allRegistered(messages);
	}

	/**
	 * 交换中心回调：把业务状态和说明写到表 idType 中 id 的 exchange_flag、exchange_text 上。
	 */
	public boolean doUpdateCallBackState(String idType, String id, String state,
			String exchangeMode) {
		if (idType == null || !TABLE_NAME.matcher(idType).matches()) {
			throw new CenterPayException("回调的表名错误：" + idType);
		}
		baseDAO.executeBySql("update " + idType
				+ " set exchange_flag = ?, exchange_text = ? where id = ?",
				new Object[] { state, exchangeMode, id });
		return true;
	}

	/**
	 * 置银行回单的转换状态（is_convert），如自动登记失败的置为 -4。
	 */
	public void doUpdatePayBillInterfaceState(CurrentUser user, List billArray,
			String state) {
		if (billArray == null) {
			return;
		}
		Integer convert = new Integer(state.trim());
		for (int i = 0; i < billArray.size(); i++) {
			String id = stringOf(property(billArray.get(i), "id"));
			baseDAO.executeBySql(
					"update pay_bill_interface set is_convert = ? where id = ?",
					new Object[] { convert, id });
		}
	}

	public int loadPayBillInterfaceCount(CurrentUser user, WhereObject where,
			String exchangeMode) {
		List params = new ArrayList();
		WhereObject sql = foldWhere(where, "t");
		addDataType(sql, sql.getAlias(), exchangeMode, params);
		return payBillInterfaceDAO.loadPayBillInterfaceCount(sql,
				toArray(params));
	}

	/**
	 * 托收额度：按条件分页取额度（余额）。
	 */
	public PageListBean loadPayConsign(CurrentUser user, WhereObject where,
			FPaginationDTO pageSet) {
		return baseBusiness.loadBalance(user, where, pageSet);
	}

	public List loadPayVoucherInterfaceData(WhereObject where,
			FPaginationDTO pageSet, String exchangeMode) {
		List params = new ArrayList();
		WhereObject sql = foldWhere(where, "t");
		addDataType(sql, sql.getAlias(), exchangeMode, params);
		return payVoucherInterfaceDAO.loadPayVoucherData(sql, toArray(params),
				pageSet, exchangeMode);
	}

	/**
	 * 银行回单（vw_pay_bill_interface，别名默认 alias）连同其明细（vw_pay_voucher_interface，别名默认
	 * detail）按条件分页查询；exchangeMode 不空时只取这种数据类型（data_type）的回单。
	 */
	public List loadPayVoucherReceiptBill(CurrentUser user, WhereObject where,
			FPaginationDTO pageSet, String exchangeMode) {
		List params = new ArrayList();
		WhereObject sql = figureReceiptBillWhere(where, exchangeMode, params);
		String query = figureReceiptBillSql(sql) + sql.getOrderBy();
		return baseDAO.findBySql(BaseDAO.boxUpSql(query), BaseDAO.boxUpParam(
				toArray(params), pageSet));
	}

	public List loadPayVoucherReceiptDetailDTO(WhereObject where,
			FPaginationDTO pageSet, String exchangeMode) {
		return payVoucherInterfaceDAO.loadPayVoucherReceiptDetailDTO(foldWhere(
				where, "t"), null, pageSet);
	}

	public int loadPayVoucherReceiptBillCount(CurrentUser user, WhereObject where,
			String exchangeMode) {
		List params = new ArrayList();
		WhereObject sql = figureReceiptBillWhere(where, exchangeMode, params);
		return baseDAO.loadRowsCount(figureReceiptBillSql(sql), toArray(params));
	}

	public List loadPayVoucherReceiptDetail(WhereObject where,
			FPaginationDTO pageSet, String exchangeMode) {
		return payVoucherInterfaceDAO.loadPayVoucherReceiptDetail(foldWhere(
				where, "t"), where == null ? null : where.getParams(), pageSet);
	}

	/**
	 * 退票回单（实划数为零）：凭证和单据标为被银行退回，按当前环节走流程。
	 */
	public boolean returnEnVoucherReceipt(List errorRecord, CurrentUser user) {
		return allRegistered(withdrawReceipts(errorRecord, user, null));
	}

	public boolean returnSalaryVoucherReceipt(List errorRecord,
			XMLData returnXmlData, CurrentUser user) {
		return allRegistered(withdrawReceipts(errorRecord, user, returnXmlData));
	}

	/**
	 * 设置托收额度并发给代理银行：每条额度生成一条 pay_consign_setting 记录（存入该表，回执写回其上）经交换中心上传。
	 */
	public String setPayConsign(List payVoucherArray, CurrentUser user,
			String packageType) {
		if (payVoucherArray == null || payVoucherArray.size() <= 0) {
			throw new CenterPayException("设置托收额度传入的数据集错误！");
		}
		int success = 0;
		String now = DateHandler.getDateFromNow(0);
		for (int i = 0; i < payVoucherArray.size(); i++) {
			Object row = payVoucherArray.get(i);
			XMLData consign = new XMLData();
			consign.put("id", pnbCommon.generate());
			Object planId = property(row, "plan_id");
			consign.put("plan_id", planId != null ? planId : property(row, "id"));
			consign.put("update_time", now);
			consign.put("set_year", String.valueOf(user.getSetYear()));
			consign.put("en_disp_code", property(row, "en_code"));
			baseDAO.executeBySql("insert into pay_consign_setting (id, plan_id, update_time, set_year, en_disp_code) values (?, ?, ?, ?, ?)",
					new Object[] { consign.get("id"), stringOf(consign.get("plan_id")), now, new Integer(user.getSetYear()), stringOf(consign.get("en_disp_code")) });
			Map balanceMap = new HashMap();
			balanceMap.put("en_code", stringOf(property(row, "en_code")));
			balanceMap.put("pb_code", stringOf(property(row, "pb_code")));
			balanceMap.put("cb_code", stringOf(property(row, "cb_code")));
			HeadInfo head = new HeadInfo();
			head.setDataType(packageType);
			List files = new ArrayList();
			files.add(consign);
			exchangeDtoXml.uploadPayConsignFiles(files, head, user, balanceMap);
			success++;
		}
		return "共上传" + payVoucherArray.size() + "个文件,成功" + success + "个";
	}

	public boolean doSaveRealBillRefundReceipt(List payVoucherList, CurrentUser user) {
		return allRegistered(registerReceipts(payVoucherList, user,
				VOUCHER_BILL_ID, null, true, null));
	}

	/**
	 * 支付凭证的退票回单；返回不能登记的回单的提示。
	 */
	public List withdrawReceipt_voucherBill(List billArray, CurrentUser user) {
		return withdrawReceipts(billArray, user, null);
	}

	public List doSaveRefundReceiptVoucherBill_existVoucher(List list,
			CurrentUser user) {
		return registerReceipts(list, user, VOUCHER_BILL_ID, null, true, null);
	}

	/**
	 * Registers receipt bills (XMLData rows of vw_pay_bill_interface or bill DTOs, with or without
	 * their details): for each one the vouchers named by its details get the bank's pay date,
	 * money and clear date; the pay bill of billIdName with that id gets the dates too when
	 * loadPayBill is set; the workflow moves the bill with its vouchers (or the vouchers alone);
	 * the receipt leaves the interface tables. A receipt that cannot be registered is left alone
	 * and its message is returned.
	 */
	private List registerReceipts(List receiptBills, CurrentUser user,
			String billIdName, String clearDate, boolean loadPayBill,
			XMLData defaults) {
		if (receiptBills == null || receiptBills.size() <= 0) {
			throw new CenterPayException("回单登记传入的数据集错误！");
		}
		List messages = new ArrayList();
		String today = DateHandler.getDateFromNow(0);
		for (int i = 0; i < receiptBills.size(); i++) {
			Object receiptBill = receiptBills.get(i);
			String billId = stringOf(property(receiptBill, "id"));
			String billLabel = labelOf(receiptBill);
			if (billId == null) {
				messages.add("回单" + billLabel + "没有id！");
				continue;
			}
			List receipts = receiptDetailsOf(receiptBill, billIdName, billId);
			if (receipts.size() == 0) {
				fail(messages, "回单" + billLabel + "没有找到对应的明细！", billId);
				continue;
			}
			List vouchers = new ArrayList();
			String missing = null;
			for (int j = 0; j < receipts.size(); j++) {
				PayVoucherDTO receipt = (PayVoucherDTO) receipts.get(j);
				PayVoucherDTO voucher = receipt.getId() == null ? null
						: payVoucherDAO.findDTOByid(receipt.getId());
				if (voucher == null) {
					missing = labelOf(receipt);
					break;
				}
				applyReceipt(voucher, receipt, clearDate, today, user);
				applyDefaults(voucher, defaults);
				vouchers.add(voucher);
			}
			if (missing != null) {
				fail(messages, "回单" + billLabel + "的凭证" + missing + "不存在！", billId);
				continue;
			}
			FVoucherDTO payBill = null;
			if (loadPayBill) {
				payBill = findPayBill(billIdName, billId);
				if (payBill == null) {
					fail(messages, "回单" + billLabel + "对应的单据不存在！", billId);
					continue;
				}
			}
			payVoucherDAO.batchUpdate(vouchers);
			if (payBill != null) {
				PayVoucherDTO first = (PayVoucherDTO) vouchers.get(0);
				setIfWriteable(payBill, "pay_date", first.getPay_date());
				if (first.getClear_date() != null) {
					setIfWriteable(payBill, "clear_date", first.getClear_date());
				}
				payBill.setLatest_op_date(today);
				payBill.setLatest_op_user(user.getUserId());
				List bills = new ArrayList();
				bills.add(payBill);
				updatePayBill(billIdName, bills);
				payBill.setDetails(vouchers);
				baseBusiness.doWorkFlow(user, "", bills, false, false);
			} else {
				baseBusiness.doWorkFlow(user, "", vouchers, false, false);
			}
			removeReceipt(billId);
		}
		return messages;
	}

	/**
	 * Returned tickets (the bank paid nothing): the vouchers and the pay voucher bill are marked
	 * as sent back by the bank with the bank's remark, the workflow moves the bill with its
	 * vouchers and the receipt leaves the interface tables.
	 */
	private List withdrawReceipts(List receiptBills, CurrentUser user,
			XMLData defaults) {
		if (receiptBills == null || receiptBills.size() <= 0) {
			throw new CenterPayException("退票回单登记传入的数据集错误！");
		}
		List messages = new ArrayList();
		String today = DateHandler.getDateFromNow(0);
		for (int i = 0; i < receiptBills.size(); i++) {
			Object receiptBill = receiptBills.get(i);
			String billId = stringOf(property(receiptBill, "id"));
			String billLabel = labelOf(receiptBill);
			if (billId == null) {
				messages.add("退票回单" + billLabel + "没有id！");
				continue;
			}
			List receipts = receiptDetailsOf(receiptBill, VOUCHER_BILL_ID, billId);
			if (receipts.size() == 0) {
				fail(messages, "退票回单" + billLabel + "没有找到对应的明细！", billId);
				continue;
			}
			String text = null;
			List vouchers = new ArrayList();
			String missing = null;
			for (int j = 0; j < receipts.size(); j++) {
				PayVoucherDTO receipt = (PayVoucherDTO) receipts.get(j);
				PayVoucherDTO voucher = receipt.getId() == null ? null
						: payVoucherDAO.findDTOByid(receipt.getId());
				if (voucher == null) {
					missing = labelOf(receipt);
					break;
				}
				text = firstNonEmpty(receipt.getExchange_text(), stringOf(property(
						receipt, "remark")), "银行退票");
				voucher.setExchange_flag(EXCHANGE_FLAG_RETURNED);
				voucher.setExchange_text(text);
				voucher.setLatest_op_date(today);
				voucher.setLatest_op_user(user.getUserId());
				applyDefaults(voucher, defaults);
				vouchers.add(voucher);
			}
			if (missing != null) {
				fail(messages, "退票回单" + billLabel + "的凭证" + missing + "不存在！", billId);
				continue;
			}
			FVoucherDTO payBill = findPayBill(VOUCHER_BILL_ID, billId);
			if (payBill == null) {
				fail(messages, "退票回单" + billLabel + "对应的单据不存在！", billId);
				continue;
			}
			payVoucherDAO.batchUpdate(vouchers);
			setIfWriteable(payBill, "exchange_flag", EXCHANGE_FLAG_RETURNED);
			setIfWriteable(payBill, "exchange_text", text);
			payBill.setLatest_op_date(today);
			payBill.setLatest_op_user(user.getUserId());
			List bills = new ArrayList();
			bills.add(payBill);
			updatePayBill(VOUCHER_BILL_ID, bills);
			payBill.setDetails(vouchers);
			baseBusiness.doWorkFlow(user, "", bills, false, false);
			removeReceipt(billId);
		}
		return messages;
	}

	/**
	 * A receipt that cannot be registered keeps its rows; its bill is marked as failed
	 * (is_convert -4, as the automatic register marks its failures), so the automatic register
	 * does not pick it up again.
	 */
	private void fail(List messages, String message, String billId) {
		messages.add(message);
		baseDAO.executeBySql(
				"update pay_bill_interface set is_convert = ? where id = ?",
				new Object[] { new Integer(-4), billId });
	}

	/**
	 * The bank's values of one receipt detail onto its voucher: pay date (today when the bank gave
	 * none), the money really paid, the clear date (the receipt's, else the one the caller gave).
	 */
	private void applyReceipt(PayVoucherDTO voucher, PayVoucherDTO receipt,
			String clearDate, String today, CurrentUser user) {
		voucher.setPay_date(firstNonEmpty(receipt.getPay_date(), today, null));
		if (receipt.getPay_money() != null) {
			voucher.setPay_money(receipt.getPay_money());
		}
		String clear = firstNonEmpty(receipt.getClear_date(), clearDate, null);
		if (clear != null) {
			voucher.setClear_date(clear);
		}
		voucher.setLatest_op_date(today);
		voucher.setLatest_op_user(user.getUserId());
	}

	/**
	 * Default values (from the panel's batch settings) go onto the voucher's empty fields.
	 */
	private void applyDefaults(PayVoucherDTO voucher, XMLData defaults) {
		if (defaults == null || defaults.isEmpty()) {
			return;
		}
		for (Iterator iter = defaults.keySet().iterator(); iter.hasNext();) {
			String name = String.valueOf(iter.next());
			Object value = defaults.get(name);
			if (value == null || !PropertyUtils.isWriteable(voucher, name)) {
				continue;
			}
			Object current = property(voucher, name);
			if (current == null || "".equals(current)) {
				Map map = new HashMap();
				map.put(name, value);
				PlatformTools.populate(voucher, map);
			}
		}
	}

	/**
	 * The receipt details of a receipt bill as voucher DTOs: the ones it carries ("details"), else
	 * the rows of vw_pay_voucher_interface holding its id in billIdName.
	 */
	private List receiptDetailsOf(Object receiptBill, String billIdName,
			String billId) {
		List details = null;
		if (receiptBill instanceof Map) {
			details = (List) ((Map) receiptBill).get("details");
		} else if (receiptBill instanceof FVoucherDTO) {
			details = ((FVoucherDTO) receiptBill).getDetails();
		}
		List result = new ArrayList();
		if (details != null && details.size() > 0) {
			for (int i = 0; i < details.size(); i++) {
				result.add(toVoucherDTO(details.get(i)));
			}
			return result;
		}
		WhereObject where = new WhereObject();
		where.setAlias("t");
		where.and(billIdName, "=", "?");
		where.setSpecialSql(where.toString());
		List loaded = payVoucherInterfaceDAO.loadPayVoucherReceiptDetailDTO(where,
				new Object[] { billId }, null);
		if (loaded != null) {
			result.addAll(loaded);
		}
		return result;
	}

	private FVoucherDTO findPayBill(String billIdName, String billId) {
		if (VOUCHER_BILL_ID.equals(billIdName)) {
			return payVoucherBillDAO.findDTOByid(billId);
		} else if (AGENT_BILL_ID.equals(billIdName)) {
			return (FVoucherDTO) payAgentBillDAO.findDTOByid(billId);
		} else if (ACC_BILL_ID.equals(billIdName)) {
			return payAccBillDAO.findDTOByid(billId);
		} else if (DAY_BILL_ID.equals(billIdName)) {
			return payDayBillDAO.findDTOByid(billId);
		}
		return null;
	}

	private void updatePayBill(String billIdName, List bills) {
		if (VOUCHER_BILL_ID.equals(billIdName)) {
			payVoucherBillDAO.batchUpdate(bills);
		} else if (AGENT_BILL_ID.equals(billIdName)) {
			payAgentBillDAO.batchUpdate(bills);
		} else if (ACC_BILL_ID.equals(billIdName)) {
			payAccBillDAO.batchUpdate(bills);
		} else if (DAY_BILL_ID.equals(billIdName)) {
			payDayBillDAO.batchUpdate(bills);
		}
	}

	/**
	 * A registered receipt leaves the interface tables, so it drops out of the register lists.
	 */
	private void removeReceipt(String billId) {
		deleteReceiptDetails(billId);
		baseDAO.executeBySql("delete from pay_bill_interface where id = ?",
				new Object[] { billId });
	}

	private void deleteReceiptDetails(String billId) {
		baseDAO.executeBySql("delete from pay_voucher_interface where "
				+ receiptLink("pay_voucher_interface", "?"), new Object[] {
				billId, billId, billId, billId, billId });
	}

	/**
	 * The condition that ties a receipt detail to its receipt bill: the bill's id in the detail's
	 * column of its bill type.
	 */
	private static String receiptLink(String detailAlias, String billId) {
		return "(" + detailAlias + ".voucher_bill_id = " + billId + " or "
				+ detailAlias + ".agent_bill_id = " + billId + " or "
				+ detailAlias + ".acc_bill_id = " + billId + " or "
				+ detailAlias + ".day_bill_id = " + billId + " or "
				+ detailAlias + ".clear_bill_id = " + billId + ")";
	}

	/**
	 * The receipt bill query's condition: the caller's (alias "alias" and detail alias "detail"
	 * when it names none), the link of the details to their bill, the data type.
	 */
	private WhereObject figureReceiptBillWhere(WhereObject where,
			String dataType, List params) {
		WhereObject sql = foldWhere(where, "alias");
		if (sql.getDetailAlias().trim().equals("")) {
			sql.setDetailAlias("detail");
		}
		String alias = sql.getAlias().trim();
		StringBuffer special = new StringBuffer(sql.getSpecialSql());
		special.append(" and (").append(sql.getDetailAlias().trim()).append(
				".id is not null or exists (select 1 from pay_en_voucher_interface e where e.en_bill_id = ")
				.append(alias).append(".id))");
		sql.setSpecialSql(special.toString());
		addDataType(sql, alias, dataType, params);
		return sql;
	}

	/**
	 * The receipt bills with their details; the details are read through vw_pay_voucher_interface,
	 * so conditions on their element codes (detail.pm_code, detail.pf_code ...) work. A bill whose
	 * details are requests (pay_en_voucher_interface, by en_bill_id) is listed as well.
	 */
	private static String figureReceiptBillSql(WhereObject sql) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select distinct ").append(sql.getAlias()).append(".* ")
				.append("from vw_pay_bill_interface ").append(sql.getAlias())
				.append(" left join vw_pay_voucher_interface ").append(
						sql.getDetailAlias()).append(" on ").append(receiptLink(
						sql.getDetailAlias().trim(), sql.getAlias().trim() + ".id"))
				.append(" where 1=1 ").append(
						sql.getSpecialSql());
		return sb.toString();
	}

	private static void addDataType(WhereObject sql, String alias,
			String dataType, List params) {
		if (dataType != null && !dataType.trim().equals("")) {
			String prefix = alias == null || alias.trim().equals("") ? ""
					: alias.trim() + ".";
			sql.setSpecialSql(sql.getSpecialSql() + " and " + prefix
					+ "data_type = ?");
			params.add(dataType.trim());
		}
	}

	/**
	 * A copy of the caller's condition with the table alias set (defaultAlias when it has none)
	 * and its collected conditions folded into the special SQL (unless they are there already).
	 */
	private static WhereObject foldWhere(WhereObject where, String defaultAlias) {
		WhereObject sql = where == null ? new WhereObject() : (WhereObject) where
				.clone();
		if (sql.getAlias().trim().equals("")) {
			sql.setAlias(defaultAlias);
		}
		String conditions = sql.toString();
		String special = sql.getSpecialSql();
		if (conditions.length() > 0 && special.indexOf(conditions) < 0) {
			special = special + conditions;
		}
		sql.setSpecialSql(special);
		return sql;
	}

	private static Object[] toArray(List params) {
		return params.size() == 0 ? null : params.toArray();
	}

	private static boolean allRegistered(List messages) {
		if (messages != null && messages.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < messages.size(); i++) {
				sb.append(messages.get(i));
			}
			throw new CenterPayException(sb.toString());
		}
		return true;
	}

	private static String clearDateOf(CurrentUser user) {
		Object value = user == null ? null : user.getObject();
		if (value instanceof String && !((String) value).trim().equals("")) {
			return (String) value;
		}
		return null;
	}

	private static PayVoucherDTO toVoucherDTO(Object detail) {
		if (detail instanceof PayVoucherDTO) {
			return (PayVoucherDTO) detail;
		}
		PayVoucherDTO dto = new PayVoucherDTO();
		if (detail instanceof Map) {
			Map values = new HashMap((Map) detail);
			values.remove("details");
			PlatformTools.populate(dto, values);
		} else if (detail != null) {
			PlatformTools.copyProperties(dto, detail);
		}
		return dto;
	}

	private static Object property(Object bean, String name) {
		if (bean == null) {
			return null;
		}
		if (bean instanceof Map) {
			return ((Map) bean).get(name);
		}
		try {
			if (PropertyUtils.isReadable(bean, name)) {
				return PropertyUtils.getProperty(bean, name);
			}
		} catch (Exception e) {
			Log.error(e.getMessage());
		}
		return null;
	}

	private static void setIfWriteable(Object bean, String name, Object value) {
		if (PropertyUtils.isWriteable(bean, name)) {
			try {
				PropertyUtils.setProperty(bean, name, value);
			} catch (Exception e) {
				throw new PlatformException(e.getMessage(), e);
			}
		}
	}

	private static String stringOf(Object value) {
		if (value == null) {
			return null;
		}
		String s = value.toString();
		return s.trim().equals("") ? null : s;
	}

	private static String labelOf(Object bean) {
		String label = stringOf(property(bean, "bill_no"));
		if (label == null) {
			label = stringOf(property(bean, "voucher_no"));
		}
		if (label == null) {
			label = stringOf(property(bean, "id"));
		}
		return label == null ? "" : label;
	}

	private static String firstNonEmpty(String first, String second, String third) {
		if (first != null && !first.trim().equals("")) {
			return first;
		}
		if (second != null && !second.trim().equals("")) {
			return second;
		}
		return third;
	}

}
