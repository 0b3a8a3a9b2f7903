/*
 * A background thread that reloads the table of a SingleListOprPanel with transfer income balance
 * rows from IPayIncomeBusiness.loadPayTransferIncomeBalance. run() shows a wait cursor, empties
 * the table and swaps in a busy placeholder. It then reads the user and the "st_code" book set
 * argument from the DisplayPanel and calls the service with the bill type, GL type, accountant
 * subject and search-all flag. Table and cursor are restored in every exit path before any rows
 * are shown. Whoever starts the thread must first supply the display panel and business service,
 * through constructors or setters.
 */
package com.milatec.pay.incomepay.ui.thread;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class LoadTransferBalance extends Thread {

	/**
	 * Starts as a fresh panel, so it is non-null when the constructor taking a DisplayPanel, book
	 * set and accountant subject is used; the other constructors replace it with the caller's
	 * panel.
	 */
	private SingleListOprPanel panel = new SingleListOprPanel();

	private IPayIncomeBusiness payIncomeBusiness;

	private DisplayPanel disPanel;

	private String book_set;

	private String accountant_sub;

	private WhereObject where;

	private CurrentUser user;

	private String bill_type;

	private String gl_type;

	private int isSearchAll;

	public LoadTransferBalance() {

	}

	public LoadTransferBalance(DisplayPanel disPanel, String book_set,
			String accountant_sub) {
		this.disPanel = disPanel;
		this.book_set = book_set;
		this.accountant_sub = accountant_sub;

	}

	public LoadTransferBalance(SingleListOprPanel panel, WhereObject where,
			IPayIncomeBusiness payIncomeBusiness) {
		this.panel = panel;
		this.where = where;
		this.payIncomeBusiness = payIncomeBusiness;
	}

	/**
	 * This is the only constructor that sets both disPanel and payIncomeBusiness, the two
	 * collaborators that run() calls into.
	 */
	public LoadTransferBalance(SingleListOprPanel panel, DisplayPanel dpanel,
			String bill_type, String gl_type, String accountant_sub,
			IPayIncomeBusiness payIncomeBusiness, int isSearchAll) {
		this.panel = panel;
		this.disPanel = dpanel;
		this.gl_type = gl_type;
		this.isSearchAll = isSearchAll;
		this.bill_type = bill_type;
		this.accountant_sub = accountant_sub;
		this.payIncomeBusiness = payIncomeBusiness;
	}

	public void run() {

		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		List list = new ArrayList();

		FTable table = panel.getTable();

		// Clearing first means rows from an earlier load stay hidden when this run stops at the
		// missing-code warning.
		table.setData(null);

		// The returned component must be handed back to replaceTableAsDone on each exit path, as
		// the early return and the finally block both do.
		Component c = PlatformTools.replaceTableAsDoing(table);

		// The user is re-read from the display panel on every run, replacing any value given
		// through setUser.
		this.setUser(getDisPanel().getUser());

		String book_set_code = PlatformTools.convertStrNullToEmpty(getDisPanel()
				.getArg("st_code"));

		// An empty st_code shows the warning, undoes the busy state and ends the run without
		// calling the service.
		if (book_set_code.equals("")) {
			PlatformTools.showWarningDialog("功能参数中未配置账套编码，请配置后再进行操作");
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		try {
			list = payIncomeBusiness.loadPayTransferIncomeBalance(getUser(),
					book_set_code, this.getBill_type(), gl_type, this
							.getAccountant_sub(), this.getIsSearchAll());
		} finally {
			// Because this runs in finally, a service exception still restores the table and
			// cursor; the exception then ends the thread before setData is reached.
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}


		table.setData(list);


	}

	public String getAccountant_sub() {
		return accountant_sub;
	}

	public void setAccountant_sub(String accountant_sub) {
		this.accountant_sub = accountant_sub;
	}

	public String getBook_set() {
		return book_set;
	}

	public void setBook_set(String book_set) {
		this.book_set = book_set;
	}

	public DisplayPanel getDisPanel() {
		return disPanel;
	}

	public void setDisPanel(DisplayPanel disPanel) {
		this.disPanel = disPanel;
	}

	public String getBill_type() {
		return bill_type;
	}

	public void setBill_type(String bill_type) {
		this.bill_type = bill_type;
	}

	public CurrentUser getUser() {
		return user;
	}

	public void setUser(CurrentUser user) {
		this.user = user;
	}

	public int getIsSearchAll() {
		return isSearchAll;
	}

	public void setIsSearchAll(int isSearchAll) {
		this.isSearchAll = isSearchAll;
	}

}
