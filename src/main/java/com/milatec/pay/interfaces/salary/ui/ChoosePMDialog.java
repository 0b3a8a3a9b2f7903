/*
 * Shows a modal dialog for picking a settlement method and applies it to a batch of payment
 * vouchers. The lookup reads source PM but skips names that begin with 现金. The tree listener
 * stores the picked row in data. On confirm, each voucher's pm_id is set to that row's chr_id and
 * the list is saved in one modifyBap call. On success, the caller panel's selected rows in its
 * first operation table receive pm_name, pm_code and pm_id and the table is repainted. baseInit
 * sizes and centres the dialog after init has built it.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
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

public class ChoosePMDialog extends FDialog{

	private static final long serialVersionUID = 3213605159752323042L;
	
	private FButton saveBtn;
	
	private FButton exitBtn;
	
	private JPanel treePanel;
	
	private JPanel btnPanel;
	
	private FTreeAssistInput tree;

	/**
	 * Voucher DTOs from the caller; they are modified in place, so their pm_id changes even if the
	 * save later fails.
	 */
	private List voucherList;
	
	private List newList;
	
	private DisplayPanel panel;
	
	private IPayNormalBusiness business;
	
	/**
	 * Currently picked settlement row, or null until the tree reports a change.
	 */
	private XMLData data;

	public ChoosePMDialog(JFrame frame,List voucherList,DisplayPanel panel) {
		super(frame);
		this.voucherList=voucherList;
		this.panel=panel;
		business=BusinessFactory.getPayNormalBusiness();
		init();
		baseInit();
	}

	/**
	 * Builds the lookup and the buttons. It must run before baseInit, which only sizes and places
	 * the frame.
	 */
	public void init(){
		final Container con = getContentPane();
		con.setLayout(new BorderLayout());
		
		if (tree == null) {
			tree = new FTreeAssistInput();
		}
		tree.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent en){
				data=tree.getSelectedData();
			}
		});
		tree.setSource("PM");
		// Filters out settlement methods whose name starts with 现金, so cash-type methods cannot be
		// picked here.
		tree.setSearchCondition("AND chr_name not like '现金%'");
		tree.setProportion(0.35f);
		tree.setTitle("结算方式:");
		tree.setEditable(false);
		tree.setPreferredSize(new Dimension(260,20));
		tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		treePanel=new JPanel();
		treePanel.setLayout(new BorderLayout());
		treePanel.add(tree,BorderLayout.CENTER);
		
		saveBtn=new FButton(null,"确定");
		saveBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent en){
				// The constructor already sets business, so this lazy fetch only matters if it was
				// cleared.
				if(business == null){
					business=BusinessFactory.getPayNormalBusiness();
				}
				// An empty selection closes the dialog first and then reports failure; no voucher
				// is touched.
				if(data==null){
					dispose(); 
					PlatformTools.showFailDialog("请选择结算方式！");
					return;
				}
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				newList=new ArrayList();
				PayVoucherDTO dto=null;
				for(int i=0;i<voucherList.size();i++){
					dto=(PayVoucherDTO)voucherList.get(i);
					dto.setPm_id(data.getSubObject("chr_id").toString());
					newList.add(dto);
				}
				// The batch is saved in one call, so the server's boolean covers every voucher
				// together.
				boolean b=business.modifyBap(newList, panel.getUser());
				if(b){
					dispose(); 
					PlatformTools.showSuccessDialog("修改成功！");
					List updateList = null;
					updateList = panel.getOperationTable()[0].getSelectedData();
					
					// Patches the display rows locally so no reload is needed; it relies on the
					// selected rows matching voucherList.
					for(int i = 0; i < updateList.size(); i++){
						((XMLData)updateList.get(i)).put("pm_name", data.getSubObject("chr_name")
								.toString());
						((XMLData)updateList.get(i)).put("pm_code", data.getSubObject("chr_code")
								.toString());
						((XMLData)updateList.get(i)).put("pm_id", data.getSubObject("chr_id")
								.toString());
					}
					panel.getOperationTable()[0].updateUI();
				}
				else{
					dispose(); 
					PlatformTools.showFailDialog("修改失败！");
				}
				// Runs only after a save attempt; the early return for a missing selection skips
				// it.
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
		this.setTitle("请选择结算方式");
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.setModal(true);
		final Dimension dim = this.getToolkit().getScreenSize();
		this.setResizable(false);
		this.setSize(280, 120);
		this.setLocation((dim.width - getWidth()) / 2,
				(dim.height - getHeight()) / 2);
	}
}
