/*
 * Re-runs the salary budget check after the user confirms. A new thread takes the condition object
 * from the shared SalaryInterfaceParamBean, gives it the alias b and rebuilds its special SQL. It
 * then calls doSalaryBudgetCheckAgain with the bean's element codes while a ProgressFrame is shown
 * over the dialog. Only a true result shows a success dialog; a false result just resets the
 * cursor and disposes the frame.
 */
package com.milatec.pay.henan.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.SalaryInterfaceParamBean;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.SalaryBudgetCheckDialog;
import com.milatec.pf.control.MessageBox;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PATruncateAndFindBudgetAction extends CommonAction {
	/**
	 * The bean is taken from SalaryInterfaceParamBean.getBean() when the action is built, and the
	 * thread reads the object and element codes from it at run time.
	 */
	SalaryInterfaceParamBean bean = SalaryInterfaceParamBean.getBean();
	SalaryBudgetCheckDialog dialog;
	ISalaryInterfaceBusiness business;
	WhereObject object;
	String ele_codes;
	public PATruncateAndFindBudgetAction(){
		super();
	}
	public PATruncateAndFindBudgetAction(SalaryBudgetCheckDialog dialog,
			ISalaryInterfaceBusiness business) {
		this.dialog = dialog;
		this.business = business;
	}
	

	public void realActionPerform(ActionEvent en) {
		MessageBox box = new MessageBox("是否确定删除加速查询指标表,重新匹配指标?", 2, 3);
		box.setVisible(true);
		// Any dialog result other than 1 returns before the thread is started.
		if(box.getResult() != 1) return;
		new Thread(){
			public void run(){
				dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));			
		    	ProgressFrame pf = new ProgressFrame(dialog,"正在重新匹配指标...",false);
		    	object = bean.getObject();
		    	object.setAlias("b");
		    	object.setSpecialSql(object.toString());		    	
		    	ele_codes = bean.getEleCodes();		    	
		    	boolean is_success = business.doSalaryBudgetCheckAgain(object, ele_codes);
		    	if (is_success) {
					PlatformTools.showSuccessDialog("重新匹配指标完毕，请重新刷新界面！");
				}
		    	dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		    	pf.dispose();
			}
		}.start();
        
		
	}
	
	

}
