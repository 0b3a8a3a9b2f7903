/*
 * Handles the Save button by gathering the header fields, the list of elements to compare and each
 * element panel's code mappings into one ComparisonObj, which it passes to the comparison manager.
 * The panel state picks the mode: "save" stores a new entry after a duplicate-code check, while
 * "update" also passes the object that the modify action kept on the panel. Whatever the outcome
 * of the store call, the screen is then reset to idle. That reset clears the state, reloads the
 * left table, locks the fields and empties the right-hand tabs.
 */
package com.milatec.pay.interfaces.comparison.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.comparison.bean.ComparisonObj;
import com.milatec.pay.interfaces.comparison.bean.EleComparisonObj;
import com.milatec.pay.interfaces.comparison.bean.InfoComparisonObj;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.comparison.ui.ComparisonCodePanel;
import com.milatec.pay.interfaces.comparison.ui.EleUnitPanel;
import com.milatec.pay.interfaces.comparison.ui.SysCodePanel;
import com.milatec.pay.interfaces.comparison.ui.TailPanel;
import com.milatec.pay.interfaces.comparison.ui.TopPanel;
import com.milatec.pf.control.FButton;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表中的"保存"按钮的响应。
 * 获取所有录入的数据--然后批量进行入库操作
 */
public class ComparisonSaveAction extends CommonAction {
  private List eleData;
  private EleUnitPanel eleUnitPanel;
  private TailPanel tailPanel;
  private TopPanel topPanel;
  private SysCodePanel sysPanel;
  private ComparisonObj comparisonObj;
  private InfoComparisonObj infoObj;
  private IComparisonListManager comparisonManager;
  /**
   * 缺省构造子
   */
  public ComparisonSaveAction() {
  }
  public ComparisonSaveAction(TailPanel operatePanel){
      this.tailPanel = operatePanel;
  }
  public ComparisonSaveAction(DisplayPanel displayPanel) {
    super(displayPanel);
  }

