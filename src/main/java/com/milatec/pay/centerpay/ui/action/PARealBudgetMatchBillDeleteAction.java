/*
 * Deletes the quota reconciliation bills selected in the first operation table after the user
 * confirms. Selected XMLData rows are copied into PayVoucherBillDTO objects. deleteRealMatchBill
 * is then called with a clone of the panel's user whose bill type code is set to empty, and the
 * boolean result picks the dialog. The panel then reloads its current page. A CenterPayException
 * propagates after the cursor is reset, which skips that reload.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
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

/**
 * 支付-上报额度对账删除
 */
public class PARealBudgetMatchBillDeleteAction extends CommonAction {

    /**
     * Set on the first action and reused afterwards.
     */
    IPayNormalBusiness payNormalBusiness;

    public PARealBudgetMatchBillDeleteAction() {
    }

    public PARealBudgetMatchBillDeleteAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        if (this.payNormalBusiness == null) {
            this.payNormalBusiness = BusinessFactory.
                                     getPayNormalBusiness();
        }

        /**得到选中数据*/
        List feeAccountBillList = this.getPanel().getOperationTable()[0].
                                  getSelectedData();

        if ((feeAccountBillList == null) || (feeAccountBillList.size() <= 0)) {
            PlatformTools.showFailDialog("请选择要删除的信息！");
            return;
        }
        // Presized list that receives one DTO per selected row. It is filled only after the user
        // confirms.
        List list = new ArrayList(feeAccountBillList.size());

        //确定操作
        MessageBox msg = new MessageBox("确定要将选中的" +
                                        feeAccountBillList.size() +
                                        "条数据删除吗？",
                                        2,
                                        3);
        msg.setVisible(true);
        // Any result other than 1 from the box cancels the delete, with no service call and no
        // page reload.
        if (1 != msg.getResult()) {
            return;
        }

        int n = feeAccountBillList.size();
        for (int i = 0; i < n; i++) {
            XMLData xmldata = (XMLData) feeAccountBillList.get(i);
            PayVoucherBillDTO payVoucherBillDTO = new PayVoucherBillDTO();
            payVoucherBillDTO.copy(xmldata);
            list.add(payVoucherBillDTO);
        }

        try {
            Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);

            // The clone, not the panel's own user object, has its bill type code cleared before it
            // is passed to the service.
            CurrentUser cu = (CurrentUser) this.getPanel().getUser().clone();
            cu.setBilltype_code("");
            boolean isSure = this.payNormalBusiness.deleteRealMatchBill(
                    list, cu);
            if (isSure == true) {
                PlatformTools.showSuccessDialog("已删除！");
            } else {
                PlatformTools.showFailDialog("操作失败！");
            }
        } 
        catch(CenterPayException ee){
        	// Rethrown unchanged. The finally block still restores the cursor, but the page reload
        	// below is skipped.
        	throw ee;
        }
        finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
        this.getPanel().onJumpCurrentPage();
    }
}
