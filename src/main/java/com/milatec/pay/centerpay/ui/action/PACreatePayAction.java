/*
 * Turns the rows selected in the panel's first operation table into PayVoucherDTOs, checks each
 * one, and passes the accepted rows to the pay business service for voucher creation. The
 * "doUnitType" action parameter picks the path. If it is absent or cannot be read, the value is -1
 * and doCreatePayVoucherbill runs. A value of 1 loads merge rules and lets the user pick factors
 * in SelectSumFactorDialog. Any other number goes straight to doCreateUniteBill with that type.
 * The main frame shows a wait cursor during the service call, and the panel reloads its current
 * page afterwards.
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
 * 支付程序支付单据公共处理action，根据工作流程实现不同的支付数据生成，由jelly定制的doUnitType参数控制
 * doUnitType参数：0、普通生成；1、普通生成常见项自动统计；-1、使用按单生成。默认为按单生成
 *
 */
public class PACreatePayAction extends CommonAction {

    private static final long serialVersionUID = -6040671458510513153L;

    /**
     * Fetched from BusinessFactory on the first action, then reused by later actions of this
     * instance.
     */
    IPayNormalBusiness payNormalBusiness;

    private FTable table;

    private IControlProperty controlproperty;
    private List factorList = null;

    public PACreatePayAction() {

    }

    public PACreatePayAction(DisplayPanel panel) {
        super(panel);
    }


    /**
     * 初始化统计常见控制因素。
     */
    private void iniFactorList() {
        // Uses the user's business bill type code rather than the row bill type. When it is null,
        // a failure dialog is shown and factorList is left unchanged, so the factor dialog still
        // opens with whatever list the field already holds.
        String bill_type_code = this.getPanel().getUser().getBusbilltype_code();
        if (bill_type_code == null) {
            PlatformTools.showFailDialog("未有设置正确的单类型！");
            return;
        }
        if (controlproperty == null)
            controlproperty = BusinessFactory.getControlProperty();
        factorList = controlproperty.loadUniteBillRuleList(bill_type_code);

    }

    /**
     * Row checks work at two levels. A missing account on any row ends the whole action with
     * nothing created. A row missing a mandatory field is only left out. Example: with three rows
     * where the second lacks a required field, list1 ends up with two rows.
     */
    public void realActionPerform(ActionEvent e) {
        table = this.getPanel().getOperationTable()[0];
        if (payNormalBusiness == null) {
            payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        }
        List list = table.getSelectedData();
        if (list != null && list.size() > 0) {
            List list1 = new ArrayList(list.size());
            boolean flag = true;
            for (int i = 0; i < list.size(); i++) {
                XMLData xml = (XMLData) list.get(i);
                PayVoucherDTO dto = new PayVoucherDTO();
                dto.copy(xml);
                // Both bap_id and pb_id must be non-empty. Rows accepted earlier are discarded
                // when a later row fails this check.
                if (dto.getBap_id() == null
                        || dto.getBap_id().length() == 0
                        || dto.getPb_id() == null
                        || dto.getPb_id().length() == 0) {
                    PlatformTools.showFailDialog("支付账户不许为空请选择支付账户！");
                    return;
                }
                if (dto.getBac_id() == null || dto.getBac_id().length() == 0
                        || dto.getCb_id() == null || dto.getCb_id().length() == 0) {
                    PlatformTools.showFailDialog("金额为" + dto.getPay_money_str() + "的数据清算账户为空！");
                    return;
                } else {
                    // 判断必须录入的单据数值类型的自定义字段是否有值
                    List mustList = ServiceFactory.getBillTypeServices().getValueSetField(dto.getBilltype_code());

                    for (int ic = 0; mustList != null && ic < mustList.size(); ic++) {
                        XMLData dataOne = (XMLData) mustList.get(ic);
                        if (dataOne.get("field_code") != null) {
                            String field = dataOne.get("field_code")
                                    .toString();
                            // Field codes are lowercased before lookup in the row data, and both
                            // null and the empty string count as missing. One dialog appears per
                            // missing field, so a row missing two fields shows two dialogs.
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
                    flag = true;
                }
            }
            // When every row was dropped, the action ends after the field dialogs, with no service
            // call and no page reload.
            if (list1.size() == 0)
                return;
            String remark = "";
            boolean result = false;
            String gPara = null;

            // Any exception while reading the parameter, including a null value, is treated as not
            // configured, which selects -1.
            try {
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
                    // A non-numeric value throws NumberFormatException here. It is not caught, but
                    // finally still restores the cursor.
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
                        // Cancelling the dialog returns without calling the service. The cursor is
                        // reset by finally, and the page is not reloaded.
                        if (ssfDialog.getExitFlag() == false)
                            return;
                        factorList = ssfDialog.getSetFactorList();
                        // If no factors are chosen, the run drops to unite-bill type 0.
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
                throw ee;
            } finally {
                Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
            }
            // Reached after either result dialog, so the table reloads whether creation succeeded
            // or not.
            this.getPanel().onJumpCurrentPage();
        } else
            PlatformTools.showFailDialog("请选择要生成的信息！");

    }

}
