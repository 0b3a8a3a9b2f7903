/*
 * Uploads the bills selected in the panel's first table as PayAgentBillDTO objects, each stamped
 * with the data_type argument, which is also set on the HeadInfo header. An empty selection or a
 * missing data_type shows a dialog and returns before the cursor changes. The business call gets
 * the DTOs, header, user and a workflow flag from the panel state; its message is shown as a
 * warning and the page is reloaded. A PlatformException shows its message instead and skips the
 * reload. The service is fetched from BusinessFactory on every click.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PAUploadPayAgentBillAction extends CommonAction {

	IPayNormalBusiness payNormalBusiness;
	private FTable table;
	HashMap map = new HashMap();
	DisplayPanel panel = null;

	/**
	 * 构造函数
	 */
	public PAUploadPayAgentBillAction() {
		;
	}

	/**
	 * 构造函数
	 * 
	 * @param panel
	 */
	public PAUploadPayAgentBillAction(DisplayPanel panel) {
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		panel = getPanel();
		table = panel.getOperationTable()[0];
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		List<?> billList = table.getSelectedData();
		if (billList == null || billList.size() <= 0) {
			PlatformTools.showFailDialog("请选择要上传的信息！");
			return;
		}
		// 配置文件编码
		HeadInfo info = new HeadInfo();
		String temp = this.getPanel().getArg("data_type");
		if (temp == null || temp.equals("")) {
			PlatformTools.showWarningDialog("data_type没有配置！");
			return;
		}
		info.setDataType(temp);
		XMLData data;
		PayAgentBillDTO dto;
		List dataList = new ArrayList(billList.size());
		for (int i = 0; i < billList.size(); i++) {
			data = (XMLData) billList.get(i);
			dto = new PayAgentBillDTO();
			dto.copy(data);
			// Set after copy, so the configured data_type replaces any value copied from the row.
			dto.setData_type(temp);
			dataList.add(dto);
		}
		billList = null;
		// 上传业务信息
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			// Only state "001" turns workflow on; "002", null and any other state leave it false,
			// since equals is called on the constant.
			boolean isWorkflow = false;
			String workstate = this.getPanel().getCurrentState();
			if ("001".equals(workstate))
				isWorkflow = true;
			else if ("002".equals(workstate))
				isWorkflow = false;
			// 上传集中支付代理银行账信息
			String result = payNormalBusiness.uploadPayAgentBill(dataList,
					info, getPanel().getUser(), isWorkflow);
			PlatformTools.showWarningDialog(result + "！");
			// Reached only when the upload returns normally, so a failed upload leaves the table
			// unrefreshed.
			getPanel().onJumpCurrentPage();
		} catch (PlatformException ex) {
			PlatformTools.showWarningDialog(ex.getMessage() + "！");
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}
}
