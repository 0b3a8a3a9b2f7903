/*
 * Opens the PARealInputDialogByBudgetAndGB dialog for the current row of the panel's second
 * operation table, after copying that row's fields into a new FCtrlRecordDTO. If there is no
 * current row, a failure dialog is shown instead. The main frame shows a wait cursor while this
 * runs, and the finally block restores it on every path. Any exception is printed rather than
 * passed on.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealInputDialogByBudgetAndGB;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * <p/>
 * <p>
 * Title: 用款申请录入
 * </p>
 * <p>
 * Description: 用款计划编制
 * </p>
 */
public class PARealControlInputByGBAction extends CommonAction {

	private static final long serialVersionUID = 2095579174615662416L;

	public PARealControlInputByGBAction() {
		super();
	}

	/**
	 * 构造函数
	 *
	 * @param jp    DisplayPanel
	 */
	public PARealControlInputByGBAction(DisplayPanel jp) {
		super(jp);
	}

	public void realActionPerform(ActionEvent e) {
		XMLData editXml;
		FCtrlRecordDTO editDto;

		Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			// Index 1 picks the second operation table, and the row used is its current row, not
			// its checked rows.
			editXml = getPanel().getOperationTable()[1].getCurrentRow();
			editDto = new FCtrlRecordDTO();

			PlatformTools.populate(editDto, editXml);
			// A null row counts as nothing selected; the early return still runs the finally
			// block, so the cursor is restored.
			if (editXml == null) {
				PlatformTools.showFailDialog("请选择要参照的指标信息！");
				return;
			} else {
				 // The dialog constructor alone does the work here; no reference to the dialog is
				 // kept.
				 new PARealInputDialogByBudgetAndGB(Global.mainFrame, editDto, getPanel());
			}

		} catch (Exception E) {
			E.printStackTrace();

		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

	}
}
