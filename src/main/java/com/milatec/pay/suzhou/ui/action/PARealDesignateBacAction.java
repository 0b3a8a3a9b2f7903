/*
 * Starts choosing the pay account for the selected bills. At least one row must be selected, and
 * every row must have the same non-empty mk_code. The first row's mk_code is the reference, and an
 * empty code or a mismatch shows a message and ends the action. Only when all rows pass does it
 * open PAChooseBacDialog with the selection and the panel.
 */
package com.milatec.pay.suzhou.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.suzhou.ui.PAChooseBacDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * 实拨单 ACTION
 * 
 *
 */
public class PARealDesignateBacAction extends CommonAction {

	
	private static final long serialVersionUID = -6640530223051977815L;
	
	/* 界面表格组件 */
	private FTable table;

	private List voucherBillList = null;

	/**
	 * Constructor for PARealDesignateBacAction.
	 */
	public PARealDesignateBacAction() {
		super();
	}

	/**
	 * Constructor for PARealDesignateBacAction.
	 * @param panel
	 */
	public PARealDesignateBacAction(DisplayPanel panel) {
		super(panel);
	}

	/** 
	 * @see com.milatec.pay.common.action.CommonAction#realActionPerform(
	 * java.awt.event.ActionEvent)
	 */
	public void realActionPerform(ActionEvent e) {
		// 获得选择的要指定拨款账户的单据的信息
		table = this.getPanel().getOperationTable()[0];
		// Replaced on each click by the table's current selection.
		voucherBillList = table.getSelectedData();

		/* 判断是否选择了单据, 如未选择提示并返回 */
		if (voucherBillList == null || voucherBillList.size() == 0) {

			/* 提示错误，并退出 */
			PlatformTools.showFailDialog("请选择要修改的拨款单！");
			return;
		} else {

			/* 判断所选拨款单的资金性质是否相同 */
			String mkcode1 = null;
			XMLData data;
			for (int i = 0; i < voucherBillList.size(); i++) {
				data = (XMLData)voucherBillList.get(i);

				// The first row sets mkcode1, and every later row is compared with it. With codes
				// X, X, Y, the third row triggers the mismatch message.
				if (i == 0) {
					mkcode1 = (String) data.get("mk_code");
					if (mkcode1 == null || mkcode1.equals("")) {
						PlatformTools.showFailDialog("拨款单"
								+ data.get("bill_no") + "资金性质为空 ！");
						return;
					}
				} else {
					String mk_code = (String) data.get("mk_code");
					if (mk_code == null || mk_code.equals("")) {
						PlatformTools.showFailDialog("拨款单"
								+ data.get("bill_no") + "资金性质为空 ！");
						return;
					}

					if (!mkcode1.equals(mk_code)) {
						PlatformTools.showFailDialog("所选拨款单资金性质不同，请选择相同资金性质拨款单！");
						return;
					}
				}
			}
		}

		// Reached only when every check passes. The dialog is shown here, and this method does not
		// reload the page afterwards.
		PAChooseBacDialog dialog = new PAChooseBacDialog(Global.mainFrame,
				voucherBillList, getPanel());
		dialog.setVisible(true);
	}
}
