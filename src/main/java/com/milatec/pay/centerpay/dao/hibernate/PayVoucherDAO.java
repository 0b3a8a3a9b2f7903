/*
 * Data access for payment vouchers and their cash-clearing and matching-rule records, mixing
 * Hibernate entity operations with hand-built SQL over views and tables. The five paged list
 * queries share one pattern: a private figure...Sql builder assembles the select from a
 * WhereObject's alias, related-table text and condition fragment, then the public method
 * optionally hands it to boxUpSql and boxUpParam with the page set and runs it through findBySql.
 * Write methods first convert DTO lists into mapped entities with PlatformTools.dto2pojo, then
 * save, update or delete them through the Hibernate template. Two methods call database functions
 * over the session's JDBC connection. A local findBySql overload maps raw rows onto new copies of
 * a template bean through configProperties.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.ValueListMap;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.service.Log;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayCashClear;
import mappingfiles.pay.PayMatchingRule;
import mappingfiles.pay.PayVoucher;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.Session;

public class PayVoucherDAO extends BaseDAO implements IPayVoucherDAO{    
     
    /* （非 Javadoc）
     * @see com.milatec.pay.centerpay.dao.IPayVoucherDAO#findDTOByid(java.lang.String)
     */
    public PayVoucherDTO findDTOByid(String id){
    	// Looks up one row of vw_pay_voucher by id through the inherited positional-parameter
    	// query; a missing id yields null, and if several rows match only the first is copied into
    	// the DTO.
    	StringBuffer sb = new StringBuffer("select * from vw_pay_voucher where id = ?");

        List list = findBySql(sb.toString(), new Object[]{id});
        if(list.size()==0)
            return null;
        PayVoucherDTO dto = new PayVoucherDTO();
        PlatformTools.populate(dto, (Map)list.get(0));
        return dto;          
    }
    
    /* （非 Javadoc）
     * @see com.milatec.pay.centerpay.dao.IPayVoucherDAO#loadPayVoucherDTO(com.milatec.pay.common.util.WhereObject, java.lang.Object[], com.milatec.pf.util.FPaginationDTO)
     */
    public List loadPayVoucherDTO(WhereObject sql, Object[] parameter, FPaginationDTO pageSet)
    {
        // Runs the same query as loadPayVoucherXml, paged or not, and copies each row, treated as
        // a Map of column values, into a fresh PayVoucherDTO, keeping the query's row order.
        List result = new ArrayList();
        List list = loadPayVoucherXml(sql, parameter, pageSet);
        for(int i=0;i<list.size();i++){
            PayVoucherDTO dto = new PayVoucherDTO();
            PlatformTools.populate(dto, (Map)list.get(i));
            result.add(dto);
        }
        return result;
    }

    /**
     * 将PayVoucher的查询结果转成XMLData列表。
     * @param sql
     * @param parameter 参数值类表
     * @param pageSet 分页信息
     * @return XMLData列表
     */
    public List loadPayVoucherXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet)
    {
        String sQuery;
        Object[] para;

        // With a page set, the built select goes through boxUpSql and the bind values through
        // boxUpParam together with pageSet, so the two change as a pair; without one, the plain
        // select runs with the caller's parameters unchanged.
        if (pageSet != null)
        {
            sQuery = boxUpSql(figureLoadPayVoucherSql(sql));
            para = boxUpParam(parameter, pageSet);
        }
        else
        {
            sQuery = figureLoadPayVoucherSql(sql);
            para = parameter;
        }

        return findBySql(sQuery, para);
    }

    /**
     * Groups every row returned by loadPayVoucherXml under its voucher_bill_id value in a
     * ValueListMap, so rows sharing a bill id end up in one list under one key.
     */
    public ValueListMap loadPayVoucherXmlAll(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {
        List detailListAll = loadPayVoucherXml(sql, parameter, pageSet);
        ValueListMap listMap = new ValueListMap();
        for (int i = 0; i < detailListAll.size(); i++) {
            try {
                XMLData tempData = (XMLData) detailListAll.get(i);
                // A failure reading the key is logged and rethrown as PlatformException, which
                // abandons the whole grouping rather than skipping the row.
                listMap.addList(BeanUtils.getProperty(tempData,"voucher_bill_id"), tempData);
            } catch (Exception e) {
                Log.error(e.getMessage());
                throw new PlatformException(e.getMessage(), e);
            }
        }
        return listMap;
    }
    /** 
     * 产生查询凭证的sql。
     * @param sql
     * @return 查询sql
     */
    private String figureLoadPayVoucherSql(WhereObject sql)
    {
        // With a null WhereObject the result is "select  t.*  from  vw_pay_voucher t  where  1=1
        // ". With alias a, related text ", pay_x b" and condition " and a.id=?" it becomes "select
        // a.*  from  vw_pay_voucher a , pay_x b where  1=1  and a.id=?".
        StringBuffer sb = new StringBuffer();

        String iTableName = "vw_pay_voucher";
        String iAlias = " t";
        // The constant 1=1 lets the condition fragment be appended as-is, so specialSql must begin
        // with its own connective such as and; an empty fragment leaves the query unfiltered.
        String whereStr = " 1=1 ";
        String relatingTableName = " ";
        final String SPACE_STR = " ";
        if (sql != null)
        {
            iAlias = new StringBuffer().append(SPACE_STR).append(sql.getAlias()).
                     toString(); //别名。
            whereStr = new StringBuffer().append(whereStr).
                       append(sql.getSpecialSql()).toString(); //条件语句。
            // The related-table text is placed verbatim right after the table alias, so it has to
            // carry its own comma or join keyword.
            relatingTableName = new StringBuffer().append(relatingTableName).
                                append(sql.getRelatingAlias()).toString();
        }
        sb.append("select ").append(new StringBuffer().append(iAlias).append(".* ").
                                    toString())
                .append(new StringBuffer().append(" from  ").
            append(iTableName).append(iAlias).append(relatingTableName).
                toString()).
                append(new StringBuffer().append(" where ").
                       append(whereStr).toString());

        return sb.toString();
    }
    
    /** 
     * 查询申请单。
     * @param sql
     * @param parameter 参数值类表
     * @param pageSet 分页信息
     * @return 查询结果列表
     */
    public List loadPayEnVoucherXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet)
    {
        String sQuery;
        Object[] para;
        // Same paging split as loadPayVoucherXml, but the select reads the pay_en_voucher table
        // through figureLoadPayEnVoucherSql.
        if (pageSet != null)
        {
            sQuery = boxUpSql(figureLoadPayEnVoucherSql(sql));
            para = boxUpParam(parameter, pageSet);
        }
        else
        {
            sQuery = figureLoadPayEnVoucherSql(sql);
            para = parameter;
        }

        return findBySql(sQuery, para);
    }
    private String figureLoadPayEnVoucherSql(WhereObject sql)
    {
        // Builds the same shape of select as figureLoadPayVoucherSql; only the table name differs,
        // so alias and condition fragments must refer to pay_en_voucher columns.
        StringBuffer sb = new StringBuffer();

        String iTableName = "pay_en_voucher";
        String iAlias = " t";
        String whereStr = " 1=1 ";
        String relatingTableName = " ";
        final String SPACE_STR = " ";
        if (sql != null)
        {
            iAlias = new StringBuffer().append(SPACE_STR).append(sql.getAlias()).
                     toString(); //别名。
            whereStr = new StringBuffer().append(whereStr).
                       append(sql.getSpecialSql()).toString(); //条件语句。
            relatingTableName = new StringBuffer().append(relatingTableName).
                                append(sql.getRelatingAlias()).toString();
        }
        sb.append("select ").append(new StringBuffer().append(iAlias).append(".* ").
                                    toString())
                .append(new StringBuffer().append(" from  ").
            append(iTableName).append(iAlias).append(relatingTableName).
                toString()).
                append(new StringBuffer().append(" where ").
                       append(whereStr).toString());

        return sb.toString();
    }

   
    /**
     * loadPayEnVoucherCount。
     * @param where
     * @param object
     * @return int
     */
    public int loadPayEnVoucherCount(WhereObject where, Object[] object)
    {
        // Counts through loadRowsCount using the select built by figureLoadPayVoucherSql, so the
        // count is taken over vw_pay_voucher with the same alias, related-table and condition
        // rules.
        return loadRowsCount(figureLoadPayVoucherSql(where), object);
    }
    
    public PayVoucher findById(String id) {
        // HQL query on the mapped PayVoucher entity with the id bound positionally; returns the
        // first match, or null when none is found.
        List result = getHibernateTemplate().find("from PayVoucher where ID = ?", id);
        if(result.size()==0)
            return null;
        else
            return (PayVoucher) result.get(0);
    }
    public void delete(String[] ids) {
        // A null array is a no-op; each id is loaded first, and ids with no stored voucher are
        // skipped instead of failing.
        if(ids!=null){
            for(int i=0;i<ids.length;i++){
                PayVoucher payVoucher = findById(ids[i]);
                if(payVoucher!=null)
                    getHibernateTemplate().delete(payVoucher);
            }
        }        
    }
    public void delete(List payVoucherDTOList) {
        // DTOs are copied into new PayVoucher entities before deletion; null entries in the
        // converted list are skipped, and a null or empty conversion result deletes nothing.
        List pojo = PlatformTools.dto2pojo(payVoucherDTOList, new PayVoucher(), false);
        if(pojo!=null&&pojo.size()>0){
            for(int i=0;i<pojo.size();i++){
                PayVoucher payVoucher = (PayVoucher) pojo.get(i);
                if(payVoucher!=null)
                    getHibernateTemplate().delete(payVoucher);
            }
        }                   
    }
    public void insert(PayVoucher payVoucher) {
        // StringUtils.isEmpty treats both null and "" as empty, so only a voucher without an id
        // gets a generated one; a preset id is kept as given.
        if(StringUtils.isEmpty(payVoucher.getId())){
            payVoucher.setId(PayIDGenerator.generate());
        }
        super.save(payVoucher);
    }
    public void update(PayVoucher payVoucher) {
        super.update(payVoucher);
    }
    public void batchInsert(List payVoucherDTOList) {
        // batchInsert and batchUpdate share the same body: saveOrUpdateAll lets Hibernate decide
        // per entity whether to insert or update, so one batch may mix new and existing vouchers.
        List pojo = PlatformTools.dto2pojo(payVoucherDTOList, new PayVoucher(), false);
        this.saveOrUpdateAll(pojo);
    }
    public void batchUpdate(List payVoucherDTOList) {
        List pojo = PlatformTools.dto2pojo(payVoucherDTOList, new PayVoucher(), false);
        this.saveOrUpdateAll(pojo);
    }

    public List loadPayDetailsOfPlan(WhereObject where) {
        // Here the WhereObject's specialSql is a complete statement rather than a condition
        // fragment, and it runs as-is without parameters.
        return this.findBySql(where.getSpecialSql());
    }

    public List loadPayVoucherDetail(String sum_id,boolean is_sum)
    {
    	// Totals pay_money for one fromctrlid value, grouped by the budget and plan code and name
    	// columns; the group by list mirrors every non-aggregated select column, as a grouped
    	// select requires.
    	StringBuffer sb = new StringBuffer();
    	
    	sb.append("select bsi_code,bsi_name,bsi_id,gb_id,gb_code,gb_name, gpbarn_id,gpbarn_code,gpbarn_name,gpplan_id,gpplan_id,gpplan_code,gpplan_name ,sum(pay_money) as pay_money ,fromctrlid From   vw_pay_voucher  ");    	
    	sb.append("where fromctrlid=? ");    	
    	// A row counts when it is ended and valid, or still open but valid with a negative amount;
    	// for example, valid rows of 100 (ended), -20 (open) and 50 (open) give pay_money 80.
    	sb.append("and ( ( is_end=1 and is_valid=1 ) or (  is_end=0 and is_valid=1 and pay_money<0 ) )"); 	
    	sb.append(" group by bsi_code,bsi_name,bsi_id,fromctrlid,gb_id,gb_code,gb_name,gpbarn_id,gpbarn_code,gpbarn_name,gpplan_id,gpplan_id,gpplan_code,gpplan_name ");
    	
    	return findBySql(sb.toString(), new Object[]{sum_id});    	
    }

    public List loadPayDetailsOfPlan(WhereObject where, Object[] para) {
        // Same as the one-argument form, but binds para into the statement text supplied by the
        // WhereObject.
        return this.findBySql(where.getSpecialSql(), para);
    }
    public int loadSalaryRowsCount(String sql, Object[] object) {
        // Thin public wrapper exposing the inherited loadRowsCount for a statement built by the
        // caller.
        return loadRowsCount(sql, object);
    }
    //确认处理凭证
    public int confirmPayAgent(String billId,String detailId) throws Exception {
    	// Invokes the confirmpayvoucher database function over the JDBC connection of the current
    	// Hibernate session and returns its integer result.
    	Session session = null;
    	Connection conn = null;
    	CallableStatement call = null;
    	int ret=0;
    	
    	try
    	{	    		
    		//获得数据库连接
    		session = getSession();
    		conn = session.connection();   		
    		//构造语句
    		call = conn.prepareCall("{? = call confirmpayvoucher(?,?)}");
    		// In JDBC escape syntax, slot 1 is the function's return value, so it must be
    		// registered as an INTEGER out parameter before execute; the bill and detail ids fill
    		// slots 2 and 3.
    		call.registerOutParameter(1,Types.INTEGER);
    		call.setString(2,billId);
    		call.setString(3,detailId);
    		//取得调用过程的结果
    		call.execute();
    		
    		ret = call.getInt(1);
    		
    	}
    	catch(Exception e)
    	{
    		ret=0;
    		// The exception is passed on unchanged, and the finally block still releases the
    		// statement and the session.
    		throw e;
    	}
    	finally
    	{
    		// Close failures are only logged, so they never hide an exception already thrown from
    		// the try block; the statement is closed before the session that owns its connection.
    		try
    		{
    			if (call!=null)
    			{
    				call.close();
    				call = null;
    			}
    			//关闭数据库会话
    			if (session!=null)
    			{
    				closeSession(session);
    			}
    		}
    		catch(Exception ex)
    		{
    			Log.error(ex.getMessage());
    		}
    	}
    	
    	return ret;
    }
    
    //调整财务科目
    public int PARealSubjectAdjust(String billno,String ccid)throws Exception {
    	// Same call pattern as confirmPayAgent, calling parealsubjectadjust with the bill number
    	// and ccid and returning its integer result; errors propagate after cleanup.
    	Session session = null;
    	Connection conn = null;
    	CallableStatement call = null;
    	
    	int ret=0;
    	
    	try
    	{	    		
    		//获得数据库连接
    		session = getSession();
    		conn = session.connection();   		
    		//构造语句
    		call = conn.prepareCall("{? = call parealsubjectadjust(?,?)}");
    		call.registerOutParameter(1,Types.INTEGER);
    		call.setString(2,billno);
    		call.setString(3,ccid);
    		//取得调用过程的结果
    		call.execute();
    		
    		ret = call.getInt(1);
    		
    	}
    	catch(Exception e)
    	{
    		ret=0;
    		throw e;
    	}
    	finally
    	{
    		try
    		{
    			if (call!=null)
    			{
    				call.close();
    				call = null;
    			}
    			//关闭数据库会话
    			if (session!=null)
    			{
    				closeSession(session);
    			}
    		}
    		catch(Exception ex)
    		{
    			Log.error(ex.getMessage());
    		}
    	}
    	
    	return ret;
    }

	public List findBySql(String sql, Object obj) {
		// Runs a statement with no bind parameters and returns one new instance of obj's class per
		// row; obj only serves as a type template, so its class needs an accessible no-argument
		// constructor for newInstance.
		List result = new ArrayList();
		Session session = this.getSession();
		Connection conn = session.connection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				Object newObj = obj.getClass().newInstance();
				configProperties(rs, newObj);
				result.add(newObj);
			}
		} catch (Exception e) {
			// Any failure, including newInstance or property-mapping errors, surfaces as
			// BaseException carrying only the message, and the rows read so far are discarded.
			throw new BaseException(e.getMessage());
		} finally {
			// The result set, statement and session are closed in that order, each in its own try,
			// so one failing close does not skip the next.
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ex) {
				Log.error(ex.getMessage());
			}
			try {
				if (ps != null)
					ps.close();
			} catch (Exception ex) {
				Log.error(ex.getMessage());
			}
			try {
				closeSession(session);
			} catch (Exception ex) {
				Log.error(ex.getMessage());
			}
		}
		return result;
	}
    
	private void configProperties(ResultSet rs, Object obj) {
		try {
			// Columns are visited from last to first and matched to bean properties by lower-cased
			// column name; reading by name returns the first column carrying that name.
			ResultSetMetaData rsMeta = rs.getMetaData();
			int i = rsMeta.getColumnCount();
			String sColumName = null, value = null;
			for (; i > 0; i--) {
				int columnType = rsMeta.getColumnType(i);
				sColumName = rsMeta.getColumnName(i).toLowerCase();
				// NUMERIC values are read as BigDecimal and turned into text so no precision is
				// lost; for example, 12.50 stays "12.50", and a SQL NULL becomes a null value.
				if (columnType == Types.NUMERIC) {
					Object num = rs.getBigDecimal(sColumName);
					value = num == null ? null : num.toString();
				} else
					value = rs.getString(sColumName);
				// BeanUtils converts the string to the property's type; a column with no matching
				// simple property is passed over by BeanUtils rather than raising an error.
				BeanUtils.setProperty(obj, sColumName, value);
			}
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
	}

	/* （非 Javadoc）
	 * @see com.milatec.pay.centerpay.dao.IPayVoucherDAO#loadPayCashClearXML(com.milatec.pay.common.util.WhereObject, java.lang.Object[], com.milatec.pf.util.FPaginationDTO)
	 */
	public List loadPayCashClearXML(WhereObject sql, Object[] paramter,
			FPaginationDTO pageSet) {
		String sQuery;
		Object[] para;
		// Same paging split as loadPayVoucherXml, over vw_pay_cash_clear; the built select already
		// ends in order by voucher_no, so the paged form wraps an ordered query.
		if (pageSet != null) {
			sQuery = boxUpSql(figureLoadPayCashClearSql(sql));
			para = boxUpParam(paramter, pageSet);
		} else {
			sQuery = figureLoadPayCashClearSql(sql);
			para = paramter;
		}
		
		return findBySql(sQuery,para);
	}
	/**
	 * @param sql
	 * @return 组装的结果类表sql
	 */
	private String figureLoadPayCashClearSql(WhereObject sql) {
		StringBuffer sqlbf = new StringBuffer();

		String iTableName = "vw_pay_cash_clear";
		String iAlias = " t";
		String whereStr = " 1=1 ";
		String relatingTableName = " ";
		final String SPACE_STR = " ";
		if (sql != null) {
			iAlias = new StringBuffer().append(SPACE_STR).append(sql.getAlias())
					.toString(); //别名。
			whereStr = new StringBuffer().append(whereStr).append(
					sql.getSpecialSql()).toString(); //条件语句。
			relatingTableName = new StringBuffer().append(relatingTableName)
					.append(sql.getRelatingAlias()).toString();
		}
		// Unlike the voucher builder, a fixed order by voucher_no follows the condition, so
		// anything in specialSql lands before that clause.
		sqlbf.append("select ").append(
				new StringBuffer().append(iAlias).append(".* ").toString())
				.append(
						new StringBuffer().append(" from  ").append(iTableName)
								.append(iAlias).append(relatingTableName)
								.toString())
				.append(
						new StringBuffer().append(" where ").append(whereStr)
								.toString()).append(" order by voucher_no");

		return sqlbf.toString();
	}

	/* （非 Javadoc）
	 * @see com.milatec.pay.centerpay.dao.IPayVoucherDAO#loadPayCashBalanceXML(com.milatec.pay.common.util.WhereObject, java.lang.Object[], com.milatec.pf.util.FPaginationDTO)
	 */
	public List loadPayCashBalanceXML(WhereObject sql, Object[] paramter,
			FPaginationDTO pageSet) {
		String sQuery;
		Object[] para;
		// Returns one row per unit code from vw_pay_voucher with its total pay_money as avi_money,
		// paged when pageSet is given.
		if (pageSet != null) {
			sQuery = boxUpSql(figureLoadPayCashBalanceSql(sql));
			para = boxUpParam(paramter, pageSet);
		} else {
			sQuery = figureLoadPayCashBalanceSql(sql);
			para = paramter;
		}
		return findBySql(sQuery,para);
	}

	/**
	 * @param sql
	 * @return 查询sql
	 */
	private String figureLoadPayCashBalanceSql(WhereObject sql) {
		StringBuffer sqlbf = new StringBuffer();

		String iTableName = "vw_pay_voucher";
		String iAlias = " t";
		String whereStr = " 1=1 ";
		String relatingTableName = " ";
		final String SPACE_STR = " ";
		if (sql != null) {
			iAlias = new StringBuffer().append(SPACE_STR).append(sql.getAlias())
					.toString(); //别名。
			whereStr = new StringBuffer().append(whereStr).append(
					sql.getSpecialSql()).toString(); //条件语句。
			relatingTableName = new StringBuffer().append(relatingTableName)
					.append(sql.getRelatingAlias()).toString();
		}
		// sum over partition by en_code puts each code's total on every one of its rows, and
		// distinct then collapses them: rows of 100, -30 and 50 for one code give a single row
		// with avi_money 120.
		sqlbf.append("select distinct ").append(
				new StringBuffer().append(iAlias).append(".en_id, ").append(
						iAlias).append(".en_code, ").append(iAlias).append(
						".en_name, ").append(
						"sum(pay_money) over(partition by en_code) avi_money ")
						.toString()).append(
				new StringBuffer().append(" from  ").append(iTableName).append(
						iAlias).append(relatingTableName).toString()).append(
				new StringBuffer().append(" where ").append(whereStr)
						.toString())
				.append(" order by en_code,avi_money");
		
		return sqlbf.toString();
	}

	/* （非 Javadoc）
	 * @see com.milatec.pay.centerpay.dao.IPayVoucherDAO#loadPayCashClearBalanceXML(com.milatec.pay.common.util.WhereObject, java.lang.Object[], com.milatec.pf.util.FPaginationDTO)
	 */
	public List loadPayCashClearBalanceXML(WhereObject sql, Object[] paramter,
			FPaginationDTO pageSet) {
		String sQuery;
		Object[] para;
		// Same shape as the cash balance query but over vw_pay_cash_clear, naming the per-code
		// total use_money and ordering by en_code only.
		if (pageSet != null) {
			sQuery = boxUpSql(figureLoadPayCashClearBalanceSql(sql));
			para = boxUpParam(paramter, pageSet);
		} else {
			sQuery = figureLoadPayCashClearBalanceSql(sql);
			para = paramter;
		}
		
		return findBySql(sQuery,para);
	}
	 /**
     * @param sql
     * @return 组装的结果类表sql
     */
    private String figureLoadPayCashClearBalanceSql(WhereObject sql) {
        StringBuffer sqlbf = new StringBuffer();

        String iTableName = "vw_pay_cash_clear";
        String iAlias = " t";
        String whereStr = " 1=1 ";
        String relatingTableName = " ";
        final String SPACE_STR = " ";
        if (sql != null) {
            iAlias = new StringBuffer().append(SPACE_STR).append(sql.getAlias())
                    .toString(); //别名。
            whereStr = new StringBuffer().append(whereStr).append(
                    sql.getSpecialSql()).toString(); //条件语句。
            relatingTableName = new StringBuffer().append(relatingTableName)
                    .append(sql.getRelatingAlias()).toString();
        }
        sqlbf.append("select distinct ").append(
                new StringBuffer().append(iAlias).append(".en_id, ").append(
                        iAlias).append(".en_code, ").append(iAlias).append(
                        ".en_name, ").append(
                        "sum(pay_money) over(partition by en_code) use_money ")
                        .toString()).append(
                new StringBuffer().append(" from  ").append(iTableName).append(
                        iAlias).append(relatingTableName).toString()).append(
                new StringBuffer().append(" where ").append(whereStr)
                        .toString())
                .append(" order by en_code");

        return sqlbf.toString();
    }
	/* （非 Javadoc）
	 * @see com.milatec.pay.centerpay.dao.IPayVoucherDAO#batchInsertPayCashClear(java.util.List)
	 */
	public void batchInsertPayCashClear(List payCashClearVoucherDTOList) {
		// Cash-clearing DTOs become PayCashClear entities, and saveOrUpdateAll inserts or updates
		// each one; the batch update below has the same body.
		List pojo = PlatformTools.dto2pojo(payCashClearVoucherDTOList, new PayCashClear(), false);
        this.saveOrUpdateAll(pojo);
		
	}
	/* （非 Javadoc）
	 * @see com.milatec.pay.centerpay.dao.IPayVoucherDAO#batchUpdatePayCashClear(java.util.List)
	 */
	public void batchUpdatePayCashClear(List payCashClearVoucherDTOList) {
		List pojo = PlatformTools.dto2pojo(payCashClearVoucherDTOList, new PayCashClear(), false);
        this.saveOrUpdateAll(pojo);
	}
	/* （非 Javadoc）
	 * @see com.milatec.pay.centerpay.dao.IPayVoucherDAO#deletePayCashClear(java.util.List)
	 */
	public void deletePayCashClear(List payCashClearVoucherDTOList) {
		// Deletes each converted PayCashClear entity, skipping null entries; a null or empty
		// conversion deletes nothing.
		List pojo = PlatformTools.dto2pojo(payCashClearVoucherDTOList, new PayCashClear(), false);
        if(pojo!=null&&pojo.size()>0){
            for(int i=0;i<pojo.size();i++){
                PayCashClear payCashClearVoucher = (PayCashClear) pojo.get(i);
                if(payCashClearVoucher!=null)
                    getHibernateTemplate().delete(payCashClearVoucher);
            }
        }  
	}
    public Map loadPayVoucherDTOList(String whereSql, String relationItem)
    {
        // A null or empty whereSql returns an empty map without querying; otherwise rows are keyed
        // by id, so a repeated id keeps the last row read.
        String sql = "";
        Map resultMap=new HashMap();
        if(!"".equals(PlatformTools.convertStrNullToEmpty(whereSql)))
        {
            sql=figurePayVoucherSql(whereSql, relationItem);
            // The DTO passed in is only a type template for the local findBySql overload, which
            // builds one new PayVoucherDTO per row through configProperties.
            List vouList=findBySql(sql, new PayVoucherDTO());
            if(vouList!=null&&vouList.size()>0){
                Iterator iter=vouList.iterator();
                while (iter.hasNext()) {
                    PayVoucherDTO dto=(PayVoucherDTO)iter.next();
                    resultMap.put(dto.getId(), dto);
                }
            }
        }
        return resultMap;
    }
    private String figurePayVoucherSql(String whereSql, String relationItem)
    {
        StringBuffer bufSql=new StringBuffer(1000);
        // whereSql is appended straight after in, so it must be a parenthesised list or subquery;
        // for example, relationItem bill_id with ('a','b') gives select * from vw_pay_voucher
        // where bill_id in ('a','b').
        bufSql.append(new StringBuffer().append("select * from vw_pay_voucher where ").
                      append(relationItem).append(" in ").toString());
        bufSql.append(whereSql);
        return bufSql.toString();
    }
    public Map loadPayVoucherDTO_check(WhereObject sql)
    {
       // Only the id column is selected, so the DTOs in the returned map carry just their ids, and
       // the map serves as an id lookup.
       Map resultMap=new HashMap();
       String querySql=figureLoadPayVoucherSql_check(sql);
       if (querySql!=null)
       {
           List vouList=findBySql(querySql, new PayVoucherDTO());
           if(vouList!=null&&vouList.size()>0){
               Iterator iter=vouList.iterator();
               while (iter.hasNext()) {
                   PayVoucherDTO dto=(PayVoucherDTO)iter.next();
                   resultMap.put(dto.getId(), dto);
               }
           }
       }
       return resultMap;
    }
    private String figureLoadPayVoucherSql_check(WhereObject sql)
    {
        StringBuffer sb = new StringBuffer();
        // Reads the pay_voucher table directly rather than the view, with the same alias,
        // related-table and condition rules as figureLoadPayVoucherSql.
        String iTableName = "pay_voucher";
        String iAlias = " t";
        String whereStr = " 1=1 ";
        String relatingTableName = " ";
        final String SPACE_STR = " ";
        if (sql != null)
        {
            iAlias = new StringBuffer().append(SPACE_STR).append(sql.getAlias()).
                     toString(); //别名。
            whereStr = new StringBuffer().append(whereStr).
                       append(sql.getSpecialSql()).toString(); //条件语句。
            relatingTableName = new StringBuffer().append(relatingTableName).
                                append(sql.getRelatingAlias()).toString();
        }
        sb.append("select ").append(new StringBuffer().append(iAlias).append(".id ").
                                    toString())
                .append(new StringBuffer().append(" from  ").
            append(iTableName).append(iAlias).append(relatingTableName).
                toString()).
                append(new StringBuffer().append(" where ").
                       append(whereStr).toString());
        return sb.toString();
    }
    public Map loadFieldsFromPV(String whereSQL,String relationId)
    {
        // Same in-list query as loadPayVoucherDTOList, but runs the inherited one-argument
        // findBySql and copies each row, taken as a Map, into a DTO with PlatformTools.populate;
        // an empty whereSQL returns an empty map.
        Map resultMap = new HashMap();
        if (!"".equals(PlatformTools.convertStrNullToEmpty(whereSQL)))
        {
            StringBuffer bufSQL=new StringBuffer(new StringBuffer().append("select * from vw_pay_voucher where ").
                    append(relationId).append(" in ").toString());
            bufSQL.append(whereSQL);
            List billList=findBySql(bufSQL.toString());
            if (billList!=null&&billList.size()>0)
            {
                Iterator iter=billList.iterator();
                while(iter.hasNext()){
                    PayVoucherDTO dto=new PayVoucherDTO();
                    PlatformTools.populate(dto, (Map)iter.next());
                    resultMap.put(dto.getId(), dto);
                }
            }
        }
        return resultMap;
    }
    public void updatePayCardDetail_withdrawedReceipt(Map payCardBillNoMap)
    {
        // Each map entry pairs a new bill number (key) with an original voucher number (value):
        // pay_card_detail rows whose voucher_no equals the value get voucher_no set to the key,
        // bill_no cleared and status 2.
        if (payCardBillNoMap!=null&&payCardBillNoMap.size()>0)
        {
            Iterator iter=payCardBillNoMap.keySet().iterator();
            while(iter.hasNext()){
                String billNo=(String)iter.next();
                String originalVoucherNO=(String)payCardBillNoMap.get(billNo);
                // 单引号转义，防止拼接的sql被破坏
                String sqlCard=new StringBuffer().append("update pay_card_detail set voucher_no ='").
                        append(StringUtils.replace(billNo, "'", "''")).append("',bill_no=null  ,status=2 where voucher_no='").append(StringUtils.replace(originalVoucherNO, "'", "''")).append("'").toString();
                // One update runs per entry; an original number O'7 is matched as the literal
                // 'O''7', and a null or empty map issues no statement.
                executeBySql(sqlCard);
            }
        }
    }
    
    public void saveMatchingRule(List dataList) {
        // Rule DTOs are converted to PayMatchingRule entities, and each non-null one is saved or
        // updated individually through the Hibernate template.
        List pojo = PlatformTools.dto2pojo(dataList, new PayMatchingRule(), false);
        if (pojo!=null&&pojo.size()>0)
        {
            for(int i=0;i<pojo.size();i++)
            {
                PayMatchingRule payMatchingRule=(PayMatchingRule)pojo.get(i);
                if (payMatchingRule!=null)
                {
                    getHibernateTemplate().saveOrUpdate(payMatchingRule);
                }
            }
        }
    }

    public void deleteMatchingRule(List ruleData) {
        // Deletes each converted rule entity, skipping nulls; a null or empty conversion leaves
        // the data unchanged.
        List pojo = PlatformTools.dto2pojo(ruleData, new PayMatchingRule(), false);
        if(pojo!=null&&pojo.size()>0){
            for(int i=0;i<pojo.size();i++){
                PayMatchingRule payMatchingRule = (PayMatchingRule) pojo.get(i);
                if(payMatchingRule!=null)
                    getHibernateTemplate().delete(payMatchingRule);
            }
        }  
    }
}
