/*
 * Business operations for account bills and the pay vouchers linked to them through the
 * acc_bill_id column. Creation builds bills from voucher details via
 * baseBusiness.doCreateBillByDetail. Deletion detaches the vouchers before removing the bills.
 * Confirm, cancel and print steps delegate their checks to pnbCommon and then persist through
 * payAccBillDAO. Load and count methods get a WhereObject from pnbCommon or from data-right SQL
 * and hand it to the DAOs. Every collaborator is injected through a setter and must be set before
 * any business method runs.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayAccBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBPayAccBill;
import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.List;

import mappingfiles.pay.PayAccBill;
import mappingfiles.pay.PayVoucher;

public class PNBPayAccBill implements IPNBPayAccBill {

	private IBaseBusiness baseBusiness;

	private IPayVoucherDAO payVoucherDAO;
	private IPayAccBillDAO payAccBillDAO;
	private IDataRight dataRight;

	private IPNBCommon pnbCommon;
	public IBaseBusiness getBaseBusiness() {
		return baseBusiness;
	}

	public void setBaseBusiness(IBaseBusiness baseBusiness) {
		this.baseBusiness = baseBusiness;
	}

	public IDataRight getDataRight() {
		return dataRight;
	}

	public void setDataRight(IDataRight dataRight) {
		this.dataRight = dataRight;
	}
	/**
	 * @return Returns the payAccBillDAO.
	 */
	public IPayAccBillDAO getPayAccBillDAO() {
		return payAccBillDAO;
	}

	/**
	 * @param payAccBillDAO
	 *            The payAccBillDAO to set.
	 */
	public void setPayAccBillDAO(IPayAccBillDAO payAccBillDAO) {
		this.payAccBillDAO = payAccBillDAO;
	}

	public IPayVoucherDAO getPayVoucherDAO() {
		return payVoucherDAO;
	}

	public void setPayVoucherDAO(IPayVoucherDAO payVoucherDAO) {
		this.payVoucherDAO = payVoucherDAO;
	}

	/**
	 * @return Returns the pnbCommon.
	 */
	public IPNBCommon getPnbCommon() {
		return pnbCommon;
	}

	/**
	 * @param pnbCommon
	 *            The pnbCommon to set.
	 */
	public void setPnbCommon(IPNBCommon pnbCommon) {
		this.pnbCommon = pnbCommon;
	}

	/**
	 * Fetches the vouchers linked to the given bills, clears each voucher's acc_bill_id, and
	 * passes the vouchers to doWorkFlow. It then writes them back and only after that deletes the
	 * bills, so no voucher still points at a deleted bill. A null or empty list throws
	 * CenterPayException built from the user's operation name.
	 */
	public boolean deletePayAccBill(List paybillData, CurrentUser user) {
		if (paybillData != null && paybillData.size() > 0) {

			List detailList = new ArrayList();
			// The empty list created on the line above is replaced here by the vouchers that
			// pnbCommon finds for these bills.
			detailList = pnbCommon.getPayVoucherByBill(paybillData,
					"acc_bill_id");

			for (int i = 0; i < detailList.size(); i++) {
				PayVoucherDTO payVoucherDTO = (PayVoucherDTO) detailList.get(i);
				payVoucherDTO.setAcc_bill_id(null);
			}
			this.baseBusiness.doWorkFlow(user, "", detailList, false, false);
			payVoucherDAO.batchUpdate(detailList);
			
			payAccBillDAO.delete(paybillData);
			return true;
		} else {
			throw new CenterPayException(user.getOperationName() + "环节传入的数据集错误！");
		}
	}

	/**
	 * 单据取消确认
	 */
	public boolean doCancelConfirmPayAccBill(List payBillData, CurrentUser user) {
		// Cancelling a confirmation and cancelling a print make the identical pnbCommon call.
		return pnbCommon.doCancelCheckBillVoucher(payBillData, user,
				"acc_bill_id");
	}

	public boolean doCancelPrintPayPayAccBill(List paybillData, CurrentUser user) {
		return pnbCommon.doCancelCheckBillVoucher(paybillData, user,
				"acc_bill_id");
	}

	/**
	 * The check runs first, with flag 0. Only if it passes and the list is non-null does each bill
	 * get the current date as confirm_date and the user id as confirm_user, all written in one
	 * batch. Otherwise the method returns false and writes nothing.
	 */
	public boolean doConfirmPayAccBill(List payBillData, CurrentUser user) {

		boolean b = pnbCommon.doCheckBillVoucher(payBillData, user,
				"acc_bill_id", 0);
		if (b && payBillData != null) {
			List payBillList = new ArrayList();
			for (int i = 0; i < payBillData.size(); i++) {
				PayAccBillDTO dto = (PayAccBillDTO) payBillData.get(i);
				dto.setConfirm_date(DateHandler.getDateFromNow(0));
				dto.setConfirm_user(user.getUserId());
				payBillList.add(dto);
			}
			payAccBillDAO.batchUpdate(payBillList);
			return true;
		}
		return false;
	}

	/**
	 * Returns false for a null or empty detail list. Otherwise it creates bills from the vouchers,
	 * passes the new bills to doWorkFlow and returns true.
	 */
	public boolean doCreatePayAccBill(List payVoucherBillData, CurrentUser user) {
		if (payVoucherBillData != null && payVoucherBillData.size() > 0) {

			List detailList = new ArrayList();
			detailList = payVoucherBillData;
			// The parameter tells doCreateBillByDetail the detail view and table, the voucher
			// column that receives the new bill id, that pay_money is summed into the bill's
			// pay_money, and the POJO and DTO prototypes for bills and details.
			CreateBillParameter parameter = new CreateBillParameter();
			parameter.setBillCOA("{DA49BFD0-0653-11DB-BD7D-87A31CCA3B8A}");
			parameter.setDetailCOA("{A78EAE71-1ABE-4DF8-8B2F-A58E948CDC6F}");
			parameter.setDetailViewName("vw_pay_voucher");
			parameter.setBillIDName("acc_bill_id");
			parameter.setDetailTablename("PAY_VOUCHER");
			parameter.addSumFileName("pay_money", "pay_money");
			parameter.setDetailPojoObject(new PayVoucher());
			parameter.setBillPojoObject(new PayAccBill());
			parameter.setDetailDtoObject(new PayVoucherDTO());
			parameter.setBillDtoObject(new PayAccBillDTO());

			// 重新设置转账支票或现金业务单据类型
			if (pnbCommon.reSetBillTypeCode(user, detailList)) {
				// billtype_code is marked for update only when reSetBillTypeCode reports a change,
				// so the adjusted code is written back with the details.
				parameter.addUpdateFields("billtype_code");
			}

			List billList = this.baseBusiness.doCreateBillByDetail(detailList,
					parameter, user);
			
			this.baseBusiness.doWorkFlow(user, "", billList, false, false);
		} else {
			return false;
		}
		return true;
	}

	public boolean doPrintPayPayAccBill(List paybillData, CurrentUser user) {
		boolean b = pnbCommon.doCheckBillVoucher(paybillData, user,
				"acc_bill_id", 0);
		if (b) {
			// Bills are written exactly as passed in; this method sets no print fields itself.
			payAccBillDAO.batchUpdate(paybillData);
			 
			return true;
		}
		return false;
	}

	public List loadExportPayAccBill(CurrentUser user, WhereObject where,
			String state, FPaginationDTO pageSet) {
		try{
			// Data-right SQL for the user and role, keyed on the bill alias, is appended to the
			// where object's special SQL. Any failure is rethrown as BaseException carrying only
			// the message.
			String right = dataRight.getSqlBusiRightNoCCID(user.getUserId(), user.getRoleId(),where.getAlias());
			where.setSpecialSql(where.getSpecialSql()+right);
		}catch(Exception e){
			throw new BaseException(e.getMessage());
		}
		return payAccBillDAO.loadPayAccBillXml(where, null, pageSet);
	}

	public List loadPayAccBill(CurrentUser user, WhereObject map, String state,
			FPaginationDTO pageSet) {

		WhereObject where = pnbCommon.figureLoadPayReqSql(user, map, state, true);
		return payAccBillDAO.loadPayAccBillXml(where, null, pageSet);
	}

	public int loadPayAccBillCount(CurrentUser user, WhereObject map,
			String state) {
		WhereObject where = pnbCommon.figureLoadPayReqSql(user, map, state, true);
		return payAccBillDAO.loadPayAccBillCount(where, null);

	}

	public int loadPayAccBillCountNoWf(CurrentUser user, WhereObject where,
			String currentState) {
		// The caller's WhereObject is modified in place here rather than replaced, and that same
		// object is then counted.
		pnbCommon.figureloadPayVoucherBill(where,currentState);
		return payAccBillDAO.loadPayAccBillCount(where, null);
	}

	public int loadPayAccBillCountTotal(CurrentUser user, WhereObject map,
			String state) {
		WhereObject sql = pnbCommon.figureloadPayVoucherBillCountTotal(user, map, state);
		return payAccBillDAO.loadPayAccBillCount(sql, null);
	}

	public List loadPayAccBillNoWf(CurrentUser user, WhereObject map,
			FPaginationDTO pageSet) {

		WhereObject sql = pnbCommon.figureLoadPayVoucherNoWf(user, map);
		// Despite the bill name, this reads voucher rows through payVoucherDAO.
		return payVoucherDAO.loadPayVoucherXml(sql, null, pageSet);
	}

}
