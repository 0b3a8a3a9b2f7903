/*
 * A Quartz job that runs the packaged procedure PAY_BUDGET_INTERFACE.PRO_PAY_BUDGET_INTERFACE_COM
 * for currentYear and then for otherYear. Before any year runs, the job reads the autoPayBudget
 * setting, caching it in the SessionUtil context after loading it from pay_default_configure. A
 * value of "0" turns the job off, and a missing configuration throws. Each run also makes sure
 * payBudgetType is cached, failing if it is not configured. A static flag lets only one run
 * proceed at a time, and every exit path of atuorun sets it back to true.
 */
package com.milatec.pay.common.server;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.hibernate.Session;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

public class AutoPayBudgetInterfaceNew extends QuartzJobBean {
	private GeneralDAO generalDAO;
	private String currentYear;
	private String otherYear;
	/**
	 * Static, so it is shared by every instance of this job; it is false while a run is in
	 * progress.
	 */
	private static boolean flag = true;
	
	public String getCurrentYear() {
		return currentYear;
	}

	public void setCurrentYear(String currentYear) {
		this.currentYear = currentYear;
	}
	
	public String getOtherYear() {
		return otherYear;
	}

	public void setOtherYear(String otherYear) {
		this.otherYear = otherYear;
	}

	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}



	public void atuorun(String setYear) {
		// only one run at a time
		if(!flag){
			return;
		}
		flag = false;
		Session session = generalDAO.getSession();
		Connection con;
		try {
		con = session.connection();
		String sql = "select value from pay_default_configure where key='payBudgetType'";
		// The cached value counts as missing when it is absent or when it is the text "null" in
		// any letter case; then the first row's value column is loaded and cached.
		if(null==SessionUtil.getContext().get("payBudgetType")||SessionUtil.getContext().get("payBudgetType").toString()
				.equalsIgnoreCase("null")){
			List result = generalDAO.findBySql(sql);
			if(result==null||result.size()==0){
				// The flag is released and the session closed before throwing, so later runs are
				// not locked out.
				flag = true;
				generalDAO.closeSession(session);
				throw new CenterPayException("没有配置指标核销接口类型!");
			}
			SessionUtil.getContext().put("payBudgetType", ((XMLData) result.get(0)).get("value").toString());
		}
		} catch (CenterPayException e) {
			throw e;
		} catch (RuntimeException e) {
			flag = true;
			generalDAO.closeSession(session);
			throw e;
		}
		SessionUtil.getUserInfoContext().setSetYear(setYear);
		CallableStatement call = null;
		try {
			System.out.println("执行指标接口存储过程。");
			// 连接存储过程
			call = con.prepareCall("{call PAY_BUDGET_INTERFACE.PRO_PAY_BUDGET_INTERFACE_COM()}");
			if(call!=null){
				call.execute();
			}
			System.out.println("指标接口存储过程执行完毕。");
		} catch (SQLException ex) {
			ex.printStackTrace();
		}finally{
			try {
				// The flag is released in finally, so both success and an SQLException free the
				// next run.
				flag = true;
				if (call != null) {
					call.close();
				}
				generalDAO.closeSession(session);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	protected void executeInternal(JobExecutionContext context)
			throws JobExecutionException {
		// This check runs on every execution but only hits the database until a value is cached.
		if (null == SessionUtil.getContext().get("autoPayBudget")
				|| SessionUtil.getContext().get("autoPayBudget").toString()
						.equalsIgnoreCase("null")) {
			List result = generalDAO.findBySql("select value from pay_default_configure where key='autoPayBudget'");
			if (result == null || result.size() == 0) {
				throw new CenterPayException("没有配置是否自动执行指标核销!");
			}
			SessionUtil.getContext().put("autoPayBudget", ((XMLData) result.get(0)).get("value").toString());
		}
		// Only "0" turns the job off; any other value goes on to the year runs.
		if(SessionUtil.getContext().get("autoPayBudget").toString().equalsIgnoreCase("0")){
			return;
		}
		if(this.currentYear!=null&&!this.currentYear.equals("")){
			atuorun(this.currentYear);
		}if(this.otherYear!=null&&!this.otherYear.equals("")){
			atuorun(this.otherYear);
		}
	}

}
