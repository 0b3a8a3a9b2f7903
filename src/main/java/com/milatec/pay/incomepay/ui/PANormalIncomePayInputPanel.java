/*
 * Payment voucher entry screen built on PAIncomeBasePanel. It sets the two captions, runs the base
 * init, then creates the query panel and the voucher and detail tables from UI ids, and restricts
 * the as_id picker to one book set. Most overrides delegate to the base class. Row counting and
 * voucher loading call the business layer with the current user and state.
 */
package com.milatec.pay.incomepay.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.common.ui.PAIncomeBasePanel;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pay.incomepay.ui.thread.LoadPayIncomeVoucherBill;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

/**
 * <p>Title: 拨款单录入界面</p>
 */

public class PANormalIncomePayInputPanel extends PAIncomeBasePanel {
    /**
     * Appended to the as_id picker's search condition; the subquery resolves st_id from
     * ele_book_set by a fixed chr_code.
     */
    private String as_Source = " and st_id = (select chr_id from ele_book_set where chr_code='000101')";
	    
    public void init(){
        setTopCaption("拨款凭证：");
        setLowCaption("拨款明细：");
        super.init();
        
		//设置查询视图和列表视图
		setViewList();

    }
    public void refresh() {
		super.refresh();

    }

    public FTable[] getOperationTable(){
		return super.getOperationTable();       
    }
	
    public FramePanel getSheet() {
        return super.getSheet();
    }
	
    public OperationPanel getPanel() {
        return super.getPanel();
    }

    public int loadRowsCount() {
		// Counts with the query panel's current filter and state, so the total tracks what the
		// user has queried.
		return super.getPayIncomeBusiness().loadPayIncomeVoucherBillCount(this.getUser(), getWhere(super.getQueryPanel()),getCurrentState());
    }
	
    public FPageRoller getPageRoller() {
        return super.getPageRoller();
    }
    
	/**
	 * @param whereObj
	 * @param pageSet
	 * @param curState
	 * @return payReq entity List
	 */
	public List loadPayIncomeVoucher(WhereObject whereObj, FPaginationDTO pageSet,String curState) {
		List list = null;
		list = getPayIncomeBusiness().loadPayIncomeVoucher(this.getUser(), whereObj, 
				curState, pageSet);
		return list;
	}
    
    /**
     * for childClasses to override
	 * @param panel
	 * @param payIncomeBusiness
	 * @param where
	 * @param curState
     */
    public void loadPayIncomeVoucherBill(DisplayPanel panel,
			IPayIncomeBusiness payIncomeBusiness, WhereObject where,
			String curState) {
    	// The thread gets the panel, business object and filter; curState is not passed on.
    	new LoadPayIncomeVoucherBill(panel,payIncomeBusiness,where).start();
    }
	
	public void setViewList() {
		try {
			// Query panel uses UI id "003"/1, the top table "002"/1 and the low table "002"/2. A
			// ControlException is only printed, so init continues.
			super.getQueryPanel().create(this.getCurrentUiID("003", 1)); //set the uiid param here ^_^
			super.getTopTable().create(this.getCurrentUiID("002", 1));
			super.getLowTable().create(this.getCurrentUiID("002", 2));
			// The cast requires as_id to be an FTreeAssistInput. Any other control type throws
			// ClassCastException, which this catch does not handle.
			FTreeAssistInput as = (FTreeAssistInput) getQueryPanel().getSubControl("as_id");
			as.setSearchCondition(as_Source);
		} catch (ControlException e) {
			e.printStackTrace();
		}
	}
}
