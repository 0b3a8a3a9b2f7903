/*
 * Handles bills that group pay vouchers: it creates them from vouchers, moves them and their
 * vouchers through the workflow in baseBusiness, cancels printing, exports them as exchange
 * documents and receives them from interface tables or downloaded exchange files. The receiving
 * path runs doImportPayEnBill, then loadPayEnVoucherInterfaceByBillInterface, checkImportList,
 * insertImportEnVoucher, setImportPayBillMsg, doSavePayBill and doWorkFlowNoSave. doWorkFlowNoSave
 * inserts the vouchers and then deletes the interface rows they came from. Query methods add
 * conditions to a WhereObject, quote values through quoteLiteral and copy the built text into its
 * special SQL before calling a DAO. Every collaborator arrives through a setter and must be set
 * before any business method runs.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayBillInterfaceDAO;
import com.milatec.pay.centerpay.dao.IPayEnBillDAO;
import com.milatec.pay.centerpay.dao.IPayEnVoucherDAO;
import com.milatec.pay.centerpay.dao.IPayEnVoucherInterfaceDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBPayEnBill;
import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ibs.IExchangeDtoXml;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayEnBillDTO;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.service.Log;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayEnBill;
import mappingfiles.pay.PayVoucher;

import org.apache.commons.beanutils.BeanUtils;

public class PNBPayEnBill implements IPNBPayEnBill {
    /**
     * Collaborators injected by setter; none is created here, so a call before injection fails on
     * the null field.
     */
    private IPayEnVoucherDAO payEnVoucherDAO;
    private IPayEnBillDAO payEnBillDAO;
    private IPayEnVoucherInterfaceDAO payEnVoucherInterfaceDAO;
    private IBaseBusiness baseBusiness;
    private IDictionary dictionary;
    private IPayBillInterfaceDAO payBillInterfaceDAO;
    private IPNBCommon pnbCommon;
    private IPayVoucherBillDAO payVoucherBillDAO;
    private IExchangeDtoXml exchangeDtoXml;

    public void setExchangeDtoXml(IExchangeDtoXml exchangeDtoXml) {
        this.exchangeDtoXml = exchangeDtoXml;
    }

    public void setPayVoucherBillDAO(IPayVoucherBillDAO payVoucherBillDAO) {
        this.payVoucherBillDAO = payVoucherBillDAO;
    }

    public IBaseBusiness getBaseBusiness() {
        return baseBusiness;
    }

    public void setBaseBusiness(IBaseBusiness baseBusiness) {
        this.baseBusiness = baseBusiness;
    }

    public IDictionary getDictionary() {
        return this.dictionary;
    }

    public void setDictionary(IDictionary dictionary) {
        this.dictionary = dictionary;
    }

    public IPayBillInterfaceDAO getPayBillInterfaceDAO() {
        return payBillInterfaceDAO;
    }

    public void setPayBillInterfaceDAO(IPayBillInterfaceDAO payBillInterfaceDAO) {
        this.payBillInterfaceDAO = payBillInterfaceDAO;
    }

    public IPayEnBillDAO getPayEnBillDAO() {
        return payEnBillDAO;
    }

    public void setPayEnBillDAO(IPayEnBillDAO payEnBillDAO) {
        this.payEnBillDAO = payEnBillDAO;
    }

    public IPayEnVoucherDAO getPayEnVoucherDAO() {
        return payEnVoucherDAO;
    }

    public void setPayEnVoucherDAO(IPayEnVoucherDAO payEnVoucherDAO) {
        this.payEnVoucherDAO = payEnVoucherDAO;
    }

    public IPayEnVoucherInterfaceDAO getPayEnVoucherInterfaceDAO() {
        return payEnVoucherInterfaceDAO;
    }

    public void setPayEnVoucherInterfaceDAO(
            IPayEnVoucherInterfaceDAO payEnVoucherInterfaceDAO) {
        this.payEnVoucherInterfaceDAO = payEnVoucherInterfaceDAO;
    }

    public IPNBCommon getPnbCommon() {
        return pnbCommon;
    }

    public void setPnbCommon(IPNBCommon pnbCommon) {
        this.pnbCommon = pnbCommon;
    }


    /**
     * Returns true only when every voucher in the list is absent from the stored vouchers, matched
     * on the noType property plus en_code. It returns false at the first voucher that already
     * exists, and also for an empty list, since check starts false. If a property read fails by
     * reflection, the stack trace is printed and the result reached so far is returned.
     */
    private boolean checkImportList(List voucherList, String noType)
    {
        boolean check = false;
        String no = "";
        String en_code = "";
        try {
            for (int i = 0; i < voucherList.size(); i++) {
                Object dto = voucherList.get(i);
                no = BeanUtils.getProperty(dto,noType);
                en_code = BeanUtils.getProperty(dto,"en_code");
                // BeanUtils yields null for a property holding null, so a voucher without a number
                // or budget code stops the check with an exception instead of matching every row.
                if(no == null || en_code == null){
                    throw new PlatformException("无法获取单据编号或预算编码，请检查文件!");
                }
                WhereObject where=new WhereObject();
                where.and(noType,"=",quoteLiteral(no));
                where.and("en_code","=",quoteLiteral(en_code));
                where.setSpecialSql(where.toString());
                List dtoList = payEnVoucherDAO.loadPayEnVoucherXml(where,null,null);
                if(dtoList == null || dtoList.size() == 0){
                    check = true;
                }else{
                    return check;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return check;
    }

    /**
     * Wraps the value in single quotes and doubles any inner quote, so O'Neil becomes 'O''Neil'. A
     * null value turns into the text null through String.valueOf and is then quoted.
     */
    private static String quoteLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Hands the whole stream to baseBusiness for receiving; it returns true or throws, and any
     * failure is wrapped in a PlatformException.
     */
    private boolean doAdmitPayEnVoucherByStream(InputStream stream, String datatype, CurrentUser user, String billIdName) {
            try {
                baseBusiness.doAdmitXMLByStream(stream, user);
            } catch (Exception e) {
                throw new PlatformException(e);
            }
            return true;

    }


    /**
     * Loads each bill's vouchers before the workflow runs on the bills, so the workflow step sees
     * the bills with their details. A null or empty list is refused with the operation name in the
     * message.
     */
    private boolean doCancelCheckBillEnVoucher(List billData, CurrentUser user, String billIDName) {
        if (billData != null && billData.size() > 0) {
            getPayEnVoucherByBill(billData, billIDName);
            baseBusiness.doWorkFlow(user, null, billData, false, false);
            return true;
        } else {
            throw new CenterPayException(user.getOperationName() + "传入的数据集错误！");
        }
    }


    /**
     * Takes back the printing of authorised pay vouchers: the voucher bill the print made of each
     * voucher (its voucher_bill_id) leaves its flow and is deleted, and the voucher is on no bill.
     */
    public boolean doCancelPrintAccreditPayVoucherBill(List payEnVoucherData, CurrentUser user) {
        // The bill ids are read before the loop clears them on the vouchers, so each bill stub
        // still carries the id of the bill it cancels.
        List billList = new ArrayList();
        for (int i = 0; i < payEnVoucherData.size(); i++) {
            PayVoucherDTO voucher = (PayVoucherDTO) payEnVoucherData.get(i);
            PayVoucherBillDTO bill = new PayVoucherBillDTO();
            bill.setId(voucher.getVoucher_bill_id());
            bill.setBilltype_code(user.getBusbilltype_code());
            billList.add(bill);
            voucher.setVoucher_bill_id(null);
            voucher.setVou_bill_id(null);
        }
        // The order matters: the bills leave the workflow first, then the vouchers are saved
        // without bill ids, and only then are the bill rows deleted.
        baseBusiness.doWorkFlow(user, "", billList, false, false);
        payEnVoucherDAO.batchUpdate(payEnVoucherData);
        payVoucherBillDAO.delete(billList);
        return true;
    }


    /**
     * Cancels printing by loading vouchers under en_bill_id and running the workflow on the bills.
     */
    public boolean doCancelPrintPayEnBill(List paybillData, CurrentUser user) {
        return this.doCancelCheckBillEnVoucher(paybillData, user, "en_bill_id");
    }


    private boolean doCheckBillEnVoucher(List billData, CurrentUser user, String billIDName, int isEnd) {
        return pnbCommon.doCheckBillVoucher(billData, user, billIDName, isEnd);
    }

    /**
     * Builds bills from the vouchers through baseBusiness, with PAY_VOUCHER and vw_pay_voucher as
     * the detail source and en_bill_id as the link. Each bill's pay_money is the sum of its
     * vouchers' pay_money. The new bills then enter the workflow. A null or empty voucher list
     * throws before any bill is made.
     */
    public boolean doCreatePayEnBill(List payVoucherData, CurrentUser user) {

        if (payVoucherData != null && payVoucherData.size() > 0) {
            CreateBillParameter parameter = new CreateBillParameter();
            parameter.setDetailViewName("vw_pay_voucher");
            parameter.setBillIDName("en_bill_id");
            parameter.setDetailTablename("PAY_VOUCHER");
            parameter.setDetailPojoObject(new PayVoucher());
            parameter.setBillPojoObject(new PayEnBill());
            parameter.setBillDtoObject(new PayEnBillDTO());
            parameter.setDetailDtoObject(new PayVoucherDTO());
            parameter.addSumFileName("pay_money", "pay_money");
            List billList = baseBusiness.doCreateBillByDetail(payVoucherData, parameter, user);
            if (payVoucherData != null && payVoucherData.size() > 0) {
                baseBusiness.doWorkFlow(user, null, billList, false, false);
                return true;
            } else {
                throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
            }
        } else {
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
    }


    /**
     * Details are loaded through the bills before anything is deleted, because the lookup needs
     * the bill ids; then the interface bills and their details are deleted, and any failure is
     * wrapped in a PlatformException.
     */
    public void doDeleteImportPayEnBill(List dtoList, CurrentUser user) {
        try {
            List detailList = this.loadPayEnVoucherInterfaceByBillInterface(dtoList, "en_bill_id");
            payBillInterfaceDAO.delete(dtoList);
            payEnVoucherInterfaceDAO.delete(detailList);
        } catch (Exception e) {
            throw new PlatformException(e);
        }
    }


    /**
     * The notices with their vouchers (by billIDName), one exchange document each under the export configuration
     * configCode, joined by "|".
     */
    public String doExportPayEnBill(List billList, String billIDName, String configCode) {
        // Fills the vouchers into the bills first, so each exported document carries its details;
        // the current user comes from CurrentUser.getInstance, not from a parameter.
        getPayEnVoucherByBill(billList, billIDName);
        HeadInfo info = new HeadInfo();
        info.setDataType(configCode);
        return exchangeDtoXml.listDto(billList, info, CurrentUser.getInstance());
    }


    /**
     * The detail list passed in is replaced by the details loaded for the bills under en_bill_id.
     * When any of them was already received, a PlatformException is thrown, and an insert that
     * returns false raises a WorkFlowException. Every exception, including these, leaves wrapped
     * in a PlatformException.
     */
    public boolean doImportPayEnBill(CurrentUser user, List billList, List detailList, String dataType) {

        boolean check = false;
        boolean result = false;
        try {
            detailList = loadPayEnVoucherInterfaceByBillInterface(billList, "en_bill_id");
            check = checkImportList(detailList, "voucher_no");
            if (!check) {
                throw new PlatformException("所选文件其中有接收过的!");
            }else {
                result = insertImportEnVoucher(billList,detailList, user,dataType);
                if(!result){
                    throw new WorkFlowException();
                }else {
                    return result;
                }
            }
        } catch (Exception e) {
            throw new PlatformException(e);
        }
    }


    /**
     * Prints by handing the bills to the shared bill check with en_bill_id and an isEnd of 0.
     */
    public boolean doPrintPayEnBill(List paybillData, CurrentUser user) {
        return doCheckBillEnVoucher(paybillData, user, "en_bill_id", 0);
    }

    /**
     * The received vouchers to save: all of them, under successData (failData stays empty; the
     * vouchers already received were refused before).
     */
    private Map doSavePayBill(CurrentUser user, List dtoList)
    {
        Map resultMap = new HashMap();
        List successData = new ArrayList(dtoList);
        List failData = new ArrayList();
        resultMap.put("successData", successData);
        resultMap.put("failData", failData);
        return resultMap;
    }

    /**
     * Asks the data exchange manager for this year's file list of the given data type using fixed
     * codes. On failure it prints the trace and returns null.
     */
    private List downLoadFiles(String datatype, CurrentUser user){

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        List list = null;
        try {
            list = PlatformTools.getDataExchangeManager().getDownloadFileList("000000031", "1", year, "000000041", datatype,0);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return list;
    }
    /**
     * Downloads and receives each listed file in turn; the first missing stream or failed receive
     * stops the loop with a PlatformException. Because receiving returns true or throws, success
     * equals the files handled, so three files give the message 共下载3张单子,成功导入3条.
     */
    public String downLoadPayEnVoucher(String datatype, CurrentUser user, String billIdName) {
        int total = 0;
        int success=0;
        List list = downLoadFiles(datatype,user);
        total = list.size();
        if(total == 0){
            throw new PlatformException("暂时没有该类数据下载");
        }
        try {
            for(int i=0;i<list.size();i++) {
                XMLData data=(XMLData)list.get(i);
                String filename = (String)data.getSubObject("data_url");
                // The data_url value is trimmed because it is used as a file name for the download
                // call.
                filename = filename.trim();
                InputStream in = PlatformTools.getDataExchangeManager().downloadFileReturnInputStream("000000031", "1", filename, user.getSetYear(), "000000041",false);
                if (in != null) {
                        boolean result = doAdmitPayEnVoucherByStream(in, datatype, user, "en_bill_id");
                        if(result)
                        {
                            success++;
                        }

                } else {
                    throw new PlatformException("数据传输异常");

                }

            }
        } catch (Exception e) {
            throw new PlatformException(e);
        }
        return "共下载"+total+"张单子,成功导入"+success+"条";

    }

    /**
     * Takes the text of the where built so far and stores it as its special SQL; callers add their
     * conditions before calling.
     */
    private WhereObject figureLoadPayInterfaceData(WhereObject where) {
        try {
            String sql = where.toString();
            where.setSpecialSql(sql);
            return where;
        } catch (Exception e) {
            Log.error(e.getMessage());
            throw new PlatformException(e.getCause());
        }
    }
     /**
      * Stores the where text as its special SQL, as figureLoadPayInterfaceData does; a failure is
      * logged and rethrown with its message.
      */
     private WhereObject figureloadPayVoucherCountTotal(CurrentUser user, WhereObject map, String currentState) {
        try {
            String sql = map.toString();
            map.setSpecialSql(sql);
            return map;
        } catch (Exception e) {
            Log.error(e.getMessage());
            throw new PlatformException(e.getMessage(), e);
        }
    }

    /**
     * Runs the workflow without saving on a fresh CurrentUser that carries only action type, user,
     * role, operation name and module from the caller. It then batch-inserts the vouchers it
     * returns. For each bill it reads the interface bill with that id, limited to converted rows
     * of dataType, and deletes it with its details. Any failure becomes a WorkFlowException.
     */
    private boolean doWorkFlowNoSave(CurrentUser user, List billList, List voucherList, String dataType){
        try {
            List list;
            CurrentUser cUser = new CurrentUser();
            cUser.setActionType(user.getActionType());
            cUser.setUserId(user.getUserId());
            cUser.setRoleId(user.getRoleId());
            cUser.setOperationName(user.getOperationName());
            cUser.setModuleId(user.getModuleId());
            list = baseBusiness.doWorkFlowNoSave(cUser,cUser.getOperationName(),voucherList,true,true);
            payEnVoucherDAO.batchInsert(list);
            for (int i = 0; i < list.size(); i++) {
                PayVoucherDTO dto = (PayVoucherDTO) list.get(i);
                dto.setIs_excess(0);
            }
            for (int i = 0; i < billList.size(); i++) {
                WhereObject where = new WhereObject();
                Object obj = billList.get(i);
                String id = BeanUtils.getProperty(obj,"id");
                where.and("id","=",quoteLiteral(id));
                list = loadPayBillInterfaceXML(where,null,dataType);
                if(list != null && list.size() != 0){
                    doDeleteImportPayEnBill(list,user);
                 }
            }
        return true;
        }catch (Exception e){
            throw new WorkFlowException(e);
        }
    }
    /**
     * Delegates to pnbCommon, which finds the vouchers that belong to each bill through
     * billIDName.
     */
    public List getPayEnVoucherByBill(List billList, String billIDName) {
        return pnbCommon.getPayVoucherByBill(billList, billIDName);
    }
    /**
     * Converts the details to vouchers and saves them through the workflow; the result is false
     * when there is nothing to save.
     */
    private boolean insertImportEnVoucher(List billList, List detailList, CurrentUser user, String dataType){
        Map dataMap = null;
        boolean result = false;
        List dtoList = setImportPayBillMsg(user, detailList);
        List list = null;
        try {
            dataMap = doSavePayBill( user,dtoList);
            list = (List) dataMap.get("successData");
            if(list != null && list.size() > 0){
                result = doWorkFlowNoSave(user,billList,list,dataType);
            }
            list = (List)dataMap.get("failData");
            if(list != null && list.size() > 0){
                result = doWorkFlowNoSave(user,billList, list,dataType);
            }
        return result;
        }catch (Exception e){
            throw new PlatformException(e);
        }
    }

    
    /**
     * Loads converted interface vouchers of dataType and, for each one with an en_code, searches
     * the payee_account dictionary for accounts owned by that code. The first account of type 62
     * supplies the id, name, code and number; rows with no match are left unchanged. A dictionary
     * failure throws a CenterPayException.
     */
    public List loadAndFillPayEnVoucherInterfaceData(WhereObject where, FPaginationDTO pageSet, String dataType) {

        where.and("is_convert","=","1");
        where.and("data_type","=",quoteLiteral(dataType));
        where = figureLoadPayInterfaceData(where);


        List list = payEnVoucherInterfaceDAO.loadPayEnVoucherInterfaceXml(where, null, pageSet, dataType);

        for (int i = 0; i < list.size(); i++) {
            XMLData dataThis = (XMLData)list.get(i);

            // The single * asks the dictionary for all columns of each account.
            String[] strStar=new String[1];
            strStar[0]="*";
            if (dataThis.getSubObject("en_code") != null) {
                // 关联收款账户，自动填充收款账户的账号、账户名称、卡号
                String char_code = dataThis.getSubObject("en_code").toString();
                String sqlStr = " and owner_code=" + quoteLiteral(char_code);
                List xmlList = new ArrayList();
                try {
                    xmlList = dictionary.findEleValues("payee_account", null, strStar, true, "", new HashMap(), sqlStr);
                } catch (Exception e) {
                    throw new CenterPayException("收款账户查找失败！！");
                }
                if (xmlList != null && xmlList.size() != 0) {
                    for (int ip = 0; ip < xmlList.size(); ip++) {
                        XMLData data = (XMLData) xmlList.get(ip);

                        String accType = data.getSubObject("account_type").toString();
                        // 只取账户类型为62的收款账户
                        if (accType.equals("62")) {

                            dataThis.put("payee_account_id",data.getSubObject("chr_id"));
                            dataThis.put("payee_account_name",data.getSubObject("chr_name"));
                            dataThis.put("payee_account_code",data.getSubObject("chr_code"));
                            dataThis.put("payee_account_no",data.getSubObject("account_no"));

                            // Stops at the first type-62 account, so when several exist the first
                            // one in dictionary order wins.
                            break;
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Restricts the interface bills to converted rows of the given data type; pageSet is not
     * passed to the DAO.
     */
    public List loadPayBillInterfaceXML(WhereObject where, FPaginationDTO pageSet, String dataType) {
            where.and("is_convert","=","1");
            where.and("data_type","=",quoteLiteral(dataType));
            where = figureLoadPayInterfaceData(where);

            return payBillInterfaceDAO.loadPayBillIntrefaceXML(where,null,dataType);

    }

    /**
     * Builds the bill query from user, conditions and state through pnbCommon, then loads one
     * page.
     */
    public List loadPayEnBill(CurrentUser user, WhereObject map, String state, FPaginationDTO pageSet) {
        WhereObject sql = pnbCommon.figureLoadPayReqSql(user, map, state, true);
        return payEnBillDAO.loadPayEnBillXml(sql, null, pageSet);
    }

    /**
     * Counts through the same query builder as loadPayEnBill, so the counts match its rows.
     */
    public int loadPayEnBillBaseCount(CurrentUser user, WhereObject map, String state) {
        WhereObject sql = pnbCommon.figureLoadPayReqSql(user, map, state, true);
        return payEnBillDAO.loadPayEnBillBaseCount(sql, null);
    }

    public int loadPayEnBillCount(CurrentUser user, WhereObject map, String state) {
        WhereObject sql = pnbCommon.figureLoadPayReqSql(user, map, state, true);
        return payEnBillDAO.loadPayEnBillCount(sql, null);
    }



     /**
      * Gathers the details of every bill into one list. A bill that already has details under
      * details keeps them; otherwise they are loaded by billIdName equal to its id and stored back
      * into the bill, so the caller's bills change. When the lookup gives null, the bill's id is
      * named in a CenterPayException, which is wrapped in a PlatformException.
      */
     public List loadPayEnVoucherInterfaceByBillInterface(List billList, String billIdName) {
         List dataList = new ArrayList();
         List detailList = new ArrayList();
         String id = "";
         try {
             for (int i = 0; i < billList.size(); i++) {
                 XMLData data = (XMLData) billList.get(i);
                 id = (String) data.getSubObject("id");
                 detailList = (List) data.getSubObject("details");
                 if (detailList == null || detailList.size() == 0) {
                     WhereObject where = new WhereObject();
                     where.and(billIdName, "=", quoteLiteral(id));
                     where.setSpecialSql(where.toString());
                     detailList = payEnVoucherInterfaceDAO.loadPayEnVoucherInterfaceXml(where, null, null,"");
                     data.put("details", detailList);
                 }
                 if (data.getSubObject("details") == null) {
                     throw new CenterPayException(id + "没有找到对应的明细！");
                 }
                 dataList.addAll(detailList);
             }
         } catch (Exception e) {
             throw new PlatformException(e);
         }
         return dataList;
     }
    /**
     * Same filters as loadPayBillInterfaceXML, but on the voucher interface rows with paging.
     */
    public List loadPayEnVoucherInterfaceData(WhereObject where, FPaginationDTO pageSet, String dataType) {
        where.and("is_convert","=","1");
        where.and("data_type","=",quoteLiteral(dataType));
        where = figureLoadPayInterfaceData(where);


        return payEnVoucherInterfaceDAO.loadPayEnVoucherInterfaceXml(where, null, pageSet, dataType);
    }

    /**
     * Unlike loadPayEnVoucherInterfaceData, it adds no is_convert or data_type condition; the
     * caller's where is used as given.
     */
    public List loadPayEnVoucherInterfaceXml(WhereObject where, FPaginationDTO pageSet, String dataType) {

        where = figureLoadPayInterfaceData(where);

        return payEnVoucherInterfaceDAO.loadPayEnVoucherInterfaceXml(where, null, pageSet, dataType);
    }

    /**
     * Counts interface vouchers with the caller's conditions alone; user and state play no part in
     * the query text.
     */
    public int loadPayVoucherCountTotal(CurrentUser user, WhereObject map, String state){
        WhereObject sql = figureloadPayVoucherCountTotal(user, map, state);
        return payEnVoucherInterfaceDAO.loadPayEnVoucherInterfaceCount(sql,null);
    }

    
    /**
     * The received details as pay vouchers of the receiving user: the interface bill they came in
     * is deleted once they are received, so they keep no en_bill_id.
     */
    private List setImportPayBillMsg(CurrentUser user, List detailList){
        List dtoList = new ArrayList();
        // Taken once, so every voucher in the batch carries the same create date and latest
        // operation date.
        String now = DateHandler.getDateFromNow(0);
        for (int i = 0; i < detailList.size(); i++) {
            PayVoucherDTO dto = new PayVoucherDTO();
            dto.copy((XMLData) detailList.get(i));
            dto.setEn_bill_id(null);
            dto.setSet_year(user.getSetYear());
            dto.setRg_code(user.getRg_code());
            dto.setCreate_user(user.getUserId());
            dto.setCreate_date(now);
            dto.setLatest_op_user(user.getUserId());
            dto.setLatest_op_date(now);
            // Marks each received voucher valid and not finished before it enters the workflow.
            dto.setIs_valid(1);
            dto.setIs_end(0);
            dtoList.add(dto);
        }
        return dtoList;
    }
}
