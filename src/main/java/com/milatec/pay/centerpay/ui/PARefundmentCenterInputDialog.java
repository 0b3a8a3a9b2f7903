/*
 * Dialog for entering or modifying refund vouchers against earlier payment vouchers. The user
 * types a payment bill number and searches; the paged query fills the table through the Rollable
 * jump callback. Selecting a row computes the amount still refundable, which is held in
 * currentMoney and shown in the label. Saving validates the form, builds negative-amount refund
 * DTOs linked to the original payments, and inserts them, or, in modify mode, blanks out the old
 * refund bill and inserts the replacement in one call. Batch mode refunds the full remaining
 * amount of every selected row.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FCheckBox;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.gl.core.util.UiUtil;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Implements Rollable so the page roller can call back into jump when the page changes.
 */
public class PARefundmentCenterInputDialog extends FDialog implements Rollable {

    private static final long serialVersionUID = 1429982602933074303L;

    FTextField payBillNo;

    FDecimalField money;

    FTextField reason;

    /**
     * Kept only in modify mode; it holds the refund being edited.
     */
    private PayVoucherDTO oldDto; // 原对象

    /**
     * Refund bill handed to doBlankoutAndInsertRefundPayVoucher in modify mode; null in insert
     * mode.
     */
    private PayVoucherBillDTO toDeleDto; // 原对单对象

    private SingleListOprPanel oprPanel;

    private FPageRoller pageRoller;

    /**
     * Pagination state shared by jump, refreshTable and the paged query; it is updated before
     * every reload.
     */
    private FPaginationDTO pageSet = new FPaginationDTO();

    /**
     * Last table row picked by TableSelectionListener; the batch checkbox and the post-save
     * recalculation read its id and pay_money, so it must be set before those run.
     */
    XMLData selectedData = null;

    FLabel label;

    FListPanel table;

    FButton searchBtn;

    private JCheckBox inputCheckBox;

    private FCheckBox isBatchBox;

    /**
     * Mirrors the batch checkbox; it decides whether save takes all selected rows or only the
     * current one.
     */
    private boolean isBatch = false;

    /**
     * Amount still refundable for the current row. It is recomputed on selection, on unticking
     * batch and after a save, and buildPayDataAndCheck rejects any amount whose absolute value
     * exceeds it.
     */
    double currentMoney;

    /**
     * False only when built by the modify constructor; getInforPanel and the save path branch on
     * it.
     */
    private boolean isInsertDialog = true;

    private DisplayPanel panel;

    static final int HEIGHT = 500;

    static final int WIDTH = 800;

    /**
     * Rows gathered by the save button; it is replaced on every click.
     */
    private List selectedList = new ArrayList();

    IPayNormalBusiness payNormalBusiness;

    /**
     * Insert mode: builds the UI, then centres the window. On an 800x500 dialog and a 1920x1080
     * screen the origin is ((1920-800)/2, (1080-500)/2) = (560, 290).
     */
    public PARefundmentCenterInputDialog(JFrame frame, DisplayPanel panel) {
        super(frame);
        this.init(panel);
        this.setSize(WIDTH, HEIGHT);
        Dimension dim = getToolkit().getScreenSize();
        setLocation((dim.width - this.getWidth()) / 2,
                (dim.height - this.getHeight()) / 2);
        setVisible(true);
    }

    /**
     * Modify mode. isInsertDialog is cleared before init because getInforPanel reads it while
     * building the form to hide the batch checkbox.
     */
    public PARefundmentCenterInputDialog(JFrame frame, DisplayPanel panel,
            PayVoucherDTO dto, PayVoucherBillDTO toDelDto) {
        super(frame);
        isInsertDialog = false;
        this.init(panel);
        // Continuous entry only applies to new refunds, so its checkbox is hidden here.
        inputCheckBox.setVisible(false);

        oldDto = dto;
        toDeleDto = toDelDto;

        // The bill number is filled by loadForModify from the original payment and must not be
        // edited.
        payBillNo.setEditable(false);
        // Prefills the existing refund amount. TableSelectionListener later reads this field to
        // add the refund back into the available amount.
        money.setValue(dto.getPay_money());
        reason.setValue(dto.getRemark());

        // Needs payNormalBusiness and the table, which init created, so it must run after init.
        loadForModify(dto);

        this.setSize(WIDTH, HEIGHT);
        Dimension dim = getToolkit().getScreenSize();
        setLocation((dim.width - this.getWidth()) / 2,
                (dim.height - this.getHeight()) / 2);// 将窗口置于屏幕中央
        this.setVisible(true);
    }

