/*
 * Builds and runs paged queries over real-payment details and special bills, appending the SQL
 * fragment that IDataRight returns for the current user to each query. It enters payment voucher
 * details as bills through IBaseBusiness and its workflow, then rewrites mid-table rows so they
 * point at the new bill ids. It also deletes real-payment bills together with their mid-table
 * rows, and saves, audits, updates or deletes special bills through IVoucherService before
 * mirroring the result in IPaySuzhouDAO. A separate method copies bac_id, cb_id, pm_id and
 * pay_date from each bill onto its details and recomputes every ccid. All collaborators are plain
 * fields filled through the setters at the end of the class.
 */
package com.milatec.pay.suzhou.bs;

import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.CoaException;
import com.milatec.pay.common.exception.DataRightException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.suzhou.dao.IPaySuzhouDAO;
import com.milatec.pay.suzhou.domain.PayRealMidTableDTO;
import com.milatec.pay.suzhou.domain.PaySpecialBillDTO;
import com.milatec.pay.suzhou.ibs.IPaySuzhouBusiness;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;
import com.milatec.plan.exception.PlanException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucher;
import mappingfiles.pay.PayVoucherBill;

/**
 * @description: 用户独有的业务实现
 **/
public class PaySuzhouBusiness implements IPaySuzhouBusiness {
    /**
     * Turns a coa_id and an XML string of element values into a ccid for new payment details and
     * special bills.
     */
    private ICoa coa;
    // 工作流
    private IWorkFlowNew workFlow;
    // 数据权限
    private IDataRight dataRight;
    // 电子账核算
    private IVoucherService voucher;
    // 来实现单据号的生成
    private IBillTypeServices billTypeService;

    private IDictionary dictionary;
    // 管理底层数据库操作
    private IPayVoucherDAO payVoucherDAO;

    /**
     * Called on a bill before its ccid is computed in modifyBac.
     */
    private IPNBCommon pnbCommon;

    /**
     * Used only by modifyBac, to batch-update the bills after their details have been updated.
     */
    private IPayVoucherBillDAO payVoucherBillDAO;

    /**
     * Local DAO for the paged views, mid-table rows, special-bill rows and payee lookup by bac_id.
     */
    private IPaySuzhouDAO paySuzhouDAO;

    /**
     * Creates bills from detail lists and pushes each new bill through workflow in
     * inputRealBillByDetail.
     */
    private IBaseBusiness baseBusiness;

    /**
     * Performs the bill-side delete in deleteRealPayBill before the mid-table rows are removed.
     */
    private IPayNormalBusiness payNormalBusiness;


    /**
     * The total row count is read from pageSet after the DAO call, so it reflects what the paged
     * query stored there.
     */
    @Override
    public PageListBean loadDetailReal(CurrentUser user, WhereObject where,
                                       FPaginationDTO pageSet, String detailType) {
        PageListBean bean = new PageListBean();
        // 数据权限
        String finsql = figureLoadDetail(user,where,detailType);
        List list = paySuzhouDAO.loadDetail(finsql,pageSet);
        bean.setDataList(list);
        bean.setTotalrows(pageSet.getTotalrows());
        return bean;

    }

    /**
     * 拼装加载明细的sql语句
     */
    private String figureLoadDetail(CurrentUser user, WhereObject map,String detailType) {
        try{
            String usql = null;
            String alias = map.getAlias();
            // The alias is passed so that the returned fragment refers to the same alias as the
            // view in the FROM clause.
            usql = dataRight.getSqlBusiRight(user.getUserId(),user.getRoleId(),alias);
            String sql = null;
            if(detailType.equals("001")) {
                sql = new StringBuffer().append(
                        "select * from vw_plan_realPay ").append(alias).append(" where 1=1  "
                ).toString();
            }else {
                sql = new StringBuffer().append(
                        "select * from vw_pay_realPay ").append(alias).append(" where 1=1  "
                ).toString();
            }
            sql = new StringBuffer().append(sql).append(map.getSpecialSql()).append(usql).toString();
            return sql;
        }catch (Exception e) {
            Log.error(e.getMessage());
            throw new PlatformException(e.getCause());
        }
    }




