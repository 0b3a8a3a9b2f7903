/*
 * Batch-creates payment requests from selected rows after the user sets a percentage per pk_code
 * in a setup dialog. Each selected row whose pk_code matches a percentage entry is filled with
 * default and account data. It is given an amount equal to that percentage of its canuse_money,
 * then sorted by pk_code prefix into a direct, an accredited or a real-funding list. The three
 * lists are inserted one after another through the pay business service, and later lists are
 * skipped once an insert returns false. The configure field carries the panel's local
 * configuration from realActionPerform into scaleControl.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PABatchInputPanel;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.BatchInputSetupDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付申请的批量录入是某种意义的数据复制，即按设置的比例将同一预算主体的数据拷贝一定比例，
 * 再对所有的数据进行导入
 */

public class PABatchInputAction extends CommonAction {

	private static final long serialVersionUID = -8750594773350648915L;
	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();
	List payAccreditVoucherList;// 授权支付凭单集合
	List payDirectVoucherList;// 直接支付凭单集合
	List payRealVoucherList;//实拨资金
	/**
	 * Set from the panel at the start of each run; scaleControl reads its point setting, so it
	 * relies on realActionPerform having set this first.
	 */
	BatchInputConfigure configure = null;

	public PABatchInputAction() {

	}

	public PABatchInputAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		PABatchInputPanel panel = (PABatchInputPanel) getPanel();
		configure = panel.getLocalConfigure();
		// Rules configured for plans rather than payment are rejected before any table selection
		// is read.
		if (!configure.getIsPayFunction()) {
			PlatformTools.showFailDialog("当前所选的规则配置了计划的设置，不适合支付批量录入功能！");
			return;
		}

		// Source rows come from the panel's second operation table, not the first.
		List list = this.getPanel().getOperationTable()[1].getSelectedData();
		if (list == null || list.size() < 1) {
			PlatformTools.showFailDialog("请先选择好用款申请数据！");
			return;
		}

		BatchInputSetupDialog dia = new BatchInputSetupDialog(Global.mainFrame,
				configure);
		dia.show(true);

		// A false flag means the dialog was closed without confirming.
		if (!dia.flag) {
			dia.dispose();
			return;
		}
		List pecentList = dia.getActualPencentList();

		if (pecentList.size() == 0) {
			return;
		}

		String pencent = "";

		// The three lists are recreated on every run, so nothing collected by an earlier run is
		// inserted again.
		payDirectVoucherList = new ArrayList();
		payAccreditVoucherList = new ArrayList();
		payRealVoucherList = new ArrayList();
		for (int i = 0, n = list.size(); i < n; i++) {
			XMLData data = (XMLData) list.get(i);
			PayVoucherDTO dto = new PayVoucherDTO();

			String str = data.getSubObject("canuse_money").toString();
			// Each row is compared with every percentage entry by code, so a row yields one DTO
			// per matching entry and none if no entry matches.
			for (int ip = 0; ip < pecentList.size(); ip++) {
				XMLData da = (XMLData) pecentList.get(ip);
				if (da.get("code").toString().equals(
						data.getSubObject("pk_code").toString())) {

					if (this.getPanel().getArg("batchBillCode") != null) {
						data.put("billtype_code", this.getPanel().getArg(
								"batchBillCode"));
					}
					data = configure.fillInDefaultData(data);
					data = configure.fillInAccData(data, false);

					// A null from fillInAccData aborts the whole run with nothing inserted,
					// because the lists are only sent after the loop.
					if (data == null) {
						return;
					}
					pencent = da.getSubObject("pencent").toString();
					// Example: canuse_money 1234.567 and pencent 30 give 37037.010, which divided
					// by 100 and cut down to two places is 370.37.
					String money = new BigDecimal(str).multiply(
							new BigDecimal(pencent)).divide(
							new BigDecimal(100), 2, BigDecimal.ROUND_DOWN)
							.toString();
					money = this.convertToMoneyFormat(money);
					dto = new PayVoucherDTO();
					PlatformTools.populate(dto, data);
					dto.setFromctrlid( data.getSubObject("sum_id").toString());
					// 控制规则小数位数
					BigDecimal dec = this.scaleControl(new BigDecimal(money));
					dto.setPay_money(dec);
					dto.setPayed_money(dec);
					// A zero amount after scaling aborts the whole batch, including rows already
					// sorted into the lists.
					if (dto.getPay_money().doubleValue() - 0 == 0) {
						PlatformTools.showFailDialog("所录入的金额中有数据为零的，将不会形成数据！");
						return;
					}

					// This local variable shadows the field and supplies the pk_code prefixes; a
					// row whose pk_code starts with none of the three prefixes is added to no
					// list.
					IPayConfigure configure = BusinessFactory
							.getPayConfigure();
					String accreditStr = configure.getAccreditPKCode();
					String directStr = configure.getDirectPKCode();
					String realStr= configure.getRealPKCode();

					String pk_code = dto.getPk_code().toString();

					// The direct prefix is tested first, so a pk_code starting with more than one
					// prefix lands in the direct list.
					if (pk_code.startsWith(directStr)) {
						payDirectVoucherList.add(dto);
					} else if (pk_code.startsWith(accreditStr)) {
						payAccreditVoucherList.add(dto);
					} else if (pk_code.startsWith(realStr)) {
						payRealVoucherList.add(dto);
					}
				}
			}
		}

