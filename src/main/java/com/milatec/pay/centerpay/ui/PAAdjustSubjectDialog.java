/*
 * Modal dialog for a one-to-one subject adjustment between two quotas. The user double-clicks a
 * plan in the upper table to load its paid details and enters amounts to move out; the lower table
 * holds the target quota and its amount, and the factor panel supplies the out (left) and in
 * (right) element values. save() turns the upper details into negative vouchers and the lower rows
 * into positive ones, and rejects the entry unless they net to zero and form exactly one pair. It
 * then optionally matches clearing banks and payee accounts and inserts the pair through the pay
 * business. The lists behind the "other" plan elements, the element cache and the shared UICache
 * maps carry state between these steps.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.client.CoaClient;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Because the dialog is modal, init() blocks in setVisible(true) until the dialog is disposed, so
 * the constructor returns only after the user closes it.
 */
public class PAAdjustSubjectDialog extends JDialog {

	private static final long serialVersionUID = 4928940025090919626L;
	private DisplayPanel panel;
	private FQueryPanel queryPanel;// 通用条件查询
	private PAQurayAndTablePanel qtPanelTop;// 上方带有查询面板的table
	private PAQurayAndTablePanel qtPanelLow;// 下方带有查询面板的table
    private PAAdjustSubjectFactorInput factorPanel;//要素录入界面
	private JPanel buttonPanel;//按钮面板
    private FButton sure;
	private FButton cancel;
	private JLabel label;
	/**
	 * Merged into every upper row before the left panel's values in getLeftData, so left-panel
	 * values win on shared keys.
	 */
	private XMLData  payXMLData;  //赋值时可以传进来一些通过赋值获得的信息
	private IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();
	private IBaseBusiness baseBusiness = BusinessFactory.getBaseBusiness();
	private IDictionary dic = ServiceFactory.getDictionary();
	/**
	 * Extra column list built once from the "other" argument; stays null until getQuerySql first
	 * runs.
	 */
	private String querySql = null;
	private String planBilltype_code;//计划票据类型
	/**
	 * Loaded lazily on the first call to gatherMoneyExist from the COA of planBilltype_code, then
	 * reused.
	 */
	private List eleList;//计划票据类型中的要素
	/**
	 * Lower-cased "other" element codes, appended only while querySql is still null, so they are
	 * filled once.
	 */
	private List otherEleList = new ArrayList(); //其他要素
	
	public PAAdjustSubjectDialog(DisplayPanel panel) {
		super(Global.mainFrame, "调整科目录入", true);
		this.panel = panel;
		init();
	}

	public void init() {
		// Only warns when the bill type argument is missing; the dialog is still built, and
		// planBilltype_code is later passed unchecked to getEleCode.
		initParam();

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());
		JPanel labelPanel = new JPanel();
		label = new JLabel();
		label
				.setText("此功能仅支持一对一进行科目调整，请选择单笔调出和调入额度！        ");
		label.setForeground(Color.BLUE);
		queryPanel = new FQueryPanel();
		try {
			// If ControlException is thrown, the stack trace is printed and the dialog is built
			// with the query panel as it stands.
			queryPanel.create(panel.getCurrentUiID("003",3));// 默认的查询面板的布局
		} catch (ControlException e1) {
			e1.printStackTrace();
		}
		JPanel qtPanel = new JPanel();

