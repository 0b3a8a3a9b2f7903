/*
 * Opens PAModifyBacDialog for the rows ticked by checkbox in the panel's first operation table,
 * and shows a prompt when none are ticked.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAModifyBacDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.List;

public class PAModifyBacAction extends CommonAction {

private static final long serialVersionUID = 8488971078443935278L;
	
	/**
	 * The table and list fields are refilled on every click and keep the last click's values
	 * between calls.
	 */
	private FTable table;
	private List list;
	private List newList;

	public PAModifyBacAction() {
		super();
	}

	public PAModifyBacAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent ev) {
		table = getPanel().getOperationTable()[0];
		list = table.getSelectedDataByCheckBox();
		if(list != null && list.size() > 0) {
			// With several ticked rows the dialog gets only the list. With exactly one, it also
			// gets that row's bac_name, cast to String.
			if(list.size() > 1) {
				PAModifyBacDialog dialog = new PAModifyBacDialog(Global.mainFrame, list, getPanel(), true);
				dialog.setVisible(true);
			} else {
				PAModifyBacDialog dialog = new PAModifyBacDialog(Global.mainFrame, list, getPanel(), 
						(String)((XMLData)list.get(0)).get("bac_name"), true);
				dialog.setVisible(true);
			}
		} else {
			PlatformTools.showFailDialog("请选择要修改的支付申请！");
		}
	}
}
