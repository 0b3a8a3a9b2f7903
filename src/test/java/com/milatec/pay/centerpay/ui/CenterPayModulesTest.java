package com.milatec.pay.centerpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.XMLData;

/**
 * The pay request input (PAInputPayVoucherBillPanel, module 115500101) and the request audit (PAAudit, 115500102),
 * opened as the desktop start opens them, driven through their own dialog and toolbar actions; seed rows of
 * db/50-centerpay.sql.
 */
public class CenterPayModulesTest {

    private static final String INPUT = "115500101";

    private static final String AUDIT = "115500102";

    /** Texts of the dialogs the test answered, in order. */
    private final List answered = new ArrayList();

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void theCentralisedPayModulesListTheirSeededRows() throws Exception {
        // module (class name or code, as the desktop start finds it) -> a cell of a seeded row its lists show.
        String[][] modules = { { "PAAuditWithPlanBound", "SQ2026-0504" }, { "PAAccreditCheckPanelWithPlanBound", "SQ2026-3204" },
                { "PALastYearCarryForwardPanel", "121935.00" }, { "PayStateQueryPanel", "SQ2026-0504" },
                { "PLExportClearBillPanel", "QS2026-0502" }, { "PACreateClearBillPrint", "QS2026-0501" },
                { "PLPlanBoundDividePanel", "JZ2026-0501" }, { "PARealCheckPanelWithBudgetBound", "SB2026-0501" },
                { "PARealEnVoucherCheck", "SB2026-0501" }, { "PARealApprFundsVoucherCheck", "ZF2026-0001" },
                { "PABatchInputPanel", "SQ2026-0503" },
                { "PACreatePayBillCustom", "ZF2026-0003" }, { "PARealVoucherStatusSearch", "SQ2026-0001" },
                { "115500701", "ZF2026-0501" }, { "115500702", "ZF2026-0501" }, { "115500703", "ZF2026-0501" },
                { "115500704", "ZF2026-0501" }, { "115500705", "ZF2026-0501" }, { "115500706", "ZF2026-0501" },
                { INPUT, "ZF2026-0501" }, { AUDIT, "SQ2026-0002" } };
        FModulePanel panel = null;
        for (int i = 0; i < modules.length; i++) {
            panel = DesktopModules.open(modules[i][0]);
            assertNotNull(modules[i][0] + " opens", panel);
            if (modules[i][0].endsWith("Search") || modules[i][0].startsWith("PayState")) {
                // the state queries list a page of all vouchers: the user asks for the voucher by its number
                Thread.sleep(1500); // after the module's first load
                DesktopModules.fill(panel, "凭证号：", modules[i][1]);
                DesktopModules.press(panel, "RefreshAction");
            }
            assertTrue(modules[i][0] + " lists " + modules[i][1], DesktopModules.waitForCell(panel, modules[i][1]));
            DesktopModules.closeDialogs();
        }
        // the last, the audit: a request still at the input (PV0503) is not the audit's
        assertTrue(DesktopModules.findCell(panel, "SQ2026-0503") == null);
    }

    @Test
    public void theVoucherCheckCountsTheBillsItLists() throws Exception {
        DisplayPanel check = (DisplayPanel) DesktopModules.open("115500503");
        assertTrue(DesktopModules.waitForCell(check, "ZF2026-0001"));
        DesktopModules.waitForLoaders();
        // the page roller's total is the number of voucher bills of the list, not of their pay requests
        assertEquals(check.getOperationTable()[0].getRowCount(), check.loadRowsCount());
    }

