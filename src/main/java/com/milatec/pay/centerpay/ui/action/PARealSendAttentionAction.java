/*
 * Opens PARealAttentionDialog when rows are selected in the panel's first operation table, passing
 * two flags taken from the action parameters. The panel argument data_type must be present and
 * non-empty; otherwise a warning is shown and nothing else runs. The selection is only checked for
 * being empty, and the dialog receives the panel rather than the selected list. Any exception is
 * rethrown as BaseException after the cursor is reset.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealAttentionDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

/**
 * 
 * <p><p>
 * <p>
 * Description: 发送指定信息
 */
public class PARealSendAttentionAction extends CommonAction {

    public PARealSendAttentionAction() {

    }

    /**
     * 构造函数
     *
     * @param jp DisplayPanel
     */
    public PARealSendAttentionAction(DisplayPanel jp) {
        super(jp);
    }

    private FTable table;
    DisplayPanel panel = null;

    public void realActionPerform(ActionEvent e) {
        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
        panel = this.getPanel();
        table = this.panel.getOperationTable()[0];
        List billList = table.getSelectedData();
        // This is checked before the try block, so this early return has to reset the cursor
        // itself; no finally covers it.
        String temp =  this.getPanel().getArg("data_type");
        if (temp==null||temp.equals("")){
        	Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        	PlatformTools.showWarningDialog("data_type没有配置！");
        	return;
        }
        try {
            if (billList != null && billList.size() > 0) {
            	// Only the exact value "1", after trimming, turns the flag on. A missing
            	// parameter, any other value, or an exception from getParameter leaves it false.
            	// For example, " 1 " gives true and "true" gives false.
            	String strUpdatePayDate=null;
            	boolean isUpdatePayDate =false;
            	//isUpdatePayDate 由动作参数配置，为 1 时修改日期，默认不修改
            	try {
            		if( getParameter("isUpdatePayDate")!=null){
            			strUpdatePayDate = getParameter("isUpdatePayDate").toString();
            		}
            	}catch(Exception ee){
            		strUpdatePayDate=null;
            	}
            	if (strUpdatePayDate!=null&&"1".equals(strUpdatePayDate.trim())){
            		isUpdatePayDate =true;
            	}
            	// is_end uses the same trimmed "1" rule as isUpdatePayDate.
            	String strIsEnd = null;
            	boolean is_end=false;
            	try{
            		if (getParameter("is_end")!=null){
            			strIsEnd=getParameter("is_end").toString(); 
            		}
            	}catch(Exception ee){
            		strIsEnd = null;
            	}
            	if (strIsEnd!=null&&"1".equals(strIsEnd.trim())){
            		is_end =true;
            	}
                new PARealAttentionDialog(Global.mainFrame, this.getPanel(),is_end,isUpdatePayDate);
            } else {
                PlatformTools.showFailDialog("请选择要发送的信息！");
            }
        } catch (Exception E) {
            // The rethrown BaseException carries only the message text.
            throw new BaseException(E.getMessage());
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
        
    }
}
