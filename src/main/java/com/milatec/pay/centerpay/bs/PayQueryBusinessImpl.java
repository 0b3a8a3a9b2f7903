/*
 * Builds and runs SQL over the workflow tables and the pay voucher view, returning rows as XMLData
 * lists or as maps grouped by a key column. The flow, node and module lookups share getWhere,
 * which turns either a $-separated list of workflow codes or a table name into a bind-parameter
 * filter stored as the WhereObject's special SQL. Voucher listing and counting both pass a filter
 * bean through figureLoadPayVoucherSql, which replaces that special SQL with a full condition plus
 * order-by; the list wraps the result in a rownum page window and the count wraps it in count(1).
 * generalDAO, workFlow and dataRight are injected through setters and are dereferenced without
 * checks, so they must be set before any query runs.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayQueryBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.server.PresentServerCache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.pf.workflow.dto.FWFSqlDTO;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 查询综合服务  
  */

public class PayQueryBusinessImpl implements IPayQueryBusiness {

	private GeneralDAO generalDAO;
	private IWorkFlowNew workFlow;
	private IDataRight dataRight;
	public IWorkFlowNew getWorkFlow() {
		return workFlow;
	}
	public void setWorkFlow(IWorkFlowNew workFlow) {
		this.workFlow = workFlow;
	}
	
	public List getWFInfo(String arg,String wf_table_name) {
		
		// getWhere fills params as a side effect, in the same order as the placeholders it writes,
		// so the list must exist before the call.
		List params=new ArrayList();
		WhereObject where=getWhere(arg,wf_table_name,params);
		String sql="select * from sys_wf_flows "+where.getAlias()+" where 1=1"+where.getSpecialSql();                                                                                                                                                                                                                                   
		
		return generalDAO.findBySql(sql,params.toArray());
	}
	public Map getWFNodeInfo(String arg,String wf_table_name) {
		String sql="";
		Map nodeMap=new HashMap();
		List params=new ArrayList();
		WhereObject where=getWhere(arg,wf_table_name,params);
		              
		// Selects the nodes of every flow matched by the same code or table-name filter.
		sql="select * from  sys_wf_nodes where wf_id" +
				" in(select wf_id from sys_wf_flows "+where.getAlias()+" where 1=1 "+ where.getSpecialSql()+")";
		List xmlList=generalDAO.findBySql(sql,params.toArray());
		int n=xmlList.size();
		for(int i=0;i<n;i++){
			XMLData data= (XMLData) xmlList.get(i);
			// Start and end nodes are dropped, so only working nodes are grouped.
			if(!data.get("node_name").equals("开始") && !data.get("node_name").equals("结束")){

				// Groups rows by wf_id: rows (1,A), (1,B), (2,C) give {1=[A,B], 2=[C]}, each list
				// keeping query order.
				if(!nodeMap.containsKey(data.get("wf_id"))){
					List nodeList=new ArrayList();

					nodeList.add(data);
					nodeMap.put(data.get("wf_id"), nodeList);
				}else{

					List nodeList=(List) nodeMap.get(data.get("wf_id"));
					nodeList.add(data);
				}
			}


		}

		return  nodeMap;
	}
	public Map getWFModuleInfo(String arg,String wf_table_name) {
		Map moduleMap=new HashMap();
		List params=new ArrayList();
		WhereObject where=getWhere(arg,wf_table_name,params);
		// Joins modules to the nodes of the matching flows and carries d.node_id so each row can
		// be grouped by node.
		String sql="select  c.*, d.node_id " +
		" from sys_module c,sys_wf_module_node d where c.module_id=d.module_id and d.node_id" +
		" in(select node_id from sys_wf_nodes where wf_id" +
		" in(select wf_id from sys_wf_flows "+where.getAlias()+" where 1=1 "+where.getSpecialSql()+"))";
		List xmlList=generalDAO.findBySql(sql,params.toArray());
		int n=xmlList.size();
		for(int i=0;i<n;i++){
			XMLData data= (XMLData) xmlList.get(i);

				// A module bound to two nodes appears once in each node's list.
				if(!moduleMap.containsKey(data.get("node_id"))){
					List moduleList=new ArrayList();

					moduleList.add(data);
					moduleMap.put(data.get("node_id"), moduleList);
				}else{

					List moduleList=(List) moduleMap.get(data.get("node_id"));
					moduleList.add(data);
				}



		}

		return  moduleMap;
	}
	private WhereObject getWhere(String arg,String wf_table_name,List params) {
		StringBuffer buffer=new StringBuffer();
		WhereObject where=new WhereObject();
		if(arg !=null && !arg.equals("")){
			// split takes a regex, so $ is escaped; "A$B$" yields two codes because trailing empty
			// strings are dropped, while "A$$B" yields an empty middle code that is still bound.
			String [] wf_codes=arg.split("\\$");
			for(int i=0;i<wf_codes.length;i++){
				// For "A$B$C" this builds "?,?,?," and the substring below trims it to "(?,?,?)",
				// with params [A,B,C].
				buffer.append("?,");
				params.add(wf_codes[i]);
			}
			
			where.and("wf_code", "in", "("+buffer.substring(0,buffer.length()-1)+")");
		}else{
			where.and("wf_table_name", "=", "?");
			// Used whenever arg is null or empty; wf_table_name is bound as given, even when null.
			params.add(wf_table_name);
		}
        where.setSpecialSql(where.toString());
		return where;
	}
	
