/*
 * Copies each selected row of the panel's first operation table into a new PayVoucherDTO and opens
 * a ChooseBacDialog over the main frame with those copies and the panel. Unlike the Bap and PM
 * actions, it does not reload the panel's page after setVisible returns. With no selection it only
 * shows a failure dialog.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.interfaces.salary.ui.ChooseBacDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class ModifyBacAction extends CommonAction {
   private FTable table;
   private List list;
   private List newList;

   public ModifyBacAction() {
   }

   public ModifyBacAction(DisplayPanel panel) {
      super(panel);
   }

   public void realActionPerform(ActionEvent e) {
      this.table = this.getPanel().getOperationTable()[0];
      this.list = this.table.getSelectedData();
      if (this.list != null && this.list.size() > 0) {
         this.newList = new ArrayList(this.list.size());

         // Each row is cast to XMLData, so the table must hand back XMLData rows. The dialog gets
         // new DTO objects, not the table's row objects.
         for(int i = 0; i < this.list.size(); ++i) {
            XMLData data = (XMLData)this.list.get(i);
            PayVoucherDTO dto = new PayVoucherDTO();
            dto.copy(data);
            this.newList.add(dto);
         }

         ChooseBacDialog dialog = new ChooseBacDialog(Global.mainFrame, this.newList, this.getPanel());
         dialog.setVisible(true);
      } else {
         PlatformTools.showFailDialog("请选择要修改的支付申请！");
      }

   }
}
