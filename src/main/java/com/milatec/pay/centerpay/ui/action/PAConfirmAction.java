/*
 * Registers returned receipt vouchers for the bills selected in the first operation table. Each
 * click reads the table and the service again. Each selected row is copied into a
 * PayVoucherBillDTO, and the list goes to doConfirmVoucherBillReturn with the user first. The
 * boolean picks the dialog. The wait cursor covers the call, and the page reloads after a normal
 * return.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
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

/**
 * 回单（凭证）确认登记
 */
public class PAConfirmAction extends CommonAction {

	private static final long serialVersionUID = -6040671458510513153L;

	IPayNormalBusiness payNormalBusiness;
	
	/**
	 * Overwritten at the start of every click.
	 */
	private FTable table;
	

	public PAConfirmAction() {
    	super();
    }

    public PAConfirmAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
		// Read on every click, unlike the sibling actions that keep the table from their first
		// click.
		this.table = this.getPanel().getOperationTable()[0];
		
		// A new lookup on every click, with no null check.
		payNormalBusiness = BusinessFactory.getPayNormalBusiness(); 
		
		List list = this.table.getSelectedData();
		if(list != null && list.size() > 0){
			List list1 = new ArrayList(list.size());
			
			// The DTO list keeps the order of the selection, one entry per row.
			for (int i = 0; i < list.size(); i++) {
				XMLData xml = (XMLData)list.get(i);
				
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				dto.copy(xml);
				
				list1.add(dto);
			}
			
			boolean bool = false;
			
			try {
				
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				
				// The user comes before the DTO list here, the reverse of the clear-bill calls.
				bool = this.payNormalBusiness.doConfirmVoucherBillReturn(this.getPanel().getUser(), list1);
				
				if(bool){
					PlatformTools.showSuccessDialog("登记成功！");
				}else{
					PlatformTools.showFailDialog("登记失败！");
				}
				
			} catch (CenterPayException ee) {
				// Passed on unchanged; finally resets the cursor, and the page reload after the
				// try is skipped.
				throw ee;
			} finally{
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			
			// Reloads so that the rows show their state after registration.
			this.getPanel().onJumpCurrentPage();
			
		}else
			PlatformTools.showFailDialog("请选择要登记的信息！");
	}

}
