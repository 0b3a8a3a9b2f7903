/*
 * Turns imported salary records into plan vouchers, pay vouchers and pay bills, and starts the
 * bills on their workflow. Raw rows are first mapped from outside codes to inside element values,
 * either in memory by doGetNotPassCodingCheckData or in the database by doCheckSalaryDataElement.
 * Rows that map cleanly are then checked against budget control records, by loadBudgetResult1 and
 * loadBudgetResult or by doCheckSalaryBudget, which fills pay_salary_interface.
 * doCreateSalaryPlanAndPay and insertPlanAndPay1 then build plan vouchers, derive one pay voucher
 * per plan, group them into bills and start the workflow; the delete methods reverse vouchers
 * through the voucher service before removing rows. The shared static maps
 * PresentServerCache.cachePayeeAccount and cacheSalaryCode carry payee-account and code-comparison
 * lookups from one call to the next, so their fill order matters.
 */
package com.milatec.pay.henan.interfaces.salary.bs;

import com.milatec.pay.centerpay.dao.IPayEnVoucherDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PayXMLData;
import com.milatec.pay.common.bean.SalaryInterfaceParamBean;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.server.PresentServerCache;
import com.milatec.pay.common.util.PayToPlanConverter;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.CodingDataDTO;
import com.milatec.pay.domain.OriginSalaryDTO;
import com.milatec.pay.domain.PassBudgetCheckDTO;
import com.milatec.pay.domain.PaySalaryBudgetCacheDTO;
import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.domain.PlanVoucherDTO;
import com.milatec.pay.henan.interfaces.salary.dao.ISalaryInterfaceDAO;
import com.milatec.pay.henan.interfaces.salary.exception.PaySalaryInterfaceException;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;
import com.milatec.plan.dao.IPlanVoucherDAO;
import com.milatec.plan.exception.PlanException;
import com.milatec.plan.ibs.IPlanNormalBusiness;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PaySalaryData;
import mappingfiles.pay.PaySalaryInterface;
import mappingfiles.pay.PayVoucher;
import mappingfiles.pay.PayVoucherBill;
import mappingfiles.plan.PlanVoucher;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Every field is a collaborator injected through the setters at the end of the class, so apart
 * from those references the object keeps no state between calls. Anything one call leaves for the
 * next lives either in the database or in the static maps of PresentServerCache.
 */
public class SalaryInterfaceBusiness implements ISalaryInterfaceBusiness {
    /**
     * Module DAO for salary tables and lookups: coding pairs, payee accounts, element source
     * tables, budget joins and paged salary queries.
     */
    private ISalaryInterfaceDAO salaryInterfaceDAO;
    private IPayVoucherBillDAO payVoucherBillDAO;
    private IPayVoucherDAO payVoucherDAO;
    private IPlanVoucherDAO planVoucherDAO;
    private IPayEnVoucherDAO payEnVoucherDAO;
    private IPlanNormalBusiness planNormalBusiness;
    private IPayNormalBusiness payNormalBusiness;//支付单据业务接口
    /**
     * Voucher service used for CCID calculation, summed control-record queries, batch audit and
     * deletion of both plan and pay vouchers.
     */
    private IVoucherService voucher;
    private ICoa coa;
    private IDataRight dataRight;
    private IBillTypeServices billTypeService;
    private GeneralDAO generalDAO;

    private IWorkFlowNew workFlow;
    private IBaseBusiness baseBusiness;
    /**
     * Element dictionary; used here only to look up payee_account values by chr_id or by bank
     * code.
     */
    private IDictionary dictionary;

    public IDictionary getDictionary() {
        return dictionary;
    }

    public void setDictionary(IDictionary dictionary) {
        this.dictionary = dictionary;
    }

    /**
     * Returns a map whose "pass" entry lists the converted PaySalaryDataDTO objects and whose
     * "nopass" entry lists the OriginSalaryDTO inputs that failed, with the failing field marked.
     * Converted rows reach the middle table only when no input failed at all.
     */
    public Map doGetNotPassCodingCheckData(List salaryDTOList) {
        Map allMap = new HashMap();//最终的返回值《工资数据中间库》
        // The whole coding table is loaded once per call and then scanned linearly for each field
        // of each record, so the cost grows with records times coding entries.
        List list = salaryInterfaceDAO.loadCodingData();//编码对照明细信息
        List nPassCoding = new ArrayList(); //未通过的编码检查
        List passCoding = new ArrayList();//编码检查通过的工资数据

        for (int i = 0; i < salaryDTOList.size(); i++) {
            OriginSalaryDTO dto = (OriginSalaryDTO) salaryDTOList.get(i);
            PaySalaryDataDTO salaryDTO = new PaySalaryDataDTO();
            Map map = new HashMap();

            // Each of the six fields is expected as "code-rest"; only the text before the first
            // "-" is looked up, so "001-abc" is looked up as "001". A value without "-" makes
            // indexOf return -1 and substring throws StringIndexOutOfBoundsException. Keys "1" to
            // "6" stand for gk, rskm, rsdw, yh, zcmj and zjxz in that order.
            map.put("1", dto.getGk().substring(0, dto.getGk().indexOf("-")));
            map.put("2", dto.getRskm().substring(0, dto.getRskm().indexOf("-")));
            map.put("3", dto.getRsdw().substring(0, dto.getRsdw().indexOf("-")));
            map.put("4", dto.getYh().substring(0, dto.getYh().indexOf("-")));
            map.put("5", dto.getZcmj().substring(0, dto.getZcmj().indexOf("-")));
            map.put("6", dto.getZjxz().substring(0, dto.getZjxz().indexOf("-")));

            // The first coding entry whose out_code equals the key wins. Its inner code, name and
            // id are stored under "<k>code", "<k>name" and "<k>id", so "1code" holds the inner
            // code for gk.
            for (int k = 1; k <= 6; k++) {
                boolean check = false;
                int j = 0;
                while (j < list.size()) {
                    CodingDataDTO dataDto = (CodingDataDTO) list.get(j);
                    if (!map.get("" + k + "").toString().equals(dataDto.getOut_code())) {
                        j++;
                        continue;
                    }
                    map.put("" + k + "code", dataDto.getInner_code());
                    map.put("" + k + "name", dataDto.getInner_name());
                    map.put("" + k + "id", dataDto.getInner_id());
                    check = true;
                    break;
                }
                // On a miss, the matching field gets the "(未通过)" prefix and the record goes to
                // nPassCoding. The break then stops checking the rest, so a record is added at
                // most once and only its first failing field is marked.
                if (check) continue;
                if (k == 1) {
                    dto.setGk("(未通过)" + dto.getGk());
                }
                if (k == 2) {
                    dto.setRskm("(未通过)" + dto.getRskm());
                }
                if (k == 3) {
                    dto.setRsdw("(未通过)" + dto.getRsdw());
                }
                if (k == 4) {
                    dto.setYh("(未通过)" + dto.getYh());
                }
                if (k == 5) {
                    dto.setZcmj("(未通过)" + dto.getZcmj());
                }
                if (k == 6) {
                    dto.setZjxz("(未通过)" + dto.getZjxz());
                }
                nPassCoding.add(dto); //未通过编码对照的数据
                break;
            }
            // Any record that broke out of the loop lacks at least one "<k>code" entry and is
            // skipped here, so it never reaches passCoding.
            if (map.get("1code") == null || map.get("2code") == null || map.get("3code") == null || map.get("4code") == null || map.get("5code") == null || map.get("6code") == null) {
                continue;//编码未全部通过
            }

            // The six inner triples fill the six element groups of the result in key order: mb
            // from gk, bs from rskm, en from rsdw, pb from yh, bsi from zcmj and mk from zjxz.
            salaryDTO.setOrigin_date(dto.getRq());
            salaryDTO.setPay_money(dto.getSfgz());

            salaryDTO.setMb_code(map.get("1code").toString());
            salaryDTO.setMb_name(map.get("1name").toString());
            salaryDTO.setMb_id(map.get("1id").toString());

            salaryDTO.setBs_code(map.get("2code").toString());
            salaryDTO.setBs_name(map.get("2name").toString());
            salaryDTO.setBs_id(map.get("2id").toString());

            salaryDTO.setEn_code(map.get("3code").toString());
            salaryDTO.setEn_name(map.get("3name").toString());
            salaryDTO.setEn_id(map.get("3id").toString());

            salaryDTO.setPb_code(map.get("4code").toString());
            salaryDTO.setPb_name(map.get("4name").toString());
            salaryDTO.setPb_id(map.get("4id").toString());

            salaryDTO.setBsi_code(map.get("5code").toString());
            salaryDTO.setBsi_name(map.get("5name").toString());
            salaryDTO.setBsi_id(map.get("5id").toString());

            salaryDTO.setMk_code(map.get("6code").toString());
            salaryDTO.setMk_name(map.get("6name").toString());
            salaryDTO.setMk_id(map.get("6id").toString());

            passCoding.add(salaryDTO);   //通过编码检查的工资数据（转换成自定义格式）
        }
        // All-or-nothing write: a single failing record stops the batch insert, but the converted
        // rows are still returned under "pass". A DAO failure is logged and rethrown as a
        // BaseException.
        if (passCoding != null && passCoding.size() != 0 && nPassCoding.size() == 0) {
            try {
                salaryInterfaceDAO.batchInsert(passCoding);//写入编码对照后的数据到工资数据中间库
            } catch (Exception e) {
                Log.error(e.getMessage());
                throw new BaseException(e.getMessage(), e);
            }
        }
        allMap.put("pass", passCoding);
        allMap.put("nopass", nPassCoding);

        return allMap;
    }

