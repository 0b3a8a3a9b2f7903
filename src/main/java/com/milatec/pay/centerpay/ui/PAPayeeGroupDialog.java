/*
 * Shows a dialog for managing payee account groups: a list of groups on the left and a table of
 * payee accounts on the right, both loaded through IPayUtilBusiness for one account type. Picking
 * a group refreshes the table for that group id. The right-click menu adds or removes the
 * highlighted accounts from the picked group, and the top buttons open PAPayeeDialog to add, edit
 * or query accounts. Actions on a group or an account go ahead only when its create_user matches
 * Global.getUserId(). When account_type is 63 the business lookups use getPayeeMessage with no
 * code; every other type uses getPayeeMessageSHIBO with the group code.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayUtilBusiness;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.render.PAListCellRendererAccountGroup;
import com.milatec.pay.common.render.PATableCellRenderAccountGroup;
import com.milatec.pay.common.ui.BasePayAccount;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FList;
import com.milatec.pf.control.FScrollPane;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneLayout;
import javax.swing.SpringLayout;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * Title:公用账户组定义
 * </p>
 * <p>
 * Description:公用账户组定义
 * </p>
 */
public class PAPayeeGroupDialog extends FDialog implements ActionListener {

	// 支付工具业务
	private IPayUtilBusiness business;

	/**
	 * Right-hand account table; its rows carry isbelong, chr_id and create_user, which the menu
	 * and the payee buttons read.
	 */
	FListPanel table;

	// 组列表
	private FList grouplist;

	// 增加删除修改查询按钮对象
	private FButton btnAddPayee, btnDelPayee, btnModPayee, btnQuery;
	private FButton btnAddGroup, btnDelGroup;

	/**
	 * springLayout places the three panels in the content pane; springLayout_1 places the label
	 * and buttons inside the top panel.
	 */
	private SpringLayout springLayout_1, springLayout;

	// 右键的菜单对象
	// 增加 删除 反向按钮对象
	JPopupMenu popupmenu;
	/**
	 * The constructor enables these items, and the group list listener turns them off when the
	 * picked group was created by another user.
	 */
	private JMenuItem itemAdd, itemDel, itemReverse;

	// 提示标签
	private JLabel lblNote;

	// 帐户类型
	private int account_type;

	/**
	 * Part of the group text before its first space, passed to the SHIBO lookups and to
	 * PAPayeeDialog.
	 */
	private String code;

