/*
 * Lists the comparison system codes and names loaded from the manager when the panel is built.
 * Clicking a row fills the right-hand area: the header shows the row, and the ComparisonObj cached
 * under its cp_code drives the element tabs and is stored on the shared listener. Clicks are
 * ignored while the listener's state is "update". The listener and the right panel must be set
 * before the first click.
 */
package com.milatec.pay.interfaces.comparison.ui;

import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.comparison.bean.ComparisonObj;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.comparison.ui.util.CodePanelListener;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * 基础档案对照部分左界面存储内外部的系统编码
 */
public class SysCodePanel extends JPanel {

    private static final long serialVersionUID = -8687258383842000896L;
    FTable table;
    IComparisonListManager comparisonManager;
    CodePanelListener codePanelListener;//综合界面流程监听器
    ComparisonRightPanel rightPanel;//右侧复合控件引用
    TopPanel topPanel;//右侧对码表头编辑部分引用
    TailPanel tailPanel;//右侧对码要素编辑部分引用
    /**
     * The object last fetched from the cache for a clicked row.
     */
    ComparisonObj comparisonObj;//对码类引用
    
    /**
     * 构造函数
     */
    public SysCodePanel()
    {
        init();
    }
    
    /**
     * 自定义初始化方法
     */
    public void init()
    {
        //取得对码管理类
        comparisonManager = BusinessFactory.getComparisonListManager();
        //设置标题边框
        setBorder(BorderFactory.createTitledBorder("系统编码及名称"));
        //设置布局为BorderLayout
        setLayout(new BorderLayout());
        //布局中放入表格
        table = new FTable();
        //列设置
        FBaseTableColumn code = new FBaseTableColumn();
        code.setTitle("编码");
        code.setId("cp_code");
        table.addColumn(code);
        FBaseTableColumn name = new FBaseTableColumn();
        name.setTitle("名称");
        name.setId("cp_name");
        table.addColumn(name);
        //设置面板的大小
        this.setPreferredSize(new Dimension(255,200));
        // Loaded once, at construction. setSysCode replaces the rows later.
        List sysData = comparisonManager.getSysList();
        table.setData(sysData);
        //列表处添加鼠标事件，如果点击了其中的值，则修改右边的内容
        table.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e) {
                // Uses codePanelListener and rightPanel, so both must be set before the first
                // click; ComparisonCodePanel.init sets both. Skipping clicks in "update" state
                // keeps an edit in progress from being replaced.
                if(!codePanelListener.getState().equals("update"))
                {
	                // The header and tail references are read again from rightPanel on each click
	                // instead of being kept from construction.
	                topPanel = rightPanel.getTopPanel();
	                //右侧要素界面
	                tailPanel = rightPanel.getTailPanel();
	                // A click that leaves no current row does nothing.
	                if(table.getCurrentRow()!=null)
	                {
		                // The header is shown first, then the cached object is looked up, the tabs
		                // are built from it, and it is finally stored on the listener for the main
		                // screen.
		                XMLData data = table.getCurrentRow();
		                //取得当前行的编码
		                String cp_code = (String)data.get("cp_code");
		                //右侧头部显示当前行的编码及名称
		                topPanel.setText(data);
		                //从缓存中取得当前编码的对码类
		                comparisonObj = comparisonManager.getCacheWithCode(cp_code);
		                //生成右侧对码复合控件的要素部分
		                tailPanel.generalTabPane(comparisonObj);
		                //将对码类暂存于监听器中
		                codePanelListener.setTempComparisonObj(comparisonObj);
	                }
                }
            }
        });
        add(table);
    }
    
    public void setSysCode(List comparisonList)
    {
        table.setData(comparisonList);
    }

    public FTable getTable() {
        return table;
    }
    
    /**
     * Returns the table's row index.
     */
    public int getCurrentRow()
    {
        return table.getCurrentRowIndex();
    }
    
    public ComparisonRightPanel getRightPanel() {
        return rightPanel;
    }
    
    public void setRightPanel(ComparisonRightPanel rightPanel) {
        this.rightPanel = rightPanel;
    }

    public CodePanelListener getCodePanelListener() {
        return codePanelListener;
    }

    public void setCodePanelListener(CodePanelListener codePanelListener) {
        this.codePanelListener = codePanelListener;
    }
}
