/*
 * Reads and writes clear bill records in two ways: native SQL against the vw_pay_clear_bill view
 * for DTO lookups and paged lists, and Hibernate operations on PayClearBill for lookup by id,
 * insert, update and delete. loadPayClearBillDTO calls loadPayClearBillXml, which builds a
 * distinct join with pay_voucher in figurePayClearBillSql and runs it paged. Each row map is then
 * copied into a PayClearBillDTO. loadPayClearBillCount reuses that builder, so its total matches
 * the pages.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayClearBillDAO;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayClearBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayClearBill;

import org.apache.commons.lang.StringUtils;

public class PayClearBillDAO extends BaseDAO implements IPayClearBillDAO {

    /**
     * Binds the id as a parameter and fills a PayClearBillDTO from the first row's column map;
     * null when nothing matches.
     */
    public PayClearBillDTO findDTOByid(String id) {
        StringBuffer sb = new StringBuffer("select * from vw_pay_clear_bill where id = ?");
        List list = findBySql(sb.toString(), new Object[]{id});
        if (list.size() == 0) {
            return null;
        }
        PayClearBillDTO dto = new PayClearBillDTO();
        PlatformTools.populate(dto, (Map) list.get(0));
        return dto;
    }

    /**
     * One PayClearBillDTO per row map, in query order; no rows gives an empty list.
     */
    public List loadPayClearBillDTO(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {
        List result = new ArrayList();
        List list = this.loadPayClearBillXml(sql, parameter, pageSet);
        for (int i = 0; i < list.size(); i++) {
            PayClearBillDTO dto = new PayClearBillDTO();
            PlatformTools.populate(dto, (Map) list.get(i));
            result.add(dto);
        }
        return result;
    }

    /**
     * The query goes through boxUpSql, and the parameters with pageSet go through boxUpParam,
     * before findBySql runs it.
     */
    public List loadPayClearBillXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {

        String sQuery = figurePayClearBillSql(sql);
        return findBySql(boxUpSql(sQuery), boxUpParam(parameter, pageSet));

    }

    /**
     * Joins on the voucher's clear_bill_id and uses distinct so a bill linked to several vouchers
     * appears once. For alias "c", detail alias "v", empty relating alias and special SQL " and
     * v.y = ?", the text is "select distinct c.* from vw_pay_clear_bill c,pay_voucher v where c.id
     * = v.clear_bill_id  and v.y = ?". The relating alias and special SQL are appended with no
     * separator, so each carries its own comma or "and". A null WhereObject gives an empty string.
     */
    private String figurePayClearBillSql(WhereObject sql) {
        StringBuffer sb = new StringBuffer();
        if (sql != null) {
            sb.append("select distinct ").append(sql.getAlias().trim()).append(".* ").append("from vw_pay_clear_bill ").append(sql.getAlias()).append(",");
            sb.append("pay_voucher ").append(sql.getDetailAlias()).append(sql.getRelatingAlias());
            sb.append(" where ").append(sql.getAlias().trim()).append(".id = ").append(sql.getDetailAlias().trim()).append(".clear_bill_id ");
            sb.append(sql.getSpecialSql());
        }
        return sb.toString();
    }

    public int loadPayClearBillCount(WhereObject where, Object[] object) {
        return loadRowsCount(figurePayClearBillSql(where), object);
    }

    /**
     * HQL lookup returning the first match, or null.
     */
    public PayClearBill findById(String id) {
        List result = this.getHibernateTemplate().find(
                "from PayClearBill where ID = ?", id);
        if (result.size() == 0) {
            return null;
        } else
            return (PayClearBill) result.get(0);
    }

    /**
     * Null arrays and ids without a stored row are skipped quietly; each found entity is deleted
     * one at a time.
     */
    public void delete(String[] ids) {
        if (null != ids) {
            for (int i = 0; i < ids.length; i++) {
                PayClearBill payClearBill = findById(ids[i]);
                if (null != payClearBill) {
                    this.getHibernateTemplate().delete(payClearBill);
                }
            }
        }
    }

    /**
     * Skips null entities from the conversion; nothing happens when the converted list is null or
     * empty.
     */
    public void delete(List payClearBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payClearBillDTOList, new PayClearBill(), false);
        if (null != pojo && pojo.size() > 0) {
            for (int i = 0; i < pojo.size(); i++) {
                PayClearBill payClearBill = (PayClearBill) pojo.get(i);
                if (null != payClearBill) {
                    this.getHibernateTemplate().delete(payClearBill);
                }
            }
        }
    }

    /**
     * A new id is generated only if the current one is null or empty.
     */
    public void insert(PayClearBill payClearBill) {
        if (StringUtils.isEmpty(payClearBill.getId())) {
            payClearBill.setId(PayIDGenerator.generate());
        }
        super.save(payClearBill);

    }

    public void update(PayClearBill payClearBill) {
        super.update(payClearBill);
    }

    /**
     * Identical to batchUpdate: saveOrUpdateAll lets Hibernate insert or update each object, and
     * no id is generated here.
     */
    public void batchInsert(List payClearBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payClearBillDTOList, new PayClearBill(), false);
        this.saveOrUpdateAll(pojo);
    }

    public void batchUpdate(List payClearBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payClearBillDTOList, new PayClearBill(), false);
        this.saveOrUpdateAll(pojo);
    }

}
