/*
 * A container that stacks the InputAboutText form above a tabbed pane, with a vertical split
 * between them. The tabs hold two ChooseFiledPanel field lists, one for the primary table and one
 * for the detail table. Loading, reading, table and rule lists, and enable state are all passed on
 * to these parts. setInfo and getInputInfo carry the header values of an ExportSet through the
 * form, and its bill and voucher field lists through the two panels.
 */
package com.milatec.pay.interfaces.interfaceset.ui;

import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.util.Global;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class InterfaceRightPanel extends JPanel implements EnableInterface{

	private InputAboutText iPanel;
	private ChooseFiledPanel primary = new ChooseFiledPanel();
	private ChooseFiledPanel voucher = new ChooseFiledPanel();
	public InterfaceRightPanel() {
		init();
	}

	public void init() {
		this.setBorder(BorderFactory.createTitledBorder("接口录入及显示界面"));
		this.setLayout(new BorderLayout());
		// The table name is read from the form at click time, so the dialog lists fields of the
		// primary table chosen at that moment. It fills the primary panel. iPanel is created later
		// in init but exists before any click.
		ActionListener primaryListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SelectFieldDialog selectFieldDialog = new SelectFieldDialog(
						iPanel.getPrimaryTableName(), primary,
						Global.mainFrame);
				selectFieldDialog.show();
			}
		};
		primary.addChooseListener(primaryListener);
		// Same as above, but for the detail table name and the voucher panel.
		ActionListener detailListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SelectFieldDialog selectFieldDialog = new SelectFieldDialog(
						iPanel.getDetailTableName(), voucher,
						Global.mainFrame);
				selectFieldDialog.show();
			}
		};
		voucher.addChooseListener(detailListener);

		FTabbedPane pane = new FTabbedPane();
		pane = new FTabbedPane();
		pane.addControl("主单字段列表", primary);
		pane.addControl("明细字段列表", voucher);
		iPanel = new InputAboutText();
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setTopComponent(iPanel);
		splitPane.setBottomComponent(pane);
		this.add("Center", splitPane);

	}

	public void setInfo(ExportSet info) {
		iPanel.setInfo(info);
		primary.setFields(info.getBillFieldList());
		voucher.setFields(info.getVoucherFieldList());
	}

	/**
	 * Header values come from the form, and the bill and voucher field lists come from the two
	 * panels. The object passed in is returned.
	 */
	public ExportSet getInputInfo(ExportSet info) {
		iPanel.getInputInfo(info);
		info.setBillFieldList(primary.getFileds());
		List primaryList = primary.getFileds();
		primaryList = info.getBillFieldList();
		info.setVoucherFieldList(voucher.getFileds());
		List vocherList = voucher.getFileds();
		return info;
	}

	public void setTablesInfo(Vector vector) {
		iPanel.setTablesInfo(vector);
	}

	public void setEmpty() {
		iPanel.setEmpty();
	}

	public void setData(List list) {
		iPanel.setData(list);
	}

	public void setFileRuleVector(Vector vector) {
		iPanel.setFileRuleVector(vector);
	}

	public void setCoaList(List list) {
		iPanel.setCoaList(list);
	}

	public void configEnable(boolean bool) {
		this.iPanel.configEnable(bool);
		this.primary.configEnable(bool);
		this.voucher.configEnable(bool);
	}
}
