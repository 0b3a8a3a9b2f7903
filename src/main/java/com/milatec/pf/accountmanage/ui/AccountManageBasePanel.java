/*
 * Builds the basic-information panel for creating or editing an account: a form generated from the
 * view code fills the centre, and a row of bank and owner pickers sits above it, plus payee-name
 * and region fields for payee accounts. The constructor stores the account type, enterprise and
 * edited record, then computes the in-use and payee flags, then builds the UI, then fills the
 * controls from the record. That order matters: the UI builders read isUsed, isPayee and
 * enterprise, and the fill step reads is_cz, which is set while the owner picker is built. getData
 * validates everything and returns null after showing a dialog on the first problem.
 */
package com.milatec.pf.accountmanage.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.accountmanage.conf.AccountBusinessFactory;
import com.milatec.pf.accountmanage.ibs.IAccountInfoBusiness;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.FRadioGroup;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.FTimeChooser;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * <p>
 * Title: 基本信息panel
 * </p>
 */
public class AccountManageBasePanel extends JPanel {

    private static final long serialVersionUID = 1L;
    
    
    /**
     * Null when a new account is being entered; non-null switches on the in-use check and the form
     * fill.
     */
    private XMLData modifyAccount;
    
    /**
     * Read for chr_code, ele_source, bank_type_id and owner_type_id; it is dereferenced without a
     * null check in initModifyParam and getBank, so it must be supplied.
     */
    private XMLData accountType;//账户类
    
    /**
     * May be null; when present, its chr_id preselects the owner for non-fixed owner types.
     */
    private XMLData enterprise;//企业类
    
    private FInputPanel treeCard;
    
    private IAccountInfoBusiness accInfoBusiness;
    private FPanel buttomPanel;
    
    private FTreeAssistInput owner;    
    //开户行所属账户类别关联银行种类库
    private FTreeAssistInput bank;
    //区域
    private FTreeAssistInput accAreaTree;
    //收款人名称
    private FTextField payeeName;
    
    /**
     * Set only in getData from the bank picker's current selection.
     */
    private XMLData bankData;  
    
    /**
     * Assigned by getStart_time while the form is built; getData compares it with stop_time.
     */
    private FTimeChooser start_time;
    
    private FTimeChooser stop_time;
    
    private IPayNormalBusiness payNormalBusiness;
    
    /**
     * Set to true in getOwner when the owner type is missing or "cz". In that case the owner is
     * fixed, initBaseData leaves it alone and getData writes owner_code "000".
     */
    private boolean is_cz;
    
    private String viewCode;
    
    /** 账户是否已被使用 */
    private boolean isUsed;
    
    /** 收款人 */
    private boolean isPayee;
    
    public AccountManageBasePanel(String viewCode,XMLData accountType,
            XMLData enterprise,XMLData modifyOne) {
        this.modifyAccount      = modifyOne;
        this.accountType        = accountType;
        this.enterprise         = enterprise;
        this.viewCode           = viewCode;
        this.payNormalBusiness  = BusinessFactory.getPayNormalBusiness();
        this.accInfoBusiness    = AccountBusinessFactory.getAccountInfoBusiness();
        initModifyParam();
        initUI();
        initBaseData(modifyOne);
    }
    
    /**
     * isUsed is computed only when editing, so for a new account it stays false and every control
     * stays editable. isPayee is a case-insensitive compare, so a null ele_source gives false.
     */
    public void initModifyParam() {
        if (modifyAccount != null) {
            isUsed = accInfoBusiness.checkUsed(accountType.get("chr_code").toString(), modifyAccount.get("chr_id").toString());
        }
        isPayee = "ele_payee_account".equalsIgnoreCase((String)accountType.get("ele_source"));
    }
    
    /**
     * Does nothing for a new account. Because it runs after initUI, the record's values replace
     * defaults such as today's start date.
     */
    public void initBaseData(XMLData account) {
        if (account != null) {
            XMLData data = account;
            String ele_source = (String)accountType.get("ele_source");
            // Hands the whole record to the generated form; updateUI refreshes its look.
            treeCard.setData(data);
            treeCard.updateUI();
            this.bank.setValue(data.get("bank_id"));
            // Skipped for fixed owners so the single preset entry stays selected.
            if (!is_cz) {
                this.owner.setValue(data.get("owner_id"));  
            }
            // This compare is case-sensitive, unlike the isPayee check, so payee fields are filled
            // only on an exact match.
            if (ele_source.equals("ele_payee_account")) {
                payeeName.setValue(data.get("payee_name"));
                accAreaTree.setValue(data.get("rg_id"));
    
            }
        }
    }
    
