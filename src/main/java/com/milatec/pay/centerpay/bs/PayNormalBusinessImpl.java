/*
 * Routes the normal-payment business operations declared by IPayNormalBusiness to thirteen
 * collaborator objects grouped by topic: bank receipts, common lookups, data exchange and upload,
 * budget and plan balances, the accounting, agent, clearing, daily and en bills, payment vouchers,
 * voucher bills, plans and imprest. The collaborators arrive through setters and are the only
 * state held. Nothing here caches, copies or checks the arguments, so return values and exceptions
 * pass back unchanged. Only the two replace methods combine calls: they run a delete and then an
 * insert on the voucher-bill collaborator and turn any false result into a CenterPayException.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBBank;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBExchange;
import com.milatec.pay.centerpay.ibs.IPNBGlBlance;
import com.milatec.pay.centerpay.ibs.IPNBImprestBusiness;
import com.milatec.pay.centerpay.ibs.IPNBPayAccBill;
import com.milatec.pay.centerpay.ibs.IPNBPayAgentBill;
import com.milatec.pay.centerpay.ibs.IPNBPayClearBill;
import com.milatec.pay.centerpay.ibs.IPNBPayDayBill;
import com.milatec.pay.centerpay.ibs.IPNBPayEnBill;
import com.milatec.pay.centerpay.ibs.IPNBPayVoucher;
import com.milatec.pay.centerpay.ibs.IPNBPayVoucherBill;
import com.milatec.pay.centerpay.ibs.IPNBPlan;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;
import java.util.Map;

/**
 * There is no constructor that takes the collaborators and no null check anywhere. Each
 * collaborator must be set before any method routed to it is called; a missing one shows up as a
 * NullPointerException at the first call that needs it, not when the object is wired.
 */
public class PayNormalBusinessImpl implements IPayNormalBusiness {

	/**
	 * Receives the receipt-saving, bank-interface loading, consign and callback-state calls.
	 * doAutoRegister also passes it this facade as an argument, which gives it a reference back to
	 * every routed operation here.
	 */
	private IPNBBank pnbBank;// 银行接口类

	/**
	 * Serves the shared lookups: account number, date offsets, sequences, workflow logs, system
	 * parameters, the parse-file thread switch, the dblink name, generate and getLicense. It also
	 * answers getAscendBalanceDetailList, getRefundPayVoucher and getBillNOByRuleCode.
	 */
	private IPNBCommon pnbCommon;// 公共类

	/**
	 * Target of every generate... and upload... method except uploadImprestAccBillAndAllPlanBill.
	 * uploadPayVoucherBill reaches it under a different method name.
	 */
	private IPNBExchange pnbExchange;// 数据处理类

	/**
	 * Besides the budget and plan bound queries, this collaborator answers getAscendSumTypeList,
	 * getAscendBalance, getGBDetailByNO and loadRefundMoney. loadImprestBound, loadNoImprestBound
	 * and loadBudgetBoundUseInRetrive are routed here as well, not to pnbImrpest.
	 */
	private IPNBGlBlance pnbGlBlance;// 预算余额类

	/**
	 * Sole target of the ...PayAccBill create, confirm, cancel, print, delete, export, load and
	 * count methods.
	 */
	private IPNBPayAccBill pnbPayAccBill;

	/**
	 * Sole target of the agent-bill confirm, cancel, delete, export, load, count and update
	 * methods. doCreatePayClearbillByAgentBill does not use it.
	 */
	private IPNBPayAgentBill pnbPayAgentBill;

	/**
	 * Receives the clearing-bill calls, including doCreatePayClearbillByAgentBill despite the
	 * agent wording in that method's name.
	 */
	private IPNBPayClearBill pnbPayClearBill;

	/**
	 * Receives every ...PayDayBill / ...PayDaybill method and nothing else.
	 */
	private IPNBPayDayBill pnbPayDayBill;// 日结单类

	/**
	 * Handles en-bill print, import, export and interface loads. It also answers
	 * loadPayVoucherCountTotal, which is routed here despite its voucher-style name.
	 */
	private IPNBPayEnBill pnbPayEnBill;

	/**
	 * The widest collaborator. It covers payment requests, cash clearing, refund and budget-set
	 * inserts, matching rules and element data. It also takes the list form of
	 * modifyRealPayVoucherBill and modifyPayWithBillReq.
	 */
	private IPNBPayVoucher pnbPayVoucher;

	/**
	 * Besides the voucher-bill methods, this collaborator is called twice in a row by
	 * replaceRealPayBill and replaceRefundPayBill. The order in those methods is fixed: delete
	 * first, then insert.
	 */
	private IPNBPayVoucherBill pnbPayVoucherBill;// 支付单据处理类

	/**
	 * Receives the plan voucher loads, plan clearing-bill calls, doUpdateBill and syncPlanRemain.
	 */
	private IPNBPlan pnbPlan;

	/**
	 * Used by exactly two methods, uploadImprestAccBillAndAllPlanBill and forcedToPayImprest. The
	 * getter and setter use the same spelling as the field, so any JavaBeans-style property
	 * reference must be pnbImrpest.
	 */
	private IPNBImprestBusiness pnbImrpest;

	/**
	 * Getters return the collaborator object itself, so a caller holding it can bypass this
	 * facade. They return null until the matching setter has run.
	 */
	public IPNBImprestBusiness getPnbImrpest() {
		return pnbImrpest;
	}

	/**
	 * Setters replace the reference without checks. Passing null is accepted here and only fails
	 * later, at the first routed call.
	 */
	public void setPnbImrpest(IPNBImprestBusiness pnbImrpest) {
		this.pnbImrpest = pnbImrpest;
	}

	public IPNBBank getPnbBank() {
		return pnbBank;
	}

	public void setPnbBank(IPNBBank pnbBank) {
		this.pnbBank = pnbBank;
	}

	public IPNBExchange getPnbExchange() {
		return pnbExchange;
	}

	public void setPnbExchange(IPNBExchange pnbExchange) {
		this.pnbExchange = pnbExchange;
	}

	public IPNBGlBlance getPnbGlBlance() {
		return pnbGlBlance;
	}

	public void setPnbGlBlance(IPNBGlBlance pnbGlBlance) {
		this.pnbGlBlance = pnbGlBlance;
	}

	public IPNBPayAccBill getPnbPayAccBill() {
		return pnbPayAccBill;
	}

	public void setPnbPayAccBill(IPNBPayAccBill pnbPayAccBill) {
		this.pnbPayAccBill = pnbPayAccBill;
	}

	public IPNBPayAgentBill getPnbPayAgentBill() {
		return pnbPayAgentBill;
	}

	public void setPnbPayAgentBill(IPNBPayAgentBill pnbPayAgentBill) {
		this.pnbPayAgentBill = pnbPayAgentBill;
	}

	public IPNBPayClearBill getPnbPayClearBill() {
		return pnbPayClearBill;
	}

	public void setPnbPayClearBill(IPNBPayClearBill pnbPayClearBill) {
		this.pnbPayClearBill = pnbPayClearBill;
	}

	public IPNBPayDayBill getPnbPayDayBill() {
		return pnbPayDayBill;
	}

	public void setPnbPayDayBill(IPNBPayDayBill pnbPayDayBill) {
		this.pnbPayDayBill = pnbPayDayBill;
	}

	public IPNBPayEnBill getPnbPayEnBill() {
		return pnbPayEnBill;
	}

	public void setPnbPayEnBill(IPNBPayEnBill pnbPayEnBill) {
		this.pnbPayEnBill = pnbPayEnBill;
	}

	public IPNBPayVoucher getPnbPayVoucher() {
		return pnbPayVoucher;
	}

	public void setPnbPayVoucher(IPNBPayVoucher pnbPayVoucher) {
		this.pnbPayVoucher = pnbPayVoucher;
	}

	public IPNBPayVoucherBill getPnbPayVoucherBill() {
		return pnbPayVoucherBill;
	}

	public void setPnbPayVoucherBill(IPNBPayVoucherBill pnbPayVoucherBill) {
		this.pnbPayVoucherBill = pnbPayVoucherBill;
	}

	public IPNBPlan getPnbPlan() {
		return pnbPlan;
	}

	public void setPnbPlan(IPNBPlan pnbPlan) {
		this.pnbPlan = pnbPlan;
	}

	public IPNBCommon getPnbCommon() {
		return pnbCommon;
	}

	public void setPnbCommon(IPNBCommon pnbCommon) {
		this.pnbCommon = pnbCommon;
	}

	/**
	 * The generate... methods pass list, headInfo, currentUser and isWriteLog through in the same
	 * order. The List that pnbExchange returns reaches the caller as is, null included.
	 */
	public List generatePayAccBill(List list, HeadInfo headInfo,
			CurrentUser currentUser, boolean isWriteLog) {
		return pnbExchange.generatePayAccBill(list, headInfo, currentUser,
				isWriteLog);
	}

	public List generatePayAgentBill(List list, HeadInfo headInfo,
			CurrentUser currentUser, boolean isWriteLog) {

		return pnbExchange.generatePayAgentBill(list, headInfo, currentUser,
				isWriteLog);
	}

	public List generatePayClearBill(List list, HeadInfo headInfo,
			CurrentUser currentUser, boolean isWriteLog) {

		return pnbExchange.generatePayClearBill(list, headInfo, currentUser,
				isWriteLog);
	}

	public List generatePayDayBill(List list, HeadInfo headInfo,
			CurrentUser currentUser, boolean isWriteLog) {
		return pnbExchange.generatePayDayBill(list, headInfo, currentUser,
				isWriteLog);
	}

	public List generatePayVoucherBill(List list, HeadInfo headInfo,
			CurrentUser currentUser, boolean isWriteLog) {
		return pnbExchange.generatePayVoucherBill(list, headInfo, currentUser,
				isWriteLog);
	}

	/**
	 * Card bills are passed as a Map with no HeadInfo, and no isWriteLog flag is forwarded for
	 * them, unlike the other generate methods.
	 */
	public List generatePayCardBill(Map cardBillMap, CurrentUser currentUser) {
		return pnbExchange.generatePayCardBill(cardBillMap, currentUser);
	}

	/**
	 * The upload... methods hand back pnbExchange's String result untouched; this class does not
	 * inspect or interpret it.
	 */
	public String uploadPayAccBill(List list, HeadInfo headInfo,
			CurrentUser currentUser, boolean isWriteLog) {
		return pnbExchange.uploadPayAccBill(list, headInfo, currentUser,
				isWriteLog);
	}

	public String uploadPayAgentBill(List list, HeadInfo headInfo,
			CurrentUser currentUser, boolean isWriteLog) {
		return pnbExchange.uploadPayAgentBill(list, headInfo, currentUser,
				isWriteLog);
	}

