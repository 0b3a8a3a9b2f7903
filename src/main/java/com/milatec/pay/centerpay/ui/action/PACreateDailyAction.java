/*
 * Creates day bills: each row selected in the panel's first operation table is copied into a
 * PayVoucherBillDTO, and the list goes with the panel's user to the pay business layer's
 * doCreatePayDaybill. The business object and table are looked up once, on the first run. A wait
 * cursor covers the call, a dialog reports success or failure, and the panel then reloads its
 * current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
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

public class PACreateDailyAction extends CommonAction {
    private FTable table;

    IPayNormalBusiness payNormalBusiness;

    public void realActionPerform(ActionEvent e) {
        // The table is read only when the business is still null, so both are fixed after the
        // first run.
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
            table = getPanel().getOperationTable()[0];
        }
        java.util.List selectedList = table.getSelectedData();
        // Null and empty selections take separate branches but show the same prompt, and neither
        // calls the business layer.
        if (selectedList == null) {
            PlatformTools.showFailDialog("请选择要生成的数据！");
        } else if (selectedList.size() <= 0) {
            PlatformTools.showFailDialog("请选择要生成的数据！");
        } else {
            // The list is presized to the selection, and each row becomes a new DTO, in order.
            List list = new ArrayList(selectedList.size());
            int n = selectedList.size();
            for (int i = 0; i < n; i++) {
                XMLData xml = (XMLData) selectedList.get(i);
                PayVoucherBillDTO dto = new PayVoucherBillDTO();
                dto.copy(xml);
                list.add(dto);
            }
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                // The arguments go in the order list, then user.
                if (payNormalBusiness.doCreatePayDaybill(list, getPanel()
                        .getUser())) {
                    PlatformTools.showSuccessDialog("生成成功！");
                } else {
                    PlatformTools.showFailDialog("生成失败！");
                }
            } catch (CenterPayException ee) {
                // The exception is rethrown after the finally block restores the cursor, so the
                // page reload is skipped.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            getPanel().onJumpCurrentPage();
        }
    }
}
