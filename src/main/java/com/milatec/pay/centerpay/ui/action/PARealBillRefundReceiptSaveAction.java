/*
 * Saves the refund-voucher registration for the rows checked in the first operation table. The
 * checked XMLData rows go unchanged to doSaveRealBillRefundReceipt with the panel's user, and the
 * boolean result picks a success or failure dialog. Any exception is shown as a warning with its
 * message. The cursor is restored in every case, and the panel then reloads its current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

/**
 * 支付退款凭证登记时，保存按钮的监听类
 */
public class PARealBillRefundReceiptSaveAction extends CommonAction {

    private static final long serialVersionUID = -323866856422988238L;

    private IPayNormalBusiness payNormalBusiness;

    public PARealBillRefundReceiptSaveAction() {
    }

    public PARealBillRefundReceiptSaveAction(DisplayPanel display) {
        super(display);
    }

    public void realActionPerform(ActionEvent e) {
        boolean isSure = false; 
        // Shared prefix of both the success and the failure message.
        String mesg = "支付退款凭证登记";

        if (this.payNormalBusiness == null) {
            this.payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }

        /**得到选中数据*/
        List xmlDatas = getPanel().getOperationTable()[0].getSelectedDataByCheckBox();
        // An empty check-box selection returns before the wait cursor is set, so there is no
        // cursor to restore.
        if (xmlDatas == null || xmlDatas.size() <= 0) 
        {
            PlatformTools.showFailDialog("请选择要保存的信息！");
            return;
        }
        try{
	        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
	        isSure = this.payNormalBusiness.doSaveRealBillRefundReceipt(
                        xmlDatas, getPanel().getUser());
 	        if (isSure) {
	                PlatformTools.showSuccessDialog(mesg + "信息保存成功！");
	        } else {
	                PlatformTools.showFailDialog(mesg + "信息保存失败！");
	        }
        }catch(Exception ex){
      	  // Exceptions are caught here, so the page reload below also runs after a failure.
      	  PlatformTools.showWarningDialog(ex.getMessage() + "！");
        }finally{
      	  Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
        getPanel().onJumpCurrentPage();
    }
}