    /**
     * getTreeCard runs before getButtomPanel. The pickers therefore exist before initBaseData sets
     * their values.
     */
    public void initUI() {
        this.setLayout(new BorderLayout());
        this.setBorder(new TitledBorder(null, " 基本信息 ", TitledBorder.DEFAULT_JUSTIFICATION, 
                TitledBorder.DEFAULT_POSITION, null, null));
        this.add(getTreeCard(), BorderLayout.CENTER);
        this.add(getButtomPanel(), BorderLayout.NORTH);
    }
    
    
/**
 * <p>
 * 账户管理信息录入框。
 * </p>
 */
    public FInputPanel getTreeCard() {
        // Created once; a failure to build the form from viewCode is logged and rethrown as a
        // ViewException.
        if (treeCard == null) {
            treeCard = new FInputPanel();
            try {
                treeCard.create(viewCode);
            } catch (Exception ex) {
                LogClient.error(ex.getMessage());
                throw new ViewException(ex.getMessage(),ex);
            }
            // An account already in use gets a read-only form. The calls below then adjust single
            // sub-controls and cache the date choosers.
            treeCard.setEditable(!isUsed);
            getEnabled();
            getIs_default();
            getOutterCodeTxt();
            getAccountTextField();
            getStart_time();
            getStop_time();
        }
        return treeCard;
    }   
    
    
/**
 * <p>
 * 开户行、所有者等录入项布局。
 * </p>
 */
    public FPanel getButtomPanel() {
        // Payee name and region are added only for payee accounts. Otherwise payeeName and
        // accAreaTree stay null, and getData uses that to skip their checks.
        if (buttomPanel == null) {
            buttomPanel = new FPanel();
            buttomPanel.setLayout(new RowPreferedLayout(60));
            buttomPanel.add(getBank(), new TableConstraints(1, 30));
            buttomPanel.add(getOwner(), new TableConstraints(1, 30));
            if (isPayee) {
                buttomPanel.add(getPayeeName(), new TableConstraints(1, 30));
                buttomPanel.add(getAccAreaTree(), new TableConstraints(1, 30));
            }
        }
        return buttomPanel;
    }
    
    
    
    
    /**
     * The sub-control may be absent from the view; null is then returned unchanged.
     */
    public FRadioGroup getEnabled() {
        FRadioGroup radio1 = (FRadioGroup) treeCard.getSubControl("enabled");
        if (radio1 != null) {
            radio1.setEditable(!isUsed);
        }
        return radio1;
    }
    
    
    public FRadioGroup getIs_default() {
        FRadioGroup radio2 = (FRadioGroup) treeCard.getSubControl("is_default");
        if (radio2 != null) {
            radio2.setEditable(!isUsed);
        }
        return radio2;
    }
       
    
    
    /**
     * Defaults the start date to today in yyyy-MM-dd form. This assumes the view defines
     * start_date, since the result is used without a null check.
     */
    public FTimeChooser getStart_time() {
        start_time = (FTimeChooser) treeCard.getSubControl("start_date");
        String str = DateHandler.getDateFromNow(0, "yyyy-MM-dd");
        start_time.setValue(str);
        start_time.setEnabled(!isUsed);
        return start_time;
    }
    
    
    public FTimeChooser getStop_time() {
        stop_time = (FTimeChooser) treeCard.getSubControl("stop_date");
        stop_time.setEnabled(!isUsed);
        return stop_time;
    }
    
    
    /**
     * 判断账户规则管理中打开的新增、修改录入框，把外部账号录入框设置成不可编辑
     */
    public FTextField getOutterCodeTxt() {
        // When the business layer returns a non-empty account number rule, outter_code is locked
        // only for account type code "62". In every other case it is editable.
        String accountRuleCode = payNormalBusiness.getAccountNo();
        FTextField outterCodeTxt = (FTextField) treeCard
                .getSubControl("outter_code");
        if (!accountRuleCode.equalsIgnoreCase("")) {
            // 账户类型编码为62时不可编辑
            if ( accountType != null && accountType.get("chr_code") != null && accountType.get("chr_code").equals("62")) {
                outterCodeTxt.setEditable(false);
            } else {
                outterCodeTxt.setEditable(true);
            }
        } else {
            outterCodeTxt.setEditable(true);
        }
        return outterCodeTxt;
    }
    
