/*
 * Builds the toolbar of add, modify, delete and refresh buttons for the payment-parameter
 * configuration screen, plus the dialog that adds or edits one configuration record. Every action
 * reads the node selected in the tree supplied by PAConfigureManagerPanel. Add and modify open
 * ConfigureManagerDialog, which saves through the panel's business object and then calls the base
 * panel's refresh. Delete and refresh also finish with that refresh. The dialog's flag chooses the
 * mode, and a record selected in the tree becomes the parent for an add or the target of an edit.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ibs.IPayDefaultConfigureBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * 支付参数配置操作按钮Panel
 *
 */
public class PayConfigureManagerBtnPanel extends JPanel {

    private static final long serialVersionUID = -5227843254410680139L;

    /**
     * 基础Panel
     */
    private PAConfigureManagerPanel basePanel;

    /**
     * 新增按钮
     */
    private FButton addBtn;

    /**
     * 修改按钮
     */
    private FButton modifyBtn;

    /**
     * 删除按钮
     */
    private FButton delBtn;

    /**
     * 刷新按钮
     */
    private FButton refreshBtn;

    /**
     * Filled in init in the order add, modify, delete, refresh; the tree panel's popup menu picks
     * each button's listener by these indexes, so the order must not change.
     */
    private FButton[] buttons;

    private FTree tree;

    /**
     * 参数配置是否禁止删除
     * */
    private boolean del;

    /**
     * Package-visible so that ConfigureManagerDialog can save through parentPanel.business instead
     * of fetching its own instance.
     */
    IPayDefaultConfigureBusiness business = BusinessFactory.getPayConfigureBusiness();

    public PayConfigureManagerBtnPanel() {
    }

    /**
     * The tree must already exist on the given panel, because every button action reads its
     * selection through the reference captured here.
     */
    public PayConfigureManagerBtnPanel(PAConfigureManagerPanel panel) {
        basePanel = panel;
        tree = basePanel.getTree();
        // Deletion is blocked whenever a del_flag argument is present at all, whatever its value.
        del = (basePanel.getArg("del_flag") != null);
        init();
        addListener();
    }

    private void init() {
        setLayout(new FlowLayout(FlowLayout.LEFT));

        buttons = new FButton[4];
        addBtn = new FButton(null, "\u65b0 \u589e");
        buttons[0] = addBtn;
        add(addBtn);
        modifyBtn = new FButton(null, "\u4fee \u6539");
        add(modifyBtn);
        buttons[1] = modifyBtn;
        delBtn = new FButton(null, "\u5220 \u9664");
        add(delBtn);
        buttons[2] = delBtn;

        refreshBtn = new FButton(null, "\u5237 \u65b0");
        buttons[3] = refreshBtn;
        add(refreshBtn);
    }

    public FButton[] getBtnList() {
        return buttons;
    }

