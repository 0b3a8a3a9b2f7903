/*
 * Opens a ChoosePMDialog for the payment applications selected in the panel's first operation
 * table, with the same steps as ModifyBapAction but a different dialog. Each selected row is
 * copied into a fresh PayVoucherDTO before the dialog is shown. An empty or null selection shows a
 * failure prompt instead.
 */
package com.milatec.pay.henan.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.henan.interfaces.salary.ui.ChoosePMDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class ModifyPMAction extends CommonAction {

	private static final long serialVersionUID = 8317500203603563104L;
	private FTable table;
	private List list;
	private List newList;

	public ModifyPMAction() {
		super();
	}

	public ModifyPMAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		table = this.getPanel().getOperationTable()[0];
		list = table.getSelectedData();
		if (null != list && list.size() > 0) {
			newList = new ArrayList(list.size());
			for (int i = 0; i < list.size(); i++) {
				// The cast assumes every selected row is an XMLData; any other element type throws
				// ClassCastException before the dialog opens.
				XMLData data = (XMLData) list.get(i);
				PayVoucherDTO dto = new PayVoucherDTO();
				dto.copy(data);
				newList.add(dto);
			}
			ChoosePMDialog dialog = new ChoosePMDialog(Global.mainFrame,
					newList, getPanel());
			dialog.setVisible(true);
		} else {
			PlatformTools.showFailDialog("请选择要修改的支付申请！");
		}
	}

}
