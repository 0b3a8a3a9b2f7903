/*
 * A Swing dialog for entering a new real-payment voucher against a budget record, or for editing
 * the voucher of an existing bill. The constructor chosen sets functionCode (2 for entry, 1 for
 * edit). It then runs init(DisplayPanel), the init overload for that mode, addBlankBillControl and
 * uniqueOperation. The save button's listener checks the amount, payee account and summary, and
 * merges the tree card values into cleanXMLData to build one PayVoucherDTO in dtoList. saveAct or
 * modifyAct then runs matchedELECODE to fill the bac and cb ids before calling the business
 * service. getBalance keeps currentBudget and the three balance labels in step with each
 * successful entry, and matchedCB shares its bac-to-cb lookups through the static
 * UICache.cacheMatchCb map.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ui.AccountPanel;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;

/**
 * Dialog state such as functionCode, panel, treeCard, money, accountInput, summaryInput, dtoList,
 * oldDtoList, currentBudget and the labels is not declared here and comes from PayInputDialog.
 */
public class PARealBudgetBillDialog extends PayInputDialog {

    /**
     * Snapshot of the source record: the detail voucher in edit mode, the budget record in entry
     * mode. On save the tree card values are put over it, so fields the card lacks, such as
     * sum_id, still reach the voucher. The same map is reused by every save while the dialog is
     * open.
     */
    private XMLData cleanXMLData = null;

    /**
     * Service used to read vouchers and budget records and to insert or modify real-payment bills.
     */
    IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();
    AccountPanel accountPanel = null;
    /**
     * Set only by the edit constructor; modifyAct attaches the rebuilt details to it.
     */
    private PayVoucherBillDTO billDto;

    /**
     * First voucher found for the edited bill; it supplies cleanXMLData and the summary text.
     */
    private PayVoucherDTO detailDTO;
    private IDictionary dic = ServiceFactory.getDictionary();
    private IPayConfigure con = BusinessFactory.getPayConfigure();

    /**
     * 修改显示
     *
     * @param parent
     * @param editDto
     * @param npanel
     */
    public PARealBudgetBillDialog(JFrame parent, PayVoucherBillDTO editDto, DisplayPanel npanel) {
        // Edit mode. The detail voucher is fetched before either init runs, because
        // init(PayVoucherBillDTO) reads detailDTO.
        super(parent);
        //修改
        functionCode = 1;

        //取得详细信息
        List billList = new ArrayList();
        billList.add(editDto);
        // Vouchers are matched on voucher_bill_id and only element 0 is used, so an empty result
        // throws IndexOutOfBoundsException at get(0).
        List detailList = payNormalBusiness.getPayVoucherByBill(billList, "voucher_bill_id");
        PayVoucherDTO detailDTO = (PayVoucherDTO) detailList.get(0);
        this.detailDTO = detailDTO;
        // init(npanel) must run first because the later steps read this.panel for the user and the
        // UI id.
        init(npanel);
        this.billDto = editDto;
        init(editDto);
        addBlankBillControl();
        // Width is 420 + 140 = 560; height is 250 plus the tree panel height, against 200 in entry
        // mode.
        uniqueOperation(420 + 140, 250 + this.treePanelHeight);

    }

    /**
     * 录入显示
     *
     * @param parent
     * @param editDto
     * @param npanel
     */
    public PARealBudgetBillDialog(JFrame parent, FCtrlRecordDTO editDto, DisplayPanel npanel) {
        // Entry mode, opened from a budget record rather than from an existing bill.
        super(parent);
        //录入
        functionCode = 2;

        init(npanel);
        init(editDto);
        addBlankBillControl();
        uniqueOperation(420 + 140, 200 + this.treePanelHeight);
    }

