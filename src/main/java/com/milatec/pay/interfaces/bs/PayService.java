/*
 * An ESB service that turns a list of maps into pay vouchers. createPayVoucherBillByBudget builds
 * a CurrentUser from session data, copies each map into a PayVoucherDTO and checks its required
 * fields. The whole batch is validated before anything is written. insertRealPayVoucher has
 * getPayEnVoucher enrich each DTO in place with CCID detail, a new id, dates, voucher number and
 * rcid. It then runs the workflow input step, writes the result to PAY_VOUCHER through generated
 * SQL, and, unless the apply condition is "sz", advances every voucher to its single common next
 * node.
 */
package com.milatec.pay.interfaces.bs;

import com.milatec.pay.centerpay.dao.hibernate.PayVoucherBillDAO;
import com.milatec.pay.centerpay.dao.hibernate.PayVoucherDAO;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.PayConfigure;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.CoaException;
import com.milatec.pay.common.exception.DataRightException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.esb.IService;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucher;

public class PayService implements IService {

	private IBillTypeServices billTypeService;

	private IWorkFlowNew workFlow;

	private ICoa coa;

	private GeneralDAO generalDAO; // 通用操作DAO

	private IVoucherService voucher;

	private IDataRight dataRight;

	private IDictionary dictionary;

	private PayConfigure payConfigure;

	private PayVoucherDAO payVoucherDAO;

	private PayVoucherBillDAO payVoucherBillDAO;

	private IBaseBusiness baseBusiness;

	/**
	 * param must be a List of Maps; the Boolean is false only for a null or empty list, otherwise
	 * true, since every other failure is thrown as an exception.
	 */
	public Object doTask(Object param) {

		List xmlDataList = (List) param;
		boolean result = createPayVoucherBillByBudget(xmlDataList);
		return new Boolean(result);
	}

	private boolean createPayVoucherBillByBudget(List xmlDataList) {
		List resultList = new ArrayList();
		CurrentUser user;
		if (xmlDataList == null || xmlDataList.size() <= 0)
			return false;
		user = new CurrentUser();
		// The region code comes from the session parameter map; a missing or blank value aborts
		// the batch before any row is read.
		String rgCode = (String) SessionUtil.getParaMap().get("RG_CODE");
		if (rgCode == null || rgCode.trim().equals("")) {
			throw new BaseException("不能获取行政区划码，sys_userpara表中缺少chr_code为RG_CODE的参数数据。");
		}
		user.setRg_code(rgCode);
		user.setUserId(SessionUtil.getUserInfoContext().getUserID());
		user.setRoleId(SessionUtil.getUserInfoContext().getRoleID());
		// The set year is parsed with Integer.parseInt, so a non-numeric session year throws
		// NumberFormatException.
		user.setSetYear(Integer.parseInt(SessionUtil.getUserInfoContext()
				.getSetYear()));
		// Action type INPUT and bill type "325" are what the first doWorkFlow call in
		// insertRealPayVoucher sees; the user object is later switched to NEXT.
		user.setActionType("INPUT");
		user.setBusbilltype_code("325");
		// One invalid row throws and abandons the whole batch, so no voucher is created unless
		// every map passes.
		for (int i = 0, n = xmlDataList.size(); i < n; i++) {
			PayVoucherDTO dto = new PayVoucherDTO();
			PlatformTools.populate(dto, (Map) xmlDataList.get(i));
			if (dto.getCreate_user() == null
					|| dto.getCreate_user().trim().equals(""))
				throw new BaseException("传入的制单人信息为空，请检查！");
			if (dto.getCcid() == null || dto.getCcid().trim().equals("")) {
				throw new BaseException("传入的某条指标数据ccid值为空，请检查！");
			}
			if (dto.getBilltype_code() == null
					|| dto.getBilltype_code().trim().equals("")) {
				throw new BaseException("传入的某条指标数据billtype_code值为空，请检查！");
			}

			if (dto.getFromctrlid() == null
					|| dto.getFromctrlid().trim().equals("")) {
				throw new BaseException("传入的某条指标数据fromctrlid值为空，请检查！");
			}

			if (dto.getPayee_account_bank() == null
					|| dto.getPayee_account_bank().trim().equals("")) {
				throw new BaseException("传入的某条指标数据payee_account_bank收款人开户行名值为空，请检查！");
			}

			if (dto.getPayee_account_id() == null
					|| dto.getPayee_account_id().trim().equals("")) {
				throw new BaseException("传入的某条指标数据payee_account_id收款人账户ID值为空，请检查！");
			}

			if (dto.getPayee_account_name() == null
					|| dto.getPayee_account_name().trim().equals("")) {
				throw new BaseException("传入的某条指标数据payee_account_name收款人账户名称值为空，请检查！");
			}

			if (dto.getPayee_account_no() == null
					|| dto.getPayee_account_no().trim().equals("")) {
				throw new BaseException("传入的某条指标数据payee_account_no收款人账号值为空，请检查！");
			}

			if (dto.getPay_money() == null || dto.getPay_money().equals("")) {
				throw new BaseException("传入的某条指标数据金额pay_money为空，请检查！");
			}
			if (dto.getPay_summary_name() == null
					|| dto.getPay_summary_name().trim().equals("")) {
				throw new BaseException("传入的某条指标数据pay_summary_name摘要名值为空，请检查！");
			}

			// The parameter is re-read for each row; when it equals "635", fromctrlid is cleared
			// even though the check above required it to be non-blank.
			String type = (String) SessionUtil.getParaMap().get(
					"PAY_BUDGET_SUMTYPECODE");
			if (type != null && type.equals("635")) {
				dto.setFromctrlid(null);
			}

			resultList.add(dto);
		}
		return insertRealPayVoucher(resultList, user);
	}

