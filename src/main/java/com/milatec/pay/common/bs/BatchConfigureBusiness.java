/*
 * Keeps XML text as a BLOB in the pl_configure_batch table, keyed by id, code, name and type, and
 * reads it back. saveData first makes sure a row exists: it inserts a new one with a generated id
 * and code, or empties the value of the row with the given id. It then locks that row with
 * select-for-update and writes the bytes into its BLOB through a stream whose driver class is
 * picked from the server info string. loadData and loadDefaultData read a row's BLOB back into a
 * string. The JDBC methods each take a session from the DAO and close it in finally, while the
 * listing methods go through dao.findBySql.
 */
package com.milatec.pay.common.bs;

import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IBatchConfigureBusiness;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

public class BatchConfigureBusiness implements IBatchConfigureBusiness{
	/**
	 * Injected through setGeneralDAO; every method here uses it, so it must be set before any
	 * call.
	 */
	GeneralDAO dao=null;
	
	public GeneralDAO getGeneralDAO() {
		return dao;
	}

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.dao = generalDAO;
	}

	/**
	 * Returns the id of the row that now holds XMLStr: the given id if a row with it exists,
	 * otherwise a newly generated one.
	 */
	public String saveData(String XMLStr,String name,String id,String type) throws Exception{
		String returnId="";
		Session tmp_session=null;
		try{
			
			Blob blob = null;
			StringBuffer sSql=new StringBuffer();
			sSql.append(" insert into pl_configure_batch ");
			sSql.append(" (id ,code,name,value,type)");
			sSql.append(" values(?,?,?,empty_blob(),?)");
			
			tmp_session = dao.getSession();
			Connection conn = tmp_session.connection();
			// With autocommit off, the select-for-update locks and the empty_blob() writes share
			// one transaction, so the BLOB locator fetched below can still be written.
			conn.setAutoCommit(false);
	//	逻辑：去查询是否有相同id的
			PreparedStatement pstmt= conn.prepareStatement("select value from pl_configure_batch where id= ? for update");
			pstmt.setString(1,id);
		    ResultSet rt=pstmt.executeQuery();
		    
		    if(!rt.next()){
		    	// Each pass makes a fresh id and code and retries the insert for as long as
		    	// executeUpdate reports zero rows.
		    	do{
					 // 插入一个空的lob
		    		returnId=PayIDGenerator.generate();//自动生成
					pstmt = conn.prepareStatement(sSql.toString());
					pstmt.setString(1, returnId);
					// The code is the first free three-digit number among rule_set rows, as
					// computed by generateCode.
					pstmt.setString(2, this.generateCode());
					pstmt.setString(3, name);
					pstmt.setString(4, type);
				}while(0==pstmt.executeUpdate());
				pstmt.close();
		    }else{
		    	returnId=id;
				// An existing row keeps its code and type; only its name changes, and its value is
				// reset to an empty BLOB before the rewrite below.
				pstmt=conn.prepareStatement("update pl_configure_batch set value=empty_blob(),name = ? where id= ? ");
				
				pstmt.setString(1,name);
				pstmt.setString(2,id);
				pstmt.executeUpdate();
		    }
		    
			// Reselects the row by returnId so both the insert path and the update path end with a
			// locked, writable BLOB locator.
			pstmt= conn.prepareStatement("select value from pl_configure_batch where id= ? for update");
			pstmt.setString(1,returnId);
			ResultSet rt1 = pstmt.executeQuery();
			if (rt1.next()) {
				blob = rt1.getBlob(1);
			}
			if (null != blob) {
				OutputStream out = null;
				String app_server = SessionUtil.getServerInfo();
                // A null or empty server string is treated as tomcat; any other string is
                // lowercased so the substring checks below match any case.
                if(app_server==null || app_server.equals("")){
                	app_server = "tomcat";
                }else{
                	app_server = app_server.toLowerCase().toString();
                }

                if (app_server.indexOf("tomcat")!= -1){
                	out = ((oracle.sql.BLOB)blob).getBinaryOutputStream();
                }
                if (app_server.indexOf("weblogic")!= -1){
                	out = ((weblogic.jdbc.vendor.oracle.OracleThinBlob)blob).getBinaryOutputStream();
                }

				// Encoded with the platform default charset; loadData and loadDefaultData decode
				// with the same default, so writer and reader must agree on it.
				byte[] bytes = XMLStr.getBytes();
				out.write(bytes);
				out.close();
				pstmt = conn.prepareStatement("update pl_configure_batch set value=? where id=?");
				 // 更新
				pstmt.setBlob(1,blob);
				pstmt.setString(2, returnId);
				int num=pstmt.executeUpdate();
				// An update that touches no row is turned into an exception instead of returning
				// the id.
				if(num==0)throw new Exception("更新失败！");
				pstmt.close();
				return returnId;
			}
			return returnId;
		}catch(Exception e){
			// Only the message is carried over, so the caller gets a plain Exception whatever the
			// original type was.
			throw new Exception(e.getMessage());
		}finally{
			if (tmp_session != null)
				dao.closeSession(tmp_session);
		}
	}
	
	
	 // 读取数据
	public XMLData loadData(String code , String type) throws Exception{
		// Finds a row by code and type and returns its value, id and name in an XMLData, or null
		// when no row matches or its value is null.
		Session tmp_session=null;
		try{
			Blob blob = null;
			tmp_session = dao.getSession();
			Connection conn = tmp_session.connection();
			PreparedStatement pstmt= conn.prepareStatement("select name,id,value from pl_configure_batch where code= ? and  type = ?");
			pstmt.setString(1,code);
			pstmt.setString(2,type);
			 ResultSet rt=pstmt.executeQuery();
			 String idString="";
			 String nameString="";
			// Only the first matching row is used, even if several share the code and type.
			if (rt.next()) {
				idString = (String) rt.getObject("id");
				nameString = (String) rt.getObject("name");
				blob = rt.getBlob(3);
			}
			
			
			if(null != blob){
				// 读取数据
				 InputStream out = null;
				 
				 String app_server = SessionUtil.getServerInfo();
	                if(app_server==null || app_server.equals("")){
	                	app_server = "tomcat";
	                }else{
	                	app_server = app_server.toLowerCase().toString();
	                }
	                String strD = "";
	                // The buffer is sized to the full BLOB length, and readFully fills all of it
	                // before decoding.
	                int iLength = (int)blob.length();
	                byte[] bytes = new byte[iLength] ;
	                // The same server string check as saveData picks the stream: the Oracle
	                // driver's BLOB class for tomcat, the standard Blob stream for weblogic.
	                if (app_server.indexOf("tomcat")!= -1){
	                	out = ((oracle.sql.BLOB)blob).getBinaryStream();
	                	new DataInputStream(out).readFully(bytes);
	                	
	                }
	                if (app_server.indexOf("weblogic")!= -1){
	                	InputStream input = blob.getBinaryStream();
	                	new DataInputStream(input).readFully(bytes);
	                }
	                
	               
				 strD = new String(bytes);
				
				if (out != null) {
					out.close();
				}
				pstmt.close();
		
				XMLData data = new XMLData();
				data.put("value", strD);
				data.put("id", idString);
				data.put("name",nameString);
				
				return data;
			}else{
				return null;
			}
		}catch(Exception ex){
			ex.printStackTrace();
			throw new Exception(ex.getMessage());
		}finally{
			if (tmp_session != null)
				dao.closeSession(tmp_session);
		}
	}
	
	
	 // 读取默认配置数据，name为纯数字时表示code
	public XMLData loadDefaultData(String name ,String type) throws Exception{
		// Works like loadData, but the first argument is looked up either as a code or as a name.
		Session tmp_session=null;
		try{
			Blob blob = null;
			tmp_session = dao.getSession();
			Connection conn = tmp_session.connection();
			String sql= "";
			
			// A name made only of digits is taken as a code, so "003" queries code = '003' while
			// "default" queries name = 'default'.
			if(name.matches("[0-9]+")){
			//	name为纯数字时按code查询
				sql="select name ,id,value from pl_configure_batch where code = ? and type = ?";
			}else{
				sql="select name,id, value from pl_configure_batch where name =? and type = ?";
			}
			PreparedStatement pstmt= conn.prepareStatement(sql);
			pstmt.setString(1,name);
			pstmt.setString(2,type);
			 ResultSet rt=pstmt.executeQuery();
			 String idString="";
			 String nameString="";
			if (rt.next()) {
				idString = (String) rt.getObject("id");
				nameString = (String) rt.getObject("name");
				blob = rt.getBlob(3);
			}
			if(null != blob){
				// 读取数据
				 InputStream out = null;
				 
				 String app_server = SessionUtil.getServerInfo();
	                if(app_server==null || app_server.equals("")){
	                	app_server = "tomcat";
	                }else{
	                	app_server = app_server.toLowerCase().toString();
	                }
	                String strD = "";
	                int iLength = (int)blob.length();
	                byte[] bytes = new byte[iLength] ;
	                if (app_server.indexOf("tomcat")!= -1){
	                	out = ((oracle.sql.BLOB)blob).getBinaryStream();
	                	new DataInputStream(out).readFully(bytes);
	                	
	                }
	                if (app_server.indexOf("weblogic")!= -1){
	                	InputStream input = blob.getBinaryStream();
	                	new DataInputStream(input).readFully(bytes);
	                }
	                
	               
				 strD = new String(bytes);
				
				if (out != null) {
					out.close();
				}
				pstmt.close();
		
				XMLData data = new XMLData();
				data.put("value", strD);
				data.put("id", idString);
				data.put("name",nameString);
				
				return data;
			}else{
				return null;
			}
		}catch(Exception ex){
			throw new Exception(ex.getMessage());
		}finally{
			if (tmp_session != null)
				dao.closeSession(tmp_session);
		}
	}
	
	// 删除某个代码对应的数据
	public boolean deleteRuleByCode(String Code){
		Session tmp_session=null;
		try{
			tmp_session = dao.getSession();
			Connection conn = tmp_session.connection();
			// Deletes only rows of type rule_set with this code; rows of other types keep it.
			PreparedStatement pstmt= conn.prepareStatement("delete pl_configure_batch where code= ? and type = 'rule_set' ");
			pstmt.setString(1,Code);
			pstmt.executeUpdate();
			pstmt.close();
			// Returns true whenever no exception occurs, even if nothing was deleted.
			return true;
		}catch (Exception e) {
			throw new BaseException(e.getMessage());
		} finally {
			if (tmp_session != null)
				dao.closeSession(tmp_session);
		}
	}
	
	// 删除某个名称对应的数据,某个类型
	public boolean deleteRuleByName(String name ,String type){
		Session tmp_session=null;
		try{
			tmp_session = dao.getSession();
			Connection conn = tmp_session.connection();
			// Removes every row with this name and type, not just the first.
			PreparedStatement pstmt= conn.prepareStatement("delete pl_configure_batch where name= ? and type = ? ");
			pstmt.setString(1,name);
			pstmt.setString(2,type);
			pstmt.executeUpdate();
			pstmt.close();
			return true;
		}catch (Exception e) {
			throw new BaseException(e.getMessage());
		} finally {
			if (tmp_session != null)
				dao.closeSession(tmp_session);
		}
	}
	
	
	/**
	 * Walks the rule_set codes in ascending order and returns the first position i whose code does
	 * not parse to i. For codes 000, 001, 003, the mismatch at i = 2 gives "002"; if the first
	 * code is "005", the result is "000".
	 */
	public String generateCode(){
		String select_sql = "select code from pl_configure_batch where type = 'rule_set' order by code";
		List return_list = dao.findBySql(select_sql);
		int i = 0;
	
		for (i = 0; i < return_list.size(); i++) {

			XMLData data = (XMLData) return_list.get(i);
			String str = data.getSubObject("code").toString();
			if (i != Integer.parseInt(str)){
				if(0==i){
					return "000";
				}else{
					// The padding depends on the digit count of i: one digit gets "00", two get
					// "0", three are left as they are, so i = 12 becomes "012".
					switch((i+"").length()%3){
						case 0: return i+"";
						case 1: return "00"+i;
						case 2: return "0"+i;
						default :return "";
					}
				}
			}
		}
		// With no gap, i equals the number of rows, so codes 000 to 011 give "012".
		switch((i+"").length()%3){
			case 0: return i+"";
			case 1: return "00"+i;
			case 2: return "0"+i;
			default :return "";
		}
	
		
	}
	
	public List loadAllDataName(String sqlStr){
		//sqlStr为附加的过滤条件
		String select_sql="select * from pl_configure_batch  where type = 'rule_set'"+
				sqlStr+"order by code ";
		List return_list=dao.findBySql(select_sql);
		// A null result from the DAO becomes an empty list, so callers can iterate without a null
		// check.
		if(return_list==null){
			return_list=new ArrayList();
		}
		return return_list;
	}
	
public List loadDefaultDataName(String defaultType){
		
		// Single quotes are doubled before the value goes into the quoted literal, so "a'b"
		// becomes 'a''b'.
		String safeType = defaultType == null ? null : defaultType.replace("'", "''");
		String select_sql = "select * from pl_configure_batch where type = '"+safeType+"' order by code";
		List return_list=dao.findBySql(select_sql);
		if(return_list==null){
			return_list=new ArrayList();
		}
		return return_list;
	}
	
	
	
}
