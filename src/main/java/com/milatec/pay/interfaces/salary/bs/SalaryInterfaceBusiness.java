/*
 * Turns imported salary rows into pay vouchers and also unwinds them. insertPlanAndPay first
 * re-ids or re-flags every row in getCenterPayAndrefund and splits the rows by pk_code into a
 * central-pay list and a real-allocation list. The central list is split again by balance_type
 * into budget rows and plan rows; only the budget rows get a plan created through planService. For
 * each row, generatePayVoucherBySalInterface builds a voucher with its ccid, rcid and voucher
 * number, and generatePayVoucherBillUnunit saves it, wrapped in a bill or not, and runs the
 * workflow. The delete and void methods mark vouchers invalid, run the workflow, reset the
 * interface rows' is_flag and delete or reverse the plans.
 */
package com.milatec.pay.interfaces.salary.bs;

import com.milatec.pay.centerpay.dao.IPayEnVoucherDAO;
import com.milatec.pay.centerpay.dao.IPayGPInterfaceDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.CoaException;
import com.milatec.pay.common.exception.DataRightException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.VoucherServiceException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.server.PresentServerCache;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayGPInterfaceDTO;
import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.interfaces.salary.dao.ISalaryInterfaceDAO;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;
import com.milatec.plan.interfaces.ibs.IPlanService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucher;
import mappingfiles.pay.PayVoucherBill;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Its fields hold only the collaborators set by the setters at the end of the class. Apart from
 * the static list used by getRewritingEle, every method works on the lists it is given and on
 * these services, so the methods can be called in any order once the setters have run.
 */
public class SalaryInterfaceBusiness implements ISalaryInterfaceBusiness {
    private IPayGPInterfaceDAO payGPInterfaceDAO;
    /**
     * The DAO for the pay_salary_interface rows. Its batchInsert receives fresh DTOs and also rows
     * that were read back from the table with a changed is_flag, as in the delete paths.
     */
    private ISalaryInterfaceDAO salaryInterfaceDAO;

    private IPayVoucherBillDAO payVoucherBillDAO;
    private IPayVoucherDAO payVoucherDAO;
    private IPayEnVoucherDAO payEnVoucherDAO;

    private IPayNormalBusiness payNormalBusiness;
    private IVoucherService voucher;
    private ICoa coa;
    private IDataRight dataRight;
    private IBillTypeServices billTypeService;
    private IPlanService planService;
    private GeneralDAO generalDAO;
    private IWorkFlowNew workFlow;
    private IBaseBusiness baseBusiness;
    private IDictionary dictionary;
    private IPayConfigure configure;

    /**
     * Accepts either a List of XMLData rows or one XMLData row and turns each into a
     * PaySalaryDataDTO through populate. Any other argument type fails at the XMLData cast with a
     * ClassCastException.
     */
    public void updatePayData(Object object) {
        List dtoList = new ArrayList();
        if (object instanceof List) {
            List list = (List) object;
            for (int i = 0, n = list.size(); i < n; i++) {
                XMLData data = (XMLData) list.get(i);
                PaySalaryDataDTO dto = new PaySalaryDataDTO();
                PlatformTools.populate(dto, data);
                dtoList.add(dto);
            }
        } else {
            XMLData data = (XMLData) object;
            PaySalaryDataDTO dto = new PaySalaryDataDTO();
            PlatformTools.populate(dto, data);
            dtoList.add(dto);
        }
        // An empty input list skips the DAO call entirely.
        if (dtoList.size() != 0) {
            salaryInterfaceDAO.batchInsert(dtoList);
        }

    }

    /**
     * Builds an id IN (...) condition from the rows' id values and passes it to the DAO. It
     * returns true or throws. Every failure, including one raised while building the SQL, surfaces
     * as a CenterPayException that carries the original message.
     */
    public boolean delSalaryData(List list) {
        try {
            StringBuffer sb = new StringBuffer();
            for (int i = 0, n = list.size(); i < n; i++) {
                XMLData data = (XMLData) list.get(i);
                // Each id is quoted by toSqlLiteral and gets a leading comma, so ids x and y give
                // ",'x','y'" before the first character is cut off below.
                sb.append("," + toSqlLiteral(data.get("id")));
            }
            // With an empty list this is substring(1, 0), which throws. The catch turns that into
            // a CenterPayException.
            String s = sb.substring(1, sb.length());
            WhereObject obj = new WhereObject();
            obj.and("id", "in", "(" + s + ")");
            // The condition is rendered to text once and stored as its special SQL. Every
            // WhereObject built in this class follows the same pattern.
            obj.setSpecialSql(obj.toString());
            salaryInterfaceDAO.delSalaryData(obj);
        } catch (Exception ex) {
            throw new CenterPayException(ex.getMessage());
        }
        return true;
    }

    /**
     * The rows are populated into DTOs, and batchInsert stores those DTOs. Any failure is
     * reported as a generic CenterPayException.
     */
    public void modifySalaryData(List list) {
        try {
            List dtoList = new ArrayList();
            for (int i = 0, n = list.size(); i < n; i++) {
                XMLData data = (XMLData) list.get(i);
                PaySalaryDataDTO dto = new PaySalaryDataDTO();
                PlatformTools.populate(dto, data);
                dtoList.add(dto);
            }
            salaryInterfaceDAO.batchInsert(dtoList);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new CenterPayException("修改过程中发生异常..");
        }
    }

    /**
     * Pairs with loadSalaryDataInt. Both pass the same condition, the same null and the same
     * data-right SQL for the user, so a page and its total count are drawn from the same filter.
     */
    public List loadSalaryData(WhereObject object, FPaginationDTO pageSet, CurrentUser user) {
        return salaryInterfaceDAO.loadSalaryXML(object, null, pageSet, this.getDataRuleSql(user));
    }

    public int loadSalaryDataInt(WhereObject object, CurrentUser user) {
        return salaryInterfaceDAO.loadSalaryDataInt(object, null, this.getDataRuleSql(user));
    }

    /**
     * Fetches the user's business data-right SQL clause with the alias argument "c". The result is
     * whatever the data-right service returns. Any failure is printed and rethrown as
     * DataRightException, so an error never shows up as an empty clause.
     */
    private String getDataRuleSql(CurrentUser user) {
        String sql = "";
        try {
            sql = dataRight.getSqlBusiRightByUserNoCCID(user.getUserId(), "c");
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new DataRightException(ex);
        }
        return sql;
    }

    /**
     * Maps the external codes in the rows to internal element values for the coding scheme given
     * by code. It returns "pass" with the translated rows and "nopass" with the failing rows. The
     * failing rows are the caller's own maps, with the bad cell marked in place. Only the passing
     * rows are stored, each with is_flag 0.
     */
    public Map doGetCodeResult(List xmlSalaryList, String code) {
        List passList = new ArrayList();
        List noPassList = new ArrayList();
        Map map = new HashMap();
        Map innerMap = new HashMap();
        XMLData data;
        boolean is_check = false;
        // Indexes the mapping rows by out_chr_code, so each cell needs one map lookup. A duplicate
        // out_chr_code keeps the row loaded last.
        List innerList = salaryInterfaceDAO.loadCodingData(code);
        for (int i = 0, n = innerList.size(); i < n; i++) {
            XMLData inner_data = (XMLData) innerList.get(i);
            innerMap.put(inner_data.get("out_chr_code"), inner_data);
        }
        // 得到代码的要素集
        String elements = salaryInterfaceDAO.loadElement(code);
        // is_check is reset for each row. A row goes into passList only if none of its element
        // cells failed.
        for (int j = 0, n1 = xmlSalaryList.size(); j < n1; j++) {
            is_check = false; // 该行数据是否有错
            XMLData outter_data = (XMLData) xmlSalaryList.get(j);
            Iterator it = outter_data.keySet().iterator();
            data = new XMLData();// 要保存的XML实例

            while (it.hasNext()) {
                String key = (String) it.next();
                // The isCheck key and null values are never copied into the translated row.
                if (key.equals("isCheck")) {
                    continue;
                }
                String value = (String) outter_data.get(key);
                if (value == null) {
                    continue;
                }
                // Membership is a substring test on the element string, so a key counts as an
                // element when its text appears anywhere in that string. Any other key is copied
                // through unchanged.
                if (elements.indexOf(key) == -1) {
                    data.put(key, value);
                } else {
                    // Only the part before the first hyphen is matched, so a cell holding
                    // "101-Office" is looked up as "101".
                    if (value.indexOf("-") != -1) {
                        value = value.substring(0, value.indexOf("-"));
                    }

                    // On a miss, the caller's row gets "(未通过)" put before the bad value, is added
                    // to noPassList and stops being processed. Keys already copied into data are
                    // then discarded along with it.
                    if (innerMap.get(value) == null) {
                        outter_data.put(key, "(未通过)" + value);
                        noPassList.add(outter_data);
                        is_check = true;
                        break;
                    } else {
                        XMLData xmlData = (XMLData) innerMap.get(value);
                        // Precondition: every element key contains "_code". A key "dept_code"
                        // becomes "dept", and the row then gets dept_id, dept_name and dept_code
                        // from the internal mapping row.
                        key = key.substring(0, key.indexOf("_code"));
                        data.put(key + "_id", xmlData.get("inner_chr_id"));
                        data.put(key + "_name", xmlData.get("chr_name"));
                        data.put(key + "_code", xmlData.get("inner_chr_code"));
                    }
                }
            }
            if (!is_check) {
                passList.add(data);
            }

        }
        map.put("pass", passList);
        map.put("nopass", noPassList);
        // passList is never null here. The size check alone keeps a batch in which every row
        // failed from calling batchInsert.
        if (passList != null && passList.size() != 0) {
            List dtoList = new ArrayList();
            for (int i = 0, n2 = passList.size(); i < n2; i++) {
                XMLData data1 = (XMLData) passList.get(i);
                PaySalaryDataDTO dto = new PaySalaryDataDTO();
                PlatformTools.populate(dto, data1);
                // Stored with is_flag 0, the same value that deleteEnVoucher and
                // deleteGovAndDLLEnVoucher reset interface rows to.
                dto.setIs_flag(0);
                dtoList.add(dto);
            }
            salaryInterfaceDAO.batchInsert(dtoList);
        }
        return map;
    }

