/*
 * Converts each selected row of the panel's first operation table from XMLData into a
 * PayAccBillDTO, turning its "details" child rows into PayVoucherDTO entries. The whole batch goes
 * to the normal pay business's receipt-save call with the panel user and true. Returned strings
 * are joined into one message, and a null or empty list gives a fixed success text. Exceptions
 * from the save are shown as warnings, the cursor is reset in finally, and the page is reloaded
 * either way.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PADirectAccReceiptSaveAction extends CommonAction {
	// 静态常量 序列号
	private static final long serialVersionUID = 2843939155687952072L;

	// 普通业务 接口
	private IPayNormalBusiness payNormalBusiness;

	/**
	 * 构造方法<br>
	 */
	public PADirectAccReceiptSaveAction() {
		super();
	}

	/**
	 * 构造方法<br>
	 * 
	 * @param displayPanel
	 *            界面层中的显示面板
	 */
	public PADirectAccReceiptSaveAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	/**
	 * action具体操作<br>
	 * 其中传入事件
	 */
	public void realActionPerform(ActionEvent e) {
		// 存储操作的数据的集合
		List receiptDTOList = new ArrayList();

		// 获取普通业务接口
		if (this.payNormalBusiness == null) {
			// Looked up only on the first run; later runs on the same instance reuse it.
			this.payNormalBusiness = BusinessFactory
					.getPayNormalBusiness();
		}
		List payBillList = this.getPanel().getOperationTable()[0]
				.getSelectedData();

		if ((payBillList != null) && (payBillList.size() > 0)) {
			Iterator iter = payBillList.iterator();

			while (iter.hasNext()) {
				PayAccBillDTO billDTO = new PayAccBillDTO();
				XMLData xml = (XMLData) iter.next();
				// 将XMLData转换成DTO
				PlatformTools.populate(billDTO, xml);

				// 取当前主表下凭证表详细的信息
				List detailList = (ArrayList) xml.get("details");
				// A row whose "details" entry is missing or empty still gets an empty voucher
				// list, so setDetails never gets null from here.
				List voucherDTOList = new ArrayList();
				if ((detailList != null) && (detailList.size() > 0)) {
					Iterator iterator = detailList.iterator();
					while (iterator.hasNext()) {
						PayVoucherDTO voucherDTO = new PayVoucherDTO();
						PlatformTools.populate(voucherDTO, (XMLData) iterator
								.next());
						voucherDTOList.add(voucherDTO);
					}
				}
				billDTO.setDetails(voucherDTOList);

				// 将DTO存储到操作的数据集合中
				receiptDTOList.add(billDTO);
			}

			// Only the save call and message assembly are inside this try; a failure while
			// populating DTOs above is not caught here.
			try {
				// Messages are appended with no separator, so returned "A" and "B" show as "AB";
				// 1000 is only the starting capacity.
				StringBuffer warnings = new StringBuffer(1000);
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				List normalReceiptInvalidList = this.payNormalBusiness
						.doSaveAccReceiptBill_existVoucher(receiptDTOList,
								this.getPanel().getUser(), true);
				if ((normalReceiptInvalidList != null)
						&& (normalReceiptInvalidList.size() > 0)) {
					// 有失败的记录
					Iterator invalidIter = normalReceiptInvalidList.iterator();
					while (invalidIter.hasNext()) {
						warnings.append((String) invalidIter.next());
					}
				} else {
					warnings.append("入账通知书回单登记成功！");
				}

				// The success dialog is used even when the text holds failure messages.
				PlatformTools.showSuccessDialog(warnings.toString());
			} catch (Exception e1) {
				PlatformTools.showWarningDialog(e1.getMessage());
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}

			// 跳转当前页
			this.getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要保存的信息");
		}
	}
}