	/**
	 * 新增真实的单据
	 * 
	 * @param payVoucherList
	 */
	private boolean insertRealPayVoucher(List payVoucherList, CurrentUser user) {
		// getPayEnVoucher fills the same DTO objects it receives, so list and payVoucherList hold
		// identical elements.
		List list = getPayEnVoucher(payVoucherList, user);
		List result = null;
		PayVoucherDTO dto = null;
		StringBuffer buffer = null;
		String module_id = "";
		try {
			// The DTOs returned by this INPUT workflow step, not the input list, are what get
			// persisted and later advanced; any failure is rethrown as BaseException.
			result = baseBusiness.doWorkFlow(user, "", list, false, false);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BaseException(ex.getMessage(), ex);
		}
		List pojo = PlatformTools.dto2pojo(result, new PayVoucher(), false);
		// generateSql yields one entry per statement, each a two-element list of SQL text and
		// bound parameter array, run in order below.
		List sqlList = PlatformTools.generateSql(pojo, "PAY_VOUCHER");
		for (int j = 0, m = sqlList.size(); j < m; j++) {
			List temp = (List) sqlList.get(j);
			generalDAO.executeBySql((String) temp.get(0), (Object[]) temp.get(1));
		}
		String condition = payConfigure.getApplyCondition();
		// Advancing happens when the apply condition is null or anything other than "sz".
		if (!(condition != null && condition.equals("sz"))) {
			user.setActionType("NEXT");
			for (int i = 0, n = result.size(); i < n; i++) {
				dto = (PayVoucherDTO) result.get(i);
				// Finds the module of the workflow node that the current task for this voucher id
				// points to next; exactly one row is required.
				buffer = new StringBuffer(
						"select module_id from sys_wf_module_node where node_id in(select  next_node_id from  sys_wf_current_tasks where entity_id='"
								+ dto.getId() + "')");
				List moduleList = generalDAO.findBySql(buffer.toString());
				if (moduleList == null || moduleList.size() != 1) {
					throw new BaseException(dto
							.getPay_money()
							+ "对应的数据找不到对应的节点或存在多个节点上");
				} else {
					module_id = ((XMLData) moduleList.get(0)).get("module_id")
							.toString();
					// every voucher must sit on the same workflow node as the first one
					if (i > 0 && !module_id.equals(user.getModuleId())) {
						throw new BaseException("生成数据不是在同一节点上,生成失败!");
					}
					// The first voucher seeds moduleId and later ones are compared with it, e.g.
					// modules M1, M1, M2 pass twice and then throw on the third before the NEXT
					// call.
					user.setModuleId(module_id);
				}
			}
			// The NEXT step runs once for the whole result list under the shared module id; its
			// return value is not used.
			baseBusiness.doWorkFlow(user, "", result, false, false);
		}
		return true;

	}

