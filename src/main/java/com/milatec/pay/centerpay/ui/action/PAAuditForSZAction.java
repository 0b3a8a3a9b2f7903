/*
 * Submits the selected payment vouchers for audit through doSzRealPayRaqCheck. Each row is copied
 * into a PayVoucherDTO, and the service returns one string in the form "warning&flag". The action
 * shows success, success with a warning, or failure from it, then reloads the current page. Unlike
 * PAAuditAction, it neither clears hold1 and remark nor changes the panel's refresh-all flag.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAAuditForSZAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;
	
	public PAAuditForSZAction()
	{
		super();
	}
	
	/**
	 * <br/>功能描述: 执行父类构造函数
	 * <br/>|----参数一 : DisplayPanel panel 从界面传对象 
	 */
	public PAAuditForSZAction(DisplayPanel panel)
	{
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {

		String  WARN = "";
		boolean RESULT = false;
		// The service is fetched lazily on the first click and then reused.
		if(payNormalBusiness == null){
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List selectedData = getPanel().getOperationTable()[0].getSelectedData();
		if(selectedData  == null || selectedData.size() <= 0){
			
			PlatformTools.showFailDialog("请选择要送审的信息！");
			return;
		}
		List payVoucherList = new ArrayList(selectedData.size());
		PayVoucherDTO PVD;
		// Each selected row becomes its own DTO, in selection order.
		for(int i = 0 , n = selectedData.size() ; i < n ; i++){
			XMLData data = (XMLData) selectedData.get(i);
			PVD = new PayVoucherDTO();
			PVD.copy(data);
			payVoucherList.add(PVD);
		}
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			// The reply must contain an '&'. The part before it is a warning text and the part
			// after it is a boolean.
			WARN = payNormalBusiness.doSzRealPayRaqCheck(payVoucherList, "送审", getPanel().getUser());
            // For example, "&true" gives true with no warning, "late&TRUE" gives true with the
            // warning "late", and "x&false" gives false.
            RESULT = Boolean.valueOf(WARN.substring(WARN.indexOf("&") + 1, WARN.length())).booleanValue();
            if(RESULT){
                // An empty part before the '&' means a plain success message.
                if(WARN.substring(0, WARN.indexOf("&")).equals("")){
                    PlatformTools.showSuccessDialog("送审成功！");
                }else{
                    PlatformTools.showSuccessDialog("送审成功, 出现警告: "+ WARN.substring(0, WARN.indexOf("&"))+"！");
                }                           
            }else{
                PlatformTools.showFailDialog("送审失败！");
            }
		} catch (CenterPayException ee) {
			// A CenterPayException is rethrown after the cursor reset, and the reload below is
			// skipped.
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		// The reload runs after both a success and a failure dialog.
		getPanel().onJumpCurrentPage();
		
	}
}
