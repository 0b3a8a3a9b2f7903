/*
 * Builds payment data from salary rows and hands it to the business layer to be inserted and sent.
 * realActionPerform reads the panel arguments is_voucher, is_plan, pk, currentName and uiparam. A
 * digit taken from uiparam picks the source rows: 0 means the selected rows of the first table,
 * and any other digit means rows loaded by querying is_flag. After the user confirms, it merges
 * the configured default data for currentName into defaultData and calls saveAct. saveAct runs the
 * insert on a worker thread, clears the third operation table and refreshes the page.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PASalaryDataSaveAction extends CommonAction {
	
	private static final long serialVersionUID = -3221555655394178240L;

	ISalaryInterfaceBusiness business;
     
     private String action;
    
     /**
      * Shared with the worker thread in saveAct, which reads it after realActionPerform returns.
      */
     List 			    saveList = new ArrayList();

     private String currentName;
     /**
      * One XMLData instance, created on the first confirmed run and cleared and refilled on each
      * later one.
      */
     XMLData defaultData;
     DisplayPanel panel;
     
     boolean is_voucher;
     private boolean is_plan;
  	 boolean is_pk = false;
   
     public PASalaryDataSaveAction() {
     }

     public PASalaryDataSaveAction(DisplayPanel panel) {
         super(panel);
     }   
     
     public void realActionPerform(ActionEvent en) {
    	 if(business == null)
         	business = BusinessFactory.getSalaryInterfaceBusiness();

    	 // Drops the rows from any earlier run; both branches below then assign a new list to
    	 // saveList.
    	 if(saveList != null)
    		 saveList.clear();
    	 
    	 try {
    		 panel = this.getPanel(); 
    		 panel.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
    		 String voucher = panel.getArg("is_voucher");
    		 String plan = panel.getArg("is_plan");
    		 // pk 为 directPay 时表示直接支付
       	     String pk = panel.getArg("pk");
       	     // Compared without regard to case, so "DIRECTPAY" also sets is_pk; a missing pk
       	     // argument makes this call throw before the null checks below.
       	     if(pk.equalsIgnoreCase("directPay")){
       	    	 is_pk = true;
       	     }
    		 // Returning here still runs the finally block, so the cursor is restored.
    		 if(voucher == null || plan == null) {
    			 PlatformTools.showFailDialog("无法获得is_voucher 与 is_plan 的参数配置！");
    			 return;
    		 }
    		 // Only the exact string "1" turns a flag on; any other value leaves it as it was.
    		 if(voucher.equals("1"))
    			 is_voucher = true;
    		 if(plan.equals("1"))
    			 is_plan = true;
    		 
    		 currentName = panel.getArg("currentName");
    		 action = panel.getArg("uiparam");
    		 // Keeps the single character that sits third from the end; for a uiparam of "abc0de"
    		 // (length 6) this is substring(3, 4), which gives "0". A non-digit makes parseInt
    		 // throw, and that exception is wrapped by the catch below.
    		 action = action.substring(action.length()-3, action.length()-2);
    		 // 取出标志，查询需要生成的数据
    		 int is_flag = Integer.parseInt(action);
    		 // Flag 0 takes the user's selection; any other value loads rows whose is_flag column
    		 // equals that value.
    		 if(is_flag == 0){// 获取已选择的数据
    			 FTable listPanel = panel.getOperationTable()[0];
    			 saveList   = listPanel.getSelectedData();
         	
    			 if(saveList == null || saveList.size() == 0){
    				 PlatformTools.showFailDialog("请选择要生成数据！");
    				 return;
    			 }
    		 } else { // 获取查询后数据
    			 // Builds a condition "is_flag = <flag>" on alias "c" and passes its text as the
    			 // special SQL for the load.
    			 WhereObject obj = new WhereObject();
    			 obj.setAlias("c");
    			 obj.and("is_flag ","=", "" + is_flag + "");
    			 obj.setSpecialSql(obj.toString());
    			 //已经经过指标检查的数据
    			 saveList = business.loadSalaryData(obj, null,panel.getUser());
         
    			 if(saveList.size() == 0) {
    				 PlatformTools.showFailDialog("没有查询到要生成的数据或有未通过指标检查的数据！");
    				 return;
    			 }
    		 }
    			

    		 MessageBox box = new MessageBox("是否确认生成" + saveList.size() + "条支付申请数据？",
    				 2, 3);
    		 box.setVisible(true);
    		 if (1 == box.getResult()) {
    			 // Each XMLData in the configured default list is merged into defaultData in list
    			 // order; an empty or null list leaves defaultData empty.
    			 List defaultList = BatchInputConfigure.getDefaultData(currentName);
    			 if(defaultData == null){
    				 defaultData = new XMLData();
    			 }
    			 
    			 defaultData.clear();
    			 if (defaultList == null || defaultList.size() == 0){}
    			 else
    			 {
    				 for (int i = 0; i < defaultList.size(); i++) {
    					 XMLData data = (XMLData) defaultList.get(i);
    					 defaultData.putAll(data);
    				 }
    			 }
    			 saveAct();
    		 } 

    	 } catch (Exception ex) {
    		 // Every failure in the checks, the query or the setup is rethrown as a
    		 // CenterPayException after the cursor is reset in finally.
    		 ex.printStackTrace();
    		 throw new CenterPayException(ex);

    	 } finally { 
    		 panel.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    	 }
     }

 	/**
 	 * Runs insertPlanAndPay on a new thread with saveList, the panel user, defaultData,
 	 * is_voucher, false and is_pk. It shows success when the call returns true and the fail dialog
 	 * when it returns false, and reports any exception in a fail dialog instead of rethrowing it.
 	 */
 	private void saveAct() {
 		
		new Thread(){
			public void run(){		
				ProgressFrame pf = new ProgressFrame(Global.mainFrame,"正在保存数据请稍候..",false); 
				try {		
				// interface method to generator payApply or payPlan
					Date date = new Date();
					System.out.println("PASalaryDataSaveAction工资支付凭证生成开始===="+date);
					// The start and end times bracket only the business call, so the printed
					// duration covers just the insert and send.
					long start  = System.currentTimeMillis();
		        	boolean b = business.insertPlanAndPay(saveList,panel.getUser(),defaultData,is_voucher,false,is_pk);
					long end  = System.currentTimeMillis();
					System.out.println((end-start)+"=====PASalaryDataSaveAction工资支付凭证生成并自动发送花费时间====");
					pf.dispose();

					if(b == true){
						PlatformTools.showSuccessDialog("生成并发送成功！");
					} else {
						PlatformTools.showFailDialog("生成成功但发送失败！");
					}	
					}catch (Exception ex) {
						 ex.printStackTrace();
						 PlatformTools.showFailDialog(ex.getMessage()+ "！");	
					} finally {
						// 局部刷新凭证界面的表格
						if(panel.getOperationTable()[2] != null){
							// The third operation table is emptied only when the panel has one, so
							// that table does not keep showing stale rows.
							FTable topPanel = panel.getOperationTable()[2];
							topPanel.setData(null);
						}
		         	
						// The finally block always closes the progress frame and refreshes the
						// page, even after an exception.
						pf.dispose();
						panel.onJumpCurrentPage();
					}
			}
		}.start();
 	}

}