	public String uploadPayClearBill(List list, HeadInfo headInfo,
			CurrentUser currentUser, boolean isWriteLog) {
		return pnbExchange.uploadPayClearBill(list, headInfo, currentUser,
				isWriteLog);
	}

	public String uploadPayDayBill(List list, HeadInfo headInfo,
			CurrentUser currentUser, boolean isWriteLog) {
		return pnbExchange.uploadPayDayBill(list, headInfo, currentUser,
				isWriteLog);
	}

	/**
	 * Routed to uploadPayVoucherBillBySmallTrans rather than to a method of the same name. A
	 * change to any exchange method literally named uploadPayVoucherBill therefore does not affect
	 * this path.
	 */
	public String uploadPayVoucherBill(List list, HeadInfo headInfo,
			CurrentUser currentUser, boolean isWriteLog) {
		return pnbExchange.uploadPayVoucherBillBySmallTrans(list, headInfo,
				currentUser, isWriteLog);
	}

	public String uploadPayCardBill(Map cardBillMap, CurrentUser currentUser) {
		return pnbExchange.uploadPayCardBill(cardBillMap, currentUser);
	}

	/**
	 * is_end and isUpdatePayDate are forwarded first, in that order, ahead of the bill list.
	 * Swapping the two booleans at a call site still compiles but passes each flag into the
	 * other's position.
	 */
	public String uploadRealPayVoucherBill(boolean is_end,
			boolean isUpdatePayDate, List payVoucherBillList,
			HeadInfo headInfo, CurrentUser currentUser, boolean isWriteLog) {
		return pnbExchange.uploadRealPayVoucherBill(is_end, isUpdatePayDate,
				payVoucherBillList, headInfo, currentUser, isWriteLog);
	}

	/**
	 * typemap is forwarded as the second argument with no check on its keys or values.
	 */
	public String uploadVoucherAndSalary(List list, Map typemap,
			CurrentUser currentUser, boolean isWriteLog) {
		return pnbExchange.uploadVoucherAndSalary(list, typemap, currentUser,
				isWriteLog);
	}

	public String getAccountNo() {
		return pnbCommon.getAccountNo();
	}

	/**
	 * days is passed through unchecked, so zero or negative values reach pnbCommon as given.
	 */
	public String getDateFromNow(int days) {
		return pnbCommon.getDateFromNow(days);
	}

	public List getPaySeq(String sequenceName) {
		return pnbCommon.getPaySeq(sequenceName);
	}

	public List getPayVoucherByBill(List billList, String billNo) {
		return pnbCommon.getPayVoucherByBill(billList, billNo);
	}

	public List getWFLog(String table, String billID) {
		return pnbCommon.getWFLog(table, billID);
	}

	/**
	 * billInterface is typed Object and forwarded without any type check; a mismatched object is
	 * left for pnbCommon to reject.
	 */
	public List loadBankInterfaceBillByID(String primaryKey, String pk_code,
			Object billInterface) {
		return pnbCommon.loadBankInterfaceBillByID(primaryKey, pk_code,
				billInterface);
	}

	public List loadDataBySql(CurrentUser currentUser, String parVouId) {
		return pnbCommon.loadDataBySql(currentUser, parVouId);
	}

	public List loadImprestCancelPM(String user) {
		return pnbCommon.loadImprestCancelPM(user);
	}

	public List loadPayVoucherNoWf(CurrentUser currentUser,
			WhereObject whereObject, FPaginationDTO paginationDTO) {
		return pnbCommon.loadPayVoucherNoWf(currentUser, whereObject,
				paginationDTO);
	}

	/**
	 * payVoucherTypeDeciver is an untyped Object passed through as the fourth argument, just as
	 * loadPlanVoucherXMLOrDTONoWf does for the plan collaborator.
	 */
	public List loadPayVoucherXMLOrDTONoWf(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO paginationDTO,
			Object payVoucherTypeDeciver) {
		return pnbCommon.loadPayVoucherXMLOrDTONoWf(currentUser, whereobj,
				paginationDTO, payVoucherTypeDeciver);
	}

	public String loadSysPara(String para_name) {
		return pnbCommon.loadSysPara(para_name);
	}

	/**
	 * This class keeps no running flag of its own. A second start, or a stop without a start, is
	 * handled entirely by pnbCommon, and its boolean is returned as given.
	 */
	public boolean startParseFileThread() {
		return pnbCommon.startParseFileThread();
	}

	public boolean stopParseFileThread() {
		return pnbCommon.stopParseFileThread();
	}

	/**
	 * This method and the bank-receipt methods below route to pnbBank, up to setPayConsign.
	 * withdrawReceipt_voucherBill and the two refund-receipt methods near the end go there too.
	 */
	public boolean dateJudge(String date) {
		return pnbBank.dateJudge(date);
	}

	/**
	 * CenterPayException from pnbBank is declared and allowed to propagate; nothing here catches
	 * it or converts it to a false result.
	 */
	public boolean deletePayBillInterface(String fileFlag, List mesGuidList)
			throws CenterPayException {
		return pnbBank.deletePayBillInterface(fileFlag, mesGuidList);
	}

	/**
	 * Passes this facade, not the raw collaborators, as the second argument. Any operation pnbBank
	 * invokes on that reference goes through the same routing and needs the corresponding setters
	 * to have run.
	 */
	public void doAutoRegister(CurrentUser currentUser) {
		pnbBank.doAutoRegister(currentUser, this);
	}

	public boolean doCommonImportXML(String pathname, CurrentUser currentUser) {
		return pnbBank.doCommonImportXML(pathname, currentUser);
	}

	public boolean doSaveAccReceiptBill_ExistedDetail(List list,
			CurrentUser curretUser, String business_type) {
		return pnbBank.doSaveAccReceiptBill_ExistedDetail(list, curretUser,
				business_type);
	}

	/**
	 * needLoadPayBill is forwarded unchanged and the List from pnbBank is returned as is, so an
	 * empty or null result comes straight from the bank collaborator.
	 */
	public List doSaveAccReceiptBill_existVoucher(List voucher,
			CurrentUser currentUser, boolean needLoadPayBill) {
		return pnbBank.doSaveAccReceiptBill_existVoucher(voucher, currentUser,
				needLoadPayBill);
	}

	public List doSaveRefundAgentReceiptBill_existVoucher(List list,
			CurrentUser currentuser) {
		return pnbBank.doSaveRefundAgentReceiptBill_existVoucher(list,
				currentuser);
	}

	public boolean doSaveAgentReceiptBill_ExistedDetail(List list,
			CurrentUser currentUser, String business_type) {
		return pnbBank.doSaveAgentReceiptBill_ExistedDetail(list, currentUser,
				business_type);
	}

	public List doSaveAgentReceiptBill_existVoucher(List list,
			CurrentUser currentUser) {
		return pnbBank.doSaveAgentReceiptBill_existVoucher(list, currentUser);
	}

	public boolean doSaveDailyReceiptBill_ExistedDetail(List dtoList,
			CurrentUser currentUser, String dayBillNo) {
		return pnbBank.doSaveDailyReceiptBill_ExistedDetail(dtoList,
				currentUser, dayBillNo);
	}

	public List doSaveDailyReceiptBill_existVoucher(List dtoList,
			CurrentUser currentUser, boolean needLoadPayBill) {
		return pnbBank.doSaveDailyReceiptBill_existVoucher(dtoList,
				currentUser, needLoadPayBill);
	}

	public boolean doSavePayVoucherBill(List list, CurrentUser currentUser) {
		return pnbBank.doSavePayVoucherBill(list, currentUser);
	}

	public boolean doSaveRealReceipt_ExistedBillDetail(List dataList,
			CurrentUser user) {
		return pnbBank.doSaveRealReceipt_ExistedBillDetail(dataList, user);
	}

	public boolean doSaveReceiptBill_ExistedBillDetail(List list,
			CurrentUser currentUser) {
		return pnbBank.doSaveReceiptBill_ExistedBillDetail(list, currentUser);
	}

	/**
	 * Two-step naming aside, the result is pnbBank's boolean; bankName is forwarded as the last
	 * argument.
	 */
	public boolean doSaveRefundAgentBill_Exchange(List dtoList,
			CurrentUser currentUser, String bankName) {
		return pnbBank.doSaveRefundAgentBill_Exchange(dtoList, currentUser,
				bankName);
	}

	/**
	 * This four-argument doSaveRefundAgentBill_salary returns a boolean and also takes bankName.
	 * The three-argument overload near the end returns a List instead, and overload resolution
	 * picks between them by argument count.
	 */
	public boolean doSaveRefundAgentBill_salary(List dataList, XMLData xml,
			CurrentUser currentUser, String bankName) {
		return pnbBank.doSaveRefundAgentBill_salary(dataList, xml, currentUser,
				bankName);
	}

	public List doSaveVouReceipt_comsionAndVoucher(List list,
			CurrentUser currentUser) {
		return pnbBank.doSaveVouReceipt_comsionAndVoucher(list, currentUser);
	}

	public boolean doSaveWithoutBillAndDetail(List list, CurrentUser user) {
		return pnbBank.doSaveWithoutBillAndDetail(list, user);
	}

	public boolean doSaveRealBillRefundReceipt(List list, CurrentUser currentUser) {
		return pnbBank.doSaveRealBillRefundReceipt(list, currentUser);
	}

	/**
	 * The four Strings are forwarded in the same order, and pnbBank's boolean is returned as the
	 * outcome.
	 */
	public boolean doUpdateCallBackState(String tableName, String must_id,
			String status, String meg) {
		return pnbBank.doUpdateCallBackState(tableName, must_id, status, meg);
	}

	public void doUpdatePayBillInterfaceState(CurrentUser currentUser,
			List payBillList, String fileFlag) {
		pnbBank.doUpdatePayBillInterfaceState(currentUser, payBillList,
				fileFlag);
	}

	/**
	 * Count and page loads are separate calls. A caller that pairs a count with a page gets two
	 * independent calls to the collaborator, with nothing shared between them in this class.
	 */
	public int loadPayBillInterfaceCount(CurrentUser currentUser,
			WhereObject whereObject, String net_flag) {
		return pnbBank.loadPayBillInterfaceCount(currentUser, whereObject,
				net_flag);
	}

	/**
	 * Returns the PageListBean from pnbBank rather than a bare List. Callers of the consign load
	 * therefore get the collaborator's page wrapper.
	 */
	public PageListBean loadPayConsign(CurrentUser currentUser,
			WhereObject where, FPaginationDTO paginationDTO) {
		return pnbBank.loadPayConsign(currentUser, where, paginationDTO);
	}

