/*
 * Looks up balance records for control sums through a voucher service, and runs direct SQL against
 * payment voucher tables and views, for paged balance lists used by payment, refund, adjustment
 * and imprest screens. Most public loaders take the same path: they take the ConditionObj held by
 * the caller's WhereObject or make a new one, append the module filter from plFuncConfigBusiness,
 * add balance predicates, en_code ordering and a month filter, then call findSumCtrlRecords or
 * getSumCtrlRecordsByAccount and wrap the result with the total rows read back from pageSet.
 * Several loaders then overwrite each record's use_money with paid totals computed from voucher
 * rows by setRefundMoney or loadRefundMoney. Collaborators arrive through setters and must all be
 * set before any query runs. Budget sum type ids are cached lazily in instance fields, so that
 * state is shared by every call on one instance.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.ibs.IPNBGlBlance;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.VoucherServiceException;
import com.milatec.pay.common.ibs.IPLFuncConfigBusiness;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 计划余额的查询业务
 */

public class PNBGlBlance implements IPNBGlBlance
{

    /**
     * Runs the paid-amount SQL built by loadPayDetailsOfPlan, binding the sum_id as its positional
     * parameter.
     */
    private IPayVoucherDAO payVoucherDAO;

    /**
     * Chart-of-accounts service; getEleCode reads the element rows of one coa from it.
     */
    private ICoa coa;

    /**
     * Source of findSumCtrlRecords, getSumCtrlRecordsByAccount and getCondition, which the loaders
     * call to read control sum records.
     */
    private IVoucherService voucher;// 凭证服务接口

    /**
     * Runs raw SQL with positional parameters; the code reads each returned row as an XMLData
     * keyed by the column aliases in the query.
     */
    private GeneralDAO generalDAO;

    /**
     * Filled lazily by getBudgetSumTypeId with the sum_type_id whose code equals
     * budget_sumtypecode; it stays null when no row matches, so the lookup is repeated on each
     * later getAscendSumTypeList call.
     */
    private String budgetSumTypeId;// 预算金额指标的id

    /**
     * The sum_type_id whose sum_type_code is "631", filled by the same lookup; it is only read
     * into SQL when budget_sumtypecode is "635".
     */
    private String budgetSumType631ID;

    /**
     * Starts empty so that the first lookup reads the PAY_BUDGET_SUMTYPECODE session parameter; it
     * becomes null if that parameter is absent, and getAscendSumTypeList then skips its query.
     */
    private String budget_sumtypecode = "";

    /**
     * Supplies the module-specific SQL filter, getWhereObjWithCon(...).getSpecialSql(), that most
     * loaders append to their balance condition.
     */
    private IPLFuncConfigBusiness plFuncConfigBusiness;

    public IPayVoucherDAO getPayVoucherDAO()
    {
        return payVoucherDAO;
    }

    public void setPayVoucherDAO(IPayVoucherDAO payVoucherDAO)
    {
        this.payVoucherDAO = payVoucherDAO;
    }

    public ICoa getCoa()
    {
        return coa;
    }

    public void setCoa(ICoa coa)
    {
        this.coa = coa;
    }

    public IVoucherService getVoucher()
    {
        return voucher;
    }

    public void setVoucher(IVoucherService voucher)
    {
        this.voucher = voucher;
    }

    public GeneralDAO getGeneralDAO()
    {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO)
    {
        this.generalDAO = generalDAO;
    }

    /**
     * 
     * @return Returns the plFuncConfigBusiness.
     */
    public IPLFuncConfigBusiness getPlFuncConfigBusiness()
    {
        return plFuncConfigBusiness;
    }

    /**
     * 
     * @param plFuncConfigBusiness
     *            The plFuncConfigBusiness to set.
     */
    public void setPlFuncConfigBusiness(IPLFuncConfigBusiness plFuncConfigBusiness)
    {
        this.plFuncConfigBusiness = plFuncConfigBusiness;
    }

    /**
     * 根据coaid获取coa中的要素编码列表(小写)
     * 
     * @param coaid
     *            String
     * @return List
     */
    @SuppressWarnings("unchecked")
    private List getEleCode(String coaid)
    {
        List eleList = new ArrayList();

        // Each "row" sub-object of the coa data describes one element of the account structure.
        XMLData data = coa.getCoabyID(coaid);
        List codeList = (List) data.getSubObject("row");

        // A coa with no element rows yields an empty list, not null, so callers can loop without a
        // check.
        if (codeList == null)
        {
            return eleList;
        }

        for (int i = 0; i < codeList.size(); i++)
        {
            XMLData ele = (XMLData) codeList.get(i);
            String ele_code = (String) ele.get("ele_code");

            // Lowercasing lets callers append "_code" to build plan field names, e.g. an element
            // code "EN" becomes "en" and then the field "en_code".
            eleList.add(ele_code.toLowerCase());
        }

        return eleList;
    }

    /**
     * Sums the negative pay_money of unfinished (is_end=0), valid vouchers drawn from one control
     * record, optionally split by extra columns. groupBySql is pasted into both the select list
     * and the group by, so it must be empty or begin with a comma, e.g. ", bsi_code". Without
     * grouping it returns {"minus_money": total}; with grouping it maps each bsi_code to its
     * minus_money.
     */
    private Map getMinusByBsi(String groupBySql, String sum_id)
    {

        String head_sql = "select sum(pay_money) minus_money, fromctrlid" + groupBySql + " from ";

        String view_pay_voucher = "vw_pay_voucher";
        String end_sql = " where fromctrlid=? and is_end=0 and is_valid=1 and pay_money<0 group by fromctrlid " + groupBySql + "";
        String voucher_sql = head_sql + view_pay_voucher + end_sql;
        List minusList2 = generalDAO.findBySql(voucher_sql, new Object[] { sum_id });
        List list = new ArrayList();
        list.addAll(minusList2);
        Map map = new HashMap();

        // Ungrouped case: the first row's total plus a second row's total when exactly two rows
        // came back, e.g. -30 and -20 give "-50". With no rows it falls through to the loop below
        // and returns an empty map.
        if (groupBySql.equals("") && list.size() != 0)
        {
            String money = ((XMLData)list.get(0)).get("minus_money").toString();
            String money1 = "0";
            if (list.size() == 2)
            {
                money1 = ((XMLData)list.get(1)).get("minus_money").toString();
            }

            BigDecimal a = new BigDecimal(money);
            BigDecimal b = new BigDecimal(money1);

            map.put("minus_money", a.add(b).toString());
            return map;
        }

        // Grouped case: rows whose bsi_code is null are skipped, so no null key ever enters the
        // map.
        for (int i = 0; i < list.size(); i++)
        {
            XMLData data = (XMLData) list.get(i);
            if(null != data.get("bsi_code"))
            {
                map.put(data.get("bsi_code"), data.get("minus_money"));
            }
                
        }
        
        return map;
    }

