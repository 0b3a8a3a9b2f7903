/*
 * Runs the payment-transfer steps over payment vouchers (details), payment voucher bills and agent
 * summary bills. Queries combine caller conditions with a workflow task SQL fragment, then go
 * through the voucher DAOs. Bills are built from details by baseBusiness and moved on by
 * baseBusiness.doWorkFlow, after which the affected rows are written back through the DAOs. All
 * collaborators are shared fields set only through setters, so they must be wired before any
 * method that uses them is called.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayAgentBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.exception.PayAgentException;
import com.milatec.pay.centerpay.ibs.IPayAgentBusiness;
import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.VoucherServiceException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayAgentBill;
import mappingfiles.pay.PayVoucher;
import mappingfiles.pay.PayVoucherBill;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 划款业务实现
 */
public class PayAgentBusinessImpl implements IPayAgentBusiness {

	/**
	 * coa, voucher and dataRight are only read back through getters in this class; the other
	 * collaborators are used by the business methods and stay null until their setters are called.
	 */
	private ICoa coa;
	private IWorkFlowNew workFlow;
	private IVoucherService voucher;
	private IDataRight dataRight;
	private IPayVoucherBillDAO payVoucherBillDAO;
	private IPayVoucherDAO payVoucherDAO;
	private IBaseBusiness baseBusiness;
	private IBillTypeServices billTypeService;
	private IPayAgentBillDAO payAgentBillDAO;
	
	
	
	public IPayAgentBillDAO getPayAgentBillDAO() {
		return payAgentBillDAO;
	}

	public void setPayAgentBillDAO(IPayAgentBillDAO payAgentBillDAO) {
		this.payAgentBillDAO = payAgentBillDAO;
	}

	public void setCoa(ICoa coa) {
		this.coa = coa;
	}

	public void setDataRight(IDataRight dataRight) {
		this.dataRight = dataRight;
	}

	public void setVoucher(IVoucherService voucher) {
		this.voucher = voucher;
	}

	public IWorkFlowNew getWorkFlow() {
		return workFlow;
	}

	public void setWorkFlow(IWorkFlowNew workFlow) {
		this.workFlow = workFlow;
	}

	public void setPayVoucherBillDAO(IPayVoucherBillDAO payVoucherBillDAO) {
		this.payVoucherBillDAO = payVoucherBillDAO;
	}

	public void setPayVoucherDAO(IPayVoucherDAO payVoucherDAO) {
		this.payVoucherDAO = payVoucherDAO;
	}

	/*
	 * 查询付款凭证的数据集
	 */
	public List loadPayVoucher(CurrentUser user, WhereObject map, String state) {

		// 主单工作流取值
		try {
			// The alias argument "data" is the same alias set on the WhereObject below, so the
			// rendered conditions and the workflow fragment refer to the same table alias.
			String sql = workFlow.getTasksWithRightBySqlWithSimply(user
					.getUserId(), user.getRoleId(), user.getModuleId(), state,
					"data");

			// The alias is set before toString() so that the rendered conditions use it.
			map.setAlias("data");
			// The special SQL is built as the rendered conditions, then a space, then the workflow
			// fragment; the DAO runs this combined text.
			sql = new StringBuffer().append(map.toString()).append(" ").append(
					sql).toString();

			map.setSpecialSql(sql);
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}

		// No bind values and no paging are passed, so every row matching the combined SQL is
		// returned.
		return this.payVoucherDAO.loadPayVoucherXml(map, null, null);
	}

	/**
	 * Same query as loadPayVoucher but without the workflow restriction, with the caller's paging
	 * passed through.
	 */
	public List loadPayVoucherNoWf(CurrentUser user, WhereObject map,
			FPaginationDTO pageSet) {
		WhereObject sql=figureLoadPayVoucherNoWf(user,map);
		
		
		
		return this.payVoucherDAO.loadPayVoucherXml(sql, null, pageSet);
	}
	
	/**
	 * Copies the WhereObject's own rendered conditions into its special SQL and returns the same
	 * instance, mutated; the user argument is not read.
	 */
	public WhereObject figureLoadPayVoucherNoWf(CurrentUser user, WhereObject map)
	{
		try {
			String sql = map.toString();

			map.setSpecialSql(sql);
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}
		
		return map;
	}

