/*
 * Shows the number of bills selected in the panel's first operation table and their total amount,
 * then lets the user send them or cancel. getNumAndMoney builds a quoted bill_no list and asks the
 * business service for the count and sum. initDialog lays out these read-only figures and two
 * buttons, then shows the dialog. Pressing the send button calls realActionPerformed, which turns
 * the current selection into PayVoucherBillDTO objects tagged with the panel's data_type and
 * uploads them. The is_end and isUpdatePayDate flags are only passed on to the upload call.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * <p>
 * 金额和笔数处理
 * </p>
 */
public class PARealAttentionDialog extends FDialog {

	protected DisplayPanel panel;

	protected FTable table;

	protected FDecimalField money = null;

	protected FTextField countNum = null;

	/**
	 * Looked up once when the dialog is built; realActionPerformed fetches it again before
	 * uploading.
	 */
	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	protected JButton sureBtn;

	protected FButton quitBtn;

	/**
	 * Both flags stay false with the two-argument constructor.
	 */
	boolean isUpdatePayDate = false;

	boolean is_end = false;

	/**
	 *
	 * @param parent
	 *            frame
	 * @param panel
	 *            表格
	 */
	public PARealAttentionDialog(JFrame parent, DisplayPanel panel) {
		this.panel = panel;
		// panel must be set before this call because getNumAndMoney reads the selection from it,
		// and initDialog makes the dialog visible from inside the constructor.
		initDialog();
	}

	public PARealAttentionDialog(JFrame parent, DisplayPanel panel,
			boolean is_end, boolean isUpdatePayDate) {
		this.panel = panel;
		this.isUpdatePayDate = isUpdatePayDate;
		this.is_end = is_end;
		initDialog();
	}

	protected void initDialog() {
		List result = getNumAndMoney();
		int num = 0;
		if (result != null && result.size() > 0) {
			XMLData data = (XMLData) result.get(0);
			// Result rows are keyed by the aggregate expressions, so the count is read under
			// "count(1)" and the total under "sum(pay_money)".
			num = Integer.parseInt((String) data.get("count(1)"));
		}
		JPanel moneyPanel = new JPanel();
		moneyPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.TOP, new Font("", Font.ITALIC, 18), null));
		moneyPanel.setLayout(new GridLayout(3, 1));
		JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayout(1, 2));
		FLabel label = new FLabel();
		label.setTitle("您在本次操作中共处理：");
		label.setFontSize(18);
		label.setPreferredSize(new Dimension(200, 50));
		panel1.add(label);
		moneyPanel.add(panel1);
		JPanel panel2 = new JPanel();
		panel2.setLayout(new FlowLayout());
		countNum = new FTextField();
		countNum.setTitle("支付笔数：");
		countNum.setValue((String) ((XMLData) result.get(0)).get("count(1)"));
		countNum.setPreferredSize(new Dimension(240, 20));
		countNum.setEditable(false);
		countNum.setAlignment("right");
		JLabel lab2 = new JLabel(" 笔");
		panel2.add(countNum);
		panel2.add(lab2);
		FLabel fill = new FLabel();
		fill.setPreferredSize(new Dimension(340, 10));
		panel2.add(fill);
		money = new FDecimalField();
		money.setTitle("合计金额：");
		money.setValue((String) ((XMLData) result.get(0)).get("sum(pay_money)"));
		money.setPreferredSize(new Dimension(240, 20));
		money.setEditable(false);
		JLabel lab = new JLabel(" 元");
		panel2.add(money);
		panel2.add(lab);
		moneyPanel.add(panel2);
		JPanel panel3 = new JPanel();
		panel3.setLayout(new FlowLayout());
		sureBtn = new JButton("继续发送");
		panel3.add(sureBtn);
		sureBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				realActionPerformed(e);
			}
		});
		quitBtn = new FButton();
		quitBtn.setTitle("放弃操作");
		quitBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Closes the dialog without uploading anything.
				dispose();
			}
		});
		panel3.add(quitBtn);
		moneyPanel.add(panel3);
		this.getContentPane().add(moneyPanel);
		this.setTitle("发送提示");
		this.setLocation(400, 100);
		this.setSize(400, 275);
		this.setVisible(true);
	}

	/**
	 * 返回所选单据的笔数和合计金额
	 *
	 * @return 查询结果
	 */
	private List getNumAndMoney() {
		List result = null;

		// 1.得到选择的数据
		StringBuffer bill_no = new StringBuffer();

		XMLData data = null;
		// Only the first operation table of the panel is used.
		table = panel.getOperationTable()[0];

		List billList = table.getSelectedData();
		if (billList != null && billList.size() > 0) {
			for (int i = 0; i < billList.size(); i++) {
				data = (XMLData) billList.get(i);
				// 单引号转义，防止拼接到SQL中出错
				bill_no.append("'")
						.append(String.valueOf(data.get("bill_no")).replace("'", "''"))
						.append("',");
			}
		}

		// Closes the list after the trailing comma, so an empty selection still gives a non-empty
		// list holding only ' '.
		bill_no.append("' '");

		// 2.计算
		result = payNormalBusiness.loadNumAndMoneyBySql(panel.getUser(),
				bill_no.toString());

		return result;
	}

	/* 发送功能,确定按钮实现方法 */
	public void realActionPerformed(ActionEvent e) {
		// The selection is read again at click time, so rows changed after the dialog opened are
		// what get uploaded.
		table = panel.getOperationTable()[0];
		payNormalBusiness = BusinessFactory
				.getPayNormalBusiness();
		List billList = table.getSelectedData();

		if (billList != null && billList.size() > 0) {
			// A missing or empty data_type shows a warning and leaves the dialog open.
			String temp = panel.getArg("data_type");
			if (temp != null && !temp.equals("")) {
				List dataList = new ArrayList(billList.size());
				for (int i = 0; i < billList.size(); i++) {
					XMLData data = (XMLData) billList.get(i);
					PayVoucherBillDTO dto = new PayVoucherBillDTO();
					// The row is copied first and data_type is set afterwards, so the panel's
					// value replaces any data_type the row carried.
					dto.copy(data);
					dataList.add(dto);
					dto.setData_type(temp);
				}
				billList = null;
				HeadInfo info = new HeadInfo();
				info.setDataType(temp);

				try {
					// Wait cursor for the upload; the finally block restores it even when the
					// upload throws.
					Global.mainFrame.setCursor(Frame.WAIT_CURSOR);

					// 当前可操作的页面状态
					String state = panel.getCurrentState();
					boolean isWorkflow = false;// 是否走流程
					// State "001" sends the bills through the workflow; "002" or any other state
					// sends them without it.
					if ("001".equals(state)) {// 走流程
						isWorkflow = true;
					} else if ("002".equals(state)) {// 不走流程
						isWorkflow = false;
					}

					String result = payNormalBusiness.uploadRealPayVoucherBill(
							is_end, isUpdatePayDate, dataList, info,
							panel.getUser(), isWorkflow);
					// 显示提示信息
					PlatformTools.showWarningDialog(result + "！");

					// The page is refreshed only after a successful upload; after a
					// PlatformException the warning is shown and the dialog still closes at the
					// end.
					panel.onJumpCurrentPage();
				} catch (PlatformException ex) {
					PlatformTools.showWarningDialog(ex.getMessage() + "！");
				} finally {
					Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
				}
			} else {
				PlatformTools.showWarningDialog("data_type没有配置！");
				return;
			}

		} else {
			// With nothing selected the method returns early, so the dialog stays open.
			PlatformTools.showFailDialog("请选择要上传的信息！");
			return;
		}
		this.dispose();
	}
}
