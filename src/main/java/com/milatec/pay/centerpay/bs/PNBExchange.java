/*
 * For each kind of payment bill this class fills in each bill's voucher details, optionally runs
 * the workflow, stamps export fields on the bills and saves them, and then passes the list to
 * IExchangeDtoXml to write a file or upload it. Every bill-list entry point calls
 * setImportPayBillVoucher first, except uploadPayVoucherBill, whose details are loaded by its
 * caller. Workflow, stamping and batchUpdate run only when the workflow flag is set. The card
 * repayment path builds a map from bill number to card repayment bills using two SQL queries. The
 * real-pay path merges all bills into one before uploading, and the salary path attaches salary
 * rows checked against each voucher's amount. Collaborators are set through setters, and the class
 * keeps no state between calls.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayAccBillDAO;
import com.milatec.pay.centerpay.dao.IPayAgentBillDAO;
import com.milatec.pay.centerpay.dao.IPayClearBillDAO;
import com.milatec.pay.centerpay.dao.IPayDayBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBExchange;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ibs.IExchangeDtoXml;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayCardBillDTO;
import com.milatec.pay.domain.PayCardDetailDTO;
import com.milatec.pay.domain.PaySalaryDetailInterfaceDTO;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.plan.dao.IPlanClearBillDAO;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class PNBExchange implements IPNBExchange {
    private IPayVoucherDAO payVoucherDAO;
    private IPayVoucherBillDAO payVoucherBillDAO;
    private IPayClearBillDAO payClearBillDAO;
    private IPlanClearBillDAO planClearBillDAO;
    private IPayAgentBillDAO payAgentBillDAO;
    private IPayAccBillDAO payAccBillDAO;
    private IBaseBusiness baseBusiness;
    private GeneralDAO generalDAO;
    private IPayDayBillDAO payDayBillDAO;
    private IExchangeDtoXml exchangeDtoXml;
    private IPNBCommon pnbCommon;
    /**
     * Reached only through its setter and used by uploadPayVoucherBillBySmallTrans in place of
     * this, so anything configured around that bean applies to each one-bill call; a call on this
     * would not go through it.
     */
    private IPNBExchange pnbExchange;
    public IBaseBusiness getBaseBusiness() {
        return baseBusiness;
    }

    public void setBaseBusiness(IBaseBusiness baseBusiness) {
        this.baseBusiness = baseBusiness;
    }

    public IExchangeDtoXml getExchangeDtoXml() {
        return exchangeDtoXml;
    }

    public void setExchangeDtoXml(IExchangeDtoXml exchangeDtoXml) {
        this.exchangeDtoXml = exchangeDtoXml;
    }


    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public IPayAccBillDAO getPayAccBillDAO() {
        return payAccBillDAO;
    }

    public void setPayAccBillDAO(IPayAccBillDAO payAccBillDAO) {
        this.payAccBillDAO = payAccBillDAO;
    }


    public IPayAgentBillDAO getPayAgentBillDAO() {
        return payAgentBillDAO;
    }

    public void setPayAgentBillDAO(IPayAgentBillDAO payAgentBillDAO) {
        this.payAgentBillDAO = payAgentBillDAO;
    }

    public IPayClearBillDAO getPayClearBillDAO() {
        return payClearBillDAO;
    }

    public void setPlanClearBillDAO(IPlanClearBillDAO planClearBillDAO) {
        this.planClearBillDAO = planClearBillDAO;
    }

    public void setPayClearBillDAO(IPayClearBillDAO payClearBillDAO) {
        this.payClearBillDAO = payClearBillDAO;
    }

    public IPayDayBillDAO getPayDayBillDAO() {
        return payDayBillDAO;
    }

    public void setPayDayBillDAO(IPayDayBillDAO payDayBillDAO) {
        this.payDayBillDAO = payDayBillDAO;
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
   /**
    * With two or more bills, folds them all into the first: three bills of 100, 50 and 25 leave
    * one bill with pay_money 175 and the details of all three in list order. An empty or one-item
    * list is left unchanged. The other bills' details are appended to the first bill's own details
    * list, so that list must not be null.
    */
   private void compoundPayVoucherBill(List dataList){ //多条汇总为一条
    int size=dataList.size();
    BigDecimal billMoney=new BigDecimal(0);
    if(size>1){
    PayVoucherBillDTO billDto=(PayVoucherBillDTO)dataList.get(0);
    List detailDTOList=billDto.getDetails();
    billMoney=billMoney.add(billDto.getPay_money());
    for(int i=1;i<size;i++){
      PayVoucherBillDTO billDto1=(PayVoucherBillDTO)dataList.get(i);
      billMoney=billMoney.add(billDto1.getPay_money());
      List detailList=billDto1.getDetails();
      int detailSize=detailList.size();
        if(detailSize>0){
          for(int j=0;j<detailSize;j++){
              PayVoucherDTO pvdto=(PayVoucherDTO)detailList.get(j);
              detailDTOList.add(pvdto);
          }
        }
    }
     // Only the first bill survives. Its other fields, such as id and bill number, stay those of
     // the first bill.
     billDto.setPay_money(billMoney);
     billDto.setDetails(detailDTOList);
     dataList.clear();
     dataList.add(billDto);
    }
  }


    /**
     * Loads details keyed by acc_bill_id, then with the workflow flag runs the workflow, stamps
     * and saves the bills before generating the file. Any failure, including a reflection error
     * surfacing later, is rethrown as a PlatformException that carries only the message.
     */
    public List generatePayAccBill(List list, HeadInfo info, CurrentUser currentUser, boolean isworkflow) {
        try { //导出后修改导出次数
            setImportPayBillVoucher(list,currentUser,"acc_bill_id");
            if(isworkflow) {
           baseBusiness.doWorkFlow(currentUser, "",
                                                  list, false, false);
            // Stamping comes after the workflow step and before batchUpdate so that the saved rows
            // hold the new export date, user and count.
            writeExportDate(list,currentUser);
            payAccBillDAO.batchUpdate(list);
           }
        // The file is generated whether or not the workflow ran, so with the flag off the bills
        // are exported without being stamped or saved.
        return this.exchangeDtoXml.generateFile(list, info, currentUser);
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }
    }

    public List generatePayAgentBill(List list, HeadInfo info, CurrentUser currentUser, boolean isworkflow) {
        try { //导出后修改导出次数
            setImportPayBillVoucher(list,currentUser,"agent_bill_id");
            if(isworkflow) {
           baseBusiness.doWorkFlow(currentUser, "",
                                                  list, false, false);
            writeExportDate(list,currentUser);
            payAgentBillDAO.batchUpdate(list);
            }
        return this.exchangeDtoXml.generateFile(list, info, currentUser);
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }
    }

    public List generatePayClearBill(List list, HeadInfo info, CurrentUser currentUser, boolean isworkflow) {
        try { //导出后修改导出次数
            setImportPayBillVoucher(list,currentUser,"clear_bill_id");
            if(isworkflow) {
           baseBusiness.doWorkFlow(currentUser, "",
                                                  list, false, false);
            writeExportDate(list,currentUser);
            // Unlike uploadPayClearBill, which saves through payClearBillDAO, this export path
            // saves through planClearBillDAO.
            planClearBillDAO.batchUpdate(list); // the clear quota notices listed (plan_clear_bill)
            }
        return this.exchangeDtoXml.generateFile(list, info, currentUser);
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }
    }

    public List generatePayDayBill(List list, HeadInfo info, CurrentUser currentUser, boolean isworkflow) {
        try { //导出后修改导出次数
           setImportPayBillVoucher(list,currentUser,"day_bill_id");
           if(isworkflow) {
          baseBusiness.doWorkFlow(currentUser, "",
                                                  list, false, false);
           writeExportDate(list,currentUser);
           payDayBillDAO.batchUpdate(list);
           }
        return this.exchangeDtoXml.generateFile(list, info, currentUser);
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }
    }

    /**
     * Besides the shared export steps, this path also marks the voucher details as sent when the
     * workflow runs.
     */
    public List generatePayVoucherBill(List list, HeadInfo info, CurrentUser currentUser, boolean isworkflow) {
        try { //导出后修改导出次数
            setImportPayBillVoucher(list,currentUser,"voucher_bill_id");
            if(isworkflow) {
           baseBusiness.doWorkFlow(currentUser, "",
                                                  list, false, false);
            writeExportDate(list,currentUser);
            payVoucherBillDAO.batchUpdate(list);
              // Must run after setImportPayBillVoucher, because it walks each bill's details list.
              updatePayVoucher(currentUser,list);//修改真发信息
            }
        return this.exchangeDtoXml.generateFile(list, info, currentUser);
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }
    }

  public List generatePayCardBill(Map cardBillMap,
                                    CurrentUser currentUser){
        Map cardListMap=addCardMapValue(cardBillMap);
        HeadInfo info = new HeadInfo();
        // The data type is fixed for card files and is not taken from the caller.
        info.setDataType("334");
        return this.exchangeDtoXml.generateCardFile(cardListMap, info, currentUser);
  }
  /**
   * Returns a map whose keys are the input map's keys (toString) and whose values are lists of
   * PayCardBillDTO, each carrying its card details. Only the keys of cardBillMap are used, never
   * its values.
   */
  private Map addCardMapValue(Map cardBillMap){
        StringBuffer cardBuffer=new StringBuffer();//输入支付凭证单据号字符串
        Map cardListMap=new HashMap();//最后要返回的map<支付凭证账单号,账单对应有借记卡>
        try{
         //根据支付凭证账单号，根据公务卡导出凭证表以及公务卡即处在公务卡账单档
          Iterator iter=cardBillMap.keySet().iterator();
          while(iter.hasNext()){
             String key=iter.next().toString();
             // The empty list is created up front, so every bill row returned by the query below
             // finds its list by bill number.
             cardListMap.put(key, new ArrayList());
            // Each key is quoted for the SQL IN list with its single quotes doubled: keys A and
            // B'X give 'A','B''X',.
            cardBuffer.append(("'")+key.replace("'", "''")+("',"));
            }
            // Drops the trailing comma. An empty map leaves a length of zero, so substring(0,-1)
            // throws, and the catch below turns that into a PlatformException.
            String cardBillStr=cardBuffer.substring(0,cardBuffer.length()-1);
            //获取公务卡还款单位银行代码 pb_code
            String billSql=(" select ot.*," +
                              "(select epa.bank_code from ele_payee_account epa " +
                              "where epa.account_type=64  " +
                              "and epa.enabled=1 " +
                              "and exists (select 1 from ele_bank eb " +
                              "where  epa.bank_code=eb.chr_code " +
                              "and eb.chr_code1=ot.bankcode1 ) ) as pb_code from (" +
                           " select  bill_no as pay_voucher_bill_no, max(en_code) as en_code, sum(auditing_amount) as pay_money , " +
                           "max(id) as pay_voucher_bill_id," +
                           "max(bankcode1) as bankcode1 from ( " +
                           "select  a.bill_no,b.en_code,a.auditing_amount," +
                           "(select  chr_code1 from ele_bank where chr_code =b.bank_code ) as bankcode1 , " +
                           "c.id from pay_card_detail a ,pay_card_info b " +
                           ",pay_voucher_bill c  where a.card_no=b.card_no and a.bill_no=c.bill_no  )   " +
                           "group by bill_no) " +
                           " ot where  ot.pay_voucher_bill_no in (") + (cardBillStr)+")";
                   // One row per bill number: card detail amounts summed into pay_money, the
                   // largest matching pay_voucher_bill id as bill id, and pb_code looked up from
                   // an enabled payee account of type 64 whose bank shares chr_code1 with the
                   // card's bank.
                   List cardBillList=this.generalDAO.findBySql(billSql);
                   //区分贷记卡和其他卡：贷记卡为0，其余按借记卡处理为1
                String detailSql =
                        "select a.bill_no as pay_voucher_bill_no,max(decode(b.card_type, '贷记卡', 0, 1)) as card_type," +
                        "a.card_no as payee_card_no, max(b.card_holder) as payee_card_name," +
                        "sum(a.auditing_amount) as pay_amount from pay_card_detail a, pay_card_info b where a.card_no = b.card_no" +
                        " and a.bill_no in ( " + cardBillStr + " )" + " group by a.bill_no, a.card_no";

                // One row per bill and card, with that card's amounts summed. card_type comes from
                // decode, which gives 0 for one card type label and 1 for any other.
                List detailList=this.generalDAO.findBySql(detailSql);
                // Either query coming back null or empty aborts the whole export, even if only
                // some bills lack card details.
                if(cardBillList==null||detailList==null||
                   cardBillList.size()<1||detailList.size()<1){
                   throw new PlatformException("获取支付凭证对应的公务卡还款明细失败！");
                }


                  String billno="";
                  // Matches each bill row against every detail row (bills times details
                  // comparisons) by bill number, and stamps the bill's id on each detail it
                  // attaches.
                  for(int cardi=0;cardi<cardBillList.size();cardi++){
                    XMLData billData=(XMLData)cardBillList.get(cardi);
                    PayCardBillDTO payCardBillDTO = new PayCardBillDTO();
                    payCardBillDTO.copy(billData);
                    billno=payCardBillDTO.getPay_voucher_bill_no();
                    for(int detaili=0;detaili<detailList.size();detaili++){
                      XMLData detailData=(XMLData)detailList.get(detaili);
                     PayCardDetailDTO payCardDetailDTO = new PayCardDetailDTO();
                     payCardDetailDTO.copy(detailData);
                     if(billno.equals(payCardDetailDTO.getPay_voucher_bill_no())){
                       payCardDetailDTO.setPay_voucher_bill_id(payCardBillDTO.getPay_voucher_bill_id().toString());
                     payCardBillDTO.addDetail(payCardDetailDTO);
                     }
                   }
                   //获取公务卡还款单位银行代码 pb_code
                   if(payCardBillDTO.getPb_code()==null||payCardBillDTO.getPb_code().equals("")){
                     // When the copied DTO has no pb_code, the raw pb_code column of the row is
                     // read directly. If that is empty as well, the bill cannot be exported and
                     // the method throws.
                     String pbcode=(String)billData.get("pb_code");
                     if(pbcode==null||pbcode.equals("")){
                       throw new PlatformException("获取支付凭证对应公务卡还款账户失败！");
                     }
                    payCardBillDTO.setPb_code(pbcode);
                   }

                   // The bill number comes from rows filtered by the IN list built from the map
                   // keys, so its list exists as long as the key's toString matches the stored
                   // bill_no.
                   List cartList=(List)cardListMap.get(billno);
                   cartList.add(payCardBillDTO);
               }
        }catch(Exception e){
          // Also catches the PlatformExceptions thrown above and rethrows them with the same
          // message, so callers only ever see PlatformException.
          throw new PlatformException(e.getMessage());
         }
        return  cardListMap;

  }
     /**
      * Only bills whose pf_code equals 004001 are handled; others pass through untouched. For each
      * detail, the property named by billId is used as salary_interface_id to load the non-zero
      * salary rows, their sum is checked against the detail's pay_money, and the rows become the
      * detail's details. CenterPayException is thrown without a throws clause, so it is unchecked
      * and reaches uploadVoucherAndSalary's catch, while reflection errors are only printed.
      */
     private void getDetailsOfVoucher(List list, CurrentUser currentUser,
                                                 String billId){//获取工资明细
        String budgetIdValue = "";
        StringBuffer sql = new StringBuffer(200);
        int size = 0;
        String billPF="";
        Object dto;
        try {
            for (int i = 0; i < list.size(); i++) {
                dto = list.get(i);
                FVoucherDTO fDTO=(FVoucherDTO)dto;
                billPF =PlatformTools.convertStrNullToEmpty(fDTO.getPf_code());
                // A matching bill with no details stops the whole upload instead of being skipped.
                if(!billPF.equals("")&&billPF.equals("004001")){ //工资单据才进行单据详细读取
                    List billList=fDTO.getDetails();
                    if(billList==null||billList.size()==0){
                        throw new CenterPayException("支付凭证的明细丢失，发送失败");
                    }
                    size = billList.size();
                    for (int j = 0; j < size; j++) {
                        dto = billList.get(j);
                        BigDecimal fieldMoney = new BigDecimal("0");
                        budgetIdValue = BeanUtils.getProperty(dto, billId);
                        PayVoucherDTO vouDTO=(PayVoucherDTO)dto;
                        // Each detail gets its bill's pb_code so it can be sent on its own.
                        BeanUtils.setProperty(vouDTO, "pb_code", fDTO.getPb_code()); //设置pb_code用于发送使用
                        // The one StringBuffer is emptied and rebuilt for each detail.
                        sql.delete(0, sql.length());
                        sql.append("select p.*,\'");
                        // The voucher id is returned as a constant pay_id column, which ties each
                        // salary row to its voucher.
                        sql.append(quoteLiteral(vouDTO.getId()));
                        sql.append("\' as pay_id ");
                        sql.append(
                                " from pay_salary_detail_interface p ");
                        sql.append(" where p.salary_interface_id ='");
                        sql.append(quoteLiteral(budgetIdValue));
                        sql.append("' and ");
                        sql.append(" p.field_money <>0"); //对于金额属性为真发时不等于0的情况才是明细
                        List salaryList = generalDAO.findBySql(sql.toString());
                        if(salaryList == null || salaryList.size() < 1) {
                            throw new CenterPayException(new StringBuffer()
                                                         .append("工资明细id为[")
                                                         .append(budgetIdValue)
                                                         .append(
                                    "]的人员数据丢失或不存在，请检查错误重新发送!")
                                                         .toString());
                        }
                        int salarySize = salaryList.size();
                        for(int s=0;s<salarySize;s++){
                            XMLData sxml=(XMLData)salaryList.get(s);
                            // Sums with BigDecimal built from the column's string form, which
                            // avoids floating point rounding.
                            fieldMoney = fieldMoney.add(new BigDecimal(sxml.get("field_money").toString()));
                        }
                        // compareTo ignores scale, so rows of 60.00 and 40.00 summing to 100.00
                        // match a pay_money of 100, where equals would not.
                        if (fieldMoney.compareTo(vouDTO.getPay_money())!=0
                              ) {
                            throw new CenterPayException(new StringBuffer()
                                                         .append(
                                    "支付凭证明细号为[")
                                                         .append(vouDTO.getVoucher_no())
                                                         .append(
                                    "]的数据，工资明细总金额与相应的支付凭证明细金额不相等，请查明原因再发送！")
                                                         .toString());
                        }
                        // Replaces whatever details the voucher already had with the salary rows
                        // converted to PaySalaryDetailInterfaceDTO.
                        vouDTO.setDetails(PlatformTools.xml2Dto(salaryList, new PaySalaryDetailInterfaceDTO(),false));
                    }
                }
            }
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }
        /**
         * Makes sure every bill in the list has its vouchers as PayVoucherDTO details. billIdName
         * is the voucher column that points at this kind of bill, such as acc_bill_id or
         * day_bill_id. The list is changed in place, and reflection errors are printed and
         * swallowed.
         */
        private void setImportPayBillVoucher(List list,
                                           CurrentUser currentUser,
                                           String billIdName
                                           ){
        String id="";
        Object dto;
        try{
          for(int i=0;i<list.size();i++){//添加公共内容
            dto=list.get(i);
            id = BeanUtils.getProperty(dto, "id");
            FVoucherDTO fDTO=(FVoucherDTO)dto;
            List tempList = fDTO.getDetails();
            // Vouchers are loaded only when the bill has none, so details the caller already
            // supplied are kept.
            if (tempList==null||tempList.size()==0)
            {
                // The bill id is quoted with single quotes doubled: an id of a'b becomes the
                // condition billIdName = 'a''b'.
                WhereObject where = new WhereObject();
                where.and(billIdName, "=",
                          new StringBuffer().append("\'").append(quoteLiteral(id)).
                          append("\'").toString());
                where.setSpecialSql(where.toString());

                tempList=pnbCommon.loadPayVoucherNoWf(currentUser,  where, null);

            }
            // Runs for every bill, so details already present are also passed through xml2Dto
            // before they are stored back.
            fDTO.setDetails(PlatformTools.xml2Dto(tempList, new PayVoucherDTO(),false));
          }
        }catch(IllegalAccessException e){
          e.printStackTrace();
        }catch(InvocationTargetException e){
          e.printStackTrace();
        }catch(NoSuchMethodException e){
          e.printStackTrace();
        }

    }
//更新真发表内容：发送完成标志、发送完成时间
    private void updatePayRealVoucher(CurrentUser user, List list,boolean is_end,boolean isUpdatePayDate){
        // With neither flag set nothing is changed or saved. Otherwise every detail of every bill
        // gets is_end 1 and/or a pay_date from DateHandler.getDateFromNow(0), and each bill's
        // details are saved in their own batch.
        String date=DateHandler.getDateFromNow(0);
    if(is_end||isUpdatePayDate){
    for(int i=0;i<list.size();i++){
        PayVoucherBillDTO billDto=(PayVoucherBillDTO)list.get(i);
        List detailList=billDto.getDetails();
        for(int j=0;j<detailList.size();j++){
                PayVoucherDTO payVoucherDto=(PayVoucherDTO)detailList.get(j);
                  if(is_end)  payVoucherDto.setIs_end(1);//发送完成标志
                  if(isUpdatePayDate)    payVoucherDto.setPay_date(date);//发送完成时间
        }
     // Called after compoundPayVoucherBill, so one merged bill is normally left and this is a
     // single batch update.
     payVoucherDAO.batchUpdate(detailList);
    }
    }
    }
    /**
     * Marks every voucher detail of every bill with is_end 1 and saves each bill's details, but
     * only when the user's attached object is the string "1". That object is cast to String, so
     * any other type fails here.
     */
    private void updatePayVoucher(CurrentUser user, List list){//导出支付凭证后，修改支付凭证为已发送状态
        String is_end=(String)user.getObject();
          if(is_end!=null&&"1".equals(is_end)){
              for(int i=0;i<list.size();i++){
                  PayVoucherBillDTO billDto=(PayVoucherBillDTO)list.get(i);
                  List detailList=billDto.getDetails();
                  for(int j=0;j<detailList.size();j++){
                          PayVoucherDTO payVoucherDto=(PayVoucherDTO)detailList.get(j);
                            payVoucherDto.setIs_end(1);
                  }
               payVoucherDAO.batchUpdate(detailList);
              }
          }
          }
    /**
     * Same steps as generatePayAccBill, except that the list is handed to uploadFiles, whose
     * string result is returned.
     */
    public String uploadPayAccBill(List list, HeadInfo info, CurrentUser currentUser, boolean isWorkflow) {
        String result = "";
        try {//生成后修改写出信息
            setImportPayBillVoucher(list,currentUser,"acc_bill_id");
            if(isWorkflow) {
                baseBusiness.doWorkFlow(currentUser, "",
                                        list, false, false);
                writeExportDate(list, currentUser);
                payAccBillDAO.batchUpdate(list);
            }
            result = this.exchangeDtoXml.uploadFiles(list, info, currentUser);
            return result;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }

    }

    public String uploadPayAgentBill(List list, HeadInfo info, CurrentUser currentUser, boolean isWorkflow) {
        String result = "";
        try { //导出后修改导出次数
            setImportPayBillVoucher(list,currentUser,"agent_bill_id");
            if(isWorkflow) {
                baseBusiness.doWorkFlow(currentUser, "",
                                        list, false, false);
                writeExportDate(list, currentUser);
                payAgentBillDAO.batchUpdate(list);
            }
            result = this.exchangeDtoXml.uploadFiles(list, info, currentUser);
            return result;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }
    }

    public String uploadPayClearBill(List list, HeadInfo info, CurrentUser currentUser, boolean isWorkflow) {
        String result = "";
        try { //导出后修改导出次数
            setImportPayBillVoucher(list,currentUser,"clear_bill_id");
            if(isWorkflow) {
                baseBusiness.doWorkFlow(currentUser, "",
                                        list, false, false);
                writeExportDate(list, currentUser);
                payClearBillDAO.batchUpdate(list);
            }
            result = this.exchangeDtoXml.uploadFiles(list, info, currentUser);
            return result;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }
    }

    public String uploadPayDayBill(List list, HeadInfo info, CurrentUser currentUser, boolean isWorkflow) {
        String result = "";
        try { //导出后修改导出次数
            setImportPayBillVoucher(list,currentUser,"day_bill_id");
            if(isWorkflow) {
                baseBusiness.doWorkFlow(currentUser, "",
                                        list, false, false);
                writeExportDate(list, currentUser);
                payDayBillDAO.batchUpdate(list);
            }
            result = this.exchangeDtoXml.uploadFiles(list, info, currentUser);
            return result;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }
    }
    /**
     * Loads details for the whole list once, then sends each bill as a one-item list through
     * pnbExchange.uploadPayVoucherBill, so a failing bill is counted and skipped instead of
     * stopping the rest. pnbExchange must have been set. A failure while loading details is not
     * caught here and stops the call before any bill is sent.
     */
    public String uploadPayVoucherBillBySmallTrans(List list, HeadInfo info, CurrentUser currentUser, boolean isWorkflow){//一条一条单据的进行发送   为防止一条报错其他发送不成功
        int sucess=0;
        int failture=0;
        List oneList =null;
        setImportPayBillVoucher(list,currentUser,"voucher_bill_id");//先将支付凭证的明细获取全了
        int n=list.size();
        for(int i=0;i<n;i++){
            oneList=new ArrayList();
            oneList.add(list.get(i));
                  try {//异常处理在事务内  防止一条错全部错
                          // uploadPayVoucherBill does not load details itself and relies on the
                          // load done above.
                          pnbExchange.uploadPayVoucherBill(oneList, info, currentUser, isWorkflow);
                        } catch (Exception ex) {
                           ex.printStackTrace();
                          failture++;
                          continue;
                        }//多份事务处理
                  }
        // Successes are the total minus failures: five bills with two failures give 共上传文件5条，成功3条.
        sucess=list.size()-failture;
        return new StringBuffer().append("共上传文件")
                                  .append(list.size())
                                  .append("条，成功")
                                  .append(sucess)
                                  .append("条")
                                  .toString();
        }
    /**
     * Unlike the other upload methods it does not call setImportPayBillVoucher, so the bills must
     * already carry their details, as uploadPayVoucherBillBySmallTrans ensures.
     */
    public String uploadPayVoucherBill(List list, HeadInfo info, CurrentUser currentUser, boolean isWorkflow) {
        String result = "";
        try { //导出后修改导出次数
            if(isWorkflow)  {
                baseBusiness.doWorkFlow(currentUser, "",
                                        list, false, false);
                writeExportDate(list, currentUser);
                payVoucherBillDAO.batchUpdate(list);
            }
            result = this.exchangeDtoXml.uploadFiles(list, info, currentUser);
            return result;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }
    }

     /**
      * Builds the card map the same way as generatePayCardBill, but uploads it instead of writing
      * a file. Errors from addCardMapValue arrive as PlatformException.
      */
     public String uploadPayCardBill(Map cardBillMap,
                                    CurrentUser currentUser){
        String result = "";
        Map cardListMap=addCardMapValue(cardBillMap);
        HeadInfo info = new HeadInfo();
        info.setDataType("334");
        result = this.exchangeDtoXml.uploadCardFiles(cardListMap, info, currentUser);
        return result;
     }
     /**
      * Order matters: details are loaded, each original bill is stamped and saved (with the
      * workflow flag), and only then are the bills merged into one, the details marked, and the
      * single merged bill uploaded.
      */
     public String uploadRealPayVoucherBill(boolean is_end,boolean isUpdatePayDate,List list, HeadInfo info, CurrentUser currentUser, boolean isWorkflow) {
         String result = "";
         try { //导出后修改导出次数
             setImportPayBillVoucher(list,currentUser,"voucher_bill_id"); //获取明细
             if(isWorkflow)  {
                 baseBusiness.doWorkFlow(currentUser, "",
                                         list, false, false);
                 // Stamps each bill with is_end and pay_date as well as the export fields,
                 // alongside the detail-level marking done below.
                 writeExportDateAndPayDate(list, currentUser,is_end,isUpdatePayDate); //同时写入导出次数和发送信息
                 payVoucherBillDAO.batchUpdate(list);
             }
             // The merge runs after the bills were saved, so the summed pay_money and merged
             // details exist only in memory for the upload and the detail updates.
             compoundPayVoucherBill(list);
             updatePayRealVoucher(currentUser, list,is_end,isUpdatePayDate); //真发信息同时写入
             result = this.exchangeDtoXml.uploadFiles(list, info, currentUser);
             return result;
         } catch (Exception e) {
             throw new PlatformException(e.getMessage());
         }
     }
     //传凭证同时传明细
    public String uploadVoucherAndSalary(List list, Map typeMap, CurrentUser currentUser, boolean isWorkflow) {
        // Loads the voucher details, runs the optional workflow, stamping and save, then attaches
        // salary rows before both are uploaded together.
        String result = "";
        try { //导出后修改导出次数
            setImportPayBillVoucher(list,currentUser,"voucher_bill_id"); //获取明细
            if(isWorkflow)  {
                baseBusiness.doWorkFlow(currentUser, "",
                                        list, false, false);
                writeExportDate(list, currentUser);
                payVoucherBillDAO.batchUpdate(list);
            }
            // Uses budget_id as the detail property whose value selects the salary rows.
            getDetailsOfVoucher(list,currentUser,"budget_id");
            result = this.exchangeDtoXml.uploadVoucherAndSalary(list,typeMap, currentUser);
            return result;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage());
        }
    }
    /**
     * Sets export_date, export_user and an incremented export_num on each bill in place; the
     * caller saves them. An export_num of "2" becomes 3. A missing or non-numeric count makes
     * parseInt throw a runtime exception, which escapes these catches and is rethrown by the
     * caller's catch.
     */
    private void writeExportDate(List dtoList,CurrentUser user) {
        String uid = user.getUserId();
        String date=DateHandler.getDateFromNow(0);
        Object dto = null;
        try {//上传时也写入日期

            for(int i=0;i<dtoList.size();i++){
                dto=dtoList.get(i);
                BeanUtils.setProperty(dto, "export_date", date);//上传日期
                BeanUtils.setProperty(dto, "export_user", uid);//上传人
                String num=BeanUtils.getProperty(dto, "export_num");
                int n=Integer.parseInt(num);
                n++;
                BeanUtils.setProperty(dto, "export_num", new Integer(n));//上传次数
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same stamping as writeExportDate, plus pay_date when isUpdatePayDate and is_end set to "1"
     * when is_end, both on the bill rather than on its details.
     */
    private void writeExportDateAndPayDate(List dtoList,CurrentUser user,boolean is_end,boolean isUpdatePayDate) {
        String uid = user.getUserId();
        String date=DateHandler.getDateFromNow(0);
        Object dto = null;
        try {//上传时也写入日期

            for(int i=0;i<dtoList.size();i++){
                dto=dtoList.get(i);
                BeanUtils.setProperty(dto, "export_date", date);//上传日期
                BeanUtils.setProperty(dto, "export_user", uid);//上传人
                if(isUpdatePayDate) BeanUtils.setProperty(dto, "pay_date", date);//发送时间
                if(is_end)    BeanUtils.setProperty(dto, "is_end", "1");
                String num=BeanUtils.getProperty(dto, "export_num");
                int n=Integer.parseInt(num);
                n++;
                BeanUtils.setProperty(dto, "export_num", new Integer(n));//上传次数
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal: a'b becomes a''b. A
     * null value becomes the text null through String.valueOf.
     */
    private static String quoteLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    public IPNBExchange getPnbExchange() {
        return pnbExchange;
    }

    public void setPnbExchange(IPNBExchange pnbExchange) {
        this.pnbExchange = pnbExchange;
    }
}
