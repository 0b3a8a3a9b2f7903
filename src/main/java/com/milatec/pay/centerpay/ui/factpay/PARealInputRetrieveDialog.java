/*
 * Dialog for entering or editing payment requests, run in one of three modes that the constructor
 * stores in functionCode: 0 for a new request, 1 for editing an existing PayVoucherDTO, and 2 for
 * entering a reduction against a plan record (FCtrlRecordDTO). Each constructor sets the mode
 * first, because init(DisplayPanel) and the DTO overloads branch on it. init(DisplayPanel) builds
 * the dialog and wires the save button, and the DTO overloads then fill the tree card, money,
 * payee account and summary inputs. Payee account and summary choices come from the dictionary
 * service, filtered by the selected unit code or by the current user. On save, the entered values
 * are merged over cleanXMLData into one DTO that payNormalBusiness inserts (modes 0 and 2) or
 * modifies against oldDtoList (mode 1), and getBalance keeps the available, total and used plan
 * labels current.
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

/**
 * 支付申请录入/修改对话框
 */
public class PARealInputRetrieveDialog extends PayInputDialog{

	/**
	 * Baseline field values taken from the voucher or plan record being worked on; the tree card
	 * values are laid over it at save time so fields the form does not show are kept. It stays
	 * null in mode 0.
	 */
	private XMLData cleanXMLData = null;
	IPayNormalBusiness payNormalBusiness = BusinessFactory
	.getPayNormalBusiness();

	/**
	 * Mode 0, plain entry: the payee account and summary inputs get no preset values or lookup
	 * filters here, and getBalance is never called, so the plan labels are not filled by this
	 * class.
	 */
	public PARealInputRetrieveDialog(JFrame owner,
			DisplayPanel npanel) {
		super(owner);
		this.functionCode = 0;
		init(npanel);
		addBlankBillControl();
		uniqueOperation(800,600);

	}

	/**
	 * Mode 1, editing: init(npanel) must run before init(editDto), because the latter reads panel
	 * for the UI id, the user and the plan query.
	 */
	public PARealInputRetrieveDialog(JFrame owner,
			PayVoucherDTO editDto, DisplayPanel npanel) {
		super(owner);
		this.functionCode = 1;
		init(npanel);
		init(editDto);
		addPmPayeeAccount();
		addPayeeSummary();
		addBlankBillControl();
		uniqueOperation(800,600);

	}
	/**
	 * 计划冲减录入对话框
	 */
	public PARealInputRetrieveDialog(JFrame owner,
			FCtrlRecordDTO editDto, DisplayPanel npanel) {
		super(owner);
		this.functionCode = 2;
		init(npanel);
		init(editDto);
		addPmPayeeAccount();
		addPayeeSummary();
		addBlankBillControl();
		uniqueOperation(800,600);

	}

	private void init(DisplayPanel npanel) {
		this.panel = npanel;
		initDialog();
		addListeners();
		/** 提供修改操作的Dialog 不支持连续录入*/
		if (functionCode == 1) {
			inputCheckBox.setVisible(false);
		}


	}