    /**
     * Entry point for paying salary rows. It returns true only when both the central-pay flow and
     * the real-allocation flow succeed. An empty list counts as success because its flag starts as
     * true. is_voucher chooses between vouchers sent to the workflow directly and vouchers wrapped
     * one-to-one in bills. is_plan controls plan creation for real-allocation rows, and is_pk only
     * reaches insertCentryFlow.
     */
    public boolean insertPlanAndPay(List xmlList,
                                    CurrentUser user,
                                    XMLData data,
                                    boolean is_voucher,
                                    boolean is_plan,
                                    boolean is_pk) {
        // Runs before anything else. It already rewrites is_flag and ids in the interface tables,
        // even if voucher generation fails later.
        Map map = this.getCenterPayAndrefund(xmlList);
        boolean result_center = true; //中心支付
        boolean result_real = true; //实拨

        List centryList = (List) map.get("centry"); //中心支付
        List refundList = (List) map.get("refund"); //实拨

        // The caller's data map is changed in place. bap_bank_id is copied to pb_id and
        // bac_bank_id to cb_id, and the voucher DTOs are later populated from this map.
        if (data != null && data.size() != 0) {
            if (data.get("bap_bank_id") != null) {
                data.put("pb_id", data.get("bap_bank_id"));
            }
            if (data.get("bac_bank_id") != null) {
                data.put("cb_id", data.get("bac_bank_id"));
            }
        }

        // The plan service takes a plain map rather than a CurrentUser, so the user's bill type,
        // year, id and region are copied into one here.
        Map userMap = new HashMap();
        userMap.put("billtype_code", user.getBilltype_code());
        userMap.put("setYear", new Integer(user.getSetYear()));
        userMap.put("userId", user.getUserId());
        userMap.put("rg_code", user.getRg_code());

        // Elapsed time of the central flow is printed to standard output, not to the Log service.
        if (centryList != null && centryList.size() != 0) { //中心支付
            long start = System.currentTimeMillis();
            result_center = this.insertCentryFlow(centryList,
                    user,
                    data,
                    userMap,
                    is_voucher,
                    is_pk);
            long end = System.currentTimeMillis();
            System.out.println((end - start) + "_____SalaryInterfaceBusiness.insertCentryFlow()工资支付凭证生成并发送花费时间====");
        }

        // Runs even when the central flow returned false. The two results are only combined at the
        // end.
        if (refundList != null && refundList.size() != 0) {
            result_real = this.insertRefundFlow(refundList,
                    user,
                    data,
                    userMap,
                    is_voucher,
                    is_plan);

        }
        if (result_center && result_real) {
            return true;
        }
        return false;
    }

    /**
     * Budget-based rows get a plan created, then vouchers and bills, then the plan upload.
     * Plan-based rows are then handled on their own, with no plan created.
     */
    private boolean insertCentryFlow(List xmlList,
                                     CurrentUser user,
                                     XMLData data,
                                     Map userMap,
                                     boolean is_voucher,
                                     boolean is_pk) {
        boolean workflowSucc = true;
        List planList = null;//按计划发放的工资数据
        List budgetList = null;//按预算发放的工资数据
        Map planMap = new HashMap();
        String billType_code = "";


        // Rows whose balance_type is neither "1" nor "2", including rows without one, land in
        // neither list and get no voucher in this flow.
        Map planBudgetMap = this.divideBudgetAndPlanSalary(xmlList); //预算的数据,计划数据

        if (planBudgetMap != null && planBudgetMap.size() > 0) {
            planList = (List) planBudgetMap.get("plan");
            budgetList = (List) planBudgetMap.get("budget");
        }

        if (is_pk) {
            billType_code = "362";
        } else {
            billType_code = "362";
        }

        if (budgetList != null && budgetList.size() > 0) {//按预算发放：生成计划并上传
            //1 追加预算要素信息
            budgetList = this.appendBudgetEle(budgetList);
            //2 生成计划流水
            planMap = planService.createSalaryPlan(budgetList, data, userMap);

            //3 生成工资发放凭证流水。
            List voucherList = this.generatePayVoucherBySalInterface(budgetList, planMap, user, data, billType_code);

            //4 生成工资发放单据流水，并走工作流提交。
            workflowSucc = this.generatePayVoucherBillUnunit(voucherList, user, is_voucher);

            // A false result stops here, before the plan bills are uploaded and before any
            // plan-based row is handled.
            if (!workflowSucc) {
                return false;
            }
            //5  发送
            long end2 = System.currentTimeMillis();
            // Keys of the map that createSalaryPlan returns. The upload happens only after the
            // vouchers are saved and their workflow has run, and its elapsed time is printed.
            List planAgentBillList = (List) planMap.get("PlanAgentBillList");
            List planClearBillList = (List) planMap.get("PlanClearBillList");
            if (planAgentBillList != null && planAgentBillList.size() > 0) {
                planService.uploadPlanAgentBill(planAgentBillList, userMap);
            }
            if (planClearBillList != null && planClearBillList.size() > 0) {
                planService.uploadPlanClearBill(planClearBillList, userMap);
            }
            long end3 = System.currentTimeMillis();
            System.out.println((end3 - end2) + "_________________到交换中心发送工资数据所花费时间");
        }
        if (planList != null && planList.size() > 0) { //按计划生成支付凭证
            // An empty plan map goes in here, so generatePayVoucherBySalInterface takes the else
            // branch and sets each voucher's budget_id to the row's own id instead of matching a
            // plan.
            return this.doPlanSalaryData(planList, user, data, billType_code, new HashMap(), is_voucher);
        }
        return true;
    }

