/*
 * Creates accredit payment vouchers from the rows selected in the panel's first operation table.
 * Each row is filled into a PayVoucherDTO through PlatformTools.populate and passed with the user
 * to the pay business layer. The business object is fetched once, but the panel and table are read
 * again on every run. Any exception is printed and wrapped in a BaseException. The finally block
 * reloads the current page and resets the panel's cursor on every path.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PACreateAccreditBillAction extends CommonAction {

    private static final long serialVersionUID = -8717487897806279353L;

    private IPayNormalBusiness business;

    /**
     * Kept in a field so the finally block can reach the panel after the try body has set it.
     */
    private DisplayPanel panel;

    private FTable table;

    public PACreateAccreditBillAction() {
    }

    public PACreateAccreditBillAction(DisplayPanel panel) {
        super(panel);
    }

    @Override
    public void realActionPerform(ActionEvent en) {
        try {
            panel = getPanel();
            // Unlike the sibling actions, which use the main frame, this action sets the wait
            // cursor on the panel itself.
            panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            if (business == null) {
                business = BusinessFactory.getPayNormalBusiness();
            }
            table = panel.getOperationTable()[0];
            List list = table.getSelectedData();
            // This return still passes through the finally block, so the page is reloaded even
            // when nothing was selected.
            if (list == null || list.size() == 0) {
                PlatformTools.showWarningDialog("请选择要生成凭证的数据！");
                return;
            }
            List dtoList = new ArrayList();
            int n = list.size();
            for (int i = 0; i < n; i++) {
                XMLData data = (XMLData) list.get(i);
                PayVoucherDTO dto = new PayVoucherDTO();
                PlatformTools.populate(dto, data);
                dtoList.add(dto);
            }
            // 生成授权支付凭证
            if (business.doPrintAccreditPayVoucherNoSum(dtoList, panel.getUser())) {
                PlatformTools.showSuccessDialog("生成成功！");
            } else {
                PlatformTools.showFailDialog("生成失败！");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Every Exception caught here is wrapped, including business exceptions, so callers
            // see only BaseException.
            throw new BaseException(ex);
        } finally {
            // Runs after success, failure, the empty-selection return and exceptions alike.
            panel.onJumpCurrentPage();
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
