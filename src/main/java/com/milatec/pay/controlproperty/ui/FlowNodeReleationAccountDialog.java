/*
 * Shows a Swing dialog where a user links a flow node to an account type and a payment voucher
 * type, chooses verify and value-assignment options, and saves the choice as one record. Each
 * constructor builds the components, arranges them, wires the listeners, then packs and shows the
 * dialog; only the panel-based constructors also fill the two combo boxes from the business object
 * of the owning panel. The layout code shares a set of GridBag scratch fields: iniGridBagProperty
 * resets them, the caller overrides a few, and setGridBagCon turns them into constraints for one
 * component. On OK, toSaveSet checks the options and encodes them as numeric codes and dash-joined
 * strings in an XMLData. The OK handler then inserts that record through the panel, stores the
 * returned id, registers the relationship and refreshes the panel.
 */
package com.milatec.pay.controlproperty.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Dialog that edits one relation between a flow node, an account type and a voucher type. Combo
 * items are added in list order, so a combo's selected index is also the index of its record in
 * the matching cache list.
 */
public class FlowNodeReleationAccountDialog extends FDialog
{
    private JLabel lab_node_name; // 功能节点名称
    private JLabel lab_account_name; // 账户类型
    private JLabel lab_billtype_name; // 支付凭证类型

    private JComboBox combo_account_name;
    private JComboBox combo_billtype_name;

    private FPanel pan_top;
    private FPanel pan_opertion;
    private FPanel pan_verify; // 校验账户,银行
    private JCheckBox check_verify; // 校验账户
    private JCheckBox check_v_bankaccount; // 校验银行
    private JLabel lab_addition; // 附加其他校验字段
    private JTextField comdt_addition; // 值比对字段:输入附加其他校验字段
    private FPanel pan_fixvalue; // 赋值,回写银行
    private JCheckBox check_fixvalue; // 赋值
    private JCheckBox check_rew_bankaccount; // 回写银行字段
    private JCheckBox check_fv_automodule; // 自动赋值方式
    private FPanel pan_fv_automodule; // 自动赋值方式:定值方式,数据属主方式
    private JRadioButton radio_fv_auto_fixvalue; // 定值方式
    private JRadioButton radio_fv_auto_depand; // 数据属主方式
    private JLabel lab_fv_order; // 定值顺序列;
    private JTextField comdt_fv_order; // 输入定值顺序列;
    private JCheckBox check_fv_manualmodule; // 手动赋值方式
    private FPanel pan_fv_manualmodule;
    private JCheckBox check_fv_manual_relating; // 关联方式
    private JCheckBox check_fv_manual_depand; // 数据属主方式
    private JTextField comdt_fv_relating_field; // 手动选择方式的关联字段

    private JButton btnOk;
    private JButton btnCancel;
    private FPanel pan_Buttons;

    /**
     * Scratch layout state shared by iniGridBagProperty, lscompDimension and setGridBagCon; gbagl
     * belongs to the content pane, and igbl points at whichever layout is being filled.
     */
    private GridBagConstraints gbagc;
    private GridBagLayout gbagl = new GridBagLayout();
    private GridBagLayout igbl;
    /**
     * Values read by setGridBagCon for the next component; whatever the last caller left here is
     * what the next component gets.
     */
    private int gridx, gridy, gridwidth, gridheight, anchor, fill, ipadx, ipady;
    private Insets inset;
    private double weightx, weighty;
    /**
     * Owning panel that supplies the business objects used to load the combo lists and save the
     * record, and that is refreshed after a save.
     */
    private FlowNodeReleationAccountPanel manPanel;
    /**
     * Written into module_id and module_dispname of the saved record; both stay null when the
     * dialog is built with only a panel.
     */
    private String operate_node_id; // 选择的操作节点
    private String flownodeName;
    /**
     * Kept so toSaveSet can map the selected combo index back to the id, code and name of the
     * chosen record.
     */
    private List billtypelistcache; // 票据类型缓存
    private List accounttypelistcache; // 账号类型缓存
    private ButtonGroup radiogroup;

