/*
 * Opens the entry dialog for editing the current row of the panel's first operation table, after
 * copying that row into a PayCashClearVoucherDTO; with no current row it shows a prompt instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PACashClearInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayCashClearVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

public class PACashClearModifyAction extends CommonAction {

	private static final long serialVersionUID = 6504099677407254830L;

	/**
	 * Reassigned on every run, so it only holds the table read by the latest click.
	 */
	private FTable topTable; // 上面的表
	
	@Override
	public void realActionPerform(ActionEvent e) {

		topTable = getPanel().getOperationTable()[0];
		XMLData data = topTable.getCurrentRow();
		if (data == null) {
			PlatformTools.showFailDialog("请先选择要修改的数据！");
		} else {
			PayCashClearVoucherDTO dto = new PayCashClearVoucherDTO();
			dto.copy(data);
			new PACashClearInputDialog(
					Global.mainFrame, dto, getPanel());
		}
	}
}
