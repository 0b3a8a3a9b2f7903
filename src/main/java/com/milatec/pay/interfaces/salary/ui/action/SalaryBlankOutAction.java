/*
 * Voids the rows selected in a panel's first operation table after the user confirms the count, by
 * calling blankOutSalaryData on the salary business object. The call runs on the calling thread.
 * The result picks a success or fail dialog, and the current page is reloaded afterwards. A
 * CenterPayException from the business layer is turned into a PlatformException, and in that case
 * the reload is skipped.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

/**
 * 
 * 工资接口数据的作废
 */
public class SalaryBlankOutAction extends CommonAction {
  
	private static final long serialVersionUID = 3566395471873576673L;

	 /**
	  * Holds the rows chosen on the last run; it is overwritten each time the action fires.
	  */
	 private List		  					       salaryList;
     private DisplayPanel                      panel;
     private ISalaryInterfaceBusiness           business;
     private boolean del;
     
     public SalaryBlankOutAction() {
     }

     public SalaryBlankOutAction(DisplayPanel displayPanel) {
         super(displayPanel);
     }
     
     /**
      * 将选中的数据作废
      */
     @Override
 	public void realActionPerform(ActionEvent e) 
 	{
    	 // The wait cursor goes on the main frame here; the finally block below is the only place
    	 // that resets it.
    	 Global.mainFrame.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
    	 panel       = this.getPanel();
    	 FTable listPanel = panel.getOperationTable()[0];
         salaryList    = listPanel.getSelectedData();         
         if (salaryList == null || salaryList.size() == 0) {
             PlatformTools.showFailDialog("请选择要作废的数据！");
             return;
         }
         MessageBox box = new MessageBox("是否确认要作废" + salaryList.size() + "条数据?",
                 2, 3);         
         box.setVisible(true);
         // A result of 1 is the only value that proceeds; any other result ends the method without
         // touching the data.
         if (1 == box.getResult()) 
         {        	
        	 panel.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        	 // Fetched from BusinessFactory only on the first confirmed run and then reused.
        	 if (business == null)
        		 business = BusinessFactory.getSalaryInterfaceBusiness();
        	 try {
     	     	del = business.blankOutSalaryData(salaryList);
            	 if(del)
            		 PlatformTools.showSuccessDialog("作废成功！");
            	 else
            		 PlatformTools.showFailDialog("作废失败！");
     	 	     }
        	 catch (CenterPayException ee) 
    	     {
    	     	// Only the exception's message is carried over into the PlatformException, and the
    	     	// page reload after the try block is skipped.
    	     	throw new PlatformException(ee.getMessage());
    	     }
        	 finally
        	 {
                 // Restores the main frame cursor whether voiding succeeded, failed or threw an
                 // exception.
                 Global.mainFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));	      
        	 }
     	     //AbstractAction:get parent panel ,and call onJumpCurrentPage
     	     panel.onJumpCurrentPage();
         } 	 
 	}
}
