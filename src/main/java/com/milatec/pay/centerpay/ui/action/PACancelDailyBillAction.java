/*
 * Deletes daily bills. The selected rows of the first operation table are copied into
 * PayDayBillDTO objects and passed with the panel's user to deletePayDaybill. The result is shown
 * before the page reloads. The service and the table are resolved together on the first click.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayDayBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 日结单删除响应类。继承自CommonAction，实现realActionPerform()方法。
 * 
 */
public class PACancelDailyBillAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;

	private FTable table;

	public void realActionPerform(ActionEvent e) {

		// Because table is assigned only inside this check, it stays the table found on the first
		// click.
		if (payNormalBusiness == null) {
			table = getPanel().getOperationTable()[0];
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		// 得到选中记录
		List list = table.getSelectedData();
		if (list != null && list.size() > 0) {
			// 封装到创建的list列表中
			List list1 = new ArrayList(list.size());
			for (int i = 0; i < list.size(); i++) {
				XMLData xml = (XMLData) list.get(i);
				PayDayBillDTO dto = new PayDayBillDTO();
				dto.copy(xml);
				// 放入list1列表中
				list1.add(dto);
			}
			try {
				Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
				// 使用业务层的deletePayDaybill方法删除日结单
				if (payNormalBusiness.deletePayDaybill(list1, getPanel().getUser())) {
					PlatformTools.showSuccessDialog("撤销成功！");
				} else {
					PlatformTools.showFailDialog("撤销失败！");
				}
			} catch (CenterPayException ee) {
				// Rethrown after the finally block restores the cursor, so the refresh below is
				// then skipped.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
			}
			// 执行完成后刷新当前页
			getPanel().onJumpCurrentPage();
		} else {
			// Reached for a null or empty selection, and nothing is sent to the service.
			PlatformTools.showFailDialog("请选择要撤销的信息！");
		}
	}

}