    /**
     * Same query as loadAllBudgetBoundByVoucherDto, called without a voucher DTO.
     */
    public List loadAllBudgetBound(CurrentUser user, WhereObject map, FPaginationDTO pageSet)
    {

        return this.loadAllBudgetBoundByVoucherDto(user, map, pageSet, null);

    }

    /**
     * Returns budget sum records under the fixed bill type "261", filtered by the caller's where
     * text plus the module filter.
     */
    public List loadAllBudgetBoundByVoucherDto(CurrentUser user, WhereObject map, FPaginationDTO pageSet, FVoucherDTO fvoucherdto)
    {
        String whereClause = "";
        map.setAlias("");
        if (map != null)
        {
            // The WhereObject's text form begins the condition string, which is later added as one
            // en_id SQL condition.
            whereClause += map.toString();
        }
        List list = new ArrayList();
        try
        {
            ConditionObj obj = (ConditionObj) map.getObject();
            if (obj == null)
                obj = new ConditionObj();
            // A leading space is added so the module filter can be appended to the caller's text
            // without running two words together.
            String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
            if (strFilter != null && !"".equals(strFilter))
                strFilter = " " + strFilter;
            whereClause += strFilter;
            // The condition is only added when some text was built, so an empty filter leaves obj
            // untouched.
            if (!whereClause.equals(""))
                obj.addSqlCondition("and", "en_id", whereClause);

            // The bill type is fixed here, while loadAllPlanBoundByVoucherDto uses the user's bill
            // type code.
            list = voucher.findSumCtrlRecords("261", pageSet, obj);
            return list;
        }
        catch (Exception e)
        {
            // The method declares no throws, so VoucherServiceException must be unchecked; every
            // failure, including in the config lookup, is logged and rethrown wrapped.
            Log.error(e.getMessage());
            throw new VoucherServiceException(e);
        }
    }

    /**
     * Same query as loadAllPlanBoundByVoucherDto, called without a voucher DTO.
     */
    public List loadAllPlanBound(CurrentUser user, WhereObject map, FPaginationDTO pageSet)
    {

        return this.loadAllPlanBoundByVoucherDto(user, map, pageSet, null);

    }

    /**
     * Like the budget variant, but it queries the user's bill type and also adds the WhereObject's
     * special SQL as its own condition. The condition building happens outside the try, so
     * failures there propagate unwrapped.
     */
    public List loadAllPlanBoundByVoucherDto(CurrentUser user, WhereObject map, FPaginationDTO pageSet, FVoucherDTO fvoucherdto)
    {

        String whereClause = "";
        map.setAlias("");
        if (map != null)
        {
            whereClause += map.toString();
        }
        List list = new ArrayList();

        ConditionObj obj = (ConditionObj) map.getObject();
        if (obj == null)
            obj = new ConditionObj();
        String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
        if (strFilter != null && !"".equals(strFilter))
            strFilter = " " + strFilter;

        whereClause += strFilter;

        if (!whereClause.equals(""))
            obj.addSqlCondition("and", "en_id", whereClause);

        // Special SQL is added only when it is non-empty, so a blank value adds no empty
        // condition.
        if (!"".equals(map.getSpecialSql()))
            obj.addSqlCondition(map.getSpecialSql());

        try
        {
            list = voucher.findSumCtrlRecords(user.getBilltype_code(), pageSet, obj);

            return list;
        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }

    }

    /**
     * Shared body of loadBudgetBound: adds the caller's raw whereClause and the module filter,
     * orders by en_code, and returns the rows together with the total row count.
     */
    public PageListBean loadBudgetAllBound(CurrentUser user, WhereObject map, String whereClause, FPaginationDTO pageSet)
    {
        PageListBean bean = new PageListBean();

        map.setAlias("");
        List list = new ArrayList();

        ConditionObj obj = (ConditionObj) map.getObject();
        if (obj == null)
            obj = new ConditionObj();
        if (!"".equals(map.getSpecialSql()))
            obj.addSqlCondition(map.getSpecialSql());

        try
        {
            String str = voucher.getCondition(user.getBilltype_code(), obj);

            str += map.getSpecialSql();
            // The caller's whereClause is added as raw SQL, so it must carry its own leading "
            // and", as the clause from loadBudgetBound does.
            obj.addSqlCondition(whereClause);
            obj.addOrder(true, "en_code");
            String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
            // Here the filter gets a "1=1 " prefix instead of a space so that it forms a complete
            // predicate on its own, e.g. "and x=1" becomes "1=1 and x=1".
            if (strFilter != null && !"".equals(strFilter))
                strFilter = "1=1 " + strFilter;

            if (strFilter != null && !strFilter.equals(""))
                obj.addSqlCondition("and", "en_id", strFilter);

            list = voucher.findSumCtrlRecords(user.getBilltype_code(), pageSet, obj);

            bean.setDataList(list);
            // totalrows is read back from the same pageSet object that was passed to the query,
            // and only when one was supplied.
            if (pageSet != null)
                bean.setTotalrows(pageSet.getTotalrows());

            return bean;
        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }

    }

    /**
     * 加载预算余额
     */
    public PageListBean loadBudgetBound(CurrentUser user, WhereObject map, FPaginationDTO pageSet)
    {

        // Keeps only records with a nonzero remaining balance: avi 100, use 60, minus 40 gives 0
        // and is dropped, while minus 30 gives 10 and is kept. The leading " and" is required
        // because the clause is added raw.
        String whereClause = " and (avi_money-use_money-minus_money) <> 0 ";

        return this.loadBudgetAllBound(user, map, whereClause, pageSet);

    }

    /**
     * Loads current-month records for cancel operations: "cancelRecord" keeps records with
     * positive use and avi money, "cancelPlan" keeps those with a positive remaining balance, and
     * any other flag adds no balance predicate. A null usablePlanFlag throws NullPointerException
     * before the try.
     */
    public PageListBean loadImprestFundPlanWhenCanclVeri(CurrentUser user, WhereObject map, FPaginationDTO pageSet, String usablePlanFlag)
    {
        // Without a pageSet, page 1 is requested with a page count of 10000, so totalrows can
        // still be read afterwards.
        if (pageSet == null)
        {
            pageSet = new FPaginationDTO();
            pageSet.setCurrpage(1);
            pageSet.setPagecount(10000);
        }
        PageListBean bean = new PageListBean();

        String whereClause = "";
        // equalsIgnoreCase means "CANCELRECORD" selects the same branch.
        if (usablePlanFlag.equalsIgnoreCase("cancelRecord"))
        {
            whereClause = "  use_money>0 and avi_money>0 ";
        }
        else if (usablePlanFlag.equalsIgnoreCase("cancelPlan"))
        {
            whereClause = "  avi_money-use_money-minus_money>0 and avi_money>0 ";
        }
        map.setAlias("");
        List list = new ArrayList();

        ConditionObj obj = (ConditionObj) map.getObject();

        try
        {
            if (obj == null)
                obj = new ConditionObj();
            String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
            if (strFilter != null && !"".equals(strFilter))
                strFilter = " " + strFilter;

            // For an unknown flag whereClause is empty here, so the en_id condition holds only the
            // module filter text.
            whereClause += strFilter;

            obj.addSqlCondition("and", "en_id", whereClause);
            obj.addOrder(true, "en_code");

            // Only records whose set_month equals the current month from DateHandler are returned.
            obj.add("and", "set_month", "=", String.valueOf(DateHandler.getCurrentMonth()));

            if (!"".equals(map.getSpecialSql()))
                obj.addSqlCondition(map.getSpecialSql());

            list = voucher.findSumCtrlRecords(user.getBilltype_code(), pageSet, obj);

            bean.setDataList(list);
            bean.setTotalrows(pageSet.getTotalrows());

            return bean;
        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }
    }

