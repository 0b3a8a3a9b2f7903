/*
 * Registers receipts for salary refund agent bills. Each selected row becomes a PayAgentBillDTO,
 * and its "details" rows become PayVoucherDTO children. Default values configured under the
 * panel's "currentName" argument are merged into one XMLData. The bills and the defaults go to the
 * pay business service's salary save. Any messages it returns are joined and shown; otherwise a
 * fixed success text is shown. The page is then reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.conf.DefaultSetConfigure;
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

public class PARefundSalaryAgentSaveAction extends CommonAction {

    private static final long serialVersionUID = 4181075028848315273L;
    private IPayNormalBusiness payNormalBusiness;

    private String currentName;

    private DefaultSetConfigure config;

    /**
     * This object is reused across clicks and cleared before each save, so defaults from an
     * earlier run cannot carry over.
     */
    private XMLData defaultData;

    /**
     * This is reassigned from getPanel() on every save before the arguments are read.
     */
    private DisplayPanel panel;

    public PARefundSalaryAgentSaveAction() {
        super();
    }

    public PARefundSalaryAgentSaveAction(DisplayPanel displayPanel) {
        super(displayPanel);
    }

    @SuppressWarnings("unchecked")
    public void realActionPerform(ActionEvent e) {
        // Holds one PayAgentBillDTO per selected row, in selection order.
        List receiptDTOList = new ArrayList();
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        java.util.List selectedList = this.getPanel()
                .getOperationTable()[0].getSelectedData();
        if (selectedList != null && selectedList.size() > 0) {
            Iterator iter = selectedList.iterator();
            while (iter.hasNext()) {
                PayAgentBillDTO billDTO = new PayAgentBillDTO();
                XMLData xml = (XMLData) iter.next();
                // The bill header fields come from the row itself.
                PlatformTools.populate(billDTO, xml);

                // The "details" entry must be an ArrayList or absent. A missing or empty entry
                // gives the bill an empty detail list, not null.
                List detailList = (ArrayList) xml.get("details");
                List voucherDTOList = new ArrayList();
                if (detailList != null && detailList.size() > 0) {
                    Iterator iterator = detailList.iterator();
                    while (iterator.hasNext()) {
                        PayVoucherDTO voucherDTO = new PayVoucherDTO();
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
                panel = this.getPanel();
                // The "currentName" argument selects which batch-input default set is loaded.
                currentName = panel.getArg("currentName");
                List defaultList = BatchInputConfigure
                        .getDefaultData(currentName);
                if (defaultData == null) {
                    defaultData = new XMLData();
                }
                defaultData.clear();
                if (null != defaultList && defaultList.size() != 0) {
                    for (int i = 0; i < defaultList.size(); i++) {
                        // The default entries are merged in list order, so when two entries share
                        // a key the later value wins. For example, if the first sets x=1 and the
                        // second sets x=2, the result holds x=2.
                        defaultData.putAll((XMLData) defaultList.get(i));
                    }
                }
                java.util.List normalReceiptInvalidList = payNormalBusiness
                        .doSaveRefundAgentBill_salary(receiptDTOList,
                                defaultData, this.getPanel().getUser());
                // The returned strings are appended with no separator. An empty or null result
                // gives the fixed success text instead.
                if (normalReceiptInvalidList != null
                        && normalReceiptInvalidList.size() > 0) {
                    Iterator iter1 = normalReceiptInvalidList.iterator();
                    while (iter1.hasNext()) {
                        warnings.append((String) iter1.next());
                    }
                } else {
                    warnings.append("工资退款凭证回单登记成功！");
                }
                // The success dialog style is used both for the joined service messages and for
                // the success text.
                PlatformTools.showSuccessDialog(warnings.toString());
            } catch (Exception e1) {
                // Any exception is caught here, so after the message is shown the page refresh
                // below still runs.
                PlatformTools.showWarningDialog(e1.getMessage());
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }

            // The page reloads after every attempted save, whatever the result.
            this.getPanel().onJumpCurrentPage();
        } else {
            PlatformTools.showFailDialog("请选择要保存的信息！");
        }
    }
}
