package com.milatec.pay.centerpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.JCheckedCombobox;
import com.milatec.pay.common.ui.MerSelectPane;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.XMLData;

/**
 * Entries of the centralised-pay input and refund modules (115500101, 106, 107, 302, 303) through their toolbars, on
 * seed rows of db/32-pay-requests.sql and db/50-centerpay.sql.
 */
public class CenterPayEntriesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void theRetrieveEntryFindsThePayAccountsBank() throws Exception {
        JDialog dialog = quotaDialog("115500101", "SUM3301", "PAControlInputRetrieveAction", PAInpuRetrieveDialog.class);
        setMoney(dialog, "-50");
        DesktopModules.click(dialog, "保存", false);
        // past the pay account and its agent bank, the refundable money of the economic subject is checked
        List texts = DesktopModules.answer(1);
        assertTrue(texts.toString(), texts.get(0).toString().startsWith("该经济分类可退款计划数为"));
    }

    @Test
    public void theMergeConditionsAreTheBillTypesRules() throws Exception {
        DesktopModules.press(DesktopModules.open("115500101"), "CallSelectSumFactorAction");
        Window rules = DesktopModules.dialog("合单生成规则设定");
        // the rule rows of bill type 301 (sys_billsumset): 预算单位 always (disp_type -1), 代理银行 ticked (1), 功能分类 to
        // tick, down to level 2 (level_limit 3); each is its check box, ticked, changeable, and its levels
        StringBuffer shown = new StringBuffer();
        List boxes = DesktopModules.components(rules, JCheckedCombobox.class);
        for (int i = 0; i < boxes.size(); i++) {
            JCheckedCombobox box = (JCheckedCombobox) boxes.get(i);
            JComboBox levels = (JComboBox) DesktopModules.first(box, JComboBox.class);
            shown.append(DesktopModules.button(box, null).getText()).append(' ').append(box.getChecked())
                    .append(' ').append(DesktopModules.button(box, null).isEnabled()).append(' ')
                    .append(levels.isVisible() ? levels.getItemCount() : 0).append(';');
        }
        assertEquals("预算单位 true false 0;代理银行 true true 0;功能分类 false true 3;", shown.toString());
    }

    @Test
    public void theAccreditedDirectEntryIsBookedOnTheQuotaOfItsElements() throws Exception {
        FModulePanel panel = DesktopModules.open("115500106");
        String used = usedMoney();
        DesktopModules.press(panel, "PAAccreditInputAction");
        List texts = saveDirectEntry((JDialog) DesktopModules.window(PAAccreditInputDialog.class), "36.50");
        assertEquals("[数据录入成功！]", texts.toString());
        assertDirectEntryBooked("202", "36.50", used);
    }

    @Test
    public void theDirectEntryOfTheVoucherRegisterIsBookedOnTheQuotaOfItsElements() throws Exception {
        FModulePanel panel = DesktopModules.open("115500101");
        String used = usedMoney();
        DesktopModules.press(panel, "PADirectInputAction");
        List texts = saveDirectEntry((JDialog) DesktopModules.window(PAInputDialog.class), "46.50");
        assertEquals("[数据录入成功！]", texts.toString());
        assertDirectEntryBooked("361", "46.50", used);
    }

    @Test
    public void aPayeeAddedThroughTheChooserIsListedByIt() throws Exception {
        JDialog dialog = quotaDialog("115500101", "SUM0001", "PAControlInputAction", PAInputDialog.class);
        final MerSelectPane payees = payeeChooser(dialog);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                payees.getTxtAccountName().setValue("某某新增供应商");
                payees.getTxtAccountNO().setValue("6222000000099901");
                payees.getTxtBankName().setValue("某某新增银行");
            }
        });
        DesktopModules.click(payees, "增加", true);
        DesktopModules.click(payees, "取消", true);
        // the chooser lists the signed-in user's own payees: the new one among them when it opens again
        MerSelectPane again = payeeChooser(dialog);
        assertTrue(DesktopModules.waitForCell(again, "某某新增供应商"));
    }

    @Test
    public void aSecondPayeeOfTheSameAccountIsAddedThroughTheChooser() throws Exception {
        JDialog dialog = quotaDialog("115500101", "SUM0001", "PAControlInputAction", PAInputDialog.class);
        final MerSelectPane payees = payeeChooser(dialog);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                payees.getTxtAccountName().setValue("某某合作社");
                payees.getTxtAccountNO().setValue("6222000000099902");
                payees.getTxtBankName().setValue("某某农商银行");
            }
        });
        DesktopModules.click(payees, "增加", true);
        // the same account and bank under another payee name is another payee
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                payees.getTxtAccountName().setValue("某某合作社食堂");
            }
        });
        DesktopModules.click(payees, "增加", false);
        Thread.sleep(1000);
        DesktopModules.click(payees, "取消", false);
        MerSelectPane again = payeeChooser(dialog);
        assertTrue(DesktopModules.waitForCell(again, "某某合作社食堂"));
    }

    @Test
    public void theRefundNoticeEntersARefundOfAPaidBillAndModifyChangesIt() throws Exception {
        DisplayPanel refunds = (DisplayPanel) DesktopModules.open("115500302");
        DesktopModules.press(refunds, "PARefundNoticeInputAction");
        Window dialog = DesktopModules.dialog("退款凭证录入");
        DesktopModules.fill((JDialog) dialog, "支付凭证号：", "ZF2026-5410");
        DesktopModules.click((JDialog) dialog, "查询", true);
        DesktopModules.selectCell(dialog, "SQ2026-5412");
        DesktopModules.fill((JDialog) dialog, "退款金额：", "-300");
        DesktopModules.fill((JDialog) dialog, "退款原因：", "设备退货");
        DesktopModules.click((JDialog) dialog, "保存", false);
        assertEquals("[录入成功！]", DesktopModules.answer(1).toString());
        assertEquals("[N001-N002 INPUT]", TestDatabase.column("select t.current_node_id || '-' || t.next_node_id || ' '"
                + " || t.action_type_code from pay_voucher v, sys_wf_current_tasks t where v.old_pay_id = 'PV5412'"
                + " and v.id <> 'PV5503' and t.entity_id = v.id", null).toString());
        DesktopModules.closeDialogs();
        Thread.sleep(500);

        // 修改 of the refund's bill: the old bill is voided, the refund entered again with the new amount
        String bill = (String) TestDatabase.column("select b.bill_no from pay_voucher v, pay_voucher_bill b where"
                + " v.old_pay_id = 'PV5412' and v.id <> 'PV5503' and b.id = v.voucher_bill_id", null).get(0);
        DesktopModules.selectCell(refunds, bill);
        DesktopModules.press(refunds, "PARefundNoticeModifyAction");
        Window modify = DesktopModules.dialog("退款凭证录入");
        DesktopModules.fill((JDialog) modify, "  退款金额：", "-200");
        DesktopModules.click((JDialog) modify, "保存", false);
        assertEquals("[修改成功！]", DesktopModules.answer(1).toString());
        assertEquals("[-300.0 0, -200.0 1]", TestDatabase.column("select v.pay_money || ' ' || b.is_valid from pay_voucher v,"
                + " pay_voucher_bill b where v.old_pay_id = 'PV5412' and v.id <> 'PV5503' and b.id = v.voucher_bill_id"
                + " order by 1 desc", null).toString());
    }

    @Test
    public void theRefundAuditVoidsARefundBill() throws Exception {
        FModulePanel audit = DesktopModules.open("115500303");
        DesktopModules.selectCell(audit, "TK2026-3204");
        String used = (String) TestDatabase.column("select use_money from gl_balance where sum_id = 'SUM3201'", null).get(0);
        DesktopModules.press(audit, "PADesertBillAction");
        assertEquals("[确定要将选中的1条数据作废吗？注意！作废的数据将不能被撤销！, 选择的数据已被作废！]",
                DesktopModules.answer(2).toString());
        assertEquals("[0 0]", TestDatabase.column("select b.is_valid || ' ' || v.is_valid from pay_voucher_bill b,"
                + " pay_voucher v where b.id = 'VB3210' and v.id = 'PV3220'", null).toString());
        assertEquals(new BigDecimal(used).add(new BigDecimal("120")), new BigDecimal(
                (String) TestDatabase.column("select use_money from gl_balance where sum_id = 'SUM3201'", null).get(0)));
    }

    @Test
    public void theGovernmentPurchaseInputShowsThePlansContracts() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500107");
        selectQuota(input, "SUM5F02");
        DesktopModules.press(input, "PAGovChooseContractAction");
        Window contracts = DesktopModules.dialog("政府采购合同");
        assertEquals(2, ((JTable) DesktopModules.first(contracts, JTable.class)).getRowCount());
    }

    @Test
    public void theGovernmentPurchaseInputEntersARequestThroughAChosenContract() throws Exception {
        JDialog dialog = quotaDialog("115500107", "SUM5F02", "PAGovInputAction", PAGovInputDialog.class);
        DesktopModules.click(dialog, "选择", false);
        final Window lines = DesktopModules.dialog("选择政府采购额度");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JTable) DesktopModules.first(lines, JTable.class)).setRowSelectionInterval(0, 0);
            }
        });
        DesktopModules.click((JDialog) lines, "确定", true);
        setMoney(dialog, "270");
        DesktopModules.click(dialog, "保存", false);
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        List saved = TestDatabase.column("select voucher_no from vw_pay_voucher where fromctrlid = 'SUM5F02'"
                + " and pay_money = 270 and gpbarn_id = 'GPB001'", null);
        assertEquals(1, saved.size());
        // 申请合同 of the request listed: its contract
        FModulePanel panel = DesktopModules.open("115500107");
        DesktopModules.selectCell(panel, (String) saved.get(0));
        DesktopModules.press(panel, "PAGovContractByPayAction");
        Window contracts = DesktopModules.dialog("政府采购合同");
        assertTrue(DesktopModules.findCell(contracts, "2026001") != null);
    }

    @Test
    public void theSecondContractLineIsTheRequestsAndModifyFindsIt() throws Exception {
        JDialog dialog = quotaDialog("115500107", "SUM5F02", "PAGovInputAction", PAGovInputDialog.class);
        DesktopModules.click(dialog, "选择", false);
        DesktopModules.selectCell(DesktopModules.dialog("选择政府采购额度"), "2026001-02");
        DesktopModules.click((JDialog) DesktopModules.dialog("选择政府采购额度"), "确定", true);
        setMoney(dialog, "130");
        DesktopModules.click(dialog, "保存", false);
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        List saved = TestDatabase.column("select voucher_no from pay_voucher where fromctrlid = 'SUM5F02' and pay_money = 130"
                + " and ccid = 'CCID3205'", null);
        assertEquals(1, saved.size());
        FModulePanel panel = DesktopModules.open("115500107");
        DesktopModules.selectCell(panel, (String) saved.get(0));
        DesktopModules.press(panel, "PAModifyGovAction");
        JDialog modify = (JDialog) DesktopModules.window(PAGovInputDialog.class);
        setMoney(modify, "120");
        DesktopModules.click(modify, "保存", false);
        assertEquals("[确定修改当前数据？, 信息修改成功！]", DesktopModules.answer(2).toString());
        assertEquals("[CCID3205]", TestDatabase.column("select ccid from pay_voucher where voucher_no = ? and pay_money = 120",
                saved.toArray()).toString());
    }

    /** Selects the plan quota of sumId in the module's lower list, presses the action and waits for its dialog. */
    private static JDialog quotaDialog(String module, String sumId, String action, Class dialog) throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open(module);
        selectQuota(panel, sumId);
        DesktopModules.press(panel, action);
        return (JDialog) DesktopModules.window(dialog);
    }

    /** Opens the payee chooser of the dialog's 收款人, as its button does. */
    private static MerSelectPane payeeChooser(JDialog dialog) throws Exception {
        DesktopModules.click((PayeeAccountAssistInput) DesktopModules.first(dialog, PayeeAccountAssistInput.class), null, false);
        return (MerSelectPane) DesktopModules.first(DesktopModules.dialog("账户管理"), MerSelectPane.class);
    }

    private static void selectQuota(DisplayPanel panel, String sumId) throws Exception {
        FTable quotas = panel.getOperationTable()[1];
        assertTrue(DesktopModules.waitForCell(quotas, "市教育局"));
        Thread.sleep(1000); // the module's first refresh reloads the quota list once more
        DesktopModules.selectRowWith(quotas, sumId);
    }

    /** The use_money of the quota SUM3206, of the elements a direct entry is given. */
    private static String usedMoney() throws Exception {
        return (String) TestDatabase.column("select use_money from gl_balance where sum_id = 'SUM3206'", null).get(0);
    }

    /** The request of money saved by a direct entry: of the combination CCID3208, booked on its quota SUM3206. */
    private static void assertDirectEntryBooked(String billType, String money, String used) throws Exception {
        Object[] request = new Object[] { money, billType };
        assertEquals("[CCID3208]", TestDatabase.column("select ccid from pay_voucher where pay_money = ? and billtype_code = ?",
                request).toString());
        assertEquals("[SUM3206]", TestDatabase.column("select d.fromctrlid from pay_voucher v, gl_bus_voucher_detail d"
                + " where v.pay_money = ? and v.billtype_code = ? and d.vou_id = v.id and d.money = v.pay_money", request)
                .toString());
        assertEquals(new BigDecimal(used).add(new BigDecimal(money)).doubleValue(), Double.parseDouble(usedMoney()), 0);
    }

    /** Enters money on the elements of the quota SUM3206 (CCID3208) and a payee in a direct entry, saves; the answers. */
    private static List saveDirectEntry(final JDialog dialog, String money) throws Exception {
        String[][] elements = { { "预算单位：", "EN001" }, { "功能分类：", "BS001" }, { "预算项目：", "BIS001" },
                { "资金性质：", "MK001" }, { "支付方式：", "PK001" }, { "支出经济分类：", "BSI001" }, { "结算方式：", "PM001" } };
        for (int i = 0; i < elements.length; i++) {
            DesktopModules.fill(dialog, elements[i][0], elements[i][1]);
        }
        setMoney(dialog, money);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                XMLData payee = new XMLData();
                payee.put("payee_name", "某某办公用品公司");
                payee.put("account_no", "6222000000000901");
                payee.put("bank_name", "工商银行城东支行");
                ((PayeeAccountAssistInput) DesktopModules.first(dialog, PayeeAccountAssistInput.class)).setData(payee);
            }
        });
        DesktopModules.click(dialog, "保存", false);
        return DesktopModules.answer(1);
    }

    /** Chooses the pay management option 001 and types the amount and a summary. */
    private static void setMoney(final JDialog dialog, final String money) throws Exception {
        DesktopModules.fill(dialog, "支付管理选项：", "001");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((FDecimalField) DesktopModules.first(dialog, FDecimalField.class)).setValue(money);
                ((PayeeSummaryAssistInput) DesktopModules.first(dialog, PayeeSummaryAssistInput.class)).setText("办公用品");
            }
        });
    }
}
