/*
 * Supplies the shared behaviour of payment list panels on top of FModulePanel: start-up, screen
 * arguments, a status filter combo box, paging, query conditions, workflow task counts on the
 * toolbar, and a right-click report preview. initize runs initState, initArg, the subclass init,
 * createPopupMenu, addListener and setQueryHeight in that order, and stops at the first failing
 * stage. Paging goes through the Rollable jump method, which stores the page in pageSet, calls the
 * subclass refresh, then alert, and returns the count for the current state from countMap. The
 * preview menu item and the panel it acts on are static, so every panel shares them.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.PfTreeNode;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.framework.systemmanager.FToolBarPanel;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FBillTypeDTO;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.gl.viewer.FViewTools;
import com.milatec.pf.reportcy.common.ifun.IReportBasicAttr;
import com.milatec.pf.reportcy.common.util.IoUtil;
import com.milatec.pf.reportcy.common.util.ReportParameterTools;
import com.milatec.pf.reportcy.common.util.ReportTools;
import com.milatec.pf.reportcy.functionm.op.FunctionOpFactory;
import com.milatec.pf.reportcy.object.SimpleDetialRuntimeBean;
import com.milatec.pf.reportcy.report.op.ReportCore;
import com.milatec.pf.reportcy.report.ui.ReportDisplayPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;
import com.milatec.pf.workflow.dto.FWFLogDTO;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;
import com.fr.base.FCloneable;
import com.fr.cell.ReportPane;
import com.fr.report.Report;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.border.EtchedBorder;

/**
 * <p>
 * Title:  所有传至面板的抽象父类
 * </p>
 * <p>
 * Description: 定义一些方法规范，及嵌入了面板设计的一些规范
 * </p>
 */
public abstract class DisplayPanel extends FModulePanel implements Rollable {

	/**
	 * Its value is the current status code; the listener added in initState stores it and jumps to
	 * the first page whenever it changes.
	 */
	public FComboBox cmbState = new FComboBox();

	/**
	 * Labels that alert put on the toolbar last time; the next alert removes them and clears this
	 * list so labels don't pile up.
	 */
	List statusDisplayList = new ArrayList();
	
	public int count;

	// 用户信息单例模式
	private CurrentUser user;

	// 跨页翻页信息
	private FPaginationDTO pageSet = new FPaginationDTO();

	// 界面传参
	private String payArg;
	/**
	 * Filled by initArg from payArg and by setArg; getArg casts values to String, so an object of
	 * another type stored here makes getArg throw ClassCastException.
	 */
	private Map argMap = new HashMap();

	// 状态信息显示
	JLabel statusDisplay = new JLabel();
	/**
	 * Rebuilt by every alert call and null before the first one; keys are "|" plus a status-list
	 * status_code, values are Integer task counts.
	 */
	private Map countMap;

	// 是否需要刷新
	private boolean needRefresh = true;

	/**
	 * Subclasses read this flag; onJumpCurrentPage sets it back to true after every call.
	 */
	protected boolean needRefreshAll = true;

	// 预览执行情况的快捷菜单（只需要初始化一次）
	private static JMenuItem previewMenu = new JMenuItem("预览预算执行情况");

	// 最近一次加入预览菜单项的面板
	private static DisplayPanel previewPanel;

	// 单据类型的服务
	private IBillTypeServices billTypeService = ServiceFactory
			.getBillTypeServices();

	/**
	 * Declared before payExecutingReport because field initializers run in order and that field
	 * reads conf.
	 */
	private IPayConfigure conf = BusinessFactory
			.getPayConfigure();

	//获取配置报表名称
	private final String payExecutingReport = conf.getPayExecutingReport();

	// 预览预算执行情况的快捷菜单的报表参数
	private Map reprotParam = new HashMap(1);

	// 报表控制ID
	public static final String REPORT_PARAM_KEY = "ctrlid";
	
	// 保存当前页面状态
	private String currentState;
	
	private List stateList;