    /**
     * Lays out the dialog top to bottom: spacer, search row, spacer, amount and reason row, paged
     * table, and button bar. It also fetches the business service used by every query.
     */
    private void init(DisplayPanel panel) {
        this.setTitle("退款凭证录入");
        this.panel = panel;
        JPanel basePanel = new JPanel();
        this.getContentPane().add(basePanel);
        basePanel.setLayout(new BoxLayout(basePanel, BoxLayout.Y_AXIS));

        JPanel topStatePanel = new JPanel();
        JPanel midStatePanel = new JPanel();

        topStatePanel.setPreferredSize(new Dimension(WIDTH, 10));
        midStatePanel.setPreferredSize(new Dimension(WIDTH, 10));

        basePanel.add(topStatePanel);
        basePanel.add(this.getBillNoFindPanel());
        basePanel.add(midStatePanel);
        basePanel.add(this.getInforPanel());

        payNormalBusiness = BusinessFactory.getPayNormalBusiness();

        oprPanel = new SingleListOprPanel();
        table = oprPanel.getTable();
        try {
            // If the table definition fails to load, the trace is printed and construction goes on
            // with an uncreated table.
            table.create(panel.getCurrentUiID("002", 1));
        } catch (ControlException e) {
            e.printStackTrace();
        }
        table.setPreferredSize(new Dimension(WIDTH, 120));
        pageRoller = oprPanel.getPageRoller();
        // An empty roller gets this dialog as its only Rollable; otherwise the dialog is added to
        // the ones already registered.
        if (pageRoller.getTotalRows() == 0) {
            pageRoller.setRollable(this);
        } else {
            pageRoller.addRollable(this);
        }
        basePanel.add(oprPanel);

        JPanel btnPanel = btnPanel();
        btnPanel.setMaximumSize(new Dimension(WIDTH, 30));
        basePanel.add(btnPanel);
        this.searchListener();

        // Each committed selection change recomputes the available amount through
        // TableSelectionListener.
        table.addListSelectionListener(new TableSelectionListener());
    }

    /**
     * Search row: payment bill number field (at most 42 characters), search button, and the label
     * that shows the available amount.
     */
    private JPanel getBillNoFindPanel() {
        JPanel searchPanel = new JPanel();
        RowPreferedLayout layOut = new RowPreferedLayout(WIDTH);
        searchPanel.setLayout(layOut);
        payBillNo = new FTextField();
        payBillNo.setTitle("  支付凭证号：");
        payBillNo.setMaxLength(42);
        searchPanel.add(payBillNo, UiUtil.constranintFactory(1, 150));
        searchBtn = new FButton();
        searchBtn.setTitle("查询");
        searchPanel.add(searchBtn, UiUtil.constranintFactory(1, 50));

        label = new FLabel();
        label.setPreferredSize(new Dimension(315, 20));
        searchPanel.add(label, UiUtil.constranintFactory(1, 100));
        searchPanel.setMaximumSize(new Dimension(WIDTH, 30));
        return searchPanel;
    }

