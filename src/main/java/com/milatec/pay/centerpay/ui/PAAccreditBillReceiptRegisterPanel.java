/*
 * Shows payment-voucher receipts in an upper list and their details in a lower list linked by
 * voucher_bill_id, with a payment-date chooser added to the query area. The current state code
 * picks the data source: "001" reads receipt-interface data and "002" reads vouchers outside the
 * workflow. Loading starts on background threads, optionally narrowed by a payment-date prefix
 * built into an SQL subquery.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherBill;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherReceipt;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.PABaseReceiptRegisterPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FTimeChooser;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.interfaces.LogClient;

import java.util.List;

/**
 * <p>Title: 生成并递交凭证回单界面</p>
 * <p>Description: 生成并递交凭证回单界面</p>
 */

public class PAAccreditBillReceiptRegisterPanel extends PABaseReceiptRegisterPanel {
  private static final long serialVersionUID = 996648456909071173L;

  public PAAccreditBillReceiptRegisterPanel() {
  }


  public void init() {
    this.setTopCaption("支付凭证回单：");
    this.setLowCaption("支付凭证回单明细：");
    // Set before super.init(), so the captions and the detail link field are already assigned when
    // the base setup runs.
    this.setDetailRelationFieldName("voucher_bill_id");
    super.init();
    this.time = new FTimeChooser("支付日期：");
    this.time.setToolTipText("支付日期：");
    this.time.setProportion((float) 0.3);
    ( (DoubleListWithExplain) super.getPanel()).addQueryComponentToHigh(time);
    this.setViewList(); //初始化list表
  }

  public void refresh() {
    super.refresh();
  }

  public List loadPayVoucherDetail(WhereObject whereObj,
                                   FPaginationDTO pageSet,
                                   String curState, String dataType) {
    // Any state other than "001" or "002" leaves this null.
    List returnList = null;
    //点击'001：支付凭证回单登记'后，查询登记后的数据（未生成凭证回单的）
    if (curState.equals("001")) {
      returnList = super.getPayNormalBusiness().loadPayVoucherReceiptDetail(
          whereObj, pageSet, dataType);
    }
    else if (curState.equals("002")) {
      // pageSet is not passed on here; null goes in its place.
      returnList = super.getPayNormalBusiness().loadPayVoucherNoWf(
          this.getUser(), whereObj, null);
    }
    return returnList;
  }

  /**
   * 说明：传输的参数（未完成流程的凭证、凭证回单登记使用：普通支付pay_voucher_bill查询、回单+支付接口表）
   * @param panel DisplayPanel 当前查询面板
   * @param payNormalBusiness IPayNormalBusiness
   * @param where WhereObject 当前查询条件
   */

  //设置加载数据过程信息，把list绑定在列表里面
  public void loadPayVoucherBill(DisplayPanel panel,
                                 IPayNormalBusiness payNormalBusiness,
                                 WhereObject where, String curState,
                                 String dataType) {
    if (curState.equals("001")) {
      if (time.getValue() != null) {
        // Prefix match: a chooser value v becomes pay_date like 'v%', so any pay_date that starts
        // with v matches, and the ids found restrict the caller's where.
        String strSql =
            "(select voucher_bill_id from pay_voucher_interface where pay_date like '"
            + quoteLiteral(time.getValue()) + "%')";
        where.and("id", "in", strSql);
      }
      new LoadPayVoucherReceipt(this, payNormalBusiness, getUser(),
                                where, dataType).start();
    }
    else if (curState.equals("002")) {
      // Builds fresh conditions from the query panel and the tree rather than using the where that
      // was passed in.
      WhereObject whereNew = this.getWhere(this.getQueryPanel(), this.getTree());
      if (time.getValue() != null) {
        String strSql =
            "(select voucher_bill_id from pay_voucher where pay_date like '" +
            quoteLiteral(time.getValue()) + "%')";
        whereNew.and("id", "in", strSql);
      }
      new LoadPayVoucherBill(this, payNormalBusiness, whereNew).start();
    }
  }

  public void setViewList() {
    try {
      // The query panel uses UI id ("003", 1); the top and lower tables use ("002", 1) and ("002",
      // 2). A ControlException is logged and rethrown as PlatformException.
      this.getQueryPanel().create(this.getCurrentUiID("003", 1));
      this.getTopTable().create(this.getCurrentUiID("002", 1));
      this.getLowTable().create(this.getCurrentUiID("002", 2));

    }
    catch (ControlException e) {
      LogClient.error(e.getMessage());
      throw new PlatformException(e);
    }
  }

  private static String quoteLiteral(Object value) {
    // Doubles each single quote so the value stays within the quoted SQL literal; for example, a'b
    // becomes a''b.
    return String.valueOf(value).replaceAll("'", "''");
  }

  private FTimeChooser time;
}
