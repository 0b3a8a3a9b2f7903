/*
 * A modal Swing dialog for choosing a payee account stored as a dictionary element, and in the
 * supplier tab also for adding, deleting and searching such accounts. The constructor stores the
 * mode flag and bean, then initPanel builds the tabs, loadData fills the supplier grid, and
 * uniqueOperation sizes, centers and shows the dialog modally, so the constructor does not return
 * until the dialog is disposed. Each query builds an SQL condition fragment from the non-blank
 * input values, with single quotes doubled, and passes it to findEleValues. A confirmed row is
 * mapped by setData into four payee_account_* keys, which callers read back through getData. The
 * payeeDisplay entry of pay.properties decides whether the advanced-fields panel is shown and how
 * tall the dialog is.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.AccountBean;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.PropertiesFile;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PayeeAccoutInputDialog extends JDialog{

	private static final long serialVersionUID = -2543407715101416737L;

	/**
	 * Dictionary element that insert, load, update, delete and the no-argument query work on; the
	 * unit-tab queries name "payee_account" directly instead.
	 */
	private String ele_code = "PAYEE_ACCOUNT";
	
	/**
	 * 0 shows both tabs, 1 only the unit tab, 2 only the supplier tab; mode 1 also makes loadData
	 * return before querying.
	 */
	private int showModeFlag = 0;

	
	/**
	 * Supplier-tab grid, created in merSelectPanel; it stays null in mode 1, which is why
	 * initPanel and loadData test it before use.
	 */
	FTable table;

    /**
     * A single "*" asks findEleValues for every column of the element.
     */
    private String fields[] = {"*"};

    /**
     * The account, name and bank fields are assigned only by merSelectPanel; createEnSelectPanel
     * declares locals with the same names, which shadow these inside that method and its
     * listeners.
     */
    FTextField accountTxt = null;
    
    FTextField nameTxt = null;

    FTextField bankTxt = null;
    
    /**
     * The company, phone, contact and remark fields are null until merSelectPanel runs; insertData
     * checks each before reading it.
     */
    private FTextField companyTxt = null;

    private FTextField phoneTxt = null;
    
    private FTextField contactTxt = null;
    
    private FTextField remarkTxt = null;
    
    private JPanel relationPanel = null;
    
    private JPanel advancePanel = null;
    
    private IDictionary dictionary = ServiceFactory.getDictionary();

    /**
     * Unit-tab grid, filled by the unit combo listener, the query button and the preselection in
     * createEnSelectPanel.
     */
    FTable enSelectionTable;
    
    /**
     * Selection result, null until setData or setValue runs; callers read it through getData after
     * the modal dialog closes.
     */
    private XMLData data = null;
    
    private IPayNormalBusiness payNormalBusiness;
    
    private DisplayPanel panel;

    /**
     * Map passed to updateEleValue by upData; it starts empty.
     */
    private Map currentData = new HashMap();
    
    /**
     * Rows selected when the delete button is pressed; deleteData rereads the selection into it
     * before deleting.
     */
    private List selectedList; 

    /**
     * Loaded in initPanel; its payeeDisplay entry is "1" when the advanced panel is shown and "0"
     * otherwise.
     */
    private PropertiesFile pro = null;
    
    AccountBean accountBean;
    
    /**
     * Set from the chosen row's payee_account_name after a double-click in the unit grid.
     */
    private String text;

    /**
     * Without a DisplayPanel, the supplier-tab queries are scoped by the bean's getSql() fragment;
     * the call returns only after the modal dialog is disposed.
     */
    public PayeeAccoutInputDialog(JFrame parent,AccountBean accountBean,int flag) {
        super(parent);
        this.accountBean=accountBean;
        showModeFlag = flag;
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        init(accountBean);
        uniqueOperation();
    }

	/**
	 * With a DisplayPanel, queries are scoped to account_type 63 rows created by the panel's
	 * current user instead of the bean's SQL.
	 */
	public PayeeAccoutInputDialog(JFrame parent, AccountBean accountBean,DisplayPanel panel, int flag) {
		super(parent);
		this.panel = panel;
		this.showModeFlag = flag;
		this.accountBean = accountBean;
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		init(accountBean);
		uniqueOperation();
	}

    /**
     * initPanel has to run first, because loadData fills the grid that merSelectPanel creates and
     * uniqueOperation reads the properties that initPanel loads.
     */
    private void init(AccountBean accountBean) {
    	initPanel(accountBean);
    	loadData(accountBean);
    }

    // Doubles single quotes so typed values cannot break out of an SQL string literal
    private static String escapeSql(String value) {
    	// For example, O'Brien becomes O''Brien, so the quote stays inside the quoted literal;
    	// null passes through unchanged.
    	return value == null ? null : value.replace("'", "''");
    }

    
    /**
     * Tests the name, the account, and the bank (the bank only when an account is given), showing
     * a message and moving focus for each blank one; it only reports and returns nothing to its
     * caller.
     */
    final void check() {
		if (nameTxt.getValue().toString().equals("")) {
			JOptionPane.showMessageDialog(table, "请录入收款人姓名信息！");
			nameTxt.setFocus();
		}
		if (accountTxt.getValue().toString().equals("")) {
			JOptionPane.showMessageDialog(table, "请录入收款人账号！");
			accountTxt.setFocus();
		}
		if (bankTxt.getValue().toString().equals("")
				&& !accountTxt.getValue().toString().equals("")) {
			JOptionPane.showMessageDialog(table, "请录入收款人开户行！");
			bankTxt.setFocus();
		}

	}
	
	/**
	 * Validates the account/bank pair, refuses an exact duplicate, then builds a new row with a
	 * sequence code and inserts it into the element.
	 */
	private void insertData() {
        XMLData dataMap;
		String account = accountTxt.getValue().toString();
		String payeeName = nameTxt.getValue().toString();
		String bankName =bankTxt.getValue().toString();
		// The account and bank must be both blank or both filled; only the two mismatched cases
		// show a failure dialog and abort, e.g. account "6222" with a blank bank takes the second
		// branch.
		if ((account == null || account.trim().equals(""))){
			if(bankName ==null || bankName.trim().equals("")){
			}else{
				PlatformTools.showFailDialog("收款人账号和开户行信息不一致,无收款人账号有收款人开户行,请检查！");
				return;
			}
		}else{
			if(bankName ==null || bankName.trim().equals("")){
				PlatformTools.showFailDialog("收款人账号和开户行信息不一致,有收款人账号无收款人开户行,请检查！");
				return;
			}			
		}
		
        // The duplicate test starts with an exact payee-name match, then adds the same scope
        // loadData uses, then exact account and bank conditions.
        String sql = new StringBuffer()
		.append(" and payee_name = '").append(escapeSql(payeeName)).append("'").toString();

       if(panel != null){
        	sql = new StringBuffer()
			.append(sql)
			.append(" AND account_type=63 and create_user='")
			.append(panel.getUser().getUserId()).append("'").toString();
       }else{
        	sql = new StringBuffer()
			.append(sql).append(accountBean.getSql()).toString();
        }

		// A blank account becomes "account_no is null", so blank input matches only rows whose
		// column is null, not rows holding an empty string.
		if (account != null && !account.trim().equals("")){
			sql = new StringBuffer()
			.append(sql)
			.append(" and account_no = '").append(escapeSql(account)).append("'").toString();
		}else{
			sql = new StringBuffer()
			.append(sql)
			.append(" and account_no is null").toString();
		}

		if (bankName != null && !bankName.trim().equals("")){
			sql = new StringBuffer()
			.append(sql)
			.append(" and bank_name = '").append(escapeSql(bankName)).append("'").toString();
		}else{
			sql = new StringBuffer()
			.append(sql)
			.append(" and bank_name is null").toString();
		}
		// Any existing match aborts with a warning telling the user to search the list and pick
		// the account instead of adding it.
		List loadList = ServiceFactory.getDictionary().findEleValues(ele_code, null, fields, false, null, null, sql);
		if(loadList.size()>0){
				 PlatformTools.showWarningDialog("此收款账户已存在，请在列表中选择或输入收款人全称、账号、开户行等任意条件，点击\"查询\"按钮进行查询并选择收款账户。");
				 return;
			 }
        dataMap = new XMLData();
        // The code value is the next value of seq_payee_account_order, read from the "nextval" key
        // of the first row returned.
        List list = payNormalBusiness.getPaySeq("seq_payee_account_order");
        XMLData seqData = (XMLData) list.get(0);
        String seqName = seqData.get("nextval").toString();
       
        // The id comes from PayIDGenerator; account_type is fixed at "63", the type the
        // panel-scoped queries filter on, and bank_code is fixed at "001001".
        dataMap.put("chr_id", PayIDGenerator.generate());
        dataMap.put("chr_code", seqName);
        dataMap.put("chr_name", payeeName);
        dataMap.put("bank_code", "001001");
        dataMap.put("account_type", "63");
        dataMap.put("account_no", account);
        dataMap.put("payee_name", payeeName);
        
        dataMap.put("bank_name", bankName);
        	
        
        // The advanced values are trimmed and written only when their fields were built.
        if (companyTxt != null){
        	dataMap.put("company", companyTxt.getValue().toString().trim());
        }
		if (phoneTxt != null){
			dataMap.put("phone", phoneTxt.getValue().toString().trim());
		}
		if (contactTxt != null){
			dataMap.put("contact", contactTxt.getValue().toString().trim());
		}
		if (remarkTxt != null){
			dataMap.put("remark", remarkTxt.getValue().toString().trim());
		}
		// owner_code is written only when the bean supplies an entity code.
		if(accountBean.getEn_code()!=null){
			dataMap.put("owner_code",accountBean.getEn_code());
		}
		// Any insert error is rethrown as a BaseException that carries only the message text, not
		// the original cause.
		try {
			ServiceFactory.getDictionary().insertValue(ele_code, dataMap);
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
    }
	


	/**
	 * Fills the supplier grid with every row in the caller's scope, with no field filters and no
	 * row cap; mode 1 returns at once because it has no supplier grid.
	 */
	private void loadData(AccountBean accountBean) {
		String sql = null;
		if(showModeFlag == 1) return;
		
		// Same scoping rule as queryData and insertData: panel user and type 63 when a panel is
		// present, otherwise the bean's fragment.
		if(panel != null){
			sql = new StringBuffer()
			.append("AND account_type = 63 and create_user='")
			.append(panel.getUser().getUserId()).append("'").toString();
		}else{
			sql=accountBean.getSql();
		}
		
		List loadList = ServiceFactory.getDictionary().findEleValues(ele_code, null, fields, false, null, null, sql);
		
		if (table != null) {
			table.setData(loadList);
		}

	}
	
    /**
     * Writes currentData to the row whose chr_id belongs to the grid's current row; nothing
     * happens without a current row, and errors are only printed.
     */
    final void upData(){
        XMLData xml = table.getCurrentRow();
        if(xml == null){
        	return;
        }

        try{
    	ServiceFactory.getDictionary().updateEleValue(ele_code, xml.get("chr_id").toString(),
        		currentData);
    	} catch (Exception e) {
    		e.printStackTrace();
        }
    }
	
	/**
	 * Deletes every selected row other than type-62 accounts through the dictionary. The return
	 * value reflects only the last
	 * row's delete result, and stays false when nothing is selected.
	 */
	private boolean deleteData() {
		// Starts false, so an empty selection or a selection made only of type-62 rows returns
		// false.
		boolean f = false;
		selectedList = table.getSelectedData();
		int n = selectedList.size();
		// Each row has its own try, so one failed delete is printed and the loop goes on with the
		// rest.
		for(int i =0;i<n;++i){
			XMLData xmlx = (XMLData)selectedList.get(i);
			try {
				// Type-62 rows are skipped with a warning, one warning for each such row.
				if (xmlx.get("account_type").toString().equals("62")){
				    PlatformTools.showWarningDialog("预算单位实拨收款账户不能删除，请重新选择账户！");
				    continue;}
				f = ServiceFactory.getDictionary().deleteEleValue(ele_code,xmlx.get("chr_id").toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return f;
	}
	

	/**
	 * Searches the supplier scope with a LIKE '%value%' condition for each non-blank field and
	 * caps the result at 1000 rows through Oracle's rownum.
	 */
	public void queryData() {
	     String sql = null;
		 String account = accountTxt.getValue().toString();
		 String payeeName = nameTxt.getValue().toString();
		 String bankName =bankTxt.getValue().toString();
		 String strCompany = "";
         String strPhone = "";
         String strContact = "";
         String strRemark = "";
		 // The four advanced fields join the search only while payeeDisplay is "1", i.e. while
		 // their panel is visible.
		 if(pro.getProperty("payeeDisplay").equalsIgnoreCase("1")){
			 strCompany = companyTxt.getValue().toString();
			  strPhone = phoneTxt.getValue().toString();
			  strContact = contactTxt.getValue().toString(); 
			  strRemark = remarkTxt.getValue().toString();
		 }

      if(panel != null){
    	sql = new StringBuffer()
    	.append(" AND account_type=63 and create_user='")
    	.append(panel.getUser().getUserId()).append("'").toString();
      }else{
        sql= accountBean.getSql();
      }
      // For example, name "Li" and account "62" append " and payee_name like '%Li%' and account_no
      // like '%62%'" to the scope fragment.
      if(payeeName != null && !payeeName.trim().equals("")){
    	sql = new StringBuffer()
    	.append(sql)
    	.append(" and payee_name like '%")
    	.append(escapeSql(payeeName)).append("%'").toString();
      }
	  if (account != null && !account.trim().equals("")){
		sql = new StringBuffer()
    	.append(sql)
    	.append(" and account_no like '%")
    	.append(escapeSql(account)).append("%'").toString();
	  }
	  if (bankName != null && !bankName.trim().equals("")){
			sql = new StringBuffer()
	    	.append(sql)
	    	.append(" and bank_name like '%").append(escapeSql(bankName)).append("%'").toString();	
	  }
	  if (strCompany != null && !strCompany.trim().equals("")){
			sql = new StringBuffer()
	    	.append(sql)
	    	.append(" and company like '%").append(escapeSql(strCompany)).append("%'").toString();	
      }if (strPhone != null && !strPhone.trim().equals("")){
    	sql = new StringBuffer()
    	.append(sql)
    	.append(" and phone like '%").append(escapeSql(strPhone)).append("%'").toString();	
      }
      if (strContact != null && !strContact.trim().equals("")){
    	sql = new StringBuffer()
    	.append(sql)
    	.append(" and contact like '%").append(escapeSql(strContact)).append("%'").toString();	
     }if (strRemark != null && !strRemark.trim().equals("")){
    	sql = new StringBuffer()
    	.append(sql)
    	.append(" and remark like '%").append(escapeSql(strRemark)).append("%'").toString();	
     }
		// Replaces the supplier grid's data with the result.
		List loadList = ServiceFactory.getDictionary()
        .findEleValues(ele_code, null, fields, false, null, null,new StringBuffer().append(sql).append("and rownum <=1000 ").toString());
		table.setData(loadList);
	}
	
	/**
	 * Unit-tab search; it takes the grid and fields as parameters because that tab's fields are
	 * locals of createEnSelectPanel, not the dialog's fields.
	 */
	public void queryData(FTable currentTable , FTextField accountTxt ,FTextField nameTxt ,FTextField bankTxt ,FTreeAssistInput enCom) {
		
	 String sql = "";
	 // With a unit chosen, rows are limited to type 62 owned by that unit's chr_code; with none
	 // chosen, every type-62 row qualifies.
	 if (enCom != null && enCom.getSelectedData() != null
				&& enCom.getSelectedData().getSubObject("chr_code") != null) {
	     sql = new StringBuffer()
		.append("and owner_code ='").append(escapeSql(String.valueOf(enCom.getSelectedData().getSubObject("chr_code")))).append("' and account_type=62").toString();
		}else{  
		 sql =" and account_type=62";
	
		}
	 String account = accountTxt.getValue().toString();
	 String payeeName = nameTxt.getValue().toString();
	 String bankName =bankTxt.getValue().toString();
	
     if(payeeName != null && !payeeName.trim().equals("")){
   	  sql = new StringBuffer()
   	.append(sql)
   	.append(" and payee_name like '%")
   	.append(escapeSql(payeeName)).append("%'").toString();
     }
	  if (account != null && !account.trim().equals("")){
		sql = new StringBuffer()
   	.append(sql)
   	.append(" and account_no like '%")
   	.append(escapeSql(account)).append("%'").toString();
	  }
	  if (bankName != null && !bankName.trim().equals("")){
			sql = new StringBuffer()
	    	.append(sql)
	    	.append(" and bank_name like '%").append(escapeSql(bankName)).append("%'").toString();	
	  }
	 
	 
		List loadList = ServiceFactory.getDictionary()
        .findEleValues("payee_account", null, fields, false, null, null,new StringBuffer().append(sql).append("and rownum <=1000 ").toString());
		currentTable.setData(loadList);
	}

	
    private void initPanel(AccountBean accountBean) {
    	// A missing payeeDisplay defaults to "0", so the later equalsIgnoreCase calls always have
    	// a value to compare.
    	pro = new PropertiesFile("pay.properties", false);
    	if(pro.getProperty("payeeDisplay") == null) pro.setProperty("payeeDisplay","0");
    	this.getContentPane().setLayout(new BorderLayout());
    	// In mode 0, both builders fill the panels passed to them in place, so their return values
    	// are not needed.
    	if(showModeFlag == 0){
    		FTabbedPane pane = new FTabbedPane(); 
            JPanel enSelectPanel = new JPanel();
            JPanel meSelectPanel = new JPanel();
            createEnSelectPanel(enSelectPanel);
            merSelectPanel(meSelectPanel);
            pane.add(enSelectPanel, "单位账户选择");
            pane.add(meSelectPanel, "供应商账户选择");
            this.getContentPane().add(pane,BorderLayout.CENTER);

    	}else if(showModeFlag ==1){
            this.getContentPane().add(createEnSelectPanel(new JPanel()),BorderLayout.CENTER);
    	}else if(showModeFlag ==2){
             this.getContentPane().add(merSelectPanel(new JPanel()),BorderLayout.CENTER);
    	}
     
        // Listeners are added only to the supplier grid, which exists in modes 0 and 2.
        if(table != null){
        	table.addListSelectionListener(new ListSelectionListener() {
        		 public void valueChanged(ListSelectionEvent e) {
        	        // Fires once the selection settles and copies the row into the input fields,
        	        // so a selected row can be edited or used as a query.
        	        if (!e.getValueIsAdjusting()) {
        	            XMLData xml = table.getCurrentRow();
        	            if(xml==null){
        	            	return;
        	            }
        	            accountTxt.setValue(xml.get("account_no"));
        	        	nameTxt.setValue(xml.get("payee_name"));
        	        	bankTxt.setValue(xml.get("bank_name"));
        	        	companyTxt.setValue(xml.get("company"));
        	        	phoneTxt.setValue(xml.get("phone"));
        	        	contactTxt.setValue(xml.get("contact"));
        	        	remarkTxt.setValue(xml.get("remark"));
                        String sql = new StringBuffer()
        	        	.append("and chr_code='")
        	        	.append(escapeSql(String.valueOf(xml.get("rg_code")))).append("'").toString();
        	        	ServiceFactory.getDictionary().findEleValues("RG", null, fields, false, null, null,sql);
                    }
        		}
        	});
        	// A double-click on a row confirms it through setData and closes the dialog.
        	table.addMouseListener(new MouseAdapter(){
				/**
				 * 鼠标点击事件：双击获取数据
				 */
				public void mouseClicked(MouseEvent e) {
					XMLData currentRowData = table.getCurrentRow();						
					if (e.getClickCount() == 2 && currentRowData!=null ) {
						setData(currentRowData);
						dispose();
						}
				}		
			});
        
        	table.setShowRowNumber(false);
        }
	}

	/**
	 * Builds the unit tab, which lists type-62 accounts owned by the unit chosen in the EN tree
	 * input and lets the user confirm one.
	 */
	private JPanel createEnSelectPanel(JPanel enSelectPanel){
		// Locals are captured by the listeners below; the dialog's own fields of the same names
		// are left untouched.
		final FTextField nameTxt = new FTextField();
		nameTxt.setTitle("收款人全称：");		
		nameTxt.setProportion(0.35f);
		nameTxt.setPreferredSize(new Dimension(250, 20));
		
		
		final FTextField accountTxt = new FTextField();
		accountTxt.setTitle("收款人账号：");
        accountTxt.setProportion(0.35f);
        accountTxt.setPreferredSize(new Dimension(250, 20));
		accountTxt.getEditor().addKeyListener(new java.awt.event.KeyAdapter() {
		});
		
		final FTextField bankTxt = new FTextField();
		bankTxt.setTitle("收款人开户行：");
		bankTxt.setProportion(0.35f);
		bankTxt.setPreferredSize(new Dimension(250, 20));
		
		final FTreeAssistInput enSelectCom = new FTreeAssistInput();
		enSelectCom.setSource("EN");
		enSelectCom.setProportion(0.35f);
		enSelectCom.setPreferredSize(new Dimension(250, 20));
		enSelectCom.setTitle("收 款  单 位：");
		List list;
		enSelectionTable = createAcTable();
		
		// When the bean names a unit, it is preselected as "code name" and its accounts are loaded
		// at once, before the dialog is shown.
		if (accountBean.getEn_code() != null && accountBean.getEn_name() != null) {
			enSelectCom.setValue(new StringBuffer().append(accountBean.getEn_code()).append(" ")
							.append(accountBean.getEn_name()).toString());
			XMLData data= enSelectCom.getSelectedData();
			String sql = new StringBuffer()
	    	.append("and owner_code ='")
	    	.append(escapeSql(String.valueOf(data.getSubObject("chr_code")))).append("' and account_type=62").toString();	    	
		
	        list= dictionary.findEleValues("payee_account",null,fields,false,null, null, sql);
	        if (null != enSelectionTable){ 
				enSelectionTable.setData(list);
				enSelectionTable.updateUI();
	        }			
		} 
		
		// Changing the unit reruns the search with the owner filter plus LIKE filters from the
		// three local fields.
		enSelectCom.addValueChangeListener(new ValueChangeListener(){		
		    public void valueChanged(ValueChangeEvent e) {
				List list;
				XMLData data = enSelectCom.getSelectedData();
				String sql = new StringBuffer()
		    	.append("and owner_code ='")
		    	.append(escapeSql(String.valueOf(data.getSubObject("chr_code")))).append("' and account_type=62").toString();
				String account = accountTxt.getValue().toString();
			    String payeeName = nameTxt.getValue().toString();
			    String bankName =bankTxt.getValue().toString();
			
			     if(payeeName != null && !payeeName.trim().equals("")){
			   	  sql = new StringBuffer()
			   	.append(sql)
			   	.append(" and payee_name like '%")
			   	.append(escapeSql(payeeName)).append("%'").toString();
			     }
				  if (account != null && !account.trim().equals("")){
					sql = new StringBuffer()
			   	.append(sql)
			   	.append(" and account_no like '%")
			   	.append(escapeSql(account)).append("%'").toString();
				  }
				  if (bankName != null && !bankName.trim().equals("")){
						sql = new StringBuffer()
				    	.append(sql)
				    	.append(" and bank_name like '%").append(escapeSql(bankName)).append("%'").toString();	
				  }
			     
				list = dictionary.findEleValues("payee_account", null,
						fields, false, null, null, sql);
				if (null != enSelectionTable) {

					enSelectionTable.setData(list);
					enSelectionTable.updateUI();
				}
            }});
	    // A double-click confirms the row, closes the dialog and then copies the stored payee name
	    // into text; getData is already set at that point because setData runs first.
	    enSelectionTable.addMouseListener(new MouseAdapter() {
	    	public void mouseClicked(MouseEvent e) {
	    		if (e.getClickCount() == 2 && e.getSource() instanceof FTable) {
	    			XMLData enxmlrow = enSelectionTable.getCurrentRow();
	    			if (enxmlrow == null) {
	    				return;
	    			}
	    			setData(enxmlrow);
					dispose();
					text = (String) getData().getSubObject("payee_account_name");
	    		}
	    	}
	    });
	    // The query inputs sit on a 2×2 grid: unit and name on the first row, bank and account on
	    // the second.
	    JPanel queryPanel = new JPanel();
	    queryPanel.setLayout(new GridBagLayout());
		GridBagConstraints con = new GridBagConstraints();
		
		con.gridx = 0;
		con.gridy = 0;
		con.insets = new Insets(2, 1, 1, 2);
		con.anchor = GridBagConstraints.WEST;
		queryPanel.add(enSelectCom,con);
		con.gridx=1;
		queryPanel.add(nameTxt,con);
		con.gridy=1;
		con.gridx=0;
		queryPanel.add(bankTxt,con);
		con.gridx=1;
		queryPanel.add(accountTxt,con);
		FButton queryBtn = new FButton();
		queryBtn.setText("查询");
		// Uses the unit-tab overload of queryData so the local fields and grid are searched.
		queryBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {    
				queryData(enSelectionTable,accountTxt,nameTxt,bankTxt,enSelectCom);
			}});
		FButton btnOK = new FButton();
		btnOK.setText("确定");
		// OK needs a current row; without one it shows a failure and the dialog stays open.
		btnOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {    
				XMLData data = enSelectionTable.getCurrentRow();
				if (data == null) {
					PlatformTools.showFailDialog("没有选中数据！");
					return;
				}
				setData(data);
				dispose();
			}});
		FButton btnQuit = new FButton();
		btnQuit.setText("取消");
		btnQuit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {    
				dispose();
			}});   	
		JPanel upperPanel = new JPanel();
		FlowLayout layout = new FlowLayout();
		layout.setHgap(2);
		layout.setAlignment(FlowLayout.LEFT);
		upperPanel.setLayout(layout);
		upperPanel.add(Box.createGlue());
		upperPanel.add(queryBtn);
		upperPanel.add(btnOK);
		upperPanel.add(btnQuit);
		upperPanel.setPreferredSize(new Dimension(0,30));
		JPanel operPanel = new JPanel();
		operPanel.setLayout(new BorderLayout());
		operPanel.add(upperPanel,BorderLayout.NORTH);
		operPanel.add(enSelectionTable,BorderLayout.CENTER);
		enSelectPanel.setLayout(new BorderLayout());
		enSelectPanel.add(queryPanel,BorderLayout.NORTH);
		enSelectPanel.add(operPanel,BorderLayout.CENTER);
		return enSelectPanel;
	}
	
	
	/**
	 * Builds a grid of seven columns whose ids match the element's column keys, so dictionary rows
	 * display without mapping; both tabs use it.
	 */
	private FTable createAcTable() {	
		FTable table = new FTable();
		table.setRowHeight(16);   
		table.setShowRowNumber(false);
		FBaseTableColumn payeeNameCol = new FBaseTableColumn();
		payeeNameCol.setId("payee_name");
		payeeNameCol.setTitle("收款人全称");
		payeeNameCol.setWidth(176);
	    //设置表字段
		FBaseTableColumn accountCol = new FBaseTableColumn();
	    accountCol.setId("account_no");
	    accountCol.setTitle("收款账号");
	    accountCol.setWidth(176);
	    FBaseTableColumn bankCol = new FBaseTableColumn();
	    bankCol.setId("bank_name");
	    bankCol.setTitle("开户银行");
	    bankCol.setWidth(176);
	    FBaseTableColumn companyCol = new FBaseTableColumn();
	    companyCol.setId("company");
	    companyCol.setTitle("收款人单位名称");
	    companyCol.setWidth(176);
	    FBaseTableColumn contactCol = new FBaseTableColumn();
	    contactCol.setId("contact");
	    contactCol.setTitle("单位负责人");
	    contactCol.setWidth(70);
	    FBaseTableColumn phoneCol = new FBaseTableColumn();
	    phoneCol.setId("phone");
	    phoneCol.setTitle("联系电话");
	    phoneCol.setWidth(120);
	    FBaseTableColumn remarkCol = new FBaseTableColumn();
	    remarkCol.setId("remark");
	    remarkCol.setTitle("备注");
	    remarkCol.setWidth(176);
	   
	    //添加到列表中
	     table.addColumn(payeeNameCol);
		 table.addColumn(accountCol);
		 table.addColumn(bankCol);
		 table.addColumn(companyCol);
		 table.addColumn(contactCol);
		 table.addColumn(phoneCol);
		 table.addColumn(remarkCol);
		return table;
	}

	/**
	 * Builds the supplier tab and assigns the dialog's input fields and grid, which check,
	 * insertData, queryData() and the initPanel listeners depend on.
	 */
	private JPanel merSelectPanel(JPanel meSelectPanel){
		nameTxt = new FTextField();
		nameTxt.setTitle("收款人全称：");		
		nameTxt.setProportion(0.35f);
		nameTxt.setPreferredSize(new Dimension(250, 20));
		
		
		accountTxt = new FTextField();
		accountTxt.setTitle("收款人账号：");
        accountTxt.setProportion(0.35f);
        accountTxt.setPreferredSize(new Dimension(250, 20));
		//回车事件
		accountTxt.getEditor().addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
				    queryData();
				}		
			}
		});
		
		bankTxt = new FTextField();
		bankTxt.setTitle("收款人开户行：");
		bankTxt.setProportion(0.35f);
		bankTxt.setPreferredSize(new Dimension(250, 20));
		
		JPanel queryPanel = new JPanel();
        queryPanel.setLayout(new GridBagLayout());
		queryPanel.setBorder(new TitledBorder(null,"账户信息",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null));
		GridBagConstraints con = new GridBagConstraints();
    	con.gridx = 0;
		con.gridy = 0;
		con.insets = new Insets(2, 1, 1, 2);
		con.anchor = GridBagConstraints.WEST;
		queryPanel.add(nameTxt,con);
		con.gridx=1;
		queryPanel.add(bankTxt,con);
		con.gridy=1;
		con.gridx=0;
		queryPanel.add(accountTxt,con);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		
		FButton addBtn = new FButton();
		addBtn.setText("增加");
		//单击事件
		addBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				 if(nameTxt.getValue().toString().equals("")){
					 JOptionPane.showMessageDialog(table , "请先输入收款人全称信息！");
					 nameTxt.setFocus();
				 }else{
				  if (accountTxt.getValue().toString().equals("")){
				    check();
				  }else if(bankTxt.getValue().toString().equals("")){
					 check();
				  }else{
					  insertData();
					  loadData(accountBean);		  
				  }
				}
				 }
			});
		
		FButton deleteBtn = new FButton();
		deleteBtn.setText("删除");	
		deleteBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Deletion needs a current row; if that row is type 62 the whole action stops
				// before any confirmation.
				XMLData xml = table.getCurrentRow();
				selectedList = table.getSelectedData();
				if(xml == null){
						 PlatformTools.showWarningDialog("请选择要删除的条件！");
						 return;
				}else if(selectedList != null && selectedList.size()>0){
					if (xml.get("account_type").toString().equals("62")){
	    				PlatformTools.showWarningDialog("预算单位实拨收款账户不能删除，请重新选择账户！");
	    				return;
	    			}
					 // Asks for confirmation with the selected count; only result 1 from the
					 // MessageBox proceeds.
					 MessageBox box = new MessageBox("确定要将选中的" + selectedList.size() + "数据删除吗？", 2,
		                        3);
					 box.show();
					 if (1 != box.getResult()) {
				   	 return;
				     }
					 try {
						  boolean f = deleteData();
						  if (f) {
								PlatformTools.showSuccessDialog("已删除！");
							} else {
								PlatformTools.showFailDialog("删除失败！");
							}
						  // After deleting, all fields are cleared before queryData, so the
						  // refreshed search returns the whole scope up to 1000 rows.
						  accountTxt.setValue("");
				          nameTxt.setValue("");
				          bankTxt.setValue("");
				          companyTxt.setValue("");
				          phoneTxt.setValue("");
				          contactTxt.setValue("");
				          remarkTxt.setValue("");
						  queryData();
	                  } catch (Exception ee) {
		               ee.printStackTrace();
	                   }
				}else{
					 PlatformTools.showSuccessDialog("请选择要删除的数据！");
				}
			}
		});
		
		FButton clearBtn = new FButton();
		clearBtn.setText("清空");
		// Clearing only empties the fields; the grid keeps its rows until the next query.
		clearBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {   
				  accountTxt.setValue("");
		          nameTxt.setValue("");
		          bankTxt.setValue("");
		          companyTxt.setValue("");
		          phoneTxt.setValue("");
		          contactTxt.setValue("");
		          remarkTxt.setValue("");
			}});
		

		FButton queryBtn = new FButton();
		queryBtn.setText("查询");
		queryBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {    
				queryData();
			}});
		
		FButton confirmBtn = new FButton();
		confirmBtn.setText("确认");
		confirmBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {    
				XMLData data = table.getCurrentRow();
				if (data == null) {
					PlatformTools.showFailDialog("没有选中数据！");
					return;
				}
				setData(data);
				dispose();
			}});
		
		FButton cancelBtn = new FButton();
		cancelBtn.setText("取消");
		cancelBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {    
			 	dispose();
			}});
		
		buttonPanel.add(addBtn);
		buttonPanel.add(deleteBtn);
		buttonPanel.add(clearBtn);
		buttonPanel.add(queryBtn);
		buttonPanel.add(confirmBtn);
		buttonPanel.add(cancelBtn);
		buttonPanel.add(Box.createGlue());
		// The grid is created here, before any of the button listeners above can fire, since they
		// only run after the dialog is shown.
		table=createAcTable();

		JPanel operPanel = new JPanel();
		operPanel.setLayout(new BorderLayout());
		operPanel.add(buttonPanel,BorderLayout.NORTH);
		operPanel.add(table,BorderLayout.CENTER);
		
		relationPanel = new JPanel();
        relationPanel.setBorder(new TitledBorder(null,"高级属性",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null));
		relationPanel.setLayout(new BorderLayout());
		companyTxt = new FTextField();
		companyTxt.setTitle("收款人单位名称：");
		companyTxt.setToolTipText("收款人单位名称：");
		companyTxt.setProportion(0.17f);
		companyTxt.setPreferredSize(new Dimension(500, 20));

		phoneTxt = new FTextField();
		phoneTxt.setTitle("联系电话：");
		phoneTxt.setProportion(0.35f);
		phoneTxt.setPreferredSize(new Dimension(250, 20));

		contactTxt = new FTextField();
		contactTxt.setTitle("单位负责人：");
		contactTxt.setProportion(0.35f);
		contactTxt.setPreferredSize(new Dimension(250, 20));

		remarkTxt = new FTextField();
		remarkTxt.setTitle("备注：");
		remarkTxt.setProportion(0.17f);
		remarkTxt.setPreferredSize(new Dimension(500, 40));

		JPanel firstLinePanel = new JPanel();
		firstLinePanel.setLayout(new GridBagLayout());
		GridBagConstraints gbCon = new GridBagConstraints();
		gbCon.gridx = 0;
		gbCon.gridy = 0;
		gbCon.insets = new Insets(2, 1, 1, 2);
		gbCon.anchor = GridBagConstraints.WEST;
		firstLinePanel.add(companyTxt, gbCon);

		JPanel secondLinePanel = new JPanel();
		secondLinePanel.setLayout(new GridBagLayout());
		secondLinePanel.add(phoneTxt, gbCon);
		gbCon.gridx = 1;
		secondLinePanel.add(contactTxt, gbCon);

		JPanel thirddLinePanel = new JPanel();
		thirddLinePanel.setLayout(new GridBagLayout());
		gbCon.gridx = 0;
		gbCon.gridy = 0;
		thirddLinePanel.add(remarkTxt, gbCon);

		relationPanel.add(firstLinePanel, BorderLayout.NORTH);
		relationPanel.add(secondLinePanel, BorderLayout.CENTER);
		relationPanel.add(thirddLinePanel, BorderLayout.SOUTH);
		// The advanced panel starts visible only when payeeDisplay is "1".
		if(pro.getProperty("payeeDisplay").equalsIgnoreCase("1")){
			relationPanel.setVisible(true);	
		}else{
			relationPanel.setVisible(false);
		}
		
		advancePanel= new JPanel();
		FButton advanceBtn = new FButton();
		advanceBtn.setText("高级<<");
		// Toggles payeeDisplay between "1" and "0", switches the height between 515 and 400 and
		// shows or hides the panel; resizing is enabled only around the setSize call.
		advanceBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {  
				
				PayeeAccoutInputDialog.this.setResizable(true);
				  if(pro.getProperty("payeeDisplay").equalsIgnoreCase("1")){
				    pro.setProperty("payeeDisplay","0");
					PayeeAccoutInputDialog.this.setSize(529,400);
				    relationPanel.setVisible(false);
				  }else{
					pro.setProperty("payeeDisplay","1");
					PayeeAccoutInputDialog.this.setSize(529,515);
					relationPanel.setVisible(true);
				  }           
				PayeeAccoutInputDialog.this.setResizable(false);
			}});
		JPanel showBtnPanel = new JPanel();
		showBtnPanel.setLayout(new BorderLayout());
		showBtnPanel.add(advanceBtn,BorderLayout.EAST);
		
		
		
		advancePanel.setLayout(new BorderLayout());
		advancePanel.add(showBtnPanel,BorderLayout.NORTH);
		advancePanel.add(relationPanel,BorderLayout.CENTER);

		meSelectPanel.setLayout(new BorderLayout());
		meSelectPanel.add(queryPanel,BorderLayout.NORTH);
		meSelectPanel.add(operPanel,BorderLayout.CENTER);
		meSelectPanel.add(advancePanel,BorderLayout.SOUTH);
		return meSelectPanel;
	}
    
	/**
	 * Sizes the dialog from payeeDisplay and centers it: on a 1920×1080 screen a 529×400 dialog
	 * lands at (695, 340). setModal comes before setVisible, so setVisible blocks until the dialog
	 * is disposed.
	 */
	private void uniqueOperation() {
		if(pro.getProperty("payeeDisplay").equalsIgnoreCase("1")){
		  this.setSize(529,515);
		}else{
		  this.setSize(529,400);	
		}
		this.setResizable(false);
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle("账户管理");
        Dimension dim = this.getToolkit().getScreenSize();
        this.setLocation((dim.width - this.getWidth()) / 2,
                (dim.height - this.getHeight()) / 2);
        this.setModal(true);
        this.setVisible(true);
    }

    public XMLData getData() {
        return data;
    }

    /**
     * Maps chr_id, bank_name, payee_name and account_no of the chosen row to the payee_account_id,
     * _bank, _name and _no keys in a new XMLData.
     */
    final void setData(XMLData data) {
		XMLData xmldata = new XMLData();
		xmldata.put("payee_account_id", data.getSubObject("chr_id"));
		xmldata.put("payee_account_bank", data.getSubObject("bank_name"));
		xmldata.put("payee_account_name", data.getSubObject("payee_name"));
		xmldata.put("payee_account_no", data.getSubObject("account_no"));
		this.data = xmldata;
	}

    /**
     * Stores the given data exactly as passed, without the key mapping that setData applies.
     */
    public void setValue(XMLData data) {
        this.data = data;
    }
    
    public DisplayPanel getPanel() {
		return panel;
	}

	public void setPanel(DisplayPanel modulePanel) {
		this.panel = modulePanel;
	}
	
	/**
	 * Replaces the payee name otherwise set by a double-click in the unit grid.
	 */
	final void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
	
	public AccountBean getAccountBean() {
		return accountBean;
	}

	public void setAccountBean(AccountBean accountBean) {
		this.accountBean = accountBean;
	}
 
}