    /**
     * Amount, reason and batch row. The batch checkbox exists only in insert mode.
     */
    private JPanel getInforPanel() {
        JPanel inforPanel = new JPanel();
        RowPreferedLayout layOut = new RowPreferedLayout(WIDTH);
        inforPanel.setLayout(layOut);

        money = new FDecimalField();
        money.setProportion(0.3f);
        money.setTitle("  退款金额：");
        money.setPreferredSize(new Dimension(250, 20));
        inforPanel.add(money, UiUtil.constranintFactory(1, 150));

        reason = new FTextField();
        reason.setTitle("  退款原因：");
        reason.setMaxLength(300);
        reason.setPreferredSize(new Dimension(250, 20));
        inforPanel.add(reason, UiUtil.constranintFactory(1, 150));

        isBatchBox = new FCheckBox();
        isBatchBox.setTitle("是否全额批量退款");

        inforPanel.add(isBatchBox, UiUtil.constranintFactory(1, 200));

        inforPanel.setMaximumSize(new Dimension(WIDTH, 30));

        if (!this.isInsertDialog) {
            isBatchBox.setVisible(false);
        }

        // When batch is ticked, the amount is cleared and locked because each refund is computed
        // from the remaining amount of its own row. When it is unticked, the available amount of
        // selectedData is recomputed the same way as in TableSelectionListener, without the
        // modify-mode add-back.
        isBatchBox.addValueChangeListener(new ValueChangeListener() {
            public void valueChanged(ValueChangeEvent en) {
                money.setEditable(!(Boolean) en.getNewValue());
                isBatch = (Boolean) en.getNewValue();
                if ((Boolean) en.getNewValue() == true) {
                    money.setValue("");
                    table
                            .removeListSelectionListener(new TableSelectionListener());
                    label.setVisible(false);

                } else {
                    // Available = original pay_money + sum of existing refunds for it. For
                    // example, 100 paid and refunds of -30 and -20 leaves 50.
                    BigDecimal payMoney = new BigDecimal("0");
                    if (selectedData != null) {
                        label.setVisible(true);
                        List xmlList = payNormalBusiness
                                .loadRefundPayVoucherByOldID(selectedData
                                        .getSubObject("id").toString());
                        if (xmlList != null && xmlList.size() > 0) {
                            PayVoucherDTO dto = new PayVoucherDTO();
                            int n = xmlList.size();
                            for (int i = 0; i < n; i++) {
                                XMLData data = (XMLData) xmlList.get(i);
                                dto.copy(data);
                                payMoney = payMoney.add(dto.getPay_money());
                            }
                        }
                        payMoney = payMoney.add(new BigDecimal(selectedData
                                .getSubObject("pay_money").toString()));
                        currentMoney = Double.parseDouble(payMoney.toString());
                        // Zero or negative totals get the "nothing available" text instead of a
                        // figure.
                        if ((payMoney.compareTo(new BigDecimal("0")) == 0)
                                || (payMoney.compareTo(new BigDecimal("0")) == -1)) {
                            label.setTitle("当前可用金额为零。");
                        } else {
                            label.setTitle(new StringBuffer().append(
                                    "当前可用金额：").append(payMoney.toString())
                                    .toString());
                        }
                    } else {
                        // With no row chosen there is no amount to show, so the label stays
                        // hidden.
                        label.setVisible(false);
                    }

                }
            }
        });
        return inforPanel;
    }

