/*
 * Carries out shared payment-business work on top of injected platform services. It runs batch
 * workflow steps, groups voucher details into summary bills with SQL built from a
 * chart-of-accounts element list, resolves element codes to ids and names, lifts element ids to
 * other levels, queries balances, imports XML data and back-fills RCIDs. The collaborators
 * (dictionary, coa, dataRight, generalDAO, billTypeService, workFlow, voucher, manager,
 * payConfigure and the rest) are set through setters and must be in place before the methods that
 * use them run. Bill creation follows a fixed order: detail rows are written or updated, a grouped
 * query is run, and each group gets a CCID, RCID, bill number and new id. Then the detail rows are
 * linked to that id and all bills are saved together. Some lookups are cached in the lazily built
 * flow-control bean and in static UICache maps shared by every caller.
 */
package com.milatec.pay.common.bs;

import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.CoaException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.VoucherServiceException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ibs.IExchangeXmlDto;
import com.milatec.pay.common.ibs.IPLFuncConfigBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.controlproperty.bean.FlowControlAccountBean;
import com.milatec.pay.controlproperty.bean.SysWfAccountBean;
import com.milatec.pay.controlproperty.ibs.IControlProperty;
import com.milatec.pay.interfaces.interfaceset.bean.DefaultConfigBean;
import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;

public class BaseBusiness implements IBaseBusiness {

	private IDictionary dictionary;
	private ICoa coa;
	private IDataRight dataRight;
	private GeneralDAO generalDAO;
	private IBillTypeServices billTypeService;
	private IWorkFlowNew workFlow;
	private IVoucherService voucherService;

	/**
	 * Built on the first call of getflowcontrolaccountBean and reused afterwards;
	 * doEvaluateAutoFixValue reads this field directly, so it relies on doTryFixedValue having
	 * called that getter first.
	 */
	private FlowControlAccountBean fcontrolaccountbean;

	private IControlProperty controlProperty;

	/**
	 * Used by loadBalance for condition building and summed control-record queries; it is injected
	 * separately from voucherService, which only has a getter and setter here.
	 */
	private IVoucherService voucher;

	/**
	 * Turns an uploaded XML stream into bill DTOs for doAdmitXMLByStream.
	 */
	private IExchangeXmlDto exchangeXmlDto;

	/**
	 * Supplies default field values per data_type to configDefaultValue and interface settings,
	 * including the detail reference column, to deleteBillAndDetails.
	 */
	private IGeneralExportSetManager manager;

	/**
	 * May be null; doCreatebill checks it before comparing pk_code prefixes.
	 */
	private IPayConfigure payConfigure;

	// 平台功能档案配置接口
	private IPLFuncConfigBusiness plFuncConfigBusiness;

	public IPLFuncConfigBusiness getPlFuncConfigBusiness() {
		return plFuncConfigBusiness;
	}

	/**
	 * 平台功能档案配置接口
	 * 
	 * @param plFuncConfigBusiness
	 */
	public void setPlFuncConfigBusiness(
			IPLFuncConfigBusiness plFuncConfigBusiness) {
		this.plFuncConfigBusiness = plFuncConfigBusiness;
	}

	public void setExchangeXmlDto(IExchangeXmlDto exchangeXmlDto) {
		this.exchangeXmlDto = exchangeXmlDto;
	}

	public FlowControlAccountBean getflowcontrolaccountBean() {
		// On first call the bean is built from the node-to-account relations (fetched with two
		// null arguments) and the element account types turned into XML keyed by id; later calls
		// return the same instance, so source changes after that are not seen.
		if (this.fcontrolaccountbean == null) {
			this.fcontrolaccountbean = new FlowControlAccountBean(
					controlProperty.getFlowNodeReleationAccount(null, null),
					controlProperty.turnListoXmldata(controlProperty
							.loadEleAccountType(), "id"));
		}
		return this.fcontrolaccountbean;
	}

	/**
	 * <p>
	 * 批量审核/生成凭证
	 * </p>
	 * 
	 * @param user
	 *            用户信息
	 * @param operationRemark
	 *            备注
	 * @param dataList
	 *            数据列表
	 * @param autoCcid
	 *            是否自动生成CCID
	 * @param autoRcid
	 *            是否自动生成RCID
	 * @return
	 */
	public List doWorkFlow(CurrentUser user, String operationRemark,
			List dataList, boolean autoCcid, boolean autoRcid) {
		// A null or empty list returns null without calling the workflow.
		if (dataList == null || dataList.size() < 1)
			return null;
		// Today's date, from an offset of zero days, is passed as the operation date.
		String now = DateHandler.getDateFromNow(0);
		List returnList = null;
		try {
			// Differs from the call in doWorkFlowNoSave only in the eighth argument, true here;
			// any failure is printed and rethrown as WorkFlowException with the cause kept.
			returnList = workFlow
					.doBatchAllProcessReturnObjWithNoTableName(user
							.getModuleId(), user.getRoleId(), user
							.getActionType(), user.getOperationName(), now,
							operationRemark, dataList, true, autoCcid,
							autoRcid);
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkFlowException(e.getMessage(), e);
		}
		return returnList;
	}

	/**
	 * <p>
	 * 批量生成批次
	 * </p>
	 * 
	 * @param user
	 *            用户信息
	 * @param operationRemark
	 *            备注
	 * @param dataList
	 *            数据列表
	 * @return
	 */
	public List doWorkFlowNoSave(CurrentUser user, String operationRemark,
			List dataList, boolean autoCcid, boolean autoRcid) {
		// A null or empty list returns null without calling the workflow.
		if (dataList == null || dataList.size() < 1)
			return null;
		String now = DateHandler.getDateFromNow(0);
		List returnList = null;
		try {
			// Same call as doWorkFlow except that the eighth argument is false; failures are
			// rethrown as WorkFlowException.
			returnList = workFlow
					.doBatchAllProcessReturnObjWithNoTableName(user
							.getModuleId(), user.getRoleId(), user
							.getActionType(), user.getOperationName(), now,
							operationRemark, dataList, false, autoCcid,
							autoRcid);
		} catch (Exception e) {
			e.printStackTrace();
			throw new WorkFlowException(e.getMessage(), e);
		}
		return returnList;
	}

