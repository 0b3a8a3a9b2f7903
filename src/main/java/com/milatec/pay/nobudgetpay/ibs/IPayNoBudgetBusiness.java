/*
 * Declares the business operations behind the payment bill screens: paged and counted loading of
 * bill summaries, loading one bill and its voucher lines, inserting, modifying and deleting a bill
 * with its vouchers, bill numbering, workflow actions and task statistics. The UI panels get an
 * implementation from BusinessFactory and call it directly.
 */
package com.milatec.pay.nobudgetpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.exception.FAppException;

import java.util.List;

public interface IPayNoBudgetBusiness
{
    public List getCoaDetail( String mainID );

//  查询汇总数据
    public List loadPayNoBudgetBillDTOList(CurrentUser user, WhereObject objWhere, String state, FPaginationDTO pageInfo);
//    查询汇总总条数
    public int loadPayNoBudgetBillCount(CurrentUser user, WhereObject objWhere, String state);

//    保存拨款单,参数：单据主表，凭证list，当前用户
    public boolean insertPayNoBudgetVoucherAndBill(PayNoBudgetVoucherBillDTO voucherBill, List includeVoucher, CurrentUser user);

    /**
     * Takes the same arguments as the insert method: the bill header, its voucher list and the
     * acting user.
     */
    public boolean modifyPayNoBudgetVoucherAndBill(PayNoBudgetVoucherBillDTO voucherBill, List includeVoucher, CurrentUser user);


    public List loadPayNoBudgetVoucherList( String mainId );

    public String getNextBillNo( String billTypeId );

    public List getUseableBillNo( String billTypeId );

    public XMLData loadPayNoBudgetVoucherBillByID( String mainId );

    /**
     * 对拨款单执行工作流操作
     * 参数：实体表单ids
     * 用户
     * 工作流状态
     * 操作，正向
     *
     * */
    public String doPayNoBudgetWorkFlow(List ids, String user,CurrentUser staff, int action);

    public boolean deletePayNoBudgetVoucherAndBill(List ids, CurrentUser staff, int toState);

    /**
     * The only method here that declares the checked FAppException, so callers must catch or pass
     * it on; PANoBudgetInputPanel passes null for toState.
     */
    public List getModuleTasksStatInfo(String userId,String roleId,String moduleId,String toState) throws FAppException;

}
