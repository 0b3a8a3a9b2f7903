/*
 * Lets the user edit the panel's current payment voucher in a dialog. This works only when the
 * voucher has one detail whose pk_code starts with the configured authorized-payment prefix and
 * whose pf_code matches the configured "blCheck" filter code. After a yes/no prompt, the detail
 * rows are loaded again without workflow, filtered by voucher id. They are then checked, and the
 * single row is passed to the edit dialog together with the voucher and the panel.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PaAgentAffirmVoucherPanel;
import com.milatec.pay.centerpay.ui.PaAgentModifyDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * 修改
 */
public class PaAgentModifyAction extends CommonAction {
	private PaAgentAffirmVoucherPanel panel;

	private CurrentUser user;

	private IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	// 参数读取
	private IPayConfigure con = BusinessFactory.getPayConfigure();

	public PaAgentModifyAction(PaAgentAffirmVoucherPanel panel) {
		super();
		this.panel = panel;
		// The user comes from the shared CurrentUser instance, not from the panel.
		this.user = CurrentUser.getInstance();
	}

	public void realActionPerform(ActionEvent e) {
		int n = JOptionPane.showConfirmDialog(Global.mainFrame, "是否修改该支付凭证？",
				"提示", JOptionPane.YES_NO_OPTION);
		// 默认选中YES 0为YES 1为NO
		if (n == JOptionPane.YES_OPTION) {
			if (panel.getCurrentDTO() == null) {
				PlatformTools.showFailDialog("请先查询支付凭证！");
			} else {
				try {
					Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
					PayVoucherBillDTO payVoucherBillDTO = panel.getCurrentDTO();
					List tempDetail = payVoucherBillDTO.getDetails();
					if (tempDetail == null || tempDetail.size() >= 0) {
						WhereObject where = new WhereObject();
						where.and("voucher_bill_id", "=", new StringBuffer()
								.append("'").append(payVoucherBillDTO.getId())
								.append("'").toString());
						where.setSpecialSql(where.toString());
						// 不加工作流加载支付凭证
						tempDetail = payNormalBusiness.loadPayVoucherNoWf(
								user, where, null);
					}
					// More than one detail aborts with CenterPayException before any dialog opens.
					if (tempDetail.size() > 1) {
						throw new CenterPayException("该功能仅适用于一单一明细的情况！");
					}
					XMLData xml = (XMLData) tempDetail.get(0);
					String pf_code = xml.get("pf_code").toString();
					String pk_code = xml.get("pk_code").toString();
					String accredit_pk = con.getAccreditPKCode();
					// Both conditions must hold to open the dialog. For example, with prefix "A",
					// pk_code "A01" passes the first test, but a pf_code different from the
					// "blCheck" entry still only shows the notice.
					if (!pk_code.startsWith(accredit_pk)
							|| !pf_code.equals((String) con.getPfFiltCodes()
									.get("blCheck"))) {
						PlatformTools.showSuccessDialog("只有支付类型为授权支付，支付管理类型为一款两票的情况下才能进行修改！");
					} else {
						PaAgentModifyDialog paAgentModifyDialog = new PaAgentModifyDialog(
								Global.mainFrame, xml, payVoucherBillDTO, panel);
						paAgentModifyDialog.show();
					}
				} catch (BaseException ex) {
					ExceptionHandler.showErrorDialog(ex);
				} finally {
					Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
				}
			}
		}
	}
}
