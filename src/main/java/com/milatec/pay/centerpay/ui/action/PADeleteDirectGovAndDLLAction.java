/*
 * Deletes the selected direct government payment requests through deleteGovAndPMPayReq. It
 * confirms the row count, wraps each selected row from the first operation table in a
 * PayVoucherDTO, and submits all of them with the panel's user in one call. The cursor switches to
 * wait mode only around the server call. The page is reloaded afterward so that the table matches
 * the server state.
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

public class PADeleteDirectGovAndDLLAction extends CommonAction {
    IPayNormalBusiness payNormalBusiness;
    public PADeleteDirectGovAndDLLAction() {
    }

    public PADeleteDirectGovAndDLLAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        // The business object is resolved only once per action instance.
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        List selectedList = getPanel().getOperationTable()[0].
                                     getSelectedData();
        if (selectedList != null && selectedList.size() > 0) {
            // One DTO is added per selected row, so the selection size is the exact capacity.
            List list = new ArrayList(selectedList.size());
            MessageBox box = new MessageBox("确定要将选中的" +selectedList.size() + "条数据删除吗？",
                                            				2,
                                            				3);
            box.setVisible(true);
            // Any answer other than 1 leaves the data untouched and skips the reload.
            if (1 != box.getResult()) {
                return; //如果用户选择“否”则返回
            }
            int n = selectedList.size();
            for (int i = 0; i < n; i++) {
                XMLData xml = (XMLData) selectedList.get(i);
                PayVoucherDTO dto = new PayVoucherDTO();
                // Each row is converted separately; a row that is not an XMLData fails the cast
                // before anything is sent.
                dto.copy(xml);
                list.add(dto);
            }
            try {
                Global.mainFrame.setCursor(java.awt.Cursor.WAIT_CURSOR);
                // All DTOs go in a single call, and success or failure is reported for the whole
                // batch, not per row.
                if (payNormalBusiness.deleteGovAndPMPayReq(list,getPanel().getUser())) {
                    PlatformTools.showSuccessDialog("已删除！");
                } else {
                    PlatformTools.showFailDialog("操作失败！");
                }
            } catch (CenterPayException ee) {
                // The exception propagates to the caller after finally resets the cursor, so the
                // page is not reloaded in that case.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(java.awt.Cursor.DEFAULT_CURSOR);
            }
        	getPanel().onJumpCurrentPage();
        } else {
            // Shown when nothing is selected; no dialog or server call happens.
            PlatformTools.showFailDialog("请选择要删除的信息！");
        }
    }

}
