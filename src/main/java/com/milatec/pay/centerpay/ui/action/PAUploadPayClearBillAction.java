/*
 * Uploads the bills selected in the panel's first table as PayClearBillDTO objects through the
 * business service. The data_type argument goes into the HeadInfo header, and each DTO reads it
 * back from there. The workflow flag is worked out from the panel state before the DTOs are built.
 * An empty selection or a missing data_type shows a dialog and returns before the cursor changes.
 * The result message is shown as a warning and the page reloaded; a PlatformException shows its
 * message and skips the reload.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayClearBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PAUploadPayClearBillAction extends CommonAction {

	IPayNormalBusiness payNormalBusiness;
	private FTable table;
	HashMap map = new HashMap();
	DisplayPanel panel = null;

	/**
	 * 构造函数
	 */
	public PAUploadPayClearBillAction() {
	}

	/**
	 * 构造函数
	 * 
	 * @param panel
	 */
	public PAUploadPayClearBillAction(DisplayPanel panel) {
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
		List dataList = new ArrayList(billList.size());
		HeadInfo info = new HeadInfo();

		// 配置文件编码
		String temp = this.getPanel().getArg("data_type");
		if (temp == null || temp.equals("")) {
			PlatformTools.showWarningDialog("data_type没有配置！");
			return;
		}
		info.setDataType(temp);
		// 是否走工作流程
		boolean isWorkflow = false;
		String workstate = this.getPanel().getCurrentState();
		if ("001".equals(workstate))
			isWorkflow = true;
		else if ("002".equals(workstate))
			isWorkflow = false;
		XMLData data;
		PayClearBillDTO dto;
		for (int i = 0; i < billList.size(); i++) {
			data = (XMLData) billList.get(i);
			dto = new PayClearBillDTO();
			dto.copy(data);
			// 设置类型
			dto.setData_type(info.getDataType());
			dataList.add(dto);
		}
		billList = null;
		// 上传业务信息
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			String result = payNormalBusiness.uploadPayClearBill(dataList,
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