	/**
	 * @param voucherData
	 *            需要汇总的数据列表
	 * @param parameter
	 *            单据生成参数，包含汇总后的单据的会计科目
	 * @param user
	 *            用户信息
	 * @return 汇总后的数据
	 */
	public List doGetGroupDataByCoa(List voucherData,
			CreateBillParameter parameter, CurrentUser user) {
		// Each item's id property is read by reflection; a bean without an id property fails here
		// and is rethrown as WorkFlowException.
		String[] ids = new String[voucherData.size()];
		XMLData coaData;
		try {
			for (int i = 0; i < voucherData.size(); i++) {
				ids[i] = BeanUtils.getProperty(voucherData.get(i), "id");
			}
			// The bill COA from the parameter supplies the element rows (ele_code, level_num) that
			// decide the grouping columns.
			coaData = coa.getCoabyID(parameter.getBillCOA());
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new WorkFlowException(e.getMessage(), e);
		}
		List eleList = coaData.getRecordListByTag("row");
		// An empty element list goes to the BaseException at the end, so nothing is queried
		// without a grouping rule.
		if (eleList != null && eleList.size() > 0) {
			int groupLength = 0;
			// Special fields from the parameter are added as extra group columns after the
			// elements.
			if (parameter.getSpecialFields() != null
					&& parameter.getSpecialFields().length > 0) {
				groupLength = eleList.size() + parameter.getSpecialFields().length;
			} else {
				groupLength = eleList.size();
			}
			// Each element fills three slots of groupStr (_id, _code, _name) starting at index
			// 3*i, and special fields follow from index 3 times the element count.
			String[] groupStr = new String[groupLength * 3];
			// Every builder starts with one space and each piece adds a leading comma or space, so
			// substring(2) later strips the space and the first separator.
			StringBuffer idsb = new StringBuffer(" ");
			StringBuffer joinsb = new StringBuffer(" ");
			StringBuffer fieldsb = new StringBuffer(" ");
			StringBuffer groupsb = new StringBuffer(" ");
			HashMap join2Map = new HashMap();
			for (int i = 0; i < eleList.size(); i++) {
				XMLData eleData = (XMLData) eleList.get(i);
				String ele_code = (String) eleData.get("ele_code");
				String lve_num = (String) eleData.get("level_num");
				// Element metadata supplies ele_source, the table the element values come from; an
				// unknown code stops with a BaseException.
				XMLData ElementDTO = dictionary.getElementSetByCode(ele_code);
				if (ElementDTO == null)
					throw new BaseException(
							("生成汇总单错误,没有找到" + ele_code + "的要素级次！"));
				// For a level other than -1 the element table is left-joined under the element
				// code as alias, and id and code come from the level-suffixed columns; e.g. AGENCY
				// at level 2 selects AGENCY.chr_id2 as AGENCY_id and AGENCY.chr_code2 as
				// AGENCY_code.
				if (!lve_num.equalsIgnoreCase("-1")) {
					// 增加根据科目要素值字段去和相应的科目表进行关联查询
					joinsb.append(" left join "
							+ (String) ElementDTO.get("ele_source") + " "
							+ ele_code + " ON " + "p." + ele_code
							+ "_id = " + ele_code + "." + "chr_id");
					fieldsb.append("," + ele_code + "." + "chr_id" + lve_num
							+ " as " + ele_code + "_id");
					fieldsb.append("," + ele_code + "." + "chr_code" + lve_num
							+ " as " + ele_code + "_code");
					// The name is found with a scalar subquery on the element table whose chr_id
					// equals that level-suffixed id.
					fieldsb.append(",(select chr_name from "
							+ (String) ElementDTO.get("ele_source")
							+ " where chr_id = " + ele_code + "." + "chr_id"
							+ lve_num + ") as " + ele_code + "_name");

					join2Map.put(ele_code.toLowerCase() + "_id", " join "
							+ (String) ElementDTO.get("ele_source") + " "
							+ ele_code + " ON " + "p." + ele_code
							+ "_id = " + ele_code + ".chr_id and "
							+ ele_code + "." + "chr_id" + lve_num + "=");
				} else {
					// 这个地方就是没有和相应科目表进行关联查询
					fieldsb.append(",p." + ele_code + "_id");
					fieldsb.append(",p." + ele_code + "_code");
					fieldsb.append(",p." + ele_code + "_name");

				}

				// 变成小写
				groupStr[3 * i] = ele_code.toLowerCase() + "_id";
				groupStr[3 * i + 1] = ele_code.toLowerCase() + "_code";
				groupStr[3 * i + 2] = ele_code.toLowerCase() + "_name";
			}
			String[] specialFiedls = parameter.getSpecialFields();
			if (specialFiedls != null) {
				for (int i = 0; i < specialFiedls.length; i++) {
					// Each special field is both selected from the detail alias p and grouped on.
					fieldsb.append(",p." + specialFiedls[i]);
					groupStr[eleList.size() * 3 + i] = specialFiedls[i];
				}
			}
			String[] ids1000Arr;
			// Splits the ids into chunks of at most 800 quoted values; e.g. 1700 ids give 3 chunks
			// (800, 800, 100) and 800 ids give exactly 1. Callers must pass at least one item,
			// since ids1000Arr[0] is read below.
			if (ids.length % 800 == 0) {
				ids1000Arr = new String[ids.length / 800];
			} else {
				ids1000Arr = new String[ids.length / 800 + 1];
			}
			for (int i = 0; i < ids1000Arr.length; i++) {
				// The inner bound is (i+1)*800 while more than 800 ids remain from i*800, and
				// ids.length for the last chunk.
				for (int j = i * 800; j < ((ids.length - (i * 800)) > 800 ? (i + 1) * 800
						: ids.length); j++) {
					idsb.append(",'" + ids[j] + "'");
				}
				// substring(2) drops the leading space and first comma, giving e.g. 'a','b'; the
				// builder is then reset for the next chunk.
				ids1000Arr[i] = idsb.toString().substring(2,
						idsb.toString().length());
				idsb = new StringBuffer(" ");
			}
			for (int i = 0; i < groupStr.length; i++) {
				groupsb.append("," + groupStr[i]);
			}
			String groupstr = groupsb.toString().substring(2,
					groupsb.toString().length());
			String joinstr = "";
			// joinstr stays empty when every element used level -1, because joinsb then still
			// holds only its starting space.
			if (!joinsb.toString().equalsIgnoreCase(" ")) {
				joinstr = joinsb.toString()
						.substring(2, joinsb.toString().length());
			}
			String fieldstr = fieldsb.toString().substring(2,
					fieldsb.toString().length());

			// Each entry is an Object[]: the inner query selects p.<entry[1]>, the outer one sums
			// <entry[0]> as <entry[1]>; e.g. {pay_money, pay_money} gives p.pay_money inside and
			// Sum(pay_money) as pay_money outside.
			List sumFileName = parameter.getSumFileName();
			StringBuffer sumDetailFileNamesb = new StringBuffer("");
			StringBuffer sumBillFileNamesb = new StringBuffer("");
			for (int i = 0; i < sumFileName.size(); i++) {
				Object[] tempObject = (Object[]) sumFileName.get(i);
				sumDetailFileNamesb
						.append(",p." + (String) tempObject[1]);
				sumBillFileNamesb.append(",Sum(" + (String) tempObject[0] + ") as "
						+ (String) tempObject[1]);
			}
			// Chunks are joined with OR, so the inner query returns every detail row whose id is
			// in any chunk.
			String sql1 = "select " + fieldstr
					+ sumDetailFileNamesb.toString()
					+ " from "
					+ parameter.getDetailViewName()
					+ " p "
					+ joinstr
					+ " where id in (" + ids1000Arr[0] + ")";
			for (int i = 1; i < ids1000Arr.length; i++) {
				sql1 = sql1 + " or id in (" + ids1000Arr[i] + ")";
			}
			// The outer query collapses the inner rows to one row per distinct combination of
			// group columns with the amount columns summed.
			String sql = "Select " + groupstr + sumBillFileNamesb.toString()
					+ "  from (" + sql1 + ") group by " + groupstr;
			List billList = generalDAO.findBySql(sql);
			// Grouped rows are converted to the detail DTO type and returned; this method writes
			// nothing.
			List pojo = PlatformTools.xml2Dto(billList, parameter
					.getDetailDtoObject(), true);
			return pojo;
		} else {
			throw new BaseException("生成汇总单错误,没有获得对应的单据汇总规则！");
		}
	}

	private List doNonUnitCreateBill() {
		return null;
	}