	private void init(PayVoucherDTO editDto) {
		cleanXMLData = editDto.toXMLData();
		try {
			/**添加子系统对关联凭证的控制条件*/
			if (editDto.getFromctrlid() != null) {
				WhereObject wo = new WhereObject();
				com.milatec.pf.gl.dao.ConditionObj obj = new com.milatec.pf.gl.dao.ConditionObj();
				obj.add("and", "sum_id", "=", editDto
						.getFromctrlid());
				wo.setObject(obj);
				List list = payNormalBusiness.loadAllPlanBound(panel.getUser(),
						wo, new FPaginationDTO());
				if (list != null && list.size() > 0) {
					treeCard.create(panel
							.getCurrentUiID("001",
									1), "361",
							editDto, (FCtrlRecordDTO) list.get(0), null);
				} else {
					treeCard.create(panel
							.getCurrentUiID("001",
									1));
					treeCard.setDataByDto(editDto);
				}
			} else {
				treeCard.create(panel.getCurrentUiID(
						"001",
						1));
				treeCard.setDataByDto(editDto);
			}
		} catch (ControlException e) {
			// A failed card build is only logged; the rest of the form is still filled from
			// editDto.
			LogClient.error(e.getMessage());

		}

		setTreePanel();

		money.setValue(editDto.getPay_money());

		String account_no = editDto.getPayee_account_no();
		String account_name = editDto.getPayee_account_name();
		String summary_name=editDto.getPay_summary_name();
		FTreeAssistInput input = this.getTreeCom("PM");
		XMLData selectedData = null;
		if(input != null){
			selectedData = input.getSelectedData();
		}
		// The payee account display follows the selected settlement method: the cash code shows
		// the payee name only (type 1), any other method shows number and name (type 2), and no
		// method gives type 0, where the number is added only if present.
		if(selectedData != null && selectedData.get("chr_code").equals(BusinessFactory.getPayConfigure().getCashCode())){
			accountInput.setType(1);
			accountInput.setText(account_name);
		}else if(selectedData != null){
			accountInput.setType(2);
			accountInput.setText(account_no+account_name);
		}else {
			accountInput.setType(0);
			if (account_no == null) {
				accountInput.setText(account_name);
			} else {
				accountInput.setText(account_no+account_name);
			}
		}
		if(summary_name==null){
			summaryInput.setText("");
		}else{
			summaryInput.setText(summary_name);
		}

		// Two separate DTOs are filled from editDto: the oldDtoList entry holds the values before
		// editing for modifyPayReq, and the dtoList entry is replaced by the edited DTO on save.
		PayVoucherDTO dto=new PayVoucherDTO();
		PlatformTools.copyProperties(dto, editDto);
		oldDtoList.add(dto);

		PayVoucherDTO temDto = new PayVoucherDTO();
		PlatformTools.copyProperties(temDto, editDto);
		dtoList.add(temDto);

		getBalance(editDto);

	}

	private void init(FCtrlRecordDTO editDto) {
		try {
			// The conversion is wrapped in a catch-all; if it fails, cleanXMLData stays null and
			// the save falls back to the tree data alone.
			cleanXMLData = editDto.toXMLData();
		} catch (Exception e1) {
			LogClient.error(e1.getMessage());
		}

		try{
			treeCard.create(panel
					.getCurrentUiID("001",
							1), "361",
							editDto,null);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());

		}

		setTreePanel();

