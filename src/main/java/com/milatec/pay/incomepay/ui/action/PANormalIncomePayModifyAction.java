/*
 * Opens the same entry dialog used for new vouchers, preloaded with the row that is current in the
 * panel's first operation table, so that the row can be edited.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pay.incomepay.ui.PANormalIncomePayInputDialog;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PANormalIncomePayModifyAction extends CommonAction{



    public PANormalIncomePayModifyAction() {
        super();
    }

    public void realActionPerform(ActionEvent actionevent) {
        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
        try {
        	XMLData data=getPanel().getOperationTable()[0].getCurrentRow();
        	PayIncomeVoucherBillDTO billDto =new PayIncomeVoucherBillDTO();
        	// The DTO is filled before data is checked; when no row is current, a warning is shown
        	// instead of the dialog.
        	PlatformTools.populate(billDto, data);
        	if(data==null){
        		PlatformTools.showFailDialog("请选择要修改的信息！");
        	}else{
        		// The copied DTO is passed to the dialog, not the table's own XMLData row.
        		new PANormalIncomePayInputDialog(Global.mainFrame, getPanel(),billDto).show();
        	}
            
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new ViewException("初始化录入界面错误");
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }

}
