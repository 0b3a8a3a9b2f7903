/*
 * Opens a modal, fixed-size dialog for picking accounts, showing a unit account panel, a supplier
 * account panel, or both in tabs. One constructor filters by creating user and takes its listener
 * directly. The other takes the SQL filter and control data from an AccountBean and gets its
 * listener from AccountListenerFactory for the panel's model argument. Both call initPanel and
 * then uniqueOperation, which shows the dialog.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.bean.AccountBean;
import com.milatec.pay.common.factory.AccountListenerFactory;
import com.milatec.pay.common.factory.IPayAccountListener;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;

public class PAPayeeAccountPanel extends FDialog
{
	/**
	 * 0 shows both panels in tabs, 1 only the unit panel and 2 only the supplier panel; any other
	 * value adds nothing to the dialog.
	 */
	private int showModeFlag = 0;
	private XMLData xml;

	public PAPayeeAccountPanel(JFrame jFrame, String user, XMLData eleControlData, IPayAccountListener iPayAccountListener, int flag)
	{
		super(jFrame);
		// Quotes in the user name are doubled so it stays inside the SQL string literal
		initPanel(" and create_user='" + String.valueOf(user).replace("'", "''") + "'", eleControlData, iPayAccountListener, flag);
		uniqueOperation();
	}

	public PAPayeeAccountPanel(JFrame jFrame, AccountBean accountBean, DisplayPanel panel, int flag)
	{
		super(jFrame);
		XMLData xmlData = new XMLData();
		xmlData.put("pm_type", accountBean.getType() + "");
		xmlData.put("pf_type", accountBean.getType() + "");
		String model = "model1";
		// model falls back to model1 when panel is null or its model argument is missing or empty.
		if ((panel != null) && (panel.getArg("model") != null) && (!"".equals(panel.getArg("model"))))
			model = panel.getArg("model");
		IPayAccountListener iPayAccountListener = AccountListenerFactory.Factory(null, null, model);
		initPanel(accountBean.getSql(), accountBean.getControlData(), iPayAccountListener, flag);
		uniqueOperation();
	}

	private void initPanel(String sql, XMLData eleControlData, IPayAccountListener iPayAccountListener, int flag)
	{
		this.showModeFlag = flag;
		getContentPane().setLayout(new BorderLayout());

		// Both panels are built whatever the flag, and each is passed this dialog.
		BasePayAccount enSelectPanel = new EnSelectPanel(sql, eleControlData, iPayAccountListener, 62, this);
		BasePayAccount meSelectPanel = new MerSelectPane(sql, eleControlData, iPayAccountListener, 63, this);
		if (this.showModeFlag == 0) {
			FTabbedPane pane = new FTabbedPane();
			pane.add(enSelectPanel, "单位账户选择");
			pane.add(meSelectPanel, "供应商账户选择");
			getContentPane().add(pane, "Center");
		} else if (this.showModeFlag == 1) {
			getContentPane().add(enSelectPanel, "Center");
		} else if (this.showModeFlag == 2) {
			getContentPane().add(meSelectPanel, "Center");
		}
	}

	private void uniqueOperation() { setSize(529, 400);
		setResizable(false);
		setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
		setTitle("账户管理");
		Dimension dim = getToolkit().getScreenSize();
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
		setModal(true);
		setVisible(true);
	}

	/**
	 * Returns whatever setXml last stored, or null if it was never called.
	 */
	public XMLData getXml() {
		return this.xml;
	}

	public void setXml(XMLData xml) {
		this.xml = xml;
	}
}
