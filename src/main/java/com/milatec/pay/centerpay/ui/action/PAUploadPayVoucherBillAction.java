/*
 * Uploads the rows checked in the first operation table as pay voucher bills, each copied into a
 * PayVoucherBillDTO stamped with the panel's "data_type" argument. While copying, rows whose
 * pf_code is "001900" are also collected into a map of bill_no to pb_code. If that map is not
 * empty, it is uploaded first through uploadPayCardBill, and the vouchers are sent only when that
 * call returns non-empty text. Both results are shown together; without card rows only the voucher
 * result is shown. The page is reloaded after either path succeeds.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.HeadInfo;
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
import java.util.Map;

public class PAUploadPayVoucherBillAction extends CommonAction
{
	IPayNormalBusiness payNormalBusiness;
	
    private FTable table;

    HashMap map = new HashMap();
    
    DisplayPanel panel = null;
	
	public PAUploadPayVoucherBillAction()
	{
		
	}
	
	public PAUploadPayVoucherBillAction(DisplayPanel displayPanel)
	{
		super(displayPanel);
	}
	
	@Override
	public void realActionPerform(ActionEvent e) {
		panel= getPanel();
		table = panel.getOperationTable()[0];
		
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		
		List billList = table.getSelectedData();
		
		// A null or empty selection goes to the fail dialog at the end.
		if (billList!=null && billList.size()>0)
		{
			String temp= getPanel().getArg("data_type");
			// data_type must be configured; otherwise nothing is built or sent.
			if (temp==null || temp.equals("")){
				PlatformTools.showWarningDialog("data_type没有配置！");
				return;
			}
			
			List dataList = new ArrayList(billList.size());
			//保存有公务卡信息的记录   cardBillMap
			Map cardBillMap = new HashMap();
			
			for (int i=0;i<billList.size();i++)
			{
				XMLData data = (XMLData)billList.get(i);
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				dto.copy(data);
				
				//如果是公务卡
				if("001900".equals(dto.getPf_code()))
					cardBillMap.put(dto.getBill_no().toString(), dto.getPb_code().toString());
				
				dataList.add(dto);
				// The same data_type goes on every DTO and on the header below.
				dto.setData_type(temp);
				
			}
			
			billList = null;
			
			HeadInfo info = new HeadInfo();
			info.setDataType(temp);
			
			try
			{
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				String state = getPanel().getCurrentState();
				boolean isWorkflow=false;
				// "001" turns the workflow flag on; any other state leaves it false.
				if("001".equals(state))
					isWorkflow = true;
				else if("002".equals(state))
					isWorkflow = false;
				
				//如果有公务卡消费单据，先上传
				if(cardBillMap.size() > 0){
					String cardResult = payNormalBusiness.uploadPayCardBill(cardBillMap,getPanel().getUser());
					// Empty text from the card upload counts as failure: the exception is caught
					// below and shown, and the voucher upload is never called.
					if(cardResult.equals(""))
						throw new PlatformException("上传公务卡消费明细信息失败！");
					else{
						// Vouchers go up only after the card details have been accepted, so both
						// messages come from one run.
						String result = payNormalBusiness.uploadPayVoucherBill(dataList,info,getPanel().getUser(),isWorkflow);
						PlatformTools.showWarningDialog("公务卡还款明细上传信息：" + cardResult
												+" 凭证上传信息："+result+"！");
					}
				}else{
					String result = payNormalBusiness.uploadPayVoucherBill(dataList,info,getPanel().getUser(),isWorkflow);
					PlatformTools.showWarningDialog(result + "！");
				}
				
				// Reached only when no PlatformException was thrown on either path.
				getPanel().onJumpCurrentPage();
			} catch (PlatformException ex) 
			{
				PlatformTools.showWarningDialog(ex.getMessage()+"！");
			} finally {
				// Restores the cursor on every outcome, including the thrown card failure.
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			
			
		}
		else
		{
			PlatformTools.showFailDialog("请选择要上传的信息！");
		}
	}

}
