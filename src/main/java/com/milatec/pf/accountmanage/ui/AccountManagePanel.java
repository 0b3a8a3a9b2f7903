/*
 * Builds an account maintenance screen with a toolbar, a left tree and a right side holding query
 * fields above an account list. The tree shows either account types or budget units, depending on
 * index. Selecting a leaf node, changing the status or unit, or pressing query or refresh all run
 * refresh, which calls refreshTableData. That method resolves the current account type, sets up
 * the bank and owner inputs, builds a WhereObject from the query fields, loads rows through
 * IAccountInfoBusiness and filters them by status and owner. The fields index, accountType,
 * enterprise and defaultType are shared state, read by the toolbar actions and passed to
 * AccountManageDialog.
 */
package com.milatec.pf.accountmanage.ui;

import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.accountmanage.conf.AccountBusinessFactory;
import com.milatec.pf.accountmanage.ibs.IAccountInfoBusiness;
import com.milatec.pf.control.Control;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.FTimeChooser;
import com.milatec.pf.control.FToolBar;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.excelexport.FTableExcelExport;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.rule.systemmanager.ui.UIRuleEdit;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;
import com.milatec.pf.workflow.systemmanager.ui.SwingResourceManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * <p>
 * Title: 账户管理面板
 * </p>
 * 
 */

public class AccountManagePanel extends DisplayPanel
{
	private static final long serialVersionUID = -1875079237903603637L;
	private FToolBar tool;
    /** 工具栏 新增账户按钮 */
    private FButton buttonAdd;
    /** 工具栏 修改账户按钮 */
    private FButton buttonAmend;
    /** 工具栏 删除账户按钮 */
    private FButton buttonDelete;
    /** 工具栏 刷新按钮 */
    private FButton buttonRefurbish;
    /** 工具栏 账户权限按钮 */
    private FButton buttonPurview;
    /** 工具栏 导出按钮 */
    private FButton buttonExport;
    /** 账户管理面板 分割面板 */
    private JSplitPane splitPanel;
    /** 账户管理面板左边 树面板 */
    private JPanel leftPanel;
    /** 账户管理面板左边面板中树控件 */
    FTree leftTree;
    /** 账户管理面板 右边面板 */
    private JPanel rightPanel;
    /** 右边面板中 查询面板 */
    private JPanel queryPanel;
    /** 查询面板所属树组件 */
    private FQueryPanel queryTree;
    /** 查询面板中 查询状态控件 */
    private FComboBox comboBox;
    /** 左边树面板中 多条件选择控件 */
    private FComboBox box;
    /** 查询面板中 账户类型控件 */
    private FComboBox accBox;
    /** 查询面板中 查询按钮 */
    private FButton queryButton;
    /** 查询面板所属树组件中 预算单位控件 */
    private FTreeAssistInput en_id;
    /** 树组件所属 滚动面板 */
    private JScrollPane scrollPanel;
    /** 账户管理面板中 账户列表 */
    FListPanel accountTable;
    /** 账户业务 */
    private IAccountInfoBusiness accInfoBusiness;
    /** 数据字典 */
    private IDictionary dictionary;

    /** 查询面板中 账户开户行要素 */
    private FTreeAssistInput bank;
    /** 查询面板中 账户所有者要素 */
    private FTreeAssistInput owner;
    /** 查询面板中 账户对照外码要素 */
    private FTextField outCode;
    /** 查询面板中 账号要素 */
    private FTextField accountNo;
    /** 查询面板中 账户名称要素 */
    private FTextField accountName;
    /** 查询面板中 启用时间要素 */
    private FTimeChooser start_time;
    /** 查询面板中 停用时间要素 */
    private FTimeChooser stop_time;
    /**账户类型数据*/
    XMLData accountType;
    /**预算单位数据*/
    XMLData enterprise;
    /** 预算单位集合 */
    private List enterpriseList;
	/**账户类型集合*/
    private List accTypeList = new ArrayList();
    /**登陆操作员的用户类型*/
    private String userOrgType;
    /** 左边树的显示方式 1为账户类型，2为预算单位 */
    private int index;
    /** 默认账户类型值 */
    private String defaultType;
    
    /**
     * Entry point; it must run before any getter is used. The lists it loads feed the left tree
     * and the account type box, and those are built while the split panel is created.
     */
    public void init()
    {
    	// Must come first: it sets index and obtains the business and dictionary services that the
    	// two list loaders and every later query call use.
    	initParam();
    	initEnterpriseList();
    	initAccountTypeList();
        // The toolbar buttons are created here, but their listeners only act later on the table
        // and state built inside the split panel.
        this
                .add(getTool(), BorderLayout.NORTH);
        try
        {
            // Building the split panel creates the query form and the account list, which can
            // throw ControlException. The error is logged and rethrown as the unchecked
            // ViewException so init keeps its plain signature.
            this.add(getSplitPanel(), BorderLayout.CENTER);
        } catch (ControlException e)
        {
        	LogClient.error(e.getMessage());
        	throw new ViewException(e.getMessage(), e); 
        }
        // The selector's entries are ordered "1" then "2", so entry index - 1 matches index: 1
        // selects position 0 (account types) and 2 selects position 1 (budget units).
        getBox().setSelectedIndex(index - 1);
    }