    private void init(DisplayPanel npanel) {
        // panel is assigned before anything else because getModeFlag and the later init steps read
        // it.
        this.panel = npanel;
        this.initDialog();
        addListeners();
        accountInput.setShowModeFlag(
                PARealInputDialogByBudget.
                        getModeFlag(this.panel));
        // The checkbox that keeps the dialog open after a successful entry has no use when
        // editing, so it is hidden.
        if (this.functionCode == 1) {
            this.inputCheckBox.setVisible(false);
        }
    }

    private void init(PayVoucherBillDTO editDto) {
        //克隆
        this.cleanXMLData = this.detailDTO.toXMLData();
        //初始化
        try {
            // If the bill names a source budget (fromctrlid), that record is loaded by sum_id so
            // the card can be built from both the bill and its budget. Without fromctrlid, or when
            // nothing is found, the card is built empty and filled from the bill alone.
            if (editDto.getFromctrlid() != null) {
                WhereObject wo = new WhereObject();
                ConditionObj obj = new ConditionObj();
                obj.add("and", "sum_id", "=", editDto.getFromctrlid());
                wo.setObject(obj);
                List list = payNormalBusiness.loadAllBudgetBound(this.panel.getUser(), wo, new FPaginationDTO());
                if (list != null && list.size() > 0) {
                    this.treeCard.create(this.panel.getCurrentUiID("001", 1), "361", editDto, (FCtrlRecordDTO) list.get(0), null);
                } else {
                    this.treeCard.create(this.panel.getCurrentUiID("001", 1));
                    this.treeCard.setDataByDto(editDto);
                }
            } else {
                this.treeCard.create(this.panel.getCurrentUiID("001", 1));
                this.treeCard.setDataByDto(editDto);
            }
        } catch (ControlException e) {
            // Control errors are only logged, so the dialog still opens with whatever the card
            // managed to build.
            LogClient.error(e.getMessage());
        }
        setTreePanel();
        this.money.setValue(editDto.getPay_money());

        // The payee account control is filled from the bill's own fields.
        this.accountInput.setData(editDto.toXMLData());
        //填充摘要信息
        if (this.detailDTO.getPay_summary_name() != null && !this.detailDTO.getPay_summary_name().equals("")) {
            this.summaryInput.setText(this.detailDTO.getPay_summary_name());

        } else {
            this.summaryInput.setText("");
        }

        //设置当前列表DTO
        PayVoucherBillDTO dto = new PayVoucherBillDTO();
        // The copy is a new PayVoucherBillDTO holding the values from before the edit, so
        // oldDtoList keeps the original state even after the dialog changes editDto's fields.
        PlatformTools.copyProperties(dto, editDto);
        this.oldDtoList.add(dto);
    }

    private void init(FCtrlRecordDTO editDto) {
        //克隆
        try {
            // The budget record's sum_id, kept in this snapshot, later becomes the new voucher's
            // fromctrlid.
            this.cleanXMLData = editDto.toXMLData();
        } catch (Exception e) {
            LogClient.error(e.getMessage());
        }
        //初始化
        try {
            // The "361" code and the budget record are passed the same way as in the edit path
            // that finds a source budget.
            this.treeCard.create(this.panel.getCurrentUiID("001", 1), "361", editDto, null);

        } catch (ControlException e) {
            LogClient.error(e.getMessage());
        }
        setTreePanel();
        // The null argument is read only by the branch taken when currentBudget is already set. On
        // first opening, that branch is skipped and the balances come from the panel's selected
        // row.
        getBalance(null);
    }

