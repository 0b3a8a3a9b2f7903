/*
 * Collects one payment request against a government procurement contract line and saves or
 * modifies it through IPayNormalBusiness. Each constructor fixes functionCode (0 blank entry, 1
 * edit of an existing voucher, 2 entry from a selected plan record). It then builds the shared
 * layout, loads source data into treeCard and cleanXMLData, queries contract-line bounds in
 * initGov, attaches the payee and blank-check listeners, and shows the dialog last. The save
 * handler validates the form and merges card values over cleanXMLData into a single PayVoucherDTO
 * held in dtoList. It checks that DTO against both plan and contract availability in govCheck,
 * then calls saveAct or modifyAct. The methods share plan, govPlan, editDto and the inherited
 * currentBudget, dtoList and oldDtoList.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FTextField;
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * 用款申请录入对话框（政府采购）
 */
public class PAGovInputDialog extends PayInputDialog {

	private static final long serialVersionUID = -6423367882851996582L;

	/**
	 * Contract-line record currently chosen. Its canuse_money is the contract-side limit in
	 * govCheck, its gp and prov fields are copied onto the saved voucher, and its sum_id picks the
	 * row that refValue refreshes. Only setGovPlan assigns it.
	 */
	private XMLData govPlan;

	/**
	 * Plan record the request draws on: the passed record in mode 2, or the first bound plan found
	 * for the voucher in mode 1. Its canuse_money is the plan-side limit in govCheck, and its XML
	 * is the filter for both loadPlanBoundOfGov queries.
	 */
	private FCtrlRecordDTO plan;

	/**
	 * Result of the last initGov query; when it holds exactly one entry, that entry is selected
	 * automatically.
	 */
	List govList;

	/**
	 * Field initializers run right after super(parent) and before any constructor body, so this
	 * panel exists by the time initDialog places it.
	 */
	private GovPanel govPanel = new GovPanel(this);

	/**
	 * Building this panel also creates the inherited planLabel, sumLabel and readyLabel, which
	 * getBalance writes, so it has to exist before any getBalance call.
	 */
	private GovLabelPanel govLablePanel = new GovLabelPanel(this);

	/**
	 * Base map of the source record. Each save merges the card values over it, so keys the card
	 * does not show, such as sum_id or fromctrlid, still reach the DTO. In continuous entry the
	 * same map is reused, so it keeps every key from earlier saves.
	 */
	private XMLData cleanXMLData = null;

	/**
	 * Voucher last passed to getBalance. In mode 1 it is the voucher being edited: initGov reads
	 * its gpbarn_id and gpplan_id, and getBalance and govCheck add its pay_money back to the
	 * available amounts.
	 */
	private PayVoucherDTO editDto = null;

	private IDictionary dic = ServiceFactory.getDictionary();

	// 明细付款业务类
	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	/**
	 * Mode 0, blank entry: no source record, no initGov and no balance load, so govPlan stays null
	 * until setGovPlan is called. uniqueOperation shows the dialog and must stay last.
	 */
	public PAGovInputDialog(JFrame parent, DisplayPanel npanel) {
		super(parent);
		functionCode = 0;
		init(npanel);

		addBlankBillControl();
		uniqueOperation(560, 600);
	}

	/**
	 * Mode 1, edit. init(editDto) must run before initGov because it stores the voucher in
	 * this.editDto through getBalance, and initGov filters by that voucher's contract and plan
	 * ids.
	 */
	public PAGovInputDialog(JFrame parent, PayVoucherDTO editDto,
			DisplayPanel npanel) {
		super(parent);
		functionCode = 1;
		init(npanel);
		init(editDto);
		initGov();
		addPmPayeeAccount();
		addPayeeSummary();
		addBlankBillControl();
		uniqueOperation(560, 600);
	}

	/**
	 * Mode 2, entry from a plan record. init(editDto) sets plan before initGov passes
	 * plan.toXMLData() to the query.
	 */
	public PAGovInputDialog(JFrame parent, FCtrlRecordDTO editDto,
			DisplayPanel npanel) {
		super(parent);

		functionCode = 2;
		init(npanel);
		init(editDto);
		initGov();
		addPmPayeeAccount();
		addPayeeSummary();
		addBlankBillControl();

		uniqueOperation(560, 200);
	}

	private void init(DisplayPanel npanel) {
		// panel is assigned first because initDialog, addListeners and the later steps all read
		// it.
		panel = npanel;
		initDialog();
		summaryInput.setTitle("资金用途：");
		accountInput.setShowModeFlag(2);
		addListeners();
		// The continuous-entry checkbox is hidden in edit mode because the modify branch of the
		// save handler never reads it.
		if (functionCode == 1) {
			inputCheckBox.setVisible(false);
		}
	}

	/**
	 * Stacks the sections in one GridBagLayout column: tree card at row 0, account at row 2,
	 * labels at row 3, contract panel at row 4, money at row 5 and buttons at row 6. The same
	 * constraints object is reused, so each section inherits fill and weight from the one before
	 * unless they are reset. Rows 4 and 5 share the spare height through weighty 100.
	 */
	protected void initDialog() {

		getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints frameCon = new GridBagConstraints();

		initTreePanel();

		frameCon.fill = GridBagConstraints.BOTH;
		frameCon.gridx = 0;
		frameCon.gridy = 0;
		frameCon.weightx = 100.0;
		frameCon.weighty = 0.0;
		getContentPane().add(treePanel, frameCon);

		// 账户信息
		JPanel accountPanel = accountPanel();
		if (null != accountPanel) {
			frameCon.gridx = 0;
			frameCon.gridy = 2;
			frameCon.fill = GridBagConstraints.HORIZONTAL;
			getContentPane().add(accountPanel, frameCon);
		}
		// Label信息
		if (needLabelPanel) {
			frameCon.gridy = 3;
			getContentPane().add(labelPanel(), frameCon);
		}
		// 政府采购信息
		frameCon.fill = GridBagConstraints.BOTH;
		frameCon.gridy = 4;
		frameCon.weighty = 100.0;
		getContentPane().add(govPanel, frameCon);

		// 支付管理
		frameCon.weighty = 0.0;
		frameCon.fill = GridBagConstraints.BOTH;
		frameCon.gridy = 5;
		frameCon.weighty = 100.0;
		getContentPane().add(moneyPanel(), frameCon);

		// Weighty goes back to 0 so the button row keeps its fixed height of 30 instead of taking
		// spare space.
		frameCon.weighty = 0.0;
		JPanel btnPanel = btnPanel();
		btnPanel.setPreferredSize(new Dimension(-49, 30));
		frameCon.gridy = 6;
		getContentPane().add(btnPanel, frameCon);
	}

	/**
	 * Supplies the contract label panel, which also hosts the dialog's plan labels, as the row-3
	 * label section.
	 */
	protected JPanel labelPanel() {
		return govLablePanel;
	}