    /**
     * Uses the same build-then-load pattern as loadDetailReal, but with the special-bill SQL
     * filtered by State.
     */
    @Override
    public PageListBean loadSpecialBill(CurrentUser user, WhereObject where,
                                        FPaginationDTO pageSet, String State) {
        PageListBean bean = new PageListBean();
        // 数据权限
        String finsql = figureSpecialBill(user,where,State);
        List list = paySuzhouDAO.loadDetail(finsql,pageSet);
        bean.setDataList(list);
        bean.setTotalrows(pageSet.getTotalrows());
        return bean;
    }
    /**
     * Builds exactly the same SQL as loadSpecialBill, so the count and the page share the same
     * filters.
     */
    @Override
    public int loadSpecialBillCount(CurrentUser user, WhereObject where,String State) {
        String finsql = figureSpecialBill(user,where, State);
        return paySuzhouDAO.loadSpecialBillCount(finsql);
    }
    /**
     * 拼装加载单据的sql语句
     */
    private String figureSpecialBill(CurrentUser user, WhereObject map,String State) {
        try{
            String userid = user.getUserId();
            String billtype_code = user.getBilltype_code();
            String usql = null;
            String alias = map.getAlias();
            usql = dataRight.getSqlBusiRightByUserNoCCID(userid, alias);
            String sql = null;
            if(State.equals("001")) {
                sql = new StringBuffer().append(
                        "select * from vw_pay_special_bill ").append(alias).append(" where  ").append(
                        alias).append(".is_end=0 and ").append(alias).append(
                        ".billtype_code='"
                ).append(billtype_code).append("' ").toString();
            }else {
                sql = new StringBuffer().append(
                        "select * from vw_pay_special_bill ").append(alias).append(" where  ").append(
                        alias).append(".is_end=1 and ").append(alias).append(
                        ".billtype_code='"
                ).append(billtype_code).append("' ").toString();
            }

            sql = new StringBuffer().append(sql).append(map.getSpecialSql()).append(usql).toString();
            return sql;
        }catch (Exception e) {
            Log.error(e.getMessage());
            throw new PlatformException(e.getCause());
        }
    }
    /**
     * Each PayVoucherDTO in vouList is reset to a fresh, unfinished voucher and given a payee,
     * voucher_no, ccid and rcid. The whole batch is then turned into bills, and each bill is sent
     * through workflow separately. On entry, the pay_bill_id of every PayRealMidTableDTO in
     * midList must hold the id of one of these details. Before saving, it is replaced with the
     * voucher_bill_id of the bill that detail ended up in.
     */
    @Override
    public boolean inputRealBillByDetail(List vouList,List midList,CurrentUser user) {
        List newPayList = new ArrayList();
        try{

            // Looked up once from the user's bill type and applied to every detail in the batch.
            String coa_id = billTypeService.getBillTypeByCode(user.getBilltype_code()).getCoa_id();
            for(int i = 0;i<vouList.size();i++){
                PayVoucherDTO pto = (PayVoucherDTO)vouList.get(i);
                pto.setCoa_id(coa_id);
                String now = DateHandler.getDateFromNow(0);
                // Clearing the downstream bill ids and dates, together with is_end 0, makes the
                // detail enter as a brand-new voucher.
                pto.setVoucher_bill_id(null);
                pto.setClear_bill_id(null);
                pto.setAgent_bill_id(null);
                pto.setAcc_bill_id(null);
                pto.setDay_bill_id(null);
                pto.setClear_date(null);
                pto.setPay_date(null);
                pto.setIs_end(0);
                pto.setCreate_user(user.getUserId());
                pto.setSet_year(user.getSetYear());
                pto.setBilltype_code(user.getBilltype_code());
                pto.setCreate_date(now);

                pto.format(); // 格式化数据

                // A detail that already has a bac_id takes its payee from its clear_account
                // fields. Otherwise setPayee matches element codes and looks the payee up.
                if(pto.getBac_id() != null
                        && !pto.getBac_id().equals("")){
                    pto.setPayee_account_id(pto.getBac_id());
                    pto.setPayee_account_bank(pto.getClear_account_bank());
                    pto.setPayee_account_name(pto.getClear_account_name());
                    pto.setPayee_account_no(pto.getClear_account_no());
                }else{
                    setPayee(pto);
                }
                // Whichever branch ran must leave a payee bank. A single detail without one aborts
                // the whole batch before any bill is created.
                if(pto.getPayee_account_bank() == null
                        || pto.getPayee_account_bank().equals("")){
                    throw new CoaException("无法获取当前数据的收款账户信息，请检查配置！");
                }
                pto.setInput_money(pto.getPay_money());


                // 清算单号清空或者主表id清空再次入账
                pto.setFromctrlid(null);
                // These clears must stay after the payee copy above, because that copy reads
                // bac_id and the clear_account fields that are wiped here.
                pto.setPk_id(null);
                pto.setBac_id(null);
                pto.setCb_id(null);
                pto.setBap_id(null);
                pto.setPb_id(null);
                pto.setClear_account_bank(null);
                pto.setClear_account_name(null);
                pto.setClear_account_no(null);
                pto.setClear_account_id(null);
                pto.setPay_account_id(null);
                pto.setPay_account_no(null);
                pto.setPay_account_name(null);
                pto.setPay_account_bank(null);

                // A positive vou_money such as "100.00" gives "001", while "0" or "-5" gives
                // "002". A null or non-numeric value throws, and the catch below turns that into
                // PlatformException.
                if(Double.parseDouble( pto.getVou_money()) > 0){
                    pto.setPa_code("001");
                }else{
                    pto.setPa_code("002");
                }
                // The number is generated from pto.mapping() after the fields above are set, so
                // the numbering rule sees the values assigned in this loop.
                pto.setVoucher_no(billTypeService
                        .getBillNo(user.getBilltype_code(),
                                pto.mapping()));
                pto.setIs_busincrease(0);
                pto.setSet_month(DateHandler.getCurrentMonth());
                pto.setRg_code(user.getRg_code());

                // The same XMLData feeds both lookups. Its "data" XML text goes to the ccid lookup
                // and is also quoted in both error messages.
                XMLData baseXmlData = pto.toXMLData();
                String xml =baseXmlData.asXML("data");
                // 生成ccid和rcid
                String sccid = coa.getCCIDbyELEvalue(
                        coa_id, xml);
                if(sccid == null){
                    throw new CoaException("拨款申请未取得ccid,要素值为:"+xml);
                }
                else pto.setCcid(sccid);

                String srcid = dataRight.getRcid(baseXmlData);

                if(srcid == null){
                    throw new DataRightException("拨款申请未能取得rcid,要素值为:"+xml );
                }
                else pto.setRcid(srcid);


                newPayList.add(pto);

            }

            // Describes the bill to doCreateBillAndDetail: its bill type comes from the user's
            // busbilltype_code, details live in PAY_VOUCHER and vw_pay_voucher, and
            // voucher_bill_id links a detail to its bill.
            CreateBillParameter parameter = new CreateBillParameter();
            // 生成什么类型的业务
            parameter.setBillCOA(user.getBusbilltype_code());
            parameter.setDetailViewName("vw_pay_voucher");
            // 单据号
            parameter.setBillIDName("voucher_bill_id");
            // 相应的表名字
            parameter.setDetailTablename("PAY_VOUCHER");
            // detail对象
            parameter.setDetailPojoObject(new PayVoucher());
            parameter.setBillPojoObject(new PayVoucherBill());
            parameter.setBillDtoObject(new PayVoucherBillDTO());
            parameter.setDetailDtoObject(new PayVoucherDTO());
            // 累加字段
            parameter.addSumFileName("pay_money", "pay_money");
            parameter.addUpdateFields("ccid");

            // 新增
            List billList  = baseBusiness.doCreateBillAndDetail(newPayList,parameter, user);


            List retnList = new ArrayList();
            // Each bill goes through doWorkFlow inside its own one-element list. A null or empty
            // result aborts the method, and the first element returned replaces the bill in
            // retnList.
            for (int b = 0;b < billList.size();b++){
                PayVoucherBillDTO pvdto = (PayVoucherBillDTO) billList.get(b);
                List tempList = new ArrayList();
                tempList.add(pvdto);
                List templist = baseBusiness.doWorkFlow(user,"",tempList,false,false);
                if(templist == null || templist.size() < 1){
                    throw new Exception("数据走工作流异常！");
                }
                retnList.add(templist.get(0));
            }


            // 回写用的map
            Map midMap = new HashMap();
            // Keys are detail ids and values are the voucher_bill_id of the bill that holds them,
            // read from the bills as returned by workflow. If a detail id repeats, the last bill
            // seen wins.
            for (int a = 0;a < retnList.size();a++){
                PayVoucherBillDTO payVoucherBillDTO = (PayVoucherBillDTO) retnList.get(a);
                List detail = payVoucherBillDTO.getDetails();
                for (int b = 0;b < detail.size();b++){
                    PayVoucherDTO payVoucherDTO = (PayVoucherDTO) detail.get(b);
                    // 明细id
                    String detailID = payVoucherDTO.getId();
                    // 业务号
                    String billID = payVoucherDTO.getVoucher_bill_id();
                    // 明细id作为键,业务号作为值
                    midMap.put(detailID,billID);
                }
            }

            // 回写中间表用的
            for (int k = 0;k < midList.size();k++){
                // Example: a mid row with pay_bill_id "D1", where detail D1 sits in bill "B7",
                // leaves with pay_bill_id "B7". An id with no entry in the map aborts the method
                // before anything is saved to the mid table.
                PayRealMidTableDTO prdto = (PayRealMidTableDTO)midList.get(k);
                String paybillid = (String) midMap.get(prdto.getPay_bill_id());
                if(paybillid == null || paybillid.equals("")){
                    throw new Exception("回写中间表发生错误！");
                }
                prdto.setPay_bill_id(paybillid);
            }

            // The mid rows are saved in one call, and only after every row has been resolved.
            paySuzhouDAO.saveOrUpdateReal(midList);



            return true;



        }catch (CoaException coa){
            throw coa;
        }catch (DataRightException datae){
            throw datae;
        }catch (Exception e){
            throw new PlatformException(e.getMessage(),e);
        }
    }

