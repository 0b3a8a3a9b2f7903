/*
 * Reads and writes account bill records in two ways: native SQL against the vw_pay_acc_bill view
 * for DTO lookups and paged lists, and Hibernate entity operations on PayAccBill for lookup by id,
 * insert, update and delete. A list request goes from loadPayAccBillDTO to loadPayAccBillXml,
 * which builds a join query in figureloadPayAccBillSql and runs it paged. Each returned row map is
 * then copied into a PayAccBillDTO. loadPayAccBillCount reuses the same builder, so the total and
 * the pages come from one query text. The WhereObject supplies aliases and an extra filter
 * fragment that are pasted into the SQL, while the parameter array travels with the query.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayAccBillDAO;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayAccBill;

import org.apache.commons.lang.StringUtils;

public class PayAccBillDAO extends BaseDAO implements IPayAccBillDAO {
    /**
     * Uses a bound id parameter and copies the first row's column map into a new PayAccBillDTO;
     * returns null when no row matches.
     */
    public PayAccBillDTO findDTOByid(String id) {
        StringBuffer sb = new StringBuffer("select * from vw_pay_acc_bill where id = ?");
        List list = findBySql(sb.toString(), new Object[]{id});
        if (list.size() == 0) {
            return null;
        }
        PayAccBillDTO dto = new PayAccBillDTO();
        PlatformTools.populate(dto, (Map) list.get(0));
        return dto;
    }

    /**
     * Each row map from loadPayAccBillXml becomes its own PayAccBillDTO in the query's order; an
     * empty page gives an empty list.
     */
    public List loadPayAccBillDTO(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {
        List result = new ArrayList();
        List list = loadPayAccBillXml(sql, parameter, pageSet);
        for (int i = 0; i < list.size(); i++) {
            PayAccBillDTO dto = new PayAccBillDTO();
            PlatformTools.populate(dto, (Map) list.get(i));
            result.add(dto);
        }
        return result;
    }

    /**
     * Joins the view to pay_voucher on the voucher's acc_bill_id and selects distinct bill
     * columns, so a bill with several matching vouchers appears once. With alias "a", detail alias
     * "v", an empty relating alias and special SQL " and v.status = ?", the result is "select
     * distinct a.* from vw_pay_acc_bill a,pay_voucher v where a.id = v.acc_bill_id  and v.status =
     * ?". The relating alias is pasted right after the detail alias and the special SQL right
     * after the join condition, so each must bring its own leading comma or "and". A null
     * WhereObject yields an empty string.
     */
    private String figureloadPayAccBillSql(WhereObject sql) {
        StringBuffer sb = new StringBuffer();
        if (sql != null) {
            sb.append("select distinct ").append(sql.getAlias().trim()).append(".* ").append("from vw_pay_acc_bill ").append(sql.getAlias()).append(",");
            sb.append("pay_voucher ").append(sql.getDetailAlias()).append(sql.getRelatingAlias());
            sb.append(" where ").append(sql.getAlias().trim()).append(".id = ").append(sql.getDetailAlias().trim()).append(".acc_bill_id ");
            sb.append(sql.getSpecialSql());
        }
        return sb.toString();

    }

    /**
     * The built query goes through boxUpSql, and the parameters together with pageSet go through
     * boxUpParam, before findBySql runs them; the rows are handled as maps by loadPayAccBillDTO.
     */
    public List loadPayAccBillXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {
        String sQuery = figureloadPayAccBillSql(sql);
        return findBySql(boxUpSql(sQuery), boxUpParam(parameter, pageSet));
    }


    /**
     * Counts with the same builder as the list query, so the count covers the rows that
     * loadPayAccBillXml pages over.
     */
    public int loadPayAccBillCount(WhereObject where, Object[] object) {
        return loadRowsCount(figureloadPayAccBillSql(where), object);
    }

    /**
     * HQL lookup through HibernateTemplate; returns the first matching entity, or null if there is
     * none.
     */
    public PayAccBill findById(String id) {
        List result = this.getHibernateTemplate().find(
                "from PayAccBill where ID = ?", id);
        if (result.size() == 0) {
            return null;
        } else
            return (PayAccBill) result.get(0);
    }

    /**
     * A null array does nothing; each id is loaded first and ids with no row are skipped, so
     * unknown ids raise no error.
     */
    public void delete(String[] ids) {
        if (null != ids) {
            for (int i = 0; i < ids.length; i++) {
                PayAccBill payAccBill = findById(ids[i]);
                if (null != payAccBill) {
                    this.getHibernateTemplate().delete(payAccBill);
                }
            }
        }
    }

    /**
     * Converts the DTOs to PayAccBill entities and deletes each non-null one; a null or empty
     * conversion result deletes nothing.
     */
    public void delete(List payAccBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payAccBillDTOList, new PayAccBill(), false);
        if (null != pojo && pojo.size() > 0) {
            for (int i = 0; i < pojo.size(); i++) {
                PayAccBill payAccBill = (PayAccBill) pojo.get(i);
                if (null != payAccBill) {
                    this.getHibernateTemplate().delete(payAccBill);
                }
            }
        }
    }

    /**
     * An id is generated only when the entity's id is null or empty, so an id set by the caller is
     * kept.
     */
    public void insert(PayAccBill payAccBill) {
        if (StringUtils.isEmpty(payAccBill.getId())) {
            payAccBill.setId(PayIDGenerator.generate());
        }
        super.save(payAccBill);
    }

    public void update(PayAccBill payAccBill) {
        super.update(payAccBill);
    }

    /**
     * Runs the same conversion and saveOrUpdateAll as batchUpdate, so Hibernate decides per object
     * whether to insert or update; unlike insert, no id is generated here.
     */
    public void batchInsert(List payAccBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payAccBillDTOList, new PayAccBill(), false);
        this.saveOrUpdateAll(pojo);
    }

    public void batchUpdate(List payAccBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payAccBillDTOList, new PayAccBill(), false);
        this.saveOrUpdateAll(pojo);
    }

    /**
     * Reads the pay_acc_bill table itself, selecting only id and bill_no, and keys the results by
     * id. The "where 1=1" lets the special SQL start with "and". The put sits in the loop's update
     * clause, which runs after each body assigns dto, so every fetched row is stored and a
     * repeated id keeps the last one. No rows gives an empty map.
     */
    public Map loadPayAccBillDTO_check(WhereObject where) {
        Map resultMap = new HashMap();
        String sQuery = (new StringBuffer()).append("select id,bill_no ").append(
                "from pay_acc_bill ").append(where.getAlias().trim()).append(
                " where 1=1 ").append(where.getSpecialSql()).toString();
        List billList = findBySql(sQuery, new PayAccBillDTO());
        if (null != billList && billList.size() > 0) {
            PayAccBillDTO dto;
            for (Iterator iter = billList.iterator(); iter.hasNext(); resultMap
                    .put(dto.getId(), dto)) {
                dto = (PayAccBillDTO) iter.next();
            }
        }
        return resultMap;
    }

}
