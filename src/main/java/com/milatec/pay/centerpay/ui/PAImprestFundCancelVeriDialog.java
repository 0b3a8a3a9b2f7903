/*
 * Runs a modal dialog that settles an imprest fund against a plan. The upper list holds imprest
 * rows, the lower list holds plan rows, and the factor panel supplies shared element values. On
 * confirm, save requires one selected imprest row and exactly one plan row with an amount. Both
 * rows must have the same en_code, and the entered amount must not exceed the imprest's
 * canCancel_money. The plan row becomes a pa_code 001 voucher. The imprest becomes a copied
 * pa_code 002 voucher carrying the negated amount. Both get the department account from the
 * dictionary and are inserted together through the business interface.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.client.CoaClient;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 备用金报账窗口
 */

public class PAImprestFundCancelVeriDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Owning display panel; save and addEle2ImprestData read its user, getQuerySql reads its
	 * arguments, and it is refreshed after a successful save.
	 */
	private DisplayPanel panel;
	// 查询面板
	private FQueryPanel queryPanel;
	// 按钮面板
	private JPanel buttonPanel;
	// 确定按钮
	private FButton sure;
	// 取消按钮
	private FButton cancel;

	private PAImprestFundAdjustTopPanel qtPanelTop;

	private PAImprestFundAdjustLowPanel qtPanelLow;
	// 要素面板
	private PAImprestFundFactorPanel factorPanel;
	// pay_voucher表数据
	private XMLData payXMLData;
	// 业务逻辑接口
	private IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();
	// 查询汇总信息的sql
	private String querySql = null;

	/**
	 * Assigned only by the two-argument constructor; addEle2ImprestData passes this value to the
	 * voucher lookup, so with the one-argument constructor that lookup receives null.
	 */
	private CurrentUser user;

	/**
	 * Calls no init, so every panel field stays null and the panel-based methods cannot be used on
	 * an instance built this way.
	 */
	public PAImprestFundCancelVeriDialog() throws HeadlessException {
	}

	public PAImprestFundCancelVeriDialog(DisplayPanel panel) {
		// The dialog is modal and init ends with setVisible(true), so this constructor does not
		// return until the dialog is disposed.
		super(Global.mainFrame, "备用金报账", true);
		this.panel = panel;
		init();
	}

	public PAImprestFundCancelVeriDialog(DisplayPanel panel, CurrentUser user) {
		super(Global.mainFrame, "备用金报账", true);
		this.panel = panel;
		// Must be assigned before init, because init blocks while the dialog is open and save may
		// run during that time.
		this.user = user;
		init();
	}

	/**
	 * Builds the layout top-down: the two list panels stacked in the centre, then the factor panel
	 * with the button row below it. After sizing, it shows the dialog last.
	 */
	public void init() {
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());

		queryPanel = new FQueryPanel();

		JPanel qtPanel = new JPanel();
		qtPanelTop = new PAImprestFundAdjustTopPanel(panel, 2, 5);
		SingleListOprPanel top = qtPanelTop.getSingleListPanel();
		top.setTitle("\u5907\u7528\u91d1                       ");
		qtPanelLow = new PAImprestFundAdjustLowPanel(panel, 3, 3);
		SingleListOprPanel low = qtPanelLow.getSingleListPanel();
		low.setTitle("\u53ef\u7528\u8ba1\u5212                       ");

		// 保证两个列表框尽量扩展
		qtPanel.setLayout(new RowPreferedLayout(1));
		// Both rows get the same constraints, so the imprest list and the plan list share the
		// vertical space.
		qtPanel.add(qtPanelTop, new TableConstraints(1, 1, true));
		qtPanel.add(qtPanelLow, new TableConstraints(1, 1, true));
		topPanel.add("Center", qtPanel);

		factorPanel = new PAImprestFundFactorPanel(panel);
		JPanel fbPanel = new JPanel();
		initButonPanel();
		fbPanel.setLayout(new BorderLayout());
		fbPanel.add("Center", factorPanel);
		fbPanel.add("South", buttonPanel);

		// main
		Container con = getContentPane();
		con.setLayout(new BorderLayout());
		con.add("Center", topPanel);
		con.add("South", fbPanel);

		Dimension dim = this.getToolkit().getScreenSize();
		int h = 60;
		int w = 100;
		// The size comes from the screen minus fixed margins. For example, a 1920x1080 screen
		// gives 1920-500=1420 wide and 1080-240=840 high, placed at (100,60).
		int height = (int) dim.getHeight() - h * 4;
		int width = (int) dim.getWidth() - w * 5;
		this.setSize(width, height);
		this.setLocation(w, h);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		// Must stay the last step, since showing a modal dialog blocks here until dispose.
		this.setVisible(true);
	}

	private void initButonPanel() {
		buttonPanel = new JPanel();
		// 确定按钮
		sure = new FButton();
		sure.setTitle("确定");
		sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// success stays false whenever save throws, so a caught exception shows both the
				// warning and the failure message.
				boolean success = false;
				try {
					// 把单元格编辑状态停止
					qtPanelLow.getSingleListPanel().getTable().stopEditing();
					success = save();
				} catch (Exception e1) {
					PlatformTools.showWarningDialog(e1.getMessage() + "！");
				}
				if (success) {
					PlatformTools.showSuccessDialog("录入成功！");
					dispose();
					// Refreshes the list only when the owner is the cancel-verification panel, so
					// other owners are left unchanged.
					if (panel instanceof PAImprestFundCancelVeriPanel) {
						((PAImprestFundCancelVeriPanel) panel).refresh();
					}
				} else {
					PlatformTools.showSuccessDialog("录入失败！");
				}
			}
		});
		// 取消按钮
		cancel = new FButton();
		cancel.setTitle("取消");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		GridBagLayout gridbag = new GridBagLayout();
		buttonPanel.setLayout(gridbag);

		buttonPanel.add(sure);
		buttonPanel.add(cancel);
		// sure
		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0.0;
		double weighty = 0.0;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.BOTH;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;
		// The confirm button sits in column 1 and cancel in column 2 of row 0, with 5-pixel insets
		// and no extra weight.
		int gridx = 1;
		int gridy = 0;

		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);
		gridbag.setConstraints(sure, con);

		// cancel
		gridx = 2;
		gridy = 0;

		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(cancel, con);
	}

	/**
	 *
	 * @return PAImprestFundFactorPanel
	 */
	public PAImprestFundFactorPanel getFactorPanel() {
		return factorPanel;
	}

	/**
	 *
	 * @param factorPanel
	 *            PAImprestFundFactorPanel
	 */
	public void setFactorPanel(PAImprestFundFactorPanel factorPanel) {
		this.factorPanel = factorPanel;
	}

	/**
	 *
	 * @return DisplayPanel
	 */
	public DisplayPanel getPanel() {
		return panel;
	}

	/**
	 *
	 * @param panel
	 *            DisplayPanel
	 */
	public void setPanel(DisplayPanel panel) {
		this.panel = panel;
	}

	/**
	 *
	 * @return PAImprestFundAdjustLowPanel
	 */
	public PAImprestFundAdjustLowPanel getQtPanelLow() {
		return qtPanelLow;
	}

	/**
	 *
	 * @param qtPanelLow
	 *            PAImprestFundAdjustLowPanel
	 */
	public void setQtPanelLow(PAImprestFundAdjustLowPanel qtPanelLow) {
		this.qtPanelLow = qtPanelLow;
	}

	/**
	 *
	 * @return PAImprestFundAdjustTopPanel
	 */
	public PAImprestFundAdjustTopPanel getQtPanelTop() {
		return qtPanelTop;
	}

	/**
	 *
	 * @param qtPanelTop
	 *            PAImprestFundAdjustTopPanel
	 */
	public void setQtPanelTop(PAImprestFundAdjustTopPanel qtPanelTop) {
		this.qtPanelTop = qtPanelTop;
	}

	/**
	 * 功能：显示计划对应的支付明细 只需要一次把计划中支付使用情况查出后保存到当前行的details中
	 */
	public void showPayDetailsOfPlan() {
		// Loads the payment details for the selected imprest row at most once and caches the list
		// on the row under "details"; later calls return early.
		FTable table = qtPanelTop.getSingleListPanel().getTable();
		XMLData data = table.getCurrentRow();
		if (data == null) {
			PlatformTools.showWarningDialog("没有选中的数据！");
			return;
		}
		List details = (List) data.getSubObject("details");
		if (details != null) {
			return;
		} else {
			// sum_id identifies the imprest or plan summary whose payments are grouped by the
			// query.
			String sum_id = (String) data.getSubObject("sum_id");
			WhereObject where = new WhereObject();
			String sql = getQuerySql();
			// getQuerySql returns "" when the planbilltypecode argument is missing or its bill
			// type has no coding elements; the user is then told to configure it.
			if (sql != null && !sql.equals("")) {
				where.setSpecialSql(sql);
				List list = payNormalBusiness.loadPayDetailsOfPlan1(where,
						sum_id);
				data.put("details", list);
			} else {
				PlatformTools.showWarningDialog("计划的交易凭证没有配置,请以planbilltypecode@数值形式进行配置！");
				return;
			}
		}
	}

	/**
	 * 备用金报账：校验上面选中的备用金和下面录入金额的计划属于同一单位，
	 * 且报账金额不超过可报账金额，然后保存支付凭证
	 *
	 * @return boolean
	 */
	public boolean save() {
		qtPanelTop.getSingleListPanel().getTable().updateUI();
		// A null result means the factor panel is not fully filled in.
		XMLData right = factorPanel.getRightData();
		if (right == null) {
			PlatformTools.showWarningDialog("要素录入区必须全部录入！");
			return false;
		}

		// 获取表上面选中的行
		List topList = qtPanelTop.getSelectedData();

		// Plan rows to settle, taken from the lower table as filtered by getDataWithMoney.
		List lowList = qtPanelLow.getDataWithMoney("low");

		if (topList.size() <= 0) {
			PlatformTools.showWarningDialog("无可报账数据！");
			return false;
		}
		if (lowList.size() == 0) {
			PlatformTools.showWarningDialog("请录入报账金额！");
			return false;
		} else if (lowList.size() > 1) {
			PlatformTools.showWarningDialog("每次只允许报账单条计划额度，请重新录入！");
			return false;
		} else {
			// Only the first row of each list is compared; if more than one imprest row is
			// selected, addEle2ImprestData returns an empty list and save stops at the size check
			// below.
			XMLData topXML = (XMLData) topList.get(0);
			XMLData lowXML = (XMLData) lowList.get(0);
			// A null en_code becomes "" on both sides, so two rows that both lack a unit code are
			// treated as the same unit.
			String topEN = PlatformTools.convertStrNullToEmpty((String) topXML
					.get("en_code"));
			String lowEN = PlatformTools.convertStrNullToEmpty((String) lowXML
					.get("en_code"));
			if (!topEN.equals(lowEN)) {
				PlatformTools.showWarningDialog("必须是同单位之间进行报账，请重新录入！");
				return false;
			}
		}
		// 取得左区内容
		List leftMoney = addEle2ImprestData(topList);
		// null means no source voucher was found, after a warning. A size other than 1 comes from
		// a blank sum_id and returns false with no message of its own; the button handler then
		// reports failure.
		if (leftMoney == null || leftMoney.size() != 1)
			return false;
		List rightMoney = getRightData(right, lowList);

		BigDecimal leftTotal = getTotalMoney(leftMoney);// 左区金额
		BigDecimal rightTotal = getTotalMoney(rightMoney);// 右区金额
		// leftTotal is the imprest's canCancel_money and rightTotal is the entered plan amount.
		// For example, 1000 against 1200 gives -1 and is rejected, while 1000 against 1000 gives 0
		// and passes.
		int result = leftTotal.compareTo(rightTotal);

		// 录入金额不能大于可报账金额
		if (result < 0) {
			PlatformTools.showWarningDialog("输入的支付金额大于可报账金额，请查对后重新录入！");
			return false;
		}
		// 备用金一方记为录入金额的负数
		PayVoucherDTO pvd = (PayVoucherDTO) leftMoney.get(0);
		// Computes x - x - x = -x. For example, a right total of 150 gives 150-150-150 = -150, so
		// the imprest voucher offsets the plan voucher.
		pvd.setPay_money(rightTotal.subtract(rightTotal).subtract(rightTotal));
		// Must run before merging, because it reads rightMoney.get(0) as the plan voucher.
		updateUnitZeroAccount(pvd, rightMoney);
		// 将两个List合并成一个
		rightMoney.addAll(leftMoney);

		// Marks the shared user object as doing an input action before the insert call receives
		// it.
		getPanel().getUser().setActionType("INPUT");

		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			boolean sucess = payNormalBusiness.insertPayVoucherOfAdjustSubject(
					rightMoney, getPanel().getUser());
			return sucess;
		} catch (Exception e) {
			// Rethrows any failure as BaseException; the confirm handler catches it and shows the
			// message. The finally block still restores the cursor.
			throw new BaseException(e.getMessage());
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * 部门零账户处理
	 *
	 * @param pvd
	 * @param rightMoney
	 */
	private void updateUnitZeroAccount(PayVoucherDTO pvd, List rightMoney) {
		// Looks up the department (BAP) record of the first plan voucher by bap_id to get its
		// account number, name and bank code. It then looks up the bank (PB) record by that code
		// to get the bank name. If a lookup list is null, the related fields stay "".
		String accountBank = "";
		String accountName = "";
		String accountNO = "";
		String bank_code = "";

		IDictionary dic = ServiceFactory.getDictionary();
		PayVoucherDTO bzdto = (PayVoucherDTO) rightMoney.get(0);
		String[] strStar = { "*" };
		// 查找部门代码,从而查出这个部门对应的账号等信息
		String sql = " and chr_id=" + quoteLiteral(bzdto.getBap_id());
		List xmlList = dic.findEleValues("BAP", null, strStar,
				true, "", null, sql);
		if (xmlList != null) {
			XMLData data = (XMLData) xmlList.get(0);
			accountNO = (String) data.get("account_no");
			accountName = (String) data.get("account_name");
			bank_code = (String) data.get("bank_code");
		}
		// 查找银行代码,从而查出这个银行对应的行名
		sql = "and chr_code=" + quoteLiteral(bank_code);
		xmlList = dic.findEleValues("PB", null, strStar, true,
				"", null, sql);
		if (xmlList != null) {
			XMLData data = (XMLData) xmlList.get(0);
			accountBank = (String) data.get("chr_name");
		}
		// 收款方账户用刚查出来的部门对应的账号
		bzdto.setPayee_account_bank(accountBank);
		bzdto.setPayee_account_name(accountName);
		bzdto.setPayee_account_no(accountNO);

		// The imprest voucher uses the department account as both payee and payer, while the plan
		// voucher gets it only as payee.
		pvd.setPayee_account_bank(accountBank);
		pvd.setPayee_account_name(accountName);
		pvd.setPayee_account_no(accountNO);
		// 支付方
		pvd.setPay_account_bank(accountBank);
		pvd.setPay_account_name(accountName);
		pvd.setPay_account_no(accountNO);
		// The paying-bank fields of the imprest voucher are copied from the plan voucher.
		pvd.setPb_code(bzdto.getPb_code());
		pvd.setPb_id(bzdto.getPb_id());
		pvd.setPb_name(bzdto.getPb_name());

		// 收款方的零账户和支付方的一样,它们都是部门的零账户

	}

	/**
	 * 根据上面选择的数据进行录入得到和payVoucher结构对应的数据结构
	 *
	 * @param topList
	 *            要进行报帐的明细
	 * @return List
	 */
	public List addEle2ImprestData(List topList) {
		// Converts exactly one selected imprest row into a pa_code 002 voucher. Any other count
		// yields an empty list, and a blank sum_id also yields an empty list. It returns null
		// after a warning when no source voucher exists.
		List topPayVoucherList = new ArrayList();
		if (topList == null || topList.size() != 1)
			return topPayVoucherList;
		XMLData data = (XMLData) topList.get(0);
		if (payXMLData != null) {
			// Extra voucher data from setPayXMLData is merged into the selected row itself, so it
			// changes the table's row object.
			data.putAll(payXMLData);
		}

		String sum_id = (String) data.get("sum_id");
		BigDecimal canCancelMoney = (BigDecimal) data.get("canCancel_money");

		if (!PlatformTools.convertStrNullToEmpty(sum_id).equals("")) {
			WhereObject where = new WhereObject();
			where.and("fromctrlid", "=", quoteLiteral(sum_id));
			where.and("pa_code", "=", "'001'");
			where.and("is_valid", "=", "1");
			where.setSpecialSql(where.toString() + where.getSpecialSql()
					+ " and rownum=1");
			List payVoucherList = payNormalBusiness.loadPayVoucherNoWf(
					getUser(), where, null);
			if (payVoucherList != null && payVoucherList.size() > 0) {
				XMLData xml = (XMLData) payVoucherList.get(0);
				PayVoucherDTO pvd = new PayVoucherDTO();
				// Starts from a copy of the source voucher's properties, then overrides the fields
				// that make it a settlement voucher.
				PlatformTools.copyProperties(pvd, xml);
				String pmCode = "22";// 指备用金报账
				pvd.setPa_code("002");
				pvd.setPayee_account_name("备用金报账");
				pvd.setPm_code(pmCode);

				// UICache.cachePM is shared static state: the payment-method id is loaded only
				// while that cache is empty, and later dialogs reuse it.
				if (UICache.cachePM.size() <= 0) {
					List pmList = payNormalBusiness.loadImprestCancelPM(pmCode);
					if (pmList != null) {
						XMLData pmXML = (XMLData) pmList.get(0);
						UICache.cachePM.put("chrId", pmXML.get("chr_id"));
					}
				}

				pvd.setPm_id((String) UICache.cachePM.get("chrId"));
				pvd.setIs_end(0);
				// Clears the clearing, agent, accounting and daily bill links and dates copied
				// from the source, so the new voucher carries none of them.
				pvd.setClear_bill_id(null);
				pvd.setAgent_bill_id(null);
				pvd.setAcc_bill_id(null);
				pvd.setDay_bill_id(null);
				pvd.setClear_date(null);
				pvd.setPay_date(null);
				pvd.setBilltype_code(getPanel().getUser().getBilltype_code());
				// Temporary amount used only for the limit check in save, which then replaces it
				// with the negated plan total.
				pvd.setPay_money(canCancelMoney);
				topPayVoucherList.add(pvd);
			} else {
				PlatformTools.showWarningDialog("未找到数据，可能备用金明细还未生成支付凭证！");
				return null;
			}
		}
		return topPayVoucherList;
	}

	/**
	 * 将左边填的数据与明细进行合并放到PayVoucherDTO中
	 *
	 * @param left
	 *            左边填写的数据
	 * @param topList
	 *            从上边表中选取的数据
	 * @return List PayVoucherDTO与List对应
	 */
	public List getLeftData(XMLData left, List topList) {
		// For each top row, merges payXMLData and then the left-hand data into the row, so left
		// values win on duplicate keys. Each row then becomes a pa_code 002 voucher with its
		// pay_money negated.
		List topPayVoucherList = new ArrayList();
		for (int i = 0; i < topList.size(); i++) {
			XMLData data = (XMLData) topList.get(i);
			if (payXMLData != null) {
				data.putAll(payXMLData);
			}
			data.putAll(left);
			PayVoucherDTO payVoucherDto = new PayVoucherDTO();
			PlatformTools.copyProperties(payVoucherDto, data);
			payVoucherDto.setPa_code("002");
			payVoucherDto.setPayee_account_name("备用金报账");
			payVoucherDto.setBilltype_code(getPanel().getUser()
					.getBilltype_code());
			BigDecimal payMoney = payVoucherDto.getPay_money();
			// Uses the same x - x - x = -x negation as save; for example, 80 becomes -80.
			payMoney = payMoney.subtract(payMoney).subtract(payMoney);
			payVoucherDto.setPay_money(payMoney);

			topPayVoucherList.add(payVoucherDto);
		}
		return topPayVoucherList;
	}

	/**
	 * 将右边填的数据转换成PayVoucherDTO
	 *
	 * @param right
	 *            XMLData
	 * @param lowList
	 *            List
	 * @return List
	 */
	public List getRightData(XMLData right, List lowList) {
		// Each plan row is merged with the factor-panel values in place, so factor values
		// overwrite the row's own values for the same keys. The row then becomes a pa_code 001
		// voucher.
		List lowPayVoucherList = new ArrayList();
		for (int m = 0; m < lowList.size(); m++) {
			XMLData data = (XMLData) lowList.get(m);
			data.putAll(right);
			// 转换数据结构成PayVoucherDTO
			PayVoucherDTO payVoucherDto = new PayVoucherDTO();
			PlatformTools.copyProperties(payVoucherDto, data);
			payVoucherDto.setPa_code("001");
			payVoucherDto.setPayee_account_name("备用金报账");
			payVoucherDto.setBilltype_code(getPanel().getUser()
					.getBilltype_code());
			lowPayVoucherList.add(payVoucherDto);
		}
		return lowPayVoucherList;
	}

	private static String quoteLiteral(Object value) {
		// Wraps the value in single quotes and doubles any quote inside. For example, O'Hara
		// becomes 'O''Hara', and a null value becomes 'null'.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	private BigDecimal getTotalMoney(List list) {
		// Sums pay_money over the vouchers; an empty list gives 0.
		BigDecimal total = new BigDecimal("0");
		for (int i = 0; i < list.size(); i++) {
			PayVoucherDTO payVoucherDto = (PayVoucherDTO) list.get(i);
			total = total.add(payVoucherDto.getPay_money());
		}
		return total;
	}

	private List getEleCode(String billTypeCode) {
		// Returns the element codes of the coding scheme attached to the given bill type, in "row"
		// order, or an empty list when the scheme has no rows.
		List eleList = new ArrayList();
		CoaClient coaClient = new CoaClient();
		String coaId = ServiceFactory.getBillTypeServices().getBillTypeByCode(
				billTypeCode).getCoa_id();
		XMLData data = coaClient.getCoaDetailbyID(coaId);
		List codeList = (List) data.getSubObject("row");
		if (codeList == null) {
			return eleList;
		}
		for (int i = 0; i < codeList.size(); i++) {
			XMLData ele = (XMLData) codeList.get(i);
			String ele_code = (String) ele.get("ele_code");
			eleList.add(ele_code);
		}
		return eleList;
	}

	/**
	 * @return XMLData
	 */
	public XMLData getPayXMLData() {
		return payXMLData;
	}

	/**
	 * @param payXMLData
	 *            XMLData
	 */
	public void setPayXMLData(XMLData payXMLData) {
		this.payXMLData = payXMLData;
	}

	/**
	 * 获得查询计划与支付明细对应关系的sql
	 *
	 * @return String
	 */
	public String getQuerySql() {
		// Only a built, non-empty query is cached, so a missing configuration is looked up again
		// on every call.
		if (querySql != null) {
			return querySql;
		}
		String planCode = getPanel().getArg("planbilltypecode");
		if (planCode == null || planCode.equals("")) {
			return "";
		} else {
			List payList = getEleCode(planCode);
			if (payList.size() == 0) {
				return "";
			}
			StringBuffer buffer = new StringBuffer();
			String first = (String) payList.get(0);
			// Each element code adds three columns. For example, codes X and Y give
			// "X_id,X_code,X_name,Y_id,Y_code,Y_name".
			buffer.append(first + "_id," + first + "_code," + first + "_name");
			for (int i = 1; i < payList.size(); i++) {
				String s = (String) payList.get(i);
				String part = "," + s + "_id," + s + "_code," + s + "_name";
				buffer.append(part);
			}
			// 另外要素属性
			String other = getPanel().getArg("other");
			if (other != null && !other.equals("")) {
				// Extra element codes from the "other" argument are separated by semicolons and
				// add the same three columns each.
				StringTokenizer s = new StringTokenizer(other, ";");
				while (s.hasMoreTokens()) {
					String ele = s.nextToken();
					String part = "," + ele + "_id," + ele + "_code," + ele
							+ "_name";
					buffer.append(part);
				}
			}
			// The same column list is both selected and grouped on, so the query returns one
			// summed use_money per element combination. fromctrlid is left as a ? placeholder.
			String sql = "select sum(pay_money) use_money, "
					+ buffer.toString()
					+ " from vw_pay_voucher where fromctrlid = ? and is_valid = 1 and is_end = 1 group by ("
					+ buffer.toString() + ")";
			querySql = sql;
			return sql;
		}
	}

	/**
	 * 不显示通用查询，将其隐藏起来
	 *
	 * @param bool
	 *            boolean
	 */
	public void hideCommonQuery(boolean bool) {
		// queryPanel is created in init but never added to the content pane, so this only changes
		// the visibility flag of that component.
		queryPanel.setVisible(!bool);
	}

	/**
	 *
	 * @param bool
	 *            boolean
	 */
	public void hideTopQuery(boolean bool) {
		// These two methods hide or show the query areas inside the imprest and plan list panels.
		qtPanelTop.getQueryPanel().setVisible(!bool);
	}

	/**
	 *
	 * @param bool
	 *            boolean
	 */
	public void hideLowQuery(boolean bool) {
		qtPanelLow.getQueryPanel().setVisible(!bool);
	}

	/**
	 *
	 * @return CurrentUser
	 */
	public CurrentUser getUser() {
		return user;
	}

}
