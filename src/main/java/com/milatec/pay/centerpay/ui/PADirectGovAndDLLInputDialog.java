/*
 * Runs a Swing dialog for entering or editing a fund-use payment request, in which the government
 * procurement flag decides whether amount, purpose and contract number come from a contract-item
 * picker or are typed by hand. Each constructor sets functionCode to 0 (blank entry), 1 (edit of a
 * PayVoucherDTO) or 2 (entry against an FCtrlRecordDTO budget row), builds the layout, loads data,
 * wires listeners and shows the dialog through uniqueOperation. The save button validates by payee
 * account type and payment-management option, builds one PayVoucherDTO into dtoList and sends it
 * with sumList to IPayNormalBusiness. getBalance keeps currentBudget and the three budget labels
 * in step with saves.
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
import com.milatec.pf.util.Global;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * 用款申请录入/修改界面，政府采购标识与合同金额的录入相关联
 */
public class PADirectGovAndDLLInputDialog extends PayInputDialog {

	/**
	 * Contract-item picker. It is kept between clicks of btnMoney while its last read returned
	 * rows, and set back to null after a continuous-entry save so the next click builds a fresh
	 * one with the new limit.
	 */
	PAInputGBdetailByContractNO contactMoney = null;
	/**
	 * Opens the contract-item picker. It is created in accountPanel, so addListeners can attach
	 * its handler only after initDialog has run. The procurement listeners enable it for flag 1
	 * and disable it when the flag is switched off.
	 */
	JButton btnMoney;
	/**
	 * Last accepted procurement flag; used to put the previous GB value back when the user clears
	 * the input or declines a change.
	 */
	boolean isGov=false;
	/**
	 * Tree input with code gb taken from the tree card; when it is null, addIsGovControl installs
	 * no listener and only warns.
	 */
	FTreeAssistInput govInput;
	/**
	 * Read-only text built as barn_no, a space, then gpbarn_name from the first picked contract
	 * row or from the voucher held in dtoList.
	 */
	FTextField txtGovRemark;
    /**
     * Contract rows chosen in the picker. They are sent with the voucher to insert or modify; a
     * non-empty list also decides whether the picker is reused and whether switching the flag off
     * needs confirmation.
     */
    List sumList = null;
    /**
     * Full field map of the loaded voucher or budget row. On save the form data is merged into it,
     * so fields the form does not show keep their loaded values and go into the saved voucher.
     */
    private XMLData cleanXMLData = null;
    /**
     * Voucher last passed to getBalance. The money button adds its pay_money to the picker limit
     * in edit mode, so getBalance must have run before that click.
     */
    private PayVoucherDTO editDto = null;
    /**
     * Dictionary service used for GB alias lookups and for the bap account lookup.
     */
    private IDictionary dic = ServiceFactory.getDictionary();
    /**
     * Business service for loading budget rows and for inserting, modifying and deleting
     * procurement payment requests.
     */
    IPayNormalBusiness payNormalBusiness = BusinessFactory
                                                 .getPayNormalBusiness();
    /**
     * Written by the PM listener: 1 when a cash settlement is selected, 2 for any other code.
     */
    private int pm_type;
    /**
     * Written by the pf listener: 0 when the option is cleared, 1 for the blank-check code, 2 for
     * any other code.
     */
    private int pf_type;

	/**
	 * Blank entry, functionCode 0. functionCode is set before init because init and every later
	 * step branch on it. Payee account and purpose lists are not preloaded in this mode.
	 */
	public PADirectGovAndDLLInputDialog(JFrame parent, DisplayPanel npanel) {

		super(parent);
		functionCode = 0;
		init(npanel);
        addBlankBillControl();
		addIsGovControl();
		// initGovFromPK must come after addIsGovControl, since it reads govInput when deciding the
		// starting flag.
		initGovFromPK();
        uniqueOperation(580, 600);
	}

	/**
	 * Edit of an existing voucher, functionCode 1. init(PayVoucherDTO) fills the form and
	 * snapshots the original before the payee and purpose helpers, which in this mode only narrow
	 * the later choices and keep the loaded values.
	 */
	public PADirectGovAndDLLInputDialog(JFrame parent, PayVoucherDTO editDto,
			DisplayPanel npanel) {

		super(parent);
		functionCode = 1;
		init(npanel);
		// Must follow init(DisplayPanel): it writes into money, accountInput and summaryInput
		// created there.
		init(editDto);
        addPmPayeeAccount();
        addPayeeSummary();
        addBlankBillControl();
		addIsGovControl();
		initGovFromPK();
        uniqueOperation(580, 600);
	}

	/**
	 * New request against a budget row, functionCode 2. The row's fields seed cleanXMLData and the
	 * tree card, and getBalance takes the budget from the panel's table so the saved voucher is
	 * linked to that row.
	 */
	public PADirectGovAndDLLInputDialog(JFrame parent, FCtrlRecordDTO editDto,
			DisplayPanel npanel) {

		super(parent);
		functionCode = 2;
		init(npanel);
		init(editDto);
        addPmPayeeAccount();
        addPayeeSummary();
        addBlankBillControl();
		addIsGovControl();
		initGovFromPK();
        uniqueOperation(580, 200);
	}

	/**
	 * Builds the layout first, because initDialog creates summaryInput, accountInput, txtGovRemark
	 * and btnMoney; the purpose title set below replaces the one given in accountPanel.
	 */
	private void init(DisplayPanel npanel) {
		panel = npanel;
		initDialog();
        summaryInput.setTitle("资金用途：");
		money.setIsMoney(true);
        // Display mode 2 of the payee account input is used in every mode of this dialog.
        accountInput.setShowModeFlag(2);
		addListeners();
        // Edit mode hides the continuous-entry checkbox, since a successful modify always closes
        // the dialog.
        if (functionCode == 1) {
            inputCheckBox.setVisible(false);
        }
	}

