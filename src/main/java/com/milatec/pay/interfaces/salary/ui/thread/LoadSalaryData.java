/*
 * Queries pending salary rows for a panel on a background thread and shows them in its first
 * operation table. When the panel's pk argument is "directPay", rows whose pk_code differs from
 * the configured real PK code are filled with the unit's zero-balance account and agent bank,
 * looked up in the dictionary. Those lookups are cached per en_id in the shared
 * UICache.cacheDircetBAP map, so each unit is resolved once and later rows and later runs reuse
 * the result. The table, progress dialog and cursor are reset in a finally block after the rows
 * are enriched.
 */
package com.milatec.pay.interfaces.salary.ui.thread;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.util.HashMap;
import java.util.List;

public class LoadSalaryData extends Thread {

	/**
	 * A null business falls back to the one from BusinessFactory; the dictionary is fetched once
	 * here for all lookups in run().
	 */
	public LoadSalaryData(DisplayPanel panel,ISalaryInterfaceBusiness business) {
		this.panel = panel;
		this.business = business;
		this.dic = ServiceFactory.getDictionary();
		if (business == null) {
			this.business = BusinessFactory.getSalaryInterfaceBusiness();
		}
	}

	public LoadSalaryData() {};

	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// A missing pk argument stops the run with a failure dialog before any query; only the
		// exact value "directPay" turns on the bank enrichment.
		if (panel.getArg("pk") == null) {
			PlatformTools.showFailDialog("请在功能上配置pk@参数！");
			return;
		}else if (panel.getArg("pk").equals("directPay")) {
			is_pk = true;
		}
		table = panel.getOperationTable()[0];
		table.setData(null);
		ProgressFrame dialog = new ProgressFrame(
				Global.mainFrame, "查询数据请稍后...", false);
		panel.getUser();
		WhereObject where = new WhereObject();
		String currstate = panel.getCurrentState();
		currstate = PlatformTools.convertStrNullToEmpty(currstate);
		where.setAlias("c");
		// State "004" selects rows with is_flag 5, and every other state selects is_flag 0; valid
		// rows with a non-zero pay_money are required in both cases, and the built conditions are
		// passed on as the special SQL.
		if (currstate.equals("004")) {
			where.and("is_flag", "=", "5");
		} else {
			where.and("is_flag", "=", "0");
		}
		where.and("is_valid", "=", "1");
		where.and("pay_money", "<>", "0");
		where.setSpecialSql(where.toString());
		List list = business.loadSalaryData(where,panel.getPageSet(),panel.getUser());
		try {
			int num = list.size();
			for (int i = 0; i < num; i++) {
				XMLData tmpData = (XMLData)list.get(i);
				// Enrichment applies only in directPay mode and only to rows whose pk_code is not
				// the configured real PK code.
				if (!tmpData.get("pk_code").equals(config.getRealPKCode()) && is_pk) {
					// The first row of a unit triggers the two dictionary lookups; rows of the
					// same unit after that read the cached entry.
					if (!UICache.cacheDircetBAP.containsKey(tmpData.get("en_id"))) {
						XMLData tmpDircet = new XMLData();
						// quotes are doubled so the value stays inside the SQL literal
						String whereStr = " and owner_code='" + String.valueOf(tmpData.get("en_code")).replace("'", "''") + "' and account_type=12";
						// Looks up the unit's bap entries whose owner_code is the unit's en_code
						// and whose account_type is 12; only the first match is used.
						List<XMLData> bapList = dic.findEleValues("bap",null, null,true,"",new HashMap<String,String[]>(), whereStr);	
						if (bapList == null || bapList.size() == 0) {
							PlatformTools.showFailDialog(
									tmpData.get("en_code") + " " + 
									tmpData.get("en_name") + 
									"找不到对应的单位零余额账户！");
							// Nothing is cached on a failed lookup, so the row keeps no bank
							// fields and the next row of the same unit repeats the lookup and the
							// dialog.
							continue;
						}
						XMLData tmpBap = bapList.get(0);
						// The account's bank_code is matched against the chr_code of the pb (agent
						// bank) element.
						String whereStr2 = "and chr_code='" + String.valueOf(tmpBap.get("bank_code")).replace("'", "''") + "'";
						List<XMLData> pbList = dic.findEleValues("pb",null, null,true,"",new HashMap<String,String[]>(), whereStr2);	
						if (pbList == null || pbList.size() == 0) {
							PlatformTools.showFailDialog(
									tmpBap.get("chr_name") + 
									"找不到对应的代理银行信息！");
							continue;
						}
						XMLData tmpPb = pbList.get(0);
						tmpDircet.put("bap_id", tmpBap.get("chr_id"));
						tmpDircet.put("pb_id", tmpPb.get("chr_id"));
						tmpDircet.put("pb_code", tmpPb.get("chr_code"));
						tmpDircet.put("pb_name", tmpPb.get("chr_name"));
						UICache.cacheDircetBAP.put(tmpData.get("en_id"), tmpDircet);
					}
					// Copies the cached account id and bank id, code and name onto the row itself.
					XMLData tmpDirectData = (XMLData)UICache.cacheDircetBAP.get(tmpData.get("en_id"));
					tmpData.put("bap_id", tmpDirectData.get("bap_id"));
					tmpData.put("pb_id", tmpDirectData.get("pb_id"));
					tmpData.put("pb_code", tmpDirectData.get("pb_code"));
					tmpData.put("pb_name", tmpDirectData.get("pb_name"));
				}
			}
		} catch (Exception e) {
			// Any failure while enriching is printed and rethrown as a CenterPayException; the
			// finally block still shows the list, including rows already enriched.
			e.printStackTrace();
			throw new CenterPayException(e.getMessage(), e);
		} finally {
			table.setData(list);
			dialog.dispose();
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private DisplayPanel panel;
	private ISalaryInterfaceBusiness business;
	/**
	 * Set at construction by both constructors; supplies the real PK code that rows are compared
	 * with.
	 */
	private IPayConfigure config = BusinessFactory.getPayConfigure();
	private FTable table;
	private boolean is_pk = false;
	private IDictionary dic;
}
