/*
 * Lists the payee accounts of one selected enterprise and lets the user pick one. Each query is
 * built as an SQL condition fragment from the enterprise chooser and the name, number and bank
 * inputs. The fragment is sent to the dictionary service for the "payee_account" element, and the
 * results fill the account table. refreshTable runs on the query button, and the chooser's change
 * listener repeats the search without the row cap. The OK button copies the chosen row back to the
 * owning payee account panel and closes it; both constructors and every query use the account type
 * 62.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ui.PAPayeeGroupDialog;
import com.milatec.pay.common.bean.AccountBean;
import com.milatec.pay.common.factory.IPayAccountListener;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * 只显示某一企业下的账户 
 */
public class EnSelectPanel extends BasePayAccount{

	private static final long serialVersionUID = 5723335112512636398L;

	/**
	 * 普通构造器
	 * @param user String
	 * @param eleControlData XMLData
	 * @param iPayAccountListener IPayAccountListener
	 * @param aType int
	 */
	public EnSelectPanel(String user,XMLData eleControlData,IPayAccountListener iPayAccountListener,int aType,PAPayeeAccountPanel pp){
		super(user,eleControlData,iPayAccountListener,aType,pp);
		// Both constructors set the account type to 62 after the superclass is built, matching the
		// account_type filter used by every query below.
		this.setAccount_type(62);
	}

