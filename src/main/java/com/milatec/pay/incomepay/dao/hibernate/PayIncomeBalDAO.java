/*
 * Implements the balance queries by building SQL text from a WhereObject's alias and special SQL
 * fragment and running it through BaseDAO helpers. Flag-based loads and counts go through
 * getSqlByFlag, which picks one of two balance views. When a pagination object is present,
 * boxUpSql and boxUpParam wrap the query and its parameters together. Saves convert DTOs to
 * PayIncomeBal entities before saveOrUpdateAll. The two carryover queries bind book-set and code
 * values as parameters and group totals by business, account and element columns.
 */
package com.milatec.pay.incomepay.dao.hibernate;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.common.bean.PayIncomeParam;
import com.milatec.pay.incomepay.dao.IPayIncomeBalDAO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;

import mappingfiles.pay.PayIncomeBal;

public class PayIncomeBalDAO extends BaseDAO implements IPayIncomeBalDAO {

    public List loadPayIncomeBalXMLByFlag(WhereObject where, FPaginationDTO pageSet, Object[] param, int flag) {
        String sql = "";
        Object[] paramFinal = null;
        // With pageSet, both the SQL and param go through the boxUp helpers together; without it,
        // the raw SQL and param run unchanged.
        if (pageSet != null) {
            sql = boxUpSql(getSqlByFlag(where,flag));
            paramFinal = boxUpParam(param, pageSet);
        } else {
            sql = getSqlByFlag(where,flag);
            paramFinal = param;
        }
        return findBySqlWithSpecialNum(sql, paramFinal);
    }

    public List loadPayIncomeBalXML(WhereObject where){
    	StringBuffer sb = new StringBuffer();
    	sb.append("select " + where.getAlias() + ".* from  pay_income_balance ");
    	sb.append(where.getAlias());
    	// The where 1=1 lets the special SQL fragment be empty or start with an and clause.
    	sb.append(" where 1=1 " + where.getSpecialSql());
        return findBySql(sb.toString());
    }
    
    public XMLData loadBusinessTableData(WhereObject where, PayIncomeParam payParam){
    	// The table name comes from the parameter object and is concatenated straight into the SQL
    	// text.
    	String table_name = payParam.getVoucher_table_name();
    	StringBuffer sb = new StringBuffer();
    	sb.append("select " + where.getAlias() + ".* from " + table_name + " ");
    	sb.append(where.getAlias() + " ");
         sb.append("where 1=1  " + where.getSpecialSql());
         List list = findBySql(sb.toString());
         // Null when nothing matches; otherwise only the first row is returned, cast to XMLData.
         if(list==null||list.size()==0)
        	 return null;
         return (XMLData) list.get(0);
    }

    public int loadPayIncomeBalIntByFlag(Object[] param, int flag) {
        // Builds the count query from a new WhereObject, not a caller's, so no caller special SQL
        // filters it; only param is bound.
        return this.loadRowsCount(getSqlByFlag(new WhereObject(),flag), param);
    }

    private String getSqlByFlag(WhereObject where, int flag) {
        StringBuffer sb = new StringBuffer();
        String vw_table_name = "";
		// Flag 1 reads VW_PAY_IEN_BALANCE; any other value, such as 0 or 2, reads
		// VW_PAY_IN_BIS_BALANCE.
		if (flag == 1)
			vw_table_name = "VW_PAY_IEN_BALANCE";
		else
			vw_table_name = "VW_PAY_IN_BIS_BALANCE";
        sb.append("select " + where.getAlias() + ".* from ");
        sb.append(vw_table_name);   
        sb.append(" " + where.getAlias());                 
        sb.append(" where 1=1");
        sb.append(where.getSpecialSql());
        return sb.toString();
    }
    
	public boolean doSaveOrUpdateBal(java.util.List list) {
    	// Each DTO becomes a PayIncomeBal before saving or updating; true is returned whenever
    	// saveOrUpdateAll does not throw.
    	List po = PlatformTools.dto2pojo(list, new PayIncomeBal(), false);
		this.saveOrUpdateAll(po);
		return true;
	}
	
	/**
	 * 根据帐套及科目编码，查询已结转的账户余额
	 */
	public List loadPayTransferSettledAccountBalance(String bookCode, String kmCode){
    	StringBuffer bufSql = new StringBuffer(1000);
    	StringBuffer str = new StringBuffer(200);
    	// This column list goes into both the select and the group by, which keeps the two in step
    	// when a column is added.
    	str.append("in_bis_code,in_bis_name,in_bis_id,ien_id,ien_code,ien_name,mk_id,mk_code,mk_name");
    	// vou_money is summed twice, so vou_money and trans_money hold equal totals for each
    	// group.
    	bufSql.append(" select in_bs_id,in_bs_code,in_bs_name,st_id,as_id,as_code,as_name,sum(vou_money) as vou_money,sum(vou_money) as trans_money,");
    	bufSql.append(str.toString());
    	bufSql.append(" from vw_gl_notaxtogk gl,ele_book_set  st  ");
    	bufSql.append(" where gl.st_id=st.chr_id and st.chr_code=?");
    	// Placeholders bind in order: the book set code first, then the account code matched
    	// against as_code.
    	bufSql.append(" and as_code=?");
    	bufSql.append(" group by in_bs_id,in_bs_code,in_bs_name,st_id,as_id,as_code,as_name,");
    	bufSql.append(str.toString());
    	return findBySql(bufSql.toString(), new Object[] { bookCode, kmCode });    	
	}
	
	/**
	 * 转为凭证的数据以及对应的未结转的账户金额的计算
	 */
	public List loadPayTransferUnsettledAccountBalance(CurrentUser currentUser,String book_set,String bill_type,String gl_type){
    	StringBuffer bufSql = new StringBuffer(3000);
    	StringBuffer str = new StringBuffer(50);
    	str.append("ien_code,in_bis_code,mk_id,mk_code,mk_name");
    	bufSql.append("select in_bs_code,sum(pay_money) as pay_money,");
    	bufSql.append(str.toString());
    	bufSql.append(" from vw_pay_income_voucher detail ");
    	// Three placeholders bind in order: billtype_code to bill_type, bill_type_id to gl_type,
    	// and chr_code to book_set.
    	bufSql.append("where detail.billtype_code = ?");
    	bufSql.append(" and not exists (");
    	// The not exists subquery drops voucher bills already found in vw_gl_hadkeep for the same
    	// bill type, book set and year; only rows with positive pay_money are totalled.
    	bufSql.append("select bill_id from vw_gl_hadkeep hk,ele_book_set st where bill_type_id=?");
    	bufSql.append(" and hk.st_id=st.chr_id and st.chr_code=?");
    	bufSql.append(" and hk.set_year=");
    	// The set year is appended as literal text, not bound as a parameter.
    	bufSql.append(currentUser.getSetYear());
    	bufSql.append(" and bill_id=detail.INCOME_VOUCHER_BILL_ID) and pay_money>0 group by in_bs_code,");
    	bufSql.append(str.toString());
    	return findBySql(bufSql.toString(), new Object[] { bill_type, gl_type, book_set });    	
	}
}
