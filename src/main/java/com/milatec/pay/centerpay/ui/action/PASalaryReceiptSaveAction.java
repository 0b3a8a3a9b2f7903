/*
 * Registers receipts for the payment-voucher bills selected in the panel's first table, and sends
 * zero-amount bills to a ticket-return call instead. Each selected XMLData row becomes a
 * PayVoucherBillDTO, and its "details" rows become PayVoucherDTO children. A bill with a nonzero
 * pay_money goes to the receipt list. A bill with a zero pay_money goes there only if its first
 * detail is nonzero; otherwise it goes to the return list. Both lists go to the business service
 * in turn, the messages are joined into one dialog, and the page is reloaded.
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

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PASalaryReceiptSaveAction extends CommonAction {

	private static final long serialVersionUID = -5585318733451182108L;
	/**
	 * Both services are fetched from BusinessFactory on the first click and reused on later
	 * clicks.
	 */
	private IPayNormalBusiness payNormalBusiness;
	private IPayConfigure payConfigure;

	public PASalaryReceiptSaveAction() {
	}

	public PASalaryReceiptSaveAction(final DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(final ActionEvent e) {
		boolean returnSuccess = false;
		PayVoucherBillDTO dto = null;
		WhereObject wo = null;
		List<?> list = null;
		List<PayVoucherBillDTO> dtoList = new ArrayList<PayVoucherBillDTO>();
		long start = System.currentTimeMillis();
		System.out.println("支付凭证回单登记start"+start);
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		if (payConfigure == null) {
			payConfigure = BusinessFactory.getPayConfigure();
		}

		// Only the first operation table's selection is used; a null or empty selection shows the
		// "select" failure dialog and nothing is sent.
		List<?> selectedList = getPanel().getOperationTable()[0].getSelectedData();

		if (selectedList != null && selectedList.size() > 0) {
			List<PayVoucherBillDTO> receiptList = new ArrayList<PayVoucherBillDTO>();
			List<PayVoucherBillDTO> retrnBillList = new ArrayList<PayVoucherBillDTO>();
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			Iterator<?> iter = selectedList.iterator();
			while (iter.hasNext()) {
				dto = new PayVoucherBillDTO();
				XMLData xml = (XMLData) iter.next();
				List<?> detailList = (ArrayList<?>) xml.get("details");
				// Top-level fields are copied from the row; the nested "details" list was read out
				// first and is converted separately below.
				PlatformTools.populate(dto, xml);

				/** PayVoucherDTO解析 */
				List<PayVoucherDTO> voucherDTOList = new ArrayList<PayVoucherDTO>();
				if (detailList != null && detailList.size() > 0) {
					Iterator<?> iterator = detailList.iterator();
					while (iterator.hasNext()) {
						PayVoucherDTO voucherDTO = new PayVoucherDTO();
						PlatformTools.populate(voucherDTO, (XMLData) iterator.next());
						voucherDTOList.add(voucherDTO);
					}
				}
				// Details are set only when at least one row was parsed, so the split below still
				// sees a null or empty list for bills with no inline details.
				if (voucherDTOList != null && voucherDTOList.size() > 0) {
					dto.setDetails(voucherDTOList);
				}
				dtoList.add(dto);
			}
			
			int size = dtoList.size();
			for (int i = 0; i < size; i++) {
				dto = dtoList.get(i);
				// compareTo ignores scale, so 0 and 0.00 both count as zero; e.g. pay_money 100.00
				// goes straight to receipts, while pay_money 0 is decided by its first detail's
				// pay_money.
				if (dto.getPay_money().compareTo(new BigDecimal("0")) != 0) {
					receiptList.add(dto);
				} else if (dto.getPay_money().compareTo(new BigDecimal("0")) == 0) {
					list = null;
					list = dto.getDetails();
					// Bills with no inline details load them from the service by voucher_bill_id
					// and the panel's data type, which requires the panel to be a
					// PABaseReceiptRegisterPanel or the cast throws.
					if (list == null || list.size() <= 0) {
						String id = dto.getId();
						wo = new WhereObject();
						// toSqlLiteral quotes the id and doubles embedded quotes, e.g. ab'c
						// becomes 'ab''c'.
						wo.and("voucher_bill_id", "=", toSqlLiteral(id));
						List detailList = payNormalBusiness
								.loadPayVoucherReceiptDetailDTO(wo, null,
										((PABaseReceiptRegisterPanel) getPanel()).getDataType());
						dto.setDetails(detailList);
						list = detailList;
					}
					PayVoucherDTO detailDTO = (PayVoucherDTO) list.get(0);
					if (detailDTO.getPay_money().compareTo(new BigDecimal("0")) != 0) {
						receiptList.add(dto);
					} else {
						retrnBillList.add(dto);
					}
				}
			}
			try {
				// Messages from both calls are appended in order with no separator; an exception
				// from either call skips the success dialog, shows its message as a warning, and
				// the cursor is still reset in finally.
				StringBuffer warnings = new StringBuffer(1000);
				if (receiptList != null && receiptList.size() > 0) {
					// A non-empty result is a list of message strings shown joined; null or empty
					// means the fixed success text is used instead.
					List<?> lst = payNormalBusiness.doSaveVouReceipt_comsionAndVoucher(receiptList, getPanel().getUser());
					if (lst != null && lst.size() > 0) {
						Iterator<?> lstIter = lst.iterator();
						while (lstIter.hasNext()) {
							warnings.append((String) lstIter.next());
						}
					} else {
						warnings.append("支付凭证回单登记成功！");
					}
				}
				if (retrnBillList != null && retrnBillList.size() > 0) {
					returnSuccess = (payNormalBusiness.returnSalaryVoucherReceipt(retrnBillList, new XMLData(),
							getPanel().getUser()));
					if (returnSuccess) {
						warnings.append("退票成功！");
					} else {
						warnings.append("退票失败！");
					}
				}
				long end = System.currentTimeMillis();
				System.out.println("支付凭证回单登记end"+end);
				System.out.println((end-start)+"支付凭证回单登记所需时间====");
				PlatformTools.showSuccessDialog(warnings.toString());
			} catch (Exception e1) {
				PlatformTools.showWarningDialog(e1.getMessage());
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			// Runs after success or a caught exception, so the table is refreshed either way.
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要保存的信息！");
		}
	}

	/**
	 * Wraps the value in single quotes after doubling any quote inside it; a null value becomes
	 * the text null through String.valueOf, giving 'null'.
	 */
	private static String toSqlLiteral(final String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
}
