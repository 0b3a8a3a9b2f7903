/*
 * Reads and writes payment voucher records. Read methods build SQL over the view
 * vw_pay_voucher_interface from a WhereObject's alias, its extra condition text and its relating
 * alias. They run that SQL through the inherited findBySql, and the DTO variants copy each
 * returned row Map into a PayVoucherDTO with PlatformTools.populate. When an FPaginationDTO is
 * given, the inherited boxUpSql and boxUpParam wrap the query and its parameters before execution.
 * Writes go through the Hibernate template on PayVoucher entities, or PayVoucherInterface entities
 * for the list delete. deleteBySql runs a raw delete against the table pay_voucher_interface
 * instead of the view.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayVoucherInterfaceDAO;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucher;
import mappingfiles.pay.PayVoucherInterface;

import org.apache.commons.lang.StringUtils;

public class PayVoucherInterfaceDAO extends BaseDAO implements
		IPayVoucherInterfaceDAO {

	/**
	 * Runs a bound-parameter query on the view and returns null when no row matches. Otherwise
	 * only the first row is copied into a new DTO, so an id matching several rows yields whichever
	 * row the database returns first.
	 */
	public PayVoucherDTO findDTOByid(String id) {
		StringBuffer sb = new StringBuffer(
				"select * from vw_pay_voucher_interface where id = ?");

		List list = findBySql(sb.toString(), new Object[] { id });
		if (list.size() == 0) {
			return null;
		} else {
			PayVoucherDTO dto = new PayVoucherDTO();
			PlatformTools.populate(dto, (Map) list.get(0));
			return dto;
		}
	}

	/**
	 * Delegates to loadPayVoucherXml, so filtering and paging behave the same, then converts each
	 * row Map to a DTO in the same order. An empty result gives an empty list, not null.
	 */
	public List loadPayVoucherDTO(WhereObject sql, Object[] parameter,
			FPaginationDTO pageSet) {
		List result = new ArrayList();
		List list = loadPayVoucherXml(sql, parameter, pageSet);
		for (int i = 0; i < list.size(); i++) {
			PayVoucherDTO dto = new PayVoucherDTO();
			PlatformTools.populate(dto, (Map) list.get(i));
			result.add(dto);
		}
		return result;
	}

	/**
	 * 查询付款凭证信息.
	 */
	public List loadPayVoucherXml(WhereObject sql, Object[] parameter,
			FPaginationDTO pageSet) {
		String sQuery;
		Object[] para;
		// With a page setting, both the query text and the parameter array go through the
		// inherited paging helpers. Without one, the built query and the caller's parameters are
		// used unchanged.
		if (pageSet != null) {
			sQuery = boxUpSql(figureLoadPayVoucherSql(sql));
			para = boxUpParam(parameter, pageSet);
		} else {
			sQuery = figureLoadPayVoucherSql(sql);
			para = parameter;
		}
		return findBySql(sQuery, para);
	}

	/**
	 * Builds and runs the same query, with the same paging branch, as loadPayVoucherXml, and
	 * returns the raw row Maps.
	 */
	public List loadPayVoucherData(WhereObject sql, Object[] parameter,
			FPaginationDTO pageSet, String dataType) {
		String sQuery;
		Object[] para;
		if (pageSet != null) {
			sQuery = boxUpSql(figureLoadPayVoucherSql(sql));
			para = boxUpParam(parameter, pageSet);
		} else {
			sQuery = figureLoadPayVoucherSql(sql);
			para = parameter;
		}
		return findBySql(sQuery, para);
	}

	/**
	 * 根据动态sql语句获取导入的银行文件凭证数据
	 * 
	 */
	public List loadPayVoucherInterfaceDataBySql(WhereObject where,
			String dataType) {
		// Runs the built query with no bind parameters and no paging, so any condition text in the
		// WhereObject must be complete literal SQL.
		return findBySql(figureLoadPayVoucherSql(where));
	}

	/**
	 * Yields "select <alias>.* from vw_pay_voucher_interface <alias> where 1=1 <specialSql>". It
	 * has no default alias and ignores the relating alias. With a null WhereObject it returns only
	 * "select ". The special SQL is appended after "1=1 ", so it should start with a connective
	 * such as "and".
	 */
	private String figureLoadPayVoucherReceiptDetailSql(WhereObject sql) {
		StringBuffer sb = new StringBuffer("select ");
		if (sql != null) {
			sb
					.append(new StringBuffer().append(sql.getAlias()).append(
							".* from vw_pay_voucher_interface ").toString());
			sb.append(sql.getAlias());
			sb.append(new StringBuffer().append(" where 1=1 ").append(
					sql.getSpecialSql()).toString());
		}
		return sb.toString();
	}

	/**
	 * Defaults to alias " t" and condition " 1=1 " when the WhereObject is null, giving "select
	 * t.*  from  vw_pay_voucher_interface t  where  1=1 ". Otherwise the alias, the special SQL
	 * and the relating alias are spliced in. The relating alias text lands between the view alias
	 * and "where", so it must be valid from-clause text.
	 */
	private String figureLoadPayVoucherSql(WhereObject sql) {
		StringBuffer sb = new StringBuffer();
		String iTableName = "vw_pay_voucher_interface", iAlias = " t", whereStr = " 1=1 ", relatingTableName = " ";
		if (sql != null) {
			iAlias = new StringBuffer().append(" ").append(sql.getAlias())
					.toString();
			whereStr = new StringBuffer().append(whereStr).append(
					sql.getSpecialSql()).toString();
			relatingTableName = new StringBuffer().append(relatingTableName)
					.append(sql.getRelatingAlias()).toString();
		}
		sb.append("select ").append(
				new StringBuffer().append(iAlias).append(".* ").toString())
				.append(
						new StringBuffer().append(" from  ").append(iTableName)
								.append(iAlias).append(relatingTableName)
								.toString()).append(
						new StringBuffer().append(" where ")
								.append(whereStr).toString());
		return sb.toString();
	}

	/**
	 * Counts rows of the same unpaged query that loadPayVoucherXml builds, through the inherited
	 * loadRowsCount. A count and a list call with the same where and parameters therefore agree.
	 */
	public int loadPayEnVoucherCount(WhereObject where, Object[] object) {
		return loadRowsCount(figureLoadPayVoucherSql(where), object);
	}

	/**
	 * HQL lookup with one positional parameter. Returns null when nothing matches, otherwise the
	 * first match.
	 */
	public PayVoucher findById(String id) {
		List result = getHibernateTemplate().find(
				"from PayVoucher where ID = ?", id);
		if (result.size() == 0) {
			return null;
		} else {
			return (PayVoucher) result.get(0);
		}
	}

	/**
	 * Looks up each id and deletes only the entities found, so a null array or unknown ids are
	 * skipped silently. Each id costs one query before its delete.
	 */
	public void delete(String[] ids) {
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				PayVoucher payVoucher = findById(ids[i]);
				if (payVoucher != null) {
					getHibernateTemplate().delete(payVoucher);
				}
			}
		}
	}

	/**
	 * Assigns a generated id only when the id is null or empty, so a caller-set id is kept.
	 */
	public void insert(PayVoucher payVoucher) {
		if (StringUtils.isEmpty(payVoucher.getId())) {
			payVoucher.setId(PayIDGenerator.generate());
		}
		getHibernateTemplate().save(payVoucher);
	}

	public void update(PayVoucher payVoucher) {
		getHibernateTemplate().update(payVoucher);
	}

	/**
	 * Converts DTOs to PayVoucher entities with dto2pojo and persists them with saveOrUpdateAll.
	 * It differs from batchUpdate only in the true flag passed to dto2pojo.
	 */
	public void batchInsert(List payVoucherDTOList) {
		List pojo = PlatformTools.dto2pojo(payVoucherDTOList,
				new mappingfiles.pay.PayVoucher(), true);
		getHibernateTemplate().saveOrUpdateAll(pojo);
	}

	public void batchUpdate(List payVoucherDTOList) {
		List pojo = PlatformTools.dto2pojo(payVoucherDTOList,
				new mappingfiles.pay.PayVoucher(), false);
		getHibernateTemplate().saveOrUpdateAll(pojo);
	}

	/**
	 * Same paging pattern as loadPayVoucherXml, but it uses the receipt-detail builder. Because
	 * that builder returns only "select " on null, a WhereObject must be supplied.
	 */
	public List loadPayVoucherReceiptDetail(WhereObject sql,
			Object[] parameter, FPaginationDTO pageSet) {
		String sQuery;
		Object[] para;
		if (pageSet != null) {
			sQuery = boxUpSql(figureLoadPayVoucherReceiptDetailSql(sql));
			para = boxUpParam(parameter, pageSet);
		} else {
			sQuery = figureLoadPayVoucherReceiptDetailSql(sql);
			para = parameter;
		}
		return findBySql(sQuery, para);
	}

	/**
	 * Converts each raw row from loadPayVoucherReceiptDetail into a PayVoucherDTO, keeping order;
	 * no rows gives an empty list.
	 */
	public List loadPayVoucherReceiptDetailDTO(WhereObject sql,
			Object[] parameter, FPaginationDTO pageSet) {
		List result = new ArrayList();
		List list = loadPayVoucherReceiptDetail(sql, parameter, pageSet);
		for (int i = 0; i < list.size(); i++) {
			PayVoucherDTO dto = new PayVoucherDTO();
			PlatformTools.populate(dto, (Map) list.get(i));
			result.add(dto);
		}
		return result;
	}

	/**
	 * Converts the DTOs to PayVoucherInterface entities, unlike the other writes, which use
	 * PayVoucher. It then deletes them one at a time through the template.
	 */
	public void delete(List payVoucherInterfaceList) {
		List pojo = PlatformTools.dto2pojo(payVoucherInterfaceList,
				new PayVoucherInterface(), false);
		for (int i = 0; i < pojo.size(); i++) {
			getHibernateTemplate().delete(pojo.get(i));
		}
	}

	/**
	 * Builds "delete from pay_voucher_interface <alias> where 1=1 <specialSql>" and runs it with
	 * no bind parameters. whereSql is dereferenced directly, so it must not be null. Empty special
	 * text leaves only 1=1, which matches every row.
	 */
	public void deleteBySql(WhereObject whereSql) {
		StringBuffer bufSql = new StringBuffer(new StringBuffer().append(
				"delete from pay_voucher_interface ").append(
				whereSql.getAlias()).append(" where 1=1 ").toString());
		bufSql.append(whereSql.getSpecialSql());
		executeBySql(bufSql.toString());
	}

}
