/*
 * Builds a Swing dialog for entering or editing a payment request against a budget record, in one
 * of three modes held in functionCode: 0 for a new entry, 1 for editing an existing voucher, and 2
 * for entry from a selected budget record. Each constructor first runs init(DisplayPanel), then
 * the mode-specific init that fills the tree card and balance labels, then the payee account,
 * summary and blank-cheque hooks. On save, the listener checks the form and merges card, account
 * and summary input into one PayVoucherDTO held alone in dtoList. It then passes that DTO to
 * IPayNormalBusiness to insert or modify. getBalance keeps currentBudget and the three balance
 * labels in step with saved amounts, and its result feeds the full-balance button.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * 实拨录入对话框
 */
@SuppressWarnings("serial")
public class PARealInputDialogByBudget extends PayInputDialog {
	/**
	 * Backup of the record being worked on: the original voucher in mode 1, the budget record in
	 * mode 2, and null in mode 0. On save the card data is merged into it, so fields the card does
	 * not show still reach the saved DTO. The merge changes this object itself, so in continuous
	 * entry each later save starts from the values merged by the previous one.
	 */
	public XMLData cleanXMLData = null;
	/**
	 * Overwritten by every getBalance call with its argument; after a successful modify, the save
	 * flow passes it back to getBalance.
	 */
	public PayVoucherDTO editDto = null; // 当前要进行编辑的dto
	public PayVoucherDTO gpDto = null;

	IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();

	private static final int WIDTH = 550;
	/**
	 * Assigned only in moneyPanel, so moneyPanel must have run before addListeners registers on
	 * it.
	 */
	protected FButton allCanUseBalance_btn; // 申请余额全拨按钮
	/**
	 * The amount the full-balance button copies into the money field. It stays null until
	 * getBalance finds a budget record, and the mode-0 path in this class never calls getBalance,
	 * so there the button does nothing.
	 */
	private BigDecimal canUseBalance = null;

	/**
	 * Mode 0: no payee account or summary prefill, and no balance lookup.
	 */
	public PARealInputDialogByBudget(JFrame parent, DisplayPanel npanel) { // 新增用对话框
		super(parent);
		functionCode = 0;
		init(npanel);
		addBlankBillControl();
		uniqueOperation(560, 450);
	}

	/**
	 * Mode 1: init(npanel) must come before init(editDto), because the latter reads panel for UI
	 * ids, the user and the budget lookup.
	 */
	public PARealInputDialogByBudget(JFrame parent, PayVoucherDTO editDto, DisplayPanel npanel) { // 修改用对话框
		super(parent);
		functionCode = 1;
		gpDto = editDto;
		init(npanel);
		init(editDto);
		addPmPayeeAccount(); // 收款人账户信息
		addPayeeSummary(); // 摘要
		addBlankBillControl();
		uniqueOperation(560, 450);
	}

	/**
	 * Mode 2: the card is built from the budget record, and the balance comes from the panel's
	 * table row.
	 */
	public PARealInputDialogByBudget(JFrame parent, FCtrlRecordDTO editDto, DisplayPanel npanel) { // 按指标录入用对话框
		super(parent);
		functionCode = 2;
		init(npanel);
		init(editDto);
		addPmPayeeAccount(); // 收款人账户信息
		addPayeeSummary(); // 摘要
		addBlankBillControl();
		uniqueOperation(560, 450);
	}

	// 公共初始化
	private void init(DisplayPanel npanel) {
		// Set first because getModeFlag and both later init methods read panel.
		panel = npanel;
		initDialog();
		this.money.setIsMoney(true);
		accountInput.setShowModeFlag(getModeFlag(panel));
		addListeners();

		// The continuous-entry checkbox is hidden in edit mode because a successful modify always
		// closes the dialog.
		if (functionCode == 1) {
			inputCheckBox.setVisible(false);
		}
	}

	// 返回模式

	public static int getModeFlag(DisplayPanel panel) {
		int flag = -1; // 默认自动定义
		if (panel == null) {
			return flag;
		}
		String payee = panel.getArg("payee");
		if (payee == null) {
			flag = 1; // 默认 1
		} else if ("0".equals(payee)) {
			flag = 0;
		} else if ("1".equals(payee)) {
			flag = 1;
		} else if ("2".equals(payee)) {
			flag = 2;
		} else {
			flag = 1;
		}
		return flag;
	}

