/*
 * Modal Swing dialog that records or edits one income payment detail: the user picks an entry mode
 * with three radio buttons, fills dictionary elements, payer and payee accounts, a usage summary
 * and an amount, then saves. init builds the layout and wires this object as listener for the
 * buttons, the radio buttons and the ien_id element. When a bill is passed, init switches to
 * modify mode, fills the controls through setData and keeps the pre-edit bill in oldDtoList. The
 * mode chosen in itemStateChanged decides which elements are enabled, what Check requires and the
 * input_module value stored on the detail. actionPerformed validates, builds one
 * PayIncomeVoucherDTO in dtoList and hands it to saveAct or modifyAct, which call the business
 * service and refresh the owning panel, while valueChanged narrows and pre-fills the payee account
 * whenever the ien_id element changes.
 */
package com.milatec.pay.incomepay.ui;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SpringLayout;
import javax.swing.border.TitledBorder;

/**
 * 收款付款
 */
public class PANormalIncomePayInputDialog extends PayInputDialog implements
        ActionListener, ItemListener, ValueChangeListener
{
	private FDecimalField txtMoney; //金额

	private SpringLayout springMainLayout;

	private SpringLayout springInputLayout;

	private SpringLayout springMoneyLayout;

	private PAAccountCommonPanel accountInput1 = null;

	private PAAccountCommonPanel accountInput2 = null;

	private PayeeSummaryAssistInput summaryInput = null;

	private FInputPanel treeCard = null;

	private int treePanelHeight;

	private JPanel eleTypePanel = null;

	private JPanel mainPanel = null;

	private JPanel inputPanel = null;

	private JPanel elePanel = null;

	private JPanel accountPanel = null;

	private JPanel moneyPanel = null;

	/**
	 * Service used by saveAct, modifyAct and valueChanged for inserting, modifying and looking up
	 * default accounts.
	 */
	private IPayIncomeBusiness payIncomeBusiness = BusinessFactory
			.getPayIncomeBusiness();

	private JRadioButton radEN = null; // 分单位收款

	private JRadioButton radBIS = null; // 分项目

	private JRadioButton radOther = null; // 其他

	private JButton btnSave = null;

	private JButton btnCancel = null;

	/**
	 * Built fresh on each save click; actionPerformed adds it as the only element of dtoList.
	 */
	private PayIncomeVoucherDTO detailDTO;
	/**
	 * Entry mode stored on the detail and read back by setData: 1 for radEN, 2 for radBIS, 0 for
	 * radOther. Starts at 1 to match radEN, which init selects.
	 */
	private int input_module = 1;

	// 0:新增，1：修改
	private int enter_type = 0;

	/**
	 * Dictionary service, used by setData to look up the payer account's number and bank.
	 */
	private IDictionary dic = ServiceFactory.getDictionary();
	/**
	 * Bound in init to the ien_id control; valueChanged reads its selected data, so it needs init
	 * to have reached that point.
	 */
	private FTreeAssistInput ien;
	private FTreeAssistInput as;
	/**
	 * Fixed condition given to the as_id control's search in init, limiting it to rows whose st_id
	 * comes from the book set with the shown code.
	 */
	private String as_Source = " and st_id = (select chr_id from ele_book_set where chr_code='000101')";

	/**
	 * Entry dialog: passing no bill puts init into add mode.
	 */
	public PANormalIncomePayInputDialog(JFrame parent, DisplayPanel npanel)
	{
		super(parent);
		init(npanel, null);
	}

	/**
	 * Calls only the superclass constructor; no controls are built, so every UI field stays null
	 * until init is called.
	 */
	public PANormalIncomePayInputDialog(Frame owner)
	{
		super(owner);
	}

	/**
	 * Edit dialog: the bill's first detail fills the controls and a snapshot is kept for
	 * modifyAct.
	 */
	public PANormalIncomePayInputDialog(JFrame parent, DisplayPanel npanel,
			PayIncomeVoucherBillDTO payIncomeVoucherBillDTO)
	{
		super(parent);
		init(npanel, payIncomeVoucherBillDTO);
	}

	public PANormalIncomePayInputDialog(Frame owner, String title)
	{
		super(owner, title);
	}

	public PANormalIncomePayInputDialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}

	public PANormalIncomePayInputDialog(Frame owner, String title,
			boolean modal, GraphicsConfiguration gc)
	{
		super(owner, title, modal, gc);
	}

	public PANormalIncomePayInputDialog(Dialog owner)
	{
		super(owner);
	}

	public PANormalIncomePayInputDialog(Dialog owner, boolean modal)
	{
		super(owner, modal);
	}

	public PANormalIncomePayInputDialog(Dialog owner, String title)
	{
		super(owner, title);
	}

	public PANormalIncomePayInputDialog(Dialog owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}

	public PANormalIncomePayInputDialog(Dialog owner, String title,
			boolean modal, GraphicsConfiguration gc)
	{
		super(owner, title, modal, gc);
	}

	/**
	 * Builds the whole dialog. panel must be set before getAccountPanel, which passes
	 * panel.getUser() to the summary input. enter_type and the title follow from whether a bill is
	 * given.
	 */
	protected void init(DisplayPanel npanel,
			PayIncomeVoucherBillDTO payIncomeVoucherBillDTO)
	{
		if (payIncomeVoucherBillDTO == null) {
			enter_type = 0;
			this.setTitle("录入");
		} else {
			enter_type = 1;
			this.setTitle("修改");
		}

		panel = npanel;
		this.setModal(true);
		this.setSize(600, 417);
		Dimension dim = this.getToolkit().getScreenSize();
		// Fixed 600 by 417 window centred on the screen; on a 1920 by 1080 screen the location is
		// (660, 331).
		this.setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);
		this.setResizable(false);

		mainPanel = new JPanel();
		springMainLayout = new SpringLayout();
		mainPanel.setLayout(springMainLayout);
		getContentPane().add(mainPanel, BorderLayout.CENTER);

		// 具体的布局代码.
		// 最开始的输入工具区.
		inputPanel = getInputPanel();
		// Sections stack down the main panel with bottoms measured from its top: input modes 5 to
		// 70, elements 70 to 145, accounts 145 to 280, money 285 to 345, buttons 350 to 375.
		springMainLayout.putConstraint(SpringLayout.SOUTH, inputPanel, 70,
				SpringLayout.NORTH, mainPanel);
		springMainLayout.putConstraint(SpringLayout.EAST, inputPanel, -5,
				SpringLayout.EAST, mainPanel);
		springMainLayout.putConstraint(SpringLayout.NORTH, inputPanel, 5,
				SpringLayout.NORTH, mainPanel);
		springMainLayout.putConstraint(SpringLayout.WEST, inputPanel, 5,
				SpringLayout.WEST, mainPanel);
		mainPanel.add(inputPanel);

		// 输入要素区域.
		elePanel = getElePanel();
		// Must come after getElePanel: selecting radEN fires itemStateChanged, which looks up
		// controls in treeCard. Its radEN branch touches no account input, so accountInput2 need
		// not exist yet.
		radEN.setSelected(true);
		mainPanel.add(elePanel);
		springMainLayout.putConstraint(SpringLayout.SOUTH, elePanel, 145,
				SpringLayout.NORTH, mainPanel);
		springMainLayout.putConstraint(SpringLayout.EAST, elePanel, -5,
				SpringLayout.EAST, mainPanel);
		springMainLayout.putConstraint(SpringLayout.NORTH, elePanel, 0,
				SpringLayout.SOUTH, inputPanel);
		springMainLayout.putConstraint(SpringLayout.WEST, elePanel, 0,
				SpringLayout.WEST, inputPanel);

		// 输入账户区.
		accountPanel = getAccountPanel();
		mainPanel.add(accountPanel);
		springMainLayout.putConstraint(SpringLayout.SOUTH, accountPanel, 280,
				SpringLayout.NORTH, mainPanel);
		springMainLayout.putConstraint(SpringLayout.EAST, accountPanel, -5,
				SpringLayout.EAST, mainPanel);
		springMainLayout.putConstraint(SpringLayout.NORTH, accountPanel, 0,
				SpringLayout.SOUTH, elePanel);
		springMainLayout.putConstraint(SpringLayout.WEST, accountPanel, 0,
				SpringLayout.WEST, elePanel);

		// 输入金额区域.
		moneyPanel = super.moneyPanel();
		mainPanel.add(moneyPanel);
		springMainLayout.putConstraint(SpringLayout.SOUTH, moneyPanel, 345,
				SpringLayout.NORTH, mainPanel);
		springMainLayout.putConstraint(SpringLayout.EAST, moneyPanel, -5,
				SpringLayout.EAST, mainPanel);
		springMainLayout.putConstraint(SpringLayout.NORTH, moneyPanel, 5,
				SpringLayout.SOUTH, accountPanel);
		springMainLayout.putConstraint(SpringLayout.WEST, moneyPanel, 5,
				SpringLayout.WEST, mainPanel);

		// 确认按钮
		btnSave = new JButton();
		btnSave.setText("保存");
		mainPanel.add(btnSave);
		btnSave.addActionListener(this);
		springMainLayout.putConstraint(SpringLayout.SOUTH, btnSave, 375,
				SpringLayout.NORTH, mainPanel);
		springMainLayout.putConstraint(SpringLayout.EAST, btnSave, 270,
				SpringLayout.WEST, mainPanel);
		// Save spans x 180 to 270 and Cancel 280 to 370, side by side below the money section.
		springMainLayout.putConstraint(SpringLayout.NORTH, btnSave, 350,
				SpringLayout.NORTH, mainPanel);
		springMainLayout.putConstraint(SpringLayout.WEST, btnSave, 180,
				SpringLayout.WEST, mainPanel);

		// 取消按钮
		btnCancel = new JButton();
		btnCancel.setText("取消");
		mainPanel.add(btnCancel);
		btnCancel.addActionListener(this);
		springMainLayout.putConstraint(SpringLayout.SOUTH, btnCancel, 375,
				SpringLayout.NORTH, mainPanel);
		springMainLayout.putConstraint(SpringLayout.EAST, btnCancel, 370,
				SpringLayout.WEST, mainPanel);
		springMainLayout.putConstraint(SpringLayout.NORTH, btnCancel, 350,
				SpringLayout.NORTH, mainPanel);
		springMainLayout.putConstraint(SpringLayout.WEST, btnCancel, 280,
				SpringLayout.WEST, mainPanel);

		// The element controls are fetched by key from treeCard and kept in fields for
		// valueChanged.
		ien = (FTreeAssistInput) treeCard.getSubControl("ien_id");
		// Selecting radEN above already registered this listener through itemStateChanged;
		// removing before adding keeps a single registration.
		ien.removeValueChangeListener(this);
		ien.addValueChangeListener(this);// 执收单位自定义事件
		as = (FTreeAssistInput) treeCard.getSubControl("as_id");
		as.setSearchCondition(as_Source);

		// 修改代码
		if (enter_type == 1) {
			this.setData(payIncomeVoucherBillDTO);

			// 将修改之前的数据缓存到OldDTOList
			PayIncomeVoucherBillDTO dto = new PayIncomeVoucherBillDTO();
			// oldDtoList keeps the bill as it was, and modifyAct passes it beside the new dtoList
			// so the service gets both versions.
			PlatformTools.copyProperties(dto, payIncomeVoucherBillDTO);
			oldDtoList.add(dto);
		}
	}

	protected JPanel getInputPanel()
	{
		// Builds the entry-mode box with radEN, radBIS and radOther in one ButtonGroup, so at most
		// one is selected; each reports to itemStateChanged.
		JPanel inputTpyePanel = new JPanel();
		ButtonGroup buttonGroup = new ButtonGroup();

		springInputLayout = new SpringLayout();
		inputTpyePanel.setLayout(springInputLayout);
		inputTpyePanel.setBorder(new TitledBorder(null, "录入方式",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));

		// radEN - 分单位收款
		radEN = new JRadioButton();
		radEN.addItemListener(this);
		radEN.setText("分单位");
		inputTpyePanel.add(radEN);
		// radEN ends at x 95, radBIS ends at 240 and radOther starts at 320, all in the 5 to 30
		// band.
		springInputLayout.putConstraint(SpringLayout.EAST, radEN, 95,
				SpringLayout.WEST, inputTpyePanel);
		springInputLayout.putConstraint(SpringLayout.SOUTH, radEN, 30,
				SpringLayout.NORTH, inputTpyePanel);
		springInputLayout.putConstraint(SpringLayout.NORTH, radEN, 5,
				SpringLayout.NORTH, inputTpyePanel);

		// radBIS - 分项目
		radBIS = new JRadioButton();
		radBIS.addItemListener(this);
		radBIS.setText("分项目");
		inputTpyePanel.add(radBIS);
		springInputLayout.putConstraint(SpringLayout.EAST, radBIS, 240,
				SpringLayout.WEST, inputTpyePanel);
		springInputLayout.putConstraint(SpringLayout.SOUTH, radBIS, 0,
				SpringLayout.SOUTH, radEN);
		springInputLayout.putConstraint(SpringLayout.NORTH, radBIS, -25,
				SpringLayout.SOUTH, radEN);

		// 其他
		radOther = new JRadioButton();
		radOther.addItemListener(this);
		radOther.setText("其他");
		inputTpyePanel.add(radOther);
		springInputLayout.putConstraint(SpringLayout.SOUTH, radOther, 30,
				SpringLayout.NORTH, inputTpyePanel);
		springInputLayout.putConstraint(SpringLayout.NORTH, radOther, 5,
				SpringLayout.NORTH, inputTpyePanel);
		springInputLayout.putConstraint(SpringLayout.WEST, radOther, 320,
				SpringLayout.WEST, inputTpyePanel);

		// 把三个Radio Button都添加到ButtonGroup对象中.
		buttonGroup.add(radEN);
		buttonGroup.add(radBIS);
		buttonGroup.add(radOther);
		return inputTpyePanel;
	}

	protected JPanel getElePanel()
	{
		// treeCard is created from a fixed definition code; init, Check, setData and
		// itemStateChanged later fetch its controls by the keys ien_id, in_bis_id, bs_id and
		// as_id. A ControlException is only printed.
		eleTypePanel = new JPanel();

		treeCard = new FInputPanel();
		try {
			treeCard.create("115900001");
		} catch (ControlException e) {
			e.printStackTrace();
		}

		eleTypePanel.setBorder(new TitledBorder(null, "要素",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		setTreePanel();
		return eleTypePanel;
	}

	protected JPanel getAccountPanel()
	{
		// Lays out the payer account at grid cell (0,0), the payee at (1,0) and the usage summary
		// at (0,1). The payee panel's first argument 65 matches the account_type that valueChanged
		// filters on.
		JPanel accountTypePanel = new JPanel();
		accountTypePanel.setBorder(new TitledBorder(null, "账户",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		accountTypePanel.setLayout(new GridBagLayout());
		GridBagConstraints gcb = new GridBagConstraints();
		gcb.anchor = GridBagConstraints.SOUTH;

		accountInput1 = new PAAccountCommonPanel("41", "BAI");
		accountInput1.setAccountNameTitle("付款人名称：");
		accountInput1.setAccountNOTitle("付款人账号：");
		accountInput1.setBankNameTitle("付款人银行：");
		gcb.gridx = 0;
		gcb.gridy = 0;
		gcb.gridwidth = 1;
		accountTypePanel.add(accountInput1, gcb);

		accountInput2 = new PAAccountCommonPanel("65", "PAYEE_ACCOUNT");
		accountInput2.setAccountNameTitle("收款人名称：");
		accountInput2.setAccountNOTitle("收款人账号：");
		accountInput2.setBankNameTitle("收款人银行：");
		gcb.gridx = 1;
		gcb.gridy = 0;
		gcb.gridwidth = 1;
		accountTypePanel.add(accountInput2, gcb);

		// Needs panel, which init sets before calling this method.
		summaryInput = new PayeeSummaryAssistInput(panel.getUser());
		gcb.fill = GridBagConstraints.NONE;
		gcb.gridx = 0;
		gcb.gridy = 1;
		gcb.weightx = 200;
		summaryInput.setTitle("用途：");
		summaryInput.setSize(50, 300);
		accountTypePanel.add(summaryInput, gcb);

		accountTypePanel.setPreferredSize(new Dimension(-49, 100));
		return accountTypePanel;
	}

	/**
	 * Sizes the element box from the visible controls, assuming two per 25-pixel row plus 20 for
	 * the border: 5 visible controls round up to 6, giving 3 rows and 3*25+20 = 95.
	 */
	protected void setTreePanel()
	{
		if (treeCard.getSubControls() != null
				&& treeCard.getSubControls().size() >= 0) {
			List clrList = treeCard.getSubControls();
			for (int i = 0; i < clrList.size(); i++) {
				Component obj = (Component) clrList.get(i);
				// treePanelHeight starts at the field default 0 and is cleared only in the else
				// branch, so the count is right only when this runs once per dialog.
				if (obj.isVisible())
					treePanelHeight++;
			}
		} else
			treePanelHeight = 0;

		// Odd counts round up so a half-filled last row still gets its 25 pixels.
		if ((treePanelHeight % 2) == 1)
			treePanelHeight++;

		treePanelHeight /= 2;
		treePanelHeight *= 25;
		treePanelHeight = treePanelHeight + 20;
		eleTypePanel.setLayout(new BorderLayout());
		eleTypePanel.add(treeCard, BorderLayout.CENTER);
		eleTypePanel.setPreferredSize(new Dimension(-49, treePanelHeight));
	}

	protected FTreeAssistInput getTreeCom(String code)
	{
		// Returns the first FTreeAssistInput among treeCard's controls whose source matches code
		// ignoring case; returns null when the list is null, empty or has no match.
		FTreeAssistInput ntem = null;
		List ctrlList = treeCard.getSubControls();
		if (ctrlList != null && ctrlList.size() > 0) {
			int i = 0;
			do {
				Object object = ctrlList.get(i);
				i++;
				if (object instanceof FTreeAssistInput) {
					ntem = (FTreeAssistInput) object;
					if (ntem.getSource() != null
							&& ntem.getSource().equalsIgnoreCase(code))
						return ntem;
				}
			} while (i < ctrlList.size());
			return null;
		} else {
			return null;
		}
	}

	public static void main(String[] args)
	{

	}

	public PAAccountCommonPanel getAccountInput1()
	{
		return accountInput1;
	}

	public void setAccountInput1(PAAccountCommonPanel accountInput1)
	{
		// Only the field is replaced; the component already added to the account panel stays
		// there, while actionPerformed and setData read the new object.
		this.accountInput1 = accountInput1;
	}

	public PAAccountCommonPanel getAccountInput2()
	{
		return accountInput2;
	}

	public void setAccountInput2(PAAccountCommonPanel accountInput2)
	{
		this.accountInput2 = accountInput2;
	}

	public PayeeSummaryAssistInput getSummaryInput()
	{
		return summaryInput;
	}

	public void setSummaryInput(PayeeSummaryAssistInput summaryInput)
	{
		this.summaryInput = summaryInput;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Handles both buttons. dtoList is rebuilt on every event, so each save sends exactly the
		// one detail built here.
		dtoList = new ArrayList();
		// Check runs first, so a missing required element stops the save before the amount is
		// looked at.
		if (e.getSource() == btnSave && this.Check()) {
			if (money.getValue() == null) {
				PlatformTools.showFailDialog("金额不许为空，请重新输入！");
				return;
			}

			// The amount must be strictly positive: 0 and 0.00 both equal zero and are rejected
			// with a warning, as is -5 below; nothing is saved in either case.
			if (new BigDecimal(money.getValue().toString()).doubleValue() - 0 == 0) {
				PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
				return;
			}

			if (new BigDecimal(money.getValue().toString()).doubleValue() - 0 < 0) {
				PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据！");
				return;
			}

			accountInput1.getTxtAccountName().getSelectedData(); // 付款人账户，有时此项被修改后，没有Value产生。
			accountInput2.getTxtAccountName().getSelectedData(); // 收款人账户;
			detailDTO = new PayIncomeVoucherDTO(); // 创建一个新的详细流水信息.
			// treeCard's current element values are copied onto the detail first; the account,
			// mode and summary fields are then set on top.
			XMLData eleData = treeCard.getData();
			PlatformTools.populate(detailDTO, eleData);

			// Payer fields are set only when an account row is selected; otherwise they stay unset
			// on the detail.
			if (accountInput1.getTxtAccountName().getSelectedData() != null) {
				detailDTO
						.setBai_id(accountInput1.getTxtAccountName()
								.getSelectedData().get("chr_id").toString()); // 付款人账户ID
				detailDTO
						.setBai_code(accountInput1.getTxtAccountName()
								.getSelectedData().get("chr_code").toString()); // 付款人账户编码
				detailDTO
						.setBai_name(accountInput1.getTxtAccountName()
								.getSelectedData().get("chr_name").toString()); // 付款人账户名称
			}

			// The payee fields come from other columns of the selected row: account_no, bank_name
			// and payee_name rather than chr_code and chr_name.
			if (accountInput2.getTxtAccountName().getSelectedData() != null) {
				detailDTO.setPayee_account_id(accountInput2.getTxtAccountName()
						.getSelectedData().get("chr_id").toString());// 收款人账户ID
				detailDTO.setPayee_account_no(accountInput2.getTxtAccountName()
						.getSelectedData().get("account_no").toString()); // 收款人账号
				detailDTO.setPayee_account_bank(accountInput2
						.getTxtAccountName().getSelectedData().get("bank_name")
						.toString()); // 收款人银行
				detailDTO.setPayee_account_name(accountInput2
						.getTxtAccountName().getSelectedData().get("payee_name")
						.toString()); // 收款人户名
			}

			detailDTO.setInput_module(input_module);

			// 设置用途
			XMLData summaryData = summaryInput.getValue();
			if (summaryData != null
					&& summaryData.get("chr_name").equals(summaryInput.getText())) {
				detailDTO.setPay_summary_name(summaryData.get("chr_name")
						.toString());
				detailDTO.setPay_summary_id(summaryData.get("chr_id").toString());
				detailDTO.setPay_summary_code(summaryData.get("chr_code")
						.toString());
			} else if (summaryInput.getText() == null
					|| summaryInput.getText().trim().equals("")) {
				PlatformTools.showFailDialog("请录入用途！");
				return;
			}

			else {
				detailDTO.setPay_summary_name(summaryInput.getText());
			}

			// 设置金额信息
			if (money != null) {
				detailDTO.setPay_money(new BigDecimal(money.getValue()
						.toString()));
			}

			// 把流水加入到链表中.
			dtoList.add(detailDTO);
			// The bill type comes from the owning panel's current user, not from the form.
			detailDTO.setBilltype_code(panel.getUser().getBilltype_code());
			// 将明细转换为xml
			XMLData data = detailDTO.toXMLData();
			String xml = null;
			try {
				xml = data.asXML("data");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			String coa_id = ServiceFactory.getBillTypeServices()
					.getBillTypeByCode(detailDTO.getBilltype_code())
					.getCoa_id();

			// enter_type, fixed in init, chooses insert or modify; both methods read dtoList and
			// report their own errors.
			if (enter_type == 0)
				saveAct();
			else
				// 修改
				modifyAct();
		}

		// Cancel closes the dialog without saving; a save that fails validation leaves it open.
		if (e.getSource() == btnCancel) {
			this.dispose();
		}
	}

	private boolean saveAct()
	{
		// Inserts dtoList through the business service under the owning panel's user, with a wait
		// cursor that the finally block always restores. Returns true only when the service
		// reports success.
		try {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			if (dtoList == null || dtoList.size() < 1) {
				PlatformTools.showFailDialog("录入失败！");
				return false;
			}

			boolean b = payIncomeBusiness.insertPayIncomeVoucher(dtoList,
					panel.getUser());

			// On success the dialog closes and the owning panel is flagged for refresh; an owner
			// of type PANormalIncomePayInputPanel also has its amount cleared and reloads its
			// current page.
			if (b == true) {
				// 保存成功
				PlatformTools.showSuccessDialog("信息录入成功！");
				this.dispose();
				panel.setNeedRefresh(true);

				// 以下代码是在补录页面中调用该界面.
				if (panel instanceof PANormalIncomePayInputPanel) {
					money.setValue("");
					panel.onJumpCurrentPage();
				}
				return true;
			} else {
				PlatformTools.showFailDialog("录入失败！");
				return false;
			}
		} catch (BaseException ee) {
			// BaseException is shown in a dialog and reported as false instead of being rethrown.
			ExceptionHandler.showErrorDialog(ee);
			return false;
		} finally {
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private boolean modifyAct()
	{
		// Asks for confirmation first; only a result of 1 from the message box goes on, and any
		// other answer returns false with nothing sent.
		MessageBox box = new MessageBox("确定修改当前数据？", 2, 3);
		box.setVisible(true);
		if (1 != box.getResult())
			return false;

		try {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			boolean b = payIncomeBusiness.modifyPayReq(oldDtoList, dtoList,
					panel.getUser());

			if (b == true) {
				// 修改成功
				PlatformTools.showSuccessDialog("信息修改成功！");
				this.dispose();
				panel.setNeedRefresh(true);
				// Here owners of both PANormalIncomePayInputPanel and
				// PAPayIncomeVoucherBillCheckPanel get their amount cleared and current page
				// reloaded.
				if (panel instanceof PANormalIncomePayInputPanel
						|| panel instanceof PAPayIncomeVoucherBillCheckPanel) {
					money.setValue("");
					panel.onJumpCurrentPage();
				}
				return true;
			} else {
				PlatformTools.showFailDialog("修改失败！");
				return false;
			}
		} catch (BaseException ee) {
			ExceptionHandler.showErrorDialog(ee);
			return false;
		} finally {
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * 录入方式发生变化时，切换各要素的可用状态及录入模式
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// Controls are looked up afresh on each event. A ButtonGroup deselects the old button
		// before selecting the new one, and the radBIS and radOther branches also run on
		// deselection, so when switching, the new button's branch runs last and its settings win;
		// for example, going from radOther to radBIS first re-enables as_id, then disables and
		// clears it.
		FTreeAssistInput ien = (FTreeAssistInput) treeCard
				.getSubControl("ien_id");
		FTreeAssistInput in_bis = (FTreeAssistInput) treeCard
				.getSubControl("in_bis_id");
		FTreeAssistInput bs = (FTreeAssistInput) treeCard
				.getSubControl("bs_id");
		FTreeAssistInput as = (FTreeAssistInput) treeCard.getSubControl("as_id");

		// By unit: in_bis_id and as_id are disabled and cleared, and valueChanged is hooked back
		// on so the payee account follows the ien_id choice.
		if (e.getSource() == radEN && e.getStateChange() == ItemEvent.SELECTED) {
			ien.setEnabled(true);
			in_bis.setEnabled(false);
			in_bis.setValue("");
			bs.setEnabled(true);
			as.setEnabled(false);
			as.setValue("");
			input_module = 1;
			ien.addValueChangeListener(this);// 重新对执收单位添加自定义事件
		}

		// By item: in_bis_id becomes editable and required, valueChanged is unhooked and the payee
		// filter cleared, so any payee account can be chosen.
		if (e.getSource() == radBIS) {
			ien.setEnabled(true);
			in_bis.setEnabled(true);
			bs.setEnabled(true);
			as.setEnabled(false);
			as.setValue("");
			input_module = 2;
			ien.removeValueChangeListener(this);
			accountInput2.setAddSql("");
			// 当录入方式变更时，对收款人sql进行改变
		}

		// Other: as_id is enabled and required, in_bis_id is cleared, and the payee filter is
		// lifted as in the by-item mode.
		if (e.getSource() == radOther) {
			ien.setEnabled(true);
			in_bis.setEnabled(false);
			in_bis.setValue("");
			bs.setEnabled(true);
			as.setEnabled(true);
			input_module = 0;
			accountInput2.setAddSql("");
			ien.removeValueChangeListener(this);
			// 当录入方式变更时，对收款人sql进行改变

		}
	}

	// 界面校验
	public boolean Check()
	{
		// Required elements per mode, checked in this order and stopping at the first gap: ien_id
		// and bs_id in every mode, plus in_bis_id for radBIS and as_id for radOther. With no radio
		// selected it returns true, but init selects radEN.
		if (radEN.isSelected()) {
			if (((FTreeAssistInput) treeCard.getSubControl("ien_id"))
					.getValue() == null) {
				PlatformTools.showFailDialog("执收单位不能为空！");
				return false;
			}
			if (((FTreeAssistInput) treeCard.getSubControl("bs_id"))
					.getValue() == null) {
				PlatformTools.showFailDialog("支出分类不能为空！");
				return false;
			}
		}

		if (radBIS.isSelected()) {
			if (((FTreeAssistInput) treeCard.getSubControl("ien_id"))
					.getValue() == null) {
				PlatformTools.showFailDialog("执收单位不能为空！");
				return false;
			}
			if (((FTreeAssistInput) treeCard.getSubControl("in_bis_id"))
					.getValue() == null) {
				PlatformTools.showFailDialog("收入项目不能为空！");
				return false;
			}
			if (((FTreeAssistInput) treeCard.getSubControl("bs_id"))
					.getValue() == null) {
				PlatformTools.showFailDialog("支出分类不能为空！");
				return false;
			}
		}

		if (radOther.isSelected()) {
			if (((FTreeAssistInput) treeCard.getSubControl("ien_id"))
					.getValue() == null) {
				PlatformTools.showFailDialog("执收单位不能为空！");
				return false;
			}
			if (((FTreeAssistInput) treeCard.getSubControl("as_id"))
					.getValue() == null) {
				PlatformTools.showFailDialog("会计科目不能为空！");
				return false;
			}
			if (((FTreeAssistInput) treeCard.getSubControl("bs_id"))
					.getValue() == null) {
				PlatformTools.showFailDialog("支出分类不能为空！");
				return false;
			}
		}
		return true;
	}

	/**
	 * Fills the controls from the bill's first detail, which must exist and carry input_module,
	 * ien_id, bs_id, pay_summary_name and pay_money. The radio is selected before values are set
	 * because itemStateChanged clears in_bis_id or as_id when a mode is selected.
	 */
	public void setData(PayIncomeVoucherBillDTO payIncomeVoucherBillDTO)
	{
		FTreeAssistInput ien = (FTreeAssistInput) treeCard
				.getSubControl("ien_id");
		FTreeAssistInput in_bis = (FTreeAssistInput) treeCard
				.getSubControl("in_bis_id");
		FTreeAssistInput bs = (FTreeAssistInput) treeCard
				.getSubControl("bs_id");
		FTreeAssistInput as = (FTreeAssistInput) treeCard.getSubControl("as_id");

		List list = payIncomeVoucherBillDTO.getDetails();
		XMLData payIncomeVoucher = (XMLData) list.get(0);
		// input_module values 0, 1 and 2 pick radOther, radEN and radBIS; only the elements each
		// mode uses are filled.
		if (Integer.parseInt(payIncomeVoucher.get("input_module").toString()) == 0) {
			radOther.setSelected(true);
			ien.setValue(payIncomeVoucher.get("ien_id").toString());
			as.setValue(payIncomeVoucher.get("as_id").toString());
		}
		if (Integer.parseInt(payIncomeVoucher.get("input_module").toString()) == 1) {
			radEN.setSelected(true);
			ien.setValue(payIncomeVoucher.get("ien_id").toString());
		}
		if (Integer.parseInt(payIncomeVoucher.get("input_module").toString()) == 2) {
			radBIS.setSelected(true);
			ien.setValue(payIncomeVoucher.get("ien_id").toString());
			in_bis.setValue(payIncomeVoucher.get("in_bis_id").toString());
		}
		// The record holds only the payer's id, so the account number and bank are looked up in
		// the bai element by chr_id, using the first row returned.
		if (payIncomeVoucher.get("bai_id") != null
				&& !payIncomeVoucher.get("bai_id").equals("")) {
			// The id goes through escapeSqlLiteral before it is spliced into the SQL condition.
			String baisql = "and chr_id = '"
					+ escapeSqlLiteral(payIncomeVoucher.get("bai_id").toString()) + "'";
			List baiList = dic.findEleValues("bai", null, null, true, "",
					new HashMap(), baisql);
			HashMap baihm = (HashMap) baiList.get(0);
			accountInput1.getTxtAccountName().setValue(
					payIncomeVoucher.get("bai_id").toString());
			accountInput1.getTxtAccountNO().setValue(
					baihm.get("account_no").toString());
			accountInput1.getTxtBankName().setValue(
					baihm.get("bank_name").toString());
		}
		// The payee's number and bank are stored on the record itself, so no lookup is needed.
		if (payIncomeVoucher.get("payee_account_id") != null
				&& !payIncomeVoucher.get("payee_account_id").equals("")) {
			accountInput2.getTxtAccountName().setValue(
					payIncomeVoucher.get("payee_account_id").toString());
			accountInput2.getTxtAccountNO().setValue(
					payIncomeVoucher.get("payee_account_no").toString());
			accountInput2.getTxtBankName().setValue(
					payIncomeVoucher.get("payee_account_bank").toString());

		}

		bs.setValue(payIncomeVoucher.get("bs_id").toString());
		summaryInput.setText(payIncomeVoucher.get("pay_summary_name")
				.toString());
		money.setValue(payIncomeVoucher.get("pay_money"));

	}

	/**
	 * 将字符串中的单引号转义，用于拼入SQL字符串常量
	 */
	private static String escapeSqlLiteral(String value)
	{
		// Each single quote is doubled, so a'b becomes a''b; null passes through as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 执收单位变化自定义事件，需要改变收款人账户中自定义条件
	 */
	public void valueChanged(ValueChangeEvent arg0)
	{
		// Runs only when an ien_id value is selected. Its chr_code, quote-escaped, limits payee
		// accounts to that owner and type 65; for code 001 the condition is and owner_code='001'
		// and account_type='65'.
		if (ien.getSelectedData() != null) {
			XMLData xml = ien.getSelectedData();
			String chr_code = escapeSqlLiteral(PlatformTools.convertStrNullToEmpty(xml
					.get("chr_code")));
			accountInput2.setAddSql(new StringBuffer()
					.append(" and owner_code='").append(chr_code)
					.append("' and account_type='65'").toString());
			// 改变添加的sql语句
			accountInput2.getTxtAccountName().setValue("");
			accountInput2.getTxtAccountNO().setValue("");
			accountInput2.getTxtBankName().setValue("");
			// The same condition, with table alias t, asks the service for default accounts; the
			// first one returned, if any, becomes the payee account.
			WhereObject where = new WhereObject();
			where.setAlias(" t ");
			where.setSpecialSql(new StringBuffer()
					.append(" and owner_code='").append(chr_code)
					.append("' and account_type='65'").toString());
			List list = payIncomeBusiness.getDefaultAccount(where);
			if (list.size() > 0) {
				HashMap hm = (HashMap) list.get(0);
				accountInput2.getTxtAccountName().setValue(hm.get("chr_id"));
			}
			// 设置默认参数
		}
	}
}
