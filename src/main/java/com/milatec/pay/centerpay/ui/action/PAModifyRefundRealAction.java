/*
 * Opens PARefundRealPayInputDialog to edit the real refund voucher behind the current row of the
 * panel's first operation table. The row is copied into a new PayVoucherDTO; if no row is current
 * a failure message is shown and the method returns.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARefundRealPayInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

/**
 * 按实际数据修改实际退款数凭证
 */
public class PAModifyRefundRealAction extends CommonAction {

    private FTable topTable;

    /**
     * 修改实际退款数凭证
     */
    public void realActionPerform(ActionEvent e) {
        topTable = getPanel().getOperationTable()[0];
        XMLData data = topTable.getCurrentRow();
        if (data == null) {
            PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
            return;
        }
        PayVoucherDTO payVoucherDTO = new PayVoucherDTO();
        payVoucherDTO.copy(data);
        // This dialog takes the owning panel before the DTO, the reverse of the argument order
        // used by the other edit dialogs.
        new PARefundRealPayInputDialog(Global.mainFrame, getPanel(),
                payVoucherDTO);
    }
}
