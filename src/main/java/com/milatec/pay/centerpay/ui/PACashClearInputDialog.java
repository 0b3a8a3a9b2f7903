/*
 * Builds and shows a dialog that captures one cash-clear voucher, either a new one against the
 * balance row selected in the owning DisplayPanel or an edit of an existing voucher. Each
 * constructor runs the same sequence: bind the panel and build every control, load the DTO into
 * the element card, compute the clearable amount into canuse_money and the labels, load the
 * summary choices, then size and show the dialog. Saving validates the summary, the amount against
 * canuse_money and every visible element control. It then merges the card into cleanXMLData and
 * places a single voucher in dtoList. Depending on functionCode, that list goes to the insert or
 * the modify call of IPayNormalBusiness, and the panel is refreshed on success.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayCashClearBalanceDTO;
import com.milatec.pay.domain.PayCashClearVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FIntegerField;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The two constructors differ only in the DTO type, which selects the init and getBalance
 * overloads, and in functionCode, which selects the insert or the modify path on save.
 */
public class PACashClearInputDialog extends FDialog {

    private static final long serialVersionUID = -5445578844644907587L;

    /**
     * Holds the total, used and clearable figures. In entry mode they are copied from the panel's
     * selected table row; in edit mode they are computed from two fresh queries.
     */
    private PayCashClearBalanceDTO currentBalance = null;

    /**
     * The loaded DTO as XMLData. On save, the card's values are put over it, so columns that the
     * card does not show keep their loaded values in the saved voucher. It stays null when entry
     * mode gets a null balance DTO.
     */
    private XMLData cleanXMLData = null;

    /**
     * The element control whose source is "en". It is disabled in both modes, so it keeps the
     * value loaded from the DTO.
     */
    private FTreeAssistInput enInput = null;

    /**
     * Cleared and refilled with exactly one voucher each time the save checks pass, then passed to
     * the insert or modify call.
     */
    protected List dtoList = new ArrayList();

    protected List oldDtoList = new ArrayList();

    IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();

    /**
     * The fixed dialog width used by uniqueOperation.
     */
    private static final int WIDTH = 550;

    /**
     * Computed by setTreePanel from the number of visible element controls and added to a
     * 260-pixel base height in uniqueOperation.
     */
    protected int treePanelHeight;

    protected int basicHeight;

    protected int basicWidth;

    protected int functionCode = 0; // 0表示录入；1表示修改

    private IPayConfigure config;

    /**
     * 
     * 构造函数
     * 
     * @param parent
     *            JFrame
     * @param balanceDTO
     *            PayCashClearBalanceDTO
     * @param npanel
     *            DisplayPanel
     */
    public PACashClearInputDialog(JFrame parent,
            PayCashClearBalanceDTO balanceDTO, DisplayPanel npanel) {
        super(parent);

        // 设置基本属性

        functionCode = 0;
        // initDialog (via this init) must create treeCard, summaryInput, money and the labels
        // before init(balanceDTO) writes into them.
        init(npanel);
        init(balanceDTO);
        // Runs after the DTO is loaded, so in edit mode the summary text already set from the
        // voucher is kept.
        addPayeeSummary();

        // Kept last because it reads treePanelHeight, computed while the layout was built, and
        // then makes the dialog visible.
        uniqueOperation(560, 400); // 基本设置
        setTitle("现金结报申请录入");
    }

    /**
     * 
     * 构造函数
     * 
     * @param parent
     *            JFrame
     * @param editDto
     *            PayCashClearVoucherDTO
     * @param npanel
     *            DisplayPanel
     */
    public PACashClearInputDialog(JFrame parent,
            PayCashClearVoucherDTO editDto, DisplayPanel npanel) {
        super(parent);

        // 设置基本属性

        functionCode = 1; // 修改状态
        init(npanel);
        // Fills the card, summary and amount from the voucher and recomputes the balance with that
        // voucher's own amount added back.
        init(editDto);
        addPayeeSummary();

        uniqueOperation(560, 350); // 基本设置
        setTitle("现金结报申请修改");
    }

