/*
 * Signs the clear bills selected in the first operation table. Each selected XMLData row is copied
 * into a PayClearBillDTO, in selection order. The list and the panel user go to
 * doConfirmPayClearBill, and its boolean picks the success or failure dialog. The wait cursor
 * shows during the call and is reset in finally. The current page is then reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayClearBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAClearBillMarkAction extends CommonAction {

	private static final long serialVersionUID = 8488971078443935278L;
	
	/**
	 * Looked up lazily on the first click and kept for later clicks.
	 */
	IPayNormalBusiness payNormalBusiness;
	
	public PAClearBillMarkAction() {
		super();
	}

	public PAClearBillMarkAction(DisplayPanel panel) {
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		
		if(payNormalBusiness == null)
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		
		List selectedList = this.getPanel().getOperationTable()[0].getSelectedData();
		if(selectedList != null && selectedList.size() > 0){
			// Sized to the selection, so the DTO list matches it one for one.
			List list = new ArrayList(selectedList.size());
			for (int i = 0, n = selectedList.size(); i < n; i++) {
				XMLData xml = (XMLData)selectedList.get(i);
				PayClearBillDTO dto = new PayClearBillDTO();
				dto.copy(xml);
				list.add(dto);
			}
			
			boolean bool = false;
			
			try {
				
				// The finally block restores the default cursor even when CenterPayException
				// propagates.
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				
				bool = this.payNormalBusiness.doConfirmPayClearBill(list, this.getPanel().getUser());
				
				// A false result shows the failure dialog; an exception skips both dialogs and
				// goes to the caller.
				if(bool){
					PlatformTools.showSuccessDialog("数据已签章！");
				}else{
					PlatformTools.showFailDialog("签章失败！");
				}
				
			} catch (CenterPayException ee) {
				throw ee;
			} finally{
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			
			// The reload runs after the try block, so it is skipped when the business call throws.
			this.getPanel().onJumpCurrentPage();
			
		}else
			PlatformTools.showFailDialog("请先选择要签章的信息！");
		
		
	}

}
