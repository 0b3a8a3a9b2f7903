/*
 * Shows one tab per element of a code comparison rule, each tab an EleUnitPanel table of code
 * rows, and offers buttons that open the element configuration dialog or rebuild the tabs from the
 * rule the CodePanelListener currently holds. Three generalTabPane overloads build the tabs: from
 * an element list alone, from an element list merged with a stored rule's rows (editable), or from
 * a stored rule alone (read-only). Each rebuild clears the tab pane and replaces panelList, while
 * the add button of every panel created is kept in btnList and all of them are toggled together.
 * setCodePanelListener must be called before either visible button is clicked.
 */
package com.milatec.pay.interfaces.comparison.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.comparison.bean.ComparisonObj;
import com.milatec.pay.interfaces.comparison.bean.EleComparisonObj;
import com.milatec.pay.interfaces.comparison.bean.InfoComparisonObj;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.comparison.ui.util.CodePanelListener;
import com.milatec.pf.control.Control;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * 用来显示编码规则或编码对照信息的界面
 *
 */
public class TailPanel extends JPanel implements Control {
    private JPanel buttonPanel;     //用来存放按钮的面板
    private FTabbedPane tabPane;           //用来存放每种要素的面板
    /**
     * Element list last shown; each entry is an XMLData with ele_code and ele_name keys.
     */
    private List eleList;
    /**
     * Rows for the element currently being built; getEleData also overwrites it.
     */
    private List eleData;
    /**
     * The EleUnitPanel of each current tab, in tab order; replaced on every rebuild.
     */
    private List panelList;
    private InfoComparisonObj infoObj;
    private IComparisonListManager comparisonManager;
    /**
     * Index 0 configures elements, 1 imports, 2 shows all content; only 0 and 2 are placed on the
     * button panel.
     */
    private FButton[] button = new FButton[3];
    private SysCodePanel leftPanel;
    /**
     * State read from the listener on each click of the configure button.
     */
    private String state;
    private CodePanelListener codePanelListener;
    private List btnList = new ArrayList();   //存放各要素面板的添加按钮，用于在编辑/显示状态间切换其可用性

    public void setLeftPanel(SysCodePanel leftPanel) {
        this.leftPanel = leftPanel;
    }

    public TailPanel() {
        init();
    }

