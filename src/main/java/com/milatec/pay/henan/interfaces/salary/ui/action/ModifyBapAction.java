/*
 * Opens a ChooseBapDialog for the payment applications selected in the panel's first operation
 * table. Each selected XMLData row is copied into a new PayVoucherDTO, so the dialog receives DTOs
 * rather than the table's own row objects. With no selection, or a null one, it only shows a
 * failure prompt.
 */
package com.milatec.pay.henan.interfaces.salary.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.henan.interfaces.salary.ui.ChooseBapDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class ModifyBapAction extends CommonAction {

	private static final long serialVersionUID = 8488971078443935278L;
	private DisplayPanel panel;
	private FTable table;
	private List list;
	private List newList;
	private IPayNormalBusiness business;

	public ModifyBapAction() {
		super();
	}

	public ModifyBapAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		table = this.getPanel().getOperationTable()[0];
		list = table.getSelectedData();
		if (null != list && list.size() > 0) {
			// The list is sized to the selection and filled in the same order; for example, three
			// selected rows give a list of three DTOs.
			newList = new ArrayList(list.size());
			for (int i = 0; i < list.size(); i++) {
				XMLData data = (XMLData) list.get(i);
				PayVoucherDTO dto = new PayVoucherDTO();
				dto.copy(data);
				newList.add(dto);
			}
			ChooseBapDialog dialog = new ChooseBapDialog(Global.mainFrame,
					newList, getPanel());
			dialog.setVisible(true);
		} else {
			PlatformTools.showFailDialog("请选择要修改的支付申请！");
		}
	}

}
