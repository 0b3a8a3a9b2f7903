/*
 * Uploads the rows checked in the panel's first table as imprest account bills and plan bills
 * through one business call. The call receives the data types from the dataType argument and a
 * workflow flag taken from the panel state. Missing configuration or an empty check-box selection
 * shows a failure dialog and stops. The service's message is shown as a warning, and exceptions
 * from the call are not caught here.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PAUploadImprestAccAndPlanBillAction extends CommonAction {
	/**
	 * <p>
	 * 中间表到业务处理私有变量定义区
	 * <p>
	 */
	private DisplayPanel panel;
	private IPayNormalBusiness business;
	private boolean isWorkFlow;

	/**
	 * 中间表导入业务处理类构造方法
	 */
	public PAUploadImprestAccAndPlanBillAction() {
		business = BusinessFactory.getPayNormalBusiness();
	}

	/**
	 * 中间表导入业务处理类构造方法
	 * 
	 * @param panel
	 */
	public PAUploadImprestAccAndPlanBillAction(final DisplayPanel panel) {
		super(panel);
		business = BusinessFactory.getPayNormalBusiness();
	}

	public void realActionPerform(final ActionEvent e) {
		this.panel = getPanel();
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {
			String allTypes = panel.getArg("dataType");
			if (allTypes == null || "".equals(allTypes)) {
				PlatformTools.showFailDialog("请在功能参数上配置dataType！");
				return;
			}
			// Comma-separated, e.g. "A,B" gives ["A","B"]; empty entries between commas stay as
			// empty strings, and trailing empty entries are dropped by split.
			String[] dataTypes = allTypes.split("\\,");
			List<?> xmlList = panel.getOperationTable()[0]
					.getSelectedDataByCheckBox();
			if (xmlList == null || xmlList.size() == 0) {
				PlatformTools.showFailDialog("请选择要操作的数据！");
				return;
			}
			String currentState = panel.getCurrentState();
			// Only state "001" sets the field to true; any other state sets it to false.
			// A null state throws here.
			isWorkFlow = currentState.equals("001");
			String msg = business.uploadImprestAccBillAndAllPlanBill(xmlList, dataTypes, panel
					.getUser(), isWorkFlow);
			PlatformTools.showWarningDialog(msg + "！");
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			panel.onJumpCurrentPage();
		}
	}
}