	public EnSelectPanel(AccountBean accountBean,int aType,PAPayeeAccountPanel pp){
		super(accountBean,aType,pp);
		this.setAccount_type(62);
	}
	/**
	 * 刷新表格数据
	 */
	public void refreshTable() {
		// An en_id in the control data preselects the enterprise, so the owner_code filter below
		// uses it instead of whatever was chosen before.
		XMLData ctrlData = eleControlData;
		if (ctrlData != null && ctrlData.getSubObject("en_id")!=null)
			this.enSelectCom.setValue(ctrlData.getSubObject("en_id"));
		StringBuffer sb = new StringBuffer();
		XMLData payeeEnterprese = getEnSelectCom().getSelectedData();
		String account = getTxtAccountNO().getValue().toString();
		String payeeName = getTxtAccountName().getValue().toString();
		String bankName = getTxtBankName().getValue().toString();
		// Every user value goes inside a quoted literal with each single quote doubled, so O'Neil
		// becomes O''Neil; an empty or blank input adds no condition.
		if (payeeEnterprese != null) {
			sb.append(" and owner_code = '").append(
					String.valueOf(payeeEnterprese.get("chr_code")).replaceAll("'", "''")).append("' and account_type=62");
		} 

		if (payeeName != null && !payeeName.trim().equals("")) {
			sb
					.append(new StringBuffer(" and payee_name like '%")
							.append(payeeName.replaceAll("'", "''")).append("%'").toString());
		}
		if (account != null && !account.trim().equals("")) {
			sb.append(new StringBuffer(" and account_no like '%").append(
					account.replaceAll("'", "''")).append("%'").toString());
		}
		if (bankName != null && !bankName.trim().equals("")) {
			sb.append(new StringBuffer(" and bank_name like '%").append(
					bankName.replaceAll("'", "''")).append("%'").toString());
		}
		// With only a payee name of Li entered, the fragment ends as " and payee_name like '%Li%'
		// and account_type=62  and rownum <=1000", so at most 1000 rows come back.
		sb.append(" and account_type=62 ");
		sb.append(" and rownum <=1000 ");
		List loadList = ServiceFactory.getDictionary().findEleValues(
				"payee_account", null, str, false, null, null, sb.toString());
		getAccountTable().setData(loadList);
	}
	/**
	 * 获取查询企业信息的辅助录入框
	 * @return FTreeAssistInput
	 */
	public FTreeAssistInput getEnSelectCom() {
		// Created on first call and reused afterwards; the chooser reads its entries from the "EN"
		// source.
		if (enSelectCom == null) {
			enSelectCom = new FTreeAssistInput();
			enSelectCom.setSource("EN");
			enSelectCom.setTitle("收款单  位：");
			enSelectCom.setTitleAdapting(true);
			// Re-runs the account search as soon as the enterprise changes, with the same
			// conditions as refreshTable except that there is no 1000-row cap and the text fields
			// are read directly instead of through their getters.
			enSelectCom.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent e) {
					// When the value is cleared, data is null and only the account type filter
					// applies.
					XMLData data = enSelectCom.getSelectedData();
					String sql = data == null ? " and account_type=62" : new StringBuffer()
							.append(" and owner_code = '")
							.append(String.valueOf(data.getSubObject("chr_code")).replaceAll("'", "''"))
							.append("' and account_type=62").toString();
					String account = txtAccountNO.getValue().toString();
					String payeeName = txtAccountName.getValue().toString();
					String bankName = txtBankName.getValue().toString();
					if (payeeName != null && !payeeName.trim().equals("")) {
						sql = new StringBuffer(sql).append(
								" and payee_name like '%").append(payeeName.replaceAll("'", "''"))
								.append("%'").toString();
					}
					if (account != null && !account.trim().equals("")) {
						sql = new StringBuffer(sql).append(
								" and account_no like '%").append(account.replaceAll("'", "''"))
								.append("%'").toString();
					}
					if (bankName != null && !bankName.trim().equals("")) {
						sql = new StringBuffer(sql).append(
								" and bank_name like '%").append(bankName.replaceAll("'", "''"))
								.append("%'").toString();
					}
					List list = dictionary.findEleValues("payee_account", null,
							str, false, null, null, sql);
					// While table is still null the query result is discarded.
					if (null != table) {
						table.setData(list);
						table.updateUI();
					}
				}
			});
		}
		return enSelectCom;
	}

	/**
	 * 账户信息面板,包含账户名称、账号、开户银行及收款单位输入框
	 * @return JPanel
	 */
	public JPanel getAccountInfoPanel() {
		// A new panel is built on each call, with the lazily created enterprise chooser placed
		// after the name, number and bank inputs.
		JPanel queryPanel = new JPanel();
		queryPanel.setLayout(new RowPreferedLayout(60));
		queryPanel.setBorder(new javax.swing.border.TitledBorder(null,
				"账户信息", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		queryPanel.add(getTxtAccountName(), new TableConstraints(1, 30));
		queryPanel.add(getTxtAccountNO(), new TableConstraints(1, 30));
		queryPanel.add(getTxtBankName(), new TableConstraints(1, 30));
		queryPanel.add(getEnSelectCom(), new TableConstraints(1, 30));
		return queryPanel;
	}
	/**
	 * 获取查询按钮
	 * @return FButton
	 */
	public FButton getQueryBtn() {
		// Each call makes a new button wired to refreshTable, so adding it twice gives two working
		// buttons.
		FButton queryBtn = new FButton();
		queryBtn.setText("查询");
		queryBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refreshTable();
			}
		});
		return queryBtn;
	}
	/**
	 * 获取OK按钮
	 * @return FButton
	 */
	public FButton getOKBtn() {
		FButton btnOK = new FButton();
		btnOK.setText("确定");
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The selected row is extended in place: chr_id, account_no, bank_name and
				// payee_name are copied under payee_account_* keys before the row goes to the
				// owning panel and to setPayData, and the panel is then disposed. With no
				// selection a failure message is shown and the panel stays open.
				XMLData data = table.getCurrentRow();
				if (data != null) {
					data.put("payee_account_id", data.get("chr_id"));
					data.put("payee_account_no", data.get("account_no"));
					data.put("payee_account_bank", data.get("bank_name"));
					data.put("payee_account_name", data.get("payee_name"));
					payeeAccountPanel.setXml(data);
					setPayData(data);
					payeeAccountPanel.dispose();
				} else {
					PlatformTools.showFailDialog("没有选中数据！");
					return;
				}
			}
		});
		return btnOK;
	}
	/**
	 * 获取取消按钮
	 * @return FButton
	 */
	public FButton getCancelBtn() {
		FButton btnQuit = new FButton();
		btnQuit.setText("取消");
		btnQuit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				payeeAccountPanel.dispose();
			}
		});
		return btnQuit;
	}

	/**
	 * 获取导出按钮
	 * @return FButton
	 */
	public FButton getExportBtn() {
		FButton btnExport = new FButton();
		btnExport.setText("导出");
		btnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no enterprise chosen the export receives an empty code; otherwise it gets
				// the chooser's chr_code, together with account type 62.
				String chr_code = "";
				if (enSelectCom.getSelectedData() != null) {
					chr_code = enSelectCom.getSelectedData().get("chr_code")
							.toString();
				}
				PayeeAccountExport pae = new PayeeAccountExport(
						Global.mainFrame, true, chr_code, 62);
				pae.show();
			}
		});
		return btnExport;
	}
	/**
	 * 获取分组按钮
	 * @return FButton
	 */
	public FButton getGroupBtn() {
		// Unlike the other button getters, this one also stores the new button in the btnGroup
		// field, replacing any earlier one.
		btnGroup = new FButton();
		btnGroup.setText("账户分组");
		btnGroup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The group dialog needs an enterprise, which it receives as the chooser's display
				// text instead of its code.
				if (enSelectCom.getText().equals("")) {
					MessageBox msg = new MessageBox("请选择预算单位", 1, 1);
					msg.show();
				} else {
					String values = enSelectCom.getText();
					PAPayeeGroupDialog groupDialog = new PAPayeeGroupDialog(
							Global.mainFrame, EnSelectPanel.this, true, 62,
							values);
					 Dimension dim = groupDialog.getToolkit().getScreenSize();
            		 // Centres the dialog on screen: a 1920-pixel-wide screen and an
            		 // 800-pixel-wide dialog give x = (1920 - 800) / 2 = 560.
            		 groupDialog.setLocation((dim.width - groupDialog.getWidth()) / 2, (dim.height - groupDialog.getHeight()) / 2);
					groupDialog.show();
				}
				// The table is reloaded whether or not the dialog was opened, and the first row is
				// selected when data is present.
				refreshTable();
				if (table.getData() != null) {
					table.setRowSelectionInterval(0, 0);
				} 
			}
		});
		return btnGroup;
	}

	/**
	 * 获取按钮组件到上面板上,这个按钮面板包括的按钮有：查询，确定，取消，导出，账户分组
	 * @return JPanel
	 */
	public JPanel getButtonPanel() {
		// Each call builds fresh buttons, in the order query, OK, cancel, export, group.
		JPanel upperPanel = new JPanel();
		upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.X_AXIS));
		upperPanel.add(getQueryBtn());
		upperPanel.add(getOKBtn());
		upperPanel.add(getCancelBtn());
		upperPanel.add(getExportBtn());
		upperPanel.add(getGroupBtn());
		return upperPanel;
	}
	/**
	 * 此面板不提供底部面板
	 * @return JPanel
	 */
	public JPanel getButtomPanel() {
		return null;
	}
	/**
	 * 在查询条件初始化之前为查询输入值
	 * @param accountNO String
	 * @param accountName String
	 * @param bankName String
	 */
	public void putInputMessage(String accountNO, String accountName,
			String bankName) {
		// Writes straight to the fields instead of the lazy getters, so the three inputs must
		// already exist; the values are used by the next refreshTable or enterprise change.
		txtAccountNO.setValue(accountNO);
		txtAccountName.setValue(accountName);
		txtBankName.setValue(bankName);
	}

}
