/*
 * Builds the lower list of the adjustment view, with a query panel above a single-list table and a
 * search button. init wires the business services and creates the table and query controls from UI
 * ids. It then starts a LoadImprestFundPlanBound thread once at construction and again on each
 * button press. That thread calls showPlanBound, which merges the common and local conditions,
 * requires pf_code to differ from the host's "pf" argument, loads the rows and puts them in the
 * table. getDataWithMoney later returns the rows whose pay_money text is non-blank.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class PAImprestFundAdjustLowPanel extends PAImprestFundAdjustAbstPanel {

	private static final long serialVersionUID = 1L;

	private IPayNormalBusiness payNormalBusiness;

	private IPayConfigure payConfigure;

	/**
	 * <p>
	 * Title: 选择充抵资金
	 * </p>
	 * <p>
	 * Description: 用于在冲账时选择冲抵记录
	 * </p>
	 */
	public PAImprestFundAdjustLowPanel() {
		super();
	}

	public PAImprestFundAdjustLowPanel(DisplayPanel panel, int queryOrder,
			int viewOrder) {
		super(panel, queryOrder, viewOrder);
		this.init();
	}

	/**
	 * 查询命令类
	 */
	private static class LoadImprestFundPlanBound extends Thread {
		private final PAImprestFundAdjustLowPanel owner;

		public LoadImprestFundPlanBound(final PAImprestFundAdjustLowPanel owner) {
			this.owner = owner;
		}

		public void run() {
			this.owner.showPlanBound();
		}
	}

	public void init() {
		payConfigure = BusinessFactory.getPayConfigure();
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		setLayout(new BorderLayout());
		try {
			this.getSingleListPanel().getTable().create(
					this.getPanel().getCurrentUiID("002", getViewOrder()));
			this.getQueryPanel().create(
					this.getPanel().getCurrentUiID("003", 4));
		} catch (ControlException e) {
			e.printStackTrace();
		}

		this.getSingleListPanel().hidePageRoller(true); // 隐藏翻页控件

		FButton search = new FButton();
		search.setTitle("查询");
		this.getSingleListPanel().addQueryComponent(search);
		search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new LoadImprestFundPlanBound(PAImprestFundAdjustLowPanel.this)
						.start();
			}
		});
		// The first load is started before the panels are added, so the table is filled
		// asynchronously after construction.
		new LoadImprestFundPlanBound(this).start();
		this.add("Center", this.getSingleListPanel());
		this.add("North", this.getQueryPanel());
		this.setPreferredSize(new Dimension(400, 200));
	}

	public void showPlanBound() {
		FTable table = this.getSingleListPanel().getTable();
		String pfPara = this.getPanel().getArg("pf");// 获取资金来源管理编码
		// 如果存在特殊条件，则查询相关条件的数据，否则展示所有数据
		WhereObject common = getPanel().getBlanceWhere(getCommonQueryPanel(),
				null, getPanel().getUser().getBilltype_code());
		WhereObject where = getPanel().getBlanceWhere(getQueryPanel(), null,
				getPanel().getUser().getBilltype_code());
		where.setSpecialSql(new StringBuffer().append(common.getSpecialSql())
				.append(" ").append(where.getSpecialSql()).toString());

		ConditionObj obj = new ConditionObj();
		// Reuses any ConditionObj already held by where, so the pf_code clause below is added to
		// the existing conditions rather than replacing them.
		if (where.getObject() != null) {
			obj = (ConditionObj) where.getObject();
		}
		FPaginationDTO page = new FPaginationDTO();
		page.setCurrpage(1);
		// Requests page 1 with pagecount 10000 in one call; the paging control is hidden in init.
		page.setPagecount(10000);

		// Lower rows exclude the host's fund-source code, the reverse of the top panel's "="
		// filter; the business call uses the "cancelPlan" mode.
		obj.add("and", "pf_code", "<>", pfPara);
		where.setObject(obj);

		// The table is swapped for a busy view and restored in finally, so a failing load still
		// restores it; the exception then propagates and setData is not reached.
		Component c = PlatformTools.replaceTableAsDoing(table);
		List topList;
		try {
			PageListBean bean = payNormalBusiness
					.loadImprestFundPlanWhenCanclVeri(getPanel().getUser(), where,
							page, "cancelPlan");
			List list = bean.getDataList();
			topList = this.convertDto2XmlList(list);
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
		}
		this.getSingleListPanel().getTable().setData(topList);
	}

	/**
	 * 获取进入冲销的充抵单据信息
	 */
	public List getDataWithMoney() {
		// Unlike the inherited getDataWithMoney(String), this reads pay_money as a String and
		// keeps rows where it is non-blank after trimming, without adding fromctrlid.
		List payList = new ArrayList();
		List list = this.getSingleListPanel().getTable().getData();
		if (list == null) {
			return new ArrayList();
		}
		for (int i = 0; i < list.size(); i++) {
			XMLData data = (XMLData) list.get(i);
			String paymoney = (String) data.getSubObject("pay_money");
			if (paymoney != null && !paymoney.trim().equals("")) {
				payList.add(data);
			}
		}
		return payList;
	}
}
