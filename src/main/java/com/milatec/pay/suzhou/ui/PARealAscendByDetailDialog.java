/*
 * Shows a modal Swing dialog that traces the row currently selected in a caller's list. It uses
 * that row's id to load the matching disbursement voucher, the plan or payment detail records, and
 * the plan balance records into three tabs. The constructor runs setup in a fixed order: button
 * state, layout, first data load, checkbox sync, then sizing and display. Buttons and keys move
 * the caller table's selection one row, reload the tabs through foundExplain and resync the
 * checkbox through check. If any lookup comes back empty, foundExplain disposes the dialog and
 * sets traceFailed, so uniqueOperation never makes it visible.
 */
package com.milatec.pay.suzhou.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.suzhou.ibs.IPaySuzhouBusiness;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * 实拨资金 --> 通过明细录入 --> 追溯到单据
 */
public class PARealAscendByDetailDialog extends FDialog {

	private static final long serialVersionUID = -8815183539603843137L;
	/**
	 * Holds the caller table's row count, captured in init; nextB and the End key use it as the
	 * upper bound for row indexes.
	 */
	float row = 0;
	private FTabbedPane centerPanel;
	private FListPanel blanceTable;
	private FListPanel detailTable;
	private FListPanel realTable;
	PARealInputByDetailPanel panel;
	IPayNormalBusiness payNormalBusiness;
	IPaySuzhouBusiness paysuzhouBusiness;
	final JCheckBox checkbox = new JCheckBox();
	final JButton front = new JButton();
	final JButton next = new JButton();
	/**
	 * Set only by foundExplain when a lookup fails; uniqueOperation reads it to skip showing the
	 * disposed dialog.
	 */
	private boolean traceFailed = false;

	public PARealAscendByDetailDialog(JFrame parent, final FListPanel table,
			final PARealInputByDetailPanel panel) {
		super(parent);
		// With no selected row the constructor returns straight after super, so nothing is laid
		// out, loaded or shown.
		final XMLData xmlData = table.getCurrentRow();
		if (xmlData == null) {
			return;
		}
		this.panel = panel;
		this.payNormalBusiness = panel.getPayNormalBusiness();
		this.paysuzhouBusiness = panel.getPaysuzhouBusiness();

		// Order matters: init must run before foundExplain because getCenterPanel assigns the
		// three table fields, and uniqueOperation must come last because it reads traceFailed and
		// then blocks in the modal setVisible.
		initbutton(table);
		init(table); // 初始化布局
		foundExplain(table);
		check(table);
		getFocusListeners();
		uniqueOperation(table);
	}

