/*
 * Shows one row of a list table in a modal dialog. The row's columns become read-only fields in a
 * two-column form. An extra tab shows the original voucher when pay_money is negative and
 * old_pay_id is set, a PAAscendPanel fills the centre, and a button strip at the bottom steps
 * through the rows. init stores the column count, row count and current row in fields that the
 * panel builders share. Navigation by button or key first moves the table's selection, then calls
 * refresh and check so the dialog follows the newly selected row.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class PADetailDialog extends FDialog {
	private static final long serialVersionUID = 7464427107819956580L;

	private JPanel payPanel = new JPanel();   // 上 
	private PAAscendPanel balancePanel;   // 中
	private JPanel btnPanel = new JPanel(); // 下
	private JScrollPane payScrollPane;   
	// tab页管理
	private FTabbedPane payTabPane = new FTabbedPane();
	private JPanel payDetailPanel = new JPanel();
	private JPanel payRefundPanel = new JPanel();
	private XMLData payData;

	final JCheckBox checkbox = new JCheckBox();
	final JButton front = new JButton();
	final JButton next = new JButton();
	final JButton confirm = new JButton();	

	/**
	 * Column count of the table. With a checkbox column (getIsCheck) the data columns are indices
	 * 1..col-1, otherwise 0..col-1.
	 */
	private float col = 0;
	/**
	 * Row count, read once in init and never updated by refresh; nextB and the End key treat it as
	 * the table's size.
	 */
	float row = 0;
	/**
	 * Number of form rows of field pairs: the data-column count halved and rounded up, as computed
	 * in init.
	 */
	private float num = 0;
	/**
	 * Set to (88*num-22)/3; only getHeight returns it.
	 */
	private float height = 0;
	
	IPayNormalBusiness payNormalBusiness;
	/**
	 * With no current row the constructor returns before any panel is built, so the dialog is
	 * never shown. Otherwise diaLayout makes it modal and visible last; setVisible on a modal
	 * dialog blocks, so the constructor returns only after the dialog closes, and check has to run
	 * before that.
	 */
	public PADetailDialog(final JFrame parent, final FListPanel table) {
		super(parent);
		init(table);
		if (null == payData){
			return;
		}
		// 交易金额在上方
		initPayPanel(table);
    	// 中间为列表面板
    	initBalancePanel(table);
		// 下方为按钮面板
		initButtonPanel(table);
		check(table);
		getFocusListeners();
		diaLayout();
	}
	private void init(final FListPanel table){
		payScrollPane = new JScrollPane();
		
		payNormalBusiness =BusinessFactory.getPayNormalBusiness();
		col = table.getColumnCount();
		row = table.getRowCount();
		
		// num rounds the data-column count up to pairs: col=7 with a checkbox column gives
		// (7-1)/2=3; col=7 without one gives round(3.5)=4; col=8 with one gives round(3.5)=4;
		// col=8 without one gives 4.
		if(col % 2 == 1)
		{
			if(table.getIsCheck())
			{
				num = (col-1)/2;
				// For num=4 this gives (352-22)/3 = 110.
				height = (88*num-22)/3;
			}
			else
			{
				num = Math.round(col/2);
				height = (88*num-22)/3;
			}
		}
		else
		{
			if(table.getIsCheck())
			{
				num = Math.round((col-1)/2);
				height = (88*num-22)/3;
			}
			else
			{
				num = col/2;
				height = (88*num-22)/3;
			}
		}
		// payData is the row that every panel builder and check read; refresh replaces it after
		// each move.
		payData =  table.getCurrentRow();

		if (null == payData){			
			return;
		}			
	}
	
	private void diaLayout(){
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(payPanel,BorderLayout.NORTH);
		this.getContentPane().add(balancePanel,BorderLayout.CENTER);
		this.getContentPane().add(btnPanel,BorderLayout.SOUTH);
		setSize(900,670);
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE); // 关闭按钮时的关闭方式--只关闭对话框
		setResizable(false); 
		setTitle("列表详细信息");
		Dimension dim = this.getToolkit().getScreenSize();
		setLocation((dim.width - this.getWidth()) / 2,(dim.height - this.getHeight()) / 2);  
		setModal(true);
    	setVisible(true);
	}
		
	private void initPayPanel(final FListPanel table){
		if (null == payData)
			return;
		// Two 235dlu field columns with a 22dlu gap between them. Fields go into form columns 1
		// and 3 at odd rows 1,3,5..., so field pair k sits on row 2k-1.
		FormLayout layout = new FormLayout("235dlu","default");
		layout.appendColumn(new ColumnSpec("left:22dlu"));
		layout.appendColumn(new ColumnSpec("235dlu"));  
		
		// Each pass adds four rows, giving 1+4*(num-1) rows, which covers the 2*num-1 rows the
		// fields reach; num=4 gives 13 rows and fields up to row 7.
		if(num>=1)
		{
			int i = 1;
			while(i<num)
			{	  					
				layout.appendRow(FormFactory.RELATED_GAP_ROWSPEC);
				layout.appendRow(FormFactory.DEFAULT_ROWSPEC);
				
				layout.appendRow(FormFactory.RELATED_GAP_ROWSPEC);
				layout.appendRow(FormFactory.DEFAULT_ROWSPEC);
				
				i++;
			}
		}
		payDetailPanel.setLayout(layout);
		getPayDetail(table, payDetailPanel, payData);
		// tab页
		payTabPane.add(payDetailPanel, "支付信息");
		// 退款
		if((new BigDecimal(payData.get("pay_money").toString())).compareTo(new BigDecimal(0.0))>=0){
			
		}else if(payData.get("old_pay_id") != null){
			// Reached only for a negative pay_money with an old_pay_id. The first voucher returned
			// for that id is drawn with the same layout into a second tab.
			List list = payNormalBusiness.getRefundPayVoucher((String)payData.get("old_pay_id"), new PayVoucherDTO());
			payRefundPanel.setLayout(layout);
			getPayDetail(table, payRefundPanel, ((PayVoucherDTO)list.get(0)).toXMLData());
			payTabPane.add(payRefundPanel, "原支付信息");
		};
		payScrollPane.setViewportView(payTabPane);
		
		payPanel.setLayout(new RowPreferedLayout(4));
		payPanel.setBorder(new TitledBorder(null,"支付明细",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null));
		payPanel.add(payScrollPane,new TableConstraints(12, 4));
	}	
	private void initBalancePanel(FListPanel table){
		if (null == payData)
			return;
		// The centre panel is built from the row's id and gb_code, so refresh creates a new one
		// for each row.
		balancePanel = new PAAscendPanel((String)payData.get("id"),(String)payData.get("gb_code"));
	}
	private void initButtonPanel(final FListPanel table){					
			
		checkbox.setText("选定√");
		front.setText("上一个\t");
		next.setText("下一个");
		confirm.setText("关　闭");
		Font font = new Font("宋体", Font.PLAIN, 12);
		checkbox.setFont(font);
		front.setFont(font);
		next.setFont(font);
		confirm.setFont(font);
		setBtnListener(table);
		FlowLayout flowlayout = new FlowLayout();
		flowlayout.setAlignment(FlowLayout.RIGHT);		
		btnPanel.setLayout(flowlayout);
		btnPanel.add(checkbox);
		btnPanel.add(front);
		btnPanel.add(next);
		// A 165-pixel spacer keeps the close button apart from the checkbox and navigation
		// buttons.
		JPanel blankright = new JPanel();
		blankright.setPreferredSize(new Dimension(165, 0));
		btnPanel.add(blankright);
		btnPanel.add(confirm);
	}
	
	/**
	 * Fills the left form column from every other table column. k runs 1,3,5,... while below
	 * col+n, reading column k with a checkbox column or k-1 without one; n=1 admits the last
	 * column when the count is uneven. Example: col=7 without a checkbox and n=1 gives k=1,3,5,7,
	 * so columns 0,2,4,6 land on rows 1,3,5,7.
	 */
	public void setFirstLoop(final FListPanel table, int n, JPanel panel, XMLData payData)
	{
		int m=1;
		for(int k=1;k<col+n;k=k+2)
		{
			FBaseTableColumn column = null;
			
			if(table.getIsCheck())
				column = table.getColumnModel().getColumn(k);
			else
				column = table.getColumnModel().getColumn(k-1);
			String strTitle = column.getTitle();
			strTitle = strTitle.replaceAll(" ", "");

			// Spaces are removed before the test, so a title ending in 金额 still gets a decimal
			// field even with spaces in it; other titles get a text field. Both field types are
			// read-only and show the value stored under the column id.
			if(strTitle.endsWith("金额"))
			{
				FDecimalField moneyField = new FDecimalField();
				moneyField.setAlignment("left");
				moneyField.setEditable(false);
				moneyField.setProportion(0.32F);
				moneyField.setTitle(column.getTitle()+"：");
				moneyField.setValue(payData.get(column.getId()));
				moneyField.setPreferredSize(new Dimension(0, 22)); 
				panel.add(moneyField, new CellConstraints(1, m));	
			}else
			{
				FTextField textField = new FTextField();
				textField.setEditable(false);
				textField.setProportion(0.32F);
				textField.setTitle(column.getTitle()+"：");
				textField.setValue(payData.get(column.getId()));
				textField.setPreferredSize(new Dimension(0, 22));
				panel.add(textField, new CellConstraints(1, m));
			}
			m=m+2;
		}
	}
	
	/**
	 * Mirrors setFirstLoop for the right form column with j = 2,4,6,...; for col=7 without a
	 * checkbox and n=0 it places columns 1,3,5 on rows 1,3,5.
	 */
	public void setSecondLoop(final FListPanel table, int n, JPanel panel, XMLData payData)
	{
		int k=1,m=1;
		for(int j=k+1;j<col+n;j=j+2)
		{
			FBaseTableColumn column = null;
			
			if(table.getIsCheck())
				column = table.getColumnModel().getColumn(j);
			else
				column = table.getColumnModel().getColumn(j-1);	
			String strTitle = column.getTitle();
			strTitle = strTitle.replaceAll(" ", "");

			if(strTitle.endsWith("金额"))
			{
				FDecimalField moneyField = new FDecimalField();
				moneyField.setAlignment("left");
				moneyField.setEditable(false);
				moneyField.setProportion(0.32F);				
				moneyField.setTitle(column.getTitle()+"：");
				moneyField.setValue(payData.get(column.getId()));
				moneyField.setPreferredSize(new Dimension(0, 22));
				panel.add(moneyField, new CellConstraints(3, m));
			}else
			{
				FTextField textField = new FTextField();
				textField.setEditable(false);
				textField.setProportion(0.32F);				
				textField.setTitle(column.getTitle()+"：");
				textField.setValue(payData.get(column.getId()));
				textField.setPreferredSize(new Dimension(0, 22));
				panel.add(textField, new CellConstraints(3, m));
			}

			m=m+2;
		}		
		
	}
	/**
	 * Repeats init's calculation from a fresh column count and returns the height truncated to
	 * int. It also overwrites the col, num and height fields that the form builders read.
	 */
	public int getHeight(final FListPanel table)
	{
		col = table.getColumnCount();
		if(col % 2 == 1)
		{
			if(table.getIsCheck())
			{
				num = (col-1)/2;
				height = (88*num-22)/3;
			}
			else
			{
				num = Math.round(col/2);
				height = (88*num-22)/3;
			}
		}
		else
		{
			if(table.getIsCheck())
			{
				num = Math.round((col-1)/2);
				height = (88*num-22)/3;
			}
			else
			{
				num = col/2;
				height = (88*num-22)/3;
			}
		}
		return (int)height;
	}
	
	/**
	 * Chooses n for each loop so that together they cover every data column once. Only when there
	 * is no checkbox column does the longer half get n=1: the left loop for an odd count, the
	 * right loop for an even one.
	 */
	private void getPayDetail(final FListPanel table, JPanel panel, XMLData payData) {
		if (null == payData)
        	return;	
		if(col % 2 == 1)
		{
			if(table.getIsCheck())
			{
				setFirstLoop(table, 0, panel, payData);
				setSecondLoop(table, 0, panel, payData);
			}
			else
			{
				setFirstLoop(table, 1, panel, payData);
				setSecondLoop(table, 0, panel, payData);
			}
		}
		else
		{
			if(table.getIsCheck())
			{
				setFirstLoop(table, 0, panel, payData);
				setSecondLoop(table, 0, panel, payData);
			}
			else
			{
				setFirstLoop(table, 0, panel, payData);
				setSecondLoop(table, 1, panel, payData);
			}
		}
	}	
	/**
	 * Copies the checkbox state onto the current table row and repaints the table. The checkbox
	 * action and the space key both call it after the box has already been toggled.
	 */
	public void checkB(final FListPanel table)
	{				
		int i = table.getCurrentRowIndex();
    	if(checkbox.isSelected()){
    		table.setCheckBoxSelectedAtRow(i, true);    		
    	}else{
    		table.setCheckBoxSelectedAtRow(i, false);
    	   }
    	table.updateUI();
	}
	/**
	 * From index 1 it moves to row 0 and disables the previous button. From index 0 the selection
	 * stays put and only check runs.
	 */
	public void frontB(final FListPanel table)
	{
		next.setEnabled(true);
		
		int i = table.getCurrentRowIndex();
    	if(i<=1)
    		front.setEnabled(false);
    	if(i>=1){
		    int a = i-1;
		    table.setRowSelectionInterval(a, a);
		    refresh(table);
		}
    	check(table);
	}
	/**
	 * Uses the row count read in init. With 5 rows, index 3 moves to 4 and disables the next
	 * button; on index 4, the last row, nothing moves.
	 */
	public void nextB(final FListPanel table)
	{
		front.setEnabled(true);
		
		int i = table.getCurrentRowIndex();
		if(i>=row-2){
			next.setEnabled(false);
		}
		if(i<=row-2){
			int a = i+1;
			table.setRowSelectionInterval(a, a);
			refresh(table);
		}	    
		check(table);
	}
	/**
	 * Sets the checkbox from the row's isCheck value, treating null as unchecked. Tables without a
	 * checkbox column hide it instead.
	 */
	public void check(final FListPanel table)
	{
		if(table.getIsCheck())
    	{									
			Boolean temp = (Boolean) payData.get("isCheck");					
			if(temp==null)
			{
				checkbox.setSelected(false);	
			}				
			else if(temp){
				checkbox.setSelected(true);	
			}					
			else{
				checkbox.setSelected(false);
			}
    	}else
    		checkbox.setVisible(false);
	}
	/**
	 * A null current row leaves the previous content in place. Otherwise a new tab pane and new
	 * panels are created, initPayPanel fills them from empty and sets the new tab pane into the
	 * existing scroll pane, and the centre panel is replaced for the new row.
	 */
	public void refresh(final FListPanel table)
	{
		payData =  table.getCurrentRow();  

		if (null == payData){			
			return;
		}
		getContentPane().remove(payTabPane);
		getContentPane().remove(payDetailPanel);
		payTabPane = new FTabbedPane();
		payDetailPanel = new JPanel();
		payRefundPanel = new JPanel();
		initPayPanel(table);
		payPanel.updateUI();
		
		getContentPane().remove(balancePanel);
		initBalancePanel(table);
		getContentPane().add(balancePanel, BorderLayout.CENTER);
		balancePanel.updateUI();
	}
	public void setBtnListener(final FListPanel table)
	{		
		checkbox.addActionListener(
    			new ActionListener(){
    				public void actionPerformed(ActionEvent e)
    				{
    					checkB(table);
    				 }
    		    }
    	);
	   front.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e)
	        { 
	        	frontB(table);
	          }
	         });
	     next.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e)
	        { 
	        	nextB(table);
	          }
	         });
	     // The buttons and checkbox cannot take focus, so the dialog keeps it and its key listener
	     // receives the navigation keys below.
	     front.setFocusable(false);
	     checkbox.setFocusable(false);
	     next.setFocusable(false);	
	     this.setFocusable(true);	     
	     addKeyListener(new KeyAdapter()
	 	    {
	 	      public void keyPressed(KeyEvent e)
	 	      {	          
	 	          // The space bar toggles the checkbox by hand and then syncs
	 	          // the table row.
	 	          if(e.getKeyCode() == KeyEvent.VK_SPACE){
	 	        	  if(checkbox.isSelected()){
	 	        		  checkbox.setSelected(false);
	 	        	  }else{
	 	        		  checkbox.setSelected(true);
	 	        	  }
	 	        	  checkB(table);
	 	          }
	 	    	  // Enter and Escape close the dialog the same way the close button does.
	 	    	  if(e.getKeyCode() == KeyEvent.VK_ENTER||e.getKeyCode() == KeyEvent.VK_ESCAPE)//enter
	 	    	    dispose();
	 	    	  if(e.getKeyCode() == KeyEvent.VK_PAGE_UP||e.getKeyCode() == KeyEvent.VK_UP||e.getKeyCode() == KeyEvent.VK_LEFT)//上PAGE_UP
	 	    		  frontB(table);
	 	    	  if(e.getKeyCode() == KeyEvent.VK_PAGE_DOWN||e.getKeyCode() == KeyEvent.VK_DOWN||e.getKeyCode() == KeyEvent.VK_RIGHT)//下PAGE_DOWN
	 	    	   	  nextB(table);
	 	    	  // Home and End move to the first or last row and refresh as the buttons do.
	 	    	  if(e.getKeyCode() == KeyEvent.VK_HOME)//Home
	 	    	   {
	 	    		  next.setEnabled(true);
	 	    		  front.setEnabled(false);
	 	    		  table.setRowSelectionInterval(0,0);
	 	    		  refresh(table);
	 	    		  check(table);
	 	    	   }
	 	    	  if(e.getKeyCode() == KeyEvent.VK_END)//End
	 	    		{
	 	    		  front.setEnabled(true);
	 	    		  next.setEnabled(false);
	 	    		  // row is a count, so the last row's index is row-1.
	 	    		  int i = (int) row;
	 	    		  table.setRowSelectionInterval(i-1, i-1);
	 	    		  refresh(table);
	 	    		  check(table);
	 	    		}
	 	      }
	 	    });
	     
	    confirm.addActionListener(new ActionListener(){
	         public void actionPerformed(ActionEvent e)
	         {
	        	 	dispose();
	         	} });
	}
}
