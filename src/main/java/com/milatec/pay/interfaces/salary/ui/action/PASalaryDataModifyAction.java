/*
 * Sends the rows selected in a panel's first operation table to the business layer together with
 * the panel's configured "code" argument, after the user confirms the count. The map it gets back
 * holds a "nopass" list. When that list is empty the table is cleared and success is shown;
 * otherwise the table is loaded with just those rows and failure is shown. The cursor reset and
 * the page jump at the end run on every path, including no selection and a declined prompt.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Map;

public class PASalaryDataModifyAction extends CommonAction {

	private static final long serialVersionUID = 3911294441565295584L;

	private DisplayPanel panel;
    private ISalaryInterfaceBusiness business;
	private List modifyList;
	private Map result;
	private FTable table;
	private List noCheckList;

    public PASalaryDataModifyAction() {
    }

    public PASalaryDataModifyAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent en) {

    	// Fetched from BusinessFactory only once and then reused on later runs of the same action
    	// instance.
    	if(business == null)
        	business = BusinessFactory.getSalaryInterfaceBusiness();
    	// Re-read on every run, so the action always works on the panel it is currently attached
    	// to.
    	panel = this.getPanel();
        panel.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));

        table = panel.getOperationTable()[0];
        modifyList = table.getSelectedData();

        if (modifyList == null || modifyList.size() == 0) {
            PlatformTools.showFailDialog("请选择要修改的数据！");
        } else {
            MessageBox box = new MessageBox("是否确定修改" + modifyList.size() + "条数据?",
                    2, 3);
            box.setVisible(true);

            if (1 == box.getResult()) {
                try {
                	String code = getPanel().getArg("code");  // get code from config file
                	// Empties the map kept from the previous run before the field is replaced by
                	// the new result.
                	if(result != null) result.clear();
                	result = business.doGetCodeResult(modifyList,code);

                	// A missing key and an empty list are treated the same way, as a full pass.
                	noCheckList = (List)result.get("nopass");
                	if(noCheckList == null || noCheckList.size() == 0){
                		table.setData(null);
                		PlatformTools.showSuccessDialog("修改成功！");
                	} else {
                		// Only the rows that failed the check are left in the table, so the user
                		// sees what still needs fixing.
                		table.setData(noCheckList);
                		PlatformTools.showFailDialog("修改失败！");
                	}

                } catch (Exception ex) {
                	// Every exception ends here as a fail dialog showing the exception's message,
                	// so nothing propagates to the caller.
                	ex.printStackTrace();
                	PlatformTools.showFailDialog(ex.getMessage() + "！");
                }
            }
        }
    	//AbstractAction:get parent panel ,and call onJumpCurrentPage
    	panel.onJumpCurrentPage();
    	// Runs whether or not the user confirmed, and whether or not the business call failed.
    	panel.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    }
}
