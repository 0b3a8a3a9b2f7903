package com.milatec.pay.centerpay.ui.factpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.centerpay.ui.ChooseBSDialog;
import com.milatec.pay.centerpay.ui.ClearBillModulesTest;
import com.milatec.pay.centerpay.ui.PADirectGovAndDLLInputDialog;
import com.milatec.pay.centerpay.ui.PADirectGovAndDLLInputRetrieveDialog;
import com.milatec.pay.centerpay.ui.PAGovAndDLLBillDetailDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PABaseReceiptRegisterPanel;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.suzhou.ui.PAChooseBacDialog;
import com.milatec.pay.suzhou.ui.PARealAdviceDialog;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;

/**
 * The real-pay (实拨) modules through their toolbars, on the seed rows of db/54-real-pay.sql: the real voucher bill
 * inputs (115500704 on plan quotas, 115500705 on budget quotas, 115500706 without a quota), the real-pay request
 * input (115500505) with the request audit (115500501), and the voucher bill check (115500503).
 */
public class RealPayModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
        System.clearProperty("exchange.outgoing.dir");
        System.clearProperty("exchange.incoming.dir");
    }

    @Test
    public void voucherBillInputEntersModifiesSendsAndDeletes() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500704");
        quota(input, "SUM0001");
        DesktopModules.press(input, "PARealVoucherBillInputAction");
        save(PARealVoucherBillInputDialog.class, "1234.50", null);
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        String bill = bill("SUM0001", "1234.5");
        String billNo = (String) TestDatabase.column("select bill_no from pay_voucher_bill where id = ?",
                new Object[] { bill }).get(0);

        DesktopModules.selectCell(input, billNo);
        DesktopModules.press(input, "PAModifyRealVoucherBillAction");
        save(PARealVoucherBillInputDialog.class, "1300.00", null);
        assertEquals("[确定修改当前数据？, 信息修改成功！]", DesktopModules.answer(2).toString());
        assertEquals(bill, bill("SUM0001", "1300"));

        DesktopModules.selectCell(input, billNo);
        DesktopModules.press(input, "PARealCheckVoucherBillAction");
        assertEquals("[操作成功！]", DesktopModules.answer(1).toString());
        assertEquals("[N002-N003 NEXT]", task("(select id from pay_voucher where voucher_bill_id = ?)", bill));

        DesktopModules.selectCell(input, "ZF2026-5401");
        DesktopModules.press(input, "PARealVoucherBillDeleteAction");
        assertEquals("[确定要将选中的1条数据删除吗？, 已删除！]", DesktopModules.answer(2).toString());
        assertEquals("[]", TestDatabase.column("select id from pay_voucher where voucher_bill_id = 'VB5401'", null)
                .toString());
        assertEquals("[]", TestDatabase.column("select id from pay_voucher_bill where id = 'VB5401'", null).toString());
    }

    @Test
    public void deleteWithoutASelectionSaysSo() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500704");
        assertTrue(DesktopModules.waitForCell(input, "ZF2026-5403"));
        DesktopModules.press(input, "PARealVoucherBillDeleteAction");
        assertEquals("[请选择要删除的信息！]", DesktopModules.answer(1).toString());
    }

    @Test
    public void budgetBillInputEntersOnTheBudgetQuota() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500705");
        quota(input, "SUM0001");
        DesktopModules.press(input, "PARealBudgetBillAction");
        save(PARealBudgetBillDialog.class, "333.00", null);
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        String bill = bill("SUM0001", "333");
        assertEquals("[301]", TestDatabase.column("select billtype_code from pay_voucher_bill where id = ?",
                new Object[] { bill }).toString());
    }

    @Test
    public void registeredVoucherInputEntersByElementsAndModifies() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500706");
        assertTrue(DesktopModules.waitForCell(input, "ZF2026-5403"));
        DesktopModules.press(input, "PARealPayVoucherBillInputAction");
        // the elements of the quota SUM0002 (CCID0002)
        save(PARealPayVoucherBillInputDialog.class, "444.00", new String[] { "EN001", "BS001", "BSI002", "PK001",
                "PM001", "PB002", "MK001", "GB001", "BIS001", "EN", "BS", "BSI", "PK", "PM", "PB", "MK", "GB", "BIS" });
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        // the bill entered here names no quota (booked by its elements on SUM5301): its modification books the difference
        String entered = use("SUM5301");
        DesktopModules.selectCell(input, (String) TestDatabase.column("select bill_no from pay_voucher_bill where id = ?",
                new Object[] { bill(null, "444") }).get(0));
        DesktopModules.press(input, "PAModifyRealPayVoucherBillAction");
        saveMoney(PARealPayVoucherBillInputDialog.class, "555.00");
        assertEquals("[确定修改当前数据？, 信息修改成功！]", DesktopModules.answer(2).toString());
        assertEquals(new BigDecimal(entered).add(new BigDecimal(111)).toString(), use("SUM5301"));

        String used = use("SUM0001");
        DesktopModules.selectCell(input, "ZF2026-5403");
        DesktopModules.press(input, "PAModifyRealPayVoucherBillAction");
        saveMoney(PARealPayVoucherBillInputDialog.class, "950.00");
        assertEquals("[确定修改当前数据？, 信息修改成功！]", DesktopModules.answer(2).toString());
        // the seeded bill's 900 is taken back from the quota, the new bill's 950 booked
        assertEquals(new BigDecimal(used).add(new BigDecimal(50)).toString(), use("SUM0001"));
        // the modification replaces the bill by a new one waiting at the same node
        assertEquals("[]", TestDatabase.column("select id from pay_voucher_bill where id = 'VB5403'"
                + " union all select entity_id from sys_wf_current_tasks where entity_id = 'PV5403'", null).toString());
        String bill = bill("SUM0001", "950");
        assertEquals("[N001-N002 EDIT]", task("(select id from pay_voucher where voucher_bill_id = ?)", bill));
        assertEquals("[6222000000000901 某某办公用品公司 工商银行城东支行]", TestDatabase.column("select payee_account_no || ' '"
                + " || payee_account_name || ' ' || payee_account_bank from pay_voucher where voucher_bill_id = ?",
                new Object[] { bill }).toString());
    }

    @Test
    public void aModificationBeyondTheQuotaKeepsTheBill() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500706");
        DesktopModules.press(input, "PARealPayVoucherBillInputAction");
        save(PARealPayVoucherBillInputDialog.class, "432.00", new String[] { "EN001", "BS001", "BSI002", "PK001",
                "PM001", "PB002", "MK001", "GB001", "BIS001", "EN", "BS", "BSI", "PK", "PM", "PB", "MK", "GB", "BIS" });
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        String bill = bill(null, "432");
        String used = use("SUM5301");
        DesktopModules.selectCell(input, (String) TestDatabase.column("select bill_no from pay_voucher_bill where id = ?",
                new Object[] { bill }).get(0));
        DesktopModules.press(input, "PAModifyRealPayVoucherBillAction");
        saveMoney(PARealPayVoucherBillInputDialog.class, "99999999.00");
        List answers = DesktopModules.answer(2);
        assertTrue(answers.toString(), ((String) answers.get(1)).indexOf("额度不足") >= 0);
        // the refused modification leaves the bill and its booking as they were
        assertEquals(bill, bill(null, "432"));
        assertEquals(used, use("SUM5301"));
    }

    @Test
    public void requestInputEntersModifiesAndSendsAndTheAuditSendsBack() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500505");
        quota(input, "SUM0001");
        DesktopModules.press(input, "PARealControlInputByPlanAction");
        save(PARealInputDialogByPlan.class, "111.00", null);
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        String id = (String) TestDatabase.column("select id from pay_voucher where billtype_code = '371'"
                + " and fromctrlid = 'SUM0001' and pay_money = 111", null).get(0);
        String no = (String) TestDatabase.column("select voucher_no from pay_voucher where id = ?",
                new Object[] { id }).get(0);
        assertEquals("[N501-N504 INPUT]", task("?", id));

        DesktopModules.selectCell(input, no);
        DesktopModules.press(input, "PAModifyRealByPlanAction");
        save(PARealInputDialogByPlan.class, "150.00", null);
        assertEquals("[确定修改当前数据？, 信息修改成功！]", DesktopModules.answer(2).toString());
        DesktopModules.selectCell(input, no);
        DesktopModules.press(input, "PAAuditAction");
        assertEquals("[送审成功！]", DesktopModules.answer(1).toString());
        assertEquals("[" + id + "]", TestDatabase.column("select id from pay_voucher where id = ? and pay_money = 150",
                new Object[] { id }).toString());
        assertEquals("[N504-N502 NEXT]", task("?", id));

        DisplayPanel audit = (DisplayPanel) DesktopModules.open("115500501");
        DesktopModules.selectCell(audit, "SB2026-5401");
        DesktopModules.press(audit, "PABackAction");
        assertEquals("[审核不通过, 已退回！]", DesktopModules.answer(2).toString());
        assertEquals("[N502-N504 BACK]", task("'PV5404'"));
    }

    @Test
    public void requestInputByBudgetByReferenceAndWithoutAQuota() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500507");
        quota(input, "SUM0002");
        DesktopModules.press(input, "PARealControlInputAction");
        save(PARealInputDialogByBudget.class, "52.00", null);
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        String no = (String) TestDatabase.column("select voucher_no from pay_voucher where billtype_code = '371'"
                + " and fromctrlid = 'SUM0002' and pay_money = 52", null).get(0);
        DesktopModules.selectCell(input, no);
        DesktopModules.press(input, "PAModifyRealByBudgetAction");
        save(PARealInputDialogByBudget.class, "66.00", null);
        assertEquals("[确定修改当前数据？, 信息修改成功！]", DesktopModules.answer(2).toString());
        assertEquals("[" + no + "]", TestDatabase.column("select voucher_no from pay_voucher where fromctrlid = 'SUM0002'"
                + " and pay_money = 66 and billtype_code = '371'", null).toString());

        // entered by reference, the request takes back part of the quota: a positive amount is refused
        quota(input, "SUM0002");
        DesktopModules.press(input, "PARealInputRetrieveAction");
        save(PARealInputRetrieveDialog.class, "30.00", null);
        assertEquals("[录入的正数金额将不会形成数据！]", DesktopModules.answer(1).toString());
        save(PARealInputRetrieveDialog.class, "-30.00", null);
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        assertEquals(1, TestDatabase.column("select id from pay_voucher where billtype_code = '371' and fromctrlid = 'SUM0002'"
                + " and pay_money = -30", null).size());

        // without a quota the request takes the quota of its elements
        DisplayPanel direct = (DisplayPanel) DesktopModules.open("115500505");
        DesktopModules.press(direct, "PARealInputDialogAction");
        save(PARealInputDialog.class, "77.00", new String[] { "EN001", "BS001", "BSI001", "PK001", "PM001", "PB001",
                "MK001", "GB001", "BIS001", "EN", "BS", "BSI", "PK", "PM", "PB", "MK", "GB", "BIS" });
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        String directNo = (String) TestDatabase.column("select voucher_no from pay_voucher where billtype_code = '371'"
                + " and pay_money = 77", null).get(0);
        DesktopModules.selectCell(direct, directNo);
        DesktopModules.press(direct, "PAModifyRealDirectAction");
        saveMoney(PARealInputDialog.class, "88.00");
        assertEquals("[确定修改当前数据吗？, 信息修改成功！]", DesktopModules.answer(2).toString());
        assertEquals("[" + directNo + " 6222000000000901 某某办公用品公司 工商银行城东支行]", TestDatabase.column("select voucher_no"
                + " || ' ' || payee_account_no || ' ' || payee_account_name || ' ' || payee_account_bank from pay_voucher"
                + " where billtype_code = '371' and pay_money = 88", null).toString());
    }

    @Test
    public void requestInputByBudgetModifiesADirectEntryWithoutAQuota() throws Exception {
        DisplayPanel direct = (DisplayPanel) DesktopModules.open("115500505");
        DesktopModules.press(direct, "PARealInputDialogAction");
        save(PARealInputDialog.class, "250.50", new String[] { "EN001", "BS001", "BSI001", "PK001", "PM001", "PB001",
                "MK001", "GB001", "BIS001", "EN", "BS", "BSI", "PK", "PM", "PB", "MK", "GB", "BIS" });
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        String gl = "select d.money || ' ' || d.fromctrlid from pay_voucher v, gl_bus_voucher_detail d where d.vou_id = v.id"
                + " and v.voucher_no = ?";
        String no = (String) TestDatabase.column("select voucher_no from pay_voucher where billtype_code = '371'"
                + " and pay_money = 250.50 and fromctrlid is null", null).get(0);
        String sumId = ((String) TestDatabase.column(gl, new Object[] { no }).get(0)).split(" ")[1];
        BigDecimal used = new BigDecimal(use(sumId));
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500507");
        DesktopModules.selectCell(input, no);
        DesktopModules.press(input, "PAModifyRealByBudgetAction");
        saveMoney(PARealInputDialogByBudget.class, "260.00");
        assertEquals("[确定修改当前数据？, 信息修改成功！]", DesktopModules.answer(2).toString());
        assertEquals("[260.0 " + sumId + "]", TestDatabase.column(gl, new Object[] { no }).toString());
        assertEquals(used.add(new BigDecimal("9.50")).toString(), use(sumId));
    }

    @Test
    public void voucherBillCheckSendsBackRecallsConfirmsAndCancels() throws Exception {
        DisplayPanel check = (DisplayPanel) DesktopModules.open("115500503");
        DesktopModules.selectCell(check, "ZF2026-5402");
        DesktopModules.press(check, "PARealVoucherBillBackAction");
        assertEquals("[审核不通过, 已退回！]", DesktopModules.answer(2).toString());
        assertEquals("[N003-N002 BACK]", task("'PV5402'"));

        state(check, 1);
        DesktopModules.selectCell(check, "ZF2026-5402");
        DesktopModules.press(check, "PARealVoucherBillCancelBackAction");
        assertEquals("[撤销退回操作成功！]", DesktopModules.answer(1).toString());
        assertEquals("[N002-N003 RECALL]", task("'PV5402'"));

        state(check, 0);
        DesktopModules.selectCell(check, "ZF2026-5402");
        DesktopModules.press(check, "PARealPayVoucherBillConfirmAction");
        assertEquals("[确认成功！]", DesktopModules.answer(1).toString());
        assertEquals("[1]", TestDatabase.column("select is_end from pay_voucher where id = 'PV5402'", null).toString());

        state(check, 1);
        DesktopModules.selectCell(check, "ZF2026-5402");
        DesktopModules.press(check, "PACancelRealBillConfirmAction");
        assertEquals("[操作成功！]", DesktopModules.answer(1).toString());
        assertEquals("[N002-N003 RECALL]", task("'PV5402'"));
        assertEquals("[0]", TestDatabase.column("select is_end from pay_voucher where id = 'PV5402'", null).toString());
    }

    @Test
    public void voucherBillInputDiscardsABill() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500705");
        DesktopModules.selectCell(input, "ZF2026-5404");
        DesktopModules.press(input, "PARealVoucherBillDesertAction");
        assertEquals("[确定要将选中的1条数据作废吗？注意！作废的数据将不能被撤销！, 已经作废！]", DesktopModules.answer(2).toString());
        assertEquals("[0]", TestDatabase.column("select is_valid from pay_voucher_bill where id = 'VB5404'", null)
                .toString());
        assertEquals("[]", TestDatabase.column("select money from gl_bus_voucher_detail where vou_id = 'PV5405'", null)
                .toString());
    }

    @Test
    public void governmentPurchaseBillsAreDiscardedAtTheInputAndAtTheCheck() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500706");
        DesktopModules.selectCell(input, "ZF2026-5406");
        DesktopModules.press(input, "PAGovAndDLLRealVoucherBillDesertAction");
        assertEquals("[确定要将选中的1条数据作废吗？注意！作废的数据将不能被撤销！, 已经作废！]", DesktopModules.answer(2).toString());
        DisplayPanel check = (DisplayPanel) DesktopModules.open("115500503");
        DesktopModules.selectCell(check, "ZF2026-5405");
        DesktopModules.press(check, "PADesertGovAndDLLBillAction");
        assertEquals("[确定要将选中的1条数据作废吗？注意！作废的数据将不能被撤销！, 选择的数据已被作废！]", DesktopModules.answer(2).toString());
        assertEquals("[VB5405 0, VB5406 0]", TestDatabase.column("select id || ' ' || is_valid from pay_voucher_bill"
                + " where id in ('VB5405', 'VB5406') order by id", null).toString());
    }

    @Test
    public void requestCheckCorrectsThePayeeAccount() throws Exception {
        DisplayPanel check = (DisplayPanel) DesktopModules.open("115500502");
        DesktopModules.selectCell(check, "SB2026-5402");
        DesktopModules.press(check, "PARealModifyPayeeAccountAction");
        assertEquals("[是否修改1条数据?]", DesktopModules.answer(1).toString());
        final JDialog d = (JDialog) DesktopModules.window(PARealModifyPayeeAccountDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((PayeeAccountAssistInput) DesktopModules.first(d, PayeeAccountAssistInput.class)).setData(account());
            }
        });
        DesktopModules.click(d, "确定", false);
        assertEquals("[修改成功！]", DesktopModules.answer(1).toString());
        assertEquals("[6222000000000901 某某办公用品公司]", TestDatabase.column("select payee_account_no || ' ' ||"
                + " payee_account_name from pay_voucher where id = 'PV5408'", null).toString());
    }

    @Test
    public void voucherBillCheckRegistersAndRenumbersBills() throws Exception {
        DisplayPanel check = (DisplayPanel) DesktopModules.open("115500503");
        DesktopModules.selectCell(check, "ZF2026-5408");
        DesktopModules.press(check, "PARealConfirmAction");
        assertEquals("[登记成功！]", DesktopModules.answer(1).toString());
        assertEquals("[1]", TestDatabase.column("select is_end from pay_voucher where id = 'PV5410'", null).toString());

        DesktopModules.selectCell(check, "ZF2026-5407");
        DesktopModules.press(check, "PARealModifyBillNoAction");
        final JDialog d = (JDialog) DesktopModules.window(PARealModifyBillNoDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((FTextField) DesktopModules.first(d, FTextField.class)).setValue("7001");
            }
        });
        // the number dialog is confirmed as the message boxes after it
        assertEquals("[7001, 是否将凭证号替换为001-7001?, 更新单号成功！]", DesktopModules.answer(3).toString());
        assertEquals("[001-7001]", TestDatabase.column("select bill_no from pay_voucher_bill where id = 'VB5407'", null)
                .toString());
        assertEquals("[710]", TestDatabase.column("select cast(money as int) from gl_bus_voucher_detail"
                + " where vou_id = 'PV5409'", null).toString());
    }

    @Test
    public void voucherBillCheckAdjustsTheFunctionClass() throws Exception {
        DisplayPanel check = (DisplayPanel) DesktopModules.open("115500503");
        DesktopModules.selectCell(check, "ZF2026-5409");
        DesktopModules.press(check, "PARealSubjectAdjustAction");
        final JDialog d = (JDialog) DesktopModules.window(ChooseBSDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((FTreeAssistInput) DesktopModules.first(d, FTreeAssistInput.class)).setValue("BS001");
            }
        });
        List answers = DesktopModules.answer(2);
        assertTrue(answers.toString(), ((String) answers.get(1)).startsWith("说明：已新增对应数据，变更成功"));
        assertEquals("[ZF2026-5409-1 -730.00, ZF2026-5409-2 730.00]", TestDatabase.column("select bill_no || ' ' || pay_money"
                + " from pay_voucher_bill where bill_no like 'ZF2026-5409-%' order by bill_no", null).toString());
    }

    @Test
    public void refundInputFindsThePaidVoucherAndEntersItsRefund() throws Exception {
        DisplayPanel refunds = (DisplayPanel) DesktopModules.open("115500708");
        DesktopModules.press(refunds, "PARefundRealDirectDialogAction");
        final JDialog d = (JDialog) DesktopModules.window(PARefundRealDirectDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DesktopModules.field(d, "支付凭证号：").setValue("ZF2026-5410");
                DesktopModules.field(d, "退款原因：").setValue("退货");
            }
        });
        DesktopModules.click(d, "查询", false);
        DesktopModules.selectCell(d, "SQ2026-5412");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((FDecimalField) DesktopModules.first(d, FDecimalField.class)).setValue("800.00");
            }
        });
        DesktopModules.click(d, "保存", false);
        assertEquals("[录入成功！]", DesktopModules.answer(1).toString());
        List bill = TestDatabase.column("select b.bill_no from pay_voucher v, pay_voucher_bill b where b.id = v.voucher_bill_id"
                + " and v.old_pay_id = 'PV5412' and v.pay_money = -800 and b.billtype_code = '301'", null);
        assertEquals(1, bill.size());

        DesktopModules.selectCell(refunds, (String) bill.get(0));
        DesktopModules.press(refunds, "PAModifyRefundRealDirectAction");
        final JDialog m = (JDialog) DesktopModules.window(PARefundRealDirectDialog.class);
        // the refund's bill number and reason are shown, its list holds the refund's voucher to change
        assertEquals("退货", DesktopModules.field(m, "退款原因：").getValue());
        DesktopModules.selectCell(m, (String) TestDatabase.column("select voucher_no from pay_voucher"
                + " where old_pay_id = 'PV5412' and pay_money = -800", null).get(0));
        saveMoney(PARefundRealDirectDialog.class, "900.00");
        assertEquals("[信息修改成功！]", DesktopModules.answer(1).toString());
        assertEquals("[-900]", TestDatabase.column("select cast(pay_money as int) from pay_voucher where old_pay_id = 'PV5412'"
                + " and pay_money < -300", null).toString());
    }

    @Test
    public void aRefundSavedTwiceInItsModificationIsChangedOnce() throws Exception {
        DisplayPanel refunds = (DisplayPanel) DesktopModules.open("115500708");
        DesktopModules.press(refunds, "PARefundRealDirectDialogAction");
        final JDialog d = (JDialog) DesktopModules.window(PARefundRealDirectDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DesktopModules.field(d, "支付凭证号：").setValue("ZF2026-5410");
                DesktopModules.field(d, "退款原因：").setValue("少供货");
            }
        });
        DesktopModules.click(d, "查询", false);
        DesktopModules.selectCell(d, "SQ2026-5412");
        saveMoney(PARefundRealDirectDialog.class, "200.00");
        assertEquals("[录入成功！]", DesktopModules.answer(1).toString());
        String refund = "select b.bill_no from pay_voucher v, pay_voucher_bill b where b.id = v.voucher_bill_id"
                + " and v.old_pay_id = 'PV5412' and v.remark = '少供货'";
        DesktopModules.selectCell(refunds, (String) TestDatabase.column(refund, null).get(0));
        DesktopModules.press(refunds, "PAModifyRefundRealDirectAction");
        final JDialog m = (JDialog) DesktopModules.window(PARefundRealDirectDialog.class);
        DesktopModules.selectCell(m, (String) TestDatabase.column("select voucher_no from pay_voucher"
                + " where old_pay_id = 'PV5412' and remark = '少供货'", null).get(0));
        saveMoney(PARefundRealDirectDialog.class, "250.00");
        assertEquals("[信息修改成功！]", DesktopModules.answer(1).toString());
        // saved again in the dialog still open: the refund just saved is the one changed
        saveMoney(PARefundRealDirectDialog.class, "260.00");
        assertEquals("[信息修改成功！]", DesktopModules.answer(1).toString());
        assertEquals("[-260]", TestDatabase.column("select cast(v.pay_money as int) from pay_voucher v, pay_voucher_bill b"
                + " where b.id = v.voucher_bill_id and v.old_pay_id = 'PV5412' and v.remark = '少供货'", null).toString());
    }

    @Test
    public void refundRequestIsEnteredOnThePaidVoucher() throws Exception {
        DisplayPanel refunds = (DisplayPanel) DesktopModules.open("115500708");
        DesktopModules.press(refunds, "PARefundRealPayNoticeInputAction");
        final JDialog d = (JDialog) DesktopModules.window(PARefundRealPayInputDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DesktopModules.field(d, "支付凭证号：").setValue("ZF2026-5410");
                DesktopModules.field(d, "退款原因：").setValue("多付");
            }
        });
        DesktopModules.click(d, "查询", false);
        DesktopModules.selectCell(d, "SQ2026-5412");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((FDecimalField) DesktopModules.first(d, FDecimalField.class)).setValue("120.00");
            }
        });
        DesktopModules.click(d, "保存", false);
        assertEquals("[录入成功！]", DesktopModules.answer(1).toString());
        assertEquals("[002]", TestDatabase.column("select pa_code from pay_voucher where old_pay_id = 'PV5412'"
                + " and pay_money = -120 and voucher_bill_id is null", null).toString());
    }

    @Test
    public void budgetMatchPutsAPaidRealVoucherOnABudgetQuotaAndDeletesTheMatch() throws Exception {
        DisplayPanel matches = (DisplayPanel) DesktopModules.open("115500709");
        DesktopModules.press(matches, "PARealBudgetMatchAction");
        final PARealBudgetMatchDialog d = (PARealBudgetMatchDialog) DesktopModules.window(PARealBudgetMatchDialog.class);
        DesktopModules.selectCell(d.getQtPanelTop(), "SQ2026-5413");
        DesktopModules.click(d.getQtPanelLow(), "查询", true);
        final FTable quotas = d.getQtPanelLow().getSingleListPanel().getTable();
        for (int i = 0; i < 50 && quotas.getRowCount() == 0; i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List rows = quotas.getData();
                for (int r = 0; r < rows.size(); r++) {
                    if ("SUM0001".equals(((XMLData) rows.get(r)).get("sum_id"))) {
                        quotas.getTable().setRowSelectionInterval(r, r);
                    }
                }
            }
        });
        DesktopModules.click(d, "确定", false);
        assertEquals("[录入成功！]", DesktopModules.answer(1).toString());
        // the real voucher taken back (-2) and booked on the quota (-1), on one bill recorded as its match
        String bill = (String) TestDatabase.column("select voucher_bill_id from pay_real_budget_match where id = 'PV5413'",
                null).get(0);
        assertEquals("[-2000.00 SUM0002, 2000.00 SUM0001]", TestDatabase.column("select pay_money || ' ' || fromctrlid"
                + " from pay_voucher where voucher_bill_id = ? order by pay_money", new Object[] { bill }).toString());

        String billNo = (String) TestDatabase.column("select bill_no from pay_voucher_bill where id = ?",
                new Object[] { bill }).get(0);
        DesktopModules.selectCell(matches, billNo);
        DesktopModules.press(matches, "PARealBudgetMatchBillDeleteAction");
        assertEquals("[确定要将选中的1条数据删除吗？, 已删除！]", DesktopModules.answer(2).toString());
        assertEquals("[]", TestDatabase.column("select id from pay_real_budget_match where id = 'PV5413'", null).toString());
        assertEquals("[]", TestDatabase.column("select id from pay_voucher where voucher_bill_id = ?", new Object[] { bill })
                .toString());
    }

    @Test
    public void budgetMatchListsTheQuotasWhenTheQueryReturns() throws Exception {
        DisplayPanel matches = (DisplayPanel) DesktopModules.open("115500709");
        DesktopModules.press(matches, "PARealBudgetMatchAction");
        final PARealBudgetMatchDialog d = (PARealBudgetMatchDialog) DesktopModules.window(PARealBudgetMatchDialog.class);
        DesktopModules.selectCell(d.getQtPanelTop(), "SQ2026-5413");
        final int[] rows = new int[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DesktopModules.button(d.getQtPanelLow(), "查询").doClick(0);
                rows[0] = d.getQtPanelLow().getSingleListPanel().getTable().getRowCount();
            }
        });
        assertTrue(rows[0] > 0);
    }

    @Test
    public void governmentPurchaseRequestsAreDeletedAndDiscarded() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500506");
        DesktopModules.selectCell(input, "SB2026-5403");
        DesktopModules.press(input, "PADeleteDirectGovAndDLLAction");
        assertEquals("[确定要将选中的1条数据删除吗？, 已删除！]", DesktopModules.answer(2).toString());
        assertEquals("[]", TestDatabase.column("select id from pay_voucher where id = 'PV5414'", null).toString());
        DesktopModules.selectCell(input, "SB2026-5404");
        DesktopModules.press(input, "PADirectGovAndDLLDesertAction");
        assertEquals("[是否确认作废1条数据?, 作废成功！]", DesktopModules.answer(2).toString());
        assertEquals("[0]", TestDatabase.column("select is_valid from pay_voucher where id = 'PV5415'", null).toString());
    }

    @Test
    public void realInputByDetailSavesTheTickedPlansAsOneBill() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115515001");
        assertTrue(DesktopModules.waitForCell(input, "JH2026-5502"));
        final FTable plans = input.getOperationTable()[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List rows = plans.getData();
                for (int r = 0; r < rows.size(); r++) {
                    Object no = ((XMLData) rows.get(r)).get("voucher_no");
                    if ("JH2026-5501".equals(no) || "JH2026-5502".equals(no)) {
                        plans.setCheckBoxSelectedAtRow(r, true);
                        // the amount typed in the editable 拨款金额 column
                        plans.getModel().setValueAt(Double.valueOf("JH2026-5501".equals(no) ? 500 : 300), r,
                                plans.getColumnModelIndex("current_money"));
                    }
                }
            }
        });
        DesktopModules.press(input, "PARealInputByDetailAction");
        final JDialog d = (JDialog) DesktopModules.window(PARealAdviceDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JTextArea) DesktopModules.first(d, JTextArea.class)).setText("拨付设备款");
            }
        });
        // the purpose box is confirmed as the message box after it
        assertEquals("[拨付设备款, 保存成功！]", DesktopModules.answer(2).toString());
        // one bill of both plans' vouchers, paid to the unit's clearing account, recorded against the plans
        List bill = TestDatabase.column("select distinct voucher_bill_id from pay_voucher where remark = '拨付设备款'", null);
        assertEquals(1, bill.size());
        assertEquals("[300 21001000000001, 500 21001000000001]", TestDatabase.column("select pay_money || ' ' ||"
                + " payee_account_no from pay_voucher where voucher_bill_id = ? order by pay_money", bill.toArray()).toString());
        assertEquals("[PLV5501 500, PLV5502 300]", TestDatabase.column("select vou_id || ' ' || input_money"
                + " from pay_real_midtable where pay_bill_id = ? order by vou_id", bill.toArray()).toString());
        assertTrue(DesktopModules.waitForCell(input, (String) TestDatabase.column("select bill_no from pay_voucher_bill"
                + " where id = ?", bill.toArray()).get(0)));
    }

    @Test
    public void realInputByDetailDeletesChecksAndAssignsTheClearingAccountOfBills() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115515001");
        pick(input, "ZF2026-5506");
        DesktopModules.press(input, "PARealDeleteByDetailAction");
        assertEquals("[确定要将选中的1条数据删除吗？, 删除成功！]", DesktopModules.answer(2).toString());
        assertEquals("[]", TestDatabase.column("select id from pay_voucher where voucher_bill_id = 'VB5506' union all"
                + " select vou_id from pay_real_midtable where pay_bill_id = 'VB5506'", null).toString());

        // a bill leaves for the bank only with its clearing account: the check says what is missing
        pick(input, "ZF2026-5507");
        DesktopModules.press(input, "PARealCheckBacAction");
        assertEquals("[单号：ZF2026-5507 付款银行为空！]", DesktopModules.answer(1).toString());
        pick(input, "ZF2026-5507");
        DesktopModules.press(input, "PARealDesignateBacAction");
        final JDialog d = (JDialog) DesktopModules.window(PAChooseBacDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // the unit's clearing account (by its element relation) and the pay mode 实拨
                List inputs = DesktopModules.components(d, FTreeAssistInput.class);
                ((FTreeAssistInput) inputs.get(0)).setValue("BAC001");
                ((FTreeAssistInput) inputs.get(1)).setValue("PM002");
            }
        });
        DesktopModules.click(d, "确定", false);
        assertEquals("[修改成功！]", DesktopModules.answer(1).toString());
        assertEquals("[PM002, PM002]", TestDatabase.column("select c.pm_id from pay_voucher v, gl_ccids c where c.ccid = v.ccid"
                + " and v.id = 'PV5507' union all select c.pm_id from pay_voucher_bill b, gl_ccids c where c.ccid = b.ccid"
                + " and b.id = 'VB5507'", null).toString());
        // with its clearing account the bill passes the check and goes on
        pick(input, "ZF2026-5507");
        DesktopModules.press(input, "PARealCheckBacAction");
        assertEquals("[操作成功！]", DesktopModules.answer(1).toString());
        assertEquals("[N002-N003 NEXT]", task("'PV5507'"));
    }

    @Test
    public void governmentPurchaseRequestIsSavedWithItsPayManagementOption() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500506");
        quota(input, "SUM0001");
        DesktopModules.press(input, "PAGovAndDLLInputAction");
        save(PADirectGovAndDLLInputDialog.class, "222.00", null);
        assertEquals("[支付管理选项不能为空，请选择！]", DesktopModules.answer(1).toString());
        save(PADirectGovAndDLLInputDialog.class, "222.00", new String[] { "PF001", "PF" });
        assertEquals("[数据录入成功！]", DesktopModules.answer(1).toString());
        List id = TestDatabase.column("select id from pay_voucher where billtype_code = '371' and pay_money = 222"
                + " and fromctrlid = 'SUM0001'", null);
        assertEquals(1, id.size());
        assertEquals("[N501-N504 INPUT]", task("?", id.get(0)));
        DesktopModules.press(input, "RefreshAction");
        DesktopModules.selectCell(input, (String) TestDatabase.column("select voucher_no from pay_voucher where id = ?",
                id.toArray()).get(0));
        DesktopModules.press(input, "PAModifyDirectGovAndDLLRetrieveAction");
        save(PADirectGovAndDLLInputRetrieveDialog.class, "222.00", new String[] { "PF001", "PF" });
        assertEquals("[请录入负数据！]", DesktopModules.answer(1).toString());
        // a negative amount is saved, within what the request's quota has paid on its economic classification
        saveMoney(PADirectGovAndDLLInputRetrieveDialog.class, "-20.00");
        assertEquals("[确定修改当前数据？, 数据修改成功！]", DesktopModules.answer(2).toString());
        assertEquals("[-20]", TestDatabase.column("select cast(pay_money as int) from pay_voucher where id = ?", id.toArray())
                .toString());
    }

    @Test
    public void governmentPurchaseReferenceModifyShowsThePaidDataOfTheQuota() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500506");
        DesktopModules.waitForLoaders();
        DesktopModules.selectCell(input, "SB2026-5405");
        DesktopModules.press(input, "PAModifyDirectGovAndDLLRetrieveAction");
        DesktopModules.click((JDialog) DesktopModules.window(PADirectGovAndDLLInputRetrieveDialog.class), "查看已支付数据", false);
        // what SUM3205 has paid, by economic classification, in the columns of the module's third list view
        Window paid = DesktopModules.window(PAGovAndDLLBillDetailDialog.class);
        assertTrue(DesktopModules.waitForCell(paid, "差旅费"));
        JTable table = DesktopModules.findCell(paid, "差旅费");
        assertEquals("已支付金额", table.getColumnName(table.getColumnCount() - 1));
    }

    @Test
    public void governmentPurchaseDirectEntryWithoutAQuotaIsModified() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500506");
        DesktopModules.press(input, "PADirectGovAndDLLInputAction");
        save(PADirectGovAndDLLInputDialog.class, "234.56", new String[] { "EN001", "BS001", "BSI003", "PK002", "PM001",
                "PB001", "MK001", "GB001", "BIS001", "PF003", "EN", "BS", "BSI", "PK", "PM", "PB", "MK", "GB", "BIS", "PF" });
        assertEquals("[数据录入成功！]", DesktopModules.answer(1).toString());
        String no = (String) TestDatabase.column("select voucher_no from pay_voucher where pay_money = 234.56"
                + " and fromctrlid is null", null).get(0);
        DesktopModules.press(input, "RefreshAction");
        assertTrue(DesktopModules.waitForCell(input, no));
        DesktopModules.waitForLoaders();
        DesktopModules.selectCell(input, no);
        DesktopModules.press(input, "PAModifyDirectGovAndDLLAction");
        saveMoney(PADirectGovAndDLLInputDialog.class, "310.40");
        assertEquals("[确定修改当前的数据？, 数据修改成功！]", DesktopModules.answer(2).toString());
        assertEquals("[310.4 SUM4601]", TestDatabase.column("select d.money || ' ' || d.fromctrlid from pay_voucher v,"
                + " gl_bus_voucher_detail d where d.vou_id = v.id and v.voucher_no = ?", new Object[] { no }).toString());
        assertEquals("2810.40", use("SUM4601"));
    }

    @Test
    public void receiptRegisterRegistersRealBillReceiptsReturnsAndRefunds() throws Exception {
        PABaseReceiptRegisterPanel register = (PABaseReceiptRegisterPanel) DesktopModules.open("115500217");
        assertTrue(DesktopModules.waitForCell(register.getTopTable(), "HD2026-5503"));
        tick(register.getTopTable(), "HD2026-5501", "HD2026-5502");
        DesktopModules.press(register, "PARealBillReceipt_returnSaveAction");
        assertEquals("[回单登记信息保存成功！ 退票成功！！]", DesktopModules.answer(1).toString());
        tick(register.getTopTable(), "HD2026-5503", null);
        DesktopModules.press(register, "PARealBillRefundReceiptSaveAction");
        assertEquals("[支付退款凭证登记信息保存成功！]", DesktopModules.answer(1).toString());
        // paid and refunded on the bank's dates, the returned one marked with the bank's reason; all left the node
        assertEquals("[PV5501 2026-03-26 1200.00 null, PV5502 null 800.00 收款账户已销户, PV5503 2026-03-27 -300.00 null]",
                TestDatabase.column("select id || ' ' || coalesce(pay_date, 'null') || ' ' || pay_money || ' ' ||"
                        + " coalesce(exchange_text, 'null') from pay_voucher where id in ('PV5501', 'PV5502', 'PV5503')"
                        + " order by id", null).toString());
        assertEquals("[]", TestDatabase.column("select id from pay_bill_interface where id like 'VB550%'", null).toString());
        // the registers move the vouchers on (N003 to N004), not their bills
        assertEquals("[PV5501 N003-N004, PV5502 N003-N004, PV5503 N003-N004]", TestDatabase.column("select entity_id || ' '"
                + " || current_node_id || '-' || next_node_id from sys_wf_end_tasks where entity_id like 'PV550%'"
                + " union all select entity_id from sys_wf_current_tasks where entity_id in ('VB5501', 'VB5502', 'VB5503')"
                + " order by 1", null).toString());
    }

    /** Ticks the rows of the receipts (bill numbers) in the list's check column. */
    private static void tick(final FTable list, final String first, final String second) throws Exception {
        // until the ticks hold (a list may load twice on opening)
        for (int i = 0; i < 20 && list.getSelectedDataByCheckBox().size() < (second == null ? 1 : 2); i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    List rows = list.getData();
                    for (int r = 0; r < rows.size(); r++) {
                        Object no = ((XMLData) rows.get(r)).get("bill_no");
                        list.setCheckBoxSelectedAtRow(r, no.equals(first) || no.equals(second));
                    }
                }
            });
            Thread.sleep(500);
        }
    }

    @Test
    public void voucherBillCheckUploadsAndSendsBillsThroughTheExchange() throws Exception {
        File outgoing = new File("target/exchange-test/real-outgoing");
        System.setProperty("exchange.outgoing.dir", outgoing.getAbsolutePath());
        DisplayPanel check = (DisplayPanel) DesktopModules.open("115500503");
        pick(check, "ZF2026-5504");
        DesktopModules.press(check, "PARealUploadPayVouBillAction");
        assertEquals("[共上传1个文件,成功1个！]", DesktopModules.answer(1).toString());
        // 发送 shows the count and amount of the selection first
        pick(check, "ZF2026-5505");
        DesktopModules.press(check, "PARealSendAttentionAction");
        JDialog d = (JDialog) DesktopModules.window(PARealAttentionDialog.class);
        assertEquals(Double.valueOf(650), ((FDecimalField) DesktopModules.first(d, FDecimalField.class)).getValue());
        DesktopModules.click(d, "继续发送", false);
        assertEquals("[共上传1个文件,成功1个！]", DesktopModules.answer(1).toString());
        assertEquals("[PV5504 N003N004, PV5505 N003N004]", TestDatabase.column("select entity_id || ' ' || current_node_id"
                + " || next_node_id from sys_wf_end_tasks where entity_id in ('PV5504', 'PV5505') order by entity_id", null)
                .toString());
        assertEquals("[1, 1]", TestDatabase.column("select export_num from pay_voucher_bill where id in ('VB5504', 'VB5505')",
                null).toString());
        assertEquals(2, outgoing.list().length);
        // the file's bytes are in the GBK its header declares
        String file = new String(Files.readAllBytes(outgoing.listFiles()[0].toPath()), "GBK");
        assertTrue(file, file.startsWith("<?xml version=\"1.0\" encoding=\"GBK\"?>") && file.indexOf(">ZF2026-550") > 0 && file.indexOf("凭证单号") > 0);
    }

    @Test
    public void requestReceivingDownloadsTheWaitingRequestFiles() throws Exception {
        File incoming = new File("target/exchange-test/real-incoming");
        incoming.mkdirs();
        System.setProperty("exchange.incoming.dir", incoming.getAbsolutePath());
        request(new File(incoming, "SB2026-5812.xml"), "5812");
        DisplayPanel receiving = (DisplayPanel) DesktopModules.open("115500710");
        assertTrue(DesktopModules.waitForCell(receiving, "SB2026-5501"));
        DesktopModules.press(receiving, "PAAdmitRealPayEnVoucherAction");
        assertEquals("[请选择要接收的信息！]", DesktopModules.answer(1).toString());
        // the waiting request file is read into the interface tables of its data type and listed
        DesktopModules.press(receiving, "PADownloadRealPayEnVoucherAction");
        assertEquals("[共下载1张单子,成功导入1条！]", DesktopModules.answer(1).toString());
        assertTrue(new File(incoming, "downloaded/SB2026-5812.xml").isFile());
        assertEquals("[SB2026-5812 SB2026-5822 000000801202]", TestDatabase.column("select b.bill_no || ' ' || v.voucher_no"
                + " || ' ' || v.data_type from pay_bill_interface b join pay_en_voucher_interface v on v.en_bill_id = b.id"
                + " where b.id = 'EB5812'", null).toString());
        assertTrue(DesktopModules.waitForCell(receiving, "SB2026-5812"));
        // so is a request file imported from disk
        DesktopModules.press(receiving, "PAImportRealPayEnVoucherAction");
        DesktopModules.choose(request(new File("target/SB2026-5813-" + System.nanoTime() + ".xml"), "5813"));
        assertEquals("[文件导入成功！]", DesktopModules.answer(1).toString());
        assertTrue(DesktopModules.waitForCell(receiving, "SB2026-5813"));
        // the received request becomes a request of the request input (N504), its interface bill leaves the list
        pick(receiving, "SB2026-5501");
        DesktopModules.press(receiving, "PAAdmitRealPayEnVoucherAction");
        assertEquals("[接收成功！]", DesktopModules.answer(1).toString());
        assertEquals("[N501-N504 INPUT]", task("(select id from pay_voucher where voucher_no = 'SB2026-5511')"));
        assertEquals("[]", TestDatabase.column("select id from pay_bill_interface where id = 'EB5501'", null).toString());
        // so is a downloaded request
        pick(receiving, "SB2026-5812");
        DesktopModules.press(receiving, "PAAdmitRealPayEnVoucherAction");
        assertEquals("[接收成功！]", DesktopModules.answer(1).toString());
        assertEquals("[N501-N504 INPUT]", task("(select id from pay_voucher where voucher_no = 'SB2026-5822')"));
        assertEquals("[某某书店]", TestDatabase.column("select payee_account_name from pay_voucher where voucher_no = 'SB2026-5822'", null).toString());
    }

    /** Writes a real-pay request message (data type 000000801202) of one request to file. */
    private static File request(File file, String no) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(("<?xml version=\"1.0\" encoding=\"GBK\"?><root><head><dataType>000000801202</dataType></head><body><object>"
                + "<record><attribute name=\"id\">EB" + no + "</attribute><attribute name=\"bill_no\">SB2026-" + no + "</attribute>"
                + "<attribute name=\"pay_money\">180.00</attribute><attribute name=\"set_year\">2026</attribute>"
                + "<attribute name=\"ccid\">CCID0001</attribute><attribute name=\"billtype_code\">371</attribute>"
                + "<attribute name=\"is_convert\">1</attribute><record><attribute name=\"id\">EV" + no + "</attribute>"
                + "<attribute name=\"voucher_no\">SB2026-" + (Integer.parseInt(no) + 10) + "</attribute>"
                + "<attribute name=\"pay_money\">180.00</attribute><attribute name=\"set_year\">2026</attribute>"
                + "<attribute name=\"ccid\">CCID0001</attribute><attribute name=\"billtype_code\">371</attribute>"
                + "<attribute name=\"payee_account_name\">某某书店</attribute>"
                + "<attribute name=\"payee_account_no\">6222000000000001</attribute><attribute name=\"en_code\">001</attribute></record></record></object></body></root>")
                .getBytes("GBK"));
        out.close();
        return file;
    }

    /** Selects the row showing value once the list has settled (a module's list may load twice on opening). */
    private static void pick(DisplayPanel panel, String value) throws Exception {
        for (int i = 0; i < 20; i++) {
            DesktopModules.selectCell(panel, value);
            Thread.sleep(500);
            JTable t = DesktopModules.findCell(panel, value);
            if (t != null && t.getSelectedRow() >= 0) {
                return;
            }
        }
    }

    @Test
    public void requestInputEntersAndModifiesATransferBetweenClearingAccounts() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500505");
        DesktopModules.press(input, "PANatAccountInputAction");
        transfer("321.00");
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        // the dialog stays open for the next transfer
        DesktopModules.click((JDialog) DesktopModules.window(PANatAccountInputDialog.class), "退出", true);
        String no = (String) TestDatabase.column("select voucher_no from pay_voucher where billtype_code = '371'"
                + " and pay_money = 321 and payee_account_no = '21001000000002'", null).get(0);
        pick(input, no);
        DesktopModules.press(input, "PAModifyNatInputAction");
        saveMoney(PANatAccountInputDialog.class, "345.00");
        assertEquals("[确定修改当前数据？, 信息修改成功！]", DesktopModules.answer(2).toString());
        assertEquals("[" + no + " 21001000000002]", TestDatabase.column("select voucher_no || ' ' || payee_account_no"
                + " from pay_voucher where pay_money = 345 and billtype_code = '371'", null).toString());
    }

    /** Fills the transfer dialog (elements, the two clearing accounts, amount) and saves. */
    private static void transfer(final String money) throws Exception {
        final JDialog d = (JDialog) DesktopModules.window(PANatAccountInputDialog.class);
        final List values = Arrays.asList(new String[] { "EN001", "BS001", "BSI001", "PK001", "PM001", "PB001", "MK001",
                "GB001", "BIS001", "BAC001", "BAC002" });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List trees = DesktopModules.components(d, FTreeAssistInput.class);
                for (int i = 0; i < trees.size(); i++) {
                    FTreeAssistInput tree = (FTreeAssistInput) trees.get(i);
                    // the element inputs in the card's order, then 付款账户 and 收款账户
                    int k = "PF".equals(tree.getSource()) ? -1 : i < 9 ? i : i - 1;
                    if (k >= 0) {
                        tree.setValue(values.get(k));
                    }
                }
                ((FDecimalField) DesktopModules.first(d, FDecimalField.class)).setValue(money);
            }
        });
        DesktopModules.click(d, "保存", false);
    }

    /** Chooses the module's state (待处理 0, 已处理 1, ...), as the state box does. */
    private static void state(final DisplayPanel panel, final int index) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JComboBox) DesktopModules.first(panel, JComboBox.class)).setSelectedIndex(index);
            }
        });
    }

    @Test
    public void governmentPurchaseRequestThroughItsContractIsEnteredAndModified() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500507");
        quota(input, "SUM3205");
        DesktopModules.press(input, "PARealControlInputByGBAction");
        JDialog d = (JDialog) DesktopModules.window(PARealInputDialogByBudgetAndGB.class);
        DesktopModules.click(DesktopModules.field(d, "合同号：").getParent(), "", false);
        Window contract = DesktopModules.dialog("政府采购合同明细录入");
        DesktopModules.click(contract, "...", false); // the contract is picked in the tree its "..." opens
        Window chooser = DesktopModules.dialog("采购合同号");
        DesktopModules.selectRow((JTree) DesktopModules.first(chooser, JTree.class), "2026001");
        DesktopModules.click(chooser, "确定", true);
        DesktopModules.click(contract, "查询", true);
        contractLines(contract, "100", "50", d);
        assertEquals("150.0", ((FDecimalField) DesktopModules.first(d, FDecimalField.class)).getValue().toString());
        DesktopModules.click(d, "保存", false);
        assertEquals("[信息录入成功！]", DesktopModules.answer(1).toString());
        String sql = "select v.voucher_no || ' ' || v.pay_money || ' ' || b.use_money || ' ' || i.sum_id || ' ' || i.pay_money"
                + " from pay_voucher v, gl_balance b, gp_pay_interface i where v.fromctrlid = 'SUM3205'"
                + " and v.billtype_code = '371' and v.id <> 'PV5416' and b.sum_id = i.sum_id and i.pay_id = v.id order by i.sum_id";
        String no = (String) TestDatabase.column("select voucher_no from pay_voucher where fromctrlid = 'SUM3205'"
                + " and billtype_code = '371' and id <> 'PV5416'", null).get(0);
        assertEquals("[" + no + " 150.0 5100.00 SUM3203 100.0, " + no + " 150.0 2050.00 SUM3204 50.0]",
                TestDatabase.column(sql, null).toString());

        // 115500506 修改: the contract's lines show what the request took; the payee is chosen again after them
        DisplayPanel gov = (DisplayPanel) DesktopModules.open("115500506");
        assertTrue(DesktopModules.waitForCell(gov, no));
        DesktopModules.selectCell(gov, no);
        DesktopModules.press(gov, "PAModifyDirectGovAndDLLAction");
        final JDialog m = (JDialog) DesktopModules.window(PADirectGovAndDLLInputDialog.class);
        DesktopModules.click(DesktopModules.field(m, "合同号：").getParent(), "", false);
        contractLines(DesktopModules.dialog("政府采购合同明细录入"), "120", null, null);
        DesktopModules.click(m, "保存", false);
        assertEquals("[录入信息不完全，请重新输入！！]", DesktopModules.answer(1).toString());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((PayeeAccountAssistInput) DesktopModules.first(m, PayeeAccountAssistInput.class)).setData(account());
                List trees = DesktopModules.components(m, FTreeAssistInput.class);
                for (int i = 0; i < trees.size(); i++) {
                    if ("PF".equalsIgnoreCase(((FTreeAssistInput) trees.get(i)).getSource())) {
                        ((FTreeAssistInput) trees.get(i)).setValue("PF001");
                    }
                }
            }
        });
        DesktopModules.click(m, "保存", false);
        assertEquals("[确定修改当前的数据？, 数据修改成功！]", DesktopModules.answer(2).toString());
        assertEquals("[" + no + " 170.0 5120.00 SUM3203 120.0, " + no + " 170.0 2050.00 SUM3204 50.0]",
                TestDatabase.column(sql, null).toString());
        assertEquals("3370.00", use("SUM3205"));
    }

    @Test
    public void aContractLineLeftAtZeroIsLeftOutOfTheRequest() throws Exception {
        DisplayPanel input = (DisplayPanel) DesktopModules.open("115500507");
        quota(input, "SUM3205");
        DesktopModules.press(input, "PARealControlInputByGBAction");
        JDialog d = (JDialog) DesktopModules.window(PARealInputDialogByBudgetAndGB.class);
        DesktopModules.click(DesktopModules.field(d, "合同号：").getParent(), "", false);
        Window contract = DesktopModules.dialog("政府采购合同明细录入");
        DesktopModules.click(contract, "...", false);
        Window chooser = DesktopModules.dialog("采购合同号");
        DesktopModules.selectRow((JTree) DesktopModules.first(chooser, JTree.class), "2026001");
        DesktopModules.click(chooser, "确定", true);
        DesktopModules.click(contract, "查询", true);
        // an amount on the first line only: the second, left at 0, is no part of the request
        contractLines(contract, "100", "0", d);
        assertEquals("100.0", ((FDecimalField) DesktopModules.first(d, FDecimalField.class)).getValue().toString());
    }

    /** Types the amounts into the contract's two lines (null: as shown), gives the dialog its payee and confirms. */
    private static void contractLines(Window contract, final String first, final String second,
            final JDialog input) throws Exception {
        final FListPanel lines = (FListPanel) DesktopModules.first(contract, FListPanel.class);
        assertTrue(DesktopModules.waitForCell(lines, "计算机设备"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JTable t = DesktopModules.findCell(lines, "计算机设备"); // the amounts typed into the lines' cells
                for (int row = 0; row < (second == null ? 1 : 2); row++) {
                    t.editCellAt(row, t.getColumnModel().getColumnIndex("input_money"));
                    ((JTextComponent) t.getEditorComponent()).setText(row == 0 ? first : second);
                    t.getCellEditor().stopCellEditing();
                }
                if (second != null) {
                    ((PayeeAccountAssistInput) DesktopModules.first(input, PayeeAccountAssistInput.class)).setData(account());
                }
            }
        });
        List texts = DesktopModules.answer(2);
        assertTrue(texts.toString(), texts.get(1).toString().startsWith("是否录入 合同号:2026001"));
    }

    /** Selects the quota row of sumId in the module's lower list. */
    private static void quota(DisplayPanel panel, final String sumId) throws Exception {
        final FTable quotas = panel.getOperationTable()[1];
        final JTable table = (JTable) DesktopModules.first(quotas, JTable.class);
        // the list may load twice on opening: the quota stays selected for a second
        for (int i = 0, held = 0; i < 150 && held < 10; i++) {
            held = table.getSelectedRow() < 0 ? 0 : held + 1;
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    List rows = quotas.getData();
                    for (int r = 0; rows != null && r < rows.size() && table.getSelectedRow() < 0; r++) {
                        if (sumId.equals(((XMLData) rows.get(r)).get("sum_id"))) {
                            table.setRowSelectionInterval(r, r);
                        }
                    }
                }
            });
            Thread.sleep(100);
        }
        assertTrue("quota " + sumId + " listed", table.getSelectedRow() >= 0);
    }

    /** Fills the input dialog of the class (elements where given, payee account, summary, amount) and saves. */
    private static void save(Class type, final String money, final String[] elements) throws Exception {
        final JDialog d = (JDialog) DesktopModules.window(type);
        assertTrue(type.getSimpleName() + " opens", d != null);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List trees = DesktopModules.components(d, FTreeAssistInput.class);
                for (int i = 0; elements != null && i < trees.size(); i++) {
                    FTreeAssistInput tree = (FTreeAssistInput) trees.get(i);
                    int k = Arrays.asList(elements).lastIndexOf(tree.getSource().toUpperCase());
                    if (k >= 0) {
                        tree.setValue(elements[k - elements.length / 2]);
                    }
                }
                ((PayeeAccountAssistInput) DesktopModules.first(d, PayeeAccountAssistInput.class)).setData(account());
                ((PayeeSummaryAssistInput) DesktopModules.first(d, PayeeSummaryAssistInput.class)).setText("设备款");
                ((FDecimalField) DesktopModules.first(d, FDecimalField.class)).setValue(money);
            }
        });
        DesktopModules.click(d, "保存", false);
    }

    /** Types the amount into the input dialog of the class, which keeps all else as it opened, and saves. */
    private static void saveMoney(Class type, final String money) throws Exception {
        final JDialog d = (JDialog) DesktopModules.window(type);
        assertTrue(type.getSimpleName() + " opens", d != null);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((FDecimalField) DesktopModules.first(d, FDecimalField.class)).setValue(money);
            }
        });
        DesktopModules.click(d, "保存", false);
    }

    private static String use(String sumId) throws Exception {
        return (String) TestDatabase.column("select use_money from gl_balance where sum_id = ?", new Object[] { sumId }).get(0);
    }

    /** The seeded payee account of the administrator (ele_payee_account PA501). */
    private static XMLData account() {
        XMLData account = new XMLData();
        account.put("chr_id", "PA501");
        account.put("account_no", "6222000000000901");
        account.put("bank_name", "工商银行城东支行");
        account.put("payee_name", "某某办公用品公司");
        return account;
    }

    /** The bill of the one real voucher of the quota (null: found by its elements) and amount. */
    private static String bill(String sumId, String money) throws Exception {
        List bills = TestDatabase.column("select voucher_bill_id from pay_voucher where coalesce(fromctrlid, '-') = ?"
                + " and pay_money = ? and billtype_code = '361'", new Object[] { sumId == null ? "-" : sumId, money });
        assertEquals(Arrays.asList(new Object[] { bills.isEmpty() ? null : bills.get(0) }), bills);
        return (String) bills.get(0);
    }

    private static String task(String entity, Object... params) throws Exception {
        return TestDatabase.column("select current_node_id || '-' || next_node_id || ' ' || action_type_code"
                + " from sys_wf_current_tasks where entity_id in (" + entity + ")", params).toString();
    }
}
