/*
 * Enforces payee account rules that depend on two tree inputs of an FInputPanel, one with source
 * "PM" for the settlement method and one with source "PF" for the cheque type. The constructor
 * finds both trees and classifies their current selections into pm_type and pf_type, then attaches
 * listeners that keep these two fields up to date. check reads the name, account and bank values
 * and validates them against the two types. The two-argument check first derives the types from
 * code strings, which allows validation without the UI. Listeners and check calls write to the
 * same type fields on the instance.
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

/**
 * 模式一：现金支付时只需录入收款人名称，不需录入收款人账号和开户银行；
 * 空白支票时账户信息要么全填要么全不填；其余情况账户信息必须全部录入。
 */
public class Model1 implements IPayAccountListener {
    /**
     * The account fields start empty and check overwrites them only when the key is present, so
     * values carry over between check calls on one instance.
     */
    private String account_name = "";

    private String account_no = "";

    private String bank_name = "";

    /**
     * 0 means no selection, 1 cash (the code starts with the configured cash code), 2 any other
     * method.
     */
    private int pm_type = 0;

    /**
     * 0 means no selection, 1 blank cheque (the code equals the configured blank-cheque value), 2
     * any other cheque.
     */
    private int pf_type = 0;

    private FTreeAssistInput pfTree;

    private FTreeAssistInput pmTree;

    private FInputPanel fInputPanel;

    private PayeeAccountAssistInput accountInput;
    private IPayConfigure con = BusinessFactory.getPayConfigure();
    public Model1(FInputPanel fInputPanel, PayeeAccountAssistInput accountInput) {
    	this.fInputPanel = fInputPanel;
    	this.accountInput = accountInput;
    	// If either argument is null, no trees are found and no listeners are attached. The trees
    	// must be looked up before addListener runs, because it attaches only to trees already
    	// found.
    	if(null == this.fInputPanel || null == this.accountInput){
    		return;
    	}
        initPM_Type();
        initPF_Type();
        addListener();
    }

    /**
     * 槛查PF支票状态，为空白支票还是实务支票
     */
    public void initPF_Type() {
        //判断参数是何值
        pfTree = getTreeCom("PF");
        String blankStr = con.getBlankCheckValue();
        if(pfTree == null){
        	return;
        }
        // A null value sets pf_type to 0, but a selected entry then overrides it by its chr_code.
        // For example, a chr_code equal to the blank-cheque value gives 1 and any other code gives
        // 2.
        if (pfTree.getValue() == null) {
            pf_type = 0;
        }
        if (null != pfTree.getSelectedData()) {
            String str = (String) pfTree.getSelectedData().getSubObject(
                    "chr_code");
            if(str == null){
            	pf_type = 0;
            }else if (blankStr != null && str.equals(blankStr)) {
                pf_type = 1;
            } else {
                pf_type = 2;
            }
        }
        accountManager(fInputPanel, accountInput);
    }

    /**
     * 槛查PM的支付方式，是否为现金支付
     */
    public void initPM_Type() {
        //判断参数是何值
        pmTree = getTreeCom("PM");
        if(pmTree == null){
        	return;
        }
        // At start-up only the cash case is recorded, so a non-cash selection leaves pm_type at 0;
        // check handles 0 and 2 alike.
        if (pmTree.getSelectedData() != null && pmTree.getSelectedData().getSubObject("chr_code") != null && 
        		pmTree.getSelectedData().getSubObject("chr_code").toString().startsWith(BusinessFactory.getPayConfigure().getCashCode())) {
            pm_type = 1;
        } 
        accountManager(fInputPanel, accountInput);
    }

