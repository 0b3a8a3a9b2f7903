/*
 * Builds the payment voucher registration screen: a voucher list on top, an approved plan list
 * below, and a side panel of explanation tables. init lays out the tables and adds a selection
 * listener. Selecting a top row fills the detail table with that row's column titles and values,
 * and fills the plan table with three amounts from the plan ledger records whose sum_id matches
 * the row's fromctrlid; those lookups are cached in planCache. refresh clears the lower table and
 * the cache and starts background loads of vouchers and plan bounds, and the query button reloads
 * plan bounds with a filter chosen in a dialog. init must run first, since refresh and the other
 * methods use the fields it sets.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucher;
import com.milatec.pay.centerpay.ui.thread.LoadPlanBound;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.BlanceQueryPanel;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.PayExplainPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
* 说明：支付凭证登记界面
*/
public class PAInputPayVoucherBillPanel extends PAAccreditBillInput {

	// 双右列表界面构建面板
	private DoubleListWithExplain panel;

	// 单据界面构建面板
	private FramePanelWithQuery sheet;//双右列表

	// 上面主表
	public FListPanel topTable;
	
	// 下面主表
	private FListPanel lowTable;

	// 主数据查询
	private FQueryPanel queryPanel;

	// 指标查询
	private BlanceQueryPanel blanceQueryPanel;

	// 指标数据查询view
	private FQueryPanel blancePanel;

	// 专家系统组件，依赖型注入
	private IPayNormalBusiness payNormalBusiness;

	//指标信息
	private PayExplainPanel explainPanel;

	/**
	 * Shows the selected voucher row as title/value pairs; it belongs to explainPanel and is
	 * fetched in init.
	 */
	private FTable tableDetail;

	/**
	 * Shows three amounts from the first plan record of the selected voucher; an empty lookup
	 * result is also set here.
	 */
	private FTable tablePlan;

	private FButton queryButton;

	/**
	 * Maps a sum_id to its list of plan ledger records. Only non-empty results are stored, so a
	 * voucher with no plan queries the service again on each selection; refresh empties the map.
	 */
	private Map planCache = new HashMap();

	/**
	 * <p>
	 * 模块初始化
	 */
	public void init() {

		// 画出布局
		panel = new DoubleListWithExplain();

		// The sheet wraps panel, so panel has to exist before this line.
		sheet = new FramePanelWithQuery(panel);
		
		explainPanel = new PayExplainPanel();

		this.setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);
		//  取得组件

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		//获取底部显示面板=====
		panel.setHighTitle("支付凭证："); //面板上部 title
		panel.setLowTitle("批复计划："); //面板底部 title
		panel.setExplainPanelWidth(165);

		// Both tables come from explainPanel before it is attached to panel, so the selection
		// listener can fill them.
		tableDetail = explainPanel.getTableDetail();
		tablePlan = explainPanel.getTablePlan();
		panel.addExplainPanel(explainPanel);
		topTable = panel.getHighTable();
		lowTable = panel.getLowTable();

		queryPanel = new FQueryPanel();

		sheet.addMainQueryArea(queryPanel);
		//布局 ＝＝==
		try {
			// Each table and the query panel are built from a UI id; any failure is logged and
			// rethrown as ViewException, which stops init before any listener is added.
			topTable.create(getCurrentUiID("002", 1));
			lowTable.create(getCurrentUiID("002", 2));
			queryPanel.create(getCurrentUiID("003", 1));
		} catch (Exception e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}

		topTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Ignores adjusting events, so the lookup and the service call run only once the
				// selection is final.
				if (!e.getValueIsAdjusting()) {
					//获取 上部表 当前 行对象
					XMLData xmlData = topTable.getCurrentRow();
					// No current row, for example after the table is cleared, leaves both
					// explanation tables as they were.
					if (xmlData == null)
						return;

					List detailList = new ArrayList();
					//拼装 说明表的 显示数据
					for (int i = 1; i < topTable.getColumnCount(); i++) {
						Map fieldMap = new HashMap();
						FBaseTableColumn column = topTable.getColumnModel().getColumn(i);
						if (column != null) {
							fieldMap.put("name", column.getTitle());
							fieldMap.put("value", xmlData.get(column.getId()));
							detailList.add(fieldMap);
						}
					}
					tableDetail.setData(detailList);

					List list = new ArrayList();
					WhereObject where = new WhereObject();
					//取得 当前 凭证对应的 申请单号
					String fromid = (String) xmlData.get("fromctrlid");
					// The cache key is the first record's sum_id, and the query condition ties
					// sum_id to fromctrlid, so a repeat selection of the same voucher skips the
					// service call.
					if (planCache.containsKey(fromid)) {
						list = (List) planCache.get(fromid);
					} else {
						ConditionObj obj = new ConditionObj();
						obj.add("and", "sum_id", "=", (String) xmlData.get("fromctrlid"));
						where.setObject(obj);
						//查询 批复计划台帐
						list = payNormalBusiness.loadPlanBound(getUser(), where, new FPaginationDTO()).getDataList();
						//缓存批复计划台帐 放入内存
						if (list != null && list.size() > 0) {
							FCtrlRecordDTO mm = (FCtrlRecordDTO) list.get(0);
							planCache.put(mm.getSum_id(), list);
						} else {
							// A null or empty result is passed straight to the plan table; only
							// non-empty results are cached and shown below.
							tablePlan.setData(list);
						}
					}
					// Only the first record's amounts are shown, whether the list came from the
					// cache or from the service.
					if (list != null && list.size() > 0) {
						detailList = new ArrayList();
						FCtrlRecordDTO mm = (FCtrlRecordDTO) list.get(0);
						Map map = new HashMap();
						//可用计划金额
						String canuse_money = mm.getCanuse_money();
						map.put("name", "可用计划金额：");
						map.put("value", canuse_money);
						detailList.add(map);

						map = new HashMap();
						//已生效计划金额
						String avi_money = mm.getAvi_money();
						map.put("name", "已生效计划金额：");
						map.put("value", avi_money);
						detailList.add(map);

						map = new HashMap();
						//已申请计划金额
						String use_money = mm.getUse_money();
						map.put("name", "已申请计划金额：");
						map.put("value", use_money);
						detailList.add(map);

						tablePlan.setData(detailList);
					}
				}
			}
		});

		// Puts the state combo in the upper list's query area.
		panel.addQueryComponentToHigh(getCmbState());

		queryButton = new FButton();
		queryButton.setTitle("查询计划额度");
		queryButton.setBorderVisible(true);
		queryButton.setPreferredSize(new Dimension(80, 20));
		queryButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//实例化查询对话框
				blanceQueryPanel = new BlanceQueryPanel(Global.mainFrame, blancePanel, getCurrentUiID("003", 2), "计划额度查询");
				blanceQueryPanel.show();
				//判断是否提交查询
				if (blanceQueryPanel.isQuery()) {
					//获取指标面板对象
					blancePanel = blanceQueryPanel.getQueryPanel();
					//调用查询指标方法
					showPlanBound(blancePanel);
				}
			}
		});

		panel.addBudgetQueryButtonToLow(queryButton);

		sheet.setStaticQueryAreaHeight(0);

	}

	/**
	 * <p>
	 * 例行刷新数据操作,用户进入该模块时使用
	 */
	public void refresh() 
	{
		// The lower table is cleared first, so old plan rows do not stay visible while the
		// background loads run.
		lowTable.setData(null);
		//加载凭证数据
		new LoadPayVoucher(this, payNormalBusiness, getWhere(queryPanel)).start();
		//加载批复计划（台帐）信息
		showPlanBound(null);
		//清空计划查询时存入内存的数据
		planCache.clear();
	}

	/*
	 * 方法描述：查询指标信息 
	 * 参数：FQueryPanel blanceQuery
	 * 返回：void
	 */
	public void showPlanBound(FQueryPanel blanceQuery) {
		// A null argument, as refresh passes, builds the filter without query panel conditions;
		// the user's bill type code is always included.
		WhereObject where = getBlanceWhere(blanceQuery, null, getUser().getBilltype_code());
		//加载批复计划额度（台帐）信息
		new LoadPlanBound(this, payNormalBusiness, panel.getPageRollerLow(), null, where).start();
	}

	/**
	 * <p>
	 * 获取数据操作的Table组件,返回的是表格数组
	 */
	public FTable[] getOperationTable() {
		// Index 0 is the voucher table and index 1 the plan table.
		FTable[] table = new FTable[2];
		table[0] = topTable;
		table[1] = lowTable;
		return table;
	}

	/**
	 * <p>
	 * 获取主面板组件
	 */
	public FramePanel getSheet() {
		return sheet;
	}

	/**
	 * <p>
	 * 获取操作部分的面板组件
	 */
	public OperationPanel getPanel() {
		return panel;
	}

	/**
	 * <p>
	 * 计算在不分页情况下总的数据行数
	 */
	public int loadRowsCount() {
		// Uses the same where object as the voucher load in refresh, plus the current state, so
		// the count matches the loaded list.
		return payNormalBusiness.loadPayReqCount(getUser(), getWhere(queryPanel), getCurrentState());
	}

	public FPageRoller getPageRoller() {
		// The upper roller pages the voucher list; the lower one is passed to LoadPlanBound.
		return panel.getPageRollerHigh();
	}

}
