/*
 * Builds the text of bank clearing export files from bill DTOs and their detail entries, laid out
 * by an ExportSet that the export-set manager looks up by code. Each bill becomes one delimited
 * line of bill fields, followed by one line per detail entry, with blank lines padded before them
 * according to the configured begin lines. Field values are read through BeanUtils, optionally
 * after a code-comparison conversion, and money and date fields are reformatted. The multi-bill
 * path first regroups each bill's details by a configured account and sums their money fields,
 * then writes the shared header padding once for the whole file. File names come from the
 * bill-number rule service, export dates are recorded through the pay business service, and all
 * collaborators are injected through setters that must run before use.
 */
package com.milatec.pay.interfaces.clearbank.bs;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pay.domain.PayClearBillDTO;
import com.milatec.pay.domain.PlanClearBillDTO;
import com.milatec.pay.domain.PlanVoucherDTO;
import com.milatec.pay.interfaces.clearbank.ibs.IClearBankInterfaceBusiness;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.XMLData;
import com.milatec.plan.domain.PayVoucherDTO;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

public class ClearBankInterfaceBusiness implements IClearBankInterfaceBusiness {
	/**
	 * Held only for its accessors; the export paths take the comparison id from each ExportSet
	 * instead.
	 */
	private String comparisonCode;
	/**
	 * 一般导出设置管理类。
	 */
	private IGeneralExportSetManager manager;

	/**
	 * Converts a bill or detail object into its output form for a comparison id before writeList
	 * reads field values from it.
	 */
	private IComparisonListManager comparisonManager;

	/**
	 * 单据编号服务接口，用于生成导出文件名。
	 */
	private IBillTypeServices billTypeService;

	/**
	 * Groups detail entries by account and sums their money fields in gatherMoney.
	 */
	private IBaseBusiness baseBusiness;

	/**
	 * Loads detail entries that a bill lacks and records export dates.
	 */
	private IPayNormalBusiness payNormalBusiness;

	private IPayConfigure payConfigure;

	public IPayConfigure getPayConfigure() {
		return payConfigure;
	}

	public void setPayConfigure(IPayConfigure payConfigure) {
		this.payConfigure = payConfigure;
	}

	public IPayNormalBusiness getPayNormalBusiness() {
		return payNormalBusiness;
	}

	public void setPayNormalBusiness(IPayNormalBusiness payNormalBusiness) {
		this.payNormalBusiness = payNormalBusiness;
	}

	public IGeneralExportSetManager getManager() {
		return manager;
	}

	public void setManager(IGeneralExportSetManager manager) {
		this.manager = manager;
	}

	public String getComparisonCode() {
		return comparisonCode;
	}

	public void setComparisonCode(String comparisonCode) {
		this.comparisonCode = comparisonCode;
	}

	public IComparisonListManager getComparisonManager() {
		return comparisonManager;
	}

	public void setComparisonManager(IComparisonListManager comparisonManager) {
		this.comparisonManager = comparisonManager;
	}

	public IBaseBusiness getBaseBusiness() {
		return baseBusiness;
	}

	public void setBaseBusiness(IBaseBusiness baseBusiness) {
		this.baseBusiness = baseBusiness;
	}

	/**
	 * 根据列表内容向指定的流内写入内容。文件内容根据给定的FieldInfo进行生成。 当生成那票据文件内容时，参数list就是那票据FieldInfo列表的baseFieldList
	 * 或detailFieldList，参数data既是票据dto也是凭证dto。
	 * 
	 * @param list
	 * @param splitWord
	 * @param data
	 * @param writer
	 * @param comparison
	 * @throws IOException
	 */

