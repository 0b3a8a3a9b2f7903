/*
 * Manages clearing bills that group pay vouchers: it creates them from voucher bills or agent
 * bills, confirms, prints, cancels, updates and deletes them, and runs queries against them. The
 * creation paths gather the voucher details, build the bill records, link each voucher through its
 * clear_bill_id column, persist both and then pass the new bills to the workflow call. Deletion
 * reverses this by nulling clear_bill_id before the bills are removed. Status checks are delegated
 * to the injected common component, with "clear_bill_id" as the link column. Queries either build
 * SQL text against vw_pay_clear_bill, escaping caller literals with quoteLiteral and toIdList, or
 * extend a WhereObject with workflow or data-right filters. Every collaborator arrives through a
 * setter and must be injected before any method is called.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayClearBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBPayClearBill;
import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pay.domain.PayClearBillDTO;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.workflow.dto.FWFSqlDTO;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

import java.util.ArrayList;
import java.util.List;

import mappingfiles.pay.PayClearBill;
import mappingfiles.pay.PayVoucher;

public class PNBPayClearBill implements IPNBPayClearBill {

	private BaseDAO baseDAO;
	private IPayVoucherDAO payVoucherDAO;
	private IPayClearBillDAO payClearBillDAO;
	private IBaseBusiness baseBusiness;
	private IWorkFlowNew workFlow;
	private IDataRight dataRight;//数据权限
	private GeneralDAO generalDAO;
	private IBillTypeServices billTypeService;
	private IPNBCommon pnbCommon;

	/**
	 * Supplies the mk_code prefix for the two bank-interface queries; if it is unset, those
	 * queries throw a NullPointerException.
	 */
	private IPayConfigure configure;
	
	public BaseDAO getBaseDAO() {
		return baseDAO;
	}

	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}

	public IBaseBusiness getBaseBusiness() {
		return baseBusiness;
	}

	public void setBaseBusiness(IBaseBusiness baseBusiness) {
		this.baseBusiness = baseBusiness;
	}

	public IBillTypeServices getBillTypeService() {
		return billTypeService;
	}

	public void setBillTypeService(IBillTypeServices billTypeService) {
		this.billTypeService = billTypeService;
	}

	public IDataRight getDataRight() {
		return dataRight;
	}

	public void setDataRight(IDataRight dataRight) {
		this.dataRight = dataRight;
	}

	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}

	public IPayClearBillDAO getPayClearBillDAO() {
		return payClearBillDAO;
	}

	public void setPayClearBillDAO(IPayClearBillDAO payClearBillDAO) {
		this.payClearBillDAO = payClearBillDAO;
	}

	public IPayVoucherDAO getPayVoucherDAO() {
		return payVoucherDAO;
	}

	public void setPayVoucherDAO(IPayVoucherDAO payVoucherDAO) {
		this.payVoucherDAO = payVoucherDAO;
	}
	
	public IPNBCommon getPnbCommon() {
		return pnbCommon;
	}

	public void setPnbCommon(IPNBCommon pnbCommon) {
		this.pnbCommon = pnbCommon;
	}

	public IWorkFlowNew getWorkFlow() {
		return workFlow;
	}

	public void setWorkFlow(IWorkFlowNew workFlow) {
		this.workFlow = workFlow;
	}

	public PNBPayClearBill() 
	{

	}
	
	/**
	 * the right dataset : data from pay_clear_bill
	 */
	public boolean deletePayClearBill(List paybillData, CurrentUser user) {
		
		// Rejects a null or empty list before any lookup or write happens.
		if(paybillData==null||paybillData.size()<=0)
			throw new CenterPayException("撤销生成汇总清算单环节传入的数据集错误！");
		
		//清空单据归属
		List detailList = new ArrayList();
		// Loads the vouchers whose clear_bill_id points at the given bills; the empty list created
		// above is discarded.
		detailList=pnbCommon.getPayVoucherByBill(paybillData,"clear_bill_id");
		for(int i=0;i<detailList.size();i++){
			PayVoucherDTO payVoucherDTO = (PayVoucherDTO)detailList.get(i);
			// Unlinks each voucher so it can be grouped into another clearing bill later.
			payVoucherDTO.setClear_bill_id(null);
		}
		
		//删除单据
		baseBusiness.doWorkFlow( user, "", paybillData, false, false);
		payVoucherDAO.batchUpdate(detailList);
		payClearBillDAO.delete(paybillData);
		
		return true;
	}

	/**
	 * the right dataset : data from pay_clear_bill
	 */
	public boolean doCancelConfirmPayClearBill(List payBillData, CurrentUser user) {
		// Cancelling confirmation and cancelling printing call the same routine with the same link
		// column, so their behaviour is identical.
		return pnbCommon.doCancelCheckBillVoucher(payBillData,user,"clear_bill_id");
	}

	/**
	 * the right dataset : data from pay_clear_bill
	 */
	public boolean doCancelPrintPayClearBill(List payBillData, CurrentUser user) {
		return pnbCommon.doCancelCheckBillVoucher(payBillData,user,"clear_bill_id");
	}

	/**
	 * the right dataset : data from pay_clear_bill
	 */
	public boolean doConfirmPayClearBill(List payBillData, CurrentUser user) {
		// The confirm date and user are stamped only when this check returns true.
		boolean b = pnbCommon.doCheckBillVoucher(payBillData,user,"clear_bill_id",0);
		
		// If the list is null, the method returns false even when the check passed.
		if(b&&payBillData!=null)
		{
			List payBillList=new ArrayList();
			for(int i=0;i<payBillData.size();i++){
				PayClearBillDTO dto=(PayClearBillDTO) payBillData.get(i);
				// Uses a day offset of 0 from the current date.
				dto.setConfirm_date(DateHandler.getDateFromNow( 0 ));
				dto.setConfirm_user(user.getUserId());
				payBillList.add(dto);
			}
			payClearBillDAO.batchUpdate(payBillList);
			return true;
		}
		else
		{
			return false;
		}
	}

	/** 
	 * 生成单据
	 * the right dataset : data from pay_voucher_bill
	 */
	public boolean doCreatePayClearbill(List payVoucherBillData, CurrentUser user) {
		
		if(payVoucherBillData==null||payVoucherBillData.size()<=0)
			throw new CenterPayException(user.getOperationName()+"环节传入参数错误");
		
		List detailList=new ArrayList();
		for(int i=0;i<payVoucherBillData.size();i++)
		{
			PayVoucherBillDTO payVoucherBillDTO=(PayVoucherBillDTO) payVoucherBillData.get(i);
			List tempDetail = payVoucherBillDTO.getDetails();
			// Details already attached to the DTO take priority; only when they are absent are
			// vouchers loaded by voucher_bill_id.
			if(tempDetail!=null&&tempDetail.size()>0)
				detailList.addAll(tempDetail);
			else
			{
				WhereObject where = new WhereObject();
				where.and("voucher_bill_id", "=", new StringBuffer().append("'").append(payVoucherBillDTO.getId()).append("'").toString());
				where.setSpecialSql(where.toString());
				tempDetail = payVoucherDAO.loadPayVoucherDTO(where,null,null);
				
				if(tempDetail!=null&&tempDetail.size()>0)
				{
					detailList.addAll(tempDetail);
				}
				else
					throw new CenterPayException(new StringBuffer().append("凭证").append(payVoucherBillDTO.getId()).
							                                        append("没有找到对应的明细！").toString());
			}
		}
		
		//设置参数
		CreateBillParameter parameter = new CreateBillParameter();
		// The view, link column, table and template objects tell the generic builder how to read
		// the details and how to fill each bill.
		parameter.setDetailViewName("vw_pay_voucher");
		parameter.setBillIDName("clear_bill_id");
		parameter.setDetailTablename("PAY_VOUCHER");

		parameter.setDetailPojoObject(new PayVoucher());
		parameter.setBillPojoObject(new PayClearBill());
		parameter.setBillDtoObject(new PayClearBillDTO());
		parameter.setDetailDtoObject(new PayVoucherDTO());

		// Each bill's pay_money is summed from the pay_money of its details.
		parameter.addSumFileName("pay_money", "pay_money");

		// billtype_code is added to the detail fields to write back only when the common component
		// reports it was reset.
		if(pnbCommon.reSetBillTypeCode(user,detailList)){
			parameter.addUpdateFields("billtype_code");
		}			   		
		//生成单据
		List billList  =  baseBusiness.doCreateBillByDetail(detailList, parameter, user);
		//设置单据流程
		baseBusiness.doWorkFlow( user, "", billList, false, false);

		return true;
	}

	/** 
	 * 生成清算单
	 * the right dataset : data from pay_agent_bill
	 */
	@SuppressWarnings("unchecked")
	public boolean doCreatePayClearbillByAgentBill(List payAgentBillData, CurrentUser user) {
		// Each agent bill becomes exactly one clearing bill that holds that agent bill's vouchers.
		if(payAgentBillData==null||payAgentBillData.size()<=0)
			throw new CenterPayException(user.getOperationName()+"环节传入参数错误");
		
		// wfList is the flat list of all vouchers to save. detailList holds one sublist per agent
		// bill, in the same index order as payAgentBillData, so the second loop can pick the
		// matching vouchers. For example, two agent bills with 3 and 2 vouchers give 2 entries in
		// detailList and 5 in wfList.
		List wfList = new ArrayList();
		List detailList=new ArrayList();
		for(int i=0;i<payAgentBillData.size();i++)
		{
			PayAgentBillDTO payAgentBillDTO = (PayAgentBillDTO)payAgentBillData.get(i);
			String id = payAgentBillDTO.getId();
			WhereObject where = new WhereObject();
			where.and("agent_bill_id", "=", new StringBuffer().append("'").append(id).append("'").toString());
			// Loads the vouchers whose agent_bill_id equals this agent bill's id.
			List tempDetail=pnbCommon.loadPayVoucherNoWf(user,where,null);
			// Attaches the vouchers to the agent DTO before its properties are copied into the
			// clearing bill, whose details are then converted below.
			payAgentBillDTO.setDetails(tempDetail);
			detailList.add(tempDetail);
			wfList.addAll(tempDetail);
		}

		
		List clearBillList = new ArrayList();		
			try {


				for(int i=0;i<payAgentBillData.size();i++)
				{
					PayClearBillDTO  clrDto= new PayClearBillDTO();		
					PayAgentBillDTO agtDto = (PayAgentBillDTO)payAgentBillData.get(i);
					PlatformTools.copyProperties(clrDto, agtDto);		
					// A fresh id serves both as the new bill's id and as the clear_bill_id written
					// into each of its vouchers.
					String entityid =PayIDGenerator.generate();
					clrDto.setId(entityid);
				    // The bill number is taken from the bill type service, using the user's
				    // business bill type code and the bill's mapping.
				    clrDto.setBill_no(billTypeService.getBillNo(user.getBusbilltype_code(),clrDto.mapping()));
					clrDto.setBilltype_code(user.getBusbilltype_code());			   		
				    clrDto.setDetails(PlatformTools.xml2Dto(clrDto.getDetails(), new PayVoucherDTO(),true));

				    clearBillList.add(clrDto);
				    List tempDetail = (List)detailList.get(i);
				    for(int count=0;count<tempDetail.size();count++)
				    {
				    	XMLData data = (XMLData)tempDetail.get(count);
				    	// These XMLData objects are the same references held in wfList, so the
				    	// puts are what the later batch update writes.
				    	data.put("clear_bill_id", entityid);
				    }				    				    				    	
				}
			} catch (Exception e) {
				throw new PlatformException(e.getMessage(),e);
			}
		// Bills are inserted before the vouchers that reference them are updated, and the workflow
		// starts last.
		payClearBillDAO.batchInsert(clearBillList);
		payVoucherDAO.batchUpdate(wfList);		
		
		baseBusiness.doWorkFlow( user, "", clearBillList, false, false); 
		
		return true;
	}
	
	/**
	 * the right dataset : data from pay_clear_bill
	 */
	public boolean doPrintPayClearBill(List paybillData, CurrentUser user) {
		// On success the bill rows are written exactly as passed in; unlike confirmation, no
		// fields are stamped here.
		boolean b = pnbCommon.doCheckBillVoucher(paybillData,user,"clear_bill_id",0);
		if(b)
		{
			payClearBillDAO.batchUpdate(paybillData);
			return true;
		}
		else
			return false;
	}

	/**
	 * the right dataset : data from pay_clear_bill
	 */
	public boolean doUpdatePayClearBill(List payClearBillList, CurrentUser user) {
		// The flag is only cleared just before a throw, so the method either returns true or
		// throws.
		boolean flag = true;
		try {
			payClearBillDAO.batchUpdate(payClearBillList);

		} catch (Exception e) {
			flag = false;
			Log.error(e.getMessage());			
			throw new PlatformException(e.getMessage(),e);
		}
		return flag;
	}

 	//**********************************************************************************************
	
	/**
	 * 加载银行单据sql
	 * @param user
	 * @param whereObj
	 * @param currentState
	 * @param isLoadBill
	 * @return
	 */
	private WhereObject figureLoadPayReqSql1(CurrentUser user, WhereObject whereObj, String currentState, boolean isLoadBill) {
		// Builds the workflow-filtered query used by loadPayClearBill when orderByDate is true.
		// When bills are loaded, the detail alias is joined; otherwise the bill alias is used. The
		// workflow's table clause is appended to the relating alias with a leading comma. The
		// special SQL becomes the old special SQL, then the where text, then the workflow clause.
		// Any failure becomes a WorkFlowException.
		try {
			String joinAlias = "";
			if (!isLoadBill) {
				joinAlias = whereObj.getAlias();
			} else {
				joinAlias = whereObj.getDetailAlias();
			}
			FWFSqlDTO wfDTO = workFlow.getTasksWithRightBySqlByJoin(user.getUserId(), user.getRoleId(),user.getModuleId(), currentState, joinAlias);			
			String relatingAlias = wfDTO.getTable_clause();
			if (relatingAlias != null && !"".equals(relatingAlias)) 
			{
				whereObj.setRelatingAlias(new StringBuffer().append(",").append(relatingAlias).toString());
			}

			String whereClause =new StringBuffer().append( whereObj.getSpecialSql()).append(" ").append( whereObj.toString()).append( wfDTO.getWhere_clause()).toString();
			if( isLoadBill ) 
			{
				// Only bill loads are ordered, newest print_date first, on the bill alias.
				whereClause =new StringBuffer().append( whereClause).append( " order by ").append( whereObj.getAlias().trim()).append( ".print_date desc ").toString();
			}
			whereObj.setSpecialSql( whereClause);
			return whereObj;
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new WorkFlowException(e.getMessage(), e);
		}
	}
	
	/**
	 * 加载单据总数
	 * @param user
	 * @param map
	 * @param state
	 * @return
	 */
	private WhereObject figureloadPayClearBillCountTotal(CurrentUser user, WhereObject map,String state) {
		StringBuffer sql=new StringBuffer();
		// The user parameter is not read; only the state adds a filter to the existing special
		// SQL.
		if(!map.getSpecialSql().equals(""))
			sql.append(map.getSpecialSql());
		// State "001" keeps rows whose export_date is empty or null, "002" adds the second
		// condition, and any other state adds no filter.
		if(state.equals("001")){
			sql.append(" and (export_date='' or export_date is null)");
		}else if(state.equals("002")){
			sql.append(" and (export_date<>'' or export_date is not null)");
		}
		
		map.setSpecialSql(sql.toString());
		return map;
	}

	public List loadBankInterfacePayClearBill(String state, String strDate,String strPKCode, FPaginationDTO pageSet, String deleteIDStr, boolean idOrBill, Object obj) {
		StringBuffer sql=new StringBuffer("");
		// idOrBill true selects whole rows; false selects only the id column.
		if(idOrBill)
		{
			sql.append("select * ");
		}
		else
		{
			sql.append("select id ");
		}

		
		// State "001" ignores strDate and filters on clear_exp_flag=0; any other state uses flag 1
		// and, if a date is given, a prefix match on clear_exp_date.
		if("001".equals(state))
		{
			sql.append(" from vw_pay_clear_bill where clear_exp_flag=0 ");
		}
		else			
		{
			if(strDate!=null&&!"".equals(strDate))
			{
				sql.append(" from vw_pay_clear_bill where clear_exp_flag=1 and clear_exp_date like '");
				sql.append(quoteLiteral(strDate.trim()));
				sql.append("%'");				
			}
			else
			{
				sql.append(" from vw_pay_clear_bill where clear_exp_flag=1 ");
			}
		}
		sql.append( " and pk_code like '");
		// strPKCode must not be null; it is trimmed, escaped and matched as a prefix.
		sql.append(quoteLiteral(strPKCode.trim()));
		sql.append("%'");
		sql.append( " and mk_code like '");
		String innerMkcode=configure.getInnerMkcode();
		// The configured inner mk_code is appended as is.
		sql.append(innerMkcode);
		sql.append("%'");
		
		if(deleteIDStr!=null&&!"".equals(deleteIDStr))
		{
			// deleteIDStr holds semicolon-separated groups of comma-separated ids, and each group
			// adds its own NOT IN. For example, "a,'b';c" gives " and id not in ('a','b') and id
			// not in ('c')".
			String str[]=deleteIDStr.split(";");
			for(int i=0;i<str.length;i++)
			{
				String idList = toIdList(str[i]);
				if(idList.length()==0)
					continue;
				sql.append(" and id not in (");
				sql.append(idList);
				sql.append(")");
			}
		}

		// A non-null obj is passed through to findBySql as an extra argument; a non-null pageSet
		// wraps the SQL and parameters for paging.
		if(obj==null)
		{
			if(pageSet!=null)
			{
				return baseDAO.findBySql(BaseDAO.boxUpSql(sql.toString()), BaseDAO.boxUpParam(null, pageSet));
			}
			else
			{
				return baseDAO.findBySql(sql.toString());
			}
		}
		else
		{
			if(pageSet!=null)
			{
				return baseDAO.findBySql(BaseDAO.boxUpSql(sql.toString()), BaseDAO.boxUpParam(null, pageSet),obj);
			}
			else
			{
				return baseDAO.findBySql(sql.toString(),obj);
			}
		}
	}

	public List loadExportPayClearBill(CurrentUser user, WhereObject where,FPaginationDTO pageSet) {
		try {
			// Appends the user and role data-right fragment on the detail alias, then orders by
			// create_date descending. Any failure becomes a BaseException carrying only the
			// message.
			String right=dataRight.getSqlBusiRight(user.getUserId(), user.getRoleId(), where.getDetailAlias());
			where.setSpecialSql(new StringBuffer().append(where.getSpecialSql()).append(right).append(" order by  ").append(where.getAlias()).append(".create_date desc").toString());
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
		return payClearBillDAO.loadPayClearBillXml(where,null,pageSet);//单据拼接信息
	}

	@SuppressWarnings("unchecked")
	public List loadNumAndMoneyByPayClearBillSql(CurrentUser user, String state, String strDate,String strPKCode) {
		StringBuffer sql=new StringBuffer("");
		if("001".equals(state))
		{
			sql.append("select count(1) billNum,sum(pay_money) sumMoney from vw_pay_clear_bill where clear_exp_flag=0 ");
		}
		else			
		{
			if(strDate!=null&&!"".equals(strDate))
			{
				sql.append("select count(1) billNum,sum(pay_money) sumMoney from vw_pay_clear_bill where clear_exp_flag=1 and clear_exp_date like '");
				sql.append(quoteLiteral(strDate.trim()));
				sql.append("%'");				
			}
			else
			{
				sql.append("select count(1) billNum,sum(pay_money) sumMoney from vw_pay_clear_bill where clear_exp_flag=1 ");
			}
		}
		sql.append( " and pk_code like '");
		sql.append(quoteLiteral(strPKCode.trim()));
		sql.append("%'");		
		sql.append( " and mk_code like '");
		String innerMkcode=configure.getInnerMkcode();
		sql.append(innerMkcode);
		sql.append("%'");
		
		return generalDAO.findBySql(sql.toString());
	}

	/**
	 * 根据分页信息加载清算单信息
	 */
	public List loadPayClearBill(CurrentUser user, WhereObject map,String state, FPaginationDTO pageSet,boolean orderByDate) {
		WhereObject sql = null;
		// Either builder filters through workflow for bill loading; the local one also orders by
		// print_date descending.
		if(!orderByDate){
			sql = pnbCommon.figureLoadPayReqSql(user, map,state,true);
		}else{
			sql = figureLoadPayReqSql1(user, map,state,true);
		}
		
		return payClearBillDAO.loadPayClearBillXml(sql,null,pageSet);//单据拼接信息
	}

	/**
	 * 加载清算单行数
	 */
	public int loadPayClearBillCount(CurrentUser user, WhereObject map, String state) {
		WhereObject sql=pnbCommon.figureLoadPayReqSql(user,map,state,true);
		return payClearBillDAO.loadPayClearBillCount(sql,null);	
	}
	
	/**
	 * 加载清算单信息总计
	 */
	public int loadPayClearBillCountTotal(CurrentUser user, WhereObject map,String state) {
		// Unlike loadPayClearBillCount, the total applies only the export_date filter from the
		// state and no workflow filter.
		WhereObject sql=figureloadPayClearBillCountTotal(user,map,state);
		return payClearBillDAO.loadPayClearBillCount(sql,null);	
	}
	
	/**
	 * Doubles each single quote so the value stays inside one SQL string literal, for example ab'c
	 * becomes ab''c.
	 */
	private static String quoteLiteral(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Rebuilds a comma-separated id list as escaped quoted literals. Items are trimmed, one pair
	 * of surrounding quotes is stripped and its doubled quotes are undone, and empty items are
	 * dropped. For example, " 'x''y' , ,z" becomes "'x''y','z'". An empty result tells the caller
	 * to skip that group.
	 */
	private static String toIdList(String ids) {
		StringBuffer list = new StringBuffer();
		String[] items = ids.split(",");
		for (int j = 0; j < items.length; j++) {
			String item = items[j].trim();
			if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
				item = item.substring(1, item.length() - 1).replace("''", "'");
			}
			if (item.length() == 0)
				continue;
			if (list.length() > 0)
				list.append(",");
			list.append("'").append(quoteLiteral(item)).append("'");
		}
		return list.toString();
	}

	public IPayConfigure getConfigure() {
		return configure;
	}

	public void setConfigure(IPayConfigure configure) {
		this.configure = configure;
	}
}
