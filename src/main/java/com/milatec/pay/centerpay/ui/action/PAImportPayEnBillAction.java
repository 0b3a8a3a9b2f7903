/*
 * Lets the user pick a file and accepts it only if its name ends in the extension xml. The whole
 * content then goes as a string to doAdmitPayEnVoucherByString with a fixed code, the panel user
 * and the key field en_bill_id. Success shows a dialog and moves the panel to its last page; a
 * thrown error is shown as a warning.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

/**
 * 导入政采支付的单据
 */
public class PAImportPayEnBillAction extends  CommonAction {
	private static final long serialVersionUID = -9006249571570993719L;
	private IPayNormalBusiness payNormalBusiness;
	HashMap map = new HashMap();
	DisplayPanel panel = null; 
	public PAImportPayEnBillAction() {
		super();
		
	}
	
	public PAImportPayEnBillAction(DisplayPanel displayPanel) {
		super(displayPanel);
		
	}
	
	public void realActionPerform(ActionEvent e) {
		boolean admit = false;
		String attri = "";
		String name = "";
		
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int returnVal = chooser.showOpenDialog(getPanel());

        File file = null;
        if(returnVal == JFileChooser.APPROVE_OPTION) {
        	file = chooser.getSelectedFile().getAbsoluteFile();
        	name = file.getName();
        	// The loop keeps the last dot-separated token, so pay.bill.xml gives xml, while
        	// pay.XML gives XML and is rejected because the comparison is case-sensitive.
        	StringTokenizer str = new StringTokenizer(name, ".");
        	while (str.hasMoreElements())
        		attri = str.nextToken(".");
        	if (attri.equals("xml"))
        	{
        		try {
        			// 系统编号：000000801201
        			 admit = payNormalBusiness.doAdmitPayEnVoucherByString(PlatformTools.convertFileToString(file), "000000801201", this.getPanel().getUser(), "en_bill_id");
        			 if (admit)
        				 PlatformTools.showSuccessDialog("文件导入成功！");
        			 // Runs whether admit is true or false, but not when the call throws.
        			 getPanel().onLast();
        		}catch(Exception e1){
        			PlatformTools.showWarningDialog(e1.getMessage() + "！");
                    return;
                }
        		
        	}else
        		PlatformTools.showWarningDialog("文件格式有误，请选择.xml文件！");
        	
        }
          
	}
	
}