    @Test
    public void aRequestEnteredThroughTheToolbarIsBookedOnItsQuota() throws Exception {
        final PAInputPayVoucherBillPanel input = (PAInputPayVoucherBillPanel) DesktopModules.open(INPUT);
        assertTrue(DesktopModules.waitForCell(input.getOperationTable()[1], "60000.00"));
        String usedBefore = useMoney("SUM3301");

        JDialog dialog = openInputDialog(input, "SUM3301");
        setMoney(dialog, "321.50");
        DesktopModules.click(dialog, "保存", false);
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[数据录入成功！]", answered.toString());

        List saved = TestDatabase.column("select voucher_no from pay_voucher where fromctrlid = 'SUM3301'"
                + " and pay_money = 321.50 and billtype_code = '361'", null);
        assertEquals(1, saved.size());
        // the pay management option chosen is kept with the request
        assertEquals("[001]", TestDatabase.column("select pf_code from vw_pay_voucher where voucher_no = ?", saved.toArray()).toString());
        assertEquals(new BigDecimal(usedBefore).add(new BigDecimal("321.50")),
                new BigDecimal(useMoney("SUM3301")));
        // listed, it is made a pay voucher (a voucher bill of the module's type 301) and sent on to the audit
        String no = (String) saved.get(0);
        assertTrue(DesktopModules.waitForCell(input, no));
        DesktopModules.selectCell(input, no);
        DesktopModules.press(input, "PACreatePayAction");
        answered.addAll(DesktopModules.answer(1));
        DesktopModules.selectCell(input, no);
        DesktopModules.press(input, "PAAuditAction");
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[数据录入成功！, 生成支付凭证成功！, 送审成功！]", answered.toString());
        assertEquals("[301 N002-N003 NEXT]", TestDatabase.column("select b.billtype_code"
                + " || ' ' || t.current_node_id || '-' || t.next_node_id || ' ' || t.action_type_code from pay_voucher v,"
                + " pay_voucher_bill b, sys_wf_current_tasks t where v.voucher_no = ? and b.id = v.voucher_bill_id"
                + " and b.pay_money = 321.50 and t.entity_id = v.id", new Object[] { no }).toString());
    }

