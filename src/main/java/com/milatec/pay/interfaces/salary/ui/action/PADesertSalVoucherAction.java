/*
 * Voids ("blanks out") the selected salary records after a confirmation that warns the step cannot
 * be undone. Default entries configured in BatchInputConfigure under the panel's currentName
 * argument are merged into one XMLData. That XMLData, the selection and the panel's user go to
 * blankOutPayVoucher_salary. A dialog reports the boolean result. A CenterPayException is printed
 * and rethrown, and the finally block restores the cursor and reloads the page in either case.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PADesertSalVoucherAction extends CommonAction {
   private static final long serialVersionUID = 4363576689440986979L;
   private ISalaryInterfaceBusiness salaryBusiness;
   /**
    * Reused across clicks and cleared before each fill, so entries from an earlier run do not
    * carry over.
    */
   private XMLData defaultData;
   private DisplayPanel panel;
   private String currentName;

   public PADesertSalVoucherAction() {
   }

   public PADesertSalVoucherAction(DisplayPanel displayPanel) {
      super(displayPanel);
   }

   public void realActionPerform(ActionEvent e) {
      if (this.salaryBusiness == null) {
         this.salaryBusiness = BusinessFactory.getSalaryInterfaceBusiness();
      }

      List selectedList = this.getPanel().getOperationTable()[0].getSelectedData();
      if (selectedList != null && selectedList.size() > 0) {
         MessageBox box = new MessageBox("是否作废工资用款申请" + selectedList.size() + "条数据？ 作废后将不能撤销！", 2, 3);
         box.setVisible(true);
         // Any answer other than 1 returns before the try block, so the cursor and the page are
         // left untouched.
         if (box.getResult() != 1) {
            return;
         }

         try {
            this.panel = this.getPanel();
            this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            boolean success = true;
            this.currentName = this.panel.getArg("currentName");
            List defaultList = BatchInputConfigure.getDefaultData(this.currentName);
            if (this.defaultData == null) {
               this.defaultData = new XMLData();
            }

            this.defaultData.clear();
            // Entries are merged in list order with putAll, so the later entry wins on a shared
            // key; for example, [{a=1},{a=2,b=3}] yields {a=2,b=3}. A null or empty list leaves
            // the defaults empty.
            if (defaultList != null && defaultList.size() != 0) {
               for(int i = 0; i < defaultList.size(); ++i) {
                  this.defaultData.putAll((XMLData)defaultList.get(i));
               }
            }

            success = this.salaryBusiness.blankOutPayVoucher_salary(selectedList, this.defaultData, this.panel.getUser());
            if (success) {
               PlatformTools.showSuccessDialog("作废成功！");
            } else {
               PlatformTools.showFailDialog("作废失败！");
            }
         } catch (CenterPayException ex) {
            ex.printStackTrace();
            throw ex;
         } finally {
            // This also runs when the exception is rethrown, so the page reloads even after a
            // failed void.
            this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.panel.onJumpCurrentPage();
         }
      } else {
         PlatformTools.showFailDialog("请选择要作废的信息！");
      }

   }
}
