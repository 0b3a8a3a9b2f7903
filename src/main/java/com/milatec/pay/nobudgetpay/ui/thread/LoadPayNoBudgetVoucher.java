/*
 * Thread that keeps a table, a business service and a bill id from its constructor; its run body
 * is empty, so starting it does no work.
 */
package com.milatec.pay.nobudgetpay.ui.thread;

import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.control.table.FTable;

public class LoadPayNoBudgetVoucher extends Thread {
	IPayNoBudgetBusiness payNoBudgetBusiness;

	String bill_id;

	FTable table;

	public LoadPayNoBudgetVoucher(FTable table, IPayNoBudgetBusiness payNoBudgetBusiness, String bill_id) {
		this.payNoBudgetBusiness = payNoBudgetBusiness;
		this.bill_id = bill_id;
		this.table = table;
	}

	public void run() {
		
	}
}
