/*
 * Asks the business service for its configured database link name. When one is set, it runs the
 * plan balance synchronisation through that link and reports success or failure in a dialog.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.Global;

import java.awt.Frame;
import java.awt.event.ActionEvent;

public class SyncPlanRemainAction extends CommonAction {

	private static final long serialVersionUID = 1L;

	IPayNormalBusiness payNormalBusiness;

	public SyncPlanRemainAction() {

	}

	public SyncPlanRemainAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public void realActionPerform(ActionEvent e) {
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		boolean isSuc = false;
		try {
			Global.mainFrame.setCursor(Frame.WAIT_CURSOR);

			String dblinkName = payNormalBusiness.getDBLinkName();
			// An empty name stops here with a warning, and the finally block still restores the
			// cursor.
			if (dblinkName.equals("")) {
				// 请先配置DBLinkName
				PlatformTools.showWarningDialog("没有配置DBLinkName参数，请执行脚本正确配置后再操作！");
				return;
			}
			isSuc = payNormalBusiness.syncPlanRemain(dblinkName);
			if (isSuc) {
				PlatformTools.showSuccessDialog("余额表同步成功！");
			} else {
				PlatformTools.showFailDialog("余额表同步失败！");
			}
		} catch (CenterPayException ee) {
			// CenterPayException passes on to the caller once the cursor has been reset.
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
		}
	}
}
