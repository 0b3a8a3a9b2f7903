/*
 * Checks the rows of the panel's first operation table for monitoring and marks each row with the
 * result. It adds state and message columns if they are absent, then reads workflow info for the
 * first row's id. Every row goes to IPayUtilBusiness.getInspectMessage as a PayVoucherDTO, along
 * with fixed workflow parameters. Rows whose id appears in the result are unticked and labelled
 * with the entry's message; the other rows are ticked.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayUtilBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PAInspectTestAction extends CommonAction {

	private static final long serialVersionUID = 5233690262867371236L;

	IPayUtilBusiness payUtilBusiness;
	
	public PAInspectTestAction() {
		super();
	}

	public PAInspectTestAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {

		Map hm = new HashMap();	

	// Loaded from BusinessFactory only while the field is still null, then kept for later clicks.
	if (payUtilBusiness == null) {
			payUtilBusiness = BusinessFactory.getPayUtilBusiness();}
	
		
		// Reads the table's data through getData rather than getSelectedData, so the check covers
		// every row the table returns.
		List selectedData = getPanel().getOperationTable()[0].getData();

		if (null != selectedData && selectedData.size() > 0) {
	
			//增加列监控状态
			FBaseTableColumn state_column = new FBaseTableColumn();
			state_column.setId("inspect_state");
			state_column.setTitle("监控状态");
			state_column.setWidth(100);
			// Each column is added only if no column with that id exists, so repeated clicks do
			// not add it twice.
			if(getPanel().getOperationTable()[0].getColumnById("inspect_state") == null)
			getPanel().getOperationTable()[0].addColumn(state_column);
			
			FBaseTableColumn mess_column = new FBaseTableColumn();
			mess_column.setId("inspect_message");
			mess_column.setTitle("监控信息");
			mess_column.setWidth(150);
			if(getPanel().getOperationTable()[0].getColumnById("inspect_message") == null)
			getPanel().getOperationTable()[0].addColumn(mess_column);
			
			
			List l_voucher = new ArrayList(selectedData.size());
			
			//获取工作流信息
			HashMap hm1 = (HashMap) selectedData.get(0);
			// Only the first row's id is used for the workflow lookup; if that row has no id,
			// toString throws NullPointerException.
			String id = hm1.get("id").toString();
			
			List wfInfo = payUtilBusiness.getWorkFlowInfo(id);
			// Only the first workflow entry is read; its next_node_id is sent as current_node_id.
			HashMap wfhm1 = (HashMap) wfInfo.get(0);
	
			for (int i = 0, n = selectedData.size(); i < n; i++) {
					
				XMLData xml = (XMLData) selectedData.get(i);
				PayVoucherDTO dto = new PayVoucherDTO();
				dto.copy(xml);
				l_voucher.add(dto);
					}
		
			hm.put("voucherDTO", l_voucher);
			hm.put("wf_id", wfhm1.get("wf_id"));
			// The remaining parameters are fixed values that are the same on every call.
			hm.put("module_id", "0");
			hm.put("current_node_id", wfhm1.get("next_node_id"));
			hm.put("table_name", "PAY_VOUCHER");
			hm.put("action_type", "NEXT");
			hm.put("operation_name", "");
			hm.put("operation_date", "");
			hm.put("operation_remark", "");
			hm.put("role_id", "0");
			
			try {
				String show = "";
				
				//调用接口方法
				List inspect = payUtilBusiness.getInspectMessage(hm);
			
				int dataIsCheck = -1;
				int dataNoCheck = -1;
				int inspectIsCheck = -1;
				int inspectNoCheck = -1;
				
				//没有监控信息，勾上所有复选框
				if(inspect.size() <= 0)
				{
					// With an empty result every row is ticked, with j + 1 passed as the row
					// argument. The matching loop below then changes nothing, because its inner
					// loop never runs and the markers stay at -1.
					List date = getPanel().getOperationTable()[0].getData();
					for(int j = 0;j < date.size();j++){
					getPanel().getOperationTable()[0].setValueAt(new Boolean(true),j + 1,"isCheck");
					}
				}
				
				//匹配ID相同的
				List date = getPanel().getOperationTable()[0].getData();
				HashMap inspectInfo = null;
				for(int i = 0;i < date.size();i++){
					
					XMLData lstDate = (XMLData)date.get(i);
					for(int j = 0;j < inspect.size();j++){
						inspectInfo = (HashMap) inspect.get(j);
				    // The markers are reset on every inner pass. After the scan they hold only the
				    // last comparison: the matching entry if the scan broke, otherwise the final
				    // entry.
				    dataIsCheck = -1;
					dataNoCheck = -1;
					inspectIsCheck = -1;
					inspectNoCheck = -1;
					

					//在监控结果中的被监控，不在的不被监控
					if(lstDate.get("id").equals(inspectInfo.get("ID")) == true)
					{  
					    
						// Rows are read by key id and entries by key ID; on a match the row and
						// entry indices are kept and the scan stops.
						dataNoCheck = i;
						inspectNoCheck = j;
						break;
					}
					else
					{
						// A mismatch clears the row's inspect_state in the row data before the
						// next entry is compared.
						dataIsCheck = i;
						inspectIsCheck = j;
						lstDate.put("inspect_state","");
						date.set(i, lstDate); 
					}}
				
				show = "被监控";
				
				// Column positions are looked up by id after the columns above are added, so they
				// include those columns.
				int state = getPanel().getOperationTable()[0].getColumnModelIndex("inspect_state");
				int message = getPanel().getOperationTable()[0].getColumnModelIndex("inspect_message");
				int isCheck = getPanel().getOperationTable()[0].getColumnModelIndex("isCheck");
				
				// Example: the table holds rows A and B, and the result has one entry with ID B.
				// Row 0 does not match, so it is ticked. Row 1 matches, so it is unticked,
				// labelled, and gets entry 0's inspect_message.
				if(dataIsCheck >= 0)
					getPanel().getOperationTable()[0].getModel().setValueAt(new Boolean(true),
							dataIsCheck,isCheck);
				
				if(dataNoCheck >= 0)
				{
					getPanel().getOperationTable()[0].getModel().setValueAt(new Boolean(false),
							dataNoCheck,isCheck);
					getPanel().getOperationTable()[0].getModel().setValueAt(show,dataNoCheck,state);
				}
				
				// The message is written only when this pass recorded both a matching entry and
				// its row.
				if(inspectNoCheck >= 0){
				  if(dataNoCheck >= 0)
				  {getPanel().getOperationTable()[0].getModel().setValueAt(((HashMap) inspect.
							get(inspectNoCheck)).get("inspect_message"),dataNoCheck,message);}
				}

				getPanel().getOperationTable()[0].getShowColumns();
				}
	
				getPanel().getOperationTable()[0].updateUI();
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				// Sets the default cursor on the main frame whether the check succeeds or throws.
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}

		} else {
			PlatformTools.showFailDialog("没有可以进行监控的数据！");
		}
	}
}
