/*
 * Runs the queries and updates behind bill types, per-bill-type report forms, current-year
 * SYS_BILLSUMSET rules and SYS_WF_ACCOUNT rows, all through an injected GeneralDAO. Apart from the
 * DAO and two table-name constants, no state is kept; each method builds its own SQL and returns
 * the DAO's row list. doLoadNodeTreeList turns the module rows from getSysModuleList into
 * parent-linked tree nodes, and turnListoXmldata indexes any such list by one column.
 * setGeneralDAO must be called before any other method.
 */
package com.milatec.pay.controlproperty.bs;

import com.milatec.pay.controlproperty.bean.ReportFormBean;
import com.milatec.pay.controlproperty.ibs.IControlProperty;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.util.ArrayList;
import java.util.List;

public class ControlPropertyImp implements IControlProperty {

    private GeneralDAO generalDAO ;
    
    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }
    
    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public List loadAllBillTypeList() {
        // Column aliases chr_code/chr_name match the tree-node naming. Unlike loadSysBillType,
        // this has no year filter.
        return generalDAO.findBySql("select billtype_code chr_code, billtype_name chr_name from sys_billtype order by billtype_code");
    }

    public List loadRFConfigByBillTypeId(String _billTypeId ) {
        return generalDAO.findBySql("select id, billtype_id, report_file, report_title, arg_list, para_list,display_order from sys_billtype_report where billtype_id=? order by display_order ", new Object[]{_billTypeId}) ;
    }

    public boolean savePFConfig(String _billTypeCode, List _list) {
        // Replaces the whole report configuration of the bill type: every existing row is deleted
        // first, then each entry is inserted with a new server UUID. A null or empty list just
        // clears it. Whenever no exception escapes, the result is true.
        String delete = "delete from sys_billtype_report where billtype_id = ?";
        this.generalDAO.executeBySql(delete, new Object[]{_billTypeCode});
        String sql = "insert into sys_billtype_report( id, billtype_id, report_file,report_title,arg_list,para_list,display_order)  values( ?,?,?,?,?,?,? ) ";
        for(int i=0;_list!=null&&i<_list.size();i++){
            XMLData tmpData = (XMLData)_list.get(i);
            ReportFormBean bean = new ReportFormBean(tmpData);

            Object[] para = new Object[7];
            para[0] = UUIDRandom.generateServer();
            para[1] = _billTypeCode ;
            para[2] = bean.getReport_file();
            para[3] = bean.getReport_title();
            para[4] = bean.getArg_list();
            para[5] = bean.getPara_list();
            para[6] = new Integer(bean.getDiplay_order());
            this.generalDAO.executeBySql(sql,para);
        }
        return true;
    }

    public List loadUniteBillRuleList(String _billTypeId) {
        int iSetYear=DateHandler.getCurrentYear();
        String sqls="SELECT * FROM SYS_BILLSUMSET Where SET_YEAR=? and BILLTYPE_ID=? order by disp_order ";
        // The year is bound as a string. Uppercasing the SQL leaves the ? placeholders and the
        // bound values unchanged.
        return generalDAO.findBySql(sqls.toUpperCase(),new Object[]{new Integer(iSetYear).toString(),_billTypeId});
    }
    

	private static String sys_wf_account= "SYS_WF_ACCOUNT";
    private static String ele_account_type="ELE_ACCOUNT_TYPE";

	public List getSysModuleList(){
    	StringBuffer sb = new StringBuffer();
    	sb.append(" select t.module_id as id , t.module_code as code , t.module_name as dispname")
    	  .append(" from sys_module t where t.module_code like ? or t.module_code like ? ");
    	// Only modules whose code starts with 115 or 112 are returned, aliased to id, code and
    	// dispname for doLoadNodeTreeList.
    	return this.generalDAO.findBySql(sb.toString(),new Object[]{"115%","112%"});
    }

    /**
     * 根据帐务模块的信息创建数节点信息
     */
    public List doLoadNodeTreeList(){
    	List retList = new ArrayList();
    	
    	List lp = this.getSysModuleList();

        int lev_no=0;
        String m_Code=null;
        XMLData cach_id_grade = new XMLData();
        String parent_id = null;// 定义默认父类型

        //缓存编码到id的对应关系
        if (lp == null) return null;
        // The first pass maps every code to its id, so a parent is found even when it appears
        // after its child in the list.
        for (int i = 0; i < lp.size(); i++) {
            XMLData tloopxdata = (XMLData) lp.get(i);
            cach_id_grade.put(tloopxdata.get("code").toString(),tloopxdata.get("id"));
        }

        //安装顺序插入节点数据
        for(int i=0;i<lp.size();i++){
              XMLData tloopxdata = (XMLData)lp.get(i);
              m_Code=tloopxdata.get("code").toString();
              // Codes grow three chars per level. For example, 115001 (length 6) gives grade 2, so
              // lev_no is 1, and its parent code is 115. A three-char code leaves an empty prefix
              // and becomes a root with a null parent_id. A code shorter than three chars makes
              // substring throw, and a parent code missing from the map makes toString throw.
              lev_no=chargeNodeGrade(m_Code.length(),3)-1;
              parent_id = m_Code.substring(0,m_Code.length()-3);
              if("".equals(parent_id)){
            	  parent_id = null;
              }else{
            	  parent_id = cach_id_grade.get(parent_id).toString();
              }
              XMLData ixmldata = new XMLData();
              ixmldata.put("chr_code", tloopxdata.get("code"));
              ixmldata.put("chr_name", tloopxdata.get("dispname"));
              ixmldata.put("chr_id", tloopxdata.get("id"));
              // is_leaf receives the zero-based level as a string, with 0 for roots.
              ixmldata.put("is_leaf", new Integer(lev_no).toString());
              ixmldata.put("parent_id", parent_id);
              retList.add(ixmldata);
        }
        
        return retList;
    }
    /**
     * 数字节点的深度计算
     */
    private int chargeNodeGrade(int a,int b){
        // Ceiling of a/b for positive ints. For 7 and 3, integer division gives 2 but the double
        // is 2.33, so 3 is returned; for 6 and 3, the result is 2.
        return (double)a/b>a/b?a/b+1:a/b;
    }
    /**
     * 返回节点关联过程的属性信息
     * 参数:节点号的
     * module_id
     * billtype_id
     * @return
     */
    public List getFlowNodeReleationAccount( String module_id,String billtype_id) {
    	StringBuffer sb = new StringBuffer();
    	List params = new ArrayList();
    	// The 1=1 lets each optional filter start with and. A null argument drops its filter, so
    	// two nulls return every row, which is how getSysWfAccountList uses it.
    	sb.append(" select t.*  from "+this.sys_wf_account+" t where 1=1 ");
    	if(module_id!=null){
    	  sb.append(" and t.module_id = ? ");
    	  params.add(module_id);
    	}
    	if(billtype_id!=null){
    	  sb.append( " and billtype_id = ? ");
    	  params.add(billtype_id);
    	}
    	return generalDAO.findBySql(sb.toString(), params.toArray());
    }

    /**
     * 不分类型的查询会计凭证的匹配属性关系,其中会计凭证作为的是自动匹配的依据
     * @return List 返回会计节点信息
     */
    public List getSysWfAccountList() {
    	return this.getFlowNodeReleationAccount(null, null);
    }
    
    /**
     * 将List转换成XMLData
     * @param listvalue
     * @param keyname
     * @return
     */
    public XMLData turnListoXmldata(List listvalue ,String keyname){
    	// Keys each row by its value in keyname. A null list, or any exception in the loop such as
    	// an entry that is not XMLData, gives null after the stack trace is printed.
    	if(listvalue == null) return null;
    	
    	XMLData txmldata = new XMLData();
    	try {
            for (int i = 0; i < listvalue.size(); i++) {
                XMLData txdata = (XMLData) listvalue.get(i);
                txmldata.put(txdata.get(keyname), txdata);
            }
		    return txmldata;
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
		return null;
    }


	public boolean doUpdateReleationProperty(XMLData iRecord) {
		return false;
	}

	/**
	 * 进行表间属性的插入操作
	 */
	public String doInsertReleationProperty(List iRecordList) {
		//插入一个新的关系
		String keyid = UUIDRandom.generateServer();
		// The id made before the loop goes to the first record and each later record gets a new
		// one. Every id is written back into its record, and the last one is returned. An empty
		// list returns a fresh id with nothing inserted, and a failing row returns null after the
		// earlier inserts have already run.
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into "+this.sys_wf_account)
		  .append(" (id,module_id,module_dispname,chr_id,chr_dispname,billtype_id,billtype_dispname,verify_set_mode,value_set_verify,value_set_evaluate) ")
		  .append(" values(?,?,?,?,?,?,?,?,?,?)");
		XMLData ixmldata = null;
		for(int i=0;i<iRecordList.size();i++){
		  ixmldata = (XMLData)iRecordList.get(i);
		  try {
			if(i>0) keyid = UUIDRandom.generateServer();
			ixmldata.put("id", keyid);
			this.generalDAO.executeBySql(sb.toString(),new Object[]{ixmldata.get("id"),
					ixmldata.get("module_id"),
					ixmldata.get("module_dispname"),
					ixmldata.get("chr_id"),
					ixmldata.get("chr_dispname"),
					ixmldata.get("billtype_id"),
					ixmldata.get("billtype_dispname"),
					ixmldata.get("verify_set_mode"),
					ixmldata.get("value_set_verify"),
					ixmldata.get("value_set_evaluate")});
		  } catch (Exception ex) {
		    ex.printStackTrace();
		    return null;
          }
        }

        return keyid;
	}

	/**
	 * 删除一组的属性关系数据
	 */
	public boolean doDeleteReleationProperty(List iRecordList) {
		StringBuffer sb = new StringBuffer();
		XMLData tmdata = null;
		// Deletes one row per record id, in list order. The first failure returns false after the
		// earlier deletes have run. A record without id throws from toString, which sits outside
		// the try.
		sb.append(" delete from "+this.sys_wf_account)
		  .append(" where id =(?)");
		String str="";
		for(int i=0;i<iRecordList.size();i++){
		   tmdata = (XMLData)iRecordList.get(i);
		   str = tmdata.get("id").toString();
		   try {
			   this.generalDAO.executeBySql(sb.toString(),new Object[]{str});
			 } catch (Exception ex) {
			   return false;
			 }
		}
		return true;
	}

	/**
	 * 从基础单据类型中获取数据
	 * 查寻单据类型
	 * @return
	 */
	public List loadSysBillType(){
		StringBuffer sb = new StringBuffer();
		int currentYear = DateHandler.getCurrentYear();
	    // Only bill types of the current year are returned, sorted by the code alias.
	    sb.append(" select billtype_id as id , billtype_code as code ,billtype_name as name from sys_billtype where set_year = ? ")
	      .append(" order by code ");
	    return generalDAO.findBySql(sb.toString(),new Object[] {new Integer(currentYear).toString()});
	}


	public List loadEleAccountType() {
		StringBuffer sb = new StringBuffer();
		// Only leaf account types are listed, with disp_code exposed as code.
		sb.append(" select chr_id as id ,chr_code ,disp_code as code,chr_name as name,owner_Code,owner_field,Bank_Field,ele_source from "+this.ele_account_type+" t ")
		  .append(" where t.is_leaf=1 ");
		return generalDAO.findBySql(sb.toString());
	}

	public boolean isExistsBillTypeId(String _billTypeCode) {
		String sql = "select count(1) from sys_billtype_report where billtype_id = ?";
        // The count comes back as one row whose value is read under the key "count(1)". The check
        // therefore depends on the DAO naming the column that way, and an empty but non-null list
        // makes get(0) throw.
        List xmlList = generalDAO.findBySql(sql, new Object[]{_billTypeCode});
        if(xmlList!=null){
        	XMLData data = (XMLData)xmlList.get(0);
        	if(Integer.parseInt(data.get("count(1)").toString())>0){
        		return true;
        	}
        }
        return false;
	}

}
