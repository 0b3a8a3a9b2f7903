/*
 * When the payment input dialog closes, tells the panel that owns it how to redraw.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pf.util.XMLData;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**	
 * 支付录入对话框窗口事件监听器
 * @see WindowAdapter
 */
class PADirectGovAndDLLInputDialogWindowListener extends WindowAdapter {
	
	private final PADirectGovAndDLLInputDialog dialog;
	
	PADirectGovAndDLLInputDialogWindowListener(final PADirectGovAndDLLInputDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Without a pending refresh, isRefreshAll stays false and the panel only reloads its current
	 * page. Otherwise, when functionCode is 2, the second operation table's current row is updated
	 * in place from currentBudget; with no row, no budget or any other code, the whole panel is
	 * refreshed. A failure while merging becomes a BaseException.
	 */
	public void windowClosed(final WindowEvent e) {
		boolean isRefreshAll = false;
		if (dialog.panel.getNeedRefresh()) {
			XMLData data = null;
			if (dialog.panel.getOperationTable()[1] != null) {
				data = dialog.panel.getOperationTable()[1].getCurrentRow();
			}
			try {
				if (data == null || dialog.functionCode != 2 || dialog.currentBudget == null) {
					isRefreshAll = true;
					//对于修改界面发现没有该支付凭证,那么则刷新整个界面
				}else{
					data.putAll(dialog.currentBudget.toXMLData());
				}
			} catch (Exception ee) {
				throw new BaseException("对话框指标转换XMLData错误。");
			}
			if (dialog.panel.getOperationTable()[1] != null) {
				dialog.panel.getOperationTable()[1].validate();
				dialog.panel.getOperationTable()[1].updateUI();
			}
		}
		dialog.panel.setNeedRefreshAll(isRefreshAll);
		dialog.panel.onJumpCurrentPage();
	}
}
