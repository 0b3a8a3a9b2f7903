/*
 * Business operations for agent bills and their vouchers, linked through the agent_bill_id column.
 * Delete, confirm and cancel steps update vouchers and bills through the DAOs and pnbCommon, and
 * confirmation also copies each bill's clear date onto its vouchers. Two methods build raw SQL
 * against vw_pay_agent_bill for a bank interface. Their filters cover the export flag, optional
 * export date prefix, pk_code prefix, the configured mk_code prefix and the sign of pay_money. The
 * export loader appends data-right SQL, while the other loaders get where objects from pnbCommon.
 * All collaborators are injected through setters and must be set before use.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayAgentBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBPayAgentBill;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.util.ArrayList;
import java.util.List;

public class PNBPayAgentBill implements IPNBPayAgentBill {

	private IBaseBusiness baseBusiness;

	private IPayVoucherDAO payVoucherDAO;

	private IDataRight dataRight;

	private IPayAgentBillDAO payAgentBillDAO;

	private IPNBCommon pnbCommon;

	private GeneralDAO generalDAO;

	private BaseDAO baseDAO;

	/**
	 * Supplies the inner mk_code prefix that both SQL builders append to their queries.
	 */
	private IPayConfigure configure;
	
	public IPayConfigure getConfigure() {
		return configure;
	}

	public void setConfigure(IPayConfigure configure) {
		this.configure = configure;
	}
	
	public BaseDAO getBaseDAO() {
		return baseDAO;
	}

	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}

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

	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}

	public IPayAgentBillDAO getPayAgentBillDAO() {
		return payAgentBillDAO;
	}

	public void setPayAgentBillDAO(IPayAgentBillDAO payAgentBillDAO) {
		this.payAgentBillDAO = payAgentBillDAO;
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
	 * Detaches vouchers and deletes bills like the account-bill variant, but here the bills, not
	 * the vouchers, are passed to doWorkFlow. A null or empty list throws CenterPayException.
	 */
	public boolean deletePayAgentBill(List paybillData, CurrentUser user) {
		if (paybillData != null && paybillData.size() > 0) {

			List detailList = new ArrayList();
			detailList = pnbCommon.getPayVoucherByBill(paybillData,
					"agent_bill_id");

			for (int i = 0; i < detailList.size(); i++) {
				PayVoucherDTO payVoucherDTO = (PayVoucherDTO) detailList.get(i);
				payVoucherDTO.setAgent_bill_id(null);
			}
			baseBusiness.doWorkFlow(user, "", paybillData, false, false);
			payVoucherDAO.batchUpdate(detailList);
		
			payAgentBillDAO.delete(paybillData);
			return true;
		} else {
			throw new CenterPayException(user.getOperationName() + "环节传入的数据集错误！");
		}
	}

	/**
	 * Resets is_end to 0 on every voucher of the given bills and writes them before passing the
	 * bills to doWorkFlow. A null or empty list throws; otherwise it always returns true. Vouchers
	 * are cast to FVoucherDTO.
	 */
	private boolean doCancelCheckBillVoucherUpdate(List billData,
			CurrentUser user, String billIDName) {
		List detailList = new ArrayList();
		if (billData != null && billData.size() > 0) {

			detailList = pnbCommon.getPayVoucherByBill(billData, billIDName);

			for (int i = 0; i < detailList.size(); i++) {
				FVoucherDTO vou = (FVoucherDTO) detailList.get(i);
				vou.setIs_end(0);
			}
			
			payVoucherDAO.batchUpdate(detailList);
			this.baseBusiness.doWorkFlow(user, null, billData, false, false);
		} else {
			throw new CenterPayException(user.getOperationName() + "传入的数据集错误！");
		}
		return true;
	}

	public boolean doCancelConfirmPayAgentBill(List payBillData,
			CurrentUser user) {
		 
		// Cancelling a confirmation uses the local voucher reset, whereas cancelling a print
		// delegates to pnbCommon.
		return doCancelCheckBillVoucherUpdate(payBillData, user,
				"agent_bill_id");
	}

	public boolean doCancelPrintPayAgentBill(List payBillData, CurrentUser user) {
		return pnbCommon.doCancelCheckBillVoucher(payBillData, user,
				"agent_bill_id");
	}

	/**
	 * The bills are written before doCheckBillVoucher runs with flag 0, so that write happens
	 * whatever the check returns. Only after a passing check are the clear dates copied to the
	 * vouchers. A null list returns false.
	 */
	public boolean doConfirmAgentBill(CurrentUser user, List payBillData) {
		if (payBillData != null) {
			List payBillList = new ArrayList();
			// One timestamp is taken for the whole batch, so every bill stamped in this call gets
			// the same confirm and clear date.
			String now = DateHandler.getDateFromNow(0);
			for (int i = 0; i < payBillData.size(); i++) {
				PayAgentBillDTO agentBillDTO = (PayAgentBillDTO) payBillData
						.get(i);
				// Only bills without a clear date get both dates set. A bill already cleared keeps
				// its existing confirm and clear dates, but confirm_user is overwritten in every
				// case.
				if (agentBillDTO.getClear_date() == null) {
					agentBillDTO.setConfirm_date(now);
					agentBillDTO.setClear_date(now);
				}
				agentBillDTO.setConfirm_user(user.getUserId());
				payBillList.add(agentBillDTO);
			}

			payAgentBillDAO.batchUpdate(payBillList);

			boolean b = pnbCommon.doCheckBillVoucher(payBillList, user,
					"agent_bill_id", 0);

			if (b) {
				// 将清算日期同步到各单据的明细凭证
				List detailList = new ArrayList();
				int n = payBillList.size();
				for (int j = 0; j < n; j++) {
					PayAgentBillDTO agentBillDTO = (PayAgentBillDTO) payBillList
							.get(j);
					// getDetails must return a non-null list for every bill; the loop reads its
					// size directly.
					List list = agentBillDTO.getDetails();
					int m = list.size();
					for (int i = 0; i < m; i++) {
						PayVoucherDTO payVoucherDTO = (PayVoucherDTO) list
								.get(i);
						payVoucherDTO.setClear_date(agentBillDTO.getClear_date());
						detailList.add(payVoucherDTO);
					}
				}
				payVoucherDAO.batchUpdate(detailList);
				
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	/**
	 * The check runs with flag 1 instead of 0, and passing bills are also marked is_end = 1
	 * besides the confirm date and user.
	 */
	public boolean doConfirmAgentBillReturn(CurrentUser user, List payBillData) {

		boolean b = pnbCommon.doCheckBillVoucher(payBillData, user,
				"agent_bill_id", 1);
		if (b && payBillData != null) {
			List payBillList = new ArrayList();
			for (int i = 0; i < payBillData.size(); i++) {
				PayAgentBillDTO dto = (PayAgentBillDTO) payBillData.get(i);
				dto.setConfirm_date(DateHandler.getDateFromNow(0));
				dto.setConfirm_user(user.getUserId());
				dto.setIs_end(1);
				payBillList.add(dto);
			}
			payAgentBillDAO.batchUpdate(payBillList);
			
			return true;
		}
		return false;
	}

	/**
	 * Selects full rows when idOrBill is true, or only ids otherwise. State "001" filters on
	 * clear_exp_flag=0 with no date; any other state uses clear_exp_flag=1, narrowed by an
	 * export-date prefix when strDate is non-empty. strPKCode must be non-null because it is
	 * trimmed.
	 */
	public List loadBankInterfacePayAgentBill(String state, String strDate,
			String strPKCode, FPaginationDTO pageSet, String deleteIDStr,
			boolean idOrBill, boolean plusFlag, Object obj) {
		StringBuffer sql = new StringBuffer("");
		if (idOrBill) {
			sql.append("select * ");
		} else {
			sql.append("select id ");
		}
		if ("001".equals(state)) {
			sql
					.append(" from vw_pay_agent_bill where clear_exp_flag=0 ");
		} else {
			if (strDate != null && !"".equals(strDate)) {
				sql
						.append(" from vw_pay_agent_bill where clear_exp_flag=1 and clear_exp_date like '");
				// Quotes are doubled so the value stays inside the literal; for example strDate
				// X'1 yields clear_exp_date like 'X''1%'.
				sql.append(strDate.trim().replace("'", "''"));
				sql.append("%'");
			} else {
				sql
						.append(" from vw_pay_agent_bill where clear_exp_flag=1 ");
			}
		}
		sql.append(" and pk_code like '");
		sql.append(strPKCode.trim().replace("'", "''"));
		sql.append("%'");
		sql.append(" and mk_code like '");
		String innerMkCode = configure.getInnerMkcode();
		// The configured prefix is inserted as returned by configure.
		sql.append(innerMkCode);
		sql.append("%'");
		// plusFlag true keeps pay_money >= 0; false keeps only negative amounts.
		if (plusFlag)
			sql.append(" and pay_money>=0");
		else
			sql.append(" and pay_money<0");
		if (deleteIDStr != null && !"".equals(deleteIDStr)) {
			// Each semicolon group becomes its own exclusion clause; for example "a,b;c" appends
			// and id not in ('a','b') and id not in ('c').
			String[] str = deleteIDStr.split(";");
			for (int i = 0; i < str.length; i++) {
				sql.append(" and id not in (");
				sql.append(toSqlInList(str[i]));
				sql.append(")");
			}
		}

		List list = null;
		// With a pageSet the SQL and parameters are wrapped by BaseDAO's boxing helpers; a
		// non-null obj is passed through as an extra argument to findBySql.
		if (obj == null) {
			if (pageSet != null)
				list = baseDAO.findBySql(BaseDAO.boxUpSql(sql.toString()),
						BaseDAO.boxUpParam(null, pageSet));
			else
				list = baseDAO.findBySql(sql.toString());
		} else {
			if (pageSet != null)
				list = baseDAO.findBySql(BaseDAO.boxUpSql(sql.toString()),
						BaseDAO.boxUpParam(null, pageSet), obj);
			else
				list = baseDAO.findBySql(sql.toString(), obj);
		}
		return list;
	}

	/**
	 * Splits on commas, trims each id, strips one enclosing pair of single quotes and un-doubles
	 * inner quotes, then re-quotes with quotes doubled. For example, 'x''y', z becomes 'x''y','z'.
	 * An empty input yields a single empty literal ''.
	 */
	private static String toSqlInList(String idList) {
		String[] ids = idList.split(",");
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < ids.length; i++) {
			String id = ids[i].trim();
			if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1).replace("''", "'");
			}
			if (i > 0) {
				buf.append(",");
			}
			buf.append("'").append(id.replace("'", "''")).append("'");
		}
		return buf.toString();
	}

	public List loadExportPayAgentBill(CurrentUser user, WhereObject where,
			String state, FPaginationDTO pageSet) {

		try {
			// Unlike the account-bill export, this uses getSqlBusiRight keyed on the detail alias.
			// Any failure becomes a BaseException with the original message.
			String right = dataRight.getSqlBusiRight(user.getUserId(), user
					.getRoleId(), where.getDetailAlias());
			where.setSpecialSql(where.getSpecialSql() + right);
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
		return payAgentBillDAO.loadPayAgentBillXml(where, null, pageSet);
	}

	/**
	 * Returns one row with billNum and sumMoney, built with the same state, date, pk_code, mk_code
	 * and sign filters as the bank-interface loader. It applies no id exclusions or paging and
	 * runs through generalDAO instead of baseDAO.
	 */
	public List loadNumAndMoneyByPayAgentBillSql(CurrentUser user, String state,
			String strDate, String strPKCode, boolean plusFlag) {
		StringBuffer sql = new StringBuffer("");
		if ("001".equals(state)) {
			sql
					.append("select count(1) billNum,sum(pay_money) sumMoney from vw_pay_agent_bill where clear_exp_flag=0 ");
		} else {
			if (strDate != null && !"".equals(strDate)) {
				sql
						.append("select count(1) billNum,sum(pay_money) sumMoney from vw_pay_agent_bill where clear_exp_flag=1 and clear_exp_date like '");
				sql.append(strDate.trim().replace("'", "''"));
				sql.append("%'");
			} else {
				sql
						.append("select count(1) billNum,sum(pay_money) sumMoney from vw_pay_agent_bill where clear_exp_flag=1 ");
			}
		}
		sql.append(" and pk_code like '");
		sql.append(strPKCode.trim().replace("'", "''"));
		sql.append("%'");
		sql.append(" and mk_code like '");
		String innerMkCode = configure.getInnerMkcode();
		sql.append(innerMkCode);
		sql.append("%'");
		if (plusFlag)
			sql.append(" and pay_money>=0");
		else
			sql.append(" and pay_money<0");
		return generalDAO.findBySql(sql.toString());
	}

	public List loadPayAgentBill(CurrentUser user, WhereObject map,
			String state, FPaginationDTO pageSet) {

		WhereObject where = pnbCommon.figureLoadPayReqSql(user, map, state, true);
		return payAgentBillDAO.loadPayAgentBillXml(where, null, pageSet);
	}

	public int loadPayAgentBillCount(CurrentUser user, WhereObject map,
			String state) {
		WhereObject where = pnbCommon.figureLoadPayReqSql(user, map, state, true);
		return payAgentBillDAO.loadPayAgentBillCount(where, null);
	}

	public int loadPayAgentBillCountNoWf(CurrentUser user, WhereObject where,
			String currentState) {
		// The passed WhereObject is adjusted in place and then counted.
		pnbCommon.figureloadPayVoucherBill(where,currentState);
		return payAgentBillDAO.loadPayAgentBillCount(where, null);
	}

	public int loadPayAgentBillCountTotal(CurrentUser user, WhereObject map,
			String state) {
		WhereObject sql = pnbCommon.figureloadPayVoucherBillCountTotal(user, map, state);
		return payAgentBillDAO.loadPayAgentBillCount(sql, null);
	}

	public List loadPayAgentBillNoWf(CurrentUser user, WhereObject map,
			FPaginationDTO pageSet) {

		WhereObject sql = pnbCommon.figureLoadPayVoucherNoWf(user, map);
		// Returns voucher rows via payVoucherDAO rather than agent bills.
		return payVoucherDAO.loadPayVoucherXml(sql, null, pageSet);
	}

	/**
	 * Writes the given bills as they are, with no checks or field changes.
	 */
	public void upDatePayAgentBill(List payAgentBillDTOList) {
		payAgentBillDAO.batchUpdate(payAgentBillDTOList);
		
	}
}
