/*
 * Holds the salary interface panel it was constructed with. realActionPerform has an empty body,
 * so firing the action runs no code, and no other field is ever assigned.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.interfaces.salary.ui.SalaryInterfaceCodeCheck;
import com.milatec.pay.interfaces.salary.ui.SalaryInterfacePanel;
import com.milatec.pf.gl.viewer.FListPanel;

import java.awt.event.ActionEvent;
import java.util.List;

public class SalaryCodeCheckAction extends CommonAction 
 {
    private SalaryInterfacePanel    panel;
    private ISalaryInterfaceBusiness business;
    private SalaryInterfaceCodeCheck check;
    private List list;
    private List xmlList;
    private int errorCount;
    private FListPanel lowPanel;
	
    /**
     * Only the panel field is set; business, check, list, xmlList, errorCount and lowPanel stay at
     * their default values.
     */
    public SalaryCodeCheckAction(SalaryInterfacePanel salaryInterfacePanel){
    	panel = salaryInterfacePanel;
	}

	public void realActionPerform(ActionEvent e) {
	}

}
