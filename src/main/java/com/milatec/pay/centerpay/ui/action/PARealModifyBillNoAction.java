/*
 * Lets the user edit the bill number of one selected record from the panel's first operation table
 * by opening PARealModifyBillNoDialog. Three checks run in order before the dialog opens:
 * something must be selected, exactly one row must be selected, and the row's cb_code must equal
 * the cb_code from the pay configuration. A failed check shows a failure dialog and returns. The
 * panel cursor is reset in finally.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealModifyBillNoDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

/**
 * 修改凭证单号
 */
public class PARealModifyBillNoAction extends CommonAction {

    private static final long serialVersionUID = 7528482744129613525L;

    public PARealModifyBillNoAction(DisplayPanel panel) {
        super(panel);
    }

    public PARealModifyBillNoAction() {
        super();
    }

    /**
     * These fields hold state for a single call; realActionPerform overwrites them each time it
     * runs.
     */
    private DisplayPanel panel;
    private FTable table;
    private List list;
    private XMLData data;
    /**
     * Set when the action object is created; the cb_code compared below comes from this instance.
     */
    private IPayConfigure payConfig = BusinessFactory.getPayConfigure();

    public void realActionPerform(ActionEvent e) {
        panel = getPanel();

        try {
            panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            table = panel.getOperationTable()[0];
            list = table.getSelectedData();
            // A null or empty selection is refused first, so the size check below only sees a
            // non-empty list.
            if (list == null || list.size() == 0) {
                PlatformTools.showFailDialog("请选择要修改的数据！");
                return;
            }
            if (list.size() != 1) {
                PlatformTools.showFailDialog("只支持单条数据修改！");
                return;
            }
            data = (XMLData) list.get(0);
            // A missing cb_code fails before equals is reached, so a row without the key is
            // refused instead of throwing.
            if (data.get("cb_code") == null || !data.get("cb_code").equals(payConfig.getCb_code())) {
                PlatformTools.showFailDialog("只支持人行国库的单号修改！");
                return;
            }
            // 进入修改凭证单号窗口
            PARealModifyBillNoDialog dialog = new PARealModifyBillNoDialog(Global.mainFrame, (XMLData) list.get(0), panel);
            // The dialog is shown explicitly after it is built, with the single selected row
            // passed to it.
            dialog.setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