	public List loadPayVoucherInterfaceData(WhereObject whereObject,
			FPaginationDTO paginationDTO, String bankflag) {
		return pnbBank.loadPayVoucherInterfaceData(whereObject, paginationDTO,
				bankflag);
	}

	public List loadPayVoucherReceiptBill(CurrentUser currentUser,
			WhereObject whereObject, FPaginationDTO paginationDTO, String modeID) {
		return pnbBank.loadPayVoucherReceiptBill(currentUser, whereObject,
				paginationDTO, modeID);
	}

	public int loadPayVoucherReceiptBillCount(CurrentUser currentUser,
			WhereObject whereObject, String modeID) {
		return pnbBank.loadPayVoucherReceiptBillCount(currentUser,
				whereObject, modeID);
	}

	/**
	 * Two detail loads exist for receipts. This one and the DTO form below both take the same
	 * three arguments and differ only in the pnbBank method they reach.
	 */
	public List loadPayVoucherReceiptDetail(WhereObject whereObject,
			FPaginationDTO pageSet, String modeID) {
		return pnbBank.loadPayVoucherReceiptDetail(whereObject, pageSet,
				modeID);
	}

	public List loadPayVoucherReceiptDetailDTO(WhereObject wo,
			FPaginationDTO paginationDTO, String modeID) {
		return pnbBank.loadPayVoucherReceiptDetailDTO(wo, paginationDTO,
				modeID);
	}

	public boolean returnEnVoucherReceipt(List xmlList, CurrentUser currentUser) {
		return pnbBank.returnEnVoucherReceipt(xmlList, currentUser);
	}

	/**
	 * Both the XML list and the separate XMLData are passed through; which one pnbBank reads is
	 * decided there.
	 */
	public boolean returnSalaryVoucherReceipt(List xmlList, XMLData xmlData,
			CurrentUser curentUser) {
		return pnbBank.returnSalaryVoucherReceipt(xmlList, xmlData, curentUser);
	}

	/**
	 * Despite the set prefix, this is not a property setter: it forwards three arguments to
	 * pnbBank and returns its String.
	 */
	public String setPayConsign(List payConsignList, CurrentUser currentUser,
			String sendEnds) {
		return pnbBank.setPayConsign(payConsignList, currentUser, sendEnds);
	}

	/**
	 * This method and the plan methods down to loadPlanVoucherXMLOrDTONoWf go to pnbPlan, as does
	 * syncPlanRemain further down.
	 */
	public boolean doUpdateBill(String billNo, List payVoucherList,
			CurrentUser currentUser) {
		return pnbPlan.doUpdateBill(billNo, payVoucherList, currentUser);
	}

	public boolean doUpdatePlanClearBill(List planClearBillList,
			CurrentUser currentUser) {
		return pnbPlan.doUpdatePlanClearBill(planClearBillList, currentUser);
	}

	/**
	 * printFail and inter follow the pagination object in that order; inter is typed Object and is
	 * not checked here.
	 */
	public List loadBankInterfaceAccreditPlanClearBill(String strPKCode,
			String strDate, FPaginationDTO fPaginationDTO,
			String selectedBillNo, boolean printFail, Object inter) {
		return pnbPlan.loadBankInterfaceAccreditPlanClearBill(strPKCode,
				strDate, fPaginationDTO, selectedBillNo, printFail, inter);
	}

	public List loadNumAndMoneyByAccreditPlanClearBillSql(
			CurrentUser currentUser, String strPKCode, String strDate) {
		return pnbPlan.loadNumAndMoneyByAccreditPlanClearBillSql(currentUser,
				strPKCode, strDate);
	}

	public List loadPlanVoucherBySql(CurrentUser currentUser, String strPKCode) {
		return pnbPlan.loadPlanVoucherBySql(currentUser, strPKCode);
	}

	/**
	 * Unlike the list load below, this count takes no CurrentUser; only the WhereObject is
	 * forwarded.
	 */
	public int loadPlanVoucherCountNoWf(WhereObject whereobj) {
		return pnbPlan.loadPlanVoucherCountNoWf(whereobj);
	}

	public List loadPlanVoucherNoWf(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO paginationDTO) {
		return pnbPlan.loadPlanVoucherNoWf(currentUser, whereobj,
				paginationDTO);
	}

	public List loadPlanVoucherXMLOrDTONoWf(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO paginationDTO,
			Object payVoucherTypeDeciver) {
		return pnbPlan.loadPlanVoucherXMLOrDTONoWf(currentUser, whereobj,
				paginationDTO, payVoucherTypeDeciver);
	}

	/**
	 * Voucher-bill operations from here through updatePayVoucherBill go to pnbPayVoucherBill,
	 * except the two replace methods, which add their own control flow.
	 */
	public boolean checkBill_no(XMLData parData, String bill_no) {
		return pnbPayVoucherBill.checkBill_no(parData, bill_no);
	}

	/**
	 * Declared void, so a caller sees only a normal return or a CenterPayException thrown by
	 * pnbPayVoucherBill; no flag reports the check result.
	 */
	public void checkCheck_no(XMLData parData, String check_no,
			CurrentUser currentUser) throws CenterPayException {
		pnbPayVoucherBill.checkCheck_no(parData, check_no, currentUser);
	}

	public boolean deletePayVoucherBill(List paybillData, CurrentUser currentUser) {
		return pnbPayVoucherBill.deletePayVoucherBill(paybillData, currentUser);
	}

	public boolean deleteRealMatchBill(List paVceList, CurrentUser currentUser) {
		return pnbPayVoucherBill.deleteRealMatchBill(paVceList, currentUser);
	}

	/**
	 * replaceRealPayBill and replaceRefundPayBill both reuse this same collaborator method as
	 * their first step.
	 */
	public boolean deleteRealPayBill(List paybillData, CurrentUser currentUser) {
		return pnbPayVoucherBill.deleteRealPayBill(paybillData, currentUser);
	}

	/**
	 * An edit of a real-pay bill: the old bill is deleted and the new one inserted in this one
	 * call, so a failed insert rolls the delete back with it.
	 */
	public boolean replaceRealPayBill(List oldBillData, List newPayData,
			CurrentUser currentUser) {
		// The && short-circuits. Delete true and insert true gives true. Delete false skips the
		// insert and throws. Delete true and insert false throws after both calls have run.
		if (pnbPayVoucherBill.deleteRealPayBill(oldBillData, currentUser)
				&& pnbPayVoucherBill.insertRealPayVoucherBill(newPayData, currentUser)) {
			// The method never returns false: success returns true and every other path ends in
			// the throw, so callers must catch the exception rather than test the result.
			return true;
		}
		// One fixed message serves both failing steps, so the exception does not say whether the
		// delete or the insert returned false.
		throw new CenterPayException("修改失败！");
	}

	/**
	 * As replaceRealPayBill, for a refund bill and its refund voucher.
	 */
	public boolean replaceRefundPayBill(List oldBillData, List newPayData,
			CurrentUser currentUser) {
		// Uses the same deleteRealPayBill step for the old data; only the insert differs, going to
		// insertRefundPayVoucher. The short-circuit order and the true-or-throw result match
		// replaceRealPayBill.
		if (pnbPayVoucherBill.deleteRealPayBill(oldBillData, currentUser)
				&& pnbPayVoucherBill.insertRefundPayVoucher(newPayData, currentUser)) {
			return true;
		}
		throw new CenterPayException("修改失败！");
	}

	public boolean deleteRefundPayVoucher(List voubillData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.deleteRefundPayVoucher(voubillData,
				currentUser);
	}

	/**
	 * Takes no CurrentUser and returns nothing, so there is no success flag; only an exception
	 * from pnbPayVoucherBill signals failure.
	 */
	public void delRealPayVoucherBill(List billList) {
		pnbPayVoucherBill.delRealPayVoucherBill(billList);
	}

	public boolean delSalaryPayVoucherBill(List billList,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.delSalaryPayVoucherBill(billList, currentUser);
	}

	public boolean desertRealPayBill(List paybillData, CurrentUser currentUser) {
		return pnbPayVoucherBill.desertRealPayBill(paybillData, currentUser);
	}

	public boolean desertGovAndDLLRealPayBill(List paybillData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.desertGovAndDLLRealPayBill(paybillData,
				currentUser);
	}

	public boolean doBlankoutAdjustSubject(List enVoucherList,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doBlankoutAdjustSubject(enVoucherList,
				currentUser);
	}

	public boolean doBlankoutAndInsertRefundPayVoucher(List billList,
			List addrecords, CurrentUser currentUser) {
		return pnbPayVoucherBill.doBlankoutAndInsertRefundPayVoucher(billList,
				addrecords, currentUser);
	}

	public boolean doBlankoutPayBill(List paybillData, CurrentUser currentUser) {
		return pnbPayVoucherBill.doBlankoutPayBill(paybillData, currentUser);
	}

	public boolean doBlankoutGovAndDLLPayBill(List paybillData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doBlankoutGovAndDLLPayBill(paybillData,
				currentUser);
	}

	public boolean doBlankRealPayVoucherBill(List voucherBillList,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doBlankRealPayVoucherBill(voucherBillList,
				currentUser);
	}

	/**
	 * modulename is forwarded between the bill list and the user, the same position it takes in
	 * the other check, cancel and send-back methods here.
	 */
	public boolean doCancelCheckRealPayVoucherBill(List paybillData,
			String modulename, CurrentUser currentUser) {
		return pnbPayVoucherBill.doCancelCheckRealPayVoucherBill(paybillData,
				modulename, currentUser);
	}

	/**
	 * Argument order differs from the method above: CurrentUser comes first and the bill list
	 * second, and pnbPayVoucherBill receives them in that order.
	 */
	public boolean doCancelCheckRealVoucherBill(CurrentUser currentUser,
			List paybillData) {
		return pnbPayVoucherBill
				.doCancelCheckRealVoucherBill(currentUser, paybillData);
	}

	public boolean doCancelConfirmPayVoucherBill(List payBillData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doCancelConfirmPayVoucherBill(payBillData,
				currentUser);
	}

	public boolean doCancelConfirmPayVoucherBillIsEnd(List payBillData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doCancelConfirmPayVoucherBillIsEnd(
				payBillData, currentUser);
	}

	public boolean doCancelPrintPayVoucherBill(List paybillData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doCancelPrintPayVoucherBill(paybillData,
				currentUser);
	}

	public boolean doCancelRealPayVoucherBill(List paybillData,
			String modulename, CurrentUser currentUser) {
		return pnbPayVoucherBill.doCancelRealPayVoucherBill(paybillData,
				modulename, currentUser);
	}

