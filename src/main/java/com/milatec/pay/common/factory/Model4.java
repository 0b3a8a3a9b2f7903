/*
 * Classifies the panel's selected settlement method (PM tree) and fund source (PF tree) into
 * integer types, then uses them to decide whether payee account fields must be filled. The
 * constructor reads the blank check value, cash code and pipe-separated internal codes from the
 * pay configuration. When both controls are given, it computes the initial types and then
 * registers listeners that recompute them on each change. check compares the types with the
 * account fields, and every recomputation ends in accountManager, which clears the account control
 * only when inputCheck returns "0"; here inputCheck returns "1".
 */
package com.milatec.pay.common.factory;

import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.XMLData;

import java.util.List;

@SuppressWarnings("serial")
public class Model4 implements IPayAccountListener {
    /**
     * Fund source code that maps to pf_type 1; it is read from the configuration and used by the
     * PF listener and by check(XMLData, XMLData).
     */
    private String blankStr;

    /**
     * Prefix that marks a settlement code as cash; the match uses startsWith and is
     * case-sensitive.
     */
    private String strCashCode;

    /**
     * Settlement codes that map to pm_type 2 when the code does not start with the cash prefix;
     * they are matched ignoring case.
     */
    private String[] transitionCodes;

    /**
     * Account fields start as "" so that the emptiness test in check fails for keys that were
     * never supplied; values persist between calls.
     */
    private String account_name = "";

    private String account_no = "";

    private String bank_name = "";

    /**
     * Written by the init methods, the listeners and both check methods, and read by check and
     * getPMPFXML, so the last writer wins.
     */
    private int pm_type = 0;

    private int pf_type = 0;

    private FTreeAssistInput pfTree;

    private FTreeAssistInput pmTree;

    private FInputPanel fInputPanel;

    private PayeeAccountAssistInput accountInput;

    private IPayConfigure con;

    public Model4(FInputPanel fInputPanel,
            PayeeAccountAssistInput accountInput) {
        // Configuration is read before the null check, so check(XMLData, XMLData) still works when
        // the panel or account control is null.
        con = BusinessFactory.getPayConfigure();
        this.fInputPanel = fInputPanel;
        this.accountInput = accountInput;
        blankStr = con.getBlankCheckValue();
        // 现金；
        strCashCode = con.getCashCode();
        // 系统内部结算方式代码;
        String transCodes = con.getTransitionCode();
        // split takes a regex, so the pipe is escaped; "A|B" yields ["A", "B"].
        transitionCodes = transCodes.split("\\|");
        if ((null != this.fInputPanel) && (null != this.accountInput)) {
            // PM and PF types are computed before addListener because addListener only attaches to
            // the tree fields these calls fill in.
            initPM_Type();
            initPF_Type();
            addListener();
        }
    }

    public void initPF_Type() {
        pfTree = getTreeCom("PF"); // 资金来源

        // This local shadows the field and rereads the same configuration value.
        String blankStr = con.getBlankCheckValue();
        if (pfTree != null) {
            // pf_type：0 没有资金来源；1 资金来源编码等于空白检查值；2 其他资金来源；
            if (pfTree.getValue() == null) {
                pf_type = 0;
            }
            // When a value exists but nothing is selected, pf_type keeps its previous value. A
            // selected chr_code overrides the 0 set just above.
            if (null != pfTree.getSelectedData()) {
                String str = (String) pfTree.getSelectedData().getSubObject(
                        "chr_code");
                if (str == null) {
                    pf_type = 0;
                } else if ((blankStr != null) && (str.equals(blankStr))) {
                    pf_type = 1;
                } else {
                    pf_type = 2;
                }
            }
            // Runs whenever the PF tree exists, even if the type did not change.
            accountManager(fInputPanel, accountInput);
        }
    }

