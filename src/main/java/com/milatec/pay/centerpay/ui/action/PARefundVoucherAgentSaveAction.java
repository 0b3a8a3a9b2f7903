/*
 * Registers receipts for refund agent bills whose vouchers already exist. Each selected row
 * becomes a PayAgentBillDTO carrying PayVoucherDTO details built from its "details" rows. The
 * bills are sent with the user to the pay business service's save. The messages it returns, or a
 * fixed success text, are then shown, and the page is reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PARefundVoucherAgentSaveAction extends CommonAction {

    private static final long serialVersionUID = 7097558704674532806L;
    private IPayNormalBusiness payNormalBusiness;

    public PARefundVoucherAgentSaveAction() {
        super();
    }

    public PARefundVoucherAgentSaveAction(DisplayPanel displayPanel) {
        super(displayPanel);
    }

    @SuppressWarnings("unchecked")
    public void realActionPerform(ActionEvent e) {
        // Holds one bill DTO per selected row, in selection order.
        List receiptDTOList = new ArrayList();
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        List selectedList = this.getPanel()
                .getOperationTable()[0].getSelectedData();
        if (selectedList != null && selectedList.size() > 0) {
            Iterator iter = selectedList.iterator();
            while (iter.hasNext()) {
                PayAgentBillDTO billDTO = new PayAgentBillDTO();
                XMLData xml = (XMLData) iter.next();
                // The header fields are copied from the row by PlatformTools.populate.
                PlatformTools.populate(billDTO, xml);

                // The "details" entry must be an ArrayList or null. When it is absent or empty,
                // the bill gets an empty detail list.
                List detailList = (ArrayList) xml.get("details");
                List voucherDTOList = new ArrayList();
                if (detailList != null && detailList.size() > 0) {
                    Iterator iterator = detailList.iterator();
                    while (iterator.hasNext()) {
                        PayVoucherDTO voucherDTO = new PayVoucherDTO();
                        // Each detail XMLData row is populated into its own voucher DTO.
                        PlatformTools.populate(voucherDTO,
                                (XMLData) iterator.next());
                        voucherDTOList.add(voucherDTO);
                    }
                }
                billDTO.setDetails(voucherDTOList);

                receiptDTOList.add(billDTO);
            }
            try {
                StringBuffer warnings = new StringBuffer(1000);
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                // Unlike the salary variant, no configured defaults are passed here; only the
                // bills and the user are sent.
                java.util.List normalReceiptInvalidList = payNormalBusiness
                        .doSaveRefundAgentReceiptBill_existVoucher(
                                receiptDTOList, this.getPanel().getUser());
                // The service's strings are concatenated directly. A null or empty list means the
                // fixed success text is used.
                if (normalReceiptInvalidList != null
                        && normalReceiptInvalidList.size() > 0) {
                    Iterator iter1 = normalReceiptInvalidList.iterator();
                    while (iter1.hasNext()) {
                        warnings.append((String) iter1.next());
                    }
                } else {
                    warnings.append("退款凭证回单登记成功！");
                }
                PlatformTools.showSuccessDialog(warnings.toString());
            } catch (Exception e1) {
                // Every exception becomes a warning dialog with its message and is not rethrown.
                PlatformTools.showWarningDialog(e1.getMessage());
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }

            // Because exceptions are swallowed above, the refresh runs after both success and
            // failure.
            getPanel().onJumpCurrentPage();
        } else {
            PlatformTools.showFailDialog("请选择要保存的信息！");
        }
    }
}
