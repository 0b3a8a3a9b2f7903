/*
 * Swing panel that lists bill types in a tree and, on each selection, asks the attached
 * ReportFormConfig to show the entries for that node's chr_code. The constructor loads the tree at
 * once, so setConfig must be called before the user selects anything, because earlier selections
 * throw inside the listener and are dropped silently.
 */
package com.milatec.pay.controlproperty.ui;

import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.controlproperty.ibs.IControlProperty;
import com.milatec.pf.control.FTree;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class BillTypePanel extends JPanel {

    private FTree tree;
    private JScrollPane jScrollPane = new JScrollPane();
    private ReportFormConfig config;
    private IControlProperty controlProperty = BusinessFactory.getControlProperty();

    public IControlProperty getControlProperty() {
        return controlProperty;
    }

    public void setControlProperty(IControlProperty controlProperty) {
        this.controlProperty = controlProperty;
    }

    public ReportFormConfig getConfig() {
        return config;
    }

    public void setConfig(ReportFormConfig config) {
        this.config = config;
    }

    public BillTypePanel() {

        init();
    }

    public void init() {
        setSize(200, 200);
        tree = new FTree();
        this.setLayout(new BorderLayout());
        jScrollPane.getViewport().add(tree, null);
        this.add(jScrollPane);
        // Fetches the service again, so a value given to setControlProperty before init does not
        // affect this first load.
        controlProperty = BusinessFactory.getControlProperty();
        List list = controlProperty.loadAllBillTypeList();
        // Gives each row a chr_id equal to its list position, replacing any value the service
        // returned; for example, the third row gets "2".
        for (int i = 0; i < list.size(); i++) {
            XMLData data = (XMLData) list.get(i);
            data.put("chr_id", Integer.toString(i));
        }
        this.tree.setData(list, "参数设置");

        //设置选择监听
        this.tree.addTreeSelectionListener(new TreeSelectionListener() {

            public void valueChanged(TreeSelectionEvent eve) {
                try {
                    XMLData data = tree.getSelectedData();
                    String code = (String) data.getSubObject("chr_code");
                    config.showConfigList(code);
                } catch (Exception ex) {
                }
            }
        });

        // Replaces the 200 by 200 size set at the start.
        this.setSize(new Dimension(80, 0));
    }

    /**
     * Swaps the tree contents, but unlike init it does not renumber chr_id.
     */
    public void setData(List list, String rootname) {
        this.tree.setData(list, rootname);
    }
}