    /**
     * For each PaySalaryDataDTO, looks up summed control records for its five element codes. Rows
     * that have one become PassBudgetCheckDTO entries under "pass", with the payee account and
     * control id filled in. Rows without one go to "nopass" unchanged, apart from bk_name.
     */
    public Map loadBudgetResult1(List salaryDataList, WhereObject object, CurrentUser user) {
        List pass = new ArrayList();
        List nopass = new ArrayList();

        // Per-call cache from pb_code to "chr_id|payee_name|account_no", so each bank is queried
        // at most once per call.
        Map cacheMap = new HashMap();
        ConditionObj obj = (ConditionObj) object.getObject();
        String strTitle = "";
        try {
            // Building the condition for the user's bill type runs before the loop; if it fails,
            // nothing is processed and a BaseException carries the message.
            strTitle = voucher.getCondition(user.getBilltype_code(), obj);
        } catch (Exception e1) {
            Log.error(e1.getMessage());
            throw new BaseException(e1.getMessage(), e1);
        }

        for (int i = 0; i < salaryDataList.size(); i++) {
            PaySalaryDataDTO dto = (PaySalaryDataDTO) salaryDataList.get(i);
            // pb_code is deliberately not part of the budget condition; it is used only to find
            // the payee account below.
            ConditionObj temp = new ConditionObj();
            temp.add("bsi_code", "=", dto.getBsi_code());
            temp.add("mk_code", "=", dto.getMk_code());
            temp.add("bs_code", "=", dto.getBs_code());
            temp.add("en_code", "=", dto.getEn_code());
            temp.add("mb_code", "=", dto.getMb_code());

            try {
                voucher.getCondition(user.getBilltype_code(), temp);
                List list = new ArrayList();
                // Only the first returned summary record is used, even when the query returns
                // several.
                list = voucher.findSumCtrlRecords(user.getBilltype_code(), new FPaginationDTO(), temp);
                if (list != null && list.size() != 0) {
                    PassBudgetCheckDTO dto1 = new PassBudgetCheckDTO();
                    FCtrlRecordDTO dto2 = (FCtrlRecordDTO) list.get(0);
                    // The control-record properties are copied first, and the salary values set
                    // afterwards overwrite any property with the same name.
                    PlatformTools.copyProperties(dto1, dto2);
                    dto1.setPay_money(dto.getPay_money());
                    dto1.setOrigin_date(dto.getOrigin_date());
                    dto1.setMb_id(dto.getMb_id());
                    dto1.setMb_code(dto.getMb_code());
                    dto1.setMb_name(dto.getMb_name());
                    dto1.setBs_id(dto.getBs_id());
                    dto1.setBs_code(dto.getBs_code());
                    dto1.setBs_name(dto.getBs_name());
                    dto1.setEn_id(dto.getEn_id());
                    dto1.setEn_code(dto.getEn_code());
                    dto1.setEn_name(dto.getEn_name());
                    dto1.setBsi_name(dto.getBsi_name());
                    dto1.setBsi_id(dto.getBsi_id());
                    dto1.setBsi_code(dto.getBsi_code());
                    dto1.setMk_id(dto.getMk_id());
                    dto1.setMk_code(dto.getMk_code());
                    dto1.setMk_name(dto.getMk_name());
                    if (cacheMap.containsKey(dto.getPb_code())) {
                        // The cached string is split back in the order it was built. For example
                        // "A1|Name|622" gives payee_account_id "A1", bill_create_user "Name" and
                        // bill_number "622", so payee_name and account_no land in those two bill
                        // fields.
                        String[] ele = cacheMap.get(dto.getPb_code()).toString().split("\\|");
                        dto1.setPayee_account_id(ele[0]);
                        dto1.setBill_create_user(ele[1]);
                        dto1.setBill_number(ele[2]);
                    } else {
                        WhereObject ob = new WhereObject();
                        // The bank code is wrapped in single quotes because WhereObject.and takes
                        // the value as literal SQL text. account_type is fixed to "61".
                        ob.and("bank_code", "=", new StringBuffer().append("'").append(dto.getPb_code()).append("'").toString());
                        ob.and("account_type", "=", "61");
                        ob.setSpecialSql(ob.toString());
                        List accountList = salaryInterfaceDAO.loadPayee(ob);
                        // A bank with no payee account throws here. The catch at the end of the
                        // loop turns this into a BaseException, so one such row aborts the whole
                        // call.
                        if (accountList.size() == 0 || accountList == null) {
                            throw new CenterPayException("根据银行找不到对应的收款账户");
                        }
                        XMLData xml = (XMLData) accountList.get(0);
                        cacheMap.put(dto.getPb_code(), new StringBuffer().append(xml.get("chr_id")).append("|").append(xml.get("payee_name")).append("|").append(xml.get("account_no")).toString());
                        dto1.setPayee_account_id(xml.get("chr_id").toString());
                        dto1.setBill_create_user(xml.get("payee_name").toString());
                        dto1.setBill_number(xml.get("account_no").toString());
                    }
                    // The summary's sum_id becomes fromctrlid, linking the row to the control
                    // record it will draw on. bk_code and bk_name are fixed literals.
                    dto1.setFromctrlid(dto2.getSum_id());
                    dto1.setBk_code("001001002");
                    dto1.setBk_name("工资支出");
                    pass.add(dto1);
                } else {
                    dto.setBk_name("工资支出");
                    nopass.add(dto);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new BaseException(e.getMessage(), e);
            }
        }

        Map map = new HashMap();
        map.put("pass", pass);
        map.put("nopass", nopass);
        return map;
    }

    public boolean checkBudgetData(List passBudgetCheckDTOList) {
        return false;
    }

    public List loadNoAuditData() {
        // Each row is converted into a fresh PayVoucherDTO through copy; the list keeps the DAO's
        // order.
        List xmlList = salaryInterfaceDAO.loadNoAuditVoucher();
        List list = new ArrayList();
        int n = xmlList.size();
        for (int i = 0; i < n; i++) {
            XMLData data = (XMLData) xmlList.get(i);
            PayVoucherDTO dto = new PayVoucherDTO();
            dto.copy(data);
            list.add(dto);
        }
        return list;
    }

    public boolean insertPlanAndPay(List dtoList, CurrentUser user, String plan_billtype_code, String pay_billtype_code, XMLData data) {
        // The boolean from insertPlanAndPay1 is discarded, so this returns true whenever no
        // exception escapes.
        insertPlanAndPay1(dtoList, user, plan_billtype_code, pay_billtype_code, data);
        return true;
    }

    /**
     * Audits all plan details as one FVoucherDTO, saves them, derives pay vouchers from them,
     * builds bills and starts the workflow. It changes the caller's user: first billtype_code is
     * set to the plan bill type, later busbilltype_code to "327".
     */
    public boolean insertPlanAndPay1(List dtoList, CurrentUser user, String plan_bill_type_code, String pay_bill_type_code, XMLData data) {
        FVoucherDTO voucherDTO = new FVoucherDTO();
        user.setBilltype_code(plan_bill_type_code);
        try {
            long start = System.currentTimeMillis();
            System.out.println("计划直接入账开始____________________");
            // The COA lookup runs before the guard on the next line, so a missing bill type can
            // fail inside getBillTypeByCode first. The guard itself rejects null or a value of
            // exactly one space.
            String coa_id = billTypeService.getBillTypeByCode(user.getBilltype_code()).getCoa_id();
            if((user.getBilltype_code() == null) || (user.getBilltype_code().equals(" "))){
                throw new PlanException("未取到交易凭证类型");
            }

            int n = dtoList.size();
            for (int i = 0; i < n; i++) {
                PlanVoucherDTO planVoucherDTO = (PlanVoucherDTO) dtoList.get(i);
                planVoucherDTO.setBilltype_code(user.getBilltype_code());
                planVoucherDTO.setCoa_id(coa_id);
                // getBillNo is called only after the bill type and COA are set on the DTO, so the
                // mapping passed to it already carries them.
                String vou_no = billTypeService.getBillNo(user.getBilltype_code(), planVoucherDTO.mapping());
                planVoucherDTO.setVoucher_no(vou_no);
                planVoucherDTO.setSet_year(user.getSetYear());
                // The CCID is set before toXMLData is built, so the RCID lookup sees the finished
                // element values, including the CCID.
                String sccid = voucher.getCCID(planVoucherDTO);
                planVoucherDTO.setCcid(sccid);
                String srcid = dataRight.getRcid(planVoucherDTO.toXMLData());
                planVoucherDTO.setRcid(srcid);
                // id, create date, creator, region, pl_code "001" and is_end 1 are set on every
                // detail, which then joins the single FVoucherDTO that is audited in one call.
                String id = PayIDGenerator.generate();
                String date = DateHandler.getDateFromNow(0);
                planVoucherDTO.setId(id);
                planVoucherDTO.setCreate_date(date);
                planVoucherDTO.setCreate_user(user.getUserId());
                planVoucherDTO.setRg_code(user.getRg_code());
                planVoucherDTO.setPl_code("001");
                planVoucherDTO.setIs_end(1);
                voucherDTO.addDetail(planVoucherDTO);
            }
            // Every audit or lookup failure in this block is rethrown as a CenterPayException; in
            // that case nothing has been saved yet.
            voucher.audit(voucherDTO);
            long end = System.currentTimeMillis();
            System.out.println("计划直接入账结束" + (end - start));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new CenterPayException(ex.getMessage(),ex);
        }
        List planList = voucherDTO.getDetails();
        if(planList != null && planList.size() != 0){
            // Plan details are saved only after a successful audit, so the pay vouchers built next
            // point at saved plan ids.
            List pojo =PlatformTools.dto2pojo(planList, new PlanVoucher(),true);
            generalDAO.saveOrUpdateAll(pojo);
        }
        long star1 = System.currentTimeMillis();
        System.out.println("计划生成支付凭证开始______________________");
        Map map = getVoucherByPlanList(planList, data, user);
        List payVoucherList = (List) map.get("pay");
        // Only the list reference is kept; clearing the map does not empty that list.
        map.clear();

        //初始化生成单据的参数
        if(payVoucherList != null && payVoucherList.size() != 0){
            // Bills are built from pay details: pay_money is summed from the details into the
            // bill, ccid is recomputed on update, and the bill and detail types are PayVoucherBill
            // and PayVoucher. doCreateSalaryPlanAndPay uses the same settings.
            CreateBillParameter parameter = new CreateBillParameter();
            parameter.setBillCOA("{DA49BFD0-0653-11DB-BD7D-87A31CCA3B8A}");
            parameter.setDetailCOA("{A78EAE71-1ABE-4DF8-8B2F-A58E948CDC6F}");
            parameter.setDetailViewName("vw_pay_voucher");
            parameter.setBillIDName("voucher_bill_id");
            parameter.setDetailTablename("PAY_VOUCHER");
            parameter.setDetailPojoObject(new PayVoucher());
            parameter.setBillPojoObject(new PayVoucherBill());
            parameter.setBillDtoObject(new PayVoucherBillDTO());
            parameter.setDetailDtoObject(new PayVoucherDTO());
            parameter.addSumFileName("pay_money", "pay_money");
            parameter.addUpdateFields("ccid");
            user.setBusbilltype_code("327");
            //根据凭证生成单据
            List billList = baseBusiness.doCreateBillAndDetail(payVoucherList, parameter, user);
            long end1 = System.currentTimeMillis();
            System.out.println("单据明细已经准备完毕"+(end1-star1));

            // The workflow runs under a new CurrentUser that carries only the action type "INPUT"
            // and the user id, not the caller's bill types or region.
            CurrentUser cuser = new CurrentUser();
            cuser.setActionType("INPUT");
            cuser.setUserId(user.getUserId());

            long start2 = System.currentTimeMillis();
            System.out.println("单据开始走工作流");
            baseBusiness.doWorkFlow(cuser, "",
                    billList,
                    false, false);
            long end2 = System.currentTimeMillis();
            System.out.println("走工作流结束"+(end2-start2));
        }else {
            // An empty pay list fails the call, but the plan vouchers audited and saved above are
            // not rolled back by this method.
            throw new CenterPayException("生成明细环节出现问题");
        }
        return false;
    }
    /**
     * Builds one PayVoucherDTO per plan detail and returns the list under the key "pay". Each pay
     * voucher is linked to its plan through budget_id and gets its payee from cachePayeeAccount,
     * which here is keyed by the plan's group_no.
     */
    private Map getVoucherByPlanList(List planList, XMLData data, CurrentUser user){
        Map map = new HashMap();
        List payVoucherList = new ArrayList(planList.size());
        // The COA id of bill type "361" is looked up once and used for every voucher.
        String coa_id = billTypeService.getBillTypeByCode("361").getCoa_id();
        int n = planList.size();
        for (int i = 0; i < n; i++) {
            PlanVoucherDTO planDTO = (PlanVoucherDTO) planList.get(i);
            PayVoucherDTO voucherDTO = new PayVoucherDTO();
            PlatformTools.copyProperties(voucherDTO, planDTO);
            // Defaults from data are applied after the plan's properties are copied.
            voucherDTO.copy(data);
            //临时赋收款银行帐户id
            voucherDTO.setPayee_account_id(planDTO.getGroup_no());
            // On a cache miss the payee_account dictionary is searched by chr_id. Only account
            // number, bank and name are cached, under the keys the PayVoucherDTO populate step
            // expects.
            if (!PresentServerCache.cachePayeeAccount.containsKey(voucherDTO.getPayee_account_id())) {
                String sql = new StringBuffer().append(" and chr_id='").append(voucherDTO.getPayee_account_id()).append("'").toString();
                List xmlList = dictionary.findEleValues("payee_account", null, null, true, "", new HashMap(), sql);
                // An unknown account id stops the whole batch with a CenterPayException.
                if (xmlList == null || xmlList.size() == 0) {
                    throw new CenterPayException("查找对应的收款账户过程中出错!!!!");
                }
                XMLData payee = (XMLData) xmlList.get(0);
                XMLData data1 = new XMLData();
                data1.put("payee_account_no", payee.get("account_no"));
                data1.put("payee_account_bank", payee.get("bank_name"));
                data1.put("payee_account_name", payee.get("payee_name"));
                PresentServerCache.cachePayeeAccount.put(voucherDTO.getPayee_account_id(), data1);
            }
            PlatformTools.populate(voucherDTO, (XMLData) PresentServerCache.cachePayeeAccount.get(voucherDTO.getPayee_account_id()));
            voucherDTO.setPa_code("001");
            // The plan's input_money becomes the pay amount and its toctrlid becomes the pay
            // voucher's fromctrlid. budget_id holds the plan id, which delPlanAndPay and
            // delBillAndPlan use later to find the plan.
            voucherDTO.setPay_money(planDTO.getInput_money());
            voucherDTO.setFromctrlid(planDTO.getToctrlid());
            voucherDTO.setBudget_id(planDTO.getId());
            // The CCID is computed while the bill type is "361". The stored bill type is then
            // switched to "368", while the voucher number is still drawn from the "361" numbering
            // rule with the "368" mapping.
            voucherDTO.setBilltype_code("361");
            voucherDTO.setCoa_id(coa_id);
            String ccid = "";
            try {
                ccid = voucher.getCCID(voucherDTO);
            } catch (Exception e) {
                e.printStackTrace();
                throw new CenterPayException(e.getMessage(),e);
            }
            voucherDTO.setCcid(ccid);
            String id = PayIDGenerator.generate();
            String now = DateHandler.getDateFromNow(0);
            voucherDTO.setId(id);
            voucherDTO.setCreate_date(now);
            voucherDTO.setCreate_user(user.getUserId());
            voucherDTO.setBilltype_code("368");
            // set_month is the current month, not a month taken from the plan.
            int month = DateHandler.getCurrentMonth();
            voucherDTO.setSet_month(month);

            //在这里设定PayVoucher的vou_no
            String newVou_no = "";
            try {
                newVou_no = billTypeService.getBillNo("361", voucherDTO.mapping());
            } catch (Exception e) {
                e.printStackTrace();
                throw new CenterPayException(e.getMessage(),e);
            }
            voucherDTO.setVoucher_no(newVou_no);
            payVoucherList.add(voucherDTO);

        }
        map.put("pay", payVoucherList);
        return map;
    }

    /**
     * Deletes pay vouchers and then their plans. Plans are deleted only if deletePayReq reports
     * success, and the plan ids are the budget_id values of the given pay vouchers.
     */
    public boolean delPlanAndPay(List dtoList, CurrentUser user, String plan_billtype_code) {
        if (dtoList != null && dtoList.size() > 0) {
            //取得plan_id
            String[] planId = new String[dtoList.size()];
            for (int i = 0; i < dtoList.size(); i++) {
                PayVoucherDTO dto = (PayVoucherDTO) dtoList.get(i);
                // A single voucher without budget_id returns false before anything is deleted.
                if (dto.getBudget_id() == null) {
                    return false;
                }
                planId[i] = dto.getBudget_id();
            }
            boolean b = payNormalBusiness.deletePayReq(dtoList, user);
            // The caller's user gets the plan bill type whether or not the pay deletion succeeded,
            // and is converted into a plan-module user for the plan call.
            user.setBilltype_code(plan_billtype_code);
            if (b == true) {
                planNormalBusiness.delPlanVoucher(PayToPlanConverter.payUser2Plan(user), planId);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean delPayVoucherBill(List dtoList, CurrentUser user) {
        // Deleting salary pay bills is left entirely to IPayNormalBusiness.
        return payNormalBusiness.delSalaryPayVoucherBill(dtoList, user);
    }

    /**
     * Runs the salary-to-budget join with the element filter and returns two entries. "pass" maps
     * each row id to its list of budget rows, each enriched with a payee and canuse_money.
     * "nopass" is the caller's salaryDataList with every entry matched by some budget row removed,
     * so that list is changed in place.
     */
    public Map loadBudgetResult(WhereObject object, String ele_name, List salaryDataList) {
        // loadSqlByEle changes object and returns that same instance; the local named map is that
        // WhereObject.
        WhereObject map = loadSqlByEle(ele_name, object);
        Map dataMap = new HashMap();
        Map resultMap = new HashMap();
        Map payeeMap = new HashMap();
        List list = salaryInterfaceDAO.loadSalaryAndBudget(map);

        int n = list.size();
        for (int i = 0; i < n; i++) {
            XMLData data = (XMLData) list.get(i);
            // Same pb_code payee cache as in loadBudgetResult1, but per call and keyed by the row
            // value. Once the payee is resolved, the pb_ fields are removed from the row.
            if (payeeMap.containsKey(data.get("pb_code"))) {
                String[] str = payeeMap.get(data.get("pb_code")).toString().split("\\|");
                data.put("payee_account_id", str[0]);
                data.put("bill_create_user", str[1]);
                data.put("bill_number", str[2]);
            } else {
                WhereObject ob = new WhereObject();
                ob.and("bank_code", "=", new StringBuffer().append("'").append(data.get("pb_code")).append("'").toString());
                ob.and("account_type", "=", "61");
                ob.setSpecialSql(ob.toString());
                List accountList = salaryInterfaceDAO.loadPayee(ob);
                // A bank without a payee account aborts the whole call with a CenterPayException.
                if (accountList.size() == 0 || accountList == null) {
                    throw new CenterPayException("根据银行找不到对应的收款账户");
                }
                XMLData xml = (XMLData) accountList.get(0);
                payeeMap.put(data.get("pb_code"), new StringBuffer().append(xml.get("chr_id")).append("|").append(xml.get("payee_name")).append("|").append(xml.get("account_no")).toString());
                data.put("payee_account_id", xml.get("chr_id"));
                data.put("bill_create_user", xml.get("payee_name"));
                data.put("bill_number", xml.get("account_no"));
            }
            data.remove("pb_code");
            data.remove("pb_name");
            data.remove("pb_id");
            //计算出可用额度
            BigDecimal avi_money = new BigDecimal(data.get("avi_money").toString());
            BigDecimal use_money = new BigDecimal(data.get("use_money").toString());
            BigDecimal minus_money = new BigDecimal(data.get("minus_money").toString());
            BigDecimal a = (avi_money.subtract(use_money)).subtract(minus_money);//三者相减最终的额度
            data.put("canuse_money", a.toString());
            //设置fromctrl_id
            data.put("fromctrlid", data.get("sum_id"));
            data.put("bk_code", "001001002");
            data.put("bk_name", "工资支出");
            // Rows are grouped by id, so one salary id with several matching budget records ends
            // up with several entries in its list.
            if (dataMap.containsKey(data.get("id"))) {
                List oldDetailList = (List) dataMap.get(data.get("id"));
                oldDetailList.add(data);
                dataMap.put(data.get("id"), oldDetailList);
            } else {
                List detailList = new ArrayList();
                detailList.add(data);
                dataMap.put(data.get("id"), detailList);
            }
        }
        payeeMap.clear();

        int n1 = list.size();
        for (int j = 0; j < n1; j++) {
            XMLData data = (XMLData) list.get(j);
            PaySalaryDataDTO dto = new PaySalaryDataDTO();
            dto.copy(data);
            if (salaryDataList != null && salaryDataList.size() != 0) {
                int nn = salaryDataList.size();
                for (int k = 0; k < nn; k++) {
                    PaySalaryDataDTO dto1 = (PaySalaryDataDTO) salaryDataList.get(k);
                    // The match key concatenates en, bs, mk and bsi codes and compares ignoring
                    // case. For example en "101", bs "20", mk "3" and bsi "4" give "1012034". A
                    // null code appears as the text "null".
                    String a = new StringBuffer().append(dto.getEn_code()).append(dto.getBs_code()).append(dto.getMk_code()).append(dto.getBsi_code()).toString();
                    String b = new StringBuffer().append(dto1.getEn_code()).append(dto1.getBs_code()).append(dto1.getMk_code()).append(dto1.getBsi_code()).toString();
                    if (a.equalsIgnoreCase(b)) {
                        // Only the first matching entry is removed per budget row; two budget rows
                        // with the same key remove two entries.
                        salaryDataList.remove(dto1);
                        break;
                    }
                }
            }

        }

        resultMap.put("pass", dataMap);
        resultMap.put("nopass", salaryDataList);
        return resultMap;
    }

    /**
     * Prepends to object's special SQL one EXISTS clause for each element code in ele_name, joined
     * by "|", and returns object itself. A clause keeps a row when the b-side code exists in the
     * element's source table and equals one of chr_code1 to chr_code5 of the a-side code's entry
     * in that same table, or is null there.
     */
    public WhereObject loadSqlByEle(String ele_name, WhereObject object) {
        WhereObject obj = new WhereObject();
        String str = "";
        String str1 = "";
        String[] ele_names = ele_name.split("\\|");
        // Codes are validated before being pasted into the IN list and into column names. An empty
        // ele_name splits to [""], which fails the check.
        checkElementCodes(ele_names);
        for (int i = 0; i < ele_names.length; i++) {
            str = new StringBuffer().append(str).append("'").append(ele_names[i]).append("'").append(",").toString();
        }
        // Drops the trailing comma, so "en|bs" becomes "'en','bs'" and the filter reads "ele_code
        // in ('en','bs')".
        str = str.substring(0, str.length() - 1);
        obj.and("ele_code", "in", new StringBuffer().append("(").append(str).append(")").toString());
        obj.setSpecialSql(obj.toString());
        List tableList = salaryInterfaceDAO.loadEleSource(obj);
        // Each requested code must resolve to exactly one source row; a count mismatch means an
        // unknown code and throws.
        if (ele_names.length != tableList.size()) throw new BaseException("有不属于要素的值存在");
        for (int j = 0; j < tableList.size(); j++) {
            XMLData data = (XMLData) tableList.get(j);
            str1 = new StringBuffer().append(str1).append(" and exists(select 1 from ").append(data.get("ele_source").toString()).append("  c ").append("where b.").append(data.get("ele_code")).append("_code = c.chr_code ").append("and exists (select 1 from ").append(data.get("ele_source").toString()).append("  d ").append("where a.").append(data.get("ele_code")).append("_code =d.chr_code ").append("and (c.chr_code = d.chr_code1 or c.chr_code = d.chr_code2 or ").append("c.chr_code = d.chr_code3 or c.chr_code = d.chr_code4 or c.chr_code = d.chr_code5 or c.chr_code is null)))").toString();
        }
        // The element clauses go in front of whatever special SQL the caller already had.
        object.setSpecialSql(new StringBuffer().append(str1).append(" ").append(object.getSpecialSql()).toString());
        return object;
    }

    /**
     * Returns a fresh XMLData copy of the first record found by chr_id.
     */
    public XMLData findConfig(String id) {
        String payee_account_id = "{3EED754C-9B2B-11DB-A3FA-B41DF91BAABD}";
        XMLData data = new XMLData();
        // This one literal id is swapped for an empty string before the lookup, so the query asks
        // for chr_id = ''.
        if (id.equals(payee_account_id)) {
            id = "";
        }
        WhereObject object = new WhereObject();
        object.and("chr_id", "=", new StringBuffer().append("'").append(id).append("'").toString());
        object.setSpecialSql(object.toString());
        List list = salaryInterfaceDAO.findBapById(object);
        // An empty result makes get(0) throw IndexOutOfBoundsException.
        XMLData tempData = (XMLData) list.get(0);
        data.putAll(tempData);
        return data;
    }


    /**
     * Recomputes CCIDs for bills and their pay details after each detail takes bap_id and pb_id
     * from its bill, then saves details and bills. Bills without details in memory have them
     * loaded by voucher_bill_id.
     */
    public boolean modifyBap(List billList, CurrentUser user) {
        List newBillList = new ArrayList(billList.size());
        List detailList = new ArrayList();
        if(billList == null || billList.size() == 0){
            // An empty bill list fails with the caller's operation name in the message.
            throw new CenterPayException(new StringBuffer().append(user.getOperationName()).append("传入数据异常").toString());
        }
        // Every bill gets the COA of the first bill's bill type, so the list is expected to hold
        // one bill type only.
        String coa_id = billTypeService.getBillTypeByCode(((PayVoucherBillDTO) billList.get(0)).getBilltype_code()).getCoa_id();
        int n = billList.size();
        for (int i = 0; i < n; i++) {
            PayVoucherBillDTO billDTO = (PayVoucherBillDTO) billList.get(i);
            List tempList = billDTO.getDetails();
            if (tempList == null || tempList.size() == 0) {
                String id = billDTO.getId();
                WhereObject object = new WhereObject();
                object.and("voucher_bill_id"," = ",new StringBuffer().append("'").append(id).append("' ").toString());
                object.setSpecialSql(object.toString());
                tempList = payVoucherDAO.loadPayVoucherDTO(object, null,null);

            }
            billDTO.setCoa_id(coa_id);
            String sccid = "";
            try {
                // A CCID failure is rethrown as a PlatformException with a fixed message; the
                // original exception is not attached.
                sccid = voucher.getCCID(billDTO);
            } catch (Exception ex) {
                throw new PlatformException("单据未获得对应ccid");
            }
            billDTO.setCcid(sccid);
            // The detail COA comes from the first detail of each bill, and an empty detail list
            // makes get(0) throw here.
            String temp_coa_id = billTypeService.getBillTypeByCode(((PayVoucherDTO) tempList.get(0)).getBilltype_code()).getCoa_id();
            int m = tempList.size();
            for (int j = 0; j < m; j++) {
                PayVoucherDTO dto = (PayVoucherDTO) tempList.get(j);
                // bap_id and pb_id are copied to the details before their CCIDs are recomputed, so
                // the new CCIDs reflect the bill's values.
                dto.setBap_id(billDTO.getBap_id());
                dto.setPb_id(billDTO.getPb_id());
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
        List billPojo = PlatformTools.dto2pojo(newBillList,new PayVoucherBill(),false);
        List tempPojo = PlatformTools.dto2pojo(detailList,new PayVoucher(),false);
        // Details are saved before bills; both lists go through dto2pojo with the flag false.
        generalDAO.saveOrUpdateAll(tempPojo);
        generalDAO.saveOrUpdateAll(billPojo);
        return true;
    }

    /**
     * Removes pay bills, their pay voucher details and the plan vouchers named by the details'
     * budget_id. The voucher service reverses the pay details first, then pay and bill rows are
     * deleted, then the plans are reversed and deleted.
     */
    public boolean delBillAndPlan(List billList, CurrentUser user) {
        String[] billIDs = new String[billList.size()];
        StringBuffer planIDs = new StringBuffer();
        StringBuffer enVoucher_no = new StringBuffer();
        List newBillList = new ArrayList(billList.size());
        List detailList = new ArrayList();

        int n = billList.size();
        for (int i = 0; i < n; i++) {
            XMLData data = (XMLData) billList.get(i);
            PayVoucherBillDTO billDTO = new PayVoucherBillDTO();
            billDTO.copy(data);
            // Bills are marked is_end 1 in memory, and details missing from the input are loaded
            // by bill id.
            billDTO.setIs_end(1);
            billIDs[i] = billDTO.getId();
            List tempDetail = billDTO.getDetails();
            if(tempDetail == null || tempDetail.size() == 0){
                WhereObject object = new WhereObject();
                object.and("voucher_bill_id", "=",new StringBuffer().append("'").append(billIDs[i]).append("'").toString());
                object.setSpecialSql(object.toString());
                tempDetail = payVoucherDAO.loadPayVoucherDTO(object,null,null);
            }
            //set明细的billDTO
            billDTO.setDetails(tempDetail);
            newBillList.add(billDTO);
            detailList.addAll(tempDetail);
        }
        String[] tempIDs = new String[detailList.size()];
        int m = detailList.size();
        // Builds ",'x'"-style lists; the leading comma is cut off below, so ids a and b become
        // "'a','b'" for the IN clause.
        for(int j = 0 ; j < m; j++){
             PayVoucherDTO tempDTO = (PayVoucherDTO) detailList.get(j);
            tempIDs[j] = tempDTO.getId();
            enVoucher_no.append(new StringBuffer().append(",'").append(tempDTO.getVoucher_no()).append("'").toString());
            planIDs.append(new StringBuffer().append(",'").append(tempDTO.getBudget_id()).append("'").toString());
        }
        // With no details at all, planIDs is empty and substring(1, 0) throws
        // StringIndexOutOfBoundsException before anything is deleted.
        String planID = planIDs.substring(1, planIDs.length());
        // This WhereObject comes from the plan module, not the pay one, and its detail alias is
        // set to its own alias before the plan query.
        com.milatec.plan.common.util.WhereObject where = new com.milatec.plan.common.util.WhereObject();
        where.and("id","in",new StringBuffer().append("(").append(planID).append(")").toString());
        where.setSpecialSql(where.toString());
        long start = System.currentTimeMillis();
        System.out.println("查询计划开始___________");
        where.setDetailAlias(where.getAlias());
        // Plans are loaded before any deletion, because their ids are only reachable through the
        // pay details that are about to be removed.
        List planList = planVoucherDAO.loadPlanVoucherDTO(where,null,null);
        long end = System.currentTimeMillis();
        System.out.println(end-start+"结束");
       FVoucherDTO voucherDTO = new FVoucherDTO();
       // The same FVoucherDTO is reused: first with the pay details, later with the plans.
       voucherDTO.setDetails(detailList);
       try {
           voucher.delete(voucherDTO);
       } catch (Exception e) {
           e.printStackTrace();
           throw new CenterPayException(e.getMessage(), e);
       }
       long end1 = System.currentTimeMillis();
       System.out.println(end1-end+"结束");
       // Table rows are deleted only after the voucher service has reversed the pay details; a
       // failure there throws first and leaves the rows in place.
       payVoucherDAO.delete(tempIDs);
       payVoucherBillDAO.delete(billIDs);
       System.out.println("直接删除计划开始");
       int k = planList.size();
       // Plans are marked is_end 1 before they are passed to voucher.delete.
       for (int m1 = 0; m1 < k; m1++) {
           com.milatec.plan.domain.PlanVoucherDTO dto = (com.milatec.plan.domain.PlanVoucherDTO) planList.get(m1);
           dto.setIs_end(1);
       }
       voucherDTO.setDetails(planList);
        try {
            voucher.delete(voucherDTO);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CenterPayException(e.getMessage(), e);
        }
        long end2 = System.currentTimeMillis();
        System.out.println(end2-end1+"删除结束");
        planVoucherDAO.delete(planList);
        return true;
    }

    /**
     * Adds a generated id and the mapped class name as table_name to the caller's XMLData and
     * saves it. Any save failure is printed and reported as false, and null input also returns
     * false.
     */
    public boolean insertBankManage(XMLData data){
        if(data != null){
            try {
                String id = PayIDGenerator.generate();
                data.put("id",id);
                data.put("table_name","mappingfiles.pay.PaySalaryBankManage");
                generalDAO.saveorUpdate(data);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike insertBankManage, adds neither id nor table_name, so the caller's data is passed to
     * saveorUpdate as it is. A failure returns false.
     */
    public boolean modifyBankManage(XMLData data){
        if(data != null){
            try {
                generalDAO.saveorUpdate(data);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    public List loadBankManage(){
        // Reads every row of the configuration table with no filter or paging.
        String sql = "select * from pay_salary_manage_configure";
        return generalDAO.findBySql(sql);
    }

    public List findSalaryPayData(CurrentUser user, WhereObject whereObj, FPaginationDTO pageSet){
        // The caller's WhereObject is changed in place: its special SQL becomes its own string
        // form before the paged query.
        WhereObject where = whereObj;
        where.setSpecialSql(where.toString());
        return salaryInterfaceDAO.loadSalaryDataXml(where, null, pageSet);
    }

    /**
     * 清空所有工资原始信息、工资处理信息、支付工资接口处理信息
     */
    public boolean doTruncateAllTable() {
        // Empties the three salary working tables. salary_budget_trans is not touched here;
        // doSalaryBudgetCheckAgain truncates it.
        generalDAO.executeBySql("truncate table pay_salary_data");
        generalDAO.executeBySql("truncate table pay_salary_data_cache");
        generalDAO.executeBySql("truncate table pay_salary_interface");
        return true;
    }

    /**
     * 保存原始工资数据到表pay_salary_data
     */
    public boolean doSaveOriginSalaryData(List list) {
        // Converts the DTOs to PaySalaryData mapping objects with the flag true and saves them all
        // in one call.
        List pojo = PlatformTools.dto2pojo(list, new PaySalaryData(), true);
        generalDAO.saveOrUpdateAll(pojo);
        return true;
    }


    public List loadSalaryPayXMLData(WhereObject where, FPaginationDTO pageSet) {
        // Thin delegations to the DAO follow, each passing null for the second argument and the
        // given paging where it takes one.
        return salaryInterfaceDAO.loadSalaryPayXMLData(where, null, pageSet);
    }

    public List loadSalaryDataDTO(WhereObject where, FPaginationDTO pageSet) {
        return salaryInterfaceDAO.loadSalaryDataDTO(where, null, pageSet);
    }

    public int loadSalaryXMLDataCount(WhereObject where) {
        return salaryInterfaceDAO.loadSalaryCount(where);
    }

    /**
     * 获取已经通过预算校验的工资数据条数
     */
    public int loadPassSalaryCheckCount(WhereObject where) {
        // Count of salary rows that passed the budget check, computed by the DAO from the given
        // where.
        return salaryInterfaceDAO.loadPassSalaryCheckCount(where);
    }

    /**
     * 获取未通过预算校验的工资数据信息
     */
    public List loadNoPassSalaryData(WhereObject where, Object object) {
        return salaryInterfaceDAO.loadNoPassSalaryData(where, object);
    }


    public List loadPaySalaryInterfaceData(WhereObject where, FPaginationDTO pageSet) {
        return salaryInterfaceDAO.loadPaySalaryInterfaceData(where, null, pageSet);
    }


    public int loadPaySalaryInterfaceDataCount(WhereObject where, Object[] parameter) {
        // The parameter array is not forwarded; the count is always taken with null.
        return salaryInterfaceDAO.loadPaySalaryInterfaceCount(where, null);
    }

    public List loadMoreSalaryBudgetData(WhereObject where) {
        // The alias and the where's special SQL are appended as raw text after " where 1=1 ", so
        // the special SQL must begin with " and ...".
        List xmlList = generalDAO.findBySql("select * from  vw_pay_salary_budget  "
                + where.getAlias() + " where 1=1 " + where.getSpecialSql());
        if (xmlList != null && xmlList.size() != 0) {
            int n = xmlList.size();
            for (int i = 0; i < n; i++) {
                XMLData data = (XMLData) xmlList.get(i);
                // Each row's pb_code must already be in cachePayeeAccount, as doCheckSalaryBudget
                // fills it. Otherwise xml is null and the get calls throw NullPointerException.
                XMLData xml = (XMLData) PresentServerCache.cachePayeeAccount.get(data.get("pb_code"));
                data.put("payee_account_id", xml.get("payee_account_id"));
                data.put("payee_account_no", xml.get("payee_account_no"));
                data.put("payee_account_bank", xml.get("payee_account_bank"));
                data.put("payee_account_name", xml.get("payee_account_name"));
            }
        }
        return xmlList;
    }


    /**
     * With is_flag true, the given rows are checked in memory, and the rows that passed are then
     * saved with generated ids, because doCheckSalaryData removes failing rows from the list. With
     * is_flag false, rows are pulled from the database in pages of 500 and checked there.
     */
    public boolean doCheckSalaryDataElement(List list,
                                            String cp_code,
                                            WhereObject where,
                                            boolean is_flag) {
        if (is_flag) {
            doCheckSalaryData(list, cp_code);
            doSaveOrUpdataSalaryPojoData(list, true);
            return true;
        } else {
            // The page stays at 1 on every pass, so each query re-reads the first page of where.
            // Progress depends on rows that were checked no longer matching where.
            int currentPage = 1;
            int count = 500;
            int onceCount = 0;
            FPaginationDTO pageSet = new FPaginationDTO();
            pageSet.setPagecount(count);
            pageSet.setRows(count);
            pageSet.setCurrpage(currentPage);
            pageSet.setCurrpage(currentPage);
            List queryList;
            do {
                onceCount = 0;
                queryList = loadSalaryPayXMLData(where, pageSet);
                onceCount = queryList.size();
                doCheckSalaryData(queryList, cp_code);
            }
            while ((queryList != null) && (onceCount == count));
        }
        return true;
    }

    /**
     * 将pay_salary_data表中预算内的数据写入pay_salary_interface
     * 预算外的数据字段is_flag置为-2
     */
    public boolean doCheckSalaryBudget(WhereObject object, String ele_code) {
        // Within one call, idCache keeps the first PaySalaryInterface seen for each id, so later
        // rows with that id can be merged into it.
        Map idCache = new HashMap();
        String[] ele_codes = ele_code.split("\\|");
        // The codes become column names in the NOT EXISTS join, so they are validated first.
        checkElementCodes(ele_codes);
        String sql = "select count(1) as num ";
        // Picks pay_salary_data rows that have no salary_budget_trans row with equal element
        // codes. For "en|bs" the condition reads "a.en_code=b.en_code  and a.bs_code=b.bs_code
        // )".
        StringBuffer buffer = new StringBuffer("  from pay_salary_data a where not exists(select 1 from salary_budget_trans b where ");
        for(int i = 0 ; i < ele_codes.length; i ++){
            buffer.append(new StringBuffer().append(" a.").append(ele_codes[i]).append("_code=b.").append(ele_codes[i]).append("_code ").toString());
            if(i != ele_codes.length - 1){
                buffer.append(" and");
            }else buffer.append(" )");
        }
       List result =  generalDAO.findBySql(new StringBuffer().append(sql).append(buffer.toString()).toString());
        int num = Integer.parseInt(((XMLData)result.get(0)).get("num").toString());
        // Only when unmatched rows exist are they copied to the cache table, budget results loaded
        // for them and turned into inserts into salary_budget_trans. Rows still unmatched after
        // that insert are flagged is_flag -2.
        if(num != 0){
            sql =  new StringBuffer().append("insert into  pay_salary_data_cache select a.*").append(buffer.toString()).toString();
            generalDAO.executeBySql(sql);
            result = salaryInterfaceDAO.loadSalaryBudgetResult(figureLoadSalaryBudgetSql(ele_code,object), ele_code, new PaySalaryBudgetCacheDTO());
            // generateSql returns one entry per statement, each a list whose first item is the SQL
            // and whose second item is its parameter array.
            List sqlList = PlatformTools.generateSql(result, "salary_budget_trans");
            int n = sqlList.size();
            for(int i = 0 ; i < n ; i++){
                List tempList = (List) sqlList.get(i);
                generalDAO.executeBySql((String)tempList.get(0),(Object[]) tempList.get(1));
            }
            // Re-runs the same NOT EXISTS after the new trans rows are in place, so only rows that
            // still lack a budget match are flagged.
            sql = new StringBuffer().append("select a.* ").append(buffer.toString()).toString();
            List list =  salaryInterfaceDAO.loadNoPassBudgetCheckDTO(sql,new PaySalaryData());
            if(list != null && list.size() != 0){
                String updateSql = "update pay_salary_data set is_flag=-2 where id=?" ;
                int n1 = list.size();
                for(int i = 0 ; i < n1 ;i++){
                    PaySalaryData data = (PaySalaryData) list.get(i);
                    generalDAO.executeBySql(updateSql,new Object[]{data.getId()});
                }
            }
        }
        // This rebuild from vw_pay_salary_budget runs whether or not new rows were found above.
        result = salaryInterfaceDAO.loadPassBudgetCheckDTO("select * from  vw_pay_salary_budget ", new PaySalaryInterface());
        //将分配表中的数据转成工资接口数据
        int n = result.size();
        for (int i = 0; i < n; i++) {
            PaySalaryInterface salary = (PaySalaryInterface) result.get(i);
            // The first row for an id is kept and later duplicates are dropped, with the kept row
            // getting is_budget 1. For ids A, B, A the list ends as A and B, with A marked. The
            // index steps back after each removal so no row is skipped.
            if (idCache.containsKey(salary.getId())) {
                PaySalaryInterface originSalary = (PaySalaryInterface) idCache.get(salary.getId());
                originSalary.setIs_budget(1);
                result.remove(i);
                i--;
                n = result.size();
            } else {
                // On a cache miss the payee is looked up by bank code and account_type 61. An
                // empty result makes get(0) throw, and the cache key here is pb_code.
                if (!PresentServerCache.cachePayeeAccount.containsKey(salary.getPb_code())) {
                    sql = new StringBuffer().append(" and bank_code='").append(salary.getPb_code()).append("' and account_type=61").toString();
                    List payeeList = dictionary.findEleValues("payee_account", null, null, true, null, new HashMap(), sql);
                    XMLData payee = (XMLData) payeeList.get(0);
                    XMLData xml = new XMLData();
                    xml.put("payee_account_id", payee.get("chr_id"));
                    xml.put("payee_account_no", payee.get("account_no"));
                    xml.put("payee_account_name", payee.get("account_name"));
                    xml.put("payee_account_bank", payee.get("bank_name"));
                    PresentServerCache.cachePayeeAccount.put(salary.getPb_code(), xml);
                }
                try {
                    // Commons BeanUtils copies each map entry onto the matching bean property,
                    // filling the four payee_account_* fields of the interface row.
                    BeanUtils.copyProperties(salary, (XMLData) PresentServerCache.cachePayeeAccount.get(salary.getPb_code()));
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new PaySalaryInterfaceException("拷贝属性出现异常..");
                }
                idCache.put(salary.getId(), salary);
            }
        }
        idCache.clear();

        // All surviving rows, including the ones merged as duplicates, are saved in one call.
        generalDAO.saveOrUpdateAll(result);
        return true;
    }

    /**
     * 根据传入的参数创建计划和支付凭证，并生成单据走工作流
     */
    public boolean doCreateSalaryPlanAndPay(SalaryInterfaceParamBean bean, CurrentUser user, WhereObject where)
            throws PaySalaryInterfaceException {
        // Returns false when no interface rows match where. Otherwise it creates and audits plan
        // vouchers, derives pay vouchers, builds bills and starts the workflow, and wraps any
        // failure in a PaySalaryInterfaceException.
        List salaryList = salaryInterfaceDAO.loadPaySalaryInterfaceDTO(where, null, null, new PaySalaryDataDTO());
        if (salaryList == null || salaryList.size() == 0) {
            return false;
        } else {
            try {
                //创建计划明细
                List planList = createSalaryPlan(salaryList, bean, user);
                //通过计划明细得到支付明细
                List payVoucherList = getPayVoucher(planList, bean, user);
                CreateBillParameter parameter = new CreateBillParameter();
                parameter.setBillCOA("{DA49BFD0-0653-11DB-BD7D-87A31CCA3B8A}");
                parameter.setDetailCOA("{A78EAE71-1ABE-4DF8-8B2F-A58E948CDC6F}");
                parameter.setDetailViewName("vw_pay_voucher");
                parameter.setBillIDName("voucher_bill_id");
                parameter.setDetailTablename("PAY_VOUCHER");
                parameter.setDetailPojoObject(new PayVoucher());
                parameter.setBillPojoObject(new PayVoucherBill());
                parameter.setBillDtoObject(new PayVoucherBillDTO());
                parameter.setDetailDtoObject(new PayVoucherDTO());
                parameter.addSumFileName("pay_money", "pay_money");
                parameter.addUpdateFields("ccid");
                // The caller's user is changed: its billtype_code is left at the pay bill type by
                // getPayVoucher, and busbilltype_code is set to "327" before bills are created.
                user.setBusbilltype_code("327");
                List billList = baseBusiness.doCreateBillAndDetail(payVoucherList, parameter, user);
                CurrentUser cuser = new CurrentUser();
                cuser.setActionType("INPUT");
                cuser.setUserId(user.getUserId());
                baseBusiness.doWorkFlow(cuser, "",
                        billList,
                        false, false);

            } catch (Exception ex) {
                ex.printStackTrace();
                throw new PaySalaryInterfaceException(ex.getMessage(),ex);
            }
        }
        return true;
    }

    /**
     * 若预算校验未通过，则通过该方法将数据手动替换成可以通过预算校验的数据
     *
     * @param data
     * @return
     */
    public boolean doReplaceSalaryBudget(XMLData data) {
        // Fills a new interface mapping object from data, forces is_budget 1 and saves it,
        // overriding the budget result for that row.
        PaySalaryInterface inter = new PaySalaryInterface();
        PlatformTools.populate(inter, data);
        inter.setIs_budget(1);
        List pojoList = new ArrayList();
        pojoList.add(inter);
        generalDAO.saveOrUpdateAll(pojoList);
        return true;
    }


    /**
     * 再进行一次预算校验
     */
    public boolean doSalaryBudgetCheckAgain(WhereObject object,String ele_codes){
        // With salary_budget_trans emptied, every pay_salary_data row counts as unmatched, so
        // doCheckSalaryBudget re-checks the whole set.
        generalDAO.executeBySql("truncate table salary_budget_trans");
        return doCheckSalaryBudget(object,ele_codes);
    }

    /**
     * Builds one plan voucher per salary row, audits the batch, saves it, and flags the salary
     * rows as planned: is_flag 2 in pay_salary_data and 1 in pay_salary_interface. Returns the
     * audited list from auditBatch.
     */
    private List createSalaryPlan(List salaryList, SalaryInterfaceParamBean bean, CurrentUser user)
            throws Exception {
        List list = new ArrayList();
        String plan_billtype_code = bean.getPlan_billtype_code();
        XMLData defaultData = bean.getDefaultXMLData();
        String coa_id = billTypeService.getBillTypeByCode(plan_billtype_code).getCoa_id();
        user.setBilltype_code(plan_billtype_code);
        // All rows use the month of the first row. The text after its first "-" must parse as an
        // integer: a value ending in "-5" gives month 5 and plan month 4, while month 1 gives plan
        // month 1, not 0.
        String origin_date = ((PaySalaryDataDTO) salaryList.get(0)).getOrigin_date();
        int month = Integer.parseInt(origin_date.substring(origin_date.indexOf("-") + 1, origin_date.length()));
        int plan_month = (month > 1) ? (month - 1) : 1;
        // Numbers continue from the current highest salary-plan number. With maximum "00000041",
        // the three rows become 00000042, 00000043 and 00000044 behind the "计划明细(工资)-" prefix.
        String maxVoucher_no = getMaxVoucher_no();
        int totalCount = 0;
        String[] ids = new String[salaryList.size()];
        for (int i = 0; i < salaryList.size(); i++) {
            PaySalaryDataDTO salary = (PaySalaryDataDTO) salaryList.get(i);
            salary.setIs_flag(1);
            ids[i] = salary.getId();
            PlanVoucherDTO planDTO = new PlanVoucherDTO();
            // Salary properties are copied first, defaults second, and the fixed fields after
            // that.
            PlatformTools.copyProperties(planDTO, salary);
            planDTO.copy(defaultData);
            planDTO.setBilltype_code(plan_billtype_code);
            planDTO.setCoa_id(coa_id);
            planDTO.setId(PayIDGenerator.generate());
            planDTO.setSet_month(plan_month);
            planDTO.setCreate_date(DateHandler.getDateFromNow(0));
            planDTO.setSet_year(user.getSetYear());
            planDTO.setCreate_user(user.getUserId());
            planDTO.setRg_code(user.getRg_code());
            planDTO.setPl_code("001");

            XMLData xml = planDTO.toXMLData();
            // The CCID is computed from the plan's XML with root "data", and the RCID from the
            // same XML, before group_no and the amounts are set.
            planDTO.setCcid(coa.getCCIDbyELEvalue(coa_id, xml.asXML("data")));
            planDTO.setRcid(dataRight.getRcid(xml));
            xml.clear();
            xml = null;

            // group_no holds the salary row's pb_code; getPayVoucher later uses it as the key into
            // cachePayeeAccount.
            planDTO.setGroup_no(salary.getPb_code());
            StringBuffer buffer = new StringBuffer().append("计划明细(工资)-");
            totalCount++;
            planDTO.setVoucher_no(buffer.append(getCurrentVoucher_no(maxVoucher_no, totalCount)).toString());
            // Input, plan and advice amounts all equal the salary's pay_money. origin_model 2 is
            // the value getMaxVoucher_no filters on.
            planDTO.setInput_money(salary.getPay_money());
            planDTO.setPlan_money(salary.getPay_money());
            planDTO.setAdvice_money(salary.getPay_money());
            planDTO.setOrigin_model(2);
            planDTO.setIs_valid(1);

            list.add(planDTO);

        }
        // auditBatch returns the list that is saved and returned, so later steps see whatever the
        // audit filled in.
        List planVoucherList = voucher.auditBatch(list);
        List pojo = PlatformTools.dto2pojo(planVoucherList,new PlanVoucher(),false);
        generalDAO.saveOrUpdateAll(pojo);

        String partSql = getPartsSql(ids);
        // Both updates share one id condition built by getPartsSql, so they flag exactly the same
        // ids in the two tables.
        String updateSql = new StringBuffer().append("update pay_salary_data set is_flag=2 where ").append(partSql).toString();
        generalDAO.executeBySql(updateSql);

        updateSql = new StringBuffer().append("update pay_salary_interface set is_flag=1 where ").append(partSql).toString();
        generalDAO.executeBySql(updateSql);
        return planVoucherList;
    }

    /**
     * Derives one pay voucher per audited plan using the pay bill type and COA, links it back
     * through budget_id, and takes payee fields from cachePayeeAccount by the plan's group_no.
     */
    private List getPayVoucher(List planList, SalaryInterfaceParamBean bean, CurrentUser user)
            throws Exception {
        List list = new ArrayList();
        XMLData defaultData = bean.getDefaultXMLData();
        String pay_billtype_code = bean.getPay_billtype_code();
        String coa_id = billTypeService.getBillTypeByCode(pay_billtype_code).getCoa_id();
        // The caller's user is left with the pay bill type after this call.
        user.setBilltype_code(pay_billtype_code);
        int n = planList.size();
        for (int i = 0; i < n; i++) {
            PlanVoucherDTO planVoucher = (PlanVoucherDTO) planList.get(i);
            PayVoucherDTO payVoucher = new PayVoucherDTO();
            PlatformTools.copyProperties(payVoucher, planVoucher);
            PlatformTools.populate(payVoucher, defaultData);
            // A pb_code that doCheckSalaryBudget never cached gives null here, and the next line
            // throws NullPointerException.
            XMLData payeeXML = (XMLData) PresentServerCache.cachePayeeAccount.get(planVoucher.getGroup_no());
            payVoucher.setPayee_account_no((String) payeeXML.get("payee_account_no"));
            payVoucher.setPayee_account_name((String) payeeXML.get("payee_account_name"));
            payVoucher.setPayee_account_bank((String) payeeXML.get("payee_account_bank"));
            // The plan's toctrlid becomes fromctrlid, and its input_money becomes pay_money.
            // is_end is 0, so the pay voucher stays open.
            payVoucher.setFromctrlid(planVoucher.getToctrlid());
            payVoucher.setBilltype_code(pay_billtype_code);
            payVoucher.setCoa_id(coa_id);
            payVoucher.setBudget_id(planVoucher.getId());
            payVoucher.setPay_money(planVoucher.getInput_money());
            payVoucher.setPa_code("001");
            payVoucher.setIs_end(0);
            payVoucher.setCreate_date(DateHandler.getDateFromNow(0));
            payVoucher.setSet_month(DateHandler.getCurrentMonth());
            XMLData xml = payVoucher.toXMLData();
            payVoucher.setCcid(coa.getCCIDbyELEvalue(coa_id, xml.asXML("data")));
            payVoucher.setRcid(dataRight.getRcid(xml));
            xml.clear();
            xml = null;
            // The voucher number is drawn last, after CCID and RCID, so the mapping carries every
            // field set above.
            payVoucher.setVoucher_no(billTypeService.getBillNo(pay_billtype_code, payVoucher.mapping()));
            list.add(payVoucher);
        }
        return list;
    }

    private String getMaxVoucher_no() {
        // The aggregate query always returns one row, so get(0) is defined even when the table is
        // empty; the value is then null.
        String sql = "select max(voucher_no) as voucher_no from  plan_voucher where origin_model=2";
        XMLData data = (XMLData) generalDAO.findBySql(sql).get(0);
        String voucher_no = (String) data.get("voucher_no");
        // Returns the part after the first "-": "计划明细(工资)-00000041" gives "00000041". With no
        // earlier salary plans the seed is "00000001", so the first new number is 00000002.
        if (voucher_no == null || voucher_no.equals(""))
            voucher_no = "计划明细(工资)-00000001";
        return voucher_no.substring(voucher_no.indexOf("-") + 1, voucher_no.length());
    }

    /**
     * Adds count to the numeric value and left-pads with zeros to the old length. "00000041" plus
     * 3 gives "00000044", while a sum longer than the width is kept unpadded, so "99" plus 1 gives
     * "100".
     */
    private String getCurrentVoucher_no(String maxVoucher_no, int count) {
        int length = maxVoucher_no.length();
        //在最大编号上加上序号，并左补0到原长度
        String number = (new BigInteger(maxVoucher_no)).add(new BigInteger(new StringBuffer().append(count).append("").toString())).toString();
        while (length > number.length())
            number = new StringBuffer().append("0").append(number).toString();
        return number;
    }

    /**
     * Splits the ids into "id in (...)" groups of at most 800 joined by "or". For example 1700 ids
     * give groups of 800, 800 and 100. A null array gives an empty string.
     */
    private String getPartsSql(String[] ids) {
        if (ids == null) return "";
        StringBuffer idBuffer = new StringBuffer();
        StringBuffer newBuffer = new StringBuffer();
        int onceCount = 800;
        int totalCount = ids.length;
        int totalTime = 0;
        if (ids.length % onceCount != 0)
            totalTime = (totalCount / onceCount) + 1;
        else
            totalTime = totalCount / onceCount;
        for (int i = 0; i < totalTime; i++) {
            // The id buffer is cleared at the start of each group, and the trailing comma is cut
            // when the group is closed.
            idBuffer.delete(0, idBuffer.length());
            for (int k = i * onceCount; (k < ((i + 1) * onceCount)) && (k < totalCount); k++)
                idBuffer.append(new StringBuffer().append("'").append(ids[k]).append("',").toString());
            if (i == 0)
                newBuffer.append(new StringBuffer().append("id in (").append(idBuffer.substring(0, idBuffer.length() - 1)).append(")").toString());
            else
                newBuffer.append(new StringBuffer().append("or id in(").append(idBuffer.substring(0, idBuffer.length() - 1)).append(")").toString());
        }
        return newBuffer.toString();
    }

    /**
     * 对原始数据要素进行手动校验与修改
     *
     * @param originSalaryList
     * @return
     */
    public boolean doModifyOriginSalaryElement(List originSalaryList) {
        // Saves edited original rows as PaySalaryData with the flag false, so the ids the rows
        // already hold are used.
        List pojo = PlatformTools.dto2pojo(originSalaryList,new PaySalaryData(),false);
        generalDAO.saveOrUpdateAll(pojo);
        return true;
    }


    /**
     * 按照比对清单校验工资数据要素：通过的数据写回对照后的要素并置is_flag=1，
     * 未通过的数据标记要素名称并置is_flag=-1
     *
     * @param list
     */
    private void doCheckSalaryData(List list, String cp_code) {
        // Maps each element's outside code to an inside id, code and name for every row. Passing
        // rows get the mapped values and is_flag 1; each failing row gets its first failing
        // element's name column marked and is_flag -1. Failing rows are removed from the caller's
        // list.
        StringBuffer errorIds = new StringBuffer();
        StringBuffer errorCodeSql = new StringBuffer();
        String querySql = "select distinct ele_code from pay_comparison_detail where cp_code_id in(select id from  pay_code_comparison where cp_code=?)";
        List elementResult = generalDAO.findBySql(querySql, new Object[]{cp_code});
        if (elementResult == null || elementResult.size() == 0)
            throw new PaySalaryInterfaceException("无法查询工资数据要比对的要素");
        String[] elementCodes = new String[elementResult.size()];
        String[] elements = new String[elementCodes.length];
        for (int i = 0; i < elementCodes.length; i++) {
            XMLData xml = (XMLData) elementResult.get(i);
            // Element codes are lower-cased, so "EN" gives the field names "en_id", "en_code" and
            // "en_name".
            elements[i] = ((String) xml.get("ele_code")).toLowerCase();
            elementCodes[i] = new StringBuffer().append(elements[i]).append("_code").toString();
        }
        Map cache = (Map) PresentServerCache.cacheSalaryCode.get(cp_code);
        // The cache for a comparison code is rebuilt only when it is missing or lacks an element
        // key; an existing complete entry is reused as it is.
        if (cache == null || !cache.keySet().containsAll(Arrays.asList(elementCodes))) {
            cache = new HashMap();
            querySql = "select * from pay_comparison_detail where ele_code=? and cp_code_id in(select id from  pay_code_comparison where cp_code=?) ";
            for (int i = 0; i < elementCodes.length; i++) {
                String elementCode = elementCodes[i];
                // The element name is upper-cased again for the query, and each outside code maps
                // to "inner_id|inner_code|name".
                List result = generalDAO.findBySql(querySql, new Object[]{elementCode.substring(0, elementCode.indexOf("_")).toUpperCase(), cp_code});
                XMLData elementXML = new XMLData();
                int n = result.size();
                for (int k = 0; k < n; k++) {
                    XMLData xml = (XMLData) result.get(k);
                    elementXML.put((String) xml.get("out_chr_code"), new StringBuffer().append(xml.get("inner_chr_id")).append("|").append(xml.get("inner_chr_code")).append("|").append(xml.get("chr_name")).toString());
                }
                cache.put(elementCode, elementXML);
            }
            PresentServerCache.cacheSalaryCode.put(cp_code, cache);
        }

        for (int i = 0; i < elementCodes.length; i++) {
            String elementCode = elementCodes[i];
            Map map = (XMLData) cache.get(elementCode);
            int n = list.size();
            for (int j = 0; j < n; j++) {
                PayXMLData salaryXML = (PayXMLData) list.get(j);
                String outter_code = (String) salaryXML.get(elementCode);
                String innerData;
                // A hit overwrites the row's id, code and name fields for this element with the
                // inside values.
                if ((innerData = (String) map.get(outter_code)) != null) {
                    String[] element = innerData.split("\\|");
                    salaryXML.put(new StringBuffer().append(elements[i]).append("_id").toString(), element[0]);
                    salaryXML.put(new StringBuffer().append(elements[i]).append("_code").toString(), element[1]);
                    salaryXML.put(new StringBuffer().append(elements[i]).append("_name").toString(), element[2]);

                } else {
                    //如果分析出来的elementCode没有，就将其记录下来
                    errorIds.append(new StringBuffer().append((String) salaryXML.get("id")).append("|").toString());
                    // When the row's name is present and is not exactly "(未通过)", the name is
                    // stored unchanged; otherwise "(未通过)" followed by the name is stored, and a
                    // null name appends as the text "null".
                    if (salaryXML.get(new StringBuffer().append(elements[i]).append("_name").toString()) != null &&
                        salaryXML.get(new StringBuffer().append(elements[i]).append("_name").toString()).toString().compareTo("(未通过)") != 0) {
                        errorCodeSql.append(new StringBuffer().append(elements[i]).append("_name").append("^").append(salaryXML.get(new StringBuffer().append(elements[i]).append("_name").toString())).append("|").toString());
                    } else {
                        errorCodeSql.append(new StringBuffer().append(elements[i]).append("_name").append("^").append("(未通过)").append(salaryXML.get(new StringBuffer().append(elements[i]).append("_name").toString())).append("|").toString());
                    }
                    // The row leaves the list at once, so later elements never see it and each
                    // failing row is logged only once. The index steps back so the next row is not
                    // skipped.
                    list.remove(salaryXML);
                    n = list.size();
                    j--;
                }
            }
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(" update pay_salary_data set ");
        for (int i = 0; i < elements.length; i++) {
            buffer.append(new StringBuffer().append(elements[i]).append("_id=?,").toString());
            buffer.append(new StringBuffer().append(elements[i]).append("_code=?,").toString());
            buffer.append(new StringBuffer().append(elements[i]).append("_name=?,").toString());
        }
        buffer.append("is_flag=?");
        String updateSql = new StringBuffer().append(buffer.toString()).append(" where id=?").toString();
        int n = list.size();
        for (int i = 0; i < n; i++) {
            PayXMLData salaryXML = (PayXMLData) list.get(i);
            // Parameters follow the SET clause: id, code and name for each element, then "1" for
            // is_flag, then the row id. With two elements there are 8 values.
            Object[] object = new Object[elements.length * 3 + 2];
            for (int j = 0; j < elements.length; j++) {
                object[j * 3] = salaryXML.get(new StringBuffer().append(elements[j]).append("_id").toString());
                object[j * 3 + 1] = salaryXML.get(new StringBuffer().append(elements[j]).append("_code").toString());
                object[j * 3 + 2] = salaryXML.get(new StringBuffer().append(elements[j]).append("_name").toString());
            }
            object[elements.length * 3] = "1";
            object[elements.length * 3 + 1] = salaryXML.get("id");
            generalDAO.executeBySql(updateSql, object);
        }
        if (errorIds.length() != 0) {
            // Both lists are split on "|", so a "|" inside a name makes their lengths differ and
            // triggers the exception below.
            String[] a = errorIds.toString().split("\\|");
            String[] b = errorCodeSql.toString().split("\\|");
            if (a.length != b.length)
                throw new PaySalaryInterfaceException("错误的要素与对应的编码的个数不匹配!");
            for (int i = 0; i < a.length; i++) {
                // Each entry splits on "^" into the name column and its marked value.
                String[] c = b[i].split("\\^");
                updateSql = new StringBuffer().append("update pay_salary_data set ").append(c[0]).append("=?,is_flag=-1 where id=?").toString();
                generalDAO.executeBySql(updateSql, new Object[]{c[1], a[i]});
            }
        }
    }

    /**
     * Builds the same EXISTS filter as loadSqlByEle and prepends it to object's special SQL;
     * doCheckSalaryBudget uses it to load budget results.
     */
    private WhereObject figureLoadSalaryBudgetSql(String ele_name, WhereObject object) {
        WhereObject obj = new WhereObject();
        String str = "";
        String str1 = "";
        String[] ele_names = ele_name.split("\\|");
        checkElementCodes(ele_names);
        for (int i = 0; i < ele_names.length; i++) {
            str = new StringBuffer().append(str).append("'").append(ele_names[i]).append("'").append(",").toString();
        }
        str = str.substring(0, str.length() - 1);
        obj.and("ele_code", "in", new StringBuffer().append("(").append(str).append(")").toString());
        obj.setSpecialSql(obj.toString());
        List tableList = salaryInterfaceDAO.loadEleSource(obj);
        if (ele_names.length != tableList.size()) throw new BaseException("有不属于要素的值存在");
        for (int j = 0; j < tableList.size(); j++) {
            XMLData data = (XMLData) tableList.get(j);
            str1 = new StringBuffer().append(str1).append(" and exists(select 1 from ").append(data.get("ele_source").toString()).append("  c ").append("where b.").append(data.get("ele_code")).append("_code = c.chr_code ").append("and exists (select 1 from ").append(data.get("ele_source").toString()).append("  d ").append("where a.").append(data.get("ele_code")).append("_code =d.chr_code ").append("and (c.chr_code = d.chr_code1 or c.chr_code = d.chr_code2 or ").append("c.chr_code = d.chr_code3 or c.chr_code = d.chr_code4 or c.chr_code = d.chr_code5 or c.chr_code is null)))").toString();
        }
        object.setSpecialSql(new StringBuffer().append(str1).append(" ").append(object.getSpecialSql()).toString());
        return object;
    }

    private void checkElementCodes(String[] codes) {
        for (int i = 0; i < codes.length; i++) {
            // String.matches needs the whole code to be letters, digits or underscores, so an
            // empty or null code throws. This keeps every code a plain identifier before it is
            // spliced into SQL text.
            if (codes[i] == null || !codes[i].matches("[A-Za-z0-9_]+")) {
                throw new BaseException("有不属于要素的值存在");
            }
        }
    }

    private void doSaveOrUpdataSalaryPojoData(List salaryDataList, boolean is_generateId) {
        // The flag is passed to payXMLData2pojo; doCheckSalaryDataElement passes true.
        List pojoList = PlatformTools.payXMLData2pojo(salaryDataList,new PaySalaryData(), is_generateId);
        generalDAO.saveOrUpdateAll(pojoList);
    }


    /**
     * Business methods use these collaborators without null checks, so each must be injected
     * before any method that uses it is called.
     */
    public void setPayNormalBusiness(IPayNormalBusiness payNormalBusiness) {
        this.payNormalBusiness = payNormalBusiness;
    }

    public void setPlanNormalBusiness(IPlanNormalBusiness planNormalBusiness) {
        this.planNormalBusiness = planNormalBusiness;
    }

    public void setSalaryInterfaceDAO(ISalaryInterfaceDAO salaryInterfaceDAO) {
        this.salaryInterfaceDAO = salaryInterfaceDAO;
    }

    public IVoucherService getVoucher() {
        return voucher;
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

    public IDataRight getDataRight() {
        return dataRight;
    }

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public IPayNormalBusiness getPayNormalBusiness() {
        return payNormalBusiness;
    }

    public IPlanNormalBusiness getPlanNormalBusiness() {
        return planNormalBusiness;
    }

    public ISalaryInterfaceDAO getSalaryInterfaceDAO() {
        return salaryInterfaceDAO;
    }

    public void setVoucher(IVoucherService voucher) {
        this.voucher = voucher;
    }

    public void setCoa(ICoa coa) {
        this.coa = coa;
    }

    public void setDataRight(IDataRight dataRight) {
        this.dataRight = dataRight;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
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

    public IPlanVoucherDAO getPlanVoucherDAO() {
        return planVoucherDAO;
    }

    public void setPlanVoucherDAO(IPlanVoucherDAO planVoucherDAO) {
        this.planVoucherDAO = planVoucherDAO;
    }

    public IPayEnVoucherDAO getPayEnVoucherDAO() {
        return payEnVoucherDAO;
    }

    public void setPayEnVoucherDAO(IPayEnVoucherDAO payEnVoucherDAO) {
        this.payEnVoucherDAO = payEnVoucherDAO;
    }
}
