/*
 * Declares the bill-service operations. They cover creating bills from condition lists with a
 * CreateBillParameter, running workflow actions on lists of bill ids, reading workflow logs and
 * sequences, and matching element codes on voucher DTOs. They also cover loading paged balances,
 * downloading files, importing XML from a stream and fetching other COA data, each taking the
 * acting CurrentUser where needed.
 */
package com.milatec.pay.common.ibs;

import com.milatec.pay.common.bean.CreateBillParameter;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.controlproperty.bean.FlowControlAccountBean;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.io.InputStream;
import java.util.List;

/**
 * <p>
 * 业务类接口
 * </p>
 * 
 */
public interface IBaseBusiness {
	List doCreateBillAndDetail(List conditionList, CreateBillParameter parameter,
			CurrentUser currentUser);

	List doGetGroupDataByCoa(List conditionList, CreateBillParameter parameter,
			CurrentUser currentUser);

	List doCreateBillByDetail(List conditionList, CreateBillParameter parameter,
			CurrentUser currentUser);

	/**
	 * doWorkFlow and doWorkFlowNoSave take the same arguments: an action code, the bill ids and
	 * two flags.
	 */
	List doWorkFlow(CurrentUser currentUser, String actionCode_i, List billIdList,
			boolean isMessage, boolean isApprove);

	List doWorkFlowNoSave(CurrentUser currentUser, String actionCode_i, List billIdList,
			boolean isMessage, boolean isApprove);

	List LoadWFLog(String id_i, String moduleCode_i);

	List getSequence(String seqName_i);

	List getMatchedELECODEToList(List fvouchers, boolean b);

	FVoucherDTO getMatchedELECODE(FVoucherDTO fvoucherdto, boolean b);

	boolean fillDto(Object obj);

	int getCurrentMonth();

	List downLoadFile(String filePath);

	FlowControlAccountBean getflowcontrolaccountBean();

	List doTryFixedValue(CurrentUser currentUser, List list);

	/**
	 * Paging is driven by the FPaginationDTO, and rows plus paging come back together in a
	 * PageListBean.
	 */
	PageListBean loadBalance(CurrentUser currentUser, WhereObject whereBean,
			FPaginationDTO fpDTO);

	/**
	 * A getter/setter pair, so implementations hold one IVoucherService as state.
	 */
	IVoucherService getVoucher();

	void setVoucher(IVoucherService voucher_i);

	/**
	 * Declared to throw Exception, so callers must handle any failure while reading or admitting
	 * the stream.
	 */
	void doAdmitXMLByStream(InputStream is, CurrentUser currentUser) throws Exception;

	List getOtherCoaListDataByCoaID(String cashOrCoaCode_i, 
			String customer_i, List copy_i, boolean b);

	List getOtherCoaListData(String customer_i, List copy_i, boolean b);

	public void generateIdAndNameByCode();

	public void updateRcid();

}
