/*
 * Creates agent bills from the rows selected in the panel's first operation table. The rows are
 * passed to the agent business layer as raw XMLData with the panel's user, with no DTO conversion.
 * The business object and table are looked up once, on the first run. A dialog reports the result.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayAgentBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PACreateAgentBillAction extends CommonAction {
    private FTable table;

    private IPayAgentBusiness business;

    public void realActionPerform(ActionEvent e) {
        if (business == null) {
            business = BusinessFactory.getPayAgentBusiness();
            table = getPanel().getOperationTable()[0];
        }
        List selectedList = table.getSelectedData();
        if (selectedList != null && selectedList.size() != 0) {
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                // The selected list goes through unchanged, so the business layer receives the
                // table's own row objects.
                if (business.doCreateAgentBill(selectedList, getPanel()
                        .getUser())) {
                    PlatformTools.showSuccessDialog("生成成功！");
                } else {
                    PlatformTools.showFailDialog("生成失败！");
                }

            } catch (CenterPayException ee) {
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
                // The reload sits in the finally block, so it also runs when the
                // CenterPayException is rethrown, unlike the sibling actions.
                getPanel().onJumpCurrentPage();
            }
        } else {
            PlatformTools.showFailDialog("请选择要生成的数据！");
        }
    }
}
