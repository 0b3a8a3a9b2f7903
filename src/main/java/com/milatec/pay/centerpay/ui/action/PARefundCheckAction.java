/*
 * Handles the send-for-review button for refund voucher bills: the selected rows become
 * PayVoucherBillDTO objects and are confirmed through the pay business service. A result dialog
 * follows, and the current page is reloaded. Unlike the cancel-confirm action, the table and the
 * service are looked up again on every click.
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

public class PARefundCheckAction extends CommonAction {

    private static final long serialVersionUID = 8321224645894920591L;

    IPayNormalBusiness payNormalBusiness;

    private FTable table;

    public PARefundCheckAction() {
        super();
    }

    public PARefundCheckAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {

        // The table is re-read on each call, so a change of panel or table takes effect at once.
        table = this.getPanel().getOperationTable()[0];
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        List list = table.getSelectedData();
        if (list != null && list.size() > 0) {
            List list1 = new ArrayList(list.size());
            for(int i=0;i<list.size();i++){
                XMLData xml = (XMLData) list.get(i);
                PayVoucherBillDTO dto = new PayVoucherBillDTO();
                dto.copy(xml);
                list1.add(dto);
            }
            // The variable starts as false, but it is assigned only from the service result before
            // it is tested.
            boolean b = false;
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                // The user goes first and the bill list second here.
                b = payNormalBusiness.doConfirmVoucherBillReturn(getPanel().getUser(), list1);
                if (b)
                    PlatformTools.showSuccessDialog("送审成功！");
                else
                    PlatformTools.showFailDialog("送审失败！");
            } catch (CenterPayException ee) {
                // A CenterPayException escapes after the finally block, so the page is not
                // refreshed in that case.
                throw ee;
            }finally{
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            // The page reloads after both a success and a failure result.
            getPanel().onJumpCurrentPage();

        }else{
            PlatformTools.showFailDialog("请选择要送审的信息！");
        }
    }
}
