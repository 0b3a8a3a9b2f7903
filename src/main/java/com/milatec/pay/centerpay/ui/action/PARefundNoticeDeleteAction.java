/*
 * Deletes the selected refund vouchers after the user confirms. The selected rows are wrapped as
 * PayVoucherBillDTO objects and sent to the pay business service's refund-voucher delete. The page
 * is refreshed only when the delete reports success.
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
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PARefundNoticeDeleteAction extends CommonAction {

    IPayNormalBusiness payNormalBusiness;

    public PARefundNoticeDeleteAction() {
        super();
    }

    public PARefundNoticeDeleteAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {

        // The service is fetched once and kept for later clicks.
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        List list = null;
        FListPanel table = (FListPanel) this.getPanel()
                .getOperationTable()[0];
        // A missing or empty table leaves list as null, so the code goes straight to the "select
        // first" failure dialog.
        if (table != null && table.getData() != null
                && table.getData().size() > 0) {
            list = this.getPanel().getOperationTable()[0]
                    .getSelectedData();
        }
        if (list != null && list.size() > 0) {
            List listnew = new ArrayList(list.size());
            // The prompt includes the selection count; for example, three selected rows put 3 into
            // the question text.
            MessageBox box = new MessageBox("确定要将选中的" + list.size()
                    + "条数据删除吗？", 2, 3);
            box.setVisible(true);
            // Only a result of 1 goes on. Any other result returns before any DTO is built or the
            // service is called.
            if (1 != box.getResult()) {
                return;
            }
            for(int i=0,n=list.size();i<n;i++){
                XMLData xml = (XMLData) list.get(i);
                PayVoucherBillDTO dto = new PayVoucherBillDTO();
                dto.copy(xml);
                listnew.add(dto);
            }
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                boolean returnInt = payNormalBusiness.deleteRefundPayVoucher(
                        listnew, getPanel().getUser());
                // The page is reloaded only on success. A false result shows a warning and leaves
                // the page as it is.
                if (returnInt) {
                    PlatformTools.showSuccessDialog("数据已删除！");
                    getPanel().onJumpCurrentPage();
                } else {
                    PlatformTools.showWarningDialog("删除操作失败！");
                }
            } catch (CenterPayException ee) {
                // The CenterPayException propagates to the caller once the cursor has been reset.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }

        } else {
            PlatformTools.showFailDialog("请先选择要删除的信息！");
        }

    }
}
