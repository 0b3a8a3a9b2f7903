/*
 * Opens the centre refund input dialog in edit mode for the current row of the first operation
 * table. The row supplies the bill DTO. The single voucher linked to that bill is loaded through
 * the pay business service without workflow, and the dialog receives both the voucher and the
 * bill.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PARefundmentCenterInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.List;

public class PARefundNoticeModifyAction extends CommonAction {

    IPayNormalBusiness payNormalBusiness;

    public PARefundNoticeModifyAction() {
        super();
    }

    public PARefundNoticeModifyAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {

        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        XMLData xml = null;
        FListPanel table = (FListPanel) this.getPanel()
                .getOperationTable()[0];
        if (table != null && table.getData() != null
                && table.getData().size() > 0) {
            // The current row is used, not the multi-selection, so only one bill is edited at a
            // time.
            xml = table.getCurrentRow();
        }
        if (xml != null) {
            CurrentUser currentUser = null;
            currentUser = (CurrentUser) getPanel().getUser().clone();
            currentUser.setActionType("DELETE");
            PayVoucherBillDTO billDto = new PayVoucherBillDTO();
            billDto.copy(xml);
            PayVoucherDTO dto = new PayVoucherDTO();
            // The bill id is wrapped in single quotes; for example, id 42 gives the condition
            // voucher_bill_id = '42'.
            WhereObject where = new WhereObject();
            where.and("voucher_bill_id", "=",
                    "'" + xml.getSubObject("id").toString() + "'");
            // The query uses the panel's own user and a fresh FPaginationDTO.
            List list = payNormalBusiness.loadPayVoucherNoWf(
                    getPanel().getUser(), where, new FPaginationDTO());

            // The dialog opens only when exactly one voucher matches. Zero matches or several
            // matches end the method with no message.
            if(list!=null && list.size()==1)
            {
                xml = (XMLData)list.get(0);
                // The voucher DTO is filled from the loaded record, while billDto still holds the
                // selected row.
                dto.copy(xml);
                new PARefundmentCenterInputDialog(Global.mainFrame, this
                        .getPanel(), dto, billDto);
            }

        } else {
            PlatformTools.showFailDialog("请先选择要修改的信息！");
        }
    }
}
