/*
 * Shows the budget check screen: a modal dialog with an action panel on top and two stacked
 * tables, the upper one for rows that passed the code check and the lower one for rows that did
 * not. The constructor builds the layout, shows the dialog and then starts a LoadSalaryBudgetData
 * loader that receives this dialog. refreshDialog starts two loaders: one fills the paged upper
 * table, filtered by the control panel's where clause, and the other loads the failed rows.
 * Loaders and the control panel reach the widgets through the getters, and double-clicking an
 * upper row opens either a message list or a detail dialog, chosen by its is_budget value.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.thread.LoadNoPassBudgetCheckData;
import com.milatec.pay.henan.interfaces.salary.ui.thread.LoadPaySalaryInterfaceData;
import com.milatec.pay.henan.interfaces.salary.ui.thread.LoadSalaryBudgetData;
import com.milatec.pf.control.FCheckBox;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * 指标检查主界面
 *
 */
public class SalaryBudgetCheckDialog extends FDialog {

	DisplayPanel panel;
	ISalaryInterfaceBusiness business;
	private FramePanel sheet;
	private DoubleListWithExplain doublePanel;// 主显示


	FListPanel topTable; // 显示工资数据

	private FListPanel lowTable;
	private FQueryPanel queryPanel;
	private final FCheckBox checkBox = new FCheckBox();
	private SalaryBudgetCheckControlPanel controlPanel;  // 控制面板

	public SalaryBudgetCheckDialog(){
		
	}

	/**
	 * panel and business are set before initUI, because initUI reads panel for the UI IDs and
	 * hands both to the control panel; the loader is created last so it receives a fully built
	 * dialog.
	 */
	public SalaryBudgetCheckDialog(DisplayPanel panel,ISalaryInterfaceBusiness business){
		super(Global.mainFrame);
		this.panel = panel;
		this.business = business;
		initUI();
		setLocation();
		LoadSalaryBudgetData data = new LoadSalaryBudgetData(panel,this,business);
		data.start();

	}

	/**
	 * 初始化界面
	 */
	private void initUI(){
		doublePanel = new DoubleListWithExplain();
		// Only the upper table pages, so the lower table's page roller is hidden; getFPageRoller
		// exposes the upper one.
		doublePanel.setLowPageRollerVisible(false);

		sheet = new FramePanel(doublePanel);
		doublePanel.hideExplainArea(true);
		topTable = doublePanel.getHighTable();
		lowTable = doublePanel.getLowTable();
		queryPanel = new FQueryPanel();


		// All three widgets are built from UI IDs looked up through panel; any failure is logged
		// and rethrown as ViewException, so construction stops without a usable dialog.
		try{
			queryPanel.create(panel.getCurrentUiID("003", 1));
			topTable.create(panel.getCurrentUiID("002", 1));
			lowTable.create(panel.getCurrentUiID("002", 2));
		}catch (Exception ex){
			LogClient.error(ex.getMessage());
			throw new ViewException(ex.getMessage(),ex);
		}

		doublePanel.setHighTitle("通过编码检查数据:");

		doublePanel.setLowTitle("未通过编码检查数据:");


		checkBox.setTitle("只显示对应多条指标数据:");
		checkBox.setTitleAdapting(true);
		// An empty filler panel takes the centre so the check box is pushed to the right edge of
		// the query row above the upper table.
		JPanel panel1 = new JPanel(new BorderLayout());
		panel1.add(new JPanel(),BorderLayout.CENTER);
		panel1.add(checkBox,BorderLayout.EAST);
		doublePanel.addQueryComponentToHigh(panel1);

		Container con = getContentPane();
		con.setLayout(new BorderLayout());
		controlPanel = new SalaryBudgetCheckControlPanel(this,panel,business);
		con.add(controlPanel,BorderLayout.NORTH);
		con.add(sheet,BorderLayout.CENTER);
		this.addActionListener();
	}

	private void setLocation(){
		setTitle("指标检查界面");
		Dimension dim = new Dimension(850, 600);
		this.setSize(dim);
		this.setVisible(true);
		this.setResizable(true);
		this.setModal(true);
		// Centres the dialog on screen; on a 1920x1080 screen this gives x = (1920-850)/2 = 535
		// and y = (1080-600)/2 = 240.
		this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - dim.width) / 2,
				(Toolkit.getDefaultToolkit().getScreenSize().height - dim.height) / 2);
	}

	/**
	 * Needs controlPanel from initUI for the current where clause; the two loaders are started one
	 * after the other and are not waited on here.
	 */
	public void refreshDialog(){
		//加载工资数据
		LoadPaySalaryInterfaceData data1 = new LoadPaySalaryInterfaceData(panel,this,getFPageRoller(),business,controlPanel.getWhere());
		data1.start();
		LoadNoPassBudgetCheckData data2 = new LoadNoPassBudgetCheckData(panel,this,business);
		data2.start();
	}

	public FPageRoller getFPageRoller(){
		return doublePanel.getPageRollerHigh();
	}

	public FQueryPanel getQueryPanel(){
		return queryPanel;
	}

	public FCheckBox getCheckBox(){
		return checkBox;
	}

	/**
	 * Builds a new array on each call, with the upper table at index 0 and the lower table at
	 * index 1.
	 */
	public FTable[] getOperationTable(){
		FTable[] table = new FTable[2];
		table[0] = topTable;
		table[1] = lowTable;
		return table;
	}

	private void addActionListener(){
		topTable.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				// Only double clicks act: with no current row nothing happens, a row whose
				// is_budget is "0" opens a ListMessageDialog over the upper table, and any other
				// row opens ShowMoreSalaryBudgetDialog with this dialog passed in.
				if(e.getClickCount() == 2){
					XMLData data;
					if((data = topTable.getCurrentRow()) == null)
						return;  //空数据处理
					if(data.get("is_budget").equals("0")){
						new ListMessageDialog(Global.mainFrame,topTable);
						return;
					}
					new ShowMoreSalaryBudgetDialog(Global.mainFrame,panel,SalaryBudgetCheckDialog.this,business);
				}
			}
		});
	}
	
}
