/*
 * Implements the salary interface data access on a Hibernate-backed BaseDAO, mostly by building
 * SQL strings and running them through findBySql, findBySqlXML or loadRowsCount. Each
 * WhereObject-driven query follows one pattern: a base select, then the alias, then " where 1=1"
 * and the caller's extra SQL, so the caller's fragment must begin with " and". When a page setting
 * is given, the SQL is wrapped by boxUpSql and the parameters by boxUpParam. The private builders
 * getSql and getSalaryInterfaceSql are shared between list and count methods, so both sides see
 * the same filter.
 */
package com.milatec.pay.henan.interfaces.salary.dao.hibernate;

import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.CodingDataDTO;
import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.henan.interfaces.salary.dao.ISalaryInterfaceDAO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PaySalaryData;

public class SalaryInterfaceDAO extends BaseDAO implements ISalaryInterfaceDAO {

	public SalaryInterfaceDAO() {
	}

	@SuppressWarnings({ "unchecked", "unused" })
	public List loadCodingData() {
		StringBuffer sb = new StringBuffer();

		// Only mapping rows with inner_sys=1 are read; each row map is copied into a new
		// CodingDataDTO in result order.
		sb.append("select * from code_contrast where inner_sys=1");

		List list = this.findBySql(sb.toString());
		List dtoList = new ArrayList();

		for (int i = 0; i < list.size(); i++) {

			CodingDataDTO dto = new CodingDataDTO();

			PlatformTools.populate(dto, (Map) list.get(i));
			
			dtoList.add(dto);
		}

		return dtoList;

	}

	@SuppressWarnings("unused")
	public void batchInsert(List paySalaryDataDTOList) {

		// The whole pay_salary_data table is cleared first, so after the call it holds exactly the
		// rows in the given list.
		delAllSalary();
		List pojo = PlatformTools.dto2pojo(paySalaryDataDTOList, new PaySalaryData(), true);
		this.getHibernateTemplate().saveOrUpdateAll(pojo);

	}

	public void delAllSalary(){
		this.executeBySql( "delete from pay_salary_data");
	}

	@SuppressWarnings("unused")
	public List loadSalaryData(WhereObject whereObj, FPaginationDTO pageSet) {
		return loadSalaryDataXml(whereObj, null, pageSet);
	}

	@SuppressWarnings("unused")
	public List loadSalaryDataXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {

		// A null WhereObject yields the bare select with no where clause, which is how
		// loadSalaryData reaches this method with null parameters.
		String sQuery = figureLoadSalaryDataSql(sql);

		return findBySql(boxUpSql(sQuery), boxUpParam(parameter, pageSet));
	}

	@SuppressWarnings("unused")
	private String figureLoadSalaryDataSql(WhereObject whereObj) {
		StringBuffer sb = new StringBuffer();
		sb.append("select en_name,bis_name,bank,amount from pay_voucher_interface  ");

		if (whereObj != null) {
			sb.append(whereObj.getAlias());
			sb.append(new StringBuffer().append(" where 1=1 ").append(whereObj.getSpecialSql()).toString());
		}

		return sb.toString();
	}

	public List loadNoAuditVoucher() {

		// Returns the voucher view rows that have a matching task in the remote workflow view for
		// one fixed role and module, matched on entity_id = display.ID.
		String sql = "select * from vw_pay_oucher display where 1=1   and (1=0  or exists (select 1 from vw_sys_wf_tasks_001_yb@db_link task  where task.role_id='{7C7A3411-6899-11DB-9306-B6783E8F47CB}'  and task.module_id='{C2B8F5BE-6262-11DB-BBB6-D0EEEE35377F}' and 1=1 and 1=1 and  task.outer_table_name is null  and task.entity_id=display.ID))";

		List list = new ArrayList();

		list = findBySql(sql);

		return list;
	}

	public List loadExDelVoucher() {
		// Returns a new empty list on every call, without querying.
		return new ArrayList();
	}

	public List loadPayee(WhereObject object) {
		StringBuffer sb = new StringBuffer();

		sb.append("select * from  ele_payee_account ");
		sb.append(object.getAlias());
		sb.append(new StringBuffer().append(" where 1=1").append(
				object.getSpecialSql()).toString());

		return findBySql(sb.toString());
	}

