/*
 * Revokes the pending voucher bills selected in the first operation table. Each selected XMLData
 * row is copied into a PayVoucherBillDTO. The list goes to doCancelRealPayVoucherBill with a fixed
 * operation label and the panel's user. A true result shows a success dialog, and any exception is
 * replaced by a warning dialog. The panel reloads its current page afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 *待审实拨凭证单据撤销
 */

public class PARealCancelCheckVoucherBillAction extends CommonAction {

    /**
     * Read from the panel again on every action, unlike the service, which is fetched only once.
     */
    private FTable topTable;
    IPayNormalBusiness payNormalBusiness;

    public void realActionPerform(ActionEvent e) {

        if (this.payNormalBusiness == null) {
            this.payNormalBusiness = BusinessFactory.
                                     getPayNormalBusiness();
        }

        topTable = getPanel().getOperationTable()[0];
        // 获得表中选中的数据
        List list = topTable.getSelectedData();
        //判段选中数据是否是0条
        if (list == null || list.size() == 0) {
            PlatformTools.showWarningDialog("请选择需要撤销的数据！");
            return;
        }

        List payVoucherBillDTO = new ArrayList();
        int n = list.size();
        for (int i = 0; i < n; i++) {
            PayVoucherBillDTO pvBillDTO = new PayVoucherBillDTO();
            XMLData xmldata = (XMLData) list.get(i);
            pvBillDTO.copy(xmldata);
            payVoucherBillDTO.add(pvBillDTO);
        }

        try {
            boolean r = this.payNormalBusiness.doCancelRealPayVoucherBill(payVoucherBillDTO,
                    "撤销", getPanel().getUser());

            // A false result shows no dialog at all; only the page reload follows.
            if (r) {
                PlatformTools.showSuccessDialog("撤销成功！");
            }

        } catch (Exception exc) {
            // The warning carries no text from the caught exception.
            PlatformTools.showWarningDialog("");
        }
        getPanel().onJumpCurrentPage();
    }
}
