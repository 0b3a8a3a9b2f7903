/*
 * Modal dialog that sets one settlement method, chosen from the PM dictionary, on a batch of
 * PayVoucherDTOs. The tree listener stores the user's pick in data. OK writes the pick's chr_id
 * into each voucher's pm_id and saves the batch through IPayNormalBusiness.modifyBap. On success
 * the selected rows of the panel's first table get pm_name, pm_code and pm_id and are redrawn.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * 河南 导入凭证，默认结算方式
 */
public class ChoosePMDialog extends FDialog {

	private static final long serialVersionUID = 3213605159752323042L;
	private FButton saveBtn;
	private FButton exitBtn;
	private JPanel treePanel, btnPanel;
	private FTreeAssistInput tree;
	private List voucherList;
	private List newList;
	private DisplayPanel panel;
	private IPayNormalBusiness business;
	/**
	 * The settlement-method record last picked in the tree; it stays null until the user picks
	 * one.
	 */
	private XMLData data;

	public ChoosePMDialog(JFrame owner, List voucherList, DisplayPanel panel) {
		super(owner);
		this.voucherList = voucherList;
		this.panel = panel;
		this.business = BusinessFactory.getPayNormalBusiness();
		this.init();
		this.baseInit();
	}

	public void init() {
		Container con = this.getContentPane();
		con.setLayout(new BorderLayout());

		if (this.tree == null) {
			this.tree = new FTreeAssistInput();
		}
		this.tree.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent en) {
				data = tree.getSelectedData();
			}
		});
		this.tree.setSource("PM");
		// Hides methods whose chr_name starts with 现金 from the choices.
		this.tree.setSearchCondition("AND chr_name not like '现金%'");
		this.tree.setProportion(0.35f);
		this.tree.setTitle("结算方式:");
		this.tree.setEditable(false);
		this.tree.setPreferredSize(new Dimension(260, 20));
		this.tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.treePanel = new JPanel();
		this.treePanel.setLayout(new BorderLayout());
		this.treePanel.add(this.tree, "Center");

		this.saveBtn = new FButton(null, "确定");
		this.saveBtn.addActionListener(new ActionListener() {
			@SuppressWarnings("unchecked")
			public void actionPerformed(ActionEvent en) {

				if (business == null) {
					business = BusinessFactory.getPayNormalBusiness();
				}

				// With no pick, the dialog closes with a failure message and no save runs.
				if (data == null) {
					dispose();
					PlatformTools.showFailDialog("请选择结算方式！");
					return;
				}
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// A fresh list on each press keeps earlier presses from adding to the batch.
				newList = new ArrayList();
				for (int i = 0; i < voucherList.size(); i++) {
					PayVoucherDTO dto = (PayVoucherDTO) voucherList.get(i);
					// Each voucher object in the caller's list is changed directly before the
					// save.
					dto.setPm_id(data.getSubObject("chr_id").toString());
					newList.add(dto);
				}
				boolean b = business.modifyBap(newList, panel.getUser());
				if (b) {
					dispose();
					PlatformTools.showSuccessDialog("修改成功！");
					List updateList = null;
					// Writes the new method into the rows currently selected in the table, the
					// ones the caller is assumed to have passed in.
					updateList = panel.getOperationTable()[0]
							.getSelectedData();
					for (int i = 0; i < updateList.size(); i++) {
						((XMLData) updateList.get(i)).put("pm_name", data
								.getSubObject("chr_name").toString());
						((XMLData) updateList.get(i)).put("pm_code", data
								.getSubObject("chr_code").toString());
						((XMLData) updateList.get(i)).put("pm_id", data
								.getSubObject("chr_id").toString());
					}
					panel.getOperationTable()[0].updateUI();
				} else {
					dispose();
					PlatformTools.showFailDialog("修改失败！");
				}

				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		this.exitBtn = new FButton(null, "取消");
		this.exitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent en) {
				dispose();
			}
		});
		this.btnPanel = new JPanel();
		this.btnPanel.add(this.saveBtn);
		this.btnPanel.add(this.exitBtn);

		con.add(new JPanel(), "North");

		con.add(this.treePanel, "Center");

		con.add(this.btnPanel, "South");
	}

	/**
	 * Makes the dialog modal and centres a fixed 280x120 window; for example, on a 1366x768 screen
	 * it sits at (543, 324).
	 */
	public void baseInit() {
		this.setTitle("请选择结算方式");
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.setModal(true);

		Dimension dim = this.getToolkit().getScreenSize();

		this.setResizable(false);
		this.setSize(280, 120);
		this.setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);

	}
}
