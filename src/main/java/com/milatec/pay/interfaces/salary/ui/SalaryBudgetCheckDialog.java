/*
 * Shows the budget check for a batch of salary rows in two tables and builds plan voucher DTOs
 * from the rows that passed. The constructor stores the row list and the display panel before
 * init, because init reads table UI IDs from that panel. initList then starts a background thread
 * whose run() calls loadBudgetResult, fills the top table with passed rows and the bottom table
 * with failed rows, and records rows that have several budget candidates in cacheMap.
 * Double-clicking such a row lets the user pick one candidate, which replaces the row and is
 * marked in colorMap so setCellColor paints it green instead of orange. Save works only when every
 * row passed, merges the default values of the rule chosen in the combo box into each DTO, and
 * asks for confirmation.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.domain.PlanVoucherDTO;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 指标金额检查弹出框
 */
public class SalaryBudgetCheckDialog extends FDialog implements Runnable {
    private static final long serialVersionUID = 8141070645995637067L;
    private FramePanel sheet;
    private DoubleListWithExplain panel;
    FListPanel topList, lowList;
    private FButton saveButton;
    private FButton exitButton;
    private JPanel btnPanel;
    /**
     * The caller's row list, kept by reference; run() clears it once the check result is in hand.
     */
    private List salaryDataList;
    /**
     * One row per pass key (the first candidate), shown in the top table; assigned only in run(),
     * so it is null until that thread has reached it.
     */
    private List xmlPassList;
    private List xmlNoPassList;
    /**
     * Supplies the UI IDs for both tables, the query arguments and the current user; it must be
     * set before init() runs.
     */
    DisplayPanel dpanel;

    //当前数据要素默认值
    private String currentName;
    //默认数据
    private XMLData defaultData = new XMLData();
    // 缓存
    Map cacheMap = new HashMap();
    // 颜色map
    Map colorMap = new HashMap();
    // 获取salaryInterface业务接口
    ISalaryInterfaceBusiness interfaceBusiness = BusinessFactory.getSalaryInterfaceBusiness();

    public SalaryBudgetCheckDialog(final javax.swing.JFrame parent, List list, DisplayPanel dpl) {
        // Built as non-modal; the dialog shows itself at the end of init().
        super(parent, false);
        this.salaryDataList = list;
        dpanel = dpl;
        init();
        initList();
    }

