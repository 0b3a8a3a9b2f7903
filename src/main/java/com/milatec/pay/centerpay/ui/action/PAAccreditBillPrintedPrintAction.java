/*
 * Prints the rows selected in the first operation table through the shared print dialog. Before
 * printing, it copies each row's bill_no value into voucher_no so the dialog finds the number
 * under that key. With a null or empty selection it shows a failure message instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * 单张凭证打印
 * @stereotype action 
 */
public class PAAccreditBillPrintedPrintAction extends CommonAction {

	public void realActionPerform(ActionEvent e) {
		FTable table = getPanel().getOperationTable()[0];
		java.util.List list = table.getSelectedData();
		if (list != null && list.size() > 0) {
			for(int i = 0; i < list.size(); ++i){
				XMLData xmldata = (XMLData)list.get(i);
				// Writes the key onto the same entries that make up the list, which is then passed
				// to the dialog.
				xmldata.put("voucher_no", xmldata.get("bill_no"));
			}
			new CommonPrintDialog(Global.mainFrame, getPanel(), list,false);
		}else{
			PlatformTools.showFailDialog("请选择要打印的信息！");
		}
	}
}
