/*
 * Builds PayVoucherDTOs from the rows selected in the panel's first operation table and passes
 * them to the pay business service to create payment notice bills. Each row must have a clearing
 * account and values for its bill type's mandatory fields. The "doUnitType" parameter chooses
 * between per-bill creation (absent, so -1), plain unite-bill creation (any other number), and
 * factor-based merging (1). Factor-based merging first loads rules through iniFactorList and lets
 * the user confirm them in SelectSumFactorDialog. A wait cursor covers the service call, and the
 * current page is reloaded afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SelectSumFactorDialog;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.controlproperty.ibs.IControlProperty;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 支付程序支付单据处理action，根据选中数据产生单位支付通知单(统一录入)，不做判断，
 * 普通产生与常见项自动统计生成由jelly中doUnitType判断
 * </p>
 */
public class PACreatePayBillAction extends CommonAction {
    private static final long serialVersionUID = -6040671458510513153L;

    IPayNormalBusiness payNormalBusiness;

    private FTable table;

    private IControlProperty controlproperty;

    private List factorList = null;

    public PACreatePayBillAction() {

    }

    public PACreatePayBillAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        table = this.getPanel().getOperationTable()[0];
        // Looked up again on every action instead of being cached in the field.
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        List list = table.getSelectedData();

        if (list != null && list.size() > 0) {
            List list1 = new ArrayList(list.size());
            boolean flag = true;
            for (int i = 0; i < list.size(); i++) {
                XMLData xml = (XMLData) list.get(i);
                PayVoucherDTO dto = new PayVoucherDTO();
                dto.copy(xml);
                // Only bac_id and cb_id are required here. One row lacking them ends the whole
                // action, and rows accepted before it are discarded.
                if (dto.getBac_id() == null || dto.getBac_id().length() == 0
                        || dto.getCb_id() == null || dto.getCb_id().length() == 0) {
                    PlatformTools.showFailDialog("金额为" + dto.getPay_money_str()
                            + "的数据清算账户为空！");
                    return;
                } else {
                    // 判断必须录入的单据数值类型的自定义字段是否有值
                    List mustList = ServiceFactory.getBillTypeServices()
                            .getValueSetField(dto.getBilltype_code());

                    // The mandatory list comes from each row's own bill type. A null list means
                    // nothing is checked for that row.
                    for (int ic = 0; mustList != null && ic < mustList.size(); ic++) {
                        XMLData dataOne = (XMLData) mustList.get(ic);
                        if (dataOne.get("field_code") != null) {
                            String field = dataOne.get("field_code")
                                    .toString();
                            // The field code is lowercased for the lookup, and a null or
                            // empty-string value counts as missing. The row is dropped, but the
                            // loop continues with the other rows.
                            if (xml.getSubObject(field.toLowerCase()) == null
                                    || xml
                                    .getSubObject(field.toLowerCase())
                                    .toString().equals("")) {
                                PlatformTools.showFailDialog("数据金额为"
                                        + xml.getSubObject("pay_money")
                                        + "的数值定值失败！");
                                flag = false;
                            }
                        }

                    }

                    if (flag)
                        list1.add(dto);
                    // Reset so that the next row starts out accepted.
                    flag = true;
                }
            }
            // If all rows were dropped, the action ends without calling the service or reloading
            // the page.
            if (list1.size() == 0)
                return;
            String remark = "";
            boolean result = false;
            String gPara = null;
            try {
                // A missing or unreadable parameter leaves gPara null, which selects per-bill
                // creation.
                gPara = this.getParameter("doUnitType").toString();

            } catch (Exception ee) {
                gPara = null;
            }
            try {
                Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
                int idoType = 0;

                if (gPara == null) {
                    idoType = -1;
                } else {
                    // A non-numeric value throws NumberFormatException, which is not caught here.
                    // The finally block still resets the cursor.
                    idoType = Integer.parseInt(gPara);
                    if (idoType == 1)
                        iniFactorList();
                }

                if (idoType == -1) {
                    result = payNormalBusiness.doCreatePayVoucherbill(list1,
                            this.getPanel().getUser(), remark);
                } else {
                    if (idoType == 1) {
                        SelectSumFactorDialog ssfDialog = new SelectSumFactorDialog(
                                Global.mainFrame, factorList);
                        // Cancelling ends the action without creating anything. The page is not
                        // reloaded.
                        if (ssfDialog.getExitFlag() == false)
                            return;

                        factorList = ssfDialog.getSetFactorList();
                        // If no factors were chosen, type 0 is used instead of 1.
                        if (factorList == null)
                            idoType = 0;
                    }

                    result = payNormalBusiness.doCreateUniteBill(list1, idoType,
                            factorList, this.getPanel().getUser(), remark);
                }

                if (result) {
                    PlatformTools.showSuccessDialog("生成支付凭证成功！");
                } else {
                    PlatformTools.showFailDialog("生成支付凭证失败！");
                }
            } catch (CenterPayException ee) {
                // CenterPayException propagates after finally resets the cursor, and the page
                // reload is skipped.
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            // Runs after both the success and the failure dialog.
            this.getPanel().onJumpCurrentPage();
        } else
            PlatformTools.showFailDialog("请选择要生成的信息！");
    }

    /**
     * 初始化统计常见控制因素。
     */
    private void iniFactorList() {
        // Reads the business bill type code. If it is null, factorList keeps its current value and
        // the caller still opens the factor dialog with it.
        String bill_type_code = this.getPanel().getUser().getBusbilltype_code();
        if (bill_type_code == null) {
            PlatformTools.showFailDialog("未有设置正确的单类型！");
            return;
        }
        // The control property service is fetched once per instance.
        if (controlproperty == null)
            controlproperty = BusinessFactory.getControlProperty();
        factorList = controlproperty.loadUniteBillRuleList(bill_type_code);

    }
}
