/*
 * Handles the Entry button by putting the comparison screen into new-record mode. It clears and
 * unlocks the header fields, sets the panel state to "save", empties the right-hand tabs, and
 * enables their configuration and row buttons while disabling import. On the main bar only save
 * and cancel stay enabled, so the entry must be saved or cancelled before another operation is
 * chosen.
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
 * 列表中的"录入"按钮的响应
 */
public class ComparisonInputAction extends CommonAction {
  private TopPanel topPanel;
  private TailPanel tailPanel;

  /**
   * 缺省构造子
   */
  public ComparisonInputAction() {
  }

  public ComparisonInputAction(DisplayPanel displayPanel) {
    super(displayPanel);
  }

  /**
   * 执行界面动作
   * @param e ActionEvent
   */
  public void realActionPerform(ActionEvent e) {
    // The "save" state set below makes the save action check the code for duplicates and store the
    // entry as new, with null as the previous object.
    ComparisonCodePanel displayPanel = (ComparisonCodePanel) this.getPanel();
    topPanel = displayPanel.getTopPanel();
    tailPanel = displayPanel.getTailPanel();
    //设置TopPanel中的数据-----清空数据
    topPanel.resetText();
    topPanel.setTextEditable(true);//设置数据为可编辑的
    ((ComparisonCodePanel) this.getPanel()).setState("save");
    //清空右侧界面的所有数据
    tailPanel.generalTabPane(new ArrayList() );
    tailPanel.setConfigButtonEnable(true);
    tailPanel.setImportButtonEnable(false);
    //启用右侧面板的按钮
    List btnlist = tailPanel.getBtnList();
    for (int i=0; i<btnlist.size();i++){
        ( (FButton) btnlist.get(i)).setEnabled(true);
    }
    displayPanel.setInputButtonEditable(false);
    displayPanel.setUpdateButtonEditable(false);
    displayPanel.setSaveButtonEditable(true);
    displayPanel.setCancelButtonEditable(true);
    displayPanel.setDeleteButtonEditable(false);
  }

}