	/**
	 * Loads an existing voucher into the form, snapshots it into oldDtoList and dtoList, and
	 * computes the budget figures with the voucher's own amount counted back as available.
	 */
	private void init(PayVoucherDTO editDto) {
        // Snapshot of every voucher field; the save merges form data over it so unseen fields
        // survive the modify.
        cleanXMLData = editDto.toXMLData();
		try {
            // A voucher made from a budget row carries that row's sum_id in fromctrlid. The row is
            // reloaded so the tree card can show voucher and budget together; with no fromctrlid,
            // or no row found, the card is built from the voucher alone.
            if (editDto.getFromctrlid() != null) {
                WhereObject wo = new WhereObject();
                ConditionObj obj = new ConditionObj();
                obj.add("and", "sum_id", "=", editDto.getFromctrlid());
                wo.setObject(obj);
                List list = payNormalBusiness
                                     .loadAllPlanBoundByVoucherDto(panel
                                                                           .getUser(), wo, new FPaginationDTO(), editDto);
                if (list != null && list.size() > 0) {
                    treeCard.create(panel.getCurrentUiID("001", 1), "361",
                                    editDto, (FCtrlRecordDTO) list.get(0),
                                    null);
                }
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
		money.setValue(editDto.getPay_money());
		//默认显示收款账户的账户类型是否是现金
        String summary_name = editDto.getPay_summary_name();
		// The PM selection sets the payee account type that the save button branches on: 1 when
		// its chr_code matches the configured cash code by equalsLike, 2 for any other selection,
		// 0 when nothing is selected.
		FTreeAssistInput input = getTreeCom("PM");
      XMLData dateS=null;
        if(input!=null){
            dateS = input.getSelectedData();
        }
        if (dateS != null
            && PlatformTools
                       .equalsLike(dateS.get("chr_code").toString(),
                                   BusinessFactory.getPayConfigure()
                                           .getCashCode())) {
            accountInput.setType(1);
        }
        else if (dateS != null) {
            accountInput.setType(2);
        }
        else {
            accountInput.setType(0);
        }
    // Payee account fields come straight from the voucher map, so the stored account shows even if
    // it is no longer in the filtered list.
    accountInput.setData(editDto.toXMLData());
    if (summary_name == null) {
			summaryInput.setText("");
		} else
			summaryInput.setText(summary_name);

		// Two separate copies. oldDtoList keeps the voucher as loaded for modifyGovAndPMPayReq and
		// for the delete path; dtoList is replaced on each save and is read by the money button
		// and initGovFromPK for contract values.
		PayVoucherDTO dto = new PayVoucherDTO();
		PlatformTools.copyProperties(dto, editDto);
		oldDtoList.add(dto);
		PayVoucherDTO temDto = new PayVoucherDTO();
		PlatformTools.copyProperties(temDto, editDto);
		// The getBalance call that follows stores this voucher in editDto and loads its budget row
		// by fromctrlid.
		dtoList.add(temDto);
		//目的是计算修改后可用预算数
        getBalance(editDto);

	}

	/**
	 * Starts from a budget row rather than a voucher. cleanXMLData gets the row's fields, so a
	 * later save takes fromctrlid from its sum_id. getBalance is then called with null; in mode 2
	 * it reads the budget from the panel's second operation table instead of from a voucher.
	 */
	private void init(FCtrlRecordDTO editDto) {
        try {
            cleanXMLData = editDto.toXMLData();
        }
        catch (Exception e) {
            LogClient.error(e.getMessage());
        }
		// The card is created from the budget row with no voucher; a ControlException is only
		// logged.
		try {
            treeCard
                    .create(panel.getCurrentUiID("001", 1), "361", editDto,
                            null);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}
		setTreePanel();

		//目的是计算可用预算数
		getBalance((PayVoucherDTO) null);

	}

	/**
	 * Installs the base listeners, then the contract picker and save handlers. Both anonymous
	 * classes read the outer fields at click time, so later changes to editDto, sumList,
	 * currentBudget and dtoList are seen.
	 */
	void addListeners() {
		super.addListener();
		btnMoney.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
					// sign is "0" for new requests and the original voucher id in edit mode; it is
					// passed unchanged to the picker.
					String sign = null;
					if(functionCode==0 || functionCode==2){
						sign = "0";//判断发生额标志

					}else if(functionCode==1){//修改 pay_voucher
						// Edit mode needs the snapshot made in init(PayVoucherDTO); without it the
						// click stops with a warning.
						if (oldDtoList == null || oldDtoList.size() < 1) {
							PlatformTools.showWarningDialog("无法获取所选申请数据，请关闭当前窗口重新操作！");
							return;
						}
                        PayVoucherDTO dto = (PayVoucherDTO) oldDtoList
                                                                    .get(0);
						sign = dto.getId();//判断发生额标志

					}


					// The picker's limit is the remaining budget. In edit mode the voucher's own
					// amount is added back, because it already counts as used: available 1000 and
					// a voucher of 200 give a limit of 1200.
					BigDecimal canuseMoney=null;
					if(functionCode == 1){
						canuseMoney=new BigDecimal(currentBudget.getCanuse_money()).add(editDto.getPay_money());
					}else{
						canuseMoney=new BigDecimal(currentBudget.getCanuse_money());
					}
					// The limit reaches the picker as a double parsed from the BigDecimal's string
					// form.
					double cusMoney=Double.parseDouble(canuseMoney.toString());
                    // An existing picker is shown again only when its last read returned rows,
                    // keeping earlier choices; otherwise a new one is built with the current limit
                    // and sign.
                    if (contactMoney == null) {
						 contactMoney=new PAInputGBdetailByContractNO(PADirectGovAndDLLInputDialog.this,treeCard,cusMoney,sign);
					}else{
                        if (sumList != null && sumList.size() > 0) {
                            contactMoney.show();
                        }
                        else {
								contactMoney=new PAInputGBdetailByContractNO(PADirectGovAndDLLInputDialog.this,treeCard,cusMoney,sign);
							}

					}

					// New modes: the first picked row fills the contract text, the picker's total
					// goes into money, its summary string into the purpose and its
					// payee_account_name into the account input. No rows clears contract, money
					// and purpose.
					if(functionCode== 0 || functionCode== 2){
								sumList = contactMoney.getSumList();
                                if (sumList != null && sumList.size() > 0) {
                                    XMLData xml = (XMLData) sumList.get(0);
                                    txtGovRemark
                                                .setValue(new StringBuffer()
                                                                   .append(xml
                                                                                   .get("barn_no"))
                                                                   .append(" ")
                                                                   .append(xml
                                                                                   .get("gpbarn_name"))
                                                                   .toString());
                                    money.setValue(String.valueOf(contactMoney
                                                                               .getTotalMoney()));
								summaryInput.setText(contactMoney.getSummaryStr());
								//给账户赋值
                                    XMLData payeeData = new XMLData();
                                    // The account input receives a map holding only
                                    // payee_account_name.
                                    payeeData.put("payee_account_name", xml
                                                                                .get("payee_account_name"));
								accountInput.setData(payeeData);
								}
                                else {
                                    txtGovRemark.setValue("");
                                    money.setValue("");
                                    summaryInput.setText("");
                                }
					}else if(functionCode == 1){//修改
                            // Edit mode fills the form the same way from picked rows, but when
                            // none come back it falls back to the voucher held in dtoList instead
                            // of clearing the fields.
                            sumList = contactMoney.getSumList();
                            if (sumList != null && sumList.size() > 0) {
                                XMLData xml = (XMLData) sumList.get(0);
                                txtGovRemark
                                            .setValue(new StringBuffer()
                                                               .append(xml
                                                                               .get("barn_no"))
                                                               .append(" ")
                                                               .append(xml
                                                                               .get("gpbarn_name"))
                                                               .toString());
                                money.setValue(String.valueOf(contactMoney
                                                                           .getTotalMoney()));
                                summaryInput
                                            .setText(contactMoney
                                                                 .getSummaryStr());
                                //给账户赋值
                                XMLData payeeData = new XMLData();
                                payeeData
                                            .put("payee_account_name",
                                                 xml.get("payee_account_name"));
                                accountInput.setData(payeeData);
                            }
                            else if (dtoList != null && dtoList.size() > 0) {
								PayVoucherDTO temDto =(PayVoucherDTO)dtoList.get(0);

								txtGovRemark.setValue(new StringBuffer().append(temDto.getGpbarn_code()).append(" ")
										.append(temDto.getGpbarn_name()).toString());
								money.setValue(temDto.getPay_money());

								summaryInput.setText(temDto.getSummary());
							}

					}
				}

		});

