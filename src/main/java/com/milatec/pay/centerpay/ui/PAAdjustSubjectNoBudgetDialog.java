/*
 * Dialog for adjusting the elements of a voucher that has no budget index: a query table on top
 * and an element input panel with confirm and cancel buttons below. Clicking a row loads it into
 * the input panel. Confirm runs save, which checks the entered amount against the loaded available
 * amount. It then builds a negative offset copy of the old voucher (pa_code "002") and a positive
 * copy carrying the edited elements (pa_code "001"), assigns each a clearing bank through makeCB
 * and its shared UICache map, and inserts both lists in one business call. On success it refreshes
 * an owning PAAdjustSubjectNoBudgetPanel and closes.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.dictionary.client.CoaClient;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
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

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PAAdjustSubjectNoBudgetDialog extends JDialog {
	private static final long serialVersionUID = 8652796298175955962L;
	PAQueryAndTablePanel qtPanel;
	private DisplayPanel displayPanel;
	FInputPanel inputPanel;
	private FButton cancelBtn;
	private FButton sureBtn;
	private IPayNormalBusiness payNormalBusiness;
	private IBaseBusiness baseBusiness;
	/**
	 * Used by makeCB; fillPayeeAccount fetches its own dictionary instance.
	 */
	private IDictionary dic = ServiceFactory.getDictionary();

	public PAAdjustSubjectNoBudgetDialog(JFrame frame, DisplayPanel displayPanel) {
		super(frame, "无指标科目调整");
		this.displayPanel = displayPanel;
		init();
		addListeners();
	}

	private void init() {
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		baseBusiness = BusinessFactory.getBaseBusiness();
		qtPanel = new PAQueryAndTablePanel(displayPanel, 2, 3);
		qtPanel
				.getQueryPanel()
				.setBorder(
						new TitledBorder(null, "查询区：", TitledBorder.DEFAULT_JUSTIFICATION,
								TitledBorder.DEFAULT_POSITION, null, null));
		inputPanel = new FInputPanel();
		try {
			// The panel is built from UI id "001" position 1 for the user's bill type; a
			// ControlException is swallowed and the dialog carries on with the panel as it stands.
			inputPanel.create(displayPanel.getCurrentUiID("001", 1), displayPanel.getUser()
					.getBilltype_code(), null, null);
			inputPanel.setBorder(new TitledBorder(null, "要素修改录入区：",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		} catch (ControlException e) {

		}
		cancelBtn = new FButton();
		cancelBtn.setTitle("取消");
		sureBtn = new FButton();
		sureBtn.setTitle("确定");
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.add(sureBtn);
		buttonPanel.add(cancelBtn);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BorderLayout());
		bottomPanel.add("Center", inputPanel);
		bottomPanel.add("South", buttonPanel);
		Container container = this.getContentPane();
		container.setLayout(new BorderLayout());
		container.add("Center", qtPanel);
		container.add("South", bottomPanel);

		// Leaves 160 px at each side and 80 px top and bottom: a 1920x1080 screen gives a 1600x920
		// dialog at (160, 80).
		Dimension dim = this.getToolkit().getScreenSize();
		int h = 80;
		int w = 160;
		int height = (int) dim.getHeight() - h * 2;
		int width = (int) dim.getWidth() - w * 2;
		this.setSize(width, height);
		this.setLocation(w, h);
		// The dialog is shown here, inside the constructor, before addListeners runs; the
		// JDialog(Frame, String) constructor makes it non-modal.
		this.setVisible(true);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				PAAdjustSubjectNoBudgetDialog.this.dispose();
			}
		});
	}

	private void addListeners() {
		// Any click copies the current row into the input panel; with no current row nothing
		// changes.
		qtPanel.getSingleListPanel().getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				XMLData data = qtPanel.getSingleListPanel().getTable().getCurrentRow();
				List voucherList = new ArrayList();
				if (data != null) {
					voucherList.add(data);
				}
				if (voucherList != null && voucherList.size() > 0) {
					ShowVoucherELE(voucherList, inputPanel);
				}
			}
		});
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PAAdjustSubjectNoBudgetDialog.this.dispose();
			}
		});

		sureBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An exception from save is shown as a warning; success stays false, so the fail
				// dialog below follows it, as it also does after save's own warnings.
				boolean success = false;
				try {
					success = save();
				} catch (Exception e1) {
					PlatformTools.showWarningDialog(e1.getMessage() + "！");
				}

				if (success) {
					PlatformTools.showSuccessDialog("录入成功！");

					// Only a PAAdjustSubjectNoBudgetPanel owner gets its current page reloaded.
					if(displayPanel instanceof PAAdjustSubjectNoBudgetPanel){
						 ((PAAdjustSubjectNoBudgetPanel)displayPanel).onJumpCurrentPage();
					}

					PAAdjustSubjectNoBudgetDialog.this.dispose();
				} else {
					PlatformTools.showFailDialog("录入失败！");
				}
			}
		});
	}

	private boolean save() {
		List voucherPlusList = new ArrayList();
		List voucherMinusList = new ArrayList();
		List oldList = new ArrayList();

		// 取选中单据
		XMLData voucherXML = qtPanel.getSingleListPanel().getTable().getCurrentRow();
		if (voucherXML == null) {
			PlatformTools.showWarningDialog("请选择数据！");
			return false;
		}
		// oldList only ever holds this one selected row, so both loops below run once.
		oldList.add(voucherXML);

		// 要素修改录入区数据
		XMLData eleData = inputPanel.getData();
		if (eleData == null) {
			PlatformTools.showWarningDialog("无法获取要素修改录入区数据！");
			return false;
		}
		// 移除未选择的要素字段

		List eleList = getEleCode(this.displayPanel.getUser().getBilltype_code());
		int size = eleList.size();
		for (int i = 0; i < size; i++) {
			if (eleData.get(eleList.get(i).toString().toLowerCase() + "_id") == null) {
				eleData.remove(eleList.get(i).toString().toLowerCase() + "_id");
				eleData.remove(eleList.get(i).toString().toLowerCase() + "_code");
				eleData.remove(eleList.get(i).toString().toLowerCase() + "_name");
			}
		}

		// 校验调整金额：必须为正数且不超过可调整金额
		int j = oldList.size();
		for (int i = 0; i < j; i++) {
			XMLData xml = (XMLData) oldList.get(i);
			// The available amount comes from the business layer by voucher id; null means nothing
			// is left to adjust.
			String strMoney = payNormalBusiness.loadCanUseMoneyOfNoBudget(xml.get("id")
					.toString());
			if (strMoney == null) {
				PlatformTools.showWarningDialog("无可调整金额！");
				return false;
			}
			BigDecimal canuse_money = new BigDecimal(strMoney);
			// The entered adjustment sits in the input field named canuse_money. Null, meaning it
			// is missing or unparseable, is rejected here; zero and negative amounts fail the sign
			// test below.
			BigDecimal back_money = typeToBigDecimal(eleData, "canuse_money");
			if (back_money == null || back_money.equals("") || back_money.equals("0")) {
				PlatformTools.showWarningDialog("选中数据未录入调整金额或调整金额录入为0！");
				return false;
			}
			if (back_money.signum() != 1) {
				PlatformTools.showWarningDialog("调整金额必须录入正数！");
				return false;
			}
			// With 100 available, 120 gives 100 - 120 = -20 and is rejected; 100 gives zero and
			// passes.
			if (canuse_money.subtract(back_money).signum() == -1) {
				PlatformTools.showWarningDialog("调整金额录入不能超过可调整金额！");
				return false;
			}
		}

		int oldCount = oldList.size();
		for (int i = 0; i < oldCount; i++) {
			XMLData data = (XMLData) oldList.get(i);

			BigDecimal back_money = typeToBigDecimal(eleData, "canuse_money");
			// 需要扣减的单据
			PayVoucherDTO payVoucherMinusDto = new PayVoucherDTO();
			// The offset copy is taken before data.putAll(eleData), so it keeps the old elements;
			// reversing the order would give both vouchers the new elements.
			PlatformTools.copyProperties(payVoucherMinusDto, data);
			payVoucherMinusDto.setRg_code(displayPanel.getUser().getRg_code());
			payVoucherMinusDto.setPa_code("002");
			// 科目调整-作冲抵时，设置收款人 为 科目调整
			payVoucherMinusDto.setPayee_account_name("科目调整");
			payVoucherMinusDto.setPayee_account_bank("");
			payVoucherMinusDto.setPayee_account_no("");
			payVoucherMinusDto.setPayee_account_id("");

			// 新增的时候，将billtype的值也都赋上
			payVoucherMinusDto.setBilltype_code(displayPanel.getUser().getBilltype_code());
			// The offset carries the negative amount (30 becomes -30) and points old_pay_id at the
			// original's id.
			BigDecimal payMoney = new BigDecimal("0").subtract(back_money);
			payVoucherMinusDto.setPay_money(payMoney);
			payVoucherMinusDto.setOld_pay_id(payVoucherMinusDto.getId());
			payVoucherMinusDto.setIs_end(0);
			payVoucherMinusDto.setPay_date("");
			payVoucherMinusDto.setClear_date("");
			payVoucherMinusDto.setAgent_bill_id("");
			payVoucherMinusDto.setClear_bill_id("");
			payVoucherMinusDto.setPay_summary_id("");
			payVoucherMinusDto.setPay_summary_code("");
			payVoucherMinusDto.setPay_summary_name("");
			voucherMinusList.add(payVoucherMinusDto);

			// 扣减后的新单据
			PayVoucherDTO payVoucherPlusDto = new PayVoucherDTO();
			// 合并两个XMLData
			data.putAll(eleData);
			PlatformTools.copyProperties(payVoucherPlusDto, data);
			payVoucherPlusDto.setRg_code(displayPanel.getUser().getRg_code());
			payVoucherPlusDto.setPa_code("001");
			// 科目调整-作冲抵时，设置收款人 为 科目调整
			payVoucherPlusDto.setPayee_account_name("科目调整");
			payVoucherPlusDto.setPayee_account_bank("");
			payVoucherPlusDto.setPayee_account_no("");
			payVoucherPlusDto.setPayee_account_id("");

			// 新增的时候，将billtype的值也都赋上
			payVoucherPlusDto.setBilltype_code(displayPanel.getUser().getBilltype_code());
			// Together the pair moves the amount: -30 under the old elements and +30 under the new
			// ones.
			payVoucherPlusDto.setPay_money(back_money);
			payVoucherPlusDto.setOld_pay_id("");
			payVoucherPlusDto.setIs_end(0);
			payVoucherPlusDto.setPay_date("");
			payVoucherPlusDto.setClear_date("");
			payVoucherPlusDto.setAgent_bill_id("");
			payVoucherPlusDto.setClear_bill_id("");
			payVoucherPlusDto.setPay_summary_id("");
			payVoucherPlusDto.setPay_summary_code("");
			voucherPlusList.add(payVoucherPlusDto);
		}

		// The offset list is matched first; if it fails, the new list is not attempted and nothing
		// is inserted.
		boolean bMinus = makeCB(voucherMinusList);
		if (bMinus == false) {
			PlatformTools.showFailDialog("清算账户定值失败！");
			return false;
		}
		boolean bPlus = makeCB(voucherPlusList);
		if (bPlus == false) {
			PlatformTools.showFailDialog("清算账户定值失败！");
			return false;
		}

		this.displayPanel.getUser().setActionType("INPUT");
		boolean sucess;
		try {
			// 根据系统参数决定是否自动填充收款人信息
			String isneedpayeeaccount = payNormalBusiness
					.loadSysPara("PAY_ISNEED_PAYEEACCOUNT");
			// Only the parameter value "1" turns on filling payee accounts from the matched BAC
			// record.
			if (isneedpayeeaccount != null && isneedpayeeaccount.equals("1")) {
				// 详细描述中每一条用款详细记录自动填充收款人信息
				fillPayAccount(voucherMinusList);
				fillPayAccount(voucherPlusList);
			}
			// Both lists go in one call; any exception is rethrown as BaseException with the same
			// message, which the confirm listener shows as a warning.
			sucess = payNormalBusiness.insertVoucherAndBillofAdjustSubject(voucherMinusList,
					voucherPlusList, this.displayPanel.getUser());
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
		return sucess;
	}

	// 统一各种数值类型转成BigDecimal
	public BigDecimal typeToBigDecimal(XMLData data, String key) {
		// BigDecimal is returned as is and Double goes through its string form. Strings of digits
		// such as " 12.50 " are trimmed and parsed to 12.50; other strings and other types give
		// null.
		if (data.get(key) instanceof BigDecimal) {
			return (BigDecimal) data.get(key);
		} else if (data.get(key) instanceof String) {
			String str = (String) data.get(key);
			if (str.matches("\\s*\\d+.?\\d*\\s*") ||str.matches("0|0.0*") ) {
				return new BigDecimal(str.trim());
			}
		} else if (data.get(key) instanceof Double) {
			Double d = (Double) data.get(key);
			return new BigDecimal(d.toString());
		}
		return null;
	}

	// 自动定值
	public boolean makeCB(List list) {
		// Each DTO is matched by the business layer and must come back with a bac_id. The clearing
		// bank for a bac_id is cached in UICache.cacheMatchCb as chr_id, chr_code and chr_name. On
		// a cache miss the first BAC row with that chr_id supplies bank_code, and the first cb row
		// with that chr_code is cached. Any failure returns false at once, leaving earlier entries
		// already updated.
		int n = list.size();
		for (int i = 0; i < n; i++) {
			PayVoucherDTO dto = (PayVoucherDTO) list.get(i);
			try {
				// 自动匹配
				dto = (PayVoucherDTO) baseBusiness.getMatchedELECODE(dto, false);
				if (dto.getBac_id() == null) {
					return false;
				}
				// 更新缓存
				if (UICache.cacheMatchCb.containsKey(dto.getBac_id()) == false) {
					String sql = "and chr_id = '" + escapeSqlLiteral(dto.getBac_id()) + "'";
					List xlist = dic.findEleValues("bac", null, null, true, "", new HashMap(),
							sql);
					if (xlist == null || xlist.size() == 0) {
						dto.setBac_id(null);
						// The message names the voucher number and amount so the user can find the
						// unmatched detail.
						PlatformTools.showFailDialog("支付明细‘" + dto.getVoucher_no() + "，金额为"
								+ dto.getPay_money_str() + "’的清算账户定值失败！请重新挂接支付的定值设置！");
						return false;
					}
					XMLData dataa = (XMLData) xlist.get(0);
					String bank_code = dataa.getSubObject("bank_code").toString();
					sql = "and chr_code = '" + escapeSqlLiteral(bank_code) + "'";
					List xlist2 = dic.findEleValues("cb", null, null, true, "", new HashMap(),
							sql);
					if (xlist2 == null || xlist2.size() == 0) {
						// When no cb row matches the bank code, nothing is cached and matching
						// fails.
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
				// The matched DTO from getMatchedELECODE replaces the list entry, so callers see
				// the filled cb fields.
				list.set(i, dto);
			} catch (Exception e) {
				LogClient.error(e.getMessage());
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	// 将值作为SQL字符串字面量使用时，单引号需成对转义
	private static String escapeSqlLiteral(Object value) {
		// Doubles each single quote (O'Neil becomes O''Neil); null becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}

	// 详细描述中每一条用款详细记录自动填充收款人信息
	private void fillPayAccount(List payVoucherList) {
		int size = payVoucherList.size();
		for (int i = 0; i < size; i++) {
			PayVoucherDTO pvd = (PayVoucherDTO) payVoucherList.get(i);
			fillPayeeAccount(pvd);
		}
	}

	/**
	 * The bank name comes from cb_name, so this must run after makeCB. Account number and name
	 * come from the first BAC row; if there is none, both become empty, replacing the earlier
	 * "科目调整" name.
	 */
	private void fillPayeeAccount(PayVoucherDTO pvd) {
		String accountName = "";
		String accountNO = "";
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
		String sql = "";
		String ele = "BAC";
		pvd.setPayee_account_bank(pvd.getCb_name());
		sql = " and chr_id='" + escapeSqlLiteral(pvd.getBac_id()) + "'";
		List xmlList = dic.findEleValues(ele, null, strStar, true, "", null, sql);
		if (xmlList != null && xmlList.size() > 0) {
			XMLData data = (XMLData) xmlList.get(0);
			accountNO = (String) data.get("account_no");
			accountName = (String) data.get("account_name");
		}
		pvd.setPayee_account_name(accountName);
		pvd.setPayee_account_no(accountNO);
	}

	/**
	 * 根据单据类型编码获取要素编码列表
	 */
	private List getEleCode(String billTypeCode) {
		// Returns only the ele_code strings of the bill type's COA rows, in row order; a missing
		// "row" gives an empty list.
		List eleList = new ArrayList();
		CoaClient coaClient = new CoaClient();
		String coaId = ServiceFactory.getBillTypeServices().getBillTypeByCode(billTypeCode)
				.getCoa_id();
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
	 * True as soon as any visible FTreeAssistInput has a selection; false otherwise, including for
	 * an empty panel.
	 */
	private boolean isSelect(FInputPanel input) {
		List list = input.getSubControls();
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			if (obj instanceof FTreeAssistInput) {
				FTreeAssistInput tree = (FTreeAssistInput) obj;
				if (tree.isVisible() && tree.getSelectedData() != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only the first voucher is loaded into the panel, then updateUI refreshes it.
	 */
	final void ShowVoucherELE(List voucherList, FInputPanel input) {
		if (voucherList != null && voucherList.size() > 0) {
			XMLData xml = (XMLData) voucherList.get(0);
			input.setData(xml);
			input.updateUI();
		}
	}

}