	/**
	 * 
	 * <p>
	 * 通过传入的数据list生成单据并将其对应的汇总数据插入表，只插入不删除，<br>
	 * 返回生成的单据列表
	 * </p>
	 * 
	 * @param voucheData
	 *            数据list，<?>里可以是voucher，planvoucher
	 * @param parameter
	 *            单据生成参数，包括表明、单据汇总规则、单据需要累加的字段和名称等
	 * @param user
	 *            用户信息，包括RCID，账套号，用来累加单据时候作为条件
	 * @param commitDetail
	 *            是否需要提交明细数据
	 */
	private List doCreatebill(List voucheData, CreateBillParameter parameter,
			CurrentUser user, boolean commitDetail) {
		// A null list returns null; otherwise the work runs in one try where CoaException passes
		// through unchanged and any other exception is wrapped in PlatformException.
		if (voucheData != null) {
			try {
				// 先执行更新或者保存明细的操作
				if (commitDetail) {
					// With commitDetail the details are turned into detail POJOs and written with
					// the statements PlatformTools generates, each entry a list of SQL text and
					// parameter array; otherwise only the configured update fields are written
					// back by modifyDetailField.
					List pojo = PlatformTools.dto2pojo(voucheData, parameter
							.getDetailPojoObject(), true);
					List sqlList = PlatformTools.generateSql(pojo, parameter
							.getDetailTablename());
					for (int i = 0; i < sqlList.size(); i++) {
						List temp = (List) sqlList.get(i);
						generalDAO.executeBySql((String) temp.get(0),
								(Object[]) temp.get(1));
					}
				} else {
					modifyDetailField(parameter, voucheData);
				}
				String[] ids = new String[voucheData.size()];
				for (int i = 0; i < voucheData.size(); i++) {
					ids[i] = BeanUtils.getProperty(voucheData.get(i), "id");
				}
				List eleList = null;
				// An explicit unite rule on the parameter overrides the bill combination
				// configured for the user's bus bill type.
				if (parameter.getUniteBillRule() != null) {
					eleList = parameter.getUniteBillRule();
				} else {
					eleList = billTypeService.getBillCombination(
							user.getBusbilltype_code()).getRuleMap();
				}
				// The bill type's COA decides which group columns are matched through gl_ccids
				// rather than directly on the detail table.
				String bill_coa_id = billTypeService.getBillTypeByCode(
						user.getBusbilltype_code()).getCoa_id();
				XMLData coaData = coa.getCoabyID(bill_coa_id);
				List coaList = coaData.getRecordListByTag("row");
				HashMap coaMap = new HashMap();
				// Keys are the lowercased ele_code plus _id, the same form as the group column
				// names, so groupStr entries can be looked up directly.
				for (int i = 0; i < coaList.size(); i++) {
					coaMap
							.put(((XMLData) coaList.get(i)).get("ele_code")
									.toString().toLowerCase()
									+ "_id", (XMLData) coaList.get(i));
				}
				if (eleList == null || eleList.size() <= 0)
					throw new BaseException("生成汇总单错误,没有获得对应的单据汇总规则！");
				List groupStr = new ArrayList();
				StringBuffer idsb = new StringBuffer(" ");
				StringBuffer joinsb = new StringBuffer(" ");
				StringBuffer fieldsb = new StringBuffer(" ");
				StringBuffer groupsb = new StringBuffer(" ");
				HashMap join2Map = new HashMap();
				for (int i = 0; i < eleList.size(); i++) {
					XMLData eleData = (XMLData) eleList.get(i);
					String ele_code = (String) eleData.get("ele_code");
					// payee_account is dropped from the rule list itself, and i is stepped back to
					// revisit the shifted index; its number, bank and name columns are appended to
					// the parameter's special fields, so they are selected and grouped as plain
					// columns.
					if (ele_code.toLowerCase()
							.equalsIgnoreCase("payee_account")) {
						/** 如果是账号要素,则不参与分单,那么就从几合内移除该要素 */
						eleList.remove(i);
						i--;

						/** 并且把该要素的名称, 对应编码, 名称,放到报表的显示中 */
						String[] specialFiedls = parameter.getSpecialFields();

						int num = 0;
						if (specialFiedls != null)
							num = specialFiedls.length;

						// Copies the existing special fields and appends the three payee columns;
						// e.g. two existing fields give a five-slot array.
						String[] strings = new String[num + 3];

						if (num > 0)
							for (int j = 0; j < specialFiedls.length; j++) {
								strings[j] = specialFiedls[j];

							}

						strings[num + 0] = "payee_account_no";
						strings[num + 1] = "payee_account_bank";
						strings[num + 2] = "payee_account_name";

						parameter.setSpecialFields(strings);

						strings = new String[eleList.size() + num + 3];
					} else {

						String lve_num = (String) eleData.get("level_num");
						XMLData ElementDTO = dictionary
								.getElementSetByCode(ele_code);
						if (ElementDTO == null)
							throw new BaseException(
									("生成汇总单错误,没有找到" + ele_code + "的要素级次！"));
						// Levels -1 and -2 both take the detail's own _id column; any other level
						// joins the element table.
						if (!lve_num.equalsIgnoreCase("-1")
								&& !lve_num.equalsIgnoreCase("-2")) {
							// 增加根据科目要素值字段去和相应的科目表进行关联查询
							joinsb
									.append(" left join "
											+ (String) ElementDTO
													.get("ele_source")
											+ " "
											+ ele_code
											+ " ON " + "p." + ele_code
											+ "_id = " + ele_code
											+ "." + "chr_id");

							// decode uses the row's own chr_id when the level-suffixed column is
							// null, otherwise that column, so a value lacking an entry at that
							// level still groups by its own id.
							fieldsb.append(",decode(" + ele_code + "."
									+ "chr_id" + lve_num + ",null," + ele_code
									+ "." + "chr_id" + "," + ele_code + "."
									+ "chr_id" + lve_num + ") as " + ele_code
									+ "_id");
							// For elements in the bill COA the stored fragment is a join condition
							// that opens a bracket, closed later by the CCID filter; for others it
							// starts an exists subquery against detail alias a. Both end just
							// before the comparison so a value or is null can be appended.
							if (coaMap.get(ele_code.toLowerCase() + "_id") != null) {
								join2Map.put(ele_code.toLowerCase() + "_id",
										" join "
												+ (String) ElementDTO
														.get("ele_source")
												+ " " + ele_code
												+ " ON " + "p." + ele_code
												+ "_id = " + ele_code
												+ ".chr_id and ("
												+ ele_code + "."
												+ "chr_id" + lve_num + "");
							} else {
								join2Map.put(ele_code.toLowerCase() + "_id",
										"select 1 from "
												+ (String) ElementDTO
														.get("ele_source")
												+ " " + ele_code
												+ " where " + "a." + ele_code
												+ "_id = " + ele_code
												+ ".chr_id and "
												+ ele_code + "."
												+ "chr_id" + lve_num + "");

							}

						} else {
							// 这个地方就是没有和相应科目表进行关联查询
							fieldsb.append(",p." + ele_code + "_id");
						}

						// 变成小写
						groupStr.add(ele_code.toLowerCase() + "_id");
					}
				}
				String[] specialFiedls = parameter.getSpecialFields();
				if (specialFiedls != null) {
					for (int i = 0; i < specialFiedls.length; i++) {
						fieldsb.append(",p." + specialFiedls[i]);
						groupStr.add(specialFiedls[i]);
					}
				}
				String[] ids1000Arr;
				// Same 800-per-chunk split as in doGetGroupDataByCoa; at least one id is needed
				// because ids1000Arr[0] is read below.
				if (ids.length % 800 == 0) {
					ids1000Arr = new String[ids.length / 800];
				} else {
					ids1000Arr = new String[ids.length / 800 + 1];
				}
				for (int i = 0; i < ids1000Arr.length; i++) {
					for (int j = i * 800; j < ((ids.length - (i * 800)) > 800 ? (i + 1) * 800
							: ids.length); j++) {
						idsb.append(",'" + ids[j] + "'");
					}
					ids1000Arr[i] = idsb.toString().substring(2,
							idsb.toString().length());
					idsb = new StringBuffer(" ");
				}
				for (int i = 0; i < groupStr.size(); i++) {
					groupsb.append("," + groupStr.get(i).toString());
				}
				String groupstr = groupsb.toString().substring(2,
						groupsb.toString().length());
				String joinstr = "";
				if (!joinsb.toString().equalsIgnoreCase(" ")) {
					joinstr = joinsb.toString().substring(2,
							joinsb.toString().length());
				}
				String fieldstr = fieldsb.toString().substring(2,
						fieldsb.toString().length());

				List sumFileName = parameter.getSumFileName();
				StringBuffer sumDetailFileNamesb = new StringBuffer("");
				StringBuffer sumBillFileNamesb = new StringBuffer("");
				for (int i = 0; i < sumFileName.size(); i++) {
					Object[] tempObject = (Object[]) sumFileName.get(i);
					sumDetailFileNamesb
							.append(",p." + (String) tempObject[1]);
					sumBillFileNamesb.append(",Sum(" + (String) tempObject[0] + ") as "
							+ (String) tempObject[1]);
				}
				// voucher_no is carried through the inner query so the outer one can order bills
				// by the smallest voucher number in each group.
				String sql1 = "select "
						+ fieldstr
						+ sumDetailFileNamesb.toString()
						+ "  , p.voucher_no "
						+ " from "
						+ parameter.getDetailViewName()
						+ " p "
						+ joinstr
						+ " where id in (" + ids1000Arr[0] + ")";
				for (int i = 1; i < ids1000Arr.length; i++) {
					sql1 = sql1 + " or id in (" + ids1000Arr[i] + ")";
				}
				// One result row per group with summed amounts, ordered by min(voucher_no) so
				// bills come out in voucher order.
				String sql = "Select " + groupstr
						+ sumBillFileNamesb.toString() + ",min(voucher_no) "
						+ " from (" + sql1 + ") group by " + groupstr
						+ " order by min(voucher_no)";
				List billList = generalDAO.findBySql(sql);
				// A grouped query with no rows stops bill creation with a BaseException.
				if (billList == null || billList.size() < 1)
					throw new BaseException("生成汇总单错误,没有找到对应的汇总信息！");

				for (int i = 0; i < billList.size(); i++) {
					StringBuffer joinTablesb = new StringBuffer();
					StringBuffer joinCcidsb = new StringBuffer();
					XMLData data = (XMLData) billList.get(i);
					// The ordering column is removed before the row is serialised, so it is not
					// part of the XML passed to the CCID lookup.
					data.remove("min(voucher_no)");
					// 生成ccid
					String xml = data.asXML("data");
					// The CCID comes from the bill COA and the group's element values in XML form.
					data.put("ccid", coa.getCCIDbyELEvalue(bill_coa_id, xml));
					data.put("is_valid", "1");
					data.put("rg_code", user.getRg_code());
					data.put("create_user", user.getUserId());
					data.put("create_date", DateHandler.getDateFromNow(0));
					data.put("set_year", String.valueOf(user.getSetYear()));
					data.put("billtype_code", user.getBusbilltype_code());
					// The RCID and the bill number are both computed from the row as filled by
					// this point.
					data.put("rcid", dataRight.getRcid(data));
					data.put("bill_no", billTypeService.getBillNo(user
							.getBusbilltype_code(), data));
					// The id filter is rebuilt per bill as a bracketed OR over all chunks; group
					// conditions are then added so only this group's details are matched.
					WhereObject whereSql = new WhereObject();
					whereSql.andPlusBracket("id", "in", "(" + ids1000Arr[0]
							+ ")");
					for (int x = 1; x < ids1000Arr.length; x++) {
						whereSql.or("id", "in", "(" + ids1000Arr[x] + ")");
					}
					whereSql.addBracketBack();

					for (int j = 0; j < groupStr.size(); j++) {
						// Group columns that have a join fragment but are outside the bill COA
						// become exists subqueries on the element table, comparing the level id
						// with this group's value or with null.
						if (join2Map.get(groupStr.get(j).toString()) != null
								&& coaMap.get(groupStr.get(j).toString()) == null) {
							if (data.get(groupStr.get(j).toString()) != null) {
								joinTablesb.append(" and exists ("
										+ join2Map.get(
												groupStr.get(j).toString())
												.toString()
										+ " = '"
										+ (String) data.get(groupStr.get(j)
												.toString()) + "')");
							} else {
								joinTablesb.append(" and exists ("
										+ join2Map.get(
												groupStr.get(j).toString())
												.toString() + " is null)");
							}
						} else {
							// Columns in neither map, such as special fields and level -1 or -2
							// elements, are compared directly on the detail row; columns in the
							// bill COA are left to the gl_ccids check.
							if (coaMap.get(groupStr.get(j).toString()) == null) {
								if (data.get(groupStr.get(j).toString()) == null) {
									whereSql.and(groupStr.get(j).toString(),
											"is ", "null");
								} else {
									whereSql
											.and(groupStr.get(j).toString(),
													"=", "'"
															+ (String) data
																	.get(groupStr
																			.get(j)
																			.toString())
															+ "'");
								}
							}
						}
					}
					whereSql.setAlias("a");
					WhereObject ccidSql = new WhereObject();
					// Group columns in the bill COA are checked against gl_ccids: with a join
					// fragment, the joined element's level id or its own chr_id must equal the
					// value (closing the bracket opened in join2Map); without one, the gl_ccids
					// column itself is compared.
					for (int j = 0; j < groupStr.size(); j++) {
						if (join2Map.get(groupStr.get(j).toString()) != null
								&& coaMap.get(groupStr.get(j).toString()) != null) {
							if (data.get(groupStr.get(j).toString()) != null) {
								joinCcidsb.append(join2Map.get(
										groupStr.get(j).toString())
										+ " = '"
										+ (String) data.get(groupStr.get(j)
												.toString()) + "'");
								XMLData data2 = (XMLData) coaMap.get(groupStr
										.get(j).toString());
								joinCcidsb.append(" or "
										+ data2.get("ele_code")
										+ ".chr_id = "
										+ "'"
										+ (String) data.get(groupStr.get(j)
												.toString()) + "')");
							} else {
								joinCcidsb.append(join2Map.get(
										groupStr.get(j).toString())
										.toString() + " is null) ");
							}
						} else {
							if (coaMap.get(groupStr.get(j).toString()) != null) {
								if (data.get(groupStr.get(j).toString()) != null) {
									ccidSql.and(groupStr.get(j).toString(),
											"=", "'"
													+ (String) data.get(groupStr
															.get(j).toString())
													+ "'");
								} else {
									ccidSql.and(groupStr.get(j).toString(),
											"is", "null ");
								}
							}
						}
					}
					ccidSql.setAlias("p");
					// The CCID conditions form one exists on gl_ccids aliased p matched by a.ccid,
					// followed by the element exists clauses; modifyDetailBillID appends this
					// special SQL after the plain conditions.
					whereSql
							.setSpecialSql("and exists (select 1 from gl_ccids p "
									+ joinCcidsb.toString()
									+ " where 1=1 and a.ccid = p.ccid "
									+ ccidSql.toString()
									+ ")"
									+ joinTablesb.toString());
					// 生成单据明细id并修改对应的单据明细
					String entityid = PayIDGenerator.generate();
					data.put("id", entityid);
					modifyDetailBillID(ids, entityid, parameter, whereSql,
							joinTablesb);
					// 取出对应分单摘要信息
					StringBuffer sqlDetail = new StringBuffer(" ");
					// Reads back the details now carrying this bill id; modifyDetailBillID has
					// already thrown if none was linked, so list.get(0) finds a row.
					sqlDetail.append("select * from ");
					sqlDetail.append(parameter.getDetailViewName());
					sqlDetail.append(" where " + parameter.getBillIDName()
							+ " = '" + entityid + "'");
					List list = generalDAO.findBySql(sqlDetail.toString(),
							null);
					List detailList = PlatformTools.xml2Dto(list, parameter
							.getDetailDtoObject(), true);
					// The first detail supplies the bill's summary, remark and origin fields, and
					// all details become its details list.
					XMLData detailXML = (XMLData) list.get(0);
					data.put("pay_summary_id", detailXML
							.get("pay_summary_id"));
					data.put("pay_summary_code", detailXML
							.get("pay_summary_code"));
					data.put("pay_summary_name", detailXML
							.get("pay_summary_name"));
					data.put("remark", detailXML.get("remark"));
					data.put("details", detailList);

					// 汇总拨款单且明细多于一条时，摘要显示为拨款
					String pkCode = (String) detailXML.get("pk_code");
					// 如果是拨款单
					if (payConfigure != null
							&& payConfigure.getRealPKCode() != null && pkCode != null
							&& pkCode.startsWith(payConfigure.getRealPKCode())) {
						if (list.size() > 1) {
							data.put("pay_summary_name", "拨款");
						}
					}

					data.put("origin_model", detailXML.get("origin_model"));
				}
				// 插入单据汇总表
				List pojo = PlatformTools.dto2pojo(billList, parameter
						.getBillPojoObject(), true);
				// Bills are saved together only after every group has been processed, then
				// converted to bill DTOs for the caller.
				generalDAO.saveOrUpdateAll(pojo);
				billList = PlatformTools.xml2Dto(billList, parameter
						.getBillDtoObject(), true);
				return billList;
			} catch (CoaException coa) {
				throw coa;
			} catch (Exception e) {
				throw new PlatformException(e.getMessage(), e);
			}
		}
		return null;
	}