	public List loadEleSource(WhereObject object) {
		StringBuffer sb = new StringBuffer();

		sb.append("select * from  sys_element ");
		sb.append(object.getAlias());
		sb.append(new StringBuffer().append(" where 1=1  ").append(
				object.getSpecialSql()).toString());

		return findBySql(sb.toString());

	}

	public List loadSalaryAndBudget(WhereObject object) {
		
		// Lists the columns that VW_GL_BALANCE_PAY has and PAY_SALARY_DATA lacks, so the join
		// below adds only the balance columns not already present in a.*.
		String vw_pay_column = "select * from(select b.column_name from (select column_name from user_tab_columns where table_name = 'VW_GL_BALANCE_PAY') b minus " +
				"select a.column_name from (select column_name from user_tab_columns  where table_name = 'PAY_SALARY_DATA') a)";
		
		List column = this.findBySql(vw_pay_column);
		String str = "";
		for(int i = 0,n = column.size();i < n;i++){
			XMLData data = (XMLData)column.get(i);
			str += "b." + data.get("column_name") + ",";
		}
		// Drops the trailing comma; for columns X and Y, str becomes "b.X,b.Y". If the minus query
		// returns no columns, substring(0, -1) throws.
		str = str.substring(0, str.length()-1);
		
		StringBuffer sb = new StringBuffer("select a.*, " + str + "  from pay_salary_data  a, vw_gl_balance_pay  b");

		// The fixed sum_type_id restricts b to one balance type; any join condition between a and
		// b must come from the caller's special SQL.
		sb.append(new StringBuffer().append("  where  b.sum_type_id = '{F66CD94F-925B-11DC-997B-F6225748B686}' ")
				.append(object.getSpecialSql()).toString());

		return findBySql(sb.toString());
	}

	public List loadNoPassSalary(WhereObject object) {
		StringBuffer sb = new StringBuffer("select * from pay_salary_data ");
		// The unfiltered rows are loaded before the condition is appended, so this first query
		// reads every salary row.
		List list = findBySql(sb.toString());
		sb.append(new StringBuffer().append(" ").append(object.getAlias())
				.toString());
		sb
				.append(new StringBuffer().append("  where 1=1 ").append(
						object.getSpecialSql()).toString());
		List passList = findBySql(sb.toString());
		for (int i = 0; i < passList.size(); i++) {
			XMLData data = (XMLData) passList.get(i);
			// Removing each filtered row from the full list leaves the rows that do not match the
			// condition; this depends on XMLData equality matching rows returned by two separate
			// queries.
			list.remove(data);
		}
		return list;
	}

	public List findBapById(WhereObject object) {

		StringBuffer sb = new StringBuffer("select bap.CHR_ID as bap_id, bap.BANK_ID as pb_id " +
				"from ele_payee_account v, VW_PAYMENTACCOUNT bap");

		sb.append(object.getAlias());
		// Restricts payee accounts to type '61' and payment accounts to type 11, pairing them by
		// bank code.
		sb.append(" where 1=1 and v.account_type = '61' and bap.ACCOUNT_TYPE = 11 and v.bank_code = bap.BANK_CODE");
		sb.append(object.getSpecialSql());

		return findBySql(sb.toString());
	}

	public List loadSalaryPayXMLData(WhereObject object, Object[] paramter, FPaginationDTO pageSet) {

		String querySql;
		Object[] param;
		// Without a page setting the SQL and parameters are used as given; with one, both are
		// wrapped for paging.
		if (pageSet != null) {
			querySql = boxUpSql(getSql(object));
			param = boxUpParam(paramter, pageSet);
		} else {
			querySql = getSql(object);
			param = paramter;
		}
		// Rows are returned through findBySqlXML with a PaySalaryDataDTO template, whereas
		// loadSalaryDataDTO below runs the same query through findBySql.
		return findBySqlXML(querySql, param, new PaySalaryDataDTO());
	}
	
	public List loadSalaryDataDTO(WhereObject object, Object[] paramter, FPaginationDTO pageSet) {

		String querySql;
		Object[] param;
		if (pageSet != null) {
			querySql = boxUpSql(getSql(object));
			param = boxUpParam(paramter, pageSet);
		} else {
			querySql = getSql(object);
			param = paramter;
		}
		return findBySql(querySql, param,new PaySalaryDataDTO());
	}

	public int loadSalaryCount(WhereObject object) {
		return loadRowsCount(getSql(object));
	}

	public int loadPassSalaryCheckCount(WhereObject where) {
		return loadRowsCount(getSql(where));
	}

