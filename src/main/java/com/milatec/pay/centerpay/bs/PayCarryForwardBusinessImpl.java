/*
 * Carries unspent control-record balances forward into plan vouchers. Write-off pages through
 * current-month sum records that still have available money and turns each one into a pay voucher,
 * a plan_remain row and a PlanRemainSum row with the same id. Dividing stores relations in a cache
 * table and runs a code-matching stored procedure. Plan creation turns relations with is_plan=0
 * into direct or accredit plan vouchers through the plan service, then marks them is_plan=1. The
 * bulk modes call back through the injected payCarryForwardBusiness reference, load one page at a
 * time, and retry a failing page one record at a time.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.exception.PayCarryForwardException;
import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.CoaException;
import com.milatec.pay.common.exception.DataRightException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.VoucherServiceException;
import com.milatec.pay.common.ibs.IPLFuncConfigBusiness;
import com.milatec.pay.common.server.PresentServerCache;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.domain.PlanClearBillDTO;
import com.milatec.pay.domain.PlanDivideRelationDTO;
import com.milatec.pay.domain.PlanRemainDTO;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.plan.domain.PlanVoucherDTO;
import com.milatec.plan.interfaces.ibs.IPlanService;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucher;
import mappingfiles.pay.PlanDivideRelation;
import mappingfiles.pay.PlanRemain;
import mappingfiles.pay.PlanRemainSum;
import mappingfiles.plan.PlanClearBill;

import org.hibernate.Session;

/**
 * Holds no per-call state, only the injected services; every query string and paging helper below
 * is built fresh on each call.
 */
public class PayCarryForwardBusinessImpl implements IPayCarryForwardBusiness {

	private IVoucherService voucher;
	private GeneralDAO generalDAO;
	private IDataRight dataRight;
	private IBillTypeServices billTypeService;
	private IDictionary dictionary;
	private ICoa coa;
	private IPlanService planService;
	/**
	 * Reference to the business object that doWriteOffPlan and doCreatePlanAndAllBillForNewYear
	 * use for their page loads and batch writes; those bulk paths need it set.
	 */
	private IPayCarryForwardBusiness payCarryForwardBusiness;
	private IPLFuncConfigBusiness plFuncConfigBusiness;
	
	
	

	public IPayCarryForwardBusiness getPayCarryForwardBusiness() {
		return payCarryForwardBusiness;
	}

	/**
	 * Setter wiring for the reference used by the bulk write-off and plan-creation loops.
	 */
	public void setPayCarryForwardBusiness(
			IPayCarryForwardBusiness payCarryForwardBusiness) {
		this.payCarryForwardBusiness = payCarryForwardBusiness;
	}

	public IBillTypeServices getBillTypeService() {
		return billTypeService;
	}

	public void setBillTypeService(IBillTypeServices billTypeService) {
		this.billTypeService = billTypeService;
	}

	public IVoucherService getVoucher() {
		return voucher;
	}

	public void setVoucher(IVoucherService voucher) {
		this.voucher = voucher;
	}

	public IPLFuncConfigBusiness getPlFuncConfigBusiness() {
		return plFuncConfigBusiness;
	}

	public void setPlFuncConfigBusiness(
			IPLFuncConfigBusiness plFuncConfigBusiness) {
		this.plFuncConfigBusiness = plFuncConfigBusiness;
	}

	/**
	 * Returns one page of current-month sum control records that still have available money. The
	 * caller's ConditionObj is extended in place with a function-config filter, a money filter
	 * chosen by zaitu, the caller's special SQL and an order on pk_code. findSumCtrlRecords fills
	 * pageSet's total, which becomes the bean's row count.
	 */
	public PageListBean loadCarryForwardData(CurrentUser user,WhereObject object,FPaginationDTO pageSet,boolean zaitu) {
		PageListBean bean = new PageListBean();
		object.setAlias("");
		ConditionObj obj=(ConditionObj)object.getObject();
		if(obj == null)
			obj = new ConditionObj();
		String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj,0).getSpecialSql();
		// The config filter starts with a connector, so it is prefixed to stand on its own: " and
		// x=1" becomes "1=1  and x=1".
		if((strFilter != null) && !"".equals(strFilter))
			strFilter = "1=1 " + strFilter;
		