    /**
     * 设置收款方账户信息
     */
    private PayVoucherDTO setPayee(PayVoucherDTO payVoucherDTO) {
        try {
            payVoucherDTO = (PayVoucherDTO)billTypeService.getMatchedELECODE(payVoucherDTO, true);

            if(payVoucherDTO.getBac_id() == null
                    || payVoucherDTO.getBac_id().equals("")){
                throw new CenterPayException("数据"+payVoucherDTO.toXMLData()+"定值失败！");
            }
            XMLData payeeData = paySuzhouDAO.findRealPayee(payVoucherDTO.getBac_id());
            if(payeeData == null || payeeData.size() < 1){
                throw new CenterPayException("数据"+payVoucherDTO.toXMLData()+"定值失败！");
            }
            payVoucherDTO.setPayee_account_id(payeeData.get("payee_account_id").toString());
            payVoucherDTO.setPayee_account_name(payeeData.get("payee_account_name").toString());
            payVoucherDTO.setPayee_account_bank(payeeData.get("payee_account_bank").toString());
            payVoucherDTO.setPayee_account_no(payeeData.get("payee_account_no").toString());

            return payVoucherDTO;
        } catch (Exception e) {
            Log.error(e.getMessage());
            throw new PlatformException(e.getMessage(),e);
        }
    }