	/**
	 * 控件默认的属性调整
	 */
	protected void uniqueOperation(int width, int height) {
		// Centers the dialog on screen. For example, on a 1920 by 1080 screen with treePanelHeight
		// 100, the size is 570 by 440 and the origin is (675, 320).
		setSize(570, 340 + treePanelHeight);
		Dimension dim = getToolkit().getScreenSize();
		this.setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);
		if (functionCode != 1)
			this.setTitle("用款申请录入");
		else
			this.setTitle("用款申请修改");
		this.addWindowListener(new PAGovInputDialogWindowListener(this));
		// Cleared here so the parent panel refreshes only after a later save or modify succeeds.
		panel.setNeedRefresh(false);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setVisible(true);
		this.setModal(true);
	}

	/**
	 * Fills the card from an existing voucher. When the voucher has a fromctrlid, the plan whose
	 * sum_id equals it is loaded, passed to the card together with the voucher, and kept as plan;
	 * otherwise the card is filled from the voucher alone. The account type then follows the PM
	 * selection: a match with the configured cash code gives 1, any other selection gives 2, and
	 * no selection gives 0.
	 */
	private void init(PayVoucherDTO editDto) {
		// The voucher's own map becomes the base, so its fromctrlid survives the merge done at
		// save time.
		cleanXMLData = editDto.toXMLData();
		try {
			if (editDto.getFromctrlid() != null) {
				WhereObject wo = new WhereObject();
				ConditionObj obj = new ConditionObj();
				obj.add("and", "sum_id", "=", editDto.getFromctrlid());
				wo.setObject(obj);
				List list = payNormalBusiness.loadAllPlanBoundByVoucherDto(panel
						.getUser(), wo, new FPaginationDTO(), editDto);
				if (list != null && list.size() > 0) {
					treeCard.create(panel.getCurrentUiID("001", 1), "361", editDto,
							(FCtrlRecordDTO) list.get(0), null);
					this.plan = (FCtrlRecordDTO) list.get(0);
				} else {
					treeCard.create(panel.getCurrentUiID("001", 1));
					treeCard.setDataByDto(editDto);
				}
			} else {
				treeCard.create(panel.getCurrentUiID("001", 1));
				treeCard.setDataByDto(editDto);
			}

		} catch (ControlException e) {

			// A card failure is only logged; the dialog carries on with whatever the card holds.
			LogClient.error(e.getMessage());
		}
		setTreePanel();
		money.setValue(editDto.getPay_money());
		String summary_name = editDto.getPay_summary_name();
		FTreeAssistInput input = getTreeCom("PM");

		XMLData dateS = null;
		if (input != null)
			dateS = input.getSelectedData();
		if (dateS != null
				&& PlatformTools.equalsLike(dateS.get("chr_code").toString(),
						BusinessFactory.getPayConfigure().getCashCode())) {
			accountInput.setType(1);
		} else if (dateS != null) {
			accountInput.setType(2);
		} else {
			accountInput.setType(0);
		}
		accountInput.setData(editDto.toXMLData());

		if (summary_name == null)
			summaryInput.setText("");
		else
			summaryInput.setText(summary_name);

		// Two separate DTOs are kept. oldDtoList holds the voucher as loaded and dtoList is the
		// working copy; modifyPayReq receives both.
		PayVoucherDTO dto = new PayVoucherDTO();
		PlatformTools.copyProperties(dto, editDto);
		oldDtoList.add(dto);

		PayVoucherDTO temDto = new PayVoucherDTO();
		PlatformTools.copyProperties(temDto, editDto);
		dtoList.add(temDto);
		getBalance(editDto);
	}

	/**
	 * Uses a plan record as both the base map and plan, builds the card from it, then calls
	 * getBalance with null. In mode 2 the balance comes from the panel's selected row, not from a
	 * voucher.
	 */
	private void init(FCtrlRecordDTO editDto) {
		try {
			cleanXMLData = editDto.toXMLData();
			plan = editDto;
		} catch (Exception e) {
			LogClient.error(e.getMessage());

		}
		try {
			treeCard.create(panel.getCurrentUiID("001", 1), "361", editDto, null);

		} catch (ControlException e) {

			LogClient.error(e.getMessage());
		}
		setTreePanel();
		getBalance(null);
	}

	/**
	 * Attaches the inherited listeners, then the save handler, which holds all validation and
	 * persistence.
	 */
	void addListeners() {
		// 各个控件的监听器
		super.addListener();

		saveBtn.addActionListener(new ActionListener() {

			// Validation runs in a fixed order, and each failure shows a dialog and returns: payee
			// account first, then summary. It then splits on the settlement type set by the PM
			// listener (2 for non-cash, otherwise 0 or 1). Inside each side it splits again on
			// whether the blank-check selection is the configured blank-check value. Every
			// accepted path rejects a missing, zero or negative amount, builds one DTO, runs
			// govCheck, and then saves or modifies.
			public void actionPerformed(ActionEvent e) {
				// 收款人帐户信息校验
				boolean resultFlag = false;
				// An incomplete account is accepted only when the blank-check type (setTypes) or
				// the settlement type (setType) is 1.
				if (!accountInput.isRightInput()
						&& (accountInput.getTypes() != 1 && accountInput
								.getType() != 1)) {
					PlatformTools.showFailDialog("收款人账户信息填写不完整，请重新输入！");
					return;
				}
				// 摘要
				if (summaryInput.getText() == null
						|| summaryInput.getText().length() <= 0) {
					PlatformTools.showFailDialog("摘要没有正确录入，请重新输入！");
					return;
				}
				// 判定支付方式
				FTreeAssistInput inputPF = getTreeCom(BusinessFactory
						.getPayConfigure().getBlankCheck());

				// The configured blank-check element code names the card field whose chr_code
				// decides between a blank check and an ordinary payment.
				XMLData xmldataPF = null;
				if (inputPF != null) {
					xmldataPF = inputPF.getSelectedData();

				}
				// 非现金支付
				if (accountInput.getType() == 2) {
					// Non-cash settlement. When that field exists, a selection with a non-empty
					// code is required.
					if (inputPF != null) {
						xmldataPF = inputPF.getSelectedData();
						if (xmldataPF == null
								|| xmldataPF.getSubObject("chr_code").equals(""))
						{
							PlatformTools
									.showWarningDialog("支付管理选项不能为空，请选择！");
							return;
						}
					}
					// Blank-check path: the amount is the check's limit, and the payee account
					// text is not required.
					if (xmldataPF != null
							&& xmldataPF
							.getSubObject("chr_code")
							.equals(
									BusinessFactory.getPayConfigure()
											.getBlankCheckValue()))

					{
						if (money.getValue() == null) {// 空白支票金额为空
							if (inputPF != null) {
								if (xmldataPF
										.getSubObject("chr_code")
										.equals(
												BusinessFactory
														.getPayConfigure()
														.getBlankCheckValue()))
								{
									PlatformTools
											.showFailDialog("金额不许为空，请输入空白支票限额！");
									return;
								} else {// 不是空白支票金额 空
									PlatformTools
											.showFailDialog("金额不许为空，请重新输入！");
									return;
								}
							} else {// 不是空白支票金额 空
								PlatformTools.showFailDialog("金额不许为空，请重新输入！");
								return;
							}
						} else { // 判定是否为零或负数
							// The value is parsed as a BigDecimal and compared as a double. "0.00"
							// gives 0.0 and is refused, and "-5" is refused by the next test.
							if ((new BigDecimal(money.getValue().toString()))
									.doubleValue()
									- 0.0 == 0.0) {
								PlatformTools.showWarningDialog("录入的零金额将不会形成数据");
								return;
							}
							if ((new BigDecimal(money.getValue().toString()))
									.doubleValue()
									- 0.0 < 0.0) {
								PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据");
								return;
							} else {
								// getReferenceData fills the bap and pb fields for new entries;
								// edits keep the values already stored on the voucher.
								XMLData data = treeCard.getData();
								if (functionCode != 1) {
									data = getReferenceData(data);
								}
								XMLData accountData = accountInput.getData();
								XMLData summaryData = summaryInput.getValue();
								if (data == null)
									return;
								PayVoucherDTO temdto = new PayVoucherDTO();
								try {
									// Modes 0 and 2 take fromctrlid from the base record's sum_id,
									// which links the new request to its plan row. With no base
									// map, a fresh one is made and fromctrlid stays unset. Mode 1
									// keeps the voucher's own fromctrlid.
									if (functionCode == 0 || functionCode == 2) {
										if (cleanXMLData != null) {
											// putAll lets card values overwrite base-map keys of
											// the same name.
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
											temdto.setFromctrlid(cleanXMLData
													.get("sum_id").toString());
										} else {
											cleanXMLData = new XMLData();
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
										}
									} else {
										if (cleanXMLData != null) {
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
											temdto
													.setFromctrlid(cleanXMLData
															.get("fromctrlid")
															.toString());
										}
									}
									if (money != null) {
										temdto
												.setPay_money(new BigDecimal(
														money.getValue()
																.toString()));
									}
									// chr_id is optional, but bank_name, payee_name and account_no
									// are read with toString. A missing one raises
									// NullPointerException, which is caught below and rethrown as
									// PlatformException.
									if (accountData != null) {
										if (accountData.get("chr_id") != null)
											temdto.setPayee_account_id(
													accountData.get("chr_id").toString());
										temdto.setPayee_account_bank(accountData.get(
												"bank_name").toString());
										temdto.setPayee_account_name(accountData.get(
												"payee_name").toString());
										temdto.setPayee_account_no(accountData.get(
												"account_no").toString());
									}
									// Summary id and code are stored only when the picked
									// dictionary entry still matches the typed text; otherwise the
									// typed text is saved as a name with no id or code.
									if (summaryData != null
											&& summaryData.get("chr_name")
													.equals(
															summaryInput
																	.getText())) {
										temdto.setPay_summary_id(summaryData.get(
												"chr_id").toString());
										temdto.setPay_summary_code(summaryData
												.get("chr_code").toString());
										temdto.setPay_summary_name(summaryData
												.get("chr_name").toString());
									} else {
										temdto
												.setPay_summary_name(summaryInput
														.getText());
									}
									// In this path govCheck runs before dtoList is replaced, so a
									// refused check leaves the earlier list contents in place.
									boolean b = govCheck(temdto);
									if (!b)
										return;

									// After this step dtoList holds exactly one DTO for the save
									// or modify call.
									while (dtoList.size() > 0) {
										dtoList.remove(0);
									}
									dtoList.add(temdto);

								} catch (NullPointerException exception) {
									LogClient.error(exception.getMessage());
									throw new PlatformException("空指针异常，请联系管理员！",
											exception);
								}

								// Only mode 1 modifies; modes 0 and 2 insert.
								if (functionCode != 0
										&& functionCode != 2) {
									resultFlag = modifyAct();
									if (resultFlag) {
										panel.setNeedRefresh(true);
										dispose();
										getBalance(editDto);
									}
								} else {
									resultFlag = saveAct();
									if (resultFlag) {
										// Continuous entry: the amount is cleared and the dialog
										// stays open unless the saved amount equals the available
										// amount. For example, canuse_money "1000.00" and amount
										// 1000 both give 1000.0, so the dialog closes.
										if (inputCheckBox.isSelected()) {
											money.setValue("");
											double recordMoney = new BigDecimal(
													currentBudget
													.getCanuse_money())
													.doubleValue();
											double dialogMoney = temdto
													.getPay_money().doubleValue();
											if (recordMoney == dialogMoney) {
												panel.setNeedRefresh(true);
												dispose();

											}
											panel.setNeedRefresh(true);
											// In mode 2, getBalance deducts the saved amount from
											// currentBudget: canuse 1000 and use 200 become 700
											// and 500 after 300 is saved.
											if (functionCode == 2
													&& dtoList.size() > 0)
												getBalance((PayVoucherDTO) dtoList.get(0));
										} else {
											panel.setNeedRefresh(true);
											if (functionCode == 2
													&& dtoList.size() > 0)
												getBalance((PayVoucherDTO) dtoList.get(0));
											dispose();
										}
									}
								}
								return;
							}
						}
					} else {
						// Ordinary non-cash payment: the payee account text must be filled.
						if (accountInput.getText().equals("")) {
							PlatformTools.showFailDialog("收款账户不许为空，请重新输入！");
							return;
						}
						if (money.getValue() == null) {
							if (inputPF != null) {
								if (xmldataPF.getSubObject("chr_code").equals(
										BusinessFactory.getPayConfigure()
												.getBlankCheckValue()))
								{
									PlatformTools
											.showFailDialog("金额不许为空，请输入空白支票限额！");
									return;
								} else {// 不是空白支票金额 空
									PlatformTools
											.showFailDialog("金额不许为空，请重新输入！");
									return;
								}
							} else {// 不是空白支票金额 空
								PlatformTools.showFailDialog("金额不许为空，请重新输入！");
								return;
							}
						} else {
							if ((new BigDecimal(money.getValue().toString()))
									.doubleValue()
									- 0.0 == 0.0) {
								PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
								return;
							}
							if ((new BigDecimal(money.getValue().toString()))
									.doubleValue()
									- 0.0 < 0.0) {
								PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据");
								return;
							} else {
								XMLData data = treeCard.getData();
								XMLData accountData = accountInput.getData();
								XMLData summaryData = summaryInput.getValue();
								if (data == null)
									return;
								if (functionCode != 1) {
									data = getReferenceData(data);
								}
								PayVoucherDTO temdto = new PayVoucherDTO();
								try {
									if (functionCode == 0 || functionCode == 2) {
										if (cleanXMLData != null) {
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
											temdto.setFromctrlid(cleanXMLData
													.get("sum_id").toString());
										} else {
											cleanXMLData = new XMLData();
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
										}
									} else {
										if (cleanXMLData != null) {
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
											// The cast reads fromctrlid as stored, so a missing
											// key gives null here rather than an exception.
											temdto
													.setFromctrlid((String) cleanXMLData
															.get("fromctrlid"));
										}
									}
									if (money != null) {
										temdto
												.setPay_money(new BigDecimal(
														money.getValue()
																.toString()));
									}
									if (accountData != null) {
										if (accountData.get("chr_id") != null)
											temdto.setPayee_account_id(
													accountData.get("chr_id").toString());
										temdto.setPayee_account_bank(accountData.get(
												"bank_name").toString());
										temdto.setPayee_account_name(accountData.get(
												"payee_name").toString());
										temdto.setPayee_account_no(accountData.get(
												"account_no").toString());
									}
									if (summaryData != null
											&& summaryData.get("chr_name")
													.equals(
															summaryInput
																	.getText())) {
										temdto.setPay_summary_id(summaryData.get(
												"chr_id").toString());
										temdto.setPay_summary_code(summaryData
												.get("chr_code").toString());
										temdto.setPay_summary_name(summaryData
												.get("chr_name").toString());
									} else {
										temdto
												.setPay_summary_name(summaryInput
														.getText());
									}

									while (dtoList.size() > 0) {
										dtoList.remove(0);
									}
									dtoList.add(temdto);
								} catch (NullPointerException exception) {
									LogClient.error(exception.getMessage());
									throw new PlatformException("空指针异常，请联系管理员！",
											exception);
								}
								// govCheck runs after dtoList was replaced. It mutates the same
								// DTO object, so the list entry still receives the contract and
								// provider fields.
								boolean b = govCheck(temdto);
								if (!b)
									return;
								if (functionCode != 0
										&& functionCode != 2) {
									resultFlag = modifyAct();
									if (resultFlag) {
										panel.setNeedRefresh(true);
										dispose();
										getBalance(editDto);

									}
								} else {
									resultFlag = saveAct();
									if (resultFlag) {
										// Only this path refreshes the contract labels after a
										// save, by re-reading the selected contract line's amounts
										// through refValue.
										govLablePanel
												.refValue(
														govPlan,
														money.getValue()
																.toString());
										if (inputCheckBox.isSelected()) {

											money.setValue("");
											double recordMoney = new BigDecimal(
													currentBudget
															.getCanuse_money())
													.doubleValue();
											double dialogMoney = temdto
													.getPay_money()
													.doubleValue();

											// 录入金额等于可用额度时关闭对话框
											if (recordMoney == dialogMoney) {

												panel.setNeedRefresh(true);
												dispose();

											}
											panel.setNeedRefresh(true);
											if (functionCode == 2
													&& dtoList.size() > 0)
												getBalance((PayVoucherDTO) dtoList.get(0));
										} else {
											panel.setNeedRefresh(true);
											if (functionCode == 2
													&& dtoList.size() > 0)
												getBalance((PayVoucherDTO) dtoList.get(0));
											dispose();
										}
									}
								}
								return;
							}
						}
					}
				}
				// 未确定结算方式
				else {
					// The settlement type is undetermined (0) or cash (1); both share these paths,
					// and the blank-check selection decides which one runs.
					if (accountInput.getType() == 0) {
						// For an undetermined type, a blank-check selection with a code is
						// required, and the warning also appears when no such field exists. Cash
						// (1) skips this check and falls to the ordinary path when nothing is
						// selected.
						if (xmldataPF == null
								|| xmldataPF.getSubObject("chr_code").equals(""))
						{
							PlatformTools.showWarningDialog("支付管理选项不能为空，请选择！");
							return;
						}
					}
					if ((accountInput.getType() == 0 || accountInput.getType() == 1)
							&& xmldataPF != null && xmldataPF
									.getSubObject("chr_code")
									.equals(
											BusinessFactory.getPayConfigure()
													.getBlankCheckValue()))

					{
						if (money.getValue() == null) {// 判断是否为空
							if (inputPF != null) {
								if (xmldataPF.getSubObject("chr_code").equals(
										BusinessFactory.getPayConfigure()
												.getBlankCheckValue()))
								{
									PlatformTools
											.showFailDialog("金额不许为空，请输入空白支票限额！");
									return;
								} else {// 不是空白支票金额 空
									PlatformTools
											.showFailDialog("金额不许为空，请重新输入！");
									return;
								}
							} else {// 不是空白支票金额 空
								PlatformTools.showFailDialog("金额不许为空，请重新输入！");
								return;
							}
						} else {
							if ((new BigDecimal(money.getValue().toString()))
									.doubleValue()
									- 0.0 == 0.0) {
								PlatformTools.showWarningDialog("录入的零金额将不会形成数据");
								return;
							}
							if ((new BigDecimal(money.getValue().toString()))
									.doubleValue()
									- 0.0 < 0.0) {
								PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据");
								return;
							} else {// 录入的金额不为零也不为负 不空
								XMLData data = treeCard.getData();
								XMLData accountData = accountInput.getData();
								XMLData summaryData = summaryInput.getValue();
								if (data == null)
									return;
								if (functionCode != 1) {
									data = getReferenceData(data);
								}
								PayVoucherDTO temdto = new PayVoucherDTO();
								try {
									if (functionCode == 0 || functionCode == 2) {
										if (cleanXMLData != null) {
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
											temdto.setFromctrlid(cleanXMLData
													.get("sum_id").toString());
										} else {
											cleanXMLData = new XMLData();
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
										}
									} else {
										if (cleanXMLData != null) {
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
											temdto
													.setFromctrlid(cleanXMLData
															.get("fromctrlid")
															.toString());
										}
									}
									if (money != null) {
										temdto
												.setPay_money(new BigDecimal(
														money.getValue()
																.toString()));
									}
									if (accountData != null) {
										if (accountData.get("chr_id") != null)
											temdto.setPayee_account_id(
													accountData.get("chr_id").toString());
										temdto.setPayee_account_bank(accountData.get(
												"bank_name").toString());
										temdto.setPayee_account_name(accountData.get(
												"payee_name").toString());
										temdto.setPayee_account_no(accountData.get(
												"account_no").toString());
									}
									if (summaryData != null
											&& summaryData.get("chr_name")
													.equals(
															summaryInput
																	.getText())) {
										temdto.setPay_summary_id(summaryData.get(
												"chr_id").toString());
										temdto.setPay_summary_code(summaryData
												.get("chr_code").toString());
										temdto.setPay_summary_name(summaryData
												.get("chr_name").toString());
									} else {
										temdto
												.setPay_summary_name(summaryInput
														.getText());
									}

									while (dtoList.size() > 0) {
										dtoList.remove(0);
									}
									dtoList.add(temdto);

								} catch (NullPointerException exception) {
									LogClient.error(exception.getMessage());
									throw new PlatformException("空指针异常，请联系管理员！",
											exception);
								}
								boolean b = govCheck(temdto);
								if (!b)
									return;

								if (functionCode != 0
										&& functionCode != 2) {
									resultFlag = modifyAct();
									if (resultFlag) {
										panel.setNeedRefresh(true);
										dispose();
										getBalance(editDto);

									}
								} else {
									resultFlag = saveAct();
									if (resultFlag) {
										if (inputCheckBox.isSelected()) {
											money.setValue("");

											double recordMoney = new BigDecimal(
													currentBudget
															.getCanuse_money())
													.doubleValue();
											double dialogMoney = temdto
													.getPay_money()
													.doubleValue();
											if (recordMoney == dialogMoney) {
												panel.setNeedRefresh(true);
												dispose();

											}
											panel.setNeedRefresh(true);
											if (functionCode == 2
													&& dtoList.size() > 0)
												getBalance((PayVoucherDTO) dtoList.get(0));

										} else {
											panel.setNeedRefresh(true);
											if (functionCode == 2
													&& dtoList.size() > 0)
												getBalance((PayVoucherDTO) dtoList.get(0));
											dispose();
										}
									}
								}
							}
						}
					} else if (accountInput.getType() == 0 || accountInput.getType() == 1) {
						// Ordinary path for types 0 and 1: a payee account is required. Unlike the
						// other paths, the card data is not passed through getReferenceData.
						if (accountInput.getText().equals("")) {

							PlatformTools.showFailDialog("收款账户不许为空，请重新输入！");
							return;
						}
						if (money.getValue() == null) {

							if (inputPF != null) {
								// xmldataPF is null-checked here because type 1 reaches this point
								// without a blank-check selection.
								if (xmldataPF != null && xmldataPF.getSubObject("chr_code").equals(
										BusinessFactory.getPayConfigure()
												.getBlankCheckValue()))
								{
									PlatformTools
											.showFailDialog("金额不许为空，请输入空白支票限额！");
									return;
								} else {// 不是空白支票金额 空
									PlatformTools
											.showFailDialog("金额不许为空，请重新输入！");
									return;
								}
							} else { // PF中的inputPF为空
								PlatformTools.showFailDialog("金额不许为空，请重新输入！");
								return;
							}
						} else { // 零或负数
							if ((new BigDecimal(money.getValue().toString()))
									.doubleValue()
									- 0.0 == 0.0) {
								PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
								return;
							}
							if ((new BigDecimal(money.getValue().toString()))
									.doubleValue()
									- 0.0 < 0.0) {
								PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据");
								return;
							}// 零或负数处理完毕
							else {// 不为零也不为负
								XMLData data = treeCard.getData();
								XMLData accountData = accountInput.getData();
								XMLData summaryData = summaryInput.getValue();
								if (data == null)
									return;
								PayVoucherDTO temdto = new PayVoucherDTO();
								try {
									if (functionCode == 0 || functionCode == 2) {
										if (cleanXMLData != null) {
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
											temdto.setFromctrlid(cleanXMLData
													.get("sum_id").toString());
										} else {
											cleanXMLData = new XMLData();
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
										}
									} else {
										if (cleanXMLData != null) {
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;
											PlatformTools.populate(temdto, data);
											temdto
													.setFromctrlid(cleanXMLData
															.get("fromctrlid")
															.toString());
										}
									}
									if (money != null) {
										temdto
												.setPay_money(new BigDecimal(
														money.getValue()
																.toString()));
									}
									if (accountData != null) {
										if (accountData.get("chr_id") != null)
											temdto.setPayee_account_id(
													accountData.get("chr_id").toString());
										temdto.setPayee_account_bank(accountData.get(
												"bank_name").toString());
										temdto.setPayee_account_name(accountData.get(
												"payee_name").toString());
										temdto.setPayee_account_no(accountData.get(
												"account_no").toString());
									}
									if (summaryData != null
											&& summaryData.get("chr_name")
													.equals(
															summaryInput
																	.getText())) {
										temdto.setPay_summary_id(summaryData.get("chr_id")
											.toString());
										temdto.setPay_summary_code(summaryData
											.get("chr_code").toString());
										temdto.setPay_summary_name(summaryData
											.get("chr_name").toString());
									} else {
										temdto.setPay_summary_name(summaryInput.getText());
									}
									while (dtoList.size() > 0) {
										dtoList.remove(0);
									}
									dtoList.add(temdto);
								} catch (NullPointerException exception) {
									LogClient.error(exception.getMessage());
									throw new PlatformException("空指针异常，请联系管理员！",
											exception);
								}
								boolean b = govCheck(temdto);
								if (!b)
									return;
								if (functionCode != 0
										&& functionCode != 2) {
									resultFlag = modifyAct();
									if (resultFlag) {
										panel.setNeedRefresh(true);
										dispose();
										getBalance(editDto);

									}
								} else {
									resultFlag = saveAct();
									if (resultFlag) {
										if (inputCheckBox.isSelected()) {
											money.setValue("");

											double recordMoney = new BigDecimal(
													currentBudget
															.getCanuse_money())
													.doubleValue();
											double dialogMoney = temdto
													.getPay_money()
													.doubleValue();
											if (recordMoney == dialogMoney) {
												panel.setNeedRefresh(true);
												dispose();

											}
											panel.setNeedRefresh(true);
											if (functionCode == 2
													&& dtoList.size() > 0)
												getBalance((PayVoucherDTO) dtoList.get(0));

										} else {
											panel.setNeedRefresh(true);

											if (functionCode == 2
													&& dtoList.size() > 0)
												getBalance((PayVoucherDTO) dtoList.get(0));
											dispose();
										}
									}
								}
							}// 零或负数处理完毕
						}
					}
				}
			}

			// Asks for confirmation and goes on only when the box result is 1. It then sends the
			// loaded snapshot and the edited list to modifyPayReq. A BaseException is shown and
			// yields false, and the wait cursor is always restored in finally.
			private boolean modifyAct() {
				MessageBox box = new MessageBox("确定修改当前数据？", 2, 3);
				box.setVisible(true);

				if (1 != box.getResult())
					return false;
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

			// Inserts dtoList through insertPayReq. Business errors are shown through
			// ExceptionHandler and any other exception as a plain failure; each failure returns
			// false, so the handler keeps the dialog open.
			private boolean saveAct() {
				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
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
				} catch (Exception eee) {
					PlatformTools.showFailDialog("录入失败！");
					return false;
				} finally {
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}

			}

		});

	}

	/**
	 * Sets accountInput's blank-check type from the "pf" field, both now and on each change: 0
	 * with no value, 1 when chr_code equals the configured blank-check value, 2 otherwise. This
	 * setTypes value is separate from the settlement type that the PM listener sets through
	 * setType.
	 */
	private void addBlankBillControl() {
		IPayConfigure con = BusinessFactory.getPayConfigure();
		final String blankStr = con.getBlankCheckValue();
		// A missing blank-check value only warns. Every selection then compares unequal and gets
		// type 2.
		if (blankStr == null) {

			PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
		}

		final FTreeAssistInput input = getTreeCom("pf");// 判别字段
		if (input != null) {
			if (input.getValue() == null) {
				accountInput.setTypes(0);
			}
			if (input.getSelectedData() != null) {
				String str = input.getSelectedData().getSubObject("chr_code")
						.toString();
				if (str == null) {

					accountInput.setTypes(0);
				} else if (str.equals(blankStr)) {
					accountInput.setTypes(1);
				} else {
					accountInput.setTypes(2);
				}
			}
			input.addValueChangeListener(new ValueChangeListener() {

				public void valueChanged(ValueChangeEvent e) {
					// Clearing the field resets the type to 0.
					if (input.getValue() == null) {
						accountInput.setTypes(0); // 0，返回
						return;
					}
					String str = input.getSelectedData().getSubObject(
							"chr_code").toString();
					if (str == null) {
						return;
					}
					// 是空白支票
					if (str.equals(blankStr)) {
						accountInput.setTypes(1);
					}
					// 非空白支票
					else {
						accountInput.setTypes(2);
					}
				}
			});
		}
	}

	/**
	 * Mutates and returns the same map. When "bap" has primary relation elements, the matching bap
	 * record is looked up from the voucher's codes. The first match supplies bap_id, bap_code and
	 * bap_name, plus pb_id when it has a bank_id. With no relation elements or no match, the map
	 * comes back unchanged.
	 */
	private XMLData getReferenceData(XMLData voucherData) {
		List bapPrimaryRelationList = dic.getPrimaryRelationElement("bap");
		if (bapPrimaryRelationList == null
				|| bapPrimaryRelationList.size() <= 0)
			return voucherData;
		PayVoucherDTO dto = new PayVoucherDTO();
		dto.copy(voucherData);
		List list = getRelationMapList(bapPrimaryRelationList, voucherData);
		if (list != null && list.size() > 0) {
			XMLData data = (XMLData) list.get(0);
			if (data.getSubObject("chr_id") != null) {
				voucherData.put("bap_id", data.getSubObject("chr_id"));
				voucherData.put("bap_code", data.getSubObject("chr_code"));
				voucherData.put("bap_name", data.getSubObject("chr_name"));
			}
			if (data.getSubObject("bank_id") != null) {
				voucherData.put("pb_id", data.getSubObject("bank_id"));
			}
		}
		return voucherData;

	}

	/**
	 * Builds the filter for the bap lookup. For each relation element code, such as "EN", the
	 * voucher must carry a non-empty "en_code", which is stored under the original-case key "EN".
	 * If any code is missing or empty, the method returns null and no lookup is made.
	 */
	private List getRelationMapList(List bacPrimaryRelationList,
			XMLData referMap) {
		XMLData relatedMap = new XMLData();
		for (int i = 0; i < bacPrimaryRelationList.size(); i++) {
			XMLData data = (XMLData) bacPrimaryRelationList.get(i);
			String str = data.getSubObject("pri_ele_code").toString();
			if (referMap.getSubObject(str.toLowerCase() + "_code") == null
					|| referMap.getSubObject(str.toLowerCase() + "_code")
							.toString().length() <= 0)
				return null;
			relatedMap.put(str, referMap.getSubObject(str.toLowerCase()
					+ "_code").toString());
		}

		// "*" requests all columns, and relatedMap supplies the matching conditions.
		String[] strStar = { "*" };
		return dic.findEleValues("bap", null, strStar,
				true, "", relatedMap, "");
	}

	// 收款人账户信息及结算方式监听
	private void addPmPayeeAccount() {
		// Fills the payee account first, then attaches the PM listener that keeps the settlement
		// type in step with the selection.
		addPayeeAccount();
		addPayeeAccountListener();
	}

	// 明细报账收款人账户帮助前数据依赖
	private void addPayeeAccount() {
		// The account lookup needs an EN selection; with none, nothing is filled.
		FTreeAssistInput input = getTreeCom("EN");
		XMLData dateS = null;
		dateS = input.getSelectedData();
		if (dateS == null) {
			return;
		}
		String char_code = "";
		if (dateS.getSubObject("chr_code") != null) {
			char_code = dateS.getSubObject("chr_code").toString();
			IDictionary dic = ServiceFactory.getDictionary();
			String[] strStar = { "*" };
			// 条件的SQL语句
			String sql = new StringBuffer().append(
				"and account_type=63 and ").append("create_user='").append(
				panel.getUser().getUserId()).append("'").toString();
			// Account choices are limited to account_type 63 entries created by the current user,
			// and the same SQL also becomes the input's filter.
			List xmlList = dic.findEleValues("PAYEE_ACCOUNT",
					null, strStar, true, "", null, sql);

			// In edit mode only the filter is set, so the voucher's account stays. For new
			// entries, exactly one match is filled in, and zero or several matches leave the field
			// empty.
			if (functionCode == 1) {
				accountInput.setSql(sql);
			} else {
				if (xmlList.size() > 1) {
					accountInput.setText("");
				} else if (xmlList.size() == 1) {
					XMLData dataTem = (XMLData) xmlList.get(0);
					accountInput.setData(dataTem);
				} else {
					accountInput.setText("");
				}
				accountInput.setSql(sql);
			}
		} else {
			PlatformTools.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息."
					+ "请您确认是否已正确输入预算单位,");
			return;
		}
	}

	// 根据支付管理PM选项确定收款人账户类型
	private void addPayeeAccountListener() {
		// The PM selection decides the settlement type: a match with the configured cash code
		// gives 1, any other code gives 2. Without a PM field the type is fixed at 0, and a
		// cleared selection leaves the type unchanged.
		final FTreeAssistInput input = getTreeCom("PM");
		if (input == null) {
			accountInput.setType(0); // 0就返回
			return;
		}
		input.addValueChangeListener(new ValueChangeListener() {

			public void valueChanged(ValueChangeEvent e) {
				XMLData dateS = null;
				dateS = input.getSelectedData();
				if (dateS == null) {
					return;
				}

				if (dateS.getSubObject("chr_code") != null) {
					String char_code = dateS.getSubObject("chr_code")
							.toString();

					// 现金支付
					if (PlatformTools.equalsLike(char_code, BusinessFactory
							.getPayConfigure().getCashCode()))

					{
						accountInput.setType(1);
					}
					// 非现金支付
					else {
						accountInput.setType(2);

					}
				} else {

					PlatformTools
							.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息."
									+ "请您确认是否已正确输入结算方式!");
					return;
				}
			}
		});
	}

	// 摘要依赖
	private void addPayeeSummary() {
		// Same pattern for the summary, limited to the current user's entries. For new entries a
		// single match is prefilled as both text and value, which makes the save handler store its
		// id and code.
		XMLData dataTem = null;

		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
		// 条件的SQL语句
		String sql = new StringBuffer()
				.append("and create_user='")
				.append(panel.getUser().getUserId())
				.append("'").toString();
		List xmlList = dic.findEleValues("PAY_SUMMARY",
				null, strStar, true, "", null, sql);

		if (functionCode == 1) {
			summaryInput.setSql(sql);
		} else {
			if (xmlList.size() == 1) {
				dataTem = (XMLData) xmlList.get(0);
				summaryInput.setText(dataTem.getSubObject("chr_name")
						.toString());
				summaryInput.setValue(dataTem);
			} else {
				summaryInput.setText("");
			}
			summaryInput.setSql(sql);
		}
	}

	/**
	 * Stores the voucher in editDto, refreshes currentBudget, then writes three labels. In mode 2
	 * the first call copies the current row of the panel's second operation table; later calls
	 * deduct a saved amount from canuse_money and add it to use_money. Other modes reload the plan
	 * whose sum_id equals the voucher's fromctrlid, and leave the labels untouched when none is
	 * found.
	 */
	private void getBalance(PayVoucherDTO editDto) {
		this.editDto = editDto;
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
				currentBudget
						.setCanuse_money(new BigDecimal(currentBudget
								.getCanuse_money())
								.subtract(editDto.getPay_money()).toString());
				currentBudget.setUse_money(new BigDecimal(currentBudget
						.getUse_money()).add(editDto.getPay_money())
						.toString());
			}

		}

		else {
			
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			obj.add("and", "sum_id", "=", editDto.getFromctrlid());
			where.setObject(obj);
			List list = payNormalBusiness.loadAllPlanBoundByVoucherDto(panel.getUser(),where,null,
					editDto);
			if (list == null || list.size() <= 0)
				return;
			currentBudget = (FCtrlRecordDTO) list.get(0);

		}

		// Uses the default-locale NumberFormat, so grouping and decimals follow the client locale.
		NumberFormat nf = NumberFormat.getInstance();

		BigDecimal f = null;

		// 可申请支付数
		if (functionCode == 1) {
			// In mode 1 the edited voucher's own amount is already counted as used, so it is added
			// back. With a 300 voucher, canuse 700 shows as 1000, and the used figure further down
			// shows use 500 as 200.
			f = new BigDecimal(currentBudget.getCanuse_money()).add(editDto
					.getPay_money());
		} else {
			f = new BigDecimal(currentBudget.getCanuse_money());
		}
		planLabel.setTitle(new StringBuffer().append("可申请支付数:").append(
				nf.format(f.doubleValue())).toString());

		// 总批复计划数
		f = new BigDecimal(currentBudget.getAvi_money())
				.subtract(new BigDecimal(currentBudget.getMinus_money()));
		// The total is avi_money minus minus_money, computed just above; for example, 1200 minus
		// 200 shows 1000.
		sumLabel.setTitle(new StringBuffer().append("总批复计划数：").append(
				nf.format(f.doubleValue())).toString());

		// 已用计划数
		if (functionCode == 1) {
			f = new BigDecimal(currentBudget.getUse_money()).subtract(editDto
					.getPay_money());
		} else {
			f = new BigDecimal(currentBudget.getUse_money());
		}
		readyLabel.setTitle(new StringBuffer().append("已用计划数：").append(
				nf.format(f.doubleValue())).toString());

	}

	public PayeeAccountAssistInput getAccountInput() {
		return accountInput;
	}

	public void setAccountInput(PayeeAccountAssistInput accountInput) {
		this.accountInput = accountInput;
	}

	/**
	 * Loads contract lines whose remaining amount avi_money - use_money - minus_money is not
	 * negative, ordered by en_code. For example, 1000 - 800 - 200 = 0 is kept, while 1000 - 900 -
	 * 200 is not. Returns false when nothing is found, or in mode 1 when not exactly one line
	 * matches; exceptions are printed and give true.
	 */
	private boolean initGov() {
		try {
			Map map = new HashMap();
			// 修改时从编辑数据中取合同和计划条件
			if (functionCode == 1) {
				String barn = editDto.getGpbarn_id();
				String plan = editDto.getGpplan_id();
				map.put("gpbarn_id", barn);
				map.put("gpplan_id", plan);
			}
			// The panel's "control" argument is passed to loadPlanBoundOfGov. Without it, a
			// warning asking for the control@ form is shown and the dialog is disposed.
			String control=panel.getArg("control");
            if(control==null){
            	PlatformTools.showWarningDialog("控制科目没有配置，请以control@控制科目的形式配置！");
            	this.dispose();
            }
			String whereClause = " (avi_money-use_money-minus_money) >= 0 ";
			ConditionObj obj = new ConditionObj();
			obj.addSqlCondition("and", "en_id", whereClause);
			obj.addOrder(true, "en_code");
			List list = payNormalBusiness.loadPlanBoundOfGov(panel.getUser(),
					plan.toXMLData(), control, map, obj);
			if (functionCode == 1) {
				if (list == null || list.size() == 0) {
					PlatformTools.showWarningDialog("对应支付申请没有找到对应的政府采购额度！");
					return false;
				}
				if (list.size() > 1) {
					PlatformTools.showWarningDialog("对应支付申请找到多条对应的政府采购明细额度！");
					return false;
				}
			}
			govList = list;
			if (govList == null || govList.size() == 0) {
				PlatformTools.showWarningDialog("没有找到对应的政府采购额度！");
				return false;
			}
			// With one line it is selected at once; with several, the user picks one through the
			// Choose button.
			if (govList.size() == 1) {
				setGovPlan((XMLData) govList.get(0));
				govPanel.setGpbarn_code((String) govPlan
						.getSubObject("gpbarn_code"));
				govPanel.setGpplan_code((String) govPlan
						.getSubObject("gpplan_code"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Requires a selected contract line. The amount must fit both the contract line's canuse_money
	 * and the plan's, and in mode 1 the voucher's existing amount is added back to each. Example:
	 * contract 500, plan 800, editing a 100 voucher to 550 gives limits 600 and 900, so it passes.
	 * On success the contract, plan and provider fields are written onto the DTO passed in.
	 */
	private boolean govCheck(PayVoucherDTO en) {
		if (govPlan == null) {
			PlatformTools.showWarningDialog("采购合同额度没有选中！");
			return false;
		}

		BigDecimal paymoney = en.getPay_money();
		String canuse = govPlan.getSubObject("canuse_money").toString();
		BigDecimal govCanUse = new BigDecimal(canuse);
		BigDecimal planCanUse = new BigDecimal(plan.getCanuse_money());

		if (functionCode == 1) {
			govCanUse = govCanUse.add(editDto.getPay_money());
			planCanUse = planCanUse.add(editDto.getPay_money());
		}
		// When both limits fall short, one combined warning is shown instead of two.
		if (govCanUse.compareTo(paymoney) < 0
				&& planCanUse.compareTo(paymoney) < 0) {
			PlatformTools.showWarningDialog("计划额度和合同明细不足！");
			return false;
		}
		if (govCanUse.compareTo(paymoney) < 0) {
			PlatformTools.showWarningDialog("合同明细不足！");
			return false;
		}

		if (planCanUse.compareTo(paymoney) < 0) {
			PlatformTools.showWarningDialog("计划额度不足！");
			return false;
		}

		en.setGpbarn_id((String)govPlan.getSubObject("gpbarn_id"));
		en.setGpbarn_code((String)govPlan.getSubObject("gpbarn_code"));
		en.setGpbarn_name((String)govPlan.getSubObject("gpbarn_name"));
		en.setGpplan_id((String)govPlan.getSubObject("gpplan_id"));
		en.setGpplan_code((String)govPlan.getSubObject("gpplan_code"));
		en.setGpplan_name((String)govPlan.getSubObject("gpplan_name"));
		en.setProv_id((String)govPlan.getSubObject("prov_id"));
		en.setProv_code((String)govPlan.getSubObject("prov_code"));
		en.setProv_name((String)govPlan.getSubObject("prov_name"));
		return true;

	}

	/**
	 * Shows the selected contract and plan codes next to a Choose button whose listener receives
	 * this panel.
	 */
	static class GovPanel extends JPanel {
		private FTextField bpbarn;

		private FTextField gpplan;

		private FButton choose;
		
		/**
		 * Package-visible so the choose listener can reach the dialog.
		 */
		final PAGovInputDialog dialog;
        
		/**
		 * The panel's Choose button hands selection to PAGovInputDialogChoosePlanListener through this
		 * back-reference.
		 */
		public GovPanel(PAGovInputDialog dialog) {
			this.dialog = dialog;
			init();

		}
				
		/**
		 * Left-aligned flow with 8-pixel gaps; each field is 230 wide and the panel prefers 490 by
		 * 30.
		 */
		private void init() {
			bpbarn = new FTextField();
			bpbarn.setTitle("采购合同号:");
			bpbarn.setPreferredSize(new Dimension(230, 20));

			gpplan = new FTextField();
			gpplan.setTitle("采购计划号:");
			gpplan.setPreferredSize(new Dimension(230, 20));

			choose = new FButton();
			choose.setTitle("选择");
			choose.setPreferredSize(new Dimension(60, 20));
			choose.addActionListener(new PAGovInputDialogChoosePlanListener(this));

			FlowLayout flow = new FlowLayout();
			flow.setAlignment(FlowLayout.LEFT);
			flow.setVgap(8);
			flow.setHgap(8);
			setBorder(new TitledBorder(null, "合同号：", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			setLayout(flow);
			add(bpbarn);
			add(gpplan);
			add(choose);
			setPreferredSize(new Dimension(490, 30));
		}

		public void setGpbarn_code(String code) {
			bpbarn.setValue(code);
		}

		/**
		 * Returns whatever the contract field currently shows, as a String.
		 */
		public String getBpbarn_code() {
			return (String) bpbarn.getValue();
		}

		public void setGpplan_code(String code) {
			gpplan.setValue(code);
		}

	}

	/**
	 * The one place a selection is installed: it stores the line, fills the contract labels and
	 * shows its codes. The argument must not be null, since its fields are read at once.
	 */
	public void setGovPlan(XMLData govPlan) {
		this.govPlan = govPlan;
		govLablePanel.setValue(govPlan);
		govPanel.setGpbarn_code((String) govPlan.getSubObject("gpbarn_code"));
		govPanel.setGpplan_code((String) govPlan.getSubObject("gpplan_code"));
	}

	public DisplayPanel getPanel() {
		return panel;
	}

	/**
	 * Two label rows, all in red: the dialog's plan labels (total, used, available) in row 0 and
	 * the contract-line labels in row 1.
	 */
	private static class GovLabelPanel extends JPanel {

		private FLabel gplanLabel;

		private FLabel gsumLabel;

		private FLabel greadyLabel;
		
		private final PAGovInputDialog dialog;
		public GovLabelPanel(PAGovInputDialog dialog) {
			this.dialog = dialog;
			init();

		}

		private void init() {
			setLayout(new GridBagLayout());

			// These labels are fields of the dialog. Creating them here makes them exist before
			// any getBalance call.
			dialog.planLabel = new FLabel();
			dialog.sumLabel = new FLabel();
			dialog.readyLabel = new FLabel();
			dialog.planLabel.setTitleColor("#ff0000");
			dialog.sumLabel.setTitleColor("#ff0000");
			dialog.readyLabel.setTitleColor("#ff0000");
			gplanLabel = new FLabel();
			gsumLabel = new FLabel();
			greadyLabel = new FLabel();
			gplanLabel.setTitleColor("#ff0000");
			gsumLabel.setTitleColor("#ff0000");
			greadyLabel.setTitleColor("#ff0000");
			GridBagConstraints con = new GridBagConstraints();
			dialog.planLabel.setText("");
			con.gridx = 0;// 第一列
			con.gridy = 0;// 第一行
			con.weightx = 0;// 决定对多余空间的分配权重
			// Each label gets five pixels of side inset and 20 pixels of extra width.
			con.insets = new Insets(0, 5, 0, 5);
			con.ipadx = 20;
			add(dialog.sumLabel, con);

			con.gridx = 1;// 第二列
			add(dialog.readyLabel, con);

			con.gridx = 2;// 第三列
			add(dialog.planLabel, con);

			con.gridy = 1;// 第二行

			con.gridx = 0;
			add(gsumLabel, con);

			con.gridx = 1;// 第二列
			add(greadyLabel, con);

			con.gridx = 2;// 第三列
			add(gplanLabel, con);

			gplanLabel.setTitle("可申请采购合同额度:无");
			gsumLabel.setTitle("总采购合同计划数：无");
			greadyLabel.setTitle("已用采购合同额度：无");

		}

		/**
		 * Shows a contract line's total, available and used amounts, where used is avi_money minus
		 * canuse_money; for example, 1000 - 350 = 650. Any failure is swallowed and the old text
		 * stays.
		 */
		public void setValue(XMLData data) {

			FCtrlRecordDTO ctrl = new FCtrlRecordDTO();
			try {
				ctrl.copy(data);
				gsumLabel.setTitle("合同明细总金额："
						+ ctrl.getAvi_money());
				gplanLabel.setTitle("可申请合同明细金额："
						+ ctrl.getCanuse_money());
				greadyLabel.setTitle("已用合同明细金额："
						+ (new BigDecimal(ctrl.getAvi_money()).subtract(new BigDecimal(ctrl.getCanuse_money()))).toString());

			} catch (Exception e) {

			}

		}

		/**
		 * Re-queries the contract lines whose remaining amount is non-zero and takes the one with
		 * the same sum_id as data (the last one if several match). It shows that line's current
		 * amounts, so the labels reflect the payment just saved. Failures are printed.
		 */
		public void refValue(XMLData data, String value) {

			List list = null;
			String control = dialog.panel.getArg("control");
			try {
				String whereClause = " (avi_money-use_money-minus_money) <> 0 ";
				ConditionObj obj = new ConditionObj();
				obj.addSqlCondition("and", "en_id", whereClause);
				obj.addOrder(true, "en_code");
				list = dialog.payNormalBusiness.loadPlanBoundOfGov(dialog.panel.getUser(), dialog.plan
						.toXMLData(), control, new HashMap(), obj);
			} catch (Exception e) {
				e.printStackTrace();
			}

			XMLData tempData = null;
			XMLData voucherData = null;
			for (int i = 0; i < list.size(); i++) {
				tempData = (XMLData) list.get(i);
				if (tempData.get("sum_id").equals(data.get("sum_id")))
					voucherData = tempData;
			}

			FCtrlRecordDTO ctrl = new FCtrlRecordDTO();
			try {
				ctrl.copy(voucherData);
				BigDecimal usedMoney = new BigDecimal(ctrl.getAvi_money())
					.subtract(new BigDecimal(ctrl.getCanuse_money()));
				gsumLabel.setTitle("合同明细总金额："
						+ ctrl.getAvi_money());
				gplanLabel
						.setTitle("可申请合同明细金额："
								+ new BigDecimal(ctrl.getCanuse_money())
										.toString());
				greadyLabel.setTitle("已用合同明细金额："
						+ usedMoney.toString());

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
