/*
 * Copies the current row of the panel's first operation table into a PayVoucherDTO and builds
 * PAGovInputDialog with it. If there is no current row, it shows a prompt instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAGovInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

public class PAModifyGovAction extends CommonAction {
	private static final long serialVersionUID = 9022623769959809985L;

	/**
	 * Refreshed from the panel on each click before the current row is read.
	 */
	private FTable topTable; 
	
	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		XMLData data = topTable.getCurrentRow();
		if (data==null) {
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
			return;
		} else {		    
			PayVoucherDTO payVoucherDTO = new PayVoucherDTO();
			payVoucherDTO.copy(data);
			// No cursor change or exception handling wraps this call, so any exception from the
			// dialog reaches the caller.
			new PAGovInputDialog(Global.mainFrame, payVoucherDTO,getPanel());
		}
	}

}
