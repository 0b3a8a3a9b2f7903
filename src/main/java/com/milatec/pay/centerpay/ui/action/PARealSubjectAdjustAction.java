/*
 * Checks every selected voucher in the panel's first operation table before opening
 * ChooseBSDialog. Each row is copied into a PayVoucherBillDTO tagged with the panel's data_type.
 * The bs_code must start with 610, and the bill number must not have a hyphen as its
 * second-to-last character. The first row that breaks either rule throws PlatformException, and no
 * dialog opens. The current page is reloaded after setVisible returns.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.ChooseBSDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PARealSubjectAdjustAction extends CommonAction {

	private static final long serialVersionUID = -5362147898653074596L;
	IPayNormalBusiness payNormalBusiness;

	private FTable table;

	HashMap map = new HashMap();

	public PARealSubjectAdjustAction() {

	}

	/**
	 * 构造函数
	 * 
	 * @param displayPanel
	 */
	public PARealSubjectAdjustAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	DisplayPanel panel = null;

	public void realActionPerform(ActionEvent e) {

		panel = this.getPanel();
		table = panel.getOperationTable()[0];
		payNormalBusiness = BusinessFactory
				.getPayNormalBusiness();
		List billList = table.getSelectedData();
		XMLData data;
		if (billList != null && billList.size() > 0) {
			List dataList = new ArrayList(billList.size());
			// HeadInfo only carries data_type here, and that value is applied to every DTO.
			HeadInfo info = new HeadInfo();
            info.setDataType(this.getPanel().getArg("data_type"));
			PayVoucherBillDTO dto;
			String bscode,billno=null;
			for (int i = 0; i < billList.size(); i++) {
				data = (XMLData) billList.get(i);
				dto = new PayVoucherBillDTO();
				dto.copy(data);
				dto.setData_type(info.getDataType());
				billno=dto.getBill_no();
				// Only the first three characters count: a bs_code of 61001 passes, while 62001
				// throws. A bs_code shorter than three characters makes substring throw.
				bscode=dto.getBs_code().substring(0, 3);
				if(bscode.equals("610")){
					// This tests the second-to-last character. For bill number AB12-1, the length
					// is 6 and leg is 4, so substring(4,5) is "-" and the row is refused; AB1234
					// passes.
					int leg=billno.length()-2;
					if(billno.substring(leg,leg+1).equals("-")){
						throw new PlatformException("单号为"+billno+"的凭证是被调整的数据,不可进行科目调整！");
					}
				}else{
					throw new PlatformException("单号为"+billno+"凭证不可进此操作，仅限于功能分类为610的数据！");
				}
				dataList.add(dto);
			}
			billList = null;
			// All checked DTOs are handed over together with the panel.
			ChooseBSDialog dialog = new ChooseBSDialog(Global.mainFrame, dataList,
					this.getPanel());

			dialog.setVisible(true);
			// This runs after setVisible returns, whatever the user did in the dialog.
			this.getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要变更的数据！");
		}

	}
}
