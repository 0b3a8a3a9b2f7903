/*
 * A dialog for picking three accounts from tree pickers and saving them, either as a new
 * bank-management record or as changes to an existing row. The constructor stores the row, the
 * mode flag and the owning display panel. It then builds the layout, clears the pickers when a row
 * is given, and sizes and centres the window. Each picker's change listener caches its selected
 * record in a field. The save handler copies keys from those cached records into an XMLData and
 * passes it to the business interface's insert or modify call, then closes the dialog and asks the
 * display panel to reload its current page.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 
 * 银行账户维护
 * 
 */
public class SalaryBankManageDialog extends FDialog {
	/**
	 * Row being edited; in modify mode the save handler puts the new selections into this same
	 * object before passing it to modifyBankManage, so the caller's map is changed in place.
	 */
	private XMLData data;

	/**
	 * True selects insert mode (all three pickers required, a new XMLData is built); false selects
	 * modify mode (only picked groups are written into data). It also sets the window title.
	 */
	private boolean flag;

	private FTreeAssistInput treeBAP;

	private FTreeAssistInput treeBAC;

	private FTreeAssistInput treePAYEE_ACCOUNT;

	/** 定义主面板 */
	private JPanel treePanel;

	private JPanel btnPanel;

	/** 定义保存按钮 */
	private FButton saveBtn;

	/** 定义退出按钮 */
	private FButton exitBtn;

	/** 三个树形弹出框选中的数据 */
	private XMLData bapData;

	/**
	 * Cached picker selections; each stays null until its picker fires a change, and the save
	 * handler treats null as "not chosen".
	 */
	private XMLData bacData;

	private XMLData payeeData;

	/** 定义自定义xml存放容器 */
	private XMLData newXMLData;

	/**
	 * 定义一个DisplayPanel接口
	 */
	private DisplayPanel panel;

	/**
	 * 定义一个业务接口
	 */
	private ISalaryInterfaceBusiness business;

	/**
	 * 带有参数的构造函数
	 * 
	 * @param frame
	 * @param data
	 * @param flag
	 * @param panel
	 */
	public SalaryBankManageDialog(JFrame frame, XMLData data, boolean flag,
			DisplayPanel panel) {
		super(frame);
		this.data = data;
		this.flag = flag;
		// The calls below must keep this order: setData dereferences the three pickers, which
		// exist only after init has run getTreePanel.
		this.panel = panel;
		// 初始化
		init();
		// 设置界面数据值
		setData();
		// 基础初始化
		baseInit();
	}

