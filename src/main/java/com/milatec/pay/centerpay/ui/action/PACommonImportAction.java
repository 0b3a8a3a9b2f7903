/*
 * Imports one file that the user picks. The file is read into a string with
 * PlatformTools.convertFileToString, and the string goes with the panel user to doCommonImportXML.
 * The boolean result picks the success or warning dialog. Any exception from reading, looking up
 * the service or importing is caught and shown as a warning built from its message.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

public class PACommonImportAction extends CommonAction {
	
	/**
	 * Looked up inside the try block on first use, so a failed lookup also ends in the warning
	 * dialog.
	 */
	private IPayNormalBusiness payNormalBusiness;

	public PACommonImportAction() {
    }


	public PACommonImportAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

    public void realActionPerform(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int returnVal = chooser.showOpenDialog(this.getPanel());
        // Cancelling or closing the chooser returns before the file is read or the service is
        // fetched.
        if (returnVal != JFileChooser.APPROVE_OPTION)
            return;
        try {
            File xmlfile = chooser.getSelectedFile();
            String fileContent = PlatformTools.convertFileToString(xmlfile);
            if (payNormalBusiness == null)
                payNormalBusiness = BusinessFactory
                        .getPayNormalBusiness();
            boolean b = payNormalBusiness.doCommonImportXML(fileContent, this
                    .getPanel().getUser());
            if (b)
                PlatformTools.showSuccessDialog("导入成功！");
            else
                PlatformTools.showWarningDialog("导入失败！");
        } catch (Exception e1) {
            // The message is shown with "！" added; an exception with no message is shown as
            // "null！".
            PlatformTools.showWarningDialog(e1.getMessage() + "！");
        }

    }
    
}