    /**
     * Builds the button bar: continuous-entry checkbox, then save, clear and quit.
     */
    private JPanel btnPanel() {
        JPanel btnPanel = new JPanel();
        btnPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null));
        inputCheckBox = new JCheckBox();
        inputCheckBox.setText("连续录入");
        btnPanel.add(inputCheckBox);

        FButton saveBtn = new FButton();
        saveBtn.setText("保存");
        btnPanel.add(saveBtn);
        saveBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                selectedList = new ArrayList();
                // Batch mode takes every selected row; otherwise only the current row is taken, so
                // the list has at most one entry.
                if (isBatch) {
                    selectedList = table.getSelectedData();
                } else {
                    XMLData selectedRow = table.getCurrentRow();
                    if (selectedRow != null) {
                        selectedList.add(selectedRow);
                    }
                }

                if ((selectedList == null) || (selectedList.size() == 0)) { // 如果未选择
                    PlatformTools.showFailDialog("请先选择需要进行退款的申请！");
                    return;
                }
                checkAndInsert(selectedList);
            }

            // Turns the chosen rows into DTOs, validates them, then saves. In insert mode each
            // selected row becomes one DTO. In modify mode the only source is table row 0, which
            // loadForModify filled with the original payment.
            private void checkAndInsert(List selectedList) {
                List payVoucherDTOList = new ArrayList();
                PayVoucherDTO ModifyDto = new PayVoucherDTO();
                if (isInsertDialog) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        PayVoucherDTO payDto = new PayVoucherDTO();
                        PlatformTools.populate(payDto,
                                (XMLData) selectedList.get(i));
                        payVoucherDTOList.add(payDto);
                    }
                } else {
                    XMLData data = table.getDataByIndex(0);
                    // With no row in the table in modify mode, the method returns without saving
                    // or showing a message.
                    if (data == null)
                        return;
                    PlatformTools.populate(ModifyDto, data);
                }

                try {

                    // Validation throws PlatformException with a user message. The catch below
                    // shows it, so nothing is saved when a check fails.
                    if (!isBatch) {
                        if (isInsertDialog) {
                            // Non-batch insert has exactly one DTO, built from the current row.
                            buildPayDataAndCheck((PayVoucherDTO) payVoucherDTOList
                                    .get(0));
                        } else {
                            buildPayDataAndCheck(ModifyDto);
                            payVoucherDTOList.add(ModifyDto);
                        }
                    } else {
                        buildPayDataAndCheckForBatch(payVoucherDTOList);
                    }

                    // The wait cursor is set only after validation passes; the finally block
                    // resets it on every path, including early returns.
                    PARefundmentCenterInputDialog.this.setCursor(new Cursor(
                            Cursor.WAIT_CURSOR));
                    // In modify mode the old refund bill is discarded and a fresh refund is
                    // inserted in one business call, so a failed insert keeps the old bill. If
                    // the discard fails, nothing is inserted.
                    if (!isInsertDialog) {
                        List billList = new ArrayList();
                        billList.add(toDeleDto);
                        boolean result = payNormalBusiness
                                .doBlankoutAndInsertRefundPayVoucher(billList,
                                        payVoucherDTOList, panel.getUser());
                        // A false result shows a failure dialog and leaves the dialog open for
                        // another try.
                        if (!result) {
                            PlatformTools.showFailDialog("修改失败！");
                            return;
                        }
                    }
                    // The action type is set on the shared user object and read by the business
                    // call. The insert below reads INPUT from it.
                    panel.getUser().setActionType("INPUT");

                    // Short-circuit: in modify mode the replacement was already inserted above, so
                    // insertRefundPayVoucher runs only in insert mode.
                    if (!isInsertDialog || payNormalBusiness.insertRefundPayVoucher(
                            payVoucherDTOList, panel.getUser())) {
                        if (!isInsertDialog) {
                            PlatformTools.showSuccessDialog("修改成功！");
                            PARefundmentCenterInputDialog.this.dispose();
                        } else {
                            PlatformTools.showSuccessDialog("录入成功！");
                            // Without continuous entry the parent list is refreshed and the dialog
                            // closes; with it the dialog stays open for the next refund.
                            if (!inputCheckBox.isSelected()) {
                                PARefundmentCenterInputDialog.this.panel
                                        .onLast();
                                PARefundmentCenterInputDialog.this.dispose();
                            }
                        }

                        // 不管怎样都刷新
                        PARefundmentCenterInputDialog.this.panel.onLast();
                        // After a single refund the available amount is recomputed from the stored
                        // refunds. For example, 70 available and a new refund of -30 now shows 40.
                        // Batch mode skips this because it has no single row.
                        if (!isBatch) {
                            List xmlList = payNormalBusiness
                                    .loadRefundPayVoucherByOldID(selectedData
                                            .getSubObject("id").toString());
                            BigDecimal payMoney = new BigDecimal("0");
                            if (xmlList != null && xmlList.size() > 0) {
                                PayVoucherDTO dtoTem = new PayVoucherDTO();
                                int n = xmlList.size();
                                for (int i = 0; i < n; i++) {
                                    XMLData data = (XMLData) xmlList.get(i);
                                    dtoTem.copy(data);
                                    payMoney = payMoney.add(dtoTem
                                            .getPay_money());
                                }
                            }

                            payMoney = payMoney.add(new BigDecimal(
                                    selectedData.getSubObject("pay_money")
                                            .toString()));
                            currentMoney = Double.parseDouble(payMoney
                                    .toString());
                            if ((payMoney.compareTo(new BigDecimal("0")) == 0)
                                    || (payMoney
                                            .compareTo(new BigDecimal("0")) == -1)) {
                                label.setTitle("当前可用金额为零。");
                            } else {
                                label.setTitle(new StringBuffer().append(
                                        "当前可用金额：").append(payMoney.toString())
                                        .toString());
                            }
                        }
                    } else {
                        // Reached only when insertRefundPayVoucher returns false in insert mode.
                        PlatformTools.showFailDialog("录入失败！");
                    }

                } catch (Exception ee) {
                    // Every failure, validation or service, is logged and shown in the error
                    // dialog, and the method ends without saving.
                    LogClient.error(ee.getMessage());
                    ExceptionHandler.showErrorDialog(new BaseException(ee
                            .getMessage()));
                } finally {
                    PARefundmentCenterInputDialog.this.setCursor(new Cursor(
                            Cursor.DEFAULT_CURSOR));
                }
            }

            // Validates the form for a single refund and fills the DTO in place. The checks run in
            // order: amount present and non-zero, bill number, reason, then the amount limit.
            private void buildPayDataAndCheck(PayVoucherDTO payVoucherDTO)
                    throws PlatformException {
                if ((money.getValue() == null)
                        || (money.getValue().toString()
                                .equalsIgnoreCase(""))) {
                    throw new PlatformException("请录入退款金额！");
                } else if (new BigDecimal(money.getValue().toString())
                        .signum() == 0) { // 判定是否为0
                    throw new PlatformException("退款金额不能为0！");
                }

                if ((payBillNo.getValue() == null)
                        || (payBillNo.getValue().toString()
                                .equalsIgnoreCase(""))) {
                    throw new PlatformException("请录入支付凭证号！");
                }

                if ((reason.getValue() == null)
                        || (reason.getValue().toString()
                                .equalsIgnoreCase(""))) {
                    throw new PlatformException("请录入退款原因！");
                }

                // The limit compares the absolute value, so both 30 and -30 are checked against
                // currentMoney.
                if (Math.abs(Double.valueOf(money.getValue().toString())
                        .doubleValue()) > currentMoney) {
                    throw new PlatformException("录入金额不能大于可用金额数！");
                }

                // Refunds are stored as negative amounts. Entering 30 becomes "-30" by prefixing a
                // minus sign, and entering -30 is kept unchanged.
                if (Float.valueOf(money.getValue().toString()) > 0) {
                    payVoucherDTO.setPay_money(new BigDecimal(new StringBuffer()
							.append("-")
							.append(money
									.getValue().toString()).toString()));

                } else {
                    payVoucherDTO.setPay_money(new BigDecimal(money.getValue()
                            .toString()));
                }

                /* 关联原支付明细 */
                payVoucherDTO.setOld_pay_id(payVoucherDTO.getId());
                // The refund starts detached from every bill, so it does not inherit the bill
                // links copied from the original payment row.
                payVoucherDTO.setVoucher_bill_id(null);
                payVoucherDTO.setAgent_bill_id(null);
                payVoucherDTO.setClear_bill_id(null);
                payVoucherDTO.setAcc_bill_id(null);
                payVoucherDTO.setEn_bill_id(null);
                payVoucherDTO.setDay_bill_id(null);
                payVoucherDTO.setRemark(reason.getValue().toString());
            }

            // Batch validation has no amount check because every amount is derived here. Each DTO
            // is checked in turn, and the first row with nothing left throws and aborts the whole
            // batch before anything is saved.
            private void buildPayDataAndCheckForBatch(List payVoucherDTOList)
                    throws PlatformException {

                if ((payBillNo.getValue() == null)
                        || (payBillNo.getValue().toString()
                                .equalsIgnoreCase(""))) {
                    throw new PlatformException("请录入支付凭证号！");
                }

                if ((reason.getValue() == null)
                        || (reason.getValue().toString()
                                .equalsIgnoreCase(""))) {
                    throw new PlatformException("请录入退款原因！");
                }

                for (int j = 0; j < payVoucherDTOList.size(); j++) {
                    // Per row: sum of existing refunds plus the row's own pay_money. For example,
                    // 100 paid with a refund of -30 gives 70, and the new refund is -70.
                    BigDecimal payMoney = new BigDecimal("0");
                    PayVoucherDTO dto = null;
                    dto = (PayVoucherDTO) payVoucherDTOList.get(j);

                    List xmlList = payNormalBusiness
                            .loadRefundPayVoucherByOldID(dto.getId());
                    if (xmlList != null && xmlList.size() > 0) {
                        PayVoucherDTO payDto = new PayVoucherDTO();
                        int n = xmlList.size();
                        for (int i = 0; i < n; i++) {
                            XMLData data = (XMLData) xmlList.get(i);
                            payDto.copy(data);
                            payMoney = payMoney.add(payDto.getPay_money());
                        }
                    }

                    // currentMoney is overwritten per row, so after the loop it holds the last
                    // row's value.
                    currentMoney = Double.parseDouble(payMoney.add(
                            dto.getPay_money()).toString());
                    if (currentMoney <= 0) {
                        throw new PlatformException(new StringBuffer()
                                .append("支付明细 ").append(dto.getVoucher_no())
                                .append(" 无可退款金额！").toString());
                    }

                    // The refund equals the full remaining amount, negated, taken from the
                    // BigDecimal sum so its scale stays as stored.
                    dto.setPay_money(payMoney.add(dto.getPay_money()).negate());

                    /* 关联原支付明细 */
                    dto.setOld_pay_id(dto.getId());
                    // As in the single case, bill links are cleared and the refund points back to
                    // the payment it came from.
                    dto.setVoucher_bill_id(null);
                    dto.setAgent_bill_id(null);
                    dto.setClear_bill_id(null);
                    dto.setAcc_bill_id(null);
                    dto.setEn_bill_id(null);
                    dto.setDay_bill_id(null);
                    dto.setRemark(reason.getValue().toString());

                }
            }
        });
        // Clear only resets amount and reason; the bill number, table and selection stay.
        FButton clearBtn = new FButton();
        clearBtn.setText("清空 ");
        btnPanel.add(clearBtn);
        clearBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                money.setValue("");
                reason.setValue("");
            }
        });
        FButton quitBtn = new FButton();
        quitBtn.setText("退出");

        btnPanel.add(quitBtn);
        quitBtn.addActionListener(new ActionListener() {

            // Closes without saving and without refreshing the parent panel.
            public void actionPerformed(ActionEvent e) {
                PARefundmentCenterInputDialog.this.dispose();
            }
        });
        btnPanel.setPreferredSize(new Dimension(WIDTH, 40));

        return btnPanel;
    }

    /**
     * Search needs a bill number. It asks the page roller to jump to its current page, which goes
     * through the registered Rollable to reload the table.
     */
    private void searchListener() {
        searchBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if ((payBillNo.getValue() == null)
                        || (payBillNo.getValue().toString()
                                .equalsIgnoreCase(""))) {
                    PlatformTools.showWarningDialog("请输入支付凭证号进行查询！");
                } else {
                    pageRoller.onJump(pageRoller.getCurrentPageIndex());
                }
            }
        });
    }

    /**
     * 只有单笔退款修改
     * 
     * @param dto
     */
    private void loadForModify(PayVoucherDTO dto) {
        /* 得到旧的支付凭证 */
        WhereObject where = new WhereObject();

        where.and("id", "=", new StringBuffer().append("'")
                .append(dto.getOld_pay_id()).append("'").toString());
        // The id is wrapped in single quotes to form the literal for the where clause; a fresh
        // FPaginationDTO is passed.
        List list = payNormalBusiness.loadPayVoucherNoWf(panel.getUser(),
                where, new FPaginationDTO());

        if ((list != null) && (list.size() > 0)) {
            XMLData data = (XMLData) list.get(0);
            if (data.getSubObject("bill_no") != null) {
                payBillNo.setValue(data.getSubObject("bill_no"));
                searchBtn.setEnabled(false);
            }
        }

        // A null result shows a failure dialog; an empty list only leaves the table empty.
        if (list == null) {
            PlatformTools.showFailDialog("没有得到数据！");
        } else if (list.size() > 0) {
            table.setData(list);
            table.selectAll();
        }
    }

    /**
     * Bill number used as the query key by refreshTable and loadRowCount; an empty string means no
     * query is made.
     */
    private String returnCurrentBillNO() {
        String str = payBillNo.getValue().toString();
        return str == null ? "" : str;
    }

    /**
     * Clears the table first so that an empty bill number leaves it empty. Otherwise it loads the
     * current page for this bill number, filtered by the configured centre code.
     */
    private void refreshTable() {
        table.setData(null);
        String str = returnCurrentBillNO();
        /* 得到旧的支付凭证 */
        if (!str.equals("")) {
            List list = payNormalBusiness.getPayVoucherByBillNONew(str,BusinessFactory.getPayConfigure()
                    .getCenterPKCode() , null, panel.getUser(), this.pageSet);
            table.setData(list);
        }
    }

    /**
     * Rollable callback. It stores the requested page and page size, reloads the page, counts all
     * matching rows with the same filters, and pushes size and total back to the roller.
     */
    public int jump(int pageIndex, int pageRows) {
        this.pageSet.setCurrpage(pageIndex);
        this.pageSet.setRows(pageRows);
        this.pageSet.setPagecount(pageRows);
        refreshTable();
        int rows = loadRowCount();
        pageRoller.setPageRows(this.pageSet.getRows());
        pageRoller.setTotalRows(rows);
        return pageRoller.getTotalRows();
    }

    /**
     * Row count for the same query as refreshTable, without paging; 0 when no bill number is
     * entered.
     */
    private int loadRowCount() {
        String str = returnCurrentBillNO();
        /* 得到旧的支付凭证 */
        if (!str.equals("")) {
            return payNormalBusiness.loadPayVoucherByBILLNONewCount(str,BusinessFactory.getPayConfigure()
                    .getCenterPKCode() , null, panel.getUser());
        } else
            return 0;
    }

    /**
     * Recomputes the available refund for the newly selected row and updates the label.
     */
    private class TableSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            if (!e.getValueIsAdjusting()) { // 加上此句判断可防止连续选择时出现多次处理事件
                selectedData = table.getCurrentRow();// 得到选择一行对应的数据
                // A cleared selection keeps the previous amount and label.
                if (selectedData == null)
                    return;
                
                BigDecimal payMoney = new BigDecimal("0");
                // In modify mode the refund being edited is added back as a positive amount so it
                // can be reused. For example, paid 100 with refunds -30 and -20 where -20 is the
                // one being edited: 20 - 30 - 20 + 100 = 70.
                if (!isInsertDialog) {
                    payMoney = new BigDecimal(money.getValue().toString());
                    if (payMoney.doubleValue() < 0) {
                        payMoney = new BigDecimal("0").subtract(payMoney);
                    }
                }

                List xmlList = payNormalBusiness
                        .loadRefundPayVoucherByOldID(selectedData
                                .getSubObject("id").toString());
                if (xmlList != null && xmlList.size() > 0) {
                    PayVoucherDTO dto = new PayVoucherDTO();
                    int n = xmlList.size();
                    for (int i = 0; i < n; i++) {
                        XMLData data = (XMLData) xmlList.get(i);
                        dto.copy(data);
                        payMoney = payMoney.add(dto.getPay_money());
                    }
                }
                payMoney = payMoney.add(new BigDecimal(selectedData
                        .getSubObject("pay_money").toString()));
                currentMoney = Double.parseDouble(payMoney.toString());

                // Zero or negative leaves nothing to refund, so the "zero" text is shown instead
                // of the amount.
                if ((payMoney.compareTo(new BigDecimal("0")) == 0)
                        || (payMoney.compareTo(new BigDecimal("0")) == -1)) {
                    label.setTitle("当前可用金额为零。");
                } else {
                    label.setTitle(new StringBuffer().append("当前可用金额：")
                            .append(payMoney.toString()).toString());
                }
            }
        }
    }
}
