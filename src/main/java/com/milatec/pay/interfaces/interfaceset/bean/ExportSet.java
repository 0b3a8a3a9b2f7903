package com.milatec.pay.interfaces.interfaceset.bean;

import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * One bank interface configuration: a row of pay_is_manager, kept under its column names so the
 * code list table shows chr_code and chr_name, with the bill and voucher field lists
 * (FieldInfo rows of pay_is_column_config) and the default value settings.
 * Getters return null for values never set.
 */
public class ExportSet extends XMLData {

	private static final long serialVersionUID = 1L;

	public void setId(String id) {
		put("chr_id", id);
	}

	public String getId() {
		return (String) getSubObject("chr_id");
	}

	/** 接口编码 */
	public void setCode(String code) {
		put("chr_code", code);
	}

	public String getCode() {
		return (String) getSubObject("chr_code");
	}

	/** 接口名称 */
	public void setInterfacename(String interfacename) {
		put("chr_name", interfacename);
	}

	public String getInterfacename() {
		return (String) getSubObject("chr_name");
	}

	/** 主单表 */
	public void setPrimaryTableName(String primaryTableName) {
		put("bill_table", primaryTableName);
	}

	public String getPrimaryTableName() {
		return (String) getSubObject("bill_table");
	}

	/** 明细表 */
	public void setDetailTableName(String detailTableName) {
		put("voucher_table", detailTableName);
	}

	public String getDetailTableName() {
		return (String) getSubObject("voucher_table");
	}

	public void setFileType(String fileType) {
		put("file_type", fileType);
	}

	public String getFileType() {
		return (String) getSubObject("file_type");
	}

	public void setInterfaceType(String interfaceType) {
		put("interface_type", interfaceType);
	}

	public String getInterfaceType() {
		return (String) getSubObject("interface_type");
	}

	/** 主单起始行 */
	public void setBillBeginLine(String billBeginLine) {
		put("bill_begin_line", billBeginLine);
	}

	public String getBillBeginLine() {
		return (String) getSubObject("bill_begin_line");
	}

	/** 明细起始行 */
	public void setVoucherBeginLine(String voucherBeginLine) {
		put("voucher_begin_line", voucherBeginLine);
	}

	public String getVoucherBeginLine() {
		return (String) getSubObject("voucher_begin_line");
	}

	/** 分隔符 */
	public void setSplitWord(String splitWord) {
		put("split_word", splitWord);
	}

	public String getSplitWord() {
		return (String) getSubObject("split_word");
	}

	public void setBillClassName(String billClassName) {
		put("billclassname", billClassName);
	}

	public String getBillClassName() {
		return (String) getSubObject("billclassname");
	}

	public void setDetailClassName(String detailClassName) {
		put("detailclassname", detailClassName);
	}

	public String getDetailClassName() {
		return (String) getSubObject("detailclassname");
	}

	public void setCodeComparisonId(String codeComparisonId) {
		put("codecomparisonid", codeComparisonId);
	}

	public String getCodeComparisonId() {
		return (String) getSubObject("codecomparisonid");
	}

	/** 文件名生成规则 */
	public void setFileRule(String fileRule) {
		put("gen_file_rule", fileRule);
	}

	public String getFileRule() {
		return (String) getSubObject("gen_file_rule");
	}

	/** 明细COA */
	public void setDetailCoaId(String detailCoaId) {
		put("detailcoaid", detailCoaId);
	}

	public String getDetaildCoaId() {
		return (String) getSubObject("detailcoaid");
	}

	public void setReferenceid(String referenceid) {
		put("reference_id", referenceid);
	}

	public String getReferenceid() {
		return (String) getSubObject("reference_id");
	}

	/** 默认值配置的界面编码 */
	public void setDefaultCode(String defaultCode) {
		put("default_code", defaultCode);
	}

	public String getDefaultCode() {
		return (String) getSubObject("default_code");
	}

	public void setCallBackClass(String callBackClass) {
		put("callbackclass", callBackClass);
	}

	public String getCallBackClass() {
		return (String) getSubObject("callbackclass");
	}

	/** 主单字段(FieldInfo) */
	public void setBillFieldList(List billFieldList) {
		this.billFieldList = billFieldList;
	}

	public List getBillFieldList() {
		return billFieldList;
	}

	/** 明细字段(FieldInfo) */
	public void setVoucherFieldList(List voucherFieldList) {
		this.voucherFieldList = voucherFieldList;
	}

	public List getVoucherFieldList() {
		return voucherFieldList;
	}

	/** 默认值配置(DefaultConfigBean) */
	public void setDefaultConfigList(List defaultConfigList) {
		this.defaultConfigList = defaultConfigList;
	}

	public List getDefaultConfigList() {
		return defaultConfigList;
	}

	private List billFieldList;

	private List voucherFieldList;

	/** Not written with an exported configuration; the manager reads it again by the default code. */
	private transient List defaultConfigList;
}
