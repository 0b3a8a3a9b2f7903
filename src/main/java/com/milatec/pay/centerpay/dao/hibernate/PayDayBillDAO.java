/*
 * Reads and writes day bill records in two ways: native SQL against the vw_pay_day_bill view for
 * DTO lookups and paged lists, and Hibernate operations on PayDayBill for lookup by id, insert,
 * update and delete. A list request goes from loadPayDayBillDTO to loadPayDayBillXml, which builds
 * a distinct join with pay_voucher in figurePayDayBillSql. Each row map is then copied into a
 * PayDayBillDTO. loadPayDayBillCount uses the same builder, so totals match pages.
 * loadPayDayBillDTO_check reads the base pay_day_bill table and returns matching bills keyed by
 * id.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayDayBillDAO;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayDayBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayDayBill;

import org.apache.commons.lang.StringUtils;

public class PayDayBillDAO extends BaseDAO implements IPayDayBillDAO {
    /**
     * Binds the id as a query parameter and copies the first row's map into a PayDayBillDTO;
     * returns null when no row matches.
     */
    public PayDayBillDTO findDTOByid(String id) {
        StringBuffer sb = new StringBuffer("select * from vw_pay_day_bill where id = ?");
        List list = findBySql(sb.toString(), new Object[]{id});
        if (list.size() == 0) {
            return null;
        }
        PayDayBillDTO dto = new PayDayBillDTO();
        PlatformTools.populate(dto, (Map) list.get(0));
        return dto;
    }

    /**
     * Each row map from loadPayDayBillXml is copied into a new PayDayBillDTO, keeping query order;
     * an empty result gives an empty list.
     */
    public List loadPayDayBillDTO(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {
        List result = new ArrayList();
        List list = this.loadPayDayBillXml(sql, parameter, pageSet);
        for (int i = 0; i < list.size(); i++) {
            PayDayBillDTO dto = new PayDayBillDTO();
            PlatformTools.populate(dto, (Map) list.get(i));
            result.add(dto);
        }
        return result;
    }

    /**
     * The built query goes through boxUpSql, and the parameters with pageSet go through
     * boxUpParam, before findBySql executes them.
     */
    public List loadPayDayBillXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {

        String sQuery = figurePayDayBillSql(sql);
        return findBySql(boxUpSql(sQuery), boxUpParam(parameter, pageSet));

    }

    /**
     * Joins the view to pay_voucher on day_bill_id, with distinct so a bill with several matching
     * vouchers is returned once. For alias "d", detail alias "v", empty relating alias and special
     * SQL " and v.z = ?", the text becomes "select distinct d.* from vw_pay_day_bill d,pay_voucher
     * v where d.id = v.day_bill_id  and v.z = ?". The relating alias and special SQL are pasted
     * with no separator of their own. A null WhereObject returns an empty string.
     */
    private String figurePayDayBillSql(WhereObject sql) {
        StringBuffer sb = new StringBuffer();
        if (sql != null) {
            sb.append("select distinct ").append(sql.getAlias().trim()).append(".* ").append("from vw_pay_day_bill ").append(sql.getAlias()).append(",");
            sb.append("pay_voucher ").append(sql.getDetailAlias()).append(sql.getRelatingAlias());
            sb.append(" where ").append(sql.getAlias().trim()).append(".id = ").append(sql.getDetailAlias().trim()).append(".day_bill_id ");
            sb.append(sql.getSpecialSql());
        }
        return sb.toString();
    }

    /**
     * Counts over the same query text as the list, so the total matches the rows being paged.
     */
    public int loadPayDayBillCount(WhereObject where, Object[] object) {
        return loadRowsCount(figurePayDayBillSql(where), object);
    }

    /**
     * Returns the first PayDayBill whose ID matches the HQL query, or null.
     */
    public PayDayBill findById(String id) {
        List result = this.getHibernateTemplate().find(
                "from PayDayBill where ID = ?", id);
        if (result.size() == 0) {
            return null;
        } else
            return (PayDayBill) result.get(0);
    }

    /**
     * A null array is ignored, and each id is loaded before deletion, so ids with no row are
     * skipped.
     */
    public void delete(String[] ids) {
        if (null != ids) {
            for (int i = 0; i < ids.length; i++) {
                PayDayBill payDayBill = findById(ids[i]);
                if (null != payDayBill) {
                    this.getHibernateTemplate().delete(payDayBill);
                }
            }
        }
    }

    /**
     * Null entities from the conversion are skipped; a null or empty converted list deletes
     * nothing.
     */
    public void delete(List payDayBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payDayBillDTOList, new PayDayBill(), false);
        if (null != pojo && pojo.size() > 0) {
            for (int i = 0; i < pojo.size(); i++) {
                PayDayBill payDayBill = (PayDayBill) pojo.get(i);
                if (null != payDayBill) {
                    this.getHibernateTemplate().delete(payDayBill);
                }
            }
        }
    }

    /**
     * The id is generated only when it is null or empty, so a caller's id is kept.
     */
    public void insert(PayDayBill payDayBill) {
        if (StringUtils.isEmpty(payDayBill.getId())) {
            payDayBill.setId(PayIDGenerator.generate());
        }
        super.save(payDayBill);

    }

    public void update(PayDayBill payDayBill) {
        super.update(payDayBill);
    }

    /**
     * Same body as batchUpdate: saveOrUpdateAll leaves the insert-or-update choice to Hibernate,
     * and no id is generated.
     */
    public void batchInsert(List payDayBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payDayBillDTOList, new PayDayBill(), false);
        this.saveOrUpdateAll(pojo);
    }

    public void batchUpdate(List payDayBillDTOList) {
        List pojo = PlatformTools.dto2pojo(payDayBillDTOList, new PayDayBill(), false);
        this.saveOrUpdateAll(pojo);
    }
    
    /**
     * Selects id, bill_no and clear_date from the pay_day_bill table, with "where 1=1" so the
     * special SQL can start with "and".
     */
    public Map loadPayDayBillDTO_check(WhereObject where){
    	Map resultMap = new HashMap();
    	String sQuery = new StringBuffer().append("select id,bill_no,clear_date ").append("from pay_day_bill ").append(
	              where.getAlias().trim()).append(" where 1=1 ").append(where.getSpecialSql())
	              .toString();
	      List billList = findBySql(sQuery, new PayDayBillDTO());
	      // Each row's DTO is stored under its id, so a repeated id keeps the last row; a null or
	      // empty result leaves the map empty.
	      if (null != billList && billList.size() > 0) {
	    	  for (Iterator iter = billList.iterator(); iter.hasNext();) {
	    		  PayDayBillDTO dto = (PayDayBillDTO) iter.next();
	    		  resultMap.put(dto.getId(), dto);
	          }
	      }
	      return resultMap;
    }
}
