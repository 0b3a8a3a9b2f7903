/*
 * Builds the upper list of the adjustment view: records of the host's fund source that still have
 * a positive cancellable amount. init creates the table and starts a background load.
 * showPlanBound merges the common and local conditions, requires pf_code to equal the host's "pf"
 * argument and loads rows in "cancelRecord" mode. For each row that has use_money and sum_id, it
 * computes canCancel_money as use_money minus the net amount already cancelled, using two voucher
 * queries per row. setTableData keeps only rows with a positive result, and getSelectedData hands
 * back the chosen rows, or the first row by default.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PAImprestFundAdjustTopPanel extends PAImprestFundAdjustAbstPanel {

	private static final long serialVersionUID = 3630774054386000510L;

	private IPayNormalBusiness payNormalBusiness;

	private IPayConfigure payConfigure;

	public PAImprestFundAdjustTopPanel() {
		super();
	}

	public PAImprestFundAdjustTopPanel(DisplayPanel panel, int queryOrder,
			int viewOrder) {
		super(panel, queryOrder, viewOrder);
		this.init();
	}

	/**
	 * 查询命令类
	 */
	private static class LoadImprestFundPlanBound extends Thread {
		private final PAImprestFundAdjustTopPanel owner;

		public LoadImprestFundPlanBound(final PAImprestFundAdjustTopPanel owner) {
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
			// Only the table is created and laid out here; no query panel or search button is
			// added, so the list loads once at construction.
			this.getSingleListPanel().getTable().create(
					this.getPanel().getCurrentUiID("002", getViewOrder()));

		} catch (ControlException e) {
			e.printStackTrace();
		}

		this.getSingleListPanel().hidePageRoller(true); // 隐藏翻页控件
		new LoadImprestFundPlanBound(this).start();
		this.add("Center", this.getSingleListPanel());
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
		if (where.getObject() != null) {
			obj = (ConditionObj) where.getObject();
		}
		FPaginationDTO page = new FPaginationDTO();
		page.setCurrpage(1);
		page.setPagecount(10000);

		// Upper rows keep only the host's fund-source code, the reverse of the lower panel's "<>"
		// filter.
		obj.add("and", "pf_code", "=", pfPara);
		where.setObject(obj);
		Component c = PlatformTools.replaceTableAsDoing(table);

		List topList;
		try {
			PageListBean bean = payNormalBusiness
					.loadImprestFundPlanWhenCanclVeri(getPanel().getUser(), where,
							page, "cancelRecord");
			List list = bean.getDataList();
			topList = this.convertDto2XmlList(list);
			// Amounts are computed inside the try, so the busy view stays up through the voucher
			// queries made for each row.
			this.calcCanCanceledMoney(topList, getPanel().getUser());
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
		}
		setTableData(topList);
	}

	/**
	 * 只显示可冲销金额大于0的记录
	 */
	private void setTableData(List topList) {
		// For a null or empty list, the table's data is not replaced. Otherwise rows with missing
		// or non-positive canCancel_money are dropped; for example, use_money 500 with 500 already
		// cancelled gives 0, and that row is hidden.
		if (topList != null && topList.size() > 0) {
			List dataList = new ArrayList();

			BigDecimal canCancelMoney = null;
			for (int i = 0; i < topList.size(); i++) {
				XMLData xml = (XMLData) topList.get(i);
				canCancelMoney = (BigDecimal) xml.get("canCancel_money");
				if (canCancelMoney != null
						&& canCancelMoney.compareTo(new BigDecimal("0")) > 0) {
					dataList.add(xml);
				}

			}
			this.getSingleListPanel().getTable().setData(dataList);
		}

	}

	/**
	 * 
	 * 得到自动带过去的上层数据，换一种说法:初始化上层
	 */
	public List getSelectedData() {
		List imprest = new ArrayList();
		List list = this.getSingleListPanel().getTable().getData();
		// When the table has rows but none are selected (null or empty), the first row is returned
		// as a default, so a non-empty table always yields at least one row. An empty or absent
		// table gives a new empty list.
		if (list != null && list.size() > 0) {
			imprest = this.getSingleListPanel().getTable().getSelectedData();
			if (imprest == null || imprest.size() <= 0) {
				XMLData xml = (XMLData) this.getSingleListPanel().getTable()
						.getData().get(0);
				if (imprest == null) {
					imprest = new ArrayList();
				}
				imprest.add(xml);
			}
			return imprest;
		} else {
			return new ArrayList();
		}
	}

	/**
	 * 计算充抵记录可冲销总金额
	 */
	private void calcCanCanceledMoney(List list, CurrentUser user) {
		int listSize = 0;
		BigDecimal canceledMoney = new BigDecimal("0");// 已冲销总金额
		String useMoney = "";
		String sum_id = "";
		// Writes canCancel_money into each row in place, and rows lacking use_money or sum_id get
		// no value. For example, use_money "1000" with forward vouchers 300 and 200 and a reverse
		// voucher of -100 cancels 600, leaving 400. use_money must parse as a BigDecimal, or a
		// NumberFormatException ends the load.
		if (list != null && list.size() > 0) {
			listSize = list.size();

			for (int i = 0; i < listSize; i++) {
				XMLData xml = (XMLData) list.get(i);

				useMoney = PlatformTools.convertStrNullToEmpty((String) xml
						.get("use_money"));
				sum_id = PlatformTools.convertStrNullToEmpty((String) xml
						.get("sum_id"));
				if (!useMoney.equals("") && !sum_id.equals("")) {
					canceledMoney = getCanceledMoney(user, sum_id);
					xml.put("canCancel_money", new BigDecimal(useMoney)
							.subtract(canceledMoney));
				}
			}
		}
	}

	/**
	 * 
	 * @功能:计算已经冲销的金额
	 * @返回值:BigDecimal 已用金额
	 */
	private BigDecimal getCanceledMoney(CurrentUser user, String sum_id) {
		BigDecimal negPayMoney = new BigDecimal("0");
		BigDecimal posPayMoney = new BigDecimal("0");
		WhereObject where = new WhereObject();
		List posPVList = null;
		// 计算已经正冲负销的金额
		where.and("fromCtrlid", "=", new StringBuffer().append("'").append(
				sum_id).append("'").toString());
		where.and("pa_code", "=", "'001'");
		where.and("pay_money", ">", "0");
		where.and("is_end", "=", "0");
		where.and("is_valid", "=", "1");
		where.setSpecialSql(new StringBuffer().append(where.toString()).append(
				where.getSpecialSql()).toString());
		posPVList = payNormalBusiness.loadPayVoucherNoWf(user, where, null);
		if (posPVList != null && posPVList.size() > 0) {
			int pvListSize = posPVList.size();
			for (int j = 0; j < pvListSize; j++) {
				XMLData posXML = (XMLData) posPVList.get(j);
				String payMoney = PlatformTools
						.convertStrNullToEmpty((String) posXML.get("pay_money"));
				if (!payMoney.equals("")) {
					posPayMoney = posPayMoney.add(new BigDecimal(payMoney));
				}
			}
		}
		// 计算已经负冲正销的金额,即 编制的负销单据 用出去的金额
		WhereObject whereobj = new WhereObject();
		whereobj.and("fromCtrlid", "=", new StringBuffer().append("'").append(
				sum_id).append("'").toString());
		whereobj.and("pa_code", "=", "'002'");
		whereobj.and("pay_money", "<", "0");
		whereobj.and("is_end", "=", "0");
		whereobj.and("is_valid", "=", "1");
		whereobj.setSpecialSql(new StringBuffer().append(whereobj.toString())
				.append(whereobj.getSpecialSql()).toString());
		List negPVList = payNormalBusiness.loadPayVoucherNoWf(user, whereobj,null);
		if (negPVList != null && negPVList.size() > 0) {
			int pvListSize = negPVList.size();
			for (int j = 0; j < pvListSize; j++) {
				XMLData posXML = (XMLData) negPVList.get(j);
				String payMoney = PlatformTools
						.convertStrNullToEmpty((String) posXML.get("pay_money"));
				if (!payMoney.equals("")) {
					negPayMoney = negPayMoney.add(new BigDecimal(payMoney));
				}
			}
		}
		// Subtracting the negative total adds its size: 500 forward and -100 reverse give 600.
		return posPayMoney.subtract(negPayMoney);
	}

}
