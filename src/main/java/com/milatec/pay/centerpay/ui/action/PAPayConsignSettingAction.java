/*
 * Marks the rows checked in the panel's first operation table as consignment collection amounts
 * and sends them to the agent bank. After a confirmation box, the panel's datatype argument is
 * read and passed with the selection and user to setPayConsign, whose returned text is shown to
 * the user. The wait cursor is set only around the server call, and the page is reloaded once the
 * attempt is over.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * 支付指令或者支付请示设置托收金额并发送到代理银行
 * 
 * 
 */
public class PAPayConsignSettingAction extends CommonAction {
	private static final long serialVersionUID = 575213271096904375L;

	/**
	 * Stays null until the first run, then holds the service from BusinessFactory for later runs.
	 */
	private IPayNormalBusiness payNormalBusiness;

	/** 默认构造函数 */
	public PAPayConsignSettingAction() {

	}

	/**
	 * 带参数的构造函数
	 */
	public PAPayConsignSettingAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	/**
	 * 将选中的数据设置为托收额度并发送给代理银行
	 */
	public void realActionPerform(ActionEvent e) {
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}

		FTable topTable = getPanel().getOperationTable()[0];
		List selectedList = topTable.getSelectedData();
		// Both a null and an empty selection stop here before any confirmation is asked.
		if (selectedList == null || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请选择要指定的信息！");
			return;
		}

		MessageBox box = null;
		box = new MessageBox("确定要设置该条额度为托收额度,并发送给代理银行吗?",
				2, 3); 
		box.setVisible(true);

		int res = box.getResult();
		// Only a result of 1 from the message box lets the operation go on; any other answer ends
		// it silently.
		if (1 != res)
			return;

		try {
			Global.mainFrame.setCursor(java.awt.Cursor.WAIT_CURSOR);
			String dataType = getPanel().getArg("datatype");
			// A missing or empty datatype returns from inside the try, so the finally block still
			// restores the cursor but the page reload below is skipped.
			if (dataType == null || dataType.equals("")) {
				PlatformTools.showWarningDialog("datatype没有配置！");
				return;
			}
			// The service returns a message string rather than a flag, and it is shown as a
			// warning whether or not it reports success.
			String result = payNormalBusiness.setPayConsign(selectedList,
					getPanel().getUser(), dataType);
			PlatformTools.showWarningDialog(result + "！");
		} catch (Exception e1) {
			PlatformTools.showWarningDialog(e1.getMessage() + "！");
		} finally {
			Global.mainFrame.setCursor(java.awt.Cursor.DEFAULT_CURSOR);
		}

		// Reached after a successful call or a caught exception, so the table reflects whatever
		// the server changed.
		getPanel().onJumpCurrentPage();
	}
}