    /**
     * Returns one merged row for each pair of salary row and control record whose sum_id equals
     * the row's budget_id. A row with no matching record is dropped, and an empty lookup result
     * gives an empty list. Precondition: a non-empty list, because the empty-list substring below
     * throws outside the try. Both callers check the size first.
     */
    private List appendBudgetEle(List salaryList) {
        StringBuffer budgetIdBuf = new StringBuffer(1000);
        String budgetIds = "";
        List newSalaryList = new ArrayList();
        ConditionObj obj = new ConditionObj();

        int size = salaryList.size();
        for (int i = 0; i < size; i++) {
            XMLData salData = (XMLData) salaryList.get(i);
            // Builds the quoted id list: budget ids b1 and b2 give ",'b1','b2'", and the leading
            // comma is cut off on the next line.
            budgetIdBuf.append(",").append(toSqlLiteral(salData.get("budget_id")));
        }
        budgetIds = budgetIdBuf.substring(1, budgetIdBuf.toString().length());
        String str = " sum_id in (" + budgetIds + ")";

        obj.addSqlCondition("and", "en_id", str);
        List budgetEleList = new ArrayList();
        try {
            // Looks up control records with the literal code "263" and the sum_id IN condition.
            // Any failure here or in the merge loop is logged and rethrown as
            // VoucherServiceException.
            budgetEleList = voucher.findSumCtrlRecords("263", null, obj);
            if (budgetEleList != null && budgetEleList.size() > 0) {
                int bugSize = budgetEleList.size();
                // A nested scan over rows and records. A budget id shared by several records
                // yields one output row for each of those records.
                for (int i = 0; i < size; i++) {
                    XMLData salData = (XMLData) salaryList.get(i);
                    for (int j = 0; j < bugSize; j++) {
                        FCtrlRecordDTO recorddto = (FCtrlRecordDTO) budgetEleList.get(j);
                        if (recorddto.getSum_id().equals(salData.get("budget_id").toString())) {
                            XMLData tmpData = new XMLData();
                            // The order matters: the record's values are put after the salary
                            // row's, so on a shared key the budget record wins. The configured
                            // elements are then overwritten back from the salary row.
                            tmpData.putAll(salData);
                            tmpData.putAll(recorddto.toXMLData());
                            //用工资数据重写系统参数中配置的要素
                            List eleList = this.getRewritingEle();
                            Iterator iter = eleList.iterator();
                            while (iter.hasNext()) {
                                String eleCode = (String) iter.next();
                                // With "dept" configured, dept_id, dept_code and dept_name come
                                // from the salary row even when the row lacks them, in which case
                                // null is put.
                                tmpData.put(eleCode + "_id", salData.get(eleCode + "_id"));
                                tmpData.put(eleCode + "_code", salData.get(eleCode + "_code"));
                                tmpData.put(eleCode + "_name", salData.get(eleCode + "_name"));
                            }
                            newSalaryList.add(tmpData);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }
        return newSalaryList;
    }

    /**
     * 为每条支付凭证明细生成一张支付凭证单据
     *
     * @param payData 支付凭证明细
     * @param Bill_ID 未使用
     * @param user
     * @return HashMap，"bill"下为生成的单据列表
     */
    private HashMap getAccreditPayVoucherBill(List payData, String Bill_ID, CurrentUser user) {
        HashMap result = new HashMap();
        List newPayBillList = new ArrayList();
        if (payData == null) {
            return null;
        }
        try {
            int n = payData.size();
            for (int i = 0; i < n; i++) {
                PayVoucherDTO voucherDTO = (PayVoucherDTO) payData.get(i);
                // 生成支付凭证单据
                PayVoucherBillDTO payVoucherBillDTO = new PayVoucherBillDTO();
                // The bill starts as a copy of the voucher's properties. Then its coa, its id and
                // its creation fields are replaced.
                PlatformTools.copyProperties(payVoucherBillDTO, voucherDTO);
                // The coa comes from the user's busbilltype_code, not from the voucher's own bill
                // type. It is looked up again for every voucher.
                payVoucherBillDTO.setCoa_id(billTypeService.getBillTypeByCode(user.getBusbilltype_code()).getCoa_id());

                String billID = PayIDGenerator.generate();
                String now = DateHandler.getDateFromNow(0);
                payVoucherBillDTO.setId(billID);
                // Writing the new bill id back onto the voucher links the detail to its bill.
                // generatePayVoucherBillUnunit inserts the vouchers after the bills, so the
                // voucher rows carry that id.
                voucherDTO.setVoucher_bill_id(billID);
                payVoucherBillDTO.setPrint_date(DateHandler.getToday());
                payVoucherBillDTO.setCreate_user(user.getUserId());
                payVoucherBillDTO.setCreate_date(now);
                payVoucherBillDTO.setBilltype_code(user.getBusbilltype_code());
                // Each bill holds exactly one voucher, so the bill number is the voucher number.
                payVoucherBillDTO.setBill_no(voucherDTO.getVoucher_no());
                newPayBillList.add(payVoucherBillDTO);
                payVoucherBillDTO.addDetail(voucherDTO);
            }

            result.put("bill", newPayBillList);
        } catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }
        return result;
    }

    /**
     * 保存支付凭证（需要时先生成单据），并走工作流
     *
     * @param payVoucherList
     * @param user
     * @param is_voucher
     * @return
     */
    private boolean generatePayVoucherBillUnunit(List payVoucherList,
                                                 CurrentUser user,
                                                 boolean is_voucher) {
        List payVoucherBillList = new ArrayList();
        if (payVoucherList != null && payVoucherList.size() > 0) {
            HashMap map = new HashMap();
            // The workflow user carries only the action type INPUT and the user id. Role and year
            // are not copied.
            CurrentUser cUser = new CurrentUser();
            cUser.setActionType("INPUT");
            cUser.setUserId(user.getUserId());

            // Without is_voucher, bills are generated and inserted before their vouchers, and the
            // workflow runs on the bills. With is_voucher, no bill exists and the workflow runs on
            // the vouchers themselves.
            if (!is_voucher) {
                map = this.getAccreditPayVoucherBill(payVoucherList, null, user);
                payVoucherBillList = (List) map.get("bill");
                payVoucherBillDAO.batchInsert(payVoucherBillList);
                payVoucherDAO.batchInsert(payVoucherList);
                baseBusiness.doWorkFlow(cUser, "", payVoucherBillList, false, false);

            } else {
                // This branch leaves voucher_bill_id as it came from the populated data.
                payVoucherDAO.batchInsert(payVoucherList);
                baseBusiness.doWorkFlow(cUser, "", payVoucherList, false, false);
            }
            // The method either returns true or throws. A null or empty voucher list throws
            // CenterPayException, with the user's operation name in front of the message.
            return true;
        } else {
            throw new CenterPayException(user.getOperationName() + "环节传入参数错误");

        }
    }

    /**
     * 根据工资支付接口表的数据，生成支付凭证
     *
     * @param xmlList       工资发放接口表的数据分布
     * @param planMap       生成计划的流水数据
     * @param user
     * @param data
     * @param billtype_code
     * @return
     */
    private List generatePayVoucherBySalInterface(List xmlList,
                                                  Map planMap,
                                                  CurrentUser user,
                                                  XMLData data,
                                                  String billtype_code) {

        List payList = new ArrayList();
        List planList = null;//需要生成支付凭证的数据
        int is_end = 0;//是否最后一级
        // The coa for the bill type is looked up once and shared by every voucher in this call.
        String coa_id = billTypeService.getBillTypeByCode(billtype_code).getCoa_id();//支付凭证
        String ccid = "";
        String rcid = "";
        String voucher_no = "";
        String planId = "";
        String toctrlid = "";
        String bac_id = "";
        String cb_id = "";
        String en_bill_id = "";

        // Read once per call. getSysPara returns "" when the parameter is not set, so batch
        // numbers are assigned only when it is exactly "1".
        String useBatchNO = getSysPara("PAY_USE_BATCHNO");

        for (int i = 0, n = xmlList.size(); i < n; i++) {
            XMLData xml = (XMLData) xmlList.get(i);
            PayVoucherDTO dto = new PayVoucherDTO();
            // At this point dto's id is still the salary row's id, and the plan matching below
            // depends on that.
            PlatformTools.populate(dto, xml); //工资发放接口数据

            // The base data is applied after the row. Where populate writes a field that both
            // carry, the base data's value is the one kept.
            PlatformTools.populate(dto, data); //基本信息
            //根据计划匹配计划id TOCtrlId
            if (planMap != null && planMap.size() != 0) {
                planList = (List) planMap.get("PlanVoucherDTOList");
                if (planList != null && planList.size() > 0) {
                    Iterator iter = planList.iterator();
                    while (iter.hasNext()) {
                        Object planVoucherdto = iter.next();
                        try {
                            // Plan DTOs are read through BeanUtils by property name, so any bean
                            // with id, toctrlid, en_bill_id, bac_id and cb_id properties works
                            // here. A failed read becomes a PlatformException.
                            planId = BeanUtils.getProperty(planVoucherdto, "id");
                            planId = PlatformTools.convertStrNullToEmpty(planId);
                            if (planId.equals(dto.getId())) {
                                toctrlid = BeanUtils.getProperty(planVoucherdto, "toctrlid");
                                toctrlid = PlatformTools.convertStrNullToEmpty(toctrlid);

                                //工资单号批次号
                                if (null != useBatchNO && useBatchNO.equals("1")) {
                                    // Batch number order: the plan's old batch, then the highest
                                    // batch for the salary bill, then a new number from rule
                                    // "115040". Only "" after the first step leads to the second.
                                    // Either "" or "0" after the second leads to the third.
                                    en_bill_id = BeanUtils.getProperty(planVoucherdto, "en_bill_id");
                                    //获取当前数据的老批次号
                                    String batchno = this.getOldBatchNo(planId);
                                    //如果没有老批次号,则查询工资单是否存在另一个批次号，如果不存在，则生成新批次号
                                    if ("".equals(batchno)) {
                                        batchno = this.getMaxBatchNo(en_bill_id);
                                    }
                                    if ("".equals(batchno) || "0".equals(batchno)) {
                                        batchno = this.getBatchNoByRule("115040", en_bill_id);
                                    }

                                    dto.setBatch_no(batchno);
                                }
                                // budget_id now points to the plan id, and fromctrlid to the
                                // plan's toctrlid. The delete methods later collect budget_id to
                                // find plans and interface rows.
                                dto.setBudget_id(planId); //计划id
                                dto.setFromctrlid(toctrlid); //计划流水

                                // Only bill type "362" takes bac_id and cb_id from the plan, with
                                // null turned into "".
                                if (billtype_code.equals("362")) {
                                    bac_id = BeanUtils.getProperty(planVoucherdto, "bac_id");
                                    cb_id = BeanUtils.getProperty(planVoucherdto, "cb_id");
                                    bac_id = PlatformTools.convertStrNullToEmpty(bac_id);
                                    cb_id = PlatformTools.convertStrNullToEmpty(cb_id);

                                    dto.setBac_id(bac_id);
                                    dto.setCb_id(cb_id);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new PlatformException("取得计划信息时出现异常!");
                        }
                    }
                }
            } else {
                // Without a plan map the voucher keeps the salary row's id as its budget_id.
                dto.setBudget_id(dto.getId());
            }

            // This has to come after the plan matching, which compares plan ids against the row's
            // original id. Every voucher gets a fresh id here.
            String id = PayIDGenerator.generate();
            dto.setId(id);
            dto.setCreate_user(user.getUserId());
            dto.setRg_code(user.getRg_code());
            dto.setSet_year(user.getSetYear());
            String now = DateHandler.getDateFromNow(0);
            dto.setCreate_date(now);
            int month = DateHandler.getCurrentMonth();
            dto.setSet_month(month);
            dto.setOrigin_model(2); //2:工资发放。
            dto.setPa_code("001");
            // is_end is never changed from 0, so every voucher is written with is_end 0.
            dto.setIs_end(is_end);
            dto.setBilltype_code(billtype_code);
            dto.setCoa_id(coa_id);
            dto.setIs_busincrease(1);
            dto.setIs_valid(1);

            //生成凭证时，取得CCID
            try {
                // The ccid is requested only after every field above is set, because the voucher
                // service receives the whole DTO. Failures become CenterPayException.
                ccid = voucher.getCCID(dto);
            } catch (Exception ex) {
                throw new CenterPayException(ex);
            }
            dto.setCcid(ccid);
            //生成凭证时，取得RCID
            try {
                // The rcid is computed from the DTO's XML after the ccid is set, so the ccid is
                // part of its input.
                rcid = dataRight.getRcid(dto.toXMLData());
            } catch (Exception ex) {
                throw new PlatformException("无法获取RCID");
            }
            dto.setRcid(rcid);

            //---voucherNo begin
            try {
                // The voucher number is requested last, from the DTO's mapping, after ccid and
                // rcid are in place.
                voucher_no = billTypeService.getBillNo(billtype_code, dto.mapping());
            } catch (Exception ex) {
                throw new PlatformException("无法获得对应单号规则");
            }
            dto.setVoucher_no(voucher_no);
            //---voucherNo end
            payList.add(dto);

        }
        return payList;

    }

    /**
     * Returns the batch_no of the first row found for this id, or "" when there is none. A null
     * column value is also returned as "".
     */
    private String getOldBatchNo(String oldId) {
        String batchno = "";
        List list = salaryInterfaceDAO.getOldBatchNo(oldId);
        if (list != null && list.size() > 0) {
            batchno = (String) ((XMLData) list.get(0)).get("batch_no");
        }
        if (null == batchno) {
            batchno = "";
        }

        return batchno;
    }

    /**
     * Same pattern as getOldBatchNo for the maxbatchno column of the salary bill. It returns ""
     * when no row comes back or the column is null, and the caller treats "0" like "".
     */
    private String getMaxBatchNo(String en_bill_id) {
        String batchno = "";
        List list = salaryInterfaceDAO.getMaxBatchNo(en_bill_id);
        if (list != null && list.size() > 0) {
            batchno = (String) ((XMLData) list.get(0)).get("maxbatchno");
        }
        if (null == batchno) {
            batchno = "";
        }

        return batchno;
    }

    /**
     * Builds a batch number of three eight-character parts joined by hyphens, with "00000001" as
     * the third part. If the rule gives "123" and the summary is "5", the result is
     * "00000123-00000005-00000001".
     */
    public String getBatchNoByRule(String billnorule, String en_bill_id) {
        String batchno = "";
        String sumBatchno = "00000000";
        String billno = payNormalBusiness.getBillNOByRuleCode(billnorule, new PayVoucherDTO());

        List list = salaryInterfaceDAO.getSumBatchNo(en_bill_id);
        if (list != null && list.size() > 0) {
            sumBatchno = PlatformTools.convertStrNullToEmpty((String) ((XMLData) list.get(0)).get("sumbatchno"));
        }

        // With no summary row the default is "00000000". A null column becomes "" and is padded to
        // "00000000" as well.
        batchno = this.leftPad(billno, 8) + "-" + this.leftPad(sumBatchno, 8) + "-00000001";

        return batchno;
    }

    /**
     * Makes s exactly minLength characters long. A shorter s gets zeros on the left: "42" with 8
     * gives "00000042". A longer one keeps its last characters: "1234567890" with 8 gives
     * "34567890". Precondition: s is not null.
     */
    private String leftPad(String s, int minLength) {
        int ln = s.length();
        if (minLength > ln) {
            StringBuffer res = new StringBuffer(minLength);
            int dif = minLength - ln;
            for (int i = 0; i < dif; i++)
                res.append('0');
            res.append(s);
            return res.toString();
        } else
            return s.substring(ln - minLength, ln);
    }

    /**
     * Wraps the value in single quotes and doubles any quote inside, so O'Neil becomes 'O''Neil'.
     * String.valueOf turns null into the text null inside quotes.
     */
    private static String toSqlLiteral(Object value) {
        return "'" + String.valueOf(value).replaceAll("'", "''") + "'";
    }


    /**
     * Builds vouchers for plan-based rows and then saves them and runs the workflow through
     * generatePayVoucherBillUnunit. It returns that method's result.
     */
    private boolean doPlanSalaryData(List xmlList,
                                     CurrentUser user,
                                     XMLData data,
                                     String billType_code,
                                     Map planMap,
                                     boolean is_voucher) {
        List voucherList = this.generatePayVoucherBySalInterface(xmlList, planMap, user, data, billType_code);
        return this.generatePayVoucherBillUnunit(voucherList, user, is_voucher);
    }


    /**
     * Real-allocation rows. With is_plan, a plan is created first and vouchers use bill type
     * "371", matched against the new plan's vouchers. Without it, planMap stays null, so the
     * vouchers use "377" and keep the row id as budget_id.
     */
    private boolean insertRefundFlow(List xmlList,
                                     CurrentUser user,
                                     XMLData data,
                                     Map userMap,
                                     boolean is_voucher,
                                     boolean is_plan) {
        Map planMap = null;
        String billtype = null;
        if (is_plan) { //需要生成计划
            planMap = planService.createSalaryPlan(xmlList, data, userMap);//生成计划
            billtype = "371";//工资发放计划生成支付凭证

        } else {
            billtype = "377"; //无计划
        }

        List voucherList = this.generatePayVoucherBySalInterface(xmlList, planMap, user, data, billtype);//生成支付凭证流水
        return this.generatePayVoucherBillUnunit(voucherList, user, is_voucher);
    }


    /**
     * Runs the workflow as an INPUT user that carries the caller's user id and role. Any failure
     * is printed and replaced by a WorkFlowException with a fixed message. Otherwise it returns
     * true.
     */
    private boolean doWorkflow(CurrentUser user, List enList) {
        try {

            CurrentUser cuser = new CurrentUser();
            cuser.setActionType("INPUT");
            cuser.setUserId(user.getUserId());
            cuser.setRoleId(user.getRoleId());
            long start1 = System.currentTimeMillis();
            System.out.println("开始走工作流>>>>>>>>>>>>");
            baseBusiness.doWorkFlow(cuser,
                    "",
                    enList,
                    false,
                    false);
            long end1 = System.currentTimeMillis();
            System.out.println((end1 - start1) + "走工作流结束>>>>>>>");
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new WorkFlowException("支付申请无法走到下一个流程接点！");
        }
        return true;
    }

    /**
     * Builds bills from voucher detail rows through baseBusiness.doCreateBillByDetail. The
     * parameter names fixed coa ids, the vw_pay_voucher view and the PAY_VOUCHER table. pay_money
     * is registered as a sum field and ccid as an update field. The workflow user also carries the
     * given busbilltype_code and the year.
     */
    private boolean doCreateBillAndworkFlow(List list, CurrentUser user, String busbillType_code) {
        CreateBillParameter parameter = new CreateBillParameter();
        //默认值填充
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
        // Only PlatformException and CenterPayException are caught and rethrown with a new
        // message. Any other runtime exception passes through unchanged.
        try {
            List billList = baseBusiness.doCreateBillByDetail(list, parameter, user);
            CurrentUser cuser = new CurrentUser();
            cuser.setActionType("INPUT");
            cuser.setUserId(user.getUserId());
            cuser.setRoleId(user.getRoleId());
            cuser.setBusbilltype_code(busbillType_code);
            cuser.setSetYear(user.getSetYear());
            baseBusiness.doWorkFlow(cuser, "", billList, false, false);
        } catch (PlatformException ex) {
            ex.printStackTrace();
            throw new PlatformException(ex.getMessage());
        } catch (CenterPayException ex) {
            ex.printStackTrace();
            throw new CenterPayException("生成支付凭证异常");
        }
        return true;
    }

    /**
     * Changes data in place. It copies the bank ids as insertPlanAndPay does, then replaces each
     * coa element's id, code and name with the values of a row read from that element's source
     * table. CoaException is thrown when the coa has no rows.
     */
    private XMLData getNewData(XMLData data, String coa_id) {
        if (data.get("bap_bank_id") != null) {
            data.put("pb_id", data.get("bap_bank_id"));
        }

        if (data.get("bac_bank_id") != null) {
            data.put("cb_id", data.get("bac_bank_id"));
        }
        // The coa's element rows are taken from the "row" key of the returned XMLData.
        XMLData coaData = coa.getCoabyID(coa_id);
        List coaList = (List) coaData.get("row");
        if (coaList == null || coaList.size() == 0)
            throw new CoaException("根据coa无法找到对应的要素");
        for (int k = 0; k < coaList.size(); k++) {
            XMLData detail = (XMLData) coaList.get(k);
            String lev_num = (String) detail.get("level_num");
            String ele_code = ((String) detail.get("ele_code")).toLowerCase();
            // Elements at level "-1" or "-2" are skipped. Elements without an id value in data are
            // skipped too.
            if (lev_num.equalsIgnoreCase("-1") || lev_num.equalsIgnoreCase("-2")) {
                continue;
            }
            if (data.get(ele_code + "_id") != null) {
                XMLData eleDTO = dictionary.getElementSetByCode(ele_code);
                String ele_source = (String) eleDTO.get("ele_source");
                // For dept at level "2" with id x, this reads from the dept source table the rows
                // whose chr_id is in the chr_id2 column of the row with chr_id 'x'. The first row
                // returned is used.
                String sql = "select * from " + ele_source + " where chr_id in ( select chr_id" + lev_num + " from " + ele_source + " where chr_id=" + toSqlLiteral(data.get(ele_code + "_id")) + " )";


                List eleList = generalDAO.findBySql(sql);

                XMLData eleData = (XMLData) eleList.get(0);
                data.put(ele_code + "_id", eleData.get("chr_id"));
                data.put(ele_code + "_code", eleData.get("chr_code"));
                data.put(ele_code + "_name", eleData.get("chr_name"));
            }

        }
        return data;
    }

    /**
     * Runs before any voucher is built. Rows with is_flag 5 get a fresh id in the caller's map,
     * and the interface and detail tables get the same change. Every other row is written back
     * with is_flag 3 and null rcid and ccid. Each row then goes to "refund" when its pk_code
     * matches the configured code, ignoring case, and to "centry" otherwise.
     */
    private Map getCenterPayAndrefund(List xmlList) {
        List centryList = new ArrayList();
        List refundList = new ArrayList();
        List originList = new ArrayList();
        String interfaceId = "";
        String newId = "";
        int is_flag = 0;
        Map result;
        Map idMap = new HashMap();
        for (int i = 0, n = xmlList.size(); i < n; i++) {
            XMLData data = (XMLData) xmlList.get(i);
            PaySalaryDataDTO dto = new PaySalaryDataDTO();
            PlatformTools.populate(dto, data);
            is_flag = dto.getIs_flag();
            // blankOutPayVoucher_salary sets is_flag 5 on the interface rows it voids. Such rows
            // get a new id here, so the new vouchers do not reuse the old ids. idMap records old
            // to new for the table updates below.
            if (is_flag == 5) {
                interfaceId = PlatformTools.convertStrNullToEmpty(dto.getId());
                newId = PayIDGenerator.generate();
                idMap.put(interfaceId, newId);
                data.put("id", newId);
            }else {
                // Only the DTO copy is changed here. The XMLData put into the two result lists
                // keeps its own is_flag, ccid and rcid.
                dto.setIs_flag(3);
                dto.setRcid(null);
                dto.setCcid(null);
                originList.add(dto);
            }

            //是否为实拨
            String real_pk = configure.getRealPKCode(); //取实拨的合同权代码值
            // The row is compared with toString and equalsIgnoreCase, so a pk_code of "ab" matches
            // a configured "AB".
            if (data.get("pk_code") != null && data.get("pk_code").toString().equalsIgnoreCase(real_pk)) {
                refundList.add(data);
            } else {
                centryList.add(data);
            }

        }

        // Called even when every row had is_flag 5 and originList is empty.
        salaryInterfaceDAO.batchInsert(originList);

        //涉及对工资发放接口的主表和子表中的id进行处理
        if (idMap != null && idMap.size() > 0) {
            // The id map is applied to the id column of pay_salary_interface and to
            // salary_interface_id in pay_salary_detail_interface, so the detail rows keep pointing
            // at their renamed parent.
            salaryInterfaceDAO.updateSalaryDetailInterfaceID(idMap, "pay_salary_interface", "id", "0");
            salaryInterfaceDAO.updateSalaryDetailInterfaceID(idMap, "pay_salary_detail_interface", "salary_interface_id", "");
        }

        result = new HashMap();
        result.put("centry", centryList);
        result.put("refund", refundList);
        return result;
    }

    /**
     * Splits rows by balance_type after null becomes "": "2" goes to "plan" and "1" to "budget".
     * Any other value is in neither list. Both keys are always present, possibly with empty lists.
     */
    private Map divideBudgetAndPlanSalary(List xmlList) {
        List planList = new ArrayList();
        List budgetList = new ArrayList();
        XMLData data;
        String planBudgetFlag = "";
        for (int i = 0, n = xmlList.size(); i < n; i++) {
            data = (XMLData) xmlList.get(i);
            planBudgetFlag = (String) data.get("balance_type"); //1:预算；2:计划
            planBudgetFlag = PlatformTools.convertStrNullToEmpty(planBudgetFlag);
            // Matching is exact and case-sensitive on the string, so " 1" or a numeric 1 stored as
            // another type is not matched.
            if (planBudgetFlag.equals("2")) {
                planList.add(data);
            } else if (planBudgetFlag.equals("1")) {
                budgetList.add(data);
            }
        }
        Map result = new HashMap();
        result.put("plan", planList);
        result.put("budget", budgetList);
        return result;
    }

    /**
     * Voids the given vouchers. It saves them with is_valid 0, runs the workflow on them, sets
     * is_flag 0 on the interface rows whose id is in the vouchers' budget ids and deletes the
     * plans collected from those budget ids. It returns deletePlan's result, or true when no plan
     * id was collected.
     */
    public boolean deleteEnVoucher(List list, CurrentUser user) {
        XMLData data;
        PayVoucherDTO voucherDTO;
        StringBuffer planIDs = new StringBuffer();
        StringBuffer enVoucherIDs = new StringBuffer();
        List enList = new ArrayList();
        List salaryList = new ArrayList();//工资发放接口数据
        for (int i = 0, n = list.size(); i < n; i++) {
            data = (XMLData) list.get(i);
            voucherDTO = new PayVoucherDTO();
            PlatformTools.populate(voucherDTO, data);
            voucherDTO.setIs_valid(0);
            // Vouchers with bill type "374" or "377", compared ignoring case, contribute no plan
            // id. Every voucher still contributes its budget_id to the interface lookup.
            if (!voucherDTO.getBilltype_code().equalsIgnoreCase("374") && !voucherDTO.getBilltype_code().equalsIgnoreCase("377")) {
                planIDs.append(toSqlLiteral(voucherDTO.getBudget_id()) + " ,");
            }
            // Each id is added with a trailing " ,". Later length minus one drops the final comma,
            // so ids a and b give "'a' ,'b' ". An empty list makes that substring throw.
            enVoucherIDs.append(toSqlLiteral(voucherDTO.getBudget_id()) + " ,");
            enList.add(voucherDTO);

        }
        // The invalid vouchers are saved before the workflow runs. A workflow failure then
        // surfaces as WorkFlowException after the save has already been done.
        List pojo = PlatformTools.dto2pojo(enList, new PayVoucher(), false);
        generalDAO.saveOrUpdateAll(pojo);
        //走工作流
        try {
            // The workflow runs on the caller's user as given, not on a copy with action type
            // INPUT as in the insert paths.
            baseBusiness.doWorkFlow(user, "", enList, false, false);
        } catch (Exception ee) {
            throw new WorkFlowException("支付申请走工作流删除异常!");
        }

        //更改接口表状态
        WhereObject object = new WhereObject();
        // The budget ids serve as interface row ids. For vouchers built without a plan, budget_id
        // is the salary row's id, which is set in generatePayVoucherBySalInterface.
        object.and("id", "in", "(" + enVoucherIDs.substring(0, enVoucherIDs.length() - 1) + ")");
        object.setSpecialSql(object.toString());
        StringBuffer ss = new StringBuffer("select * from  pay_salary_interface ");
        // The WhereObject's alias follows the table name, and the fixed "where 1=1" gives its
        // special SQL a where clause to be appended to.
        ss.append(object.getAlias());
        ss.append(" where 1=1 " + object.getSpecialSql());
        // Interface rows are read back whole, so the batchInsert below writes complete rows that
        // differ only in is_flag 0.
        List salaryXMLList = generalDAO.findBySql(ss.toString());
        for (int j = 0, m = salaryXMLList.size(); j < m; j++) {
            data = (XMLData) salaryXMLList.get(j);
            PaySalaryDataDTO dto = new PaySalaryDataDTO();
            PlatformTools.populate(dto, data);
            dto.setIs_flag(0);
            salaryList.add(dto);
        }
        salaryInterfaceDAO.batchInsert(salaryList); //重新置成完整数据。

        //删除已经生成的计划
        if (planIDs.length() != 0) {
            // The same trailing-comma trim as above turns the plan id list into an SQL fragment
            // for deletePlan.
            String sql = "and id in(" + planIDs.substring(0, planIDs.length() - 1) + ")";


            return planService.deletePlan(sql);
        } else {
            return true;
        }
    }

    /**
     * Works like deleteEnVoucher, with two differences. Vouchers whose gb_id equals the GB element
     * id for alias "1" first have their GP interface records deleted through the voucher service
     * and the GP DAO. Plan ids are skipped only for bill type "374", so "377" vouchers do
     * contribute a plan id here.
     */
    public boolean deleteGovAndDLLEnVoucher(List list, CurrentUser user) {
        XMLData data;
        String strGBID;
        List payGPInterfaceDTOList = new ArrayList();
        PayVoucherDTO voucherDTO;
        PayGPInterfaceDTO gpDto;

        StringBuffer planIDs = new StringBuffer();
        StringBuffer enVoucherIDs = new StringBuffer();
        List enList = new ArrayList();
        List salaryList = new ArrayList();//工资发放接口数据
        for (int i = 0, n = list.size(); i < n; i++) {
            data = (XMLData) list.get(i);
            voucherDTO = new PayVoucherDTO();
            PlatformTools.populate(voucherDTO, data);
            voucherDTO.setIs_valid(0);
            // The GB element id is looked up again for every voucher. If it is null, no voucher
            // takes the GP branch.
            strGBID = dictionary.getEleValueIDByAlias("GB", "1");
            if (strGBID != null && strGBID.equals(voucherDTO.getGb_id())) {
                // GP records are found by the voucher's own id, not by its budget_id.
                List gpList = payGPInterfaceDAO.findByPayId(voucherDTO.getId());
                if (gpList != null && gpList.size() > 0) {
                    for (int j = 0; j < gpList.size(); j++) {
                        XMLData xml = (XMLData) gpList.get(j);
                        gpDto = new PayGPInterfaceDTO();
                        PlatformTools.copyProperties(gpDto, xml);
                        // fromctrlid is taken from the record's sum_id, and the bill type is set
                        // to the literal "361001". ccid and rcid come from the voucher being
                        // voided.
                        gpDto.setFromctrlid(xml.get("sum_id").toString());
                        gpDto.setBilltype_code("361001");
                        gpDto.setCcid(voucherDTO.getCcid());
                        gpDto.setRcid(voucherDTO.getRcid());
                        gpDto.setLatest_op_user(user.getUserId());
                        payGPInterfaceDTOList.add(gpDto);
                    }
                }
            }
            // payGPInterfaceDTOList is cleared after each delete, so each voucher's records are
            // passed once. Exceptions are printed and rethrown.
            try {

                if (payGPInterfaceDTOList != null && payGPInterfaceDTOList.size() > 0) {
                    voucher.deleteBatch(payGPInterfaceDTOList);
                    payGPInterfaceDAO.delete(payGPInterfaceDTOList);
                    payGPInterfaceDTOList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new CenterPayException(e);
            }
            // Plan deletion here excludes only "374", compared ignoring case.
            if (!voucherDTO.getBilltype_code().equalsIgnoreCase("374")) {
                planIDs.append(toSqlLiteral(voucherDTO.getBudget_id()) + " ,");
            }

            enVoucherIDs.append(toSqlLiteral(voucherDTO.getBudget_id()) + " ,");
            enList.add(voucherDTO);

        }

        // At this point the GP records of every matching voucher have already been deleted, one
        // voucher at a time, before the vouchers themselves are saved invalid.
        List pojo = PlatformTools.dto2pojo(enList, new PayVoucher(), false);
        generalDAO.saveOrUpdateAll(pojo);
        //走工作流
        try {
            baseBusiness.doWorkFlow(user, "", enList, false, false);
        } catch (Exception ee) {
            throw new WorkFlowException("支付申请走工作流删除异常!");
        }

        //更改接口表状态
        WhereObject object = new WhereObject();
        object.and("id", "in", "(" + enVoucherIDs.substring(0, enVoucherIDs.length() - 1) + ")");
        object.setSpecialSql(object.toString());
        StringBuffer ss = new StringBuffer("select * from  pay_salary_interface ");
        ss.append(object.getAlias());
        ss.append(" where 1=1 " + object.getSpecialSql());
        List salaryXMLList = generalDAO.findBySql(ss.toString());
        for (int j = 0, m = salaryXMLList.size(); j < m; j++) {
            data = (XMLData) salaryXMLList.get(j);
            PaySalaryDataDTO dto = new PaySalaryDataDTO();
            PlatformTools.populate(dto, data);
            dto.setIs_flag(0);
            salaryList.add(dto);
        }
        salaryInterfaceDAO.batchInsert(salaryList); //重新置成完整数据。

        //删除已经生成的计划
        if (planIDs.length() != 0) {
            String sql = "and id in(" + planIDs.substring(0, planIDs.length() - 1) + ")";


            return planService.deletePlan(sql);
        } else {
            return true;
        }
    }

    /**
     * Matches salary rows to budgets. It returns "pass" as a map from row id to the list of budget
     * matches, and "nopass" as the caller's own xmlList with every matched row removed. The rows
     * are stored only when every row matched. The given WhereObject is also changed by
     * loadSqlByEle.
     */
    public Map doModifyAndLoadBudget(WhereObject object,
                                     String ele_code,
                                     String budgetCodes,
                                     List xmlList) {
        Map result = new HashMap();
        Map salaryMap = new HashMap();
        Map dataMap = new HashMap();
        List salaryData = new ArrayList();
        List newSalaryData = new ArrayList();
        StringBuffer sb = new StringBuffer();
        XMLData data;
        for (int i = 0, n = xmlList.size(); i < n; i++) {
            data = (XMLData) xmlList.get(i);
            // salaryMap keys the caller's row objects by their raw id value, so a matched row can
            // be removed from xmlList by identity.
            salaryMap.put(data.get("id"), data);
            PaySalaryDataDTO dto = new PaySalaryDataDTO();
            PlatformTools.populate(dto, data);
            sb.append(toSqlLiteral(dto.getId()) + " ,");
            salaryData.add(dto);
        }
        // Trims the trailing comma from the "'a' ,'b' ," list. An empty xmlList makes this throw.
        String ids = sb.substring(0, sb.length() - 1).toString();

        // Adds the element join conditions and the a.ID filter to the caller's WhereObject, then
        // passes it on to the budget query.
        WhereObject map = this.loadSqlByEle(ele_code, object, ids);
        // 处理匹配到预算的数据
        List list = salaryInterfaceDAO.loadSalaryAndBudget(map, budgetCodes);
        for (int j = 0, m = list.size(); j < m; j++) {
            data = (XMLData) list.get(j);
            String id = (data.get("id")).toString();
            // Available amount minus minus_money minus use_money, in BigDecimal: 1000.00, 200.00
            // and 300.00 give 500.00. Any of the three being null throws.
            BigDecimal canuse_money = new BigDecimal(data.get("avi_money")
                    .toString())
                    .subtract(new BigDecimal(data.get("minus_money").toString()))
                    .subtract(new BigDecimal(data.get("use_money").toString()));
            data.put("canuse_money", canuse_money.toString());
            data.put("is_flag", "1");
            // The first match for an id becomes the DTO to store and removes the row from xmlList.
            // Later matches for the same id are only appended to its list in dataMap.
            if (dataMap.containsKey(id)) {
                List oldList = (List) dataMap.get(id);
                oldList.add(data);
            } else {
                List newList = new ArrayList();
                newList.add(data);
                dataMap.put(id, newList);
                PaySalaryDataDTO dto = new PaySalaryDataDTO();
                PlatformTools.populate(dto, data);
                newSalaryData.add(dto);
                if (salaryMap.get(id) != null) {
                    xmlList.remove(salaryMap.get(id));
                }
            }
        }
        // When some rows have no budget match, nothing is stored here. The caller receives both
        // maps and decides.
        if (xmlList.size() == 0) { //如果数据全部匹配，则不需要存在查询确认，直接修改原有数据即可。
            salaryInterfaceDAO.batchInsert(newSalaryData);
        }

        salaryMap.clear();

        // "pass" holds XMLData lists keyed by the id's string form, and each match has is_flag "1"
        // and a canuse_money entry.
        result.put("pass", dataMap);
        result.put("nopass", xmlList);
        return result;
    }

    public Map loadBudgetResult(WhereObject object,
                                String ele_name,
                                List salaryDataList) {
        return null;
    }

    /**
     * Builds EXISTS conditions that tie the a and b aliases of the caller's query through each
     * element's source table. It puts them in front of the caller's special SQL and then adds the
     * a.ID filter. It changes and returns the same WhereObject, and obj is used only to find the
     * source tables.
     */
    public WhereObject loadSqlByEle(String ele_name,
                                    WhereObject object,
                                    String ids) { // 要素子查询
        WhereObject obj = new WhereObject();
        String str = "";
        String str1 = "";

        // ele_name is a pipe-separated list of element codes. "EN" is matched exactly and dropped,
        // so "EN|BS" leaves only 'BS'. Precondition: at least one code other than "EN", or the
        // trim on the empty string throws.
        String ele_names[] = ele_name.split("\\|");
        //去掉en
        for (int i = 0; i < ele_names.length; i++) {

            if (!ele_names[i].equals("EN")) {
                str = str + toSqlLiteral(ele_names[i]) + ",";
            }
        }
        str = str.substring(0, str.length() - 1);
        obj.and("ele_code", "in", "(" + str + ")");
        obj.setSpecialSql(obj.toString());
        // Returns one row per element code that has an ele_source. The count of rows is compared
        // with the number of codes further down.
        List tableList = salaryInterfaceDAO.loadEleSource(obj);

        for (int j = 0; j < tableList.size(); j++) {
            XMLData data = (XMLData) tableList.get(j);

            // For element BS, b.BS_code must match a code c whose row d, matched by a.BS_code,
            // equals c or has c in chr_code1 to chr_code5. The condition also holds when
            // c.chr_code is null.
            str1 = str1
                    + " and exists(select 1 from "
                    + data.get("ele_source").toString()
                    + "  c "
                    + "where b."
                    + data.get("ele_code")
                    + "_code = c.chr_code "
                    + "and exists (select 1 from "
                    + data.get("ele_source").toString()
                    + "  d "
                    + "where a."
                    + data.get("ele_code")
                    + "_code =d.chr_code "
                    + "and (c.chr_code = d.chr_code1 or c.chr_code = d.chr_code2 or "
                    + "c.chr_code = d.chr_code3 or c.chr_code = d.chr_code4 or c.chr_code = d.chr_code5 or c.chr_code is null)))";

        }
        String allID = "";
        // Whenever the code count and the table count differ, for example because "EN" was in the
        // list and so has no table row here, a and b are joined on EN_CODE instead.
        if (ele_names.length != tableList.size()) {
            allID = allID + "and a.EN_CODE=b.EN_CODE  ";
        }
        allID = allID + " and a.ID in(" + ids + ")";
        // The element conditions go first, then the caller's own special SQL, then the EN join and
        // the id filter.
        object.setSpecialSql(str1 + " " + object.getSpecialSql() + allID);
        return object;

    }

    /**
     * The fixed id is looked up as an empty id. This assumes at least one row is returned. The
     * method returns a copy of the first row found.
     */
    public XMLData findConfig(String id) {
        String payee_account_id = "{3EED754C-9B2B-11DB-A3FA-B41DF91BAABD}";
        XMLData data = new XMLData();
        XMLData tempData;
        if (id.equals(payee_account_id)) {
            id = "";
        }
        WhereObject object = new WhereObject();
        object.and("chr_id", "=", toSqlLiteral(id));
        object.setSpecialSql(object.toString());
        List list = salaryInterfaceDAO.findBapById(object);
        tempData = (XMLData) list.get(0);
        data.putAll(tempData);
        return data;
    }


    /**
     * Copies each bill's bap_id and pb_id onto its detail vouchers and recomputes the ccid of the
     * bill and of every detail. It saves all details before all bills. A null or empty list throws
     * CenterPayException with the user's operation name.
     */
    public boolean modifyBap(List billList, CurrentUser user) {
        List newBillList = new ArrayList(billList.size());
        List detailList = new ArrayList();
        if (billList != null && billList.size() != 0) {
            // The coa of the first bill's bill type is applied to every bill in the list.
            String coa_id = billTypeService.getBillTypeByCode(((PayVoucherBillDTO) billList.get(0)).getBilltype_code()).getCoa_id();
            for (int i = 0, n = billList.size(); i < n; i++) {
                PayVoucherBillDTO billDTO = (PayVoucherBillDTO) billList.get(i);
                List tempList = billDTO.getDetails();
                // Bills that arrive without details have them loaded by voucher_bill_id.
                // Precondition: each bill ends up with at least one detail, since the first
                // detail's bill type is read below.
                if (tempList == null || tempList.size() == 0) {
                    String id = billDTO.getId();
                    WhereObject object = new WhereObject();
                    object.and("voucher_bill_id", " = ", toSqlLiteral(id) + " ");
                    object.setSpecialSql(object.toString());
                    tempList = payVoucherDAO.loadPayVoucherDTO(object, null, null);
                }
                billDTO.setCoa_id(coa_id);

                String sccid = "";
                try {
                    // The ccid is recomputed after the coa is set, because the voucher service
                    // receives the whole bill DTO.
                    sccid = voucher.getCCID(billDTO);
                } catch (Exception ex) {
                    throw new PlatformException("单据未获得对应ccid");
                }
                billDTO.setCcid(sccid);

                //更新明细数据
                String temp_coa_id = billTypeService.getBillTypeByCode(((PayVoucherDTO) tempList.get(0)).getBilltype_code()).getCoa_id();
                // Every detail of a bill gets the coa of the first detail's bill type.
                for (int j = 0, m = tempList.size(); j < m; j++) {
                    PayVoucherDTO dto = (PayVoucherDTO) tempList.get(j);
                    // bap_id and pb_id are copied before the ccid request, so the service sees the
                    // bill's new values.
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

            List billPojo = PlatformTools.dto2pojo(newBillList, new PayVoucherBill(), false);
            List tempPojo = PlatformTools.dto2pojo(detailList, new PayVoucher(), false);
            // Details are saved before bills. Both lists are first converted to the mapping
            // objects PayVoucher and PayVoucherBill.
            generalDAO.saveOrUpdateAll(tempPojo);
            generalDAO.saveOrUpdateAll(billPojo);
            return true;
        } else {
            throw new CenterPayException(user.getOperationName() + "传入数据异常");

        }

    }

    public boolean delBillAndPlan(List billList, CurrentUser user) {
        return false;
    }

    //----------------------------------系统工资管理--------------------------
    public boolean insertBankManage(XMLData data) {//只插入一条数据。
        // Saves one new row. It returns false for null input or when the save throws, and the
        // exception is only printed. The caller's map gains an id and a table_name entry.
        if (data != null) {
            try {
                String id = PayIDGenerator.generate();
                data.put("id", id);
                // table_name is set to a mapping class name before the generic save.
                data.put("table_name", "mappingfiles.pay.PaySalaryBankManage");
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
     * Unlike insertBankManage, it adds neither id nor table_name, so data must already carry
     * whatever saveorUpdate needs. It returns false on null input or when the save fails.
     */
    public boolean modifyBankManage(XMLData data) {//只修改一条数据。
        if (data != null) {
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

    /**
     * Reads every row of pay_salary_manage_configure with no filter.
     */
    public List loadBankManage() {//查询所有行。
        return generalDAO.findBySql("select * from pay_salary_manage_configure");
    }


    /**
     * Merges the default rows configured for currentName into one map, where a later row
     * overwrites a key set by an earlier one. It then calls insertPlanAndPay with is_voucher true,
     * is_plan false and is_pk true. So no bills are generated, and real-allocation rows get no
     * plan and use bill type "377".
     */
    public boolean insertPlanAndPayForSZ(List xmlList,
                                         CurrentUser user,
                                         String currentName) {
        // A null or empty default list leaves the base data empty, and insertPlanAndPay then skips
        // its bank-id copying.
        List defaultList = BatchInputConfigure.getDefaultData(currentName);
        XMLData defaultData = new XMLData();
        if (defaultList != null && defaultList.size() != 0) {
            for (int i = 0; i < defaultList.size(); i++) {
                defaultData.putAll((XMLData) defaultList.get(i));
            }
        }
        // The flags are fixed for this path, so callers cannot change them.
        return this.insertPlanAndPay(xmlList,
                user,
                defaultData,
                true,
                false,
                true);
    }

    /**
     * Delegates to the DAO. Any failure is printed and replaced by a CenterPayException with a
     * fixed message, so the original cause is lost.
     */
    public boolean blankOutSalaryData(List list) {
        try {
            salaryInterfaceDAO.blankOutSalaryData(list);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new CenterPayException("作废过程中发生异常");
        }
    }

    /**
     * Delegates to the DAO. Any failure becomes a BaseException that keeps only the original
     * message.
     */
    public boolean modifyPayeeAcount(List list) {
        try {
            salaryInterfaceDAO.modifyPayeeAccount(list);
            return true;
        } catch (Exception ex) {
            throw new BaseException(ex.getMessage());
        }

    }


    //---------------工资修改后的流程-----------------------

    public boolean blankOutPayVoucher_salary(List billList,
                                             XMLData defaultData,
                                             CurrentUser user) {
        // Voids issued salary vouchers. It deletes the bills and vouchers and runs the workflow on
        // the bill DTOs marked invalid. It then sets is_flag 5 on the interface rows found by
        // budget id and creates a reversing plan with negated pay_money. It returns true only when
        // that plan map is non-empty.
        PayVoucherBillDTO billDTO;
        StringBuffer voucherIDs = new StringBuffer();
        List planList = new ArrayList();
        List vouList = new ArrayList();
        List bill2wf = new ArrayList();
        Map adjustPlanMap = null;
        //0 修改数据状态，走工作流
        for (int j = 0, size = billList.size(); j < size; j++) {
            // Every element is an XMLData bill row. It is populated into a bill DTO with is_valid
            // 0, and its details are taken from that DTO.
            XMLData billXML = (XMLData) billList.get(j);
            billDTO = new PayVoucherBillDTO();
            PlatformTools.populate(billDTO, billXML);
            billDTO.setIs_valid(0);
            // Each detail is read as XMLData. Its budget_id is collected as an interface row id,
            // and the same XML row later feeds the reversing plan.
            List detailList = billDTO.getDetails();
            if (detailList == null) { // a salary voucher listed on its own (no bill made for it) is its one detail
                detailList = new ArrayList();
                detailList.add(billXML);
            }
            int detailSize = detailList.size();
            List detail2bill = new ArrayList();
            for (int i = 0; i < detailSize; i++) {
                XMLData vouXML = (XMLData) detailList.get(i);
                PayVoucherDTO voucherDTO = new PayVoucherDTO();
                PlatformTools.populate(voucherDTO, vouXML);
                voucherDTO.setIs_valid(0);
                // The same trailing " ," list as in deleteEnVoucher: ids a and b give "'a' ,'b' ,"
                // before the trim below.
                voucherIDs.append(toSqlLiteral(voucherDTO.getBudget_id()) + " ,");
                vouList.add(voucherDTO);
                detail2bill.add(voucherDTO);//走工作流
            }
            // planList keeps the detail XML rows, not the DTOs. The pay_money negation below
            // therefore changes the caller's own detail maps.
            planList.addAll(detailList);
            billDTO.setDetails(detail2bill);
            bill2wf.add(billDTO);
        }
        // Both deletes run before the workflow. A workflow failure then throws WorkFlowException
        // after the rows have already been deleted.
        payVoucherBillDAO.delete(billList);
        payVoucherDAO.delete(vouList);

        //走工作流
        try {
            // Each bill DTO sent here carries as details the voucher DTOs with is_valid 0, not the
            // original XML details.
            baseBusiness.doWorkFlow(user, "", bill2wf, false, false);
        } catch (Exception ee) {
            throw new WorkFlowException("支付申请走工作流删除异常!");
        }

        //更改接口表状态
        WhereObject object = new WhereObject();
        // Precondition: at least one detail overall. With none, the trim throws after the deletes
        // and the workflow have already run.
        object.and("id", "in", "(" + voucherIDs.substring(0, voucherIDs.length() - 1) + ")");
        object.setSpecialSql(object.toString());
        StringBuffer ss = new StringBuffer("update  pay_salary_interface ");
        ss.append(object.getAlias());
        ss.append(" set is_flag=5,remark='支付申请作废' " + " where 1=1 " + object.getSpecialSql());
        // is_flag 5 marks these rows so that getCenterPayAndrefund gives them fresh ids when they
        // are paid again.
        generalDAO.executeBySql(ss.toString());

        //修改计划
        //1、反向计划
        CurrentUser curUser = new CurrentUser();
        // The reversing plan runs under a copy of the user that keeps id, role, module, year,
        // region and busbilltype. Its bill type is replaced with the literal "265" and its action
        // type set to INPUT.
        curUser.setUserId(user.getUserId());
        curUser.setRoleId(user.getRoleId());
        curUser.setModuleId(user.getModuleId());
        curUser.setSetYear(user.getSetYear());
        curUser.setRg_code(user.getRg_code());
        curUser.setBusbilltype_code(user.getBusbilltype_code());
        // Only billtype_code differs from the caller's user. The map form below is what the plan
        // service takes.
        curUser.setBilltype_code("265");
        curUser.setActionType("INPUT");
        Map userMap = curUser.toMap();

        if (planList != null) {
            for (int i = 0; i < planList.size(); i++) {
                XMLData data = (XMLData) planList.get(i);
                // A detail with pay_money 1200.00 is passed on with -1200.00, so the adjust plan
                // reverses the original amount.
                data.put("pay_money", new BigDecimal(data.get("pay_money").toString()).negate());

            }
        }

        // The literal "002" is passed through as is. The interface rows are already at is_flag 5
        // at this point, even if the plan call fails.
        adjustPlanMap = planService.createAdjustSalaryPlan(planList,
                defaultData,
                userMap,
                "002"); //反向计划流水。
        // Plan bills are uploaded only when the adjust plan produced a map. An empty or null map
        // makes the method return false after everything else has already been done.
        if (adjustPlanMap != null && adjustPlanMap.size() > 0) {
            List planAgentBillList = (List) adjustPlanMap.get("PlanAgentBillList");
            List planClearBillList = (List) adjustPlanMap.get("PlanClearBillList");
            if (planAgentBillList != null && planAgentBillList.size() > 0) {
                planService.uploadPlanAgentBill(planAgentBillList, userMap);
            }
            if (planClearBillList != null && planClearBillList.size() > 0) {
                planService.uploadPlanClearBill(planClearBillList, userMap);
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns the element codes to copy back from salary rows in appendBudgetEle. The list lives
     * in a static cache shared by every instance and is filled on first use from the
     * PAY_SALARY_REWRITING_ELE system parameter.
     */
    public List getRewritingEle() {
        // The cache is rebuilt only while it is empty. Once filled, a changed parameter is not
        // read again as long as the list stays filled.
        if (PresentServerCache.cacheSalaryRewritingEle == null || PresentServerCache.cacheSalaryRewritingEle.size() <= 0) {
            String paraStr = (String) SessionUtil.getParaMap().get("PAY_SALARY_REWRITING_ELE");
            paraStr = PlatformTools.convertStrNullToEmpty(paraStr);
            if (paraStr.equals("")) {
                throw new CenterPayException("没有配置系统参数PAY_SALARY_REWRITING_ELE，请正确配置，重启服务器后再操作！");
            }

            // The parameter is split on commas without trimming: "dept,prj" gives dept and prj,
            // but "dept, prj" looks up " prj" as is.
            String[] eles = paraStr.split(",");
            for (int i = 0; i < eles.length; i++) {
                XMLData codeData = dictionary.getElementSetByCode(eles[i]);
                // An unknown element clears the codes added so far, so the next call starts again
                // from an empty cache instead of keeping a partial list.
                if (codeData == null) {
                    PresentServerCache.cacheSalaryRewritingEle.clear();
                    throw new CenterPayException("系统参数PAY_SALARY_REWRITING_ELE的要素值可能不存在，请正确配置，重启服务器后再操作！");
                }

                // Codes are appended straight into the shared list as they are checked.
                PresentServerCache.cacheSalaryRewritingEle.add(eles[i]);
            }
        }
        return PresentServerCache.cacheSalaryRewritingEle;
    }

    /**
     * Reads a system parameter from the session parameter map and turns a missing value into "".
     * Callers compare the result as a string, for example PAY_USE_BATCHNO against "1".
     */
    public String getSysPara(String key) {
        String paraStr = (String) SessionUtil.getParaMap().get(key);
        paraStr = PlatformTools.convertStrNullToEmpty(paraStr);

        return paraStr;
    }

    /**
     * The setters below assign the collaborator fields. Each field stays null until its setter
     * runs, so a method that uses an unset collaborator fails with a NullPointerException.
     */
    public void setPayNormalBusiness(IPayNormalBusiness payNormalBusiness) {
        this.payNormalBusiness = payNormalBusiness;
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

    public IPayEnVoucherDAO getPayEnVoucherDAO() {
        return payEnVoucherDAO;
    }

    public void setPayEnVoucherDAO(IPayEnVoucherDAO payEnVoucherDAO) {
        this.payEnVoucherDAO = payEnVoucherDAO;
    }

    public IDictionary getDictionary() {
        return dictionary;
    }

    public void setDictionary(IDictionary dictionary) {
        this.dictionary = dictionary;
    }

    public IPlanService getPlanService() {
        return planService;
    }

    public void setPlanService(IPlanService planService) {
        this.planService = planService;
    }

    public IPayConfigure getConfigure() {
        return configure;
    }

    public void setConfigure(IPayConfigure configure) {
        this.configure = configure;
    }

    public IPayGPInterfaceDAO getPayGPInterfaceDAO() {
        return payGPInterfaceDAO;
    }

    public void setPayGPInterfaceDAO(IPayGPInterfaceDAO payGPInterfaceDAO) {
        this.payGPInterfaceDAO = payGPInterfaceDAO;
    }

}
