package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ui.util.FileParser;
import com.milatec.pf.util.Global;

import java.awt.Color;
import java.awt.Cursor;
import java.util.List;
import java.util.Map;

/**
 * Worker thread for the pre-import. It parses the chosen text file, runs the code check and fills
 * both result panels.
 */
class TestSalaryInterfacePanel$8 extends Thread {
   private final TestSalaryInterfacePanelClosure7 parent;

   TestSalaryInterfacePanel$8(TestSalaryInterfacePanelClosure7 parentListener) {
      super();
      this.parent = parentListener;
   }

   public void run() {
      String filePath = this.parent.this$0.text.getText();
      // An empty path stops the run before any panel is cleared.
      if (filePath != null && !filePath.equals("")) {
         this.parent.this$0.setCursor(new Cursor(3));
         ProgressFrame pf = new ProgressFrame(Global.mainFrame, "预导入数据请稍后....", false);

         try {
            // Both panels are emptied first so that rows from an earlier import are not shown if
            // this one fails partway.
            this.parent.this$0.listPanel.setData((List)null);
            this.parent.this$0.noCheckPanel.setData((List)null);
            FileParser parser = new FileParser();
            this.parent.this$0.impList = parser.parserTxt(filePath);
            // The business object is created lazily and then kept on the panel for later runs.
            if (this.parent.this$0.business == null) {
               this.parent.this$0.business = BusinessFactory.getSalaryInterfaceBusiness();
            }

            String code = this.parent.this$0.getArg("code");
            Map result = this.parent.this$0.business.doGetCodeResult(this.parent.this$0.impList, code);
            List noList = (List)result.get("nopass");
            // The no-pass panel is only filled when the "nopass" entry is non-empty, so it stays
            // cleared otherwise.
            if (noList != null && noList.size() != 0) {
               this.parent.this$0.noCheckPanel.setData(noList);
            }

            // The refresh flag must be set before refresh() is called.
            this.parent.this$0.is_refresh = true;
            this.parent.this$0.refresh();
            result.clear();
            this.parent.this$0.label1.setText("工资预导入条数:" + this.parent.this$0.impList.size() + "");
            this.parent.this$0.label1.setForeground(Color.GREEN);
            // The second tab is only enabled when it exists.
            if (1 < this.parent.this$0.tabPanel.getTabCount()) {
               this.parent.this$0.tabPanel.setEnabledAt(1, true);
            }
         } catch (Exception ex) {
            ex.printStackTrace();
            PlatformTools.showFailDialog(ex.getMessage() + "！");
         } finally {
            pf.dispose();
            this.parent.this$0.setCursor(new Cursor(0));
         }
      } else {
         PlatformTools.showFailDialog("请先选择文件！");
      }
   }
}
