/*
 * A dialog for adding or editing a record that links three accounts, each chosen from its own tree
 * picker. The constructor takes a mode flag: in add mode, saving builds a new record from the
 * three picked rows and inserts it; in edit mode, it writes the picked rows into the record passed
 * in and updates it. Each picker's change listener stores its selected row in a field, and the
 * save handler reads those fields. After a save attempt the dialog closes and asks the owning
 * DisplayPanel to reload its current page, whether or not the save succeeded.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SalaryBankManageDialog extends FDialog {

    /**
     * Record being edited. In edit mode the save handler overwrites its fields in place and passes
     * this same object to modifyBankManage; setData only acts when it is non-null.
     */
    private XMLData data;

    /**
     * True means add mode and false means edit mode. It picks both the window title and which
     * branch the save button runs.
     */
    private boolean flag;

    private FTreeAssistInput treeBAP;// 财政零余额账户
    private FTreeAssistInput treeBAC;// 国库清算账户
    private FTreeAssistInput treePAYEE_ACCOUNT;// 收款人账户

    private JPanel treePanel;
    private JPanel btnPanel;
    private FButton saveBtn;
    private FButton exitBtn;

    // 零余额账户
    private XMLData bapData;
    // 国库清算账户
    private XMLData bacData;
    // 收款人账户
    private XMLData payeeData;

    // 新增的数据
    private XMLData newXMLData;

    /**
     * Owner view that is refreshed after every save attempt; the save handler calls it without a
     * null check.
     */
    private DisplayPanel panel;

    /**
     * Created from BusinessFactory on the first save and reused on later saves.
     */
    private ISalaryInterfaceBusiness business;

    /**
     * The order matters: init must build the pickers before setData touches them, and baseInit
     * sets the size and position last.
     */
    public SalaryBankManageDialog(JFrame frame, XMLData data, boolean flag,
            DisplayPanel panel) {

        super(frame);

        this.data = data;

        this.flag = flag;

        this.panel = panel;

        init();

        setData();

        baseInit();

    }

    /**
     * Puts the three pickers in the centre of the window and the buttons along the bottom.
     */
    public void init() {

        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(getTreePanel(), BorderLayout.CENTER);
        this.getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
    }

    /**
     * Builds each picker and the panel only when its field is null, so repeated calls return the
     * same panel. The three pickers differ only in source, account_type filter, title and the
     * field their listener fills.
     */
    public JPanel getTreePanel() {

        if (treeBAP == null) {

            treeBAP = new FTreeAssistInput();

            // 零余额账户

            treeBAP.setSource("BAP");

            // Limits this picker to rows whose account_type is 11; the other two pickers use 21
            // and 61.
            treeBAP.setSearchCondition("AND account_type=11");

            treeBAP.setProportion((float) 0.35);

            treeBAP.setTitle("财政零余额账户:");

            // 设置是否可编辑

            treeBAP.setEditable(false);

            // 设定界面大小
            treeBAP.setPreferredSize(new Dimension(260, 20));

            treeBAP.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            // The stored row stays null until the user picks something. Add mode relies on that
            // null to refuse saving, and edit mode relies on it to keep the existing values.
            treeBAP.addValueChangeListener(new ValueChangeListener() {

                public void valueChanged(ValueChangeEvent en) {

                    bapData = treeBAP.getSelectedData();

                }

            });

        }
        if (treeBAC == null) {

            treeBAC = new FTreeAssistInput();

            // 国库清算账户

            treeBAC.setSource("BAC");

            treeBAC.setSearchCondition("AND account_type=21");

            treeBAC.setProportion((float) 0.35);

            treeBAC.setTitle("国库清算账户:");

            // 设置是否可编辑

            treeBAC.setEditable(false);

            // 设定界面大小

            treeBAC.setPreferredSize(new Dimension(260, 20));

            treeBAC.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            treeBAC.addValueChangeListener(new ValueChangeListener() {

                public void valueChanged(ValueChangeEvent e) {

                    bacData = treeBAC.getSelectedData();

                }

            });

        }

        if (treePAYEE_ACCOUNT == null) {

            treePAYEE_ACCOUNT = new FTreeAssistInput();

            // 收款账户

            treePAYEE_ACCOUNT.setSource("PAYEE_ACCOUNT");

            treePAYEE_ACCOUNT.setSearchCondition("AND account_type=61");

            treePAYEE_ACCOUNT.setProportion((float) 0.35);

            treePAYEE_ACCOUNT.setTitle("收款账户:");

            // 设置是否可编辑

            treePAYEE_ACCOUNT.setEditable(false);

            // 设定界面大小

            treePAYEE_ACCOUNT.setPreferredSize(new Dimension(260, 20));

            treePAYEE_ACCOUNT
                    .setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            treePAYEE_ACCOUNT.addValueChangeListener(new ValueChangeListener() {

                public void valueChanged(ValueChangeEvent e) {

                    payeeData = treePAYEE_ACCOUNT.getSelectedData();

                }

            });

        }

        // The NORTH, CENTER and SOUTH slots of BorderLayout stack the three pickers vertically in
        // a fixed order.
        if (treePanel == null) {

            treePanel = new JPanel();

            treePanel.setLayout(new BorderLayout());

            treePanel.add(treeBAP, BorderLayout.NORTH);

            treePanel.add(treeBAC, BorderLayout.CENTER);

            treePanel.add(treePAYEE_ACCOUNT, BorderLayout.SOUTH);

        }

        return treePanel;

    }

    /**
     * Reuses the panel once it exists, but creates both buttons and their listeners on each call,
     * then adds them to the panel.
     */
    public JPanel getBtnPanel() {

        if (btnPanel == null) {

            btnPanel = new JPanel();

        }

        saveBtn = new FButton(null, "保存");

        saveBtn.addActionListener(new ActionListener() {

            // Shows a wait cursor while it validates, saves and shows the result dialog.
            public void actionPerformed(ActionEvent e) {

                // 设置鼠标显示

                setCursor(new Cursor(Cursor.WAIT_CURSOR));

                // 如果不是修改数据，插入数据

                if (flag == true) {

                    // Add mode needs all three selections. Each check puts the default cursor back
                    // before returning; otherwise the wait cursor would stay on.
                    if (bapData == null) {
                        PlatformTools.showFailDialog("请选择支付账户！");
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }

                    if (bacData == null) {
                        PlatformTools.showFailDialog("请选择清算账户！");
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }

                    if (payeeData == null) {
                        PlatformTools.showFailDialog("请选择收款账户！");
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }

                    if (business == null) {

                        business = BusinessFactory.getSalaryInterfaceBusiness();

                    }

                    // The new record takes each account's chr_id as its id. The two bank_id values
                    // go to pb_id and cb_id, and the names, account numbers and bank names are
                    // copied as well.
                    newXMLData = new XMLData();

                    // 零余额账户

                    newXMLData.put("bap_id", bapData.get("chr_id"));

                    newXMLData.put("pb_id", bapData.get("bank_id"));

                    newXMLData.put("bap_name", bapData.get("chr_name"));

                    newXMLData.put("bap_account_no", bapData.get("account_no"));

                    newXMLData.put("bap_bank", bapData.get("bank_name"));

                    // 收款人账号

                    newXMLData.put("payee_account_id", payeeData.get("chr_id"));

                    newXMLData.put("payee_account_name", payeeData
                            .get("payee_name"));

                    newXMLData.put("payee_account_no", payeeData
                            .get("account_no"));

                    newXMLData.put("payee_account_bank", payeeData
                            .get("bank_name"));

                    // 国库清算账号

                    newXMLData.put("bac_id", bacData.get("chr_id"));

                    newXMLData.put("cb_id", bacData.get("bank_id"));

                    newXMLData.put("bac_name", bacData.get("bank_name"));

                    newXMLData.put("bac_account_no", bacData.get("account_no"));

                    newXMLData.put("bac_bank", bacData.get("bank_name"));

                    // The boolean result only decides which message dialog is shown; the dialog
                    // closes either way.
                    boolean b = business.insertBankManage(newXMLData);

                    if (b) {

                        PlatformTools.showSuccessDialog("增加数据成功！");

                    } else {

                        PlatformTools.showFailDialog("增加数据失败！");

                    }

                }

                // 如果是修改数据，更新数据

                else {

                    // Only pickers the user actually changed overwrite fields. For example, if
                    // only the payee picker was used, the four payee_account fields change and all
                    // the bap and bac fields keep their loaded values.
                    if (bapData != null) {

                        data.put("bap_id", bapData.get("chr_id"));

                        data.put("pb_id", bapData.get("bank_id"));

                        data.put("bap_name", bapData.get("chr_name"));

                        data.put("bap_account_no", bapData.get("account_no"));

                        data.put("bap_bank", bapData.get("bank_name"));

                    }

                    if (payeeData != null) {

                        data.put("payee_account_id", payeeData.get("chr_id"));

                        data
                                .put("payee_account_name", payeeData
                                        .get("payee_name"));

                        data.put("payee_account_no", payeeData
                                .get("account_no"));

                        data.put("payee_account_bank", payeeData
                                .get("bank_name"));

                    }

                    if (bacData != null) {

                        data.put("bac_id", bacData.get("chr_id"));

                        data.put("cb_id", bacData.get("bank_id"));

                        data.put("bac_name", bacData.get("bank_name"));

                        data.put("bac_account_no", bacData.get("account_no"));

                        data.put("bac_bank", bacData.get("bank_name"));

                    }

                    // Edit mode can be the first save, so the business object may still need
                    // creating here.
                    if (business == null) {

                        business = BusinessFactory.getSalaryInterfaceBusiness();

                    }

                    boolean b = business.modifyBankManage(data);

                    if (b) {

                        PlatformTools.showSuccessDialog("修改成功！");

                    } else {

                        PlatformTools.showFailDialog("修改失败！");

                    }

                }

                // Shared end of both branches: reset the cursor, close the window, then have the
                // owning panel reload its current page.
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

                dispose();

                panel.onJumpCurrentPage();

                return;
            }

        });

        exitBtn = new FButton(null, "退出");

        exitBtn.addActionListener(new ActionListener() {

            // Closes the dialog without saving and without refreshing the owning panel.
            public void actionPerformed(ActionEvent en) {

                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

                dispose();

                return;
            }

        });

        btnPanel.add(saveBtn);

        btnPanel.add(exitBtn);

        return btnPanel;

    }

    /**
     * Sets the title by mode, disposes on close and fixes the size at 400 by 400.
     */
    public void baseInit() {

        if (flag == true)

            setTitle("新增数据信息");

        else

            setTitle("修改数据信息");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        Dimension dis = new Dimension(getToolkit()

        .getScreenSize());

        setSize(400, 400);

        setResizable(false);

        // Centres the window on the screen. For a 1920 by 1080 screen the top-left corner lands at
        // (1920-400)/2 = 760 and (1080-400)/2 = 340.
        setLocation((dis.width - getWidth()) / 2,

        (dis.height - getHeight()) / 2);

    }

    /**
     * Runs only when a record was passed in, and needs the pickers from init to exist. It leaves
     * the selection fields null, so an edit keeps every field the user does not re-pick.
     */
    public void setData() {

        if (data != null) {

            treeBAP.setValue("");

            treeBAC.setValue("");

            treePAYEE_ACCOUNT.setValue("");

        }

    }

}
