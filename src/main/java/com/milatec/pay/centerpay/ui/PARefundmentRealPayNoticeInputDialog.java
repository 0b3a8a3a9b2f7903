/*
 * Lets the user look up payment vouchers by voucher number, pick one in the table and record a
 * refund against it. The search button fills the table. Selecting a row adds the row's pay_money
 * to the pay_money of the records loaded for its id, keeps that total in currentMoney and shows it
 * in the label. Save checks the entered amount against that total, stores it as a negative voucher
 * linked to the selected row's id, and lowers currentMoney by the amount. All business calls go
 * through payNormalBusiness, obtained from BusinessFactory.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 实拨退款单录入界面
 * 
 */
public class PARefundmentRealPayNoticeInputDialog extends FDialog {

	FTextField payBillNo;
	FDecimalField money;
	FTextField reason;
	FLabel label;
	FListPanel table;
	FButton searchBtn;
    /**
     * Amount still available for the selected row. The selection listener sets it, each successful
     * save reduces it, and Save rejects any amount above it.
     */
    double currentMoney;

	// 新增或修改
	private boolean IsAddFunction = true;
	/**
	 * Owning panel; it supplies the user for business calls and receives onLast() after a
	 * successful save.
	 */
	private DisplayPanel panel;

	final static int HEIGHT = 400;// 对话框高度
	final static int WIDTH = 700;// 对话框宽度
	IPayNormalBusiness payNormalBusiness;