	public List loadNoPassSalaryData(WhereObject where, Object object) {
		return findBySql(getSql(where), object);
	}

	public List loadSalaryBudgetResult(WhereObject where, String ele_code, Object object) {
		
		StringBuffer buffer = new StringBuffer();
		String[] ele_codes = ele_code.split("\\|");
		for(int i = 0;i < ele_codes.length;i++){
			// Each "|"-separated element code becomes a column; for "AGENCY|FUND" the list becomes
			// " a.AGENCY_code , a.FUND_code ,b.sum_id".
			buffer.append(new StringBuffer().append(" a.").append(ele_codes[i]).append("_code ,").toString());
		}
		buffer.append("b.sum_id");
		
		
		// distinct collapses repeated code combinations, so each combination of element codes and
		// balance id appears once.
		String sql = new StringBuffer().append("select distinct ")
		.append(buffer.toString())
		.append(" from  pay_salary_data_cache a ,vw_gl_balance_pay b where 1=1 ")
		.append(where.getSpecialSql()).toString();	
		return findBySql(sql, object);
	}

	public List loadPassBudgetCheckDTO(String sql,Object object) {
		return findBySql(sql,object);
	}
	
	public List loadNoPassBudgetCheckDTO(String sql,Object object) {
		return findBySql(sql,object);
	}

	public List loadPaySalaryInterfaceData(WhereObject where, Object[] param,
			FPaginationDTO pageSet) {
		String querySql;
		Object[] queryParam;
		if(pageSet!=null){
			// Only the paged path joins gl_balance and adds canuse_money; the unpaged path returns
			// plain pay_salary_interface rows.
			querySql = boxUpSql(getSalaryInterfaceSqlWithCanuse_money(where));
			queryParam = boxUpParam(param,pageSet);
		}
		else{
			querySql = getSalaryInterfaceSql(where);
			queryParam = param;
		}
		return findBySql(querySql, queryParam);
	}
	
	public List loadPaySalaryInterfaceDTO(WhereObject where, Object[] param,
			FPaginationDTO pageSet,Object object) {
		String querySql;
		Object[] queryParam;
		if(pageSet!=null){
			querySql = boxUpSql(getSalaryInterfaceSql(where));
			queryParam = boxUpParam(param,pageSet);
		}
		else{
			querySql = getSalaryInterfaceSql(where);
			queryParam = param;
		}
		return findBySql(querySql, queryParam,object);
	}

	public int loadPaySalaryInterfaceCount(WhereObject where, Object[] object) {
		// Counts over getSalaryInterfaceSql, the same query as the unpaged list and
		// loadPaySalaryInterfaceDTO.
		return loadRowsCount(getSalaryInterfaceSql(where),object);
	}
	
	/**
	 * 工资发放接口
	 * @param where
	 * @return
	 */
	private String getSalaryInterfaceSql(WhereObject where)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from pay_salary_interface ");
		buffer.append(where.getAlias());
		buffer.append(new StringBuffer().append(" where 1=1").append(where.getSpecialSql()).toString());		
		return buffer.toString();
	}
	
	/**
	 * 工资发放接口
	 * @param where
	 * @return
	 */
	private String getSalaryInterfaceSqlWithCanuse_money(WhereObject where)
	{
		StringBuffer buffer = new StringBuffer();
		// The alias is used both to select every interface column and to name the table, so it
		// must be non-empty here; canuse_money is avi_money minus use_money from the matching
		// balance.
		buffer.append(new StringBuffer("select ").append(where.getAlias())
				.append(".*,b.avi_money-b.use_money as canuse_money from  pay_salary_interface ").append(where.getAlias())
				.append(",gl_balance b ").toString());
		buffer.append(new StringBuffer().append(" where 1=1").append(where.getSpecialSql()).toString());		
		// The join to the balance row is appended after the caller's condition, matching b.sum_id
		// to the interface row's fromctrlid.
		buffer.append(new StringBuffer().append(" and b.sum_id=").append(where.getAlias()).append(".fromctrlid").toString());
		return buffer.toString();
	}

	/**
	 * Shared by the list, count and no-pass queries, so changing this base select changes all of
	 * them.
	 */
	private String getSql(WhereObject object) {

		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from pay_salary_data ");
		buffer.append(object.getAlias());
		buffer.append(" where 1=1 ");
		buffer.append(object.getSpecialSql());
		return buffer.toString();
	}

}
