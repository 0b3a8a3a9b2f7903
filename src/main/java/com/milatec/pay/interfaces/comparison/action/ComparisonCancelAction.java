/*
 * Handles the Cancel button of the comparison screen by dropping the entry or edit in progress and
 * returning the panel to its idle layout. It clears the panel state to an empty string, resets and
 * locks the header fields, and disables the tail panel's configuration and row buttons. It then
 * re-enables import, entry, modify and delete while disabling save and cancel.
 */
package com.milatec.pay.interfaces.comparison.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.interfaces.comparison.ui.ComparisonCodePanel;
import com.milatec.pay.interfaces.comparison.ui.TailPanel;
import com.milatec.pay.interfaces.comparison.ui.TopPanel;
import com.milatec.pf.control.FButton;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表中的"取消"按钮的响应
 */
public class ComparisonCancelAction extends CommonAction {

  /**
   * 缺省构造子
   */
  public ComparisonCancelAction() {
  }

  public ComparisonCancelAction(DisplayPanel displayPanel) {
    super(displayPanel);
  }

  /**
   * 执行界面动作
   * @param e ActionEvent
   */
  public void realActionPerform(ActionEvent e) {
    //先取消，然后将按钮都变为不可用...
    ComparisonCodePanel displayPanel = (ComparisonCodePanel)this.getPanel();
    // An empty state is neither "save" nor "update", so a later Save click only shows a warning
    // and stores nothing.
    displayPanel.setState("");
    TopPanel topPanel = displayPanel.getTopPanel();
    TailPanel tailPanel = displayPanel.getTailPanel();
    topPanel.resetText();
    topPanel.setTextEditable(false);
    tailPanel.setConfigButtonEnable(false);
    List btnlist = tailPanel.getBtnList();
    for (int i=0; i<btnlist.size();i++){
        ( (FButton) btnlist.get(i)).setEnabled(false);
    }
    tailPanel.setImportButtonEnable(true);
    displayPanel.setInputButtonEditable(true);
    displayPanel.setUpdateButtonEditable(true);
    displayPanel.setSaveButtonEditable(false);
    displayPanel.setCancelButtonEditable(false);
    displayPanel.setDeleteButtonEditable(true);
    //清空右侧界面的所有数据
    tailPanel.generalTabPane(new ArrayList() );
  }
}
