/*
 * Reloads the current page of the panel's data by calling onJumpCurrentPage under a wait cursor.
 */
package com.milatec.pay.common.action;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * <p>
 * Description: 刷新按钮Action
 * </p>
 */

public class RefreshAction extends CommonAction {

	public RefreshAction() {
		super();
	}

	public RefreshAction(String actionName, Icon icon) {
		super(actionName, icon);
	}

	public RefreshAction(FModulePanel modulePanel) {
		super(modulePanel);
	}

	public RefreshAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public RefreshAction(FModulePanel modulePanel, String actionName) {
		super(modulePanel, actionName);
	}

	public RefreshAction(FModulePanel modulePanel, String actionName, Icon icon) {
		super(modulePanel, actionName, icon);
	}

	public void realActionPerform(ActionEvent e) {
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			// The panel decides what the current page is; this action only triggers the reload.
			this.getPanel().onJumpCurrentPage();
		} catch (Exception ee) {
			// Wrapped with its message and cause so CommonAction.actionPerformed shows it in the
			// error dialog.
			throw new BaseException(ee.getMessage(), ee);

		} finally {
			// Restored in finally so a failed reload does not leave the wait cursor on.
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}

	}

}
