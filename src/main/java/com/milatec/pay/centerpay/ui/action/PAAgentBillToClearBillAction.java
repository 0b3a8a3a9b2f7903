/*
 * Builds summary clearing bills from the agent bills selected in the panel's first operation
 * table. Each selected XMLData row is populated into a new PayAgentBillDTO. The list goes with the
 * panel's user to doCreatePayClearbillByAgentBill, and on success the panel reloads its current
 * page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAAgentBillToClearBillAction extends CommonAction {
	
	/**
	 * <br/>功能描述: 生成清算单
	 */
	public PAAgentBillToClearBillAction ()
	{
		
	}
	
	/**
	 * Fetched lazily on the first click rather than in either constructor, then kept for later
	 * clicks.
	 */
	IPayNormalBusiness payNormalBusiness;
	
	public PAAgentBillToClearBillAction (DisplayPanel panel)
	{
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		if(payNormalBusiness == null)
		{
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		PayAgentBillDTO agentDto;
		// The wait cursor is set before the selection check, so the finally block also resets it
		// on the early return for an empty selection.
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try{
			List selectedData = getPanel().getOperationTable()[0].getSelectedData();
			if(selectedData  == null || selectedData.size() <= 0){
				
				PlatformTools.showFailDialog("请先选择划款单数据！");
				return;
			}
			List agentBillList = new ArrayList();
			for(int i = 0;i < selectedData.size(); i++)
			{
				agentDto = new PayAgentBillDTO();
				// A fresh DTO is built for each row, so the list keeps the selection order.
				PlatformTools.populate(agentDto, (XMLData)selectedData.get(i));
				agentBillList.add(agentDto);
			}			
			
			if(payNormalBusiness.doCreatePayClearbillByAgentBill(agentBillList,getPanel().getUser()))
			{
				PlatformTools.showSuccessDialog("生成汇总清算单成功！");
				getPanel().onJumpCurrentPage();
			}else{
				PlatformTools.showFailDialog("生成失败！");
			}
		}catch (Exception E) {
			// Every exception is wrapped in a BaseException for the error dialog, so no failure
			// leaves this method.
			ExceptionHandler.showErrorDialog(new BaseException(E));
			E.printStackTrace();
		}finally{
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);				

		}
		
	}
}
