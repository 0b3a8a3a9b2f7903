/*
 * Stores per-module configuration rows in plan_func_config, whose configdata column holds an XML
 * document in a BLOB, and turns that XML into query filters. loadData reads a row by module_id and
 * returns its columns plus the BLOB text, while saveData inserts or resets a row by id and then
 * streams new XML into its BLOB. getResourceBalance, getSqlForLoad, getWhereObjWithCon and
 * getWhereObjWithLogic each call loadData, parse configdata with ParseXML and walk its control
 * entries; all but getSqlForLoad build clauses through getConditionObj. The dao and voucher fields
 * must be injected through their setters before any query runs: plain lookups go through dao, and
 * accounts and summary records through voucher.
 */
package com.milatec.pay.common.bs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IPLFuncConfigBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.ParseXML;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.sql.BLOB;

import org.hibernate.Session;

import weblogic.jdbc.vendor.oracle.OracleThinBlob;

public class PLFuncConfigBusiness implements IPLFuncConfigBusiness {
    /**
     * Used by every plain SQL lookup, and as the source of the Hibernate session whose JDBC
     * connection loadData and saveData use directly.
     */
    GeneralDAO dao = null;
    /**
     * Supplies accounts for a bill type in loadBillCode and summary control records in
     * getResourceBalance.
     */
    IVoucherService voucher=null;
    
