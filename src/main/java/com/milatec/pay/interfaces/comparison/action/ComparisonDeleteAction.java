/*
 * Handles the Delete button by taking the first row selected in the left code table and asking for
 * confirmation. It then deletes that comparison entry by its cp_code through the manager from
 * BusinessFactory. Afterwards it redraws the left table from the manager's cache and clears the
 * header fields and the right-hand tabs.
 */
package com.milatec.pay.interfaces.comparison.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.comparison.bean.ComparisonObj;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.comparison.ui.ComparisonCodePanel;
import com.milatec.pay.interfaces.comparison.ui.SysCodePanel;
import com.milatec.pay.interfaces.comparison.ui.TailPanel;
import com.milatec.pay.interfaces.comparison.ui.TopPanel;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表中的"删除"按钮的响应。
 */
public class ComparisonDeleteAction extends CommonAction {

  private TopPanel topPanel;
  private TailPanel tailPanel;
  private SysCodePanel leftPanel;
  private IComparisonListManager comparisonManager;
  private FTable table;
  private ComparisonObj comparisonObj;

  /**
   * 缺省构造子
   */
  public ComparisonDeleteAction() {
  }

  public ComparisonDeleteAction(DisplayPanel displayPanel) {
    super(displayPanel);
  }

  /**
   * 执行界面动作
   * @param e ActionEvent
   */
  public void realActionPerform(ActionEvent e) {
    comparisonManager = BusinessFactory.getComparisonListManager();
    leftPanel = ( (ComparisonCodePanel) this.getPanel()).getSysPanel();
    topPanel = ((ComparisonCodePanel)this.getPanel()).getTopPanel();
    tailPanel = ((ComparisonCodePanel)this.getPanel()).getTailPanel();
    table = leftPanel.getTable();
    List list = table.getSelectedData();
    // With nothing selected the action stops before the confirmation dialog; with several rows
    // selected only the first one is deleted.
    if (list.size() == 0) {
      PlatformTools.showWarningDialog("请选择要删除的数据！");
      return;
    }
    MessageBox m = new MessageBox("是否删除",2,3);
    m.getResult();
    m.show();
    int result =m.getResult();
    // Only a result of 1 from the message box goes on to the delete; any other answer leaves the
    // data untouched.
    if (result!=1){
      return;
    }

    XMLData temp_data =null;
    table.getSubControls();

    temp_data = (XMLData) list.get(0);
    String cp_code = (String)temp_data.get("cp_code");

    try{
        comparisonManager.deleteDataWithCode(cp_code);
        PlatformTools.showSuccessDialog("删除成功！");
      }
    catch (Exception ex) {
      PlatformTools.showWarningDialog(ex.toString() + "！");
    }
    // The left table is redrawn from the manager's cache whether or not the delete succeeded,
    // because the refresh sits after the catch block.
    List cache = comparisonManager.getCache();
    leftPanel.setSysCode(cache);
    topPanel.resetText();
    tailPanel.generalTabPane(new ArrayList() );

  }
}
