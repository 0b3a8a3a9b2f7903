/*
 * A Swing form that edits one ExportSet interface definition. init lays titled text fields and
 * combo boxes out in two GridBagLayout columns. setInfo copies an ExportSet into the controls, and
 * getInputInfo copies them back into an ExportSet that the caller supplies. The file-rule and
 * detail-summary combos show display strings built from XMLData lists. setFileRuleVector and
 * setCoaList store those lists, and combo index i+1 maps to list item i. The lists must be loaded
 * before setFileRule or setDetailCoa receives a non-empty id; otherwise that lookup fails on the
 * null list.
 */
package com.milatec.pay.interfaces.interfaceset.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

public class InputAboutText extends JPanel implements EnableInterface{
	private FTextField codeText;
	private FTextField interfacenameText;
	private FComboBox primaryTableBox;
	private FComboBox voucherBox;
	private FComboBox fileTypeBox;
	private FTextField interfaceTypeText;
	private FTextField billBeginLineText;
	private FTextField voucherBeginLineText;
	private FTextField spilitText;
	private FTextField billClassText;
	private FTextField voucherClassText;
	/**
	 * Its text field holds the code comparison id as typed or set. The selected node supplies the
	 * chr_code that getCodeComparisonId returns.
	 */
	private FTreeAssistInput codeCom;
	//文件生成规则
	private FComboBox fileRule;
	//明细汇总规则
	private FComboBox detailCooa;
	private FTextField referenceid;
	private FTextField defaultCode;
	private FTextField callBackClass;
	/**
	 * XMLData file-rule rows, in the same order as the fileRule combo entries after its leading
	 * empty entry.
	 */
	private Vector fileRuleVector;
	/**
	 * XMLData detail-summary rows, in the same order as the detailCooa entries after its leading
	 * empty entry.
	 */
	private List coaList;

	public InputAboutText() {
		this.init();
	}

	/**
	 * Column 0, rows 0 to 8, holds code, name, primary table, detail table, file type, bill dto,
	 * file rule, reference id and callback class. Column 1, rows 0 to 7, holds code comparison,
	 * interface type, bill start line, detail start line, separator, detail dto, detail summary
	 * and default code.
	 */
	public void init() {
		GridBagLayout gridbag = new GridBagLayout();
		this.setLayout(gridbag);
		this.setPreferredSize(new Dimension(600, 300));
		
		// Every control shares this 250x25 preferred size, the 5-pixel insets and zero weights, so
		// each cell stays at its preferred size.
		Dimension dim = new Dimension(250, 25);
		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0.0D;
		double weighty = 0.0D;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.HORIZONTAL;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;
		codeText = new FTextField();
		codeText.setTitle("编码");
		codeText.setPreferredSize(dim);
		// The control is added with placeholder constraints, and gridbag.setConstraints then
		// replaces them. Every control below follows the same two steps.
		this.add(codeText, new GridBagConstraints());
		int gridx = 0;
		int gridy = 0;
		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);
		gridbag.setConstraints(codeText, con);

		interfacenameText = new FTextField();
		interfacenameText.setTitle("接口名称");
		interfacenameText.setPreferredSize(dim);
		this.add(interfacenameText, new GridBagConstraints());
		gridx = 0;
		gridy = 1;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(interfacenameText, con);

		primaryTableBox = new FComboBox();
		primaryTableBox.setTitle("主单表名称");
		primaryTableBox.setPreferredSize(dim);
		this.add(primaryTableBox, new GridBagConstraints());
		gridx = 0;
		gridy = 2;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(primaryTableBox, con);

		voucherBox = new FComboBox();
		voucherBox.setTitle("明细表名称");
		voucherBox.setPreferredSize(dim);
		this.add(voucherBox, new GridBagConstraints());
		gridx = 0;
		gridy = 3;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(voucherBox, con);