		// Save flow: the account check must return an empty string and the purpose text must be
		// non-empty. The branch is then chosen by accountInput.getType() and by whether the
		// payment-management option equals the configured blank-check value. Each branch validates
		// the amount, builds temdto, replaces dtoList with it and calls modifyAct in mode 1 or
		// saveAct otherwise.
		saveBtn.addActionListener(new ActionListener() {
			// 记录界面上的输入信息，或新增或修改信息到数据库
			public void actionPerformed(ActionEvent e) {
                // A non-empty message from the account check is shown with a trailing mark and
                // ends the click.
                String returnString = iPayAccountListener
                                                  .check(accountInput
                                                                     .getInputData());
				if (!returnString.equals("")) {
                    PlatformTools.showFailDialog(new StringBuffer()
                                                          .append(returnString)
                                                          .append("！")
                                                          .toString());
					return;
				}
				// A null or empty purpose skips every branch and goes to the failure message at
				// the end.
				if (summaryInput.getText() != null
                    && summaryInput.getText().length() > 0) {
					// 添加空白支票的支付管理选项判断
					FTreeAssistInput inputPF = getTreeCom(BusinessFactory
                                                                          .getPayConfigure()
                                                                          .getBlankCheck());
					// inputPF is the tree input whose element code is the configured blank-check
					// element. When it is absent, xmldataPF stays null and none of the blank-check
					// paths can be taken.
					XMLData xmldataPF = null;
                    if (inputPF != null) {
						xmldataPF = inputPF.getSelectedData();
					}

					// Type 2, a non-cash settlement: when the option input exists its chr_code
					// must be non-empty. A blank-check option then skips the payee account
					// requirement; any other option needs account text.
					if (accountInput.getType() == 2) {
                        if (inputPF != null) {
							xmldataPF = inputPF.getSelectedData();
                            if (xmldataPF == null
                                || xmldataPF.getSubObject("chr_code")
                                                    .equals("")) {
                                PlatformTools.showWarningDialog("支付管理选项不能为空，请选择！");
								return;
							}
						}
                        // xmldataPF may be null here. It is only set when inputPF
                        // exists, and otherwise stays null.
                        if (xmldataPF != null && xmldataPF.getSubObject("chr_code").equals(
                                                                      BusinessFactory
                                                                                     .getPayConfigure()
                                                                                     .getBlankCheckValue())) {
                            // Amount checks run in order: null, then zero, then negative. The null
                            // message asks for a blank-check limit when the option is blank check.
                            if (money.getValue() == null) {
                                if (inputPF != null) {

                                    if (xmldataPF
                                                 .getSubObject("chr_code")
                                                 .equals(
                                                         BusinessFactory
                                                                        .getPayConfigure()
                                                                        .getBlankCheckValue())) {
                                        PlatformTools
                                                     .showFailDialog("金额不允许为空，请输入空白支票限额！");
                                    }
                                    else {
                                        PlatformTools
                                                     .showFailDialog("金额不允许为空，请重新输入！");
                                    }
                                }
                                else {
                                    PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                                }
                                return;
                            }
                            // The comparison goes through double, so "0.00" stops with the zero
                            // warning and "-5" with the negative one; a value such as 1E-400 also
                            // becomes 0.0 and is treated as zero.
                            if (new BigDecimal(money.getValue().toString())
                                                                           .doubleValue() - 0 == 0) {
                                PlatformTools.showWarningDialog("您录入的金额为零，请重新输入！");
								return;
                            }
                            else if (new BigDecimal(money
                                                                   .getValue().toString())
                                                                   .doubleValue() - 0 < 0) {
                                PlatformTools.showWarningDialog("您录入的金额为负数，请重新输入！");
								return;
							}
							// On this path getReferenceData runs on the card data before the null
							// check, adding the bap and pb_id keys in new modes.
							XMLData data = treeCard.getData();
                            if (functionCode != 1) {
								//增加获取账户编码,科目编码
								data = getReferenceData(data);
							}

							XMLData accountData = accountInput.getData();
							XMLData summaryData = summaryInput.getValue();
                            if (data == null) {
								return;
							}
							// temdto is built from the merged map: form values overwrite loaded
							// ones, and keys the form lacks keep their loaded values.
							PayVoucherDTO temdto = new PayVoucherDTO();
                            try {
                                // Edit mode: fromctrlid is copied from the loaded voucher, keeping
                                // its link to the budget row.
                                if (functionCode != 0
                                    && functionCode != 2) {
                                    if (cleanXMLData != null) {

                                        cleanXMLData.putAll(data);
										data = null;
										data = cleanXMLData;

										PlatformTools.populate(temdto,
												data);

                                        temdto
                                                       .setFromctrlid((String) cleanXMLData
                                                                                  .get("fromctrlid"));
									}
								} else {
                                    // New modes: with a map from a budget row, fromctrlid takes
                                    // its sum_id. A blank entry first copies the form into a new
                                    // map; since that map is kept, a second save from the same
                                    // dialog takes the other branch and reuses keys from the first
                                    // save that the form does not supply.
                                    if (cleanXMLData != null) {
                                        cleanXMLData.putAll(data);
										data = null;
										data = cleanXMLData;

										PlatformTools.populate(temdto,
												data);
                                        temdto
                                                       .setFromctrlid((String) cleanXMLData
                                                                                  .get("sum_id"));
                                    }
                                    else {
										cleanXMLData = new XMLData();
										cleanXMLData.putAll(data);
										data = null;
										data = cleanXMLData;

										PlatformTools.populate(temdto,
												data);
									}
								}
                                // The amount text is turned into a BigDecimal for pay_money.
                                if (money != null) {
                                    temdto.setPay_money(new BigDecimal(money
                                                                                        .getValue()
                                            .toString()));
								}
                                // Bank name, payee name and account number are read with toString,
                                // so a missing one raises NullPointerException, which the catch
                                // below turns into a PlatformException. chr_id is copied only when
                                // present.
                                if (accountData != null) {

                                    if (accountData.get("chr_id") != null) {
                                        temdto
                                                       .setPayee_account_id(accountData
                                                                                        .get("chr_id")
                                                                                        .toString());
                                    }
                                    temdto
                                                   .setPayee_account_bank(accountData
                                                                                     .get("bank_name")
                                                                                     .toString());
                                    temdto
                                                   .setPayee_account_name(accountData
                                                                                     .get("payee_name")
                                                                                     .toString());
                                    temdto
                                                   .setPayee_account_no(accountData
                                                                                   .get("account_no")
                                                                                   .toString());
								}
                                // A purpose picked from the list keeps its id and code only while
                                // the text still equals the picked chr_name; edited or typed text
                                // is saved as a name alone.
                                if (summaryData != null) {
                                    if (summaryData
                                                       .get("chr_name")
                                                       .equals(summaryInput
                                                                           .getText())) {
                                        temdto
                                                       .setPay_summary_id(summaryData
                                                                                      .get("chr_id")
                                                                                      .toString());
                                        temdto
                                                       .setPay_summary_code(summaryData
                                                                                        .get("chr_code")
                                                                                        .toString());
                                        temdto
                                                       .setPay_summary_name(summaryData
                                                                                        .get("chr_name")
                                                                                        .toString());
                                    }
                                    else {
                                        temdto.setPay_summary_name(summaryInput
                                                                                .getText());
                                    }
                                }
                                else {
                                    temdto.setPay_summary_name(summaryInput
                                                                            .getText());
                                }

                                // 用本次录入的数据替换dtoList中的内容
                                while (dtoList.size() > 0) {
                                    dtoList.remove(0);
                                }
                                // dtoList ends with exactly this one voucher, which saveAct and
                                // modifyAct send.
                                dtoList.add(temdto);
                            } catch (java.lang.NullPointerException exception) {
                                LogClient
                                                    .error(exception
                                                                           .getMessage());
                                // A NullPointerException while building temdto is logged and
                                // rethrown as PlatformException, so nothing is saved on that
                                // click.
                                throw new PlatformException(
                                                            "空指针异常，请联系管理员！",
                                                                                exception);
							}
                            if (functionCode != 0
								&& functionCode != 2) {
								// A successful modify marks the panel for refresh and closes;
								// getBalance then recomputes from the edited voucher.
								boolean resultFlag = modifyAct();
								if (resultFlag) {
                                    panel.setNeedRefresh(true);
									dispose();

									//目的是计算修改后可用预算数

                                    getBalance(editDto);

								}

							} else {
								// New modes insert the voucher; on failure the dialog stays open
								// with the entered values.
								boolean resultFlag = saveAct();
								if (resultFlag) {

									// Continuous entry: amount, purpose and contract are cleared
									// and the picker dropped, so the next request starts fresh
									// while the tree card keeps its values.
									if (inputCheckBox.isSelected()) {
										money.setValue("");
										summaryInput.setText("");
                                        txtGovRemark.setValue("");
										contactMoney = null;

                                        // 本次金额用完可申请金额时直接关闭界面
                                        double recordMoney = currentBudget == null ? Double.NaN : new BigDecimal(
                                                                            currentBudget
                                                                                             .getCanuse_money())
                                                .doubleValue();
										// The dialog closes when the saved amount equals the
										// budget's available amount read before getBalance updates
										// it: available 500 and a save of 500 close it, a save of
										// 300 keeps it open. With no currentBudget the NaN never
										// matches.
										double dialogMoney = temdto
												.getPay_money().doubleValue();
										if (recordMoney == dialogMoney) {
                                            panel.setNeedRefresh(true);
											dispose();//退出当前界面
										}
										// In mode 2 getBalance moves the saved amount from
										// available to used, so the labels and the next picker
										// limit reflect it.
										panel.setNeedRefresh(true);
                                        if (functionCode == 2
                                            && dtoList.size() > 0)
                                            getBalance((PayVoucherDTO) dtoList
                                                                             .get(0));
									} else {
                                        // Without continuous entry the budget figures are updated
                                        // the same way and the dialog closes.
                                        panel.setNeedRefresh(true);
                                        if (functionCode == 2
                                            && dtoList.size() > 0)
                                            getBalance((PayVoucherDTO) dtoList
                                                                             .get(0));
										dispose();
									}
								}
							}

						} else {
                            // Non-blank-check option: the payee account text must not be empty.
                            if (accountInput.getText().equals("")) {
                                PlatformTools.showFailDialog("收款账户不允许为空，请重新输入！");
								return;
							}

                            // Same amount checks as the blank-check path; the blank-check message
                            // cannot apply here, as that path was already excluded.
                            if (money.getValue() == null) {
                                if (inputPF != null) {

                                    if (xmldataPF
                                                 .getSubObject("chr_code")
                                                 .equals(
                                                         BusinessFactory
                                                                        .getPayConfigure()
                                                                        .getBlankCheckValue())) {
                                        PlatformTools
                                                     .showFailDialog("金额不允许为空，请输入空白支票限额！");
                                    }
                                    else {
                                        PlatformTools
                                                     .showFailDialog("金额不允许为空，请重新输入！");
                                    }
                                }
                                else {
                                    PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                                }
                                return;
                            }
                            if (new BigDecimal(money.getValue().toString())
                                                                           .doubleValue() - 0 == 0) {
                                PlatformTools.showWarningDialog("您录入的金额为零，请重新输入！");
								return;
                            }
                            else if (new BigDecimal(money
                                                                   .getValue().toString())
                                                                   .doubleValue() - 0 < 0) {
                                PlatformTools.showWarningDialog("您录入的金额为负数，请重新输入！");
								return;
							}
							// Here the null check on the card data comes before getReferenceData,
							// unlike the blank-check path above.
							XMLData data = treeCard.getData();
                            XMLData accountData = accountInput.getData();
							XMLData summaryData = summaryInput.getValue();
                            if (data == null) {
								return;
							}

                            // In new modes the bap account and bank are looked up from the
                            // voucher's element codes.
                            if (functionCode != 1) {
								//增加获取账户编码,科目编码
								data = getReferenceData(data);
							}
							// Same merge and field mapping as the blank-check path; only the
							// validation before it differs.
							PayVoucherDTO temdto = new PayVoucherDTO();
                            try {
                                if (functionCode != 0
                                    && functionCode != 2) {
                                    if (cleanXMLData != null) {

                                        cleanXMLData.putAll(data);
										data = null;
										data = cleanXMLData;

										PlatformTools.populate(temdto,
												data);

                                        temdto
                                                       .setFromctrlid((String) cleanXMLData
                                                                                  .get("fromctrlid"));
									}
								} else {
                                    if (cleanXMLData != null) {
                                        cleanXMLData.putAll(data);
										data = null;
										data = cleanXMLData;

										PlatformTools.populate(temdto,
												data);
                                        temdto
                                                       .setFromctrlid((String) cleanXMLData
                                                                                  .get("sum_id"));
                                    }
                                    else {
										cleanXMLData = new XMLData();
										cleanXMLData.putAll(data);
										data = null;
										data = cleanXMLData;

										PlatformTools.populate(temdto,
												data);
									}
								}
                                if (money != null) {
                                    temdto.setPay_money(new BigDecimal(money
                                                                                        .getValue()
                                            .toString()));
								}
                                if (accountData != null) {

                                    if (accountData.get("chr_id") != null) {
                                        temdto
                                                       .setPayee_account_id(accountData
                                                                                        .get("chr_id")
                                                                                        .toString());
                                    }
                                    temdto
                                                   .setPayee_account_bank(accountData
                                                                                     .get("bank_name")
                                                                                     .toString());
                                    temdto
                                                   .setPayee_account_name(accountData
                                                                                     .get("payee_name")
                                                                                     .toString());
                                    temdto
                                                   .setPayee_account_no(accountData
                                                                                   .get("account_no")
                                                                                   .toString());
								}
                                if (summaryData != null) {
                                    if (summaryData
                                                       .get("chr_name")
                                                       .equals(summaryInput
                                                                           .getText())) {
                                        temdto
                                                       .setPay_summary_id(summaryData
                                                                                      .get("chr_id")
                                                                                      .toString());
                                        temdto
                                                       .setPay_summary_code(summaryData
                                                                                        .get("chr_code")
                                                                                        .toString());
                                        temdto
                                                       .setPay_summary_name(summaryData
                                                                                        .get("chr_name")
                                                                                        .toString());
                                    }
                                    else {
                                        temdto.setPay_summary_name(summaryInput
                                                                                .getText());
                                    }
                                }
                                else {
                                    temdto.setPay_summary_name(summaryInput
                                                                            .getText());
                                }

                                // 用本次录入的数据替换dtoList中的内容
                                while (dtoList.size() > 0) {
                                    dtoList.remove(0);
                                }
                                dtoList.add(temdto);
                            } catch (java.lang.NullPointerException exception) {
                                LogClient
                                                    .error(exception
                                                                           .getMessage());
                                throw new PlatformException(
                                                            "空指针异常，请联系管理员！",
                                                                                exception);
							}
                            // Edit mode confirms and modifies; new modes insert, with the same
                            // continuous-entry handling as above.
                            if (functionCode != 0
								&& functionCode != 2) {
								boolean resultFlag = modifyAct();
								if (resultFlag) {
                                    panel.setNeedRefresh(true);
									dispose();

									//目的是计算修改后可用预算数

                                    getBalance(editDto);

								}

							} else {
								// Insert followed by the checkbox, close-when-used-up and budget
								// update steps, in the same order as the blank-check path.
								boolean resultFlag = saveAct();
								if (resultFlag) {

									// The picker is dropped before txtGovRemark is cleared here,
									// the reverse of the other paths; both end with the same
									// state.
									if (inputCheckBox.isSelected()) {
										money.setValue("");
										summaryInput.setText("");
										contactMoney = null;
                                        txtGovRemark.setValue("");

                                        // 本次金额用完可申请金额时直接关闭界面
                                        double recordMoney = currentBudget == null ? Double.NaN : new BigDecimal(
                                                                            currentBudget
                                                                                             .getCanuse_money())
                                                .doubleValue();
										double dialogMoney = temdto
												.getPay_money().doubleValue();
										if (recordMoney == dialogMoney) {
                                            panel.setNeedRefresh(true);
											dispose();//退出当前界面
										}
										panel.setNeedRefresh(true);
                                        if (functionCode == 2
                                            && dtoList.size() > 0)
                                            getBalance((PayVoucherDTO) dtoList
                                                                             .get(0));
									} else {
                                        panel.setNeedRefresh(true);
                                        if (functionCode == 2
                                            && dtoList.size() > 0)
                                            getBalance((PayVoucherDTO) dtoList
                                                                             .get(0));
										dispose();
									}
								}
							}
						}

                    }
                    else {
                        // Type 0, no settlement selected, needs a payment-management option. Type
                        // 1, cash, may continue without one and then takes the account-required
                        // path below.
                        if (accountInput.getType() == 0
                            && (xmldataPF == null || xmldataPF
                                                                    .getSubObject("chr_code")
                                                                    .equals(""))) {
                            PlatformTools.showWarningDialog("支付管理选项不能为空，请选择！");
							return;
						}

                        // Types 0 and 1 share the handling below; another type value reaches the
                        // end of the handler without saving.
                        if (accountInput.getType() == 0 || accountInput.getType() == 1) {
                            // A blank-check option on a cash or empty settlement skips the payee
                            // account requirement.
                            if (xmldataPF != null && xmldataPF.getSubObject("chr_code").equals(
                                                                          BusinessFactory
                                                                                         .getPayConfigure()
                                                                                         .getBlankCheckValue())) {
                                // Null, zero and negative amounts are refused as in the type 2
                                // branch.
                                if (money.getValue() == null) {
                                    if (inputPF != null) {

                                        if (xmldataPF
                                                     .getSubObject(
                                                                   "chr_code")
                                                     .equals(
                                                             BusinessFactory
                                                                            .getPayConfigure()
                                                                            .getBlankCheckValue())) {
                                                    PlatformTools.showFailDialog("金额不允许为空，请输入空白支票限额！");
                                        }
                                    else {
                                        PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                                    }
                                }
                                else {
                                    PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                                    }
                                return;
                                }
                                if (new BigDecimal(money.getValue().toString())
                                            .doubleValue() - 0 == 0) {
                                    PlatformTools.showWarningDialog("您录入的金额为零，请重新输入！");
									return;
                                }
                                else if (new BigDecimal(money.getValue()
                                                                             .toString())
                                                                             .doubleValue() - 0 < 0) {
                                    PlatformTools.showWarningDialog("您录入的金额为负数，请重新输入！");
									return;
								}
								// getReferenceData runs after the null check on this path, for new
								// modes only.
								XMLData data = treeCard.getData();
								XMLData accountData = accountInput.getData();
								XMLData summaryData = summaryInput.getValue();
                                if (data == null) {
									return;
								}
                                if (functionCode != 1) {
									//增加获取账户编码,科目编码
									data = getReferenceData(data);
								}

								// temdto is merged and filled exactly as in the type 2 branch.
								PayVoucherDTO temdto = new PayVoucherDTO();
                                try {
                                    if (functionCode != 0
                                        && functionCode != 2) {
                                        if (cleanXMLData != null) {

                                            cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;

											PlatformTools.populate(temdto,
													data);

                                            temdto
                                                           .setFromctrlid((String) cleanXMLData
                                                                                      .get("fromctrlid"));
										}
									} else {
                                        if (cleanXMLData != null) {
                                            cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;

											PlatformTools.populate(temdto,
													data);
                                            temdto
                                                           .setFromctrlid((String) cleanXMLData
                                                                                      .get("sum_id"));
                                        }
                                        else {
											cleanXMLData = new XMLData();
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;

											PlatformTools.populate(temdto,
													data);
										}
									}
                                    if (money != null) {
                                        temdto
                                                       .setPay_money(new BigDecimal(
                                                                                    money
                                                                                                 .getValue()
                                                                                                 .toString()));
									}
                                    if (accountData != null) {

                                        if (accountData.get("chr_id") != null) {
                                            temdto
                                                           .setPayee_account_id(accountData
                                                                                            .get("chr_id")
                                                                                            .toString());
                                        }
                                        temdto
                                                       .setPayee_account_bank(accountData
                                                                                         .get(
                                                                                              "bank_name")
                                                                                         .toString());
                                        temdto
                                                       .setPayee_account_name(accountData
                                                                                         .get(
                                                                                              "payee_name")
                                                                                         .toString());
                                        temdto.setPayee_account_no(accountData
                                                                               .get(
                                                                                    "account_no")
                                                                               .toString());
									}
                                    if (summaryData != null) {
                                        if (summaryData.get("chr_name").equals(
                                                                               summaryInput
                                                                                           .getText())) {
                                            temdto
                                                           .setPay_summary_id(summaryData
                                                                                          .get(
                                                                                               "chr_id")
                                                                                          .toString());
                                            temdto
                                                           .setPay_summary_code(summaryData
                                                                                            .get(
                                                                                                 "chr_code")
                                                                                            .toString());
                                            temdto
                                                           .setPay_summary_name(summaryData
                                                                                            .get(
                                                                                                 "chr_name")
                                                                                            .toString());
                                        }
                                        else {
                                            temdto
                                                           .setPay_summary_name(summaryInput
                                                                                            .getText());
                                        }
                                    }
                                    else {
                                        temdto.setPay_summary_name(summaryInput
                                                                                .getText());
                                    }

									// 用本次录入的数据替换dtoList中的内容
                                    while (dtoList.size() > 0) {
                                        dtoList.remove(0);
									}
									dtoList.add(temdto);
								} catch (java.lang.NullPointerException exception) {
                                    LogClient.error(exception
                                                                         .getMessage());
									throw new PlatformException(
                                                                "空指针异常，请联系管理员！",
                                                                                    exception);
								}
                                // Edit mode confirms and modifies; new modes insert and update the
                                // budget figures as above.
                                if (functionCode != 0
									&& functionCode != 2) {
									boolean resultFlag = modifyAct();
									if (resultFlag) {
                                        panel.setNeedRefresh(true);
										dispose();

										//目的是计算修改后可用预算数
                                        getBalance(editDto);
									}

								} else {
									boolean resultFlag = saveAct();
									if (resultFlag) {

										// Continuous entry clears the form and closes when the
										// saved amount uses up the available budget.
										if (inputCheckBox.isSelected()) {
											money.setValue("");
											summaryInput.setText("");
											contactMoney = null;
											txtGovRemark.setValue("");

											// 本次金额用完可申请金额时直接关闭界面
											double recordMoney = currentBudget == null ? Double.NaN : new BigDecimal(
                                                                                currentBudget
                                                                                                 .getCanuse_money())
                                                    .doubleValue();
											double dialogMoney = temdto
													.getPay_money().doubleValue();
											if (recordMoney == dialogMoney) {
                                                panel.setNeedRefresh(true);
												dispose();//退出当前界面
											}
                                            panel.setNeedRefresh(true);
                                            if (functionCode == 2
                                                && dtoList.size() > 0)
                                                getBalance((PayVoucherDTO) dtoList
                                                                                 .get(0));

										} else {
                                            panel.setNeedRefresh(true);
                                            if (functionCode == 2
                                                && dtoList.size() > 0)
                                                getBalance((PayVoucherDTO) dtoList
                                                                                 .get(0));
											dispose();
										}
									}
								}
                            }
                            else {
                                // Cash or empty settlement with a non-blank-check option: the
                                // payee account text is required.
                                if (accountInput.getText().equals("")) {
                                    PlatformTools.showFailDialog("收款账户不允许为空，请重新输入！");
                                    return;
                                }
                                // The null amount message depends on whether a blank-check option
                                // is selected.
                                if (money.getValue() == null) {
                                    if (inputPF != null) {

                                        // xmldataPF is tested for null here because a cash
                                        // settlement can reach this point with no option chosen.
                                        if (xmldataPF != null && xmldataPF
                                                     .getSubObject(
                                                                   "chr_code")
                                                     .equals(
                                                             BusinessFactory
                                                                            .getPayConfigure()
                                                                            .getBlankCheckValue())) {
                                        PlatformTools.showFailDialog("金额不允许为空，请输入空白支票限额！");
                                        }
                                        else {
                                        PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                                    }
                                }
                                else {
                                    PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                                    }
								   return;
                                }
                                if (new BigDecimal(money.getValue().toString())
                                            .doubleValue() - 0 == 0) {
                                PlatformTools.showWarningDialog("您录入的金额为零，请重新输入！");
								   return;
                                }
                                else if (new BigDecimal(money.getValue()
                                                                             .toString())
                                                                             .doubleValue() - 0 < 0) {
                                PlatformTools.showWarningDialog("您录入的金额为负数，请重新输入！");
								   return;
							   }
							   // This path reads the card data without calling getReferenceData,
							   // so bap and pb_id keys are only those already in the card.
							   XMLData data = treeCard.getData();
								XMLData accountData = accountInput.getData();
								XMLData summaryData = summaryInput.getValue();
                               if (data == null) {
								return;
							   }

								// temdto is merged and filled as in the other branches.
								PayVoucherDTO temdto = new PayVoucherDTO();
                               try {
                                   if (functionCode != 0
                                       && functionCode != 2) {
                                       if (cleanXMLData != null) {

                                           cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;

											PlatformTools.populate(temdto,
													data);

                                           temdto
                                                          .setFromctrlid((String) cleanXMLData
                                                                                     .get("fromctrlid"));
										}
									} else {
                                       if (cleanXMLData != null) {
                                           cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;

											PlatformTools.populate(temdto,
													data);
                                           temdto
                                                          .setFromctrlid((String) cleanXMLData
                                                                                     .get("sum_id"));
                                       }
                                       else {
											cleanXMLData = new XMLData();
											cleanXMLData.putAll(data);
											data = null;
											data = cleanXMLData;

											PlatformTools.populate(temdto,
													data);
										}
									}
                                   if (money != null) {
                                       temdto.setPay_money(new BigDecimal(money
                                                                                              .getValue()
                                               .toString()));
									}
                                   if (accountData != null) {

                                       if (accountData.get("chr_id") != null) {
                                           temdto
                                                          .setPayee_account_id(accountData
                                                                                           .get("chr_id")
                                                                                           .toString());
                                       }
                                       temdto
                                                      .setPayee_account_bank(accountData
                                                                                        .get(
                                                                                             "bank_name")
                                                                                        .toString());
                                       temdto
                                                      .setPayee_account_name(accountData
                                                                                        .get(
                                                                                             "payee_name")
                                                                                        .toString());
                                       temdto
                                                      .setPayee_account_no(accountData
                                                                                      .get(
                                                                                           "account_no")
                                                                                      .toString());
									}

                                   if (summaryData != null) {
                                       if (summaryData.get("chr_name").equals(
                                                                              summaryInput
                                                                                          .getText())) {
                                           temdto
                                                          .setPay_summary_id(summaryData
                                                                                         .get("chr_id")
                                                                                         .toString());
                                           temdto
                                                          .setPay_summary_code(summaryData
                                                                                           .get(
                                                                                                "chr_code")
                                                                                           .toString());
                                           temdto
                                                          .setPay_summary_name(summaryData
                                                                                           .get(
                                                                                                "chr_name")
                                                                                           .toString());
                                       }
                                       else {
                                           temdto
                                                          .setPay_summary_name(summaryInput
                                                                                           .getText());
                                       }
                                   }
                                   else {
                                       temdto.setPay_summary_name(summaryInput
                                                                               .getText());
                                   }

									// 用本次录入的数据替换dtoList中的内容
                                   while (dtoList.size() > 0) {
                                       dtoList.remove(0);
									}
									dtoList.add(temdto);
							   } catch (java.lang.NullPointerException exception) {
                                   LogClient.error(exception
                                                                        .getMessage());
									throw new PlatformException(
                                                               "空指针异常，请联系管理员！",
                                                                                   exception);
								}
                               // Edit mode confirms and modifies; new modes insert.
                               if (functionCode != 0
								&& functionCode != 2) {
								boolean resultFlag = modifyAct();
								if (resultFlag) {
                                    panel.setNeedRefresh(true);
									dispose();

									//目的是计算修改后可用预算数

                                    getBalance(editDto);

								}
								   } else {
								boolean resultFlag = saveAct();
								if (resultFlag) {

									// Continuous entry, close-when-used-up and budget update
									// follow the same steps as the other branches.
									if (inputCheckBox.isSelected()) {
										money.setValue("");
										summaryInput.setText("");
										contactMoney = null;
										txtGovRemark.setValue("");

										// 本次金额用完可申请金额时直接关闭界面
										double recordMoney = currentBudget == null ? Double.NaN : new BigDecimal(
                                                                            currentBudget
                                                                                             .getCanuse_money())
                                                .doubleValue();
										double dialogMoney = temdto
												.getPay_money().doubleValue();
										if (recordMoney == dialogMoney) {
                                            panel.setNeedRefresh(true);
											dispose();//退出当前界面
										}
                                           panel.setNeedRefresh(true);
                                        if (functionCode == 2
                                            && dtoList.size() > 0)
                                            getBalance((PayVoucherDTO) dtoList
                                                                                 .get(0));

									} else {
                                           panel.setNeedRefresh(true);
                                        if (functionCode == 2
                                            && dtoList.size() > 0)
                                            getBalance((PayVoucherDTO) dtoList
                                                                                 .get(0));
											dispose();
								   }
								}
							}

						}
                        }
					}
                    // Ends the click after the chosen branch; a type other than 0, 1 or 2 reaches
                    // here without saving.
                    return;
                }
				else {
                    // Reached only when the purpose text is null or empty.
                    PlatformTools.showFailDialog("资金用途没有正确录入，请重新输入！");

				}


			}

			// Asks for confirmation, then sends the loaded snapshot, the new voucher, the current
			// user and the picked contract rows. A false result or a BaseException shows a message
			// and leaves the dialog open.
			private boolean modifyAct() {
				MessageBox box = new MessageBox("确定修改当前的数据？", 2, 3);
				box.setVisible(true);
				// Only result 1 from the message box proceeds; any other result cancels without a
				// message.
				if (1 != box.getResult()) {
					return false;
				}
                try {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    // oldDtoList and dtoList each hold one voucher at this point: the original and
                    // its replacement.
                    if (payNormalBusiness
                                         .modifyGovAndPMPayReq((PayVoucherDTO) oldDtoList
                                                                                          .get(0),
                                                               (PayVoucherDTO) dtoList
                                                                                          .get(0),
                                                                             panel
                                                                                   .getUser(),
                                                               sumList)) {
                        PlatformTools.showSuccessDialog("数据修改成功！");
						return true;
                    }
                    else {
                        PlatformTools.showFailDialog("数据修改失败！");
						return false;
					}
                } catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);

					return false;
				} finally {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}

			// Inserts the single voucher in dtoList with sumList for the current user, without
			// confirmation. Returns true only when the service reports success.
			private boolean saveAct() {
                try {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    if (payNormalBusiness.insertGovAndPMPayReq(
                                                             (PayVoucherDTO) dtoList
                                                                                             .get(0),
                                                                               panel
                                                                                         .getUser(),
                                                                               sumList)) {
                        PlatformTools.showSuccessDialog("数据录入成功！");
						return true;
                    }
                    else {
                        PlatformTools.showFailDialog("数据录入失败！");
						return false;
					}
                } catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);

					return false;
                } catch (Exception eee) {
                    PlatformTools.showFailDialog(new StringBuffer()
                                                          .append("数据录入失败！发生异常：")
                                                          .append(eee
                                                                         .getMessage())
                                                          .append("！")
                                                          .toString());
                    return false;
                } finally {
                    // The wait cursor is reset whichever way the insert ends.
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
	}

