/*
 * Copies the current row of the panel's first operation table into a PayVoucherDTO and builds
 * PANatAccountInputDialog with it. With no current row, a prompt is shown instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PANatAccountInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

public class PAModifyNatInputAction extends CommonAction {
	/**
	 * Reassigned from the panel on every click.
	 */
	private FTable  topTable;
	
	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		XMLData data = topTable.getCurrentRow();
		if (data==null) {
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
			return;
		} else {		    
			PayVoucherDTO payVoucherDTO = new PayVoucherDTO();
			payVoucherDTO.copy(data);
			new PANatAccountInputDialog(Global.mainFrame, payVoucherDTO,getPanel());  

		}
	}
}
