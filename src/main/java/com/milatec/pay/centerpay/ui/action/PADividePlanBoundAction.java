/*
 * Divides plan quotas for the rows ticked by checkbox in the first operation table by calling the
 * carry-forward business on a background thread with the panel user, the rows, an element code
 * string, the panel's matchId argument and false. The code string is the configured codeCheck
 * value. When that is null or empty, the user must confirm once that no code matching is needed.
 * The instance fields carry the panel, rows, codes and matchId from the event method into the
 * thread.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PADividePlanBoundAction extends CommonAction {

	/**
	 * Both services are fetched when the action is constructed, not when it runs.
	 */
	IPayCarryForwardBusiness business = BusinessFactory
			.getPayCarryForwardBusiness();

	private IPayConfigure configure = BusinessFactory.getPayConfigure();

	DisplayPanel panel;

	private FTable topTable;

	List xmlList;

	// 元素编码
	String ele_codes = "";

	String matchId; // 功能上存储的对应的编码主键

	// 未配置codeCheck时是否已确认过不需要编码匹配
	private static int COUNT = 0;

	public PADividePlanBoundAction() {
		super();
	}

	public PADividePlanBoundAction(DisplayPanel panel) {
		super(panel);

	}

	public void realActionPerform(ActionEvent ex) {

		panel = this.getPanel();
		// 取得对应的元素编码
		if((this.configure.getCodeCheck() == null) || (this.configure.getCodeCheck().equals(""))){
			// COUNT is static, so one confirmation covers every instance for the life of the
			// class; declining leaves it 0 and the question comes back next time.
			if(COUNT == 0){
				MessageBox mb = new MessageBox("pay_context表中没有配置对应的codeCheck参数，是否确定不需要编码匹配?",
						2,
						3);

				mb.setVisible(true);
				if (mb.getResult() != 1) {
					return;
				}
				COUNT = 1;
			}
			this.ele_codes = "";
		}else{
			this.ele_codes = this.configure.getCodeCheck();
		}

		// 取得功能上对应的编码主键
		matchId = panel.getArg("matchId");
		// A missing or empty matchId stops the action before any rows are read.
		if ((matchId == null) || matchId.equals("")) {
			PlatformTools
					.showFailDialog("请在功能上配置对应的编码对照主键matchId@value！");
			return;
		}

		topTable = this.getPanel().getOperationTable()[0];
		// Checkbox ticks are used here, not the getSelectedData selection the other actions read.
		xmlList = topTable.getSelectedDataByCheckBox();
		if ((xmlList == null) || (xmlList.size() == 0)) {
			PlatformTools.showFailDialog("请选择要分配的计划额度！");
			return;
		}

		// The event method returns as soon as the thread starts; the work, dialogs and refresh all
		// happen on that thread.
		new Thread() {
			public void run() {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				ProgressFrame pf = new ProgressFrame(Global.mainFrame,
						"正在分配额度....", false);
				try {
					boolean b = business.doDividePlanBound(panel.getUser(),
							xmlList, ele_codes, matchId, false);
					// A false result shows no message, so only the cleanup in finally follows.
					if (b) {
						PlatformTools.showSuccessDialog("分配成功！");
					}

				} catch (Exception ex) {
					ex.printStackTrace();
					PlatformTools.showFailDialog(ex.getMessage() + "！");
					// After the failure dialog, a new exception with a fixed text is thrown on
					// this worker thread; finally still disposes the progress frame, resets the
					// cursor and reloads the page.
					throw new CenterPayException("在分配计划额度过程中出现异常！");
				} finally {
					pf.dispose();
					Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					panel.onJumpCurrentPage();
				}
			}
		}.start();
	}
}
