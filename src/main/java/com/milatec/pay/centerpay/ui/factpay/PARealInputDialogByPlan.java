/*
 * Shows a dialog for entering a payment voucher against a budget plan, in three modes set by
 * functionCode: 0 for a new blank entry, 1 for editing an existing voucher, and 2 for entering
 * from a selected quota record. Each constructor builds the dialog and its listeners, and then
 * modes 1 and 2 load the tree card and the cleanXMLData snapshot before the payee account and
 * summary lookups read components from that card. The save listener checks the amount and account,
 * lays the form values over the snapshot into one DTO in dtoList, and sends it to the business
 * layer as an insert or a modify. getBalance keeps currentBudget and the three plan labels in step
 * with what has been saved.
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
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.JFrame;

@SuppressWarnings("serial")
public class PARealInputDialogByPlan extends PayInputDialog {

	/**
	 * Snapshot of the source record; on save the form values are put over it, so fields that the
	 * form does not show are kept. It stays null in mode 0, where the DTO is filled from the form
	 * data alone.
	 */
	private XMLData cleanXMLData=null;
	
	/**
	 * Business facade used to load plan bound records and to insert or modify payment requests.
	 */
	IPayNormalBusiness payNormalBusiness = BusinessFactory
	.getPayNormalBusiness();

	private static final int WIDTH = 550;

	/** 新增录入 **/
	public PARealInputDialogByPlan(JFrame parent, DisplayPanel npanel) {
		super(parent);
		// Mode 0 marks a new entry; init and the save listener both branch on this value.
		functionCode = 0;
		init(npanel);
		addBlankBillControl();
		uniqueOperation(560, 450);
	}
	
	/** 修改已有凭证 **/
	public PARealInputDialogByPlan(JFrame parent, PayVoucherDTO editDto,
			DisplayPanel npanel) {
		super(parent);
		functionCode = 1;
		init(npanel);
		// The tree card is created here before addPmPayeeAccount, which looks up the "EN" and "PM"
		// components through getTreeCom.
		init(editDto);
		addPmPayeeAccount();
		addPayeeSummary();
		addBlankBillControl();
		uniqueOperation(560, 450);
	}
	
	/** 按额度记录录入 **/
	public PARealInputDialogByPlan(JFrame parent, FCtrlRecordDTO editDto,
			DisplayPanel npanel) {
		super(parent);
		functionCode = 2;
		init(npanel);
		init(editDto);		
		addPmPayeeAccount();
		addPayeeSummary();
		addBlankBillControl();
		uniqueOperation(560, 450);
	}

	private void init(DisplayPanel npanel) {
		this.panel = npanel;
		initDialog();
		addListeners();
		// In edit mode the checkbox is hidden because a successful modify always disposes the
		// dialog, so there is no next entry to keep it open for.
		if (functionCode == 1) {
			inputCheckBox.setVisible(false);
		}
	}

	/** 修改已有凭证 **/
	private void init(PayVoucherDTO editDto) {
		this.cleanXMLData = editDto.toXMLData();
		
		try {
			
			// When the voucher came from a quota record, that record is looked up by sum_id equal
			// to fromctrlid and given to the card; if no row is found, the card falls back to a
			// plain create followed by setDataByDto.
			if(editDto.getFromctrlid()!=null){
				// 按来源额度编号查询额度记录
				WhereObject wo = new WhereObject();
				ConditionObj obj = new ConditionObj();
				obj.add("and", "sum_id", "=", editDto.getFromctrlid());
				wo.setObject(obj);
				@SuppressWarnings("unchecked")
				List list = this.payNormalBusiness.loadAllPlanBound(this.panel.getUser(), wo, new FPaginationDTO());
				if(list != null && list.size() > 0){
					treeCard.create(panel.getCurrentUiID("001", 1),"361", editDto, (FCtrlRecordDTO)list.get(0),null);
				}else{
					treeCard.create(panel.getCurrentUiID("001", 1));
					treeCard.setDataByDto(editDto);
				}
			}else{
				treeCard.create(panel.getCurrentUiID("001", 1));
				treeCard.setDataByDto(editDto);
			}
		} catch (ControlException e) {
			// A ControlException is only logged, and setTreePanel still runs.
			LogClient.error(e.getMessage());
		}
		setTreePanel();

		money.setValue(editDto.getPay_money());
		editDto.getPayee_account_no();
		editDto.getPayee_account_name();
		editDto.getPayee_account_bank();
		String summary_name = editDto.getPay_summary_name();
		FTreeAssistInput input = getTreeCom("PM");
		XMLData dateS = null;
		if (input != null) {
			dateS = input.getSelectedData();
		}
		// The "PM" selection decides the account input type: the configured cash code gives 1, any
		// other selection gives 2, and no selection gives 0. addPayeeAccountListener applies the
		// same rule.
		if (dateS != null
				&& dateS.get("chr_code").equals(
						BusinessFactory.getPayConfigure().getCashCode())) {
			accountInput.setType(1);
		} else if (dateS != null) {
			accountInput.setType(2);
		} else {
			accountInput.setType(0);
		}
		accountInput.setData(editDto.toXMLData());
		if (summary_name == null) {
			summaryInput.setText("");
		} else {
			summaryInput.setText(summary_name);
		}
		// Two separate copies are kept: oldDtoList holds the original for modifyPayReq, and
		// dtoList holds a working copy that each save replaces.
		PayVoucherDTO dto = new PayVoucherDTO();
		PlatformTools.copyProperties(dto, editDto);
		oldDtoList.add(dto);
		
		PayVoucherDTO temDto = new PayVoucherDTO();
		PlatformTools.copyProperties(temDto, editDto);
		dtoList.add(temDto);
		getBalance(editDto);
	}

	/** 按额度记录录入 **/
	private void init(FCtrlRecordDTO editDto) {
		try {
			this.cleanXMLData = editDto.toXMLData(); 
		} catch (Exception e) {
			LogClient.error(e.getMessage());
		}
		
		try {
			treeCard.create(panel.getCurrentUiID("001", 1),"361", editDto, null);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}
		setTreePanel();

		// In mode 2 with currentBudget still null, getBalance reads the current row of the panel's
		// second operation table and ignores its argument, so null is passed.
		getBalance(null);
	}

	void addListeners() {
		super.addListener();

		// Save button listener
		this.saveBtn.addActionListener(new ActionListener() {	
			@SuppressWarnings("unchecked")
			public void actionPerformed(ActionEvent e) {
				// Only mode 0 refuses to save without a payee account.
				if (functionCode == 0 && accountInput.getText().equals("")) {
					PlatformTools.showFailDialog("请先输入收款账户后再保存！");
					return;
				}
				// The amount goes through BigDecimal to double. Zero, such as "0.00", and
				// negatives, such as "-5", are refused with a warning, and a null amount is
				// refused with an error.
				if (money.getValue() != null) {
					if ((new BigDecimal(money.getValue().toString()))
							.doubleValue() - 0.0f == 0) {
						PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
						return;
					}
					if (((new BigDecimal(money.getValue().toString()))
							.doubleValue() - 0.0f < 0)) {
						PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据！");
						return;
					}
				} else {
					PlatformTools.showFailDialog("金额不许为空，请重新输入！");
					return;
				}
				XMLData data = treeCard.getData();
				XMLData accountData = accountInput.getData();
				XMLData summaryData = summaryInput.getValue();
				// A null card result ends the save without any message.
				if (data == null) {
					return;
				}
				PayVoucherDTO temdto = new PayVoucherDTO();
				try {

					if (functionCode == 0||functionCode==2) {// 录入
						if (cleanXMLData != null) {//由于部分字段没有在页面中显示会丢失数据，拷贝
							// putAll lets the form values override the snapshot while hidden
							// fields stay. data then points at cleanXMLData itself, so the
							// snapshot is changed and a later save starts from the merged values.
							cleanXMLData.putAll(data);
							data=null;
							data=cleanXMLData;
							// In modes 0 and 2 the source id is taken from the snapshot's sum_id;
							// a missing sum_id makes toString throw NullPointerException, which
							// the catch below reports.
							PlatformTools.populate(temdto, data);
							//取原始数据的预算来源编号
							temdto.setFromctrlid(cleanXMLData.get("sum_id").toString());
							
						} else {
							PlatformTools.populate(temdto, data);
						}
					} else {// 修改
						if (cleanXMLData != null) {//由于部分字段没有在页面中显示会丢失数据，拷贝
							cleanXMLData.putAll(data);
							data=null;
							data=cleanXMLData;
							PlatformTools.populate(temdto, data);
							//取原始数据的预算来源编号
							temdto.setFromctrlid((String) cleanXMLData.get("fromctrlid"));
						}
					}
					
					if (money != null) {
						temdto.setPay_money((new BigDecimal(money.getValue()
								.toString())));
					}
					// bank_name, payee_name and account_no are converted with toString, so a
					// missing one throws NullPointerException and the save is reported as
					// incomplete; only chr_id may be absent.
					if (accountData != null) {
						if (accountData.get("chr_id") != null) {
							temdto.setPayee_account_id((accountData.get("chr_id"))
									.toString());
						}
						temdto.setPayee_account_bank((accountData.get("bank_name"))
								.toString());
						temdto.setPayee_account_name((accountData.get("payee_name"))
								.toString());
						temdto.setPayee_account_no((accountData.get("account_no"))
								.toString());
					}
					// The dictionary summary is used only while the typed text still equals its
					// chr_name; once the user edits the text, only that free text is stored as the
					// summary name.
					if (summaryData != null
							&& summaryData.get("chr_name")
									.equals(summaryInput.getText())) {
						temdto.setPay_summary_id((summaryData.get("chr_id"))
								.toString());
						temdto.setPay_summary_code((summaryData.get("chr_code"))
								.toString());
						temdto.setPay_summary_name((summaryData.get("chr_name"))
								.toString());
					} else {
						 temdto.setPay_summary_name(summaryInput.getText());
					
					}
					// dtoList is emptied so that exactly one DTO, the one just built, is sent to
					// the business call.
					while(dtoList.size()>0){
						dtoList.remove(0);
					}
					dtoList.add(temdto);
				} catch (NullPointerException exception) {
					exception.printStackTrace();
					PlatformTools.showFailDialog("保存数据不完整，请检查后重新保存！");
					return;
				}
				if (functionCode == 0||functionCode==2) {// 录入
					boolean resultFlag = saveAct();
					if (resultFlag) {
						// With the checkbox selected the dialog stays open and only the amount is
						// cleared. In mode 2 getBalance then subtracts the saved pay_money from
						// canuse_money and adds it to use_money; for example, canuse 1000, use 0
						// and pay 200 give 800 and 200.
						if (inputCheckBox.isSelected()) {
							money.setValue("");
							panel.setNeedRefresh(true);//保存后设置刷新标志
							if(functionCode==2){
								getBalance((PayVoucherDTO) dtoList.get(0));
							}
						} else {
							if(functionCode==2){
								getBalance((PayVoucherDTO) dtoList.get(0));
							}
							panel.setNeedRefresh(true);//增加刷新标志
							dispose();
						}
					}
				} else {// 修改
					boolean resultFlag = modifyAct();
					if (resultFlag) {
						panel.setNeedRefresh(true);//增加刷新标志
						dispose();
						// getBalance runs after dispose and reloads the plan record by the
						// voucher's fromctrlid.
						getBalance((PayVoucherDTO) dtoList.get(0));
					}
				}
			}
			
			// Any confirmation result other than 1 cancels. The wait cursor covers the modify call
			// and is restored in finally, even when BaseException is thrown.
			private boolean modifyAct() {
				MessageBox box = new MessageBox("确定修改当前数据？",
						2, 3);
				box.setVisible(true);
				if (1 != box.getResult()) {
					return false;
				}

				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					if (payNormalBusiness.modifyPayReq(oldDtoList, dtoList,
							panel.getUser())) {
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
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
		}

			// A false result from insertPayReq and a BaseException both return false, so the
			// caller neither refreshes nor closes the dialog.
			private boolean saveAct() {
				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					if (payNormalBusiness
							.insertPayReq(dtoList, panel.getUser())) {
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
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});

	}

	/**
	 * @description 添加空白支票的影响
	 */
	private void addBlankBillControl() {
		// A null blank-check code only raises a warning; the listener below then treats every
		// selected "pf" entry as non-blank, type 2.
		IPayConfigure con = BusinessFactory.getPayConfigure();
		final String blankStr = con.getBlankCheckValue();

		if (blankStr == null) {
			PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
		}

		FTreeAssistInput input = getTreeCom("pf");
		if (input != null) {
			// Clearing "pf" sets types 0, a pf_code equal to the blank-check code sets 1, and any
			// other code sets 2. A selection without pf_code leaves the type unchanged.
			input.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent e) {

					if (input.getValue() == null) {
						accountInput.setTypes(0);
					} else {
						String str = (String) input.getSelectedData()
								.getSubObject("pf_code");
						if (str == null) {
							return;
						}
						if (blankStr != null && str.equals(blankStr)) {
							accountInput.setTypes(1);
						} else {
							accountInput.setTypes(2);
						}
					}
				}

			});
		}
		
	}

	/**
	 * The account is filled first; the type listener is attached only when a "PM" component
	 * exists.
	 */
	private void addPmPayeeAccount() {
		addPayeeAccount();
		FTreeAssistInput input = getTreeCom("PM");
		if(input == null ){
			return;
		}
		addPayeeAccountListener(input);
		
	}

	/**
	 * @decription 维护收款人账号信息
	 */
	private void addPayeeAccount() {
		XMLData dataTem = null;
		FTreeAssistInput input = getTreeCom("EN");
		// The chr_code of the selected "EN" entry is used as the owner_code for account lookups;
		// with no selection the account is left as it is.
		XMLData dateS = input.getSelectedData();
		if (dateS == null) {
			return;
		}
		String char_code = "";
		if (dateS.getSubObject("chr_code") != null) {
			char_code = dateS.getSubObject("chr_code").toString();

		} else {
			PlatformTools.showFailDialog("未能正确获得预算单位编码,所以不能获取单位自有资金账户.请您确认是否已正确输入预算单位！");
			return;
		}
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
		// Filter for the account picker: the owner's type 62 accounts, or type 63 accounts created
		// by the current user. Values are escaped by doubling quotes, so O'Neil becomes O''Neil.
		StringBuffer sql = new StringBuffer();
		sql.append("and ((owner_code='");
		sql.append(escapeLiteral(char_code));
		sql.append("'");
		
		//合并个人账户
		sql.append(" AND account_type=62) or (account_type=63 and create_user = '");
		sql.append(escapeLiteral(panel.getUser().getUserId()) + "'))");
		
		// The auto-fill query is narrower and covers only the owner's type 62 accounts.
		StringBuffer accountSql = new StringBuffer();//只获取单位自有资金账户
		accountSql.append("and owner_code='");
		accountSql.append(escapeLiteral(char_code));
		accountSql.append("'");
		accountSql.append(" AND account_type=62");

		List xmlList = dic.findEleValues(
				"PAYEE_ACCOUNT", null,
				strStar, true, "", null, accountSql.toString());

		//修改时
		if(functionCode == 1){
			accountInput.setSql(sql.toString());
			return;
		}
		
		// Exactly one match is filled in automatically, shown as "account_no chr_name", or
		// chr_name alone when there is no account number. Zero or several matches leave the field
		// blank for the user to pick.
		if (xmlList.size() > 1) {
			accountInput.setText("");
		} else if (xmlList.size() == 1) {
			dataTem = (XMLData) xmlList.get(0);
			if (dataTem.get("account_no") == null) {
				accountInput.setText(dataTem.getSubObject("chr_name")
						.toString());

			} else {
				accountInput.setText(dataTem.getSubObject("account_no")
						.toString()
						+ " "
						+ dataTem.getSubObject("chr_name").toString());

			}

			accountInput.setData(dataTem);
		} else {
			accountInput.setText("");
		}
		accountInput.setSql(sql.toString());
	}

	private void addPayeeAccountListener(FTreeAssistInput input) {
		final FTreeAssistInput re = input;
		input.addValueChangeListener(new ValueChangeListener() {

			// The rule matches init: the configured cash code gives type 1, any other code gives
			// 2, and no selection gives 0; a selection without chr_code only shows an error.
			public void valueChanged(ValueChangeEvent e) {
				XMLData dateS = re.getSelectedData();
				if (dateS == null) {
					accountInput.setType(0);
					return;
				}
				if (dateS.getSubObject("chr_code") != null) {
					String char_code = dateS.getSubObject("chr_code")
							.toString();
					if (char_code.equals(BusinessFactory.getPayConfigure()
							.getCashCode())) {
						accountInput.setType(1);
					} else {
						accountInput.setType(2);
					}

				} else {
					PlatformTools.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式！");
					return;
				}
			}

		});

	}

	/**
	 * 获取对应的摘要信息
	 */
	private void addPayeeSummary() {
		XMLData dataTem = null;
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };

		// Summaries are limited to those created by the current user.
		StringBuffer sql = new StringBuffer();
		sql.append("and create_user='");
		sql.append(escapeLiteral(panel.getUser().getUserId()) + "'");

		List xmlList = dic.findEleValues(
				"PAY_SUMMARY", null,
				strStar, true, "", null, sql.toString());
		
		//修改时
		if(functionCode == 1){
			summaryInput.setSql(sql.toString());
			return;
		}
		
		// A single summary is selected automatically, text and value; otherwise the field is left
		// blank.
		if (xmlList.size() > 1) {
			summaryInput.setText("");
		} else if (xmlList.size() == 1) {
			dataTem = (XMLData) xmlList.get(0);
			summaryInput.setText(dataTem.getSubObject("chr_name").toString());
			summaryInput.setValue(dataTem);
		} else
			summaryInput.setText("");

		summaryInput.setSql(sql.toString());
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeLiteral(Object value) {
		// String.valueOf turns null into the text "null"; a'b becomes a''b.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Mode 2 tracks currentBudget locally: the first call copies the selected table row, and later
	 * calls apply the saved amount. Other modes reload the record by fromctrlid and leave the
	 * labels untouched when no record is found.
	 */
	private void getBalance(PayVoucherDTO editDto) {
		FTable table = null;
		if(functionCode == 2){
			if(currentBudget == null){
				table = panel.getOperationTable()[1];
				XMLData data = table.getCurrentRow();
				currentBudget = new FCtrlRecordDTO();
				try {
					currentBudget.copy(data);
				} catch (Exception e) {
					LogClient.error(e.getMessage());
				}
			}else{
				currentBudget.setCanuse_money(new BigDecimal(currentBudget
						.getCanuse_money()).subtract(editDto.getPay_money())
						.toString());
				currentBudget.setUse_money(new BigDecimal(currentBudget
						.getUse_money()).add(editDto.getPay_money()).toString());
			}
		}else{
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			obj.add("and", "sum_id", "=", editDto.getFromctrlid());
			where.setObject(obj);
			@SuppressWarnings("unchecked")
			List list = this.payNormalBusiness.loadAllPlanBound(this.panel.getUser(), where, null);
			if(list != null && list.size() > 0){
				currentBudget = (FCtrlRecordDTO)list.get(0);
			}else{
				return;
			}
		}
		
		// NumberFormat uses the default locale, so 1234.5 prints as "1,234.5" under a US locale.
		NumberFormat nf = NumberFormat.getInstance();
		BigDecimal f = null;
		// In mode 1 the voucher's own amount is added back to the available figure and taken off
		// the used figure; for example, canuse 800, use 200 and voucher 200 show 1000 and 0.
		if (functionCode == 1) {
			f = new BigDecimal(currentBudget.getCanuse_money())
					.add(editDto.getPay_money());
		}else{
			f = new BigDecimal(currentBudget.getCanuse_money());
		}
		this.planLabel.setTitle("可申请计划数:" + nf.format(f.doubleValue()));
		// The total is avi_money minus minus_money, so 1500 and 500 give 1000.
		f = new BigDecimal(currentBudget.getAvi_money())
				.subtract(new BigDecimal(currentBudget.getMinus_money()));
		this.sumLabel.setTitle("总计划数：" + nf.format(f.doubleValue()));
		if (functionCode == 1) {
			f = new BigDecimal(currentBudget.getUse_money()).subtract(editDto
					.getPay_money());
		} else {
			f = new BigDecimal(currentBudget.getUse_money());
		}
		this.readyLabel.setTitle("已用计划数：" + nf.format(f.doubleValue()));
	}
}