	/**
	 * 初始化方法
	 */
	private void init(final FListPanel table) {

		getContentPane().setLayout(new BorderLayout());

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.setPreferredSize(new Dimension(0, 30));
		this.getContentPane().add(panel, BorderLayout.NORTH);
		JLabel label = new JLabel();
		label.setFont(new java.awt.Font("宋体", Font.PLAIN, 14));
		label.setText(" 拨 款 单 追 溯 ");
		panel.add(label);

		JPanel panel_1 = new JPanel();
		panel_1.setPreferredSize(new Dimension(0, 32));
		this.getContentPane().add(panel_1, BorderLayout.SOUTH);

		// 创建拨款表的表格列表 ，支付明细 ，计划明细
		centerPanel = getCenterPanel();
		centerPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		this.getContentPane().add(centerPanel, BorderLayout.CENTER);

		// Stored for navigation bounds; for a table of 5 rows the last valid index is 4.
		this.row = table.getRowCount();
		// 创建底部按钮
		final JButton confirm = new JButton();
		checkbox.setText("选定√");
		front.setText("上一个	");
		next.setText("下一个");
		confirm.setText("关　闭");

		// 设置按钮字体
		Font font = new java.awt.Font("宋体", Font.PLAIN, 12);
		front.setFont(font);
		next.setFont(font);
		confirm.setFont(font);
		checkbox.setFont(font);

		front.setLocation(0, 15);

		// 确定
		confirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PARealAscendByDetailDialog.this.dispose();
			}
		});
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
		panel_1.add(blankright);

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
		// 焦点不可获得
		front.setFocusable(false);
		checkbox.setFocusable(false);
		next.setFocusable(false);

		// 设置键盘监听以实现上一条，下一条功能
		setFocusable(true);
		// The buttons and checkbox are made non-focusable above so that key presses stay with the
		// dialog and reach this listener.
		addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				// 空格
				if (e.getKeyCode() == KeyEvent.VK_SPACE) {
					// Space flips the checkbox itself, then checkB copies the new state onto the
					// current table row.
					if (checkbox.isSelected()) {
						checkbox.setSelected(false);
					} else {
						checkbox.setSelected(true);
					}
					checkB(table);
				}
				// 回车或者 ESC 关闭窗口
				if (e.getKeyCode() == KeyEvent.VK_ENTER
						|| e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					PARealAscendByDetailDialog.this.dispose();
				}
				// 上一条
				if (e.getKeyCode() == KeyEvent.VK_PAGE_UP
						|| e.getKeyCode() == KeyEvent.VK_UP
						|| e.getKeyCode() == KeyEvent.VK_LEFT) {
					frontB(table);
				}
				// 下一条
				if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN
						|| e.getKeyCode() == KeyEvent.VK_DOWN
						|| e.getKeyCode() == KeyEvent.VK_RIGHT) {
					nextB(table);
				}
				// Home and End move the selection, then foundExplain and check show the new row.
				if (e.getKeyCode() == KeyEvent.VK_HOME) {
					next.setEnabled(true);
					front.setEnabled(false);
					table.setRowSelectionInterval(0, 0);
					foundExplain(table);
					check(table);
				}
				if (e.getKeyCode() == KeyEvent.VK_END) {
					front.setEnabled(true);
					next.setEnabled(false);
					// End selects index row - 1, for example index 4 when the table has 5 rows.
					int i = (int) row;
					table.setRowSelectionInterval(i - 1, i - 1);
					foundExplain(table);
					check(table);
				}
			}
		});
	}

	/**
	 * 选中或取消按钮方法
	 * 
	 * @param table
	 */
	public void checkB(FListPanel table) {
		// Mirrors the dialog's checkbox onto the check box of whichever table row is current.
		int i = table.getCurrentRowIndex();
		if (checkbox.isSelected()) {
			table.setCheckBoxSelectedAtRow(i, true);
		} else {
			table.setCheckBoxSelectedAtRow(i, false);
		}
	}

	/**
	 * 上一条按钮方法
	 * 
	 * @param table
	 */
	public void frontB(FListPanel table) {
		// Moving back always leaves a row after the current one, so next is re-enabled first.
		next.setEnabled(true);
		int i = table.getCurrentRowIndex();
		// For example, from index 1 the selection moves to 0 and front is disabled; at index 0
		// front is disabled and the selection stays put.
		if (i <= 1) {
			front.setEnabled(false);
		}
		if (i >= 1) {
			int a = i - 1;
			table.setRowSelectionInterval(a, a);
			this.foundExplain(table);
		}
		check(table);
	}

	/**
	 * 下一条按钮方法
	 * 
	 * @param table
	 */
	public void nextB(FListPanel table) {
		front.setEnabled(true);
		int i = table.getCurrentRowIndex();
		// With row = 5, index 3 moves to 4 and disables next; index 4 only disables next, because
		// the move needs i <= row - 2.
		if (i >= row - 2) {
			next.setEnabled(false);
		}
		if (i <= row - 2) {
			int a = i + 1;
			table.setRowSelectionInterval(a, a);
			this.foundExplain(table);
		}
		check(table);
	}

	/**
	 * 初始化时按钮的设置
	 * 
	 * @param table
	 */
	public void initbutton(FListPanel table) {
		int i = table.getCurrentRowIndex();
		float rowCount = table.getRowCount();
		// A single-row table is both first and last, so both navigation buttons are hidden, not
		// just disabled.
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

	/**
	 * 初始化时Checkbox的状态
	 * 
	 * @param table
	 */
	public void check(FListPanel table) {
		// When the caller table has no check-box column the checkbox is hidden; otherwise an
		// absent or false isCheck value shows as unchecked.
		if (table.getIsCheck()) {
			XMLData data = table.getCurrentRow();
			Boolean temp = (Boolean) data.get("isCheck");
			if (temp == null) {
				checkbox.setSelected(false);
			} else {
				if (temp.booleanValue()) {
					checkbox.setSelected(true);
				} else {
					checkbox.setSelected(false);
				}
			}
		} else {
			checkbox.setVisible(false);
		}
	}

	/**
	 * 创建表格列表
	 * 
	 * @return
	 */
	public FTabbedPane getCenterPanel() {

		FTabbedPane tablePane = new FTabbedPane();
		// 获取要追溯的是支付明细还是计划明细
		String type = panel.getDetailType();
		blanceTable = panel.getBlanceTable();
		realTable = panel.getRealTable();
		tablePane.add(realTable, "拨款明细");
		// 判断是支付明细还是计划明细
		if (type.equals("001")) {
			detailTable = panel.getPlanTable();
			tablePane.add(detailTable, "支付明细追溯");
		} else {
			detailTable = panel.getPayTable();
			tablePane.add(detailTable, "计划明细追溯");
		}
		tablePane.add(blanceTable, "计划额度追溯");
		return tablePane;
	}

	/**
	 * 通过查到表中当前行的 id 来查到表中数据并加载到表格中
	 * 
	 * @param table
	 */
	public void foundExplain(FListPanel table) {
		try {
			// All three tables are cleared first, so a failed or throwing lookup never leaves the
			// previous row's data on screen.
			blanceTable.setData(new ArrayList());
			realTable.setData(new ArrayList());
			detailTable.setData(new ArrayList());
			XMLData data = table.getCurrentRow();
			String billID = data.get("id").toString();

			// 查到 billID 对应的拨款单
			WhereObject where = new WhereObject();
			where.and("voucher_bill_id", "=", new StringBuffer().append("'").append(billID.replace("'", "''")).append("'")
					.toString());
			// The bill id is wrapped in single quotes with embedded quotes doubled before it goes
			// into the voucher filter, which runs with the panel's user.
			List realList = this.payNormalBusiness.loadPayVoucherNoWf(
					this.panel.getUser(), where, null);
			// 暂时对拨款单不做判断
			if (realList != null && realList.size() < 1) {

			}

			// 查到 billID 对应的额度表数据
			List blanceList = this.paysuzhouBusiness.loadBlanceByBillID(billID);

			// 根据 billID 查到 支付或计划表中的数据
			List detailList = this.paysuzhouBusiness.loadDetailByBillID(billID,
					panel.getDetailType());
			// 表中有一个表格数据为空就提示失败
			if (realList == null || blanceList == null || detailList == null
					|| realList.size() < 1 || blanceList.size() < 1
					|| detailList.size() < 1) {
				// After dispose, loading stops and the dialog is not shown.
				PlatformTools.showFailDialog("追溯失败！");
				// Reaching this point needs all three lists to be non-null and non-empty; the flag
				// stops uniqueOperation from calling setVisible on the disposed dialog.
				this.traceFailed = true;
				this.dispose();
				return;
			}

			// 给表格添加数据
			realTable.setData(realList);

			// The balance table is fed XMLData rows, so each FCtrlRecordDTO is converted with
			// toXMLData in list order.
			List dtoList = new ArrayList();
			for (int i = 0; i < blanceList.size(); i++) {
				FCtrlRecordDTO recordDTO = (FCtrlRecordDTO) blanceList.get(i);
				XMLData dataTemp = new XMLData();
				dataTemp = recordDTO.toXMLData();
				dtoList.add(dataTemp);
			}
			blanceTable.setData(dtoList);
			detailTable.setData(detailList);
		} catch (Exception e) {
			// Any exception is only printed, which leaves the tables cleared but the dialog still
			// open.
			e.printStackTrace();
		}
	}

	/**
	 * 设置弹出层的高度
	 * 
	 * @param table
	 * @return
	 */
	public int getHeight(FListPanel table) {
		// Returns a fixed 350 whatever the table holds, giving a 700 by 500 dialog.
		return 350;
	}

	/**
	 * 设置弹出层的显示特性
	 */
	private void uniqueOperation(FListPanel table) {
		this.setSize(700, getHeight(table) + 150);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.setTitle("列表详细信息");
		Dimension dim = this.getToolkit().getScreenSize();
		// Centers the dialog on the screen from the screen size and the dialog's own size.
		this.setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);
		// Because the dialog is modal, setVisible blocks the constructor until the dialog is
		// closed.
		this.setModal(true);
		if (!traceFailed) {
			this.setVisible(true);
		}
	}
}
