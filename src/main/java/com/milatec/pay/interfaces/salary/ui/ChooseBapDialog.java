/*
 * Shows a modal dialog for picking a financial zero-balance account and writes the chosen account
 * onto a batch of payment records. The constructor used decides the path. The voucher constructor
 * takes PayVoucherDTO objects and saves them through the pay-normal business. The bill constructor
 * takes XMLData rows and, when its flag is true, copies each one into a new PayVoucherBillDTO and
 * saves it through the salary business. The tree's change listener stores the picked row in data,
 * which the confirm button reads. After a successful save, the account's name, code and id are
 * copied onto the selected rows of the caller panel's first operation table.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 选择支付账户界面
 */
public class ChooseBapDialog extends FDialog {

	private FButton saveBtn;
	
	private FButton exitBtn;
	
	private JPanel treePanel;
	
	private JPanel btnPanel;
	
	private FTreeAssistInput tree;

	/**
	 * Voucher DTOs to update on the non-bill path; set only by the first constructor.
	 */
	private List voucherList;
	
	/**
	 * Raw XMLData bill rows for the bill path; set only by the second constructor.
	 */
	private List voucherBillList;
	
	private List newList;
	
	private DisplayPanel panel;
	
	private IPayNormalBusiness business;
	
	private ISalaryInterfaceBusiness salaryBusiness;
	
	/**
	 * Row last picked in the tree, or null until the user picks one; both the save logic and the
	 * table refresh read its chr_id, chr_code, chr_name and bank_id entries.
	 */
	private XMLData data;

	/**
	 * Chooses the save path on confirm: false goes to voucherList and the pay-normal business,
	 * true goes to voucherBillList and the salary business.
	 */
	private boolean flag;
	
	public ChooseBapDialog(JFrame frame,List voucherList,DisplayPanel panel){
		super(frame);
		this.voucherList=voucherList;
		this.panel=panel;
		business=BusinessFactory.getPayNormalBusiness();
		init();
		baseInit();
	}

	/**
	 * Bill constructor: it sets salaryBusiness but not business, and the confirm button fetches
	 * business lazily.
	 */
	public ChooseBapDialog(JFrame frame,List voucherBillList,DisplayPanel panel,
			boolean billFlag){
		super(frame);
		this.voucherBillList=voucherBillList;
		this.panel=panel;
		this.flag=billFlag;
		salaryBusiness=BusinessFactory.getSalaryInterfaceBusiness();
		init();
		baseInit();
	}
	
