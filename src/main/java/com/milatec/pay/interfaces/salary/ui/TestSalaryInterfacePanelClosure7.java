package com.milatec.pay.interfaces.salary.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that runs the pre-import on a separate thread so the dialog and progress frame
 * can paint while the file is parsed.
 */
class TestSalaryInterfacePanelClosure7 implements ActionListener {
   final TestSalaryInterfacePanel this$0;

   TestSalaryInterfacePanelClosure7(TestSalaryInterfacePanel outerPanel) {
      super();
      this.this$0 = outerPanel;
   }

   public void actionPerformed(ActionEvent en) {
      new TestSalaryInterfacePanel$8(this).start();
   }
}
