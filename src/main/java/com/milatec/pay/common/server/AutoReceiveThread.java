/*
 * A Quartz job that, when the pay configuration's isSZAtuo returns true, posts pending voucher
 * receipt records in three passes: common, returned-money and account adjustment. The passes
 * differ only in extra SQL filters on pm_code and pay_money. It first builds one CurrentUser from
 * session parameters: the year, super user and role ids, and module ids found through codes in the
 * parameter map. Each pass loads a page of up to 100 records and submits it as one batch. If the
 * batch fails, it resubmits the records one at a time and marks each failed record through
 * updateState. It then reloads and repeats until a load comes back empty.
 */
package com.milatec.pay.common.server;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

public class AutoReceiveThread extends QuartzJobBean{

	private IPayNormalBusiness payNormalBusiness;

    /**
     * Fetched from BusinessFactory on the first execution and kept for later ones.
     */
    private IPayConfigure conf = null;
    
    public AutoReceiveThread(IPayNormalBusiness payNormalBusiness){
    	this.payNormalBusiness = payNormalBusiness; 
    }
    
    public AutoReceiveThread(){
    }

	public void atuorun(){
		CurrentUser user = new CurrentUser();
		String set_year=(String)SessionUtil.getParaMap().get("set_year");
		SessionUtil.getUserInfoContext().setAttribute("set_year",set_year);
		// Every filter excludes pf_code starting with 004. Common takes pm_code outside 21/22 with
		// a positive alias amount, adjust takes pm_code 21 or 22, and returned-money takes pm_code
		// outside 21/22 with both amounts zero. A record with pm_code '21' is therefore picked
		// only by the adjust pass.
		String commonSql = " and detail.pm_code not in ('21','22') and alias.pay_money > 0 and detail.pf_code not like '004%' ";
		String adjustSql = " and detail.pm_code in ('21','22') and detail.pf_code not like '004%' ";
		String returnMoneySql = " and detail.pm_code not in ('21','22') and alias.pay_money = 0 and detail.pay_money = 0 and detail.pf_code not like '004%' ";
		
		// set_year must be a numeric string; otherwise parseInt throws before any record is
		// loaded.
		user.setSetYear(Integer.parseInt(set_year));
		
		// Each id lookup returns null when no row matches the configured code.
		user.setUserId(loadSuperUserId());
		user.setRoleId(loadSuperRoleId());
		user.setActionType("NEXT");
		user.setModuleId(loadModuleId("PAY_COMMON_REGISTER_CODE"));
		
		// Used by the common and returned-money passes; the adjust pass later changes the module
		// and the bill type, but busbilltype stays "322".
		user.setBilltype_code("362");
		user.setBusbilltype_code("322");
		
		List commonList;
		List returnMoneyList;//退票用
		List adjustList;
		// A single-element list reused for each retry; it is cleared before each record is added.
		List list = new ArrayList(1);
		System.out.println("load普通回单登记数据" + new Date());
		commonList = this.loadIntefaceData(commonSql,user);
		System.out.println("load普通回单登记数据结束" + new Date() + commonList.size() + "条");
		while (commonList != null && commonList.size() != 0) {
			System.out.println("开始处理普通的回单登记：" + commonList.size() + "条，开始时间 " + new Date());
			try {
				// The whole page is tried as one batch first; only if that throws are the records
				// retried one by one.
				payNormalBusiness.doSaveVouReceipt_comsionAndVoucher(commonList, user);	            
			} catch (Exception e1) {
				// retry one by one, marking failed records
				for (int j = 0; j < commonList.size(); j++) {
					list.clear();
					list.add(commonList.get(j));
					try {
						payNormalBusiness
								.doSaveVouReceipt_comsionAndVoucher(list, user);
					} catch (Exception e3) {
						// A record that still fails on its own is handed to updateState, so it can
						// be set apart from the next load.
						this.updateState(user, list);
					}
				}
			}
			System.out.println("普通的回单登记已经结束：" + commonList.size() + "条，结束时间时间 " + new Date());
			System.out.println("load普通回单登记数据：" + new Date());
			// The loop ends only when a load returns an empty list, so progress depends on handled
			// and marked records dropping out of the next page.
			commonList = this.loadIntefaceData(commonSql,user);
			System.out.println("load普通回单登记数据结束：" + new Date() + commonList.size() + "条");
		}
		
		//退票回单生成凭证
		System.out.println("load退票回单登记数据" + new Date());
		returnMoneyList = this.loadIntefaceData(returnMoneySql,user);
		System.out.println("load退票回单登记数据结束" + new Date() + returnMoneyList.size() + "条");
		while (returnMoneyList != null	&& returnMoneyList.size() != 0) {
			System.out.println("开始处理退票的回单登记：" + returnMoneyList.size() + "条，开始时间 "	+ new Date());
			try {
				// Returned-money records use returnEnVoucherReceipt, with the same
				// batch-then-single retry as the common pass.
				payNormalBusiness.returnEnVoucherReceipt(returnMoneyList, user);
			} catch (Exception e) {
				for (int j = 0; j < returnMoneyList.size(); j++) {
					list.clear();
					list.add(returnMoneyList.get(j));
					try {
						payNormalBusiness.returnEnVoucherReceipt(list, user);
					} catch (Exception e1) {
						this.updateState(user, list);
					}
				}
			}
			System.out.println("退票的回单登记已经结束：" + returnMoneyList.size() + "条，结束时间时间 " + new Date());
			System.out.println("load退票回单登记数据" + new Date());
			returnMoneyList = this.loadIntefaceData(returnMoneySql,user);
			System.out.println("load退票回单登记数据结束" + new Date() + returnMoneyList.size()+ "条");
		}
		
		//科目调整
		
		user.setModuleId(loadModuleId("PAY_ADJUST_REGISTER_CODE"));
		
		// The module and bill type are switched only here, so the two passes before run with the
		// common register settings.
		user.setBilltype_code("369");
		System.out.println("load科目调整回单登记数据" + new Date());
		adjustList = this.loadIntefaceData(adjustSql,user);
		// The size is null-guarded only in this log line.
		System.out.println("load科目调整回单登记数据结束" + new Date() + (adjustList == null ? 0 : adjustList.size()) + "条");
		while (adjustList != null && adjustList.size() != 0) {
			System.out.println("开始科目调整的回单登记：" + adjustList.size() + "条，开始时间 " + new Date());
			try {
				payNormalBusiness.doSaveVouReceipt_comsionAndVoucher(adjustList, user);	            
			} catch (Exception e1) {
				for (int j = 0; j < adjustList.size(); j++) {
					list.clear();
					list.add(adjustList.get(j));
					try {
						payNormalBusiness
								.doSaveVouReceipt_comsionAndVoucher(list, user);
					} catch (Exception e2) {
						this.updateState(user, list);
					}
				}
			}
			System.out.println("普通的回单登记已经结束：" + adjustList.size() + "条，结束时间时间 " + new Date());
			System.out.println("load科目调整回单登记数据" + new Date());
			adjustList = this.loadIntefaceData(adjustSql,user);
			System.out.println("load科目调整回单登记数据结束" + new Date() + adjustList.size() + "条");
		}
	}
	