	/**
	 * Logs the concrete subclass at error level so the log shows which panel was opened.
	 */
	public DisplayPanel() {

		LogClient.error("当前调用panel：" + getClass().toString());
	}

	/**
	 * 初始化面板
	 */
	public void initize() {

		// Each stage shows an error dialog and rethrows, so a failing stage stops initize and the
		// later stages never run.
		try {

			initState();
		}catch (Exception ex) {

			ExceptionHandler.showErrorDialog("实例化状态错误！", new BaseException(ex));
			throw new BaseException(ex);
		}

		try {

			// Runs before init so a subclass init can already read its screen arguments through
			// getArg.
			initArg();
		}catch (Exception ex) {

			ExceptionHandler.showErrorDialog(new BaseException(ex));
			throw new BaseException(ex);
		}

		try {

			init();
		}catch (Exception ex) {

			ExceptionHandler.showErrorDialog("", new BaseException(ex));
			throw new BaseException(ex);
		}

		getToolbarPanel().setBorder(new EtchedBorder(EtchedBorder.RAISED));

		//创建右键菜单（功能）
		try {

			// BaseException is caught separately so it is rethrown as is rather than wrapped a
			// second time.
			createPopupMenu();
		}catch (BaseException pe) {

			ExceptionHandler.showErrorDialog("创建右键菜单错误！", pe);
			throw pe;
		}catch (Exception ex) {

			ExceptionHandler.showErrorDialog("创建右键菜单错误！", new BaseException(ex));
			throw new BaseException(ex);
		}

		//为表格增加监听事件
		addListener();

		//根据查询界面中的查询条件情况，对查询界面高度进行调整。（每行4项，根据行数自动计算高度）
		setQueryHeight();
	}

