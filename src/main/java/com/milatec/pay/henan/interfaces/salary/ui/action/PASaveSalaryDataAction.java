/*
 * Generates salary payment plans from a SalaryBudgetCheckDialog for one chosen payee account.
 * First it stops if the business layer counts any rows with is_flag -2. It then reads the account
 * from the dialog's query panel, stores the default data on the shared SalaryInterfaceParamBean,
 * and calls doCreateSalaryPlanAndPay filtered by that account and is_flag 0. The outer finally
 * resets the dialog cursor on every path, including the early returns.
 */
package com.milatec.pay.henan.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.SalaryInterfaceParamBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.henan.interfaces.salary.exception.PaySalaryInterfaceException;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.SalaryBudgetCheckDialog;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PASaveSalaryDataAction extends CommonAction {
	private DisplayPanel panel;
	private SalaryBudgetCheckDialog dialog;
	private ISalaryInterfaceBusiness business;
	private SalaryInterfaceParamBean bean;
	private XMLData defaultData;
	private String payee_account_id;

	public PASaveSalaryDataAction() {
		super();
	}

	public PASaveSalaryDataAction(DisplayPanel panel,
			SalaryBudgetCheckDialog dialog, ISalaryInterfaceBusiness business,
			XMLData defaultData) {
		// This constructor stores the panel in its own field rather than passing it to super, and
		// realActionPerform reads this field for the user.
		this.panel = panel;
		this.dialog = dialog;
		this.business = business;
		this.defaultData = defaultData;
		this.bean = SalaryInterfaceParamBean.getBean();
	}

	public void realActionPerform(ActionEvent event) {
		try {
			this.dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			WhereObject object = new WhereObject();
			object.and("is_flag", "=", "-2");
			object.setSpecialSql(object.toString());
			//检查是否有未通过的数据。
			int count = business.loadSalaryXMLDataCount(object);
			if(0 != count){
				PlatformTools.showFailDialog("有未通过指标检查的数据存在，请检查！");
				return;
			}
			FTreeAssistInput input = (FTreeAssistInput)dialog.getQueryPanel().getSubControl("payee_account_id");
			if(null == input.getSelectedData()){
				PlatformTools.showFailDialog("请选择收款账户,批次生成工资数据！");
				return;
			}else{
				// The chr_id of the selected account node becomes the filter value.
				payee_account_id = (String)input.getSelectedData().get("chr_id");
			}
			bean.setDefaultXMLData(defaultData);
			object = new WhereObject();
			// The id is wrapped in single quotes by hand, so an id of 123 becomes '123', while the
			// is_flag values above and below are passed without quotes.
			object.and("payee_account_id", "=", new StringBuffer().append("'")
					.append(payee_account_id).append("'").toString());
			object.and("is_flag","=","0");
			object.setSpecialSql(object.toString());
			boolean	result = false;
			try {
				result = business.doCreateSalaryPlanAndPay(bean, panel.getUser(),object);
				if(result)
					PlatformTools.showSuccessDialog("生成成功！");
				else
					PlatformTools.showWarningDialog("该收款账户对应数据不存在或对应数据已经生成支付！");
			} catch (PaySalaryInterfaceException ex) {
				ex.printStackTrace();
				PlatformTools.showFailDialog(new StringBuffer().append(
						ex.getMessage()).append("！").toString());
				// After logging the exception and showing its message with a trailing full-width
				// exclamation mark, the code wraps it in a new PaySalaryInterfaceException and
				// rethrows it, so callers still see the failure.
				throw new PaySalaryInterfaceException(ex.getMessage(), ex);
			}
		} finally {
			this.dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

	}
}