	/**
	 * 
	 * <p>
	 * 更新分单ID
	 * </p>
	 * 
	 * @param ids
	 *            凭证等几合id
	 * @param bill_id
	 *            对应单据id
	 * @param parameter
	 *            单据生成参数，包含需要更新的表名和更新字段
	 */
	private void modifyDetailBillID(String[] ids, String bill_id,
			CreateBillParameter parameter, WhereObject where,
			StringBuffer joinsb) {
		// A null id array skips the update; otherwise detail table alias a gets the bill id column
		// set under the WhereObject's conditions plus its special SQL.
		if (ids != null) {
			try {
				StringBuffer sql = new StringBuffer(" ");
				sql.append("update ");
				sql.append(parameter.getDetailTablename() + " a");
				sql.append(" set " + parameter.getBillIDName() + "='" + bill_id
						+ "'");

				sql.append(" where 1=1 " + where.toString()
						+ where.getSpecialSql());
				int reslut = generalDAO.executeBySql(sql.toString());
				// Zero updated rows is treated as an error, so every group must match at least one
				// detail.
				if (reslut <= 0)
					throw new PlatformException("更新明细ID出错");
			} catch (Exception e) {
				throw new PlatformException(e.getMessage(), e);
			}
		}
	}

	/**
	 * 
	 * <p>
	 * 修改单据明细字段信息
	 * </p>
	 * 
	 * @param parameter
	 *            单据生成参数，包含需要更新的表名和更新字段
	 */
	private void modifyDetailField(CreateBillParameter parameter,
			List detailData) {
		List list = parameter.getUpdateFields();
		// Runs only when update fields are configured; each detail then gets its own prepared
		// update.
		if (list != null && list.size() > 0) {
			String string = "update " + parameter.getDetailTablename() + " set ";
			try {
				Connection con = generalDAO.getSession().connection();
				for (int i = 0; i < detailData.size(); ++i) {
					String upstr = " ";
					String[] params = new String[list.size() + 1];
					for (int j = 0; j < list.size(); j++) {
						// Every field value is read as a string property and bound by position,
						// with id bound last; e.g. fields [a, b] give 'update T set a = ?,b = ?
						// where id = ?' with three parameters.
						upstr = upstr
								+ ","
								+ list.get(j).toString()
								+ " = ?";
						params[j] = BeanUtils
								.getProperty(detailData.get(i), list
										.get(j).toString());
					}
					// upstr begins as a space followed by a comma, so substring(2) leaves 'a = ?,b
					// = ?'.
					upstr = upstr.substring(2, upstr.length());
					params[list.size()] = BeanUtils.getProperty(
							detailData.get(i), "id");
					String sql = string + upstr + " where id = ?";
					int reslut;
					PreparedStatement ps = con.prepareStatement(sql);
					try {
						for (int k = 0; k < params.length; k++) {
							ps.setString(k + 1, params[k]);
						}
						reslut = ps.executeUpdate();
					} finally {
						// The statement is closed in finally; the connection belongs to the DAO
						// session and is not closed here.
						ps.close();
					}
					// A detail whose id matches no row stops the loop with PlatformException;
					// updates already run are not undone here.
					if (reslut <= 0)
						throw new PlatformException("更新明细数据出错");
				}
			} catch (Exception e) {
				throw new PlatformException(e.getMessage(), e);
			}
		}
	}

