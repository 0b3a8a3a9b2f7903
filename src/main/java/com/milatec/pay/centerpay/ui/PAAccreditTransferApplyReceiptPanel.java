/*
 * Registers transfer-application receipts on top of the shared receipt-register panel, with the
 * application bills in the upper list and their details in the lower list, linked by
 * agent_bill_id. The state code selects the source: "001" loads bank receipts and paged receipt
 * details, and "002" loads agent bills and unpaged voucher details.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayAgentBill;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherReceipt;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PABaseReceiptRegisterPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.interfaces.LogClient;

import java.util.List;

/**
 * 划款申请回单 PAAccreditTransferApplyReceiptPanel描述
 */
public class PAAccreditTransferApplyReceiptPanel extends PABaseReceiptRegisterPanel {
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -5683002589887352003L;
	
	/**
	 * 初始化
	 */
    public void init()
    {
        // Captions and the link field are set before super.init runs, and the views are created
        // after it.
        setTopCaption("划款申请单：");
        setLowCaption("划款申请明细：");
        super.setDetailRelationFieldName("agent_bill_id");
        super.init();
        this.setViewList();
    }
    
	/**
	 * 查询 
	 */
    public void refresh()
    {
        super.refresh();
    }
    /**
     * 设置界面
     */
    public void setViewList()
    {
        // A ControlException from any of the three view creations is logged and rethrown as
        // PlatformException.
        try
        {
            getQueryPanel().create(this.getCurrentUiID("003",1));
            getTopTable().create(this.getCurrentUiID("002",1));
            getLowTable().create(this.getCurrentUiID("002",2));
        } catch (ControlException e) {
            LogClient.error(e.getMessage());
            throw new PlatformException(e);
        }
    }
    
    /**
     * 加载 支付单明细
     */
    public List loadPayVoucherDetail(WhereObject whereObj,
			FPaginationDTO pageSet, String curState, String dataType)
    {
    	// curState must not be null. Code "002" ignores pageSet and dataType, and any other code
    	// leaves the result null.
    	List list=null;
    	if(curState.equals("001")) {
    		list = getPayNormalBusiness().loadPayVoucherReceiptDetail(whereObj,
    				pageSet, dataType);
    	}else if(curState.equals("002")){
    		list = getPayNormalBusiness().loadPayVoucherNoWf(getUser(), whereObj, null);
    	}
    	return list;
    }

    /**
     * 加载支付单
     */
    public void loadPayVoucherBill(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, WhereObject where,
			String curState, String dataType)
    {
    	// For "002" the passed where is replaced by one built from the query panel and the tree.
    	// Unknown codes start no loader, and each loader thread returns at once.
    	if (curState.equals("001")) {
			new LoadPayVoucherReceipt(this, payNormalBusiness, getUser(), where,
					dataType).start();
		} else if (curState.equals("002")) {
			new LoadPayAgentBill(this, payNormalBusiness, getWhere(
					getQueryPanel(), this.getTree())).start();
		}
  	
    }
}