	private WhereObject figureLoadPayVoucherSql(Object object, WhereObject where,CurrentUser user) throws Exception
	{
		String sql = "";
		StringBuffer where_clause=new StringBuffer();
	    // Each property is read as a String and compared with equals, so a null property throws
	    // here; the public callers rethrow it as CenterPayException.
	    String state_code = BeanUtils.getProperty(object, "state_code");
	    String module_id = BeanUtils.getProperty(object, "module_id");
	    String wf_id = BeanUtils.getProperty(object, "wf_id");
	    String is_end = BeanUtils.getProperty(object, "is_end");
	    String is_pay = BeanUtils.getProperty(object, "is_pay");
	    String is_clear = BeanUtils.getProperty(object, "is_clear");
	    String bill_table_name=BeanUtils.getProperty(object, "bill_table_name");
	    String bill_id_name=BeanUtils.getProperty(object, "bill_id_name");
	    String voucher_bill_no = BeanUtils.getProperty(object, "voucher_bill_no");
	    String agent_bill_no = BeanUtils.getProperty(object, "agent_bill_no");
	   
		if(module_id.equals("")){
			if(!wf_id.equals("")){
				where.setRelatingAlias(",vw_sys_wf_current_end_tasks task");
			    where_clause.append(" and " + where.getAlias() + ".id= task.entity_id");
			    // With no module but a wf_id, vouchers are joined to the finished-task view;
			    // quotes are doubled because the value is embedded as a literal.
			    where_clause.append(" and  task.wf_id='"+wf_id.replace("'", "''")+"'");
			}else{
				where.setRelatingAlias("");
			}
		}else{
			//待处理工作中的待办工作时，状态码包含重办，驳回
			if(state_code.equals("000")){
				// "000" widens to this pipe-separated list of state codes before the workflow
				// call.
				state_code="001|002|003|004|101|102|103|";
			}
			CurrentUser cuser = new CurrentUser();
			// The workflow user and role come from the session parameter map; the user argument is
			// used only for the data-right clause further down.
			cuser.setUserId((String)SessionUtil.getParaMap().get("USERID"));
			cuser.setRoleId((String)SessionUtil.getParaMap().get("ROLEID"));
			// Returns a table clause and a where clause that limit rows to tasks visible to this
			// user and role in the module.
			FWFSqlDTO wfDTO = workFlow.getTasksWithRightBySqlByJoin(cuser.getUserId(), cuser.getRoleId(), module_id, state_code,where.getAlias());
			String relationAlias = wfDTO.getTable_clause();
			//							 需要注意是否为空
			where.setRelatingAlias("," + relationAlias);
			//                            需要注意是否为空
			where_clause.append(wfDTO.getWhere_clause());
		}
		// Only "0" adds an is_end filter; any other value leaves finished and open vouchers alike.
		if(is_end.equals("0")){
			where.and("is_end", "=", is_end);
		}

		//是否已支付，已清算
		sql = where.getSpecialSql()+where.toString()+" "+is_pay+" "+is_clear+" ";
		
		//按凭证号或订单号过滤单据
		if(!bill_table_name.equals("") && !(voucher_bill_no.equals("") && agent_bill_no.equals(""))){
			// Adds a LIKE match on the bill number; when both numbers are given only
			// voucher_bill_no is used, e.g. A'1 becomes '%A''1%'.
			sql = sql+" and  exists (select 1 from "+bill_table_name+"  bb where bb.id="+where.getAlias()+"."+bill_id_name+" and bb.bill_no like";
			if(!voucher_bill_no.equals("")){
				sql=sql+"'%"+voucher_bill_no.replace("'", "''")+"%')";
			}else if(!agent_bill_no.equals("")){
				sql=sql+"'%"+agent_bill_no.replace("'", "''")+"%')";
			}
			
		}
		
		// Data-right SQL is appended after the workflow conditions and before the ordering.
		sql = sql + where_clause.toString()+dataRight.getSqlBusiRight(user.getUserId(),user.getRoleId(),where.getAlias());
				               
		// The special SQL now ends in an order-by, so callers must put it last in their statement.
		sql=sql+" order by "+where.getAlias()+".voucher_no desc";
		where.setSpecialSql(sql);
		return where;
	}
	/*获取指定模块的状态list
	 * @param module_id 模块ID	 
	*/
	public List getWFState(String module_id) {
		
        // The status cache is static and shared; it is loaded only while empty, mapping status_id
        // to status_code.
        if(PresentServerCache.cacheModuleStatus.size()==0){
        	List statusList=generalDAO.findBySql("select * from  sys_status");
        	for (int i=0;i<statusList.size();i++){
        		XMLData data=(XMLData)statusList.get(i);
        		PresentServerCache.cacheModuleStatus.put(data.get("status_id"), data.get("status_code"));
        	}
        }
        
		String sql="select * from sys_module_status where module_id=? order by display_order";
		List module_status=generalDAO.findBySql(sql,new Object[]{module_id});
		for (int i=0;i<module_status.size();i++){
			XMLData xml=(XMLData)module_status.get(i);
			
			// Each module status row gets its status_code from the cache, or null when the id is
			// absent.
			xml.put("status_code", PresentServerCache.cacheModuleStatus.get(xml.get("status_id")));
		}
		
		return module_status;
	}
	public List loadPayVoucher(Object object, CurrentUser user, WhereObject where,FPaginationDTO pageSet) {
		
	        
	        StringBuffer buffer = new StringBuffer();
	        try
	        {
	            where = figureLoadPayVoucherSql(object, where,user);
	        }
	        catch(Exception ex)
	        {
	            ex.printStackTrace();
				// The original exception is kept as the cause.
				throw new CenterPayException(ex.getMessage(),ex);
	        }
	        // Oracle treats '' as NULL and decode matches NULL to NULL, so a row with no pay_date
	        // shows 未支付 and any date shows 已支付; clear_date works the same way.
	        String sql=" "+where.getAlias()+".*,"
	        		+ "decode("
	        		+where.getAlias()
	        		+".pay_date,'','未支付','已支付')as is_pay,decode("
	        		+where.getAlias()
	        		+".clear_date,'','未清算','已清算') as is_clear";
	        
	      // The relating alias begins with a comma, so it extends the from-list with the joined
	      // task tables.
	      buffer.append("select distinct "+sql+" from vw_pay_voucher "+where.getAlias()+where.getRelatingAlias()+"  where 1=1");
	
	      buffer.append(" "+where.getSpecialSql()+"");
	     
	        // The voucher SQL carries no bind parameters, so the only values passed are the two
	        // rownum bounds.
	        return generalDAO.findBySql(boxUpSql(buffer.toString()), boxUpParam(null,pageSet));
	}
	public int loadPayVoucherCount(Object object, CurrentUser user, WhereObject where) {
		
			StringBuffer buffer = new StringBuffer();
	        try
	        {
	            where = figureLoadPayVoucherSql(object, where,user);
	        }
	        catch(Exception ex)
	        {
	            ex.printStackTrace();
				// Unlike the listing, this rethrow drops the cause.
				throw new CenterPayException(ex.getMessage());
	        }
	        // Same rows as the listing without the decode columns or paging, so the count matches
	        // the full result.
	        buffer.append("select distinct "+where.getAlias()+".* from vw_pay_voucher "+where.getAlias()+where.getRelatingAlias()+" where 1=1 "+where.getSpecialSql());
	       
	        return  loadRowsCount(buffer.toString());
	}
	/**
	 * 取出节点XML里node_name字段，并把他组装成node_names的字符串返回xml
	 * @param data
	 * @return
	 */
	public XMLData loadNodeNameByXML(XMLData data) {
		StringBuffer nodeNames = new StringBuffer();
		// The entity id taken from data binds every query below.
		String id = (String)data.get("id");
		String next_node_id_Sql = "select next_node_id from sys_wf_current_tasks where entity_id=?";
		String currentSql = "";
		List nodeList = generalDAO.findBySql(next_node_id_Sql,new Object[]{id});
		if(!(nodeList == null || nodeList.size() == 0)){
			// Only the first current-task row is read; a next_node_id of "0" makes the lookup use
			// the current node instead.
			String next_node_id = ((XMLData)nodeList.get(0)).get("next_node_id").toString();
			//取Sys_wf_current_tasks表里next_node_id字段的sql;
			if(next_node_id != null && !next_node_id.equals("0")){
				currentSql = "select node_name from  sys_wf_nodes  where node_id in(select next_node_id from  sys_wf_current_tasks  where entity_id=?)";
			}
			//取Sys_wf_current_tasks表里current_node_id字段的sql;
			else{
				currentSql = "select node_name from  sys_wf_nodes  where node_id in(select current_node_id from  sys_wf_current_tasks  where entity_id=?)";
			}
			List currentNodeList = generalDAO.findBySql(currentSql,new Object[]{id});
			if(currentNodeList != null){
				for(int i = 0; i < currentNodeList.size(); i++){
					nodeNames = nodeNames.append(((XMLData)currentNodeList.get(i)).get("node_name")+",");
				}
			}
		}
		
		//需要加入已完成的结束节点例如审批通过
		String endSql = "select node_name from  sys_wf_nodes  where node_id in(select next_node_id from  sys_wf_end_tasks  where entity_id=?)";
		
		// Finished end nodes are appended after any current-node names.
		List endNodeList = generalDAO.findBySql(endSql,new Object[]{id});
		if(endNodeList != null){
			for(int i = 0; i < endNodeList.size(); i++){
				nodeNames = nodeNames.append(((XMLData)endNodeList.get(i)).get("node_name")+",");
			}
		}
		
		
		if(nodeNames.length() != 0){
			// The trailing comma is trimmed, e.g. "审核,审批通过," becomes "审核,审批通过"; node_names stays
			// unset when nothing was found.
			data.put("node_names", nodeNames.substring(0,nodeNames.length() - 1));
		}
		return data;
	}

