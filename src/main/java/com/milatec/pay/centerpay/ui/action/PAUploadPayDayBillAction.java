/*
 * Uploads the rows checked in the panel's first operation table as pay-day bills. Each selected
 * XMLData row is copied into a PayDayBillDTO stamped with the panel's "data_type" argument. The
 * list goes to the pay business service together with a HeadInfo carrying the same type, and a
 * workflow flag taken from the panel state. The service's result text is shown to the user and the
 * page is reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayDayBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PAUploadPayDayBillAction extends CommonAction
{

	
	/**
	 * Looked up again from BusinessFactory on every action run, not when the action is built.
	 */
	IPayNormalBusiness payNormalBusiness;
	
    private FTable table;

    HashMap map = new HashMap();
    
    DisplayPanel panel = null;
	
	public PAUploadPayDayBillAction()
	{
		
	}
	
	public PAUploadPayDayBillAction(DisplayPanel displayPanel)
	{
		super(displayPanel);
	}
	
	@Override
	public void realActionPerform(ActionEvent e) {
		panel= getPanel();
		// Only the first operation table is read, so the panel must have at least one.
		table = panel.getOperationTable()[0];
		
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		
		List billList = table.getSelectedData();
		
		// A null or empty selection skips the upload and falls to the fail dialog in the else
		// branch.
		if (billList!=null && billList.size()>0)
		{
			String temp= getPanel().getArg("data_type");
			// A missing or empty data_type stops the action before any DTO is built or anything is
			// sent.
			if (temp==null || temp.equals("")){
				PlatformTools.showWarningDialog("data_type没有配置！");
				return;
			}
			
			// Sized to the selection; DTOs are added in the same order as the selected rows.
			List dataList = new ArrayList(billList.size());
			
			for (int i=0;i<billList.size();i++)
			{
				XMLData data = (XMLData)billList.get(i);
				PayDayBillDTO dto = new PayDayBillDTO();
				dto.copy(data);
				
				dataList.add(dto);
				// Every DTO gets the same data_type, which the header below also carries.
				dto.setData_type(temp);
				
			}
			
			billList = null;
			
			HeadInfo info = new HeadInfo();
			info.setDataType(temp);
			
			try
			{
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				String state = getPanel().getCurrentState();
				// State "001" sets the workflow flag; "002" and any other state leave it false.
				boolean isWorkflow=false;
				if("001".equals(state))
					isWorkflow = true;
				else if("002".equals(state))
					isWorkflow = false;
				String result = payNormalBusiness.uploadPayDayBill(dataList,info,getPanel().getUser(),isWorkflow);
				PlatformTools.showWarningDialog(result + "！");
				// The reload runs only after a successful upload; a thrown PlatformException skips
				// it.
				getPanel().onJumpCurrentPage();
			} catch (PlatformException ex) 
			{
				PlatformTools.showWarningDialog(ex.getMessage()+"！");
			} finally {
				// Runs on success and on any exception, so the wait cursor never stays on.
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			
			
		}
		else
		{
			PlatformTools.showFailDialog("请选择要上传的信息！");
		}
	}

}
