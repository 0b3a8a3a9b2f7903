/*
 * Opens PARealInputDialogByPlan for the current row of the panel's second operation table, after
 * that row is copied into a new FCtrlRecordDTO by PlatformTools.populate. If the current row is
 * null, a failure dialog is shown instead. The wait cursor on the main frame is reset in finally
 * on every path, including the early return. Any caught exception ends the action with no message.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealInputDialogByPlan;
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
public class PARealControlInputByPlanAction extends CommonAction {

    public PARealControlInputByPlanAction() {
        super();
    }

    /**
     * 构造函数
     *
     * @param jp DisplayPanel
     */
    public PARealControlInputByPlanAction(DisplayPanel jp) {
        super(jp);
    }

    public void realActionPerform(ActionEvent e) {
        XMLData editXml;
        FCtrlRecordDTO editDto;

        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
        try {
            // Index 1 is the second operation table, and the row used is its current row.
            editXml = getPanel().getOperationTable()[1].getCurrentRow();
            editDto = new FCtrlRecordDTO();

            PlatformTools.populate(editDto, editXml);
            // The early return still passes through finally, so the default cursor comes back.
            if (editXml == null) {
                PlatformTools.showFailDialog("请选择要参照的计划信息！");
                return;
            } else {
                // The dialog gets the panel so that it can work with it directly; no reference to
                // the dialog is kept here.
                new PARealInputDialogByPlan(Global.mainFrame, editDto, getPanel());
            }

        } catch (Exception E) {

        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }

    }
}
