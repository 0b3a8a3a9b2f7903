/*
 * Uploads the bills selected in the panel's first table as PayAccBillDTO objects, each stamped
 * with the data_type argument, which also goes into the HeadInfo header. Selection and
 * configuration are checked first; each failure shows a dialog and returns before the cursor
 * changes. The business service returns a message that is shown as a warning, and then the page is
 * reloaded. A PlatformException shows its message instead and skips the reload. The service is
 * fetched from BusinessFactory on every click.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上传业务信息
 * 
 */
public class PAUploadPayAccountBillAction extends CommonAction {

	IPayNormalBusiness payNormalBusiness;
	private FTable table;
	HashMap map = new HashMap();
	DisplayPanel panel = null;

	/**
	 * 构造函数
	 */
	public PAUploadPayAccountBillAction() {
		;
	}

	/**
	 * 构造函数
	 * 
	 * @param panel
	 */
	public PAUploadPayAccountBillAction(DisplayPanel panel) {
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

		String temp = this.getPanel().getArg("data_type");
		if (temp == null || temp.equals("")) {
			PlatformTools.showWarningDialog("data_type没有配置！");
			return;
		}
		List<PayAccBillDTO> dataList = new ArrayList<PayAccBillDTO>(billList
				.size());
		for (int i = 0; i < billList.size(); i++) {
			XMLData data = (XMLData) billList.get(i);
			PayAccBillDTO dto = new PayAccBillDTO();
			// Copies the row's fields into the DTO; data_type is set afterwards, so the configured
			// value replaces any copied one.
			dto.copy(data);
			dataList.add(dto);
			dto.setData_type(temp);
		}
		billList = null;
		
		HeadInfo info = new HeadInfo();
		// 配置文件编码
		info.setDataType(temp);
		// 上传业务信息
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			
			// 是否走工作流程
			String state = this.getPanel().getCurrentState();
			// Workflow is on only for state "001"; "002", any other state and null all leave it
			// false, since equals is called on the constant.
			boolean isWorkflow = false;
			if ("001".equals(state)){
				isWorkflow = true;
			} else if ("002".equals(state)){
				isWorkflow = false;
			} 
			
			
			String result = payNormalBusiness.uploadPayAccBill(dataList, info,
					this.getPanel().getUser(), isWorkflow);
			PlatformTools.showWarningDialog(result + "！");

			// Reached only when the upload returns normally, so a failed upload leaves the table
			// as it was.
			this.getPanel().onJumpCurrentPage();
		} catch (PlatformException ex) {
			PlatformTools.showWarningDialog(ex.getMessage() + "！");
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}
}