    //添加空白支票的支付管理选项控制录入内容
    private void addBlankBillControl() {
        // blankStr is kept for the listener. A null value only warns; every later comparison then
        // fails, so any chosen option gives type 2.
        IPayConfigure con = BusinessFactory.getPayConfigure();
        final String blankStr = con.getBlankCheckValue();
        if (blankStr == null) {
            PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
        }
        // 添加空白支票的支付管理选项判断
        final FTreeAssistInput input = getTreeCom("pf");
		// Starting types from the current pf value: no value gives 0, the blank-check code 1, any
		// other code 2.
		if (input != null) {
			if (input.getValue() == null) {
				accountInput.setTypes(0);
			}
			if (input.getSelectedData() != null) {
                String chrCode = input.getSelectedData().getSubObject(
                                                                      "chr_code")
                                 .toString();
				if (chrCode == null) {
					accountInput.setTypes(0);
                }else if (chrCode.equals(blankStr)) {
					accountInput.setTypes(1);// 空白支票
				} else {
					accountInput.setTypes(2);// 非空白支票
				}
					}
			// The listener keeps accountInput.setTypes and pf_type in step with later changes of
			// the option.
			input.addValueChangeListener(new ValueChangeListener() {

				public void valueChanged(ValueChangeEvent e) {
					// Clearing the option resets both to 0.
					if (input.getValue() == null) {
						accountInput.setTypes(0);
                        setPf_type(0);// 输入类型为空
						return;
					}
                    String chrCode = input.getSelectedData().getSubObject(
                                                                          "chr_code")
                                     .toString();
					// A selection without chr_code leaves types and pf_type as they were.
					if (chrCode == null) {
						return;
					}
					if (chrCode.equals(blankStr)) {
						accountInput.setTypes(1);
						setPf_type(1);// 空白支票
					} else {
						accountInput.setTypes(2);
						setPf_type(2);// 非空白支票
					}
				}
			});
		}
	}

