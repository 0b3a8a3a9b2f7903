/*
 * Withdraws the audit submission of the selected payment vouchers. Rows become PayVoucherDTOs, and
 * doCancelCheckPayReq receives them together with a fixed status text and the panel's user. A
 * dialog reports the boolean result, and the panel then reloads its current page with refresh-all
 * turned off.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:撤销选中数据的送审 </p>
 */

public class PAAuditCancelAction extends CommonAction {
	
	public PAAuditCancelAction(DisplayPanel panel)
	{
		super(panel);
	}
	
	public PAAuditCancelAction()
	{
	}
	
	/**
	 * Left null by both constructors and fetched from BusinessFactory on the first click.
	 */
	IPayNormalBusiness  payNormalBusiness;

	@Override
	public void realActionPerform(ActionEvent e) {

		boolean RESULT = false;
		if(payNormalBusiness == null){
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List selectedData = getPanel().getOperationTable()[0].getSelectedData();
		if(selectedData  == null || selectedData.size() <= 0){
			
			PlatformTools.showFailDialog("请选择要撤销送审的信息！");
			return;
		}
		List payVoucherList = new ArrayList(selectedData.size());
		PayVoucherDTO PVD;
		// The size is read once into n, and each row is copied into a new DTO.
		for(int i = 0 , n = selectedData.size() ; i < n ; i++){
			XMLData data = (XMLData) selectedData.get(i);
			PVD = new PayVoucherDTO();
			PVD.copy(data);
			payVoucherList.add(PVD);
		}
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			// The second argument is a fixed literal, not text typed by the user.
			RESULT = payNormalBusiness.doCancelCheckPayReq(payVoucherList,
					"已撤销送审", getPanel().getUser());
			if(RESULT){
				PlatformTools.showSuccessDialog("对选中数据的送审操作已撤销！");
			}else{
				PlatformTools.showFailDialog("撤销送审操作失败！");
			}
		} catch (CenterPayException ee) {
			// A CenterPayException propagates after the cursor reset, and the reload below does
			// not run.
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		// The flag is set before the reload call, so the reload runs with refresh-all off.
		getPanel().setNeedRefreshAll(false);
		getPanel().onJumpCurrentPage();
		
	}
}
