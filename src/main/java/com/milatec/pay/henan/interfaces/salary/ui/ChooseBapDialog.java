/*
 * Modal dialog that applies one account chosen from the BAP dictionary to a batch of payment
 * records. The user picks an entry in the tree input, whose listener keeps it in the data field.
 * Pressing OK copies that entry's bank_id and chr_id into every record. One of two services saves
 * the batch: with flag false the records are PayVoucherDTOs saved through IPayNormalBusiness, and
 * with flag true they are XMLData rows turned into PayVoucherBillDTOs and saved through
 * ISalaryInterfaceBusiness. On success the selected rows of the owning panel's first table are
 * patched in place.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * 河南 导入凭证，选择支付账户
 */
public class ChooseBapDialog extends FDialog {

    private FButton saveBtn;
    private FButton exitBtn;
    /**
     * The tree panel holds the account picker; the button panel holds OK and Cancel.
     */
    private JPanel treePanel, btnPanel;
    private FTreeAssistInput tree;
    /**
     * Used only when flag is false; each element must be a PayVoucherDTO.
     */
    private List voucherList;
    /**
     * Used only when flag is true; each element must be an XMLData row.
     */
    private List voucherBillList;
    /**
     * Rebuilt on every OK press, so pressing OK again never resends records from an earlier press.
     */
    private List newList;
    private DisplayPanel panel;
    private IPayNormalBusiness business;
    private ISalaryInterfaceBusiness business1;
    /**
     * Last dictionary record picked in the tree, or null until the user picks one; OK reads
     * chr_id, chr_code, chr_name and bank_id from it.
     */
    private XMLData data;
    /**
     * Chooses the branch in the OK handler; the first constructor leaves it false.
     */
    private boolean flag;

    /**
     * Sets up the voucher branch; only business is created here, so business1 stays null.
     */
    public ChooseBapDialog(JFrame owner, List voucherList, DisplayPanel panel) {
        super(owner);
        this.voucherList = voucherList;
        this.panel = panel;
        this.business = BusinessFactory.getPayNormalBusiness();
        this.init();
        this.baseInit();
    }

    /**
     * Sets up the bill branch; only business1 is created here.
     */
    public ChooseBapDialog(JFrame owner, List voucherBillList,
            DisplayPanel panel, boolean flag) {
        super(owner);
        this.voucherBillList = voucherBillList;
        this.panel = panel;
        this.flag = flag;
        this.business1 = BusinessFactory.getSalaryInterfaceBusinessOfHenan();
        this.init();
        this.baseInit();
    }

