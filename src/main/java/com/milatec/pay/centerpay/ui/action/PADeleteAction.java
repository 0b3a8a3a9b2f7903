/*
 * Deletes the payment requests selected in the panel's first operation table. After a confirmation
 * that states the row count, it copies each selected XMLData row into a PayVoucherDTO. It sends
 * the whole list to deletePayReq together with the panel's user. The main frame shows a wait
 * cursor during the call, and afterward the current page is reloaded so that the deleted rows
 * disappear.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PADeleteAction extends CommonAction {
    IPayNormalBusiness payNormalBusiness;
    public PADeleteAction() {
    }

    public PADeleteAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        // The business object is fetched on first use and kept for later clicks.
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        List selectedList = getPanel().getOperationTable()[0].
                                     getSelectedData();
        if (selectedList != null && selectedList.size() > 0) {
            // Sized to the selection because it receives exactly one DTO per selected row.
            List list = new ArrayList(selectedList.size());
            MessageBox box = new MessageBox("确定要将选中的" +
                                            selectedList.size() + "条数据删除吗？",
                                            2,
                                            3);
            box.setVisible(true);
            // Only a result of 1 counts as confirmation; any other answer returns before any DTO
            // is built or the server is called.
            if (1 != box.getResult()) {
                return; //如果用户选择“否”则返回
            }
            int n = selectedList.size();
            for (int i = 0; i < n; i++) {
                XMLData xml = (XMLData) selectedList.get(i);
                PayVoucherDTO dto = new PayVoucherDTO();
                // Copies the row's fields into the DTO, so the business layer receives typed
                // voucher objects instead of raw table rows.
                dto.copy(xml);
                list.add(dto);
            }
            try {
                Global.mainFrame.setCursor(java.awt.Cursor.WAIT_CURSOR);
                // The returned boolean only selects which message is shown; the page is reloaded
                // in either case.
                if (payNormalBusiness.deletePayReq(list,getPanel().getUser())) {
                    PlatformTools.showSuccessDialog("已删除！");
                } else {
                    PlatformTools.showFailDialog("操作失败！");
                }
            } catch (CenterPayException ee) {
                // Rethrown unchanged; the cursor is still reset by finally, but the page reload
                // below is skipped.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(java.awt.Cursor.DEFAULT_CURSOR);
            }
           
        	getPanel().onJumpCurrentPage();
        } else {
            // Reached for a null or empty selection, before any confirmation is asked.
            PlatformTools.showFailDialog("请选择要删除的信息！");
        }
    }

}