	/**
	 * Always asks for page 1 with 100 rows, filtered by origin_model "1", is_convert "-3", the
	 * pass's special SQL and bill type "305". Because the page number never advances, each pass
	 * depends on handled rows leaving this filter.
	 */
	public List loadIntefaceData(String specialSql, CurrentUser user) {
	    
		FPaginationDTO pageSet = new FPaginationDTO();
	    pageSet.setCurrpage(1);
	    pageSet.setPagecount(100);
		WhereObject where = new WhereObject();
		where.and("origin_model", "=", "1");
		where.and("is_convert", "=", "-3");		
		where.setSpecialSql(specialSql);			
		List list = payNormalBusiness.loadPayVoucherReceiptBill(user,
				where, pageSet, "305");
		return list;
	} 
	public void updateState(CurrentUser user, List list) {
		// The given records are passed to the business layer with the state value "-4".
		payNormalBusiness.doUpdatePayBillInterfaceState(user, list, "-4");
	}
	
    /**
     * Returns the named field of the first result row as a String, or null when the query returns
     * no rows.
     */
    private String loadParaByField(String sql, String field) {
		List list = payNormalBusiness.loadDataBySql(null, sql);
		
		if(list == null || list.size() == 0) return null;
		XMLData data = (XMLData)list.get(0);
		
		return  (String)data.getSubObject(field);
	}
	
	private String loadSuperUserId() {
		// The super user code comes from the PAY_SUPER_USER parameter and is placed into the query
		// text; role and module lookups follow the same pattern.
		String user_code = (String)SessionUtil.getParaMap().get("PAY_SUPER_USER");
		String sql = "select user_id from sys_user s where s.USER_CODE = '" + user_code + "'";
		
		return loadParaByField(sql,"user_id");
	}
	private String loadSuperRoleId() {
		String role_code = (String)SessionUtil.getParaMap().get("PAY_SUPER_ROLE");
		String sql = "select role_id from sys_role where role_code = '" + role_code + "'";
		
		return loadParaByField(sql,"role_id");
	}
	/**
	 * The argument is a parameter map key, not the module code itself; the code is read from the
	 * map under that key.
	 */
	private String loadModuleId(String module) {
		String module_code = (String)SessionUtil.getParaMap().get(module);
		String sql = "select module_id from sys_module where module_code = '" + module_code + "'";
		
		return loadParaByField(sql,"module_id");
	}
	
	@Override
	protected void executeInternal(JobExecutionContext context)
			throws JobExecutionException {
		if(conf==null){
			conf = BusinessFactory.getPayConfigure();
		}
	    // The receipt passes run only when the configuration flag is on; otherwise the execution
	    // does nothing.
	    if(conf.isSZAtuo()){
			this.atuorun();
		}
	}

	public IPayNormalBusiness getPayNormalBusiness() {
		return payNormalBusiness;
	}

	public void setPayNormalBusiness(IPayNormalBusiness payNormalBusiness) {
		this.payNormalBusiness = payNormalBusiness;
	}

}
