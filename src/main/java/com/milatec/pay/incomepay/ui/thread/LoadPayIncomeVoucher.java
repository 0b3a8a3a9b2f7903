/*
 * Background thread that loads one page of income payment vouchers into the panel's first
 * operation table. When toSetValue is false, the rows are shown as returned. When it is true, each
 * row is filled into a PayIncomeVoucherDTO and completed before display with a bill type, matched
 * element codes, a cb element derived from the bank account, the bill type's coa id and a CCID.
 * Bank and coa lookups are kept in shared UICache maps across loads, so a repeated id costs one
 * lookup.
 */
package com.milatec.pay.incomepay.ui.thread;

import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadPayIncomeVoucher extends Thread {

	private DisplayPanel panel;

	private IPayIncomeBusiness payIncomeBusiness;

	private WhereObject where;
	
	/**
	 * When true, rows go through the value-setting pass in run; when false, they are displayed
	 * unchanged.
	 */
	private boolean toSetValue;

	private IDictionary dic;
	
	private IBaseBusiness baseBusiness ;
	
	private ICoa coa;
	
	private IBillTypeServices billTypeService;

	public LoadPayIncomeVoucher(DisplayPanel panel,
			IPayIncomeBusiness payIncomeBusiness, WhereObject where,boolean toSetValue) {
		this.panel = panel;
		this.payIncomeBusiness = payIncomeBusiness;
		this.where = where;
		this.toSetValue = toSetValue;
		// Service handles are fetched once per thread, from the factories.
		baseBusiness = BusinessFactory.getBaseBusiness();
		dic = ServiceFactory.getDictionary();
		coa = ServiceFactory.getICoa();
		billTypeService = ServiceFactory.getBillTypeServices();
	}

	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		List list = new ArrayList();
		 FTable table = panel.getOperationTable()[0];	 
		 table.setData(null);
		 Component c = PlatformTools.replaceTableAsDoing(table);
		try {
			 list = payIncomeBusiness.loadPayIncomeVoucher(panel
						.getUser(), where, panel.getCurrentState(),panel.getPageSet());
			if (toSetValue) {
				List list2 = new ArrayList();
				if (list == null) {
					// Returning here skips setData, so the table stays cleared; the finally block
					// still restores it and the cursor.
					return;		
				}
				int n = list.size();
				for (int i = 0; i < n; i++) {
					PayIncomeVoucherDTO dto = new PayIncomeVoucherDTO();
					XMLData data = (XMLData) list.get(i);				
					PlatformTools.populate(dto, data);				
					// A row with no bill type takes the user's bill type; if that is empty too,
					// the row is shown as it is, without matching.
					if (dto.getBilltype_code() == null
							|| dto.getBilltype_code().equals("")) {
						dto.setBilltype_code(panel.getUser().getBilltype_code());
					}	
					if (dto.getBilltype_code() == null
							|| dto.getBilltype_code().equals("")) {
						list2.add(dto.toXMLData());
						continue;
					}
				
					try {
						// The returned DTO replaces the local one, so later steps read the matched
						// values.
						dto = (PayIncomeVoucherDTO) baseBusiness.getMatchedELECODE(dto, false);
						// 获取默认的银行账户并转化其代码名称
						if (dto.getBac_id() == null) {
							list2.add(dto.toXMLData());
						}else{
							// cacheMatchCb maps a bank account id to the chr_id, chr_code and
							// chr_name of its cb element; only a cache miss queries the
							// dictionary, first bac by id and then cb by the account's bank_code.
							if (!UICache.cacheMatchCb.containsKey(dto.getBac_id())) {							
								String sql = "and chr_id = '"+escapeLiteral(dto.getBac_id())+"'";
								List xlist = dic.findEleValues("bac", null, null, true, "", new HashMap(), sql);
								// When the account is not found, its id is cleared, the row is
								// kept without a bank, and an error dialog names the voucher
								// number and amount; one dialog can appear for each failing row.
								if (xlist == null || xlist.size()==0) {
									dto.setBac_id(null);
									list2.add(dto.toXMLData());
									PlatformTools.showFailDialog("支付明细‘"+dto.getVoucher_no()+"，金额为"+dto.getPay_money_str()+"’的清算账户定值失败！" +
											"请重新挂接支付的定值设置！");
									continue;
								}else{
									XMLData dataa = (XMLData)xlist.get(0);
									String bank_code = dataa.getSubObject("bank_code").toString();
									sql = "and chr_code = '"+escapeLiteral(bank_code)+"'";
									List xlist2 = dic.findEleValues("cb", null, null, true, "", new HashMap(), sql);
									// When no cb element matches the bank code, the row is kept
									// unmatched and nothing is cached, so the next row with this
									// account queries again.
									if (xlist2 == null || xlist2.size()==0) {
										list2.add(dto.toXMLData());
										continue;
									}else{
										dataa = (XMLData)xlist2.get(0);
										XMLData cbXml = new XMLData();
										cbXml.put("chr_id", dataa.getSubObject("chr_id").toString());
										cbXml.put("chr_code", dataa.getSubObject("chr_code").toString());
										cbXml.put("chr_name", dataa.getSubObject("chr_name").toString());
										UICache.cacheMatchCb.put(dto.getBac_id(),
												cbXml);
									}
								}
							}
							// At this point the cache holds this account, either from an earlier
							// row or from the lookup just above.
							XMLData outCb = (XMLData) UICache.cacheMatchCb.get(dto.getBac_id());
							dto.setCb_id(outCb.get("chr_id").toString());
							dto.setCb_code(outCb.get("chr_code").toString());
							dto.setCb_name(outCb.get("chr_name").toString());
						
						
							// 定值主科目
							XMLData data1 = dto.toXMLData();
							data1.asXML("data");
							// cacheBilltype2Coa keeps one coa id per bill type code, filled from
							// the bill type service on first use.
							if (!UICache.cacheBilltype2Coa.containsKey(dto
									.getBilltype_code())) {
								String bill_coa_id = billTypeService.getBillTypeByCode(dto.getBilltype_code()).getCoa_id();
								UICache.cacheBilltype2Coa.put(dto.getBilltype_code(),
										bill_coa_id);
							}

						
							String outCoa = (String) UICache.cacheBilltype2Coa
									.get(dto.getBilltype_code());
							// 设置具体科目的id
							dto.setCoa_id(outCoa);
							IVoucherService voucherService = ServiceFactory
							.getIVoucherService();
						
						
							// The CCID is requested after the coa id and the matched values are
							// set, so it sees the completed DTO.
							dto.setCcid(voucherService.getCCID(dto));
							list2.add(dto.toXMLData());
						}
					} catch (Exception e) {
						LogClient.error(e.getMessage());
						PlatformTools.showFailDialog("数据定值失败，请与系统管理员联系！");
						panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						e.printStackTrace();
					}
				}
				// Only rows that reached list2 are shown, turned back into XMLData for the table.
				table.setData(list2);
			}else{
				table.setData(list);
			}
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// This runs only when run reaches its end; the early null return and any thrown exception
		// skip it.
		table.updateUI();
	}

	/**
	 * Doubles each single quote so the value stays inside its SQL literal, and turns null into the
	 * text "null"; for example O'B becomes O''B.
	 */
	private static String escapeLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
}
