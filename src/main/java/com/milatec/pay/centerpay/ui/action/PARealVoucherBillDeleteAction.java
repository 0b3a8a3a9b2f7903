/*
 * Deletes the bills selected in the first operation table after the user confirms. A MessageBox
 * asks for confirmation and shows the selected count. Only after confirmation is each row copied
 * into a PayVoucherBillDTO and the list passed with the user to deleteRealPayBill. The boolean
 * result picks the dialog, and the page is reloaded.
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

public class PARealVoucherBillDeleteAction extends CommonAction {
    IPayNormalBusiness payNormalBusiness;

    public PARealVoucherBillDeleteAction() {
		super();
	}

	public PARealVoucherBillDeleteAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(java.awt.event.ActionEvent e) {
        // Created lazily and then reused for every later delete.
        if (payNormalBusiness == null)
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        java.util.List selectedList = getPanel().getOperationTable()[0].getSelectedData();
        if (selectedList != null && selectedList.size() > 0) {
            java.util.List list = new ArrayList(selectedList.size());
            // The prompt shows the number of selected rows, for example 3 rows gives a prompt
            // naming 3 items.
            MessageBox box = new MessageBox("确定要将选中的" + selectedList.size() + "条数据删除吗？", 2,
                    3);
            box.setVisible(true);
            // 1 means the user confirmed
            if (1 != box.getResult())
                return;
            // DTOs are built only after confirmation, so a cancelled prompt leaves the list empty
            // and calls nothing.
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
                // Runs between the wait and default cursor, so the cursor is reset whether this
                // returns or throws.
                blooearn = payNormalBusiness.deleteRealPayBill(list, getPanel().getUser());
                if (blooearn == true)//删除成功
                    PlatformTools.showSuccessDialog("已删除！");
                else//删除失败
                    PlatformTools.showFailDialog("操作失败！");
            } catch (com.milatec.pay.centerpay.exception.CenterPayException ee) {
                // A CenterPayException goes on to the caller, and then the page reload below does
                // not run.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            // Refreshes the table so that deleted rows disappear after either result dialog.
            getPanel().onJumpCurrentPage();
        } else {
            // An empty or null selection only shows this dialog; no confirmation is asked for.
            PlatformTools.showFailDialog("请选择要删除的信息！");
        }
    }
}
