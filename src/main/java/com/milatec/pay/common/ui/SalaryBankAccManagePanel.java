/*
 * Shows the salary bank account settings in a checkable table and lets the user add, modify or
 * delete them. initData asks the business object for the records and flattens each one into a
 * display row in tableList, which getPanel and refreshPanel hand to the table. The add and modify
 * buttons open ManageDialog, which shares this panel's business and btnPanel fields and calls
 * refreshPanel after saving. Delete confirms first, then also calls refreshPanel. initize must run
 * initData before initPanel so the table is built with rows already loaded.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.ibs.ISalaryAccManageBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.ParseXML;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SalaryBankAccManagePanel extends FModulePanel {

	/**
	 * 代发工资账户管理
	 * 
	 */
	private static final long serialVersionUID = 8963717787265949834L;
	private JPanel panel;
	private JPanel btnPanel;
	private FButton addBtn;
	private FButton modifyBtn;
	private FButton delBtn;
	private FTable defaultTable;
	ISalaryAccManageBusiness business;
	/**
	 * Display rows built by initData: cleared and refilled in place, so the table keeps working
	 * with this same list object.
	 */
	private List tableList = new ArrayList();

	@Override
	public void initize() {
		// getPanel copies tableList into the table only when it is non-empty, so the data has to
		// be loaded first.
		initData();

		initPanel();

	}

	public void initPanel() {

		this.setLayout(new BorderLayout());
		this.add(this.getPanel(), BorderLayout.CENTER);
		add(this.getBtnPanel(), BorderLayout.NORTH);

	}

	public void initData() {

		// The business object is fetched lazily; the delete handler and ManageDialog repeat the
		// same null check on this shared field.
		if (business == null) {
			business = BusinessFactory.getSalaryAccManageBusiness();
		}

		tableList.clear();
		List list = business.loadSalaryAcc();
		if (list != null && list.size() != 0) {
			int n = list.size();
			for (int i = 0; i < n; i++) {
				XMLData data = (XMLData) list.get(i);
				String str = data.get("defaultSet").toString();
				// The last three characters are the record code and the rest is XML. For a
				// 20-character string, substring(17, 20) is the code and substring(0, 17) goes to
				// the parser. A string shorter than three characters throws here.
				String code = str.substring(str.length() - 3, str.length());
				XMLData temp = null;

				try {
					temp = ParseXML.convertXmlToObj(str.substring(0, str
							.length() - 3));

				} catch (Exception e) {
					// A parse failure is only printed, not rethrown, and temp keeps its null
					// value.
					e.printStackTrace();
				}
				// d0, d1 and d2 are the pay (bap), clearing (bac) and payee accounts, the same
				// keys the dialog writes when modifying.
				XMLData bapData = (XMLData) temp.get("d0");
				XMLData bacData = (XMLData) temp.get("d1");
				XMLData payeeData = (XMLData) temp.get("d2");

				XMLData newData = new XMLData();

				newData.put("code", code);

				// The display value joins chr_code and chr_name with no separator;
				// ManageDialog.initData puts this text back into its inputs in modify mode.
				newData.put("payee", payeeData.get("chr_code").toString()
						+ payeeData.get("chr_name"));
				newData.put("payee_account_no", payeeData.get("account_no"));
				newData.put("payee_bank", payeeData.get("bank_name"));

				newData.put("bap", bapData.get("chr_code").toString()
						+ bapData.get("chr_name"));
				newData.put("bap_account_no", bapData.get("account_no"));
				newData.put("bap_bank", bapData.get("bank_name"));

				newData.put("bac", bacData.get("chr_code").toString()
						+ bacData.get("chr_name"));
				newData.put("bac_account_no", bacData.get("account_no"));
				newData.put("bac_bank", bacData.get("bank_name"));

				tableList.add(newData);
			}

		}

	}

	/**
	 * Each call creates a new panel and table. Column ids must match the keys initData puts into
	 * each row.
	 */
	public JPanel getPanel() {
		panel = new JPanel();
		defaultTable = new FTable();
		// Check boxes make getSelectedData return the checked rows used by the delete and modify
		// handlers.
		defaultTable.setIsCheck(true);

		FBaseTableColumn code = new FBaseTableColumn();
		code.setTitle("编号");
		code.setId("code");
		code.setWidth(100);

		FBaseTableColumn payeeCol = new FBaseTableColumn();
		FBaseTableColumn payeeAccCol = new FBaseTableColumn();
		FBaseTableColumn payeeBankCol = new FBaseTableColumn();
		payeeAccCol.setTitle("收款账号");
		payeeBankCol.setTitle("收款开户行");
		payeeAccCol.setId("payee_account_no");
		payeeBankCol.setId("payee_bank");
		payeeAccCol.setWidth(150);
		payeeBankCol.setWidth(150);
		payeeCol.setTitle("收款账户");
		payeeCol.setId("payee");
		payeeCol.setWidth(150);

		FBaseTableColumn bapCol = new FBaseTableColumn();
		bapCol.setTitle("支付账户");
		bapCol.setId("bap");
		bapCol.setWidth(200);

		FBaseTableColumn bapAccCol = new FBaseTableColumn();
		FBaseTableColumn bapBankCol = new FBaseTableColumn();
		bapAccCol.setTitle("支付账号");
		bapBankCol.setTitle("支付开户行");
		bapAccCol.setId("bap_account_no");
		bapBankCol.setId("bap_bank");
		bapAccCol.setWidth(150);
		bapBankCol.setWidth(150);

		FBaseTableColumn bacCol = new FBaseTableColumn();
		FBaseTableColumn bacAccCol = new FBaseTableColumn();
		FBaseTableColumn bacBankCol = new FBaseTableColumn();
		bacAccCol.setTitle("清算账号");
		bacBankCol.setTitle("清算开户行");
		bacAccCol.setId("bac_account_no");
		bacBankCol.setId("bac_bank");
		bacAccCol.setWidth(150);
		bacBankCol.setWidth(150);
		bacCol.setTitle("清算账户");
		bacCol.setId("bac");
		bacCol.setWidth(200);

		defaultTable.addColumn(code);

		defaultTable.addColumn(payeeCol);
		defaultTable.addColumn(payeeAccCol);
		defaultTable.addColumn(payeeBankCol);

		defaultTable.addColumn(bapCol);

		defaultTable.addColumn(bapAccCol);
		defaultTable.addColumn(bapBankCol);

		defaultTable.addColumn(bacCol);
		defaultTable.addColumn(bacAccCol);
		defaultTable.addColumn(bacBankCol);

		// With no rows, the table is left without data instead of receiving an empty list.
		if (tableList != null && tableList.size() != 0) {
			defaultTable.setData(tableList);
		}

		panel.setLayout(new BorderLayout());
		panel.add(defaultTable, BorderLayout.CENTER);

		return panel;
	}

	/**
	 * Each call creates new buttons and registers their listeners.
	 */
	public JPanel getBtnPanel() {
		btnPanel = new JPanel();
		addBtn = new FButton(null, "增加");
		addBtn.setBorderVisible(true);
		modifyBtn = new FButton(null, "修改");
		modifyBtn.setBorderVisible(true);
		delBtn = new FButton(null, "删除");
		delBtn.setBorderVisible(true);
		// Must come after the three buttons are created, because addListener dereferences those
		// fields.
		addListener();

		btnPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 5, 2, 5);
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		btnPanel.add(addBtn, gbc);
		gbc.gridx = 1;
		btnPanel.add(modifyBtn, gbc);
		gbc.gridx = 2;
		btnPanel.add(delBtn, gbc);

		return btnPanel;

	}

	/**
	 * 
	 * 增加，删除，修改事件监听
	 * 
	 */
	public void addListener() {
		// Add mode: no row data is passed, and flag true makes the dialog insert.
		addBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				ManageDialog dialog = new ManageDialog(SalaryBankAccManagePanel.this, Global.mainFrame,
						null, true);
				dialog.setVisible(true);

			}

		});

		delBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				List selected = defaultTable.getSelectedData();
				if (selected != null && selected.size() != 0) {

					if (business == null) {
						business = BusinessFactory
								.getSalaryAccManageBusiness();
					}

					MessageBox box = new MessageBox("确定要删除"
							+ selected.size() + "条数据吗?",
							2,
							3);
					box.setVisible(true);
					// Only a result of 1 goes ahead with the delete; any other result closes
					// without changes.
					if (box.getResult() == 1) {
						boolean b = business.delSalaryAcc(selected);
						if (b) {
							PlatformTools.showSuccessDialog("删除成功！");
						} else {
							PlatformTools.showFailDialog("删除失败！");
						}
						// Refreshes after both success and failure, so the table always matches
						// what the business layer now returns.
						refreshPanel();
					}
				} else {
					PlatformTools.showFailDialog("请选择要删除的数据！");
				}
			}

		});

		modifyBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				List selected = defaultTable.getSelectedData();
				if (selected != null && selected.size() != 0) {

					// Modify works on exactly one row; selecting two or more is refused before any
					// dialog opens.
					if (selected.size() != 1) {
						PlatformTools.showFailDialog("只支持修改一条数据！");
						return;
					}

					// The selected row is a flattened display row, so the dialog reads its code,
					// bap, bac and payee keys.
					ManageDialog dialog = new ManageDialog(SalaryBankAccManagePanel.this, Global.mainFrame,
							(XMLData) selected.get(0), false);
					dialog.setVisible(true);
				} else {
					PlatformTools.showFailDialog("请选择要修改的数据！");
				}

			}

		});
	}

	/**
	 * 刷新界面
	 */
	public void refreshPanel() {
		// Unlike getPanel, this always passes tableList to the table, even when empty, so deleted
		// rows disappear.
		initData();
		defaultTable.setData(tableList);
	}

	/**
	 * 新增或修改对话框
	 * 
	 */
	public static class ManageDialog extends FDialog {

		private static final long serialVersionUID = 3945473793601503909L;
		/**
		 * Selected display row in modify mode; null in add mode.
		 */
		XMLData data;
		/**
		 * true means add (insert), false means modify.
		 */
		boolean flag;
		FTreeAssistInput bap;
		FTreeAssistInput bac;
		FTreeAssistInput payee;
		/**
		 * Set by the pickers' value-change listeners; each stays null until the user picks a
		 * value.
		 */
		XMLData bapData;
		XMLData bacData;
		XMLData payeeData;
		private JPanel trPanel;
		private FButton addBtn;
		private FButton exBtn;
		final SalaryBankAccManagePanel salaryPanel;

		public ManageDialog(SalaryBankAccManagePanel salaryPanel, JFrame parent, XMLData data,
				boolean flag) {
			super(parent);
			this.salaryPanel = salaryPanel;
			this.data = data;
			this.flag = flag;
			init();

		}

		/**
		 * initData sets values on the pickers, so it must run after initDialog has created them.
		 */
		public void init() {
			initDialog();
			initData();
			baseInit();
		}

		public void initDialog() {
			this.getContentPane().setLayout(new BorderLayout());
			setTrPanel();
			setBtnPanel();
			this.getContentPane().add(trPanel, BorderLayout.CENTER);
			// Reads the owner's btnPanel field, which setBtnPanel has just replaced with this
			// dialog's save and exit bar.
			this.getContentPane().add(salaryPanel.btnPanel, BorderLayout.SOUTH);
		}

		/**
		 * 建立树形下拉框
		 * 
		 */
		public void setTrPanel() {
			if (bap == null) {
				bap = new FTreeAssistInput();
				bap.setSource("BAP");
				bap.setTitle("支付账户:");
				// Each picker limits its source with an account_type condition.
				bap.setSearchCondition("AND account_type= 11");
				bap.setProportion((float) 0.35);
				bap.setPreferredSize(new Dimension(260, 20));
				bap.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
			// Registered outside the null check, so every call adds a listener; init calls
			// setTrPanel once per dialog.
			bap.addValueChangeListener(new ValueChangeListener() {

				public void valueChanged(ValueChangeEvent arg0) {
					bapData = bap.getSelectedData();
				}

			});

			if (bac == null) {
				bac = new FTreeAssistInput();
				bac.setSource("BAC");
				bac.setTitle("清算账户:");
				bac.setSearchCondition("AND account_type= 21");
				bac.setProportion((float) 0.35);
				bac.setPreferredSize(new Dimension(260, 20));
				bac.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
			bac.addValueChangeListener(new ValueChangeListener() {

				public void valueChanged(ValueChangeEvent arg0) {
					bacData = bac.getSelectedData();
				}

			});

			if (payee == null) {
				payee = new FTreeAssistInput();
				payee.setSource("PAYEE_ACCOUNT");
				payee.setTitle("收款账户:");
				payee.setSearchCondition("AND account_type= 61");
				payee.setProportion((float) 0.35);
				payee.setPreferredSize(new Dimension(260, 20));
				payee.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
			payee.addValueChangeListener(new ValueChangeListener() {

				public void valueChanged(ValueChangeEvent arg0) {
					payeeData = payee.getSelectedData();
				}

			});
			trPanel = new JPanel();
			trPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.insets = new Insets(2, 5, 2, 5);
			gbc.anchor = GridBagConstraints.NORTH;
			trPanel.add(bap, gbc);
			gbc.gridy = 1;
			trPanel.add(bac, gbc);
			gbc.gridy = 2;
			trPanel.add(payee, gbc);
		}

		/**
		 * 建立按钮面板
		 * 
		 */
		public void setBtnPanel() {

			addBtn = new FButton(null, "保存");
			addBtn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {

					if (flag) {
						// Add mode needs all three accounts. The list positions 0, 1 and 2 match
						// the d0, d1 and d2 order that initData parses.
						if (bapData != null && bacData != null
								&& payeeData != null) {
							List list = new ArrayList();
							list.add(0, bapData);
							list.add(1, bacData);
							list.add(2, payeeData);
							if (salaryPanel.business == null) {
								salaryPanel.business = BusinessFactory
										.getSalaryAccManageBusiness();
							}
							boolean b = salaryPanel.business
									.insertSalaryAcc(list);
							if (b) {
								PlatformTools.showSuccessDialog("增加成功！");
							} else {
								PlatformTools.showFailDialog("增加失败！");
							}
						} else {
							PlatformTools.showFailDialog("请选择完整信息！");
							// Returning here keeps the dialog open so the user can finish the
							// selection.
							return;
						}
					} else {
						// Modify mode sends only the accounts the user picked whose is_leaf is
						// "1". Other accounts are left out, so this map can be empty.
						XMLData data = new XMLData();
						if (bapData != null
								&& bapData.get("is_leaf").equals("1")) {
							data.put("d0", bapData);
						}
						if (bacData != null
								&& bacData.get("is_leaf").equals("1")) {
							data.put("d1", bacData);
						}
						if (payeeData != null
								&& payeeData.get("is_leaf").equals("1")) {
							data.put("d2", payeeData);
						}
						if (salaryPanel.business == null) {
							salaryPanel.business = BusinessFactory
									.getSalaryAccManageBusiness();
						}
						// The record to change is identified by the code that initData cut from
						// the end of the stored string.
						boolean b = salaryPanel.business.modifySalaryAcc(ManageDialog.this.data
								.get("code").toString(), data);

						if (b) {
							PlatformTools.showSuccessDialog("修改成功！");
						} else {
							PlatformTools.showFailDialog("修改失败！");
						}

					}
					// After an add or modify attempt, the dialog closes and the owner table
					// reloads, whether or not the save succeeded.
					dispose();
					salaryPanel.refreshPanel();
				}

			});
			addBtn.setBorderVisible(true);

			exBtn = new FButton(null, "退出");
			exBtn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					dispose();
				}

			});
			exBtn.setBorderVisible(true);

			// Overwrites the owner panel's btnPanel field. The bar already shown in the owner
			// panel stays on screen, because only the field changes.
			salaryPanel.btnPanel = new JPanel();
			salaryPanel.btnPanel.add(addBtn);
			salaryPanel.btnPanel.add(exBtn);

		}

		/**
		 * 初始化基础UI
		 * 
		 */
		public void baseInit() {

			if (flag) {
				this.setTitle("新增");
			} else {
				this.setTitle("修改");
			}
			Dimension d = this.getToolkit().getScreenSize();

			this.setSize(new Dimension(300, 200));
			this.setResizable(false);
			// Centers the dialog: on a 1920x1080 screen with the 300x200 size this gives (810,
			// 440).
			this.setLocation((d.width - this.getWidth()) / 2,
					(d.height - this.getHeight()) / 2);
			this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		}

		public void initData() {
			// Modify mode shows the row's current display text and locks the three pickers.
			if (!flag && data != null) {
				bap.setValue(data.get("bap").toString());
				bap.setEditable(false);

				bac.setValue(data.get("bac").toString());
				bac.setEditable(false);

				payee.setValue(data.get("payee").toString());
				payee.setEditable(false);
			}
		}

	}
}
