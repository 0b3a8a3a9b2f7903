/*
 * Builds a search panel over a paged table of payment vouchers loaded through the business layer's
 * no-budget voucher queries. Bill number and amount fields sit above a list panel, and this panel
 * registers itself with that list's page roller as a Rollable. The search button goes to the first
 * page through the roller. jump stores the page index and size in the shared pageSet, runs the
 * count and page queries through showPayVoucherBound, fills the table and returns the total that
 * showPayVoucherBound left in voucherNum.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

public class PAQueryAndTablePanel extends JPanel implements Rollable {

	private DisplayPanel panel;
	private int queryOrder;
	private int viewOrder;
	private FQueryPanel queryPanel = new FQueryPanel();

	private SingleListOprPanel singleListPanel = new SingleListOprPanel();

	private IPayNormalBusiness payNormalBusiness;

	private FButton search;  // 查询按钮
	
	private FPaginationDTO pageSet = new FPaginationDTO();   // 分页信息
	
	/**
	 * Written by showPayVoucherBound and returned by jump.
	 */
	int voucherNum = 0;  // 凭证总数
	
	private FTextField billNoText;

	private FDecimalField payMoneyText;

	/**
	 * Skips init, so the services, fields, button and table layouts are not set up.
	 */
	public PAQueryAndTablePanel() {

	}

	public PAQueryAndTablePanel(DisplayPanel panel, int queryOrder,
			int viewOrder) {
		this.panel = panel;
		this.viewOrder = viewOrder;
		this.queryOrder = queryOrder;
		init();
	}

	private void init() {

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		this.setLayout(new BorderLayout());

		try {
			// The display panel picks each layout from the view and query order numbers; a
			// ControlException is printed and the panel is still assembled.
			singleListPanel.getTable().create(
					getPanel().getCurrentUiID("002", viewOrder));

			queryPanel
					.create(getPanel().getCurrentUiID("003", queryOrder));

		} catch (ControlException e) {
			e.printStackTrace();
		}

		singleListPanel.hidePageRoller(false);

		FPageRoller pageRoller = singleListPanel.getPageRoller();

		pageRoller.addRollable(this);

		// Starts with no rows until the first search.
		pageRoller.setTotalRows(0);

		this.billNoText = new FTextField();
		billNoText.setTitle("凭证号：");

		payMoneyText = new FDecimalField();
		payMoneyText.setTitle("申请金额：");
		payMoneyText.setIsMoney(true);

		queryPanel.add(this.billNoText);
		queryPanel.add(this.payMoneyText);

		search = new FButton();
		search.setTitle("查询");

		singleListPanel.addQueryComponent(search);

		// Search goes through the roller's onFirst rather than calling jump directly.
		search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onFirst();
			}
		});

		this.add("Center", singleListPanel);

		this.add("North", queryPanel);
		setPreferredSize(new Dimension(400, 200));
	}

	// 查找凭证（未进行预算审批、没有业务凭证）
	public List showPayVoucherBound() {
		// Starts from the conditions the display panel builds from the query panel, then appends
		// to their special SQL.
		WhereObject where = this.panel.getWhere(queryPanel);

		// Bill number becomes a substring match with single quotes doubled, so A'1 adds " and
		// bill_no like '%A''1%'".
		if ((this.billNoText.getValue() != null)
				&& !"".equals(this.billNoText.getValue().toString())) {

			// 单引号转义，避免拼接的SQL被破坏
			where
					.setSpecialSql(new StringBuffer().append(
							where.getSpecialSql()).append(" and bill_no like '%")
							.append(this.billNoText.getValue().toString().trim().replace("'", "''")).append(
									"%'").toString());
		}

		// The amount is reparsed as a BigDecimal so only its numeric form, such as 100.50, enters
		// the SQL; text that is not a number throws NumberFormatException.
		if ((this.payMoneyText.getValue() != null)
				&& !"".equals(this.payMoneyText.getValue().toString())) {

			where
					.setSpecialSql(new StringBuffer().append(
							where.getSpecialSql()).append(" and pay_money=")
							.append(new java.math.BigDecimal(this.payMoneyText.getValue().toString().trim()).toString())
							.append(" ").toString());
		}		
		
		// The count and the page query use the same conditions; the count is stored for jump to
		// return.
		voucherNum = payNormalBusiness.loadPayVoucherNumNoBudget(this.panel.getUser(),where);
		List topList = payNormalBusiness.loadPayVoucherNoBudget(this.panel.getUser(),where,pageSet);
		
		return topList;
	}

	// 跳转到指定页并返回凭证总数
	public int jump(int pageIndex, int pageRows) {
		
		// Rows and page count both take pageRows, so pageSet holds the page size in both.
		pageSet.setCurrpage(pageIndex);
		pageSet.setRows(pageRows);
		pageSet.setPagecount(pageRows);
		
		FTable table = singleListPanel.getTable();

		// The table is swapped for a busy placeholder during the query; the finally block restores
		// it even when the query throws, and the exception then still leaves jump.
		Component tableComponent = PlatformTools.replaceTableAsDoing(table);
		
		List list;
		try {
			list = showPayVoucherBound();
		} finally {
			PlatformTools.replaceTableAsDone(tableComponent, table);
		}

		singleListPanel.getTable().setData(list);
		// Passes the page size just stored in pageSet back to the roller.
		singleListPanel.getPageRoller().setPageRows(pageSet.getPagecount());

		return voucherNum;
	}

	public void onFirst() {
		singleListPanel.getPageRoller().onFirst();
	}

	public void onLast() {
		singleListPanel.getPageRoller().onLast();
	}

	public void onJumpCurrentPage() {
		// Jumps again to the roller's current page index, rerunning the query for that page.
		singleListPanel.getPageRoller().onJump(
				singleListPanel.getPageRoller().getCurrentPageIndex());
	}

	public DisplayPanel getPanel() {
		return panel;
	}

	public void setPanel(DisplayPanel panel) {
		this.panel = panel;
	}

	public FQueryPanel getQueryPanel() {
		return queryPanel;
	}

	public void setQueryPanel(FQueryPanel queryPanel) {
		this.queryPanel = queryPanel;
	}

	public SingleListOprPanel getSingleListPanel() {
		return singleListPanel;
	}

	public void setSingleListPanel(SingleListOprPanel singleListPanel) {
		this.singleListPanel = singleListPanel;
	}

}
