/*
 * Reviews payment vouchers selected in the panel's first operation table. Once the confirmation
 * box returns a positive answer, each XMLData row becomes a PayVoucherDTO and the batch goes to
 * doCheckPayReq with a fixed opinion and the panel's user. The reply holds a warning and a success
 * flag joined by '&'. The flag picks success or failure, a non-empty warning is appended to the
 * success text, and the current page is reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PAMessageBox;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 审核
 */
public class PACheckAction extends CommonAction {

	private static final long serialVersionUID = 8488971078443935278L;
	
	/**
	 * Resolved from BusinessFactory only while null, then kept for later runs.
	 */
	IPayNormalBusiness payNormalBusiness;

	public PACheckAction() {
	}

	public PACheckAction(DisplayPanel panel) {
		super(panel);
	}

	/**
	 * 审核
	 */
	@Override
	public void realActionPerform(ActionEvent e) {
		
		boolean b = false;
		String warn="";
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}

		List selectedList = getPanel().getOperationTable()[0]
				.getSelectedData();
		if (selectedList == null || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请先选择要审核的信息！");
		} else {
			PAMessageBox pab = new PAMessageBox(Global.mainFrame,"审核确认",selectedList);
			pab.show();
			if(pab.isValue())
			{
				List list1 = new ArrayList(selectedList.size());
				for (int i = 0,n = selectedList.size(); i < n; i++) {
					XMLData xml = (XMLData) selectedList.get(i);
					PayVoucherDTO dto = new PayVoucherDTO();
					dto.copy(xml);
					list1.add(dto);
				}
				try {
					// The wait cursor covers only the business call; the finally block resets it
					// on success, failure or exception.
					Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
					warn = payNormalBusiness.doCheckPayReq(list1,
					"审核通过",
					getPanel().getUser());
					// 返回值格式: 警告信息&是否成功
					b=Boolean.valueOf(warn.substring(warn.indexOf("&")+1,warn.length()));
					if (b) {
						getPanel().onJumpCurrentPage();
						// The warning is the text before the first '&': for "limit near&true" the
						// dialog reports "limit near".
						if(warn.substring(0,warn.indexOf("&")).equals(""))
						{
						PlatformTools.showSuccessDialog("审核成功！");
						}
						else
						{
							PlatformTools.showSuccessDialog("审核成功 警告: "+warn.substring(0,warn.indexOf("&"))+"！");
						}
					} else {
						PlatformTools.showFailDialog("审核失败！");
					}
				} catch (CenterPayException ee) {
					throw ee;
				} finally {
					Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
				}
			getPanel().onJumpCurrentPage();
			}
		}
	}
}
