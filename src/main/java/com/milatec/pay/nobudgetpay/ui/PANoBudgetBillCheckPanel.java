/*
 * Shows payment bills for review as a master list with a detail list beneath it, inside a frame
 * that adds a navigation tree and a query area. init must run first: it builds the components,
 * creates the query panel and both tables from UI definitions, and wires the selection and
 * double-click handlers. Selecting a bill reloads its voucher lines into the lower table on the
 * spot. refresh loads the upper list on a background LoadPayNoBudgetVoucherBill thread, using
 * filters from the query panel and the tree.
 */
package com.milatec.pay.nobudgetpay.ui;

import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pay.nobudgetpay.ui.thread.LoadPayNoBudgetVoucherBill;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 无预算拨款审核
 */
public class PANoBudgetBillCheckPanel extends DisplayPanel
{
	private static final long serialVersionUID = -4004964173509021675L;
	/**
	 * Wraps the double list panel and supplies the navigation tree that getWhere combines with the
	 * query panel into the filter.
	 */
	private FramePanelWithTree sheet;

    private DoubleListWithExplain panel;
    FListPanel topTable;
    private FQueryPanel queryPanel;
    private FTree tree;

    private boolean isAffirm = false;

    private FListPanel lowTable;

    IPayNoBudgetBusiness payNoBudgetBusiness;

	public void init() {
		panel = new DoubleListWithExplain();
		topTable = panel.getHighTable();
		lowTable=panel.getLowTable();

        //将明细列表的翻页隐掉。
        panel.setLowPageRollerVisible(false);

        sheet = new FramePanelWithTree(panel, this);
        tree = sheet.getTreePanel().getNavigateTree();

		this.setLayout(new BorderLayout());
		this.add(sheet, BorderLayout.CENTER);

        payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();

        panel.setHighTitle("拨款单：");
        panel.setLowTitle("拨款单明细：");
        panel.hideExplainArea(true);

        queryPanel = new FQueryPanel();
        try{
         // A failure creating the query panel or either table is logged and rethrown as
         // PlatformException, so init stops before any listener is attached.
         queryPanel.create(getCurrentUiID("003", 1));

         topTable.create(getCurrentUiID("002", 1));
        lowTable.create(getCurrentUiID("002", 2));
        }catch(Exception e){
        	LogClient.error(e.getMessage());
            throw new PlatformException(e.getMessage(),e);
        }
        topTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (PANoBudgetBillCheckPanel.this.topTable.getCurrentRow()==null) return;
				XMLData data = PANoBudgetBillCheckPanel.this.topTable.getCurrentRow();
				String mainId = (String)data.get("id");
				// The lower table is emptied before the service call, so a failed load never
				// leaves the previous bill's lines on screen. The lines are fetched on the event
				// thread by the selected row's id.
				PANoBudgetBillCheckPanel.this.lowTable.setData(null);
				List list = PANoBudgetBillCheckPanel.this.payNoBudgetBusiness.loadPayNoBudgetVoucherList(mainId);
				PANoBudgetBillCheckPanel.this.lowTable.setData(list);
				PANoBudgetBillCheckPanel.this.lowTable.updateUI();
			}
		});
        topTable.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    // Only a double-click on a selected row opens the list message dialog for the
                    // upper table, with a wait cursor shown while the dialog is built.
                    if ( e.getClickCount() == 2 )
                    {
                        if (topTable.getCurrentRow() == null)
                            return;
                        topTable.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
                        ListMessageDialog dlgShowList = new ListMessageDialog(Global.mainFrame, topTable);
                        topTable.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                    }
                }
            });


		sheet.addMainQueryArea(queryPanel);
        panel.addQueryComponentToHigh(getCmbState());
	}

	public void refresh()
    {
		// Filters come from the query panel and the tree and are sorted newest first by
		// create_date. The detail table is cleared at once, while the thread loads, because its
		// lines belong to the previous selection.
		WhereObject where = getWhere(queryPanel, tree);
        where.addOrderBy("create_date desc");
        new LoadPayNoBudgetVoucherBill(this,payNoBudgetBusiness,where).start();
        lowTable.setData(null);
    }

    public FTable[] getOperationTable()
    {
        FTable[] table = new FTable[2];
        table[0] = topTable;
        table[1] = lowTable;

        return table;
    }

    public void setSheet(FramePanelWithTree sheet)
    {
        this.sheet = sheet;
    }

    public FramePanel getSheet()
    {
        return sheet;
    }

    public void setPanel(DoubleListWithExplain panel)
    {
        this.panel = panel;
    }

    public OperationPanel getPanel()
    {
        return panel;
    }

    public int loadRowsCount()
    {
        // Counts with the same query and tree filters as refresh, plus getCurrentState() and
        // without the ordering, so the roller returned by getPageRoller can size the upper list.
        return payNoBudgetBusiness.loadPayNoBudgetBillCount(getUser(), getWhere(queryPanel, tree), getCurrentState());
    }

    public FPageRoller getPageRoller()
    {
        return panel.getPageRollerHigh();
    }

    public boolean getIsAffirm(){
        return isAffirm;
    }
}
