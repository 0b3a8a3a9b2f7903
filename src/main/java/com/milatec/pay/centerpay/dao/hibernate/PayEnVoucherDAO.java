/*
 * Reads payment vouchers from the vw_pay_voucher view with native SQL and writes them through the
 * PayVoucher Hibernate entity. The list, count and flag-driven sum queries build their SELECT from
 * an optional WhereObject. That object supplies the table alias, extra conditions appended after
 * 1=1, and trailing text placed after the view name. Result rows come back as maps, and
 * PlatformTools.populate copies each one into a DTO. When a page setting is given, the built query
 * and its parameters first pass through BaseDAO.boxUpSql and boxUpParam. Inserts, updates and
 * deletes go through Hibernate and the BaseDAO save helpers.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayEnVoucherDAO;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucher;

import org.apache.commons.lang.StringUtils;

public class PayEnVoucherDAO extends BaseDAO implements IPayEnVoucherDAO {
    /**
     * Looks up one voucher in the view by id with a bound parameter. It returns null when no row
     * matches, and if several rows match only the first is copied into the DTO.
     */
    public PayVoucherDTO findDTOByid(String id) {
        StringBuffer sb = new StringBuffer("select * from vw_pay_voucher where id = ?");
        List list = this.findBySql(sb.toString(), new Object[] {id});
        if (list.size() == 0) {
            return null;
        }
        PayVoucherDTO dto = new PayVoucherDTO();
        PlatformTools.populate(dto, (Map) list.get(0));
        return dto;
    }

    /**
     * Runs loadPayEnVoucherXml and converts each row map into a PayVoucherDTO, keeping the query's
     * newest-first order; paging follows the same rule as that method.
     */
    public List loadPayEnVoucherDTO(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {
        List result = new ArrayList();
        List list = this.loadPayEnVoucherXml(sql, parameter, pageSet);
        for (int i = 0; i < list.size(); i++) {
            PayVoucherDTO dto = new PayVoucherDTO();
            PlatformTools.populate(dto, (Map) list.get(i));
            result.add(dto);
        }
        return result;
    }

    /**
     * Returns raw row maps. With a null page setting the built query runs with the caller's
     * parameters unchanged; otherwise both go through the BaseDAO paging helpers.
     */
    public List loadPayEnVoucherXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet) {
        String sQuery;
        Object[] para;

        if(pageSet != null) {
            sQuery = BaseDAO.boxUpSql(figureLoadPayEnVoucherSql(sql));
            para = BaseDAO.boxUpParam(parameter, pageSet);
        }
        else {
            sQuery = figureLoadPayEnVoucherSql(sql);
            para = parameter;
        }
        return this.findBySql(sQuery, para);
    }

    /**
     * Unlike the list query, this one has no ORDER BY and runs the built SQL with the caller's
     * parameters exactly as given.
     */
    public List loadPayEnVoucherSumXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet,int flag) {
//        flag ==0：汇总金额与笔数
//        flag ==1：查询设备号、收费账号或文件号为空的凭证
//        其他：查询全部凭证
        String sQuery = figureLoadPayEnVoucherSqlSum(sql, flag);
        return this.findBySql(sQuery, parameter);
    }

    /**
     * Builds the summary or filtered voucher query; without a WhereObject it reads the view under
     * alias t with only the 1=1 condition. For example, flag 0 and a null WhereObject give: select
     * sum( t.pay_money) as sum_money,count(*) as sum_piece from  vw_pay_voucher t  where  1=1 .
     */
    private String figureLoadPayEnVoucherSqlSum(WhereObject sql,int flag) {
//        flag ==0：汇总金额与笔数
//        flag ==1：查询设备号、收费账号或文件号为空的凭证
//        其他：查询全部凭证
        StringBuffer sb = new StringBuffer();

        String iTableName = "vw_pay_voucher";
        String iAlias = " t";
        String whereStr = " 1=1 ";
        String relatingTableName = " ";

        // The special SQL is appended straight after 1=1, and the relating text straight after the
        // alias, so the WhereObject must supply its own leading and or join syntax. The alias gets
        // a leading space here so that later appends such as .pay_money produce " t.pay_money".
        if(sql != null) {
            iAlias = new StringBuffer().append(" ").append(sql.getAlias()).toString();
            whereStr = new StringBuffer().append(whereStr).append(sql.getSpecialSql()).toString();
            relatingTableName = new StringBuffer().append(relatingTableName).append(sql.getRelatingAlias()).toString();
        }

        if (flag==0)
            sb.append("select ").append(new StringBuffer()
                        .append(" sum(").append(iAlias).append(".pay_money) as sum_money,count(*) as sum_piece").toString());
        else
            sb.append("select ").append(new StringBuffer().append(iAlias).append(".*").toString());

        sb.append(new StringBuffer().append(" from  ").append(iTableName).append(iAlias).append(relatingTableName).toString());
        sb.append(new StringBuffer().append(" where ").append(whereStr).toString());
        // The three null tests sit inside parentheses so the OR cannot bypass the 1=1 and
        // WhereObject conditions that come before it.
        if (flag==1)
            sb.append(new StringBuffer().append("  and (").append(iAlias).append(".bap_id is null or ").append(iAlias).append(".bac_id is null ")
                .append(" or ").append(iAlias).append(".file_id is null)").toString());
        return sb.toString();

    }

