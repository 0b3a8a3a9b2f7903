/*
 * Confirms the return of agent bills: each row selected in the panel's first operation table is
 * copied into a PayAgentBillDTO, and the whole list is passed with the panel's user to the pay
 * business layer. While the call runs, the main frame shows a wait cursor. The outcome is reported
 * in a dialog, and the panel then reloads its current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAConfirmAgentBillReturnAction extends CommonAction {
    IPayNormalBusiness payNormalBusiness;

    private FTable table;

    public void realActionPerform(ActionEvent e) {
        // The table and the business object are set together only while the business is still
        // null, so the table is read from the panel only on the first run.
        if (payNormalBusiness == null) {
            table = getPanel().getOperationTable()[0];
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        // A null or empty selection goes to the else branch, which shows a prompt and makes no
        // business call.
        List list = table.getSelectedData();
        if (list != null && list.size() > 0) {
            // The list is sized to the selection, and each row becomes a new DTO in the same
            // order.
            List list1 = new ArrayList(list.size());
            for (int i = 0; i < list.size(); i++) {
                XMLData xml = (XMLData) list.get(i);
                PayAgentBillDTO dto = new PayAgentBillDTO();
                dto.copy(xml);
                list1.add(dto);
            }

            boolean b = false;
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                b = payNormalBusiness.doConfirmAgentBillReturn(
                        getPanel().getUser(), list1);
                if (b)
                    PlatformTools.showSuccessDialog("登记成功！");
                else
                    PlatformTools.showFailDialog("操作失败！");
            } catch (CenterPayException ee) {
                // The exception is rethrown unchanged. The finally block still restores the
                // cursor, but the page reload below does not run.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            getPanel().onJumpCurrentPage();
        } else {
            PlatformTools.showFailDialog("请选择要登记的信息！");
        }
    }
}
