/*
 * Voids the selected payment requests, splitting them by origin first. Rows whose origin_model is
 * 2 go to the salary business as raw XMLData, and all other rows go to the normal business as
 * PayVoucherDTO objects. A single confirmation names the counts for whichever groups are present.
 * Each non-empty group is sent in its own call, and success is reported only when both calls
 * succeed. The finally block always reloads the page and restores the cursor.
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

/**
 * 作废动作
 */
public class PADesertAction extends CommonAction {
	
	//交易凭证处理接口
    private IPayNormalBusiness payNormalBusiness;
    
    //工资接口业务
    private ISalaryInterfaceBusiness salaryBusiness;
    
    /**
     * Refreshed from getPanel on every click before use, so the constructor argument does not
     * decide which panel is used here.
     */
    private DisplayPanel panel;

    public PADesertAction() {
    }

    public PADesertAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
    	
    	panel = getPanel();
    	
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        if(salaryBusiness == null){
        	salaryBusiness = BusinessFactory.getSalaryInterfaceBusiness();
        }
        
        List selectedList = getPanel().getOperationTable()[0].
                                     getSelectedData();
        if (selectedList != null && selectedList.size() > 0) {
            List normalList = new ArrayList();//正常用款申请数据
            List salaryList = new ArrayList(); //工资用款申请数据
            
            int n = selectedList.size();
            //分别获取两种不同业务的数据
            for (int i = 0; i < n; i++) {
                XMLData xml = (XMLData) selectedList.get(i);
                PayVoucherDTO dto = new PayVoucherDTO();
                PlatformTools.populate(dto,xml);
                // Each row lands in exactly one list, so a non-empty selection leaves at least one
                // list non-empty. For example, 3 rows with one salary row give normal 2 and salary
                // 1.
                if(dto.getOrigin_model() == 2){
                	salaryList.add(xml);
                }else{
                	// Normal rows are sent as populated DTOs, while salary rows keep their
                	// original XMLData form.
                	normalList.add(dto);
                }
            }
            MessageBox box = null;
            
            // The three checks choose the wording; when both lists are non-empty, the last check
            // overwrites the message, so the mixed message wins. One check always matches, so box
            // is set before use.
            if(salaryList.size() == 0){
            	box = new MessageBox("是否确认作废" + 
            						 normalList.size() + "条数据?", 
            						 2,3);
            }
            
            if(normalList.size() == 0){
            	box = new MessageBox("是否作废工资用款申请"+ 
       						 salaryList.size() + "条数据?", 
       						 2,3);
            }
            
            if(normalList.size() != 0 && salaryList.size() !=0){
            	box = new MessageBox("是否确认作废正常用款申请" + 
            			normalList.size() + "条数据?,工资用款申请数据" + 
            			salaryList.size() + "条?", 
            			2,3);
            }
            
            box.setVisible(true);
            // Only 1 is taken as confirmation; any other result returns before the cursor changes
            // or a call is made.
            if (box.getResult() != 1) {  
                return; //如果用户选择“否”则返回
            }
            panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            try {
            	// Both flags start true, so a group with no rows counts as successful; for
            	// example, only normal rows means c stays true and b alone decides the message.
            	boolean b = true;
            	boolean c = true;
            	if(normalList.size() != 0){
            		b = payNormalBusiness.doBlankoutPayReq(normalList, panel.getUser());
            	}
            	
            	if(salaryList.size() != 0){
            		// The salary call runs after the normal call, so a failure in the first call
            		// is not rolled back by skipping the second.
            		c = salaryBusiness.deleteEnVoucher(salaryList, panel.getUser());
            	}
            	
                if (b && c) {
                    PlatformTools.showSuccessDialog("作废成功！");
                } else {
                    PlatformTools.showFailDialog("作废失败！");
                }
            } catch (CenterPayException ex) {
            	// The stack trace is printed before rethrowing; the finally block still reloads
            	// the page and restores the cursor.
            	ex.printStackTrace();
                throw ex;
            } finally {
            	panel.onJumpCurrentPage();
            	panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        } else {
            // No dialog or business call happens when nothing is selected.
            PlatformTools.showFailDialog("请选择要作废的信息！");
        }

    }


}
