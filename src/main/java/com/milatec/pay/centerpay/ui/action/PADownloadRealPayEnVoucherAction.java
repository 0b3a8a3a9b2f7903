/*
 * Downloads real-pay voucher data through the normal pay business's download call, using a fixed
 * code string, the panel user and "en_bill_id". It shows the returned text in a warning dialog and
 * moves the panel to its last page. Any exception's message is shown instead, and the page stays
 * put.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;

import java.awt.event.ActionEvent;

/**
 * *********************************************************************</br>
 * 功能描述：下载实拨支付清单信息</br>
 * ********************************************************************</br>
 */
public class PADownloadRealPayEnVoucherAction extends CommonAction {

    public void realActionPerform(ActionEvent e) {

        try {
            IPayNormalBusiness payNormalBusiness = BusinessFactory
                    .getPayNormalBusiness();
            String result = payNormalBusiness.downLoadPayEnVoucher(
                    "000000801202",
                    this.getPanel().getUser(), "en_bill_id");
            PlatformTools.showWarningDialog(result + "！");
            // Skipped whenever the download throws, since the catch below handles it.
            this.getPanel().onLast();
        } catch (Exception e1) {
            PlatformTools.showWarningDialog(e1.getMessage() + "！");
        }
    }

}
