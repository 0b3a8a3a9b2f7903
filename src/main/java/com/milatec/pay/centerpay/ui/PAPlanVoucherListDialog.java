/*
 * Shows a modal dialog with the details of the row selected in a caller's list. One tab lists plan
 * details loaded for the row's sum_id, and the other lists valid payment requests whose fromctrlid
 * equals that same value. The constructor builds the layout and services, sets the previous/next
 * button states, loads the current row and shows the dialog last. The buttons and the arrow, Page,
 * Home and End keys move the selection in the caller's table and call findVoucher again. So the
 * caller's table and its selected row are the shared state behind every reload.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.domain.PlanVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.FPaginationDTO;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PAPlanVoucherListDialog extends FDialog {

	public JPanel planVoucher; // 计划明细标签
	public JPanel payVoucher; // 支付申请
	public FListPanel planList; // 对应计划明细的列表面板
	public FListPanel payList; // 对应支付申请的列表面板	 
	private FTabbedPane voucherTab = new FTabbedPane();
	public IVoucherService voucherService;
	private JScrollPane scrollPane;
	private DisplayPanel disPanel;// 取主界面选中记录
	final JButton front = new JButton();
	final JButton next = new JButton();
	private float col = 0;//列数
	/**
	 * Row count of the caller's table, read once in init; nextB and the End key use it as the
	 * upper bound, so rows added after opening are not counted.
	 */
	float row = 0;//行数
	IPayNormalBusiness payNormalBusiness;
	/**
	 * Kept so findVoucher can remove the previous row's listener before adding a new one;
	 * otherwise each move would add another listener querying with an older fromctrlid.
	 */
	private ChangeListener payTabListener; // 当前记录的支付申请标签监听器

	/**
	 * Order matters: init creates the services and list panels that findVoucher uses, initbutton
	 * needs the selected row, and uniqueOperation shows the dialog only after everything is built.
	 */
	public PAPlanVoucherListDialog(JFrame parent, FListPanel table, DisplayPanel disPanel) {

		super(parent);
		this.disPanel = disPanel;
		init(table);
		initbutton(table);
		findVoucher(table);
		getFocusListeners();
		uniqueOperation(table);
	}

	public void init(final FListPanel table) {
		
		// 顶部面板
		final JPanel panel = new JPanel();// 顶部初始panel
		panel.setLayout(new FlowLayout()); // 顶部初始panel布局 
		panel.setPreferredSize(new Dimension(0, 30)); 
		// 顶部初始标题
		getContentPane().add(panel, BorderLayout.NORTH);
		JLabel label = new JLabel();
		label.setFont(new Font("宋体", Font.PLAIN, 14));
		label.setText("列  表  详  细  信  息");
		panel.add(label);
		// 底部面板
		JPanel panel2 = new JPanel();// 底部初始panel
		// 底部初始标题
		panel2.setPreferredSize(new Dimension(0, 32));
		getContentPane().add(panel2, BorderLayout.SOUTH);
		// 按钮
		col = table.getColumnCount();// 列数
		row = table.getRowCount();// 行数
		JButton confirm = new JButton(); // 关闭按钮

		front.setText("\u4E0A\u4E00\u4E2A\t"); // 设置按钮文本
		next.setText("\u4E0B\u4E00\u4E2A"); // 设置按钮文本
		confirm.setText("\u5173\u3000\u95ED"); // 设置按钮文本
		Font font = new Font("宋体", Font.PLAIN, 12);
		front.setFont(font);
		next.setFont(font);
		confirm.setFont(font);
		front.setLocation(0, 15);
		FlowLayout f1 = new FlowLayout();
		f1.setAlignment(FlowLayout.RIGHT);
		panel2.setLayout(f1); // 设置底部面板布局
		panel2.add(front);
		panel2.add(next);
		JPanel panel4 = new JPanel();
		panel4.setPreferredSize(new java.awt.Dimension(165, 0)); //调整默认间距,第一个数大,按钮间距也大
		JPanel panel3 = new JPanel();
		panel3.setPreferredSize(new java.awt.Dimension(65, 0)); //调整默认间距,第一个数小,按钮间距也小
		panel2.add(panel4);
		panel2.add(confirm);
		// 监听事件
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
		confirm.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				PAPlanVoucherListDialog.this.dispose(); // 关闭窗口

			}

		});
		front.setFocusable(false); // 设置不获得焦点，否则无法传递键盘事件
		next.setFocusable(false); // 设置不获得焦点，否则无法传递键盘事件
		setFocusable(true); // 本对话框获得焦点
		addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					PAPlanVoucherListDialog.this.dispose(); // 关闭窗口
				}
				if (e.getKeyCode() == KeyEvent.VK_PAGE_UP || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_LEFT){
					frontB(table); //上一个
				}
				if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_RIGHT){
					nextB(table); //下一个
				}
				// Home and End move the selection and, like the buttons, call findVoucher
				// to reload the tabs for the new row.
				if (e.getKeyCode() == KeyEvent.VK_HOME) {
					next.setEnabled(true);
					front.setEnabled(false); //第一个无首键
					table.setRowSelectionInterval(0, 0); //跳到第一行
					findVoucher(table);
				}
				if (e.getKeyCode() == KeyEvent.VK_END) {
					front.setEnabled(true); //最后一个无末键
					next.setEnabled(false);
					// row is a float; with 5 rows, end is 5 and index 4 is selected.
					int end = (int)row;
					table.setRowSelectionInterval(end-1, end-1); 
					findVoucher(table);
				}
			}
		});
		// 业务Service  
		voucherService = ServiceFactory.getIVoucherService();
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		// 表格
		planVoucher = new JPanel();
		payVoucher = new JPanel();

		// 获得该表格数据源
		planList = new FListPanel();
		payList = new FListPanel();
		scrollPane = new JScrollPane();
		
		planList.setPreferredSize(new Dimension(0, 200)); 
		payList.setPreferredSize(new Dimension(0, 200));
		// 使表格与数据源绑定

		try {
			// Each list layout is created from its id; on a ControlException the trace is printed
			// and the dialog still opens.
			planList.create("{F8594FAF-B001-11DB-9C4B-AB5785420CAB}");
			payList.create("{84FA6D9A-B26F-11DB-B081-B0393F533249}");

		} catch (ControlException ex) {
			ex.printStackTrace();
		}

	}

	// 查找该记录的下端对应业务凭证
	public void findVoucher(FListPanel table) {
		// Both ids come from the current row's sum_id: toctrlid filters plan details now, and
		// fromctrlid is captured by the tab listener for payment requests. When sum_id is null or
		// blank, planList keeps the data it showed before.
		XMLData xmlData = table.getCurrentRow();
		String toctrlid = (String) xmlData.get("sum_id");
		final String fromctrlid = (String) xmlData.get("sum_id");
		if (toctrlid != null && !toctrlid.trim().equals("")) {
			WhereObject where = new WhereObject();
			where.and("toctrlid", "=", toctrlid);
			List list = payNormalBusiness.loadPlanVoucherBySql(disPanel.getUser(), toctrlid);
			List newData = new ArrayList();
			// 重构数据
			XMLData data = null;
			PlanVoucherDTO dto;
			// Each row is copied into a PlanVoucherDTO and back to XMLData, so the list receives
			// rows in the DTO's field form; a null result yields an empty list.
			for (int i = 0; list != null && i < list.size(); i++) {
				dto = new PlanVoucherDTO();
				data = (XMLData) list.get(i);
				PlatformTools.populate(dto, data);
				newData.add(dto.toXMLData());
			}
			planList.setData(newData);
		}
		// 添加状态修改监听器
		if (payTabListener != null) {
			voucherTab.removeChangeListener(payTabListener);
		}
		payTabListener = new ChangeListener(){
			//状态被修改时调用
			public void stateChanged(ChangeEvent e) {
				// Only selecting the payment tab runs the query; selecting the plan tab does
				// nothing here.
				if(voucherTab.getSelectedComponent() == payVoucher){
					WhereObject where = new WhereObject();
					// fromctrlid is quoted with each single quote doubled, so O'B becomes 'O''B';
					// if it is blank, only the is_valid filter applies.
					if (fromctrlid!=null && !fromctrlid.trim().equals("")){
						where.and("fromctrlid", "=", new StringBuffer().append("'").append(fromctrlid.replace("'", "''")).append("'").toString());
					}
					where.and("is_valid", "=", "'1'");
					FPaginationDTO pageSet = new FPaginationDTO();
					// Requests up to 1000 rows as a single page.
					pageSet.setPagecount(1000);
					List list = payNormalBusiness.loadPayReqNoWfNext(disPanel.getUser(), where, disPanel.getCurrentState(), pageSet);
					List newData = new ArrayList();
					// 重构数据
					XMLData data = null;
					PayVoucherDTO dto;
					for (int i = 0; list != null && i < list.size(); i++) {
						dto = new PayVoucherDTO();
						data = (XMLData) list.get(i);
						PlatformTools.populate(dto, data);
						newData.add(dto.toXMLData());
					}
					payList.setData(newData);
					payVoucher.setLayout(new BorderLayout());
					payVoucher.add(payList, BorderLayout.CENTER);
				}
			}
		};
		voucherTab.addChangeListener(payTabListener);
		planVoucher.setLayout(new BorderLayout());
		planVoucher.add(planList, BorderLayout.CENTER);
		payVoucher.setLayout(new BorderLayout());
		payVoucher.add(payList, BorderLayout.CENTER);
		
		voucherTab.add(planVoucher, "对应计划明细");
		voucherTab.add(payVoucher, "对应支付申请");
		// Called directly so the payment list loads at once when the payment tab is already
		// selected, for example after moving rows while viewing it.
		payTabListener.stateChanged(new ChangeEvent(voucherTab));

		scrollPane.setViewportView(voucherTab); //绘制
		getContentPane().add(scrollPane, BorderLayout.CENTER);
	}
	
	//上一条记录
	public void frontB(FListPanel table) {
		next.setEnabled(true);// 让下一个按钮可用
		int i = table.getCurrentRowIndex(); //获得当前所选行数(从0开始)
		// At index 1 the button is disabled and the selection moves to 0; at index 0 it is only
		// disabled, since there is no earlier row.
		if (i <= 1) {
			front.setEnabled(false); //第一行后表示到底
		}
		if (i >= 1) {
			table.setRowSelectionInterval(i - 1, i - 1); // 换行
			findVoucher(table);
		}
	}
	
	//下一条记录
	public void nextB(FListPanel table) {
		front.setEnabled(true); // 让上一个按钮可用
		int i = table.getCurrentRowIndex(); //获得当前所选行数(从0开始)
		// With 5 rows, index 3 disables the button and moves to 4, the last row; index 2 moves to
		// 3 and leaves the button enabled; index 4 only disables it.
		if (i >= row - 2) {
			next.setEnabled(false);//到末行
		}
		if (i <= row - 2) {
			table.setRowSelectionInterval(i + 1, i + 1); // 换行
			findVoucher(table);
		}
	}
	
	//首条或最后一条记录时控制上一下新键启动
	public void initbutton(FListPanel table) {
		int i = table.getCurrentRowIndex(); //获得当前所选行数(从0开始)
		// Reads the count again here rather than using the row field.
		float row = table.getRowCount();//行数
		// With a single row, index 0 is both first and last, so both buttons are hidden rather
		// than just disabled.
		if (i == 0 && i == row - 1) {
			front.setVisible(false); //只有一条，两个按钮全隐藏
			next.setVisible(false);
		}
		if (i == 0) { //首条记录，上一个不可用
			front.setEnabled(false);
		}
		if (i == (row - 1)) { //末条记录，下一个不可用
			next.setEnabled(false);
		}
	}
	private void uniqueOperation(FListPanel table) {
		// Size is set before centering because the location is computed from getWidth and
		// getHeight.
		setSize(840, 630); // 设置对话框大小
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false); // 设置大小不可变
		setTitle("列表详细信息"); // 设置对话框标题
		Dimension dim = getToolkit().getScreenSize(); // 获得屏幕的属性集合
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
		setModal(true);
		this.setVisible(true);
	}
}
