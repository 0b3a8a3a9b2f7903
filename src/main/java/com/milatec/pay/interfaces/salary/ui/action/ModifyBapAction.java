/*
 * Copies each selected row of the panel's first operation table into a new PayVoucherDTO and opens
 * a ChooseBapDialog over the main frame with those DTOs and the panel. When setVisible returns,
 * the panel reloads its current page. With a null or empty selection it only shows a failure
 * dialog.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.interfaces.salary.ui.ChooseBapDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class ModifyBapAction extends CommonAction {
   private static final long serialVersionUID = 8488971078443935278L;
   private DisplayPanel panel;
   private FTable table;
   private List list;
   private List newList;
   private IPayNormalBusiness business;

   public ModifyBapAction() {
   }

   public ModifyBapAction(DisplayPanel panel) {
      super(panel);
   }

   public void realActionPerform(ActionEvent e) {
      this.table = this.getPanel().getOperationTable()[0];
      this.list = this.table.getSelectedData();
      if (this.list != null && this.list.size() > 0) {
         this.newList = new ArrayList(this.list.size());

         // Rows must be XMLData for the cast. The list is presized to the selection count, so
         // three selected rows give three DTOs in the same order.
         for(int i = 0; i < this.list.size(); ++i) {
            XMLData data = (XMLData)this.list.get(i);
            PayVoucherDTO dto = new PayVoucherDTO();
            dto.copy(data);
            this.newList.add(dto);
         }

         ChooseBapDialog dialog = new ChooseBapDialog(Global.mainFrame, this.newList, this.getPanel());
         dialog.setVisible(true);
         // The reload happens whatever the user did in the dialog, because no dialog result is
         // inspected.
         this.getPanel().onJumpCurrentPage();
      } else {
         PlatformTools.showFailDialog("请选择要修改的支付申请！");
      }

   }
}
