/*
 * Opens a dialog that lists every comparison element from the manager in a checkbox table. The
 * chosen rows are handed to a TailPanel, which builds one tab per element. The first constructor
 * is for a new comparison and starts with nothing checked. The second takes an existing
 * ComparisonObj, pre-checks the elements it already uses, and passes that object on when the tabs
 * are rebuilt. Both buttons close the dialog, but only confirm touches the tail panel.
 */
package com.milatec.pay.interfaces.comparison.ui;

import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.comparison.bean.ComparisonObj;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 要素配置
 */

public class EleConfigPanel extends JDialog {

    private IComparisonListManager comparisonManager;//对码列表管理类
    /**
     * The rows checked when confirm is pressed, passed to the tail panel as its element list.
     */
    private List selectData;
    private List eleList;
    private ComparisonObj comparisonObj; //根据编码取得的要素类
    private FTable table; //要素字段表格
    private TailPanel elePanel;  //right界面
    /**
     * Set to false by the first constructor and true by the second. It decides whether rows are
     * pre-checked and which generalTabPane overload confirm calls.
     */
    private boolean flagButton = false;

    public EleConfigPanel(Frame owner, String title, boolean modal, TailPanel elePanel) throws HeadlessException {
        super(owner, title, modal);
        this.elePanel = elePanel;
        init();
    }

    /**
     * This constructor calls super with owner, title and modal, so the dialog keeps its owner,
     * title and modality.
     */
    public EleConfigPanel(Frame owner, String title, boolean modal, TailPanel elePanel,ComparisonObj comparisonObj) {
        super(owner, title, modal);
        // Both fields are assigned before init because init reads them to pre-check rows.
        this.comparisonObj = comparisonObj;
        this.elePanel = elePanel;
        this.flagButton = true;
        init();
    }

    /**
     * user defined init
     */
    public void init() {
        table = new FTable(true);
        this.comparisonManager = BusinessFactory.getComparisonListManager();
        // 对码元素简称
        FBaseTableColumn eleCode = new FBaseTableColumn();
        eleCode.setId("ele_code");
        eleCode.setTitle("要素简称");
        eleCode.setWidth(150);
        table.addColumn(eleCode);
        //　对码元素全称
        FBaseTableColumn eleName = new FBaseTableColumn();
        eleName.setId("ele_name");
        eleName.setTitle("要素名称");
        eleName.setWidth(155);
        table.addColumn(eleName);
        //　对码元素列表
        this.eleList = this.comparisonManager.loadEleList();
        // The data must be set before the pre-check, because the checkbox indices used below are
        // positions in eleList.
        table.setData(eleList);
        if (flagButton)
        {
            int t=0;
            //取得当前界面关联的对码元素
            List elePastList = comparisonObj.getEleList();
            //遍历关联的对码元素
            for (int i = 0; i < eleList.size(); i++) 
            {
                XMLData eleData = (XMLData) eleList.get(i);
                String ele_code = (String) eleData.get("ele_code");
                for (int j = 0; j < elePastList.size(); j++) 
                {
                    XMLData elePastData = (XMLData) elePastList.get(j);
                    // Linked elements store their code under "eleCode", while the full list uses
                    // "ele_code".
                    String ele_past_code = (String) elePastData.get("eleCode");
                    //如果全部对码元素列表中有关联的对码元素，选中表格中对应行的复选框
                    if (ele_code.equals(ele_past_code)) 
                    {
                        table.setCheckBoxSelectedAtRow(i, true);
                        t++;
                        break;
                    }
                }
                // t counts rows checked so far, and the scan stops once every linked element is
                // found. With 5 elements and 2 linked ones found at rows 1 and 3, row 4 is never
                // visited. An empty linked list gives 0 == 0 after row 0, so nothing is checked.
                if (t == elePastList.size()) 
                {
                	break;
                }
            }
        }
        JPanel buttonPanel = new JPanel();
        JButton buttonOK = new JButton("确定");
        JButton buttonCancel = new JButton("退出");
        buttonPanel.add(buttonOK);
        buttonPanel.add(buttonCancel);
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // For a new comparison, the tabs are built from the selection alone.
                if (!flagButton)//如果不是从修改进入的
                {
                    //取得表中选中的记录，设置到相应的右边的界面中
                     selectData = table.getSelectedData();
                    elePanel.setEleList(selectData);//设置对码元素
                    elePanel.generalTabPane(selectData);//生成标签
                    closeWindow();
                }
                else
                {
                    flagButton = true;
                    selectData = table.getSelectedData();
                    elePanel.setEleList(selectData);
                    // For an edit, the existing object goes along with the selection so the tabs
                    // can be rebuilt from it.
                    elePanel.generalTabPane(selectData,comparisonObj);
                    closeWindow();
                }
            }
        });
        buttonCancel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                closeWindow();                
            }
        });
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(table,BorderLayout.CENTER);
        getContentPane().add(buttonPanel,BorderLayout.SOUTH);
        setLocation(300,100);
        setSize(400,500);
    }
    
    private void closeWindow()
    {
        this.dispose();
    }

    /**
     * init has already loaded the table from the factory's manager, so a manager set here does not
     * reload it.
     */
    public void setComparisonManager(IComparisonListManager comparisonManager) {
        this.comparisonManager = comparisonManager;
    }

}
