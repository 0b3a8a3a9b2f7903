/*
 * Shows a modal dialog where the user picks a new clearing account, settlement method and optional
 * pay date for a batch of payment voucher bills. The constructor runs init to build the widgets
 * and listeners, then baseInit to size and centre the window. Account choices come from dictionary
 * "bac" values, filtered by primary element relations read from the first bill, and the settlement
 * method starts at the first bill's pm_id. On confirm, each bill is copied into a DTO with the
 * chosen ids and the whole batch goes in one modifyBac call. If that call succeeds, the rows
 * selected in the panel's first operation table are patched in place.
 */
package com.milatec.pay.suzhou.ui;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.suzhou.ibs.IPaySuzhouBusiness;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTimeChooser;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.springframework.beans.factory.BeanFactory;

public class PAChooseBacDialog extends FDialog {
	private static final long serialVersionUID = 6680634524655233456L;
	private FButton saveBtn; // 确定按钮

	private FButton exitBtn; // 取消按钮

	private JPanel treePanel;

	private JPanel btnPanel;

	private FTreeAssistInput tree;

	private FTreeAssistInput pmtree;

	private FTimeChooser timeChooser;

	/**
	 * Bills being edited. init and getReferenceData both read element 0, so this list must hold at
	 * least one bill.
	 */
	private List voucherBillList;

	private List newList;

	private DisplayPanel panel;

	IPaySuzhouBusiness paysuzhouBusiness;

	IDictionary dic = ServiceFactory.getDictionary();

	/**
	 * Account row chosen in the tree, set by the tree's listener. It stays null until the user
	 * picks an account, and the confirm handler refuses to run while it is null.
	 */
	private XMLData data;

	/**
	 * Settlement method row. init seeds it from the first bill's pm_id, so confirm can proceed
	 * without touching this tree.
	 */
	private XMLData pmdata;

	public PAChooseBacDialog(JFrame frame, List voucherBillList,
			DisplayPanel panel) {
		super(frame);
		this.voucherBillList = voucherBillList;
		this.panel = panel;
		init();
		baseInit();
	}

