/*
 * Creates payment vouchers by special split rules. It checks the user's bill type code, parses the
 * panel args "filter" and "specialField", converts the checkbox-selected rows with
 * PlatformTools.populate, and calls doCreatePayVoucherBillBySpecialWay once with the DTOs, split
 * rules and special fields. Any exception is printed and reported with a single generic failure
 * dialog. The finally block resets the panel cursor and reloads the current page on every exit,
 * including the early returns.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据结算方式套打号并按场景拆分后生成付款凭证
 */
public class PACreatePayBillByCheckNOAction extends CommonAction {

    private static final long serialVersionUID = -3350827369517608030L;

    private DisplayPanel panel;

    /**
     * Fetched when the instance is constructed, not when the action runs.
     */
    private IPayNormalBusiness business = BusinessFactory
            .getPayNormalBusiness();

    private FTable table;

    private String billType_code;

    private CurrentUser user;

    /**
     * Starts empty and is replaced only when filter is non-empty. Otherwise it keeps what it
     * already holds.
     */
    private List splitList = new ArrayList();

    private String[] special = null;

    private String filter;

    private String specialField;


    public void realActionPerform(ActionEvent e) {

        try {

            panel = getPanel();

            user = panel.getUser();

            billType_code = user.getBilltype_code();

            // This return still passes through finally, so the page reloads even here.
            if (billType_code == null || billType_code.equals("")) {

                PlatformTools.showFailDialog("未能正确设置单的类型");

                return;

            }

            panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // 初始化参数并加入要自动扩充的字段

            initParam();

            if (!"".equals(filter)) {

                initFilter();

            }

            initSpecailField();

            table = panel.getOperationTable()[0];

            // Only rows ticked by checkbox count, not the highlighted selection.
            List xmlList = table.getSelectedDataByCheckBox();

            if (xmlList == null || xmlList.size() == 0) {

                PlatformTools.showFailDialog("请选择要生成的数据!");

                return;

            }

            List list = new ArrayList();

            for (int i = 0; i < xmlList.size(); i++) {

                XMLData data = (XMLData) xmlList.get(i);

                PayVoucherDTO voucherDTO = new PayVoucherDTO();

                PlatformTools.populate(voucherDTO, data);

                list.add(voucherDTO);

            }

            business.doCreatePayVoucherBillBySpecialWay(list, splitList,

                    special, user, billType_code);

            PlatformTools.showSuccessDialog("生成凭证成功!");

        } catch (Exception e1) {

            e1.printStackTrace();

            PlatformTools.showFailDialog("生成支付凭证出错!");

            return;

        } finally {

            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            panel.onJumpCurrentPage();

        }

    }


    /**
     * Filter format: comma-separated groups, each made of "&&"-separated parts of the form
     * key^value. For example, "a^1&&b^2,c^3" gives two maps, {a=1,b=2} and {c=3}.
     */
    private void initFilter() {

        splitList = new ArrayList();

        String[] split = filter.split(",");

        for (int i = 0; i < split.length; i++) {

            String item = split[i];

            XMLData splitData = new XMLData();

            String[] partSplit = item.split("&&");

            for (int j = 0; j < partSplit.length; j++) {

                String part = partSplit[j];

                // The key is the text before the first '^', and the value is everything after it.
                // A part with no '^' makes substring(0, -1) throw, which the caller catches and
                // reports as a generic failure.
                String key = part.substring(0, part.indexOf("^"));

                String value = part.substring(part.indexOf("^") + 1, part

                        .length());

                splitData.put(key, value);

            }

            splitList.add(splitData);

        }

    }


    private void initSpecailField() {

        // "x,y" gives ["x","y"]. An empty specialField gives a one-element array holding the empty
        // string.
        special = specialField.split(",");

    }


    private void initParam() {

        // A missing arg becomes "". An empty filter skips initFilter.
        filter = null == panel.getArg("filter") ? "" : panel.getArg("filter");

        specialField = null == panel.getArg("specialField") ? ""

                : panel.getArg("specialField");

    }

}