    /**
     * Computes the paid amount per control record: finished vouchers plus unfinished negative
     * ones, both valid, optionally split by groupBySql, which must be empty or begin with a comma.
     * It then attaches minus_money from getMinusByBsi under the same grouping.
     */
    public List loadPayDetailsOfPlan(String groupBySql, String sum_id)
    {

        Object[] para = new Object[] { sum_id };
        WhereObject where = new WhereObject();
        StringBuffer buffer = new StringBuffer();

        buffer.append("select sum(pay_money) use_money, fromctrlid ");

        buffer.append(groupBySql);

        buffer.append(" from vw_pay_voucher ");

        buffer.append("where fromctrlid=? and ( is_end=1 or ( pay_money < 0 and is_end = 0 )) ");

        buffer.append("and is_valid=1 group by fromctrlid ");

        buffer.append(groupBySql);

        where.setSpecialSql(buffer.toString());
        List list = payVoucherDAO.loadPayDetailsOfPlan(where, para);
        Map map = this.getMinusByBsi(groupBySql, sum_id);

        // For grouped queries the map has no "minus_money" key, so each payment row takes the
        // minus total that has the same bsi_code, if there is one; rows without a match get no
        // minus_money.
        if (map.get("minus_money") == null || list == null || list.size() == 0)
        {
            int n = list.size();
            for (int i = 0; i < n; i++)
            {
                XMLData data = (XMLData) list.get(i);
                if(null != map.get(data.get("bsi_code")))
                {
                    data.put("minus_money", map.get(data.get("bsi_code")));
                }
                    
            }
            return list;
        }

        // Ungrouped with a total and at least one row: the single minus total goes onto the first
        // row.
        XMLData data = (XMLData) list.get(0);
        data.put("minus_money", map.get("minus_money"));
        return list;
    }

    /**
     * Runs a where object the caller has already built, binding sum_id as its only positional
     * parameter.
     */
    public List loadPayDetailsOfPlan1(WhereObject where, String sum_id)
    {

        Object[] para = new Object[] { sum_id };
        return payVoucherDAO.loadPayDetailsOfPlan(where, para);
    }

    /**
     * Same query as loadPlanBoundByVoucherDto, called without a voucher DTO.
     */
    public PageListBean loadPlanBound(CurrentUser user, WhereObject map, FPaginationDTO pageSet)
    {
        return this.loadPlanBoundByVoucherDto(user, map, pageSet, null);
    }

    /**
     * Loads current-month plan records with a nonzero remaining balance under the user's bill
     * type, ordered by en_code. pageSet must not be null, because totalrows is read from it after
     * the query.
     */
    public PageListBean loadPlanBoundByVoucherDto(CurrentUser user, WhereObject map, FPaginationDTO pageSet, FVoucherDTO voucherDto)
    {
        PageListBean bean = new PageListBean();
        map.setAlias("");
        List list = new ArrayList();

        ConditionObj obj = (ConditionObj) map.getObject();
        if (obj == null)
            obj = new ConditionObj();

        // Unlike loadBudgetBound's clause, this one has no leading " and", because it is wrapped
        // as an en_id condition rather than added raw.
        String whereClause = "(avi_money-use_money-minus_money) <> 0";
        String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
        if (strFilter != null && !"".equals(strFilter))
            strFilter = " " + strFilter;

        whereClause += strFilter;

        obj.addSqlCondition("and", "en_id", whereClause);
        obj.addOrder(true, "en_code");

        // Restricts the result to the current month, as the other plan loaders do.
        obj.add("and", "set_month", "=", String.valueOf(DateHandler.getCurrentMonth()));

        if (!"".equals(map.getSpecialSql()))
            obj.addSqlCondition(map.getSpecialSql());

        String str;

        try
        {
            str = voucher.getCondition(user.getBilltype_code(), obj);

            str += map.getSpecialSql();

            list = voucher.findSumCtrlRecords(user.getBilltype_code(), pageSet, obj);

            bean.setDataList(list);
            bean.setTotalrows(pageSet.getTotalrows());

            return bean;

        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }

    }

    /**
     * 查询明细科目数据
     */
    @SuppressWarnings("unchecked")
    private PageListBean loadPlanBoundOfGov(CurrentUser user, FPaginationDTO pageSet, String controlSubject, ConditionObj obj)
    {
        // Default paging of page 1 with a page count of 10000, used when loadPlanBoundOfGov passes
        // null.
        if (pageSet == null)
        {
            pageSet = new FPaginationDTO();
            pageSet.setCurrpage(1);
            pageSet.setPagecount(10000);
        }
        PageListBean bean = new PageListBean();
        List list = null;
        try
        {
            if (obj == null)
            {
                obj = new ConditionObj();
            }

            // The "1=1 " start keeps the en_id condition valid when the module filter is empty.
            String whereClause = "1=1 ";
            // 配置管理系统标准
            String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
            if (strFilter != null && !"".equals(strFilter))
                strFilter = " " + strFilter;

            whereClause += strFilter;

            obj.addSqlCondition("and", "en_id", whereClause);

            // Queries by the control subject, a sum type code, rather than by the user's bill
            // type.
            list = voucher.getSumCtrlRecordsByAccount(controlSubject, pageSet, obj);

            List dataList = new ArrayList();

            // Each FCtrlRecordDTO is turned into XMLData, so callers of this overload receive maps
            // rather than DTOs.
            for (int i = 0, n = list.size(); i < n; i++)
            {
                FCtrlRecordDTO dto = (FCtrlRecordDTO) list.get(i);
                XMLData data = dto.toXMLData();
                dataList.add(data);
            }

            bean.setDataList(dataList);
            bean.setTotalrows(pageSet.getTotalrows());
            return bean;
        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }
    }

