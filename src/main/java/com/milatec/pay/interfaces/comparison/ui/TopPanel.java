/*
 * Lays out a two-by-two form for the head of a comparison rule, with code and name text areas on
 * the first row and subsystem and external system combo boxes on the second, and moves their
 * values in and out as a map. getText reads all four fields, while setText and resetText touch
 * only the two text areas.
 */
package com.milatec.pay.interfaces.comparison.ui;

import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class TopPanel extends JPanel {

	/**
	 * Index 0 holds the code, 1 the name.
	 */
	private FTextArea[] textMessage = new FTextArea[2];
	/**
	 * Index 0 is the subsystem, 1 the external system.
	 */
	private FComboBox[] fcbCode = new FComboBox[2];

	public TopPanel() {
		init();
	}

	public void init() {
		textMessage[0] = new FTextArea();
		textMessage[1] = new FTextArea();
		fcbCode[0] = new FComboBox();
		fcbCode[1] = new FComboBox();

		textMessage[0].setTitle("编码");
		textMessage[1].setTitle("名称");
		fcbCode[0].setTitle("子系统");
		fcbCode[1].setTitle("外部系统");
		GridBagLayout gridbag = new GridBagLayout();
		this.setLayout(gridbag);
		setPreferredSize(new Dimension(600, 100));

		Dimension dim = new Dimension(300, 25);
		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0.0;
		double weighty = 0.0;
		// Shared by all four cells; zero weights keep cells at preferred size, so fields stay 300
		// by 25 and HORIZONTAL fill only widens a field to its cell.
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.HORIZONTAL;
		Insets inset = new Insets(1, 1, 1, 1);
		int ipadx = 0;
		int ipady = 0;
		textMessage[0].setPreferredSize(dim);
		// Each field is added with default constraints, then setConstraints replaces them with its
		// cell; the other three fields follow at (1,0), (0,1) and (1,1).
		add(textMessage[0], new GridBagConstraints());
		int gridx = 0;
		int gridy = 0;
		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);
		gridbag.setConstraints(textMessage[0], con);

		textMessage[1].setPreferredSize(dim);
		add(textMessage[1], new GridBagConstraints());
		gridx = 1;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(textMessage[1], con);

		fcbCode[0].setPreferredSize(dim);
		add(fcbCode[0], new GridBagConstraints());
		gridx = 0;
		gridy = 1;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(fcbCode[0], con);

		fcbCode[1].setPreferredSize(dim);
		add(fcbCode[1], new GridBagConstraints());
		gridx = 1;
		gridy = 1;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(fcbCode[1], con);
	}

	/**
	 * Keys are cp_code, cp_name, in_sys_code and out_sys_code; a new map is built on each call.
	 */
	public Map getText() {
		Map messageMap = new HashMap();
		messageMap.put("cp_code", textMessage[0].getValue());
		messageMap.put("cp_name", textMessage[1].getValue());
		messageMap.put("in_sys_code", fcbCode[0].getValue());
		messageMap.put("out_sys_code", fcbCode[1].getValue());
		return messageMap;
	}

	/**
	 * Combo box selections are left as they are.
	 */
	public void resetText() {
		textMessage[0].setValue("");
		textMessage[1].setValue("");
	}

	/**
	 * A missing key sets null in its text area; a non-String value fails the cast. Combo boxes are
	 * not set.
	 */
	public void setText(Map messageMap) {
		textMessage[0].setValue((String) messageMap.get("cp_code"));
		textMessage[1].setValue((String) messageMap.get("cp_name"));
	}

	/**
	 * 设置编码、名称文本框及两个系统下拉框的编辑状态
	 */
	public void setTextEditable(boolean editable) {
		textMessage[0].setEditable(editable);
		textMessage[1].setEditable(editable);
		fcbCode[0].setEditable(editable);
		fcbCode[1].setEditable(editable);
	}
}
