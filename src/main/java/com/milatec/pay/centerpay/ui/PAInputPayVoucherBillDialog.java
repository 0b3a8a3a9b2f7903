/*
 * Runs a modal Swing dialog for entering or modifying one payment request voucher against a budget
 * plan record. Each constructor first sets functionCode (0 add, 1 modify, 2 add from a selected
 * plan row). It then builds the layout and listeners, optionally preloads the element panel from a
 * voucher or plan DTO, fills payee account and summary defaults, and shows the dialog last. The
 * save listener checks the account and amount, lays the element values over cleanXMLData into a
 * fresh PayVoucherDTO and sends it for insert, or for modify paired with oldDtoList. getBalance
 * fills three plan-amount labels, which only modes 1 and 2 lay out.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PAInputPayVoucherBillDialog extends FDialog {
	private JCheckBox inputCheckBox;// 连续录入
	private PayeeAccountAssistInput accountInput;

	private PayeeSummaryAssistInput summaryInput;
	private FButton quitBtn;

	private FButton clearBtn;
	private DisplayPanel panel;
	private JPanel treePanel;
	private FLabel planLabel;

	private FLabel sumLabel;
	private FLabel readyLabel;

	/**
	 * Element input panel whose sub-controls are cast to FTreeAssistInput everywhere; getTreeCom
	 * finds them by source code and setTreePanel sizes the panel from their count.
	 */
	private FInputPanel treeCard = null;

	private FDecimalField money = null;

	
	/**
	 * On save the element panel values are put over this map, so fields not shown on the panel
	 * still reach the saved DTO; it stays null in mode 0.
	 */
	private XMLData cleanXMLData = null;//用于保存dto中的字段值

	/**
	 * Cleared before each save adds its DTO, so it holds at most one entry when passed to the
	 * business service.
	 */
	private List dtoList = new ArrayList(); // 修改或增加时存放dto；
	/**
	 * Only filled in modify mode, with a separate copy of the voucher being edited, and passed
	 * with dtoList to modifyPayReq.
	 */
	private List oldDtoList = new ArrayList(); // 修改时存放原dto；

	private FButton saveBtn;

	/**
	 * Only assigned in mode 2, by the first getBalance call; later calls re-query the plan by its
	 * sum_id.
	 */
	private FCtrlRecordDTO currentBudget = null; // 当前选中的预算计划数；

	/**
	 * Constructors set this before init, because initDialog and initTreePanel branch on it while
	 * building the layout.
	 */
	private int functionCode = 0; // 功能标记0为增加；1为修改；2合成后的增加；

	List comboList = new ArrayList();
	List showList = new ArrayList();

	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	/**
	 * Pixel height derived in setTreePanel from the number of element controls.
	 */
	private int treePanelHeight;
	private static final int WIDTH = 550;// 窗口宽度

	// 增加
	public PAInputPayVoucherBillDialog(JFrame parent, DisplayPanel npanel) {
		// Add mode runs no payee account or summary lookup; uniqueOperation comes last because it
		// makes the dialog visible.
		super(parent);
		functionCode = 0;
		init(npanel);
		uniqueOperation();
	}

	// 修改
	public PAInputPayVoucherBillDialog(JFrame parent, PayVoucherDTO editDto,
			DisplayPanel npanel) {
		// init(editDto) sets the account and summary texts before the lookups run; in mode 1 those
		// lookups only install their SQL, so the texts are kept.
		super(parent);
		functionCode = 1;
		init(npanel);
		init(editDto);
		addPmPayeeAccount();
		addPayeeSummary();
		uniqueOperation();
	}

	// 合成
	public PAInputPayVoucherBillDialog(JFrame parent, FCtrlRecordDTO editDto,
			DisplayPanel npanel) {
		// The plan record builds the element panel; the lookups that follow prefill the account
		// and summary when the user has exactly one of each.
		super(parent);
		functionCode = 2;
		init(npanel);
		init(editDto);
		addPmPayeeAccount();
		addPayeeSummary();
		uniqueOperation();
	}

	private void init(DisplayPanel npanel) {
		// panel must be assigned before initDialog, which calls panel.getUser and getCurrentUiID
		// while building its inputs.
		this.panel = npanel;
		initDialog();

		addListeners();
		if (this.functionCode == 1){
			// Continuous entry only applies to the add paths, so modify mode hides the checkbox.
			this.inputCheckBox.setVisible(false);
		}
	}

	private void init(PayVoucherDTO editDto) {
		// Builds the element panel from the voucher, sets amount, account and summary texts, and
		// keeps two separate copies for the old/new lists. When the voucher has a fromctrlid, the
		// plan row with that sum_id is loaded and passed with it. Otherwise the default panel is
		// filled from the voucher. A ControlException is only logged, so the dialog still opens.
		this.cleanXMLData = editDto.toXMLData();
		try {
			if (editDto.getFromctrlid() != null) {
				WhereObject wo = new WhereObject();
				ConditionObj obj = new ConditionObj();
				obj.add("and", "sum_id", "=", editDto.getFromctrlid());
				wo.setObject(obj);
				List list = payNormalBusiness.loadPlanBound(this.panel
						.getUser(), wo, new FPaginationDTO()).getDataList();
				if (list != null && list.size() > 0) {
					this.treeCard.create(this.panel
							.getCurrentUiID("001",1), "366", editDto,
							(FCtrlRecordDTO) list.get(0), null); // 预算要素
				} else {
					this.treeCard.create(this.panel
							.getCurrentUiID("001",1));
					this.treeCard.setDataByDto(editDto);
				}
			} else {
				this.treeCard
						.create(this.panel.getCurrentUiID("001",1));
				this.treeCard.setDataByDto(editDto);
			}
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}
		// Must follow create so the height counts the controls just built.
		setTreePanel();
		this.money.setValue(editDto.getPay_money()); // 申请金额；
		String account_no = editDto.getPayee_account_no();
		String account_name = editDto.getPayee_account_name();
		String summary_name = editDto.getPay_summary_name();
		// The account text format follows the selected settlement method: the configured cash code
		// gives type 1 with the name only; any other selection gives type 2 with number and name
		// joined with no separator; no selection gives type 0.
		FTreeAssistInput input = getTreeCom("PM");// 得到结算方式
		XMLData dateS = null;
		if (input != null)
			dateS = input.getSelectedData();
		if (dateS != null
				&& dateS.get("chr_code").equals((BusinessFactory
						.getPayConfigure()).getCashCode())) {
			this.accountInput.setType(1);// 现金；
			this.accountInput.setText(account_name);
		} else if (dateS != null) {// 非现金；
			this.accountInput.setType(2);
			this.accountInput
					.setText(new StringBuffer().append(account_no).append(
							account_name).toString());
		} else {
			this.accountInput.setType(0); // 空白
			if (account_no == null)
				this.accountInput.setText(account_name);
			else {
				this.accountInput.setText(new StringBuffer()
						.append(account_no).append(account_name).toString());
			}
		}
		if (summary_name == null)
			this.summaryInput.setText("");
		else {
			this.summaryInput.setText(summary_name);
		}
		// Two distinct DTOs are filled from the voucher, so the editable entry in dtoList and the
		// original in oldDtoList are different objects.
		PayVoucherDTO dto = new PayVoucherDTO();
		PlatformTools.copyProperties(dto, editDto);

		this.oldDtoList.add(dto);

		PayVoucherDTO temDto = new PayVoucherDTO();
		PlatformTools.copyProperties(temDto, editDto);
		this.dtoList.add(temDto);
		// In mode 1 getBalance adds this voucher's amount back into the available figure.
		getBalance(editDto);
	}

	/**
	 * cleanXMLData comes from the plan record here, which is why the save path can read sum_id
	 * from it as the voucher's fromctrlid.
	 */
	private void init(FCtrlRecordDTO editDto) {
		try {
			this.cleanXMLData = editDto.toXMLData();
		}catch(Exception e){
			LogClient.error(e.getMessage());
		}
		try {
			this.treeCard.create(this.panel
					.getCurrentUiID("001",1), "366", editDto,
					null);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}

		setTreePanel();
		// The mode 2 branch of getBalance never reads its argument, so null is accepted.
		getBalance(null);
	}

	private void uniqueOperation() {
		// Centres the dialog; e.g. on a 1920x1080 screen the 560x400 window is placed at (680,
		// 340).
		this.setSize(new Dimension(560, 400)); // 设置大小
		// 将窗体移动到中央；
		Dimension dim = this.getToolkit().getScreenSize();
		this.setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);
		if (functionCode != 1)
			this.setTitle("支付申请录入");// 标题
		else
			this.setTitle("支付申请修改");// 标题
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.setVisible(true); // 显示
		this.setModal(true); // 模式
	}

	// 预算要素
	public void initTreePanel() {

		// Only add mode creates the element controls here; modes 1 and 2 create them later in
		// init(...) with their DTOs and call setTreePanel again.
		treePanel = new JPanel();
		treePanel.setBorder(new TitledBorder(null, "要素：", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		try {
			treeCard = new FInputPanel();
			if (functionCode == 0) {
				treeCard
						.create(this.panel.getCurrentUiID("001",1));
			}
		} catch (ControlException e) {
			e.printStackTrace();
		}

		setTreePanel();
	}

	private void setTreePanel() {
		// Rounds the control count up to even, halves it and multiplies by 23: 5 controls give 6,
		// then 3, then 69 pixels; no controls give 0.
		if (this.treeCard.getSubControls() == null
				|| this.treeCard.getSubControls().size() < 0)
			this.treePanelHeight = 0;
		else
			this.treePanelHeight = this.treeCard.getSubControls().size();
		if (this.treePanelHeight % 2 == 1)
			this.treePanelHeight = this.treePanelHeight + 1;
		this.treePanelHeight = this.treePanelHeight / 2;
		this.treePanelHeight = this.treePanelHeight * 23;
		treePanel.setLayout(new BorderLayout());
		treePanel.add(this.treeCard, BorderLayout.CENTER);
		treePanel.setPreferredSize(new Dimension(500, treePanelHeight));
	}

	void addListeners() {
		saveBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Rejects an empty account text before any amount check.
				if (accountInput.getText().equals("")) {
					PlatformTools.showFailDialog("收款账户不许为空，请重新输入！");
					return;
				}
				// The amount must be present and positive; zero and negative values only warn and
				// return, so nothing is saved.
				if (money.getValue() != null) {
					if (new BigDecimal(money.getValue().toString())
							.doubleValue()
							- (double) (0) == 0) {
						PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
						return;
					} else if (new BigDecimal(money.getValue().toString())
							.doubleValue()
							- (double) (0) < 0) {
						PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据！");
						return;
					}
				} else {
					PlatformTools.showFailDialog("金额不许为空，请重新输入！");
					return;
				}
				// These lookups run outside the try below, so a PlatformException from
				// setEnPayAcount is not turned into the incomplete-input message.
				XMLData data = treeCard.getData();// 得到预算要素的值；
				String en_code = (String) data.get("en_code");
				XMLData payAccountdata = setEnPayAcount(en_code);// 通过单位代码得到付款银行；
				XMLData accountData = accountInput.getData();// 收款账户、结算方式；
				XMLData summaryData = summaryInput.getValue();
				PayVoucherDTO temdto = new PayVoucherDTO();
				try {
					// In the add modes the element values override cleanXMLData and the plan's
					// sum_id becomes fromctrlid; in mode 0 only the panel data is used. In mode 1
					// the existing fromctrlid is kept, or null if absent.
					if (functionCode == 0 || functionCode == 2) {
						if (cleanXMLData != null){
							cleanXMLData.putAll(data);
							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
							temdto.setFromctrlid(cleanXMLData.get("sum_id").toString());
						} else {
							PlatformTools.populate(temdto, data);
						}
					} else {
						if(cleanXMLData != null){
							cleanXMLData.putAll(data);
							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
							Object fromctrlid = cleanXMLData.get("fromctrlid");
							temdto.setFromctrlid(fromctrlid == null ? null : fromctrlid.toString());
						}
							
					}
					// money was checked non-null above, so the amount is always set here.
					if (money != null) // 将金额值传给dto；
						temdto.setPay_money(new BigDecimal(money.getValue()
								.toString()));
					// chr_id is optional, but a missing bank_name, payee_name or account_no throws
					// NullPointerException, which the catch below reports as incomplete input.
					if (accountData != null) {
						if (accountData.get("chr_id") != null)
							temdto.setPayee_account_id(accountData.get("chr_id")
									.toString());
						temdto.setPayee_account_bank(accountData.get("bank_name")
								.toString());
						temdto.setPayee_account_name(accountData.get("payee_name")
								.toString());
						temdto.setPayee_account_no(accountData.get("account_no")
								.toString());
					}
					// The picked summary record is used only while its name still matches the
					// text; retyping after a pick saves just the typed name with no id or code.
					if (summaryData != null
							&& summaryData.get("chr_name").equals(
									summaryInput.getText())) {
						temdto.setPay_summary_id(summaryData.get("chr_id")
								.toString());
						temdto.setPay_summary_code(summaryData.get("chr_code")
								.toString());
						temdto.setPay_summary_name(summaryData.get("chr_name")
								.toString());
					} else
						temdto.setPay_summary_name(summaryInput.getText());
					// Payer bank fields are filled only when setEnPayAcount found a record of the
					// required account type.
					if (payAccountdata != null) {
						temdto.setBap_id(payAccountdata.get("chr_id").toString());
						temdto
								.setBap_code(payAccountdata.get("chr_code")
										.toString());
						temdto
								.setBap_name(payAccountdata.get("chr_name")
										.toString());
					}
					// Empties the list so exactly one DTO is sent, even after earlier saves in
					// continuous entry.
					while (dtoList.size() > 0) {
						dtoList.remove(0);
					}
					dtoList.add(temdto);
				} catch (NullPointerException exception) {
					exception.printStackTrace();
					PlatformTools.showFailDialog("录入信息不完整，请检查后重新录入！");
					return;
				}

				if (functionCode == 0 || functionCode == 2) { // 增加
					boolean resultFlag = saveAct();
					// The owning panel is refreshed only when it is a PAAccreditBillInput and the
					// save succeeded; otherwise the dialog stays open.
					if (panel instanceof PAAccreditBillInput && resultFlag) { // 如果数据保存操作成功；
						if (inputCheckBox.isSelected()) { // 判断是否连续录入；
							// currentBudget is only set in mode 2, so in mode 0 this is NaN and
							// never equals the amount. In mode 2 an amount equal to the remaining
							// plan, e.g. 500 against 500, closes the dialog.
							double recordMoney = currentBudget == null ? Double.NaN
									: new BigDecimal(currentBudget.getCanuse_money()).doubleValue();
							double dialogMoney = temdto.getPay_money()
									.doubleValue();
							if (recordMoney == dialogMoney) { // 如果可用剩余计划数和申请金额相等；
								panel.onJumpCurrentPage();
								PAAccreditBillInput paneln = (PAAccreditBillInput) panel;
								paneln.showPlanBound(null);
								dispose();
							}
							// In continuous entry the panel is refreshed, the mode 2 labels are
							// re-read from the plan and the amount is cleared for the next entry.
							panel.onJumpCurrentPage();
							PAAccreditBillInput paneln = (PAAccreditBillInput) panel;
							paneln.showPlanBound(null);

							if (functionCode == 2)
								getBalance(new PayVoucherDTO());

							money.setValue("");

						} else { // 如果不连续录入；
							panel.onJumpCurrentPage();
							PAAccreditBillInput paneln = (PAAccreditBillInput) panel;
							paneln.showPlanBound(null);
							if (functionCode == 2)
								getBalance(new PayVoucherDTO());
							dispose();
						}
					}
				} else {
					// Modify closes the dialog only after a confirmed, successful update.
					boolean resultFlag = modifyAct(); // 修改 ；
					if (panel instanceof PAAccreditBillInput && resultFlag) {
						panel.onJumpCurrentPage();
						PAAccreditBillInput paneln = (PAAccreditBillInput) panel;
						paneln.showPlanBound(null);
						dispose();
					}
				}
			}

			// 修改
			private boolean modifyAct() {
				// Only a result of 1 from the box goes on to the update; anything else returns
				// false without calling the service.
				MessageBox box = new MessageBox("确定修改当前数据？", 2, 3);
				box.setVisible(true);
				if (1 != box.getResult())
					return false;
				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					if (payNormalBusiness.modifyPayReq(oldDtoList, dtoList,
							panel.getUser())) {
						PlatformTools.showSuccessDialog("信息修改成功！");
						return true;
					} else {
						PlatformTools.showFailDialog("修改失败！");
						return false;
					}
				} catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);
					return false;
				} finally {
					// The cursor is reset in finally, so it returns to normal after a failure or
					// exception too.
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}

			// 增加
			private boolean saveAct() {
				// Inserts without asking for confirmation; it returns true only when the service
				// reports success, and a BaseException is shown as an error dialog.
				try {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					if (payNormalBusiness.insertAccreditPayVoucherBillReq(
							dtoList, panel.getUser())) {
						PlatformTools.showSuccessDialog("信息录入成功！");
						return true;
					} else {
						PlatformTools.showFailDialog("录入失败！");
						return false;
					}
				} catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);
					return false;
				} finally {
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});

		quitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		clearBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List clrList = treeCard.getSubControls();
				// Outside modify mode, every editable element control is emptied; the amount is
				// cleared in every mode.
				if (functionCode != 1) { // 不是修改 改为清空；
					for (int i = 0; i < clrList.size(); i++) {
						FTreeAssistInput temInput = (FTreeAssistInput) clrList
								.get(i);
						if (temInput.isEditable())
							temInput.setValue("");
					}
				}
				money.setValue(null);
			}
		});

		// Walks the element controls until one whose source is PK is reached or the list ends;
		// with no controls it returns at once.
		FTreeAssistInput ntem = null;
		List ctrlList = treeCard.getSubControls();
		if (ctrlList == null || ctrlList.size() <= 0) {
			return;
		}
		int i = 0;
		do {
			ntem = (FTreeAssistInput) ctrlList.get(i);
			i++;
		} while (!"PK".equals(ntem.getSource()) && i < ctrlList.size());
	}

	private XMLData setEnPayAcount(String en_code) {
		// Looks up paying accounts in dictionary element bap by owner_code. A lookup failure and
		// an empty result both throw PlatformException, and the first record with account_type
		// "12" is returned, or null. String.valueOf turns a null unit code into the text "null".
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
		// 单引号转义，防止拼接进查询条件时被注入
		String sql = new StringBuffer().append(" and owner_code='").append(
				String.valueOf(en_code).replace("'", "''")).append("'").toString();
		List xmlList = null;
		try {
			xmlList = dic
					.findEleValues("bap", null, strStar, true, "", new HashMap(), sql); // 资金结算账号
		} catch (Exception e) {
			throw new PlatformException(new StringBuffer().append("预算单位为")
					.append(en_code).append("的付款账户未找到，请与系统管理员联系。").toString());
		}
		if (xmlList == null || xmlList.size() == 0)
			throw new PlatformException(new StringBuffer().append("预算单位为")
					.append(en_code).append("的付款账户未找到，请与系统管理员联系。").toString());
		for (int i = 0; i < xmlList.size(); i++) {
			XMLData data = (XMLData) xmlList.get(i);
			if (data.getSubObject("account_type").toString().equals("12"))
				return data;
		}
		return null;
	}

	void initDialog() {
		// Stacks the sections in rows 0 to 4, with row 2 only in modes 1 and 2. The shared
		// constraints object has all its fields reset before each add.
		getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints frameCon = new GridBagConstraints();

		// Must run first, because treePanel is created there before it is added below.
		initTreePanel();

		frameCon.fill = GridBagConstraints.BOTH;
		frameCon.gridx = 0;
		frameCon.gridy = 0;
		frameCon.weightx = 1;
		frameCon.weighty = 1;

		getContentPane().add(treePanel, frameCon); // treePanel面板

		JPanel accountPanel = accountPanel();
		frameCon.gridx = 0;
		frameCon.gridy = 1;
		frameCon.weightx = 1;
		frameCon.weighty = 1;
		frameCon.fill = GridBagConstraints.BOTH;

		getContentPane().add(accountPanel, frameCon); // 账户及摘要

		if (functionCode == 2 || functionCode == 1) {
			JPanel labelPanel = labelPanel();

			frameCon.gridx = 0;
			frameCon.gridy = 2;
			frameCon.weightx = 1;
			frameCon.weighty = 1;
			frameCon.fill = GridBagConstraints.BOTH;

			getContentPane().add(labelPanel, frameCon); // 显示标签
		}
		JPanel moneyPanel = moneyPanel();
		frameCon.fill = GridBagConstraints.BOTH;
		frameCon.gridx = 0;
		frameCon.gridy = 3;
		frameCon.weightx = 1;
		frameCon.weighty = 1;
		getContentPane().add(moneyPanel, frameCon); // 金额；

		JPanel btnPanel = btnPanel();
		frameCon.gridx = 0;
		frameCon.gridy = 4;
		frameCon.weightx = 1;
		frameCon.weighty = 1;
		frameCon.fill = GridBagConstraints.BOTH;
		getContentPane().add(btnPanel, frameCon); // 按钮
	}

	private JPanel accountPanel() {
		// The payee account input sits next to the summary input, both tied to the current user.
		// The pf element control, if found, switches the account input type: cleared gives 0, a
		// pf_code equal to the configured blank-check code gives 1, any other code gives 2.
		final JPanel accountPanel = new JPanel();
		accountPanel.setBorder(new TitledBorder(null, "账户及摘要：", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		accountPanel.setLayout(new GridBagLayout());

		GridBagConstraints gcb = new GridBagConstraints();
		gcb.anchor = GridBagConstraints.NORTH;
		accountInput = new PayeeAccountAssistInput(this.panel.getUser());
		gcb.gridx = 0;
		gcb.gridy = 0;
		accountPanel.add(this.accountInput, gcb);

		summaryInput = new PayeeSummaryAssistInput(panel.getUser());
		gcb.fill = GridBagConstraints.NONE;
		gcb.gridx = 1;
		this.summaryInput.setTitle("  摘     要：");
		accountPanel.add(summaryInput, gcb);
		accountPanel.setPreferredSize(new Dimension(500, 100));

		final IPayConfigure con = BusinessFactory.getPayConfigure();
		final String blankStr = con.getBlankCheck();
		if (blankStr == null) {
			PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
		}

		// This runs during initDialog, but in modes 1 and 2 the element controls are only created
		// later in init(...), so the lookup runs before those controls exist.
		FTreeAssistInput input = getTreeCom("pf");
		if (input != null) {
			input.addValueChangeListener(new ValueChangeListener() {

				public void valueChanged(ValueChangeEvent e) {
					if (input.getValue() == null) {
						accountInput.setTypes(0); // 空白状态；
						return;
					}
					String str = (String) ((XMLData) input.getValue())
							.getSubObject("pf_code");
					// A selection with no pf_code leaves the account type unchanged.
					if (str == null)
						return;

					if (blankStr != null && str.equals(blankStr)) {
						accountInput.setTypes(1); // 是空白支票；
					} else {
						accountInput.setTypes(2); // 不是空白支票；
					}
				}
			});
		}
		return accountPanel;

	}

	/**
	 * Loads the account defaults first, then attaches the listener to the PM settlement control
	 * when it exists.
	 */
	private void addPmPayeeAccount() {
		addPayeeAccount();
		FTreeAssistInput input = getTreeCom("PM");
		if (input != null)
			addPayeeAccountListener(input);
	}

	/**
	 * Queries the current user's payee accounts. Modify mode only installs the query as the
	 * input's lookup SQL, keeping the text set by init(editDto). Other modes prefill "number
	 * name", or the name alone, when there is exactly one account; with none or several the text
	 * is blank.
	 */
	private void addPayeeAccount() {
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
		String sql = new StringBuffer()
				.append("AND account_type=63 and create_user='").append(
						this.panel.getUser().getUserId()).append("'")
				.toString();
		List xmlList = dic.findEleValues("PAYEE_ACCOUNT", null, strStar, true,
				"", null, sql);
		if (functionCode == 1) {
			accountInput.setSql(sql);
		} else {
			if (xmlList.size() > 1)
				accountInput.setText("");
			else if (xmlList.size() == 1) {
				XMLData dataTem = (XMLData) xmlList.get(0);

				if (dataTem.get("account_no") == null)
					this.accountInput.setText(dataTem.getSubObject("chr_name")
							.toString());
				else {
					this.accountInput.setText(new StringBuffer().append(
							dataTem.getSubObject("account_no").toString())
							.append(" ").append(
									dataTem.getSubObject("chr_name").toString())
							.toString());
				}

				accountInput.setData(dataTem);
			} else {
				accountInput.setText("");
			}

			accountInput.setSql(sql);
		}
	}

	private void addPayeeAccountListener(final FTreeAssistInput input) {
		// Any settlement change reruns addPayeeAccount after setting type 1 for the configured
		// cash code or 2 otherwise; a cleared selection does nothing.
		input.addValueChangeListener(new ValueChangeListener() {// 添加事件，当结算方式发生变化时进行查询
					public void valueChanged(ValueChangeEvent e) {
						PayVoucherDTO editDto = null;
						XMLData dateS = input.getSelectedData();
						XMLData dataTem = null;
						if (dateS == null)
							return;
						if (dateS.getSubObject("chr_code") != null) {
							String char_code = dateS.getSubObject("chr_code")
									.toString();
							if (char_code
									.equals(BusinessFactory.getPayConfigure()
											.getCashCode())) {
								accountInput.setType(1);// 现金；
								addPayeeAccount();
							} else {
								accountInput.setType(2);
								addPayeeAccount();
							}
						} else {
							PlatformTools
									.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式！");
							return;
						}
					}
				});
	}

	private void addPayeeSummary() {
		// Same pattern as addPayeeAccount for the user's pay summaries: mode 1 only sets the
		// lookup SQL, and otherwise a single summary is prefilled with its name and record.
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
		String sql = new StringBuffer().append("and create_user='").append(
				this.panel.getUser().getUserId()).append("'").toString();
		List xmlList = dic.findEleValues("PAY_SUMMARY", null, strStar, true,
				"", null, sql);
		if (functionCode == 1) {
			summaryInput.setSql(sql);
		} else {
			if (xmlList.size() > 1)
				summaryInput.setText("");
			else if (xmlList.size() == 1) {
				XMLData dataTem = (XMLData) xmlList.get(0);
				summaryInput.setText(dataTem.getSubObject("chr_name").toString());
				summaryInput.setValue(dataTem);
			} else {
				summaryInput.setText("");
			}
			summaryInput.setSql(sql);
		}
	}

	private JPanel labelPanel() {
		// Lays out approved, used and available labels in red, left to right; their titles are
		// filled later by getBalance.
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new GridBagLayout());

		this.planLabel = new FLabel();
		this.sumLabel = new FLabel();
		this.readyLabel = new FLabel();
		this.planLabel.setTitleColor("#ff0000");
		this.sumLabel.setTitleColor("#ff0000");
		this.readyLabel.setTitleColor("#ff0000");
		GridBagConstraints con = new GridBagConstraints();
		this.planLabel.setText("");
		con.gridx = 0;
		con.gridy = 0;
		con.weightx = 1;
		con.weighty = 1;
		con.insets = new java.awt.Insets(0, 5, 0, 5);
		con.ipadx = 20;
		con.fill = GridBagConstraints.WEST;
		labelPanel.add(sumLabel, con);
		con.gridx = 1;

		labelPanel.add(readyLabel, con);
		con.gridx = 2;
		con.weightx = 1;
		con.weighty = 1;
		con.fill = GridBagConstraints.EAST;
		labelPanel.add(this.planLabel, con);

		labelPanel.setPreferredSize(new Dimension(500, 5));
		return labelPanel;
	}

	private JPanel btnPanel() {
		// The buttons created here are used by addListeners, so initDialog must run before it, as
		// init(npanel) does.
		JPanel btnPanel = new JPanel();

		btnPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		this.inputCheckBox = new JCheckBox();
		this.inputCheckBox.setText("连续录入");
		btnPanel.add(inputCheckBox);
		saveBtn = new FButton();
		saveBtn.setText("保存");
		saveBtn.setBorderVisible(true);
		btnPanel.add(saveBtn);
		clearBtn = new FButton();
		clearBtn.setText("清空 ");
		clearBtn.setBorderVisible(true);
		btnPanel.add(clearBtn);
		quitBtn = new FButton();
		quitBtn.setText("退出");
		quitBtn.setBorderVisible(true);
		btnPanel.add(quitBtn);
		btnPanel.setPreferredSize(new Dimension(500, 10));
		return btnPanel;
	}

	private JPanel moneyPanel() {
		JPanel moneyPanel = new JPanel();
		moneyPanel.setBorder(new TitledBorder(null, "金额：", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		moneyPanel.setPreferredSize(new Dimension(500, 20));
		moneyPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// The amount field whose value the save listener checks and copies as pay_money.
		this.money = new FDecimalField();
		this.money.setTitle("申请金额：");
		this.money.setProportion(0.25f);
		this.money.setPreferredSize(new Dimension(240, 20));

		JLabel lab = new JLabel("元");

		moneyPanel.add(money);
		moneyPanel.add(lab);

		return moneyPanel;
	}

	// 查询计划数据并刷新可申请、总批复及已用计划数标签
	private void getBalance(PayVoucherDTO editDto) {
		// Mode 2 takes its plan record from the current row of the panel's second operation table
		// on the first call, then re-queries by sum_id. Other modes query by the voucher's
		// fromctrlid and leave the labels unchanged when nothing matches.
		FCtrlRecordDTO dto = null;
		if (functionCode == 2) { // 合成
			if (this.currentBudget == null) {
				FTable table = this.panel.getOperationTable()[1];
				XMLData data = table.getCurrentRow();
				dto = new FCtrlRecordDTO();
				try {
					dto.copy(data);
				} catch (Exception e) {
					LogClient.error(e.getMessage());
				}
				this.currentBudget = dto;
			} else { // 如果为合成状态时，合成添加后执行此操作，只刷新label
				WhereObject where = new WhereObject();
				ConditionObj obj = new ConditionObj();
				obj.add("and", "sum_id", "=", this.currentBudget.getSum_id());
				where.setObject(obj);
				List list = payNormalBusiness.loadAllPlanBound(this.panel
						.getUser(), where, null);
				if (list != null && list.size() > 0) {
					dto = (FCtrlRecordDTO) list.get(0);
				}
			}
		} else {
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			obj.add("and", "sum_id", "=", editDto.getFromctrlid());
			where.setObject(obj);
			List list = payNormalBusiness.loadAllPlanBound(this.panel.getUser(),
					where, null);
			if (list != null && list.size() > 0) {
				dto = (FCtrlRecordDTO) list.get(0);
			} else {
				return;
			}
		}
		// Modify mode counts the edited voucher as not yet spent. With canuse 1000, use 4000 and a
		// voucher of 300, available shows 1,300 and used shows 3,700. Approved is always avi minus
		// minus_money. Numbers use the default locale format.
		NumberFormat nf = NumberFormat.getInstance();
		BigDecimal f = null;
		if (functionCode == 1) { // 修改
			f = new BigDecimal(dto.getCanuse_money()).add(editDto
					.getPay_money());
		} else {
			f = new BigDecimal(dto.getCanuse_money());
		}
		this.planLabel.setTitle(new StringBuffer().append("可申请计划数:").append(
				nf.format(f.doubleValue())).toString());

		f = new BigDecimal(dto.getAvi_money()).subtract(new BigDecimal(dto
				.getMinus_money()));
		this.sumLabel.setTitle(new StringBuffer().append("总批复计划数：").append(
				nf.format(f.doubleValue())).toString());

		if (functionCode == 1) { // 修改
			f = new BigDecimal(dto.getUse_money()).subtract(editDto
					.getPay_money());
		} else {
			f = new BigDecimal(dto.getUse_money());
		}
		this.readyLabel.setTitle(new StringBuffer().append("已用计划数：").append(
				nf.format(f.doubleValue())).toString());

	}

	private FTreeAssistInput getTreeCom(String code) {
		// Returns the first element control whose source equals the code exactly, so "PM" and "pf"
		// are matched case-sensitively; null when none matches or there are no controls.
		FTreeAssistInput ntem = null;
		List ctrlList = treeCard.getSubControls();
		if (ctrlList == null || ctrlList.size() <= 0) {
			return null;
		}
		int i = 0;
		do {
			ntem = (FTreeAssistInput) ctrlList.get(i);
			i++;
			if (ntem.getSource().equals(code)) {
				return ntem;
			}
		} while (i < ctrlList.size());
		return null;
	}

	public PayeeAccountAssistInput getAccountInput() {
		return accountInput;
	}

	public void setAccountInput(PayeeAccountAssistInput accountInput) {
		this.accountInput = accountInput;
	}
}