    /**
     * 
     * 初始化函数
     * 
     * @param npanel
     *            DisplayPanel
     */
    private void init(DisplayPanel npanel) {
        panel = npanel;
        initDialog();
        addListeners();
    }

    /**
     * 
     * 初始化函数
     * 
     * @param editDto
     *            PayCashClearVoucherDTO
     */
    private void init(PayCashClearVoucherDTO editDto) {
        // Unlike the entry overload, this one has no null guard or catch.
        cleanXMLData = editDto.toXMLData();
        treeCard.setData(cleanXMLData);

        summaryInput.setText(editDto.getPay_summary_name());
        money.setValue(editDto.getPay_money());

        enInput = getTreeCom("en");
        if (null != enInput)
            enInput.setEnabled(false);

        // The edit path has no selected balance row, so the figures are queried by the voucher's
        // en_id.
        getBalance(editDto);
    }

    /**
     * 
     * 初始化函数
     * 
     * @param balanceDTO
     *            PayCashClearBalanceDTO
     */
    private void init(PayCashClearBalanceDTO balanceDTO) {
        // On a null DTO the card stays empty, the labels stay blank and canuse_money stays 0.0.
        // Every positive amount then fails the limit check on save.
        if (balanceDTO == null)
            return;
        try {
            cleanXMLData = balanceDTO.toXMLData();
            treeCard.setData(cleanXMLData);
            enInput = getTreeCom("en");
            if (null != enInput) {
                enInput.setEnabled(false);
            }
            // The cast only picks the overload; that overload reads the panel's current table row
            // and ignores its argument.
            getBalance((PayCashClearBalanceDTO) null);
        } catch (Exception e) {
            // Any failure is only logged, leaving whatever was already loaded in place.
            LogClient.error(e.getMessage());
            return;
        }
    }

