/*
 * Cancels the printing of payment voucher bills for the rows selected in the panel's first
 * operation table. Each row is copied unchanged into a PayVoucherBillDTO, and the whole list goes
 * to the service in one call, with no confirmation dialog. The service's boolean result decides
 * the message, and the page is refreshed afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAPrintCancelAction extends CommonAction {

	private static final long serialVersionUID = -6040671458510513153L;
    IPayNormalBusiness payNormalBusiness;
    private FTable table;

    public PAPrintCancelAction(){
    }
    public PAPrintCancelAction(DisplayPanel panel) {
        super(panel);
    }


	public void realActionPerform(ActionEvent e) {
        table = getPanel().getOperationTable()[0];
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        List selectedData = table.getSelectedData();
        if (selectedData != null && selectedData.size() > 0) {
            List dtos = new ArrayList(selectedData.size());
            for (int i = 0; i < selectedData.size(); i++) {
                XMLData data = (XMLData) selectedData.get(i);
                PayVoucherBillDTO dto = new PayVoucherBillDTO();
                dto.copy(data);

                dtos.add(dto);
            }

            boolean ok = false;
            try {
            	// The wait cursor covers both the service call and the message; the finally block
            	// restores the default cursor even when the call throws.
            	Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                ok = payNormalBusiness.doCancelPrintPayVoucherBill(dtos, getPanel().getUser());

                if (ok){
                    PlatformTools.showSuccessDialog("撤销打印成功！");
				}else{
                    PlatformTools.showFailDialog("撤销打印失败！");
				}

            }
            catch (CenterPayException ee) {
            	// A CenterPayException propagates to the caller after the cursor is restored, so
            	// the page refresh below runs only when no exception escaped.
            	throw ee;
            }
            finally{
            	Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            getPanel().onJumpCurrentPage();
           
			return;
        }
        // Reached only when nothing is selected; no service call is made.
        PlatformTools.showFailDialog("请选择要撤销的打印信息！");
	}

}
