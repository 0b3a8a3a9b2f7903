/*
 * Deletes the selected real pay bills. It shows a confirmation with the row count, converts each
 * selected row from the first operation table into a PayVoucherBillDTO, and submits the list to
 * deleteRealPayBill with the panel's user. Unlike the voucher-deletion actions, it builds bill
 * DTOs rather than voucher DTOs. The cursor is set to wait during the call, and the current page
 * is reloaded after a normal return.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PADeleteRealPayBillAction extends CommonAction {
    IPayNormalBusiness payNormalBusiness;

    public PADeleteRealPayBillAction() {
    }

    public PADeleteRealPayBillAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        // The business object is created on first use and kept for the life of the action.
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        List selectedList = getPanel().getOperationTable()[0].
                                     getSelectedData();
        if (selectedList != null && selectedList.size() > 0) {
            // Capacity matches the selection because each row yields exactly one DTO.
            List list = new ArrayList(selectedList.size());
            MessageBox box = new MessageBox("确定要将选中的" + selectedList.size() +
                                            "条数据删除吗？",
                                            2,
                                            3);
            box.setVisible(true);
            // Any result other than 1 aborts before conversion or deletion.
            if (1 != box.getResult()) {
                return; //如果用户选择“否”则返回
            }
            int n = selectedList.size();
            for (int i = 0; i < n; i++) {
                XMLData xml = (XMLData) selectedList.get(i);
                PayVoucherBillDTO dto = new PayVoucherBillDTO();
                // Each row is copied into a bill DTO, the type deleteRealPayBill is given here.
                dto.copy(xml);
                list.add(dto);
            }
            try {
                Global.mainFrame.setCursor(java.awt.Cursor.WAIT_CURSOR);
                // A false return produces a failure message but still reloads the page.
                if (payNormalBusiness.deleteRealPayBill(list,getPanel().getUser())) {
                    PlatformTools.showSuccessDialog("已删除！");
                } else {
                    PlatformTools.showFailDialog("操作失败！");
                }
            } catch (CenterPayException ee) {
                // Rethrown as is; the finally block resets the cursor, and the reload below does
                // not run.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(java.awt.Cursor.DEFAULT_CURSOR);
            }

        	getPanel().onJumpCurrentPage();
        } else {
            // Reached when the selection is null or empty.
            PlatformTools.showFailDialog("请选择要删除的信息！");
        }
    }

}
