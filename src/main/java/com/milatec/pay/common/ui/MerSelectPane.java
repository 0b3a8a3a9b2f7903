/*
 * A payee-account picker panel for account type 63, built on BasePayAccount. It assembles a query
 * form (name, account number, bank), a hidden-by-default advanced section (company, phone,
 * contact, remark) and a row of action buttons, and it fills the inherited table from the
 * dictionary service through findEleValues. Query, load and insert all build a filter string that
 * starts with " and account_type = 63 " followed by the optional appendSql, and listing is capped
 * at 1000 rows through rownum. When flag is 1, neither query nor load touches the table. Confirm
 * passes the chosen or typed record to the listener for validation, then copies it onto
 * payeeAccountPanel under payee_account_* keys and closes that panel.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ui.PAPayeeGroupDialog;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.factory.IPayAccountListener;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.TreeAssistRefModel;
import com.milatec.pf.control.excelexport.FTableExcelExport;
import com.milatec.pf.dictionary.control.DefaultTreeAssistRefModel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class MerSelectPane extends BasePayAccount {

	/**
	 * Holds the advanced fields. It is created in getButtomPanel and shown or hidden by the
	 * advance button, so it stays null until getButtomPanel has run.
	 */
	JPanel relationPanel;
	
	/**
	 * Sets the advanced section's initial visibility, and each click of the advance button flips
	 * it.
	 */
	boolean advanceShow = false; // 高级信息不显示

	public MerSelectPane(String user, XMLData eleControlData,
			IPayAccountListener iPayAccountListener, int flag, PAPayeeAccountPanel payeeAccountPanel) {
		super(user, eleControlData, iPayAccountListener, flag, payeeAccountPanel);
		
		// The same type 63 is hard-coded into every filter this class builds and into each row it
		// inserts.
		this.setAccount_type(63);
	}

	// 转义单引号，防止拼接SQL时被注入
	private static String escapeSql(String value) {
		// Doubling each quote turns O'Neil into O''Neil, which keeps the value inside the
		// single-quoted literal the callers wrap around it; a null argument would throw, so
		// callers pass non-null strings.
		return value.replace("'", "''");
	}

	/**
	 * Builds a LIKE filter from each non-blank search field; blank fields add nothing, so with all
	 * fields blank this lists every type-63 row up to the cap.
	 */
	public void refreshTable() { 
		if(flag == 1){
			return;
		}
		String sql = null;
		
		String account = this.getTxtAccountNO().getValue().toString();
		String payee_name = this.getTxtAccountName().getValue().toString();
		String bank_name = this.getTxtBankName().getValue().toString();
		// These four are fixed to empty strings, so their filters below are never appended and the
		// advanced fields do not narrow this query.
		String company = "";
		String phone = "";
		String contact = "";
		String remark = "";
		
		// Each fragment begins with " and ", so the pieces chain together: name "Li" with other
		// fields blank gives " and account_type = 63 " + appendSql + " and payee_name like
		// '%Li%'".
		sql = " and account_type = 63 "
				+ (appendSql == null? "" : appendSql);
		if (payee_name != null && !payee_name.trim().equals("")) {
			sql += " and payee_name like '%" + escapeSql(payee_name) + "%'";
		}
		if (account != null && !account.trim().equals("")) {
			sql += " and account_no like '%" + escapeSql(account) + "%'";
		}
		if (bank_name != null && !bank_name.trim().equals("")) {
			sql += " and bank_name like '%" + escapeSql(bank_name) + "%'";
		}
		if (company != null && !company.trim().equals("")) {
			sql += " and company like '%" + escapeSql(company) + "%'";
		}
		if (phone != null && !phone.trim().equals("")) {
			sql += " and phone like '%" + escapeSql(phone) + "%'";
		}
		if (contact != null && !contact.trim().equals("")) {
			sql += " and contact like '%" + escapeSql(contact) + "%'";
		}
		if (remark != null && !remark.trim().equals("")) {
			sql += " and remark like '%" + escapeSql(remark) + "%'";
		}
		// 最多取1000条
        List loadList = ServiceFactory.getDictionary().findEleValues(ele_code, null, str, false, null, null,
                sql + " and rownum <=1000 ");

		// If the table has not been built yet, the loaded rows are dropped.
		if(table != null){
			table.setData(loadList);
			table.updateUI();
		}
	}

	/**
	 * Performs an exact-match duplicate check on name, account number and bank, then inserts a new
	 * row; blank account or bank fields match NULL columns instead of empty text.
	 */
	public void insertData() {
		String account = txtAccountNO.getValue().toString();
		String payeeName = txtAccountName.getValue().toString();
		String bankName = txtBankName.getValue().toString();

		String sql = " and payee_name = '" + escapeSql(payeeName) + "'";
		sql += " and account_type = 63 "
				+ (appendSql == null? "" : appendSql);
		// A blank account must match "is null", because "= ''" would not find an earlier entry
		// that was stored without an account number.
		if (account != null && !account.trim().equals("")) {
			sql += " and account_no = '" + escapeSql(account) + "'";
		}else{
			sql += " and account_no is null";
		}
		if (bankName != null && !bankName.trim().equals("")) {
			sql += " and bank_name = '" + escapeSql(bankName) + "'";
		}else{
			sql += " and bank_name is null";
		}		
		
		List loadList = ServiceFactory.getDictionary().findEleValues(ele_code,
				null, str, false, null, null, sql);
		// Any existing match aborts with a warning, and nothing is inserted.
		if (loadList.size() > 0) {
			PlatformTools.showWarningDialog("此收款账户已存在，请在列表中选择或输入收款人全称、账号、开户行等任意条件，点击\"查询\"按钮进行查询并选择收款账户。");
			return;
		}
		
		XMLData dataMap = new XMLData();
		// The sequence query returns a list whose first row carries nextval; that value becomes
		// chr_code, and chr_id comes from PayIDGenerator.
		List list = payNormalBusiness.getPaySeq("seq_payee_account_order");
		XMLData seqData = (XMLData) list.get(0);
		String seqName = seqData.get("nextval").toString();
		dataMap.put("chr_id", PayIDGenerator.generate());
		dataMap.put("chr_code", seqName);
		dataMap.put("chr_name", payeeName);
		// Every row this pane inserts gets bank_code "001001" and account_type "63", whatever bank
		// was typed.
		dataMap.put("bank_code", "001001");
		dataMap.put("account_type", "63");
		dataMap.put("account_no", account);
		dataMap.put("payee_name", payeeName);
		dataMap.put("bank_name", bankName);

		// The advanced fields are null until getButtomPanel runs; in that case their keys are left
		// out of the row.
		if (txtCompany != null) {
			dataMap.put("company", txtCompany.getValue().toString().trim());
		}
		if (txtPhone != null) {
			dataMap.put("phone", txtPhone.getValue().toString().trim());
		}
		if (txtContact != null) {
			dataMap.put("contact", txtContact.getValue().toString().trim());
		}
		if (txtRemark != null) {
			dataMap.put("remark", txtRemark.getValue().toString().trim());
		}
		
		XMLData control = this.eleControlData;
		
		// owner_code is set only when the control data carries en_code.
		if(control.getSubObject("en_code")!= null){
			dataMap.put("owner_code", control.getSubObject("en_code"));
		}

		// On failure the user sees a warning and the error is rethrown as BaseException, so the
		// add button's handler stops before loadData.
		try {
			ServiceFactory.getDictionary().insertValue(ele_code, dataMap);
		} catch (Exception e) {
			PlatformTools.showWarningDialog("增加账户失败，请联系实施人员处理！");
			throw new BaseException(e.getMessage());
		}
	}

	/**
	 * A true result means the delete button reports success.
	 */
	public boolean deleteData() {
		return super.deleteData();
	}

	public void modifyData() {

	}

	public void checkData() {

	}

	public boolean check() {
		return super.check();
	}

	/**
	 * Lays out the name, account and bank fields plus a bank-chooser button as a single row.
	 */
	public JPanel getAccountInfoPanel() {
		JPanel queryPanel = new JPanel();
		queryPanel.setLayout(new RowPreferedLayout(60));
		queryPanel.setBorder(new TitledBorder(null, "账户信息",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		FButton btnPB = new FButton();
		btnPB.setText("选择开户行");
		btnPB.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// 初始化树型内容选择对话框
				TreeAssistRefModel model = new DefaultTreeAssistRefModel(
						"PB");
				// The dialog is given txtBankName as its target field and the "PB" tree model to
				// browse.
				TreeQueryPanelForPBDialog treeQueryPanelForPBDialog = new TreeQueryPanelForPBDialog(
						Global.mainFrame, "内容选择", model, "", false, false, false,
						txtBankName);
				treeQueryPanelForPBDialog.setSize(400, 420);
				Dimension dim = treeQueryPanelForPBDialog.getToolkit()
						.getScreenSize();
				// Centers the dialog on screen: with a 1920-pixel-wide screen and this
				// 400-pixel-wide dialog, x = (1920 - 400) / 2 = 760.
				treeQueryPanelForPBDialog.setLocation(
						(dim.width - treeQueryPanelForPBDialog.getWidth()) / 2,
						(dim.height - treeQueryPanelForPBDialog.getHeight()) / 2);
				treeQueryPanelForPBDialog.setVisible(true);
				treeQueryPanelForPBDialog.pack();
			}
		});
		queryPanel.add(this.getTxtAccountName(), new TableConstraints(1, 30));
		queryPanel.add(this.getTxtAccountNO(), new TableConstraints(1, 30));
		queryPanel.add(this.getTxtBankName(), new TableConstraints(1, 30));
		queryPanel.add(btnPB, new TableConstraints(1, 13));
		return queryPanel;
	}

	public FButton getAddBtn() {
		FButton addBtn = new FButton();
		addBtn.setText("增加");
		addBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The add handler runs only when check passes; afterwards loadData reloads the
				// unfiltered type-63 list rather than re-running the current search.
				if (MerSelectPane.this.check()) {
					MerSelectPane.this.insertData();
					MerSelectPane.this.loadData();
				}
			}
		});
		return addBtn;
	}

	public FButton getDeleteBtn() {
		FButton deleteBtn = new FButton();
		deleteBtn.setText("删除");
		deleteBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Deleting needs both a current row and a non-empty selection; the type-62 guard
				// checks only the current row.
				XMLData xml = table.getCurrentRow();
				selectedList = table.getSelectedData();

				if (xml == null) {
					PlatformTools.showWarningDialog("请选择要删除的条件！");
					return;
				}
				if(selectedList == null || selectedList.size()<=0){
					PlatformTools.showSuccessDialog("请选择要删除的数据！");
					return;
				}
				if(xml.get("account_type").toString().equals("62")){
					PlatformTools.showWarningDialog("预算单位实拨收款账户不能删除，请重新选择账户！");
					return;
				}
				MessageBox box = new MessageBox("是否确定要将选中的" + selectedList.size() + "数据删除？",
						2, 3);
				box.show();
				// Any dialog result other than 1 cancels the delete.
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
					// The fields are cleared whether the delete succeeded or failed, so the
					// following refreshTable lists all type-63 rows.
					txtAccountNO.setValue("");
					txtAccountName.setValue("");
					txtBankName.setValue("");
					txtCompany.setValue("");
					txtPhone.setValue("");
					txtContact.setValue("");
					txtRemark.setValue("");
					
					refreshTable();
				} catch (Exception ee) {
					// Errors are only printed; the user gets no dialog.
					ee.printStackTrace();
				}
			}
		});

		return deleteBtn;
	}

	public FButton getClearBtn() {
		FButton clearBtn = new FButton();
		clearBtn.setText("清空");
		clearBtn.addActionListener(new ActionListener() {

			// Clears the inputs but leaves the table as it is.
			public void actionPerformed(ActionEvent e) {
				txtAccountNO.setValue("");
				txtAccountName.setValue("");
				txtBankName.setValue("");
				txtCompany.setValue("");
				txtPhone.setValue("");
				txtContact.setValue("");
				txtRemark.setValue("");
			}
		});
		return clearBtn;
	}

	public FButton getQueryBtn() {
		FButton queryBtn = new FButton();
		queryBtn.setText("查询");
		queryBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MerSelectPane.this.refreshTable();
			}
		});
		return queryBtn;
	}

	public FButton getConfirmBtn() {
		FButton confirmBtn = new FButton();
		confirmBtn.setText("确认");
		confirmBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no row selected, a record is built from the three typed fields; it has no
				// chr_id, so payee_account_id is copied from an absent entry.
				XMLData data = table.getCurrentRow();
				
				if(data == null){
					// 未选中行时使用输入框中的内容
					data = new XMLData();
					data.put("payee_name", MerSelectPane.this.txtAccountName.getValue());
					data.put("account_no", MerSelectPane.this.txtAccountNO.getValue());
					data.put("bank_name", MerSelectPane.this.txtBankName.getValue());
					
					MerSelectPane.this.setPayData(data);
				}else{
					MerSelectPane.this.setPayData(data);
				}
				
				String returnMssage = "";
				
				// An empty message means the record is accepted; without a listener, every record
				// is accepted.
				if(MerSelectPane.this.iPayAccountListener != null){
					returnMssage = MerSelectPane.this.iPayAccountListener.check(data);
				}
				if(!"".equals(returnMssage)){
					PlatformTools.showWarningDialog(returnMssage + "！");
				}else{
					// Copies the values under the payee_account_* keys that payeeAccountPanel
					// reads from its XML, keeping the original keys too.
					data.put("payee_account_id", data.get("chr_id"));
					data.put("payee_account_no", data.get("account_no"));
					data.put("payee_account_bank", data.get("bank_name"));
					data.put("payee_account_name", data.get("payee_name"));
					
					MerSelectPane.this.payeeAccountPanel.setXml(data);
					payeeAccountPanel.dispose();
				}
			}
		});
		return confirmBtn;
	}

	public FButton getCancelBtn() {
		FButton cancelBtn = new FButton();
		cancelBtn.setText("取消");
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				payeeAccountPanel.dispose();
			}
		});
		return cancelBtn;
	}

	public FButton getExportBtn() {
		FButton btnExport = new FButton();
		btnExport.setText("导出");
		btnExport.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				List list = table.getData();
				if (list == null || list.size() == 0) {
					PlatformTools.showFailDialog("该表格无任何数据！");
				} else {
					// Shows the wait cursor while the table is exported, then restores the default
					// cursor.
					MerSelectPane.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					FTableExcelExport export = new FTableExcelExport(null, table);
					export.ftableExportWithView();
					MerSelectPane.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
		return btnExport;
	}
	
	public FButton getGroupBtn() {

		// Assigns the inherited btnGroup field, so each call replaces the previous button.
		btnGroup = new FButton();
		btnGroup.setText("账户分组");

		btnGroup.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Opens the group dialog for account type 63; refreshTable runs once show()
				// returns.
				PAPayeeGroupDialog groupDialog = new PAPayeeGroupDialog(Global.mainFrame, MerSelectPane.this, true, 63,"");
				
				Dimension dim = groupDialog.getToolkit().getScreenSize();
				groupDialog.setLocation((dim.width - groupDialog.getWidth()) / 2, (dim.height - groupDialog.getHeight()) / 2);
		        groupDialog.show();	
				
				refreshTable();
			}
		});
		
		return btnGroup;
	}

	/**
	 * Builds a fresh set of buttons on each call, laid out left to right in this order.
	 */
	public JPanel getButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(getAddBtn());
		buttonPanel.add(getDeleteBtn());
		buttonPanel.add(getClearBtn());
		buttonPanel.add(getQueryBtn());
		buttonPanel.add(getConfirmBtn());
		buttonPanel.add(getCancelBtn());
		buttonPanel.add(getExportBtn());
		buttonPanel.add(getGroupBtn());
		return buttonPanel;
	}

	/**
	 * Builds the collapsible advanced section and creates txtCompany, txtPhone, txtContact and
	 * txtRemark, which insertData and the clear and delete buttons use.
	 */
	public JPanel getButtomPanel() {

		relationPanel = new JPanel();
		relationPanel.setBorder(new TitledBorder(null, "高级属性",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		relationPanel.setLayout(new BorderLayout());
		relationPanel.setVisible(advanceShow);

		txtCompany = new FTextField();
		txtCompany.setTitle("收款人单位名称：");
		txtCompany.setToolTipText("收款人单位名称：");
		txtCompany.setProportion(0.17f);
		txtCompany.setPreferredSize(new Dimension(500, 20));

		txtPhone = new FTextField();
		txtPhone.setTitle("联系电话：");
		txtPhone.setProportion(0.35f);
		txtPhone.setPreferredSize(new Dimension(250, 20));

		txtContact = new FTextField();
		txtContact.setTitle("单位负责人：");
		txtContact.setProportion(0.35f);
		txtContact.setPreferredSize(new Dimension(250, 20));

		txtRemark = new FTextField();
		txtRemark.setTitle("备注：");
		txtRemark.setProportion(0.17f);
		txtRemark.setPreferredSize(new Dimension(500, 40));

		JPanel firstLinePanel = new JPanel();
		firstLinePanel.setLayout(new GridBagLayout());

		// One constraints object is reused for all three rows, so its gridx and gridy must be set
		// correctly before each add.
		GridBagConstraints gbCon = new GridBagConstraints();
		gbCon.gridx = 0;
		gbCon.gridy = 0;
		gbCon.insets = new Insets(2, 1, 1, 2);
		gbCon.anchor = GridBagConstraints.WEST;
		firstLinePanel.add(txtCompany, gbCon);

		JPanel secondLinePanel = new JPanel();
		secondLinePanel.setLayout(new GridBagLayout());
		secondLinePanel.add(txtPhone, gbCon);
		// Contact goes in the column to the right of phone, on the same row.
		gbCon.gridx = 1;
		secondLinePanel.add(txtContact, gbCon);

		JPanel thirddLinePanel = new JPanel();
		thirddLinePanel.setLayout(new GridBagLayout());
		// Resets to column 0 because gridx is still 1 from the contact field.
		gbCon.gridx = 0;
		gbCon.gridy = 0;
		thirddLinePanel.add(txtRemark, gbCon);

		relationPanel.add(firstLinePanel, BorderLayout.NORTH);
		relationPanel.add(secondLinePanel, BorderLayout.CENTER);
		relationPanel.add(thirddLinePanel, BorderLayout.SOUTH);
		relationPanel.setVisible(advanceShow);
		
		JPanel advancePanel = new JPanel();
		FButton advanceBtn = new FButton();
		advanceBtn.setText("高级<<");
		advanceBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Resizing is allowed only for the duration of setSize, switching the dialog
				// between 529x400 (collapsed) and 529x515 (expanded).
				payeeAccountPanel.setResizable(true);				
				if(advanceShow){
					payeeAccountPanel.setSize(529, 400);
					relationPanel.setVisible(false);					
				}else{
					payeeAccountPanel.setSize(529, 515);
					relationPanel.setVisible(true);					
				}
				// Flipped after the branch, so the branch acts on the state before the click.
				advanceShow = !advanceShow;
				payeeAccountPanel.setResizable(false);
			}
		});
		JPanel showBtnPanel = new JPanel();
		showBtnPanel.setLayout(new BorderLayout());
		showBtnPanel.add(advanceBtn, BorderLayout.EAST);		
		
		advancePanel.setLayout(new BorderLayout());
		advancePanel.add(showBtnPanel,BorderLayout.NORTH);
		advancePanel.add(relationPanel,BorderLayout.CENTER);
		
		return advancePanel;
	}

	/**
	 * Same query as refreshTable but with no user filters: type 63 plus appendSql, capped at 1000
	 * rows.
	 */
	public void loadData() {
		if(flag == 1){
			return;
		}

		String sql = null;
		sql = " and account_type = 63 "
				+ (appendSql == null? "" : appendSql);
		
		// 最多取1000条
        List loadList = ServiceFactory.getDictionary().findEleValues(ele_code, null, str, false, null, null,
                sql + " and rownum <=1000 ");

		if(table != null){
			table.setData(loadList);
			table.updateUI();
		}
	}
}