	/**
	 * @param dtoList
	 * @param isGetCCID
	 * @return
	 */
	public List getMatchedELECODEToList(List dtoList, boolean isGetCCID) {
		try {
			// Matching is delegated with true; when isGetCCID is set each voucher's CCID is
			// computed from its own bill type's COA, looked up once per voucher.
			List list = billTypeService
					.getMatchedELECODEToList(dtoList, true);
			if (isGetCCID) {
				for (int i = 0; i < list.size(); i++) {
					FVoucherDTO voucherDTO = (FVoucherDTO) list.get(i);
					XMLData data = voucherDTO.toXMLData();
					// 生成ccid
					String xml = data.asXML("data");
					String bill_coa_id = billTypeService.getBillTypeByCode(
							voucherDTO.getBilltype_code()).getCoa_id();
					voucherDTO.setCcid(coa.getCCIDbyELEvalue(bill_coa_id, xml));
				}
			}
			return list;
		} catch (Exception e) {
			throw new PlatformException(e.getMessage(), e);
		}
	}

	/**
	 * <p>
	 * 利用单据类型等信息从单个voucher中匹配所有要素值
	 * </p>
	 * 
	 * @param dto
	 *            单个voucher的DTO
	 * @param isGetCCID
	 *            是否需要生成CCID
	 * @return
	 */
	public FVoucherDTO getMatchedELECODE(FVoucherDTO dto, boolean isGetCCID) {
		try {
			// Matching is delegated with true; the CCID is filled only when isGetCCID is set, from
			// the COA of the matched DTO's bill type.
			FVoucherDTO voucherDTO = billTypeService.getMatchedELECODE(dto,
					true);
			if (isGetCCID) {
				XMLData data = voucherDTO.toXMLData();
				// 生成ccid
				String xml = data.asXML("data");
				String bill_coa_id = billTypeService.getBillTypeByCode(
						voucherDTO.getBilltype_code()).getCoa_id();
				voucherDTO.setCcid(coa.getCCIDbyELEvalue(bill_coa_id, xml));
			}
			return voucherDTO;
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}
	}

	/**
	 * <p>
	 * 根据传入的VALUE集合的VALUE值向上一级获取相关联的系统上级值
	 * </p>
	 * 
	 * @param other_coa_id
	 *            获取上级VALUE的科目ID
	 * @param dataList
	 *            传入计算VALUE
	 * @param isNewData
	 *            是否返回复制后的新数据对象
	 * @return 返回其需要的ID
	 */
	public List getOtherCoaListData(String other_coa_id, List dataList,
			boolean isNewData) {
		List needCoaData = new ArrayList();
		XMLData tempOtherEle;
		String lev_num = null;
		List otherCoaData = coa.getCoabyID(other_coa_id).getRecordListByTag(
				"row");
		// Keeps only target-COA elements whose level_num parses to a positive number, so -1, -2
		// and 0 are skipped; a non-numeric level throws NumberFormatException.
		for (int i = 0; i < otherCoaData.size(); i++) {
			tempOtherEle = (XMLData) otherCoaData.get(i);
			lev_num = tempOtherEle.get("level_num").toString();
			if (Integer.parseInt(lev_num) > 0) {
				needCoaData.add(tempOtherEle);
			}
		}
		List list = this.getOtherCoaListByEleList(needCoaData, dataList,
				isNewData);
		// The helper returns one row per input row or the input itself, so a size mismatch is
		// reported as an error.
		if (list.size() != dataList.size())
			throw new PlatformException(
					"获取上级数据出现错误，传入与传出数据数量不一致，程序错误，请检查");
		return list;
	}

	/**
	 * <p>
	 * 传入的dataList和other_coa_id必须要是同一套科目表的ID
	 * </p>
	 * 
	 * @param other_coa_id
	 *            需要获取ID对应的科目ID
	 * @param old_coa_id
	 *            传入的科目ID
	 * @param dataList
	 *            传入的数据Id
	 * @return
	 */
	public List getOtherCoaListDataByCoaID(String other_coa_id,
			String old_coa_id, List dataList, boolean isNewData) {
		List needCoaData = new ArrayList();
		XMLData tempOtherEle, tempOldEle;
		String ele_code = null;
		String lev_num = null;
		List otherCoaData = coa.getCoabyID(other_coa_id).getRecordListByTag(
				"row");
		List oldCoaData = coa.getCoabyID(old_coa_id).getRecordListByTag("row");
		// An element is needed when the target COA has it at a level other than -2 and the source
		// COA has the same ele_code at a different level; e.g. level 1 in the target and 3 in the
		// source is added, equal levels are skipped. Several source rows with that ele_code can
		// add it more than once.
		for (int i = 0; i < otherCoaData.size(); i++) {
			tempOtherEle = (XMLData) otherCoaData.get(i);
			ele_code = tempOtherEle.get("ele_code").toString();
			lev_num = tempOtherEle.get("level_num").toString();
			// 如果不是末级
			if (!lev_num.equals("-2")) {
				for (int j = 0; j < oldCoaData.size(); j++) {
					// 取得其他非末级的要素，存在入需要查询的要素中。
					tempOldEle = (XMLData) oldCoaData.get(j);
					// 一样的要素依次对比，如果取得的级次不同，则将需要获取的存入needCoaData中
					if (ele_code.equals(tempOldEle.get("ele_code").toString())
							&& !lev_num.equals(tempOldEle.get("level_num")
									.toString())) {
						needCoaData.add(tempOtherEle);
					}
				}
			}
		}
		List list = this.getOtherCoaListByEleList(needCoaData, dataList,
				isNewData);
		// Same row-count check as in getOtherCoaListData.
		if (list.size() != dataList.size())
			throw new PlatformException(
					"获取上级数据出现错误，传入与传出数据数量不一致，程序错误，请检查");
		return list;
	}

	private List getOtherCoaListByEleList(List eleList, List dataList,
			boolean isNewData) {
		List result = new ArrayList();
		// With no elements the input list itself is returned, not a copy.
		if (eleList != null && eleList.size() > 0) {
			for (int j = 0; j < dataList.size(); j++) {
				XMLData data = null;
				if (isNewData) {
					// With isNewData each row is cloned, so the caller's rows keep their original
					// ids.
					data = (XMLData) (((XMLData) dataList.get(j)).clone());
				} else {
					data = (XMLData) dataList.get(j);
				}
				// 每条数据依次替换所有需要上取的要素值
				for (int i = 0; i < eleList.size(); i++) {

					XMLData eleData = (XMLData) eleList.get(i);

					String ele_code = eleData.get("ele_code").toString();
					String lev_num = eleData.get("level_num").toString();
					String old_id;
					try {
						// A row without that element's _id value stops with a PlatformException
						// naming the element.
						old_id = data.get(ele_code.toLowerCase() + "_id")
								.toString();
					} catch (Exception e) {
						throw new PlatformException("没有获得要素"
								+ eleData.get("ele_name").toString() + "的值");
					}

					// Looks up the element value by its chr_id and takes the level-suffixed id;
					// e.g. level_num 2 turns the row's agency_id into the found value's chr_id2.
					String sql = " and chr_id = '" + old_id + "'";
					List List1 = dictionary.findEleValues(ele_code,
							null, null, true, "",
							new HashMap(), sql);
					XMLData elevalue = (XMLData) List1.get(0);
					String new_id = elevalue.get("chr_id" + lev_num).toString();
					data.put(ele_code.toLowerCase() + "_id", new_id);
				}
				result.add(data);
			}
		} else {
			result = dataList;
		}
		return result;
	}

