/*
 * A Swing screen for editing batch input rules. The left tree lists saved rules as "code name".
 * The right side has three tabs: payment settings (rule name, plan-or-pay category, precision,
 * percentage per payment method, payer and payee accounts), filter conditions (element trees with
 * checkboxes plus free SQL text) and default values. The fields configure, isPay, payModel,
 * pencentList, defaultData, summaryData and planIntroduction hold the shared state. initData
 * copies configure into these fields, and the widgets are built from them. The save button copies
 * widget state back into configure, persists it and reloads the tree. initize must run before
 * anything else, because building the tabs reads coaList.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FCheckBox;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.FSplitPane;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.control.FTextArea;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.PfTreeNode;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * 批量录入配置 Panel
 */
public class BatchInputConfigurePanel extends DisplayPanel {
	private static final long serialVersionUID = -8300984584289702334L;
	/**
	 * 保存
	 */
	private FButton saveBtn;
	
	/**
	 * 新增
	 */
	private FButton ruleadd;
	
	/**
	 * 删除
	 */
	private FButton ruleRemove;
	
	/**
	 * Coa
	 */
	private ICoa coa ;
	
	/**
	 * Coa 集合
	 */
	private List coaList ;
	
	/**
	 * 默认数据
	 */
	XMLData defaultData ;
	
	/**
	 * 默认数值使用的list
	 */
	private List addDataList ;
	
	/**
	 *  过滤条件使用的list
	 */
	private List uniqueList ;
	
//--------------------------------以下为面板需要使用的各种部件-----------------------------------------//	
	/**
	 * 弹出框使用 ctrl仍表
	 */
	FTable ctrlTable;
	
	/**
	 * 默认选项panel  中间存放defaultTable表格
	 */
	private JPanel defaultPanel ;
	
	/**
	 * 右边tabpanel
	 */
	private FTabbedPane rightPanel ;
	
	/**
	 * 过滤pannel
	 */
	FTabbedPane innerPanel ;
	
	/**
	 * 规则名称
	 */
	private FTextField nameField ;
	
	/**
	 * 默认数据的table
	 */
	FTable defaultTable ;
	
	
	/*TREE */
	private JTree reTree ;
	/**
	 * Dictionary service for element values: findEleValues by element code, element sets by code
	 * or id, and single values by id. SelectDialog reaches it through its panel reference.
	 */
	IDictionary dic = ServiceFactory.getDictionary();
	
	/*basepanel */
	private JPanel treePanel ;
	private JPanel basePanel ;
	/**
	 * Percentage input for the payment method chosen in the combo. It is bounded to 0..100, and
	 * the add button reads its value as a string to build BigDecimals.
	 */
	private FDecimalField no ;
	/**
	 * Created once with the panel rather than in setCtrlPanel, so the same instance is reused when
	 * refreshDialog rebuilds the tabs. setCtrlPanel reloads its text from configure, and the save
	 * button writes it back.
	 */
	private FTextArea specialField = new FTextArea() ;
	/**
	 * Plan description input, shown only in plan mode. setDirectPanel creates it lazily, so the
	 * same instance is reused across rebuilds, and its value is copied into planIntroduction by
	 * setRemarks.
	 */
	private FTextField planIntroductionField;
	/**
	 * Payee account picker (source "payee_account"). setAccState may replace its search condition
	 * with an account_type filter in pay/real mode.
	 */
	private FTreeAssistInput getAccount ;
	/**
	 * Payer account picker (source "BAP"). The category listener and setAccState switch its
	 * account_type search condition according to isPay and payModel.
	 */
	private FTreeAssistInput payAccount ;
	/**
	 * Monthly split checkbox. It is hidden when the category switches to pay input and shown again
	 * for plan input.
	 */
	FCheckBox monthChebox ;
	/**
	 * Payment summary picker, visible in pay mode at the same bounds as planIntroductionField, so
	 * only one of the two shows.
	 */
	private PayeeSummaryAssistInput summaryInput;
	/**
	 * True when the category combo is on its second entry. Together with payModel it decides which
	 * account record of configure every account method reads and writes.
	 */
	private boolean isPay = false ;
	
	/**
	 * Plan description carried between rebuilds. At save it is written into defaultData under
	 * "remark", even in pay mode, where setRemarks sets it to "".
	 */
	String planIntroduction ;
	
	/**
	 * Holds pay_summary_id, pay_summary_code and pay_summary_name. It is merged into defaultData
	 * at save, and all three are set to "" by setRemarks in plan mode.
	 */
	XMLData summaryData = new XMLData();//计划摘要的使用
	
	/**
	 * 0, 1 or 2, set by prefix-matching a payment method's chr_code against the direct, accredit
	 * and real codes from IPayConfigure. It keeps its last value when no prefix matches.
	 */
	private int payModel = 0 ;//记录当前被选中的umi为哪种支付模式
	
	/**
	 * Rows with name, code, id and pencent. The same list instance is given to dataTable, and the
	 * add button edits it in place. The save button hands it to configure.setPencentage.
	 */
	private List pencentList ;//关于国库隶属关系的pencentlist
	
	//源数据	
	private String ruleName ;
	/**
	 * The part of the selected tree label before its first space. refreshDialog passes it to the
	 * BatchInputConfigure constructor to load that rule.
	 */
	private String ruleCode ;
	/**
	 * The left side holds the rule tree, the right side the tab panel. refreshDialog swaps only
	 * the right component, so the tree and its selection survive a reload.
	 */
	private FSplitPane pane ;
	/**
	 * The rule being edited. It is replaced on tree selection, on new rule and after delete, so
	 * anything cached from an older instance no longer reaches storage.
	 */
	private BatchInputConfigure configure = new BatchInputConfigure(); 
	
	//pencent panel ↓
	List loadedPkList ;
	/**
	 * Shows pencentList. It is recreated on each rebuild of the right side, and the field is
	 * reassigned to the new instance.
	 */
	FTable dataTable ;
	FTable dataTable2 ;
	/**
	 * Shows the running total of pencentList percentages. It is recomputed after each add, delete
	 * and category switch rather than being tracked incrementally.
	 */
	FLabel label ;
	/**
	 * Payer account setting mode. setAccData maps index 0 to "kindValue", 1 to "autoSet" and 2 to
	 * "defaultValue", and showAccData maps them back.
	 */
	FComboBox payEnableBox ;
	FComboBox gainEnableBox ;
	/**
	 * Payer account type. saveAccAsType stores index 0 as payAccType "11" and index 1 as "12".
	 */
	FComboBox listPayBox ;
	/**
	 * Payee account type. saveAccAsType stores index 0 as gainAccType "62" and any other index as
	 * "63".
	 */
	FComboBox listGainBox ;
	/**
	 * When unchecked, setAccData treats the payer side as index 3 and stores a null paySetType.
	 * saveAccAsDefault then replaces the matching record with an empty one.
	 */
	FCheckBox payDataFill ;
	FCheckBox gainDataFill ;
	/**
	 * Category combo: index 0 means plan input (isPay false) and index 1 means pay input (isPay
	 * true).
	 */
	private FComboBox check = null;
	//---------------------------------------------------------------------------------------------//	
	
	public BatchInputConfigurePanel() {
		super();
		// Logs the concrete class name through the error channel on every construction. No widgets
		// are built here; initize does that.
		LogClient.error("当前调用panel："+this.getClass().toString());
	}
	
	/**
	 * 界面前期加载初始化
	 */
	public void initize(){
		// The COA list is loaded first because setCtrlPanel and setDefaultPanel build their combos
		// from coaList. Any lookup failure is rethrown as a BaseException and the panel is not
		// built.
		coa = ServiceFactory.getICoa();
		try {
			XMLData allDat = coa.getCoalist(null);
			
			// The "row" value is cast straight to a List. Its order defines the combo indexes that
			// getControlDataMap and getDefaultDataMap later resolve back to COA rows.
			coaList = (List)allDat.getSubObject("row") ;
		} catch (Exception e) {
			throw new BaseException(e);
		}
		// initData must come before initPanel: the widgets take their initial values from
		// pencentList, isPay, ruleName and the other fields that initData fills.
		initData();
		initPanel();
	}
	
	/**
	 *  得到当前的control
	 *
	 * @param	ic	coa下标
	 */
	private void getControlDataMap(int ic){
		// Looks up the COA at combo index ic, records its coa_id as the filter COA in configure,
		// then loads that COA's rows into uniqueList for the filter SelectDialog.
		XMLData tpdt = (XMLData)coaList.get(ic);
		configure.setCoaForControl(tpdt.getSubObject("coa_id").toString()) ;
		XMLData allData = null ;
		try {
			allData = coa.getCoabyID(tpdt.getSubObject("coa_id").toString());
			// Without rows, uniqueList becomes empty, and the filter add button then shows a
			// failure dialog instead of opening the selector.
			if(allData == null || allData.getSubObject("row") == null){
				uniqueList = new ArrayList() ;
				return ;
			}
			// A single row comes back as one XMLData rather than a List. It is wrapped in a
			// one-element list, so callers always get a List.
			if( allData.getSubObject("row") instanceof List){
				uniqueList = (List)allData.getSubObject("row") ;
			}else{
				uniqueList = new ArrayList() ;
				uniqueList.add(allData.getSubObject("row"));
			}
			if(uniqueList == null){
				uniqueList = new ArrayList() ;
			}
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}
	
	/**
	 *	 得到当前的默认数据
	 *
	 * @param	ic	coa下标
	 */
	private void getDefaultDataMap(int ic){
		// Same steps as getControlDataMap, but it records the default-value COA and fills
		// addDataList, which the default-value SelectDialog shows and the insert button checks for
		// emptiness.
		XMLData tpdt = (XMLData)coaList.get(ic);
		configure.setCoaForDefault(tpdt.getSubObject("coa_id").toString()) ;
		XMLData allData = null ;
		try {
			allData = coa.getCoabyID(tpdt.getSubObject("coa_id").toString());
			if(allData == null || allData.getSubObject("row") == null){
				addDataList = new ArrayList() ;
				return ;
			}
			if( allData.getSubObject("row") instanceof List){
				addDataList = (List)allData.getSubObject("row") ;
			}else{
				addDataList = new ArrayList() ;
				addDataList.add(allData.getSubObject("row"));
			}
			if(addDataList == null){
				addDataList = new ArrayList() ;
			}
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}
	
	/**
	 *   初始化panel
	 */
	private void initPanel(){
		
		try {
			// createToolBar comes from DisplayPanel. A failure is logged and rethrown, so the
			// buttons below are never added to a missing toolbar.
			createToolBar();
		} catch (Exception e) {
			LogClient.error(e.getMessage()) ;
			throw new PlatformException(e) ;
		}
		
		getToolbarPanel().setBorder(new EtchedBorder(EtchedBorder.RAISED)) ;
		// initButton creates saveBtn, ruleadd and ruleRemove, so it must run before they are added
		// to the toolbar.
		initButton() ;
		getToolbarPanel().add(saveBtn) ;
		getToolbarPanel().add(ruleadd) ;
		getToolbarPanel().add(ruleRemove) ;
		
		pane = new FSplitPane() ;
		// getRightPanel assigns the rightPanel field as a side effect, which the preferred-size
		// call below depends on.
		pane.setRightComponent(getRightPanel()) ;
		pane.setLeftComponent(newTree()) ;
		setLayout(new BorderLayout()) ;
		add(pane,BorderLayout.CENTER) ;
		
		rightPanel.setPreferredSize(new Dimension(800,800)) ;
		pane.setDividerLocation(200);
	}
	
	/**
	 * Reloads the rule named by ruleCode into a new configure, reruns initData, and rebuilds the
	 * whole right side. Every widget field is then reassigned to new instances, while the tree on
	 * the left is kept.
	 */
	private void refreshDialog(){
		configure = null ;
		configure = new BatchInputConfigure(ruleCode) ;
		initData();
		// Listeners on the old widgets go away with them. Only the fields reassigned inside
		// getRightPanel and its helpers point at live widgets afterwards.
		pane.setRightComponent(getRightPanel()) ;
		nameField.setValue(ruleName) ;
		rightPanel.setPreferredSize(new Dimension(800,800)) ;
		pane.setDividerLocation(200);
		// Gives the new dataTable the percentage list that initData just read from the reloaded
		// configure.
		dataTable.setData(pencentList);
		validate();
	}
	
	/**
	 * 根据configure 对象得到当前所有必要数据(此方法将会初始化configure对象里面的数据)
	 *
	 */
	private void initData(){
		//设置选定的默认数据和过滤数据，同过名称查出其coa做成table
		defaultData = new XMLData() ;
		
		// Percentage rows and the plan/pay flag come straight from configure. Building the widgets
		// later relies on these being set first.
		pencentList = configure.getPencentage();
		isPay = configure.getIsPayFunction() ;
		
		// Every map in the default set is merged into one defaultData, and a later map overwrites
		// keys of an earlier one. For example, two maps that both have "remark" keep the second
		// value.
		if (configure.getDefaultSet() != null && configure.getDefaultSet().size() > 0) {
			for(int i = 0 ; i < configure.getDefaultSet().size() ; i++){
				defaultData.putAll((Map)configure.getDefaultSet().get(i));
			}
		}
		
		// A stored remark is used as the plan description only in plan mode. In pay mode the
		// pay_summary_* values fill summaryData instead.
		if(!isPay && defaultData.getSubObject("remark") != null){
			planIntroduction = defaultData.getSubObject("remark").toString() ;
		}
		
		if(isPay && defaultData.getSubObject("pay_summary_id") != null){
			summaryData.put("pay_summary_id", defaultData.getSubObject("pay_summary_id"));
			summaryData.put("pay_summary_code", defaultData.getSubObject("pay_summary_code"));
			summaryData.put("pay_summary_name", defaultData.getSubObject("pay_summary_name"));
		}
		
		// The rule name and code are copied from configure so nameField and refreshDialog can show
		// and reload them.
		ruleName = configure.getRuleName() ;
		ruleCode = configure.getRuleCode() ;
		
	}
	
	
	//right panel//
	private FPanel getRightPanel(){
		// Builds the three tabs as fresh panels. The builders run in the order filter, default,
		// payment, while the tabs are added in the order payment, filter, default, so the payment
		// tab opens first.
		FPanel panelBase = new FPanel() ;
		rightPanel = new FTabbedPane() ;
		
		JPanel ctrlPanel = new JPanel() ;
		defaultPanel = new JPanel() ;
		JPanel ratePanel = new JPanel() ;
		
		setCtrlPanel(ctrlPanel) ;//--- sub function add
		setDefaultPanel(defaultPanel) ;//--- sub function add
		setRatePanel(ratePanel);
		
		rightPanel.add("支付设置", ratePanel) ;
		rightPanel.add("过滤条件", ctrlPanel) ;
		rightPanel.add("默认数值", defaultPanel) ;
		
		panelBase.add(rightPanel) ;
		return panelBase ;
	}
	
	/**
	 *  支付设置 panel
	 *
	 */
	private void setRatePanel(final JPanel ctrlPanel){
		// Lays out the payment tab: the name, category, precision and month controls on an
		// absolute-positioned top row, with the account and percentage block from setDirectPanel
		// below.
		ctrlPanel.setLayout(new BorderLayout()) ;
		
		//设定规则的名称//
		nameField = new FTextField() ;//规则名称
		nameField.setTitle("规则名称：") ;
		nameField.setProportion(0.3f);
		if(ruleName != null)nameField.setValue(ruleName) ;
		
		nameField.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent ev){
				// Keeps ruleName in step with every edit. The save button still rereads nameField
				// and only takes it when non-empty.
				ruleName = nameField.getValue().toString() ;
			}
		}) ;
		
		
		
