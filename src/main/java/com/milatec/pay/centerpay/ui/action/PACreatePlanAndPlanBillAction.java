/*
 * Generates the new-year plans and plan bills for the current panel. It first requires the panel's
 * "direct" and "accredit" arguments, then asks whether to run in batch mode or only on the checked
 * rows. It passes the user, the rows, both bill types and the batch flag to the carry-forward
 * business in one call. The finally block always restores the cursor, clears the batch flag and
 * reloads the current page. This happens even when a check fails or the user cancels.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JOptionPane;

public class PACreatePlanAndPlanBillAction extends CommonAction {
    private DisplayPanel panel;

    /**
     * Holds the two bill-type arguments sent to the business call; each run overwrites both keys,
     * so values never mix between runs.
     */
    private XMLData billTypeXML = new XMLData();

    private IPayCarryForwardBusiness business = BusinessFactory
            .getPayCarryForwardBusiness();

    private List xmlList;

    private boolean is_success;

    private ProgressFrame pf;

    /**
     * True only after the user answers Yes in the current run; it is cleared in the finally block
     * so the next click starts in selected-rows mode.
     */
    private boolean isAll;

    public PACreatePlanAndPlanBillAction() {
        super();
    }

    public PACreatePlanAndPlanBillAction(DisplayPanel panel){
        super();
        this.panel = panel;
    }
    public void realActionPerform(ActionEvent ex) {
        // A panel supplied by the base class takes priority over the one passed to the
        // constructor.
        if (getPanel() != null) {
            panel = getPanel();
        }
        try {
            Global.mainFrame.setCursor(new java.awt.Cursor(
                    Cursor.WAIT_CURSOR));
            // Both arguments must be configured on the function; returning here still runs the
            // finally block, so the cursor is restored and the page reloaded.
            if (panel.getArg("direct") == null
                    || panel.getArg("accredit") == null) {
                PlatformTools.showFailDialog("需要在功能上配置交易凭证类型参数！");
                return;
            }
            billTypeXML.put("direct", panel.getArg("direct"));
            billTypeXML.put("accredit", panel.getArg("accredit"));
            int result = JOptionPane.showConfirmDialog(panel,
                    "是否批量生成计划?", "生成计划操作框", JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.INFORMATION_MESSAGE, Resource
                            .getImage("information.gif"));
            // Yes means batch over all data, No means only the rows ticked in the first table's
            // checkbox column, and Cancel or closing the dialog aborts.
            if (result == JOptionPane.YES_OPTION) {
                isAll = true;
            } else if (result == JOptionPane.NO_OPTION) {
                xmlList = panel.getOperationTable()[0]
                        .getSelectedDataByCheckBox();
                if (xmlList == null || xmlList.size() == 0) {
                    PlatformTools.showFailDialog("请选择要生成的数据");
                    return;
                }
            } else if (result == JOptionPane.CANCEL_OPTION
                    || result == JOptionPane.CLOSED_OPTION) {// 取消按钮
                return;
            }
            // In batch mode no selection is read in this run, and the business decides the scope
            // from the isAll flag.
            is_success = business.doCreatePlanAndAllBillForNewYear(panel
                    .getUser(), xmlList, billTypeXML, isAll);
            // A false result shows no dialog; only success is reported here.
            if (is_success) {
                PlatformTools.showSuccessDialog("计划下达成功！");
            }
        } finally {
            isAll = false;
            Global.mainFrame.setCursor(new java.awt.Cursor(
                    Cursor.DEFAULT_CURSOR));
            panel.onJumpCurrentPage();
        }
    }
}
