/*
 * Serves a bank agent's web-service calls on payment voucher bills: reading a bill as XML,
 * confirming a payment, cancelling a confirmation, reading refund data, and entering full or
 * partial refunds. Every public method runs the same sequence: the password goes through
 * Tools.turn2MD5, the login is validated, a CurrentUser is built from sys_module, sys_user,
 * sys_user_role_rule and sys_userpara rows, and user attributes are written into the session's
 * user info context. A data-right SQL fragment for alias t is then appended to a pay_voucher_bill
 * query to check that the caller may see the bill. Only after that is the work handed to
 * IPayAgentBusiness or IPayNormalBusiness. Results are plain strings: "OK", an XML document, or a
 * code prefixed with the method name.
 */
package com.milatec.pay.webservice;

import com.milatec.pay.centerpay.ibs.IPayAgentBusiness;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.webservice.agent.ExchangeAttributeInfo;
import com.milatec.pay.webservice.agent.ExchangeDataInfo;
import com.milatec.pay.webservice.agent.ExchangeObjectInfo;
import com.milatec.pay.webservice.agent.ExchangeRecordInfo;
import com.milatec.pay.webservice.agent.ExchangeSendInfo;
import com.milatec.pay.webservice.agent.ExchangeUtil;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.Tools;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.loginValidate.ILoginValidate;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; every collaborator is fetched per call through SessionUtil.getServerBean, so
 * one instance can serve all calls.
 */
public class AgentBankService {

