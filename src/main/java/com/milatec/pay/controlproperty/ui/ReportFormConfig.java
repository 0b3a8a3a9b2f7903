/*
 * Panel for editing the report entries of one bill type, built from a table with columns for
 * report ID, title, argument list, filter conditions and display order, plus add, delete, move up,
 * move down and save buttons. showConfigList loads the rows for a bill type through the
 * control-property service and records its code, and save later passes that code when it writes
 * the whole table back. Moves renumber the display order from each row's view position, and
 * deletions are saved at once. A double click on a row opens a parameter dialog parsed from that
 * row's argument list, and saving first rejects duplicate report IDs.
 */
package com.milatec.pay.controlproperty.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.controlproperty.bean.ReportFormBean;
import com.milatec.pay.controlproperty.ibs.IControlProperty;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * 报表配置界面：包括报表列表，以及增加、删除、上移、下移和保存操作
 */
public class ReportFormConfig extends JPanel {
	private static final long serialVersionUID = 1487464982732184956L;

	/**
	 * Package-visible, so code in the same package can reach the table directly; display order is
	 * the only column not made editable.
	 */
	FTable table;

	private FButton add;

	private FButton delete;

	private FButton up;

	private FButton down;

	private FButton sure;

	private JPanel centerPanel; // 中间面板

	private JPanel bottomPanel; // 下面面板

	/**
	 * Stays null until showConfigList runs; the save button refuses to save while it is null.
	 */
	private String billTypeCode = null;

	/**
	 * Obtained from BusinessFactory in init; the setter can replace it afterwards.
	 */
	private IControlProperty controlProperty;

	public ReportFormConfig() {
		init();
	}

	/*
	 * 初使化Panel
	 */
	public void init() {
		// Must be assigned before any load or save call reaches the service.
		controlProperty = BusinessFactory.getControlProperty();

		initCenterPanel();
		initBottomPanel();
		setLayout(new BorderLayout());
		add("Center", centerPanel);
		add("South", bottomPanel);
		setBorder(BorderFactory.createTitledBorder("报表配置"));
	}

