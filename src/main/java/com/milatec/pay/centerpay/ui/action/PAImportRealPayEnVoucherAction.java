/*
 * Imports an XML file of fund payment data chosen by the user, with the same steps as
 * PAImportPayEnBillAction but a different code string passed to doAdmitPayEnVoucherByString. A
 * cancelled chooser does nothing, and a name whose last dot-separated part is not xml gets a
 * format warning. An exception from reading or importing is shown as a warning with its message.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.table.FTable;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

/**
 * 导入政采实拨资金支付数据
 */
public class PAImportRealPayEnVoucherAction extends CommonAction {
	private IPayNormalBusiness payNormalBusiness;
	private FTable table;
	HashMap map = new HashMap();
	DisplayPanel panel = null; 
	public PAImportRealPayEnVoucherAction() {
		super();
		
	}
	
	public PAImportRealPayEnVoucherAction(DisplayPanel displayPanel) {
		super(displayPanel);
		
	}
	
	public void realActionPerform(ActionEvent e) {
		boolean admit = false;
		String attri = "";
		String name = "";
		
		// The business object is fetched anew on each click.
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // showOpenDialog blocks until the user closes the chooser; only APPROVE_OPTION leads to an
        // import.
        int returnVal = chooser.showOpenDialog(getPanel());

        File file = null;
        if(returnVal == JFileChooser.APPROVE_OPTION) {
        	file = chooser.getSelectedFile().getAbsoluteFile();
        	name = file.getName();
        	StringTokenizer str = new StringTokenizer(name, ".");
        	while (str.hasMoreElements())
        		attri = str.nextToken(".");
        	if (attri.equals("xml"))
        	{
        		try {
        			// 系统编号：000000801202
        			 admit = payNormalBusiness.doAdmitPayEnVoucherByString(PlatformTools.convertFileToString(file), "000000801202", this.getPanel().getUser(), "en_bill_id");
        			 // A false result shows no dialog, yet the panel still moves to its last page
        			 // below.
        			 if (admit)
        				 PlatformTools.showSuccessDialog("文件导入成功！");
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
