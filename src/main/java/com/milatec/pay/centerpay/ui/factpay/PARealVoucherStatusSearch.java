/*
 * Shows real-pay voucher status records in a paged list, with a navigation tree and a query area
 * above it. init must run first. It builds the list panel, wraps it in a tree frame, creates the
 * query panel and table from UI definitions, and hands the page roller this panel. refresh and
 * loadRowsCount build their filter the same way, from the query fields and the tree, so the loaded
 * rows and the counted total match. Loading runs on a LoadRealPayVoucherStatus thread, while
 * counting runs on the calling thread.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadRealPayVoucherStatus;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;

public class PARealVoucherStatusSearch extends DisplayPanel 
{
	private static final long serialVersionUID = -4564045733513545737L;
	private FramePanelWithTree sheet;
	private SingleListWithExplain panel;
	private FListPanel topTable;
	private FQueryPanel queryPanel;
	private	FTree tree;
	IPayNormalBusiness payNormalBusiness;
	private FListPanel lowTable;
	private FButton btn_search=new FButton();

	public void init() {
		panel=new SingleListWithExplain();
		topTable=panel.getTable();
		sheet=new FramePanelWithTree(panel,this);
		// The tree comes from the frame built on the line above, so it is only available after the
		// frame exists.
		tree=sheet.getTreePanel().getNavigateTree();
		this.setLayout(new BorderLayout());
		this.add(sheet,BorderLayout.CENTER);
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		panel.setTitle("请款单：");
		panel.hideExplainArea(true);
		queryPanel=new FQueryPanel();
		try {
			// A ControlException from either create call is logged and rethrown unchecked as
			// ViewException, so init stops there and skips the button and page-roller setup.
			queryPanel.create(this.getCurrentUiID("003", 1));
			topTable.create(this.getCurrentUiID("002", 1));
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(),e);
		}
		btn_search.setTitle("查询");
        btn_search.setSize(10, 10);
		
        getPageRoller().setRollable(this);			
        sheet.addMainQueryArea(queryPanel);
        panel.addQueryComponent(this.getCmbState());
	}
	
	public void refresh(){
		// refresh returns as soon as the loader thread starts, before any rows arrive.
		WhereObject where = getWhere(queryPanel, tree);
		new LoadRealPayVoucherStatus(this,payNormalBusiness,where,false).start();	    
	}
	
	public FListPanel getTopTable() {
		return topTable;
	}
	
	public FTable[] getOperationTable(){
		 FTable[] tableArray = new FTable[2];
		 tableArray[0]=this.topTable;
		 tableArray[1]=this.lowTable;
		 return tableArray;
	}
	
	public FramePanel getSheet(){
		return sheet;
	}

	public OperationPanel getPanel() {
		return panel;
	}

	public FPageRoller getPageRoller() {
		return panel.getPageRoller();
	}

	public int loadRowsCount() {
		return payNormalBusiness.loadPayVoucherStatusCount(this.getUser(), getWhere(queryPanel, tree));
	}
	
	private String convertToMoneyFormat(String str){
		for(int x=0;x<str.length();x++){
			if(str.charAt(x)=='.') {
				if(x==0) return "0"+str;
				else{
					if(str.length()-x>=3) return str.substring(0, x+3);
					else if(str.length()-x==2) return str+"0";
					else return str+"00";
				}
			}
		}
		return str+".00";
	}

	/**
	 * The page settings are stored before refresh starts the load, so they are already in place
	 * when the loader thread begins.
	 */
	public int jump( int currpage, int rows ) {
        int ret = 0;
        getPageSet().setCurrpage( currpage );
        getPageSet().setRows( rows );
        getPageSet().setPagecount( rows );

        refresh();

        // The count runs synchronously while the load thread may still be running. For example,
        // with rows 20 and a count of 45, the roller is told 45 rows in total at 20 per page.
        ret = loadRowsCount();

        getPageRoller().setPageRows( rows );
        getPageRoller().setTotalRows( ret );

        return ret;
    }

}
