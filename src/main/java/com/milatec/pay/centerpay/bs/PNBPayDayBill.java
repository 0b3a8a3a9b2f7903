/*
 * Manages daily summary settlement bills built from payment vouchers: creating them, confirming,
 * printing, cancelling, deleting and querying them. Creation gathers voucher details, hands them
 * to baseBusiness to sum pay_money into new bills, then starts workflow on those bills. Deletion
 * clears each voucher's day_bill_id before the bills are removed. Most status and query work is
 * passed to pnbCommon with the key "day_bill_id", and the DAOs and services are set through the
 * setters and must be in place before any call.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayDayBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBPayDayBill;
import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayDayBillDTO;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.List;

import mappingfiles.pay.PayDayBill;
import mappingfiles.pay.PayVoucher;

public class PNBPayDayBill implements IPNBPayDayBill{
	
	/* comment
	 * 功能：注入IPayVoucherDAO。
	 */
	private IPayVoucherDAO payVoucherDAO;

	/* comment
	 * 功能：注入基础的业务逻辑类。
	 */
	private IBaseBusiness baseBusiness;

	/* comment
	 * 功能：取得baseBusiness。
	 */
	public IBaseBusiness getBaseBusiness() {
		return baseBusiness;
	}

	/* comment
	 * 功能：设置注入baseBusiness。
	 */
	public void setBaseBusiness(IBaseBusiness baseBusiness) {
		this.baseBusiness = baseBusiness;
	}

	/* comment
	 * 功能：注入IDataRight。
	 */
	private IDataRight dataRight;

	/* comment
	 * 功能：取得dataRight。
	 */
	public IDataRight getDataRight() {
		return dataRight;
	}

	/* comment
	 * 功能：设置注入dataRight。
	 */
	public void setDataRight(IDataRight dataRight) {
		this.dataRight = dataRight;
	}

	/* comment
	 * 功能：注入IPayDayBillDAO。
	 */
	private IPayDayBillDAO payDayBillDAO;


	/* comment
	 * 功能：取得payDayBillDAO。
	 */
	public IPayDayBillDAO getPayDayBillDAO() {
		return payDayBillDAO;
	}

	/* comment
	 * 功能：设置注入payDayBillDAO。
	 */
	public void setPayDayBillDAO(IPayDayBillDAO payDayBillDAO) {
		this.payDayBillDAO = payDayBillDAO;
	}

	/* comment
	 * 功能：取得payVoucherDAO。
	 */
	public IPayVoucherDAO getPayVoucherDAO() {
		return payVoucherDAO;
	}

	/* comment
	 * 功能：设置注入payVoucherDAO。
	 */
	public void setPayVoucherDAO(IPayVoucherDAO payVoucherDAO) {
		this.payVoucherDAO = payVoucherDAO;
	}

	/* comment
	 * 功能：注入IPNBCommon。
	 */
	private IPNBCommon pnbCommon;

	/* comment
	 * 功能：取得pnbCommon。
	 */
	public IPNBCommon getPnbCommon() {
		return pnbCommon;
	}

	/* comment
	 * 功能：设置注入pnbCommon。
	 */
	public void setPnbCommon(IPNBCommon pnbCommon) {
		this.pnbCommon = pnbCommon;
	}

	/* comment
	 * 功能：撤销生成汇总清算单，PayVoucherDTO.day_bill_id设置为null，
	 * 然后更新PayVoucherDTO，
	 * 最后删除PayDayBillDTO。
	 */
	public boolean deletePayDaybill(List payBillData, CurrentUser user) {
		if((payBillData!=null)&&(payBillData.size()>0)){
			List detailList = new ArrayList();
			// Loads the vouchers linked to these bills through their day_bill_id, so their link
			// can be cleared before the bills go.
			detailList = pnbCommon.getPayVoucherByBill(payBillData,"day_bill_id");
			for(int i=0;i<detailList.size();i++){
				PayVoucherDTO payVoucherDTO = (PayVoucherDTO)detailList.get(i);
				payVoucherDTO.setDay_bill_id(null);
			}
			// Workflow runs on the bills first, then the unlinked vouchers are saved, then the
			// bills are deleted; deleting before the vouchers are saved would leave vouchers
			// pointing at bills that no longer exist.
			baseBusiness.doWorkFlow(user, "", payBillData, false, false);
			payVoucherDAO.batchUpdate(detailList);
			payDayBillDAO.delete(payBillData);
			return true;
		}else{
			// A null or empty list is rejected with an exception, so this method never returns
			// false.
			throw new CenterPayException("\u64a4\u9500\u751f\u6210\u6c47\u603b\u6e05\u7b97\u5355\u73af\u8282\u4f20\u5165\u7684\u6570\u636e\u96c6\u9519\u8bef\uff01");
		}
	}

	/* comment
	 * 功能：对当前选中的行进行确认撤销。
	 */
	public boolean doCancelConfirmPayDayBill(List payBillData,
			CurrentUser user) {
		// Takes the same path as doCancelPrintPayDayBill; both return whatever pnbCommon reports
		// for the "day_bill_id" key.
		return pnbCommon.doCancelCheckBillVoucher(payBillData, user,"day_bill_id");
	}

	/* comment
	 * 功能：打印清算单的批量撤消。
	 */
	public boolean doCancelPrintPayDayBill(List paybillData, CurrentUser user) {
		return pnbCommon.doCancelCheckBillVoucher(paybillData, user,"day_bill_id");
	}

	/* comment
	 * 功能：对当前选中的行进行确认，记录确认日期和确认人。
	 */
	public boolean doConfirmPayDayBill(List payBillData,
			CurrentUser user) {
		// The bills are stamped and saved only if this check passes; otherwise, or when the list
		// is null, the method returns false.
		boolean b = pnbCommon.doCheckBillVoucher(payBillData, user,"day_bill_id",0);
		if(b){
			if(payBillData!=null){
				List payBillList = new ArrayList();
				for(int i=0;i<payBillData.size();i++){
					PayDayBillDTO dto = (PayDayBillDTO)payBillData.get(i);
					// Each bill gets the date returned by DateHandler.getDateFromNow(0) and the
					// current user's id before the batch update.
					dto.setConfirm_date(DateHandler.getDateFromNow(0));
					dto.setConfirm_user(user.getUserId());
					payBillList.add(dto);
				}
				payDayBillDAO.batchUpdate(payBillList);
				return true;
			}
		}
		return false;
	}
	
	/* comment
	 * 功能：生成汇总清算单，创建PayDayBill，给PayVoucher明细赋予PayDayBill的主键。
	 * 相关表的维护：生成PayDayBill，设置主键给PayVoucher。
	 */
	public boolean doCreatePayDaybill(List payVoucherBillData,
			CurrentUser user) {
		// An empty or null input stops creation here, with the operation name put at the front of
		// the message.
		if((payVoucherBillData == null)||(payVoucherBillData.size() <= 0)){
			throw new CenterPayException(user.getOperationName()+"\u73af\u8282\u4f20\u5165\u53c2\u6570\u9519\u8bef");
		}
		//取到明细
		List detailList = new ArrayList();
		for(int i=0;i<payVoucherBillData.size();i++){
			PayVoucherBillDTO payVoucherBillDTO = (PayVoucherBillDTO)payVoucherBillData.get(i);
			List tempDetail = payVoucherBillDTO.getDetails();
			// Uses the details already attached to a voucher bill when there are any; otherwise it
			// queries vouchers whose voucher_bill_id equals that bill's id.
			if((tempDetail != null)&&(tempDetail.size() > 0)){
				detailList.addAll(tempDetail);
			}else{
				WhereObject where = new WhereObject();
				where.and("voucher_bill_id", "=", quoteLiteral(payVoucherBillDTO.getId()));
				where.setSpecialSql(where.toString());
				tempDetail = payVoucherDAO.loadPayVoucherDTO(where, null, null);
				if((tempDetail != null)&&(tempDetail.size() > 0)){
					detailList.addAll(tempDetail);
				}else{
					// A voucher bill with no attached or stored details aborts the whole creation,
					// so no summary bill is made for any of the input.
					throw new CenterPayException("\u51ed\u8bc1"+payVoucherBillDTO.getId()+"\u6ca1\u6709\u627e\u5230\u5bf9\u5e94\u7684\u660e\u7ec6\uff01");
				}
			}
		}
		//给CreateBillParameter赋值
		CreateBillParameter parameter = new CreateBillParameter();
		//查询明细的视图名称
		parameter.setDetailViewName("vw_pay_voucher");
		//汇总单的主键所对应的属性名称
		parameter.setBillIDName("day_bill_id");
		//明细对应的数据库表名称
		parameter.setDetailTablename("PAY_VOUCHER");
		//把明细POJO对象传入参数中
		parameter.setDetailPojoObject(new PayVoucher());
		//把主单POJO对象传入参数中
		parameter.setBillPojoObject(new PayDayBill());
		//把明细DTO对象传入参数中
		parameter.setDetailDtoObject(new PayVoucherDTO());
		//把主单DTO对象传入参数中
		parameter.setBillDtoObject(new PayDayBillDTO());
		//需要进行汇总的数据项在明细和汇总单中的属性名称
		parameter.addSumFileName("pay_money","pay_money");
		// billtype_code is written back to the details only when reSetBillTypeCode reports that it
		// reset it.
		if(pnbCommon.reSetBillTypeCode(user, detailList)){
			parameter.addUpdateFields("billtype_code");
		}
		//生成汇总清算单并更新数据库
		List billList = baseBusiness.doCreateBillByDetail(detailList, parameter, user);
        //设置流程的相关参数，进入流程
		baseBusiness.doWorkFlow(user, "", billList,false, false);
		// Creation either returns true or throws, so callers never see false.
		return true;
	}

	/* comment
	 * 功能：将值转为SQL字符串字面量，内部的单引号成对转义。
	 */
	private static String quoteLiteral(Object value) {
		// Wraps the value in single quotes and doubles any quote inside, so a'b becomes 'a''b'; a
		// null value becomes the text 'null'.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/* comment
	 * 功能：打印清算单标识打印状态，校验通过后更新PayDayBillDTO。
	 */
	public boolean doPrintPayDayBill(List paybillData, CurrentUser user) {
		// Same check as confirmation; on success the DTOs are saved exactly as the caller passed
		// them, so any print state must already be set on them.
		boolean b = pnbCommon.doCheckBillVoucher(paybillData, user,"day_bill_id",0);
		if(b){
			payDayBillDAO.batchUpdate(paybillData);
			return true;
		}
		return false;
	}

	/* comment
	 * 功能：加载用于导出的汇总清算单，并加上数据权限条件。
	 */
	public List loadExportPayDayBill(CurrentUser user, WhereObject where, String state,
			FPaginationDTO pageSet) {
		String right = "";
		try{
			 // The data-right SQL fragment is added to the end of the caller's special SQL, so the
			 // caller's where object is changed in place.
			 right = dataRight.getSqlBusiRightNoCCID(user.getUserId(), user.getRoleId(),
					  where.getAlias());
			 where.setSpecialSql(where.getSpecialSql() + right);
		}catch (Exception e){
			// Any failure in building the rights condition is rethrown as BaseException, keeping
			// only the message text.
			throw new BaseException(e.getMessage());
		}
		return payDayBillDAO.loadPayDayBillXml(where, null,pageSet);
	}

	/* comment
	 * 功能：根据查询条件和当前状态加载汇总清算单。
	 */
	public List loadPayDayBill(CurrentUser user, WhereObject map, String state,
			FPaginationDTO pageSet) {
		// The load and the count build the filter with the same call and flag, so a page of
		// results and its total match.
		WhereObject sql = pnbCommon.figureLoadPayReqSql(user, map, state, true);
		return payDayBillDAO.loadPayDayBillXml(sql, null, pageSet);	
	}

	/* comment
	 * 功能：根据当前状态和查询条件，加载汇总清算单的条数。
	 */
	public int loadPayDayBillCount(CurrentUser user, WhereObject map, String state) {
		WhereObject sql = pnbCommon.figureLoadPayReqSql(user, map, state, true);
		return payDayBillDAO.loadPayDayBillCount(sql,null);
	}

	/* comment
	 * 功能：不受工作流约束，根据查询条件，加载所有查询结果的条数。
	 */
	public int loadPayDayBillCountNoWf(CurrentUser user, WhereObject where,
			String currentState) {
		// The count runs on the same where object after this call, so any changes the call makes
		// to it apply; its result is not kept.
		pnbCommon.figureloadPayVoucherBill(where, currentState);
		return payDayBillDAO.loadPayDayBillCount(where, null);
	}

	/* comment
	 * 功能：根据查询条件，加载所有查询结果的条数。
	 */
	public int loadPayDayBillCountTotal(CurrentUser user,
			WhereObject map, String state) {
		WhereObject sql = pnbCommon.figureloadPayVoucherBillCountTotal(user, map, state);
		return payDayBillDAO.loadPayDayBillCount(sql, null);
	}

	/* comment
	 * 功能：不受工作流的约束，根据查询条件和分页信息，加载支付凭证。
	 */
	public List loadPayDayBillNoWf(CurrentUser user, WhereObject map,
			FPaginationDTO pageSet) {
		// Loads vouchers through payVoucherDAO, not day bills, with the filter pnbCommon builds
		// outside workflow.
		WhereObject sql = pnbCommon.figureLoadPayVoucherNoWf(user, map);
		return payVoucherDAO.loadPayVoucherXml(sql, null, pageSet);
	}
}