	/**
	 * <p>
	 * 获取多个流程日志信息
	 * </p>
	 * 
	 * @param tableName
	 *            流程的表名
	 * @param id
	 *            表名id
	 * @return
	 */
	public List LoadWFLog(String tableName, String id) {
		List list = new ArrayList();
		try {
			// Workflow log entries for the given table and id; failures are rethrown as
			// WorkFlowException.
			list = workFlow.getWfLogDTO(tableName, id);
		} catch (Exception e) {
			throw new WorkFlowException(e.getMessage(), e);
		}
		return list;
	}

	public IControlProperty getControlProperty() {
		return controlProperty;
	}

	public void setControlProperty(IControlProperty controlProperty) {
		this.controlProperty = controlProperty;
	}

	/**
	 * @return the coa
	 */
	public ICoa getCoa() {
		return coa;
	}

	/**
	 * @param coa
	 *            the coa to set
	 */
	public void setCoa(ICoa coa) {
		this.coa = coa;
	}

	/**
	 * @return the voucher
	 */
	public IVoucherService getVoucher() {
		return voucher;
	}

	/**
	 * @param ivoucher
	 *            the voucher to set
	 */
	public void setVoucher(IVoucherService ivoucher) {
		this.voucher = ivoucher;
	}

	/**
	 * @return the dictionary
	 */
	public IDictionary getDictionary() {
		return dictionary;
	}

	/**
	 * @param dictionary
	 *            the dictionary to set
	 */
	public void setDictionary(IDictionary dictionary) {
		this.dictionary = dictionary;
	}

