/*
 * Sends the selected payment voucher bills for audit through doPrintPayVoucherBill. Each selected
 * row is copied into a PayVoucherBillDTO, and the list goes to the service with the panel's user.
 * A dialog reports the boolean result, and the panel then reloads its current page.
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

public class PAAuditAdjustSubjectAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;

	public PAAuditAdjustSubjectAction(){
		super();
	}

	/**
	 * <br/>功能描述:执行父类构造函数
	 * <br/>|----DisplayPanel panel 从界面传对象
	 */
	public PAAuditAdjustSubjectAction(DisplayPanel panel) {
		super(panel);
	}
	
	@Override
	public void realActionPerform(ActionEvent e) {
		String  WARN = "";
		boolean RESULT = false;
		// The service is fetched lazily on the first click and kept in the field.
		if(payNormalBusiness == null){
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List selectedData = getPanel().getOperationTable()[0].getSelectedData();
		if(selectedData  == null || selectedData.size() <= 0){
			
			PlatformTools.showFailDialog("请选择要送审的信息！");
			return;
		}
		// The list is sized to the selection, with one DTO per row in selection order.
		List payVoucherBillList = new ArrayList(selectedData.size());
		PayVoucherBillDTO payVoucherBillDTO;
		for(int i = 0 , n = selectedData.size() ; i < n ; i++){
			XMLData data = (XMLData) selectedData.get(i);
			payVoucherBillDTO = new PayVoucherBillDTO();
			payVoucherBillDTO.copy(data);
			payVoucherBillList.add(payVoucherBillDTO);
		}
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			// This service returns a plain boolean, so no "warning&flag" string is parsed here.
			RESULT = payNormalBusiness.doPrintPayVoucherBill(payVoucherBillList, getPanel().getUser());
			
			if(RESULT){
                PlatformTools.showSuccessDialog("送审成功！");                           
            }else{
            	PlatformTools.showSuccessDialog("送审失败！");
            }
		} catch (CenterPayException ee) {
			// A CenterPayException is rethrown after the cursor reset, and the reload below is
			// skipped.
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		// The reload runs after both a true and a false result.
		getPanel().onJumpCurrentPage();
		
	}
}
