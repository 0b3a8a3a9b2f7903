/*
 * Passes the selected rows of the first operation table straight to a ChooseBapDialog with a
 * trailing true argument, without the PayVoucherDTO conversion that ModifyBapAction performs. A
 * null or empty selection only shows a failure dialog, and no page reload follows.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.interfaces.salary.ui.ChooseBapDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;
import java.util.List;

public class ModifyBillBapAction extends CommonAction {
   private FTable table;
   private List voucherBillList;

   public ModifyBillBapAction(DisplayPanel panel) {
      super(panel);
   }

   public ModifyBillBapAction() {
   }

   public void realActionPerform(ActionEvent en) {
      this.table = this.getPanel().getOperationTable()[0];
      this.voucherBillList = this.table.getSelectedData();
      if (this.voucherBillList != null && this.voucherBillList.size() != 0) {
         // The dialog receives the list exactly as getSelectedData returned it, so its elements
         // are the table's row objects.
         ChooseBapDialog dialog = new ChooseBapDialog(Global.mainFrame, this.voucherBillList, this.getPanel(), true);
         dialog.setVisible(true);
      } else {
         PlatformTools.showFailDialog("请选择要修改的支付凭证！");
      }

   }
}
