package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.centerpay.exception.PayCarryForwardException;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * Service contract for year-end carry forward and write-off of plan balances.
 */
public interface IPayCarryForwardBusiness {
	/**
	 * 查询数据结构
	 * 
	 * @param curUser
	 * @param wo
	 *            查询条件
	 * @param page
	 * @param isSyn
	 * @return
	 */
    public PageListBean loadCarryForwardData(CurrentUser curUser,WhereObject wo,FPaginationDTO page,boolean isSyn);

    /**
     * Count that pairs with loadCarryForwardData.
     */
    public int loadCarryForwardDataCount(CurrentUser currentUser, WhereObject wo, FPaginationDTO page);
    
	/**
	 * The list loaders pair with the int counters below that take the same condition.
	 */
	public List loadPlanRemainData(FPaginationDTO page,WhereObject wo);
	/**
	 * XML form of the plan remain sums, counted by loadPlanRemainSumInt.
	 */
	public List loadPlanRemainSumXML(FPaginationDTO page,WhereObject wo);
	/**
	 * XML form of the divide relations, counted by loadPlanDivideRelationInt.
	 */
	public List loadPlanDivideRelationXML(FPaginationDTO page,WhereObject wo);
	/**
	 * Plan clear bills for the user, counted by loadPlanClearBillCount.
	 */
	public List loadPlanClearBill(CurrentUser curUser,WhereObject wo,FPaginationDTO page);
	
	/**
	 * Plan vouchers as XML, with no paging.
	 */
	public List loadPlanVoucherXML(WhereObject wo);

	/**
	 * Count that pairs with loadPlanRemainData.
	 */
	public int loadPlanRemainInt(WhereObject wo);
	/**
	 * Count that pairs with loadPlanRemainSumXML.
	 */
	public int loadPlanRemainSumInt(WhereObject wo);
	/**
	 * Count that pairs with loadPlanDivideRelationXML.
	 */
	public int loadPlanDivideRelationInt(WhereObject wo);
	/**
	 * Count that pairs with loadPlanClearBill.
	 */
	public int loadPlanClearBillCount(CurrentUser curUser,WhereObject wo);
	
	/**
	 * Writes back the divide relations for the given remain DTOs.
	 */
	public boolean updateDividePlanRelation(List updateRemainDtos);
	
	/**
	 * 单笔冲销
	 * @param listDtoPlanRemain-计划额度余额表DTO ListDto
	 * @param curUser-
	 * @param isFueCarry
	 * @return
	 */
	public String doWriteOffPlan(List listDtoPlanRemain,CurrentUser curUser,XMLData xmlManyCent,String writeOffMode,boolean isFueCarry);
	
	/**
	 * 单笔结转
	 * @param listDtoPlanRemain-计划额度余额表DTO ListDto 
	 * @param curUser-
	 * @param xmlManyCent-数据结构集合
	 * @return
	 */
	public boolean doWriteOffPlanBound(List listDtoPlanRemain,CurrentUser curUser,XMLData xmlManyCent) throws PayCarryForwardException;
	
	/**
	 * 批量单笔结转
	 * @param listDtoPlanRemain-计划额度余额表DTO ListDto 
	 * @param curUser-
	 * @param xmlManyCent-数据结构集合
	 * @return
	 */
	public boolean doPartBatchCreatePlanBillAndDetail(CurrentUser curUser,List listDtoPlanRemain,XMLData xmlManyCent);
	
	/**
	 * 批量结转
	 * @param curUser-
	 * @param listDtoPlanRemain-不需要传递任何信息
	 * @param isFueCarry-凭证单据是否集合
	 * @return
	 */
	public boolean doCreatePlanAndAllBillForNewYear(CurrentUser curUser,List listDtoPlanRemain,XMLData xmlManyCent,boolean isFueCarry);

	/**
	 * 分配模块
	 * @param curUser-
	 * @param listDtoPlanRemain-计划额度余额表DTO ListDTO
	 * @param divideId
	 * @param srcDept
	 * @param isFuelCar-凭证单据识别生成机构
	 * @return
	 */
	public boolean doDividePlanBound(CurrentUser curUser,List listDtoPlanRemain,String divideId,String srcDept,boolean isFuelCar);

	/**
	 * 凭单生成导出时更新导出日期和导出标志
	 * */
	public void doBatchUpdateExport_Date(List planVoucherXML);
}
