/*
 * Handles payment applications for non-budget units: it lists and counts bills, and inserts,
 * modifies, deletes and advances bills together with their detail vouchers. Listing and counting
 * build one shared SQL condition by merging the caller's WhereObject with the workflow's
 * task-right table and where clauses. Writes fill each DTO with generated ids, dates, user fields,
 * a ccid from the voucher service and an rcid from the data-right service. Each write then runs
 * baseBusiness.doWorkFlow, and only after that calls the DAOs, so a workflow failure stops the
 * write. The CurrentUser passed in is changed on the way: its operation name and action type are
 * set before every workflow call.
 */
package com.milatec.pay.nobudgetpay.bs;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.CoaException;
import com.milatec.pay.common.exception.DataRightException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.nobudgetpay.dao.IPayNoBudgetVoucherBillDAO;
import com.milatec.pay.nobudgetpay.dao.IPayNoBudgetVoucherDAO;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherDTO;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.dto.FRightSqlDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.UtilCache;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.exception.FAppException;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.pf.workflow.dto.FWFLogDTO;
import com.milatec.pf.workflow.dto.FWFSqlDTO;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能模块:非预算单位支付申请
 */

public class PayNoBudgetBusinessImpl implements IPayNoBudgetBusiness {

    /**
     * DAO for the detail voucher rows. It is injected through its setter and is used by the detail
     * loads and deletes, the stat lookup's sibling calls and the bill-number lookups.
     */
    IPayNoBudgetVoucherDAO payNoBudgetVoucherDAO;
    /**
     * DAO for bill rows. It also persists a bill and its vouchers together in one save call.
     */
    IPayNoBudgetVoucherBillDAO payNoBudgetVoucherBillDAO;
    /**
     * Produces each voucher's voucher_no from the user's billtype code and the voucher's field
     * mapping.
     */
    IBillTypeServices billTypeService;
    /**
     * Resolves a ccid from the element values of a bill or voucher DTO. A null result is treated
     * as failure.
     */
    private IVoucherService voucher;
    /**
     * Resolves an rcid from a DTO's XMLData. A null result is treated as failure.
     */
    private IDataRight dataRight;
    /**
     * Runs the workflow step named by the user's operation name and action type. It returns the
     * list of processed bills.
     */
    private IBaseBusiness baseBusiness;
    /**
     * Supplies the table and where fragments that restrict listings to tasks the user may act on
     * in a given state.
     */
    private IWorkFlowNew workFlow;

    public IBaseBusiness getBaseBusiness() {
        return baseBusiness;
    }

    public void setBaseBusiness(IBaseBusiness baseBusiness) {
        this.baseBusiness = baseBusiness;
    }

    /**
     * Delegates directly to the voucher DAO with the as_id passed in.
     */
    public List getCoaDetail(String as_id) {
        return payNoBudgetVoucherDAO.getCoaDetail(as_id);
    }

    /**
     * Passes null as the second DAO argument, so only the built condition and the page settings
     * shape the result.
     */
    public List loadPayNoBudgetBillDTOList(CurrentUser user, WhereObject map, String state, FPaginationDTO pageSet) {
        WhereObject where = this.figureLoadPayReqSql(user, map, state);
        return payNoBudgetVoucherBillDAO.loadPayNoBudgetBillXML(where, null, pageSet);
    }

