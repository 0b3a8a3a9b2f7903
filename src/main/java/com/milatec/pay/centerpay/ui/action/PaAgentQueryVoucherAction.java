/*
 * Looks up a payment voucher by the bill number and amount in the panel's query fields, then
 * refreshes the panel with the result. The panel's "check" argument chooses between the plain
 * lookup and one that also matches a check number. A found voucher decides whether it can still be
 * confirmed and which number field is shown. A missing voucher marks the panel as not found and
 * blanks the number fields. Nothing runs when the panel returns no query map.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayAgentBusiness;
import com.milatec.pay.centerpay.ui.PaAgentAffirmVoucherPanel;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

//支付中心（代理行支付凭证确认）查询支付凭证按钮的事件处理类
public class PaAgentQueryVoucherAction extends CommonAction{

    private PaAgentAffirmVoucherPanel panel;
    
    private IPayAgentBusiness  payAgentBusiness;
    
    private CurrentUser user;
    
    private IPayConfigure payConfigure;
    
    public PaAgentQueryVoucherAction(PaAgentAffirmVoucherPanel panel) {
        super();
        this.panel = panel;
        this.payAgentBusiness = BusinessFactory.
        getPayAgentBusiness();
        this.user = panel.getUser();
    }
    
    /*
     * （非 Javadoc）
     * 
     * @see
     * com.milatec.pay.common.action.CommonAction#realActionPerform(java
     * .awt.event.ActionEvent)
     */
    public void realActionPerform(ActionEvent e) {
        // The configuration is fetched on each click so the direct-payment prefix is ready for the
        // branch below.
        payConfigure = BusinessFactory.getPayConfigure();
        Map queryMap = panel.getQueryMap();
        PayVoucherBillDTO dto = null;
        if (queryMap != null) {
            Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
            try {
                // The default "0" applies when the argument is null or empty. Any other value,
                // such as "1", selects the lookup that also takes check_no.
                String check = "0";
                if ((null != panel.getArg("check"))
                        && (!"".equals(panel.getArg("check")))) {
                    check = panel.getArg("check");
                }
                /**
                 * 根据参数check的值来区分查询凭证的方法：check = "0"时使用
                 * payAgentBusiness.findPayVoucher，否则使用带check_no参数的
                 * payAgentBusiness.findPayVoucherWithCheck
                 */
                Map result = new HashMap();
                if ("0".equals(check)) {
                    // pay_money is parsed from its string form into a BigDecimal, so "125.50"
                    // keeps exact cents. A non-numeric value makes the constructor throw
                    // NumberFormatException.
                    result = payAgentBusiness.findPayVoucher(this.user, queryMap
                            .get("bill_no").toString(), new BigDecimal(queryMap
                            .get("pay_money").toString()));
                } else {
                    result = payAgentBusiness.findPayVoucherWithCheck(this.user,
                            queryMap.get("bill_no").toString(), new BigDecimal(
                                    queryMap.get("pay_money").toString()),
                            queryMap.get("check_no").toString());
                }
                Map map = new HashMap();
                if ((result != null) && result.containsKey("dto")) {
                    dto = (PayVoucherBillDTO) result.get("dto");
                    // Only status "001" enables confirmation. Any other status, or none at all,
                    // disables it.
                    panel.setCanAffirm(("001".equals(result.get("status"))));
                    //根据凭证pk_code的不同，设置显示明细账簿号和凭证号
                    if(dto.getPk_code().startsWith(this.payConfigure.getDirectPKCode())){
                        map.put("bill_no", dto.getBill_no());
                    }else{
                        map.put("voucher_no", dto.getVou_no());
                    }
                    map.put("set_year", String.valueOf(user.getSetYear()));
                } else {
                    //未查到支付凭证
                    panel.setNotExist();
                    map.put("bill_no", "");
                    map.put("voucher_no", "");
                    map.put("set_year", String.valueOf(user.getSetYear()));
                }
                // dto stays null in the not-found branch, so the panel receives blank numbers and
                // no voucher.
                panel.refreshPanel(map, dto);
            } catch (BaseException ex) {
                // The exception reaches the caller after the finally block restores the cursor.
                throw ex;
            } finally {
                Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
            }
        }
    }
    

}
