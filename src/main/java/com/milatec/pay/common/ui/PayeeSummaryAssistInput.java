/*
 * Panel with a text field titled "摘要：" and a tree-icon button that opens PaySummaryPanel and
 * copies its summary text and XML result into the field and the stored value. getValue resolves
 * the typed name against the PAY_SUMMARY dictionary by appending a chr_name condition to the sql
 * filter and stripping it again after the lookup. With no match it fills the stored value with the
 * typed name and empty id and code; with an empty field it returns the stored value as is.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PayeeSummaryAssistInput extends JPanel {
	private static final long serialVersionUID = -3340807496892861025L;
	private FTextField field = null;// 输入框组件
	private String title;
	JButton button; // 按钮
	/**
	 * Created empty on first read; nothing else in this class reads it.
	 */
	private XMLData eleControlData = null;
	/**
	 * Extra filter conditions for the dictionary lookup; getValue appends a chr_name condition
	 * only for the duration of one lookup.
	 */
	private String sql = null;
	public List xmlList = null; // 摘要要素Value
	private XMLData value = null;
	private XMLData data = null;
	private String source = "";
	private String seacherCondition;
	private CurrentUser user;

	public PayeeSummaryAssistInput() {
		layItems();
	}

	public PayeeSummaryAssistInput(CurrentUser currentUser) {
		this.user = currentUser;
		layItems();
	}

	private void layItems() {
		field = new FTextField();
		button = new JButton(Resource.getImage("tree.gif"));
		button.setPreferredSize(new Dimension(20, 20));

		// 按钮添加事件监听器
		button.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// The summary text and XML result are read as soon as the panel's constructor
				// returns.
				PaySummaryPanel paySummaryPanel = new PaySummaryPanel(
						Global.mainFrame, field, user);

				setText(paySummaryPanel.getSummaryMessage());
				setValue(paySummaryPanel.getXmlMessage());
			}
		});

		setLayout(new GridLayout(1, 1));

		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.X_AXIS));
		controlPanel.add(field);
		controlPanel.add(button);
		field.setTitle("摘要：");
		field.setPreferredSize(new Dimension(240, 20));
		add(controlPanel);
		this.setPreferredSize(new Dimension(260, 20));
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public List getXmlList() {
		return xmlList;
	}

	public void setXmlList(List xmlList) {
		this.xmlList = xmlList;
	}

	public XMLData getValue() {
		// A null or empty field returns the stored value, which may still be null.
		if (field == null)
			return this.value;
		else if ((field.getValue() == null)
				|| (field.getValue().toString().length() <= 0))
			return this.value;
		else {
			String strValue = field.getValue().toString();
			// 转义单引号，避免拼接进查询条件时被注入
			String escapedValue = strValue.replace("'", "''");
			// Typing a'b with sql null gives "  and chr_name='a''b'".
			if (sql == null) {
				sql = new StringBuffer().append("  and chr_name='").append(
						escapedValue).append("'").toString();
			} else {
				sql = new StringBuffer()
						.append(sql)
						.append("  and chr_name='")
						.append(escapedValue)
						.append("'")
						.toString();
			}

			String[] str = { "*" };
			// Only the first matching row is returned.
			List loadList = ServiceFactory.getDictionary().findEleValues(
					"PAY_SUMMARY", null, str, false, null, null, sql);

			// 去掉本次追加的摘要名称条件
			if (strValue != null && !strValue.equals("")) {
				// Cuts at the first "and chr_name", so a filter that started as null ends as two
				// spaces, and " and x=1" ends as " and x=1  ".
				sql = sql.substring(0, sql.indexOf("and chr_name"));
			}
			// The fallback writes into the stored value object itself, so later getValue calls
			// without text return these same fields.
			if (loadList == null || loadList.size() == 0) {
				if (this.value == null)
					this.value = new XMLData();

				value.put("chr_name", strValue);
				value.put("chr_id", "");
				value.put("chr_code", "");
				return this.value;
			} else {
				return (XMLData) loadList.get(0);
			}
		}
	}

	public void setValue(XMLData value) {
		this.value = value;
	}

	public String getText() {
		return (field.getValue()).toString();
	}

	public void setText(String text) {
		field.setValue(text);
	}

	public FTextField getField() {
		return field;
	}

	public void setField(FTextField field) {
		this.field = field;
	}

	public String getTitle() {
		return field.getTitle();
	}

	public void setTitle(String title) {
		this.title = title;
		field.setTitle(title);
	}

	public float getProportion() {
		return field.getProportion();
	}

	public void setProportion(float f) {
		field.setProportion(f);
	}

	/**
	 * Sizes only the inner text field; the panel keeps its own preferred size.
	 */
	public void setPreferredSize(int width, int height) {
		field.setPreferredSize(new Dimension(width, height));
	}

	public void setEditable(boolean b) {
		button.setEnabled(b);
		field.setEditable(b);
	}

	public void setPMInput(boolean b) {
	}

	public String getSeacherCondition() {
		return seacherCondition;
	}

	public void setSeacherCondition(String seacherCondition) {
		this.seacherCondition = seacherCondition;
	}

	public String getSql() {
		if (sql == null)
			return "";
		else
			return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public XMLData getEleControlData() {
		if (null == eleControlData) {
			eleControlData = new XMLData();
		}
		return eleControlData;
	}

	public void setEleControlData(XMLData eleControlData) {
		this.eleControlData = eleControlData;
	}

}
