/*
 * Prints payment voucher bills for the selected rows. When the panel argument checkno is "true",
 * the action first collects a settlement number and an optional cheque password for a single row
 * through the nested modal dialog. The dialog validates the input, asks the business service to
 * check the number and exposes the accepted values through its getters. The accepted values are
 * kept in the action's fields and written onto the DTO, and the service is told to update them.
 * Only after that do the print dialog and the print service run.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class PAPrintAction extends CommonAction {

	private static final long serialVersionUID = -6040671458510513153L;
	IPayNormalBusiness payNormalBusiness;
	/**
	 * Read by the nested dialog to get the pk_code prefix that exempts a row from the service's
	 * number check.
	 */
	IPayConfigure configure = BusinessFactory.getPayConfigure();
	HashMap map = new HashMap();
	private FTable table;

	private DisplayPanel panel;
	/**
	 * Holds the last number accepted by the dialog; it is copied onto the DTO only in checkno
	 * mode, together with checkPasswrod.
	 */
	private String checkNo;
	private String checkPasswrod;
	private int num = 0;

	public PAPrintAction() {
	}

	public PAPrintAction(DisplayPanel panel) {
		super(panel);
	}


	public void realActionPerform(ActionEvent e) {
		table = getPanel().getOperationTable()[0];
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		List selectedData = table.getSelectedData();
		if (selectedData != null && selectedData.size() > 0) {
			boolean isNb = false;
			String checkno = getPanel().getArg("checkno");
			if (checkno != null && checkno.equals("true"))
				isNb = true;
			if (isNb) {
				// This mode handles one row only, because the dialog edits the number of a single
				// row.
				if (selectedData.size() > 1) {
					PlatformTools.showFailDialog("只支持单条数据打印！");
					return;
				}

				// The dialog is modal and becomes visible inside its constructor, so this call
				// returns only after the user confirms or closes it.
				CheckNOInputDialog check_noInputDialog = new CheckNOInputDialog(
						this, (XMLData) selectedData.get(0), getPanel());
				String check_no = check_noInputDialog.getCheck_no();
				// check_no is non-null only after a confirmation passed every check, so null means
				// the window was closed without an accepted entry.
				if (check_no == null) {
					PlatformTools.showWarningDialog("请重新输入结算号！");
					return;
				} else {
					checkNo = check_no;
					checkPasswrod = check_noInputDialog.getCheck_password();
				}
			}
			List dtos = new ArrayList(selectedData.size());
			for (int i = 0; i < selectedData.size(); i++) {
				XMLData data = (XMLData) selectedData.get(i);
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				dto.copy(data);
				// Each DTO gets today's date and the current user id before the print dialog is
				// shown.
				dto.setPrint_date(DateHandler.getToday());
				dto.setPrint_user(getPanel().getUser().getUserId());

				dtos.add(dto);
				// Because this mode allows a single row, the list passed to updateCheckNo holds
				// just that DTO, already carrying the new number and password. The update is sent
				// before the print dialog, so it happens whether or not printing is confirmed.
				if (isNb) {
					dto.setCheck_no(checkNo);
					dto.setCheck_password(checkPasswrod);
					payNormalBusiness.updateCheckNo(dtos, getPanel().getUser());
				}
			}

			CommonPrintDialog dlg = new CommonPrintDialog(
					Global.mainFrame, getPanel(), selectedData, true);
			boolean ok = false;
			// The messages and the page refresh only follow a dialog result of 1. With any other
			// result the action returns without a message or a refresh.
			if (dlg.getResult() == 1) {

				ok = payNormalBusiness.doPrintPayVoucherBill(dtos, getPanel()
						.getUser());
				String isshow = (String) this.getParameter("isshow");
				// A result message appears only when the action's isshow parameter is "1";
				// otherwise the print runs silently.
				if (isshow != null && isshow.equals("1"))
				{
					if (ok)
						PlatformTools.showSuccessDialog("打印成功！");
					else
						PlatformTools.showFailDialog("打印失败！");

				}

				getPanel().onJumpCurrentPage();
			}

			return;
		}
		PlatformTools.showFailDialog("请选择要打印的信息！");
	}

	/**
	 * Modal input dialog for a settlement number and a cheque password. init shows it and blocks,
	 * so the caller reads getCheck_no and getCheck_password after the constructor returns.
	 */
	public static class CheckNOInputDialog extends JDialog {

		private FButton sure;

		FTextField checkNo;
		FTextField checkPasswrod;
		private FTextField pm;
		String check_no;
		String check_password;
		XMLData data;
		private String pm_code;
		/**
		 * True when the row's pm_code equals the configured pm code. Such rows skip the
		 * eight-digit length rule, the field's length cap and the service number check.
		 */
		boolean is_other;

		DisplayPanel panel;

		final PAPrintAction printAction;

		public String getCheck_no() {
			return check_no;
		}

		public void setCheck_no(String check_no) {
			this.check_no = check_no;
		}

		public String getCheck_password() {
			return check_password;
		}

		public void setCheck_password(String check_password) {
			this.check_password = check_password;
		}

		public CheckNOInputDialog(PAPrintAction printAction) {
			super(Global.mainFrame, "结算单号录入", true);
			this.printAction = printAction;
			check_no = null;
			check_password = null;
			is_other = false;
			setModal(true);
			init(null);
		}

		public CheckNOInputDialog(PAPrintAction printAction, XMLData data,
				DisplayPanel panel) {
			super(Global.mainFrame, "结算单号录入", true);
			this.printAction = printAction;
			check_no = null;
			check_password = null;
			is_other = false;
			this.data = data;
			pm_code = (String) data.get("pm_code");
			this.panel = panel;
			if (pm_code.equals(BusinessFactory.getPayConfigure().getPmcode()))
				is_other = true;
			setModal(true);
			init(data);
		}

		private void init(XMLData data) {
			sure = new FButton();
			sure.setTitle("确定");
			sure.setPreferredSize(new Dimension(40, 22));
			sure.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {

					// The number is checked in order: non-empty, digits only, then exactly 8
					// digits unless is_other is set. For example, 1234567 fails the length check
					// while 12345678 passes it.
					String input_checkNo = (String) checkNo.getValue();
					String input_passwd = (String) checkPasswrod.getValue();
					if (input_checkNo == null || input_checkNo.equals("")) {
						PlatformTools.showFailDialog("结算号不能为空！");
						return;
					}
					if (input_checkNo.matches("[0-9]+") == false) {
						PlatformTools.showFailDialog("结算号为数字格式！");
						return;
					}
					int check_nolength = 8;
					if (is_other == false
							&& (input_checkNo.length() != check_nolength)) {
						PlatformTools.showFailDialog(
								"结算号为" + check_nolength + "位数字！");
						return;
					}
					try {
						if (is_other == false) {
							// Rows whose pk_code starts with the configured accredit prefix skip
							// the service check. Rows with no pk_code at all are checked.
							if (data.get("pk_code") == null
									|| data.get("pk_code").toString()
											.startsWith(
													printAction.configure
															.getAccreditPKCode()) == false)
								printAction.payNormalBusiness.checkCheck_no(
										data, input_checkNo, panel.getUser());
						}
						// check_no is set before the password check. A bad password resets
						// check_no to null, and the dialog stays open for correction.
						check_no = input_checkNo;
					} catch (Exception ex) {
						// A service rejection is shown with its message and keeps the dialog open
						// with check_no unchanged.
						ex.printStackTrace();
						PlatformTools
								.showFailDialog(ex.getMessage() + "！");
						return;
					}
					// An empty password is accepted; any other must be exactly 16 characters,
					// which is also the field's maximum length.
					if (!input_passwd.equals("")
							&& input_passwd.length() != 16) {
						check_no = null;
						PlatformTools.showFailDialog("支票密码格式不对！");
						return;
					}
					check_password = input_passwd;
					// Disposing ends the modal wait inside the constructor, which hands control
					// back to realActionPerform.
					CheckNOInputDialog.this.dispose();
				}
			});

			checkNo = new FTextField();
			if (is_other == false)
				checkNo.setMaxLength(8);
			// The number is prefilled from the row or, when the row has none, from the service's
			// getMaxCheck_no result for that row and user.
			if (data.get("check_no") == null
					|| data.get("check_no").equals("")) {
				checkNo.setValue(printAction.payNormalBusiness
						.getMaxCheck_no(data, panel.getUser()));
			} else {
				checkNo.setValue(data.get("check_no").toString());
			}
			checkNo.setTitle("结算号:");
			checkNo.setPreferredSize(new Dimension(300, 22));

			checkPasswrod = new FTextField();
			checkPasswrod.setMaxLength(16);
			checkPasswrod.setTitle("支票密码:");
			checkPasswrod.setPreferredSize(new Dimension(300, 22));

			pm = new FTextField();
			// Read-only display of pm_code and pm_name separated by two spaces.
			pm.setValue(data.get("pm_code") + "  " + data.get("pm_name"));
			pm.setEditable(false);
			pm.setTitle("票据类型:");
			pm.setPreferredSize(new Dimension(300, 22));

			RowPreferedLayout rowPreferedLayout = new RowPreferedLayout(10);
			JPanel informationTable = new JPanel(rowPreferedLayout);

			rowPreferedLayout.setColumnGap(15);
			rowPreferedLayout.setRowGap(18);

			getContentPane().setLayout(new BorderLayout());

			addWindowListener(new WindowAdapter() {

				public void windowClosing(WindowEvent e) {
					CheckNOInputDialog.this.dispose();
				}
			});

			informationTable.add(checkNo, new TableConstraints(1, 3, true));
			informationTable
					.add(checkPasswrod, new TableConstraints(1, 3, true));
			informationTable.add(pm, new TableConstraints(1, 3, true));
			informationTable.add(sure, new TableConstraints(1, 1, true));

			getContentPane().add(new JPanel(), BorderLayout.NORTH);
			getContentPane().add(informationTable, BorderLayout.CENTER);
			getContentPane().add(new JPanel(), BorderLayout.SOUTH);

			setSize(750, 80);
			Toolkit kit = getToolkit();
			Dimension screenSize = kit.getScreenSize();

			// Centres the 750 by 80 dialog, then shifts it 20 pixels right and 70 up; on a 1920 by
			// 1080 screen it lands at 605, 430.
			this.setLocation((screenSize.width - this.getWidth()) / 2 + 20,
					(screenSize.height - this.getHeight()) / 2 - 70);
			// For a modal dialog this call blocks until dispose, so it must stay the last step of
			// construction.
			setVisible(true);
		}
	}

}
