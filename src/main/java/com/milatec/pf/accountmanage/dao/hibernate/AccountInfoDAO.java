/*
 * Builds SQL strings and runs them through the inherited findBySql and executeBySql, which serve
 * account lookups, account-to-rule links in SYS_ACC_RULE, workflow node–account links in
 * SYS_WF_ACCOUNT, and listings of the current year's flows and nodes. loadAccInfoByType is the
 * most involved: it first reads the account-type row, then uses that row's ele_source,
 * owner_type_id and bank_type_id to pick the owner table and the bank filter for a joined select.
 * Types 61, 62 and 63 route single-account lookups to ele_payee_account. Every other type goes to
 * ele_account. Quoted string values in the rule insert and delete pass through escapeLiteral. Most
 * other queries bind parameters instead. The only shared state is the static relation-table name.
 */
package com.milatec.pf.accountmanage.dao.hibernate;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.accountmanage.dao.IAccountInfoDAO;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.util.List;

/**
 * 账户信息的DAO层
 */
public class AccountInfoDAO extends GeneralDAO implements IAccountInfoDAO {

    /**
     * 根据账户类型查询账户信息
     *
     * @param type ：账户类型
     * @param where：条件
     * @return List
     */
    public List loadAccInfoByType(int type, WhereObject where) {
        // type is an int, so it lands in the SQL as a bare number. The get(0) below expects at
        // least one matching type row and throws IndexOutOfBoundsException on an empty result.
        StringBuffer accStr = new StringBuffer(new StringBuffer().
                append("select * from  ele_account_type where chr_code=").
                append(type).append("").toString());
        XMLData data = (XMLData) this.findBySql(accStr.toString()).get(0);
        // The outter column joins code and name with a space, e.g. code 001 and name X give "001
        // X".
        StringBuffer finalSql = new StringBuffer("select a.* ,a.chr_code||' '||a.chr_name as outter, a.chr_code outter_code, ");
        String owner = null;
        String bank = null;
        // The owner table defaults to the account table named by the type row. It is replaced only
        // when the owner type is set and is not "cz".
        String owner_table = (String) data.get("ele_source");
        // 银行参照的选择条件
        String bankFlag = null;
        if (data.get("owner_type_id") != null) {
            owner = (String) data.get("owner_type_id");
        }
        if (data.get("bank_type_id") != null) {
            bank = (String) data.get("bank_type_id");
            // A bank type of "cb" restricts the bank join to clearflag=1, and any other non-null
            // value to agentflag=1. With no bank type, bankFlag stays null and no flag filter is
            // added to the join.
            bankFlag = bank.equals("cb") ? "clearflag= 1" : "agentflag=1";
        }
        if (owner != null && !owner.equals("cz")) {
            // The owner element's source table is found in sys_element by the upper-cased owner
            // type code. The first row is assumed to exist.
            XMLData data1 = (XMLData) this.findBySql(new StringBuffer().
                    append("select * from  sys_element where ele_code='").
                    append(owner.toUpperCase()).append("'").toString()).get(0);
            owner_table = data1.get("ele_source").toString();
            // decode gives a null owner label when the left join found no owner row.
            finalSql.append(" decode(o.chr_code, null, null, (o.chr_code||' '||o.chr_name)) as owner, o.chr_id owner_id, ");
        } else {
            // With no owner type, or with "cz", every row gets the fixed label '000 财政'. Its
            // owner_id comes from the row coded '000' of the same year in owner_table, which here
            // is still ele_source.
            finalSql.append(new StringBuffer().
                    append(" '000 财政' as owner ,(select chr_id from ").
                    append(owner_table).
                    append(" aa where aa.chr_code='000' and aa.set_year=a.set_year) owner_id,").
                    toString());
    }
        
        // The bank label is null whenever the account has no bank_code, even if a bank row were
        // joined.
        finalSql.append(" decode(a.bank_code, null, null, (c.chr_code||' '||c.chr_name)) as bank, c.chr_id bank_id ");
        // Only the payee account table gets rg_id, looked up in ELE_REGION by the account's
        // rg_code.
        if (data.get("ele_source").equals("ele_payee_account")) {
            finalSql.append(" ,(select chr_id From  ELE_REGION  b where b.chr_code=a.rg_code) as rg_id ");
        }
        finalSql.append(new StringBuffer().append("  from ").append(data.get("ele_source")).
                append(" a ").toString());
        // Left joins keep accounts with no owner or bank match. Both joins also require equal
        // set_year, so a row from another year is never paired.
        finalSql.append(new StringBuffer().append("  left join ").append(owner_table).
                append(" o on (o.CHR_CODE = a.owner_code and o.SET_YEAR = a.set_year) ").
                toString());

        // For example, bank type "cb" yields "c.chr_code=a.bank_code and c.clearflag= 1 and
        // c.set_year= a.set_year".
        finalSql.append(new StringBuffer().append(" left join ele_bank c on (c.chr_code=a.bank_code").append(bankFlag == null ? "" : " and c." + bankFlag).
                append(" and c.set_year= a.set_year) ").
                toString());
        finalSql.append(new StringBuffer().append(" where a.account_type=").append(type).append(" ").toString());
        if (where != null) {
            where.setAlias("a");
            finalSql.append(new StringBuffer().append(" ").append(where.toString()).append(where.getSpecialSql()).toString());
        }
        return this.findBySql(finalSql.toString());
    }

