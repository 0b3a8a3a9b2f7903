/*
 * Uploads the rows checked in the first operation table as pay vouchers together with salary data.
 * Two panel arguments are required: "data_type" for the vouchers and "salary_type" for the salary
 * records. Both are put into the shared typeMap under "vouType" and "salaryType". Each selected
 * row becomes a PayVoucherBillDTO stamped with the voucher type, and the list, the map, the user
 * and a workflow flag go to uploadVoucherAndSalary. The result text is shown and the page
 * reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.PlatformException;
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
import java.util.HashMap;
import java.util.List;

public class PAUploadVoucherAndSalaryAction extends CommonAction{
	
	private static final long serialVersionUID = -41083385120353621L;
	
	private IPayNormalBusiness payNormalBusiness;
	
    private FTable table;
    
    /**
     * Kept on the instance; each run overwrites both keys before it is passed to the service.
     */
    HashMap typeMap = new HashMap();	
    
    DisplayPanel panel = null;	
    
    public PAUploadVoucherAndSalaryAction()
	{
		
	}
	
	public PAUploadVoucherAndSalaryAction(DisplayPanel displayPanel)
	{
		super(displayPanel);
	}
    
	@Override
	public void realActionPerform(ActionEvent e) {
		panel= getPanel();
		table = panel.getOperationTable()[0];
		
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		
		List billList = table.getSelectedData();
		
		// Without a selection the action only shows the fail dialog.
		if (billList!=null && billList.size()>0)
		{
			String vouType= getPanel().getArg("data_type");
			String salaryType =getPanel().getArg("salary_type");
			
			// convertStrNullToEmpty lets null and "" be rejected by one check; each missing type
			// stops the action with its own message.
			if (PlatformTools.convertStrNullToEmpty(vouType).equals("")){
				PlatformTools.showWarningDialog("支付凭证的data_type没有配置！");
				return;
			}
			
			if (PlatformTools.convertStrNullToEmpty(salaryType).equals("")){
				PlatformTools.showWarningDialog("人员工资的salary_type没有配置！");
				return;
			}
			
			// The salary type reaches the service only through this map, since the DTOs carry the
			// voucher type alone.
			typeMap.put("vouType", vouType);
			typeMap.put("salaryType", salaryType);
			
			List dataList = new ArrayList(billList.size());
			
			for (int i=0;i<billList.size();i++)
			{
				XMLData data = (XMLData)billList.get(i);
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				dto.copy(data);
				
				dataList.add(dto);
				// Every DTO gets the voucher type, not the salary type.
				dto.setData_type(vouType);
			}
			
			billList = null;
			try
			{
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				String state = getPanel().getCurrentState();
				boolean isWorkflow=false;
				// "001" means workflow upload; "002" or any other state sends false.
				if("001".equals(state))
					isWorkflow = true;
				else if("002".equals(state))
					isWorkflow = false;
				String result = payNormalBusiness.uploadVoucherAndSalary(dataList,typeMap,getPanel().getUser(),isWorkflow);
				PlatformTools.showWarningDialog(result + "！");
				// Reloaded only after a successful upload.
				getPanel().onJumpCurrentPage();
			} catch (PlatformException ex) 
			{
				PlatformTools.showWarningDialog(ex.getMessage()+"！");
			} finally {
				// Resets the cursor whether the upload returned or threw.
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
		}
		else
		{
			PlatformTools.showFailDialog("请选择要上传的信息！");
		}
	}

}