    // Doubles single quotes so a value can be embedded in an SQL string literal
    private static String escapeSql(String value) {
        // A null value stays null; otherwise each quote is doubled, e.g. O'Brien becomes O''Brien.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 
     * 获取支付凭证信息
     * 
     * @param pay_bill_id
     * @param pay_money
     * @param user
     * @param pwd
     * @param set_year
     * @return
     * 
     */
    public String getPayInfo(String pay_bill_id, String pay_money, String user, String pwd, int set_year) {
        // The validator receives the output of turn2MD5 rather than the raw password.
        pwd = Tools.turn2MD5(pwd);
        ILoginValidate loginValidate_ibs = (ILoginValidate) SessionUtil
                .getServerBean("sys.loginValidateService");

        // A failed login returns "getPayInfo000". The same code is returned later when the user
        // has no role row, so a caller cannot tell the two cases apart.
        boolean judge = loginValidate_ibs.loginValidate(user, pwd);
        if (!judge) {
            return "getPayInfo000";
        }

        IPayAgentBusiness agent = (IPayAgentBusiness) SessionUtil
                .getServerBean("pay.centerpay.payAgentBusinessImpl");
        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");

        CurrentUser cuser = new CurrentUser();

        // The module is looked up by a fixed module code and only the first row is read. If no row
        // comes back, get(0) throws IndexOutOfBoundsException instead of returning a code.
        List listMde = dao
                .findBySql("select module_id from sys_module where module_code='115500010'");
        XMLData mdeData = (XMLData) listMde.get(0);

        String moduleId = mdeData.get("module_id").toString();

        cuser.setModuleId(moduleId);
        cuser.setSetYear(set_year);

        // Joins the user to sys_orgtype through org_type, so a user whose org_type has no
        // sys_orgtype row yields an empty list and get(0) throws. Only the first row is used.
        List listUser = dao
                .findBySql("select a.user_id,b.orgtype_code,b.ele_code from sys_user a,sys_orgtype b where a.user_code='"
                        + escapeSql(user) + "' and a.org_type = b.orgtype_code");
        XMLData userData = (XMLData) listUser.get(0);
        String userID = userData.get("user_id").toString();
        String orgType = (String) userData.get("orgtype_code");
        String orgCode = (String) userData.get("ele_code");
        cuser.setUserId(userID);

        // These four attributes go into the per-request user info context as strings before any
        // data-right or business call is made. set_year is converted with Integer.toString.
        SessionUtil.getUserInfoContext().setAttribute("set_year", Integer.toString(set_year));
        SessionUtil.getUserInfoContext().setAttribute("user_id", userID);
        SessionUtil.getUserInfoContext().setAttribute("org_type", orgType);
        SessionUtil.getUserInfoContext().setAttribute("org_code", orgCode);

        // The region comes from the first sys_userpara row whose chr_code is App_Curr_Region; its
        // chr_value becomes the CurrentUser rg_code.
        List listRg = dao
                .findBySql("select chr_value from sys_userpara where chr_code='App_Curr_Region'");
        XMLData rgDate = (XMLData) listRg.get(0);
        String rgcode = rgDate.get("chr_value").toString();
        cuser.setRg_code(rgcode);

        // A user with several role rows is treated as having only the first one returned.
        List roleList = dao
                .findBySql("select a.role_id from sys_user_role_rule a where a.user_id = (select b.user_id from sys_user b where b.user_code='"
                        + escapeSql(user) + "')");

        if (roleList == null || roleList.size() < 1)
            return "getPayInfo000";

        XMLData roleData = (XMLData) roleList.get(0);
        String roleID = roleData.get("role_id").toString();
        cuser.setRoleId(roleID);
        cuser.setActionType("NEXT");
        cuser.setOperationName("支付凭证信息(代理银行接口)");

        // getSqlBusiRight is called with the alias "t", which is why each bill query below aliases
        // pay_voucher_bill as t and appends the fragment right after its own conditions.
        IDataRight dataRight = (IDataRight) SessionUtil.getServerBean("sys.dataRightService");
        String dataRightSql = null;

        // An exception here is only printed; the method does not return and goes on to the bill
        // query.
        try {
            dataRightSql = dataRight.getSqlBusiRight(userID, roleID, "t");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This visibility check needs a bill whose bill_no and pay_money both match the request
        // and which passes the data-right fragment. pay_money is compared as a quoted literal, and
        // no match gives "getPayInfo003".
        List listDao = dao.findBySql("select t.*, t.rowid from pay_voucher_bill t where t.bill_no = '" + escapeSql(pay_bill_id)
                        + "' and t.pay_money = '" + escapeSql(pay_money) + "'" + dataRightSql);
        if (listDao == null || listDao.size() < 1) {
            return "getPayInfo003";
        }

        // pay_money is parsed with new BigDecimal, so a non-numeric amount throws
        // NumberFormatException here. The returned map is read for its "status" and "dto" entries.
        Map map = agent.findPayVoucher(cuser, pay_bill_id, new BigDecimal(pay_money));
        if (map == null || map.size() < 1)
            return "getPayInfo001";

        String status = (String) map.get("status");
        if (status == null || status.length() < 1) {
            return "getPayInfo002";
        }
        // Only status "001" produces XML; any other non-empty status returns "getPayInfo002002".
        if ("001".equalsIgnoreCase(status)) {
            PayVoucherBillDTO dto = (PayVoucherBillDTO) map.get("dto");
            String billID = dto.getId();
            // Sums pay_money over the bill's detail vouchers where is_valid=1. When no detail row
            // matches, the sum is null and the method returns "getPayInfo002008".
            List detailList = dao.findBySql("select sum(pay_money) as detailmoney from pay_voucher where voucher_bill_id ='" + billID
                            + "'and is_valid=1");
            XMLData detailData = (XMLData) detailList.get(0);
            if(detailData.get("detailmoney")==null||detailData.get("detailmoney")==""){
                return "getPayInfo002008";
            }
            BigDecimal detailMoney = new BigDecimal(detailData.get("detailmoney").toString());
            // compareTo ignores scale, so 150.0 and 150.00 count as equal. For example, details of
            // 100.00 and 50.00 pass against a bill of 150.00, while details totalling 140.00
            // return "getPayInfo002009".
            if(detailMoney.compareTo(dto.getPay_money())!=0){
                return "getPayInfo002009";
            }
            // The bill DTO is turned into XMLData, and details is set to an empty list, so the
            // reply carries only bill-level attributes.
            XMLData data = dto.toXMLData();
            data.put("details", new ArrayList());
            return generateXml(data, "VW_PAY_VOUCHER_BILL", "VW_PAY_VOUCHER");
        } else {
            return "getPayInfo002002";
        }
    }

    /**
     * Builds an exchange envelope with sender "000" and recipients "002". It holds one data block
     * of type 303 with one PAY_BILL object, and that object holds a single record. Each
     * pay_agent_face_config row for table bill_name adds one attribute to the record. The
     * attribute takes its name from disp_column_name, its integer type from type, its description
     * from description, and its value from data, looked up under the row's column_name.
     */
    private String generateXml(Object dto, String bill_name, String detail_name) {
        XMLData data = (XMLData) dto;
        ExchangeSendInfo send = new ExchangeSendInfo();
        send.setSender("000");
        send.setRecipients("002");
        ExchangeDataInfo datai = new ExchangeDataInfo();
        datai.setDatatype(303);
        datai.setDescription("支付凭证发送");
        ExchangeObjectInfo voucherBillObject = new ExchangeObjectInfo();
        ExchangeRecordInfo voucherBillRecord = new ExchangeRecordInfo();
        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
        // The set of attributes, and their order in the record, come entirely from the rows this
        // query returns.
        List listVocherBill = dao
                .findBySql("select * from pay_agent_face_config where TABLE_NAME = '"
                        + bill_name + "'");
        ExchangeUtil utile = new ExchangeUtil();
        for (int i = 0; i < listVocherBill.size(); i++) {
            ExchangeAttributeInfo voucherBillAttribute = new ExchangeAttributeInfo();
            XMLData mapVocherBill = (XMLData) listVocherBill.get(i);
            voucherBillAttribute.setName(mapVocherBill.get("disp_column_name").toString());
            Object type = mapVocherBill.get("type");
            // type is parsed with Integer.parseInt, so a null or non-integer type in a config row
            // throws and aborts the whole reply. disp_column_name and description must also be
            // non-null because toString is called on them.
            voucherBillAttribute.setType(Integer.parseInt(type.toString()));
            voucherBillAttribute.setDescription(mapVocherBill.get("description").toString());
            String columnStr = "";
            // column_name is optional; when it is absent, the lookup key is empty.
            if (mapVocherBill.get("column_name") != null) {
                columnStr = mapVocherBill.get("column_name").toString();
            }
            // The value is looked up under the lower-cased column name, so a configured PAY_MONEY
            // reads the data key pay_money.
            String keyWords = columnStr.toLowerCase();
            String key = "";
            // PAY_ACCOUNT_INFO is a composite attribute: account number, name and bank are joined
            // with "&", and a missing part becomes an empty string. For example, number 123, name
            // A and no bank give "123&A&".
            if (keyWords.equalsIgnoreCase("PAY_ACCOUNT_INFO")) {
                Object accountNo = data.get("pay_account_no");
                Object accountName = data.get("pay_account_name");
                Object accountBank = data.get("pay_account_bank");
                String strNo = "";
                String strName = "";
                String strBank = "";
                if (accountNo != null) {
                    strNo = accountNo.toString();
                }
                if (accountName != null) {
                    strName = accountName.toString();
                }
                if (accountBank != null) {
                    strBank = accountBank.toString();
                }
                key = strNo + "&" + strName + "&" + strBank;
            } else {
                // For any other column, a missing or null data entry leaves the attribute value as
                // an empty string rather than null.
                Object currentKey = data.get(keyWords);
                if (currentKey != null) {
                    key = currentKey.toString();
                }
            }
            voucherBillAttribute.setValue(key);
            voucherBillRecord.addAttribute(voucherBillAttribute);
        }
        voucherBillObject.add(voucherBillRecord);
        voucherBillObject.setName("PAY_BILL");
        voucherBillObject.setDescription("支付凭证");
        datai.add(voucherBillObject);
        send.add(datai);
        // ExchangeUtil serialises the envelope, and the result is wrapped in a root element under
        // a GB2312 XML declaration.
        String sreturn = utile.turn2XML(send);
        String xmlStr = "<?xml version=\"1.0\" encoding=\"GB2312\"?> <root>"
                + sreturn + "</root>";
        return xmlStr;
    }

    /**
     * 
     * 支付凭证确认
     * 
     * @param pay_bill_id
     * @param pay_money
     * @param pay_date
     * @param user
     * @param pwd
     * @param set_year
     * @return
     * 
     */
    public String payConfirm(String pay_bill_id, String pay_money, String pay_date,
                                    String user, String pwd, int set_year, String route_user_code,
                                    String license, String business_id, String cheque_no) {
        // Confirmation repeats the getPayInfo setup, but it reads the role before the user row and
        // returns codes with the payConfirm prefix.
        pwd = Tools.turn2MD5(pwd);
        ILoginValidate loginValidate_ibs = (ILoginValidate) SessionUtil
                .getServerBean("sys.loginValidateService");

        boolean judge = loginValidate_ibs.loginValidate(user, pwd);
        if (!judge) {
            return "payConfirm000";
        }

        IPayAgentBusiness agent = (IPayAgentBusiness) SessionUtil
                .getServerBean("pay.centerpay.payAgentBusinessImpl");
        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");

        CurrentUser cuser = new CurrentUser();

        List listMde = dao
                .findBySql("select module_id from sys_module where module_code='115500010'");
        XMLData mdeData = (XMLData) listMde.get(0);

        String moduleId = mdeData.get("module_id").toString();

        cuser.setModuleId(moduleId);
        cuser.setSetYear(set_year);

        List roleList = dao
                .findBySql("select a.role_id from sys_user_role_rule a where a.user_id = (select b.user_id from sys_user b where b.user_code='"
                        + escapeSql(user) + "')");

        // A user without a role row gets the same "payConfirm000" code as a failed login.
        if (roleList == null || roleList.size() < 1)
            return "payConfirm000";

        XMLData roleData = (XMLData) roleList.get(0);
        String roleID = roleData.get("role_id").toString();
        cuser.setRoleId(roleID);

        List listUser = dao
                .findBySql("select a.user_id,b.orgtype_code,b.ele_code from sys_user a,sys_orgtype b where a.user_code='"
                        + escapeSql(user) + "' and a.org_type = b.orgtype_code");

        // The user row must exist, because get(0) is read without a size check.
        XMLData userData = (XMLData) listUser.get(0);
        String userID = userData.get("user_id").toString();
        String orgType = (String) userData.get("org_type");
        String orgCode = (String) userData.get("ele_code");
        cuser.setUserId(userID);
        cuser.setActionType("NEXT");
        cuser.setOperationName("支付凭证确认(代理银行接口)");

        SessionUtil.getUserInfoContext().setAttribute("set_year", Integer.toString(set_year));
        SessionUtil.getUserInfoContext().setAttribute("user_id", userID);
        SessionUtil.getUserInfoContext().setAttribute("org_type", orgType);
        SessionUtil.getUserInfoContext().setAttribute("org_code", orgCode);
        // The region is read the same way as in getPayInfo: the first App_Curr_Region chr_value
        // becomes rg_code.
        List listRg = dao
                .findBySql("select chr_value from sys_userpara where chr_code='App_Curr_Region'");
        XMLData rgDate = (XMLData) listRg.get(0);
        String rgcode = rgDate.get("chr_value").toString();
        cuser.setRg_code(rgcode);

        IDataRight dataRight = (IDataRight) SessionUtil.getServerBean("sys.dataRightService");
        String dataRightSql = null;

        // As elsewhere, an exception from the data-right service is only printed.
        try {
            dataRightSql = dataRight.getSqlBusiRight(userID, roleID, "t");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bill must match both bill_no and pay_money and pass the data-right fragment;
        // otherwise the method returns "payConfirm004".
        List listDao = dao.findBySql("select t.*, t.rowid from pay_voucher_bill t where t.bill_no = '" + escapeSql(pay_bill_id)
                        + "'and t.pay_money ='" + escapeSql(pay_money) + "' " + dataRightSql);
        if (listDao == null || listDao.size() < 1) {
            return "payConfirm004";
        }

        // An empty or null map from findPayVoucher returns "payConfirm003"; an empty status
        // returns "payConfirm001".
        Map map = agent.findPayVoucher(cuser, pay_bill_id, new BigDecimal(pay_money));
        if (map == null || map.size() < 1)
            return "payConfirm003";

        String status = (String) map.get("status");
        if (status == null || status.length() < 1) {
            return "payConfirm001";
        }
        // Only status "001" can be confirmed. Any other status returns "payConfirm010", the same
        // code as a false result from doConfirmPayVoucher.
        if ("001".equalsIgnoreCase(status)) {
            PayVoucherBillDTO dto = (PayVoucherBillDTO) map.get("dto");

            // The bank's confirm date, business number and cheque number are written onto the DTO
            // before it is handed to doConfirmPayVoucher.
            dto.setConfirm_date(pay_date);
            dto.setAgent_business_no(business_id);
            dto.setCheck_no(cheque_no);

            boolean result = false;

            try {
                // The third argument "001" selects this call's mode; cancelPayConfirm passes "002"
                // to the same method. An exception becomes "payConfirm020" followed by its
                // message, e.g. a message X gives "payConfirm020X".
                result = agent.doConfirmPayVoucher(cuser, dto, "001");
            } catch (Exception e) {
                return "payConfirm020" + e.getMessage();
            }
            if (result)
                return "OK";
            else
                return "payConfirm010";
        } else {
            return "payConfirm010";
        }
    }

    /**
     * 
     * 取消支付确认
     * 
     * @param pay_bill_id
     * @param pay_money
     * @param user
     * @param pwd
     * @param set_year
     * @return
     * 
     */
    public String cancelPayConfirm(String pay_bill_id, String pay_money, String user,
                                    String pwd, int set_year) {
        // Cancellation repeats the same setup with action type RECALL and also stores user_name in
        // the session context.
        pwd = Tools.turn2MD5(pwd);
        ILoginValidate loginValidate_ibs = (ILoginValidate) SessionUtil
                .getServerBean("sys.loginValidateService");

        boolean judge = loginValidate_ibs.loginValidate(user, pwd);
        if (!judge) {
            return "cancelPayConfirm000";
        }

        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");

        CurrentUser cuser = new CurrentUser();

        List listMde = dao
                .findBySql("select module_id from sys_module where module_code='115500010'");
        XMLData mdeData = (XMLData) listMde.get(0);

        String moduleId = mdeData.get("module_id").toString();

        cuser.setModuleId(moduleId);
        cuser.setSetYear(set_year);

        List roleList = dao
                .findBySql("select a.role_id from sys_user_role_rule a where a.user_id = (select b.user_id from sys_user b where b.user_code='"
                        + escapeSql(user) + "')");

        if (roleList == null || roleList.size() < 1)
            return "cancelPayConfirm000";

        XMLData roleData = (XMLData) roleList.get(0);
        String roleID = roleData.get("role_id").toString();
        cuser.setRoleId(roleID);

        // This variant also selects user_name, and user_name must be non-null because toString is
        // called on it.
        List listUser = dao
                .findBySql("select a.user_name,a.user_id,b.orgtype_code,b.ele_code from sys_user a,sys_orgtype b where a.user_code='"
                        + escapeSql(user) + "' and a.org_type = b.orgtype_code");
        XMLData userData = (XMLData) listUser.get(0);
        String userID = userData.get("user_id").toString();
        String userName = userData.get("user_name").toString();

        String orgType = (String) userData.get("org_type");
        String orgCode = (String) userData.get("ele_code");
        cuser.setUserId(userID);

        SessionUtil.getUserInfoContext().setAttribute("set_year", Integer.toString(set_year));
        SessionUtil.getUserInfoContext().setAttribute("user_id", userID);
        SessionUtil.getUserInfoContext().setAttribute("user_name", userName);
        SessionUtil.getUserInfoContext().setAttribute("org_type", orgType);
        SessionUtil.getUserInfoContext().setAttribute("org_code", orgCode);

        List listRg = dao
                .findBySql("select chr_value from sys_userpara where chr_code='App_Curr_Region'");
        XMLData rgDate = (XMLData) listRg.get(0);
        String rgcode = rgDate.get("chr_value").toString();
        cuser.setRg_code(rgcode);
        // RECALL is set here, where the other entry points set NEXT or INPUT.
        cuser.setActionType("RECALL");
        cuser.setOperationName("支付凭证撤销确认(代理银行接口)");

        IDataRight dataRight = (IDataRight) SessionUtil.getServerBean("sys.dataRightService");
        String dataRightSql = null;

        try {
            dataRightSql = dataRight.getSqlBusiRight(userID, roleID, "t");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bill must match bill_no and pay_money under the data-right fragment; otherwise the
        // method returns "cancelPayConfirm001".
        List listDao = dao.findBySql("select t.*, t.rowid from pay_voucher_bill t where t.bill_no ='" + escapeSql(pay_bill_id)
                        + "'and t.pay_money ='" + escapeSql(pay_money) + "' " + dataRightSql);
        if (listDao == null || listDao.size() < 1) {
            return "cancelPayConfirm001";
        }

        // The agent bean is fetched only after the visibility check has passed.
        IPayAgentBusiness agent = (IPayAgentBusiness) SessionUtil
                .getServerBean("pay.centerpay.payAgentBusinessImpl");

        Map map = agent.findPayVoucher(cuser, pay_bill_id, new BigDecimal(pay_money));
        if (map == null || map.size() < 1) {
            return "cancelPayConfirm002";

        }

        // An empty status returns "cancelPayConfirm003".
        String status = (String) map.get("status");
        if (status == null || status.length() < 1) {
            return "cancelPayConfirm003";
        }
        // Only status "002" can be cancelled. Unlike payConfirm, an exception from
        // doConfirmPayVoucher is not caught here and propagates to the caller.
        if ("002".equalsIgnoreCase(status)) {
            PayVoucherBillDTO dto = (PayVoucherBillDTO) map.get("dto");

            boolean result = agent.doConfirmPayVoucher(cuser, dto, "002");
            if (result)
                return "OK";
            else
                return "cancelPayConfirm004";
        }

        // Reached for any non-empty status other than "002".
        return "cancelPayConfirm005";
    }

    /**
     * 
     * 获取支付凭证退款信息
     * 
     * @param pay_bill_id
     * @param set_year
     * @return
     */
    public String getRefundPayInfo(String pay_bill_id, String user, String pwd, int set_year) {
        // Refund lookup takes only the bill number, and the bill's pay_money is never checked.
        pwd = Tools.turn2MD5(pwd);
        ILoginValidate loginValidate_ibs = (ILoginValidate) SessionUtil
                .getServerBean("sys.loginValidateService");

        boolean judge = loginValidate_ibs.loginValidate(user, pwd);
        if (!judge) {
            return "getRefundPayInfo000";
        }

        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
        CurrentUser cuser = new CurrentUser();

        // pk_name from vw_pay_voucher_bill selects the module. A bill missing from the view
        // returns "getRefundPayInfo001", which is the same code as the later not-found and
        // no-voucher cases.
        List listBill = dao
                .findBySql("select pk_name from vw_pay_voucher_bill  where bill_no = '"
                        + escapeSql(pay_bill_id) + "' ");
        if (listBill == null || listBill.size() < 1) {
            return "getRefundPayInfo001";
        }
        XMLData dataBill = (XMLData) listBill.get(0);
        String pkName = dataBill.get("pk_name").toString();

        // Both module ids are read whatever pk_name is, and both module rows must exist or get(0)
        // throws.
        List listMde1 = dao
                .findBySql("select module_id from sys_module where module_code='115500210'");
        XMLData mdeData1 = (XMLData) listMde1.get(0);
        String moduleId1 = mdeData1.get("module_id").toString();

        List listMde2 = dao
                .findBySql("select module_id from sys_module where module_code='115500211'");
        XMLData mdeData2 = (XMLData) listMde2.get(0);
        String moduleId2 = mdeData2.get("module_id").toString();
        // 直接支付 selects the first module and 授权支付 the second. Any other pk_name leaves the module
        // id unset.
        if ("直接支付".equals(pkName)) {
            cuser.setModuleId(moduleId1);
        } else if ("授权支付".equals(pkName)) {
            cuser.setModuleId(moduleId2);
        }

        cuser.setSetYear(set_year);

        List listUser = dao
                .findBySql("select a.user_id,b.orgtype_code,b.ele_code from sys_user a,sys_orgtype b where a.user_code='"
                        + escapeSql(user) + "' and a.org_type = b.orgtype_code");
        XMLData userData = (XMLData) listUser.get(0);
        String userID = userData.get("user_id").toString();
        String orgType = (String) userData.get("org_type");
        String orgCode = (String) userData.get("ele_code");
        cuser.setUserId(userID);

        SessionUtil.getUserInfoContext().setAttribute("set_year", Integer.toString(set_year));
        SessionUtil.getUserInfoContext().setAttribute("user_id", userID);
        SessionUtil.getUserInfoContext().setAttribute("org_type", orgType);
        SessionUtil.getUserInfoContext().setAttribute("org_code", orgCode);

        List listRg = dao
                .findBySql("select chr_value from sys_userpara where chr_code='App_Curr_Region'");
        XMLData rgDate = (XMLData) listRg.get(0);
        String rgcode = rgDate.get("chr_value").toString();
        cuser.setRg_code(rgcode);

        // The role is read after the session attributes have been written, so a user with no role
        // still has those attributes set when "getRefundPayInfo000" is returned.
        List roleList = dao
                .findBySql("select a.role_id from sys_user_role_rule a where a.user_id = (select b.user_id from sys_user b where b.user_code='"
                        + escapeSql(user) + "')");

        if (roleList == null || roleList.size() < 1)
            return "getRefundPayInfo000";

        XMLData roleData = (XMLData) roleList.get(0);
        String roleID = roleData.get("role_id").toString();
        cuser.setRoleId(roleID);
        cuser.setActionType("NEXT");
        cuser.setOperationName("支付凭证退款信息(代理银行接口)");

        IDataRight dataRight = (IDataRight) SessionUtil.getServerBean("sys.dataRightService");
        String dataRightSql = null;

        try {
            dataRightSql = dataRight.getSqlBusiRight(userID, roleID, "t");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The visibility check filters on bill_no and the data-right fragment only.
        List listDao = dao.findBySql("select t.*, t.rowid from pay_voucher_bill t where t.bill_no = '" + escapeSql(pay_bill_id)
                        + "' " + dataRightSql);
        if (listDao == null || listDao.size() < 1) {
            return "getRefundPayInfo001";
        }

        IPayNormalBusiness payNormalBusiness = (IPayNormalBusiness) SessionUtil
                .getServerBean("pay.centerpay.payNormalBusiness");
        List list = null;

        // getPayVoucherByBillNO is called with "001" and two nulls; an empty or null list returns
        // "getRefundPayInfo001".
        list = payNormalBusiness.getPayVoucherByBillNO(pay_bill_id, "001", null, null);

        if (list != null && list.size() > 0) {
            // The first view row becomes the XML source, with the voucher list attached under
            // details.
            List listMain = dao
                    .findBySql("select * from vw_pay_voucher_bill alias where alias.bill_no ='"
                                    + escapeSql(pay_bill_id) + "'");
            if (listMain != null && listMain.size() >= 1) {
                XMLData data = (XMLData) listMain.get(0);
                data.put("details", list);
                return generateXml(data, "VW_PAY_VOUCHER_BILL", "VW_PAY_VOUCHER");
            } else {
                return "getRefundPayInfo001";
            }
        } else {
            return "getRefundPayInfo001";
        }
    }

    /**
     * 
     * 退款录入
     * 
     * @param pay_bill_id
     * @param pay_money
     * @param remark
     * @param pay_date
     * @param user
     * @param pwd
     * @param set_year
     * @return
     * 
     */
    public String refundPayInput(String pay_bill_id, String pay_money, String remark,
                                    String pay_date, String user, String pwd, int set_year) {
        // Full refund entry. It looks up the DAO before validating the login, and sets bill type
        // "365", business bill type "342" and action INPUT on the CurrentUser.
        pwd = Tools.turn2MD5(pwd);
        ILoginValidate loginValidate_ibs = (ILoginValidate) SessionUtil
                .getServerBean("sys.loginValidateService");
        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");

        boolean judge = loginValidate_ibs.loginValidate(user, pwd);
        if (!judge) {
            return "refundPayInput000";
        }

        CurrentUser cuser = new CurrentUser();

        cuser.setBilltype_code("365");
        cuser.setSetYear(set_year);

        // The role lookup comes before the user lookup, and a missing role returns
        // "refundPayInput000" just as a failed login does.
        List roleList = dao
                .findBySql("select a.role_id from sys_user_role_rule a where a.user_id = (select b.user_id from sys_user b where b.user_code='"
                        + escapeSql(user) + "')");

        if (roleList == null || roleList.size() < 1)
            return "refundPayInput000";

        XMLData roleData = (XMLData) roleList.get(0);
        String roleID = roleData.get("role_id").toString();
        cuser.setRoleId(roleID);

        List listUser = dao
                .findBySql("select a.user_id,b.orgtype_code,b.ele_code from sys_user a,sys_orgtype b where a.user_code='"
                        + escapeSql(user) + "' and a.org_type = b.orgtype_code");
        XMLData userData = (XMLData) listUser.get(0);
        String userID = userData.get("user_id").toString();
        String orgType = (String) userData.get("org_type");
        String orgCode = (String) userData.get("ele_code");
        cuser.setUserId(userID);
        SessionUtil.getUserInfoContext().setAttribute("set_year", Integer.toString(set_year));
        SessionUtil.getUserInfoContext().setAttribute("user_id", userID);
        SessionUtil.getUserInfoContext().setAttribute("org_type", orgType);
        SessionUtil.getUserInfoContext().setAttribute("org_code", orgCode);

        List listRg = dao
                .findBySql("select chr_value from sys_userpara where chr_code='App_Curr_Region'");
        XMLData rgDate = (XMLData) listRg.get(0);
        String rgcode = rgDate.get("chr_value").toString();
        cuser.setRg_code(rgcode);

        cuser.setActionType("INPUT");
        cuser.setOperationName("支付凭证退款录入(代理银行接口)");
        cuser.setBusbilltype_code("342");
        IDataRight dataRight = (IDataRight) SessionUtil.getServerBean("sys.dataRightService");
        String dataRightSql = null;

        try {
            dataRightSql = dataRight.getSqlBusiRight(userID, roleID, "t");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A bill that is missing or hidden by the data-right fragment returns "refundPayInput005".
        List listDao = dao.findBySql("select t.*, t.rowid from pay_voucher_bill t where t.bill_no = '" + escapeSql(pay_bill_id)
                        + "' " + dataRightSql);
        if (listDao == null || listDao.size() < 1) {
            return "refundPayInput005";
        }

        IPayNormalBusiness payNormalBusiness = (IPayNormalBusiness) SessionUtil
                .getServerBean("pay.centerpay.payNormalBusiness");
        List list = null;

        // Exactly one voucher must come back. Zero vouchers or several return "refundPayInput006".
        list = payNormalBusiness.getPayVoucherByBillNO(pay_bill_id, "001", null, null);
        if (list != null && list.size() == 1) {
            List listdto = new ArrayList();
            PayVoucherDTO dto = new PayVoucherDTO();

            XMLData data = (XMLData) list.get(0);

            String id = data.get("id").toString();
            String pkName = data.get("pk_name").toString();
            // The module is chosen from the voucher's pk_name by the same rule as in
            // getRefundPayInfo.
            List listMde1 = dao
                    .findBySql("select module_id from sys_module where module_code='115500210'");
            XMLData mdeData1 = (XMLData) listMde1.get(0);
            String moduleId1 = mdeData1.get("module_id").toString();

            List listMde2 = dao
                    .findBySql("select module_id from sys_module where module_code='115500211'");
            XMLData mdeData2 = (XMLData) listMde2.get(0);
            String moduleId2 = mdeData2.get("module_id").toString();
            if ("直接支付".equals(pkName)) {
                cuser.setModuleId(moduleId1);
            } else if ("授权支付".equals(pkName)) {
                cuser.setModuleId(moduleId2);
            }

            // Refundable amount = original pay_money plus the pay_money of every refund already
            // recorded against this voucher id. Refunds are stored as negative amounts, so they
            // reduce the total.
            BigDecimal payMoney = new BigDecimal("0");
            List xmlList = payNormalBusiness.loadRefundPayVoucherByOldID(id);
            if (xmlList != null && xmlList.size() > 0) {
                // One PayVoucherDTO is reused across the loop: each row is copied into it and its
                // pay_money is added before the next row overwrites it.
                PayVoucherDTO payDTO = new PayVoucherDTO();
                int n = xmlList.size();
                for (int j = 0; j < n; j++) {
                    XMLData dataxml = (XMLData) xmlList.get(j);
                    payDTO.copy(dataxml);
                    payMoney = payMoney.add(payDTO.getPay_money());
                }
            }

            // Example: an original of 100 with earlier refunds of -30 and -20 gives 50.
            payMoney = payMoney.add(new BigDecimal(data.getSubObject("pay_money").toString()));

            // 判断可退金额是否为零或负数
            if (payMoney.compareTo(new BigDecimal("0")) == 0
                            || payMoney.compareTo(new BigDecimal("0")) == -1) {
                return "refundPayInput005";
            }

            // The check is done in double precision. Against 50, a request for 60 is rejected and
            // a request for 50 passes, because only amounts strictly greater than the refundable
            // amount fail.
            double currentMoney = Double.parseDouble(payMoney.toString());
            if (Double.valueOf(pay_money) > currentMoney) {
                return "refundPayInput005";
            }

            // The new refund record starts as a copy of the original voucher; amount, date,
            // remark, link and pa_code are then overwritten.
            dto.copy(data);
            // A positive request is negated by prefixing "-", e.g. "40.5" becomes -40.5. A request
            // already zero or negative is stored unchanged.
            if (Float.valueOf(pay_money) > 0) {
                dto.setPay_money(new BigDecimal("-" + pay_money));
            } else {
                dto.setPay_money(new BigDecimal(pay_money));
            }
            dto.setPay_date(pay_date);
            dto.setRemark(remark);
            // old_pay_id receives the copied id, which is the same id that
            // loadRefundPayVoucherByOldID is queried with above. Later refunds against this
            // voucher therefore count this one.
            dto.setOld_pay_id(dto.getId());
            dto.setPa_code("002");
            listdto.add(dto);

            // The single-element list is inserted with the CurrentUser built above; false returns
            // "refundPayInput005".
            boolean result = payNormalBusiness.insertRefundPayVoucher(listdto, cuser);

            if (result)
                return "OK";
            else
                return "refundPayInput005";
        } else {
            return "refundPayInput006";
        }

    }

    /**
     * 
     * 回单明细部分退款录入
     * 
     * @param pay_id
     * @param pay_money
     * @param remark
     * @param pay_date
     * @param user
     * @param pwd
     * @param set_year
     * @return
     * 
     */
    public String refundPayDetailInput(String pay_id, String pay_money, String remark,
                                        String pay_date, String user, String pwd, int set_year) {
        // Partial refund of one detail voucher. It is identified by pay_id, which is matched
        // against voucher_no, and the flow otherwise mirrors refundPayInput with its own codes.
        pwd = Tools.turn2MD5(pwd);
        ILoginValidate loginValidate_ibs = (ILoginValidate) SessionUtil
                .getServerBean("sys.loginValidateService");
        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");

        boolean judge = loginValidate_ibs.loginValidate(user, pwd);
        if (!judge) {
            return "refundPayDetailInput000";
        }

        CurrentUser cuser = new CurrentUser();

        cuser.setBilltype_code("365");
        cuser.setSetYear(set_year);

        List roleList = dao
                .findBySql("select a.role_id from sys_user_role_rule a where a.user_id = (select b.user_id from sys_user b where b.user_code='"
                        + escapeSql(user) + "')");

        if (roleList == null || roleList.size() < 1)
            return "refundPayDetailInput000";

        XMLData roleData = (XMLData) roleList.get(0);
        String roleID = roleData.get("role_id").toString();
        cuser.setRoleId(roleID);

        List listUser = dao
                .findBySql("select a.user_id,b.orgtype_code,b.ele_code from sys_user a,sys_orgtype b where a.user_code='"
                        + escapeSql(user) + "' and a.org_type = b.orgtype_code");
        XMLData userData = (XMLData) listUser.get(0);
        String userID = userData.get("user_id").toString();
        String orgType = (String) userData.get("org_type");
        String orgCode = (String) userData.get("ele_code");
        cuser.setUserId(userID);

        SessionUtil.getUserInfoContext().setAttribute("set_year", Integer.toString(set_year));
        SessionUtil.getUserInfoContext().setAttribute("user_id", userID);
        SessionUtil.getUserInfoContext().setAttribute("org_type", orgType);
        SessionUtil.getUserInfoContext().setAttribute("org_code", orgCode);

        List listRg = dao
                .findBySql("select chr_value from sys_userpara where chr_code='App_Curr_Region'");
        XMLData rgDate = (XMLData) listRg.get(0);
        String rgcode = rgDate.get("chr_value").toString();
        cuser.setRg_code(rgcode);

        cuser.setActionType("INPUT");
        cuser.setOperationName("支付明细部分退款录入(代理银行接口)");
        cuser.setBusbilltype_code("342");
        IDataRight dataRight = (IDataRight) SessionUtil.getServerBean("sys.dataRightService");
        String dataRightSql = null;

        try {
            dataRightSql = dataRight.getSqlBusiRight(userID, roleID, "t");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resolves the detail voucher to its bill through voucher_bill_id under the data-right
        // fragment, and takes the first row's bill_no.
        List listDao = dao.findBySql("select t.bill_no from pay_voucher_bill t ,pay_voucher k where t.id=k.voucher_bill_id and k.voucher_no = '"
                        + escapeSql(pay_id) + "' " + dataRightSql);
        if (listDao == null || listDao.size() < 1) {
            return "refundPayDetailInput001";
        }
        XMLData billData = (XMLData) listDao.get(0);
        String bill_no = billData.get("bill_no").toString();

        IPayNormalBusiness payNormalBusiness = (IPayNormalBusiness) SessionUtil
                .getServerBean("pay.centerpay.payNormalBusiness");
        List list = null;

        // The owning bill must return exactly one voucher under "001"; otherwise the method
        // returns "refundPayDetailInput002".
        list = payNormalBusiness.getPayVoucherByBillNO(bill_no, "001", null, null);
        if (list != null && list.size() == 1) {
            List listdto = new ArrayList();
            PayVoucherDTO dto = new PayVoucherDTO();

            // The detail row is read from vw_pay_voucher by voucher_no without a size check, so no
            // row makes get(0) throw.
            List listdetail = dao
                    .findBySql("select * from vw_pay_voucher  where voucher_no = '"
                            + escapeSql(pay_id) + "' ");

            XMLData data = (XMLData) listdetail.get(0);

            String id = data.get("id").toString();
            String pkName = data.get("pk_name").toString();
            List listMde1 = dao
                    .findBySql("select module_id from sys_module where module_code='115500210'");
            XMLData mdeData1 = (XMLData) listMde1.get(0);
            String moduleId1 = mdeData1.get("module_id").toString();

            List listMde2 = dao
                    .findBySql("select module_id from sys_module where module_code='115500211'");
            XMLData mdeData2 = (XMLData) listMde2.get(0);
            String moduleId2 = mdeData2.get("module_id").toString();
            if ("直接支付".equals(pkName)) {
                cuser.setModuleId(moduleId1);
            } else if ("授权支付".equals(pkName)) {
                cuser.setModuleId(moduleId2);
            }

            // Uses the same refundable-amount rule as refundPayInput, applied to the detail
            // voucher's id and pay_money.
            BigDecimal payMoney = new BigDecimal("0");
            List xmlList = payNormalBusiness.loadRefundPayVoucherByOldID(id);
            if (xmlList != null && xmlList.size() > 0) {
                PayVoucherDTO payDTO = new PayVoucherDTO();
                int n = xmlList.size();
                for (int j = 0; j < n; j++) {
                    XMLData dataxml = (XMLData) xmlList.get(j);
                    payDTO.copy(dataxml);
                    payMoney = payMoney.add(payDTO.getPay_money());
                }
            }

            payMoney = payMoney.add(new BigDecimal(data.getSubObject("pay_money").toString()));

            // 判断可退金额是否为零或负数
            if (payMoney.compareTo(new BigDecimal("0")) == 0
                            || payMoney.compareTo(new BigDecimal("0")) == -1) {
                // Zero or negative refundable amounts, and requests above the refundable amount,
                // both return "refundPayDetailInput003".
                return "refundPayDetailInput003";
            }

            double currentMoney = Double.parseDouble(payMoney.toString());
            if (Double.valueOf(pay_money) > currentMoney) {
                return "refundPayDetailInput003";
            }

            dto.copy(data);
            // The sign handling matches refundPayInput: a positive request is stored negated.
            if (Float.valueOf(pay_money) > 0) {
                dto.setPay_money(new BigDecimal("-" + pay_money));
            } else {
                dto.setPay_money(new BigDecimal(pay_money));
            }
            dto.setPay_date(pay_date);
            dto.setRemark(remark);
            // The refund is linked back to the detail voucher through old_pay_id.
            dto.setOld_pay_id(dto.getId());
            dto.setPa_code("002");
            listdto.add(dto);

            // A false result from insertRefundPayVoucher returns "refundPayDetailInput004".
            boolean result = payNormalBusiness.insertRefundPayVoucher(listdto, cuser);

            if (result)
                return "OK";
            else
                return "refundPayDetailInput004";
        } else {
            return "refundPayDetailInput002";
        }

    }

}
