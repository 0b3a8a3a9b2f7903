/*
 * Prints the rows selected in the panel's first operation table and then records them as
 * print-approved on the server. Selected rows become PayVoucherDTOs, CommonPrintDialog is shown
 * with the raw rows, and only when it returns 1 is doCheckPayReq called with the DTO list and the
 * user. Its "warning&flag" reply decides between a success message, a success with warning, or a
 * failure message, and the page is reloaded afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PAPayVoucherPrintAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;

	private FTable table;

	private DisplayPanel panel;

	HashMap map = new HashMap() ;

	public void realActionPerform(ActionEvent e) {
		boolean b = false;
		String warn = "";
		// The table is captured in the same branch as the service, so it is taken from the panel
		// only on the first run and reused on later runs.
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory
					.getPayNormalBusiness();
			table = getPanel().getOperationTable()[0];
		}
		List selectedList = table.getSelectedData();
		if (selectedList != null && selectedList.size() >= 1) {

			// DTOs are built up front, but the print dialog itself receives the original XMLData
			// rows; the DTO list is used only for the server check.
			List list = new ArrayList(selectedList.size());
			for (int i = 0, n = selectedList.size(); i < n; i++) {
				XMLData xml = (XMLData) selectedList.get(i);
				PayVoucherDTO dto = new PayVoucherDTO();
				dto.copy(xml);
				list.add(dto);
			}
			// A result other than 1 skips the server call and the reload, leaving the selection as
			// it was.
			CommonPrintDialog dialog = new CommonPrintDialog(Global.mainFrame,
					getPanel(), selectedList,true);
			if(dialog.getResult() == 1){
				try {
					Global.mainFrame.setCursor(java.awt.Cursor.WAIT_CURSOR);
					// 返回值格式为 "警告信息&是否成功"
					warn = payNormalBusiness.doCheckPayReq(list, "打印审核通过",
							getPanel().getUser());
					// The flag is the text after the first '&', parsed with Boolean.valueOf; for
					// example "low balance&true" gives b true and the warning "low balance", while
					// "&false" gives b false and the failure message.
					b = Boolean
							.valueOf(warn.substring(warn.indexOf("&") + 1,
									warn.length())).booleanValue();
					if (b) {
						getPanel().onJumpCurrentPage();
						// An empty part before '&', as in "&true", means no warning, so the plain
						// success message is shown.
						if (warn.substring(0, warn.indexOf("&")).equals("")) {
							PlatformTools.showSuccessDialog("打印成功！");
						} else
							PlatformTools.showSuccessDialog("打印成功 警告: "
									+ warn.substring(0, warn.indexOf("&")) + "！");
					} else
						PlatformTools.showFailDialog("打印失败！");

				} catch (CenterPayException ee) {
					// CenterPayException is rethrown unchanged; the finally block still resets the
					// cursor before it leaves the method.
					throw ee;
				} finally {
					Global.mainFrame.setCursor(java.awt.Cursor.DEFAULT_CURSOR);
				}
				// Runs after the try block, so on success the page is reloaded here as well as
				// inside the success branch.
				getPanel().onJumpCurrentPage();
			}
			
		} else {
			PlatformTools.showWarningDialog("请选择要打印的数据！");
			return;
		}
	}

}
