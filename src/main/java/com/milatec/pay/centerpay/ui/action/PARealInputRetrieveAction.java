/*
 * Opens PARealInputRetrieveDialog with the current row of the panel's second operation table,
 * after turning that row into an FCtrlRecordDTO through PlatformTools.populate. If there is no
 * current row, a failure dialog is shown and no dialog opens. Exceptions are printed to standard
 * error, and the main frame's cursor goes back to default in finally on every path.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealInputRetrieveDialog;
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
 * Description: 从用款指标生成用款计划
 * </p>
 */
public class PARealInputRetrieveAction extends CommonAction {

    public PARealInputRetrieveAction() {

    }

    /**
     * 构造函数
     *
     * @param jp DisplayPanel
     */
    public PARealInputRetrieveAction(DisplayPanel jp) {
        super(jp);
    }

    public void realActionPerform(ActionEvent e) {
        XMLData editXml;
        FCtrlRecordDTO editDto;

        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
        try {
            // Index 1 is the second operation table; the current row is read, not the checked
            // rows.
            editXml = getPanel().getOperationTable()[1].getCurrentRow();
            editDto = new FCtrlRecordDTO();

            PlatformTools.populate(editDto, editXml);
            // The return here still runs finally, so the cursor is reset.
            if (editXml == null) {
                PlatformTools.showFailDialog("请选择要参照的指标信息！");
                return;
            } else {
                new PARealInputRetrieveDialog(Global.mainFrame, editDto, getPanel());
            }

        } catch (Exception E) {
            E.printStackTrace();
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }
}
