/*
 * Shows the payment rows of a plan in a table so the user can enter a refund amount, and returns
 * that amount to the caller. The constructor stores the panel, the row list and the refund amount,
 * then init builds the table and the button bar and shows the dialog. Confirm checks the rows: no
 * negative amount, at most one nonzero row, and no amount above its row's use_money. When every
 * row passes, it sums pay_money into total, keeps the rows in moneyList and closes. Callers read
 * getTotalMoney and getDataWithMoney after the dialog closes.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JPanel;

/**
 * 计划对应的支付信息对话框
 * 
 */
public class PAPayDetailsOfPlanDialog extends FDialog {

	private static final long serialVersionUID = 6177592451174361411L;

	private DisplayPanel panel;

	private FListPanel table;

	private FButton sure;

	private FButton cancel;

	private JPanel centerPanel;

	private JPanel bottomPanel;

	/**
	 * 含有金额的数据
	 */
	private List moneyList;

	private FLabel money;

	private JPanel moneyPanel;

	private List list;
	
	private XMLData data;
	
	private String refundMoney;
	
	/**
	 * Starts at zero and only grows through gatherTotalMoney, so it stays zero if the user
	 * cancels.
	 */
	BigDecimal total = new BigDecimal("0");

	/**
	 * The fields must be set before init, because initCenterPanel reads panel and list and
	 * initButton reads refundMoney.
	 */
	public PAPayDetailsOfPlanDialog(DisplayPanel panel, List list,String refundMoney) {
		super(Global.mainFrame, "计划对应的支付信息", true);
		this.setModal(true);
		this.refundMoney = refundMoney;
		this.panel = panel;
		this.list = list;
		this.init();
	}

	public void init() {
		initCenterPanel();
		initBottomPanel();
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add("Center", centerPanel);
		this.getContentPane().add("South", bottomPanel);
		this.setLocation(400, 200);
		this.setSize(600, 400);
		// Shown only after both panels are built and placed.
		this.setVisible(true);
	}

	/**
	 * 初始化中间面板
	 */
	public void initCenterPanel() {
		centerPanel = new JPanel();
		table = new FListPanel();
		table.setPreferredSize(new Dimension(600, 400));
		table.setShowRowNumber(true);
		table.setIsCheck(false);
		try {
			// A ControlException is ignored, and the table still receives the list data below.
			table.create(panel.getCurrentUiID("002", 4));
		} catch (ControlException ce) {
		}
		table.setData(list);
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(table);
	}

	/**
	 * 初始化底部面板
	 */
	private void initBottomPanel() {
		bottomPanel = new JPanel();
		// initButton creates sure, cancel and moneyPanel and adds them to bottomPanel, so the
		// constraints set below apply to those same components.
		initButton();
		GridBagLayout gridbag = new GridBagLayout();
		bottomPanel.setLayout(gridbag);

		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0.00;
		double weighty = 0.00;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.BOTH;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;

		// Row 0 holds confirm, cancel and the refund label in columns 1, 2 and 3, all with zero
		// weight, so none of them takes extra width.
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

		gridx = 3;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(moneyPanel, con);
	}

	/**
	 * 初始化按钮
	 */
	private void initButton() {
		sure = new FButton();
		sure.setTitle("确定");
		sure.setPreferredSize(new Dimension(80, 25));

		cancel = new FButton();
		cancel.setTitle("取消");
		cancel.setPreferredSize(new Dimension(80, 25));
		
		money = new FLabel();
		// refundMoney is joined as given, so a null shows as "null".
		money.setText("可退款金额:" + refundMoney + "");
		money.setForeground(Color.RED);
		
		bottomPanel.add(sure);
		bottomPanel.add(cancel);
		
		moneyPanel = new JPanel(new BorderLayout());
		moneyPanel.add(money,BorderLayout.EAST);
		bottomPanel.add(moneyPanel);

		addListeners();
	}