    public void init() {
        panel = new DoubleListWithExplain();
        sheet = new FramePanel(panel);

        panel.hideExplainArea(true);
        panel.setHighPageRollerVisible(false);
        panel.setLowPageRollerVisible(false);
        topList = panel.getHighTable();
        lowList = panel.getLowTable();

        try {
            // The two tables are created from the display panel's UI definitions with the same
            // code and indexes 1 and 2. A ControlException is only printed, so the dialog still
            // opens.
            topList.create(dpanel.getCurrentUiID("002", 1));
            lowList.create(dpanel.getCurrentUiID("002", 2));
        } catch (ControlException e) {
            e.printStackTrace();
        }

        //高列表双击事件
        topList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    XMLData dataRow = topList.getCurrentRow();
                    if (dataRow == null) return;
                    List list = null;
                    // Only rows whose pass key had more than one candidate are keys in cacheMap.
                    // Those open the chooser with the full candidate list. Any other row just
                    // shows its details.
                    if (cacheMap.containsKey(dataRow.get("id"))) {
                        list = (List) cacheMap.get(dataRow.get("id"));
                        ChooseSalaryBudgetCheckDialog dialog = new ChooseSalaryBudgetCheckDialog(Global.mainFrame, dpanel.getCurrentUiID("002", 1), list);
                        dialog.setVisible(true);
                        // A null result means nothing was chosen, so the table is left unchanged.
                        if (dialog.getData() != null) {
                            XMLData xml = dialog.getData();
                            refreshListPanel(dataRow, xml);
                        }
                    } else {
                        new ListMessageDialog(Global.mainFrame, topList);
                    }
                }
            }
        });

        //低列表双击事件
        lowList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    XMLData dataRow = lowList.getCurrentRow();
                    if (dataRow == null)
                        return;
                    new ListMessageDialog(Global.mainFrame, lowList);
                }
            }
        });

        panel.setHighTitle("通过金额检查数据 :  黄色表示该工资数据有多条指标对应 ,绿色表示该工资数据已被选定指标");
        panel.setLowTitle("未通过金额检查数据 :");
        /**设置模块*/
        setTitle("指标金额检查");
        Container con = this.getContentPane();

        con.setLayout(new BorderLayout());

        sheet.setPreferredSize(new Dimension(800, 500));
        con.add(sheet, BorderLayout.NORTH);
        btnPanel = new JPanel();
        con.add(btnPanel, BorderLayout.SOUTH);
        btnPanel.setLayout(new GridBagLayout());
        final FComboBox box = new FComboBox();
        box.setRefModel(getComboxStr());
        box.setTitle("默认要素:");
        //初始化
        currentName = box.getRefModel().getNameByValue(box.getValue());
        //监听
        box.addValueChangeListener(new ValueChangeListener() {
            public void valueChanged(ValueChangeEvent e) {
                currentName = box.getRefModel().getNameByValue(box.getValue());
            }
        });
        saveButton = new FButton(null, "保存");
        saveButton.addActionListener(new ActionListener() {
            // Belongs to the listener and is reused on every click, so it is cleared at the start
            // of each save.
            List dtoList = new ArrayList();

            public void actionPerformed(ActionEvent e) {
                defaultData.clear();
                dtoList.clear();
                SalaryBudgetCheckDialog.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // Saving needs at least one passed row and no failed rows. If the query thread has
                // not finished, both lists are still null.
                if (xmlPassList.size() > 0 && xmlNoPassList.size() == 0) {
                    //返回规则中要素的默认值
                    List list = BatchInputConfigure.getDefaultData(currentName);
                    //生成数据DTO数组
                    int len;
                    int count = 0; // 用于统计发放的金额大于可用预算金额的数据
                    // An empty or missing default list for the chosen rule aborts the save with a
                    // prompt and restores the cursor.
                    if (list != null && list.size() > 0) {
                        for (int m = 0; m < list.size(); m++) {
                            // Each default map is merged into one XMLData, so a key in a later map
                            // overwrites the same key from an earlier one.
                            defaultData.putAll((Map) list.get(m));
                        }
                        len = xmlPassList.size();
                        for (int i = 0; i < len; i++) {
                            XMLData data = (XMLData) xmlPassList.get(i);
                            PlanVoucherDTO dto = new PlanVoucherDTO();
                            // Counts rows that would push an available balance below zero. For
                            // example, pay 1200 against available 1000 is counted. Available -50
                            // is not counted, because it is already negative. Both fields must
                            // parse as doubles.
                            if ((Double.parseDouble(data.get("pay_money").toString()) > Double.parseDouble(data.get("canuse_money").toString()))
                                    && Double.parseDouble(data.get("canuse_money").toString()) >= 0) {
                                count = count + 1;
                            }
                            PlatformTools.populate(dto, data);
                            // Defaults are applied after populate, so for any key they both set,
                            // the rule's default value replaces the row's value.
                            dto.copy(defaultData);
                            dto.setOrigin_model(2);
                            // The month is the text after the first hyphen, and that remainder
                            // must be a plain integer. For example, a suffix of 05 gives set_month
                            // 4, while 01 stays 1 rather than becoming 0.
                            String date = data.get("originDate").toString();
                            date = date.substring(date.indexOf("-") + 1, date.length());
                            if (Integer.parseInt(date) != 1)
                                dto.setSet_month(Integer.parseInt(date) - 1);    //计划生成起始时间为上月
                            else
                                dto.setSet_month(Integer.parseInt(date));
                            // The pay amount fills the input, plan and advice amounts alike, and
                            // the payee account id becomes the group number.
                            BigDecimal pm = new BigDecimal(data.get("pay_money").toString());
                            dto.setInput_money(pm);
                            dto.setPlan_money(pm);
                            dto.setAdvice_money(pm);
                            dto.setGroup_no(data.get("payee_account_id").toString());
                            dto.setPl_code("001");
                            dtoList.add(dto);
                        }
                    }
                    else {
                        PlatformTools.showFailDialog("请先设置默认值要素！");
                        SalaryBudgetCheckDialog.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                    // Only result 1 counts as yes. Any other answer restores the cursor and
                    // returns without saving.
                    MessageBox mb = new MessageBox("是否生成计划,支付申请,支付凭证", 2, 3);
                    mb.setVisible(true);
                    if (1 == mb.getResult()) {
                        // The second prompt appears only when at least one row would overdraw its
                        // available amount, and it names that count.
                        if (count != 0) {
                            mb = new MessageBox("将有" + count + "条数据使指标可用金额为负值是否继续?", 2, 3);
                            mb.setVisible(true);
                            if (1 == mb.getResult()) {
                                saveAct();
                            } else {
                                SalaryBudgetCheckDialog.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                                return;
                            }
                        } else {
                            saveAct();
                        }
                    }
                    else {
                        SalaryBudgetCheckDialog.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                } else {
                    // Reached when nothing passed or any row failed the check.
                    PlatformTools.showFailDialog("无可执行数据或有未通过指标检查的数据！");
                    SalaryBudgetCheckDialog.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }

            /**
             * 业务保存动作
             */
            private void saveAct() {
            }
        });
        saveButton.setBorderVisible(true);
        //定义事件监听处理方法
        exitButton = new FButton(null, "退出");
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        exitButton.setBorderVisible(true);
        // Save, exit and the rule combo box sit in one row, in columns 0, 1 and 2, sharing one
        // reused constraints object.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        btnPanel.add(saveButton, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        btnPanel.add(exitButton, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        btnPanel.add(box, gridBagConstraints);
        Dimension dims = new Dimension(800, 600);
        setSize(dims);
        //设置对话框显示位置
        setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - dims.width) / 2,
                (Toolkit.getDefaultToolkit().getScreenSize().height - dims.height) / 2);
        setVisible(true);
        setResizable(false);
        setModal(true);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }

    /**
     * Builds the budget query filter. The "pk" argument CenterPay or RealPay restricts pk_code to
     * the matching configured code, and any other value adds nothing. Configured elements and
     * codes, both separated by '|', are then paired by position. A count mismatch only shows a
     * warning. If there are fewer codes than elements, the resulting index error is caught and
     * reported as a configuration error.
     */
    public WhereObject getWhere() {
        WhereObject wo = new WhereObject();
        String strCenter = BusinessFactory.getPayConfigure().getCenterPKCode();
        String strReal = BusinessFactory.getPayConfigure().getRealPKCode();
        String pk = dpanel.getArg("pk");
        if (pk != null) {
            if ("CenterPay".equalsIgnoreCase(pk)) {
                wo.and("pk_code", "=", "'" + strCenter + "'");
            }
            if ("RealPay".equalsIgnoreCase(pk)) {
                wo.and("pk_code", "=", "'" + strReal + "'");
            }
        }
        try {
            String eles = BusinessFactory.getPayConfigure().getFiltELEs();
            String names = BusinessFactory.getPayConfigure().getSalaryFiltCodes();
            String[] fs = eles.split("\\|");
            String[] ns = names.split("\\|");
            if (ns.length != fs.length) {
                PlatformTools.showFailDialog("服务器中pay-context.xml统发工资指标过滤条件值个数与指标过滤要素个数不一致,请检查!");
            }
            // 遇到第一个含多个编码的过滤值即停止追加条件
            for (int i = 0; i < fs.length && ns[i].split(",").length == 1; i++) {
                wo.and(fs[i], "=", "'" + ns[i] + "'");
            }
        } catch (Exception e) {
            PlatformTools.showFailDialog("服务器中pay-context.xml的统发工资指标过滤条件值属性配置出错,请检查!");
        }
        wo.setAlias("b");
        // The finished condition text is also stored as special SQL, with table alias b.
        wo.setSpecialSql(wo.toString());
        return wo;
    }

    /**
     * Empties both tables before run() starts on a new thread.
     */
    public void initList() {
        topList.setData(null);
        lowList.setData(null);
        new Thread(this).start();
    }

    /**
     * Joins the rule names into position#name pairs separated by '+', with 1-based positions. For
     * example, rules X and Y give 1#X+2#Y. With no rules the result is an empty string.
     */
    public String getComboxStr() {
        List list = BatchInputConfigure.getRuleNames();
        String str = "";
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                XMLData data = (XMLData) list.get(i);
                str = str + (i + 1) + "#" + data.get("name").toString() + "+";
            }
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public void run() {
        // 获取salaryInterface业务接口
        ISalaryInterfaceBusiness business = BusinessFactory.getSalaryInterfaceBusiness();
        ProgressFrame pf = new ProgressFrame(this, "正在查询数据，请稍候......", false);
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        //获取计划第一个单据类型code
        String code = dpanel.getArg("plan_billtype_code");
        // CurrentUser 用户信息
        CurrentUser copyUser = (CurrentUser) dpanel.getUser().clone();
        copyUser.setBilltype_code(code);

        // The result map holds "pass", a map from key to a list of candidate rows, and "nopass", a
        // list of PaySalaryDataDTO. Both lists are rebuilt on each run.
        Map testMap = business.loadBudgetResult(this.getWhere(), "MK|BS|EN", salaryDataList);
        salaryDataList.clear();
        xmlPassList = new ArrayList();
        xmlNoPassList = new ArrayList();
        XMLData data;
        Map passMap = (Map) testMap.get("pass");
        List noPass = (List) testMap.get("nopass");
        testMap.clear();
        if (passMap != null && passMap.size() != 0) {
            List list;
            Iterator iter = passMap.keySet().iterator();
            while (iter.hasNext()) {
                Object key = iter.next();
                list = (List) passMap.get(key.toString());
                // The first candidate stands for the key in the table. When there are several
                // candidates, the whole list is cached under that candidate's id.
                data = (XMLData) list.get(0);
                if (list.size() != 1)
                    cacheMap.put(data.get("id"), list);
                xmlPassList.add(data);
            }
            topList.setData(xmlPassList);
            try {
                setCellColor(); //调色
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (noPass != null && noPass.size() != 0) {
            PaySalaryDataDTO dto;
            for (int i = 0; i < noPass.size(); i++) {
                dto = (PaySalaryDataDTO) noPass.get(i);
                // Each failed DTO gets a fixed bank name before being converted into a table row.
                dto.setBk_name("工资支付");
                data = dto.toXMLData();
                xmlNoPassList.add(data);
            }
            lowList.setData(xmlNoPassList);
        }
        // The progress frame and cursor are reset only when no exception has been thrown before
        // this point.
        pf.dispose();
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Swaps the original row for the chosen candidate, which is appended, so the row moves to the
     * end of the table. The id is then marked as chosen. It shows green only if that id is also a
     * cacheMap key.
     */
    public void refreshListPanel(XMLData initial, XMLData xml) {
        xmlPassList.remove(initial);
        xmlPassList.add(xml);
        topList.setData(xmlPassList);
        colorMap.put(xml.get("id"), "1");
        try {
            setCellColor(); //调色
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置高列表单元格颜色：有多条指标对应的数据标色，已选定指标的标绿色。
     */
    public void setCellColor() throws Exception {
        // 单列表单元格颜色
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer() {
            private static final long serialVersionUID = -7386891611707666939L;

            public Component getTableCellRendererComponent(
                    JTable table, Object value,
                    boolean isSelected, boolean hasFocus,
                    int row, int column) {

                // Colour is taken from the data row at the renderer's row index. Orange marks a
                // row with several candidates and no choice yet, green marks a chosen one, and
                // white marks all others.
                List list = topList.getData();
                XMLData data = (XMLData) list.get(row);
                if (cacheMap.containsKey(data.get("id"))) {
                    if (colorMap.containsKey(data.get("id")))
                        setBackground(Color.GREEN);
                    else
                        setBackground(Color.ORANGE);
                } else
                    setBackground(Color.WHITE);

                // DefaultTableCellRenderer stores a setBackground call as its unselected
                // background, so selected rows still show the selection colour.
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        };
        // The same renderer goes on every column, so the whole row takes one colour.
        for (int j = 0; j < topList.getColumnCount(); j++) {
            topList.getColumnModel().getColumn(j).setCellRenderer(tcr);
        }
    }

}
