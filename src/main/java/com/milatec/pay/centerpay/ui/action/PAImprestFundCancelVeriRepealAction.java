/*
 * Voids the bills selected in the first operation table: each row becomes a PayVoucherBillDTO, and
 * the list goes with the panel user to doBlankoutAdjustSubject. Unlike
 * PAGovAndDLLRealVoucherBillDesertAction, it asks for no confirmation before calling the service.
 * The boolean result picks the success or failure dialog, and the page is reloaded afterwards.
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

public class PAImprestFundCancelVeriRepealAction extends CommonAction{

	private static final long serialVersionUID = 1L;
	
	private IPayNormalBusiness payNormalBusiness;

	public PAImprestFundCancelVeriRepealAction() {
		super();
	}

	public PAImprestFundCancelVeriRepealAction(DisplayPanel displayPanel) {
		super(displayPanel);
		
	}

	public void realActionPerform(ActionEvent e) {
		boolean b = false;	
		if (payNormalBusiness == null)
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		List selectedList = getPanel().getOperationTable()[0].getSelectedData();

		// A null or empty selection stops here with a failure dialog, and the service is never
		// called.
		if (null == selectedList || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请选择要作废的信息！");
			return;
		}

		List list = new ArrayList(selectedList.size());

		int n = selectedList.size();
		for (int i = 0; i < n; i++) {
			XMLData xml = (XMLData) selectedList.get(i);
			PayVoucherBillDTO dto = new PayVoucherBillDTO();
			dto.copy(xml);
			list.add(dto);
		}
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			b = payNormalBusiness.doBlankoutAdjustSubject(list, getPanel()
					.getUser());
			if (b) {
				PlatformTools.showSuccessDialog("作废成功！");
			} else {
				PlatformTools.showFailDialog("作废失败！");
			}
		} catch (CenterPayException ee) {
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		// Reached after a true or false result; a CenterPayException rethrown above skips this
		// reload.
		getPanel().onJumpCurrentPage();
			
		return;
	}
}
