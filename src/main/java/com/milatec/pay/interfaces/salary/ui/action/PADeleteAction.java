/*
 * Asks the user to confirm, then deletes the rows selected in the first operation table on a
 * separate thread through deleteEnVoucher, passing the panel's user. The panel and business fields
 * are filled once and reused on later clicks. The wait cursor set at the start is reset directly
 * when the selection is empty or the user declines; otherwise the thread's finally block resets it
 * after the call.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PADeleteAction extends CommonAction {
   private static final long serialVersionUID = 7102933655674684007L;
   private FTable table;
   DisplayPanel panel;
   ISalaryInterfaceBusiness business;
   /**
    * Read by DeleteThread through its action reference, so it must be set before the thread
    * starts.
    */
   List list;

   public PADeleteAction() {
   }

   public PADeleteAction(DisplayPanel panel) {
      super(panel);
   }

   public void realActionPerform(ActionEvent en) {
      if (this.panel == null) {
         this.panel = this.getPanel();
      }

      // The wait cursor is set before the confirmation box, so every branch below must restore the
      // default cursor itself.
      this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      if (this.business == null) {
         this.business = BusinessFactory.getSalaryInterfaceBusiness();
      }

      this.table = this.panel.getOperationTable()[0];
      this.list = this.table.getSelectedData();
      if (this.list != null && this.list.size() != 0) {
         MessageBox box = new MessageBox("确定是否删除" + this.list.size() + "条数据?", 2, 3);
         box.setVisible(true);
         if (box.getResult() == 1) {
            (new DeleteThread(this)).start();
         } else {
            this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         }
      } else {
         this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         PlatformTools.showFailDialog("请选择要删除的支付申请！");
      }
   }

   /**
    * Runs the delete away from the calling thread while a ProgressFrame is shown, reading
    * business, list and panel from the action it was given.
    */
   private static class DeleteThread extends Thread {
      private final PADeleteAction action;

      DeleteThread(PADeleteAction action) {
         super();
         this.action = action;
      }

      public void run() {
         ProgressFrame pf = new ProgressFrame(Global.mainFrame, "正在删除数据...", false);

         boolean b;
         try {
            b = this.action.business.deleteEnVoucher(this.action.list, this.action.panel.getUser());
            // A false result shows no dialog at all; only an exception produces the failure
            // message.
            if (b) {
               PlatformTools.showSuccessDialog("删除成功！");
            }
         } catch (Exception ex) {
            ex.printStackTrace();
            PlatformTools.showFailDialog("删除过程出现错误！");
            // The finally block still runs after this return, so the progress frame is disposed,
            // the page reloaded and the cursor restored on errors too.
            return;
         } finally {
            pf.dispose();
            this.action.panel.onJumpCurrentPage();
            this.action.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         }

      }
   }
}
