/*
 * A modal dialog that edits one plan divide record. The record is copied into XML and shown as an
 * element input card, a summary picker, an amount field and a label with the original balance. On
 * save, the card's values are merged back into that XML and the summary and amount are checked. A
 * new DTO is then built from the XML and sent to the carry-forward business for update.
 * initTreePanel must run before the layout code, because it builds treePanel and sets the
 * treePanelHeight that uniqueOperation adds to the base size.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PlanDivideRelationDTO;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;
import com.milatec.plan.common.exception.PlatformException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

// 修改次年支出计划
public class PAModifyNewYearPlanDialog extends FDialog {
	/**
	 * Summary picker; its value holds chr_id, chr_code and chr_name, which save copies into the
	 * pay_summary_* keys.
	 */
	protected PayeeSummaryAssistInput payeeSummaryAssistInput = null;

	protected FDecimalField money = null;

	protected JPanel treePanel = null;

	protected FInputPanel treeCard = null;
	// treePanel的高度
	protected int treePanelHeight;

	// 调用本dialog的界面对象
	protected DisplayPanel panel;

	protected PlanDivideRelationDTO dto = null;

	/**
	 * Working copy of the record that the card reads at build time and that save overwrites key by
	 * key before the new DTO is built from it.
	 */
	protected XMLData xmlDto = null;

	protected IPayCarryForwardBusiness business = BusinessFactory
			.getPayCarryForwardBusiness();

	public PAModifyNewYearPlanDialog(JFrame parent, PlanDivideRelationDTO dto,
			final DisplayPanel panel) {
		super(parent, true);
		// 初始化参数
		this.panel = panel;
		this.dto = dto;
		getContentPane().setLayout(new BorderLayout());
		// xmlDto must exist before initTreePanel, which hands it to treeCard.setData.
		this.xmlDto = this.dto.toXMLData();

		// 初始化treePanel
		initTreePanel();

		// 保存
		JPanel mainpanel = new JPanel();
		getContentPane().add(mainpanel, BorderLayout.SOUTH);
		JButton btnSave = new JButton();
		btnSave.setText("保    存");

		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 获取新定义的
				XMLData newDto = treeCard.getData();
				// Every entry from the card overwrites the same key in xmlDto, with null becoming
				// an empty string; keys the card does not supply keep their original values.
				Iterator iterator = newDto.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					String key = entry.getKey().toString();
					String values = "";
					if (null != entry.getValue()) {
						values = entry.getValue().toString();
					}
					xmlDto.put(key, values);
				}
				XMLData summaryXML = payeeSummaryAssistInput.getValue();
				// A non-empty summary text is required; the id, code and name then come from the
				// picker's value, not from the typed text.
				if (payeeSummaryAssistInput.getText() != null
						&& payeeSummaryAssistInput.getText().length() > 0) {
					xmlDto.put("pay_summary_id", summaryXML.get("chr_id"));
					xmlDto.put("pay_summary_code", summaryXML.get("chr_code"));
					xmlDto.put("pay_summary_name", summaryXML.get("chr_name"));
				} else {
					PlatformTools.showFailDialog("摘要没有正确录入，请重新输入！");
					return;
				}
				// Only a positive amount gets through: null fails, and zero or negative gives a
				// warning. For example, "0.00" gives doubleValue 0 and stops at the zero check; in
				// every failing case the dialog stays open.
				if (money.getValue() == null) {
					PlatformTools.showFailDialog("金额不能为空");
					return;
				} else if (new BigDecimal(money.getValue().toString())
						.doubleValue() == 0) {
					PlatformTools.showWarningDialog("金额不能为零");
					return;
				} else if (new BigDecimal(money.getValue().toString())
						.doubleValue() < 0) {
					PlatformTools.showWarningDialog("金额不能为负数");
					return;
				} else {
					xmlDto.put("divided_money", money.getValue());
				}
				// A fresh DTO is filled from the merged XML, so any field missing from xmlDto is
				// left at its default; is_plan is then forced to 0.
				PlanDivideRelationDTO dto = new PlanDivideRelationDTO();

				PlatformTools.populate(dto, xmlDto);
				dto.setIs_plan(0);

				// 修改
				List dtoList = new ArrayList();
				dtoList.add(dto);
				try {
					// The update takes a one-element list; only on true is the dialog closed and
					// the caller refreshed, while false or an exception shows a message and keeps
					// the dialog open.
					if (business.updateDividePlanRelation(dtoList)) {
						PlatformTools.showSuccessDialog("数据修改成功！");
						dispose();
						((PLPlanBoundDividePanel) panel).refresh();
					} else {
						PlatformTools.showFailDialog("数据修改失败！");
					}
				} catch (Exception e1) {
					PlatformTools.showFailDialog(e1.getMessage());
				}
			}
		});
		mainpanel.add(btnSave);

		JButton btnCancel = new JButton();
		btnCancel.setText("取    消");
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		mainpanel.add(btnCancel);

		// 中部
		// 主面板
		JPanel panel_1 = new JPanel();
		panel_1.setLayout(new BorderLayout());
		getContentPane().add(panel_1, BorderLayout.CENTER);
		// 排除infoPanel后面板
		JPanel panel_2 = new JPanel();
		panel_2.setLayout(new BorderLayout());
		panel_1.add(panel_2, BorderLayout.SOUTH);
		// 摘要
		JPanel panSummary = new JPanel();
		panSummary.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panSummary.setBorder(new TitledBorder(null, "摘要：",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		panel_2.add(panSummary, BorderLayout.NORTH);

		// The picker is preloaded with the record's current summary, so saving without touching it
		// still passes the non-empty text check.
		XMLData xml = new XMLData();
		xml.put("chr_id", dto.getPay_summary_id());
		xml.put("chr_code", dto.getPay_summary_code());
		xml.put("chr_name", dto.getPay_summary_name());
		payeeSummaryAssistInput = new PayeeSummaryAssistInput(panel.getUser());
		payeeSummaryAssistInput.setValue(xml);
		payeeSummaryAssistInput.setText(dto.getPay_summary_name());
		panSummary.add(payeeSummaryAssistInput);
		// 金额
		JPanel panMoney = moneyPanel();
		panel_2.add(panMoney, BorderLayout.SOUTH);

		// 可用金额
		JPanel panUseMoney = new JPanel();
		panUseMoney.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panUseMoney.setBorder(new TitledBorder(null, "可用金额：",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		panel_2.add(panUseMoney, BorderLayout.CENTER);
		JLabel label = new JLabel();
		// Shows the record's divided_money as it was when the dialog opened; it does not change
		// when the amount field is edited.
		label.setText(new StringBuffer("原结余金额:").append(dto.getDivided_money())
				.toString());
		panUseMoney.add(label);
		// 要素
		panel_1.add(treePanel, BorderLayout.CENTER);

		// A base of 438 by 200 pixels, with the tree height added to the height.
		uniqueOperation(438, 200);
	}

	protected JPanel moneyPanel() {
		JPanel moneyPanel = new JPanel();
		moneyPanel.setBorder(new TitledBorder(null, "金额：",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		moneyPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// The entered value becomes divided_money on save; it starts empty, so save fails until an
		// amount is typed.
		money = new FDecimalField();
		money.setTitle("申请金额：");
		money.setIsMoney(true);
		money.setProportion(0.3f);
		money.setPreferredSize(new Dimension(240, 20));
		JLabel lab = new JLabel("元");
		moneyPanel.add(money);
		moneyPanel.add(lab);
		moneyPanel.setPreferredSize(new Dimension(-49, 40));

		return moneyPanel;
	}

	protected void initTreePanel() {
		this.treePanel = new JPanel();
		this.treePanel.setBorder(new TitledBorder(null, "要素：",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		try {
			treeCard = new FInputPanel();
			String billType = null;
			if (null == billType || billType.trim().equals("")) {
				treeCard.create(panel.getCurrentUiID("001",
						1), "261", null, null);
			} else {
				treeCard.create(panel.getCurrentUiID("001",
						1), "261", null, null);
			}
			treeCard.setData(xmlDto);
			setTreePanel();
		} catch (ControlException e1) {
			// A card build failure is logged and rethrown as a PlatformException wrapping its
			// cause, so the constructor does not finish.
			LogClient.error(e1.getMessage());
			throw new PlatformException(e1.getCause());
		}
	}

	/**
	 * Height rule: visible card controls are rounded up to an even count, placed two per 25-pixel
	 * row, then 20 pixels are added. For example, 5 visible gives 6, which is 3 rows or 75 px,
	 * plus 20 makes 95.
	 */
	protected void setTreePanel() {
		// 多少余项
		if (null != treeCard.getSubControls()
				&& treeCard.getSubControls().size() >= 0) {
			List clrList = treeCard.getSubControls();
			for (int i = 0; i < clrList.size(); i++) {
				Component component = (Component) clrList.get(i);
				if (component.isVisible() == true) {
					treePanelHeight++;
				}
			}
		} else {
			treePanelHeight = 0;
		}

		// 多项->成双数
		if (treePanelHeight % 2 == 1) {
			treePanelHeight = treePanelHeight + 1;
		}
		// 每两项一行，每行占25个象素
		treePanelHeight = treePanelHeight / 2;
		treePanelHeight = treePanelHeight * 25;

		// 加上调整项的起始高度
		treePanelHeight = treePanelHeight + 20;

		this.treePanel.setLayout(new BorderLayout());
		this.treePanel.add(treeCard, BorderLayout.CENTER);
		this.treePanel.setPreferredSize(new Dimension(-49, treePanelHeight));
	}

	protected void uniqueOperation(int width, int height) {
		// The height includes treePanelHeight, so setTreePanel must already have run.
		setSize(width, height + treePanelHeight);
		// Centres the dialog from its final size, then shows it last, after layout and options are
		// set.
		Dimension dim = getToolkit().getScreenSize();
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight())
				/ 2);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setVisible(true);
	}
}