		// 赋值信息查询
		qtPanelTop = new PAQurayAndTablePanel(panel, 2,3);
		// Both table panels share this one common query panel.
		qtPanelTop.setCommonQueryPanel(queryPanel);// 给定一个参照查询面板
		SingleListOprPanel top = qtPanelTop.getSingleListPanel();// 获取上方赋值列表
		top.setTitle("退款额度                       ");
		qtPanelTop.getSingleListPanel().getTable().addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				// Only a plain left double-click with no modifier keys opens the details.
				if (e.getClickCount()!= 2 || e.getButton() != MouseEvent.BUTTON1
						|| e.isAltDown() || e.isControlDown()
						|| e.isShiftDown())
					return;
				showPayDetailsOfPlan();
			}
		});
		// 赋值信息查询
		qtPanelLow = new PAQurayAndTablePanel(panel, 4,5);
		qtPanelLow.setCommonQueryPanel(queryPanel);// 给定一个参照查询面板
		SingleListOprPanel low = qtPanelLow.getSingleListPanel();// 获取下方赋值列表
		low.setTitle("目标额度                       ");
		
		qtPanel.setLayout(new RowPreferedLayout(1));
		qtPanel.add(qtPanelTop, new TableConstraints(1, 1, true));
		qtPanel.add(qtPanelLow, new TableConstraints(1, 1, true));

		labelPanel.setLayout(new BorderLayout());
		labelPanel.add(queryPanel);
		labelPanel.add("East", label);
		topPanel.add("Center", qtPanel);
		topPanel.add("North", labelPanel);
		
		//要素录入界面
		factorPanel = new PAAdjustSubjectFactorInput(panel);
		//底部按钮及要素录入
		JPanel fbPanel = new JPanel();//将底部两个组件添加进同一个面板中
		initButonPanel();
		fbPanel.setLayout(new BorderLayout());
		fbPanel.add("Center", factorPanel);
		fbPanel.add("South", buttonPanel);

		// 整个对话框
		Container con = getContentPane();
		con.setLayout(new BorderLayout());
		con.add("Center", topPanel);
		con.add("South", fbPanel);
		// The dialog is inset by w and h on each side; a 1920x1080 screen gives a 1720x960 dialog
		// placed at (100, 60).
		Dimension dim = getToolkit().getScreenSize();// 屏幕大小
        int h = 60;
        int w = 100;
		int height = (int) dim.getHeight() - h * 2;// 设置高度
		int width = (int) dim.getWidth() - w * 2;// 设置长度
		setSize(width, height);
        setLocation(w, h);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
			}
		});

		// The call blocks here while the modal dialog is open.
		setVisible(true);
	}
	
	private void initParam() {
		    planBilltype_code = panel.getArg("planbilltypecode");
			if(planBilltype_code == null || planBilltype_code.equals("")) {
				PlatformTools.showWarningDialog("计划的交易凭证没有配置,请以planbilltypecode@数值形式进行配置");
				// This return leaves only initParam; planBilltype_code keeps its null or empty
				// value.
				return;
			}
	}

	private void initButonPanel() {
		// 构建按钮面板
		buttonPanel = new JPanel();

		// 按钮确定
		sure = new FButton();
		sure.setTitle("确定");
		sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean b = false;

				try {
					b = save();

				} catch (Exception e1) {
					e1.fillInStackTrace();
					PlatformTools.showWarningDialog(e1.getMessage() + "！");
					throw new CenterPayException(e1.getMessage(), e1);
				}
				// On success the owning adjustment panel refreshes its page and the dialog closes;
				// on false the dialog stays open, but the refund cache is still cleared.
				if (b) {
					PlatformTools.showSuccessDialog("录入成功！");
					if(panel instanceof PAAdjustSubjectPanel) {
						((PAAdjustSubjectPanel)panel).onJumpCurrentPage();
					}
                    dispose();
				}
				UICache.cacheRefundMoney.clear();
			}
		});

		// 按钮取消
		cancel = new FButton();
		cancel.setTitle("取消");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
				UICache.cacheRefundMoney.clear();
			}
		});

		// 设置按钮布局
		GridBagLayout gridbag = new GridBagLayout();
		buttonPanel.setLayout(gridbag);
		buttonPanel.add(sure);
		buttonPanel.add(cancel);

		// Both buttons share one row, with OK in column 1 and Cancel in column 2, 5-pixel insets
		// and zero weights, so they stay packed at their preferred size.
		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0.0;
		double weighty = 0.0;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.BOTH;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;

		int gridx = 1;
		int gridy = 0;
		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);
		gridbag.setConstraints(sure, con);

		gridx = 2;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(cancel, con);
	}

	public PAAdjustSubjectFactorInput getFactorPanel() {
		return factorPanel;
	}

	public void setFactorPanel(PAAdjustSubjectFactorInput factorPanel) {
		this.factorPanel = factorPanel;
	}

	public DisplayPanel getPanel() {
		return panel;
	}

	public void setPanel(DisplayPanel panel) {
		this.panel = panel;
	}
    //返回：下面用户录入赋值金额的table面板对象
	public PAQurayAndTablePanel getQtPanelLow() {
		return qtPanelLow;
	}

	public void setQtPanelLow(PAQurayAndTablePanel qtPanelLow) {
		this.qtPanelLow = qtPanelLow;
	}
    //返回：带查询面板的赋值额度的table对象
	public PAQurayAndTablePanel getQtPanelTop() {
		return qtPanelTop;
	}

	public void setQtPanelTop(PAQurayAndTablePanel qtPanelTop) {
		this.qtPanelTop = qtPanelTop;
	}

	/**
	 * Details are cached in the row under "details", so only the first double-click queries them;
	 * the query uses getQuerySql(), which also fills otherEleList. After the details dialog
	 * closes, its total is written back as the row's pay_money.
	 */
	public void showPayDetailsOfPlan(){  //双击table某一行时展现的事情：显示已支付数据详细信息
		FTable table = qtPanelTop.getSingleListPanel().getTable();
		XMLData data = table.getCurrentRow();
		if(data == null)
		{
			PlatformTools.showWarningDialog("没有选中的数据！");
			return;
		}
		List list;
		List details = (List)data.get("details");//已经显示过
		//第一次查询明细，在这里查询，如果是查询第二次，可以利用第一次的结果
		PAPayDetailsOfPlanDialog radio = null;			
		if(details != null)
			radio = new PAPayDetailsOfPlanDialog(panel,details, data.get("use_money").toString());
		else{
			String sum_id = (String)data.get("sum_id");
			String sql = getQuerySql();
			list = payNormalBusiness.loadPayDetailsOfPlan(sql, sum_id);
			if(list != null && list.size() != 0){
				data.put("details", list);	
				radio = new PAPayDetailsOfPlanDialog(panel,list, data.get("use_money").toString());
			}
		}
		// When the query returned no rows, "details" stays unset and radio stays null, so the
		// failure dialog is shown instead.
		if(data.get("details") != null){
			BigDecimal total = radio.getTotalMoney();//取得单笔支出合计
				data.put("pay_money", total.toString());//将合计写回该行
		}else
			PlatformTools.showFailDialog("该计划没有已支付数据！");
	}
	
	/**
	 * The steps run in order: validate the input panels, gather amounts, build signed vouchers,
	 * check balance and count, match banks, and insert. Each failed check shows a dialog and
	 * returns false before anything is written.
	 */
	public boolean save(){
		boolean b = false;
	    //录入区域
		XMLData left = factorPanel.getLeftData(); 
		if(left == null){
			PlatformTools.showWarningDialog("要素录入区必须全部录入！");
			return false;
		}
		XMLData right = factorPanel.getRightData();
		if(right == null){
			PlatformTools.showWarningDialog("要素录入区必须全部录入！");
			return false;
		}
		FInputPanel inputRight = factorPanel.getRight();
		// The settlement number is checked only when the right panel has a text field named
		// check_no; it is limited to 40 characters.
		if((inputRight.getSubControl("check_no") != null)&& inputRight.getSubControl("check_no") instanceof FTextField){
			FTextField check_no = (FTextField)inputRight.getSubControl("check_no");
			String value = check_no.getValue().toString();
			if (value == null || value.equals("")){
				PlatformTools.showWarningDialog("请输入结算号！");
				return false;
			} 
			if(value.length() > 40)
			{
				PlatformTools.showWarningDialog("结算号过长，请重新输入40位以内结算号！");
				return false;
			}
		}
		// Only plans whose details were opened contribute rows, because gatherTopMoney skips rows
		// without "details".
		List topList = gatherTopMoney(); //获取上方table中录入了金额的明细
		//获取下部table中有调整金额的行
		List lowList = qtPanelLow.getDataWithMoney();
		if(topList.size() == 0 || lowList.size() == 0){
			PlatformTools.showWarningDialog("请录入调整金额！");
			return false;
		}
		
        //所有减少的金额（取负值）
		List leftMoney = getLeftData(left,topList);
		// The "other" elements are taken from the first outgoing voucher and written into the
		// lower rows before those rows become DTOs. The check above guarantees leftMoney is not
		// empty.
		copy(leftMoney.get(0),lowList);//放入其他要素
		
		//所有增加的金额
        List rightMoney = getRightData(right,lowList);
        
		//判断这两组值是否相等(全为payVoucherDto)
		BigDecimal leftTotal = getTotalMoney(leftMoney);
		BigDecimal rightTotal = getTotalMoney(rightMoney);
		if (leftTotal.doubleValue() == 0.00){
			PlatformTools.showFailDialog("不能调整0.00元数据请重新输入金额！");
			return false;
		}
		
		// compareTo ignores scale, so -500.00 plus 500 gives 0.00, which equals 0 and passes.
		int i = leftTotal.add(rightTotal).compareTo(new BigDecimal("0"));
		if (i != 0){
			PlatformTools.showWarningDialog("调整金额之和不等于零，请查对后重新录入！");
			return false;
		} 
		
		//合并调出和调入
		rightMoney.addAll(leftMoney);
		//判断是否为多笔调整金额
		if(rightMoney.size() > 2){
			PlatformTools.showWarningDialog("只能单笔调出和调入额度，请查对后重新录入！");
			return false;
		}
		
		String pk_code = panel.getArg("pk_code");
		// Bank matching runs only for pk_code "1" or "3"; for a null pk_code, fillPayeeAccount
		// later takes the BAP branch.
		if (pk_code != null && (pk_code.equals("1") || pk_code.equals("3"))) {
			b = makeCB(rightMoney, pk_code);//根据“bac_id”，设置“cb_id”值
		    if (!b)
		    	return false;
		}
		getPanel().getUser().setActionType("INPUT");
		try {
			//PAY_ISNEED_PAYEEACCOUNT为1时补充收款账号名称、账号
			String isneedpayeeaccount = payNormalBusiness.loadSysPara("PAY_ISNEED_PAYEEACCOUNT");
			// Runs after makeCB, so the "3" branch can read the cb_name that makeCB set.
			if (isneedpayeeaccount != null && isneedpayeeaccount.equals("1")) {
				fillPayAccount(rightMoney, pk_code);
			}
			//插入调整凭证
			b = payNormalBusiness.insertPayVoucherOfAdjustSubject(rightMoney,getPanel().getUser());
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
        return b;
	}
	
	private void fillPayAccount(List payVoucherList, String pk_type) {
		int size = payVoucherList.size();
		for (int i = 0; i < size; i++) {
			PayVoucherDTO pvd = (PayVoucherDTO) payVoucherList.get(i);
			fillPayeeAccount(pvd, pk_type);
		}
	}

	/**
	 * Looks up the BAC element (pk_type "3") or the BAP element by the voucher's id and takes
	 * account_no and account_name from the first match. With no match, both are set to empty
	 * strings, which replaces the payee name set earlier.
	 */
	private void fillPayeeAccount(PayVoucherDTO pvd, String pk_type) {
		// 从定值中取得收款账号名称、账号
		String accountName = "";
		String accountNO = "";
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
		String sql = "";
		String ele = "";
		if ("3".equals(pk_type)) {
			ele = "BAC";
			//收款银行取清算银行
			pvd.setPayee_account_bank(pvd.getCb_name());
			sql = " and chr_id='" + sqlLiteral(pvd.getBac_id()) + "'";
		} else {
			ele = "BAP";
			//收款银行取代理银行
			pvd.setPayee_account_bank(pvd.getPb_name());
			sql = " and chr_id='" + sqlLiteral(pvd.getBap_id()) + "'";
		}
		List xmlList = dic.findEleValues(ele, null, strStar, true,"", null, sql);

		if (xmlList != null && xmlList.size() > 0) {
			XMLData data = (XMLData) xmlList.get(0);
			accountNO = (String) data.get("account_no");
			accountName = (String) data.get("account_name");
		}
		pvd.setPayee_account_name(accountName);
		pvd.setPayee_account_no(accountNO);
	}

	// 转义字符串常量中的单引号
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
	
	/**
	 * Walks every upper row but collects only the detail rows of plans that were opened.
	 */
	private List gatherTopMoney(){
		List moneyList = new ArrayList();
		List dataList = qtPanelTop.getSingleListPanel().getTable().getData();
		XMLData data = null;
		List list = null;
		for(int i = 0;i < dataList.size();i++){
			data = (XMLData)dataList.get(i);
			list = (List)data.getSubObject("details");
			if(list == null){
				continue;
			}else{
				//查找pay_money有值的列表,放入集合moneyList中
				moneyList.addAll(gatherMoneyExist(list,data));
			}
		}
		return moneyList;
	}
	
	/**
	 * A BigDecimal is returned as is, and a Double is converted through its string form, so 0.1
	 * stays 0.1. Strings must be digit-only, so "12.50" gives 12.50 and "-5" gives null. Any other
	 * type gives null.
	 */
	public BigDecimal typeToBigDecimal(XMLData data, String key){
		if (data.get(key) instanceof BigDecimal) {
			return (BigDecimal) data.get(key);
		}
		else if ((data.get(key)) instanceof String) {
			String str = (String) data.get(key);
			if (!str.matches("\\s*\\d+.?\\d*\\s*")&&!str.matches("0|0.0*"))			
				return null;
			return new BigDecimal(str);	
		}
		else if ((data.get(key)) instanceof Double) {
			Double d = (Double) data.get(key);
			return new BigDecimal(d.toString());
		}else{
			return null;
		}

	}
	
	/**
	 * Keeps the detail rows with a nonzero pay_money and overwrites their element id/code/name
	 * with the plan's values. bsi and the "other" elements keep the detail's own values. The rows
	 * are changed in place.
	 */
	private List gatherMoneyExist(List list,XMLData planData){
		if(eleList == null)
			eleList = getEleCode(planBilltype_code);
		List payList = new ArrayList();
		for(int i = 0; i < list.size();i++){
			XMLData data = (XMLData)list.get(i);
			BigDecimal paymoney = typeToBigDecimal(data,"pay_money");
			if(paymoney != null && paymoney.signum() != 0){
				for(int j = 0; j < eleList.size();j++){
					String ele_code = eleList.get(j).toString().toLowerCase(); 
					//跳过bsi及其他要素，其余要素取计划上的值
					if(ele_code.equals("bsi") || isCodeExist(ele_code))
						continue;
					data.put(ele_code+"_id", planData.get(ele_code+"_id"));
					data.put(ele_code+"_code", planData.get(ele_code+"_code"));
					data.put(ele_code+"_name", planData.get(ele_code+"_name"));
				}
				payList.add(data);
			}
		}
		return payList;
	}
	
	private boolean isCodeExist(String code) {
		for (int i = 0; i < otherEleList.size(); i++) {
			String ele = (String) otherEleList.get(i);
			if (ele.equalsIgnoreCase(code))
				return true;
		}
		return false;		
	}

	/**
	 * Builds one outgoing voucher per gathered detail, with pa_code "002" and a fixed payee name.
	 */
	public List getLeftData(XMLData left,List topList){
		List topPayVoucherList = new ArrayList();
		for(int i = 0; i < topList.size();i++){
			XMLData data = (XMLData)topList.get(i);
			if(payXMLData != null)
				data.putAll(payXMLData);
			data.putAll(left);
			PayVoucherDTO payVoucherDto = new PayVoucherDTO();
			PlatformTools.copyProperties(payVoucherDto, data);
            payVoucherDto.setRg_code(panel.getUser().getRg_code());
            payVoucherDto.setPa_code("002");
            payVoucherDto.setPayee_account_name("科目调整");
            payVoucherDto.setBilltype_code(this.getPanel().getUser().getBilltype_code());
            //调出金额取负值
			BigDecimal doubleMoney = payVoucherDto.getPay_money();
            // m minus m is zero, and zero minus m negates the amount, so 300 becomes -300.
            BigDecimal doubleMoneyC = doubleMoney.subtract(doubleMoney);
            payVoucherDto.setPay_money(doubleMoneyC.subtract(doubleMoney));          
			topPayVoucherList.add(payVoucherDto);
		}
	    return topPayVoucherList;
	}
	
	/**
	 * Builds one incoming voucher per lower row, with pa_code "001" and a positive amount;
	 * fromctrlid records the row's sum_id.
	 */
	public List getRightData(XMLData right, List lowList){
		List lowPayVoucherList = new ArrayList();
		for(int m = 0; m < lowList.size(); m++){
			XMLData data = (XMLData)lowList.get(m);
			data.putAll(right);
			PayVoucherDTO payVoucherDto = new PayVoucherDTO();
			PlatformTools.copyProperties(payVoucherDto, data);
			payVoucherDto.setPa_code("001");
			payVoucherDto.setRg_code(panel.getUser().getRg_code());
			//来源额度id
			String fromctrlid = (String)data.getSubObject("sum_id");
			payVoucherDto.setFromctrlid(fromctrlid);
            payVoucherDto.setPayee_account_name("科目调整");
            payVoucherDto.setBilltype_code(this.getPanel().getUser().getBilltype_code());
			lowPayVoucherList.add(payVoucherDto);
		}
		return lowPayVoucherList;
	}
	
	//求集合中支付金额之和
	private BigDecimal getTotalMoney(List list){
		// An empty list sums to zero.
		BigDecimal total = new BigDecimal("0");
		for(int i = 0; i < list.size(); i++){
			PayVoucherDTO payVoucherDto = (PayVoucherDTO)list.get(i);
			total = total.add(payVoucherDto.getPay_money());
		}
		return total;
	}
	
	/**
	 * Resolves the bill type to its COA and collects each row's ele_code; a COA without rows gives
	 * an empty list.
	 */
	private List getEleCode(String billTypeCode){
		List eleList = new ArrayList();
	    CoaClient coaClient = new CoaClient();
	    String coaId = ServiceFactory.getBillTypeServices().getBillTypeByCode(billTypeCode).getCoa_id();
	    XMLData data = coaClient.getCoaDetailbyID(coaId);
	    List codeList = (List)data.getSubObject("row");
	    if(codeList == null)
	        return eleList;
	    for(int i = 0; i < codeList.size(); i++){
	    	XMLData ele = (XMLData)codeList.get(i);
	        String ele_code = (String)ele.get("ele_code");
	        eleList.add(ele_code);
	    }
	    return eleList;	
	}	

	public XMLData getPayXMLData() {
		return payXMLData;
	}
	
	public void setPayXMLData(XMLData payXMLData) {
		this.payXMLData = payXMLData;
	}
	
	// 定值并根据清算账户设置清算银行信息
	public boolean makeCB(List list, String pk_code) {
		int n = list.size();
		for (int i = 0; i < n; i++) {
			PayVoucherDTO dto = (PayVoucherDTO) list.get(i);
			// 确认支付方式
			if (pk_code.equals("1")) {
				// 自行定值
				FElementDTO d = dic.findEleValueById("bap", dto.getBap_id());
				String pb_id = (String) d.getSubObject("bank_id");
				String pb_code = (String) d.getSubObject("bank_code");
				String pb_name = (String) d.getSubObject("bank_name");
				dto.setPb_id(pb_id);
				dto.setPb_code(pb_code);
				dto.setPb_name(pb_name);
			}
			try {
				// 定值
				dto = (PayVoucherDTO) baseBusiness.getMatchedELECODE(dto, false);
				// This exception is caught by the catch below, which shows the generic failure
				// dialog and returns false.
				if (dto.getBac_id() == null) {
					throw new BaseException("定值失败");
				}
				// 根据bac获取cb
				if (!UICache.cacheMatchCb.containsKey(dto.getBac_id())) {
					String sql = "and chr_id = '" + sqlLiteral(dto.getBac_id()) + "'";
					List xlist = dic.findEleValues("bac", null, null, true, "",
							new HashMap(), sql);
					if (xlist == null || xlist.size() == 0) {
						dto.setBac_id(null);
						PlatformTools.showFailDialog("支付明细‘" + dto.getVoucher_no()
								+ "，金额为" + dto.getPay_money_str()
								+ "’的清算账户定值失败！请重新挂接支付的定值设置！");
						return false;
					}
					XMLData dataa = (XMLData) xlist.get(0);
					String bank_code = dataa.getSubObject("bank_code")
							.toString();
					// 获取银行
					sql = "and chr_code = '" + sqlLiteral(bank_code) + "'";
					List xlist2 = dic.findEleValues("cb", null, null, true, "",
							new HashMap(), sql);
					if (xlist2 == null || xlist2.size() == 0) {
						// When no cb matches the bank code, nothing is cached and matching fails.
						PlatformTools.showFailDialog("清算账户定值失败！");
						return false;
					}
					dataa = (XMLData) xlist2.get(0);
					XMLData cbXml = new XMLData();
					cbXml.put("chr_id", dataa.getSubObject("chr_id").toString());
					cbXml.put("chr_code", dataa.getSubObject("chr_code").toString());
					cbXml.put("chr_name", dataa.getSubObject("chr_name").toString());
					UICache.cacheMatchCb.put(dto.getBac_id(), cbXml);
				}
				XMLData outCb = (XMLData) UICache.cacheMatchCb.get(dto.getBac_id());
				dto.setCb_id(outCb.get("chr_id").toString());
				dto.setCb_code(outCb.get("chr_code").toString());
				dto.setCb_name(outCb.get("chr_name").toString());
				// The matching call may return a new object, so the list entry is replaced.
				list.set(i, dto);
			} catch (Exception e) {
				LogClient.error((e.getMessage()));
				PlatformTools.showFailDialog("数据定值失败，请与系统管理员联系！");
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	
	/**
	 * With other = "ABC,xyz" the result is ",ABC_id,ABC_code,ABC_name,xyz_id,xyz_code,xyz_name"
	 * and otherEleList becomes [abc, xyz]. An empty argument caches "".
	 */
	public String getQuerySql() {
		if (querySql != null) {
			return querySql;
		}
		StringBuffer buffer = new StringBuffer();
		// 计划要素动态生成
		String other = this.getPanel().getArg("other");
		if (other != null && !other.equals("")) {
			StringTokenizer s = new StringTokenizer(other, ",");
			for (; s.hasMoreTokens();) {
				String ele = s.nextToken();
				String part = "," + ele + "_id," + ele + "_code," + ele + "_name";
				buffer.append(part);
				otherEleList.add(ele.toLowerCase());
			}
		}
		querySql = buffer.toString();
		return querySql;
	}

	// 要素赋值
	private void copy(Object obj, List list) {
		if (otherEleList != null && otherEleList.size() != 0)
			for (int i = 0; i < otherEleList.size(); i++) {
				String ele = (String) otherEleList.get(i);
				try {
					String ele_id = BeanUtils.getProperty(obj, ele + "_id");
					String ele_code = BeanUtils.getProperty(obj, ele + "_code");
					String ele_name = BeanUtils.getProperty(obj, ele + "_name");
					for (int j = 0; j < list.size(); j++) {
						Object voucher = list.get(j);
						if (voucher instanceof XMLData) {
							XMLData data = (XMLData) voucher;
							data.put(ele + "_id", ele_id);
							data.put(ele + "_code", ele_code);
							data.put(ele + "_name", ele_name);
						} else {
							BeanUtils.setProperty(voucher, ele + "_id", ele_id);
							BeanUtils.setProperty(voucher, ele + "_code", ele_code);
							BeanUtils.setProperty(voucher, ele + "_name", ele_name);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new BaseException(e.getMessage());
				}
			}
	}

	/**
	 * Passing true hides the common query panel.
	 */
	public void hideCommonQuery(boolean bool) {
		queryPanel.setVisible(!bool);
	}

	public void hideTopQuery(boolean bool) {
		qtPanelTop.getQueryPanel().setVisible(!bool);
	}

	public void hideLowQuery(boolean bool) {
		qtPanelLow.getQueryPanel().setVisible(!bool);
	}
}
