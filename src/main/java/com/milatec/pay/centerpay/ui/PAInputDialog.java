/*
 * A Swing dialog for entering one payment request against a budget plan record, or for editing an
 * existing one. The constructor picks one of three modes through functionCode: 0 for a fresh
 * entry, 1 for modifying an existing voucher, and 2 for a new request drawn from a selected plan
 * record. Each constructor builds the inherited controls, loads any source record into the tree
 * card, and wires the payee-account, summary and blank-cheque lookups. The save listener validates
 * the inputs, merges the tree card data into cleanXMLData, and places one PayVoucherDTO in dtoList
 * for payNormalBusiness to insert or modify. getBalance keeps currentBudget and canuse_money in
 * step with what has been saved, so the amount limit and the three balance labels stay current.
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
 * The inherited dtoList holds the request being saved. oldDtoList holds an untouched copy of the
 * voucher being edited, which is used only in modify mode.
 */
public class PAInputDialog extends PayInputDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Raw field map of the source record: the voucher in mode 1, the plan record in mode 2, and a
     * fresh map per save in mode 0. On save, the tree card values are merged over it, so fields
     * not shown in the dialog still reach the saved DTO.
     */
    private XMLData cleanXMLData;
    /**
     * Set only through getBalance. The save listener reads it again after a successful modify to
     * recompute the balance.
     */
    private PayVoucherDTO editDto;
    private IDictionary dic;
    IPayNormalBusiness payNormalBusiness;

    /**
     * Upper limit for the entered amount, filled by getBalance. Mode 0 never calls getBalance, so
     * it stays 0 there, which is why the save check skips the limit when functionCode is 0.
     */
    private double canuse_money;

    /**
     * Mode 0, a fresh entry. No record is loaded and no balance is read, so the plan labels keep
     * whatever the base dialog shows.
     */
    public PAInputDialog(JFrame parent, DisplayPanel npanel) {
        super(parent);
        cleanXMLData = new XMLData();
        editDto = null;
        dic = ServiceFactory.getDictionary();
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        functionCode = 0;
        init(npanel);
        addBlankBillControl();//处理空白支票
        uniqueOperation(560, 600);
    }

    /**
     * Mode 1, editing an existing voucher. The order matters: init(npanel) must create the
     * controls and set panel before init(editDto) fills them and looks up the balance. The payee
     * lookups then run against the restored tree values.
     */
    public PAInputDialog(JFrame parent, PayVoucherDTO editDto,
                         DisplayPanel npanel) {
        super(parent);
        cleanXMLData = new XMLData();
        // The field is set later by getBalance; init below receives the constructor argument, not
        // this field.
        this.editDto = null;
        dic = ServiceFactory.getDictionary();
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        functionCode = 1;
        init(npanel);
        init(editDto);
        addPmPayeeAccount();
        addPayeeSummary();
        addBlankBillControl();
        uniqueOperation(560, 600);
    }

    /**
     * Mode 2, a new request drawn from a plan record. The tree card is seeded from the record, and
     * the balance comes from the selected row of the panel's second operation table.
     */
    public PAInputDialog(JFrame parent, FCtrlRecordDTO editDto,
                         DisplayPanel npanel) {
        super(parent);
        cleanXMLData = new XMLData();
        dic = ServiceFactory.getDictionary();
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        functionCode = 2;
        init(npanel);
        init(editDto);
        addPmPayeeAccount();
        addPayeeSummary();
        addBlankBillControl();
        uniqueOperation(560, 200);
    }

    /**
     * Shared setup for all modes. The listeners are added after initDialog, which suggests the
     * buttons they attach to must exist by then.
     */
    private void init(DisplayPanel npanel) {
        panel = npanel;
        initDialog();
        summaryInput.setTitle("资金用途：");
        accountInput.setShowModeFlag(2);
        addListeners();// 添加事件
        if (functionCode == 1)// 只要是修改就不需要批量录入的功能
        {
            inputCheckBox.setVisible(false);
        }
    }

    /**
     * Restores an existing voucher into the controls, then records the baseline copy and the
     * working copy, and reads the plan balance.
     */
    private void init(PayVoucherDTO editDto) {
        cleanXMLData = editDto.toXMLData();
        try {
            // When the voucher came from a plan record, that record is fetched by sum_id so the
            // tree card can show the plan's values. Otherwise, or if no record matches, the card
            // is built only from the voucher.
            if (editDto.getFromctrlid() != null) {
                WhereObject wo = new WhereObject();
                ConditionObj obj = new ConditionObj();
                obj.add("and", "sum_id", "=", editDto.getFromctrlid());
                wo.setObject(obj);

                List list = payNormalBusiness
                        .loadAllPlanBoundByVoucherDto(panel.getUser(), wo, new FPaginationDTO(), editDto);
                if (list != null && list.size() > 0) {
                    treeCard.create(panel.getCurrentUiID("001", 1), "361", editDto,
                            (FCtrlRecordDTO) list.get(0), null);
                } else {
                    treeCard.create(panel.getCurrentUiID("001", 1));
                    treeCard.setDataByDto(editDto);
                }
            } else {
                treeCard.create(panel.getCurrentUiID("001", 1));
                treeCard.setDataByDto(editDto);
            }
        } catch (ControlException e) {
            // A failure to build the tree card is only logged, and the dialog keeps loading.
            LogClient.error(e.getMessage());
        }
        setTreePanel();// 树卡片控件真正的读取树的信息
        money.setValue(editDto.getPay_money());

        String summary_name = editDto.getPay_summary_name();
        FTreeAssistInput input = getTreeCom("PM");
        XMLData dateS = null;
        if (input != null)// 获取支付方式信息
        {
            dateS = input.getSelectedData();
        }
        // The payee account mode follows the stored payment method: 1 (cash) when its chr_code
        // matches the configured cash code, 2 (transfer) for any other selected method, and 0
        // (free entry) when no method is available.
        if (dateS != null
                && PlatformTools.equalsLike(dateS.get("chr_code").toString(),
                BusinessFactory.getPayConfigure().getCashCode()))// 要根据模式设置输入界面的具体形式
        {
            accountInput.setType(1);// 收款账户模式定为现金
        } else if (dateS != null) {
            accountInput.setType(2);// 收款账户模式定为转账
        } else
        // 没得到支付方式就默认为新建模式;以防没有获得默认的子模式
        {
            accountInput.setType(0);// 收款账户模式定为自由输入新账号模式
        }

        accountInput.setData(editDto.toXMLData());
        if (summary_name == null) {
            summaryInput.setText("");
        } else {
            summaryInput.setText(summary_name);
        }

        // Two separate copies are kept: oldDtoList holds the original for modifyPayReq to compare
        // against, while the dtoList entry is replaced by the edited DTO on save.
        PayVoucherDTO dto = new PayVoucherDTO();
        PlatformTools.copyProperties(dto, editDto);
        oldDtoList.add(dto);
        PayVoucherDTO temDto = new PayVoucherDTO();
        PlatformTools.copyProperties(temDto, editDto);
        dtoList.add(temDto);
        getBalance(editDto);
    }

    /**
     * Starts a new request from a plan record. Failures while converting or building the card are
     * logged, and loading continues.
     */
    private void init(FCtrlRecordDTO editDto) {
        try {
            cleanXMLData = editDto.toXMLData();
        } catch (Exception e) {
            LogClient.error(e.getMessage());
        }
        try {
            treeCard.create(panel.getCurrentUiID("001", 1), "361", editDto,
                    null);
        } catch (ControlException e) {
            LogClient.error(e.getMessage());
        }
        // The bis_* fields are copied from the plan record into the card data explicitly, so the
        // new request carries the record's bis values.
        XMLData temp = treeCard.getData();
        temp.put("bis_id", editDto.getBis_id());
        temp.put("bis_code", editDto.getBis_code());
        temp.put("bis_name", editDto.getBis_name());
        treeCard.setData(temp);
        setTreePanel();// 树卡片控件真正的读取树的信息
        // A null argument is fine here: in mode 2, currentBudget is still null on this first call,
        // so getBalance takes the table-row branch, and the argument is used only for mode 1.
        getBalance((PayVoucherDTO) null);
    }

    /**
     * Registers the base dialog's listeners, then the save action, which validates, builds the DTO
     * and calls modifyAct or saveAct depending on the mode.
     */
    void addListeners() {
        super.addListener();

        saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The account check is waived when the blank-cheque sub-mode (types 1) or cash
                // mode (type 1) is active, because neither needs a full payee account.
                if (accountInput.isRightInput()
                        || accountInput.getTypes() == 1
                        || accountInput.getType() == 1) {
                } else {
                    PlatformTools.showFailDialog("收款人账户信息填写不完整，请重新输入！");
                    return;
                }

                if (summaryInput.getText() == null
                        || summaryInput.getText().length() <= 0) {
                    PlatformTools.showFailDialog("资金用途没有正确录入，请重新输入！");
                    return;
                }

                // The payment-management component is located by the configured blank-cheque
                // element code. Its selected chr_code decides the blank-cheque path below.
                FTreeAssistInput inputPF = getTreeCom(BusinessFactory
                        .getPayConfigure().getBlankCheck());// 根据支付方式的参数类型 code来获得

                XMLData xmldataPF = null;
                if (inputPF != null) {
                    xmldataPF = inputPF.getSelectedData();// 获取空白支票的信息
                }
                XMLData data = treeCard.getData();
                XMLData accountData = accountInput.getData();
                XMLData summaryData = summaryInput.getValue();

                PayVoucherDTO temdto = new PayVoucherDTO();
                // Modes 0, 1 and 2 are validated and saved. In any other account mode the button
                // does nothing after the checks above.
                if (accountInput.getType() == 0 || accountInput.getType() == 1
                        || accountInput.getType() == 2) {// 如果收款人账户模式为自由输入模式、现金模式或者是转账模式,
                    // An empty chr_code counts the same as no selection.
                    if (xmldataPF == null
                            || xmldataPF.getSubObject("chr_code").equals("")) {
                        PlatformTools.showWarningDialog("支付管理选项不能为空，请选择！");
                        return;
                    }

                    // A missing tree card map ends the save with no message.
                    if (data == null) {
                        return;
                    }
                    // A blank cheque needs no payee account text. In modes 0 and 2, the payee unit
                    // reference fields are still filled from the dictionary before saving.
                    if (xmldataPF.getSubObject("chr_code").equals(
                            BusinessFactory.getPayConfigure().getBlankCheckValue()))// 如果是空白支票的时候
                    {
                        if (functionCode != 1) {
                            data = getReferenceData(data);
                        }
                    } else {
                        // For a transfer, the payee unit lookup also runs outside mode 1. A
                        // non-empty account text is required for every payment method except blank
                        // cheque.
                        if (accountInput.getType() == 2
                                && functionCode != 1) {
                            data = getReferenceData(data);
                        }

                        if (accountInput.getText().equals("")) {
                            PlatformTools.showFailDialog("收款账户不允许为空，请重新输入！");
                            return;
                        }
                    }
                    // The message differs only when a blank cheque is selected, because the amount
                    // then means the cheque's limit.
                    if (money.getValue() == null) {// 录入金额不能为空
                        if (inputPF != null)// 支付方式存在
                        {
                            if (xmldataPF.getSubObject("chr_code").equals(
                                    BusinessFactory.getPayConfigure().getBlankCheckValue())) {
                                PlatformTools.showFailDialog("金额不允许为空，请输入空白支票限额！");
                                return;
                            } else {
                                PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                                return;
                            }
                        } else {
                            PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                            return;
                        }
                    }

                    // Rejects zero or negative amounts. In modes 1 and 2 it also rejects amounts
                    // above canuse_money; for example, a limit of 1000 with 1200 entered gives 200
                    // > 0, and the save is refused.
                    if ((new BigDecimal(money.getValue().toString()).doubleValue() - 0.00) <= 0) {
                        PlatformTools.showWarningDialog("录入金额必须大于零，请重新输入！");
                        return;
                    } else if (functionCode != 0 && (new BigDecimal(money.getValue().toString())
                            .doubleValue() - canuse_money) > 0) {
                        PlatformTools.showWarningDialog("您录入的金额超过可申请金额，请重新输入！");
                        return;
                    }

                    try {
                        // Mode 1 merges the edits over the original voucher and keeps its
                        // fromctrlid. Mode 2 merges over the plan record and links the request to
                        // it through the record's sum_id. Mode 0 starts from an empty map, so
                        // nothing from a previous save leaks in.
                        if (functionCode != 0
                                && functionCode != 2) {
                            if (cleanXMLData != null) {
                                cleanXMLData.putAll(data);
                                data = null;
                                data = cleanXMLData;
                                PlatformTools.populate(temdto, data);
                                temdto.setFromctrlid(cleanXMLData.get("fromctrlid")
                                        .toString());
                            }
                        } else {
                            if (functionCode == 2) {
                                cleanXMLData.putAll(data);
                                data = null;
                                data = cleanXMLData;
                                PlatformTools.populate(temdto, data);
                                temdto.setFromctrlid(cleanXMLData.get("sum_id")
                                        .toString());
                            } else {
                                cleanXMLData = new XMLData();
                                cleanXMLData.putAll(data);
                                data = null;
                                data = cleanXMLData;
                                PlatformTools.populate(temdto, data);
                            }
                        }

                        // The amount from the money control overrides any pay_money coming from
                        // the merged map.
                        if (money != null) {
                            temdto.setPay_money(new BigDecimal(money.getValue()
                                    .toString()));
                        }

                        // The payee account fields always come from the account control. The id is
                        // set only when the chosen entry has one, as for an account picked from
                        // the dictionary rather than typed.
                        if (accountData != null)// 通过界面填入扩展属性修改dto中的值
                        {
                            if (accountData.get("chr_id") != null) {
                                temdto.setPayee_account_id(accountData.get(
                                        "chr_id").toString());
                            }

                            temdto.setPayee_account_bank(accountData.get("bank_name").toString());
                            temdto.setPayee_account_name(accountData.get("payee_name").toString());
                            temdto.setPayee_account_no(accountData.get(
                                    "account_no").toString());
                        }
                        // The summary id and code are used only when the text still equals the
                        // name of the picked dictionary entry. If the user edited the text, only
                        // the free-text name is stored.
                        if (summaryData != null
                                && summaryInput.getText().equals(
                                summaryData.get("chr_name")))// 通过界面填入的的用途信息修改dto中的值
                        {
                            temdto.setPay_summary_id(summaryData.get("chr_id")
                                    .toString());
                            temdto.setPay_summary_code(summaryData.get(
                                    "chr_code").toString());
                            temdto.setPay_summary_name(summaryData.get(
                                    "chr_name").toString());
                        } else {
                            temdto.setPay_summary_name(summaryInput.getText());
                        }

                        // dtoList is cleared so that each save sends exactly one request.
                        while (dtoList.size() > 0) {
                            dtoList.remove(0);// 每次重新放置
                        }
                        dtoList.add(temdto);
                    } catch (NullPointerException exception) {
                        LogClient.error(exception.getMessage());
                        throw new PlatformException("空指针异常，请联系管理员！",
                                exception);
                    }

                    // Mode 1 sends a modification. After success, the balance is recomputed from
                    // the stored voucher while the dialog is closing.
                    if (functionCode != 0
                            && functionCode != 2) {// 修改支付请求数据(与后台交互)
                        boolean resultFlag = modifyAct();
                        if (resultFlag) {// 成功就刷新
                            panel.setNeedRefresh(true);
                            dispose();
                            getBalance(editDto);
                        }
                    } else {// 保存数据(与后台交互)
                        boolean resultFlag = saveAct();
                        if (resultFlag) {
                            if (inputCheckBox.isSelected()) {// 批量录入
                                money.setValue("");// 清空金额
                                // Batch entry keeps the dialog open for the next request. The
                                // remaining balance before this save is compared with the amount
                                // just saved. If they are equal, for example 500 available and 500
                                // saved, nothing is left, so the dialog closes. With no
                                // currentBudget, NaN never compares equal, so the dialog stays
                                // open.
                                double recordMoney = currentBudget == null ? Double.NaN : new BigDecimal(
                                        currentBudget.getCanuse_money())
                                        .doubleValue();
                                double dialogMoney = temdto.getPay_money()
                                        .doubleValue();

                                if (recordMoney == dialogMoney) {// 如果对话框金额目前为可用金额，是第一次录入请求直接成功即可
                                    panel.setNeedRefresh(true);// 提交后立即刷新
                                    dispose();
                                }

                                panel.setNeedRefresh(true);// 提交后立即刷新
                                // In mode 2, the saved DTO is passed to getBalance, which deducts
                                // its amount from currentBudget. For example, 1000 available and
                                // 300 saved leaves 700 as the next limit.
                                if (functionCode == 2
                                        && dtoList.size() > 0) {
                                    getBalance((PayVoucherDTO) dtoList.get(0));
                                }
                            } else {
                                // A single entry updates the balance as well before closing,
                                // matching the batch path.
                                if (functionCode == 2
                                        && dtoList.size() > 0) {
                                    getBalance((PayVoucherDTO) dtoList.get(0));
                                }
                                panel.setNeedRefresh(true);// 提交后立即刷新
                                dispose();
                            }
                        }
                    }
                }
            }

            // Asks for confirmation, and proceeds only when the message box result is 1. It then
            // sends the baseline and edited lists together, so the back end can apply the
            // difference.
            private boolean modifyAct() {
                MessageBox box = new MessageBox("确定修改当前的数据？",
                        2, 3);
                box.setVisible(true);
                if (1 != box.getResult()) {
                    return false;
                }
                try {
                    // The cursor is reset in finally, so it returns to normal even when the call
                    // throws.
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    if (payNormalBusiness.modifyPayReq(oldDtoList, dtoList,
                            panel.getUser())) {
                        PlatformTools.showSuccessDialog("数据修改成功！");
                        return true;
                    } else {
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

            // Inserts the requests in dtoList for the current user. Business exceptions go to the
            // shared error dialog, and any other exception is shown with its message, so a failure
            // never escapes the listener.
            private boolean saveAct() {

                try {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    if (payNormalBusiness.insertPayReq(dtoList, panel.getUser())) {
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
                    PlatformTools.showFailDialog("数据录入失败！发生异常：" + eee.getMessage() + "！");
                    return false;
                } finally {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });
    }

    /**
     * Sets the payee account sub-mode from the "pf" component: 1 when the selected chr_code equals
     * the configured blank-cheque value, 2 for any other code, and 0 when nothing is selected. It
     * does this once now and again on every change.
     */
    private void addBlankBillControl() {
        //判断是否选择了空白支票，据此设置收款人账户的子模式
        IPayConfigure con = BusinessFactory.getPayConfigure();
        final String blankStr = con.getBlankCheckValue();
        // A missing blank-cheque value only raises a warning. Setup continues, and no code will
        // then match the blank-cheque case.
        if (blankStr == null) {
            PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
        }
        final FTreeAssistInput input = getTreeCom("pf");
        if (input != null) {
            if (input.getValue() == null)
                accountInput.setTypes(0);
            if (input.getSelectedData() != null) {
                String str = input.getSelectedData()
                        .getSubObject("chr_code").toString();
                if (str == null)
                    accountInput.setTypes(0);
                else if (str.equals(blankStr))
                    accountInput.setTypes(1);
                else
                    accountInput.setTypes(2);
            }
            // On change, clearing the selection resets the sub-mode to 0. A selection with no code
            // leaves the current sub-mode unchanged.
            input.addValueChangeListener(new ValueChangeListener() {
                public void valueChanged(ValueChangeEvent e) {
                    if (input.getValue() == null) {
                        accountInput.setTypes(0);
                        return;
                    }
                    String str = input.getSelectedData()
                            .getSubObject("chr_code").toString();
                    if (str == null) {
                        return;
                    } else if (str.equals(blankStr)) {
                        accountInput.setTypes(1);
                    } else {
                        accountInput.setTypes(2);
                    }
                }

            });
        }
    }

    /**
     * Fills bap_id, bap_code, bap_name and pb_id in the given map from the first payee unit that
     * matches its reference codes. The map is changed in place and returned. When the dictionary
     * defines no relations for "bap", or no unit matches, it comes back unchanged.
     */
    private XMLData getReferenceData(XMLData voucherData) {// 补充收款单位的参照信息
        List bapPrimaryRelationList = dic.getPrimaryRelationElement("bap");
        if (bapPrimaryRelationList != null
                && bapPrimaryRelationList.size() > 0)// 存在主辅助核算项目
        {
            PayVoucherDTO dto = new PayVoucherDTO();
            dto.copy(voucherData);
            List list = getRelationMapList(bapPrimaryRelationList,// 通过辅助核算值获得对应的收款单位信息
                    voucherData);
            if (list != null && list.size() > 0)// 收款单位为空是正常的情况之一
            {
                XMLData data = (XMLData) list.get(0);
                if (data.getSubObject("chr_id") != null) {
                    voucherData.put("bap_id", data.getSubObject("chr_id"));
                    voucherData.put("bap_code", data.getSubObject("chr_code"));
                    voucherData.put("bap_name", data.getSubObject("chr_name"));
                }
                if (data.getSubObject("bank_id") != null) {
                    voucherData.put("pb_id", data.getSubObject("bank_id"));
                }
                return voucherData;
            } else {
                return voucherData;
            }
        } else {
            return voucherData;
        }
    }

    /**
     * Builds the query criteria from each relation's pri_ele_code. For example, a code of "EN"
     * reads the voucher's "en_code" value and puts it under the key "EN". The matching "bap"
     * entries are then fetched with all columns.
     */
    private List getRelationMapList(List bacPrimaryRelationList,
                                    XMLData referMap) {
        XMLData relatedMap = new XMLData();
        for (int i = 0; i < bacPrimaryRelationList.size(); i++)// 通过收款单位辅助核算获得后台对应的收款单位的典型信息
        {
            XMLData data = (XMLData) bacPrimaryRelationList.get(i);
            String str = data.getSubObject("pri_ele_code").toString();
            if (referMap.getSubObject(new StringBuffer().append(
                    str.toLowerCase()).append("_code").toString()) == null
                    || referMap
                    .getSubObject(
                            new StringBuffer().append(str.toLowerCase())
                                    .append("_code").toString()).toString()
                    .length() <= 0) {
                // If any related code is absent or empty, the lookup is abandoned and null is
                // returned. getReferenceData then leaves the map as it is.
                return null;// 要求对应的参照项目的代码必须有，否则获取失败
            }
            relatedMap.put(str,// 收款单位参照代码
                    referMap.getSubObject(
                            new StringBuffer().append(str.toLowerCase())
                                    .append("_code").toString()).toString());
        }
        String[] strStar = {"*"};
        List xmlList = dic.findEleValues("bap", null, strStar, true, "",
                relatedMap, "");
        return xmlList;
    }

    /**
     * Loads the payee account choices and then attaches the payment-method listener that switches
     * the account mode.
     */
    private void addPmPayeeAccount()//添加收款人账户辅助核算项（收款单位的辅助核算项）
    {
        addPayeeAccount();
        addPayeeAccountListener();// 添加年度预算单位,收款人账户,用途等之间的关系
    }

    /**
     * Requires a budget unit ("EN") with a code before it looks anything up. The query itself
     * filters only by account_type 63 and the current operator as creator, not by the unit.
     */
    private void addPayeeAccount()// 添加表头年度预算单位参照控件的辅助核算
    {
        FTreeAssistInput input = getTreeCom("EN");// 找出预算单位辅助核算
        if (input == null) {// 不包含预算单位辅助核算项就直接返回
            return;
        }
        XMLData dateS = input.getSelectedData();// 通过预算单位获取信息
        if (dateS == null) {
            return;
        } else {
            if (dateS.getSubObject("chr_code") != null) {
                IDictionary dic = ServiceFactory.getDictionary();
                String[] strStar = {"*"};
                String sql = new StringBuffer().append(
                        "and account_type=63 and create_user='").append(
                        panel.getUser().getUserId()).append("'").toString();// 限定为当前操作员创建的账户
                List xmlList = dic.findEleValues("PAYEE_ACCOUNT", null,// 查询当前操作员的收款人账户
                        strStar, true, "", null, sql);
                // In mode 1, the voucher's saved account is kept and only the lookup query is set.
                // Otherwise, a single matching account is preselected. With none or several, the
                // field is left empty so the user chooses.
                if (functionCode == 1)
                // 如果是修改操作,只设置查询条件
                {
                    accountInput.setSql(sql);
                } else {
                    if (xmlList.size() > 1)
                    // 如果当时默认条件为多个的时候
                    {
                        accountInput.setText("");// 只能制空，由自己填写
                    } else if (xmlList.size() == 1)// 如果取到的数据只有一个
                    {
                        XMLData dataTem = (XMLData) xmlList.get(0);
                        accountInput.setData(dataTem);
                    } else {
                        accountInput.setText("");
                    }
                    accountInput.setSql(sql);// 利用sql查询字符串来获得
                }
            } else {
                PlatformTools.showFailDialog("未能正确获得预算单位编码," + "所以不能获取单位零余额账户信息.请您确认是否已正确输入预算单位！");
            }
        }
    }

    /**
     * Without a payment-method component, free-entry mode 0 is used. Otherwise, each change of
     * method sets cash mode 1 when its code matches the configured cash code, and transfer mode 2
     * for any other code.
     */
    private void addPayeeAccountListener()// 添加支付方式辅助核算的监听事件
    {
        final FTreeAssistInput input = getTreeCom("PM");
        if (input == null) {
            accountInput.setType(0);// 设置收款人账户为自由输入模式
            return;
        } else {
            // 根据支付方式是否为现金设置收款人账户模式，否则按转账处理
            input.addValueChangeListener(new ValueChangeListener() {
                public void valueChanged(ValueChangeEvent e) {
                    XMLData dateS = input.getSelectedData();// 找到支付方式参照项目的代码
                    // A cleared selection leaves the current account mode unchanged.
                    if (dateS == null) {
                        return;
                    } else {
                        if (dateS.getSubObject("chr_code") != null) {
                            String char_code = dateS.getSubObject("chr_code")
                                    .toString();
                            if (PlatformTools.equalsLike(char_code,
                                    BusinessFactory.getPayConfigure()
                                            .getCashCode())) {
                                accountInput.setType(1);
                            } else {
                                accountInput
                                        .setType(2);
                            }
                        } else {
                            PlatformTools.showFailDialog("未能正确获得结算方式编码,"
                                    + "所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式！");
                        }
                    }

                }
            });
        }

    }

    // 添加用途辅助核算项目
    private void addPayeeSummary() {
        // Loads the current operator's payment summaries. In mode 1, the existing text is kept and
        // only the query is set. Otherwise, a single summary is prefilled as both text and value,
        // and any other count leaves the field empty.
        XMLData dataTem = null;
        IDictionary dic = ServiceFactory.getDictionary();
        String[] strStar = {"*"};
        String sql = new StringBuffer().append("and create_user='").append(
                panel.getUser().getUserId()).append("'").toString();
        List xmlList = dic.findEleValues("PAY_SUMMARY", null, strStar, true,
                "", null, sql);
        if (functionCode == 1)
        // 如果是修改操作,只设置查询条件
        {
            summaryInput.setSql(sql);
        } else {
            if (xmlList.size() == 1)// 如果取到的数据只有一个
            {
                dataTem = (XMLData) xmlList.get(0);

                summaryInput
                        .setText(dataTem.getSubObject("chr_name").toString());
                summaryInput.setValue(dataTem);
            } else {
                summaryInput.setText("");
            }
            summaryInput.setSql(sql);// 利用sql查询字符串来获得
        }
    }

    /**
     * Refreshes currentBudget and canuse_money, then the three labels. In mode 2, the first call
     * copies the selected table row, and each later call deducts the given saved request from the
     * copy, so the figures follow the requests saved in this dialog. Other modes reload the plan
     * record by the voucher's fromctrlid. If no record is found, the method returns before
     * touching canuse_money or the labels.
     */
    private void getBalance(PayVoucherDTO editDto) {
        this.editDto = editDto;
        if (functionCode == 2) {
            if (currentBudget == null) {// 第一次设置
                final FTable table = panel.getOperationTable()[1];
                XMLData data = table.getCurrentRow();

                currentBudget = new FCtrlRecordDTO();
                try {
                    currentBudget.copy(data);
                } catch (Exception e) {
                    LogClient.error(e.getMessage());
                }
            } else// 以前已经设置过
            {
                // The pay amount is moved from available to used: for example, canuse 1000 and use
                // 200 with a 300 request become 700 and 500.
                currentBudget.setCanuse_money(new BigDecimal(currentBudget
                        .getCanuse_money())
                        .subtract(editDto.getPay_money())
                        .toString());
                currentBudget.setUse_money(new BigDecimal(currentBudget
                        .getUse_money()).add(editDto.getPay_money())
                        .toString());
            }
        } else {
            WhereObject where = new WhereObject();
            ConditionObj obj = new ConditionObj();
            obj.add("and", "sum_id", "=", editDto.getFromctrlid());
            where.setObject(obj);
            List list = payNormalBusiness.loadAllPlanBoundByVoucherDto(
                    panel.getUser(), where, null, editDto);
            if (list != null && list.size() > 0)
            {
                currentBudget = (FCtrlRecordDTO) list.get(0);
            } else {
                return;
            }

        }
        NumberFormat nf = NumberFormat.getInstance();
        BigDecimal f = null;
        // In mode 1, the voucher's own amount is already counted as used, so it is added back to
        // the available figure and taken off the used figure. For example, 700 available plus a
        // 300 voucher shows a limit of 1000.
        if (functionCode == 1) {
            f = new BigDecimal(currentBudget.getCanuse_money()).add(editDto
                    .getPay_money());
        } else {
            f = new BigDecimal(currentBudget.getCanuse_money());
        }
        canuse_money = f.doubleValue();
        planLabel.setTitle(new StringBuffer().append("可申请支付数：").append(
                nf.format(f.doubleValue())).toString());
        // The total approved figure is avi_money minus minus_money, and it is shown the same way
        // in every mode.
        f = new BigDecimal(currentBudget.getAvi_money()).subtract(new BigDecimal(
                currentBudget.getMinus_money()));
        sumLabel.setTitle(new StringBuffer().append("总批复计划数：").append(
                nf.format(f.doubleValue())).toString());
        if (functionCode == 1) {
            f = new BigDecimal(currentBudget.getUse_money())
                    .subtract(editDto.getPay_money());
        } else {
            f = new BigDecimal(currentBudget.getUse_money());
        }
        readyLabel.setTitle(new StringBuffer().append("已用计划数：").append(
                nf.format(f.doubleValue())).toString());

    }

    /**
     * Exposes the inherited payee account control so that callers can read or replace it.
     */
    public PayeeAccountAssistInput getAccountInput() {
        return accountInput;
    }

    public void setAccountInput(PayeeAccountAssistInput accountInput) {
        this.accountInput = accountInput;
    }
}