	/**
	 * Counts with the same conditions as loadPayVoucherNoWf; the state argument is not read.
	 */
	public int loadPayVoucherNoWfCount(CurrentUser user, WhereObject map,String state) {
		WhereObject sql=figureLoadPayVoucherNoWf(user,map);
		return this.payVoucherDAO.loadPayEnVoucherCount(sql, null);
	}

	/**
	 * 通过单据编号查询付款支票
	 */
	public Map findPayVoucher(CurrentUser user, String bill_no,
			BigDecimal pay_money) {

		// Stays empty when neither lookup matches; otherwise it holds "status" (the workflow state
		// that matched) and "dto" (the first matching bill).
		Map result = new HashMap();

		// Both conditions use "?" placeholders, so the order of these and() calls must match the
		// Object[] { bill_no, pay_money } bound below.
		WhereObject where = new WhereObject();
		where.and("bill_no", "=", "?");
		where.and("pay_money", "=", "?");
		// 主单工作流取值
		try {
			String sql = workFlow.getTasksWithRightBySqlWithSimply(user
					.getUserId(), user.getRoleId(), user.getModuleId(), "001",
					where.getAlias());

			// Unlike loadPayVoucher, the prefix is the existing special SQL, followed by the
			// rendered conditions and then the fragment with no space before it.
			sql = new StringBuffer().append(where.getSpecialSql()).append(" ")
					.append(where.toString()).append(sql).toString();

			where.setSpecialSql(sql);
		} catch (Exception e) {
			throw new WorkFlowException(e.getMessage(), e);
		}

		List list = this.payVoucherBillDAO.loadPayVoucherBillSingleDTO(where,
				new Object[] { bill_no, pay_money }, null);

		// A fresh WhereObject is built for the "002" lookup because the first one's special SQL
		// already carries the "001" fragment. Example: bill "A1" with amount 100 found only under
		// "002" returns status "002".
		if (list.size() == 0) {
			// 在未确认票据中查询

			where = new WhereObject();
			where.and("bill_no", "=", "?");
			where.and("pay_money", "=", "?");
			// 主单工作流取值
			try {
				String sql = workFlow.getTasksWithRightBySqlWithSimply(user
						.getUserId(), user.getRoleId(), user.getModuleId(),
						"002", where.getAlias());

				sql = new StringBuffer().append(where.getSpecialSql()).append(
						" ").append(where.toString()).append(sql).toString();

				where.setSpecialSql(sql);
			} catch (Exception e) {
				throw new WorkFlowException(e.getMessage(), e);
			}

			list = this.payVoucherBillDAO.loadPayVoucherBillSingleDTO(where,
					new Object[] { bill_no, pay_money }, null);

			if (list.size() == 0) {
				// 没有找到
				return result;
			} else {
				PayVoucherBillDTO dto = (PayVoucherBillDTO) list.get(0);
				result.put("status", "002");
				result.put("dto", dto);
			}

		} else {
			// Only the first row is used when several bills share the bill number and amount.
			PayVoucherBillDTO dto = (PayVoucherBillDTO) list.get(0);
			result.put("status", "001");
			result.put("dto", dto);

		}

		return result;
	}

