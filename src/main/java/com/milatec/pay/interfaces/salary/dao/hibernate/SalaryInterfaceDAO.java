/*
 * Reads and writes salary interface data with SQL and Hibernate: it loads coding and element data,
 * builds filtered and paged queries over pay_salary_interface, and joins that table with budget
 * balances. It also updates payee accounts, validity flags, ids and voucher batch numbers. Most
 * queries are assembled as strings from a WhereObject's alias and extra SQL, then run through the
 * inherited findBySql, executeBySql and loadRowsCount. Values written into update literals pass
 * through escapeLiteral, while list and single-id lookups use bound parameters. The paged load and
 * the row count share one SQL builder, so both see the same filter.
 */
package com.milatec.pay.interfaces.salary.dao.hibernate;

import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.interfaces.salary.dao.ISalaryInterfaceDAO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PaySalaryInterface;

public class SalaryInterfaceDAO extends BaseDAO implements ISalaryInterfaceDAO {	
	/**
	 * Returns the comparison detail rows whose parent comparison record has the given code, which
	 * is bound as a parameter.
	 */
	public List loadCodingData(String code) {		 
		StringBuffer sb = new StringBuffer(
				"select * from  " + "pay_comparison_detail " + "w " + "where w.cp_code_id in(" + "select id " + "From "+
				"pay_code_comparison e " + "where e.cp_code=?)");
		return findBySql(sb.toString(), new Object[] { code });
	}
	/**
	 * Builds a comma-separated column list from the distinct element codes of the given comparison
	 * code.
	 */
	public String loadElement(String code) {		 
		String elements = "";
		StringBuffer sb = new StringBuffer(
				"select distinct(ele_code) from  " + "pay_comparison_detail " + "w " + "where w.cp_code_id in(" + "select id " + "From "+
				"pay_code_comparison e " + "where e.cp_code=?)");
		List list = findBySql(sb.toString(), new Object[] { code });
		for(int i=0;i<list.size();i++){
			XMLData data = (XMLData)list.get(i);
			String ele_id = (String)data.get("ele_code");
			elements = elements + ele_id.toLowerCase() + "_code,";
		}
		// For codes AS and BS the loop builds "as_code,bs_code," and the trailing comma is cut to
		// give "as_code,bs_code"; with no rows the empty string is returned as it is.
		return elements.length() == 0 ? elements : elements.substring(0, elements.length() - 1);
	}

	public void batchInsert(List paySalaryDataDTOList){
		// Converts the DTO list to PaySalaryInterface objects before saving them all in one
		// Hibernate call.
		List pojo = PlatformTools.dto2pojo(paySalaryDataDTOList, new PaySalaryInterface(), true);		
        getHibernateTemplate().saveOrUpdateAll(pojo);
	}
	
	public void delAllSalary() {
        // Removes every row of the interface table, with no filter.
        executeBySql("delete from pay_salary_interface");
	}
	
	public List loadPayee(WhereObject object) {
		// The alias and the extra SQL come straight from the WhereObject; the "where 1=1" lets
		// that extra SQL begin with "and".
		StringBuffer sb = new StringBuffer("select * from  " + "ele_payee_account ");
		sb.append(object.getAlias());
		sb.append(" where 1=1" + object.getSpecialSql() );

		return findBySql(sb.toString());
	}
	public List loadEleSource(WhereObject object) {
		StringBuffer sb = new StringBuffer("select * from  " + "sys_element ");
		sb.append(object.getAlias());
		sb.append(" where 1=1  " + object.getSpecialSql());
		
		return findBySql(sb.toString());
	}
	
