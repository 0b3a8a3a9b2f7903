/*
 * Manages payment voucher bills and the detail vouchers that point at them through
 * voucher_bill_id. It builds bills from details, confirms, prints, voids, sends back, recalls and
 * deletes them, and answers the queries that list or count bills. Most changing methods take bill
 * DTOs, load or reuse their details, set flags such as is_valid, is_end or voucher_bill_id in
 * memory, run baseBusiness.doWorkFlow, and then write bills and details through the DAOs. New
 * records get their ccid and rcid from coa or the voucher service and from dataRight, and their
 * numbers from billTypeService. Every collaborator is injected through a setter, and several
 * methods set the action type on the caller's CurrentUser before the workflow call.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayEnVoucherDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBPayVoucherBill;
import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.CoaException;
import com.milatec.pay.common.exception.DataRightException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.VoucherServiceException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FBaseDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mappingfiles.pay.PayVoucher;
import mappingfiles.pay.PayVoucherBill;

import org.apache.commons.beanutils.BeanUtils;

public class PNBPayVoucherBill implements IPNBPayVoucherBill
{
	/** 支付方式财务集中DAO */
	private IPayEnVoucherDAO payEnVoucherDAO;

	/** 集中的凭证信息 */
	private IPayVoucherDAO payVoucherDAO;

	/** 集中的凭证单据信息 */
	private IPayVoucherBillDAO payVoucherBillDAO;

	/**
	 * Runs the workflow step for a list of bills or details, and builds bills from details through
	 * doCreateBillByDetail or doCreateBillAndDetail.
	 */
	private IBaseBusiness baseBusiness;

	/**
	 * Resolves a ccid from a coa id and the element values rendered as a data XML document. The
	 * insert and modify methods turn a null result into CoaException.
	 */
	private ICoa coa;

	/**
	 * Used only by the two director queries, to get the SQL fragment that limits details to the
	 * workflow tasks the user may see.
	 */
	private IWorkFlowNew workFlow;

	/**
	 * Voucher service used for getCCID on DTOs, for deleteBatch in deleteRealPayBill and for
	 * updateBatch in doSaveBill_no.
	 */
	private IVoucherService voucher;

	/**
	 * Gives the rcid for a record's element values, and the business-right SQL fragment that the
	 * list and count queries append.
	 */
	private IDataRight dataRight;

	/**
	 * Element dictionary used to find cb and bac values by code or by id.
	 */
	private IDictionary dictionary;

	/**
	 * Runs the raw SQL built in this class, binding positional parameters wherever the SQL uses ?
	 * marks.
	 */
	private GeneralDAO generalDAO;

	/**
	 * Maps a bill type code to its coa id and its number rule, and hands out new bill and voucher
	 * numbers.
	 */
	private IBillTypeServices billTypeService;

	/**
	 * Supplies the direct-payment PK prefix, the configured cb code and the pm code that steer
	 * checkCheck_no, doSaveBill_no and getMaxCheck_no.
	 */
	private IPayConfigure payConfigure;

	/**
	 * Shared helper that fetches details by bill, checks bills or cancels checks, deletes
	 * interface data and builds list filters.
	 */
	private IPNBCommon pnbCommon;

	/**
	 * The getter and setter pairs let a container inject each collaborator. The methods below use
	 * the fields without null checks, so every field a method touches must be set first.
	 */
	public IBaseBusiness getBaseBusiness()
	{
		return baseBusiness;
	}

	public void setBaseBusiness(IBaseBusiness baseBusiness)
	{
		this.baseBusiness = baseBusiness;
	}

	public IBillTypeServices getBillTypeService()
	{
		return billTypeService;
	}

	public void setBillTypeService(IBillTypeServices billTypeService)
	{
		this.billTypeService = billTypeService;
	}

	public ICoa getCoa()
	{
		return coa;
	}

	public void setCoa(ICoa coa)
	{
		this.coa = coa;
	}

	public IDataRight getDataRight()
	{
		return dataRight;
	}

	public void setDataRight(IDataRight dataRight)
	{
		this.dataRight = dataRight;
	}

	public IDictionary getDictionary()
	{
		return dictionary;
	}

	public void setDictionary(IDictionary dictionary)
	{
		this.dictionary = dictionary;
	}

	public GeneralDAO getGeneralDAO()
	{
		return generalDAO;
	}

	public void setGeneralDAO(GeneralDAO generalDAO)
	{
		this.generalDAO = generalDAO;
	}

	public IPayConfigure getPayConfigure()
	{
		return payConfigure;
	}

	public void setPayConfigure(IPayConfigure payConfigure)
	{
		this.payConfigure = payConfigure;
	}

	public IPayEnVoucherDAO getPayEnVoucherDAO()
	{
		return payEnVoucherDAO;
	}

	public void setPayEnVoucherDAO(IPayEnVoucherDAO payEnVoucherDAO)
	{
		this.payEnVoucherDAO = payEnVoucherDAO;
	}

	public IPayVoucherBillDAO getPayVoucherBillDAO()
	{
		return payVoucherBillDAO;
	}

	public void setPayVoucherBillDAO(IPayVoucherBillDAO payVoucherBillDAO)
	{
		this.payVoucherBillDAO = payVoucherBillDAO;
	}

	public IPayVoucherDAO getPayVoucherDAO()
	{
		return payVoucherDAO;
	}

	public void setPayVoucherDAO(IPayVoucherDAO payVoucherDAO)
	{
		this.payVoucherDAO = payVoucherDAO;
	}

	public IPNBCommon getPnbCommon()
	{
		return pnbCommon;
	}

	public void setPnbCommon(IPNBCommon pnbCommon)
	{
		this.pnbCommon = pnbCommon;
	}

	public IVoucherService getVoucher()
	{
		return voucher;
	}

	public void setVoucher(IVoucherService voucher)
	{
		this.voucher = voucher;
	}

	public IWorkFlowNew getWorkFlow()
	{
		return workFlow;
	}

	public void setWorkFlow(IWorkFlowNew workFlow)
	{
		this.workFlow = workFlow;
	}

	/**
	 * Returns true when no other bill in vw_pay_voucher_bill already has newBill_no. The id <> ?
	 * condition leaves out the bill itself, so saving a bill under its current number passes. The
	 * count is compared as the text "0", and the bill id is bound as a string whatever type data
	 * holds.
	 */
	public boolean checkBill_no(XMLData data, String newBill_no)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("select count(1) as num from vw_pay_voucher_bill where bill_no=? and id <>?");
		XMLData xml1 = (XMLData) generalDAO.findBySql(sb.toString(),
				new Object[] { newBill_no, String.valueOf(data.get("id")) }).get(0);
		if (!xml1.get("num").toString().equals("0"))
		{
			return false;
		}
		return true;
	}

	/**
	 * Validates a settlement number; it returns normally when the number is usable and throws
	 * CenterPayException at the first failed rule. The rules run in order: the number must be
	 * given, must not sit on another bill with the same pm_id, must parse as a number, and must
	 * fall in a range the user received for this pm_id.
	 */
	public void checkCheck_no(XMLData data, String check_no, CurrentUser user)
			throws CenterPayException
	{
		String sql = "";
		StringBuffer sb = new StringBuffer();
		List resultList = null;
		List detailList = null;

		if (check_no == null || check_no.equals(""))
			throw new CenterPayException("请输入结算号！");

		sql = "select 1 from  vw_pay_voucher_bill  where check_no=? and pm_id=? and id<>?";
		resultList = generalDAO.findBySql(sql, new Object[] { check_no,
				data.get("pm_id"), String.valueOf(data.get("id")) });
		if (resultList != null && resultList.size() != 0)// 如果结算号在数据库中已经存在
			throw new CenterPayException("数据库已经存在对应的结算号" + check_no + ",请重新录入");

		// A number that does not parse gets the same message as one that was never received,
		// because it cannot match any numeric range.
		BigDecimal checkNum = null;
		try
		{
			checkNum = new BigDecimal(check_no.trim());
		}
		catch (NumberFormatException e)
		{
			throw new CenterPayException("该票据号您尚未领用,请领用后使用!");
		}
		List params = new ArrayList();
		// Keeps only ranges flagged Putsale = 1 and Distribute = 1 with Report = 0 and Inloss = 0.
		// The range test is inclusive: with BGN_BILL_NO 1000 and END_BILL_NO 1999, a check_no of
		// "01500" parses to 1500 and matches.
		sb.append("select 1 from untax_bill_state");
		sb.append("  where Putsale = 1 and Distribute =1 and Report =0");
		sb.append("  and Inloss = 0 ");
		sb.append("  and user_id=?");
		params.add(user.getUserId());
		sb.append("  and (BGN_BILL_NO <= ? and END_BILL_NO >= ?)");
		params.add(checkNum);
		params.add(checkNum);
		sb.append("  and BILL_TYPE_ID =?");
		params.add(data.get("pm_id"));

		// Details are loaded once and stored back on data, so the caller's map carries them
		// afterwards and the steps below reuse them.
		if (data.get("details") == null)
		{
			sql = "select * from  vw_pay_voucher where voucher_bill_id=?";
			detailList = generalDAO.findBySql(sql, new Object[] { data.get("id") });
			data.put("details", detailList);
		}

		detailList = (List) data.get("details");
		if (detailList == null || detailList.size() == 0)// 如果没有支付明细,意为数据错误.
		{
			throw new CenterPayException("支付凭证没有对应的明细数据");
		}
		else
		{
			// Only the first detail's pk_code decides. When it starts with the direct-payment PK
			// prefix, the range must also belong to the unit in pb_id, because direct-payment
			// numbers are received for the whole unit.
			XMLData detailData = (XMLData) detailList.get(0);
			String direct_pk = payConfigure.getDirectPKCode();// 直接支付上报凭证的PK值
			if (detailData.get("pk_code").toString().startsWith(direct_pk))
			{
				sb.append("  and en_id=? ");// 直接支付单据领用时使用的整个单位.en_id
				params.add(data.get("pb_id"));
			}
		}
		// The parameters were added in the same order as the ? marks were appended, with en_id
		// last. Any new condition must keep the two in step.
		resultList = generalDAO.findBySql(sb.toString(), params.toArray());
		if (resultList == null || resultList.size() == 0)
		{
			throw new CenterPayException("该票据号您尚未领用,请领用后使用!");
		}
	}

	/**
	 * 从传入的要素集合中挑出在科目要素集合里存在的要素，转换为 level_num、ele_code、ele_name 结构
	 */
	private List converstoCoaList(List coaList, List iListObject)
	{
		// Keeps the order of iListObject and drops each entry whose ele_code is not among the COA
		// elements. Each kept entry is rebuilt from its trimmed level_num and ele_code, with
		// disp_name stored as ele_name.
		List converList = new ArrayList();
		int i = 0;
		XMLData data = null;
		XMLData temp = null;
		XMLData coaxmldata = new XMLData();
		int n = coaList.size();
		// 科目要素按编码建立索引
		for (i = 0; i < n; i++)
		{
			// Codes are lower-cased on both sides, so the match ignores case. A duplicate code in
			// coaList only overwrites its index entry and does not change the output; duplicates
			// in iListObject are all kept.
			coaxmldata.put(((XMLData) coaList.get(i)).get("ele_code").toString()
					.toLowerCase(), (XMLData) coaList.get(i));
		}
		// 待转换的要素集合
		n = iListObject.size();
		for (i = 0; i < n; i++)
		{
			data = new XMLData();
			temp = (XMLData) iListObject.get(i);
			if (coaxmldata.get(temp.get("ele_code").toString().toLowerCase()) != null)
			{
				data.put("level_num", temp.get("level_num").toString().trim());
				data.put("ele_code", temp.get("ele_code").toString().trim());
				data.put("ele_name", temp.get("disp_name").toString().trim());
				converList.add(data);
			}
		}
		return converList;
	}

	/**
	 * 撤销生成的支付凭证单：清空明细的单据id并删除单据
	 * @param paybillData
	 * @param user
	 */
	public boolean deletePayVoucherBill(List paybillData, CurrentUser user)
	{
		// A null or empty list throws CenterPayException before anything is written.
		if (paybillData != null && paybillData.size() > 0)
		{
			// Has one slot per input bill. Only bills found deletable fill their slot, and the
			// array is passed to delete as it stands.
			String[] billID = new String[paybillData.size()];
			List detailList = new ArrayList();
			StringBuffer errorId = new StringBuffer(); // 当前已经生成了清算单的单据id
			for (int i = 0; i < paybillData.size(); i++)
			{
				PayVoucherBillDTO payVoucherBillDTO = (PayVoucherBillDTO) paybillData
						.get(i);
				List tempDetail = payVoucherBillDTO.getDetails();
				
				if (tempDetail == null || tempDetail.size() >= 0)
				{
					WhereObject where = new WhereObject();
					where.and("voucher_bill_id", "=", new StringBuffer().append("'")
							.append(payVoucherBillDTO.getId()).append("'")
							.toString());
					where.setSpecialSql(where.toString());
					tempDetail = payVoucherDAO.loadPayVoucherDTO(where, null, null);
				}
				boolean noClearBillId = true;// 还没有生成总清算单

				for (int j = 0; j < tempDetail.size(); j++)
				{
					PayVoucherDTO payVoucherDTO = (PayVoucherDTO) tempDetail.get(j);
					// Detaching the detail from its bill happens in memory. It is written only for
					// deletable bills, whose details are gathered into detailList.
					payVoucherDTO.setVoucher_bill_id(null);
					if (payVoucherDTO.getClear_bill_id() != null)
						noClearBillId = true;
					else if (j == 0)
						noClearBillId = false;
				}
				if (!noClearBillId) // 找到id，该单据还没有生成总清算单
				{
					// 可以删除
					billID[i] = payVoucherBillDTO.getId();
					payVoucherBillDTO.setDetails(tempDetail);
					detailList.addAll(tempDetail);
				}
				else
				{
					// 不能删除
					errorId.append(new StringBuffer()
							.append(payVoucherBillDTO.getId()).append(',')
							.toString());
				}
			}

			// The RECALL action type is set on the caller's own user object, which keeps it after
			// return. The workflow then runs on all input bills before the detail update and the
			// bill delete.
			user.setActionType("RECALL");
			baseBusiness.doWorkFlow(user, "", paybillData, false, false);

			payVoucherDAO.batchUpdate(detailList);
			payVoucherBillDAO.delete(billID);

			// The message listing bills that already have a clearing bill is thrown only after the
			// workflow, the detail update and the delete have run. The ids are joined with a
			// trailing comma.
			if (errorId.length() > 0)
			{
				throw new CenterPayException(new StringBuffer().append("支付凭证单")
						.append(errorId.toString()).append("已经生成汇总清算单")
						.toString());
			}
		}
		else
		{
			throw new CenterPayException("撤销生成凭证单环节传入的数据集错误！");
		}
		return true;
	}

	/**
	 * 删除实拨预算匹配记录后删除实拨支付凭证单
	 */
	public boolean deleteRealMatchBill(List payData, CurrentUser user)
	{

		// Builds the IN list by quoting each bill id. With ids A and B the string grows to "(
		// 'A', 'B',", and the substring drops the last comma before the closing parenthesis is
		// added.
		String str = "( ";
		for (int i = 0; i < payData.size(); i++)
		{
			str += " " + quoteLiteral(((PayVoucherBillDTO) payData.get(i)).getId()) + ",";
		}
		str = str.substring(0, str.length() - 1);
		str = "delete pay_real_budget_match where voucher_bill_id in" + str
				+ ")";
		generalDAO.executeBySql(str);
		// Match rows are removed first; deleteRealPayBill then runs the workflow and removes the
		// details and the bills.
		return deleteRealPayBill(payData, user);
	}

	private static String quoteLiteral(Object value)
	{
		// Wraps the value in single quotes and doubles each quote inside it, so O'K becomes
		// 'O''K'. String.valueOf turns null into the text null, which then gets quoted.
		return "'" + String.valueOf(value).replaceAll("'", "''") + "'";
	}

	/**
	 * 删除实拨支付凭证单及其明细
	 * @param payData
	 * @param user
	 */
	public boolean deleteRealPayBill(List payData, CurrentUser user)
	{
		// Details are loaded per bill and attached to each bill DTO before the workflow runs. The
		// details are then removed through the voucher service and through the DAO, and the bills
		// go last. Any failure, including one from the workflow, comes out as WorkFlowException.
		if (payData != null && payData.size() > 0)
		{
			try
			{

				List detailList = loadEnVoucherByVoucherBill(payData);
				// 启动工作流
				baseBusiness.doWorkFlow(user, null, payData, false, false);
				voucher.deleteBatch(detailList);

				// 删除明细
				payVoucherDAO.delete(detailList);

				// 删除单据
				payVoucherBillDAO.delete(payData);
				return true;
			}
			catch (Exception e)
			{
				throw new WorkFlowException(e.getMessage(), e);
			}
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * 删除退款支付凭证单，将传入的单据及其对应明细的is_valid字段设置为0.
	 * 
	 * @param payVoucherData
	 * @param user
	 * @return
	 */
	public boolean deleteRefundPayVoucher(List payVoucherData, CurrentUser user)
	{
		// Voids refund bills by setting is_valid to 0 on each bill and its details and writing
		// them back; no rows are deleted.
		if (payVoucherData != null && payVoucherData.size() > 0)
		{
			List detailList = new ArrayList();

			for (int i = 0; i < payVoucherData.size(); i++)
			{
				PayVoucherBillDTO payVoucherBillDTO = (PayVoucherBillDTO) payVoucherData
						.get(i);
				payVoucherBillDTO.setIs_valid(0);

				List tempDetail = payVoucherBillDTO.getDetails();
				// Attached details are expected as XMLData rows and are copied into new
				// PayVoucherDTO objects. When none are attached, they are loaded as DTOs by bill
				// id. Either way, the bill's details are replaced by the DTO list that gets
				// written.
				if (tempDetail != null && tempDetail.size() > 0)
				{
					List list = new ArrayList();
					for (int j = 0; j < tempDetail.size(); j++)
					{
						XMLData xmldata = (XMLData) tempDetail.get(j);
						PayVoucherDTO dto = new PayVoucherDTO();
						PlatformTools.populate(dto, xmldata);
						dto.setIs_valid(0);
						list.add(dto);
					}

					payVoucherBillDTO.setDetails(list);
					detailList.addAll(list);
				}
				else
				{
					WhereObject where = new WhereObject();
					where.and("voucher_bill_id", "=", new StringBuffer().append("'")
							.append(payVoucherBillDTO.getId()).append("'")
							.toString());
					where.setSpecialSql(where.toString());
					tempDetail = payVoucherDAO.loadPayVoucherDTO(where, null, null);
					for (int j = 0; j < tempDetail.size(); j++)
					{
						PayVoucherDTO dto = (PayVoucherDTO) tempDetail.get(j);
						dto.setIs_valid(0);
					}
					detailList.addAll(tempDetail);
					payVoucherBillDTO.setDetails(tempDetail);

				}
			}
			// The workflow runs first, then the details are written, then the bills.
			baseBusiness.doWorkFlow(user, "", payVoucherData, false, false);
			payVoucherDAO.batchUpdate(detailList);
			payVoucherBillDAO.batchUpdate(payVoucherData);
		}
		else
		{
			throw new CenterPayException("删除退款凭证环节传入的数据集错误！");
		}
		return true;
	}

	/**
	 * 删除实拨支付凭证
	 * 
	 * @param billList
	 *            待删除的单据
	 * @throws PlatformException
	 */
	public void delRealPayVoucherBill(List billList)
	{
		// Deletes bills and their details with no workflow step. The bills go before the details,
		// which are removed through payEnVoucherDAO. Any failure becomes PlatformException.
		try
		{
			List detailList = loadEnVoucherByVoucherBill(billList);
			payVoucherBillDAO.delete(billList);
			payEnVoucherDAO.delete(detailList);
		}
		catch (Exception e)
		{
			throw new PlatformException(e);
		}
		return;
	}

	/**
	 * 撤销生成的工资实拨平整单：清空明细的单据id并删除单据
	 * @param billList
	 * @return
	 */
	public boolean delSalaryPayVoucherBill(List billList, CurrentUser user)
	{
		// Uses the details already attached to a bill, or loads them by bill id when there are
		// none. Any detail with a clear_bill_id keeps the whole bill back. For the other bills,
		// voucher_bill_id is cleared on their details and the bill is deleted.
		if (null != billList && 0 != billList.size())
		{
			String[] billId = new String[billList.size()];
			List detailList = new ArrayList();
			StringBuffer errorIds = new StringBuffer();
			for (int i = 0; i < billList.size(); i++)
			{
				List detail = new ArrayList();
				boolean isClear = false;
				PayVoucherBillDTO billDto = (PayVoucherBillDTO) billList.get(i);
				if (null == billDto.getDetails()
						|| 0 == billDto.getDetails().size())
				{
					WhereObject object = new WhereObject();
					object.and("voucher_bill_id", "=", new StringBuffer().append("'")
							.append(billDto.getId()).append("'").toString());
					object.setSpecialSql(object.toString());
					detail = payVoucherDAO.loadPayVoucherDTO(object, null, null);
				}
				else
				{
					detail = billDto.getDetails();
				}

				for (int j = 0; j < detail.size(); j++)
				{
					PayVoucherDTO voucherDTO = (PayVoucherDTO) detail.get(j);
					voucherDTO.setVoucher_bill_id(null);
					if (null != voucherDTO.getClear_bill_id())
					{
						isClear = true;
					}
				}
				if (!isClear)
				{
					billDto.setDetails(detail);
					detailList.addAll(detail);
					// Slots of kept-back bills stay null in billId.
					billId[i] = billDto.getId();
				}
				else
				{
					errorIds.append(new StringBuffer().append(billDto.getId())
							.append(',').toString());
				}
			}
			// As in deletePayVoucherBill, the action type is set on the caller's user, and the
			// workflow covers all input bills. The message for kept-back bills is thrown after the
			// writes.
			user.setActionType("RECALL");
			baseBusiness.doWorkFlow(user, null, billList, false, false);
			payVoucherDAO.batchUpdate(detailList);
			payVoucherBillDAO.delete(billId);
			if (errorIds.length() > 0)
			{
				throw new CenterPayException(new StringBuffer().append("支付凭证")
						.append(errorIds.toString()).append("已生成划款清算").toString());
			}
		}
		else
		{
			throw new CenterPayException("撤销生成平整单环节传入的数据错误");
		}
		return true;
	}

	/** 国库支付的退回，作废单据和凭证并删除对应的接口数据 */
	public boolean desertGovAndPMRealPayBill(List payData, CurrentUser user)
	{
		// Sends back treasury-paid bills. Details are found by voucher_bill_id, and bills and
		// details get is_valid 0 in memory. The matching interface data is then deleted, the
		// workflow runs on the bills, and bills and details are written. Any failure becomes
		// WorkFlowException carrying the original message.
		if (payData != null && payData.size() > 0)
		{
			try
			{
				List detailList = pnbCommon.getPayVoucherByBill(payData,
						"voucher_bill_id");
				// 各个单据对应的信息
				// 1. 作废单据
				// 2. 作废凭证
				for (int i = 0; i < payData.size(); i++)
				{
					PayVoucherBillDTO payBillDTO = (PayVoucherBillDTO) payData
							.get(i);
					payBillDTO.setIs_valid(0);
				}
				for (int i = 0; i < detailList.size(); i++)
				{
					PayVoucherDTO voucherDTO = (PayVoucherDTO) detailList.get(i);

					voucherDTO.setIs_valid(0);
				}

				// 如果是国库或者零余额账户支付，还需要删除对应的接口数据
				pnbCommon.deleteGPPayInterface(detailList, user);

				baseBusiness.doWorkFlow(user, "", payData, false, false);
				payVoucherDAO.batchUpdate(detailList);
				payVoucherBillDAO.batchUpdate(payData);
				return true;
			}
			catch (Exception e)
			{
				throw new WorkFlowException(e.getMessage(), e);
			}
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * 退回实拨支付凭证单
	 */
	public boolean desertRealPayBill(List payData, CurrentUser user)
	{
		// Follows the same path as the treasury variant without the interface deletion: the flags
		// are set, the workflow runs and both lists are written.
		if (payData != null && payData.size() > 0)
		{
			try
			{
				List detailList = pnbCommon.getPayVoucherByBill(payData,
						"voucher_bill_id");
				// 各个单据对应的信息
				// 1. 作废单据
				// 2. 作废凭证
				for (int i = 0; i < payData.size(); i++)
				{
					PayVoucherBillDTO payBillDTO = (PayVoucherBillDTO) payData
							.get(i);
					payBillDTO.setIs_valid(0);
				}

				for (int i = 0; i < detailList.size(); i++)
				{
					PayVoucherDTO voucherDTO = (PayVoucherDTO) detailList.get(i);

					voucherDTO.setIs_valid(0);

				}
				baseBusiness.doWorkFlow(user, "", payData, false, false);
				payVoucherDAO.batchUpdate(detailList);
				payVoucherBillDAO.batchUpdate(payData);
				return true;
			}
			catch (Exception e)
			{
				throw new WorkFlowException(e.getMessage(), e);
			}
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * 国库或者零余额账户支付的退回，作废单据和凭证并删除对应的接口数据
	 */
	public boolean desertGovAndDLLRealPayBill(List payData, CurrentUser user)
	{
		// Runs the same steps as desertGovAndPMRealPayBill, including the interface deletion
		// before the workflow.
		if (payData != null && payData.size() > 0)
		{
			try
			{
				List detailList = pnbCommon.getPayVoucherByBill(payData,
						"voucher_bill_id");
				for (int i = 0; i < payData.size(); i++)
				{
					PayVoucherBillDTO payBillDTO = (PayVoucherBillDTO) payData
							.get(i);
					payBillDTO.setIs_valid(0);
				}

				for (int i = 0; i < detailList.size(); i++)
				{
					PayVoucherDTO voucherDTO = (PayVoucherDTO) detailList.get(i);
					voucherDTO.setIs_valid(0);
				}

				// 如果是国库或者零余额账户支付，需要删除对应的接口数据
				pnbCommon.deleteGPPayInterface(detailList, user);

				baseBusiness.doWorkFlow(user, "", payData, false, false);
				payVoucherDAO.batchUpdate(detailList);
				payVoucherBillDAO.batchUpdate(payData);
				return true;
			}
			catch (Exception e)
			{
				throw new WorkFlowException(e.getMessage(), e);
			}
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * 作废归并调账单据及其明细
	 */
	public boolean doBlankoutAdjustSubject(List list, CurrentUser user)
	{
		// Details are loaded outside the try, so a failing load propagates to the caller. Only
		// failures in the workflow or in the writes are caught, printed and turned into a false
		// result.
		List voucherList = new ArrayList();
		for (int i = 0; i < list.size(); i++)
		{
			PayVoucherBillDTO bill = (PayVoucherBillDTO) list.get(i);
			WhereObject where = new WhereObject();
			where
					.setSpecialSql(" and voucher_bill_id = '" + bill.getId() + "'");
			List detailList = payVoucherDAO.loadPayVoucherDTO(where, null, null);
			for (int j = 0, n = detailList.size(); j < n; j++)
			{
				PayVoucherDTO dto = (PayVoucherDTO) detailList.get(j);
				dto.setIs_valid(0);
			}
			voucherList.addAll(detailList);
			bill.setIs_valid(0);
			bill.setDetails(detailList);
		}
		try
		{
			// The workflow runs first, then the bills are written, then the details.
			baseBusiness.doWorkFlow(user, "", list, false, false);
			payVoucherBillDAO.batchUpdate(list);
			payVoucherDAO.batchUpdate(voucherList);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 修改退款：作废原退款单据并录入新的退款。
	 * <p>Both steps run in this one call, so the transaction around it rolls the discard back when
	 * the insert fails.
	 */
	public boolean doBlankoutAndInsertRefundPayVoucher(List billList,
			List payVoucherData, CurrentUser user)
	{
		// Both action types are set on the same user object, so it holds INPUT after return.
		// insertRefundPayVoucher returns false for a null or empty list, and that case is raised
		// here as CenterPayException.
		user.setActionType("DISCARD");
		if (!doBlankoutAdjustSubject(billList, user))
			return false;
		user.setActionType("INPUT");
		if (!insertRefundPayVoucher(payVoucherData, user))
			throw new CenterPayException("修改失败！");
		return true;
	}

	/** 作废支付凭证单，已支付的凭证不能作废 */
	public boolean doBlankoutPayBill(List payData, CurrentUser user)
	{
		// Rows arrive as XMLData and are copied into new bill DTOs, so the workflow and the writes
		// act on the copies, not on payData.
		List detailList = new ArrayList();
		List billList = new ArrayList();
		for (int i = 0, n = payData.size(); i < n; i++)
		{
			XMLData xml = (XMLData) payData.get(i);
			PayVoucherBillDTO billDto = new PayVoucherBillDTO();
			billDto.copy(xml);
			billList.add(billDto);
		}
		detailList = pnbCommon.getPayVoucherByBill(billList, "voucher_bill_id");
		if (payData != null && payData.size() > 0)
		{
			try
			{
				for (int i = 0; i < billList.size(); i++)
				{
					PayVoucherBillDTO payVoucherBillDTO = (PayVoucherBillDTO) billList
							.get(i);
					payVoucherBillDTO.setIs_valid(0);
				}

				// Collects the voucher numbers of details that already carry a pay_date; with paid
				// vouchers V1 and V2 the message starts "V1,V2,". The check runs before the
				// workflow and before any write, so nothing is written when it fails. The catch
				// below passes the CenterPayException on as WorkFlowException with the same text.
				String payedID = "";
				for (int a = 0; a < detailList.size(); a++)
				{
					PayVoucherDTO voucherDTO = (PayVoucherDTO) detailList.get(a);
					if (voucherDTO.getPay_date() != null
							&& voucherDTO.getPay_date().length() > 0)
					{
						payedID += voucherDTO.getVou_no() + ",";
					}
					voucherDTO.setIs_valid(0);
				}
				if (payedID.length() > 0)
				{
					throw new CenterPayException(
							new StringBuffer().append(payedID).append(
									"以上支付凭证已经支付，不能作废！").toString());
				}

				baseBusiness.doWorkFlow(user, "", billList, false, false);
				payVoucherBillDAO.batchUpdate(billList);
				payVoucherDAO.batchUpdate(detailList);
				return true;
			}
			catch (Exception e)
			{
				throw new WorkFlowException(e.getMessage(), e);
			}
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * Runs the same checks as doBlankoutPayBill, and also deletes the treasury or zero-balance
	 * interface data once no detail is found paid.
	 */
	public boolean doBlankoutGovAndDLLPayBill(List payData, CurrentUser user)
	{
		List detailList = new ArrayList();
		List billList = new ArrayList();
		for (int i = 0, n = payData.size(); i < n; i++)
		{
			XMLData xml = (XMLData) payData.get(i);
			PayVoucherBillDTO billDto = new PayVoucherBillDTO();
			billDto.copy(xml);
			billList.add(billDto);
		}
		detailList = pnbCommon.getPayVoucherByBill(billList, "voucher_bill_id");
		if (payData != null && payData.size() > 0)
		{
			try
			{
				for (int i = 0; i < billList.size(); i++)
				{
					PayVoucherBillDTO payVoucherBillDTO = (PayVoucherBillDTO) billList
							.get(i);
					payVoucherBillDTO.setIs_valid(0);
				}

				String payedID = "";
				for (int a = 0; a < detailList.size(); a++)
				{
					PayVoucherDTO voucherDTO = (PayVoucherDTO) detailList.get(a);
					if (voucherDTO.getPay_date() != null
							&& voucherDTO.getPay_date().length() > 0)
					{
						payedID += voucherDTO.getVou_no() + ",";
					}
					voucherDTO.setIs_valid(0);
				}
				if (payedID.length() > 0)
				{
					throw new CenterPayException(
							new StringBuffer().append(payedID).append(
									"以上支付凭证已经支付，不能作废！").toString());
				}

				// 如果是国库或者零余额账户支付，需要删除对应的接口数据
				pnbCommon.deleteGPPayInterface(detailList, user);

				baseBusiness.doWorkFlow(user, "", billList, false, false);
				payVoucherBillDAO.batchUpdate(billList);
				payVoucherDAO.batchUpdate(detailList);
				return true;
			}
			catch (Exception e)
			{
				throw new WorkFlowException(e.getMessage(), e);
			}
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * 实拨直接开单，作废环节
	 */
	public boolean doBlankRealPayVoucherBill(List voucherBillList,
			CurrentUser user)
	{
		// Details are loaded and attached to each bill. The workflow then runs with a fixed
		// advice, and bills and details are written; this method changes no field before the
		// writes.
		List detailList = loadEnVoucherByVoucherBill(voucherBillList);
		if (voucherBillList != null && voucherBillList.size() > 0)
		{
			try
			{
				baseBusiness.doWorkFlow(user, "作废实拨直接开单", voucherBillList, false,
						false);
				payVoucherBillDAO.batchUpdate(voucherBillList);

				payVoucherDAO.batchUpdate(detailList);
				return true;
			}
			catch (Exception e)
			{
				throw new WorkFlowException(e.getMessage(), e);
			}
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * 直接支付环节撤销对帐
	 */
	public boolean doCancelCheckRealPayVoucherBill(List voucherBill,
			String advice, CurrentUser user)
	{
		// The workflow runs on the details first, then on the bills, with the same advice. Nothing
		// is written through the DAOs here.
		List detailList = loadEnVoucherByVoucherBill(voucherBill);
		if (voucherBill != null && voucherBill.size() > 0)
		{
			baseBusiness.doWorkFlow(user, advice, detailList, false, false);
			baseBusiness.doWorkFlow(user, advice, voucherBill, false, false);
			return true;
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * Delegates to pnbCommon, with voucher_bill_id as the column that links details to these
	 * bills.
	 */
	public boolean doCancelCheckRealVoucherBill(CurrentUser user,
			List paybillData)
	{
		return pnbCommon.doCancelCheckBillVoucher(paybillData, user,
				"voucher_bill_id");
	}

	/** 撤销确认支付凭证单 */
	public boolean doCancelConfirmPayVoucherBill(List payBillData,
			CurrentUser user)
	{
		// Same delegation as doCancelCheckRealVoucherBill, with the arguments passed in the order
		// pnbCommon expects.
		return pnbCommon.doCancelCheckBillVoucher(payBillData, user,
				"voucher_bill_id");
	}

	/**
	 * Resets every detail of the given bills to is_end 0 with no pay_date and writes them, then
	 * runs the workflow on the bills. The bill rows themselves are not written here.
	 */
	public boolean doCancelConfirmPayVoucherBillIsEnd(List payBillData,
			CurrentUser user)
	{
		String billIDName = "voucher_bill_id";
		List detailList = new ArrayList();
		List newList = new ArrayList();
		if (payBillData != null && payBillData.size() > 0)
		{
			// 取得支付凭证表数据
			detailList = pnbCommon.getPayVoucherByBill(payBillData, billIDName);
			if (detailList != null && detailList.size() > 0)
			{
				for (int i = 0; i < detailList.size(); i++)
				{
					PayVoucherDTO payVoucherDTO = (PayVoucherDTO) detailList.get(i);
					payVoucherDTO.setIs_end(0);
					// Clearing pay_date matters because doBlankoutPayBill refuses to void any
					// voucher that still carries one.
					payVoucherDTO.setPay_date(null);

					newList.add(payVoucherDTO);
				}
			}
			payVoucherDAO.batchUpdate(newList);
			baseBusiness.doWorkFlow(user, null, payBillData, false, false);

			return true;
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("传入的数据集错误！")
					.toString());
		}
	}

	/**
	 * Cancelling a print uses the same shared cancel-check as cancelling a confirmation.
	 */
	public boolean doCancelPrintPayVoucherBill(List payBillData, CurrentUser user)
	{
		return pnbCommon.doCancelCheckBillVoucher(payBillData, user,
				"voucher_bill_id");
	}

	/**
	 * Loading the details only attaches them to the bill DTOs for the workflow; the returned list
	 * is not used. Any failure becomes a WorkFlowException with a fixed message.
	 */
	public boolean doCancelRealPayVoucherBill(List list, String advice,
			CurrentUser user)
	{

		try
		{
			loadEnVoucherByVoucherBill(list);
			baseBusiness.doWorkFlow(user, advice, list, false, false);
		}
		catch (Exception e)
		{
			throw new WorkFlowException("工作流异常，插入业务表失败！");
		}
		return true;
	}

	/**
	 * The lists returned by doWorkFlow replace payData and detailList, so the writes use the
	 * objects the workflow hands back.
	 */
	public boolean doCancelSendBackRealPayVoucherBill(List payData,
			String advice, CurrentUser user)
	{
		if (payData != null && payData.size() > 0)
		{
			List detailList = loadEnVoucherByVoucherBill(payData);
			try
			{
				payData = baseBusiness
						.doWorkFlow(user, advice, payData, false, false);
				payVoucherBillDAO.batchUpdate(payData);
				detailList = baseBusiness.doWorkFlow(user, advice, detailList,
      false, false);
				payVoucherBillDAO.batchUpdate(payData);
				payVoucherDAO.batchUpdate(detailList);
				return true;
			}
			catch (Exception e)
			{
				throw new WorkFlowException(e.getMessage(), e);
			}

		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * 确认单据
	 */
	public String doCheckRealPayVoucherBill(List payVoucherBill, String advice,
			CurrentUser user)
	{
		// Returns every workflow warning joined as "单号:<bill_no>,<warning>;  ", followed by
		// "&true". Bill 001 with warning W gives "单号:001,W;  &true"; with no warnings the result
		// is just "&true".
		StringBuffer sb = new StringBuffer();
		List workFlowList = new ArrayList();
		PayVoucherBillDTO pvDto = new PayVoucherBillDTO();
		loadEnVoucherByVoucherBill(payVoucherBill);
		if (payVoucherBill != null && payVoucherBill.size() > 0)
		{
			try
			{
				workFlowList = baseBusiness.doWorkFlow(user, advice,
						payVoucherBill, false, false);
				for (int n = 0; n < workFlowList.size(); n++)
				{ // 支付凭证单据
					pvDto = (PayVoucherBillDTO) workFlowList.get(n);
					if (pvDto.getWarning() != null
							&& !pvDto.getWarning().equals(""))
					{
						sb.append(new StringBuffer().append("单号:").append(
								pvDto.getBill_no()).append(",").append(
								pvDto.getWarning()).append(";  ").toString());
					}
				}
			}
			catch (Exception e)
			{
				throw new WorkFlowException(e.getMessage(), e);
			}
			return sb.toString() + "&true";
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * Delegates to the shared check, with voucher_bill_id as the link column and the given is_end.
	 */
	public boolean doCheckRealVoucherBill(CurrentUser user, List paybillData,
			int is_end)
	{
		return pnbCommon.doCheckBillVoucher(paybillData, user, "voucher_bill_id",
				is_end);
	}

	/**
	 * Runs the shared check on a clone of the user whose bill type code is empty, so the caller's
	 * user keeps its own. The check gets is_end 0, and the requested is_end is applied afterwards.
	 */
	public boolean doConfirmPayVoucherBill(CurrentUser user, List PayBillData,
			int is_end, int pay_date)
	{
		CurrentUser user1 = (CurrentUser) user.clone();
		user1.setBilltype_code("");
		if (pnbCommon
				.doCheckBillVoucher(PayBillData, user1, "voucher_bill_id", 0))
		{
			List detailList = new ArrayList();
			if (PayBillData != null)
			{
				for (int i = 0, n = PayBillData.size(); i < n; i++)
				{
					PayVoucherBillDTO bill = (PayVoucherBillDTO) PayBillData.get(i);
					// A pay_date argument of 1 stamps today's date on the bill and on its attached
					// details; any other value leaves the dates alone.
					if (pay_date == 1)
						bill.setPay_date(DateHandler.getDateFromNow(0)); // 当前日期
					bill.setIs_end(is_end);
					// Only details already attached to a bill are updated; none are loaded here.
					if (bill.getDetails() != null
							&& bill.getDetails().size() > 0)
					{
						List details = bill.getDetails();
						for (int j = 0, k = details.size(); j < k; j++)
						{
							PayVoucherDTO dto = (PayVoucherDTO) details.get(j);
							if (pay_date == 1)
								dto.setPay_date(DateHandler.getDateFromNow(0));
							dto.setIs_end(is_end);
							detailList.add(dto);
						}
					}
				}
			}
			payVoucherBillDAO.batchUpdate(PayBillData);
			payVoucherDAO.batchUpdate(detailList);
			return true;
		}
		else
		{
			// A failed check writes nothing.
			return false;
		}
	}

	public boolean doConfirmRealVoucherBillReturn(CurrentUser user,
			List paybillData, int is_end)
	{
		return pnbCommon.doCheckBillVoucher(paybillData, user, "voucher_bill_id",
				is_end);
	}

	/** 归并调账单确认结算退回按钮 */
	public boolean doConfirmVoucherBillReturn(CurrentUser user, List payBillData)
	{
		// After a check that passes, each bill gets the current user as confirm user and today as
		// confirm date, and only the bills are written. False comes back when the check fails or
		// the list is null.
		if (pnbCommon.doCheckBillVoucher(payBillData, user, "voucher_bill_id", 0))
		{
			if (payBillData != null)
			{
				List payBillList = new ArrayList();
				for (int i = 0; i < payBillData.size(); i++)
				{
					PayVoucherBillDTO payVoucherBillDTO = (PayVoucherBillDTO) payBillData
							.get(i);
					payVoucherBillDTO.setConfirm_user(user.getUserId()); // 设置确认人
					payVoucherBillDTO.setConfirm_date(DateHandler
							.getDateFromNow(0)); // 设置确认日期
					payBillList.add(payVoucherBillDTO);

				}
				payVoucherBillDAO.batchUpdate(payBillList);
				return true;
			}
		}
		return false;
	}

	/**
	 * The parameter tells doCreateBillByDetail which COA the bill and the details use, where the
	 * details live, and which column links them. It also names the objects to build, sums
	 * pay_money into the bill and updates ccid. The new bills then go through the workflow.
	 */
	public boolean doCreatePayVoucherbill(List payEnVoucherList,
			CurrentUser user, String billType)
	{
		if (payEnVoucherList != null && payEnVoucherList.size() > 0)
		{
			CreateBillParameter parameter = new CreateBillParameter();
			parameter.setBillCOA("{DA49BFD0-0653-11DB-BD7D-87A31CCA3B8A}");
			parameter.setDetailCOA("{A78EAE71-1ABE-4DF8-8B2F-A58E948CDC6F}");
			parameter.setDetailViewName("vw_pay_voucher");
			parameter.setBillIDName("voucher_bill_id");
			parameter.setDetailTablename("PAY_VOUCHER");
			parameter.setDetailPojoObject(new PayVoucher());
			parameter.setBillPojoObject(new PayVoucherBill());
			parameter.setBillDtoObject(new PayVoucherBillDTO());
			parameter.setDetailDtoObject(new PayVoucherDTO());
			parameter.addSumFileName("pay_money", "pay_money");
			parameter.addUpdateFields("ccid");
			List billList = baseBusiness.doCreateBillByDetail(payEnVoucherList,
					parameter, user);
			// The workflow runs on the bills created here, not on the incoming details.
			baseBusiness.doWorkFlow(user, "", billList, false, false);
			return true;
		}
		else
		{
			throw new CenterPayException(new StringBuffer().append(
					user.getOperationName()).append("环节传入参数错误").toString());
		}
	}

	/**
	 * Splits the details by filterList. Details matching any rule get one bill each, and the rest
	 * are merged under the given special fields. Both sets share one parameter object and one
	 * final workflow call.
	 */
	public void doCreatePayVoucherBillBySpecialWay(List list, List filterList,
			String[] specialField, CurrentUser user, String billtype)
	{
		CreateBillParameter parameter = new CreateBillParameter();
		parameter.setBillCOA("{DA49BFD0-0653-11DB-BD7D-87A31CCA3B8A}");
		parameter.setDetailCOA("{A78EAE71-1ABE-4DF8-8B2F-A58E948CDC6F}");
		parameter.setDetailViewName("vw_pay_voucher");
		parameter.setBillIDName("voucher_bill_id");
		parameter.setDetailTablename("PAY_VOUCHER");
		parameter.setDetailPojoObject(new PayVoucher());
		parameter.setBillPojoObject(new PayVoucherBill());
		parameter.setBillDtoObject(new PayVoucherBillDTO());
		parameter.setDetailDtoObject(new PayVoucherDTO());
		parameter.addSumFileName("pay_money", "pay_money");
		parameter.addUpdateFields("ccid");
		// When no special fields are given, the default merging of the parameter applies to the
		// normal set.
		if (null != specialField && 0 != specialField.length)
		{
			parameter.setSpecialFields(specialField);
		}
		List normalList = new ArrayList();
		List noUtilList = new ArrayList();
		for (int i = 0, n = list.size(); i < n; i++)
		{
			PayVoucherDTO voucher = (PayVoucherDTO) list.get(i);
			boolean flag = false;
			try
			{
				flag = filterData(voucher, filterList);
			}
			catch (Exception e)
			{
				// Reflection failures in filterData come out as an unchecked RuntimeException.
				throw new RuntimeException(e);
			}
			if (flag)
			{
				noUtilList.add(voucher);
			}
			else
			{
				normalList.add(voucher);
			}
		}
		List dtoList = new ArrayList();
		if (0 != normalList.size())
		{
			List billList = baseBusiness.doCreateBillByDetail(normalList,
					parameter, user);
			dtoList.addAll(billList);
		}
		if (0 != noUtilList.size())
		{
			// Set only after the normal set was built, because the parameter is shared. Using "id"
			// as the special field is the same setting doCreateUniteBill uses to give each detail
			// its own bill.
			parameter.setSpecialFields(new String[]
			{ "id" });
			List specialBillList = baseBusiness.doCreateBillByDetail(noUtilList,
					parameter, user);
			dtoList.addAll(specialBillList);
		}
		baseBusiness.doWorkFlow(user, "", dtoList, false, false);
	}

	/**
	 * Returns true when the voucher matches at least one rule. A rule matches when each key's
	 * property value starts with the rule's value, and a null property does not break the rule.
	 * With rule {en_code: "101", bs_code: "2"}, a voucher with en_code "101003" and bs_code "205"
	 * matches. An empty filterList returns false, and a key that is not a bean property throws
	 * NoSuchMethodException.
	 */
	private boolean filterData(FVoucherDTO voucher, List filterList)
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException
	{
		boolean is_sign = true;
		for (int i = 0; i < filterList.size(); i++)
		{
			XMLData splitData = (XMLData) filterList.get(i);
			Iterator it = splitData.keySet().iterator();
			while (it.hasNext())
			{
				String key = (String) it.next();
				String value = BeanUtils.getProperty(voucher, key);
				if (null != value)
				{
					if (!value.startsWith((String) splitData.get(key)))
					{
						is_sign = false;
						break;
					}
				}

			}
			if (is_sign)
			{
				return true;
			}
			else
			{
				// Resets the flag so the next rule starts fresh.
				is_sign = true;
			}
		}
		return false;
	}

	/**
	 * 按合单规则生成支付凭证单，doType 为 0 时每条明细单独生成单据
	 */
	public boolean doCreateUniteBill(List payEnVoucherList, int doType,
			List uniteBillRule, CurrentUser user, String billType)
	{
		// Null or empty input throws CenterPayException.
		if (payEnVoucherList != null && payEnVoucherList.size() > 0)
		{
			CreateBillParameter parameter = new CreateBillParameter();
			parameter.setBillCOA("{DA49BFD0-0653-11DB-BD7D-87A31CCA3B8A}");
			parameter.setDetailCOA("{A78EAE71-1ABE-4DF8-8B2F-A58E948CDC6F}");
			parameter.setDetailViewName("vw_pay_voucher");
			parameter.setBillIDName("voucher_bill_id");
			parameter.setDetailTablename("PAY_VOUCHER");
			parameter.setDetailPojoObject(new PayVoucher());
			parameter.setBillPojoObject(new PayVoucherBill());
			parameter.setBillDtoObject(new PayVoucherBillDTO());
			parameter.setDetailDtoObject(new PayVoucherDTO());
			parameter.addSumFileName("pay_money", "pay_money");
			parameter.addUpdateFields("ccid");
			parameter.setUniteBillFlag(doType);
			if (uniteBillRule != null)
			{
				// The merge rule is narrowed to the elements in the COA of the user's business
				// bill type, so rule entries for other elements are dropped.
				parameter.SetUniteBillRule(converstoCoaList(coa.getCoabyID(
						billTypeService.getBillTypeByCode(
								user.getBusbilltype_code()).getCoa_id())
						.getRecordListByTag("row"), uniteBillRule));
			}

			// doType 0 uses id as the special field, which the method note says gives each detail
			// its own bill.
			if (doType == 0)
			{
				String[] sSpecialFields = new String[1];
				sSpecialFields[0] = "id";
				parameter.setSpecialFields(sSpecialFields);
			}
			List billList = baseBusiness.doCreateBillByDetail(payEnVoucherList,
					parameter, user);
			baseBusiness.doWorkFlow(user, "", billList, false, false);
			return true;
		}
		else
		{
			throw new CenterPayException(new StringBuffer().append(
					user.getOperationName()).append("环节传入参数错误").toString());
		}
	}

	/**
	 * Both lists must have the same size. For each new bill, the first detail is loaded by bill
	 * id, and bill and detail both get a fresh coa_id, ccid and rcid. The bill's coa comes from
	 * its own billtype_code, or else from the user's business bill type. The detail's coa comes
	 * from its own billtype_code, or else from the user's bill type.
	 */
	public boolean doModifyRealPayVoucherBill(List oldVoucherData,
			List newVoucherData, CurrentUser user)
	{
		List payEnVoucherList = new ArrayList();
		if (oldVoucherData != null && newVoucherData != null)
		{
			if (oldVoucherData.size() != newVoucherData.size())
				throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");
			try
			{
				for (int i = 0, n = newVoucherData.size(); i < n; i++)
				{
					PayVoucherBillDTO newVoucher = (PayVoucherBillDTO) newVoucherData
							.get(i);
					List list = loadEnVoucherByVoucherBill(newVoucher.getId());
					// Only the first detail of each bill is recalculated and written. A bill
					// without details fails here, and the failure is reported as
					// PlatformException.
					PayVoucherDTO enVoucherDto = (PayVoucherDTO) list.get(0);
					// CCID
					String coa_id = "";
					if (newVoucher.getBilltype_code() != null
							&& newVoucher.getBilltype_code().length() > 0)
						coa_id = billTypeService.getBillTypeByCode(
								newVoucher.getBilltype_code()).getCoa_id();
					else
						coa_id = billTypeService.getBillTypeByCode(
								user.getBusbilltype_code()).getCoa_id();
					newVoucher.setCoa_id(coa_id);
					FBaseDTO baseDTO = new FBaseDTO();
					baseDTO.copy(newVoucher.mapping());
					XMLData baseXmlData = baseDTO.toXMLData();

					String xml = baseXmlData.asXML("data");
					// The element values of the bill are rendered as a data XML document; the same
					// XML goes into the error message, so the failing values can be seen.
					String sccid = this.coa.getCCIDbyELEvalue(coa_id, xml);
					if (sccid == null)
						throw new CoaException(
								new StringBuffer()
										.append("用款申请修改修改功能未取得ccid,要素值为:")
										.append(xml).toString());
					newVoucher.setCcid(sccid);
					// RCID
					String srcid = dataRight.getRcid(baseXmlData);
					if (srcid == null)
						throw new DataRightException(
								new StringBuffer()
										.append("用款申请修改修改功能未能取得rcid,要素值为:")
										.append(xml).toString());
					newVoucher.setRcid(srcid);
					// 设置明细CCID
					if (enVoucherDto.getBilltype_code() != null
							&& enVoucherDto.getBilltype_code().length() > 0)
						coa_id = billTypeService.getBillTypeByCode(
								enVoucherDto.getBilltype_code())
								.getCoa_id();
					else
						coa_id = billTypeService.getBillTypeByCode(
								user.getBilltype_code()).getCoa_id();
					enVoucherDto.setCoa_id(coa_id);

					baseDTO = new FBaseDTO();
					baseDTO.copy(enVoucherDto.mapping());
					baseXmlData = baseDTO.toXMLData();

					xml = baseXmlData.asXML("data");
					sccid = this.coa.getCCIDbyELEvalue(coa_id, xml);
					if (sccid == null)
						throw new CoaException(
								new StringBuffer()
										.append("用款申请修改修改功能未取得ccid,要素值为:")
										.append(xml).toString());
					enVoucherDto.setCcid(sccid);
					// RCID
					srcid = dataRight.getRcid(baseXmlData);
					if (srcid == null)
						throw new DataRightException(
								new StringBuffer()
										.append("用款申请修改修改功能未能取得rcid,要素值为:")
										.append(xml).toString());
					enVoucherDto.setRcid(srcid);
					payEnVoucherList.add(enVoucherDto);
				}
			}
			catch (CoaException coa)
			{
				// CoaException and DataRightException are rethrown unchanged, so their
				// element-value messages survive; any other exception is wrapped.
				throw coa;
			}
			catch (DataRightException datae)
			{
				throw datae;
			}
			catch (Exception e)
			{
				throw new PlatformException(e.getMessage(), e);
			}
			if (newVoucherData != null && newVoucherData.size() > 0)
			{
				payVoucherBillDAO.batchUpdate(newVoucherData);
				payVoucherDAO.batchUpdate(payEnVoucherList);
			}
			else
			{
				throw new CenterPayException("计划修改环节，传入的计划集合错误！");
			}
		}
		else
		{
			throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");
		}
		return true;
	}

	/**
	 * Builds one bill per detail, inserts the bills, updates the details that now point at them,
	 * and then runs the workflow on the bills.
	 */
	public boolean doPrintAccreditPayVoucherNoSum(List payEnVoucherList,
			CurrentUser user)
	{
		List payVoucherList = new ArrayList();
		List payVoucherBillList = new ArrayList();
		if (payEnVoucherList != null && payEnVoucherList.size() > 0)
		{
			HashMap map = new HashMap();

			map = getAccredtPayVoucherAndBill(payEnVoucherList, null, user);
			payVoucherList = (List) map.get("detail");
			payVoucherBillList = (List) map.get("bill");

			// The bills are inserted before the details are updated with their new
			// voucher_bill_id.
			payVoucherBillDAO.batchInsert(payVoucherBillList);
			payVoucherDAO.batchUpdate(payVoucherList);
			baseBusiness.doWorkFlow(user, "", payVoucherBillList, false, false);
			return true;
		}
		else
		{
			throw new CenterPayException(new StringBuffer().append(
					user.getOperationName()).append("环节传入参数错误").toString());
		}
	}

	/**
	 * Bills are written as given only when the shared check passes; otherwise false comes back and
	 * nothing is written.
	 */
	public boolean doPrintPayVoucherBill(List paybillData, CurrentUser user)
	{
		boolean b = pnbCommon.doCheckBillVoucher(paybillData, user,
				"voucher_bill_id", 0);
		if (b)
		{
			payVoucherBillDAO.batchUpdate(paybillData);
			return true;
		}
		return false;
	}

	/**
	 * 撤销支付凭证单，将对应的凭证退回到前一功能环节
	 */
	public boolean doRecallVoucherBill(List paybillData, CurrentUser user,
			String previousModuleID)
	{
		// Takes bills back to the previous function. Each bill's details are loaded, and bills
		// with a clearing bill are kept back. The matching en-voucher rows go through a RECALL
		// workflow under the previous module, and the bills through a DELETE workflow under the
		// current module. Finally the details and the bills are deleted.
		if (previousModuleID == null || previousModuleID.trim().equals(""))
			throw new CenterPayException("传入的要退回的功能ID为空，无法撤销支付凭证！");
		if (paybillData != null && paybillData.size() > 0)
		{
			String[] billID = new String[paybillData.size()];
			List detailList = new ArrayList();
			StringBuffer errorId = new StringBuffer(); // 当前已经生成了清算单的单据id
			for (int i = 0; i < paybillData.size(); i++)
			{
				PayVoucherBillDTO payVoucherBillDTO = (PayVoucherBillDTO) paybillData
						.get(i);
				List tempDetail = payVoucherBillDTO.getDetails();
				if (tempDetail == null || tempDetail.size() >= 0)
				{
					WhereObject where = new WhereObject();
					where.and("voucher_bill_id", "=", new StringBuffer().append("'")
							.append(payVoucherBillDTO.getId()).append("'")
							.toString());
					where.setSpecialSql(where.toString());
					tempDetail = payVoucherDAO.loadPayVoucherDTO(where, null, null);
				}
				boolean noClearBillId = true;// 还没有生成总清算单

				for (int j = 0; j < tempDetail.size(); j++)
				{
					PayVoucherDTO payVoucherDTO = (PayVoucherDTO) tempDetail.get(j);
					if (payVoucherDTO.getClear_bill_id() != null)
						noClearBillId = true;
					else if (j == 0)
						noClearBillId = false;
				}
				if (!noClearBillId) // 找到id，该单据还没有生成划款清算单
				{
					// 可以删除
					billID[i] = payVoucherBillDTO.getId();
					payVoucherBillDTO.setDetails(tempDetail);
					detailList.addAll(tempDetail);
				}
				else
				{
					// 不能删除
					errorId.append(new StringBuffer()
							.append(payVoucherBillDTO.getId()).append(',')
							.toString());
				}
			}
			StringBuffer voucherNO = new StringBuffer();
			String[] id = new String[detailList.size()];
			for (int i = 0; i < detailList.size(); i++)
			{
				PayVoucherDTO payVoucherDTO = (PayVoucherDTO) detailList.get(i);
				id[i] = payVoucherDTO.getId();
				voucherNO.append(new StringBuffer().append(",'").append(
						payVoucherDTO.getVoucher_no()).append("'").toString());
			}
			// Drops the leading comma: details V1 and V2 give ",'V1','V2'", then "'V1','V2'"
			// inside in(...).
			String voucherNOs = voucherNO.toString().substring(1,
					voucherNO.toString().length());
			WhereObject where = new WhereObject();
			where.and("voucher_no", "in", new StringBuffer().append("(").append(
					voucherNOs).append(")").toString());
			where.setSpecialSql(where.toString());
			List payEnVoucherList = payEnVoucherDAO.loadPayEnVoucherDTO(where,
					null, null);
			// A new user carries only module, operation name, role, bill type, action type and
			// user id, so the caller's user is not changed.
			CurrentUser cUser = new CurrentUser();
			cUser.setModuleId(previousModuleID);
			cUser.setOperationName(user.getOperationName());
			cUser.setRoleId(user.getRoleId());
			cUser.setBilltype_code(user.getBilltype_code());
			cUser.setActionType("RECALL");
			cUser.setUserId(user.getUserId());
			// The en-voucher rows go through the workflow under the previous module id, before the
			// bills are handled under the current one.
			baseBusiness.doWorkFlow(cUser, "", payEnVoucherList, false, false);

			cUser.setActionType("DELETE");
			cUser.setModuleId(user.getModuleId());
			baseBusiness.doWorkFlow(cUser, "", paybillData, false, false);

			payVoucherDAO.delete(id);
			payVoucherBillDAO.delete(billID);
			// Kept-back bills are reported only after the deletes have run.
			if (errorId.length() > 0)
			{
				throw new CenterPayException(new StringBuffer().append("支付凭证单")
						.append(errorId.toString()).append("已经生成汇总清算单")
						.toString());
			}
			return true;
		}
		else
		{
			throw new CenterPayException("撤销生成凭证单环节传入的数据集错误！");
		}
	}

	/**
	 * 不修改已结/未结
	 */
	public boolean doReturnPayVoucherBill(List paybillData, CurrentUser user)
	{
		// Runs only the shared check with is_end 0; nothing is written here.
		boolean b = pnbCommon.doCheckBillVoucher(paybillData, user,
				"voucher_bill_id", 0);
		return b;
	}

	/**
	 * 保存票据号,即结算号
	 */
	public boolean doSaveBill_no(XMLData data, String bill_no, CurrentUser user)
	{

		// Details are loaded once and stored in data when absent.
		if (data.get("details") == null)
		{
			// 按单据id取到明细数据
			String sql = "select * from  vw_pay_voucher where voucher_bill_id=?";

			List detail = generalDAO.findBySql(sql, new Object[] { data.get("id") });
			data.put("details", detail);
		}
		// data-->dto
		PayVoucherBillDTO dto = new PayVoucherBillDTO();
		// The bill DTO and its detail DTOs are built for the final updateBatch call; the bill_no
		// column itself is written by the SQL below.
		PlatformTools.populate(dto, data);
		dto.setBill_no(bill_no);
		List detailList = dto.getDetails();// 取出dto对象的明细
		// 明细xmldata->dto
		List detailListDTO = PlatformTools.xml2Dto(detailList,
				new PayVoucherDTO(), false);
		dto.setDetails(detailListDTO);
		List dtoList = new ArrayList();
		dtoList.add(dto);
		// 更新DO
		String sql = new StringBuffer().append(
				"update  pay_voucher_bill set bill_no=").append(quoteLiteral(bill_no)).append(
				" where id=").append(quoteLiteral(data.get("id"))).toString();
		// The new number is written at once, before the maximum-number bookkeeping, so the query
		// below already sees it.
		generalDAO.executeBySql(sql);
		// 用动态传入的过滤条件再筛选出最大的票据号，
		String filter = (String) user.getObject();
		if (filter == null)
		{
			throw new BaseException("过滤条件没有配置");
		}
		// Takes the part after the first '-' of each matching bill number and keeps the maximum.
		// "X-041" and "X-042" give "042", which parses to 42.
		sql = new StringBuffer(
				"select max(subStr(bill_no,INSTR(bill_no,'-')+1))as bill_no from  vw_pay_voucher_bill where bill_no like '%-%' and cb_code = ? and is_valid = 1 ")
				.append(filter).toString();

		List queryList = generalDAO.findBySql(sql, new String[]
		{ payConfigure.getCb_code() });
		XMLData maxData = (XMLData) queryList.get(0);
		String maxBill_no = (String) maxData.get("bill_no");
		if (maxBill_no == null || maxBill_no.equals(""))
		{
			throw new CenterPayException("无法取得对应的最大单号");
		}

		// 更新最大号部分
		if (data.get("billtype_code") == null)
			data.put("billtype_code", user.getBusbilltype_code());
		// sys_billno rows are found by the number rule of the bill's type and the chr_id of the
		// configured cb element; only the first row is used.
		FElementDTO edto = dictionary.findEleValueByCode("cb", payConfigure
				.getCb_code());
		String rule_id = billTypeService.getBillTypeByCode(
				data.get("billtype_code").toString()).getBillnorule_id();
		sql = "select max_no ,billnoruleline_id from sys_billno a where a.billnoruleline_id in(select billnoruleline_id From sys_billnoruleline where billnorule_id=? and ele_value= ? )";

		List maxnolist = generalDAO.findBySql(sql, new Object[] { rule_id,
				edto.getChr_id() });

		XMLData result = new XMLData();
		int resultMax_no = 0;
		if (null != maxnolist && maxnolist.size() > 0)
		{
			result = (XMLData) maxnolist.get(0);
			// max_no is read as a string and parsed, so a value that is not a number throws
			// NumberFormatException.
			resultMax_no = Integer.parseInt((String) result.get("max_no")); // sys_billno表有最大值;
			// Keeps the stored counter one past the highest number in use. With a maximum of 42
			// and max_no 40, max_no becomes 43; when it is already 43, nothing is written.
			if (Integer.parseInt(maxBill_no) + 1 != resultMax_no)
			{
				// 查询出的最大号与sys_billno里面存的最大号不一致,需重新更新;
				sql = new StringBuffer("update sys_billno  set max_no='").append(
						Integer.parseInt(maxBill_no) + 1).append(
						"' where billnoruleline_id='").append(
						result.get("billnoruleline_id")).append("' and ele_value= '")
						.append(edto.getChr_id()).append("'").toString();
				generalDAO.executeBySql(sql);
			}
		}
		// 最大号更新完成

		try
		{
			voucher.updateBatch(dtoList);
			return true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new PlatformException(ex.getMessage(), ex);
		}

	}

	/**
	 * The workflow runs and the bills are written, then the workflow runs and the details are
	 * written. Details are written through payEnVoucherDAO here.
	 */
	public boolean doSendBackRealPayVoucherBill(List payData, String advice,
			CurrentUser user)
	{
		List detailList = loadEnVoucherByVoucherBill(payData);
		if (payData != null && payData.size() > 0)
		{
			try
			{
				payData = baseBusiness
						.doWorkFlow(user, advice, payData, false, false);
				payVoucherBillDAO.batchUpdate(payData);
				detailList = baseBusiness.doWorkFlow(user, advice, detailList,
      false, false);
				payEnVoucherDAO.batchUpdate(detailList);
				return true;
			}
			catch (Exception e)
			{
				throw new WorkFlowException(e.getMessage(), e);
			}
		}
		else
		{
			throw new CenterPayException(new StringBuffer()
					.append(user.getOperationName()).append("环节传入参数错误！")
					.toString());
		}
	}

	/**
	 * Merges summarised pay requests into bills. Rows from loadPaySumReq with flag 2 become DTOs
	 * and each gets a bill type, a matched channel element, a cb taken from the bac's bank, a coa
	 * and a ccid. They are then passed to doCreatePayVoucherbill. An empty summary throws before
	 * anything is built.
	 */
	public boolean doSumCreatePayVoucherbill(CurrentUser user,
			WhereObject filter, String state)
	{
		// 取得前台过滤出来的数据
		// 渠道合并,进行确定渠道合并操作
		// 创建支付凭证单和凭证表
		List scelist = loadPaySumReq(user, filter, state, null, 2);// 需要审核通过的汇总支付申请;
		List allDetailList = new ArrayList();
		// 将数据导入到dto中
		if (scelist == null || scelist.size() < 1)
			throw new CenterPayException("没有可以进行合单的支付明细数据!");

		for (int i = 0, n = scelist.size(); i < n; i++)
		{
			PayVoucherDTO dto = new PayVoucherDTO();
			XMLData data = (XMLData) scelist.get(i);
			PlatformTools.populate(dto, data);
			if (dto.getBilltype_code() == null
					|| dto.getBilltype_code().equals(""))
				dto.setBilltype_code(user.getBilltype_code());
			if (dto.getBilltype_code() != null
					&& !dto.getBilltype_code().equals(""))
			{
				try
				{
					dto = (PayVoucherDTO) baseBusiness
							.getMatchedELECODE(dto, false);//确定数据渠道;
					// Rows without a bac_id are passed on as XMLData, with no change beyond the
					// matching.
					if (dto.getBac_id() == null)// 字段不存在进行排除操作
					{
						allDetailList.add(dto.toXMLData());
					}
					else
					{
						// cacheMatchCb is reached through the class, so the bac-to-cb mapping is
						// shared by all calls. The dictionary is searched only the first time for
						// each bac_id.
						if (!UICache.cacheMatchCb.containsKey(dto.getBac_id()))
						{
							String sql = new StringBuffer().append(
									"and chr_id = '").append(dto.getBac_id())
									.append("'").toString();
							List xlist = dictionary
									.findEleValues("bac", null, null, true, "",
											new HashMap(), sql);
							if (xlist == null || xlist.size() == 0)
							{
								dto.setBac_id(null);
								allDetailList.add(dto.toXMLData());
								// This exception is thrown inside the try, so the catch below
								// replaces it with the generic VoucherServiceException message.
								throw new VoucherServiceException(new StringBuffer().
										append("支付明细‘").
										append(dto.getVoucher_no()).
										append("，金额为").
										append(dto.getPay_money_str()).
										append("’的清算账户定值失败！请重新挂接支付的定值设置。").toString());
							}
							XMLData dataa = (XMLData) xlist.get(0);
							String bank_code = dataa.getSubObject("bank_code")
									.toString();
							sql = new StringBuffer().append(
									"and chr_code = '").append(bank_code)
									.append("'").toString();
							List xlist2 = dictionary.findEleValues(
									"cb",
									null,
									null,
									true,
									"",
									new HashMap(),
									sql);
							// A bank code with no cb element leaves the row without a cb and moves
							// on. Nothing is cached for that bac_id, so the next call looks it up
							// again.
							if (xlist2 == null || xlist2.size() == 0)
							{
								allDetailList.add(dto.toXMLData());
								continue;
							}
							else
							{
								dataa = (XMLData) xlist2.get(0);
								XMLData cbXml = new XMLData();
								cbXml.put("chr_id", dataa.getSubObject("chr_id")
										.toString());
								cbXml.put("chr_code", dataa.getSubObject(
										"chr_code").toString());
								cbXml.put("chr_name", dataa.getSubObject(
										"chr_name").toString());
								UICache.cacheMatchCb.put(dto.getBac_id(), cbXml);
							}
						}
						XMLData outCb = (XMLData) UICache.cacheMatchCb.get(dto
								.getBac_id());
						dto.setCb_id(outCb.get("chr_id").toString());
						dto.setCb_code(outCb.get("chr_code").toString());
						dto.setCb_name(outCb.get("chr_name").toString());
						// The bill-type-to-coa cache works like the cb cache: it is filled once
						// per code and shared.
						if (!UICache.cacheBilltype2Coa.containsKey(dto
								.getBilltype_code()))
						{
							String bill_coa_id = billTypeService
									.getBillTypeByCode(dto.getBilltype_code())
									.getCoa_id();
							UICache.cacheBilltype2Coa.put(dto.getBilltype_code(),
									bill_coa_id);
						}
						String outCoa = (String)UICache.cacheBilltype2Coa.get(dto.getBilltype_code());
						dto.setCoa_id(outCoa);
						IVoucherService voucherService = ServiceFactory.getIVoucherService();
						dto.setCcid(voucherService.getCCID(dto));
						// After this, allDetailList holds a mix of DTOs and XMLData rows.
						allDetailList.add(dto);
					}
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
					throw new VoucherServiceException("批量定值过程中出现异常!");
				}
			}
			else
			{
				allDetailList.add(dto.toXMLData());
			}
		}
		return doCreatePayVoucherbill(allDetailList, user, "");
	}

	/**
	 * Adds to map's special SQL an exists test on pay_voucher that ties the details to the bill
	 * and applies the user's business right. With alias pvb and detail alias pv it reads " and
	 * exists ( select 1 from pay_voucher pv where pv.voucher_bill_id = pvb.id <right>)". The
	 * passed map is changed and returned.
	 */
	private WhereObject figureloadPayVoucherBillCountTotal1(CurrentUser user,
			WhereObject map, String state)
	{
		StringBuffer sql = new StringBuffer();

		/* 附加sql部分放最前面 */
		if (!map.getSpecialSql().equals(""))
			sql.append(map.getSpecialSql());

		/* 执行数据过滤机制 */
		try
		{
			String right = dataRight.getSqlBusiRight(user.getUserId(), user
					.getRoleId(), map.getDetailAlias());
			sql.append(new StringBuffer().append(
					" and exists ( select 1 from pay_voucher ").append(
					map.getDetailAlias()).toString()).append(
					new StringBuffer().append(" where ").append(
							map.getDetailAlias()).append(".voucher_bill_id = ")
							.append(map.getAlias()).append(".id ").append(
									right).append(")").toString());

		}
		catch (Exception e)
		{
			throw new BaseException(e.getMessage());
		}
		/* map是存储where条件的，将此处生成的条件添加到where里。 */
		map.setSpecialSql(sql.toString());
		return map;
	}

	/**
	 * Makes one bill per detail by copying the detail's properties, then links the two both ways:
	 * the bill gets a new id, and the detail stores it in voucher_bill_id and vou_bill_id. The
	 * bill number is the voucher number. Returns the input list, changed in place, under "detail"
	 * and the new bills under "bill"; null input returns null.
	 */
	private HashMap getAccredtPayVoucherAndBill(List payData, String Bill_ID,
			CurrentUser user)
	{
		HashMap result = new HashMap();
		List newPayBillList = new ArrayList();
		if (payData == null)
			return null;
		try
		{
			for (int i = 0, n = payData.size(); i < n; i++)
			{
				PayVoucherDTO payEnVoucherDTO = (PayVoucherDTO) payData.get(i);
				PayVoucherBillDTO payVoucherBillDTO = new PayVoucherBillDTO();
				PlatformTools.copyProperties(payVoucherBillDTO, payEnVoucherDTO);
				payVoucherBillDTO.setCoa_id(billTypeService.getBillTypeByCode(
						user.getBusbilltype_code()).getCoa_id());
				String billID = PayIDGenerator.generate();
				String now = DateHandler.getDateFromNow(0);
				payVoucherBillDTO.setId(billID);
				payEnVoucherDTO.setVoucher_bill_id(billID);
				payVoucherBillDTO.setPrint_date(DateHandler.getToday());
				payVoucherBillDTO.setCreate_user(user.getUserId());
				payVoucherBillDTO.setCreate_date(now);
				payVoucherBillDTO.setBilltype_code(user.getBusbilltype_code());
				payVoucherBillDTO.setBill_no(payEnVoucherDTO.getVoucher_no());
				newPayBillList.add(payVoucherBillDTO); // 单据list
				payEnVoucherDTO.setVou_bill_id(billID); // 凭证单据ID
				payEnVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
				payVoucherBillDTO.addDetail(payEnVoucherDTO); // 添加凭证
			}
			result.put("detail", payData);
			result.put("bill", newPayBillList);
		}
		catch (Exception e)
		{
			throw new PlatformException(e.getMessage(), e);
		}
		return result;
	}

	/**
	 * 取得普通支付最大结算号
	 * 
	 * @param data
	 * @param user
	 * @return
	 */
	public String getMaxCheck_no(XMLData data, CurrentUser user)
	{
		// Suggests the next settlement number. It takes the highest check_no of this user's bills
		// for the pm and pb on the latest print date, adds one, and pads with zeros. An empty
		// result or one that is not all digits gives "".
		String sql = "";
		String check_no = "";
		BigInteger num = null;
		if (data.get("pm_id") == null || data.get("pm_id").equals(""))
		{
			throw new CenterPayException("无法取得对应的该单据的结算类型!");
		}
		sql = "select max(check_no) as check_no from vw_pay_voucher_bill  where print_user=? and pm_id=? and print_date=(select max(print_date) from vw_pay_voucher_bill where print_user=? and pm_id=? and pb_id=?  ) and  pb_id=?";

		check_no = (String) ((XMLData) generalDAO.findBySql(sql, new Object[]
		{ user.getUserId(), data.get("pm_id"), user.getUserId(),
				data.get("pm_id"), data.get("pb_id"), data.get("pb_id") }).get(0))
				.get("check_no");

		if (check_no == null || check_no.equals("")
				|| !check_no.matches("[0-9]+"))
			return "";
		else
		{
			num = new BigInteger(check_no).add(new BigInteger("1"));
			String a = num.toString();
			// For the configured pm code, the old length is kept by padding: "000123" gives
			// "000124", and "999" gives "1000".
			if (data.get("pm_code").equals(payConfigure.getPmcode()))
			{
				if (check_no.length() > a.length())
				{
					while (a.length() < check_no.length())
					{
						a = new StringBuffer().append(0).append(a).toString();
					}
					check_no = a;
				}
				else
				{
					check_no = a;

				}
			}
			else
			{
				// Otherwise the result may have at most 8 digits. "00000099" gives "00000100",
				// while "99999999" gives "100000000" and therefore "".
				if (a.length() == 8)
				{
					check_no = a;
				}
				if (a.length() < 8)
				{
					while (a.length() < check_no.length())
					{
						a = new StringBuffer().append(0).append(a).toString();
					}
					check_no = a;
				}
				if (a.length() > 8)
				{
					check_no = "";
				}
			}
			return check_no;
		}
	}

	/**
	 * Each detail gets a new id, creator, year, date, pa_code "001", a voucher number from the
	 * user's bill type, its coa, its ccid and its rcid. Then one bill is built per detail, the
	 * workflow runs on the bills, and bills and details are inserted. Every failure, CoaException
	 * included, is wrapped in PlatformException.
	 */
	public boolean insertAccreditPayVoucherBillReq(List payEnVoucherList,
			CurrentUser user)
	{
		List payVoucherList = new ArrayList();
		List payVoucherBillList = new ArrayList();
		try
		{
			for (int i = 0; i < payEnVoucherList.size(); i++)
			{
				PayVoucherDTO payEnVoucherDTO = (PayVoucherDTO) payEnVoucherList
						.get(i);

				String entityid = PayIDGenerator.generate();
				String now = DateHandler.getDateFromNow(0);

				payEnVoucherDTO.setId(entityid);
				payEnVoucherDTO.setCreate_user(user.getUserId());
				payEnVoucherDTO.setSet_year(user.getSetYear());
				payEnVoucherDTO.setCreate_date(now);
				payEnVoucherDTO.format();
				payEnVoucherDTO.setPa_code("001");

				// 设置凭证号
				payEnVoucherDTO.setVoucher_no(billTypeService.getBillNo(user
						.getBilltype_code(), payEnVoucherDTO.mapping()));

				String coa_id = billTypeService.getBillTypeByCode(
						user.getBilltype_code()).getCoa_id();
				payEnVoucherDTO.setCoa_id(coa_id);
				payEnVoucherDTO.setBilltype_code(user.getBilltype_code());
				payEnVoucherDTO.setSet_year(user.getSetYear());
				payEnVoucherDTO.setIs_busincrease(1);
				payEnVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
				payEnVoucherDTO.setRg_code(user.getRg_code());

				FBaseDTO baseDTO = new FBaseDTO();
				baseDTO.copy(payEnVoucherDTO.mapping());
				XMLData baseXmlData = baseDTO.toXMLData();

				String xml = baseXmlData.asXML("data");
				String sccid = this.coa.getCCIDbyELEvalue(coa_id, xml);
				if (sccid == null)
					throw new CoaException(new StringBuffer().append(
							"用款申请修改修改功能未取得ccid,要素值为:").append(xml).toString());
				payEnVoucherDTO.setCcid(sccid);

				String srcid = dataRight.getRcid(baseXmlData);
				if (srcid == null)
					throw new DataRightException(new StringBuffer().append(
							"用款申请修改修改功能未能取得rcid,要素值为:").append(xml).toString());

				payEnVoucherDTO.setRcid(srcid);

			}
			// An empty list passes through the loop and is rejected here, still inside the try.
			if (payEnVoucherList == null || payEnVoucherList.size() <= 0)
				throw new CenterPayException(new StringBuffer().append(
						user.getOperationName()).append("环节传入参数错误").toString());
			HashMap map = new HashMap();

			map = getAccredtPayVoucherAndBill(payEnVoucherList, null, user);
			payVoucherList = (List) map.get("detail");
			payVoucherBillList = (List) map.get("bill");
			baseBusiness.doWorkFlow(user, user.getOperationName(),
					payVoucherBillList, false, false);
			payVoucherBillDAO.batchInsert(payVoucherBillList);
			payVoucherDAO.batchInsert(payVoucherList);
			return true;
		}
		catch (Exception e)
		{
			throw new PlatformException(e);
		}
	}

	/**
	 * 明细录入到凭证表，并由这些明细创建一张单据
	 */
	public boolean insertPayVoucherOfAdjustSubject(List list, CurrentUser user)
	{
		// Numbers and fills each detail, then builds one bill from the first detail's properties
		// and links all details to it. It then inserts the bill and the details and runs the
		// workflow; every failure becomes WorkFlowException.
		try
		{
			String check_no = "";
			String coa_id = billTypeService.getBillTypeByCode(
					user.getBilltype_code()).getCoa_id();
			for (int i = 0; i < list.size(); i++)
			{
				PayVoucherDTO voucherDTO = (PayVoucherDTO) list.get(i);
				voucherDTO.setVoucher_no(billTypeService.getBillNo(user
						.getBilltype_code(), voucherDTO.mapping()));
				voucherDTO.setCoa_id(coa_id);
				voucherDTO.setSet_year(user.getSetYear());
				// CCID
				String ccid = "";
				try
				{
					ccid = voucher.getCCID(voucherDTO);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					throw new CoaException(ex.getMessage(), ex);
				}
				voucherDTO.setCcid(ccid);
				// RCID
				String rcid = "";
				try
				{
					rcid = dataRight.getRcid(voucherDTO.toXMLData());
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					throw new DataRightException(ex.getMessage(), ex);
				}
				voucherDTO.setRcid(rcid);
				voucherDTO.setRg_code(user.getRg_code());
				String entityid = PayIDGenerator.generate();
				String now = DateHandler.getDateFromNow(0);
				voucherDTO.setId(entityid);
				voucherDTO.setCreate_date(now);
				voucherDTO.setCreate_user(user.getUserId());
				voucherDTO.format();
				voucherDTO.setSet_month(DateHandler.getCurrentMonth());
				// The first non-empty check_no among the details becomes the bill's check_no.
				if (check_no.equals("")
						&& voucherDTO.getCheck_no() != null
						&& !voucherDTO.getCheck_no().equals(""))
					check_no = voucherDTO.getCheck_no();
			}
			if (list == null || list.size() == 0)
				throw new WorkFlowException("工作流异常，插入业务表失败！");

			// 创建单据
			PayVoucherBillDTO billDto = new PayVoucherBillDTO();
			PayVoucherDTO voucherDto = (PayVoucherDTO) list.get(0);
			PlatformTools.copyProperties(billDto, voucherDto);

			String entityid = PayIDGenerator.generate();
			billDto.setCheck_no(check_no);
			billDto.setId(entityid);
			// The amount copied from the first detail is set to zero before pnbCommon.gatherDto
			// fills in the bill summary.
			billDto.setPay_money(new BigDecimal("0"));
			billDto.setBilltype_code(user.getBusbilltype_code());
			String billno = billTypeService.getBillNo(user
					.getBusbilltype_code(), billDto.mapping());
			billDto.setBill_no(billno);

			// The bill number was taken before gatherDto runs, from the bill's state as copied
			// from the first detail.
			pnbCommon.gatherDto(billDto);// 汇总单据信息

			// 更新明细的单据id
			for (int m = 0; m < list.size(); m++)
			{
				PayVoucherDTO voucher = (PayVoucherDTO) list.get(m);
				voucher.setVoucher_bill_id(entityid);
			}
			List billList = new ArrayList();
			billDto.setDetails(list); // 将DTO对象放到单据的明细数据内
			billList.add(billDto);
			// 写入业务表
			payVoucherBillDAO.batchInsert(billList);
			payVoucherDAO.batchInsert(list);
			baseBusiness.doWorkFlow(user, "", billList, false, false);

			return true;
		}
		catch (Exception e)
		{
			throw new WorkFlowException(e);
		}
	}

	/**
	 * 实拨直接开单录入：每条明细生成一张单据
	 */
	public boolean insertRealPayVoucherBill(List payVoucherData,
			CurrentUser user)
	{
		// Creates one bill per detail. Each detail gets pa_code "001", a voucher number from the
		// user's bill type, and its coa, ccid and rcid. Each bill copies its detail and gets its
		// number from the business bill type. Null or empty input returns false.
		List newPayList = new ArrayList();
		List newPayBillList = new ArrayList();
		if (payVoucherData == null)
			return false;
		try
		{
			for (int i = 0, n = payVoucherData.size(); i < n; i++)
			{
				PayVoucherDTO payVoucherDTO = (PayVoucherDTO) payVoucherData
						.get(i); // 客户端传入的单据明细会计数据
				PayVoucherBillDTO payVoucherBillDTO = new PayVoucherBillDTO();

				String coa_id = billTypeService.getBillTypeByCode(
						user.getBilltype_code()).getCoa_id();
				payVoucherDTO.setCoa_id(coa_id);

				// 设置 Bill_id.
				String billID = PayIDGenerator.generate();
				// 支付凭证表id单独设置
				String entityid = PayIDGenerator.generate();
				String now = DateHandler.getDateFromNow(0);
				payVoucherDTO.setId(entityid);
				payVoucherDTO.setVoucher_bill_id(billID);
				payVoucherDTO.setCreate_user(user.getUserId());
				payVoucherDTO.setSet_year(user.getSetYear());
				payVoucherDTO.setCreate_date(now);
				payVoucherDTO.format();
				payVoucherDTO.setPa_code("001");

				// 设置凭证号
				payVoucherDTO.setVoucher_no(billTypeService.getBillNo(user
						.getBilltype_code(), payVoucherDTO.mapping()));

				payVoucherDTO.setBilltype_code(user.getBilltype_code());
				payVoucherDTO.setSet_year(user.getSetYear());
				payVoucherDTO.setIs_busincrease(1);

				payVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
				payVoucherDTO.setRg_code(user.getRg_code());

				// 设置 CCID
				FBaseDTO baseDTO = new FBaseDTO();
				baseDTO.copy(payVoucherDTO.mapping());
				XMLData baseXmlData = baseDTO.toXMLData();

				String xml = baseXmlData.asXML("data");
				String ccid = this.coa.getCCIDbyELEvalue(coa_id, xml);
				if (ccid == null)
					throw new CoaException(new StringBuffer().append(
							"实拨直接开单功能未取得ccid,要素值为:").append(xml).toString());
				payVoucherDTO.setCcid(ccid);

				// 设置 RCID
				String rcid = dataRight.getRcid(baseXmlData);
				if (rcid == null)
					throw new DataRightException(new StringBuffer().append(
							"实拨直接开单录入功能未能取得rcid,要素值为:").append(xml).toString());

				payVoucherDTO.setRcid(rcid);
				// 放入明细表
				List detailList = new ArrayList();
				detailList.add(payVoucherDTO);

				// 汇总单据信息
				PlatformTools
						.copyProperties(payVoucherBillDTO, payVoucherDTO);
				now = DateHandler.getDateFromNow(0);
				payVoucherBillDTO.setId(billID);
				payVoucherBillDTO.setCreate_user(user.getUserId());
				payVoucherBillDTO.setCreate_date(now);
				payVoucherBillDTO.setBill_no(billTypeService.getBillNo(user
						.getBusbilltype_code(), payVoucherBillDTO.mapping()));
				payVoucherBillDTO.setBilltype_code(user.getBusbilltype_code());
				payVoucherBillDTO.setRg_code(user.getRg_code());
				pnbCommon.gatherDto(payVoucherBillDTO);// 汇总单据信息
				newPayBillList.add(payVoucherBillDTO); // 单据list
				payVoucherBillDTO.setDetails(detailList);
				newPayList.add(payVoucherDTO);
			}
		}
		catch (CoaException coa)
		{
			throw coa;
		}
		catch (DataRightException datae)
		{
			throw datae;
		}
		catch (Exception e)
		{
			throw new PlatformException(e.getMessage(), e);
		}
		if (newPayList == null || newPayList.size() <= 0)
		{
			return false;
		}
		// Details are inserted before bills here, and the workflow runs on the bills last.
		payVoucherDAO.batchInsert(newPayList);
		payVoucherBillDAO.batchInsert(newPayBillList);
		baseBusiness.doWorkFlow(user, "", newPayBillList, false, false);
		return true;
	}

	/**
	 * 实拨上报的退款操作
	 */
	public boolean insertRefundPayVoucher(List payVoucherData, CurrentUser user)
	{
		// Each refund detail first has every bill link and clearing field cleared, with is_end 0
		// and is_valid 1, so it starts unattached. It then gets a new id, a new bill id, pa_code
		// "002", today as both create and pay date, and a voucher number. Null or empty input
		// returns false.
		List newPayList = new ArrayList();
		List newPayBillList = new ArrayList();
		if (payVoucherData == null)
			return false;
		try
		{
			for (int i = 0, n = payVoucherData.size(); i < n; i++)
			{
				PayVoucherDTO payVoucherDTO = (PayVoucherDTO) payVoucherData
						.get(i);
				PayVoucherBillDTO payVoucherBillDTO = new PayVoucherBillDTO();
				payVoucherDTO.setVoucher_bill_id(null);
				payVoucherDTO.setAgent_bill_id(null);
				payVoucherDTO.setClear_bill_id(null);
				payVoucherDTO.setAcc_bill_id(null);
				payVoucherDTO.setEn_bill_id(null);
				payVoucherDTO.setDay_bill_id(null);
				payVoucherDTO.setIs_end(0);
				payVoucherDTO.setIs_valid(1);
				payVoucherDTO.setClear_date(null);
				// 单据
				PlatformTools.copyProperties(payVoucherBillDTO, payVoucherDTO);// 拷贝信息到单据信息中
				payVoucherBillDTO.setCoa_id(billTypeService.getBillTypeByCode(
						user.getBusbilltype_code()).getCoa_id());
				FBaseDTO baseDTO = new FBaseDTO();
				baseDTO.copy(payVoucherBillDTO.mapping());
				String billID = PayIDGenerator.generate();
				String now = DateHandler.getDateFromNow(0);
				payVoucherDTO.setCoa_id(billTypeService.getBillTypeByCode(
						user.getBilltype_code()).getCoa_id());
				baseDTO = new FBaseDTO();
				baseDTO.copy(payVoucherDTO.mapping());
				XMLData baseXmlData = baseDTO.toXMLData();
				baseXmlData.asXML("data");
				String entityid = PayIDGenerator.generate();
				now = DateHandler.getDateFromNow(0);
				payVoucherDTO.setId(entityid);
				// 设置单据ID
				payVoucherDTO.setVoucher_bill_id(billID);
				payVoucherDTO.setCreate_user(user.getUserId());
				payVoucherDTO.setSet_year(user.getSetYear());
				payVoucherDTO.setCreate_date(now);
				payVoucherDTO.setPay_date(now);
				payVoucherDTO.format();
				payVoucherDTO.setPa_code("002");

				// 设置凭证号
				payVoucherDTO.setVoucher_no(billTypeService.getBillNo(user
						.getBilltype_code(), payVoucherDTO.mapping()));

				payVoucherDTO.setBilltype_code(user.getBilltype_code());

				payVoucherDTO.setSet_year(user.getSetYear());
				payVoucherDTO.setIs_busincrease(1);

				payVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
				payVoucherDTO.setRg_code(user.getRg_code());
				newPayList.add(payVoucherDTO);
				payVoucherBillDTO.setId(billID);
				payVoucherBillDTO.setCreate_user(user.getUserId());
				payVoucherBillDTO.setCreate_date(now);
				payVoucherBillDTO.setPay_date(now);
				payVoucherBillDTO.setClear_date(null);
				payVoucherBillDTO.setBilltype_code(user.getBusbilltype_code());
				payVoucherBillDTO.setBill_no(billTypeService.getBillNo(user
						.getBilltype_code(), payVoucherBillDTO.mapping()));
				payVoucherBillDTO.setRg_code(user.getRg_code());
				payVoucherBillDTO.setDetails(newPayList);
				newPayBillList.add(payVoucherBillDTO); // 单据list
			}
		}
		catch (CoaException coa)
		{
			throw coa;
		}
		catch (DataRightException datae)
		{
			throw datae;
		}
		catch (Exception e)
		{
			throw new PlatformException(e.getMessage(), e);
		}
		if (newPayList == null || newPayList.size() <= 0)
		{
			return false;
		}
		else
		{
			payVoucherDAO.batchInsert(newPayList);
			payVoucherBillDAO.batchInsert(newPayBillList);
			// The workflow here runs on the details, not on the bills.
			baseBusiness.doWorkFlow(user, "", newPayList, false, false);
		}
		return true;
	}

	/**
	 * 实拨提供的退款申请录入操作
	 */
	public boolean insertRefundRealPayVoucherBill(List payVoucherData,
			CurrentUser user)
	{
		// Bill ccid and rcid come from the COA of the user's bill type. Details use the fixed
		// detail COA that the bill-building parameter also uses. Both take their numbers from the
		// user's bill type, details get pa_code "002", and the workflow runs on the details after
		// both inserts.
		List newPayList = new ArrayList();
		List newPayBillList = new ArrayList();

		if (payVoucherData == null)
			return false;
		try
		{
			for (int i = 0, n = payVoucherData.size(); i < n; i++)
			{
				PayVoucherDTO payVoucherDTO = (PayVoucherDTO) payVoucherData
						.get(i);
				PayVoucherBillDTO payVoucherBillDTO = new PayVoucherBillDTO();
				PlatformTools
						.copyProperties(payVoucherBillDTO, payVoucherDTO);

				String coa_id = billTypeService.getBillTypeByCode(
						user.getBilltype_code()).getCoa_id();
				payVoucherBillDTO.setCoa_id(coa_id);
				// 设置单据对应的CCID
				FBaseDTO baseDTO = new FBaseDTO();
				baseDTO.copy(payVoucherBillDTO.mapping());
				XMLData baseBillXmlData = baseDTO.toXMLData();

				String billXml = baseBillXmlData.asXML("data");
				String sccid = this.coa.getCCIDbyELEvalue(coa_id, billXml);
				if (sccid == null)
					throw new CoaException(new StringBuffer().append(
							"支付申请录入功能未取得ccid,要素值为:").append(billXml).toString());
				payVoucherBillDTO.setCcid(sccid);
				// RCID
				String srcid = dataRight.getRcid(baseBillXmlData);
				if (srcid == null)
					throw new DataRightException(new StringBuffer().append(
							"支付申请录入功能未能取得rcid,要素值为:").append(billXml).toString());
				payVoucherBillDTO.setRcid(srcid);
				// Bill Info.
				String billID = PayIDGenerator.generate();
				String now = DateHandler.getDateFromNow(0);
				payVoucherBillDTO.setId(billID);
				payVoucherBillDTO.setCreate_user(user.getUserId());
				payVoucherBillDTO.setCreate_date(now);
				payVoucherBillDTO.setBilltype_code(user.getBilltype_code());
				payVoucherBillDTO.setBill_no(billTypeService.getBillNo(user
						.getBilltype_code(), payVoucherBillDTO.mapping()));
				payVoucherBillDTO.setRg_code(user.getRg_code());
				// 将单据存放到单据的List中
				newPayBillList.add(payVoucherBillDTO); // 单据list
				// 修改明细表相关内容
				payVoucherDTO.setCoa_id("{A78EAE71-1ABE-4DF8-8B2F-A58E948CDC6F}");
				payVoucherDTO.setSet_year(user.getSetYear());
				baseDTO = new FBaseDTO();
				baseDTO.copy(payVoucherDTO.mapping());
				XMLData baseXmlData = baseDTO.toXMLData();

				String xml = baseXmlData.asXML("data");
				String ccid = this.coa.getCCIDbyELEvalue(
						"{A78EAE71-1ABE-4DF8-8B2F-A58E948CDC6F}", xml);
				if (ccid == null)
					throw new CoaException(new StringBuffer().append(
							"支付申请录入功能未取得ccid,要素值为:").append(xml).toString());
				payVoucherDTO.setCcid(ccid);
				// 设置明细对应的RCID
				String rcid = dataRight.getRcid(baseXmlData);
				if (rcid == null)
					throw new DataRightException(new StringBuffer().append(
							"支付申请录入功能未能取得rcid,要素值为:").append(xml).toString());
				payVoucherDTO.setRcid(rcid);
				String entityid = PayIDGenerator.generate();//产生明细ID
				now = DateHandler.getDateFromNow(0);
				payVoucherDTO.setId(entityid);//设置明细ID
				payVoucherDTO.setVoucher_bill_id(billID);//设置所属的单据号
				payVoucherDTO.setCreate_user(user.getUserId());
				payVoucherDTO.setCreate_date(now);
				payVoucherDTO.format();
				payVoucherDTO.setPa_code("002");
				// 设置凭证号
				payVoucherDTO.setVoucher_no(billTypeService.getBillNo(user
						.getBilltype_code(), payVoucherDTO.mapping()));
				//设置登录用户作为凭证的单据类型
				payVoucherDTO.setBilltype_code(user.getBilltype_code());
				//设置明细表的年度
				payVoucherDTO.setSet_year(user.getSetYear());
				payVoucherDTO.setIs_busincrease(1);
				//凭证的所属月份
				payVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
				payVoucherDTO.setRg_code(user.getRg_code());
				newPayList.add(payVoucherDTO);
			}
		}
		catch (CoaException coa)
		{
			throw coa;
		}
		catch (DataRightException datae)
		{
			throw datae;
		}
		catch (Exception e)
		{
			throw new PlatformException(e.getMessage(), e);
		}
		if (newPayList == null || newPayList.size() <= 0)
		{
			return false;
		}
		else
		{
			payVoucherDAO.batchInsert(newPayList);
			payVoucherBillDAO.batchInsert(newPayBillList);
			baseBusiness.doWorkFlow(user, "", newPayList, false, false);
		}
		return true;
	}

	/**
	 * Unlike the other insert methods, details get is_busincrease 0; pa_code is "002". A failure
	 * in ccid, rcid or numbering is replaced by an exception with a fixed message.
	 */
	public boolean insertRefundVoucherBill(List payVoucherData, CurrentUser user)
	{
		if (payVoucherData == null || payVoucherData.size() == 0)
			return false;
		List list = new ArrayList();
		// 处理
		String coa_id = billTypeService.getBillTypeByCode(
				user.getBilltype_code()).getCoa_id();
		for (int i = 0, n = payVoucherData.size(); i < n; i++)
		{
			PayVoucherDTO dto = (PayVoucherDTO) payVoucherData.get(i);
			String id = PayIDGenerator.generate();
			dto.setId(id);
			dto.setRg_code(user.getRg_code());
			dto.setCreate_user(user.getUserId());
			dto.setSet_year(user.getSetYear());
			String now = DateHandler.getDateFromNow(0);
			dto.setCreate_date(now);
			int month = DateHandler.getCurrentMonth();
			dto.setSet_month(month);
			dto.setPa_code("002");
			dto.setIs_busincrease(0);
			dto.setBilltype_code(user.getBilltype_code());
			dto.setCoa_id(coa_id);
			// 设置CCID
			String ccid = "";
			try
			{
				ccid = voucher.getCCID(dto);
			}
			catch (Exception ex)
			{
				throw new CoaException("无法获得CCID");
			}
			dto.setCcid(ccid);
			String rcid = "";
			try
			{
				rcid = dataRight.getRcid(dto.toXMLData());
			}
			catch (Exception ex)
			{
				throw new DataRightException("无法获取对应的RCID");
			}
			dto.setRcid(rcid);
			// 设置编号
			String voucher_no = "";
			try
			{
				voucher_no = billTypeService.getBillNo(user.getBilltype_code(),
						dto.mapping());
			}
			catch (Exception ex)
			{
				throw new PlatformException("无法取得voucher_no");
			}
			dto.setVoucher_no(voucher_no);
			list.add(dto);
		}
		// 创建单据参数 parameter
		CreateBillParameter parameter = new CreateBillParameter();
		parameter.setBillCOA("{DA49BFD0-0653-11DB-BD7D-87A31CCA3B8A}");
		parameter.setDetailCOA("{A78EAE71-1ABE-4DF8-8B2F-A58E948CDC6F}");
		parameter.setDetailViewName("vw_pay_voucher");
		parameter.setBillIDName("voucher_bill_id");
		parameter.setDetailTablename("PAY_VOUCHER");
		parameter.setDetailPojoObject(new PayVoucher());
		parameter.setBillPojoObject(new PayVoucherBill());
		parameter.setBillDtoObject(new PayVoucherBillDTO());
		parameter.setDetailDtoObject(new PayVoucherDTO());
		parameter.addSumFileName("pay_money", "pay_money");
		parameter.addUpdateFields("ccid");
		// doCreateBillAndDetail gets the numbered details with the same parameter layout as the
		// other create methods.
		List billList = baseBusiness.doCreateBillAndDetail(list, parameter,
				user);
		// The workflow runs under a new user that carries only the user id, action type and module
		// id.
		CurrentUser cuser = new CurrentUser();
		cuser.setUserId(user.getUserId());
		cuser.setActionType(user.getActionType());
		cuser.setModuleId(user.getModuleId());
		baseBusiness.doWorkFlow(cuser, "", billList, false, false);

		return true;
	}

	/**
	 * 负责人审核环节，单据查询数据，包括明细归并后的单据
	 */
	public List loadDirectorPayCreatedVoucherBill(CurrentUser user,
			WhereObject whereobj, String state, FPaginationDTO pageSet)
	{

		// The select uses display.* and display.id, so whereobj's alias must be display. The task
		// SQL from the workflow uses the detail alias pev. getOrderBy is appended as is, so it
		// must contain its own order by; an empty one gives create_date desc.
		StringBuffer sb = new StringBuffer(
				"select display.* from vw_pay_voucher_bill ");
		try
		{
			String sql = workFlow.getTasksWithRightBySqlWithSimply(user
					.getUserId(), user.getRoleId(), user.getModuleId(), state,
					"pev");
			sb.append(whereobj.getAlias()).append(" where 1=1 ").append(
					whereobj.getSpecialSql()).append(
					"and display.id in(select pev.voucher_bill_id from pay_voucher pev where 1=1 ").append(
					new StringBuffer().append(sql)
							.append(") ").toString());

			if ("".equals(whereobj.getOrderBy()))
				sb.append(" order by create_date desc");
			else
				sb.append(whereobj.getOrderBy());
		}
		catch (Exception e)
		{
			Log.error(e.getMessage());
		}
		return generalDAO.findBySql(BaseDAO.boxUpSql(sb.toString()), BaseDAO
				.boxUpParam(null, pageSet));
	}

	/**
	 * Applies the same filter as the list query, against pay_voucher_bill with whereobj's alias.
	 * It returns 0 when the count cannot be read.
	 */
	public int loadDirectorPayCreatedVoucherBillCount(CurrentUser user,
			WhereObject whereobj, String state)
	{
		StringBuffer sb = new StringBuffer(
				"select Count(1)as icount from pay_voucher_bill ");
		int reInt = 0;
		try
		{
			String sql = workFlow.getTasksWithRightBySqlWithSimply(user
					.getUserId(), user.getRoleId(), user.getModuleId(), state,
					"pev");
			sb.append(whereobj.getAlias()).append(" where 1=1 ").append(
					whereobj.getSpecialSql()).append(" and ").append(
					whereobj.getAlias()).append(
					".id in(select pev.voucher_bill_id from pay_voucher pev where 1=1 ").append(
					new StringBuffer().append(sql).append(")")
							.toString());
			List tmList = generalDAO.findBySql(sb.toString());
			if (tmList != null)
			{
				String countstr = ((XMLData) tmList.get(0)).get("icount")
						.toString();
				if (countstr != null)
				{
					reInt = Integer.parseInt(countstr);
				}
			}

		}
		catch (Exception e)
		{
			Log.error(e.getMessage());
		}
		return reInt;
	}

	/**
	 * 取得各单据对应的支付凭证明细，并放入单据的明细中
	 * 
	 * @param payVoucherBill 支付凭证单据
	 * @return 所有单据的明细
	 */
	private List loadEnVoucherByVoucherBill(List payVoucherBill)
	{
		// Runs one detail query per bill through loadPayVoucherDetail. Each bill's details are
		// replaced with the loaded list, and all details are returned together. Null or empty
		// input gives a new empty list.
		if (payVoucherBill == null || payVoucherBill.size() == 0)
			return new ArrayList();
		List detailList = new ArrayList();
		for (int i = 0; i < payVoucherBill.size(); i++)
		{
			PayVoucherBillDTO billDto = (PayVoucherBillDTO) payVoucherBill
					.get(i);
			List resultList = loadPayVoucherDetail(billDto.getId());
			detailList.addAll(resultList);
			billDto.setDetails(resultList);
		}
		return detailList;
	}

	/**
	 * Unlike the list variant, reads through payEnVoucherDAO with a fresh pagination object and
	 * does not attach the result to any bill.
	 */
	private List loadEnVoucherByVoucherBill(String bill_id)
	{
		WhereObject where = new WhereObject();
		where.and("voucher_bill_id", "=", quoteLiteral(bill_id));
		List resultList = payEnVoucherDAO.loadPayEnVoucherDTO(where, null,
				new FPaginationDTO());
		return resultList;
	}

	/**
	 * 取出实拨所有的导出功能的数据
	 * 
	 */
	public List loadExportPayVoucherBill(CurrentUser user, WhereObject where,
			String state, FPaginationDTO pageSet)
	{
		// Appends the user's business right and an order by create_date desc to where's special
		// SQL, which changes the passed object. A failure while building the right becomes
		// BaseException.
		try
		{
			String right = dataRight.getSqlBusiRight(user.getUserId(), user
					.getRoleId(), where.getDetailAlias());
			where.setSpecialSql(new StringBuffer().append(where.getSpecialSql())
					.append(right).append(" order by  ").append(
							where.getAlias()).append(".create_date desc")
					.toString());
		}
		catch (Exception e)
		{
			throw new BaseException(e.getMessage());
		}
		return payVoucherBillDAO.loadPayVoucherBillXml(where, null, pageSet);
	}

	/**
	 * 
	 * @param user
	 * @param bill_no
	 *            拼接好的单号列表，直接放入 in(...) 中
	 * @return List[]
	 */
	public List loadNumAndMoneyBySql(CurrentUser user, String bill_no)
	{
		// bill_no goes into in(...) unchanged, so it must already be quoted and comma-joined, for
		// example "'B1','B2'". One row comes back, holding the count and the sum of pay_money.
		StringBuffer sql = new StringBuffer("");
		sql.append("select count(1),sum(pay_money) from pay_voucher_bill where bill_no in( ");
		sql.append(bill_no);
		sql.append(")");
		return generalDAO.findBySql(sql.toString());
	}

	/**
	 * A null page setting is replaced by a default one.
	 */
	public PageListBean loadPaySalaryDetail(WhereObject where,
			FPaginationDTO pageSet)
	{
		PageListBean pageListBean = new PageListBean();
		int totalRows = 0;
		if (pageSet == null)
			pageSet = new FPaginationDTO();
		List dataList = new ArrayList();
		StringBuffer sqlBuf = new StringBuffer();
		where.setAlias("");
		sqlBuf.append("select b.* from vw_pay_voucher a , pay_salary_detail_interface b  where  a.budget_id=b.salary_interface_id and 1=1 ");
		sqlBuf.append(new StringBuffer().append(where.toString()).append(
				where.getSpecialSql()).toString());

		dataList = generalDAO.findBySql(BaseDAO.boxUpSql(sqlBuf.toString()),
				BaseDAO.boxUpParam(null, pageSet));
		pageListBean.setDataList(dataList);

		// The total is counted only when the page holds rows, so an empty page reports 0.
		if (dataList.size() > 0)
			totalRows = payVoucherDAO.loadSalaryRowsCount(sqlBuf.toString(),
					null);
		pageListBean.setTotalrows(totalRows);
		return pageListBean;
	}

	/**
	 * 取得需要审核通过的汇总支付申请
	 */
	public List loadPaySumReq(CurrentUser user, WhereObject map, String state,
			FPaginationDTO pageSet, int flag)
	{
		// The flag is passed unchanged to the DAO; doSumCreatePayVoucherbill uses 2 with no
		// paging.
		WhereObject where = pnbCommon.figureLoadPayReqSql(user, map, state,
				false);
		return payEnVoucherDAO.loadPayEnVoucherSumXml(where, null, pageSet,
				flag);
	}

	/**
	 * 取出实拨未结所有的登记功能的数据
	 * 
	 */
	public List loadPayVoucherBill(CurrentUser user, WhereObject map,
			String state, FPaginationDTO pageSet)
	{
		// The filter from figureLoadPayReqSql is built with its last argument true, the same
		// setting the count method uses.
		WhereObject where = pnbCommon.figureLoadPayReqSql(user, map, state, true);
		return payVoucherBillDAO.loadPayVoucherBillXml(where, null, pageSet);
	}

	/**
	 * 根据支付凭证表的条件查询支付凭证单表相关数据
	 * 
	 * @param user
	 *            当前用户
	 * @param map
	 *            支付凭证表的查询语句
	 * @param pageSet
	 *            分页对象
	 */
	public List loadPayVoucherBillAsDetail(CurrentUser user, WhereObject map,
			FPaginationDTO pageSet)
	{

		// map's conditions are rendered with its alias on pay_voucher in the subquery, so they
		// select the details whose bills are returned.
		String sqls = map.toString();
		StringBuffer sb = new StringBuffer(
				"select pvb.* from vw_pay_voucher_bill pvb");
		sb.append(" where pvb.id in(").append(
				new StringBuffer().append(" select ").append(map.getAlias())
						.append(".voucher_bill_id from  ").toString()).append(
				new StringBuffer().append(" pay_voucher ").append(
						map.getAlias()).append(" where 1=1 ").toString())
				.append(new StringBuffer().append(sqls).append(")").toString());
		List tlis = null;
		try
		{
			tlis = generalDAO.findBySql(sb.toString());
		}
		catch (Exception e)
		{
			Log.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}
		return tlis;
	}

	/**
	 * 取出实拨未结所有的登记功能的数据的条数
	 */
	public int loadPayVoucherBillCount(CurrentUser user, WhereObject map,
			String state)
	{
		// The count is the size of the full list query, so every matching row is loaded to count
		// it.
		WhereObject sql = pnbCommon.figureLoadPayReqSql(user, map, state, true);
		return payVoucherBillDAO.loadPayVoucherBillXml(sql, null, null).size();
	}

	/**
	 * 不经工作流取得支付凭证单的条数
	 */
	public int loadPayVoucherBillCountNoWf(CurrentUser user,
			WhereObject where, String currentState)
	{
		// figureloadPayVoucherBill adds the state condition to where in place.
		pnbCommon.figureloadPayVoucherBill(where, currentState);
		return payVoucherBillDAO.loadPayVoucherBillCount(where, null);
	}

	/**
	 * Counts with the exists filter built by figureloadPayVoucherBillCountTotal1.
	 */
	public int loadPayVoucherBillCountTotal(CurrentUser user, WhereObject map,
			String state)
	{
		WhereObject sql = figureloadPayVoucherBillCountTotal1(user, map, state);
		return payVoucherBillDAO.loadPayVoucherBillCount(sql, null);
	}

	/**
	 * 根据单据ID查看支付凭证明细
	 * 
	 * @param id
	 *            支付凭证单据的ID
	 * 
	 * @return VoucherDTO
	 */
	public List loadPayVoucherDetail(String id)
	{
		// The id is put between quotes in the special SQL, and the DAO returns DTOs.
		WhereObject where = new WhereObject();
		String sql = new StringBuffer().append(" and voucher_bill_id = '").append(
				id).append("'").toString();
		where.setSpecialSql(sql);
		return payVoucherDAO.loadPayVoucherDTO(where, null, null);
	}

	/**
	 * Only the first detail is used. Its ccid and rcid are recomputed, its coa is taken from its
	 * bill type when missing, it is dated today, and its values are copied onto the bill. The
	 * workflow then runs on the bill, and bill and detail are saved as POJOs.
	 */
	public boolean modifyRealPayVoucherBill1(PayVoucherBillDTO billDto,
			CurrentUser user)
	{
		PayVoucherDTO voucherDto = (PayVoucherDTO) billDto.getDetails().get(0);
		// 设置明细数据的科目
		if (voucherDto.getCoa_id() == null || voucherDto.getCoa_id().equals(""))
		{
			String detail_coa = billTypeService.getBillTypeByCode(
					voucherDto.getBilltype_code()).getCoa_id();
			voucherDto.setCoa_id(detail_coa);
		}
		// 设置CCID
		String ccid = "";
		try
		{
			ccid = voucher.getCCID(voucherDto);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new CoaException(ex.getMessage(), ex);
		}
		voucherDto.setCcid(ccid);

		// 设置RCID
		String rcid = "";
		try
		{
			rcid = dataRight.getRcid(voucherDto.toXMLData());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new DataRightException(ex.getMessage(), ex);
		}
		voucherDto.setRcid(rcid);

		// 设置明细数据的产生日期
		String now = DateHandler.getDateFromNow(0);
		voucherDto.setCreate_date(now);
		// 设置凭证所属月份
		voucherDto.setSet_month(DateHandler.getCurrentMonth());
		// 将Voucher保存在单据里面
		String bill_id = billDto.getId();
		String bill_no = billDto.getBill_no();
		String bus_billtype_code = billDto.getBilltype_code();

		XMLData voucherData = voucherDto.toXMLData();
		PlatformTools.populate(billDto, voucherData);
		billDto.setId(bill_id);
		billDto.setBill_no(bill_no);
		billDto.setBilltype_code(bus_billtype_code);
		List billList = new ArrayList();
		billList.add(billDto);
		baseBusiness.doWorkFlow(user, "", billList, false, false);
		List detailList = new ArrayList();
		detailList.add(voucherDto);
		generalDAO.saveOrUpdateAll(PlatformTools.dto2pojo(billList,
				new PayVoucherBill(), false));
		generalDAO.saveOrUpdateAll(PlatformTools.dto2pojo(detailList,
				new PayVoucher(), false));
		return true;
	}

	/**
	 * 单据表更新数据
	 * @param paybillData
	 * @param user
	 * @return
	 */
	public boolean updatePayVoucherBill(List paybillData, CurrentUser user)
	{
		// Any failure is rethrown as BaseException carrying only the message.
		try
		{
			payVoucherBillDAO.batchUpdate(paybillData);
			return true;
		}
		catch (Exception e)
		{
			throw new BaseException(e.getMessage());
		}
	}

	/**
	 * 退回支付凭证单：清空明细的单据id并删除单据
	 * @param paybillData
	 * @param user
	 * @return
	 */
	public boolean backPayVoucherBill(List paybillData, CurrentUser user)
	{
		// Works like deletePayVoucherBill but with the BACK action. Details are loaded only when
		// none are attached, their voucher_bill_id is cleared, and deletable bills are removed.
		// Bills already on a clearing bill are reported after the writes.
		if (paybillData != null && paybillData.size() > 0)
		{
			String[] billID = new String[paybillData.size()];
			List detailList = new ArrayList();
			StringBuffer errorId = new StringBuffer(); // 当前已经生成了清算单的单据id
			for (int i = 0; i < paybillData.size(); i++)
			{
				PayVoucherBillDTO payVoucherBillDTO = (PayVoucherBillDTO) paybillData
						.get(i);
				List tempDetail = payVoucherBillDTO.getDetails();
				if (tempDetail == null || tempDetail.size() < 1)
				{
					WhereObject where = new WhereObject();
					where.and("voucher_bill_id", "=", new StringBuffer().append("'")
							.append(payVoucherBillDTO.getId()).append("'")
							.toString());
					where.setSpecialSql(where.toString());
					tempDetail = payVoucherDAO.loadPayVoucherDTO(where, null, null);
				}
				boolean noClearBillId = true;// 还没有生成总清算单

				for (int j = 0; j < tempDetail.size(); j++)
				{
					PayVoucherDTO payVoucherDTO = (PayVoucherDTO) tempDetail.get(j);
					payVoucherDTO.setVoucher_bill_id(null);
					if (payVoucherDTO.getClear_bill_id() != null)
						noClearBillId = true;
					else if (j == 0)
						noClearBillId = false;
				}
				if (!noClearBillId) // 找到id，该单据还没有生成总清算单
				{
					// 可以删除
					billID[i] = payVoucherBillDTO.getId();
					payVoucherBillDTO.setDetails(tempDetail);
					detailList.addAll(tempDetail);
				}
				else
				{
					// 不能删除
					errorId.append(new StringBuffer()
							.append(payVoucherBillDTO.getId()).append(',')
							.toString());
				}
			}
			// The BACK action type stays on the caller's user after return.
			user.setActionType("BACK");
			baseBusiness.doWorkFlow(user, "", paybillData, false, false);
			payVoucherDAO.batchUpdate(detailList);
			payVoucherBillDAO.delete(billID);
			if (errorId.length() > 0)
			{
				throw new CenterPayException(new StringBuffer().append("支付凭证单")
						.append(errorId.toString()).append("已经生成汇总清算单")
						.toString());
			}
			return true;
		}
		else
		{
			throw new CenterPayException("退回支付凭证单环节传入的数据集错误！");
		}
	}

}
