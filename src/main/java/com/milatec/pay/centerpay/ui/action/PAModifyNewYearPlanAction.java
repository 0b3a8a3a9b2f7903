/*
 * Opens PAModifyNewYearPlanDialog for a single plan row. It counts the selected rows of the
 * panel's first operation table and shows a prompt for zero or more than one. Otherwise it copies
 * the current row into a PlanDivideRelationDTO.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAModifyNewYearPlanDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PlanDivideRelationDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.List;

public class PAModifyNewYearPlanAction extends CommonAction {

	private FTable topTable;
	
	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		List dataList = topTable.getSelectedData();
		
		// The count decides the branch, and each of its two prompts ends the click early.
		int size = dataList.size();
		if(size == 0) {
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
			return;
		} else if(size > 1) {
			PlatformTools.showFailDialog("每次只能修改一条数据，请重新选择！");
			return;
		} else {
			// The DTO is filled from getCurrentRow, not from the one selected entry counted above.
			XMLData data = topTable.getCurrentRow();
			PlanDivideRelationDTO divideDTO = new PlanDivideRelationDTO();
			divideDTO.copy(data);
			new PAModifyNewYearPlanDialog(Global.mainFrame, divideDTO, getPanel());
		}
	}

}
