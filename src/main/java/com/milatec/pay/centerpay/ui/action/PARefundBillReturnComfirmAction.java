/*
 * Collects the rows selected in the panel's first operation table, which is cast to FListPanel.
 * Each row is converted into a PayVoucherDTO. If the table is missing or empty, or nothing is
 * selected, a failure dialog asks the user to select what to confirm.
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

public class PARefundBillReturnComfirmAction extends CommonAction {
    IPayNormalBusiness payNormalBusiness;

    public PARefundBillReturnComfirmAction() {
		super();
	}

	public PARefundBillReturnComfirmAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(java.awt.event.ActionEvent e) {
        // Created lazily and kept for later clicks.
        if (payNormalBusiness == null)
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        java.util.List selectedList = null;
        // A table of any other type makes this cast throw ClassCastException.
        FListPanel table = (FListPanel) getPanel().getOperationTable()[0];
        if (table != null) {
            // The selection is read only when the table holds data; otherwise selectedList stays
            // null and the failure dialog below is shown.
            if ((table.getData() != null) && (table.getData().size() > 0)) {
                selectedList = getPanel().getOperationTable()[0].getSelectedData();
            }
        }
        // 查找被退票凭证，并组织数据
        if (selectedList != null && selectedList.size() > 0) {
            java.util.List list = new ArrayList(selectedList.size());
            final int n = selectedList.size();
            for (int i = 0; i < n; i++) {
                final XMLData xml = (XMLData) selectedList.get(i);
                // Rows become PayVoucherDTO, not PayVoucherBillDTO as in the bill actions.
                final PayVoucherDTO dto = new PayVoucherDTO();
                dto.copy(xml);
                list.add(dto);
            }
        } else {
            PlatformTools.showFailDialog("请先选择要确认的信息！");
            return;
        }
    }
}
