/*
 * Deletes the selected plan and payment rows after the user confirms. The selected XMLData rows
 * are copied into PayVoucherDTOs and passed to delPlanAndPay along with the panel's user and its
 * plan_billtype_code argument. The boolean result picks the success or failure dialog. The
 * business object is created lazily on the first run and then reused. Unlike DelBillAndPlanAction,
 * this action does not reload the panel's page afterwards.
 */
package com.milatec.pay.henan.interfaces.salary.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PADeletePlanAndPayAction extends CommonAction {
	
	/**
	 * This field is package-private and filled lazily from BusinessFactory; once set, every later
	 * click reuses it.
	 */
	ISalaryInterfaceBusiness business;

	public PADeletePlanAndPayAction(){
		super();
	}
	
	public PADeletePlanAndPayAction(DisplayPanel panel){
		super(panel);
	}
	public void realActionPerform(ActionEvent e) {
		if (business == null) {
			business = BusinessFactory.getSalaryInterfaceBusinessOfHenan();
		}
		List selectedList = this.getPanel().getOperationTable()[0]
				.getSelectedData();
		if (null != selectedList && selectedList.size() > 0) {
			List list = new ArrayList(selectedList.size());
			MessageBox box = new MessageBox("确定要将选中的"
					+ selectedList.size() + "条数据删除吗？", 2, 3);
			box.setVisible(true);
			// Returning here, before any copying, means a cancelled confirmation does no
			// conversion and never changes the cursor.
			if (1 != box.getResult()) {
				return;
			}
			int n = selectedList.size();
			for (int i = 0; i < n; i++) {
				XMLData xml = (XMLData) selectedList.get(i);
				PayVoucherDTO dto = new PayVoucherDTO();
				dto.copy(xml);
				list.add(dto);
			}
			try {
				// The finally block restores the default cursor even
				// when the call throws.
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				CurrentUser user = this.getPanel().getUser();
				// The bill type code comes from the panel's arguments and is passed through to the
				// business call unchanged.
				String plan_billtype_code = this.getPanel().getArg("plan_billtype_code");
				if (business.delPlanAndPay(list, user,plan_billtype_code)) {
					PlatformTools.showSuccessDialog("已删除！");
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
		} else {
			PlatformTools.showFailDialog("请选择要删除的信息！");
		}
	}
}
