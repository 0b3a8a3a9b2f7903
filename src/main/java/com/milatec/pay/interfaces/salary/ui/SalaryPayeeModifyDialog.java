/*
 * Shows a modal dialog that edits the payee name, account number and bank of one salary record and
 * saves them through the salary interface business. The constructor builds the form pre-filled
 * from the DTO, wires the buttons and shows the dialog. Because the dialog is modal, the
 * constructor returns only after the dialog is disposed. Saving checks the three fields, copies
 * them into the same DTO object and wraps it in a one-element list for the business call. On
 * success it asks the owning panel to reload its current page.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTextField;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SalaryPayeeModifyDialog extends FDialog{
	
	private static final long serialVersionUID = -8480741761176214882L;

	private FButton saveBtn;
	private FButton exitBtn;
	private FTextField accountName;
	private FTextField accountNO;
	private FTextField accountBank;
	/**
	 * Looked up lazily in saveAct on the first save, so a dialog that is only closed never fetches
	 * the business object.
	 */
	private ISalaryInterfaceBusiness salaryBusiness;
	
    private DisplayPanel panel;
    /**
     * Rebuilt on every save attempt and holds only the edited DTO, because the business call takes
     * a list.
     */
    private List dtoList;
    
    /**
     * The caller's own DTO object: the save handler sets the new values on it before the business
     * call, so the caller sees them even if the save fails.
     */
    private PaySalaryDataDTO salaryDto;
    public SalaryPayeeModifyDialog() {
	}

	/**
	 * salaryDto must be non-null because initDialog reads it at once; npanel is reloaded after a
	 * successful save.
	 */
	public SalaryPayeeModifyDialog(JFrame parent,PaySalaryDataDTO salaryDto,DisplayPanel npanel){
		super(parent,"收款人账户修改",false);
		this.panel = npanel;
		this.salaryDto = salaryDto;
		init();
	}
	private void init(){
		initDialog();
	}
	private void initDialog() {
		getContentPane().setLayout(new BorderLayout());
		JPanel accountPanel = new JPanel();
		accountName = new FTextField("收款人名称：");
		accountName.setValue(salaryDto.getPayee_account_name());
		accountName.setPreferredSize(new Dimension(300,22));
		accountNO = new FTextField("收款人账户：");
		accountNO.setValue(salaryDto.getPayee_account_no());
		accountNO.setPreferredSize(new Dimension(300,22));
		accountBank = new FTextField("开户银行：");
		accountBank.setValue(salaryDto.getPayee_account_bank());
		accountBank.setPreferredSize(new Dimension(300,22));
		
		accountPanel.add(accountName);
		accountPanel.add(accountNO);
		accountPanel.add(accountBank);
		
		accountPanel.setPreferredSize(new Dimension(-49, 100));
		getContentPane().add("Center",accountPanel);
		
		JPanel btnPanel = new JPanel();
		saveBtn = new FButton();
		saveBtn.setText("保存");
		saveBtn.setBorderVisible(true);
		btnPanel.add(saveBtn);
		
		exitBtn = new FButton();
		exitBtn.setText("退出");
		exitBtn.setBorderVisible(true);
		
		btnPanel.add(exitBtn);
		btnPanel.setPreferredSize(new Dimension(-49, 30));
		getContentPane().add("South",btnPanel);
		addCompEvents();
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		// Being modal, the setVisible call at the end blocks until dispose, so the listeners must
		// be attached before it.
		setModal(true);
		Dimension dis = new Dimension(getToolkit().getScreenSize());
		this.setSize(400,180);
		this.setResizable(true);
		// Centres the window; for example, a 1920x1080 screen gives x = (1920-400)/2 = 760 and y =
		// (1080-180)/2 = 450.
		this.setLocation((dis.width - this.getWidth())/2,(dis.height - this.getHeight())/2);
		setVisible(true);
		
		
	}

	private void addCompEvents() {
		
		saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String accName = (String)accountName.getValue();
				// Null field values become empty strings, so the checks below can call equals
				// without a null check.
				accName = PlatformTools.convertStrNullToEmpty(accName);
				String accNO = (String)accountNO.getValue();
				accNO = PlatformTools.convertStrNullToEmpty(accNO);
				String accBank = (String)accountBank.getValue();
				accBank = PlatformTools.convertStrNullToEmpty(accBank);
				
				// Only the first empty field is reported, checked in name, account, bank order;
				// nothing is saved until all three are non-empty.
				if(accName.equals("")){
					PlatformTools.showFailDialog("收款人名称不能为空！");
					return;
				}else if(accNO.equals("")){
					PlatformTools.showFailDialog("收款人账户不能为空！");
					return;
				}else if(accBank.equals("")){
					PlatformTools.showFailDialog("开户银行不能为空！");
					return;
				}
				salaryDto.setPayee_account_name(accName);
				salaryDto.setPayee_account_no(accNO);
				salaryDto.setPayee_account_bank(accBank);
				
				dtoList = new ArrayList();
				dtoList.add(salaryDto);
				boolean resultFlag = saveAct();
				// saveAct has already disposed the dialog in its finally block; the page reload
				// happens only when the save reported success.
				if (resultFlag) {
					SalaryPayeeModifyDialog.this.dispose();
					panel.onJumpCurrentPage();
				}
			}
		});
		
		exitBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				SalaryPayeeModifyDialog.this.dispose();
			}
		});
	}

	/**
	 * Returns true only when the business call reports success. A false result and a BaseException
	 * both show the failure message and return false. The finally block restores the cursor and
	 * disposes the dialog in every outcome.
	 */
	private boolean saveAct() {
		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			if(salaryBusiness == null)
			salaryBusiness = BusinessFactory.getSalaryInterfaceBusiness();

			if(salaryBusiness.modifyPayeeAcount(dtoList)){
				PlatformTools.showSuccessDialog("信息修改成功！");
				return true;
			}else{
				PlatformTools.showFailDialog("信息修改失败！");	
				return false;
			}
			
		} catch (BaseException ee) {
			ExceptionHandler.showErrorDialog(ee);
			PlatformTools.showFailDialog("信息修改失败！");	
			return false;
		} finally {
			SalaryPayeeModifyDialog.this.dispose();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

}