	/**
	 * 获取真实的缓存DTO
	 * 
	 * @param voucherList
	 * @return
	 */
	private List getPayEnVoucher(List voucherList, CurrentUser user) {
		PayVoucherDTO dto;
		XMLData coaData;
		String str, id, now;
		String rcid;

		// The coa id is taken from the bill type of the first voucher and applied to every
		// voucher; the caller guarantees the list is non-empty.
		String coa_id = billTypeService.getBillTypeByCode(
				((PayVoucherDTO) voucherList.get(0)).getBilltype_code())
				.getCoa_id();
		for (int i = 0, n = voucherList.size(); i < n; i++) {
			dto = (PayVoucherDTO) voucherList.get(i);
			// The CCID detail string is parsed as XML and its values are copied onto the DTO; a
			// parse failure becomes a CoaException.
			str = coa.getCCIDDetail(dto.getCcid());
			coaData = new XMLData();
			try {
				coaData.loadXML(str); // 将CCID转换为XMLData
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new CoaException(ex.getMessage(), ex);
			}
			PlatformTools.populate(dto, coaData);
			dto.setCoa_id(coa_id);
			// Each voucher gets a freshly generated id and the current date and month, replacing
			// any values carried in from the input map.
			id = PayIDGenerator.generate();
			dto.setId(id);
			now = DateHandler.getDateFromNow(0);
			dto.setCreate_date(now);
			dto.setSet_month(DateHandler.getCurrentMonth());
			dto.setSet_year(user.getSetYear());
			dto.setRg_code(user.getRg_code());
			dto.setPa_code("001");
			dto.setIs_end(0);
			dto.setIs_valid(1);

			try {
				// The bill number is derived from dto.mapping(), so it sees the coa, id, year,
				// region and flag values set just above.
				dto.setVoucher_no(billTypeService.getBillNo(dto
						.getBilltype_code(), dto.mapping()));
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new BaseException(ex.getMessage(), ex);
			}
			try {
				// The rcid is computed last, from the XML form of the fully populated DTO, and a
				// failure is rethrown as DataRightException.
				rcid = dataRight.getRcid(dto.toXMLData());
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new DataRightException(ex.getMessage(), ex);
			}
			dto.setRcid(rcid);
		}

		return voucherList;

	}

	public IBillTypeServices getBillTypeService() {
		return billTypeService;
	}

	public void setBillTypeService(IBillTypeServices billTypeService) {
		this.billTypeService = billTypeService;
	}

	public ICoa getCoa() {
		return coa;
	}

	public void setCoa(ICoa coa) {
		this.coa = coa;
	}

	public IDataRight getDataRight() {
		return dataRight;
	}

	public void setDataRight(IDataRight dataRight) {
		this.dataRight = dataRight;
	}

	public IDictionary getDictionary() {
		return dictionary;
	}

	public void setDictionary(IDictionary dictionary) {
		this.dictionary = dictionary;
	}

	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}

	public PayConfigure getPayConfigure() {
		return payConfigure;
	}

	public void setPayConfigure(PayConfigure payConfigure) {
		this.payConfigure = payConfigure;
	}

	public IVoucherService getVoucher() {
		return voucher;
	}

	public void setVoucher(IVoucherService voucher) {
		this.voucher = voucher;
	}

	public IWorkFlowNew getWorkFlow() {
		return workFlow;
	}

	public void setWorkFlow(IWorkFlowNew workFlow) {
		this.workFlow = workFlow;
	}

	public IBaseBusiness getBaseBusiness() {
		return baseBusiness;
	}

	public void setBaseBusiness(IBaseBusiness baseBusiness) {
		this.baseBusiness = baseBusiness;
	}

	public PayVoucherBillDAO getPayVoucherBillDAO() {
		return payVoucherBillDAO;
	}

	public void setPayVoucherBillDAO(PayVoucherBillDAO payVoucherBillDAO) {
		this.payVoucherBillDAO = payVoucherBillDAO;
	}

	public PayVoucherDAO getPayVoucherDAO() {
		return payVoucherDAO;
	}

	public void setPayVoucherDAO(PayVoucherDAO payVoucherDAO) {
		this.payVoucherDAO = payVoucherDAO;
	}

}
