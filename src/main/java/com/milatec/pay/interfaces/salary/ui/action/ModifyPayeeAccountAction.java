/*
 * Opens a SalaryPayeeModifyDialog for the current row of the panel's first operation table, after
 * copying that row's fields into a PaySalaryDataDTO with PlatformTools.populate. The main frame
 * shows a wait cursor during this step, and the finally block restores it on every path. Any
 * exception is printed and rethrown as a ViewException.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.interfaces.salary.ui.SalaryPayeeModifyDialog;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class ModifyPayeeAccountAction extends CommonAction {
   private static final long serialVersionUID = 7263693973893768237L;

   public ModifyPayeeAccountAction() {
   }

   public ModifyPayeeAccountAction(DisplayPanel displayPanel) {
      super(displayPanel);
   }

   public void realActionPerform(ActionEvent e) {
      Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);

      try {
         XMLData data = this.getPanel().getOperationTable()[0].getCurrentRow();
         PaySalaryDataDTO salaryDto = new PaySalaryDataDTO();
         PlatformTools.populate(salaryDto, data);
         // A null or empty current row falls through to the failure dialog. The early return skips
         // that dialog when the edit dialog has been opened.
         if (data != null && data.size() > 0) {
            new SalaryPayeeModifyDialog(Global.mainFrame, salaryDto, this.getPanel());
            return;
         }

         PlatformTools.showFailDialog("请选择要修改的工资数据！");
      } catch (Exception ex) {
         ex.printStackTrace();
         throw new ViewException("初始化录入界面错误！");
      } finally {
         Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
      }

   }
}
