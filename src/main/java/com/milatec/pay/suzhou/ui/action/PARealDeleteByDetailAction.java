/*
 * Deletes the selected real-pay bills once the user confirms. Each selected row is copied into a
 * PayVoucherBillDTO, and its id is quoted into a comma-separated condition string. The DTO list,
 * that condition and the panel's user go to deleteRealPayBill. Its boolean result chooses the
 * success or failure dialog. The panel then reloads its current page unless the call throws a
 * CenterPayException, which is rethrown after the cursor is restored.
 */
package com.milatec.pay.suzhou.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.suzhou.ibs.IPaySuzhouBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.BeanFactory;

/**
 * 实拨单明细面板删除按钮的处理类
 * 
 *
 */
public class PARealDeleteByDetailAction extends CommonAction {

	private static final long serialVersionUID = 1613089754391709969L;
	IPaySuzhouBusiness paysuzhouBusiness = null;

	public PARealDeleteByDetailAction() {
	}

	public PARealDeleteByDetailAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		// The business object is looked up once, from bean pay.paySuzhouBusiness in
		// paysuzhou-local.xml, and cached for later clicks.
		if (paysuzhouBusiness == null) {
			BeanFactory factory = BeanFactoryUtil.getBeanFactory("paysuzhou-local.xml");
			paysuzhouBusiness = (IPaySuzhouBusiness) factory.getBean("pay.paySuzhouBusiness");
		}
		// 获得顶部面板左表
		List selectedList = this.getPanel().getOperationTable()[0].getSelectedData();

		PayVoucherBillDTO dto;
		if (selectedList != null && selectedList.size() > 0) {
			List list = new ArrayList(selectedList.size());
			
			MessageBox mb = new MessageBox("确定要将选中的" + selectedList.size()	+ "条数据删除吗？", 2, 3);
			mb.setVisible(true);
			// Any result other than 1 returns, dropping the DTO list allocated above without using
			// it.
			if (1 != mb.getResult()) {
				return;
			}
			
			/*拼接所选单据ID条件*/
			String billID;
			// The string starts as a single space, and each id appends a quoted value and a comma.
			// For ids A and B the loop builds " 'A','B'," and the substring below gives "
			// 'A','B'".
			String condition = " ";
			int n = selectedList.size();
			XMLData xml;
			for (int i = 0; i <n ; i++) {
				xml = (XMLData)selectedList.get(i);
				dto = new PayVoucherBillDTO();
				dto.copy(xml);
				billID = dto.getId();
				condition = condition + "'" + escapeLiteral(billID) + "',";
				list.add(dto);
			}
			// This branch guarantees at least one row, so there is always a trailing comma here to
			// remove.
			condition = condition.substring(0, condition.length()-1);
			
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				
				/*删除,获得返回信息*/
				if (paysuzhouBusiness.deleteRealPayBill(list, condition, this.getPanel().getUser())) {
					PlatformTools.showSuccessDialog("删除成功！");
				} else {
					PlatformTools.showFailDialog("删除失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			
			/*刷新面板*/
			(this.getPanel()).onJumpCurrentPage();
		} else {	
			/*未选择要删除的单据*/
			PlatformTools.showFailDialog("请选择要删除的信息！");
		}
	}

	/**
	 * Doubles every single quote, so an id of O'K becomes O''K inside the quotes. A null id gives
	 * the text null, which appears as 'null' in the condition.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return String.valueOf(value);
		}
		return value.replaceAll("'", "''");
	}
}
