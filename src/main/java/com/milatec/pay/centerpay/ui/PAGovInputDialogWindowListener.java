/*
 * Handles the close of a PAGovInputDialog. If its panel needs a refresh, the dialog's current
 * budget is copied into the selected row of the panel's second operation table when functionCode
 * is 2, a row is selected and a budget exists; otherwise a full refresh is requested. That table
 * is then revalidated and repainted.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pf.util.XMLData;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * 刷新当前界面
 */
class PAGovInputDialogWindowListener extends WindowAdapter {

    private final PAGovInputDialog dialog;

    PAGovInputDialogWindowListener(PAGovInputDialog dialog) {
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
                if (data != null && dialog.functionCode == 2 && dialog.currentBudget != null){
                    // 根据dialog数据设置刷新数据
                    data.putAll(dialog.currentBudget.toXMLData());
                }
                else{
                    isRefreshAll = true;
                }
            }catch(Exception ee){
                // Rethrown as BaseException, which skips the repaint, the flag and the page reload
                // below.
                throw new BaseException("\u5bf9\u8bdd\u6846\u6307\u6807\u8f6c\u6362XMLData\u9519\u8bef\u3002");
            }
            // 刷新页面
            if (dialog.panel.getOperationTable()[1] != null){
                dialog.panel.getOperationTable()[1].validate();
                dialog.panel.getOperationTable()[1].updateUI();
            }
        }
        // Runs even without a pending refresh, in which case the flag passed is false, and the
        // current page is reloaded afterwards.
        dialog.panel.setNeedRefreshAll(isRefreshAll);
        dialog.panel.onJumpCurrentPage();
    }
}
