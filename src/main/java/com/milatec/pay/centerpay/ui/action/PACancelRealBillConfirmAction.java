/*
 * Cancels the confirmation of the pay voucher bills selected in the panel's first operation table.
 * Each selected XMLData row is copied into a PayVoucherBillDTO. The list goes, with the current
 * user, to the service's cancel-confirm call, and its boolean result picks the dialog. The page is
 * reloaded once the call returns normally.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PACancelRealBillConfirmAction extends CommonAction {
	private static final long serialVersionUID = 3516185860009244505L;
	IPayNormalBusiness payNormalBusiness;
	private FTable table;

	public void realActionPerform(ActionEvent e) {
		// The table and service are cached on the first run only; the null check on the service
		// also guards the table.
		if(payNormalBusiness == null) {
			table = getPanel().getOperationTable()[0];
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		
		List list = table.getSelectedData();
		if(list == null || list.size() <= 0) {
			PlatformTools.showFailDialog("  请选择要撤销的信息！");
			return;
		}
		List list1 = new ArrayList(list.size());
		for(int i = 0; i < list.size(); i ++) {
			XMLData xml = (XMLData) list.get(i);
			PayVoucherBillDTO dto = new PayVoucherBillDTO(); dto.copy(xml);
			list1.add(dto);
		}
		try {
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The DTO list comes first and the user second. A false result shows the failure
			// dialog, while a CenterPayException propagates once the finally block has reset the
			// cursor.
			if(payNormalBusiness.doCancelConfirmPayVoucherBillIsEnd(list1, getPanel().getUser()))
				PlatformTools.showSuccessDialog("  操作成功！");
			else PlatformTools.showFailDialog("  操作失败！");
		} catch (CenterPayException ee) {
			throw ee;
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// Skipped when the service throws, so the table is only reloaded after a normal return.
		getPanel().onJumpCurrentPage();
	}

}