	/**
	 * Selects interface rows together with budget balance columns. Each budget element's ID, CODE
	 * and NAME columns come from the balance view and every other column from the interface table,
	 * so no column name appears twice.
	 */
	public List loadSalaryAndBudget(WhereObject object,String budgetEle) {
		StringBuffer budget = new StringBuffer();
		// Elements are separated by "|"; for "EN|BS" this yields b.EN_ID, b.EN_CODE, b.EN_NAME,
		// b.BS_ID, b.BS_CODE and b.BS_NAME, each followed by a comma.
		String[] budget_columns = budgetEle.split("\\|");
		for (int j = 0; j < budget_columns.length; j++) {
			budget.append("b."+ budget_columns[j]+"_ID,");
			budget.append("b."+ budget_columns[j]+"_CODE,");
			budget.append("b."+ budget_columns[j]+"_NAME,");
		}
		String budget_sql=budget.toString();
		// Reads the interface table's column names from the Oracle data dictionary, so the select
		// list follows the table's current columns.
		String sql = "select column_name from  "+
						 "user_tab_columns where table_name='PAY_SALARY_INTERFACE'";
		List columns = findBySql(sql);
		for (int i=0; i<columns.size(); i++){
			boolean is_con = false;
			XMLData data = (XMLData)columns.get(i);
			String column = data.get("column_name").toString();
			// Matching uses exact equals, so an element name must have the same case as the stored
			// column names to be left out of the a. part.
			for (int k = 0; k < budget_columns.length; k++){					
				if (column.equals(""+ budget_columns[k]+"_ID")||
						column.equals(""+ budget_columns[k]+"_NAME")||
						column.equals(""+ budget_columns[k]+"_CODE")){			
					is_con = true;
					break;
				}
			}
			if (is_con!=true){
				budget.append("a."+column+",");
			}			
			is_con=false;			
		}
		// Drops the final comma left by the last appended column.
		budget_sql=budget.substring(0, budget.length()-1).toString();
		// 查询工资接口数据及对应的预算指标余额，预算要素列取自b，其余列取自a
				StringBuffer sb = new StringBuffer("select  b.sum_id as fromctrlid,b.avi_money,b.minus_money,b.use_money, " 
					+ budget_sql + " from pay_salary_interface a, vw_gl_balance_pay b where 1=1");
		sb.append(object.getSpecialSql()); 
		// Limits the balance view to one fixed summary type id.
		sb.append("and b.sum_type_id='{F7EEB8D8-0FEB-11DB-ABE7-FCEC33A1D808}'");		
	
		return findBySql(sb.toString());
	}

	/**
	 * Returns the pay_salary_data rows that do not match the filter: it loads all rows, then the
	 * filtered rows, and removes each filtered row from the full list.
	 */
	public List loadNoPassSalary(WhereObject object) {
		StringBuffer sb = new StringBuffer("select * from pay_salary_data ");
		List list = findBySql(sb.toString());
		sb.append(" " + object.getAlias());
		sb.append("  where 1=1 " + object.getSpecialSql());
		// The unfiltered list was read before the alias and filter were appended, so the same
		// buffer serves both queries.
		List passList = findBySql(sb.toString());
		for (int i = 0; i < passList.size(); i++) {
			XMLData data = (XMLData) passList.get(i);
			// Removal relies on List.remove(Object), so it depends on XMLData equality and removes
			// one equal element per filtered row.
			list.remove(data);

		}
		return list;
	}
	
	
	
	
	/**
	 * 查询收款人账户对应的支付账户id与银行id
	 * @param object
	 * @return
	 */
	public List findBapById(WhereObject object){
		// Pairs payee accounts of type '61' with payment accounts of type 11 that share a bank
		// code, and returns the payment account id and bank id.
		StringBuffer sb = new StringBuffer(
		"select bap.CHR_ID as bap_id, bap.BANK_ID as pb_id from ele_payee_account v, VW_PAYMENTACCOUNT bap" 
				+ object.getAlias()
				+ " where v.account_type = '61' and bap.ACCOUNT_TYPE = 11 and v.bank_code = bap.BANK_CODE");
		sb.append(object.getSpecialSql());	
		
	    return findBySql( sb.toString());
		}		

	
	
	/**
	 * 加载薪资录入数据(分页)
	 * 
	 * @param object
	 *            ,where条件对象
	 * @param paramter
	 *            ,sql语句的参数
	 * @param pageSet
	 *            ,分页时代表当前页的记录数
	 * @return
	 */
	public List loadSalaryXML(WhereObject object, Object[] paramter,FPaginationDTO pageSet,String rcidSql) {
		String sQuery = "";
		Object[] obj;
		// With a page set, both the SQL and the parameters are wrapped by BaseDAO helpers; without
		// one, the query and parameters are used unchanged.
		if (pageSet != null) {
			sQuery = BaseDAO.boxUpSql(figureLoadPaySalaryDataSql(object,rcidSql));
			obj = BaseDAO.boxUpParam(paramter, pageSet);
		} else {
			sQuery = figureLoadPaySalaryDataSql(object,rcidSql);
			obj = paramter;
		}

		return findBySql(sQuery, obj);
	}

