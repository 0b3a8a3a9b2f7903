/*
 * Confirms the daily bills selected in the first operation table. Each selected XMLData row is
 * copied into a PayDayBillDTO, and the whole list goes to the service's confirm call. A true
 * result shows a success dialog and false shows a failure dialog. A CenterPayException is rethrown
 * after the cursor is restored in finally, so in that case the page is not reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayDayBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PARegisterDailyAction extends CommonAction {
    /**
     * Has package-level access and is filled lazily together with the table on the first action.
     */
    IPayNormalBusiness payNormalBusiness;

    /**
     * Captured from the panel only on the first call, in the same null check as the service. Later
     * calls reuse this table reference.
     */
    private FTable table;
    
    public PARegisterDailyAction() {
    }

    public void realActionPerform(ActionEvent e) {
    	if(payNormalBusiness==null){
    		table = getPanel().getOperationTable()[0];
    		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
    	}
        List list = table.getSelectedData();
        if(list!=null && list.size()>0){
            // Sized to the selection, since there is exactly one DTO per selected row.
            List list1 = new ArrayList(list.size());
            for(int i=0;i<list.size();i++) {
                XMLData xml = (XMLData)list.get(i);
                PayDayBillDTO dto = new PayDayBillDTO();
                // The DTO fills itself from the row through its own copy method, rather than
                // through PlatformTools.populate.
                dto.copy(xml);
                list1.add(dto);
            }
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                if (payNormalBusiness.doConfirmPayDayBill(list1, getPanel().getUser())) {
                    PlatformTools.showSuccessDialog("登记成功！");
                }else{
                    PlatformTools.showFailDialog("操作失败！");
                }
            } catch (CenterPayException ee) {
                // The exception propagates to the caller. The finally block still resets the
                // cursor, but the page reload below is skipped.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            // Reached only when the confirm call returned normally, either true or false.
            getPanel().onJumpCurrentPage();
        }else{
            PlatformTools.showFailDialog("请选择要登记的信息！");
        }
    }
}