	private void init(PayVoucherDTO editDto) { // 用于报帐编辑
		cleanXMLData = editDto.toXMLData();// 对要修改的dto进行数据数据备份
		try {
			// 有来源指标时按指标创建录入卡片
			if (editDto.getFromctrlid() != null) {
				WhereObject wo = new WhereObject();
				ConditionObj obj = new ConditionObj();
				obj.add("and", "sum_id", "=", editDto.getFromctrlid());
				wo.setObject(obj);
				List list = payNormalBusiness.loadBudgetAllBound(panel.getUser(), wo, "", new FPaginationDTO())
						.getDataList();
				if (list != null && list.size() > 0)
					treeCard.create(panel.getCurrentUiID("001", 1), panel.getUser()
							.getBilltype_code(), editDto, (FCtrlRecordDTO) list.get(0), null);
				else {
					treeCard.create(panel.getCurrentUiID("001", 1));
					treeCard.setDataByDto(editDto);
				}
			} else {
				treeCard.create(panel.getCurrentUiID("001", 1));
				treeCard.setDataByDto(editDto);
			}
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}
		setTreePanel();
		this.money.setValue(editDto.getPay_money());// 金额
		String paye_acc_id = editDto.getPayee_account_no(); // 账户信息，此处指银行账号
		String paye_acc_name = editDto.getPayee_account_name(); // 账户名称
		String paye_acc_bank = editDto.getPayee_account_bank(); // 账户开户行
		String summary_name = editDto.getPay_summary_name();
		FTreeAssistInput input = getTreeCom("PM");
		XMLData dateS = null;
		if (input != null) {
			dateS = input.getSelectedData();
		}
		// The account type follows the settlement element PM: an exact match with the configured
		// cash code gives 1 (cash), any other selection gives 2, and no selection gives 0. The PM
		// change listener below matches by prefix instead.
		if (dateS != null && dateS.get("chr_code").equals(BusinessFactory.getPayConfigure().getCashCode()))
			this.accountInput.setType(1);// 现金
		else if (dateS != null)
			this.accountInput.setType(2);// 非现金
		else
			this.accountInput.setType(0);// 默认
		this.accountInput.setData(editDto.toXMLData()); // 默认选定值
		if (summary_name == null) {
			this.summaryInput.setText("");// 摘要
		} else {
			this.summaryInput.setText(summary_name);
		}

		// oldDtoList gets an untouched copy of the voucher and dtoList a working copy. The save
		// flow replaces dtoList's contents but not oldDtoList's, and modifyPayReq receives both
		// lists.
		PayVoucherDTO dto = new PayVoucherDTO();
		PlatformTools.copyProperties(dto, editDto);
		oldDtoList.add(dto);

		// 错误还原
		PayVoucherDTO temDto = new PayVoucherDTO();
		PlatformTools.copyProperties(temDto, editDto);
		dtoList.add(temDto);

		// Shows the balance of the voucher's source budget, with the voucher's own amount added
		// back (see getBalance).
		getBalance(editDto);

	}

	private void init(FCtrlRecordDTO editDto) { // 用于按指标录入
		try {
			// Each step is wrapped on its own and failures are only logged, so the dialog still
			// opens.
			cleanXMLData = editDto.toXMLData();// 对指标dto进行数据备份
		} catch (Exception e) {
			LogClient.error(e.getMessage());
		}
		try {
			treeCard.create(panel.getCurrentUiID("001", 1), panel.getUser().getBilltype_code(),
					editDto, null);
		} catch (Exception e) {
			LogClient.error(e.getMessage());
		}
		setTreePanel();
		// Passes null: while currentBudget is still null, getBalance takes the budget from the
		// panel's table row and never reads the argument.
		getBalance((PayVoucherDTO) null);
	}

