/*
 * Builds and runs a dialog for entering or editing a negative (refund) payment request against a
 * budget plan, with an optional government-procurement path that takes its amount and summary from
 * contract items. Each constructor sets functionCode to 0 (blank entry), 1 (edit an existing
 * voucher) or 2 (entry from a selected plan record), builds the widgets, applies defaults for that
 * mode, and then shows the dialog. The "view paid data" button picks a paid row that sets the
 * economic classification and the contract, and btnMoney gathers that contract's items into
 * sumList. Save validates the form, merges it into cleanXMLData, builds one PayVoucherDTO in
 * dtoList and sends it with sumList to the business service. Balance labels are recomputed by
 * getBalance from the plan record held in currentBudget.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PADirectGovAndDLLInputRetrieveDialog extends PayInputDialog {
	/**
	 * Contract-item dialog opened by btnMoney. It is rebuilt when it is null or has produced no
	 * items, and it is set back to null after a new paid row is chosen or after a continuous-entry
	 * save, so the next press builds it with current amounts.
	 */
	PAInputGBdetailByContractNO contactMoney = null;
	
	JButton btnMoney;
	
	/**
	 * Id of the contract taken from the paid row chosen with summaryInputB. Modes 0 and 2 refuse
	 * to open the contract dialog while it is null or empty.
	 */
	private String gpBarnID = "";

	/**
	 * Set to true when the request uses the procurement path, where money and summary are
	 * read-only and are filled from contract items.
	 */
	boolean isGov = false;
	
	FTreeAssistInput govInput;

	FTextField txtGovRemark;

	/**
	 * Contract item rows returned by contactMoney. They are passed as they are to the insert and
	 * modify calls, and a non-empty list makes moneyInputByGB ask before it discards them.
	 */
	List sumList = null;

	/**
	 * Economic-classification control of treeCard. Save and the contract button both require it to
	 * have a value, and that value narrows the refundable amount queried by
	 * getPayedMoneyWithBSI(FTreeAssistInput).
	 */
	private FTreeAssistInput bisTreeAss;

	private FDecimalField money = null;

	/**
	 * Base record data taken from the source voucher or plan record. Save merges the form values
	 * over it, so fields that are not on the form still reach the DTO, and the refundable-amount
	 * queries are built from it. In mode 0 it stays null until the first save creates it.
	 */
	private XMLData cleanXMLData = null;

	/**
	 * Voucher being edited, stored by getBalance. In mode 1 its pay money is taken back out of the
	 * refundable figures, so the record's own amount is not counted against itself.
	 */
	private PayVoucherDTO editDto = null;

	/**
	 * Last refundable-amount string fetched by getBalance or seekTotal, returned by getUseMoney.
	 */
	private String use_money = null;

	/**
	 * "View paid data" button created in moneyPanel; its listener picks the paid row that sets the
	 * classification and the contract.
	 */
	private FButton summaryInputB;

	private IDictionary dic = ServiceFactory.getDictionary();

	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	private static final int WIDTH=550;

	/**
	 * 建立一个新的对话框。
	 * 
	 * @param parent
	 */
	public PADirectGovAndDLLInputRetrieveDialog(JFrame parent,  DisplayPanel npanel) {
		super(parent);
		this.functionCode = 0;
		// init must run first because it builds every widget that the later steps fill, and it is
		// the only step that registers the listeners.
		init(npanel);
		addBlankBillControl();
		addIsGovControl();
		// initGovFromPK reads govInput, which addIsGovControl has just looked up, so these two
		// calls must stay in this order.
		this.initGovFromPK();
		// uniqueOperation makes the dialog visible, so it runs only after all defaults are in
		// place.
		uniqueOperation(600, 600);

	}

	public PADirectGovAndDLLInputRetrieveDialog(JFrame parent, PayVoucherDTO editDto, DisplayPanel npanel) {
		super(parent);
		// Mode 1 edits an existing voucher. init(editDto) loads its form and balance, and the
		// payee account and summary lookups only set their query filter instead of auto-filling,
		// so the voucher's own values remain.
		this.functionCode = 1;
		init(npanel);
		init(editDto);
		addPmPayeeAccount();
		addPayeeSummary();
		addBlankBillControl();
		addIsGovControl();
		this.initGovFromPK();
		uniqueOperation(600, 600);
		// Runs after uniqueOperation, so this title replaces the one uniqueOperation set.
		setTitle("退款申请录入");
	}

	public PADirectGovAndDLLInputRetrieveDialog(JFrame parent, FCtrlRecordDTO editDto, DisplayPanel npanel) {
		super(parent);
		// Mode 2 starts a new request from a plan record. Unlike mode 1, the payee account and
		// summary are filled in automatically when the user has exactly one of each.
		this.functionCode = 2;
		init(npanel);
		this.init(editDto);
		
		addPmPayeeAccount();
		addPayeeSummary();
		addBlankBillControl();

		addIsGovControl();
		this.initGovFromPK();
		uniqueOperation(600, 600);
		setTitle("退款申请录入");
	}

	private void init(DisplayPanel npanel) {
		// panel must be set before initDialog, because accountPanel reads the current user from
		// it. initDialog creates btnMoney, summaryInputB, money and the inputs, so addListeners
		// has to follow it.
		this.panel = npanel;
		initDialog();
		accountInput.setShowModeFlag(2);
		addListeners();
		bsiLabel.setVisible(false);
		// Continuous entry applies only to new requests (the save listener reads it only in modes
		// 0 and 2), so the checkbox is hidden in edit mode.
		if (this.functionCode == 1) {
			inputCheckBox.setVisible(false);
		}
	}

	/**
	 * Loads an edited voucher into the form. The voucher's fromctrlid is stored as sum_id so that
	 * later refundable-amount queries target the same plan record. When that plan record is found,
	 * the card is built from both the voucher and the plan; otherwise it is built from the voucher
	 * alone. After the account and summary are filled, separate copies go into oldDtoList and
	 * dtoList, and getBalance loads the labels.
	 */
	private void init(PayVoucherDTO editDto) {
		this.cleanXMLData = editDto.toXMLData();
		this.cleanXMLData.put("sum_id", editDto.getFromctrlid());
		try {
			if (editDto.getFromctrlid() != null) {
				WhereObject wo = new WhereObject();
				ConditionObj obj = new ConditionObj();
				obj.add("and", "sum_id", "=", editDto.getFromctrlid());
				wo.setObject(obj);
				List list = payNormalBusiness.loadAllPlanBoundByVoucherDto(
						this.panel.getUser(), wo, new FPaginationDTO(), editDto);
				if (list != null && list.size() > 0) {
					this.treeCard.create(this.panel.getCurrentUiID("001", 1),
							"361", editDto, (FCtrlRecordDTO) list.get(0),
							null);
				} else {
					this.treeCard.create(this.panel.getCurrentUiID("001", 1));
					this.treeCard.setDataByDto(editDto);
				}
			} else {
				this.treeCard.create(this.panel.getCurrentUiID("001", 1));
				this.treeCard.setDataByDto(editDto);
			}
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}
		setTreePanel();
		bisTreeAss = (FTreeAssistInput) treeCard.getSubControl("bsi_id");
		money.setValue(editDto.getPay_money());
		editDto.getPayee_account_no();
		editDto.getPayee_account_name();
		String summary_name = editDto.getPay_summary_name();
		FTreeAssistInput input = getTreeCom("PM");
		XMLData dateS = null;
		if (input != null) {
			dateS = input.getSelectedData();
		}
		// A chosen settlement method whose code equals the configured cash code gives account type
		// 1, and any other chosen method gives type 2.
		if (dateS != null
				&& dateS.get("chr_code").equals(
						BusinessFactory.getPayConfigure().getCashCode())) {
			accountInput.setType(1);
		} else if (dateS != null) {
			accountInput.setType(2);

		} else {
			// 没有结算方式，全部禁用
			accountInput.setType(0);
		}
		accountInput.setData(editDto.toXMLData());
		if (summary_name == null) {
			summaryInput.setText("");
		} else {
			summaryInput.setText(summary_name);
		}
		// 设置一本byDataList 以备操作
		PayVoucherDTO dto = new PayVoucherDTO();
		// Two separate copies are needed: dtoList is cleared and refilled on every save, while
		// oldDtoList keeps the original for modifyGovAndPMPayReq and deleteGovAndPMPayReq.
		PlatformTools.copyProperties(dto, editDto);
		oldDtoList.add(dto);
		PayVoucherDTO temDto = new PayVoucherDTO();
		PlatformTools.copyProperties(temDto, editDto);
		dtoList.add(temDto);
		getBalance(editDto);
	}

	/**
	 * Builds the card from a plan record for mode 2 and locks the classification to that record's
	 * value. Failures in conversion or card creation are logged and construction continues.
	 * getBalance receives null here, so in mode 2 it relies on currentBudget or on the panel's
	 * selected row rather than on a voucher.
	 */
	private void init(FCtrlRecordDTO editDto) {
		try {

			this.cleanXMLData = editDto.toXMLData();
		} catch (Exception e) {
			LogClient.error(e.getMessage());
		}

		try {
			this.treeCard.create(this.panel.getCurrentUiID("001", 1), "361",
					editDto, null);
			setTreeCard(treeCard);
			bisTreeAss = new FTreeAssistInput();
			bisTreeAss = (FTreeAssistInput) treeCard.getSubControl("bsi_id");
			bisTreeAss.setEditable(false);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}

		setTreePanel();
		getBalance((PayVoucherDTO) null);
	}

	void addListeners() {
		super.addListener();
		this.btnMoney.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The contract dialog needs a classification, which is set only by picking a paid
				// row.
				if (bisTreeAss.getValue() == null || bisTreeAss.getValue().equals("")) {
					PlatformTools.showFailDialog("请先通过“查询已支付数据”按钮选择经济分类！");
					return;
				}
				// sign is "1" for new requests and the original voucher id when editing; it is
				// passed to the contract dialog.
				String sign = null;
				if (functionCode == 0 || functionCode == 2) {
					sign = "1";
				} else if (functionCode == 1) {
					if (oldDtoList == null || oldDtoList.size() < 1) {
						PlatformTools.showWarningDialog("无法获取所选申请数据，请关闭当前窗口重新操作！");
						return;
					}
					PayVoucherDTO dto = (PayVoucherDTO) oldDtoList.get(0);
					sign = dto.getId();
				}
				BigDecimal canuseMoney = null;
				// In mode 1 the edited voucher's amount is removed from the refundable amount. For
				// example, a refundable 500.00 and an edited pay money of -200.00 give 700.00.
				if(functionCode == 1){
					canuseMoney = new BigDecimal(getPayedMoneyWithBSI(bisTreeAss)).subtract(editDto.getPay_money());
				}else {
					canuseMoney =  new BigDecimal(getPayedMoneyWithBSI(bisTreeAss)); 
				}
				// The contract dialog takes a double, so the BigDecimal is converted through its
				// string form.
				double cusMoney = Double.parseDouble(canuseMoney.toString());
				// A new contract dialog is built when none exists or when the previous one
				// returned no items; otherwise the existing one is shown again and keeps its
				// items. Modes 0 and 2 also pass gpBarnID, so a contract must be chosen first.
				if (contactMoney == null) {
					if (functionCode == 0 || functionCode == 2) {
						if (gpBarnID == null || "".equals(gpBarnID)) {
							PlatformTools.showFailDialog("请先通过“查询已支付数据”按钮选择经济分类与合同号！");
							return;
						}
						contactMoney = new PAInputGBdetailByContractNO(
								PADirectGovAndDLLInputRetrieveDialog.this,
								treeCard, cusMoney, sign, gpBarnID);
					} else if (functionCode == 1) {
						contactMoney = new PAInputGBdetailByContractNO(
								PADirectGovAndDLLInputRetrieveDialog.this,
								treeCard, cusMoney, sign);
					}
				} else if (sumList == null || sumList.size() <= 0) {
					if (functionCode == 0 || functionCode == 2) {
						if (gpBarnID == null || "".equals(gpBarnID)) {
							PlatformTools.showFailDialog("请先通过“查询已支付数据”按钮选择经济分类与合同号！");
							return;
						}
						contactMoney = new PAInputGBdetailByContractNO(
								PADirectGovAndDLLInputRetrieveDialog.this,
								treeCard, cusMoney, sign, gpBarnID);
					} else if (functionCode == 1) {
						contactMoney = new PAInputGBdetailByContractNO(
								PADirectGovAndDLLInputRetrieveDialog.this,
								treeCard, cusMoney, sign);
					}
				} else {
					contactMoney.show();
				}
				// After the dialog returns, any collected items fill the contract text, the total
				// and the summary. With no items, new requests fall back to the chosen contract
				// (or blank) and clear money and summary, while edits restore the values from the
				// working voucher.
				if (functionCode == 0 || functionCode == 2) {
					sumList = contactMoney.getSumList();
					if (sumList != null && sumList.size() > 0) {
						XMLData xml = null;
						xml = (XMLData) sumList.get(0);
						txtGovRemark.setValue(new StringBuffer().append(
								xml.get("gpbarn_code")).append(" ").append(
								xml.get("gpbarn_name")).toString());
						money.setValue(String.valueOf(contactMoney
								.getTotalMoney()));
						summaryInput.setText(contactMoney.getSummaryStr());
					} else {
						if (gpBarnID != null && !"".equals(gpBarnID)) {
							// Contract code and name are looked up in the GPBARN dictionary by
							// gpBarnID.
							FElementDTO gpBarnDto = dic.findEleValueById(
									"GPBARN", gpBarnID);
							txtGovRemark.setValue(new StringBuffer().append(
									gpBarnDto.getChr_code()).append(" ")
									.append(gpBarnDto.getChr_name())
									.toString());
						} else {
							txtGovRemark.setValue("");
						}
						money.setValue("");
						summaryInput.setText("");
					}
				} else if (functionCode == 1) {
					sumList = contactMoney.getSumList();
					if (sumList != null && sumList.size() > 0) {
						XMLData xml = null;
						xml = (XMLData) sumList.get(0);
						txtGovRemark.setValue(new StringBuffer().append(
								xml.get("gpbarn_code")).append(" ").append(
								xml.get("gpbarn_name")).toString());
						money.setValue(String.valueOf(contactMoney
								.getTotalMoney()));
						summaryInput.setText(contactMoney.getSummaryStr());
					} else {
						if (dtoList != null && dtoList.size() > 0) {
							PayVoucherDTO temDto = null;
							temDto = (PayVoucherDTO) dtoList.get(0);
							txtGovRemark.setValue(new StringBuffer().append(
									temDto.getGpbarn_code()).append(" ").append(
									temDto.getGpbarn_name()).toString());
							money.setValue(temDto.getPay_money());
							summaryInput.setText(temDto.getSummary());
						}
					}
				}
			}
		});

		saveBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (bisTreeAss.getValue() == null || bisTreeAss.getValue().equals("")) {
					PlatformTools.showFailDialog("请通过“查询已支付数据”按钮选择经济分类！");
					return;
				}
				// check returns an empty string when the account input is acceptable; any other
				// text is shown as the error.
				String returnString = iPayAccountListener
						.check(accountInput.getInputData());
				if (!returnString.equals(""))
				{
					PlatformTools.showFailDialog(new StringBuffer().append(
							returnString).append("！").toString());
					return;
				}

				if (summaryInput.getText() == null
						|| summaryInput.getText().length() <= 0) {
					PlatformTools.showFailDialog("摘要没有正确录入，请重新输入！");
					return;
				}

				/* **************************************************************
				 * ***************支付管理录入控制***************
				 * ***************************************************************
				 */
				FTreeAssistInput inputPF = getTreeCom(BusinessFactory
						.getPayConfigure().getBlankCheck());
				// When the card has the pay-management control, a selection with a non-empty code
				// is required; when the control is absent, the check is skipped.
				if (inputPF != null) {
					XMLData xmldataPF = inputPF.getSelectedData();
					if (xmldataPF == null
							|| "".equals(xmldataPF.getSubObject("chr_code"))) {
						PlatformTools.showWarningDialog("支付管理选项不能为空，请选择！");
						return;
					}
				}
				XMLData data = treeCard.getData();
				XMLData accountData = accountInput.getData();
				XMLData summaryData = summaryInput.getValue();
				// New requests resolve the paying account and agent bank from the card values
				// through getReferenceData, while edits keep the ones already on the voucher. Both
				// bap_id and pb_id must end up non-empty.
				if (functionCode != 1) {
					data = getReferenceData(data);
					if (data.get("bap_id") == null
							|| data.get("bap_id").equals("")) {
						PlatformTools.showFailDialog("根据预算单位无法关联对应的支付账户！");
						return;
					} else if (data.get("pb_id") == null
							|| data.get("pb_id").equals("")) {
						PlatformTools.showFailDialog("根据账户找不到对应的代理银行！");
						return;
					}

				}
				if (data == null) {
					return;
				}
				PayVoucherDTO temdto = new PayVoucherDTO();

				try {
					// Form values are merged over cleanXMLData, so fields loaded from the source
					// record but absent from the form are kept, and form values win on shared
					// keys. New requests link to their source through sum_id, and edits keep the
					// original fromctrlid.
					if (functionCode == 0 || functionCode == 2) {
						if (cleanXMLData != null) {
							cleanXMLData.putAll(data);
							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
							temdto.setFromctrlid(cleanXMLData.get("sum_id")
									.toString());
							temdto.setPa_code("002");
						} else {
							// In mode 0 the first save creates cleanXMLData, so later saves in the
							// same dialog take the first branch.
							cleanXMLData = new XMLData();
							cleanXMLData.putAll(data);
							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
						}
					} else if (functionCode == 1) {
						if (cleanXMLData != null) {
							cleanXMLData.putAll(data);
							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
							temdto.setFromctrlid((String) cleanXMLData.get("fromctrlid"));
							temdto.setPa_code("002");
						}
					}

					if (money.getValue() == null) {
						PlatformTools.showFailDialog("金额不许为空，请重新输入！");
						return;
					}

					// The amount must be non-zero and negative: zero is refused with a warning,
					// and a positive value prompts for negative input.
					if ((new BigDecimal(money.getValue().toString())
							.doubleValue() - 0) == 0) {
						PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
						return;
					}
					if ((new BigDecimal(money.getValue().toString())
							.doubleValue() - 0) > 0) {
						PlatformTools.showWarningDialog("请录入负数据！");
						return;
					}
					// seekTotal rejects a refund larger than what remains refundable for the
					// classification. The warning shows that figure, adjusted in mode 1 by the
					// edited amount in the same way as seekTotal.
					if (!seekTotal()) {
						BigDecimal canuseMoney = null;
						if (functionCode == 1) {
							canuseMoney = new BigDecimal(getPayedMoneyWithBSI())
									.subtract(editDto.getPay_money());
						}
						else {
							canuseMoney = new BigDecimal(getPayedMoneyWithBSI());
						}
						PlatformTools.showWarningDialog(new StringBuffer()
								.append("该经济分类可退款计划数为").append(
										canuseMoney.toString())
								.append("!录入金额超过此范围！").toString());
						return;
					}
					if (money != null) {
						temdto.setPay_money(new BigDecimal(money.getValue()
								.toString()));
					}

					if (accountData != null) {
						if (accountData.get("chr_id") != null) {
							temdto.setPayee_account_id(accountData.get("chr_id")
									.toString());
						}
						temdto.setPayee_account_bank(accountData.get("bank_name")
								.toString());
						temdto.setPayee_account_name(accountData.get("payee_name")
								.toString());
						temdto.setPayee_account_no(accountData.get("account_no")
								.toString());
					}

					// The summary ids are kept only when the text still matches the name of the
					// selected dictionary entry; if the user typed something else, only the free
					// text is stored.
					if (summaryData != null
							&& summaryData.get("chr_name").equals(
									summaryInput.getText())) {
						temdto.setPay_summary_id(summaryData.get("chr_id")
								.toString());
						temdto.setPay_summary_code(summaryData.get("chr_code")
								.toString());
						temdto.setPay_summary_name(summaryData.get("chr_name")
								.toString());
					} else {
						temdto.setPay_summary_name(summaryInput.getText());
					}

					// dtoList is emptied so that it holds exactly the one DTO sent by saveAct or
					// modifyAct.
					while (dtoList.size() > 0) {
						dtoList.remove(0);
					}
					dtoList.add(temdto);
				} catch (NullPointerException exception) {
					LogClient.error(exception.getMessage());

					throw new PlatformException("空指针异常，请联系管理员！", exception);
				}
				if (functionCode == 0 || functionCode == 2) {
					boolean resultFlag = saveAct();
					if (resultFlag) {
						// With continuous entry, the form is cleared for the next refund and
						// contactMoney is dropped, but the dialog still closes when the
						// classification has nothing left to refund. Mode 2 then updates the
						// balance labels with the saved amount.
						if (inputCheckBox.isSelected()) {
							money.setValue("");
							summaryInput.setText("");
							contactMoney = null;
							BigDecimal useMoney = new BigDecimal(getPayedMoneyWithBSI());
							if(useMoney.signum()==0) {
								panel.setNeedRefresh(true);
								dispose();
							}
							panel.setNeedRefresh(true);
							if (functionCode == 2) {
								if (dtoList.size() > 0) {
									getBalance((PayVoucherDTO) dtoList.get(0));
								}
							}
						} else {
							panel.setNeedRefresh(true);
							if (functionCode == 2) {
								if (dtoList.size() > 0) {
									getBalance((PayVoucherDTO) dtoList.get(0));
								}
							}
							dispose();
						}
					}
				} else if (functionCode == 1) {
					// Edits go through modifyAct. On success the list is marked for refresh and
					// the dialog is closed, then getBalance recomputes with the edited voucher.
					boolean resultFlag = modifyAct();

					if (resultFlag) {
						panel.setNeedRefresh(true);
						dispose();
						getBalance(editDto);
					}
				}

			}

			// Asks for confirmation, treating a result of 1 as yes, then sends the original
			// voucher, the working copy and sumList to modifyGovAndPMPayReq. A BaseException is
			// shown and the method returns false, and the wait cursor is restored in every case.
			private boolean modifyAct() {
				MessageBox box = new MessageBox("确定修改当前数据？",
						2, 3);
				box.setVisible(true);
				if (1 == box.getResult()) {
					try {
						setCursor(new Cursor(Cursor.WAIT_CURSOR));
						if (payNormalBusiness.modifyGovAndPMPayReq((PayVoucherDTO) oldDtoList
								.get(0), (PayVoucherDTO) dtoList.get(0),
								PADirectGovAndDLLInputRetrieveDialog.this.panel
										.getUser(), sumList)) {
							PlatformTools.showSuccessDialog("数据修改成功！");
							return true;
						} else {
							PlatformTools.showFailDialog("数据修改失败！");
							return false;
						}
					} catch (BaseException ee) {
						ExceptionHandler.showErrorDialog(ee);
					} finally {
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}

				}

				return false;

			}

			// Inserts the single DTO from dtoList together with sumList. A false result, a
			// BaseException or any other exception each yield false after a message, so the caller
			// leaves the dialog open.
			private boolean saveAct() {

				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					 if (payNormalBusiness.insertGovAndPMPayReq((PayVoucherDTO) dtoList
							 												.get(0),
							 												PADirectGovAndDLLInputRetrieveDialog.this.panel.getUser(), sumList)) {
						 PlatformTools.showSuccessDialog("数据录入成功！");
						 return true;
					 } else {
						 PlatformTools.showFailDialog("数据录入失败！");
						 return false;
					 }

				} catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);

					return false;
				} catch (Exception eee) {
					PlatformTools.showFailDialog("数据录入失败！");
					return false;
				} finally {
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
		this.summaryInputB.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Opens the paid-data picker over cleanXMLData and takes the chosen row from
				// getBsiData; a null result changes nothing.
				PAGovAndDLLBillDetailDialog dialog = new PAGovAndDLLBillDetailDialog(
						Global.mainFrame, panel, cleanXMLData);
				XMLData data = dialog.getBsiData();
				// moneyInputByGB uses the row's gb_code to decide whether switching the amount
				// source is allowed and to toggle procurement mode; the row is applied only when
				// it returns true.
				if (data != null
						&& moneyInputByGB(data.get("gb_code").toString())) {
					FCtrlRecordDTO dto = new FCtrlRecordDTO();
					PlatformTools.populate(dto, cleanXMLData);
					PlatformTools.populate(dto, data);
					// The row's pay_money is shown as the classification's refundable amount,
					// formatted with the default locale's grouping; for example, 12345.6 shows as
					// 12,345.6 under an English locale.
					NumberFormat nf = NumberFormat.getInstance();
					BigDecimal f = new BigDecimal(data
							.getSubObject("pay_money").toString());
					bsiLabel.setText(new StringBuffer().append("当前经济分类可退款计划数：")
							.append(nf.format(f.doubleValue())).toString());
					bsiLabel.setVisible(true);
					try {
						// Row fields overwrite matching keys in the card data, so choosing a row
						// sets the economic classification and related values. gpBarnID is
						// remembered and contactMoney is dropped, so the next contract dialog uses
						// this contract.
						XMLData oldData = treeCard.getData();
						oldData.putAll(data);
						treeCard.setData(oldData);
						treeCard.updateUI();
						txtGovRemark.setValue(new StringBuffer().append(
								data.get("gpbarn_code").toString()).append(" ")
								.append(data.get("gpbarn_name").toString())
								.toString());
						gpBarnID = data.get("gpbarn_id").toString();
						contactMoney = null;
					} catch (Exception ex) {
						LogClient.error(ex.getMessage());
					}

				}
			}
		});
	}

	/**
	 * Sets the payee account input mode from the "pf" control: 0 with no value or no code, 1 when
	 * the code equals the configured blank check value, and 2 otherwise, and the listener repeats
	 * this on every change. A missing configuration only warns; the code then never matches, so
	 * mode 1 cannot occur. In the listener, a null code leaves the mode unchanged.
	 */
	private void addBlankBillControl() {
		IPayConfigure con = BusinessFactory.getPayConfigure();
		final String blankStr = con.getBlankCheckValue();

		if (blankStr == null) {
			PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
		}
		final FTreeAssistInput input = getTreeCom("pf");
		if (input != null) {
			if (input.getValue() == null) {
				accountInput.setTypes(0);
			}
			if (input.getSelectedData() != null) {
				String str = (String) input.getSelectedData().getSubObject(
						"chr_code");
				if (str == null) {
					accountInput.setTypes(0);
				} else if (blankStr != null && str.equals(blankStr)) {
					accountInput.setTypes(1);
				} else {
					accountInput.setTypes(2);
				}
			}
			input.addValueChangeListener(new ValueChangeListener() {

				public void valueChanged(ValueChangeEvent e) {
					if (input.getValue() == null) {
						accountInput.setTypes(0);
						return;
					}
					String str = (String) input.getSelectedData()
							.getSubObject("chr_code");
					if (str == null)
						return;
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
	 * Queries the refundable amount for the plan described by cleanXMLData; callers parse the
	 * returned string with BigDecimal. The service is fetched again if the field is null.
	 */
	private String getPayedMoneyWithBSI() {
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		FCtrlRecordDTO dto = new FCtrlRecordDTO();
		PlatformTools.populate(dto, cleanXMLData);
		return payNormalBusiness.loadRefundMoneyWithBSI(dto);
	}

	/**
	 * Same query, but the classification chosen in the given control, when non-empty, replaces
	 * bsi_id from cleanXMLData, so the amount reflects a selection that has not yet been saved.
	 */
	private String getPayedMoneyWithBSI(FTreeAssistInput bsi) {
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		FCtrlRecordDTO dto = new FCtrlRecordDTO();
		PlatformTools.populate(dto, cleanXMLData);
		if (bsi.getValue() != null && !bsi.getValue().equals("")) {
			dto.setBsi_id(bsi.getValue().toString());
		}
		return payNormalBusiness.loadRefundMoneyWithBSI(dto);
	}

	/**
	 * Refundable amount for the whole plan record, not narrowed by classification; getBalance
	 * shows it as the refundable plan figure for new requests.
	 */
	private String getPayedMoney() {
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		FCtrlRecordDTO dto = new FCtrlRecordDTO();
		PlatformTools.populate(dto, cleanXMLData);
		return payNormalBusiness.loadRefundMoney(dto);
	}

	/**
	 * Fills the default payee account first, then ties the account type to the settlement method.
	 */
	private void addPmPayeeAccount() {
		addPayeeAccount();
		addPayeeAccountListener();
	}

	/**
	 * Fills the payee account from the agency on the "EN" control. It queries accounts with
	 * account_type 63 created by the current user, and this filter always becomes the input's
	 * query when an agency code exists. Outside edit mode, a single match is filled in directly,
	 * while zero or several matches leave the text blank. A selection without a code shows an
	 * error instead.
	 */
	private void addPayeeAccount() {

		FTreeAssistInput input = getTreeCom("EN");
		XMLData dateS = input.getSelectedData();
		if (dateS == null)
			return;
		String char_code = "";
		// 如果存在编码
		if (dateS.getSubObject("chr_code") != null) {
			char_code = dateS.getSubObject("chr_code").toString();
			IDictionary dic = ServiceFactory.getDictionary();

			String[] strStar = { "*" };

			String sql = new StringBuffer().append(
					"and account_type=63 and create_user='").append(
					this.panel.getUser().getUserId()).append("'").toString();
			List xmlList = dic.findEleValues("PAYEE_ACCOUNT",
					null, strStar, true, "", null,
					sql);
			if (this.functionCode == 1) {
				accountInput.setSql(sql);
			} else {
				if (xmlList.size() > 1) {
					// 存在多条索引不处理
					accountInput.setText("");
				} else if (xmlList.size() == 1) {
					XMLData dataTem = (XMLData) xmlList.get(0);
					if (dataTem.get("account_no") == null) {
						accountInput
								.setText(dataTem.getSubObject("chr_name")
										.toString());
					} else {
						// The text is "account_no chr_name", or just chr_name when the account has
						// no number.
						accountInput.setText(new StringBuffer().append(
								dataTem.getSubObject("account_no").toString())
								.append(" ").append(
										dataTem.getSubObject("chr_name")
												.toString()).toString());
					}
					accountInput.setData(dataTem);
				} else {
					// 没有索引到为空
					accountInput.setText("");
				}
				accountInput.setSql(sql);
			}
		} else {
			PlatformTools.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息.请您确认是否已正确输入预算单位,");
		}
	}

	/**
	 * The payee account type follows the settlement method on the "PM" control: the cash code
	 * gives 1 and any other code gives 2. A cleared selection leaves the type unchanged, and a
	 * missing code shows an error. Without the control, the type is set to 0 at once.
	 */
	private void addPayeeAccountListener() {
		final FTreeAssistInput input = getTreeCom("PM");
		if (input == null) {
			accountInput.setType(0);
		} else {
			input.addValueChangeListener(new ValueChangeListener() {

				public void valueChanged(ValueChangeEvent e) {

					XMLData dateS = input.getSelectedData();
					if (dateS == null) {
						// 是空的将不处理
						return;
					}
					if (dateS.getSubObject("chr_code") != null) {
						String char_code = dateS.getSubObject("chr_code")
								.toString();
						// 如果是现金
						if (char_code.equals(BusinessFactory.getPayConfigure()
								.getCashCode())) {
							accountInput.setType(1);
						} else {
							accountInput.setType(2);
						}
					} else {
						PlatformTools
								.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式!");
					}

				}
			});
		}
	}

	/**
	 * Resolves the paying account for the voucher from the dictionary's primary relations for bap,
	 * writing bap_id, bap_code, bap_name and the account's bank_id as pb_id into the same map,
	 * which is then returned. With no relations, no match, or a match without chr_id, the bap keys
	 * are not written, and the save check then rejects the request.
	 */
	private XMLData getReferenceData(XMLData voucherData) {
		List bapPrimaryRelationList = dic.getPrimaryRelationElement("bap");
		if (bapPrimaryRelationList != null
				&& bapPrimaryRelationList.size() > 0) {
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
		} else {
			return voucherData;
		}

	}

	/**
	 * Builds the relation filter. Each relation row's pri_ele_code is lower-cased with "_code"
	 * appended and looked up in the voucher map, and the value found is stored under the original
	 * code; for example, "EN" reads "en_code". If any such value is missing or empty, the method
	 * returns null, which getReferenceData treats as no match.
	 */
	private List getRelationMapList(List bacPrimaryRelationList,
			XMLData referMap) {
		XMLData relatedMap = new XMLData();
		for (int i = 0; i < bacPrimaryRelationList.size(); i++) {
			XMLData data = (XMLData) bacPrimaryRelationList.get(i);
			String str = data.getSubObject("pri_ele_code").toString();
			if (referMap.getSubObject(new StringBuffer()
					.append(str.toLowerCase()).append("_code").toString()) == null
					|| referMap.getSubObject(
							new StringBuffer().append(str.toLowerCase())
									.append("_code").toString()).toString()
							.length() <= 0) {
				return null;
			} else {
				relatedMap.put(str, referMap.getSubObject(
						new StringBuffer().append(str.toLowerCase()).append(
								"_code").toString()).toString());
			}
		}
		String[] strStar = { "*" };
		return dic.findEleValues("bap", null, strStar,
				true, "", relatedMap, "");
	}

	/**
	 * Fills the default summary from the current user's own PAY_SUMMARY entries. Outside edit
	 * mode, exactly one entry is filled in with both text and value, and zero or several leave the
	 * text blank. Every mode sets the same filter as the input's query.
	 */
	private void addPayeeSummary() {

		XMLData dataTem = null;
		IDictionary dic = ServiceFactory.getDictionary();

		String[] strStar = { "*" };

		String sql = new StringBuffer().append("and create_user='").append(
				this.panel.getUser().getUserId()).append("'").toString();
		List xmlList = dic.findEleValues("PAY_SUMMARY", null,
				strStar, true, "", null, sql);
		if (this.functionCode == 1) {
			summaryInput.setSql(sql);
		} else {
			if (xmlList.size() == 1) {
				dataTem = (XMLData) xmlList.get(0);
				summaryInput
						.setText(dataTem.getSubObject("chr_name").toString());
				summaryInput.setValue(dataTem);
			} else {
				// 有多个值，所以不能自动控制
				summaryInput.setText("");
			}
			summaryInput.setSql(sql);
		}
	}

	/**
	 * Builds the amount area with the money field and its unit on the west and the view-paid-data
	 * button on the east. summaryInputB is first added to moneyPanel, but the later add to blank
	 * moves it there, since a Swing component has only one parent.
	 */
	protected JPanel moneyPanel() {
		JPanel moneyPanel = new JPanel();
		JPanel blank = new JPanel();
		JPanel moneyPanelm = new JPanel();
		summaryInputB = new FButton();
		moneyPanel.setBorder(new TitledBorder(null, "金额：", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		moneyPanel.setLayout(new BorderLayout());
		money = new FDecimalField();
		money.setIsMoney(true);
		money.setTitle("申请金额：");

		money.setProportion(0.25F);
		money.setPreferredSize(new Dimension(240, 20));

		JLabel lab = new JLabel("元");

		moneyPanelm.add(money);
		moneyPanelm.add(lab);

		summaryInputB.setTitle("查看已支付数据");
		summaryInputB.setPreferredSize(new Dimension(150, 20));
		moneyPanel.add(summaryInputB);

		moneyPanel.add(moneyPanelm, BorderLayout.WEST);
		moneyPanel.add(blank, BorderLayout.EAST);
		blank.add(summaryInputB);
		return moneyPanel;
	}

	/**
	 * Loads the plan figures and writes the three labels. In mode 2 the first call copies the plan
	 * from the current row of the panel's second operation table, and later calls apply the saved
	 * amount to it in place. Other modes query the plan by the voucher's fromctrlid and leave the
	 * labels unchanged when none is found.
	 */
	private void getBalance(PayVoucherDTO editDto) {
		this.editDto = editDto;
		if (this.functionCode == 2) {
			if (currentBudget == null) {
				FTable table = this.panel.getOperationTable()[1];
				XMLData data = table.getCurrentRow();
				currentBudget = new FCtrlRecordDTO();
				try {
					this.currentBudget.copy(data);
				} catch (Exception e) {
					LogClient.error(e.getMessage());
				}
			} else {
				// 在当前已有预算信息的情况下
				this.currentBudget.setCanuse_money(new BigDecimal(this.currentBudget
						.getCanuse_money()).subtract(editDto.getPay_money())
						.toString());
				this.currentBudget.setUse_money(new BigDecimal(
						this.currentBudget.getUse_money()).add(
						editDto.getPay_money()).toString());
			}
		} else {
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			obj.add("and", "sum_id", "=", editDto.getFromctrlid());
			where.setObject(obj);
			List list = this.payNormalBusiness.loadAllPlanBoundByVoucherDto(
					this.panel.getUser(), where, null, editDto);
			if (list != null && list.size() > 0) {
				this.currentBudget = (FCtrlRecordDTO) list.get(0);
			} else {
				return;
			}
		}
		NumberFormat nf = NumberFormat.getInstance();
		BigDecimal f = null;
		if (this.functionCode == 1) {
			f = new BigDecimal(this.currentBudget.getCanuse_money()).add(editDto
					.getPay_money());
		} else {
			f = new BigDecimal(this.currentBudget.getCanuse_money());
		}
		// The total label shows avi_money minus minus_money; for example, 10000 and 2500 show as
		// 7,500.
		f = new BigDecimal(this.currentBudget.getAvi_money()).subtract(new BigDecimal(this.currentBudget
				.getMinus_money()));
		this.sumLabel.setTitle(new StringBuffer().append("总批复计划数：").append(
				nf.format(f.doubleValue())).toString());
		// In mode 1 the refundable label is use money less the edited amount; for example, 800 and
		// -200 show as 1,000. New requests ask the service through getPayedMoney.
		if (this.functionCode == 1) {
			f = new BigDecimal(this.currentBudget.getUse_money())
					.subtract(editDto.getPay_money());
		} else {
			use_money = getPayedMoney();
			f = new BigDecimal(use_money);
		}
		this.readyLabel.setTitle(new StringBuffer().append("可退款计划数：").append(
				nf.format(f.doubleValue())).toString());
		// The classification label is written only when a classification is chosen, using the same
		// mode 1 adjustment as the refundable label.
		if (bisTreeAss.getValue() != null && !bisTreeAss.getValue().equals("")) {
			if (this.functionCode == 1) {
				this.bsiLabel.setTitle(new StringBuffer().append("当前经济分类可退款计划数：").append(
						new BigDecimal(getPayedMoneyWithBSI()).subtract(
								editDto.getPay_money()).toString()).toString());
			} else {
				this.bsiLabel.setTitle(new StringBuffer().append("当前经济分类可退款计划数：")
						.append(getPayedMoneyWithBSI()).toString());
			}
		}
	}

	/**
	 * Lays out the rows in a GridBag: card at 0, account and summary at 2, optional balance labels
	 * at 3, amount at 4 and buttons at 5. accountPanel and moneyPanel create the widgets the rest
	 * of the class uses, so this must run before any of those widgets is touched.
	 */
	protected void initDialog() {
		getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints frameCon = new GridBagConstraints();

		initTreePanel();
		frameCon.fill = GridBagConstraints.BOTH;
		frameCon.gridx = 0;
		frameCon.gridy = 0;
		frameCon.weightx = 100;
		frameCon.weighty = 0.0D;
		getContentPane().add(treePanel, frameCon);

		JPanel accountPanel = accountPanel();
		if (null != accountPanel) {
			frameCon.gridx = 0;
			frameCon.gridy = 2;
			frameCon.fill = GridBagConstraints.HORIZONTAL;
			getContentPane().add(accountPanel, frameCon);
		}

		// 在此处添加一个标签控件，来描述
		// 总的计划数和当前可用的计划数值
		if (needLabelPanel) {
			frameCon.gridy = 3;
			getContentPane().add(labelPanel(), frameCon);
		}

		frameCon.fill = GridBagConstraints.BOTH;
		frameCon.gridy = 4;

		// A weighty of 100 gives the amount row all the spare height, and resetting it to 0 keeps
		// the button row at its preferred height.
		frameCon.weighty = 100;
		getContentPane().add(moneyPanel(), frameCon);
		frameCon.weighty = 0D;
		JPanel btnPanel = btnPanel();
		btnPanel.setPreferredSize(new Dimension(500, 30));
		frameCon.gridy = 5;

		getContentPane().add(btnPanel, frameCon);
	};

	/**
	 * Creates the account input, the summary input, the contract field and btnMoney. The account
	 * input sits on the left, and the right column holds the summary above the contract field and
	 * its button. The contract field is read-only because it is filled only from contract items or
	 * from the chosen paid row.
	 */
	protected JPanel accountPanel() {
		txtGovRemark = new FTextField("合同号：");
		txtGovRemark.setEditable(false);
		txtGovRemark.setPreferredSize(new Dimension(240,
				20));
		btnMoney = new JButton(Resource.getImage("tree.gif"));
		btnMoney.setPreferredSize(new Dimension(20, 20));

		// 合同号Panel
		JPanel contactPanel = new JPanel();
		GridBagConstraints gbcGov = new GridBagConstraints();
		gbcGov.anchor = GridBagConstraints.NORTH;
		gbcGov.gridx = 0;
		gbcGov.gridy = 0;
		contactPanel.add(txtGovRemark);
		gbcGov.gridx = 1;
		contactPanel.add(this.btnMoney);
		contactPanel.setSize(new Dimension(0, 40));

		// 右侧Panel
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new GridBagLayout());
		GridBagConstraints gcbRight = new GridBagConstraints();
		gcbRight.anchor = GridBagConstraints.NORTH;
		gcbRight.gridx = 0;
		gcbRight.gridy = 0;

		// 摘要
		
		summaryInput = new PayeeSummaryAssistInput(this.panel.getUser());
		summaryInput.setTitle("摘要：");

		rightPanel.add(summaryInput, gcbRight);
		gcbRight.gridy = 1;
		rightPanel.add(contactPanel, gcbRight);
		JPanel accountPanel = new JPanel();
		accountPanel.setBorder(new TitledBorder(null, "账户及摘要：", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		accountPanel.setLayout(new GridBagLayout());
		GridBagConstraints gcb = new GridBagConstraints();
		gcb.anchor = GridBagConstraints.NORTH;
		accountInput = new PayeeAccountAssistInput(this.panel.getUser());
		gcb.gridx = 0;
		gcb.gridy = 0;
		accountPanel.add(accountInput, gcb);

		gcb.fill = GridBagConstraints.NONE;

		gcb.gridx = 1;
		accountPanel.add(rightPanel, gcb);
		accountPanel.setPreferredSize(new Dimension(500, 100));
		return accountPanel;
	}

	/**
	 * Looks up the procurement-flag control "gb", which initGovFromPK reads and sets; if the
	 * control is missing, the user only gets a warning.
	 */
	private void addIsGovControl() {
		govInput = getTreeCom("gb");
		if (govInput == null) {
			PlatformTools.showWarningDialog("请配置政府采购标识！");
			return;
		}
	}

	/**
	 * Sets procurement mode from the payment kind on the "pk" control. For new requests, a code
	 * equal to the configured service or project procurement code selects GB alias "1" and makes
	 * summary and money read-only, and any other kind selects alias "0" and disables btnMoney.
	 * When editing, an existing flag code of "1" locks those fields and shows the contract from
	 * the working voucher. With no payment kind chosen, nothing changes.
	 */
	private void initGovFromPK() {
		String gb_id = "";
		IPayConfigure con = BusinessFactory.getPayConfigure();
		String serviceGBPKCode = con.getServiceGBPKCode();
		String projectGBPKCode = con.getProjectGBPKCode();
		String strPK = "";
		FTreeAssistInput pkInput = getTreeCom("pk");
		if (pkInput == null) {
			PlatformTools.showWarningDialog("请配置支付方式！");
			return;
		}
		if (pkInput.getValue() != null) {
			strPK = pkInput.getSelectedData().getSubObject("chr_code")
					.toString();
			if (this.functionCode == 0 || this.functionCode == 2) {
				if (serviceGBPKCode.equals(strPK)
						|| projectGBPKCode.equals(strPK)) {
					govInput.setIsSetValueByExistingData(false);
					gb_id = dic.getEleValueIDByAlias("GB", "1");
					govInput.setValue(gb_id);
					this.isGov = true;
					summaryInput.setText("");
					summaryInput.setEditable(false);
					money.setEditable(false);
				} else {
					govInput.setIsSetValueByExistingData(false);
					gb_id = dic.getEleValueIDByAlias("GB", "0");
					govInput.setValue(gb_id);
					this.isGov = false;
					this.btnMoney.setEnabled(false);
				}
			} else if (functionCode == 1) {
				String strGov = govInput.getSelectedData().getSubObject(
						"chr_code").toString();
				if ("1".equals(strGov)) {
					this.isGov = true;
					this.summaryInput.setEditable(false);
					this.money.setEditable(false);
					if (dtoList != null && dtoList.size() > 0) {
						PayVoucherDTO temDto = (PayVoucherDTO) dtoList.get(0);
						this.txtGovRemark.setValue(new StringBuffer().append(
								temDto.getGpbarn_code()).append(" ").append(
								temDto.getGpbarn_name()).toString());
					}
				}
			} else {
				this.isGov = false;
				this.btnMoney.setEnabled(false);
			}
		}

	}

	protected void uniqueOperation(int width, int height) {

		// Only the width argument is used; the height is 240 plus the card's height. The dialog is
		// centred on the screen; for example, a 1920x1080 screen and a 600x540 dialog give
		// location (660, 270).
		setSize(width, 240 + treePanelHeight);
		Dimension dim = getToolkit().getScreenSize();
		setLocation((dim.width - getWidth()) / 2,
				(dim.height - getHeight()) / 2);
		if (this.functionCode != 1) {
			setTitle("用款申请录入");
		} else {
			setTitle("用款申请修改");
		}
		this.addWindowListener(new PADirectGovAndDLLInputRetrieveDialogWindowListener(this));
		// Starts as false so the panel reloads only after a save, modify or delete sets it to
		// true.
		this.panel.setNeedRefresh(false);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		accountListener(treeCard, accountInput);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setVisible(true);
		setModal(true);
	}

	public PayeeAccountAssistInput getAccountInput() {
		return accountInput;
	}

	public void setAccountInput(PayeeAccountAssistInput accountInput) {
		this.accountInput = accountInput;
	}

	/**
	 * Returns true when the refundable amount plus the entered negative amount is not below zero.
	 * For example, 300 and -350 give -50, which is refused, while -250 gives 50, which passes. In
	 * mode 1 the edited amount is subtracted first, so 300 minus -100 gives 400 and -350 then
	 * passes.
	 */
	private boolean seekTotal() {
		String minus_money = money.getValue().toString();
		use_money = getPayedMoneyWithBSI();
		BigDecimal a = new BigDecimal(use_money);
		if (this.functionCode == 1) {
			a = a.subtract(editDto.getPay_money());
		}
		BigDecimal b = new BigDecimal(minus_money);
		if (a.add(b).doubleValue() < 0) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * For new requests, an empty code is refused. When contract items already exist, the user must
	 * confirm discarding them, and then money, summary and sumList are reset and procurement mode
	 * follows the code. In mode 1 the method always returns false; on confirmation it deletes the
	 * edited request and closes the dialog instead.
	 */
	private boolean moneyInputByGB(String strGBCode) {
		boolean changeFlag = false;
		if (this.functionCode == 0 || this.functionCode == 2) {
			if (strGBCode == null || "".equals(strGBCode)) {
				PlatformTools.showWarningDialog("是否采购的值不能为空！");
				return false;
			}
			if (sumList != null && sumList.size() > 0) {
				MessageBox box = new MessageBox("变更可退款金额来源将清空当前录入的合同品目金额数据，您确定要更改吗？",
						2, 3);
				box.setVisible(true);
				if (1 == box.getResult()) {
					sumList = null;
					summaryInput.setText("");
					money.setValue("");
					// A code of "1" switches to the procurement path, where amount and summary are
					// read-only and btnMoney is enabled; any other code restores free entry and
					// clears the contract text.
					if ("1".equals(strGBCode)) {
						this.isGov = true;
						this.summaryInput.setEditable(false);
						this.money.setEditable(false);
						 btnMoney.setEnabled(true);
					} else {
						this.isGov = false;
						this.summaryInput.setEditable(true);
						this.txtGovRemark.setValue("");
						this.money.setEditable(true);
						btnMoney.setEnabled(false);
					}
					changeFlag = true;
				} else {
					changeFlag = false;
				}
			}else {
				summaryInput.setText("");
				money.setValue("");
				if ("1".equals(strGBCode)) {
					this.isGov = true;
					this.summaryInput.setEditable(false);
					this.money.setEditable(false);
					btnMoney.setEnabled(true);
				} else {
					this.isGov = false;
					this.summaryInput.setEditable(true);
					this.txtGovRemark.setValue("");
					this.money.setEditable(true);
					btnMoney.setEnabled(false);
				}
				changeFlag = true;
			}
		} else if (this.functionCode == 1) {
			MessageBox box = new MessageBox("变更可退款金额来源将删除当前用款申请数据，您确定要删除吗？",
					2, 3);
			box.setVisible(true);
			if (1 == box.getResult()) {
				try {
					// The user object is marked with a DELETE action before oldDtoList is passed
					// to deleteGovAndPMPayReq.
					Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
					CurrentUser user = this.panel.getUser();
					user.setActionType("DELETE");
					user.setOperationName("删除");
					if (this.payNormalBusiness.deleteGovAndPMPayReq(
							oldDtoList, user)) {
						PlatformTools.showSuccessDialog("已删除！");
					} else {
						PlatformTools.showFailDialog("操作失败！");
					}
				} catch (CenterPayException ee) {
					// A CenterPayException propagates after the cursor is restored, and the
					// refresh and dispose steps below are then skipped.
					throw ee;
				} finally {
					Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
				}
				this.panel.setNeedRefresh(true);
				dispose();
			} else {
				changeFlag = false;
			}

		}
		return changeFlag;
	}

	private void setTreeCard(FInputPanel treeCard) {
		this.treeCard = treeCard;
	}

	public FInputPanel getTreeCard() {
		return treeCard;
	}

	/**
	 * Returns the refundable amount last fetched by getBalance or seekTotal, or null before either
	 * has run.
	 */
	private String getUseMoney() {
		return use_money;
	}

}
