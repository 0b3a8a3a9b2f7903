/*
 * Reads and writes agent bill records in two ways: native SQL against the vw_pay_agent_bill view
 * or the pay_agent_bill table for DTO lookups and lists, and Hibernate operations on PayAgentBill
 * for lookup by id, insert, update and delete. A paged list request goes from loadPayAgentBillDTO
 * to loadPayAgentBillXml, which builds a view-to-voucher join in figureloadPayAgentBillSql. Each
 * row map is then copied into a PayAgentBillDTO. loadPayAgentBillCount uses the same builder, so
 * the total matches the listed rows. loadPayAgentBillXmlByTable is a separate route that reads the
 * base table without the voucher join and can run unpaged.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayAgentBillDAO;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pf.util.FBaseDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayAgentBill;

import org.apache.commons.lang.StringUtils;

public class PayAgentBillDAO extends BaseDAO implements IPayAgentBillDAO {

    /**
     * The declared return type is FBaseDTO, but the object built is a PayAgentBillDTO filled from
     * the first row's column map; returns null when the id matches no row.
     */
    public FBaseDTO findDTOByid(String id) {
        StringBuffer sb = new StringBuffer("select * from vw_pay_agent_bill where id = ?");
        List list = findBySql(sb.toString(), new Object[]{id});
        if (list.size() == 0) {
            return null;
        }
        FBaseDTO dto = new PayAgentBillDTO();
        PlatformTools.populate(dto, (Map) list.get(0));
        return dto;
    }

    /**
     * Each row map from loadPayAgentBillXml becomes a PayAgentBillDTO, in query order; an empty
     * result gives an empty list.
     */
    public List loadPayAgentBillDTO(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {
        List result = new ArrayList();
        List list = this.loadPayAgentBillXml(sql, parameter, pageSet);
        for (int i = 0; i < list.size(); i++) {
            FBaseDTO dto = new PayAgentBillDTO();
            PlatformTools.populate(dto, (Map) list.get(i));
            result.add(dto);
        }
        return result;
    }

    /**
     * The query from figureloadPayAgentBillSql goes through boxUpSql, and the parameters with
     * pageSet go through boxUpParam, whatever pageSet holds.
     */
    public List loadPayAgentBillXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {

        String sQuery = figureloadPayAgentBillSql(sql);
        return findBySql(boxUpSql(sQuery), boxUpParam(parameter, pageSet));

    }
    
    /**
     * Selects every column of the pay_agent_bill table under the WhereObject's alias, with no
     * voucher join and no distinct. The "where 1=1" lets the special SQL begin with "and". A null
     * pageSet runs the plain query with the caller's parameters; otherwise both go through
     * boxUpSql and boxUpParam as in the paged loaders.
     */
    public List loadPayAgentBillXmlByTable(WhereObject sql, Object[] parameter, FPaginationDTO pageSet){
    	StringBuffer sbTemp = new StringBuffer();
    	sbTemp.append("select * from pay_agent_bill ").append(sql.getAlias().trim());
        sbTemp.append(" where 1=1 ").append(sql.getSpecialSql());
        
        String querySql = "";
        Object[] param;
        if (pageSet != null) {
            querySql = boxUpSql(sbTemp.toString());
            param = boxUpParam(parameter, pageSet);
        } else {
            querySql = sbTemp.toString();
            param = parameter;
        }
        return findBySql(querySql, param);  
      
    }

    /**
     * Joins the view to pay_voucher on agent_bill_id with distinct, so a bill tied to several
     * vouchers is listed once. For alias "a", detail alias "v", empty relating alias and special
     * SQL " and v.x = ?", it gives "select distinct a.* from vw_pay_agent_bill a,pay_voucher v
     * where a.id = v.agent_bill_id  and v.x = ?". The relating alias and special SQL are pasted
     * with no separator, so they must supply their own. A null WhereObject yields an empty string.
     */
    private String figureloadPayAgentBillSql(WhereObject sql) {
        StringBuffer sb = new StringBuffer();
        if (sql != null) {
            sb.append("select distinct ").append(sql.getAlias().trim()).append(".* ").append("from vw_pay_agent_bill ").append(sql.getAlias()).append(",");
            sb.append("pay_voucher ").append(sql.getDetailAlias()).append(sql.getRelatingAlias());
            sb.append(" where ").append(sql.getAlias().trim()).append(".id = ").append(sql.getDetailAlias().trim()).append(".agent_bill_id ");
            sb.append(sql.getSpecialSql());
        }
        return sb.toString();
    }

    /**
     * Counts over the same query text as loadPayAgentBillXml, so totals and pages agree.
     */
    public int loadPayAgentBillCount(WhereObject where, Object[] object) {
        return loadRowsCount(figureloadPayAgentBillSql(where), object);
    }

    /**
     * Returns the first entity whose ID matches, or null when the HQL query finds none.
     */
    public PayAgentBill findById(String id) {
        List result = this.getHibernateTemplate().find(
                "from PayAgentBill where ID = ?", id);
        if (result.size() == 0) {
            return null;
        } else
            return (PayAgentBill) result.get(0);
    }

    /**
     * Converted entities that are null are skipped; a null or empty conversion result deletes
     * nothing.
     */
    public void delete(List payAgentBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payAgentBillDTOList, new PayAgentBill(), false);
        if (null != pojo && pojo.size() > 0) {
            for (int i = 0; i < pojo.size(); i++) {
                PayAgentBill payAgentBill = (PayAgentBill) pojo.get(i);
                if (null != payAgentBill) {
                    this.getHibernateTemplate().delete(payAgentBill);
                }
            }
        }
    }

    /**
     * A null array is ignored, and ids that load no entity are skipped rather than failing.
     */
    public void delete(String[] ids) {
        if (null != ids) {
            for (int i = 0; i < ids.length; i++) {
                PayAgentBill payAgentBill = findById(ids[i]);
                if (null != payAgentBill) {
                    this.getHibernateTemplate().delete(payAgentBill);
                }
            }
        }
    }

    /**
     * The id is generated only when it is null or empty, so a preset id is kept.
     */
    public void insert(PayAgentBill payAgentBill) {
        if (StringUtils.isEmpty(payAgentBill.getId())) {
            payAgentBill.setId(PayIDGenerator.generate());
        }
        super.save(payAgentBill);
    }

    public void update(PayAgentBill payAgentBill) {
        super.update(payAgentBill);
    }

    /**
     * batchInsert and batchUpdate are identical, and saveOrUpdateAll lets Hibernate choose insert
     * or update per object; no ids are generated here.
     */
    public void batchInsert(List payAgentBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payAgentBillDTOList, new PayAgentBill(), false);
        this.saveOrUpdateAll(pojo);
    }

    public void batchUpdate(List payAgentBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payAgentBillDTOList, new PayAgentBill(), false);
        this.saveOrUpdateAll(pojo);
    }

    /**
     * Reads id, bill_no and clear_date from the pay_agent_bill table and maps each row's DTO by
     * id. The put is in the for loop's update clause, so it runs after each body assigns dto, and
     * every row is stored; a repeated id keeps the last one. A null or empty result gives an empty
     * map.
     */
    public Map loadPayAgentBillDTO_check(WhereObject where) {
        Map resultMap = new HashMap();
        String sQuery = (new StringBuffer()).append("select id,bill_no,clear_date ").append(
                "from pay_agent_bill ").append(where.getAlias().trim()).append(
                " where 1=1 ").append(where.getSpecialSql()).toString();
        List billList = findBySql(sQuery, new PayAgentBillDTO());
        if (null != billList && billList.size() > 0) {
            PayAgentBillDTO dto;
            for (Iterator iter = billList.iterator(); iter.hasNext(); resultMap
                    .put(dto.getId(), dto)) {
                dto = (PayAgentBillDTO) iter.next();
            }
        }
        return resultMap;
    }


}