    /**
     * The bill-side delete runs first. If it returns false, the method returns false and the mid
     * table is left untouched.
     */
    @Override
    public boolean deleteRealPayBill(List payData, String condition, CurrentUser user) {
        try {
            boolean billFlag = payNormalBusiness.deleteRealPayBill(payData, user);
            if(!billFlag) return false;
            // The condition string goes to the DAO exactly as the caller built it.
            List list = paySuzhouDAO.findPayRealMidTable(condition);
            if(list == null || list.size() < 0){
                throw new Exception("找不到与当前凭证相关的中间表数据！");
            }
            paySuzhouDAO.deleteReal(list);
            return true;
        } catch (Exception e) {
            Log.error(e.getMessage());
            throw new PlatformException(e.getMessage(),e);
        }
    }

    /**
     * Looks up summary control records for bill code "651" whose sum_id is a plan_id in mid-table
     * rows for this bill.
     */
    @Override
    public List loadBlanceByBillID(String bill_id) {
        String billcode = "651";
        ConditionObj obj = new ConditionObj();

        // 单引号转义，防止拼接sql被注入
        String safeBillId = bill_id == null ? null : bill_id.replace("'", "''");
        // Example: for bill_id B7 the condition text is "sum_id in (select a.plan_id from
        // pay_real_midtable a where a.pay_bill_id ='B7') ".
        String  outsql = new StringBuffer().
                append("  sum_id in (select a.plan_id from pay_real_midtable a where a.pay_bill_id ='").append(safeBillId).append("') ").toString();
        obj.addSqlCondition("and", "en_id", outsql);

        FPaginationDTO pag = new FPaginationDTO();
        // No other paging setting is passed, so this pagecount of 2000 is the only limit this call
        // sets.
        pag.setPagecount(2000);

        List list = null;
        try{
        list = voucher.getSumCtrlRecordsByAccount(billcode, pag, obj);
        }catch(Exception e){
            Log.error(e.getMessage());
            throw new PlatformException(e.getMessage(),e);
        }

        return list;
    }

