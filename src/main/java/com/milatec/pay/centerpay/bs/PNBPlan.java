/*
 * Marks plan clearing bills as exported, batch-updates them, and queries clearing bills, plan
 * source vouchers and plan balances by building SQL strings that run through two DAOs. The DAOs,
 * the plan clear bill DAO, the common helper and the configuration are all set through setters and
 * must be set before the methods that use them. Bill queries keep rows whose mk_code starts with
 * the configured inner prefix. The update methods log any exception and rethrow it as
 * PlatformException, so whenever they return normally they return true.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBPlan;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.plan.dao.IPlanClearBillDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PNBPlan implements IPNBPlan {

	/**
	 * Runs the paged queries and the queries that map rows onto a given XML or DTO object.
	 */
	private BaseDAO baseDAO;

	/**
	 * Runs the update statements and the plain, unpaged queries.
	 */
	private GeneralDAO generalDAO;

	// 方案支付凭证DAO
	private IPlanClearBillDAO planClearBillDAO;

	/**
	 * Builds the where clause that both voucher loaders ending in NoWf append to their query.
	 */
	private IPNBCommon pnbCommon;
	
	/**
	 * Supplies the inner mk_code prefix that both clearing bill queries filter on.
	 */
	private IPayConfigure configure;
	
	public PNBPlan() {

	}

	public BaseDAO getBaseDAO() {
		return baseDAO;
	}

	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}

	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}

	/**
	 * Getter method for property planClearBillDAO.
	 * 
	 * @return property value of planClearBillDAO
	 */
	public IPlanClearBillDAO getPlanClearBillDAO() {
		return planClearBillDAO;
	}

	/**
	 * Setter method for property planClearBillDAO.
	 * 
	 * @param planClearBillDAO
	 *            value to be assigned to property planClearBillDAO
	 */
	public void setPlanClearBillDAO(IPlanClearBillDAO planClearBillDAO) {
		this.planClearBillDAO = planClearBillDAO;
	}

	
	
	public IPNBCommon getPnbCommon() {
		return pnbCommon;
	}

	public void setPnbCommon(IPNBCommon pnbCommon) {
		this.pnbCommon = pnbCommon;
	}

	/**
	 * Sets the export flag, user and date on every listed row of tableName in one statement. Each
	 * list element must be a HashMap with an "id" entry. A null or empty list runs no SQL and
	 * returns true.
	 */
	public boolean doUpdateBill(String tableName, List billIDList,
			CurrentUser user) {
		boolean flag = true;
		try {
			if (billIDList != null && billIDList.size() > 0) {
				StringBuffer sql = new StringBuffer();
				sql.append("update ");
				sql.append(tableName);
				sql.append(" set clear_exp_flag=1,clear_exp_user='");
				sql.append(user.getUserId());
				sql.append("',clear_exp_date='");
				// The export date is the trimmed value of DateHandler.getDateFromNow(0).
				sql.append(DateHandler.getDateFromNow(0).trim());
				sql.append("' where id in('");

				// 每 500 个 id 拆成一个 in 子句
				for (int i = 0; i < billIDList.size(); i++) {
					Map map = (HashMap) billIDList.get(i);
					// Every 500 ids the open list is closed and a new "or id in(" list begins.
					// With 501 ids, index 500 opens the second list.
					if (i != 0 && i % 500 == 0) {
						// Each id is followed by "','". The two deletes drop the trailing comma
						// and quote and keep the closing quote, so ",'a','" becomes ",'a'".
						sql.deleteCharAt(sql.length() - 1);
						sql.deleteCharAt(sql.length() - 1);
						sql.append(") or id in('");
					}
					// Quotes inside an id are doubled. A missing id becomes the text "null".
					sql.append(String.valueOf(map.get("id")).replace("'", "''"));
					sql.append("','");
				}

				// The same two-character trim as above closes the last list. For ids a and b this
				// gives "in('a','b')".
				sql.deleteCharAt(sql.length() - 1);
				sql.deleteCharAt(sql.length() - 1);
				sql.append(")");
				generalDAO.executeBySql(sql.toString());
			}

		} catch (Exception e) {
			flag = false;
			Log.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}
		return flag;

	}

	/**
	 * 更新支付凭证
	 * 
	 * @param planClearBillList
	 *            待更新支付凭证列表
	 * @param user
	 *            当前用户信息
	 */
	public boolean doUpdatePlanClearBill(List planClearBillList,
			CurrentUser user) {
		boolean flag = true;
		try {
			// The DAO receives the list as given; the user argument plays no part.
			planClearBillDAO.batchUpdate(planClearBillList);
		} catch (Exception e) {
			flag = false;
			Log.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}
		return flag;
	}

	/**
	 * 查找适合于接口方式的方案清算支付凭证列表<br>
	 * 
	 * @param state
	 *            状态，001 为未导出
	 * @param strDate
	 *            清算与导出日期前缀
	 * @param pageSet
	 *            分页参数
	 * @param deleteIDStr
	 *            需要过滤的id，以分号分隔
	 * @param idOrBill
	 *            true为显示bill内容false为显示id
	 * @param obj
	 *            xml DTO
	 */
	public List loadBankInterfaceAccreditPlanClearBill(String state,
			String strDate, FPaginationDTO pageSet, String deleteIDStr,
			boolean idOrBill, Object obj) {
		StringBuffer sql = new StringBuffer("");

		// idOrBill picks between whole rows and only the id column.
		if (idOrBill) {
			sql.append("select * ");
		} else {
			sql.append("select id ");
		}
		// State "001" selects unexported bills (flag 0) and ignores strDate. Any other state
		// selects exported bills, narrowed by a clear_exp_date prefix when strDate is not empty.
		if ("001".equals(state)) {
			sql
					.append(" from vw_plan_clear_bill where clear_exp_flag=0 ");

		} else {
			if (strDate != null && !"".equals(strDate)) {
				sql
						.append(" from vw_plan_clear_bill where clear_exp_flag=1 and clear_exp_date like '");
				sql.append(strDate.trim().replace("'", "''"));
				sql.append("%'");
			} else {
				sql
						.append(" from vw_plan_clear_bill where clear_exp_flag=1 ");
			}
		}
		sql.append(" and mk_code like '");
		String innerMkcode = configure.getInnerMkcode();
		sql.append(innerMkcode);
		sql.append("%'");
		// 过滤已经屏蔽的id
		if (deleteIDStr != null && !"".equals(deleteIDStr)) {
			// Each ";" group adds its own "not in" test. For example, "1,'2';3" adds "id not in
			// ('1','2')" and "id not in ('3')".
			String[] deleteIDArray = deleteIDStr.split(";");
			for (int i = 0; i < deleteIDArray.length; i++) {
				sql.append(" and id not in (");
				sql.append(quoteIdList(deleteIDArray[i]));
				sql.append(")");
			}
		}

		// The object decides whether rows are mapped onto it, and the page settings decide whether
		// the paged form of the query is used.
		if (obj == null) {
			if (pageSet != null) {
				return baseDAO.findBySql(BaseDAO.boxUpSql(sql
						.toString()), BaseDAO.boxUpParam(null, pageSet));
			} else {
				return baseDAO.findBySql(sql.toString());
			}
		} else {
			if (pageSet != null) {
				return baseDAO.findBySql(BaseDAO.boxUpSql(sql
						.toString()), BaseDAO.boxUpParam(null, pageSet), obj);
			} else {
				return baseDAO.findBySql(sql.toString(), obj);
			}
		}
	}

	/**
	 * Splits ids on commas, trims each one, strips a single pair of surrounding quotes, doubles
	 * any inner quotes and re-quotes it. An empty input gives "''".
	 */
	private static String quoteIdList(String ids) {
		String[] parts = ids.split(",");
		StringBuffer buf = new StringBuffer();
		for (int j = 0; j < parts.length; j++) {
			String id = parts[j].trim();
			if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1);
			}
			if (j > 0) {
				buf.append(",");
			}
			buf.append("'").append(id.replace("'", "''")).append("'");
		}
		return buf.toString();
	}

	public List loadNumAndMoneyByAccreditPlanClearBillSql(CurrentUser user,
			String state, String strDate) {
		StringBuffer sql = new StringBuffer("");

		// Uses the same state, date and prefix filter as the list query above, but returns one row
		// with the bill count and the sum of plan_money.
		if ("001".equals(state)) {
			sql.append("select count(1) billNum,sum(plan_money) sumMoney "
					+ "from vw_plan_clear_bill where clear_exp_flag=0 ");
		} else {
			if (strDate != null && !"".equals(strDate)) {
				sql.append("select count(1) billNum,sum(plan_money) sumMoney "
						+ "from vw_plan_clear_bill where clear_exp_flag=1 and clear_exp_date like '");
				sql.append(strDate.trim().replace("'", "''"));
				sql.append("%'");
			} else {
				sql.append("select count(1) billNum,sum(plan_money) sumMoney "
						+ "from vw_plan_clear_bill where clear_exp_flag=1 ");
			}
		}
		sql.append(" and mk_code like '");
		String innerMkcode = configure.getInnerMkcode();
		sql.append(innerMkcode);
		sql.append("%'");
		return generalDAO.findBySql(sql.toString());

	}

	/**
	 * 查询计划来源单据，该单据不走工作流
	 * 
	 * @param user
	 *            当前用户信息
	 * @param key
	 *            计划唯一标识
	 */
	public List loadPlanVoucherBySql(CurrentUser user, String key) {
		StringBuffer sql = new StringBuffer("");
		sql.append("select * from vw_plan_voucher where toctrlid = ");
		sql.append("'");
		// A null key appends the text null, so the query compares toctrlid with 'null'.
		sql.append(key == null ? null : key.replace("'", "''"));
		sql.append("' and is_valid=1 order by create_date desc");
		return generalDAO.findBySql(sql.toString());
	}

	/**
	 * 查询计划来源单据数量
	 * 
	 * @param map
	 *            查询条件
	 */
	public int loadPlanVoucherCountNoWf(WhereObject map) {
		// A null filter returns 0 without running a query.
		int voucherCount = 0;
		if (map != null) {
			List list = generalDAO
					.findBySql(new StringBuffer().append(
							"select count(1) sum from plan_voucher alias "
									+ "where 1=1 ").append(map.toString())
							.toString());

			if (list != null && list.size() > 0) {
				Map mapCount = (Map) list.get(0);
				// The count is read from the "sum" alias of the first row.
				voucherCount = Integer.parseInt(mapCount.get("sum").toString());
			}
		}
		return voucherCount;
	}

	/**
	 * 查询计划来源单据，不走工作流
	 * 
	 * @param user
	 *            当前用户信息
	 * @param map
	 *            刷选条件
	 * @param pageSet
	 *            分页用
	 */
	public List loadPlanVoucherNoWf(CurrentUser user, WhereObject map,
			FPaginationDTO pageSet) {

		StringBuffer sql = new StringBuffer(
				"select * from vw_plan_voucher alias where 1=1 ");

		// If the helper returns null, toString throws inside the try and the error surfaces as
		// PlatformException.
		WhereObject where = pnbCommon.figureLoadPayVoucherNoWf(user, map);
		try {
			sql = sql.append(where.toString());
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}

		// Paged queries go through baseDAO and unpaged ones through generalDAO.
		if (pageSet != null) {
			return baseDAO.findBySql(BaseDAO.boxUpSql(sql.toString()),
					BaseDAO.boxUpParam(null, pageSet));
		}
		return generalDAO.findBySql(sql.toString());
	}

	/**
	 * 查询计划来源单据不走工作流，可以XML或者DTO
	 * 
	 * @param user
	 *            当前用户信息
	 * @param map
	 *            刷选条件
	 * @param pageSet
	 *            分页用
	 * @param obj
	 *            XML或者DTO
	 */
	public List loadPlanVoucherXMLOrDTONoWf(CurrentUser user, WhereObject map,
			FPaginationDTO pageSet, Object obj) {

		StringBuffer sql = new StringBuffer(
				"select * from vw_plan_voucher alias where 1=1 ");

		WhereObject where = pnbCommon.figureLoadPayVoucherNoWf(user, map);
		try {
			sql = sql.append(where.toString());
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}

		// All four combinations of target object and page settings run through baseDAO.
		if (obj != null) {
			if (pageSet != null) {
				return baseDAO.findBySql(BaseDAO.boxUpSql(sql.toString()),
						BaseDAO.boxUpParam(null, pageSet), obj);
			}
			return baseDAO.findBySql(sql.toString(), obj);
		}
		if (pageSet != null) {
			return baseDAO.findBySql(BaseDAO.boxUpSql(sql.toString()),
					BaseDAO.boxUpParam(null, pageSet));
		}
		return baseDAO.findBySql(sql.toString());

	}
	/**
	 * 将dblink中本地尚不存在的plan_remain和plan_remain_sum数据同步插入
	 * @param dbLinkName  dblink名
	 */
	public boolean syncPlanRemain(String dbLinkName) {
		// Copies remote plan_remain rows, addressed through the table@dbLinkName form, whose
		// plan_remain_id is not already stored locally.
		String planRemain = new StringBuffer().append(
				"insert into plan_remain select * from plan_remain@").append(
				dbLinkName).append(
				" a where not exists(select 1 from plan_remain b where "
						+ "a.plan_remain_id=b.plan_remain_id)").toString();
		// Applies the same copy to plan_remain_sum, again matching on plan_remain_id.
		String planRemainSum = new StringBuffer().append(
				"insert into plan_remain_sum select * from plan_remain_sum@")
				.append(dbLinkName).append(
						" a where not exists(select 1 from plan_remain_sum b "
								+ "where a.plan_remain_id=b.plan_remain_id)")
				.toString();
		// The two inserts run one after the other. An exception from either is not caught here, so
		// it reaches the caller without being wrapped.
		generalDAO.executeBySql(planRemain);
		generalDAO.executeBySql(planRemainSum);
		return true;
	}

	public IPayConfigure getConfigure() {
		return configure;
	}

	public void setConfigure(IPayConfigure configure) {
		this.configure = configure;
	}
}
