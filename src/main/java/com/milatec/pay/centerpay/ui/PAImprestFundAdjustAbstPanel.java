/*
 * Holds the shared state and helpers for the fund-adjustment list panels: a host DisplayPanel, two
 * order numbers, a query panel, an optional common query panel and a single-list panel whose table
 * holds rows as XMLData. Subclasses implement init to build their layout and showPlanBound to load
 * and show rows. convertDto2XmlList turns loaded FCtrlRecordDTO lists into table rows, and
 * getDataWithMoney reads back the rows that carry a non-zero amount.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.XMLData;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public abstract class PAImprestFundAdjustAbstPanel extends JPanel {

	/**
	 * Host panel that supplies UI ids, arguments, the current user and where-conditions to
	 * subclasses; it is set only by the three-argument constructor or setPanel, so it stays null
	 * after the no-argument constructor.
	 */
	private DisplayPanel panel;
	private int queryOrder;
	/**
	 * Subclasses pass viewOrder as the second argument of getCurrentUiID when they create the
	 * table.
	 */
	private int viewOrder; 

	private FQueryPanel queryPanel = new FQueryPanel();
	/**
	 * Not initialized here, so it is null until setCommonQueryPanel is called; subclasses build
	 * where-conditions from it alongside queryPanel.
	 */
	private FQueryPanel commonQueryPanel;
	private SingleListOprPanel singleListPanel = new SingleListOprPanel();

	public PAImprestFundAdjustAbstPanel() {
	}

	public PAImprestFundAdjustAbstPanel(DisplayPanel panel,int queryOrder,int viewOrder) {
		super();
		this.panel = panel;
		this.viewOrder = viewOrder;
		this.queryOrder = queryOrder;
	}

	/**
	 * Both subclass constructors call this after the super constructor has stored panel and the
	 * orders, which init needs to build UI ids.
	 */
	public abstract void init();

	public SingleListOprPanel getSingleListPanel() {
		return singleListPanel;
	}

	public void setSingleListPanel(SingleListOprPanel singleListPanel) {
		this.singleListPanel = singleListPanel;
	}
	/**
	 * 查询并显示数据
	 */
	public abstract void showPlanBound();

	/**
	 * 判断单位控件能否全选数据
	 * @return boolean
	 */
	public boolean isFullSelect(FQueryPanel queryPanel){
		// The result is true only if every sub-control has a selection, and the loop stops at the
		// first FTreeAssistInput whose getSelectedData is null. An empty control list yields true,
		// and each sub-control must be an FTreeAssistInput or the cast fails.
		boolean selected = true;
		List list = queryPanel.getSubControls();
		for (int i = 0; i <list.size(); i++) {
			FTreeAssistInput input = (FTreeAssistInput)list.get(i);
			XMLData data = input.getSelectedData();
			if(data == null){
				selected = false;
				break;
			}
		}
		return selected;
	}
	
	
	/**
	 * 将Dto列表转换为XML列表
	 * @param list
	 * @return List:包装XML格式数据报的列表
	 */
	public List convertDto2XmlList(List list){
		List dataList = new ArrayList();
		if(list != null && list.size() > 0){
			int n = list.size();
			for(int i = 0;i < n;i++){
				FCtrlRecordDTO dto = (FCtrlRecordDTO)list.get(i);
				try {
					// A DTO whose toXMLData throws is printed and left out, so the result can be
					// shorter than the input; null or empty input gives an empty list, never null.
					dataList.add(dto.toXMLData());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return dataList;
	}
	
	/**
	 * 获取进入冲销的充抵单据信息
	 */
	public List getDataWithMoney(String panelFlag){
		String moneyKind = "";
		List payList = new ArrayList();
		List list = this.getSingleListPanel().getTable().getData();
		// A table with no data list gives a new empty list.
		if(list == null){
			return new ArrayList();
		}
		// The flag is matched case-insensitively: "top" reads use_money and "low" reads pay_money.
		if(panelFlag.equalsIgnoreCase("top")){
			moneyKind = "use_money";			
		}else if(panelFlag.equalsIgnoreCase("low")){
			moneyKind = "pay_money";
		}
		for(int i = 0;i < list.size();i++){
			XMLData data = (XMLData)list.get(i);
			Double paymoney = (Double)data.getSubObject(moneyKind);
			// Rows with a null or 0.0 amount are dropped. Each kept row gets fromctrlid copied
			// from its sum_id, and the put is made on the objects the table returned.
			if(paymoney != null && paymoney.doubleValue() != 0){
				data.put("fromctrlid",data.get("sum_id"));
				payList.add(data);
			}
		}
		return payList;
	}

	/**
	 * @return 返回 panel。
	 */
	public DisplayPanel getPanel() {
		return panel;
	}

	/**
	 * @param panel
	 *            要设置的 panel。
	 */
	public void setPanel(DisplayPanel panel) {
		this.panel = panel;
	}

	/**
	 * @return Returns the queryPanel.
	 */
	public FQueryPanel getQueryPanel() {
		return queryPanel;
	}

	/**
	 * @param queryPanel
	 *            The queryPanel to set.
	 */
	public void setQueryPanel(FQueryPanel queryPanel) {
		this.queryPanel = queryPanel;
	}

	/**
	 * @return Returns the commonQueryPanel.
	 */
	public FQueryPanel getCommonQueryPanel() {
		return commonQueryPanel;
	}

	/**
	 * @param commonQueryPanel
	 *            The commonQueryPanel to set.
	 */
	public void setCommonQueryPanel(FQueryPanel commonQueryPanel) {
		this.commonQueryPanel = commonQueryPanel;
	}

	/**
	 * @return Returns the queryOrder.
	 */
	public int getQueryOrder() {
		return queryOrder;
	}

	/**
	 * @param queryOrder The queryOrder to set.
	 */
	public void setQueryOrder(int queryOrder) {
		this.queryOrder = queryOrder;
	}

	/**
	 * @return Returns the viewOrder.
	 */
	public int getViewOrder() {
		return viewOrder;
	}

	/**
	 * @param viewOrder The viewOrder to set.
	 */
	public void setViewOrder(int viewOrder) {
		this.viewOrder = viewOrder;
	}

	


}
