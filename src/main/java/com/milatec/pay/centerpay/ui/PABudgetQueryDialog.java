/*
 * Shows a modal detail dialog for the current row of a list panel. The row's columns become
 * read-only label and value fields in three form columns, and below them go the plan and budget
 * records the row is bound to. The constructor sets the navigation button states, builds the
 * components, fills them for the current row, syncs the selection checkbox, and finally sizes and
 * shows the dialog. The previous and next buttons and the arrow keys move the table selection and
 * call foundExplain again. That call rebuilds the field panel, reruns queryBudget and places one
 * to three scroll panes according to how many related records were found.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.domain.PlanVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.gl.viewer.FDetailPanel;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.paramanage.IParaManage;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.springframework.beans.factory.BeanFactory;

/**
 * 由单据列表查看该记录对应的预算信息
 */
public class PABudgetQueryDialog extends FDialog {

	private static final long serialVersionUID = -4426471036880175915L;

	/**
	 * Number of field groups derived from the column count. Both getHeight and foundExplain write
	 * it, and foundExplain uses it as the count of row blocks appended to the form layout.
	 */
	private float groupCount = 0;

	/**
	 * Next table position read by setFirstLoop, stepped by three per field. setSecondLoop and
	 * setThirdLoop set it back to 1, so each foundExplain pass starts the first field column from
	 * position 1.
	 */
	private int columnIndex = 1;

	private float totalColumns = 0;// 表格一共有多少列

	/**
	 * Snapshot taken in init; nextB compares the current index against this value, so rows added
	 * to the table later are not counted.
	 */
	float totalRows = 0;// 表格共有多少行

	private JScrollPane scrollPane1;

	private JScrollPane scrollPane2;

	private JScrollPane scrollPane3;
    /**
     * Value of the is_gb system parameter. The government procurement contract tab and lookup are
     * used only when it is "1" and the row's gb_code is also "1".
     */
    String isGov = "";
	private JPanel panelBlack = new JPanel();
	/**
	 * Row currently displayed. The three loop methods read field values from it by column id, so
	 * foundExplain sets it before calling them.
	 */
	private XMLData data = null;
	private JPanel panel_2 = new JPanel();
	private float panelHeight = 0;
	/**
	 * Cached PAY_IS_BUDGET parameter. checkIsHasPlan loads it the first time a row's pk_code
	 * starts with the configured real PK code.
	 */
	String isBudget = null;
	DisplayPanel disPanel;

	private FDetailPanel budgetDetail;

	private FDetailPanel planDetail;
	
	private FDetailPanel govDetail;

	FTabbedPane govTab = new FTabbedPane();

	FTabbedPane planTab = new FTabbedPane();

	JPanel planVoucher = new JPanel();

	JPanel payVoucher = new JPanel();

	/**
	 * Plan control record found by queryBudget for the current row, reset to null on each call.
	 * The pay-request tab listener reads its sum_id to filter requests.
	 */
	FCtrlRecordDTO ctrlDTO;

	FListPanel planList;

	private FListPanel payList;

	IPayNormalBusiness payNormalBusiness;

	IVoucherService voucherService;

	/**
	 * fromctrlid of the row whose plan vouchers are now in planList. foundExplain reloads that
	 * list only when the row's fromctrlid differs from this value.
	 */
	String oldid = "";

	final JCheckBox checkbox = new JCheckBox();

	final JButton front = new JButton();

	final JButton next = new JButton();

	/**
	 * Popup holding planList; it is shown by double-clicking the plan button.
	 */
	JPopupMenu popHistory;

	/**
	 * 支付平台配置接口
	 */
	private IPayConfigure payConfigure = BusinessFactory.getPayConfigure();

	/**
	 * is_gb is read before any building because queryBudget and foundExplain consult isGov.
	 * initbutton runs first so the button states match the starting row, and foundExplain fills
	 * the view before check syncs the checkbox.
	 */
	public PABudgetQueryDialog(JFrame parent, FListPanel table,
			DisplayPanel disPanel) {
		super(parent);
		this.disPanel = disPanel;
		BeanFactory parafactory = BeanFactoryUtil
				.getSpringBeanFactory("com/milatec/pf/util/paramanage/paramanage.xml");
		IParaManage ipara = (IParaManage) parafactory
				.getBean("sys.paraManService");
		isGov = ipara.getPara("is_gb", "");
        
		// 加载界面数据以及初始化界面
		initbutton(table);
		init(table);
		foundExplain(table);
		check(table);
		getFocusListeners();
		// Must stay last: making a modal dialog visible blocks until it closes, so anything placed
		// after this call would run only after the dialog is gone.
		uniqueOperation(table);
	}

