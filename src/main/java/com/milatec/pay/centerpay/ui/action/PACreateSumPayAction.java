/*
 * Turns every payment detail that matches the filter on a PACreatePayBillCustom panel into payment
 * vouchers in one business call. Before the call it shows the detail count and total amount and
 * asks for confirmation. It reads the panel's piece, money and filter fields, so it refuses to run
 * on any other panel type. When the call returns, it reports the outcome and refreshes both the
 * owner view and the voucher list.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PACreatePayBillCustom;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.MessageBox;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PACreateSumPayAction extends CommonAction {
    private static final long serialVersionUID = -6040671458510513153L;
    private IPayNormalBusiness payNormalBusiness;
    PACreatePayBillCustom pac=null;
    public PACreateSumPayAction() {}
    public PACreateSumPayAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        // The business object is looked up only once per action instance and reused on later
        // clicks.
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        // The panel reference is taken fresh on every click, so a reconfigured action cannot keep
        // using a stale panel.
        if(getPanel() instanceof PACreatePayBillCustom ){
            pac =(PACreatePayBillCustom)getPanel();
        }else{
            PlatformTools.showFailDialog("此操作为生成支付凭证(自定义合单规则)功能专用，请重新配置！");
            return;
        }
        // piece holds the detail count as text; "0" or an empty string means there is nothing to
        // generate, so no confirmation is shown.
        if(pac.piece.equals("0") || pac.piece.equals("")){
            PlatformTools.showFailDialog("当前条件下没有可用的明细！");
        }else{
        	String message=new StringBuffer("确定把【").append(pac.piece).append(
			"】笔，合计金额为【").append(pac.money).append("】元的支付明细生成凭证吗？").toString();
        	MessageBox box = new MessageBox(message,
        				2, 3);
        	box.setVisible(true);
        	int result = box.getResult();
        	// A result of 2 is treated as declining, and nothing is generated.
        	if (result == 2){
				return;
        	}
		boolean ok = false;
		try {
			pac.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			ok = payNormalBusiness.doSumCreatePayVoucherbill(
					pac.getUser(), pac.filter, pac.getCurrentState());
			if (ok) {
				PlatformTools.showSuccessDialog("生成支付凭证成功！");
			} else {
				PlatformTools.showFailDialog("生成支付凭证失败！");
			}

		} catch (CenterPayException ee) {
			// The exception is rethrown unchanged; the finally block still restores the cursor,
			// but the two refreshes below are skipped.
			throw ee;
		} finally {
			pac.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
        // The refresh runs after success or a reported failure, so the counts and the voucher list
        // reflect what the server now holds.
        pac.ownerRefresh();
        pac.voucherListRefresh();
       
        }
    }
}
