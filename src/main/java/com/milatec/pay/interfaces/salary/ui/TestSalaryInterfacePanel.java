/*
 * A Swing panel that loads salary rows from a chosen text or XML file, runs a code check on them,
 * and then runs a budget check on the rows the user selects. init builds the panels in a fixed
 * order, because the later steps read is_imp, parma and defaultCode, which initUiParma sets first.
 * The pre-import thread parses the file, fills the error table, enables the budget tab and reloads
 * the main list through LoadSalaryData. Selecting the budget tab runs the check on a background
 * thread and splits the result into passed and failed tables. Passed groups that have several
 * candidate rows are cached in cacheMap and drawn orange. Once the user picks a replacement in the
 * chooser dialog, that row is recorded in colorMap and drawn green. Both maps are cleared whenever
 * the user returns to the import tab.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.interfaces.salary.ui.action.PASalaryDataDelAction;
import com.milatec.pay.interfaces.salary.ui.thread.LoadSalaryData;
import com.milatec.pay.interfaces.salary.ui.util.FileParser;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Extends DisplayPanel. getArg, setArg, getPageSet, getCurrentUiID and getUser are called here
 * without being defined, so they come from the inherited side.
 */
public class TestSalaryInterfacePanel extends DisplayPanel {
	private static final long serialVersionUID = 9148473247920170356L;

	private JPanel basePanel; // 总体Panel

	JPanel impPanel; // 导入Panel

	FListPanel listPanel;

	FListPanel noCheckPanel;

	FListPanel topPanel;

	FListPanel lowPanel;

	JPanel budgetCheckPanel;

	/**
	 * Keyed by the group keys of the budget check's pass map. It holds a group's candidate list
	 * only when the group has more than one row. The renderer and the double-click handler compare
	 * these keys against a row's "id" value.
	 */
	Map cacheMap = new HashMap(); // 缓存所有待指标检查通过的数据

	/**
	 * Holds the ids of rows replaced through the chooser dialog. The value is always "1", and only
	 * the key's presence matters to the renderer.
	 */
	Map colorMap = new HashMap(); // 缓存所有已经通过指标检查，待发送支付系统的数据

	private JPanel labelPanel; // 显示label.

	FTabbedPane tabPanel;

	private FButton openButton;

	private FButton loadButton;

	private FButton delButton;

	JTextField text;

	/**
	 * Filled from payConfigure by setEleFiltCodes just before each budget check.
	 */
	String eleCodes; // 穿透条件要素的集合

	String budgetCodes; // 指标检查要素集合

	private DoubleListWithExplain doublePanel;

	private BatchInputConfigure dsc;

	/**
	 * Its options come from getStr. The selected option's name is mirrored into currentName and
	 * into the "currentName" argument.
	 */
	private final FComboBox box = new FComboBox(); // 默认值的集合

	private String currentName;

	FLabel label1; // 标签1

	private FLabel label2; // 标签2

	private FLabel label3; // 标签3

	/**
	 * Rows parsed from the chosen file by the pre-import thread. Its size is shown in label1.
	 */
	List impList; // 导入数据

	/**
	 * Holds the first row of each passed group and is rebuilt on every budget check. It stays null
	 * when nothing passes, and refreshListPanel swaps rows inside it.
	 */
	List budgetList;

	private SingleListWithExplain singlePanel;

	private DoubleListWithExplain twoPanel;

	private String parma;

	/**
	 * True only when the "is_imp" argument equals "1". It selects the two-table layout with the
	 * file buttons, and it blocks list loading until a pre-import sets is_refresh.
	 */
	private boolean is_imp; // 默认值为false

	/**
	 * Set to true by a successful pre-import. In import mode, refresh and jump do nothing until it
	 * is set.
	 */
	boolean is_refresh;

	private String code;

	// 向该组件传入的参数缺省编码.
	private String defaultCode;

	ISalaryInterfaceBusiness business;

	private IPayConfigure payConfigure; // 穿透和指标检查条件的值

