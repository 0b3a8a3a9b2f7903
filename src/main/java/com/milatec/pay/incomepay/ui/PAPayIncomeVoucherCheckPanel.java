/*
 * Builds a single-list screen with a navigation tree on the side and a query panel above the list.
 * refresh combines the query panel conditions with the tree selection and starts a
 * LoadPayIncomeVoucher thread to fill the list. loadRowsCount applies the same combined condition
 * together with the current state. Double-clicking a row opens a PABudgetQueryDialog that is given
 * both the table and this panel. init must run first, because it creates the tree, the table and
 * the query panel that the other methods read.
 */
package com.milatec.pay.incomepay.ui;

import com.milatec.pay.centerpay.ui.PABudgetQueryDialog;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pay.incomepay.ui.thread.LoadPayIncomeVoucher;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class PAPayIncomeVoucherCheckPanel extends DisplayPanel{

	private static final long serialVersionUID = -8437003616278009119L;

	private FramePanelWithTree sheet ;

    private SingleListWithExplain panel;
    
    FListPanel topTable;
    
    private FQueryPanel queryPanel;
    
    private FTree tree ;
    IPayIncomeBusiness payIncomeBusiness;
    
    private FListPanel lowTable;

	public void init() {
		payIncomeBusiness = BusinessFactory.getPayIncomeBusiness();
		
		panel = new SingleListWithExplain();
		sheet = new FramePanelWithTree(
				panel, this);
		// The tree is kept so that refresh and loadRowsCount can narrow the query by the node the
		// user selected.
		tree = sheet.getTreePanel().getNavigateTree(); // 获得树

		setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER); // 放入画面

		panel.setTitle("请款单：");
		panel.hideExplainArea(true);
		topTable = panel.getTable();
	
		queryPanel = new FQueryPanel();
		// Only the upper table is built here; UI id "003" order 1 defines the query panel and
		// "002" order 1 defines the table.
		try {
			queryPanel.create(getCurrentUiID("003", 1));
			topTable.create(getCurrentUiID("002", 1));
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(),e);
		}

		sheet.addMainQueryArea(queryPanel); // 画面查询
		panel.addQueryComponent(this.getCmbState()); // 包含查询条件

        topTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    if (topTable.getCurrentRow() == null)
                        return;
                    topTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    // The dialog is handed this panel as well as the table, so it can reach the
                    // screen that opened it.
                    new PABudgetQueryDialog(Global.mainFrame, topTable, PAPayIncomeVoucherCheckPanel.this);
                    topTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });

	}

	/**
	 * Each call starts a new loading thread.
	 */
	public void refresh() {
		WhereObject where = getWhere(queryPanel, tree);
		new LoadPayIncomeVoucher(this, payIncomeBusiness, where,
				false).start();
	}

	public FListPanel getTopTable() {
		return topTable;
	}

    public FTable[] getOperationTable() {
        FTable[] tableArray = new FTable[2];
        tableArray[0] = topTable;
        tableArray[1] = lowTable;
        return tableArray;
    }
		
	public FramePanel getSheet() {
		return sheet;
	}

	public OperationPanel getPanel() {
		return panel;
	}

	public FPageRoller getPageRoller() {
		return panel.getPageRoller();
	}

	public int loadRowsCount() {
		// Uses the same query-panel-plus-tree condition as refresh, so the count and the loaded
		// rows describe the same set.
		return payIncomeBusiness.loadPayIncomeVoucherCount(getUser(), getWhere(queryPanel, tree), this.getCurrentState());
	}
    
    /**
     * Forces a numeric string to exactly two decimals by truncating or padding. Traces: "12"
     * becomes "12.00", "12." becomes "12.00", "12.3" becomes "12.30", and "12.345" becomes
     * "12.34", which is cut off, not rounded.
     */
    private String convertToMoneyFormat(String s) {
    	int decimalPosition = -1;

        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '.') {
            	decimalPosition = i;
                break;
            }
        }
        
        // A leading dot only gets a zero in front, with no padding, so ".5" becomes "0.5".
        if (decimalPosition == 0) {
        	return new StringBuffer().append("0").append(s).toString();
        } else if (decimalPosition > 0) {
        	// The check counts the dot plus the digits after it; in "12.345" that is 6 - 2 = 4, so
        	// the end index is 2 + 3 = 5.
        	if (s.length() - decimalPosition >= 3) {
        		return s.substring(0, decimalPosition + 3);
        	} else if (s.length() - decimalPosition == 2) {
        		return new StringBuffer().append(s).append("0").toString();
        	} else {
        		return new StringBuffer().append(s).append("00").toString();
        	}
        } else {
        	return new StringBuffer().append(s).append(".00").toString();
        }
    }
}
