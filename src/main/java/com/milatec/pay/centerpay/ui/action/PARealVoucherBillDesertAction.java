/*
 * Voids the bills selected in the first operation table after the user confirms. The confirmation
 * text shows the selected count and warns that voided data cannot be undone. Only after
 * confirmation is each row copied into a PayVoucherBillDTO and the list passed with the user to
 * desertRealPayBill. The boolean result picks the dialog, and the page is reloaded.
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
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PARealVoucherBillDesertAction extends CommonAction {
    IPayNormalBusiness payNormalBusiness;

    public PARealVoucherBillDesertAction() {
		super();
	}

	public PARealVoucherBillDesertAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(java.awt.event.ActionEvent e) {
        // Created lazily on the first void and then kept.
        if (payNormalBusiness == null)
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        java.util.List selectedList = getPanel().getOperationTable()[0].getSelectedData();
        if (selectedList != null && selectedList.size() > 0) {
            java.util.List list = new ArrayList(selectedList.size());
            // The text includes the row count so the user sees how many bills will be voided
            // irreversibly.
            MessageBox box = new MessageBox("确定要将选中的" + selectedList.size() + "条数据作废吗？注意！作废的数据将不能被撤销！", 2, 3);
            box.setVisible(true);
            // 1 means the user confirmed
            if (1 != box.getResult())
                return;
            // Conversion follows confirmation; if the user declines, no DTOs are built and no
            // service call is made.
            final int n = selectedList.size();
            for (int i = 0; i < n; i++) {
                final XMLData xml = (XMLData) selectedList.get(i);
                final PayVoucherBillDTO dto = new PayVoucherBillDTO();
                dto.copy(xml);
                list.add(dto);
            }
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                boolean blooearn = false;
                // The cursor stays on wait only for this call; finally restores it on success,
                // failure or exception.
                blooearn = payNormalBusiness.desertRealPayBill(list, getPanel().getUser());
                if (blooearn == true) //作废成功
                    PlatformTools.showSuccessDialog("已经作废！");
                else //作废失败
                    PlatformTools.showFailDialog("操作失败！");
            } catch (CenterPayException ee) {
                // Rethrown to the caller, which skips the page reload.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            // Reloads after either dialog so that the voided state shows in the table.
            getPanel().onJumpCurrentPage();
        } else {
            PlatformTools.showFailDialog("请选择要作废的信息！");
        }
    }
}