	private void writeList(List list, String splitWord, Object data,
			Writer writer, String comparison) throws IOException {
		// Fields are written in list order and joined by splitWord, and the last one ends the line
		// with CRLF, so each call yields exactly one line: fields a, b, c with "|" give
		// "a|b|c\r\n".
		for (int i = 0; i < list.size(); i++) {
			FieldInfo fieldInfo = (FieldInfo) list.get(i);
			String name = fieldInfo.getFieldName();
			if (name != null)
				name = name.toLowerCase();
			else
				name = "";
			String value = "";
			try {

				// A field name of at most one character is a placeholder column, so its configured
				// default value is used instead of a bean property.
				if (fieldInfo.getFieldName().length() <= 1) {
					value = fieldInfo.getDefaultValue();
				} else {
					// With a comparison id, the data is converted again for every field, and the
					// property is read from the converted object rather than the original.
					if (!comparison.equals("")) {
						Object outDto = comparisonManager
								.convertOutDTOWithComparison(data, comparison,
										null);
						value = BeanUtils.getProperty(outDto, name);
					} else {
						// BeanUtils returns the property as a string, looked up by the lowercased
						// field name.
						value = BeanUtils.getProperty(data, name);
					}
				}

				// 默认值
				if (value == null || value.equals("")) {
					writer.write(fieldInfo.getDefaultValue()); // 写默认数据
				} else {

					// Money columns are fixed to two decimals, turned positive when the field's
					// format is "abs".
					if (name.endsWith("money") || name.endsWith("MONEY")) {
						// 金额
						value = formatMoney(value, fieldInfo);
					}
					// DATE columns are re-rendered from yyyy-MM-dd HH:mm:ss into the field's own
					// data format.
					if (fieldInfo.getDataType().equals("DATE")) {
						value = formatDate(value, fieldInfo);

					}
					writer.write(value);
				}
			} catch (IllegalAccessException e) {
				// On reflection failure nothing is written for this field, but the separator below
				// still is, so later columns keep their positions.
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				// A bean without the property gets the field's default value, keeping the column
				// count of the line.
				writer.write(fieldInfo.getDefaultValue());
				e.printStackTrace();

			}
			// Separator after every field but the last; the last gets the line break instead.
			if (i != list.size() - 1) {
				writer.write(splitWord);
			} else {
				writer.write("\r\n");

			}

		}

	}

	/**
	 * "12.5" becomes "12.50" and a non-numeric string comes back unchanged; applyPattern replaces
	 * the constructor's pattern, so only "0.00" applies.
	 */
	private String formatMoney(String money) {
		DecimalFormat decimalFormat = new DecimalFormat("##.##");
		decimalFormat.applyPattern("0.00");// 格式化到小数点后两位
		try {
			double me = Double.parseDouble(money);
			return decimalFormat.format(me);
		} catch (Exception e) {
			return money;
		}

	}

	/**
	 * 格式化金额对象
	 * 
	 * @param money
	 * @param fieldInfo
	 * @return
	 */
	private String formatMoney(String money, FieldInfo fieldInfo) {
		// With format "abs", "-3.456" parses, becomes 3.456 and formats as "3.46"; any parse
		// failure returns the input as it was.
		DecimalFormat decimalFormat = new DecimalFormat("##.##");
		decimalFormat.applyPattern("0.00");// 格式化到小数点后两位
		try {
			double me = Double.parseDouble(money);
			// 字段格式字符串为"abs"时，表示取该数字的正数
			if (fieldInfo.getDataFormat() != null
					&& fieldInfo.getDataFormat().equalsIgnoreCase("abs")) {
				me = Math.abs(me);
			}

			return decimalFormat.format(me);

		} catch (Exception e) {
			return money;
		}
	}

