/*
 * Panel that lists payment vouchers and their details in two states chosen by getCurrentState:
 * "001" uses the receipt loaders with the data type and "002" the no-workflow loaders. The base
 * class drives the screen. These overrides decide which business call or loader thread serves each
 * state, and setViewList builds the query panel and both tables from UI IDs.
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
 * 直接支付凭证领单
 */
public class PADirectPayBillReceivePanel extends PABaseReceiptRegisterPanel {


	public void init() {
		setTopCaption("\u652f\u4ed8\u51ed\u8bc1\uff1a ");
		setLowCaption("\u652f\u4ed8\u51ed\u8bc1\u660e\u7ec6\uff1a ");
		setDataType(this.getArg("datatype"));

		setDetailRelationFieldName("voucher_bill_id");
		// The captions, data type and detail link field are set before the base init, and the
		// views are built only after it.
		super.init();
		setViewList();
	}
	
	public void refresh(){
		super.refresh();
	}

	/**
	 * 加载直接支付凭证明细
	 */
	public List loadPayVoucherDetail(WhereObject whereObj,FPaginationDTO pageSet,String curState,String dataType) {
		// Stays null for any state other than "001" or "002".
		List list = null;
		// 领单
		if (curState.equals("001")) {
			list = this.getPayNormalBusiness().loadPayVoucherReceiptDetail(whereObj, pageSet, dataType);
		} else if (curState.equals("002")) {
			// 未流程
			list = this.getPayNormalBusiness().loadPayVoucherNoWf(this.getUser(), whereObj, null);
		}
		return list;
	}
	
	public void loadPayVoucherBill(DisplayPanel panel, 
			IPayNormalBusiness payNormalBusiness, WhereObject where,String curState,String dataType) {
		// Each branch starts a background loader, so this returns before data arrives; the
		// condition is rebuilt from the query panel and tree on each call.
		if (curState.equals("001")) {
			new LoadPayVoucherReceipt(this, payNormalBusiness, this.getUser(), this.getWhere(this.getQueryPanel(),this.getTree()),dataType).start();
		}
		if (curState.equals("002")) {
			new LoadPayVoucherBill(this, payNormalBusiness, this.getWhere(this.getQueryPanel(),this.getTree())).start();
		}
	}
	
	public int loadRowsCount() {
		// Any state other than the two known ones yields a count of 0.
		int count = 0;
		if (getCurrentState().equals("001")) {
			count = this.getPayNormalBusiness().loadPayVoucherReceiptBillCount(this.getUser(),
					this.getWhere(this.getQueryPanel(),this.getTree()),this.getDataType());
		} else if (getCurrentState().equals("002")) {
			count = this.getPayNormalBusiness().loadPayVoucherBillCountNoWf(this.getUser(),
					this.getWhere(this.getQueryPanel(),this.getTree()), this.getCurrentState());
		}
		return count;
	}

	public void setViewList() {
		try {
			getQueryPanel().create(getCurrentUiID("003", 1));
			getTopTable().create(getCurrentUiID("002", 1));
			getLowTable().create(getCurrentUiID("002", 2));
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			// A ControlException while building views is logged and rethrown unchecked, so init
			// fails.
			throw new PlatformException(e);
		}
	}

}
