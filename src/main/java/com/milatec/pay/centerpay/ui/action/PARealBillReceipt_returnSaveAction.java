/*
 * Saves receipt registrations and ticket returns for the rows checked in the first operation
 * table. Each checked row is sorted into one of two lists by its pay_money. A non-zero amount goes
 * to the registration list. A zero amount is decided by the first entry of the row's details list,
 * which is loaded from the service by voucher_bill_id and stored on the row when absent. Each
 * non-empty list goes to doSaveRealReceipt_ExistedBillDetail or returnEnVoucherReceipt, the two
 * result messages are joined in one dialog, and the panel reloads its current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PABaseReceiptRegisterPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PARealBillReceipt_returnSaveAction extends CommonAction {

    private static final long serialVersionUID = -323866856422988238L;

    private IPayNormalBusiness payNormalBusiness;

    public PARealBillReceipt_returnSaveAction() {
    }

    public PARealBillReceipt_returnSaveAction(DisplayPanel display) {
        super(display);
    }

    public void realActionPerform(ActionEvent e) {
        boolean isSure = false; 
        boolean isSure1 = false;
        String mesg = "";
        String mesg1 = "";
        WhereObject where = null;
        double pay_money = 0;
        List details = null;
        XMLData xml1 = null;
        String pay_date = "";

        // Fetched once and reused on later clicks.
        if (this.payNormalBusiness == null) {
            this.payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }

        /**得到选中数据*/
        List selectedList  = getPanel().getOperationTable()[0].getSelectedDataByCheckBox();

        // The selection comes from the check boxes, not the highlighted rows. With none checked,
        // the action ends before the wait cursor is set.
        if (selectedList == null || selectedList.size() <= 0) 
        {
            PlatformTools.showFailDialog("请选择要保存的信息！");
            return;
        }
       

        List xmlDatas = new ArrayList();
        List xmlDatas1 = new ArrayList();
        
        // Set before the sorting loop. It is restored in the finally block after the service
        // calls.
        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
        int n = selectedList.size();
        for(int i = 0; i < n; i++) {
            // The row's pay_money is parsed from its string form, so a missing value or
            // non-numeric text throws here, before the try block below.
            XMLData xml = (XMLData)selectedList.get(i);

            /**报账金额*/
            pay_money = Double.valueOf(xml.get("pay_money").toString()).doubleValue();
            pay_date = PlatformTools.convertStrNullToEmpty(xml.get("pay_money"));
            /**登记回单*/
            if (pay_money != 0) {
                // Example: a row with pay_money 120.5 is registered directly, with no detail
                // lookup.
                xmlDatas.add(xml);
            } else {
                /**退票*/
                if (pay_money == 0) {
                	details = null;
                	details = (List) xml.get("details");
                	// Details already attached to the row are reused. Otherwise they are queried
                	// by the row's id and put back on the row under details, so the row carries
                	// them into the service call.
                	if(details == null){
                        String billId = (String) xml.get("id");
                        where = new WhereObject();
                        where.and("voucher_bill_id", "=", "'" + billId + "'");
                        details = this.payNormalBusiness.loadPayVoucherReceiptDetail(
                                where, null, ((PABaseReceiptRegisterPanel)getPanel()).getDataType());
                        xml.put("details", details);
                	}

                    // Only the first detail entry decides the route, and an empty details list
                    // throws here. Example: a row with pay_money 0 whose first detail has 300 is
                    // still registered. If that detail also has 0, the row goes to the return
                    // list.
                    xml1 = (XMLData)details.get(0);
                    pay_money = Double.valueOf(xml1.get("pay_money").toString()).
                            doubleValue();
                    if (pay_money != 0) {
                        xmlDatas.add(xml);
                    } else {
                        xmlDatas1.add(xml);
                    }
                }
            }
        }

        // Each list is sent only when it is non-empty. A list left empty keeps its message blank,
        // so the joined dialog may show just one part.
        try{
	        /**登记回单*/
	        if (xmlDatas != null && xmlDatas.size() > 0) {
	            isSure = this.payNormalBusiness.doSaveRealReceipt_ExistedBillDetail(
	                    xmlDatas, getPanel().getUser());
	            if (isSure) {
	                mesg = "回单登记信息保存成功！";
	            } else {
	                mesg = "回单登记信息保存失败！";
	            }
	        }
	
	        /**退票*/
	        if (xmlDatas1 != null && xmlDatas1.size() > 0) {
	            isSure1 = this.payNormalBusiness.returnEnVoucherReceipt(xmlDatas1,
	                    getPanel().getUser());
	            if (isSure1) {
	                mesg1 = "退票成功！";
	            } else {
	                mesg1 = "退票失败！";
	            }
	        }
	
	        // The success dialog is used for every outcome; the two message texts say which calls
	        // succeeded.
	        PlatformTools.showSuccessDialog(mesg + " " + mesg1 + "！");
        }catch(Exception ex){
      	  // Any exception from the service calls becomes a warning with its message, so the page
      	  // reload below still runs.
      	  PlatformTools.showWarningDialog(ex.getMessage() + "！");
        }finally{
      	  Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
        getPanel().onJumpCurrentPage();
    }
}