    @Test
    public void aRequestPaidInCashIsSavedToo() throws Exception {
        PAInputPayVoucherBillPanel input = (PAInputPayVoucherBillPanel) DesktopModules.open(INPUT);
        assertTrue(DesktopModules.waitForCell(input.getOperationTable()[1], "60000.00"));
        final JDialog dialog = openInputDialog(input, "SUM3301");
        setMoney(dialog, "123.40");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { // the settlement method cash (code 3) puts the payee account in cash mode
                List trees = DesktopModules.components(dialog, FTreeAssistInput.class);
                for (int i = 0; i < trees.size(); i++) {
                    if ("PM".equals(((FTreeAssistInput) trees.get(i)).getSource())) {
                        ((FTreeAssistInput) trees.get(i)).setValue("3");
                    }
                }
            }
        });
        DesktopModules.click(dialog, "保存", false);
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[数据录入成功！]", answered.toString());
        assertEquals("[3]", TestDatabase.column("select pm_code from vw_pay_voucher where fromctrlid = 'SUM3301'"
                + " and pay_money = 123.40", null).toString());
    }

    @Test
    public void theInputSendsOneRequestOnAndDeletesAnother() throws Exception {
        FModulePanel input = DesktopModules.open(INPUT);
        assertTrue(DesktopModules.waitForCell(input, "SQ2026-3202"));
        Thread.sleep(1000); // after the module's first load
        DesktopModules.selectCell(input, "SQ2026-3201");
        DesktopModules.press(input, "PAAuditAction");
        answered.addAll(DesktopModules.answer(1));
        DesktopModules.selectCell(input, "SQ2026-3202");
        DesktopModules.press(input, "PADeleteAction");
        answered.addAll(DesktopModules.answer(2));
        assertEquals("[送审成功！, 确定要将选中的1条数据删除吗？, 已删除！]", answered.toString());
        assertEquals("[N002-N003 NEXT]", task("sys_wf_current_tasks", "PV3201"));
        assertEquals("[]", TestDatabase.column("select id from pay_voucher where id = 'PV3202'", null).toString());
        // the list (the explanation table beside it still shows the last row chosen)
        assertTrue(DesktopModules.findCell(((PAInputPayVoucherBillPanel) input).getOperationTable()[0], "SQ2026-3202") == null);
    }

    @Test
    public void theInputMakesPayVouchersOfItsRequests() throws Exception {
        FModulePanel input = DesktopModules.open(INPUT);
        assertTrue(DesktopModules.waitForCell(input, "SQ2026-3304"));
        Thread.sleep(1000); // after the module's first load
        DesktopModules.press(input, "PACreatePayBillByCheckNOAction");
        answered.addAll(DesktopModules.answer(1));
        // one voucher a request; by check number; by the module's split arguments
        String[][] presses = { { "SQ2026-3301 SQ2026-3302", "PACreatePayBillAction" },
                { "SQ2026-3303", "PACreatePayBillByCheckNOAction" }, { "SQ2026-3304", "PACreatePayBillBySpecialWayAction" } };
        for (int i = 0; i < presses.length; i++) {
            assertTrue(DesktopModules.waitForCell(input, "SQ2026-3304"));
            tick(input, presses[i][0]);
            DesktopModules.press(input, presses[i][1]);
            answered.addAll(DesktopModules.answer(1));
        }
        assertEquals("[请选择要生成的数据!, 生成支付凭证成功！, 生成凭证成功!, 生成凭证成功!]", answered.toString());
        assertEquals("[SQ2026-3301 100.00, SQ2026-3302 200.00, SQ2026-3303 300.00, SQ2026-3304 400.00]", TestDatabase.column(
                "select v.voucher_no || ' ' || b.pay_money from pay_voucher v, pay_voucher_bill b where b.id = v.voucher_bill_id"
                        + " and b.billtype_code = '301' and v.id in ('PV3301', 'PV3302', 'PV3303', 'PV3304') order by 1", null)
                .toString());
    }

    @Test
    public void theInputEntersTheRequestsOfAnExcelFileOnAQuota() throws Exception {
        FModulePanel input = DesktopModules.open(INPUT);
        assertTrue(DesktopModules.waitForCell(input, "SQ2026-3304"));
        final File file = new File("target/batch-pay-3301.xls");
        HSSFWorkbook book = new HSSFWorkbook();
        HSSFSheet sheet = book.createSheet();
        String[][] rows = { { "批量支付" }, { "序号", "预算单位编码", "收款人全称", "收款人账号", "收款人开户行", "金额" },
                { "1", "001", "某某绿化公司", "6222000000003305", "农业银行中心支行", "150.50" } };
        for (int r = 0; r < rows.length; r++) {
            HSSFRow row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                row.createCell(c).setCellValue(rows[r][c]);
            }
        }
        FileOutputStream out = new FileOutputStream(file);
        book.write(out);
        out.close();
        DesktopModules.press(input, "PABatchPayAction");
        DesktopModules.choose(file.getAbsoluteFile());
        JDialog batch = (JDialog) DesktopModules.window(PABatchPayDialog.class);
        assertTrue(DesktopModules.waitForCell(batch, "某某绿化公司"));
        DesktopModules.click(batch, "下一步", false);
        assertTrue(DesktopModules.waitForCell(batch, "60000.00"));
        DesktopModules.selectCell(batch, "60000.00");
        DesktopModules.click(batch, "确认", false);
        answered.addAll(DesktopModules.answer(2));
        assertEquals("[确定要按选中的计划额度生成用款申请吗？, 信息录入成功！]", answered.toString());
        List saved = TestDatabase.column("select id from pay_voucher where fromctrlid = 'SUM3301' and pay_money = 150.50"
                + " and payee_account_name = '某某绿化公司'", null);
        assertEquals(1, saved.size());
        assertEquals("[N001-N002 INPUT]", task("sys_wf_current_tasks", (String) saved.get(0)));
    }

    @Test
    public void theAccreditedPayCheckPassesAnAccreditedRequest() throws Exception {
        FModulePanel check = DesktopModules.open("115500104");
        assertTrue(DesktopModules.waitForCell(check, "SQ2026-3203"));
        // direct-pay requests are not the accredited check's
        assertTrue(DesktopModules.findCell(check, "SQ2026-0501") == null);
        DesktopModules.selectCell(check, "SQ2026-3203");
        DesktopModules.press(check, "PAAuditAction");
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[送审成功！]", answered.toString());
        assertEquals("[N3202-N3203 NEXT]", task("sys_wf_end_tasks", "PV3203"));
    }

    @Test
    public void theRefundInputRefundsAPaidRequestAndSendsABillOn() throws Exception {
        FModulePanel refunds = DesktopModules.open("115500301");
        assertTrue(DesktopModules.waitForCell(refunds, "TK2026-3201"));
        final JDialog dialog = openRefundDialog(refunds, "PARefundmentInputAction");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((FDecimalField) DesktopModules.first(dialog, FDecimalField.class)).setValue("-100");
                ((PayeeSummaryAssistInput) DesktopModules.first(dialog, PayeeSummaryAssistInput.class)).setText("设备退款");
            }
        });
        DesktopModules.click(dialog, "保存", false);
        answered.addAll(DesktopModules.answer(1));
        DesktopModules.selectCell(refunds, "TK2026-3201");
        DesktopModules.press(refunds, "PARefundCheckAction");
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[录入成功！, 送审成功！]", answered.toString());
        // the refund of SUM3201's paid request is booked on a bill of its own, listed
        List bill = TestDatabase.column("select b.bill_no from pay_voucher v, pay_voucher_bill b where"
                + " b.id = v.voucher_bill_id and v.fromctrlid = 'SUM3201' and v.pay_money = -100", null);
        assertEquals(1, bill.size());
        // the bill carries its refund's payee
        assertEquals("[某某办公用品公司]", TestDatabase.column("select payee_account_name from pay_voucher_bill where bill_no = ?",
                bill.toArray()).toString());
        assertTrue(DesktopModules.waitForCell(refunds, (String) bill.get(0)));
        assertEquals("[N3212-N3213 NEXT]", task("sys_wf_current_tasks", "PV3206"));
    }

    @Test
    public void theRefundInputWithPurchaseDeletesABill() throws Exception {
        FModulePanel refunds = DesktopModules.open("115500302");
        DesktopModules.select((DisplayPanel) refunds, 0, "TK2026-3202"); // held while the first refresh reloads
        DesktopModules.press(refunds, "PARefundNoticeDeleteAction");
        answered.addAll(DesktopModules.answer(2));
        assertEquals("[确定要将选中的1条数据删除吗？, 数据已删除！]", answered.toString());
        assertEquals("[0]", TestDatabase.column("select is_valid from pay_voucher_bill where id = 'VB3203'", null)
                .toString());
    }

    @Test
    public void theRefundAuditRegistersASentRefundBill() throws Exception {
        FModulePanel audit = DesktopModules.open("115500303");
        assertTrue(DesktopModules.waitForCell(audit, "TK2026-3203"));
        DesktopModules.selectCell(audit, "TK2026-3203");
        DesktopModules.press(audit, "PAConfirmAction");
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[登记成功！]", answered.toString());
        assertEquals("[1]", TestDatabase.column("select count(*) from pay_voucher_bill where id = 'VB3204'"
                + " and confirm_date is not null", null).toString());
        assertEquals("[]", task("sys_wf_current_tasks", "PV3208"));
    }

    /** Selects the refund quota (the lower list's row) and presses the toolbar's refund input. */
    private static JDialog openRefundDialog(final FModulePanel refunds, String action) throws Exception {
        assertTrue(DesktopModules.waitForCell(((DisplayPanel) refunds).getOperationTable()[1], "30000.00"));
        return openQuotaDialog(refunds, action, "PARefundmentInput");
    }

    /** Selects the first quota of the lower list, presses the toolbar's action and waits for its dialog. */
    private static JDialog openQuotaDialog(final FModulePanel refunds, String action, String dialogClass)
            throws Exception {
        Thread.sleep(1000); // the module's first refresh reloads the quota list once more
        assertTrue(DesktopModules.waitForCell(((DisplayPanel) refunds).getOperationTable()[1], "市教育局"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((DisplayPanel) refunds).getOperationTable()[1].setRowSelectionInterval(0, 0);
            }
        });
        DesktopModules.press(refunds, action);
        for (int i = 0; i < 150; i++) {
            Window[] windows = Window.getWindows();
            for (int k = 0; k < windows.length; k++) {
                if (windows[k].isShowing() && windows[k].getClass().getSimpleName().startsWith(dialogClass)) {
                    return (JDialog) windows[k];
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the " + dialogClass + " dialog did not open");
    }

    @Test
    public void theAccreditedCheckWithPlansSendsARequestBackToItsInput() throws Exception {
        FModulePanel check = DesktopModules.open("115500105");
        assertTrue(DesktopModules.waitForCell(check, "SQ2026-3204"));
        DesktopModules.selectCell(check, "SQ2026-3204");
        DesktopModules.press(check, "PABackAction");
        answered.addAll(DesktopModules.answer(2));
        assertEquals("[审核不通过, 已退回！]", answered.toString());
        assertEquals("[N3202-N3204 BACK]", task("sys_wf_current_tasks", "PV3204"));
    }

    @Test
    public void theAccreditedInputEntersARequestOnAQuota() throws Exception {
        FModulePanel input = DesktopModules.open("115500106");
        final JDialog dialog = openQuotaDialog(input, "PAAccreditControlInputAction", "PAAccreditInputDialog");
        setMoney(dialog, "250");
        DesktopModules.click(dialog, "保存", false);
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[数据录入成功！]", answered.toString());
        List saved = TestDatabase.column("select voucher_no from pay_voucher where billtype_code = '202'"
                + " and pay_money = 250", null);
        assertEquals(1, saved.size());
        assertTrue(DesktopModules.waitForCell(input, (String) saved.get(0)));
    }

    @Test
    public void theAccreditedReferenceInputShowsThePaidDataOfTheQuota() throws Exception {
        FModulePanel input = DesktopModules.open("115500106");
        DesktopModules.click(openQuotaDialog(input, "PAAccreditRetrieveAction", "PAAccreditBillRetrieveDialog"), "查询已支付数据", false);
        // what the first quota (SUM0001) has paid, by economic classification, in the module's third list view
        Window paid = DesktopModules.window(PAccreditBillDetailDialog.class);
        assertTrue(DesktopModules.waitForCell(paid, "办公费"));
        JTable table = DesktopModules.findCell(paid, "办公费");
        assertEquals("已支付金额", table.getColumnName(table.getColumnCount() - 1));
    }

    @Test
    public void theGovernmentPurchaseInputEntersARequestOnAContractQuota() throws Exception {
        FModulePanel input = DesktopModules.open("115500107");
        final JDialog dialog = openQuotaDialog(input, "PAGovInputAction", "PAGovInputDialog");
        setMoney(dialog, "260");
        DesktopModules.click(dialog, "保存", false);
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[信息录入成功！]", answered.toString());
        List saved = TestDatabase.column("select voucher_no from pay_voucher where pay_money = 260", null);
        assertEquals(1, saved.size());
        assertTrue(DesktopModules.waitForCell(input, (String) saved.get(0)));
    }

    @Test
    public void anAmountOverTheQuotaIsRefusedAndNothingIsSaved() throws Exception {
        PAInputPayVoucherBillPanel input = (PAInputPayVoucherBillPanel) DesktopModules.open(INPUT);
        assertTrue(DesktopModules.waitForCell(input.getOperationTable()[1], "20000.00"));
        List before = TestDatabase.column("select id from pay_voucher", null);

        JDialog dialog = openInputDialog(input, "SUM0002");
        // SUM0002 has 48270 granted, 41870.50 used
        setMoney(dialog, "6399.51");
        DesktopModules.click(dialog, "保存", false);
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[您录入的金额超过可申请金额，请重新输入！]", answered.toString());
        assertTrue("the dialog stays open", dialog.isShowing());
        assertEquals(before, TestDatabase.column("select id from pay_voucher", null));
    }

    @Test
    public void auditSendsOnAndSendsBackThroughItsToolbar() throws Exception {
        FModulePanel audit = DesktopModules.open(AUDIT);
        assertTrue(DesktopModules.waitForCell(audit, "SQ2026-0501"));

        DesktopModules.selectCell(audit, "SQ2026-0501");
        DesktopModules.press(audit, "PAAuditAction");
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[送审成功！]", answered.toString());
        assertEquals("[N003-N004 NEXT]", task("sys_wf_end_tasks", "PV0501"));
        assertTrue(task("sys_wf_current_tasks", "PV0501").equals("[]"));

        answered.clear();
        assertTrue(DesktopModules.waitForCell(audit, "SQ2026-0502"));
        DesktopModules.selectCell(audit, "SQ2026-0502");
        DesktopModules.press(audit, "PABackAction");
        answered.addAll(DesktopModules.answer(2));
        assertEquals("[审核不通过, 已退回！]", answered.toString());
        assertEquals("[N003-N002 BACK]", task("sys_wf_current_tasks", "PV0502"));
        assertEquals("[审核不通过]", TestDatabase.column("select operation_remark from sys_wf_complete_tasks"
                + " where entity_id = 'PV0502' and action_type_code = 'BACK'", null).toString());
        // both left the audit's waiting list
        for (int i = 0; i < 50 && DesktopModules.findCell(audit, "SQ2026-0502") != null; i++) {
            Thread.sleep(100);
        }
        assertTrue(DesktopModules.findCell(audit, "SQ2026-0501") == null);
        assertTrue(DesktopModules.findCell(audit, "SQ2026-0502") == null);
    }

    @Test
    public void aSendBackReasonOverFiftyCharactersIsRefused() throws Exception {
        FModulePanel audit = DesktopModules.open("115500103");
        assertTrue(DesktopModules.waitForCell(audit, "SQ2026-0001"));
        DesktopModules.selectCell(audit, "SQ2026-0001");
        StringBuffer reason = new StringBuffer();
        for (int i = 0; i < 51; i++) {
            reason.append('x');
        }
        DesktopModules.press(audit, "PABackAction");
        answered.addAll(DesktopModules.answer(2, reason.toString()));
        assertEquals("退回意见太长！", answered.get(1));
        assertEquals("[N002-N003 NEXT]", task("sys_wf_current_tasks", "PV0001"));
    }

    @Test
    public void auditWithoutASelectionSendsNothing() throws Exception {
        FModulePanel audit = DesktopModules.open(AUDIT);
        assertTrue(DesktopModules.waitForCell(audit, "SQ2026-0001"));
        DesktopModules.press(audit, "PAAuditAction");
        answered.addAll(DesktopModules.answer(1));
        assertEquals("[请选择要送审的信息！]", answered.toString());
        assertEquals("[N002-N003 NEXT]", task("sys_wf_current_tasks", "PV0001"));
    }

    /** Selects the plan quota row of sumId and presses the toolbar's 录入, which opens the pay request dialog. */
    private JDialog openInputDialog(final PAInputPayVoucherBillPanel input, final String sumId) throws Exception {
        final boolean[] found = new boolean[1];
        Thread.sleep(1000); // the module's first refresh reloads the plan list once more
        for (int i = 0; i < 50 && !found[0]; i++) {
            // the plan list may still be reloading: look again until the row is there
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    FTable plans = input.getOperationTable()[1];
                    for (int r = 0; r < plans.getRowCount() && !found[0]; r++) {
                        plans.setRowSelectionInterval(r, r);
                        XMLData current = plans.getCurrentRow();
                        found[0] = current != null && sumId.equals(current.get("sum_id"));
                    }
                }
            });
            Thread.sleep(100);
        }
        assertTrue("plan quota " + sumId + " listed", found[0]);
        DesktopModules.press(input, "PAControlInputAction");
        Window dialog = DesktopModules.window(PAInputDialog.class);
        if (dialog == null) {
            throw new AssertionError("the pay request dialog did not open");
        }
        return (JDialog) dialog;
    }

    private static void setMoney(final JDialog dialog, final String money) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // the pay management option (source PF) is chosen first, as the dialog asks
                List trees = DesktopModules.components(dialog, FTreeAssistInput.class);
                for (int i = 0; i < trees.size(); i++) {
                    if ("PF".equals(((FTreeAssistInput) trees.get(i)).getSource())) {
                        ((FTreeAssistInput) trees.get(i)).setValue("001");
                    }
                }
                ((FDecimalField) DesktopModules.first(dialog, FDecimalField.class)).setValue(money);
            }
        });
    }

    /** Ticks the rows of the module's first table whose number is one of the numbers given, and no other. */
    private static void tick(final FModulePanel panel, final String numbers) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                FTable t = ((DisplayPanel) panel).getOperationTable()[0];
                for (int r = 0; r < t.getRowCount(); r++) {
                    Object no = ((XMLData) t.getData().get(r)).get("voucher_no");
                    t.setCheckBoxSelectedAtRow(r, numbers.indexOf(String.valueOf(no)) >= 0);
                }
            }
        });
    }

    private static String task(String table, String entityId) throws Exception {
        return TestDatabase.column("select current_node_id || '-' || next_node_id || ' ' || action_type_code from "
                + table + " where entity_id = ?", new Object[] { entityId }).toString();
    }

    private static String useMoney(String sumId) throws Exception {
        return (String) TestDatabase.column("select use_money from gl_balance where sum_id = ?",
                new Object[] { sumId }).get(0);
    }
}
