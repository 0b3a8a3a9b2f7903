/*
 * Runs a modal dialog in which the user picks a procurement contract, loads that contract's
 * per-item quota rows from the remote payment service into a table, types amounts, and has them
 * checked against each row's available sum and against an overall limit. The mode is held in sign:
 * 0 accepts only non-negative amounts, 1 accepts only negative ones, and 2 edits an existing
 * payment identified by payID. init builds the controls and listeners. getGBdetail fills the table
 * and, in mode 2, snapshots the rows into oldList. isConfirm validates the rows and publishes the
 * accepted rows, a summary text, the contract number and the total into protected fields read
 * through getters.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

public class PAInputGBdetailByContractNO extends FDialog {
	private static final long serialVersionUID = -6594344865463953630L;
	private FListPanel listPane; // 列表控件
	private FButton queryBtn; // 查询按钮
	private FTreeAssistInput noInput; // 采购合同号信息
	private FButton confirmBtn; // 确定按钮
	private FButton clearBtn; // 刷新按钮
	private FButton cancelBtn; // 取消按钮

	private FLabel canuse = new FLabel();
	private FPanel lowPanel = new FPanel(); // 下部面板
	/**
	 * Limit on the absolute value of the summed amounts; it is also shown in the top label.
	 */
	private double canuseTotalMon = 0; // 可用总金额
	/**
	 * Any constructor sign string other than "0" or "1" selects mode 2, and the string itself is
	 * kept as payID; for example "1" gives mode 1, while any other text gives mode 2 with that
	 * text as payID.
	 */
	private int sign = 0;
	/**
	 * Set to 1 by saveOldList when any loaded row has a positive input_money; in mode 2 it decides
	 * which sign every entered amount is forced to.
	 */
	private int mofSign = 0;
	private String payID = null;

	private FInputPanel treeCard;// 左边树的输入面板

	/**
	 * Copies of the rows as first loaded in mode 2; isConfirm compares table row i with oldList
	 * entry i, so both lists must keep the same order.
	 */
	private List oldList = new ArrayList();

	private IPayNormalBusiness payNormalBusiness = null; // 远程业务类

	// 存放政府采购明细信息
	private List gbDetailList = null;

	/**
	 * Result fields are overwritten only after the user accepts the confirmation box, so callers
	 * read them once the modal dialog has closed.
	 */
	protected List sumList = new ArrayList();
	protected String summaryStr; // 摘要拼接字符串
	protected String contractNO; // 合同编号
	protected double totalMoney = 0.0; // 总录入金额
	// 上次确认的政府采购明细信息
	private List gbDetailListOld = null;
	/**
	 * Contract number at the last accepted confirmation, restored when the user discards changes
	 * on exit.
	 */
	private String contractNOOld = null;

	public PAInputGBdetailByContractNO() {

	}

	/**
	 * collocation shows the dialog modally, so this constructor returns only after the dialog is
	 * disposed.
	 */
	public PAInputGBdetailByContractNO(FDialog parent, FInputPanel treeCard,
			double canuseMon, String sign) { // 增加
		super(parent);
		this.treeCard = treeCard;

		canuseTotalMon = canuseMon;
		if (sign.equals("0") || sign.equals("1")) {
			this.sign = Integer.parseInt(sign);
		} else {
			this.sign = 2;
			payID = sign;
		}
		init();
		this.collocation();
	}

	/**
	 * The contract is preset and locked before the rows load; getGBdetail reads it back from
	 * noInput in modes 0 and 1.
	 */
	public PAInputGBdetailByContractNO(FDialog parent, FInputPanel treeCard,
			double canuseMon, String sign, String contractNO) { // 修改
		super(parent);
		this.treeCard = treeCard;
		canuseTotalMon = canuseMon;
		if (sign.equals("0") || sign.equals("1")) {
			this.sign = Integer.parseInt(sign);
		} else {
			this.sign = 2;
			payID = sign;
		}
		init();
		noInput.setIsSetValueByExistingData(false);
		noInput.setValue(contractNO);
		noInput.setEnabled(false);
		queryBtn.setEnabled(false);
		// In mode 2, init has already loaded once; saveOldList fills oldList only while it is
		// empty, so the second load keeps the first snapshot.
		this.getGBdetail();
		collocation();
	}

	/**
	 * Read-only variant that is never shown; only its content pane is used, and the input column
	 * gets the available-money column's cell editor.
	 */
	public PAInputGBdetailByContractNO(String payID) { // 查看
		this.payID = payID;
		sign = 2;
		init();
		this.queryBtn.setVisible(false);
		canuse.setVisible(false);
		lowPanel.setVisible(false);
		FBaseTableColumn columnIpunt = listPane.getColumnModel().getColumn(
				"input_money");
		FBaseTableColumn columnAvi = listPane.getColumnModel().getColumn(
				"avi_money");
		columnIpunt.setCellEditor(columnAvi.getCellEditor());
	}

	/**
	 * 描述：返回只读查看界面的内容面板
	 * @param payID
	 * @return Container
	 */
	public static Container getGBdetailByCheck(String payID) {
		PAInputGBdetailByContractNO payGBdetail = new PAInputGBdetailByContractNO(payID);
		return payGBdetail.getContentPane();
	}

	/**
	 * 描述：初始化控件组件
	 */
	private void init() {
		// The remote business object is fetched only once per dialog.
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory
					.getPayNormalBusiness();
		}
		FPanel topPanel = new FPanel();// 创建上层面板
		topPanel.setLayout(new FlowLayout(FlowLayout.LEFT)); // 控件靠左排序
		topPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));

		// 创建合同号输入框
		if (noInput == null) {
			noInput = new FTreeAssistInput();
		}
		
		String userid = Global.getUserId();
		// Contract choices are limited to those the current user's id has rights to.
		List gpList = payNormalBusiness.getGpbranByRight(userid);
		noInput.setData(gpList);
		noInput.setTitle("采购合同号：");
		// The text field is disabled, so a contract can only be chosen through the assist control.
		noInput.getTextField().setEnabled(false);
		noInput.setPreferredSize(new Dimension(260, 22));
		
		noInput.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		queryBtn = new FButton();
		queryBtn.setText("查询");
		
		StringBuffer lableStr = new StringBuffer();
		if (sign == 1) {
			lableStr.append("           可退款总金额为:" + canuseTotalMon + "元");
		} else {
			lableStr.append("          录入可用总金额为：" + canuseTotalMon + "元");
		}
		canuse.setForeground(new Color(255, 0, 128));
	
		topPanel.add(noInput);
		topPanel.add(queryBtn); 
		topPanel.add(canuse);
		
		// 创建中间列表明细panel
		FPanel outPanel = new FPanel();
		outPanel.setLayout(new BorderLayout());
		try { 
			listPane = new FListPanel();
			outPanel.add(listPane, BorderLayout.CENTER);
			// In mode 1 the list is first created from an extra definition id and then from the
			// common one.
			if (sign == 1) {
				listPane.create("{837EC1FC-158C-11DD-9AFE-F6A6F541C659}");
			}
			listPane.create("{9D7BDDE0-F400-11DC-B788-C02BE347D6B2}");
			outPanel.setBorder(new TitledBorder(null, "对应品目额度明细列表：",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
		
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}

		// Mode 2 loads rows during construction, before the bottom buttons exist; getGBdetail
		// disposes the dialog if nothing matches.
		if (sign == 2) {
			lableStr.append("   注：若需改变当前支付明细合同号，请删除支付明细重新录入");
			noInput.setEnabled(false);
			queryBtn.setEnabled(false);
			this.getGBdetail();
		}
		// The label text is set only here, after mode 2 has appended its note.
		canuse.setText(lableStr.toString());

		// 创建底部确定、取消按钮
		confirmBtn = new FButton();
		confirmBtn.setText("确定");
		clearBtn = new FButton();
		clearBtn.setText("刷新");
		cancelBtn = new FButton();
		cancelBtn.setText("取消");

		lowPanel.add(confirmBtn);
		lowPanel.add(clearBtn);
		lowPanel.add(cancelBtn);

		// addListener uses all four buttons, so it must run after they are created.
		this.addListener();

		Container con = this.getContentPane();
		con.setLayout(new BorderLayout());
		con.add(topPanel, BorderLayout.NORTH);
		con.add(outPanel, BorderLayout.CENTER);
		con.add(lowPanel, BorderLayout.SOUTH);
	}

	/**
	 * 描述：处理原始数据
	 */
	private void saveOld() {
		// Each row is copied into a fresh XMLData so that later table edits do not change the
		// snapshot; an empty table leaves the previous snapshot in place.
		List tempList = listPane.getData();
		if (tempList != null && tempList.size() > 0) {
			gbDetailListOld = new ArrayList();
			for (int i = 0; i < tempList.size(); i++) {
				XMLData tempXML = new XMLData();
				tempXML.putAll((XMLData) tempList.get(i));
				gbDetailListOld.add(tempXML);
			}
		}
		if(noInput.getValue()!=null){
			this.contractNOOld = noInput.getValue().toString();
		}
	}

	/**
	 * Clears sumList in place rather than replacing it, so a list obtained earlier from getSumList
	 * is emptied as well.
	 */
	public void returnClear() {
		sumList.clear();
		this.summaryStr = null;
		this.contractNO = null;
		this.totalMoney = 0.0;
	}

	/**
	 * 描述：注册界面的一系列监听
	 */
	private void addListener() {

		queryBtn.addActionListener(new ActionListener() { // 查询事件(通过合同号查询)
			public void actionPerformed(ActionEvent en) {
				// A wait cursor is shown while the remote query runs.
				PAInputGBdetailByContractNO.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				PAInputGBdetailByContractNO.this.getGBdetail();
				PAInputGBdetailByContractNO.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			}
		});
		confirmBtn.addActionListener(new ActionListener() { // 确定事件
					public void actionPerformed(ActionEvent en) {
						PAInputGBdetailByContractNO.this.isConfirm();
					}
				});

		// 刷新按钮事件
		clearBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent en) {
				PAInputGBdetailByContractNO.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				PAInputGBdetailByContractNO.this.refresh();
				PAInputGBdetailByContractNO.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			}
		});

		cancelBtn.addActionListener(new ActionListener() { // 取消事件
					public void actionPerformed(ActionEvent en) {
						PAInputGBdetailByContractNO.this.exitBefore();
					}
				});

		// 关闭窗口事件
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				PAInputGBdetailByContractNO.this.exitBefore();
			}
		});
	}

	/**
	 * 窗口事件时执行的方法
	 */
	final void exitBefore() {
		// Yes runs isConfirm, which leaves the dialog open when validation fails or the summary is
		// declined. No restores the last accepted rows and contract and closes. Cancel, or closing
		// the prompt, keeps editing.
		int res = JOptionPane.showConfirmDialog(this.getGlassPane(),
				"是否保存当前操作！", "品目明细录入选择框", JOptionPane.YES_NO_CANCEL_OPTION);
		if (res == JOptionPane.YES_OPTION) {
			isConfirm();
		} else if (res == JOptionPane.NO_OPTION) {
			listPane.stopEditing();
			// With no accepted snapshot, discarding simply empties the loaded rows.
			if (gbDetailListOld == null || gbDetailListOld.size() < 1) {
				if (gbDetailList != null) {
					gbDetailList.clear();
				}
				listPane.updateUI();
			} else {
				if (gbDetailList != null) {
					gbDetailList.clear();
				}
				for (int i = 0; i < gbDetailListOld.size(); i++) {
					XMLData tempXML = new XMLData();
					tempXML.putAll((XMLData) gbDetailListOld.get(i));
					gbDetailList.add(tempXML);
				}
				listPane.updateUI();
			}
			// Resets the contract field and the picker, which getGBdetail may have changed during
			// a query.
			contractNO = this.contractNOOld;
			noInput.setIsSetValueByExistingData(false);
			noInput.setValue(contractNO);
			dispose();
		} else if (res == JOptionPane.CANCEL_OPTION) {
			return;
		}
	}

	/**
	 * Acts only in mode 2 and only while oldList is empty, so it records the rows as first loaded.
	 */
	private void saveOldList() { // 将刚开始的明细列表记录
		if (sign == 2 && oldList.size() < 1) {
			List tempList = listPane.getData();
			for (int i = 0; i < tempList.size(); i++) {
				XMLData tempData = new XMLData();
				XMLData signData = (XMLData) tempList.get(i);
				if (Double.parseDouble(signData.get("input_money").toString()) > 0) {
					mofSign = 1;
				}
				tempData.putAll((XMLData) tempList.get(i));
				oldList.add(tempData);
			}
		}
	}

	/**
	 * 确认录入明细信息
	 */
	private void isConfirm() {
		// Makes sure the mode-2 baseline exists before the rows are compared with it.
		saveOldList();
		StringBuffer summarySB = new StringBuffer();
		// Commits any cell still being edited, so that getData includes the value just typed.
		this.listPane.stopEditing();

		gbDetailList = this.listPane.getData();
		if (gbDetailList != null && gbDetailList.size() >= 1) {
			int isModify = 0;
			// These locals shadow the result fields, so a rejected or declined confirmation leaves
			// the previous results untouched.
			List sumList = new ArrayList();
			String summaryStr = null;
			String contractNO = this.contractNO;
			double totalMoney = 0;
			// Sums are built from decimal strings to avoid binary rounding; for example, 0.1 plus
			// 0.2 gives 0.3 rather than 0.30000000000000004.
			BigDecimal totalBdm = new BigDecimal("0");

			for (int i = 0; i < gbDetailList.size(); i++) { // 遍历明细
				XMLData newXML = new XMLData();
				// Works on a copy, so the input_money, pay_total and input_flag written below go
				// into the result row, not the table row.
				newXML.putAll((XMLData) gbDetailList.get(i));

				if (null == newXML.get("input_money")) {
					PlatformTools.showWarningDialog("        请录入金额！");
					return;
				}

				double newIput = Double.parseDouble(newXML.get("input_money")
						.toString()); // 新录入的金额
				double canuseMon = Double.parseDouble((newXML.get("canuse_money").toString()));
				String dir_name = newXML.get("dir_name").toString();
				String paytotal = newXML.get("pay_total").toString();

				if (sign == 0 || sign == 1) {
					if (sign == 0) {
						// Mode 0 rejects negatives and mode 1 rejects zero or positives, so in
						// mode 1 every row needs a negative amount.
						if (newIput < 0) {
							PlatformTools.showFailDialog("正向录入金额不能小于0！");
							return;
						} else {
							newIput = Math.abs(newIput);
						}
					} else if (sign == 1) {
						if (newIput >= 0) {
							PlatformTools.showFailDialog("反向录入金额不能大于0！");
							return;
						} else {
							newIput = -Math.abs(newIput);
						}
					}
					if (sign == 1 && newIput > 0) {
						PlatformTools.showFailDialog("请录入负金额！");
						return;
					}

					// Zero rows in mode 0 are left out of sumList and the summary.
					if (newIput != 0) { // 录入不为0的情况
						BigDecimal iptBdm = new BigDecimal(Double.toString(Math
								.abs(newIput)));
						BigDecimal cusBdm = new BigDecimal(Double
								.toString(Math.abs(canuseMon)));
						// Amounts are compared by absolute value; input 150 against an available
						// 100 reports an excess of 50.0.
						if (Math.abs(newIput) > Math.abs(canuseMon)) {
							PlatformTools.showFailDialog("品目:" + dir_name
									+ "     录入金额为:" + newIput + "元 "
									+ "      超出可录金额:"
									+ iptBdm.subtract(cusBdm).toString() + "元！");
							return;
						}
						totalBdm = totalBdm.add(new BigDecimal(Double
								.toString(newIput)));
						// pay_total must be an integer string; "2" becomes "3", and the summary
						// then calls this payment the third for the item.
						paytotal = Integer.toString(Integer.parseInt(paytotal) + 1);
						summarySB.append("|品目『" + dir_name + "』" + "第" + paytotal + "次支付"
								+ newIput + "元|");
						newXML.put("input_money", Double.toString(newIput));
						newXML.put("pay_total", paytotal);
						sumList.add(newXML);
					}
				}
				if (sign == 2) {
					// Relies on row i still matching the row loaded at position i.
					XMLData oldXML = (XMLData) oldList.get(i);
					double oldIput = Double.parseDouble(oldXML.get("input_money").toString());

					// The sign comes from the original payment rather than from the typing; in a
					// payment with no positive row, typing 30 is stored as -30.
					if (mofSign == 1) {
						newIput = Math.abs(newIput);
					} else {
						newIput = -Math.abs(newIput);
					}

					// The condition reduces to a changed amount or a non-zero original, so rows
					// that were zero and stay zero are skipped.
					if (oldIput != newIput
							|| (oldIput == newIput && oldIput != 0)) { // 有变化或原录入不为0的情况
						BigDecimal iptBdm = new BigDecimal(Double.toString(Math.abs(newIput)));
						BigDecimal cusBdm = new BigDecimal(Double.toString(Math.abs(canuseMon)));

						if (Math.abs(newIput) > Math.abs(canuseMon)) {
							PlatformTools.showFailDialog("品目:" + dir_name
									+ "     录入金额为:" + newIput + "元 "+ "      超出可录金额:" + iptBdm.subtract(cusBdm).toString() + "元！");
							return;
						}
						totalBdm = totalBdm.add(new BigDecimal(Double.toString(newIput)));

						// input_flag 0 marks a newly paid row (and increments pay_total), 2 a row
						// cleared to zero, 1 a changed amount and 3 an unchanged non-zero row;
						// only flag 3 does not count as a modification.
						if (oldIput == 0) {
							newXML.put("input_flag", "0");
							isModify = 1;
							paytotal = String.valueOf(Integer.parseInt(paytotal) + 1);
						} else if (newIput == 0) {
							newXML.put("input_flag", "2");
							isModify = 1;
						} else if (oldIput != newIput) {
							newXML.put("input_flag", "1");
							isModify = 1;
						} else if (oldIput == newIput) {
							newXML.put("input_flag", "3");
						}

						// Cleared rows still go into sumList with flag 2, but they are left out of
						// the summary text.
						if (newIput != 0) {
							summarySB.append(new StringBuffer().append("|品目『").append(dir_name)
									.append("』" + "第").append(paytotal).append("次支付").append(newIput).append("元|").toString());
						}

						newXML.put("input_money", Double.toString(newIput));
						sumList.add(newXML);
					}
				}
			}

			totalMoney = totalBdm.doubleValue();
			// Checks on the total run only after every row has passed.
			if (totalMoney == 0) {
				PlatformTools.showFailDialog("总录入金额不可为零！");
				return;
			}
			// Compared by absolute value; with a limit of 500, rows totalling -600 are rejected.
			if (Math.abs(totalMoney) > Math.abs(this.canuseTotalMon)) {
				PlatformTools.showFailDialog("总录入金额不可大于可录总金额！");
				return;
			}
			// In mode 2, a set of rows that are all unchanged is refused.
			if (isModify == 0 && sign == 2) {
				PlatformTools.showWarningDialog("未做任何修改！");
				return;
			}

			// ************************整合摘要**************************

			summaryStr = new StringBuffer().append(" 合同号:").append(noInput.getTextField().getText()).append(" 总金额：")
					.append(totalMoney).append("元 品目明细：").append(summarySB.toString()).toString();

			// 弹出提示框询问用户是否确认要录入
			MessageBox box = new MessageBox("是否录入" + summaryStr + "?",
					2, 3);
			box.setVisible(true);

			// Only result 1 continues; any other answer returns and leaves the dialog open for
			// more editing.
			if (box.getResult() != 1) {
				return;
			}

			// Old results are cleared before the accepted rows are copied into the field list.
			this.returnClear();
			if (sumList != null && sumList.size() > 0) {
				for (int j = 0; j < sumList.size(); j++) {
					this.sumList.add(sumList.get(j));
				}
			}
			this.summaryStr = summaryStr;
			this.contractNO = contractNO;
			this.totalMoney = totalMoney;
			// The snapshot taken here is what a later discard on exit restores.
			this.saveOld();
			dispose();
		} else {
			PlatformTools.showFailDialog("没有可操作的数据！");
			return;
		}
	}

	/**
	 * 描述：查询条件内容，获得相关合同明细
	 */
	private void getGBdetail() {
		// In modes 0 and 1, the query uses the chosen contract, the tree card's en_id and mk_id,
		// and the mode digit. In mode 2 it passes payID together with the current contractNO field
		// and null ids.
		Object gpbarnID = null;
		String signPayID = null;
		String enIDStr = null;
		String mkIDStr = null;
		listPane.stopEditing();
		if (sign != 2) {
			gpbarnID = noInput.getValue();
			signPayID = Integer.toString(sign);
			if (gpbarnID == null || "".equals(gpbarnID.toString())) {
				PlatformTools.showWarningDialog("请您选择要查询的采购合同号！");
				return;
			}
			// The contract field changes as soon as a query runs, before any confirmation, which
			// is why exitBefore restores contractNOOld.
			this.contractNO = gpbarnID.toString();
			XMLData treeData = treeCard.getData();
			enIDStr = treeData.get("en_id").toString();
			mkIDStr = treeData.get("mk_id").toString();
		} else {
			signPayID = payID;
		}
		gbDetailList = payNormalBusiness.getGBDetailByNO(contractNO,
				enIDStr, mkIDStr, signPayID);
		// In mode 2, the contract is taken from the first returned row's gpbarn_id and shown in
		// the picker.
		if (sign == 2) {
			if (gbDetailList != null && gbDetailList.size() >= 1) {
				XMLData tempData = (XMLData) gbDetailList.get(0);
				contractNO = tempData.get("gpbarn_id").toString();
				noInput.setIsSetValueByExistingData(false);
				noInput.setValue(contractNO);
			} else {
				PlatformTools.showWarningDialog("未找到与此支付明细匹配的品目额度信息！");
				this.dispose();
			}
		} else {
			// An empty result in modes 0 and 1 clears the published results and the table.
			if (gbDetailList == null || gbDetailList.size() < 1) {
				PlatformTools.showWarningDialog("没有查询到可用品目额度信息！");
				returnClear();
				listPane.setData(gbDetailList);
				return;
			}
		}
		// =====================获得相关合同的科目明细========================
		listPane.setData(gbDetailList);
		listPane.updateUI();
		// =================记录初始明细到oldList==========================
		this.saveOldList();
	}

	/**
	 * 描述：窗口布置
	 */
	private void collocation() {
		// The dialog is centred on the screen, and setVisible on a modal dialog blocks until
		// dispose.
		this.setSize(950, 700); // 设置界面大小
		this.setResizable(false);
		this.setTitle("政府采购合同明细录入");
		Dimension dim = this.getToolkit().getScreenSize();
		this.setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);
		// Closing the window does nothing by itself; the window listener sends it through
		// exitBefore's save prompt.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setModal(true);
		this.setVisible(true);
	}

	/**
	 * 描述：对界面的刷新
	 */
	public void refresh() {
		// Re-queries the rows; in mode 2 the oldList baseline is kept.
		getGBdetail();
	}

	/**
	 * Holds only the rows accepted at the last confirmation.
	 */
	public List getSumList() {
		return sumList;
	}

	public String getSummaryStr() {
		return summaryStr;
	}

	public String getContractNO() {
		return contractNO;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

}