	/*
	 * 初始化界面
	 */
	public void init() {
		// 初始化该组件的参数
		initUiParma();
		// 初始化预导入面板
		setImpPanel();
		// 初始化指标检查面板
		setBudgetCheckPanel();
		// 设置顶层面板
		setTabPanel();
		// 设置标签面板
		setLabelPanel();
		// The panels built above must already exist here, since the tab pane and the label panel
		// are placed into the base layout.
		basePanel = new JPanel();
		basePanel.setLayout(new BorderLayout());
		basePanel.add(tabPanel, BorderLayout.CENTER);
		basePanel.add(labelPanel, BorderLayout.SOUTH);
		this.setLayout(new BorderLayout());
		this.add(basePanel, BorderLayout.CENTER);
		// Must follow the panel setup because it attaches to the buttons and the combo box created
		// there. The listeners read business when they fire, so fetching it afterwards is enough.
		addListener();
		// 重新构造业务对象
		this.business = BusinessFactory.getSalaryInterfaceBusiness();
		// 返回payConfigure对象
		this.payConfigure = BusinessFactory.getPayConfigure();
	}

	/**
	 * 初始化界面的参数，是否有指标检查。
	 */
	public void initUiParma() {
		// 获取api传递的参数
		this.parma = this.getArg("uiparam");
		// The pre-import thread reads the "code" argument again directly instead of using this
		// field.
		this.code = this.getArg("code");
		this.defaultCode = this.getArg("defaultCode");
		// 获取api传递的另外一个参数,是否预导入.
		String imp = this.getArg("is_imp");
		// Any other value, such as "0", leaves is_imp at its default of false.
		if (imp.equals("1")) {
			this.is_imp = true;
		}

		// Only shows a dialog. Initialization continues with whatever values were found.
		if (code == null || parma == null || null == defaultCode) {
			PlatformTools.showFailDialog("界面传入参数错误请设置！");
		}
	}