    public void init() {
        tabPane = new FTabbedPane();
        setBorder(BorderFactory.createTitledBorder("编码对照设置"));
        // Taken from the factory here; setComparisonManager can replace it later.
        comparisonManager = BusinessFactory.getComparisonListManager();
        buttonPanel = new JPanel();
        button[0] = new FButton();
        button[1] = new FButton();
        button[2] = new FButton();
        button[0].setText("设置对照内容");
        button[0].setPreferredSize(new Dimension(80, 30));
        button[1].setText("导入对照内容");
        button[1].setPreferredSize(new Dimension(80, 30));
        button[2].setText("显示全部内容");
        button[2].setPreferredSize(new Dimension(80, 30));
        // The configure button starts disabled until setConfigButtonEnable turns it on.
        buttonPanel.add(button[0]).setEnabled(false);
        FlowLayout flow = new FlowLayout();
        flow.setAlignment(FlowLayout.LEFT);
        buttonPanel.setLayout(flow);
        buttonPanel.add(button[0]);
        buttonPanel.add(button[2]);
        setLayout(new BorderLayout());
        add(buttonPanel, BorderLayout.NORTH);
        button[0].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // "save" opens the dialog for a new setup, "update" passes the rule being edited
                // so the dialog starts from it, and any other state does nothing.
                state = codePanelListener.getState();
                if (state.equals("save")) {
                    new EleConfigPanel(Global.mainFrame, "要素设置界面", true, getTailPanel()).show();
                } else if (state.equals("update")) {
                    ComparisonObj comparisonObj = codePanelListener.getTempComparisonObj();
                    new EleConfigPanel(Global.mainFrame, "要素设置界面", true, getTailPanel(), comparisonObj).show();
                }
            }
        });
        button[2].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Rebuilds editable tabs for every element of the held rule, merging its stored
                // rows over freshly loaded data, then records that element list so getEleList
                // matches the tabs shown; with no rule held only a warning appears.
                ComparisonObj comparisonObj = codePanelListener.getTempComparisonObj();
                if (comparisonObj != null) {
                    List eleList = comparisonObj.getEleList();
                    List list = new ArrayList();
                    for (int i = 0; i < eleList.size(); i++) {
                        EleComparisonObj eleObj = (EleComparisonObj) eleList.get(i);
                        XMLData data = new XMLData();
                        String ele_code = eleObj.getEleCode();
                        String ele_name = eleObj.getEleName();
                        data.put("ele_code", ele_code);
                        data.put("ele_name", ele_name);
                        list.add(data);
                    }
                    generalTabPane(list, comparisonObj);
                    setEleList(list);
                } else {
                    PlatformTools.showWarningDialog("请选择要查看的编码规则！");
                }
            }
        });
        add(tabPane, BorderLayout.CENTER);
        // eleList is still null at this point, so this call only empties the tab pane.
        generalTabPane(eleList);
        setSize(300, 200);
    }

    /**
     * Builds one tab per entry, titled by ele_name, with rows loaded from the manager for its
     * ele_code, then enables every collected add button. A null or empty list leaves no tabs.
     */
    public void generalTabPane(List eleList) {
        panelList = new ArrayList();
        if (eleList != null) {
            if (tabPane.getComponentCount() != 0) {
                tabPane.removeAll();
            }
            for (int i = 0; i < eleList.size(); i++) {
                EleUnitPanel elePanel = new EleUnitPanel();
                btnList.add(elePanel.getBtnAdd());
                XMLData data = (XMLData) eleList.get(i);
                String title = (String) data.get("ele_name");
                String code = (String) data.get("ele_code");
                eleData = getEleData(code);
                elePanel.setEleData(eleData);
                tabPane.add(title, elePanel);
                panelList.add(elePanel);
            }
            for(int z=0;z<getBtnList().size();z++){
            	((FButton)getBtnList().get(z)).setEnabled(true);
            }
        } else {
            tabPane.removeAll();
        }

    }

    /**
     * Needs a non-null rule with a non-null element list. For each element, loads fresh rows,
     * finds the rule's element with the same code, drops each loaded row whose chr_code equals a
     * stored inner code, then appends the stored rows with id and out_code. Example: loaded 001,
     * 002, 003 and stored 002 give 001, 003, then stored 002 with its outer code. Elements absent
     * from the rule keep their loaded rows unchanged.
     */
    public void generalTabPane(List eleList, ComparisonObj comparisonObj) {
        panelList = new ArrayList();
        List elePastList = comparisonObj.getEleList();
        if (tabPane.getComponentCount() != 0) {
            tabPane.removeAll();
        }
        for (int i = 0; i < eleList.size(); i++) {
            EleUnitPanel elePanel = new EleUnitPanel();
            btnList.add(elePanel.getBtnAdd());
            XMLData data = (XMLData) eleList.get(i);
            String title = (String) data.get("ele_name");
            String code = (String) data.get("ele_code");
            eleData = getEleData(code);
            int j;
            for (j = 0; j < elePastList.size(); j++) {
                EleComparisonObj eleObj = (EleComparisonObj) elePastList.get(j);
                String ele_past_code = eleObj.getEleCode();
                // A missing info list counts as empty, so the element keeps its loaded rows.
                List infoList = eleObj.getInfoList() != null ? eleObj.getInfoList() : new ArrayList();
                if (code.equals(ele_past_code)) {
                    XMLData newXML = null;
                    for (int k = 0; k < infoList.size(); k++) {
                        infoObj = (InfoComparisonObj) infoList.get(k);
                        String chr_past_code = infoObj.getInnerChrCode();
                        for (int l = 0; l < eleData.size(); l++) {
                            data = (XMLData) eleData.get(l);
                            String chr_code = (String) data.get("chr_code");
                            if (chr_past_code.equals(chr_code)) {
                                // Only the first row with that code is removed; the break also
                                // stops the scan after the indexes shift.
                                eleData.remove(l);
                                break;
                            }
                        }
                    }
                    for (int k = 0; k < infoList.size(); k++) {
                        infoObj = (InfoComparisonObj) infoList.get(k);
                        newXML = new XMLData();
                        newXML.put("id", infoObj.getId());
                        newXML.put("chr_id", infoObj.getInnerChrID());
                        newXML.put("chr_code", infoObj.getInnerChrCode());
                        newXML.put("out_code", infoObj.getOuterChrCode());
                        newXML.put("chr_name", infoObj.getChrName());
                        eleData.add(newXML);
                    }
                    // Only the first stored element with a matching code is merged.
                    break;
                } else continue;
            }
           // Enables every add button collected so far, including those of panels from earlier
           // rebuilds.
           for(int z=0;z<getBtnList().size();z++){
            	((FButton)getBtnList().get(z)).setEnabled(true);
            }
            elePanel.setEleData(eleData);
            // Merged tabs are editable, unlike the view built from a rule alone.
            elePanel.setTableEditable(true);
            panelList.add(elePanel);
            tabPane.add(title, elePanel);
        }
    }

    /**
     * Read-only view: each tab holds only the rule's stored rows, nothing is loaded from the
     * manager, and every collected add button is disabled. An element with a null info list gets
     * an empty table.
     */
    public void generalTabPane(ComparisonObj comparisonObj) {
        panelList = new ArrayList();
        List eleList = comparisonObj.getEleList();
        if (tabPane.getComponentCount() != 0) {
            tabPane.removeAll();
        }
        for (int i = 0; i < eleList.size(); i++) {
            EleUnitPanel elePanel = new EleUnitPanel();
            btnList.add(elePanel.getBtnAdd());
            elePanel.getBtnAdd();
            List list = new ArrayList();
            EleComparisonObj eleObj = (EleComparisonObj) eleList.get(i);
            String ele_name = eleObj.getEleName();
            List infoList = eleObj.getInfoList();
            if (infoList != null) {
                for (int j = 0; j < infoList.size(); j++) {
                    InfoComparisonObj infoObj = (InfoComparisonObj) infoList.get(j);
                    XMLData data = new XMLData();
                    data.put("chr_code", infoObj.getInnerChrCode());
                    data.put("chr_name", infoObj.getChrName());
                    data.put("out_code", infoObj.getOuterChrCode());
                    data.put("chr_id", infoObj.getInnerChrID());
                    data.put("id", infoObj.getId());
                    list.add(data);
                }
            }
            for(int z=0;z<getBtnList().size();z++){
            	((FButton)getBtnList().get(z)).setEnabled(false);
            }
            elePanel.setEleData(list);
            panelList.add(elePanel);
            tabPane.addControl(ele_name, elePanel);
        }
    }

    /**
     * Also stores the loaded rows in eleData, so generalTabPane edits that same list in place.
     */
    public List getEleData(String ele_code) {
        eleData = comparisonManager.loadEleDataWithFore(ele_code);
        return eleData;
    }

    public void setEleList(List eleData) {
        this.eleList = eleData;
    }

    /**
     * Never returns null; with no list set, a new empty list is returned and changes to it are not
     * kept.
     */
    public List getEleList() {
        if (eleList == null) {
            return new ArrayList();
        } else {
            return eleList;
        }
    }

    /**
     * Empty right after construction, then the panels of the latest rebuild.
     */
    public List getPanelList() {
        return panelList;
    }

    public TailPanel getTailPanel() {
        return this;
    }

    public void setConfigButtonEnable(boolean enable) {
        button[0].setEnabled(enable);
    }

    public void setImportButtonEnable(boolean enable) {
        button[1].setEnabled(enable);
    }

    public void setShowButtonEnable(boolean enable) {
        button[2].setEnabled(enable);
    }

    /**
     * Control identity and parent are not kept: setters ignore their argument and getters return
     * null.
     */
    public void setId(String arg0) {
    }

    public String getId() {
        return null;
    }

    public Control getParentControl() {
        return null;
    }

    public void setParentControl(Control arg0) {
    }

    public void setComparisonManager(IComparisonListManager comparisonManager) {
        this.comparisonManager = comparisonManager;
    }

    public CodePanelListener getCodePanelListener() {
        return codePanelListener;
    }

    public void setCodePanelListener(CodePanelListener codePanelListener) {
        this.codePanelListener = codePanelListener;
    }
    public List getBtnList(){
    	return this.btnList;
    }
}