	/**
	 * 将类型强制转化为BigDecimal
	 * 
	 * @param data
	 * @param key
	 * @return
	 */
	public BigDecimal typeToBigDecimal(XMLData data, String key) {
		// BigDecimal values are returned as they are, and Double values go through
		// Double.toString. A String must be unsigned digits with an optional decimal point, so "
		// 12.50 " gives 12.50 while "-5" or "1e3" gives null. A missing key or any other type also
		// gives null.
		if (data.get(key) instanceof java.math.BigDecimal) {
			return (BigDecimal) data.get(key);
		}
		if (data.get(key) instanceof java.lang.String) {
			String str = (String) data.get(key);
			// The dot is escaped, so only digits with an optional decimal point pass; surrounding
			// spaces are trimmed before parsing.
			if (str.matches("\\s*\\d+\\.?\\d*\\s*") || str.matches("0|0\\.0*")) {
				return new BigDecimal(str.trim());
			}
			return null;
		}
		if (data.get(key) instanceof java.lang.Double) {
			Double d = (Double) data.get(key);
			// Going through the string keeps 0.1 as exactly 0.1 rather than its binary expansion.
			return new BigDecimal(d.toString());
		}
		return null;
	}

	private void addListeners() {
		sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Commits any cell still being edited, so the loop reads the value just typed.
				table.stopEditing();
				BigDecimal money = new BigDecimal("0");
				//校验录入的金额
				int num = 0; //金额不为0的数据条数
				for (int i = 0; i < table.getData().size(); i++) {
					XMLData data = (XMLData) table.getData().get(i);
					BigDecimal pay_money = PAPayDetailsOfPlanDialog.this.typeToBigDecimal(data, "pay_money");
					String use_money = (String) data.get("use_money");
					String minus_money = "0";
					if (data.get("minus_money") != null) {
						minus_money = (String) data.get("minus_money");
					}
					
					// Strings with a sign parse to null, so only BigDecimal or Double values can
					// be negative here; a Double of -5.0 stops the check.
					if (pay_money != null && (pay_money.doubleValue() < 0)) {
						PlatformTools.showFailDialog("请录入正金额，将自动转为退款金额！");
						return;
					}
					
					if (pay_money!= null && !pay_money.equals("")) {
						// Zero rows pass without being counted. With rows 0, 10 and 5, num reaches
						// 2 at the third row, so the warning shows before that row is compared
						// with use_money.
						if(pay_money.compareTo(new BigDecimal(0)) != 0){
							num++;  //不等于0时数据条数加1
						}
						if(num>1){
							PlatformTools.showWarningDialog("请只对一条支付数据进行退款！");
							return;
						}
						// money adds up every row checked so far; only this row's pay_money is
						// compared with this row's use_money. For example, 30 against a use_money
						// of 20 fails and resets this row's pay_money to "0".
						// A null use_money makes new BigDecimal throw.
						money = money.add(pay_money);
						//录入的金额同对应的数据的经济分类金额相比较，看是否超过经济分类金额
						if(pay_money.subtract(new BigDecimal(use_money)).doubleValue() > 0){
							PlatformTools.showFailDialog("录入金额超出对应经济分类可调整金额！");
							data.put("pay_money", "0");
							return;
						}
					}
				}
				// Reached only when every row passed; the rows are summed, then the dialog closes.
				gatherTotalMoney();
				closeWindow();
			}
		});

		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes without summing, so total stays zero and getDataWithMoney returns null.
				closeWindow();
			}
		});

	}

	/**
	 * 计算录入金额的总和
	 * 
	 * @return
	 */
	public BigDecimal gatherTotalMoney() {
		List list = table.getData();

		if (list != null) {
			// moneyList is only assigned here, to the rows as they are now in the table.
			moneyList = list;
		}

		// Rows whose pay_money converts to null are skipped: rows of 10 and "abc" add 10.
		for (int i = 0; i < list.size(); i++) {
			XMLData data = (XMLData) list.get(i);
			BigDecimal paymoney = typeToBigDecimal(data, "pay_money");
			if (paymoney != null && !paymoney.equals("")) {
				BigDecimal money = paymoney;
				total = total.add(money);
			}
		}

		return total;
	}

	/**
	 * 返回总金额
	 * 
	 * @return
	 */
	public BigDecimal getTotalMoney() {
		return total;
	}
	
	/**
	 * 返回含有对应金额的列表数据
	 * 
	 * @return
	 */
	public List getDataWithMoney() {
		// Null until confirm succeeds.
		return moneyList;
	}

	/**
	 * close the window
	 * 
	 */
	private void closeWindow() {
		this.dispose();
	}

	public DisplayPanel getPanel() {
		return panel;
	}

	public void setPanel(DisplayPanel panel) {
		this.panel = panel;
	}

	public XMLData getData() {
		return data;
	}

	public void setData(XMLData data) {
		this.data = data;
	}

}