	/**
	 * 通过单据编号，金额，支票号查询付款支票
	 */
	public Map findPayVoucherWithCheck(CurrentUser user, String bill_no,
			BigDecimal pay_money, String check_no) {
		Map result = new HashMap();

		WhereObject where = new WhereObject();

		// StringUtils.isEmpty is true for null and "", and in either case the condition becomes
		// LIKE with "%" bound, matching any bill number; check_no is handled the same way below.
		if (StringUtils.isEmpty(bill_no)) {
			where.and("bill_no", "like", "?");
			bill_no = "%";
		} else {
			where.and("bill_no", "=", "?");
		}

		where.and("pay_money", "=", "?");

		if (StringUtils.isEmpty(check_no)) {
			where.and("check_no", "like", "?");
			check_no = "%";
		} else {
			where.and("check_no", "=", "?");
		}

		// Placeholders bind in the order bill_no, pay_money, check_no, so the three and() calls
		// above must keep that order.
		try {
			String sql = workFlow.getTasksWithRightBySqlWithSimply(user
					.getUserId(), user.getRoleId(), user.getModuleId(), "001",
					where.getAlias());

			sql = new StringBuffer().append(where.getSpecialSql()).append(" ")
					.append(where.toString()).append(sql).toString();

			where.setSpecialSql(sql);
		} catch (Exception e) {
			throw new WorkFlowException(e.getMessage(), e);
		}

		List list = this.payVoucherBillDAO.loadPayVoucherBillSingleDTO(where,
				new Object[] { bill_no, pay_money, check_no }, null);

		if (list.size() == 0) {
			// 在未确认票据中查询

			where = new WhereObject();
			where.and("bill_no", "%".equals(bill_no) ? "like" : "=", "?");
			where.and("pay_money", "=", "?");
			where.and("check_no", "%".equals(check_no) ? "like" : "=", "?");
			// 主单工作流取值
			try {
				String sql = workFlow.getTasksWithRightBySqlWithSimply(user
						.getUserId(), user.getRoleId(), user.getModuleId(),
						"002", where.getAlias());

				sql = new StringBuffer().append(where.getSpecialSql()).append(
						" ").append(where.toString()).append(sql).toString();

				where.setSpecialSql(sql);
			} catch (Exception e) {
				throw new WorkFlowException(e.getMessage(), e);
			}

			list = this.payVoucherBillDAO.loadPayVoucherBillSingleDTO(where,
					new Object[] { bill_no, pay_money, check_no }, null);

			if (list.size() == 0) {
				// 没有找到
				return result;
			} else {
				PayVoucherBillDTO dto = (PayVoucherBillDTO) list.get(0);
				result.put("status", "002");
				result.put("dto", dto);
			}

		} else {
			PayVoucherBillDTO dto = (PayVoucherBillDTO) list.get(0);
			result.put("status", "001");
			result.put("dto", dto);

		}

		return result;
	}

	/**
	 * 生成划款申请汇总单
	 */
	public boolean doCreateAgentBill(List xmlList, CurrentUser user) {

		// Collects the details of every selected bill into one list so that bills are created in a
		// single batch.
		List allDetailList = new ArrayList();
		int n = xmlList.size();
		for (int i = 0; i < n; i++) {
			XMLData xml = (XMLData) xmlList.get(i);
			List detailList;
			// A row without "details" has its details loaded from the database by voucher_bill_id;
			// otherwise the supplied XML details are converted to PayVoucherDTO objects.
			if (xml.get("details") == null) {
				// 按主单取明细数据集
				WhereObject object = new WhereObject();
				// The id is quoted inline, with embedded single quotes doubled, so O'B becomes
				// 'O''B'.
				object.and("voucher_bill_id", "=", new StringBuffer().append(
						"'").append(StringUtils.replace(String.valueOf(xml.get("id")), "'", "''")).append("'").toString());

				object.setSpecialSql(object.toString());

				detailList = this.payVoucherDAO
						.loadPayVoucherDTO(object, null, null);

				// An empty result aborts the whole batch, with the bill number and id in the
				// message.
				if (detailList == null || detailList.size() == 0) {
					throw new CenterPayException(new StringBuffer().append(
							"根据单号").append(xml.get("bill_no")).append("的").append(
							xml.get("id")).append("无法找到对应的支付明细!").toString());
				}

			} else {
				// 组装进入数据集
				detailList = PlatformTools.xml2Dto((List) xml.get("details"),
						new PayVoucherDTO(), false);
			}

			allDetailList.addAll(detailList);
		}

		// Runs before the element matching, so the matching sees details that already carry the
		// user's billtype_code when one is set.
		boolean reSet = reSetBillTypeCode(user, allDetailList);

		// 定值过程
		try {
			// Any failure prints its stack trace and is replaced by a VoucherServiceException with
			// a fixed message.
			this.billTypeService.getMatchedELECODEToList(allDetailList, true);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new VoucherServiceException("批量定值过程中出现异常!");
		}

		// Tells baseBusiness how to build bills from details: the bill and detail COA ids, the
		// detail view and table, the detail column that links to the bill (agent_bill_id), and
		// prototype POJO/DTO objects.
		CreateBillParameter parameter = new CreateBillParameter();

		// 定义其他信息
		parameter.setBillCOA("{DA49BFD0-0653-11DB-BD7D-87A31CCA3B8A}");
		parameter.setDetailCOA("{A78EAE71-1ABE-4DF8-8B2F-A58E948CDC6F}");
		parameter.setDetailViewName("vw_pay_voucher");
		parameter.setBillIDName("agent_bill_id");
		parameter.setDetailTablename("PAY_VOUCHER");

		parameter.setDetailPojoObject(new PayVoucher());
		parameter.setBillPojoObject(new PayAgentBill());
		parameter.setDetailDtoObject(new PayVoucherDTO());
		parameter.setBillDtoObject(new PayAgentBillDTO());

		// Each bill's pay_money is the sum of the pay_money of its details.
		parameter.addSumFileName("pay_money", "pay_money");
		parameter.addUpdateFields("agent_account_id");
		
		// billtype_code is added to the update fields only when reSetBillTypeCode actually changed
		// the details.
		if(reSet){
			parameter.addUpdateFields("billtype_code");
		}

		// 批量创建划款汇总单
		List billList = this.baseBusiness.doCreateBillByDetail(allDetailList,
				parameter, user);

		// 提交工作流
		this.baseBusiness.doWorkFlow(user, "", billList, false, false);

		// Always true when it returns; every failure surfaces as an exception.
		return true;
	}