    /***
     * 自动匹配付款账户(bac)和清算行(cb)
     *
     * @param list
     * @return
     */
    private List matchedELECODE(List list) {
        // Null or empty input returns null, and both callers treat that as a failed save.
        if (list == null || list.size() < 1) {
            return null;
        }
        IBaseBusiness baseBusiness = BusinessFactory.getBaseBusiness();
        List returnList = new ArrayList();
        int n = list.size();
        for (int i = 0; i < n; i++) {
            PayVoucherDTO payVoucherDTO = (PayVoucherDTO) list.get(i);

            // bac_id is cleared so that only the matching rule sets it. If any voucher fails, the
            // whole call returns null after a warning rather than a partial list.
            payVoucherDTO.setBac_id(null);
            payVoucherDTO = (PayVoucherDTO) baseBusiness.getMatchedELECODE(payVoucherDTO, false);//实拨付款单位(bac)定值
            if (payVoucherDTO.getBac_id() == null) {
                PlatformTools.showWarningDialog("实拨付款账户(bac)定值失败，请检查定值配置！");
                return null;
            }
            // cb_id is cleared for the same reason, so a cache or dictionary miss in matchedCB
            // leaves it null and triggers the warning below.
            payVoucherDTO.setCb_id(null);
            matchedCB(payVoucherDTO);//分配相应的cb
            if (payVoucherDTO.getCb_id() == null) {
                PlatformTools.showWarningDialog("实拨付款银行(cb)未找到，请检查定值配置！bac_id=" + payVoucherDTO.getBac_id() + "！");
                return null;
            }
            returnList.add(payVoucherDTO);
        }


        return returnList;
    }

    /**
     * 匹配清算行
     *
     * @param dto
     */
    private void matchedCB(PayVoucherDTO dto) {
        //缓存字典并在下次查询的时候直接调取
        if (!UICache.cacheMatchCb.containsKey(dto.getBac_id())) {
            // On a cache miss there are two dictionary lookups: the bac element by chr_id to get
            // its bank_code, then the cb element whose chr_code equals that bank_code. If either
            // lookup is empty the method returns without caching, so a later call tries again.
            String sql = "and chr_id = '" + sqlLiteral(dto.getBac_id()) + "'";
            List xlist = dic.findEleValues("bac", null, null, true, "", new HashMap(), sql);
            if (xlist == null || xlist.size() == 0) {
                return;
            }
            XMLData data = (XMLData) xlist.get(0);
            String bank_code = data.getSubObject("bank_code").toString();
            sql = "and chr_code = '" + sqlLiteral(bank_code) + "'";
            List xlist2 = dic.findEleValues("cb", null, null, true, "", new HashMap(), sql);
            if (xlist2 == null || xlist2.size() == 0) {
                return;
            }
            data = (XMLData) xlist2.get(0);
            // Only id, code and name are cached, keyed by bac id in a static map that every dialog
            // shares.
            XMLData cbXml = new XMLData();
            cbXml.put("chr_id", data.getSubObject("chr_id").toString());
            cbXml.put("chr_code", data.getSubObject("chr_code").toString());
            cbXml.put("chr_name", data.getSubObject("chr_name").toString());
            UICache.cacheMatchCb.put(dto.getBac_id(), cbXml);//缓存起来
        }
        // Reached on a cache hit or right after a fresh fill; either way the voucher's cb fields
        // come from the cached entry.
        XMLData outCb = (XMLData) UICache.cacheMatchCb.get(dto.getBac_id());
        dto.setCb_id(outCb.get("chr_id").toString());
        dto.setCb_code(outCb.get("chr_code").toString());
        dto.setCb_name(outCb.get("chr_name").toString());

    }

