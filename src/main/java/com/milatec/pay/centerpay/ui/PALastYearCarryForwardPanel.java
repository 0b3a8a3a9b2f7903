/*
 * Shows year-end carry-forward data in one list with a navigation tree and a query panel, in two
 * views picked by the state combo. The combo value "001" means not yet carried forward (state 1);
 * any other value means carried forward (state 0). A combo change only changes the list title.
 * refresh loads data for the current state on a background thread, through LoadCarryForwardData
 * for state 1 or a direct loadPlanRemainData call for state 0. getWhereObject builds the filter
 * for either state and is also used by getModuleLog to count rows in each state.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadCarryForwardData;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;
import com.milatec.pf.workflow.dto.FWFLogDTO;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/*
* 说明：年结余转
*/
public class PALastYearCarryForwardPanel extends DisplayPanel {
	private static final long serialVersionUID = -216254032611155704L;

	// 数据面板组件
	private SingleListWithExplain panel;

	// 单据面板组件
	private FramePanelWithTree sheet;
	
	//查询面板
	private FQueryPanel queryPanel;
	
	/**
	 * Package-private; both the mouse listener and the state 0 loading thread read it.
	 */
	FListPanel table;
	
	private FTree tree;
	
	private FComboBox box;
	
	//除余额查询对象外的其他筛选条件sql
	private String querySql;

	// 专家系统组件（依赖型注入）
	IPayCarryForwardBusiness business = BusinessFactory.getPayCarryForwardBusiness();

	/**
	 * <p>
	 * 模块初始化
	 */
	public void init() {

		// 画出布局
		panel = new SingleListWithExplain();
		// The tree sheet gets this panel as well as the list panel; the tree it holds narrows the
		// queries in getWhereObject.
		sheet = new FramePanelWithTree(panel,this);

		this.setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);

		tree = sheet.getTreePanel().getNavigateTree();

		// 隐藏说明area
		panel.hideExplainArea(true);
		
		//===================
		table = panel.getTable();
		queryPanel= new FQueryPanel();
		box = getCmbState();
		
		// 布局
		try {
			// A failure here is logged and rethrown as ViewException, so no listener is attached.
			table.create(getCurrentUiID("002",1));
			queryPanel.create(getCurrentUiID("003",1));
		} catch (Exception ex) {
			LogClient.error(ex.getMessage());
			throw new ViewException(ex.getMessage(), ex);
		}
		
