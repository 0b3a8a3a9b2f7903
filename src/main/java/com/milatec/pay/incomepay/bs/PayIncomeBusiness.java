/*
 * Records income detail vouchers (收入明细), the collection bills (归集单) that group them, and the
 * income quota balances they draw on. The insert and collect paths build DTOs in memory, giving
 * them generated ids, numbers from the bill-type service, and ccid/rcid from the voucher and
 * data-right services. They then batch-insert details and bills and pass the bills to the workflow
 * through baseBusiness. The check, send-back, print and cancel paths attach each bill's details,
 * move the workflow on and batch-update flags. Quota usage lives in pay_income_balance:
 * saveBalance adds a detail's pay_money to use_money and stores the row's ctrl_id in the detail's
 * fromctrlid, which updateBalance and deleteBalance later use to give the amount back.
 */
package com.milatec.pay.incomepay.bs;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.CoaException;
import com.milatec.pay.common.exception.DataRightException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.common.bean.PayIncomeParam;
import com.milatec.pay.incomepay.dao.IPayIncomeBalDAO;
import com.milatec.pay.incomepay.dao.IPayIncomeVoucherBillDAO;
import com.milatec.pay.incomepay.dao.IPayIncomeVoucherDAO;
import com.milatec.pay.incomepay.domain.PayIncomeBalDTO;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherDTO;
import com.milatec.pay.incomepay.exception.PayIncomeException;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FBaseDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.workflow.dto.FWFSqlDTO;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Its only fields are collaborators filled through the setters at the end of the class; no method
 * keeps data between calls, so each method works only on the lists passed in and on the database.
 */
public class PayIncomeBusiness implements IPayIncomeBusiness {
    /**
     * 收入明细数据访问
     */
    private IPayIncomeVoucherDAO payIncomeVoucherDAO;

    /**
     * Reads and writes collection bill rows; used alongside payIncomeVoucherDAO so that each bill
     * and its details are inserted or updated together.
     */
    private IPayIncomeVoucherBillDAO payIncomeVoucherBillDAO;

    /**
     * Reads and writes quota rows keyed by ctrl_id and also loads stored detail rows for
     * updateBalance.
     */
    private IPayIncomeBalDAO payIncomeBalDAO;

    /**
     * Runs the workflow step for a list of bills or details; every state-changing method here ends
     * or passes through its doWorkFlow call.
     */
    private IBaseBusiness baseBusiness;

    /**
     * 工作流
     */
    private IWorkFlowNew workFlow;

    /**
     * 账务接口
     */
    private IVoucherService voucher;

    /**
     * 数据权限
     */
    private IDataRight dataRight;

    /**
     * Used only for the direct use_money UPDATE statements in updateBalance and deleteBalance.
     */
    private GeneralDAO generalDAO;

    /**
     * 单据类型
     */
    private IBillTypeServices billTypeService;

    /**
     * 科目服务
     */
    private ICoa coa;
    /**
     * Source of payee account element values for getDefaultAccount.
     */
    private IDictionary dictionary;

    /**
     * 通过工作流状态加载录入的收入明细单据
     *
     * @param user
     * @param map
     * @param state
     * @return
     */
    public List loadPayIncomeVoucher(CurrentUser user, WhereObject map,
                                     String state, FPaginationDTO pageSet) {

        // The false flag selects the detail-list path: the workflow join uses the WhereObject's
        // plain alias and no order-by is added. The map passed in is changed in place, and its
        // special SQL then holds the combined condition.
        WhereObject sql = figureLoadPayIncomeSql(user, map, state, false);

        return payIncomeVoucherDAO.loadPayIncomeVoucherXml(sql, sql.getParams(), pageSet);
    }
    
    public int loadPayIncomeVoucherCount(CurrentUser user, WhereObject map,
            String state) {
		// Builds the same workflow-filtered condition as loadPayIncomeVoucher, but the DAO is
		// given null for parameters instead of the WhereObject's params.
		WhereObject sql = figureLoadPayIncomeSql(user, map, state,
		        false);
		
		return payIncomeVoucherDAO.loadPayIncomeVoucherCount(sql, null);
	}

    public int loadPayIncomeVoucherCountNoWf(CurrentUser user, WhereObject map,
    		FPaginationDTO pageSet){
    	return 0;
    }

    public List loadPayIncomeVoucherDetail1(String value, boolean is_sum) {
        return null;
    }

    public List loadPayIncomeVoucherDetailInfo() {
        return null;
    }

    public List loadDataBySql(CurrentUser user, String sql) {
        return null;
    }

    public List loadPayReqByValueSet(CurrentUser user, WhereObject map,
                                     String currentState, FPaginationDTO pageSet, boolean is_tabpane) {
        return null;
    }

    public List loadPayIncomeVoucherBillAsDetail(CurrentUser user,
                                                 WhereObject map, FPaginationDTO pageSet) {
        return null;
    }

    public int loadPayIncomeVoucherBillCount(CurrentUser user, WhereObject map,
                                             String state) {
        // Passing true also appends the bill_no descending order, or the caller's order-by, to the
        // condition even though only a count is taken.
        WhereObject sql = figureLoadPayIncomeSql(user, map, state, true);
        return payIncomeVoucherBillDAO.loadPayIncomeVoucherBillCount(sql, null);
    }
    
    public int loadPayIncomeVoucherBillCountNoWf(CurrentUser user,
            WhereObject where, String currentState) {
        return 0;
    }

