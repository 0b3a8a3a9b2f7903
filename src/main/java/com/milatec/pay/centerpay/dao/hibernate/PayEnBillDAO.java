/*
 * Reads and writes pay en bill records. Queries return raw row maps, mostly from the
 * vw_pay_en_bill view, which PlatformTools.populate copies into PayEnBillDTO objects, while entity
 * lookups and writes go through the Hibernate template on the PayEnBill mapping. When a
 * WhereObject is given, list and count queries are built by concatenating its alias, detail alias,
 * relating alias and special SQL, joining the view to pay_voucher on en_bill_id and using distinct
 * to drop duplicates from that join. Positional parameters are passed separately, so placeholders
 * in the special SQL must match the parameter array in order.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayEnBillDAO;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayEnBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayEnBill;

import org.apache.commons.lang.StringUtils;

public class PayEnBillDAO extends BaseDAO implements IPayEnBillDAO {

    /**
     * Returns null when no view row matches; otherwise only the first row is copied into the DTO.
     */
    public PayEnBillDTO findDTOByid(String id) {
        StringBuffer sb = new StringBuffer("select * from vw_pay_en_bill where id = ?");
        List list = this.findBySql(sb.toString(), new Object[] {id});
        if (list.size() == 0) {
            return null;
        }
        PayEnBillDTO dto = new PayEnBillDTO();
        PlatformTools.populate(dto, (Map) list.get(0));
        return dto;
    }

    /**
     * Each row map from loadPayEnBillXml becomes one DTO, in the same order as the rows.
     */
    public List loadPayEnBillDTO(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {
        List result = new ArrayList();
        List list = this.loadPayEnBillXml(sql, parameter, pageSet);
        for (int i = 0; i < list.size(); i++) {
            PayEnBillDTO dto = new PayEnBillDTO();
            PlatformTools.populate(dto, (Map) list.get(i));
            result.add(dto);
        }
        return result;
    }

    /**
     * Builds the count query. With a null WhereObject it counts the whole view without the join;
     * otherwise it repeats the join text of loadPayEnBillXml, so counts and list results agree.
     */
    private String figureloadPayEnBillSql(WhereObject sql) {
    	StringBuffer sb = new StringBuffer("select * from vw_pay_en_bill ");
        if(sql != null) {
        	// 与列表查询相同：关联支付明细与工作流表并去重
        	sb = new StringBuffer("select distinct ").append(sql.getAlias().trim()).append(".* from vw_pay_en_bill ");
        	// The relating alias follows the detail alias with no separator, so it must carry its
        	// own leading comma or space.
        	sb.append(sql.getAlias()).append(",pay_voucher ").append(sql.getDetailAlias()).append(sql.getRelatingAlias());
           sb.append(new StringBuffer().append(" where ").append(sql.getAlias().trim()).append(".id = ").append(sql.getDetailAlias().trim())
                   .append(".en_bill_id ").append(sql.getSpecialSql()).toString());
        }
        return sb.toString();
    }
    
    
    /**
     * Counts rows of the base pay_en_bill table without the voucher join.
     */
    private String figureloadPayEnBillBaseSql(WhereObject sql) {
       
        StringBuffer sb = new StringBuffer("select * from pay_en_bill ");
        if(sql != null) {
        	sb.append(sql.getAlias());
            // The fixed "where 1=1" lets the special SQL begin with "and".
            sb.append(new StringBuffer().append(" where 1=1 ").append(sql.getSpecialSql()).toString());
           
           }
           return sb.toString();
       
    }

    /**
     * A null WhereObject leaves the query text empty.
     */
    public List loadPayEnBillXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {
        StringBuffer sb = new StringBuffer();
        if(sql != null) {
        	
            sb.append(new StringBuffer().append("select distinct ").append(sql.getAlias().trim()).append(".* from vw_pay_en_bill ")
                    .append(sql.getAlias()).append(",pay_voucher ").append(sql.getDetailAlias()).append(sql.getRelatingAlias())
                    .append(" where ").append(sql.getAlias().trim()).append(".id = ").append(sql.getDetailAlias().trim())
                    .append(".en_bill_id ").append(sql.getSpecialSql()).toString());
        }
        return this.findBySql(sb.toString(), parameter);
    }

    public int loadPayEnBillCount(WhereObject where, Object[] object) {
        return loadRowsCount(figureloadPayEnBillSql(where), object);
    }
    
    public int loadPayEnBillBaseCount(WhereObject where, Object[] object) {

        return loadRowsCount(figureloadPayEnBillBaseSql(where), object);
    
 }

    public PayEnBill findById(String id) {
        // HQL lookup on the mapped entity, unlike findDTOByid, which reads the view.
        List result = this.getHibernateTemplate().find("from PayEnBill where ID = ?", id);
        if(result.size() == 0) {
            return null;
        }
        return (PayEnBill) result.get(0);
    }

    /**
     * A null array and ids with no matching row are skipped; each id costs one lookup before its
     * delete.
     */
    public void delete(String[] ids) {
        if(ids != null) {
            for (int i = 0; i < ids.length; i++) {
                PayEnBill payEnBill = findById(ids[i]);
                if(payEnBill != null) {
                    this.getHibernateTemplate().delete(payEnBill);
                }
            }
        }
    }

    public void delete(List payEnBillDTOList) {
    	// DTOs are converted to new PayEnBill objects and deleted through those objects; null
    	// entries are skipped.
    	List pojo = PlatformTools.dto2pojo(payEnBillDTOList, new PayEnBill(), false);
        if(pojo != null && pojo.size() > 0) {
            for (int i = 0; i < pojo.size(); i++) {
                PayEnBill payEnBill = (PayEnBill)pojo.get(i);
                if(payEnBill != null) {
                    this.getHibernateTemplate().delete(payEnBill);
                }
            }
        }
    }

    public void insert(PayEnBill payEnBill) {
        // Only a null or empty id is replaced with a generated one; an id set by the caller is
        // kept.
        if(StringUtils.isEmpty(payEnBill.getId())) {
            payEnBill.setId(PayIDGenerator.generate());
        }
        super.save(payEnBill);
    }

    public void update(PayEnBill payEnBill) {
        super.update(payEnBill);
    }

    /**
     * saveOrUpdateAll lets Hibernate pick insert or update for each object, so this code does the
     * same work as batchUpdate.
     */
    public void batchInsert(List payEnBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payEnBillDTOList, new PayEnBill(), false);
        this.saveOrUpdateAll(pojo);
    }

    public void batchUpdate(List payEnBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payEnBillDTOList, new PayEnBill(), false);
        this.saveOrUpdateAll(pojo);
    }
}
