package com.milatec.pay.centerpay.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.framework.systemmanager.MainFrame;
import com.milatec.pf.util.XMLData;

/**
 * 支付状态查询 (115500402): its flow chooser (流程) on the flows of sys_wf_flows.
 */
public class PayStateQueryTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void theFlowChooserListsTheFlowsOfTheModulesWorkflowCode() throws Exception {
        // the module's row configured with a workflow code (PayArg wf_code, codes separated by $)
        final XMLData row = MainFrame.findModule("115500402");
        row.put("param", "PayArg=wf_code@321");
        final MainFrame frame = DesktopModules.frame();
        final FModulePanel[] panel = new FModulePanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel[0] = frame.openModule(row);
            }
        });
        final List names = new ArrayList();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List boxes = DesktopModules.components(panel[0], FComboBox.class);
                for (int i = 0; i < boxes.size(); i++) {
                    FComboBox box = (FComboBox) boxes.get(i);
                    if ("流   程:".equals(box.getTitle())) {
                        JComboBox flows = (JComboBox) DesktopModules.first(box, JComboBox.class);
                        for (int k = 0; k < flows.getItemCount(); k++) {
                            names.add(flows.getItemAt(k).toString());
                        }
                    }
                }
            }
        });
        assertEquals("[全部, 授权支付用款申请流程]", names.toString());
    }
}
