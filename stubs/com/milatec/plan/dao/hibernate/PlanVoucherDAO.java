/* Stand-in for the plan system's PlanVoucherDAO (outside code, not served by any registry). */
package com.milatec.plan.dao.hibernate;

import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.plan.common.util.WhereObject;
import com.milatec.plan.dao.IPlanVoucherDAO;
import com.milatec.plan.domain.PlanVoucherDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan vouchers on plan_voucher / vw_plan_voucher.
 */
public class PlanVoucherDAO extends PlanTableDAO implements IPlanVoucherDAO {

    public List loadPlanVoucherDTO(WhereObject where, FPaginationDTO pageSet, String orderBy) {
        StringBuffer sql = new StringBuffer("select * from vw_plan_voucher ");
        if (where != null) {
            sql.append(where.getAlias());
        }
        sql.append(" where 1=1 ");
        if (where != null) {
            sql.append(where.getSpecialSql());
        }
        if (orderBy != null && !orderBy.trim().equals("")) {
            sql.append(" order by ").append(orderBy);
        }
        List rows;
        if (pageSet != null && pageSet.getPagecount() > 0) {
            int first = (Math.max(pageSet.getCurrpage(), 1) - 1) * pageSet.getPagecount();
            rows = getGeneralDAO().findBySql(sql + " offset ? rows fetch next ? rows only",
                    new Object[] { new Integer(first), new Integer(pageSet.getPagecount()) });
        } else {
            rows = getGeneralDAO().findBySql(sql.toString());
        }
        List list = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            PlanVoucherDTO dto = new PlanVoucherDTO();
            dto.copy((XMLData) rows.get(i));
            list.add(dto);
        }
        return list;
    }

    public void delete(List planVouchers) {
        if (planVouchers == null) {
            return;
        }
        for (int i = 0; i < planVouchers.size(); i++) {
            Object row = planVouchers.get(i);
            String id = row instanceof String ? (String) row : (String) values(row).get("id");
            if (id != null) {
                deleteById("plan_voucher", id);
            }
        }
    }
}