	/**
	 * The budget tab is added only when parma contains "1" anywhere, so both "1" and "01" add it.
	 * In import mode it stays disabled until a pre-import succeeds. Otherwise it is enabled at
	 * once.
	 */
	public void setTabPanel() {
		tabPanel = new FTabbedPane();
		tabPanel.addTab("预 导 入", impPanel);
		if (this.parma.indexOf("1") != -1) {
			tabPanel.addTab("指 标 检 查", budgetCheckPanel);
			// Index 1 is the budget tab because it is the second tab added.
			tabPanel.setEnabledAt(1, false);
			if (!this.is_imp) {
				tabPanel.setEnabledAt(1, true);
			}
		}
		tabPanel.setTabPlacement(SwingConstants.TOP);
		tabPanel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent en) {
				// Returning to the import tab discards all chooser state and reloads the import
				// list.
				if (tabPanel.getSelectedComponent() == impPanel) {
					// 当进入到预导入的界面时候，重新加载指标检查界面的数据.
					cacheMap.clear();
					colorMap.clear();
					refresh();
				}
				if (tabPanel.getSelectedComponent() == budgetCheckPanel) {
					// Without a selection the check is skipped, and the budget tables keep
					// whatever the previous check left.
					if (listPanel.getSelectedData() == null
							|| listPanel.getSelectedData().size() == 0) {
						PlatformTools.showFailDialog("请选择要对应指标的数据！");
						return;
					}
					// The check runs off the event thread so the progress frame can appear while
					// the business call works.
					new Thread() {
						public void run() {
							TestSalaryInterfacePanel.this.setCursor(new Cursor(
									Cursor.WAIT_CURSOR));
							topPanel.setData(null);
							lowPanel.setData(null);
							ProgressFrame pf = new ProgressFrame(Global.mainFrame,
									"正在检查指标.....", false);
							try {
								// Throws CenterPayException when the "pk" argument is empty. The
								// catch below turns that into a failure dialog.
								WhereObject object = getWhere();
								// A missing element condition only raises a warning dialog. The
								// check still proceeds with the null or empty value.
								setEleFiltCodes();
								Map map = business
										.doModifyAndLoadBudget(
												object,
												eleCodes,
												budgetCodes,
												listPanel.getSelectedData());
								// The result map carries "pass", which maps a group key to its
								// candidate rows, and "nopass", a list of failed rows.
								Map passMap = (Map) map.get("pass");
								List noPass = (List) map.get("nopass");
								map.clear();
								budgetList = null;
								if(passMap != null && passMap.size() != 0) {
									Iterator it = passMap.keySet().iterator();
									while(it.hasNext())	{
										String key = it.next().toString();
										List list = (List) passMap.get(key);
										XMLData data = (XMLData)list.get(0);
										// For example, a key with three candidates is cached and
										// shown orange until one is chosen. A key with one row is
										// shown white, and double-clicking it only opens the
										// detail dialog.
										if(list.size() != 1)	{
											cacheMap.put(key, list);
										}
									
										if(budgetList == null)	{
											budgetList = new ArrayList();
										}
										budgetList.add(data);
									}
								}
								passMap.clear();
								// When nothing passed, budgetList is null, which leaves the table
								// empty.
								topPanel.setData(budgetList);
								// The failed table was already cleared at the start, so it stays
								// empty when there are no failures.
								if(noPass != null && noPass.size() != 0)	{
									lowPanel.setData(noPass);
								}
								// Reinstalls the coloring renderer now that cacheMap holds this
								// check's groups.
								setCellColor();
							} catch (Exception ex) {
								ex.printStackTrace();
								PlatformTools.showFailDialog(ex.getMessage() + "！");
							} finally {
								pf.dispose();
								TestSalaryInterfacePanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							}
						}
					}.start();
				}
			}
		});
	}

	//预导入面板的初始化。
	private void initImpPanel() {
		// Without import mode there is one table with a state query and a page roller. In import
		// mode there are two tables, the lower one for rows that failed the code check.
		if (!is_imp) {
			singlePanel = new SingleListWithExplain();
			singlePanel.hideExplainArea(false);
			singlePanel.addQueryComponent(getCmbState());
			singlePanel.setTitle("工资导入数据:");
			listPanel = singlePanel.getTable();
			try {
				listPanel.create(getCurrentUiID("002", 3));
			} catch (ControlException ex) {
				LogClient.error(ex.getMessage());
				throw new ViewException(ex.getMessage(), ex);
			}

			this.impPanel.add(singlePanel, BorderLayout.CENTER);
		} else {
			twoPanel = new DoubleListWithExplain();
			twoPanel.hideExplainArea(true);
			twoPanel.setLowPageRollerVisible(false);
			listPanel = twoPanel.getHighTable();
			noCheckPanel = twoPanel.getLowTable();
			twoPanel.setHighTitle("工资导入数据:");
			
			twoPanel.setLowTitle("编码检查错误数据:");
			// In import mode the tables are created later on the event queue, so their columns do
			// not exist yet when init returns. A ViewException raised there surfaces on the event
			// thread, not to the caller of init.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						listPanel.create(getCurrentUiID("002", 3));
						noCheckPanel.create(getCurrentUiID("002", 3));
					} catch (ControlException ex) {
						LogClient.error(ex.getMessage());
						throw new ViewException(ex.getMessage(), ex);
					}
				}
			});
			this.impPanel.add(twoPanel,BorderLayout.CENTER);
		}
	}

	/*
	 * 初始化预导入面板函数.
	 */
	public void setImpPanel() {

		// Must run before setTabPanel, which places impPanel. initImpPanel assigns listPanel,
		// which the mouse listener below requires.
		this.impPanel = new JPanel();
		this.impPanel.setLayout(new BorderLayout());
		this.initImpPanel();

		openButton = new FButton(null, "打开文件");
		openButton.setBorderVisible(true);

		loadButton = new FButton(null, "预导入");
		loadButton.setBorderVisible(true);

		delButton = new FButton(null, "撤销预导入");

		delButton.setBorderVisible(true);

		text = new JTextField("", 15);
		text.setEditable(false);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.insets = new Insets(2, 5, 2, 5);

		gbc.gridx = 0;
		gbc.gridy = 0;
		buttonPanel.add(text, gbc);

		gbc.gridx = 1;
		buttonPanel.add(openButton, gbc);

		gbc.gridx = 2;
		buttonPanel.add(loadButton, gbc);

		// GridBagLayout gives the empty columns 3 and 4 no width, so the undo button sits right
		// after the pre-import button.
		gbc.gridx = 5;
		buttonPanel.add(delButton, gbc);

		// This local variable shadows the topPanel field and only holds the button row.
		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(buttonPanel, BorderLayout.WEST);
		// The button row is shown only in import mode. In the other mode the buttons still receive
		// listeners in addListener but are never displayed.
		if (is_imp) {
			this.impPanel.setBorder(BorderFactory.createTitledBorder("选择要导入的文件"));
			this.impPanel.add(topPanel, BorderLayout.NORTH);
		}

		// Double-clicking a row opens a detail dialog built from the import table.
		listPanel.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent en) {
				if (en.getClickCount() == 2) {
					new ListMessageDialog(Global.mainFrame, listPanel);
				}
			}

		});
	}

	/*
	 * 设置指标检查面板.
	 */
	public void setBudgetCheckPanel() {
		budgetCheckPanel = new JPanel();
		budgetCheckPanel.setLayout(new BorderLayout());
		doublePanel = new DoubleListWithExplain();
		doublePanel.hideExplainArea(true);
		doublePanel.setHighPageRollerVisible(false);
		doublePanel.setLowPageRollerVisible(false);
		this.doublePanel.setHighTitle("通过指标检查的数据:");
		this.doublePanel.setLowTitle("未通过指标检查的数据:");
		// The upper table shows passed rows and the lower table shows failed rows. Both are filled
		// by the tab change listener.
		topPanel = doublePanel.getHighTable();
		lowPanel = doublePanel.getLowTable();
		try {
			topPanel.create(getCurrentUiID("002", 1));
			lowPanel.create(getCurrentUiID("002", 2));
		} catch (ControlException ex) {
			LogClient.error(ex.getMessage());
			throw new ViewException(ex.getMessage(), ex);
		}
		budgetCheckPanel.add(doublePanel, BorderLayout.CENTER);
		
		// Double-clicks on passed rows either open the candidate chooser or show the row's
		// details.
		topPanel.addMouseListener(new BudgetCheckTableMouseListener(this));

	}

	/**
	 *  Label面板
	 */
	public void setLabelPanel() {
		labelPanel = new JPanel(new BorderLayout());
		JPanel label2Panel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.insets = new Insets(2, 5, 2, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		box.setTitle("默认要素:");
		// getStr may return null when no default values are configured. The current name is then
		// read straight from the box's selected value and published as the "currentName" argument.
		box.setRefModel(getStr());
		currentName = box.getRefModel().getNameByValue(box.getValue());
		this.setArg("currentName", this.currentName);
		label1 = new FLabel();
		label1.setText("工资预导入条数:0");
		label2 = new FLabel();
		label2.setText("通过编码检查的条数:0");
		label3 = new FLabel();
		label3.setText("通过指标检查的条数:0");

		label2Panel.add(box);
		gbc.gridx = 1;
		label2Panel.add(label1, gbc);
		gbc.gridx = 2;
		label2Panel.add(label2, gbc);
		gbc.gridx = 3;
		label2Panel.add(label3, gbc);
		labelPanel.add(label2Panel, BorderLayout.EAST);
	}

	/**
	 *  添加监听类
	 *
	 */
	private void addListener() {
		openButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent en) {
				// The chosen path is only written into the read-only text field. Parsing waits
				// until the pre-import button is pressed.
				JFileChooser jf = new JFileChooser("D:\\");
				FileFilter ff = new ExFileFilter(TestSalaryInterfacePanel.this, "txt&xml", new String[] { ".txt", ".xml" });
				jf.setDialogTitle("打开文件");
				jf.setFileFilter(ff);
				jf.setApproveButtonText("打开");
				jf.showOpenDialog(TestSalaryInterfacePanel.this);
				if (jf.getSelectedFile() != null) {
					File file = jf.getSelectedFile();
					String fileName = file.getPath();
					text.setText(fileName);
				}

			}
		});

		loadButton.addActionListener(new PreImportButtonListener(this));

		delButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent en) {             	
            	PASalaryDataDelAction action = new PASalaryDataDelAction(TestSalaryInterfacePanel.this,business);
            	action.realActionPerform(en);
			}
		});
		box.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent en) {
				currentName = box.getRefModel().getNameByValue(box.getValue());
				setArg("currentName", currentName);
			}
		});

	}

	/**
	 * Accepts directories so the user can navigate, and accepts files whose full path ends with
	 * one of the given suffixes. The match is case-sensitive, so "a.TXT" is rejected while
	 * "pay.xml" is accepted.
	 */
	public static class ExFileFilter extends FileFilter {
		private String description;

		private String[] filePath;

		  private final TestSalaryInterfacePanel panel;

		

		public ExFileFilter( final TestSalaryInterfacePanel panel, String description,
				String[] path) {
			this.panel = panel;
				this.description = description;
			filePath = path;
		}

		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;
			}
			int count = filePath.length;
			String path = f.getAbsolutePath();
			for (int i = 0; i < count; i++) {
				String ext = filePath[i];
				if (path.endsWith(ext)) {
					return true;
				}
			}
			return false;
		}

		public String getDescription() {
			// Falls back to the first suffix when no description was given.
			return (description == null) ? filePath[0] : description;
		}
	}

	/**
	 *  得到默认要素下拉框的取值字符串
	 * @return
	 */
	private String getStr() {
		String name = "";
		dsc = new BatchInputConfigure();
		List list = dsc.getDefaultNames();
		if (list == null || list.size() == 0) {
			PlatformTools.showFailDialog("请配置对应的默认值！");
			return null;
		}
		for (int i = 0; i < list.size(); i++) {
			XMLData data = (XMLData) list.get(i);
			if (!defaultCode.equals(data.get("code"))) {
				// Removing an element shifts the next one into slot i. The decrement re-examines
				// that slot so no entry is skipped.
				list.remove(i);
				i--;
			}
		}
		for (int i = 0; i < list.size(); i++) {
			XMLData data = (XMLData) list.get(i);
			name = name + (i + 1) + "#" + data.get("name") + "+";
		}
		// If every entry is filtered out, name is still empty and the combo is left empty.
		return name.length() == 0 ? name : name.substring(0, name.length() - 1);
	}

	/**
	 * Only eleCodes is checked. budgetCodes is passed to the check as it is, even when null.
	 */
	final void setEleFiltCodes() {
		eleCodes = payConfigure.getEleFiltCodes();
		budgetCodes = payConfigure.getBudgetCodes();
		if (eleCodes == null || eleCodes.equalsIgnoreCase("")) {
			PlatformTools.showFailDialog("无法获取pay_context.xml对应要素比对条件！");
		}
	}

	/**
	 * Builds the condition on alias "b". For example, pk "CENTRYPAY" matches case-insensitively
	 * and filters pk_code = 'centerPKCode value', while any other non-empty pk uses the real pay
	 * code. The value is quoted into the fragment, and the rendered string is stored as the
	 * special SQL.
	 */
	final WhereObject getWhere() {
		WhereObject object = new WhereObject();
		String centerPay = payConfigure.getCenterPKCode();
		String realPay = payConfigure.getRealPKCode();
		String pk = this.getArg("pk");
		object.setAlias("b");
		if (pk == null || pk.equals("")) {
			throw new CenterPayException("传入的支付参数为空请检查");
		} else {
			if (pk.equalsIgnoreCase("centryPay")) {
				object.and("pk_code", "=", "'" + centerPay + "'");
			} else {
				object.and("pk_code", "=", "'" + realPay + "'");
			}
		}
		object.setSpecialSql(object.toString());
		return object;
	}
	
	/**
	 * The replacement row is appended, so it moves to the bottom of the table, and it is saved
	 * through updatePayData. It turns green only if its own id is also a key in cacheMap.
	 * Otherwise the renderer draws it white.
	 */
	public void refreshListPanel(XMLData oldData,XMLData newData)	{
		budgetList.remove(oldData);
		budgetList.add(newData);
		this.topPanel.setData(budgetList);
		business.updatePayData(newData);
		this.colorMap.put(newData.get("id"), "1");
		try	{
			setCellColor();
		}catch(Exception e)	{
			e.printStackTrace();
		}
		
	}

	
	/**
	 * Installs one shared renderer on every column of the passed table. The row index goes
	 * straight into the data list, so the colors follow data order. On DefaultTableCellRenderer,
	 * setBackground also records the unselected background, so super keeps the chosen color for
	 * unselected rows while selected rows still use the selection color.
	 */
	public void setCellColor()throws Exception	{
		DefaultTableCellRenderer tcr = new DefaultTableCellRenderer()	{
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row,
					int column)	{
				List list = topPanel.getData();
				XMLData data = (XMLData)list.get(row);
				if(cacheMap.containsKey(data.get("id")))	{
					if(colorMap.containsKey(data.get("id")))	{
						this.setBackground(Color.GREEN);
					}else	{
					this.setBackground(Color.ORANGE);
					}
				}else	{
					this.setBackground(Color.WHITE);
				}
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
						column);
			}
		};
		for(int j =0;j<this.topPanel.getColumnCount();j++)	{
			this.topPanel.getColumnModel().getColumn(j).setCellRenderer(tcr);
		}	
	}
	

	/**
	 * 设置当前默认要素名称.
	 * @param currentName
	 */
	public void setCurrentName(String currentName) {
		this.currentName = currentName;
	}

	public String getCurrentName() {
		return this.currentName;
	}

	/**
	 * Each call starts a new LoadSalaryData thread. In import mode nothing loads before a
	 * pre-import.
	 */
	public void refresh() {
		if (!is_imp || is_refresh) {
			new LoadSalaryData(this, business).start();
		}
	}

	/**
	 * 查询分页用的数据总条数。
	 */
	public int loadRowsCount() {
		WhereObject object = new WhereObject();
		object.setAlias("c");
		String curState = this.getCurrentState();
		curState = PlatformTools.convertStrNullToEmpty(curState);
		object.setAlias("c");
		if (curState.equals("004")) {
			object.and("is_flag", "=", "5");
		} else {
			object.and("is_flag", "=", "0");
		}
		object.and("is_valid", "=", "1");
		object.setSpecialSql(object.toString());
		return business.loadSalaryDataInt(object, this.getUser());
	}

	/**
	 * 操作非金额要素的控件
	 */
	public FTable[] getOperationTable() {
		// The slots are positional: import table, code-check errors, passed budget rows. Slot 1 is
		// null outside import mode, because noCheckPanel is only created there.
		FTable[] table = new FTable[3];
		table[0] = listPanel; // 导入
		table[1] = noCheckPanel;//预导入的错误记录
		table[2] = topPanel; // 检查

		return table;
	}

	public FramePanel getSheet() {
		return null;
	}

	public OperationPanel getPanel() {
		return null;
	}

	/**
	 * Returns the roller of whichever layout initImpPanel built.
	 */
	public FPageRoller getPageRoller() {
		if (!is_imp) {
			return singlePanel.getPageRoller();
		} else {
			return twoPanel.getPageRollerHigh();
		}
	}

	/**
	 * refresh loads asynchronously, while the total row count is queried synchronously on the
	 * calling thread. In import mode before a pre-import, this returns 0 and changes nothing.
	 */
	public int jump(int pageIndex, int pageRows) {
		if (!is_imp || is_refresh) {
			getPageSet().setCurrpage(pageIndex);
			getPageSet().setRows(pageRows);
			getPageSet().setPagecount(pageRows);
			refresh();
			getPageRoller().setPageRows(getPageSet().getRows());
			getPageRoller().setTotalRows(loadRowsCount());
			return getPageRoller().getTotalRows();
		}

		return 0;
	}

	/**
	 * Rows whose id is in cacheMap open the chooser with their cached candidates. If the chooser
	 * returns no data, the row stays unchanged, and rows without candidates only show details.
	 */
	private static class BudgetCheckTableMouseListener extends MouseAdapter {
		private final TestSalaryInterfacePanel panel;

		BudgetCheckTableMouseListener(TestSalaryInterfacePanel outerPanel) {
			super();
			this.panel = outerPanel;
		}

		public void mouseClicked(MouseEvent en) {
			if (en.getClickCount() == 2) {
				XMLData data = this.panel.topPanel.getCurrentRow();
				if (data == null) {
					return;
				}

				ChooseSalaryBudgetCheckDialog dialog = null;
				if (this.panel.cacheMap.containsKey(data.get("id"))) {
					dialog = new ChooseSalaryBudgetCheckDialog(Global.mainFrame, this.panel.getCurrentUiID("002", 1), (List)this.panel.cacheMap.get(data.get("id")));
					dialog.setVisible(true);
					if (dialog.getData() == null) {
						return;
					}

					XMLData newData = dialog.getData();
					this.panel.refreshListPanel(data, newData);
				} else {
					new ListMessageDialog(Global.mainFrame, this.panel.topPanel);
				}
			}

		}
	}

	/**
	 * Each click starts a separate PreImportThread, so the parsing and checks never block the
	 * event thread.
	 */
	private static class PreImportButtonListener implements ActionListener {
		final TestSalaryInterfacePanel panel;

		PreImportButtonListener(TestSalaryInterfacePanel outerPanel) {
			super();
			this.panel = outerPanel;
		}

		public void actionPerformed(ActionEvent en) {
			new PreImportThread(this).start();
		}
	}

	private static class PreImportThread extends Thread {
		private final PreImportButtonListener parent;

		PreImportThread(PreImportButtonListener parentListener) {
			super();
			this.parent = parentListener;
		}

		public void run() {
			String filePath = this.parent.panel.text.getText();
			// With no file chosen, only a dialog is shown and no state changes.
			if (filePath != null && !filePath.equals("")) {
				this.parent.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				ProgressFrame pf = new ProgressFrame(Global.mainFrame, "预导入数据请稍后....", false);

				try {
					this.parent.panel.listPanel.setData(null);
					this.parent.panel.noCheckPanel.setData(null);
					FileParser parser = new FileParser();
					this.parent.panel.impList = parser.parserTxt(filePath);
					// Fetches the business object lazily in case init has not set it.
					if (this.parent.panel.business == null) {
						this.parent.panel.business = BusinessFactory.getSalaryInterfaceBusiness();
					}

					String code = this.parent.panel.getArg("code");
					// Runs the code check on all parsed rows with the "code" argument. Only the
					// "nopass" list is used here.
					Map result = this.parent.panel.business.doGetCodeResult(this.parent.panel.impList, code);
					List noList = (List)result.get("nopass");
					if (noList != null && noList.size() != 0) {
						this.parent.panel.noCheckPanel.setData(noList);
					}

					// is_refresh must be set before refresh, or the guarded load would be skipped
					// in import mode.
					this.parent.panel.is_refresh = true;
					this.parent.panel.refresh();
					result.clear();
					this.parent.panel.label1.setText("工资预导入条数:" + this.parent.panel.impList.size() + "");
					this.parent.panel.label1.setForeground(Color.GREEN);
					// Enables the budget tab only when setTabPanel added it.
					if (1 < this.parent.panel.tabPanel.getTabCount()) {
						this.parent.panel.tabPanel.setEnabledAt(1, true);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					PlatformTools.showFailDialog(ex.getMessage() + "！");
				} finally {
					pf.dispose();
					this.parent.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			} else {
				PlatformTools.showFailDialog("请先选择文件！");
			}
		}
	}
}
