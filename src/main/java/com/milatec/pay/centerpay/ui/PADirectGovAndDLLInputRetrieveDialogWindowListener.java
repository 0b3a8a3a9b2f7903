/*
 * When the retrieve dialog closes and its panel is flagged for refresh, this either merges the
 * dialog's current budget into the selected row of the panel's second operation table or asks for
 * a full refresh, and then repaints that table. Unless the merge throws, it then hands the
 * refresh-all flag to the panel and reloads the panel's current page.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pf.util.XMLData;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Inner class to refresh current panel when the dialog is closed.
 */
class PADirectGovAndDLLInputRetrieveDialogWindowListener extends WindowAdapter {

    private final PADirectGovAndDLLInputRetrieveDialog dialog;

    PADirectGovAndDLLInputRetrieveDialogWindowListener(PADirectGovAndDLLInputRetrieveDialog dialog) {
        this.dialog = dialog;
    }

    /*
    * (non Javadoc) 刷新当前界面的相关数据
    *
    * @see java.awt.event.WindowAdapter#windowClosed(java.awt.event.WindowEvent)
    */
    public void windowClosed(WindowEvent e) {
        // 是否通知刷新全部
        boolean isRefreshAll = false;
        //需要刷新则调用刷新
        if (dialog.panel.getNeedRefresh()){
            XMLData data = null;
            // 非面板或非子表，不刷新
            if (dialog.panel.getOperationTable()[1] != null){
                // 取出选中行数据指标
                data = dialog.panel.getOperationTable()[1].getCurrentRow();
            }
            try{
                // The row is updated in place only when a row is selected, functionCode is 2 and
                // currentBudget is set; any other case falls back to a full refresh.
                if (data != null && dialog.functionCode == 2 && dialog.currentBudget != null){
                    // 根据dialog数据设置刷新数据
                    data.putAll(dialog.currentBudget.toXMLData());
                }
                else{
                    isRefreshAll = true;
                }
            }catch(Exception ee){
                // A failure here propagates out of the handler, so the flag is not set and the
                // page is not reloaded.
                throw new BaseException("\u5bf9\u8bdd\u6846\u6307\u6807\u8f6c\u6362XMLData\u9519\u8bef\u3002");
            }
            // 刷新页面
            if (dialog.panel.getOperationTable()[1] != null){
                dialog.panel.getOperationTable()[1].validate();
                dialog.panel.getOperationTable()[1].updateUI();
            }
        }
        dialog.panel.setNeedRefreshAll(isRefreshAll);
        dialog.panel.onJumpCurrentPage();
    }
}