	/**
	 * Builds the widgets and wires their listeners. The constructor calls it before baseInit,
	 * because baseInit only sizes and centres what init has already built.
	 */
	public void init() {
		// The business service is fetched once from the Spring bean factory configured by
		// paysuzhou-local.xml, then reused on later calls.
		if (paysuzhouBusiness == null) {
			BeanFactory factory = BeanFactoryUtil
					.getBeanFactory("paysuzhou-local.xml");
			paysuzhouBusiness = (IPaySuzhouBusiness) factory
					.getBean("pay.paySuzhouBusiness");
		}
		Container con = getContentPane();
		con.setLayout(new BorderLayout());
		if (tree == null) {
			tree = new FTreeAssistInput();
		}
		if (pmtree == null) {
			pmtree = new FTreeAssistInput();
		}
		tree.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent event) {
				data = tree.getSelectedData();
			}
		});
		pmtree.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent event) {
				pmdata = pmtree.getSelectedData();
			}
		});
		tree.setProportion(0.35f);
		tree.setTitle("清算账户：");
		tree.setEditable(false);
		tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// A null or empty result leaves the account tree with no data, so no account can be chosen
		// and confirm stops at its null check.
		List treeDataList = getReferenceData();
		if (treeDataList != null && treeDataList.size() > 0) {
			tree.setData(treeDataList);
		}
		pmtree.setSource("PM");
		pmtree.setProportion(0.35f);
		pmtree.setTitle("结算方式：");
		pmtree.setEditable(false);
		pmtree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		XMLData data1 = (XMLData) voucherBillList.get(0);
		PayVoucherBillDTO dto = new PayVoucherBillDTO();
		dto.copy(data1);
		pmtree.setValue(dto.getPm_id());
		pmdata = pmtree.getSelectedData();
		timeChooser = new FTimeChooser();
		timeChooser.setTitle("付款日期：");
		timeChooser.setProportion(0.35f);
		Calendar time = Calendar.getInstance();
		StringBuffer v = new StringBuffer();
		String value = v.append(time.get(Calendar.YEAR)).append("-").append(
				time.get(Calendar.MONTH) + 1).append("-").append(
				time.get(Calendar.DAY_OF_MONTH)).toString();
		// The date starts empty, so each bill keeps the pay_date copied from its own record unless
		// the user picks a date.
		timeChooser.setValue(null);
		treePanel = new JPanel();
		treePanel.setLayout(new GridLayout(2, 2, 15, 20));
		treePanel.add(tree);
		treePanel.add(pmtree);
		saveBtn = new FButton(null, "确定");
		saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The dialog is disposed before the failure message appears, so the user must
				// reopen it to try again.
				if (data == null || pmdata == null) {
					dispose();
					PlatformTools.showFailDialog("请选择需要修改的账户或结算方式！");
					return;
				}
				PAChooseBacDialog.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				newList = new ArrayList();
				for (int i = 0; i < voucherBillList.size(); i++) {
					XMLData data1 = (XMLData) voucherBillList.get(i);
					PayVoucherBillDTO dto = new PayVoucherBillDTO();
					dto.copy(data1);
					// A chosen account without bank_id aborts the whole batch before modifyBac is
					// called, so no bill is changed.
					if (data.getSubObject("bank_id") == null) {
						throw new BaseException("根据bank_id找不到对应银行");
					}
					dto.setCb_id(data.getSubObject("bank_id").toString());
					dto.setBac_id(data.getSubObject("chr_id").toString());
					// pmdata is already known to be non-null here, so only a settlement row
					// lacking chr_id reaches the exception branch.
					if (pmdata != null
							&& pmdata.getSubObject("chr_id") != null) {
						dto
								.setPm_id(pmdata
										.getSubObject("chr_id")
										.toString());
					} else if (pmdata != null) {
						throw new BaseException("没有取得结算方式。");
					}
					// A blank or empty date leaves the DTO's copied pay_date unchanged.
					if (timeChooser.getValue() != null
							&& timeChooser.getValue().toString().length() > 0) {
						dto.setPay_date(timeChooser.getValue().toString());
					}
					newList.add(dto);
				}
				// All bills are sent in one call, and its boolean result alone decides between
				// success and failure handling.
				boolean change = paysuzhouBusiness.modifyBac(newList, panel
						.getUser());
				dispose();
				if (change) {
					PlatformTools.showSuccessDialog("修改成功！");
					List updateList = null;
					// The table rows are patched directly, not reloaded, so they show the new
					// names, codes and ids at once. The rows updated are those currently selected,
					// not the DTOs that were sent.
					updateList = panel.getOperationTable()[0].getSelectedData();
					for (int i = 0; i < updateList.size(); i++) {
						((XMLData) updateList.get(i)).put("bac_name", data
								.getSubObject("chr_name").toString());
						((XMLData) updateList.get(i)).put("bac_code", data
								.getSubObject("chr_code").toString());
						((XMLData) updateList.get(i)).put("bac_id", data
								.getSubObject("chr_id").toString());
						((XMLData) updateList.get(i)).put("cb_name", data
								.getSubObject("bank_name").toString());
						((XMLData) updateList.get(i)).put("cb_code", data
								.getSubObject("bank_code").toString());
						((XMLData) updateList.get(i)).put("cb_id", data
								.getSubObject("bank_id").toString());
						((XMLData) updateList.get(i)).put("pm_name", pmdata
								.getSubObject("chr_name").toString());
						((XMLData) updateList.get(i)).put("pm_code", pmdata
								.getSubObject("chr_code").toString());
						((XMLData) updateList.get(i)).put("pm_id", pmdata
								.getSubObject("chr_id").toString());
						((XMLData) updateList.get(i)).put(
								"clear_account_no", data.getSubObject(
										"account_no").toString());
						((XMLData) updateList.get(i)).put(
								"clear_account_bank", data.getSubObject(
										"bank_name").toString());
						((XMLData) updateList.get(i)).put(
								"clear_account_name", data.getSubObject(
										"account_name").toString());
						if (timeChooser.getValue() != null) {
							((XMLData) updateList.get(i)).put("pay_date",
									timeChooser.getValue().toString());
						}
					}
					// Repaints the table so the patched values become visible.
					panel.getOperationTable()[0].updateUI();
				} else {
					PlatformTools.showFailDialog("修改失败！");
				}
				// The cursor is reset only on paths that reach this line. An exception thrown
				// earlier leaves the wait cursor set.
				PAChooseBacDialog.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		exitBtn = new FButton(null, "取消");
		exitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				dispose();
			}
		});
		btnPanel = new JPanel();
		btnPanel.add(saveBtn);
		btnPanel.add(exitBtn);
		treePanel.setBorder(new TitledBorder(null, "账户修改：", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		con.add(new JLabel(), BorderLayout.NORTH);
		con.add(treePanel, BorderLayout.CENTER);
		con.add(btnPanel, BorderLayout.SOUTH);

	}

	public void baseInit() {
		setTitle("修改");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		setModal(true);
		// Centres the window. For example, a 1920x1080 screen and a 330x160 dialog give location
		// (795, 460).
		Dimension dim = getToolkit().getScreenSize();
		setResizable(false);
		setSize(330, 160);
		setTitle("修改");
		setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);
	}

	/**
	 * 描述: 
	 * 根据要素关系配置，显示对应账户信息
	 * @return
	 */
	private List getReferenceData() {
		//获取主要素关联关系
		List list = null;
		// Without any primary relation configured for "bac", the account tree lists every
		// account, so every account can be chosen.
		List bacPrimaryRelationList = dic.getPrimaryRelationElement("bac");
		// When relations are configured, accounts are filtered by the first bill's element codes.
		if (bacPrimaryRelationList != null
				&& bacPrimaryRelationList.size() > 0) {
			XMLData data = (XMLData) this.voucherBillList.get(0);
			list = getRelationMapList(bacPrimaryRelationList, data);
			// A null result means the first bill has no usable code for at least one related
			// element.
			if (list == null) {
				PlatformTools.showFailDialog("根据当前要素关联关系配置未找到对应清算账户信息！");
			}
			return list;
		} else
			return getRelationMapList(new ArrayList(), new XMLData());
	}

	/**
	 * 描述: 
	 * 获取要素关联关系配置信息
	 * @param bacPrimaryRelationList
	 * @param referMap
	 * @return
	 */
	private List getRelationMapList(List bacPrimaryRelationList,
			XMLData referMap) {
		// Maps each primary element code to the bill's matching "<lowercased code>_code" value.
		// For example, pri_ele_code "EN" reads "en_code".
		XMLData relatedMap = new XMLData();

		for (int i = 0; i < bacPrimaryRelationList.size(); i++) {
			XMLData data = (XMLData) bacPrimaryRelationList.get(i);
			String priEleCode = data.getSubObject("pri_ele_code").toString();
			if (referMap.getSubObject(priEleCode.toLowerCase() + "_code") == null
					|| referMap.getSubObject(
							priEleCode.toLowerCase() + "_code").toString()
							.length() <= 0) {
				// A single missing or blank code makes the whole lookup return null, not a partly
				// filtered list.
				return null;
			}
			relatedMap.put(priEleCode, referMap.getSubObject(priEleCode
					.toLowerCase()
					+ "_code").toString());
		}
		// The confirm handler later reads bank_id, bank_name, bank_code, account_no, account_name,
		// chr_id, chr_code and chr_name from the selected row, so every field is requested.
		String[] fields = { "*" };
		List xmlList = dic.findEleValues("bac",
				null, fields, true, "", relatedMap, "");
		return xmlList;
	}
}
