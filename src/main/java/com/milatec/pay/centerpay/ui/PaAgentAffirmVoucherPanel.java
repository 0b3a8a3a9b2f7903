/*
 * Builds a voucher lookup screen where the user enters a number and an amount, plus an optional
 * settlement number when the isShowCheckNo argument is "true". The panel validates those fields
 * into a query map, shows the matching voucher as a report and switches which action buttons are
 * visible. The query, confirm, cancel-confirm, modify and back buttons each hand this panel to
 * their own action object. The panel exposes getQueryMap and getCurrentDTO for reading input, and
 * setCanAffirm, setNotExist, setAfterBack and refreshPanel for updating the view. init must run
 * first because it creates every component those methods touch.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ui.action.PAAgentBackAction;
import com.milatec.pay.centerpay.ui.action.PaAgentAffirmVoucherAction;
import com.milatec.pay.centerpay.ui.action.PaAgentCancelAffirmVoucherAction;
import com.milatec.pay.centerpay.ui.action.PaAgentModifyAction;
import com.milatec.pay.centerpay.ui.action.PaAgentQueryVoucherAction;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.button.ConfirmButton;
import com.milatec.pay.common.ui.button.NoConfirmButton;
import com.milatec.pay.common.ui.button.QueryButton;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.reportcy.report.op.ReportCore;
import com.milatec.pf.reportcy.report.ui.ReportDisplayPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;

public class PaAgentAffirmVoucherPanel extends DisplayPanel {

	private static final long serialVersionUID = -7871486467952052821L;

	private FramePanel framePanel;

	private OperationPanel mainPanel;

	private JPanel topPanel;

	private JPanel buttonPanel;
	
	private ConfirmButton confirmButton;
	
	private NoConfirmButton noConfirmButton;
	
	private JLabel infoLabel;
	
	private JPanel buttonInnerPanel;
	
	private JPanel queryPanel;

	private JTextField numberText;
	
	private JTextField moneyText;
	
	private JTextField checkNoText;
	
	private QueryButton queryButton;
	
	private FButton modifyButton;
	
	private FButton backButton;
	
	/**
	 * Holds the modifyIsVisible argument; only a value that parses to 1 lets setCanAffirm show the
	 * modify and back buttons, and the default "0" keeps them hidden.
	 */
	private String modifyIsVisible = "0";
	
	/**
	 * Argument compared to "true" to decide whether the settlement-number field is laid out and
	 * accepted as an alternative to the number.
	 */
	private String isShowCheckNo = "";
	
	private JPanel bottomPanel;
	
	/**
	 * Voucher last shown by refreshPanel; null when nothing is displayed or the report failed to
	 * load.
	 */
	private PayVoucherBillDTO currentDTO;
	
	private IPayConfigure payConfigure;
	
	public void init() {
			
		// Must be read before getMainPanel builds the prompt text and the query row, since both
		// depend on it.
		isShowCheckNo = getArg("isShowCheckNo");
		framePanel = new FramePanel();
		// refreshPanel uses this configuration to pick the report, so it is set before any query
		// can run.
		payConfigure = BusinessFactory.getPayConfigure();
		framePanel.addListArea(getMainPanel());
		framePanel.removeToolBar();
		
		setLayout(new BorderLayout());
		add(framePanel, BorderLayout.CENTER);
	}
	
	/**
	 * Assigns the mainPanel field that refreshPanel later uses to swap out the bottom panel.
	 */
	private OperationPanel getMainPanel() {
		
		mainPanel = new OperationPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(getTopPanel(), BorderLayout.NORTH);
		mainPanel.add(getBottomPanel(), BorderLayout.CENTER);
		return mainPanel;
	}
	
	private JPanel getTopPanel() {
		
		topPanel = new JPanel(new BorderLayout());
		topPanel.add(getButtonPanel(), BorderLayout.NORTH);
		topPanel.add(getQueryPanel(), BorderLayout.SOUTH);
		return topPanel;
	}
	
	private JPanel getButtonPanel() {
		
		buttonPanel = new JPanel(new BorderLayout());
		buttonInnerPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.ipadx = 10;
		gbc.anchor = GridBagConstraints.NORTH;

		buttonPanel.setBorder(BorderFactory.createTitledBorder("操作"));
		infoLabel = new JLabel();
		if ("true".equalsIgnoreCase(isShowCheckNo)) {
			infoLabel.setText("请输入编号或者结算号、金额查询支付凭证");
		} else {
			infoLabel.setText("请输入编号、金额查询支付凭证");
		}
		infoLabel.setForeground(new Color(80, 80, 255));
		confirmButton = new ConfirmButton();
		confirmButton.setBorderVisible(true);
		// Confirm and cancel-confirm start hidden; setCanAffirm reveals exactly one of them once a
		// query finds a voucher.
		confirmButton.setVisible(false);
		confirmButton.addActionListener(new PaAgentAffirmVoucherAction(this));
		noConfirmButton = new NoConfirmButton();
		noConfirmButton.setBorderVisible(true);
		noConfirmButton.setVisible(false);
		noConfirmButton.addActionListener(new PaAgentCancelAffirmVoucherAction(this));
		gbc.gridx = 1;
		gbc.gridy = 0;
		buttonInnerPanel.add(confirmButton, gbc);
		gbc.gridx = 2;		
		buttonInnerPanel.add(noConfirmButton, gbc);
		buttonPanel.add(buttonInnerPanel, BorderLayout.EAST);
		buttonPanel.add(infoLabel, BorderLayout.CENTER);
		return buttonPanel;
	}
	
	private JPanel getQueryPanel() {
		
		queryPanel = new JPanel(new BorderLayout());
		queryPanel.setBorder(BorderFactory.createTitledBorder("查询"));
		JLabel numberLabel = new JLabel();
		numberLabel.setText("编　号：");
		numberText = new JTextField("", 30);
		numberText.setName("bill_no");
		JLabel moneyLabel = new JLabel();
		moneyLabel.setText("金　额：");
		moneyText = new JTextField("", 30);
		moneyText.setName("pay_money");
		JLabel checkNoLabel = new JLabel();
		checkNoLabel.setText("结算号：");
		checkNoText = new JTextField("", 30);
		checkNoText.setName("check_no");
		queryButton = new QueryButton();
		queryButton.setBorderVisible(true);
		// Each action object receives this panel so it can call back into it.
		queryButton.addActionListener(new PaAgentQueryVoucherAction(this));
		modifyButton = new FButton();
		modifyButton.setText("修改");
		modifyButton.setBorderVisible(true);
		modifyButton.setVisible(false);
		modifyButton.addActionListener(new PaAgentModifyAction(this));
        backButton = new FButton();
		backButton.setText("退回");
		backButton.setBorderVisible(true);
		backButton.setVisible(false);
		backButton.addActionListener(new PAAgentBackAction(this));
		// The default "0" stays unless the argument is present and non-empty.
		if(null!=getArg("modifyIsVisible")&&!"".equals(getArg("modifyIsVisible"))){
			modifyIsVisible =getArg("modifyIsVisible");
		}
		// Pressing Enter in the number or amount field runs the same query as the button through a
		// fresh action object; the settlement-number field has no such listener.
		numberText.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				PaAgentQueryVoucherAction action = new PaAgentQueryVoucherAction(PaAgentAffirmVoucherPanel.this);
				action.realActionPerform(e);
			}
		});
		moneyText.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				PaAgentQueryVoucherAction action = new PaAgentQueryVoucherAction(PaAgentAffirmVoucherPanel.this);
				action.realActionPerform(e);
			}
		});
		
		JPanel queryInnerPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.insets = new Insets(2, 7, 2, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		queryInnerPanel.add(numberLabel, gbc);
		gbc.gridx = 1;
		queryInnerPanel.add(numberText, gbc);
		gbc.gridx = 2;
		queryInnerPanel.add(moneyLabel, gbc);
		gbc.gridx = 3;
		queryInnerPanel.add(moneyText, gbc);
		// When the field is hidden, columns 4 and 5 hold nothing, and GridBagLayout gives empty
		// columns no width, so the buttons sit right after the amount field.
		if("true".equalsIgnoreCase(isShowCheckNo)) {
			gbc.gridx = 4;
			queryInnerPanel.add(checkNoLabel, gbc);
			gbc.gridx = 5;
			queryInnerPanel.add(checkNoText, gbc);
		}
		gbc.gridx = 6;
		queryInnerPanel.add(queryButton, gbc);
		gbc.gridx = 7;
		queryInnerPanel.add(modifyButton, gbc);
		gbc.gridx = 8;
		queryInnerPanel.add(backButton, gbc);
		queryPanel.add(queryInnerPanel, BorderLayout.WEST);
		
		// The blank panels take the leftover width so the field row stays packed to the left.
		JPanel blankCenterPanel = new JPanel();
		queryPanel.add(blankCenterPanel, BorderLayout.CENTER);
		
		JPanel blankRightPanel = new JPanel();
		queryPanel.add(blankRightPanel, BorderLayout.EAST);
		return queryPanel;
	}
	
	private JPanel getBottomPanel() {

		// Creates a fresh empty panel on every call and overwrites the field, which is how
		// refreshPanel discards the previous report.
		bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(BorderFactory.createTitledBorder("支付凭证"));
		return bottomPanel;
	}
	
	public OperationPanel getPanel() {
		return framePanel.getListArea();
	}
	
	/**
	 * This panel has no table or paging, so these hooks return null or zero.
	 */
	public FTable[] getOperationTable() {
		return null;
	}
	
	public FramePanel getSheet() {
		return framePanel;
	}
	
	public void refresh() {}
	
	/**
	 * Validates the entered fields and returns a map keyed bill_no, pay_money and check_no, or
	 * null after showing a dialog, so callers must treat null as nothing to query.
	 */
	public Map getQueryMap() {
		
		Map queryMap = new HashMap();
		String bill_no = numberText.getText();
		String pay_money = moneyText.getText();
		String check_no = checkNoText.getText();
		if ("true".equals(isShowCheckNo)) {
			// In this mode the amount is required and at least one of number and settlement
			// number: number empty, settlement "S1" and amount "10" passes, while number and
			// settlement both empty fails whatever the amount.
			if ((StringUtils.isEmpty(bill_no) && StringUtils.isEmpty(check_no)) || StringUtils.isEmpty(pay_money)) {
				PlatformTools.showWarningDialog("金额必须输入,编号和结算号二者必录其一！");
				if (StringUtils.isEmpty(bill_no)) {
					numberText.requestFocus();
				} else if (StringUtils.isEmpty(pay_money)) {
					moneyText.requestFocus();
				} else {
					checkNoText.requestFocus();
				}
				return null;
			} else {
				BigDecimal d_pay_money = null;
				try{
					// Parsing only validates the amount; the map keeps the original text. "12.50"
					// passes, while "12,50" or a blank "  " (not empty to isEmpty) throws and
					// returns null.
					d_pay_money = new BigDecimal(pay_money);
				}catch(NumberFormatException ex){
					PlatformTools.showFailDialog("金额必须是正确的数字格式！");
					moneyText.selectAll();
					moneyText.requestFocus();
					return null;
				}
		
				if(d_pay_money != null){
					queryMap.put("bill_no", bill_no);
					queryMap.put("pay_money", pay_money);
					queryMap.put("check_no", check_no);
				}
			}
		} else {
			// Without the settlement field both number and amount are required; focus goes to the
			// number field first when it is empty.
			if (StringUtils.isEmpty(bill_no) || StringUtils.isEmpty(pay_money)) {
				PlatformTools.showWarningDialog("编号和金额都必须输入！");
				if (StringUtils.isEmpty(bill_no)) {
					numberText.requestFocus();
				} else {
					moneyText.requestFocus();
				}
				return null;
			} else {
				BigDecimal d_pay_money = null;
				try{
					d_pay_money = new BigDecimal(pay_money);
				}catch(NumberFormatException ex){
					PlatformTools.showFailDialog("金额必须是正确的数字格式！");
					moneyText.selectAll();
					moneyText.requestFocus();
					return null;
				}
		
				if(d_pay_money != null){
					queryMap.put("bill_no", bill_no);
					queryMap.put("pay_money", pay_money);
					// check_no is still put, taken from the field whatever it holds.
					queryMap.put("check_no", check_no);
				}
			}
		}
		return queryMap;
	}
	
	/**
	 * true means the voucher is not yet confirmed, so confirm is shown and cancel-confirm hidden;
	 * false means confirmed, and only cancel-confirm is shown.
	 */
	public void setCanAffirm(boolean isAffirm) {
		
		if (isAffirm) {
			infoLabel.setText("该支付凭证尚未确认！");
			infoLabel.setForeground(Color.red);
			confirmButton.setVisible(true);
			
			// Modify and back appear only when the argument parses to 1; a non-numeric argument
			// makes parseInt throw NumberFormatException.
			if (Integer.parseInt(modifyIsVisible) == 1) {
				modifyButton.setVisible(true);
				backButton.setVisible(true);
			} else {
				modifyButton.setVisible(false);
			}
			
			noConfirmButton.setVisible(false);
		} else {
			infoLabel.setText("该支付凭证已经确认！");
			infoLabel.setForeground(Color.green);
			noConfirmButton.setVisible(true);
			confirmButton.setVisible(false);
			modifyButton.setVisible(false);
			backButton.setVisible(false);
		}
	}
	
	/**
	 * Hides every action button so nothing can act on a voucher that was not found.
	 */
	public void setNotExist() {
		
		infoLabel.setText("不存在符合该条件的支付凭证，或者该支付凭证已经生成划款清算单！");
		infoLabel.setForeground(Color.red);
		noConfirmButton.setVisible(false);
		confirmButton.setVisible(false);
		modifyButton.setVisible(false);
		backButton.setVisible(false);
	}
	
	/**
	 * Returns the label and buttons to the state getButtonPanel sets up, with all four action
	 * buttons hidden.
	 */
	public void setAfterBack(){
		if ("true".equalsIgnoreCase(isShowCheckNo)) {
			infoLabel.setText("请输入编号或者结算号、金额查询支付凭证");
		} else {
			infoLabel.setText("请输入编号、金额查询支付凭证");
		}
		infoLabel.setForeground(new Color(80, 80, 255));
		confirmButton.setVisible(false);
		noConfirmButton.setVisible(false);
		modifyButton.setVisible(false);
		backButton.setVisible(false);
	}
	
	/**
	 * Rebuilds the result area from scratch each time so a previous report never stays on screen.
	 * With a null dto the area is left empty. currentDTO is set last, and is cleared when the
	 * report fails to load.
	 */
	public void refreshPanel(Map queryMap,PayVoucherBillDTO dto) {
		mainPanel.remove(bottomPanel);
		bottomPanel = getBottomPanel();
		String strReportId = "";
		if(dto != null){
			// direct payments use a different report than authorized ones
			if(dto.getPk_code().startsWith(payConfigure.getDirectPKCode())){
				strReportId = "ZFPZ02";
			}else{
				strReportId = "SQZFPZ";
			}
			try{
				// The report runs with the caller's query map as its parameters.
				ReportCore reportCore = new ReportCore(strReportId,queryMap);
				reportCore.execute();
				ReportDisplayPanel reportDisplay = new ReportDisplayPanel(reportCore);
				reportDisplay.repaintNoQueryPanel();
				bottomPanel.add(reportDisplay,BorderLayout.CENTER);
			}catch(Exception e){
				PlatformTools.showFailDialog("支付凭证加载失败！");
				// On failure the prompt and buttons are reset as after a back action, and the new
				// bottom panel stays empty.
				setAfterBack();
				dto = null;
			}
		}
		mainPanel.add(bottomPanel, BorderLayout.CENTER);
		// updateUI makes the swapped-in panel lay out and repaint right away.
		mainPanel.updateUI();
		currentDTO = dto;
	}
	
	public PayVoucherBillDTO getCurrentDTO(){
		return currentDTO;
	}
	public FPageRoller getPageRoller(){
		return null;
	}
	public int loadRowsCount(){
		return 0;
	}
}
