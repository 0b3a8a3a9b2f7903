/*
 * Converts the rows selected in the panel's first operation table into PayVoucherDTO objects. When
 * the table is empty or nothing is selected, a failure dialog asks the user to choose rows first.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PARefundVoucherCreateAction extends CommonAction {

    IPayNormalBusiness payNormalBusiness;

    public PARefundVoucherCreateAction() {
        super();
    }

    public PARefundVoucherCreateAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {

        // The service is fetched lazily on the first click and kept in the field.
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        List list = null;
        FListPanel table = (FListPanel) this.getPanel()
                .getOperationTable()[0];
        // The selection is read only when the table has data. Otherwise list stays null and the
        // failure branch runs.
        if (table != null && table.getData() != null
                && table.getData().size() > 0) {
            list = this.getPanel().getOperationTable()[0]
                    .getSelectedData();
        }
        if (list != null && list.size() > 0) {
            List listnew = new ArrayList(list.size());
            // The size is cached in n, and each row is copied into a new voucher DTO in selection
            // order.
            for(int i=0,n=list.size();i<n;i++){
                XMLData xml = (XMLData) list.get(i);
                PayVoucherDTO dto = new PayVoucherDTO();
                dto.copy(xml);
                listnew.add(dto);
            }
        } else {
            // This dialog covers both cases: a null list from an empty table and an empty
            // selection.
            PlatformTools.showFailDialog("请先选择要生成凭证的信息！");
        }

    }
}
