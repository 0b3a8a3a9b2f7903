/*
 * Carries out the payment-voucher business of the centralized payment module: entering, modifying,
 * voiding, checking and sending back payment vouchers, cash-clear vouchers and the bills that
 * group vouchers, along with queries and the matching-rule table. A typical write fills each DTO
 * with a generated id, creator, year, month and region. It then gets a ccid from the
 * chart-of-accounts or voucher service and an rcid from the data-right service, runs the list
 * through the workflow engine and stores the result with one of three voucher DAOs. Queries build
 * a WhereObject, often through IPNBCommon, and add data-right SQL. Collaborators come through
 * setters, and two static maps cache lookups across instances.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayEnVoucherDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBPayVoucher;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.CoaException;
import com.milatec.pay.common.exception.DataRightException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayCashClearVoucherDTO;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FBaseDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;

import gov.mof.exchange.client.util.ComAndEnc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucher;
import mappingfiles.pay.PayVoucherBill;

public class PNBPayVoucher implements IPNBPayVoucher {

    //支付明细
    private IPayEnVoucherDAO payEnVoucherDAO;
    //用款计划（明细）
    private IPayVoucherDAO payVoucherDAO;
    //用款计划（单位分类）
    private IPayVoucherBillDAO payVoucherBillDAO;
    //工作流
    private IBaseBusiness baseBusiness;
    //科目处理器
    private ICoa coa;
    //凭证服务
    private IVoucherService voucher;
    //数据权限
    private IDataRight dataRight;
    //定值服务
    private IDictionary dictionary;
    //数据库操作
    private GeneralDAO generalDAO;
    //单据类型服务
    private IBillTypeServices billTypeService;
    //支付的公共服务类
    private IPNBCommon pnbCommon;

    //银行账户与科目体系的缓存，定值时使用
    private static Map bac_cache = new HashMap();
    /**
     * Maps a bill-type code to the coa_id of that bill type, just as bac_cache maps a bank-account
     * id to an XMLData holding cb_id, cb_code and cb_name. loadPayReqByValueSet fills both lazily.
     * Because they are static, every instance shares them. No code in this class removes entries,
     * so a dictionary or bill-type change made after the first lookup is not seen by that method
     * while the class stays loaded.
     */
    private static Map coa_cache = new HashMap();

    /**
     * The accessors below expose the injected collaborators. The business methods dereference
     * these fields directly, so each collaborator a method uses must be set before that method is
     * called.
     */
    public IBaseBusiness getBaseBusiness() {
        return baseBusiness;
    }

    public void setBaseBusiness(IBaseBusiness baseBusiness) {
        this.baseBusiness = baseBusiness;
    }

    public IBillTypeServices getBillTypeService() {
        return billTypeService;
    }

    public void setBillTypeService(IBillTypeServices billTypeService) {
        this.billTypeService = billTypeService;
    }

    public ICoa getCoa() {
        return coa;
    }

    public void setCoa(ICoa coa) {
        this.coa = coa;
    }

    public IDataRight getDataRight() {
        return dataRight;
    }

    public void setDataRight(IDataRight dataRight) {
        this.dataRight = dataRight;
    }

    public IDictionary getDictionary() {
        return dictionary;
    }

    public void setDictionary(IDictionary dictionary) {
        this.dictionary = dictionary;
    }

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public IPayEnVoucherDAO getPayEnVoucherDAO() {
        return payEnVoucherDAO;
    }

    public void setPayEnVoucherDAO(IPayEnVoucherDAO payEnVoucherDAO) {
        this.payEnVoucherDAO = payEnVoucherDAO;
    }

    public IPayVoucherBillDAO getPayVoucherBillDAO() {
        return payVoucherBillDAO;
    }

    public void setPayVoucherBillDAO(IPayVoucherBillDAO payVoucherBillDAO) {
        this.payVoucherBillDAO = payVoucherBillDAO;
    }

    public IPayVoucherDAO getPayVoucherDAO() {
        return payVoucherDAO;
    }

    public void setPayVoucherDAO(IPayVoucherDAO payVoucherDAO) {
        this.payVoucherDAO = payVoucherDAO;
    }

    public IPNBCommon getPnbCommon() {
        return pnbCommon;
    }

    public void setPnbCommon(IPNBCommon pnbCommon) {
        this.pnbCommon = pnbCommon;
    }

    public IVoucherService getVoucher() {
        return voucher;
    }

    public void setVoucher(IVoucherService voucher) {
        this.voucher = voucher;
    }

    /**
     * Returns what is still usable of a voucher in the no-budget flow: the sum of pay_money over
     * the valid rows that are the voucher itself or point to it through old_pay_id. For a voucher
     * of 1000 with one valid linked row of -300, the result is "700".
     */
    public String loadCanUseMoneyOfNoBudget(String voucher_id)
    {
      // Both placeholders get the same voucher_id: one matches the row itself, the other matches
      // the rows derived from it.
      StringBuffer sql=new StringBuffer("select sum(pay_money) as canuse_money from vw_pay_voucher where (id =?");
      sql.append(" or old_pay_id=?");
      sql.append(") and is_valid=1");
      List list=generalDAO.findBySql(sql.toString(), new Object[]{voucher_id, voucher_id});
      // An aggregate query without grouping yields one row even when nothing matches, so the null
      // branch is taken only when the DAO returns no list or an empty one.
      if(list!=null&&list.size()>=1){
         XMLData xml=(XMLData)list.get(0);
         return (xml.get("canuse_money")).toString();
      }else{
         return null;
      }
    }

    /**
      * 用途：支付业务的作废
      * <p/>
      *
      * @param payData 支付业务系列
      * @param user    登陆用户
      * @return 作废是否成功
      */
     public boolean deletePayReq(List payData, CurrentUser user) {
         // A null or empty list is rejected with the user's operation name in the message, so user
         // must be non-null even on this path.
         if (payData == null || payData.size() <= 0) { // 参数有误
             throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
         }
         try {

             // Each DTO is flagged invalid before the workflow call so the engine sees the voided
             // state. The delete comes only after the workflow step, so a workflow failure stops
             // the method before any row is deleted.
             for (int i = 0; i < payData.size(); i++) {
                 PayVoucherDTO dto = (PayVoucherDTO) payData.get(i);
                 dto.setIs_valid(0);
             }
             baseBusiness.doWorkFlow(user, null, payData, false, false);
             payEnVoucherDAO.delete(payData);

         } catch (Exception e) {
             // Every failure, whether from the workflow or the delete, is rethrown as
             // WorkFlowException with the original as cause, so the method either returns true or
             // throws.
             throw new WorkFlowException(e.getMessage(), e);
         }
         return true;
     }

	  /**
     * 用途：支付业务的作废-将删除的用款申请同时刪除接口中间表中数据；
     * <p/>
     *
     * @param payData 支付业务系列
     * @param user    登陆用户
     * @return 作废是否成功
     */
    public boolean deleteGovAndPMPayReq(List payData, CurrentUser user)
    {
        // Same steps as deletePayReq, except that pnbCommon.deleteGPPayInterface first removes the
        // matching interface-table rows for these vouchers, and the stack trace is printed before
        // wrapping.
        if (payData == null || payData.size() <= 0) { // 参数有误

            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }

        try {

            for (int i = 0; i < payData.size(); i++) {

                PayVoucherDTO dto = (PayVoucherDTO) payData.get(i);
                dto.setIs_valid(0);
            }

            pnbCommon.deleteGPPayInterface(payData, user);

            baseBusiness.doWorkFlow(user, null, payData, false, false);
            payEnVoucherDAO.delete(payData);

        } catch (Exception e) {
            e.printStackTrace();
            throw new WorkFlowException(e.getMessage(), e);
        }
        return true;

    }

    /**
     * Hands the whole stream to baseBusiness.doAdmitXMLByStream, which performs the import. The
     * flag becomes true only after that call completes, and any exception is wrapped in
     * PlatformException, so the method returns true or throws and never returns false.
     */
    public boolean doAdmitPayEnVoucherByStream(InputStream inputStream, String configCode, CurrentUser user, String billIdName) {
	 	boolean admit=false;
	 	try {
	 	    baseBusiness.doAdmitXMLByStream(inputStream, user);
	 	    admit = true;
	 	} catch (Exception e) {
	 	    throw new PlatformException(e);
	 	}
        return admit;
    }

    /**
     * Turns the text into a decoded stream with doAdmitXMLByString and imports it through
     * doAdmitPayEnVoucherByStream. A PlatformException from either step is wrapped once more in
     * another PlatformException.
     */
    public boolean doAdmitPayEnVoucherByString(String filecontent, String configCode, CurrentUser user, String billIdName) {
		 try {
	            InputStream inputStream = doAdmitXMLByString(filecontent, configCode, user);
	            return doAdmitPayEnVoucherByStream(inputStream, configCode, user, billIdName);
	        } catch (Exception e) {
	            throw new PlatformException(e);
	        }
    }

	 /**
     * 构建XML InputStream
     * <p/>
     *
     * @param filecontent
     * @param configCode
     * @param user
     * @return
     */
    private InputStream doAdmitXMLByString(String filecontent, String configCode, CurrentUser user) {
        // The text is encoded as GBK bytes before ComAndEnc.notComAndEnc reads it, so the content
        // must be representable in GBK. String.getBytes replaces characters it cannot map.
        ByteArrayInputStream bStream = new ByteArrayInputStream(filecontent.getBytes(Charset.forName("GBK")));
        try {
            // 解压和解密不走交易
            return ComAndEnc.notComAndEnc(bStream, "002", "002");
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the decoder is reported as a data-format error. Any
            // other exception is reported with its message only, without the cause.
            throw new PlatformException("数据格式不正确!");
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }

    }

    /**
      * 用途：支付单据的批量废标,
      * <p/>
      *
      * @param payData 支付业务系列
      * @param user    登陆用户
      * @return 废标是否成功
      */
     public boolean doBlankoutPayReq(List payData, CurrentUser user) {
         // Unlike deletePayReq, the voided DTOs are kept. After the workflow step they are written
         // back with batchUpdate, so the rows stay in the table with is_valid 0.
         if (payData == null || payData.size() <= 0) { // 参数有误
             throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");

         }
         try {

             for (int i = 0; i < payData.size(); i++) {

                 PayVoucherDTO planVoucherDTO = (PayVoucherDTO) payData.get(i);
                 planVoucherDTO.setIs_valid(0);
             }

             // The workflow gets an empty advice string here, where deletePayReq passes null.
             baseBusiness.doWorkFlow(user, "", payData, false, false);
             payEnVoucherDAO.batchUpdate(payData);

         } catch (Exception e) {
             throw new WorkFlowException(e.getMessage(), e); // 数据错误
         }
         return true;
     }

    /**
     * 用途：支付单据的批量废标,
     * <p/>
     *
     * @param payData 支付业务系列
     * @param user    登陆用户
     * @return 废标是否成功
     */
    public boolean doBlankoutGovAndDLLPayReq(List payData, CurrentUser user) {
        // Same steps as doBlankoutPayReq, with the interface-table rows removed through pnbCommon
        // before the workflow call. The condition is inverted, so the empty-list error sits in the
        // else branch.
        if (payData != null && payData.size() > 0) {
            try {

                for (int i = 0; i < payData.size(); i++) {
                    PayVoucherDTO payVoucherDTO = (PayVoucherDTO) payData.get(i);
                    payVoucherDTO.setIs_valid(0);
                }
                pnbCommon.deleteGPPayInterface(payData, user);
                baseBusiness.doWorkFlow(user, "", payData, false, false);
                payEnVoucherDAO.batchUpdate(payData);
                return true;
            } catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e); // 数据错误

            }
        } else {
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
    }

    /**
     * 用途：支付单据的批量取消,
     * <p/>
     *
     * @param payData 支付业务系列
     * @param advice  审批意见
     * @param user    登陆用户
     * @return 取消是否成功
     */
    public boolean doCancelCheckPayReq(List payData, String advice, CurrentUser user) {
        // Runs only the workflow step and writes nothing through a DAO. Exceptions from doWorkFlow
        // propagate as thrown because there is no try block.
        if (payData != null && payData.size() > 0) {
            payData = baseBusiness.doWorkFlow(user, advice, payData, false, false);
            return true;
        } else {
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
    }

    /**
     * 用途：取消支付单据的批量驳回
     * <p/>
     *
     * @param payData 支付业务系列
     * @param advice  审批意见
     * @param user    登陆用户
     * @return 取消驳回是否成功
     */
    public boolean doCancelSendbackPayReq(List payData, String advice, CurrentUser user) {
        if (payData != null && payData.size() > 0) {
            try {
                payData = baseBusiness.doWorkFlow(user, advice, payData, false, false);
                // The list the workflow returns replaces payData, and that returned list is what
                // gets saved.
                payEnVoucherDAO.batchUpdate(payData);
            } catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e);
            }
            return true;
        } else {
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
    }

    /**
     * 用途：支付单据的批量审核
     * <p/>
     *
     * @param payData 支付业务系列
     * @param advice  审批意见
     * @param user    登陆用户
     * @return 警告信息加"&true"
     */
    public String doCheckPayReq(List payData, String advice, CurrentUser user) { // 检查输入的参数
        // Runs the check step for the whole list and collects per-voucher warnings. The result is
        // the warnings followed by "&true": with voucher A1 carrying no warning and A2 carrying
        // warning W, it is "单号:A2,W;  &true", and with no warnings it is just "&true". Nothing is
        // written through a DAO here.
        StringBuffer sb = new StringBuffer();
        List workFlowList = new ArrayList();
        PayVoucherDTO pvDto = new PayVoucherDTO();
        if (payData != null && payData.size() > 0) { // 参数合法
            try {
                workFlowList = baseBusiness.doWorkFlow(user, advice, payData, false, false); // doWorkFlow()能批量处理数据

                // Only returned DTOs with a non-null, non-empty warning add an entry to the
                // message.
                for (int n = 0; n < workFlowList.size(); n++) {

                    pvDto = (PayVoucherDTO) workFlowList.get(n);
                    if (pvDto.getWarning() != null && !pvDto.getWarning().equals("")) {
                        sb.append("单号:" + pvDto.getVoucher_no() + "," + pvDto.getWarning() + ";  ");
                    }
                }
                return sb.toString() + "&true";
            } catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e);
            }
        } else { // 参数有误
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
    }

    /**
     * 修改收款人信息
     *
     * @param data 收款人信息
     * @return boolean
     */
    public boolean doModifyPayee(XMLData data) {

        // Copies data into a fresh DTO and updates it as a one-element batch. On failure the stack
        // trace is printed and the exception is rethrown as CenterPayException.
        List list = new ArrayList();
        PayVoucherDTO dto = new PayVoucherDTO();
        dto.copy(data);
        list.add(dto);
        try {
            payEnVoucherDAO.batchUpdate(list);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new CenterPayException(ex);
        }
        return true;
    }

    /**
     * 用途：支付单据的批量驳回
     * <p/>
     *
     * @param payData 支付业务系列
     * @param advice  审批意见
     * @param user    登陆用户
     * @return boolean 审核结果
     */
    public boolean doSendbackPayReq(List payData, String advice, CurrentUser user) {
        // Sends the vouchers back through the workflow and saves the list it returns. A null or
        // empty list raises CenterPayException, and any workflow or update failure raises
        // WorkFlowException.
        if (payData != null && payData.size() > 0) {
            try {
                payData = baseBusiness.doWorkFlow(user, advice, payData, false, false);
                payEnVoucherDAO.batchUpdate(payData);

            } catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e);
            }
            return true;
        } else {
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");

        }
    }

    /**
     * 实支申请审核
     *
     * @param payData
     * @param advice
     * @param user
     * @return
     */
    public String doSzRealPayRaqCheck(List payData, String advice, CurrentUser user) {
        // After the workflow step, each returned DTO gets is_end 0, the checking user's id in
        // create_user and today's date in create_date. Warnings are collected as in doCheckPayReq,
        // and the input list is then saved with batchUpdate.
        StringBuffer sb = new StringBuffer(); // 准备返回给前台的异常提示信息
        List workFlowList = new ArrayList();  // 准备返回给前台的 被审核成功的 payData
        PayVoucherDTO pvDto = new PayVoucherDTO();
        if (payData != null && payData.size() > 0) { // 参数合法
            try {
                workFlowList = baseBusiness.doWorkFlow(user, advice, payData, false, false);
                for (int n = 0; n < workFlowList.size(); n++) {
                    pvDto = (PayVoucherDTO) workFlowList.get(n);
                    pvDto.setIs_end(0);                                //审核通过、未过账
                    pvDto.setCreate_user(user.getUserId());      //设置审核人ID
                    pvDto.setCreate_date(String.valueOf(DateHandler.getDateFromNow(0)));  // 设置审核日期
                    if (pvDto.getWarning() != null && !pvDto.getWarning().equals("")) {
                        sb.append("单号:" + pvDto.getVoucher_no() + "," + pvDto.getWarning() + ";  ");
                    }
                }
                // The save comes after the loop so that all stamped fields are set before the
                // batch update runs.
                payEnVoucherDAO.batchUpdate(payData);
                return sb.toString() + "&true";
            } catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e);
            }
        } else { // 参数有误
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
    }


    /**
     * 根据支付令号查找实际用款计划
     *
     * @param payid 支付令号
     * @return 实际用款计划
     */
    public PayVoucherDTO findPayReq(String payid) {

        return payEnVoucherDAO.findDTOByid(payid);
    }


    /**
     * 根据voucher_no查询实际用款计划明细
     *
     * @param voucherNO 支付令（单）号
     * @return 实际用款计划明细
     */
    public List getPayEnVoucherByVoucherNO(String voucherNO, String pk_code) {

        // Selects unposted rows (is_end 0) whose voucher_no equals the given number, quoted
        // through sqlLiteral, and limits them to the unit given by pk_code. The where object's own
        // text plus the unit condition becomes its special SQL.
        WhereObject where = new WhereObject();
        where.and("voucher_no", "in", "(select voucher_no from pay_en_voucher where voucher_no =" + sqlLiteral(voucherNO) + ")");
        where.and("is_end", "=", "0");
        //加单位条件
        FElementDTO elementDTO = new FElementDTO();
        // The unit condition comes from the dictionary. pk_code is first turned into the chr_id of
        // the PK element, and getCondition then renders a SQL fragment for that element against
        // the where object's alias.
        elementDTO.setEle_code("PK");
        elementDTO.setChr_id(dictionary.getEleValueIDByAlias("PK", pk_code));
        String con = dictionary.getCondition(elementDTO, where.getAlias());
        where.setSpecialSql(where.toString() + con);

        return payEnVoucherDAO.loadPayEnVoucherXml(where, null, null);

    }

    /**
     * 根据单号查询实际用款计划明细
     *
     * @param billNO  单号
     * @param pk_code 单位编码
     * @return 实际用款计划明细
     */
    public List getPayVoucherByBillNO(String billNO, String pk_code, String billTypeCode, CurrentUser user) {

        // Looks up posted details (is_end 1) of the bill with the given bill number. The result is
        // narrowed by bill type when one is given, by the unit from pk_code, and by that user's
        // data rights when a user is given.
        WhereObject where = new WhereObject();
        where.and("voucher_bill_id", "in", "(select id from pay_voucher_bill where bill_no =" + sqlLiteral(billNO) + ")");
        where.and("is_end", "=", "1");
        // Stays empty when user is null, so no data-right restriction is appended. A failure while
        // building the restriction becomes BaseException with the message only.
        String dataRightSql = "";
        //添加单据类型约束
        if (billTypeCode != null && billTypeCode.length() > 0) {
            where.and("billType_code", "=", sqlLiteral(billTypeCode));
        }
        //获取数据权限
        if (user != null) {
            try {

                dataRightSql = dataRight.getSqlBusiRight(user.getUserId(), user.getRoleId(), where.getAlias());
            } catch (Exception e) {

                throw new BaseException(e.getMessage());
            }
        }

        //加单位条件
        FElementDTO elementDTO = new FElementDTO();
        elementDTO.setEle_code("PK");
        elementDTO.setChr_id(dictionary.getEleValueIDByAlias("PK", pk_code));
        String con = dictionary.getCondition(elementDTO, where.getAlias());
        where.setSpecialSql(where.toString() + con + " " + dataRightSql);
        return payVoucherDAO.loadPayVoucherXml(where, null, null);
    }

    /**
     * 用途：录入支付申请并同时写入政采或专户接口数据
     * <p/>
     *
     * @param payVoucherDTO
     * @param sumList       政采或专户动支协议对象集合
     * @return
     */
    public boolean insertGovAndPMPayReq(PayVoucherDTO payVoucherDTO, CurrentUser user, List sumList) {
        // Prepares the single DTO much like insertPayReq, with two differences. The ccid comes
        // from voucher.getCCID instead of coa.getCCIDbyELEvalue, and
        // pnbCommon.insertGPPayInterface writes the interface data for sumList before the ccid is
        // looked up. A null DTO is logged and gives false.
        List newPayList = new ArrayList();
        if (payVoucherDTO == null) {
            Log.error("传入PayVoucherDTO参数为空");
            return false;
        }
        try {
            // coa_id always comes from the user's current bill type, not from the DTO, so the user
            // must carry a bill type whose coa_id is configured.
            String coa_id = billTypeService.getBillTypeByCode(
                    user.getBilltype_code()).getCoa_id();
            //支付申请的科目体系和单据类型要一致
            payVoucherDTO.setCoa_id(coa_id);
            //用户调整数据
            String entityid = PayIDGenerator.generate();
            String now = DateHandler.getDateFromNow(0);
            payVoucherDTO.setId(entityid);
            payVoucherDTO.setCreate_user(user.getUserId());
            payVoucherDTO.setSet_year(user.getSetYear());
            payVoucherDTO.setCreate_date(now);
            //金额格式化
            payVoucherDTO.format();
            //判断正负
            double newDoublemoney = Double.parseDouble(payVoucherDTO.getVou_money());
            // The sign code depends on vou_money after format(). A value of 120.00 gives "001",
            // while 0 and -50.00 both give "002". vou_money must parse as a number, otherwise the
            // NumberFormatException ends up as PlatformException.
            if (newDoublemoney > 0) {
                payVoucherDTO.setPa_code("001");
            } else {
                payVoucherDTO.setPa_code("002");
            }
            //生成单据号
            String new_field_voucher_no = billTypeService.getBillNo(
                    user.getBilltype_code(), payVoucherDTO.mapping());
            payVoucherDTO.setVoucher_no(new_field_voucher_no);
            payVoucherDTO.setBilltype_code(user.getBilltype_code());
            payVoucherDTO.setSet_year(user.getSetYear());
            payVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
            payVoucherDTO.setRg_code(user.getRg_code());
            pnbCommon.insertGPPayInterface(payVoucherDTO, sumList, user);
            //为payVoucherDTO字段ccid赋值
            String sccid = voucher.getCCID(payVoucherDTO);
            // A null ccid or rcid stops the entry with an exception that carries the DTO's element
            // values as XML, which shows which combination failed.
            if (sccid == null) {
                String sXml = payVoucherDTO.toXMLData().asXML("data");
                throw new CoaException("支付申请录入功能未取得ccid,要素值为:" + sXml);
            } else {
                payVoucherDTO.setCcid(sccid);
            }

            String srcid = dataRight.getRcid(payVoucherDTO.toXMLData());
            if (srcid == null) {
                String srXml = payVoucherDTO.toXMLData().asXML("data");
                throw new DataRightException("支付申请录入功能未能取得rcid,要素值为:" + srXml);
            } else {
                payVoucherDTO.setRcid(srcid);
            }
            newPayList.add(payVoucherDTO);
        } catch (CoaException coa) {
            throw coa;
        } catch (DataRightException datae) {
            throw datae;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }
        //发起工作流
        try {
            // The list returned by the workflow, not newPayList, is inserted. A null or empty
            // return throws WorkFlowException, which the catch below wraps in another
            // WorkFlowException.
            if (newPayList.size() > 0) {
                List returnOb = baseBusiness.doWorkFlow(user, "", newPayList,
                        false, false);
                if (returnOb != null && returnOb.size() > 0) {

                    payEnVoucherDAO.batchInsert(returnOb);
                    return true;
                }
                // doWorkFlow异常，数据返回空
                else {
                    throw new WorkFlowException("工作流异常，插入业务表失败！");
                }
            }
        } catch (Exception e) {
            // The closing throw after this block is reached only when newPayList is empty. That
            // cannot happen here once the DTO has been added, but it does happen in the list-based
            // insert methods for an empty input list.
            throw new WorkFlowException(e);
        }
        // 出现异常或保存失败
        throw new WorkFlowException("出现异常，数据保存失败！！");
    }

    /**
     * 用途：支付申请录入
     * <p/>
     *
     * @param payData 支付业务系列
     * @param user    登陆用户
     * @return 录入是否成功
     */
    public boolean insertPayReq(List payData, CurrentUser user) {
        // A null list returns false, while an empty list falls through to the final throw and
        // raises WorkFlowException. Each DTO gets an id, creator, year, creation date, formatted
        // amounts, a sign code, a voucher number from the user's bill type, is_busincrease 1,
        // month and region, then a ccid and an rcid. The whole list then goes through the workflow
        // and its result is inserted.
        List newPayList = new ArrayList();
        if (payData == null) {
            return false; // 数据错误
        }
        try {
            int n = payData.size();
            for (int i = 0; i < n; i++) {
                PayVoucherDTO payEnVoucherDTO = (PayVoucherDTO) payData.get(i);
                // The bill type is looked up again for every row, and every row gets the same
                // coa_id because it comes from the user rather than from the row.
                String coa_id = billTypeService.getBillTypeByCode(
                        user.getBilltype_code()).getCoa_id();
                //支付申请的科目体系和单据类型要一致
                payEnVoucherDTO.setCoa_id(coa_id);
                //用户调整数据
                String entityid = PayIDGenerator.generate();
                String now = DateHandler.getDateFromNow(0);
                payEnVoucherDTO.setId(entityid);
                payEnVoucherDTO.setCreate_user(user.getUserId());
                payEnVoucherDTO.setSet_year(user.getSetYear());
                payEnVoucherDTO.setCreate_date(now);
                //金额格式化
                payEnVoucherDTO.format();
                //判断正负
                double newDoublemoney = Double.parseDouble(
                        payEnVoucherDTO.getVou_money());
                if (newDoublemoney > 0) {
                    payEnVoucherDTO.setPa_code("001");
                } else {
                    payEnVoucherDTO.setPa_code("002");
                }
                //生成单据号
                String new_field_voucher_no = billTypeService.getBillNo(
                        user.getBilltype_code(), payEnVoucherDTO.mapping());
                payEnVoucherDTO.setVoucher_no(new_field_voucher_no);
                payEnVoucherDTO.setIs_busincrease(1);
                payEnVoucherDTO.setBilltype_code(user.getBilltype_code());
                payEnVoucherDTO.setSet_year(user.getSetYear());
                payEnVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
                payEnVoucherDTO.setRg_code(user.getRg_code());
                XMLData baseXmlData = payEnVoucherDTO.toXMLData();
                String xml = baseXmlData.asXML("data");
                // The element values are serialised once and used both as input to
                // coa.getCCIDbyELEvalue and in the error text. dataRight.getRcid receives the
                // XMLData itself.
                String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                if (sccid == null) {
                    throw new CoaException("支付申请录入功能未取得ccid,要素值为:" + xml);
                } else {
                    payEnVoucherDTO.setCcid(sccid);
                }
                String srcid = dataRight.getRcid(baseXmlData);
                if (srcid == null) {
                    throw new DataRightException("支付申请录入功能未能取得rcid,要素值为:" + xml);
                } else {
                    payEnVoucherDTO.setRcid(srcid);
                }
                newPayList.add(payEnVoucherDTO);
            }
        } catch (CoaException coa) {
            throw coa;
        } catch (DataRightException datae) {
            throw datae;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }
        //发起工作流
        try {
            if (newPayList.size() > 0) {
                List returnOb = baseBusiness.doWorkFlow(user, "", newPayList,
                        false, false);
                if (returnOb != null && returnOb.size() > 0) {
                    payEnVoucherDAO.batchInsert(returnOb);
                    return true;
                }
                // doWorkFlow异常，数据返回空
                else {
                    throw new WorkFlowException("工作流异常，插入业务表失败！");
                }
            }
        } catch (Exception e) {
            throw new WorkFlowException(e);
        }

        // 出现异常或保存失败
        throw new WorkFlowException("出现异常，数据保存失败！！");
    }

    /**
     * 用途：支付申请批量录入
     * <p/>
     *
     * @param payData 支付业务系列
     * @param user    登陆用户
     * @return 批量录入是否成功
     */
    public boolean insertBatchPayReq(List payData, CurrentUser user, String billnorulecode) {
        // When billnorulecode is not empty, one number is drawn from that rule using a blank DTO,
        // and each row gets "prefix-total-position" built by getBatchNo. Otherwise batch_no is set
        // to the empty string. billnorulecode must not be null, because equals is called on it.
        List newPayList = new ArrayList();
        int n = 0;
        if (payData == null) {
            return false; // 数据错误
        }

        try {

            //根据单号生成规则编码生成批次号的前缀，然后
            //在数据循环中，添加每条数据的批次号
            PayVoucherDTO dto = new PayVoucherDTO();
            String billno = "";
            String batchno = "";
            if (!billnorulecode.equals("")) {
                billno = pnbCommon.getBillNOByRuleCode(billnorulecode, dto);

            }

            // n is the batch size. With prefix 123 and three rows, the rows get
            // 00000123-00000003-00000001, 00000123-00000003-00000002 and
            // 00000123-00000003-00000003.
            n = payData.size();
            for (int i = 0; i < n; i++) {
                PayVoucherDTO payVoucherDTO = (PayVoucherDTO) payData.get(i);
                //用户调整数据，包装公共属性
                setPVDTOPubProperties(payVoucherDTO,user);
                if (!billno.equals("")) {
                    batchno = getBatchNo(billno, n, i + 1, 8);
                }
                payVoucherDTO.setBatch_no(batchno);
                newPayList.add(payVoucherDTO);
            }
        } catch (CoaException coa) {
            throw coa;
        } catch (DataRightException datae) {
            throw datae;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }
        //发起工作流
        try {
            if (newPayList.size() > 0) {
                // doWorkFlowAndInsert runs the workflow and inserts its result. The catch wraps
                // any of its failures, including its own WorkFlowException, in WorkFlowException.
                return doWorkFlowAndInsert(user, "", newPayList, false, false);
            }
        } catch (Exception e) {
            throw new WorkFlowException(e);
        }

        // 出现异常或保存失败
        throw new WorkFlowException("出现异常，数据保存失败！！");
    }

    /**
     * Joins three fields, each padded or cut to length digits, with hyphens. With ruleno "123",
     * sum 3, currentNum 1 and length 8, the result is "00000123-00000003-00000001".
     */
    private String getBatchNo(String ruleno, int sum, int currentNum, int length) {
        return leftPad(ruleno, length) + "-" + leftPad(String.valueOf(sum), length) + "-" + leftPad(String.valueOf(currentNum), length);
    }

    // 左补零到指定长度；超长时保留末尾length位
    private String leftPad(String s, int minLength) {
        // leftPad("123", 8) gives "00000123", and leftPad("1234567890", 8) gives "34567890". A
        // string that is already exactly that length comes back whole through substring(0,
        // length).
        int ln = s.length();
        if (minLength > ln) {
            StringBuffer res = new StringBuffer(minLength);
            int dif = minLength - ln;
            for (int i = 0; i < dif; i++) {
                res.append('0');
            }
            res.append(s);
            return res.toString();
        } else {
            return s.substring(ln - minLength, ln);
        }

    }

    /**
     * Runs the workflow with an empty advice string and inserts the list it returns through
     * payEnVoucherDAO. A null or empty return raises WorkFlowException.
     */
    private boolean doWorkFlowAndInsert(CurrentUser user, String operationRemark, List dataList, boolean autoCcid, boolean autoRcid) throws Exception {

        //发起工作流
        List returnOb = baseBusiness.doWorkFlow(user, "", dataList,
                false, false);
        if (returnOb != null && returnOb.size() > 0) {
            payEnVoucherDAO.batchInsert(returnOb);
            return true;
        } else {
            //doWorkFlow异常，数据返回空
            throw new WorkFlowException("工作流异常，插入业务表失败！");
        }


    }

    /**
     * Fills the same common fields that insertPayReq sets inline: coa_id from the user's bill
     * type, id, creator, year, date, formatted amounts, sign code, voucher number, is_busincrease
     * 1, bill type, month, region, ccid and rcid. It throws CoaException or DataRightException
     * when either id is missing and wraps anything else in PlatformException.
     */
    private void setPVDTOPubProperties(PayVoucherDTO payVoucherDTO, CurrentUser user) throws Exception {
        try {

            String coa_id = billTypeService.getBillTypeByCode(
                    user.getBilltype_code()).getCoa_id();
            payVoucherDTO.setCoa_id(coa_id);
            //用户调整数据
            String entityid = PayIDGenerator.generate();
            String now = DateHandler.getDateFromNow(0);
            payVoucherDTO.setId(entityid);
            payVoucherDTO.setCreate_user(user.getUserId());
            payVoucherDTO.setSet_year(user.getSetYear());
            payVoucherDTO.setCreate_date(now);
            //金额格式化
            payVoucherDTO.format();
            //判断正负
            double newDoublemoney = Double.parseDouble(
                    payVoucherDTO.getVou_money());
            if (newDoublemoney > 0) {
                payVoucherDTO.setPa_code("001");
            } else {
                payVoucherDTO.setPa_code("002");
            }
            //生成单据号
            String new_field_voucher_no = billTypeService.getBillNo(
                    user.getBilltype_code(), payVoucherDTO.mapping());
            payVoucherDTO.setVoucher_no(new_field_voucher_no);
            payVoucherDTO.setIs_busincrease(1);
            payVoucherDTO.setBilltype_code(user.getBilltype_code());
            payVoucherDTO.setSet_year(user.getSetYear());
            payVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
            payVoucherDTO.setRg_code(user.getRg_code());
            XMLData baseXmlData = payVoucherDTO.toXMLData();
            String xml = baseXmlData.asXML("data");
            String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
            if (sccid == null) {
                throw new CoaException("支付申请录入功能未取得ccid,要素值为:" + xml);
            } else {
                payVoucherDTO.setCcid(sccid);
            }
            String srcid = dataRight.getRcid(baseXmlData);
            if (srcid == null) {
                throw new DataRightException("支付申请录入功能未能取得rcid,要素值为:" + xml);
            } else {
                payVoucherDTO.setRcid(srcid);
            }

        } catch (CoaException coa) {
            throw coa;
        } catch (DataRightException datae) {
            throw datae;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }
    }

    /**
     * 用途: 实拨数导入时生成一正一负两条支付凭证并合成一张单据
     *
     * @param payData      负数数据
     * @param positiveData 正数数据
     * @param user
     * @return
     */
    public boolean insertRealBudgetSetData(XMLData payData, XMLData positiveData, CurrentUser user) {
        // Turns one imported actual-allocation record into a bill of two vouchers: payData becomes
        // the negative voucher and positiveData the positive one. Each is prepared and run through
        // the workflow under its own bill type, then both get a shared bill id and are inserted. A
        // zero-amount bill is inserted next, and the record's id is linked to that bill in
        // pay_real_budget_match. Only a null payData returns false.
        List newPayList = new ArrayList();
        if (payData == null) {
            return false; // 数据错误
        }
        //负数数据
        PayVoucherDTO negativeVoucherDto = new PayVoucherDTO();
        //正数数据
        PayVoucherDTO positiveVoucherDto = new PayVoucherDTO();

        // The negative DTO keeps the bill type found in payData. Only the positive one is switched
        // to the user's bill type below.
        PlatformTools.populate(negativeVoucherDto, payData);
        //单据号单独拼接
        negativeVoucherDto.setVoucher_no(negativeVoucherDto.getVoucher_no() + "-2");
        negativeVoucherDto.setPa_code("002");
        // The stored amount is always minus the absolute value of the imported amount, so 300 and
        // -300 both become -300. pay_money must be present, because abs() is called on it.
        negativeVoucherDto.setPay_money(
                new BigDecimal("0").subtract(negativeVoucherDto.getPay_money().abs()));

        //正数数据
        PlatformTools.populate(positiveVoucherDto, positiveData);
        // The suffixes keep the two halves apart: imported number X yields X-1 for the positive
        // voucher and X-2 for the negative one.
        positiveVoucherDto.setVoucher_no(positiveVoucherDto.getVoucher_no() + "-1");
        positiveVoucherDto.setBilltype_code(user.getBilltype_code());
        positiveVoucherDto.setPa_code("001");

        List saveList=new ArrayList();
        saveList.add(negativeVoucherDto);
        saveList.add(positiveVoucherDto);

        // Each half takes its coa_id from its own bill type, so the two vouchers may use different
        // account systems. pay_date is set to the creation time. Unlike insertPayReq, no new
        // voucher number or sign code is computed in this loop.
        for (int i = 0; i < saveList.size(); i++) {

            try {
                PayVoucherDTO payVoucherDTO = (PayVoucherDTO) saveList.get(i);
                String billTypeCode = payVoucherDTO.getBilltype_code();
                String coa_id = billTypeService.getBillTypeByCode(
                        billTypeCode).getCoa_id();
                payVoucherDTO.setCoa_id(coa_id);
                //用户调整数据
                String entityid = PayIDGenerator.generate();
                String now = DateHandler.getDateFromNow(0);
                payVoucherDTO.setId(entityid);
                payVoucherDTO.setCreate_user(user.getUserId());
                payVoucherDTO.setCreate_date(now);
                payVoucherDTO.setPay_date(now);

                payVoucherDTO.format();

                payVoucherDTO.setIs_busincrease(1);
                payVoucherDTO.setSet_year(user.getSetYear());
                payVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
                payVoucherDTO.setRg_code(user.getRg_code());
                XMLData baseXmlData = payVoucherDTO.toXMLData();
                String xml = baseXmlData.asXML("data");
                String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                if (sccid == null) {
                    throw new CoaException("支付申请录入功能未取得ccid,要素值为:" + xml);
                } else {
                    payVoucherDTO.setCcid(sccid);
                }
                String srcid = dataRight.getRcid(baseXmlData);
                if (srcid == null) {
                    throw new DataRightException("支付申请录入功能未能取得rcid,要素值为:" + xml);
                } else {
                    payVoucherDTO.setRcid(srcid);
                }

                newPayList.add(payVoucherDTO);
            } catch (CoaException coa) {
                throw coa;
            } catch (DataRightException datae) {
                throw datae;
            } catch (Exception e) {
                throw new PlatformException(e.getMessage(), e);
            }
        }
        //发起工作流
        try {
            if (newPayList.size() > 0) {
                List positList = new ArrayList();
                positList.add(positiveVoucherDto);
                // The positive voucher runs through the workflow under the caller's user, which
                // already carries the positive voucher's bill type.
                positList = baseBusiness.doWorkFlow(user, "", positList, false, false);
                List negList = new ArrayList();
                negList.add(negativeVoucherDto);
                //负数数据按自身单据类型走工作流，为不影响其他地方，clone一个user对象
                CurrentUser user1 = (CurrentUser) user.clone();
                // The clone lets the negative voucher run under its own bill type without changing
                // the user object the caller holds.
                user1.setBilltype_code(negativeVoucherDto.getBilltype_code());

                negList = baseBusiness.doWorkFlow(user1, "", negList, false, false);
                positList.addAll(negList);


                if (positList != null && positList.size() > 0) {
                    //将两个对象组成一单合起来
                    PayVoucherBillDTO billDto = new PayVoucherBillDTO();
                    // One generated id becomes voucher_bill_id on both details, which ties them to
                    // the bill inserted below.
                    String billId = PayIDGenerator.generate();

                    //设置billid，将明细与单据对应起来
                    for (int n = 0; n < saveList.size(); n++) {
                        PayVoucherDTO dto = (PayVoucherDTO) saveList.get(n);
                        dto.setVoucher_bill_id(billId);
                    }
                    // The details go into the voucher table through payVoucherDAO, rather than
                    // through the entry DAO used by the other insert methods.
                    payVoucherDAO.batchInsert(saveList);
                    // The bill copies its fields from the positive voucher, then gets amount 0,
                    // the shared id, and a bill number drawn from the user's bill type.
                    PlatformTools.copyProperties(billDto, positiveVoucherDto);
                    //金额0元
                    billDto.setPay_money(new BigDecimal("0"));
                    billDto.setId(billId);
                    billDto.setBill_no(
                            billTypeService.getBillNo(user.getBilltype_code(), billDto.mapping()));
                    List billList = new ArrayList();
                    billList.add(billDto);
                    PlatformTools.dto2pojo(saveList,
                            new PayVoucherBill(), false);
                    // After the bill is stored, one row in pay_real_budget_match links the
                    // imported record's id, quoted through sqlLiteral, to the new bill id.
                    payVoucherBillDAO.batchInsert(
                            billList);

                    //将实拨数ID与凭证单据关联起来
                    generalDAO.executeBySql("insert into pay_real_budget_match (id ,voucher_bill_id) values (" + sqlLiteral(String.valueOf(payData.
                            getSubObject("id"))) + "," + sqlLiteral(billId) + ")");


                    return true;
                }// doWorkFlow异常，数据返回空
                else {
                    throw new WorkFlowException("工作流异常，插入业务表失败！");
                }
            }
        } catch (Exception e) {
            throw new WorkFlowException(e);
        }

        // 出现异常或保存失败
        throw new WorkFlowException("出现异常，数据保存失败！！");
    }

    /**
     * 用途:退款实拨数确认后生成实拨支付，不需要过账
     *
     * @param payData 支付业务系列
     * @param user    登陆用户
     * @return 是否录入成功
     */
    public boolean insertRefundRealPayReq(List payData, CurrentUser user) {
        // Each row keeps its own bill type for coa_id, gets "002" whatever the sign of its amount,
        // and gets is_end 0. Its voucher number is drawn from the user's business bill type, and
        // any voucher_bill_id is cleared.
        List newPayList = new ArrayList();
        // A null list returns false. An empty list also returns false, through the final return,
        // rather than throwing as insertPayReq does.
        if (payData == null) {
            return false; // 数据错误
        }
        try {
            int n = payData.size();
            for (int i = 0; i < n; i++) {
                PayVoucherDTO payEnVoucherDTO = (PayVoucherDTO) payData.get(i);
                String coa_id = billTypeService.getBillTypeByCode(
                        payEnVoucherDTO.getBilltype_code()).getCoa_id();
                payEnVoucherDTO.setCoa_id(coa_id);
                //用户调整数据
                String entityid = PayIDGenerator.generate();
                String now = DateHandler.getDateFromNow(0);
                payEnVoucherDTO.setId(entityid);
                payEnVoucherDTO.setCreate_user(user.getUserId());
                payEnVoucherDTO.setSet_year(user.getSetYear());
                payEnVoucherDTO.setCreate_date(now);
                //金额格式化
                payEnVoucherDTO.format();
                payEnVoucherDTO.setPa_code("002");
                payEnVoucherDTO.setIs_end(0);
                //生成单据号，使用业务单据类型
                String new_field_voucher_no = billTypeService.getBillNo(
                        user.getBusbilltype_code(), payEnVoucherDTO.mapping());
                payEnVoucherDTO.setVoucher_no(new_field_voucher_no);
                payEnVoucherDTO.setVoucher_bill_id(null);
                payEnVoucherDTO.setSet_year(user.getSetYear());
                payEnVoucherDTO.setIs_busincrease(1);
                payEnVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
                payEnVoucherDTO.setRg_code(user.getRg_code());
                // The ccid and rcid are computed from a plain FBaseDTO copy of the mapped fields,
                // not from the voucher DTO's own XML.
                FBaseDTO baseDTO = new FBaseDTO();
                baseDTO.copy(payEnVoucherDTO.mapping());
                XMLData baseXmlData = baseDTO.toXMLData();
                String xml = baseXmlData.asXML("data");
                String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                if (sccid == null) {
                    throw new CoaException("支付申请录入功能未取得ccid,要素值为:" + xml);
                } else {
                    payEnVoucherDTO.setCcid(sccid);
                }
                String srcid = dataRight.getRcid(baseXmlData);
                if (srcid == null) {
                    throw new DataRightException("支付申请录入功能未能取得rcid,要素值为:" + xml);
                } else {
                    payEnVoucherDTO.setRcid(srcid);
                }

                newPayList.add(payEnVoucherDTO);
            }
        } catch (CoaException coa) {
            throw coa;
        } catch (DataRightException datae) {
            throw datae;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }
        //发起工作流
        if (newPayList.size() > 0) {
            // Here the rows are inserted first and the workflow runs afterwards on the same list.
            // This method does not write back what the workflow returns.
            payEnVoucherDAO.batchInsert(newPayList);
            baseBusiness.doWorkFlow(user, "", newPayList, false, false);
            return true;
        }
        return false;
    }

    /**
     * 用途：调科目
     *
     * @param minusList 负凭证集合
     * @param plusList  正凭证集合
     * @param user      登陆用户
     * @return 录入是否成功
     */
    public boolean insertVoucherAndBillofAdjustSubject(List minusList, List plusList, CurrentUser user) {
        // minusList[a] and plusList[a] form bill a, so plusList needs at least as many entries as
        // minusList. Each voucher gets a voucher number, coa_id, year, ccid, rcid, id, creation
        // date, creator, formatted amounts and month. A zero-amount bill is then built from the
        // positive voucher, and both details are linked to it. All bills and vouchers are inserted
        // before the workflow runs on the bills.
        try {
            List billList = new ArrayList();
            List voucherList = new ArrayList();
            int size = minusList.size();
            for (int a = 0; a < size; a++) {
                //取对象并添加到集合中
                List list = new ArrayList();
                //添加负凭证
                list.add(minusList.get(a));
                //将正凭证加入
                list.add(plusList.get(a));
                //获得支票号
                String check_no = "";
                // coa_id comes from the user's bill type, so it is the same for both vouchers of
                // every pair.
                String coa_id = billTypeService.getBillTypeByCode(
                        user.getBilltype_code()).getCoa_id();
                for (int i = 0; i < list.size(); i++) {
                    PayVoucherDTO voucherDTO = (PayVoucherDTO) list.get(i);
                    //生成单据号
                    String new_field_voucher_no = billTypeService.getBillNo(
                            user.getBilltype_code(), voucherDTO.mapping());
                    voucherDTO.setVoucher_no(new_field_voucher_no);
                    voucherDTO.setCoa_id(coa_id);
                    String ccid = "";
                    voucherDTO.setSet_year(user.getSetYear());
                    try {
                        // A failure from the voucher or data-right service is printed and rethrown
                        // as CoaException or DataRightException, which the outer catch then wraps
                        // in WorkFlowException.
                        ccid = voucher.getCCID(voucherDTO);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        throw new CoaException(ex.getMessage(), ex);
                    }
                    voucherDTO.setCcid(ccid);
                    //选择数据权限
                    String rcid = "";
                    try {
                        rcid = dataRight.getRcid(voucherDTO.toXMLData());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        throw new DataRightException(ex.getMessage(), ex);
                    }
                    voucherDTO.setRcid(rcid);
                    //其他一些设置
                    String entityid = PayIDGenerator.generate();
                    String now = DateHandler.getDateFromNow(0);
                    voucherDTO.setId(entityid);
                    voucherDTO.setCreate_date(now);
                    voucherDTO.setCreate_user(user.getUserId());
                    voucherDTO.format();
                    voucherDTO.setSet_month(DateHandler.getCurrentMonth());

                    //取第一个非空的支票号
                    if (check_no.equals("") && voucherDTO.getCheck_no() != null &&
                        !voucherDTO.getCheck_no().equals("")) {
                        // check_no keeps the first non-empty check number in the pair, so the
                        // negative voucher's number wins when both carry one.
                        check_no = voucherDTO.getCheck_no();
                    }
                } //end for
                if (list == null || list.size() == 0) {
                    throw new WorkFlowException("工作流异常，插入业务表失败！");
                }

                PayVoucherBillDTO billDto = new PayVoucherBillDTO();
                // Index 1 is the positive voucher, so the bill's fields come from it. The bill
                // then takes the shared check number, its own id, amount 0, and the user's
                // business bill type and a bill number from it.
                PayVoucherDTO voucherDto = (PayVoucherDTO) list.get(1);
                PlatformTools.copyProperties(billDto, voucherDto);
                String entityid = PayIDGenerator.generate();
                billDto.setCheck_no(check_no);
                billDto.setId(entityid);
                billDto.setPay_money(new BigDecimal("0"));
                billDto.setBilltype_code(user.getBusbilltype_code());
                String billno = billTypeService.getBillNo(user.getBusbilltype_code(),
                                                          billDto.mapping());
                billDto.setBill_no(billno);
                //明细关联到单据
                for (int m = 0; m < list.size(); m++) {
                    PayVoucherDTO voucher = (PayVoucherDTO) list.get(m);
                    voucher.setVoucher_bill_id(entityid);
                    voucherList.add(voucher);
                }
                billDto.setDetails(list);
                billList.add(billDto);
            } //end for
            // Bills are inserted before their details. The workflow sees only the bill list, and
            // each bill carries its two details through setDetails.
            payVoucherBillDAO.batchInsert(billList);
            payVoucherDAO.batchInsert(voucherList);
            baseBusiness.doWorkFlow(user, "", billList, false, false);
            return true;
        } catch (Exception e) {
            throw new WorkFlowException(e);
        }
    }

    /**
     * 用途：根据单号规则编码生成单号
     * <p/>
     *
     * @param billNoRuleCode 单号规则编码
     * @param data           单据数据
     * @return 单号，失败时为null
     */
    public String loadBillTypeServices(String billNoRuleCode, XMLData data) {
        // Any failure from the rule service is printed and turned into null, so callers must treat
        // null as no number.
        try {
            return billTypeService.getBillNoByBillNoRuleCode(billNoRuleCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 取得当前凭证对应合同
     *
     * @param data 当前凭证
     * @return 对应合同
     */
    public List loadContractByPayVoucher(XMLData data) {

        // Finds the vw_gp_barn records joined on gpbarn_id to the voucher whose id is in data; the
        // id is bound as a parameter. Errors are logged and rethrown as PlatformException.
        List list = null;
        String id = (String) data.get("id");
        try {
            StringBuffer sql = new StringBuffer();
            sql.append(" select gp.*");
            sql.append("  from vw_gp_barn gp, vw_pay_voucher voucher");
            sql.append("  where gp.gpbarn_id= voucher.gpbarn_id");
            sql.append("  and voucher.id = ?");
            list = generalDAO.findBySql(sql.toString(), new Object[]{id});

        } catch (Exception e) {
            Log.error(e.getMessage());
            throw new PlatformException(e.getMessage(), e);
        }
        return list;

    }

    /**
     * Filters on the id column itself, with pa_code '001' (the code the insert methods give
     * amounts above zero) and is_valid 1, so it returns the still-valid voucher carrying that id.
     */
    public List loadDirectPayVoucherByOldID(String oldPayID) {
        WhereObject where = new WhereObject();
        where.and("id", "=", sqlLiteral(oldPayID));
        where.and("pa_code", "=", "'001'");
        where.and("is_valid", "=", "1");
        where.setSpecialSql(where.toString());
        return payVoucherDAO.loadPayVoucherXml(where, null, null);

    }

    /**
     * @param user    当前用户
     * @param map     查询条件
     * @param state   状态
     * @param pageSet 分页信息
     * @return List 实际用款计划列表
     */
    public List loadPayReq(CurrentUser user, WhereObject map, String state,
                           FPaginationDTO pageSet) {
        // Builds the workflow-aware condition through pnbCommon, with its last flag false, and
        // reads one page of entry rows. loadPayReqCount, loadPayVoucher, loadPayVoucherCount and
        // loadPaySumReq call the same builder with the same arguments, so pages and counts use one
        // condition.
        WhereObject where = pnbCommon.figureLoadPayReqSql(user, map, state,
                false);
        return payEnVoucherDAO.loadPayEnVoucherXml(where, null, pageSet);
    }

    /**
     * 用途：查询支付单据，isValueSet为true时对结果进行定值
     *
     * @param user       当前用户
     * @param map        查询该用户设置的查询条件
     * @param state      状态
     * @param pageSet    分页集合
     * @param isValueSet 是否定值
     * @return 支付申请集合
     */
    public List loadPayReqByValueSet(CurrentUser user, WhereObject map,
                                     String state, FPaginationDTO pageSet, boolean isValueSet) {
        // Reads one page of entry rows. When isValueSet is true, each row is given settlement
        // values: the matched bank account leads to a clearing bank, the bill type to a coa_id,
        // and a new ccid is computed from the result. Returned rows are rebuilt from the DTO, so
        // they carry every value set on it.
        WhereObject object = pnbCommon.figureLoadPayReqSql(user, map, state, false);
        List xmlList = payEnVoucherDAO.loadPayEnVoucherXml(object, null, pageSet);
        List newXmlList = new ArrayList();
        PayVoucherDTO dto = null;
        if (isValueSet) {//需要定值直接进行定值处理
            int n = xmlList.size();
            for (int i = 0; i < n; i++) {
                XMLData data = (XMLData) xmlList.get(i);
                dto = new PayVoucherDTO();
                PlatformTools.populate(dto, data);
                // A row without a bill type borrows the user's, because both the matching step and
                // the coa lookup below need one.
                if (dto.getBilltype_code() == null || dto.getBilltype_code().equals("")) {
                    dto.setBilltype_code(user.getBilltype_code());
                }
                dto = (PayVoucherDTO) baseBusiness.getMatchedELECODE(dto, false);
                // getMatchedELECODE fills bac_id from the matching configuration. Without a match,
                // the row is returned with no clearing bank and no new ccid.
                if (dto.getBac_id() == null) {//未获得对应的配置
                    newXmlList.add(dto.toXMLData());
                    continue;
                }
                // On a cache miss, the bank account is read from the bac element by chr_id, and
                // its bank_code is used as chr_code to find the cb element. The cb id, code and
                // name are then cached under the account id.
                if (!bac_cache.containsKey(dto.getBac_id())) {
                    XMLData cbXML = new XMLData();
                    String sql = new StringBuffer()
                            .append(" and chr_id ='")
                            .append(dto.getBac_id())
                            .append("'")
                            .toString();
                    List xmlList1 = dictionary.findEleValues("bac", null, null,
                            true, "", new HashMap(), sql);

                    // A bank account missing from the dictionary stops the whole query with
                    // CenterPayException, naming the voucher number and amount.
                    if (xmlList1 == null || xmlList1.size() == 0) {
                        throw new CenterPayException(new StringBuffer()
                                .append("支付明细‘")
                                .append(dto.getVoucher_no())
                                .append("，金额为")
                                .append(dto.getPay_money_str())
                                .append("’的清算账户定值失败！请重新挂接支付的定值设置。")
                                .toString());
                    }
                    XMLData xml = (XMLData) xmlList1.get(0);
                    String sql1 = new StringBuffer()
                            .append("and chr_code='")
                            .append(xml.get("bank_code"))
                            .append("'")
                            .toString();
                    List cbList = dictionary.findEleValues("cb", null, null,
                            true, "", new HashMap(), sql1);
                    // When no cb element matches, the row is returned without a clearing bank and
                    // nothing is cached, so the lookup is repeated for the next row with the same
                    // account.
                    if (cbList == null || cbList.size() == 0) {
                        newXmlList.add(dto.toXMLData());
                        continue;
                    }
                    XMLData data1 = (XMLData) cbList.get(0);

                    cbXML.put("cb_id", data1.get("chr_id"));
                    cbXML.put("cb_code", data1.get("chr_code"));
                    cbXML.put("cb_name", data1.get("chr_name"));
                    bac_cache.put(dto.getBac_id(), cbXML);
                }
                XMLData cbXML = (XMLData) bac_cache.get(dto.getBac_id());
                dto.setCb_id((String) cbXML.get("cb_id"));
                dto.setCb_code((String) cbXML.get("cb_code"));
                dto.setCb_name((String) cbXML.get("cb_name"));

                // coa_id per bill type is cached the same way and reused by every later call.
                if (!coa_cache.containsKey(dto.getBilltype_code())) {
                    //支付申请的科目体系和单据类型要一致
                    String coa_id = billTypeService.getBillTypeByCode(
                            dto.getBilltype_code()).getCoa_id();
                    coa_cache.put(dto.getBilltype_code(), coa_id);
                }
                dto.setCoa_id((String) coa_cache.get(dto.getBilltype_code()));
                //定值后更新CCID
                String ccid = "";
                // Any failure while getting the ccid is printed and reported as CoaException with
                // a fixed message.
                try {
                    ccid = voucher.getCCID(dto);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw new CoaException("无法获得对应ccid值!");
                }
                dto.setCcid(ccid);
                newXmlList.add(dto.toXMLData());
            }
            return newXmlList;
        }
        // Without value setting, the rows are returned exactly as the DAO read them.
        return xmlList;
    }

    /**
     * 用途：得到当前用户所要的单据信息总条数
     *
     * @param user         当前用户
     * @param where        查询该用户所设置的查询条件
     * @param currentState 当前状态
     * @return 当前用户所要的单据信息总条数
     */
    public int loadPayReqCount(CurrentUser user, WhereObject where,
                               String currentState) {
        // Counts with the same condition that loadPayReq pages through.
        WhereObject sql = pnbCommon.figureLoadPayReqSql(user, where,
                currentState, false);
        return payEnVoucherDAO.loadPayEnVoucherCount(sql, null);
    }

    /**
     * 用途：查询支付单据(不带工作流数据)
     *
     * @param user    当前用户
     * @param where   查询该用户所设置的查询条件
     * @param pageSet 分页信息
     * @return 返回该条件下的支付申请集合
     */

    public List loadPayReqNoWf(CurrentUser user, WhereObject where, String state,
                               FPaginationDTO pageSet) {
        // Takes the base condition from pnbCommon.loadPayVoucherNoWf and appends the user's
        // data-right SQL to its special SQL. The alias for that SQL comes from the caller's where
        // object. A failure while building the rights becomes BaseException.
        WhereObject sql = pnbCommon.loadPayVoucherNoWf(user, where);
        String right = "";
        try {
            right = dataRight.getSqlBusiRight(user.getUserId(), user
                    .getRoleId(), where.getAlias());
            sql.setSpecialSql(sql.getSpecialSql() + "  " + right);
        } catch (Exception e) {
            throw new BaseException(e.getMessage());
        }
        return payEnVoucherDAO.loadPayEnVoucherXml(sql, null, pageSet);
    }

    /**
     * 用途：查询支付单据(不带工作流数据)，附加数据权限
     *
     * @param user    当前用户
     * @param where   查询该用户所设置的查询条件
     * @param pageSet 分页信息
     * @return 返回该条件下的支付申请集合
     */

    public List loadPayReqNoWfNext(CurrentUser user, WhereObject where,
                                   String state, FPaginationDTO pageSet) {
        // Builds the same condition and data-right suffix as loadPayReqNoWf and reads the same
        // DAO.
        WhereObject sql = pnbCommon.loadPayVoucherNoWf(user, where);
        String right = "";
        try {

            // 权限约束
            right = dataRight.getSqlBusiRight(user.getUserId(),
                    user.getRoleId(), where.getAlias());
            sql.setSpecialSql(sql.getSpecialSql() + "  " + right);
        } catch (Exception e) {
            throw new BaseException(e.getMessage());
        }

        return payEnVoucherDAO.loadPayEnVoucherXml(sql, null, pageSet);
    }

    /**
     * flag is passed unchanged to loadPayEnVoucherSumXml, which decides how the summed rows are
     * formed.
     */
    public List loadPaySumReq(CurrentUser user, WhereObject map, String state,
                              FPaginationDTO pageSet, int flag) {
        WhereObject where = pnbCommon.figureLoadPayReqSql(user, map, state,
                false);
        return payEnVoucherDAO.loadPayEnVoucherSumXml(where, null, pageSet, flag);
    }

    /**
     * 用途：查询支付凭证信息
     *
     * @param user    当前用户
     * @param map     查询该用户设置的查询条件
     * @param state   状态
     * @param pageSet 分页集合
     * @return 支付凭证集合
     */
    public List loadPayVoucher(CurrentUser user, WhereObject map, String state,
                               FPaginationDTO pageSet) {
        // Uses the same condition as loadPayReq but reads through the voucher DAO instead of the
        // entry DAO.
        WhereObject sql = pnbCommon.figureLoadPayReqSql(user, map, state,
                false);
        return payVoucherDAO.loadPayVoucherXml(sql, null, pageSet);
    }

    /**
     * Runs the same query as loadDirectPayVoucherByOldID.
     */
    public List loadPayVoucherByOldID(String oldPayID) {
        WhereObject where = new WhereObject();
        where.and("id", "=", sqlLiteral(oldPayID));
        where.and("pa_code", "=", "'001'");
        where.and("is_valid", "=", "1");
        where.setSpecialSql(where.toString());
        return payVoucherDAO.loadPayVoucherXml(where, null, null);

    }

    /**
     * 用途：得到当前用户所要的单据信息总条数
     *
     * @param user  当前用户
     * @param map   查询该用户所设置的查询条件
     * @param state 当前状态
     * @return 当前用户所要的单据信息总条数
     */
    public int loadPayVoucherCount(CurrentUser user, WhereObject map,
                                   String state) {
        WhereObject sql = pnbCommon.figureLoadPayReqSql(user, map, state, false);
        return payVoucherDAO.loadPayEnVoucherCount(sql, null);
    }

    /**
     * 用途：得到当前用户所要的不带工作流数据的信息总条数
     *
     * @param user    当前用户
     * @param map     查询该用户所设置的查询条件
     * @param pageSet 分页信息
     * @return 当前用户所要的单据信息总条数
     */

    public int loadPayVoucherCountNoWf(CurrentUser user, WhereObject map,
                                       FPaginationDTO pageSet) {
        // Counts with pnbCommon.figureLoadPayVoucherNoWf. No data-right SQL is added here, unlike
        // in loadPayReqNoWf.
        WhereObject sql = pnbCommon.figureLoadPayVoucherNoWf(user, map);
        return payVoucherDAO.loadPayEnVoucherCount(sql, null);
    }
    /**
     * @param    sumid 主单据的ID
     * @param    is_sum 是否是汇总单据
     * @return   金额大于零的明细
     */
    public List loadPayVoucherDetail1(String sumid, boolean is_sum) {

        // Loads the details of a bill or summary bill and keeps only those with pay_money above
        // zero.
        List voucherList = payVoucherDAO.loadPayVoucherDetail(sumid, is_sum);
        return takeOutZeroData(voucherList);
    }
    /**
     * 去掉金额不大于零的凭证
     * @param accountList
     * @return
     */
    private List takeOutZeroData(List accountList) {
        // Rows with pay_money 15.50 are kept, while 0 and -20 are dropped. A null or empty input
        // gives an empty list. Every row must hold a numeric pay_money.
        List newAccountList = new ArrayList();
        if ((accountList != null) && (accountList.size() > 0)) {
            Iterator iter = accountList.iterator();
            while (iter.hasNext()) {
                XMLData element = (XMLData) iter.next();
                if ((new BigDecimal(element.get("pay_money").toString())).compareTo(new BigDecimal(0.0)) > 0) {
                    newAccountList.add(element);
                }
            }
        }
        return newAccountList;
    }


    /**
     * 功能：  查看支付业务数据的详细信息。
     * @return  List
     */
    public List loadPayVoucherDetailInfo() {
        // With an empty WhereObject and no paging, every row the DAO's base query selects is
        // returned.
        WhereObject where = new WhereObject();
        return payVoucherDAO.loadPayVoucherXml(where, null, null);
    }


    /**
     * 无预算控制模式下的支付凭证查询
     *
     * @param user
     * @param where
     * @param pageSet
     * @return
     */
    public List loadPayVoucherNoBudget(CurrentUser user, WhereObject where, FPaginationDTO pageSet) {
        // Lists valid, positive, posted originals (no fromctrlid, no old_pay_id, pk_code '002')
        // whose canuse_money is still above zero, newest first. canuse_money is the sum of
        // pay_money over the valid rows that are the voucher or reference it by old_pay_id. A
        // voucher of 1000 with linked rows of -400 and -600 has canuse_money 0 and is left out.
        List voucherList;
        StringBuffer str = new StringBuffer("");
        str.append("select * from (select display.*,(select sum(pay_money) from vw_pay_voucher a where ( a.id = display.id or a.old_pay_id = display.id ) and a.is_valid = 1) canuse_money from vw_pay_voucher display ");
        str.append("where fromctrlid is null and old_pay_id is null and is_valid =1 and pay_money>0 and pk_code = '002' and is_end =1 ");
        try {
            // The caller's special SQL and the data-right SQL are appended inside the inner query,
            // so both filter the original vouchers before canuse_money is tested.
            str.append(where.getSpecialSql());
            String right = dataRight.getSqlBusiRight(user.getUserId(), user.getRoleId(), where.getAlias());
            str.append(right).append(") b where b.canuse_money>0");
            str.append(" order by  ");
            str.append("b.create_date desc ");
        } catch (Exception e) {
            throw new BaseException(e.getMessage());
        }

        // 判断是否具有分页查询

        if (pageSet != null) {
            // With paging, BaseDAO wraps the SQL and builds the row-range parameters from pageSet;
            // otherwise all rows are read.
            voucherList = generalDAO.findBySql(BaseDAO.boxUpSql(str.toString()), BaseDAO.boxUpParam(null, pageSet));
        } else {
            voucherList = generalDAO.findBySql(str.toString());
        }
        return voucherList;
    }

    /**
     * 不带工作流数据的支付凭证总条数
     *
     * @return 支付凭证总条数
     */
    public int loadPayVoucherNoWfCount(CurrentUser user, WhereObject map, String state) {
        WhereObject sql = pnbCommon.figureLoadPayVoucherNoWf(user, map);
        return payVoucherDAO.loadPayEnVoucherCount(sql, null);
    }

    /**
     * Counts the rows loadPayVoucherNoBudget would list, using the same inner filters. The count
     * is read from the count column of the first row and is 0 when no row comes back.
     */
    public int loadPayVoucherNumNoBudget(CurrentUser user, WhereObject where) {
        int voucherNum = 0;
        StringBuffer str = new StringBuffer("");
        str.append("select count(1) count from (select display.*,(select sum(pay_money) from vw_pay_voucher a where ( a.id = display.id or a.old_pay_id = display.id ) and a.is_valid = 1) canuse_money from vw_pay_voucher display ");
        str.append("where fromctrlid is null and old_pay_id is null and is_valid =1 and pay_money>0 and pk_code = '002' and is_end =1 ");
        try {
            str.append(where.getSpecialSql());
            String right = dataRight.getSqlBusiRight(user.getUserId(), user.getRoleId(), where.getAlias());
            str.append(right).append(") where canuse_money>0");
        } catch (Exception e) {
            throw new BaseException(e.getMessage());
        }
        List voucherList = generalDAO.findBySql(str.toString());
        if (voucherList != null && voucherList.size() > 0) {
            Map map = (Map) voucherList.get(0);
            voucherNum = Integer.parseInt(map.get("count").toString());
        }
        return voucherNum;
    }

    /**
     * 用途：查询支付单据 + 凭证状态
     *
     * @param user    当前用户
     * @param map     查询该用户设置的查询条件
     * @param pageSet 分页集合
     * @return 支付申请集合
     */
    public List loadPayVoucherStatus(CurrentUser user, WhereObject map,
                                     FPaginationDTO pageSet) {

        // The status list and loadPayVoucherStatusCount share
        // pnbCommon.figureLoadPayVoucherStatusSql, so the page and the count use one condition.
        WhereObject where = pnbCommon.figureLoadPayVoucherStatusSql(user, map);
        return payEnVoucherDAO.loadPayVoucherStatusXml(where, null, pageSet);

    }

    /**
     * 支付单据 + 凭证状态的总条数
     *
     * @return 支付申请总条数
     */
    public int loadPayVoucherStatusCount(CurrentUser user, WhereObject where) {
        WhereObject sql = pnbCommon.figureLoadPayVoucherStatusSql(user, where);
        return payEnVoucherDAO.loadPayVoucherStatusCount(sql, null);
    }

    /**
     * Finds valid rows tied to an original through old_pay_id, with pa_code '002'.
     */
    public List loadRefundDirectPayVoucherByOldID(String oldPayID) {
        WhereObject where = new WhereObject();
        where.and("old_Pay_id", "=", sqlLiteral(oldPayID));
        where.and("pa_code", "=", "'002'");
        where.and("is_valid", "=", "1");
        where.setSpecialSql(where.toString());
        return payVoucherDAO.loadPayVoucherXml(where, null, null);
    }

    /**
     * 根据BSI计算已用金额
     */
    public String loadRefundMoneyWithBSI(FCtrlRecordDTO dto) {
        // Sums pay_money over valid vouchers that come from control record sum_id and carry
        // bsi_id. Posted rows count, and so do unposted negative rows, but unposted positive rows
        // do not. Posted 500, unposted -200 and unposted 300 give "300".
        String sum_id = dto.getSum_id();
        String bsi_id = dto.getBsi_id();

        StringBuffer sb = new StringBuffer("select sum(pay_money) as use_money from  vw_pay_voucher where" +
                "( ( is_end=1 and is_valid=1 ) or (  is_end=0 and is_valid=1 and pay_money<0 ) ) " +
                "and is_valid=1 and fromctrlid=? and bsi_id=?");
        List list = generalDAO.findBySql(sb.toString(), new Object[]{sum_id, bsi_id});
        String sum_money = "0";
        if (list == null || list.size() == 0) {
            return sum_money;
        }
        XMLData payed_data = (XMLData) list.get(0);
        // No row, a null value, a single space, or the text "null" all give "0". Any other value
        // goes through BigDecimal, so it must be numeric.
        if (payed_data == null || payed_data.get("use_money") == null || " ".equals(payed_data.get("use_money")) || "null".equals(payed_data.get("use_money"))) {
            sum_money = "0";
        } else {
            BigDecimal payed_money = new BigDecimal(payed_data.get("use_money").toString());
            sum_money = payed_money.toString();
        }
        return sum_money;
    }


    /**
     * Runs the same query as loadRefundDirectPayVoucherByOldID.
     */
    public List loadRefundPayVoucherByOldID(String oldPayID) {
        WhereObject where = new WhereObject();
        where.and("old_Pay_id", "=", sqlLiteral(oldPayID));
        where.and("pa_code", "=", "'002'");
        where.and("is_valid", "=", "1");
        where.setSpecialSql(where.toString());
        return payVoucherDAO.loadPayVoucherXml(where, null, null);
    }

    // 将字符串值转换为SQL字符串常量（单引号加倍）
    private static String sqlLiteral(String value) {
        // Wraps value in single quotes and doubles each quote inside it, so it's becomes 'it''s'.
        // A null value becomes the text 'null' through String.valueOf.
        return "'" + String.valueOf(value).replaceAll("'", "''") + "'";
    }


    /**
     * 修改单据及其明细的银行账户并重新生成ccid
     *
     * @param billList 单据集合
     * @return
     */
    public boolean modifyBac(List billList, CurrentUser user) {
        // An empty list raises CenterPayException. Every bill takes coa_id from the first bill's
        // bill type, and the details of each bill take it from that bill's first detail.
        List newBillList = new ArrayList(billList.size());
        List detailList = new ArrayList();
        if (billList == null || billList.size() == 0) {
            throw new CenterPayException(user.getOperationName() + "传入数据异常");
        }
        //添加科目体系
        String coa_id = billTypeService.getBillTypeByCode(((PayVoucherBillDTO) billList.get(0)).
                                                          getBilltype_code()).getCoa_id();
        int n = billList.size();
        for (int i = 0; i < n; i++) {
            PayVoucherBillDTO billDTO = (PayVoucherBillDTO) billList.get(i);
            List tempList = billDTO.getDetails();
            //获得银行账户
            String bac_id = billDTO.getBac_id();
            String cb_id = billDTO.getCb_id();
            // When a bill arrives without details, they are loaded by voucher_bill_id and attached
            // to it. At least one detail must exist, because the lookup below reads the first one.
            if (tempList == null || tempList.size() == 0) {
                //没有传入明细时，根据单据ID查询明细
                String id = billDTO.getId();
                WhereObject object = new WhereObject();
                object.and("voucher_bill_id", " = ", sqlLiteral(id) + " ");
                object.setSpecialSql(object.toString());
                tempList = payVoucherDAO.loadPayVoucherDTO(object, null, null);
                billDTO.setDetails(tempList);
            }
            billDTO.setCoa_id(coa_id);
            //根据定值要素形成ccid
            String sccid = "";
            // pnbCommon.gatherDto prepares the bill before voucher.getCCID derives its ccid. Any
            // failure becomes PlatformException with the message only.
            try {
                pnbCommon.gatherDto(billDTO);
                sccid = voucher.getCCID(billDTO);
            } catch (Exception ex) {
                throw new PlatformException(ex.getMessage());
            }
            billDTO.setCcid(sccid);
            String temp_coa_id = billTypeService.getBillTypeByCode(((PayVoucherDTO) tempList.get(0)).
                    getBilltype_code()).getCoa_id();
            int m = tempList.size();
            for (int j = 0; j < m; j++) {
                PayVoucherDTO dto = (PayVoucherDTO) tempList.get(j);
                // Each detail takes the bill's bac_id and cb_id and then gets a fresh ccid
                // computed from those values.
                dto.setBac_id(bac_id);
                dto.setCb_id(cb_id);
                //科目体系
                dto.setCoa_id(temp_coa_id);

                //设置CCID
                String sccid1 = "";
                try {
                    sccid1 = voucher.getCCID(dto);
                } catch (Exception ex) {
                    throw new PlatformException("支付凭证明细未获得对应ccid");
                }
                dto.setCcid(sccid1);
            }
            newBillList.add(billDTO);
            detailList.addAll(tempList);
        }
        //转化成POJO
        List billPojo = PlatformTools.dto2pojo(newBillList, new PayVoucherBill(),
                                               false);
        // Both lists are converted to persistence objects first. After the voucher-service update,
        // details and then bills are saved with saveOrUpdateAll.
        List tempPojo = PlatformTools.dto2pojo(detailList, new PayVoucher(),
                                               false);
        try {
            // The voucher service receives the original billList, whose DTOs were already changed
            // in place by the loop.
            voucher.updateBatch(billList);
        } catch (Exception e) {
            throw new BaseException(e.getMessage());
        }

        generalDAO.saveOrUpdateAll(tempPojo);
        generalDAO.saveOrUpdateAll(billPojo);
        return true;

    }

    /**
     * A null list returns false. Each DTO takes coa_id from its own bill type, or from the user's
     * when it has none, and then a ccid from its element values; no rcid is computed. The rows are
     * updated, passed through doWorkFlowNoSave with a fixed remark about bap or pm, and finally
     * sent to the voucher service.
     */
    public boolean modifyBap(List enVoucherList, CurrentUser user) {
        List list = new ArrayList();
        if (enVoucherList == null) {
            return false; // 数据错误
        }

        try {
            for (int i = 0; i < enVoucherList.size(); i++) {
                PayVoucherDTO dto = (PayVoucherDTO) enVoucherList.get(i);
                //支付申请的科目体系和单据类型要一致
                String coa_id = null;
                if (dto.getBilltype_code() != null &&
                    dto.getBilltype_code().length() > 0) {
                    coa_id = billTypeService.getBillTypeByCode(
                            dto.getBilltype_code()).getCoa_id();
                } else {
                    coa_id = billTypeService.getBillTypeByCode(
                            user.getBilltype_code()).getCoa_id();
                }
                dto.setCoa_id(coa_id);
                XMLData baseXmlData = dto.toXMLData();
                String xml = baseXmlData.asXML("data");
                String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                if (sccid == null) {
                    throw new CoaException("支付申请录入功能未取得ccid,要素值为:" + xml);
                } else {
                    dto.setCcid(sccid);
                }
                list.add(dto);
            }
        } catch (CoaException coa) {
            throw coa;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }

        // This update runs outside the try, so a DAO failure propagates as thrown, while later
        // workflow or voucher-service failures become BaseException.
        payEnVoucherDAO.batchUpdate(list);

        try {
            baseBusiness.doWorkFlowNoSave(user, "修改bap或pm", enVoucherList, false,
                                          false);
            voucher.updateBatch(list);
        } catch (Exception e) {
            throw new BaseException(e.getMessage());
        }

        return true;
    }

    /**
     * The new DTO gets coa_id from its own bill type or the user's, a ccid from voucher.getCCID,
     * and an rcid. It takes the old DTO's id so that the update hits the existing row.
     * pnbCommon.modifyGPPayInterface rewrites the interface data for sumList before the row is
     * updated and the workflow runs.
     */
    public boolean modifyGovAndPMPayReq(PayVoucherDTO oldVoucherDTO,
                                        PayVoucherDTO newVoucherDTO,
                                        CurrentUser user, List sumList) {
        if (oldVoucherDTO == null || newVoucherDTO == null) { // 参数有误
            throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");
        }

        try {
            String coa_id = "";
            if (newVoucherDTO.getBilltype_code() != null &&
                newVoucherDTO.getBilltype_code().length() > 0) {
                coa_id = billTypeService.getBillTypeByCode(newVoucherDTO.
                        getBilltype_code()).getCoa_id();
            } else {
                coa_id = billTypeService.getBillTypeByCode(
                        user.getBilltype_code()).getCoa_id();
            }

            newVoucherDTO.setCoa_id(coa_id);
            // 由科目数据生成ccid
            String sccid = voucher.getCCID(newVoucherDTO);
            if (sccid == null) {
                String sXml = newVoucherDTO.toXMLData().asXML("data");
                throw new CoaException("用款申请修改修改功能未取得ccid,要素值为:" + sXml);
            } else {
                newVoucherDTO.setCcid(sccid);
            }
            String srcid = dataRight.getRcid(newVoucherDTO.toXMLData());
            // The id is copied after the rcid lookup, so the rcid is derived from the new DTO as
            // it arrived.
            newVoucherDTO.setId(oldVoucherDTO.getId());
            if (srcid == null) {
                String srXml = newVoucherDTO.toXMLData().asXML("data");
                throw new DataRightException("用款申请修改修改功能未能取得rcid,要素值为:" + srXml);
            } else {
                newVoucherDTO.setRcid(srcid);
            }
            // 更新政采或专户接口数据
            pnbCommon.modifyGPPayInterface(newVoucherDTO, sumList, user);
        } catch (CoaException coa) {
            throw coa;
        } catch (DataRightException datae) {
            throw datae;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }
        List newPayData = new ArrayList();
        newPayData.add(newVoucherDTO);
        if (newPayData == null || newPayData.size() <= 0) { // 参数有误
            throw new CenterPayException("计划修改环节，传入的计划集合错误！");
        }

        payEnVoucherDAO.batchUpdate(newPayData);

        baseBusiness.doWorkFlow(user, "", newPayData, false, false);

        return true;
    }

    /**
     * @param oldPayData 修改前的计划集合
     * @param newPayData 修改后的计划集合
     * @param user       当前用户
     * @return 修改是否成功
     */
    public boolean modifyPayReq(List oldPayData, List newPayData,
                                CurrentUser user) {
        // Updates pairwise: newPayData[i] takes the id of oldPayData[i], so both lists must have
        // the same length and order. With two entries, the second new DTO overwrites the row whose
        // id is on the second old DTO. Each new DTO also gets coa_id, ccid and rcid, and the list
        // is then updated and run through the workflow.
        if (oldPayData == null || newPayData == null) {
            throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");
        }
        if (oldPayData.size() != newPayData.size()) {
            throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");

        } else {
            try {
                int n = newPayData.size();
                for (int i = 0; i < n; i++) {
                    PayVoucherDTO oldVoucher = (PayVoucherDTO) oldPayData.get(
                            i);
                    PayVoucherDTO newVoucher = (PayVoucherDTO) newPayData.get(
                            i);
                    String coa_id = "";
                    if (newVoucher.getBilltype_code() != null &&
                        newVoucher.getBilltype_code().length() > 0) {
                        coa_id = billTypeService.getBillTypeByCode(newVoucher.
                                getBilltype_code()).getCoa_id();
                    } else {
                        coa_id = billTypeService.getBillTypeByCode(
                                user.getBilltype_code()).getCoa_id();
                    }

                    newVoucher.setCoa_id(coa_id);
                    // The ccid input is a plain FBaseDTO built from the mapped fields, and the
                    // same XMLData feeds the rcid lookup.
                    FBaseDTO baseDTO = new FBaseDTO();
                    baseDTO.copy(newVoucher.mapping());
                    XMLData baseXmlData = baseDTO.toXMLData();
                    String xml = baseXmlData.asXML("data");
                    String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                    if (sccid == null) {
                        throw new CoaException("用款申请修改修改功能未取得ccid,要素值为:" + xml);
                    } else {
                        newVoucher.setCcid(sccid);
                    }
                    String srcid = dataRight.getRcid(baseXmlData);
                    newVoucher.setId(oldVoucher.getId());
                    if (srcid == null) {
                        throw new DataRightException("用款申请修改修改功能未能取得rcid,要素值为:" + xml);
                    } else {
                        newVoucher.setRcid(srcid);
                    }
                }

            } catch (CoaException coa) {
                throw coa;
            } catch (DataRightException datae) {
                throw datae;
            } catch (Exception e) {
                throw new PlatformException(e.getMessage(), e);
            }
            if (newPayData == null || newPayData.size() <= 0) { // 参数有误
                throw new CenterPayException("计划修改环节，传入的计划集合错误！");
            }

            payEnVoucherDAO.batchUpdate(newPayData);

            // The update and the workflow call sit outside the try, so their failures propagate
            // without wrapping.
            baseBusiness.doWorkFlow(user, "", newPayData, false, false);

            return true;
        }
    }

    /**
     * 修改实拨凭证明细
     *
     * @param oldPayVoucherData 修改前的单据集合
     * @param newPayVoucherData 修改后的明细集合
     * @param user              当前用户
     * @return 修改是否成功
     */
    public boolean modifyRealPayVoucherBill(List oldPayVoucherData,
                                            List newPayVoucherData,
                                            CurrentUser user) {
        // Uses the same pairing as modifyPayReq, but the old list holds bills. Each new detail
        // gets the matching bill's id as voucher_bill_id instead of a row id, and the details are
        // updated through payVoucherDAO.
        if (oldPayVoucherData == null || newPayVoucherData == null) {
            throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");
        }
        if (oldPayVoucherData.size() != newPayVoucherData.size()) {
            throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");

        } else {
            try {
                int n = newPayVoucherData.size();
                for (int i = 0; i < n; i++) {

                    PayVoucherBillDTO oldVoucher = (PayVoucherBillDTO)
                                                   oldPayVoucherData.get(i);
                    PayVoucherDTO newVoucher = (PayVoucherDTO) newPayVoucherData.
                            get(i);
                    String coa_id = "";
                    if (newVoucher.getBilltype_code() != null &&
                        newVoucher.getBilltype_code().length() > 0) {
                        coa_id = billTypeService.getBillTypeByCode(newVoucher.
                                getBilltype_code()).getCoa_id();
                    } else {
                        coa_id = billTypeService.getBillTypeByCode(
                                user.getBilltype_code()).getCoa_id();
                    }

                    newVoucher.setCoa_id(coa_id);
                    FBaseDTO baseDTO = new FBaseDTO();
                    baseDTO.copy(newVoucher.mapping());
                    XMLData baseXmlData = baseDTO.toXMLData();
                    String xml = baseXmlData.asXML("data");
                    String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                    if (sccid == null) {
                        throw new CoaException("用款申请修改修改功能未取得ccid,要素值为:" + xml);
                    } else {
                        newVoucher.setCcid(sccid);
                    }
                    String srcid = dataRight.getRcid(baseXmlData);
                    newVoucher.setVoucher_bill_id(oldVoucher.getId());
                    if (srcid == null) {
                        throw new DataRightException("用款申请修改修改功能未能取得rcid,要素值为:" + xml);
                    } else {
                        newVoucher.setRcid(srcid);
                    }
                }

            } catch (CoaException coa) {
                throw coa;
            } catch (DataRightException datae) {
                throw datae;
            } catch (Exception e) {
                throw new PlatformException(e.getMessage(), e);
            }
            if (newPayVoucherData == null || newPayVoucherData.size() <= 0) { // 参数有误
                throw new CenterPayException("计划修改环节，传入的计划集合错误！");
            }

            payVoucherDAO.batchUpdate(newPayVoucherData);

            baseBusiness.doWorkFlow(user, "", newPayVoucherData, false, false);

            return true;
        }
    }

    /**
     * Follows the same steps as modifyPayReq and saves through payEnVoucherDAO: each new voucher
     * takes the id of the old one at the same index.
     */
    public boolean modifyRefundPayVoucher(List oldPayVoucherData,
                                          List newPayVoucherData,
                                          CurrentUser user) {
        if (oldPayVoucherData == null || newPayVoucherData == null) {
            throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");
        }
        if (oldPayVoucherData.size() != newPayVoucherData.size()) {
            throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");

        } else {
            try {
                int n = newPayVoucherData.size();
                for (int i = 0; i < n; i++) {
                    PayVoucherDTO oldVoucher = (PayVoucherDTO)
                                               oldPayVoucherData.get(i);
                    PayVoucherDTO newVoucher = (PayVoucherDTO) newPayVoucherData.
                            get(i);
                    String coa_id = "";
                    if (newVoucher.getBilltype_code() != null &&
                        newVoucher.getBilltype_code().length() > 0) {
                        coa_id = billTypeService.getBillTypeByCode(newVoucher.
                                getBilltype_code()).getCoa_id();
                    } else {
                        coa_id = billTypeService.getBillTypeByCode(
                                user.getBilltype_code()).getCoa_id();
                    }

                    newVoucher.setCoa_id(coa_id);
                    FBaseDTO baseDTO = new FBaseDTO();
                    baseDTO.copy(newVoucher.mapping());
                    XMLData baseXmlData = baseDTO.toXMLData();
                    String xml = baseXmlData.asXML("data");
                    String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                    if (sccid == null) {
                        throw new CoaException("用款申请修改修改功能未取得ccid,要素值为:" + xml);
                    } else {
                        newVoucher.setCcid(sccid);
                    }
                    String srcid = dataRight.getRcid(baseXmlData);
                    newVoucher.setId(oldVoucher.getId());
                    if (srcid == null) {
                        throw new DataRightException("用款申请修改修改功能未能取得rcid,要素值为:" + xml);
                    } else {
                        newVoucher.setRcid(srcid);
                    }
                }

            } catch (CoaException coa) {
                throw coa;
            } catch (DataRightException datae) {
                throw datae;
            } catch (Exception e) {
                throw new PlatformException(e.getMessage(), e);
            }
            if (newPayVoucherData == null || newPayVoucherData.size() <= 0) { // 参数有误
                throw new CenterPayException("计划修改环节，传入的计划集合错误！");
            }

            payEnVoucherDAO.batchUpdate(newPayVoucherData);

            baseBusiness.doWorkFlow(user, "", newPayVoucherData, false, false);

            return true;
        }
    }

    /**
     * 用途：实拨科目调整
     * <p/>
     *
     * @param billlist 修改后的单据数据
     * @param user     登陆用户
     * @return 调整是否成功
     */
    public boolean realSubjectAdjust(List billlist, CurrentUser user) throws CenterPayException{
        // Handles bills one at a time. A bill already adjusted stops the loop with
        // CenterPayException. For each bill, the first detail takes the bill's bs_id, bs_code and
        // bs_name, a ccid is computed from it, and payVoucherDAO.PARealSubjectAdjust applies that
        // ccid to the bill number. A bill without details makes the method return false, after any
        // earlier bills in the list have already been adjusted.
        int n = billlist.size();
        for (int i = 0; i < n; i++) {
            PayVoucherBillDTO newVoucher = (PayVoucherBillDTO) billlist.get(i);
            String billno = newVoucher.getBill_no();
            //校验该实拨单是否已经调整过科目
            boolean aed = payVoucherBillDAO.checkadjusted(billno);
            if (!aed) {
                //已经调整过科目，产生异常
                throw new CenterPayException("单号为"+billno+"的凭证已经进行过科目调整的操作！");
            }
            WhereObject where = new WhereObject();
            where.setSpecialSql(" and voucher_bill_id = " +
                                sqlLiteral(newVoucher.getId()));
            List detailList = payVoucherDAO.loadPayVoucherDTO(where, null, null);
            if (detailList==null)
            {
            	return false;
            }

            if (detailList.size()<1)
            {
            	return false;
            }
            // Only the first detail feeds the ccid, and its bill type supplies coa_id.
            PayVoucherDTO trueVoucher = (PayVoucherDTO) detailList.get(0);
            trueVoucher.setBs_id(newVoucher.getBs_id());
            trueVoucher.setBs_code(newVoucher.getBs_code());
            trueVoucher.setBs_name(newVoucher.getBs_name());

                try
                {
                	 String coa_id="";
                	 coa_id = billTypeService.getBillTypeByCode( trueVoucher.getBilltype_code()).getCoa_id();

                     FBaseDTO baseDTO = new FBaseDTO();
                     baseDTO.copy(trueVoucher.mapping());

                     XMLData baseXmlData=baseDTO.toXMLData();

                     String xml=baseXmlData.asXML("data");
                     String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                     if (sccid == null) {
                         throw new CoaException("实拨科目调整功能未取得ccid,要素值为:"+xml);
                     }
                     else
                     {
                         try{
                            // A result of 0, or any failure of the call, is printed and reported
                            // with the same fixed message.
                            int ok = payVoucherDAO.PARealSubjectAdjust(billno, sccid);
                            if(ok==0){
                         	   throw new CenterPayException("调用函数失败！");
                         	   }
                           }
                            catch(Exception e){
                         	   e.printStackTrace();
                         	   throw new CenterPayException("调用函数失败！");
                            }
                     }
                } catch (CoaException coa) {
                    throw coa;
                } catch (DataRightException datae) {
                    throw datae;
                } catch (Exception e) {
                    throw new PlatformException(e.getMessage(),e);
                }
        }
        return true;
    }

    /**
     * 更新单据及其明细的支票号和支票密码
     *
     * @param paybillData 单据集合
     * @param user        当前用户
     */
    public void updateCheckNo(List paybillData, CurrentUser user) {
        // A null or empty list, or finding no details, ends the method without error.
        if (paybillData == null || paybillData.size() == 0)
            return;
        payVoucherBillDAO.batchUpdate(paybillData);

        //update 明细
        List voucherList = pnbCommon.getPayVoucherByBill(paybillData, "voucher_bill_id");
        // Every detail, whichever bill it belongs to, gets the check number and password of the
        // first bill in the list.
        PayVoucherBillDTO billDto = (PayVoucherBillDTO) paybillData.get(0);
        String checkno = billDto.getCheck_no();
        String password = billDto.getCheck_password();
        if (voucherList == null)
            return;
        int listSize = voucherList.size();
        for (int i = 0; i < listSize; i++) {
            PayVoucherDTO voucher = (PayVoucherDTO) voucherList.get(i);
            voucher.setCheck_no(checkno);
            voucher.setCheck_password(password);
        }
        // The bills are saved before this point and the details here, as two separate batch
        // updates.
        payVoucherDAO.batchUpdate(voucherList);
    }

    /**
     * 用途： 按传入的查询语句取原有业务表数据
     *
     * @param sql 查询语句
     * @return 查询结果
     */
    public List getOldPay(String sql) {
        // Runs the SQL text exactly as given and maps the rows onto PayVoucherDTO, so the caller
        // decides its whole content.
        return payVoucherDAO.findBySql(sql.toString(), new PayVoucherDTO());
    }

    /**
     * 加载支付现金结报信息
     *
     * @param user    当前用户
     * @param map     查询该用户设置的查询条件
     * @param pageSet 分页集合
     * @return 现金结报集合
     */
    public List loadPayCashClear(CurrentUser user, WhereObject map,
                                 String state, FPaginationDTO pageSet) {
        WhereObject where = pnbCommon.figureLoadPayCashClearSql(user, map,
                state);
        return payVoucherDAO.loadPayCashClearXML(where, null, pageSet);
    }

    /**
     * 加载余额
     *
     * @return
     */
    public PageListBean loadPayCashBalance(CurrentUser user, WhereObject map,
                                           String state, FPaginationDTO pageSet) {
        PageListBean bean = new PageListBean();
        WhereObject where = pnbCommon.figureLoadPayCashBalanceSql(user, map,
                state);
        // All matching balance rows are read without paging, and totalrows is the size of that
        // list.
        List dataList = payVoucherDAO.loadPayCashBalanceXML(where, null, null);
        bean.setDataList(dataList);
        bean.setTotalrows(dataList.size());
        return bean;
    }

    /**
     * 加载 结报余额
     *
     * @param user    当前用户
     * @param map     查询该用户设置的查询条件
     * @param pageSet 分页集合
     * @return 结报余额集合
     */
    public List loadPayCashClearBalance(CurrentUser user, WhereObject map,
                                        String state, FPaginationDTO pageSet) {
        WhereObject where = pnbCommon.figureLoadPayCashClearBalanceSql(user, map,
                state);
        return payVoucherDAO.loadPayCashClearBalanceXML(where, null, pageSet);
    }

    /**
     * 用途：现金结报申请录入
     * <p/>
     *
     * @param payData 支付业务系列
     * @param user    登陆用户
     * @return 录入是否成功
     */
    public boolean insertPayCashClearVoucher(List payData, CurrentUser user) {
        // Each DTO gets id, creator, year, date, the user's bill type and region, then a ccid and
        // an rcid, and only after that a voucher number. The coa_id from the user's bill type is
        // used for the ccid but is not stored on the DTO. The list goes through doWorkFlowNoSave
        // and its result is inserted with batchInsertPayCashClear. A null list returns false, and
        // an empty list ends in WorkFlowException.
        List newPayList = new ArrayList();
        if (payData == null) {
            return false; // 数据错误
        }
        try {
            int n = payData.size();
            for (int i = 0; i < n; i++) {
                PayCashClearVoucherDTO payCashClearVoucherDTO =
                        (PayCashClearVoucherDTO) payData.get(i);
                String coa_id = billTypeService.getBillTypeByCode(user.
                        getBilltype_code()).getCoa_id();
                //用户调整数据
                String entityid = PayIDGenerator.generate();
                String now = DateHandler.getDateFromNow(0);
                payCashClearVoucherDTO.setId(entityid);
                payCashClearVoucherDTO.setCreate_user(user.getUserId());
                payCashClearVoucherDTO.setSet_year(user.getSetYear());
                payCashClearVoucherDTO.setCreate_date(now);
                payCashClearVoucherDTO.setBilltype_code(user.getBilltype_code());
                payCashClearVoucherDTO.setRg_code(user.getRg_code());
                XMLData baseXmlData = payCashClearVoucherDTO.toXMLData();
                String xml = baseXmlData.asXML("data");
                String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                if (sccid == null) {
                    throw new CoaException("现金结报申请录入功能未取得ccid,要素值为:" + xml);
                } else {
                    payCashClearVoucherDTO.setCcid(sccid);
                }
                String srcid = dataRight.getRcid(baseXmlData);
                if (srcid == null) {
                    throw new DataRightException("现金结报申请录入功能未能取得rcid,要素值为:" + xml);
                } else {
                    payCashClearVoucherDTO.setRcid(srcid);
                }
                //生成单据号
                String new_field_voucher_no = billTypeService.getBillNo(user.
                        getBilltype_code(), payCashClearVoucherDTO.mapping());
                payCashClearVoucherDTO.setVoucher_no(new_field_voucher_no);
                newPayList.add(payCashClearVoucherDTO);
            }
        } catch (CoaException coa) {
            throw coa;
        } catch (DataRightException datae) {
            throw datae;
        } catch (Exception e) {
            e.printStackTrace();
            throw new PlatformException(e.getMessage(), e);
        }
        //发起工作流
        try {
            if (newPayList.size() > 0) {
                List returnOb = baseBusiness.doWorkFlowNoSave(user, "",
                        newPayList,
                        false, false);
                if (returnOb != null && returnOb.size() > 0) {
                    payVoucherDAO.batchInsertPayCashClear(returnOb);
                    return true;
                }
                // doWorkFlow异常，数据返回空
                else {
                    throw new WorkFlowException("工作流异常，插入业务表失败！");
                }
            }
        } catch (Exception e) {
            throw new WorkFlowException(e);
        }
        // 出现异常或保存失败
        throw new WorkFlowException("出现异常，数据保存失败！！");
    }

    /**
     * 用途：修改现金结报信息
     *
     * @param PayData 修改后的现金结报集合
     * @param user    当前用户
     * @return 修改是否成功
     */
    public boolean modifyPayCashClearVoucher(List PayData, CurrentUser user) {
        // Null or empty input returns false. Each DTO gets coa_id from its own bill type or the
        // user's, then a ccid and an rcid. Once doWorkFlowNoSave returns rows, the input list is
        // updated.
        if (PayData == null || PayData.size() == 0) {
            return false;
        } else {
            try {
                int n = PayData.size();
                for (int i = 0; i < n; i++) {
                    PayCashClearVoucherDTO newVoucherDTO =
                            (PayCashClearVoucherDTO) PayData.get(i);
                    String coa_id = "";
                    if (newVoucherDTO.getBilltype_code() != null &&
                        newVoucherDTO.getBilltype_code().length() > 0) {
                        coa_id = billTypeService.getBillTypeByCode(
                                newVoucherDTO.
                                getBilltype_code()).getCoa_id();
                    } else {
                        coa_id = billTypeService.getBillTypeByCode(
                                user.getBilltype_code()).getCoa_id();
                    }

                    newVoucherDTO.setCoa_id(coa_id);

                    XMLData baseXmlData = newVoucherDTO.toXMLData();
                    String xml = baseXmlData.asXML("data");
                    String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                    if (sccid == null) {
                        throw new CoaException("现金结报申请修改功能未取得ccid,要素值为:" + xml);
                    } else {
                        newVoucherDTO.setCcid(sccid);
                    }
                    String srcid = dataRight.getRcid(baseXmlData);
                    if (srcid == null) {
                        throw new DataRightException("现金结报申请修改功能未能取得rcid,要素值为:" + xml);
                    } else {
                        newVoucherDTO.setRcid(srcid);
                    }
                }

            } catch (CoaException coa) {
                throw coa;
            } catch (DataRightException datae) {
                throw datae;
            } catch (Exception e) {
                throw new PlatformException(e.getMessage(), e);
            }
            //发起工作流
            try {
                List returnObj = baseBusiness.doWorkFlowNoSave(user, "", PayData,
                        false, false);
                if (returnObj != null && returnObj.size() > 0) {
                    payVoucherDAO.batchUpdatePayCashClear(PayData);
                    return true;
                }
                // doWorkFlow异常，数据返回空
                else {
                    throw new WorkFlowException("工作流异常，插入业务表失败！");
                }
            } catch (Exception e) {
                throw new WorkFlowException(e);
            }

        }

    }

    /**
     * 用途：现金结报的审核
     *
     * @param payData 支付业务系列
     * @param advice  审批意见
     * @param user    登陆用户
     * @return 警告信息加"&true"
     */
    public String doCheckPayCashClearVoucher(List payData, String advice, CurrentUser
            user) { // 检查输入的参数
        // Runs the check step through doWorkFlowNoSave and returns the collected warnings plus
        // "&true", in the format doCheckPayReq uses. Nothing is written through a DAO here.
        StringBuffer sb = new StringBuffer();
        List workFlowList = new ArrayList();
        PayCashClearVoucherDTO pvDto = new PayCashClearVoucherDTO();
        if (payData != null && payData.size() > 0) { // 参数合法
            try {
                workFlowList = baseBusiness.doWorkFlowNoSave(user, advice,
                        payData, false,
                        false); // doWorkFlow()能批量处理数据
                // 取出变化的结果
                for (int n = 0; n < workFlowList.size(); n++) {
                    pvDto = (PayCashClearVoucherDTO) workFlowList.get(n);
                    if (pvDto.getWarning() != null &&
                        !pvDto.getWarning().equals("")) {
                        sb.append("单号:" + pvDto.getVoucher_no() + "," +
                                  pvDto.getWarning() + ";  ");
                    }
                }
            } catch (Exception e) {

                throw new WorkFlowException(e.getMessage(), e);
            }
        } else { // 参数有误
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
        return sb.toString() + "&true";
    }

    /**
     * 用途：现金结报申请作废
     * <p/>
     *
     * @param payData 支付业务系列
     * @param user    登陆用户
     * @return boolean 作废结果
     */
    public boolean deletePayCashClearVoucher(List payData, CurrentUser user) {
        // Marks each cash-clear voucher invalid, runs the workflow with null advice, then deletes
        // the rows. All failures become WorkFlowException.
        if (payData != null && payData.size() > 0) { // 参数合法
            try {
                for (int i = 0; i < payData.size(); i++) {
                    PayCashClearVoucherDTO dto = (PayCashClearVoucherDTO) payData.
                                                 get(i);
                    dto.setIs_valid(0);
                }
                baseBusiness.doWorkFlowNoSave(user, null, payData, false, false);
                payVoucherDAO.deletePayCashClear(payData);
            } catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e);
            }
        } else { // 参数有误
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
        return true;
    }

    /**
     * 用途：退回支付结报单据
     * <p/>
     *
     * @param payData 支付业务系列
     * @param advice  审批意见
     * @param user    登陆用户
     * @return boolean 退回结果
     */
    public boolean doSendbackPayCashClear(List payData, String advice,
                                          CurrentUser user) {
        // Only the workflow step runs; nothing is written through a DAO.
        if (payData != null && payData.size() > 0) {
            try {
                payData = baseBusiness.doWorkFlowNoSave(user, advice, payData,
                        false, false);

            } catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e);
            }
        } else {
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
        return true;
    }

    /**
     * 用途：取消结报支付单据审核
     * <p/>
     *
     * @param payData  支付业务系列
     * @param advice   审批意见
     * @param user     登陆用户
     * @param isUpdate 是否需要修改数据库
     * @return 取消是否成功
     */
    public boolean doCancelCheckPayCashClear(List payData, String advice,
                                             CurrentUser user, boolean isUpdate) {

        // Rows are updated only when isUpdate is true and the workflow returns at least one row.
        // The method returns true in every case that does not throw, and workflow exceptions
        // propagate unwrapped.
        if (payData != null && payData.size() > 0) {
            List returnOb = baseBusiness.doWorkFlowNoSave(user, advice, payData,
                    false, false);
            if (returnOb != null && returnOb.size() > 0 && isUpdate) {
                payVoucherDAO.batchUpdatePayCashClear(payData);
                return true;
            }
            return true;
        } else {
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
    }

    /**
     * 用途：取消结报支付单据退回
     * <p/>
     *
     * @param payData 支付业务系列
     * @param advice  审批意见
     * @param user    登陆用户
     * @return 返回是否取消退回成功/失败
     */
    public boolean doCancelBackPayCashClear(List payData, String advice,
                                            CurrentUser user) {
        // Only the workflow step runs, with no DAO write and no wrapping of exceptions.
        if (payData != null && payData.size() > 0) {
            payData = baseBusiness.doWorkFlowNoSave(user, advice, payData,
                    false, false);
        } else {
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }

        return true;
    }

    /**
     * 用途：现金结报终审过账
     * <p/>
     *
     * @param payData 支付业务系列
     * @param advice  审批意见
     * @param user    登陆用户
     * @return 警告信息加"&true"
     */
    public String doCheckFinalPayCashClearVoucher(List payData, String advice,
                                                  CurrentUser user) {
        // Every voucher is set to is_end 1 with today's clear_date before the workflow runs. The
        // list the workflow returns is saved and scanned for warnings, which gives the same
        // "...&true" string as doCheckPayReq.
        StringBuffer sb = new StringBuffer();
        List workFlowList = new ArrayList();
        PayCashClearVoucherDTO pvDto = new PayCashClearVoucherDTO();
        if (payData != null && payData.size() > 0) {
            for (int i = 0; i < payData.size(); i++) {
                PayCashClearVoucherDTO dto = (PayCashClearVoucherDTO) payData.
                                             get(i);
                dto.setIs_end(1);
                dto.setClear_date(DateHandler.getDateFromNow(0));
            }

            try {

                workFlowList = baseBusiness.doWorkFlowNoSave(user, advice,
                        payData, false, false);
                payVoucherDAO.batchUpdatePayCashClear(workFlowList);
                // 取出变化的结果
                for (int n = 0; n < workFlowList.size(); n++) {
                    pvDto = (PayCashClearVoucherDTO) workFlowList.get(n);
                    if (pvDto.getWarning() != null &&
                        !pvDto.getWarning().equals("")) {
                        sb.append("单号:" + pvDto.getVoucher_no() + "," +
                                  pvDto.getWarning() + ";  ");
                    }
                }
            } catch (Exception e) {

                throw new WorkFlowException(e.getMessage(), e);
            }
        } else {
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误！");
        }
        return sb.toString() + "&true";

    }

    /**
     * 根据数据权限获得当前用户有权限操作的单位
     *
     * @param userid
     * @return
     */

    public List getGpbranByRight(String userid) {
        // Reads every ELE_GP_BARN row the user's data rights allow. The rights SQL is built for
        // alias a and appended after the constant condition 1=1. A rights failure becomes
        // PlatformException.
        String where = null;
        try {
            where = dataRight.getSqlBusiRightByUserNoCCID(userid, "a");
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());

        }
        StringBuffer sql = new StringBuffer();
        sql.append("select a.* from ELE_GP_BARN a where 1=1 ").append(where);
        return generalDAO.findBySql(sql.toString());
    }

    /**
     * <p/>
     * 用途：修改明细并同步更新所属单据
     *
     * @param oldPayData 修改前的计划集合
     * @param newPayData 修改后的计划集合
     * @param oldBillDto 所属单据
     * @param user       当前用户
     * @return 更新后的单据
     */
    public PayVoucherBillDTO modifyPayReqAndBill(List oldPayData, List newPayData,
                                                 PayVoucherBillDTO oldBillDto, CurrentUser user) {
        // Only the first element of each list is used. newPayData[0] takes the id of oldPayData[0]
        // and gets coa_id, ccid and rcid, and the bill takes the same ccid and rcid with
        // newPayData as its details. The lists must still be non-null and of equal size.
        if (oldPayData == null || newPayData == null) {
            throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");
        }
        if (oldPayData.size() != newPayData.size()) {
            throw new CenterPayException("用款申请修改修改环节，传入的计划集合错误！");

        } else {
            try {

                PayVoucherDTO oldVoucher = (PayVoucherDTO) oldPayData.get(0);
                PayVoucherDTO newVoucher = (PayVoucherDTO) newPayData.get(0);
                String coa_id = "";
                if (newVoucher.getBilltype_code() != null &&
                    newVoucher.getBilltype_code().length() > 0) {

                    coa_id = billTypeService.getBillTypeByCode(newVoucher.getBilltype_code()).getCoa_id();
                } else {
                    coa_id = billTypeService.getBillTypeByCode(user.getBilltype_code()).getCoa_id();
                }
                newVoucher.setCoa_id(coa_id);
                FBaseDTO baseDTO = new FBaseDTO();
                baseDTO.copy(newVoucher.mapping());
                XMLData baseXmlData = baseDTO.toXMLData();
                String xml = baseXmlData.asXML("data");
                String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                if (sccid == null) {
                    throw new CoaException("用款申请修改修改功能未取得ccid,要素值为:" + xml);
                } else {
                    newVoucher.setCcid(sccid);
                }

                String srcid = dataRight.getRcid(baseXmlData);
                newVoucher.setId(oldVoucher.getId());
                if (srcid == null) {
                    throw new DataRightException("用款申请修改修改功能未能取得rcid,要素值为:" + xml);
                } else {
                    newVoucher.setRcid(srcid);
                }

                oldBillDto.setCcid(sccid);
                oldBillDto.setRcid(srcid);


                if (newPayData == null || newPayData.size() <= 0) { // 参数有误
                    throw new CenterPayException("计划修改环节，传入的计划集合错误！");
                }

                oldBillDto.setDetails(newPayData);

               List billList=new ArrayList();
               billList.add(oldBillDto);
               // The writes go in this order: voucher service, bill row, detail rows, and then the
               // workflow on the bill without saving.
               voucher.updateBatch(billList);
               payVoucherBillDAO.batchUpdate(billList);
               payEnVoucherDAO.batchUpdate(newPayData);

               // actionType is set on the caller's own user object, so it is still "EDIT" after
               // this method returns.
               user.setActionType("EDIT");

               baseBusiness.doWorkFlowNoSave(user, "", billList, false, false);

                return oldBillDto;
            } catch (CoaException coa) {
                throw coa;
            } catch (DataRightException datae) {
                throw datae;
            } catch (Exception e) {
                throw new PlatformException(e.getMessage(), e);
            }


        }
    }

    /**
     * 用途：根据单号分页查询支付单据明细
     * <p/>
     *
     * @param billNO       单号
     * @param pk_code      单位编码
     * @param billTypeCode 单据类型编码
     * @param user         当前用户
     * @param pageSet      分页集合
     * @return 支付单据明细集合
     */

    public List getPayVoucherByBillNONew(String billNO, String pk_code,  String billTypeCode,  CurrentUser user,FPaginationDTO pageSet) {
        // Builds the same bill-number, posted-state, bill-type, unit and data-right conditions as
        // getPayVoucherByBillNO and reads one page through pageSet.
        WhereObject where = new WhereObject();

        where.and("voucher_bill_id", "in", "(select id from pay_voucher_bill where bill_no =" + sqlLiteral(billNO) + ")");
        where.and("is_end", "=", "1");
        String dataRightSql = "";
        //添加单据类型约束
        if (billTypeCode != null && billTypeCode.length()>0){
            where.and("billType_code","=",sqlLiteral(billTypeCode));
        }
        //获取数据权限
        if (user != null) {
            try {

                dataRightSql = dataRight
                        .getSqlBusiRight(user.getUserId(), user.getRoleId(),
                                where.getAlias());
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        //加单位条件
        FElementDTO elementDTO = new FElementDTO();
        elementDTO.setEle_code("PK");
        elementDTO.setChr_id(dictionary.getEleValueIDByAlias("PK",pk_code));
        String con = dictionary.getCondition(elementDTO, where.getAlias());
        where.setSpecialSql(where.toString() + con + " " +dataRightSql);
        return payVoucherDAO.loadPayVoucherXml(where, null, pageSet);
    }

    /**
     * 用途：根据单号查询支付单据明细总数
     * @param billNO       单号
     * @param pk_code      单位编码
     * @param billTypeCode 单据类型编码
     * @param user         当前用户
     * @return 支付单据明细总数
     */

    public int loadPayVoucherByBillNONewCount(String billNO, String pk_code,String billTypeCode,CurrentUser user) {
        // Counts the rows getPayVoucherByBillNONew pages through, using the same conditions.
        WhereObject where = new WhereObject();

        where.and("voucher_bill_id", "in", "(select id from pay_voucher_bill where bill_no =" + sqlLiteral(billNO)
                + ")");
        where.and("is_end", "=", "1");
        String dataRightSql = "";
        //添加单据类型约束
        if (billTypeCode != null && billTypeCode.length()>0){
            where.and("billType_code","=",sqlLiteral(billTypeCode));
        }
        //获取数据权限
        if (user != null) {

            try {

                dataRightSql = dataRight
                        .getSqlBusiRight(user.getUserId(), user.getRoleId(),
                                where.getAlias());
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
        //加单位条件
        FElementDTO elementDTO = new FElementDTO();
        elementDTO.setEle_code("PK");
        elementDTO.setChr_id(dictionary.getEleValueIDByAlias("PK",pk_code));
        String con = dictionary.getCondition(elementDTO, where.getAlias());
        where.setSpecialSql(where.toString() + con + " " +dataRightSql);
        return payVoucherDAO.loadPayEnVoucherCount(where, null);
    }

    /**
     * 用途：获取规则要素的名称
     * @param ele_code 要素编码
     * @return 形如 编码#名称+编码#名称 的字符串
     * @throws Exception
     */
    public String getMatchingRuleEleName(String[] ele_code) throws Exception {


    	// Builds "code#name" for each code and joins the parts with +, so codes A and B named X
    	// and Y give "A#X+B#Y". Each code must exist in sys_element. An empty array makes the
    	// final substring throw, because lastIndexOf returns -1.
    	String usingEle = "";
    	int n = ele_code.length;
    	for (int i = 0; i <n ; i++) {
    		// Each code is quoted with sqlLiteral first, because getEleName splices its argument
    		// straight into the IN list.
    		List eleNameList = getEleName(sqlLiteral(ele_code[i]));
    		XMLData eleNameData = (XMLData)eleNameList.get(0);
			usingEle = usingEle + ele_code[i] + "#" + eleNameData.get("ele_name").toString() + "+";
		}

    	return usingEle.substring(0, usingEle.lastIndexOf("+"));
    }

    /**
     * 用途：根据要素编码获取要素名称
     * @param ele_code 要素编码
     * @return 要素名称
     * @throws Exception
     */
    private List getEleName(String ele_code) throws Exception {

    	// The argument is inserted unchanged between IN( and ), so it must already be a quoted
    	// list such as 'A','B'.
    	return generalDAO.findBySql("select ele_name from sys_element where ele_code in( "+ ele_code + ")");

    }

	/**
	 * 用途：查询某要素的值
	 * @return List
	 */
	public List getEleData(String eleName){
		// Reads the first page of up to 50 values of the element, ordered by chr_code. Any failure
		// is printed and an empty list is returned.
		List eleData = new ArrayList();
		try {
			FPaginationDTO dto = new FPaginationDTO();
			dto.setCurrpage(0);
			dto.setRows(50);
			eleData = dictionary.findEleValues(eleName,dto,null, false,null,null,"order by chr_code");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eleData;
	}


    /**
     * 用途：获取当前已选用的规则编码
     * @return 规则编码集合
     * @throws Exception
     */
    public List getCurrentUsingCode() throws Exception {

    	// Returns each distinct sys_ele value that appears in pay_matching_rule.
    	return generalDAO.findBySql("select distinct sys_ele from pay_matching_rule");

    }


    /**
     * 用途：获取匹配规则
     * @return 配置规则
     * @throws Exception
     */
    public List getMatchingRule() throws Exception {

    	// Returns the rules ordered by rule_level and then ele_code.
    	return generalDAO.findBySql("select * from pay_matching_rule order by rule_level,ele_code");

    }


    /**
     * 用途：获取已选用的规则要素名称
     * @return 要素名称，逗号分隔
     * @throws Exception
     */
    public String getCurrentUsingElement() throws Exception {

    	// Returns the names of the elements used by any matching rule, comma-separated, or "无"
    	// when there are no rules. Codes A and B become the list 'A','B' for one sys_element
    	// query. Names X and Y then give "X,Y", in the order the query returns them.
    	String usingEle = "";
    	String ele_code = "";
    	List currentUsingEle = getCurrentUsingCode();
    	if (currentUsingEle != null && currentUsingEle.size()>0) {

    		int n =currentUsingEle.size();
	    	for (int i = 0; i < n; i++) {
	    		XMLData tempData = (XMLData)currentUsingEle.get(i);
	    		ele_code = ele_code + "'" + tempData.get("sys_ele").toString() + "',";
			}
	    	// The trailing comma is cut off. If sys_element has no row for any of the codes, the
	    	// name string stays empty and the later substring throws.
	    	ele_code = ele_code.substring(0, ele_code.lastIndexOf(","));
	    	List eleNameList = getEleName(ele_code);

	    	int n1 = eleNameList.size();
	    	for (int i = 0; i < n1; i++) {
	    		XMLData eleNameData = (XMLData)eleNameList.get(i);
	    		usingEle = usingEle + eleNameData.get("ele_name").toString() + ",";
			}

	    	usingEle = usingEle.substring(0, usingEle.lastIndexOf(","));

    	} else {
    		usingEle = "无";
    	}

    	return usingEle;
    }


    /**
     * 用途：添加指定规则
     * @param dataList    规则数据
     * @param levelAndEle 规则级别以及规则编码
     * @throws Exception
     */
    public void saveMatchingRule(List dataList,XMLData levelAndEle) throws Exception {

    	// Converts the selected element values into rule rows with buildMatchingRuleData and saves
    	// them in one call.
    	List ruleData = buildMatchingRuleData(dataList,levelAndEle);
    	payVoucherDAO.saveMatchingRule(ruleData);

    }


    /**
     * 用途：将数据包装成规则记录
     * @param ruleData    规则数据
     * @param levelAndEle 规则级别以及规则编码
     * @return List
     * @throws Exception
     */
    private List buildMatchingRuleData(List ruleData,XMLData levelAndEle) throws Exception {
    	// Turns each selected element value into a rule row in place. Each row gets a new chr_id
    	// from UUIDRandom, sys_ele from levelAndEle, ele_code and ele_name copied from chr_code
    	// and chr_name, and a rule_level one above the given level, so level 2 yields "3". The
    	// same XMLData objects are returned in a new list.
    	List newRuleData = new ArrayList();

    	int n = ruleData.size();
    	for (int i = 0; i < n; i++) {
			XMLData data = (XMLData)ruleData.get(i);
    		// levelAndEle must hold a numeric rule_level, or parseInt throws before any row is
    		// changed.
    		int rule_levle = Integer.parseInt(levelAndEle.get("rule_level").toString()) + 1;
    		data.put("chr_id",UUIDRandom.generate());
    		data.put("sys_ele",levelAndEle.get("sys_ele"));
    		data.put("ele_code",data.get("chr_code"));
    		data.put("ele_name",data.get("chr_name"));
    		data.put("rule_level",String.valueOf(rule_levle));

    		newRuleData.add(data);
		}

    	return newRuleData;
    }

    /**
     * 用途：删除指定规则
     * @param ruleData 规则数据
     * @throws Exception
     */
    public void deleteMatchingRule(List ruleData) throws Exception {

    	payVoucherDAO.deleteMatchingRule(ruleData);

    }



}