  /**
   * 执行界面动作
   * @param e ActionEvent
   */
  public void realActionPerform(ActionEvent e) {
    ComparisonCodePanel displayPanel = (ComparisonCodePanel) this.getPanel();
    EleComparisonObj eleObj = null;
    List eleObjList = new ArrayList();
    List infoObjList = null;

    //获取TailPanel
    tailPanel = displayPanel.getTailPanel();
    topPanel = displayPanel.getTopPanel();
    sysPanel = displayPanel.getSysPanel();
    comparisonManager = BusinessFactory.getComparisonListManager();

    //获取topPanel中的数据
    Map map = topPanel.getText();
    String cp_code = (String) map.get("cp_code");
    String cp_name = (String) map.get("cp_name");

    //获取当前状态State"save"--"update"
    String state = ( (ComparisonCodePanel) this.getPanel()).getState();
    // The state is set by the entry or modify action; an empty state, left by cancel or an earlier
    // save, stops here with a warning.
    if (!state.equals("save") && !state.equals("update")) {
      PlatformTools.showWarningDialog("请选择录入或修改操作！");
      return;
    }
    // Code and name must both be non-empty before anything is built or stored.
    if (cp_code.equals("") || cp_name.equals("")) {
      PlatformTools.showWarningDialog("编码、名称不可为空！");
      return;
    }
    if (state.equals("save")) {
      //如果刚刚输入了一个新的编码---我们要查看这个编码是否有重复
      //只有保存时才要比较，修改不需要
      boolean check = comparisonManager.checkCode(cp_code);
      if (check) {
        PlatformTools.showWarningDialog("编码重复，请重新输入！");
        return;
      }
    }

    //获取TopPanel中的数据
    comparisonObj = new ComparisonObj();
    //id从左侧选中的数据中获取
    XMLData currentData =  sysPanel.getTable().getCurrentRow();
    // With no row selected in the left table, the id stays unset on the new object.
    if(currentData != null)
      comparisonObj.setId((String) currentData.get("id"));
    comparisonObj.setCode(cp_code);
    comparisonObj.setName(cp_name);
    comparisonObj.setInSysCode( (String) map.get("in_sys_code"));
    comparisonObj.setOutSysCode( (String) map.get("out_sys_code"));
    comparisonObj.setState(state);

    //获取EleUnitPanel中的列表数据
    //--------即一些要对照的内容列表
    //-------并设置到相应的ComparisonObj中
    eleObj = new EleComparisonObj();

    List eleList = tailPanel.getEleList();
    // An empty element list stops the save here, before any mapping is read or anything is stored.
    if(eleList.size() == 0){
        PlatformTools.showWarningDialog("请填写好要对照的内容！");
        return;
    }
    for (int i = 0; i < eleList.size(); i++) {
      XMLData data = (XMLData) eleList.get(i);
      eleObj = new EleComparisonObj();
      eleObj.setEleCode( (String) data.get("ele_code"));
      eleObj.setEleName( (String) data.get("ele_name"));
      eleObjList.add(eleObj);
    }
    //要设置好要对照的元素
    comparisonObj.setEleList(eleObjList);

    //先获取有多少个EleUnitPanel
    //对于每个EleUnitPanel分别设置eleObjList中的每一个EleComparisonObj的内容
    //分别设置InfoObj

    List panelList = tailPanel.getPanelList();
    // Panels are paired with element objects by position: the mappings of the i-th panel go to the
    // i-th element built above, so both lists must be in the same order and the element list must
    // be at least as long.
    for (int i = 0; i < panelList.size(); i++) {
      eleUnitPanel = (EleUnitPanel) panelList.get(i);
      eleData = eleUnitPanel.getEleData();
      // A panel whose data is null leaves its element's mapping list unset rather than empty.
      if (eleData != null) {
        //如果panel中有数据
        //创建InfoComparisonObj
        infoObjList = new ArrayList();
        for (int j = 0; j < eleData.size(); j++) {
          infoObj = new InfoComparisonObj();
          XMLData data = (XMLData) eleData.get(j);
          // Rows without an outer code are skipped. For example, three rows with outer codes A,
          // empty and B yield two mapping objects.
          String out_code = (String) data.get("out_code");
          infoObj.setOuterChrCode(out_code);
          //没有外码的数据不加入列表
          if (out_code == null || out_code.length() == 0) {
            continue;
          }
          else {
            infoObj.setId((String) data.get("id"));
            infoObj.setInnerChrCode( (String)data.get("chr_code"));
            infoObj.setChrName( (String)data.get("chr_name"));
            infoObj.setInnerChrID( (String)data.get("chr_id"));
            infoObjList.add(infoObj);
          }

        }
        ( (EleComparisonObj) eleObjList.get(i)).setInfoList(infoObjList);
      }
    }

    try {
      // In update mode the pre-edit object kept by the modify action is passed with the new one; a
      // new entry passes null instead.
      if (state.equals("save")) {
        comparisonManager.saveData(comparisonObj, null);
      }
      else if (state.equals("update")) {
        ComparisonObj oldComparisonObj = ( (ComparisonCodePanel) this.getPanel()).
            getTempComparisonObj();
        comparisonManager.saveData(comparisonObj, oldComparisonObj);
      }
      PlatformTools.showSuccessDialog("保存成功！");
    }
    catch (Exception ex) {
      // A failed store only shows the exception text; the reset below still runs, so the entered
      // data is cleared either way.
      PlatformTools.showWarningDialog(ex.toString() + "！");
    }
    ( (ComparisonCodePanel) this.getPanel()).setState("");
    //保存后刷新左侧的
    List list = comparisonManager.getComparisonCode();
    sysPanel.setSysCode(list);
    topPanel.resetText();
    tailPanel.setConfigButtonEnable(false);
    List btnlist = tailPanel.getBtnList();
    for (int i=0; i<btnlist.size();i++){
        ( (FButton) btnlist.get(i)).setEnabled(false);
    }
    tailPanel.setImportButtonEnable(true);
    topPanel.setTextEditable(false);
    displayPanel.setInputButtonEditable(true);
    displayPanel.setUpdateButtonEditable(true);
    displayPanel.setSaveButtonEditable(false);
    displayPanel.setCancelButtonEditable(false);
    displayPanel.setDeleteButtonEditable(true);
    //清空右侧界面的所有数据
    tailPanel.generalTabPane(new ArrayList() );
    // Clearing the kept pre-edit object ends the update session begun by the modify action.
    displayPanel.setTempComparisonObj(null);
  }
}