    /**
     * 根据账户类型和账户编码查询账户信息
     *
     * @param type    ：账户类型
     * @param chrCode ：账户编码
     * @return List
     */
    public List loadCode(int type, String chrCode) {
        StringBuffer sb = new StringBuffer();
        String strSQL = "";
        // Any type outside 61–63, including unknown codes, reads ele_account. The code is bound as
        // a parameter.
        if (type == 61 || type == 62 || type == 63) {
            strSQL = "select * from ele_payee_account where chr_code =?";
            sb.append(strSQL);
        } else {
            strSQL = "select * from ele_account where chr_code =?";
            sb.append(strSQL);
        }
        return this.findBySql(sb.toString(), new Object[]{chrCode});
    }

    /**
     * 根据账户ID查询该账户对应的科目规则的ID
     *
     * @param accID ：账户ID
     * @return List
     */
    public List loadRuleID(String accID) {
        StringBuffer sb = new StringBuffer();
        String strSQL;
        // An account may have zero or several rule links, and all of them are returned.
        strSQL = "select * from sys_acc_rule where acc_id=?";
        sb.append(strSQL);
        return this.findBySql(sb.toString(), new Object[]{accID});
    }

    /**
     * 插入记录到SYS_ACC_RULE表
     *
     * @param accTable :所属账户表
     * @param accID    :账户ID
     * @param ruleID   :规则ID
     * @return int
     */
    public int insertAccRule(String accTable, String accID, String ruleID) {
        StringBuffer sb = new StringBuffer();
        // The row gets the current year and a freshly generated chr_id. The return value is
        // whatever count executeBySql reports.
        int set_year = DateHandler.getCurrentYear();
        String chrID = UUIDRandom.generateServer();
        // set_year is written unquoted as a number. The four strings are quoted after their single
        // quotes are doubled.
        String strSQL = new StringBuffer().append("insert into SYS_ACC_RULE (SET_YEAR, ACC_TABLE, CHR_ID,").append("RULE_ID, ACC_ID)").
                append("values (").append(set_year).append(", '").append(escapeLiteral(accTable)).append("', '").append(escapeLiteral(chrID)).
                append("', '"). append(escapeLiteral(ruleID)).append("', '").append(escapeLiteral(accID)).
                append("')").toString();
        sb.append(strSQL);
        return this.executeBySql(sb.toString());
    }

    /**
     * 删除账户的时候删除规则
     *
     * @param ruleID :规则ID
     * @return boolean
     */
    public boolean deleteAccRule(String ruleID) {
        StringBuffer sb = new StringBuffer();
        String strSQL = "";
        strSQL = new StringBuffer().append("delete  from SYS_ACC_RULE  where rule_id='").append(escapeLiteral(ruleID)).append("'").toString();
        sb.append(strSQL);
        // Link rows in SYS_ACC_RULE are deleted before the rule row in SYS_rule. Both counts are
        // kept for the result.
        int order = this.executeBySql(sb.toString());

        StringBuffer sb2 = new StringBuffer();
        String strSQL2 = "";
        strSQL2 = new StringBuffer().append("delete  from SYS_rule  where rule_id='").append(escapeLiteral(ruleID)).append("'").toString();
        sb2.append(strSQL2);
        int order2 = this.executeBySql(sb2.toString());

        // Together the two branches reduce to order > 0. For example, order=2 with order2=1 gives
        // true, order=0 with order2=1 gives false, and 0/0 gives false.
        if (order == order2 && order2 > 0) {
            return true;
        } else if (order != order2 && order > 0) {
            return true;
        }
        return false;
    }

    /**
     * 转义SQL字符串常量中的单引号
     *
     * @param value :字符串值
     * @return String
     */
    private static String escapeLiteral(String value) {
        // Each single quote is doubled, so a'b becomes a''b. null is returned unchanged.
        return value == null ? null : value.replaceAll("'", "''");
    }

    /**
     * 根据账户id查询账户信息
     *
     * @param type  ：账户类型
     * @param chrID :账户id
     * @return List
     */
    public List loadAccInfo(int type, String chrID) {
        StringBuffer sb = new StringBuffer();
        String strSQL = "";
        // Same table routing as loadCode, but keyed on chr_id instead of chr_code.
        if (type == 61 || type == 62 || type == 63) {
            strSQL = "select * from ele_payee_account where chr_id =?";
            sb.append(strSQL);
        } else {
            strSQL = "select * from ele_account where chr_id =?";
            sb.append(strSQL);
        }
        return this.findBySql(sb.toString(), new Object[]{chrID});
    }

    /**
     * Used as the table name by the query, insert and update of node–account relations.
     */
    private static String sys_wf_account = "SYS_WF_ACCOUNT"; // 流程节点与账户关联的表

