/*
 * Builds a module panel with a toolbar (add, delete, save), a tree of flow nodes on the left and a
 * table of account relations on the right. initize first loads every relation into a
 * FlowControlAccountBean, then builds the components, sizes the panel and wires the events. The
 * bean is the shared cache behind the table. Selecting a tree node calls refresh, which looks up
 * that node's rows in the bean. Delete calls the service first, removes the same rows from the
 * bean, and then refreshes, so the table is always read from the bean and not reloaded from the
 * service.
 */
package com.milatec.pay.controlproperty.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.controlproperty.bean.FlowControlAccountBean;
import com.milatec.pay.controlproperty.ibs.IControlProperty;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.FSplitPane;
import com.milatec.pf.control.FToolBar;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.border.MatteBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class FlowNodeReleationAccountPanel extends FModulePanel {
    private static final long serialVersionUID = 1L;
    
    private FToolBar tool;
    private FTree flowNodeTree;
    private FTable tableData;
    private FPanel bsPanel;
    private FButton btnAdd;
    private FButton btnDelete;
    private FButton btnSave;
    private FSplitPane splitPanel;
    /**
     * Set by a field initializer, so it already exists when the constructor calls initize.
     */
    private IControlProperty controlProperty= BusinessFactory.getControlProperty();

    /**
     * Holds the relation rows loaded once in initize. Only the delete path keeps it in step with
     * the service.
     */
    private FlowControlAccountBean flowcontrolaccountbean;
    public FlowNodeReleationAccountPanel(){
    	initize();
    }

    /**
     * flowNodeTree and tableData must be constructed before the split pane is assembled, because
     * getAccountTree and getRightPanel fill those same fields.
     */
    private void newComponets(){
        tool = new FToolBar();
		tool.setBorder(new MatteBorder(1, 1, 1, 1, new Color(81, 77, 85)));
    	flowNodeTree= new FTree();
    	tableData= new FTable();
    	bsPanel = new FPanel();
        btnAdd = new FButton();
        btnAdd.setText("增加");
        tool.addControl(btnAdd);
		tool.addSeparator();
        btnDelete= new FButton();
        btnDelete.setText("删除");
        tool.addControl(btnDelete);
		tool.addSeparator();
        btnSave= new FButton();
        btnSave.setText("保存");
        tool.addControl(btnSave);
		tool.addSeparator();
		
		splitPanel = new FSplitPane();
		splitPanel.setLeftComponent(getAccountTree());
		splitPanel.setRightComponent(getRightPanel());
		
        this.add(tool,BorderLayout.NORTH);
        this.add(splitPanel);
    }
    
	private FPanel getRightPanel(){
		bsPanel.setLayout(new BorderLayout());
		bsPanel.add(getTableData(), BorderLayout.CENTER);
		return bsPanel;
	}

	/**
	 * Each call appends the four columns again. Its only caller is getRightPanel, during
	 * construction.
	 */
	private FTable getTableData() {
	 	createTableFields();
		return tableData;
	}	
	private void createTableFields() {
		FBaseTableColumn column = new FBaseTableColumn();
		column.setTitle("交易凭证类型");
		column.setMinWidth(190);
		column.setId("billtype_dispname");
		tableData.addColumn(column);
		column = new FBaseTableColumn();
		column.setTitle("账户名称");
		column.setMinWidth(190);
		column.setId("account_dispname");	
		tableData.addColumn(column);
		column = new FBaseTableColumn();
		column.setTitle("赋值方式");
		column.setMinWidth(80);
		column.setId("set_mode");
		tableData.addColumn(column);
		column = new FBaseTableColumn();
		column.setTitle("赋值方式设定值");
		column.setMinWidth(190);
		column.setId("evaluate_set_value");
		tableData.addColumn(column);
	}	
	
    /**
     * The location is computed from the panel's current size, before setSize(500,450). On a
     * 1920x1080 screen with a 0x0 panel this gives (480,270).
     */
    private void lscompDimension() {
        //设置窗口位置
        Dimension dim = this.getToolkit().getScreenSize();
        this.setLocation((dim.width - this.getWidth()) / 4, (dim.height - this.getHeight()) / 4);
        this.setSize(500,450);
    }
    
    //根据所选择的节点值,加载明细列表
    private void loadRelationProperty(){
    	XMLData dataTree=flowNodeTree.getSelectedData();
    	if (dataTree==null){
			return;
    	}
    	Object idValue=dataTree.get("chr_id");
    	if (idValue==null){
			return;
    	}
    	String str_id=idValue.toString();
		List tlist=flowcontrolaccountbean.getDetailBeanList(str_id);
		if (tlist!=null){
			tableData.setData(flowcontrolaccountbean.doBeanListtoXmlist(tlist));
		}else{
			tableData.deleteAllRows();
		}
		
    }
    
    private void addcompEvents(){
    	//增加账户照应
        btnAdd.addActionListener(new ActionListener(){
            // Only nodes whose is_leaf value equals the string "2" open the dialog. Any other
            // node, or no selection, is ignored without a message. The dialog receives this panel
            // and the selected node's data.
            public void actionPerformed(ActionEvent e) {
            	XMLData dataTree=flowNodeTree.getSelectedData();
            	if (dataTree==null){
            		return;
            	}
            	if (!"2".equals(dataTree.get("is_leaf"))){
            		return;
            	}
            	new FlowNodeReleationAccountDialog(FlowNodeReleationAccountPanel.this,dataTree);
            }
        });
        
        //删除综合条件照应
        btnDelete.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            	List selectDatalist = tableData.getSelectedData();
            	if (selectDatalist!=null&&selectDatalist.size()>0){
            		// On failure nothing is removed from the bean, so the refresh below shows the
            		// same rows again.
            		if (!controlProperty.doDeleteReleationProperty(selectDatalist)){
            			PlatformTools.showFailDialog("删除记录失败！");
            		}else{
            			// The bean is updated only after the service reports success. Its key is
            			// module_id, billtype_id and account_id taken from each selected row.
            			for (int i=0;i<selectDatalist.size();i++){
            				flowcontrolaccountbean.dodeleteNode(new String[]{((XMLData)selectDatalist.get(i)).get("module_id").toString(),((XMLData)selectDatalist.get(i)).get("billtype_id").toString(),((XMLData)selectDatalist.get(i)).get("account_id").toString()});
            			}
            			PlatformTools.showSuccessDialog("删除记录成功！");
            		}
            		// Runs after both success and failure and rebuilds the table from the bean for
            		// the current node.
            		refresh();
            	}else{
            		
            		PlatformTools.showFailDialog("请选择要接收的信息！");
            	}
            }
        });
        
        //保存综合条件照应
        btnSave.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            	
            }
        });
        
        flowNodeTree.addTreeSelectionListener(new TreeSelectionListener(){
			public void valueChanged(TreeSelectionEvent e) {
				// Every selection change reloads the table for the new node.
				refresh();
			}
        });
    }
    
    public void initize(){
    	// The bean must exist before addcompEvents wires listeners that read it. Account types are
    	// converted into XMLData keyed by "id".
    	flowcontrolaccountbean=new FlowControlAccountBean(controlProperty.getFlowNodeReleationAccount(null,null),controlProperty.turnListoXmldata(controlProperty.loadEleAccountType(),"id"));
    	newComponets();
    	lscompDimension();
        addcompEvents();

    }
    
    public FTree getAccountTree() {
    	// Fills the tree from the service each time it is called. "功能类型列表" is the title passed
    	// alongside the data.
    	flowNodeTree.setData(controlProperty.doLoadNodeTreeList(),"功能类型列表");
        return flowNodeTree;
    }
    
    /**
     * The finally block restores the default cursor even if loading throws. Global.mainFrame must
     * already be set.
     */
    public void refresh(){
    	try {
            //设置等待光标
            Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            loadRelationProperty();
        }finally{
            //还原光标
            Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     * Returns the same instance this panel uses.
     */
    public IControlProperty getOPBusiness() {
        return controlProperty;
	}
    
    /**
     * Returns the same bean instance that refresh reads, so rows changed through it show up on
     * this panel's next refresh.
     */
    public FlowControlAccountBean getBusinessBean(){
    	return flowcontrolaccountbean;
    }
}
