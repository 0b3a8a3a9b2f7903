/*
 * Modal dialog that replaces the voucher number of one record. It shows the current number and
 * takes a new numeric suffix, typed after the record's cb_code prefix. The suffix is validated and
 * confirmed, checked against existing numbers, then saved through IPayNormalBusiness, and the
 * owning DisplayPanel is refreshed. The constructor must build the components in init before
 * addListener attaches handlers to them, and data must carry bill_no and cb_code.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

// 修改实拨凭证单号
public class PARealModifyBillNoDialog extends FDialog{
	/**
	 * Record being edited; its bill_no and cb_code feed both the labels and the new number built
	 * on OK.
	 */
	private XMLData data;
	private DisplayPanel panel;
	private FLabel label;
	private FTextField text;
	private FButton okBtn;
	private FButton cancelBtn;
	private IPayNormalBusiness business = BusinessFactory.getPayNormalBusiness();
	
	public PARealModifyBillNoDialog(){}
	public PARealModifyBillNoDialog(JFrame frame, XMLData data, DisplayPanel panel){
		super(frame, "实拨凭证单号修改", true);
		this.data = data;
		this.panel = panel;
		init();
		baseInit();
		addListener();
	}
	
	private void init(){
		getContentPane().setLayout(new BorderLayout());
		label = new FLabel();
		label.setText("原凭证号:"+data.get("bill_no"));
		label.setForeground(Color.RED);
		text = new FTextField();
		text.setTitle("凭证号: "+data.get("cb_code")+"-");
		JPanel buttonPanel = new JPanel();
		okBtn = new FButton(null, "确定");
		cancelBtn = new FButton(null, "取消");
		buttonPanel.add(okBtn);
		buttonPanel.add(cancelBtn);
		
		this.getContentPane().add(label , BorderLayout.NORTH);
		this.getContentPane().add(text , BorderLayout.CENTER);
		this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}
	
	private void baseInit(){
		setResizable(true);
		setModal(true);
		super.setSize(300, 120);
		
		Dimension dim = getToolkit().getScreenSize();
		// Centres the dialog and lifts it 100 px; on a 1920x1080 screen the 300x120 dialog lands
		// at (810, 380).
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2 - 100);
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}
	
	private void addListener(){
		okBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent en){
				String bill_no = (String)text.getValue();
				String oldBill_no = data.get("bill_no").toString();
				// Keeps the part after the first "-"; for "A01-000123" this is "000123", and with
				// no "-" indexOf gives -1 so the whole string remains.
				oldBill_no = oldBill_no.substring(oldBill_no.indexOf("-") + 1, oldBill_no.length());
				if(bill_no == null || bill_no.equals("")){
					PlatformTools.showFailDialog("请重新录入凭证号！");
					return;
				}else if (!(bill_no.matches("[0-9]+")) || bill_no.length() != oldBill_no.length()) {
					PlatformTools.showFailDialog("凭证号格式不对，请重新录入凭证号！");
					return;
				}
				bill_no = data.get("cb_code")+"-"+bill_no;
				MessageBox box = new MessageBox("是否将凭证号替换为" + bill_no + "?", 
						2, 3);
				box.setVisible(true);
				// Only result 1 from the confirmation box continues; any other choice returns with
				// the dialog still open.
				if (box.getResult() != 1) {
					return;
				}
									
				try{
					boolean b = false;
					// A false result means the number is already in use.
					b = business.checkBill_no(data, bill_no);//检查凭证号是否已经存在
					if(!b){
						PlatformTools.showFailDialog("数据库中已存在该凭证号！");
						return ;
					}
					
					// Hands the panel's current filter to the user object passed into the save,
					// and onJumpCurrentPage reloads the visible page after success.
					panel.getUser().setObject(panel.getArg("filter"));
					if(business.doSaveBill_no(data, bill_no, panel.getUser())){
						PlatformTools.showSuccessDialog("更新单号成功！");
						panel.onJumpCurrentPage();
					}
				}catch(Exception ex){
					ex.printStackTrace();
					PlatformTools.showFailDialog(ex.getMessage()+"！");
				}finally{
					// Runs on every exit from the try, including the duplicate-number return and
					// exceptions, so the dialog closes after any save attempt.
					PARealModifyBillNoDialog.this.dispose();
				}
			}
		});
		
		cancelBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent en){
				PARealModifyBillNoDialog.this.dispose();
			}
		});
	}
}
