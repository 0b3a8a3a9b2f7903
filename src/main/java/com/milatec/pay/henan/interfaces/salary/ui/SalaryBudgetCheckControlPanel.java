/*
 * A control strip for the budget-check dialog: a row of buttons, a default-template combo box and
 * a help button placed above the dialog's query panel. It borrows the query panel and checkbox
 * from the dialog given to the constructor, so that dialog must have them ready first. getWhere
 * turns each picker's selection into an equality filter. Save runs the save action with the merged
 * defaults for the combo's chosen name, cached until the combo changes. Recheck runs the
 * truncate-and-find action, and refresh and exit call back into the dialog.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.action.PASaveSalaryDataAction;
import com.milatec.pay.henan.interfaces.salary.ui.action.PATruncateAndFindBudgetAction;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FCheckBox;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * 
 * 功能描述：操作面板， 输入：无 输出：无
 * 
 */
public class SalaryBudgetCheckControlPanel extends JPanel {
	private static final long serialVersionUID = -4333959654256862915L;

	// 主界面面板
	private SalaryBudgetCheckDialog dialog;

	// 接口
	private DisplayPanel panel;

	// SalaryInterfaceBusiness接口
	private ISalaryInterfaceBusiness business;

	// button面板
	private JPanel btnPanel;

	// 操作帮助面板
	private JPanel helpPanel;

	// 数据保存按钮
	private FButton saveBtn;

	// 刷新按钮
	private FButton refreshBtn;

	// 退出按钮
	private FButton exitBtn;

	// 重新检查按钮
	private FButton clearBtn;

	// 帮助按钮
	private FButton helpBtn;

	// 默认值设置
	private FComboBox comboBox = new FComboBox();

	// query面板上面的复选框
	private FCheckBox checkBox;

	// 定义查询界面的panel
	private FQueryPanel queryPanel;

	// 系统参数配置默认值横板中的名字
	private String defaultName;

	// 系统参数配置默认值横板中的数据
	private XMLData defaultData;

	// query面板上面的复选框中的flag
	private boolean is_more;

	/**
	 * 
	 * 构造函数
	 */
	public SalaryBudgetCheckControlPanel() {
	}

	/**
	 * 
	 * 构造函数
	 * 
	 * @param dia
	 * @param panel
	 * @param business
	 */
	public SalaryBudgetCheckControlPanel(SalaryBudgetCheckDialog dia,
			DisplayPanel panel, ISalaryInterfaceBusiness business) {
		// These must be set before init: getComboStr reads panel, and init reads dialog.
		this.dialog = dia;
		this.panel = panel;
		this.business = business;

		// 初始化
		init();

		// 添加对应的action
		addActionListener();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// 生成保存按钮
		saveBtn = new FButton(null, "数据保存");

		// Disabled after each save; nothing in this panel enables it again.
		clearBtn = new FButton(null, "重新检查");

		// 生成刷新按钮
		refreshBtn = new FButton(null, "界面刷新");

		// 生成退出按钮
		exitBtn = new FButton(null, "界面退出");

		// 生成"默认值设置"
		comboBox.setRefModel(getComboStr());
		comboBox.setTitle("默认值设置:");
		comboBox.setTitleAdapting(true);
		comboBox.setPreferredSize(new Dimension(200, 20));

		// 生成"帮助"按钮
		helpBtn = new FButton(null, "操作帮助");

		// 生成主面板, 并放置帮助菜单
		btnPanel = new JPanel();

		// The help button sits alone at EAST of its own panel, so it is pushed right inside that
		// panel.
		helpPanel = new JPanel(new BorderLayout());
		helpPanel.add(helpBtn, BorderLayout.EAST);

		// *******将各个按钮加入面板中*********
		btnPanel.setBorder(BorderFactory.createTitledBorder("操作区域:"));

		btnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		btnPanel.add(saveBtn);
		btnPanel.add(clearBtn);
		btnPanel.add(refreshBtn);
		btnPanel.add(exitBtn);
		btnPanel.add(comboBox);

		btnPanel.add(helpPanel);

		// 初始化查询界面
		this.queryPanel = dialog.getQueryPanel();
		// Both controls belong to the dialog; this panel only places the query panel and listens
		// to the checkbox.
		this.checkBox = dialog.getCheckBox();

		// *******设置布局方式并将各个面板加入主面板*********
		this.setLayout(new BorderLayout());
		this.add(btnPanel, BorderLayout.NORTH);
		this.add(queryPanel, BorderLayout.CENTER);

		// Set from the combo's starting value so a save works before the user ever changes the
		// combo.
		this.defaultName = comboBox.getRefModel().getNameByValue(
				comboBox.getValue());
	}