	/**
	 * Returns false, touching nothing, when the user has no billtype_code (null or ""). Otherwise
	 * it sets that code on every item through BeanUtils and returns true, or throws
	 * CenterPayException when the list is null or empty.
	 */
	private boolean reSetBillTypeCode(CurrentUser user, List dataList)
	{
		boolean result=false;
		if(!(user.getBilltype_code()==null||user.getBilltype_code().equals("")))
		{
			if(dataList!=null&&dataList.size()>0)
			{
				for(int i=0;i<dataList.size();i++)
				{
					Object obj=dataList.get(i);
					try{
						BeanUtils.setProperty(obj, "billtype_code", user.getBilltype_code());
					}catch(Exception e)
					{
						// A reflection failure on any item aborts the loop, so earlier items may
						// already hold the new code.
						throw new PlatformException(e.getMessage(),e);
					}
				}
				result=true;
			}
			else
				throw new CenterPayException("没有找到匹配的数据，更新交易凭证编码错误！");
		}
		else
			result=false;
		
		return result;
	}
	
	/**
	 * 确认支付信息
	 */
	public boolean doConfirmPayVoucher(CurrentUser user, PayVoucherBillDTO dto,
			String status) {
		// A null dto returns false without any lookup; status must be non-null because
		// equalsIgnoreCase is called on it.
		if (dto != null) {
			PayVoucherBill pojo = this.payVoucherBillDAO
					.findById(dto.getId());

			if (pojo == null) {
				throw new PayAgentException("该支付凭证已不存在！");
			}

			WhereObject where = new WhereObject();
			where.and("voucher_bill_id", "=", new StringBuffer().append("'")
					.append(pojo.getId()).append("'").toString());
			String sql = where.toString();
			where.setSpecialSql(sql);
			// All details of the bill are loaded by voucher_bill_id, and this full list is later
			// written back with the new pay dates.
			List data = this.payVoucherDAO.loadPayVoucherDTO(where, null, null);
			String billId = null;
			String detailId = null;
			
			billId = dto.getId(); 
			
			boolean sta = status.equalsIgnoreCase("001");
			// Example: 11 details with status "001" means only the first detail goes through
			// workflow and confirmPayAgent handles the bill; with 10 details, or with status
			// "002", all details are attached.
			if (data.size() > 10 && sta) {
				/**
				 * 明细超过十笔且为确认操作时，只带第一笔明细进入工作流
				 */
				detailId = billAddOneDetails(dto, data);
			} else {
				dto.setDetails(data);
			}
			pojo.setCheck_no(dto.getCheck_no());
			pojo.setAgent_business_no(dto.getAgent_business_no());
			/**
			 * 工作流加入
			 */
			Map map = new HashMap();
			map.put("operation_remark", status);

			// Statuses other than "001" and "002" leave the action type and the bill's pay_date as
			// they were.
			if (status.equalsIgnoreCase("002")) {
				user.setActionType("RECALL");
				pojo.setPay_date(null);
			} else if (status.equalsIgnoreCase("001")) {
				user.setActionType("NEXT");
				pojo.setPay_date(DateHandler.getDateFromNow(0));
			}

			List billList = new ArrayList();
			billList.add(dto);
			// The workflow runs before any database write here, so a workflow failure leaves the
			// bill and its details unchanged by this method.
			this.baseBusiness.doWorkFlow(user, "", billList, false, false);

			/**
			 * 明细超过十笔时，单独确认划款
			 */
			if (data.size() > 10 && sta) {
				try {
					// A zero return and any exception from the DAO both end as the same
					// PayAgentException message.
					int ret = payVoucherDAO.confirmPayAgent(billId, detailId);
					if (ret == 0) {
						throw new PayAgentException("工作流错误！");
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new PayAgentException("工作流错误！");
				}
			}

			this.payVoucherBillDAO.update(pojo);
			
			// Every loaded detail, not only the one sent to workflow, gets the same pay_date
			// treatment as the bill, and all are saved in one batch.
			if (data != null) {
				List payVoucherList = new ArrayList();
				for (int i = 0; i < data.size(); i++) {
					PayVoucherDTO voucherDTO = (PayVoucherDTO) data.get(i);
					if (status.equalsIgnoreCase("002")) {
						voucherDTO.setPay_date(null);
					} else if (status.equalsIgnoreCase("001")) {
						voucherDTO.setPay_date(DateHandler.getDateFromNow(0));
					}
					
					payVoucherList.add(voucherDTO);
				}
				
				payVoucherDAO.batchUpdate(payVoucherList);
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 只把第一笔明细设为单据的明细，以便传入工作流
	 * 
	 * @return 第一笔明细的Id
	 */
	public String billAddOneDetails(PayVoucherBillDTO dto, List data) {
		String detailId = null;
		List loneDetails = new ArrayList();
		PayVoucherDTO vou = (PayVoucherDTO) data.get(0);
		detailId = vou.getId();
		loneDetails.add(vou);
		dto.setDetails(loneDetails);

		return detailId;
	}

	/**
	 * 取消确认支付信息
	 */
	public boolean doCancelConfirmPayVoucher(CurrentUser user,
			PayVoucherBillDTO dto, String status) {
		// Unlike confirmation, the action type is always RECALL whatever the status, every detail
		// is attached, and the current user and current date are stamped as confirm_user and
		// confirm_date.
		if (dto != null) {
			PayVoucherBill pojo = this.payVoucherBillDAO
					.findById(dto.getId());

			if (pojo == null) {
				throw new PayAgentException("该支付凭证已不存在！");
			}

			WhereObject where = new WhereObject();
			where.and("voucher_bill_id", "=", new StringBuffer().append("'")
					.append(pojo.getId()).append("'").toString());
			String sql = where.toString();
			where.setSpecialSql(sql);
			List data = this.payVoucherDAO.loadPayVoucherDTO(where, null, null);

			dto.setDetails(data);

			pojo.setConfirm_user(user.getUserId());
			pojo.setConfirm_date(DateHandler.getDateFromNow(0));

			/**
			 * 工作流加入
			 */
			Map map = new HashMap();
			map.put("operation_remark", status);

			user.setActionType("RECALL");

			List billList = new ArrayList();
			billList.add(dto);
			this.baseBusiness.doWorkFlow(user, "", billList, false, false);

			// The bill row is saved only after the workflow call returns.
			this.payVoucherBillDAO.update(pojo);

			return true;
		} else {
			return false;
		}
	}

	public List loadConfirmedPayVoucher(CurrentUser user, WhereObject map,
			FPaginationDTO page) {
		return null;
	}

	public List loadAgentBillReturn(CurrentUser user, WhereObject map,
			FPaginationDTO pageSet) {
		return null;
	}
	
	/**
	 * Each element must be a PayAgentBillDTO. Supplied details must be XMLData, and each is copied
	 * into a new PayVoucherDTO that replaces the bill's details.
	 */
	public boolean doConfirmAgentBillReturn(CurrentUser user, List paybillData) {

		List detailList = new ArrayList();

		if(paybillData!=null&&paybillData.size()>0)
		{
			/**
			 * 组装数据集，转换成PayAgentBillDTO的明细
			 */
			for(int i=0;i<paybillData.size();i++)
			{
				PayAgentBillDTO payAgentBillDTO=(PayAgentBillDTO) paybillData.get(i);
				
				List tempDetail=payAgentBillDTO.getDetails();
				
				if(tempDetail!=null&&tempDetail.size()>0)
				{
					List list=new ArrayList();
					for(int j=0;j<tempDetail.size();j++)
					{
						XMLData xml=(XMLData)tempDetail.get(j);
						PayVoucherDTO payVoucherDTO=new PayVoucherDTO();
						payVoucherDTO.copy(xml);
						list.add(payVoucherDTO);
					}
					payAgentBillDTO.setDetails(list);
					detailList.addAll(list);
				}
				else
				{
					/**
					 * 传入的数据集中没有附带明细，需要自己单独取出
					 */
					WhereObject where = new WhereObject();
					where.and("agent_bill_id", "=", new StringBuffer().append("'")
							.append(payAgentBillDTO.getId()).append("'").toString());
					String sql = where.toString();
					where.setSpecialSql(sql);
					// Bills sent without details get them loaded by agent_bill_id; a bill with
					// none aborts the whole call before any workflow runs.
					tempDetail = this.payVoucherDAO.loadPayVoucherDTO(where, null, null);
					if(tempDetail!=null&&tempDetail.size()>0)
					{
						payAgentBillDTO.setDetails(tempDetail);
						detailList.addAll(tempDetail);
					}
					else
						throw new CenterPayException(new StringBuffer().append("划款单")
								.append(payAgentBillDTO.getId()).append("没有找到对应的明细！").toString());
					
				}
			}
			
			
			/**
			 * 提交工作流
			 */
			this.baseBusiness.doWorkFlow(user, "", paybillData, false, false);

			return true;
		}
		else
			throw new CenterPayException("划款清算回单登记传入的数据集错误！");
		
		


	}

	/**
	 * Prepares details exactly as doConfirmAgentBillReturn does, then runs workflow and finally
	 * saves the bills in one batch.
	 */
	public boolean doPrintPayAgentBill(List paybillData, CurrentUser user) {
		
		List detailList = new ArrayList();

		if(paybillData!=null&&paybillData.size()>0)
		{
			/**
			 * 组装数据集，转换成PayAgentBillDTO的明细
			 */
			for(int i=0;i<paybillData.size();i++)
			{
				PayAgentBillDTO payAgentBillDTO=(PayAgentBillDTO) paybillData.get(i);
				
				List tempDetail=payAgentBillDTO.getDetails();
				
				if(tempDetail!=null&&tempDetail.size()>0)
				{
					List list=new ArrayList();
					for(int j=0;j<tempDetail.size();j++)
					{
						XMLData xml=(XMLData)tempDetail.get(j);
						PayVoucherDTO payVoucherDTO=new PayVoucherDTO();
						payVoucherDTO.copy(xml);
						list.add(payVoucherDTO);
					}
					payAgentBillDTO.setDetails(list);
					detailList.addAll(list);
				}
				else
				{
					/**
					 * 传入的数据集中没有附带明细，需要自己单独取出
					 */
					WhereObject where = new WhereObject();
					where.and("agent_bill_id", "=", new StringBuffer().append("'")
							.append(payAgentBillDTO.getId()).append("'").toString());
					String sql = where.toString();
					where.setSpecialSql(sql);
					tempDetail = this.payVoucherDAO.loadPayVoucherDTO(where, null, null);
					if(tempDetail!=null&&tempDetail.size()>0)
					{
						payAgentBillDTO.setDetails(tempDetail);
						detailList.addAll(tempDetail);
					}
					else
						throw new CenterPayException(new StringBuffer().append("划款单")
								.append(payAgentBillDTO.getId()).append("没有找到对应的明细！").toString());
					
				}
			}
			
			
			/**
			 * 提交工作流
			 */
			this.baseBusiness.doWorkFlow(user, "", paybillData, false, false);

			// Runs only after the workflow call returns, so a workflow failure leaves the bills
			// unsaved.
			this.payAgentBillDAO.batchUpdate(paybillData);
			
			return true;
		}
		else
			throw new CenterPayException("划款申请打印环节传入的数据集错误！");
		
	}
	
	public boolean doCancelPrintPayAgentBill(List paybillData, CurrentUser user) {
		return false;
	}

	public int loadConfirmedPayVoucherCount(CurrentUser user, WhereObject map) {
		return 0;
	}

	public int loadAgentBillReturnCount(CurrentUser user, WhereObject map) {
		return 0;
	}

	public int loadWillCreatePayedNoticeCount(CurrentUser user, WhereObject sql) {
		return 0;
	}

	public int loadWillCreatePayDayReportCount(CurrentUser user, WhereObject sql) {

		return 0;
	}

	/**
	 * 查询待出具支付通知书单列表
	 */
	public List loadWillCreatePayedNotice(CurrentUser user, WhereObject sql,
			FPaginationDTO page) {

		return null;
	}

	
	/**
	 * 出具支付通知单
	 */

	public boolean doCreatePayedNotice(CurrentUser user, List payVoucher) {

		return false;
	}

	public List loadWillCreatePayDayReport(CurrentUser user, WhereObject sql,
			FPaginationDTO page) {
		return null;
	}

	/**
	 * 出具支付日报
	 */
	public boolean doCreatePayDayReport(CurrentUser user, List payVoucheer) {
		return false;
	}

	/**
	 * Builds a root XMLData whose "row" list has one entry per PayVoucherDTO, with table name,
	 * module id, entity id, today's date and pay_money_str as both init and result money. Returns
	 * null for a null or empty list.
	 */
	private static XMLData createWorkFlowXml(List data, CurrentUser user,
			Map arg) {
		if (data != null && data.size() > 0) {
			List listAll = new ArrayList();
			int n = data.size();
			for (int i = 0; i < n; i++) {
				PayVoucherDTO dto = (PayVoucherDTO) data.get(i);
				XMLData xml = new XMLData();
				xml.put("tablename", "PAY_VOUCHER");
				xml.put("moduleid", user.getModuleId());
				xml.put("entityid", dto.getId());
				xml
						.put("operation_date", DateHandler.getDateFromNow(
								0));
				xml.put("init_money", dto.getPay_money_str());
				xml.put("result_money", dto.getPay_money_str());
				// The arg entries are put last, so they replace any of the fixed keys with the
				// same name.
				xml.putAll(arg);
				listAll.add(xml);
			}
			XMLData root = new XMLData();
			root.put("row", listAll);
			return root;
		} else {
			return null;
		}
	}

	public IBaseBusiness getBaseBusiness() {
		return baseBusiness;
	}

	public void setBaseBusiness(IBaseBusiness baseBusiness) {
		this.baseBusiness = baseBusiness;
	}

	public ICoa getCoa() {
		return coa;
	}

	public IDataRight getDataRight() {
		return dataRight;
	}

	public IPayVoucherBillDAO getPayVoucherBillDAO() {
		return payVoucherBillDAO;
	}

	public IPayVoucherDAO getPayVoucherDAO() {
		return payVoucherDAO;
	}

	public IVoucherService getVoucher() {
		return voucher;
	}

	public IBillTypeServices getBillTypeService() {
		return billTypeService;
	}

	public void setBillTypeService(IBillTypeServices billTypeService) {
		this.billTypeService = billTypeService;
	}

	/**
	 * Passes the list straight to the voucher DAO's batch update with no further checks.
	 */
	public void modifyPayVoucher(List payVoucherDTOList) {
		payVoucherDAO.batchUpdate(payVoucherDTOList);
	}
}
