/*
 * Hosts the salary pre-import screen: a SalaryControlPanel on top and a list below, both sharing
 * this panel's business object. The constructor fetches the business object, the configuration and
 * the param bean. init then creates the list from a UI id, builds the control panel and fills the
 * bean from the screen arguments. Paging goes through jump, which loads data only after the
 * control panel sets the refresh flag following a pre-import. Loading itself runs on
 * LoadOriginSalaryData with an empty filter and the current page set.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.common.bean.SalaryInterfaceParamBean;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.thread.LoadOriginSalaryData;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;

public class SalaryInterfacePanel extends DisplayPanel {

	private static final long serialVersionUID = 1L;

	private SingleListWithExplain singlePanel;

	private SalaryControlPanel controlPanel;

	private FListPanel listPanel;

	private ISalaryInterfaceBusiness business;

	private IPayConfigure configure;

	private SalaryInterfaceParamBean bean;

	/**
	 * Starts false, so page jumps do nothing until a pre-import has happened.
	 */
	private boolean refresh;

	public SalaryInterfacePanel() {
		super();
		this.business = BusinessFactory.getSalaryInterfaceBusinessOfHenan();
		this.configure = BusinessFactory.getPayConfigure();
		this.bean = SalaryInterfaceParamBean.getParamBean();
	}

	public void init() {
		this.singlePanel = new SingleListWithExplain();
		this.singlePanel.hideExplainArea(true);

		this.listPanel = this.singlePanel.getTable();

		try {
			// On failure the error is logged and rethrown as ViewException, so init stops before
			// the control panel is built.
			this.listPanel.create(this.getCurrentUiID("002", 3));
		}
		catch (Exception ex) {
			LogClient.error(ex.getMessage());
			throw new ViewException(ex.getMessage(), ex);
		}

		this.controlPanel = new SalaryControlPanel(this, this.business, this.bean);

		this.setLayout(new BorderLayout());
		this.add(this.controlPanel, BorderLayout.NORTH);
		this.add(this.singlePanel, BorderLayout.CENTER);

		this.initParam();
	}

	private void initParam() {
		String plan_billtype_code = this.getArg("plan_billtype_code");
		String pay_billtype_code = this.getArg("pay_billtype_code");
		String cp_code = this.getArg("cp_code");
		// All three arguments are required; if any one is missing, a fail dialog appears and the
		// bean keeps its earlier values.
		if (plan_billtype_code != null && pay_billtype_code != null && cp_code != null) {
			this.bean.setPlan_billtype_code(plan_billtype_code);
			this.bean.setPay_billtype_code(pay_billtype_code);
			this.bean.setCp_code(cp_code);
			this.bean.setUser(this.getUser());

			WhereObject where = new WhereObject();
			String strCenter = this.configure.getCenterPKCode();
			String pk_code = this.getArg("pk");
			// The pk_code filter is added only when the pk argument is exactly "CenterPay", while
			// the bp_code filter is always added.
			if ("CenterPay".equals(pk_code)) { // 中心支付
				where.and("pk_code", "=", strCenter);
			}
			where.and("bp_code", "=", this.configure.getHnSalaryBpCode()); // 河南工资接口BP号
			this.bean.setObject(where);

			String ele_codes = this.configure.getBudgetCodes();
			this.bean.setEleCodes(ele_codes);
		}
		else {
			PlatformTools.showFailDialog("请正确配置界面参数！");
		}
	}

	protected void refresh() {
		// The load is started with start(), so rows arrive on their own schedule and jump goes on
		// to count without waiting.
		new LoadOriginSalaryData(this, this.business, new WhereObject(), this.getPageSet()).start();
	}

	public FTable[] getOperationTable() {
		FTable[] table = new FTable[2];
		table[0] = this.listPanel;
		return table;
	}

	public FramePanel getSheet() {
		return null;
	}

	public OperationPanel getPanel() {
		return this.singlePanel;
	}

	public int loadRowsCount() {
		// Uses an empty filter, the same as refresh, so the total matches the rows being paged.
		return this.business.loadSalaryXMLDataCount(new WhereObject());
	}

	public FPageRoller getPageRoller() {
		return this.singlePanel.getPageRoller();
	}

	/**
	 * Example: with refresh true, jump(2, 50) sets the current page to 2 and both pagecount and
	 * rows to 50, then starts the load, reads a total such as 120 into the roller and returns the
	 * roller's total.
	 */
	public int jump(int pageIndex, int pageRows) {
		if (this.refresh) {
			this.getPageSet().setCurrpage(pageIndex);
			this.getPageSet().setPagecount(pageRows);
			this.getPageSet().setRows(pageRows);
			this.refresh();
			int totalRows = this.loadRowsCount();
			this.getPageRoller().setPageRows(this.getPageSet().getRows());
			this.getPageRoller().setTotalRows(totalRows);
			return this.getPageRoller().getTotalRows();
		}
		// Reached before any pre-import, reporting no rows.
		return 0;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

}
