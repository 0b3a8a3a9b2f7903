/*
 * Registers transfer clearing receipts on top of the shared receipt-register panel, linked to
 * their details by agent_bill_id. A clearing-date chooser is added to the upper list's query area.
 * Loading bills picks the source by state code and narrows the result by the chosen date. The
 * detail loading uses the same "001"/"002" split as the other receipt panels.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayAgentBill;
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

import java.awt.Dimension;
import java.util.List;

/**
 * 划款清算回单登记 PAAccreditTransferReceiptRegisterPanel描述
 */
public class PAAccreditTransferReceiptRegisterPanel extends PABaseReceiptRegisterPanel {
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 7097007138800162730L;
    
	/**
	 * Created at the end of init; loadPayVoucherBill reads it, so init must have completed before
	 * bills are loaded.
	 */
	FTimeChooser timeChooser;
	
	/**
	 * 初始化
	 */
    public void init()
    {
        setTopCaption("划款清算回单：");
        setLowCaption("划款清算回单明细：");
        // Here the link field is set after super.init, unlike the captions.
        super.init();
        setDetailRelationFieldName("agent_bill_id");
        this.setViewList();
        
        timeChooser=new FTimeChooser();
        timeChooser.setTitle("清算日期：");
		timeChooser.setPreferredSize(new Dimension(200,20));
        ((DoubleListWithExplain)(this.getPanel())).getSingleListHigh().addQueryComponent(timeChooser);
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
    	// returns null.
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
    	// For "002" a new where is built from the query panel and the tree. For every other code
    	// the caller's WhereObject is used, and the date condition is added to it.
    	if (curState.equals("002")) {
			where=getWhere(getQueryPanel(), this.getTree());
		}

    	// 按清算日期过滤
    	if(this.timeChooser.getValue()!=null)
    	{
    		where.and("clear_date","like","'"+escapeQuotes(this.timeChooser.getValue())+"%'");
    	}
    	// The loader is chosen after the date filter, so both the "001" and "002" loads include
    	// it.
    	if (curState.equals("001")) {
			new LoadPayVoucherReceipt(this, payNormalBusiness, getUser(), where,
					dataType).start();
		} else if (curState.equals("002")) {
			new LoadPayAgentBill(this, payNormalBusiness, where).start();
		}
    	
    }

    /**
     * 将字符串中的单引号转义为SQL字面量形式
     */
    private static String escapeQuotes(Object value)
    {
        return String.valueOf(value).replaceAll("'", "''");
    }
}
