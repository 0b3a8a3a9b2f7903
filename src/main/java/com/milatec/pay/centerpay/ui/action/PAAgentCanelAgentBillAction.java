/*
 * Undoes the generation of the agent bills selected in the panel's first operation table. Each
 * selected row is copied into a PayAgentBillDTO, and the list goes to deletePayAgentBill with the
 * panel's user. A dialog reports the boolean result.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAAgentCanelAgentBillAction extends CommonAction {
	private FTable table;
	private IPayNormalBusiness business;
	public void realActionPerform(ActionEvent e) {
		// The service and the table are set together on the first click. After that the table
		// stays bound to the panel's first operation table.
		if(business==null){
			business=BusinessFactory.getPayNormalBusiness();
			table=getPanel().getOperationTable()[0];
		}
		List selectedList=table.getSelectedData();
		if(selectedList!=null&&selectedList.size()>0){
			List list=new ArrayList(selectedList.size());
			for(int i=0,n=selectedList.size();i<n;i++){
				XMLData xml=(XMLData)selectedList.get(i);
				PayAgentBillDTO dto=new PayAgentBillDTO();
				dto.copy(xml);
				list.add(dto);
			}
			try{
				// The wait cursor is set on the panel, not on the main frame.
				getPanel().setCursor(new Cursor(Cursor.WAIT_CURSOR));			
				if(business.deletePayAgentBill(list, getPanel().getUser())){
				PlatformTools.showSuccessDialog("生成操作已撤销！");
				}else{
					PlatformTools.showFailDialog("撤销操作失败！");
				}
			}catch (CenterPayException ee) {
				// A CenterPayException is rethrown unchanged. The finally block still restores the
				// cursor, but the page reload below is skipped.
				throw ee;
			}finally{
				getPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));			
			}
			// The page reloads after both a true and a false result.
			getPanel().onJumpCurrentPage();	
		}else{
			PlatformTools.showFailDialog("请选择要撤销生成的数据！");
		}
	}

}
