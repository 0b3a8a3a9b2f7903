/*
 * Dialog for recording refund vouchers against an existing pay voucher. The user types a voucher
 * number and searches; matching rows fill the table through the pay business service. Selecting a
 * row computes the amount still available for refund: the original pay_money plus the pay_money of
 * every refund voucher already linked to it. That total is kept in currentMoney and shown in the
 * label. Saving checks the entered amount against currentMoney, inserts a negative-amount refund
 * voucher, then recomputes the available amount for the same row.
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

public class PARefundmentNoticeInputDialog extends FDialog {

	FTextField payBillNo;

	FDecimalField money;

	FTextField reason;

	XMLData selectedData = null;

	FLabel label;

	FListPanel table;

	FButton searchBtn;

	/**
	 * Available refund amount for the selected row; the selection listener sets it, the save
	 * handler reads it, and a successful insert resets it.
	 */
	double currentMoney;

	/***************************************************************************
	 * 添加或修改功能的开关
	 */
	private boolean IsAddFunction = true;

	/**
	 * Owner panel; supplies the current user for searches and inserts.
	 */
	private DisplayPanel panel;

	static final int HEIGHT = 400;

	static final int WIDTH = 700;

	// 业务类
	IPayNormalBusiness payNormalBusiness;

	/**
	 * Basic Constructor
	 */
	public PARefundmentNoticeInputDialog(JFrame frame, DisplayPanel panel) {
		// The order below matters: searchListener() and the selection listener use searchBtn,
		// label and table, so the panel builders and the table must be created first.
		super(frame);
		
		this.panel=panel;
		this.setTitle("退款凭证录入");
		
		JPanel basePanel = new JPanel();
		this.getContentPane().add(basePanel);
		basePanel.setLayout(new BoxLayout(basePanel, BoxLayout.Y_AXIS));
		
		basePanel.add(getBillNoFindPanel());
		basePanel.add(getInforPanel());
		
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		table = new FListPanel();
		try {
			table.create("{4D7D5738-5328-4C15-96A7-9D288FEB5029}"); // 退款通知 xml id
		} catch (ControlException e) {
			e.printStackTrace();
		}
		table.setPreferredSize(new Dimension(WIDTH, 120));
		basePanel.add(table);
		JPanel btnPanel=btnPanel();
		btnPanel.setMaximumSize(new Dimension(WIDTH,30));
		basePanel.add(btnPanel);
		
		searchListener();		
		
		// While the selection is still adjusting nothing happens; only the final selection
		// triggers the reload and recalculation.
		table.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting()) {
				} else {
					BigDecimal payMoney = new BigDecimal("0");
					
					selectedData=table.getCurrentRow();
					if(selectedData==null){
						return;
					}
					
					// Refund vouchers saved here carry negative amounts, so adding them to the
					// original amount gives what remains. Example: original 100 with refunds of
					// -30 and -20 gives 50.
					List xmlList = payNormalBusiness
							.loadRefundPayVoucherByOldID(selectedData
									.getSubObject("id").toString());
					if (xmlList != null && xmlList.size() > 0) {
						PayVoucherDTO dto= new PayVoucherDTO ();
						int n = xmlList.size();
						for (int i = 0; i < n; i++) {
							XMLData data = (XMLData) xmlList.get(i);
							dto.copy(data);

							payMoney = payMoney.add(dto.getPay_money());
						}
					}

					payMoney = payMoney.add(new BigDecimal(selectedData
							.getSubObject("pay_money").toString()));

					// 当前可退款的数
					currentMoney = Double.parseDouble((payMoney.toString()));

					// A total of zero or below shows the "nothing available" message instead of
					// the amount.
					if (payMoney.compareTo(new BigDecimal("0")) == 0
							|| payMoney.compareTo(new BigDecimal("0")) == -1)
						label.setTitle("当前可用金额为零。");
					else
						label.setTitle(new StringBuffer().append("当前可用金额：")
								.append(payMoney.toString()).toString());
				}
			}

		});

		this.setSize(WIDTH, HEIGHT);
		Dimension dim = this.getToolkit().getScreenSize();
		// Centres the dialog on screen; on a 1920-pixel-wide screen x is (1920 - 700) / 2 = 610.
		this.setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);
		this.setVisible(true);
	}

	/**
	 * 
	 * @param frame
	 * @param panel
	 * @param dto
	 */
	public PARefundmentNoticeInputDialog(JFrame frame,
			  DisplayPanel panel, PayVoucherDTO dto) {

		// The delegated constructor has already built and shown the dialog before the flag and
		// field values below are applied. With IsAddFunction false, the save button performs no
		// insert.
		this(frame,panel);
		// 设置不可添加
		this.IsAddFunction = false;

		this.payBillNo.setEditable(false);
		
		this.money.setValue(dto.getPay_money());
		this.reason.setValue("TODO:");
	}

	private JPanel getBillNoFindPanel() {
		GridBagConstraints con = new GridBagConstraints();
		JPanel searchPanel = new JPanel();
		searchPanel.setLayout(new GridBagLayout());

		con.gridx = 0;
		con.gridy = 0;
		con.insets = new Insets(5, 10, 5, 5);
		payBillNo = new FTextField();
		payBillNo.setTitle("支付凭证号：");
		payBillNo.setPreferredSize(new Dimension(250, 20));
		payBillNo.setProportion((float) 0.3);
		searchPanel.add(payBillNo, con);

		searchBtn = new FButton();
		searchBtn.setTitle("查询");
		con.gridx = 1;
		searchPanel.add(searchBtn, con);

		label = new FLabel();
		label.setPreferredSize(new Dimension(315, 20));
		con.gridx = 2;
		con.gridy = 0;
		searchPanel.add(label, con);

		searchPanel.setMaximumSize(new Dimension(WIDTH, 30));
		return searchPanel;
	}

	private JPanel getInforPanel() {
		JPanel inforPanel = new JPanel();
		GridBagConstraints con = new GridBagConstraints();
		inforPanel.setLayout(new GridBagLayout());

		con.ipadx = 0;
		con.gridy = 0;

		con.gridx = 0;
		con.insets = new Insets(5, 10, 5, 5);
		money = new FDecimalField();
		money.setProportion((float) 0.3);
		money.setTitle("退款金额：");
		money.setPreferredSize(new Dimension(250, 20));
		inforPanel.add(money, con);

		con.gridx = 1;
		con.insets = new Insets(10, 5, 10, 5);
		reason = new FTextField();
		reason.setTitle("退款原因：");
		reason.setPreferredSize(new Dimension(250, 20));
		inforPanel.add(reason, con);

		con.gridx = 2;
		con.ipadx = 140;
		inforPanel.add(new JPanel(), con);

		inforPanel.setMaximumSize(new Dimension(WIDTH, 30));
		return inforPanel;
	}

	/**
	 * Builds the save, clear and quit buttons. Save is the only one that reaches the business
	 * service.
	 */
	private JPanel btnPanel() {
		JPanel btnPanel = new JPanel();
		btnPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
    			TitledBorder.DEFAULT_POSITION, null, null));
		FButton saveBtn = new FButton();
		saveBtn.setText("保存");
		btnPanel.add(saveBtn);
		saveBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Save reads the table's current row again rather than relying on selectedData.
				// After an insert, however, the available amount is reloaded from selectedData.
				XMLData selectedRow = table.getCurrentRow();
				if (selectedRow == null)
					PlatformTools.showFailDialog("录入前请先在表格中选择好退款申请！");
				else {

					if (IsAddFunction)
						checkAndInsert(selectedRow);
				}
			}

			/**
			 * 根据录入条件,执行对应的逻辑.
			 * 
			 * @param selectedRow
			 */
			private void checkAndInsert(XMLData selectedRow) {
				
				PayVoucherDTO dto=new PayVoucherDTO();
				// The new voucher starts as a copy of the selected original row, so its id is the
				// original voucher's id until old_pay_id takes it below.
				PlatformTools.populate(dto, selectedRow);
				
				// Checks run in order: amount present, voucher number present, then amount not
				// above currentMoney. Only the first failing check is reported.
				if (money.getValue() == null) {
					PlatformTools.showFailDialog("请录入退款金额！");
				} else if (payBillNo.getValue() == null) {
					PlatformTools.showFailDialog("请录入支付凭证号！");
				} else if (Double.valueOf(
						money.getValue().toString()).doubleValue() > currentMoney) {
					PlatformTools.showWarningDialog("录入金额不能大于可用金额数！");
				} else {
					// Positive input is stored negated, so 40 becomes -40. Zero or negative input
					// is stored exactly as typed.
					if (Float.valueOf(
							money.getValue().toString()).floatValue() > 0)
						dto.setPay_money(new BigDecimal(new StringBuffer()
								.append("-").append(
										money.getValue().toString())
								.toString()));
					else
						dto.setPay_money(new BigDecimal(money
								.getValue().toString()));
					// 添加原支付凭证的ID
					dto.setOld_pay_id(dto.getId());
					List list=new ArrayList();
					list.add(dto);
					// Copies the voucher's bill type code onto the user object, which is then
					// passed to the insert call.
					panel.getUser().setBilltype_code(dto.getBilltype_code());
					try {
						PARefundmentNoticeInputDialog.this
								.setCursor(new Cursor(Cursor.WAIT_CURSOR));
						// The wait cursor is set before the insert, and the finally block restores
						// the default cursor on success, failure or exception.
						if (payNormalBusiness.insertRefundPayVoucher(list,panel.getUser())) {
							PlatformTools.showSuccessDialog("录入成功！");
							panel.onLast();

							// 更新当前退款的可用金额数
							List xmlList = payNormalBusiness
									.loadRefundPayVoucherByOldID(selectedData
											.getSubObject("id").toString());

							BigDecimal payMoney = new BigDecimal("0");

							if (xmlList != null && xmlList.size() > 0) {
								PayVoucherDTO dtoTem = new PayVoucherDTO();
								
								int n = xmlList.size();
								for (int i = 0; i < n; i++) {
									XMLData data = (XMLData) xmlList.get(i);
									dtoTem.copy(data);
									payMoney = payMoney.add(dtoTem.getPay_money());
								}
							}

							payMoney = payMoney.add(new BigDecimal(selectedData
									.getSubObject("pay_money").toString()));

							// 当前可退款的数
							currentMoney = Double.parseDouble((payMoney.toString()));

							if (payMoney.compareTo(new BigDecimal("0")) == 0
									|| payMoney.compareTo(new BigDecimal("0")) == -1)
								label.setTitle("当前可用金额为零。");
							else
								label.setTitle(new StringBuffer().append("当前可用金额：")
										.append(payMoney.toString()).toString());
						} else
							PlatformTools.showFailDialog("录入失败！");
					} catch (Exception ee) {
						// The error is logged, then rethrown wrapped in PlatformException, so it
						// propagates out of the button handler after the cursor reset.
						LogClient.error(ee.getMessage());
						throw new PlatformException(ee.getMessage(), ee);
					} finally {
						PARefundmentNoticeInputDialog.this.setCursor(new Cursor(
								Cursor.DEFAULT_CURSOR));
					}
				}
			}

		});

		FButton clearBtn = new FButton();
		clearBtn.setText("清空 ");
		btnPanel.add(clearBtn);
		clearBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the three input fields are reset; the table selection, currentMoney and the
				// label keep their values.
				payBillNo.setValue("");
				money.setValue("");
				reason.setValue("");
			}
		});

		// 取消按钮
		FButton quitBtn = new FButton();
		quitBtn.setText("退出");
		btnPanel.add(quitBtn);
		quitBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes the dialog without saving anything.
				PARefundmentNoticeInputDialog.this.dispose();
			}
		});
		
		btnPanel.setPreferredSize(new Dimension(WIDTH,40));
		
		return btnPanel;
	}

	private void searchListener() {

		searchBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The search runs on whatever is in the voucher number field, using the configured
				// real PK code and the panel's user.
				String str = payBillNo.getValue().toString();

				List list = null;
				try {
					list = payNormalBusiness.getPayVoucherByBillNO(str,
							BusinessFactory.getPayConfigure().getRealPKCode(),
							null, panel.getUser());
				} catch (Exception exception) {
					// A failed lookup is only printed. The list stays null, so the user sees the
					// "not found" dialog.
					exception.printStackTrace();
				}

				// An empty or missing result leaves the table's previous rows in place.
				if (list != null && list.size() > 0)
					table.setData(list);
				else
					PlatformTools.showFailDialog("没有查到该凭证号对应的信息！");
			}

		});

	}

}