    /**
     * Lays out the components and shows the dialog without a panel, so iniCompValues is not
     * called: the combos stay empty and no title is set.
     */
    public FlowNodeReleationAccountDialog(String labelcaption)
    {

        getContentPane().setLayout(gbagl);
        this.newComponets();
        this.lscompDimension();
        this.addcompEvents();
        this.pack();
        lab_node_name.setText("节点名称: " + labelcaption);
        this.setVisible(true);
    }

    /**
     * Opens the dialog for a panel with no selected node, so the node label shows only its prefix.
     */
    public FlowNodeReleationAccountDialog(FlowNodeReleationAccountPanel fromPanel)
    {
        super(Global.mainFrame, true); // 获得调用这个dialog 的父frame
        this.manPanel = fromPanel;
        iniDialog("");
    }

    /**
     * operateX must carry a non-null chr_id, because toString is called on it. A missing chr_code
     * or chr_name shows as the text "null" in the label, since string concatenation turns null
     * into "null".
     */
    public FlowNodeReleationAccountDialog(
            FlowNodeReleationAccountPanel fromPanel, XMLData operateX)
    {
        super(Global.mainFrame, true); // 获得调用这个dialog 的父frame
        this.manPanel = fromPanel;
        operate_node_id = operateX.get("chr_id").toString();
        flownodeName = operateX.get("chr_code") + " " + operateX.get("chr_name");
        iniDialog(flownodeName);
    }

    /**
     * The order matters: components must exist before their values are loaded, laid out or wired.
     * The combos are filled before pack, so their widths count toward the packed size.
     */
    private void iniDialog(String flownodeName)
    {
        getContentPane().setLayout(gbagl);
        this.newComponets();
        this.iniCompValues();
        this.lscompDimension();
        this.addcompEvents();
        lab_node_name.setText("节点名称: " + flownodeName);
        // pack runs after lscompDimension, so it replaces the 400 by 600 size set there with the
        // preferred size of the layout.
        this.pack();
        this.setVisible(true);
    }

    // 画窗体
    private void newComponets()
    {
        lab_node_name = new JLabel("功能节点名称:");
        lab_account_name = new JLabel("账户类型:");
        lab_billtype_name = new JLabel("支付凭证类型:");
        combo_account_name = new JComboBox();
        combo_billtype_name = new JComboBox();
        pan_top = new FPanel();
        pan_top.setBorder(new TitledBorder(null, null,
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null));
        pan_opertion = new FPanel();
        pan_opertion.setBorder(new TitledBorder(null, "操作选择",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null));
        check_verify = new JCheckBox("校验账户");
        check_v_bankaccount = new JCheckBox("校验银行");
        lab_addition = new JLabel("附加其他校验字段:");
        comdt_addition = new JTextField();
        pan_verify = new FPanel();
        pan_verify.setBorder(new TitledBorder(null, null,
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null));
        pan_fixvalue = new FPanel();
        check_fixvalue = new JCheckBox("赋值");
        check_rew_bankaccount = new JCheckBox("回写银行字段");
        pan_fixvalue.setBorder(new TitledBorder(null, null,
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null));
        check_fv_automodule = new JCheckBox("自动");
        radio_fv_auto_fixvalue = new JRadioButton("定值方式");
        radio_fv_auto_depand = new JRadioButton("数据属主方式");
        lab_fv_order = new JLabel("定值顺序:");
        comdt_fv_order = new JTextField();
        pan_fv_automodule = new FPanel();
        pan_fv_automodule.setBorder(new TitledBorder(null, null,
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null));
        // The ButtonGroup keeps the two auto-assign radios mutually exclusive; neither is selected
        // at first.
        radiogroup = new ButtonGroup();
        radiogroup.add(radio_fv_auto_fixvalue);
        radiogroup.add(radio_fv_auto_depand);
        check_fv_manualmodule = new JCheckBox("手动选择");
        check_fv_manual_relating = new JCheckBox("关联方式");
        check_fv_manual_depand = new JCheckBox("数据属主");
        comdt_fv_relating_field = new JTextField();
        pan_fv_manualmodule = new FPanel();
        pan_fv_manualmodule.setBorder(new TitledBorder(null, null,
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null));
        btnOk = new JButton("确定");
        btnCancel = new JButton("取消");
        pan_Buttons = new FPanel();
    }

