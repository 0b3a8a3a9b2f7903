/*
 * Submits the selected payment vouchers for audit. Rows become PayVoucherDTOs with hold1 and
 * remark cleared, and doCheckPayReq returns one string in the form "warning&flag". From it the
 * action shows success, success with a warning, or failure. Afterwards it turns off the panel's
 * refresh-all flag and reloads the current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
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

public class PAAuditAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;	

	public PAAuditAction() {
		super();
	}

	/**
	 * <br/>功能描述:执行父类构造函数
	 * <br/>|----DisplayPanel panel 从界面传对象
	 */
	public PAAuditAction(DisplayPanel panel) {
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		String  WARN = "";
		boolean RESULT = false;
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List selectedData = getPanel().getOperationTable()[0].getSelectedData();
		if (selectedData == null || selectedData.size() <= 0) {

			PlatformTools.showFailDialog("请选择要送审的信息！");
			return;
		}
		List payVoucherList = new ArrayList(selectedData.size());
		PayVoucherDTO payVoucherDTO;
		for (int i = 0, n = selectedData.size(); i < n; i++) {
			XMLData data = (XMLData) selectedData.get(i);
			payVoucherDTO = new PayVoucherDTO();
			payVoucherDTO.copy(data);
			// These two fields are blanked on every DTO, so any values copied from the row do not
			// reach the service.
			payVoucherDTO.setHold1("");
			payVoucherDTO.setRemark("");
			payVoucherList.add(payVoucherDTO);
		}
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			WARN = payNormalBusiness.doCheckPayReq(payVoucherList,
					"送审", getPanel().getUser());
			// The text after the first '&' is parsed as a boolean. For example, "&true" gives true
			// with no warning, "over limit&true" gives true with the warning "over limit", and any
			// suffix other than "true" in any case gives false. The reply must contain an '&'.
			RESULT = Boolean.valueOf(WARN
					.substring(WARN.indexOf("&") + 1, WARN.length()))
					.booleanValue();
			if(RESULT){
				// An empty part before the '&' means there is no warning to show.
				if(WARN.substring(0, WARN.indexOf("&")).equals("")){
					PlatformTools.showSuccessDialog("送审成功！");
				}else{
					PlatformTools.showSuccessDialog("送审成功, 出现警告: "+WARN.substring(0, WARN.indexOf("&"))+"！");
				}
			}else{
				PlatformTools.showFailDialog("送审失败！");
			}
		} catch (CenterPayException ee) {
			// A CenterPayException propagates after the finally block restores the cursor, and the
			// flag change and reload below are skipped.
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		// The refresh-all flag is set before onJumpCurrentPage, so the reload runs with it turned
		// off.
		getPanel().setNeedRefreshAll(false);
		getPanel().onJumpCurrentPage();
		
	}
}
