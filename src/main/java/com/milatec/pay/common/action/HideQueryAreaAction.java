/*
 * Toggles the main query area of the panel's sheet and relabels the action, and the button that
 * fired it, with the opposite command. Any failure is logged and rethrown as NoQueryAreaException,
 * including a sheet that is not a FramePanelWithQuery.
 */
package com.milatec.pay.common.action;

import com.milatec.pay.common.exception.NoQueryAreaException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.service.Log;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * <p>
 * Description:隐藏查询区或是显示查询区按钮的Action
 * </p>
 */

public class HideQueryAreaAction extends CommonAction {

	public HideQueryAreaAction() {		
	}
	
	public HideQueryAreaAction(String actionName, Icon icon) {
		super(actionName, icon);
	}

	public HideQueryAreaAction(FModulePanel modulePanel) {
		super(modulePanel);		
	}

	public HideQueryAreaAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}
	
	public HideQueryAreaAction(FModulePanel modulePanel, String actionName) {
		super(modulePanel, actionName);
	}

	public HideQueryAreaAction(FModulePanel modulePanel, String actionName, Icon icon) {
		super(modulePanel, actionName, icon);
	}
	
	public void realActionPerform(ActionEvent e) {
		//切换主查询区的显示/隐藏
		try {
			Object object = e.getSource();
			JButton button = null;
			// The label is changed only when a JButton fired the event; other sources update only
			// the action name.
			if (object instanceof JButton) {
				button = (JButton) object;
			}
			FramePanelWithQuery temp = (FramePanelWithQuery) this.getPanel()
					.getSheet();
			// The argument is the state to switch to: false when the area is hidden, true when it
			// is visible. The new label names the next command.
			if (!temp.getMainQueryArea().isVisible()) {
				temp.hideMainQueryArea(false);
				if (button != null) {
					button.setText("隐藏查询");
				}
				this.putValue(this.NAME, "隐藏查询");
			} else {
				temp.hideMainQueryArea(true);
				if (button != null) {
					button.setText("显示查询");
				}
				this.putValue(this.NAME, "显示查询");
			}
		} catch (Exception ex) {			
			Log.error("没有查询区的功能配置了'显示查询/隐藏查询'操作！ " + ex.getMessage());
			throw new NoQueryAreaException("没有查询区的功能配置了'显示查询/隐藏查询'操作！ "
					+ ex.getMessage(), ex);
		}
	}
}
