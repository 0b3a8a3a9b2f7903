/*
 * Confirms an agent payment voucher held by PaAgentAffirmVoucherPanel. The voucher's detail rows
 * are loaded from the pay service by voucher_bill_id. The first detail's pk_code and pf_code
 * choose the path. When pk_code starts with the configured accredit PK code and pf_code equals the
 * configured "blCheck" filter code, a single-detail voucher goes through PaAgentModifyDialog, and
 * only status 1 leads on to confirmation. Any other voucher gets a yes/no prompt.
 * confirmPayVoucher sends the confirmation with state "001" and, on success, turns off the panel's
 * affirm ability.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayAgentBusiness;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PaAgentAffirmVoucherPanel;
import com.milatec.pay.centerpay.ui.PaAgentModifyDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * <p>
 * Description: 
 *     代理支付确认
 * </p>
 */

public class PaAgentAffirmVoucherAction extends CommonAction {

	private static final long serialVersionUID = -1278694577061784702L;
	
	private PaAgentAffirmVoucherPanel panel;
	
	private IPayAgentBusiness payAgentBusiness;
	
	private CurrentUser user;
	
	/**
	 * Supplies the accredit PK code prefix and the pf filter codes used to pick the confirmation
	 * path.
	 */
	private IPayConfigure con = BusinessFactory.getPayConfigure();
	private IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();
	
	/** state=2//修改模式 */
	private static final int MODIFY_MODE = 2;
	
	public PaAgentAffirmVoucherAction(PaAgentAffirmVoucherPanel panel) {
		this.panel = panel;
		this.payAgentBusiness = BusinessFactory.getPayAgentBusiness();
		// The user is captured once here and used for every later query and confirmation.
		this.user = panel.getUser();
	}

	@SuppressWarnings("unchecked")
	public void realActionPerform(ActionEvent e) {
		List tempDetail = new ArrayList();
		//确认支付凭证
		if(panel.getCurrentDTO() == null){
			PlatformTools.showFailDialog("请先查询支付凭证！");
		}else{
			PayVoucherBillDTO payVoucherBillDTO = panel.getCurrentDTO();
			tempDetail = payVoucherBillDTO.getDetails();
			//加载其对应得支付凭证明细
			if((tempDetail ==null ) || (tempDetail.size()>=0)){
		    	WhereObject where = new WhereObject();   
		    	where.and("voucher_bill_id","=","'" + payVoucherBillDTO.getId() + "'");
		    	where.setSpecialSql(where.toString());
		    	// The where clause wraps the voucher id in single quotes and is passed on as
		    	// special SQL text.
		    	tempDetail = this.payNormalBusiness.loadPayVoucherNoWf(this.user, where, null);
			}
			
			// The query must return at least one detail row, because the checks below read only
			// the first.
			XMLData xml = (XMLData)tempDetail.get(0);
			//检查是否为单位代卡待确认凭证
			String pf_code = xml.get("pf_code").toString();
			String pk_code = xml.get("pk_code").toString();
			String accredit_pk = con.getAccreditPKCode();
			if(pk_code.startsWith(accredit_pk) && pf_code.equals(con.getPfFiltCodes().get("blCheck"))){
				//该种凭证包含明细个数大于1时不予处理
				if(tempDetail.size() > 1)
					throw new CenterPayException("该功能仅适用于一单一明细的情况！");

				PaAgentModifyDialog dialog;
				dialog = new PaAgentModifyDialog(Global.mainFrame,xml,payVoucherBillDTO,panel);
				dialog.show();
				// The status is read right after show(); any value other than 1 leaves the voucher
				// unconfirmed.
				int num = dialog.getStatus();
				if(num == 1)
					confirmPayVoucher();
				}else{
					// Any other voucher is confirmed directly once the user answers Yes.
					int n = JOptionPane.showConfirmDialog(Global.mainFrame, "是否确认该支付凭证？", "提示", JOptionPane.YES_NO_OPTION);
					if(n == JOptionPane.YES_OPTION){
						confirmPayVoucher();
					}
				}
		}

	}
	
	private  void confirmPayVoucher(){
		try{
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The panel's current DTO is read again here, and "001" is the state passed to the
			// agent service.
			boolean result = payAgentBusiness.doConfirmPayVoucher(user,panel.getCurrentDTO(),"001");
			if(result){
				PlatformTools.showSuccessDialog("确认支付凭证成功！");
				// After success, the panel is told the voucher can no longer be affirmed.
				this.panel.setCanAffirm(false);
			}else{
				PlatformTools.showFailDialog("确认支付凭证出现错误！");
			}
		}catch(BaseException ex){
			// BaseException is shown through ExceptionHandler instead of being rethrown, and the
			// finally block still restores the cursor.
			ExceptionHandler.showErrorDialog(ex);
		}finally{
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

}