    /**
     * 获取记录总数
     * @param sql
     * @return
     */
    private int loadRowsCount(String sql) {
		StringBuffer sb = new StringBuffer("select count(1) as count_ from (");
		sb.append(sql);
		sb.append("  )");
		XMLData data =(XMLData)generalDAO.findBySql(sb.toString()).get(0);
		// Reads count_ as a String, relying on the DAO to return column values as strings.
		return Integer.parseInt((String) data.get("count_"));
	}
    
    /**
     * 补全rownum参数
     * @param parameter
     * @param pageSet
     * @return
     */
    private Object[] boxUpParam(Object[] parameter,FPaginationDTO pageSet) {
		Object[] returnParameter = null;
		
		int currentPage = 1;
		if(pageSet!=null){
			// A current page of 0 is treated as page 1.
			currentPage = pageSet.getCurrpage() ==0?1:pageSet.getCurrpage();
		}
		
		if(pageSet == null){
			pageSet = new FPaginationDTO();
			pageSet.setCurrpage(1);
			// With no paging given, the first 1000 rows are returned.
			pageSet.setPagecount(1000);
		}
		
		if(parameter == null){
			returnParameter = new String[2];
			// Page 3 of size 20 gives an upper bound of 60 and a lower bound of 40, selecting rows
			// 41 through 60.
			returnParameter[0] =String.valueOf(currentPage * pageSet.getPagecount());
			
			returnParameter[1] =String.valueOf((currentPage-1) * pageSet.getPagecount());
		}else{
		  // Caller parameters come first because the page placeholders follow the inner query's
		  // own placeholders.
		  returnParameter = new Object[parameter.length + 2];
		  
		  System.arraycopy(parameter, 0, returnParameter, 0, parameter.length);
		  returnParameter[parameter.length] =String.valueOf(currentPage * pageSet.getPagecount());
          
		  returnParameter[parameter.length + 1] = String.valueOf((currentPage-1) * pageSet.getPagecount());
		}
		return returnParameter;		
	}

    /**
	 * 装入对应的分页语句
	 * @param sql
	 * @return
	 */
	private String boxUpSql(String sql) {
		StringBuffer sb = new StringBuffer();
		
		// The sorted query is innermost so rownum is assigned after ordering; the inner level caps
		// rows at the upper bound and the outer level skips rows up to the lower bound.
		sb.append("select * from ( select row_.*, rownum rownum_ from ( ");
		sb.append(sql);
		sb.append(" ) row_ where rownum <= ?) where rownum_ > ?");
		
		return sb.toString();	
	}
	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}
	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}

	public IDataRight getDataRight() {
		return dataRight;
	}

	public void setDataRight(IDataRight dataRight) {
		this.dataRight = dataRight;
	}
}
