/*
 * Undoes the printing of account bills. Rows selected in the panel's first operation table are
 * copied into PayAccBillDTO objects and sent with the panel's user to doCancelPrintPayPayAccBill.
 * A true reply shows a success dialog and false shows a failure dialog, and either way the current
 * page is reloaded. A thrown CenterPayException skips the reload, and an empty selection raises a
 * warning instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PACancelPrintAccountAction extends CommonAction {
    IPayNormalBusiness payNormalBusiness;

    private FTable table;
    
    public void realActionPerform(ActionEvent e) {

        // The service and the table are set only on the first click, and later clicks reuse that
        // same table.
        if (payNormalBusiness == null) {

            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
            table = getPanel().getOperationTable()[0];
        }
        List selectedList = table.getSelectedData();

        // size() < 1 is the empty test, and a null list also lands here, showing a warning rather
        // than a failure dialog.
        if (selectedList == null || selectedList.size() < 1) {

            PlatformTools.showWarningDialog("请选择要撤销打印的数据！");
        } else {
            // Sized to the selection, so the DTO list matches the selected rows one for one and in
            // the same order.
            List list = new ArrayList(selectedList.size());
            int n = selectedList.size();
            for (int i = 0; i < n; i++) {
                XMLData xml = (XMLData) selectedList.get(i);

                PayAccBillDTO dto = new PayAccBillDTO();
                dto.copy(xml);
                list.add(dto);
            }

            try {
                Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
                if (payNormalBusiness.doCancelPrintPayPayAccBill(list, getPanel().getUser())) {
                    PlatformTools.showSuccessDialog("撤销成功！");
                } else {
                    PlatformTools.showFailDialog("操作失败！");
                }
            } catch (CenterPayException ee) {
                throw ee;
            } finally {
                // Restored in finally, so an exception from the service cannot leave the wait
                // cursor showing.
                Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
            }

            getPanel().onJumpCurrentPage();

        }
    }

}
