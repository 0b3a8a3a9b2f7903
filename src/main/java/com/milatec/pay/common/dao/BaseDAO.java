/*
 * Query helpers for an Oracle database on top of GeneralDAO. Paging works in three steps: wrap the
 * SQL with boxUpSql, build the parameters with boxUpParam, then run the query with
 * findBySqlWithSpecialNum or findBySql(sql, params, obj). Rows come back either as XMLData maps or
 * as new beans filled column by column through BeanUtils. Each query method takes its connection
 * from the current session and closes only the statement in finally.
 */
package com.milatec.pay.common.dao;

import com.milatec.pay.common.bean.PayXMLData;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class BaseDAO extends GeneralDAO{
	
	/**
	 * Wraps the query as a subselect and counts its rows. A count query always yields exactly one
	 * row, so the count is read from list.get(0) under count_ as a String and parsed to an int;
	 * for example, 37 matching rows gives 37.
	 */
	public int loadRowsCount(String sql){
		StringBuffer sb = new StringBuffer();
		// select count(1) "count_" from (原sql查询语句)
		sb.append("select count(1) count_ from (");
		sb.append(sql);
		sb.append(")");
		List list = this.findBySql(sb.toString());
		Map map = (Map) list.get(0);
		String count = (String)map.get("count_");
		return Integer.parseInt(count);
	}
	/**
	 * Falls back to the no-argument overload when there are no parameters. The wrapper adds no
	 * placeholders, so the parameters bind to the inner query in their given order.
	 */
	public int loadRowsCount(String sql,Object[] object){
		if(object == null || object.length < 1 )
			return this.loadRowsCount(sql);
		StringBuffer sb = new StringBuffer();
		// select count(1) "count_" from (原sql查询语句)
		sb.append("select count(1) count_ from (");
		sb.append(sql);
		sb.append(")");
		List list = this.findBySql(sb.toString(),object);
		Map map = (Map) list.get(0);
		String count = (String)map.get("count_");
		return Integer.parseInt(count);
	}

	/**
	 * 用于sql 需要参数的分页查询情况
	 * 
	 * @param parameter
	 *            查询参数
	 * @return
	 */
	public static Object[] boxUpParam(Object[] parameter, FPaginationDTO pageSet) {
		// 返回参数对象
		Object[] returnParameter = null;
		// 分页属性
		int currentPage = 1;
		// 判断分页属性是否为空
		if (pageSet != null)
			currentPage = pageSet.getCurrpage() == 0 ? 1 : pageSet.getCurrpage();
		// 如果传入参数为空时
		if (parameter == null) {
			// 判断页数是否为空
			if (pageSet == null) {
				// A missing pageSet means page 1 of 10000 rows; currentPage is already 1 in that
				// case, so the bounds become "10000" and "0".
				pageSet = new FPaginationDTO();
				pageSet.setCurrpage(1);
				pageSet.setPagecount(10000);
			}
			// 创建一个2个长度的对象
			returnParameter = new String[2];
			// 装入最大条数
			returnParameter[0] = String.valueOf(currentPage
					* pageSet.getPagecount());
			// 装入最小条数
			returnParameter[1] = String
					.valueOf((currentPage - 1) * pageSet.getPagecount());
		} else {
			// 创建原参数长度加2个长度的长度的对象
			returnParameter = new Object[parameter.length + 2];
			// 判断页数是否为空
			if (pageSet == null) {
				pageSet = new FPaginationDTO();
				pageSet.setCurrpage(1);
				pageSet.setPagecount(10000);
			}
			// 将原参数copy到返回参数中
			System.arraycopy(parameter, 0, returnParameter, 0, parameter.length);
			// 装入最大条数
			returnParameter[parameter.length] = String
					.valueOf(currentPage * pageSet.getPagecount());
			// 装入最小条数
			returnParameter[parameter.length + 1] = String
					.valueOf((currentPage - 1) * pageSet.getPagecount());
		}
		// The bounds are appended after the caller's parameters as strings, upper bound first, to
		// match the order of the two placeholders that boxUpSql adds at the end. Example: page 3
		// with 20 rows gives "60" then "40", which selects rows 41 to 60; a page number of 0
		// counts as 1.
		return returnParameter;
	}

	/**
	 * 用于sql 分页查询的情况
	 * 
	 * @param sql
	 *            查询的sql
	 * @return 包装了rownum分页条件的sql
	 */
	public static String boxUpSql(String sql) {
		// 创建返回sql
		StringBuffer sb = new StringBuffer();
		// 拼装sql
		sb
				.append(
						"select * from ( select row_.*, rownum rownum_ from ( ")
				.append(sql).append(
						" ) row_ where rownum <= ?) where rownum_ > ?");
		// The inner rownum <= ? caps the rows before they are numbered as rownum_, and the outer
		// rownum_ > ? drops the earlier pages. Placeholders inside sql come first.
		return sb.toString();
	}

	/**
	 * 不执行查询，始终返回空集合
	 * 
	 * @param sql
	 *            sql查询语句
	 * @param obj
	 *            需要封装的对象
	 * @return 空集合
	 */
	public List findBySqlDto(String sql, Object obj) {
	    List list = new ArrayList();
	    return list;
	}

	/**
	 * 根据sql语句,参数进行查询(专门用于oracle的rownum)
	 * @param sql
	 * @param param
	 * @return
	 */
	public List findBySqlWithSpecialNum(String sql,Object[] param){
		List xmlList = new ArrayList();
		// Each row becomes an XMLData map through getHashMapByResultset. A query built by boxUpSql
		// therefore also carries a rownum_ entry.
		Connection conn = this.getSession().connection();
	  
		PreparedStatement ps = null;
		try{
		  ps = conn.prepareStatement(sql);
		  this.setParams(ps,param);
		  ResultSet rs = ps.executeQuery();
		  XMLData data = null;
		  while(rs.next()){
		  	data = this.getHashMapByResultset(rs);
		  	xmlList.add(data);
		  }
		return xmlList;
	  }catch(SQLException ex){
		ex.printStackTrace();
		throw new BaseException(ex.getMessage(),ex);
	  }finally{
		closeStatement(ps);
	  }
	}

	/**
	 * Closes the statement, which also closes its current result set.
	 */
	private void closeStatement(PreparedStatement ps){
		if(ps == null)
			return;
		try{
			ps.close();
		}catch(SQLException e){
			e.printStackTrace();
		}
	}


	
	protected XMLData getHashMapByResultset(ResultSet rs){
		XMLData hm=new XMLData();
		String sColumName=null;
		String value=null;
		BigDecimal aa = null;
		try {
			ResultSetMetaData rsMeta= rs.getMetaData();
			// Columns are visited from last to first and keyed by their lowercased names. If two
			// columns share a name, the earlier column is put last and its value wins. A NUMERIC
			// null becomes "0", while other nulls stay null. On an SQLException the stack trace is
			// printed and the partly filled map is returned.
			for (int i=rsMeta.getColumnCount();i>0;i--){
				int columnType = rsMeta.getColumnType(i);
				sColumName=rsMeta.getColumnName(i).toLowerCase();
				if(columnType == java.sql.Types.NUMERIC){
					aa = rs.getBigDecimal(sColumName);
					if(aa != null){
			    		value = String.valueOf(aa);
			    	}else{
			    		value = "0";
			    	}
				}else{
					value=rs.getString(sColumName);
				}
				hm.put(sColumName,value);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return hm;
	}

	/**
	 * 根据sql语句,需要封装的对象进行查询
	 * @param sql
	 * @param obj
	 * @return
	 */
	public List findBySql(String sql,Object obj){
		List result = new ArrayList();
		Connection conn = this.getSession().connection();
		PreparedStatement ps = null;
		try{
		  ps = conn.prepareStatement(sql);
		  ResultSet rs = ps.executeQuery();
		  Object newObj = null;
		  while(rs.next()){
			// obj is used only for its class, which is instantiated anew for every row, so that
			// class needs an accessible no-argument constructor; obj itself is never filled. Any
			// failure is rethrown as a BaseException that carries only the message.
			newObj = obj.getClass().newInstance();
			this.configProperties(rs,newObj);
			result.add(newObj);
		  }
		  return result;
	  }catch(Exception e){
		  throw new BaseException(e.getMessage());
	  }finally{
		closeStatement(ps);
	  }
	}

	/**
	 * 根据sql语句,参数，需要封装的对象进行查询
	 * @param sql
	 * @param params
	 * @param obj
	 * @return
	 */
	public List findBySql(String sql,Object[] params,Object obj){
		Connection conn = this.getSession().connection();
		List result = new ArrayList();
		PreparedStatement ps = null;
		try{
		  ps = conn.prepareStatement(sql);
		  this.setParams(ps,params);
		  ResultSet rs = ps.executeQuery();
		  Object newObj = null;
		  while(rs.next()){
		  	newObj = obj.getClass().newInstance();
			this.configProperties(rs,newObj);
			result.add(newObj);
		  }
		  return result;
	  }catch(Exception e){
	  	e.printStackTrace();
		  throw new BaseException(e.getMessage());
	  }finally{
		closeStatement(ps);
	  }
	}
	
	/**
	 * 根据sql语句,参数，需要封装的对象进行查询
	 * @param sql
	 * @param params
	 * @param obj
	 * @return
	 */
	public List findBySqlXML(String sql, Object[] params, Object obj) {
	    List result=new ArrayList();
	    PreparedStatement pstm=null;
	    try
	    {
		    Connection conn=this.getSession().connection();
		    pstm=conn.prepareStatement(sql);
		    this.setParams(pstm, params);
		    ResultSet rs=pstm.executeQuery();
		    while(rs.next())
		    {
		    	Object object=obj.getClass().newInstance();
		    	this.configProperties(rs,object);
		    	// Each filled bean is wrapped in a PayXMLData through setDto, so the list holds
		    	// wrappers rather than beans.
		    	PayXMLData data=new PayXMLData();
		    	data.setDto(object);
		    	result.add(data);
		    }
	    }
	    catch(Exception ex)
	    {
	    	throw new BaseException(ex.getMessage(),ex);
	    }
	    finally
	    {
	    	closeStatement(pstm);
	    }
	    return  result;
	}

	/**
	 * 给sql对象赋值
	 * @param ps sql对象
	 * @param params 参数
	 */
	protected void setParams(PreparedStatement ps,Object[] params)throws SQLException{
	  if (params == null || params.length==0)
		 return;
	  // JDBC parameter indexes start at 1, so params[0] binds the first placeholder.
	  for (int i = 1; i <= params.length; i++) {
		ps.setObject(i,params[i-1]);
	  }
	}
	
	private void configProperties(ResultSet rs, Object obj) {
		String value;
		try {
			ResultSetMetaData rsMeta= rs.getMetaData();
			String sColumName=null;
		    value = null;
		    // Applies the same column conversion as getHashMapByResultset, then sets each value on
		    // the bean property named by the lowercased column. Any exception raised while reading
		    // or setting aborts the whole row with a BaseException.
		    for (int i=rsMeta.getColumnCount();i>0;i--){
		    	int columnType = rsMeta.getColumnType(i);
		    	sColumName=rsMeta.getColumnName(i).toLowerCase();
		    	if(columnType == java.sql.Types.NUMERIC){
		    		BigDecimal aa = rs.getBigDecimal(sColumName);
		    		if(aa == null){
		    		  value = "0";
			    	}else{
			    	  value = String.valueOf(aa); 
			    	}
		    	}else{
		    	  value = rs.getString(sColumName);
		    	}
		    	BeanUtils.setProperty(obj,sColumName, value);
	      }
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}


	}
}