	public boolean doCancelSendBackRealPayVoucherBill(List paybillData,
			String panelname, CurrentUser currentUser) {
		return pnbPayVoucherBill.doCancelSendBackRealPayVoucherBill(paybillData,
				panelname, currentUser);
	}

	/**
	 * Returns a String where the matching cancel and send-back calls return boolean; the text
	 * comes unchanged from pnbPayVoucherBill.
	 */
	public String doCheckRealPayVoucherBill(List paybillData, String modulename,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doCheckRealPayVoucherBill(paybillData,
				modulename, currentUser);
	}

	public boolean doCheckRealVoucherBill(CurrentUser currentUser,
			List paybillData, int is_end) {
		return pnbPayVoucherBill.doCheckRealVoucherBill(currentUser,
				paybillData, is_end);
	}

	/**
	 * is_end and pay_date are both plain ints after the bill list. Swapping them at a call site
	 * compiles and passes each value into the other's position.
	 */
	public boolean doConfirmPayVoucherBill(CurrentUser currentUser,
			List PayBillData, int is_end, int pay_date) {
		return pnbPayVoucherBill.doConfirmPayVoucherBill(currentUser,
				PayBillData, is_end, pay_date);
	}

	public boolean doConfirmRealVoucherBillReturn(CurrentUser currentUser,
			List paybillData, int is_end) {
		return pnbPayVoucherBill.doConfirmRealVoucherBillReturn(currentUser,
				paybillData, is_end);
	}

	public boolean doConfirmVoucherBillReturn(CurrentUser currentUser,
			List paybillData) {
		return pnbPayVoucherBill
				.doConfirmVoucherBillReturn(currentUser, paybillData);
	}

	public boolean doCreatePayVoucherbill(List addrecords,
			CurrentUser currentUser, String gpbcode) {
		return pnbPayVoucherBill.doCreatePayVoucherbill(addrecords,
				currentUser, gpbcode);
	}

	/**
	 * Declares Exception, so callers must catch or declare it. The gatherResult array is passed by
	 * reference, so any element pnbPayVoucherBill writes into it is visible to the caller
	 * afterwards.
	 */
	public void doCreatePayVoucherBillBySpecialWay(List list, List paramList2,
			String[] gatherResult, CurrentUser user, String gpbcode)
			throws Exception {
		pnbPayVoucherBill.doCreatePayVoucherBillBySpecialWay(list, paramList2,
				gatherResult, user, gpbcode);
	}

	public boolean doCreateUniteBill(List toBillData, int i, List alSplitRuleDtos,
			CurrentUser user, String localgpbcode) {
		return pnbPayVoucherBill.doCreateUniteBill(toBillData, i,
				alSplitRuleDtos, user, localgpbcode);
	}

	/**
	 * Real-pay bill edits have three routes. This method and modifyRealPayVoucherBill1 go to
	 * pnbPayVoucherBill, while modifyRealPayVoucherBill(List, List, CurrentUser) goes to
	 * pnbPayVoucher. Each facade method therefore reaches a different collaborator method.
	 */
	public boolean doModifyRealPayVoucherBill(List oldData, List newData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doModifyRealPayVoucherBill(oldData, newData,
				currentUser);
	}

	public boolean doPrintAccreditPayVoucherNoSum(List dtoList,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doPrintAccreditPayVoucherNoSum(dtoList,
				currentUser);
	}

	public boolean doPrintPayVoucherBill(List paybillData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doPrintPayVoucherBill(paybillData, currentUser);
	}

	public boolean doRecallVoucherBill(List paVceList, CurrentUser currentUser,
			String previousModuleID) {
		return pnbPayVoucherBill.doRecallVoucherBill(paVceList, currentUser,
				previousModuleID);
	}

	public boolean doReturnPayVoucherBill(List paybillData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doReturnPayVoucherBill(paybillData,
				currentUser);
	}

	public boolean doSaveBill_no(XMLData parData, String bill_no,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.doSaveBill_no(parData, bill_no, currentUser);
	}

	public boolean doSendBackRealPayVoucherBill(List paybillData,
			String modulename, CurrentUser currentUser) {
		return pnbPayVoucherBill.doSendBackRealPayVoucherBill(paybillData,
				modulename, currentUser);
	}

	/**
	 * Here addrecords is a String, not the List it is in doCreatePayVoucherbill. The user and
	 * WhereObject also come first, in that order.
	 */
	public boolean doSumCreatePayVoucherbill(CurrentUser cu,
			WhereObject wo, String addrecords) {
		return pnbPayVoucherBill.doSumCreatePayVoucherbill(cu, wo, addrecords);
	}

	/**
	 * Returns pnbPayVoucherBill's String as is, with no parsing or increment applied in this
	 * class.
	 */
	public String getMaxCheck_no(XMLData parData, CurrentUser currentUser) {
		return pnbPayVoucherBill.getMaxCheck_no(parData, currentUser);
	}

	public boolean insertAccreditPayVoucherBillReq(List addrecords,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.insertAccreditPayVoucherBillReq(addrecords,
				currentUser);
	}

	public boolean insertPayVoucherOfAdjustSubject(List enVoucherList,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.insertPayVoucherOfAdjustSubject(enVoucherList,
				currentUser);
	}

	public boolean insertRealPayVoucherBill(List payvoucherbilldtos,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.insertRealPayVoucherBill(payvoucherbilldtos,
				currentUser);
	}

	public boolean insertRefundPayVoucher(List addrecords,
			CurrentUser currentUser) {
		return pnbPayVoucherBill
				.insertRefundPayVoucher(addrecords, currentUser);
	}

	public boolean insertRefundRealPayVoucherBill(List payvoucherbilldtos,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.insertRefundRealPayVoucherBill(
				payvoucherbilldtos, currentUser);
	}

	public boolean insertRefundVoucherBill(List addrecords,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.insertRefundVoucherBill(addrecords,
				currentUser);
	}

	public List loadDirectorPayCreatedVoucherBill(CurrentUser currentUser,
			WhereObject map, String moduleID, FPaginationDTO fPaginationDTO) {
		return pnbPayVoucherBill.loadDirectorPayCreatedVoucherBill(
				currentUser, map, moduleID, fPaginationDTO);
	}

	public int loadDirectorPayCreatedVoucherBillCount(CurrentUser currentUser,
			WhereObject map, String moduleID) {
		return pnbPayVoucherBill.loadDirectorPayCreatedVoucherBillCount(
				currentUser, map, moduleID);
	}

	public List loadExportPayVoucherBill(CurrentUser currentUser,
			WhereObject wo, String moduleID, FPaginationDTO paginationDTO) {
		return pnbPayVoucherBill.loadExportPayVoucherBill(currentUser, wo,
				moduleID, paginationDTO);
	}

	public List loadNumAndMoneyBySql(CurrentUser currentUser, String moduleID) {
		return pnbPayVoucherBill.loadNumAndMoneyBySql(currentUser, moduleID);
	}

	public PageListBean loadPaySalaryDetail(WhereObject whereObject,
			FPaginationDTO paginationDTO) {
		return pnbPayVoucherBill.loadPaySalaryDetail(whereObject,
				paginationDTO);
	}

	public List loadPayVoucherBill(CurrentUser currentUser, WhereObject map,
			String moduleID, FPaginationDTO fPaginationDTO) {
		return pnbPayVoucherBill.loadPayVoucherBill(currentUser, map, moduleID,
				fPaginationDTO);

	}
	
	/**
	 * Unlike loadPayVoucherBill above, no moduleID is passed: only the user, WhereObject and
	 * pagination.
	 */
	public List loadPayVoucherBillAsDetail(CurrentUser currentUser, WhereObject map,
			FPaginationDTO fPaginationDTO) {
		return pnbPayVoucherBill.loadPayVoucherBillAsDetail(currentUser, map, 
				fPaginationDTO);
	}

	/**
	 * Three counts follow that share the user and WhereObject but differ in the third String:
	 * wfState here, then strWhere, then str. Each is forwarded untouched to its own collaborator
	 * method.
	 */
	public int loadPayVoucherBillCount(CurrentUser currentUser,
			WhereObject whereObject, String wfState) {
		return pnbPayVoucherBill.loadPayVoucherBillCount(currentUser,
				whereObject, wfState);
	}

	public int loadPayVoucherBillCountNoWf(CurrentUser currentUser,
			WhereObject whereobj, String strWhere) {
		return pnbPayVoucherBill.loadPayVoucherBillCountNoWf(currentUser,
				whereobj, strWhere);
	}

	public int loadPayVoucherBillCountTotal(CurrentUser currentUser,
			WhereObject map, String str) {
		return pnbPayVoucherBill.loadPayVoucherBillCountTotal(currentUser, map,
				str);
	}

	/**
	 * Takes only a voucher id and reaches pnbPayVoucherBill. loadPayVoucherDetail1, further down,
	 * adds a budget flag and goes to pnbPayVoucher instead.
	 */
	public List loadPayVoucherDetail(String voucherID) {
		return pnbPayVoucherBill.loadPayVoucherDetail(voucherID);
	}

	public boolean modifyRealPayVoucherBill1(PayVoucherBillDTO oldData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.modifyRealPayVoucherBill1(oldData,
				currentUser);
	}

	public boolean updatePayVoucherBill(List paybillData,
			CurrentUser currentUser) {
		return pnbPayVoucherBill.updatePayVoucherBill(paybillData, currentUser);
	}

	/**
	 * Payment-request and voucher methods from here through updateCheckNo route to pnbPayVoucher.
	 * The amount comes back as a String exactly as the collaborator formats it.
	 */
	public String loadCanUseMoneyOfNoBudget(String id) {
		return pnbPayVoucher.loadCanUseMoneyOfNoBudget(id);
	}

	public boolean deletePayReq(List records, CurrentUser currentUser) {
		return pnbPayVoucher.deletePayReq(records, currentUser);
	}

	public boolean deleteGovAndPMPayReq(List records, CurrentUser currentUser) {
		return pnbPayVoucher.deleteGovAndPMPayReq(records, currentUser);
	}

	/**
	 * The bill interface arrives as one String, along with fileFlag and flag, and all are
	 * forwarded in the same order.
	 */
	public boolean doAdmitPayEnVoucherByString(String billInterfaceString,
			String fileFlag, CurrentUser currentuser, String flag) {
		return pnbPayVoucher.doAdmitPayEnVoucherByString(billInterfaceString,
				fileFlag, currentuser, flag);
	}

	public boolean doBlankoutPayReq(List records, CurrentUser currentUser) {
		return pnbPayVoucher.doBlankoutPayReq(records, currentUser);
	}