    /**
     * 
     * 增加监听函数
     */
    void addListeners() {
        // 取消
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closing without saving leaves the panel's refresh flag false, as set in
                // uniqueOperation.
                dispose();
            }
        });

        // 保存
        saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // 如果资金用途没有正确录入
                if (summaryInput.getText() == null
                        || summaryInput.getText().length() <= 0) {
                    PlatformTools.showFailDialog("资金用途没有正确录入，请重新输入！");
                    return;
                }

                // 如果金额没有录入
                if (money.getValue() == null) {
                    PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                    return;
                }

                // 如果录入的金额为零
                if ((new BigDecimal(money.getValue().toString())).doubleValue()
                        - 0.0 == 0.0) {
                    PlatformTools.showWarningDialog("您录入的金额为零，请重新输入！");
                    return;
                }

                // 如果录入的金额为负数
                if ((new BigDecimal(money.getValue().toString())).doubleValue()
                        - 0.0 < 0.0) {
                    PlatformTools.showWarningDialog("您录入的金额为负数，请重新输入！");
                    return;
                }

                // 如果录入的金额大于可结报金额
                if ((new BigDecimal(money.getValue().toString())).doubleValue()
                        - canuse_money > 0.0) {
                    PlatformTools.showWarningDialog("您录入的金额超过可结报金额，请重新输入！");
                    return;
                }

                // 检查要素区中可见控件是否都已录入
                List ctrlList = treeCard.getSubControls();
                for (int j = 0; j < ctrlList.size(); j++) {
                    Object object = ctrlList.get(j);

                    if (object instanceof FTreeAssistInput) {
                        FTreeAssistInput ntem = (FTreeAssistInput) object;
                        if (ntem.isVisible()) {
                            if (ntem.getText() == null
                                    || ntem.getText().equals("")) {
                                PlatformTools.showFailDialog("要素区值不全，请重新录入！");
                                return;
                            }
                        }
                    } else if (object instanceof FTextField) {
                        FTextField field = (FTextField) object;
                        if (field.isVisible()) {
                            String temp = (String) field.getValue();
                            if (null == temp || temp.equals("")) {
                                PlatformTools.showFailDialog("要素区值不全，请重新录入！");
                                return;
                            }
                        }
                    } else if (object instanceof FIntegerField) {
                        FIntegerField field = (FIntegerField) object;
                        if (field.isVisible()) {
                            // A null Integer leaves temp empty, so an unset integer field counts
                            // as missing.
                            String temp = "";
                            if (null != (Integer) field.getValue()) {
                                temp = ((Integer) field.getValue()).toString();
                            }
                            if (null == temp || temp.equals("")) {
                                PlatformTools.showFailDialog("要素区值不全，请重新录入！");
                                return;
                            }
                        }
                    }
                }

                XMLData data = treeCard.getData();
                XMLData summaryData = summaryInput.getValue();

                PayCashClearVoucherDTO temdto = new PayCashClearVoucherDTO();
                try {
                    // Merging into cleanXMLData lets the card's edits override matching keys while
                    // every other loaded column is kept; populate then copies the merged map onto
                    // the new voucher.
                    if (cleanXMLData != null) {
                        cleanXMLData.putAll(data);
                        data = null;
                        data = cleanXMLData;
                        PlatformTools.populate(temdto, data);
                        temdto.setIs_end(0);// 结转状态，1，是，0，否。
                    }
                    if (money != null) {
                        temdto.setPay_money(new BigDecimal(money.getValue()
                                .toString()));
                    }

                    // The dictionary ids and code are used only when the selected entry's name
                    // still equals the typed text. Otherwise the voucher carries the free text
                    // with an empty id and code.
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
                        temdto.setPay_summary_id("");
                        temdto.setPay_summary_code("");
                        temdto.setPay_summary_name(summaryInput.getText());
                    }

                    // Emptying the list first guarantees that a repeated save sends one voucher,
                    // not an accumulation.
                    while (dtoList.size() > 0) {
                        dtoList.remove(0);
                    }
                    dtoList.add(temdto);
                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                    PlatformTools.showFailDialog("录入信息不完整，请检查后重新录入！");
                    return;
                }

                // Entry mode disposes the dialog whether or not the insert succeeded. Edit mode
                // stays open after a failure or a declined confirmation, so the user can correct
                // and retry.
                if (functionCode == 0) { // 录入保存
                    boolean resultFlag = saveAct();
                    dispose();
                    if (resultFlag == true) {
                        panel.setNeedRefresh(true);
                        panel.onJumpCurrentPage();
                    }
                } else { // 修改保存
                    boolean resultFlag = modifyAct(dtoList);
                    if (resultFlag == true) {
                        panel.setNeedRefresh(true);
                        panel.onJumpCurrentPage();
                        dispose();
                    }
                }
            }

            /**
             * 
             * 修改
             * 
             * @param dtolist
             *            List
             * @return boolean
             */
            private boolean modifyAct(List dtolist) {
                // Only a result of 1 proceeds; any other choice returns false without calling the
                // service.
                MessageBox box = new MessageBox("确定修改当前的数据？", 2, 3);
                box.setVisible(true);
                if (1 != box.getResult()) {
                    return false;
                }

                try {
                    // The wait cursor is restored in the finally block on every exit path,
                    // including a thrown BaseException.
                    PACashClearInputDialog.this.setCursor(new Cursor(
                            Cursor.WAIT_CURSOR));
                    if (payNormalBusiness.modifyPayCashClearVoucher(dtolist,
                            panel.getUser())) {
                        PlatformTools.showSuccessDialog("数据修改成功！");
                        return true;
                    }
                    // A false result from the service falls through to the final return false.
                    PlatformTools.showFailDialog("数据修改失败！");
                } catch (BaseException ee) {
                    ExceptionHandler.showErrorDialog(ee);
                    return false;
                } finally {
                    PACashClearInputDialog.this.setCursor(new Cursor(
                            Cursor.DEFAULT_CURSOR));
                }
                return false;
            }

            /**
             * 
             * 保存
             * 
             * @return boolean
             */
            private boolean saveAct() {

                try {
                    PACashClearInputDialog.this.setCursor(new Cursor(
                            Cursor.WAIT_CURSOR));
                    // The insert receives the same single-element dtoList built by the listener,
                    // together with the panel's current user.
                    boolean f = payNormalBusiness.insertPayCashClearVoucher(
                            dtoList, panel.getUser());
                    if (f) {
                        PlatformTools.showSuccessDialog("数据录入成功！");
                        // This may already dispose the dialog depending on configuration; the
                        // listener disposes it again after saveAct returns.
                        disposeControl();
                        return true;
                    }
                    PlatformTools.showFailDialog("数据录入失败！");
                } catch (BaseException ee) {
                    ExceptionHandler.showErrorDialog(ee);
                    PlatformTools.showFailDialog("数据录入失败！发生异常："
                            + ee.getMessage() + "！");
                    return false;
                } finally {
                    PACashClearInputDialog.this.setCursor(new Cursor(
                            Cursor.DEFAULT_CURSOR));
                }
                return false;
            }
        });
    }

    /**
     * 
     * 增加摘要
     */
    private void addPayeeSummary() {
        // Loads the summary entries that belong to the current user, preselects one in entry mode,
        // and restricts the assist input's lookups with the same filter.
        IDictionary dic = ServiceFactory.getDictionary();

        String[] strStar = { "*" };
        // The user id is quoted with escapeLiteral because it is concatenated into the condition
        // string.
        String sql = "and create_user='"
                + escapeLiteral(panel.getUser().getUserId()) + "'";

        List xmlList = dic.findEleValues("PAY_SUMMARY", null,
                strStar, true, "", null, sql);

        // In edit mode the text loaded from the voucher is kept and only the lookup filter is set.
        if (functionCode == 1) { // 修改状态
            summaryInput.setSql(sql);
        } else { // 录入
            // In entry mode a single matching entry is filled in as both text and value. With none
            // or several, the field is left empty for the user to choose.
            if (xmlList.size() > 1)
                summaryInput.setText("");
            else if (xmlList.size() == 1) {
                XMLData dataTem = (XMLData) xmlList.get(0);
                summaryInput.setText(dataTem.getSubObject("chr_name").toString());
                summaryInput.setValue(dataTem);
            } else
                summaryInput.setText("");

            summaryInput.setSql(sql);
        }

    }

    /**
     * 
     * 获取结报余额
     * 
     * @param voucherDTO
     *            PayCashClearVoucherDTO
     */
    private void getBalance(PayCashClearVoucherDTO voucherDTO) {
        // Computes the clearable amount for an edit. Both queries are filtered by the voucher's
        // unit id.
        WhereObject map = new WhereObject();
        currentBalance = new PayCashClearBalanceDTO();

        map.setSpecialSql(" and en_id= " + "'"
                + escapeLiteral(voucherDTO.getEn_id()) + "'");

        // the balance load adds its voucher conditions to its copy; the cleared sum takes the unit filter alone
        List list1 = payNormalBusiness.loadPayCashBalance(panel.getUser(), (WhereObject) map.clone(),
                "", null).getDataList();
        List list2 = payNormalBusiness.loadPayCashClearBalance(panel.getUser(),
                map, "", null);

        // If either query returns nothing, the labels stay blank and canuse_money keeps its
        // earlier value.
        if (null == list1 || list1.size() <= 0 || null == list2
                || list2.size() <= 0)
            return;
        // The query rows carry the amounts as strings, which are parsed into BigDecimal.
        currentBalance.setAvi_money(new BigDecimal((String) ((XMLData) list1
                .get(0)).get("avi_money")));

        currentBalance.setUse_money(new BigDecimal((String) ((XMLData) list2
                .get(0)).get("use_money")));

        currentBalance.setCanuse_money(currentBalance.getAvi_money().subtract(
                currentBalance.getUse_money()));

        NumberFormat nf = NumberFormat.getInstance();

        // The voucher's own amount is already inside use_money, so it is added back to both the
        // limit and the displayed used amount. For example, total 1000, used 600 and voucher 200
        // give 400 + 200 = 600 clearable and 600 − 200 = 400 shown as used.
        BigDecimal f = (currentBalance.getCanuse_money()).add(voucherDTO
                .getPay_money());
        canuse_money = f.doubleValue();
        planLabel.setTitle("可结报金额:" + nf.format(f.doubleValue()));

        f = currentBalance.getAvi_money();
        sumLabel.setTitle("总金额：" + nf.format(f.doubleValue()));

        f = (currentBalance.getUse_money()).subtract(voucherDTO.getPay_money());
        useMoneyLabel.setTitle("已结报金额：" + nf.format(f.doubleValue()));
    }

    /**
     * 
     * 获取结报余额
     * 
     * @param balanceDTO
     *            PayCashClearBalanceDTO
     */
    private void getBalance(PayCashClearBalanceDTO balanceDTO) {
        // In entry mode the figures come from the selected row of the panel's second operation
        // table, which is copied into a fresh balance DTO.
        if (functionCode == 0) {
            FTable table = panel.getOperationTable()[1];
            XMLData data = table.getCurrentRow();
            currentBalance = new PayCashClearBalanceDTO();
            try {
                // A copy failure is only logged; the following lines then read whatever the new
                // DTO holds.
                currentBalance.copy(data);
            } catch (Exception e) {
                LogClient.error(e.getMessage());
            }
        }
        NumberFormat nf = NumberFormat.getInstance();

        BigDecimal f = currentBalance.getCanuse_money();
        // Stored as a double for the limit check in the save listener.
        canuse_money = f.doubleValue();
        planLabel.setTitle("可结报金额:" + nf.format(f.doubleValue()));

        f = currentBalance.getAvi_money();
        sumLabel.setTitle("总金额：" + nf.format(f.doubleValue()));

        if (functionCode != 1)
            f = currentBalance.getUse_money();

        useMoneyLabel.setTitle("已结报金额：" + nf.format(f.doubleValue()));
    }

    protected DisplayPanel panel;

    protected JPanel treePanel;

    protected FInputPanel treeCard = null;

    protected PayeeSummaryAssistInput summaryInput;

    protected FLabel planLabel;

    protected FLabel sumLabel;

    protected FLabel useMoneyLabel;

    protected FLabel canuseMoneyLabel;

    protected FDecimalField money = null;

    /**
     * Set by either getBalance overload. It is 0.0 until one of them completes, and that rejects
     * every positive amount.
     */
    protected double canuse_money; // 对比金额

    protected FButton saveBtn;

    protected FButton cancelBtn;

    public PayeeSummaryAssistInput getAccountInput() {
        return summaryInput;
    }

    public void setAccountInput(PayeeSummaryAssistInput accountInput) {
        this.summaryInput = accountInput;
    }

    /**
     * 
     * 初始化操作
     */
    protected void initTreePanel() {
        // The card's layout is created from the panel's UI id for "001". If creation throws,
        // setTreePanel is skipped, treePanel stays empty and treePanelHeight stays 0.
        treePanel = new JPanel();
        treePanel.setBorder(new TitledBorder(null, "要素：", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, null, null));
        try {
            treeCard = new FInputPanel();
            treeCard.create(panel.getCurrentUiID("001", 1));
            setTreePanel();

        } catch (ControlException e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * 设置树面板
     */
    protected void setTreePanel() {
        // Counts the visible controls, lays them out two per row at 40 pixels each and adds 10.
        // For example, 5 visible controls round up to 6, giving 3 rows: 3 × 40 + 10 = 130. The
        // count adds to the field's current value, which is 0 on first use.
        if (treeCard.getSubControls() != null
                && treeCard.getSubControls().size() >= 0) {
            List clrList = treeCard.getSubControls();
            for (int i = 0; i < clrList.size(); i++) {
                Component obj = (Component) clrList.get(i);
                if (obj.isVisible())
                    treePanelHeight++;
            }
        } else
            treePanelHeight = 0;

        if (treePanelHeight % 2 == 1)
            treePanelHeight++;
        treePanelHeight /= 2;
        treePanelHeight *= 40;
        treePanelHeight += 10;

        treePanel.setLayout(new BorderLayout());
        treePanel.add(treeCard, BorderLayout.CENTER);

        treePanel.setPreferredSize(new Dimension(500, treePanelHeight));
    }

    /**
     * 
     * 摘要面板
     * 
     * @return JPanel
     */
    protected JPanel summaryPanel() {
        JPanel summaryPanel = new JPanel();
        summaryPanel.setBorder(new TitledBorder(null, "摘要：",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_JUSTIFICATION, null, null));
        summaryPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        GridBagConstraints gcb = new GridBagConstraints();
        // Created here, during initDialog, because init and addPayeeSummary use it before the
        // dialog is shown.
        summaryInput = new PayeeSummaryAssistInput(panel.getUser());

        gcb.gridx = 0;
        gcb.gridy = 1;
        summaryInput.setTitle("摘要");
        summaryInput.setPreferredSize(new Dimension(280, 20));
        summaryPanel.add(summaryInput);
        summaryPanel.setPreferredSize(new Dimension(500, 50));
        return summaryPanel;
    }

    /**
     * 
     * 标签面板
     * 
     * @return JPanel
     */
    protected JPanel labelPanel() {
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new GridBagLayout());
        // All four labels start empty. getBalance later fills the total, used and clearable
        // labels.
        planLabel = new FLabel();
        sumLabel = new FLabel();
        canuseMoneyLabel = new FLabel();
        useMoneyLabel = new FLabel();

        planLabel.setTitleColor("#ff0000");
        sumLabel.setTitleColor("#ff0000");
        canuseMoneyLabel.setTitleColor("#ff0000");
        useMoneyLabel.setTitleColor("#ff0000");
        GridBagConstraints con = new GridBagConstraints();
        planLabel.setText("");

        // Left-to-right order: total, used, clearable, then canuseMoneyLabel, all in row 0 with
        // the same padding.
        con.gridx = 0;
        con.gridy = 0;
        con.weightx = 0;
        con.insets = new Insets(0, 5, 0, 5);
        con.ipadx = 20;
        labelPanel.add(sumLabel, con);

        con.gridx = 1;
        labelPanel.add(useMoneyLabel, con);

        con.gridx = 2;
        labelPanel.add(planLabel, con);

        con.gridx = 3;
        labelPanel.add(canuseMoneyLabel, con);

        labelPanel.setPreferredSize(new Dimension(500, 30));

        return labelPanel;
    }

    /**
     * 
     * 金额面板
     * 
     * @return JPanel
     */
    protected JPanel moneyPanel() {
        RowPreferedLayout lay = new RowPreferedLayout(2);
        JPanel moneyPanel = new JPanel(lay);
        moneyPanel.setBorder(new TitledBorder(null, "金额：",
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, null, null));
        // This field is read by every amount check and by the voucher built on save.
        money = new FDecimalField();
        money.setTitle("申请金额   ");
        money.setIsMoney(true);
        JLabel lab = new JLabel("元");
        moneyPanel.add(money, new TableConstraints(1, 1, true));
        moneyPanel.add(lab);
        moneyPanel.setPreferredSize(new Dimension(500, 50));
        return moneyPanel;
    }

    /**
     * 
     * 按钮面板
     * 
     * @return JPanel
     */
    protected JPanel btnPanel() {
        // Only creates the buttons; their actions are attached later by addListeners.
        JPanel btnPanel = new JPanel();
        saveBtn = new FButton();
        saveBtn.setText("保存");
        saveBtn.setBorderVisible(true);
        saveBtn.setPreferredSize(new Dimension(100, 25));
        btnPanel.add(saveBtn);

        cancelBtn = new FButton();
        cancelBtn.setText("取消");
        cancelBtn.setBorderVisible(true);
        cancelBtn.setPreferredSize(new Dimension(100, 25));
        btnPanel.add(cancelBtn);

        btnPanel.setPreferredSize(new Dimension(500, 30));

        return btnPanel;
    }

    /**
     * 
     * 初始化对话框
     */
    protected void initDialog() {
        // The tree panel must be built first so that treePanelHeight is known before
        // uniqueOperation sizes the dialog.
        initTreePanel();
        this.getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints frameCon = new GridBagConstraints();
        // One constraints object is reused for all rows, so each row inherits the settings from
        // the previous add. The element, summary and label rows use weighty 50, the amount row 100
        // and the button row 0.
        frameCon.fill = frameCon.BOTH;
        frameCon.gridx = 0;
        frameCon.gridy = 1;
        frameCon.weightx = 100;
        frameCon.weighty = 50;
        this.getContentPane().add(treePanel, frameCon);

        JPanel summaryPanel = summaryPanel();
        if (null != summaryPanel) {
            frameCon.gridx = 0;
            frameCon.gridy = 2;
            this.getContentPane().add(summaryPanel, frameCon);
        }

        frameCon.gridy = 3;
        this.getContentPane().add(labelPanel(), frameCon);

        frameCon.fill = frameCon.BOTH;
        frameCon.gridy = 4;
        frameCon.weighty = 100;
        this.getContentPane().add(moneyPanel(), frameCon);

        frameCon.weighty = 0;
        JPanel btnPanel = btnPanel();
        btnPanel.setPreferredSize(new Dimension(500, 40));

        frameCon.gridy = 5;
        this.getContentPane().add(btnPanel, frameCon);
    }

    /**
     * 
     * 设置基本大小
     * 
     * @param width
     *            int
     * @param height
     *            int
     */
    protected void setBasicSize(int width, int height) {
        // Only stores the values; the dialog size itself comes from uniqueOperation.
        basicHeight = height;
        basicWidth = width;
    }

    /**
     * Scans the card's controls in order and returns the first assist input whose source matches
     * the code ignoring case, or null if none matches or the card has no controls.
     */
    protected FTreeAssistInput getTreeCom(String code) {
        FTreeAssistInput ntem = null;
        List ctrlList = treeCard.getSubControls();
        if (ctrlList != null && ctrlList.size() > 0) {
            int i = 0;
            do {
                Object object = ctrlList.get(i);
                i++;
                if (object instanceof FTreeAssistInput) {
                    ntem = (FTreeAssistInput) object;
                    if (ntem.getSource() != null
                            && ntem.getSource().equalsIgnoreCase(code)) {
                        return ntem;
                    }
                }
            } while (i < ctrlList.size());
        }
        return null;
    }

    /**
     * 
     * 转义SQL字符串常量中的单引号
     * 
     * @param value
     *            Object
     * @return String
     */
    private static String escapeLiteral(Object value) {
        // Doubles each single quote so the value stays one SQL string literal; "a'b" becomes
        // "a''b". A null value becomes the text "null" through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Truncates or pads at the first dot to two decimals without rounding: "12.345" gives "12.34",
     * "12.5" gives "12.50", "12." gives "12.00" and "12" gives "12.00".
     */
    protected String convertToMoneyFormat(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '.') {
                if (text.length() - i >= 3)
                    return text.substring(0, i + 3);
                else if (text.length() - i == 2)
                    return text + "0";
                else
                    return text + "00";
            }
        }
        return text + ".00";
    }

    /**
     * 
     * 唯一操作
     * 
     * @param width
     *            int
     * @param height
     *            int
     */
    protected void uniqueOperation(int width, int height) {
        // The height is 260 plus the element area; a 130-pixel tree panel gives 550 × 390. The
        // dialog is then centred on the screen.
        this.setSize(WIDTH, 260 + treePanelHeight);
        Dimension dim = getToolkit().getScreenSize();
        this.setLocation((dim.width - getWidth()) / 2,
                (dim.height - getHeight()) / 2);

        if (functionCode != 1) {// 录入状态
            this.setTitle("现金结报申请录入");
        } else {// 修改状态
            this.setTitle("现金结报申请修改");
        }
        // Closing from the window frame clears the refresh flag, so the panel reloads only after a
        // successful save has set it to true.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                panel.setNeedRefresh(false);
            }
        });
        panel.setNeedRefresh(false);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.setVisible(true);
        this.setModal(true);
    }

    /**
     * 
     * 销毁控件
     */
    protected void disposeControl() {
        // The configuration is fetched once and cached. The dialog is disposed here only when the
        // dis parameter equals "1".
        if (config == null) {
            config = BusinessFactory.getPayConfigure();
        }
        String param = config.getDisParam();
        if (param != null && param.equals("1")) {
            // 参数为1时保存后关闭对话框
            this.dispose();
        }
    }
}
