/*
 * Shows a modal dialog that edits one payment voucher detail and saves the change together with
 * its bill. The constructor fills two inputs from the same old detail: a payee account input and
 * an element panel built in initTreePanel. It links them through a listener chosen by the display
 * panel's "model" argument and sizes the dialog from the number of visible element controls. On
 * confirm, the handler builds old and new detail DTOs and copies the account, check number and pay
 * money onto the bill. It checks the pay money against the old input limit, sends everything to
 * the business service, and on success refreshes the display panel and sets status to 1.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.factory.AccountListenerFactory;
import com.milatec.pay.common.factory.IPayAccountListener;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PaAgentModifyDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Element input panel created in initTreePanel; the confirm handler reads its values, and
	 * accountListener attaches the account listener to it.
	 */
	protected FInputPanel treeCard = null;
	protected JPanel treePanel = null;
	/**
	 * Supplies the current user and the "model" argument, and receives the refreshed bill after a
	 * successful save.
	 */
	protected PaAgentAffirmVoucherPanel displaypanel;
	/**
	 * Starts at 0 and is built up only by setTreePanel; uniqueOperation adds it to the base dialog
	 * height.
	 */
	protected int treePanelHeight;

	/** 旧数据对象 */
	protected XMLData oldDetail = null;
	protected PayeeAccountAssistInput accountInput = null;
	protected IPayAccountListener iPayAccountListener;

	/**
	 * Stays 0 unless a save succeeds, which sets it to 1; the caller reads it through getStatus
	 * after the modal dialog closes.
	 */
	private int status = 0;

	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	public PaAgentModifyDialog(JFrame parent, XMLData tempDetail,
			final PayVoucherBillDTO oldBillDto,
			PaAgentAffirmVoucherPanel panel) {
		// A modal dialog, so making it visible blocks the caller until dispose, which is why
		// status can be read afterwards.
		super(parent, true);
		displaypanel = panel;

		oldDetail = tempDetail;

		this.setTitle("修改");

		accountInput = new PayeeAccountAssistInput(panel.getUser());
		accountInput.setData(oldDetail);

		accountInput
				.setShowModeFlag(2);

		getContentPane().setLayout(new java.awt.BorderLayout());

		final JPanel panel_button = new JPanel();
		getContentPane().add(panel_button, java.awt.BorderLayout.SOUTH);

		final JButton btnEnter = new JButton();
		btnEnter.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				final PayVoucherDTO oldDetalDto = new PayVoucherDTO();
				// Snapshot of the unedited detail, sent as the single entry of the "old" list.
				PlatformTools.populate(oldDetalDto, oldDetail);

				final XMLData accountXml = accountInput.getData();
				final XMLData eleXml = treeCard.getData();

				// The edits are applied to a copy so oldDetail still holds the baseline that
				// oldDetalDto was built from.
				final XMLData newDetail = (XMLData) oldDetail.clone();

				Map.Entry obj;
				String key, values;
				// The put sits in the for-update clause, so it runs after the body has set key and
				// values for each entry; every element value replaces the same key in newDetail as
				// a string.
				for (Iterator iterator = eleXml.entrySet().iterator(); iterator
						.hasNext(); newDetail.put(key, values)) {
					obj = (java.util.Map.Entry) iterator.next();
					key = obj.getKey().toString();
					values = obj.getValue().toString();
				}

				final PayVoucherDTO newDetalDto = new PayVoucherDTO();
				PlatformTools.populate(newDetalDto, newDetail);

				// Payee account fields come from the account input, not the element panel, and
				// overwrite whatever populate set for them.
				newDetalDto.setPayee_account_id(accountXml.get("chr_id")
						.toString());
				newDetalDto.setPayee_account_bank(accountXml.get("bank_name")
						.toString());
				newDetalDto.setPayee_account_name(accountXml.get("payee_name")
						.toString());
				newDetalDto.setPayee_account_no(accountXml.get("account_no")
						.toString());

				final List oldDtoList = new ArrayList();
				oldDtoList.add(oldDetalDto);

				final List newDtoList = new ArrayList();
				newDtoList.add(newDetalDto);

				// The bill mirrors the check number, payee account and pay money of its single
				// changed detail.
				oldBillDto.setCheck_no(newDetalDto.getCheck_no());

				oldBillDto.setPayee_account_id(accountXml.get("chr_id")
						.toString());
				oldBillDto.setPayee_account_bank(accountXml.get("bank_name")
						.toString());
				oldBillDto.setPayee_account_name(accountXml.get("payee_name")
						.toString());
				oldBillDto.setPayee_account_no(accountXml.get("account_no")
						.toString());

				// 更新支付账单的支付金额
				final BigDecimal pay_money = new BigDecimal(newDetalDto
						.getPay_money().toString());
				oldBillDto.setPay_money(pay_money);

				MessageBox box = new MessageBox("确定修改当前的数据？",
						2, 3);
				box.setVisible(true);
				// Only result 1 goes on to save; the bill fields set above remain set whichever
				// answer is given.
				if (1 == box.getResult()) {
					BigDecimal input_money;
					try {
						input_money = new BigDecimal(oldDetalDto
								.getInput_money().toString());
						// The new pay money is compared with the old detail's input limit: 1200
						// against 1000 gives signum 1 and is rejected, while 1000 against 1000
						// gives 0 and passes. The return still runs the finally block.
						if (pay_money.subtract(input_money).signum() == 1) {
							PlatformTools
									.showFailDialog(
											new StringBuffer()
													.append("支付金额不得超过单位录入限额（")
													.append(input_money
															.toString())
													.append("）！").toString());
							return;
						}

						// A wait cursor is shown for the service call, and the finally block
						// restores the default cursor on every path.
						PaAgentModifyDialog.this.setCursor(new Cursor(
								Cursor.WAIT_CURSOR));

						// The service gets parallel one-element lists of old and new details, the
						// updated bill and the user, and returns the saved bill, or null on
						// failure.
						PayVoucherBillDTO payVoucherBillDTO = payNormalBusiness
								.modifyPayWithBillReq(oldDtoList, newDtoList,
										oldBillDto, displaypanel.getUser());

						if (null != payVoucherBillDTO) {
							Map map = new HashMap();

							CurrentUser user = displaypanel.getUser();
							// The voucher number and the user's set year tell the display panel
							// which record to refresh.
							map.put("voucher_no", newDetalDto.getVou_no());
							map.put("set_year",
									String.valueOf(user.getSetYear()));
							// 更新显示面板的数据
							displaypanel.refreshPanel(map, payVoucherBillDTO);
							// Set before dispose so that getStatus returns 1 once the modal call
							// returns.
							status = 1;
							dispose();
						} else {
							PlatformTools.showFailDialog("数据修改失败！");
						}
					} catch (BaseException ee) {
						// The error is shown and the dialog stays open, so the user can correct
						// the input and confirm again.
						ExceptionHandler.showErrorDialog(ee);
					} finally {
						PaAgentModifyDialog.this
								.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
			}
		});
		btnEnter.setText("  确  定  ");
		panel_button.add(btnEnter);

		final JButton btnCancel = new JButton();
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Closing without saving leaves status at 0.
				dispose();
			}
		});
		btnCancel.setText("  取  消  ");
		panel_button.add(btnCancel);

		final JPanel panel_center = new JPanel();
		panel_center.setAutoscrolls(true);
		panel_center.setLayout(new BorderLayout());
		getContentPane().add(panel_center, BorderLayout.CENTER);

		final JPanel panel_center_account = new JPanel();
		panel_center.add(panel_center_account, BorderLayout.SOUTH);
		panel_center_account.add(accountInput);
		panel_center_account.setBorder(new TitledBorder(null, "要素：",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));

		// Must run before accountListener, which needs treeCard, and before uniqueOperation, which
		// reads treePanelHeight.
		initTreePanel();
		panel_center.add(treePanel, BorderLayout.CENTER);

		accountListener(treeCard, accountInput);

		// 342 by 200 is the base size; the element rows' height is added on top.
		uniqueOperation(342, 200);
	}

	/** 初始化treePanel */
	protected void initTreePanel() {
		// 绘制treePanel
		treePanel = new JPanel();
		treePanel.setBorder(new TitledBorder(null, "要素：",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));

		// 生成要素录入面板
		try {
			treeCard = new FInputPanel();

			String billType = displaypanel.getUser().getBilltype_code();
			if (null != billType && !billType.trim().equals("")) {
				treeCard.create("115030043");
			} else {
				treeCard.create("115030043");
			}

			// Prefills the element fields with the current detail; the confirm handler reads them
			// back as the edited values.
			treeCard.setData(oldDetail);

			setTreePanel();

		} catch (ControlException e) {
			// If creation fails, the error is only printed, setTreePanel is skipped, treePanel
			// stays empty and treePanelHeight stays 0.
			e.printStackTrace();
		}
	}

	/**
	 * 设置大小
	 */
	protected void setTreePanel() {
		// The height is derived from the visible controls. For example, 7 visible controls round
		// up to 8, which gives 4 rows of two, then 4 × 25 = 100, plus a 20 gap = 120.
		if ((treeCard.getSubControls() == null)
				|| (treeCard.getSubControls().size() < 0)) {
			// 如果treeCard或其中的控件为空
			treePanelHeight = 0;
		} else {
			// 获取其中的控件
			List clrList = treeCard.getSubControls();
			Component obj;
			for (int i = 0; i < clrList.size(); i++) {
				obj = (Component) clrList.get(i);
				// Hidden controls take no row space, so only visible ones are counted.
				if (obj.isVisible()) {
					treePanelHeight++;
				}
			}
		}
		// 排除奇数
		if ((treePanelHeight % 2) == 1) {
			treePanelHeight += 1;
		}
		// 每行两个控件
		treePanelHeight /= 2;
		// 高度*25
		treePanelHeight *= 25;
		// 20为组间隔
		treePanelHeight += 20;

		treePanel.setLayout(new BorderLayout());
		treePanel.add(treeCard, BorderLayout.CENTER);
		treePanel.setPreferredSize(new Dimension(-49, treePanelHeight));

	}

	protected void uniqueOperation(int width, int height) {
		// With a treePanelHeight of 120 the dialog becomes 342 × 320 and is centred on the screen.
		this.setSize(width, height + treePanelHeight);
		final Dimension dim = this.getToolkit().getScreenSize();
		this.setLocation((dim.width - this.getWidth()) / 2, (dim.height - this
				.getHeight()) / 2);
		// 设置关闭方式
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * account要素监听
	 */
	public void accountListener(FInputPanel treeCard,
			PayeeAccountAssistInput accountInput) {

		// Defaults to "model1" unless the display panel's "model" argument is non-null and
		// non-empty.
		String model = "model1";
		if ((null != displaypanel.getArg("model"))
				&& !"".equals(displaypanel.getArg("model")))
			model = displaypanel.getArg("model");

		// The factory picks a listener for the model, linking the element panel and the account
		// input; registering it on the account input lets the input notify it.
		iPayAccountListener = AccountListenerFactory.Factory(treeCard,
				accountInput, model);
		accountInput.setIPayAccountListener(iPayAccountListener);
	}

	/**
	 * Returns 1 after a successful save and 0 otherwise.
	 */
	public int getStatus() {
		return status;
	}
}
