/*
 * Copies the current row of the panel's first operation table into a PayVoucherDTO and builds
 * PAAccreditInputDialog with it. If there is no current row, it shows a prompt instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAAccreditInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

public class PAModifyAccreditAction extends CommonAction {
	/**
	 * Reassigned from the panel at the start of every click before the current row is read.
	 */
	private FTable  topTable;                                //顶部表格面板
	
	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		XMLData data = topTable.getCurrentRow();
		if (data==null) {
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
			return;
		} else {		    
			PayVoucherDTO payVoucherDTO = new PayVoucherDTO();
			payVoucherDTO.copy(data);
		// The dialog object is not kept; anything it does after construction is up to its
		// constructor.
		new PAAccreditInputDialog(Global.mainFrame, payVoucherDTO,getPanel());  

		}
	}
}
