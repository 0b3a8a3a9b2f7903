/*
 * Configures the shared receipt-register panel for direct payment voucher receipts of data type
 * "310", with detail rows linked by voucher_bill_id. The overrides branch on the current state.
 * State "001" reads receipt bills, receipt details and receipt counts. State "002" reads vouchers
 * through the non-workflow service calls. Master loads run on background threads.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherBill;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherReceipt;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PABaseReceiptRegisterPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.interfaces.LogClient;

import java.util.List;

/**
 * 支付单--受票
 */

public class PARefundmentInceptPanel  extends PABaseReceiptRegisterPanel{
	
	private static final long serialVersionUID = -6297124757834930997L;

	/**
	 * setViewList runs after super.init, because it creates layouts on the query panel and tables
	 * returned by the base-class getters.
	 */
	@Override
	public void init() {
		setTopCaption("直接支付凭证回单： ");
		setLowCaption("直接支付凭证回单明细： ");
		setDataType("310");
		setDetailRelationFieldName("voucher_bill_id");
		super.init();
		setViewList();
	}

	/**
	 * 刷新主表查询
	 */
	public void refresh() {
		super.refresh();
	}
	
	/**
	 * State "001" loads receipt details by data type, and state "002" loads vouchers without
	 * paging; any other state returns null.
	 */
	@Override
	public List loadPayVoucherDetail(WhereObject whereObj, FPaginationDTO pageSet, String curState, String dataType) {
		List list = null;
		if(curState.equals("001")) {
			list = getPayNormalBusiness().loadPayVoucherReceiptDetail(whereObj, pageSet, dataType);
		}else if(curState.equals("002")) {
			list = getPayNormalBusiness().loadPayVoucherNoWf(getUser(), whereObj, null);
		}
		return list;
	}

	@Override
	public void loadPayVoucherBill(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, WhereObject where,
			String curState, String dataType) {
		
		// The condition is rebuilt from the query panel and the navigation tree. The two
		// independent checks start at most one loader thread.
		if(curState.equals("001")){
			new LoadPayVoucherReceipt(this, payNormalBusiness, getUser(), getWhere(getQueryPanel(),getTree()), dataType).start();
		}
		if(curState.equals("002")){
			new LoadPayVoucherBill(this, payNormalBusiness, getWhere(getQueryPanel(),getTree())).start();
		}
		
	}

	
	/**
	 * States other than "001" and "002" report 0 rows.
	 */
	public int loadRowsCount() {
		int count = 0;
		if(this.getCurrentState().equals("001")) {
			count = getPayNormalBusiness().loadPayVoucherReceiptBillCount(getUser(), getWhere(getQueryPanel(),getTree()), getDataType());
		}else if(this.getCurrentState().equals("002")){
			count = getPayNormalBusiness().loadPayVoucherBillCountNoWf(getUser(), getWhere(getQueryPanel(),getTree()), this.getCurrentState());
		}
		return count;
	}
	
	/**
	 * Uses query layout "003"/1 and table layouts "002"/1 and "002"/2. A ControlException is
	 * logged and rethrown as PlatformException, which makes init fail.
	 */
	public void setViewList() {
		try {
			getQueryPanel().create(getCurrentUiID("003", 1));
			getTopTable().create(getCurrentUiID("002", 1));
			getLowTable().create(getCurrentUiID("002", 2));
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		    throw new PlatformException(e);
		}
	}
}
