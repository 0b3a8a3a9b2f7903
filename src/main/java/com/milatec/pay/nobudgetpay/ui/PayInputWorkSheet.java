/*
 * Builds a Swing panel that shows a payment voucher as a fixed-size spreadsheet grid, with a
 * bill-number field in a strip above it. The grid has payer account, payee account, amount (with
 * its Chinese uppercase text), purpose and a classification cell. The constructor's steps run in a
 * set order: initPara picks the classification from bsType, initSheet builds the cells and
 * listeners, initPanel lays out the panel, and initCNMap fills the field names used in validation
 * messages. All entry flows into the shared voucherDTO: grid property changes copy the amount and
 * purpose into it; double-click or space on the payer, payee or classification cell opens a
 * chooser that fills it; setInfo loads it from XML; setEmpty replaces it. The enable flag, set by
 * configEnable, gates every cell mouse and key handler.
 */
package com.milatec.pay.nobudgetpay.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PAPayeeAccountPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.control.FList;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.fr.cell.CellSelection;
import com.fr.cell.Grid;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;
import com.fr.report.WorkSheet;
import com.fr.report.cellElement.CellGUIAttr;
import com.fr.report.cellElement.NumberCellEditorDef;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.beanutils.BeanUtils;

/**
 *<p>Title: 资金类（非预算）</p>
 *<p>Description: 录入界面的工作表</p>
 */
public class PayInputWorkSheet extends JPanel{
	private static final long serialVersionUID = 1525580757165575484L;
    /**
     * Assigned in initSheet before any listener can call it; it supplies the usable and next bill
     * numbers for bookset_id.
     */
    IPayNoBudgetBusiness payNoBudgetBusiness;
	//工作区
	private JWorkSheet jWorkSheet;
	//填制单号的填充文本框
	private JTextField  fileText;
	//表
	private WorkSheet sheet;
	/**
	 * Pixel sizes shared by setEveryCellSize and getControlLocation: 35 is a full row height and
	 * 58 is each column's width.
	 */
	private static final int ORIGIN_ROW = 35;
	private static final int ORIGIN_CLO = 58;
	//单据元素集合
	private LinkedList cellList = new LinkedList();
	//必须录入数据的单据元素集合
	private List validCellList = new ArrayList();
	//需要录入的汉化映射
	private Map validCellCNName = new HashMap();
	//领域对象
	private PayNoBudgetVoucherBillDTO voucherDTO = new PayNoBudgetVoucherBillDTO();
	//上层界面
	private DisplayPanel panel;
	//上部PANEL, 包括填制单号输入框
	private JPanel topPanel;
	/**
	 * Replaced by a new dialog on every doPayeeAccountEvent call.
	 */
	PAPayeeAccountPanel payeeAccountPanelNew = null;
	/**
	 * Checked by all six nested cell listeners before they act; it stays false until
	 * configEnable(true) is called.
	 */
	public boolean enable;
	//单据金额
	private BigDecimal money = new BigDecimal(0.0);
	/**
	 * bsType "0" or "1" selects bsID, bsName and bsTitle in initPara; any other value leaves all
	 * three empty. bsID serves as both a cell name and a DTO property prefix.
	 */
	String bsType = "";
	String bsID = "";
	String bsTitle = "";
	String bsName = "";
	String payeeAccountType = "";
	/**
	 * Read once at construction and passed to every bill-number request.
	 */
	String bookset_id;

	/**
	 * 构造函数
	 * @param panel
	 * @param bsType
	 */
	public PayInputWorkSheet(DisplayPanel panel,String bsType) {
		// panel must be set first because initPara reads args from it. initPara must precede
		// initSheet, because addCellElement uses bsTitle and bsID as a cell's text and name.
		this.panel = panel;
	    this.bsType = bsType;
        bookset_id = Global.getSetId();
		initPara();
		initSheet();
		initPanel();
		initCNMap();
	}

	private void initPanel(){
		this.setLayout(new BorderLayout());
		//add jWorkSheet in
		this.add(jWorkSheet,BorderLayout.CENTER);
		//add top panel in(包括填制单号输入框)
		this.topPanel = initTopPanel();
		this.add(topPanel, BorderLayout.NORTH);
		this.setPreferredSize(new Dimension(696, 200));
	}

