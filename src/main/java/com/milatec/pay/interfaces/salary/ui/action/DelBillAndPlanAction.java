/*
 * Deletes the rows selected in the panel's first operation table once the user confirms, by
 * passing them and the panel's user to the salary interface business's delBillAndPlan call. The
 * business object comes from BusinessFactory on first use and is kept for later clicks. A wait
 * cursor covers the blocking call. A success or failure dialog reports the boolean result, and the
 * panel then reloads its current page either way.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class DelBillAndPlanAction extends CommonAction {
   private static final long serialVersionUID = 7250638983386576317L;
   private FTable table;
   private List billList;
   private DisplayPanel panel;
   private ISalaryInterfaceBusiness business;
   /**
    * Holds the last delete result; it is read only right after the call that sets it.
    */
   private boolean del;

   public DelBillAndPlanAction() {
   }

   public DelBillAndPlanAction(DisplayPanel panel) {
      super(panel);
   }

   public void realActionPerform(ActionEvent en) {
      this.panel = this.getPanel();
      this.table = this.panel.getOperationTable()[0];
      this.billList = this.table.getSelectedData();
      // A null selection and an empty selection both fall to the failure dialog below, so nothing
      // reaches the business layer.
      if (this.billList != null && this.billList.size() != 0) {
         MessageBox box = new MessageBox("是否确认要删除" + this.billList.size() + "条数据?", 2, 3);
         box.setVisible(true);
         // Only a result of 1 goes ahead; any other answer skips both the delete and the page
         // reload.
         if (1 == box.getResult()) {
            this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            if (this.business == null) {
               this.business = BusinessFactory.getSalaryInterfaceBusiness();
            }

            this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            this.del = this.business.delBillAndPlan(this.billList, this.panel.getUser());
            this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            if (this.del) {
               PlatformTools.showSuccessDialog("删除成功！");
            } else {
               PlatformTools.showFailDialog("删除失败！");
            }

            this.panel.onJumpCurrentPage();
         }
      } else {
         PlatformTools.showFailDialog("请选择要删除的数据！");
      }
   }
}