		if(strFilter != null && !strFilter.equals("")){
			obj.addSqlCondition("and", "en_id", strFilter);
		}
		
		
		// With zaitu true, only available minus used must be positive. Otherwise minus_money and
		// aving_money must also be zero, which is the filter the bulk write-off uses.
		if(zaitu){
			obj.addSqlCondition("and", "en_id", "(avi_money-use_money)>0");
		}else{
			obj.addSqlCondition("and", "en_id", "(avi_money-use_money)>0 and minus_money=0 and aving_money=0");
		}
		try{
			obj.addOrder(true,"pk_code");
			// Special SQL written against alias "a." is rewritten to "b.", so "a.en_id='5'" is
			// applied as "b.en_id='5'".
			if(!object.getSpecialSql().equals("")){
				String sql = object.getSpecialSql().replaceAll("a\\.", "b\\.");
				obj.addSqlCondition(sql);
			}
			// Runs as a plain data query here; loadCarryForwardDataCount sets this to true for its
			// count query.
			obj.setQueryWithMaxCount(false);
			obj.add("and", "set_month", "=", DateHandler.getCurrentMonth()+"");
			List list = voucher.findSumCtrlRecords(user.getBilltype_code(), pageSet, obj);
			bean.setDataList(list);
			bean.setTotalrows(pageSet.getTotalrows());
			return bean;
		}catch(Exception e){
			Log.error(e.getMessage());
			throw new VoucherServiceException(e.getMessage(),e);
		}
	}
	
	/**
	 * Stamps each relation with the coa of bill type "261", that bill type and a CCID computed
	 * from the DTO, then updates the rows one at a time. On any failure, rows already updated in
	 * this loop stay issued and the error is rethrown as BaseException.
	 */
	public boolean updateDividePlanRelation(List dtoList) {
		List pojo = PlatformTools.dto2pojo(dtoList, new PlanDivideRelation(), false);
		try{
			String coa_id = billTypeService.getBillTypeByCode("261").getCoa_id();
			int n = dtoList.size();
			for(int i=0;i<n;i++){
				PlanDivideRelationDTO planDivideRelationDTO = (PlanDivideRelationDTO)dtoList.get(i);
				planDivideRelationDTO.setCoa_id(coa_id);
				planDivideRelationDTO.setBilltype_code("261");
				planDivideRelationDTO.setCcid(voucher.getCCID(planDivideRelationDTO));
				// Converts a one-element sublist after the fields are set, so the updated row
				// carries the new coa_id, billtype_code and ccid.
				generalDAO.update(PlatformTools.dto2pojo(dtoList.subList(i, i + 1), new PlanDivideRelation(), false).get(0));
			}
			return true;
		}catch(Exception e){
			throw new BaseException(e.getMessage(), e);
		}
	}

	
	/**
	 * Counts matching records with the same config filter and current-month restriction as
	 * loadCarryForwardData. Only the positive-available-money condition is used, with no order or
	 * special SQL. The count comes from pageSet, which findSumCtrlRecords fills as a side effect;
	 * its returned list is ignored.
	 */
	public int loadCarryForwardDataCount(CurrentUser user, WhereObject object, FPaginationDTO pageSet) {
		object.setAlias("");
		ConditionObj obj=(ConditionObj)object.getObject();
		if(obj == null)
			obj = new ConditionObj();
		obj.addSqlCondition("and", "en_id", "(avi_money-use_money)>0");
		try {
			String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj,0).getSpecialSql();
			if((strFilter != null) && !"".equals(strFilter))
				strFilter = "1=1 " + strFilter;
			
			if(strFilter != null && !strFilter.equals("")){
				obj.addSqlCondition("and", "en_id", strFilter);
			}
			obj.setQueryWithMaxCount(true);
			obj.add("and", "set_month", "=", DateHandler.getCurrentMonth()+"");
			voucher.findSumCtrlRecords(user.getBilltype_code(), pageSet, obj);
		}catch(Exception e){
			Log.error(e.getMessage());
			throw new VoucherServiceException(e.getMessage(),e);
		}
		return pageSet.getTotalrows();
	}
	
	
	/**
	 * Joins plan_remain to gl_balance on sum_id = fromctrlid, adding the balance's avi_money and a
	 * constant canuse_money of 0. No "where" is written before the special SQL, so the caller's
	 * text must supply its own where clause. The result is paged through boxUpSql with bounds from
	 * pageSet.
	 */
	public List loadPlanRemainData(FPaginationDTO pageSet, WhereObject object) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("select "+object.getAlias()+".*, b.avi_money,0 as canuse_money from plan_remain  "+object.getAlias() +
				" left join gl_balance b  on  b.sum_id ="+object.getAlias()+" .fromctrlid  ");
		buffer.append(object.getSpecialSql());
		return generalDAO.findBySql(boxUpSql(buffer.toString()), boxUpParam(null, pageSet));
	}

	/**
	 * Special SQL follows "where 1=1", so it must begin with "and"; the row count comes from
	 * loadRowsCount.
	 */
	public int loadPlanRemainInt(WhereObject object) {
		StringBuffer buffer = new StringBuffer("select "+object.getAlias()+".* from  plan_remain  ");
		buffer.append(object.getAlias());
		buffer.append(" where 1=1");
		buffer.append(object.getSpecialSql());
		return loadRowsCount(buffer.toString());
	}
	
	
	
	/**
	 * Writes off plan balances in one of two modes. With isAll, it pages through all eligible
	 * records filtered by otherSql and returns an empty string or a message starting with the
	 * number of records that failed. Otherwise it writes off only the given XML rows and returns
	 * an empty string or an error message.
	 */
	public String doWriteOffPlan(List xmlList,CurrentUser user,XMLData defaultData,String otherSql,boolean isAll) {
		String result="";
		if(isAll){
			List xmlList1 = new ArrayList();
			List xmlList2 = new LinkedList();
			// Page 1 of 100 rows is requested in every round and count stops the loop after 10
			// rounds, so at most 10 × 100 = 1000 records are tried per call.
			int currentPage = 1;
			int count =0;
			int num = 100;
			FPaginationDTO pageSet = new FPaginationDTO();
			pageSet.setCurrpage(currentPage);
			pageSet.setPagecount(num);
			pageSet.setRows(num);
			int errorCount=0;
			StringBuffer errorSql = new StringBuffer();
			
			WhereObject where = getWhere(otherSql);
			List dtoList;
			do{
				dtoList = payCarryForwardBusiness.loadCarryForwardData(user, where, pageSet, false).getDataList();
				xmlList1.clear();
				try{
					// Tries the whole page in one call and pauses 4 seconds after a page succeeds;
					// the pause is skipped when the page falls back to the per-record retry.
					payCarryForwardBusiness.doWriteOffPlanBound(dtoList, user, defaultData);
					Thread.sleep(4000L);
				}catch(Exception ex){
					// retry one record at a time and exclude the failing ones from the next query
					int n = dtoList.size();
					for(int j=0;j<n;j++){
						xmlList2.clear();
						xmlList2.add(dtoList.get(j));
						try{
							payCarryForwardBusiness.doWriteOffPlanBound(xmlList2, user, defaultData);							
						}catch(Exception ex1){
							errorCount++;
							where = getWhere(otherSql);
							ConditionObj obj=(ConditionObj)where.getObject();
							// Failed sum_ids build up across rounds. After failures on sum_ids 11
							// and 12, errorSql is "11,12," and the condition becomes sum_id not in
							// 11,12.
							errorSql.append(""+((FCtrlRecordDTO)xmlList2.get(0)).getSum_id()+",");
							obj.add("and", "sum_id", "not in",""+errorSql.substring(0,errorSql.lastIndexOf(","))+"");
							where.setObject(obj);
						}
					}
				}
				count++;
			}
			
			while(dtoList!=null && dtoList.size()!=0 && count<10);

			// The result stays empty when every record was written off.
			if(errorCount!=0){
				result += errorCount +"条计划额度无法注销";
			}
			return result;
		}else{
			// Each XML row is copied into an FCtrlRecordDTO and the whole list is written off in
			// one call. Only a PayCarryForwardException becomes the returned message; any other
			// exception passes to the caller.
			List dtoList = new LinkedList();
			int n = xmlList.size();
			for(int i=0;i<n;i++){
				XMLData data=(XMLData)xmlList.get(i);
				FCtrlRecordDTO dto = new FCtrlRecordDTO();
				PlatformTools.populate(dto, data);
				dtoList.add(dto);
			}
			try{
				payCarryForwardBusiness.doWriteOffPlanBound(dtoList, user, defaultData);
			}catch(PayCarryForwardException e){
				result = "注销过程中出现异常，请检查"; 
			}
			return result;
		}
	}
	
	
	/**
	 * Builds a fresh condition holding otherSql as an "and" condition; a null or empty otherSql
	 * adds no condition.
	 */
	private WhereObject getWhere(String otherSql){
		WhereObject where = new WhereObject();
		ConditionObj obj=(ConditionObj)where.getObject();
		if(obj == null)
			obj = new ConditionObj();
		if(otherSql!=null && !otherSql.equals(""))
			obj.addSqlCondition("and", "en_id", otherSql);
		where.setObject(obj);
		return where;
	}
	
	
	/**
	 * For each control record, builds a pay voucher for its canuse_money, plus a plan_remain row
	 * and a PlanRemainSum row that share the voucher's new id. All vouchers are audited in one
	 * batch before anything is saved, so an audit failure leaves none of the rows written by this
	 * call. CoaException and DataRightException pass through unchanged; anything else is wrapped
	 * in PlatformException.
	 */
	public boolean doWriteOffPlanBound(List xmlList,CurrentUser user,XMLData defaultData) throws PayCarryForwardException {
		
		List voucherList = new LinkedList();
		List remainList = new LinkedList();
		List remainSumPojo = new LinkedList();
		String guid="";
		String rcid = "";
		String strXML = "";
		String date = "";
		String time = "";
		
		String coa_id = billTypeService.getBillTypeByCode(user.getBilltype_code()).getCoa_id();
		
		try{
			int n = xmlList.size();
			for(int i=0;i<n;i++){
				FCtrlRecordDTO planData = (FCtrlRecordDTO)xmlList.get(i);
				PayVoucherDTO dto = new PayVoucherDTO();
				// Copying from the source record first means the fields set after it replace the
				// copied values, and defaultData is applied after all fixed fields.
				PlatformTools.copyProperties(dto, planData);
				guid = PayIDGenerator.generate();
				dto.setId(guid);
				dto.setCreate_user(user.getUserId());
				dto.setSet_year(user.getSetYear());
				dto.setRg_code(user.getRg_code());
				dto.setSet_month(DateHandler.getCurrentMonth());
				date = DateHandler.getDateFromNow(0);
				dto.setCreate_date(date);
				dto.setPay_date(date);
				dto.setClear_date(date);
				BigDecimal canuse_money = new BigDecimal(planData.getCanuse_money());
				dto.setPay_money(canuse_money);
				// fromctrlid keeps the source sum_id on the voucher; the remain row stores it as
				// plan_id.
				dto.setFromctrlid(planData.getSum_id());
				dto.format();
				dto.setPa_code("001");
				dto.setIs_busincrease(1);
				dto.setIs_end(1);
				dto.setIs_valid(1);
				dto.setBilltype_code(user.getBilltype_code());
				dto.setCoa_id(coa_id);
				PlatformTools.populate(dto, defaultData);
				time = System.currentTimeMillis()+"";
				// The voucher number uses the last five digits of the current milliseconds; if the
				// clock ends in 12345, the suffix is "-12345".
				dto.setVoucher_no("年终结转-"+time.substring(time.length()-5, time.length()));
				strXML = dto.toXMLData().asXML("data");
				// The CCID and rcid are computed only after defaultData is applied, so they
				// reflect the final field values.
				dto.setCcid(coa.getCCIDbyELEvalue(coa_id, strXML));
				rcid = dataRight.getRcid(dto.toXMLData());
				dto.setRcid(rcid);
				voucherList.add(dto);
				
				PlanRemainDTO remain = new PlanRemainDTO();
				PlatformTools.copyProperties(remain, planData);
				remain.setPlan_remain_id(guid);
				remain.setSet_year(user.getSetYear());
				remain.setPlan_id(planData.getSum_id());
				// A new remainder starts with remain_money and divided_money both equal to the
				// carried amount, and status 0.
				remain.setRemain_money(canuse_money);
				remain.setDivided_money(canuse_money);
				remain.setStatus(0);
				remainList.add(remain);
				
				PlanRemainSum remain_sum = new PlanRemainSum();
				// The summary row is a property copy of the remain row, so it carries the same id
				// and amounts.
				PlatformTools.copyProperties(remain_sum, remain);
				remainSumPojo.add(remain_sum);
			}
			// Audit runs before the three saves; the pay vouchers, remain rows and remain sums are
			// then saved in that order.
			voucher.auditBatch(voucherList);
			List pojo = PlatformTools.dto2pojo(voucherList, new PayVoucher(), false);
			generalDAO.saveOrUpdateAll(pojo);
			List pojo1 = PlatformTools.dto2pojo(remainList, new PlanRemain(), false);
			generalDAO.saveOrUpdateAll(pojo1);
			generalDAO.saveOrUpdateAll(remainSumPojo);
			
		}catch(CoaException coa){
			throw coa;
		}catch(DataRightException dataRight){
			throw dataRight;
		}catch(Exception e){
			throw new PlatformException(e.getMessage(), e);
		} 
		
		return true;
	}
	
	/**
	 * Paged select of plan_remain_sum rows; the special SQL must begin with "and" because
	 * figureLoadSql puts it after "where 1=1".
	 */
	public List loadPlanRemainSumXML(FPaginationDTO pageSet, WhereObject object) {
		String sql = figureLoadSql(object, "plan_remain_sum");
		return generalDAO.findBySql(boxUpSql(sql), boxUpParam(null, pageSet));

	}
	

	/**
	 * Paged select of plan_divide_relation rows; doCreatePlanAndAllBillForNewYear uses it to fetch
	 * relations with is_plan=0 one page at a time.
	 */
	public List loadPlanDivideRelationXML(FPaginationDTO pageSet, WhereObject object) {
		String sql = figureLoadSql(object, "plan_divide_relation");
		return generalDAO.findBySql(boxUpSql(sql), boxUpParam(null, pageSet));
	}
	

	/**
	 * Row count for the same query as loadPlanRemainSumXML.
	 */
	public int loadPlanRemainSumInt(WhereObject object) {
		String sql = figureLoadSql(object, "plan_remain_sum");
		return loadRowsCount(sql);
	}

	/**
	 * Row count for the same query as loadPlanDivideRelationXML.
	 */
	public int loadPlanDivideRelationInt(WhereObject object) {
		String sql = figureLoadSql(object, "plan_divide_relation");
		return loadRowsCount(sql);
	}
	
	
	
	
	
	
	/**
	 * Turns each XML row into a divide relation for the row's whole remain_money, with a new
	 * divided_id, is_plan=0 and the user's year and id. It inserts the relations into
	 * plan_divide_relation_cache, then runs BATCH_PLANBOUND_CODECHECK with ele_codes and matchId.
	 */
	public boolean doDividePlanBound(CurrentUser user,List xmlList,String ele_codes,String matchId,boolean isAll) {
		String guid="";
		List dtoList = new ArrayList();
		int n = xmlList.size();
		for(int i=0;i<n;i++){
			XMLData data=(XMLData)xmlList.get(i);
			PlanDivideRelationDTO dto = new PlanDivideRelationDTO();
			PlatformTools.populate(dto, data);
			guid = PayIDGenerator.generate();
			dto.setDivided_id(guid);
			dto.setPlan_remain_sum_id((String)data.get("plan_remain_id"));
			// A missing remain_money becomes the text "null", which makes the BigDecimal
			// constructor throw NumberFormatException.
			dto.setDivided_money(new BigDecimal(data.get("remain_money")+""));
			dto.setIs_plan(0);
			dto.setSet_year(user.getSetYear());
			dto.setOp_user(user.getUserId());
			dtoList.add(dto);
		}
		
		List pojo = PlatformTools.dto2pojo(dtoList, new PlanDivideRelation(), false);
		// Each generated entry is a pair of an SQL string and its Object[] parameters, executed in
		// order.
		List sqlPojo = PlatformTools.generateSql(pojo, "plan_divide_relation_cache");
		int n1 = sqlPojo.size();
		for(int i=0;i<n1;i++){
			List temp = (List)sqlPojo.get(i);
			generalDAO.executeBySql((String)temp.get(0),(Object[])temp.get(1));
		}
		
		Session session=generalDAO.getSession();
		// The statement runs on the Hibernate session's own connection. Only the CallableStatement
		// is closed here; the connection is left to the session.
		Connection con=session.connection();
		CallableStatement call = null;
		try{
			call = con.prepareCall("{call BATCH_PLANBOUND_CODECHECK(?,?,?)}");
			call.setString(1,ele_codes);
			call.setString(2,matchId);
			call.registerOutParameter(3,Types.VARCHAR);
			call.execute();
			// the procedure returns an error message in the third parameter
			if(call.getString(3)!=null)
				throw new CenterPayException(call.getString(3));
			return true;
		}catch (SQLException e) {
			e.printStackTrace();
			// Any SQL error is replaced by a fixed CenterPayException message, and the original is
			// only printed.
			throw new CenterPayException("批量编码对照过程中出现异常请检查!");
		}finally{
			try {
				if(call != null)
					call.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * With isAll, creates plan bills for every relation still at is_plan=0, 200 per page in
	 * en_code order. Page 1 is reloaded every round. Successful relations move to is_plan=1 and
	 * failed ones to is_plan=-1, so both leave the query and the loop ends once a page comes back
	 * empty. Without isAll, only the given rows are processed.
	 */
	public boolean doCreatePlanAndAllBillForNewYear(CurrentUser user,List xmlList,XMLData data,boolean isAll) {
		
		if(isAll){
			List xmlList2 = new ArrayList();
			
			StringBuffer error = new StringBuffer();
			String errorID = "";
			String updateSql = "";
			
			WhereObject whereObj = new WhereObject();
			FPaginationDTO pageSet = new FPaginationDTO();
			int currentPage = 1;
			int num = 200; 
			
			pageSet.setCurrpage(currentPage);
			pageSet.setRows(num);
			pageSet.setPagecount(num);
			whereObj.and("is_plan", "=", "0");
			whereObj.setSpecialSql(whereObj.toString() + " order by en_code");
			List xmlList1;
			do{
				xmlList1 = payCarryForwardBusiness.loadPlanDivideRelationXML(pageSet, whereObj);
				try{
					payCarryForwardBusiness.doPartBatchCreatePlanBillAndDetail(user, xmlList1, data);
					// Pauses 2 seconds after each page that succeeds as a whole.
					Thread.sleep(2000L);
				}catch(Exception ex){
					// retry one record at a time and mark the failing ones with is_plan=-1
					int n = xmlList1.size();
					for(int i=0;i<n;i++){
						XMLData xml = (XMLData)xmlList1.get(i);
						xmlList2.clear();
						xmlList2.add(xml);
						try{
							payCarryForwardBusiness.doPartBatchCreatePlanBillAndDetail(user, xmlList2, data);
						}catch(Exception ex1){
							errorID = (String) ((XMLData)xmlList2.get(0)).get("divided_id");
							// Ids are quoted and comma-joined. After ids a and b, the text is
							// "'a', 'b', " and is trimmed at the last comma to "'a', 'b'".
							error.append("'"+errorID+"', ");
						}
					}
					if(error.length()!=0){
						updateSql = " update plan_divide_relation set is_plan=-1 where divided_id in("
										 + error.substring(0, error.lastIndexOf(","))
										 + ")";
						generalDAO.executeBySql(updateSql);
						// Cleared so the next page's failures are collected separately.
						error.delete(0, error.length());
					}
				}
			}
			while(xmlList1!=null && xmlList1.size()!=0);
			return true;
		}else{
			return payCarryForwardBusiness.doPartBatchCreatePlanBillAndDetail(user, xmlList, data);
		}
        
	}
	
	
	/**
	 * Builds a plan voucher from each divide relation and passes the vouchers to the plan service,
	 * grouped as "direct" and "accredit". It then sets is_plan=1 on each relation. An empty or
	 * null list returns false without doing anything. data must hold the "direct" and "accredit"
	 * bill type codes.
	 */
	public boolean doPartBatchCreatePlanBillAndDetail(CurrentUser user,List xmlList,XMLData data) {
		String guid="";
		if(xmlList==null || xmlList.size()==0)
			return false;
		Map centerMap = new HashMap();
		List accreditList = new ArrayList();	
		List directList = new ArrayList();
		String ccid = "";
		String direct_billType_code = data.get("direct").toString();
		String accredit_billType_code = data.get("accredit").toString();
		String direct_coa_id = billTypeService.getBillTypeByCode(direct_billType_code).getCoa_id();
		String accredit_coa_id = billTypeService.getBillTypeByCode(accredit_billType_code).getCoa_id();
		
		try {
			int n = xmlList.size();
			for (int i = 0; i < n; i++) {
				XMLData xml = (XMLData)xmlList.get(i);
				// Setting is_plan on the XML before populate makes the voucher carry is_plan 1.
				xml.put("is_plan", "1");
				PlanVoucherDTO voucher = new PlanVoucherDTO();
				PlatformTools.populate(voucher, xml);
				// The voucher id is the relation's divided_id, so each plan voucher can be traced
				// back to its relation.
				voucher.setId(xml.get("divided_id").toString());
				voucher.setCreate_user(user.getUserId());
				voucher.setRg_code(user.getRg_code());
				voucher.setSet_year(user.getSetYear());
				voucher.setSet_month(DateHandler.getCurrentMonth());
				voucher.setCreate_date(DateHandler.getDateFromNow(0));
				// divided_money is read as a String from the XML and becomes the plan, advice and
				// input amounts.
				BigDecimal divided_money = new BigDecimal((String)xml.get("divided_money"));
				voucher.setPlan_money(divided_money);
				voucher.setAdvice_money(divided_money);
				voucher.setInput_money(divided_money);
				voucher.setPl_code("001");
				voucher.setIs_busincrease(1);
				voucher.setIs_end(1);
				voucher.setIs_valid(1);
				voucher.setFromctrlid("");
				
				// A pk_code starting with "001002", such as "001002003", goes to the accredit bill
				// type with its bank account fields cleared; its CCID and rcid are set later in
				// setMatchEleCode. Any other code, or a null one, is direct and gets its CCID and
				// rcid right away.
				if(voucher.getPk_code()!=null && voucher.getPk_code().startsWith("001002")){
					voucher.setBilltype_code(accredit_billType_code);
					voucher.setCoa_id(accredit_coa_id);
					voucher.setBac_id("");
					voucher.setBac_code("");
					voucher.setBac_name("");
					accreditList.add(voucher);
				}else{
					voucher.setBilltype_code(direct_billType_code);
					voucher.setCoa_id(direct_coa_id);
					XMLData planXml = voucher.toXMLData();
					ccid = coa.getCCIDbyELEvalue(voucher.getCoa_id(), planXml.asXML("data"));
					voucher.setCcid(ccid);
					voucher.setRcid(dataRight.getRcid(planXml));
					directList.add(voucher);
				}
				// The bill number is taken after the bill type is chosen, so each voucher is
				// numbered under its own bill type.
				voucher.setVoucher_no(billTypeService.getBillNo(voucher.getBilltype_code(), voucher.mapping())); 
				voucher.format();
			}
			if(accreditList.size()!=0)
				setMatchEleCode(accreditList);
			centerMap.put("direct", directList);
			centerMap.put("accredit", accreditList);
			Map userMap = new HashMap();
			userMap.put("busbilltype_code", user.getBusbilltype_code());
			userMap.put("setYear", new Integer(user.getSetYear()));
			userMap.put("userId", user.getUserId());
			userMap.put("rg_code", user.getRg_code());
			planService.doCreateCarryForwardPlanBill(centerMap, userMap);
			
			// Relations are marked only after the plan service call returns; if any earlier step
			// throws, none of them are marked.
			int n1 = xmlList.size();
			for(int i=0;i<n1;i++){
				XMLData xml = (XMLData)xmlList.get(i);
				generalDAO.executeBySql("update plan_divide_relation set is_plan=1 "
							+ " where divided_id='" + xml.get("divided_id") + "'");
			}
			
		}catch (CoaException ex1) {
			ex1.printStackTrace();
			throw new CoaException(ex1.getMessage(), ex1);
		}catch (DataRightException ex2) {
			ex2.printStackTrace();
			throw new DataRightException(ex2.getMessage(), ex2);
		}catch (Exception ex) {
			ex.printStackTrace();
			throw new PlatformException(ex.getMessage(), ex);
		}
		return true;
	}
	
	
	 /**
	  * Fills bank account data for accredit vouchers. getMatchedELECODEToList supplies each
	  * voucher's bac_id; a missing bac_id stops the batch with the amount in the message. Bank id,
	  * name and code for each bac_id are looked up once in the "bac" dictionary and cached in
	  * PresentServerCache.cacheBac. The DTOs in the returned list are then populated from the
	  * cache and given a CCID and rcid.
	  */
	 private void setMatchEleCode(List planVoucherList) {
			try{
				List accreditList = billTypeService.getMatchedELECODEToList(planVoucherList, false);
				int n = accreditList.size();
				for(int i=0;i<n;i++){
					PlanVoucherDTO dto = (PlanVoucherDTO)accreditList.get(i);
					if(dto.getBac_id()==null || dto.getBac_id().equals(""))
						throw new PlatformException("金额为"+dto.getInput_money()+"的数据定值失败!");
					if(!PresentServerCache.cacheBac.containsKey(dto.getBac_id())){
						String sql = " and  chr_id ='"+dto.getBac_id()+"'";
						List bacList = dictionary.findEleValues("bac", null, null, true, "", null, sql);
						if(bacList==null || bacList.isEmpty())
							throw new PlatformException("根据"+sql+"无法找到对应的清算账户信息!");
						XMLData xml =(XMLData)bacList.get(0);
						XMLData xmlData = new XMLData();
						// The dictionary's bank_id, bank_name and bank_code are stored as cb_id,
						// cb_name and cb_code so populate can copy them onto the voucher.
						xmlData.put("cb_id", xml.get("bank_id"));
						xmlData.put("cb_name", xml.get("bank_name"));
						xmlData.put("cb_code", xml.get("bank_code"));
						PresentServerCache.cacheBac.put(dto.getBac_id(), xmlData);
					}
					PlatformTools.populate(dto, (XMLData)PresentServerCache.cacheBac.get(dto.getBac_id()));
					XMLData xmlData = dto.toXMLData();
					String ccid = coa.getCCIDbyELEvalue(dto.getCoa_id(), xmlData.asXML("data"));
					dto.setCcid(ccid);
					dto.setRcid(dataRight.getRcid(xmlData));
				}
			}catch (Exception ex) {
				ex.printStackTrace();
				throw new PlatformException(ex.getMessage(), ex);
			}
		}
	 
	 
	 
	 /**
	  * Paged list of clear bills that have plan vouchers of the user's bill type; getSql builds
	  * the query.
	  */
	 public List loadPlanClearBill(CurrentUser user, WhereObject object, FPaginationDTO pageSet) {
			String sql = getSql(user, object);
			return generalDAO.findBySql(boxUpSql(sql.toString()), boxUpParam(null, pageSet));
		}
		
		/**
		 * Row count for the same query as loadPlanClearBill.
		 */
		public int loadPlanClearBillCount(CurrentUser user, WhereObject object) {
			return loadRowsCount(getSql(user, object));
		}
		
		/**
		 * Unpaged select from vw_plan_voucher; the special SQL follows "where 1=1" and must begin
		 * with "and".
		 */
		public List loadPlanVoucherXML(WhereObject object){
			StringBuffer sb = new StringBuffer("select * from  vw_plan_voucher ");
			sb.append(object.getAlias());
			sb.append(" where 1=1 ");
			sb.append(object.getSpecialSql());
			return generalDAO.findBySql(sb.toString());
		}

	 
	 
	 
	/**
	 * Converts the XML rows to PlanClearBill entities and saves them, so every field mapped from
	 * the XML is written, not just the export date.
	 */
	public void doBatchUpdateExport_Date(List xmlList) {
		List dtoList = PlatformTools.xml2Dto(xmlList, new PlanClearBillDTO(), false);
		List pojo = PlatformTools.dto2pojo(dtoList, new PlanClearBill(), false);
		generalDAO.saveOrUpdateAll(pojo);
	}

	
	
	/**
	 * Joins the clear bill view to plan_voucher on clear_bill_id, filtered by the user's bill
	 * type. distinct keeps a bill with several matching vouchers to one row. The special SQL goes
	 * before the order by bill_no, so it must be "and" conditions.
	 */
	private String getSql(CurrentUser user, WhereObject object) {
        StringBuffer buffer = new StringBuffer();
        String alias = object.getAlias();
        String detail = object.getDetailAlias();
        buffer.append("select distinct " + alias + ".* ");
        buffer.append("from vw_plan_clear_bill " + alias + ",plan_voucher " + detail + "  ");
        buffer.append("where 1=1  and " + alias + ".id=" + detail + ".clear_bill_id  ");
        buffer.append("and " + detail + ".billtype_code='" + user.getBilltype_code() + "' ");
        buffer.append(object.getSpecialSql());
        buffer.append(" order by " + alias + ".bill_no");
        return buffer.toString();
    }
	

	 /**
	  * Builds a plain select; for alias "a", table plan_remain_sum and special SQL " and a.x=1"
	  * the result is "select a.* from plan_remain_sum a where 1=1  and a.x=1".
	  */
	 private String figureLoadSql(WhereObject object, String table_name) {
	    	StringBuffer sb = new StringBuffer();
	    	sb.append("select "+object.getAlias()+".* from "+table_name+" ");
	    	sb.append(object.getAlias());
	    	sb.append(" where 1=1 ");
	    	sb.append(object.getSpecialSql());
			return sb.toString();
		}
	 
	 
	 /**
	  * Wraps the query in a count; the DAO returns count_ as a String, which is parsed to an int.
	  */
	 private int loadRowsCount(String sql) {
	    	StringBuffer sb = new StringBuffer("select count(1) as count_ from (");
	    	sb.append(sql);
	    	sb.append("  )");
	    	XMLData data =(XMLData) generalDAO.findBySql(sb.toString()).get(0);
			return Integer.parseInt((String)data.get("count_"));
		}
	 
	 
	 // appends the upper and lower row bounds used by boxUpSql
	 private Object[] boxUpParam(Object[] parameter, FPaginationDTO pageSet) {
	    	// A current page of 0 counts as 1. With page 3 and pagecount 100, the bounds are "300"
	    	// then "200", selecting rows 201 to 300, in the order of the two placeholders in
	    	// boxUpSql.
	    	Object[] returnParameter = null;
	    	int currentPage = 1; 
	    	if(pageSet != null){
	    		currentPage = pageSet.getCurrpage() == 0 ? 1 : pageSet.getCurrpage();
	    	}
	    	if(parameter == null){
	    		returnParameter = new String[2];
	    		returnParameter[0] = String.valueOf(currentPage * pageSet.getPagecount());
	    		returnParameter[1] = String.valueOf((currentPage - 1) * pageSet.getPagecount());
	    	}else{
	    		returnParameter = new Object[parameter.length+2];
	    		if( pageSet == null){
					pageSet = new FPaginationDTO();
					pageSet.setCurrpage(1);
					pageSet.setPagecount(1000);
	    		}
	    		System.arraycopy(parameter, 0, returnParameter, 0, parameter.length);
	    		returnParameter[parameter.length] = String.valueOf(currentPage * pageSet.getPagecount());
	    		returnParameter[parameter.length + 1] = String.valueOf((currentPage - 1) * pageSet.getPagecount());
	    	}
	    	
	    	return returnParameter;
	     }
	 
	 // wraps the query in Oracle rownum paging
	 private String boxUpSql(String sql) {
	    	// The inner query keeps rows up to the upper bound and the outer one drops rows at or
	    	// below the lower bound, so the bounds must be bound upper first.
	    	StringBuffer sb= new StringBuffer();
	    	sb.append("select * from ( select row_.*, rownum rownum_ from ( ");
	    	sb.append(sql);
	    	sb.append(" ) row_ where rownum <= ?) where rownum_ > ?");
			return sb.toString();
		}
	 
	 
	 
	 
	   /**
	    * Injected DAO; it supplies the SQL queries and the Hibernate session used throughout.
	    */
	   public GeneralDAO getGeneralDAO() {
			return generalDAO;
		}

		public void setGeneralDAO(GeneralDAO generalDAO) {
			this.generalDAO = generalDAO;
		}
	    
		public IDataRight getDataRight() {
			return dataRight;
		}

		public void setDataRight(IDataRight dataRight) {
			this.dataRight = dataRight;
		}

		public ICoa getCoa() {
			return coa;
		}

		public void setCoa(ICoa coa) {
			this.coa = coa;
		}
		
		public IDictionary getDictionary() {
			return dictionary;
		}

		public void setDictionary(IDictionary dictionary) {
			this.dictionary = dictionary;
		}
		
		public IPlanService getPlanService() {
			return planService;
		}

		public void setPlanService(IPlanService planService) {
			this.planService = planService;
		}
		
	
}
