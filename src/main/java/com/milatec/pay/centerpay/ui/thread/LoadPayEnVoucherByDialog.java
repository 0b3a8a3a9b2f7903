/*
 * Fetches payment requests through loadPayReqNoWf on a background thread and hands the list to a
 * copy dialog with setData. run() builds its own pagination on first use, asking for page 1 with
 * rows, total rows and page count all set to 10000. It uses the panel only for the user and
 * current state. There is no cursor or placeholder handling, unlike the table loaders.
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

public class LoadPayEnVoucherByDialog extends Thread{
	private DisplayPanel panel=null;
	private IPayNormalBusiness payNormalBusiness = null;
	private FPageRoller pageRoller = null;
	private WhereObject where = null;
	private FPaginationDTO pageSet;
	private PACopyPayEnVoucherDialog dialog =null;


	public LoadPayEnVoucherByDialog(PACopyPayEnVoucherDialog dialog, DisplayPanel panel, IPayNormalBusiness payNormalBusiness, WhereObject where) {
		this.dialog=dialog;
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.where = where;
	}

	
	public void run() {
		// pageSet has no setter, so it is null on the first run and built here; a second run on
		// the same object reuses it.
		if (pageSet == null) {
			pageSet = new FPaginationDTO();
			pageSet.setCurrpage(1);
			pageSet.setTotalrows(10000);
			pageSet.setRows(10000);
			pageSet.setPagecount(10000);
		}
			dialog.getTable();
			List list = new ArrayList();
			list=payNormalBusiness.loadPayReqNoWf(panel.getUser(), where,panel.getCurrentState(),pageSet);
			dialog.setData(list);
	}
}