    public FTextField getAccountTextField() {
        FTextField accountTxt = (FTextField) treeCard.getSubControl("account_no");
        if (accountTxt!=null) {
            // The filter runs on each keystroke in the editor. Ctrl combinations are dropped, and
            // so is any character that is not a cased letter, a digit, backspace, delete or '-'.
            // For example, '中' is neither upper nor lower case and is consumed. getData repeats
            // the check with an ASCII-only pattern.
            accountTxt.getEditor().addKeyListener(new KeyAdapter() {
                @Override
                public void keyTyped(KeyEvent e) {
                    /*只允许输入英文字母、数字、横线，以及退格和删除键。*/
                    char c = e.getKeyChar();
                    if(e.isControlDown()){ 
                        e.consume();
                    } 
                    if(!Character.isUpperCase(c) && !Character.isLowerCase(c) && !Character.isDigit(c) && c != KeyEvent.VK_BACK_SPACE && c !=KeyEvent.VK_DELETE && c !='-'){
                        e.consume();
                    }
                }
            });
        }
        return accountTxt;
    }
    
    
    /**
     * The tree source is bank_type_id in upper case. Not editable, so a bank can only be chosen
     * from the tree; disabled when the account is in use.
     */
    public FTreeAssistInput getBank() {
        if (bank == null) {
            bank = new FTreeAssistInput();
            bank.setTitle("开 户 行：");
            bank.setSource(accountType.get("bank_type_id").toString()
                    .toUpperCase());
            bank.setCursor(new Cursor(Cursor.HAND_CURSOR));
            bank.setEditable(false);
            bank.setEnabled(!isUsed);
        }
        return bank;
    }
    
    
    
    /**
     * For a normal owner type, the source is owner_type_id in upper case and the enterprise is
     * preselected. Otherwise a one-entry list is installed with code "000" and the picker is
     * disabled.
     */
    public FTreeAssistInput getOwner() {
        if (owner == null) {
            owner = new FTreeAssistInput();
            owner.setTitle("所 有 者：");
            String ownerTypeId = (String)accountType.get("owner_type_id");           
            if (ownerTypeId != null && !ownerTypeId.equals("cz")) {
                owner.setSource(accountType.get("owner_type_id").toString()
                        .toUpperCase());
                if ( enterprise != null){
                    owner.setValue( enterprise.get("chr_id"));
                }
            } else {
                is_cz = true;
                ArrayList<XMLData> list = new ArrayList<XMLData>();
                XMLData data = new XMLData();
                data.put("chr_id", "{3C026F8D-DF07-4CAD-B7C2-6625FD680199}");
                data.put("chr_code", "000");
                data.put("chr_name", "财政");
                list.add(data);
                owner.setData(list);
                owner.setValue("{3C026F8D-DF07-4CAD-B7C2-6625FD680199}");
                owner.setEnabled(false);
            }
            
            //如果是在使用状态的修改
            if ( ( modifyAccount != null && accountType != null &&
                    accountType.get("chr_code") != null ) &&
                    (modifyAccount != null && modifyAccount.get("chr_id") != null )){
                //判断账户是否已被使用
                boolean isUsed = accInfoBusiness.checkUsed(
                    accountType.get("chr_code").toString(), 
                    modifyAccount.get("chr_id").toString());
                if ( isUsed ){
                    owner.setEnabled(false);
                }
            }          
            // Not editable in every branch, so the value comes only from selection.
            owner.setEditable(false);
        }
        return owner;
    }
    
    public FTextField getPayeeName() {
        if (payeeName == null) {
            payeeName = new FTextField("收款人名称：");
        }
        return payeeName;
    }
    
    public FTreeAssistInput getAccAreaTree() {
        if (accAreaTree == null) {
            accAreaTree = new FTreeAssistInput();
            accAreaTree.setSource("RG");
            accAreaTree.setTitle("区    域：");
            accAreaTree.setEditable(false);
        }
        return accAreaTree;
    }
    