/**
 * Builds the list query over the view, newest create_date first. The same text is fed to the row
 * count, so the list and its total use identical filters.
 */
private String figureLoadPayEnVoucherSql(WhereObject sql) {
    StringBuffer sb = new StringBuffer();

    String iTableName = "vw_pay_voucher";
    String iAlias = " t";
    String whereStr = " 1=1 ";
    String relatingTableName = " ";

    if(sql != null) {
        iAlias = new StringBuffer().append(" ").append(sql.getAlias()).toString();
        whereStr = new StringBuffer().append(whereStr).append(sql.getSpecialSql()).toString();
        relatingTableName = new StringBuffer().append(relatingTableName).append(sql.getRelatingAlias()).toString();
    }

    sb.append("select ").append(new StringBuffer().append(iAlias).append(".* ").toString());
    sb.append(new StringBuffer().append(" from  ").append(iTableName).append(iAlias).append(relatingTableName).toString());
    sb.append(new StringBuffer().append(" where ").append(whereStr).append(" order by ").append(iAlias).append(".create_date desc ").toString());
    return sb.toString();
}

    /**
     * Counts with the same builder as loadPayEnVoucherXml, so object must hold the same parameters
     * the list query uses.
     */
    public int loadPayEnVoucherCount(WhereObject where, Object[] object) {
        return loadRowsCount(figureLoadPayEnVoucherSql(where), object);
    }

    /**
     * HQL lookup on the PayVoucher entity; it returns null when nothing matches, otherwise the
     * first result.
     */
    public PayVoucher findById(String id) {
        List result = this.getHibernateTemplate().find("from PayVoucher where ID = ?", id);
        if(result.size() == 0) {
            return null;
        }
        return (PayVoucher) result.get(0);
    }

    /**
     * Deletes by id one at a time, loading each entity first. A null array does nothing, and ids
     * with no matching row are skipped.
     */
    public void delete(String[] ids) {
        if(ids != null) {
            for (int i = 0; i < ids.length; i++) {
                PayVoucher payEnVoucher = findById(ids[i]);
                if(payEnVoucher != null) {
                    this.getHibernateTemplate().delete(payEnVoucher);
                }
            }
        }
    }

    /**
     * Converts the DTOs to PayVoucher objects and deletes each non-null one; a null or empty
     * conversion result deletes nothing.
     */
    public void delete(List payEnVoucherDTOList) {
        List pojo = PlatformTools.dto2pojo(payEnVoucherDTOList, new PayVoucher(), false);
        if(pojo != null && pojo.size() > 0) {
            for (int i = 0; i < pojo.size(); i++) {
                PayVoucher payEnVoucher = (PayVoucher)pojo.get(i);
                if(payEnVoucher != null) {
                    this.getHibernateTemplate().delete(payEnVoucher);
                }
            }
        }
    }

    /**
     * Keeps an id supplied by the caller, and generates one with PayIDGenerator only when the id
     * is null or empty.
     */
    public void insert(PayVoucher payEnVoucher) {
        if(StringUtils.isEmpty(payEnVoucher.getId())) {
            payEnVoucher.setId(PayIDGenerator.generate());
        }
        super.save(payEnVoucher);
    }

    public void update(PayVoucher payEnVoucher) {
        super.update(payEnVoucher);
    }

    /**
     * Converts the DTOs to PayVoucher objects and hands them to saveOrUpdateAll; batchUpdate below
     * does exactly the same.
     */
    public void batchInsert(List payEnVoucherDTOList) {
        List pojo = PlatformTools.dto2pojo(payEnVoucherDTOList, new PayVoucher(), false);
        this.saveOrUpdateAll(pojo);
    }

    public void batchUpdate(List payEnVoucherDTOList) {
        List pojo = PlatformTools.dto2pojo(payEnVoucherDTOList, new PayVoucher(), false);
        this.saveOrUpdateAll(pojo);
    }

	/**
	 * Totals pay_money per group for the given voucher ids. An inner query selects the requested
	 * fields plus p.pay_money from the view aliased p, with the join clauses added, and the outer
	 * query groups by the group columns and sums the money. For example, two ids, fieldStrs {a.x}
	 * and GroupStrs {x} give: Select x,sum(pay_money) as pay_money  from (select a.x,p.pay_money
	 * from vw_pay_voucher p  where id in (?,?)) group by x.
	 */
	public List getPayVoucherBill(String[] ids, String[] joinStrs,
			String[] fieldStrs, String[] GroupStrs) {
		
		StringBuffer idsb = new StringBuffer(" ");
		StringBuffer joinsb = new StringBuffer(" ");
		StringBuffer fieldsb = new StringBuffer(" ");
		StringBuffer Groupsb = new StringBuffer(" ");

		// 每个id对应一个绑定参数
		for (int i = 0; i < ids.length; i++) {
			idsb.append(",?");
		}

		// Drops the leading space and comma, so " ,?,?" becomes "?,?". ids, fieldStrs and
		// GroupStrs must each be non-empty, because substring(2) on the one-character starting
		// buffer throws StringIndexOutOfBoundsException.
		String idstr = idsb.toString().substring(2, idsb.toString().length());

		// Null join entries are skipped. Each kept entry gets a leading space, and trim then
		// removes the buffer's leading blanks, so passing no joins yields an empty string.
		for (int i = 0; i < joinStrs.length; i++) {
			if (joinStrs[i] != null) {
				joinsb.append(new StringBuffer().append(" ").append(
						joinStrs[i]).toString());
			}
		}

		String joinstr = joinsb.toString().trim();

		for (int i = 0; i < fieldStrs.length; i++) {
			fieldsb.append(new StringBuffer().append(",").append(fieldStrs[i])
					.toString());
		}

		String fieldstr = fieldsb.toString().substring(2,
				fieldsb.toString().length());

		for (int i = 0; i < GroupStrs.length; i++) {
			Groupsb.append(new StringBuffer().append(",").append(GroupStrs[i])
					.toString());
		}

		String Groupstr = Groupsb.toString().substring(2,
				Groupsb.toString().length());

		String Sql1 = new StringBuffer().append("select ").append(fieldstr)
				.append(",p.pay_money from vw_pay_voucher p ").append(joinstr)
				.append(" where id in (").append(idstr).append(")").toString();

		// GroupStrs feeds both the outer select list and the GROUP BY, so each group column must
		// also be selected by the inner query under that same name.
		String Sql = new StringBuffer().append("Select ").append(Groupstr)
				.append(",sum(pay_money) as pay_money  from (").append(Sql1)
				.append(") group by ").append(Groupstr).toString();

		List result = new ArrayList();
		// The ids array is the bind list, with one value per generated placeholder in the same
		// order.
		List list = this.findBySql(Sql, (Object[]) ids);
		for (int i = 0; i < list.size(); i++) {
			PayVoucherBillDTO dto = new PayVoucherBillDTO();
			PlatformTools.populate(dto, (Map) list.get(i));
			result.add(dto);
		}

		return result;

	}

    /**
     * 查询凭证状态的记录总数
     * @param where 查询条件
     * @param object 查询参数
     * @return 记录数
     */
    public int loadPayVoucherStatusCount(WhereObject where, Object[] object)
    {

        return loadRowsCount( figureLoadPayVoucherStatusSql(where), object );

    }

    /**
     * 拼装凭证状态查询语句，按创建日期倒序
     * @param sql 查询条件
     * @return 查询语句
     */
    private String figureLoadPayVoucherStatusSql( WhereObject sql )
    {

        StringBuffer sb = new StringBuffer();
        String iTableName = "vw_query_pay_voucher_status";
        String iAlias = " t";
        String whereStr = " 1=1 ";
        String relatingTableName = " ";

        if ( sql != null )
        {
            iAlias = new StringBuffer().append( " " ).append(
                sql.getAlias() ).toString();
            whereStr = new StringBuffer().append( whereStr ).append(
                sql.getSpecialSql() ).toString();
            relatingTableName = new StringBuffer().append( relatingTableName )
                .append( sql.getRelatingAlias() ).toString();
        }

        sb.append( "select " ).append( new StringBuffer().append( iAlias )
            .append( ".* " ).toString() );
        sb.append( new StringBuffer().append( " from  " ).append( iTableName )
            .append( iAlias ).append( relatingTableName ).toString() );
        sb.append( new StringBuffer().append( " where " ).append( whereStr )
            .append( " order by " ).append( iAlias ).append(
                ".create_date desc " ).toString() );

        return sb.toString();

    }

    /**
     * Status-view counterpart of loadPayEnVoucherXml: the paging helpers apply only when a page
     * setting is given. The count method above uses the same builder, so its total matches the
     * listed rows.
     */
    public List loadPayVoucherStatusXml( WhereObject sql, Object[] parameter,
        FPaginationDTO pageSet )
    {

        String sQuery;
        Object[] para;

        if ( pageSet != null )
        {

            sQuery = BaseDAO.boxUpSql( figureLoadPayVoucherStatusSql( sql ) );
            para = BaseDAO.boxUpParam( parameter, pageSet );

        }

        else
        {

            sQuery = figureLoadPayVoucherStatusSql( sql );
            para = parameter;

        }

        return this.findBySql( sQuery, para );

    }
}