	/**
	 * @return the generalDAO
	 */
	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	/**
	 * @param generalDAO
	 *            the generalDAO to set
	 */
	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}

	/**
	 * <p>
	 * 通过传入的数据list生成单据并将其对应的汇总数据插入表，只插入不删除<br>
	 * 与doCreatebillByDetail的不同之处为，它先向单据明细表插入准备好的数据list，然后再生成单据以及单据明细
	 * </p>
	 * 
	 * @param voucheData
	 *            数据list，<?>里可以是voucher，planvoucher
	 * @param parameter
	 *            单据生成参数，包括表明、单据汇总规则、单据需要累加的字段和名称等
	 * @param user
	 *            用户信息，包括RCID，账套号
	 */
	public List doCreateBillAndDetail(List voucheData,
			CreateBillParameter parameter, CurrentUser user) {
		// 是否需要提交明细：是
		return doCreatebill(voucheData, parameter, user, true);
	}

	/**
	 * <p>
	 * 通过传入的数据list生成单据并将其对应的汇总数据插入表，只插入不删除<br>
	 * 与doCreateBillAndDetail的不同之处为，它先向单据明细表做关联或者修改，然后再生成单据以及单据明细
	 * </p>
	 * 
	 * @param voucheData
	 *            数据list，<?>里可以是voucher，planvoucher
	 * @param parameter
	 *            单据生成参数，包括表明、单据汇总规则、单据需要累加的字段和名称等
	 * @param user
	 *            用户信息，包括RCID，账套号
	 */
	public List doCreateBillByDetail(List voucheData,
			CreateBillParameter parameter, CurrentUser user) {
		// 是否需要提交明细：否
		return doCreatebill(voucheData, parameter, user, false);

	}

	/**
	 * @return the billTypeService
	 */
	public IBillTypeServices getBillTypeService() {
		return billTypeService;
	}

	/**
	 * @param billTypeService
	 *            the billTypeService to set
	 */
	public void setBillTypeService(IBillTypeServices billTypeService) {
		this.billTypeService = billTypeService;
	}

	/**
	 * @return the workFlow
	 */
	public IWorkFlowNew getWorkFlow() {
		return workFlow;
	}

	/**
	 * @param workFlow
	 *            the workFlow to set
	 */
	public void setWorkFlow(IWorkFlowNew workFlow) {
		this.workFlow = workFlow;
	}

	public IDataRight getDataRight() {
		return dataRight;
	}

	public void setDataRight(IDataRight dataRight) {
		this.dataRight = dataRight;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see com.milatec.pay.common.ibs.IBaseBusiness#getSequence(java.lang.String)
	 */
	public List getSequence(String seqName) {
		List list = new ArrayList();
		// Reads the next value of the named sequence from dual; the result list holds one row.
		String sql = "select " + seqName + "." + "nextval" + " " + "from dual";
		list = generalDAO.findBySql(sql);
		return list;
	}

	/**
	 * <p>
	 * 填充函数
	 * </p>
	 * 
	 * @param dto
	 */
	public boolean fillDto(Object dto) {
		boolean result = true;
		// One cache map is shared by the bill and all its details, so an element code resolved for
		// the bill is reused for the details.
		Map map = new HashMap();
		try {
			if (!fill(dto, map)) {
				result = false;
			}
			// The DTO must expose getDetails; without it the NoSuchMethodException is printed and
			// the result so far is returned.
			Method method = dto.getClass().getMethod("getDetails", null);
			List detailList = (List) method.invoke(dto, null);
			if (detailList == null) {
				return result;
			}
			// 所有list
			for (int i = 0; i < detailList.size(); i++) {
				Object voucher = detailList.get(i);
				if (!fill(voucher, map)) {
					result = false;
				}
			}

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		return result;
	}

	private boolean fill(Object dto, Map map) throws IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {
		// 装载默认值
		configDefaultValue(dto);
		boolean bool = true;
		Map desmap = BeanUtils.describe(dto);
		Set set = desmap.keySet();
		Object[] field = set.toArray();
		// 循环属性
		for (int i = 0; i < field.length; i++) {
			String fieldname = (String) field[i];
			// 以_code结尾的属性
			if (fieldname.endsWith("_code")) {
				String elename = fieldname
						.substring(0, fieldname.length() - 5);// 要素名称
				String code = (String) desmap.get(fieldname);// 要素编码
				if (code == null || code.trim().equals(""))
					continue;
				FElementDTO data = null;
				String chr_id = "";// 要素ID
				String chr_name = "";// 要素名称
				// 要素字典中
				Map codeMap = (Map) map.get(elename);
				// On the first sight of an element an empty inner map is created and data stays
				// null, which triggers the lookup below.
				if (codeMap == null)
					// 第一次出现,以要素名称为KEY,新建MAP
					map.put(elename, new HashMap());
				else
					data = (FElementDTO) codeMap.get(code);// 根据编码取出FElementDTO
				if (data == null) {
					try {
						// A failed lookup leaves data null, which is then handled as an unresolved
						// code.
						data = dictionary.findEleValueByCode(elename, code);
					} catch (Exception e) {
						System.out.print("1");
					}
					// 以编码为KEY缓存查询结果
					((Map) map.get(elename)).put(code, data);
				}
				if (data == null) {
					// An unresolved code sets _id to -1, leaves _name as it was and makes the
					// whole fill return false.
					bool = false;// 如果查出来的data为NULL,那么就返回FALSE
					BeanUtils.setProperty(dto, elename + "_id", "-1");
				} else {
					chr_id = data.getChr_id();
					chr_name = data.getChr_name();
					BeanUtils.setProperty(dto, elename + "_name", chr_name);
					BeanUtils.setProperty(dto, elename + "_id", chr_id);
				}
			}

		}
		return bool;
	}

	/**
	 * <p>
	 * 配置默认的id,code,nane字段
	 * </p>
	 * 
	 * @param obj
	 * @return
	 */
	private boolean configDefaultValue(Object obj) {
		/** 增加根据data_type, 得到要素的id,code,name的默认范围的XML数据 */
		String dataType = "";
		try {
			// Returns false when the object has no readable data_type or no defaults are
			// configured for it.
			dataType = BeanUtils.getProperty(obj, "data_type");
		} catch (IllegalAccessException e) {
			return false;
		} catch (InvocationTargetException e) {
			return false;
		} catch (NoSuchMethodException e) {
			return false;
		}

		List configList = manager.getDefalutValueConfig(dataType);
		if (configList == null || configList.size() == 0)
			return false;
		DefaultConfigBean configBean;
		int size = configList.size();
		for (int i = 0; i < size; i++) {
			configBean = (DefaultConfigBean) configList.get(i);
			try {
				String value = BeanUtils.getProperty(obj, configBean
						.getFieldName());
				// Only blank fields get the configured value, so values already present are kept;
				// per-field reflection errors are printed and skipped.
				if (value == null || value.trim().equals(""))
					BeanUtils.setProperty(obj, configBean.getFieldName(),
							configBean.getValue());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * <p>
	 * 获取当前系统的月份
	 * </p>
	 * 
	 * @return
	 */
	public int getCurrentMonth() {
		return DateHandler.getCurrentMonth();
	}

	/**
	 * @return the voucherService
	 */
	public IVoucherService getVoucherService() {
		return voucherService;
	}

	/**
	 * @param voucherService
	 *            the voucherService to set
	 */
	public void setVoucherService(IVoucherService voucherService) {
		this.voucherService = voucherService;
	}

	/**
	 * <p>
	 * 余额查询功能
	 * </P>
	 */
	public PageListBean loadBalance(CurrentUser user, WhereObject map,
			FPaginationDTO pageSet) {
		PageListBean pageListBean = new PageListBean();
		// A null page setting is replaced by a default so total rows can still be read from it at
		// the end.
		if (pageSet == null) {
			pageSet = new FPaginationDTO();
		}

		List list = null;
		/** 这个是过滤掉余额为0的数据 */
		String whereClause = " (avi_money-use_money-minus_money) <> 0";
		map.setAlias("");
		ConditionObj obj = (ConditionObj) map.getObject();
		if (obj == null) {
			obj = new ConditionObj();
		}
		try {
			// The module's configured filter SQL, with a leading space, is appended to the balance
			// condition, and the whole text is added to the condition object as an and-condition
			// on en_id.
			String strFilter = plFuncConfigBusiness.getWhereObjWithCon(
					user.getModuleId(), obj, 0).getSpecialSql();
			if (strFilter != null && !"".equals(strFilter)) {
				strFilter = new StringBuffer().append(" ")
						.append(strFilter).toString();
			}
			whereClause = new StringBuffer().append(whereClause)
					.append(strFilter).toString();
			if (!whereClause.equals("")) {
				obj.addSqlCondition("and", "en_id", whereClause);
			}
			// 单据余额查询
			String str = voucher.getCondition(user.getBilltype_code(), obj);
			str = new StringBuffer().append(str).append(map.getSpecialSql())
					.toString();
			// Summed control records are queried for the user's bill type with the built
			// condition; any failure is logged and rethrown as VoucherServiceException.
			list = voucher.findSumCtrlRecords(user.getBilltype_code(),
					pageSet, obj);
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new VoucherServiceException(e);
		}
		List listReturn = new ArrayList();
		try {
			// A conversion failure ends the loop, keeping the rows converted so far.
			for (int i = 0; i < list.size(); i++) {
				listReturn.add(((FCtrlRecordDTO) list.get(i)).toXMLData());
			}
		} catch (Exception e) {

		}
		pageListBean.setDataList(listReturn);
		// Total rows are read from pageSet after the query.
		pageListBean.setTotalrows(pageSet.getTotalrows());
		return pageListBean;
	}

	/**
	 * @Function: com.milatec.pay.common.bs.BaseBusiness doTryFixedValue
	 * @Description: 自动尝试填充业务经办
	 * @Parameters: 经办所需要的VoucherDTO
	 * @Return: 经办做好的VoucherDTO
	 */
	public List doTryFixedValue(CurrentUser user, List ilist) {
		String billtype_code = user.getBilltype_code();
		String module_id = user.getModuleId();
		// Settings for the user's module and bill type; null settings give a null result.
		List tList = this.getflowcontrolaccountBean()
				.getDetailBeanListbyModulIdandBillTypeId(module_id,
						billtype_code);
		List reList = new ArrayList(); // 最终结果List
		if (tList == null) {
			return null;
		}
		XMLData tdata = new XMLData();
		int n = tList.size();
		for (int i = 0; i < n; i++) {
			SysWfAccountBean tswab = (SysWfAccountBean) tList.get(i);
			// Only beans flagged for automatic evaluation with a fixed value are kept, keyed by
			// their fixed-value index as a string.
			if (tswab.getEvaluateAutoFlag()) {
				if (tswab.getEvaluateAutoDependFlag()) {

				}
				if (tswab.getEvaluateAutoFixvalueFlag()) {
					tdata.put(new Integer(tswab.getEvaluateAutoFixvalueIndex())
							.toString(), tswab);
				}
			}
		}
		n = tdata.size();
		if (tdata != null || n != 0) { // 如果存在需要尝试填充的业务经办
			List srcList = ilist;
			// Beans are applied in index order 1, 2, 3 and on, relying on the indexes running from
			// 1 without gaps; each pass runs over the whole list and its output feeds the next.
			for (int i = 0; i < n; i++) {
				SysWfAccountBean tswab = (SysWfAccountBean) tdata
						.get(new Integer(i + 1).toString());
				reList = new ArrayList();
				int m = srcList.size();
				for (int j = 0; j < m; j++) {
					// Each row is copied into a fresh FVoucherDTO; if any row fails evaluation the
					// whole call returns null.
					FVoucherDTO dto = new FVoucherDTO();
					XMLData data = (XMLData) srcList.get(j);
					PlatformTools.populate(dto, data);
					XMLData txdata = doEvaluateAutoFixValue(dto, false, tswab);
					if (txdata == null || txdata.size() == 0) {
						return null;
					}
					reList.add(txdata);
				}
				srcList = reList;
			}
		}
		// With no evaluating beans reList stays the empty list created above.
		return reList;
	}

	private XMLData doEvaluateAutoFixValue(FVoucherDTO dto, boolean isGetCCID,
			SysWfAccountBean swaBean) {
		try {
			// Matches element codes without a CCID; the shift field names the source element and
			// the flow-control bean maps the bean's chr_id to the bank element.
			dto = this.getMatchedELECODE(dto, false);
			XMLData tnxmld = dto.toXMLData();
			String accountStr = swaBean.getEvalateShiftRelacingField(); // 上取值字段
			String bkStr = fcontrolaccountbean.getAccountBankField(swaBean
					.getchr_id());// 下赋值字段
			String relationStrId = tnxmld.get(accountStr + "_id").toString();
			// UICache.cacheMatchCb maps a source element id to the bank id, code and name and is
			// shared across calls, so the dictionary is queried only on the first sight of an id.
			if (!UICache.cacheMatchCb.containsKey(relationStrId)) {
				String sql = "and chr_id = '" + relationStrId + "'";
				List xlist = dictionary.findEleValues(accountStr,
						null, null, true, "", new HashMap(),
						sql);
				if(xlist==null || xlist.size()==0){
					return null;
				}
				XMLData dataa = (XMLData) xlist.get(0);
				
				// The source value's bank_code picks the bank element value by chr_code; either
				// lookup finding nothing yields null.
				String bank_code = dataa.getSubObject("bank_code").toString();
				sql = "and chr_code = '" + bank_code + "'";
				List xlist2 = dictionary.findEleValues(bkStr,
						null, null, true, "", new HashMap(),
						sql);
				
				if(xlist2==null||xlist2.size()==0){
					return null;
				}
				dataa = (XMLData) xlist2.get(0);
				XMLData cbXml = new XMLData();
				cbXml.put("chr_id", dataa.getSubObject("chr_id").toString());
				cbXml.put("chr_code", dataa.getSubObject("chr_code").toString());
				cbXml.put("chr_name", dataa.getSubObject("chr_name").toString());
				UICache.cacheMatchCb.put(relationStrId, cbXml);

			}
			// Bank columns are written only when the rewrite flag is set; the cache is filled
			// either way.
			if (swaBean.getBankRewriteFlag()) {
				XMLData outCb = (XMLData) UICache.cacheMatchCb
						.get(relationStrId);
				tnxmld.put(bkStr + "_id", outCb.get("chr_id").toString());
				tnxmld.put(bkStr + "_code", outCb.get("chr_code").toString());
				tnxmld.put(bkStr + "_name", outCb.get("chr_name").toString());

			}

			// 生成ccid
			String xml = tnxmld.asXML("data");
			// The bill-type-to-COA cache is also static and shared, saving a bill type lookup per
			// row.
			if (!UICache.cacheBilltype2Coa
					.containsKey(dto.getBilltype_code())) {
				String bill_coa_id = billTypeService.getBillTypeByCode(
						dto.getBilltype_code()).getCoa_id();

				UICache.cacheBilltype2Coa.put(dto.getBilltype_code(),
						bill_coa_id);
			}
			String outCoa = (String) UICache.cacheBilltype2Coa.get(dto
					.getBilltype_code());
			String ccid = coa.getCCIDbyELEvalue(outCoa, xml);
			tnxmld.put("ccid", ccid);
			return tnxmld;
		} catch (Exception ex) {
			// Any exception yields null, which doTryFixedValue treats as failure of the whole
			// list.
			return null;
		}
	}

	/**
	 * 文件导入
	 */
	public void doAdmitXMLByStream(InputStream inputstream, CurrentUser user)
			throws Exception {
		// For each imported bill, defaults are applied, existing rows with the same id and
		// data_type are deleted from the bill and detail tables, detail defaults are applied and
		// details collected.
		List list = exchangeXmlDto.listXmlToDtoByStream(inputstream, user);
		List voucherList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			this.configDefaultValue(obj);

			Method method = obj.getClass().getMethod("getDetails", null);
			List resultList = (List) method.invoke(obj, null);
			// 删除已存在的单据及明细
			this.deleteBillAndDetails(obj, resultList);

			// Bills without details are still deleted and later saved; only the detail step is
			// skipped.
			if (resultList == null || resultList.size() <= 0) {
				continue;
			}
			// 配置默认的分录信息
			for (int j = 0; j < resultList.size(); j++) {
				obj = resultList.get(j);
				this.configDefaultValue(obj);
			}
			voucherList.addAll(resultList);
		}
		// Details are saved before bills.
		this.save(voucherList);
		this.save(list);
		voucherList = null;
		list = null;
	}

	/**
	 * 删除单据和明细
	 * 
	 * @param bill
	 * @param detailList
	 */
	private void deleteBillAndDetails(Object bill, List detailList) {
		// Table names come from the entity mapping; the bill row is matched by id and data_type.
		String billTableName = HibernateConfigurationHelper
				.getTableName(bill.getClass());
		String sql = "delete from  " + billTableName
				+ " where id = ? and data_type = ?";
		String id = "";
		try {
			String dataType = BeanUtils.getProperty(bill, "data_type");
			ExportSet config = manager.getInterfaceConfig(dataType);
			String refId = config.getReferenceid();
			id = BeanUtils.getProperty(bill, "id");
			Object[] obj = { id, dataType };
			generalDAO.executeBySql(sql, obj);

			if (detailList == null || detailList.size() == 0)
				return;
			// The detail table is taken from the first detail's class and its rows are matched on
			// the interface config's reference column, with the bill id and data_type as
			// parameters; with no details only the bill is deleted.
			String detailTableName = HibernateConfigurationHelper
					.getTableName(detailList.get(0).getClass());
			String detailSql = "delete from " + detailTableName + " where  "
					+ refId + " = ? and data_type = ?";
			generalDAO.executeBySql(detailSql, obj);
		} catch (IllegalAccessException e) {
			// Reflection failures are rethrown as BaseException carrying only the message.
			throw new BaseException(e.getMessage());
		} catch (InvocationTargetException e) {
			throw new BaseException(e.getMessage());
		} catch (NoSuchMethodException e) {
			throw new BaseException(e.getMessage());
		}

	}

	public IGeneralExportSetManager getManager() {
		return manager;
	}

	public void setManager(IGeneralExportSetManager manager) {
		this.manager = manager;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see
	 * com.milatec.pay.common.ibs.IBaseBusiness#generateIdAndNameByCode()
	 */
	public void generateIdAndNameByCode() {
		// Calls the stored procedure getidandnamebycode with no arguments; SQL errors are printed,
		// not rethrown.
		Connection con = generalDAO.getSession().connection();
		CallableStatement call = null;
		try {
			call = con.prepareCall("{call getidandnamebycode()}");
			call.execute();
			call.close();
			call = null;
		} catch (SQLException e) {
			if (call != null) {
				try {
					call.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}

	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see com.milatec.pay.common.ibs.IBaseBusiness#downLoadFile(java.lang.String)
	 */
	public List downLoadFile(String fileName) {
		String fileAddress = fileName;
		// The given name is used as the file path; a missing file raises a BaseException.
		File file = new File(fileAddress);
		List bufferList = new ArrayList();
		if (!file.exists()) {
			throw new BaseException("服务器端不存在指定的文件，无法下载，请检查相关配置！");
		}
		long length = file.length();
		try {
			FileInputStream in = new FileInputStream(file);
			int i = 0;

			// Each read fills a new 1024-byte array that is added whole; e.g. a 2500-byte file
			// gives three arrays, the last with 452 data bytes followed by zeros.
			while (length > 0) {
				byte[] buffer = new byte[1024];
				if (in.read(buffer) == -1) {
					bufferList.add(buffer);
					break;
				}
				bufferList.add(buffer);
				length -= 1024;
				i++;
			}
			in.close();
			return bufferList;
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
	}

	public void updateRcid() {
		// Back-fills RCIDs on four interface tables, the first two keyed by guid and the last two
		// by id.
		this.updateRcidByTable("pay_voucher_interface", "guid");
		this.updateRcidByTable("pay_bill_interface", "guid");
		this.updateRcidByTable("plan_voucher_interface", "id");
		this.updateRcidByTable("plan_bill_interface", "id");
	}

	private void updateRcidByTable(String table, String id) {
		// Takes at most 200 rows with is_convert -3 per round and marks them 1 with a computed
		// rcid; the loop ends when a read returns no rows, which relies on each round moving its
		// rows out of state -3.
		String sql = " select * from  " + table
				+ " where is_convert = -3 and rownum <= 200";
		String updateSql = "update " + table
				+ " set rcid = ?, is_convert = 1 where " + id + " =? ";
		List list = null;
		do {
			list = null;
			list = generalDAO.findBySql(sql);
			this.batchUpdate(list, updateSql, id);
		} while (list.size() != 0);
		list = null;

	}

	private void batchUpdate(List list, String updateSql, String id) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			XMLData data = (XMLData) list.get(i);
			// An RCID failure stores -1 instead of stopping the batch.
			data.put("is_convert", "1");
			try {
				String rcid = dataRight.getRcid(data);
				data.put("rcid", rcid);
			} catch (Exception e) {
				data.put("rcid", "-1");
			}

		}

		Connection con = generalDAO.getSession().connection();
		PreparedStatement ps = null;
		try {
			ps = con.prepareStatement(updateSql);
			for (int m = 0; m < size; m++) {
				XMLData data = (XMLData) list.get(m);
				// rcid fills the first placeholder and the key column named by id fills the
				// second.
				ps.setObject(1, data.getSubObject("rcid"));
				ps.setObject(2, data.getSubObject(id));
				ps.addBatch();
			}
			ps.executeBatch();
			ps.clearBatch();
			ps.close();

		} catch (SQLException e) {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e1) {
					throw new BaseException(e.getMessage());
				}
			}
			throw new BaseException(e.getMessage());
		}
	}

	private void save(List list) {
		if (list == null || list.size() == 0)
			return;
		Map map = new HashMap();
		// The table name comes from the first element's class, so the list must hold one entity
		// type.
		String tablename = HibernateConfigurationHelper.getTableName(list.get(0).getClass());
		List paraList = null;
		List sqlList = PlatformTools.generateSql(list, tablename);
		for (int i = 0; i < sqlList.size(); i++) {
			List sqlAndPara = (List) sqlList.get(i);
			String sql = (String) sqlAndPara.get(0);
			Object[] obj = (Object[]) sqlAndPara.get(1);
			// Statements with identical SQL text are grouped, so each distinct statement is
			// prepared once and its parameter arrays are batched.
			if (map.containsKey(sql)) {
				List tempList = (List) map.get(sql);
				tempList.add(obj);
			} else {
				List tempList = new ArrayList();
				tempList.add(obj);
				map.put(sql, tempList);
			}
		}

		// save
		Connection con = generalDAO.getSession().connection();
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			String sql = (String) it.next();
			paraList = (List) map.get(sql);
			PreparedStatement ps = null;
			try {
				ps = con.prepareStatement(sql);
				for (int j = 0; j < paraList.size(); j++) {
					Object[] paras = (Object[]) paraList.get(j);
					this.setParams(ps, paras);
					ps.addBatch();
					// Flushes at every multiple of 200 after the first row: with 450 rows, batches
					// go out at j=200 (201 rows), j=400 (200 rows) and the final 49 after the
					// loop.
					if(j != 0 && j%200 == 0){
						ps.executeBatch();
						ps.clearBatch();
					}
				}
				ps.executeBatch();
				ps.clearBatch();
				ps.close();
				ps = null;
			} catch (SQLException e) {
				// A SQL failure stops saving with BaseException; batches already executed are not
				// undone here.
				throw new BaseException(e.getMessage());
			}
		}

	}

	/**
	 * 设置参数
	 * 
	 * @param ps
	 * @param params
	 * @throws SQLException
	 */
	private void setParams(PreparedStatement ps, Object[] params)
			throws SQLException {
		if (params == null || params.length == 0)
			return;
		for (int i = 1; i <= params.length; i++) {
			// Nulls are replaced by empty strings in the caller's array before binding; JDBC
			// parameters are 1-based, hence the shifted index.
			if (params[i - 1] == null) {
				params[i - 1] = "";
			}
			ps.setObject(i, params[i - 1]);
		}
	}

	/**
	 * @return the payConfigure
	 */
	public IPayConfigure getPayConfigure() {
		return payConfigure;
	}

	/**
	 * @param payConfigure the payConfigure to set
	 */
	public void setPayConfigure(IPayConfigure payConfigure) {
		this.payConfigure = payConfigure;
	}
}
