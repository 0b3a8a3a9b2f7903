/*
 * Reviews payment voucher bills selected in the panel's first operation table. An optional is_end
 * action parameter is read as an integer. It is passed to doCheckRealVoucherBill together with the
 * panel's user and one PayVoucherBillDTO per selected row. The boolean result picks the dialog,
 * and the page is reloaded afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PACheckRealPayVoucherBillAction extends CommonAction {
	private static final long serialVersionUID = 8488971078443935278L;
	IPayNormalBusiness payNormalBusiness;

	public PACheckRealPayVoucherBillAction() {

	}
	public PACheckRealPayVoucherBillAction(DisplayPanel panel) {
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		int is_end=0;
		// is_end falls back to 0 when the parameter is absent or not an integer: "1" gives 1,
		// while "yes" throws NumberFormatException, which is caught and gives 0.
		try {
			if(this.getParameter("is_end")!=null){
				is_end = Integer.parseInt(this.getParameter("is_end").toString());
			}else{
				is_end=0;
			}
		} catch (Exception ee) {
			is_end=0;
		}
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List selectedList = getPanel().getOperationTable()[0]
				.getSelectedData();
		if (selectedList == null || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请先选择要审核的信息！");
		} else {
			// No confirmation box is shown here; conversion starts right after the selection
			// check.
			List list1 = new ArrayList(selectedList.size());
			for (int i = 0,n = selectedList.size(); i < n; i++) {
				XMLData xml = (XMLData) selectedList.get(i);
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				dto.copy(xml);
				list1.add(dto);
			}
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				 if (payNormalBusiness.doCheckRealVoucherBill(getPanel().getUser(),list1,is_end)) {
					PlatformTools.showSuccessDialog("审核成功！");
				 } else {
					PlatformTools.showFailDialog("审核失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			getPanel().onJumpCurrentPage();
		}
	}
}
