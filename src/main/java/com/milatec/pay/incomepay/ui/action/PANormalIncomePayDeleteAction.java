/*
 * Deletes the voucher bills selected in the panel's first operation table once the user confirms.
 * Each selected XMLData row is copied into a PayIncomeVoucherBillDTO. The list goes with the
 * panel's user to the income-pay business service, the outcome is shown in a dialog, and then the
 * current page is reloaded.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PANormalIncomePayDeleteAction extends CommonAction {

    /**
     * The business service is created on the first action from BusinessFactory and reused for
     * later clicks.
     */
    IPayIncomeBusiness payIncomeBusiness;

    public void realActionPerform(ActionEvent e) {        //进行非空校验。
    	if (payIncomeBusiness == null) {
			payIncomeBusiness = BusinessFactory.getPayIncomeBusiness();
		}
        // These are the rows checked in the first operation table; a null or empty selection falls
        // through to the warning in the else branch.
        List selectedList = getPanel().getOperationTable()[0].getSelectedData();
        if (selectedList != null && selectedList.size() > 0) {
        	List list=new ArrayList(selectedList.size());
		int row;
        // 2：询问类型，3：确定/取消按钮；结果 1 表示确定
        MessageBox mb = new MessageBox("确定要将选中的"+selectedList.size()+"条数据删除吗？", 2,
                3); 
        mb.setVisible(true);
        // Any result other than 1 (confirm) returns at once, so nothing is deleted and the page is
        // not refreshed.
        if(1 != mb.getResult()){
        	return;
        }
        row = selectedList.size();
        for (int i = 0; i < row; i++) {
        	XMLData xml=(XMLData)selectedList.get(i);
        	PayIncomeVoucherBillDTO vo=new PayIncomeVoucherBillDTO();
			vo.copy(xml);
			list.add(vo);
        }
        try {
        	Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			boolean b=payIncomeBusiness.deletePayIncomeVoucher(list,getPanel().getUser());
			if(b){
				PlatformTools.showSuccessDialog("已删除！");
			}else {
				PlatformTools.showFailDialog("操作失败！");
			}
		} catch (CenterPayException ee) {
			// Rethrowing unchanged keeps the finally block in the path, so the cursor is still
			// restored.
			throw ee;
		}finally{
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		// The refresh runs only after the service call returns; a thrown CenterPayException skips
		// it.
		getPanel().onJumpCurrentPage();	
        }else{
        	PlatformTools.showFailDialog("请选择要删除的信息！");
        }
		
    }
}
