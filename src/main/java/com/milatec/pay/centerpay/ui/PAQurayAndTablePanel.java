/*
 * Builds a query area above a single list and fills the list with plan, quota or budget bound rows
 * for a chosen payment method. The search button first checks that every control of the common
 * query panel has a selection. It then starts a background thread that runs showPlanBound, which
 * merges the common and local conditions, calls the business service and loads the converted rows
 * into the table. The common query panel comes from outside through setCommonQueryPanel and must
 * be set before a search runs. getDataWithMoney then reads back only the rows that carry a payment
 * amount.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.dao.ConditionItem;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class PAQurayAndTablePanel extends JPanel {
	private DisplayPanel panel;
	/**
	 * queryOrder and viewOrder are passed to getCurrentUiID with "003" and "002" to select the
	 * query-panel and table layouts.
	 */
	private int queryOrder;
	private int viewOrder;
	private FQueryPanel queryPanel = new FQueryPanel(); // 查询
	/**
	 * Not created here; both the search action and showPlanBound read it, so it must be injected
	 * first.
	 */
	private FQueryPanel commonQueryPanel; // 公共查询区
	private SingleListOprPanel singleListPanel = new SingleListOprPanel(); // 列表
	private IPayNormalBusiness payNormalBusiness; // ibs
	private IPayConfigure payConfigure;
	private FButton search;

	/**
	 * The panel is stored before init because init calls getPanel().getCurrentUiID to build the
	 * layouts.
	 */
	public PAQurayAndTablePanel(DisplayPanel panel, int queryOrder,
			int viewOrder) {
		this.panel = panel;
		this.viewOrder = viewOrder;
		this.queryOrder = queryOrder;
		init();

	}

	public DisplayPanel getPanel() {
		return panel;
	}

	public void setPanel(DisplayPanel panel) {
		this.panel = panel;
	}

	/**
	 * Skips init, so the services, layouts, search button and layout manager stay unset.
	 */
	public PAQurayAndTablePanel() {

	};

	public FQueryPanel getQueryPanel() {
		return queryPanel;
	}

	public void setQueryPanel(FQueryPanel queryPanel) {
		this.queryPanel = queryPanel;
	}

	private void init() {
		payConfigure = BusinessFactory.getPayConfigure();
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		this.setLayout(new BorderLayout());
		try {
			// A ControlException is only printed, so the panel is still assembled, with controls
			// whose layouts were not created.
			singleListPanel.getTable().create(
					getPanel().getCurrentUiID("002", viewOrder));
			queryPanel.create(getPanel().getCurrentUiID("003", queryOrder));

		} catch (ControlException e) {
			e.printStackTrace();
		}
		// The page roller is hidden because showPlanBound fetches everything in one page of up to
		// 10000 rows.
		singleListPanel.hidePageRoller(true);
		search = new FButton();
		search.setTitle("查询");
		singleListPanel.addQueryComponent(search);
		search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isFullSelect(commonQueryPanel)) {
					// The load runs on its own thread so the service call does not block the Swing
					// event thread.
					new LoadAdustSubjectPlanBound(PAQurayAndTablePanel.this)
							.start();
				} else {
					PlatformTools.showWarningDialog("公共查询区必须全部录入才可以查询！");
				}
			}
		});
		add("Center", singleListPanel);
		add("North", queryPanel);
		setPreferredSize(new Dimension(400, 200));

	}

	/**
	 * Casts every sub-control to FTreeAssistInput and returns false at the first one with no
	 * selected data; an empty control list yields true.
	 */
	private boolean isFullSelect(FQueryPanel queryPanel) {
		boolean selected = true;
		List list = queryPanel.getSubControls();
		for (int i = 0; i < list.size(); i++) {
			FTreeAssistInput input = (FTreeAssistInput) list.get(i);
			XMLData data = input.getSelectedData();
			if (data == null) {
				selected = false;
				break;
			}
		}
		return selected;
	}

	/**
	 * 获取付款额不为空且不为0的行数据，list中是XMLData
	 */
	public List getDataWithMoney() {
		// Commits any cell being edited so that a freshly typed amount is included in the data
		// read below.
		singleListPanel.getTable().stopEditing();
		List payList = new ArrayList();
		List list = singleListPanel.getTable().getData();
		if (list == null)
			return new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			XMLData data = (XMLData) list.get(i);
			// Concatenating with "" turns a missing value into the text "null", which the check
			// below filters out along with blank text and "0".
			String paymoney = data.getSubObject("pay_money") + "";
			if (paymoney != null && !paymoney.trim().equals("")
					&& !paymoney.equals("0") && !paymoney.equals("null")) {
				payList.add(data);
			}
		}
		return payList;
	}

	public SingleListOprPanel getSingleListPanel() {
		return singleListPanel;
	}

	public void setSingleListPanel(SingleListOprPanel singleListPanel) {
		this.singleListPanel = singleListPanel;
	}

	// 计划指标额度
	public void showPlanBound() {
		FTable table = singleListPanel.getTable();
		// The configured argument "1", "2" or "3" is mapped to the configured direct, authorised
		// or real code; any other value is used unchanged as the pk_code.
		String pk_code = panel.getArg("pk_code");
		if (pk_code == null) {
			PlatformTools
					.showWarningDialog("请在功能中配置支付方式 1：直接 2： 授权 3：实拨！");
			return;
		} else {
			if (pk_code.equals("1")) {// 直接
				pk_code = payConfigure.getDirectPKCode();
			} else if (pk_code.equals("2")) {// 授权
				pk_code = payConfigure.getAccreditPKCode();
			} else if (pk_code.equals("3")) {// 实拨
				pk_code = payConfigure.getRealPKCode();
			}
		}
		// Both conditions are built for the user's bill type, then merged: the common special SQL
		// goes in front of the local one, and the common condition items are appended to the local
		// ConditionObj.
		WhereObject common = panel.getBlanceWhere(commonQueryPanel, null, panel
				.getUser().getBilltype_code());
		WhereObject where = panel.getBlanceWhere(queryPanel, null, panel
				.getUser().getBilltype_code());
		where.setSpecialSql(common.getSpecialSql() + " "
				+ where.getSpecialSql());
		if (common.getObject() != null) {
			List list = ((ConditionObj) common.getObject()).getCondition();
			for (int i = 0; i < list.size(); i++) {
				((ConditionObj) where.getObject())
						.addItem(((ConditionItem) list.get(i)));
			}
		}
		// Page 1 with a page count of 10000 makes a single request return all rows, up to 10000.
		FPaginationDTO page = new FPaginationDTO();
		page.setCurrpage(1);
		page.setPagecount(10000);
		((ConditionObj) where.getObject()).add("and", "pk_code", "=", pk_code);
		// The table is swapped for a busy indicator and restored after loading, also when the
		// service throws.
		Component c = PlatformTools.replaceTableAsDoing(table);
		PageListBean bean = null;
		List topList = null;
		try {
			// The real-allocation code loads budget bounds; every other code loads plan bounds.
			if (pk_code.equals(payConfigure.getRealPKCode())) {
				bean = payNormalBusiness.loadBudgetBoundUseInRetrive(panel
						.getUser(), where, page);
			} else {
				bean = payNormalBusiness.loadPlanBoundUseInRetrive(panel.getUser(),
						where, page);
			}
			List list = bean.getDataList();
			topList = convertDto2XmlList(list);
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
		}
		// Reached only when the service call succeeded, after the busy indicator has been swapped
		// back.
		singleListPanel.getTable().setData(topList);
	}

	/**
	 * Holds the owning panel and runs its showPlanBound off the event thread.
	 */
	private static class LoadAdustSubjectPlanBound extends Thread {
		private final PAQurayAndTablePanel owner;

		public LoadAdustSubjectPlanBound(PAQurayAndTablePanel owner) {
			this.owner = owner;
		}

		public void run() {
			owner.showPlanBound();
		}
	}

	/**
	 * Null or empty input gives a new empty list; a DTO whose toXMLData throws is printed and
	 * skipped, so the result can be shorter than the input.
	 */
	private List convertDto2XmlList(List list) {
		List dataList = new ArrayList();
		if ((list != null) && (list.size() > 0)) {
			int n = list.size();
			for (int i = 0; i < n; i++) {
				FCtrlRecordDTO dto = (FCtrlRecordDTO) list.get(i);
				try {
					dataList.add(dto.toXMLData());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return dataList;
	}

	public FQueryPanel getCommonQueryPanel() {
		return commonQueryPanel;
	}

	public void setCommonQueryPanel(FQueryPanel commonQueryPanel) {
		this.commonQueryPanel = commonQueryPanel;
	}

	/**
	 * Swaps the search button in the list's query area; the new button does not get the search
	 * listener, so the caller supplies its action.
	 */
	public void resetQueryButton(FButton btn) {
		singleListPanel.removeQueryComponent(search);
		search = btn;
		singleListPanel.addQueryComponent(search);
	}

}
