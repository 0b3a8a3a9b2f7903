/*
 * Copies each selected row of the panel's first operation table into a PayVoucherBillDTO, without
 * any checks. The rows are passed to doCreatePayClearbill for the current user, and its boolean
 * result picks the success or failure dialog. A wait cursor covers the call. The page is reloaded
 * afterwards unless the service throws.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: 生成中心汇总清算通知单</p>
 * <p>Description: 根据用户选择的单据生成中心汇总清算通知单</p>
 */
public class PACreatePayClearBillAction extends CommonAction {
  IPayNormalBusiness payNormalBusiness;

  public PACreatePayClearBillAction(DisplayPanel panel) {
    super(panel);
  }

  public PACreatePayClearBillAction() {
  }

  public void realActionPerform(ActionEvent e) {
    // Fetched on the first action and kept for later ones.
    if (payNormalBusiness == null) {
      payNormalBusiness = BusinessFactory.getPayNormalBusiness();
    }
    List selectedList = getPanel().getOperationTable()[0].getSelectedData();
    if (selectedList != null && selectedList.size() > 0) {
      List list = new ArrayList(selectedList.size());
      for (int i = 0, n = selectedList.size(); i < n; i++) {
        XMLData xml = (XMLData) selectedList.get(i);
        PayVoucherBillDTO dto = new PayVoucherBillDTO();
        dto.copy(xml);
        list.add(dto);
      }
      try {
        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
        if (payNormalBusiness.doCreatePayClearbill(list, getPanel().getUser()))
          PlatformTools.showSuccessDialog("生成汇总清算通知单成功！");
        else
          PlatformTools.showFailDialog("操作失败！");
      } catch (CenterPayException ee) {
        // Propagates after finally resets the cursor. The page reload below is then skipped.
        throw ee;
      } finally {
        Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
      }
      // Runs after both the success and the failure dialog.
      getPanel().onJumpCurrentPage();
    } else
      PlatformTools.showFailDialog("请选择要生成汇总清算通知单的信息！");
  }
}
