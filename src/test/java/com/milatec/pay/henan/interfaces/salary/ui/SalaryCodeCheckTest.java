package com.milatec.pay.henan.interfaces.salary.ui;

import static com.milatec.pay.testsupport.DesktopModules.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.framework.systemmanager.FModulePanel;

/**
 * The code check of the Henan salary interface (115513001): a salary file pre-imported, 编码对照 pressed, and the
 * check dialog listing the row whose unit code (WS09) is not in comparison 001 (EN JY01, BS GN01).
 */
public class SalaryCodeCheckTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void listsTheRowWhoseCodeIsNotCompared() throws Exception {
        SalaryCodeCheckDialog dialog = check();
        assertTrue(DesktopModules.waitForCell(dialog, "GZ1002"));
        assertNull(DesktopModules.findCell(dialog, "GZ1001"));
        assertEquals(Arrays.asList("GZ1001 1 001", "GZ1002 -1 WS09"), rows());
    }

    @Test
    public void savesTheCorrectedCodeAndPassesTheNextCheck() throws Exception {
        final SalaryCodeCheckDialog dialog = check();
        assertTrue(DesktopModules.waitForCell(dialog, "GZ1002"));
        final FTable list = dialog.getOperationTable()[0];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                list.setValueAt("JY01", 0, "en_code");
            }
        });
        DesktopModules.click(dialog, "编码修改", false);
        for (int i = 0; i < 50 && !rows().contains("GZ1002 -1 JY01"); i++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList("GZ1001 1 001", "GZ1002 -1 JY01"), rows());
        DesktopModules.click(dialog, "编码对照", true);
        assertEquals(Arrays.asList("GZ1001 1 001", "GZ1002 1 001"), rows());
    }

    @Test
    public void budgetCheckAsksForThePayeeAccountBeforeSaving() throws Exception {
        check();
        DesktopModules.closeDialogs();
        FModulePanel panel = DesktopModules.open("115513001");
        DesktopModules.click(panel, "指标检查", false);
        Container dialog = DesktopModules.dialog("指标检查界面");
        DesktopModules.click(dialog, "数据保存", false);
        assertTrue(DesktopModules.shows("错误", "请选择收款账户,批次生成工资数据！"));
    }

    /** Opens the module, pre-imports a two-line salary file and opens the check dialog and runs its check. */
    private SalaryCodeCheckDialog check() throws Exception {
        write(folder.getRoot(), "structure.txt", "voucher_no^凭证号\nen_code^单位编码\nbs_code^功能分类\npay_money^实发工资\n");
        write(folder.getRoot(), "codeCheck.txt", "@en_code\nJY01^教育局\n");
        final File data = write(folder.getRoot(), "salary.txt", "GZ1001^JY01^GN01^1000\nGZ1002^WS09^GN01^2000\n");
        final FModulePanel panel = DesktopModules.open("115513001");
        DesktopModules.click(panel, "打开文件..", false);
        DesktopModules.choose(data);
        DesktopModules.click(panel, "预导入", true);
        DesktopModules.click(panel, "编码对照", false);
        final Container dialog = DesktopModules.dialog("编码检查界面");
        DesktopModules.click(dialog, "编码对照", true);
        return (SalaryCodeCheckDialog) dialog;
    }

    private static java.util.List rows() throws Exception {
        return TestDatabase.column("select voucher_no || ' ' || is_flag || ' ' || en_code from pay_salary_data"
                + " order by voucher_no", null);
    }
}
