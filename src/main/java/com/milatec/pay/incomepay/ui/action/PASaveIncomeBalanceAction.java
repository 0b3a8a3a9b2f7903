/*
 * Saves edited income balance rows. Rows edited earlier wait in the shared UICache.cacheSaveBal
 * map, keyed by their id. This action first compares the table's current row with
 * PAIncomeBalanceInputPanel.lastDTO and adds the row to the cache when any field differs. It then
 * sends all cached rows, with the panel's flag, to saveOrUpdateBalance. The finally block always
 * clears lastDTO and the cache and reloads the current page, so cached edits are dropped even when
 * the save fails.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeBalDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pay.incomepay.ui.PAIncomeBalanceInputPanel;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

public class PASaveIncomeBalanceAction  extends CommonAction{

	private DisplayPanel panel;
	private IPayIncomeBusiness business = BusinessFactory.getPayIncomeBusiness();
	private FTable table;
	private List xmlList;
	private XMLData currentData;
	private PayIncomeBalDTO lastDTO;
	private String ele;
	private int flag;
	
	public PASaveIncomeBalanceAction() {
		super();		
	}

	public PASaveIncomeBalanceAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent en) {
		// The flag comes from the panel argument "flag"; a missing or non-numeric value makes
		// parseInt throw before the try block starts.
		flag = Integer.parseInt(getPanel().getArg("flag"));
		this.panel = this.getPanel();
		// A flag of 1 selects the IEN element and any other value selects IN_BIS; the cache key is
		// the row's value under the lowercased code plus _id, for example ien_id.
		if(flag==1){
			ele = "IEN";
		}else{
			ele = "IN_BIS";
		}
		try{
			panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			//处理最后一条数据
			table = panel.getOperationTable()[0];
			currentData = table.getCurrentRow();
			if(currentData!=null){
				lastDTO = PAIncomeBalanceInputPanel.lastDTO;
				// Stops any active cell edit before the row's values are read.
				table.stopEditing();		
				Iterator it = currentData.keySet().iterator();
				String key ;
				String value1 = "",value2 = "";
				while(it.hasNext()){//假如最后一条数据被修改则加入缓存
					key = (String)it.next();
					// The rownum_ column is skipped, so it never counts as a change.
					if(key.equals("rownum_")){
						continue;
					}
					value1 =currentData.get(key)+"";
					try {	
							// Both sides become strings through +"", so null turns into the text
							// "null"; if getProperty throws, value2 keeps the previous key's
							// value.
							value2 = BeanUtils.getProperty(lastDTO, key)+"";
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// The first differing key caches the whole row and ends the loop; a null cell
					// is stored as "0" before that happens.
					if(!value1.equals(value2)){
						if(value1 .equals("null")){
							currentData.put(key, "0");
						}
						UICache.cacheSaveBal.put(currentData.get(ele.toString().toLowerCase()+"_id"),currentData);
						break;
					}
				}
			}
			//检查是否存在需要保存的数据
			if(UICache.cacheSaveBal.size()==0){
				// An empty cache means neither earlier rows nor the current row changed; this
				// return still runs the finally block, which reloads the page.
				PlatformTools.showWarningDialog("请修改数据！");		
				return;
			}
			xmlList = new ArrayList();
			Iterator it = UICache.cacheSaveBal.keySet().iterator();
			while(it.hasNext()){
				String key = (String)it.next();
				XMLData data = (XMLData)UICache.cacheSaveBal.get(key);
				xmlList.add(data);
			}
		    // A false result shows no message; either way the cache is cleared below.
		    boolean b = business.saveOrUpdateBalance(xmlList, flag);
			if(b){
				PlatformTools.showSuccessDialog("保存成功！");
			}
		}finally{
			//将最后一条数据、暂存数据清空，并刷新当前页
			PAIncomeBalanceInputPanel.lastDTO = null;
			this.currentData = null;
			UICache.cacheSaveBal.clear();
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			panel.onJumpCurrentPage();
		}
			
	}
	
}
