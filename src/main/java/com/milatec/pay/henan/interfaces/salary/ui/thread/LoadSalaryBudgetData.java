/*
 * Runs the salary budget matching check in the background, using the condition and element codes
 * held by the SalaryInterfaceParamBean. A progress frame is shown over the dialog during the
 * check. The thread only performs the check; the user is told to refresh to see the results.
 */
package com.milatec.pay.henan.interfaces.salary.ui.thread;

import com.milatec.pay.common.bean.SalaryInterfaceParamBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.SalaryBudgetCheckDialog;

public class LoadSalaryBudgetData extends Thread {
	private DisplayPanel panel;
	
	private SalaryBudgetCheckDialog dialog;
	
	private ISalaryInterfaceBusiness business;
	
	private SalaryInterfaceParamBean bean = SalaryInterfaceParamBean.getBean();
		
	public LoadSalaryBudgetData(){
		
	}
	
	public LoadSalaryBudgetData(DisplayPanel panel,SalaryBudgetCheckDialog dialog,ISalaryInterfaceBusiness business) {
		this.panel = panel;
		this.dialog = dialog;
		this.business = business;
	}
	
	public void run() {
		ProgressFrame pf = new ProgressFrame(this.dialog, "正在匹配工资数据指标...", false);
		
		WhereObject where = bean.getObject();
		
		where.setAlias("b");
		
		where.setSpecialSql(where.toString());
		
		business.doCheckSalaryBudget(where, bean.getEleCodes());
		
		pf.dispose();
		
		PlatformTools.showSuccessDialog("指标检查完毕,请按刷新显示结果！");
	}
}