		fileTypeBox = new FComboBox();
		fileTypeBox.setTitle("文件类型");
		// The file type choices are fixed here; no empty entry is added, unlike the rule combos.
		Vector fileTypeVector = new Vector();
		fileTypeVector.add("TXT");
		fileTypeVector.add("XML");
		fileTypeVector.add("CSV");
		fileTypeVector.add("XSL");
		fileTypeBox.setRefModel(fileTypeVector);
		fileTypeBox.setPreferredSize(dim);
		this.add(fileTypeBox, new GridBagConstraints());
		gridx = 0;
		gridy = 4;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(fileTypeBox, con);

		interfaceTypeText = new FTextField();
		interfaceTypeText.setTitle("接口类型");
		this.add(interfaceTypeText, new GridBagConstraints());
		interfaceTypeText.setPreferredSize(dim);
		
		gridx = 1;
		gridy = 1;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(interfaceTypeText, con);

		billBeginLineText = new FTextField();
		billBeginLineText.setTitle("单起始行");
		billBeginLineText.setPreferredSize(dim);
		this.add(billBeginLineText, new GridBagConstraints());
		gridx = 1;
		gridy = 2;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(billBeginLineText, con);

		voucherBeginLineText = new FTextField();
		voucherBeginLineText.setTitle("明细起始行");
		this.add(voucherBeginLineText, new GridBagConstraints());
		voucherBeginLineText.setPreferredSize(dim);
		gridx = 1;
		gridy = 3;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(voucherBeginLineText, con);

		spilitText = new FTextField();
		spilitText.setTitle("分割符");
		spilitText.setPreferredSize(dim);
		this.add(spilitText, new GridBagConstraints());
		gridx = 1;
		gridy = 4;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(spilitText, con);

		billClassText = new FTextField();
		billClassText.setTitle("单dto");
		billClassText.setPreferredSize(dim);
		this.add(billClassText, new GridBagConstraints());
		gridx = 0;
		gridy = 5;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(billClassText, con);

		voucherClassText = new FTextField();
		voucherClassText.setTitle("明细dto");
		voucherClassText.setPreferredSize(dim);
		this.add(voucherClassText, new GridBagConstraints());
		gridx = 1;
		gridy = 5;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(voucherClassText, con);

		codeCom = new FTreeAssistInput();
		codeCom.setTitle("编码对照id");
		codeCom.setPreferredSize(dim);
		this.add(codeCom, new GridBagConstraints());
		gridx = 1;
		gridy = 0;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(codeCom, con);

		fileRule = new FComboBox(); 
		fileRule.setTitle("文件生成规则");
		fileRule.setPreferredSize(dim);
		this.add(fileRule, new GridBagConstraints());
		gridx = 0;
		gridy = 6;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(fileRule, con);

		detailCooa = new FComboBox(); 
		detailCooa.setTitle("明细汇总规则");
		detailCooa.setPreferredSize(dim);
		this.add(detailCooa, new GridBagConstraints());
		gridx = 1;
		gridy = 6;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(detailCooa, con);

		referenceid = new FTextField();
		referenceid.setTitle("关联id");
		referenceid.setPreferredSize(dim);
		this.add(referenceid, new GridBagConstraints());
		gridx = 0;
		gridy = 7;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(referenceid, con);

		defaultCode = new FTextField();
		defaultCode.setTitle("缺省值编码");
		defaultCode.setPreferredSize(dim);
		this.add(defaultCode, new GridBagConstraints());
		gridx = 1;
		gridy = 7;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(defaultCode, con);