    public GeneralDAO getGeneralDAO() {
        return dao;
    }
    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.dao = generalDAO;
    }
    
    public IVoucherService getVoucher() {
        return voucher;
    }
	public void setVoucher(IVoucherService voucher) {
        this.voucher = voucher;
    }

	/**
     * 加载功能名称
     * */
    public List loadModuleName() {
        // Picks every sys_module row whose code starts with one of three prefixes, sorted by code;
        // a null DAO result becomes an empty list so callers can iterate without a null check.
        StringBuffer sql = new StringBuffer();
        sql.append("select * from sys_module where ");
        sql.append("module_code like '112%' or ");
        sql.append("module_code like '115%' or ");
        sql.append("module_code like '800%' ");
        sql.append("order by module_code");
        List list = dao.findBySql(sql.toString());
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }
    
    /**
     * 按billtype_class加载功能类型
     * */
    public List loadBilltype(String type) {
        // Keeps only codes starting with 2 or 3 and shorter than four characters within the given
        // class, e.g. "21" passes but "2101" does not.
        StringBuffer sql = new StringBuffer();
        sql.append("select billtype_code,billtype_name from sys_billtype where ");
        sql.append("(billtype_code like '2%' or billtype_code like '3%') and ");
        sql.append("length(billtype_code)<4 and billtype_class=?");
        sql.append(" order by billtype_code");
        List list = dao.findBySql(sql.toString(), new Object[]{type});
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }
    
    /**
     * 根据模块编码获取模块的ID module_id
     * */
    public String loadModuleId(String moduleCode) {
        String sql = "select module_id from sys_module where module_code=?";
        List list = dao.findBySql(sql, new Object[]{moduleCode});
        String moduleId="";
        // Only the first matching row is used; when no module has this code the empty string is
        // returned.
        if(list.size()!=0) {
            moduleId = ((XMLData)list.get(0)).getSubObject("module_id").toString();
        }
        return moduleId;
    }
    
    /**
     * 根据功能类型编码获取单据类型
     * */
    public List loadBillCode(String type) {
        List list = null;
        try {
        	// Any exception from the voucher service is printed and swallowed, so a failed lookup
        	// returns the same empty list as a bill type with no accounts.
        	list = voucher.getAccountsByBillTypeCode(type, null);
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }
    
    /**
     * 根据功能模块ID获取数据保存的Blob大字段
     * */
    public XMLData loadData(String code) throws Exception {
        // The raw JDBC connection is used instead of findBySql so the configdata BLOB can be read;
        // if several rows share the module_id only the first returned is used.
        Session tmp_session = null;
        PreparedStatement pstmt = null;
        try {
            Blob blob = null;
            tmp_session = dao.getSession();
            Connection conn = tmp_session.connection();
            pstmt = conn.prepareStatement("select id,module_code,module_name,billtype_code,bill_code,configdata,sum_type_id from plan_func_config where module_id= ?");
            pstmt.setString(1,code);
            ResultSet rt = pstmt.executeQuery();
            String id="";
            String moduleCode="";
            String moduleName="";
            String billtypeCode="";
            String billCode="";
            String sumTypeId="";
            if(rt.next()){
            	id=(String) rt.getObject("id");
                moduleCode=rt.getString("module_code");
            	moduleName=rt.getString("module_name");
            	billtypeCode=(String) rt.getObject("billtype_code");
            	billCode=(String) rt.getObject("bill_code");
                // configdata is the sixth column of the select list, so index 6 reads it.
                blob = rt.getBlob(6);
                sumTypeId=(String) rt.getObject("sum_type_id");
            }else{
            	// No row for this module gives null; the finally block still closes the statement.
            	return null;
            }
            
            if (null == blob) {
                return null;
            }
            InputStream out = null;
            // The server name decides how the BLOB is streamed; when it is null or empty the
            // Tomcat path is used.
            String app_server = SessionUtil.getServerInfo();
            if (app_server != null && !app_server.equals("")) {
                app_server = app_server.toLowerCase().toString();
            } else {
                app_server = "tomcat";
            }
            String strD = "";
            // The whole BLOB is read into one array sized from its length.
            int iLength = (int) blob.length();
            byte[] bytes = new byte[iLength];
            if (app_server.indexOf("tomcat") != -1) {
                // On the Tomcat path the value is cast to the Oracle driver's BLOB class, so that
                // driver must be the one returning the column.
                out = ((BLOB) blob).getBinaryStream();
                readFully(out, bytes);
            }
            if (app_server.indexOf("weblogic") != -1) {
                InputStream input = blob.getBinaryStream();
                readFully(input, bytes);
            }
            // Bytes are decoded with the platform default charset, the same one saveData encodes
            // with, so the text round-trips only when both run under the same default.
            strD = new String(bytes);
            if (out != null)
                out.close();
            pstmt.close();
            // configdata carries the raw XML text that callers later pass to
            // ParseXML.convertXmlToObj.
            XMLData data = new XMLData();
            data.put("id",id);
            data.put("moduleCode",moduleCode);
            data.put("moduleName",moduleName);
            data.put("billtypeCode",billtypeCode);
            data.put("billCode",billCode);
            data.put("configdata",strD);
            data.put("sumTypeId",sumTypeId);
            return data;
        } catch (Exception ex) {
            ex.printStackTrace();
            // The error is rethrown as a plain Exception carrying only the message, so callers see
            // neither the original type nor its stack.
            throw new Exception(ex.getMessage());
        } finally {
            if (pstmt != null)
                pstmt.close();
        }
    }
    
    /**
     * 保存数据到数据库的Blob大字段
     * */
    public String saveData(String XMLStr, String id, 
    		String moduleId,String moduleCode,String moduleName,
    		String billtypeCode,String billCode,String sumTypeId) throws Exception {
        // Returns the id of the row written: the given id when it exists, otherwise a newly
        // generated one. Auto-commit is switched off and this method never commits, so the changes
        // last only when the owner of the session commits.
        String returnId = "";
        Session tmp_session = null;
        try {
            Blob blob = null;
            StringBuffer sSql = new StringBuffer();
            sSql.append(" insert into plan_func_config ");
            sSql.append(" (id ,module_id,module_code,module_name,billtype_code,bill_code,configdata,set_year,last_ver,sum_type_id)");
            // configdata starts as empty_blob() so the row has a BLOB locator that can later be
            // selected for update and written through a stream.
            sSql.append(" values(?,?,?,?,?,?,empty_blob(),?,?,?)");
            tmp_session = dao.getSession();
            Connection conn = tmp_session.connection();
            conn.setAutoCommit(false);
            // Locks the row with this id, if there is one, before choosing between insert and
            // update.
            PreparedStatement pstmt = conn.prepareStatement("select configdata from plan_func_config where id= ? for update");
            pstmt.setString(1,id);
            ResultSet rt = pstmt.executeQuery();
            Date date   =   new Date();  
            if (!rt.next()) {
                pstmt.close();
                // A new id comes from UUIDRandom and the insert is repeated with another id while
                // it reports zero rows inserted.
                do {
                	returnId = UUIDRandom.generate();
                    pstmt = conn.prepareStatement(sSql.toString());
                    pstmt.setString(1,returnId);
                    pstmt.setString(2,moduleId);
                    pstmt.setString(3,moduleCode);
                    pstmt.setString(4,moduleName);
                    pstmt.setString(5,billtypeCode);
                    pstmt.setString(6,billCode);
                    // The first four characters of toLocaleString() are a year only when the
                    // default locale's format begins with a four-digit year.
                    pstmt.setString(7,date.toLocaleString().substring(0,4)); //年份
                    pstmt.setString(8,date.toLocaleString()); //版本号
                    pstmt.setString(9,sumTypeId);
                } while (0 == pstmt.executeUpdate());  
                pstmt.close();
            }else{
            	// An existing row gets an empty BLOB and new bill type, bill code and sum type;
            	// module_id, module_code, module_name, set_year and last_ver keep their old
            	// values.
            	returnId = id;
                pstmt.close();
                pstmt = conn.prepareStatement("update plan_func_config set configdata=empty_blob(),billtype_code=?,bill_code=?,sum_type_id=? where id= ? ");
                pstmt.setString(1,billtypeCode); 
                pstmt.setString(2,billCode);
                pstmt.setString(3,sumTypeId);
                pstmt.setString(4,id);
                pstmt.executeUpdate();
                pstmt.close();
            }
            
            // Reselects the locator under lock; writing to its output stream changes the stored
            // value for this row.
            pstmt = conn.prepareStatement("select configdata from plan_func_config where id= ? for update");
            pstmt.setString(1,returnId);
            ResultSet rt1 = pstmt.executeQuery();
            if (rt1.next())
                blob = rt1.getBlob(1);
            // Without a locator the id is returned and the XML is not written.
            if (null == blob) {
                pstmt.close();
                return returnId;
            }
            // 得到输出流
            OutputStream out = null;
            // Same server detection as loadData: Tomcat writes through the Oracle BLOB class,
            // WebLogic through OracleThinBlob.
            String app_server = SessionUtil.getServerInfo();
            if (app_server != null && !app_server.equals("")) {
                app_server = app_server.toLowerCase().toString();
            } else {
                app_server = "tomcat";
            }
            if (app_server.indexOf("tomcat") != -1){
                out = ((BLOB) blob).getBinaryOutputStream();
            }
            if (app_server.indexOf("weblogic") != -1){
                out = ((OracleThinBlob) blob).getBinaryOutputStream();
            }
            // Encoded with the platform default charset, matching the decoding in loadData.
            byte[] bytes = XMLStr.getBytes();
            out.write(bytes);
            out.close();
            pstmt.close();
            // Binds the written locator back to the row, and zero updated rows is treated as
            // failure.
            pstmt = conn.prepareStatement("update plan_func_config set configdata=? where id=?");
            pstmt.setBlob(1,blob);
            pstmt.setString(2,returnId);
            int num = pstmt.executeUpdate();
            if (num == 0)
                throw new Exception("更新失败！");
            pstmt.close();
            return returnId;
        } catch (Exception e) {
            // Any failure, including the zero-row update above, reaches callers as a new Exception
            // carrying only the message.
            throw new Exception(e.getMessage());
        }
    }
    
    /**
     * 按从数据库中取出的条件过滤信息查询汇总额度记录，返回PageListBean类型
     * @param CurrentUser user 当前用户
     * @param WhereObject where 主页面的过滤条件
     * @param FPaginationDTO pageSet 分页对象
     * */
	public PageListBean getResourceBalance(CurrentUser user, WhereObject where,
			FPaginationDTO pageSet) {
		// Combines the caller's filter, the module's stored configuration and a nonzero-balance
		// condition into one ConditionObj, then fetches summary records from voucher. Null is
		// returned when the configuration is missing or no record matches; after an exception the
		// initial bean is returned instead.
		if (pageSet == null) {
			pageSet = new FPaginationDTO();
		}
		PageListBean bean = new PageListBean();
		StringBuffer sql = new StringBuffer();
		List control = new ArrayList();
		List fCtrlRecordDTOList = new ArrayList();
		
		String moduleId = user.getModuleId(); 
		try {
			// Keeps only records with a nonzero remainder, e.g. avi 100, use 60, minus 40 gives 0
			// and is dropped, while minus 30 gives 10 and is kept.
			String whereClause=" (avi_money-use_money-minus_money) <> 0 ";
			where.setAlias(""); //去掉主表的别名
			// The caller's condition is reused when present, otherwise a new one is built, and
			// results are ordered by en_code.
			ConditionObj cObj = (ConditionObj) where.getObject();
			if (cObj == null)
				cObj = new ConditionObj();
			cObj.addOrder(true, "en_code");
			cObj.addSqlCondition("and","en_id",whereClause);//加入条件
			String str = where.getSpecialSql();
			if (str != null && !"".equals(str))
				cObj.addSqlCondition(str);
			
			// The configuration is looked up by the current user's module id; when it is missing a
			// failure dialog is shown and null returned.
			XMLData data = this.loadData(moduleId);
			if(data==null) {
				PlatformTools.showFailDialog("数据载入失败!");
				return null;
			}
			// Only the text after the first colon is passed on, e.g. "01:ABC" becomes "ABC"; a
			// value without a colon stays whole because indexOf gives -1 and substring starts at
			// 0.
			String sumTypeId = (String)data.getSubObject("sumTypeId");
			if(sumTypeId!=null) {
				sumTypeId = sumTypeId.substring(sumTypeId.indexOf(":")+1);
			}

			// When configdata is present, data is replaced by the parsed XML, so the lookups below
			// read configuration keys; otherwise they read the row's own fields.
			Object oo = data.getSubObject("configdata");
			if(oo!=null) {
				String config = oo.toString();
				data = ParseXML.convertXmlToObj(config);
			}

			// specialSql1 follows " 1=1 ", so the text is never empty and the check before the
			// voucher call always adds it as a condition.
			String sp = (String) data.getSubObject("specialSql1"); 
			sql.append(new StringBuffer().append(" 1=1 ")
                    .append(sp == null ? "" : sp).toString());
			
			Object obj = new Object();
			// The "control" entry may be a single XMLData or a list; both are normalised into the
			// control list before each map's keys are handed to getConditionObj.
			obj = data.getSubObject("control");
			if (obj instanceof XMLData) {
				List list = new ArrayList();
				list.add(obj);
				obj = list;
			}
			if (obj instanceof List) {
				control = (List) obj;
			} else if (obj != null) {
				control.add(obj);
			}
			for (int i = 0; i < control.size(); i++) {
	            XMLData ctr1;           
	            if (control != null && control.size() > 0) {
	                ctr1 = (XMLData) control.get(i);
	            } else {
	                ctr1 = new XMLData();
	            }
	            String strKey = "";
	            Iterator iter = ctr1.keySet().iterator();
	            while (iter.hasNext()) {
	              strKey = iter.next().toString();
                  // number is null here, so only items whose eleNum is "1" contribute codes.
                  cObj = getConditionObj(ctr1,strKey,null,cObj);
	            }
	        }
			FPaginationDTO page=null;
			if(sql!=null && !"".equals(sql.toString())) {
				cObj.addSqlCondition("and","en_id",sql.toString());
			}
			// No pagination object is passed to the voucher call; the total row count below is
			// copied from pageSet as supplied, not taken from the result.
			fCtrlRecordDTOList=voucher.getSumCtrlRecordsByAccount(sumTypeId, page, cObj);
			bean.setDataList(fCtrlRecordDTOList);
			bean.setTotalrows(pageSet.getTotalrows());
			// An empty result returns null, the same as a missing configuration.
			if(fCtrlRecordDTOList.size()!=0) {
				return bean;
			}else{
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 获取从数据库中取出的条件过滤信息，返回String类型
	 * */
	public String getSqlForLoad(String moduleId) {
		// Builds raw SQL text from specialSql and the control1 entries, using chr_id values rather
		// than codes. Any exception, including the one thrown when no configuration row exists, is
		// printed and whatever text was built so far is returned, which is empty at that point.
		StringBuffer sql = new StringBuffer();
        List control = new ArrayList();
		try {
				XMLData data = loadData(moduleId);
				String config = data.getSubObject("configdata").toString();
				try {
		            data = ParseXML.convertXmlToObj(config);
		        } catch (Exception e) {
		        	// Parse failures are wrapped in BaseException and end in the outer catch,
		        	// leaving the result empty.
		        	throw new BaseException(e);
		        }
		        String sp = (String) data.getSubObject("specialSql"); 
		        sql.append(new StringBuffer().append(" ")
	                    .append(sp == null ? "" : sp).toString());
		        Object obj = new Object();
		        obj = data.getSubObject("control1");
		        if(obj instanceof XMLData){
		            List list = new ArrayList();
		            list.add(obj);
		            obj = list;
		        }
		        if (obj instanceof List) {
		            control = (List) obj;
		        } else if (obj != null) {
		            control.add(obj);
		        }
		        for (int i = 0; i < control.size(); i++) {
		            XMLData ctr;         
		            if (control != null && control.size() > 0) {
		                ctr = (XMLData) control.get(i);
		            } else {
		                ctr = new XMLData();
		            }
		            Iterator iter = ctr.keySet().iterator();
		            while (iter.hasNext()) {
		                String strKey = iter.next().toString();
		                // Each key becomes an id list, e.g. key AGENCY with chr_id 5 and 7 appends
		                // " and AGENCY_id in (5,7)"; values are appended without quoting.
		                sql.append(new StringBuffer().append(" and ")
		                    .append(strKey).append("_id in (").toString());
		                if(ctr.get(strKey) instanceof List){
			                List ctrlData = (List)ctr.get(strKey);
			                for(int k = 0;k<ctrlData.size();k++){
			                    XMLData nowData = (XMLData) ctrlData.get(k);
			                    String chrCode = nowData.getSubObject("chr_id").toString();
			                    sql.append(new StringBuffer().append(k > 0 ? "," : "").append(chrCode).toString());
			                }
			                sql.append(")");
		                }else if(ctr.get(strKey) instanceof XMLData){
		                	XMLData ctrlData = (XMLData)ctr.get(strKey);
		                    String chrCode = ctrlData.getSubObject("chr_id").toString();
		                    sql.append(new StringBuffer().append(chrCode).append(")").toString());
		                }
		            }
		        }
			}catch (Exception e) {
				e.printStackTrace();
			}
		return sql.toString();
	}
	
	/**
	 * 获取从数据库中取出的条件过滤信息，返回WhereObject类型
	 * */
	public WhereObject getWhereObjForLoad(String moduleId) {
		// flag 1 selects specialSql and control1 from the configuration.
		return getWhereObjWithCon(moduleId, null, 1);
	}
	
	/**
	 * 获取从数据库中取出的条件过滤信息，并加到已有的条件信息上，返回WhereObject类型
	 */
	public WhereObject getWhereObjWithCon(String moduleId,ConditionObj conObj,int flag) {
		// Adds the stored configuration to conObj, or to a new condition when none is given, and
		// returns a WhereObject holding that condition and the stored special SQL. flag 0 selects
		// specialSql1 and control; any other value selects specialSql and control1.
		List control = new ArrayList();
		WhereObject where = new WhereObject();
		if(conObj==null)
			conObj = new ConditionObj();
		try {
			XMLData data = loadData(moduleId);
			// With no configuration row the condition is returned unchanged and no special SQL is
			// set.
			if(data==null) {
				where.setObject(conObj);
				return where;
			}
			// If configdata is null this throws; the catch then shows a dialog and the returned
			// WhereObject has no condition set, because setObject is only reached at the end of
			// the try.
			String config = data.getSubObject("configdata").toString();
			try {
	            data = ParseXML.convertXmlToObj(config);
	        } catch (Exception e) {
	        	throw new BaseException(e);
	        }
			String sp = "";
			Object obj = new Object();
			if(flag == 0) {
				sp = (String) data.getSubObject("specialSql1"); 
				obj = data.getSubObject("control");
			}else{
				sp = (String) data.getSubObject("specialSql"); 
				obj = data.getSubObject("control1");
			}
			
			if (obj instanceof XMLData) {
				List list = new ArrayList();
				list.add(obj);
				obj = list;
			}
			if (obj instanceof List) {
				control = (List) obj;
			} else if (obj != null) {
				control.add(obj);
			}
			for (int i = 0; i < control.size(); i++) {
	            XMLData ctr;         
	            if (control != null && control.size() > 0) {
	                ctr = (XMLData) control.get(i);
	            } else {
	                ctr = new XMLData();
	            }
	            String strKey = "";
	            
	            Iterator iter = ctr.keySet().iterator();
	            while (iter.hasNext()) {
	              strKey = iter.next().toString();
                  // number is null, so only items whose eleNum is "1" add codes.
                  conObj = getConditionObj(ctr,strKey,null,conObj);
	            }
	        }
			where.setObject(conObj);
			where.setSpecialSql(sp);
		}catch (Exception e) {
			e.printStackTrace();
			PlatformTools.showFailDialog("过滤条件转换错误，请检查配置。");
		}
		return where;
	}
	
	/**
	 * 获取从数据库中取出的、按eleNum筛选的条件过滤信息，返回WhereObject类型
	 */
	public WhereObject getWhereObjWithLogic(String moduleId,String eleNum) {
		// Works like getWhereObjWithCon with flag 1, but always starts from a new condition and
		// passes eleNum on, so only items whose eleNum equals it contribute. A missing
		// configuration row throws at the configdata lookup and ends in the failure dialog with no
		// condition set.
		StringBuffer sql = null;
		List control = new ArrayList();
		WhereObject where = new WhereObject();
		ConditionObj conObj = new ConditionObj();
		try {
			XMLData data = loadData(moduleId);
			String config = data.getSubObject("configdata").toString();
			try {
	            data = ParseXML.convertXmlToObj(config);
	        } catch (Exception e) {
	        	throw new BaseException(e);
	        }
			String sp = (String) data.getSubObject("specialSql"); 
			Object obj = new Object();
			obj = data.getSubObject("control1");
			if (obj instanceof XMLData) {
				List list = new ArrayList();
				list.add(obj);
				obj = list;
			}
			if (obj instanceof List) {
				control = (List) obj;
			} else if (obj != null) {
				control.add(obj);
			}
			for (int i = 0; i < control.size(); i++) {
	            XMLData ctr;         
	            if (control != null && control.size() > 0) {
	                ctr = (XMLData) control.get(i);
	            } else {
	                ctr = new XMLData();
	            }
	            String strKey = "";
	            sql = new StringBuffer();
	            Iterator iter = ctr.keySet().iterator();
	            while (iter.hasNext()) {
	              strKey = iter.next().toString();
                  conObj = getConditionObj(ctr,strKey,eleNum,conObj);
	            }
	        }
			where.setObject(conObj);
			where.setSpecialSql(sp);
		}catch (Exception e) {
			e.printStackTrace();
			PlatformTools.showFailDialog("过滤条件转换错误，请检查配置。");
		}
		return where;
	}

	/**
	 * Turns one control key into at most one clause on the column named by the lowercased key plus
	 * "_code". Items are chosen by eleNum: equal to number when number is non-blank, otherwise
	 * equal to "1"; no chosen item means no clause is added.
	 */
	public ConditionObj getConditionObj(XMLData ctr,String strKey,String number,ConditionObj conObj) {
		if(conObj==null)
			conObj = new ConditionObj();
        StringBuffer sql = new StringBuffer();
		if(ctr.get(strKey) instanceof List){
			   List ctrlData = (List) ctr.get(strKey);
			   String operFlag = "0";
			   String eleNum="";
			   // List case: chosen codes are joined each followed by a comma, e.g. key AGENCY with
			   // 001 and 002 both chosen and no operFlag adds and agency_code in "001,002,".
			   for (int k = 0; k < ctrlData.size(); k++) {
			       XMLData nowData = (XMLData) ctrlData.get(k);
			       String chrCode = nowData.getSubObject("chr_code")
			           .toString();
			       if (number != null && !"".equals(number.trim())) {
			    	   eleNum = nowData.getSubObject("eleNum").toString();
			    	   if(eleNum != null && !"".equals(eleNum) && eleNum.equals(number)) {
		        		   sql.append(new StringBuffer().append(chrCode)
			                       .append(",").toString());
			    	   }
			       } else {
			    	   eleNum = nowData.getSubObject("eleNum").toString();
			    	   if(eleNum != null && "1".equals(eleNum)) {
		        		   sql.append(new StringBuffer().append(chrCode)
			                       .append(",").toString());
			    	   }
			       }
	               // operFlag is read from every item, chosen or not, and the last item that has
	               // one decides the operator.
	               if(nowData.getSubObject("operFlag")!=null){
	                   operFlag = nowData.getSubObject("operFlag").toString();
	               }
			   }
	           if(sql.length()>0){
	               // operFlag 0 or 1 gives and-in, 2 and-not-in, 3 like, 4 not like; any other
	               // value joins the clause with or instead of and.
	               if("0".equals(operFlag) || "1".equals(operFlag)){
	            	   conObj.add("and",new StringBuffer().append(
		               strKey.toLowerCase()).append("_code").toString(),
			           "in", sql.toString());
	               }else if("2".equals(operFlag)){
	            	   conObj.add("and",new StringBuffer().append(
		               strKey.toLowerCase()).append("_code").toString(),
			           "not in", sql.toString());
	               }else if("3".equals(operFlag)){
	            	   conObj.add("and",new StringBuffer().append(
		               strKey.toLowerCase()).append("_code").toString(),
			           "like", sql.toString());
	               }else if("4".equals(operFlag)){
	            	   conObj.add("and",new StringBuffer().append(
		               strKey.toLowerCase()).append("_code").toString(),
			           "not like", sql.toString());
	               }else{
	            	   conObj.add("or",new StringBuffer().append(
		               strKey.toLowerCase()).append("_code").toString(),
			           "in", sql.toString());
	               }
	           }

		}else if(ctr.get(strKey) instanceof XMLData){
		       // Single-item case: the same selection and flags apply, but with = and <> instead
		       // of in and not in, and the value is one code with no trailing comma.
		       XMLData ctrlData = (XMLData)ctr.get(strKey);
		       String chrCode = ctrlData.getSubObject("chr_code").toString();
	           String operFlag = "0";
	           if(ctrlData.getSubObject("operFlag")!=null){
	               operFlag = ctrlData.getSubObject("operFlag").toString();
	           }
		       String eleNum="";
		       if(number != null && !"".equals(number.trim())) {
			       eleNum = ctrlData.getSubObject("eleNum").toString();
	    	   	   if(eleNum != null && !"".equals(eleNum) && eleNum.equals(number)) {
	    	   		   sql.append(chrCode);
			       }
		       }else {
			       eleNum = ctrlData.getSubObject("eleNum").toString();
			       if(eleNum != null && "1".equals(eleNum)) {
	    	   		   sql.append(chrCode);
			       }
		       }
	           if(sql.length()>0){
	               if("0".equals(operFlag) || "1".equals(operFlag)){
			           conObj.add("and",new StringBuffer().append(
				       strKey.toLowerCase()).append("_code").toString(),
				       "=", sql.toString());
	               }else if("2".equals(operFlag)){
	            	   conObj.add("and",new StringBuffer().append(
		               strKey.toLowerCase()).append("_code").toString(),
			           "<>", sql.toString());
	               }else if("3".equals(operFlag)){
	            	   conObj.add("and",new StringBuffer().append(
		               strKey.toLowerCase()).append("_code").toString(),
			           "like", sql.toString());
	               }else if("4".equals(operFlag)){
	            	   conObj.add("and",new StringBuffer().append(
		               strKey.toLowerCase()).append("_code").toString(),
			           "not like", sql.toString());
	               }else{
	            	   conObj.add("or",new StringBuffer().append(
		               strKey.toLowerCase()).append("_code").toString(),
			           "=", sql.toString());
	               }
	           }

		}
		return conObj;
	}

	/**
     * 根据模块ID获取该模块的单据类型
     * */
    public String getBillTypeCode(String moduleId) {
        // Only the first row for the module is used; an empty string means no configuration row
        // exists.
        String sql = "select billtype_code from plan_func_config where module_id=?";
        List list = dao.findBySql(sql, new Object[]{moduleId});
        String billTypeCode="";
        if(list.size()!=0) {
        	billTypeCode = ((XMLData)list.get(0)).getSubObject("billtype_code").toString();
        }
        return billTypeCode;
    }
    
    /**
     * 根据模块ID获取该模块的单据编码
     * */
    public String getBillCode(String moduleId) {
        // Returns bill_code from its third character up to the first space, e.g. "0112345 name"
        // has its space at 7 and gives "12345".
        String sql = "select bill_code from plan_func_config where module_id=?";
        List list = dao.findBySql(sql, new Object[]{moduleId});
        String billCode="";
        if(list.size()!=0) {
        	billCode = ((XMLData)list.get(0)).getSubObject("bill_code").toString();
        }
        int end = billCode.indexOf(" ");
        if (end < 0)
            end = billCode.length();
        // Values shorter than two characters give ""; a space at position 0 or 1 also gives ""
        // because Math.max keeps the end at 2.
        return billCode.length() < 2 ? "" : billCode.substring(2, Math.max(2, end));
    }
    
    /**
     * 根据pay_default_configure的belong字段查询所有档案字段，并生成树的字段。
     * */
    public List loadPayConfigureListWithTree(int belong){
        // Rows with a parent_id are grouped into one key-to-value map per parent; rows without one
        // are returned, and each gets its children's map as its value, e.g. parent P with children
        // a=1 and b=2 gets value {a=1, b=2}.
        List xmlList = dao.findBySql("select  a.* from pay_default_configure a where belong = ?",new Object[]{belong+""});
        List parentList = new ArrayList();
        Map childMap = new HashMap();
        for(int i=0;i<xmlList.size();i++){
            XMLData data = (XMLData)xmlList.get(i);
            if(data.get("parent_id")!=null && !data.get("parent_id").equals("")){
                if(!childMap.containsKey(data.get("parent_id"))){
                    Map xmlMap = new HashMap();
                    childMap.put(data.get("parent_id"),xmlMap);
                }
                Map xmlMap = (Map)childMap.get(data.get("parent_id"));
                // A repeated key under the same parent keeps the later row's value.
                xmlMap.put(data.get("key"),data.get("value"));
            }else{
                parentList.add(data);
            }
        }
        // Only rows without a parent are returned, so maps kept for child rows that have children
        // of their own never appear in the result.
        for(int i=0;i<parentList.size();i++){
            XMLData data = (XMLData)parentList.get(i);
            if(childMap.containsKey(data.get("id"))){
                data.put("value",childMap.get(data.get("id")));
            }
        }
        return parentList;
    }

    /**
     * Loops because a single read may return fewer bytes than asked; at end of stream it stops
     * early and leaves the rest of the buffer as zeros.
     */
    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0)
                break;
            off += n;
        }
    }
}
