/*
 * Handles the cancel-confirm button for refund voucher bills: the rows selected in the panel's
 * first operation table become PayVoucherBillDTO objects, which are passed with the panel's user
 * to the pay business service. A success or failure dialog follows, and the current page is
 * reloaded. The wait cursor is shown only while the service call runs.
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

public class PARefundCancelCheckAction extends CommonAction {

    IPayNormalBusiness payNormalBusiness;

    private FTable table;

    public void realActionPerform(ActionEvent e) {

        // Both the table and the service are looked up only on the first call. Later calls reuse
        // the table cached from that first panel.
        if (payNormalBusiness == null) {
            table = this.getPanel().getOperationTable()[0];
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        List list = table.getSelectedData();
        if (list != null && list.size() > 0) {
            // Each selected XMLData row is copied into a new bill DTO, and the list keeps the
            // selection order.
            List list1 = new ArrayList(list.size());
            for(int i=0;i<list.size();i++){
                XMLData xml = (XMLData) list.get(i);
                PayVoucherBillDTO dto = new PayVoucherBillDTO();
                dto.copy(xml);
                list1.add(dto);
            }
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                // This call takes the bill list first and the user second, which is the reverse of
                // the confirm call in the send-for-review action.
                if (payNormalBusiness.doCancelConfirmPayVoucherBill(list1, getPanel().getUser()))
                    PlatformTools.showSuccessDialog("撤销成功！");
                else
                    PlatformTools.showFailDialog("撤销失败！");
            } catch (CenterPayException ee) {
                // The exception is rethrown unchanged, so the page refresh below is skipped. The
                // finally block still resets the cursor.
                throw ee;
            }finally{
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            getPanel().onJumpCurrentPage();

        }else{
            PlatformTools.showFailDialog("请选择要撤销的信息！");
        }
    }
}