	/**
	 * 为表格增加监听事件
	 */
	private void addListener() {
		//获取PUC_table
		FTable[] table = getOperationTable();

		//如果表格不为空的话
		if (table != null && table.length > 0) {
			//表的个数
			int n = table.length;
			// Null entries in the table array are skipped; each table gets its own
			// PreviewMouseAdapter and a 19 pixel row height.
			for (int i = 0; i < n; i++) {
				//第i个表格不为空的话
				if (table[i] != null) {
					//为第i个表格增加鼠标适配器
					table[i].addMouseListener(new PreviewMouseAdapter(this));
					//设置行高
					table[i].setRowHeight(19);
				}
			}
		}

		// previewMenu is static and shared by every panel, so its listener is attached only once.
		// That listener reads the report name and parameters of the panel that last added the
		// item to its popup menu.
		if (previewMenu.getActionListeners().length == 0) {
			//添加监听事件
			previewMenu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Reads the static previewPanel at click time, which PreviewMouseAdapter sets
					// just before adding the item, so the report runs with that panel's
					// parameters, not those of the panel that attached this listener.
					final DisplayPanel target = previewPanel;
					//鼠标指针形状设置为表示等待状态
					target.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					// Any failure while loading or running the report ends in a fail dialog; the
					// finally block restores the cursor in either case.
					try {
						//根据报表解析器，获取二进制报表数据
						byte[] byteArray = FunctionOpFactory.getOP()
								.getReportDataByCptFile(target.payExecutingReport);
						// 读出报表
						Report report = IoUtil.readReportFromByteArray(byteArray);
						// 解析报表
						ReportCore reportCore = new ReportCore(report);
						// 设置报表展示模式，为查询
						reportCore.setQueryMode(1);
						// 设置参数Map
						reportCore.setParamMap(target.getReprotParam());

						// 获取详细解析的报表
						Report nowReport = reportCore.getNowReport();

						// The runtime bean gets one clone of nowReport as both its base and its
						// source report, plus the report core's user bean.
						reportCore.setFirstLoadData(false);
						reportCore.setPreviewByDesign(true);
						SimpleDetialRuntimeBean sdrb = ReportTools.getSimpleDetialRuntimeBean(nowReport);
						Report cloneRepor = (Report) nowReport.clone();

						sdrb.setRuntime_base_Report(cloneRepor);
						sdrb.setSourceReport(cloneRepor);
						sdrb.setSysUserBean(reportCore.getSysUserBean());

						reportCore.setQueryMode(1);
						// 获取报表的展现面板
						ReportDisplayPanel reportDisplay = new ReportDisplayPanel(reportCore);

						// Executes a separate clone of nowReport, and the result is shown only if
						// the display component is a ReportPane and execution returned a report.
						Report temp = reportCore.execute((Report) nowReport.clone()); // 执行报表
						Component comp = reportDisplay.getDispComponent();
						if (comp instanceof ReportPane && temp != null) {
							ReportPane reportPane = (ReportPane) comp;
							// A copy of nowReport's "defaultReportID" attribute is cloned onto the
							// executed report before it goes into the pane.
							IReportBasicAttr attr = ReportParameterTools.getReportBasicAttr(nowReport,
									"defaultReportID");
							if (attr != null) {
								IReportBasicAttr newAttr = (IReportBasicAttr) ((FCloneable) attr).clone();
								temp.setXMLable(newAttr);
							}
							reportPane.setReport(temp);
						}
						reportDisplay.repaintNoQueryPanel();
						// A modal 800 by 600 dialog centred on the main frame; show blocks until
						// it closes, so the cursor returns to default only after the user closes
						// the preview.
						JDialog dialog = new JDialog(Global.mainFrame, true);
						dialog.setSize(800, 600);
						dialog.setLocationRelativeTo(Global.mainFrame);
						dialog.getContentPane().add(reportDisplay);
						dialog.show();
					}catch (Exception e1) {
						PlatformTools.showFailDialog(e1.getMessage());
						e1.printStackTrace();
					}finally {
						//设置光标为默认形状
						target.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
			});
		}
	}

	/**
	 * 解析界面参数，格式为 key1@value1|key2@value2
	 */
	public void initArg() {

		// With no payArg, argMap keeps only what setArg put there.
		if (payArg == null)
			return;
		try {

			// Example: "billtype_code@301|busbilltype_code@12" gives billtype_code→301 and
			// busbilltype_code→12; empty segments are skipped, a later duplicate key overwrites,
			// and a segment without "@" throws NoSuchElementException, rethrown with the format
			// hint.
			StringTokenizer st = new StringTokenizer(payArg, "|");
			while (st.hasMoreTokens()) {

				String sTemp = st.nextToken();

				StringTokenizer stz = new StringTokenizer(sTemp, "@");

				argMap.put(stz.nextToken(), stz.nextToken());
			}
		}catch (Exception e) {

			LogClient.error(e.getMessage());
			throw new BaseException("界面参数配置错误！请按照如下格式配置：PayArg=key1@value1|key2@value2|key3@value3",
					e);
		}
	}

	/**
	 * 得到界面参数
	 */
	public String getArg(String key) {

		// Returns null when the key was never set.
		return (String) argMap.get(key);
	}

	public void setArg(String key, Object obj) {

		argMap.put(key, obj);
	}

	/**
	 * 在画面开始显示前初始化状态
	 */
	private void initState() {

		// Picking a state stores it and goes to page one, unless setNeedRefresh(false) asked to
		// skip this one refresh.
		cmbState.addValueChangeListener(new ValueChangeListener() {

			public void valueChanged(ValueChangeEvent e) {
				
				setCurrentState((String) cmbState.getValue());
				
				onFirst();
			}
		});
		
		setStatusCbx(cmbState);

		try {

			createToolBar();
		}catch (Exception e) {

			LogClient.error(e.getMessage());
			throw new PlatformException(e);
		}

		// Fixed size for the state combo box once the toolbar exists.
		cmbState.setPreferredSize(new Dimension(88, 20));
		cmbState.setProportion(0.0F);
	}

	/**
	 * Registers this panel as the page roller's Rollable when the module becomes active, if the
	 * subclass has a roller.
	 */
	public void modulePanelActived() {

		if (getPageRoller() != null)
			getPageRoller().setRollable(this);
	}

	/**
	 * 跳转至第几页
	 */
	public int jump(int pageIndex, int pageRows) {

		// Stays 0 when alert has not yet built countMap.
		Integer count = new Integer(0);
		// Both the row count and the page count of pageSet get pageRows.
		pageSet.setCurrpage(pageIndex);
		pageSet.setRows(pageRows);
		pageSet.setPagecount(pageRows);
		
		// Order matters: refresh loads the page, then alert rebuilds countMap, so the count read
		// below is the fresh one.
		refresh();
		alert();//刷新主界面状态
		
		getPageRoller().setPageRows(pageSet.getPagecount());
		if(countMap!=null){

			// The combo box value must equal a full status-list code; state "001" looks up "|001",
			// while a list entry "001|002" is stored as "|001|002".
			count = (Integer) countMap.get("|"+getCurrentState());
		}
		
		return count.intValue();

	}

	/**
	 * 根据视图类型得到界面ID
	 * 
	 * @param viewType
	 *            String 视图类型
	 * @return String
	 */
	public String getCurrentUiID(String viewType, int disp_order) {

		// Passes straight through to getUiID with the same view type and display order.
		return getUiID(viewType, disp_order);
	}

	/**
	 * 面板初始化
	 */
	public abstract void init();

	/**
	 * 根据查询条件（状态）刷新页面。
	 */
	protected abstract void refresh();

	/**
	 * 得到PUC数据表
	 */
	public abstract FTable[] getOperationTable();

	/**
	 * 得到当前表格的主面板
	 */
	public abstract FramePanel getSheet();

	/**
	 * 得到当前OP面板
	 */
	public abstract OperationPanel getPanel();

	/**
	 * 得到当前表格的总记录数
	 */
	public abstract int loadRowsCount();

	/**
	 * 得到分页条
	 */
	public abstract FPageRoller getPageRoller();

	/**
	 * 跳转至第一页；needRefresh为false时本次不跳转，并恢复为true。
	 */
	public void onFirst() {

		// needRefresh is a one-shot switch: false skips exactly one jump and is then reset to
		// true.
		if (needRefresh) {

			getPageRoller().onFirst();
		}
		needRefresh = true;
	}

	/**
	 * 跳转至最后一页；needRefresh为false时本次不跳转，并恢复为true。
	 */
	public void onLast() {

		if (needRefresh) {

			getPageRoller().onLast();
		}
		needRefresh = true;
	}

	/**
	 * 当翻页响应当前页时
	 */
	public void onJumpCurrentPage() {

		// Reloads the current page index unless suppressed once by needRefresh; both flags end as
		// true.
		if (needRefresh)
			getPageRoller().onJump(getPageRoller().getCurrentPageIndex());
		needRefresh = true;
		needRefreshAll = true;
	}

	/**
	 * 调整查询界面的高度
	 */
	public void setQueryHeight() {

		// Only sheets of type FramePanelWithQuery have query areas to size.
		if (getSheet() == null || !(getSheet() instanceof FramePanelWithQuery))
			return;
		FramePanelWithQuery tempSheet = (FramePanelWithQuery) getSheet();

		// Example: 9 conditions at 4 per row give 9/4=2 rows plus 1 for the remainder, so 3 rows
		// of 22 pixels make 66; a first component that is not an FQueryPanel leaves the height as
		// it was.
		try {

			//如果高级查询区没有内容，高度为0
			if (tempSheet.getMainQueryArea() == null
					|| tempSheet.getMainQueryArea().getComponentCount() <= 0)
				tempSheet.setMainQueryAreaHeight(0);
			else if (tempSheet.getMainQueryArea().getComponent(0) instanceof FQueryPanel) {

				//获取高级查询条件的个数
				int querySum = ((FQueryPanel) tempSheet.getMainQueryArea()
						.getComponent(0)).getComponentCount();

				//如果每行4个的话，得到行数
				int line = querySum / 4;

				//如果每行4个放不下的话多加一行
				if (querySum % 4 != 0)
					line++;

				//设置高级查询区高度(每行高度22)
				tempSheet.setMainQueryAreaHeight(line * 22);
			}

			//设置查询，高级查询的总高度
			tempSheet.setQueryAllAreaHeight((int) (tempSheet
					.getStaticQueryArea().getPreferredSize().getHeight() + tempSheet
					.getMainQueryArea().getPreferredSize().getHeight()));
		}catch (Exception e) {

			// A sizing failure is only printed, so initize still completes.
			e.printStackTrace();
		}
	}

	public List getStateList() {
		return stateList;
	}

	public void setStateList(List stateList) {
		this.stateList = stateList;
	}

	/**
	 * Reads the combo box, not the currentState field.
	 */
	public String getCurrentState() {
		return (String) cmbState.getValue();
	}

	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	/**
	 * 根据查询面板得到别名为"display"的表的条件
	 * 
	 * @param queryPanel
	 *            FQueryPanel 查询面板对象
	 * @return WhereObject
	 */
	public WhereObject getWhere(FQueryPanel queryPanel) {
		// Always uses the table alias "display"; a failure building the condition becomes a
		// ViewException.
		WhereObject where = new WhereObject();
		String alias = "display";
		String sql = "";

		try {

			sql = queryPanel.getCondition(alias);
		}catch (Exception e) {
			
			LogClient.error(e.getMessage());
			throw new ViewException(e);
		}

		where.setAlias(alias);
		where.setSpecialSql(sql);
		return where;
	}

	public WhereObject getWhere(FQueryPanel queryPanel, FTree tree) {
		return getWhere(queryPanel, tree, "display");
	}

	/**
	 * 组合查询面板和树的条件。
	 * 
	 * @param queryPanel
	 *            FQueryPanel
	 * @param tree
	 *            FTree
	 * @param falias
	 *            String 表别名
	 * @return WhereObject
	 */
	public WhereObject getWhere(FQueryPanel queryPanel, FTree tree,
			String falias) {
		// With no selected node only the query panel condition is used; with one, the node's
		// chr_id and the tree id as ele_code add an element condition after a space.
		WhereObject where = new WhereObject();
		String alias = falias;
		where.setAlias(alias);

		// 得到选择节点
		PfTreeNode node = tree.getSelectedPfTreeNode();
		if (node == null) {

			String sql = "";

			try {
				sql = queryPanel.getCondition(alias);
			}catch (Exception e) {

				LogClient.error(e.getMessage());
				throw new ViewException(e);
			}
			where.setSpecialSql(sql);

		}else {
			// 得到选择节点附加XMLData中的chr_id值
			XMLData xml = (XMLData) node.getCustomerObject();
			String treeSql = "";
			String querySql = "";
			try {

				querySql = queryPanel.getCondition(alias);
				if (xml != null) {
					FElementDTO elementDTO = new FElementDTO();
					Object object = xml.get("chr_id");
					if (object == null) {
						// Thrown inside the try, so the catch below wraps it again in a
						// ViewException.
						throw new ViewException("chr_id的值为空！");
					}
					elementDTO.setChr_id(object.toString());
					elementDTO.setEle_code(tree.getId());
					treeSql = FViewTools.getCondition(elementDTO, alias);
				}
			}catch (Exception e) {
				LogClient.error(e.getMessage());
				throw new ViewException(e);
			}

			where.setSpecialSql(querySql + " " + treeSql);
		}
		return where;
	}

	public WhereObject getBlanceWhere(FQueryPanel queryPanel, FTree tree,
			String billType_cdoe) {
		// Builds a ConditionObj instead of SQL text, with an empty alias; a null queryPanel leaves
		// the object null unless a tree node adds to it.
		WhereObject where = new WhereObject();
		ConditionObj conditionObj = null;
		where.setAlias("");

		// 得到选择节点
		PfTreeNode node = null;
		if (tree != null) {
			node = tree.getSelectedPfTreeNode();
			if (node == null) {

				String sql = "";
				try {
					if (queryPanel != null) {
						conditionObj = queryPanel.getBalanceConditionObj();
					}
				}catch (Exception e) {

					LogClient.error(e.getMessage());
					throw new ViewException(e);
				}
				where.setObject(conditionObj);

			}else {
				// 得到选择节点附加XMLData中的chr_id值
				XMLData xml = (XMLData) node.getCustomerObject();
				String querySql = "";
				try {

					if (queryPanel != null) {
						conditionObj = queryPanel.getBalanceConditionObj();
					}
					if (xml != null) {
						Object object = xml.get("chr_id");
						if (object == null) {
							throw new ViewException("chr_id的值为空！");
						}
						if (conditionObj == null)
							conditionObj = new ConditionObj();
						// Example: tree id "EN" and chr_id 42 add the clause and en_id = "42"; a
						// new ConditionObj is made if the query panel gave none.
						conditionObj.add("and", tree
								.getId().toLowerCase()
								+ "_id", "=", object.toString());
					}
					where.setObject(conditionObj);
				}catch (Exception e) {
					LogClient.error(e.getMessage());
					throw new ViewException(e);
				}
				where.setSpecialSql(querySql);
			}
		}else {
			String sql = "";
			try {
				if (queryPanel != null) {
					conditionObj = queryPanel.getBalanceConditionObj();
				}
			}catch (Exception e) {

				LogClient.error(e.getMessage());
				throw new ViewException(e);
			}
			where.setObject(conditionObj);
		}
		return where;
	}

	/**
	 * Filled once from CurrentUser.getInstance and cached, so bill type arguments set after the
	 * first call are not copied to the user.
	 */
	public CurrentUser getUser() {
		if (user == null) {
			user = CurrentUser.getInstance();

			user.setModuleId(getModuleID());

			String billtype_code = getArg("billtype_code");
			if (billtype_code != null) {

				user.setBilltype_code(billtype_code);
			}
			String busbilltype_code = getArg("busbilltype_code");
			if (busbilltype_code != null) {

				user.setBusbilltype_code(busbilltype_code);
			}
		}
		return user;
	}

	/**
	 * 设置待办任务与获取任务情况
	 */
	public void alert() {

		//获取当前工具栏
		FToolBarPanel toolBar = getToolbarPanel();

		List info = null;

		// 状态编码与任务统计的对应关系
		Map statusMap = new HashMap();

		// A new map each call, so getCountMap reflects only the latest alert.
		countMap = new HashMap();

		// Workflow failures come back as WorkFlowException from getModuleLog and are not caught
		// here.
		info = getModuleLog(getUser().getUserId(), getUser().getRoleId(),
				getModuleID());

		//状态
		StringBuffer sb = new StringBuffer();

		//如果有状态的话
		if (info != null && info.size() > 0) {

			//声明个数
			int n = info.size();
			
			// Indexed by status code; if two entries share a code, the later one wins.
			for (int i = 0; i < n; i++) {

				//状态DTO
				FWFLogDTO dto = (FWFLogDTO) info.get(i);

				//以（状态编号，状态DTO）放入Map
				statusMap.put(dto.getStatus_code(), dto);
			}
		}

		//状态List
		List list = getLstStatus();

		//当前显示段的序号
		int length = 0;

		//每段状态文字的显示宽度
		int[] lengthSize = { 0, 0, 0 };

		//状态个数
		int n = list.size();

		// A status_code may join several codes with "|"; their counts are summed, so "001|002"
		// with counts 3 and 5 shows 8 under key "|001|002".
		for (int i = 0; i < n; i++) {

			XMLData xml = (XMLData) list.get(i);

			//状态编码
			String status_code = (String) xml.get("status_code");

			//状态编码前拼一个"|"
			status_code = "|" + status_code;

			//数目
			int num = 0;

			//以"|"为分隔符号
			StringTokenizer st = new StringTokenizer(status_code, "|");
			while (st.hasMoreTokens()) {
				//获取下一个状态编码
				String temp = st.nextToken();

				//获取状态编码为temp的任务统计
				Object name = statusMap.get(temp);

				//如果有对应的任务统计
				if (name != null) {
					//状态DTO
					FWFLogDTO dto = (FWFLogDTO) name;

					//如果得到的数目有内容
					if (dto.getNum() != null && dto.getNum().length() > 0) {
						//累加数目
						num += Integer.parseInt(dto.getNum());
					}
				}
			}
			// A nonzero "004" entry is wrapped in ",#" and ",&" and moves the segment index before
			// and after, so the text splits into up to three parts: before it, it in red, after
			// it.
			if (status_code.equalsIgnoreCase("|004") && num != 0) {

				sb.append(",#");
				length++;
			}
			sb.append(((String) xml.get("display_title")));
			sb.append(":");
			sb.append(num);
			sb.append(" ");

			if (status_code.equalsIgnoreCase("|004") && num != 0) {

				sb.append(",&");
			}
			countMap.put(status_code, new Integer(num));
			
			//按标题长度和数字位数累计显示宽度
			int add = String.valueOf(num).length() - 1;
			if (add < 0)
				add = 0;
			// Width of the current segment: 18 pixels per title character plus 6 for each digit
			// past the first, so a three-character title with count 12 adds 54+6=60.
			lengthSize[length] += 18
					* (xml.get("display_title").toString().length())
					+ add * 6;

			if (status_code.equalsIgnoreCase("|004") && num != 0) {

				length++;
			}
		}
		
		//自定义状态个数
		int n1 = statusDisplayList.size();
		
		for (int i = 0; i < n1; i++) {
			
			// Drops the labels from the previous call before new ones are added.
			toolBar.remove((Component) statusDisplayList.get(i));
		}
		statusDisplayList.clear();

		//工具条上留出一个位置分隔用户与用户状态
		toolBar.add(Box.createHorizontalGlue());
		JLabel statusDisplay = new JLabel();

		String str = sb.toString();
		//当以",#"开头，去掉",#"
		if (str.startsWith(",#") && str.length() > 2)
			str = str.substring(2);

		//以",&"结尾，去掉",&"
		if (str.endsWith("&") && str.length() > 2)
			str = str.substring(0, str.length() - 2);
		
		//以逗号为分隔符
		String[] content = str.split(",");
		// Parts starting with "#" are red, the others blue with any "&" prefix dropped; each takes
		// its width from lengthSize, which has three slots.
		for (int i = 0; i < content.length; i++) {
			String subStr = content[i];
			statusDisplay = new JLabel();
			if (subStr.startsWith("#")) {
				subStr = subStr.substring(1);
				statusDisplay.setForeground(Color.RED);
				statusDisplay.setText(subStr);
				statusDisplay.setFont(new Font("宋体", Font.PLAIN, 12));
				statusDisplay.setPreferredSize(new Dimension(lengthSize[i], 25));
				toolBar.add(statusDisplay);
			}else {
				if (subStr.startsWith("&"))
					subStr = subStr.split("&")[1];

				statusDisplay.setForeground(Color.BLUE);
				statusDisplay.setText(subStr);
				statusDisplay.setFont(new Font("宋体", Font.PLAIN, 12));
				statusDisplay.setPreferredSize(new Dimension(lengthSize[i], 25));
				toolBar.add(statusDisplay);
			}
			statusDisplayList.add(statusDisplay);
		}

		// Makes the toolbar lay out again after labels were removed and added.
		toolBar.revalidate();
		toolBar.updateUI();
	}

	/**
	 * 获取每个模块中各个状态下的任务数
	 * 
	 * @param userid
	 *            用户关键值
	 * @param roleid
	 *            角色
	 * @param moduleid
	 *            模块编号
	 * @return 各状态的任务统计列表
	 */
	public List getModuleLog(String userid, String roleid, String moduleid) {
		// Any error from the workflow service is wrapped in WorkFlowException.
		IWorkFlowNew work = ServiceFactory.getWorkFlow();
		try {
			return work.getModuleAllTasksStatInfo(userid, roleid, moduleid);
		}catch (Exception e) {
			throw new WorkFlowException(e);
		}
	}

	public void setUser(CurrentUser user) {
		this.user = user;
	}

	public FComboBox getCmbState() {
		return cmbState;
	}

	public void setCmbState(FComboBox cmbState) {
		this.cmbState = cmbState;
	}

	public FPaginationDTO getPageSet() {
		return pageSet;
	}

	public void setPageSet(FPaginationDTO pageSet) {
		this.pageSet = pageSet;
	}

	public String getPayArg() {
		return payArg;
	}

	public void setPayArg(String payArg) {
		this.payArg = payArg;
	}

	public void setNeedRefresh(boolean isNeeded) {
		needRefresh = isNeeded;
	}

	public boolean getNeedRefresh() {

		return needRefresh;
	}

	/**
	 * 设置是否需要全部刷新
	 * 
	 * @param isNeeded
	 */
	public void setNeedRefreshAll(boolean isNeeded) {
		needRefreshAll = isNeeded;
	}

	public boolean getNeedRefreshAll() {
		return needRefreshAll;
	}

	public Map getCountMap() {
		return countMap;
	}

	public Map getReprotParam() {
		return reprotParam;
	}

	public void setReprotParam(Map reprotParam) {
		this.reprotParam = reprotParam;
	}

	/**
	 * On a right click it rebuilds the popup, offering preview only for a single selected row
	 * whose bill type uses PAY_VOUCHER or PLAN_VOUCHER while a report name is configured.
	 */
	static class PreviewMouseAdapter extends MouseAdapter {
		private final DisplayPanel panel;

		PreviewMouseAdapter(DisplayPanel panel) {
			this.panel = panel;
		}

		public void mouseClicked(MouseEvent e) {
			if(e.getButton() == MouseEvent.BUTTON3){
				//获取操作表格
				FTable[] table = panel.getOperationTable();

				// Removed first so the item shows only when the current selection qualifies again.
				panel.getPopMenu().remove(previewMenu);

				// Stops at the first table that qualifies; tables checked before it without
				// exactly one selected row remove the item again, which has no further effect.
				for (int i = 0; i < table.length; i++) {

					//只选中一行数据时
					if (table[i].getSelectedData().size() == 1) {

						//取出第一行数据
						XMLData data = (XMLData) table[i].getSelectedData().get(0);

						//获取单据类型编码
						String billtypeCode = (String) data.get("billtype_code");

						//获取单据类型信息
						FBillTypeDTO billTypeDto = panel.billTypeService.getBillTypeByCode(billtypeCode);
						if (panel.payExecutingReport != null
								&& (billTypeDto.getTable_name().equals(
										"PAY_VOUCHER") || billTypeDto
										.getTable_name().equals(
												"PLAN_VOUCHER"))) {
							//创建参数对象
							Map reportParam = new HashMap(4);


							// PAY_VOUCHER rows pass their fromctrlid as "ctrlid" and PLAN_VOUCHER
							// rows pass toctrlid.
							if (billTypeDto.getTable_name().equals(
									"PAY_VOUCHER")) {
								reportParam.put(REPORT_PARAM_KEY, data
										.get("fromctrlid"));
							}else {

								reportParam.put(REPORT_PARAM_KEY, data
										.get("toctrlid"));
							}
							//设置报表参数对象
							panel.setReprotParam(reportParam);

							//在右键菜单中加入预览菜单项
							previewPanel = panel;
							// previewPanel is set before the item is added, so the shared listener
							// runs the report for this panel.
							panel.getPopMenu().add(previewMenu);
							break;
						}
					}else {
						panel.getPopMenu().remove(previewMenu);
					}
				}

				// The popup is shown at the click point whether or not the preview item was added.
				panel.getPopMenu().show(e.getComponent(), e.getX(), e.getY());

			}

		}
	}


}