	/**
	 * 根据录入的相关信息，增加以下信息： <br>
     * -银行账户 bap<br>
	 * -银行 pb_id
	 *
	 */
    private XMLData getReferenceData(XMLData voucherData) {

		// Looks up the bank account (bap) whose primary relation elements match this voucher's
		// codes. With no relation elements, or any required code missing, voucherData comes back
		// unchanged. Otherwise the first match's chr_id, chr_code and chr_name go into bap_id,
		// bap_code and bap_name, and its bank_id into pb_id.
		List bapPrimaryRelationList = dic.getPrimaryRelationElement("bap");

        if (bapPrimaryRelationList == null
            || bapPrimaryRelationList.size() <= 0) {
								return voucherData;
			}

		PayVoucherDTO dto = new PayVoucherDTO();
		dto.copy(voucherData);

		// A null result means a code needed for the match was missing or empty.
		List list = getRelationMapList(bapPrimaryRelationList, voucherData);
        if (list == null || list.size() <= 0) {
								return voucherData;
			}
			// When several accounts match, the first one in the returned list is used.
			XMLData data = (XMLData) list.get(0);
        if (data.getSubObject("chr_id") != null) {
            voucherData.put("bap_id", data.getSubObject("chr_id"));
				voucherData.put("bap_code", data.getSubObject("chr_code"));
				voucherData.put("bap_name", data.getSubObject("chr_name"));
			}

        // The bank is copied separately, so it is set even when the match has no chr_id.
        if (data.getSubObject("bank_id") != null)
			voucherData.put("pb_id", data.getSubObject("bank_id"));

		// voucherData is changed in place and also returned.
		return voucherData;

	}


