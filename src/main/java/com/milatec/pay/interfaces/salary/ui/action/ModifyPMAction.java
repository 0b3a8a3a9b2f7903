/*
 * Copies each selected row of the panel's first operation table into a new PayVoucherDTO and opens
 * a ChoosePMDialog over the main frame with those DTOs and the panel. The panel's current page is
 * reloaded as soon as setVisible returns. A null or empty selection gets only a failure dialog.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.interfaces.salary.ui.ChoosePMDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class ModifyPMAction extends CommonAction {
   private static final long serialVersionUID = 8317500203603563104L;
   private FTable table;
   private List list;
   private List newList;

   public ModifyPMAction() {
   }

   public ModifyPMAction(DisplayPanel panel) {
      super(panel);
   }

   public void realActionPerform(ActionEvent e) {
      this.table = this.getPanel().getOperationTable()[0];
      this.list = this.table.getSelectedData();
      if (this.list != null && this.list.size() > 0) {
         this.newList = new ArrayList(this.list.size());

         // Each row is cast to XMLData and copied into a fresh DTO, in the table's selection
         // order.
         for(int i = 0; i < this.list.size(); ++i) {
            XMLData data = (XMLData)this.list.get(i);
            PayVoucherDTO dto = new PayVoucherDTO();
            dto.copy(data);
            this.newList.add(dto);
         }

         ChoosePMDialog dialog = new ChoosePMDialog(Global.mainFrame, this.newList, this.getPanel());
         dialog.setVisible(true);
         // The reload does not depend on any result from the dialog; it runs on every path that
         // opened it.
         this.getPanel().onJumpCurrentPage();
      } else {
         PlatformTools.showFailDialog("请选择要修改的支付申请！");
      }

   }
}
