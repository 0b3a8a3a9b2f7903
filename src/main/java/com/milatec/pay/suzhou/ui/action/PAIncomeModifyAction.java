/*
 * Opens the edit dialog for exactly one selected special bill. That row from the panel's first
 * operation table is copied into a PaySpecialBillDTO and passed, together with the panel, to
 * PAIncomeConfirmDialog.
 */
package com.milatec.pay.suzhou.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.suzhou.domain.PaySpecialBillDTO;
import com.milatec.pay.suzhou.ui.PAIncomeConfirmDialog;
import com.milatec.pay.suzhou.ui.PAIncomeConfirmPanel;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

/**
 * 修改Action
 * 
 */
public class PAIncomeModifyAction extends CommonAction {

	private static final long serialVersionUID = 3564181016902092468L;
	
	private FTable topTable;

	public void realActionPerform(ActionEvent e) {
		// The table is read again on every click rather than kept from an earlier one.
		topTable = getPanel().getOperationTable()[0];

		/* 获取选中的需修改的数据列表并判断 */
		List dataList = topTable.getSelectedData();
		int size = dataList.size();
		if (size == 0) {
			PlatformTools.showFailDialog("请选择需修改的数据！");
			return;
		}

		// A selection of two or more rows is refused outright rather than editing only the first
		// row.
		if (size > 1) {
			PlatformTools.showFailDialog("每次只能修改一条数据，请重新选择！");
			return;
		}
		XMLData data = (XMLData) dataList.get(0);

		try {
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			PaySpecialBillDTO dto = new PaySpecialBillDTO();
			dto.copy(data);
			//弹出修改窗口
			new PAIncomeConfirmDialog(
					Global.mainFrame, dto, (PAIncomeConfirmPanel) this
							.getPanel());
		} catch (Exception ee) {
			// Errors from the copy or the dialog, including a panel that is not a
			// PAIncomeConfirmPanel, are only printed.
			ee.printStackTrace();
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
