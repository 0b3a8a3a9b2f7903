/*
 * Shows one list of payment-book detail rows for a host DisplayPanel, loaded by a
 * LoadTransferBalance thread. The thread is given bill_type, gl_type, accountant_sub, the income
 * business object and the isSearchAll flag. The table layout comes from the host's UI id "002" at
 * viewOrder. A checkbox flips isSearchAll between 0 and 1 and starts a fresh load on each change.
 * Every constructor except the no-argument one stores its context first and then calls initPanel,
 * which starts the first load immediately.
 */
package com.milatec.pay.incomepay.ui;

import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pay.incomepay.ui.thread.LoadTransferBalance;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FCheckBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/*
 * 模块名称：缴款书明细界面
 */
 public class PATransferBalanceListPanel extends JPanel{

	private static final long serialVersionUID = 1L;
	private IPayIncomeBusiness incomeBusiness;
	private IPayConfigure payConfigure;
	private DisplayPanel panel ;
	/**
	 * Stored and exposed, but the loads in this class do not read it.
	 */
	private int queryOrder ;
	private int viewOrder ;
	private SingleListOprPanel singleListPanel = new SingleListOprPanel();
	/**
	 * Set only by the constructor that takes a WhereObject; the loads here receive the bill_type,
	 * gl_type and accountant_sub fields instead.
	 */
	private WhereObject where;
	private String bill_type;
	private String gl_type;
	private String accountant_sub;
	private FCheckBox allBalanceCheckBox;
	/**
	 * Starts at 0 and is passed unchanged to every LoadTransferBalance thread.
	 */
	private int isSearchAll;
	
	/**
	 * Builds nothing: no services, no table and no load, so the panel stays empty.
	 */
	public PATransferBalanceListPanel(){
		
	}
	
	public PATransferBalanceListPanel(DisplayPanel panel, int queryOrder , int viewOrder) {
		super();
		this.panel = panel;
		this.viewOrder = viewOrder;
		this.queryOrder = queryOrder ;
		// The services must be fetched before initPanel, because initPanel starts a load that uses
		// incomeBusiness.
		this.incomeBusiness = BusinessFactory.getPayIncomeBusiness();
        this.payConfigure = BusinessFactory.getPayConfigure();
		initPanel();
	}
	
	/**
	 * bill_type, gl_type and accountant_sub stay null here, so the first load runs with null
	 * values for all three.
	 */
	public PATransferBalanceListPanel(DisplayPanel panel, WhereObject where, int viewOrder) {
		super();
		this.panel = panel;
		this.where = where ;
		this.viewOrder = viewOrder;
		this.incomeBusiness = BusinessFactory.getPayIncomeBusiness();
        this.payConfigure = BusinessFactory.getPayConfigure();
		initPanel();
	}
	
	public PATransferBalanceListPanel(DisplayPanel panel, String bill_type, String gl_type,
			String accountant_sub, int viewOrder) {
		super();
		this.panel = panel;
		this.bill_type = bill_type;
		this.gl_type = gl_type;
		this.accountant_sub = accountant_sub;
		this.viewOrder = viewOrder;
		this.incomeBusiness = BusinessFactory.getPayIncomeBusiness();
        this.payConfigure = BusinessFactory.getPayConfigure();
		
        initPanel();
		
	}
	
	/**
	 * Everything is done in one pass: add the checkbox, build the table columns, hide paging,
	 * start the first load, then place the list.
	 */
	private void initPanel(){
		setLayout(new BorderLayout());
		
        allBalanceCheckBox = new FCheckBox();
        // 添加‘显示所有划解金额’选择框
        allBalanceCheckBox.setTitle("      显示所有划解金额");
        allBalanceCheckBox.setProportion(0.319f);
        allBalanceCheckBox.setPreferredSize(new Dimension(450, 20));
        allBalanceCheckBox.addValueChangeListener(new ValueChangeListener() {

            public void valueChanged(ValueChangeEvent event) {
            	// The flag is flipped rather than read from the checkbox: 0 becomes 1 on the first
            	// change and returns to 0 on the next.
            	if(getIsSearchAll() == 0){
            		setIsSearchAll(1);
            	}else{
            		setIsSearchAll(0);
            	}
            	// Each change starts a new thread; a load that is still running is not stopped
            	// first.
            	new LoadTransferBalance(getSingleListPanel(), getPanel()
 					   , getBill_type(), gl_type, getAccountant_sub(),
 					   getIncomeBusiness(), getIsSearchAll()).start();
            }
        });

        getSingleListPanel().addQueryComponent(allBalanceCheckBox);
		// A failure to build the columns is only printed, and setup continues with the table as it
		// is.
		try {
			// getPanel() must be non-null here, so the host panel has to be supplied through a
			// constructor.
			getSingleListPanel().getTable().create(getPanel().getCurrentUiID("002", getViewOrder()));
		} catch (ControlException e) {
			e.printStackTrace();
		}
		 
		 getSingleListPanel().hidePageRoller(true);
		 getSingleListPanel().setTitle("缴款书明细");
		 // The first load always runs with isSearchAll at 0.
		 new LoadTransferBalance(getSingleListPanel(), getPanel()
				   , getBill_type(), gl_type, getAccountant_sub(),
				   getIncomeBusiness(), getIsSearchAll()).start();
		 
		 this.add(BorderLayout.CENTER, getSingleListPanel());
		 this.setPreferredSize(new Dimension(200,100));
	}

	public SingleListOprPanel getSingleListPanel() {
		return singleListPanel;
	}

	public void setSingleListPanel(SingleListOprPanel singleListPanel) {
		this.singleListPanel = singleListPanel;
	}

	public int getQueryOrder() {
		return queryOrder;
	}

	public void setQueryOrder(int queryOrder) {
		this.queryOrder = queryOrder;
	}

	public int getViewOrder() {
		return viewOrder;
	}

	public void setViewOrder(int viewOrder) {
		this.viewOrder = viewOrder;
	}

	public DisplayPanel getPanel() {
		return panel;
	}

	public void setPanel(DisplayPanel panel) {
		this.panel = panel;
	}

	public WhereObject getWhere() {
		return where;
	}

	public void setWhere(WhereObject where) {
		this.where = where;
	}

	public IPayIncomeBusiness getIncomeBusiness() {
		return incomeBusiness;
	}

	public void setIncomeBusiness(IPayIncomeBusiness incomeBusiness) {
		this.incomeBusiness = incomeBusiness;
	}

	public IPayConfigure getPayConfigure() {
		return payConfigure;
	}

	public void setPayConfigure(IPayConfigure payConfigure) {
		this.payConfigure = payConfigure;
	}

	public String getAccountant_sub() {
		return accountant_sub;
	}

	public void setAccountant_sub(String accountant_sub) {
		this.accountant_sub = accountant_sub;
	}

	public String getBill_type() {
		return bill_type;
	}

	public void setBill_type(String bill_type) {
		this.bill_type = bill_type;
	}

	public int getIsSearchAll() {
		return isSearchAll;
	}

	/**
	 * Changing the flag here does not reload the list; only the checkbox listener does.
	 */
	public void setIsSearchAll(int isSearchAll) {
		this.isSearchAll = isSearchAll;
	}
	
}