	public boolean doBlankoutGovAndDLLPayReq(List records,
			CurrentUser currentUser) {
		return pnbPayVoucher.doBlankoutGovAndDLLPayReq(records, currentUser);
	}

	public boolean doCancelCheckPayReq(List records, String modulename,
			CurrentUser currentUser) {
		return pnbPayVoucher.doCancelCheckPayReq(records, modulename,
				currentUser);
	}

	public boolean doCancelSendbackPayReq(List records, String modulename,
			CurrentUser currentUser) {
		return pnbPayVoucher.doCancelSendbackPayReq(records, modulename,
				currentUser);
	}

	/**
	 * Returns a String, while the send-back and cancel counterparts around it return boolean.
	 */
	public String doCheckPayReq(List paRecord, String moduleid,
			CurrentUser currentUser) {
		return pnbPayVoucher.doCheckPayReq(paRecord, moduleid, currentUser);
	}

	public boolean doModifyPayee(XMLData parData) {
		return pnbPayVoucher.doModifyPayee(parData);
	}

	public boolean doSendbackPayReq(List paRecord, String moduleid,
			CurrentUser currentUser) {
		return pnbPayVoucher.doSendbackPayReq(paRecord, moduleid, currentUser);
	}

	public String doSzRealPayRaqCheck(List paRecord, String moduleid,
			CurrentUser currentUser) {
		return pnbPayVoucher.doSzRealPayRaqCheck(paRecord, moduleid,
				currentUser);
	}

	public PayVoucherDTO findPayReq(String id) {
		return pnbPayVoucher.findPayReq(id);
	}

	public List getPayEnVoucherByVoucherNO(String voucherNO, String pk_code) {
		return pnbPayVoucher.getPayEnVoucherByVoucherNO(voucherNO, pk_code);
	}

	public List getPayVoucherByBillNO(String paybillNO, String moduleID,
			String paybillID, CurrentUser cu) {
		return pnbPayVoucher.getPayVoucherByBillNO(paybillNO, moduleID,
				paybillID, cu);
	}

	public List getPayVoucherByBillNONew(String paybillNO, String moduleID,
			String paybillID, CurrentUser cu, FPaginationDTO paginationDTO) {
		return pnbPayVoucher.getPayVoucherByBillNONew(paybillNO, moduleID,
				paybillID, cu, paginationDTO);
	}

	/**
	 * The facade name spells BILLNO in capitals, but the call targets
	 * loadPayVoucherByBillNONewCount. It is the count partner of getPayVoucherByBillNONew above.
	 */
	public int loadPayVoucherByBILLNONewCount(String paybillNO,
			String moduleID, String paybillID, CurrentUser cu) {
		return pnbPayVoucher.loadPayVoucherByBillNONewCount(paybillNO,
				moduleID, paybillID, cu);
	}

	public boolean insertPayReq(List records, CurrentUser currentUser) {
		return pnbPayVoucher.insertPayReq(records, currentUser);
	}

	/**
	 * Takes a single PayVoucherDTO plus a list of gpbranIDs instead of a record list;
	 * modifyGovAndPMPayReq mirrors this with an old and a new DTO.
	 */
	public boolean insertGovAndPMPayReq(PayVoucherDTO payReqDTO,
			CurrentUser currentUser, List gpbranIDs) {
		return pnbPayVoucher.insertGovAndPMPayReq(payReqDTO, currentUser,
				gpbranIDs);
	}

	/**
	 * Two XMLData objects are forwarded in fixed order: originalData first, then amnestyData.
	 */
	public boolean insertRealBudgetSetData(XMLData originalData,
			XMLData amnestyData, CurrentUser currentUser) {
		return pnbPayVoucher.insertRealBudgetSetData(originalData, amnestyData,
				currentUser);
	}

	public boolean insertRefundRealPayReq(List records, CurrentUser currentUser) {
		return pnbPayVoucher.insertRefundRealPayReq(records, currentUser);
	}

	public boolean insertVoucherAndBillofAdjustSubject(List minusRecords,
			List plusRecords, CurrentUser currentUser) {
		return pnbPayVoucher.insertVoucherAndBillofAdjustSubject(minusRecords,
				plusRecords, currentUser);
	}

	public String loadBillTypeServices(String payex_id, XMLData boudgetSetDto) {
		return pnbPayVoucher.loadBillTypeServices(payex_id, boudgetSetDto);
	}

	public List loadContractByPayVoucher(XMLData boudgetSetDto) {
		return pnbPayVoucher.loadContractByPayVoucher(boudgetSetDto);
	}

	public List loadDirectPayVoucherByOldID(String old_pay_id) {
		return pnbPayVoucher.loadDirectPayVoucherByOldID(old_pay_id);
	}

	public List loadPayReq(CurrentUser currentUser, WhereObject whereObject,
			String moduleID, FPaginationDTO paginationDTO) {
		return pnbPayVoucher.loadPayReq(currentUser, whereObject, moduleID,
				paginationDTO);
	}

	public List loadPayReqByValueSet(CurrentUser currentUser,
			WhereObject whereObject, String moduleID,
			FPaginationDTO paginationDTO, boolean isWorkbench) {
		return pnbPayVoucher.loadPayReqByValueSet(currentUser, whereObject,
				moduleID, paginationDTO, isWorkbench);
	}

	public int loadPayReqCount(CurrentUser currentUser, WhereObject whereObject,
			String strEx) {
		return pnbPayVoucher.loadPayReqCount(currentUser, whereObject, strEx);
	}

	public List loadPayReqNoWf(CurrentUser currentUser, WhereObject whereObject,
			String moduleID, FPaginationDTO fPaginationDTO) {
		return pnbPayVoucher.loadPayReqNoWf(currentUser, whereObject,
				moduleID, fPaginationDTO);
	}

	public List loadPayReqNoWfNext(CurrentUser currentUser,
			WhereObject whereObject, String moduleID,
			FPaginationDTO paginationDTO) {
		return pnbPayVoucher.loadPayReqNoWfNext(currentUser, whereObject,
				moduleID, paginationDTO);
	}

	/**
	 * The fully qualified WhereObject is the same class as the imported one, so the parameter type
	 * matches the other loads. The int from is forwarded last.
	 */
	public List loadPaySumReq(CurrentUser currentUser,
			com.milatec.pay.common.util.WhereObject whereobj,
			String parEnCode, FPaginationDTO fPaginationDTO, int from) {
		return pnbPayVoucher.loadPaySumReq(currentUser, whereobj, parEnCode,
				fPaginationDTO, from);
	}

	public List loadPayVoucher(CurrentUser currentUser, WhereObject whereobj,
			String parEnCode, FPaginationDTO fPaginationDTO) {
		return pnbPayVoucher.loadPayVoucher(currentUser, whereobj, parEnCode,
				fPaginationDTO);
	}

	public List loadPayVoucherByOldID(String old_pay_id) {
		return pnbPayVoucher.loadPayVoucherByOldID(old_pay_id);
	}

	public int loadPayVoucherCount(CurrentUser currentUser,
			WhereObject whereobj, String strSql) {
		return pnbPayVoucher.loadPayVoucherCount(currentUser, whereobj, strSql);
	}

	public int loadPayVoucherCountNoWf(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO fPaginationDTO) {
		return pnbPayVoucher.loadPayVoucherCountNoWf(currentUser, whereobj,
				fPaginationDTO);
	}

	/**
	 * The budget flag selects nothing here; it is passed to pnbPayVoucher, which decides what it
	 * changes.
	 */
	public List loadPayVoucherDetail1(String voucherID, boolean budget) {
		return pnbPayVoucher.loadPayVoucherDetail1(voucherID, budget);
	}

	public List loadPayVoucherDetailInfo() {
		return pnbPayVoucher.loadPayVoucherDetailInfo();
	}

	public List loadPayVoucherNoBudget(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO paginationDTO) {
		return pnbPayVoucher.loadPayVoucherNoBudget(currentUser, whereobj,
				paginationDTO);
	}

	public int loadPayVoucherNumNoBudget(CurrentUser currentUser,
			WhereObject whereocj) {
		return pnbPayVoucher.loadPayVoucherNumNoBudget(currentUser, whereocj);
	}

	public List loadPayVoucherStatus(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO paginationDTO) {
		return pnbPayVoucher.loadPayVoucherStatus(currentUser, whereobj,
				paginationDTO);
	}

	public int loadPayVoucherStatusCount(CurrentUser currentUser,
			WhereObject whereobj) {
		return pnbPayVoucher.loadPayVoucherStatusCount(currentUser, whereobj);
	}

	public List loadRefundDirectPayVoucherByOldID(String old_pay_id) {
		return pnbPayVoucher.loadRefundDirectPayVoucherByOldID(old_pay_id);
	}

	/**
	 * Refund money has two routes: this method with BSI goes to pnbPayVoucher, while
	 * loadRefundMoney below goes to pnbGlBlance. Both take an FCtrlRecordDTO.
	 */
	public String loadRefundMoneyWithBSI(FCtrlRecordDTO dto) {
		return pnbPayVoucher.loadRefundMoneyWithBSI(dto);
	}

	public List loadRefundPayVoucherByOldID(String old_pay_id) {
		return pnbPayVoucher.loadRefundPayVoucherByOldID(old_pay_id);
	}

	public boolean modifyBac(List oldPayBillData, CurrentUser currentUser) {
		return pnbPayVoucher.modifyBac(oldPayBillData, currentUser);
	}

	public boolean modifyBap(List oldPayEnVoucherList, CurrentUser currentUser) {
		return pnbPayVoucher.modifyBap(oldPayEnVoucherList, currentUser);
	}

	public boolean modifyPayReq(List oldPayData, List newPayData,
			CurrentUser currentUser) {
		return pnbPayVoucher
				.modifyPayReq(oldPayData, newPayData, currentUser);
	}

	public boolean modifyGovAndPMPayReq(PayVoucherDTO oldPayDTO,
			PayVoucherDTO newPayDTO, CurrentUser currentUser, List gpbranIDs) {
		return pnbPayVoucher.modifyGovAndPMPayReq(oldPayDTO, newPayDTO,
				currentUser, gpbranIDs);
	}

	/**
	 * This list-based modify goes to pnbPayVoucher, not pnbPayVoucherBill, even though its name
	 * matches the voucher-bill methods.
	 */
	public boolean modifyRealPayVoucherBill(List oldPayData, List newPayData,
			CurrentUser currentUser) {
		return pnbPayVoucher.modifyRealPayVoucherBill(oldPayData, newPayData,
				currentUser);
	}