    /**
     * Maps each primary element code to the voucher's value under the lowercase code plus "_code".
     * Example: a relation row with pri_ele_code EN reads en_code, say 101, giving EN=101. The
     * finished map is the filter for the bap lookup.
     */
    private List getRelationMapList(List bacPrimaryRelationList,
                                    XMLData referMap) {
        XMLData relatedMap = new XMLData();
        for (int i = 0; i < bacPrimaryRelationList.size(); i++) {
            XMLData data = (XMLData) bacPrimaryRelationList.get(i);
            String priEleCode = data.getSubObject("pri_ele_code").toString();// 一级核算要素

            // One missing or empty code stops the whole mapping and returns null.
            if (referMap
                        .getSubObject(
                                      new StringBuffer()
                                                             .append(
                                                                     priEleCode
                                                                             .toLowerCase())
                                                             .append("_code")
                                                             .toString()) == null
                || referMap
                                   .getSubObject(
                                                 new StringBuffer()
                                                                        .append(
                                                                                priEleCode
                                                                                          .toLowerCase())
                                                                        .append(
                                                                                "_code")
                                                                        .toString())
                                   .toString().length() <= 0)
						return null;

            // The key keeps the case given in pri_ele_code; only the voucher key is lowercased.
            relatedMap
                          .put(priEleCode, referMap.getSubObject(
                                                                 new StringBuffer()
                                                                                        .append(
                                                                                                priEleCode
                                                                                                          .toLowerCase())
                                                                                        .append(
                                                                                                "_code")
                                                                                        .toString()).toString());
		}
        // All columns are requested for the bap elements that match the built map.
        String[] strStar = { "*" };
        List xmlList = dic.findEleValues("bap", null, strStar, true, "",
                                         relatedMap, "");

		return xmlList;
	}

    /**
     * Called by the voucher and budget-row constructors, not by the blank-entry one.
     */
    private void addPmPayeeAccount() {
        addPayeeAccount();
        addPayeeAccountListener();
    }

    //根据预算单位设置收款账户的可选范围
	private void addPayeeAccount() {

        // Payee choices depend on the budget unit (EN). Nothing happens with no unit selected; a
        // unit without chr_code shows a failure and stops.
        FTreeAssistInput input = getTreeCom("EN");
        XMLData dateS = input.getSelectedData();
		if (dateS == null) {
			return;
		}
        String char_code = "";
        if (dateS.getSubObject("chr_code") != null) {
            char_code = dateS.getSubObject("chr_code").toString();
        }
        else {
            PlatformTools.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息.请您确认是否已正确输入预算单位！");
			return;
		}
        IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
        // The filter keeps accounts with account_type 63 created by the current user.
        String sql = new StringBuffer().append("and account_type=63").append(
                                                                             " and create_user='").append(
                                                                                                          panel
                                                                                                                .getUser()
                                                                                                                .getUserId())
                                       .append("'").toString();
        // The same filter is queried once here to decide the starting value.
        List xmlList = dic.findEleValues("PAYEE_ACCOUNT", null, strStar, true,
                                         "", null, sql);
        // Edit mode keeps the account loaded from the voucher and only restricts later choices.
        // New modes prefill when exactly one account matches and clear the field for zero or
        // several.
        if (functionCode == 1) {
            accountInput.setSql(sql);
        }
        else {

            if (xmlList.size() > 1) {
				accountInput.setText("");
            } else if (xmlList.size() == 1) {
				XMLData dataTem = (XMLData) xmlList.get(0);
				accountInput.setData(dataTem);
            }
            else {
				accountInput.setText("");
			}
            accountInput.setSql(sql);

		}
	}

    /**
     * The PM selection decides the account type the save button branches on: the cash code,
     * matched with equalsLike, gives 1, any other code 2.
     */
    private void addPayeeAccountListener() {
        final FTreeAssistInput input = getTreeCom("PM");
		// With no PM input the type is fixed at 0 and no listener is added.
		if (input == null) {
			accountInput.setType(0);
			return;
		}
        input.addValueChangeListener(new ValueChangeListener() {

			public void valueChanged(ValueChangeEvent e) {
                XMLData dateS = input.getSelectedData();
				// Clearing the selection leaves the type and pm_type as they were.
				if (dateS == null) {
					return;
				}
                if (dateS.getSubObject("chr_code") != null) {
                    String char_code = dateS.getSubObject("chr_code")
                                       .toString();
                    // equalsLike is the same comparison init uses for the starting type, so both
                    // agree.
                    if (PlatformTools
                                     .equalsLike(char_code, BusinessFactory
                                                                                          .getPayConfigure()
                                                                                          .getCashCode())) {
						accountInput.setType(1);
                        setPm_type(1);//现金
					} else {
						accountInput.setType(2);
                        setPm_type(2);//非现金
					}
				}else{
                    PlatformTools
                                 .showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式!");
				}
			}
		});

	}