		if (payDirectVoucherList.size() <= 0
				&& payAccreditVoucherList.size() <= 0
				&& payRealVoucherList.size() <= 0) {
			PlatformTools
					.showFailDialog("没有形成合法有效的数据，录入失败。请注意只有本月或是本月之后的月份才能新成数据！");
			return;
		}

		try {
			getPanel().setCursor(new Cursor(Cursor.WAIT_CURSOR));
			boolean result = true;
			// Inserts run in the order direct, accredited, real, and each later insert runs only
			// while result is still true; earlier inserts are not undone here when a later one
			// fails.
			if (payDirectVoucherList.size() > 0) {
				result = payNormalBusiness.insertPayReq(payDirectVoucherList, this.getPanel()
						.getUser());
				payDirectVoucherList.clear();
			}
			if (result && payAccreditVoucherList.size() > 0) {
				result = payNormalBusiness.insertPayReq(payAccreditVoucherList, this
						.getPanel().getUser());
				payAccreditVoucherList.clear();
			}
			if (result && payRealVoucherList.size() > 0) {
				result = payNormalBusiness.insertPayReq(payRealVoucherList, this
						.getPanel().getUser());

			}
			
			if (result) {
				PlatformTools.showSuccessDialog("批量录入操作成功！");
				payRealVoucherList.clear();
				// After success the panel's count is reset and onLast is called on it.
				getPanel().count = 0;
				getPanel().onLast();

			} else {
				PlatformTools.showFailDialog("录入操作失败！");
			}
		} catch (Exception et) {
			// Any exception is shown in an error dialog wrapped in BaseException instead of
			// propagating, and the cursor is still restored in finally.
			ExceptionHandler.showErrorDialog(new BaseException(et.getMessage(),
					et));
			return;
		} finally {
			getPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

	}

	/**
	 * Pads or cuts a decimal string to exactly two fraction digits without rounding, using the
	 * first dot and counting it plus the digits after it: 12 gives 12.00, 12.5 gives 12.50, 12.
	 * gives 12.00, 12.345 gives 12.34.
	 */
	private String convertToMoneyFormat(String str) {
		for (int i = 0, n = str.length(); i < n; i++) {
			if (str.charAt(i) == '.') {
				if ((str.length() - i) >= 3) {
					return str.substring(0, i + 3);
				} else {
					if ((str.length() - i) == 2) {
						return str + "0";
					} else {
						return str + "00";
					}
				}
			}
		}
		return str + ".00";
	}

	/**
	 * Truncates the amount according to the configured point value: -1 keeps two decimals, 0 drops
	 * the decimals, and 1 to 4 zero out that many trailing integer digits. With point 2, 12345.67
	 * moves to 123.4567, is cut to 123 and moves back to 12300. For 0 to 4, truncation applies
	 * only when the integer part exceeds 1, 10, 100, 1000 or 10000 respectively, and any other
	 * point value returns the amount unchanged.
	 */
	private BigDecimal scaleControl(BigDecimal result) {
		int i = configure.getPoint();
		switch (i) {
		case -1:
			result = result.setScale(2, BigDecimal.ROUND_DOWN);
			break;
		case 0:
			if (result.intValue() > 1) {
				result = result.setScale(0, BigDecimal.ROUND_DOWN);
			}
			break;
		case 1:
			if (result.intValue() > 10) {
				result = result.movePointLeft(1);
				result = result.setScale(0, BigDecimal.ROUND_DOWN);
				result = result.movePointRight(1);
			}
			break;
		case 2:
			if (result.intValue() > 100) {
				result = result.movePointLeft(2);
				result = result.setScale(0, BigDecimal.ROUND_DOWN);
				result = result.movePointRight(2);
			}
			break;
		case 3:
			if (result.intValue() > 1000) {
				result = result.movePointLeft(3);
				result = result.setScale(0, BigDecimal.ROUND_DOWN);
				result = result.movePointRight(3);
			}
			break;
		case 4:
			if (result.intValue() > 10000) {
				result = result.movePointLeft(4);
				result = result.setScale(0, BigDecimal.ROUND_DOWN);
				result = result.movePointRight(4);
			}
			break;
		}
		return result;
	}
}