	/**
	 * 
	 * @param parent
	 *            父窗口
	 * @param basePayAccount
	 *            支付通用单据对象
	 * @param model
	 *            true 模式窗口,false 非模式窗口
	 * @param num
	 *            账户类型
	 * @param value
	 *            组别
	 */
	public PAPayeeGroupDialog(JFrame parent, BasePayAccount basePayAccount,
			boolean model, int num, String value) {
		// The modality passed here is replaced by setModal(model) a few lines below, so the
		// caller's flag decides it.
		super(parent, "账户分组", true);

		// 纪录账户类型
		this.account_type = num;
		// Keeps only the first space-separated token, so a value of "01 Salary" gives a code of
		// "01"; the full value is still shown in the label.
		this.code = value.split(" ")[0].trim();

		// 设置窗体不可缩放大小
		setResizable(false);
		// 设置窗体模式
		setModal(model);
		// 设置窗体标题
		setTitle("账户分组");

		// 增加弹出式菜单
		popupmenu = new JPopupMenu();
		itemAdd = new JMenuItem("加入");
		itemDel = new JMenuItem("移除");
		itemReverse = new JMenuItem("反向");
		itemAdd.addActionListener(this);
		itemDel.addActionListener(this);
		itemReverse.addActionListener(this);
		popupmenu.add(itemAdd);
		popupmenu.add(itemDel);
		popupmenu.add(itemReverse);

		// 初始化 SpringLayout
		springLayout = new SpringLayout();
		// Every panel is pinned to content pane edges in pixels; the window is not resizable, so
		// these offsets fix the final layout.
		getContentPane().setLayout(springLayout);

		// 设置窗体大小
		this.setBounds(100, 100, 749, 461);

		// 取得支付工具业务
		business = BusinessFactory.getPayUtilBusiness();

		// 上面的面板
		JPanel topPanel = new JPanel();
		springLayout_1 = new SpringLayout();
		topPanel.setLayout(springLayout_1);
		this.getContentPane().add(topPanel);
		// Top panel spans from 10 to 45 pixels below the top edge, with 5 pixels of margin at each
		// side.
		springLayout.putConstraint(SpringLayout.SOUTH, topPanel, 45,
				SpringLayout.NORTH, getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, topPanel, -5,
				SpringLayout.EAST, getContentPane());
		springLayout.putConstraint(SpringLayout.NORTH, topPanel, 10,
				SpringLayout.NORTH, getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, topPanel, 5,
				SpringLayout.WEST, getContentPane());

		// 中间的面板
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		this.getContentPane().add(centerPanel);
		// Center panel starts 5 pixels under the top panel and ends 375 pixels from the top,
		// sharing the top panel's left and right edges.
		springLayout.putConstraint(SpringLayout.SOUTH, centerPanel, 375,
				SpringLayout.NORTH, getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, centerPanel, 0,
				SpringLayout.EAST, topPanel);
		springLayout.putConstraint(SpringLayout.NORTH, centerPanel, 5,
				SpringLayout.SOUTH, topPanel);
		springLayout.putConstraint(SpringLayout.WEST, centerPanel, 0,
				SpringLayout.WEST, topPanel);

		// 显示收款组名称标签
		JLabel label = new JLabel();
		label.setText("组别: " + value);
		topPanel.add(label);
		springLayout_1.putConstraint(SpringLayout.SOUTH, label, -5,
				SpringLayout.SOUTH, topPanel);
		springLayout_1.putConstraint(SpringLayout.EAST, label, 150,
				SpringLayout.WEST, topPanel);
		springLayout_1.putConstraint(SpringLayout.NORTH, label, 5,
				SpringLayout.NORTH, topPanel);
		springLayout_1.putConstraint(SpringLayout.WEST, label, 10,
				SpringLayout.WEST, topPanel);

		// 增加收款人按钮
		btnAddPayee = new FButton();
		btnAddPayee.setText("新增");
		topPanel.add(btnAddPayee);
		springLayout_1.putConstraint(SpringLayout.SOUTH, btnAddPayee, 0,
				SpringLayout.SOUTH, label);
		// Buttons sit at fixed x ranges from the panel's left edge: add 295 to 370, edit 380 to
		// 455, delete 465 to 540, all 75 pixels wide.
		springLayout_1.putConstraint(SpringLayout.EAST, btnAddPayee, 370,
				SpringLayout.WEST, topPanel);
		springLayout_1.putConstraint(SpringLayout.NORTH, btnAddPayee, 0,
				SpringLayout.NORTH, label);
		springLayout_1.putConstraint(SpringLayout.WEST, btnAddPayee, 295,
				SpringLayout.WEST, topPanel);

		// 删除收款人按钮
		btnDelPayee = new FButton();
		btnDelPayee.setText("删除");
		topPanel.add(btnDelPayee);
		springLayout_1.putConstraint(SpringLayout.SOUTH, btnDelPayee, 25,
				SpringLayout.NORTH, btnAddPayee);
		springLayout_1.putConstraint(SpringLayout.NORTH, btnDelPayee, 0,
				SpringLayout.NORTH, btnAddPayee);
		springLayout_1.putConstraint(SpringLayout.EAST, btnDelPayee, 540,
				SpringLayout.WEST, topPanel);
		springLayout_1.putConstraint(SpringLayout.WEST, btnDelPayee, 465,
				SpringLayout.WEST, topPanel);

		// 修改收款人按钮
		btnModPayee = new FButton();
		btnModPayee.setText("修改");
		topPanel.add(btnModPayee);
		springLayout_1.putConstraint(SpringLayout.SOUTH, btnModPayee, 0,
				SpringLayout.SOUTH, btnAddPayee);
		springLayout_1.putConstraint(SpringLayout.NORTH, btnModPayee, -25,
				SpringLayout.SOUTH, btnAddPayee);
		springLayout_1.putConstraint(SpringLayout.EAST, btnModPayee, 455,
				SpringLayout.WEST, topPanel);
		springLayout_1.putConstraint(SpringLayout.WEST, btnModPayee, 380,
				SpringLayout.WEST, topPanel);

		// 查询收款人按钮
		btnQuery = new FButton();
		btnQuery.setText("查询");
		topPanel.add(btnQuery);
		springLayout_1.putConstraint(SpringLayout.SOUTH, btnQuery, 25,
				SpringLayout.NORTH, btnModPayee);
		springLayout_1.putConstraint(SpringLayout.NORTH, btnQuery, 0,
				SpringLayout.NORTH, btnModPayee);
		springLayout_1.putConstraint(SpringLayout.EAST, btnQuery, -5,
				SpringLayout.EAST, topPanel);
		springLayout_1.putConstraint(SpringLayout.WEST, btnQuery, -80,
				SpringLayout.EAST, topPanel);

		// 收款人信息标签
		JLabel label_1 = new JLabel();
		label_1.setText("收款人信息：");
		topPanel.add(label_1);
		springLayout_1.putConstraint(SpringLayout.SOUTH, label_1, 25,
				SpringLayout.NORTH, btnAddPayee);
		springLayout_1.putConstraint(SpringLayout.NORTH, label_1, 0,
				SpringLayout.NORTH, btnAddPayee);
		springLayout_1.putConstraint(SpringLayout.EAST, label_1, 280,
				SpringLayout.WEST, topPanel);
		springLayout_1.putConstraint(SpringLayout.WEST, label_1, 205,
				SpringLayout.WEST, topPanel);

		// 下面的面板
		JPanel bottomPanel = new JPanel();
		SpringLayout springLayout_2 = new SpringLayout();
		bottomPanel.setLayout(springLayout_2);
		this.getContentPane().add(bottomPanel);
		// Bottom panel fills the last 48 pixels of the content pane, minus a 5 pixel bottom
		// margin, and holds the group buttons and the hint label.
		springLayout.putConstraint(SpringLayout.SOUTH, bottomPanel, -5,
				SpringLayout.SOUTH, getContentPane());
		springLayout.putConstraint(SpringLayout.NORTH, bottomPanel, -48,
				SpringLayout.SOUTH, getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, bottomPanel, -5,
				SpringLayout.EAST, getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, bottomPanel, 0,
				SpringLayout.WEST, centerPanel);

		// 中间的面板设置JSplitPane
		final JSplitPane splitPane = new JSplitPane();
		// A resize weight of 0.5 splits any extra width evenly between the group list and the
		// account table.
		splitPane.setResizeWeight(0.5);
		centerPanel.add(splitPane, BorderLayout.CENTER);

		// 组列表的JScrollPane
		FScrollPane scrollpane = new FScrollPane();

		// 组列表
		grouplist = new FList();
		// 设置组列表的显示为group_name
		grouplist.setCellRenderer(new PAListCellRendererAccountGroup(
				"group_name", Global.getUserId()));
		// 获取组列表数据
		List groupInfo = business.getPayPayeeGroup(account_type);
		// Copies the groups into a Vector, since setListData is given a Vector here; the list
		// shows each entry's group_name through its renderer.
		Vector v = new Vector();
		for (int i = 0; i < groupInfo.size(); i++) {
			XMLData payPayeeGroup = (XMLData) groupInfo.get(i);
			v.add(payPayeeGroup);
		}
		grouplist.setListData(v);

		// 组列表添加ListSelectionListener
		grouplist.addListSelectionListener(new ListSelectionListener() {
			// Uses btnDelGroup and lblNote, which are built later in the constructor, so no
			// selection event may fire before construction ends.
			public void valueChanged(ListSelectionEvent e) {
				// With an empty list there is no group to check, so the table is reloaded with all
				// accounts.
				if (grouplist.getModel().getSize() > 0) {
					XMLData hm = (XMLData) grouplist.getSelectedValue();
					if (hm != null) {
						// Ownership check: only the group's creator may delete it or change its
						// members through the menu; the hint label explains which case applies.
						if (!Global.getUserId().equals(
								hm.get("create_user").toString())) {
							btnDelGroup.setEnabled(false);
							itemAdd.setEnabled(false);
							itemDel.setEnabled(false);
							itemReverse.setEnabled(false);
							lblNote.setText("提示：该分组不是由您建立的,您只能够对自己建立的分组进行操作。");
						} else {
							btnDelGroup.setEnabled(true);
							itemAdd.setEnabled(true);
							itemDel.setEnabled(true);
							itemReverse.setEnabled(true);
							lblNote.setText("提示：您可以右键单击账户列表，为账户组添加删除账户。");
						}
						tableReflash();
					} else {
						// When the selection is cleared, reselecting the first group fires this
						// listener again with a non-null value, which then refreshes the table.
						grouplist.setSelectedIndex(0);

					}
				} else {
					// Empty list path: tableReflash sees size 0 and loads the unfiltered account
					// data.
					tableReflash();
				}
			}
		});

		scrollpane.setLayout(new ScrollPaneLayout());
		scrollpane.add(grouplist);
		scrollpane.setViewportView(grouplist);
		splitPane.setLeftComponent(scrollpane);

		// 账户列表
		table = new FListPanel();
		// Single clicks set whether edit and delete are enabled from the first selected row's
		// creator; a left double click acts like pressing edit.
		table.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				// 单击事件
				if (e.getClickCount() == 1) {
					// Right click opens the menu at the cursor and, unlike a left click, also
					// disables edit and delete when no row is selected.
					if (e.getButton() == MouseEvent.BUTTON3) {
						popupmenu.show((JPanel) e.getSource(), e.getX(), e
								.getY());
						List payeeList = table.getSelectedData();
						if (payeeList.size() > 0) {
							XMLData xml = (XMLData) payeeList.get(0);
							// 如果不是由自己建立的支付帐户,对其不进行修改、删除的操作,
							// 只能够进行由 `登录帐号`构成的分组的改变
							if (!Global.getUserId().equals(
									xml.get("create_user").toString())) {
								btnDelPayee.setEnabled(false);
								btnModPayee.setEnabled(false);
							} else {
								btnDelPayee.setEnabled(true);
								btnModPayee.setEnabled(true);
							}
						} else {
							btnDelPayee.setEnabled(false);
							btnModPayee.setEnabled(false);
						}
					} else {
						// 单击鼠标左键事件
						if (e.getButton() == MouseEvent.BUTTON1) {
							// A left click with no selected row leaves the button states as they
							// were.
							List payeeList = table.getSelectedData();
							if (payeeList.size() > 0) {
								XMLData xml = (XMLData) payeeList.get(0);
								if (Global.getUserId().equals(
										xml.get("create_user").toString())) {
									btnDelPayee.setEnabled(true);
									btnModPayee.setEnabled(true);
								} else {
									btnDelPayee.setEnabled(false);
									btnModPayee.setEnabled(false);
								}
							}
						}
					}
					// Sets the group list selection to its current index after each single click.
					grouplist.setSelectedIndex(grouplist.getSelectedIndex());
				} else if (e.getClickCount() == 2) {
					// 双击鼠标左键事件
					if (e.getButton() == MouseEvent.BUTTON1) {
						// Relies on btnModPayee's own listener, so the owner check in
						// actionPerformed still applies.
						btnModPayee.doClick();
					}
				}
			}
		});
		// Sorting is turned off before the table is created and placed in the split pane.
		table.setSortable(false);
		// 改变右键列表不能排序
		splitPane.setRightComponent(table);
		// Table creation loads the view by its key; if that fails a message is shown, logged, and
		// ViewException aborts construction of the dialog.
		try {
			// 创建右键列表
			table.create("115050444");
		} catch (Exception ex) {
			MessageBox msg = new MessageBox("没有为该功能配置界面视图。", 1,
					1);
			msg.show();
			LogClient.error(ex.getMessage());
			throw new ViewException(ex.getMessage(), ex);
		}
		// Columns only exist after create, so the group renderer is attached to each shown column
		// here, not earlier.
		FBaseTableColumn[] cols = table.getShowColumns();
		for (int i = 0; i < cols.length; i++) {
			cols[i]
					.setCellRenderer(new PATableCellRenderAccountGroup(table));
		}
		// 账户列表右键表刷数据
		if(account_type == 63)
			table.setData(business.getPayeeMessage("", "", "", "",
				account_type));
		else
			table.setData(business.getPayeeMessageSHIBO("", "", "", "",
					account_type, this.code));		

		// 新增组按钮
		btnAddGroup = new FButton();
		// Group buttons sit at x 20 to 95 and 100 to 175, between 10 and 35 pixels from the bottom
		// panel's top.
		btnAddGroup.setText("新增组");
		bottomPanel.add(btnAddGroup);
		springLayout_2.putConstraint(SpringLayout.SOUTH, btnAddGroup, 35,
				SpringLayout.NORTH, bottomPanel);
		springLayout_2.putConstraint(SpringLayout.NORTH, btnAddGroup, 10,
				SpringLayout.NORTH, bottomPanel);
		springLayout_2.putConstraint(SpringLayout.EAST, btnAddGroup, 95,
				SpringLayout.WEST, bottomPanel);
		springLayout_2.putConstraint(SpringLayout.WEST, btnAddGroup, 20,
				SpringLayout.WEST, bottomPanel);

		// 删除组按钮
		btnDelGroup = new FButton();
		btnDelGroup.setText("删除组");
		bottomPanel.add(btnDelGroup);
		springLayout_2.putConstraint(SpringLayout.SOUTH, btnDelGroup, 0,
				SpringLayout.SOUTH, btnAddGroup);
		springLayout_2.putConstraint(SpringLayout.NORTH, btnDelGroup, -25,
				SpringLayout.SOUTH, btnAddGroup);
		springLayout_2.putConstraint(SpringLayout.EAST, btnDelGroup, 175,
				SpringLayout.WEST, bottomPanel);
		springLayout_2.putConstraint(SpringLayout.WEST, btnDelGroup, 100,
				SpringLayout.WEST, bottomPanel);

		// 为按钮对象添加事件监听器
		btnAddPayee.addActionListener(this);
		btnModPayee.addActionListener(this);
		btnDelPayee.addActionListener(this);
		btnQuery.addActionListener(this);

		btnAddGroup.addActionListener(this);
		btnDelGroup.addActionListener(this);

		// 提示标签
		lblNote = new JLabel();
		// Hint text is red and is overwritten by later actions to report a missing selection or a
		// refused action.
		lblNote.setForeground(new Color(255, 0, 0));
		lblNote.setText("提示：您可以右键单击账户列表，为账户组添加删除账户。");
		bottomPanel.add(lblNote);
		springLayout_2.putConstraint(SpringLayout.SOUTH, lblNote, 0,
				SpringLayout.SOUTH, btnDelGroup);
		springLayout_2.putConstraint(SpringLayout.EAST, lblNote, -5,
				SpringLayout.EAST, bottomPanel);
		springLayout_2.putConstraint(SpringLayout.NORTH, lblNote, 0,
				SpringLayout.NORTH, btnDelGroup);
		springLayout_2.putConstraint(SpringLayout.WEST, lblNote, 210,
				SpringLayout.WEST, bottomPanel);

	}

	/**
	 * 自动调用各个按钮接口以及右键菜单事件
	 */
	public void actionPerformed(ActionEvent e) {

		// 新增组
		if (e.getSource() == btnAddGroup) {

			// Group creation dialog is centered on screen: for a 1920 pixel wide screen and a 400
			// pixel wide dialog, x is (1920 - 400) / 2 = 760.
			PANewPeyeeGroup paynewpayeegroup = new PANewPeyeeGroup(
					Global.mainFrame, "新增账户分组", true, account_type);
			Dimension dim = paynewpayeegroup.getToolkit().getScreenSize();
			paynewpayeegroup.setLocation((dim.width - paynewpayeegroup
					.getWidth()) / 2, (dim.height - paynewpayeegroup
					.getHeight()) / 2);
			paynewpayeegroup.show();
			// Runs once show() returns and reloads the groups, selecting the first so the table
			// follows.
			listReflash();
		}

		// 删除组
		if (e.getSource() == btnDelGroup) {

			// Group deletion needs a selected group, a confirmation whose result is 1, and the
			// current user as creator; if the creator differs nothing happens and no hint is
			// shown.
			XMLData hm = (XMLData) grouplist.getSelectedValue();
			if (hm != null) {

				MessageBox isdelete = new MessageBox("您确定要删除该分组？", 3, 3);
				isdelete.show();

				if (isdelete.result == 1) {

					// 如果不是由`登录帐号`建立的分组,只能够对账户进行管理操作:进入、退出分组
					if (Global.getUserId().equals(hm.get("create_user").toString())) {

						// listReflash afterwards reselects index 0, so the group that was deleted
						// no longer stays selected.
						business.delPayPayeeGroup(hm.get("id").toString());						
						listReflash();
					}

				}
			} else {
				lblNote.setText("提示：请选择账户分组列表。");
			}
		}
		
		// Menu actions work on the highlighted rows of the table, not on getSelectedData, and on
		// the group picked in the list.
		if (e.getSource() == itemAdd) {

			XMLData groupXML = (XMLData) grouplist.getSelectedValue();

			if (groupXML != null) {

				List payeeList = table.getHighLightRows();

				if (payeeList.size() > 0) {
					for (int i = 0; i < payeeList.size(); i++) {

						XMLData xmldata = (XMLData) payeeList.get(i);
						// Adds only rows whose isbelong is "否", so accounts already in the group
						// are skipped and no duplicate membership is requested.
						if (xmldata.get("isbelong").toString().equals("否")) {
							business.addUserForGroup(groupXML.get("id")
									.toString(), xmldata.get("chr_id")
									.toString());
						}
					}

					tableReflash();
				} else {
					lblNote.setText("提示：请选择账户列表中的账户。");
				}

			} else {

				lblNote.setText("提示：请选择账户分组列表中的分组。");

			}

		}
		// Removal is sent for every highlighted row whatever its isbelong value.
		if (e.getSource() == itemDel) {

			// 移除事件,请选择账户列表中的账户后,按右键
			// 如果list中有选中的账户
			// 右键提供三种操作:加入、移除、反向
			// 如果为 加入:则选中的账户如果不在选中的组中,则加入,否则不动作
			// 如果为 移除:则选中的账户如果在选中的组中,则移除出去,否则不动作
			// 如果为 反向:则反向操作,即刚才不在选中的组中的话,那么将该账户加入进去

			XMLData groupXML = (XMLData) grouplist.getSelectedValue();

			if (groupXML != null) {

				List payeeList = table.getHighLightRows();

				if (payeeList.size() > 0) {
					for (int i = 0; i < payeeList.size(); i++) {

						XMLData xmldata = (XMLData) payeeList.get(i);
						business.delUserForGroup(groupXML.get("id").toString(),
								xmldata.get("chr_id").toString());

					}

					tableReflash();
				} else {
					lblNote.setText("提示：请选择账户列表中的账户。");
				}

			} else {

				lblNote.setText("提示：请选择账户分组列表中的分组。");

			}
		}
		// Reverse toggles membership row by row: with two highlighted rows, one marked "是" and one
		// "否", the first is removed and the second added.
		if (e.getSource() == itemReverse) {

			XMLData groupXML = (XMLData) grouplist.getSelectedValue();

			if (groupXML != null) {

				List payeeList = table.getHighLightRows();

				if (payeeList.size() > 0) {
					for (int i = 0; i < payeeList.size(); i++) {
						XMLData xmldata = (XMLData) payeeList.get(i);

						if (xmldata.get("isbelong").toString().equals("是")) {
							business.delUserForGroup(groupXML.get("id")
									.toString(), xmldata.get("chr_id")
									.toString());
						} else {
							business.addUserForGroup(groupXML.get("id")
									.toString(), xmldata.get("chr_id")
									.toString());
						}
					}

				} else {
					lblNote.setText("提示：请选择账户列表中的账户。");
				}

			} else {

				lblNote.setText("提示：请选择账户分组列表中的分组。");

			}
			// Runs even when no group or row was chosen, unlike the add and remove branches, which
			// refresh only after a change.
			tableReflash();
		}
		// /////////////////////////// 收款人管理
		// ///////////////////////////////////
		if (e.getSource() == btnAddPayee) {
			// 创建一个收款人对话框
			PAPayeeDialog paPayeeDialog = null;
			// Type 63 opens the payee dialog without the code, and any other type passes it; mode
			// 1 is add, 2 edit, 3 query, as their titles show.
			if(account_type == 63)
				paPayeeDialog = new PAPayeeDialog(Global.mainFrame, this, true,
					1, "新增账户", account_type, "");
			else
				paPayeeDialog = new PAPayeeDialog(Global.mainFrame, this, true,
						1, "新增账户", account_type, this.code);
			Dimension dim = paPayeeDialog.getToolkit().getScreenSize();
			paPayeeDialog.setLocation((dim.width - paPayeeDialog.getWidth()) / 2,
					(dim.height - paPayeeDialog.getHeight()) / 2);
			paPayeeDialog.show();

			// 刷新收款人列表
			tableReflash();

		}

		// 删除收款人
		if (e.getSource() == btnDelPayee) {

			// Only the first selected row is deleted, and only after the creator check and a
			// confirmation whose result is 1.
			List payeeList = table.getSelectedData();
			if (payeeList.size() > 0) {
				// 获取选中的收款人
				XMLData xml = (XMLData) payeeList.get(0);

				// An account created by someone else is refused with a hint and no call to the
				// business layer.
				if (!Global.getUserId().equals(xml.get("create_user").toString())) {
					lblNote.setText("提示：该账户不是由您建立的,您只能够对自己建立的账户进行删除。");
				} else {
					// 显示确认删除对话框
					MessageBox isdelete = new MessageBox("您确定要删除该账户？", 3, 3);
					isdelete.show();
					if (isdelete.result == 1) {
						// 删除收款人
						business.delPayeeAccount(xml.get("chr_id").toString());
						// 刷新收款人列表
						tableReflash();
					}
				}
			} else {
				lblNote.setText("提示：请选择账户列表中的账户信息进行删除。");
			}
		}

		// 修改收款人
		if (e.getSource() == btnModPayee) {
			// Edit uses the first selected row and the same creator check as delete; unlike add
			// and query, it always passes the code.
			List payeeList = table.getSelectedData();

			if (payeeList.size() > 0) {
				// 获取选中的收款人

				XMLData xml = (XMLData) payeeList.get(0);

				if (!Global.getUserId().equals(xml.get("create_user").toString())) {
					lblNote.setText("提示：该账户不是由您建立的,您只能够对自己建立的账户进行修改。");
				} else {

					// 创建一个收款人对话框
					PAPayeeDialog paPayeeDialog = null;
					// The dialog gets this dialog as its parent context; the table is reloaded
					// once show() returns.
					paPayeeDialog = new PAPayeeDialog(Global.mainFrame, this, true,
							2, "修改账户", account_type, this.code);
					Dimension dim = paPayeeDialog.getToolkit().getScreenSize();
					paPayeeDialog.setLocation((dim.width - paPayeeDialog.getWidth()) / 2,
							(dim.height - paPayeeDialog.getHeight()) / 2);
					paPayeeDialog.show();
					// 刷新收款人列表
					tableReflash();
				}

			} else
				lblNote.setText("提示：请选择账户列表中的账户信息进行修改。");
		}

		// 查询收款人
		if (e.getSource() == btnQuery) {
			// 创建一个收款人对话框
			PAPayeeDialog paPayeeDialog = null;
			// Query opens the dialog in mode 3 and does not reload the table here afterwards.
			if(account_type == 63)
				paPayeeDialog = new PAPayeeDialog(Global.mainFrame, this, true,
						3, "查询账户", account_type, "");
			else
				paPayeeDialog = new PAPayeeDialog(Global.mainFrame, this, true,
						3, "查询账户", account_type, this.code);
			
			Dimension dim = paPayeeDialog.getToolkit().getScreenSize();
			paPayeeDialog.setLocation((dim.width - paPayeeDialog.getWidth()) / 2,
					(dim.height - paPayeeDialog.getHeight()) / 2);
			paPayeeDialog.show();

		}
	}

	/**
	 * 组列表刷新
	 * 
	 */
	public void listReflash() {
		// Reloads groups for the same account type the constructor used, replacing the whole list
		// model.
		List groupInfo = business.getPayPayeeGroup(account_type);
		Vector v = new Vector();
		for (int i = 0; i < groupInfo.size(); i++) {
			XMLData payPayeeGroup = (XMLData) groupInfo.get(i);
			v.add(payPayeeGroup);
		}
		grouplist.setListData(v);
		// Selecting index 0 fires the group listener, which sets button states and reloads the
		// table; on an empty list no group gets selected.
		grouplist.setSelectedIndex(0);
	}

	/**
	 * 刷新收款人列表
	 * 
	 */
	public void tableReflash(){
		// Three cases load the table: a picked group filters by its id, while no groups or no
		// selection load with an empty group id.
		if (grouplist.getModel().getSize() > 0) {
	  // 获取组列表中被选择组
		XMLData groupXML = (XMLData) grouplist.getSelectedValue();
		// The group id goes in the fourth argument of both lookups; the other filters stay empty
		// strings.
		if (groupXML != null) {
			if(account_type == 63)
				table.setData(business.getPayeeMessage("", "", "", groupXML.get("id").toString(), account_type));
			else
				table.setData(business.getPayeeMessageSHIBO("", "","", groupXML.get("id").toString(), account_type,this.code));
		} else {
			// A non-empty list with nothing selected falls back to the unfiltered load.
			if(account_type == 63)
				table.setData(business.getPayeeMessage("", "", "", "", account_type));
			else
				table.setData(business.getPayeeMessageSHIBO("", "", "","", account_type,this.code));
			}
		
		}else{
			// Same unfiltered load as above, for an empty group list.
			if(account_type == 63)
				table.setData(business.getPayeeMessage("", "", "", "", account_type));
			else
				table.setData(business.getPayeeMessageSHIBO("", "", "","", account_type,this.code));
		}
	
	}

	/**
	 * 返回表
	 * 
	 * @return
	 */
	public FListPanel getTable() {
		// Returns the live table component, not a copy, so callers see and change the dialog's own
		// rows.
		return table;
	}

	/**
	 * 返回组列表
	 * 
	 * @return
	 */
	public FList getGrouplist() {
		// Returns the live group list used by the selection listener and the refresh methods.
		return grouplist;
	}

	/**
	 * Mouse handler that sends a chosen account back to a BasePayAccount instead of editing it.
	 */
	private static class PayeeTableMouseListener extends MouseAdapter {
		/**
		 * Receives the chosen row's account_no, payee_name and bank through putInputMessage.
		 */
		private final BasePayAccount basePayAccount;
		private final PAPayeeGroupDialog dialog;

		/**
		 * Keeps the owning dialog to reach its popup menu, its table and dispose().
		 */
		PayeeTableMouseListener(PAPayeeGroupDialog dialog, BasePayAccount basePayAccount) {
			this.dialog = dialog;
			this.basePayAccount = basePayAccount;
		}

		/**
		 * A right click only opens the popup menu; a double click copies the first selected
		 * row's account number, payee name and bank into the account field and closes the dialog.
		 */
		public void mouseClicked(MouseEvent e) {
			// Opens the owning dialog's menu at the cursor on the clicked component.
			if (e.getButton() == MouseEvent.BUTTON3) {
				this.dialog.popupmenu.show(e.getComponent(), e.getX(), e.getY());
			}
			// Closing with dispose comes after putInputMessage, so the values are handed over
			// before the dialog goes away.
			if (e.getClickCount() == 2) {
				List list = this.dialog.table.getSelectedData();
				XMLData xml = (XMLData) list.get(0);
				this.basePayAccount.putInputMessage(xml.get("account_no").toString(), xml.get("payee_name").toString(), xml.get("bank").toString());
				this.dialog.dispose();
			}
		}
	}
}