	/**
	 * 组装SQL语句
	 * 
	 * @param object
	 * @return
	 */
	private String figureLoadPaySalaryDataSql(WhereObject object,String rcidSql) {
		// Shared by the page load and the row count, so both use the same table, alias, filter and
		// extra rcidSql text.
		StringBuffer sb = new StringBuffer("select * from pay_salary_interface ");
		sb.append(object.getAlias());
		sb.append(" where 1=1 " + " " + object.getSpecialSql() + " "+rcidSql+"");	

		return sb.toString();
	}

	/**
	 * 加载薪资录入数据的总记录数
	 * 
	 * @param object
	 *            ,where条件对象
	 * @param params
	 *            ,sql语句的参数
	 * @return
	 */
	public int loadSalaryDataInt(WhereObject object, Object[] params,String rcidSql) {

		String sql = figureLoadPaySalaryDataSql(object,rcidSql);
		
		return loadRowsCount(sql, params);
	}

	/**
	 * 删除薪资业务数据
	 * 
	 * @param object
	 *            删除数据时的where条件对象
	 */
	public void delSalaryData(WhereObject object) {
		StringBuffer sb = new StringBuffer("delete from pay_salary_interface ");
		sb.append(object.getAlias());
		sb.append("  where 1=1 " + object.getSpecialSql() + "");
		executeBySql(sb.toString());
	}

	public void insertSalaryData(List salaryList) {
	}