	public boolean modifyRefundPayVoucher(List oldPayData, List newPayData,
			CurrentUser currentUser) {
		return pnbPayVoucher.modifyRefundPayVoucher(oldPayData, newPayData,
				currentUser);
	}

	/**
	 * CenterPayException is declared and passes through from pnbPayVoucher uncaught.
	 */
	public boolean realSubjectAdjust(List list, CurrentUser currentuser)
			throws CenterPayException {
		return pnbPayVoucher.realSubjectAdjust(list, currentuser);
	}

	/**
	 * void: any failure reaches the caller only as an exception.
	 */
	public void updateCheckNo(List paybillData, CurrentUser currentUser) {
		pnbPayVoucher.updateCheckNo(paybillData, currentUser);
	}

	/**
	 * Daily-bill methods from here through loadPayDayBillNoWf route to pnbPayDayBill, and each
	 * returns that collaborator's result unchanged.
	 */
	public boolean deletePayDaybill(List paybillData, CurrentUser currentUser) {
		return pnbPayDayBill.deletePayDaybill(paybillData, currentUser);
	}

	public boolean doCancelConfirmPayDayBill(List payBillData,
			CurrentUser currentUser) {
		return pnbPayDayBill.doCancelConfirmPayDayBill(payBillData,
				currentUser);
	}

	public boolean doCancelPrintPayDayBill(List paybillData,
			CurrentUser currentUser) {
		return pnbPayDayBill
				.doCancelPrintPayDayBill(paybillData, currentUser);
	}

	public boolean doConfirmPayDayBill(List payBillData, CurrentUser currentUser) {
		return pnbPayDayBill.doConfirmPayDayBill(payBillData, currentUser);
	}

	public boolean doCreatePayDaybill(List list, CurrentUser currentUser) {
		return pnbPayDayBill.doCreatePayDaybill(list, currentUser);
	}

	public boolean doPrintPayDayBill(List paybillData, CurrentUser currentUser) {
		return pnbPayDayBill.doPrintPayDayBill(paybillData, currentUser);
	}

	public List loadExportPayDayBill(CurrentUser cu, WhereObject wo,
			String moduleID, FPaginationDTO QQ) {
		return pnbPayDayBill.loadExportPayDayBill(cu, wo, moduleID, QQ);
	}

	public List loadPayDayBill(CurrentUser currentUser, WhereObject whereObject,
			String moduleID, FPaginationDTO paginationDTO) {
		return pnbPayDayBill.loadPayDayBill(currentUser, whereObject, moduleID,
				paginationDTO);
	}

	public int loadPayDayBillCount(CurrentUser currentUser,
			WhereObject whereobj, String strSql) {
		return pnbPayDayBill.loadPayDayBillCount(currentUser, whereobj, strSql);
	}

	public int loadPayDayBillCountNoWf(CurrentUser currentUser,
			WhereObject whereobj, String strWhere) {
		return pnbPayDayBill.loadPayDayBillCountNoWf(currentUser, whereobj,
				strWhere);
	}

	public int loadPayDayBillCountTotal(CurrentUser currentUser,
			WhereObject whereobj, String strWhereKey) {
		return pnbPayDayBill.loadPayDayBillCountTotal(currentUser, whereobj,
				strWhereKey);
	}

	public List loadPayDayBillNoWf(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO fPaginationDTO) {
		return pnbPayDayBill.loadPayDayBillNoWf(currentUser, whereobj,
				fPaginationDTO);
	}

	/**
	 * Clearing-bill methods from here through loadPayClearBillCountTotal route to pnbPayClearBill.
	 */
	public boolean deletePayClearBill(List paybillData, CurrentUser currentUser) {
		return pnbPayClearBill.deletePayClearBill(paybillData, currentUser);
	}

	public boolean doCancelConfirmPayClearBill(List payBillData,
			CurrentUser currentUser) {
		return pnbPayClearBill.doCancelConfirmPayClearBill(payBillData,
				currentUser);
	}

	public boolean doCancelPrintPayClearBill(List payBillData,
			CurrentUser currentUser) {
		return pnbPayClearBill.doCancelPrintPayClearBill(payBillData,
				currentUser);
	}

	public boolean doConfirmPayClearBill(List payBillData,
			CurrentUser currentUser) {
		return pnbPayClearBill.doConfirmPayClearBill(payBillData, currentUser);
	}

	public boolean doCreatePayClearbill(List list, CurrentUser currentUser) {
		return pnbPayClearBill.doCreatePayClearbill(list, currentUser);
	}

	/**
	 * Routed to pnbPayClearBill even though its name refers to agent bills; pnbPayAgentBill is not
	 * involved.
	 */
	public boolean doCreatePayClearbillByAgentBill(List list,
			CurrentUser currentUser) {
		return pnbPayClearBill.doCreatePayClearbillByAgentBill(list,
				currentUser);
	}

	public boolean doPrintPayClearBill(List paybillData,
			CurrentUser currentUser) {
		return pnbPayClearBill.doPrintPayClearBill(paybillData, currentUser);
	}

	public boolean doUpdatePayClearBill(List payClearBillList,
			CurrentUser currentUser) {
		return pnbPayClearBill.doUpdatePayClearBill(payClearBillList,
				currentUser);
	}

	/**
	 * The seven arguments keep their order. printFail and obj come after the id string, with obj
	 * typed Object and not checked here.
	 */
	public List loadBankInterfacePayClearBill(String condition,
			String billNO, String assetsBeginDate,
			FPaginationDTO fPaginationDTO, String billIDsString, boolean printFail,
			Object obj) {
		return pnbPayClearBill.loadBankInterfacePayClearBill(condition,
				billNO, assetsBeginDate, fPaginationDTO, billIDsString,
				printFail, obj);
	}

	public List loadExportPayClearBill(CurrentUser cu, WhereObject wo,
			FPaginationDTO QQ) {
		return pnbPayClearBill.loadExportPayClearBill(cu, wo, QQ);
	}

	public List loadNumAndMoneyByPayClearBillSql(CurrentUser currentUser,
			String strafterSql, String strPKCode, String strparSql) {
		return pnbPayClearBill.loadNumAndMoneyByPayClearBillSql(currentUser,
				strafterSql, strPKCode, strparSql);
	}

	/**
	 * desc is the last argument and is forwarded as given; the ordering it controls is applied in
	 * pnbPayClearBill.
	 */
	public List loadPayClearBill(CurrentUser currentUser, WhereObject whereOBJ,
			String sqlafter, FPaginationDTO fPaginationDTO, boolean desc) {
		return pnbPayClearBill.loadPayClearBill(currentUser, whereOBJ,
				sqlafter, fPaginationDTO, desc);
	}

	public int loadPayClearBillCount(CurrentUser currentUser,
			WhereObject map, String str) {
		return pnbPayClearBill.loadPayClearBillCount(currentUser, map, str);
	}

	public int loadPayClearBillCountTotal(CurrentUser currentUser,
			WhereObject map, String str) {
		return pnbPayClearBill.loadPayClearBillCountTotal(currentUser, map,
				str);
	}

	/**
	 * Agent-bill methods from here through upDatePayAgentBill route to pnbPayAgentBill.
	 */
	public boolean deletePayAgentBill(List paybillData, CurrentUser currentUser) {
		return pnbPayAgentBill.deletePayAgentBill(paybillData, currentUser);
	}

	public boolean doCancelConfirmPayAgentBill(List payBillData,
			CurrentUser currentUser) {
		return pnbPayAgentBill.doCancelConfirmPayAgentBill(payBillData,
				currentUser);
	}

	public boolean doCancelPrintPayAgentBill(List payBillData,
			CurrentUser currentUser) {
		return pnbPayAgentBill.doCancelPrintPayAgentBill(payBillData,
				currentUser);
	}

	/**
	 * CurrentUser comes first here, unlike doCancelConfirmPayAgentBill above, and the order is
	 * kept when forwarding.
	 */
	public boolean doConfirmAgentBill(CurrentUser currentUser,
			List PayBillData) {
		return pnbPayAgentBill.doConfirmAgentBill(currentUser, PayBillData);
	}

	public boolean doConfirmAgentBillReturn(CurrentUser currentUser,
			List paybillData) {
		return pnbPayAgentBill
				.doConfirmAgentBillReturn(currentUser, paybillData);
	}

	/**
	 * Takes one more boolean than the clearing-bill version, hasOldStatus, placed between
	 * printFail and the trailing Object.
	 */
	public List loadBankInterfacePayAgentBill(String condition,
			String billNO, String assetsBeginDate,
			FPaginationDTO fPaginationDTO, String ids, boolean printFail,
			boolean hasOldStatus, Object obj) {
		return pnbPayAgentBill.loadBankInterfacePayAgentBill(condition,
				billNO, assetsBeginDate, fPaginationDTO, ids, printFail,
				hasOldStatus, obj);
	}

	public List loadExportPayAgentBill(CurrentUser cu, WhereObject wo,
			String moduleID, FPaginationDTO QQ) {
		return pnbPayAgentBill.loadExportPayAgentBill(cu, wo, moduleID, QQ);
	}

	/**
	 * isAscend is forwarded last, after the three SQL fragment strings.
	 */
	public List loadNumAndMoneyByPayAgentBillSql(CurrentUser currentUser,
			String strafterSql, String strPKCode, String strparSql,
			boolean isAscend) {
		return pnbPayAgentBill.loadNumAndMoneyByPayAgentBillSql(currentUser,
				strafterSql, strPKCode, strparSql, isAscend);
	}

	public List loadPayAgentBill(CurrentUser currentUser,
			WhereObject whereobj, String afterSql, FPaginationDTO fPaginationDTO) {
		return pnbPayAgentBill.loadPayAgentBill(currentUser, whereobj,
				afterSql, fPaginationDTO);
	}

	public int loadPayAgentBillCount(CurrentUser currentUser,
			WhereObject whereobj, String strSql) {
		return pnbPayAgentBill
				.loadPayAgentBillCount(currentUser, whereobj, strSql);
	}

	public int loadPayAgentBillCountNoWf(CurrentUser currentUser,
			WhereObject whereobj, String strWhere) {
		return pnbPayAgentBill.loadPayAgentBillCountNoWf(currentUser,
				whereobj, strWhere);
	}

	public int loadPayAgentBillCountTotal(CurrentUser currentUser,
			WhereObject whereobj, String strWhere) {
		return pnbPayAgentBill.loadPayAgentBillCountTotal(currentUser,
				whereobj, strWhere);
	}

	public List loadPayAgentBillNoWf(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO fPaginationDTO) {
		return pnbPayAgentBill.loadPayAgentBillNoWf(currentUser, whereobj,
				fPaginationDTO);
	}

