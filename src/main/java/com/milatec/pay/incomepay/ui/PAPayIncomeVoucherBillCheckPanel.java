/*
 * Builds a two-level review screen: the upper list holds bills matching the query panel, and the
 * lower list holds the detail records of whichever bill is selected. The bill list is filled by a
 * LoadPayIncomeVoucherBill thread started from refresh, newest first. Details are fetched from the
 * business layer the first time a bill is selected, then cached inside that bill's row under
 * "details". init must run before refresh, loadRowsCount or the table getters, because it creates
 * the business object, the tables and the query panel they use. Double-clicking a row in either
 * list opens a ListMessageDialog for that table.
 */
package com.milatec.pay.incomepay.ui;

import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pay.incomepay.ui.thread.LoadPayIncomeVoucherBill;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * 模块名称：拨款单审核
 * 功能描述：列表界面
 */
public class PAPayIncomeVoucherBillCheckPanel extends DisplayPanel {

	private static final long serialVersionUID = 1L;

	private FramePanelWithQuery sheet;

    private DoubleListWithExplain panel;
    
    FListPanel topTable;

    private FQueryPanel queryPanel;
    
    /**
     * Only set to false here and read through getIsAffirm; nothing in this class changes it.
     */
    private boolean isAffirm = false;

    IPayIncomeBusiness payIncomeBusiness;
    
    FListPanel lowTable;
 
    /**
     * Wires the screen in a fixed order: create the tables, build their columns, attach the
     * listeners, and only then add the query area and the state combo.
     */
    public void init() {
    	payIncomeBusiness = BusinessFactory.getPayIncomeBusiness();
		panel = new DoubleListWithExplain();
		topTable = panel.getHighTable();
		lowTable = panel.getLowTable();
		
		// 隐藏低层的翻页器
		panel.setLowPageRollerVisible(false);
		sheet = new FramePanelWithQuery(panel);
		setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);

		panel.setHighTitle("拨款单：");
		panel.setLowTitle("拨款单明细：");
		panel.hideExplainArea(true);
		queryPanel = new FQueryPanel();

		// The query panel uses UI id "003" order 1; the bill and detail tables use "002" orders 1
		// and 2. Any failure is logged and rethrown, so no listeners are attached to a half-built
		// screen.
		try {
			queryPanel.create(getCurrentUiID("003", 1));
			topTable.create(getCurrentUiID("002", 1));
			lowTable.create(getCurrentUiID("002", 2));
		} catch (Exception e) {
			LogClient.error(e.getMessage());
			throw new PlatformException(e.getMessage(),e);
		}

		topTable.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips the events fired while the selection is still moving, so details load once
                // per final selection.
                if (e.getValueIsAdjusting())
                    return;
                List list = new ArrayList();
                XMLData xmlData = topTable.getCurrentRow();
                if (xmlData == null)
                    return;
                // 明细首次加载后缓存在行数据中
                if (xmlData.get("details") == null) {
                	String id = (String)xmlData.get("id");
                	WhereObject where = new WhereObject();
                	where.and("income_voucher_bill_id", "=", new StringBuffer().append("'").append(id).append("'").toString());
        			list = payIncomeBusiness.loadPayIncomeVoucherNoWf(
        					getUser(), where, null);
        			// Caching in the row means selecting the same bill again shows the stored list
        			// without another business call.
        			xmlData.put("details", list);
                } else
                    list = (List) xmlData.get("details");
                showPayIncomeVoucherData(list);
            }
        });
		
        topTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    if (topTable.getCurrentRow() == null)
                        return;
                    // The wait cursor covers the building of the dialog and is reset once its
                    // constructor returns.
                    topTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    new ListMessageDialog(Global.mainFrame, topTable);
                    topTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });

        lowTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    if (lowTable.getCurrentRow() == null)
                        return;
                    lowTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    new ListMessageDialog(Global.mainFrame, lowTable);
                    lowTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });

		sheet.addMainQueryArea(queryPanel);
		panel.addQueryComponentToHigh(this.getCmbState());
	}
    
    protected void showPayIncomeVoucherData(List PayVoucherData) {
    	lowTable.setData(PayVoucherData);
    }

	/**
	 * Reloads the bill list from the current query conditions.
	 */
	protected void refresh(){
		WhereObject where = getWhere(queryPanel);
		// 按时间逆序排列
		where.addOrderBy("create_date desc");
		
		new LoadPayIncomeVoucherBill(this, payIncomeBusiness, where).start();
		// Runs as soon as the thread is started, not when it finishes, so stale details from the
		// old selection vanish at once.
		lowTable.setData(null);
	}
    
    /**
     * The bill table is element 0 and the detail table is element 1.
     */
    public FTable[] getOperationTable() {
        FTable[] table = new FTable[2];
        table[0] = topTable;
        table[1] = lowTable;
        return table;
    }

	public void setSheet(FramePanelWithQuery sheet) {
		this.sheet = sheet;
	}

	public FramePanel getSheet() {
		return sheet;
	}

	public void setPanel(DoubleListWithExplain panel) {
		this.panel = panel;
	}

	public OperationPanel getPanel() {
		return panel;
	}

	/**
	 * Counts with the query panel conditions and the current state, without the ordering that
	 * refresh adds.
	 */
	public int loadRowsCount() {
		int count = payIncomeBusiness.loadPayIncomeVoucherBillCount(getUser(),
				getWhere(queryPanel), getCurrentState());
		return count;
	}

  
	
	/**
	 * Only the bill list pages; the detail list's page roller is hidden in init.
	 */
	public FPageRoller getPageRoller() {
	    return panel.getPageRollerHigh();
	    
	}
	
	  public boolean getIsAffirm() {
         return this.isAffirm;
    }

}
