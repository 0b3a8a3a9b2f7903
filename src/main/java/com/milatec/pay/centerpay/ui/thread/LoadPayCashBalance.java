/*
 * Builds balance rows for scattered payments and shows one page of them in the panel's second
 * table for a page roller. jump loads balance records for the user, the current state and the
 * where criteria. It looks up each entity's used amount in a second clear-balance query, computes
 * the usable amount and slices the requested page out of the combined list. run registers this
 * object with the roller. The service is fetched from BusinessFactory when none was supplied.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayCashClearBalanceDTO;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Component;
import java.awt.Cursor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 分散缴费信息的加载
 *
 */
public class LoadPayCashBalance extends Thread implements Rollable {

	private IPayNormalBusiness payNormalBusiness;
	private DisplayPanel panel;
	private FPageRoller pageRoller;
	private WhereObject where;

	// 单纯的加载分散缴费普通单据信息
	public LoadPayCashBalance(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, FPageRoller pageRoller) {
		// With this constructor where stays null, so jump queries loadPayCashBalance with null
		// criteria.
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.pageRoller = pageRoller;
	}

	// 加载缴费信息的同时更新余额信息
	public LoadPayCashBalance(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, WhereObject where,
			FPageRoller pageRoller) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.pageRoller = pageRoller;
		this.where = where;
	}

	public void run() {
		if (this.pageRoller.getTotalRows() == 0) {
			this.pageRoller.setRollable(this);
		} else {
			this.pageRoller.addRollable(this);
			this.pageRoller.onJump(this.pageRoller.getCurrentPageIndex());
		}
	}

	public int jump(int pageIndex, int pageRows) {
		this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		FPaginationDTO page = new FPaginationDTO();
		page.setCurrpage(pageIndex);
		page.setPagecount(pageRows);
		List listXml = new ArrayList();
		List tempList; // 返回 分页显示数据的临时List

		PageListBean bean = new PageListBean();

		FTable table = this.panel.getOperationTable()[1];
		table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(table);

		if (payNormalBusiness == null) {

			payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		}
		try {
			bean = payNormalBusiness.loadPayCashBalance(this.panel.getUser(),
					where, this.panel.getCurrentState(), page);
			List list1 = bean.getDataList();
			// The clear-balance query takes no criteria and no page, so its whole result for the
			// user and state is searched for each balance row.
			List list2 = payNormalBusiness.loadPayCashClearBalance(this.panel
					.getUser(), null, this.panel.getCurrentState(), null);
			if (list1 != null && list1.size() > 0) {
				for (int i = 0; i < list1.size(); i++) {
					PayCashClearBalanceDTO payCashClearBalanceDTO = new PayCashClearBalanceDTO();
					XMLData list1XML = (XMLData) list1.get(i);
					payCashClearBalanceDTO.setEn_code((String) list1XML
							.get("en_code"));
					payCashClearBalanceDTO.setEn_id((String) list1XML
							.get("en_id"));
					payCashClearBalanceDTO.setEn_name((String) list1XML
							.get("en_name"));
					payCashClearBalanceDTO
							.setAvi_money(new BigDecimal((String) list1XML
									.get("avi_money")));
					payCashClearBalanceDTO.setUse_money(new BigDecimal(0));
					if (list2 != null && list2.size() > 0) {
						for (int j = 0; j < list2.size(); j++) {
							// Rows are matched by en_code, and the first match wins. An entity
							// with no match keeps a used amount of zero.
							if (((String) list1XML.get("en_code"))
									.equals((String) ((XMLData) list2.get(j))
											.get("en_code"))) {
								payCashClearBalanceDTO
										.setUse_money(new BigDecimal(
												(String) ((XMLData) list2.get(j))
														.get("use_money")));
								break;
							}
						}
					} else {
						payCashClearBalanceDTO.setUse_money(new BigDecimal(0));
					}
					// The usable amount is the available amount minus the used amount. For
					// example, avi_money 100 with a matched use_money of 30 gives canuse_money 70.
					payCashClearBalanceDTO.setCanuse_money(payCashClearBalanceDTO
							.getAvi_money()
							.subtract(payCashClearBalanceDTO.getUse_money()));
					listXml.add(payCashClearBalanceDTO.toXMLData());
				}
			}
			PlatformTools.replaceTableAsDone(c, table);
			c = null;
			this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// Slices the requested page out of the combined list. Rows start at index (pageIndex -
			// 1) * pageRows and stop after pageRows rows or at the end of the list. With pageIndex
			// 2, pageRows 20 and 25 rows, indexes 20 to 24 give five rows.
			tempList = new ArrayList(pageRows);
			for (int j = 0; j < pageRows
					&& ((pageIndex - 1) * pageRows + j) < listXml.size(); j++) {
				tempList.add(listXml.get((pageIndex - 1) * pageRows + j));
			}
			table.setData(tempList);
		} catch (Exception e) {
			PlatformTools.replaceTableAsDone(c, table);
			this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			LogClient.error(e.getMessage());
			e.printStackTrace();
		}
		return bean.getTotalrows();
	}
}