	/**
	 * 
	 * 功能描述：获取定制的查询条件和对应的sql语句 输入：无 输出：WhereObject
	 * 
	 * @return WhereObject
	 */
	public WhereObject getWhere() {

		// where对象
		WhereObject where = new WhereObject();

		// 得到查询界面的所有组件
		List controlList = this.queryPanel.getSubControls();

		// 轮训组件
		for (int i = 0; i < controlList.size(); i++) {
			// Every sub-control is cast to FTreeAssistInput, so the query panel must hold only
			// such pickers.
			FTreeAssistInput control = (FTreeAssistInput) controlList.get(i);

			// 设置条件
			if (control.getSelectedData() != null) {
				where.and(control.getId(), "=", "'"
						+ control.getSelectedData().get("chr_id") + "'");
			}
		}

		// 只查询is_budget不为0的信息
		if (is_more) {
			where.and("is_budget", "<>", "0");
		}

		// 只查询标志位为false的信息
		where.and("is_flag", "=", "0");

		// 拼凑的sql语句
		where.setSpecialSql(where.toString());

		// The filter always has is_flag = 0 and has is_budget <> 0 only while is_more is true; the
		// same text is also stored as special SQL.
		return where;
	}

	/**
	 * 
	 * 功能描述：获取系统参数配置表的默认值横板 输入：无 输出：String
	 * 
	 * @return String
	 */
	private String getComboStr() {
		// The panel argument "abc" yields "1#abc" for the combo model; a missing or empty argument
		// throws, which aborts building this panel.
		String defaultName = panel.getArg("defaultName");
		if (null != defaultName && !"".equals(defaultName)) {
			defaultName = "1" + "#" + defaultName;
		} else {
			throw new RuntimeException("请在界面参数配置对应的默认值名称!");
		}
		return defaultName;
	}

	/**
	 * 
	 * 功能描述：根据系统参数配置表的默认值横板名字获取其对应的数据 输入：String 输出：XMLData
	 * 
	 * @return XMLData
	 */
	private XMLData getDefualtXMLData(String defualtName) {

		// 判断默认值
		if (defaultData != null) {
			// Cached until the combo changes, which resets this field to null.
			return defaultData;
		}

		defaultData = new XMLData();

		// 得到对应的数据
		List dataList = BatchInputConfigure.getDefaultData(defualtName);

		// 合并所有默认值
		for (int i = 0; i < dataList.size(); i++) {
			Map map = (Map) dataList.get(i);

			// Rows are merged in list order, so a key in a later row overwrites the same key from
			// an earlier one; an empty list gives an empty XMLData.
			defaultData.putAll(map);
		}

		return defaultData;
	}

	/**
	 * 
	 * 功能描述：为主界面中的按钮以及对应的界面添加action 输入：无 输出：无
	 * 
	 */
	private void addActionListener() {
		saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ex) {
				// Defaults are looked up at click time, using whichever name the combo holds now.
				PASaveSalaryDataAction action = new PASaveSalaryDataAction(
						panel, dialog, business,
						getDefualtXMLData(defaultName));

				action.realActionPerform(ex);

				// 使clearBtn不可用
				clearBtn.setEnabled(false);

				dialog.refreshDialog();
			}
		});

		clearBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ex) {

				PATruncateAndFindBudgetAction action = new PATruncateAndFindBudgetAction(
						dialog, business);

				action.realActionPerform(ex);
			}

		});

		refreshBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ex) {
				dialog.refreshDialog();
			}
		});

		exitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ex) {
				dialog.dispose();
			}
		});
		comboBox.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent ex) {
				defaultName = comboBox.getRefModel().getNameByValue(
						comboBox.getValue());
				// Clearing the cache makes the next save reload the defaults for the new name.
				defaultData = null;
			}
		});

		// checkBox的change事件
		checkBox.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent ex) {
				// The flag flips on each change event instead of reading the box, so it matches
				// the box only if the box starts unchecked and each click fires one event.
				if (!is_more) {
					is_more = true;
				} else {
					is_more = false;
				}
			}
		});

		// 帮助事件
		helpBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent en) {
				// 更改鼠标状态
				dialog.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));

				// 显示对应的帮助窗体
				new SalaryBudgetCheckOperHelpDialog(Global.mainFrame, dialog);

				// 更改鼠标状态
				dialog.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
			}
		});
	}
}
