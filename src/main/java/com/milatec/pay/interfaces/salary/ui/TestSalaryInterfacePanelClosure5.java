package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * Double-click handler for the top panel's table. Opens the budget-check chooser for the clicked
 * row when cached candidates exist for its id.
 */
class TestSalaryInterfacePanelClosure5 extends MouseAdapter {
   private final TestSalaryInterfacePanel this$0;

   TestSalaryInterfacePanelClosure5(TestSalaryInterfacePanel outerPanel) {
      super();
      this.this$0 = outerPanel;
   }

   public void mouseClicked(MouseEvent en) {
      // Single clicks are ignored so that selecting a row does not open a dialog.
      if (en.getClickCount() == 2) {
         XMLData data = this.this$0.topPanel.getCurrentRow();
         if (data == null) {
            return;
         }

         ChooseSalaryBudgetCheckDialog dialog = null;
         // The cache is keyed by the row's "id" value. Without an entry there is nothing to choose
         // from, so a message dialog opens instead.
         if (this.this$0.cacheMap.containsKey(data.get("id"))) {
            dialog = new ChooseSalaryBudgetCheckDialog(Global.mainFrame, this.this$0.getCurrentUiID("002", 1), (List)this.this$0.cacheMap.get(data.get("id")));
            dialog.setVisible(true);
            // A null result means the user closed the dialog without choosing, so the list is left
            // unchanged.
            if (dialog.getData() == null) {
               return;
            }

            XMLData newData = dialog.getData();
            this.this$0.refreshListPanel(data, newData);
         } else {
            new ListMessageDialog(Global.mainFrame, this.this$0.topPanel);
         }
      }

   }
}