    /**
     * 为每一条录入单生成一张归集单。
     *
     * @param incomeData
     * @param user
     * @return
     */
    public boolean insertPayIncomeVoucher(List incomeData, CurrentUser user) {
        // Details and bills are gathered here and written only after every entry has passed its
        // checks, so a failing entry stops all database inserts.
        List newPayList = new ArrayList();
        List newPayBillList = new ArrayList();

        // A null list returns false at once; an empty list runs no loop and returns false at the
        // size check after the loop.
        if (incomeData == null) {
            return false;
        }

        try {
            int n = incomeData.size();
            for (int i = 0; i < n; i++) {
                // Each element must be a PayIncomeVoucherDTO; each one yields exactly one detail
                // and one bill.
                PayIncomeVoucherDTO payIncomeVoucherDTO = (PayIncomeVoucherDTO) incomeData
                        .get(i);
                PayIncomeVoucherBillDTO payIncomeVoucherBillDTO = new PayIncomeVoucherBillDTO();

                // 校验和更新余额.
                PayIncomeParam pip = new PayIncomeParam();

                // 设定为控制
                pip.setIs_ctrl(true);
                pip.setVoucher_table_name("pay_income_voucher");
                // The quota check runs before the DTO gets its id or other fields. saveBalance
                // needs only input_module, the key field (ien_id or in_bis_id) and pay_money, and
                // it sets fromctrlid on the DTO. A shortfall throws PayIncomeException, which the
                // generic catch wraps in PlatformException.
                saveBalance(payIncomeVoucherDTO, pip);

                // The subject id comes from the bill type named by the user's billtype_code and is
                // looked up again for every entry.
                String coa_id = billTypeService.getBillTypeByCode(
                        user.getBilltype_code()).getCoa_id();
                payIncomeVoucherDTO.setCoa_id(coa_id);

                // billID is shared: it becomes the detail's income_voucher_bill_id and the bill's
                // own id, which links the two rows.
                String billID = PayIDGenerator.generate();
                String entityid = PayIDGenerator.generate();
                String now = DateHandler.getDateFromNow(0);

                // 收入明细信息
                payIncomeVoucherDTO.setId(entityid);
                payIncomeVoucherDTO.setIncome_voucher_bill_id(billID);
                payIncomeVoucherDTO.setCreate_user(user.getUserId());
                payIncomeVoucherDTO.setSet_year(user.getSetYear());
                payIncomeVoucherDTO.setCreate_date(now);
                payIncomeVoucherDTO.setPay_date("");
                payIncomeVoucherDTO.format();
                payIncomeVoucherDTO.setPa_code("001");
                // The voucher number rule receives the detail's mapping at this point, so it sees
                // the ids, creator, dates and pa_code set above but not billtype_code, set_month
                // or rg_code, which are assigned just after.
                payIncomeVoucherDTO.setVoucher_no(billTypeService.getBillNo(
                        user.getBilltype_code(), payIncomeVoucherDTO.mapping()));
                payIncomeVoucherDTO
                        .setBilltype_code(user.getBilltype_code());
                payIncomeVoucherDTO.setSet_year(user.getSetYear());
                payIncomeVoucherDTO.setIs_busincrease(1);
                payIncomeVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
                payIncomeVoucherDTO.setRg_code(user.getRg_code());

                //业务操作权限的权限级次控制
                FBaseDTO baseDTO = new FBaseDTO();
                // The copy into an FBaseDTO only serves to render the detail as XMLData; that XML
                // is the input for the rcid lookup and the text shown in both error messages.
                baseDTO.copy(payIncomeVoucherDTO.mapping());
                XMLData baseXmlData = baseDTO.toXMLData();
                String xml = baseXmlData.asXML("data");
                // A null ccid or rcid aborts the whole batch before anything is inserted, because
                // the inserts happen only after the loop.
                String ccid = voucher.getCCID(payIncomeVoucherDTO);
                if (ccid == null) {
                    throw new CoaException("实拨直接开单功能未取得ccid,要素值为:" + xml);
                }

                payIncomeVoucherDTO.setCcid(ccid);
                String rcid = this.dataRight.getRcid(baseXmlData);
                if (rcid == null)
                    throw new DataRightException("实拨直接开单录入功能未能取得rcid,要素值为:"
                            + xml);
                payIncomeVoucherDTO.setRcid(rcid);

                List detailList = new ArrayList();
                detailList.add(payIncomeVoucherDTO);

                // 收入单据信息
                PlatformTools.copyProperties(payIncomeVoucherBillDTO,
                        payIncomeVoucherDTO);
                now = DateHandler.getDateFromNow(0);
                payIncomeVoucherBillDTO.setId(billID);
                payIncomeVoucherBillDTO.setCreate_user(user.getUserId());
                payIncomeVoucherBillDTO.setCreate_date(now);
                // Bill numbers come from the user's busbilltype_code, a different bill type from
                // the one used for the detail's voucher number.
                payIncomeVoucherBillDTO.setBill_no(billTypeService.getBillNo(
                        user.getBusbilltype_code(), payIncomeVoucherBillDTO
                        .mapping()));
                payIncomeVoucherBillDTO.setBilltype_code(user
                        .getBusbilltype_code());
                payIncomeVoucherBillDTO.setRg_code(user.getRg_code());
                newPayBillList.add(payIncomeVoucherBillDTO);
                payIncomeVoucherBillDTO.setDetails(detailList);

                newPayList.add(payIncomeVoucherDTO);
            }

        } catch (CoaException coa) {
            throw coa;
        } catch (DataRightException datae) {
            throw datae;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }

        if (newPayList.size() > 0) {
            // Details are inserted before bills; both lists hold entries in the same order.
            payIncomeVoucherDAO.batchInsert(newPayList);
            payIncomeVoucherBillDAO.batchInsert(newPayBillList);
        } else {
            return false;
        }

        // Only the bills enter the workflow, with an empty advice, and only after both inserts
        // have run.
        baseBusiness.doWorkFlow(user, "", newPayBillList, false, false);
        return true;
    }

    /**
     * 实拨环节审核节点的激活操作
     *
     * @param incomeData 录入单的列表
     * @param advice     录入单的审批意见
     * @param user       用户信息
     * @return 返回审核是否成功标记
     */
    public String doCheckPayIncomeVoucher(List incomeData, String advice,
                                          CurrentUser user) {

        // Warnings returned by the workflow are joined here into one message string.
        StringBuffer sb = new StringBuffer();
        List workFlowList = new ArrayList();
        PayIncomeVoucherDTO pvDto = new PayIncomeVoucherDTO();
        // A null or empty list throws CenterPayException, prefixed with the user's operation name,
        // before any workflow call.
        if (incomeData != null && incomeData.size() > 0) {
            try {
                // The workflow's returned list, not the input, is scanned, and each element is
                // cast to PayIncomeVoucherDTO.
                workFlowList = baseBusiness.doWorkFlow(user, advice, incomeData,
                        false, false);

                for (int n = 0; n < workFlowList.size(); n++) {
                    pvDto = (PayIncomeVoucherDTO) workFlowList.get(n);
                    // For a detail numbered A with warning W the buffer grows by "单号:A,W;  ", so
                    // one such warning gives the result "单号:A,W;  &true".
                    if ((pvDto.getWarning() != null)
                            && (!(pvDto.getWarning()).equals("")))
                        sb.append("单号:" + pvDto.getVoucher_no() + ","
                                + pvDto.getWarning() + ";  ");
                }
                // The "&true" suffix is always present on success, so callers split on '&' to
                // separate the warnings from the flag.
                return sb.toString() + "&true";

            } catch (Exception e) {
                // Any failure inside the try, including a cast failure on a returned element,
                // becomes a WorkFlowException that carries the original cause.
                throw new WorkFlowException(e.getMessage(), e);
            }
        } else {
            throw new CenterPayException(user.getOperationName()
                    + "环节传入参数错误！");
        }

    }

