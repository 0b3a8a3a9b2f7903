/*
 * Deletes the voucher bills selected in the first operation table after the user confirms a box
 * stating how many rows will go. Each row is copied into a PayVoucherBillDTO, and the list is
 * passed to deleteRefundPayVoucher. Its boolean result picks the success or failure message. The
 * panel and business fields are reassigned on every click.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 删除单据
 * @stereotype action
 */
public class PAAdjustSubjectDelAction extends CommonAction {

	private DisplayPanel panel;
	
	private FTable table;

	private IPayNormalBusiness business;
	
	/**
	 * 构造器
	 */
	public PAAdjustSubjectDelAction() {
		super();
	}

	/**
	 * 构造器
	 */
	public PAAdjustSubjectDelAction(DisplayPanel panel) {
		super(panel);
	}

	/**
	 * 	删除单据 
	 */
	public void realActionPerform(ActionEvent en) {
			panel=getPanel();
			business = BusinessFactory.getPayNormalBusiness();
			// Sets the wait cursor on the panel, not on the main frame as the other actions here
			// do.
			panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			List  list=panel.getOperationTable()[0].getSelectedData();
			List billDTO=new ArrayList();
			try {
		// This check sits inside the try, so the early return still runs the finally block, which
		// resets the cursor and reloads the page.
		if(list==null||list.size()==0){
			PlatformTools.showFailDialog("请选择要删除的凭证数据！");
			return;
		}
			// 询问框：类型 2，按钮组 3，结果 1 表示确认
			MessageBox box = new MessageBox("是否删除"+list.size()+"条数据?", 2, 3);
			box.setVisible(true);
			// Any answer other than 1 cancels. The finally block still reloads the page.
			if(box.getResult()!=1){
				return ;
			}
			XMLData data=null;
			PayVoucherBillDTO dto=null;
			
			for(int i=0;i<list.size();i++){
				data=(XMLData)list.get(i);
				dto=new PayVoucherBillDTO();
				PlatformTools.populate(dto, data);
				billDTO.add(dto);
			}
			if(business.deleteRefundPayVoucher(billDTO,panel.getUser())){
				PlatformTools.showSuccessDialog("删除成功！");
			}else{
				PlatformTools.showFailDialog("删除失败！");
			}
			
			}catch (Exception ex) {
			// Exceptions are only printed; no dialog tells the user, and the finally block still
			// runs.
			ex.printStackTrace();

			} finally {
				panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				panel.onJumpCurrentPage();
			}
	}
}
