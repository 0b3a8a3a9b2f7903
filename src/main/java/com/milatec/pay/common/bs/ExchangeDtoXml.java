/*
 * Exposes the export operations (list output, file names, XML generation, file generation and
 * several upload variants) by handing each one to a DtoToXmlHandler. Each call builds a new
 * handler from the three injected services, so no handler state carries from one call to the next.
 * The services come in through the setters and must be set before any call, because they are
 * passed to the handler as they stand. cofirmTransaction instead calls a static handler method
 * that takes none of these services.
 */
package com.milatec.pay.common.bs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.ibs.IExchangeDtoXml;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pf.gl.interfaces.IBillTypeServices;

import java.util.List;
import java.util.Map;

public class ExchangeDtoXml implements IExchangeDtoXml {
    private String GeneCodeConfig;
    private String en_codeinfo;
    private String pb_codeinfo;
    private String cb_codeinfo;
    private String admDivCode;
    private String yearinfo;
    /**
     * Passed into each handler; set by setComparisonListManager.
     */
    private IComparisonListManager comparisonListManager;
    /**
     * Export-setting service passed into each handler; set by setManager.
     */
    private IGeneralExportSetManager manager;
    FieldInfo fieldBillInfo;
    /**
     * Bill-type service passed as the third handler argument; set by setBillTypeService.
     */
    private IBillTypeServices billTypeService;
    
    public IGeneralExportSetManager getManager() {
        return manager;
    }

    public void setManager(IGeneralExportSetManager manager) {
        this.manager = manager;
    }  
    public IComparisonListManager getComparisonListManager() {
		return comparisonListManager;
	}

	public void setComparisonListManager(
			IComparisonListManager comparisonListManager) {
		this.comparisonListManager = comparisonListManager;
	}

    public String listDto(List list, HeadInfo info,CurrentUser user) {
    	// The handler is local, so concurrent calls on one ExchangeDtoXml get separate handlers.
    	DtoToXmlHandler handler = new DtoToXmlHandler(manager,comparisonListManager,billTypeService);
    	return handler.listDto(list, info, user);
    }

    public String generateFileName(String code, Object dto) {
    	DtoToXmlHandler handler = new DtoToXmlHandler(manager,comparisonListManager,billTypeService);
       return handler.generateFileName(code, dto);
    }

    public String generateXml(Object dto, HeadInfo headInfo,CurrentUser user) {
    	DtoToXmlHandler handler = new DtoToXmlHandler(manager,comparisonListManager,billTypeService);
        return handler.generateXml(dto, headInfo, user);
    }

    public String uploadFiles(List list, HeadInfo info,CurrentUser user) {
    	DtoToXmlHandler handler = new DtoToXmlHandler(manager,comparisonListManager,billTypeService);
    	return handler.uploadFiles(list, info, user);
    }
    

	public String uploadCardFiles(Map cardBillMap, HeadInfo info,CurrentUser user) {
		DtoToXmlHandler handler = new DtoToXmlHandler(manager,comparisonListManager,billTypeService);
		return handler.uploadCardFiles(cardBillMap, info, user);
	}

	public List generateFile(List list, HeadInfo info,CurrentUser user) {
		DtoToXmlHandler handler = new DtoToXmlHandler(manager,comparisonListManager,billTypeService);
		return handler.generateFile(list, info, user);
	}

	public List generateCardFile(Map cardBillMap,HeadInfo head,CurrentUser user){
		DtoToXmlHandler handler = new DtoToXmlHandler(manager,comparisonListManager,billTypeService);
		return handler.generateCardFile(cardBillMap,head,user);
	}

	/**
	 * balanceMap is handed on as it stands, next to the list, head info and user.
	 */
	public String uploadPayConsignFiles(List list, HeadInfo head,CurrentUser user, Map balanceMap) {
		DtoToXmlHandler handler = new DtoToXmlHandler(manager,comparisonListManager,billTypeService);
		return handler.uploadPayConsignFiles(list, head, user, balanceMap);
	}
	public String uploadVoucherAndSalary(List list,Map typeMap,CurrentUser user){
		DtoToXmlHandler handler = new DtoToXmlHandler(manager,comparisonListManager,billTypeService);
		return handler.uploadVoucherAndSalary(list, typeMap, user);
	}

	public void cofirmTransaction(List dataList, CurrentUser user,String responseFlag, String responseRemark) {
		// Static call, so no services or handler instance are involved in confirming.
		DtoToXmlHandler.cofirmTransaction(dataList, user, responseFlag, responseRemark);
		
	}

	public IBillTypeServices getBillTypeService() {
		return billTypeService;
	}

	public void setBillTypeService(IBillTypeServices billTypeService) {
		this.billTypeService = billTypeService;
	}
}
