/*
 * Registers the return of the voucher bills selected in the first operation table. An optional
 * is_end parameter is read first and defaults to 1. The selected XMLData rows are copied into
 * PayVoucherBillDTO objects and passed, with the panel's user and is_end, to
 * doConfirmRealVoucherBillReturn. Its boolean result picks a success or failure dialog. The cursor
 * is restored in every case, and a CenterPayException propagates and skips the page reload.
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

public class PARealConfirmAction extends CommonAction {

    private static final long serialVersionUID = -6040671458510513153L;
    IPayNormalBusiness payNormalBusiness;
    private FTable table;

    public PARealConfirmAction() {
    }

    public PARealConfirmAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {

        // Stays 1 unless the parameter parses as an integer.
        int is_end = 1;

        // Parse errors are swallowed, leaving is_end at 1. Example: a parameter of "0" yields 0,
        // while "abc" leaves 1.
        try {
            if (getParameter("is_end") != null) {
                is_end = Integer.parseInt(getParameter("is_end").toString());
            } else {
                is_end = 1;
            }
        } catch (Exception ex) {
        }

        // The table is read again and the service fetched again on every action; neither is cached
        // across clicks.
        table = getPanel().getOperationTable()[0];
        // 获得表中选中的数据
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();

        List list = table.getSelectedData();
        if (list == null || list.size() == 0) {
            PlatformTools.showFailDialog("请选择要登记的信息！");
            return;
        }

        // 前台收集数据送至后台保存
        List listdata = new ArrayList(list.size());
        // The DTOs keep the order of the selection.
        for (int i = 0; i < list.size(); i++) {
            XMLData xmldata = (XMLData) list.get(i);
            PayVoucherBillDTO payVoucherBillDTO = new PayVoucherBillDTO();
            payVoucherBillDTO.copy(xmldata);
            listdata.add(payVoucherBillDTO);
        }
        boolean r = false;
        try {
            Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
            r = false;
            r = this.payNormalBusiness.doConfirmRealVoucherBillReturn(
                    this.getPanel().getUser(), listdata, is_end);

            if (r) {
                PlatformTools.showSuccessDialog("登记成功！");
            } else {
                PlatformTools.showFailDialog("登记失败！");
            }
        } catch (CenterPayException ee){
        	throw ee;
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
        this.getPanel().onJumpCurrentPage();
    }
}