	/**
	 * No CurrentUser is passed and no result is returned, so the caller gets no flag from the
	 * update.
	 */
	public void upDatePayAgentBill(List payAgentBillDTOList) {
		pnbPayAgentBill.upDatePayAgentBill(payAgentBillDTOList);
	}

	/**
	 * Accounting-bill methods from here through loadPayAccBillNoWf route to pnbPayAccBill.
	 */
	public boolean deletePayAccBill(List paybillData, CurrentUser currentUser) {
		return pnbPayAccBill.deletePayAccBill(paybillData, currentUser);
	}

	public boolean doCancelConfirmPayAccBill(List payBillData,
			CurrentUser currentUser) {
		return pnbPayAccBill.doCancelConfirmPayAccBill(payBillData,
				currentUser);
	}

	public boolean doCancelPrintPayPayAccBill(List paybillData,
			CurrentUser currentUser) {
		return pnbPayAccBill.doCancelPrintPayPayAccBill(paybillData,
				currentUser);
	}

	public boolean doConfirmPayAccBill(List payBillData, CurrentUser currentUser) {
		return pnbPayAccBill.doConfirmPayAccBill(payBillData, currentUser);
	}

	public boolean doCreatePayAccBill(List list, CurrentUser currentUser) {
		return pnbPayAccBill.doCreatePayAccBill(list, currentUser);
	}

	public boolean doPrintPayPayAccBill(List paybillData, CurrentUser currentUser) {
		return pnbPayAccBill.doPrintPayPayAccBill(paybillData, currentUser);
	}

	public List loadExportPayAccBill(CurrentUser cu, WhereObject wo,
			String moduleID, FPaginationDTO QQ) {
		return pnbPayAccBill.loadExportPayAccBill(cu, wo, moduleID, QQ);
	}

	public List loadPayAccBill(CurrentUser currentUser,
			WhereObject whereobj, String afterSql, FPaginationDTO fPaginationDTO) {
		return pnbPayAccBill.loadPayAccBill(currentUser, whereobj, afterSql,
				fPaginationDTO);
	}

	public int loadPayAccBillCount(CurrentUser currentUser,
			WhereObject whereobj, String strSql) {
		return pnbPayAccBill.loadPayAccBillCount(currentUser, whereobj,
				strSql);
	}

	public int loadPayAccBillCountNoWf(CurrentUser currentUser,
			WhereObject whereobj, String strWhere) {
		return pnbPayAccBill.loadPayAccBillCountNoWf(currentUser, whereobj,
				strWhere);
	}

	public int loadPayAccBillCountTotal(CurrentUser currentUser,
			WhereObject whereobj, String strSql) {
		return pnbPayAccBill.loadPayAccBillCountTotal(currentUser, whereobj,
				strSql);
	}

	public List loadPayAccBillNoWf(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO fPaginationDTO) {
		return pnbPayAccBill.loadPayAccBillNoWf(currentUser, whereobj,
				fPaginationDTO);
	}

	/**
	 * Balance and bound queries from here through getGBDetailByNO route to pnbGlBlance; some
	 * return a List and others a PageListBean, matching the collaborator's return types.
	 */
	public List loadAllBudgetBound(CurrentUser currentUser, WhereObject whereobj,
			FPaginationDTO paginationDTO) {
		return pnbGlBlance.loadAllBudgetBound(currentUser, whereobj,
				paginationDTO);
	}

	public List loadAllPlanBound(CurrentUser currentUser, WhereObject whereobj,
			FPaginationDTO fPaginationDTO) {
		return pnbGlBlance.loadAllPlanBound(currentUser, whereobj,
				fPaginationDTO);
	}

	/**
	 * The FVoucherDTO is forwarded last. The two ByVoucherDto variants, List and PageListBean,
	 * reach different pnbGlBlance methods.
	 */
	public List loadAllPlanBoundByVoucherDto(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO paginationDTO,
			FVoucherDTO voucher) {
		return pnbGlBlance.loadAllPlanBoundByVoucherDto(currentUser,
				whereobj, paginationDTO, voucher);
	}

	public PageListBean loadBudgetAllBound(CurrentUser currentUser,
			WhereObject whereobj, String payStyn, FPaginationDTO fPaginationDTO) {
		return pnbGlBlance.loadBudgetAllBound(currentUser, whereobj, payStyn,
				fPaginationDTO);
	}

	public PageListBean loadBudgetBound(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO fPaginationDTO) {
		return pnbGlBlance.loadBudgetBound(currentUser, whereobj,
				fPaginationDTO);
	}

	/**
	 * pay_step is a String forwarded after the pagination object.
	 */
	public PageListBean loadImprestFundPlanWhenCanclVeri(CurrentUser cu,
			WhereObject wo, FPaginationDTO pageSet, String pay_step) {
		return pnbGlBlance.loadImprestFundPlanWhenCanclVeri(cu, wo, pageSet,
				pay_step);
	}

	public List loadPayDetailsOfPlan(String filter, String parEnCode) {
		return pnbGlBlance.loadPayDetailsOfPlan(filter, parEnCode);
	}

	public List loadPayDetailsOfPlan1(WhereObject wo, String bound_ctrl_code) {
		return pnbGlBlance.loadPayDetailsOfPlan1(wo, bound_ctrl_code);
	}

	public PageListBean loadPlanBound(CurrentUser cu, WhereObject wo,
			FPaginationDTO pageset) {
		return pnbGlBlance.loadPlanBound(cu, wo, pageset);
	}

	public PageListBean loadPlanBoundByVoucherDto(CurrentUser cu,
			WhereObject wo, FPaginationDTO pageset, FVoucherDTO voucher) {
		return pnbGlBlance.loadPlanBoundByVoucherDto(cu, wo, pageset, voucher);
	}

	/**
	 * planBoundMap is passed by reference, so entries pnbGlBlance puts into it are visible to the
	 * caller after the call returns.
	 */
	public List loadPlanBoundOfGov(CurrentUser user, XMLData dto,
			String strSearchSql, Map planBoundMap,
			ConditionObj conditionObj) {
		return pnbGlBlance.loadPlanBoundOfGov(user, dto, strSearchSql,
				planBoundMap, conditionObj);
	}

	public PageListBean loadPlanBoundUseInRetrive(CurrentUser cu,
			WhereObject wo, FPaginationDTO pageset) {
		return pnbGlBlance.loadPlanBoundUseInRetrive(cu, wo, pageset);
	}

	public PageListBean loadPlanBoundWhenAdjustSubject(CurrentUser cu,
			WhereObject wo, FPaginationDTO pageset) {
		return pnbGlBlance.loadPlanBoundWhenAdjustSubject(cu, wo, pageset);
	}

	public PageListBean loadRefundBudgetBound(CurrentUser currentUser,
			WhereObject whereobj, FPaginationDTO fPaginationDTO) {
		return pnbGlBlance.loadRefundBudgetBound(currentUser, whereobj,
				fPaginationDTO);
	}

	public String loadRefundMoney(FCtrlRecordDTO dto) {
		return pnbGlBlance.loadRefundMoney(dto);
	}

	public List getGBDetailByNO(String gpbarnIDS, String mkID, String gbNo,
			String mkOrGPBA) {
		return pnbGlBlance.getGBDetailByNO(gpbarnIDS, mkID, gbNo, mkOrGPBA);
	}

	/**
	 * En-bill methods from here through loadPayVoucherCountTotal route to pnbPayEnBill.
	 */
	public boolean doCancelPrintAccreditPayVoucherBill(List payEnVoucherData,
			CurrentUser currentUser) {
		return pnbPayEnBill.doCancelPrintAccreditPayVoucherBill(
				payEnVoucherData, currentUser);
	}

	public boolean doCancelPrintPayEnBill(List paybillData,
			CurrentUser currentUser) {
		return pnbPayEnBill.doCancelPrintPayEnBill(paybillData, currentUser);
	}

	public boolean doCreatePayEnBill(List list, CurrentUser currentUser) {
		return pnbPayEnBill.doCreatePayEnBill(list, currentUser);
	}

	/**
	 * void, so success is not reported; only an exception from pnbPayEnBill indicates failure.
	 */
	public void doDeleteImportPayEnBill(List dtoList, CurrentUser currentUser) {
		pnbPayEnBill.doDeleteImportPayEnBill(dtoList, currentUser);
	}

	public String doExportPayEnBill(List billData, String billNO, String enID) {
		return pnbPayEnBill.doExportPayEnBill(billData, billNO, enID);
	}

	/**
	 * CurrentUser comes first, then the two lists in import-then-special order, then bankName.
	 */
	public boolean doImportPayEnBill(CurrentUser currentUser,
			List dtoListImport, List dtoListSpecial, String bankName) {
		return pnbPayEnBill.doImportPayEnBill(currentUser, dtoListImport,
				dtoListSpecial, bankName);
	}

	public boolean doPrintPayEnBill(List paybillData, CurrentUser currentUser) {
		return pnbPayEnBill.doPrintPayEnBill(paybillData, currentUser);
	}

	public String downLoadPayEnVoucher(String billsString,
			CurrentUser currentUser, String strSql) {
		return pnbPayEnBill.downLoadPayEnVoucher(billsString, currentUser,
				strSql);
	}

	public List getPayEnVoucherByBill(List billList, String billNO) {
		return pnbPayEnBill.getPayEnVoucherByBill(billList, billNO);
	}

	public List loadAndFillPayEnVoucherInterfaceData(WhereObject wo,
			FPaginationDTO QQ, String bankName) {
		return pnbPayEnBill.loadAndFillPayEnVoucherInterfaceData(wo, QQ,
				bankName);
	}

	public List loadPayBillInterfaceXML(WhereObject wo, FPaginationDTO QQ,
			String bankName) {
		return pnbPayEnBill.loadPayBillInterfaceXML(wo, QQ, bankName);
	}

	public List loadPayEnBill(CurrentUser cu, WhereObject wo, String moduleID,
			FPaginationDTO QQ) {
		return pnbPayEnBill.loadPayEnBill(cu, wo, moduleID, QQ);
	}

	public int loadPayEnBillCount(CurrentUser cu, WhereObject wo,
			String moduleID) {
		return pnbPayEnBill.loadPayEnBillCount(cu, wo, moduleID);
	}

	public List loadPayEnVoucherInterfaceByBillInterface(List billList,
			String bankName) {
		return pnbPayEnBill.loadPayEnVoucherInterfaceByBillInterface(
				billList, bankName);
	}

	public List loadPayEnVoucherInterfaceData(WhereObject wo,
			FPaginationDTO QQ, String bankName) {
		return pnbPayEnBill.loadPayEnVoucherInterfaceData(wo, QQ, bankName);
	}

