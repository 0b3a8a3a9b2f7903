/*
 * Base for the module's actions: actionPerformed does shared bookkeeping, then calls the subclass
 * hook realActionPerform. If the action's license parameter is "true", a licence string from the
 * pay business service is checked first and may stop the action. It also records the action type
 * and name on the panel's user and shows any exception from the hook in an error dialog.
 */
package com.milatec.pay.common.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * <p>
 * Description: Action总父类
 * </p>
 */

public abstract class CommonAction extends
		com.milatec.pf.framework.systemmanager.CommonAction {
	private DisplayPanel panel;

	public CommonAction() {
		super();
	}

	public CommonAction(String actionName, Icon icon) {
		super(actionName, icon);
	}

	public CommonAction(FModulePanel modulePanel) {
		super(modulePanel);
		this.panel = (DisplayPanel) modulePanel;
	}

	public CommonAction(DisplayPanel panel) {
		super();
		this.panel = panel;
	}

	public CommonAction(FModulePanel modulePanel, String actionName) {
		super(modulePanel, actionName);
		this.panel = (DisplayPanel) modulePanel;
	}

	public CommonAction(FModulePanel modulePanel, String actionName, Icon icon) {
		super(modulePanel, actionName, icon);
		this.panel = (DisplayPanel) modulePanel;
	}

	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(null);
		// Replaces whatever panel a constructor set with the cast module panel; subclasses read
		// this value in realActionPerform.
		panel = (DisplayPanel) this.getModulePanel();
		
		//编写控制器的时候，设置参数“license”，并且赋值为true，这样才会验证key
		if(this.getParameter("license")!=null&&this.getParameter("license").equals("true")){
			// A true result means the licence blocks the action, so nothing below runs.
			if(license()){
				return;
			}
		}
		// 设置功能模块的类型标识
		if (this.getActionType() != null && panel != null) {
			panel.getUser().setActionType(this.getActionType());
		}
		// 设置当前功能模块的名称
		if (this.getValue("Name") != null) {
			panel.getUser().setOperationName((String) (this.getValue("Name")));
		}
		try {
			System.out.println("当前使用的action是："+this.getClass());
			this.realActionPerform(e);
		} catch (BaseException pe) {
			ExceptionHandler.showErrorDialog(pe);
		} catch (Exception ex1) {
			ExceptionHandler.showErrorDialog(new BaseException(ex1));
		}

	}

	/**
	 * Returns true to stop the action, as when fetching the licence fails. A non-empty licence is
	 * read by position: its first four characters as a test marker, its last four as an undo
	 * marker, and the text from <html> through </html> as the message. With undo, the message is
	 * shown and the action stops unless the marker is test. Otherwise the message is shown only
	 * while the client context holds an empty string for the user, and is then marked as seen.
	 */
	private boolean license() {
		IPayNormalBusiness pnb = BusinessFactory.getPayNormalBusiness();
		String license = null;
		try {
			license = pnb.getLicense();
		} catch (CenterPayException e) {
			PlatformTools.showFailDialog(e.getMessage());
			return true;
		}
		if (license != null && !"".equals(license)) {
			String test = license.substring(0, 4);
			String undo = license.substring(license.length() - 4,
					license.length());
			license = license.substring(license.indexOf("<html>"),
					license.indexOf("</html>"))
					+ "</html>";
			if ("undo".equals(undo)) {
				JOptionPane.showMessageDialog(null, license, "授权许可提示",
						JOptionPane.PLAIN_MESSAGE);
				if("test".equals(test)){//测试版本不需要退出
					return false;
				}else{
					return true;
				}
			} else {
				String userid = this.getPanel().getUser().getUserId(); // 操作用户
				if ("".equals(Global.clientContext.getAttribute(userid))) {
					Global.clientContext.setAttribute(userid, "licenese");
					JOptionPane.showMessageDialog(null, license, "授权许可提示",
							JOptionPane.PLAIN_MESSAGE);
				}
				return false;
			}

		} else {
			return false;
		}
	}

	public abstract void realActionPerform(ActionEvent e);

	public DisplayPanel getPanel() {
		return panel;
	}

	public void setPanel(DisplayPanel modulePanel) {
		this.panel = modulePanel;
	}

}
