/*
 * Adapts the shared PAIncomeBasePanel into a payment-book screen. init sets the captions and the
 * detail link field income_voucher_bill_id before the base init runs, then setViewList builds the
 * query panel and both tables from UI ids. Voucher rows come straight from the business layer, and
 * bill rows come from a LoadPayIncomeVoucherBill thread.
 */
package com.milatec.pay.incomepay.ui;

import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.common.ui.PAIncomeBasePanel;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pay.incomepay.ui.thread.LoadPayIncomeVoucherBill;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.interfaces.LogClient;

import java.util.List;

/*
 * 模块名称：缴款书信息界面
 */
public class PATransferPayInputPanel extends PAIncomeBasePanel{

	private static final long serialVersionUID = 1L;

	public void init() {
		setTopCaption("缴款书：");
		setLowCaption("缴款书明细：");
		setDetailRelationFieldName("income_voucher_bill_id");
		// The captions and link field are set before this call, and setViewList runs after it,
		// once the base panel has been initialised.
		super.init();
		setViewList();
	}

	public void refresh() {
		super.refresh();
	}
	
	public void setViewList() {
		try {
			getQueryPanel().create(getCurrentUiID("003", 1));
			getTopTable().create(getCurrentUiID("002", 1));
			getLowTable().create(getCurrentUiID("002", 2));
		} catch (ControlException e) {
			// 抛出业务异常
			LogClient.error(e.getMessage());
			// Any failure to build the query panel or a table is logged and rethrown, ending init.
			throw new PlatformException(e);
		}
	}

	public List loadPayIncomeVoucher(WhereObject whereObj,
			FPaginationDTO pageSet, String curState) {
		// The business call takes curState before pageSet, the opposite of this method's parameter
		// order.
		return getPayIncomeBusiness().loadPayIncomeVoucher(getUser(), whereObj, curState, pageSet);
	}
	
	public void loadPayIncomeVoucherBill(DisplayPanel panel,
			IPayIncomeBusiness payIncomeBusiness, WhereObject where, String state) {
		// The state argument is not passed on; the thread receives only the panel, the business
		// object and the condition.
		new LoadPayIncomeVoucherBill(panel, payIncomeBusiness, where).start();
	}
}
