/*
 * Modal dialog that changes the payee account of a record. It takes the first XMLData in the given
 * list and looks up the PAYEE_ACCOUNT entries of type 62 owned by that record's en_code,
 * preselecting the account when exactly one exists. On OK the chosen account's id, bank, name and
 * number are written into the record and saved through doModifyPayee. The constructor fixes the
 * order: panel must be set before init uses its user, and init creates payeeInput before
 * addPayeeAccount fills it and addListener wires the buttons. initLocation shows the dialog last,
 * so the modal constructor returns only after the dialog closes.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

// 实拨收款账户修改对话框
public class PARealModifyPayeeAccountDialog extends FDialog {
	
	/**
	 * Only element 0 is used; it becomes data, and the save writes into that same object.
	 */
	private List xmlList;
	
	private IPayNormalBusiness business;
	
	private FButton saveBtn;
	
	private FButton exitBtn;
	
	private JPanel btnPanel;
	
	private FLabel label;

	private PayeeAccountAssistInput payeeInput;
	
	private XMLData data;	
	
	private DisplayPanel panel;  //显示Panel
	
	private IDictionary dic;
	
	public PARealModifyPayeeAccountDialog(){
		
	}
	
	public PARealModifyPayeeAccountDialog(JFrame frame,List xmlList,DisplayPanel panel){
		super(frame);
		this.panel = panel; 
		this.xmlList = xmlList;		
		business = BusinessFactory.getPayNormalBusiness();
		dic = ServiceFactory.getDictionary();
		init();
		addPayeeAccount();
		addListener();
		initLocation();
		
	}
	
	public void init(){
		this.getContentPane().setLayout(new BorderLayout());
		// An empty list makes this get throw, so the dialog needs at least one record.
		data = (XMLData) xmlList.get(0);
		label = new FLabel();
		label.setText(data.get("en_code") +" "+data.get("en_name"));
		label.setForeground(Color.RED);
		saveBtn = new FButton(null,"确定");
		exitBtn = new FButton(null,"取消");
		btnPanel = new JPanel();
		btnPanel.add(saveBtn);
		btnPanel.add(exitBtn);
		payeeInput = new PayeeAccountAssistInput(panel.getUser());
		payeeInput.setShowModeFlag(PARealInputDialogByBudget.getModeFlag(panel));//给组件赋予权限控制
		payeeInput.setDirectInput(false);
		
		this.getContentPane().add(label,BorderLayout.NORTH);
		this.getContentPane().add(payeeInput,BorderLayout.CENTER);
		this.getContentPane().add(btnPanel,BorderLayout.SOUTH);
		
	}
	
	public void addListener(){
		saveBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent en){
				// A selection whose chr_id is a single space counts as no account chosen.
				if(payeeInput.getData()==null || payeeInput.getData().get("chr_id").equals(" ")){
					PlatformTools.showFailDialog("请选择收款账户！");
					return;
				}else {
					XMLData payee = payeeInput.getData();
					// These four puts overwrite the payee fields of the caller's record before the
					// save, so the caller's object shows the new account even if the save fails.
					data.put("payee_account_id", payee.get("chr_id"));
					data.put("payee_account_bank", payee.get("bank_name"));
					data.put("payee_account_name", payee.get("payee_name"));
					data.put("payee_account_no", payee.get("account_no"));						
					boolean b;
					b = business.doModifyPayee(data);
					// The dialog is disposed before the result message, so a failed save closes it
					// as well.
					dispose();
					if(b){
						PlatformTools.showSuccessDialog("修改成功！");						
					}else{
						PlatformTools.showFailDialog("修改失败！");
					}
				}
			}
		});
		exitBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent en){
				PARealModifyPayeeAccountDialog.this.dispose();
			}
		});
		
		
	}
	

	public void initLocation(){
		this.setTitle("实拨收款账户修改");
		this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		this.setSize(300,170);
		Dimension dic = getToolkit().getScreenSize();
		setLocation((dic.width - getWidth()) / 2, (dic.height - getHeight()) / 2 - 100);
		setModal(true);
		this.setResizable(true);
		// Kept as the last step, since showing a modal dialog blocks until it is closed.
		this.setVisible(true);
	}
	private void addPayeeAccount() {
		payeeInput.setEleControlData(data);
		// 获取所选凭证的单位编码
		String en_code = data.get("en_code").toString();
		String[] strStar = { "*" };
		// 单引号转义，防止拼入条件的编码破坏SQL
		String sql = "and account_type=62 and owner_code='" + en_code.replace("'", "''") + "'";
		// This local list shadows the xmlList field, which still holds the caller's records.
		List xmlList = dic.findEleValues("PAYEE_ACCOUNT",
				null, strStar, true, "", null, sql);

		// With several matching accounts or none, the field is left empty for the user to pick
		// one; with exactly one it is preselected.
		if (xmlList.size() > 1) {
			payeeInput.setText("");
		} else if (xmlList.size() == 1) {
			XMLData data = (XMLData) xmlList.get(0);
			payeeInput.setData(data);
		} else {
			payeeInput.setText("");
		}
	}

}