    /**
     * 查找节点关联属性
     *
     * @param flowNodeId 节点的id,与节点表的节点id一样,如果为null则返回所有关联的属性
     * @return List
     */
    public List getFlowNodeReleationAccount(String flowNodeId) {
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuffer().append("select * from ").append(sys_wf_account).toString());
        // A null node id returns every relation row unfiltered. Otherwise the id is bound as the
        // only parameter.
        if (flowNodeId == null) {
            return this.findBySql(sb.toString());
        } else {
            sb.append(" where node_id=? ");
            return this.findBySql(sb.toString(), new String[]{flowNodeId});
        }
    }

    /**
     * 删除关联属性
     *
     * @param iRecordList
     * @return
     */
    public boolean doDeleteReleationProperty(List iRecordList) {
        return true;
    }

    /**
     * 插入关联属性
     *
     * @param iRecordList
     * @return
     */
    public boolean doInsertReleationProperty(List iRecordList) {
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuffer().append("insert into ").append(sys_wf_account).
                append(" (id,module_id,module_dispname,chr_id,chr_dispname,billtype_id,billtype_dispname,verify_set_mode,value_set_verify,value_set_evaluate,node_id)").
                append(" values(?,?,?,?,?,?,?,?,?,?,?)").toString());
        // Each record runs the same eleven-placeholder insert, with values read from the record by
        // column name in column order. The loop stops at the first failure and returns false, and
        // this method issues no rollback for rows already inserted.
        for (int i = 0; i < iRecordList.size(); i++) {
            XMLData iRecord = (XMLData) iRecordList.get(i);
            try {
                this.executeBySql(sb.toString(), new Object[]{iRecord.get("id"), iRecord.get("module_id"),
                        iRecord.get("module_dispname"), iRecord.get("chr_id"), iRecord.get("chr_dispname"),
                        iRecord.get("billtype_id"), iRecord.get("billtype_dispname"), iRecord.get("verify_set_mode"),
                        iRecord.get("value_set_verify"), iRecord.get("value_set_evaluate"), iRecord.get("node_id")});
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * 更新关联属性
     *
     * @param iRecord
     * @return
     */
    public boolean doUpdateReleationProperty(XMLData iRecord) {
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuffer().append("Update ").append(sys_wf_account).
                append(" Set module_id=?,module_dispname=?,chr_id=?,chr_dispname=?,billtype_id=?,billtype_dispname=?,verify_set_mode=?,value_set_verify=?,value_set_evaluate=?,node_id=? ").toString()).
                append(" where id=? ");
        try {
            // id is the last placeholder because it sits in the where clause, so it comes last in
            // the array.
            this.executeBySql(sb.toString(), new Object[]{iRecord.get("module_id"), iRecord.get("module_dispname"),
                    iRecord.get("chr_id"), iRecord.get("chr_dispname"), iRecord.get("billtype_id"),
                    iRecord.get("billtype_dispname"), iRecord.get("verify_set_mode"), iRecord.get("value_set_verify"),
                    iRecord.get("value_set_evaluate"), iRecord.get("node_id"), iRecord.get("id")});
            // true means the statement ran without an exception, even if no row matched the id.
            return true;
        } catch (Exception ep) {
            ep.printStackTrace();
            return false;
        }
    }

    /**
     * 返回流程
     *
     * @return
     */
    public List loadSysWfFlows() {
        StringBuffer sb = new StringBuffer();
        int currentYear = DateHandler.getCurrentYear();
        // The current year is bound as a string. Flows are sorted by enabled descending, so higher
        // enabled values come first.
        sb.append("select wf_id,wf_code,wf_name,enabled from sys_wf_flows where set_year =?").append(" order by enabled desc");
        return this.findBySql(sb.toString(), new Object[]{new Integer(currentYear).toString()});
    }

    /**
     * 返回节点
     *
     * @return
     */
    public List loadSysWfNodes() {
        StringBuffer sb = new StringBuffer();
        int currentYear = DateHandler.getCurrentYear();
        // Each node row gets its flow's code and name by joining on wf_id against the current
        // year's flows. Nodes of flows from other years are excluded, and the rows are ordered by
        // wf_id.
        sb.append(" select a.wf_code, a.wf_name, u.* ").append(" from (select wf_id, wf_code, wf_name ").append(" from sys_wf_flows v  where v.set_year = ?) a, sys_wf_nodes u ").
                append(" where u.wf_id = a.wf_id  order by u.wf_id ");
        return this.findBySql(sb.toString(), new Object[]{new Integer(currentYear).toString()});
    }

    /**
     * 根据条件查询账户类型
     * @param where
     * @return
     */
    public List loadAccType(WhereObject where) {
        String str = "";
        // With no where object, the alias is "a" and no conditions are added. "where 1=1" lets the
        // rendered condition text be appended directly in either case. Results are ordered by
        // chr_id.
        String alias = "a";
        if (where != null) {
            str = where.toString();
            alias = where.getAlias();
        }
        String sql = new StringBuffer().append("select * from ele_account_type ").append(alias).append(" where 1=1 ").
                append(str).append(" order by chr_id").toString();
        return this.findBySql(sql);
    }
}
