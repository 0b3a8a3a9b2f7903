/*
 * Sets up the shared receipt-register screen for direct-payment voucher receipts, which link to
 * their header through voucher_bill_id, and adds a payment-date chooser to the upper query area.
 * When a date is chosen, loading for state 001 or 002 keeps only records whose pay_date starts
 * with that value. Each state checks the date through a subquery on a different table.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherBill;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherReceipt;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.PABaseReceiptRegisterPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FTimeChooser;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.interfaces.LogClient;

import java.util.List;

public class PADirectBillReceiptRegisterPanel extends PABaseReceiptRegisterPanel{
	private static final long serialVersionUID = -6297124757834930997L;
	private FTimeChooser time;

	public void init(){
		setTopCaption("直接支付凭证回单： " );
		setLowCaption("直接支付凭证回单明细： " );
		setDataType("306");
		setDetailRelationFieldName("voucher_bill_id");
		super.init();
		// The chooser is created after super.init and added to the upper query area of the base
		// panel, cast to DoubleListWithExplain.
		time = new FTimeChooser("支付日期：");
    	time.setToolTipText("支付日期：");	    
    	time.setProportion(0.3f);
		((DoubleListWithExplain)super.getPanel()).addQueryComponentToHigh(time);
    	setViewList();
	}
	
	public void refresh() {
		super.refresh();
	}
	
	public List loadPayVoucherDetail( WhereObject whereObj, FPaginationDTO pageSet, 
			String curState, String dataType){
		// Stays null for any state other than 001 or 002.
		List list = null;
		if(curState.equals("001")){ // 回单
			list =  getPayNormalBusiness().loadPayVoucherReceiptDetail(whereObj, 
					pageSet, dataType);
		}else if(curState.equals("002")){ // 未做业务
			list = getPayNormalBusiness().loadPayVoucherNoWf(getUser(), whereObj, null);}		
		return list;
	}
	public void loadPayVoucherBill(DisplayPanel panel, 
			IPayNormalBusiness payNormalBusiness, WhereObject where, 
			String curState, String dataType) {
		if(curState.equals("001")){
			// A chosen value V adds the condition id in (select voucher_bill_id ... where pay_date
			// like 'V%'), which is a prefix match. Doubling each single quote keeps the value
			// inside the SQL literal.
			if(time.getValue() != null){
				// 日期值拼入SQL前转义单引号
				String strSql = "(select voucher_bill_id" +
				        " from pay_voucher_interface where pay_date like '" +String.valueOf(time.getValue()).replace("'", "''")+ "%')";
				where.and("id", "in", strSql);
			}
			new LoadPayVoucherReceipt(this,payNormalBusiness,getUser(), where, dataType).start();
		}if(curState.equals("002")){
			// State 002 discards the passed where and rebuilds it from the query panel and tree,
			// then filters on pay_voucher instead of pay_voucher_interface.
			WhereObject whereNew = getWhere(this.getQueryPanel(),this.getTree());	
			if(time.getValue() != null){
				String strSql = "(select voucher_bill_id" +
		        " from pay_voucher where pay_date like '" +String.valueOf(time.getValue()).replace("'", "''")+ "%')";
				whereNew.and("id", "in", strSql);
			}	
			new LoadPayVoucherBill(this,payNormalBusiness,whereNew).start();
		}
	}
	
	public void setViewList(){
    	// A ControlException while creating the views is logged and rethrown as a
    	// PlatformException.
    	try {
			getQueryPanel().create(this.getCurrentUiID("003", 1));
			getTopTable().create(this.getCurrentUiID("002", 1));
			getLowTable().create(this.getCurrentUiID("002", 2));
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			throw new PlatformException(e);
		}
    }
}
