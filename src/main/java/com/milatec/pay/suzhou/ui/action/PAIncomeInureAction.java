/*
 * Puts the selected special bills into effect once the user confirms. Each selected XMLData row is
 * copied into a PaySpecialBillDTO, and the DTO list goes to saveOrUpdateSpecialBill together with
 * the panel's user and functionCode. The boolean result chooses the success or failure dialog. The
 * panel then reloads its current page unless the call throws. The business object is looked up on
 * the first click and cached in the field.
 */
package com.milatec.pay.suzhou.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.suzhou.domain.PaySpecialBillDTO;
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

public class PAIncomeInureAction extends CommonAction {

	private static final long serialVersionUID = 8532292850270323603L;
	IPaySuzhouBusiness paysuzhouBusiness = null;
	/**
	 * Passed unchanged as the third argument of saveOrUpdateSpecialBill; nothing in this class
	 * changes it.
	 */
	private int functionCode = 2;

	public void realActionPerform(ActionEvent e) {
		if (paysuzhouBusiness == null) {
			BeanFactory factory = BeanFactoryUtil.getBeanFactory("paysuzhou-local.xml");
			paysuzhouBusiness = (IPaySuzhouBusiness) factory
					.getBean("pay.paySuzhouBusiness");
		}
		// 获得顶部面板左表
		List selectedList = this.getPanel()
				.getOperationTable()[0].getSelectedData();

		if (selectedList != null && selectedList.size() > 0) {
			MessageBox mb = new MessageBox("确定要将选中的" + selectedList.size()
					+ "条数据生效吗？", 2, 3);
			mb.setVisible(true);
			if (1 != mb.getResult()) {
				return;
			}

			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// 进行生效操作，返回成功
				List dtoList = new ArrayList();
				// Rows are converted in selection order, so selecting three rows sends a
				// three-element DTO list in that same order.
				for (int i = 0; i < selectedList.size(); i++) {
					XMLData xml = (XMLData) selectedList.get(i);
					PaySpecialBillDTO dto = new PaySpecialBillDTO();
					dto.copy(xml);
					dtoList.add(dto);
				}
				boolean retunFlag = paysuzhouBusiness.saveOrUpdateSpecialBill(dtoList, this.getPanel().getUser(), functionCode);
				if (retunFlag) {
					PlatformTools.showSuccessDialog("生效成功！");
				} else {
					PlatformTools.showFailDialog("生效失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				// Restores the cursor even when a CenterPayException propagates; in that case the
				// page reload below is skipped.
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			this.getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要生效的数据！");
		}
	}
}
