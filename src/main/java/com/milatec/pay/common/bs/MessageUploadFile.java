/*
 * Gives the workflow layer its to-do items for a user and role. findTasks walks a fixed list of
 * five module codes. For each code it runs a query joining the user-role, role, role-menu,
 * menu-module, module and menu tables, and takes the first row. It then parses that row's param
 * text into a datatype and an optional filter and asks payNormalBusiness for a receipt count. That
 * count becomes the content of a FTaskItemDTO. One CurrentUser object is shared across the loop,
 * and its module id is overwritten for each code.
 */
package com.milatec.pay.common.bs;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.ibs.IMessageUploadFile;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.pf.workflow.dto.FTaskItemDTO;
import com.milatec.pf.workflow.interfaces.IMessageClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class MessageUploadFile implements IMessageClient, IMessageUploadFile {

    private IPayNormalBusiness payNormalBusiness;
    private SessionUtil sessionutil; 
    private GeneralDAO generalDAO;
    
    public IPayNormalBusiness getPayNormalBusiness() {
        return payNormalBusiness;
    }

    public void setPayNormalBusiness(IPayNormalBusiness payNormalBusiness) {
        this.payNormalBusiness = payNormalBusiness;
    }
    
    public SessionUtil getSessionutil() {
		return sessionutil;
	}

	public void setSessionutil(SessionUtil sessionutil) {
		this.sessionutil = sessionutil;
	}
	
	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}

	public List findTasks(String UserId, String RoleId) throws Exception {
		
		// Holds at most one task per module code; a code with no matching module row adds nothing.
		List returnList = new ArrayList();
		
		String[] t;
		Map argMap = new HashMap();
		WhereObject where = new WhereObject();
		CurrentUser user = new CurrentUser();
		user.setUserId(UserId);
		user.setRoleId(RoleId);

		String currentState = "001";
		
		t = new String[]{"115100330","115100350","115150180","115100400","115150160"}; //日常事务
		for(int i=0;i<t.length;i++){
			user.setModuleId(t[i]);
			FTaskItemDTO ftask = taskDTO(UserId,RoleId,t[i],where,user,currentState);
			if (ftask != null) returnList.add(ftask);
		}
		
    	return returnList;
	}
	
	//根据模块编码 返回一个task
	private FTaskItemDTO  taskDTO(String UserId,String RoleId,String moduleCode,WhereObject where, CurrentUser user,String currentState){
		List resultList;
		 XMLData module;
		String sqlTotal = sqlSeek(UserId,RoleId,moduleCode);
		module = new XMLData();
		resultList = generalDAO.findBySql(sqlTotal);
		// Only the first row is used when the joins return several.
		if(resultList.size()>0){
			module = (XMLData)resultList.get(0);
			if (module != null){
				FTaskItemDTO task = new FTaskItemDTO();
				int cnNO =0;
				String module_ids = (String)module.getSubObject("module_id");
				String module_names = (String)module.getSubObject("module_name");
				// The module id from the query replaces the module code set in findTasks before
				// the count is taken.
				user.setModuleId(module_ids);
				// These are the same five codes findTasks passes, so each task gets a count; any
				// other code would return a task with nothing set.
				if(moduleCode.equals("115100330") || moduleCode.equals("115100350") || moduleCode.equals("115150180")
				|| moduleCode.equals("115100400") || moduleCode.equals("115150160")){

					cnNO = getReceiptRegister(module,user);
					task = returnTaskjs(RoleId,cnNO,module);
				
				}
				return task;
			}else{
				return null;
			}
		}else{
			return null;
		}		
				
	}
	
	private FTaskItemDTO returnTask(String RoleId , int cnNO,String module_ids,String module_names){
		FTaskItemDTO task = new FTaskItemDTO();
		task.setRole_id(RoleId);
		task.setModule_id(module_ids);
		task.setMsg_type_code("1");
		task.setMsg_type_name("日常事务");
		task.setMsg_type_name_local(module_names);
		// Reports the count as unsent, where returnTaskjs reports it as not received.
		task.setTask_content("未发送："+cnNO+"条； ");

		return task;
		
	}
	private FTaskItemDTO returnTaskjs(String RoleId , int cnNO,XMLData module){
		String module_ids = (String)module.getSubObject("module_id");
		String module_names = (String)module.getSubObject("module_name");
		String menu_id = (String)module.getSubObject("menu_id");
		String sys_id = (String)module.getSubObject("user_sys_id");
		String menu_name = (String)module.getSubObject("menu_name");
		
		FTaskItemDTO task = new FTaskItemDTO();
		task.setRole_id(RoleId);
		task.setModule_id(module_ids);
		task.setMsg_type_code("1");
		task.setMsg_type_name("日常事务");
		task.setMsg_type_name_local(module_names);
		task.setMenu_id(menu_id);
		task.setSysapp(sys_id);
		task.setMenu_name(menu_name);
		
		// A zero count leaves the content null instead of showing "0".
		if(cnNO == 0){
			task.setTask_content(null);
		}else{
			task.setTask_content("未接收："+cnNO+"条； ");
		}
		
				
		return task;
		
	}
	
	
	//获取查询时的sql语句
	
	private String sqlSeek(String userId,String roleId,String moduleCode){
		StringBuffer sql = new StringBuffer();
		// The user id, role id and module code are quoted literals in the SQL, so each one goes
		// through escapeSql first.
		sql.append("select c.module_code,c.module_id,c.module_name,c.param,b.menu_id,e.user_sys_id,f.menu_name from sys_user_role_rule a, sys_menu_module b, sys_module c, sys_role_menu d ,sys_role e ,sys_menu f where ");
		sql.append("a.user_id = '");
		sql.append(escapeSql(userId));
		sql.append("' and a.role_id = '");
		sql.append(escapeSql(roleId));
		sql.append("' and a.role_id = d.role_id and a.role_id = e.role_id and d.menu_id = b.menu_id and b.menu_id = f.menu_id and c.module_code in ('");
		sql.append(escapeSql(moduleCode));
		sql.append("') and c.module_id = b.module_id");
		String s = sql.toString();
		
		return s;
	}
	
	//转义sql字符串中的单引号
	private static String escapeSql(String value){
		// Doubles single quotes, so O'Neil becomes O''Neil. A null stays null, and
		// StringBuffer.append then writes the text "null".
		return value == null ? null : value.replace("'", "''");
	}
	
	
	/**
	 * Prints the SQL that sqlSeek builds for fixed sample arguments, without touching the
	 * database.
	 */
	public static void main(String[] args) {
		MessageUploadFile dd = new MessageUploadFile();
		String s = dd.sqlSeek("872", "{15B369FB-1273-11DB-A459-F210BDC106ED}","112001101");
		System.out.print(s);
	}

	private int getReceiptRegister(XMLData module,CurrentUser user) {
		int number=0;
		//解析param信息
		String param = (String)module.getSubObject("param");
		Map argMap = new HashMap();
		WhereObject where = new WhereObject();
		param = param.substring(7); //去掉前缀
		// The rest splits on '|' into entries and each entry on '@' into key and value. So
		// "datatype@1|filter@a=b" gives datatype 1 and filter a=b. An entry without '@' throws,
		// and a later duplicate key overwrites the earlier one.
		StringTokenizer st = new StringTokenizer(param,"|");
		while(st.hasMoreTokens()){
			String sTemp = st.nextToken();
			StringTokenizer stz = new StringTokenizer(sTemp,"@");
			argMap.put(stz.nextToken(),stz.nextToken());	
		}
		String datatype = (String)argMap.get("datatype");
		String filter = (String)argMap.get("filter");
		// A null or empty filter adds no condition, so the count covers all records of that
		// datatype for the user.
		if (filter != null && !filter.equals("")){
			where.setSpecialSql(" and "+filter);
		}
		number=payNormalBusiness.loadPayVoucherReceiptBillCount(user,where,datatype);
		return number;
	}

  
}