    /**
     * 查询明细科目数据提供合同调用
     */
    public List loadPlanBoundOfGov(CurrentUser user, XMLData plan, String controlSubject, Map map, ConditionObj obj)
    {
        try
        {
            String coaid = null;
            // The control subject's sum type names its coa; if no sum type has that code, a
            // BaseException is thrown.
            String coaSql = "select coa_id from gl_sum_type where sum_type_code = ?";
            List list = generalDAO.findBySql(coaSql, new String[] { controlSubject });
            if (list == null || list.size() == 0)
            {
                throw new BaseException("没有找到合同明细额度的coa");
            }
            coaid = (String) ((XMLData) list.get(0)).getSubObject("coa_id");
            // For each coa element, the plan's "<ele>_code" value becomes an equality condition
            // when it is present, e.g. element "en" with plan en_code 001 adds en_code = 001;
            // missing values add nothing.
            List eleList = getEleCode(coaid);
            if (obj == null)
            {
                obj = new ConditionObj();
            }
            String ele_id = null;
            for (int m = 0; m < eleList.size(); m++)
            {
                ele_id = (String) eleList.get(m) + "_code";
                String ele_value = (String) plan.getSubObject(ele_id);
                if (ele_value != null)
                    obj.add("and", ele_id, "=", ele_value);
            }
            // Caller pairs are added as further equality conditions; each value is cast to String,
            // so the map must hold String values.
            if (map != null)
            {
                Set set = map.keySet();
                Iterator it = set.iterator();
                while (it.hasNext())
                {
                    String ele = (String) it.next();
                    String value = (String) map.get(ele);
                    obj.add("and", ele, "=", value);
                }
            }

            // A null pageSet makes the private overload use its 10000-row default page.
            PageListBean gov = this.loadPlanBoundOfGov(user, null, controlSubject, obj);
            return gov.getDataList();
        }
        catch (Exception e)
        {
            // Every failure, including the BaseException above, is rethrown as a new BaseException
            // that carries only the message.
            throw new BaseException(e.getMessage());
        }
    }

    /**
     * 加载有余额的计划(包括没有发生付款,付款和冲销的)
     * 
     * @param user
     *            CurrentUser
     * @param map
     *            WhereObject
     * @param pageSet
     *            FPaginationDTO
     * @return PageListBean
     */
    public PageListBean loadPlanBoundUseInRetrive(CurrentUser user, WhereObject map, FPaginationDTO pageSet)
    {
        // Default paging of page 1 with a page count of 10000 when none is given.
        if (pageSet == null)
        {
            pageSet = new FPaginationDTO();
            pageSet.setCurrpage(1);
            pageSet.setPagecount(10000);
        }
        PageListBean bean = new PageListBean();

        map.setAlias("");
        List list = new ArrayList();

        ConditionObj obj = (ConditionObj) map.getObject();

        try
        {
            if (obj == null)
                obj = new ConditionObj();
            // This clause is added raw, so it carries its own " and".
            obj.addSqlCondition(" and avi_money  <> 0");
            obj.addOrder(true, "en_code");
            // "<=" includes every month up to the current one, unlike the "=" used by most other
            // loaders.
            obj.add("and", "set_month", "<=", String.valueOf(DateHandler.getCurrentMonth()));

            if (!"".equals(map.getSpecialSql()))
                obj.addSqlCondition(map.getSpecialSql());
            // 配置管理系统标准
            String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
            if (strFilter != null && !"".equals(strFilter))
                strFilter = "1=1 " + strFilter;

            if (strFilter != null && !strFilter.equals(""))
                obj.addSqlCondition("and", "en_id", strFilter);
            list = voucher.findSumCtrlRecords(user.getBilltype_code(), pageSet, obj);
            // For a non-empty result, each record's use_money is replaced by its paid total.
            if ((list != null) && (list.size() > 0))
            {
                list = setRefundMoney(list);
            }
            bean.setDataList(list);
            bean.setTotalrows(pageSet.getTotalrows());
            return bean;
        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }

    }

    /**
     * Overwrites the use_money of every record with its paid total from one batched
     * loadRefundMoney query. For example, with records A and B and a query result of A→70, A gets
     * "70" and B gets "0". Each sum_id must be non-null, because it is compared with equals.
     */
    private List setRefundMoney(List dtoList)
    {

        String sumid1 = null;
        String sumid2 = null;
        List sumidList = new ArrayList();
        for (int i = 0; i < dtoList.size(); i++)
        {
            sumidList.add(((FCtrlRecordDTO) dtoList.get(i)).getSum_id());
        }
        List refundMoneyList = loadRefundMoney(sumidList);
        if ((refundMoneyList != null) && (refundMoneyList.size() > 0))
        {
            for (int T1 = 0; T1 < dtoList.size(); T1++)
            {
                sumid1 = ((FCtrlRecordDTO) dtoList.get(T1)).getSum_id();
                ((FCtrlRecordDTO) dtoList.get(T1)).setUse_money("0");
                for (int T2 = 0; T2 < refundMoneyList.size(); T2++)
                {
                    sumid2 = (String) ((XMLData) refundMoneyList.get(T2)).get("fromctrlid");
                    if (sumid1.equals(sumid2))
                    {
                        ((FCtrlRecordDTO) dtoList.get(T1)).setUse_money((String) ((XMLData) refundMoneyList.get(T2)).get("use_money"));
                        // Stops at the first row with the same fromctrlid.
                        break;
                    }
                }
            }

        }
        else
        {
            // A null result from the batch query sets every record to "0".
            for (int T = 0; T < dtoList.size(); T++)
            {
                ((FCtrlRecordDTO) dtoList.get(T)).setUse_money("0");
            }
        }
        return dtoList;
    }

    /**
     * 加载有余额的计划(包括没有发生付过款的)
     * 
     * @param user
     *            CurrentUser
     * @param map
     *            WhereObject 查询后DataList内是CtrlRecordDTO
     * @param pageSet
     *            FPaginationDTO
     * @return PageListBean
     */
    public PageListBean loadPlanBoundWhenAdjustSubject(CurrentUser user, WhereObject map, FPaginationDTO pageSet)
    {
        if (pageSet == null)
        {
            pageSet = new FPaginationDTO();
            pageSet.setCurrpage(1);
            pageSet.setPagecount(10000);
        }
        PageListBean bean = new PageListBean();

        // Nonzero remaining balance, wrapped as an en_id condition together with the module
        // filter.
        String whereClause = "(avi_money-use_money-minus_money) <> 0 ";
        map.setAlias("");
        List list = new ArrayList();

        ConditionObj obj = (ConditionObj) map.getObject();

        try
        {
            if (obj == null)
                obj = new ConditionObj();
            String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
            if (strFilter != null && !"".equals(strFilter))
                strFilter = " " + strFilter;

            whereClause += strFilter;

            obj.addSqlCondition("and", "en_id", whereClause);
            obj.addOrder(true, "en_code");

            // Only records for the current month are loaded.
            obj.add("and", "set_month", "=", String.valueOf(DateHandler.getCurrentMonth()));

            if (!"".equals(map.getSpecialSql()))
                obj.addSqlCondition(map.getSpecialSql());

            String str = voucher.getCondition(user.getBilltype_code(), obj);
            str += map.getSpecialSql();
            list = voucher.findSumCtrlRecords(user.getBilltype_code(), pageSet, obj);

            // Each record gets its own paid-total query here, so the number of queries grows with
            // the page size; negative totals come back as "0".
            for (int i = 0, n = list.size(); i < n; i++)
            {
                FCtrlRecordDTO dto = (FCtrlRecordDTO) list.get(i);
                dto.setUse_money(this.loadRefundMoney(dto));
            }
            bean.setDataList(list);
            bean.setTotalrows(pageSet.getTotalrows());
            return bean;
        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }

    }