    /**
     * 初始化面板参数
     */
    private void initParam()
    {
    	// initParam comes from the function's configuration. If it is missing, a dialog asks for 1
    	// or 2 and the method returns before index, the services or userOrgType are assigned.
    	String param = getArg("initParam");
        if(param == null)
        {
        	PlatformTools.showFailDialog("请在功能上配置initParam@参数1或2！");
            return;
        }
        // Integer.parseInt throws NumberFormatException for a non-numeric argument, and nothing
        // here catches it.
        index = Integer.parseInt(param);
        accInfoBusiness = AccountBusinessFactory
                .getAccountInfoBusiness();
        dictionary = ServiceFactory.getDictionary();
        // The organisation type of the logged-in operator, compared with "002" together with the
        // enType argument to choose the rights-filtered loader and to pin the owner unit.
        userOrgType = Global.getOrgType();
    }
    
    /**
     * 初始化账户类型集合
     * @return 账户类型集合
     */
    private List initAccountTypeList()
    {
    	WhereObject where = new WhereObject();
    	// The optional accType argument limits the loaded types to a '#'-separated list of codes.
    	// For example "A#B" builds "'A','B'," and the trailing comma is then cut, giving chr_code
    	// in ('A','B').
    	if(getArg("accType") != null)
    	{
    		String[] accType = getArg("accType").split("#");
    		StringBuffer stringBuffer = new StringBuffer("");
    		for(int i = 0; i < accType.length; i ++)
    		{
    			stringBuffer.append("'");
    			stringBuffer.append(accType[i]);
    			stringBuffer.append("',");
    		}
    		String con = stringBuffer.toString();
    		con = con.substring(0, con.length() - 1 ).toString();
    		where.and("chr_code", "in", "(" + con + ")");
    	}
        // With no accType argument the WhereObject stays empty and every account type is loaded.
        // The result also drives the account type box and getAccountTypeByCode.
        accTypeList = accInfoBusiness.loadAccType(where); 
        return accTypeList;
    }
    
    /**
     * 初始化预算单位集合
     * @return 预算单位集合
     */
    private List initEnterpriseList()
    {
    	// Loads all EN element values ordered by chr_code. This list is the left tree's data when
    	// index is 2.
    	enterpriseList = dictionary.findEleValues("EN",null,new String[] {"*"}, true, "", null, " order by chr_code");
        return enterpriseList;
    }

    /**
     * 初始化分割面板
     * 
     * @return 分割面板
     * @throws ControlException
     *             控件异常
     */
    public JSplitPane getSplitPanel() throws ControlException
    {
        // Lazily created. The left panel is set before the right panel, so leftTree already exists
        // when getOwner later reads its selection while the right side is built.
        if (splitPanel == null)
        {
            splitPanel = new JSplitPane();
            splitPanel
                    .setLeftComponent(this.getLeftPanel());
            splitPanel
                    .setRightComponent(this.getRightPanel());
            // The fractional divider location puts the boundary at about one fifth of the split
            // pane's width.
            splitPanel.setDividerLocation(0.2F);
        }
        return splitPanel;
    }

    /**
     * 初始化左边树面板
     * 
     * @return 面板控件
     */
    public JPanel getLeftPanel()
    {
        // The mode selector sits above the scrolling tree. Both are created on first call through
        // their own lazy getters.
        if (leftPanel == null)
        {
            leftPanel = new JPanel(new BorderLayout());
            leftPanel.add(this.getBox(),BorderLayout.NORTH);
            leftPanel.add(this.getScrollPanel(),BorderLayout.CENTER);
        }
        return leftPanel;
    }

    /**
     * 初始化多条件选择箱体
     * @return FComboBox箱体
     */
    public FComboBox getBox()
    {
    	// Lazily built mode selector whose value becomes index. Its listener rebuilds the tree and
    	// the dependent query controls.
    	if (box == null)
        {
            box = new FComboBox();
            box.setTitle("多条件选择： ");
            // The ref model is "value#label" pairs joined by '+'. The listener parses the value
            // part, 1 or 2, into index.
            box.setRefModel("1#账户类型" + "+" + "2#预算单位");
            box.addValueChangeListener(new ValueChangeListener()
            {
                public void valueChanged(ValueChangeEvent en)
                {
                    // The value is parsed as an integer, so only the numeric value part of each
                    // entry is expected here.
                    index = Integer.parseInt(AccountManagePanel.this.box.getValue().toString());
                    try
                    {
                        // In type mode the tree selection supplies the type, so accountType is
                        // cleared until a node is picked. enterprise is pinned to the operator's
                        // own unit only when enType is "1" and the org type is "002"; otherwise it
                        // is cleared.
                        if (index == 1)
                        {
                            AccountManagePanel.this.accountType = null;
                            if(getArg("enType") != null && getArg("enType").equals("1") && userOrgType.equals("002"))
                            {
                            	AccountManagePanel.this.enterprise = dictionary.findEleValueByCode("EN",Global.getOrgCode());
                            }
                            else
                            {
                            	AccountManagePanel.this.enterprise = null;
                            }
                        } else
                        {
                            AccountManagePanel.this.enterprise = null;
                            // In unit mode the type cannot come from the tree, so it is loaded
                            // from defaultType, the value last chosen in the account type box.
                            AccountManagePanel.this.accountType = accInfoBusiness.loadAccountType(defaultType);
                        }
                        // Rebuilds the tree for the new mode. The account type box is editable
                        // only in unit mode, and the unit query form is visible only in type mode.
                        initLeftTreeData();
                        getAccBox().setEnabled(index != 1);
                        getAccBox().setValue(defaultType);
                        getQueryTree().setVisible(index == 1);
                    } catch (ControlException e)
                    {
                    	LogClient.error(e.getMessage());
                    	throw new ViewException(e.getMessage(), e); 
                    }
                }
            });
        }
        return box;
    }