    /**
     * Purposes are limited to those created by the current user. Edit mode only sets the filter;
     * new modes prefill a single match with both its name and its value, so a save keeps its id
     * and code.
     */
    private void addPayeeSummary() {
        XMLData dataTem = null;
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar ={"*"};
        String sql = new StringBuffer()
                                .append("and create_user='")
                                .append(panel.getUser().getUserId())
                                .append("'")
                                .toString();
		List xmlList = dic.findEleValues("PAY_SUMMARY", null, strStar, true, "", null,sql);

        // In edit mode the purpose text from init is left untouched.
        if (functionCode == 1) {
            summaryInput.setSql(sql);

        }
        else {
            if (xmlList.size() == 1) {
                dataTem = (XMLData) xmlList.get(0);
                summaryInput.setText(dataTem.getSubObject("chr_name")
                                                        .toString());
                summaryInput.setValue(dataTem);

            } else
                summaryInput.setText("");
            summaryInput.setSql(sql);

        }

	}

    /**
     * Loads or updates currentBudget, then fills the three budget labels.
     */
    private void getBalance(PayVoucherDTO editDto) {
		// Stored first so the money button sees the same voucher that was used for the figures.
		this.editDto = editDto;
        // Mode 2 reads the current row of the panel's second operation table the first time. Later
        // calls move the given voucher's amount from available to used: available 1000, used 0 and
        // a save of 300 give 700 and 300.
        if (functionCode == 2) {
            if (currentBudget == null) {
                FTable table = panel.getOperationTable()[1];
                XMLData data = table.getCurrentRow();
                currentBudget = new FCtrlRecordDTO();
                try {
                    // A failed copy is logged and the method goes on with the record as filled so
                    // far.
                    currentBudget.copy(data);
                } catch (Exception e) {
					LogClient.error(e.getMessage());
				}
			} else {
                currentBudget.setCanuse_money(new BigDecimal(
                                                             currentBudget
                                                                              .getCanuse_money())
                        .subtract(editDto.getPay_money()).toString());
                currentBudget.setUse_money(new BigDecimal(currentBudget
                        .getUse_money()).add(editDto.getPay_money())
						.toString());
			}
        }
        else {
            // Modes 0 and 1 load the budget row whose sum_id equals the voucher's fromctrlid; with
            // none found the method returns and the labels stay unchanged.
            WhereObject where = new WhereObject();
            ConditionObj obj = new ConditionObj();
            obj.add("and", "sum_id", "=", editDto.getFromctrlid());
            where.setObject(obj);
			List list = payNormalBusiness.loadAllPlanBoundByVoucherDto(panel.getUser(), where, null, editDto);
            if (list != null && list.size() > 0) {
				currentBudget = (FCtrlRecordDTO) list.get(0);
            }
            else
				return;
		}

		//可申请支付数 金额  可支付金额 (已编列且已下达的预算)
		NumberFormat nf = NumberFormat.getInstance();
        BigDecimal f = null;
        // Edit mode adds the voucher's own amount back to available, so the label shows the budget
        // as if this voucher did not exist. Example: available 800 and a voucher of 300 show 1100,
        // formatted by the default-locale NumberFormat.
        if (functionCode == 1) {
            f = (new BigDecimal(currentBudget.getCanuse_money())).add(editDto
                                                                                .getPay_money());
        }
        else {
            f = new BigDecimal(currentBudget.getCanuse_money());
        }
        planLabel
                 .setTitle(new StringBuffer()
                                   .append("可申请支付数:")
                                   .append(nf.format(f.doubleValue()))
                                   .toString());
		//总批复计划数：可用金额减去调减金额
        f = new BigDecimal(currentBudget.getAvi_money())
                .subtract(new BigDecimal(currentBudget.getMinus_money()));
        // Total approved is avi_money minus minus_money, the same in every mode: 2000 and 200 give
        // 1800.
        sumLabel
                .setTitle(new StringBuffer()
                                  .append("总批复计划数：")
                                  .append(nf.format(f.doubleValue()))
                                  .toString());

		//已用的钱 总共的用款申请金额
        if (functionCode == 1) {
            // Edit mode removes the voucher's own amount from used: used 1000 and a voucher of 300
            // show 700.
            f = (new BigDecimal(currentBudget.getUse_money())).subtract(editDto
                                                                                   .getPay_money());

        }
        else {
            f = new BigDecimal(currentBudget.getUse_money());

        }
        // All three labels are rewritten on each call, so they follow the latest currentBudget.
        readyLabel
                  .setTitle(new StringBuffer()
                                    .append("已用计划数：")
                                    .append(nf.format(f.doubleValue()))
                                    .toString());

    }


    /**
     * Lays the dialog out in one GridBag column: tree card row 0, account and purpose panel row 2,
     * label panel row 3 when needLabelPanel, money panel row 4, buttons row 5. Calling
     * accountPanel here creates the inputs that init and addListeners configure next.
     */
    protected void initDialog() {
		getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints frameCon = new GridBagConstraints();

		// The tree panel must exist before it is added to the first row.
		initTreePanel();
        frameCon.fill = GridBagConstraints.BOTH;
		frameCon.gridx = 0;
		frameCon.gridy = 0;
		frameCon.weightx = 100;
		frameCon.weighty = 0;
		getContentPane().add(treePanel, frameCon);

        // The account panel fills horizontally only; it keeps its preferred height of 100.
        JPanel accountPanel = accountPanel();// 收款人账户的信息控件
		if (null != accountPanel) {
			frameCon.gridx = 0;
			frameCon.gridy = 2;
            frameCon.fill = GridBagConstraints.HORIZONTAL;
			getContentPane().add(accountPanel, frameCon);
		}

		// The label panel shares the horizontal fill set for the account panel.
		if (needLabelPanel) {
			frameCon.gridy = 3;
			getContentPane().add(labelPanel(), frameCon);
		}

        frameCon.fill = GridBagConstraints.BOTH;
		frameCon.gridy = 4;
		// The money panel is the row with vertical weight, so it takes any extra height.
		frameCon.weighty = 100;
		getContentPane().add(moneyPanel(), frameCon);

		// Weight is reset so the button row stays at its preferred height of 30.
		frameCon.weighty = 0;
        JPanel btnPanel = btnPanel();
		// 下方放按钮的面板
        btnPanel.setPreferredSize(new Dimension(-49, 30));
		frameCon.gridy = 5;
		getContentPane().add(btnPanel, frameCon);
	}


    //左侧放收款账户，右侧放摘要及合同号
    protected JPanel accountPanel() {
        // Builds the payee account input on the left and, on the right, the purpose input above
        // the contract-number row. The contract field is read-only, as it is filled only from the
        // picker or the loaded voucher.
        txtGovRemark = new FTextField("合同号：");
			txtGovRemark.setEditable(false);
        txtGovRemark.setPreferredSize(new Dimension(240,20));
			btnMoney = new JButton(Resource.getImage("tree.gif"));
			btnMoney.setPreferredSize(new Dimension(20, 20));
			// contactPanel keeps JPanel's default layout, so the text field and button are placed
			// side by side in add order.
			JPanel contactPanel = new JPanel();
			GridBagConstraints gbcGov = new GridBagConstraints();
			gbcGov.anchor = gbcGov.NORTHWEST;
			gbcGov.gridx = 0;
			gbcGov.gridy = 0;
        contactPanel.add(txtGovRemark);
		gbcGov.gridx = 1;
		contactPanel.add(btnMoney);

		contactPanel.setSize(new Dimension(-119, 40));

        // The right panel stacks the purpose input at row 0 over the contract row at row 1.
        JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new GridBagLayout());
		GridBagConstraints gcbRight = new GridBagConstraints();
		gcbRight.anchor = gcbRight.NORTHWEST;
		gcbRight.gridx = 0;
		gcbRight.gridy = 0;

        // summaryInput is created here for the current user; init later changes its title.
        summaryInput = new PayeeSummaryAssistInput(panel.getUser()); // 摘要辅助录入控件
        summaryInput.setTitle("摘要：");
		rightPanel.add(summaryInput, gcbRight);
		gcbRight.gridy = 1;
        rightPanel.add(contactPanel, gcbRight);

        JPanel accountPanel =
                new JPanel();
        accountPanel
                .setBorder(new TitledBorder(null, "账户及摘要：",
                                            javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                                            javax.swing.border.TitledBorder.DEFAULT_POSITION,
                                            null, null));
		accountPanel.setLayout(new GridBagLayout());
		GridBagConstraints gcb = new GridBagConstraints();

		gcb.anchor = gcb.NORTHWEST;
        // accountInput is created here for the current user; init sets its display mode and the
        // helpers set its data and filter.
        accountInput = new PayeeAccountAssistInput(panel.getUser()); // 收款账户辅助录入控件
		gcb.gridx = 0;
		gcb.gridy = 0;
        accountPanel.add(accountInput, gcb);


		gcb.fill = gcb.NONE;
		gcb.gridx = 1;
		accountPanel.add(rightPanel, gcb);

