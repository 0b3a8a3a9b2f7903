/*
 * Displays a query area and a paged list of salary payment requests, with the list filled by a
 * background loader thread. init builds the layout and queues creation of the query and list
 * controls on the Swing event thread. refresh queues its own work the same way, so it runs after
 * them. The loader and loadRowsCount both use the filter taken from the query panel. The accessors
 * hand the panel, sheet, table, query panel and page roller to callers.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ui.thread.LoadPayVoucher;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SalaryQueryAuditPanel extends DisplayPanel {
    private SingleListOprPanel panel;
    private FramePanelWithQuery sheet;
    FListPanel listPanel;
    private FQueryPanel queryPanel;
 	private javax.swing.JPanel newPanel;
	private FButton modifyBtn;
	private FTreeAssistInput tree;
 	private XMLData data;

    IPayNormalBusiness payNormalBusiness;
    
    public SalaryQueryAuditPanel() {
    }

    /**
     * Must run before refresh or loadRowsCount, since it creates queryPanel, listPanel and
     * payNormalBusiness, which they use.
     */
    public void init() {
        panel = new SingleListOprPanel();
        sheet = new FramePanelWithQuery(panel);
        setLayout(new BorderLayout());
        add(sheet, BorderLayout.CENTER);
        queryPanel = new FQueryPanel();
        listPanel = panel.getTable();
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();

      //设置查询区和 table 的 UIID
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                	queryPanel.create(getCurrentUiID("003", 1));
                    listPanel.create(getCurrentUiID("002", 1));
                } catch (ControlException e) {
                    LogClient.error(e.getMessage());
                    throw new PlatformException(e);
                }
            }
        });

        listPanel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent en) {
                // Single clicks are ignored here; a double click opens a ListMessageDialog over
                // the main frame, built from the list panel.
                if (en.getClickCount() == 2) {
                    new ListMessageDialog(Global.mainFrame, listPanel);
                }
            }
        });
		
		// The query area starts hidden, and its main part is set to 52 pixels high; the state
		// selector from getCmbState goes into the list panel's own query components.
		sheet.hideQueryArea(true);
		sheet.setMainQueryAreaHeight(52);
        sheet.addMainQueryArea(queryPanel);
		panel.setTitle("工资支付申请:");
        panel.addQueryComponent(getCmbState());
    }
    
    public void refresh() {
    	// Loading runs on a separate thread with the filter taken from the query panel, once init's
    	// queued creation of that panel has run.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new LoadPayVoucher(SalaryQueryAuditPanel.this, getWhere(queryPanel), payNormalBusiness).start();
            }
        });
    }

    public OperationPanel getPanel() {
        return panel;
    }

    public FPageRoller getPageRoller() {
        return panel.getPageRoller();
    }

    public FramePanel getSheet() {
        return sheet;
    }

    /**
     * Wraps the single list in a one-element array, so callers that handle several tables see only
     * listPanel.
     */
    public FTable[] getOperationTable() {
        FTable[] table = new FTable[1];
        table[0] = listPanel;
        return table;
    }

    public FQueryPanel getQueryPanel() {
        return queryPanel;
    }

    /**
     * Asks the business layer for the count of requests for the current user and state, using the
     * same query-panel filter that refresh passes to the loader.
     */
    public int loadRowsCount() {
        return payNormalBusiness.loadPayReqCount(getUser(), getWhere(queryPanel), getCurrentState());
    }
    
	public com.milatec.pf.util.XMLData getTreeData() {
	        return data;
	    }
}