    public void initPM_Type() {
        pmTree = getTreeCom("PM"); // 结算方式；
        if (pmTree != null) {
            // With no selection or no chr_code, pm_type keeps its previous value, which is
            // initially 0.
            if (pmTree.getSelectedData() != null //
                    && pmTree.getSelectedData().getSubObject("chr_code") != null) {
                String strPMCode = pmTree.getSelectedData().getSubObject(
                        "chr_code").toString();
                // Defaults to external (3). For cash prefix "C", code "C01" becomes 1. A code
                // equal to a transition code, ignoring case, becomes 2, and any other code stays
                // 3. The cash test is checked first.
                pm_type = 3;
                // strPMCode不是以内部现金类型开头（以strCashCode内部结算方式代码开头...）
                if (!strPMCode.startsWith(strCashCode)) {
                    // 判断是否为系统内部结算方式代码
                    for (int i = 0; i < transitionCodes.length; i++) {
                        if (strPMCode.equalsIgnoreCase(transitionCodes[i])) {
                            pm_type = 2;
                            break;
                        }
                    }
                } else {
                    pm_type = 1;
                }
            }
            accountManager(fInputPanel, accountInput);
        }
    }

    /**
     * 按照source获取FTreeAssistInput
     * 
     * @param code
     */
    protected FTreeAssistInput getTreeCom(String code) {
        FTreeAssistInput ntem = null;
        List ctrlList = fInputPanel.getSubControls();
        if ((ctrlList != null) && (ctrlList.size() > 0)) {
            for (int i = 0; i < ctrlList.size(); i++) {
                Object object = ctrlList.get(i);
                if (object instanceof FTreeAssistInput) {
                    ntem = (FTreeAssistInput) object;
                    if (ntem.getSource() != null
                            && ntem.getSource().equalsIgnoreCase(code)) {
                        return ntem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each call adds a further listener to each tree that exists, so calling it again makes every
     * change be handled twice.
     */
    public void addListener() {
        if (pmTree != null) {
            pmTree.addValueChangeListener(new ValueChangeListener() {
                public void valueChanged(ValueChangeEvent e) {
                    XMLData dateS = pmTree.getSelectedData();
                    // Clearing the selection resets pm_type to 0 and returns without calling
                    // accountManager.
                    if (dateS == null) {
                        pm_type = 0;
                        return;
                    }
                    // A selection without chr_code shows a dialog and leaves pm_type unchanged.
                    if (null == dateS.getSubObject("chr_code")) {
                        PlatformTools.showFailDialog("未能正确获得结算方式编码,"
                                + "所以不能获取收款人账户账户信息."
                                + "请您确认是否已正确输入结算方式！");
                        return;
                    }
                    String char_code = dateS.getSubObject("chr_code")
                            .toString();
                    pm_type = 3;
                    if (!char_code.startsWith(strCashCode)) {
                        for (int i = 0; i < transitionCodes.length; i++) {
                            if (char_code
                                    .equalsIgnoreCase(transitionCodes[i])) {
                                pm_type = 2;
                                break;
                            }
                        }
                    } else {
                        pm_type = 1;
                    }
                    accountManager(fInputPanel, accountInput);
                }
            });
        }
        if (pfTree != null) {
            pfTree.addValueChangeListener(new ValueChangeListener() {
                public void valueChanged(ValueChangeEvent e) {
                    if (pfTree.getValue() == null) {
                        pf_type = 0;
                        return;
                    }
                    String str = (String) (pfTree.getSelectedData()
                            .getSubObject("chr_code"));
                    // A missing code leaves pf_type unchanged, whereas initPF_Type sets it to 0 in
                    // that case.
                    if (str == null) {
                        return;
                    }
                    if ((blankStr != null) && (str.equals(blankStr))) {
                        pf_type = 1;
                    } else {
                        pf_type = 2;
                    }
                    accountManager(fInputPanel, accountInput);
                }
            });
        }
    }

    /**
     * Exports the current types as strings, for example pm_type "3" and pf_type "2", which check
     * parses back with Integer.parseInt.
     */
    public XMLData getPMPFXML() {
        XMLData xml = new XMLData();
        xml.put("pm_type", pm_type + "");
        xml.put("pf_type", pf_type + "");
        return xml;
    }

    /**
     * Only keys that are present overwrite the fields, so values from an earlier call remain. It
     * returns "" when the data passes and a message when it fails; pf_type is stored but does not
     * affect the result.
     */
    public String check(XMLData xmlData) {
        if (xmlData.get("payee_name") != null) {
            account_name = xmlData.get("payee_name").toString();
        }
        if (xmlData.get("account_no") != null) {
            account_no = xmlData.get("account_no").toString();
        }
        if (xmlData.get("bank_name") != null) {
            bank_name = xmlData.get("bank_name").toString();
        }
        if (xmlData.get("pm_type") != null) {
            // A non-numeric value throws NumberFormatException.
            pm_type = Integer.parseInt(xmlData.get("pm_type").toString());
        }
        if (xmlData.get("pf_type") != null) {
            pf_type = Integer.parseInt(xmlData.get("pf_type").toString());
        }

        // 0：没有结算方式；1:现金；2内部单位结算方式；3外部单位结算方式；
        if (pm_type == 1 || pm_type == 2) {
            // 如果是现金，或者是内部转账的结算方式；不做校验；
            return "";
        }
        // For example, pm_type 3 with payee_name "A" and account_no "" returns the message.
        // pm_type 0 also reaches this test.
        if ("".equals(account_name) || "".equals(account_no)
                || "".equals(bank_name)) {
            return "账户信息录入不完全，请重新输入！";
        }
        return "";
    }

    /**
     * 控件根据情况显示inputCheck，返回"0"时accountManager清空账户控件数据
     */
    public String inputCheck() {
        return "1";
    }

    /**
     * inputCheck返回"0"时清空收款人账户控件的数据
     * 
     * @param fInputPanel
     * @param accountInput
     */
    public void accountManager(FInputPanel fInputPanel,
            PayeeAccountAssistInput accountInput) {
        // accountManager only acts on inputCheck's result. Since it returns "1" here, the account
        // data is left as it is.
        String returnString = inputCheck();
        if ("0".equals(returnString)) {
            // Replaces the account control's data with an empty XMLData.
            accountInput.setData(new XMLData());
        }
    }

    /**
     * Derives both types from the codes in xmlEle instead of the tree selections, using the same
     * rules as the listeners. It writes them into xmlData, so that xmlData is modified, and then
     * delegates to check(xmlData).
     */
    public String check(XMLData xmlEle, XMLData xmlData) {
        String pm_code = null; // 结算方式的编码
        if (null != xmlEle.get("pm_code")) {
            pm_code = xmlEle.get("pm_code").toString();
        }
        String pf_code = null; // 资金来源的编码
        if (null != xmlEle.get("pf_code")) {
            pf_code = xmlEle.get("pf_code").toString();
        }

        if (pf_code == null) {
            pf_type = 0;
        } else if ((blankStr != null) && (pf_code.equals(blankStr))) {
            pf_type = 1;
        } else {
            pf_type = 2;
        }

        // A null pm_code gives type 0, so check then requires name, account number and bank name.
        if (pm_code == null) {
            pm_type = 0;
        } else {
            pm_type = 3;
            // strPMCode不是以内部现金类型开头（以strCashCode内部结算方式代码开头...）
            if (!pm_code.startsWith(strCashCode)) {
                // 判断是否为系统内部结算方式代码
                for (int i = 0; i < transitionCodes.length; i++) {
                    if (pm_code.equalsIgnoreCase(transitionCodes[i])) {
                        pm_type = 2;
                        break;
                    }
                }
            } else {
                pm_type = 1;
            }
        }

        // These are written before delegating because check(xmlData) parses them back into the
        // fields.
        xmlData.put("pm_type", pm_type + "");
        xmlData.put("pf_type", pf_type + "");

        return check(xmlData);
    }
}
