/*
 * Sets up the shared receipt-register screen for entry-notice receipts, whose detail rows link to
 * their header through acc_bill_id, and supplies its two loaders. The state code chooses the
 * source: 001 reads receipts and 002 reads records with no workflow step yet; any other state
 * loads nothing.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayAccBill;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherReceipt;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PABaseReceiptRegisterPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.interfaces.LogClient;

import java.util.List;

public class PADirectAccBillReceiptRegisterPanel extends PABaseReceiptRegisterPanel {
	private static final long serialVersionUID = 8075646379886918992L;
	
    /**
     * The captions and relation field are set before super.init, and the query panel and tables
     * are created from their UI ids after it.
     */
    public void init(){
    	setTopCaption("入账通知书回单：");
    	setLowCaption("入账通知书回单明细：");
		setDetailRelationFieldName("acc_bill_id");
    	super.init();
		setViewList();
    }
	
    public void refresh() {
		super.refresh();
	}
    
    public void setViewList(){
    	// A ControlException while creating the views is logged and rethrown as a
    	// PlatformException, so init fails with it.
    	try {
			getQueryPanel().create(this.getCurrentUiID("003", 1));
			getTopTable().create(this.getCurrentUiID("002", 1));
			getLowTable().create(this.getCurrentUiID("002", 2));
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			throw new PlatformException(e);
		}	
    }
	
    /**
     * 加载明细数据
     */
    public List loadPayVoucherDetail(WhereObject whereObj, FPaginationDTO pageSet, 
			String curState, String dataType) {
    	// Stays null for any state other than 001 or 002.
    	List list = null;
		if (curState.equals("001")) { // 回单
			list = getPayNormalBusiness().loadPayVoucherReceiptDetail(whereObj, 
					pageSet, dataType);
		}
		else if(curState.equals("002")) { // 未做业务
		    list = getPayNormalBusiness().loadPayVoucherNoWf(
		    		getUser(), whereObj, 
					null);
		}	
		return list;
	}
    
    /**
     * 加载凭证数据
     */
	public void loadPayVoucherBill(DisplayPanel panel, IPayNormalBusiness payNormalBusiness,
			WhereObject where, String curState, String dataType) {
		if (curState.equals("001")) {
			new LoadPayVoucherReceipt(this, payNormalBusiness, getUser(), where, dataType).start();
		}
		else if (curState.equals("002")) {
			// The 002 load ignores the where passed in and builds a new one from the query panel
			// and tree, so only those filters apply.
			new LoadPayAccBill(this, payNormalBusiness, getWhere(this.getQueryPanel(), this.getTree())).start();
		}
	}
}
