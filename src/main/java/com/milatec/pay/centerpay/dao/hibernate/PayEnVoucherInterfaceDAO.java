/*
 * Reads voucher interface rows from the vw_pay_en_voucher_interface view with native SQL,
 * converting row maps to PayVoucherDTO objects, and writes changes through HibernateTemplate. The
 * list, count and unpaged lookups share one query builder driven by an optional WhereObject, so
 * their filters stay identical. Unlike the voucher list, that query has no ORDER BY.
 * getPayVoucherBill totals pay_money per group straight from the pay_en_voucher_interface table.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayEnVoucherInterfaceDAO;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayEnVoucher;
import mappingfiles.pay.PayEnVoucherInterface;

public class PayEnVoucherInterfaceDAO extends BaseDAO implements
		IPayEnVoucherInterfaceDAO {

	IPayNormalBusiness payNormalBusiness;

	HashMap map = new HashMap();

	DisplayPanel panel = null;

	/**
	 * Converts each row from loadPayEnVoucherInterfaceXml into a PayVoucherDTO, in result order.
	 */
	public List loadPayEnVoucherInterfaceDTO(
			com.milatec.pay.common.util.WhereObject sql, Object[] parameter,
			com.milatec.pf.util.FPaginationDTO pageSet) {

		List result = new ArrayList();

		List list = loadPayEnVoucherInterfaceXml(sql, parameter, pageSet, "101");
		for (int i = 0; i < list.size(); i++) {
			PayVoucherDTO dto = new PayVoucherDTO();
			PlatformTools.populate(dto, (Map) list.get(i));
			result.add(dto);
		}

		return result;
	}

	/**
	 * With a page setting, the query and parameters go through the BaseDAO paging helpers; without
	 * one, the built query runs with the caller's parameters unchanged.
	 */
	public List loadPayEnVoucherInterfaceXml(
			com.milatec.pay.common.util.WhereObject sql, Object[] parameter,
			com.milatec.pf.util.FPaginationDTO pageSet, String dataType) {
		String sQuery;
		Object[] para;

		if (pageSet != null) {
			sQuery = BaseDAO.boxUpSql(figureLoadPayEnVoucherSql(sql));
			para = BaseDAO.boxUpParam(parameter, pageSet);
		} else {
			sQuery = figureLoadPayEnVoucherSql(sql);
			para = parameter;
		}
		return this.findBySql(sQuery, para);
	}

	/**
	 * Runs the built query without bind parameters, so the WhereObject condition must contain no
	 * placeholders.
	 */
	public List loadPayEnVoucherBySql(
			com.milatec.pay.common.util.WhereObject where, String dataType) {

		return this.findBySql(figureLoadPayEnVoucherSql(where));
	}

	/**
	 * Defaults to alias t and the 1=1 condition when no WhereObject is given. The special SQL
	 * follows 1=1 directly, so it must begin with its own and.
	 */
	private String figureLoadPayEnVoucherSql(WhereObject sql) {
		StringBuffer sb = new StringBuffer();

		String iTableName = "vw_pay_en_voucher_interface";
		String iAlias = " t";
		String whereStr = " 1=1 ";
		String relatingTableName = " ";

		if (sql != null) {
			iAlias = new StringBuffer().append(" ").append(sql.getAlias())
					.toString();
			whereStr = new StringBuffer().append(whereStr).append(
					sql.getSpecialSql()).toString();
			relatingTableName = new StringBuffer()
					.append(relatingTableName).append(
							sql.getRelatingAlias()).toString();
		}

		sb.append("select ").append(
				new StringBuffer().append(iAlias).append(".* ").toString());
		sb.append(new StringBuffer().append(" from  ").append(iTableName)
				.append(iAlias).append(relatingTableName).toString());
		sb.append(new StringBuffer().append(" where ").append(whereStr)
				.toString());

		return sb.toString();
	}

	/**
	 * Uses the same builder as the list methods, so the count matches their filters.
	 */
	public int loadPayEnVoucherInterfaceCount(com.milatec.pay.common.util.WhereObject where,
			Object[] object) {
		return this.loadRowsCount(this.figureLoadPayEnVoucherSql(where), object);
	}

	// 列表中已是持久化对象，直接保存
	public void batchInsert(List payEnVoucherInterfaceDTOList) {
		// Unlike batchUpdate, no DTO conversion happens here.
		this.getHibernateTemplate().saveOrUpdateAll(payEnVoucherInterfaceDTOList);
	}

	/**
	 * Converts the DTOs to PayEnVoucher objects before saveOrUpdateAll.
	 */
	public void batchUpdate(List payEnVoucherDTOList) {
		List pojo = PlatformTools.dto2pojo(payEnVoucherDTOList, new PayEnVoucher(),
				false);
		this.getHibernateTemplate().saveOrUpdateAll(pojo);
	}

	/**
	 * Same grouped total as the voucher bill query, but the inner query reads the
	 * pay_en_voucher_interface table aliased p. ids, fieldStrs and GroupStrs must be non-empty,
	 * since substring(2) on their one-character starting buffers throws
	 * StringIndexOutOfBoundsException.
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

		String idstr = idsb.toString().substring(2, idsb.toString().length());

		for (int i = 0; i < joinStrs.length; i++) {
			if (joinStrs[i] != null) {
				joinsb.append(new StringBuffer().append(" ").append(
						joinStrs[i]).toString());
			}
		}

		// Math.min stops this from throwing when no joins are given: the buffer is then one space,
		// and substring(1) yields an empty string. With joins it strips the two leading spaces, so
		// "  join a" becomes "join a".
		String joinstr = joinsb.toString().substring(Math.min(2, joinsb.length()),
				joinsb.toString().length());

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
				.append(",p.pay_money from pay_en_voucher_interface p ").append(joinstr)
				.append(" where id in (").append(idstr).append(")").toString();

		String Sql = new StringBuffer().append("Select ").append(Groupstr)
				.append(",sum(pay_money) as pay_money  from (").append(Sql1)
				.append(") group by ").append(Groupstr).toString();

		List result = new ArrayList();

		// Each id binds to one placeholder of the IN list, in order.
		List list = this.findBySql(Sql, (Object[]) ids);
		for (int i = 0; i < list.size(); i++) {
			PayVoucherBillDTO dto = new PayVoucherBillDTO();
			PlatformTools.populate(dto, (Map) list.get(i));
			result.add(dto);
		}

		return result;

	}

	/**
	 * Converts the list to PayEnVoucherInterface objects and deletes them one by one; an empty
	 * conversion result deletes nothing.
	 */
	public void delete(List pojoList) {
        List pojo = PlatformTools.dto2pojo(pojoList, new PayEnVoucherInterface(), false);

		for (int i = 0; i < pojo.size(); i++) {

			this.getHibernateTemplate().delete(pojo.get(i));
		}

	}
}
