/*
 * Handles the Modify button by unlocking the header fields and the right-hand configuration and
 * row buttons. It then reads the row currently selected in the left code table and looks up its
 * cp_code in the comparison manager's cache. The result is kept on the panel as the pre-edit
 * object. With the state set to "update", the save action skips the duplicate-code check and sends
 * this kept object along with the edited one.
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
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * 列表中的"修改"按钮的响应。
 */
public class ComparisonUpdateAction extends CommonAction {

  private IComparisonListManager comparisonManager;
  private SysCodePanel leftPanel;
  private ComparisonObj comparisonObj;

  /**
   * 缺省构造子
   */
  public ComparisonUpdateAction() {
  }

  public ComparisonUpdateAction(DisplayPanel displayPanel) {
    super(displayPanel);
  }

  /**
   * 执行界面动作
   * @param e ActionEvent
   */
  public void realActionPerform(ActionEvent e) {
    comparisonManager = BusinessFactory.getComparisonListManager();
    ComparisonCodePanel displayPanel = (ComparisonCodePanel)this.getPanel();
    TopPanel topPanel = displayPanel.getTopPanel();
    TailPanel tailPanel = displayPanel.getTailPanel();
    tailPanel.setConfigButtonEnable(true);
    List btnlist = tailPanel.getBtnList();
    for (int i=0; i<btnlist.size();i++){
        ( (FButton) btnlist.get(i)).setEnabled(true);
    }
    leftPanel = ( (ComparisonCodePanel) this.getPanel()).getSysPanel();
    topPanel.setTextEditable(true);
    tailPanel.setImportButtonEnable(false);
    //获取左侧面板表格中当前选中的对象
    FTable table = leftPanel.getTable();
    XMLData data = table.getCurrentRow();
    // Without a selected row the action returns here, before the state and the pre-edit object are
    // set.
    if (data == null) {
      PlatformTools.showWarningDialog("请选择要修改的数据！");
      return;
    }
    String cp_code = (String)data.get("cp_code");
    // The pre-edit object comes from the manager's cache by code, so it is whatever the cache held
    // for that code when Modify was clicked.
    comparisonObj = comparisonManager.getCacheWithCode(cp_code);
    //设置ComparisonCodePanel的State为"update"
    //并保存修改之前的对照对象
    displayPanel.setState("update");
    displayPanel.setTempComparisonObj(comparisonObj);
    displayPanel.setInputButtonEditable(false);
    displayPanel.setUpdateButtonEditable(false);
    displayPanel.setSaveButtonEditable(true);
    displayPanel.setCancelButtonEditable(true);
    displayPanel.setDeleteButtonEditable(false);
  }
}