	/**
	 * 格式化日期字符串
	 * 
	 * @param date
	 * @param fieldInfo
	 * @return
	 */
	private String formatDate(String date, FieldInfo fieldInfo) {
		// An empty format or value, or a value that does not parse as yyyy-MM-dd HH:mm:ss, is
		// returned unchanged; with format yyyyMMdd a parsed value becomes its eight-digit day.
		String format = fieldInfo.getDataFormat();
		if (format == null || format.equals("")) {
			return date;
		}
		if (date == null || date.equals("")) {
			return date;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat(format);

		try {
			Date date_temp = sdf.parse(date);

			return sdf1.format(date_temp);
		} catch (ParseException e) {
			e.printStackTrace();

			return date;
		}

	}

	private String getDtoContent(ExportSet config, Object dto)
			throws IOException {
		Writer writer = new StringWriter();
		List billConfigList = config.getBillFieldList();
		List voucherConfigList = config.getVoucherFieldList();
		String splitWord = config.getSplitWord();
		String comparison = config.getCodeComparisonId();
		// A null comparison id becomes "", which tells writeList to read properties directly;
		// surrounding spaces are trimmed so they cannot count as an id.
		if (comparison == null) {
			comparison = "";
		} else {
			comparison = comparison.trim();
		}
		// 先写公共头部
		int billBegin = Integer.parseInt(config.getBillBeginLine());
		for (int billLine = 1; billLine < billBegin; billLine++) {
			writer.write("\r\n");
		}
		// 写票据
		writeList(billConfigList, splitWord, dto, writer, comparison);

		// 写分录
		int voucherBegin = Integer.parseInt(config.getVoucherBeginLine());
		for (int voucherLine = (billBegin + 1); voucherLine < voucherBegin; voucherLine++) {
			writer.write("\r\n");
		}
		FVoucherDTO fdto = (FVoucherDTO) dto;
		// Each detail object is written with the voucher field list, one line apiece, in the order
		// the bill holds them.
		List detailList = fdto.getDetails();
		for (int i = 0; i < detailList.size(); i++) {
			Object detailData = detailList.get(i);
			writeList(voucherConfigList, splitWord, detailData, writer,
					comparison);
		}

		writer.close();
		return writer.toString();
	}

	/**
	 * 根据票据DTO列表，获取导出文件各行组成的列表。
	 * 
	 * @param code
	 *            导出文件的编码
	 * @param dtoList
	 *            票据DTO列表
	 * @return List
	 */
	public List getFileContentList(String code, List dtoList) {

		// Yields one file text per DTO in input order; a DTO whose writing throws IOException is
		// left out, so the list can be shorter than dtoList.
		List contentList = new ArrayList();
		ExportSet config = manager.getInterfaceConfig(code);

		for (int i = 0; i < dtoList.size(); i++) {
			Object dto = dtoList.get(i);
			try {
				String content = getDtoContent(config, dto);
				contentList.add(content);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return contentList;
	}

	/**
	 * 根据dto对象获取文件名称
	 * 
	 * @param code
	 * @param dto
	 * @return
	 */
	public String generateFileName(String code, Object dto) {
		ExportSet config = manager.getInterfaceConfig(code);
		return generateFileNameByExportSet(config, dto);
	}

	/**
	 * 根据导出设置配置对象生成文件名。
	 * 
	 * @param config
	 * @param dto
	 */
	private String generateFileNameByExportSet(ExportSet config, Object dto) {
		// Without an export configuration no name can be built, so "" is returned.
		if (config == null) {
			return "";
		}
		String filename = "";
		try {
			FVoucherDTO fdto = (FVoucherDTO) dto;
			XMLData xml = fdto.toXMLData();
			// The first ten characters of DateHandler.getDateFromNow(0) are placed under cid_id in
			// the bill's XML, so the configured file rule can use them in the generated number.
			xml.put("cid_id", DateHandler.getDateFromNow(0).substring(0, 10));
			filename = billTypeService.getBillNoByBillNoRuleCode(config
					.getFileRule(), xml);
		} catch (Exception e) {
			// Any failure, including a dto that is not an FVoucherDTO, yields "" instead of a
			// name.
			e.printStackTrace();
			return "";
		}
		// The generated bill number becomes the file name with a .txt extension.
		return new StringBuffer().append(filename).append(".txt").toString();
	}

	public String getFileContent(String code, Object dto) {
		ExportSet config = manager.getInterfaceConfig(code);

		try {
			// Returns "" when writing fails, the same result the caller gets for no content.
			return getDtoContent(config, dto);

		} catch (IOException e) {
			System.out.print("IOException");
			e.printStackTrace();
		}
		return "";

	}

	public IBillTypeServices getBillTypeService() {
		return billTypeService;
	}

	/**
	 * 将字符串转换为带单引号的SQL字符串常量，内部的单引号成对书写。
	 * 
	 * @param value
	 * @return String
	 */
	private String toSqlLiteral(String value) {
		// Wraps the text in single quotes and doubles each inner quote, so O'Neil becomes
		// 'O''Neil' and the quote cannot end the constant early.
		String text = String.valueOf(value);
		StringBuffer buffer = new StringBuffer("'");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\'') {
				buffer.append('\'');
			}
			buffer.append(c);
		}
		return buffer.append('\'').toString();
	}

	public void setBillTypeService(IBillTypeServices billTypeService) {
		this.billTypeService = billTypeService;
	}

	/**
	 * 写一个单据文件的内容
	 * 
	 * @param config
	 *            接口导出设置对象
	 * @param dto
	 *            单据dto
	 * @return
	 * @throws IOException
	 */
	private String getMultiDtoContent(ExportSet config, Object dto)
			throws IOException {
		// Same layout as getDtoContent but without any blank-line padding, so consecutive bills
		// follow one another directly inside a single file.
		Writer writer = new StringWriter();
		List billConfigList = config.getBillFieldList();
		List voucherConfigList = config.getVoucherFieldList();
		String splitWord = config.getSplitWord();
		String comparison = config.getCodeComparisonId();
		if (comparison == null) {
			comparison = "";
		} else {
			comparison = comparison.trim();
		}
		// 公共头部在外面写，只写一次即可
		// 写票据
		writeList(billConfigList, splitWord, dto, writer, comparison);

		// 写分录
		FVoucherDTO fdto = (FVoucherDTO) dto;

		List detailList = fdto.getDetails();

		for (int i = 0; i < detailList.size(); i++) {
			Object detailData = detailList.get(i);
			writeList(voucherConfigList, splitWord, detailData, writer,
					comparison);
		}

		writer.close();
		return writer.toString();
	}

	/**
	 * 根据DTO的列表内容，获取整个文件的内容。 导出的内容按照对象的顺序进行导出。 文件内容按照接口导出配置的设置来导出。
	 * 
	 * @param code
	 *            接口设置的编码
	 * @param list
	 *            业务对象列表
	 * 
	 * @return String 导出文件内容。
	 */
	public String getMultiBillContent(String code, List list) {

		ExportSet config = manager.getInterfaceConfig(code);
		// 如果没有相关配置，不进行任何处理，返回空字符串
		if (config == null) {
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		// 先写公共头部
		String line = config.getBillBeginLine();
		int lineNum = Integer.parseInt(line);
		for (int i = 1; i < lineNum; i++) {
			buffer.append("\r\n");
		}
		for (int i = 0; i < list.size(); i++) {
			try {
				Object dto = list.get(i);
				// 此处将金额重新更改，并整理汇总分录
				gatherMoney(dto, config);
				// A null entry abandons the whole export and returns "", discarding bills already
				// appended.
				if (dto == null) {
					return "";
				}
				String content = getMultiDtoContent(config, dto);
				buffer.append(content);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return buffer.toString();
	}

	/**
	 * 按明细科目对分录进行分组，汇总金额字段，并以汇总结果替换单据的分录。
	 * 
	 * @param dto
	 * @param config
	 */
	private void gatherMoney(Object dto, ExportSet config) {

		// Without a detail account configured, the bill's details are exported ungrouped.
		String coaid = config.getDetaildCoaId();
		if (coaid == null || coaid.equals("")) {
			return;
		}
		CreateBillParameter parameter = new CreateBillParameter();
		parameter.setBillCOA(config.getDetaildCoaId());

		// Grouping reads from the view named "VW_" plus the configured detail table name.
		parameter.setDetailViewName("VW_" + config.getDetailTableName());
		List voucherConfig = config.getVoucherFieldList();
		// Every voucher column whose name ends in MONEY or money is registered as a summed column
		// under the same name.
		for (int i = 0; i < voucherConfig.size(); i++) {
			FieldInfo field = (FieldInfo) voucherConfig.get(i);
			String name = field.getFieldName();
			if (name.endsWith("MONEY") || name.endsWith("money")) {
				parameter.addSumFileName(name, name);
			}

		}
		FVoucherDTO fDto = (FVoucherDTO) dto;
		List voucherList = fDto.getDetails();
		// The first detail serves as the prototype for grouped rows, so the bill must hold at
		// least one detail or get(0) throws.
		parameter.setDetailDtoObject(voucherList.get(0));
		List detailList = baseBusiness.doGetGroupDataByCoa(voucherList,
				parameter, null);
		if (detailList == null || detailList.size() == 0) {
			// Nothing grouped: the bill keeps its own details, exported as they are.
			return;
		}
		// The grouped list replaces the details in place, so the object passed in now carries the
		// summed entries.
		fDto.setDetails(detailList);

	}

	public String getMultiBillContentByXMLData(CurrentUser user, String code,
			List list) {

		ExportSet config = manager.getInterfaceConfig(code);

		// Rows are turned into bill DTOs first; getMultiBillContent then looks up the same
		// configuration again by code.
		List dtoList = convertToDtoList(list, config);
		return getMultiBillContent(code, dtoList);

	}

	private List convertToDtoList(List dataList, ExportSet config) {
		List dtoList = new ArrayList();
		// Both a bill class and a detail class must be configured; otherwise no DTOs are built and
		// the export comes out empty.
		if (config.getBillClassName() == null
				|| config.getBillClassName().equals("")) {
			return new ArrayList();
		}

		if (config.getDetailClassName() == null
				|| config.getDetailClassName().equals("")) {
			return new ArrayList();
		}

		for (int i = 0; i < dataList.size(); i++) {
			XMLData data = (XMLData) dataList.get(i);
			// A row whose conversion fails adds a null or partly filled DTO rather than being
			// skipped.
			Object dto = convertToDto(data, config);
			dtoList.add(dto);
		}

		return dtoList;
	}

	// 将数据转换为dto

	private Object convertToDto(XMLData data, ExportSet config) {
		if (config.getBillClassName() == null
				|| config.getBillClassName().equals("")) {
			return null;
		}

		if (config.getDetailClassName() == null
				|| config.getDetailClassName().equals("")) {
			return null;
		}
		Object bDto = null;
		try {
			// The bill class is created through its no-argument constructor, and the row's
			// matching properties are copied onto it.
			bDto = Class.forName(config.getBillClassName()).newInstance();
			BeanUtils.copyProperties(bDto, data);
			List details = (List) data.getSubObject("details");

			List detailList = new ArrayList();
			// Each entry of the "details" sub-object becomes an instance of the detail class; when
			// that sub-object is absent the bill gets an empty list.
			for (int detailIndex = 0; details != null
					&& detailIndex < details.size(); detailIndex++) {
				Object vDto = Class.forName(config.getDetailClassName())
						.newInstance();
				BeanUtils.copyProperties(vDto, details.get(detailIndex));
				detailList.add(vDto);
			}
			((FVoucherDTO) bDto).setDetails(detailList);

		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// After a reflection failure this may be null or a bill that is only partly filled.
		return bDto;
	}

	public String generateFileNameByXMLData(CurrentUser user, String code,
			XMLData data) {

		// Builds the bill DTO from the XML row so the same file-name rule as for DTO input
		// applies.
		ExportSet config = manager.getInterfaceConfig(code);
		Object dto = convertToDto(data, config);

		return this.generateFileNameByExportSet(config, dto);
	}

	/**
	 * 根据指定的票据类型及单据ID列表, 更新单据的导出时间.
	 * 
	 * @param nBillType
	 *            int 单据类型
	 * @param billIDList
	 *            List 单据ID列表
	 * @param user
	 *            CurrentUser 当前用户
	 * @return boolean
	 */
	public boolean updateExportDate(int nBillType, List billIDList,
			CurrentUser user) {
		// A null or empty ID list updates nothing and still returns true.
		if (billIDList != null && billIDList.size() > 0) {
			try {
				// Type 0 updates plan_clear_bill, type 1 pay_clear_bill and types 2 to 5
				// pay_agent_bill; any other type updates nothing.
				switch (nBillType) {
				case 0:
					payNormalBusiness.doUpdateBill("plan_clear_bill",
							billIDList, user);
					break;
				case 1:
					payNormalBusiness.doUpdateBill("pay_clear_bill",
							billIDList, user);
					break;
				case 2:
				case 3:
				case 4:
				case 5:
					payNormalBusiness.doUpdateBill("pay_agent_bill", billIDList,
							user);
					break;
				}

			} catch (BaseException ex) {
				// After the error is shown it is rethrown as CenterPayException, so the caller
				// cannot take the export as recorded.
				ExceptionHandler.showErrorDialog(ex);
				throw new CenterPayException("导出文件数据库更新失败！");
			}
		}
		return true;
	}

	/**
	 * 生成票据文件内容
	 * 
	 * @param billList
	 *            List
	 * @param strCode
	 *            String
	 * @return String
	 */
	public String getBillFileContent(List billList, String strCode,
			int nBillType, CurrentUser user) {
		// Only the first bill in the list is checked for missing details and filled from the
		// database; every other bill must already carry its details.
		String billFileContent = "";
		try {
			switch (nBillType) {
			case 0: {
				PlanClearBillDTO planClearBillDTO = (PlanClearBillDTO) billList
						.get(0);
				if (planClearBillDTO.getDetails() == null) {
					String id = planClearBillDTO.getId();
					WhereObject where = new WhereObject();
					where.and("clear_bill_id", "=", toSqlLiteral(id));
					List listDetail = payNormalBusiness
							.loadPlanVoucherXMLOrDTONoWf(user, where, null,
									new PlanVoucherDTO());
					// 为对象的分录属性赋值
					planClearBillDTO.setDetails(listDetail);
				}
				break;
			}
			case 1: {
				PayClearBillDTO payClearBillDTO = (PayClearBillDTO) billList
						.get(0);
				if (payClearBillDTO.getDetails() == null) {
					String id = payClearBillDTO.getId();
					WhereObject where = new WhereObject();
					where.and("clear_bill_id", "=", toSqlLiteral(id));
					List listDetail = payNormalBusiness
							.loadPayVoucherXMLOrDTONoWf(user, where, null,
									new PayVoucherDTO());
					// 为对象的分录属性赋值
					payClearBillDTO.setDetails(listDetail);
				}
				break;
			}
			case 2:
			case 3:
			case 4:
			case 5: {
				PayAgentBillDTO payAgentBillDTO = (PayAgentBillDTO) billList
						.get(0);
				if (payAgentBillDTO.getDetails() == null) {
					String id = payAgentBillDTO.getId();
					WhereObject where = new WhereObject();
					where.and("agent_bill_id", "=", toSqlLiteral(id));
					List listDetail = payNormalBusiness
							.loadPayVoucherXMLOrDTONoWf(user, where, null,
									new PayVoucherDTO());
					// 为对象的分录属性赋值
					payAgentBillDTO.setDetails(listDetail);
				}
				break;
			}
			}
			// Exports every bill in the list, grouping details where an account is configured.
			billFileContent = this.getMultiBillContent(strCode, billList);

			// After export the first bill's details are set to null, including details it held
			// before the call or got from grouping.
			switch (nBillType) {
			case 0: {
				// 导出完毕，置空票据分录
				PlanClearBillDTO planClearBillDTO = (PlanClearBillDTO) billList.get(0);
				if (planClearBillDTO.getDetails() != null) {
					planClearBillDTO.setDetails(null);
				}
				break;
			}
			case 1: {
				// 导出完毕，置空票据分录
				PayClearBillDTO payClearBillDTO = (PayClearBillDTO) billList.get(0);
				if (payClearBillDTO.getDetails() != null) {
					payClearBillDTO.setDetails(null);
				}
				break;
			}
			case 2:
			case 3:
			case 4:
			case 5: {
				// 导出完毕，置空票据分录
				PayAgentBillDTO payAgentBillDTO = (PayAgentBillDTO) billList.get(0);
				if (payAgentBillDTO.getDetails() != null) {
					payAgentBillDTO.setDetails(null);
				}
				break;
			}
			}

			return billFileContent;
		} catch (Exception e) {
			// Any failure, a wrong DTO type included, surfaces as CenterPayException rather than
			// as partial content.
			e.printStackTrace();
			throw new CenterPayException("文件内容无法生成,无法生成文件");
		}
	}
}
