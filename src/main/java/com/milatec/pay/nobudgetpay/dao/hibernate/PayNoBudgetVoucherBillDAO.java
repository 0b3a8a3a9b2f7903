/*
 * Runs the bill SQL on a BaseDAO. Searches join the bill view with the voucher table using aliases
 * and extra SQL taken from a WhereObject, and paged calls wrap both the SQL and its parameters.
 * Writes convert DTO lists to mapped entities before saving. Deletes and single lookups put ids
 * into the SQL text as quoted literals with single quotes doubled. Task statistics count bills per
 * workflow status and, when the shared status-name cache in UtilCache is empty, fill it from
 * sys_status.
 */
package com.milatec.pay.nobudgetpay.dao.hibernate;

import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.nobudgetpay.dao.IPayNoBudgetVoucherBillDAO;
import com.milatec.pf.rule.dto.FRightSqlDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.UtilCache;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mappingfiles.pay.PayNobudgetVoucher;
import mappingfiles.pay.PayNobudgetVoucherBill;

public class PayNoBudgetVoucherBillDAO extends BaseDAO implements IPayNoBudgetVoucherBillDAO {
    public PayNoBudgetVoucherBillDAO() {
	}
    /**
     * With a page setting, the SQL and parameters are wrapped by boxUpSql and boxUpParam. Without
     * one, the plain join and the caller's parameters run as given.
     */
    public List loadPayNoBudgetBillXML(WhereObject condition,Object[] paramter,FPaginationDTO pageSet){
    	String sql = "";
		Object[] para = null;
		if(pageSet!=null){
			sql = boxUpSql(figureLoadPayVoucherBillSql(condition));
			para = boxUpParam(paramter,pageSet);
		}else{
			sql = figureLoadPayVoucherBillSql(condition);
			para = paramter;		
		}
		return findBySql(sql, para);
    }
    /**
     * Blank aliases default to pvb for the bill and pv for the voucher, and those defaults are
     * written back into the caller's condition. The relating alias text is added to the FROM list,
     * and the special SQL follows the join condition, so filters placed there need their own
     * leading and. Distinct removes repeated bill rows produced by a bill's several vouchers.
     */
    private String figureLoadPayVoucherBillSql(WhereObject condition){
		StringBuffer sb = new StringBuffer();
		if(condition.getAlias().equals("")){
			condition.setAlias("pvb");
		}
		if(condition.getDetailAlias().equals("")){
			condition.setDetailAlias("pv");
		}
		if(condition!=null){
			sb.append("select distinct "+condition.getAlias().trim())
			  .append(".* from vw_pay_nobudget_voucher_bill ")
			  .append(condition.getAlias())
			  .append(",pay_nobudget_voucher ")
			  .append(condition.getDetailAlias())
			  .append(condition.getRelatingAlias())
			  .append(" where ")
			  .append(condition.getAlias().trim())
			  .append(".id = ")
			  .append(condition.getDetailAlias().trim())
			  .append(".nobudget_voucher_bill_id ")
			  .append(condition.getSpecialSql());
		}
		return sb.toString();
	}
    /**
     * Counts over the unpaged join, so the result matches an unpaged load for the same condition.
     * The count runs without bind parameters.
     */
    public int loadPayNoBudgetBillCount(WhereObject condition) {
		String sql = figureLoadPayVoucherBillSql(condition);
		return loadRowsCount(sql);
	}
    /**
     * Converts and saves the bills first, then the vouchers, each list becoming its own mapped
     * entity type.
     */
    public void saveOrUpdatePayNoBudgetVoucherAndBill(List billList,List vouList){
    	List billpojo =  PlatformTools.dto2pojo(billList,new PayNobudgetVoucherBill(),false);
    	saveOrUpdateAll(billpojo);
    	List voupojo =  PlatformTools.dto2pojo(vouList,new PayNobudgetVoucher(),false);
    	saveOrUpdateAll(voupojo);
    }
    /**
     * Doubling quotes keeps the id a single literal. A null id becomes the text null.
     */
    public List loadPayNoBudgetVoucherBillByID(String id){
    	String sql = new StringBuffer()
    					 .append("select * from vw_pay_nobudget_voucher_bill where id='")
    					 .append(String.valueOf(id).replace("'", "''"))
    					 .append("'")
    					 .toString();
    	return findBySql(sql);
    }
    /**
     * Builds a comma-separated list of quoted ids, so [a, b'c] becomes 'a','b''c'. A null or empty
     * list deletes nothing and returns false. Otherwise the method returns true after the
     * statement runs. Voucher rows are not deleted here.
     */
    public boolean deletePayNoBudgetBill(List billList){
    	StringBuffer bf = new StringBuffer();
    	if(billList!=null&&billList.size()>0){
    		for(int i=0;i<billList.size();i++){
    			bf.append(new StringBuffer().append("'").append(String.valueOf(billList.get(i)).replace("'", "''")).append("'").toString());
    			if(i!=billList.size()-1){
    				bf.append(",");
    			}
    		}
    		String sql = new StringBuffer().append("delete pay_nobudget_voucher_bill where id in (")
			 .append(bf.toString())
			 .append(")")
			 .toString();
    		executeBySql(sql);
    		return true;
    	}else{
    		return false;
    	}
    }
    public List getModuleTasksStatInfo(String UserId, String RoleId, String ModuleId,String OperateType, FRightSqlDTO data_right_sql){
    	List result = null;
        StringBuffer return_sql = new StringBuffer();
        String bookset_id = SessionUtil.getUserInfoContext().getSetID();
        // The inner query maps each task to its bill id, or to its entity id when the bill id is
        // null, and keeps its status. It joins these to bills of the session's bookset and returns
        // num per status_code.
        return_sql.append("select count(nvl(entity_id,1)) as num,status_code from (")
	        	  .append("select * from pay_nobudget_voucher_bill vb,(")
	        	  .append("select decode(task.bill_id, null, task.entity_id, task.bill_id) entity_id,task.status_code")
	        	  .append(" from   vw_sys_wf_stride_all_all task , sys_wf_role_node role , sys_wf_module_node module")
	        	  .append(data_right_sql.getTable_clause())
	        	  .append(" where task.node_id = role.node_id and task.node_id = module.node_id and role.role_id = ? ")
	        	  .append(" and module.module_id = ? ")
	        	  .append(data_right_sql.getWhere_clause())
	        	  .append("  group by task.status_code, decode(task.bill_id, null, task.entity_id, task.bill_id)) status")
	        	  .append(" where vb.id=status.entity_id and vb.bookset_id=?) group by status_code");
        // Each combination of flags adds different placeholders through the table and where
        // clauses. Both flags set adds user, user, role. Data only adds user, role. Org only adds
        // user. Neither adds nothing. Role and module come first and the bookset comes last.
        if (data_right_sql.isOrg_right_flag() && data_right_sql.isData_right_flag())
        {
            result = findBySql(return_sql.toString(),new Object[] { RoleId, ModuleId, UserId,
                            UserId, RoleId, bookset_id });
        }
        if (!data_right_sql.isOrg_right_flag() && data_right_sql.isData_right_flag())
        {
            result = findBySql(return_sql.toString(), new Object[]{RoleId, ModuleId, UserId,RoleId, bookset_id});
        }
        if (data_right_sql.isOrg_right_flag() && !data_right_sql.isData_right_flag())
        {
            result = findBySql(return_sql.toString(), new Object[]{RoleId, ModuleId, UserId,bookset_id});
        }
        if (!data_right_sql.isOrg_right_flag() && !data_right_sql.isData_right_flag())
        {
            result = findBySql(return_sql.toString(),new Object[]{RoleId, ModuleId,bookset_id });
        }
        // Fills the cache only when it is null or empty. Rows from sys_status are added one at a
        // time without clearing anything first.
        if(null == UtilCache.statusCode4NameMap || UtilCache.statusCode4NameMap.equals(new HashMap()))
        {
        	String sql4Code = " select status_name,status_code from sys_status ";
        	List list =  findBySql(sql4Code);
        	Iterator it = list.iterator();
        	while(it.hasNext())
        	{
        		XMLData tempData = ((XMLData)(it.next()));
        		UtilCache.putStatusCode4Name(tempData.get("status_code").toString(),tempData.get("status_name").toString());
        	}
        	
        }
		return result;
    }
}
