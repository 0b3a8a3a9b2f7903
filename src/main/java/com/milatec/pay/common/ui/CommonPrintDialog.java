/*
 * Shows a modal dialog offering preview and direct print for each report configured for the
 * current bill type. The constructor picks a bill type code and loads the report configurations.
 * For each configuration it builds a panel whose buttons run the report with a parameter map taken
 * from the data rows. Configurations with a para_list only appear when the first row matches every
 * condition in it. The dialog blocks until the user presses the confirm or cancel button, which
 * sets the value read back through getResult; parameter strings use the key@value|key@value form
 * parsed by getReportFormPara.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.controlproperty.bean.ReportFormBean;
import com.milatec.pay.controlproperty.ibs.IControlProperty;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.reportcy.report.op.ReportCore;
import com.milatec.pf.reportcy.report.ui.ReportDisplayPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.workflow.systemmanager.ui.SwingResourceManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.commons.beanutils.BeanUtils;

public class CommonPrintDialog extends FDialog {
    private static final long serialVersionUID = -604067177585213153L;

    private DisplayPanel panel;
    private JPanel outerPanel;
    private JPanel printPanel;

    private FLabel infoLabel;
    private FButton closeButton;
    private FButton sure, cancel;

    private JButton previewButton;
    private JButton printButton;
    private JPanel infoPanel;
    private JPanel closePanel;
    private String reportID;
    private HashMap map = null;
    /**
     * 1 after the confirm button and 0 after cancel; in the no-configuration path it takes the
     * MessageBox answer, and it stays 0 if the window is closed another way.
     */
    private int result;
    private IControlProperty controlProperty;
    /**
     * Read from the panel's title argument before init, so init can label the confirm button with
     * it.
     */
    private String buttonTitle = null;

    public CommonPrintDialog(javax.swing.JFrame parent,
                             DisplayPanel nPanel, List dataList, boolean needMessage) {
        super(parent);
        // The bill type falls back through three sources: the user's business bill type, then the
        // user's bill type, then the billtype_code property of the first data row, and that last
        // step needs dataList to hold at least one row.
        controlProperty = BusinessFactory.getControlProperty();
        CurrentUser user = nPanel.getUser();
        String code = user.getBusbilltype_code();
        if (code == null || code.equals(""))
            code = user.getBilltype_code();
        if (code == null || code.equals("")) {
            code = this.getProperty(dataList.get(0), "billtype_code");
        }
        // Each entry of the returned list is cast to XMLData below.
        List configList = controlProperty.loadRFConfigByBillTypeId(code);
        int height = 210;
        // The size must be set before init, since init centres the dialog from getWidth and
        // getHeight.
        setSize(450, height);
        this.panel = nPanel;
        buttonTitle = this.panel.getArg("title");
        // init creates outerPanel, so it has to run before the layout is set and panels are added
        // to it.
        init();
        // 没有找到报表
        if (configList.size() <= 0) {
            // With no configuration the dialog is never shown: the user is warned, then asked
            // directly whether printing succeeded, and result takes that answer.
            PlatformTools.showWarningDialog("报表没有配置！");
            MessageBox box = new MessageBox("是否打印成功？",
                    2, 3);
            box.setVisible(true);
            result = box.getResult();
            return;
        }
        // GridLayout(1, 0) lays the report panels out in one row, with one column per panel.
        outerPanel.setLayout(new GridLayout(1, 0));

        ReportFormBean bean[] = new ReportFormBean[configList.size()];
        boolean isReport = false;
        // Configurations with an empty para_list always get a panel; the others get one only when
        // getNeedBean accepts the first data row. Inside the loop, panel and map are locals that
        // hide the fields of the same names.
        for (int i = 0; i < configList.size(); i++) {
            XMLData data = (XMLData) configList.get(i);
            bean[i] = new ReportFormBean();
            bean[i].setData(data);
            if (bean[i].getPara_list() == null || "".equals(bean[i].getPara_list().trim())) {
                Map map = getReportMap(bean[i], dataList);
                JPanel panel = getPrintChoicePanel(bean[i], map, needMessage);
                outerPanel.add(panel);
            } else {
                ReportFormBean needBean = getNeedBean(bean[i], dataList);
                // Only a non-null needBean adds a panel, on the last iteration as on any other.
                if (needBean != null || i + 1 == configList.size()) {
                    if (needBean != null) {
                        Map map = getReportMap(needBean, dataList);
                        JPanel panel = getPrintChoicePanel(needBean, map, needMessage);
                        outerPanel.add(panel);
                        isReport = true;
                    }
                }
            }
        }
        // The dialog is modal, so this call blocks until the confirm or cancel button disposes it.
        setVisible(true);
    }

    /**
     * Builds three content areas: the prompt label at the top, outerPanel for the report panels in
     * the centre, and the confirm and cancel buttons at the bottom.
     */
    public void init() {
        this.setTitle("报表打印");
        infoLabel = new FLabel();
        infoPanel = new JPanel();
        infoPanel.add(infoLabel);
        closePanel = new JPanel();
        sure = new FButton();
        if (buttonTitle != null && !buttonTitle.equals("")) {
            sure.setTitle(buttonTitle);
        } else {
            sure.setTitle("打印成功");
        }
        sure.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                result = 1;
                dispose();
            }
        });
        cancel = new FButton();
        cancel.setTitle("取  消");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                result = 0;
                dispose();
            }
        });
        FlowLayout flow = new FlowLayout();
        flow.setAlignment(FlowLayout.CENTER);
        closePanel.setLayout(flow);
        closePanel.add(sure);
        closePanel.add(cancel);
        outerPanel = new JPanel();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(infoPanel, BorderLayout.NORTH);
        getContentPane().add(outerPanel, BorderLayout.CENTER);
        getContentPane().add(closePanel, BorderLayout.SOUTH);

        //设置在屏幕正中心
        Dimension dim = getToolkit().getScreenSize();
        // With the 450 by 210 size on a 1920 by 1080 screen this gives the position (735, 435).
        setLocation((dim.width - getWidth()) / 2,
                (dim.height - getHeight()) / 2);

        // Being modal makes setVisible in the constructor block until dispose.
        setModal(true);
        infoLabel.setFontSize(13);
        infoLabel.setText(" 请 选 择 操 作 ");
        infoPanel.setPreferredSize(new Dimension(150, 32));
    }

    /**
     * Asks separately whether printing succeeded; a yes sets result to 1 and returns it, and any
     * other answer returns 0 without changing result.
     */
    public int getPrintResult() {
        MessageBox box = new MessageBox("是否打印成功?",
                2, 3);
        box.setVisible(true);
        if (box.getResult() == 1) {
            result = 1;
            return result;
        }
        return 0;
    }

    /**
     * Builds the report parameters from arg_list: type 0 takes the key's property from the first
     * row, type 1 joins that property across all rows, and any other type is skipped. Example:
     * arg_list payee@0|amount@1 with two rows whose amounts are 10 and 20 gives payee from row one
     * and amount as 10,20.
     */
    private Map getReportMap(ReportFormBean bean, List list) {
        String arg = bean.getArg_list();
        Map reportMap = getReportFormPara(arg);
        Map printMap = new HashMap();
        Set set = reportMap.keySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String s = (String) it.next();
            String type = (String) reportMap.get(s);
            if (type.equals("0")) {
                String value = getProperty(list.get(0), s);
                printMap.put(s, value);
            } else if (type.equals("1")) {
                //保存明细信息
                String value = generatePrintData(list, s);
                printMap.put(s, value);
            }
        }
        return printMap;
    }

    /**
     * Accepts the bean only if, for every key@value pair in para_list, the first row's property
     * equals that value as a string; a missing property reads as null, which never matches. An
     * empty or unparsable para_list yields an empty map, and the bean is accepted.
     */
    private ReportFormBean getNeedBean(ReportFormBean bean, List list) {
        boolean isRight = true;
        String arg = bean.getPara_list();
        Map reportMap = getReportFormPara(arg);
        if (reportMap != null && reportMap.size() > 0) {
            Set set = reportMap.keySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                String s = (String) it.next();
                String type = (String) reportMap.get(s);
                String value = getProperty(list.get(0), s);
                if (!type.equals(value)) {
                    isRight = false;
                }
            }
        }
        return (isRight ? bean : null);
    }

    /**
     * Joins each row's property with commas and no trailing comma; a null or empty list gives the
     * empty string, and StringBuffer appends a null property as the text null.
     */
    private String generatePrintData(List list, String key) {
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String value = this.getProperty(list.get(i), key);
            if (i == list.size() - 1) {
                buffer.append(value);
            } else {
                buffer.append(value);
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * Reads a bean property through BeanUtils as a String; the three reflective failures give null
     * instead of an exception.
     */
    private String getProperty(Object obj, String key) {
        try {
            return BeanUtils.getProperty(obj, key);
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            return null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Splits on | into entries and each entry on @ into key and value; further @ parts are ignored
     * and a repeated key keeps its last value. An entry without @ throws inside the loop and the
     * catch absorbs it, so the map keeps only the pairs before it; a null string gives an empty
     * map. Example: a@0|b@1 gives {a=0, b=1}.
     */
    private Map getReportFormPara(String para) {
        StringTokenizer st;
        Map argMap = new HashMap();
        try {
            st = new StringTokenizer(para, "|");
            while (st.hasMoreTokens()) {
                String sTemp = st.nextToken();
                StringTokenizer stz = new StringTokenizer(sTemp, "@");
                argMap.put(stz.nextToken(), stz.nextToken());
            }
        } catch (Exception e) {
        }
        return argMap;
    }

    /**
     * One listener per button; both buttons of a report panel share the same bean and map, and
     * isPrintButton chooses between printing and preview.
     */
    private class ButtonListener implements ActionListener {
        private Map map;
        private ReportFormBean bean;
        private boolean isPrintButton;
        private boolean isShow;

        public ButtonListener(Map map, ReportFormBean bean,
                              boolean isPrintButton, boolean isShow) {
            this.map = map;
            this.bean = bean;
            this.isPrintButton = isPrintButton;
            this.isShow = isShow;
        }

        public ReportFormBean getBean() {
            return bean;
        }

        public void setBean(ReportFormBean bean) {
            this.bean = bean;
        }

        public void setMap(Map map) {
            this.map = map;
        }

        public Map getMap() {
            return map;
        }

        public void actionPerformed(ActionEvent arg0) {
            // The wait cursor shows while the report runs and is restored after printing or after
            // the preview dialog closes.
            CommonPrintDialog.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            if (isPrintButton) {
                // The report file name is trimmed, the report is run with the parameter map and
                // then sent to the printer; a PrinterException is shown as a failure dialog.
                ReportCore reportCore = new ReportCore(bean.getReport_file().trim(), map);
                reportCore.execute();
                try {
                    reportCore.print();
                } catch (PrinterException e1) {
                    PlatformTools.showFailDialog("报表打印失败！");
                }
            } else {
                ReportCore reportCore = new ReportCore(bean.getReport_file().trim(), map);
                reportCore.execute();
                ReportDisplayPanel reportDisplay = new ReportDisplayPanel(reportCore);
                reportDisplay.repaintNoQueryPanel();

                // The preview dialog is modal on the main frame, so show blocks and the cursor is
                // reset only after it closes.
                JDialog dialog = new JDialog(Global.mainFrame, true);
                dialog.setSize(800, 600);
                dialog.setLocationRelativeTo(Global.mainFrame);
                dialog.getContentPane().add(reportDisplay);
                dialog.show();

            }
            CommonPrintDialog.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public int getResult() {
        return result;
    }

    /**
     * 构建报表的预览和打印按钮面板
     *
     * @return javax.swing.JPanel
     */
    public JPanel getPrintChoicePanel(ReportFormBean bean, Map map, boolean isShow) {
        // Each call replaces printPanel, previewButton and printButton, so those fields refer to
        // the panel built last.
        printPanel = new JPanel();
        printPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 40, 0));
        previewButton = new JButton();
        printButton = new JButton();
        printPanel.add(previewButton);
        printPanel.add(printButton);
        String title = bean.getReport_title();
        // The border title comes from the report configuration, so each panel is labelled with its
        // report.
        printPanel.setBorder(new TitledBorder(null, title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        printButton.setFont(new Font("宋体", Font.PLAIN, 12));
        printButton
                .setIcon(SwingResourceManager
                        .getIcon(
                                com.milatec.pay.common.ui.CommonPrintDialog.class,
                                "/images/common/print.gif"));
        printButton.setText("直接打印");
        previewButton.setFont(new Font("宋体", Font.PLAIN, 12));
        previewButton.setIcon(SwingResourceManager
                .getIcon(
                        com.milatec.pay.common.ui.CommonPrintDialog.class,
                        "/images/common/preview.gif"));
        previewButton.setText("预览打印");
        printButton.addActionListener(
                new ButtonListener(map, bean, true, isShow));
        previewButton.addActionListener(new ButtonListener(map, bean, false, isShow));
        return printPanel;
    }

}