    /**
     * 获取FInputPanel的辅助录入树control
     * 
     * @param code
     *            要求根据code确定获取哪个树,如"PM"表示结算方式,"PF"表示支票分类
     * @return
     */
    protected FTreeAssistInput getTreeCom(String code) {
        FTreeAssistInput ntem = null;
        List ctrlList = fInputPanel.getSubControls();
        Object object = null;
        int i = 0;
        // Returns the first FTreeAssistInput whose source matches code, ignoring case. Returns
        // null when none matches or the panel has no controls.
        if (ctrlList != null && ctrlList.size() > 0) {
            do {
                object = ctrlList.get(i);
                i++;
                if (object instanceof FTreeAssistInput) {
                    ntem = (FTreeAssistInput) object;
                    if (ntem.getSource() != null
                            && ntem.getSource().equalsIgnoreCase(code)) {
                        return ntem;
                    }
                }
            } while (i < ctrlList.size());
        }
        return null;
    }
    /**
     * 添加监听器
     *
     */
    public void addListener() {
    	if(pmTree != null){
	        pmTree.addValueChangeListener(new ValueChangeListener() {
	            public void valueChanged(ValueChangeEvent e) {
	                XMLData dateS = pmTree.getSelectedData();
	                // A cleared selection resets pm_type to 0 without refreshing the account
	                // input. A selection without chr_code shows an error and leaves pm_type
	                // unchanged.
	                if(dateS == null){
	                	pm_type = 0;
	                	return ;
	                }
	                if (dateS.getSubObject("chr_code") != null) {
		                String char_code = dateS.getSubObject("chr_code").toString();
		                if (char_code.startsWith(BusinessFactory.getPayConfigure().getCashCode())) {
		                    pm_type = 1;
		                } else {
		                    pm_type = 2;
		                }
		                accountManager(fInputPanel, accountInput);
	                }else {
	                	PlatformTools.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息." +
                  			"请您确认是否已正确输入结算方式！");
	                }
	                
	            }
	        });
    	}
    	if(pfTree != null){
	        pfTree.addValueChangeListener(new ValueChangeListener() {
	            public void valueChanged(ValueChangeEvent e) {
	                String blankStr = con.getBlankCheckValue();
	                // An empty value resets pf_type to 0. A selection lacking chr_code returns
	                // early and leaves pf_type unchanged.
	                if (pfTree.getValue() == null) {
                        pf_type = 0;
                    	return;
                    } 
	                String str = (String) pfTree.getSelectedData().getSubObject("chr_code");
	                if(str == null){
	                	return ;
	                }
	                if (blankStr != null && str.equals(blankStr)) {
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
     * 获取pm与pf的信息(pm_type中1代表现金支付；pf_type中1代表空白支票,2代表实务支票)
     */
    public XMLData getPMPFXML() {
        XMLData xml = new XMLData();
        // The types are returned as the strings "0", "1" or "2", the form in which check reads
        // them back with Integer.parseInt.
        xml.put("pm_type", pm_type + "");
        xml.put("pf_type", pf_type + "");
        return xml;
    }

    /**
     * 校验录入信息，有效时返回空串，否则返回提示信息
     *
     * @param xmlData
     * @return
     */
    public String check(XMLData xmlData) {
        // 获得数据
        if (xmlData.get("payee_name") != null) {
            account_name = xmlData.get("payee_name").toString();
        }
        if (xmlData.get("account_no") != null) {
            account_no = xmlData.get("account_no").toString();
        }
        if (xmlData.get("bank_name") != null) {
            bank_name = xmlData.get("bank_name").toString();
        }
        // pm_type and pf_type from the map replace the values the listeners set last. A
        // non-numeric value throws NumberFormatException.
        if (xmlData.get("pm_type") != null) {
            pm_type = Integer.parseInt(xmlData.get("pm_type").toString());
        }
        if (xmlData.get("pf_type") != null) {
            pf_type = Integer.parseInt(xmlData.get("pf_type").toString());
        }
        // Example: cash with name "A" and an empty account and bank returns the empty string;
        // filling in the account as well returns the cash message.
        if (pm_type == 1) { // 现金支付
            if ("".equals(account_name) == false && "".equals(account_no)
                    && "".equals(bank_name)) {
                return "";
            } else {
                return "录入信息不符合规范，现金支付，收款人名称必须有、收款人账号和银行不需要录入，请重新输入！";
            }
        } else {
            // A blank cheque accepts all three fields empty or all three filled; every other type
            // requires all three.
            if (pf_type == 1) { // 空白支票提示
            	if("".equals(account_name) && "".equals(account_no) && "".equals(bank_name)){
            		return "";
				}else if("".equals(account_name) == false && "".equals(account_no) == false && "".equals(bank_name) == false){
					return "";
				}else{
					return "空白支票，账户信息要么全填要么全不填。";
				}
            } else {
                if (!"".equals(account_name) && !"".equals(account_no)
                        && !"".equals(bank_name)) {
                    return "";
                } else {
                    return "录入信息不完全，请重新输入！";
                }
            }
        }
    }

    /**
     * 检查是否需要将账户档案置空，"0"表示需置空，"1"表示无需置空
     *
     * @return
     */
    public String inputCheck() {
        // Because this returns "1", accountManager in this class only makes the account input
        // editable.
        return "1";
    }

    /**
     * 账户档案处理
     */
    public void accountManager(FInputPanel fInputPanel, PayeeAccountAssistInput accountInput) {
        String returnString = this.inputCheck();
        if ("0".equals(returnString)) { // 需要置空
            accountInput.setData(new XMLData());
            accountInput.setEditable(false);
        } else { // 无需置空
            accountInput.setEditable(true);
        }
    }
	//非界面录入层的检查
	public String check(XMLData xmlEle, XMLData xmlData) {
		// Derives both types from the codes in xmlEle, with a missing code giving 0, and
		// overwrites the instance fields with them. The types are then written into xmlData so
		// that the one-argument check reads them.
		String pm_code = null;
        if(null != xmlEle.get("pm_code")){
            pm_code = xmlEle.get("pm_code").toString();
        }
        String pf_code = null;
        if(null != xmlEle.get("pf_code")){
            pf_code = xmlEle.get("pf_code").toString();
        }
        String blankStr = con.getBlankCheckValue();
        if (pf_code == null) {
            pf_type = 0;
        } else if (blankStr != null && pf_code.equals(blankStr)) {
            pf_type = 1;
        } else {
            pf_type = 2;
        }
        if(pm_code == null){
        	pm_type = 0;
        }
        else if (pm_code.startsWith(BusinessFactory.getPayConfigure().getCashCode())) {
            pm_type = 1;
        } else {
            pm_type = 2;
        }
        xmlData.put("pm_type",pm_type + "");
        xmlData.put("pf_type",pf_type + "");
    	return check(xmlData);
	}
}
