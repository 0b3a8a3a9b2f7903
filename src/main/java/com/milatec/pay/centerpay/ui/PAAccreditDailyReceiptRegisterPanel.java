/*
 * Registers daily-report payment receipts on top of the shared receipt-register panel, with the
 * receipts in the upper list and their details in the lower list, linked by day_bill_id. Both load
 * methods choose their source from the state code: "001" loads bank receipts and their paged
 * details, and "002" loads daily bills and unpaged voucher details. Any other code loads nothing.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayDayBill;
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
 * 日报支付回单
 */
public class PAAccreditDailyReceiptRegisterPanel extends PABaseReceiptRegisterPanel {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 3332110977698041612L;

	/**
	 * Captions and the detail link field are set before super.init runs; the views are created
	 * afterwards with setViewList.
	 */
	public void init() {
		setTopCaption("日报支付回单：");
		super.setLowCaption("日报支付回单明细：");
		super.setDetailRelationFieldName("day_bill_id");
		super.init();
		this.setViewList();
	}

	public void refresh() {
		super.refresh();
	}

	public void setViewList()
	{
		// Creates the query panel and both lists from UI ids; a ControlException is logged and
		// rethrown as PlatformException.
		try {
			getQueryPanel().create(getCurrentUiID("003", 1));
			getTopTable().create(getCurrentUiID("002", 1));
			getLowTable().create(getCurrentUiID("002", 2));
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			throw new PlatformException(e);
		}
	}
	/**
	 * curState must not be null, because equals is called on it. Code "002" ignores pageSet and
	 * dataType, and any other code returns null.
	 */
	public List loadPayVoucherDetail(WhereObject whereObj,
			FPaginationDTO pageSet, String curState, String dataType) {
		List list = null;
		if (curState.equals("001"))
		{
			list = getPayNormalBusiness().loadPayVoucherReceiptDetail(whereObj,
					pageSet, dataType);
		}
		else if (curState.equals("002"))
		{
			list=getPayNormalBusiness().loadPayVoucherNoWf(getUser(),whereObj,null);
		}
		return list;
	}

	/**
	 * For "002" the passed where is not used; a new one is built from the query panel and the
	 * tree. Each branch starts its loader thread and returns at once.
	 */
	public void loadPayVoucherBill(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, WhereObject where,
			String curState, String dataType) {
		if (curState.equals("001"))
		{
			new LoadPayVoucherReceipt(this, payNormalBusiness, getUser(), where,dataType).start();
		}
		else if (curState.equals("002"))
		{
			new LoadPayDayBill(this, payNormalBusiness, getWhere(getQueryPanel(), this.getTree())).start();
		}

	}
}
