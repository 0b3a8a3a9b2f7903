/*
 * Manages payee groups, group membership and payee accounts by building SQL strings and running
 * them through a GeneralDAO. Several queries are limited to the organization and unit type held in
 * the user's session, and an absent value becomes an "is null" condition. Session attributes such
 * as user_id, set_year and rg_code are read through SessionUtil on every call rather than cached.
 * Membership rows in pay_payee_group_detail link a group id to a payee chr_id, and payee listings
 * left-join them to mark membership. setGeneralDAO must run before any query method, since each
 * one uses the DAO.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.inspect.back.service.InspectServiceBO;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ibs.IPayUtilBusiness;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.util.List;
import java.util.Map;

public class PayUtilBusinessImpl implements IPayUtilBusiness {

    /**
     * Stays null until setGeneralDAO injects it; every SQL method dereferences it.
     */
    private GeneralDAO generalDAO = null;
    

	/**
	 * Reassigned from BusinessFactory each time addPayeeAccount runs, and used only there to fetch
	 * the next sequence value.
	 */
	private IPayNormalBusiness payNormalBusiness;

    /**
     * 多机构配置 单位所属机构
     * */
    public String    getBelong_org()
    {
        // A missing attribute yields "", which the query builders treat as the signal to emit
        // "belong_org is null" instead of an equality test.
        if(SessionUtil.getUserInfoContext().getAttribute("belong_org")!=null)
        {
            return SessionUtil.getUserInfoContext().getAttribute("belong_org").toString();
        }
        return "";
    }
    /**
     * 多机构配置   单位所属单位类型
     * */
    public String    getBelong_type()
    {
        if(SessionUtil.getUserInfoContext().getAttribute("belong_type")!=null)
        {
            return SessionUtil.getUserInfoContext().getAttribute("belong_type").toString();
        }
        return "";
    }
    /**
     * 取出当前用户
     * */
    public String getCreate_user()
    {
        // Requires user_id in the session: there is no null check here, so a session without it
        // makes toString throw a NullPointerException.
        return SessionUtil.getUserInfoContext().getAttribute("user_id").toString();

    }

    /**
     * 取得收款对象组
     * */
    public List getPayPayeeGroup(int account_type)
    {

        String belong_org = getBelong_org();
        String belong_type = getBelong_type();
        // Two selects joined by union all share the same org, type and account_type filters; the
        // first keeps groups the current user created, the second keeps those created by others.
        // For example, belong_org "A" with an empty belong_type gives "belong_org='A' and
        // belong_type is null and account_type=62 ..." in both branches.
        String sql  ="select * from pay_payee_group where ";
        if(!belong_org.equals(""))
        {
            sql += "belong_org='"+belong_org+"' ";
        }
        else
        {
            sql += "belong_org is null ";
        }
        sql += "and ";
        if(!belong_type.equals(""))
        {
            sql += "belong_type='"+belong_type+"'";
        }
        else
        {
            sql += "belong_type is null ";
        }
        sql +="and account_type="+account_type+" ";
        sql +="and create_user='"+getCreate_user()+"'";
        sql +="union all ";
        sql +="select * from pay_payee_group where ";
        if(!belong_org.equals(""))
        {
            sql += "belong_org='"+belong_org+"' ";
        }
        else
        {
            sql += "belong_org is null ";
        }
        sql += "and ";
        if(!belong_type.equals(""))
        {
            sql += "belong_type='"+belong_type+"'";
        }
        else
        {
            sql += "belong_type is null ";
        }
        sql +="and account_type="+account_type+" ";
        sql +="and create_user!='"+getCreate_user()+"'";
        return generalDAO.findBySql(sql);
    }

    /**
     * 新增收款对象组
     * */
    public boolean   addPayPayeeGroup(String group_name,
                                      int account_type)
    {
        // The new group's primary key comes from PayIDGenerator, not from a database sequence.
        String id = PayIDGenerator.generate();
        String create_user = getCreate_user();

        //多机构改造
        String belong_org = getBelong_org();
        String belong_type = getBelong_type();
        // Re-reads the same session attributes, replacing the values from getBelong_org and
        // getBelong_type with identical results.
        if(SessionUtil.getUserInfoContext().getAttribute("belong_org")!=null)
        {
            belong_org = SessionUtil.getUserInfoContext().getAttribute("belong_org").toString();
        }
        else
        {
            belong_org = "";
        }
        if(SessionUtil.getUserInfoContext().getAttribute("belong_type")!=null)
        {
            belong_type = SessionUtil.getUserInfoContext().getAttribute("belong_type").toString();
        }
        else
        {
            belong_type = "";
        }
        //多机构改造
        String create_time = getCreate_time();


        // The insert has no column list, so the values must follow the table's column order: id,
        // group name, creator, org, type, creation time, account type. Of these, only the group
        // name passes through escapeLiteral.
        String     sql ="insert into pay_payee_group values ('"+id+"','"+escapeLiteral(group_name)+"','"+create_user+"','";
        sql +=belong_org+"','";
        sql +=belong_type+"','";
        sql +=create_time+"',";
        sql +=account_type+")";
        generalDAO.executeBySql(sql);
        return false;
    }

    /**
     * 删除收款对象组
     * */
    public boolean   delPayPayeeGroup(String groupID)
    {
        try{
            String create_user =SessionUtil.getUserInfoContext().getAttribute("user_id").toString();

           // Both deletes are limited to the current creator, so a group owned by another user is
           // left untouched.
           String  sql1 ="delete from pay_payee_group where id='"+escapeLiteral(groupID)+"' and create_user='"+create_user+"'";
           String  sql2 ="delete from pay_payee_group_detail where group_id='"+escapeLiteral(groupID)+"' and group_id in (select id from pay_payee_group where create_user='"+create_user+"')";
            // The detail delete runs first because its subquery looks up the group in
            // pay_payee_group; if the group row were removed first, the subquery would match
            // nothing and the member rows would remain.
            generalDAO.executeBySql(sql2);
            generalDAO.executeBySql(sql1);
        }
        catch(Exception e)
        {
            // Any DAO failure is rethrown as BaseException, keeping only the message text.
            throw new BaseException(e.getMessage());
        }
        return true;
    }

    public  boolean addUserForGroup(String groupid,
                                    String payeeid)
    {
        // Errors are printed and reported as false instead of propagating, unlike the payee
        // account methods, which throw BaseException.
        boolean ok = false;
        try{
            // Positional insert of group id, payee id and the current timestamp.
            String   sql ="insert into pay_payee_group_detail values ('"+escapeLiteral(groupid)+"','";
                     sql +=escapeLiteral(payeeid)+"','"+getCreate_time()+"')";
            generalDAO.executeBySql(sql);
            ok=true;
        }
        catch(Exception e)
        {
            ok = false;
            e.printStackTrace();
        }
        return ok;
    }

    public  boolean delUserForGroup(String groupid,
                                    String payeeid)
    {
        boolean ok = false;
        try{
            // Removes only the membership rows that match both the group and the payee; the group
            // and the payee record remain.
            String sql ="delete from pay_payee_group_detail where group_id='"+escapeLiteral(groupid)+"' and payee_id='"+escapeLiteral(payeeid)+"'";
            generalDAO.executeBySql(sql);
            ok=true;
        }
        catch(Exception e)
        {
            ok=false;
            e.printStackTrace();
        }
        return ok;

    }

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    /**
     * Builds a new formatter on each call and returns local server time as a 19-character
     * "yyyy-MM-dd HH:mm:ss" string.
     */
    private String getCreate_time()
    {

        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        java.text.SimpleDateFormat formatter;
        formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date).toString();
    }

    private static String escapeLiteral(String value)
    {
        // Doubles each single quote so the value can sit inside a quoted SQL literal, for example
        // "it's" becomes "it''s". A null input stays null, and string concatenation then writes it
        // as the text null.
        return value == null ? null : value.replaceAll("'", "''");
    }



    public List getPayeeMessage(String name,
                                String account,
                                String bank,
                                String group_id,//收款人组的ID
                                int    account_type)
    {

        //多机构改造
        String belong_org = getBelong_org();
        String belong_type = getBelong_type();

        String sql="";
        //多机构改造
        sql  ="select p.chr_id, p.chr_code, p.payee_name, p.disp_code as outter_code, p.account_no, p.account_name, " +
                "p.owner_code, p.create_user, p.bank_code, p.bank_name as bank, p.remark, p.enabled, u.belong_org, u.belong_type, " +
                "decode(g.id,null,'否','是') as isbelong from sys_usermanage u, ele_payee_account p ";
        // The group condition sits in the join's ON clause, so payees outside the group still
        // appear, with no detail row attached.
        sql+="left join pay_payee_group_detail d on p.chr_id = d.payee_id ";
        sql+="and ";
        // group_id, name, account and bank must be non-null, because equals is called on each of
        // them.
        if(!group_id.equals(""))
        {
            sql+="d.group_id='"+escapeLiteral(group_id)+"'";
        }
        else
        {
            sql+="d.group_id is null ";
        }
        // isbelong is '是' only when this join finds the group; with an empty group_id the detail
        // rows have a null group_id, so no group matches and every row gets '否'.
        sql += "left join pay_payee_group g on d.group_id = g.id ";

        // Payees are scoped through the user who created them: the creator's row in sys_usermanage
        // must carry the session's org and type.
        sql+="where u.user_id = p.create_user ";
        sql += "and ";
        if(!belong_org.equals(""))
        {
            sql += "u.belong_org='"+belong_org+"' ";
        }
        else
        {
            sql += "u.belong_org is null ";
        }
        sql += "and ";
        if(!belong_type.equals(""))
        {
            sql += "u.belong_type='"+belong_type+"'";
        }
        else
        {
            sql += "u.belong_type is null ";
        }

        // Filters use substring LIKE matches; escapeLiteral handles only quotes, so % or _ in the
        // input still act as wildcards.
        if(!name.equals(""))
        {
            sql +="and p.payee_name like '%"+escapeLiteral(name)+"%'";
        }
        if(!account.equals(""))
        {
            sql +="and p.account_no like '%"+escapeLiteral(account)+"%'";
        }
        if(!bank.equals(""))
        {
            sql +="and p.bank_name like '%"+escapeLiteral(bank)+"%' ";
        }
        sql +="and p.account_type="+account_type+" ";
        String orderstr = "order by isbelong desc ";

        // Sorting happens inside the subquery and the Oracle rownum cap applies outside it, so the
        // 500 rows kept are taken from the sorted result.
        return generalDAO.findBySql("select * from ("+sql+orderstr+") where rownum<=500");

    }

    /**
     * 按单位编码查询收款人
     *
     */
    public List getPayeeMessageSHIBO(String name, String account, String bank, String group_id, int account_type,String code) {

        // Scopes payees by owner_code instead of by the session's organization, so sys_usermanage
        // is not joined; the group and isbelong logic matches getPayeeMessage.
        String sql  ="";
        sql ="select p.chr_id, p.chr_code, p.payee_name, p.disp_code as outter_code, p.account_no, p.account_name, " +
                "p.owner_code, p.create_user, p.bank_code, p.bank_name as bank, p.remark, p.enabled, " +
                "decode(g.id,null,'否','是') as isbelong from ele_payee_account p ";
        sql+="left join pay_payee_group_detail d on p.chr_id = d.payee_id ";
        sql+="and ";
        if (!group_id.equals("")) {
            sql += "d.group_id='" + escapeLiteral(group_id) + "'";
        } else {
            sql += "d.group_id is null ";
        }
        sql += "left join pay_payee_group g on d.group_id = g.id ";
        sql += "where p.owner_code='" + escapeLiteral(code) + "' ";

        if (!name.equals("")) {
            sql += "and p.payee_name like '%" + escapeLiteral(name) + "%'";
        }
        if (!account.equals("")) {
            sql += "and p.account_no like '%" + escapeLiteral(account) + "%'";
        }
        if (!bank.equals("")) {
            sql += "and p.bank_name like '%" + escapeLiteral(bank) + "%' ";
        }
        // Here rownum sits in the same WHERE clause as the filters, so Oracle selects up to 500
        // rows first and the order by sorts only those.
        sql += "and p.account_type=" + account_type + " and rownum<=500 ";
        String orderstr = "order by isbelong desc ";

        return generalDAO.findBySql(sql + orderstr);
    }
    /**
     * 新增收款人
     * */
    public boolean addPayeeAccount(String name,
                                   String account,
                                   String bank,
                                   String account_type)
    {
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		// The first row's "nextval" from seq_payee_account_order becomes chr_code, and is copied
		// to disp_code and chr_code1.
		List   list = payNormalBusiness.getPaySeq("seq_payee_account_order");
		XMLData seqData = (XMLData)list.get(0);
        // set_year and user_id must be present in the session, as toString is called on them
        // without a null check.
        String  SET_YEAR = SessionUtil.getUserInfoContext().getAttribute("set_year").toString();
        String  CHR_ID = PayIDGenerator.generate();
        String  CHR_CODE = seqData.get("nextval").toString();
        String  DISP_CODE = CHR_CODE;
        String  CHR_NAME = name;
        int     LEVEL_NUM = 1;
        int     IS_LEAF = 1;
        int     ENABLED = 1;
        String  CREATE_DATE = this.getCreate_time();
        String  CREATE_USER = SessionUtil.getUserInfoContext().getAttribute("user_id").toString();
        String  LATEST_OP_DATE = CREATE_DATE;
        int     IS_DELETED = 0;
        String  LATEST_OP_USER = CREATE_USER;
        String  LAST_VER = CREATE_DATE;
        String  CHR_CODE1 = CHR_CODE;
        String  RG_CODE ="";
        // When the session has no rg_code, the fixed region code below is stored instead.
        if(SessionUtil.getUserInfoContext().getAttribute("rg_code")!=null)
        {
            RG_CODE = SessionUtil.getUserInfoContext().getAttribute("rg_code").toString();
        }
        else
        {
            RG_CODE = "999999";
        }

        String  ACCOUNT_NO = account;
        String  PAYEE_NAME = name;
        String  BANK_CODE = "001001";
        String  BANK_NAME = bank;
        int     ACCOUNT_TYPE = 0;
        String  OWNER_CODE = "";
        // The account_type string selects the row shape: "63" stores type 63 with an empty owner
        // code, and any other value stores type 62 with that string as the owner code, e.g. "0101"
        // gives ACCOUNT_TYPE 62 and OWNER_CODE "0101".
        if(account_type.equals("63"))
        {
            ACCOUNT_TYPE = 63;
        }
        else
        {
        ACCOUNT_TYPE = 62;
        OWNER_CODE = account_type+"";
        }
        String CHR_ID1 = CHR_ID;
        int    IS_DEFAULT = 0;
        String BANKFLAG = "000";
        int    IS_CORPORATION = 0;

        // Explicit column list; only the caller-supplied name, account, bank and owner code are
        // escaped, while the other values are generated or fixed.
        String sql ="insert into ele_payee_account (";
               sql+="SET_YEAR,CHR_ID,CHR_CODE,DISP_CODE,CHR_NAME,LEVEL_NUM,IS_LEAF,ENABLED,";
               sql+="CREATE_DATE,CREATE_USER,LATEST_OP_DATE,IS_DELETED,LATEST_OP_USER,LAST_VER,CHR_CODE1,";
               sql+="RG_CODE,ACCOUNT_NO,PAYEE_NAME,BANK_CODE,BANK_NAME,ACCOUNT_TYPE,OWNER_CODE,CHR_ID1,";
               sql+="IS_DEFAULT,BANKFLAG,IS_CORPORATION";
               sql+=") values ('";
               sql+=SET_YEAR+"','"+CHR_ID+"','"+CHR_CODE+"','"+DISP_CODE+"','"+escapeLiteral(CHR_NAME)+"',";
               sql+=LEVEL_NUM+","+IS_LEAF+","+ENABLED+",'";
               sql+=CREATE_DATE+"','"+CREATE_USER+"','"+LATEST_OP_DATE+"',";
               sql+=IS_DELETED+",'"+LATEST_OP_USER+"','"+LAST_VER+"','"+CHR_CODE1+"','";
               sql+=RG_CODE+"','"+escapeLiteral(ACCOUNT_NO)+"','"+escapeLiteral(PAYEE_NAME)+"','"+BANK_CODE+"','"+escapeLiteral(BANK_NAME)+"',";
               sql+=ACCOUNT_TYPE+",'"+escapeLiteral(OWNER_CODE)+"','"+CHR_ID1+"',"+IS_DEFAULT+",'"+BANKFLAG+"',";
               sql+=IS_CORPORATION+")";
        try{
            generalDAO.executeBySql(sql);
        }
        catch(Exception e)
        {
            throw new BaseException(e.getMessage());
        }

        return true;
    }

    /**
     * 删除收款人
     * */
    public boolean delPayeeAccount(String chr_id)
    {
        // Deletes the payee, then its membership rows in every group, whoever created them.
        String sql ="delete ele_payee_account where chr_id='"+escapeLiteral(chr_id)+"'";
        String sql2="delete from pay_payee_group_detail where payee_id='"+escapeLiteral(chr_id)+"'";
        try{
            generalDAO.executeBySql(sql);
            generalDAO.executeBySql(sql2);
            return true;
        }
        catch(Exception e)
        {
            throw new com.milatec.pay.common.exception.BaseException(e.getMessage());
        }


    }
    /**
     * 修改收款人
     * */
    public boolean modifyPayeeAccount(String name,
                                      String account,
                                      String bank,
                                      String chr_id)
    {
        // The name goes into both chr_name and payee_name, matching how addPayeeAccount fills
        // them; account type and owner code are not changed.
        String sql ="update ele_payee_account set chr_name='"+escapeLiteral(name)+"',payee_name='"+escapeLiteral(name)+"',account_no='"+escapeLiteral(account)+"',bank_name='"+escapeLiteral(bank)+"' ";
        sql +="where chr_id='"+escapeLiteral(chr_id)+"'";
        try{
            generalDAO.executeBySql(sql);
            return true;
        }
        catch(Exception e)
        {
            throw new com.milatec.pay.common.exception.BaseException(e.getMessage());
        }
    }

    /**
     * 根据代发工资的账户表中的OWNER_CODE查找收款人表中是否存在的账号为前台的下拉列表
     * 付款账户
     * */
    public List getAccountMessage(String owner_code,
                           int account_type
                           )
    {

        getBelong_org();
        getBelong_type();
        String table_name="";

        StringBuffer    sql = new StringBuffer("SELECT T.ACCOUNT_NO,T.PAYEE_NAME,T.BANK_NAME  ");

        // Type 62 adds the owner code and the enterprise name, found through a left join on the
        // enterprise's chr_code; other types return only account number, payee name and bank.
        if(account_type==62)
        {
            table_name = ",T.OWNER_CODE,E.CHR_NAME AS EN_NAME FROM ELE_PAYEE_ACCOUNT T ";
            table_name += "LEFT JOIN ELE_ENTERPRISE E ON T.OWNER_CODE = E.CHR_CODE";
        }
        else
        {
            table_name = " FROM ELE_PAYEE_ACCOUNT T ";
        }

        sql.append(table_name);
        sql.append(" WHERE T.ACCOUNT_TYPE = ");
        sql.append(account_type);

        // The owner filter applies only to type 62 with a non-empty owner code; otherwise every
        // account of that type is returned, regardless of the session's organization.
        if(account_type==62&&owner_code!=null&&!owner_code.equals("")){
            sql.append(" and owner_code='");  //如果查询的是直接收款人账户，则根据owner_code,也就是单位的code值来查询单位下的账号
            sql.append(escapeLiteral(owner_code));
            sql.append("'");
        }

        return generalDAO.findBySql(sql.toString());

    }
    /*
     * 送资金是否需要检测
     */
    public List getInspectMessage(Map hm)
    {
        // The inspection service is looked up by bean name on each call, and its result list is
        // returned unchanged.
        InspectServiceBO inspectServiceBO = (InspectServiceBO)SessionUtil.getServerBean("jk.inspectBO");
        return  inspectServiceBO.checkIfInspectPay(hm);
    }


    /**
     * 取出工作流当前任务信息
     * */
    public List getWorkFlowInfo(String id)
    {
        String    sql  = "";
        // Returns every current workflow task row whose entity_id equals the given id, or an empty
        // result if none exist.
        sql ="select * from sys_wf_current_tasks c where c.entity_id = '"+escapeLiteral(id)+"'";
        try{
            return generalDAO.findBySql(sql);
        }
        catch(Exception e)
        {
            throw new com.milatec.pay.common.exception.BaseException(e.getMessage());
        }
    }





}
