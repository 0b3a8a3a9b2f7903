/*
 * Copies every selected row of the panel's first operation table into a PayVoucherDTO, without any
 * field checks. The list goes to doCreatePayEnBill for the current user, and the boolean result
 * decides which dialog appears. The main frame shows a wait cursor during the call, and the page
 * is reloaded afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 生成中心直接支付通知单</p>
 * <p>Description: 中心直接支付通知单</p>
 */
public class PACreatePayEnBillAction  extends CommonAction {

    private static final long serialVersionUID = -8750594773350648915L;

    IPayNormalBusiness payNormalBusiness;

    private FTable table;

    public PACreatePayEnBillAction(){

    }
    public PACreatePayEnBillAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        table = this.getPanel().getOperationTable()[0];
        // Fetched again on every action.
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        List list = table.getSelectedData();
        // A null or empty selection only shows a prompt, with no service call and no page reload.
        if (list != null && list.size() > 0) {
        	List list1 = new ArrayList(list.size());
        	for (int i = 0; i < list.size(); i++) {
            	XMLData xml = (XMLData) list.get(i);
            	PayVoucherDTO dto = new PayVoucherDTO();
            	dto.copy(xml);
            	list1.add(dto);
            }
            boolean result = false;
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                result = payNormalBusiness.doCreatePayEnBill(list1, this.getPanel().getUser());
                if (result) {
                    PlatformTools.showSuccessDialog("生成成功！");

                } else {
                    PlatformTools.showFailDialog("生成失败！");
                }
            } catch (CenterPayException ee) {
                // Passed on after finally resets the cursor. The page reload is then skipped.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            // Reached after both the success and the failure dialog.
            this.getPanel().onJumpCurrentPage();
        } else
            PlatformTools.showFailDialog("请选择要生成的信息！");
    }



}
