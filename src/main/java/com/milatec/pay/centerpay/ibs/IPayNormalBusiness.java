/*
 * Declares one interface with no fields, constants or method bodies, so all behaviour comes from
 * implementing classes and callers depend only on these signatures. Many methods take a raw List
 * or Map of input rows with a CurrentUser, and they return a boolean, String, int, void, raw List,
 * PageListBean, XMLData or a DTO. Several operations come as a loader and an int-returning count
 * that take the same WhereObject, so a caller can fetch one page through FPaginationDTO and the
 * total through the count. The interface itself fixes no order of calls and holds no shared state.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.centerpay.exception.CenterPayException;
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

public interface IPayNormalBusiness {
	/**
	 * This method and the next four share one parameter list (List, HeadInfo, CurrentUser, boolean
	 * redBlue) and return a raw List. A caller can therefore switch among them with the same
	 * arguments, but the compiler does not check the element types inside either List.
	 */
	List generatePayAccBill(List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	List generatePayAgentBill(List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	List generatePayClearBill(List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	List generatePayDayBill(List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	List generatePayVoucherBill(List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	/**
	 * Unlike the five generators above, this one takes a Map instead of a List and has no HeadInfo
	 * or redBlue flag.
	 */
	List generatePayCardBill(Map params, CurrentUser currentUser);

	/**
	 * The upload methods repeat the parameters of the matching generate methods but return a
	 * String instead of a List.
	 */
	String uploadPayAccBill(List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	String uploadPayAgentBill(List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	String uploadPayClearBill(List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	String uploadPayDayBill(List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	String uploadPayVoucherBill(List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	String uploadPayCardBill(Map params, CurrentUser currentUser);

	/**
	 * Adds two leading booleans before the shared upload parameters. Both are positional and of
	 * the same type, so passing isAccNo and isContractNo in swapped order still compiles.
	 */
	String uploadRealPayVoucherBill(boolean isAccNo, boolean isContractNo, List params, HeadInfo head, CurrentUser currentUser, boolean redBlue);

	/**
	 * Takes a Map named result next to the List and drops HeadInfo, so it cannot be called with
	 * the same arguments as the other upload methods.
	 */
	String uploadVoucherAndSalary(List params, Map result, CurrentUser currentUser, boolean redBlue);

	String getAccountNo();

	/**
	 * The int days argument is the only input and the result is a String, so the date's text
	 * format is fixed by the implementation, not by this contract.
	 */
	String getDateFromNow(int days);

	/**
	 * Account identifiers in this interface are passed as plain Strings, so the compiler cannot
	 * tell one kind of identifier from another.
	 */
	List getPaySeq(String account_no);

	List getPayVoucherByBill(List params, String io_status);

	List getWFLog(String bill_type, String bill_id);

	/**
	 * orderObj is typed as Object, so any value compiles here and its accepted shapes are decided
	 * only by the implementation.
	 */
	List loadBankInterfaceBillByID(String bill_type, String bill_id, Object orderObj);

	/**
	 * Takes the query text as a String, unlike the loaders that take a WhereObject.
	 */
	List loadDataBySql(CurrentUser currentUser, String sql);

	List loadImprestCancelPM(String billNo);

	/**
	 * The NoWf loaders have the same parameter shape as their plain counterparts: a CurrentUser, a
	 * WhereObject and an FPaginationDTO.
	 */
	List loadPayVoucherNoWf(CurrentUser currentUser, WhereObject where_voucher, FPaginationDTO pagination);

	/**
	 * Same inputs as loadPayVoucherNoWf plus an Object orderBy, which is unchecked at compile time
	 * like orderObj.
	 */
	List loadPayVoucherXMLOrDTONoWf(CurrentUser currentUser, WhereObject where_Receipt, FPaginationDTO pagination, Object orderBy);

	String loadSysPara(String name);

	/**
	 * Neither this method nor stopParseFileThread takes arguments. The contract itself sets no
	 * order between starting and stopping and says nothing about repeated calls.
	 */
	public boolean startParseFileThread();

	public boolean stopParseFileThread();

	/**
	 * Interface methods are public whether or not the modifier is written, so the methods marked
	 * public and the unmarked ones have the same access.
	 */
	public boolean dateJudge(String date);

	/**
	 * Lists CenterPayException in its throws clause. Among the methods that take a busiType
	 * String, it is the only one that does.
	 */
	public boolean deletePayBillInterface(String busiType, List rows) throws CenterPayException;

	/**
	 * Returns void, so a caller learns of failure only through an exception, not through a return
	 * value.
	 */
	void doAutoRegister(CurrentUser currentUser);

	boolean doCommonImportXML(String xmlid, CurrentUser currentUser);

	/**
	 * The ExistedDetail save methods take a String bill_type and return boolean. The existVoucher
	 * variants return a raw List, and some of them take a boolean toWorkFlow instead.
	 */
	boolean doSaveAccReceiptBill_ExistedDetail(List params, CurrentUser currentUser, String bill_type);

	List doSaveAccReceiptBill_existVoucher(List params, CurrentUser currentUser, boolean toWorkFlow);

	List doSaveAgentReceiptBill_existVoucher(List params, CurrentUser currentUser);

	List doSaveRefundAgentReceiptBill_existVoucher(List params, CurrentUser currentUser);

	boolean doSaveAgentReceiptBill_ExistedDetail(List params, CurrentUser currentUser, String bill_type);

	boolean doSaveDailyReceiptBill_ExistedDetail(List params, CurrentUser currentUser, String bill_type);

	List doSaveDailyReceiptBill_existVoucher(List params, CurrentUser currentUser, boolean toWorkFlow);

	boolean doSavePayVoucherBill(List params, CurrentUser currentUser);

	boolean doSaveRealReceipt_ExistedBillDetail(List params, CurrentUser currentUser);

	boolean doSaveReceiptBill_ExistedBillDetail(List params, CurrentUser currentUser);

	boolean doSaveRefundAgentBill_Exchange(List params, CurrentUser currentUser, String refundNo);

	boolean doSaveRefundAgentBill_salary(List params, XMLData cardXd, CurrentUser currentUser, String refundNo);

	List doSaveVouReceipt_comsionAndVoucher(List params, CurrentUser currentUser);

	boolean doSaveWithoutBillAndDetail(List params, CurrentUser currentUser);

	/**
	 * All four arguments are Strings and no CurrentUser is passed, so the compiler cannot catch
	 * arguments given in the wrong order.
	 */
	boolean doUpdateCallBackState(String callBackXML, String callBackState, String callBackId, String errorReason);

	/**
	 * new_bill_state is passed as a String and the method returns void, so the contract reports no
	 * count of updated rows.
	 */
	void doUpdatePayBillInterfaceState(CurrentUser currentUser, List params, String new_bill_state);

	/**
	 * The count for the interface loaders narrows by busiType like loadPayVoucherInterfaceData,
	 * but it also takes a CurrentUser, which that loader does not.
	 */
	int loadPayBillInterfaceCount(CurrentUser currentUser, WhereObject where, String busiType);

	PageListBean loadPayConsign(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	/**
	 * Takes no CurrentUser, unlike the count that pairs with it.
	 */
	List loadPayVoucherInterfaceData(WhereObject where, FPaginationDTO pagination, String busiType);

	List loadPayVoucherReceiptBill(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination, String io_status);

	/**
	 * Pairs with loadPayVoucherReceiptBill and takes the same CurrentUser, WhereObject and
	 * io_status, without pagination.
	 */
	int loadPayVoucherReceiptBillCount(CurrentUser currentUser, WhereObject where, String io_status);

	List loadPayVoucherReceiptDetail(WhereObject where, FPaginationDTO pagination, String io_status);

	/**
	 * Takes exactly the same parameters as loadPayVoucherReceiptDetail and differs only in name.
	 * The shared return type, raw List, does not show the element type.
	 */
	public List loadPayVoucherReceiptDetailDTO(WhereObject where, FPaginationDTO pagination, String io_status);

	boolean returnEnVoucherReceipt(List params, CurrentUser currentUser);

	/**
	 * Has the same leading shape as doSaveRefundAgentBill_salary, a List, an XMLData card record
	 * and a CurrentUser, but takes no refund number.
	 */
	boolean returnSalaryVoucherReceipt(List params, XMLData cardXd, CurrentUser currentUser);

	/**
	 * voucherNo is passed separately from the params rows, and the method returns a String rather
	 * than a boolean.
	 */
	String setPayConsign(List params, CurrentUser currentUser, String voucherNo);

	boolean doUpdateBill(String BillCode, List params, CurrentUser currentUser);

	boolean doUpdatePlanClearBill(List params, CurrentUser currentUser);

	/**
	 * Passes bill_type and bill_id as Strings, a String type, a boolean nextID and an Object
	 * orderObj. The position of each argument decides its meaning.
	 */
	List loadBankInterfaceAccreditPlanClearBill(String bill_type, String bill_id, FPaginationDTO pagination, String type, boolean nextID, Object orderObj);

	List loadNumAndMoneyByAccreditPlanClearBillSql(CurrentUser currentUser, String sql, String bill_type);

	List loadPlanVoucherBySql(CurrentUser currentUser, String sql);

	int loadPlanVoucherCountNoWf(WhereObject wo);

	List loadPlanVoucherNoWf(CurrentUser currentUser, WhereObject where_day, FPaginationDTO pagination);

	List loadPlanVoucherXMLOrDTONoWf(CurrentUser currentUser, WhereObject where_plan, FPaginationDTO pagination, Object orderBy);

	/**
	 * checkBill_no and doSaveBill_no take the same (XMLData, String) pair, so a caller can check a
	 * number and then save it with the same values.
	 */
	boolean checkBill_no(XMLData xd, String bill_no);

	/**
	 * Returns void and lists CenterPayException, so the check passes only by returning normally.
	 * checkBill_no instead reports its result as a boolean.
	 */
	void checkCheck_no(XMLData xd, String check_no, CurrentUser currentUser) throws CenterPayException;

	boolean deletePayVoucherBill(List params, CurrentUser currentUser);

	boolean deleteRealMatchBill(List params, CurrentUser currentUser);

	boolean deleteRealPayBill(List params, CurrentUser currentUser);

	/**
	 * Takes two Lists of the same raw type, so swapping params and params2 compiles without
	 * warning.
	 */
	boolean replaceRealPayBill(List params, List params2, CurrentUser currentUser);

	boolean replaceRefundPayBill(List params, List params2, CurrentUser currentUser);

	boolean deleteRefundPayVoucher(List params, CurrentUser currentUser);

	/**
	 * Returns void and takes no CurrentUser. It is one of the few mutating methods here that has
	 * no user argument.
	 */
	void delRealPayVoucherBill(List params);

	boolean delSalaryPayVoucherBill(List params, CurrentUser currentUser);

	boolean desertRealPayBill(List params, CurrentUser currentUser);

	boolean desertGovAndDLLRealPayBill(List params, CurrentUser currentUser);

	boolean doBlankoutAdjustSubject(List params, CurrentUser currentUser);

	boolean doBlankoutAndInsertRefundPayVoucher(List billList, List params, CurrentUser currentUser);

	boolean doBlankoutPayBill(List params, CurrentUser currentUser);

	boolean doBlankoutGovAndDLLPayBill(List params, CurrentUser currentUser);

	boolean doBlankRealPayVoucherBill(List params, CurrentUser currentUser);

	/**
	 * checkType is a free-form String. The compiler does not restrict which values are passed.
	 */
	boolean doCancelCheckRealPayVoucherBill(List params, String checkType, CurrentUser currentUser);

	boolean doCancelCheckRealVoucherBill(CurrentUser currentUser, List params);

	boolean doCancelConfirmPayVoucherBill(List params, CurrentUser currentUser);

	boolean doCancelConfirmPayVoucherBillIsEnd(List params, CurrentUser currentUser);

	boolean doCancelPrintPayVoucherBill(List params, CurrentUser currentUser);

	/**
	 * operateType is a String here, while doCheckRealVoucherBill and doConfirmPayVoucherBill take
	 * an int. Callers must use whichever type each signature declares.
	 */
	boolean doCancelRealPayVoucherBill(List params, String operateType, CurrentUser currentUser);

	boolean doCancelSendBackRealPayVoucherBill(List params, String operateType, CurrentUser currentUser);

	/**
	 * Returns a String, while its cancel counterpart doCancelCheckRealPayVoucherBill returns a
	 * boolean.
	 */
	String doCheckRealPayVoucherBill(List params, String checkType, CurrentUser currentUser);

	boolean doCheckRealVoucherBill(CurrentUser currentUser, List params, int operateType);

	/**
	 * Takes two int codes, operateType and type, after the CurrentUser and List. Both are
	 * positional and share a type, so they can be swapped without a compile error.
	 */
	boolean doConfirmPayVoucherBill(CurrentUser currentUser, List params, int operateType, int type);

	boolean doConfirmRealVoucherBillReturn(CurrentUser currentUser, List params, int operate_type);

	boolean doConfirmVoucherBillReturn(CurrentUser currentUser, List params);

	boolean doCreatePayVoucherbill(List params, CurrentUser currentUser, String bill_type);

	/**
	 * Returns void and declares the broad Exception, so callers must catch or rethrow Exception
	 * itself. voucherNos arrives as an array alongside two raw Lists.
	 */
	void doCreatePayVoucherBillBySpecialWay(List vouDetailList, List billlist, String[] voucherNos, CurrentUser currentUser, String voucherBillType) throws Exception;

	/**
	 * int num sits between two Lists, so the argument order matters for both List parameters.
	 */
	boolean doCreateUniteBill(List params, int num, List paramList, CurrentUser currentUser, String voucherBillType);

	boolean doModifyRealPayVoucherBill(List params, List params2, CurrentUser currentUser);

	boolean doPrintAccreditPayVoucherNoSum(List params, CurrentUser currentUser);

	boolean doPrintPayVoucherBill(List params, CurrentUser currentUser);

	boolean doRecallVoucherBill(List params, CurrentUser currentUser, String operate_type);

	boolean doReturnPayVoucherBill(List params, CurrentUser currentUser);

	boolean doSaveBill_no(XMLData xd, String bill_no, CurrentUser currentUser);

	boolean doSendBackRealPayVoucherBill(List params, String operateType, CurrentUser currentUser);

	/**
	 * Takes a WhereObject instead of a List of rows, so the records to work on are chosen by the
	 * query condition.
	 */
	boolean doSumCreatePayVoucherbill(CurrentUser currentUser, WhereObject where, String bill_type);

	/**
	 * Takes the same XMLData as checkCheck_no and returns the value as a String, not as a number.
	 */
	String getMaxCheck_no(XMLData xd, CurrentUser currentUser);

	public boolean insertAccreditPayVoucherBillReq(List params, CurrentUser currentUser);

	boolean insertPayVoucherOfAdjustSubject(List params, CurrentUser currentUser);

	boolean insertRealPayVoucherBill(List params, CurrentUser currentUser);

	boolean insertRefundPayVoucher(List params, CurrentUser currentUser);

	boolean insertRefundRealPayVoucherBill(List params, CurrentUser currentUser);

	boolean insertRefundVoucherBill(List params, CurrentUser currentUser);

	/**
	 * The loader takes bill_type while its count at loadDirectorPayCreatedVoucherBillCount takes
	 * inOutType. Both are Strings in the third position.
	 */
	List loadDirectorPayCreatedVoucherBill(CurrentUser currentUser, WhereObject where, String bill_type, FPaginationDTO pagination);

	int loadDirectorPayCreatedVoucherBillCount(CurrentUser currentUser, WhereObject where, String inOutType);

	List loadExportPayVoucherBill(CurrentUser currentUser, WhereObject where, String orderStr, FPaginationDTO pagination);

	List loadNumAndMoneyBySql(CurrentUser currentUser, String sql);

	PageListBean loadPaySalaryDetail(WhereObject where, FPaginationDTO pagination);

	/**
	 * The load, count, countNoWf and countTotal methods that follow each take a CurrentUser, a
	 * WhereObject and a third String. The third String is named or in some and inOutType in
	 * others.
	 */
	List loadPayVoucherBill(CurrentUser currentUser, WhereObject where, String or, FPaginationDTO pagination);

	List loadPayVoucherBillAsDetail(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	int loadPayVoucherBillCount(CurrentUser currentUser, WhereObject where, String inOutType);

	int loadPayVoucherBillCountNoWf(CurrentUser currentUser, WhereObject where, String or);

	int loadPayVoucherBillCountTotal(CurrentUser currentUser, WhereObject where, String or);

	List loadPayVoucherDetail(String billNo);

	/**
	 * Takes a single PayVoucherBillDTO. modifyRealPayVoucherBill takes two Lists of rows instead.
	 */
	boolean modifyRealPayVoucherBill1(PayVoucherBillDTO bill, CurrentUser currentUser);

	boolean updatePayVoucherBill(List params, CurrentUser currentUser);

	String loadCanUseMoneyOfNoBudget(String businessType);

	boolean deletePayReq(List params, CurrentUser currentUser);

	boolean deleteGovAndPMPayReq(List params, CurrentUser currentUser);

	/**
	 * The amount is passed as a String, and a user_id String is passed alongside the CurrentUser.
	 */
	boolean doAdmitPayEnVoucherByString(String voucher_no, String user_id, CurrentUser currentUser, String admit_amount);

	boolean doBlankoutPayReq(List params, CurrentUser currentUser);

	boolean doBlankoutGovAndDLLPayReq(List params, CurrentUser currentUser);

	boolean doCancelCheckPayReq(List params, String checkType, CurrentUser currentUser);

	boolean doCancelSendbackPayReq(List params, String operateType, CurrentUser currentUser);

	String doCheckPayReq(List params, String checkType, CurrentUser currentUser);

	/**
	 * Takes only an XMLData and no CurrentUser.
	 */
	boolean doModifyPayee(XMLData xml);

	boolean doSendbackPayReq(List params, String operateType, CurrentUser currentUser);

	public String doSzRealPayRaqCheck(List params, String checkType, CurrentUser currentUser);

	/**
	 * Returns one PayVoucherDTO rather than a List. Whether a missing bill gives null or an
	 * exception is left to the implementation.
	 */
	PayVoucherDTO findPayReq(String billNo);

	List getPayEnVoucherByVoucherNO(String voucher_no, String pay_voucher_bill_no);

	List getPayVoucherByBillNO(String bill_no, String bill_type, String user_id, CurrentUser currentUser);

	/**
	 * Paged form of getPayVoucherByBillNO. loadPayVoucherByBILLNONewCount takes the same four
	 * leading arguments, without pagination, for the total.
	 */
	List getPayVoucherByBillNONew(String bill_no, String bill_type, String user_id, CurrentUser currentUser, FPaginationDTO pagination);

	int loadPayVoucherByBILLNONewCount(String bill_no, String bill_type, String user_id, CurrentUser currentUser);

	boolean insertPayReq(List params, CurrentUser currentUser);

	/**
	 * Takes a typed PayVoucherDTO for the bill and a raw List of details. modifyGovAndPMPayReq
	 * takes both the new and the old DTO.
	 */
	boolean insertGovAndPMPayReq(PayVoucherDTO bill, CurrentUser currentUser, List details);

	boolean insertRealBudgetSetData(XMLData plandata, XMLData amountdata, CurrentUser currentUser);

	boolean insertRefundRealPayReq(List params, CurrentUser currentUser);

	boolean insertVoucherAndBillofAdjustSubject(List params, List details, CurrentUser currentUser);

	String loadBillTypeServices(String bill_type, XMLData otherxd);

	List loadContractByPayVoucher(XMLData vview_all_xd);

	List loadDirectPayVoucherByOldID(String old_record_id);

	List loadPayReq(CurrentUser currentUser, WhereObject where, String or, FPaginationDTO pagination);

	/**
	 * The boolean onlyTop is the one input beyond the shape shared with loadPayReq.
	 */
	List loadPayReqByValueSet(CurrentUser currentUser, WhereObject where, String or, FPaginationDTO pagination, boolean onlyTop);

	int loadPayReqCount(CurrentUser currentUser, WhereObject where, String or);

	List loadPayReqNoWf(CurrentUser currentUser, WhereObject where, String or, FPaginationDTO pagination);

	List loadPayReqNoWfNext(CurrentUser currentUser, WhereObject where, String or, FPaginationDTO pagination);

	/**
	 * Takes an int degression after the String name. It is the only loader here with such an int.
	 */
	List loadPaySumReq(CurrentUser currentUser, WhereObject where, String name, FPaginationDTO pagination, int degression);

	List loadPayVoucher(CurrentUser currentUser, WhereObject where, String businessType, FPaginationDTO pagination);

	List loadPayVoucherByOldID(String old_record_id);

	int loadPayVoucherCount(CurrentUser currentUser, WhereObject where, String business_type);

	/**
	 * This count takes an FPaginationDTO, while most counts in the interface take none.
	 */
	int loadPayVoucherCountNoWf(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	/**
	 * boolean isStandard is the only input besides the bill number.
	 */
	List loadPayVoucherDetail1(String voucherBillNo, boolean isStandard);

	List withdrawReceipt_voucherBill(List params, CurrentUser currentUser);

	/**
	 * Takes no arguments, so its result cannot depend on a caller or a condition.
	 */
	List loadPayVoucherDetailInfo();

	List loadPayVoucherNoBudget(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	public int loadPayVoucherNumNoBudget(CurrentUser currentUser, WhereObject where);

	List loadPayVoucherStatus(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	int loadPayVoucherStatusCount(CurrentUser currentUser, WhereObject where);

	List loadRefundDirectPayVoucherByOldID(String old_record_id);

	/**
	 * Both this method and loadRefundMoney take an FCtrlRecordDTO and return a String, so the
	 * amount is exchanged as text.
	 */
	String loadRefundMoneyWithBSI(FCtrlRecordDTO record);

	List loadRefundPayVoucherByOldID(String old_record_id);

	boolean modifyBac(List params, CurrentUser currentUser);

	boolean modifyBap(List params, CurrentUser currentUser);

	boolean modifyPayReq(List params, List detailparams, CurrentUser currentUser);

	boolean modifyGovAndPMPayReq(PayVoucherDTO bill, PayVoucherDTO oldbill, CurrentUser currentUser, List details);

	boolean modifyRealPayVoucherBill(List params, List details, CurrentUser currentUser);

	boolean modifyRefundPayVoucher(List params, List oldDetailParams, CurrentUser currentUser);

	/**
	 * Lists CenterPayException. Together with deletePayBillInterface and checkCheck_no, it is one
	 * of the three methods here that name that exception.
	 */
	boolean realSubjectAdjust(List params, CurrentUser currentUser) throws CenterPayException;

	/**
	 * Returns void, so the check numbers it writes are not returned to the caller.
	 */
	void updateCheckNo(List params, CurrentUser currentUser);

	/**
	 * The day-bill methods from here onward follow the same create, print, confirm, cancel and
	 * delete pattern as the clear, agent and acc bill groups below. The mutating ones take (List,
	 * CurrentUser) and return boolean.
	 */
	public boolean deletePayDaybill(List params, CurrentUser currentUser);

	public boolean doCancelConfirmPayDayBill(List params, CurrentUser currentUser);

	public boolean doCancelPrintPayDayBill(List params, CurrentUser currentUser);

	public boolean doConfirmPayDayBill(List params, CurrentUser currentUser);

	public boolean doCreatePayDaybill(List params, CurrentUser currentUser);

	public boolean doPrintPayDayBill(List params, CurrentUser currentUser);

	public List loadExportPayDayBill(CurrentUser currentUser, WhereObject where, String orderStr, FPaginationDTO pagination);

	public List loadPayDayBill(CurrentUser currentUser, WhereObject where, String inOutType, FPaginationDTO pagination);

	public int loadPayDayBillCount(CurrentUser currentUser, WhereObject where, String inOutType);

	public int loadPayDayBillCountNoWf(CurrentUser currentUser, WhereObject where, String or);

	public int loadPayDayBillCountTotal(CurrentUser currentUser, WhereObject where, String inOutType);

	/**
	 * The NoWf loader takes no third String, while loadPayDayBill takes inOutType.
	 */
	public List loadPayDayBillNoWf(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	public boolean deletePayClearBill(List params, CurrentUser currentUser);

	public boolean doCancelConfirmPayClearBill(List params, CurrentUser currentUser);

	public boolean doCancelPrintPayClearBill(List params, CurrentUser currentUser);

	public boolean doConfirmPayClearBill(List params, CurrentUser currentUser);

	public boolean doCreatePayClearbill(List params, CurrentUser currentUser);

	/**
	 * Has the same signature as doCreatePayClearbill, and only the method name tells the two
	 * apart.
	 */
	public boolean doCreatePayClearbillByAgentBill(List params, CurrentUser currentUser);

	public boolean doPrintPayClearBill(List params, CurrentUser currentUser);

	public boolean doUpdatePayClearBill(List params, CurrentUser currentUser);

	/**
	 * Takes both a String order and an Object orderObj. Both are positional among seven
	 * parameters.
	 */
	List loadBankInterfacePayClearBill(String bill_type, String bill_id, String order, FPaginationDTO pagination, String type, boolean nextID, Object orderObj);

	List loadExportPayClearBill(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	List loadNumAndMoneyByPayClearBillSql(CurrentUser currentUser, String sql, String order, String inOutType);

	/**
	 * Chooses the NoWf behaviour through the boolean no_wf, whereas the day, agent and acc groups
	 * use separate NoWf methods.
	 */
	List loadPayClearBill(CurrentUser currentUser, WhereObject where, String or, FPaginationDTO pagination, boolean no_wf);

	int loadPayClearBillCount(CurrentUser currentUser, WhereObject where, String inOutType);

	int loadPayClearBillCountTotal(CurrentUser currentUser, WhereObject where, String or);

	public boolean deletePayAgentBill(List params, CurrentUser currentUser);

	public boolean doCancelConfirmPayAgentBill(List params, CurrentUser currentUser);

	public boolean doCancelPrintPayAgentBill(List params, CurrentUser currentUser);

	/**
	 * Puts CurrentUser before the List, the reverse of the order used by the delete and print
	 * methods in the same group.
	 */
	public boolean doConfirmAgentBill(CurrentUser currentUser, List params);

	public boolean doConfirmAgentBillReturn(CurrentUser currentUser, List params);

	/**
	 * Has eight parameters, including two booleans, isPayBill and nextID, which can be swapped
	 * without a compile error.
	 */
	public List loadBankInterfacePayAgentBill(String bill_type, String bill_id, String order, FPaginationDTO pagination, String type, boolean isPayBill, boolean nextID, Object orderObj);

	public List loadExportPayAgentBill(CurrentUser currentUser, WhereObject where, String orderStr, FPaginationDTO pagination);

	/**
	 * The boolean is_refund comes last, after two Strings that the compiler also cannot tell
	 * apart.
	 */
	public List loadNumAndMoneyByPayAgentBillSql(CurrentUser currentUser, String sql, String order, String agentType, boolean is_refund);

	public List loadPayAgentBill(CurrentUser currentUser, WhereObject where, String agentType, FPaginationDTO pagination);

	public int loadPayAgentBillCount(CurrentUser currentUser, WhereObject where, String agentType);

	public int loadPayAgentBillCountNoWf(CurrentUser currentUser, WhereObject where, String or);

	public int loadPayAgentBillCountTotal(CurrentUser currentUser, WhereObject where, String or);

	public List loadPayAgentBillNoWf(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	/**
	 * Takes no CurrentUser and returns void.
	 */
	public void upDatePayAgentBill(List params);

	public boolean deletePayAccBill(List params, CurrentUser currentUser);

	public boolean doCancelConfirmPayAccBill(List params, CurrentUser currentUser);

	/**
	 * The print and cancel-print names for acc bills repeat Pay, and callers must use them exactly
	 * as spelled.
	 */
	public boolean doCancelPrintPayPayAccBill(List params, CurrentUser currentUser);

	public boolean doConfirmPayAccBill(List params, CurrentUser currentUser);

	public boolean doCreatePayAccBill(List params, CurrentUser currentUser);

	public boolean doPrintPayPayAccBill(List params, CurrentUser currentUser);

	public List loadExportPayAccBill(CurrentUser currentUser, WhereObject where, String orderStr, FPaginationDTO pagination);

	public List loadPayAccBill(CurrentUser currentUser, WhereObject where, String accType, FPaginationDTO pagination);

	public int loadPayAccBillCount(CurrentUser currentUser, WhereObject where, String accType);

	public int loadPayAccBillCountNoWf(CurrentUser currentUser, WhereObject where, String or);

	public int loadPayAccBillCountTotal(CurrentUser currentUser, WhereObject where, String accType);

	public List loadPayAccBillNoWf(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	public List loadAllBudgetBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	public List loadAllPlanBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	/**
	 * Adds an FVoucherDTO to the shape of loadAllPlanBound. loadPlanBoundByVoucherDto does the
	 * same for the PageListBean loader.
	 */
	public List loadAllPlanBoundByVoucherDto(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination, FVoucherDTO vouDto);

	/**
	 * The PageListBean loaders return one paged result holder instead of a raw List.
	 */
	public PageListBean loadBudgetAllBound(CurrentUser currentUser, WhereObject where, String billrc, FPaginationDTO pagination);

	public PageListBean loadBudgetBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	PageListBean loadImprestFundPlanWhenCanclVeri(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination, String or);

	List loadPayDetailsOfPlan(String businessType, String xml);

	List loadPayDetailsOfPlan1(WhereObject where, String businessType);

	public PageListBean loadPlanBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	PageListBean loadPlanBoundByVoucherDto(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination, FVoucherDTO vouDto);

	/**
	 * Takes an XMLData, an old_record_id String, a raw Map and a ConditionObj instead of a
	 * WhereObject and pagination.
	 */
	List loadPlanBoundOfGov(CurrentUser currentUser, XMLData xd, String old_record_id, Map pmap, ConditionObj con);

	PageListBean loadPlanBoundUseInRetrive(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	PageListBean loadPlanBoundWhenAdjustSubject(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	PageListBean loadRefundBudgetBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	String loadRefundMoney(FCtrlRecordDTO record);

	/**
	 * Takes four Strings in a row, so the compiler does not check their order.
	 */
	List getGBDetailByNO(String init_voucherNO, String user_id, String flag, String busiType);

	boolean doCancelPrintAccreditPayVoucherBill(List params, CurrentUser currentUser);

	boolean doCancelPrintPayEnBill(List params, CurrentUser currentUser);

	boolean doCreatePayEnBill(List params, CurrentUser currentUser);

	void doDeleteImportPayEnBill(List params, CurrentUser currentUser);

	/**
	 * Returns a String built from the detail rows, with operatesourcetype and old_record_id as
	 * further String inputs.
	 */
	String doExportPayEnBill(List vouDetailList, String operatesourcetype, String old_record_id);

	/**
	 * CurrentUser comes first here, before params, vouDetailList and old_record_id.
	 */
	boolean doImportPayEnBill(CurrentUser currentUser, List params, List vouDetailList, String old_record_id);

	boolean doPrintPayEnBill(List params, CurrentUser currentUser);

	String downLoadPayEnVoucher(String file_id, CurrentUser currentUser, String en_voucher);

	List getPayEnVoucherByBill(List vouDetailList, String voucherBillNo);

	List loadAndFillPayEnVoucherInterfaceData(WhereObject whereObject, FPaginationDTO pagination, String voucherBillNo);

	List loadPayBillInterfaceXML(WhereObject where, FPaginationDTO pagination, String busiType);

	List loadPayEnBill(CurrentUser currentUser, WhereObject where, String or, FPaginationDTO pagination);

	int loadPayEnBillCount(CurrentUser currentUser, WhereObject where, String inOutType);

	List loadPayEnVoucherInterfaceByBillInterface(List params, String busiType);

	List loadPayEnVoucherInterfaceData(WhereObject where, FPaginationDTO pagination, String busiType);

	List loadPayEnVoucherInterfaceXml(WhereObject where, FPaginationDTO pagination, String busiType);

	int loadPayVoucherCountTotal(CurrentUser currentUser, WhereObject where, String or);

	List getAscendSumTypeList(String account_no);

	/**
	 * Declares the broad Exception and returns an XMLData rather than a List.
	 */
	XMLData getAscendBalance(String account_no, String account_type, FPaginationDTO pagination) throws Exception;

	List getAscendBalanceDetailList(String account_no);

	List getRefundPayVoucher(String voucherNo, Object orObj);

	boolean doSaveRealBillRefundReceipt(List params, CurrentUser currentUser);

	String getBillNOByRuleCode(String billRcCode, Object searchDict);

	List loadPayCashClear(CurrentUser currentUser, WhereObject where, String or, FPaginationDTO pagination);

	PageListBean loadPayCashBalance(CurrentUser currentUser, WhereObject where, String type, FPaginationDTO pagination);

	List loadPayCashClearBalance(CurrentUser currentUser, WhereObject where, String old_record_id, FPaginationDTO pagination);

	boolean insertPayCashClearVoucher(List voucherList, CurrentUser currentUser);

	boolean modifyPayCashClearVoucher(List params, CurrentUser currentUser);

	String doCheckPayCashClearVoucher(List params, String operate_type, CurrentUser currentUser);

	boolean deletePayCashClearVoucher(List params, CurrentUser currentUser);

	/**
	 * Takes a curUserID String as well as the CurrentUser object.
	 */
	boolean doSendbackPayCashClear(List list, String curUserID, CurrentUser currentUser);

	/**
	 * The trailing boolean test is positional, after the operate_type String and the CurrentUser.
	 */
	boolean doCancelCheckPayCashClear(List params, String operate_type, CurrentUser currentUser, boolean test);

	boolean doCancelBackPayCashClear(List params, String operate_type, CurrentUser currentUser);

	/**
	 * Returns a String, like doCheckPayCashClearVoucher.
	 */
	String doCheckFinalPayCashClearVoucher(List paramList, String operate_type, CurrentUser currentUser);

	List getGpbranByRight(String operatesourcetype);

	boolean insertBatchPayReq(List voucherList, CurrentUser currentUser, String sourcetype);

	/**
	 * hxMap is a String array despite its name. selfSub is the last, positional boolean.
	 */
	public String uploadImprestAccBillAndAllPlanBill(List params, String[] hxMap, CurrentUser currentUser, boolean selfSub);

	PageListBean loadImprestBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	PageListBean loadNoImprestBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination, int state);

	/**
	 * Both the business ids and the table names are passed as raw or array collections of Strings,
	 * and the result is a String.
	 */
	String forcedToPayImprest(List businessIdList, CurrentUser currentUser, String[] tableName);

	public PageListBean loadBudgetBoundUseInRetrive(CurrentUser currentUser, WhereObject where, FPaginationDTO pagination);

	/**
	 * Returns a PayVoucherBillDTO instead of a success flag. oldDetailParams comes before params.
	 */
	PayVoucherBillDTO modifyPayWithBillReq(List oldDetailParams, List params, PayVoucherBillDTO payVoucherbill, CurrentUser currentUser);

	boolean backPayVoucherBill(List paramList, CurrentUser currentUser);

	/**
	 * Takes one String id and reports the result only as a boolean.
	 */
	public boolean syncPlanRemain(String vouRevenueId);

	public String getDBLinkName();

	/**
	 * Neither generate nor getLicense takes arguments. Both return a String.
	 */
	String generate();

	String getLicense();

	public List doSaveRefundReceiptVoucherBill_existVoucher(List paramList, CurrentUser currentUser);

	/**
	 * Overloads doSaveRefundAgentBill_salary. This form has three parameters and returns a List,
	 * while the four-parameter form with refundNo returns a boolean, so the argument count picks
	 * the method.
	 */
	public List doSaveRefundAgentBill_salary(List voucher_list, XMLData cardXd, CurrentUser currentUser);

	/**
	 * The brackets after the parameter name are Java's C-style array syntax, so this parameter is
	 * a String[] like the others.
	 */
	String getMatchingRuleEleName(String elecode[]) throws Exception;

	List getEleData(String eleCode) throws Exception;

	List getCurrentUsingCode() throws Exception;

	List getMatchingRule() throws Exception;

	String getCurrentUsingElement() throws Exception;

	/**
	 * Returns void and declares Exception. Success shows only as returning without an exception.
	 */
	void saveMatchingRule(List paramList, XMLData caseXML) throws Exception;

	void deleteMatchingRule(List paramList) throws Exception;

}