	/**
	 * Issues one update per DTO, setting the payee name, number and bank of the row with that
	 * DTO's id.
	 */
	public void modifyPayeeAccount(List list) throws SQLException {
		StringBuffer bufSql = new StringBuffer();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				PaySalaryDataDTO dto = (PaySalaryDataDTO) list
						.get(i);
				// The buffer is reused, so it is cleared before each statement is built.
				bufSql.delete(0, bufSql.length());
				bufSql.append("update  pay_salary_interface set PAYEE_ACCOUNT_NAME='");
				// Each value is quoted through escapeLiteral; a null value becomes the text null.
				bufSql.append(escapeLiteral(dto.getPayee_account_name()));
				bufSql.append("',PAYEE_ACCOUNT_NO='");
				bufSql.append(escapeLiteral(dto.getPayee_account_no()));
				bufSql.append("',PAYEE_ACCOUNT_BANK='");
				bufSql.append(escapeLiteral(dto.getPayee_account_bank()));
				bufSql.append("' where id='");
				bufSql.append(escapeLiteral(dto.getId()));
				bufSql.append("'");
				
				executeBySql(bufSql.toString());
			}
		}
	}

	/**
	 * 批量作废数据，更新is_valid为0
	 * @param list
	 * @throws SQLException
	 */
	public void blankOutSalaryData(List list) throws SQLException {
		// Collects the ids of all given rows into one quoted, comma-separated list and marks them
		// invalid with a single update.
		StringBuffer bufSql = new StringBuffer();
		String idtemp = "";
		int n = list.size();		
		for (int i = 0; i < n; i++) {
			XMLData data = (XMLData) list.get(i);
			PaySalaryDataDTO dto=new PaySalaryDataDTO();
			// Copies the XMLData fields into a DTO so the id is read through its getter.
			PlatformTools.populate(dto, data);
//用"," 将id连在一起
			bufSql.append(",'");	
			bufSql.append(escapeLiteral(dto.getId()));
			bufSql.append("'");
		}
//将开头的","去掉，做成一个sql
		idtemp = bufSql.toString().substring(1,bufSql.length());
		// For ids 1 and 2 the buffer held ",'1','2'", and dropping the leading comma gave
		// "'1','2'" for the in list.
		executeBySql("update pay_salary_interface set is_valid=0 where id in ("+idtemp+")");
	}

	/**
	 * 更新工资业务表的id
	 * @param idMap：原id与新id组成的Map
	 * @param tableName：要更新的表名
	 * @param idName：要更新的id字段名
	 * @param flag：为"0"时同时将is_flag置为3
	 */	
	public void updateSalaryDetailInterfaceID(Map idMap, String tableName, String idName, String flag) {
		StringBuffer sql = new StringBuffer();
		String originId = "";
		flag = PlatformTools.convertStrNullToEmpty(flag); 
		// Each key is an old id and its value the new id; one update per entry rewrites the idName
		// column in tableName from the old value to the new one.
		if (idMap != null && idMap.size() > 0) {
			int n = idMap.size();
			Iterator idSet = idMap.keySet().iterator();
			for (; idSet.hasNext(); ) {
				originId =  (String)idSet.next();
				sql.delete(0,sql.length());
				sql.append("update ");
				sql.append(tableName);
				sql.append("  a set a.");
				sql.append(idName.trim());
				sql.append("='");
				sql.append(escapeLiteral(idMap.get(originId)));
				sql.append("'");	
				// When flag is "0", the same update also sets is_flag to 3.
				if (flag.equals("0")) {
					sql.append(",is_flag=3 ");
				}
				sql.append("  where a.");
				sql.append(idName);		
				sql.append("='");
				sql.append(escapeLiteral(originId));
				sql.append("' ");
				
				executeBySql(sql.toString());
			}
		}
	}

	/**
	 * 获得未处理单据的老的batch_no
	 * @param oldIdList：老的作废掉的业务id组成的List
	 * @return List
	 */
	public List getOldBatchNo(List oldIdList) {
		
		StringBuffer sql = new StringBuffer();
		sql.append("select id,batch_no from pay_voucher where budget_id in(");
		for (int i = 0; i < oldIdList.size(); i++) {	
			sql.append("?,");
		}
		// Each id gets a bound placeholder followed by a comma, and the closing empty-string
		// literal makes that trailing comma valid, so two ids give "in(?,?,'')".
		sql.append("'')");		
		return findBySql(sql.toString(), oldIdList.toArray());
	}

	/**
	 * 获得老单据凭证号最大的batchno
	 * @param en_bill_idList：单据id组成的List
	 * @return List
	 */
	public List getMaxBatchNo(List en_bill_idList) {
		StringBuffer sql = new StringBuffer();
		// The analytic max over each en_bill_id takes the batch_no text from character 19 on, and
		// distinct collapses the repeated window results to one row per bill.
		sql.append("select distinct b.en_bill_id,max(substr(a.batch_no, 19))" +
				" over (partition by b.en_bill_id) as maxbatchno");
		sql.append(" from pay_voucher a, pay_salary_interface b");
		sql.append(" where a.budget_id = b.id  and b.en_bill_id in (");
		for (int i = 0; i < en_bill_idList.size(); i++) {	
			sql.append("?,");
		}
		sql.append("'')");
		return findBySql(sql.toString(), en_bill_idList.toArray());
	}

	/**
	 * 获得未处理单据的老的batch_no
	 * @param oldId：老的单个作废掉的业务id
	 * @return List
	 */
	public List getOldBatchNo(String oldId) {
		
		StringBuffer sql = new StringBuffer();
		sql.append("select id,batch_no from pay_voucher where budget_id =?");
		return findBySql(sql.toString(), new Object[] { oldId });
	}

	/**
	 * 获得老单据凭证号最大的batchno
	 * @param en_bill_id：单个单据id
	 * @return List
	 */
	public List getMaxBatchNo(String en_bill_id) {
		
		StringBuffer sql = new StringBuffer();
		// Unlike the list version, this takes the maximum of the whole batch_no, compared as
		// stored.
		sql.append("select max(a.batch_no) as maxbatchno");
		sql.append(" from pay_voucher a, pay_salary_interface b");
		sql.append(" where a.budget_id = b.id  and b.en_bill_id =?");
		return findBySql(sql.toString(), new Object[] { en_bill_id });
	}

	/**
	 * 获得单据下的记录数
	 * @param en_bill_id：单个单据id
	 * @return List
	 */
	public List getSumBatchNo(String en_bill_id) {
		
		StringBuffer sql = new StringBuffer();
		// Counts the interface rows of the bill; the count comes back as a row in the returned
		// list, not as an int.
		sql.append("select count(1) as sumbatchno ");
		sql.append(" from pay_salary_interface ");
		sql.append("where en_bill_id =?");
		return findBySql(sql.toString(), new Object[] { en_bill_id });
	}

	private static String escapeLiteral(Object value) {
		// Doubles each single quote so the value stays inside its SQL string literal; for example,
		// it's becomes it''s.
		return String.valueOf(value).replaceAll("'", "''");
	}




}