    /**
     * 将值转为SQL字符串常量内容（单引号转义）
     */
    private static String sqlLiteral(Object value) {
        // Doubles each single quote so the value stays inside a quoted SQL literal, for example
        // O'Neil becomes O''Neil. A null value becomes the text "null" through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }


    void addListeners() {
        // The superclass listeners are registered first; the save handler below is added after
        // them.
        super.addListener();

        saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (money.getValue() != null) {
                    // Zero and negative amounts are rejected. For example, "0.00" parses to 0.0,
                    // which equals 0 and shows the zero-amount warning.
                    if ((new BigDecimal(money.getValue().toString()).doubleValue() - 0) == 0) {
                        PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
                        return;
                    }

                    if ((new BigDecimal(money.getValue().toString()).doubleValue() - 0) < 0) {
                        PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据！");
                        return;
                    }

                    XMLData data = treeCard.getData();
                    // A null card value ends the save with no message.
                    if (data == null) {
                        return;
                    }
                    PayVoucherDTO temdto = new PayVoucherDTO();
                    try {
                        // For entry, the card is merged into the budget snapshot and the budget's
                        // sum_id is recorded as the voucher's source. For edit, it is merged into
                        // the detail-voucher snapshot; if that snapshot is null, temdto keeps only
                        // the fields set below.
                        if (functionCode == 2) {
                            if (cleanXMLData != null) {
                                cleanXMLData.putAll(data);
                                data = null;
                                data = cleanXMLData;
                                PlatformTools.populate(temdto, data);
                                //设置来源指标ID
                                temdto.setFromctrlid(cleanXMLData.get("sum_id").toString());
                            } else {
                                PlatformTools.populate(temdto, data);
                            }
                        } else {
                            if (cleanXMLData != null) {
                                cleanXMLData.putAll(data);
                                data = null;
                                data = cleanXMLData;
                                PlatformTools.populate(temdto, data);
                            }
                        }
                        if (accountInput.getData() == null) {
                            PlatformTools.showFailDialog("请录入收款账户！");
                            return;
                        }

                        //多账户
                        XMLData payeeData = accountInput.getData();
                        // A payee account must be chosen and its chr_id must be non-blank. The
                        // account number, bank and payee name are then copied onto the voucher.
                        String payeeAccountID = (String) payeeData.get("chr_id");
                        if (payeeAccountID == null || "".equals(payeeAccountID.trim())) {
                            PlatformTools.showFailDialog("无法获取收款人账户的ID，请检查或选择收款人账户！");
                            return;
                        }
                        temdto.setPayee_account_id(payeeData.get("chr_id").toString());
                        temdto.setPayee_account_no(payeeData.get("account_no").toString());
                        temdto.setPayee_account_bank(payeeData.get("bank_name").toString());
                        temdto.setPayee_account_name(payeeData.get("payee_name").toString());

                        XMLData summaryData = summaryInput.getValue();
                        // A summary picked from the list, with its text unchanged, supplies id,
                        // code and name. Typed text sets only the name, and blank text stops the
                        // save.
                        if (summaryData != null && summaryData.get("chr_name").equals(summaryInput.getText())) {
                            temdto.setPay_summary_name(summaryData.get("chr_name").toString());
                            temdto.setPay_summary_id(summaryData.get("chr_id").toString());
                            temdto.setPay_summary_code(summaryData.get("chr_code").toString());
                        } else {
                            if (summaryInput.getText() == null || summaryInput.getText().trim().equals("")) {
                                PlatformTools.showFailDialog("请录入摘要！");
                                return;
                            }
                            temdto.setPay_summary_name(summaryInput.getText());
                        }

                        //金额
                        if (money != null) {
                            temdto.setPay_money(new BigDecimal(money.getValue().toString()));

                        }


                        //账表类型
                        if (functionCode == 2) {
                            // In entry mode the bill type comes from the current user.
                            temdto.setBilltype_code(panel.getUser().getBilltype_code());
                        }

                        // dtoList always holds exactly one voucher. Any earlier one is removed, so
                        // repeated saves with the checkbox ticked do not pile up.
                        if (dtoList == null) {
                            dtoList = new ArrayList();
                        }
                        if (dtoList.size() > 0) {
                            dtoList.remove(0);
                        }
                        dtoList.add(temdto);
                    } catch (BaseException ex) {
                        throw new BaseException(ex);
                    }
                    // After a successful entry from the bill input panel, getBalance moves the
                    // saved amount out of the available balance. The checkbox decides whether the
                    // dialog stays open with the amount cleared for the next entry, or closes.
                    // Either way the panel reloads its page.
                    if (functionCode == 2) {
                        boolean resultFlag = saveAct();
                        if (panel instanceof PARealBudgetBillInputPanel && resultFlag) {
                            if (inputCheckBox.isSelected()) {
                                //清空输入的金额
                                money.setValue("");
                                getBalance((PayVoucherDTO) dtoList.get(0));
                                panel.onJumpCurrentPage();

                            } else {
                                getBalance((PayVoucherDTO) dtoList.get(0));
                                dispose();
                                panel.onJumpCurrentPage();
                            }
                        }
                    } else {
                        // An edit closes the dialog and reloads the page only when modifyAct
                        // reports success.
                        boolean resultFlag = modifyAct();
                        if (panel instanceof PARealBudgetBillInputPanel && resultFlag) {
                            dispose();
                            panel.onJumpCurrentPage();
                        }
                    }
                } else {
                    PlatformTools.showFailDialog("金额不许为空，请重新输入！");
                }
            }

            /**
             * 修改
             */
            private boolean modifyAct() {
                // Only a result of 1 from the confirmation box goes on to modify; any other result
                // returns false with nothing changed.
                MessageBox box = new MessageBox("确定修改当前数据？", 2, 3);
                box.setVisible(true);
                if (1 != box.getResult()) {
                    return false;
                }
                try {
                    // The wait cursor is restored in the finally block on every exit, including
                    // the early returns.
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));

                    // dtoList is replaced by the matched list; a null result means a bac or cb
                    // match failed and was already reported.
                    dtoList = matchedELECODE(dtoList);
                    if (dtoList == null || dtoList.size() < 1) {
                        PlatformTools.showFailDialog("修改失败！");
                        return false;
                    }

                    // The matched vouchers become the bill's details before the modify call.
                    billDto.setDetails(dtoList);
                    if (payNormalBusiness.modifyRealPayVoucherBill1(billDto, panel.getUser())) {
                        PlatformTools.showSuccessDialog("信息修改成功！");
                    } else {
                        PlatformTools.showFailDialog("修改失败！");
                        return false;
                    }
                    // The panel is marked for refresh only after the service reports success.
                    panel.setNeedRefresh(true);
                    return true;
                } catch (BaseException ee) {
                    ExceptionHandler.showErrorDialog(ee);
                    return false;
                } finally {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }

            /**
             * 录入
             */
            private boolean saveAct() {
                try {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));

                    // As in modifyAct, the bac and cb ids must be matched before anything is
                    // inserted.
                    dtoList = matchedELECODE(dtoList);
                    if (dtoList == null || dtoList.size() < 1) {
                        PlatformTools.showFailDialog("录入失败！");
                        return false;
                    }
                    // The insert receives the one-voucher list together with the current user.
                    boolean b = payNormalBusiness.insertRealPayVoucherBill(dtoList, panel.getUser());
                    if (b) {
                        PlatformTools.showSuccessDialog("信息录入成功！");
                    } else {
                        PlatformTools.showFailDialog("录入失败！");
                        return false;
                    }
                    panel.setNeedRefresh(true);
                    return true;
                } catch (BaseException ee) {
                    ExceptionHandler.showErrorDialog(ee);
                    return false;
                } finally {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });

    }

    private void addBlankBillControl() {

        IPayConfigure con = BusinessFactory.getPayConfigure();
        // The blank-check code comes from configuration. If it is missing there is only a warning,
        // and every later pf choice then maps to type 2.
        String blankStr = con.getBlankCheckValue();
        if (blankStr == null) {
            PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
        }
        final FTreeAssistInput input = getTreeCom("pf");
        // Payee accounts are limited to account_type 63 records created by the current user, whose
        // id is escaped for the SQL literal.
        accountInput.setSql("AND account_type = 63 and create_user='" + sqlLiteral(this.panel.getUser().getUserId()) + "'");
        if (input != null) {
            input.addValueChangeListener(new ValueChangeListener() {

                // Clearing pf sets type 0, the configured blank-check code sets 1, and any other
                // code sets 2. A selection without a pf_code leaves the type unchanged.
                public void valueChanged(ValueChangeEvent e) {
                    if (input.getValue() == null) {
                        accountInput.setTypes(0);
                    } else {
                        String str = (String) input.getSelectedData().getSubObject("pf_code");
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
     * 余额的同步(当前的操作)
     */
    private void getBalance(PayVoucherDTO editDto) {
        if (functionCode == 2) {
            if (currentBudget == null) {
                // First call in entry mode: currentBudget is copied from the current row of the
                // panel's second operation table.
                FTable table = this.panel.getOperationTable()[1];

                XMLData data = table.getCurrentRow();
                currentBudget = new FCtrlRecordDTO();
                try {
                    currentBudget.copy(data);
                } catch (Exception e) {
                    LogClient.error(e.getMessage());
                }
            } else {
                // Later calls move the saved amount from available to used. For example, canuse
                // 1000 and use 200 with a 300 voucher become 700 and 500.
                currentBudget.setCanuse_money(
                        (new BigDecimal(currentBudget.getCanuse_money())
                                .subtract(editDto.getPay_money())).toString());
                currentBudget.setUse_money(
                        (new BigDecimal(currentBudget.getUse_money())
                                .add(editDto.getPay_money())).toString());
            }
        } else {
            // Edit mode reloads the budget by the voucher's fromctrlid; if nothing is found the
            // labels keep their old values.
            WhereObject where = new WhereObject();
            ConditionObj obj = new ConditionObj();
            obj.add("and", "sum_id", "=", editDto.getFromctrlid());
            where.setObject(obj);
            List list = payNormalBusiness.loadAllBudgetBound(this.panel.getUser(), where, null);
            if (list == null || list.size() <= 0) {
                return;
            }
            currentBudget = (FCtrlRecordDTO) list.get(0);
        }
        // NumberFormat.getInstance uses the default locale, so the labels show that locale's
        // grouping, for example 1,000.
        NumberFormat nf = NumberFormat.getInstance();
        BigDecimal f = null;
        // In edit mode the stored budget already counts this voucher, so its amount is added back
        // to available and taken off used. For example, canuse 700 with a 300 voucher shows 1000.
        if (functionCode == 1) {
            f = new BigDecimal(currentBudget.getCanuse_money()).add(editDto.getPay_money());
        } else {
            f = new BigDecimal(currentBudget.getCanuse_money());
        }
        planLabel.setTitle("可申请数:" + nf.format(f.doubleValue()));

        // The total budget shown is avi_money minus minus_money.
        f = new BigDecimal(currentBudget.getAvi_money()).subtract(new BigDecimal(currentBudget.getMinus_money()));
        sumLabel.setTitle("总指标数：" + nf.format(f.doubleValue()));

        if (functionCode == 1) {
            f = new BigDecimal(currentBudget.getUse_money()).subtract(editDto.getPay_money());
        } else {
            f = new BigDecimal(currentBudget.getUse_money());
        }
        readyLabel.setTitle("已用指标数：" + nf.format(f.doubleValue()));
    }

    public void addDefaultPayeeAccount() {
        // Only payee name, account number and bank name are copied from the configured
        // PAYEE_ACCOUNT element, with no chr_id. If the code is empty or unknown, an empty XMLData
        // is set instead.
        String defaultRealAccount = con.getDefaultRealAccount();
        XMLData defaultData = new XMLData();
        if (defaultRealAccount != null && !defaultRealAccount.equals("")) {
            FElementDTO edto = dic.findEleValueByCode("PAYEE_ACCOUNT", defaultRealAccount);
            if (edto != null) {
                defaultData.put("payee_name", edto.get("payee_name"));
                defaultData.put("account_no", edto.get("account_no"));
                defaultData.put("bank_name", edto.get("bank_name"));
            }
        }
        accountInput.setData(defaultData);
    }

}
