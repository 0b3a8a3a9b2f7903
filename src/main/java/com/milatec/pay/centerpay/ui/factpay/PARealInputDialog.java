/*
 * Lets a user enter a new real-payment item (functionCode 0), edit an existing pay voucher (1), or
 * enter one against a plan control record (2). Each constructor sets functionCode, builds the card
 * through init, and attaches dictionary-backed payee account and summary inputs with their
 * listeners. On save, the card values are merged over cleanXMLData, account and summary selections
 * are added, and the result becomes the single entry of dtoList, which is sent to insertPayReq or
 * modifyPayReq. getBalance loads the matching plan bound by sum_id and writes the available,
 * approved and used figures into the three labels.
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

public class PARealInputDialog extends PayInputDialog {

	private static final long serialVersionUID = -1137410388206466516L;

	/**
	 * Snapshot of the source DTO's XML taken at load time. On save the card values are put over
	 * it, so fields that are not on the card keep their source values. The map itself is mutated,
	 * so repeated saves in continuous-input mode build on the same map.
	 */
	private XMLData cleanXMLData = null;

	/**
	 * Holds the last DTO passed to getBalance. The edit-mode save path reads this field, not a
	 * parameter. It stays null in new mode and is set to null in plan mode.
	 */
	private PayVoucherDTO editDto = null;

	/**
	 * Initialised before any constructor body runs, so init can already call it.
	 */
	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	/**
	 * 新增实付项
	 * 
	 * @param parent
	 * @param npanel
	 */
	public PARealInputDialog(JFrame parent, DisplayPanel npanel) {
		super(parent);
		// functionCode must be set before init, because init and the account and summary setup
		// methods branch on it.
		functionCode = 0;
		init(npanel);
		// Called after init, because it needs panel (for the user) and the card's tree components.
		this.addPMPayeeAccount();
		this.addPayeeSummary();
		this.addBlankBillControl();
		this.uniqueOperation(560, 340);
	}

	/**
	 * 修改实付项
	 * 
	 * @param parent
	 * @param editDto
	 * @param npanel
	 */
	public PARealInputDialog(JFrame parent, PayVoucherDTO editDto,
			DisplayPanel npanel) {
		super(parent);
		functionCode = 1;
		init(npanel);
		// Loads the voucher only after init(npanel) has assigned panel and prepared the dialog.
		init(editDto);
		this.addPMPayeeAccount();
		this.addPayeeSummary();
		this.addBlankBillControl();
		this.uniqueOperation(560, 340);
	}

	/**
	 * 根据计划录入实付项
	 * 
	 * @param parent
	 * @param editDto
	 * @param npanel
	 */
	public PARealInputDialog(JFrame parent, FCtrlRecordDTO editDto,
			DisplayPanel npanel) {
		super(parent);
		functionCode = 2;
		init(npanel);
		init(editDto);
		// Plan mode attaches no payee account, unit or payment-mode listeners, and gets no summary
		// auto-fill.
		this.addBlankBillControl();
		this.uniqueOperation(560, 340);
	}

	/**
	 * 初始化对话框
	 * 
	 * @param npanel
	 */
	private void init(DisplayPanel npanel) {
		this.panel = npanel;
		this.initDialog();
		this.addListeners();
		if (functionCode == 1) {
			// Edit mode always closes after a successful save, so the continuous-input checkbox
			// has no use there.
			this.inputCheckBox.setVisible(false);
		}
	}

	/**
	 * 由实付凭证dto对象加载
	 * 
	 * @param editDto
	 */
	private void init(PayVoucherDTO editDto) {
		cleanXMLData = editDto.toXMLData();
		try {
			// When the voucher is linked to a plan through fromctrlid, the card is built together
			// with that plan record. If the lookup returns nothing, or there is no link, the card
			// is built plain and filled from the DTO.
			if (editDto.getFromctrlid() != null) {
				WhereObject wo = new WhereObject();
				ConditionObj obj = new ConditionObj();
				obj.add("and", "sum_id", "=", editDto.getFromctrlid());
				wo.setObject(obj);
				List list = payNormalBusiness.loadAllPlanBound(
						panel.getUser(), wo, new FPaginationDTO());
				if (list != null && list.size() > 0) {
					treeCard.create(panel.getCurrentUiID("001", 1), "361",
							editDto, (FCtrlRecordDTO) list.get(0),
							null);
				} else {
					treeCard.create(panel.getCurrentUiID("001", 1));
					treeCard.setDataByDto(editDto);
				}
			} else {
				treeCard.create(panel.getCurrentUiID("001", 1), panel.getUser().getBilltype_code());
				treeCard.setDataByDto(editDto);
			}
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}
		// Must follow card creation, because the tree panel shows the card just built.
		this.setTreePanel();
		money.setValue(editDto.getPay_money());
		String account_no = editDto.getPayee_account_no();
		String account_name = editDto.getPayee_account_name();
		String summary_name = editDto.getPay_summary_name();
		FTreeAssistInput input = getTreeCom("PM");
		XMLData dateS = null;
		if (input != null) {
			dateS = input.getSelectedData();
		}
		// The account input type follows the selected payment mode. A PM chr_code equal to the
		// configured cash code gives type 1 with name text only. Any other PM value gives type 2
		// with the DTO data. With no PM selected it is type 0, using text when there is no account
		// number and the DTO data otherwise.
		if (dateS != null
				&& dateS.get("chr_code").equals(
						BusinessFactory.getPayConfigure().getCashCode())) {
			accountInput.setType(1);
			accountInput.setText(account_name);
		} else if (dateS != null) {
			accountInput.setType(2);
			accountInput.setData(editDto.toXMLData());
		} else {
			accountInput.setType(0);
			if (account_no == null) {
				accountInput.setText(account_name);
			} else {
				accountInput.setData(editDto.toXMLData());
			}
		}
		if (summary_name == null) {
			this.summaryInput.setText("");
		} else {
			this.summaryInput.setText(summary_name);
		}
		// Two separate copies are kept. oldDtoList keeps the original values for modifyPayReq,
		// while dtoList is the working copy that the save listener replaces.
		PayVoucherDTO dto = new PayVoucherDTO();
		PlatformTools.copyProperties(dto, editDto);
		oldDtoList.add(dto);
		PayVoucherDTO temDto = new PayVoucherDTO();
		PlatformTools.copyProperties(temDto, editDto);
		dtoList.add(temDto);
		// 设置计划数信息
		getBalance(editDto);
	}

	/**
	 * 由计划额度dto对象加载
	 * 
	 * @param editDto
	 */
	private void init(FCtrlRecordDTO editDto) {
		try {
			// If conversion fails, cleanXMLData stays null and a later save populates from card
			// data alone.
			cleanXMLData = editDto.toXMLData();
		} catch (Exception e) {
			LogClient.error(e.getMessage());
		}
		try {// 绘制卡片
			treeCard.create(panel.getCurrentUiID("001", 1), "361", editDto,
					null);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}
		this.setTreePanel();
		// In plan mode getBalance ignores the argument and reads the plan from the plan table's
		// current row. It also sets the editDto field to null.
		this.getBalance((PayVoucherDTO) null);
	}

	/**
	 * 对话框监听设置
	 */
	void addListeners() {
		// The base listeners are registered before this dialog's own save handling.
		super.addListener();
		saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only new mode requires account text. Plan mode can save without an account.
				if (functionCode == 0
						&& accountInput.getText().equals("")) {
					PlatformTools.showFailDialog("请先输入收款账户后再保存！");
					return;
				}
				// The amount goes through BigDecimal to a double. For example "0.00" gives 0.0 and
				// triggers the zero warning, and "-5" gives a value below zero and triggers the
				// negative warning. Neither case is saved.
				if (money.getValue() != null) {
					if (new BigDecimal(money.getValue().toString())
							.doubleValue()
							- 0.0 == 0.0) {
						PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
						return;
					}
					if (new BigDecimal(money.getValue().toString())
							.doubleValue()
							- 0.0 < 0.0) {
						PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据！");
						return;
					}
					// 从XmlTreeCard中获取数据
					XMLData data = treeCard.getData();
					XMLData accountData = accountInput.getData();
					XMLData summaryData = summaryInput.getValue();
					if (data == null)
						return;
					PayVoucherDTO temdto = new PayVoucherDTO();
					try {
						// New and plan modes fall back to raw card data when there is no snapshot.
						// Edit mode populates only from the merged snapshot, so without one temdto
						// carries only the money, account and summary set below.
						if (functionCode == 0 || functionCode == 2) {
							if (cleanXMLData != null) {
								cleanXMLData.putAll(data);
								data = null;
								data = cleanXMLData;
								PlatformTools.populate(temdto, data);
							} else
								PlatformTools.populate(temdto, data);
						} else {
							if (cleanXMLData != null) {
								cleanXMLData.putAll(data);
								data = null;
								data = cleanXMLData;
								PlatformTools.populate(temdto, data);
							}
						}
						if (money != null)
							temdto.setPay_money(new BigDecimal(money.getValue()
									.toString()));
						// bank_name, payee_name and account_no must be present. A missing one
						// throws a NullPointerException, which the catch below turns into the
						// incomplete-data message. chr_id is optional.
						if (accountData != null) {
							
							if(accountData.get("chr_id") != null){
								temdto.setPayee_account_id(accountData.get(
										"chr_id").toString());
							}
							temdto.setPayee_account_bank(accountData.get(
									"bank_name").toString());
							temdto.setPayee_account_name(accountData.get(
									"payee_name").toString());
							temdto.setPayee_account_no(accountData.get(
									"account_no").toString());
						}
						// Id and code are stored only while the chosen dictionary entry's name
						// still matches the text. Once the text is edited, only the free-text name
						// is saved.
						if (summaryData != null
								&& summaryData.get("chr_name").equals(summaryInput.getText())) {
							temdto.setPay_summary_id(summaryData.get("chr_id").toString());
							temdto.setPay_summary_code(summaryData.get("chr_code").toString());
							temdto.setPay_summary_name(summaryData.get("chr_name").toString());
						} else {
							temdto.setPay_summary_name(summaryInput.getText());
						}
						// Emptying dtoList first means insert and modify always receive exactly
						// one voucher.
						while (dtoList.size() > 0)
							dtoList.remove(0);
						dtoList.add(temdto);
					} catch (NullPointerException exception) {
						exception.printStackTrace();
						PlatformTools.showFailDialog("收款账户或摘要信息不完整，请重新选择后再保存！");
						return;
					}
					if (functionCode == 0 || functionCode == 2) {
						boolean resultFlag = saveAct();
						if (resultFlag) {// 当窗口保存成功后
							// With continuous input selected, the dialog stays open with the money
							// cleared. In plan mode the balance labels are refreshed after each
							// save.
							if (inputCheckBox.isSelected()) {
								money.setValue("");
								panel.setNeedRefresh(true);
								if (functionCode == 2) {
									getBalance((PayVoucherDTO) dtoList.get(0));
								}
							} else {
								panel.setNeedRefresh(true);
								if (functionCode == 2) {
									getBalance((PayVoucherDTO) dtoList.get(0));
								}
								dispose();
							}
						}
					} else {// 若为修改状态
						// Edit mode confirms first, then closes and refreshes the plan figures
						// from the editDto field.
						boolean resultFlag = modifyAct();
						if (resultFlag) {// 当窗口保存成功后
							panel.setNeedRefresh(true);
							dispose();
							getBalance(editDto);
						}
					}
				} else {
					PlatformTools.showFailDialog("金额不许为空，请重新输入！");
					return;
				}
			}

			/**
			 * 修改实付项
			 */
			private boolean modifyAct() {
				MessageBox box = new MessageBox("确定修改当前数据吗？", 2, 3);
				box.setVisible(true);
				// Only a result of 1 proceeds. Any other choice cancels without saving.
				if (1 != box.getResult()) {
					return false;
				}

				try {
					// The wait cursor is reset in finally, so a BaseException cannot leave it
					// stuck.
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

			/**
			 * 增加实付项
			 */
			private boolean saveAct() {
				
				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					// 响应保存按钮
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
	 * 空白支票选择框监听事件设定
	 * 
	 */
	private void addBlankBillControl() {
		IPayConfigure con = BusinessFactory.getPayConfigure();
		// When the blank-check value is missing, a warning is shown but the listener is still
		// attached. Every selected pf_code then maps to type 2, because blankStr is null.
		final String blankStr = con.getBlankCheckValue();
		if (blankStr == null) {
			PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
		}
		final FTreeAssistInput input = getTreeCom("pf");
		if (input != null) {
			input.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent e) {
					// Clearing the value gives types 0, the configured blank-check code gives 1,
					// and any other code gives 2. A missing pf_code leaves the types unchanged.
					if (input.getValue() == null) {
						accountInput
								.setTypes(0);
					} else {
						String str = (String) input.getSelectedData()
								.getSubObject("pf_code");
						if (str == null) {
							return;
						}
						if (blankStr != null && str.equals(blankStr)) {
							accountInput
									.setTypes(1);
						} else {
							accountInput
									.setTypes(2);
						}
					}
				}
			});
		}
	}

	/**
	 * 收款人账户及预算单位、结算方式监听设定
	 */
	private void addPMPayeeAccount() {
		// The account list is loaded first, then the budget-unit listener is attached. The
		// payment-mode listener is attached only when the card has a PM component.
		addPayeeAccount();
		FTreeAssistInput input = getTreeCom("EN");
		addPayeeAccountListener(input);
		FTreeAssistInput inputPm = getTreeCom("PM");
		if (inputPm == null)
			return;
		addPMPayeeAccountListener(inputPm);
	}

	/**
	 * 收款人账户dic表模型
	 */
	private void addPayeeAccount() {
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = {"*"};
		String sql = "";
		// The filter limits payee accounts to account_type 63 created by the current user. The
		// user id is quote-escaped before concatenation.
		sql = "AND account_type=63"
				+ " and create_user='"
				+ escapeLiteral(panel.getUser().getUserId()) + "'";
		List xmlList = dic.findEleValues("PAYEE_ACCOUNT",
				null, strStar, true, "", null, sql);

		// Edit mode only sets the picker filter, which keeps the account loaded from the voucher.
		// Other modes auto-fill when exactly one account matches, showing "account_no chr_name",
		// or chr_name alone without a number. With zero or several matches the text is left blank.
		if (functionCode == 1) {
			accountInput.setSql(sql);
		} else {
			XMLData dataTem = null;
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
			accountInput.setSql(sql);
		}
	}

	/**
	 * 根据预算单位设置收款人账户字典表模型监听
	 * 
	 * @param input
	 * 
	 */
	private void addPayeeAccountListener(final FTreeAssistInput input) {
		input.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent e) {
				XMLData dateS = input.getSelectedData();
				XMLData dataTem = null;
				if (dateS == null) {
					return;
				}
				if (dateS.getSubObject("chr_code") != null) {
					String char_code = dateS.getSubObject("chr_code")
							.toString();
					IDictionary dic = ServiceFactory.getDictionary();
					String[] strStar = {"*"};
					String sql = "";
					// Two filters are built. sql drives the picker and admits the unit's type-62
					// accounts or the user's own type-63 ones. accountSql, used only for
					// auto-fill, admits just the unit's type-62 accounts.
					sql = "and ((owner_code='"
							+ escapeLiteral(char_code)
							+ "'"
							+ " AND account_type=62"
							+ ") or (account_type=63"
							+ " and create_user = '"
							+ escapeLiteral(panel.getUser()
									.getUserId()) + "'))";
					String accountSql = " and owner_code='"
							+ escapeLiteral(char_code)
							+ "'"
							+ " AND account_type=62";
					List xmlList = dic.findEleValues("PAYEE_ACCOUNT",
							null, strStar, true, "",
							null, accountSql);

					// Both branches auto-fill "chr_code chr_name" for exactly one match and blank
					// the text otherwise. They differ only in whether the picker filter is set
					// before or after.
					if (functionCode == 1) {
						accountInput.setSql(sql);
						if (xmlList.size() > 1) {
							accountInput.setText("");
						} else if (xmlList.size() == 1) {
							dataTem = (XMLData) xmlList.get(0);
							accountInput.setText(dataTem.getSubObject(
									"chr_code").toString()
									+ " "
									+ dataTem
											.getSubObject("chr_name")
											.toString());
							accountInput.setData(dataTem);
						} else {
							accountInput.setText("");
						}
					} else {
						if (xmlList.size() > 1) {
							accountInput.setText("");
						} else if (xmlList.size() == 1) {
							dataTem = (XMLData) xmlList.get(0);
							accountInput.setText(dataTem.getSubObject(
									"chr_code").toString()
									+ " "
									+ dataTem
											.getSubObject("chr_name")
											.toString());
							accountInput.setData(dataTem);
						} else {
							accountInput.setText("");
						}
						accountInput.setSql(sql);
					}

				} else {
					PlatformTools
							.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息.请您确认是否已正确输入预算单位！");
					return;
				}
			}
		});
	}

	/**
	 * 根据结算方式设定收款人账户类型
	 * 
	 * @param inputPm
	 */
	private void addPMPayeeAccountListener(final FTreeAssistInput inputPm) {
		inputPm.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent e) {
				XMLData dateS = inputPm.getSelectedData();
				if (dateS == null) {
					accountInput
							.setType(0);
					return;
				}
				// The cash code selects type 1 and any other mode type 2. addPayeeAccount then
				// reloads the list, and outside edit mode this may overwrite the account text.
				if (dateS.getSubObject("chr_code") != null) {
					String char_code = dateS.getSubObject("chr_code")
							.toString();
					if (char_code.equals(BusinessFactory.getPayConfigure()
							.getCashCode())) {
						accountInput
								.setType(1);
						addPayeeAccount();
					} else {
						accountInput
								.setType(2);
						addPayeeAccount();
					}
				} else {
					PlatformTools
							.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式！");
					return;
				}
			}
		});
	}

	/**
	 * 摘要单选组件数据匹配
	 */
	private void addPayeeSummary() {
		XMLData dataTem = null;
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = {"*"};
		String sql = "";
		// Summaries are limited to those created by the current user.
		sql = "and create_user='"+escapeLiteral(panel.getUser().getUserId())+"'";
		List xmlList = dic.findEleValues("PAY_SUMMARY",
				null, strStar, true, "", null, sql);

		// As with accounts, edit mode keeps the loaded summary. Other modes auto-fill only when
		// exactly one summary exists.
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

	/**
	 * 将值转为SQL字符串字面量内容（单引号加倍）
	 */
	private static String escapeLiteral(Object value) {
		// Doubles each single quote, so O'Neil becomes O''Neil. Null stays null, which string
		// concatenation then renders as the text null.
		if (value == null) {
			return null;
		}
		return value.toString().replace("'", "''");
	}

	/**
	 * 根据实付依据数据获取其计划信息，并显示到对话框中
	 * 
	 * @param editDto
	 */
	private void getBalance(final PayVoucherDTO editDto) {
		FCtrlRecordDTO dto = null;
		this.editDto = editDto;
		// In plan mode the first call copies the second operation table's current row into
		// currentBudget. Later calls reload that plan by its sum_id so the figures reflect saved
		// payments.
		if (functionCode == 2) {
			// 从计划表格当前行获取计划数值
			if (currentBudget == null) {
				FTable table = panel.getOperationTable()[1];
				XMLData data = table.getCurrentRow();
				dto = new FCtrlRecordDTO();
				try {
					dto.copy(data);
				} catch (Exception e) {
					LogClient.error(e.getMessage());
				}
				currentBudget = dto;
			} else {// 根据单据选中的计划拿到数
				WhereObject where = new WhereObject();
				ConditionObj obj = new ConditionObj();
				obj.add("and", "sum_id", "=", currentBudget
						.getSum_id());
				where.setObject(obj);
				List list = payNormalBusiness.loadAllPlanBound(panel
						.getUser(), where, null);
				if (list != null && list.size() > 0) {
					dto = (FCtrlRecordDTO) list.get(0);
				}
			}
		} else {
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			// Vouchers without a plan link, or whose plan is not found, leave the labels
			// untouched.
			if (editDto.getFromctrlid() == null)
				return;
			obj.add("and", "sum_id", "=", editDto.getFromctrlid());
			where.setObject(obj);
			List list = payNormalBusiness.loadAllPlanBound(
					panel.getUser(), where, null);
			if (list != null && list.size() > 0) {
				dto = (FCtrlRecordDTO) list.get(0);
			} else {
				return;
			}
		}
		NumberFormat nf = NumberFormat.getInstance();
		BigDecimal f = null;
		// In edit mode the plan figures already include this voucher, so its amount is added back
		// to the available figure and removed from the used figure. For example, canuse 1000, use
		// 500 and pay 200 show 1200 available and 300 used.
		if (functionCode == 1) {
			f = new BigDecimal(dto.getCanuse_money()).add(
					editDto.getPay_money());
		} else {
			f = new BigDecimal(dto.getCanuse_money());
		}
		planLabel.setTitle("可申请计划数:" + nf.format(f.doubleValue()));
		// The total approved figure is avi_money minus minus_money, so 5000 and 300 show 4700.
		f = new BigDecimal(dto.getAvi_money()).subtract(new BigDecimal(dto
				.getMinus_money()));
		sumLabel.setTitle("总批复计划数：" + nf.format(f.doubleValue()));

		if (functionCode == 1) {
			f = new BigDecimal(dto.getUse_money()).subtract(
					editDto.getPay_money());
		} else {
			f = new BigDecimal(dto.getUse_money());
		}
		readyLabel.setTitle("已用计划数：" + nf.format(f.doubleValue()));
	}
}
