/*
 * Collects a refund against a paid voucher, either as a new entry or as an edit of an existing
 * refund voucher passed to the second constructor. The user looks up vouchers by bill number and
 * they are listed in the table. Selecting a row makes UIReflush add the row's amount to its
 * existing refunds and keep the result in currentMoney, which the label shows. Saving checks the
 * amount against currentMoney, makes it negative, puts one PayVoucherDTO in dtoList and sends it
 * to IPayNormalBusiness to insert or, together with the snapshot in oldDtoList, to modify. Both
 * constructors build the panels, then wire the listeners, and call uniqueOperation last to size
 * and show the dialog.
 */
package com.milatec.pay.centerpay.ui.factpay;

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
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PARefundRealPayInputDialog extends FDialog
{

	private static final long serialVersionUID = 9031965544044164431L;

	private JCheckBox inputCheckBox;

	FTextField payBillNo;

	FDecimalField money;

	FTextField reason;

	/**
	 * Shows the available amount written by UIReflush; it is the third cell of the bill-number
	 * row.
	 */
	FLabel label;

	/**
	 * Lists the vouchers found by bill number; its current row is the voucher that a save refunds
	 * against.
	 */
	FListPanel table;

	FButton searchBtn, saveBtn;

	JPanel btnPanel;

	FButton clearBtn, quitBtn;

    // 当前可用金额全局变量
	double currentMoney;

	// 判断是新增还是修改
	private boolean IsAddFunction = true;

	private DisplayPanel panel;

	static final int HEIGHT = 400;

	static final int WIDTH = 700;

	// 支付业务接口
	private IPayNormalBusiness payNormalBusiness = null;

	/**
	 * 0 in add mode and 1 in edit mode; it only picks a branch inside the search listener.
	 */
	private int sercherId = 0;

	/**
	 * Only the edit constructor fills this, through init, with one entry; UIReflush and the save
	 * handler read it at index 0.
	 */
	private List oldDtoList = new ArrayList();

	// 存储新增的退款信息集合
	private List dtoList = new ArrayList();

	// 初始化信息
	public PARefundRealPayInputDialog(JFrame frame, DisplayPanel panel)
	{
		// At this point IsAddFunction still has its initial value of true, so this constructor
		// always runs in add mode.
		super(frame);
		this.panel = panel;
		JPanel basePanel = new JPanel();
		getContentPane().add(basePanel);
		basePanel.setLayout(new BoxLayout(basePanel, BoxLayout.Y_AXIS));
		basePanel.add(getBillNoFindPanel());
		basePanel.add(getInforPanel());

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		table = new FListPanel();
		try
		{
			table.create("{4D7D5738-5328-4C15-96A7-9D288FEB5029}");
		}
		catch (ControlException e)
		{
			e.printStackTrace();
		}
		table.setPreferredSize(new Dimension(PARefundRealPayInputDialog.WIDTH,
				120));
		basePanel.add(table);

		JPanel btnPanel = btnPanel();
		btnPanel.setMaximumSize(new Dimension(PARefundRealPayInputDialog.WIDTH,
				30));
		basePanel.add(btnPanel);

		// IsAddFunction cannot have changed yet, so sercherId always becomes 0 here.
		if (IsAddFunction)
		{
			this.sercherId = 0;
		}
		else
		{
			this.sercherId = 1;
		}
		searchListener();

		addListeners();

		// The row listener is added after the save and search handlers; it ignores intermediate
		// selection events, so the amount is recomputed once per settled selection.
		this.table.addListSelectionListener(new ListSelectionListener()
		{

			public void valueChanged(ListSelectionEvent e)
			{
				if (!e.getValueIsAdjusting())
				{
					UIReflush();
				}
			}
		});

		// Must come last because it shows the dialog, and every panel and listener has to exist by
		// then.
		uniqueOperation();
	}

	/**
	 * <li>功能描述:刷新界面内容
	 */
	private void UIReflush()
	{
		// Totals run in BigDecimal so that adding the amounts loses no decimals; the result is
		// changed to double only at the end for currentMoney.
		BigDecimal payMoney = new BigDecimal("0");

		XMLData xmlData = this.table.getCurrentRow();
		// With no selected row the previous currentMoney and label text stay unchanged.
		if (xmlData == null)
			return;
		if (IsAddFunction)
		{
			// Add mode sums the stored refunds for the row and adds the row's own amount. For
			// example, a row of 1000 with refunds of -300 and -200 gives 0 - 300 - 200 + 1000 =
			// 500.
			List list = this.payNormalBusiness
					.loadRefundPayVoucherByOldID(xmlData.getSubObject("id")
							.toString());
			if ((list != null) && (list.size() > 0))
			{
				PayVoucherDTO dto = new PayVoucherDTO();
				int n = list.size();
				for (int i = 0; i < n; i++)
				{
					XMLData data = (XMLData) list.get(i);//找到当前费用对应的退费申请

					dto.copy(data);
					payMoney = payMoney.add(dto.getPay_money());
				}
			}
			payMoney = payMoney.add(new BigDecimal(xmlData.getSubObject(
					"pay_money").toString()));
		}
		else
		{

			// Edit mode starts from the absolute amount of the refund being edited, so that amount
			// is added back. With the edited refund at -200, refunds of -300 and -200, and a row
			// of 1000: 200 - 300 - 200 + 1000 = 700.
			if (!this.oldDtoList.isEmpty())
			{
				payMoney = ((PayVoucherDTO) this.oldDtoList.get(0)).getPay_money();
			}
			if (payMoney.doubleValue() < 0.0D)
			{
				payMoney = new BigDecimal("0").subtract(payMoney);
			}
			List list = this.payNormalBusiness
					.loadRefundPayVoucherByOldID(xmlData.getSubObject("id")
							.toString());
			if ((list != null) && (list.size() > 0))
			{
				PayVoucherDTO dto = new PayVoucherDTO();
				int n = list.size();
				for (int i = 0; i < n; i++)
				{
					XMLData data = (XMLData) list.get(i);//找到当前费用对应的退费申请
					dto.copy(data);
					payMoney = payMoney.add(dto.getPay_money());
				}
			}
			payMoney = payMoney.add(new BigDecimal(xmlData.getSubObject(
					"pay_money").toString()));
		}
		// A negative or zero total is still stored as it is. With currentMoney at 0, every nonzero
		// input fails one of the two range checks in the save handler. With -50, any input x fails
		// too, because x > -50 or x < 50 holds for every x.
		this.currentMoney = Double.parseDouble(payMoney.toString());
		if ((payMoney.compareTo(new BigDecimal("0")) == 0)
				|| (payMoney.compareTo(new BigDecimal("0")) == -1))
		{
			this.label.setTitle("当前可用金额为零。");
		}
		else
		{
			this.label.setTitle(new StringBuffer().append("当前可用金额：").append(
					payMoney.toString()).toString());
		}
	}

	// 初始化信息(修改功能调用)
	public PARefundRealPayInputDialog(JFrame frame, DisplayPanel panel,
			PayVoucherDTO editDto)
	{
		super(frame);

		// Has to be set before the button panel and the sercherId branch below, which both read
		// it.
		this.IsAddFunction = false;

		this.panel = panel;

		JPanel basePanel = new JPanel();
		getContentPane().add(basePanel);
		basePanel.setLayout(new BoxLayout(basePanel, BoxLayout.Y_AXIS));
		basePanel.add(getBillNoFindPanel());
		basePanel.add(getInforPanel());

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		table = new FListPanel();
		try
		{
			table.create("{4D7D5738-5328-4C15-96A7-9D288FEB5029}");
		}
		catch (ControlException e)
		{
			e.printStackTrace();
		}
		table.setPreferredSize(new Dimension(PARefundRealPayInputDialog.WIDTH,
				120));
		basePanel.add(table);

		btnPanel = btnPanel();
		btnPanel.setMaximumSize(new Dimension(PARefundRealPayInputDialog.WIDTH,
				30));
		basePanel.add(btnPanel);

		if (IsAddFunction)
		{
			this.sercherId = 0;
		}
		else
		{
			// The continuous-entry checkbox only matters for the add-mode dispose step in the save
			// handler, so it is hidden here.
			this.inputCheckBox.setVisible(false);
			this.sercherId = 1;
		}

		searchListener();

		table.addListSelectionListener(new ListSelectionListener()
		{

			public void valueChanged(ListSelectionEvent e)
			{
				if (!e.getValueIsAdjusting())
				{
					UIReflush();
				}
			}
		});

		// The UIReflush call inside init runs before oldDtoList holds the edited refund. The call
		// after setData below is the one that includes it.
		init(editDto);

		// Fills the table from the edited voucher's bill number, so the user does not have to
		// search; the search button is then disabled.
		List list = payNormalBusiness.getPayVoucherByBillNO(payBillNo.getValue().toString(),
				BusinessFactory.getPayConfigure().getRealPKCode(), null, panel
						.getUser());
		table.setData(list);
		UIReflush();

		searchBtn.setEnabled(false);
		addListeners();
		uniqueOperation();
	}

	// 初始化信息
	private void init(PayVoucherDTO editDto)
	{
		// The bill number is fixed in edit mode because the list is loaded from it.
		payBillNo.setValue(editDto.getBill_no());
		payBillNo.setEditable(false);
		money.setValue(editDto.getPay_money());
		reason.setValue(editDto.getRemark());

		// 刷新当前可用金额
		UIReflush();

		// Fills a new PayVoucherDTO from editDto and keeps it as the edit's reference record for
		// the amount and for old_pay_id.
		PayVoucherDTO dto = new PayVoucherDTO();
		PlatformTools.copyProperties(dto, editDto);
		this.oldDtoList.add(dto);
	}

	private JPanel getBillNoFindPanel()//添加单据号查询面板
	{
		GridBagConstraints con = new GridBagConstraints();

		JPanel searchPanel = new JPanel();
		searchPanel.setLayout(new GridBagLayout());

		con.gridx = 0;
		con.gridy = 0;
		con.insets = new Insets(5, 10, 5, 5);

		payBillNo = new FTextField();//支付凭证号
		payBillNo.setTitle("支付凭证号：");
		payBillNo.setPreferredSize(new Dimension(250, 20));
		payBillNo.setProportion(0.3F);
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

		// The 30-pixel maximum height stops the vertical BoxLayout from stretching this row.
		searchPanel
				.setMaximumSize(new Dimension(PARefundRealPayInputDialog.WIDTH,
						30));
		return searchPanel;
	}

	private JPanel getInforPanel()
	{

		JPanel inforPanel = new JPanel();
		GridBagConstraints con = new GridBagConstraints();
		inforPanel.setLayout(new GridBagLayout());
		con.ipadx = 0;
		con.gridy = 0;
		con.gridx = 0;
		con.insets = new Insets(5, 10, 5, 5);

		money = new FDecimalField();
		money.setProportion(0.3F);
		money.setTitle("退款金额：");
		money.setPreferredSize(new Dimension(250, 20));
		inforPanel.add(money, con);

		con.gridx = 1;
		con.insets = new Insets(10, 5, 10, 5);
		reason = new FTextField();
		reason.setTitle("退款原因：");
		reason.setPreferredSize(new Dimension(250, 20));
		inforPanel.add(reason, con);

		// An empty panel with 140 pixels of horizontal padding fills the rest of the row beside
		// the two fields.
		con.gridx = 2;
		con.ipadx = 140;
		inforPanel.add(new JPanel(), con);
		inforPanel
				.setMaximumSize(new Dimension(PARefundRealPayInputDialog.WIDTH,
						30));
		return inforPanel;
	}

	private JPanel btnPanel()
	{

		// Assigns the field as well as returning it; the edit constructor stores it again.
		btnPanel = new JPanel();
		btnPanel.setBorder(new TitledBorder(null, "",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		inputCheckBox = new JCheckBox();
		inputCheckBox.setText("连续录入");
		btnPanel.add(inputCheckBox);

		saveBtn = new FButton();
		saveBtn.setText("保存");
		btnPanel.add(saveBtn);

		clearBtn = new FButton();
		clearBtn.setText("清空 ");
		btnPanel.add(clearBtn);

		quitBtn = new FButton();
		quitBtn.setText("退出");
		btnPanel.add(quitBtn);

		btnPanel.setPreferredSize(new Dimension(
				PARefundRealPayInputDialog.WIDTH, 40));
		return btnPanel;
	}

	void addListeners()
	{
		saveBtn.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{

				// Saving needs a selected table row, because the refund is linked to it and takes
				// its other fields from it.
				XMLData selectedRow = PARefundRealPayInputDialog.this.table
						.getCurrentRow();
				if (selectedRow == null)
				{
					PlatformTools.showFailDialog("录入前请先在表格中选择好退款申请！");
					return;
				}
				else
				{
					checkAndInsert(selectedRow);
				}
			}

			private void checkAndInsert(XMLData selectedRow)
			{
				PayVoucherDTO dto = new PayVoucherDTO();
				// The selected row fills the DTO; pay_money, old_pay_id and remark are overwritten
				// below.
				PlatformTools.populate(dto, selectedRow);

				// The emptiness check comes before the zero check, because new BigDecimal would
				// throw on an empty string.
				if ((PARefundRealPayInputDialog.this.money.getValue() == null)
						|| (PARefundRealPayInputDialog.this.money.getValue()
								.toString()
								.equalsIgnoreCase("")))
				{
					PlatformTools.showFailDialog("请录入退款金额！");
					return;
				}
				if (new BigDecimal(PARefundRealPayInputDialog.this.money
						.getValue().toString()).signum() == 0)
				{
					PlatformTools.showFailDialog("退款金额不能为0！");
					return;
				}
				if ((PARefundRealPayInputDialog.this.payBillNo.getValue() == null)
						|| (PARefundRealPayInputDialog.this.payBillNo
								.getValue().toString()
								.equalsIgnoreCase("")))
				{
					PlatformTools.showFailDialog("请录入支付凭证号！");
					return;
				}
				else if ((PARefundRealPayInputDialog.this.reason.getValue() == null)
						|| (PARefundRealPayInputDialog.this.reason.getValue()
								.toString()
								.equalsIgnoreCase("")))
				{
					PlatformTools.showFailDialog("请录入退款原因！");
					return;
				}
				else if (Double
						.valueOf(PARefundRealPayInputDialog.this.money
								.getValue()
								.toString()).doubleValue() > PARefundRealPayInputDialog.this.currentMoney)
				{
					PlatformTools.showWarningDialog("录入金额不能大于可用金额数！");
					return;
				}
				else
					if (Double
							.valueOf(PARefundRealPayInputDialog.this.money
									.getValue()
									.toString()).doubleValue() < -PARefundRealPayInputDialog.this.currentMoney)
					{
						PlatformTools.showWarningDialog("录入金额不能大于可用金额数！");
						return;
					}
					else
					{

						// The stored refund is always negative: an input of 450 becomes "-450",
						// and -450 stays as it is. Zero was already rejected.
						if (Float.valueOf(
								PARefundRealPayInputDialog.this.money.getValue()
										.toString()).floatValue() > 0.0F)
							dto.setPay_money(new BigDecimal(
									new StringBuffer()
											.append("-")
											.append(
													PARefundRealPayInputDialog.this.money
															.getValue()
															.toString())
											.toString()));
						else
						{
							dto
									.setPay_money(new BigDecimal(
											PARefundRealPayInputDialog.this.money
													.getValue()
													.toString()));
						}
						// In add mode the refund points at the selected voucher's id. In edit mode
						// it keeps the original link from the snapshot, whichever row is selected.
						if (PARefundRealPayInputDialog.this.IsAddFunction)
						{
							dto
									.setOld_pay_id(selectedRow
											.get("id")
											.toString());
						}
						else
						{
							dto.setOld_pay_id(((PayVoucherDTO) PARefundRealPayInputDialog.this.oldDtoList
									.get(0)).getOld_pay_id());
						}
						dto
								.setRemark(PARefundRealPayInputDialog.this.reason.getValue()
										.toString());
						// Empties dtoList so that each save sends exactly one DTO.
						while (PARefundRealPayInputDialog.this.dtoList.size() > 0)
						{
							PARefundRealPayInputDialog.this.dtoList.remove(0);
						}
						PARefundRealPayInputDialog.this.dtoList.add(dto);
						try
						{
							// The finally block restores the default whether the save succeeds,
							// fails or throws.
							PARefundRealPayInputDialog.this.setCursor(new Cursor(
									Cursor.WAIT_CURSOR));
							if (PARefundRealPayInputDialog.this.IsAddFunction)
							{
								if (PARefundRealPayInputDialog.this.payNormalBusiness
										.insertRefundRealPayReq(
												PARefundRealPayInputDialog.this.dtoList,
												PARefundRealPayInputDialog.this.panel
														.getUser()))
								{
									// After a successful insert the owning panel's onLast runs and
									// the available amount is reloaded from the service. The
									// dialog then closes unless continuous entry is checked.
									PlatformTools.showSuccessDialog("录入成功！");

									PARefundRealPayInputDialog.this.panel.onLast();
									PARefundRealPayInputDialog.this.UIReflush();
									if (!PARefundRealPayInputDialog.this.inputCheckBox.isSelected())
									{

										PARefundRealPayInputDialog.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
										PARefundRealPayInputDialog.this.dispose();
									}
								}
								else
								{
									PlatformTools.showFailDialog("录入失败！");
								}
							}
							else if (PARefundRealPayInputDialog.this.payNormalBusiness
									.modifyRefundPayVoucher(
											PARefundRealPayInputDialog.this.oldDtoList,
											PARefundRealPayInputDialog.this.dtoList,
											PARefundRealPayInputDialog.this.panel
													.getUser()))
							{
								PlatformTools.showSuccessDialog("信息修改成功！");

								PARefundRealPayInputDialog.this.panel.onLast();
								PARefundRealPayInputDialog.this.UIReflush();
							}
							else
							{
								PlatformTools.showFailDialog("修改失败！");
							}
						}
						catch (Exception ee)
						{
							// The failure is logged and rethrown wrapped in PlatformException, so
							// the caller of this handler sees it.
							LogClient.error(ee.getMessage());
							throw new PlatformException(ee.getMessage(), ee);
						}
						finally
						{
							PARefundRealPayInputDialog.this.setCursor(new Cursor(
									Cursor.DEFAULT_CURSOR));
						}
					}
			}
		});

		clearBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Clears only the amount and reason; the bill number, table and available amount
				// are kept.
				PARefundRealPayInputDialog.this.money.setValue("");

				PARefundRealPayInputDialog.this.reason.setValue("");
			}
		});

		quitBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				PARefundRealPayInputDialog.this.dispose();
			}
		});
	}

	private void uniqueOperation()
	{
		// Sets the 700x400 size and centers the dialog; on a 1920x1080 screen it is placed at
		// (610, 340).
		setSize(new Dimension(PARefundRealPayInputDialog.WIDTH,
				PARefundRealPayInputDialog.HEIGHT));
		Dimension dim = getToolkit().getScreenSize();
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);

		if (IsAddFunction)
		{
			setTitle("退款单录入");
		}
		else
		{
			setTitle("退款单修改");
		}

		// Closing the window frees the dialog the same way the quit
		// button does.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setVisible(true);
		setModal(true);
	}

	private void searchListener()
	{

		searchBtn.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Both sercherId branches run the same query. Branch 1 also loads the result into
				// the table at once, before the emptiness check below.
				String str = PARefundRealPayInputDialog.this.payBillNo.getValue().toString();
				List list = null;
				try
				{
					if (PARefundRealPayInputDialog.this.sercherId == 0)//单据号查询时模式选择省略
					{
						list = PARefundRealPayInputDialog.this.payNormalBusiness
								.getPayVoucherByBillNO(
										str,
										BusinessFactory
												.getPayConfigure()
												.getRealPKCode(),
										null,
										PARefundRealPayInputDialog.this.panel
												.getUser());
					}
					else
					{
						list = PARefundRealPayInputDialog.this.payNormalBusiness
								.getPayVoucherByBillNO(
										str,
										BusinessFactory
												.getPayConfigure()
												.getRealPKCode(),
										null,
										PARefundRealPayInputDialog.this.panel
												.getUser());

						PARefundRealPayInputDialog.this.table.setData(list);
					}
				}
				catch (Exception exception)
				{

					// If the query throws, the trace is printed and list stays null, so the user
					// gets the not-found message.
					exception.printStackTrace();
				}
				// An empty or null result leaves the table unchanged in add mode and shows a
				// failure message.
				if ((list != null) && (list.size() > 0))
					PARefundRealPayInputDialog.this.table.setData(list);
				else
					PlatformTools.showFailDialog("没有查到该凭证号对应的信息！");
			}
		});
	}
}
