/*
 * Uploads the bills selected in the panel's first operation table through the pay business
 * service. Each selected row is copied into a PayVoucherBillDTO stamped with the panel's data_type
 * argument. The panel state and the isUpdatePayDate and is_end parameters become boolean flags,
 * and all of these go with the user to uploadRealPayVoucherBill. The service's returned text is
 * shown and the page is reloaded. The table, panel and service fields are refilled on every
 * action. A private helper can fold several bill DTOs into one, summing their money and joining
 * their details.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PARealUploadPayVouBillAction extends CommonAction {

	private static final long serialVersionUID = -6478845982008132744L;
	/**
	 * Fetched again from BusinessFactory at the start of every action, so it never carries over
	 * between calls.
	 */
	IPayNormalBusiness payNormalBusiness;
    HashMap map = new HashMap();
    private FTable table;
    /**
     * Set from super.getPanel() on each action; the rest of the method still calls getPanel()
     * directly.
     */
    DisplayPanel panel = null;

    public PARealUploadPayVouBillAction() {
		super();
	}

	public PARealUploadPayVouBillAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	/**
	 * Stops with a dialog when nothing is selected or data_type is unset, and no service call is
	 * made. Only PlatformException from the upload is turned into a warning; the finally block
	 * resets the wait cursor on every exit from the try.
	 */
	public void realActionPerform(ActionEvent e) {
        panel = super.getPanel();
        table = panel.getOperationTable()[0];
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        java.util.List billList = table.getSelectedData();//获取选中行的记录
        if (billList == null || billList.size() <= 0) {
            PlatformTools.showFailDialog("请选择要上传的信息！");
            return;
        }
        // data_type is the panel argument that is copied into every DTO and into the HeadInfo, so
        // the upload is refused without it.
        String temp = getPanel().getArg("data_type");
        if (temp == null || temp.equals("")) {
            PlatformTools.showWarningDialog("data_type没有配置！");
            return;
        }

        java.util.List dataList = new ArrayList(billList.size());
        for (int i = 0; i < billList.size(); i++) {
            XMLData data = (XMLData) billList.get(i);
            PayVoucherBillDTO dto = new PayVoucherBillDTO();
            dto.copy(data);
            dataList.add(dto);
            // Setting the type after add still reaches the listed DTO, because the list holds that
            // same object.
            dto.setData_type(temp);
        }
        billList = null;
        HeadInfo info = new HeadInfo();
        info.setDataType(temp);
        try {
            Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
//          申请实拨节点
            String state = super.getPanel().getCurrentState();
            boolean isWorkflow = false;
            // Only state "001" turns the workflow flag on; "002" and any other state leave it
            // false.
            if ("001".equals(state))
                isWorkflow = true;
            else if ("002".equals(state))
                isWorkflow = false;

            String strUpdatePayDate = null;
            boolean isUpdatePayDate = false;
            // A missing parameter or any exception while reading it leaves the string null, which
            // means false. Only "1", after trimming, gives true: for example " 1 " becomes true
            // and "yes" becomes false.
            try {
                if (super.getParameter("isUpdatePayDate") != null)
                    strUpdatePayDate = super.getParameter("isUpdatePayDate").toString();
            }
            catch (Exception ee) {
                strUpdatePayDate = null;
            }
            if (strUpdatePayDate != null && "1".equals(strUpdatePayDate.trim()))
                isUpdatePayDate = true;

            String strIsEnd = null;
            boolean is_end = false;
            try {
                if (super.getParameter("is_end") != null)
                    strIsEnd = super.getParameter("is_end").toString();
            }
            catch (Exception ee) {
                strIsEnd = null;
            }

            String result = null;
            // Same rule as isUpdatePayDate: only a trimmed "1" sets is_end.
            if (strIsEnd != null && "1".equals(strIsEnd.trim()))
                is_end = true;

            result = payNormalBusiness.uploadRealPayVoucherBill(is_end,isUpdatePayDate, dataList, info, super.getPanel().getUser(), isWorkflow);

            PlatformTools.showWarningDialog(result + "！");
            // Reloads the current page so the table shows the bills' new state after the upload.
            super.getPanel().onJumpCurrentPage();
        } catch (com.milatec.pay.common.exception.PlatformException ex) {
            PlatformTools.showWarningDialog(ex.getMessage() + "！");
            return;
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }

    /**
     * Merges in place when the list holds more than one bill; with zero or one bill it is left
     * untouched. For example, bills of 100, 50 and 25 with 1, 2 and 0 details leave one element:
     * the first DTO with pay_money 175 and 3 details. The first bill's own detail list is appended
     * to directly, so every bill needs non-null details and pay_money.
     */
    private void compoundPayVoucherBill(java.util.List dataList) {
        int size = dataList.size();
        PayVoucherBillDTO billDto = null, billDto1 = null;
        BigDecimal billMoney = new BigDecimal(0D);
        if (size > 1) {
            billDto = (PayVoucherBillDTO) dataList.get(0);
            List detailDTOList = billDto.getDetails();
            billMoney = billMoney.add(billDto.getPay_money());
            for (int i = 1; i < size; i++) {
                billDto1 = (PayVoucherBillDTO) dataList.get(i);
                billMoney = billMoney.add(billDto1.getPay_money());
                List detailList = billDto1.getDetails();
                int detailSize = detailList.size();
                if (detailSize > 0) {
                    PayVoucherDTO pvdto = null;
                    for (int j = 0; j < detailSize; j++) {
                        pvdto = (PayVoucherDTO) detailList.get(j);
                        detailDTOList.add(pvdto);
                    }
                }
            }
            billDto.setPay_money(billMoney);
            billDto.setDetails(detailDTOList);
            // Clearing and re-adding changes the caller's list, which leaves only the merged first
            // bill.
            dataList.clear();
            dataList.add(billDto);
        }
    }
}
