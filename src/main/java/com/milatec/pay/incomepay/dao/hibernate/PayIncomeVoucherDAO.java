/*
 * Reads and writes income voucher records. List and lookup queries run as SQL against the
 * vw_pay_income_voucher view, while entity lookups, deletes and saves go through the Hibernate
 * template on PayIncomeVoucher. figureLoadPayIncomeVoucherSql builds the single select shared by
 * the list, paged, grouped and count loads, so they all apply the same filter. When a page set is
 * given, that SQL and its parameters are wrapped by BaseDAO helpers before running. DTO lists are
 * converted with PlatformTools.dto2pojo before batch saves and deletes.
 */
package com.milatec.pay.incomepay.dao.hibernate;

import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.ValueListMap;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.dao.IPayIncomeVoucherDAO;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.service.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayIncomeVoucher;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

public class PayIncomeVoucherDAO extends BaseDAO implements
		IPayIncomeVoucherDAO {
	/**
	 * Reads from the view rather than the mapped entity and copies the first row's columns into a
	 * new DTO through PlatformTools.populate; returns null when no row matches.
	 */
	public PayIncomeVoucherDTO findDTOByid(String id) {
		StringBuffer sb = new StringBuffer();
		sb.append("select * from vw_pay_income_voucher where id = ?");
		List list = findBySql(sb.toString(), new Object[] { id });
		if (list.size() == 0) {
			return null;
		} else {
			PayIncomeVoucherDTO dto = new PayIncomeVoucherDTO();
			PlatformTools.populate(dto, (Map) list.get(0));
			return dto;
		}
	}

	/**
	 * Each row of the same query that loadPayIncomeVoucherXml runs is copied into a fresh DTO,
	 * keeping the rows' create_date descending order.
	 */
	public List loadPayIncomeVoucherDTO(WhereObject sql, Object[] parameter,
			FPaginationDTO pageSet) {
		List result = new ArrayList();
		List list = this.loadPayIncomeVoucherXml(sql, parameter, pageSet);
		for (int i = 0; i < list.size(); i++) {
			PayIncomeVoucherDTO dto = new PayIncomeVoucherDTO();
			PlatformTools.populate(dto, (Map) list.get(i));
			result.add(dto);
		}
		return result;
	}

	public List loadPayIncomeVoucherXml(WhereObject sql, Object[] parameter,
			FPaginationDTO pageSet) {
		Object[] para;
		String sQuery;

		// With a page set, boxUpSql wraps the query and boxUpParam extends the parameters to match
		// it; with null, the plain query runs with the caller's parameters and returns every
		// matching row.
		if (pageSet != null) {
			sQuery = BaseDAO.boxUpSql(figureLoadPayIncomeVoucherSql(sql));
			para = BaseDAO.boxUpParam(parameter, pageSet);
		} else {
			sQuery = figureLoadPayIncomeVoucherSql(sql);
			para = parameter;
		}
		return findBySql(sQuery, para);
	}

	/**
	 * Returns null when nothing matches, and the first entity if the HQL lookup finds several.
	 */
	public PayIncomeVoucher findById(String id) {
		List result = this
				.getHibernateTemplate()
				.find(
						"from PayIncomeVoucher where ID = ?",
						id);
		if (result.size() == 0)
			return null;
		else
			return (PayIncomeVoucher) result.get(0);
	}

	public void delete(String[] ids) {
		// A null array does nothing, and ids with no stored record are skipped rather than raising
		// an error.
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				PayIncomeVoucher payIncomeVoucher = findById(ids[i]);
				if (payIncomeVoucher != null)
					this.getHibernateTemplate().delete(payIncomeVoucher);
			}
		}

	}

	/**
	 * Only non-null converted objects are deleted; a null or empty conversion result deletes
	 * nothing.
	 */
	public void delete(List payIncomeVoucherDTOList) {
		List pojo = PlatformTools.dto2pojo(payIncomeVoucherDTOList,
				new PayIncomeVoucher(), false);
		if (pojo != null && pojo.size() > 0) {
			for (int i = 0; i < pojo.size(); i++) {
				PayIncomeVoucher payIncomeVoucher = (PayIncomeVoucher) pojo
						.get(i);
				if (payIncomeVoucher != null)
					this.getHibernateTemplate().delete(payIncomeVoucher);
			}
		}
	}

	public void insert(PayIncomeVoucher payIncomeVoucher) {
		// 没有ID时生成唯一ID
		if (StringUtils.isEmpty(payIncomeVoucher.getId()))
			payIncomeVoucher.setId(PayIDGenerator.generate());
		// Saved only after the id check, so a blank id is replaced by a generated one and a
		// caller-supplied id is kept.
		super.save(payIncomeVoucher);
	}

	public void update(PayIncomeVoucher payIncomeVoucher) {
		super.update(payIncomeVoucher);
	}

	public void batchInsert(List payIncomeVoucherDTOList) {
		List pojo = PlatformTools.dto2pojo(payIncomeVoucherDTOList,
				new PayIncomeVoucher(), false);
		this.saveOrUpdateAll(pojo);
	}

	/**
	 * Same conversion and saveOrUpdateAll call as batchInsert, so whether each row is inserted or
	 * updated is decided there, not by which method is called.
	 */
	public void batchUpdate(List payIncomeVoucherDTOList) {
		List pojo = PlatformTools.dto2pojo(payIncomeVoucherDTOList,
				new PayIncomeVoucher(), false);
		this.saveOrUpdateAll(pojo);
	}

	/**
	 * Groups the rows under the value of their income_voucher_bill_id property, read through
	 * BeanUtils.
	 */
	public ValueListMap loadPayIncomeVoucherXmlAll(WhereObject sql,
			Object[] parameter, FPaginationDTO pageSet) {
		List detailListAll = this
				.loadPayIncomeVoucherXml(sql, parameter, pageSet);
		ValueListMap listMap = new ValueListMap();
		for (int i = 0; i < detailListAll.size(); i++) {
			try {

				XMLData tempData = (XMLData) detailListAll.get(i);
				listMap.addList(BeanUtils.getProperty(tempData,
						"income_voucher_bill_id"), tempData);

			} catch (Exception e) {
				// Any failure on a row, whether the XMLData cast or the property read, is logged
				// and rethrown as PlatformException, which ends the grouping.
				Log.error(e.getMessage());
				throw new PlatformException(e.getMessage(), e);
			}
		}
		return listMap;
	}

	/**
	 * Without a WhereObject the SQL is select t.* from vw_pay_income_voucher t where 1=1 order by
	 * t.create_date desc. With one, its alias replaces t, and its relating alias follows the table
	 * name. Its special SQL is appended straight after 1=1, so it must begin with its own
	 * connector. For example, alias v with " and v.bill_no = ?" gives where 1=1 and v.bill_no = ?
	 * order by v.create_date desc.
	 */
	private String figureLoadPayIncomeVoucherSql(WhereObject sql) {
		StringBuffer sb = new StringBuffer();

		String iTableName = "vw_pay_income_voucher";
		String iAlias = " t";
		String whereStr = " 1=1 ";
		String relatingTableName = " ";
		if (sql != null) {
			iAlias = new StringBuffer().append(" ").append(sql.getAlias())
					.toString();
			whereStr = new StringBuffer().append(whereStr).append(
					sql.getSpecialSql()).toString();
			relatingTableName = new StringBuffer().append(relatingTableName)
					.append(sql.getRelatingAlias()).toString();
		}

		// iAlias carries a leading space for the select and from clauses, so it is trimmed before
		// being used as the order-by qualifier.
		sb
				.append("select ")
				.append(new StringBuffer().append(iAlias).append(".* ")
						.toString())
				.append(
						new StringBuffer().append(" from  ").append(iTableName)
								.append(iAlias).append(relatingTableName)
								.toString())
				.append(
						new StringBuffer().append(" where ").append(whereStr)
								.append(" order by ").append(iAlias.trim())
								.append(".create_date desc ").toString());

		return sb.toString();
	}

	/**
	 * Counts over the same SQL text the list loads use, so the count matches their filter.
	 */
	public int loadPayIncomeVoucherCount(WhereObject where, Object[] object) {
		return loadRowsCount(this.figureLoadPayIncomeVoucherSql(where), object);
	}
	/**
	 * 加载调转收入余额
	 * 
	 * @param where
	 * @return
	 */
	public List loadPayTransferIncomeBalance(WhereObject where) {
		// The where object is dereferenced directly, so it must not be null. Its toString and
		// special SQL are both appended after 1=1. No parameters are passed, and the query has no
		// order by.
		StringBuffer bufSql = new StringBuffer(1000);
		bufSql
				.append("select st_id,set_year,vou_date,as_id,as_code,as_name,en_id,en_code,en_name,");
		bufSql
				.append("bs_id,bs_code,bs_name,bsi_id,bsi_code,bsi_name,ien_id,ien_code,ien_name,in_bs_id,in_bs_code,in_bs_name,vou_money,vou_money as trans_money from VW_GL_NOTAXTOGK ");
		bufSql.append(" where 1=1 ");

		bufSql.append(new StringBuffer().append(where.toString()).append(
				where.getSpecialSql()).toString());
		return findBySql(bufSql.toString());
	}

}