    public void init() {
        Container con = this.getContentPane();
        con.setLayout(new BorderLayout());

        if (this.tree == null) {
            this.tree = new FTreeAssistInput();
        }
        // The listener keeps data in step with the tree, so OK always uses the user's latest pick.
        this.tree.addValueChangeListener(new ValueChangeListener() {
            public void valueChanged(ValueChangeEvent en) {
                data = tree.getSelectedData();
            }
        });
        this.tree.setSource("BAP");
        // Passed to the dictionary query, which restricts the choices by account_type.
        this.tree.setSearchCondition("AND account_type=11");
        this.tree.setProportion(0.35f);
        this.tree.setTitle("财政零余额账户:");
        this.tree.setEditable(false);
        this.tree.setPreferredSize(new Dimension(260, 20));
        this.tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.treePanel = new JPanel();
        this.treePanel.setLayout(new BorderLayout());
        this.treePanel.add(this.tree, "Center");

        this.saveBtn = new FButton(null, "确定");
        this.saveBtn.addActionListener(new ActionListener() {
            @SuppressWarnings("unchecked")
            public void actionPerformed(ActionEvent en) {

                // Creates business if it is still null; the voucher branch calls it.
                if (business == null) {
                    business = BusinessFactory.getPayNormalBusiness();
                }

                // With no pick, the dialog closes and reports failure, and nothing is saved.
                if (data == null) {
                    dispose();
                    PlatformTools.showFailDialog("请选择支付账户！");
                    return;
                }
                setCursor(new Cursor(Cursor.WAIT_CURSOR));

                if (!flag) {
                    newList = new ArrayList();
                    for (int i = 0; i < voucherList.size(); i++) {
                        PayVoucherDTO dto = (PayVoucherDTO) voucherList.get(i);
                        // A picked account with no bank_id throws a BaseException before the save
                        // call runs.
                        if (data.getSubObject("bank_id") == null)
                            throw new BaseException("根据bank_id找不到对应银行");
                        dto.setPb_id(data.getSubObject("bank_id").toString());
                        dto.setBap_id(data.getSubObject("chr_id").toString());
                        newList.add(dto);
                    }
                    boolean b = business.modifyBap(newList, panel.getUser());
                    if (b) {
                        dispose();
                        PlatformTools.showSuccessDialog("修改成功！");
                        List updateList = null;
                        // Patches the panel's currently selected rows, not voucherList, so it
                        // relies on voucherList matching that selection.
                        updateList = panel.getOperationTable()[0]
                                .getSelectedData();
                        for (int i = 0; i < updateList.size(); i++) {
                            ((XMLData) updateList.get(i)).put("bap_name",
                                    data.getSubObject("chr_name").toString());
                            ((XMLData) updateList.get(i)).put("bap_code",
                                    data.getSubObject("chr_code").toString());
                            ((XMLData) updateList.get(i)).put("bap_id", data
                                    .getSubObject("chr_id").toString());
                        }
                        // Without updateUI the table would keep showing the old account until its
                        // next refresh.
                        panel.getOperationTable()[0].updateUI();
                    } else {
                        dispose();
                        PlatformTools.showFailDialog("修改失败！");
                    }
                } else {
                    newList = new ArrayList();
                    for (int i = 0; i < voucherBillList.size(); i++) {
                        XMLData data1 = (XMLData) voucherBillList.get(i);
                        PayVoucherBillDTO dto = new PayVoucherBillDTO();
                        // Copies the row's fields into a fresh bill DTO, so the XMLData rows
                        // themselves are never changed before the save.
                        dto.copy(data1);
                        if (data.getSubObject("bank_id") == null)
                            throw new BaseException("根据bank_id找不到对应银行");
                        dto.setPb_id(data.getSubObject("bank_id").toString());
                        dto.setBap_id(data.getSubObject("chr_id").toString());
                        newList.add(dto);
                    }
                    boolean b = business1.modifyBap(newList, panel.getUser());
                    // In this branch the dialog closes whether the save succeeded or failed.
                    dispose();
                    if (b) {
                        PlatformTools.showSuccessDialog("修改成功！");
                        List updateList = null;
                        updateList = panel.getOperationTable()[0]
                                .getSelectedData();
                        for (int i = 0; i < updateList.size(); i++) {
                            ((XMLData) updateList.get(i)).put("bap_name",
                                    data.getSubObject("chr_name").toString());
                            ((XMLData) updateList.get(i)).put("bap_code",
                                    data.getSubObject("chr_code").toString());
                            ((XMLData) updateList.get(i)).put("bap_id", data
                                    .getSubObject("chr_id").toString());
                        }
                        panel.getOperationTable()[0].updateUI();
                    } else {
                        PlatformTools.showFailDialog("修改失败！");
                    }
                }

                // Puts the cursor back after the save.
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        });
        this.exitBtn = new FButton(null, "取消");
        this.exitBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent en) {
                dispose();
            }
        });
        this.btnPanel = new JPanel();
        this.btnPanel.add(this.saveBtn);
        this.btnPanel.add(this.exitBtn);

        con.add(new JPanel(), "North");

        con.add(this.treePanel, "Center");

        con.add(this.btnPanel, "South");
    }

    /**
     * Makes the dialog modal, fixes its size at 280x120 and centres it; on a 1920x1080 screen it
     * sits at (820, 480).
     */
    public void baseInit() {
        this.setTitle("请选择支付账户");
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setResizable(false);
        this.setModal(true);

        Dimension dim = this.getToolkit().getScreenSize();

        this.setResizable(false);
        this.setSize(280, 120);
        this.setLocation((dim.width - this.getWidth()) / 2,
                (dim.height - this.getHeight()) / 2);
    }
}