	/**
	 * 初始化
	 */
	public void init() {
		// 设置界面的布局方式
		this.getContentPane().setLayout(new BorderLayout());
		// 添加数据面板
		this.getContentPane().add(getTreePanel(), BorderLayout.CENTER);
		// 添加操作面板
		this.getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * 获得数据面板
	 * 
	 * @return
	 */
	public JPanel getTreePanel() {
		// 生成BAP下的一个树形弹出框
		if (treeBAP == null) {
			// Each picker is built once; the null checks let repeated calls return the same panel
			// without adding more listeners.
			treeBAP = new FTreeAssistInput();
			treeBAP.setSource("BAP");
			// Each picker is limited by its own account_type condition, so each lists a different
			// set of accounts.
			treeBAP.setSearchCondition("AND account_type=11");
			treeBAP.setProportion((float) 0.35);
			treeBAP.setTitle("财政零余额账户:");
			treeBAP.setEditable(false);
			treeBAP.setPreferredSize(new Dimension(260, 20));
			treeBAP.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			treeBAP.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent en) {
					// Replaced on every change, so the save handler always sees the latest
					// selection.
					bapData = treeBAP.getSelectedData();
				}
			});
		}
		if (treeBAC == null) {
			// 生成BAC下的一个树形弹出框
			treeBAC = new FTreeAssistInput();
			treeBAC.setSource("BAC");
			treeBAC.setSearchCondition("AND account_type=21");
			treeBAC.setProportion((float) 0.35);
			treeBAC.setTitle("国库清算账户:");
			treeBAC.setEditable(false);
			treeBAC.setPreferredSize(new Dimension(260, 20));
			treeBAC.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			treeBAC.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent e) {
					bacData = treeBAC.getSelectedData();
				}
			});
		}
		if (treePAYEE_ACCOUNT == null) {
			// 生成PAYEE_ACCOUNT下的一个树形弹出框
			treePAYEE_ACCOUNT = new FTreeAssistInput();
			treePAYEE_ACCOUNT.setSource("PAYEE_ACCOUNT");
			treePAYEE_ACCOUNT.setSearchCondition("AND account_type=61");
			treePAYEE_ACCOUNT.setProportion((float) 0.35);
			treePAYEE_ACCOUNT.setTitle("收款账户:");
			treePAYEE_ACCOUNT.setEditable(false);
			treePAYEE_ACCOUNT.setPreferredSize(new Dimension(260, 20));
			treePAYEE_ACCOUNT.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
			treePAYEE_ACCOUNT.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent e) {
					payeeData = treePAYEE_ACCOUNT.getSelectedData();
				}
			});
		}
		if (treePanel == null) {
			treePanel = new JPanel();
			treePanel.setLayout(new BorderLayout());
			// BorderLayout stacks the pickers NORTH, CENTER and SOUTH, giving one picker per row.
			treePanel.add(treeBAP, BorderLayout.NORTH);
			treePanel.add(treeBAC, BorderLayout.CENTER);
			treePanel.add(treePAYEE_ACCOUNT, BorderLayout.SOUTH);
		}

		return treePanel;
	}

	/**
	 * 设置操作面板
	 * 
	 * @return
	 */
	public JPanel getBtnPanel() {
		if (btnPanel == null) {
			this.btnPanel = new JPanel();
		}

		saveBtn = new FButton(null, "保存");
		saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The wait cursor is set first, so each early return below must restore the
				// default cursor itself.
				setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
				// 向数据库中插入新的数据
				if (flag) {
					// Insert needs all three selections, checked in order BAP, BAC, payee; only
					// the first missing one is reported.
					if (bapData == null) {
						PlatformTools.showFailDialog("请选择支付账户！");
						setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
						return;
					}
					if (bacData == null) {
						PlatformTools.showFailDialog("请选择清算账户！");
						setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
						return;
					}
					if (payeeData == null) {
						PlatformTools.showFailDialog("请选择收款账户！");
						setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
						return;
					}

					// 确保/判断business是否为空
					if (business == null) {
						// The business interface is fetched from the factory on the first save and
						// reused after that.
						business = BusinessFactory
								.getSalaryInterfaceBusinessOfHenan();

					}

					newXMLData = new XMLData();
					// Picker keys are renamed into record keys, e.g. a BAP record with chr_id 7
					// and bank_id 3 gives bap_id 7 and pb_id 3; BAC bank_id becomes cb_id the same
					// way.
					newXMLData.put("bap_id", bapData.get("chr_id"));
					newXMLData.put("pb_id", bapData.get("bank_id"));
					newXMLData.put("bap_name", bapData.get("chr_name"));
					newXMLData.put("bap_account_no", bapData.get("account_no"));
					newXMLData.put("bap_bank", bapData.get("bank_name"));
					newXMLData.put("payee_account_id", payeeData.get("chr_id"));
					newXMLData.put("payee_account_name", payeeData
							.get("payee_name"));
					newXMLData.put("payee_account_no", payeeData
							.get("account_no"));
					newXMLData.put("payee_account_bank", payeeData
							.get("bank_name"));
					newXMLData.put("bac_id", bacData.get("chr_id"));
					newXMLData.put("cb_id", bacData.get("bank_id"));
					newXMLData.put("bac_name", bacData.get("bank_name"));
					newXMLData.put("bac_account_no", bacData.get("account_no"));
					newXMLData.put("bac_bank", bacData.get("bank_name"));

					boolean b = business.insertBankManage(newXMLData);

					if (b) {
						PlatformTools.showSuccessDialog("增加数据成功！");
					} else {
						PlatformTools.showFailDialog("增加数据失败！");
					}

				} else {
					// Each group is overwritten only if its picker was used; untouched groups keep
					// the values already in data.
					if (bapData != null) {
						data.put("bap_id", bapData.get("chr_id"));
						data.put("pb_id", bapData.get("bank_id"));
						data.put("bap_name", bapData.get("chr_name"));
						data.put("bap_account_no", bapData.get("account_no"));
						data.put("bap_bank", bapData.get("bank_name"));
					}
					if (payeeData != null) {
						data.put("payee_account_id", payeeData.get("chr_id"));
						data.put("payee_account_name", payeeData
								.get("payee_name"));
						data.put("payee_account_no", payeeData
								.get("account_no"));
						data.put("payee_account_bank", payeeData
								.get("bank_name"));
					}
					if (bacData != null) {
						data.put("bac_id", bacData.get("chr_id"));
						data.put("cb_id", bacData.get("bank_id"));
						data.put("bac_name", bacData.get("bank_name"));
						data.put("bac_account_no", bacData.get("account_no"));
						data.put("bac_bank", bacData.get("bank_name"));
					}

					if (business == null) {
						business = BusinessFactory
								.getSalaryInterfaceBusinessOfHenan();
					}

					// 进行数据库中数据的修改
					boolean b = business.modifyBankManage(data);

					if (b) {
						PlatformTools.showSuccessDialog("修改成功！");
					} else {
						PlatformTools.showFailDialog("修改失败！");
					}

				}
				// 修改页面鼠标状态
				setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				// 关闭该界面
				dispose();

				// 刷新主界面当前页
				panel.onJumpCurrentPage();
			}
		});

		// Exit only restores the cursor and closes; it does not refresh the display panel.
		exitBtn = new FButton(null, "退出");
		exitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent en) {
				// 恢复鼠标状态
				setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				// 关闭该界面
				dispose();
			}
		});

		btnPanel.add(saveBtn);
		btnPanel.add(exitBtn);

		return btnPanel;
	}

	/**
	 * 基础初始化
	 */
	public void baseInit() {
		// 设置界面标题
		if (flag) {
			this.setTitle("新增数据信息");
		} else {
			this.setTitle("修改数据信息");
		}
		// 设置默认的关闭方式
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// 设置界面的大小
		Dimension dis = new Dimension(this.getToolkit().getScreenSize());
		// The size is set before the location is computed because the location uses getWidth and
		// getHeight; on a 1920x1080 screen the dialog lands at (760, 340).
		this.setSize(400, 400);
		// 设置不可以重定界面大小
		this.setResizable(false);
		// 设置当前界面所在的位置
		setLocation((dis.width - this.getWidth()) / 2,
				(dis.height - this.getHeight()) / 2);

	}

	/**
	 * 初始化数据
	 */
	public void setData() {
		// 若XMLData非空，则为修改
		if (data != null) {
			// 清空各个树对象的值
			treeBAP.setValue("");
			// Pickers start blank even when a row is given, so in modify mode any picker the user
			// leaves alone keeps the row's existing values.
			treeBAC.setValue("");
			treePAYEE_ACCOUNT.setValue("");
		}
	}

}
