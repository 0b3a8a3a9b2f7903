/*
 * Shows allocation vouchers in an upper list and plan or quota balances in a lower list, inside a
 * frame with a navigation tree and a query area. Configuration arguments give the bill types,
 * business bill types and names. These are kept by name and offered in a combo box. refresh uses
 * the selected entry to set the user's bill types, show or hide the lower list and start
 * background loaders. A double-click on a lower row opens the refund input dialog, prefilled from
 * that row for bill types 381, 382 and 374.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.factpay.PARefundmentInputAndGBDialog;
import com.milatec.pay.centerpay.ui.thread.LoadPayEnVoucher;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherBill;
import com.milatec.pay.centerpay.ui.thread.LoadPlanorBudgetBalance;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPanel;

public class PARefundmentInputAndGBPanel extends DisplayPanel {
	private static final long serialVersionUID = -1681357232034348607L;
	private DoubleListWithExplain doublePanel;
	FListPanel topPanel;
	FListPanel lowPanel;
	private FQueryPanel queryPanel;
	private FramePanelWithTree sheet;
	private FTree tree;
	// 单据类型     
	private FComboBox box = new FComboBox();
	/**
	 * Index into the business combo box; starts at 1 to match setSelectedIndex(1).
	 */
	private int currentValue = 1;
	private IPayNormalBusiness business;
	/**
	 * False only when the is_voucher argument is exactly "0". refresh uses it to choose between
	 * loading allocation vouchers and loading entry vouchers.
	 */
	private boolean is_voucher = true;
	/**
	 * Maps each business name to {bill type code, business bill type code, name}.
	 */
	private Map argMap = new HashMap();
	/**
	 * Set by initFrame on each refresh and overwritten by the double-click handler with
	 * en_billType.
	 */
	String billtype_code;
	
	public void init() {
		// setArgList must come before setFComboBox, because the combo model is built from argMap.
		initParma();
		business = BusinessFactory.getPayNormalBusiness();
		doublePanel = new DoubleListWithExplain();
		doublePanel.hideExplainArea(true);
		// 获取上面列表
		topPanel = doublePanel.getHighTable();
		// 获取下面列表
		lowPanel = doublePanel.getLowTable();
		doublePanel.setHighTitle("拨款单:");
		sheet = new FramePanelWithTree(doublePanel, this);
		tree = sheet.getTreePanel().getNavigateTree();
		setArgList();
		setFComboBox();
		queryPanel = new FQueryPanel();
		this.setLayout(new BorderLayout());
		this.add(sheet, BorderLayout.CENTER);

		try {
			topPanel.create(getCurrentUiID("002", 1));
			lowPanel.create(getCurrentUiID("002", 2));
			queryPanel.create(getCurrentUiID("003",1));
		} catch (Exception ex) {
			LogClient.error(ex.getMessage());
			throw new ViewException(ex.getMessage(), ex);
		}
		sheet.hideQueryArea(false);
		sheet.addMainQueryArea(queryPanel);
		// Puts the state combo and the business combo into the upper list's query area.
		doublePanel.addQueryComponentToHigh(this.getComponent());
		topPanel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent en){
				if(en.getClickCount()==2){
					new PADetailDialog(Global.mainFrame, topPanel);
				}
			}
		});
		lowPanel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					boolean is_voucher1 =true;
					// A missing is_voucher argument stops the action with a failure dialog. "0"
					// switches to the en_billType bill type, which must also be configured.
					String is_voucher = PARefundmentInputAndGBPanel.this.getArg("is_voucher");
					if(is_voucher == null){
						PlatformTools.showFailDialog("请以is_voucher@的形式配置是否生成拨款单还是请款单");
						return ;
					}
					getUser().setActionType("INPUT");
					if(is_voucher.equals("0")){
						is_voucher1 = false;
						String en_billType_code = getArg("en_billType");
						if(en_billType_code == null ){
							PlatformTools.showSuccessDialog("请以en_billType@..形式配置要生成实拨退款申请交易凭证类型");
							return ;
						}
						billtype_code = en_billType_code;
						getUser().setBilltype_code(en_billType_code);
					}
					
					// For 381, 382 and 374 the selected lower row is copied into a DTO for the
					// dialog; other types open the dialog without row data.
					if(billtype_code.equals("381") || billtype_code.equals("382") || billtype_code.equals("374")){
						XMLData xmldata=lowPanel.getCurrentRow();
						FCtrlRecordDTO dto = new FCtrlRecordDTO();
						PlatformTools.populate(dto, xmldata);
						new PARefundmentInputAndGBDialog(Global.mainFrame, PARefundmentInputAndGBPanel.this,dto,is_voucher1);
					}else{
						new PARefundmentInputAndGBDialog(Global.mainFrame, PARefundmentInputAndGBPanel.this,is_voucher1);
					}
					
				}
			}
		});
	}
	
	/**
	 * Splits three comma-separated arguments that must have equal counts. For example, names "X,Y"
	 * with codes "381,382" give X→[381,…,X] and Y→[382,…,Y]. A repeated name keeps the last entry.
	 * A missing or mismatched argument shows a failure dialog and leaves the map empty.
	 */
	public void setArgList(){
		String billtype_code = getArg("billtype_codes");
		String busbilltype_code = getArg("bus_billtype_codes");
		String busName = getArg("busNames");
		if(busName==null || busbilltype_code == null || billtype_code == null){
			PlatformTools.showFailDialog("无法得到界面参数请检查参数配置！");
			return;
		} 
		String[] billtype_codes = billtype_code.split(",");
		String[] busbilltype_codes = busbilltype_code.split(",");
		String[] busNames = busName.split(",");
		if(billtype_codes.length != busbilltype_codes.length || 
			billtype_codes.length != busNames.length){
			PlatformTools.showFailDialog("界面参数 billtype_code ,busbilltype_code, busName 个数不同..");
			return;
		}
		for (int i = 0; i < billtype_codes.length; i++) {
			Object [] object = new Object[3];
			object[0] = billtype_codes[i];
			object[1] = busbilltype_codes[i];
			object[2] = busNames[i];
			argMap.put(object[2], object);
		}
	}

	/**
	 * initFrame runs first, so billtype_code matches the selected business before it is tested
	 * below.
	 */
	protected void refresh() {
		initFrame(currentValue);
		//实拨退款
		if(getArg("en_billType") !=null && !getArg("en_billType").equals("")){
			getUser().setBilltype_code(getArg("en_billType"));
		}
		
		WhereObject where = getBlanceWhere(queryPanel, tree, getUser()
				.getBilltype_code());
		// The filter text is placed inside an exists subquery on gl_ccids and prepended to the
		// special SQL, so it must begin with a conjunction such as "and".
		String arg = getArg("filter");
		if (arg != null && !arg.equals("")) {
			StringBuffer sb = new StringBuffer();
			sb
					.append(" and exists (select 1 from gl_ccids c where b.ccid = c.ccid and b.set_year = c.set_year ");
			sb.append(arg);
			sb.append(" )");
			where.setSpecialSql(sb.toString() + where.getSpecialSql());
		}
		// Balances for the lower list are loaded only for bill types 381 and 382.
		if (billtype_code.equals("381")||billtype_code.equals("382") ) {
			//计划 指标 额度
			new LoadPlanorBudgetBalance(this, business, doublePanel.getPageRollerLow(), where).start();
		}
		where = getWhere(queryPanel);
		where.and("is_end", "=", "0");
		where.setSpecialSql(where.toString());
		if(is_voucher){
			//获取单据 拨款单381
			new LoadPayVoucherBill(this,business,where).start();
		}else{
			//获取单据     实拨退款 374 请款单 
			new LoadPayEnVoucher(this,business,where,false).start();
		}
		
	}

	/**
	 * Index 0 is the upper list and index 1 the lower list.
	 */
	public FTable[] getOperationTable() {
		FTable[] table = new FTable[2];
		table[0] = topPanel;
		table[1] = lowPanel;
		return table;
	}

	public FramePanel getSheet() {
		return sheet;
	}

	public OperationPanel getPanel() {
		return doublePanel;
	}

	/**
	 * Lays out the state combo at column 0 and the business combo at column 1, anchored left.
	 */
	public JPanel getComponent() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints eastGBC = new GridBagConstraints();
		eastGBC.insets = new Insets(5, 2, 5, 2);
		eastGBC.gridx = 0;
		eastGBC.gridy = 0;
		eastGBC.anchor = GridBagConstraints.WEST;
		panel.add(getCmbState(), eastGBC);
		eastGBC.gridx = 1;
		panel.add(box, eastGBC);
		return panel;
	}

	/**
	 * Entry 1 is preselected and the box is disabled; a value change stores the new index and
	 * refreshes.
	 */
	public void setFComboBox() {
		box.setTitle("业务框:");
		box.setPreferredSize(new Dimension(140, 20));
		box.setProportion(0.4f);
		box.setRefModel(getStr());
		box.setSelectedIndex(1);
		box.setEnabled(false);
		box.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent en) {
				currentValue = box.getSelectedIndex();
				refresh();
			}
		});
	}

	/**
	 * 得到模型字符串
	 */
	public String getStr() {
		// Produces entries such as "0#X+1#Y" in HashMap key order. The last "+" is cut off after
		// the loop.
		StringBuffer sb = new StringBuffer();
		Iterator it = argMap.keySet().iterator();
		int i = 0;
		while (it.hasNext()) {
			String key = it.next().toString();
			Object[] object = (Object[]) argMap.get(key);
			// 0#套打工资条+
			sb.append(i + "#" + object[2] +"+");
			i++;
		}
		sb.setLength(sb.length()-1);
		return sb.toString();
	}

	/**
	 * Looks up the name shown for currentValue and sets the user's bill type and business bill
	 * type from its argMap entry. hideLowList is called only when the lower list must change
	 * visibility. It is shown and titled for 382 (quota) or 381 (plan), and hidden for all other
	 * types.
	 */
	public void initFrame(int index) {
		String currentName = this.box.getRefModel().getNameByValue(
				new Integer(this.currentValue));
		Object[] object = (Object[]) argMap.get(currentName);
		billtype_code = object[0].toString();
		getUser().setBilltype_code(object[0].toString());
		getUser().setBusbilltype_code(object[1].toString());
		if (billtype_code.equals("381")||billtype_code.equals("382")) {
			if (!doublePanel.getSingleListLow().isVisible()) {
				doublePanel.hideLowList();
			}
			if(billtype_code.equals("382")){
				doublePanel.getSingleListLow().setTitle("指标额度:");
			}else{
				doublePanel.getSingleListLow().setTitle("计划额度:");
			}
		} else {
			if (doublePanel.getSingleListLow().isVisible()) {
				doublePanel.hideLowList();
			}
		}
	}

	/**
	 * Counts payment requests with the query panel and the tree for the current state.
	 */
	public int loadRowsCount() {
		return business.loadPayReqCount(getUser(), getWhere(queryPanel, tree),
				getCurrentState());
	}

	/**
	 * Stores the page and row count, for example page 2 with 50 rows. It then refreshes and sets
	 * the pager total from a fresh count.
	 */
	public int jump(int pageIndex, int pageRows) {
		getPageSet().setCurrpage(pageIndex);
		getPageSet().setRows(pageRows);
		getPageSet().setPagecount(pageRows);
		refresh();
		getPageRoller().setPageRows(getPageSet().getRows());
		getPageRoller().setTotalRows(loadRowsCount());
		return getPageRoller().getTotalRows();
	}

	/**
	 * Paging follows the upper list.
	 */
	public FPageRoller getPageRoller() {
		return doublePanel.getPageRollerHigh();
	}
	
	public void initParma(){
		String arg = getArg("is_voucher");
		if("0".equals(arg)){
			is_voucher = false;
		}
	}
}
