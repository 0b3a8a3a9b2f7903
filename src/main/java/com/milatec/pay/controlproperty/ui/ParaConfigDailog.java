/*
 * Shows, in a dialog owned by the main frame, a read-only table of the parameters listed in one
 * report configuration row. The constructor builds the center table and the button bar, then, when
 * given row data, parses that row's argument list into one table row per parameter. Parsing stops
 * with a warning at the first entry that lacks a type part, and the rows parsed before it stay
 * shown. Both buttons and the window close box only dispose the dialog, so nothing is written back
 * to the row.
 */
package com.milatec.pay.controlproperty.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.controlproperty.bean.ReportFormBean;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class ParaConfigDailog extends JDialog {
	private FTable table;

	private FButton sure;

	private FButton cancel;

	private JPanel centerPanel;

	private JPanel bottomPanel;

	/**
	 * Builds the dialog with no data, so the table stays empty.
	 */
	public ParaConfigDailog() {
		super(Global.mainFrame, "报表配置");
		init();
	}

	public ParaConfigDailog(XMLData data) {
		super(Global.mainFrame, "报表配置");
		// init must run first because initData fills the table that init creates.
		init();
		initData(data);
	}

	public void init() {
		initCenterPanel();
		initBottomPanel();

		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add("Center", centerPanel);
		this.getContentPane().add("South", bottomPanel);
		this.setLocation(400, 400);
		this.setSize(400, 200);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeWindow();
			}
		});
	}

	/**
	 * Parses an argument list such as "a@1|b@0" into rows (a, first type label) and (b, second
	 * type label). A type code other than 1 or 0 leaves the type blank, and tokens after the type,
	 * as in "a@1@x", are ignored.
	 */
	private void initData(XMLData data) {
		ReportFormBean bean = new ReportFormBean(data);
		String arg = bean.getArg_list();
		if (arg == null || arg.equals(""))
			return;
		try {
			// StringTokenizer drops empty tokens, so "a@1||b@0" still yields two entries, while an
			// entry such as "a@" yields only one token and falls to the warning below.
			StringTokenizer st = new StringTokenizer(arg, "|");
			List list = new ArrayList();
			while (st.hasMoreTokens()) {
				String sTemp = st.nextToken();

				StringTokenizer stz = new StringTokenizer(sTemp, "@");
				XMLData para = new XMLData();
				String paraname = "";
				String paratype = "";
				if (stz.hasMoreTokens()) {
					paraname = stz.nextToken();
					if (stz.hasMoreTokens()) {
						String s = stz.nextToken();
						if (s.equals("1")) {
							paratype = "集合";
						} else if (s.equals("0")) {
							paratype = "非集合";
						}
						para.put("paraname", paraname);
						para.put("paratype", paratype);
						list.add(para);
						// The whole list is set on the table again after each entry, so rows
						// parsed before a later bad entry remain visible.
						table.setData(list);
					} else {
						PlatformTools
								.showWarningDialog("界面参数配置错误！请按照如下格式配置：key1@value1|key2@value2|key3@value3！");
						return;
					}

				} else {
					PlatformTools
							.showWarningDialog("界面参数配置错误！请按照如下格式配置：key1@value1|key2@value2|key3@value3！");
					return;
				}

			}

		} catch (Exception e) {
			PlatformTools
					.showWarningDialog("界面参数配置错误！请按照如下格式配置：key1@value1|key2@value2|key3@value3！");
			return;
		}
	}

	public void initCenterPanel() {
		centerPanel = new JPanel();
		table = new FTable();
		table.setSortable(false);
		table.setPreferredSize(new Dimension(600, 400));
		table.setShowRowNumber(true);

		FBaseTableColumn paraname = new FBaseTableColumn();
		paraname.setId("paraname");
		paraname.setTitle("参数名称");
		paraname.setWidth(150);
		table.addColumn(paraname);

		FBaseTableColumn paratype = new FBaseTableColumn();
		paratype.setId("paratype");
		paratype.setTitle("参数类型");
		paratype.setWidth(150);
		table.addColumn(paratype);

		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(table);
	}

	/**
	 * 初始化按钮Panel
	 */
	private void initBottomPanel() {
		bottomPanel = new JPanel();
		// bottomPanel must already exist here because initButton adds the buttons to it.
		// GridBagLayout reads constraints at layout time, so registering them after the add still
		// places the buttons in columns 1 and 2 with 5-pixel insets.
		initButton();
		GridBagLayout gridbag = new GridBagLayout();
		bottomPanel.setLayout(gridbag);
		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0;
		double weighty = 0;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.BOTH;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;
		int gridx = 1;
		int gridy = 0;
		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);
		gridbag.setConstraints(sure, con);

		gridx = 2;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(cancel, con);
	}

	private void initButton() {
		sure = new FButton();
		sure.setTitle("确定");
		sure.setPreferredSize(new Dimension(80, 25));

		cancel = new FButton();
		cancel.setTitle("取消");
		cancel.setPreferredSize(new Dimension(80, 25));

		bottomPanel.add(sure);
		bottomPanel.add(cancel);
		addListeners();
	}

	private void addListeners() {
		sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Confirm does exactly what cancel and the close box do: it disposes the dialog.
				closeWindow();
			}
		});

		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});
	}

	final void closeWindow() {
		dispose();
	}
}
