/*
 * Cancels printing of the selected pay voucher bills. Each selected XMLData row is copied into a
 * PayVoucherBillDTO, and the list is passed to delPayVoucherBill with the panel's user. The
 * outcome is shown in a dialog, and the panel reloads its current page. The business object is
 * looked up before the selection check, so it is fetched on the first click even when nothing is
 * selected.
 */
package com.milatec.pay.henan.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PASalaryCreateCancelAction extends CommonAction {
	private FTable table;
	private ISalaryInterfaceBusiness business;

	public PASalaryCreateCancelAction() {
		super();
	}

	public PASalaryCreateCancelAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent ex) {
		table = this.getPanel().getOperationTable()[0];
		List list = table.getSelectedData();
		if (null == business) {
			business = BusinessFactory.getSalaryInterfaceBusinessOfHenan();
		}
		// The list grows as entries are added, so a null selection reaches the null check
		// below and shows the prompt.
		List list1 = new ArrayList();
		if (null == list || 0 == list.size()) {
			PlatformTools.showFailDialog("请选择要撤销打印的数据！");
		} else {
			for (int i = 0; i < list.size(); i++) {
				XMLData dx = (XMLData) list.get(i);
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				dto.copy(dx);
				list1.add(dto);
			}
			this.getPanel().setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The initial false is always overwritten by the call below. A false result shows the
			// failure dialog, but the cursor is still reset and the page reloaded.
			boolean b = false;
			b = business.delPayVoucherBill(list1, this.getPanel().getUser());
			if (b) {
				PlatformTools.showSuccessDialog("撤销成功！");
			} else {
				PlatformTools.showFailDialog("撤销失败！");
			}
			this.getPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			this.getPanel().onJumpCurrentPage();
		}
	}
}