    /**
     * Loads records with nonzero avi and use money, then replaces use_money with the batched paid
     * totals. Unlike most loaders it reads no month filter, and totalrows is copied only when a
     * pageSet was given.
     */
    public PageListBean loadRefundBudgetBound(CurrentUser user, WhereObject map, FPaginationDTO pageSet)
    {

        PageListBean bean = new PageListBean();

        map.setAlias("");
        List list = new ArrayList();

        ConditionObj obj = (ConditionObj) map.getObject();
        if (obj == null)
            obj = new ConditionObj();

        // Wrapped as an en_id condition, so it has no leading " and".
        String whereClause = " avi_money <> 0 and use_money<>0";

        String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
        if (strFilter != null && !"".equals(strFilter))
            strFilter = " " + strFilter;
        whereClause += strFilter;

        obj.addSqlCondition("and", "en_id", whereClause);
        obj.addOrder(true, "en_code");

        String str;
        try
        {
            str = voucher.getCondition(user.getBilltype_code(), obj);
            str += map.getSpecialSql();

            // Special SQL is added after getCondition but before the query, so it still filters
            // the rows returned.
            if (!"".equals(map.getSpecialSql()))
                obj.addSqlCondition(map.getSpecialSql());
            list = voucher.findSumCtrlRecords(user.getBilltype_code(), pageSet, obj);

            if ((list != null) && (list.size() > 0))
            {
                list = setRefundMoney(list);
            }
            bean.setDataList(list);

            if (pageSet != null)
                bean.setTotalrows(pageSet.getTotalrows());

            return bean;
        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }

    }

    /**
     * @param dto
     *            FCtrlRecordDTO
     * @return String
     */
    public String loadRefundMoney(FCtrlRecordDTO dto)
    {
        // The paid total for one control record, returned as a string that is never negative.
        String sum_id = dto.getSum_id();
        StringBuffer sb = new StringBuffer();

        // Reads the vw_pay_voucher view, whereas the batch overload reads the pay_voucher table.
        sb.append("select sum(pay_money) as use_money from  vw_pay_voucher where");
        // 已付且有效的，或未结清、有效的冲销
        sb.append("( ( is_end=1 and is_valid=1 ) or (  is_end=0 and is_valid=1 and pay_money<0 ) )");
        sb.append(" and fromctrlid=? ");

        List list = generalDAO.findBySql(sb.toString(), new Object[] { sum_id });

        // No row, a null row, a missing sum, an empty sum or the text "null" all yield "0".
        if (list == null || list.size() == 0)
        {
            return "0";
        }
        XMLData payed_data = (XMLData) list.get(0);
        if ((payed_data == null) || (null == payed_data.get("use_money")) || (payed_data.get("use_money").toString().equals(""))
                || (payed_data.get("use_money").equals("null")))
        {
            return "0";
        }

        BigDecimal payed_money = new BigDecimal(payed_data.get("use_money").toString());
        // A negative total is clamped: payments of 50 and a reversal of -80 give -30, which
        // returns "0".
        if (payed_money.compareTo(new BigDecimal(0.0)) < 0)
        {
            return "0";
        }
        else
        {
            return payed_money.toString();
        }
    }

