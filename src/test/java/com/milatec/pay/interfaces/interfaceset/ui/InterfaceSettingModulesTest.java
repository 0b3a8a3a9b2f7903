package com.milatec.pay.interfaces.interfaceset.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.comparison.ui.ComparisonCodePanel;
import com.milatec.pay.interfaces.comparison.ui.EleConfigPanel;
import com.milatec.pay.interfaces.comparison.ui.EleUnitPanel;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.framework.systemmanager.FModulePanel;

import mappingfiles.pay.PaySalaryInterface;

/** Bank interface settings and code comparison, opened as the desktop start opens them. */
public class InterfaceSettingModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void bankInterfacePanelListsTheSeededInterface() throws Exception {
        FModulePanel panel = DesktopModules.open("115514002");
        assertTrue(panel instanceof BankInterfacePanel);
        assertTrue(DesktopModules.waitForCell(panel, "工商银行支付接口"));
        DesktopModules.click(panel.getToolbarPanel(), "修改", false);
        assertTrue(DesktopModules.shows("警告", "请先选择要修改的接口！"));
        DesktopModules.closeDialogs();
        final JTable list = DesktopModules.findCell(panel, "工商银行支付接口");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                list.setRowSelectionInterval(0, 0);
            }
        });
        DesktopModules.click(panel.getToolbarPanel(), "修改", true);
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertTrue(DesktopModules.shows("提示", "保存成功！"));
        // saved again with the file numbering rule it names, and its columns
        assertEquals(Arrays.asList("BR6201 4"), TestDatabase.column(
                "select m.gen_file_rule || ' ' || (select count(*) from pay_is_column_config c where c.is_id = m.chr_id)"
                        + " from pay_is_manager m where m.chr_code = '001'", null));
    }

    @Test
    public void fieldEditRejectedForItsExportOrderLeavesTheFieldAsItWas() throws Exception {
        FModulePanel panel = DesktopModules.open("115514002");
        final JTable list = DesktopModules.findCell(panel, "工商银行支付接口");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                list.setRowSelectionInterval(0, 0);
            }
        });
        DesktopModules.click(panel.getToolbarPanel(), "修改", true);
        ChooseFiledPanel fields = (ChooseFiledPanel) DesktopModules.first(panel, ChooseFiledPanel.class);
        final FTable table = (FTable) DesktopModules.first(fields, FTable.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.setRowSelectionInterval(0, 0);
            }
        });
        FieldInfo field = (FieldInfo) fields.getFileds().get(0);
        String order = field.getExportOrder();
        DesktopModules.click(fields, "修改", true);
        Container dialog = DesktopModules.dialog("添加默认字段");
        DesktopModules.fill(dialog, "导出顺序", "abc");
        DesktopModules.click(dialog, "确定", false);
        assertTrue(DesktopModules.shows("警告", "请输入正确的字符！"));
        DesktopModules.closeDialogs();
        Thread.sleep(300);
        assertEquals(order, field.getExportOrder());
    }

    @Test
    public void fieldDialogOfATableClosesOnConfirm() throws Exception {
        DesktopModules.frame();
        final SelectFieldDialog[] dialog = new SelectFieldDialog[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog[0] = new SelectFieldDialog("PAY_CLEAR_BILL");
                dialog[0].setVisible(true);
            }
        });
        DesktopModules.click(dialog[0], "确定", true);
        assertFalse(dialog[0].isDisplayable());
    }

    @Test
    public void comparisonCodeEntersModifiesAndDeletesAComparison() throws Exception {
        final ComparisonCodePanel panel = (ComparisonCodePanel) DesktopModules.open("115514001");
        assertTrue(DesktopModules.waitForCell(panel, "工资系统编码对照"));
        DesktopModules.click(panel.getToolbarPanel(), "新增", true);
        DesktopModules.fill(panel, "编码", "002");
        DesktopModules.fill(panel, "名称", "银行接口编码对照");
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertEquals("[请填写好要对照的内容！]", DesktopModules.answer(1).toString());
        DesktopModules.click(panel, "设置对照内容", false);
        pickElements(DesktopModules.dialog("要素设置界面"), "EN");
        setOutCode(panel, "JY02");
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertEquals("[保存成功！]", DesktopModules.answer(1).toString());
        assertEquals("[银行接口编码对照 - EN 001 JY02]", comparison("002"));

        // picked in the list, modified with a second element: stored again under the same code
        clickRow(panel, "002");
        DesktopModules.click(panel.getToolbarPanel(), "修改", true);
        DesktopModules.fill(panel, "名称", "银行接口编码对照二");
        DesktopModules.click(panel, "设置对照内容", false);
        pickElements(DesktopModules.window(EleConfigPanel.class), "PB");
        assertTrue(DesktopModules.waitForCell(panel, "JY02"));
        setOutCode(panel, "GH01");
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertEquals("[保存成功！]", DesktopModules.answer(1).toString());
        assertEquals("[银行接口编码对照二 - EN 001 JY02, 银行接口编码对照二 - PB 001 GH01]", comparison("002"));

        clickRow(panel, "002");
        DesktopModules.click(panel.getToolbarPanel(), "修改", true);
        DesktopModules.click(panel.getToolbarPanel(), "取消", true);
        assertTrue(DesktopModules.components(panel, EleUnitPanel.class).isEmpty());
        clickRow(panel, "002");
        DesktopModules.click(panel.getToolbarPanel(), "删除", false);
        assertEquals("[是否删除, 删除成功！]", DesktopModules.answer(2).toString());
        assertEquals("[]", comparison("002"));
    }

    @Test
    public void outboundComparisonConvertsADtoWithoutDetails() throws Exception {
        DesktopModules.frame();
        PaySalaryInterface row = new PaySalaryInterface();
        row.setEn_code("001");
        BusinessFactory.getComparisonListManager().convertOutDTOWithComparison(row, "001", null);
        assertEquals("JY01", row.getEn_code()); // comparison 001: the unit 001 is JY01 outside
    }

    private static String comparison(String code) throws Exception {
        return TestDatabase.column("select c.cp_name || ' ' || nvl(c.out_sys_code, '-') || ' '"
                + " || d.ele_code || ' ' || d.inner_chr_code || ' ' || d.out_chr_code from pay_code_comparison c"
                + " join pay_comparison_detail d on d.cp_code_id = c.id where c.cp_code = ? order by d.ele_code",
                new Object[] { code }).toString();
    }

    /** Ticks the element in the element dialog and closes it with 确定. */
    private static void pickElements(Container dialog, final String eleCode) throws Exception {
        final FTable elements = (FTable) DesktopModules.first(dialog, FTable.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < elements.getData().size(); i++) {
                    if (eleCode.equals(((Map) elements.getData().get(i)).get("ele_code"))) {
                        elements.setCheckBoxSelectedAtRow(i, true);
                    }
                }
            }
        });
        DesktopModules.click(dialog, "确定", true);
    }

    /** Types the external code of the first row of the last element tab. */
    private static void setOutCode(ComparisonCodePanel panel, final String code) throws Exception {
        List tabs = DesktopModules.components(panel, EleUnitPanel.class);
        final EleUnitPanel tab = (EleUnitPanel) tabs.get(tabs.size() - 1);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                tab.getTable().setValueAt(code, 0, "out_code");
            }
        });
    }

    /** Clicks the row of the code in the comparison list. */
    private static void clickRow(ComparisonCodePanel panel, String code) throws Exception {
        DesktopModules.selectCell(panel.getSysPanel(), code);
        final JTable t = panel.getSysPanel().getTable().getTable();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            }
        });
    }
}