	public void init(){
		final Container con = getContentPane();
		con.setLayout(new BorderLayout());
		
		if (tree == null) {
			tree = new FTreeAssistInput();
		}
		// Keeps data in step with the tree so that confirm always acts on the latest selection.
		tree.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent en){
				data=tree.getSelectedData();

			}
		});
		tree.setSource("BAP");
		// Limits the BAP lookup to rows whose account_type is 11; the text is appended to the
		// lookup's query.
		tree.setSearchCondition("AND account_type=11");
		tree.setProportion(0.35f);
		tree.setTitle("财政零余额账户:");
		tree.setEditable(false);
		tree.setPreferredSize(new Dimension(260,20));
		tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		treePanel=new JPanel();
		treePanel.setLayout(new BorderLayout());
		treePanel.add(tree,BorderLayout.CENTER);
		
		saveBtn=new FButton(null,"确定");
		saveBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent en){
				if(business == null){
					business=BusinessFactory.getPayNormalBusiness();
				}
				// Pressing confirm with nothing picked closes the dialog before showing the
				// failure, so the user must reopen it to choose.
				if(data==null){
					dispose(); 
					PlatformTools.showFailDialog("请选择支付账户！");
					return;
				}
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				
				// On this path the DTOs from the caller are changed in place, so the caller's list
				// sees the new pb_id and bap_id even if the save fails.
				if(flag==false){
					newList=new ArrayList();
					PayVoucherDTO dto=null;
					for(int i=0;i<voucherList.size();i++){
						dto=(PayVoucherDTO)voucherList.get(i);
						
						// An account row without bank_id aborts the whole batch with an exception
						// before anything is saved.
						if (data.getSubObject("bank_id") == null) {
							throw new BaseException("根据bank_id找不到对应银行");
						}
						dto.setPb_id(data.getSubObject("bank_id").toString());
						dto.setBap_id(data.getSubObject("chr_id").toString());
						newList.add(dto);
					}
					// The entire list goes to the server in one call, and a false result means
					// nothing is shown as changed locally.
					boolean b=business.modifyBap(newList, panel.getUser());
					if(b){
						dispose(); 
						PlatformTools.showSuccessDialog("修改成功！");
						List updateList = null;
						// Only the currently selected rows are patched, so this relies on them
						// being the same rows the voucher list was built from.
						updateList = panel.getOperationTable()[0].getSelectedData();
						
						for(int i = 0; i < updateList.size(); i++){
							((XMLData)updateList.get(i)).put("bap_name", data.getSubObject("chr_name")
									.toString());
							((XMLData)updateList.get(i)).put("bap_code", data.getSubObject("chr_code")
									.toString());
							((XMLData)updateList.get(i)).put("bap_id", data.getSubObject("chr_id")
									.toString());
						}
						panel.getOperationTable()[0].updateUI();
					}
					else{
						dispose(); 
						PlatformTools.showFailDialog("修改失败！");
					}
				}
				else{
					newList=new ArrayList();
					PayVoucherBillDTO dto=null;
					for(int i=0;i<voucherBillList.size();i++){
						XMLData voucherBill=(XMLData)voucherBillList.get(i);
						dto = new PayVoucherBillDTO();
						// Each bill row is copied into a fresh DTO, so the caller's XMLData rows
						// are left unchanged.
						dto.copy(voucherBill);
						
						if (data.getSubObject("bank_id") == null) {
							throw new BaseException("根据bank_id找不到对应银行");
						}
						dto.setPb_id(data.getSubObject("bank_id").toString());
						dto.setBap_id(data.getSubObject("chr_id").toString());
						newList.add(dto);
					}
					boolean b=salaryBusiness.modifyBap(newList, panel.getUser());
					// Unlike the voucher path, the dialog is disposed before the result is
					// checked, so both outcomes close it.
					dispose();
					if(b){
						PlatformTools.showSuccessDialog("修改成功！");
						List updateList = null;
						updateList = panel.getOperationTable()[0].getSelectedData();
						
						for(int i = 0; i < updateList.size(); i++){
							((XMLData)updateList.get(i)).put("bap_name", data.getSubObject("chr_name")
									.toString());
							((XMLData)updateList.get(i)).put("bap_code", data.getSubObject("chr_code")
									.toString());
							((XMLData)updateList.get(i)).put("bap_id", data.getSubObject("chr_id")
									.toString());
						}
						panel.getOperationTable()[0].updateUI();
					}
					else{
						PlatformTools.showFailDialog("修改失败！");
					}
				}
				
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		
		exitBtn=new FButton(null,"取消");
		exitBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent en){
				dispose();
			}
		});
		
		btnPanel=new JPanel();
		btnPanel.add(saveBtn);
		btnPanel.add(exitBtn);
		
		con.add(new JPanel(), BorderLayout.NORTH);
		con.add(treePanel, BorderLayout.CENTER);
		con.add(btnPanel, BorderLayout.SOUTH);
	}
	
	public void baseInit() {
		this.setTitle("请选择支付账户");
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.setModal(true);
		final Dimension dim = this.getToolkit().getScreenSize();
		this.setResizable(false);
		this.setSize(280, 120);
		// Centres the 280x120 dialog; on a 1920x1080 screen it lands at (820, 480).
		this.setLocation((dim.width - getWidth()) / 2,
				(dim.height - getHeight()) / 2);
	}
	
}