    /**
     * 获取冲销金额
     * 
     * @param sumidList
     *            List
     * @return List
     */
    public List loadRefundMoney(List sumidList)
    {
        // A null list returns null before any SQL is built.
        if ((sumidList == null) || (sumidList.size() < 0))
        {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // The outer decode on sign keeps positive sums and turns zero or negative sums into 0,
        // e.g. -30 becomes 0 and 70 stays 70.
        sb.append("select fromctrlid,decode(sign(use_money),1,use_money,0) as use_money from(");
        sb.append("select fromctrlid,sum(pay_money) as use_money from pay_voucher where");
        // 已付且有效的，或未结清、有效的冲销
        sb.append("( ( is_end=1 and is_valid=1 ) or (  is_end=0 and is_valid=1 and pay_money<0 ) )");
        sb.append(" group by fromctrlid )");
        sb.append(" where ");
        StringBuffer idsb = new StringBuffer();
        // 每1000个id拆成一个in条件
        if (sumidList.size() > 1000)
        {
            // Over 1000 ids, they are split into IN lists of 1000 joined by OR. With 2500 ids,
            // indices 0–999 and 1000–1999 form two full lists, then the 500 left over are taken
            // from the end backwards, 2499 down to 2000; order inside an IN list does not matter.
            for (int k = 0; k < (sumidList.size() / 1000); k++)
            {
                for (int t = 0; t < 1000; t++)
                {
                    idsb.append(toSqlLiteral(sumidList.get(k * 1000 + t)));
                    if (t != 999)
                    {
                        idsb.append(",");
                    }
                }
                sb.append(" fromctrlid in(" + idsb.toString() + ")");
                // An OR joins full chunks, but none follows the last full chunk, because the
                // remainder adds its own " or".
                if (k != ((sumidList.size()) / 1000) - 1)
                {
                    sb.append(" or ");
                }
                idsb = new StringBuffer();
            }
            if ((sumidList.size() % 1000) != 0)
            {
                for (int t = 0; t < (sumidList.size() % 1000); t++)
                {
                    // Remainder indices count down from the last element, so no id is taken twice.
                    idsb.append(toSqlLiteral(sumidList.get(sumidList.size() - t - 1)));
                    if (t != ((sumidList.size() % 1000) - 1))
                    {
                        idsb.append(",");
                    }
                }
                sb.append(" or fromctrlid in(" + idsb.toString() + ")");
                idsb = new StringBuffer();
            }
        }
        else
        {
            // Up to 1000 ids fit in a single IN list.
            for (int t = 0; t < sumidList.size(); t++)
            {
                idsb.append(toSqlLiteral(sumidList.get(t)));
                if (t != (sumidList.size() - 1))
                {
                    idsb.append(",");
                }
            }
            sb.append(" fromctrlid in(" + idsb.toString() + ")");
        }

        List list = generalDAO.findBySql(sb.toString());

        // No rows returns null rather than an empty list, so callers must test for null, as
        // setRefundMoney does.
        if (list == null || list.size() == 0)
        {
            return null;
        }
        else
        {
            return list;
        }
    }

    /**
     * Wraps a value in single quotes and doubles any quote inside it, e.g. O'Neil becomes
     * 'O''Neil'; a null value gives 'null'.
     */
    private static String toSqlLiteral(Object value)
    {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Builds balance rows with a computed canuse_money in three modes set by sign: "0" for the
     * index ledger, "1" for reversal records, and any other value read as a pay_id. In pay_id mode
     * the entity, mk and gpbarn ids come from the database and replace the arguments.
     */
    public List getGBDetailByNO(String gpbarnIDStr, String enIDStr, String mkIDStr, String sign)
    {
        List list = new ArrayList();
        List returnList = new ArrayList();
        // modify_flag starts as "3", so it only matches a branch below once the pay_id query sets
        // it.
        String billcode = "361001";
        String modify_flag = "3";
        BigDecimal cusBdm = new BigDecimal("0");
        ConditionObj obj = new ConditionObj();
        try
        {

            // 指标账
            if (sign.equals("0"))
            {
                // Wrapped en_id conditions, with rows ordered by dir_code.
                obj.addSqlCondition("and", "en_id", " (avi_money-use_money-minus_money) <> 0");
                obj.addOrder(true, "dir_code");
            }
            // 冲销记录
            else if (sign.equals("1"))
            {
                obj.addSqlCondition("and", "en_id", " use_money <> 0");
                obj.addOrder(true, "dir_code");
            }
            // 支付凭证
            else
            {
                // 判断是否是调整记录
                String ifSql = "select  decode(sign(a.pay_money),1,0,-1,1)  as if_flag, b.en_id,b.mk_id,b.gpbarn_id from  gp_pay_interface  a ,gl_ccids b, gl_balance c   where  a.sum_id=c.sum_id and b.ccid=c.ccid and pay_id=? and rownum=1";
                // Reads one interface row (rownum=1) for the pay_id: a positive pay_money gives
                // if_flag 0, a negative one gives 1, along with the balance's entity, mk and
                // gpbarn ids.
                List resIf = generalDAO.findBySql(ifSql, new Object[] { sign });
                // 支付凭证关联余额
                if (resIf != null && resIf.size() > 0)
                {
                    XMLData ifData = (XMLData) resIf.get(0);
                    modify_flag = ifData.get("if_flag").toString();// 0增加，1抵消
                    enIDStr = ifData.get("en_id").toString();
                    mkIDStr = ifData.get("mk_id").toString();
                    gpbarnIDStr = ifData.get("gpbarn_id").toString();
                }
                else
                {
                    // A pay_id with no linked balance returns null, not an empty list.
                    return null;
                }

            }

            // 按单位、mk和gpbarn_id过滤余额
            obj.addSqlCondition("and", "en_id", "en_id=" + toSqlLiteral(enIDStr));
            // Each id is quoted by toSqlLiteral before it is pasted into the condition.
            obj.addSqlCondition("and", "en_id", "mk_id=" + toSqlLiteral(mkIDStr));
            obj.addSqlCondition("and", "en_id", "gpbarn_id=" + toSqlLiteral(gpbarnIDStr));
            // The user and role ids are captured so that the finally block can write them back,
            // leaving the session context with the same values whatever the query did.
            String userid = SessionUtil.getUserInfoContext().getUserID();
            String roleid = SessionUtil.getUserInfoContext().getRoleID();

            try
            {
                // Fixed bill code with no paging, so all matching records are returned.
                list = voucher.findSumCtrlRecords(billcode, null, obj);
            }
            finally
            {
                // 恢复当前用户id和角色id
                SessionUtil.getUserInfoContext().setAttribute("user_id", userid);
                SessionUtil.getUserInfoContext().setAttribute("role_id", roleid);
            }
            // cusBdm is the running available amount for one record; it is reset after a nonzero
            // result, and a zero result is already zero, so each record starts from zero.
            for (int i = 0; i < list.size(); i++)
            {
                FCtrlRecordDTO dto = (FCtrlRecordDTO) list.get(i);

                XMLData resultData = new XMLData();
                resultData.putAll(dto.toXMLData());

                // 查询是否有付款记录
                String sql = "select  nvl(sum(decode (sign(decode(is_end,0,pay_money,0) ),1,pay_money)),0) as plus_money, nvl(sum(decode (sign(decode(is_end,0,pay_money,0)),-1,pay_money)),0) as negative_money , count(*)  as pay_total  from (select  a.*, nvl(b.is_end,0) as is_end  from gp_pay_interface a left join pay_voucher  b on a.pay_id=b.id  where  sum_id=? )";

                // plus_money and negative_money sum the positive and negative interface amounts
                // whose voucher is unfinished or missing (nvl gives is_end 0), and pay_total
                // counts every interface row for the sum_id.
                List result = generalDAO.findBySql(sql, new Object[] { dto.getSum_id() });

                XMLData payData = null;
                if (result != null && result.size() > 0)
                {
                    payData = (XMLData) result.get(0);
                    resultData.put("pay_total", payData.get("pay_total"));// 付款次数
                }
                // Increase mode: avi 1000, use 300, minus 100 and negative_money -50 give
                // 1000-300-100-50 = 550.
                if (sign.equals("0") || modify_flag.equals("0"))
                {// 指标账和支付凭证为增加
                    cusBdm = cusBdm.add(new BigDecimal(dto.getAvi_money().toString()));
                    cusBdm = cusBdm.subtract(new BigDecimal(dto.getUse_money().toString()));
                    cusBdm = cusBdm.subtract(new BigDecimal(dto.getMinus_money().toString()));
                    cusBdm = cusBdm.add(new BigDecimal(payData.get("negative_money").toString()));

                }
                else if (sign.equals("1") || modify_flag.equals("1"))
                {// 冲销记录为减少
                    // Reversal mode: use 300 and plus_money 120 give -300+120 = -180, which is
                    // shown as 180 when sign is "1".
                    cusBdm = cusBdm.subtract(new BigDecimal(dto.getUse_money().toString()));
                    cusBdm = cusBdm.add(new BigDecimal(payData.get("plus_money").toString()));
                }

                // 查询是否有调整记录并加以调整数
                if (sign.equals("0") || sign.equals("1"))
                {
                    resultData.put("input_money", "0");
                }
                else
                {
                    // pay_id mode adds that pay_id's own amount for this sum_id, e.g. 550 + 200 =
                    // 750, and also records it as input_money.
                    String modifSql = "select nvl(sum(pay_money),0) as input_money  from gp_pay_interface where sum_id=? and pay_id =?";
                    List modifyList = generalDAO.findBySql(modifSql, new Object[] { dto.getSum_id(), sign });
                    XMLData modifData = (XMLData) modifyList.get(0);
                    String modifyMoney = modifData.get("input_money").toString();// 调整数
                    cusBdm = cusBdm.add(new BigDecimal(modifyMoney));
                    resultData.put("input_money", modifyMoney);
                }

                // 可用金额不为0时才加入结果
                if (cusBdm.compareTo(new BigDecimal("0")) != 0)
                {
                    // Rows whose available amount is zero are left out of the result.
                    resultData.put("canuse_money", cusBdm.toString());
                    // 冲销记录的可用金额显示为正数
                    if (sign.equals("1"))
                    {
                        // Taken through double, so 180 is shown as "180.0".
                        resultData.put("canuse_money", Math.abs(cusBdm.doubleValue()) + "");
                    }
                    // 重置为零
                    cusBdm = cusBdm.subtract(cusBdm);

                    // 收款人账户信息
                    String payeeSql = "select a.* From ELE_GP_PROVIDER a where chr_id in(select ee.prov_id from  gp_barn_bill ee where ee.gpbarn_id = ?)";
                    // The payee name comes from the first provider linked to the record's gpbarn
                    // bill.
                    List payeeList = generalDAO.findBySql(payeeSql, new Object[] { resultData.get("gpbarn_id") });
                    if ((null != payeeList) && (payeeList.size() != 0))
                    {
                        XMLData payeeData = (XMLData) payeeList.get(0);
                        resultData.put("payee_account_name", payeeData.get("chr_name"));
                    }

                    // 凭证编号
                    String barnSql = "select a.* from  gp_barn_bill a where a.gpbarn_id = ?";

                    // The voucher number comes from the first gp_barn_bill row with the same
                    // gpbarn_id.
                    List barnList = generalDAO.findBySql(barnSql, new Object[] { resultData.get("gpbarn_id") });
                    if ((null != barnList) && (barnList.size() != 0))
                    {
                        XMLData barnData = (XMLData) barnList.get(0);
                        resultData.put("barn_no", barnData.get("barn_no"));
                    }

                    returnList.add(resultData);
                }
            }
            return returnList;
        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }
    }

    /**
     * Returns sum_id, sum_type_id and sum_type_code for the balances reached from voucher vou_id
     * by a connect-by walk over vw_gl_bus_voucher_detail. The budget type ids are loaded first if
     * they are not cached.
     */
    public List getAscendSumTypeList(String vou_id)
    {
        List sumTypeList = new ArrayList();
        // A null id triggers the lookup; it stays null if the lookup finds nothing.
        if (budgetSumTypeId == null)// 获取预算额度指标的Type_Id
        {
            this.getBudgetSumTypeId();
        }
        // A null budget_sumtypecode skips the query and returns an empty list.
        StringBuffer sqlsb = new StringBuffer();
        // 设置了经费控制指标类型时才查询
        if (budget_sumtypecode != null)
        {
            // Distinct rows joined to gl_sum_type so that each sum_id carries its type code.
            sqlsb.append("select distinct b.sum_id , b.account_id as sum_type_id, c.sum_type_code  ");
            sqlsb.append("from gl_balance b,gl_sum_type c ");
            sqlsb.append("where b.account_id=c.sum_type_id ");
            // 经费控制指标
            sqlsb.append("and b.sum_id in (select fromctrlid from vw_gl_bus_voucher_detail a ");
            // The type ids are pasted into the connect-by key; for code "635" a row whose
            // toctrltype is the 631 id gets "&" appended, and in both branches a row whose
            // toctrltype is the budget id gets "#" appended, which changes which rows link to the
            // next level.
            if (budget_sumtypecode.equals("635"))
            {
                sqlsb.append("connect by prior decode(fromctrlid, toctrlid, '#', fromctrlid )"
                        + "|| decode(toctrltype,'" + budgetSumTypeId + "','#','" + budgetSumType631ID + "','&','')=to_char(toctrlid) ");
            }
            else
            {
                sqlsb.append("connect by prior decode(fromctrlid, toctrlid, '#', fromctrlid )"
                        + "|| decode(toctrltype,'" + budgetSumTypeId + "','#','')=to_char(toctrlid) ");
            }

            sqlsb.append(" start with vou_id =?");
            sqlsb.append(" group by fromctrltype, fromctrlid,level)");
            // vou_id is the only bound parameter; it seeds the start-with rows.
            sumTypeList = generalDAO.findBySql(sqlsb.toString(), new Object[] { vou_id });
        }
        return sumTypeList;

    }

    /**
     * Fills budgetSumTypeId and budgetSumType631ID from one gl_sum_type query; the code itself
     * comes from the session parameters only while it is null or empty.
     */
    private void getBudgetSumTypeId()
    {
        if (budget_sumtypecode == null || budget_sumtypecode.equals(""))// 获取经费指标的类型
        {
            budget_sumtypecode = (String) SessionUtil.getParaMap().get("PAY_BUDGET_SUMTYPECODE");
        }
        if (budget_sumtypecode != null)
        {
            // The code is quoted into the IN list alongside "631"; each returned row sets the
            // field whose code it matches.
            String sql = "select sum_type_code, sum_type_id from gl_sum_type where sum_type_code in ('" + budget_sumtypecode + "','631')";
            List sumtypeidList = generalDAO.findBySql(sql);
            if ((sumtypeidList != null) && (sumtypeidList.size() > 0))
            {
                for (int j = 0; j < sumtypeidList.size(); j++)
                {
                    XMLData data = (XMLData) sumtypeidList.get(j);
                    if (((String) data.get("sum_type_code")).equals(budget_sumtypecode))
                    {
                        budgetSumTypeId = (String) data.get("sum_type_id");
                    }
                    if (((String) data.get("sum_type_code")).equals("631"))
                    {
                        budgetSumType631ID = (String) data.get("sum_type_id");
                    }
                }
            }
        }

    }

    // get balance info by sum_id
    public XMLData getAscendBalance(String sumtype_code, String sum_id, FPaginationDTO pageSet) throws Exception
    {
        List balanceList = new ArrayList();
        XMLData ascendBalance = new XMLData();
        boolean isPlan = false;
        // "651" is compared case-insensitively and chooses between the voucher service query and
        // direct SQL.
        if (sumtype_code.equalsIgnoreCase("651"))
        {
            isPlan = true;
        }
        if (isPlan)
        {
            try
            {
                ConditionObj obj = new ConditionObj();
                obj.add("and", "sum_id", "=", sum_id);
                // Includes every month up to the current one.
                obj.add("and", "set_month ", "<=", String.valueOf(DateHandler.getCurrentMonth()));
                balanceList = voucher.getSumCtrlRecordsByAccount(sumtype_code, pageSet, obj);
            }
            catch (Exception e)
            {
                Log.error(e.getMessage());
                throw new VoucherServiceException(e.getMessage(), e);
            }
            if (balanceList != null && balanceList.size() > 0)
            {
                // Only the first record is returned as XMLData; with no records the result stays
                // an empty XMLData.
                ascendBalance = ((FCtrlRecordDTO) balanceList.get(0)).toXMLData();
            }
        }
        else
        {
            // Net amounts come from the balance row: avi 500, minus 50 and use 200 give avi_money
            // 450 and canuse_money 250, plus every gl_ccids column.
            String sql = "select (a.avi_money-a.minus_money)as avi_money,a.use_money,(a.avi_money-a.minus_money-use_money)as canuse_money,b.* from gl_balance a,gl_ccids b where a.ccid=b.ccid and a.sum_id=?";
            balanceList = generalDAO.findBySql(sql, new Object[] { sum_id });
            if (balanceList != null && balanceList.size() > 0)
            {
                ascendBalance = (XMLData) balanceList.get(0);
            }
        }
        return ascendBalance;
    }

    /**
     * 查询集中支付款的余额
     * 
     * @param user
     *            CurrentUser
     * @param map
     *            WhereObject 查询后DataList内是CtrlRecordDTO
     * @param pageSet
     *            FPaginationDTO
     * @return PageListBean
     */
    public PageListBean loadImprestBound(CurrentUser user, WhereObject map, FPaginationDTO pageSet)
    {
        PageListBean bean = new PageListBean();

        // Keeps fully used records (avi equals use, use nonzero, no minus) that have no pending
        // valid voucher with pa_code 001 and none on an exported zero-amount bill. The clause
        // refers to b.sum_id, so it relies on the balance query aliasing its table as b.
        String whereClause = " and not exists ( select 1 from pay_voucher aa where aa.is_end = 0 and aa.is_valid = 1 and aa.fromctrlid = b.sum_id and (pa_code = 001 or exists (select 1 from pay_voucher_bill cc where cc.id = aa.voucher_bill_id and cc.export_date is not null and cc.pay_money = 0))) and use_money <> 0 and minus_money = 0 and avi_money = use_money";
        map.setAlias("");
        List list = null;

        ConditionObj obj = (ConditionObj) map.getObject();

        if (obj == null)
            obj = new ConditionObj();
        try
        {
            // 配置管理系统标准
            String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
            if (strFilter != null && !"".equals(strFilter))
                strFilter = "1=1 " + strFilter;
            // Added only when the module returned a filter; the "1=1 " prefix makes it a complete
            // predicate.
            if (strFilter != null && !"".equals(strFilter))
                obj.addSqlCondition("and", "en_id", strFilter);

            obj.addSqlCondition(whereClause);
            obj.addOrder(true, "en_code");

            obj.add("and", "set_month", "=", String.valueOf(DateHandler.getCurrentMonth()));

            String str = voucher.getCondition(user.getBilltype_code(), obj);
            str += map.getSpecialSql();

            // Special SQL is added unless it is null, so an empty string still adds an empty
            // condition.
            if (map.getSpecialSql() != null)
                obj.addSqlCondition(map.getSpecialSql());
            // Fixed sum type "651" instead of the user's bill type.
            list = voucher.getSumCtrlRecordsByAccount("651", pageSet, obj);
            bean.setDataList(list);
            bean.setTotalrows(pageSet.getTotalrows());

            return bean;
        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }
    }

    /**
     * 查询集中支付款的余额
     * 
     * @param user
     *            CurrentUser
     * @param map
     *            WhereObject 查询后DataList内是CtrlRecordDTO
     * @param pageSet
     *            FPaginationDTO
     * @param flag
     *            int 过滤条件类型
     * @return PageListBean
     */
    public PageListBean loadNoImprestBound(CurrentUser user, WhereObject map, FPaginationDTO pageSet, int flag)
    {
        PageListBean bean = new PageListBean();

        String whereClause = "";
        // Any flag other than 0–3 leaves whereClause empty, so only the module filter and the
        // month filter apply. Flags 2 and 3 compare fromctrlid with b.sum_id as text, and rely on
        // the b alias.
        if (flag == 0)
            // 有冲销金额
            whereClause = " and minus_money <> 0";
        else if (flag == 1)
            // 有可用金额
            whereClause = " and avi_money -use_money - minus_money >0";
        else if (flag == 2)
            // 存在pa_code为001的未结清有效支付凭证
            whereClause = " and exists (select 1 from  pay_voucher aa where aa.fromctrlid = b.sum_id||'' and  aa.is_end = 0 and aa.is_valid = 1  and aa.pa_code= 001 )";
        else if (flag == 3)
            // 存在已导出且金额为0的支付凭证单
            whereClause = " and exists(select 1 from pay_voucher_bill bb where bb.id in(select voucher_bill_id from  pay_voucher cc where bb.id = cc.voucher_bill_id  and cc.fromctrlid = b.sum_id||'' and cc.is_end =0 and  cc.is_valid =1 ) and export_date is not null and pay_money = 0)";
        map.setAlias("");
        List list = null;

        ConditionObj obj = (ConditionObj) map.getObject();

        if (obj == null)
            obj = new ConditionObj();
        try
        {
            // 配置管理系统标准
            String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
            if (strFilter != null && !"".equals(strFilter))
                strFilter = "1=1 " + strFilter;
            if (strFilter != null && !"".equals(strFilter))
                obj.addSqlCondition("and", "en_id", strFilter);

            // Added raw, which is why each clause above starts with " and".
            obj.addSqlCondition(whereClause);
            obj.addOrder(true, "en_code");

            obj.add("and", "set_month", "=", String.valueOf(DateHandler.getCurrentMonth()));

            String str = voucher.getCondition(user.getBilltype_code(), obj);
            str += map.getSpecialSql();

            if (map.getSpecialSql() != null)
                obj.addSqlCondition(map.getSpecialSql());
            // Fixed sum type "651"; pageSet must not be null, because totalrows is read from it.
            list = voucher.getSumCtrlRecordsByAccount("651", pageSet, obj);
            bean.setDataList(list);
            bean.setTotalrows(pageSet.getTotalrows());

            return bean;
        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }
    }

    /**
     * 加载avi_money不为0的预算余额
     * 
     * @param user
     *            CurrentUser
     * @param map
     *            WhereObject
     * @param pageSet
     *            FPaginationDTO
     * @return PageListBean
     */
    public PageListBean loadBudgetBoundUseInRetrive(CurrentUser user, WhereObject map, FPaginationDTO pageSet)
    {

        // Default paging of page 1 with a page count of 10000 when none is given.
        if (pageSet == null)
        {
            pageSet = new FPaginationDTO();
            pageSet.setCurrpage(1);
            pageSet.setPagecount(10000);
        }
        PageListBean bean = new PageListBean();

        map.setAlias("");
        List list = new ArrayList();

        ConditionObj obj = (ConditionObj) map.getObject();

        try
        {
            if (obj == null)
                obj = new ConditionObj();

            String strFilter = plFuncConfigBusiness.getWhereObjWithCon(user.getModuleId(), obj, 0).getSpecialSql();
            if (strFilter != null && !"".equals(strFilter))
                strFilter = "1=1 " + strFilter;

            if (strFilter != null && !strFilter.equals(""))
                obj.addSqlCondition("and", "en_id", strFilter);

            // Keeps records with nonzero avi_money whatever their use, and applies no month
            // filter.
            obj.addSqlCondition(" and avi_money  <> 0");
            obj.addOrder(true, "en_code");

            if (!"".equals(map.getSpecialSql()))
                obj.addSqlCondition(map.getSpecialSql());

            String str = voucher.getCondition(user.getBilltype_code(), obj);

            str += map.getSpecialSql();

            // Records come back under the user's bill type, then their use_money is replaced by
            // the batched paid totals.
            list = voucher.findSumCtrlRecords(user.getBilltype_code(), pageSet, obj);
            if ((list != null) && (list.size() > 0))
            {
                list = setRefundMoney(list);
            }

            bean.setDataList(list);
            bean.setTotalrows(pageSet.getTotalrows());

            return bean;

        }
        catch (Exception e)
        {
            Log.error(e.getMessage());
            throw new VoucherServiceException(e.getMessage(), e);
        }

    }

}
