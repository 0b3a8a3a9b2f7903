/*
 * Opens the salary detail dialog for the current row of the first operation table. The row's
 * fields are copied into a PayVoucherBillDTO, which the dialog receives together with the panel.
 * Otherwise a failure message asks the user to pick a salary record. Exceptions are printed and
 * rethrown as a ViewException, and the cursor is reset in finally.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAAccreditSalaryDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * 查看工资单信息

 * @stereotype action
 */
public class PAAccreditSalaryQueryAction extends CommonAction {
	private static final long serialVersionUID = 1208999754796190027L;

	public PAAccreditSalaryQueryAction() {
		super();
	}
	
	public PAAccreditSalaryQueryAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}
	/**
	 * 查看工资单信息
	 * @param e
	 */
	public void realActionPerform(ActionEvent e){
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {			
			XMLData data = getPanel().getOperationTable()[0].getCurrentRow();
			// A row with no entries (size 0) is treated like no row at all, so the dialog only
			// opens for a row holding at least one field.
			if (data != null && data.size() > 0) {
				// 数据不为空
				PayVoucherBillDTO editDto = new PayVoucherBillDTO();
				PlatformTools.populate(editDto, data);
				// 初始化查询界面
				new PAAccreditSalaryDialog(Global.mainFrame, editDto,this.getPanel());
			} else {
				PlatformTools.showFailDialog("请选择要查看的工资单信息！");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ViewException("初始化查询界面错误");
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}
}