		//通过pk表对设置 no 比例进行控制
		check = new FComboBox() ;
		check.setTitle("类别：");
		// Two entries: index 0 is plan input, index 1 is pay input. Only isPay true selects index
		// 1, otherwise the combo stays on its first entry.
		check.setRefModel("1#计划录入"+"+"+"2#"+"支付录入");
		check.setProportion(0.3f);
		check.setMaximumSize(new Dimension(100,20)) ;
		if(isPay)check.setSelectedIndex(1);
		check.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent w) {
				// setAccData runs before isPay flips, so the current account widgets are stored
				// under the old mode's record instead of leaking into the new one.
				setAccData() ;
				
				
				// Plan mode: direct and real payment disable and clear both accounts. Accredit
				// payment keeps only the payer account, limited to account_type=12.
				if(check.getSelectedIndex() == 0){// not pay
					isPay = false ;
					
					if(payModel == 0){
						//直接支付
						getAccount.setEnabled(false) ;
						payAccount.setEnabled(false) ;
						getAccount.setValue("") ;
						payAccount.setValue("");
					}else if(payModel == 1){
						//授权支付
						payAccount.setEnabled(true) ;
						payAccount.setSearchCondition("AND account_type=12") ;
						getAccount.setEnabled(false) ;
						getAccount.setValue("") ;
					}else{
						//实拨
						getAccount.setEnabled(false) ;
						payAccount.setEnabled(false) ;
						getAccount.setValue("") ;
						payAccount.setValue("");
					}
					// Plan mode shows the description field and clears the summary, while pay mode
					// below does the reverse and empties planIntroduction.
					summaryInput.setVisible(false) ;
					planIntroductionField.setVisible(true);
					summaryData = new XMLData() ;
					monthChebox.setVisible(true);
				}else{// is pay
					isPay = true ;
					
					// Pay mode: direct payment enables both accounts, with the payer limited to
					// account_type=11. Any other model disables and clears the payer account.
					if(payModel == 0){
						//直接支付
						getAccount.setEnabled(true) ;
						payAccount.setEnabled(true) ;
						payAccount.setSearchCondition("AND account_type=11") ;
					}else{
						payAccount.setEnabled(false) ;
						getAccount.setEnabled(true) ;
						payAccount.setValue("") ;
					}
					
					summaryInput.setVisible(true) ;
					planIntroductionField.setVisible(false);
					planIntroduction = "" ;
					monthChebox.setVisible(false);
				}
				
				// Switching category throws away all percentage rows. The total computed below
				// over the new empty list is 0, so the label reads "0%".
				pencentList = new ArrayList() ;
				dataTable.setData(pencentList) ;
				// Reloads the account settings stored for the new isPay/payModel pair into the
				// widgets and reapplies their enabled states.
				showAccData();
				
				BigDecimal usedPencent = new BigDecimal("0") ;
				for(int i=0 ;  i<pencentList.size() ;i++){
					XMLData dataThis = (XMLData)pencentList.get(i) ;
					if(dataThis.getSubObject("pencent").toString() != null){
						usedPencent  = usedPencent.add(new BigDecimal(dataThis.getSubObject("pencent").toString()));
					}
				}
				
				label.setText("已设置的总百分比："+usedPencent.toString()+"%");
				
			}
		});
		//精度设定
		final FComboBox pointSet = new FComboBox() ;
		pointSet.setTitle("录入精度：");
		// Six precision entries. configure stores the selected index minus one, so entry 0 becomes
		// -1, entry 1 becomes 0, and so on up to entry 5 becoming 4.
		pointSet.setRefModel(
				"0#最大精度"+
				"+"+"1#取整"+
				"+"+"2#精确到十位"+
				"+"+"3#精确到百位"+
				"+"+"4#精确到千位"+
				"+"+"5#精确到万位");
		pointSet.setProportion(0.4f);
		pointSet.setMaximumSize(new Dimension(100,20)) ;
		// The inverse of the listener below: a stored point of 2 selects index 3, the fourth
		// entry.
		pointSet.setSelectedIndex(configure.getPoint()+1);
		
		pointSet.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent w) {
				configure.setPoint(pointSet.getSelectedIndex() - 1);
			}
		});
		//按月分款(是否启用月份来分师表的类型)
		monthChebox = new FCheckBox() ;
		monthChebox.setTitle("按月分款：");
		monthChebox.setProportion(0.4f);
		monthChebox.setMaximumSize(new Dimension(100,20)) ;
		monthChebox.setValue(new Boolean(configure.isInsertByMonth()));
		monthChebox.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent w){
				// Writes the checkbox straight into configure on each change. Save writes it again
				// from the same checkbox.
				configure.setIsInsertByMonth((Boolean)monthChebox.getValue()) ;
			}
		});
		
		//下面的直接支付块
		JPanel accountPanel = new JPanel() ;
			accountPanel.setBorder(new TitledBorder(null,"账户设置：",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_JUSTIFICATION,null,null));
			setDirectPanel(accountPanel);
		
		JPanel topPanel = new JPanel() ;
		JPanel blankPanel = new JPanel() ;
		
		// Absolute layout: each control is placed with setBounds, and the blank panel only pads
		// the right end of the row.
		topPanel.setLayout(null);
		topPanel.add(nameField) ;
		topPanel.add(check) ;
		topPanel.add(pointSet) ;
		topPanel.add(monthChebox) ;
		topPanel.add(blankPanel) ;//空
		nameField.setBounds(10, 10, 250, 25);
		check.setBounds(280, 10, 150, 25);
		pointSet.setBounds(450,10,160,25);
		monthChebox.setBounds(620, 10, 160, 25);
		blankPanel.setBounds(740, 10, 220, 25);
		
		
		topPanel.setPreferredSize(new Dimension(500,50));
	
		ctrlPanel.add(topPanel,BorderLayout.NORTH) ;
		ctrlPanel.add(accountPanel,BorderLayout.CENTER) ;
	
	}
	
	/**
	 * 支付方式百分比及账户设置 panel
	 *
	 * @param	directPayPanel	存放的panel
	 */
	private void setDirectPanel(final JPanel directPayPanel){
		// Builds the percentage row (method combo, percent field, add, delete, total label), the
		// percentage table, and the payer and payee account boxes, then loads saved account data
		// into them.
		directPayPanel.setLayout(new BorderLayout()) ;
		
		// Guarantees a list to bind and total even when configure had no percentages.
		if (pencentList == null){
			pencentList = new ArrayList()  ;
		}
		
		final FComboBox cmbBox = new FComboBox() ;
		// Entry i of this list is the PK value behind combo index i. Listeners use it to map a
		// combo selection to its chr_code, chr_name and chr_id.
		loadedPkList = new ArrayList()  ;//pkcode synches pkid
		
		List list = dic.findEleValues("PK",null, null, true, null, null, "order by chr_code") ;
		String str = "" ;
		int count = 1 ;
		for(int i = 0 ; i < list.size() ; i++){
			XMLData data = (XMLData)list.get(i);
			String tmpStr = data.getSubObject("chr_code").toString() ;
			if(tmpStr != null){
				// Builds a "+"-joined ref model with 1-based keys. For two values it produces
				// "+1#<code><name>+2#<code><name>", and the leading "+" is cut off below.
				str = str+ "+"+count+"#"+tmpStr+data.getSubObject("chr_name").toString() ;
				count++ ;
				loadedPkList.add(data) ;
			}
		}
		
		// Drops the leading "+". This needs at least one PK value, since substring(1, ...)
		// requires a non-empty string.
		str = str.substring(1,str.length());
		
		cmbBox.setTitle("支付方式：") ;
		cmbBox.setRefModel(str);
		cmbBox.setProportion(0.25f);
		cmbBox.setPreferredSize(new Dimension(250,25));
		cmbBox.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent ee){
				// Stores the account widgets under the old payModel before the new selection
				// changes it.
				setAccData();
				
				XMLData data = (XMLData)loadedPkList.get(cmbBox.getSelectedIndex());
				
				// This local IPayConfigure is also named configure and hides the field inside this
				// listener. The field is not touched here.
				IPayConfigure configure = BusinessFactory.getPayConfigure() ;
				String accreditStr = configure.getAccreditPKCode() ;
				String directStr = configure.getDirectPKCode() ;
				String realStr = configure.getRealPKCode() ;
				
				String str = data.getSubObject("chr_code").toString() ;
				// Prefixes are tested in the order direct, accredit, real, and the first match
				// wins. A code matching none keeps the previous payModel.
				if(str.length()>=directStr.length() && directStr.equals(str.substring(0,directStr.length()))){
					payModel = 0 ;//直接支付
				}else if(str.length()>=accreditStr.length() && accreditStr.equals(str.substring(0,accreditStr.length()))){
					payModel = 1 ;//授权支付
				}else if(str.length()>=realStr.length() && realStr.equals(str.substring(0,realStr.length()))){
					payModel = 2 ;//实拨
				}
				
				// setAccState applies the new mode's account limits, and showAccData then loads
				// the stored data for that mode into the widgets.
				setAccState() ;
				showAccData() ;//选定时确保显示了数据
			}
		});
		
		//-----------------------------------------------------------
		final FButton btn = new FButton() ;
		btn.setTitle("添加");
		btn.setMaximumSize(new Dimension(20,25)) ;
		final FButton btn1 = new FButton() ;
		btn1.setTitle("删除");
		btn1.setMaximumSize(new Dimension(50,25)) ;
		no = new FDecimalField();//number
		no.setTitle("支付方式所占百分比：");
		no.setProportion(0.6f);
		// Together with the check in the add button, this keeps each share and the running total
		// between 0 and 100.
		no.setMaxValue(100L);
		no.setMinValue(0L);
		no.setPreferredSize(new Dimension(200,25)) ;
		dataTable = new FTable() ;
		dataTable.setData(pencentList);
		FBaseTableColumn c = new FBaseTableColumn() ;
		c.setId("name");
		c.setTitle("支付方式");
		c.setWidth(100);
		dataTable.addColumn(c);
		FBaseTableColumn f = new FBaseTableColumn() ;
		f.setId("code");
		f.setTitle("编码");
		f.setWidth(100);
		dataTable.addColumn(f);
		FBaseTableColumn d = new FBaseTableColumn() ;
		d.setId("pencent");
		d.setTitle("百分比");
		d.setWidth(100);
		dataTable.addColumn(d);
		dataTable.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
				// Clicking a percentage row selects the payment method with the same code in the
				// combo. Rows whose code is not among the loaded PK values leave the combo as it
				// is.
				XMLData data = dataTable.getCurrentRow();
				if(data == null) return ;
				for(int ip = 0 ; ip  < loadedPkList.size() ;ip++){
					XMLData dataPk = (XMLData)loadedPkList.get(ip);
					if(data.getSubObject("code").equals(dataPk.getSubObject("chr_code"))){
						cmbBox.setSelectedIndex(ip);
						break ;
					}
				}
			}
		});
		
		// Adds or updates the percentage of the combo's payment method. For example, with A=30 and
		// B=50, adding C=30 fails (110), adding C=20 appends it (100), and setting A to 40
		// replaces 30 with 40 (90).
		btn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				// With no percentage typed, nothing happens and no message is shown.
				if(no.getValue() == null )return ;
				
				setAccData() ;
				
				IPayConfigure configure = BusinessFactory.getPayConfigure() ;
				String accreditStr = configure.getAccreditPKCode() ;//授权支付
				String directStr = configure.getDirectPKCode() ;//直接支付
				String realStr = configure.getRealPKCode() ;//实拨
				
				XMLData data = (XMLData)loadedPkList.get(cmbBox.getSelectedIndex());
				BigDecimal usedPencent = new BigDecimal("0") ;
				// temList is the same list object as pencentList, so every edit below changes the
				// saved percentages directly.
				List temList = pencentList ;
				
				for(int i=0 ;  i<temList.size() ;i++){
					XMLData dataThis = (XMLData)temList.get(i) ;
					if(dataThis.getSubObject("pencent").toString() != null){
						usedPencent  = usedPencent.add(new BigDecimal(dataThis.getSubObject("pencent").toString()));
					}
				}
				for(int i = 0 ; i<temList.size() ;i++){
					XMLData dataThis = (XMLData)temList.get(i) ;
					if(! dataThis.getSubObject("code").toString().equals(data.getSubObject("chr_code").toString())){
						// A method not yet in the list is checked against the limit only after the
						// last row has been passed without a match.
						if(i == temList.size()-1){
							if(usedPencent.add(new BigDecimal(no.getValue().toString())).doubleValue() > 100){
								PlatformTools.showFailDialog("设置的百分比总额不得超过100%！") ;
								return ;
							}
						}
						continue ;
					}else{
						// For an existing method, its old share is removed before the limit test,
						// so only the change counts. A at 30 going to 40 in an 80 total tests
						// 50+40.
						usedPencent = usedPencent.subtract(new BigDecimal(dataThis.getSubObject("pencent").toString()));
						if(usedPencent.add(new BigDecimal(no.getValue().toString())).doubleValue() > 100){
							PlatformTools.showFailDialog("设置的百分比总额不得超过100%！") ;
							usedPencent = usedPencent.add(new BigDecimal(dataThis.getSubObject("pencent").toString()));
							return ;
						}
						
						usedPencent  = usedPencent.add(new BigDecimal(no.getValue().toString()));
						dataThis.put("pencent", no.getValue().toString()) ;
						break ;
					}
				}
				// Second pass: a matching row gets its value and triggers a payModel recomputation
				// from its code. If the last row is reached without a match, a new row is
				// appended.
				for(int i = 0 ; i < temList.size() ;i++){
					XMLData dataThis = (XMLData)temList.get(i) ;
					if(dataThis.getSubObject("code").toString().equals(data.getSubObject("chr_code").toString())){
						dataThis.put("pencent",no.getValue().toString()) ;
						dataTable.setData(temList);
						
						String str = data.getSubObject("chr_code").toString() ;
						if(str.length()>=directStr.length() && directStr.equals(str.substring(0,directStr.length()))){
							payModel = 0 ;//直接支付
							setAccData();
						}else if(str.length()>=accreditStr.length() && accreditStr.equals(str.substring(0,accreditStr.length()))){
							payModel = 1 ;//授权支付
							setAccData();
						}else if(str.length()>=realStr.length() && realStr.equals(str.substring(0,realStr.length()))){
							payModel = 2 ;//实拨
							setAccData();
						}
						
						break ;
					}else if(i != temList.size()-1){
						continue ;
					}
					XMLData newData = new XMLData() ;
					newData.put("name", data.getSubObject("chr_name"));
					newData.put("code",data.getSubObject("chr_code"));
					newData.put("id",data.getSubObject("chr_id"));
					newData.put("pencent", no.getValue().toString());
					temList.add(newData);
					dataTable.setData(temList);
					usedPencent = usedPencent.add(new BigDecimal(no.getValue().toString()));
					break ;
				}
				//首次添加
				if(temList.size() == 0){
					XMLData newData = new XMLData() ;
					newData.put("name", data.getSubObject("chr_name"));
					newData.put("code",data.getSubObject("chr_code"));
					newData.put("id",data.getSubObject("chr_id"));
					newData.put("pencent", no.getValue().toString());
					temList.add(newData);
					dataTable.setData(temList);
					usedPencent = usedPencent.add(new BigDecimal(no.getValue().toString()));
				}
				
				label.setText("已设置的总百分比："+usedPencent.toString()+"%");
			}
		});
		// Deletes the selected table row when its code appears in pencentList, then totals
		// pencentList again for the label.
		btn1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				XMLData data = dataTable.getCurrentRow();
				if(data == null)return ;
				List temList = pencentList ;
				for(int i=0 ;i<temList.size() ;i++ ){
					XMLData data2 = (XMLData)temList.get(i) ;
					if(data.getSubObject("code").toString().equals(data2.getSubObject("code"))){
						dataTable.deleteRow(dataTable.getCurrentRowIndex());
						break ;
					}
				}
				BigDecimal usedPencent = new BigDecimal("0") ;
				for(int i=0 ;  i<temList.size() ;i++){
					XMLData dataThis = (XMLData)temList.get(i) ;
					if(dataThis.getSubObject("pencent").toString() != null){
						usedPencent  = usedPencent.add(new BigDecimal(dataThis.getSubObject("pencent").toString()));
					}
				}
				label.setText("已设置的总百分比："+usedPencent.toString()+"%");
			}
		});
		
		//---------------------------------------------------------------------------------------------
		final List temList = pencentList ;
		label = new FLabel() ;
		BigDecimal usedPencent = new BigDecimal("0") ;
		for(int i=0 ;  i<temList.size() ;i++){
			XMLData dataThis = (XMLData)temList.get(i) ;
			if(dataThis.getSubObject("pencent").toString() != null){
				usedPencent  = usedPencent.add(new BigDecimal(dataThis.getSubObject("pencent").toString()));
			}
		}
		label.setText("已设置的总百分比："+usedPencent.toString()+"%");
		JPanel topPanel = new JPanel() ;
		topPanel.setLayout(new GridBagLayout());
		GridBagConstraints co = new GridBagConstraints() ;
		co.gridx = 0 ;
		co.gridy = 0 ;
		co.insets = new Insets(0,0,0,5);
		topPanel.add(cmbBox,co);
		co.gridx = 1 ;
		topPanel.add(no,co);
		co.gridx = 2 ;
		topPanel.add(btn,co);
		co.gridx = 3 ;
		topPanel.add(btn1,co);
		co.gridx = 4 ;
		topPanel.add(label,co) ;
		

		topPanel.setPreferredSize(new Dimension(900,30)) ;
		//---------------------------------------------------------------------------------------------
		
		//账户设置
		getAccount = new FTreeAssistInput() ;
		// Limits payee accounts to those whose create_user equals the signed-in user's id.
		String sql = "and create_user = '"+Global.getUserId()+"'" ;
		getAccount.setSearchCondition(sql);//设置过滤条件
		payAccount = new FTreeAssistInput() ;
		payAccount.setIsSetValueByExistingData(false);
		getAccount.setIsSetValueByExistingData(false);
		getAccount.setTitle("收款账户：");
		payAccount.setTitle("付款账户：");
		getAccount.setPreferredSize(new Dimension(150,20)) ;
		payAccount.setPreferredSize(new Dimension(150,20)) ;
		getAccount.setSource("payee_account");
		payAccount.setSource("BAP");
		
		//支付方账户设置
		payEnableBox = new FComboBox() ;
		payEnableBox.setTitle("账户设置方式：");
		// Account setting modes in the order that setAccData and showAccData index them: account
		// type, fixed value, default value.
		payEnableBox.setRefModel("1#启用账户类型"+"+"+"2#启用定值"+"+"+"3#填写默认值");
		payEnableBox.setProportion(0.3f);
		payEnableBox.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent ee){
				setPayAccControl();
				
			}
		});
		
		//收款系账户设置
		gainEnableBox = new FComboBox() ;
		gainEnableBox.setTitle("账户设置方式：");
		gainEnableBox.setProportion(0.3f);
		gainEnableBox.setRefModel("1#启用账户类型"+"+"+"2#启用定值"+"+"+"3#填写默认值");
		gainEnableBox.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent ee){
				setGainAccControl();
			}
		});
		
		listPayBox = new FComboBox() ;
		listPayBox.setTitle("账户类型：");
		listPayBox.setRefModel("1#财政零余额账户+2#单位零余额账户");
		listPayBox.setPreferredSize(new Dimension(300,20));
		
		listGainBox = new FComboBox() ;
		listGainBox.setTitle("账户类型：");
		listGainBox.setRefModel("1#自有账户+2#零余额账户");
		listGainBox.setPreferredSize(new Dimension(300,20));
		
		CurrentUser user = new CurrentUser() ;
		// The summary picker is built for the user id held in the client context.
		user.setUserId((String)Global.clientContext.getAttribute("user_id"));
		
		summaryInput = new PayeeSummaryAssistInput(user);
		
			// Created only once, so the same description field and its value carry across rebuilds
			// of the right side.
			if(planIntroductionField == null){
				planIntroductionField = new FTextField();
				planIntroductionField.setTitle("计划说明：");
				planIntroductionField.setPreferredSize(new Dimension(420,20));
			}
			
			// Only one of the summary picker and description field is visible, matching the
			// current category.
			if(isPay){
				summaryInput.setVisible(true);
				planIntroductionField.setVisible(false);
			}else{
				summaryInput.setVisible(false);
				planIntroductionField.setVisible(true);
			}
			
		JPanel payAccPanel = new JPanel();	
		// Absolute layout: checkbox, mode combo, type combo and account picker are stacked with
		// fixed bounds.
		payAccPanel.setLayout(null);
		payDataFill = new FCheckBox() ;
		payDataFill.setTitle("启用") ;
		
		payAccPanel.add(payDataFill);
		payAccPanel.add(payEnableBox);
		payAccPanel.add(listPayBox);
		payAccPanel.add(payAccount);
			payAccPanel.setBorder(new TitledBorder(null,"付款账户设置：",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_JUSTIFICATION,null,null));
			payDataFill.setBounds(25, 23, 300, 15) ;
			payEnableBox.setBounds(25,45,300,20);
			listPayBox.setBounds(25,75,300,20);
			payAccount.setBounds(25,100,300,20);
				// A click that leaves the enabled checkbox unchecked shows a warning that batch
				// input will have no payer account. The uncheck itself is not blocked.
				payDataFill.getEditor().addMouseListener(new MouseListener(){
					public void mouseReleased(MouseEvent e){}
					public void mouseEntered(MouseEvent e){}
					public void mouseClicked(MouseEvent e){
						if(payDataFill.isEnabled() && !(Boolean)payDataFill.getValue()){
							PlatformTools.showWarningDialog("您刚才取消了付款账户的启用，这将导致批量录入时付款账户的信息空缺！");
							return ;
						}
					}
					public void mousePressed(MouseEvent e){}
					public void mouseExited(MouseEvent e){}
				});
		
		JPanel gainAccPanel = new JPanel();
		gainAccPanel.setLayout(null);
		gainDataFill = new FCheckBox() ;
		gainDataFill.setTitle("启用") ;
				gainDataFill.getEditor().addMouseListener(new MouseListener(){
					public void mouseReleased(MouseEvent e){}
					public void mouseEntered(MouseEvent e){}
					public void mouseClicked(MouseEvent e){
						if(gainDataFill.isEnabled() && !(Boolean)gainDataFill.getValue()){
							PlatformTools.showWarningDialog("您刚才取消了收款账户的启用，这将导致批量录入时收款账户的信息空缺！");
							return ;
						}
					}
					public void mousePressed(MouseEvent e){}
					public void mouseExited(MouseEvent e){}
				});
		gainAccPanel.add(gainDataFill);
		gainAccPanel.add(gainEnableBox);
		gainAccPanel.add(listGainBox);
		gainAccPanel.add(getAccount);
			gainAccPanel.setBorder(new TitledBorder(null,"收款账户设置：",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_JUSTIFICATION,null,null));
			gainDataFill.setBounds(25, 23, 300, 15) ;
			gainEnableBox.setBounds(25,45,300,20);
			listGainBox.setBounds(25,75,300,20);
			getAccount.setBounds(25,100,300,20);
		
		// The description field and summary picker share the same position, and their visibility
		// decides which one appears.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(null);
		buttonPanel.add(planIntroductionField);//计划说明或者计划摘要
		buttonPanel.add(summaryInput);
		buttonPanel.add(payAccPanel);
		buttonPanel.add(gainAccPanel);
			buttonPanel.setBorder(new TitledBorder(null,"账户设置：",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_JUSTIFICATION,null,null));
			planIntroductionField.setBounds(10,20,250,25);
			summaryInput.setBounds(10,20,300,25);
			payAccPanel.setBounds(5,50,360,140) ;
			gainAccPanel.setBounds(390,50,365,140) ;
		
		
		JPanel panel1 = new JPanel() ;
		panel1.setLayout(new BorderLayout());
		panel1.add(dataTable,BorderLayout.NORTH) ;
		panel1.add(buttonPanel,BorderLayout.CENTER);
		
		dataTable.setPreferredSize(new Dimension(500,290));
		
		directPayPanel.add(topPanel,BorderLayout.NORTH) ;
		directPayPanel.add(panel1,BorderLayout.CENTER);
		
		directPayPanel.setBorder(new TitledBorder(null,"",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_JUSTIFICATION,null,null));
		 
		// Loads the saved account settings for the current isPay/payModel into the newly created
		// widgets and sets their enabled states.
		showAccData() ;
	}
	
	/**
	 * 定值的时候使用
	 */
	private void setGainAccControl(){
		// When the gain mode combo is disabled, all payee widgets are cleared and disabled and the
		// enable box is unchecked. Otherwise the enable box becomes usable, defaulting to checked
		// if it has no value.
		if(! gainEnableBox.isEnabled()){
			listGainBox.setEnabled(false) ;
			getAccount.setEnabled(false) ;
			getAccount.setValue("");
			gainDataFill.setValue(new Boolean(false)) ;
			gainDataFill.setEnabled(false) ;
			return  ;
		}
		gainDataFill.setEnabled(true) ;
		if(gainDataFill.getValue() == null)gainDataFill.setValue(new Boolean(true)) ;
		
		int result = gainEnableBox.getSelectedIndex() ;
		// Index 0 enables only the type list, index 1 disables both and clears the account, and
		// index 2 enables only the account picker.
		switch(result){
		//启用类型
		case 0 : listGainBox.setEnabled(true) ;
				getAccount.setEnabled(false) ;
				getAccount.setValue("");
			break ;
		//启用定值
		case 1 : listGainBox.setEnabled(false) ;
				getAccount.setEnabled(false) ;
				getAccount.setValue("");
			break ;
		//填写默认值
		case 2 : listGainBox.setEnabled(false) ;
				getAccount.setEnabled(true) ;
			break ;
		}
	}
	
	/**
	 * 当前如果非直接支付时设置不可用
	 */
	private void setPayAccControl(){
		// The payer-side equivalent of setGainAccControl. When disabled, it also resets the type
		// list to its first entry.
		if(! payEnableBox.isEnabled()){
			listPayBox.setEnabled(false) ;
			payAccount.setEnabled(false) ;
			payAccount.setValue("");
			listPayBox.setSelectedIndex(0);
			payDataFill.setValue(new Boolean(false)) ;
			payDataFill.setEnabled(false) ;
			return  ;
		}
		payDataFill.setEnabled(true) ;
		if(payDataFill.getValue() == null)payDataFill.setValue(new Boolean(true)) ;
		
		int result = payEnableBox.getSelectedIndex() ;
		switch(result){
		//启用类型
		case 0 : listPayBox.setEnabled(true) ;
				payAccount.setEnabled(false) ;
				payAccount.setValue("");
			break ;
		//启用定值
		case 1 : listPayBox.setEnabled(false) ;
				payAccount.setEnabled(false) ;
				payAccount.setValue("");
			break ;
		//填写默认值
		case 2 : listPayBox.setEnabled(false) ;
				payAccount.setEnabled(true) ;
			break ;
		}
	}
	
	/**
	 * 设置默认数值变量panel数据
	 *
	 * @param	ctrlPanel	存放的panel
	 */
	private void setDefaultPanel(JPanel ctrlPanel){
		// Builds the default COA combo from coaList names, for example "1#X+2#Y" for COAs X and Y,
		// and finds the index whose coa_id equals the stored default COA.
		String strr = "" ;
		int index = -1 ;
		for(int i = 0 ; i < coaList.size() ;i++){
			XMLData tpData = (XMLData)coaList.get(i) ;
			if(
					configure.getCoaForDefault() != null
					&&	tpData.getSubObject("coa_id") != null 
					&& tpData.getSubObject("coa_id").equals(configure.getCoaForDefault())){
				index = i ;
			}
			strr += (i+1)+"#"+tpData.getSubObject("coa_name").toString() +"+" ;
		}
		// Cuts the trailing "+". This needs coaList to have at least one entry.
		strr = strr.substring(0,strr.length()-1);
		
		final FComboBox box2 = new FComboBox() ;
		box2 .setRefModel(strr);
		box2.setTitle("默认数COA：");
		// With no stored match, the combo is not moved, but the data of the first COA is still
		// loaded into addDataList.
		if(-1 != index){
			box2.setSelectedIndex(index);
			getDefaultDataMap(box2.getSelectedIndex());
		}else{
			getDefaultDataMap(0);
		}
		box2.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent eve){
				getDefaultDataMap(box2.getSelectedIndex());
			}
		});
		JPanel sel = new JPanel() ;
		sel.setLayout(null); 
		sel.add(box2);
			box2.setBounds(0,0,250,20);
		sel.setPreferredSize(new Dimension(250,30));
		ctrlPanel.setLayout(new BorderLayout()) ;		
		
		// panel
		 defaultTable = new FTable() ; 		
		 defaultTable.setIsCheck(true) ;
		 FBaseTableColumn a = new FBaseTableColumn() ;
		 a.setId("name");
		 a.setTitle("名称");
		 a.setWidth(100);
		 defaultTable.addColumn(a) ;
		 FBaseTableColumn c = new FBaseTableColumn() ;
		 c.setId("value");
		 c.setTitle("数值");
		 c.setWidth(100);
		 defaultTable.addColumn(c) ;
		List defaultList = new ArrayList() ;
		 
		 // Adds one row per defaultData key. getShowData then keeps only the "_code" keys, shown
		 // under their prefix.
		 if(defaultData != null){
			 Iterator iter = defaultData.keySet().iterator();
			 while (iter.hasNext()){
			 	String strKey = iter.next().toString();
			 	Map rowMap = new XMLData() ;
			 	rowMap.put("name",strKey); 
			 	rowMap.put("value",defaultData.get(strKey)); 
			 	defaultList.add(rowMap) ;
			 }
			 defaultTable.setData(getShowData(defaultList)) ;
		 }
		 
		 FButton insertBtn = new FButton() ;
		 FButton deleteBtn = new FButton() ;
		 insertBtn.setTitle("添加数据") ;
		 deleteBtn.setTitle("删除数据") ;
		 JPanel btnPanel = new JPanel() ;
		 btnPanel.add(insertBtn) ;
		 btnPanel.add(deleteBtn) ;
		 
		 btnPanel.setPreferredSize(new Dimension(getWidth(),30));
		 JPanel panelt = new JPanel();
		 panelt.setLayout(new BorderLayout());
		 panelt.add(defaultTable,BorderLayout.NORTH);
		 panelt.add(btnPanel,BorderLayout.CENTER);
		 
		 ctrlPanel.add(sel,BorderLayout.NORTH) ;		
		 ctrlPanel.add(panelt,BorderLayout.CENTER) ;
		 
		 defaultTable.setPreferredSize(new Dimension(this.getWidth(),490));
		 
		// Opens the single-argument SelectDialog, which edits the panel's defaultData and
		// defaultTable directly. With no elements in the chosen COA, a failure dialog is shown
		// instead.
		insertBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(addDataList == null || addDataList.size() == 0){
					addDataList = new ArrayList() ;
					PlatformTools.showFailDialog("当前所选coa内要素为空！") ;
					return ;
				}	
				new SelectDialog( BatchInputConfigurePanel.this) ;
			}
		}); 
		 
		// For each checked row named, for example, "abc", removes "abc_code" and "abc_id" from
		// defaultData, then rebuilds the table. Without its "_code" key the row no longer passes
		// getShowData.
		deleteBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				List dataList = defaultTable.getSelectedData() ;
				List defaultList = new ArrayList() ;
				if(dataList != null && dataList.size()>0){
					for(int i = 0 ; i < dataList.size() ; i++){
						XMLData dataSel = (XMLData)dataList.get(i) ;
						String ele = dataSel.get("name").toString() ;
						defaultData.remove(ele+"_code") ;
						defaultData.remove(ele+"_id") ;
					}
					if(defaultData != null){
						Iterator iter = defaultData.keySet().iterator();
						while (iter.hasNext()){
						 	String strKey = iter.next().toString();
						 	Map rowMap = new XMLData() ;
						 	rowMap.put("name",strKey); 
						 	rowMap.put("value",defaultData.get(strKey)); 
						 	defaultList.add(rowMap) ;
						}
					}
					defaultTable.setData(getShowData(defaultList)) ;
				}else return ;
			}
		}); 
	}
	
	/**
	 * creat the tree 
	 */
	JPanel newTree(){
		//get the rule names
		List list = BatchInputConfigure.getRuleNames() ;
		// Each node label is "code name". The selection listener and delete button split it at the
		// first space, so a code that contains a space would be cut short.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode() ; 
		root.setUserObject("批量录入规则");
		for(int i=0;i<list.size();i++ ){
			DefaultMutableTreeNode node = new DefaultMutableTreeNode() ;
			XMLData data = (XMLData)list.get(i);
			node.setUserObject(data.getSubObject("code")+" "+data.getSubObject("name"));
			root.add(node);
		}
		reTree = new JTree(root) ;
		reTree.addTreeSelectionListener(new TreeSelectionListener(){//treeClick
			public void valueChanged(TreeSelectionEvent eve){
				setCursor( new Cursor( Cursor.WAIT_CURSOR ));
				TreePath path = eve.getPath();	
				// A click on the root ("批量录入规则") only resets the cursor.
				if(path.getPathCount() == 1){
					setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
					return;
				}
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
				ruleName = node.getUserObject().toString() ;
				// For the label "001 Sample", ruleCode becomes "001" and ruleName becomes
				// "Sample". refreshDialog then loads that rule.
				ruleCode = ruleName.substring(0, ruleName.indexOf(" ")) ;
				ruleName = ruleName.substring(ruleName.indexOf(" ")+1) ;
				refreshDialog() ;//put data
				setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
			}
		});
	
		treePanel = new JPanel() ;
		treePanel.setLayout(new BorderLayout());
		treePanel.add(reTree,BorderLayout.CENTER) ;
		
		return treePanel ;
	}
	
	/**
	 * 过滤条件使用的ctrlpanel(存放tabpane和按钮)
	 *
	 * @param	ctrlPanel	存放的panel
	 */
	private void setCtrlPanel(JPanel ctrlPanel){
		// Builds the filter tab: a COA combo, a tabbed pane with one tab per filter element, the
		// free SQL text on the right, and add/remove buttons.
		innerPanel = new FTabbedPane() ;
		FButton btnAdd = new FButton() ;
		FButton btnRemove = new FButton() ;
		btnAdd.setTitle("添加") ;
		btnRemove.setTitle("删除") ;
		JPanel btnPanel = new JPanel() ;
		btnPanel.add(btnAdd) ;
		btnPanel.add(btnRemove) ;
		
		String strr = "" ;
		int index = -1 ;
		for(int i = 0 ; i < coaList.size() ;i++){
			XMLData tpData = (XMLData)coaList.get(i) ;
			if(
					configure.getCoaForControl() != null
					&&	tpData.getSubObject("coa_id") != null 
					&& tpData.getSubObject("coa_id").equals(configure.getCoaForControl())){
				index = i ;
			}
			strr += (i+1)+"#"+tpData.getSubObject("coa_name").toString() +"+";
		}
		// Same combo model and stored-index lookup as in setDefaultPanel, but matched against the
		// filter COA.
		strr = strr.substring(0,strr.length()-1);
		final FComboBox box = new FComboBox() ;
		box .setRefModel(strr);
		box.setTitle("过滤用COA：");
		if(-1 != index){
			box.setSelectedIndex(index);
			getControlDataMap(box.getSelectedIndex());
		}else{
			getControlDataMap(0);
		}
		box.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent eve){
				// Reloads uniqueList for the new COA. initData also rebuilds defaultData,
				// pencentList and summaryData from configure.
				getControlDataMap(box.getSelectedIndex());
				initData();
			}
		});
		JPanel selPanel = new JPanel() ;
		selPanel.setLayout(null); 
		selPanel.add(box);
			box.setBounds(0,0,250,20);
		selPanel.setPreferredSize(new Dimension(500,30));
		
		JPanel sqlPanel = new JPanel();
		sqlPanel.setLayout(new BorderLayout());
		JPanel bkPanel = new JPanel();
		bkPanel.setLayout(null);
		FLabel label = new FLabel();
		label.setTitle("过滤条件语句：");
		label.setBounds(5,5,300,20);
		
		
		specialField.setValue(configure.getSepcialSql());
		specialField.setProportion(0.0f);
		specialField.setBounds(5,30,300,465);
		
			bkPanel.add(label);
			bkPanel.add(specialField);
		bkPanel.setPreferredSize(new Dimension(320,30));
		
		sqlPanel.add(innerPanel,BorderLayout.CENTER);
		sqlPanel.add(bkPanel,BorderLayout.EAST);
		
		sqlPanel.setPreferredSize(new Dimension(this.getWidth(),510));
		
		JPanel centerPanel  = new JPanel() ;
		centerPanel.setLayout(new BorderLayout());
		
		centerPanel.add(sqlPanel,BorderLayout.NORTH) ;
		centerPanel.add(btnPanel,BorderLayout.CENTER);
		
		ctrlPanel.setLayout(new BorderLayout());
		ctrlPanel.add(selPanel,BorderLayout.NORTH);
		ctrlPanel.add(centerPanel,BorderLayout.CENTER);
		
				// Each saved control map becomes tabs through layCtrlTree, with its saved nodes
				// checked.
				XMLData controlData;
				for(int i = 0 ; i < configure.getControl().size() ;i++){
					
					if(configure.getControl()!= null && configure.getControl().size() > 0 ){
						controlData = (XMLData)configure.getControl().get(i);
					}else{
						controlData = new XMLData();
					}
					layCtrlTree(controlData) ;
				}
		
		//------action listener
		btnAdd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(uniqueList == null || uniqueList.size() == 0){
					uniqueList = new ArrayList() ;
					PlatformTools.showFailDialog("当前所选coa没有配置任何要素！") ;
					return ;
				}
				new SelectDialog(BatchInputConfigurePanel.this,innerPanel) ;
			}
		});
		btnRemove.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Removes only the last tab. With no tabs, nothing happens.
				if(innerPanel.getComponentCount() > 0 ){//已存在面板
					JPanel inPanel = (JPanel)innerPanel.getComponentAt(innerPanel.getComponentCount()-1) ;
					innerPanel.remove(inPanel);
				}else return ;
			}
		});
		
	}
	
	/**
	 * 将数据层中的要素反应成过滤条件页中的树
	 *
	 * @param	controlData	过滤数据
	 */
	private void layCtrlTree(XMLData controlData){
		// Each key of a saved control map is an element code. It gets a checkbox tree of that
		// element's values, a filter text with a refresh button, and a tab titled with the
		// element's ele_name.
		Iterator iter = controlData.keySet().iterator();
		while (iter.hasNext()){
		 	String strKey = iter.next().toString();
		 	final FTree tree = new FTree() ;
		 	tree.setId(strKey);
		 	
		 	List list = dic.findEleValues(strKey, null, null, true, null, null, "order by chr_code") ;
		 	tree.setData(list);
		 	tree.setIsCheck(true);
		 	
		 	final FTextField sqlField = new FTextField() ;
		 	sqlField.setTitle("过滤条件：");
		 	
		 	final FButton btn  = new FButton() ;
		 	btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					String str = sqlField.getValue().toString();
					String[] strStar = {"*"};
					String code = tree.getId() ;
					// The typed filter text is passed in the argument position that other calls
					// use for "order by chr_code", then the tree data is replaced.
					List list = dic.findEleValues(code, null, strStar, true, "", null, str) ;
					tree.setData(list);
				}
			});
			 	btn.setTitle("刷新") ;
			 	
			 final	FLabel explain = new FLabel() ;
			 	JPanel operPanel = new JPanel() ;
			 	operPanel.setLayout(null);
			 	operPanel.add(sqlField) ;
			 	operPanel.add(btn) ;
			 	operPanel.add(explain) ;
			 	sqlField.setBounds(5,3,200,20);
			 	btn.setBounds(210,3,60,20) ;
			 	explain.setBounds(280,3,400,20) ;
			 	operPanel.setPreferredSize(new Dimension(900,30)) ;
			 	
			 	// The tab panel has operPanel as its first child and the scroll pane as its
			 	// second. The save button finds the tree by that position.
			 	JScrollPane pane = new JScrollPane(tree) ;
			 	JPanel panel = new JPanel() ;
			 	panel.setLayout(new BorderLayout()) ;
			 	panel.add(operPanel,BorderLayout.NORTH) ;
			 	panel.add(pane,BorderLayout.CENTER) ;
			 	
		 	XMLData data1  =  dic.getElementSetByCode(strKey) ;
		 	innerPanel.add(data1.get("ele_name").toString(),panel) ;
		 	
			// The inner map is keyed "fh0", "fh1"... as save writes them. Each value's chr_code
			// picks the tree node to check.
			XMLData ctrlData = (XMLData)controlData.get(strKey);
			Iterator iterInner = ctrlData.keySet().iterator();
		 	while (iterInner.hasNext()){
		 		String str = iterInner.next().toString() ;
		 		XMLData nowData = (XMLData)ctrlData.get(str);
		 		String chrCode = nowData.getSubObject("chr_code").toString() ;
		 		DefaultMutableTreeNode root = tree.getRoot() ;
		 		findThenMark(root,chrCode);
		 	}
		}
	}
	
	
	/**
	 * Depth-first search from root for the first node whose chr_code equals chrCode. It checks
	 * that node's whole subtree through FTree.markAll and returns true, and returns false if none
	 * matches. Nodes without a user object are passed over but their children are still searched.
	 */
	private boolean findThenMark(DefaultMutableTreeNode root,String chrCode){
		PfTreeNode node = null ;
		XMLData nodeData = null ;
		if(root.getUserObject() != null){
			node = (PfTreeNode)root.getUserObject();
			nodeData = (XMLData)node.getCustomerObject();
		}
		
		if(
				nodeData != null &&
				nodeData.getSubObject("chr_code").toString().equals(chrCode)
				){
			FTree subTree = new FTree(root) ;
			subTree.markAll() ;
			return true ;
		}else{
			if(root.getChildCount() > 0 ){
				for(int i = 0 ; i < root.getChildCount() ; i++ ){
					if(findThenMark((DefaultMutableTreeNode)root.getChildAt(i),chrCode))
						return true ;
				}
				return false ;
			}else return false ;
		}
	}
	
	/**
	 *  将上一次保存的状态进行反应到界面
	 *（模块化）
	 */
	private void setAccState(){
		
		// Applies account limits for the mode just chosen. Plan/direct clears and disables both
		// accounts, and pay/real disables the payer account and limits payees to account_type 62
		// or 63. Plan/real matches no branch and changes nothing.
		if(!isPay && payModel == 0){
			//直接支付
			getAccount.setEnabled(false) ;
			payAccount.setEnabled(false) ;
			getAccount.setValue("") ;
			payAccount.setValue("") ;
		}else if(!isPay && payModel == 1){
			//授予支付
			payAccount.setSearchCondition("AND account_type=12") ;
			getAccount.setEnabled(false) ;
			getAccount.setValue("") ;
		}else if(isPay && payModel == 0){
			//直接支付
			payAccount.setSearchCondition("AND account_type=11") ;
		}else if(isPay && payModel == 1){
			//授予支付
			payAccount.setEnabled(false) ;
			payAccount.setValue("");
		}else if(isPay && payModel == 2){
			//实拨
			payAccount.setEnabled(false) ;
			payAccount.setValue("");
			getAccount.setSearchCondition("and account_type in(62,63)");
		}
		
	}
	
	/**
	 * 当前的所有账户保存
	 *
	 */
	public void setAccData() {
		// Turns the payer mode into a set type stored in the record for the current mode. If the
		// enable box is unchecked the index becomes 3, giving a null type. Index 0 also stores the
		// account type, and index 2 the selected account.
		int i = payEnableBox.getSelectedIndex();
		if(!(Boolean)payDataFill.getValue())i = 3 ;
		switch(i){
			case 0 : markAccInputMethod("kindValue",true);
					saveAccAsType(true);
				break ;
			case 1 : markAccInputMethod("autoSet",true);
				break ;
			case 2 : markAccInputMethod("defaultValue",true);
			
				saveAccAsDefault(payModel,true) ;
				break ;
			default : markAccInputMethod(null,true);
			 break ;
		}
		
		// Same steps for the payee side. For example, index 2 checked in pay/direct mode stores
		// gainSetType "defaultValue" and the payee account fields in the direct record.
		int h = gainEnableBox.getSelectedIndex();
		if(!(Boolean)gainDataFill.getValue()) h = 3 ;
		
		switch(h){
			case 0 : markAccInputMethod("kindValue",false);
					saveAccAsType(false);
				break ;
			case 1 : markAccInputMethod("autoSet",false);
				break ;
			case 2 : markAccInputMethod("defaultValue",false);
				saveAccAsDefault(payModel,false) ;
				break ;
			default : markAccInputMethod(null,false);
				break ;
		}
	}
	
	/** 
	 *  当前备注或为摘要保存
	 *
	 * @return	是否可以继续保存
	 */
	private boolean setRemarks(){
		// Plan mode requires a non-empty description and clears the three summary values.
		// Returning false tells the save button to stop.
		if(!isPay){
			if(planIntroductionField.getValue() == null || planIntroductionField.getValue().toString().equals("")){
				PlatformTools.showWarningDialog("保存前请先填写计划说明！") ;
				return false ;
			}else{
				planIntroduction = planIntroductionField.getValue().toString() ;
				summaryData.put("pay_summary_id", "");
				summaryData.put("pay_summary_code", "");
				summaryData.put("pay_summary_name", "");
			}
			
				return true ;
		}else{
			XMLData summaryValue = summaryInput.getValue();
			String summaryText = summaryInput.getText();
				// A picked summary whose name equals the typed text stores its id, code and name.
				// Otherwise only the typed text is stored as the name, and any earlier id and code
				// stay.
				if(summaryValue != null && summaryValue.get("chr_name").equals(summaryText)){
					summaryData.put("pay_summary_id",summaryValue.get("chr_id").toString());
					summaryData.put("pay_summary_code",summaryValue.get("chr_code").toString());
					summaryData.put("pay_summary_name",summaryValue.get("chr_name").toString());
					planIntroduction = "" ;
				}else{
					summaryData.put("pay_summary_name",summaryText);
				}
				return true ;
		}
	}
	
	/**
	 * 保存信息
	 *
	 * @param	payModel  当前支付模式
	 * @param	isPayAcc  是否是付款账户
	 */
	private void saveAccAsDefault(int payModel,boolean isPayAcc){
		//支付
		if(isPayAcc){
			// With the payer side unchecked, the record for the current mode is replaced by an
			// empty XMLData. In pay/direct mode this also drops payee values kept in the same
			// record.
			if(!((Boolean)payDataFill.getValue()).booleanValue()){
				if(!isPay && payModel == 1){
					configure.setPlanAccreditAcc(new XMLData()) ;
				}else if(isPay && payModel == 0){
					configure.setPayDirectAcc(new XMLData());
				}else if(isPay && payModel == 2){
					configure.setPayRealAcc(new XMLData()) ;
				}
				return ;
			}
			
			if(!isPay && payModel == 1){
				//当前模式为计划录入授权支付模式
				XMLData data = configure.getPlanAccreditAcc();
				// No selected payer account removes the pb_* and bap_* keys. A selection stores
				// bank_id as pb_id and chr_id/code/name as bap_id/code/name.
				XMLData data1 = payAccount.getSelectedData();
				if(data1 == null){
					data.remove("pb_id") ;
					data.remove("bap_id") ;
					data.remove("bap_code") ;
					data.remove("bap_name") ;
				}
				if(data1 != null &&data1.getSubObject("bank_id") != null){
					data.put("pb_id",data1.getSubObject("bank_id").toString()) ;
				}
				if(data1 != null &&data1.getSubObject("chr_id") != null){
					data.put("bap_id",data1.getSubObject("chr_id").toString()) ;
					data.put("bap_code",data1.getSubObject("chr_code").toString()) ;
					data.put("bap_name",data1.getSubObject("chr_name").toString()) ;
				}
				configure.setPlanAccreditAcc(data);
			}else if(isPay && payModel == 0){
				//直接支付
				XMLData data = configure.getPayDirectAcc();
				XMLData data1 = payAccount.getSelectedData();
				if(data1 == null){
					data.remove("pb_id") ;
					data.remove("bap_id") ;
					data.remove("bap_code") ;
					data.remove("bap_name") ;
				}
				
				if(data1 != null &&data1.getSubObject("bank_id") != null){
					data.put("pb_id",data1.getSubObject("bank_id").toString()) ;
				}
				if(data1 != null && data1.getSubObject("chr_id") != null){
					data.put("bap_id",data1.getSubObject("chr_id").toString());
					data.put("bap_code",data1.getSubObject("chr_code").toString()) ;
					data.put("bap_name",data1.getSubObject("chr_name").toString()) ;
				}
				configure.setPayDirectAcc(data);
			}
		}else{
			//收款
			if(!isPay)return ;// return since not pay
			
			if(!((Boolean)gainDataFill.getValue()).booleanValue()){
				if(payModel == 0){
					configure.setPayDirectAcc(new XMLData()) ;
				}else if(payModel == 1){
					configure.setPayAccreditAcc(new XMLData()) ;
				}else{
					configure.setPayRealAcc(new XMLData()) ;
				}
				return ;
			}
			
			if(payModel == 0){
				XMLData data = configure.getPayDirectAcc();
				XMLData data1 = getAccount.getSelectedData();
				// A selected account with a chr_id writes five payee_account_* keys. If nothing is
				// selected, the five keys are removed, and a selection without a chr_id leaves
				// them unchanged.
				if(data1 != null && data1.getSubObject("chr_id") != null){
					data.put("payee_account_id",data1.getSubObject("chr_id").toString()) ;
					data.put("payee_account_code",data1.getSubObject("chr_code").toString());
					data.put("payee_account_name",data1.getSubObject("chr_name").toString());
					data.put("payee_account_bank",data1.getSubObject("bank_name").toString()) ;
					data.put("payee_account_no",data1.getSubObject("account_no").toString()) ;
				}else{
					if(data1 == null){
						data.remove("payee_account_id");
						data.remove("payee_account_code");
						data.remove("payee_account_name");
						data.remove("payee_account_bank");
						data.remove("payee_account_no");
					}
				}
				configure.setPayDirectAcc(data);
			}else if(payModel == 1){
				XMLData data = configure.getPayAccreditAcc();
				XMLData data1 = getAccount.getSelectedData();
				if(data1 != null && data1.getSubObject("chr_id") != null){
					data.put("payee_account_id",data1.getSubObject("chr_id").toString()) ;
					data.put("payee_account_code",data1.getSubObject("chr_code").toString());
					data.put("payee_account_name",data1.getSubObject("chr_name").toString());
					data.put("payee_account_bank",data1.getSubObject("bank_name").toString()) ;
					data.put("payee_account_no",data1.getSubObject("account_no").toString()) ;
				}else{
					if(data1 == null){
						data.remove("payee_account_id");
						data.remove("payee_account_code");
						data.remove("payee_account_name");
						data.remove("payee_account_bank");
						data.remove("payee_account_no");
					}
				}
				
				configure.setPayAccreditAcc(data);
			}else if(payModel == 2){
				XMLData data = configure.getPayRealAcc();
				XMLData data1 = getAccount.getSelectedData();
				if(data1 != null && data1.getSubObject("chr_id") != null){
					data.put("payee_account_id",data1.getSubObject("chr_id").toString()) ;
					data.put("payee_account_code",data1.getSubObject("chr_code").toString());
					data.put("payee_account_name",data1.getSubObject("chr_name").toString());
					data.put("payee_account_bank",data1.getSubObject("bank_name").toString()) ;
					data.put("payee_account_no",data1.getSubObject("account_no").toString()) ;
				}else{
					if(data1 == null){
						data.remove("payee_account_id");
						data.remove("payee_account_code");
						data.remove("payee_account_name");
						data.remove("payee_account_bank");
						data.remove("payee_account_no");
					}
				}
				configure.setPayRealAcc(data);
			}
			
		}
		
	}
	
	/**
	 * 保存账户类型
	 *
	 * @param	isPayAcc  是否是付款账户
	 */
	private void saveAccAsType(boolean isPayAcc){
		if(isPayAcc){
			//支付
			if(!isPay && payModel == 1){
				//当前模式为计划录入授权支付模式
				XMLData data = configure.getPlanAccreditAcc();
				// In plan/accredit mode the type is written only while the list is enabled. In
				// pay/direct mode it is written for index 0 or 1 regardless.
				if(listPayBox.isEnabled()){
					if(listPayBox.getSelectedIndex() == 0){
						data.put("payAccType", "11") ;
					}else{
						data.put("payAccType", "12") ;
					}
				}
				configure.setPlanAccreditAcc(data);
			}else if(isPay && payModel == 0){
				//直接支付
				XMLData data = configure.getPayDirectAcc();
				if(listPayBox.getSelectedIndex() == 0){
					data.put("payAccType", "11") ;
				}else if(listPayBox.getSelectedIndex() == 1){
					data.put("payAccType", "12") ;
				}
				configure.setPayDirectAcc(data);
			}
		}else{
			//收款
			if(isPay && payModel == 0){
				XMLData data = configure.getPayDirectAcc();
				
				// Payee type goes into the record for the current payModel. Index 0 gives "62" and
				// any other index gives "63".
				if(listGainBox.getSelectedIndex() == 0){
					data.put("gainAccType", "62");
				}else{
					data.put("gainAccType", "63") ;
				}
				configure.setPayDirectAcc(data);
			}else if(isPay && payModel == 1){
				XMLData data = configure.getPayAccreditAcc();
				if(listGainBox.getSelectedIndex() == 0){
					data.put("gainAccType", "62");
				}else{
					data.put("gainAccType", "63");
				}
				configure.setPayAccreditAcc(data);
			}else if(isPay && payModel == 2){
				XMLData data = configure.getPayRealAcc() ;
				if(listGainBox.getSelectedIndex() == 0){
					data.put("gainAccType", "62");
				}else{
					data.put("gainAccType", "63");
				}
				configure.setPayRealAcc(data);
			}
		}
	}
	
	
	/**
	 * mark the input method
	 *
	 */
	private void markAccInputMethod(String value,boolean isPayAcc){
		// Routes the set type to one record: plan/accredit payer goes to planAccreditAcc,
		// pay/direct payer or payee goes to payDirectAcc, pay/accredit and pay/real payee go to
		// their own records. Any other combination is ignored.
		if(!isPay && payModel == 1 && isPayAcc){
			//setPlanAccreditAcc
			XMLData accData = configure.getPlanAccreditAcc();
			accData.put("paySetType", value);
			configure.setPlanAccreditAcc(accData) ;
			return ;
		}else if(isPay && payModel == 0){
			if(isPayAcc){
				XMLData accData = configure.getPayDirectAcc();//请注意，之前已经setData
				accData.put("paySetType", value);
				configure.setPayDirectAcc(accData) ;
			}else{
				XMLData accData = configure.getPayDirectAcc();//请注意，之前已经setData
				accData.put("gainSetType", value);
				configure.setPayDirectAcc(accData) ;
			}
		}else if(isPay && payModel == 1){
			//setPayAccreditAcc
			if(!isPayAcc){
				XMLData accData = configure.getPayAccreditAcc();
				accData.put("gainSetType", value);
				configure.setPayAccreditAcc(accData) ;
				return ;
			}
			else return ;
		}else if(isPay && payModel == 2){
			if(!isPayAcc){
				//setPayRealAcc
				XMLData accData = configure.getPayRealAcc();
				// Only the real-payment record is replaced with a new XMLData when configure
				// returns null.
				if(accData == null)accData = new XMLData() ;
				accData.put("gainSetType", value);
				configure.setPayRealAcc(accData) ;
			}else{
				return ;
			}
		}else return ;
	}
	
	private int showAccData(XMLData data){
		// Returns 0 for null or empty data without touching the enable boxes. Otherwise it returns
		// 1 for payer only, 2 for payee only and 3 for both, counting a side as present when its
		// set type is stored.
		if(data == null || data.isEmpty())return 0 ;
		boolean payAccShow = false ;
		boolean gainAccShow = false ;
		
		if(data.getSubObject("paySetType") != null){
			//pay account
			
			String payAccStr = data.getSubObject("paySetType").toString() ;
			if(payAccStr.equals("kindValue")){
				payEnableBox.setSelectedIndex(0) ;
				if(data.getSubObject("payAccType") != null){
					// The payer type "11" selects the first list entry, and any other stored value
					// selects the second.
					if(data.getSubObject("payAccType").toString().equals("11"))
					listPayBox.setSelectedIndex(0) ;
					else listPayBox.setSelectedIndex(1) ;
				}
			}else if(payAccStr.equals("autoSet")){
				payEnableBox.setSelectedIndex(1) ;
				listPayBox.setSelectedIndex(0) ;
			}else if(payAccStr.equals("defaultValue")){
				payEnableBox.setSelectedIndex(2) ;
			}
			payAccShow = true ;
		}else{
			payAccShow = false ;
		}
		
		//saved
		if(data.getSubObject("gainSetType") != null){
			//gain account
			
			String payAccStr = data.getSubObject("gainSetType").toString() ;
			if(payAccStr.equals("kindValue")){
				gainEnableBox.setSelectedIndex(0)  ;
			if(data.getSubObject("gainAccType") != null){
					// The payee type "62" selects the first list entry, and any other stored value
					// selects the second.
					if(data.getSubObject("gainAccType").toString().equals("62"))
						listGainBox.setSelectedIndex(0) ;
						else listGainBox.setSelectedIndex(1) ;
				}
			}else if(payAccStr.equals("autoSet")){
				gainEnableBox.setSelectedIndex(1) ;
				listGainBox.setSelectedIndex(0) ;
			}else if(payAccStr.equals("defaultValue")){
				gainEnableBox.setSelectedIndex(2) ;
			}
			gainAccShow = true ;
		}else{
			gainAccShow = false ;
		}
		
		// The enable boxes are set from which sides had a stored set type.
		if(payAccShow && gainAccShow){
			payDataFill.setValue(new Boolean(true)) ;
			gainDataFill.setValue(new Boolean(true)) ;
			return 3 ;
		}else{
			if(gainAccShow){
				payDataFill.setValue(new Boolean(false)) ;
				gainDataFill.setValue(new Boolean(true)) ;
				return 2 ;
			}else if(payAccShow){
				payDataFill.setValue(new Boolean(true)) ;
				gainDataFill.setValue(new Boolean(false)) ;
				return 1 ;
			}else{
				payDataFill.setValue(new Boolean(false)) ;
				gainDataFill.setValue(new Boolean(false)) ;
				return 0 ;
			}
		}
	}
	
	
	/**
	 * show the account data when click the precent
	 *
	 */
	public void showAccData(){
		// Plan/direct forces both mode combos to their first entry and disables them, so the
		// control methods at the end disable every account widget.
		if(!isPay && payModel == 0){
			payEnableBox.setSelectedIndex(0) ;
			payEnableBox.setEnabled(false) ;
			gainEnableBox.setSelectedIndex(0) ;
			gainEnableBox.setEnabled(false) ;
			
			XMLData accData = configure.getPlanDirectAcc() ;
			showAccData(accData) ;
			
		}else if(!isPay && payModel == 1){
			payEnableBox.setEnabled(true) ;
			gainEnableBox.setEnabled(false) ;
			XMLData accData = configure.getPlanAccreditAcc() ;
			// With no plan/accredit record it returns before the description and control steps
			// below.
			if(accData == null)return ;
			int type = showAccData(accData) ;
			// Result 1 or 3 means a payer set type was stored, so the saved bap_id is restored
			// into the payer picker.
			if(type == 1 || type == 3){
				if(accData.getSubObject("bap_id") != null)
					payAccount.setValue(accData.getSubObject("bap_id").toString()) ;
			}
		}else if(isPay && payModel == 0){
			payEnableBox.setEnabled(true) ;
			gainEnableBox.setEnabled(true) ;
			XMLData accData = configure.getPayDirectAcc() ;
			if(accData == null)return ;
			int type = showAccData(accData) ;
			if(type == 1 || type == 3){
				if(accData.getSubObject("bap_id") != null)
					payAccount.setValue(accData.getSubObject("bap_id").toString()) ;
			}
			if(type == 2 || type == 3){
				if(accData.getSubObject("payee_account_id") != null)
					getAccount.setValue(accData.getSubObject("payee_account_id").toString());
			}
		}else if(isPay && payModel == 1){
			payEnableBox.setEnabled(false) ;
			gainEnableBox.setEnabled(true) ;
			// Pay/accredit restores only the payee account, and a payer-only result clears the
			// payer picker.
			XMLData accData = configure.getPayAccreditAcc() ;
			int type = showAccData(accData) ;
			if(type == 2 || type == 3){
				if(accData.getSubObject("payee_account_id") != null)
					getAccount.setValue(accData.getSubObject("payee_account_id").toString());
			}else if(type == 1 || type == 3){
				payAccount.setValue("") ;
			}
		}else if(isPay && payModel == 2){
			payEnableBox.setEnabled(false) ;
			gainEnableBox.setEnabled(true) ;
			XMLData accData = configure.getPayRealAcc() ;	
			int type = showAccData(accData) ;
			if(type == 2 || type == 3){
				if(accData.getSubObject("payee_account_id") != null)
					getAccount.setValue(accData.getSubObject("payee_account_id").toString());
			}else if(type == 1){
				payAccount.setValue("") ;
			}
		}
	
		// Plan mode restores the description. Pay mode restores the summary text only when a
		// summary id is known.
		if(!isPay){
			if(planIntroductionField != null)planIntroductionField.setValue(planIntroduction) ;
		}else{
			if(summaryInput != null && summaryData !=  null && summaryData.getSubObject("pay_summary_id") != null)
			summaryInput.setText(summaryData.get("pay_summary_name").toString());
		}
		
		// Runs after the combos are set so the enabled and cleared state of each account widget
		// follows the restored modes.
		setGainAccControl() ;
		setPayAccControl() ;
	}
	
	/**
	 * 初始化所有按钮
	 *
	 */
	private void initButton(){
		saveBtn = new FButton(); 
		saveBtn.setText("保存");
		saveBtn.setIcon("save.gif");
		saveBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
		saveBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		saveBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setCursor( new Cursor( Cursor.WAIT_CURSOR )); 
				// Account widgets are stored first, then setRemarks validates. A missing plan
				// description stops the save and resets the cursor.
				setAccData() ;
				if(!setRemarks()){
					setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
					return ;//显示有问题
				}
				// save to configure
				configure.setIsInsertByMonth((Boolean)monthChebox.getValue()); 
				configure.setSepcialSql(specialField.getValue().toString());
				//当前pencent
				configure.setPencentage(pencentList) ;
				
				configure.setIsPayFunction(isPay); 
				// Summary values and the remark are merged into defaultData, which is then saved
				// as the only entry of the default set.
				defaultData.putAll(summaryData);//accont table的remark数据
				defaultData.put("remark",planIntroduction);
				
				List list = new ArrayList() ;
				list.add(defaultData) ;
				configure.setDefaultSet(list);
				List control = new ArrayList() ;
				for(int i = 0 ; i < innerPanel.getComponentCount() ; i++){
					XMLData controlData = new XMLData() ;
					JPanel panel  = (JPanel)innerPanel.getComponentAt(i) ;
					// Walks each filter tab as panel, then child 1 as the scroll pane, then its
					// viewport's tree. Changing the tab panel's child order in layCtrlTree or
					// SelectDialog breaks these casts.
					JScrollPane pane = (JScrollPane)panel.getComponent(1) ;
					JViewport viewPort = (JViewport)pane.getComponents()[0] ;
					FTree tree = (FTree)viewPort.getComponent(0);
					List treeDataList = tree.getAllSelectedDatas() ;
					XMLData treeDataAsXml = new XMLData() ;
					if(treeDataList != null){
						for(int ip = 0 ; ip < treeDataList.size() ; ip++ ){
							// Checked tree data is keyed "fh0", "fh1"... under the tree's element
							// code, the format layCtrlTree reads back.
							treeDataAsXml.put("fh"+ip, treeDataList.get(ip)) ;
						}
					}
					controlData.put(tree.getId(),treeDataAsXml) ;
					control.add(controlData) ;
				}
				configure.setControl(control);
				
				//此处判断后存的ruleName
				if(nameField.getValue().toString() != null && !nameField.getValue().toString().equals("")){
					ruleName = nameField.getValue().toString() ;
				}
				
				// save operation
				if(ruleName == null || ruleName.equals("")){
					PlatformTools.showFailDialog("请先设置好规则名称！") ;
				}else{
					// Persists under the "rule_set" argument, then reloads the rule tree so a new
					// or renamed rule appears.
					configure.saveConfigure(ruleName,"rule_set");
					PlatformTools.showSuccessDialog("已经保存！");
					refreshTree();
				}
				
				setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
			}
		});
		
		
		ruleadd = new FButton() ;
		ruleadd.setText("新增") ;
		ruleadd.setIcon("add.gif");
		ruleadd.setVerticalTextPosition(SwingConstants.BOTTOM);
		ruleadd.setHorizontalTextPosition(SwingConstants.CENTER);
		
		
		ruleRemove = new FButton() ;
		ruleRemove.setText("删除") ;
		ruleRemove.setIcon("delete.gif");
		ruleRemove.setVerticalTextPosition(SwingConstants.BOTTOM);
		ruleRemove.setHorizontalTextPosition(SwingConstants.CENTER);
		
		
		
		ruleadd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				
				// Clears the current widgets and state, installs a new configure, then rebuilds
				// the right side through refreshDialog. The lines after that act on the rebuilt
				// widgets.
				defaultData = new XMLData() ;
				while(innerPanel.getComponentCount() > 0){
					innerPanel.remove(0);
				}
				
				nameField.setValue("");
				defaultTable.setData(new ArrayList());
				getAccount.setValue("");
				payAccount.setValue("");
				isPay = false ;
				check.setSelectedIndex(0);
				
				ruleName = "" ;
				ruleCode = "" ;
				configure = new BatchInputConfigure(false) ;
				refreshDialog() ;
				
				dataTable.setData(null);
				pencentList = new ArrayList() ;
				
				planIntroductionField.setValue("");
				planIntroduction = "" ;
				summaryInput.setText("");
			}
		});
		
		ruleRemove.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Needs a selected node whose label has a space. The root label has none and is
				// rejected. The code before the first space is deleted after confirmation, and the
				// tree is reloaded whatever the answer.
				TreePath  path= reTree.getSelectionPath() ;
				if(path == null || path.getLastPathComponent() == null){
					PlatformTools.showFailDialog("请先选择要删除的规则，然后再做删除操作。");
					return ;
				}
				DefaultMutableTreeNode node1 =  (DefaultMutableTreeNode)path.getLastPathComponent();
				String code =   node1.getUserObject().toString()  ;
				if(code.indexOf(" ") == -1){
					PlatformTools.showFailDialog("请先选择要删除的规则，然后再做删除操作。");
					return ;
				}
				code = code.substring(0,code.indexOf(" "));
			
				MessageBox box = new MessageBox("确定将选中的规则“"+node1.getUserObject().toString()+"”删除吗？",2,3);
				box.setVisible(true);
				// A MessageBox result of 1 is taken as confirmation. The dialog then reloads
				// through refreshDialog using the ruleCode it already holds.
				if(1 == box.getResult() ){
					configure.deleteRuleByCode(code);
					PlatformTools.showSuccessDialog("数据已成功删除！");
					refreshDialog() ;
					planIntroductionField.setValue("");
					summaryInput.setText("");
				}
				
				refreshTree();
			}
		});
		
	}
	
	
	  /**
	   * Selector dialog with two roles. The one-argument constructor edits default values, and the
	   * two-argument one adds filter element tabs. Both put their element table into the panel's
	   * ctrlTable field.
	   */
	  static class SelectDialog extends FDialog{
		
		private static final long serialVersionUID = 1325105934159136345L;
		
		private  FButton btnAdd ;
		private  FButton btnRemove ;
		
		final BatchInputConfigurePanel panel ;
	  
	    SelectDialog( final BatchInputConfigurePanel panel ){
			super(Global.mainFrame);
			this.panel = panel ;
		 
			panel.ctrlTable = new FTable() ;
			FBaseTableColumn c = new FBaseTableColumn() ;
			c.setId("ele_name");
			c.setTitle("名称");
			c.setWidth(100);
			panel.ctrlTable.addColumn(c);
			
			final FTree tree = new FTree() ;
			// Lists the elements of the default-value COA loaded by getDefaultDataMap.
			panel.ctrlTable.setData(panel.addDataList);
			
			JSplitPane pane = new JSplitPane() ;
			JScrollPane pan = new JScrollPane(tree);
			
			pane.setRightComponent(pan);
			pane.setLeftComponent(panel.ctrlTable);
			
			
			setSize(370,370);
			
			JPanel mainPanel = new JPanel() ;
		//  panel	
			btnAdd = new FButton() ;
			btnRemove = new FButton() ;
			btnAdd.setTitle("确定") ;
			btnRemove.setTitle("取消") ;
			JPanel btnPanel = new JPanel() ;
			btnPanel.add(btnAdd) ;
			btnPanel.add(btnRemove) ;
			mainPanel.setLayout(new BorderLayout());
			mainPanel.add(pane,BorderLayout.CENTER);
			mainPanel.add(btnPanel,BorderLayout.SOUTH) ;
			getContentPane().add(mainPanel);
			Dimension dim = this.getToolkit().getScreenSize(); 
		    // Centers the dialog on the screen using its fixed 370x370 size.
		    this.setLocation( (dim.width - this.getWidth()) / 2, 
		    	      (dim.height - this.getHeight()) / 2 );
		    
		    //set the data-------------------------------------------------
			Iterator iter = panel.defaultData.keySet().iterator() ;
		 	while(iter.hasNext()){
		 		String strKey = iter.next().toString();
		 		if(-1 == strKey.indexOf("_code")){
		 			continue ;
		 		}
		 		strKey = strKey.substring(0,strKey.indexOf("_code")) ;
				List list = panel.dic.findEleValues(strKey, null, null, true, null, null, "order by chr_code") ;
				//set the data to the tree to select
				tree.setData(list);
				tree.setId(strKey);
				
				if(strKey.equals(strKey.toLowerCase()+"_code")){
					//select the tree according to its code
					panel.searchTree(panel.defaultData.getSubObject(strKey).toString(),tree.getRoot());
				}
			}
		 	//-----------------------------event-------------------------------------------
			panel.ctrlTable.addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent ev){
					XMLData currentData = panel.ctrlTable.getCurrentRow() ;
					
					//从defaultData取出该类的code数值	
					String id = currentData.getSubObject("ele_id").toString() ;
					XMLData idData = panel.dic.getEleValueById(id) ;
					String chrId = "" ; 
					String chrCode = "" ; 
					String chrName = "" ;
					
					if(currentData.getSubObject("chr_id") != null)chrId = currentData.getSubObject("chr_id").toString()+"_id" ;
					if(currentData.getSubObject("chr_code") != null)chrCode = currentData.getSubObject("chr_code").toString()+"_code" ;
					
					if(currentData.getSubObject("chr_name") != null)chrName = currentData.getSubObject("chr_name").toString()+"_name" ;
					
					// Clears previous checks so only the node found for the new element is marked.
					tree.unMarkAll() ;
					//finding now the other data
					for(int i = 0; i<panel.defaultTable.getRowCount() ; i++){
						XMLData data = (XMLData)panel.defaultTable.getDataInLine(i) ;
						// 找到list中的选择项值
						String thisName = currentData.getSubObject("ele_name").toString() ;
							if(data.getSubObject("name").toString().equals(thisName) ){
								data.put("value",idData.getSubObject("chr_name").toString());
								panel.defaultTable.setData() ;
								
								//从defaultData暂时移除改类
								panel.defaultData.remove(chrId) ;
								panel.defaultData.remove(chrCode) ;
								
								panel.defaultData.remove(chrName) ;
								panel.searchTree(id,tree.getRoot()) ;
								
								//将当前按钮的id数据放入数据集
								XMLData temData = data ;
								temData.put("value",idData.getSubObject("chr_name").toString());
								panel.defaultTable.setData() ;
								break ;
							}else if(i != panel.defaultTable.getRowCount()-1){
								continue ;
							}
							// Reached only when the last table row was checked without a match, so
							// one failure message appears per selection.
							PlatformTools.showFailDialog("找不到名为"+thisName+"的框，可能是设计不合理！");
						}
					}
			});
			
			// Stores the first checked tree node under "<ele_code>_code", "_name" and "_id" in
			// defaultData, replacing older values. For ele_code "ABC" these are ABC_code, ABC_name
			// and ABC_id. The break below stops after that first node.
			btnAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					//find the current ele_code's productid
					
					List dataList = tree.getAllSelectedDatas() ;
					
					XMLData data = panel.ctrlTable.getCurrentRow() ;
					if(data == null)return ;
					String id = data.getSubObject("ele_id").toString();
						int i = 0 ;
					try {
						// With nothing checked the loop body never runs, and only the table is
						// refreshed.
						while(i < dataList.size() ){
							XMLData dataThis = (XMLData)dataList.get(i) ;
							
							XMLData eleData = panel.dic.getElementSetById(id) ;
							String chrCode = eleData.getSubObject("ele_code").toString() ;
							chrCode += "_code";
							String chrName = eleData.getSubObject("ele_code").toString() ;
							chrName += "_name";
							String chrId = eleData.getSubObject("ele_code").toString() ;
							chrId += "_id";
								panel.defaultData.remove(chrCode);
								panel.defaultData.remove(chrName);
								panel.defaultData.remove(chrId);
								
								panel.defaultData.put(chrCode,dataThis.getSubObject("chr_code"));
								panel.defaultData.put(chrName,dataThis.getSubObject("chr_name"));
								panel.defaultData.put(chrId,dataThis.getSubObject("chr_id"));
								//表格值更新
								for(int i1 = 0; i1<panel.defaultTable.getRowCount() ; i1++){
									XMLData dataThu = (XMLData)panel.defaultTable.getDataInLine(i1) ;
									// 找到list中的选择项值
									String thisName = data.getSubObject("ele_name").toString() ;
										// Updates the default table row whose name equals the
										// element's ele_name. If no row matches, a failure dialog
										// is shown after the last row.
										if(dataThu.getSubObject("name").toString().equals(thisName) && dataList.size() > 0){
											dataThu.put("value",dataThis.getSubObject("chr_name").toString());
											break ;
										}else if(i1 != panel.defaultTable.getRowCount()-1)continue ;
										PlatformTools.showFailDialog("找不到名为"+thisName+"的框，可能是设计不合理！");
									}
								panel.defaultTable.setData() ;	
								break ;
							}
						panel.defaultTable.setData() ;
					} catch (Exception e1) {
						throw new BaseException(e1) ;
					}
					
				}
			});
			btnRemove.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					//清理
					dispose();
				}
			});
			setVisible(true);
			pane.setVisible(true);
			pane.setDividerLocation(0.43);
	    }
		
		//--------------------------------------------insideDialog of panel
		SelectDialog(final BatchInputConfigurePanel panel,final FTabbedPane pan){
			// Filter-element constructor: initDia builds and shows the layout, then the table is
			// filled with uniqueList and the confirm and cancel actions are attached.
			super(Global.mainFrame);
			this.panel= panel ;
			this.setTitle("要素选择");
			initDia() ;
			this.setModal(true);
			try {
				panel.ctrlTable.setData(panel.uniqueList);
			} catch (Exception e) {
				throw new BaseException(e);
			}
			//控制方法
			btnAdd.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					XMLData controlData = new XMLData() ;

					XMLData data = panel.ctrlTable.getCurrentRow() ;
					String id = data.getSubObject("ele_id").toString();
					//若该要素已经存在则停住
					for(int ii = 0 ; ii< panel.innerPanel.getComponentCount();ii++){
						// An element whose name is already a tab title is not added again.
						if(data.getSubObject("ele_name").toString().equals(panel.innerPanel.getTitleAt(ii)))return ;
					}
					FTree tree = new FTree() ;
					String eleCode = null ;
					try {
						eleCode = panel.dic.getElementSetById(id).getSubObject("ele_code").toString() ;
					} catch (Exception e1) {
						throw new BaseException(e1);
					}
					tree.setId(eleCode);
					
					List list = panel.dic.findEleValues(eleCode, null, null, true, null, null, "order by chr_code") ;
					
					tree.setData(list);
					tree.setIsCheck(true);
					
					final FTextField sqlField = new FTextField() ;
					sqlField.setTitle("过滤条件：");
					final FButton btn = new FButton();
					btn.setTitle("刷新");
					
					FLabel explain = new FLabel() ;
					
					JPanel operPanel = new JPanel() ;
					operPanel.setLayout(null);
					
					operPanel.add(sqlField);
					operPanel.add(btn);
					operPanel.add(explain) ;
					
					sqlField.setBounds(5,3,200,20);
					btn.setBounds(210,3,60,20);
					explain.setBounds(280,3,400,20);
					
					operPanel.setPreferredSize(new Dimension(900,30));
					
					// Same child order as layCtrlTree (operPanel first, scroll pane second), which
					// the save button's component walk relies on.
					JScrollPane pane = new JScrollPane(tree) ;
					JPanel elePanel = new JPanel() ;
					elePanel.setLayout(new BorderLayout()) ;
					elePanel.add(operPanel,BorderLayout.NORTH) ;
					elePanel.add(pane,BorderLayout.CENTER) ;
					
					pan.add(data.getSubObject("ele_name").toString(),elePanel) ;
					
					try {
						XMLData eleData = panel.dic.getElementSetById(id) ;
						String chrCode = eleData.getSubObject("ele_code").toString() ;
						controlData.put(chrCode,new XMLData());
					} catch (Exception e1) {
						throw new BaseException(e1);
					}
					
					dispose() ;
				}
			});
			
			btnRemove.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					//清理
					dispose();
				}
			});
		}
		
		
		public JPanel getPanelForm(){
			return panel.basePanel;
		}
		
		/**
		 * Builds the filter dialog: a new element table in panel.ctrlTable and confirm and cancel
		 * buttons placed absolutely, centered on screen and shown at the end.
		 */
		private void initDia(){
			this.setSize(350,370);
			
			JPanel mainPanel = new JPanel() ;
			this.setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
			
			panel.ctrlTable = new FTable() ;
			
		//  panel	
			btnAdd = new FButton() ;
			btnRemove = new FButton() ;
			btnAdd.setTitle("确定") ;
			btnRemove.setTitle("取消") ;
			
			FBaseTableColumn c = new FBaseTableColumn() ;
			c.setId("ele_name");
			c.setTitle("名称");
			c.setWidth(100);
			panel.ctrlTable.addColumn(c);
			
			mainPanel.setLayout(null);
			mainPanel.add(panel.ctrlTable);
			mainPanel.add(btnAdd);
			mainPanel.add(btnRemove);
		
			
			panel.ctrlTable.setBounds(0,0,390,300);
			btnAdd.setBounds(70,300,85,25);
			btnRemove.setBounds(190,300,85,25);
			
			
			
			
			getContentPane().add(mainPanel);
			Dimension dim = this.getToolkit().getScreenSize(); 
		    this.setLocation( (dim.width - this.getWidth()) / 2, 
			    (dim.height - this.getHeight()) / 2 );
		    
		    this.setVisible(true) ;
		}
		
	}
	
	/**
	 * Keeps only rows whose name ends in "_code", except pay_summary_* names, and shows them under
	 * the name without the suffix. "abc_code" becomes "abc", while "remark" and "pay_summary_code"
	 * are dropped.
	 */
	final List getShowData(List formerData){
		List resultList = new ArrayList() ;//to return
		for(int i = 0 ; i<formerData.size() ; i++){
			XMLData data = (XMLData)formerData.get(i);
			String nameStr = data.getSubObject("name").toString() ;
			if(nameStr.endsWith("_code") && !nameStr.startsWith("pay_summary")){
				XMLData newData = new XMLData() ;
				newData.put("name",nameStr.substring(0,nameStr.length()-5));
				newData.put("value",data.getSubObject("value"));
				resultList.add(newData) ;//select name
			}
		}
		return resultList;
	}
	
	/**
	 * Checks root itself and then searches the children through findThenMark. The first node whose
	 * chr_code matches has its subtree marked, and true is returned.
	 */
	final boolean  searchTree(String chrCode,DefaultMutableTreeNode root){
		PfTreeNode node = null ;
		XMLData nodeData = null ;
		if(root.getUserObject() != null){
			node = (PfTreeNode)root.getUserObject();
			nodeData = (XMLData)node.getCustomerObject();
		}
		if(nodeData != null && nodeData.getSubObject("chr_code").toString().equals(chrCode)){
			FTree subTree = new FTree(root) ;
			subTree.markAll() ;
			return true ;
		}else{
			if(root.getChildCount() > 0 ){
				for(int i = 0 ; i < root.getChildCount() ; i++ ){
					if(findThenMark((DefaultMutableTreeNode)root.getChildAt(i),chrCode))
						return true ;
				}
				return false ;
			}else return false ;
		}
	}
	
	/**
	 * 刷新tree
	 */
	public void refreshTree() { 
		// Rebuilds the rule nodes under the existing root from getRuleNames, using the same "code
		// name" labels that the selection and delete listeners parse.
		if(reTree == null){
			return ;
		}
			
		TreeModel model = reTree.getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		if(root == null){
			return ;
		}
		root.removeAllChildren();
		
		List list = BatchInputConfigure.getRuleNames() ;
		for(int i=0;i<list.size();i++ ){
			DefaultMutableTreeNode node = new DefaultMutableTreeNode() ;
			XMLData data = (XMLData)list.get(i);
			node.setUserObject(data.getSubObject("code")+" "+data.getSubObject("name"));
			root.add(node);
		}
		// updateUI makes the tree pick up the rebuilt children.
		reTree.updateUI();
	}

	
	
	/**
	 * These DisplayPanel hooks do nothing or return null or 0. The panel is driven by initize and
	 * its own listeners instead.
	 */
	public void init() {
	}

	protected void refresh() {
	}

	@Override
	public FTable[] getOperationTable() {
		return null;
	}

	@Override
	public FramePanel getSheet() {
		return null;
	}

	@Override
	public OperationPanel getPanel() {
		return null;
	}

	@Override
	public int loadRowsCount() {
		return 0;
	}

	@Override
	public FPageRoller getPageRoller() {
		return null;
	}
}
