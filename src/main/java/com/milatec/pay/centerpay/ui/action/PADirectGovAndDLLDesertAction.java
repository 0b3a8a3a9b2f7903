/*
 * Voids selected rows from the first operation table after splitting them by origin. Rows whose
 * populated PayVoucherDTO has origin_model 2 go as their original XMLData to the salary
 * interface's deleteEnVoucher, and all others go as DTOs to the normal business's GovAndDLL
 * blank-out call. One confirmation text is chosen by which groups are non-empty, and each service
 * is called only for a non-empty group. Success needs both results true, and the panel is reloaded
 * and its cursor reset in finally.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PADirectGovAndDLLDesertAction extends CommonAction {
	private IPayNormalBusiness payNormalBusiness;

	private ISalaryInterfaceBusiness salaryBusiness;
	
	private DisplayPanel panel;

	public PADirectGovAndDLLDesertAction() {
		super();
	}

	public PADirectGovAndDLLDesertAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		panel = this.getPanel();

		if (this.payNormalBusiness == null) {
			this.payNormalBusiness = BusinessFactory
					.getPayNormalBusiness();
		}
		
		if(this.salaryBusiness == null){
			this.salaryBusiness = BusinessFactory.getSalaryInterfaceBusiness();
		}

		List selectedList = this.getPanel().getOperationTable()[0]
				.getSelectedData();

		if ((selectedList != null) && (selectedList.size() > 0)) {
			MessageBox mb = null;
			
			List normalList = new ArrayList();		//正常用款申请数据
			List salaryList = new ArrayList();		//工资用款申请数据
			
			// Each row is populated into a DTO just to read its origin; salary rows keep the
			// XMLData itself.
			int n = selectedList.size();
			for(int i=0; i<n; i++){
				XMLData data = (XMLData)selectedList.get(i);
				PayVoucherDTO dto = new PayVoucherDTO();
				PlatformTools.populate(dto, data);
				
				if(dto.getOrigin_model() == 2){		//数据来源为工资模块
					salaryList.add(data);
				}else{
					normalList.add(dto);
				}
			}
			
			// Exactly one of the three texts is set because the selection is non-empty: no salary
			// rows picks this one, no normal rows the next, and both groups present the third;
			// e.g. 3 normal and 2 salary rows quote 3 and 2.
			if(salaryList.size() == 0){
				mb = new MessageBox("是否确认作废" + normalList.size()
						+ "条数据?", 2,
						3);
			}
			
			if(normalList.size() == 0){
				mb = new MessageBox("是否作废工资用款申请" + salaryList.size()
						+ "条数据?", 2,
						3);
			}
			
			if((normalList.size() != 0) && (salaryList.size() != 0)){
				mb = new MessageBox("是否确认作废正常用款申请" + normalList.size()
						+ "条数据?,工资用款申请数据" + salaryList.size()
						+ "条?", 2,
						3);
			}
						
			mb.setVisible(true);

			if (mb.getResult() != 1) {
				return;
			}

			this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			try {
				// Both flags start true so a group with no rows counts as done; with only salary
				// rows, b stays true and the result rests on c.
				boolean b = true;
				boolean c = true;
				// Normal rows go first; if that call throws, the salary call is never made.
				if(normalList.size() != 0){
					b = this.payNormalBusiness.doBlankoutGovAndDLLPayReq(normalList,
							this.panel.getUser());
				}
				if(salaryList.size() != 0){	
					c = salaryBusiness.deleteEnVoucher(salaryList,this.panel.getUser());
				}
				if (b && c) {
					PlatformTools.showSuccessDialog("作废成功！");					
				} else {
					PlatformTools.showFailDialog("作废失败！");
				}
			} catch (CenterPayException ex) {
				ex.printStackTrace();
				throw ex;
			} finally {
				// Runs even when the exception is rethrown, so the table reloads after a partial
				// void too.
				this.panel.onJumpCurrentPage();
				this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		} else {
			PlatformTools.showFailDialog("请选择要作废的信息！");
		}
	}
}
