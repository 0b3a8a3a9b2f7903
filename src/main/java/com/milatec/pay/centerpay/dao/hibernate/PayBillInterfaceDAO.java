/*
 * Reads, saves and deletes bill interface records. List queries over the vw_pay_bill_interface
 * view are built from a WhereObject and paged, either alone or joined with pay_voucher_interface,
 * and each has a count method that reuses the same builder. Writes convert DTO lists to
 * PayBillInterface entities for Hibernate, and deleteBySql removes table rows with one SQL
 * statement.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayBillInterfaceDAO;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

import mappingfiles.pay.PayBillInterface;

public class PayBillInterfaceDAO extends BaseDAO implements IPayBillInterfaceDAO {


    /**
     * Without a WhereObject the query selects the whole view unfiltered. Otherwise it adds the
     * alias and " where 1=1 " so the special SQL can start with "and".
     */
    private String figureImportPlanBillSql(WhereObject where) {
        StringBuffer sb = new StringBuffer("select * from vw_pay_bill_interface ");
        if (where != null) {
            sb.append(where.getAlias());
            sb.append(new StringBuffer().append(" where 1=1 ").append(where.getSpecialSql()).toString());
        }
        return sb.toString();
    }

    /**
     * Only pageSet is passed to boxUpParam, with no query parameters, so any filter values must be
     * written into the special SQL itself.
     */
    public List loadPayBillIntrefaceXML(WhereObject whereObj, FPaginationDTO pageSet, String dataType) {
        String sql = figureImportPlanBillSql(whereObj);
        return findBySql(boxUpSql(sql), boxUpParam(null, pageSet));
    }

    public int loadPayBillInterfaceCount(WhereObject sql, Object[] object) {
        return this.loadRowsCount(figureImportPlanBillSql(sql), object);

    }

    /**
     * Unlike the other conversions in this document, this one passes true to dto2pojo.
     */
    public void batchInsert(List payBillInterfaceDTOList, String configCode) {
        List pojo = PlatformTools.dto2pojo(payBillInterfaceDTOList, new PayBillInterface(), true);
        this.getHibernateTemplate().saveOrUpdateAll(pojo);
    }

    public void batchUpdate(List payBillInterfaceDTOList) {
        List pojo = PlatformTools.dto2pojo(payBillInterfaceDTOList, new PayBillInterface(), false);
        this.getHibernateTemplate().saveOrUpdateAll(pojo);
    }

    /**
     * Every converted object is deleted, with no null checks on the list or its elements.
     */
    public void delete(List payBillInterfaceList) {
        List pojo = PlatformTools.dto2pojo(payBillInterfaceList, new PayBillInterface(), false);
        for (int i = 0; i < pojo.size(); i++) {
            this.getHibernateTemplate().delete(pojo.get(i));
        }
    }


    public List loadPayVoucherReceiptBill(WhereObject whereObj, FPaginationDTO pageSet, String dataType) {
        String sql = figurePayVoucherReceiptSql(whereObj);
        return findBySql(boxUpSql(sql), boxUpParam(null, pageSet));
    }

    /**
     * No join condition is written here, so the special SQL must relate the view alias to the
     * pay_voucher_interface alias, and distinct collapses repeated bill rows from the join. A null
     * WhereObject yields an empty string.
     */
    private String figurePayVoucherReceiptSql(WhereObject where) {
        StringBuffer sb = new StringBuffer();
        if (null != where) {
            sb.append(" select distinct ").append(where.getAlias()).append(".* ").append("from vw_pay_bill_interface ").append(where.getAlias()).append(",");
            sb.append("pay_voucher_interface ").append(where.getDetailAlias()).append("  where 1=1 ").append(where.getSpecialSql());
        }
        return sb.toString();
    }


    /**
     * Uses the same builder as loadPayVoucherReceiptBill, so the count matches the listed rows.
     */
    public int loadPayVoucherReceiptBillCount(WhereObject where, String dataType, Object[] object) {
        return loadRowsCount(figurePayVoucherReceiptSql(where), object);
    }

    /**
     * One SQL delete on the pay_bill_interface table, filtered only by the special SQL after
     * "where 1=1"; an empty special SQL removes every row.
     */
    public void deleteBySql(WhereObject whereSql) {
        StringBuffer bufSql = new StringBuffer(new StringBuffer().append("delete from pay_bill_interface ").append(whereSql.getAlias()).append(" where 1=1 ").toString());
        bufSql.append(whereSql.getSpecialSql());
        this.executeBySql(bufSql.toString());
    }
}