    /**
     * Builds the final condition by changing whereObj in place. The workflow fragment is fetched
     * for the user's id, role and module, for currentState, and joined on the detail alias. The
     * returned object is the same instance that was passed in. A second call on that instance
     * therefore starts from the special SQL this call already extended, including its order by.
     * Any failure is logged and rethrown as a WorkFlowException.
     */
    private WhereObject figureLoadPayReqSql(CurrentUser user, WhereObject whereObj, String currentState) {
        try {
            String joinAlias = "";
            joinAlias = whereObj.getDetailAlias();
            FWFSqlDTO wfDTO = workFlow.getTasksWithRightBySqlByJoin(user.getUserId(), user.getRoleId(), user.getModuleId(), currentState, joinAlias);
            String relatingAlias = wfDTO.getTable_clause();
            // A null or empty table clause leaves the relating alias as it was. Otherwise the
            // clause is prefixed with a comma so it can follow the existing table list.
            if (relatingAlias != null && !"".equals(relatingAlias)) {
                whereObj.setRelatingAlias((new StringBuffer()).append(",").append(relatingAlias).toString());
            }
            // The workflow where clause is appended with no separator, so its text is used exactly
            // as returned.
            String whereClause = (new StringBuffer()).append(whereObj.getSpecialSql()).append(" ").append(whereObj.toString()).append(wfDTO.getWhere_clause()).toString();
            // The alias is trimmed before the column is attached. For example, an alias of " b "
            // gives "order by b.bill_no desc".
            whereClause = (new StringBuffer()).append(whereClause).append(" order by ").append(whereObj.getAlias().trim()).append(".bill_no desc ").toString();
            whereObj.setSpecialSql(whereClause);
            return whereObj;
        }
        catch (Exception e) {
            Log.error(e.getMessage());
            throw new WorkFlowException(e.getMessage(), e);
        }
    }

    public XMLData loadPayNoBudgetVoucherBillByID(String id) {
        List xmlList = payNoBudgetVoucherBillDAO.loadPayNoBudgetVoucherBillByID(id);
        // A null or empty result yields null. When several rows come back, only the first one is
        // returned.
        if (xmlList != null && xmlList.size() > 0) {
            return (XMLData) xmlList.get(0);
        }
        return null;
    }

    public int loadPayNoBudgetBillCount(CurrentUser user, WhereObject where, String currentState) {
        // Builds the condition the same way as the list load, so a count matches the listing it is
        // paired with.
        WhereObject condition = this.figureLoadPayReqSql(user, where, currentState);
        return payNoBudgetVoucherBillDAO.loadPayNoBudgetBillCount(condition);
    }

    /**
     * 删除单据的明细，flag 为1时同时删除单据
     * @billList:单据list
     * @user
     * @flag:1：删除单据和明细，其他：只删除明细
     */


    public boolean deletePayNoBudgetVoucherAndBill(List billList, CurrentUser user, int flag) {
        // Each bill is copied into a fresh DTO, and its stored vouchers are reloaded and appended
        // to the copy's details. The workflow therefore sees every detail row of each bill.
        List dtoList = new ArrayList();
        PayNoBudgetVoucherBillDTO billDTO;
        for (int billIndex = 0; billIndex < billList.size(); billIndex++) {
            billDTO = new PayNoBudgetVoucherBillDTO();
            PlatformTools.copyProperties(billDTO, billList.get(billIndex));
            List vouList = loadPayNoBudgetVoucherList(billDTO.getId());
            List list = billDTO.getDetails();
            if (list == null) {
                list = new ArrayList();
            }
            if (vouList != null && vouList.size() > 0) {
                for (int i = 0; i < vouList.size(); i++) {

                    PayNoBudgetVoucherDTO vou = new PayNoBudgetVoucherDTO();
                    PlatformTools.copyProperties(vou, vouList.get(i));
                    // Null ccids are replaced with an empty string, so no detail handed to the
                    // workflow carries a null ccid.
                    if (vou.getCcid() == null) {
                        vou.setCcid("");
                    }
                    list.add(vou);

                }
            }
            billDTO.setDetails(list);
            dtoList.add(billDTO);
        }
        // The DELETE workflow step runs before any row is removed. If it throws, the failure is
        // rethrown as a WorkFlowException and no DAO delete is reached.
        try {
            user.setOperationName("删除");
            user.setActionType("DELETE");
            baseBusiness.doWorkFlow(user, null, dtoList, false, false);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new WorkFlowException(e.getMessage(), e);
        }
        List billIdList = new ArrayList();
        if (dtoList == null) {
            return false;
        }
        // Ids come from the rebuilt copies, which hold the ids copied from the caller's bills.
        for (int i = 0; i < dtoList.size(); i++) {
            billIdList.add(((PayNoBudgetVoucherBillDTO) dtoList.get(i)).getId());
        }
        // With flag 1, bill rows and their vouchers are both deleted. Any other flag deletes only
        // the vouchers. With flag 1, both DAO calls run before their results are combined, and the
        // method returns true only if both return true.
        if (flag == 1) {
            boolean billDeleted = payNoBudgetVoucherBillDAO.deletePayNoBudgetBill(billIdList);
            boolean vouDeleted = payNoBudgetVoucherDAO.deletePayNoBudgetVoucher(billIdList);
            return billDeleted & vouDeleted;
        }
        else {
            boolean vouDeleted = payNoBudgetVoucherDAO.deletePayNoBudgetVoucher(billIdList);
            return vouDeleted;
        }
    }