	private void initSheet(){
        // Obtained here, ahead of the listeners built later in this method, because those
        // listeners call it.
        this.payNoBudgetBusiness =  BusinessFactory.getPayNoBudgetBusiness();
		this.sheet = new WorkSheet();
		//产生对应控件
		this.jWorkSheet = new JWorkSheet(sheet);
		//设置打印方向
	    sheet.getReportSettings().setOrientation(1);
	    //去掉两个头
	    jWorkSheet.setColumnHeaderVisible(false);
        jWorkSheet.setRowHeaderVisible(false);
        //屏幕无限滚动都不要
        jWorkSheet.setColumnEndless(false);
        jWorkSheet.setRowEndless(false);
        //设置每个单元格大小
        setEveryCellSize();
        //添加单元格元素
        addCellElement(sheet);
        //设置表格的显示样式
        setWorkSheetStyle();
	}

	/**
	 * Builds a right-aligned strip showing the label, the bill-number field and a closing label;
	 * the field starts disabled until configEnable enables it.
	 */
	private JPanel initTopPanel(){
		this.topPanel = new JPanel();
		topPanel.setPreferredSize(new Dimension(696,20));
		topPanel.setLayout(new BorderLayout());
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		fileText = new JTextField();
		fileText.setPreferredSize(new Dimension(60,20));
		JLabel labelDi = new JLabel();
		labelDi.setText("第：");
		panel.add(labelDi);
		// 加鼠标双击事件
		fileText.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				// Every double click queries the service for usable bill numbers again, so the
				// list is never cached.
				if( e.getClickCount() == 2 ){
					JPopupMenu popHistory = new JPopupMenu();
					popHistory.setPopupSize(90, 300);
					List useableList = payNoBudgetBusiness.getUseableBillNo(bookset_id);
					JScrollPane roll = new JScrollPane(showData(useableList));
					popHistory.add(roll);
					// 在鼠标的左边出现下拉的鼠标方式
					popHistory.show(e.getComponent(), -30, 19);
				}
			}
		});
		//填制单号设置为不可编辑
		fileText.setEnabled(false);
		panel.add(fileText);
		JLabel label = new JLabel();
		label.setText("号");
		panel.add(label);
		topPanel.add(panel, BorderLayout.EAST);
		return topPanel;
	}

	/**
	 * Each selection change writes the chosen element's toString into the bill-number field, using
	 * the same list that filled the FList, so indexes match.
	 */
	public FList showData(final List list) {
		final FList fList = new FList();
		fList.setListData(list.toArray());
		fList.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				fileText.setText(list.get(fList.getSelectedIndex()).toString());
			}
		});
		return fList;
	}

	/**
	 * The CellElement arguments are read as column, row, column span, row span and value; the
	 * amount cell at (9,5) matches the listener's column 9, row 5 check. The layout is twelve
	 * columns and seven rows: payer block at columns 0–5, payee block at 6–11, amount in rows 4–5,
	 * and purpose and classification in row 6. Named cells are later looked up by name.
	 */
	private void addCellElement(WorkSheet sheet){
		//付款账户
    	CellElement cell1 = new CellElement(0,0,1,4,"付款帐户");
    	cellList.add(cell1);
    	ReportTool.setCellVerticalAndCenter(cell1);

    	CellElement cell2 = new CellElement(1,0,2,1,"全   称： ");
    	ReportTool.setCellValueLocation(cell2, 0);
    	CellElement cell21 = new CellElement(3,0,3,1,"");
    	cell21.setName("bac");
    	ReportTool.setCellValueLocation(cell21,2);
    	cellList.add(cell2);
    	cellList.add(cell21);
    	// Required cells are checked by checkIsInputAll in insertion order: bac,
    	// payee_account_name, summary, then the classification cell.
    	validCellList.add(cell21);

    	CellElement cell3 = new CellElement(1,1,2,1,"帐   户：");
    	ReportTool.setCellValueLocation(cell3,0);
    	CellElement cell31 = new CellElement(3,1,3,1,"   ");
    	cell31.setName("account_no");
    	ReportTool.setCellValueLocation(cell31,2);
    	cellList.add(cell3);
    	cellList.add(cell31);

    	CellElement cell4 = new CellElement(1,2,2,2,"开 户 银 行：");
    	ReportTool.setCellValueLocation(cell4,0);
    	CellElement cell41 = new CellElement(3,2,3,2,"   ");
    	cell41.setName("account_bank");
    	ReportTool.setCellValueLocation(cell41,2);
    	cellList.add(cell4);
    	cellList.add(cell41);

    	//收款账户
    	CellElement cell5 = new CellElement(6,0,1,4,"收款帐户");
    	ReportTool.setCellVerticalAndCenter(cell5);
    	cellList.add(cell5);

    	CellElement cell61 = new CellElement(7,0,2,1,"全   称：");
    	ReportTool.setCellValueLocation(cell61,0);
    	CellElement cell62 = new CellElement(7,1,2,1,"帐   户：");
    	ReportTool.setCellValueLocation(cell62,0);
    	CellElement cell63 = new CellElement(7,2,2,2,"开 户 银 行：");
    	ReportTool.setCellValueLocation(cell63,0);
    	cellList.add(cell61);
    	cellList.add(cell62);
    	cellList.add(cell63);

    	CellElement cell71 = new CellElement(9,0,3,1,"");
    	cell71.setName("payee_account_name");
    	ReportTool.setCellValueLocation(cell71, 2);
    	CellElement cell72 = new CellElement(9,1,3,1,"");
    	cell72.setName("payee_account_no");
    	ReportTool.setCellValueLocation(cell72, 2);
    	CellElement cell73 = new CellElement(9,2,3,2,"");
    	cell73.setName("payee_account_bank");
    	ReportTool.setCellValueLocation(cell73, 2);
    	cellList.add(cell71);
    	cellList.add(cell72);
    	cellList.add(cell73);
    	validCellList.add(cell71);

    	//拨款金额
    	CellElement cell8 = new CellElement(0,4,1,2,"拨款金额");
    	ReportTool.setCellValueLocation(cell8,0);
    	cellList.add(cell8);

    	CellElement cell81 = new CellElement(1,4,2,1,"人 民 币 ");
    	cell81.setName("rmb");
    	ReportTool.setCellValueLocation(cell81,0);
    	CellElement cell83 = new CellElement(1,5,2,1,"( 大 写 )");
    	cell83.setName("daxie");
    	ReportTool.setCellValueLocation(cell83,0);
    	cellList.add(cell81);
    	cellList.add(cell83);

    	// Spans columns 3–8 over rows 4 and 5. It is never edited directly and is filled with the
    	// amount in Chinese words.
    	CellElement cell82 = new CellElement(3,4,6,2,"");
    	cell82.setName("chinese");
    	ReportTool.setCellValueLocation(cell82,2);
    	cellList.add(cell82);

    	CellElement cell10 = new CellElement(9,4,3,1,"金 额（ 小 写 ）");
    	ReportTool.setCellValueLocation(cell10,0);
    	CellElement cell11 = new CellElement(9,5,3,1,"");
    	cell11.setName("pay_money");
		// The editor limits input to at most 12 integer digits and 2 decimals, so the largest
		// value is 999999999999.99.
		CellGUIAttr attr = cell11.getCellGUIAttr();
		if(attr == null)
		 	attr = new CellGUIAttr();
		NumberCellEditorDef  numberCell = new NumberCellEditorDef();
		numberCell.setMaxDecimalLength(2);	//小数位数最大2位
		numberCell.setMaxIntegerLength(12); //整数部分最多12位
		attr.setCellEditorDef(numberCell);//设置单元格编辑格式
		cell11.setCellGUIAttr(attr);//把格式设置进去
    	ReportTool.setCellValueLocation(cell11,4);
    	cellList.add(cell10);
    	cellList.add(cell11);

    	//用途
    	CellElement cell12 = new CellElement(0,6,1,1,"用途");
    	ReportTool.setCellValueLocation(cell12,0);
    	CellElement cell13 = new CellElement(1,6,6,1,"");
    	cell13.setName("summary");
    	ReportTool.setCellValueLocation(cell13,2);
    	cellList.add(cell12);
    	cellList.add(cell13);
    	validCellList.add(cell13);

    	//分类
    	CellElement cell14 = new CellElement(7,6,2,1,bsTitle);
    	ReportTool.setCellValueLocation(cell14,0);
    	cellList.add(cell14);
    	CellElement cell15 = new CellElement(9,6,3,1,"");
    	//设置name为分类id
    	cell15.setName(bsID);
    	ReportTool.setCellValueLocation(cell15,2);
    	cellList.add(cell15);
    	validCellList.add(cell15);

    	//add cells into sheet
    	this.addCellForSheet();

    	//add listener
    	this.addListener();
	}

	/**
	 *
	 * 添加鼠标和键盘监听器
	 */
	private void addListener(){
		// Each grid-wide listener first receives per-cell handlers and is then attached to the
		// grid.
		Grid grid = jWorkSheet.getGrid();
		//支持单元格编辑器定义
		grid.setSupportCellEditorDef(true);
		PayMouseListener mouseListener = new PayMouseListener(jWorkSheet);
		//	对每个元素添加双击事件
		addMouseListenerForEveryCell(mouseListener);
		grid.addMouseListener(mouseListener);

		PayKeyListener keyListener = new PayKeyListener(jWorkSheet);
		//对每个元素添加删除事件
		addKeyListenerForEveryCell(keyListener);
		grid.addKeyListener(keyListener);

		// The listener reacts to any grid property change but checks only the current selection.
		// The amount is therefore recomputed whenever the grid fires while cell (9,5) is selected.
		grid.addPropertyChangeListener(new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt) {
            	CellSelection selection = jWorkSheet.getCellSelection();
            	//如果当前选中行为拨款金额栏则对其对应的大写栏进行填充,替代算VALUE,填充金额大小写
            	if( selection.getColumn() == 9 && selection.getRow() == 5 ){
            		//获得金额栏
            		CellElement cell = sheet.getCellElement("pay_money");
            		CellElement cellChina = sheet.getCellElement("chinese");

					//没有任何值则返回
					if( cell.getValue() == null || cell.getValue().toString().trim().equals("") )
						return;
            		// Parsing through BigDecimal turns the text into a plain decimal string. For
            		// example, "-1234.5" becomes the sign "负" plus numtochinese("1234.5").
            		String value = new BigDecimal(cell.getValue().toString()) + "";

					String newValue = value.replaceAll(",", "");

                    //获得其是否为负数
					String negative = "";
					//获得汉字的大写表示
					if( newValue.indexOf("-") == 0 ){
						negative = "负";
						newValue = newValue.substring(1);
					}else{
						negative = "";
					}
					negative = negative + ReportTool.numtochinese(newValue);
					// 填充填制单据大写金额字段
					cellChina.setValue(negative);
					//同时,赋此金额为单据的金额
					voucherDTO.setPay_money(new BigDecimal(value.replaceAll(",", "")));
					//重绘工作表
					jWorkSheet.repaint(10L);
            	}
            	//如果是修改拨款用途栏则记录用途
            	if( selection.getColumn() == 1 && selection.getRow() == 6 ){
            		//填充用途栏
            		CellElement cell = sheet.getCellElement("summary");
            		String value = cell.getValue() + "";
            		if( !value.equals("") )
            			voucherDTO.setPay_summary_name(value);
            	}
            }
		});
	}

	/**
	 * Double click is wired to three cells: payee name opens the account chooser, while bac and
	 * the classification cell open element trees.
	 */
	private void addMouseListenerForEveryCell(PayMouseListener mouseListener){
		//收款方账户添加数据源选择状态
		CellElement cell1 = sheet.getCellElement("payee_account_name");
		mouseListener.addCellListener(cell1, new PayeeAccountMouseListener(this));

		//付款方账户添加修改事件
		CellElement cell2 = sheet.getCellElement("bac");
		mouseListener.addCellListener(cell2, new BacMouseListener(this, cell2));

		//分类信息添加修改事件
		CellElement cell3 = sheet.getCellElement(bsID);
		mouseListener.addCellListener(cell3, new BsMouseListener(this, cell3));
	}

	private void addKeyListenerForEveryCell(PayKeyListener keyListener){
		//付款方账户添加删除事件
		CellElement cell = sheet.getCellElement("bac");
		keyListener.addKeyListener(cell, new BacKeyListener(this, cell));

		//收款方账户添加删除事件
		CellElement cell2 = sheet.getCellElement("payee_account_name");
		keyListener.addKeyListener(cell2, new PayeeAccountKeyListener(this));

		//分类信息添加删除事件
		CellElement cell3 = sheet.getCellElement(bsID);
		keyListener.addKeyListener(cell3, new BsKeyListener(this, cell3));
	}

	/**
	 * Gives every cell bold 15-point type. It also sets special borders on the rmb, daxie and
	 * chinese cells, which together form the amount-in-words block; every other cell gets the
	 * standard line.
	 */
	private void addCellForSheet(){

    	int size = cellList.size();
    	for( int i = 0;i < size;i ++ ){
    		CellElement cell = (CellElement)cellList.get(i);
    		sheet.addCellElement(cell);

    		ReportTool.setCellFontSetting(cell, "宋体", Font.BOLD , 15);
    		//设置边框
    		if(cell.getName() != null && cell.getName().equals("rmb"))
    			ReportTool.isOrSetCellLineAndLoaction(cell,0,true,false,true,false);
    		else if(cell.getName() != null && cell.getName().equals("daxie"))
    			ReportTool.isOrSetCellLineAndLoaction(cell,0,false,true,true,false);
    		else if(cell.getName() != null && cell.getName().equals("chinese"))
    			ReportTool.isOrSetCellLineAndLoaction(cell,-1,true,true,false,true);
    		else
    			ReportTool.setCellLine(cell);

    		//除金额栏和用途栏外都设为不可编辑
    		if(!((cell.getColumn() == 9 && cell.getRow() == 5) ||
    				(cell.getName() != null && cell.getName().equals("summary")))){
    			ReportTool.setCellEditable(cell, false);
    		}

    	}
	}

	/**
	 * 设置每个单元格大小
	 */
	private void setEveryCellSize() {
		// Columns 0–11 are each 58 wide. Rows 2–5 are 35/2 = 17 high and rows 0, 1 and 6 are 35,
		// so the grid is 3×35 + 4×17 = 173 pixels tall.
		for( int i = 0;i < 12;i ++ )
			sheet.setColumnWidth(i,ORIGIN_CLO);
		for( int j = 0;j < 7;j ++ ){
			if( j == 2 || j == 3 || j == 4 || j == 5 ){
				sheet.setRowHeight(j,ORIGIN_ROW/2);
			}else{
				sheet.setRowHeight(j,ORIGIN_ROW);
			}
		}
	}

	/**
	 * 设置表格的显示样式
	 */
    private void setWorkSheetStyle(){
    }

    /**
     * 获得单元格左下角在屏幕上的位置
     * @param cell
     * @return
     */
    private Point getControlLocation(CellElement cell){
    	//获得PANEL的左上角坐标
    	Point panelPoint = this.getLocationOnScreen();
		int x = panelPoint.x;
		int y = panelPoint.y;

    	int column = cell.getColumn();
    	int row = cell.getRow();
    	// 行数超过一定数目时使其上移
    	Point newPoint = null;
    	if(row >= 5){
    		newPoint = new Point(x+column * ORIGIN_CLO,y + row * ORIGIN_ROW - 70 + 40);
    	}else{
    		newPoint = new Point(x+column * ORIGIN_CLO,y + row * ORIGIN_ROW + 40);
        }
    	return newPoint;
    }

    /**
     * 获得界面录入的单据dto
     * @return
     */
    public PayNoBudgetVoucherBillDTO getPayNoBudgetVoucherBillDTO(){
    	//单据编号字段要单独在外面重新赋值进去
    	voucherDTO.setBill_no(this.checkFillNO());
    	return this.voucherDTO;
    }

    /**
     * 通过调整可录入状态配置界面
     * @param edit
     */
    public void configEnable(boolean edit){
    	//改变填制单号的可录入状态
    	this.fileText.setEnabled(edit);
    	//重要数据单元格可录入状态
    	ReportTool.setCellEditable(sheet.getCellElement("pay_money"), edit);
    	ReportTool.setCellEditable(sheet.getCellElement("summary"), edit);
    	//记录可录入状态
    	this.enable = edit;
    }

    /**
     * 通过自动单据列表填进相应的值,达到方便录入
     * @param billXml
     */
    public void setInfo(XMLData billXml) {
    	if(billXml == null)
    		return;
		sheet.getCellElement("bac").setValue(billXml.get("bac_name"));
		sheet.getCellElement("account_no").setValue(billXml.get("clear_account_no"));
		sheet.getCellElement("account_bank").setValue(billXml.get("clear_account_bank"));
		sheet.getCellElement("payee_account_name").setValue(billXml.get("payee_account_name"));
		sheet.getCellElement("payee_account_no").setValue(billXml.get("payee_account_no"));
		sheet.getCellElement("payee_account_bank").setValue(billXml.get("payee_account_bank"));
		String money = (String)billXml.get("pay_money");
		sheet.getCellElement("pay_money").setValue(money);
		sheet.getCellElement("chinese").setValue(ReportTool.numtochinese(money.replaceAll(",", "")));
		sheet.getCellElement("summary").setValue(billXml.get("pay_summary_name"));
		sheet.getCellElement(bsID).setValue(billXml.get(bsID + "_name"));
		this.fileText.setText((String)billXml.get("bill_no"));
		//BEAN VALUE 重新填值
		PlatformTools.copyProperties(voucherDTO,billXml);
		this.repaint();
    }

    /**
     * 设置为空
     */
    public void setEmpty(){
    	sheet.getCellElement("bac").setValue("");
		sheet.getCellElement("account_no").setValue("");
		sheet.getCellElement("account_bank").setValue("");
		sheet.getCellElement("payee_account_name").setValue("");
		sheet.getCellElement("payee_account_no").setValue("");
		sheet.getCellElement("payee_account_bank").setValue("");
		sheet.getCellElement("pay_money").setValue("");
		sheet.getCellElement("chinese").setValue("");
		sheet.getCellElement("summary").setValue("");
		sheet.getCellElement(bsID).setValue("");
		this.fileText.setText(payNoBudgetBusiness.getNextBillNo(bookset_id));

		voucherDTO = new PayNoBudgetVoucherBillDTO();
		this.repaint();
    }

	/**
	 * 检查录入字段是否完备
	 * @return
	 */
	public boolean checkIsInputAll() {
		//遍历录入必须项
		for( int i = 0;i < this.validCellList.size();i ++ ){
			if( ((CellElement)validCellList.get(i)).getValue() == null ||
					((CellElement)validCellList.get(i)).getValue().equals("") ){

				PlatformTools.showFailDialog( "单据中的”" + this.validCellCNName.get(((CellElement)validCellList.get(i)).getName()) + "“必须录入！" );
				return false;
			}
		}
		if( this.sheet.getCellElement("pay_money").getValue() != null &&
				!this.sheet.getCellElement("pay_money").getValue().equals("") ){
			this.money = new BigDecimal(this.sheet.getCellElement("pay_money").getValue().toString().replaceAll(",", ""));
		}
		return true;
	}

	/**
	 * 获得录入单据的金额，包括负数
	 * @return
	 */
	public BigDecimal getBillMoney() {
		return this.money;
	}

	/**
	 * 获得是不是手工填写单号，若是返回填写号，若不是返回默认号
	 * @return
	 */
	public String checkFillNO(){
		String fileNo = this.fileText.getText();
		if( fileNo == null || "".equals(fileNo) )
			return payNoBudgetBusiness.getNextBillNo(bookset_id);
		else{
			if( fileNo.length() != 8 ){
				String aftCon = "00000000" + fileNo;
				return aftCon.substring(aftCon.length() - 8,aftCon.length());
			}else
				return fileNo;
		}
	}

	/**
	 * Missing parameters only raise warnings; construction continues with empty values.
	 */
	public void initPara(){
		if("".equals(this.bsType))
		    PlatformTools.showWarningDialog("该功能中没有配置bsType参数！");

		if("0".equalsIgnoreCase(this.bsType)){
			this.bsID = "bs";
			this.bsName = "功能分类";
			this.bsTitle = "功 能 分 类：";
		}else if("1".equalsIgnoreCase(this.bsType)){
			this.bsID = "in_bs";
			this.bsName = "收入分类";
			this.bsTitle = "收 入 分 类：";
		}
		// This value is parsed as an int in doPayeeAccountEvent.
		payeeAccountType = this.panel.getArg("payeeAccountType");
		if("".equals(payeeAccountType))
			PlatformTools.showWarningDialog("该功能中没有配置payeeAccountType参数！");
	}

	/**
	 * Reads the choice with getXml right after creating the dialog. When data is null the DTO is
	 * left unchanged, but the cells are refilled whenever the DTO already has a payee bank, so an
	 * earlier choice is shown again.
	 */
	final void doPayeeAccountEvent(){
		payeeAccountPanelNew = new PAPayeeAccountPanel(Global.mainFrame,panel.getUser().getUserId(),new XMLData(),null,new Integer(payeeAccountType).intValue());
		XMLData data = payeeAccountPanelNew.getXml();
		if(data != null){
			voucherDTO.setPayee_account_id((String) data.get("payee_account_id"));
			voucherDTO.setPayee_account_name((String) data.get("payee_name"));
			voucherDTO.setPayee_account_no((String) data.get("account_no"));
			voucherDTO.setPayee_account_bank((String) data.get("bank_name"));
		}
		//已选收款账户时填充对应单元格
		if(voucherDTO.getPayee_account_bank() != null){
			sheet.getCellElement("payee_account_name").setValue(voucherDTO.getPayee_account_name());
			sheet.getCellElement("payee_account_no").setValue(voucherDTO.getPayee_account_no());
			sheet.getCellElement("payee_account_bank").setValue(voucherDTO.getPayee_account_bank());
			jWorkSheet.repaint(10L);
		}
	}

	/**
	 * The dialog is given the shared DTO. Afterwards, a non-null bac_id read through BeanUtils
	 * copies the clearing account name, number and bank into the three payer cells. Reflection
	 * errors are printed and ignored.
	 */
	final void doBacEvent(CellElement cell){
		new ShowEleTreeDialog(Global.mainFrame, panel, voucherDTO, new  Object[]{ "BAC","付款帐户" }, getControlLocation(cell));
		try {
            if(BeanUtils.getProperty(voucherDTO,"bac_id") != null){
                sheet.getCellElement("bac").setValue(voucherDTO.getClear_account_name());
                sheet.getCellElement("account_no").setValue(voucherDTO.getClear_account_no());
                sheet.getCellElement("account_bank").setValue(voucherDTO.getClear_account_bank());
                jWorkSheet.repaint(10L);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the element tree for "BS" or "IN_BS" with the matching Chinese name. It then checks
	 * bsID + "_id" and picks the name getter that matches the active bsID.
	 */
	final void doBsEvent(CellElement cell){
		new ShowEleTreeDialog(Global.mainFrame, panel, voucherDTO, new  Object[]{ bsID.toUpperCase(),bsName }, getControlLocation(cell));
		try {
            if(BeanUtils.getProperty(voucherDTO,bsID + "_id") != null){
            	if(bsID.equalsIgnoreCase("bs"))
            		sheet.getCellElement(bsID).setValue(voucherDTO.getBs_name());
            	else if(bsID.equalsIgnoreCase("in_bs"))
            		sheet.getCellElement(bsID).setValue(voucherDTO.getIn_bs_name());
                jWorkSheet.repaint(10L);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 汉化映射不能从BO中自动获取，只能手工添加。
	 */
	private void initCNMap(){
		this.validCellCNName.put("bac","付款账户");
		this.validCellCNName.put("payee_account_name","收款账户");
		this.validCellCNName.put("summary","用途");
		this.validCellCNName.put("in_bs","收入分类");
		this.validCellCNName.put("bs","功能分类");
	}

	/**
	 * 收款信息录入页签收款人账户双击响应事件
	 */
	private static class PayeeAccountMouseListener extends MouseAdapter {
		private final PayInputWorkSheet sheet;

		PayeeAccountMouseListener(PayInputWorkSheet sheet) {
			super();
			this.sheet = sheet;
		}

		/**
		 * Ignores the click while the sheet is disabled. Only a double click opens the payee
		 * chooser.
		 */
		public void mouseClicked(MouseEvent mouseEvent) {
			if (!this.sheet.enable) {
				return;
			}
			if (mouseEvent.getClickCount() == 2) {
				this.sheet.doPayeeAccountEvent();
			}
		}
	}

	/**
	 * 收款信息录入页签供应商账号双击响应事件
	 */
	private static class BacMouseListener extends MouseAdapter {
		private final PayInputWorkSheet sheet;
		private final CellElement cell;

		BacMouseListener(PayInputWorkSheet sheet, CellElement cell) {
			super();
			this.sheet = sheet;
			this.cell = cell;
		}

		/**
		 * The stored cell is passed on so getControlLocation can place the tree dialog beside the
		 * bac cell.
		 */
		public void mouseClicked(MouseEvent mouseEvent) {
			if (!this.sheet.enable) {
				return;
			}
			if (mouseEvent.getClickCount() == 2) {
				this.sheet.doBacEvent(this.cell);
			}
		}

	}

	/**
	 * 双击单元格时触发 Bs 事件
	 */
	private static class BsMouseListener extends MouseAdapter {
		private final PayInputWorkSheet sheet;
		private final CellElement cell;

		BsMouseListener(PayInputWorkSheet sheet, CellElement cell) {
			super();
			this.sheet = sheet;
			this.cell = cell;
		}

		/**
		 * Forwards the classification cell it was built with, so the dialog opens near that cell.
		 */
		public void mouseClicked(MouseEvent mouseEvent) {
			if (!this.sheet.enable) {
				return;
			}
			if (mouseEvent.getClickCount() == 2) {
				this.sheet.doBsEvent(this.cell);
			}
		}

	}

	/**
	 * 收款信息录入页签供应商账号空格键响应事件
	 */
	private static class BacKeyListener extends KeyAdapter {
		private final PayInputWorkSheet sheet;
		private final CellElement cell;

		BacKeyListener(PayInputWorkSheet sheet, CellElement cell) {
			super();
			this.sheet = sheet;
			this.cell = cell;
		}

		/**
		 * Same gating as the mouse handler: it does nothing while disabled and acts only on the
		 * space key.
		 */
		public void keyPressed(KeyEvent keyEvent) {
			if (!this.sheet.enable) {
				return;
			}
			// The space key is the keyboard counterpart to the double click.
			if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE) {
				this.sheet.doBacEvent(this.cell);
			}
		}
	}

	/**
	 * 收款信息录入页签收款人账户空格键响应事件
	 */
	private static class PayeeAccountKeyListener extends KeyAdapter {
		private final PayInputWorkSheet sheet;

		PayeeAccountKeyListener(PayInputWorkSheet sheet) {
			super();
			this.sheet = sheet;
		}

		/**
		 * Unlike the bac and classification handlers, this one needs no cell because the payee
		 * chooser is not positioned at the cell.
		 */
		public void keyPressed(KeyEvent keyEvent) {
			if (!this.sheet.enable) {
				return;
			}
			// The space key mirrors the double-click handler for the same cell.
			if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE) {
				this.sheet.doPayeeAccountEvent();
			}
		}
	}

	/**
	 * 在单元格上按空格键时触发 Bs 事件
	 */
	private static class BsKeyListener extends KeyAdapter {
		private final PayInputWorkSheet sheet;
		private final CellElement cell;

		BsKeyListener(PayInputWorkSheet sheet, CellElement cell) {
			super();
			this.sheet = sheet;
			this.cell = cell;
		}

		/**
		 * It holds the classification cell found by bsID, so it stays tied to the type chosen at
		 * construction.
		 */
		public void keyPressed(KeyEvent keyEvent) {
			if (!this.sheet.enable) {
				return;
			}
			// Space triggers the same Bs event as a double click on this cell.
			if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE) {
				this.sheet.doBsEvent(this.cell);
			}
		}

	}
}
