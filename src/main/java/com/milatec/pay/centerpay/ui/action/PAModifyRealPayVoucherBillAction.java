/*
 * Opens PARealPayVoucherBillInputDialog for the current row of the panel's first operation table.
 * The row is copied into a PayVoucherBillDTO, not a per-voucher DTO, and the dialog gets the
 * owning panel as well. With no current row a failure message is shown instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealPayVoucherBillInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

/**
 * 修改实划数总录入
 */
public class PAModifyRealPayVoucherBillAction extends CommonAction {
    private FTable topTable;

    public void realActionPerform(ActionEvent e) {
        topTable = getPanel().getOperationTable()[0];
        XMLData data = topTable.getCurrentRow();
        if (data == null) {
            PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
            return;
        }
        // The bill-level DTO is required because this dialog's constructor takes a
        // PayVoucherBillDTO.
        PayVoucherBillDTO billDTO = new PayVoucherBillDTO();
        billDTO.copy(data);
        new PARealPayVoucherBillInputDialog(Global.mainFrame, billDTO,
                getPanel());
    }
}