		callBackClass = new FTextField();
		callBackClass.setTitle("callback类");
		callBackClass.setPreferredSize(dim);
		this.add(callBackClass, new GridBagConstraints());
		gridx = 0;
		gridy = 8;
		con = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, inset, ipadx, ipady);
		gridbag.setConstraints(callBackClass, con);

		// A filler with gridwidth and gridheight 0 (GridBagConstraints.REMAINDER) and weights of
		// 100 takes up the spare space, so the fields keep their preferred size.
		JPanel panel = new JPanel();
		panel.setPreferredSize(dim);
		add(panel);
		con = new GridBagConstraints(0, 6, 0, 0, 100.0D, 100.0D, anchor, fill,
				inset, ipadx, ipady);
		gridbag.setConstraints(panel, con);
		add(panel);
	}

	public void setCode(String code) {
		codeText.setValue(code);

	}

	/**
	 * Like the other text getters, this trims the value so that surrounding spaces are not stored.
	 * If the control returns null, trim throws NullPointerException.
	 */
	public String getCode() {
		String value = (String) codeText.getValue();
		return value.trim();
	}

	public void setInterfacename(String interfacename) {
		interfacenameText.setValue(interfacename);
	}

	/**
	 * setInfo passes false to lock the code of an existing record, and setEmpty passes true for a
	 * new one.
	 */
	public void setCodeEditable(boolean bool) {
		codeText.setEditable(bool);
	}

	public String getInterfacename() {
		String value = (String) interfacenameText.getValue();
		return value.trim();
	}

	public void setPrimaryTableName(String primaryTableName) {
		primaryTableBox.setValue(primaryTableName);
	}

	public String getPrimaryTableName() {
		String value = (String) primaryTableBox.getValue();
		return value.trim();
	}

	public void setDetailTableName(String detailTableName) {
		voucherBox.setValue(detailTableName);
	}

	public String getDetailTableName() {
		String value = (String) voucherBox.getValue();
		return value.trim();
	}

	public void setFileType(String fileType) {
		fileTypeBox.setValue(fileType);
	}

	public String getFileType() {
		String value = (String) fileTypeBox.getValue();
		return value.trim();
	}

	public void setInterfaceType(String interfaceType) {
		interfaceTypeText.setValue(interfaceType);
	}

	public String getInterfaceType() {
		String value = (String) interfaceTypeText.getValue();
		return value.trim();
	}

	public void setBillBeginLine(String beginLine) {
		billBeginLineText.setValue(beginLine);
	}

	public String getBillBeginLine() {
		String value = (String) billBeginLineText.getValue();
		return value.trim();
	}

	public void setVoucherBeginLine(String beginLine) {
		voucherBeginLineText.setValue(beginLine);
	}

	public String getVoucherBeginLine() {
		String value = (String) voucherBeginLineText.getValue();
		return value.trim();
	}

	public void setSplitWord(String splitWord) {
		spilitText.setValue(splitWord);
	}

	public String getSplitWord() {
		String value = (String) spilitText.getValue();
		return value.trim();
	}

	public void setBillClassName(String billClassName) {
		billClassText.setValue(billClassName);
	}

	public String getBillClassName() {
		String value = (String) billClassText.getValue();
		return value.trim();
	}

	public void setDetailClassName(String detailClassName) {
		voucherClassText.setValue(detailClassName);
	}

	public String getDetailClassName() {
		String value = (String) voucherClassText.getValue();
		return value.trim();
	}

	/**
	 * Only the visible text is written, not a tree selection. getInputInfo later compares this
	 * text with the stored id to decide whether the user changed it.
	 */
	public void setCodeComparisonId(String codecomparisonid) {
		this.codeCom.getTextField().setText(codecomparisonid);
	}

	/**
	 * The result comes from the chr_code of the selected node. Any exception while the selection
	 * is read gives an empty string. A null chr_code would fail at trim, which is outside the try.
	 */
	public String getCodeComparisonId() {
		String value = "";
		XMLData data;
		try {
			data = codeCom.getSelectedData();
			value = (String) data.getSubObject("chr_code");

		} catch (Exception e) {
			return "";
		}
		return value.trim();
	}

	/**
	 * Builds the display list: an empty entry first, then "code name" for each row. For example,
	 * code "01" with name "Daily" becomes "01 Daily" at index 1. The rows are kept for the id
	 * lookups in setFileRule and getFileRule.
	 */
	public void setFileRuleVector(Vector fileRuleVector) {
		this.fileRuleVector = fileRuleVector;
		Vector vector = new Vector();
		vector.add("");
		for (int i = 0; i < fileRuleVector.size(); i++) {
			XMLData data = (XMLData) fileRuleVector.get(i);
			//文件生成规则编码
			String code = (String) data.get("billnorule_code");
			//文件生成规则名称
			String name = (String) data.get("billnorule_name");
			vector.add(code + " " + name);
		}
		fileRule.setRefModel(vector);
	}

	/**
	 * Finds the row whose billnorule_id equals value and selects its "code name" text, which
	 * matches the entry built by setFileRuleVector. An unknown id clears the combo and shows a
	 * warning that the rule may have been deleted. A null or empty value only clears the combo.
	 */
	public void setFileRule(String value) {
		if (value != null && !value.equals("")) {
			for (int i = 0; i < fileRuleVector.size(); i++) {
				XMLData data = (XMLData) fileRuleVector.get(i);
				//文件生成规则id
				String id = (String) data.get("billnorule_id");
				if (id != null && id.equals(value)) {
					String code = (String) data.get("billnorule_code");
					String name = (String) data.get("billnorule_name");
					fileRule.setValue(code + " " + name);
					return;
				}
			}
			fileRule.setValue("");
			PlatformTools.showWarningDialog("原文件生成规则未找到，可能已被删除，请联系系统管理员或重新配置！");
		} else {
			fileRule.setValue("");
		}
	}

	/**
	 * Reverses the display mapping. Index 0 is the empty entry and gives "". Index 2, for example,
	 * reads fileRuleVector.get(1). A negative or out-of-range index, or an unloaded list, throws
	 * inside the try and gives "".
	 */
	public String getFileRule() {
		int index = fileRule.getSelectedIndex();
		if (index == 0) {
			return "";
		} else {
			index = index - 1;
			try {
				XMLData data = (XMLData) fileRuleVector.get(index);
				// 文件生成规则id
				return (String) data.get("billnorule_id");
			} catch (Exception e) {
				return "";
			}
		}
	}

	/**
	 * Same lookup as setFileRule, but it matches coa_id through getSubObject. The display text
	 * comes from getDesCoaName so that it equals the entry that setCoaList built.
	 */
	public void setDetailCoa(String coaId) {
		if (coaId != null && !coaId.equals("")) {
			for (int i = 0; i < coaList.size(); i++) {
				XMLData data = (XMLData) coaList.get(i);
				//明细汇总规则id
				String id = (String) data.getSubObject("coa_id");
				if (coaId.equals(id)) {
					String desc_name = getDesCoaName(data);
					detailCooa.setValue(desc_name);
					return;
				}
			}
			detailCooa.setValue("");
			PlatformTools.showWarningDialog("原明细汇总规则未找到，可能已被删除，请联系系统管理员或重新配置！");
		} else {
			detailCooa.setValue("");
		}
	}

	/**
	 * Index 0 gives "". Any other index n reads coaList item n-1, and any failure gives "".
	 */
	public String getDetailCoa() {
		int index = detailCooa.getSelectedIndex();
		if (index == 0) {
			return "";
		} else {
			index = index - 1;
			try {
				XMLData data = (XMLData) coaList.get(index);
				// 明细汇总规则id
				return (String) data.getSubObject("coa_id");
			} catch (Exception e) {
				return "";
			}
		}
	}

	public void setReferenceid(String id) {
		referenceid.setValue(id);
	}

	public String getReferenceid() {
		String id = (String) referenceid.getValue();
		return id.trim();
	}

	public void setDefaultCode(String def) {
		defaultCode.setValue(def);
	}

	public String getDefaultCode() {
		String def = (String) defaultCode.getValue();
		return def.trim();
	}

	public void setCallBackClass(String callBack) {
		callBackClass.setValue(callBack);
	}

	public String getCallBackClass() {
		String classname = (String) callBackClass.getValue();
		return classname.trim();
	}

	/**
	 * Sets the code field to read-only first. setFileRule and setDetailCoa need their lists loaded
	 * already, and either may show a warning dialog when the stored id is no longer listed.
	 */
	public void setInfo(ExportSet info) {
		setCodeEditable(false);
		setCode(info.getCode());
		setInterfacename(info.getInterfacename());
		setPrimaryTableName(info.getPrimaryTableName());
		setDetailTableName(info.getDetailTableName());
		setFileType(info.getFileType());
		setInterfaceType(info.getInterfaceType());
		setBillBeginLine(info.getBillBeginLine());
		setVoucherBeginLine(info.getVoucherBeginLine());
		setSplitWord(info.getSplitWord());
		setBillClassName(info.getBillClassName());
		setDetailClassName(info.getDetailClassName());
		setCodeComparisonId(info.getCodeComparisonId());
		setFileRule(info.getFileRule());
		setDetailCoa(info.getDetaildCoaId());
		setReferenceid(info.getReferenceid());
		setDefaultCode(info.getDefaultCode());
		setCallBackClass(info.getCallBackClass());
	}

	/**
	 * Fills and returns the same ExportSet that was passed in.
	 */
	public ExportSet getInputInfo(ExportSet info) {
		info.setCode(this.getCode());
		info.setInterfacename(this.getInterfacename());
		info.setPrimaryTableName(this.getPrimaryTableName());
		info.setDetailTableName(this.getDetailTableName());
		info.setFileType(this.getFileType());
		info.setInterfaceType(this.getInterfaceType());
		info.setBillBeginLine(this.getBillBeginLine());
		info.setVoucherBeginLine(this.getVoucherBeginLine());
		info.setSplitWord(this.getSplitWord());
		info.setBillClassName(this.getBillClassName());
		info.setDetailClassName(this.getDetailClassName());
		info.setFileRule(this.getFileRule());
		// The code comparison id is replaced only when the text differs from the stored id. If the
		// text still equals the id that setInfo wrote, the stored id is kept, because an unchanged
		// field may have no selection and would give "". If the user changes the text, the
		// chr_code of the selection is used.
		String name = this.codeCom.getTextField().getText();
		if (info.getCodeComparisonId() == null
				|| !info.getCodeComparisonId().equals(name))
			info.setCodeComparisonId(this.getCodeComparisonId());
		info.setDetailCoaId(this.getDetailCoa());
		info.setReferenceid(getReferenceid());
		info.setDefaultCode(getDefaultCode());
		info.setCallBackClass(getCallBackClass());
		return info;
	}

	/**
	 * The same table list backs both the primary and the detail table combos.
	 */
	public void setTablesInfo(Vector vector) {
		primaryTableBox.setRefModel(vector);
		voucherBox.setRefModel(vector);
	}

	/**
	 * Only the code and name are cleared, and the code is made editable again; the other controls
	 * keep their values.
	 */
	public void setEmpty() {
		this.setCodeEditable(true);
		setInterfacename("");
		setCode("");
	}

	public void setData(List list) {
		this.codeCom.setData(list);
	}

	/**
	 * Same construction as setFileRuleVector, but each entry comes from getDesCoaName.
	 */
	public void setCoaList(List coaList) {
		this.coaList = coaList;
		Vector vector = new Vector();
		vector.add("");
		for (int i = 0; i < coaList.size(); i++) {
			XMLData data = (XMLData) coaList.get(i);
			String descName = getDesCoaName(data);
			vector.add(descName);
		}
		detailCooa.setRefModel(vector);
	}

	/**
	 * Joins the code and name with two spaces. setCoaList and setDetailCoa both rely on this one
	 * format so that the text matches a combo entry.
	 */
	private String getDesCoaName(XMLData data) {
		String code = (String) data.getSubObject("coa_code");
		String name = (String) data.getSubObject("coa_name");
		String desc_name = code + "  " + name;
		return desc_name;
	}

	/**
	 * InterfaceRightPanel.configEnable calls this. It switches editability of the listed controls
	 * together.
	 */
	public void configEnable(boolean bool) {
		codeText.setEditable(bool);
		interfacenameText.setEditable(bool);
		primaryTableBox.setEditable(bool);
		voucherBox.setEditable(bool);
		fileTypeBox.setEditable(bool);
		interfaceTypeText.setEditable(bool);
		billBeginLineText.setEditable(bool);
		voucherBeginLineText.setEditable(bool);
		spilitText.setEditable(bool);
		billClassText.setEditable(bool);
		voucherClassText.setEditable(bool);
		codeCom.setEditable(bool);
		fileRule.setEditable(bool);
		detailCooa.setEditable(bool);
		callBackClass.setEditable(bool);
	}

}
