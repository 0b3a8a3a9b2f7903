package com.milatec.pay.controlproperty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pf.control.FToolBar;
import com.milatec.pf.control.FTree;
import com.milatec.pf.util.XMLData;

/** The flow node / account module, opened as the desktop start opens it, and the module tree it shows. */
public class FlowNodeReleationAccountPanelModuleTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void opensFromTheDesktopStartDrawnOnce() throws Exception {
        FlowNodeReleationAccountPanel panel = (FlowNodeReleationAccountPanel) DesktopModules.open("115509102");
        assertEquals(1, DesktopModules.components(panel, FTree.class).size());
        assertEquals(1, DesktopModules.components(panel, FToolBar.class).size());
        DesktopModules.click(panel, "删除", false);
        assertTrue(DesktopModules.shows("错误", "请选择要接收的信息！"));
    }

    @Test
    public void moduleTreeHangsEachModuleUnderItsThreeDigitParent() throws Exception {
        DesktopModules.frame();
        List nodes = BusinessFactory.getControlProperty().doLoadNodeTreeList();
        XMLData register = null;
        XMLData group = null;
        for (int i = 0; i < nodes.size(); i++) {
            XMLData node = (XMLData) nodes.get(i);
            if ("115500211".equals(node.get("chr_code"))) {
                register = node;
            }
            if ("115500".equals(node.get("chr_code"))) {
                group = node;
            }
        }
        assertNotNull(register);
        assertNotNull(group);
        // 115500211 sits under 115500 (level 2 below it), which sits under 115
        assertEquals(group.get("chr_id"), register.get("parent_id"));
        assertEquals("2", register.get("is_leaf"));
        assertEquals("1", group.get("is_leaf"));
    }
}