    /**
     * 初始化组件
     * 
     * @return 查询树面板组件
     * @throws ControlException
     *             控件异常
     */
    public FQueryPanel getQueryTree() throws ControlException
    {
        if (queryTree == null)
        {
            queryTree = new FQueryPanel();
            // Builds the query form from a UI definition and takes its en_id sub-control, which is
            // cast to FTreeAssistInput and read by refreshTableData as the selected budget unit.
            queryTree.create(getUiID("003", 1));
            this.en_id = (FTreeAssistInput) queryTree.getSubControl("en_id"); 
            // 设置"预算单位"标题
            this.en_id.setTitle("预算单位： ");
            // Any change of budget unit reloads the table immediately, without waiting for the
            // query button.
            this.en_id.addValueChangeListener(new ValueChangeListener()
			{
				public void valueChanged(ValueChangeEvent en)
				{
					AccountManagePanel.this.refresh();
				}
			});
        }
        return queryTree;
    }

    /**
     * 初始化查询面板
     * 
     * @return JPanel面板
     * @throws ControlException
     *             控件异常
     */
    public JPanel getQueryPanel() throws ControlException
    {
        if (queryPanel == null)
        {
            queryPanel = new JPanel();
            // The blank JLabels take up layout cells, so the controls after them move to later
            // positions in the row layout.
            queryPanel.setLayout(new RowPreferedLayout(30));
            queryPanel.setBorder(BorderFactory.createTitledBorder("查询条件"));
            queryPanel.add(this.getComboBox(), new TableConstraints(1, 10, true));
            queryPanel.add(this.getAccBox(), new TableConstraints(1, 10, true));
            queryPanel.add(new JLabel(), new TableConstraints(1, 10, true));
            queryPanel.add(this.getAccountName(), new TableConstraints(1, 10, true));
            // The unit form is added between the other fields. refreshTableData and the mode
            // selector toggle its visibility instead of removing it.
            queryPanel.add(this.getQueryTree(), new TableConstraints(1, 20, true));
            queryPanel.add(this.getBank(), new TableConstraints(1, 10, true));
            queryPanel.add(this.getOwner(), new TableConstraints(1, 10, true));
            queryPanel.add(this.getOutCode(), new TableConstraints(1, 10, true));
            queryPanel.add(this.getAccountNo(), new TableConstraints(1, 10, true));
            queryPanel.add(this.getStart_time(), new TableConstraints(1, 10, true));
            queryPanel.add(this.getStop_time(), new TableConstraints(1, 10, true));
            queryPanel.add(new JLabel(), new TableConstraints(1, 10, true));
            queryPanel.add(new JLabel(), new TableConstraints(1, 16, true));
            queryPanel.add(this.getQueryButton(), new TableConstraints(1, 4, true));
        }
        return queryPanel;
    }

