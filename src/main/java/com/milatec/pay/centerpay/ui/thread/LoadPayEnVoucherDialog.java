/*
 * Runs loadPayReq on a background thread and passes the returned list straight to a copy dialog
 * through setData. The panel supplies only the user and current state. Its page settings are
 * replaced by a local pagination of page 1 with rows, total rows and page count all set to 10000.
 * No cursor or table placeholder is used.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PACopyPayEnVoucherDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.List;

public class LoadPayEnVoucherDialog extends Thread {
	private DisplayPanel panel = null;
	private IPayNormalBusiness payNormalBusiness = null;
	private FPageRoller pageRoller = null;
	private WhereObject where = null;
	private FPaginationDTO pageSet;
	private PACopyPayEnVoucherDialog dialog = null;


	public LoadPayEnVoucherDialog(PACopyPayEnVoucherDialog dialog, DisplayPanel panel, IPayNormalBusiness payNormalBusiness, WhereObject where) {
		this.dialog = dialog;
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.where = where;
	}


	public void run() {
		// Built only when still null, which it always is on the first run because nothing else
		// assigns pageSet.
		if (pageSet == null) {
			pageSet = new FPaginationDTO();
			pageSet.setCurrpage(1);
			pageSet.setTotalrows(10000);
			pageSet.setRows(10000);
			pageSet.setPagecount(10000);
		}
		List list = new ArrayList();
		list = payNormalBusiness.loadPayReq(panel.getUser(), where,panel.getCurrentState(),pageSet);
		dialog.setData(list);
	}
	
}