	public List loadPayEnVoucherInterfaceXml(WhereObject wo, FPaginationDTO QQ,
			String bankName) {
		return pnbPayEnBill.loadPayEnVoucherInterfaceXml(wo, QQ, bankName);
	}

	/**
	 * Despite the voucher-style name, this count is answered by pnbPayEnBill, not pnbPayVoucher.
	 */
	public int loadPayVoucherCountTotal(CurrentUser cu, WhereObject wo,
			String moduleID) {
		return pnbPayEnBill.loadPayVoucherCountTotal(cu, wo, moduleID);
	}

	/**
	 * The ascend lookups are split between collaborators: the sum-type list and balance go to
	 * pnbGlBlance, while the balance detail list goes to pnbCommon.
	 */
	public List getAscendSumTypeList(String pay_voucher_id) {
		return pnbGlBlance.getAscendSumTypeList(pay_voucher_id);
	}

	/**
	 * Declares Exception, so callers must catch or declare it; the XMLData result is returned as
	 * pnbGlBlance builds it.
	 */
	public XMLData getAscendBalance(String sumType_code, String branID,
			FPaginationDTO paginationdto) throws Exception {
		return pnbGlBlance.getAscendBalance(sumType_code, branID,
				paginationdto);
	}

public List getAscendBalanceDetailList(String branID) {
		return pnbCommon.getAscendBalanceDetailList(branID);
	}

	/**
	 * The second argument is an untyped Object forwarded unchanged; getBillNOByRuleCode below
	 * passes its Object the same way.
	 */
	public List getRefundPayVoucher(String szposdto, Object szPayVoucherDeciver) {
		return pnbCommon.getRefundPayVoucher(szposdto, szPayVoucherDeciver);
	}

	public String getBillNOByRuleCode(String billNO, Object szBillTypedeciver) {
		return pnbCommon.getBillNOByRuleCode(billNO, szBillTypedeciver);
	}

	/**
	 * Cash-clearing methods from here through doCheckFinalPayCashClearVoucher route to
	 * pnbPayVoucher, as do getGpbranByRight and insertBatchPayReq after them.
	 */
	public List loadPayCashClear(CurrentUser currentUser, WhereObject whereobj,
			String strparSult, FPaginationDTO paginationDTO) {
		return pnbPayVoucher.loadPayCashClear(currentUser, whereobj,
				strparSult, paginationDTO);
	}

	public PageListBean loadPayCashBalance(CurrentUser currentUser,
			WhereObject whereobj, String strWhereSult, FPaginationDTO paginationDTO) {
		return pnbPayVoucher.loadPayCashBalance(currentUser, whereobj,
				strWhereSult, paginationDTO);
	}

	public List loadPayCashClearBalance(CurrentUser currentUser,
			WhereObject whereobj, String strWhereSult, FPaginationDTO paginationDTO) {
		return pnbPayVoucher.loadPayCashClearBalance(currentUser, whereobj,
				strWhereSult, paginationDTO);
	}

	public boolean insertPayCashClearVoucher(List records,
			CurrentUser currentUser) {
		return pnbPayVoucher.insertPayCashClearVoucher(records, currentUser);
	}

	public boolean modifyPayCashClearVoucher(List oldPayData,
			CurrentUser currentUser) {
		return pnbPayVoucher.modifyPayCashClearVoucher(oldPayData,
				currentUser);
	}

	public String doCheckPayCashClearVoucher(List paRecord, String moduleid,
			CurrentUser currentUser) {
		return pnbPayVoucher.doCheckPayCashClearVoucher(paRecord, moduleid,
				currentUser);
	}

	public boolean deletePayCashClearVoucher(List records,
			CurrentUser currentUser) {
		return pnbPayVoucher.deletePayCashClearVoucher(records, currentUser);
	}

	public boolean doSendbackPayCashClear(List paRecord, String moduleid,
			CurrentUser currentUser) {
		return pnbPayVoucher.doSendbackPayCashClear(paRecord, moduleid,
				currentUser);
	}

	/**
	 * isAllBlank is the one extra argument compared with the other cash-clearing workflow calls,
	 * and it is forwarded last.
	 */
	public boolean doCancelCheckPayCashClear(List paRecord, String moduleid,
			CurrentUser currentUser, boolean isAllBlank) {
		return pnbPayVoucher.doCancelCheckPayCashClear(paRecord, moduleid,
				currentUser, isAllBlank);
	}

	public boolean doCancelBackPayCashClear(List paRecord, String moduleid,
			CurrentUser currentUser) {
		return pnbPayVoucher.doCancelBackPayCashClear(paRecord, moduleid,
				currentUser);
	}

	/**
	 * Returns a String like doCheckPayCashClearVoucher; both come unchanged from pnbPayVoucher.
	 */
	public String doCheckFinalPayCashClearVoucher(List paRecord,
			String moduleid, CurrentUser currentUser) {
		return pnbPayVoucher.doCheckFinalPayCashClearVoucher(paRecord,
				moduleid, currentUser);
	}

	public List getGpbranByRight(String user_id) {
		return pnbPayVoucher.getGpbranByRight(user_id);
	}

	public boolean insertBatchPayReq(List records, CurrentUser currentUser,
			String moduleid) {
		return pnbPayVoucher.insertBatchPayReq(records, currentUser, moduleid);
	}

	/**
	 * Argument order is swapped on the way through. The facade takes the String array before
	 * currentUser, but uploadImprestAccAndAllPlanBill receives currentUser first. The target name
	 * also lacks the Bill that follows Acc in this method's name.
	 */
	public String uploadImprestAccBillAndAllPlanBill(List list, String[] sCenterPayOrDirectPay,
			CurrentUser currentUser, boolean isWritedRecord) {
		return pnbImrpest.uploadImprestAccAndAllPlanBill(list, currentUser,
				sCenterPayOrDirectPay, isWritedRecord);
	}

	/**
	 * Imprest bound queries go to pnbGlBlance, not to pnbImrpest.
	 */
	public PageListBean loadImprestBound(CurrentUser cu, WhereObject wo,
			FPaginationDTO fPaginationDTO) {
		return pnbGlBlance.loadImprestBound(cu, wo, fPaginationDTO);
	}

	/**
	 * mark is an int forwarded as the last argument.
	 */
	public PageListBean loadNoImprestBound(CurrentUser cu, WhereObject wo,
			FPaginationDTO fPaginationDTO, int mark) {
		return pnbGlBlance.loadNoImprestBound(cu, wo, fPaginationDTO, mark);
	}

	/**
	 * The String array is declared with brackets after the name, which Java treats the same as
	 * String[]. Here the order matches the target: list, user, array.
	 */
	public String forcedToPayImprest(List ctrl, CurrentUser currentUser, String sCenterPayOrDirectPay[]) {
		return pnbImrpest.forcedToPayImprest(ctrl, currentUser, sCenterPayOrDirectPay);
	}

	public PageListBean loadBudgetBoundUseInRetrive(CurrentUser cu,
			WhereObject wo, FPaginationDTO fPaginationDTO) {
		return pnbGlBlance.loadBudgetBoundUseInRetrive(cu, wo, fPaginationDTO);
	}

	/**
	 * The target method is named modifyPayReqAndBill. This route returns a PayVoucherBillDTO
	 * rather than a boolean, so callers get the DTO pnbPayVoucher returns.
	 */
	public PayVoucherBillDTO modifyPayWithBillReq(List oldPayData, List newPayData,
			PayVoucherBillDTO billDto, CurrentUser cu) {
		return pnbPayVoucher.modifyPayReqAndBill(oldPayData, newPayData, billDto, cu);
	}

	public boolean backPayVoucherBill(List vcbDto, CurrentUser cu) {
		return pnbPayVoucherBill.backPayVoucherBill(vcbDto, cu);
	}

	/**
	 * dblinkName comes from the caller. getDBLinkName below reads a name from pnbCommon, and the
	 * two are independent calls.
	 */
	public boolean syncPlanRemain(String dblinkName) {
		return pnbPlan.syncPlanRemain(dblinkName);
	}

	public String getDBLinkName() {
		return pnbCommon.getDBLinkName();
	}

	public String generate() {
		return pnbCommon.generate();
	}

	/**
	 * License text and generate both come from pnbCommon with no arguments and are returned as
	 * given.
	 */
	public String getLicense() {
		return pnbCommon.getLicense();
	}

	/**
	 * The bank collaborator's List is returned unchanged, in the same way as the other
	 * receipt-saving calls routed to pnbBank.
	 */
	public List withdrawReceipt_voucherBill(List billSeq, CurrentUser cu) {
		return pnbBank.withdrawReceipt_voucherBill(billSeq, cu);
	}

	public List doSaveRefundReceiptVoucherBill_existVoucher(List dtoList, CurrentUser cu) {
		return pnbBank.doSaveRefundReceiptVoucherBill_existVoucher(dtoList, cu);
	}
	
	/**
	 * Three-argument overload of doSaveRefundAgentBill_salary. It returns a List rather than a
	 * boolean and passes no bankName.
	 */
	public List doSaveRefundAgentBill_salary(List voucherList,
    		XMLData currentData, CurrentUser currentUser){
		return pnbBank.doSaveRefundAgentBill_salary(voucherList, currentData, currentUser);
	}
	
	/**
	 * The matching-rule and element-data methods below go to pnbPayVoucher and each declares
	 * Exception, so every caller must catch or declare it.
	 */
	public String getMatchingRuleEleName(String[] eleCode) throws Exception{
		return pnbPayVoucher.getMatchingRuleEleName(eleCode);
	}
	public List getEleData(String ele_code) throws Exception{
		return pnbPayVoucher.getEleData(ele_code);
	}
	public List getCurrentUsingCode() throws Exception{
		return pnbPayVoucher.getCurrentUsingCode();
	}
	public List getMatchingRule() throws Exception{
		return pnbPayVoucher.getMatchingRule();
	}
	public String getCurrentUsingElement() throws Exception{
		return pnbPayVoucher.getCurrentUsingElement();
	}
	/**
	 * void: a save that fails can only be seen as the Exception propagated from pnbPayVoucher.
	 */
	public void saveMatchingRule(List dataList,XMLData levelAndEle) throws Exception{
		pnbPayVoucher.saveMatchingRule(dataList, levelAndEle);
	}
	/**
	 * Also void; the rule list is forwarded as given, and any failure arrives only as an
	 * Exception.
	 */
	public void deleteMatchingRule(List ruleData) throws Exception{
		pnbPayVoucher.deleteMatchingRule(ruleData);
	}

}
