/*
 * A Quartz job, configured through its setters, that runs the stored procedure
 * PRO_PAY_BUDGET_INTERFACE once for each configured year. It runs for currentYear and then for
 * otherYear, and skips either one if it is null or empty. Each run opens a Hibernate session,
 * stores the year in the user info context, calls the procedure over the session's JDBC connection
 * and then closes the statement and the session. SQL errors are printed and not rethrown, so a
 * failure in one year does not stop the other.
 */
package com.milatec.pay.common.server;

import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import org.hibernate.Session;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

public class AutoPayBudgetInterface extends QuartzJobBean {
	private GeneralDAO generalDAO;
	private String currentYear;
	private String otherYear;
	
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



	/**
	 * The procedure takes no arguments; the year only reaches the work through the user info
	 * context, which is set before the call.
	 */
	public void atuorun(String setYear) {
		Session session = generalDAO.getSession();
		Connection con = session.connection();
		SessionUtil.getUserInfoContext().setSetYear(setYear);
		CallableStatement call = null;
		try {
			System.out.println("执行指标接口存储过程。");
			// 连接存储过程
			call = con.prepareCall("{call PRO_PAY_BUDGET_INTERFACE()}");
			call.execute();
			System.out.println("指标接口存储过程执行完毕。");
		} catch (SQLException ex) {
			ex.printStackTrace();
		}finally{
			// The statement is closed before the session that owns its connection.
			try {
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
		if(this.currentYear!=null&&!this.currentYear.equals("")){
			atuorun(this.currentYear);
		}if(this.otherYear!=null&&!this.otherYear.equals("")){
			atuorun(this.otherYear);
		}
	}

}