	/**
	 * Builds the popup, the two list panels and the three detail panels, then wires the bottom
	 * button bar and the keyboard shortcuts. Each detail form id comes from
	 * disPanel.getCurrentUiID("004", n), with n = 1 for the plan, 3 for the government contract
	 * and 2 for the budget. A fixed id is used when that call gives null or an empty string.
	 */
	private void init(FListPanel table) {
		popHistory = new JPopupMenu();
		popHistory.setPopupSize(628, 190);

		planList = new FListPanel();
		payList = new FListPanel();
		planList.setPreferredSize(new Dimension(0, 200));
		payList.setPreferredSize(new Dimension(0, 200));
		popHistory.setBorder(new TitledBorder(null, "对应计划明细信息 ",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));

		// A ControlException here is only printed; both lists are still added to the popup and
		// used later.
		try {
			planList.create("{5E7A054B-B523-11DC-83FB-FEE4D43A4DD7}");
			payList.create("{F86E8403-B522-11DC-83FB-FEE4D43A4DD7}");
		} catch (ControlException ex) {
			ex.printStackTrace();
		}

		popHistory.add(planList);

		// With no current row the method stops before the content pane is laid out, the scroll
		// panes and services are created, or any listener is attached. foundExplain likewise
		// returns before touching the scroll panes in that case.
		XMLData xmlData = table.getCurrentRow();
		if (xmlData == null)
			return;

		getContentPane().setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.setPreferredSize(new Dimension(0, 30));

		getContentPane().add(panel, BorderLayout.NORTH);

		scrollPane1 = new JScrollPane();
		scrollPane2 = new JScrollPane();
		scrollPane3 = new JScrollPane();

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		voucherService = ServiceFactory.getIVoucherService();

		// An exception from any create call is printed and set-up continues, so detail panels
		// after the failing one stay unassigned.
		try {
			// 默认加载 对应计划信息
			planDetail = new FDetailPanel();
			planDetail.setBorder(new TitledBorder(null, "",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			if (disPanel.getCurrentUiID("004", 1) == null
					|| "".equals(disPanel.getCurrentUiID("004", 1))) {
				planDetail.create("{3741B1FC-B522-11DC-83FB-FEE4D43A4DD7}"); 
			} else {
				planDetail.create(disPanel.getCurrentUiID("004", 1));
			}

			// 默认加载 对应政府采购合同指标信息
			govDetail = new FDetailPanel();
			govDetail.setBorder(new TitledBorder(null, "",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			
			if (disPanel.getCurrentUiID("004", 3) == null
					|| "".equals(disPanel.getCurrentUiID("004", 3))) {
				govDetail.create("{9D32F487-B522-11DC-83FB-FEE4D43A4DD7}"); 
			} else {
				govDetail.create(disPanel.getCurrentUiID("004", 3));
			}
			// 默认加载 对应预算指标信息
			budgetDetail = new FDetailPanel();
			budgetDetail.setBorder(new TitledBorder(null, "",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			if (disPanel.getCurrentUiID("004", 2) == null
					|| "".equals(disPanel.getCurrentUiID("004", 2))) {
				budgetDetail.create("{700C6C19-B522-11DC-83FB-FEE4D43A4DD7}"); 
			} else {
				budgetDetail.create(disPanel.getCurrentUiID("004", 2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The height comes from getHeight, which also records totalColumns and groupCount as a
		// side effect.
		panel_2.setPreferredSize(new Dimension(0, getHeight(table)));
		panel_2.setBorder(new TitledBorder(null, "支付明细",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));

		JLabel label = new JLabel();
		label.setFont(new Font("宋体", Font.PLAIN, 14));
		label.setText("列  表  详  细  信  息"); 
		panel.add(label);

		JPanel panel_1 = new JPanel();
		panel_1.setPreferredSize(new Dimension(0, 32));

		getContentPane().add(panel_1, BorderLayout.SOUTH);

		// 获取表中共有多少列
		totalColumns = table.getColumnCount();
		// Both counts are captured once here; the navigation methods and the field loops use these
		// snapshots.
		totalRows = table.getRowCount();
		final JButton confirm = new JButton();
		final JButton planBtn = new JButton();
		checkbox.setText("选定√"); 
		front.setText("上一个\t"); 
		next.setText("下一个");
		confirm.setText("关　闭"); 
		planBtn.setText("查看计划明细"); 
		
		final Font font = new Font("宋体", Font.PLAIN, 12);
		front.setFont(font);
		next.setFont(font);
		confirm.setFont(font);
		planBtn.setFont(font);
		checkbox.setFont(font);
		front.setLocation(0, 15);

		// Only a double click loads the list. It selects plan vouchers whose sum_id is in the set
		// of sum_id values from plan_voucher rows whose plan_id equals the row's fromctrlid. Each
		// result is converted through PlanVoucherDTO, and the popup is shown at the button's
		// top-left corner.
		planBtn.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent m) {

				if (m.getClickCount() == 2) {
					XMLData xmlData = table.getCurrentRow();
					if (xmlData == null)
						return;
					// Single quotes in fromctrlid are doubled by escapeLiteral before the value is
					// placed inside the quoted literal.
					StringBuffer sql = new StringBuffer();
					sql
							.append(
									"(select sum_id from plan_voucher where plan_id = '")
							.append(escapeLiteral(xmlData.get("fromctrlid")))
							.append("')");

					// A null result leaves newData empty, which clears planList.
					List list = payNormalBusiness.loadPlanVoucherBySql(disPanel
							.getUser(), sql.toString());
					List newData = new ArrayList();
					for (int i = 0; list != null && i < list.size(); i++) {
						PlanVoucherDTO dto = new PlanVoucherDTO();
						XMLData data = (XMLData) list.get(i);
						PlatformTools.populate(dto, data);
						newData.add(dto.toXMLData());
					}
					planList.setData(newData);

					popHistory.show(planBtn, 0, 0);
				}
			}
		});

		// 按“关闭”按钮时触发事件
		confirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		// The bar is right-aligned: checkbox, previous, next, a 165-pixel spacer, then close.
		FlowLayout flowlayout = new FlowLayout();
		panel_1.setLayout(flowlayout);
		flowlayout.setAlignment(FlowLayout.RIGHT);
		panel_1.add(checkbox);
		panel_1.add(front);
		panel_1.add(next);
		JPanel blankleft = new JPanel();
		blankleft.setPreferredSize(new Dimension(165, 0));
		JPanel blankright = new JPanel();
		blankright.setPreferredSize(new Dimension(65, 0));
		panel_1.add(blankleft);
		panel_1.add(confirm);

		// 选定"√"按钮时触发事件
		checkbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				checkB(table);
			}
		});

		front.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frontB(table);
			}
		});

		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nextB(table);
			}
		});

		// The buttons and checkbox do not take focus, so key presses stay with the dialog and
		// reach its key listener.
		front.setFocusable(false);
		checkbox.setFocusable(false);
		next.setFocusable(false);

		setFocusable(true);

		// Esc closes the dialog. The left and right arrows click previous and next, so those
		// buttons' enable rules still apply. Space flips the table checkbox of the current row,
		// reselects that row and resyncs the dialog checkbox.
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int key = e.getKeyCode();
				switch (key) {
				case KeyEvent.VK_ESCAPE:
					dispose();
					return;
				case KeyEvent.VK_LEFT:
					front.doClick();
					return;
				case KeyEvent.VK_RIGHT:
					next.doClick();
					return;
				case KeyEvent.VK_SPACE:
					int index = table.getCurrentRowIndex();
					table.setRowSelectionInterval(index, index);
					table.setCheckBoxSelectedAtRow(index, !table
							.getCheckBoxSelectedAtRow(index));
					check(table);
					return;
				}

			}
		});
	}

	/**
	 * Copies the dialog checkbox into the table checkbox of the current row. It only writes this
	 * way; the reverse sync is done by check.
	 */
	public void checkB(FListPanel table) {
		int i = table.getCurrentRowIndex();
		if (checkbox.isSelected()) {
			table.setCheckBoxSelectedAtRow(i, true);
		} else {
			table.setCheckBoxSelectedAtRow(i, false);
		}
	}

	/**
	 * Moves the table selection one row up and rebuilds the details. From index 1 it moves to 0
	 * and disables previous; at index 0 it disables previous and nothing moves. Next is re-enabled
	 * first in every case.
	 */
	public void frontB(FListPanel table) {

		next.setEnabled(true);
		int i = table.getCurrentRowIndex();
		if (i <= 1) {
			front.setEnabled(false);
		}
		if (i >= 1) {
			int index = i - 1;
			table.setRowSelectionInterval(index, index);
			foundExplain(table);
		}
		check(table);// 判断是选定还是未选定状态
	}

	/**
	 * Mirror of frontB, bounded by totalRows. With 5 rows and index 3, 3 >= 3 disables next and 3
	 * <= 3 moves to index 4, the last row. At index 4, next is disabled and nothing moves.
	 */
	public void nextB(FListPanel table) {
		front.setEnabled(true);
		int i = table.getCurrentRowIndex();
		if (i >= totalRows - 2) {
			next.setEnabled(false);
		}
		if (i <= totalRows - 2) {
			int index = i + 1;
			table.setRowSelectionInterval(index, index);
			foundExplain(table);
		}
		check(table);
	}

	// 进入该页面时的按钮启用状态的控制
	public void initbutton(FListPanel table) {
		// Sets the starting button states from the current index. A one-row table hides both
		// buttons, index 0 disables previous, and the last index disables next. rowCount is a
		// float, so the comparisons with rowCount - 1 are done in floating point.
		int i = table.getCurrentRowIndex();
		float rowCount = table.getRowCount();
		if (i == 0 && i == rowCount - 1) {
			front.setVisible(false);
			next.setVisible(false);
		}
		if (i == 0) {
			front.setEnabled(false);
		}

		if (i == rowCount - 1) {
			next.setEnabled(false);
		}
	}

	// 判断当前行是选定还是未选定状态
	public void check(FListPanel table) {
		// When the table has a checkbox column, the dialog checkbox mirrors the row's isCheck
		// value, and a missing value shows as unchecked. Otherwise the dialog checkbox is hidden.
		if (table.getIsCheck()) {
			XMLData data = table.getCurrentRow();
			// The value is cast to Boolean, so the row must hold a Boolean or null under isCheck.
			Boolean temp = (Boolean) data.get("isCheck");
			if (temp == null) {
				checkbox.setSelected(false);
			} else {
				if (temp == true) {
					checkbox.setSelected(true);
				} else {
					checkbox.setSelected(false);
				}
			}
		} else {
			checkbox.setVisible(false);
		}
	}

	// 详细信息列表
	public void foundExplain(FListPanel table) {
		// Rebuilds the view for the current row. It replaces panel_2 with a fresh form, fills it
		// through the three loops, and asks queryBudget which related records exist. It then
		// reloads the plan voucher list if the plan id changed and places the scroll panes. The
		// old panel is removed first so no fields from the previous row remain.
		getContentPane().remove(panel_2);
		panel_2 = new JPanel();

		// Four form columns: three 235dlu field columns, with a left-aligned 22dlu column after
		// the first. The loops put fields in columns 1, 3 and 4.
		FormLayout layout = new FormLayout("235dlu", "default");
		layout.appendColumn(new ColumnSpec("left:22dlu"));
		layout.appendColumn(new ColumnSpec("235dlu"));
		layout.appendColumn(new ColumnSpec("235dlu"));
		// Worked example with 7 columns: 7 % 3 = 1. Without a checkbox column, groupCount =
		// Math.round(3.5f) = 4. With one, (7 - 1) / 3 = 2 is not zero, so groupCount = (7 - 2) /
		// 3, about 1.67.
		if (totalColumns % 3 != 0) {
			if (table.getIsCheck()) {
				if ((totalColumns - 1) / 3 == 0) {
					groupCount = (totalColumns - 1) / 3;
				} else {
					groupCount = (totalColumns - 2) / 3;
				}
			} else {
				groupCount = Math.round(totalColumns / 2);// 将表格有多少列转换为“面板有多少组详细信息项”
			}
		} else {
			if (table.getIsCheck()) {
				groupCount = totalColumns / 3;
			} else {
				groupCount = Math.round(totalColumns / 3);// 将表格有多少列转换为“面板有多少组详细信息项”
			}
		}
		// 传入groupCount,生成面板格式
		for (int i = 1; i < groupCount; i++) {
			// Each pass adds gap, field, gap, field, gap, field rows after the initial row, so
			// groupCount 4 gives 3 passes and 19 rows. The loops place fields on the odd rows 1,
			// 3, 5 and so on, which are the field rows.
			layout.appendRow(FormFactory.RELATED_GAP_ROWSPEC);
			layout.appendRow(FormFactory.DEFAULT_ROWSPEC);
			layout.appendRow(FormFactory.RELATED_GAP_ROWSPEC);
			layout.appendRow(FormFactory.DEFAULT_ROWSPEC);
			layout.appendRow(FormFactory.RELATED_GAP_ROWSPEC);
			layout.appendRow(FormFactory.DEFAULT_ROWSPEC);
		}

		panel_2.setLayout(layout);

		// 将选定的这条单据信息放到XMLData里面
		data = table.getCurrentRow();
		if (data == null) {
			return;
		}
		// 获取XMLData里面的相应数据指标数值
		if (totalColumns % 3 == 1) {
			// The remainder decides which loop gets offset 1, so that without a checkbox column
			// the last model column is reached. With 7 columns at offset 1, the first loop reads
			// model columns 0, 3 and 6, the second 1 and 4, and the third 2 and 5. With a checkbox
			// column all offsets are 0 and model columns from 1 upward are read.
			if (table.getIsCheck()) {
				setFirstLoop(table, 0);
				setSecondLoop(table, 0);
				setThirdLoop(table, 0);
			} else {
				setFirstLoop(table, 1);
				setSecondLoop(table, 0);
				setThirdLoop(table, 0);
			}
		} else if (totalColumns % 3 == 2) {
			if (table.getIsCheck()) {
				setFirstLoop(table, 0);
				setSecondLoop(table, 0);
				setThirdLoop(table, 0);
			} else {
				setFirstLoop(table, 0);
				setSecondLoop(table, 1);
				setThirdLoop(table, 0);
			}
		} else {

			if (table.getIsCheck()) {
				setFirstLoop(table, 0);
				setSecondLoop(table, 0);
				setThirdLoop(table, 0);
			} else {
				setFirstLoop(table, 0);
				setSecondLoop(table, 0);
				setThirdLoop(table, 1);
			}
		}

		panel_2.updateUI();

		// Must run before the panes are placed: it sets ctrlDTO, fills the detail panels, and its
		// result selects the layout below.
		int number = queryBudget(table);

		panelBlack.setLayout(new RowPreferedLayout(4));

		scrollPane1.setViewportView(panel_2);

		XMLData xmlData = table.getCurrentRow();
		String sumID = (String) xmlData.get("fromctrlid");

		// Plan vouchers are reloaded only when fromctrlid differs from the last one loaded, so
		// stepping between rows of the same plan reuses the list.
		if (!oldid.equals(sumID)) {
			oldid = sumID;
			List list = payNormalBusiness.loadPlanVoucherBySql(disPanel
					.getUser(), sumID);
			List newData = new ArrayList();
			for (int i = 0; list != null && i < list.size(); i++) {
				PlanVoucherDTO dto = new PlanVoucherDTO();
				XMLData data = (XMLData) list.get(i);
				PlatformTools.populate(dto, data);
				newData.add(dto.toXMLData());
			}
			planList.setData(newData);
		}

		planVoucher.setLayout(new BorderLayout());
		planVoucher.add(planList, BorderLayout.CENTER);

		// When the pay-request tab is selected, loads up to 1000 pay requests with is_valid = '1'
		// in disPanel's current state. They are filtered by the plan's sum_id when ctrlDTO
		// supplies one; with no plan id only the is_valid filter applies.
		planTab.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				if (planTab.getSelectedComponent() == payVoucher) {
					String fromctrlid = "";
					// 取得计划id
					if (ctrlDTO != null) {
						try {
							XMLData plan = ctrlDTO.toXMLData();
							// If converting ctrlDTO fails, the exception is printed and the plan
							// id filter is left out.
							fromctrlid = (String) plan.get("sum_id");
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					WhereObject where = new WhereObject();
					if ((fromctrlid != null) && !fromctrlid.trim().equals("")) {
						where.and("fromctrlid", "=", new StringBuffer().append(
								"'").append(escapeLiteral(fromctrlid)).append("'").toString());
					}

					where.and("is_valid", "=", "'1'");

					FPaginationDTO pageSet = new FPaginationDTO();
					pageSet.setPagecount(1000);

					List list = payNormalBusiness.loadPayReqNoWfNext(disPanel
							.getUser(), where, disPanel.getCurrentState(),
							pageSet);

					List newData = new ArrayList();
					for (int i = 0; list != null && i < list.size(); i++) {
						PayVoucherDTO dto = new PayVoucherDTO();
						XMLData data = (XMLData) list.get(i);
						PlatformTools.populate(dto, data);
						newData.add(dto.toXMLData());
					}
					payList.setData(newData);

					payVoucher.setLayout(new BorderLayout());
					payVoucher.add(payList, BorderLayout.CENTER);
				}
			}

		});

		planTab.add(planVoucher, "对应计划明细信息");
		planTab.add(planDetail, "对应计划信息");
		planTab.add(payVoucher, "计划对应支付申请信息"); 
		scrollPane2.setViewportView(planTab);

		// The pane is cleared before tabs are added, so each rebuild shows only the government
		// contract tab (when enabled for this row) and the budget tab.
		govTab.removeAll();
		if("1".equals(xmlData.getSubObject("gb_code").toString()) && "1".equals(isGov))
		{
			govTab.add(govDetail, "对应政府采购合同信息"); 
		}
		
		govTab.add(budgetDetail, "对应预算指标信息"); 
		scrollPane3.setViewportView(govTab);

		// queryBudget's result picks the layout. 1 shows only the field panel, 2 adds the budget
		// pane, and 3 shows the field panel, the plan tabs and the budget pane, each with its own
		// TableConstraints values.
		panelBlack.removeAll();
		if (number == 1) {
			panelBlack.add(scrollPane1, new TableConstraints(20, 4));
		} else if (number == 2) {
			panelBlack.add(scrollPane1, new TableConstraints(16, 4));
			panelBlack.add(scrollPane3, new TableConstraints(11, 4));

		} else if (number == 3) {
			panelBlack.add(scrollPane1, new TableConstraints(11, 4));
			panelBlack.add(scrollPane2, new TableConstraints(8, 4));
			panelBlack.add(scrollPane3, new TableConstraints(9, 4));

		}

		getContentPane().add(panelBlack, BorderLayout.CENTER);
	}

	/**
	 * Looks up the records bound to the current row and loads them into the detail panels. When
	 * checkIsHasPlan is true, the plan record whose sum_id equals the row's fromctrlid becomes
	 * ctrlDTO, and the budget lookup then uses that plan's fromctrlid. Otherwise the budget is
	 * found by the row's own fromctrlid. Rows with gb_code and is_gb both "1" go through
	 * loadPlanBoundOfGov, the rest through loadAllBudgetBound. Returns 3 with plan and budget, 2
	 * with budget only, and 1 otherwise or when a panel cannot be filled.
	 */
	public int queryBudget(FListPanel table) {

		List list = new ArrayList();
		// Reset so a previous row's plan does not carry over when this row has none.
		ctrlDTO = null;
		FCtrlRecordDTO bgtDTO = null;
		FCtrlRecordDTO govDTO = null;

		XMLData xmlData = table.getCurrentRow();
		String pk_code = xmlData.getSubObject("pk_code").toString();
		
		if (checkIsHasPlan(pk_code)) {
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			obj.add("and", "sum_id", "=", xmlData.get("fromctrlid").toString());
			where.setObject(obj);
			list = payNormalBusiness.loadAllPlanBound(disPanel.getUser(),
					where, new FPaginationDTO());

			// Only the first match is used.
			if (list != null && list.size() > 0) {
				ctrlDTO = (FCtrlRecordDTO) list.get(0);
			}

		}

		try {

			List listBGT = new ArrayList();
			WhereObject whereBGT = new WhereObject();
			ConditionObj objBGT = new ConditionObj();
			if (checkIsHasPlan(pk_code)) {
				XMLData budgetXML = ctrlDTO.toXMLData();
				objBGT.add("and", "sum_id", "=", (String) budgetXML
						.get("fromctrlid"));
				whereBGT.setObject(objBGT);
			} else {

				objBGT.add("and", "sum_id", "=", (String) xmlData
						.get("fromctrlid"));
				whereBGT.setObject(objBGT);
			}
			List listGOV = new ArrayList();
			if("1".equals(xmlData.getSubObject("gb_code").toString()) && "1".equals(isGov))
			{
                // The contract record is looked up from the plan, then the budget from the
                // contract, each taking the first result. If no contract is found, bgtDTO stays
                // null.
                listGOV = payNormalBusiness.loadPlanBoundOfGov(
                		disPanel.getUser(), ctrlDTO.toXMLData(),"643",
                        new HashMap(),new ConditionObj());
				whereBGT.setObject(null);
				if (listGOV != null && listGOV.size() > 0) {
					ConditionObj objGOV = new ConditionObj();
					XMLData govXML = (XMLData) listGOV.get(0);
					govDTO = new FCtrlRecordDTO();
					govDTO.copy(govXML);
					objGOV.add("and", "sum_id", "=", (String) govXML
							.get("fromctrlid"));
					whereBGT.setObject(objGOV);
					listBGT = payNormalBusiness.loadPlanBoundOfGov(disPanel
							.getUser(), govDTO.toXMLData(),"631",
		                        new HashMap(),new ConditionObj()); // 政府采购指标
					if (listBGT != null && listBGT.size() > 0) {
						XMLData bgtXML = (XMLData) listBGT.get(0);
						bgtDTO = new FCtrlRecordDTO();
						bgtDTO.copy(bgtXML);
					}
				}
			} else {
				listBGT = payNormalBusiness.loadAllBudgetBound(disPanel
						.getUser(), whereBGT, new FPaginationDTO());
				if (listBGT != null && listBGT.size() > 0) {
					bgtDTO = (FCtrlRecordDTO) listBGT.get(0);

				}
			}
		} catch (Exception e) {
			// Any lookup failure is printed, and the records found so far decide the result.
			e.printStackTrace();
		}
		if (bgtDTO != null && ctrlDTO != null) {
			try {
				planDetail.setData(ctrlDTO.toXMLData());
				budgetDetail.setData(bgtDTO.toXMLData());
				if("1".equals(xmlData.getSubObject("gb_code").toString()) && "1".equals(isGov))
				{
					govDetail.setData(govDTO.toXMLData());
				}
				return 3;
			} catch (Exception e) {
				e.printStackTrace();
				return 1;
			}
		} else if (bgtDTO != null) {
			try {
				budgetDetail.setData(bgtDTO.toXMLData());
				return 2;
			} catch (Exception e) {
				e.printStackTrace();
				return 1;
			}
		} else {
			return 1;
		}

	}

	// 将值转换为SQL字符串常量内容（单引号转义）
	private static String escapeLiteral(Object value) {
		// Doubles each single quote so the text can sit inside a quoted SQL literal: a'b becomes
		// a''b. A null value becomes the text "null".
		return String.valueOf(value).replaceAll("'", "''");
	}

	/**
	 * Returns true, which makes queryBudget look up a plan record, for every pk_code that does not
	 * start with the configured real PK code. For codes that do start with it, returns false only
	 * when PAY_IS_BUDGET is "1".
	 */
	private boolean checkIsHasPlan(String pk_code) {
		if (!pk_code.startsWith(payConfigure.getRealPKCode())) {
			return true;
		}
		// Read once and cached in isBudget. A missing parameter gives the default "", and so a
		// result of true.
		if (isBudget == null) {
			IParaManage ipara = null;
			BeanFactory parafactory = null;
			parafactory = BeanFactoryUtil
					.getSpringBeanFactory("com/milatec/pf/util/paramanage/paramanage.xml");
			ipara = (IParaManage) parafactory.getBean("sys.paraManService");
			isBudget = ipara.getPara("PAY_IS_BUDGET", "");
		}
		if (isBudget.equals("1")) {
			return false;
		} else {
			return true;
		}
	}

	// 将XMLData里面的数据写入表格以显示各字段信息(第一组)
	public void setFirstLoop(FListPanel table, int offset) {
		// Adds one read-only field per step to form column 1, starting at columnIndex and
		// advancing three table positions and two form rows each time. The titles 申请金额, 金额 and
		// 可用金额 get a left-aligned decimal field; all other titles get a text field. Without a
		// checkbox column the model index is columnIndex - 1.
		int rowIndex = 1;
		// Offset 1 lets columnIndex reach totalColumns, which maps to the last model column when
		// there is no checkbox column.
		while (columnIndex < totalColumns + offset) {
			FBaseTableColumn column = null;
			if (table.getIsCheck()) {
				column = table.getColumnModel().getColumn(
						columnIndex);// 每一组第1列的信息名称
			} else {
				column = table.getColumnModel().getColumn(
						columnIndex - 1);// 每一组第1列的信息名称
			}
			if (column.getTitle().equals("申请金额")
					|| column.getTitle().equals("金额")
					|| column.getTitle().equals("可用金额")) {
				FDecimalField moneyField = new FDecimalField();
				moneyField.setAlignment("left");
				moneyField.setEditable(false);
				moneyField.setProportion(0.32f);
				moneyField.setTitle(column.getTitle() + "：");// 显示字段的名称
				moneyField.setValue(data.get(column.getId()));// 显示字段的值
				moneyField.setPreferredSize(new Dimension(0, 22));
				panel_2.add(moneyField, new CellConstraints(1, rowIndex));
			} else {
				FTextField textField = new FTextField();
				textField.setEditable(false);
				textField.setProportion(0.32f);
				textField.setTitle(column.getTitle() + "：");// 显示字段的名称
				textField.setValue(data.get(column.getId()));// 显示字段的值
				textField.setPreferredSize(new Dimension(0, 22));
				panel_2.add(textField, new CellConstraints(1, rowIndex));
			}

			rowIndex = rowIndex + 2;
			columnIndex = columnIndex + 3;

		}
	}

	// 将XMLData里面的数据写入表格以显示各字段信息(第二组)
	public void setSecondLoop(FListPanel table, int offset) {
		// 1为第一组第1列的array值，2为第一组第2列的array值
		columnIndex = 1;
		// Same pattern as setFirstLoop for form column 3, starting at table position 2. Its
		// decimal titles are 申请金额, 指标金额, 计划金额 and 金额. It resets the shared columnIndex to 1 and
		// steps a local colPos instead.
		int rowIndex = 1;
		int colPos = columnIndex + 1;
		while (colPos < totalColumns + offset) {
			FBaseTableColumn column = null;
			if (table.getIsCheck()) {
				column = table.getColumnModel().getColumn(
						colPos);
			} else {
				column = table.getColumnModel().getColumn(
						colPos - 1);
			}
			if (column.getTitle().equals("申请金额")
					|| column.getTitle().equals("指标金额")
					|| column.getTitle().equals("计划金额")
					|| column.getTitle().equals("金额")) {
				FDecimalField moneyField = new FDecimalField();
				moneyField.setAlignment("left");
				moneyField.setEditable(false);
				moneyField.setProportion(0.32f);
				moneyField.setTitle(column.getTitle() + "：");
				moneyField.setValue(data.get(column.getId()));// 每隔三列显示一字段的值
				moneyField.setPreferredSize(new Dimension(0, 22));
				panel_2.add(moneyField, new CellConstraints(3, rowIndex));
			} else {
				FTextField textField = new FTextField();
				textField.setEditable(false);
				textField.setProportion(0.32f);
				textField.setTitle(column.getTitle() + "：");
				textField.setValue(data.get(column.getId()));// 每隔三列显示一字段的值
				textField.setPreferredSize(new Dimension(0, 22));
				panel_2.add(textField, new CellConstraints(3, rowIndex));
			}

			rowIndex = rowIndex + 2;
			colPos = colPos + 3;
		}
	}

	// 将XMLData里面的数据写入表格以显示各字段信息(第三组)
	public void setThirdLoop(FListPanel table, int offset) {
		// 1为第一组第1列的array值，3为第一组第3列的array值
		columnIndex = 1;
		// Same pattern for form column 4, starting at position 3. It leaves columnIndex at 1,
		// which is where setFirstLoop starts on the next rebuild.
		int rowIndex = 1;
		int colPos = columnIndex + 2;
		while (colPos < totalColumns + offset) {
			FBaseTableColumn column = null;
			if (table.getIsCheck()) {
				column = table.getColumnModel().getColumn(
						colPos);
			} else {
				column = table.getColumnModel().getColumn(
						colPos - 1);
			}
			if (column.getTitle().equals("申请金额")
					|| column.getTitle().equals("指标金额")
					|| column.getTitle().equals("计划金额")
					|| column.getTitle().equals("金额")) {
				FDecimalField moneyField = new FDecimalField();
				moneyField.setAlignment("left");
				moneyField.setEditable(false);
				moneyField.setProportion(0.32f);
				moneyField.setTitle(column.getTitle() + "：");
				moneyField.setValue(data.get(column.getId()));// 每隔三列显示一字段的值
				moneyField.setPreferredSize(new Dimension(0, 22));
				panel_2.add(moneyField, new CellConstraints(4, rowIndex));
			} else {
				FTextField textField = new FTextField();
				textField.setEditable(false);
				textField.setProportion(0.32f);
				textField.setTitle(column.getTitle() + "：");
				textField.setValue(data.get(column.getId()));// 每隔三列显示一字段的值
				textField.setPreferredSize(new Dimension(0, 22));
				panel_2.add(textField, new CellConstraints(4, rowIndex));
			}

			rowIndex = rowIndex + 2;
			colPos = colPos + 3;
		}
	}

	// 设置面板长度
	public int getHeight(FListPanel table) {
		// Overloads Component.getHeight(); the no-argument call in uniqueOperation still returns
		// the window height. It estimates panel_2's height as (88 * groupCount - 22) / 3,
		// truncated, and also stores totalColumns and groupCount. With 7 columns and a checkbox
		// column, groupCount is 3, giving about 80.7, so 80. Without the checkbox column,
		// groupCount = Math.round(3.5f) = 4, giving 110.
		totalColumns = table.getColumnCount();
		if (totalColumns % 2 == 1) {// 余数为 1
			if (table.getIsCheck()) {
				groupCount = (totalColumns - 1) / 2;// 将表格有多少列转换为“面板有多少组详细信息项”
				panelHeight = (88 * groupCount - 22) / 3;// 22为textfield的高度
			} else {
				groupCount = Math.round(totalColumns / 2);// 将表格有多少列转换为“面板有多少组详细信息项”
				panelHeight = (88 * groupCount - 22) / 3;
			}
		} else {// 余数为 0
			if (table.getIsCheck()) {
				groupCount = Math.round((totalColumns - 1) / 2);// 将表格有多少列转换为“面板有多少组详细信息项”
				panelHeight = (88 * groupCount - 22) / 3;
			} else {
				groupCount = totalColumns / 2;// 将表格有多少列转换为“面板有多少组详细信息项”
				panelHeight = (88 * groupCount - 22) / 3;
			}
		}
		return (int) panelHeight;
	}

	/**
	 * Fixes the size at 950 by 700, blocks resizing and disposes the dialog on close, then centers
	 * and shows it.
	 */
	private void uniqueOperation(FListPanel table) {
		setSize(950, 700);

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setTitle("列表详细信息");// 窗口名称

		Dimension dim = getToolkit().getScreenSize();
		// Centering subtracts the window size from the screen size and halves it: a 1920 by 1080
		// screen gives (485, 190).
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
		setModal(true);
		setVisible(true);
	}
}
