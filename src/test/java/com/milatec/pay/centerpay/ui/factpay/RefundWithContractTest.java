package com.milatec.pay.centerpay.ui.factpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;

/**
 * 退款录入(含政府采购) (115500302): a refund on the real-pay purchase quota SUM3205 through its contract (合同号), booked back
 * on the contract's quota line; seed rows of db/50-centerpay.sql.
 */
public class RefundWithContractTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void aRefundThroughItsContractGivesBackTheContractLine() throws Exception {
        DisplayPanel refunds = (DisplayPanel) DesktopModules.open("115500302");
        FTable quotas = refunds.getOperationTable()[1];
        assertTrue(DesktopModules.waitForCell(quotas, "市教育局"));
        Thread.sleep(1000); // the module's first refresh reloads the quota list once more
        DesktopModules.selectRowWith(quotas, "SUM3205");
        DesktopModules.press(refunds, "PARefundmentInputAndGBAction");
        final PARefundmentInputAndGBDialog dialog = (PARefundmentInputAndGBDialog) DesktopModules
                .window(PARefundmentInputAndGBDialog.class);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.btnMoney.doClick();
            }
        });
        Window contract = DesktopModules.dialog("政府采购合同明细录入");
        // the contract is picked in the tree its "..." opens (its text field takes no typing)
        DesktopModules.click(contract, "...", false);
        Window chooser = DesktopModules.dialog("采购合同号");
        DesktopModules.selectRow((JTree) DesktopModules.first(chooser, JTree.class), "2026001");
        DesktopModules.click(chooser, "确定", true);
        DesktopModules.click(contract, "查询", true);
        final FListPanel lines = (FListPanel) DesktopModules.first(contract, FListPanel.class);
        assertTrue(DesktopModules.waitForCell(lines, "计算机设备"));
        setLine(lines, 0, "100");
        setLine(lines, 1, "-50");
        // 确定 of the contract's lines (the dialog shows the contract chosen): a refund takes money back on each line
        assertEquals("[2026001 教学设备采购合同, 反向录入金额不能大于0！]", DesktopModules.answer(2).toString());
        setLine(lines, 0, "-100");
        List texts = DesktopModules.answer(2);
        assertTrue(texts.toString(), texts.get(1).toString().startsWith("是否录入 合同号:"));
        assertEquals("-150.0", ((FDecimalField) DesktopModules.first(dialog, FDecimalField.class)).getValue().toString());
        assertTrue(((PayeeSummaryAssistInput) DesktopModules.first(dialog, PayeeSummaryAssistInput.class)).getText()
                .indexOf("品目『计算机设备』") > 0);
        DesktopModules.click(dialog, "保存", false);
        assertEquals("[录入成功！]", DesktopModules.answer(1).toString());
        // the refund of SUM3205 and its contract lines, booked back on the contract quota
        assertEquals("[SUM3203 -100.0 4900.00, SUM3204 -50.0 1950.00]", TestDatabase.column("select b.sum_id || ' ' ||"
                + " i.pay_money || ' ' || b.use_money from gp_pay_interface i, gl_balance b, pay_voucher v where"
                + " b.sum_id = i.sum_id and v.id = i.pay_id and v.fromctrlid = 'SUM3205' and v.pay_money = -150"
                + " order by 1", null).toString());
    }

    private static void setLine(final FListPanel lines, final int row, final String money) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JTable t = DesktopModules.findCell(lines, "计算机设备"); // the amount typed into the line's cell
                t.editCellAt(row, t.getColumnModel().getColumnIndex("input_money"));
                ((JTextComponent) t.getEditorComponent()).setText(money);
                t.getCellEditor().stopCellEditing();
            }
        });
    }
}