    /**
     * 新增一个账单和明细数据
     */

    public boolean insertPayNoBudgetVoucherAndBill(PayNoBudgetVoucherBillDTO payNoBudgetBillDTO, List vouList, CurrentUser user) {
        List newBillList = new ArrayList();
        List newVouList = new ArrayList();
        // A null bill or a null detail list returns false without touching any data.
        if (payNoBudgetBillDTO == null || vouList == null) {
            return false;
        }
        try {
        	// The bill gets a new id, the creator, the set year and the date from
        	// getDateFromNow(0). It also gets is_end 0, is_valid 1, and the user's
        	// busbilltype_code rather than billtype_code.
        	String entityid = PayIDGenerator.generate();
            String now = DateHandler.getDateFromNow(0);

            payNoBudgetBillDTO.setId(entityid);
            payNoBudgetBillDTO.setCreate_user(user.getUserId());
            payNoBudgetBillDTO.setSet_year(user.getSetYear());
            payNoBudgetBillDTO.setCreate_date(now);
            payNoBudgetBillDTO.setIs_end(0);
            payNoBudgetBillDTO.setIs_valid(1);
            payNoBudgetBillDTO.setBilltype_code(user.getBusbilltype_code());
            payNoBudgetBillDTO.setRg_code(user.getRg_code());

            //填写 ccid 和 rcid
            payNoBudgetBillDTO.setAs_id(payNoBudgetBillDTO.getAccountant_subject_id());
            String sccid = voucher.getCCID(payNoBudgetBillDTO);
            if (sccid == null) {
                throw new CoaException("支付申请录入功能未取得ccid");
            }
            payNoBudgetBillDTO.setCcid(sccid);
            XMLData baseXmlData = payNoBudgetBillDTO.toXMLData();
            String xml = baseXmlData.asXML("data");
            // The rcid is taken from the bill's XMLData after the ccid is set, so the ccid is
            // among the element values. The XML string is only used in the error message.
            String srcid = dataRight.getRcid(baseXmlData);
            if (srcid == null) {
                throw new DataRightException((new StringBuffer()).append("支付申请录入功能未能取得rcid,要素值为:").append(xml).toString());
            }
            payNoBudgetBillDTO.setRcid(srcid);
            newBillList.add(payNoBudgetBillDTO);
            // Each voucher object from the caller's list is changed in place. It is given a new id
            // and linked to the new bill id. It also receives the bill's bac_id and payee account
            // fields.
            int n = vouList.size();
            PayNoBudgetVoucherDTO payNoBudgetVouDTO;
            for (int i = 0; i < n; i++) {
                payNoBudgetVouDTO = (PayNoBudgetVoucherDTO) vouList.get(i);
                String entityvouid = PayIDGenerator.generate();
                String vounow = DateHandler.getDateFromNow(0);

                payNoBudgetVouDTO.setId(entityvouid);
                payNoBudgetVouDTO.setNobudget_voucher_bill_id(payNoBudgetBillDTO.getId());
                payNoBudgetVouDTO.setCreate_user(user.getUserId());
                payNoBudgetVouDTO.setSet_year(user.getSetYear());
                payNoBudgetVouDTO.setCreate_date(vounow);
                payNoBudgetVouDTO.setIs_end(0);
                payNoBudgetVouDTO.setIs_valid(1);
                payNoBudgetVouDTO.setBac_id(payNoBudgetBillDTO.getBac_id());
                // bs_id and in_bs_id are copied from the bill only when the bill's value is
                // non-empty. Otherwise the voucher keeps whatever it already held.
                if (payNoBudgetBillDTO.getBs_id() != null && !"".equals(payNoBudgetBillDTO.getBs_id())) {
                    payNoBudgetVouDTO.setBs_id(
                            payNoBudgetBillDTO.getBs_id());
                }
                if (payNoBudgetBillDTO.getIn_bs_id() != null && !"".equals(payNoBudgetBillDTO.getIn_bs_id())) {
                    payNoBudgetVouDTO.setIn_bs_id(
                            payNoBudgetBillDTO.getIn_bs_id());
                }
                payNoBudgetVouDTO.setPayee_account_bank(payNoBudgetBillDTO.getPayee_account_bank());
                payNoBudgetVouDTO.setPayee_account_id(payNoBudgetBillDTO.getPayee_account_id());
                payNoBudgetVouDTO.setPayee_account_no(payNoBudgetBillDTO.getPayee_account_no());
                payNoBudgetVouDTO.setPayee_account_name(payNoBudgetBillDTO.getPayee_account_name());
                // The mapping is taken before billtype_code and rg_code are set on the voucher
                // below, so it carries the values the voucher had before.
                payNoBudgetVouDTO.setVoucher_no(billTypeService.getBillNo(user.getBilltype_code(), payNoBudgetVouDTO.mapping()));
                payNoBudgetVouDTO.setBilltype_code(user.getBilltype_code());
                payNoBudgetVouDTO.setRg_code(user.getRg_code());
                // A ccid is looked up only for vouchers with a non-empty coa_id. Other vouchers
                // keep their existing ccid.
                if (payNoBudgetVouDTO.getCoa_id() != null && !payNoBudgetVouDTO.getCoa_id().equals("")) {
                    String svouccid = voucher.getCCID(payNoBudgetVouDTO);
                    if (svouccid == null) {
                        throw new CoaException("支付申请录入功能未取得ccid");
                    }
                    payNoBudgetVouDTO.setCcid(svouccid);
                }
                XMLData baseVouXmlData = payNoBudgetVouDTO.toXMLData();
                String vouXml = baseVouXmlData.asXML("data");
                String svourcid = dataRight.getRcid(baseVouXmlData);
                if (svourcid == null) {
                    throw new DataRightException((new StringBuffer()).append("支付申请录入功能未能取得rcid,要素值为:").append(vouXml).toString());
                }
                payNoBudgetVouDTO.setRcid(svourcid);
                newVouList.add(payNoBudgetVouDTO);
            }
        }
        catch (CoaException coa) {
            throw coa;
        }
        catch (DataRightException datae) {
            throw datae;
        }
        catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }
        // The INPUT workflow step runs with the vouchers attached as the bill's details. A null or
        // empty result aborts the save. The DAO saves the bill and vouchers only after the
        // workflow succeeds. Exceptions raised here, including the DAO's, are rethrown as a
        // WorkFlowException.
        try {
            if (newBillList.size() > 0) {
                user.setOperationName("新增");
                user.setActionType("INPUT");
                ((PayNoBudgetVoucherBillDTO) newBillList.get(0)).setDetails(newVouList);
                List returnOb = baseBusiness.doWorkFlow(user, "", newBillList, false, false);
                if (returnOb == null || returnOb.size() <= 0) {
                    throw new WorkFlowException("工作流异常，插入业务表失败！");
                }
                payNoBudgetVoucherBillDAO.saveOrUpdatePayNoBudgetVoucherAndBill(newBillList, newVouList);
                return true;
            }
        }
        catch (Exception e) {
            throw new WorkFlowException(e);
        }
        throw new WorkFlowException("出现异常，数据保存失败！！");
    }

    /**
     * 修改一个账单和明细数据
     *
     * @payNoBudgetBillDTO 要设置过一些变量的参数
     */

    public boolean modifyPayNoBudgetVoucherAndBill(PayNoBudgetVoucherBillDTO payNoBudgetBillDTO, List vouList, CurrentUser user) {

        List newBillList = new ArrayList();
        List newVouList = new ArrayList();
        // Unlike insert, a null bill or detail list throws here instead of returning false.
        if (payNoBudgetBillDTO == null || vouList == null) {
            throw new BaseException("传入的单及明细集合错误！");
        }
        try {

            // The bill keeps its existing id, and create_date is reset to today. create_user,
            // is_end and is_valid are left as the caller set them.
            String now = DateHandler.getDateFromNow(0);
            payNoBudgetBillDTO.setSet_year(user.getSetYear());
            payNoBudgetBillDTO.setCreate_date(now);
            payNoBudgetBillDTO.setBilltype_code(user.getBusbilltype_code());
            payNoBudgetBillDTO.setRg_code(user.getRg_code());

            //填写 ccid 和 rcid
            payNoBudgetBillDTO.setAs_id(payNoBudgetBillDTO.getAccountant_subject_id());
            // The ccid and rcid are recomputed from the bill's current values, so edited element
            // values yield new codes.
            String sccid = voucher.getCCID(payNoBudgetBillDTO);
            if (sccid == null) {
                throw new CoaException("未取得ccid");
            }
            payNoBudgetBillDTO.setCcid(sccid);
            XMLData baseXmlData = payNoBudgetBillDTO.toXMLData();
            String xml = baseXmlData.asXML("data");
            String srcid = dataRight.getRcid(baseXmlData);
            if (srcid == null) {
                throw new DataRightException((new StringBuffer()).append("未能取得rcid,要素值为:").append(xml).toString());
            }
            payNoBudgetBillDTO.setRcid(srcid);
            newBillList.add(payNoBudgetBillDTO);

            //删除此单据的原有明细
            boolean delFlag = this.deletePayNoBudgetVoucherAndBill(newBillList, user, 0);
            if (!delFlag) {
                return delFlag;
            }
            //新增此单据的明细
            int n = vouList.size();
            PayNoBudgetVoucherDTO payNoBudgetVouDTO;
            // The new details are prepared exactly as in insert. Each receives a fresh id, so the
            // modified bill ends up with new voucher ids.
            for (int i = 0; i < n; i++) {
                payNoBudgetVouDTO = (PayNoBudgetVoucherDTO) vouList.get(i);
                String entityid = PayIDGenerator.generate();
                String vounow = DateHandler.getDateFromNow(0);

                payNoBudgetVouDTO.setId(entityid);
                payNoBudgetVouDTO.setNobudget_voucher_bill_id(payNoBudgetBillDTO.getId());
                payNoBudgetVouDTO.setCreate_user(user.getUserId());
                payNoBudgetVouDTO.setSet_year(user.getSetYear());
                payNoBudgetVouDTO.setCreate_date(vounow);
                payNoBudgetVouDTO.setIs_end(0);
                payNoBudgetVouDTO.setIs_valid(1);
                payNoBudgetVouDTO.setBac_id(payNoBudgetBillDTO.getBac_id());
                if (payNoBudgetBillDTO.getBs_id() != null && !"".equals(payNoBudgetBillDTO.getBs_id())) {
                    payNoBudgetVouDTO.setBs_id(
                            payNoBudgetBillDTO.getBs_id());
                }
                if (payNoBudgetBillDTO.getIn_bs_id() != null && !"".equals(payNoBudgetBillDTO.getIn_bs_id())) {
                    payNoBudgetVouDTO.setIn_bs_id(
                            payNoBudgetBillDTO.getIn_bs_id());
                }
                payNoBudgetVouDTO.setPayee_account_bank(payNoBudgetBillDTO.getPayee_account_bank());
                payNoBudgetVouDTO.setPayee_account_id(payNoBudgetBillDTO.getPayee_account_id());
                payNoBudgetVouDTO.setPayee_account_no(payNoBudgetBillDTO.getPayee_account_no());
                payNoBudgetVouDTO.setPayee_account_name(payNoBudgetBillDTO.getPayee_account_name());
                payNoBudgetVouDTO.setVoucher_no(billTypeService.getBillNo(user.getBilltype_code(), payNoBudgetVouDTO.mapping()));
                payNoBudgetVouDTO.setBilltype_code(user.getBilltype_code());
                payNoBudgetVouDTO.setRg_code(user.getRg_code());
                if (payNoBudgetVouDTO.getCoa_id() != null && !payNoBudgetVouDTO.getCoa_id().equals("")) {
                    String svouccid = voucher.getCCID(payNoBudgetVouDTO);
                    if (svouccid == null) {
                        throw new CoaException("支付申请录入功能未取得ccid");
                    }
                    payNoBudgetVouDTO.setCcid(svouccid);
                }
                XMLData baseVouXmlData = payNoBudgetVouDTO.toXMLData();
                String vouXml = baseVouXmlData.asXML("data");
                String svourcid = dataRight.getRcid(baseVouXmlData);
                if (svourcid == null) {
                    throw new DataRightException((new StringBuffer()).append("支付申请录入功能未能取得rcid,要素值为:").append(vouXml).toString());
                }
                payNoBudgetVouDTO.setRcid(svourcid);
                newVouList.add(payNoBudgetVouDTO);
            }
        }
        catch (CoaException coa) {
            throw coa;
        }
        catch (DataRightException datae) {
            throw datae;
        }
        catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }
        // The edited bill goes through the INPUT workflow step again and is then saved with the
        // rebuilt vouchers.
        try {
            if (newBillList.size() > 0) {
                user.setOperationName("新增");
                user.setActionType("INPUT");
                ((PayNoBudgetVoucherBillDTO) newBillList.get(0)).setDetails(newVouList);
                List returnOb = baseBusiness.doWorkFlow(user, "", newBillList, false, false);
                if (returnOb == null || returnOb.size() <= 0) {
                    throw new WorkFlowException("工作流异常，插入业务表失败！");
                }
                payNoBudgetVoucherBillDAO.saveOrUpdatePayNoBudgetVoucherAndBill(newBillList, newVouList);
                return true;
            }
        }
        catch (Exception e) {
            throw new WorkFlowException(e);
        }
        throw new WorkFlowException("出现异常，数据保存失败！！");
    }

    /**
     * 提交工作流
     *
     * @param payData
     * @param advice
     * @param user
     * @param is_end
     */
    public String doPayNoBudgetWorkFlow(List payData, String advice, CurrentUser user, int is_end) {
        // For each bill, the stored vouchers are reloaded into fresh DTOs. Each copy gets the
        // given is_end and a pay_date, and is added both to that bill's details and to detailList,
        // which is what the DAO saves. Every element of payData must be a
        // PayNoBudgetVoucherBillDTO.
        StringBuffer sb = new StringBuffer();
        List workFlowList = new ArrayList();
        List detailList = new ArrayList();
        PayNoBudgetVoucherBillDTO payNoBudgetVoucherBillDTO;
        for (int billIndex = 0; billIndex < payData.size(); billIndex++) {
            List vouList = loadPayNoBudgetVoucherList(((PayNoBudgetVoucherBillDTO) payData.get(billIndex)).getId());
            List list = ((PayNoBudgetVoucherBillDTO) payData.get(billIndex)).getDetails();
            if (list == null) {
                list = new ArrayList();
            }
            if (vouList != null && vouList.size() > 0) {
                for (int i = 0; i < vouList.size(); i++) {

                    PayNoBudgetVoucherDTO vou = new PayNoBudgetVoucherDTO();
                    PlatformTools.copyProperties(vou, vouList.get(i));
                    if (vou.getCcid() == null) {
                        vou.setCcid("");
                    }
                    //此处set is_end
                    vou.setIs_end(is_end);
                    // When is_end is 1, pay_date is the current time in "yyyy-MM-dd HH:mm:ss"
                    // form. Any other value clears pay_date to null. Each row formats its own
                    // time, so rows handled across a second boundary can differ.
                    if (is_end == 1) {
                        SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        java.util.Date tt = new java.util.Date();
                        vou.setPay_date(dd.format(tt));
                    }
                    else {
                        vou.setPay_date(null);
                    }
                    list.add(vou);
                    detailList.add(vou);
                }
            }
            payNoBudgetVoucherBillDTO = (PayNoBudgetVoucherBillDTO) payData.get(billIndex);
            // The bill itself gets the same is_end and pay_date treatment as its vouchers.
            if (is_end == 1) {
                SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                java.util.Date tt = new java.util.Date();
                payNoBudgetVoucherBillDTO.setPay_date(dd.format(tt));
            }
            else {
                payNoBudgetVoucherBillDTO.setPay_date(null);
            }
            payNoBudgetVoucherBillDTO.setIs_end(is_end);
            payNoBudgetVoucherBillDTO.setDetails(list);
        }
        // An empty payData throws a CenterPayException whose message starts with the user's
        // current operation name.
        if (payData != null && payData.size() > 0) {
            try {
                // The workflow is given the caller's advice text. The bills it returns are the
                // ones saved, together with detailList built above.
                workFlowList = baseBusiness.doWorkFlow(user, advice, payData, false, false);
                PayNoBudgetVoucherBillDTO pvDto;
                for (int n = 0; n < workFlowList.size(); n++) {
                    pvDto = new PayNoBudgetVoucherBillDTO();
                    pvDto = (PayNoBudgetVoucherBillDTO) workFlowList.get(n);
                    // Each non-empty warning is appended as "单号:" followed by the bill id, a
                    // comma, the warning and a separator. For example, bill A warned with W yields
                    // "单号:A,W;  &true", and with no warnings the result is just "&true".
                    if (pvDto.getWarning() != null && !pvDto.getWarning().equals("")) {
                        sb.append(
                                (new StringBuffer()).append("单号:")
                                           .append(pvDto.getId()).append(",")
                                           .append(pvDto.getWarning())
                                           .append(";  ").toString());
                    }
                }
                payNoBudgetVoucherBillDAO.saveOrUpdatePayNoBudgetVoucherAndBill(workFlowList, detailList);
                return (new StringBuffer()).append(sb.toString()).append("&true").toString();
            }
            catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e);
            }
        }
        else {
            throw new CenterPayException((new StringBuffer()).append(user.getOperationName()).append("环节传入参数错误！").toString());
        }
    }


    /**
     * 按单据加载明细列表
     *
     * @param bill_id
     */
    public List loadPayNoBudgetVoucherList(String bill_id) {
        return payNoBudgetVoucherDAO.loadPayNoBudgetVoucherByBill(bill_id);
    }

    public IPayNoBudgetVoucherDAO getPayNoBudgetVoucherDAO() {
        return payNoBudgetVoucherDAO;
    }

    public void setPayNoBudgetVoucherDAO(IPayNoBudgetVoucherDAO payNoBudgetVoucherDAO) {
        this.payNoBudgetVoucherDAO = payNoBudgetVoucherDAO;
    }

    /**
     * Turns each map in the list into a new bill DTO by populating its properties. Null or empty
     * input gives an empty list.
     */
    @SuppressWarnings("unchecked")
    private List convertXMLToDto(List xmlList) {
        List dtoList = new ArrayList();
        if (xmlList != null && xmlList.size() > 0) {
            for (int i = 0; i < xmlList.size(); i++) {
                PayNoBudgetVoucherBillDTO dto = new PayNoBudgetVoucherBillDTO();
                PlatformTools.populate(dto, (Map) xmlList.get(i));
                dtoList.add(dto);
            }
        }
        return dtoList;
    }

    public IPayNoBudgetVoucherBillDAO getPayNoBudgetVoucherBillDAO() {
        return payNoBudgetVoucherBillDAO;
    }

    public void setPayNoBudgetVoucherBillDAO(IPayNoBudgetVoucherBillDAO payNoBudgetVoucherBillDAO) {
        this.payNoBudgetVoucherBillDAO = payNoBudgetVoucherBillDAO;
    }

    public IBillTypeServices getBillTypeService() {
        return billTypeService;
    }

    public void setBillTypeService(IBillTypeServices billTypeService) {
        this.billTypeService = billTypeService;
    }

    public IDataRight getDataRight() {
        return dataRight;
    }

    public void setDataRight(IDataRight dataRight) {
        this.dataRight = dataRight;
    }

    public IVoucherService getVoucher() {
        return voucher;
    }

    public void setVoucher(IVoucherService voucher) {
        this.voucher = voucher;
    }

    public String getNextBillNo(String bookset_id) {
        // Both bill-number lookups delegate to the voucher DAO for the given bookset_id.
        return payNoBudgetVoucherDAO.getNextBillNo(bookset_id);
    }

    public List getUseableBillNo(String bookset_id) {
        return payNoBudgetVoucherDAO.getUseableBillNo(bookset_id);
    }

    public IWorkFlowNew getWorkFlow() {
        return workFlow;
    }

    public void setWorkFlow(IWorkFlowNew workFlow) {
        this.workFlow = workFlow;
    }

    public List getModuleTasksStatInfo(String UserId, String RoleId, String ModuleId, String OperateType) throws FAppException {
        // A session parameter switch_module_task of "0" returns an empty list without querying.
        // Any other value, including a missing one, runs the statistics.
        String switch_module_task = (String) SessionUtil.getParaMap().get("switch_module_task");
        List list = new ArrayList();
        if ("0".equals(switch_module_task)) {
            return list;
        }
        FRightSqlDTO data_right_sql;
        FWFLogDTO log;
        List return_list = new ArrayList();

        // The data-right service used here is fetched from the session as the
        // "sys.dataRightService" bean, not taken from the injected dataRight field. Its lookup
        // failure is rethrown as an FAppException.
        IDataRight dataright = (IDataRight) SessionUtil.getServerBean("sys.dataRightService");
        try {
            data_right_sql = dataright.getSqlBusiRightByJoin(UserId, RoleId, "task");
        }
        catch (Exception e) {
            throw new FAppException(e);
        }

        List result = payNoBudgetVoucherBillDAO.getModuleTasksStatInfo(UserId, RoleId, ModuleId, OperateType, data_right_sql);

        // Each result row must hold non-null status_code and num values, because both are read
        // through toString. The status name comes from UtilCache for the same code.
        for (int i = 0; i < result.size(); i++) {
            log = new FWFLogDTO();
            String status_code = ((Map) result.get(i)).get("status_code").toString();
            log.setStatus_code(status_code);
            log.setStatus_name(UtilCache.getStatusCode4Name(status_code));
            log.setNum(((Map) result.get(i)).get("num").toString());
            return_list.add(log);
        }
        return return_list;
    }
}
