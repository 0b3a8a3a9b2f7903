/*
 * Queries voucher payment requests for the panel's user, condition and current state, and fills
 * the panel's first table with one page of results. The wait cursor and busy placeholder are shown
 * during the query and removed in finally.
 */
package com.milatec.pay.henan.interfaces.salary.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

/**
 * 本件的凭证申请查询功能
 * 
 */
public class LoadPayVoucher extends Thread{
	/**
	 * 父级面板
	 */
	public DisplayPanel panel;
	
	
	/**
	 * 查询条件
	 */
	public WhereObject where;
	
	/**
	 * 凭证申请业务对象
	 */
	public IPayNormalBusiness payNormalBusiness;
	
	
	/**
	 * 本件的查询功能构造方法
	 * @param panel	父级面板参数
	 * @param where	查询条件参数
	 * @param payNormalBusiness	业务对象参数
	 */
	public LoadPayVoucher(DisplayPanel panel,WhereObject where,IPayNormalBusiness payNormalBusiness) {
		this.panel = panel;
		this.where = where;
		this.payNormalBusiness = payNormalBusiness;
	}
	
	/**
	 * 根据查询条件和当前页面的状态获取数据
	 */
	public void run() {
		this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));//设置鼠标等待的光标
		
		List list = new ArrayList();
		
		FTable table = this.panel.getOperationTable()[0];//获取表格组件
		table.setData(null);

		Component c = PlatformTools.replaceTableAsDoing(table);
		
		try {
			// Forces the panel's own pagination to 100 rows per page before each query, whatever
			// size it held before. The change stays on the panel after the thread ends.
			this.panel.getPageSet().setPagecount(100);
			this.panel.getPageSet().setRows(100);
		
			list = payNormalBusiness.loadPayReq(this.panel.getUser(), this.where, 
					this.panel.getCurrentState(), this.panel.getPageSet());
			// Filled inside the try, so if loadPayReq throws, the table keeps the null data set
			// above.
			table.setData(list);
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		
	}
	
	
	
	
}