	/**
	 * 
	 * 初始化Center Panel
	 */
	public void initCenterPanel() {
		centerPanel = new JPanel();
		table = new FTable();
		table.setSortable(false);
		table.setPreferredSize(new Dimension(600, 400));
		table.setShowRowNumber(true);

		/********************************************************
		 * 报表ID
		 ********************************************************/
		FBaseTableColumn pfFileName = new FBaseTableColumn();
		pfFileName.setId("report_file");
		pfFileName.setTitle("报表ID");
		pfFileName.setWidth(150);
		pfFileName.setEditable(true);
		table.addColumn(pfFileName);

		/********************************************************
		 * 显示名称
		 ********************************************************/
		FBaseTableColumn showname = new FBaseTableColumn();
		showname.setId("report_title");
		showname.setTitle("显示名称");
		showname.setWidth(150);
		showname.setEditable(true);
		table.addColumn(showname);

		/********************************************************
		 * 报表参数
		 ********************************************************/
		FBaseTableColumn pfpara = new FBaseTableColumn();
		pfpara.setId("arg_list");
		pfpara.setTitle("报表参数");
		pfpara.setWidth(150);
		pfpara.setEditable(true);
		table.addColumn(pfpara);

		/********************************************************
		 * 过滤条件
		 ********************************************************/
		FBaseTableColumn para = new FBaseTableColumn();
		para.setId("para_list");
		para.setTitle("过滤条件");
		para.setWidth(150);
		para.setEditable(true);
		table.addColumn(para);

		/********************************************************
		 * 显示顺序
		 ********************************************************/
		FBaseTableColumn order = new FBaseTableColumn();
		order.setId("display_order");
		order.setTitle("显示顺序");
		order.setWidth(150);
		table.addColumn(order);

		// A double click opens a non-modal parameter dialog for the current row. The dialog only
		// displays the row and does not change it.
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int count = e.getClickCount();
				if (count == 2) {
					XMLData data = table.getCurrentRow();
					ParaConfigDailog dialog = new ParaConfigDailog(data);
					dialog.show();

				}
			}
		});
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(table);
	}

	/**
	 * 初始化按钮Panel
	 */
	private void initBottomPanel() {
		bottomPanel = new JPanel();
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
		// The five buttons sit in columns 1 to 5 of one row with 5-pixel insets. These constraints
		// apply even though initButton added the buttons earlier, because GridBagLayout reads
		// constraints at layout time.
		int gridx = 1;
		int gridy = 0;
		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);
		gridbag.setConstraints(add, con);

		gridx = 2;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(delete, con);
		gridx = 3;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(up, con);
		gridx = 4;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(down, con);

		gridx = 5;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(sure, con);
	}

	private void initButton() {
		add = new FButton();
		add.setTitle("添加");
		add.setPreferredSize(new Dimension(80, 25));

		delete = new FButton();
		delete.setTitle("删除");
		delete.setPreferredSize(new Dimension(80, 25));

		up = new FButton();
		up.setTitle("上移");
		up.setPreferredSize(new Dimension(80, 25));

		down = new FButton();
		down.setTitle("下移");
		down.setPreferredSize(new Dimension(80, 25));

		sure = new FButton();
		sure.setTitle("保存");
		sure.setPreferredSize(new Dimension(80, 25));

		bottomPanel.add(add);
		bottomPanel.add(delete);
		bottomPanel.add(up);
		bottomPanel.add(down);
		bottomPanel.add(sure);

		addListeners();

	}

	private void addListeners() {
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The new row is taken to be the last element of the data list. Its display order
				// is the resulting row count, so three existing rows give the new row "4".
				table.addBlankRow();
				List dataList = table.getData();
				XMLData data = (XMLData) dataList.get(dataList.size() - 1);
				ReportFormBean bean = new ReportFormBean(data);
				bean.setDiplay_order(Integer.toString(dataList.size()));
			}
		});
		delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A value of -1 means no row is selected.
				int rowIndex = table.getCurrentRowIndex();
				if (rowIndex == -1) {
					PlatformTools.showWarningDialog("请选中删除的数据！");
					return;
				}
				// Deletion goes ahead only if the confirmation box returns 1.
				MessageBox box = new MessageBox("是否确定删除？", 2, 3);
				box.show();
				int result = box.getResult();
				if (result != 1) {
					return;
				}

				// The selected index is a view index, so it is converted to a model index before
				// deleting. The deletion is then saved at once.
				table.deleteRow(table.convertViewRowIndexToModel(rowIndex));
				save();
			}
		});
		up.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// After the move, every row's display order is renumbered from its view position.
				table.moveUpCurrentRow();
				// 更新显示顺序
				updateDisplayOrder();
			}
		});
		down.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				table.moveDownCurrentRow();
				// 更新显示顺序
				updateDisplayOrder();
			}
		});
		sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Saving is blocked until showConfigList has recorded a bill type code.
				if (billTypeCode == null) {
					PlatformTools.showWarningDialog("请选择一个单据类型！");
					return;
				}
				save();
			}
		});
	}

	/**
	 * 根据选择的左边数据，初使化本panel
	 * 
	 * @param code
	 *            billTypeCode
	 */
	public void showConfigList(String code) {
		if (this.billTypeCode != code) {
		}
		// The code is kept for later saves, and the loaded list replaces all rows in the table.
		this.billTypeCode = code;
		List list = controlProperty.loadRFConfigByBillTypeId(code);
		table.setData(list);
	}

	/**
	 * 更新显示顺序
	 */
	private void updateDisplayOrder() {
		// Walks the rows in model order but writes each row's one-based view position, so the
		// model row shown second gets "2". A single bean is rebound to each row in turn through
		// setData.
		List list = table.getData();
		ReportFormBean bean = new ReportFormBean();
		for (int i = 0; i < list.size(); i++) {
			int viewIndex = table.convertModelRowIndexToView(i);
			XMLData data = (XMLData) list.get(i);
			bean.setData(data);
			bean.setDiplay_order(Integer.toString(viewIndex + 1));
		}
	}

	/**
	 * 保存报表配置
	 */
	public boolean save() {
		boolean success = false;
		try {
			// Commits a cell that is still being edited, so the list read below includes that
			// edit.
			table.stopEditing();

			List list = table.getData();
			Map reportMap = new HashMap();
			// 判断是否存在重复的报表ID
			boolean isExists = false;
			// Each report_file value goes into a map, and the first repeat stops the scan; IDs A,
			// B, A stop at the third row. HashMap accepts null keys, so two rows with no report ID
			// also count as a repeat.
			if (list != null && list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					XMLData data = (XMLData) list.get(i);
					String reportFile = (String) data.get("report_file");
					if (reportMap.containsKey(reportFile)) {
						isExists = true;
						break;
					} else {
						reportMap.put(reportFile, "1");
					}
				}
			}
			reportMap.clear();
			if (isExists) {
				PlatformTools.showWarningDialog("存在重复的报表ID,请重新录入！");
				return false;
			}

			// The whole table is sent with the recorded bill type code, and the service's boolean
			// picks the success or the failure dialog.
			success = controlProperty.savePFConfig(billTypeCode, table
					.getData());
			if (success) {
				PlatformTools.showSuccessDialog("操作成功！");
			} else {
				PlatformTools.showFailDialog("操作失败！");
			}
		} catch (Exception ex) {
			PlatformTools.showFailDialog("操作失败！");
		}
		return success;
	}

	public IControlProperty getControlProperty() {
		return controlProperty;
	}

	public void setControlProperty(IControlProperty controlProperty) {
		this.controlProperty = controlProperty;
	}

}