		// 给table添加鼠标中键点击事件
		table.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				// Only the middle mouse button opens the row dialog, and only when a row is
				// selected; left and right clicks are ignored.
				if (e.getButton()==e.BUTTON2){
					if (table.getCurrentRow()==null){
						return;
					}
					
					new ListMessageDialog(Global.mainFrame,table);
				}
			}

		});
		
		//参数初始化
		initParam();
		//界面状态
		initUI(getCurrentStates());
		
		// A state change only retitles the list; data for the new state loads on the next refresh.
		box.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent e) {
				initUI(getCurrentStates());
			}
		});
		//加入查询框
		panel.addQueryComponent(getCmbState());
		
		//添加主查询面板
		sheet.addMainQueryArea(queryPanel);
	}

	/**
	 * <p>
	 * 例行刷新数据操作,用户进入该模块时使用
	 */
	protected void refresh() {
		staryThreadByState();
    }
	
	/**
	 * <p>获取数据操作的Table组件,
	 * 用于在其它需要针对这些组件操作的地方使用
	 */
	public FTable[] getOperationTable() {
		
		FTable[] tables = new FTable[1];
		tables[0] = table;
		
		return tables;
	}
	
	/**
	 * <p>获取主面板组件
	 */
	public FramePanel getSheet() {
		return sheet;
	}

	/**
	* <p>获取操作部分的面板组件
	*/
	public OperationPanel getPanel() {
		return panel;
	}

	/**
	 * <p>
	 * 计算在不分页情况下总的数据行数
	 */
	public int loadRowsCount() {
		// Always 0 for this module.
		return 0;
	}

	/*
	* 通过复选框初始化查询条件 
	*/
	public int getCurrentStates() {
		// "001" maps to 1; any other value, such as "002", maps to 0.
		String state = (String)getCmbState().getValue();
		// 表示未年结处理
		if (state.equals("001"))
			return 1;
		// 表示已年结处理
		else
			return 0;
	}
	
	//分页
	public FPageRoller getPageRoller() {
		return panel.getPageRoller();
	}

	
	/*
	* 界面状态处理 
	*/
	private void initUI(int currentState) {
		try {			
			// Mirrors getCurrentStates: 1 gets the not-yet-carried title, any other value gets the
			// write-off title.
			if (currentState == 1)
				panel.setTitle("未年结计划额度:");
			else
				panel.setTitle("计划核销数据:");
			
		} catch (Exception ex) {
			LogClient.error(ex.getMessage());
			throw new ViewException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * <p>
	 * 初始化调用本模块参数
	 */
	private void initParam() {
		// 其他筛选条件sql
		querySql = getArg("otherSql");
	}
	
	/*
	 * 方法描述：视所选择的状态，启动相应的查询线程
	 * 参数：
	 * 返回：
	 * 备注：
	 */
	public void staryThreadByState() {
		// State 1 is loaded by LoadCarryForwardData; state 0 is loaded by the inline thread below.
		if (getCurrentStates() == 1) {						
			//加载未结转数据
			new LoadCarryForwardData(this,business, getWhereObject(getCurrentStates(),true)).start();
		} else {
			new Thread(){
				public void run() {
					// The wait cursor and the table placeholder stay until loadPlanRemainData
					// returns or fails, and both are restored afterwards.
					setCursor(new Cursor (Cursor.WAIT_CURSOR));
					table.setData(null);
					Component c = PlatformTools.replaceTableAsDoing(table);
					try {
						// Pages with getPageSet and uses the filter built from the query panel and
						// tree for state 0.
						List xmlList = business.loadPlanRemainData(getPageSet(),getWhereObject(getCurrentStates(),true));
						table.setData(xmlList);
					} finally {
						PlatformTools.replaceTableAsDone(c,table);
						setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
					}
				}
			}.start();			
		}	
	}
	
	/*
	 * 方法描述：设置这些数据查询的分页及条件对象 
	 * 参数： int currentState -当前选择的状态
	 * 		                    0-已结转 1-未结转
     * 		 boolean is_query - 是否要对查询条件进行处理
	 * 返回： WhereObject - 条件对象
	 * 备注：
	 */
	public WhereObject getWhereObject(int currentState, boolean is_query){
		// With is_query false, the filter starts empty and ignores the query panel and tree; with
		// true, it is built from them in the branch taken.
		WhereObject object = null;
		if(!is_query)
			object = new WhereObject();
		//对于未年结额度的查询条件要进行处理
		if(currentState == 1){
    		if(is_query)
    			object = getBlanceWhere(queryPanel,tree, getUser().getBilltype_code());
    		ConditionObj obj = new ConditionObj();
    		// Reuses any existing condition object, so query panel conditions are kept and the
    		// otherSql condition is added to them.
    		if(object.getObject()!=null)
    			obj = (ConditionObj)object.getObject();
    		// Null or empty otherSql adds no condition; otherwise it is applied against en_id.
    		if(querySql != null && !querySql.equals(""))
    			obj.addSqlCondition("and","en_id",querySql);		
    		object.setObject(obj);
		}else{
			//已年结额度直接查询方式=====
			if(is_query)
				object = getWhere(queryPanel,tree);
			// The carried-forward view always filters on status "0".
			object.and("status", "=", "0");
			// Appends the where object's string form to any special SQL it already holds.
			object.setSpecialSql(object.getSpecialSql() + object.toString());		
		}		
		return object;
	}

	
	/**
	 * Returns two entries: the state 1 count under code 001 and the state 0 count under code 002.
	 * Both use filters built with is_query false, so query panel and tree conditions are not
	 * applied.
	 */
	public List getModuleLog(String userid, String roleid, String moduleid) {
		List list = new ArrayList();
		//未年结的数据
		int noCarry = business.loadCarryForwardDataCount(getUser(), getWhereObject(1,false),getPageSet());
		FWFLogDTO a = new FWFLogDTO();
		a.setNum(noCarry + "");
		a.setStatus_code("001");
		a.setStatus_name("未年结");
		list.add(a);
		//已年结的数据
		int yesCarry = business.loadPlanRemainInt(getWhereObject(0,false));
		FWFLogDTO b = new FWFLogDTO();
		b.setNum(yesCarry + "");
		b.setStatus_code("002");
		b.setStatus_name("已年结");
		list.add(b);		
		return list;
	}

}
