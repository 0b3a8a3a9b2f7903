/*
 * Contract for payee account checks: report the current settlement and cheque types, and validate
 * the account data, returning an empty string when it is valid.
 */
package com.milatec.pay.common.factory;

import com.milatec.pf.util.XMLData;

/**
 * 收款人账户录入检查接口
 */
public interface IPayAccountListener {

    /**
     * 获取结算方式和支票类型的值
     * @return
     */
    public XMLData getPMPFXML();
    
    /**
	    * 校验录入信息，有效时返回空串，否则返回提示信息
	    * @return
	    */
    public String check(XMLData xmlData);

    
    public String check(XMLData xmlEle,XMLData xmlData);
}
