/*
 * Registers receipts for the pay voucher bills checked in the panel's first operation table. Each
 * checked row becomes a PayVoucherBillDTO with PayVoucherDTO details built from its "details"
 * sub-list. Bills are then split: a nonzero total pay amount, or a zero total whose first detail
 * is nonzero, goes to normal receipt registration through doSaveVouReceipt_comsionAndVoucher; a
 * zero total with a zero first detail goes to return-ticket registration through
 * withdrawReceipt_voucherBill. Messages returned by both calls are joined into one dialog, and
 * timings are printed to standard output.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PABaseReceiptRegisterPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 支付凭证回单保存分为两种逻辑：实划数为零的按退票回单登记，实划数不为零的
 * 进行支付凭证回单的登记，两种逻辑在提示信息中也有所区别
 */
public class PAPayVoucherReceiptSaveAction extends CommonAction {
	private static final long serialVersionUID = -5889934986629804652L;

	/**
	 * Both services are looked up lazily on first use and kept for later runs.
	 */
	private IPayNormalBusiness payNormalBusiness;

	private IPayConfigure payConfigure;

	/**
	 * 默认的构造函数
	 * 
	 */
	public PAPayVoucherReceiptSaveAction() {
		super();
	}

	/**
	 * 带参数的构造函数
	 * 
	 * @param displayPanel
	 */
	public PAPayVoucherReceiptSaveAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	/**
	 * 按不同情况将支付凭证回单分为不同类型登记
	 * 
	 */
	public void realActionPerform(ActionEvent e) {
		WhereObject whereObject = null;
		List receiptDTOList = new ArrayList();
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory
					.getPayNormalBusiness();
		}
		// The start time is kept so the total run time can be printed once registration finishes.
		long start = System.currentTimeMillis();
		System.out.println("支付凭证回单登记start" + start);
		if (payConfigure == null) {
			payConfigure = BusinessFactory.getPayConfigure();
		}
		// Only rows ticked by check box count here, not the highlighted table selection.
		List selectedList = getPanel().getOperationTable()[0]
				.getSelectedDataByCheckBox();
		if (selectedList != null && selectedList.size() > 0) {
			List receiptList = new ArrayList();// 支付凭证回单
			List retrnBillList = new ArrayList();// 退票回单
			Global.mainFrame.setCursor(java.awt.Cursor.WAIT_CURSOR);
			for (Iterator iter = selectedList.iterator(); iter.hasNext();) {
				PayVoucherBillDTO billDTO = new PayVoucherBillDTO();
				XMLData xml = (XMLData) iter.next();
				List detailList = (ArrayList) (xml.get("details"));
				// The bill fields come from the row through populate; the details list is read
				// from the same row under the key "details".
				PlatformTools.populate(billDTO, xml);
				// 有明细的话再转化
				List voucherDTOList = new ArrayList();
				// 设置凭证明细DTO
				if (detailList != null && detailList.size() > 0) {
					for (Iterator iterator = detailList.iterator(); iterator
							.hasNext();) {
						PayVoucherDTO voucherDTO = new PayVoucherDTO();
						PlatformTools.populate(voucherDTO,
								(XMLData) iterator.next());
						voucherDTOList.add(voucherDTO);
					}
				}
				// Details are set only when at least one was built, so a row without them leaves
				// the bill's details as populate produced them and triggers the server load below
				// when the total is zero.
				if (voucherDTOList != null && voucherDTOList.size() > 0) {
					billDTO.setDetails(voucherDTOList);
				}
				receiptDTOList.add(billDTO);
			}
			int size = receiptDTOList.size();
			for (int i = 0; i < size; i++) {
				PayVoucherBillDTO billDTO = (PayVoucherBillDTO) receiptDTOList
						.get(i);
				BigDecimal payMoney = billDTO.getPay_money();
				// 总实划数不为0，数据放入receiptList
				if (payMoney.compareTo(new BigDecimal("0")) != 0) {
					receiptList.add(billDTO);
				}
				// 总实划数为0时，找出它下面的第一条明细，看它的实划数是否为0,
				// 若它的第一条明细的实划数不为0，入 receiptList
				// 若它的第一条明细的实划数也为0，整笔数据入retrnBillList
				else if (payMoney.compareTo(new BigDecimal("0")) == 0) {
					List list = null;
					list = billDTO.getDetails();
					// Details missing from the row are loaded from the server by voucher_bill_id,
					// with the data type taken from the panel; this cast requires the panel to be
					// a PABaseReceiptRegisterPanel.
					if (list == null || list.size() <= 0) {
						String id = billDTO.getId();// 支付凭证id
						whereObject = new WhereObject();
						whereObject.and("voucher_bill_id", "=", "'" + id
								+ "'");
						List detailList = payNormalBusiness
								.loadPayVoucherReceiptDetailDTO(
										whereObject,
										null,
										((PABaseReceiptRegisterPanel) getPanel())
												.getDataType());// 从界面来
						// Loaded details are stored on the bill so the registration call receives
						// them too.
						billDTO.setDetails(detailList);
						list = detailList;
					}
					// Only the first detail decides the route: a zero-total bill whose first
					// detail pays 150.00 is registered as a normal receipt, while one whose first
					// detail is also 0 is registered as a return ticket.
					PayVoucherDTO detailDTO = (PayVoucherDTO) list.get(0);
					if (detailDTO.getPay_money().compareTo(
							new BigDecimal("0")) != 0) {
						receiptList.add(billDTO);
					} else {
						retrnBillList.add(billDTO);
					}
				}
			}
			try {
				// Messages from both registration calls are appended one after another with no
				// separator between them.
				StringBuffer warnings = new StringBuffer(1000);
				if (receiptList != null && receiptList.size() > 0) {
					List normalReceiptInvalidList = payNormalBusiness
							.doSaveVouReceipt_comsionAndVoucher(receiptList,
									getPanel().getUser());
					// A non-empty reply is treated as a list of failure messages; an empty or null
					// reply means every receipt in the batch was registered.
					if (normalReceiptInvalidList != null
							&& normalReceiptInvalidList.size() > 0) {
						for (Iterator iter = normalReceiptInvalidList
								.iterator(); iter.hasNext();) {
							warnings.append((String) iter.next());
						}
					} else
						warnings.append("支付凭证回单登记成功！"); // 都登记成功了
				}
				// Runs after the normal receipts, so both kinds can be registered in one action
				// and their messages share one dialog.
				if (retrnBillList != null && retrnBillList.size() > 0) {
					List returnTicketInvalidList = payNormalBusiness
							.withdrawReceipt_voucherBill(retrnBillList,
									getPanel().getUser());
					if (returnTicketInvalidList != null
							&& returnTicketInvalidList.size() > 0) {
						for (Iterator iter = returnTicketInvalidList.iterator(); iter
								.hasNext();) {
							warnings.append((String) iter.next());
						}
					} else
						warnings.append("退票回单登记成功！");
				}
				long end = System.currentTimeMillis();
				System.out.println("支付凭证回单登记end" + end);
				System.out
						.println((end - start) + "支付凭证回单登记所需时间====");
				// The combined text is shown in a success dialog even when it holds only failure
				// messages.
				PlatformTools.showSuccessDialog(warnings.toString());
			} catch (Exception e1) {
				// Any exception from either call shows only its message; messages already gathered
				// from an earlier call are not shown.
				PlatformTools.showWarningDialog(e1.getMessage());
			} finally {
				Global.mainFrame.setCursor(java.awt.Cursor.DEFAULT_CURSOR);
			}
			// Reloaded after the cursor is reset, whether registration succeeded or threw.
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要保存的信息");
			return;
		}
	}
}