    private void iniCompValues()
    {
        this.setTitle("账户设置");
        // The order field starts read-only; the fixed-value radio listener changes that.
        comdt_fv_order.setEditable(false);
        // Each list must hold XMLData entries with code and name; account types also need id,
        // because toSaveSet reads it.
        billtypelistcache = manPanel.getOPBusiness().loadSysBillType();
        comboPutValues(combo_billtype_name, billtypelistcache, null);
        accounttypelistcache = manPanel.getOPBusiness().loadEleAccountType();
        comboPutValues(combo_account_name, accounttypelistcache, null);
    }

    /**
     * A null list leaves the combo empty. Each item is shown as code, a space, then the trimmed
     * name; iKeyName is not read.
     */
    private void comboPutValues(JComboBox iobject, List ivList, String iKeyName)
    {
        if (ivList == null)
            return;
        XMLData txmldata;
        for (int i=0;i<ivList.size();i++)
        {
            txmldata = (XMLData)ivList.get(i);
            iobject.addItem(txmldata.get("code").toString() + " " + txmldata.get("name").toString().trim());
        }
    }

    // 界面组件的布置
    private void lscompDimension()
    {
        // The location places the dialog a quarter of the free screen space from the top-left. For
        // example, a 1280-wide screen and a current width of 400 give an x of (1280 - 400) / 4 =
        // 220.
        Dimension dim = getToolkit().getScreenSize(); // 设置主窗体的大小,定位
        setLocation((dim.width - getWidth()) / 4, (dim.height - getHeight()) / 4);
        setSize(400, 600);
        Container c_parent;
        c_parent = getContentPane();
        // The content pane already uses gbagl, so the constraints have to go to that same layout
        // object; each sub-panel below gets its own new GridBagLayout before anything is added to
        // it.
        igbl = gbagl;
        iniGridBagProperty();
        fill = GridBagConstraints.HORIZONTAL;
        gridx = 0;
        gridy = 0;
        inset.top = 25;
        inset.left = 15;
        inset.bottom = 15;
        // Content pane rows: 0 is the node label, 1 the account and voucher selectors, 2 the
        // operation options, 3 the buttons.
        setGridBagCon(igbl, c_parent, lab_node_name);
        iniGridBagProperty();
        fill = GridBagConstraints.HORIZONTAL;
        gridx = 0;
        gridy = 1;
        inset.bottom = 5;
        setGridBagCon(igbl, c_parent, pan_top);
        iniGridBagProperty();
        fill = GridBagConstraints.HORIZONTAL;
        gridx = 0;
        gridy = 2;
        ipadx = 150;
        setGridBagCon(igbl, c_parent, pan_opertion);
        iniGridBagProperty();
        fill = GridBagConstraints.HORIZONTAL;
        gridx = 0;
        gridy = 3;
        inset.bottom = 5;
        setGridBagCon(igbl, c_parent, pan_Buttons);
        // 组件大体布置——操作选择 ;
        c_parent = pan_opertion;
        igbl = new GridBagLayout();
        c_parent.setLayout(igbl);
        iniGridBagProperty();
        gridx = 0;
        gridy = 0;
        setGridBagCon(igbl, c_parent, check_verify);
        iniGridBagProperty();
        fill = GridBagConstraints.HORIZONTAL;
        gridx = 0;
        gridy = 1;
        // A negative top inset pulls the verify sub-panel up against the checkbox above it.
        inset.top = -10;
        setGridBagCon(igbl, c_parent, pan_verify);
        iniGridBagProperty();
        gridx = 0;
        gridy = 2;
        setGridBagCon(igbl, c_parent, check_fixvalue);
        iniGridBagProperty();
        fill = GridBagConstraints.HORIZONTAL;
        gridx = 0;
        gridy = 3;
        inset.top = -10;
        setGridBagCon(igbl, c_parent, pan_fixvalue);
        // 组件大体布置——校验方式;
        c_parent = pan_verify;
        igbl = new GridBagLayout();
        c_parent.setLayout(igbl);
        iniGridBagProperty();
        gridx = 0;
        gridy = 0;
        setGridBagCon(igbl, c_parent, check_v_bankaccount);
        iniGridBagProperty();
        gridx = 0;
        gridy = 1;
        inset.left = 5;
        setGridBagCon(igbl, c_parent, lab_addition);
        iniGridBagProperty();
        fill = GridBagConstraints.HORIZONTAL;
        gridx = 1;
        gridy = 1;
        ipadx = 230;
        // The text field shares row 1 with its label; the negative left inset and the 230 internal
        // padding pull it left and widen it.
        inset.left = -70;
        inset.top = -2;
        setGridBagCon(igbl, c_parent, comdt_addition);
        // 组件大体布置——赋值方式;
        c_parent = pan_fixvalue;
        igbl = new GridBagLayout();
        c_parent.setLayout(igbl);
        iniGridBagProperty();
        gridx = 0;
        gridy = 0;
        // Assignment panel: the write-back checkbox is in row 0, the auto and manual checkboxes in
        // row 1, and their option panels under them in row 2.
        setGridBagCon(igbl, c_parent, check_rew_bankaccount);
        iniGridBagProperty();
        gridx = 0;
        gridy = 1;
        setGridBagCon(igbl, c_parent, check_fv_automodule);
        iniGridBagProperty();
        gridx = 1;
        gridy = 1;
        setGridBagCon(igbl, c_parent, check_fv_manualmodule);
        iniGridBagProperty();
        fill = GridBagConstraints.HORIZONTAL;
        gridx = 0;
        gridy = 2;
        inset.top = -10;
        inset.right = 5;
        setGridBagCon(igbl, c_parent, pan_fv_automodule);
        iniGridBagProperty();
        fill = GridBagConstraints.HORIZONTAL;
        gridx = 1;
        gridy = 2;
        inset.top = -10;
        inset.right = 5;
        setGridBagCon(igbl, c_parent, pan_fv_manualmodule);
        // 组件大体布置——pan_fv_automodule自动赋值方式;
        c_parent = pan_fv_automodule;
        igbl = new GridBagLayout();
        c_parent.setLayout(igbl);
        iniGridBagProperty();
        gridx = 0;
        gridy = 0;
        setGridBagCon(igbl, c_parent, radio_fv_auto_fixvalue);
        iniGridBagProperty();
        gridx = 1;
        gridy = 0;
        setGridBagCon(igbl, c_parent, lab_fv_order);
        iniGridBagProperty();
        gridx = 2;
        gridy = 0;
        ipadx = 40;
        inset.left = -20;
        inset.top = -2;
        setGridBagCon(igbl, c_parent, comdt_fv_order);
        iniGridBagProperty();
        gridx = 0;
        gridy = 1;
        setGridBagCon(igbl, c_parent, radio_fv_auto_depand);
        // 组件大体布置——pan_fv_manualmodule手动赋值方式;
        c_parent = pan_fv_manualmodule;
        igbl = new GridBagLayout();
        c_parent.setLayout(igbl);
        iniGridBagProperty();
        gridx = 0;
        gridy = 0;
        setGridBagCon(igbl, c_parent, check_fv_manual_relating);
        iniGridBagProperty();
        gridx = 1;
        gridy = 0;
        inset.left = -30;
        inset.top = 2;
        ipadx = 60;
        setGridBagCon(igbl, c_parent, comdt_fv_relating_field);
        iniGridBagProperty();
        gridx = 0;
        gridy = 1;
        setGridBagCon(igbl, c_parent, check_fv_manual_depand);
        // 组件大体布置——顶部
        c_parent = pan_top;
        // Top panel: account label and combo in columns 0 and 1, voucher label and combo in
        // columns 2 and 3.
        igbl = new GridBagLayout();
        c_parent.setLayout(igbl);
        iniGridBagProperty();
        gridx = 0;
        gridy = 0;
        inset.top = 3;
        setGridBagCon(igbl, c_parent, lab_account_name);
        iniGridBagProperty();
        gridx = 1;
        gridy = 0;
        inset.left = -5;
        setGridBagCon(igbl, c_parent, combo_account_name);
        iniGridBagProperty();
        gridx = 2;
        gridy = 0;
        inset.top = 3;
        setGridBagCon(igbl, c_parent, lab_billtype_name);
        iniGridBagProperty();
        gridx = 3;
        gridy = 0;
        inset.left = -5;
        setGridBagCon(igbl, c_parent, combo_billtype_name);
        // 组件大体布置——按扭pan_Buttons
        c_parent = pan_Buttons;
        igbl = new GridBagLayout();
        c_parent.setLayout(igbl);
        iniGridBagProperty();
        // The buttons sit in one row anchored to the top-right of their panel.
        anchor = GridBagConstraints.NORTHEAST;
        fill = GridBagConstraints.EAST;
        gridx = 0;
        gridy = 0;
        inset.top = 3;
        setGridBagCon(igbl, c_parent, btnOk);
        iniGridBagProperty();
        gridx = 1;
        gridy = 0;
        inset.top = 3;
        setGridBagCon(igbl, c_parent, btnCancel);
    }

