/*
 * Undoes bill creation: each row selected in the panel's first operation table is copied into a
 * PayVoucherBillDTO, and the list is passed with the user to the business layer's
 * deletePayVoucherBill. A wait cursor is shown during the call, a dialog reports the outcome, and
 * the panel then reloads its current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PACreateCancelAction extends CommonAction {

    private static final long serialVersionUID = -6040671458510513153L;

    IPayNormalBusiness payNormalBusiness;

    private FTable table;

    public PACreateCancelAction() {
    }

    public PACreateCancelAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        // Both the table and the business object are fetched again on every run, so they always
        // follow the panel's current first table.
        table = getPanel().getOperationTable()[0];
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        List list = table.getSelectedData();
        if (list != null && list.size() > 0) {
            // The list is presized to the selection, and the rows are converted one to one, in
            // order.
            List list1 = new ArrayList(list.size());
            for (int i = 0; i < list.size(); i++) {
                XMLData xml = (XMLData) list.get(i);
                PayVoucherBillDTO dto = new PayVoucherBillDTO();
                dto.copy(xml);
                list1.add(dto);
            }
            // b stays false unless the business call returns true. If the call throws, no dialog
            // is shown.
            boolean b = false;
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                b = payNormalBusiness.deletePayVoucherBill(list1, getPanel()
                        .getUser());
                if (b)
                    PlatformTools.showSuccessDialog("撤销生成成功！");
                else
                    PlatformTools.showFailDialog("撤销生成失败！");
            } catch (CenterPayException ee) {
                // The exception is rethrown after the cursor reset, so the page reload below does
                // not run.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            getPanel().onJumpCurrentPage();
        } else {
            // A null or empty selection only shows a prompt and makes no business call.
            PlatformTools.showFailDialog("请选择要撤销生成的信息！");
        }
    }
}
