/*
 * Modal dialog that lists the refundable voucher detail rows for the sum_id of a given record and
 * lets the user pick one by double-click. Rows come from loadPayVoucherDetail1 and are shown in an
 * FListPanel built from the display panel's UI id. Picking a row merges its values into the tree
 * card of the owning retrieve dialog, shows its pay_money on that dialog's label, and closes this
 * dialog. When no rows come back, a failure message is shown and the dialog is never displayed.
 * init runs from the constructor and makes a modal dialog visible, so the constructor returns only
 * after the dialog is closed.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.dictionary.client.CoaClient;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PAccreditBillDetailDialog extends JDialog{
	
	
	private static final long serialVersionUID = 2898801880235295630L;

	FListPanel table ;
	
	/** 底部面板 */
	private JPanel bottomPanel;

	/** 退出 按钮 */
	private FButton cancel;
	
	private DisplayPanel panel;
	
	private IPayNormalBusiness payNormalBusiness;
	
	XMLData xmldata;
	
	private PayVoucherDTO voucherDTO;
	
	PayInputDialog dialog;
	
	FInputPanel treeCard;
	
	private String billtype_code;

	
	public PAccreditBillDetailDialog(JFrame jframe, DisplayPanel displaypanel,XMLData xmldata,PayInputDialog dialog) {
		super(Global.mainFrame,"可退款明细查询",true);
		this.dialog = dialog;
		panel = displaypanel;
		billtype_code = panel.getUser().getBilltype_code();
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		this.xmldata = xmldata;
		init();
	}
	
	public void init(){
		// The bottom panel must exist before it is added to the content pane below.
		initBottomPanel();
		table = new FListPanel();
		setLocation(400,200);
		setSize(600, 400);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add("Center", table);
		this.getContentPane().add("South", bottomPanel);
		try {
			// If the list layout cannot be created, the error is only printed and loading goes on.
			table.create(panel.getCurrentUiID("002",3));
		} catch (ControlException e) {
			e.printStackTrace();
		}
		List listr = refresh();
		table.setData(listr);
		table.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent event) {		
				if (event.getClickCount() == 2){
					XMLData data = table.getCurrentRow();
					if(data == null ){
						return;
					}
					FCtrlRecordDTO dto = new FCtrlRecordDTO();
					
					PlatformTools.populate(dto, xmldata);
					PlatformTools.populate(dto, data);
					// Both owner dialog types get the same steps; for any other owner the
					// double-click only closes this dialog.
					if(dialog instanceof  PAInpuRetrieveDialog){
						PAInpuRetrieveDialog newdialog = (PAInpuRetrieveDialog)dialog;
						treeCard = newdialog.getTreeCard();
						
						NumberFormat nf = NumberFormat.getInstance();
						// The row must have a pay_money whose string form parses as a BigDecimal.
						// It is shown in the default locale's format, e.g. 12345.6 appears as
						// 12,345.6 under an English locale.
						BigDecimal money = new BigDecimal((data.getSubObject("pay_money").toString()));
						newdialog.getBsiLabel().setText("当前经济分类可退款计划数："+nf.format(money.doubleValue()));
						newdialog.getBsiLabel().setVisible(true);
						
					 try{
						 XMLData oldData = treeCard.getData();
						 // Row values overwrite same-named keys in the card's current data before
						 // it is set back and redrawn; any failure is only logged.
						 oldData.putAll(data);
						 treeCard.setData(oldData);
						 treeCard.updateUI();
					}catch(Exception exception){
						
						LogClient.error(exception.getMessage());
					}
				}
					if(dialog instanceof PAAccreditBillRetrieveDialog){
						PAAccreditBillRetrieveDialog newdialog = (PAAccreditBillRetrieveDialog)dialog;
						treeCard = newdialog.getTreeCard();
						
						NumberFormat nf = NumberFormat.getInstance();
						BigDecimal money = new BigDecimal((data.getSubObject("pay_money").toString()));
						newdialog.getBsiLabel().setText("当前经济分类可退款计划数："+nf.format(money.doubleValue()));
						newdialog.getBsiLabel().setVisible(true);
						
					 try{
						 XMLData oldData = treeCard.getData();
						 oldData.putAll(data);
						 treeCard.setData(oldData);
						 treeCard.updateUI();
					}catch(Exception exception){
						
						LogClient.error(exception.getMessage());
					}
				}
					closeWindow();
				}
			}});
		// The window-close handler is attached only when there are rows to show.
		if(listr != null && listr.size() != 0){
			this.addWindowListener(new WindowAdapter(){
				public void windowClosing(WindowEvent event) {
					closeWindow();
				}
			});
			// Modal, so this call blocks until closeWindow disposes the dialog.
			this.setVisible(true);
		}else{
			PlatformTools.showFailDialog("你所要查找的明细未被查到！");
		}
	}
	
	public List refresh() {
		
		String sumid = null;
		sumid = (String)xmldata.get("sum_id");
		// The cast requires sum_id to be a String or absent; when it is absent, null is passed on.
		return payNormalBusiness.loadPayVoucherDetail1(sumid,false);
	}
	
	public void initBsiData(FInputPanel treeCard,XMLData data){
    	FTreeAssistInput bsi = (FTreeAssistInput)treeCard.getSubControl("bsi_id");
    	// Does nothing when the card has no bsi_id control; otherwise it shows the code and name
    	// joined by a space, e.g. code 302 and name Fuel give "302 Fuel".
    	if(bsi!=null){
    		bsi.setValue(
    				data.get("bsi_code")+" "+
    				data.get("bsi_name"));
    	}
    }
	
	@SuppressWarnings("unchecked")
	public List getCoaList(String billtype_code){
		List list = new ArrayList();
		// A bill type must exist for billtype_code, because its coa_id is read straight from the
		// lookup result.
		String coa_id = ServiceFactory.getBillTypeServices().
			getBillTypeByCode(billtype_code).getCoa_id();
		
		//获取一个CoaClient，通过该对象访问后台
		CoaClient coa = new CoaClient();
		//定义一个返回的XMLData对象
		//通过coa.getCoaxxx获得xml文档的对象，如果获取所有的科目列表则使用getCoaDetailbyID(String Coa_id)
		XMLData coaData = coa.getCoaDetailbyID(coa_id);
		
		//key为row的subObject就是全部的科目
		List coaList = (List)coaData.getSubObject("row");
		//显示科目，跳过BSI和PF
		for(int i = 0; i < coaList.size();i++){
			XMLData ele = (XMLData)coaList.get(i);
			// Keeps the ele_code values in the COA's row order; every row needs a non-null
			// ele_code for these comparisons.
			if(!ele.get("ele_code").equals("BSI") &&
					!ele.get("ele_code").equals("PF")){
				String ele_code = (String)ele.get("ele_code");
				list.add(ele_code);
			}
		}
		
		return list;
		
	}
	
	/**
	 * 关闭对话框
	 */
	final void closeWindow() {
		dispose();
	}
	
	/**
	 * 添加事件监听器
	 */
	private void addListeners() {

		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});
	}
	
	/**
	 * 功能 : 初始化 <br>
	 */
	private void initBottomPanel() {
		bottomPanel = new JPanel();
		// initButton creates cancel and adds it to bottomPanel, so it has to run before the
		// constraints below refer to cancel.
		initButton();

		// 底部面板布局
		GridBagLayout gridbag = new GridBagLayout();
		bottomPanel.setLayout(gridbag);

		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0.0;
		double weighty = 0.0;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.BOTH;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;

		int gridx = 3;
		int gridy = 0;

		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);
		// cancel was added before this layout was set, so setConstraints records its cell directly
		// on the GridBagLayout.
		gridbag.setConstraints(cancel, con);
	}
	
	/**
	 * 功能 : 初始化按钮 <br>
	 */
	private void initButton() {
		cancel = new FButton();
		cancel.setTitle("退出");
		cancel.setPreferredSize(new Dimension(80, 25));
		bottomPanel.add(cancel);
		// Listeners can be attached only once cancel exists; both this button and the window-close
		// handler end in closeWindow.
		this.addListeners();
	}

	/**
	 * @param list
	 *            the data to set
	 */
	public void setData(List list) {
		// table is created in init, which the constructor runs, so setData works on any
		// constructed dialog.
		table.setData(list);
	}
	
	private void setVoucherDTO(PayVoucherDTO voucherDTO) {
		this.voucherDTO = voucherDTO;
	}

	public PayVoucherDTO getVoucherDTO() {
		return this.voucherDTO;
	}
}