    /**
     * 初始化账户列表
     * 
     * @return 账户列表
     * @throws ControlException
     *             控件异常
     */
    public FListPanel getAccountTable() throws ControlException
    {
        if (accountTable == null)
        {
        	accountTable = new FListPanel();
        	// Creates the list from a fixed UI identifier that defines its columns.
        	accountTable.create("115030112");
        	accountTable.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    // A double click opens the edit dialog for the first selected row. No
                    // selection gives a message instead.
                    if (e.getClickCount() == 2)
                    {
                        List list = accountTable.getSelectedData();
                        if (list == null || list.size() == 0)
                        {
                        	PlatformTools.showFailDialog("请选中要修改的数据！");
                            return;
                        }
                        // The dialog receives the current type and unit, the row being edited and
                        // a roller over this table, so it can step through rows and trigger a
                        // reload.
                        new AccountManageDialog(getCurrentUiID("001",1), accountType,
                        		enterprise, (XMLData) list.get(0), new AccountTableRoller());
                    }

                }
            });
        }
        return accountTable;
    }

    /**
     * 取得右边面板
     * 
     * @return 右边面板控件
     */
    public JPanel getBasicPanel()
    {
        // Shares the rightPanel field with getRightPanel; whichever is called first creates the
        // instance, and the other returns it as it is.
        if (rightPanel == null)
        {
            rightPanel = new JPanel();
        }
        return rightPanel;
    }

    /**
     * 初始化树所在滚动面板
     * 
     * @return 树所在面板控件
     */
    public JScrollPane getScrollPanel()
    {
        if (scrollPanel == null)
        {
            // The scroll pane wraps the tree from getLeftTree, which creates the tree and fills it
            // on first use.
            scrollPanel = new JScrollPane(this.getLeftTree());
        }
        return scrollPanel;
    }

    /**
     * 初始化左边树
     * 
     * @return 树控件
     */
    public FTree getLeftTree()
    {
        if (leftTree == null)
        {
            leftTree = new FTree();
            // initLeftTreeData calls getLeftTree again. Because leftTree is already assigned, that
            // call returns this instance and does not recurse.
            this.initLeftTreeData();
            leftTree.addTreeSelectionListener(new TreeSelectionListener()
            {
                public void valueChanged(TreeSelectionEvent e)
                {
                    // The selected node becomes accountType in type mode or enterprise in unit
                    // mode, so the toolbar actions and the dialog see the latest choice.
                    XMLData treeData = leftTree.getSelectedData();
                    if (index == 1)
                    {
                        accountType = treeData;
                    } else
                    {
                        enterprise = treeData;
                    }
                    // Only a leaf node (is_leaf equal to "1") triggers a reload. A branch node or
                    // a cleared selection empties the table, so no list is shown for a non-leaf
                    // category.
                    if (treeData != null && treeData.get("is_leaf") != null
                            && treeData.get("is_leaf").equals("1")) {
                        refresh();
                    } else
                    {
                        accountTable.setData(null);
                    }
                }
            });
        }
        return leftTree;
    }

    /**
     * 初始化工具栏
     * 
     * @return 工具栏面板
     */
    public FToolBar getTool()
    {
        if (tool == null)
        {
            // The toolbar comes from the DisplayPanel base class, and the order of addControl
            // calls is the order of the buttons.
            tool = this.getToolbarPanel();
            tool.addControl(this.getButtonAdd());
            tool.addControl(this.getButtonAmend());
            tool.addControl(this.getButtonDelete());
            tool.addControl(this.getButtonRefurbish());
            tool.addControl(this.getBbuttonPurview());
            tool.addControl(this.getButtonExport());
        }
        return tool;
    }
    /**
     * 工具栏 数据导出
     * @return 导出按钮
     */
    private Control getButtonExport() {
    	if(buttonExport == null){
    		buttonExport = new FButton();
    		buttonExport.setTitle("导出");
    		buttonExport.setIcon(SwingResourceManager.getIcon(AccountManagePanel.class, "/images/out.gif"));
    		buttonExport.setHorizontalTextPosition(SwingConstants.CENTER);
    		buttonExport.setVerticalTextPosition(SwingConstants.BOTTOM);
    		buttonExport.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent en) {
					// Export works on the full table contents, not the selection, and it is
					// refused when the table has no rows.
					List list = accountTable.getData();
	                if(list == null || list.size() == 0){
	                	PlatformTools.showFailDialog("该表格无任何数据！");
	                    return;
	                }
	                // The wait cursor covers the export. It is reset only when
	                // ftableExportWithView returns normally.
	                AccountManagePanel.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	                FTableExcelExport export = new FTableExcelExport(null,accountTable);
	                export.ftableExportWithView();
	                AccountManagePanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			});
    	}
    	return buttonExport;
	}
    /**
     * 工具栏 账户权限设置
     * @return 账户权限按钮
     */
    private Control getBbuttonPurview() {
    	if(buttonPurview == null){
    		buttonPurview = new FButton();
    		buttonPurview.setTitle("账户权限");
    		buttonPurview.setIcon(SwingResourceManager.getIcon(AccountManagePanel.class, "/images/setting.gif"));
    		buttonPurview.setHorizontalTextPosition(SwingConstants.CENTER);
    		buttonPurview.setVerticalTextPosition(SwingConstants.BOTTOM);
    		buttonPurview.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent en) {
					// Works on the first selected row only. Any further selected rows are ignored.
					List list = accountTable.getSelectedData();
	                if(list == null || list.size() == 0)
	                {
	                	PlatformTools.showFailDialog("请选择要修改权限的数据！");
	                    return;
	                }
	                XMLData data = (XMLData) list.get(0);
	                String chr_id = data.get("chr_id").toString();
	                // Looks up existing rule links for the account's chr_id. If one exists, the
	                // first rule is opened for modification; otherwise a new rule editor is opened
	                // and is_rule records that the rule is new.
	                List ruleList = accInfoBusiness.loadRuleID(chr_id);
	                boolean is_rule = false;
	                UIRuleEdit ruleUI = null;
	                if(ruleList != null && ruleList.size() != 0)
	                {
	                	String rule_id = ((XMLData)ruleList.get(0)).get("rule_id").toString();
	                	ruleUI = new UIRuleEdit("modify","",rule_id);
	                }
	                else
	                {
	                	is_rule = true;
	                	ruleUI = new UIRuleEdit("new","","");
	                }
	                // The id is read immediately after the editor is constructed.
	                String ruleID = ruleUI.getRuleId();
	                // A link row is inserted only for a newly created rule whose returned id
	                // passes the null, empty and "0" checks. A modified rule is already linked, so
	                // nothing is inserted.
	                if(ruleID != null && !"".equalsIgnoreCase(ruleID) && !"0".equalsIgnoreCase(ruleID) && is_rule)
	                {
	                	// The table name comes from the current account type, which is set
	                	// whenever the table holds data.
	                	String table_name = accountType.get("ele_source").toString();
	                	int row = accInfoBusiness.insertAccRule(table_name,chr_id,ruleID);
	                	// Success is reported only when exactly one row was inserted. Any other
	                	// count ends silently.
	                	if(row == 1)
	                	{
	                		PlatformTools.showSuccessDialog("账户权限设置成功！");
	                	}
	                }
				}
			});
    	}
    	return buttonPurview;
	}
    
    /**
     * 工具栏 刷新按钮
     * @return 刷新按钮
     */
    private Control getButtonRefurbish() {
    	if(buttonRefurbish == null){
    		buttonRefurbish = new FButton();
    		buttonRefurbish.setTitle("刷新");
    		buttonRefurbish.setIcon(SwingResourceManager.getIcon(AccountManagePanel.class, "/images/refresh.gif"));
    		buttonRefurbish.setHorizontalTextPosition(SwingConstants.CENTER);
    		buttonRefurbish.setVerticalTextPosition(SwingConstants.BOTTOM);
    		buttonRefurbish.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Runs the same reload as the query button, with the wait cursor.
					refresh();
	                
				}
			});
    	}
    	return buttonRefurbish;
	}
    /**
     * 工具栏 删除按钮
     * @return 删除按钮 
     */
    private Control getButtonDelete() {
    	if(buttonDelete == null){
    		buttonDelete = new FButton();
    		buttonDelete.setTitle("删除");
    		buttonDelete.setIcon(SwingResourceManager.getIcon(AccountManagePanel.class, "/images/delete.gif"));
    		buttonDelete.setHorizontalTextPosition(SwingConstants.CENTER);
    		buttonDelete.setVerticalTextPosition(SwingConstants.BOTTOM);
    		buttonDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent en) {
					// Deletes every selected row after confirmation. Any MessageBox result other
					// than 1 cancels.
					List list = accountTable.getSelectedData();
	                if(list == null || list.size() == 0){
	                	PlatformTools.showFailDialog("请选择要删除的数据！");
	                    return;
	                }
	                MessageBox box = new MessageBox("是否确认删除选中的数据?", 2, 3);
	                box.setVisible(true);
	                if (box.getResult() != 1)
	                {
	                    return;
	                }
	
	                int listSize = list.size();
	                // All rows are checked for use before any deletion. One account that is in use
	                // aborts the whole batch with nothing deleted.
	                for (int i = 0; i < listSize; i++)
	                {
	                	XMLData data = (XMLData) list.get(i);
	                	boolean isUsed = accInfoBusiness.checkUsed(accountType.get("chr_code").toString(), data.get("chr_id").toString()); 
	                    if(isUsed){
	                    	PlatformTools.showFailDialog("账户（" + data.get("account_name").toString() + "）已经使用，不允许删除！如需变更，可停用此账户！");
	                        return;
	                    }
	                }
	                // Each row is deleted together with its rule link through delAccAndRule. On
	                // the first failure the method stops: rows already deleted stay deleted, and
	                // the table is not refreshed.
	                for (int i = 0; i < listSize; i++)
	                {
	                	XMLData data = (XMLData) list.get(i);
	                	String ele_code = (String)accountType.get("ele_code");
	                	boolean b = accInfoBusiness.delAccAndRule(ele_code, data);
	                	if(!b){
	                		PlatformTools.showFailDialog("删除失败！");
	                		return;
	                	}
	                }
	                PlatformTools.showSuccessDialog("删除成功！");
	                // The table is reloaded only after every selected row was deleted.
	                refresh();
				}
			});
    	}
    	return buttonDelete;
	}
    /**
     * 工具栏 修改按钮
     * @return 修改按钮
     */
    private Control getButtonAmend() {
    	if(buttonAmend == null){
    		buttonAmend = new FButton();
    		buttonAmend.setTitle("修改");
    		buttonAmend.setIcon(SwingResourceManager.getIcon(AccountManagePanel.class, "/images/modify.gif"));
    		buttonAmend.setHorizontalTextPosition(SwingConstants.CENTER);
    		buttonAmend.setVerticalTextPosition(SwingConstants.BOTTOM);
    		buttonAmend.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent en) {
					// Editing needs exactly one selected row. Zero or several rows give a message.
					List list = accountTable.getSelectedData();
	                if(list == null || list.size() == 0)
	                {
	                	PlatformTools.showFailDialog("请选择要修改的数据！");
	                    return;
	                }
	                if (list.size() > 1)
	                {
	                	PlatformTools.showFailDialog("只能选择唯一一条数据进行修改！");
	                    return;
	                }
	                @SuppressWarnings("unused")
					AccountManageDialog dialog = new AccountManageDialog(getCurrentUiID("001",1), accountType,
							enterprise, (XMLData) list.get(0), new AccountTableRoller());
				}
			});
    	}
    	return buttonAmend;
	}

    /**
     * 初始化新增按钮
     * 
     * @return 新增按钮
     */
    private FButton getButtonAdd()
    {
        if (buttonAdd == null)
        {
            buttonAdd = new FButton();
            buttonAdd.setTitle("新增");
            buttonAdd.setIcon(SwingResourceManager.getIcon(AccountManagePanel.class, "/images/add.gif"));
            buttonAdd.setHorizontalTextPosition(SwingConstants.CENTER);
            buttonAdd.setVerticalTextPosition(SwingConstants.BOTTOM);
            buttonAdd.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                	// In unit mode a non-leaf unit is refused. A type must also be chosen, because
                	// the dialog builds the new account for accountType.
                	if(enterprise != null && !enterprise.get("is_leaf").equals("1"))
                    {
                		PlatformTools.showFailDialog("请选择子节点预算单位添加账户！");
                        return;
                    }
                	if (accountType == null)
                    {
                		PlatformTools.showFailDialog("请选择需要操作的账户类型！");
                        return;
                    }
                    // Passing null as the row data opens the dialog for a new account, not an
                    // edit.
                    new AccountManageDialog(getCurrentUiID("001",1),
                            accountType, enterprise, null,
                            new AccountTableRoller());
                }
            });
        }
        return buttonAdd;
    }

    private JPanel getRightPanel() throws ControlException
    {
        if (rightPanel == null)
        {
            // The query form sits on top and the account list fills the rest. Both getters can
            // throw ControlException, which is passed on to getSplitPanel.
            rightPanel = new JPanel();
            rightPanel.setLayout(new BorderLayout());
            rightPanel.add(this.getQueryPanel(), BorderLayout.NORTH);
            rightPanel.add(this.getAccountTable(), BorderLayout.CENTER);
        }
        return rightPanel;
    }
    /**
     * 初始化查询状态箱体
     * @return FComboBox箱体
     */
    private FComboBox getComboBox()
    {
    	if (comboBox == null)
        {
    		comboBox = new FComboBox("查询状态： ");
    		// Values: 2 all, 1 enabled, 0 not enabled. Index 0 selects "all". The listener is
    		// attached only after that initial selection, so building the box does not start a
    		// query.
    		comboBox.setRefModel("2#全部+" + "1#启用" + "+" + "0#未启用");
    		comboBox.setSelectedIndex(0);
    		comboBox.addValueChangeListener(new ValueChangeListener(){
				public void valueChanged(ValueChangeEvent arg0) {
					AccountManagePanel.this.refresh();
				}
            });
        }
        return comboBox;
    }
    /**
     * 得到账户类型箱体
     * @return 账户类型箱体
     */
    public FComboBox getAccBox()
    {
        if (accBox == null)
        {
            accBox = new FComboBox();
            accBox.setTitle("账户类型： ");
            // The entries come from accTypeList, so initAccountTypeList must already have run.
            // defaultType starts as the box's initial value.
            accBox.setRefModel(getAccTypeStr());
            defaultType = accBox.getValue().toString();
            accBox.addValueChangeListener(new ValueChangeListener()
            {
                public void valueChanged(ValueChangeEvent en)
                {
                	// Only records the choice. The table is reloaded later by the mode selector, a
                	// query or a refresh.
                	defaultType = AccountManagePanel.this.accBox.getValue().toString();
                }
            });
        }
        return accBox;
    }

    /**
     * Loads the list for the current mode, type, owner and query fields, then filters the rows by
     * status and owner before showing them.
     */
    public void refreshTableData()
    {
        String accType = "";
        XMLData accountOwner = null;
        // Type mode: the type comes from the tree. For codes 12, 62 and 63 the unit form is shown,
        // and 12 and 62 also need a selected unit, otherwise the table is cleared. Other codes
        // hide the unit form.
        if (index == 1)
        {
        	if(this.accountType == null)
            {
            	PlatformTools.showWarningDialog("请选择账户类型！");
                return;
            }
            accType = accountType.get("chr_code").toString();
            if (accType.equals("12") || accType.equals("62")
                    || accType.equals("63"))
            {
                queryTree.setVisible(true);
                accountOwner = en_id.getSelectedData();
                if ((accType.equals("12") || accType.equals("62"))
                        && accountOwner == null)
                {
                	PlatformTools.showWarningDialog("请选择预算单位！");
                    accountTable.setData(null);
                    return;
                }
            } else
            {
                queryTree.setVisible(false);
            }
        } else
        {
            // Unit mode: the type comes from the account type box and the owner is the unit
            // selected in the tree.
            accType = defaultType;
            accountOwner = enterprise;
        }

        /**
         * 得到当前账户类型
         */
        this.accountType =  getAccountTypeByCode(accType);
        // The type is resolved again from accTypeList by code, replacing the tree node or the
        // loaded record. A type without bank_type_id is refused, so only such types are queried.
        if (accountType.get("bank_type_id") == null) {
            PlatformTools.showFailDialog("请选择底级的账户类型！");
            return;
        }
        // Restricts the bank picker to the element named by the type's bank_type_id, in upper
        // case.
        this.getBank().setSource(
                accountType.get("bank_type_id").toString().toUpperCase());

        // When the type names an owner element other than "cz", the owner picker uses that
        // element. If an owner is known, the picker is set to its chr_id and locked. Otherwise the
        // picker is emptied.
        if (accountType != null
                && accountType.get("owner_type_id") != null
                && !accountType.get("owner_type_id").equals("cz"))
        {
            owner.setEnabled(true);
            owner.setSource(accountType.get("owner_type_id").toString()
                    .toUpperCase());
            owner.setEditable(false);
            if (accountOwner != null && accountOwner.get("chr_id") != null)
            {
                owner.setValue(accountOwner.get("chr_id"));
                owner.setEnabled(false);
            }
        } else
        {
            owner.setSource(null);
            owner.setValue("");
        }
        List list = null;
        
        try
        {
            // The rights-filtered loader, which also receives the user, is used when enType is "1"
            // and the org type is "002". accType must be numeric; a NumberFormatException from
            // parseInt is caught below like any loading error.
            WhereObject where = createQueryCondition();
            if("1".equals(getArg("enType")) && userOrgType.equals("002"))
            {
            	list = accInfoBusiness.LoadAccInfoWithRight(Integer.parseInt(accType), where, getUser());
            }
            else
            {
            	list = accInfoBusiness.loadAccInfoByType(Integer.parseInt(accType),where);
            }
        } catch (Exception e)
        {
        	// Any failure shows its message and clears the table, so old rows are never left on
        	// screen after a failed query.
        	PlatformTools.showSuccessDialog(e.getMessage() + "！");
            accountTable.setData(null);
            return;
        }
        List dataList = new ArrayList();
        if (list != null && list.size() != 0) 
        {
        	String ctrStr = comboBox.getValue().toString();
        	String ownerId = null;
        	if(accountOwner != null && accountOwner.get("chr_id") != null)
        	{
        		ownerId = (String)accountOwner.get("chr_id");
        	}
        	// Status "2" keeps every loaded row, and the owner is not checked. For "0" or "1", a
        	// row is kept when enabled equals the status and, if an owner id is known, owner_id
        	// matches it. Example: status "1" and owner "A" keep only rows with enabled "1" and
        	// owner_id "A".
        	if(ctrStr.equals("2"))
        	{
        		dataList.addAll(list);
        	}
        	else
        	{
        		int n = list.size();
        		for (int i = 0; i < n; i++) {
            		XMLData data = (XMLData) list.get(i);
            		String ownerIdLoaded = (String)data.get("owner_id");
            		String enable = (String)data.get("enabled");
            		if(ctrStr.equals(enable))
            		{
            			if(ownerId != null && !ownerId.equals(""))
            			{
            				if(ownerId.equals(ownerIdLoaded))
            				{
            					dataList.add(data);
            				}		
            			}
            			else
            			{
            				dataList.add(data);
            			}
            		}
                }
        	}
        }
        // A query with no hits sets an empty list, not null.
        accountTable.setData(dataList);
    }
    /**
     * 由账户类型编码换取账户数据
     * @param typeCode 账户类型编码
     * @return XMLData类型的账户类型数据
     */
    private XMLData getAccountTypeByCode(String typeCode) 
    {
        // Linear search of accTypeList by chr_code. Returns null for a null code or when no entry
        // matches.
        if (typeCode == null) 
        {
            return null;
        }
        for (int i = 0; i < this.accTypeList.size(); i++) 
        {
            XMLData accountTypeTemp = (XMLData) this.accTypeList.get(i);
            if (typeCode.equals(accountTypeTemp.get("chr_code"))) 
            {
                return accountTypeTemp;
            }
        }
        return null;
    }
    /**
     * 初始化查询条件
     * @return 查询封装类
     */
    private WhereObject createQueryCondition()
    {
    	// Statuses "0" and "1" add an enabled condition and "2" adds none. All values are embedded
    	// as quoted SQL literals in the WhereObject.
    	WhereObject where = new WhereObject();
        String ctrStr = comboBox.getValue().toString();
    	if(ctrStr.equals("0"))
    	{
        	where.and("enabled", "=", "0");
    	}
    	else if(ctrStr.equals("1"))
    	{
    		where.and("enabled", "=", "1");
    	}

    	// Dates bound the range inclusively: start_date >= the chosen start and stop_date <= the
    	// chosen stop. An empty chooser adds no condition.
    	if(start_time.getValue() != null && !start_time.getValue().toString().equals(""))
        {
            where.and("start_date", ">=", "'" +start_time.getValue().toString()+"'");
        }
        if(stop_time.getValue() != null && !stop_time.getValue().toString().equals(""))
        {
            where.and("stop_date", "<=", "'" +stop_time.getValue().toString()+"'");
        }
        // 输入文本中的单引号需转义，以免破坏查询语句
        if (outCode.getValue() != null && !outCode.getValue().toString().equals(""))
        {
        	where.and("chr_code || ' ' || a.chr_name", "like", "'%"
					+ outCode.getValue().toString().replace("'", "''") + "%'");
        }
        if (accountNo.getValue() != null && !accountNo.getValue().toString().equals(""))
        {
            where.and("account_no", "like", "'%"
                    + accountNo.getValue().toString().replace("'", "''") + "%'");
        }
        if (accountName.getValue() != null && !accountName.getValue().toString().equals(""))
        {
        	where.and("account_name", "like", "'%"
            		+accountName.getValue().toString().replace("'", "''") + "%'");
        }
        // The owner and bank pickers match exactly on the chr_code of the selected node.
        if (this.owner.getSelectedData() != null) 
        {
        	XMLData ownerData = this.owner.getSelectedData();
        	where.and("owner_code", "=","'"+ownerData.get("chr_code").toString()+"'");
        }
        if (this.bank.getSelectedData() != null) 
        {
            XMLData bankData = this.bank.getSelectedData();
            where.and("bank_code", "=","'" +bankData.get("chr_code") + "'");
        }
        return where;
    }
    /**
     * 初始化银行箱体
     * @return FTreeAssistInput箱体
     */
	public FTreeAssistInput getBank() {
		// The bank element source is set here only if a type is already known. Otherwise
		// refreshTableData sets it on each query. The field is not editable, so values come only
		// from the tree picker.
		if(bank == null){
            bank = new FTreeAssistInput();
            bank.setTitle("开 户 行："); 
            if (accountType != null && accountType.get("bank_type_id") != null) 
            {
                bank.setSource(accountType.get("bank_type_id").toString().toUpperCase());
            }
            bank.setProportion(0.3f);
            bank.setPreferredSize(new Dimension(248, 20));
            bank.setCursor(new Cursor(Cursor.HAND_CURSOR));
            bank.setEditable(false);
        }
        return bank;
	}
	/**
	 * 初始化所有者箱体
	 * @return FTreeAssistInput箱体
	 */
	public FTreeAssistInput getOwner() {
        // At creation the owner is preset from the operator's own unit in type mode (when enType
        // is "1" and the org type is "002") or from the selected tree node in unit mode. The
        // preset is applied only when the type names an owner element other than "cz".
        if(owner == null){
            owner = new FTreeAssistInput();
            owner.setTitle("所 有 者："); 
            owner.setProportion(0.3f);
            owner.setPreferredSize(new Dimension(248, 20));
            owner.setEditable(false);
            XMLData enData = null;
            if (this.index == 1)
            {
            	if (getArg("enType") != null && getArg("enType").equals("1") && userOrgType.equals("002")) 
                {
                    String en = Global.getOrgCode();
                    enData = dictionary.findEleValueByCode("EN",en);
                }
            } 
            else 
            {
            	// The left tree already exists here because the split panel builds the left side
            	// before the right side.
            	enData = this.leftTree.getSelectedData();
            }
            if (this.accountType != null && this.accountType.get("owner_type_id") != null && !this.accountType.get("owner_type_id").equals("cz"))
            {
            	this.owner.setSource(this.accountType.get("owner_type_id").toString().toUpperCase());
                this.owner.setEditable(false);
                if (enData != null) 
                {
                    // Shown as "code name", while refreshTableData later sets the chr_id value.
                    this.owner.setValue(enData.get("chr_code") + " " + enData.get("chr_name"));
                    this.owner.setEnabled(false);
                }
            }
            this.owner.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        return owner;
    }

    /**
     * Matched with like against chr_code, a space and chr_name joined together, so a fragment of
     * either part finds the account.
     */
    public FTextField getOutCode() {
        if(outCode == null){
            outCode = new FTextField();
            outCode.setTitle("外    码：");
            outCode.setProportion(0.3f);
            outCode.setPreferredSize(new Dimension(248, 20));
        }
        return outCode;
    }

    /**
     * Matched with like anywhere inside account_no.
     */
    public FTextField getAccountNo() {
        if(accountNo == null){
            accountNo = new FTextField();
            accountNo.setTitle("账    号：");
            accountNo.setProportion(0.3f);
            accountNo.setPreferredSize(new Dimension(248, 20));
        }
        return accountNo;
    }
    
    /**
     * Sets the inclusive lower bound on start_date in createQueryCondition.
     */
    public FTimeChooser getStart_time() {
        if(start_time == null){
        	start_time = new FTimeChooser();
        	start_time.setTitle("启用日期：");
        	start_time.setProportion(0.3f);
        	start_time.setPreferredSize(new Dimension(248, 20));
        }
        return start_time;
    }
    /**
     * Sets the inclusive upper bound on stop_date in createQueryCondition.
     */
    public FTimeChooser getStop_time() {
        if(stop_time == null){
        	stop_time = new FTimeChooser();
        	stop_time.setTitle("停用日期：");
        	stop_time.setProportion(0.3f);
        	stop_time.setPreferredSize(new Dimension(248, 20));
        }
        return stop_time;
    }
    /**
     * Matched with like anywhere inside account_name.
     */
    public FTextField getAccountName() {
        if(accountName == null){
            accountName = new FTextField();
            accountName.setTitle("账户名称：");
            accountName.setProportion(0.3f);
            accountName.setPreferredSize(new Dimension(248, 20));
        }
        return accountName;
    }

    public FButton getQueryButton() {
        if(queryButton == null){
            queryButton = new FButton();
            queryButton.setText("查询");
            queryButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Runs the same reload path as the refresh button.
                    refresh();
                }
            });
        }
        return queryButton;
    }

    /**
     * Shows a wait cursor on the main frame during the reload. The finally block resets it even
     * when refreshTableData throws.
     */
    public void refresh() { 
    	try
        {
        	Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        	refreshTableData();
        } finally 
        {
        	Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Replaces the tree contents for the current mode. Any index other than 1 shows the budget
     * unit list.
     */
    public void initLeftTreeData()
    {
    	if(index == 1)
        {
        	this.getLeftTree().setData(this.accTypeList, "账户类型列表");
        }
        else
        {
        	this.getLeftTree().setData(enterpriseList, "预算单位列表");
        }
    }

    public void refreshPage()
    {
        // Lets outside callers reload through the same cursor-managed path.
        refresh();
    }

    /**
     * Lets the edit dialog move through the list's rows. The position is the selected row's model
     * index, and each move changes the table selection.
     */
    public class AccountTableRoller implements Roller {
        public int totolCount() {
            return accountTable.getRowCount();
        }

        public int getIndex() {
        	return accountTable.getSelectedRowModelIndex();
        }

        public Object getObject() {
            return accountTable.getDataByIndex(getIndex());
        }

        public boolean hasNext() {
            // Checks whether a next or previous row exists. Example: with 5 rows and row 4
            // selected, hasNext is false because 4 is not below 5 - 1, and hasBack is true.
            return totolCount() > 0 && getIndex() < totolCount() - 1;
        }

        public boolean hasBack() {
            return totolCount() > 0 && getIndex() > 0;
        }

        public Object next() {
            // next and back do no range check themselves. They rely on hasNext and hasBack to keep
            // the index within 0 to totolCount() - 1.
            return this.indexObject(getIndex() + 1);
        }

        public Object back() {
            return this.indexObject(getIndex() - 1);
        }

        public Object first() {
            return this.indexObject(0);
        }

        public Object last() {
            return this.indexObject(totolCount() - 1);
        }

        private Object indexObject(int index) {
        	// Selects the target row so the table shows the dialog's current record, then returns
        	// that row's data.
        	accountTable.getSelectionModel().setSelectionInterval(
                    index, index);
            return accountTable.getDataByIndex(index);
        }

        public void flush() {
            // Reloads directly, without refresh's wait cursor, and then selects the first row if
            // any rows came back.
            refreshTableData();
            if (accountTable.getRowCount() > 0) {
                accountTable.getSelectionModel().setSelectionInterval(0, 0);
            }
        }
    }

    /**
     * Builds the account type box's ref model. For example, types X "Cash" and Y "Bank" give "X#X
     * Cash+Y#Y Bank", and the final '+' is removed.
     */
    public String getAccTypeStr()
    {
        XMLData data;
        StringBuffer accStr = new StringBuffer();
        for(int i = 0; i < accTypeList.size(); i++)
        {
            data = (XMLData)accTypeList.get(i);
            accStr.append(data.get("chr_code")).append("#").append(data.get("chr_code")).append(" ").append(data.get("chr_name")).append("+");
        }
        // With an empty type list the buffer is empty, so substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        return accStr.substring(0,accStr.length() - 1).toString();
    }

	public FTable[] getOperationTable() {
		return null;
	}

	public FramePanel getSheet() {
		return null;
	}

	public OperationPanel getPanel() {
		return null;
	}

	public int loadRowsCount() {
		return 0;
	}

	public FPageRoller getPageRoller() {
		return null;
	}
}