	void addListeners() {
		super.addListener();
		saveBtn.addActionListener(new ActionListener() {
			// The checks run in order (account, summary, amount) and stop at the first failure
			// with a dialog. A cash account passes without bank details, whether it was set as
			// cash by the blank-cheque rule (getTypes) or by the settlement rule (getType).
			public void actionPerformed(ActionEvent e) {
				// 必须录入摘要和金额
				if (accountInput.isRightInput() || accountInput.getTypes() == 1
						|| accountInput.getType() == 1) {
				} else {
					PlatformTools.showFailDialog("收款人账户信息填写不完整，请重新输入！");
					return;
				}
				if (summaryInput.getText() == null || summaryInput.getText().length() <= 0) {
					PlatformTools.showFailDialog("摘要没有正确录入，请重新输入！");
					return;
				}

				if (money.getValue() == null) {
					PlatformTools.showFailDialog("金额不许为空，请重新输入！");
					return;
				} else {
					// Compared through doubleValue: 0.00 hits the zero warning and -5 hits the
					// negative warning, and both end the save.
					if ((new BigDecimal(money.getValue().toString()).doubleValue() - 0.0d) == 0.0d) {
						PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
						return;
					} else if (new BigDecimal(money.getValue().toString()).doubleValue() - 0.0d < 0) {
						PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据！");
						return;
					}
				}
				XMLData data = treeCard.getData();
				XMLData accountData = accountInput.getData();
				XMLData summaryData = summaryInput.getValue();
				// A null card result ends the save silently, with no message.
				if (data == null)
					return;
				PayVoucherDTO temdto = new PayVoucherDTO();
				try {
					// Mode 1 overlays the card values on the voucher backup and keeps its
					// fromctrlid. Modes 0 and 2 overlay the budget backup when one exists and link
					// to it through its sum_id; otherwise the DTO comes from the card data alone.
					if (functionCode != 0 && functionCode != 2) {
						if (cleanXMLData != null) {
							cleanXMLData.putAll(data);
							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
							temdto.setFromctrlid((String) cleanXMLData.get("fromctrlid"));
						}
					} else {
						if (cleanXMLData != null) {
							cleanXMLData.putAll(data);
							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
							temdto.setFromctrlid(cleanXMLData.get("sum_id").toString());
						} else {
							PlatformTools.populate(temdto, data);
						}
					}
					if (money != null) {
						// The amount is parsed again from the field's text; the checks above have
						// already ruled out null, zero and negative values.
						temdto.setPay_money(new BigDecimal((money.getValue()).toString()));
					}

					// 账户录入
					if (accountData != null) {
						// chr_id is optional. bank_name, payee_name and account_no are
						// dereferenced directly, so a missing one throws NullPointerException,
						// which is caught below and reported as incomplete input.
						String payeeAccountID = (String) accountData.get("chr_id");
						if (payeeAccountID != null) {
							temdto.setPayee_account_id(accountData.get("chr_id").toString());// 收款人指定账户id
						}
						temdto.setPayee_account_bank(accountData.get("bank_name").toString());// 账户开户行
						temdto.setPayee_account_name(accountData.get("payee_name").toString());// 账户名称（户名）
						temdto.setPayee_account_no(accountData.get("account_no").toString());// 账户号
					}

					// 摘要录入
					if (summaryData != null && summaryData.get("chr_name").equals(summaryInput.getText())) {
						// A picked summary counts only while its chr_name still equals the text.
						// If the user picked one and then edited the text, only the typed name is
						// saved, with no id or code.
						temdto.setPay_summary_id(summaryData.get("chr_id").toString());
						temdto.setPay_summary_code(summaryData.get("chr_code").toString());
						temdto.setPay_summary_name(summaryData.get("chr_name").toString());
					} else {
						temdto.setPay_summary_name(summaryInput.getText());
					}

					// Emptied so dtoList holds exactly the DTO just built; in mode 1 this replaces
					// the working copy made in init.
					while (dtoList.size() > 0) {
						dtoList.remove(0);
					}
					dtoList.add(temdto);
				} catch (NullPointerException exception) {
					exception.printStackTrace();
					PlatformTools.showFailDialog("收款人账户或摘要信息不完整，请重新输入！");
					return;
				}
				if (functionCode != 0 && functionCode != 2) {
					boolean resultFlag = modifyAct();
					if (resultFlag) {
						panel.setNeedRefresh(true);
						dispose();
						getBalance(editDto);
					}
				} else {
					boolean resultFlag = saveAct();
					if (resultFlag) {
						panel.setNeedRefresh(true);
						// Mode 2 keeps a local running balance: getBalance subtracts the saved
						// amount from canuse and adds it to use, with no reload. For example,
						// canuse 1000 and use 200 with a 300 save become 700 and 500.
						if (functionCode == 2)
							getBalance((PayVoucherDTO) dtoList.get(0));
						if (inputCheckBox.isSelected()) { // 连续录入
							// Continuous entry clears only the amount; the card, account and
							// summary stay for the next entry.
							money.setValue("");
						} else { // 单一录入,成功后关闭对话框
							dispose();
						}
					}
				}
			}

			// Proceeds only when the confirm box returns 1. The finally block restores the cursor
			// on success, failure or exception.
			private boolean modifyAct() {
				MessageBox box = new MessageBox("确定修改当前数据？", 2, 3);
				box.setVisible(true);
				if (1 != box.getResult())
					return false;

				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR)); // 设置当前等待标识
					if (payNormalBusiness.modifyPayReq(oldDtoList, dtoList, panel.getUser())) {
						PlatformTools.showSuccessDialog("信息修改成功！");
						return true;
					} else {
						PlatformTools.showFailDialog("修改失败！");
						return false;
					}

				} catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);
					return false;
				} finally {
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); // 恢复为默认标识
				}
			}

			// Inserts without a confirmation step, unlike modifyAct.
			private boolean saveAct() {
				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR)); // 设置当前等待标识
					if (payNormalBusiness.insertPayReq(dtoList, panel.getUser())) {
						PlatformTools.showSuccessDialog("信息录入成功！");
						return true;
					} else {
						PlatformTools.showFailDialog("录入失败！");
						return false;
					}

				} catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);
					return false;
				} finally {
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); // 恢复为默认标识
				}
			}

		});

		allCanUseBalance_btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Does nothing until getBalance has set a balance.
				if (canUseBalance != null)
					money.setValue(canUseBalance);
			}
		});
	}

	private void addBlankBillControl() {
		// When the "pf" element's code equals the configured blank-cheque code, the account
		// input's types becomes 1 (cash); any other code gives 2 and clearing the element gives 0.
		// If the code is not configured, a warning shows, but the listener is still added and then
		// sets 2 for every code.
		IPayConfigure con = BusinessFactory.getPayConfigure();
		final String blankStr = con.getBlankCheckValue();
		if (blankStr == null) {
			PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
		}
		final FTreeAssistInput input = getTreeCom("pf");
		if (input != null) {
			input.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent e) {
					if (input.getValue() == null) {
						accountInput.setTypes(0);
						return;
					}
					String str = ((String) input.getSelectedData().getSubObject("chr_code"));
					// A selection without chr_code leaves types unchanged.
					if (str == null)
						return;
					if (blankStr != null && str.equals(blankStr)) {
						accountInput.setTypes(1);// 现金
					} else {
						accountInput.setTypes(2); // 非现金
					}
				}
			});
		}
	}

	private void addPmPayeeAccount() { // 处理收款人信息及收款人账户，形成实拨复合功能
		// Called only from the mode 1 and mode 2 constructors.
		addPayeeAccount();
		FTreeAssistInput input = getTreeCom("PM");
		if (input == null) {
			return;
		}
		addPayeeAccountListener(input);
	}

	// 拼接到SQL条件中的值，单引号转义
	private static String escapeSql(Object value) {
		// Doubles single quotes so the value stays inside its quoted SQL literal, turning O'Neil
		// into O''Neil. Null returns null, which StringBuffer.append writes as "null".
		return value == null ? null : value.toString().replace("'", "''");
	}

	private void addPayeeAccount() { // 只增加实拨时的收款人信息录入
		final FTreeAssistInput input = getTreeCom("EN");
		// Each EN change gives the account input a fresh clone of the card data, but the prefill
		// below uses only the EN value present at setup. With no EN selection, setup returns
		// without any prefill.
		accountInput.setEleControlData((XMLData) treeCard.getData().clone());
		input.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent e) {
				accountInput.setEleControlData((XMLData) treeCard.getData().clone());
			}
		});
		XMLData dateS = input.getSelectedData(); // 获取当前选定的记录
		XMLData dataTem = null;
		if (dateS == null) {
			return;
		}
		String char_code = "";
		if (dateS.getSubObject("chr_code") != null) {
			char_code = dateS.getSubObject("chr_code").toString();
			final XMLData data = accountInput.getEleControlData();
			accountInput.setEleControlData(data);
			// data is the clone set above, so en_code is added to the object the account input
			// holds.
			data.put("en_code", char_code);
			IDictionary dic = ServiceFactory.getDictionary();
			String[] strStar = { "*" };
			// sql (type-63 accounts created by the current user) becomes the lookup condition in
			// every branch. accountSql (the unit's own type-62 accounts) is used only for the
			// prefill in the last branch.
			String sql = new StringBuffer().append("and account_type=63 and create_user = '")
					.append(escapeSql(panel.getUser().getUserId())).append("'").toString();
			String accountSql = new StringBuffer().append("and owner_code='").append(escapeSql(char_code)).append("'")
					.append(" AND account_type=62").toString();
			if (functionCode == 1) {
				accountInput.setSql(sql);
			} else if (functionCode == 2) {
				accountInput.setSql(sql);
				IPayConfigure con = BusinessFactory.getPayConfigure();
				// The configured default account code is looked up in PAYEE_ACCOUNT and its three
				// fields are copied. Without that setting, the unit's type-62 account flagged
				// is_default is used, with rownum limiting it to one row. If neither is found, an
				// empty XMLData is set.
				String defaultRealAccount = con.getDefaultRealAccount();
				XMLData defaultData = new XMLData();
				if (defaultRealAccount != null && !defaultRealAccount.equals("")) {
					FElementDTO edto = dic.findEleValueByCode("PAYEE_ACCOUNT", defaultRealAccount);
					if (edto != null) {
						defaultData.put("payee_name", edto.get("payee_name"));
						defaultData.put("account_no", edto.get("account_no"));
						defaultData.put("bank_name", edto.get("bank_name"));
					}
				} else {
					String defSql = new StringBuffer().append("and owner_code='").append(escapeSql(char_code))
							.append("' AND account_type=62 and is_default = 1 and rownum =1").toString();
					String[] strs = { "*" };
					List list = dic.findEleValues("PAYEE_ACCOUNT", null, strs, false, null, null, defSql);
					if (list != null && list.size() >= 1) {
						defaultData = (XMLData) list.get(0);
					}
				}
				accountInput.setData(defaultData);
			} else {
				List xmlList = dic.findEleValues("PAYEE_ACCOUNT", null, strStar, true, "", null,
						accountSql);
				// Prefills only when exactly one account matches, with the text "account_no
				// chr_name", or chr_name alone when there is no account number. Zero or several
				// matches leave the field empty for the user to choose.
				if (xmlList.size() > 1) {
					accountInput.setText("");
				} else if (xmlList.size() == 1) {
					dataTem = (XMLData) xmlList.get(0);
					if (dataTem.get("account_no") == null) {
						accountInput.setText(dataTem.getSubObject("chr_name").toString());
					} else {
						accountInput.setText(new StringBuffer().append(dataTem.getSubObject("account_no").toString())
								.append(" ").append(dataTem.getSubObject("chr_name").toString()).toString());
					}
					accountInput.setData(dataTem);
				} else {
					accountInput.setText("");
				}
				accountInput.setSql(sql);
			}

		} else {
			PlatformTools.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息.请您确认是否已正确输入预算单位,");
		}
	}

	// 处理收款人账户
	private void addPayeeAccountListener(FTreeAssistInput input) {
		final FTreeAssistInput temp = input;
		// Clearing PM sets type 0, and a chr_code starting with the cash code sets 1. With cash
		// code "1", both "1" and "12" count as cash. A selection without chr_code shows an error
		// and leaves the type unchanged.
		temp.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent e) {
				XMLData dateS = temp.getSelectedData(); // 获取当前选定的记录
				if (dateS == null) {
					accountInput.setType(0);
					return;
				}
				if (dateS.getSubObject("chr_code") != null) {
					String char_code = dateS.getSubObject("chr_code").toString();
					String configCashCode = BusinessFactory.getPayConfigure().getCashCode();
					if (char_code.startsWith(configCashCode)) {
						accountInput.setType(1);
					} else {
						accountInput.setType(2);
					}
					return;
				}

				PlatformTools.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式!");
			}
		});
	}

	// 增加对摘要的录入
	private void addPayeeSummary() {
		// Summaries are filtered to those created by the current user. Mode 1 only sets the lookup
		// condition, keeping the summary text that init wrote. Other modes prefill the text and
		// value when exactly one summary exists, and otherwise clear the text.
		XMLData dataTem = null;
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
		String sql = new StringBuffer().append("and create_user='").append(escapeSql(panel.getUser().getUserId()))
				.append("'").toString();
		List xmlList = dic.findEleValues("PAY_SUMMARY", null, strStar, true, "", null, sql);
		if (functionCode == 1) {
			summaryInput.setSql(sql);
		} else {
			if (xmlList.size() > 1) {
				summaryInput.setText("");
			} else if (xmlList.size() == 1) {
				dataTem = (XMLData) xmlList.get(0);
				summaryInput.setText(dataTem.getSubObject("chr_name").toString());
				summaryInput.setValue(dataTem);
			} else {
				summaryInput.setText("");
			}
			summaryInput.setSql(sql);
		}

	}

	/*
	 * 功能描述：获得指标余额 输入参数：PayVoucherDTO 输出参数：无 返回类型：无
	 */
	public void getBalance(PayVoucherDTO editDto) {
		// Three figures come from currentBudget, whose amounts are strings parsed as BigDecimal.
		// Available is canuse, the total is avi minus minus_money, and used is use. In mode 1 the
		// voucher's amount is moved back, so canuse 700, use 500 and a 300 voucher show 1000
		// available and 200 used.
		this.editDto = editDto; // 获取修改之前的dto
		BigDecimal f = null;
		// Mode 2 copies the table row on the first call and later updates the cached record
		// locally. Other modes reload by editDto's fromctrlid on each call; if nothing is found,
		// they return without touching the labels or canUseBalance.
		if (functionCode == 2) {
			if (currentBudget == null) {
				FTable table = panel.getOperationTable()[1];
				XMLData data = table.getCurrentRow();
				currentBudget = new FCtrlRecordDTO();
				try {
					currentBudget.copy(data);
				} catch (Exception e) {
					LogClient.error(e.getMessage());
				}
			} else {
				currentBudget.setCanuse_money(new BigDecimal(currentBudget.getCanuse_money()).subtract(
						editDto.getPay_money()).toString());
				currentBudget.setUse_money(new BigDecimal(currentBudget.getUse_money()).add(editDto.getPay_money())
						.toString());
			}
		} else {
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			obj.add("and", "sum_id", "=", editDto.getFromctrlid());
			where.setObject(obj);
			List list = payNormalBusiness.loadAllPlanBound(panel.getUser(), where, null);
			if (list != null && list.size() > 0)
				currentBudget = (FCtrlRecordDTO) list.get(0);
			else
				return;
		}
		// Formats the doubleValue using the default locale's grouping and fraction rules.
		NumberFormat nf = NumberFormat.getInstance();
		if (functionCode == 1) {
			f = new BigDecimal(currentBudget.getCanuse_money()).add(editDto.getPay_money());// 申请金额+dto金额-dto金额=当前余额（用于更新）
		} else {
			f = new BigDecimal(currentBudget.getCanuse_money());

		}

		// The same figure shown as the available amount.
		canUseBalance = f;
		planLabel.setTitle(new StringBuffer().append("可申请数:").append(nf.format(f.doubleValue())).toString());

		f = new BigDecimal(currentBudget.getAvi_money()).subtract(new BigDecimal(currentBudget.getMinus_money()));
		sumLabel.setTitle(new StringBuffer().append("总指标数：").append(nf.format(f.doubleValue())).toString());

		if (functionCode == 1)
			f = new BigDecimal(currentBudget.getUse_money()).subtract(editDto.getPay_money());
		else
			f = new BigDecimal(currentBudget.getUse_money());
		readyLabel.setTitle(new StringBuffer().append("已用指标数：").append(nf.format(f.doubleValue())).toString());

	}

	protected JPanel moneyPanel() {
		// Builds the amount row and is the only place the full-balance button is created.
		JPanel moneyPanel = new JPanel();
		moneyPanel.setBorder(new TitledBorder(null, "金额：", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		moneyPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		money = new FDecimalField();
		money.setTitle("申请金额：");
		money.setProportion(0.25f);
		money.setPreferredSize(new Dimension(240, 20)); // 适应大金额编辑被遮挡的问题
		JLabel lab = new JLabel("元");
		moneyPanel.add(money);
		moneyPanel.add(lab);
		// 加入空白占位
		JLabel blank = new JLabel("");
		blank.setPreferredSize(new Dimension(100, 20));
		moneyPanel.add(blank);

		allCanUseBalance_btn = new FButton();
		allCanUseBalance_btn.setTitle("余额全拨");
		allCanUseBalance_btn.setPreferredSize(new Dimension(150, 20));
		moneyPanel.add(allCanUseBalance_btn);
		moneyPanel.setPreferredSize(new Dimension(500, 40));
		return moneyPanel;
	}

}