    private void addcompEvents()
    {
        // 自动赋值方式选择 定值
        radio_fv_auto_fixvalue.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // The order field starts read-only (set in iniCompValues), and this listener makes
                // it editable whenever the fixed-value radio is selected.
                comdt_fv_order.setEditable(radio_fv_auto_fixvalue.isSelected());
            }
        });
        // 确定操作,新增记录
        btnOk.addActionListener(new ActionListener()
        {
            // The dialog stays open after a save, so the same options can be saved again or
            // changed.
            public void actionPerformed(ActionEvent ae)
            {
                // 第一次校验,构成数据封装xmldata(如果需要界面校验就写在toSaveSet()中到)
                XMLData tmp = toSaveSet();
                // toSaveSet has already shown its own failure message when it returns null.
                if (tmp == null)
                    return;

                List tList = new ArrayList();
                tList.add(tmp);
                // The insert call takes a list, so the single record is wrapped in one. A null or
                // empty id means the insert failed.
                String id = manPanel.getOPBusiness().doInsertReleationProperty(tList);
                if (id == null || "".equals(id))
                    PlatformTools.showFailDialog("记录保存失败！");
                else
                {
                    // The new id is stored in the record before buildRelationship sees it, so the
                    // relationship carries the key the insert returned.
                    tmp.put("id", id);
                    manPanel.getBusinessBean().buildRelationship(tmp);
                    PlatformTools.showFailDialog("记录保存成功！");
                    manPanel.refresh();
                }
            }
        });
        // 取消操作
        btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                dispose();
            }
        });
        // Closing from the window frame does the same as Cancel: the dialog is disposed and
        // nothing is saved.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                dispose();
            }
        });
    }

    // GridBag的相关设置
    private void iniGridBagProperty()
    {
        // Resets every shared layout field to its defaults before each component. A fresh Insets
        // is created each time, so edits such as inset.top = -10 start from zero instead of from
        // the last component's values.
        gridwidth = 1;
        gridheight = 1;
        weightx = 1.0d;
        weighty = 1.0d;
        anchor = GridBagConstraints.NORTHWEST;
        fill = GridBagConstraints.WEST;
        ipadx = 0;
        ipady = 0;
        inset = new Insets(0, 0, 0, 0);
    }

    private void setGridBagCon(GridBagLayout gbl, Container container,
                               JComponent iobject)
    {
        // Builds constraints from the current scratch fields, registers them on the given layout
        // and adds the component. The caller must pass the layout that the container actually
        // uses.
        gbagc = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
                weightx, weighty, anchor, fill, inset, ipadx, ipady);
        gbl.setConstraints(iobject, gbagc);
        container.add(iobject);
    }

    /**
     * Validates the options and returns the record to save, or shows a message and returns null.
     * Two-option codes use the tens digit for one choice and the units digit for the other, with
     * 11 for both.
     */
    private XMLData toSaveSet()
    {
        XMLData rsxmldata = new XMLData();
        int set_verify_mode = 0;
        int set_verify_bank_flag = 0;
        int set_fv_rw_bank_flag = 0;
        int set_fv_mode = 0;
        int set_fv_auto_mode = 0;
        int set_fv_shift_mode = 0;
        // Starts at 1, is set to 0 in data-owner auto mode, and is parsed from the order field in
        // fixed-value auto mode; otherwise it keeps 1.
        int evaluate_auto_fixvalue_index = 1;

        if (!check_fixvalue.isSelected() && !check_verify.isSelected())
        {
            PlatformTools.showFailDialog("未指定操作方式！");
            return null;
        }
        // Tens digit means verify, units digit means assign: assign only gives 1, verify only 10,
        // both 11.
        if (check_fixvalue.isSelected() && check_verify.isSelected())
            set_verify_mode = 11; // 赋值,校验
        else if (check_fixvalue.isSelected())
            set_verify_mode = 1; // 赋值
        else
            set_verify_mode = 10; // 校验
        // The bank-verify flag counts only when verify is checked; a ticked bank box under an
        // unticked verify stays 0.
        if (check_verify.isSelected() && check_v_bankaccount.isSelected())
            set_verify_bank_flag = 10; // 检验银行
        if (check_fixvalue.isSelected()) // 如果赋值,那么就要看具体赋值方式
        {
            if (check_rew_bankaccount.isSelected())
                set_fv_rw_bank_flag = 10; // 回写银行
            if (!check_fv_automodule.isSelected() &&
                !check_fv_manualmodule.isSelected())
            {
                PlatformTools.showFailDialog("未设定有效的赋值方式！");
                return null;
            }
            // Tens digit means auto and units digit means manual, so auto only gives 10, manual
            // only 1, both 11.
            if (check_fv_automodule.isSelected() &&
                check_fv_manualmodule.isSelected())
                set_fv_mode = 11; // 自动,手动
            else if (check_fv_automodule.isSelected())
                set_fv_mode = 10; // 自动赋值
            else
                set_fv_mode = 1; // 手动赋值
            if (check_fv_automodule.isSelected()) // 自动方式选择
            {
                // With neither radio selected, the else branch runs and the case is handled as
                // fixed-value mode.
                if (radio_fv_auto_depand.isSelected()) {
                    set_fv_auto_mode = 1;
                    evaluate_auto_fixvalue_index = 0;
                } else {
                    set_fv_auto_mode = 10; // 定义赋值方式
                    try {
                        // Any parse failure, including an empty field, stops the save. For
                        // example, "3" gives an index of 3, but "" or "a" shows the conversion
                        // message.
                        evaluate_auto_fixvalue_index = Integer.parseInt(comdt_fv_order.
                                getText().toString());
                    } catch (Exception ex) {
                        PlatformTools.showFailDialog("定值顺序序列转换无效！");
                        return null;
                    }

                }
            }
            if (check_fv_manualmodule.isSelected()) // 手动方式选择
            {
                if (!check_fv_manual_depand.isSelected() &&
                    !check_fv_manual_relating.isSelected())
                {
                    PlatformTools.showFailDialog("未指定手动选择类型！");
                    return null;
                }
                // Tens digit means relating and units digit means data owner. The relating field
                // must be non-blank only when relating is chosen alone; with both chosen it is not
                // checked.
                if (check_fv_manual_depand.isSelected() &&
                    check_fv_manual_relating.isSelected())
                    set_fv_shift_mode = 11;
                else if (check_fv_manual_depand.isSelected())
                    set_fv_shift_mode = 1;
                else
                {
                    if ("".equals(comdt_fv_relating_field.getText().trim())) {
                        PlatformTools.showFailDialog("未指定手动方式的关联字段！");
                        return null;
                    }
                    set_fv_shift_mode = 10;
                }
            }
        }
        // -1 means no account type is chosen, which includes an empty combo.
        if (this.combo_account_name.getSelectedIndex() == -1)
        {
            PlatformTools.showFailDialog("无效账户类型！");
            return null;
        }
        // The selected index is used directly as the index into the cache, which relies on the
        // combo and the list having the same order.
        String set_account_id = ((XMLData) accounttypelistcache.get(
                combo_account_name.getSelectedIndex())).get("id").toString();
        String set_account_dispname = ( (XMLData) accounttypelistcache.get(
                combo_account_name.getSelectedIndex())).get("name").toString();
        String set_billtype_id = ( (XMLData) billtypelistcache.get(
                combo_billtype_name.getSelectedIndex())).get("code").toString();
        String set_billtype_dispname = ( (XMLData) billtypelistcache.get(
                combo_billtype_name.getSelectedIndex())).get("name").toString();
        // The verify value is the bank flag formatted with pattern "00", followed by a dash and
        // the extra field when that field is not empty; the emptiness test uses the untrimmed
        // text.
        String Set_str_verify_Value = PlatformTools.FormatNumber(
                set_verify_bank_flag, "00");
        if (!"".equals(comdt_addition.getText()))
            Set_str_verify_Value = Set_str_verify_Value + "-" +
                                   comdt_addition.getText().toString();
        // Layout: write-back flag, assign mode, then the auto mode and shift mode written together
        // with no dash between them, then the index with pattern "000". For example, manual
        // relating only gives flags 0, 1, 0 and 10 with the default index 1.
        String Set_str_Evaluate_Value =
                PlatformTools.FormatNumber(set_fv_rw_bank_flag, "00") + "-" +
                PlatformTools.FormatNumber(set_fv_mode, "00") + "-" +
                PlatformTools.FormatNumber(set_fv_auto_mode, "00") +
                PlatformTools.FormatNumber(set_fv_shift_mode, "00") + "-" +
                PlatformTools.FormatNumber(evaluate_auto_fixvalue_index, "000");
        // The relating field is always appended after a dash, even when it is blank or manual mode
        // is off, so the string always ends with that segment.
        Set_str_Evaluate_Value = Set_str_Evaluate_Value + "-" +
                                 comdt_fv_relating_field.getText().trim();
        // Keys stored: module and its display name from the node, chr_id and chr_dispname from the
        // account type, billtype_id taken from the voucher code, and the three encoded settings.
        rsxmldata.put("module_id", this.operate_node_id);
        rsxmldata.put("module_dispname", this.flownodeName);
        rsxmldata.put("chr_id", set_account_id);
        rsxmldata.put("chr_dispname", set_account_dispname);
        rsxmldata.put("billtype_id", set_billtype_id);
        rsxmldata.put("billtype_dispname", set_billtype_dispname);
        rsxmldata.put("verify_set_mode",
                      PlatformTools.FormatNumber(set_verify_mode, "00"));
        rsxmldata.put("value_set_verify", Set_str_verify_Value);
        rsxmldata.put("value_set_evaluate", Set_str_Evaluate_Value);
        return rsxmldata;
    }
}