    /**
     * 账务处理账号指定bac_id,cb_id,pm_id,pay_date
     */
    public boolean modifyBac(List billList, CurrentUser user) {
        List newBillList = new ArrayList<PayVoucherBillDTO>(billList.size());
        List detailList = new ArrayList();
        if (billList == null || billList.size() == 0) {
            throw new CenterPayException(user.getOperationName() + "传入数据异常");
        } else {
            // The coa_id comes from the first bill's bill type and is applied to every bill in the
            // list.
            String coa_id = billTypeService.getBillTypeByCode(((PayVoucherBillDTO) billList.get(0)).getBilltype_code()).getCoa_id();
            int n = billList.size();
            for (int i = 0; i < n; i++) {
                PayVoucherBillDTO billDTO = (PayVoucherBillDTO) billList.get(i);
                List tempList = billDTO.getDetails();
                String bac_id = billDTO.getBac_id();
                String cb_id = billDTO.getCb_id();
                String pm_id = billDTO.getPm_id();
                String pay_date = billDTO.getPay_date();
                // A bill that arrives without details has them loaded by voucher_bill_id and
                // attached. Example: id O'1 becomes the condition = 'O''1' .
                if (tempList == null || tempList.size() == 0) {
                    String id = billDTO.getId();
                    String quotedId = id == null ? null : id.replace("'", "''");
                    WhereObject object = new WhereObject();
                    object.and("voucher_bill_id", " = ", new StringBuffer().append("'").append(quotedId).append("' ").toString());
                    object.setSpecialSql(object.toString());
                    tempList = payVoucherDAO.loadPayVoucherDTO(object, null, null);
                    billDTO.setDetails(tempList);
                }
                billDTO.setCoa_id(coa_id);
                String sccid = "";
                try {
                    // gatherDto is run on the bill, with its details attached, before the bill's
                    // ccid is asked for.
                    pnbCommon.gatherDto(billDTO);
                    sccid = voucher.getCCID(billDTO);
                } catch (Exception ex) {
                    throw new PlatformException(ex.getMessage());
                }
                billDTO.setCcid(sccid);
                // For each bill, the detail coa_id comes from its first detail's bill type and is
                // applied to all of that bill's details.
                String temp_coa_id = billTypeService.getBillTypeByCode(((PayVoucherDTO) tempList.get(0)).getBilltype_code()).getCoa_id();
                int m = tempList.size();
                for (int j = 0; j < m; j++) {
                    PayVoucherDTO dto = (PayVoucherDTO) tempList.get(j);
                    dto.setPay_date(pay_date);
                    dto.setPm_id(pm_id);
                    dto.setBac_id(bac_id);
                    dto.setCb_id(cb_id);
                    dto.setCoa_id(temp_coa_id);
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
            // Details are updated before bills, each as one batch covering the whole input list.
            payVoucherDAO.batchUpdate(detailList);
            payVoucherBillDAO.batchUpdate(newBillList);
            return true;
        }
    }

    /**
     * When mofFlag is 0, each bill is new: it gets an id, creator, year, create date and bill_no,
     * and is saved through saveBatch. When it is 2, the bill is audited with is_end 1 and today's
     * bill_date through auditBatch. Any other value goes through updateBatch. A null or empty list
     * returns false without calling anything.
     */
    @Override
    public boolean saveOrUpdateSpecialBill(List ptoList, CurrentUser user, int mofFlag) {

        try {
            List list = new ArrayList();
            if (ptoList == null || ptoList.size() < 1) {
                return false;
            }
            for (int a = 0; a < ptoList.size(); a++) {
                PaySpecialBillDTO pto = (PaySpecialBillDTO) ptoList.get(a);
                // Looked up again for each element, although the user's bill type does not change
                // inside the loop.
                String coa_id = billTypeService.getBillTypeByCode(user.getBilltype_code()).getCoa_id();
                String now = DateHandler.getDateFromNow(0);

                pto.setCoa_id(coa_id);
                pto.setBilltype_code(user.getBilltype_code());
                pto.setIs_end(0);
                if (mofFlag == 0) {
                    pto.setIs_valid(1);
                    pto.setCreate_user(user.getUserId());
                    pto.setSet_year(user.getSetYear());
                    //设置id
                    String entityid = PayIDGenerator.generate();
                    pto.setId(entityid);
                    pto.setCreate_date(now);
                    pto.setBill_no(billTypeService.getBillNo(user.getBilltype_code(), pto.mapping()));
                }

                XMLData baseXmlData = pto.toXMLData();
                String xml = baseXmlData.asXML("data");

                //生成ccid和srcid
                String sccid = coa.getCCIDbyELEvalue(coa_id, xml);
                if (sccid == null) throw new CoaException("收入单未取得ccid,要素值为:" + xml);
                else pto.setCcid(sccid);

                String srcid = dataRight.getRcid(baseXmlData);
                if (srcid == null) throw new DataRightException("收入单未能取得rcid,要素值为:" + xml);
                else pto.setRcid(srcid);

                // Reset to 1 on every path, including update and audit.
                pto.setBal_version(1);

                // Set after the ccid and rcid lookups, so those lookups saw is_end 0 and the
                // earlier bill_date.
                if (mofFlag == 2) {
                    pto.setIs_end(1);
                    pto.setBill_date(now);
                }
                list.add(pto);
            }
            List aslist = null;
            if (mofFlag == 2) {
                //审核单据，走电子账核算审核功能
                aslist = voucher.auditBatch(list);
            } else if (mofFlag == 0) {
                // 新增，走电子账核算保存功能
                aslist = voucher.saveBatch(list);
            } else {
                // 修改，走电子账核算修改功能
                aslist = voucher.updateBatch(list);
            }
			 // A null or empty result from the voucher service stops the method before anything is
			 // written to the local special-bill table.
			 if(aslist==null||aslist.size()<1){
				 throw new Exception("业务数据入账时发生错误！");
			 }
            // The local table is written from the list the voucher service returned, not from the
            // input DTOs.
            paySuzhouDAO.saveOrUpdateSpecial(aslist);

            return true;
        } catch (CoaException coa) {
            throw coa;
        } catch (DataRightException datae) {
            throw datae;
        } catch (Exception e) {
            throw new  PlatformException(e.getMessage(), e);
        }
    }
    /**
     * 删除账户变动单
     */
    public boolean deleteSpecialBill(List PaySpecialBillList) {
        List newList = new ArrayList();
        for (int i = 0;i<PaySpecialBillList.size();i++){
            XMLData data = (XMLData)PaySpecialBillList.get(i);
            PaySpecialBillDTO dto = new PaySpecialBillDTO();
            dto.copy(data);
            newList.add(dto);
        }
         try {
             voucher.deleteBatch(newList);
             paySuzhouDAO.deleteSpecial(newList);
         } catch (Exception e) {
             e.printStackTrace();
             throw new PlanException(e);
         }

        return true;
    }

    /**
     * Passes the id and type straight to the DAO.
     */
    @Override
    public List loadDetailByBillID(String bill_id, String type) {
        return paySuzhouDAO.loadDetailByBillID(bill_id, type);
    }

    /**
     * The accessors below hold the injected collaborators that the business methods above call.
     */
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

    public IPaySuzhouDAO getPaySuzhouDAO() {
        return paySuzhouDAO;
    }

    public void setPaySuzhouDAO(IPaySuzhouDAO paySuzhouDAO) {
        this.paySuzhouDAO = paySuzhouDAO;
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

    public IVoucherService getVoucher() {
        return voucher;
    }

    public void setVoucher(IVoucherService voucher) {
        this.voucher = voucher;
    }

    public IWorkFlowNew getWorkFlow() {
        return workFlow;
    }

    public void setWorkFlow(IWorkFlowNew workFlow) {
        this.workFlow = workFlow;
    }

    public IBaseBusiness getBaseBusiness() {
        return baseBusiness;
    }

    public void setBaseBusiness(IBaseBusiness baseBusiness) {
        this.baseBusiness = baseBusiness;
    }

    public IPayNormalBusiness getPayNormalBusiness() {
        return payNormalBusiness;
    }

    public void setPayNormalBusiness(IPayNormalBusiness payNormalBusiness) {
        this.payNormalBusiness = payNormalBusiness;
    }

    public IPNBCommon getPnbCommon() {
        return pnbCommon;
    }

    public void setPnbCommon(IPNBCommon pnbCommon) {
        this.pnbCommon = pnbCommon;
    }
}
