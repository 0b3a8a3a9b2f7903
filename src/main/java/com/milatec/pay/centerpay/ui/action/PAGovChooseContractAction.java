/*
 * Loads the government procurement quotas linked to the plan row selected in the second operation
 * table and shows them in PAGovChooseConstractDialog. The query needs the panel argument control,
 * the row as XML, and a condition that keeps rows with a nonzero remaining balance, ordered by
 * en_code. Each missing input ends the action with a warning or failure dialog.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.PAGovChooseConstractDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;

public class PAGovChooseContractAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	public PAGovChooseContractAction() {
	}

	public PAGovChooseContractAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {
			XMLData data = getPanel().getOperationTable()[1].getCurrentRow();
			if (data == null) {
				PlatformTools.showFailDialog("请选择要参照的计划信息！");
				return;
			}
			FCtrlRecordDTO editDto = new FCtrlRecordDTO();
			PlatformTools.populate(editDto, data);
			// Read from the panel's arguments; when it is absent, the warning asks for it to be
			// configured as control@ followed by the control subject.
			String control = getPanel().getArg("control");
			if (control == null) {
				PlatformTools
						.showWarningDialog("控制科目没有配置，请以control@控制科目的形式配置！");
				return;
			}
			// Keeps only rows whose balance is not zero: 100 - 60 - 40 = 0 is dropped, while 100 -
			// 60 - 30 = 10 is kept.
			String whereClause = " (avi_money-use_money-minus_money) <> 0 ";
			ConditionObj obj = new ConditionObj();
			obj.addSqlCondition("and", "en_id", whereClause);
			obj.addOrder(true, "en_code");
			List list = payNormalBusiness.loadPlanBoundOfGov(getPanel().getUser(), editDto.toXMLData(), control, new HashMap(), obj);
			if (list == null || list.size() == 0) {
				PlatformTools.showWarningDialog("没有找到对应的政府采购额度！");
				return;
			}
			PAGovChooseConstractDialog dialog = new PAGovChooseConstractDialog(
					Global.mainFrame, getPanel(), list);
		} catch (Exception E) {
			return;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}

}