		// Passed null because in mode 2 getBalance takes the plan figures from the panel's
		// operation table rather than from a voucher.
		getBalance(null);

	}

	void addListeners() {
		super.addListener();
		saveBtn.addActionListener(new ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Only a new entry requires a payee account; in modes 1 and 2 the field may be
				// left empty.
				if((PARealInputRetrieveDialog.this.functionCode==0)&&PARealInputRetrieveDialog.this.accountInput.getText().equals("")){
					PlatformTools.showFailDialog("请先输入收款账户后再保存！");
					return;
				}

				if(PARealInputRetrieveDialog.this.summaryInput.getText().equals("")){
					PlatformTools.showFailDialog("请先正确录入摘要信息再作保存操作！");
					return;
				}


				if(money.getValue()!=null){
					// Only negative amounts go on. For example, "-150.00" passes, while "0" or
					// "200" shows a warning and returns without saving.
					if(new BigDecimal(money.getValue().toString()).doubleValue()-0==0){
						PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
						return;
					}else if(new BigDecimal(money.getValue().toString()).doubleValue()-0>0){
						PlatformTools.showWarningDialog("录入的正数金额将不会形成数据！");
						return;
					}
					XMLData data = treeCard.getData();
					XMLData accountData = accountInput.getData();
					XMLData summaryData=summaryInput.getValue();

					if(data == null)
						return;
					PayVoucherDTO temdto = new PayVoucherDTO();
					try {

						// cleanXMLData is set only from the edit or plan DTO, so in mode 0 the
						// typed tree data alone fills temdto and no fromctrlid is set here.
						if(cleanXMLData != null){
							// The form values overwrite matching keys in the baseline, so a field
							// changed in the card wins over the stored one.
							cleanXMLData.putAll(data);
							data = null;
							data = cleanXMLData;

							PlatformTools.populate(temdto, data);
							/** 加入凭证控制相关的功能控制 */
							if (functionCode == 0 || functionCode == 2) {
								temdto.setFromctrlid(cleanXMLData.get("sum_id").toString());
							} else {
								Object fromctrlid = cleanXMLData.get("fromctrlid");
								temdto.setFromctrlid(fromctrlid == null ? null : fromctrlid.toString());
							}
						} else
							PlatformTools.populate(temdto, data);
						// set money
						if (money != null) {
							temdto.setPay_money(new BigDecimal(money.getValue()
									.toString()));
						}

						if(accountData!=null){
							if (accountData.get("chr_id") != null)
								temdto.setPayee_account_id(accountData.get("chr_id").toString());

							if (accountData.get("bank_name") != null)
								temdto.setPayee_account_bank(accountData
										.get("bank_name").toString());
							// payee_name and account_no are read without null checks. A lookup row
							// missing either one throws NullPointerException, which the catch
							// below reports as incomplete data.
							temdto.setPayee_account_name(accountData
									.get("payee_name").toString());
							temdto.setPayee_account_no(accountData
									.get("account_no").toString());

						}
						// Dictionary id and code are stored only when the typed text still matches
						// the chosen entry's name; text the user typed by hand is saved as the
						// summary name alone.
						if(summaryData!=null&&summaryData.get("chr_name").equals(PARealInputRetrieveDialog.this.summaryInput.getText())){
							temdto.setPay_summary_id(summaryData.get("chr_id").toString());
							temdto.setPay_summary_code(summaryData.get("chr_code").toString());
							temdto.setPay_summary_name(summaryData.get("chr_name").toString());
						}else{
							// set note
							temdto.setPay_summary_name(PARealInputRetrieveDialog.this.summaryInput.getText());
						}
						// dtoList is emptied first so the insert or modify call always receives
						// exactly one DTO per save.
						while(dtoList.size()>0){
							dtoList.remove(0);
						}
						dtoList.add(temdto);
					} catch (NullPointerException exception) {
						exception.printStackTrace();
						PlatformTools.showFailDialog("录入数据不完整，请检查后重新保存！");
						return;
					}
					if(PARealInputRetrieveDialog.this.functionCode==0||PARealInputRetrieveDialog.this.functionCode==2){
						boolean resultFlag = saveAct();
						if (resultFlag) {
							panel.setNeedRefresh(true);
							/** 计划冲减录入时刷新计划数 */
							if(PARealInputRetrieveDialog.this.functionCode==2){
								// After a successful plan reduction the labels are recomputed from
								// the DTO just saved, so continued entry shows the reduced balance
								// without reloading.
								getBalance((PayVoucherDTO) PARealInputRetrieveDialog.this.dtoList.get(0));
							}
							if (inputCheckBox.isSelected()) {
								// With continuous entry on, only the amount is cleared and the
								// dialog stays open for the next request.
								PARealInputRetrieveDialog.this.money.setValue("");
							} else {
								dispose();
							}
						}
					}else{
						boolean resultFlag = modifyAct();
						if(resultFlag){
							panel.setNeedRefresh(true);
							dispose();
						}
					}


				}else{
					PlatformTools.showFailDialog("金额不许为空，请重新输入！");
				}
			}

			/**
			 * 修改支付申请记录
			 */
			private boolean modifyAct() {
				MessageBox box = new MessageBox("确定修改当前数据？", 2, 3);
				box.setVisible(true);
				// Proceeds only when the confirmation box returns 1; any other result cancels
				// without calling the business layer.
				if (1 != box.getResult()) {
					return false;
				}
				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					if (payNormalBusiness.modifyPayReq(oldDtoList,dtoList, panel.getUser())) {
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
					// The wait cursor is reset in finally, so it is restored even when the
					// business call throws.
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}

			/**
			 * 新增支付申请记录
			 *
			 */
			private boolean saveAct() {
				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					if (payNormalBusiness.insertPayReq(dtoList, panel
							.getUser())) {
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
	 * <p>
	 * Description:设置空白支票值改变监听
	 * </p>
	 */
	private void addBlankBillControl() {
		IPayConfigure con=BusinessFactory.getPayConfigure();
		//得到空白支票值的设定值；
		final String blankStr=con.getBlankCheckValue();
		// A missing blank-check code only warns; the listener below then never chooses type 1.
		if (blankStr == null) {
			PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
		}
		final FTreeAssistInput input = this
		.getTreeCom("pf");
		if (input != null) {
			input.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent e) {
					// Clearing the bill-type input resets the account input to type 0. A selection
					// with no pf_code leaves the type unchanged; a code equal to the configured
					// blank-check value gives type 1, and any other code gives type 2.
					if (input.getValue() == null) {
						accountInput.setTypes(0);
						return;
					}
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
			});
		}
	}

	/**
	 * Description 设置收款单位账户时增加事件处理
	 */
	private void addPmPayeeAccount() {
		// The account lookup is set once from the current unit, and then again on each settlement
		// method change through the listener.
		addPayeeAccount();
		FTreeAssistInput input = this.getTreeCom("PM");
		if (input == null)
			return;
		addPayeeAccountListener(input);
	}

	/**
	 * Description 在编辑状态时取得预算单位，填充收款单位账户相关数据
	 */
	private void addPayeeAccount() {

		FTreeAssistInput input = this.getTreeCom("EN");
		XMLData selectedData = input.getSelectedData();
		XMLData dataTem = null;
		// With no unit selected, the method returns without setting a lookup filter or default.
		if(selectedData==null) return;
		String char_code = "";
		if (selectedData.getSubObject("chr_code") != null) {
			char_code = selectedData.getSubObject("chr_code").toString();
			IDictionary dic = ServiceFactory.getDictionary();
			String strStar[] = { "*" };
			// Unlike accountSql, which only lists type 62 accounts of this owner, this filter also
			// allows type 63 accounts of the same owner. This string is used as the filter for later lookups.
			String sql = "and owner_code='" + escapeSqlLiteral(char_code) + "'"+ " AND (account_type=62"+" or account_type=63)";
			String accountSql = "and owner_code='" + escapeSqlLiteral(char_code) + "'"+ " AND account_type=62";

			List xmlList = dic.findEleValues("PAYEE_ACCOUNT",
					null, strStar, true, "", null, accountSql);
			//对于编辑时不需要取默认值
			if(functionCode == 1){
				accountInput.setSql(sql);
			}else{
				// A default is filled only when exactly one type 62 account exists. For example,
				// one row with account_no "123" and chr_name "X" gives the text "123 X" and sets
				// that row as the input's data; zero or several rows leave the text blank.
				if (xmlList.size() > 1) {
					accountInput.setText("");
				} else if (xmlList.size() == 1) {

					dataTem = (XMLData) xmlList.get(0);

					if(dataTem.get("account_no")==null){
						accountInput.setText(dataTem.getSubObject("chr_name").toString());
					}else{
						accountInput.setText(dataTem.getSubObject(
								"account_no").toString()
								+ " "
								+ dataTem.getSubObject("chr_name")
								.toString());
					}
					accountInput.setData(dataTem);
				} else {
					accountInput.setText("");
				}
				accountInput.setSql(sql);
			}

		} else {
			PlatformTools.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息.请您确认是否已正确输入预算单位！");
		}
	}

	/**
	 * Description 增加收款单位账户监听事件，根据结算方式编码，自动填充收款人账户下拉框内容
	 */
	private void addPayeeAccountListener(final FTreeAssistInput input) {
		input.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent e) {
				XMLData selectedData = input.getSelectedData();
				if(selectedData==null) {
					accountInput.setType(0);
					return;
				}
				if (selectedData.getSubObject("chr_code") != null) {
					String char_code = selectedData.getSubObject(
							"chr_code").toString();
					if (char_code.equals(BusinessFactory.getPayConfigure()
							.getCashCode())) {
						accountInput.setType(1);
						// The lookup is rerun on each settlement method change so the account
						// filter and default follow the unit currently selected.
						addPayeeAccount();
					} else {
						accountInput.setType(2);
						addPayeeAccount();
					}
				} else {
					PlatformTools.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式！");
				}
			}
		});
	}

	/**
	 * Description 设置摘要信息自录入
	 */
	private void addPayeeSummary() {
		XMLData dataTem = null;
		com.milatec.pf.dictionary.interfaces.IDictionary dic = ServiceFactory.getDictionary();
		String strStar[] = { "*" };
		// Summaries are limited to those created by the current user; the same one-match default
		// rule as for accounts applies.
		String sql = "and create_user='" + escapeSqlLiteral(panel.getUser().getUserId()) + "'";
		List xmlList = dic.findEleValues("PAY_SUMMARY",
				null, strStar, true, "", null, sql);
		//对于编辑时不需要取默认值
		if(functionCode == 1){
			summaryInput.setSql(sql);
		}else{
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

	/**
	 * 将值转换为SQL字符串常量内容（单引号加倍）
	 */
	private static String escapeSqlLiteral(Object value) {
		// Doubles each single quote so the value stays inside a quoted SQL literal; for example
		// a'b becomes a''b. A null value becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}

	private void getBalance(PayVoucherDTO editDto){
		if (functionCode == 2){//录入模式时：
			// In mode 2 the first call copies the plan row currently selected in the panel's
			// second operation table. Later calls update that copy in place: canuse_money drops
			// and use_money rises by the saved amount. Because saved amounts are negative, canuse
			// 1000 and use 500 after a -200 save become 1200 and 300.
			if(this.currentBudget == null){
				FTable table = panel.getOperationTable()[1];
				XMLData data = table.getCurrentRow();
				this.currentBudget = new FCtrlRecordDTO();
				try {
					this.currentBudget.copy(data);
				} catch (Exception e) {
					LogClient.error(e.getMessage());
				}
			}else{
				this.currentBudget.setCanuse_money((new BigDecimal(this.currentBudget.getCanuse_money())).subtract(editDto.getPay_money()).toString());
				this.currentBudget.setUse_money((new BigDecimal(this.currentBudget.getUse_money())).add(editDto.getPay_money()).toString());
			}

		}else{//编辑模式时：
			  //实时从数据库中获取计划数信息：
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			// In mode 1 the plan figures are read fresh by the voucher's fromctrlid; if no plan
			// row matches, the labels are left unchanged.
			obj.add("and","sum_id","=",editDto.getFromctrlid());
			where.setObject(obj);
			@SuppressWarnings("unchecked")
			List<FCtrlRecordDTO> list = payNormalBusiness.loadAllPlanBound(panel.getUser(), where , null);
			if(list!=null && list.size()>0){
				this.currentBudget = list.get(0);
			}else{
				return;
			}

		}

		NumberFormat nf = NumberFormat.getInstance();
		BigDecimal f = null;
		if (functionCode == 1){
			// When editing, the voucher's own amount is counted back so it is not treated as spent
			// twice. With canuse 1000, use 500 and pay_money -200, the available label shows 800
			// and the used label shows 700.
			f=new BigDecimal(this.currentBudget.getCanuse_money()).add(editDto.getPay_money());
		}else{
			f=new BigDecimal(this.currentBudget.getCanuse_money());
		}
		planLabel.setTitle("可申请计划数:"+nf.format(f.doubleValue()));

		// The total is avi_money minus minus_money; for example, 5000 and 300 give 4700.
		f=new BigDecimal(this.currentBudget.getAvi_money()).subtract(new BigDecimal(this.currentBudget.getMinus_money()));
		sumLabel.setTitle("总计划数："+nf.format(f.doubleValue()));

		if (functionCode == 1){
			f=new BigDecimal(this.currentBudget.getUse_money()).subtract(editDto.getPay_money());
		}else{
			f=new BigDecimal(this.currentBudget.getUse_money());
		}
		readyLabel.setTitle("已用计划数："+nf.format(f.doubleValue()));

	}

}
