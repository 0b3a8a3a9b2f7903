/*
 * Loads payment requests into the panel's first table on a background thread and, when toSetValue
 * is true, fills in each row's clearing bank, coa_id and CCID before display. run() turns each
 * XMLData row from loadPayReq into a PayVoucherDTO and matches element codes through the bill-type
 * service. It resolves the clearing bank from the row's bac_id through two dictionary lookups and
 * caches the result in UICache.cacheMatchCb. When the salary match flag is on, rows of bill type
 * 362 also get their payment bank from the BAP dictionary, cached in UICache.cacheSalaryBap. Any
 * failure shows a dialog and is rethrown as CenterPayException.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.util.XMLData;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadPayEnVoucher extends Thread {
	private DisplayPanel panel = null;
	private IPayNormalBusiness payNormalBusiness = null;
	private WhereObject where = null;

	/**
	 * When false the query result is shown as returned; when true the rows go through the
	 * value-setting pass in run().
	 */
	private boolean toSetValue;
	private IDictionary dic=null;
	private IBillTypeServices billTypeService=null;
	private IVoucherService voucherService=ServiceFactory.getIVoucherService();
	private IPayConfigure configure =null;
	public LoadPayEnVoucher(DisplayPanel panel, IPayNormalBusiness payNormalBusiness, WhereObject where, boolean toSetValue) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.where = where;
		this.toSetValue = toSetValue;
		dic=ServiceFactory.getDictionary();
		billTypeService=ServiceFactory.getBillTypeServices();        
		configure =BusinessFactory.getPayConfigure();
	}


	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List list = new ArrayList();

		FTable table = panel.getOperationTable()[0];
		table.setData(null);

		Component c = PlatformTools.replaceTableAsDoing(table);

		try {
			list = payNormalBusiness.loadPayReq(panel.getUser(), where,
					panel.getCurrentState(),panel.getPageSet());

			// A null or empty result returns early and resets the cursor here, because the return
			// skips the cursor reset at the end of run(); the finally block still restores the
			// table.
			if (toSetValue) {
				if(list == null || list.size() == 0){
					panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				}
				List list2=new ArrayList();
				List  xmlList = new ArrayList();
				int n =list.size();
				for(int i =0;i<n;i++){
					PayVoucherDTO dto=new PayVoucherDTO();
					XMLData data=(XMLData) list.get(i);
					PlatformTools.populate(dto,data);
					// Rows with no bill type code take the current user's, so every DTO passed to
					// the matching call below carries a code.
					if(dto.getBilltype_code()==null||dto.getBilltype_code().equals("")){
						dto.setBilltype_code(panel.getUser().getBilltype_code());
					}
					list2.add(dto);
				}
				// coa_id comes from the bill type of the first matched row and is applied to every
				// displayed row; m needs at least one element, otherwise get(0) throws and the
				// error path shows a dialog.
				List m=billTypeService.getMatchedELECODEToList(list2, true);
				String coa_id=billTypeService.getBillTypeByCode(((PayVoucherDTO)m.get(0)).getBilltype_code()).getCoa_id();
				boolean matchFlag = configure.getSalaryMatchFlag();
			
				int mn =m.size();
				for(int i =0;i<mn;i++){
					PayVoucherDTO dto =(PayVoucherDTO)m.get(i);
					// Rows without a clearing account are shown as matched, with no bank, coa_id
					// or CCID set.
					if(dto.getBac_id()==null){
						xmlList.add(dto.toXMLData());
					}else{
						// Clearing-bank details are cached per bac_id in the static UICache map,
						// so later rows and later loads with the same account skip both dictionary
						// queries.
						if(!UICache.cacheMatchCb.containsKey(dto.getBac_id())){
							StringBuffer sqlClause = new StringBuffer();
							// Single quotes in the account id are doubled before it is placed in
							// the quoted filter, e.g. O'B becomes 'O''B'.
							String sql = sqlClause.append("and chr_id = '").append(escapeSqlLiteral(dto.getBac_id())).append("'").toString();
							List xlist=dic.findEleValues("bac",null,null, true, "", new HashMap(), sql); 
							if (xlist == null || xlist.size() == 0){
								// Unknown account: bac_id is cleared and the row is not added to
								// xmlList, so it does not appear in the table; the dialog tells
								// the user to redo the assignment.
								dto.setBac_id(null);		
								list2.add(dto.toXMLData());
								PlatformTools.showFailDialog("支付明细‘"+dto.getVoucher_no()+"，金额为"+dto.getPay_money_str()+"’的清算账户定值失败！请重新挂接支付的定值设置！");
								continue;
							}else{
								XMLData dataa=(XMLData)xlist.get(0);
								// The account's bank_code links it to a cb element, which is
								// looked up by chr_code.
								String bank_code=dataa.getSubObject("bank_code").toString();

								sql = new StringBuffer().append("and chr_code = '"). append(escapeSqlLiteral(bank_code)).append("'").toString();
								List xlist2=dic.findEleValues("cb",null,null, true, "", new HashMap(), sql); 
								// No matching bank: the row is likewise kept out of xmlList and a
								// dialog asks the user to check the account's bank.
								if(xlist2 == null || xlist2.size() == 0){
									list2.add(dto.toXMLData());						
									PlatformTools.showFailDialog("支付明细‘"+dto.getVoucher_no()+"，金额为"+dto.getPay_money_str()+"’的清算银行定值失败！请检查清算账户所属银行的设置！");
									continue;
								}else{
									dataa=(XMLData)xlist2.get(0);	
									// Only id, code and name are cached; these three are copied
									// onto every row sharing this bac_id.
									XMLData cbXml = new XMLData();
									cbXml.put("chr_id",dataa.getSubObject("chr_id").toString());
									cbXml.put("chr_code",dataa.getSubObject("chr_code").toString());
									cbXml.put("chr_name",dataa.getSubObject("chr_name").toString());
									
									UICache.cacheMatchCb.put(dto.getBac_id(),cbXml);
								}
							}
						}
							
						XMLData outCb = (XMLData)UICache.cacheMatchCb.get(dto.getBac_id());
						dto.setCb_id(outCb.get("chr_id").toString());
						dto.setCb_code(outCb.get("chr_code").toString());
						dto.setCb_name(outCb.get("chr_name").toString());

		    			// Applies only when the configured salary match flag is on and the row's
		    			// bill type code is exactly 362.
		    			if(matchFlag && "362".equals(dto.getBilltype_code())){ 	
		    				try{
		    					// A missing bap_id aborts the whole load: the exception is
		    					// rewrapped below and reaches the outer catch, which shows it and
		    					// rethrows.
		    					if(null==dto.getBap_id() || "".equals(dto.getBap_id())){
		    						throw new RuntimeException("预算单位  "+dto.getEn_name()+" 根据交易凭证类型无法定值到对应的支付账户!");
		    					}
		    					
		    					// 如果是工资类业务凭证，根据已定值的BAP_ID选择对应的支付账户.
		    					XMLData bpData;
		    					if(UICache.cacheSalaryBap.containsKey(dto.getBap_id())){
		    						bpData = (XMLData)UICache.cacheSalaryBap.get(dto.getBap_id());
		    					}else{
		    						// On first use of a bap_id the BAP dictionary is queried, and
		    						// its bank id, code and name are stored under pb_* keys;
		    						// get(0) needs at least one match, otherwise the load ends
		    						// with an exception.
		    						List bapList = dic.findEleValues("BAP", null, null, false, "", null, " and chr_id  = '"+escapeSqlLiteral(dto.getBap_id())+"'");
		    						XMLData xml = (XMLData) bapList.get(0);
		    						bpData = new XMLData();
		    						bpData.put("pb_id", xml.get("bank_id"));
		    						bpData.put("pb_code", xml.get("bank_code"));
		    						bpData.put("pb_name", xml.get("bank_name"));
		    						UICache.cacheSalaryBap.put(dto.getBap_id(),bpData);
		    					}
		    					// Copies the cached pb_id, pb_code and pb_name values onto the
		    					// DTO.
		    					PlatformTools.populate(dto,bpData);
		    				}catch(Exception e){
		    					e.printStackTrace();
		    					// Only the message is kept in the rewrapped exception; the full
		    					// stack trace is printed just before.
		    					throw new RuntimeException(e.getMessage());
		    				}
		    			}
			
						// coa_id is set first so getCCID receives a DTO that already carries it.
						dto.setCoa_id(coa_id);
						dto.setCcid(voucherService.getCCID(dto));
						xmlList.add(dto.toXMLData());
					}
				}
				table.setData(xmlList);
			} else {
				table.setData(list);
			}

		} catch (Exception ex) {
			/**
			 * 显示失败消息框
			 */
			PlatformTools.showFailDialog(
			                           ex.getMessage()+" 数据查询失败。"
			                          );
			
			// The user sees the message, then the wrapped exception ends the thread; the finally
			// still restores the table, but the cursor reset and updateUI below are skipped.
			throw new CenterPayException(ex.getMessage(), ex);
		}finally{
			PlatformTools.replaceTableAsDone(c, table);			
		}

		panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		table.updateUI();
	}

	/**
	 * Doubles single quotes so the value can sit inside a quoted SQL literal; null is returned
	 * unchanged.
	 */
	private static String escapeSqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replaceAll("'", "''");
	}
	
}