        // The returned panel is added by initDialog at row 2.
        accountPanel.setPreferredSize(new Dimension(-49, 100));
		return accountPanel;
	}

	// 政府采购辅助录入
    private void addIsGovControl() {
        // Watches the government procurement flag. In new modes, flag 1 locks purpose and money
        // and enables the picker; switching off clears the picked rows after confirmation. In edit
        // mode any change offers to delete the voucher.
        govInput = getTreeCom("gb");
		// Without the gb input the dialog works without procurement handling.
		if (govInput == null) {
            PlatformTools.showWarningDialog("请配置政府采购标识！");
			return;
		}

        govInput.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent e) {
                // An empty value is refused: the previous flag is put back by looking up the GB
                // value with alias 1 or 0 according to isGov. setIsSetValueByExistingData(false)
                // comes before each setValue made here.
                if (govInput.getValue() == null) {
                    PlatformTools.showWarningDialog("是否采购的值不能为空！");
                    //恢复以前的值
                    govInput.setIsSetValueByExistingData(false);
							String gb_id;
							if(isGov){
								gb_id = dic.getEleValueIDByAlias("GB","1");
							}else{
								gb_id = dic.getEleValueIDByAlias("GB","0");
							}

							govInput.setValue(gb_id);

                }
                else {
                // New modes react to the chosen code; edit mode is handled further below.
                if (functionCode == 0
                    || functionCode == 2) {

                    String chrCode = govInput.getSelectedData()
                                     .getSubObject("chr_code").toString();
						if (chrCode == null) {
                    PlatformTools.showWarningDialog("是否采购的值不能为空！");
                    return;
						}

						// Flag 1: purpose and money are cleared and locked, so they can only be
						// filled by the picker, which is enabled.
						if (chrCode.equals("1")) {
							isGov = true;
							//具体到用途
							summaryInput.setText("");
							summaryInput.setEditable(false);
							money.setValue("");
							money.setEditable(false);
							btnMoney.setEnabled(true);

								}
							else {
                                // Switching off after contract rows were picked needs
                                // confirmation, because the rows and the values taken from them
                                // are dropped.
                                if (sumList != null && sumList.size() > 0) {

                                    MessageBox box = new MessageBox(
                                                                    "变更政府采购标识将清空当前录入的合同品目金额数据，您确定要更改吗？",
                                                                    2, 3);
									box.setVisible(true);

									// Confirmed: back to manual entry with empty contract, purpose
									// and money, and sumList set to null.
									if (1 == (box.getResult())) {
									//具体到用途
										isGov = false;
										summaryInput.setText("");
										summaryInput.setEditable(true);
									txtGovRemark.setValue("");
									money.setValue("");
									money.setEditable(true);
									btnMoney.setEnabled(false);
										sumList = null;

								}else{
									//赋回原有数值
									govInput.setIsSetValueByExistingData(false);
									String gb_id = dic.getEleValueIDByAlias("GB","1");
									govInput.setValue(gb_id);
							}
						}else{
								// No rows picked yet: manual entry is restored without asking.
								isGov = false;
							//具体到用途
							summaryInput.setText("");
							summaryInput.setEditable(true);
								txtGovRemark.setValue("");
							money.setValue("");
							money.setEditable(true);
							btnMoney.setEnabled(false);

						}
					}
					}

                    else if(functionCode == 1) {

						// In edit mode a confirmed change deletes the loaded voucher in oldDtoList
						// for the current user, with the action marked DELETE, then refreshes the
						// panel and closes the dialog.
						MessageBox box = new MessageBox("变更政府采购标识将删除当前用款申请数据，您确定要删除吗？", 2, 3);
						box.setVisible(true);
						if (1 == (box.getResult())) {
                            try {
                                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
							CurrentUser user = panel.getUser();
							user.setActionType("DELETE");
							user.setOperationName("删除");

							// The delete result is shown as a message; the dialog closes in both
							// cases.
							if (payNormalBusiness.deleteGovAndPMPayReq(oldDtoList, user))
								PlatformTools.showSuccessDialog("已删除！");
							else
								PlatformTools.showFailDialog("操作失败！");
                            }
                            catch (CenterPayException ee) {
                                // A CenterPayException propagates after the cursor is reset,
                                // skipping the refresh and close.
                                throw ee;
							}
							finally {
                                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
							}
                            panel.setNeedRefresh(true);
							dispose();
                        }
                        else {

                            //赋回原有数值
                            govInput.setIsSetValueByExistingData(false);
                            // Declined: the previous flag is put back according to isGov.
                            String gb_id;
                            if (isGov) {
                                gb_id = dic.getEleValueIDByAlias("GB", "1");
                            }
                            else {
                                gb_id = dic.getEleValueIDByAlias("GB", "0");
                            }
								govInput.setValue(gb_id);
				}
			}

				}
			}
		});

    }


    /**
     * Sets the starting procurement state from the payment method (pk). With no pk value nothing
     * changes. Requires govInput from addIsGovControl.
     */
    private void initGovFromPK() {

            String serviceGBPKCode = BusinessFactory.getPayConfigure()
                                     .getServiceGBPKCode();
            String projectGBPKCode = BusinessFactory.getPayConfigure()
                                     .getProjectGBPKCode();

        // Without the pk input only a warning is shown.
        FTreeAssistInput pkInput = getTreeCom("pk");
        if (pkInput == null) {
            PlatformTools.showWarningDialog("请配置支付方式！");
				return;
			}
        String strPK, strGov, gb_id;
        // The starting state is derived only when a payment method is already chosen.
        if (pkInput.getValue() != null) {

            gb_id = "";
            strPK = pkInput.getSelectedData().getSubObject("chr_code")
                    .toString();
            if (functionCode != 0
                && functionCode != 2) {
                // Edit mode keeps the stored GB value; when it is 1, purpose and money are locked
                // and the contract text comes from dtoList.
                if (functionCode == 1) {
                    strGov = govInput.getSelectedData().getSubObject(
                                                                     "chr_code")
                             .toString();
                    if ("1".equals(strGov)) {
                        isGov = true;
                        summaryInput.setEditable(false);
                        money.setEditable(false);
                        if (dtoList != null && dtoList.size() > 0) {
                            PayVoucherDTO temDto = (PayVoucherDTO) dtoList
                                    .get(0);
                            txtGovRemark.setValue(new StringBuffer()
                                                          .append(
                                                                  temDto
                                                                          .getGpbarn_code())
                                                          .append(" ").append(
                                                                              temDto
                                                                                     .getGpbarn_name())
                                                          .toString());
                        }
                    }
                }
                else {
					isGov = false;
					btnMoney.setEnabled(false);
				}
			} else if (serviceGBPKCode.equals(strPK)
                       || projectGBPKCode.equals(strPK)) {
                    // New modes: the configured service or project codes force alias 1 and lock
                    // purpose and money; the purpose is cleared.
                    govInput.setIsSetValueByExistingData(false);
                    gb_id = dic.getEleValueIDByAlias("GB", "1");

					govInput.setValue(gb_id);
					isGov = true;
					summaryInput.setText("");
					summaryInput.setEditable(false);
					money.setEditable(false);
				}else{
                    // Any other payment method forces alias 0 and disables the picker button.
                    govInput.setIsSetValueByExistingData(false);
                    gb_id = dic.getEleValueIDByAlias("GB", "0");
					govInput.setValue(gb_id);
					isGov = false;
					btnMoney.setEnabled(false);
			}

		}

	}

    /**
     * Sizes, centres and shows the dialog; every constructor calls it last.
     */
    protected void uniqueOperation(int width, int height) {
        // Height is 240 plus treePanelHeight: a tree panel of 260 gives 500.
        setSize(width, 240 + treePanelHeight);

		Dimension dim = getToolkit().getScreenSize();
		// Centred on the screen: a 1920 by 1080 screen and a 580 by 500 dialog give position 670,
		// 290.
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
        if (functionCode != 1) {
			setTitle("用款申请录入");
		} else {
			setTitle("用款申请修改");
		}
        // The empty handler leaves closing to DISPOSE_ON_CLOSE, set below.
        addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				// 关闭由 DISPOSE_ON_CLOSE 处理
			}

		});
        // Links the tree card to the payee account input through the base class.
        accountListener(treeCard, accountInput);
        // Reset so the panel refreshes only when a save, modify or delete later sets the flag.
        panel.setNeedRefresh(false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Shown after every listener and starting value is in place.
		setVisible(true);
		setModal(true);
	}

	/**
	 * Exposes the payee account input so it can be read or replaced.
	 */
	public PayeeAccountAssistInput getAccountInput() {
		return accountInput;
	}

	public void setAccountInput(PayeeAccountAssistInput accountInput) {
		this.accountInput = accountInput;
	}
	/**
	 * Current procurement flag as last set by the listeners or initGovFromPK.
	 */
	public boolean isGov() {
		return isGov;
	}

	public void setGov(boolean isGov) {
		this.isGov = isGov;
	}

    /**
     * Payment-management type: 0 empty, 1 blank check, 2 other.
     */
    public int getPf_type() {
        return pf_type;
    }

    public void setPf_type(int pf_type) {
        this.pf_type = pf_type;
    }

    /**
     * Settlement type: 1 cash, 2 other.
     */
    public int getPm_type() {
        return pm_type;
    }

    public void setPm_type(int pm_type) {
        this.pm_type = pm_type;
    }

}
