/*
 * Business service for account element records: most reads go to IAccountInfoDAO, direct SQL goes
 * through GeneralDAO, element values are inserted, updated and deleted through IDictionary, and
 * IDataRight supplies a per-user SQL filter. Saving an account first clears the default flag on
 * rows of the same type when the record is marked default. It then strips listed keys, writes
 * through the dictionary, and attaches a coding rule only if the account has none. Workflow flows
 * and nodes are also flattened into one parent-linked tree list. All four collaborators are
 * injected through setters and must be set before the methods that use them run.
 */
package com.milatec.pf.accountmanage.bs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.accountmanage.dao.IAccountInfoDAO;
import com.milatec.pf.accountmanage.ibs.IAccountInfoBusiness;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountInfoBusiness implements IAccountInfoBusiness {

	private IAccountInfoDAO accountInfoDAO;

	private GeneralDAO generalDAO;

	private IDictionary dictionary;

	private IDataRight dataRight;

    public AccountInfoBusiness() {
    }

    /**
     * 根据账户类型和查询条件装载账户信息
     * @param accountType int
     * @param where WhereObject
     * @return List
     */
    public List loadAccInfoByType(int accountType, WhereObject where) {
    	return accountInfoDAO.loadAccInfoByType(accountType,where);
    }
    
    public List LoadAccInfoWithRight(int accountType, WhereObject where, CurrentUser cuser){
    	try {
    		// The right filter is generated for table alias "en", and its id column is renamed to
    		// chr_id before it is stored as special SQL on the caller's WhereObject, which is
    		// therefore changed; any failure is rethrown as PlatformException keeping the cause.
    		String string = this.dataRight.getSqlBusiRightByUserNoCCID(cuser.getUserId(), "en");
    		string = string.replaceAll("en.EN_id", "en.chr_id");
    		where.setSpecialSql(string);
    		return accountInfoDAO.loadAccInfoByType(accountType,where);
		} catch (Exception e) {
			throw new PlatformException(e.getMessage(), e);
		}
    }

    /**
     * 根据账户类型和账户主键装载账户信息
     * @param accountType int
     * @param chrID String
     * @return List
     */
    public List loadAccInfo(int accountType,String chrID) {
    	return accountInfoDAO.loadAccInfo(accountType,chrID);
    }

    /**
     * 根据账户类型和账户编码查找账户信息
     * @param accountType int
     * @param chrCode String
     * @return List
     */
    public List loadCode(int accountType,String chrCode) {
    	return accountInfoDAO.loadCode(accountType,chrCode);
    }

    /**
     * 检查只对外的账户是否可以出现重复的编码
     * @param table_name String
     * @param chr_code String
     * @param chr_id String
     * @param account_type int
     * @return boolean true（不重复）false（重复）
     */
    public boolean loadOnlyOutter_code(String table_name ,String chr_code, String chr_id, int account_type){
        // Table name and account type are concatenated into the text while code and id are bound;
        // "1=1" just lets each condition start with "and". Excluding chr_id means a record never
        // conflicts with itself, so editing record X with code "001" passes unless another row of
        // the same type also has "001".
        StringBuffer sb = new StringBuffer("select * from  " + table_name + "  a where 1=1 and  ");
        sb.append("a.chr_code=?");
        sb.append(" and a.chr_id<>?") ;
        sb.append(" and a.account_type="+ account_type +"") ;
        List list = this.generalDAO.findBySql(sb.toString(), new Object[]{chr_code, chr_id});
        if( list == null || list.size() == 0 ){
            return true;
        } else{
            return false ;
        }
    }

    /**
     * 删除账户及账户规则表中与账户对应的规则定义
     * @param ele_code String
     * @param data XMLData
     * @return boolean
     */
    public boolean delAccAndRule(String ele_code ,XMLData data) {
        try {
        	// A missing chr_id throws inside the try and ends as a printed stack trace and false.
        	String chr_id = data.get("chr_id").toString() ;
        	// Rule rows are deleted only after the dictionary delete succeeds; a false result
        	// leaves sys_acc_rule untouched.
        	if (!this.dictionary.deleteEleValue(ele_code, chr_id)) {
        		return false;
        	}

        	this.generalDAO.executeBySql("delete from  sys_acc_rule where acc_id='" + escapeLiteral(chr_id) + "'");
            return true;
        } catch (Exception ex) {
			ex.printStackTrace();
			return false ;
        }

    }

    /**
     * 根据父账户类型主键装载相应账户类型记录
     * @param parent_id String
     * @return XMLData
     */
    public XMLData loadParentData(String parent_id) {
    	// Takes the first matching row; an empty result makes get(0) throw rather than return
    	// null.
    	XMLData data = (XMLData)this.generalDAO.findBySql("select * from  ele_account_type where chr_id=?" ,
													      new Object[]{parent_id}).get(0) ;
    	return data ;
    }

    /**
     * 根据账户类型编码装载账户类型记录
     * @param defaultType String 账户类型编码
     * @return XMLData 账户类型数据
     */
    public XMLData loadAccountType(String defaultType) {
    	// Same first-row rule as loadParentData, matched on code instead of id.
    	XMLData data = (XMLData)this.generalDAO.findBySql("select * from ele_account_type where chr_code=?" ,
    			                                    new Object[]{defaultType}).get(0) ;
    	return data ;
    }

    /**
     * 从规则定义表中找到具体账户类型所定义的规则
     * @param accID String
     * @return List
     */
    public List loadRuleID(String accID){
        return accountInfoDAO.loadRuleID(accID);
    }

    /**
     * 定义账户规则并保存
     * @param accTable String
     * @param accID String
     * @param ruleID String
     * @return int
     */
    public int insertAccRule(String accTable , String accID , String ruleID){
        return accountInfoDAO.insertAccRule(accTable , accID ,ruleID);
    }

    /**
     * 删除账户与规则定义的关系
     * @param ruleID String
     * @return boolean
     */
    public boolean deleteAccRule(String ruleID){
        return accountInfoDAO.deleteAccRule(ruleID);
    }

    public IAccountInfoDAO getAccountInfoDAO() {
        return accountInfoDAO;
    }
    public void setAccountInfoDAO(IAccountInfoDAO accountInfoDAO) {
        this.accountInfoDAO = accountInfoDAO;
    }

    /**
     * Builds a flat tree list in two passes over the flows. The first pass maps each enabled
     * flow's wf_code to its wf_id. The second pass files a flow under the enabled flow whose code
     * equals its first three characters; enabled flows, and flows with no such match, become roots
     * with is_leaf "0" and no parent. Example: enabled "001" with id A and disabled "001002" with
     * id B give B the parent A and is_leaf "1". Nodes are then appended with is_leaf "2" under
     * their wf_id, and a null result from either DAO load returns null.
     */
    public List doLoadFlowNodeTree(){
        List lp = accountInfoDAO.loadSysWfFlows();
        if(lp == null) return null;

        XMLData rootdata = new XMLData();
        List retList = new ArrayList();
        XMLData tloopxdata;
        String iparent_id = null,is_leaf = null;
        for(int i = 0;i<lp.size();i++){
            tloopxdata = (XMLData)lp.get(i);
            if("1".equals(tloopxdata.get("enabled"))){
                rootdata.put(tloopxdata.get("wf_code"),tloopxdata.get("wf_id"));
            }
        }
        for(int i = 0;i<lp.size();i++){
            tloopxdata = (XMLData)lp.get(i);
            // Reset on each pass so a root never keeps the previous flow's parent.
            iparent_id = null;
            String wf_code = String.valueOf(tloopxdata.get("wf_code"));
            // Math.min lets codes shorter than three characters use the whole code; a missing
            // wf_code becomes the text "null".
            Object root_id = rootdata.get(wf_code.substring(0, Math.min(3, wf_code.length())));
            if("1".equals(tloopxdata.get("enabled")) || root_id == null){
                is_leaf = "0";
            }else{
                iparent_id = root_id.toString();
                is_leaf = "1";
            }
            XMLData ixmldata = new XMLData();
            ixmldata.put("chr_code",tloopxdata.get("wf_code"));
            ixmldata.put("chr_name",tloopxdata.get("wf_name"));
            ixmldata.put("chr_id",tloopxdata.get("wf_id"));
            ixmldata.put("is_leaf",is_leaf);
            ixmldata.put("parent_id",iparent_id);
            retList.add(ixmldata);
        }
        if(retList == null) return null;

        lp = accountInfoDAO.loadSysWfNodes();
        if(lp == null) return null;
        is_leaf = "2";
        for(int i = 0;i<lp.size();i++){
            tloopxdata = (XMLData)lp.get(i);
            // Each node row needs a non-null wf_id, or toString throws.
            iparent_id = tloopxdata.get("wf_id").toString();
            XMLData ixmldata = new XMLData();
            ixmldata.put("chr_code",tloopxdata.get("node_code"));
            ixmldata.put("chr_name",tloopxdata.get("node_name"));
            ixmldata.put("chr_id",tloopxdata.get("node_id"));
            ixmldata.put("is_leaf",is_leaf);
            ixmldata.put("parent_id",iparent_id);
            retList.add(ixmldata);
        }

    	return retList;
    }

    public boolean doUpdateReleationProperty(XMLData recordata){
        return this.accountInfoDAO.doUpdateReleationProperty(recordata);
    }

    public boolean doInsertReleationProperty(List recordList){
        return this.accountInfoDAO.doInsertReleationProperty(recordList);
    }

    public boolean doDeleteReleationProperty(List recordList){
        return this.accountInfoDAO.doDeleteReleationProperty(recordList);
    }

    public List doFindReleationAccount(String flow_node_id){
        return this.accountInfoDAO.getFlowNodeReleationAccount(flow_node_id);
    }
    
    public List loadAccType(WhereObject where){
    	return this.accountInfoDAO.loadAccType(where);
    }

	/**
	 * @return generalDAO
	 */
	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	/**
	 * @param generaldao 要设置的 generalDAO
	 */
	public void setGeneralDAO(GeneralDAO generaldao) {
		generalDAO = generaldao;
	}
	
	/**
	 * @return Returns the dictionary.
	 */
	public IDictionary getDictionary() {
		return dictionary;
	}

	/**
	 * @param dictionary The dictionary to set.
	 */
	public void setDictionary(IDictionary dictionary) {
		this.dictionary = dictionary;
	}
	
	/**
	 * @return Returns the dataRight.
	 */
	public IDataRight getDataRight() {
		return dataRight;
	}

	/**
	 * @param dataRight The dataRight to set.
	 */
	public void setDataRight(IDataRight dataRight) {
		this.dataRight = dataRight;
	}

	/**
	 * Only type codes "12", "11" and "21" are checked; any other type returns false without a
	 * query, and a null type throws. For "21" the id is counted in both views, so one plan voucher
	 * and two pay vouchers give 3 and true.
	 */
	public boolean checkUsed(String accountType, String id) {
    	boolean isUsed = false;

    	String sql = "";
    	Object[] params = null;
    	if (accountType.equals("12")) {
    		sql = "Select count(1) as num from vw_plan_voucher where bap_id =?";
    		params = new Object[]{id};
    	} else if (accountType.equals("11")) {
    		sql = "Select count(1) as num from vw_pay_voucher where bap_id =?";
    		params = new Object[]{id};
    	} else if (accountType.equals("21")) {
    		sql = "Select count(1) as num from (Select 1 from vw_plan_voucher where bac_id = ?" +
    				" Union all " +
    				"Select 1 from vw_pay_voucher where bac_id = ?" +
    				")";
    		params = new Object[]{id, id};
    	} else {
    		sql = "";
    	}

    	if (!sql.trim().equals("")) {
    		List list = this.generalDAO.findBySql(sql, params);
        	XMLData useInfo = (XMLData)list.get(0);
        	// The count is read as a String, so the DAO must return it in that form for the cast
        	// and parse to work.
        	int num = Integer.parseInt((String)useInfo.get("num"));
        	if (num > 0) {
        		isUsed = true;
        	} else {
        		isUsed = false;
        	}
    	}
    	return isUsed;
    }
	
	/**
	 * 将账户记录插入账户信息表中
	 * @param account 账户记录
	 * @param accountType 该账户所属的账户类型
	 * @param ruleID 账户编码规则定义主键
     * @return 返回新增ID和编码Map
	 * @throws Exception
	 */
	public Map insertAccount(XMLData account , XMLData accountType , String ruleID) throws Exception{
		String default_code = (String)account.get("is_default") ;
        String account_type = (String)account.get("account_type") ;
        String table_name = (String)accountType.get("ele_source") ;
        int is_default = 0 ;    			
        // A non-numeric is_default throws NumberFormatException before anything is written; a
        // missing one counts as 0.
        if(default_code != null)
        	is_default = Integer.parseInt(default_code);
        // When the new account is default, every row of the same account_type in the ele_source
        // table is reset to 0 before the insert, so the inserted record's own flag is written
        // after the reset.
        if(is_default == 1){
	    	this.generalDAO.executeBySql("update " + table_name.toUpperCase() +  " a set a.is_default=0  where a.account_type='" + escapeLiteral(account_type) + "'" );
	    }
        // removeInvalidInfo strips keys from the caller's account object in place; the chr_id in
        // the returned map is the key the rule is stored against.
        Map accMap = this.dictionary.insertValue((String)accountType.get("ele_code"), this.removeInvalidInfo(account));
        //保存账户编码规则
        this.storeRule(ruleID,(String)accMap.get("chr_id"),accountType);
		return accMap;
	}
	
	 /**
	  * 将账户记录更新账户信息表中
	  * @param account 账户记录
	  * @param accountType 该账户所属的账户类型
	  * @param ruleId 账户编码规则定义主键
	  * @return 更新生成的记录编码Map
	  * @throws Exception 异常
	  */
	 public Map updateAccount(XMLData account , XMLData accountType , String ruleId) throws Exception{
	    	   
	    String default_code = (String)account.get("is_default") ;
    	String account_type = (String)account.get("account_type") ;
	    String table_name = (String)accountType.get("ele_source") ;
	    int is_default = 0 ;    			
	    if(default_code != null)
	    	is_default = Integer.parseInt(default_code);
	    // Same reset as insertAccount, run before the update so the record's flag, still in the
	    // map passed to updateEleValue, is applied after it.
	    if(is_default == 1){
		    this.generalDAO.executeBySql("update " + table_name.toUpperCase() + " a set a.is_default=0  where a.account_type='" + escapeLiteral(account_type) + "'");
        }
	    //更新table_name相关信息
	    Map accMap = this.dictionary.updateEleValue((String)accountType.get("ele_code"),(String)account.get("chr_id"), this.removeInvalidInfo(account));
	    //保存规则
	    this.storeRule(ruleId, (String)accMap.get("chr_id"), accountType);
	    return accMap;
	 }

	/**
	 * 将字符串中的单引号转义为SQL字符串常量中的形式
	 * @param value 原字符串
	 * @return 转义后的字符串
	 */
	private static String escapeLiteral(String value) {
		// Doubles each single quote, so a'b becomes a''b inside the quoted literal; null passes
		// through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 除去账户记录已经存在的相关数据
	 * @param account
	 * @return 去除后的账户记录
	 */
	private XMLData removeInvalidInfo(XMLData account){
		// Removes these keys from the passed object itself, not a copy, so the caller sees them
		// gone after insert or update.
		account.remove("outter_code");
        account.remove("outter");
        account.remove("owner");
        account.remove("latest_op_date");
        account.remove("latest_op_user");
        account.remove("last_ver");
        account.remove("bank");
        account.remove("bank_id");
        account.remove("owner");
        account.remove("rg_id");
        account.remove("owner_id");
        account.remove("isCheck");
		return account;
	}
	
	 /**
     * 保存账户对应规则（账户尚无规则时）
     */
    private void storeRule(String ruleID , String chr_id , XMLData accountType){
    	
    	// A null or blank rule id means no rule is attached.
    	if(ruleID == null || ruleID.trim().equals("")) return;
    	
    	String accTable = accountType.get("ele_source").toString();
    	// A rule is inserted only when the account has none, so an existing rule is kept even if a
    	// different ruleID is passed on update.
    	List ruleList = this.loadRuleID(chr_id);
		if(ruleList == null || ruleList.size() == 0)
			this.insertAccRule(accTable , chr_id , ruleID);
    }

}