    private void addListener() {
        addBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                XMLData selectData = getTreeData();
                // A selected record whose is_leaf is "1" cannot take children, so the add stops
                // here. With nothing selected the dialog gets null and creates a top-level record.
                if (selectData != null && selectData.get("is_leaf") != null
                        && "1".equals(selectData.get("is_leaf"))) {
                    PlatformTools.showFailDialog("\u6b64\u4e3a\u53f6\u5b50\u8282\u70b9\uff0c\u4e0d\u80fd\u5728\u6b64\u8282\u70b9\u4e0a\u589e\u52a0\u6570\u636e\uff01");
                    return;
                }
                // Mode 0 means add. The selected record, if any, is passed only so that its id
                // becomes the new record's parent_id.
                new ConfigureManagerDialog(PayConfigureManagerBtnPanel.this,
                        basePanel, selectData, 0).setVisible(true);
            }
        });
        modifyBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Editing needs a selected record, because the dialog writes the changes back into
                // that record.
                XMLData selectData = getTreeData();
                if (selectData == null) {
                    PlatformTools.showFailDialog("\u8bf7\u9009\u62e9\u8981\u4fee\u6539\u7684\u6570\u636e\uff01");
                    return;
                }
                if (selectData == null) {
                    PlatformTools.showFailDialog("\u4e0d\u80fd\u5bf9\u6839\u8282\u70b9\u8981\u7d20\u8fdb\u884c\u4fee\u6539\uff01");
                    return;
                }
                // Mode 1 means edit, so the dialog prefills its fields from selectData and locks
                // the key.
                new ConfigureManagerDialog(PayConfigureManagerBtnPanel.this,
                        basePanel, selectData, 1).setVisible(true);
            }
        });
        delBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // The finally block restores the default cursor on every path, including the
                    // early returns below.
                    Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    //根据参数区分是计划，支付参数  是否删除
                    if (del) {
                        PlatformTools.showFailDialog("\u53c2\u6570\u914d\u7f6e\u4e0d\u8bb8\u5220\u9664\uff01");
                        return;
                    }
                    XMLData data = getTreeData();
                    if (data == null || data.get("id") == null) {
                        PlatformTools.showFailDialog("\u8bf7\u9009\u62e9\u8981\u5220\u9664\u7684\u53c2\u6570\u914d\u7f6e\uff01");
                        return;
                    }
                    MessageBox box = new MessageBox("\u662f\u5426\u786e\u5b9a\u5220\u9664\u53c2\u6570\u914d\u7f6e\uff1f", 2, 3);
                    box.show();
                    // The delete goes ahead only when the confirmation box returns 1.
                    if (box.getResult() == 1) {
                        // When the business call returns false, no message appears and the tree is
                        // not refreshed.
                        boolean b = business.delPayConfigureData(data);
                        if (b) {
                            PlatformTools.showSuccessDialog("\u5220\u9664\u6210\u529f\uff01");
                            basePanel.refresh();
                        }
                    }
                } finally {
                    Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });
        refreshBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                basePanel.refresh();
            }
        });
    }

    /**
     * Returns the data of the selected tree node. A null result means nothing usable is selected.
     */
    private XMLData getTreeData() {
        return tree.getSelectedData();
    }


    //配置管理增加、修改对话框
    public static class ConfigureManagerDialog extends FDialog {

        private static final long serialVersionUID = 4167922772400375816L;

        PAConfigureManagerPanel panel;
        /**
         * Never null after construction, because a null argument is replaced with an empty
         * XMLData.
         */
        private XMLData oldData;
        /**
         * 0 opens the dialog for adding and 1 for modifying. It decides the title, which fields
         * are prefilled or locked, and how getNewData builds the record.
         */
        private int flag = 0;

        private FTextField keyField;
        private FTextField valueField;
        private FTextField descriptField;
        private FComboBox enableBox;
        private FComboBox leafBox;
        private FComboBox fwBox;

        private JPanel fieldPanel;

        private JPanel btnPanel;
        private FButton yesBtn;
        private FButton noBtn;

        /**
         * Used only to reach the shared business object when saving.
         */
        final PayConfigureManagerBtnPanel parentPanel;

        public ConfigureManagerDialog(PayConfigureManagerBtnPanel parent,
                                      PAConfigureManagerPanel panelParent, XMLData data, int sign) {
            super(Global.mainFrame);
            parentPanel = parent;
            flag = 0;
            keyField = new FTextField();
            valueField = new FTextField();
            descriptField = new FTextField();
            enableBox = new FComboBox("\u542f \u7528\uff1a");
            leafBox = new FComboBox("\u5e95 \u7ea7\uff1a");
            fwBox = new FComboBox("\u8303 \u56f4\uff1a");
            panel = panelParent;
            oldData = data;
            // With no selection this record stays empty, so changeBoxValue keeps the combo
            // defaults and getNewData adds no parent_id.
            if (oldData == null) {
                oldData = new XMLData();
            }
            // The mode has to be set before init, because initData, changeBoxValue and setLocation
            // all branch on it.
            this.flag = sign;
            init();
        }

        private void init() {
            keyField.setTitle("\u8981\u7d20\u540d\u79f0\uff1a");
            keyField.setPreferredSize(new Dimension(200, 20));
            keyField.setTitleAdapting(true);
            keyField.setMaxLength(60);

            valueField.setTitle("\u8981\u7d20\u53d6\u503c\uff1a");
            valueField.setPreferredSize(new Dimension(200, 20));
            valueField.setTitleAdapting(true);
            valueField.setMaxLength(200);

            descriptField.setTitle("\u63cf\u8ff0\u4fe1\u606f\uff1a");
            descriptField.setPreferredSize(new Dimension(200, 20));
            descriptField.setTitleAdapting(true);
            descriptField.setMaxLength(200);

            enableBox.setPreferredSize(new Dimension(200, 20));
            enableBox.setVisible(true);
            enableBox.setTitleAdapting(true);

            leafBox.setPreferredSize(new Dimension(200, 20));
            leafBox.setVisible(true);
            leafBox.setTitleAdapting(true);

            fwBox.setPreferredSize(new Dimension(200, 20));
            fwBox.setVisible(true);
            fwBox.setTitleAdapting(true);

            fieldPanel = new JPanel();
            fieldPanel.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(2, 5, 2, 5);
            gbc.gridx = 0;
            gbc.gridy = 0;
            fieldPanel.add(keyField, gbc);
            gbc.gridx = 1;
            fieldPanel.add(enableBox, gbc);

            gbc.gridx = 0;
            gbc.gridy = 1;
            fieldPanel.add(valueField, gbc);
            gbc.gridx = 1;
            fieldPanel.add(leafBox, gbc);

            gbc.gridx = 0;
            gbc.gridy = 2;
            fieldPanel.add(descriptField, gbc);
            gbc.gridx = 1;
            fieldPanel.add(fwBox, gbc);

            yesBtn = new FButton(null, "\u786e \u5b9a");
            noBtn = new FButton(null, "\u53d6 \u6d88");

            btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
            btnPanel.add(yesBtn);
            btnPanel.add(noBtn);

            this.getContentPane().setLayout(new BorderLayout());
            this.getContentPane().add(fieldPanel, BorderLayout.NORTH);
            this.getContentPane().add(btnPanel, BorderLayout.CENTER);

            // The combo models must be loaded before the stored codes are turned into selections,
            // and the title and modality are set last in setLocation.
            initCheckBoxValue();

            initData();

            addListener();

            setLocation();
        }

        /**
         * Prefills only in modify mode. The key becomes read-only, so an edit keeps the record's
         * key while its value and description change.
         */
        private void initData() {
            if (flag == 1) {
                keyField.setValue(oldData.get("key"));
                keyField.setEditable(false);
                valueField.setValue(oldData.get("value"));
                descriptField.setValue(oldData.get("descript"));
            }
        }

        private void initCheckBoxValue() {
            // Each model lists code 1 first and code 0 second, so list index 0 holds code 1 and
            // index 1 holds code 0.
            enableBox.setRefModel("1#\u662f+0#\u5426");
            leafBox.setRefModel("1#\u662f+0#\u5426");
            fwBox.setRefModel("1#\u652f\u4ed8+0#\u8ba1\u5212");

            changeBoxValue();
        }

        /**
         * Applies only when oldData is a stored record, recognised by its id. It then expects
         * enable, is_leaf and belong to hold integer strings.
         */
        private void changeBoxValue() {
            if (oldData.get("id") == null) {
                return;
            }
            // A stored code is inverted into a list index. For example, enable "0" gives index 1
            // and enable "1" gives index 0, matching the model order.
            int enable = Integer.parseInt((String) oldData.get("enable")) == 0 ? 1
                    : 0;
            int leaf = Integer.parseInt((String) oldData.get("is_leaf")) == 0 ? 1
                    : 0;
            int fw = Integer.parseInt((String) oldData.get("belong")) == 0 ? 1
                    : 0;
            // When adding under a selected parent, the parent's enable and leaf values are not
            // copied, and the leaf box is locked at its default.
            if (flag == 0) {
                this.leafBox.setEnabled(false);
            } else {
                this.enableBox.setSelectedIndex(enable);
                this.leafBox.setSelectedIndex(leaf);
                this.leafBox.setEnabled(false);
            }

            // The scope is copied from the selected record and locked in both modes, so a child
            // always keeps its parent's belong code.
            this.fwBox.setSelectedIndex(fw);
            this.fwBox.setEnabled(false);

        }

        private void addListener() {
            yesBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    XMLData newData = getNewData();
                    // A null key means getNewData refused the input and has already shown its
                    // message, so nothing is saved and the dialog stays open.
                    if (newData.get("key") == null) {
                        return;
                    }
                    boolean b = false;
                    try {
                        // If the save throws, its message is shown and b stays false, so the
                        // dialog stays open for another try.
                        b = parentPanel.business.savePayConfigureData(newData);
                    } catch (Exception e1) {
                        PlatformTools.showFailDialog(e1.getMessage());
                    }
                    if (b) {
                        // The dialog closes before the success message, and the tree is then
                        // reloaded through the base panel.
                        dispose();
                        PlatformTools.showSuccessDialog("\u4fdd\u5b58\u6210\u529f\uff01");
                        panel.refresh();
                    }
                }
            });

            noBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dispose();
                }
            });
        }

        private void setLocation() {
            if (flag == 0) {
                setTitle("\u65b0 \u589e");
            } else {
                setTitle("\u4fee \u6539");
            }
            setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
            setResizable(false);
            // Because the dialog is modal, the caller's setVisible(true) blocks until this dialog
            // is disposed.
            setModal(true);

            Dimension screenDim = getToolkit().getScreenSize();
            Dimension dialogDim = new Dimension(500, 150);
            setSize(dialogDim);
            // Centres a fixed 500x150 dialog. For example, on a 1920x1080 screen it is placed at
            // (710, 465).
            setLocation((screenDim.width - this.getWidth()) / 2,
                    (screenDim.height - this.getHeight()) / 2);
            setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
        }

        final XMLData getNewData() {
            XMLData newData = new XMLData();
            // A null from any text field aborts with an empty record. The caller does not save
            // that empty record.
            if (keyField.getValue() == null || valueField.getValue() == null
                    || descriptField.getValue() == null) {
                PlatformTools.showFailDialog("\u8bf7\u5b8c\u6574\u586b\u5199\u9ed8\u8ba4\u503c\u4fe1\u606f\uff01");
                return new XMLData();
            }
            if (flag == 0) {
                // When adding, the selected record's id becomes parent_id, and initTreeData uses
                // that to attach the new node under it.
                if (oldData.get("id") != null) {
                    newData.put("parent_id", oldData.get("id"));
                }
            }
            if (flag == 1) {
                // In modify mode the edited values are written into oldData itself, which keeps
                // its id and any other fields it already held.
                newData = oldData;
            }

            newData.put("key", keyField.getValue());
            newData.put("value", valueField.getValue());
            newData.put("descript", descriptField.getValue());
            // The combos supply the stored codes (1 or 0) from their reference models, not the
            // list indexes.
            newData.put("enable", enableBox.getValue());
            newData.put("is_leaf", leafBox.getValue());
            newData.put("belong", fwBox.getValue());

            return newData;
        }
    }
}
