package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.util.Global;

import java.awt.Cursor;

class PADeleteAction$1 extends Thread {
   private final PADeleteAction this$0;

   PADeleteAction$1(PADeleteAction action) {
      super();
      this.this$0 = action;
   }

   /**
    * Runs the delete. The finally block disposes the progress frame, reloads the page and resets
    * the cursor, and the early return still passes through it.
    */
   public void run() {
      ProgressFrame pf = new ProgressFrame(Global.mainFrame, "正在删除数据...", false);

      boolean b;
      try {
         b = this.this$0.business.deleteEnVoucher(this.this$0.list, this.this$0.panel.getUser());
         // A false result shows no message at all.
         if (b) {
            PlatformTools.showSuccessDialog("删除成功！");
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         PlatformTools.showFailDialog("删除过程出现错误！");
         return;
      } finally {
         pf.dispose();
         this.this$0.panel.onJumpCurrentPage();
         this.this$0.panel.setCursor(new Cursor(0));
      }

   }
}