    /**
     * Forces outter_code when needed, checks the form's mandatory fields, derives chr_code and
     * chr_name, then checks the pickers, the account number and the dates in turn. Any failure
     * shows a dialog and returns null; otherwise the enriched data is returned.
     */
    public XMLData getData() {
        XMLData data = null;
        // 账户规则管理中新增编码为62的账户时，外部账号置为"0"
        String accountRuleCode = payNormalBusiness.getAccountNo();
        // Applies only to a new account of type "62" under a non-empty rule: outter_code is set to
        // "0" before the form is read.
        if (!accountRuleCode.equalsIgnoreCase("") && modifyAccount == null
                && accountType != null && accountType.get("chr_code") != null
                && accountType.get("chr_code").equals("62")) {
            ((FTextField) treeCard.getSubControl("outter_code")).setValue("0");
        }
        try {
            if (!treeCard.checkMustInputFields()) {
                PlatformTools.showFailDialog("请录入基本信息！");
                return null;
            }
            data = treeCard.getData();
            // chr_code prefers a non-empty outter_code. For example, outter_code "" with
            // account_no "AB-1" gives chr_code "AB-1".
            if (data.get("outter_code") != null
                    && !data.get("outter_code").equals("")) {
                data.put("chr_code", data.get("outter_code"));
            } else {
                data.put("chr_code", data.get("account_no"));
            }
            data.put("chr_name", data.get("account_name"));
        } catch (Exception ex) {
            LogClient.error(ex.getMessage());
            throw new PlatformException(ex.getMessage(), ex);
        }
        String account_name = PlatformTools.convertStrNullToEmpty((String)data.get("account_name"));
        if(account_name.equals("")){
            PlatformTools.showFailDialog("账户名称不能为空！");
            return null;
        }else{
            // bank_code is always copied from the selected bank; bank_name is copied too unless
            // ele_source is "ele_account".
            if(bank.getSelectedData() != null){
                bankData = bank.getSelectedData();
                data.put("bank_code",bankData.get("chr_code"));
                if(!"ele_account".equalsIgnoreCase((String)accountType.get("ele_source"))){
                    data.put("bank_name",bankData.get("chr_name"));
                }
            }else {
                PlatformTools.showFailDialog("开户行信息不能为空！");
                return null;
            }
            // Fixed owners skip the selection check and always get owner_code "000".
            if(!is_cz){
                if(owner.getSelectedData() == null){
                    PlatformTools.showFailDialog("所有者信息不能为空！");
                    return null;
                }else{
                    XMLData ownerData = owner.getSelectedData();
                    data.put("owner_code",ownerData.get("chr_code"));
                }
            }else{
                data.put("owner_code", "000");
            }
            // Non-null only in payee mode, because getButtomPanel creates it only then.
            if(payeeName != null) {
                String payeeNameTmp = payeeName.getValue().toString();
                if(payeeNameTmp == null || "".equals(payeeNameTmp.trim())) {
                    PlatformTools.showFailDialog("收款人名称信息不能为空！");
                    return null;
                }
            }
            if(accAreaTree != null) {
                XMLData area = accAreaTree.getSelectedData();
                if(area == null) {
                    PlatformTools.showFailDialog("账户区域信息不能为空！");
                    return null;
                }
            }
            String account_no = PlatformTools.convertStrNullToEmpty((String)data.get("account_no"));
            if(account_no != null && !"".equals(account_no.trim())) {
                // The whole account number must be ASCII letters, digits or '-'. This catches
                // values the key filter lets through, such as pasted text.
                if(!account_no.matches("[a-zA-Z0-9-]+")) {
                    PlatformTools.showFailDialog("账号只允许输入字母、数字、横线！");
                    return null;
                }
                // A stop date earlier than the start date gives a negative difference and is
                // rejected; equal dates pass. A parse failure is printed and validation carries
                // on.
                if(start_time.getValue() != null && stop_time.getValue() != null 
                        && !"".equals(start_time.getValue()) && !"".equals(stop_time.getValue())) {
                    try {
                        long start = new SimpleDateFormat("yy-MM-dd")
                                .parse(start_time.getValue().toString()).getTime();
                        long stop = new SimpleDateFormat("yy-MM-dd")
                                .parse(stop_time.getValue().toString()).getTime();
                        if((stop-start)<0) {
                            PlatformTools.showFailDialog("请重新输入停用日期！");
                            return null;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Payee accounts also return the payee name and the selected region's chr_code as
                // rg_code.
                if("ele_payee_account".equalsIgnoreCase((String)accountType.get("ele_source"))) {
                    data.put("payee_name",payeeName.getValue());
                    data.put("rg_code", accAreaTree.getSelectedData().get("chr_code"));
                }
            }else{
                PlatformTools.showFailDialog("账号不能为空！");
                return null;
            }
        }
        return data;

    }

    /**
     * Replaces the picker that initBaseData and getData read; the already-built row panel keeps
     * whatever component was added to it.
     */
    public void setOwner(FTreeAssistInput owner) {
        this.owner = owner;
    }
}
