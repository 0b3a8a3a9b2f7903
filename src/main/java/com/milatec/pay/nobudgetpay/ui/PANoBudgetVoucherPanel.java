/*
 * Swing panel for editing the voucher detail rows of a no-budget payment bill. It shows a checkbox
 * table, add-row and delete-row buttons, and a status label. showColumnInfo builds the table
 * header from the element list the business service returns for an account. setInfo loads saved
 * rows for a bill. getVoucherDTOList turns the rows into DTOs and adds the current coa_id.
 * checkIsInputAll fills sumMoney, which getSumMoney reads afterwards. The header must be built
 * first, because configEnable, getVoucherDTOList, checkIsInputAll and setEmpty each behave
 * differently when the table has no columns.
 */
package com.milatec.pay.nobudgetpay.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherDTO;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.control.Control;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public class PANoBudgetVoucherPanel extends JPanel implements Control {
	
	private static final long serialVersionUID = 1L;
	
	private FButton deleteButton;
	
	private FButton addButton;
	
	private FTable table;
	
	IPayNoBudgetBusiness payNoBudgetBusiness;

	private FLabel text = new FLabel();
	
	/**
	 * Element code whose column is hidden in showColumnInfo: "bs" for type "0" and "in_bs" for
	 * type "1". For any other type it stays empty.
	 */
	private String bsID = "";
	
	/**
	 * Set from the first detail row in showColumnInfo and reset to "" when no detail exists.
	 * getVoucherDTOList returns it under "coa_id".
	 */
	private  String coa_id;
	
	String bookset_id;
	
	/**
	 * Stays null until checkIsInputAll runs while the table has columns.
	 */
	BigDecimal sumMoney;
	
	public PANoBudgetVoucherPanel(String bookset_id,String bsType) {
		this.bookset_id = bookset_id;
		if("0".equalsIgnoreCase(bsType)){
			bsID = "bs";
		}else if("1".equalsIgnoreCase(bsType)) {
			bsID = "in_bs";
		}
		init();
	}
	
	private void init() {
		
		GridBagLayout gridbag = new GridBagLayout();
		
		// setInfo and showColumnInfo use this service, so it must be set before either is called.
		payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
		
		this.setLayout(gridbag);
		
		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0.0;
		double weighty = 0.0;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.BOTH;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;

		deleteButton = new FButton();
		deleteButton.setTitle("删除行");
		deleteButton.setPreferredSize(new Dimension(80, 25));
		// The buttons share row 0, with add at column 1 and delete at column 2. The status label
		// is added without setConstraints, so it gets the layout's default constraints.
		int gridx = 2;
		int gridy = 0;
		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);
		gridbag.setConstraints(deleteButton, con);
		deleteButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Rows are removed only when at least one row is ticked; otherwise the user gets a
				// failure dialog and nothing changes.
				if (table.getSelectedDataByCheckBox().size() <= 0) {
					PlatformTools.showFailDialog("请选择要删除的行！");
					return;
				} else {
					table.deleteSelectedRows();
					table.updateUI();
				}
			}
		});
		addButton = new FButton();
		addButton.setTitle("添加行");
		addButton.setPreferredSize(new Dimension(80, 25));
		gridx = 1;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(addButton, con);
		addButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				table.addBlankRow();
			}
		});
		this.add(addButton);
		this.add(deleteButton);
		this.add(text);
		
		text.setTitleColor("0000FF#");
		table = new FTable(true);
		// The table starts at grid row 2 and spans 9 columns and 6 rows below the buttons.
		gridx = 0;
		gridy = 2;
		gridwidth = 9;
		gridheight = 6;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(table, con);
		this.add(table);

		// 空心的JPanel,为了占满空间
		JPanel panel = new JPanel();
		this.add(panel);
		// A width and height of 0 equal GridBagConstraints.REMAINDER, and the weight of 10 lets
		// this filler take the spare space.
		con = new GridBagConstraints(0, 5, 0, 0, 10.0, 10.0, anchor, fill,
				inset, ipadx, ipady);
		gridbag.setConstraints(panel, con);

	}
	
	public void setInitFields(List list) {
		table.setData(list);
	}
	
	/**
	 * Replaces the table rows with the detail rows stored for the given bill.
	 */
	public void setInfo(String bill_id) {
		
		List vouList = payNoBudgetBusiness.loadPayNoBudgetVoucherList(bill_id);
		
		table.setData(vouList);
	}
	
	/**
	 * Ends any cell edit first so the value being typed is included. Each row becomes a FieldInfo,
	 * and a table with no data yields an empty list.
	 */
	public List getFileds() {
		
		table.stopEditing();
		
		List list = table.getData();
		
		if(list == null) {
			return new ArrayList();
		}
		
		return convertXMLData(list);
	}
	
	private List convertXMLData(List list) {
		if(list == null) {
			return new ArrayList();
		}
		List fieldInfoList = new ArrayList();
		for(int i= 0;i<list.size(); i ++) {
			FieldInfo fieldInfo = convertXMLData((XMLData)list.get(i));
			fieldInfoList.add(fieldInfo);
		}
		return fieldInfoList;
	}
	
	/**
	 * Copies seven row keys into FieldInfo, for example "column_name" to the field name and
	 * "field_name" to the display name.
	 */
	private FieldInfo convertXMLData(XMLData data) {
		FieldInfo fieldInfo = new FieldInfo();
		fieldInfo.setFieldName(data.getSubObject("column_name"));
		fieldInfo.setFieldCNName(data.getSubObject("field_name"));
		fieldInfo.setDataType(data.getSubObject("data_type"));
		fieldInfo.setDataFormat(data.getSubObject("dataformat"));
		fieldInfo.setDefaultValue(data.getSubObject("defaultvalue"));
		fieldInfo.setExportFieldName(data.getSubObject("exportfieldname"));
		fieldInfo.setExportOrder(data.getSubObject("exportorder"));
		return fieldInfo;
	}
	
	/**
	 * The Control interface methods are no-ops; getId and getParentControl always return null.
	 */
	public void setId(String id) {
		
	}

	public String getId() {
		return null;
	}

	public Control getParentControl() {
		return null;
	}

	public void setParentControl(Control parentControl) {
		
	}
	
	/**
	 * 表格有列时按参数启用增删行按钮，否则禁用
	 */
	public void configEnable(boolean configEnable) {
		if (table.getAllColumns() != null && table.getAllColumns().length > 0) {
			deleteButton.setEnabled(configEnable);
			addButton.setEnabled(configEnable);
			
		} else {
			deleteButton.setEnabled(false);
			addButton.setEnabled(false);
		}
	}
	
	/**
	 * A null or empty as_id only sets the hint label and leaves the table as it is. If no detail
	 * rows come back, the table is cleared and coa_id becomes "".
	 */
	public void showColumnInfo(String as_id) {
		
		if(as_id!=null && !as_id.equals("")) {
			
			List list = payNoBudgetBusiness.getCoaDetail(as_id);
			if(list !=null && list.size()>0){
				table.removeAllSubControls();
				coa_id = (String)((XMLData)list.get(0)).get("coa_id");
				if(coa_id==null||coa_id.equals("")) {
					text.setTitle("   没有设置辅助核算要素！");
				} else {
					if(list != null && list.size() > 0) {
						
						// Counts the visible columns, starting from the row count and subtracting
						// each hidden code. Example: 5 elements with 2 hidden give 3, which is
						// then raised to 6.
						int colsLen = list.size();
						
						for(int i = 0; i< list.size(); i ++) {
							
							XMLData data =  (XMLData) list.get(i);
							
							String ele_code =  (String) data.get("ele_code");
							
							if(bsID.equalsIgnoreCase(ele_code)||"PAYEE_ACCOUNT".equalsIgnoreCase(ele_code)||"BAC".equalsIgnoreCase(ele_code)||"AS".equalsIgnoreCase(ele_code)){
								colsLen--;
							}
						}
						
						if(colsLen>0) {
							// With any visible element, the header holds one column per detail
							// row, hidden ones included, plus the amount column. When every
							// element is hidden, the array is empty and only the label changes.
							colsLen=list.size()+1;
						}
						
						
						FBaseTableColumn[] cols = new FBaseTableColumn[colsLen];
						
						for(int i = 0; i < list.size(); i++) {
							
							XMLData data =  (XMLData) list.get(i);
							
							String ele_code =  (String) data.get("ele_code");
							
							// Hidden elements still take their slot as invisible zero-width
							// columns, so column i keeps matching detail row i.
							if(bsID.equalsIgnoreCase(ele_code)||"PAYEE_ACCOUNT".equalsIgnoreCase(ele_code)||"BAC".equalsIgnoreCase(ele_code)||"AS".equalsIgnoreCase(ele_code)){
								FBaseTableColumn blankColumn = new FBaseTableColumn();
								blankColumn.setVisible(false);
								blankColumn.setWidth(0);
								if(colsLen>0) {
									cols[i] = blankColumn;
								}
							}else{
								FBaseTableColumn tableColumn = new FBaseTableColumn();
								tableColumn.setTitle((String) data.get("ele_name"));
								
								// The column id is the lower-cased element code plus "_id", so
								// code "XY" binds to row key "xy_id". Its editor is a tree input
								// limited to this element and coa_id.
								tableColumn.setId(new StringBuffer().append(ele_code.toLowerCase()).append("_id").toString());
								
								FTreeAssistInput treeInput = new FTreeAssistInput();
								treeInput.setSource(ele_code);
								treeInput.setCoaId(coa_id);
								tableColumn.setEditDataField(treeInput);
								
								tableColumn.setEditable(true);
								
								cols[i] = tableColumn;
							}
						}
						
						if(colsLen>0) {
							FBaseTableColumn tableColumn = new FBaseTableColumn();
							
							tableColumn.setTitle("金额");
							
							tableColumn.setId("pay_money");
							FDecimalField money = new FDecimalField();
							tableColumn.setEditDataField(money);
							tableColumn.setEditable(true);
							
							// The amount column always goes last, at index list.size(), which the
							// size+1 array leaves free.
							cols[list.size()] = tableColumn;
							
							text.setTitle("");
						}else{
							text.setTitle("   不需要录入辅助核算要素！");
						}
						
						table.resetHeader(cols);
						
					}
				}
			}else{
				table.removeAllSubControls();
				text.setTitle("   没有设置辅助核算要素！");
				coa_id="";
			}
			table.repaint();
		}  else {
			text.setTitle("   请选择总会计科目！");
		}
	
	}
	
	
	/**
	 * Ends editing first. With columns and rows, each row becomes a DTO; with columns but no rows,
	 * the map comes back empty; with no columns, "dtoList" is null.
	 */
	public HashMap getVoucherDTOList() {
		table.stopEditing();
		HashMap map = new HashMap();
		if(table.getAllColumns() != null && table.getAllColumns().length > 0) {
			List xmlList = table.getData();
			List dtoList = new ArrayList();
			if(xmlList!=null && xmlList.size()>0)
			{
				
				for(int i = 0; i<xmlList.size() ; i++){
					
					PayNoBudgetVoucherDTO vouDTO = new PayNoBudgetVoucherDTO();
					// A blank pay_money key is removed before copyProperties, so an empty string
					// is not copied into the DTO's amount.
					if(((XMLData)xmlList.get(i)).get("pay_money")==null||((XMLData)xmlList.get(i)).get("pay_money").equals("")){
						((XMLData)xmlList.get(i)).remove("pay_money");
					}
					
					PlatformTools.copyProperties(vouDTO, (Map)xmlList.get(i));
					dtoList.add(vouDTO);
				}
				map.put("dtoList", dtoList);
				map.put("coa_id", coa_id);
			}
		} else {
			map.put("dtoList", null);
			map.put("coa_id", coa_id);
		}
		return map;
	}
	
	/**
	 * Leaves exactly one blank row. The label is cleared only when columns exist, so a message
	 * such as "no elements set" stays visible.
	 */
	public void setEmpty(){
		table.deleteAllRows();
		table.addBlankRow();
		if(table.getAllColumns() != null && table.getAllColumns().length > 0) {
			text.setTitle("");
		}
		table.repaint();
	}
	
	/**
	 * Without columns it returns true and leaves sumMoney untouched. With columns but no rows it
	 * shows a dialog and returns false, leaving sumMoney at zero.
	 */
	public boolean checkIsInputAll(){
		table.stopEditing();
		if(table.getAllColumns() != null && table.getAllColumns().length > 0) {
			List list = table.getData();
			 // The total is reset to zero here and only while columns exist; the row amounts are
			 // then added to it.
			 sumMoney = new BigDecimal(0.0);
			if(list ==null || (list.size()<=0)){
				PlatformTools.showFailDialog("请录入明细信息！");
				return false;
			}
			for(int i = 0; i < list.size(); i++) {
				Object money = ((XMLData)list.get(i)).get("pay_money");
				// Blank amounts are skipped and the others are trimmed and added, so rows "10.5",
				// "" and " 2 " give 12.5. Text that is not a number makes the BigDecimal
				// constructor throw NumberFormatException.
				if(money != null && !money.toString().trim().equals("")) {
					sumMoney = sumMoney.add(new BigDecimal(money.toString().trim()));
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns the total from the last checkIsInputAll run, or null if that method never ran while
	 * columns existed.
	 */
	public BigDecimal getSumMoney(){
		return sumMoney;
	}
	
}