    /**
     * 实拨环节退回操作
     *
     * @param incomeData 录入单的列表
     * @param advice     录入单的审批意见
     * @param user       用户信息
     * @return 返回工作流节点跳转是否成功
     */
    public boolean doSendbackPayIncomeVoucher(List incomeData, String advice,
                                              CurrentUser user) {

        if (incomeData != null && incomeData.size() > 0) {
            try {
                // The list returned by the workflow replaces the input, so the batch update writes
                // the state the workflow set on each detail.
                incomeData = baseBusiness.doWorkFlow(user, advice, incomeData,
                        false, false);
                //更新业务数据表
                payIncomeVoucherDAO.batchUpdate(incomeData);
                return true;
            } catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e);
            }
        } else {
            throw new CenterPayException(user.getOperationName()
                    + "环节传入参数错误！");
        }

    }

    /**
     * 归集审核操作
     *
     * @param payIncomeVoucherBill 归集单的列表
     * @param advice          录入单的审批意见
     * @param user            用户信息
     * @return 返回审核是否成功标记
     */
    public String doCheckPayIncomeVoucherBill(List payIncomeVoucherBill,
                                              String advice, CurrentUser user) {
        StringBuffer sb = new StringBuffer();
        List workFlowList = new ArrayList();
        PayIncomeVoucherBillDTO pvDto = new PayIncomeVoucherBillDTO();
        // Details are attached to each bill before the null check; on a null or empty list the
        // helper returns an empty list and the CenterPayException below is thrown.
        loadPayIncomeVoucherByBill(payIncomeVoucherBill);
        if (payIncomeVoucherBill != null && payIncomeVoucherBill.size() > 0) {
            try {
                //工作流
                workFlowList = baseBusiness.doWorkFlow(user, advice,
                        payIncomeVoucherBill, false, false);

                for (int n = 0; n < workFlowList.size(); n++) {
                    pvDto = (PayIncomeVoucherBillDTO) workFlowList.get(n);
                    if ((pvDto.getWarning() != null)
                            && (!(pvDto.getWarning()).equals("")))
                        sb.append("单号:" + pvDto.getBill_no() + ","
                                + pvDto.getWarning() + ";  ");
                }
            } catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e);
            }
        } else {
            throw new CenterPayException(user.getOperationName()
                    + "环节传入参数错误！");
        }
        // Built after the try, so the "&true" suffix is added only when the workflow completed
        // without exceptions.
        return sb.toString() + "&true";
    }

    /**
     * Callers here ignore the returned list; what they rely on is each bill's details being
     * replaced by the rows stored under its id.
     */
    private List loadPayIncomeVoucherByBill(List payIncomeVoucherBill) {
        List resultList;
        if (payIncomeVoucherBill == null || payIncomeVoucherBill.size() == 0) {
            return new ArrayList();
        }

        List detailList = new ArrayList();
        for (int i = 0; i < payIncomeVoucherBill.size(); i++) {
            PayIncomeVoucherBillDTO billDto = (PayIncomeVoucherBillDTO) payIncomeVoucherBill
                    .get(i);
            // One query per bill; a bill with no stored details gets an empty list rather than an
            // error.
            resultList = loadPayIncomeVoucherDetail(billDto.getId());
            detailList.addAll(resultList);
            billDto.setDetails(resultList);
        }
        return detailList;
    }

    // 加载归集单对应的明细集合数据
    public List loadPayIncomeVoucherDetail(String id) {
        WhereObject where = new WhereObject();

        // sqlLiteral quotes the id, so an id of O'B becomes the condition income_voucher_bill_id =
        // 'O''B', and a null id becomes 'null'.
        String sql = " and income_voucher_bill_id = " + sqlLiteral(id);
        where.setSpecialSql(sql);

        List list = payIncomeVoucherDAO.loadPayIncomeVoucherDTO(where, null,
                null);

        return list;
    }

    /**
     * 删除录入单据，同时在工作流中销毁节点
     *
     * @param incomeData 录入单的列表
     * @param user       用户信息
     * @return 返回是否删除成功的标记
     */
    public boolean deletePayIncomeVoucher(List incomeData, CurrentUser user) {
        // Bill ids are gathered by position so that all bills can be deleted in one call after the
        // loop.
        String[] billID = new String[incomeData.size()];
        List detailList = new ArrayList();
        if (incomeData != null && incomeData.size() > 0) {
            try {
                for (int i = 0; i < incomeData.size(); i++) {
                    PayIncomeVoucherBillDTO payIncomeVoucherBillDTO = (PayIncomeVoucherBillDTO) incomeData
                            .get(i);
                    // The details are reloaded from the detail table by bill id and replace
                    // whatever the bill carried.
                    List tempDetail = payIncomeVoucherBillDTO.getDetails();
                    if (tempDetail == null || tempDetail.size() >= 0) {
                        WhereObject where = new WhereObject();
                        where.and("income_voucher_bill_id", "=",
                                sqlLiteral(payIncomeVoucherBillDTO.getId()));
                        where.setSpecialSql(where.toString());
                        tempDetail = payIncomeVoucherDAO.loadPayIncomeVoucherDTO(where, null, null);
                    }
                    detailList.addAll(tempDetail);
                    billID[i] = payIncomeVoucherBillDTO.getId();
                    payIncomeVoucherBillDTO.setDetails(tempDetail);

                    // Only the first detail's quota is given back; insertPayIncomeVoucher builds
                    // each bill with a single detail. A bill with no stored details makes get(0)
                    // throw, and the catch turns that into a WorkFlowException.
                    deleteBalance((PayIncomeVoucherDTO) tempDetail.get(0));
                }

                // The steps run in a fixed order: quotas are returned inside the loop, then the
                // workflow runs with null advice, then bill rows are deleted by id, then the
                // detail rows are deleted.
                baseBusiness.doWorkFlow(user, null, incomeData, false, false);
                payIncomeVoucherBillDAO.delete(billID);
                payIncomeVoucherDAO.delete(detailList);
                return true;

            } catch (Exception e) {
                throw new WorkFlowException(e.getMessage(), e);
            }
        }
        // Reached only when the list is empty.
        throw new CenterPayException(user.getOperationName()
                + "环节传入参数错误！");

    }

    /**
     * 收入确认废弃功能
     *
     * @param incomeData 录入单的列表
     * @param user       用户信息
     * @return 返回是否废弃成功的标记
     */
    public boolean doBlankoutPayIncomeVoucher(List incomeData, CurrentUser user) {
        return false;
    }

    /**
     * 全责反审核功能：包括实拨和归集环节的反审核。 其中，从归集环节反审核到实拨环节，其业务数据状态跟随工作流状态的变化
     * 而从实拨环节反审核到录入环节，则归集单将会被废弃（本模块起草，本模块废弃）。
     *
     * @param incomeData 录入单的列表
     * @param advice     录入单的审批意见
     * @param user       用户信息
     * @return 返回反审核是否成功标记
     */
    public boolean doCancelCheckPayIncomeVoucher(List incomeData, String advice,
                                                 CurrentUser user) {
        return false;
    }

    /**
     * 修改录入单
     *
     * @param oldPayData 原录入单明细的列表
     * @param newPayData 修改后的录入单明细列表
     * @param user
     * @return
     */
    public boolean modifyPayReq(List oldPayData, List newPayData,
                                CurrentUser user) {
        List newPayList = new ArrayList();
        List newPayBillList = new ArrayList();

        // The two lists are paired by position: old item i supplies the stored ids and numbers for
        // new item i, so their sizes must match.
        if (oldPayData == null || newPayData == null) {
            throw new CenterPayException("传入的计划集合错误！");
        } else if (oldPayData.size() != newPayData.size()) {
            throw new CenterPayException("传入的计划集合错误！");
        }

        try {
            int n = newPayData.size();
            for (int i = 0; i < n; i++) {
                PayIncomeVoucherDTO payIncomeVoucherDTO = (PayIncomeVoucherDTO) newPayData
                        .get(i);
                PayIncomeVoucherBillDTO payIncomeVoucherBillDTO = new PayIncomeVoucherBillDTO();

                String coa_id = billTypeService.getBillTypeByCode(
                        user.getBilltype_code()).getCoa_id();
                payIncomeVoucherDTO.setCoa_id(coa_id);

                String now = DateHandler.getDateFromNow(0);
                // Old items must be PayIncomeVoucherBillDTO with a non-null id and bill_no and a
                // details list whose first element is a HashMap holding "id" and "voucher_no";
                // anything else throws and is wrapped in PlatformException.
                PayIncomeVoucherBillDTO hm = (PayIncomeVoucherBillDTO) oldPayData
                        .get(i);

                String billID = hm.getId().toString();

                //修改单据表和明细信息表时需要的单据号和明细编号
                String bill_no = hm.getBill_no().toString();
                List detail = hm.getDetails();
                HashMap hmdetail = (HashMap) detail.get(0);
                String id = hmdetail.get("id").toString();
                String voucher_no = hmdetail.get("voucher_no").toString();

                // 收入明细信息
                payIncomeVoucherDTO.setId(id);
                payIncomeVoucherDTO.setIncome_voucher_bill_id(billID);
                payIncomeVoucherDTO.setCreate_user(user.getUserId());
                payIncomeVoucherDTO.setSet_year(user.getSetYear());
                payIncomeVoucherDTO.setCreate_date(now);
                payIncomeVoucherDTO.setPay_date("");
                payIncomeVoucherDTO.format();
                payIncomeVoucherDTO.setPa_code("001");
                payIncomeVoucherDTO.setVoucher_no(voucher_no);

                payIncomeVoucherDTO
                        .setBilltype_code(user.getBilltype_code());
                payIncomeVoucherDTO.setSet_year(user.getSetYear());
                payIncomeVoucherDTO.setIs_busincrease(1);
                payIncomeVoucherDTO.setSet_month(DateHandler.getCurrentMonth());
                payIncomeVoucherDTO.setRg_code(user.getRg_code());

                //业务操作权限的权限级次控制
                FBaseDTO baseDTO = new FBaseDTO();
                baseDTO.copy(payIncomeVoucherDTO.mapping());
                XMLData baseXmlData = baseDTO.toXMLData();
                String xml = baseXmlData.asXML("data");
                String ccid = voucher.getCCID(payIncomeVoucherDTO);
                if (ccid == null) {
                    throw new CoaException("实拨直接开单功能未取得ccid,要素值为:" + xml);
                }

                payIncomeVoucherDTO.setCcid(ccid);
                String rcid = this.dataRight.getRcid(baseXmlData);
                if (rcid == null) {
                    throw new DataRightException("实拨直接开单录入功能未能取得rcid,要素值为:"
                            + xml);
                }

                payIncomeVoucherDTO.setRcid(rcid);

                List detailList = new ArrayList();
                detailList.add(payIncomeVoucherDTO);

                // 收入单据信息
                PlatformTools.copyProperties(payIncomeVoucherBillDTO,
                        payIncomeVoucherDTO);

                // The bill keeps its stored id and bill_no, but its create date and creator are
                // reset to the current user and time.
                payIncomeVoucherBillDTO.setId(billID);
                payIncomeVoucherBillDTO
                        .setBilltype_code(user.getBusbilltype_code());
                payIncomeVoucherBillDTO.setCreate_user(user.getUserId());
                payIncomeVoucherBillDTO.setCreate_date(now);
                payIncomeVoucherBillDTO.setBill_no(bill_no);

                payIncomeVoucherBillDTO.setRg_code(user.getRg_code());

                newPayBillList.add(payIncomeVoucherBillDTO);
                payIncomeVoucherBillDTO.setDetails(detailList);

                newPayList.add(payIncomeVoucherDTO);

                // 校验和更新余额.
                PayIncomeParam pip = new PayIncomeParam();

                // 设定为控制
                pip.setIs_ctrl(true);
                pip.setVoucher_table_name("pay_income_voucher");
                // The quota is adjusted last in each pass, after the id is set, because
                // updateBalance first reads the stored row by that id to refund the old amount
                // before charging the new pay_money.
                updateBalance(payIncomeVoucherDTO, pip);
            }

        } catch (CoaException coa) {
            throw coa;
        } catch (DataRightException datae) {
            throw datae;
        } catch (Exception e) {
            throw new PlatformException(e.getMessage(), e);
        }

        // An empty newPayData passes the size check at the top with zero items, runs no loop and
        // ends here with CenterPayException.
        if (newPayData != null && newPayData.size() > 0) {
            // newPayData holds the same DTO objects that were filled in the loop, so the updated
            // values are what get written.
            payIncomeVoucherDAO.batchUpdate(newPayData);
            payIncomeVoucherBillDAO.batchUpdate(newPayBillList);
        } else {
            throw new CenterPayException("支付修改环节，传入的明细数据错误！");
        }

        // The workflow here is given the detail list, whereas insertPayIncomeVoucher passes bills.
        baseBusiness.doWorkFlow(user, "", newPayData, false, false);
        return true;
    }

    /**
     * 归集打印操作
     *
     * @param payIncomeBillData 归集单的列表
     * @param user              用户信息
     * @param isEnd
     * @param changePayDate     为1时将拨款日期改为当天
     * @return 返回打印是否成功标记
     */
    public boolean doPrintPayIncomeVoucherBill(List payIncomeBillData,
                                               CurrentUser user, int isEnd, int changePayDate) {
        // With isEnd 0 this step turns each bill's XMLData details into PayIncomeVoucherDTO
        // objects, or loads them from the database, and runs the workflow without updating
        // details; it returns true or throws, never false.
        boolean b = doCheckBillVoucher(payIncomeBillData, user,
                "income_voucher_bill_id", 0);
        if (b) {
            List detailList = new ArrayList();
            if (payIncomeBillData != null) {
                int n = payIncomeBillData.size();
                for (int i = 0; i < n; i++) {
                    PayIncomeVoucherBillDTO incomeBill = (PayIncomeVoucherBillDTO) payIncomeBillData
                            .get(i);
                    //是否需要更改拨款日期
                    if (changePayDate == 1) {
                        incomeBill.setPay_date(DateHandler.getDateFromNow(0));
                    }
                    // The same is_end value is set on the bill and on every detail so that both
                    // tables agree after the update.
                    incomeBill.setIs_end(isEnd);
                    if (incomeBill.getDetails() != null
                            && incomeBill.getDetails().size() > 0) {
                        List details = incomeBill.getDetails();
                        int k = details.size();
                        for (int j = 0; j < k; j++) {
                            PayIncomeVoucherDTO incomeVoucher = (PayIncomeVoucherDTO) details
                                    .get(j);

                            //是否需要更改拨款日期
                            if (changePayDate == 1) {
                                incomeVoucher.setPay_date(DateHandler
                                        .getDateFromNow(0));
                            }
                            incomeVoucher.setIs_end(isEnd);
                            detailList.add(incomeVoucher);
                        }
                    }
                }
            }
            // Details are written before bills; bills without details add nothing to detailList.
            payIncomeVoucherDAO.batchUpdate(detailList);
            payIncomeVoucherBillDAO.batchUpdate(payIncomeBillData);
            return true;
        }
        return false;
    }

    /**
     * billIDName is the detail column matched against each bill's id when a bill has no attached
     * details.
     */
    public boolean doCheckBillVoucher(List billData, CurrentUser user,
                                      String billIDName, int isEnd) {
        List detailList = new ArrayList();

        if (billData != null && billData.size() > 0) {
            detailList = getPayIncomeVoucherByBill(billData, billIDName);
            boolean isupdate = false;
            // Only isEnd 1 marks the details and writes them before the workflow runs; any other
            // value leaves them unchanged.
            if (isEnd == 1) {
                int n = detailList.size();
                for (int i = 0; i < n; i++) {
                    PayIncomeVoucherDTO payIncomeVoucherDTO = (PayIncomeVoucherDTO) detailList
                            .get(i);
                    payIncomeVoucherDTO.setIs_end(isEnd);
                }
                isupdate = true;
            }
            if (isupdate) {
                payIncomeVoucherDAO.batchUpdate(detailList);
            }
            baseBusiness.doWorkFlow(user, null, billData, false, false);
            return true;
        }
        // A null or empty bill list always ends here.
        throw new CenterPayException(user.getOperationName() + "传入的数据集错误！");
    }

    /**
     * 归集反审核操作
     *
     * @param list   归集单的列表
     * @param advice 归集单的审批意见
     * @param user   用户信息
     * @return 返回反审核是否成功标记
     */
    public boolean doCancelCheckPayIncomeVoucherBill(List list, String advice,
                                                     CurrentUser user) {
        try {
            // Attaches stored details to each bill so the workflow receives complete bills.
            loadPayIncomeVoucherByBill(list);

            baseBusiness.doWorkFlow(user, advice, list, false, false);

            return true;
        } catch (Exception e) {
            // Every failure becomes a WorkFlowException with this fixed message; the original
            // exception is not attached as the cause.
            throw new WorkFlowException("工作流异常，插入业务表失败！");
        }
    }

    /**
     * 取得查询语句
     */
    public WhereObject figureLoadPayIncomeSql(CurrentUser user,
                                              WhereObject whereObj, String currentState, boolean isLoadBill) {
        try {
            //动态添加ALIAS
            String joinAlias = "";
            // The detail query joins the workflow tables on the main alias and the bill query
            // joins them on the detail alias.
            if (!isLoadBill)
                joinAlias = whereObj.getAlias();
            else
                joinAlias = whereObj.getDetailAlias();

            // The workflow service returns a table clause and a where clause that limit rows to
            // the tasks this user, role and module may see in currentState.
            FWFSqlDTO wfDTO = workFlow.getTasksWithRightBySqlByJoin(user
                    .getUserId(), user.getRoleId(), user.getModuleId(),
                    currentState, joinAlias);
            String relatingAlias = wfDTO.getTable_clause();
            // The table clause is prefixed with a comma so it can follow the existing table in the
            // FROM list; a blank clause adds no join.
            if (relatingAlias != null && !"".equals(relatingAlias)) {
                whereObj.setRelatingAlias("," + relatingAlias);
            }
            // The combined clause is written back into specialSql, which is also its first input,
            // so running this twice on one WhereObject repeats its conditions.
            String whereClause = whereObj.getSpecialSql() + " "
                    + whereObj.toString() + wfDTO.getWhere_clause();

            if (isLoadBill) {

                // With no caller order the clause ends in, for example, " order by p.bill_no desc
                // " when the alias is " p ". A caller's order-by is appended as it stands, so it
                // must include its own "order by".
                if ("".equals(whereObj.getOrderBy()))
                    whereClause = whereClause + " order by "
                            + whereObj.getAlias().trim() + ".bill_no desc ";
                else
                    whereClause = whereClause + whereObj.getOrderBy();
            }
            whereObj.setSpecialSql(whereClause);
            return whereObj;

        } catch (Exception e) {
            Log.error(e.getMessage());
            // Any failure is logged and then rethrown as a WorkFlowException with the cause
            // attached.
            throw new WorkFlowException(e.getMessage(), e);
        }
    }

    /**
     * 加载归集单据
     *
     * @param user  用户信息
     * @param map   加载查询条件WhereObject类型
     * @param state 加载单据的状态
     * @return 返回加载后的归集单集合
     */
    public List loadPayIncomeVoucherBill(CurrentUser user, WhereObject map,
                                         String state, FPaginationDTO pageSet) {
        // The true flag adds the bill ordering and joins the workflow on the detail alias.
        WhereObject where = figureLoadPayIncomeSql(user, map, state, true);
        return payIncomeVoucherBillDAO.loadPayIncomeVoucherBillXml(where, null,
                pageSet);
    }

    /**
     * 不经工作流加载收入明细单据.
     *
     * @param user
     * @param map
     * @return
     */
    public List loadPayIncomeVoucherNoWf(CurrentUser user, WhereObject map,
    		FPaginationDTO pageSet) {
        // No workflow filter is applied here, only the caller's conditions.
        WhereObject sql = figureLoadPayIncomeVoucherNoWf(user, map);
        return payIncomeVoucherDAO.loadPayIncomeVoucherXml(sql, null, pageSet);
    }

    /**
     * 取得查询语句
     */
    private WhereObject figureLoadPayIncomeVoucherNoWf(CurrentUser user,
                                                       WhereObject map) {
        try {
            // The WhereObject's built conditions come first and any existing special SQL is
            // appended after them, the reverse of the order used in figureLoadPayIncomeSql.
            String sql = map.toString();
            map.setSpecialSql(sql + map.getSpecialSql());
            return map;
        } catch (Exception e) {
            Log.error(e.getMessage());
            throw new PlatformException(e.getMessage(), e);
        }
    }

    /**
     * 撤销打印
     *
     * @param payIncomeBillData
     * @param user
     * @param isEnd
     * @return
     */
    public boolean doCancelPrintPayIncomeVoucherBill(List payIncomeBillData,
                                                     CurrentUser user, int isEnd) {
        // Attaches the details and runs the workflow; unlike printing, it never changes pay dates.
        boolean b = doCancelCheckBillVoucher(payIncomeBillData, user,
                "income_voucher_bill_id");
        if (b) {
            List detailList = new ArrayList();
            if (payIncomeBillData != null) {
                int n = payIncomeBillData.size();
                for (int i = 0; i < n; i++) {
                    PayIncomeVoucherBillDTO incomeBill = (PayIncomeVoucherBillDTO) payIncomeBillData
                            .get(i);
                    // The is_end passed in is written to each bill and its details, so callers
                    // choose the value that restores the state before printing.
                    incomeBill.setIs_end(isEnd);
                    if (incomeBill.getDetails() != null
                            && incomeBill.getDetails().size() > 0) {
                        List details = incomeBill.getDetails();
                        int k = details.size();
                        for (int j = 0; j < k; j++) {
                            PayIncomeVoucherDTO incomeVoucher = (PayIncomeVoucherDTO) details
                                    .get(j);
                            incomeVoucher.setIs_end(isEnd);
                            detailList.add(incomeVoucher);
                        }
                    }
                }
            }
            payIncomeVoucherDAO.batchUpdate(detailList);
            payIncomeVoucherBillDAO.batchUpdate(payIncomeBillData);
            return true;
        }
        return false;
    }

    private boolean doCancelCheckBillVoucher(List billData, CurrentUser user,
                                             String billIDName) {
        if (billData != null && billData.size() > 0) {
            // Called for its side effect of attaching details, which the caller then reads from
            // each bill.
            getPayIncomeVoucherByBill(billData, billIDName);
            baseBusiness.doWorkFlow(user, null, billData, false, false);
            return true;
        }
        throw new CenterPayException(user.getOperationName() + "传入的数据集错误！");
    }

    /**
     * Builds one flat list of every bill's details and also replaces each bill's own details list
     * in place.
     */
    private List getPayIncomeVoucherByBill(List billList, String billIDName) {
        List tempDetail;
        List detailList = new ArrayList();
        for (int i = 0; i < billList.size(); i++) {
            FVoucherDTO obj = (FVoucherDTO) billList.get(i);
            tempDetail = obj.getDetails();
            // Attached details must be XMLData; each is copied into a new PayIncomeVoucherDTO, and
            // the bill's list is swapped for the converted one.
            if (null != tempDetail && tempDetail.size() > 0) {
                List list = new ArrayList();
                for (int j = 0; j < tempDetail.size(); j++) {
                    XMLData xml = (XMLData) tempDetail.get(j);
                    PayIncomeVoucherDTO payIncomeVoucherDTO = new PayIncomeVoucherDTO();
                    payIncomeVoucherDTO.copy(xml);
                    list.add(payIncomeVoucherDTO);
                }
                obj.setDetails(list);
                detailList.addAll(list);
                continue;
            }
            WhereObject where = new WhereObject();
            String id;
            try {
                // The id is read by bean property name because bills arrive typed only as
                // FVoucherDTO.
                id = BeanUtils.getProperty(obj, "id");
            } catch (Exception e) {
                Log.error(e.getMessage());
                throw new PlatformException(e.getMessage(), e);
            }
            where.and(billIDName, "=", sqlLiteral(id));
            where.setSpecialSql(where.toString());
            tempDetail = payIncomeVoucherDAO.loadPayIncomeVoucherDTO(where,
                    null, null);
            // A bill with no attached details and no stored rows stops the whole call with
            // CenterPayException, naming the bill id.
            if (tempDetail == null || tempDetail.size() <= 0) {
                throw new CenterPayException(id + "没有找到对应的明细！");
            }
            obj.setDetails(tempDetail);
            detailList.addAll(tempDetail);
        }
        return detailList;
    }

    /**
     * 查询收入额度
     *
     * @param object
     * @param pageSet
     * @return
     */
    public List loadPAIncomeBalanceByFlag(WhereObject object,
                                          FPaginationDTO pageSet, int flag) {
        // flag is passed through to the DAO unchanged, and the DAO is given null in place of extra
        // parameters.
        return payIncomeBalDAO.loadPayIncomeBalXMLByFlag(object, pageSet, null,
                flag);
    }

    /**
     * 查询收入额度 总数
     *
     * @param flag
     * @return
     */
    public int loadPAIncomeBalIntByFlag(int flag) {
        return payIncomeBalDAO.loadPayIncomeBalIntByFlag(null, flag);
    }

    /**
     * 保存或者更新
     *
     * @param list
     * @return
     */
    public boolean saveOrUpdateBalance(List list, int flag) {
        List dtoList = new ArrayList();
        int n = list.size();
        for (int i = 0; i < n; i++) {
            XMLData data = (XMLData) list.get(i);
            PayIncomeBalDTO dto = new PayIncomeBalDTO();
            PlatformTools.populate(dto, data);
            // A row with a null or empty ctrl_id is given a newly generated one before being
            // handed to doSaveOrUpdateBal.
            if (dto.getCtrl_id() == null || dto.getCtrl_id().equals("")) {
                dto.setCtrl_id(PayIDGenerator.generate());
            }
            dtoList.add(dto);
        }

        return payIncomeBalDAO.doSaveOrUpdateBal(dtoList);
    }

    /**
     * 保存余额（input_module为0时不校验，直接返回）
     *
     * @param object
     * @param param
     * @return
     * @throws Exception
     */
    public Object saveBalance(Object object, PayIncomeParam param)
            throws Exception {
        // When is_ctrl is false the shortfall check below is skipped, but use_money is still
        // increased and saved.
        boolean is_ctrl = param.getIs_ctrl();
        int input_model = Integer.parseInt(BeanUtils.getProperty(object,
                "input_module"));
        WhereObject where = new WhereObject();
        String arg = "";
        // input_module picks the quota key: 1 matches on ien_id (执收单位), 2 on in_bis_id (收入项目), and
        // 0 returns the object untouched without reading or writing any quota.
        if (input_model == 1) {
            arg = "ien_id";
        } else if (input_model == 2) {
            arg = "in_bis_id";
        } else if (input_model == 0) {
            return object;
        }
        where.and(arg, "=", sqlLiteral(BeanUtils.getProperty(object, arg)));
        where.setSpecialSql(where.toString());
        XMLData data = new XMLData();
        //查询余额表中是否有这条数据
        if (payIncomeBalDAO.loadPayIncomeBalXML(where).size() < 1) {
            String errMessage = "";
            if (arg.equals("ien_id")) {
                errMessage = "执收单位";
            } else {
                errMessage = "收入项目";
            }
            throw new PayIncomeException("您选择的" + errMessage
                    + "无法获得对应的额度条件!");
        } else {
            data = (XMLData) payIncomeBalDAO.loadPayIncomeBalXML(where)
                    .get(0);
        }

        // pay_avi_money must be a numeric string; a null or empty use_money counts as 0.
        String pay_avi_money = (String) (data.get("pay_avi_money"));
        String use_money = (String) (data.get("use_money"));
        if (use_money == null || use_money.equals("")) {
            use_money = "0";
        }
        String pay_money = BeanUtils.getProperty(object, "pay_money");
        // With pay_avi_money 1000, use_money 300 and pay_money 800 the result is -100, so a
        // controlled call throws and reports 700 as the amount still available.
        double minus_money = new BigDecimal(pay_avi_money).subtract(
                new BigDecimal(pay_money)).subtract(
                new BigDecimal(use_money)).doubleValue();
        if (is_ctrl && minus_money < 0) {
            throw new PayIncomeException("额度不足无法入帐可用金额为"
                    + new BigDecimal(pay_avi_money).subtract(new BigDecimal(
                    use_money)) + "元");
        }

        // With use_money 300 and pay_money 500 the new value is "800.0", because the text comes
        // from a double.
        String new_use_money = new BigDecimal(use_money).add(
                new BigDecimal(pay_money)).doubleValue()
        + "";

        //设置收入明细中的FromCtrlId字段；（用于Save和Delete）
        BeanUtils.setProperty(object, "fromctrlid", (String) data
                .get("ctrl_id"));

        //设置额度中的use_money字段；
        data.put("use_money", new_use_money);

        //保存这个XMLData data 还有注意要放入list中
        PayIncomeBalDTO dto = new PayIncomeBalDTO();
        // The changed row, including its ctrl_id, is written through doSaveOrUpdateBal; the detail
        // keeps that ctrl_id in fromctrlid for a later refund.
        PlatformTools.populate(dto, data);
        List dtoList = new ArrayList();
        dtoList.add(dto);

        payIncomeBalDAO.doSaveOrUpdateBal(dtoList);
        return object;
    }
    
    /**
     * 更新余额：先退回原明细占用的额度，再重新保存余额
     * 
     * @param object  收入明细表对象
     * @param param   
     * @return 收入明细表对象
     * @throws Exception
     */
    public Object updateBalance(Object object, PayIncomeParam param) throws Exception {
        WhereObject where= new WhereObject();
        String id = BeanUtils.getProperty(object, "id");
        where.and("id", "=", sqlLiteral(id));
        where.setSpecialSql(where.toString());
        
        // Reads the detail row as currently stored, using param's voucher_table_name; a detail
        // that has never been saved finds nothing.
        XMLData data = payIncomeBalDAO.loadBusinessTableData(where, param);
        if (null != data) {
            String ctrl_id = (String)data.get("fromctrlid");
            if (null != ctrl_id && !ctrl_id.equals("")) {
                where= new WhereObject();
                where.and("ctrl_id", "=", sqlLiteral(ctrl_id));
                where.setSpecialSql(where.toString());
                // A fromctrlid that points to no quota row makes get(0) throw.
                XMLData balData = (XMLData)payIncomeBalDAO.loadPayIncomeBalXML(where).get(0);
                
                // With use_money 800 and a stored pay_money of 500 the quota is first reduced to
                // "300.0"; saveBalance then adds the new amount, so a new pay_money of 600 ends at
                // 900.0.
                String use_money = new BigDecimal((String)balData.get("use_money")).subtract(
                        new BigDecimal((String)data.get("pay_money"))).doubleValue()
                + "";
  
                //退回原明细占用的已用金额
                String sql = "update pay_income_balance set use_money=? where ctrl_id=?";
                // The refund is written before saveBalance runs, so saveBalance reads the reduced
                // use_money and the new amount is checked against the freed quota.
                generalDAO.executeBySql(sql, new Object[] { use_money, ctrl_id });
            }
            
            return saveBalance(object, param);
        } else {
            // With no stored row nothing is refunded or charged and the object is returned
            // unchanged.
            return object;
        }
    }

    /**
     * 查询
     *
     * @param object
     * @return
     */
    public List loadPAIncomeBalance(WhereObject object) {
        // A null condition object is rejected; when the special SQL is empty, the built conditions
        // are copied into it before the query.
        if (object == null) {
            throw new PayIncomeException("请传入条件!");
        }
        if (object.getSpecialSql().equals("")) {
            object.setSpecialSql(object.toString());
        }
        return payIncomeBalDAO.loadPayIncomeBalXML(object);
    }

    /**
     * 删除明细时将其金额从额度的已用金额中退回
     *
     * @param object
     */
    public void deleteBalance(Object object) {
        WhereObject where = new WhereObject();
        String updateSql = "update pay_income_balance set use_money=? where ctrl_id=?";

        String fromctrlid;
        try {
            XMLData data = null;
            // A detail with no fromctrlid was never charged against a quota, so it is skipped
            // without error.
            fromctrlid = BeanUtils.getProperty(object, "fromctrlid");
            if (null != fromctrlid && !fromctrlid.equals("")) {
                where.and("ctrl_id", "=", sqlLiteral(fromctrlid));
                where.setSpecialSql(where.toString());

                data = (XMLData) payIncomeBalDAO.loadPayIncomeBalXML(where)
                        .get(0);
                //因为是删除的时候就讲金额加回去。所以是减小操作
                //减法
                BigDecimal minus = new BigDecimal((String) data
                        .get("use_money"));
                // Giving back a pay_money of 200 from a use_money of 900 leaves "700.0".
                minus = minus.subtract(new BigDecimal(BeanUtils.getProperty(
                        object, "pay_money")));
                data.put("use_money", minus.doubleValue() + "");

                generalDAO.executeBySql(updateSql, new Object[]{
                        data.get("use_money"), data.get("ctrl_id")});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, including a missing quota row, is printed and rethrown as a
            // PayIncomeException with the cause attached.
            throw new PayIncomeException(ex.getMessage(), ex);
        }

    }
    
    /**
     * 加载归集余额(交拨款)
     * @param user
     * @param book_code
     * @param billTypeCode
     * @param fundsTypeCode
     * @param accountCode
     * @param isSearchAll 为0时去掉可划拨金额不大于零的数据
     * @return
     */
    public List loadPayTransferIncomeBalance(CurrentUser user, String book_code,
    		String billTypeCode, String fundsTypeCode, String accountCode, int isSearchAll) {
    	// get settled accounts list.
    	List settledAccountList = payIncomeBalDAO.loadPayTransferSettledAccountBalance(book_code, accountCode);
    	
    	// get unsettled accounts list.
    	List unSettledAccountList = payIncomeBalDAO.loadPayTransferUnsettledAccountBalance
    			(user, book_code, billTypeCode, fundsTypeCode);
    	
    	// calculate settledAccountList element transfer money base on unSettledAccountList element pay_money.
    	calculateTransferBalance(settledAccountList, unSettledAccountList, accountCode);
    	
    	// Only 0 filters the list; any other value returns every settled row, including those with
    	// zero or negative amounts.
    	if (isSearchAll == 0) {
    		settledAccountList = takeOutZeroData(settledAccountList);
    	}
    	
    	return settledAccountList;
    }
    
    /**
     * 获取非零划拨的数据列表.
     */
    private List takeOutZeroData(List accountList) {
    	List newAccountList = new ArrayList();
    	
    	for (Iterator iter = accountList.iterator(); iter.hasNext();) {
    		XMLData element =(XMLData)iter.next();
    		
    		// Only rows whose vou_money is above zero are kept, so "0" and "-50" are both dropped.
    		if (new BigDecimal(element.get("vou_money").toString()).compareTo(new BigDecimal(0)) > 0) {
    			newAccountList.add(element);
    		}
    	}
    	
    	return newAccountList;
    }
    
    /**
     * 计算可划拨资金数据列表.
     */
    private void calculateTransferBalance(List settledAccountList, List unSettledAccountList, String accountCode) {
    	// If either list is empty, the settled rows keep vou_money as loaded and get no
    	// trans_money.
    	if (settledAccountList == null || settledAccountList.size() <= 0
    			|| unSettledAccountList == null || unSettledAccountList.size() <= 0) {
    		return;	// return when settledAccountList or unSettledAccountList is empty.
    	}
    	
    	// Every settled row is compared with every unsettled row, and each match lowers the
    	// settled row in place, so several matching unsettled rows add up.
    	for (Iterator iter = settledAccountList.iterator(); iter.hasNext();) {
    		XMLData settledAccount = (XMLData)iter.next();
    		
    		for (Iterator iterator = unSettledAccountList.iterator(); iterator.hasNext();) {
    			XMLData unsettledAccount = (XMLData)iterator.next();
    			
    			BigDecimal pay_money = new BigDecimal(unsettledAccount.get("pay_money").toString());
    			
    			// Match by collecting unit: the settled row must have an ien_code, and in_bs_code
    			// and ien_code must be equal, with mk_code equal ignoring case and null counted as
    			// empty. Settled rows must carry a non-null in_bs_code.
    			if (settledAccount.get("ien_code") != null && 
    					!settledAccount.get("ien_code").equals("") && 
    					settledAccount.get("in_bs_code").equals(unsettledAccount.get("in_bs_code")) &&	// 条件1，机构相等
    					settledAccount.get("ien_code").equals(unsettledAccount.get("ien_code")) && 		// 条件2，执收单位相等
    					PlatformTools.convertStrNullToEmpty(settledAccount.get("mk_code")).equalsIgnoreCase
    					(PlatformTools.convertStrNullToEmpty(unsettledAccount.get("mk_code")))) {
    				reEvaluateTransMoney(pay_money, settledAccount);
    			}

    			// Match by income item: the same test with in_bis_code in place of ien_code; the
    			// two tests run independently of each other.
    			if (settledAccount.get("in_bis_code") != null && 
    					!settledAccount.get("in_bis_code").equals("") && 
    					settledAccount.get("in_bs_code").equals(unsettledAccount.get("in_bs_code")) &&	// 条件1，机构相等
    					settledAccount.get("in_bis_code").equals(unsettledAccount.get("in_bis_code")) && // 条件2，收入项目相等
    					PlatformTools.convertStrNullToEmpty(settledAccount.get("mk_code")).equalsIgnoreCase
    					(PlatformTools.convertStrNullToEmpty(unsettledAccount.get("mk_code")))) {	// 条件3，支付方式相等
    				reEvaluateTransMoney(pay_money, settledAccount);
    			}
    		}
    	}
    }

	/**
     * 评估可划拨的资金额.
     */
    private void reEvaluateTransMoney(BigDecimal pay_money, XMLData settledAccount){
    	// vou_money is overwritten with the reduced amount, so successive matches subtract in
    	// turn: 1000 less matches of 200 and 300 gives 500. BigDecimal keeps scale, so "1000.00"
    	// less 200 gives "800.00".
    	BigDecimal canTransMoney = new BigDecimal(settledAccount.get("vou_money").toString()).subtract(pay_money);
    	
    	settledAccount.put("vou_money", canTransMoney.toString());
    	// trans_money always mirrors the latest vou_money.
    	settledAccount.put("trans_money", canTransMoney.toString());
    }
    
    /**
     * 保存(归集) 
     */
	public boolean doCreateCollectedBillbyVoucher(List dtoList, CurrentUser user) {
        // 将录入单统一出一张归集单，每条明细的关键属性
        // 等于对应的归集单相应属性.
        List incomeBillList = new ArrayList();

        // A null list returns false; an empty list still builds and inserts one bill with zero
        // money and no account fields.
        if (dtoList == null) {
            return false;
        }

	    try {
	        // 归集单id.
	        String billId = PayIDGenerator.generate();
	        
	        // 系统时间.
	        String now = DateHandler.getDateFromNow(0);
	        	        
	        // Details are given their ids, numbers, ccid and rcid before the bill is built from
	        // them; unlike insertPayIncomeVoucher, this path does not call saveBalance.
	        appendValuetoVoucherDTO(dtoList, user, billId, now);

	        // All given details go under this single bill, which shares billId with every detail's
	        // income_voucher_bill_id.
	        incomeBillList.add(collectBillbyVoucher(dtoList, user, billId, now));

	        if (incomeBillList.size() > 0) {
	            // Details are inserted before the bill, and the workflow runs on the bill only
	            // after both inserts.
	            payIncomeVoucherDAO.batchInsert(dtoList);
	            payIncomeVoucherBillDAO.batchInsert(incomeBillList);
	        } else {
	            return false;
	        }

	        baseBusiness.doWorkFlow(user, "", incomeBillList, false, false);
	        return true;
	    } catch (CoaException coa) {
	        throw coa;
	    } catch (DataRightException datae) {
	        throw datae;
	    } catch (Exception e) {
	        throw new PlatformException(e.getMessage(), e);
	    }
    }

    /**
     * 为明细(收入凭证表)赋值,便于处理．
     * @throws CoaException
     * @throws DataRightException
     */
	private void appendValuetoVoucherDTO(List dtoList, CurrentUser user,
			String billId, String now) throws Exception, CoaException,
			DataRightException {
		// Fills each detail in place; the caller's list is the one later inserted.
		int n = dtoList.size();
		
		for (int i = 0; i < n; i++) {
		    PayIncomeVoucherDTO payIncomeVoucherDTO = (PayIncomeVoucherDTO) dtoList.get(i);

		    // 科目ID.
		    String coa_id = billTypeService.getBillTypeByCode(user.getBilltype_code()).getCoa_id();
		    payIncomeVoucherDTO.setCoa_id(coa_id);


		    // 明细ID.
		    String entityId = PayIDGenerator.generate();
		    // Each detail gets its own generated id, while all of them share the bill id passed
		    // in.
		    payIncomeVoucherDTO.setId(entityId);

		    // 收入归集单ID.
		    payIncomeVoucherDTO.setIncome_voucher_bill_id(billId);

		    // 制单人.
		    payIncomeVoucherDTO.setCreate_user(user.getUserId());

		    // 账套年.
		    payIncomeVoucherDTO.setSet_year(user.getSetYear());

		    // 制单日期.
		    payIncomeVoucherDTO.setCreate_date(now);

		    // 终审标志
		    payIncomeVoucherDTO.setIs_end(0);
		    
		    // 预算方法
		    payIncomeVoucherDTO.setPa_code("001");

		    // 凭证(据)号.
		    payIncomeVoucherDTO.setVoucher_no(billTypeService.getBillNo(user
		            .getBilltype_code(), payIncomeVoucherDTO.mapping()));

		    // 单据类型.
		    payIncomeVoucherDTO.setBilltype_code(user.getBilltype_code());

		    // 凭证增加属性
		    payIncomeVoucherDTO.setIs_busincrease(1);

		    // 账套月.
		    payIncomeVoucherDTO.setSet_month(DateHandler.getCurrentMonth());

		    // 机构.
		    payIncomeVoucherDTO.setRg_code(user.getRg_code());

	        // 拨款日期.
	        payIncomeVoucherDTO.setPay_date(now);

		    // 处理ccid和rcid.
		    // 业务操作权限的权限级次控制
		    String ccid = voucher.getCCID(payIncomeVoucherDTO);

		    if (ccid == null) {
		        throw new CoaException("划解单录入功能未取得ccid");
		    }

		    payIncomeVoucherDTO.setCcid(ccid);
		    // The rcid is looked up from the detail's own XML after the ccid is set, so the ccid
		    // is part of that input.
		    String rcid = this.dataRight.getRcid(payIncomeVoucherDTO.toXMLData());

		    if (rcid == null) {
		        throw new DataRightException("划解单录入功能未能取得rcid");
		    }

		    payIncomeVoucherDTO.setRcid(rcid);
		}
	}
    
    /**
     * 归集单 
     */
	private PayIncomeVoucherBillDTO collectBillbyVoucher(List dtoList, CurrentUser user, String billId, String now) throws Exception, CoaException, DataRightException{
        PayIncomeVoucherBillDTO incomeBillDTO = new PayIncomeVoucherBillDTO();
        // Running total of the details' pay_money, which becomes the bill amount.
        BigDecimal sumMoney = new BigDecimal(0);

        // 根据明细数据(收入凭证表)合并成归集单.
		int n = dtoList.size();
		
		// Two details of 100.50 and 200 give a bill pay_money of 300.50.
		for (int i = 0; i < n; i++) {
		    PayIncomeVoucherDTO payIncomeVoucherDTO = (PayIncomeVoucherDTO) dtoList.get(i);

            // 金额累加.
            sumMoney = sumMoney.add(payIncomeVoucherDTO.getPay_money());

		    // Payee account and mk fields come only from the first detail; differing values on
		    // later details are not checked.
		    if (i == 0) {
		    	// 收款账户信息取第一条明细的.
		        incomeBillDTO.setBai_id(payIncomeVoucherDTO.getBai_id());
		        incomeBillDTO.setBai_code(payIncomeVoucherDTO.getBai_code());
		        incomeBillDTO.setBai_name(payIncomeVoucherDTO.getBai_name());
		        incomeBillDTO.setPayee_account_id(payIncomeVoucherDTO.getPayee_account_id());
		        incomeBillDTO.setPayee_account_bank(payIncomeVoucherDTO.getPayee_account_bank());
		        incomeBillDTO.setPayee_account_name(payIncomeVoucherDTO.getPayee_account_name());
		        incomeBillDTO.setPayee_account_no(payIncomeVoucherDTO.getPayee_account_no());
	            incomeBillDTO.setMk_id(PlatformTools.convertStrNullToEmpty(payIncomeVoucherDTO.getMk_id()));
	            incomeBillDTO.setMk_code(PlatformTools.convertStrNullToEmpty(payIncomeVoucherDTO.getMk_code()));
	            incomeBillDTO.setMk_name(PlatformTools.convertStrNullToEmpty(payIncomeVoucherDTO.getMk_name()));

		    }
		}

		incomeBillDTO.setId(billId);

        // 制单人.
		incomeBillDTO.setCreate_user(user.getUserId());

		// 制单日期.
		incomeBillDTO.setCreate_date(now);

		// 单据类型.
		incomeBillDTO.setBilltype_code(user.getBusbilltype_code());

		// 终审标志
		incomeBillDTO.setIs_end(0);

		// 拨款日期.
		incomeBillDTO.setPay_date(now);

		// 账套年.
		incomeBillDTO.setSet_year(user.getSetYear());

		// 账套月.
		incomeBillDTO.setSet_month(DateHandler.getCurrentMonth());

		// 付款金额.
		incomeBillDTO.setPay_money(sumMoney);

		// 机构.
		incomeBillDTO.setRg_code(user.getRg_code());

		// 处理科目ID.
		String coa_id = billTypeService.getBillTypeByCode(
		        user.getBusbilltype_code()).getCoa_id();
		// The bill's subject comes from the bill type named by busbilltype_code, not the detail
		// bill type.
		incomeBillDTO.setCoa_id(coa_id);

		// 处理ccid和rcid.
		// 业务操作权限的权限级次控制
		
		String ccid = voucher.getCCID(incomeBillDTO);

		if (ccid == null) {
		    throw new CoaException("划解单录入功能未取得ccid");
		}

		incomeBillDTO.setCcid(ccid);

		String rcid = this.dataRight.getRcid(incomeBillDTO.toXMLData());

		if (rcid == null) {
		    throw new DataRightException("划解单录入功能未能取得rcid");
		}

		// The bill number is generated last, so its rule sees the full bill mapping including ccid
		// and rcid.
		incomeBillDTO.setRcid(rcid);

		// 生成单据号.
		incomeBillDTO.setBill_no(billTypeService.getBillNo(user.getBusbilltype_code(), incomeBillDTO.mapping()));

		// 放入明细到归集单中.
		incomeBillDTO.setDetails(dtoList);
		
		// The bill's details list is the same list the caller inserts as details.
		return incomeBillDTO;
	}

    /**
     * 根据dictionary查找收款账户信息(最多1000条)
     * @param where
     * @return
     */
    public List getDefaultAccount(WhereObject where) {
		String[] fields = new String[]{"*"};

    	// The caller's special SQL must be empty or a condition fragment beginning with "and",
    	// because the 1000-row rownum limit is appended straight after it.
    	List retList = dictionary.findEleValues("PAYEE_ACCOUNT", null, fields,
                false, null, null, where.getSpecialSql() + " and rownum <=1000 ");

    	return retList;
    }

    /**
     * 将值转为SQL字符串常量（单引号加倍）.
     */
    private static String sqlLiteral(String value) {
        // Each single quote is doubled and the result wrapped in quotes: O'B becomes 'O''B'.
        return "'" + String.valueOf(value).replaceAll("'", "''") + "'";
    }

    public WhereObject figureLoadPayVoucherNoWf(CurrentUser user,
			WhereObject map) {
    	try {
            // Same composition as figureLoadPayIncomeVoucherNoWf: built conditions first, then the
            // existing special SQL, written back into the same object.
            String sql = map.toString();
            map.setSpecialSql(sql + map.getSpecialSql());
            return map;
        } catch (Exception e) {
            Log.error(e.getMessage());
            throw new PlatformException(e.getMessage(), e);
        }
	}

    /**
	 * @return Returns the baseBusiness.
	 */
	public IBaseBusiness getBaseBusiness() {
		return baseBusiness;
	}
	/**
	 * @param baseBusiness The baseBusiness to set.
	 */
	public void setBaseBusiness(IBaseBusiness baseBusiness) {
		// The class has no constructor, so these setters are the only way collaborators get their
		// values; none of them checks for null.
		this.baseBusiness = baseBusiness;
	}
	/**
	 * @return Returns the billTypeService.
	 */
	public IBillTypeServices getBillTypeService() {
		return billTypeService;
	}
	/**
	 * @param billTypeService The billTypeService to set.
	 */
	public void setBillTypeService(IBillTypeServices billTypeService) {
		this.billTypeService = billTypeService;
	}
	/**
	 * @return Returns the dataRight.
	 */
	public IDataRight getDataRight() {
		return dataRight;
	}
	/**
	 * @param dataRight The dataRight to set.
	 */
	public void setDataRight(IDataRight dataRight) {
		this.dataRight = dataRight;
	}
	/**
	 * @return Returns the generalDAO.
	 */
	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}
	/**
	 * @param generalDAO The generalDAO to set.
	 */
	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}
	/**
	 * @return Returns the payIncomeVoucherBillDAO.
	 */
	public IPayIncomeVoucherBillDAO getPayIncomeVoucherBillDAO() {
		return payIncomeVoucherBillDAO;
	}
	/**
	 * @param payIncomeVoucherBillDAO The payIncomeVoucherBillDAO to set.
	 */
	public void setPayIncomeVoucherBillDAO(
			IPayIncomeVoucherBillDAO payIncomeVoucherBillDAO) {
		this.payIncomeVoucherBillDAO = payIncomeVoucherBillDAO;
	}
	/**
	 * @return Returns the payIncomeVoucherDAO.
	 */
	public IPayIncomeVoucherDAO getPayIncomeVoucherDAO() {
		return payIncomeVoucherDAO;
	}
	/**
	 * @param payIncomeVoucherDAO The payIncomeVoucherDAO to set.
	 */
	public void setPayIncomeVoucherDAO(IPayIncomeVoucherDAO payIncomeVoucherDAO) {
		this.payIncomeVoucherDAO = payIncomeVoucherDAO;
	}
	/**
	 * @return Returns the voucher.
	 */
	public IVoucherService getVoucher() {
		return voucher;
	}
	/**
	 * @param voucher The voucher to set.
	 */
	public void setVoucher(IVoucherService voucher) {
		this.voucher = voucher;
	}
	/**
	 * @return Returns the workFlow.
	 */
	public IWorkFlowNew getWorkFlow() {
		return workFlow;
	}
	/**
	 * @param workFlow The workFlow to set.
	 */
	public void setWorkFlow(IWorkFlowNew workFlow) {
		this.workFlow = workFlow;
	}
	/**
	 * @return Returns the coa.
	 */
	public ICoa getCoa() {
		return coa;
	}
	/**
	 * @param coa The coa to set.
	 */
	public void setCoa(ICoa coa) {
		this.coa = coa;
	}
	/**
	 * @return Returns the payIncomeBalDAO.
	 */
	public IPayIncomeBalDAO getPayIncomeBalDAO() {
		return payIncomeBalDAO;
	}
	/**
	 * @param payIncomeBalDAO The payIncomeBalDAO to set.
	 */
	public void setPayIncomeBalDAO(IPayIncomeBalDAO payIncomeBalDAO) {
		this.payIncomeBalDAO = payIncomeBalDAO;
	}
    /**
     * @return Returns the dictionary.
     */
    public IDictionary getDictionary() {
        return dictionary;
    }
    /**
     * @param dictionary The dictionary to set.
     */
    public void setDictionary(IDictionary dictionary) {
        // Without a dictionary, getDefaultAccount fails on its first call.
        this.dictionary = dictionary;
    }
}