	/*
	 * 构造函数
	 */
	public PARefundmentRealPayNoticeInputDialog(JFrame frame, DisplayPanel panel) {
		super(frame);
		setTitle("实拨退款单录入");
		this.panel = panel;
		JPanel basePanel = new JPanel();
		this.getContentPane().add(basePanel);
		basePanel.setLayout(new BoxLayout(basePanel, BoxLayout.Y_AXIS));

		// 支付凭证号面板
		basePanel.add(getBillNoFindPanel());
		// 信息面板
		basePanel.add(getInforPanel());
		// The listeners read this field only when events fire, so assigning it after the panels
		// are built is enough.
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		table = new FListPanel();
		try {
			table.create("{4D7D5738-5328-4C15-96A7-9D288FEB5029}");
		} catch (ControlException e) {
			e.printStackTrace();
		}
		table.setPreferredSize(new Dimension(700, 120));
		basePanel.add(table);

		JPanel btnPanel = btnPanel();
		btnPanel.setMaximumSize(new Dimension(700, 30));
		basePanel.add(btnPanel);

		// Must run after getBillNoFindPanel, which creates searchBtn.
		searchListener();
		table.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Acts only once the selection has settled, so one click does not run the lookup
				// twice.
				if (!e.getValueIsAdjusting()) {
					BigDecimal payMoney = new BigDecimal("0");
					XMLData xmlData = table.getCurrentRow();
					if (xmlData == null) {
						return;
					}

					// Adds the pay_money of every record loaded for the row's id to the row's own
					// pay_money. Saved refunds are negative, so for example 1000 with records of
					// -300 and -200 leaves 500.
					List xmlList = payNormalBusiness
							.loadRefundPayVoucherByOldID(xmlData.getSubObject(
									"id").toString());
					if ((xmlList != null) && (xmlList.size() > 0)) {
						PayVoucherDTO dto = new PayVoucherDTO();
						int n = xmlList.size();
						for (int i = 0; i < n; i++) {
							XMLData data = (XMLData) xmlList.get(i);
							dto.copy(data);
							payMoney = payMoney.add(dto.getPay_money());
						}
					}
					payMoney = payMoney.add(new BigDecimal(xmlData
							.getSubObject("pay_money").toString()));
					currentMoney = Double.parseDouble(payMoney.toString());
					// Together the two comparisons mean payMoney > 0; a zero or negative total
					// shows the zero message instead.
					if ((payMoney.compareTo(new BigDecimal("0")) != 0)
							&& (payMoney.compareTo(new BigDecimal("0")) != -1)) {
						label.setTitle(new StringBuffer()
								.append("当前可用金额：").append(payMoney.toString())
								.toString());
					} else {
						label.setTitle("当前可用金额为零。");
					}
				}
			}
		});
		this.setSize(WIDTH, HEIGHT);
		Dimension dim = this.getToolkit().getScreenSize();// 获取屏幕尺寸
		this.setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);// 让对话框保持在屏幕中央
		this.setVisible(true);
	}

	/*
	 * 构造函数
	 */
	public PARefundmentRealPayNoticeInputDialog(JFrame frame,
			DisplayPanel panel, PayVoucherDTO dto) {
		this(frame, panel);
		// Edit mode: the Save handler only inserts when IsAddFunction is true, so Save does
		// nothing in a dialog built this way.
		IsAddFunction = false;
		payBillNo.setEditable(false);
		money.setValue(dto.getPay_money());
		reason.setValue("TODO:");
	}

	/*
	 * 添加支付凭证号面板
	 */
	private JPanel getBillNoFindPanel() {
		GridBagConstraints con = new GridBagConstraints();

		JPanel searchPanel = new JPanel();
		searchPanel.setLayout(new GridBagLayout());

		// 支付凭证号
		con.gridx = 0;
		con.gridy = 0;
		// One constraints object is reused, so these insets apply to all three cells of row 0.
		con.insets = new Insets(5, 10, 5, 5);
		payBillNo = new FTextField();
		payBillNo.setTitle("支付凭证号：");
		payBillNo.setPreferredSize(new Dimension(250, 20));
		payBillNo.setProportion(0.3f);
		searchPanel.add(payBillNo, con);

		// 查询
		searchBtn = new FButton();
		searchBtn.setTitle("查询");
		con.gridx = 1;
		searchPanel.add(searchBtn, con);

		label = new FLabel();
		label.setPreferredSize(new Dimension(315, 20));
		con.gridx = 2;
		con.gridy = 0;
		searchPanel.add(label, con);

		// The maximum size stops the vertical BoxLayout from stretching this row.
		searchPanel.setMaximumSize(new Dimension(700, 30));
		return searchPanel;
	}

	/*
	 * 添加信息面板
	 */
	private JPanel getInforPanel() {
		JPanel inforPanel = new JPanel();
		GridBagConstraints con = new GridBagConstraints();

		inforPanel.setLayout(new GridBagLayout());
		con.ipadx = 0;
		con.gridy = 0;

		// 退款金额
		con.gridx = 0;
		con.insets = new Insets(5, 10, 5, 5);
		money = new FDecimalField();
		money.setProportion(0.3f);
		money.setTitle("退款金额：");
		money.setPreferredSize(new Dimension(250, 20));
		inforPanel.add(money, con);

		// 退款原因
		con.gridx = 1;
		con.insets = new Insets(10, 5, 10, 5);
		reason = new FTextField();
		reason.setTitle("退款原因：");
		reason.setPreferredSize(new Dimension(250, 20));
		inforPanel.add(reason, con);

		con.gridx = 2;
		con.ipadx = 140;
		// An empty filler with 140 pixels of extra width in the last column keeps both fields
		// toward the left.
		inforPanel.add(new JPanel(), con);

		inforPanel.setMaximumSize(new Dimension(700, 30));
		return inforPanel;
	}

	/*
	 * 保存、清空、退出 按钮面板
	 */
	private JPanel btnPanel() {
		JPanel btnPanel = new JPanel();
		btnPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null));
		FButton saveBtn = new FButton();
		saveBtn.setText("保存");
		btnPanel.add(saveBtn);
		saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				XMLData selectedRow = table.getCurrentRow();
				// A refund needs a selected row, because that row's id becomes old_pay_id.
				if (selectedRow == null) {
					PlatformTools.showFailDialog("录入前请先在表格中选择好退款申请！");
				} else {
					if (IsAddFunction) {
						checkAndInsert(selectedRow);
					}
				}
			}

			private void checkAndInsert(XMLData selectedRow) {
				PayVoucherDTO dto = new PayVoucherDTO();
				// dto starts as a copy of the selected voucher's fields, including its id.
				PlatformTools.populate(dto, selectedRow);

				// 如果金额为空
				if (money.getValue() == null) {
					PlatformTools.showFailDialog("请录入退款金额！");
				} else if (payBillNo.getValue() == null) {
					// 如果支付凭证号为空
					PlatformTools.showFailDialog("请录入支付凭证号！");
				} else if (Double.valueOf(money.getValue().toString()) > currentMoney) {
					// 如果要退的钱大于了可以退的钱
					PlatformTools.showWarningDialog("录入金额不能大于可用金额数！");
				} else {

					// Positive input is negated by putting a minus sign in front of its text, so
					// 200 becomes -200. Zero or already negative input is stored as typed.
					if (Float.valueOf(money.getValue().toString()) > 0) {
						dto.setPay_money(new BigDecimal(new StringBuffer()
								.append("-").append(money.getValue().toString())
								.toString()));
					} else {
						dto.setPay_money(new BigDecimal(money.getValue()
								.toString()));
					}

					// Links the refund to the voucher it refunds before the insert.
					dto.setOld_pay_id(dto.getId());
					dto.setRemark(reason.getValue().toString());
					List list = new ArrayList();
					list.add(dto);

					try {
						setCursor(new Cursor(Cursor.WAIT_CURSOR));
						if (payNormalBusiness.insertRefundRealPayReq(list,
								panel.getUser())) {
							// pay_money is negative here, so adding it lowers the available
							// amount, e.g. 500 + (-200) = 300.
							currentMoney += dto.getPay_money().doubleValue();
							PlatformTools.showSuccessDialog("录入成功！");
							panel.onLast();
						} else {
							PlatformTools.showFailDialog("录入失败！");
						}

					} catch (Exception ee) {
						LogClient.error(ee.getMessage());
						// Failures are logged and rethrown as PlatformException; the finally block
						// still restores the cursor.
						throw new PlatformException(ee.getMessage(), ee);
					} finally {
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
			}
		});

		FButton clearBtn = new FButton();
		clearBtn.setText("清空 ");
		btnPanel.add(clearBtn);
		clearBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clears only the input fields; the table, the label and currentMoney keep their
				// values.
				payBillNo.setValue("");
				money.setValue("");
				reason.setValue("");
			}
		});

		FButton quitBtn = new FButton();
		quitBtn.setText("退出");
		btnPanel.add(quitBtn);
		quitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		btnPanel.setPreferredSize(new Dimension(700, 40));
		return btnPanel;
	}

	/*
	 * "查询"按钮 监听事件
	 */
	private void searchListener() {
		searchBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String str = payBillNo.getValue().toString();
				List list = null;
				try {
					// Queries by the entered number with the configured real-pay code and the
					// current user. An exception leaves list null, which falls through to the
					// not-found message.
					list = payNormalBusiness.getPayVoucherByBillNO(str,
							BusinessFactory.getPayConfigure().getRealPKCode(),
							null, panel.getUser());
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				if (list == null || list.size() <= 0) {
					PlatformTools.showFailDialog("没有查到该凭证号对应的信息！");
				} else {
					// Replaces the table contents; the available amount updates only when a row is
					// selected.
					table.setData(list);
				}
			}
		});
	}

}
