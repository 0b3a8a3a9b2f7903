/*
 * Lets the user pick one node from a classification tree and applies it to a list of payment
 * vouchers. The constructor stores the voucher list and the owning panel and fetches the business
 * service, then builds the controls and sets the window properties. Selecting a node in the tree
 * records it. The OK handler copies the node's id, code and name onto every voucher, sends the
 * list with the panel's user to the subject-adjust service, closes the dialog and reports the
 * result.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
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
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * <p>Title: 实拨变更科目选择框</p>
 * <p>Description: 为实拨凭证科目提供新的选择框</p>
 */
public class ChooseBSDialog extends FDialog {

	private static final long serialVersionUID = 5434520848641936519L;

	public ChooseBSDialog(JFrame frame, List list, DisplayPanel panel) {
		super(frame);
		voucherList = list;
		this.panel = panel;
		// Fetched before init(), so the OK handler normally finds it set; the handler still
		// fetches it again if it is null.
		business = BusinessFactory.getPayNormalBusiness();
		this.init();
		this.baseInit();
	}

	/**
	 * 初始化界面
	 */
	public void init() {
	    Container con = this.getContentPane();
	    con.setLayout(new BorderLayout());
	    if (tree == null) {
	      tree = new FTreeAssistInput();
	    }
	    tree.addValueChangeListener(new ValueChangeListener() {
	      public void valueChanged(ValueChangeEvent en) {
	        // Keeps the latest selection. It stays null until the user picks a node, and the OK
	        // handler checks for that before touching any voucher.
	        data = tree.getSelectedData();
	      }
	    });
	    tree.setSource("BS");
	    tree.setProportion(0.35f);
	    tree.setTitle("功能分类:");
	    tree.setEditable(false);
	    tree.setPreferredSize(new Dimension(260, 20));
	    tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	    treePanel = new JPanel();
	    treePanel.setLayout(new BorderLayout());
	    treePanel.add(tree, BorderLayout.CENTER);

	    saveBtn = new FButton(null, "确定");
	    saveBtn.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent en) {
	        if(business==null){
	          business = BusinessFactory.getPayNormalBusiness();
	        }
	        if(data==null){
	          dispose();
	          PlatformTools.showFailDialog("请选择功能分类！");
	          return;
	        }
	        setCursor(new Cursor(Cursor.WAIT_CURSOR));
    		// Each entry is cast to PayVoucherBillDTO and changed in place, so the caller's
    		// objects already hold the new subject when the service is called.
    		for (int i = 0; i < voucherList.size() ; i++) {
				PayVoucherBillDTO vbbean = (PayVoucherBillDTO) voucherList.get(i);
				vbbean.setBs_id(data.getSubObject("chr_id").toString());
				vbbean.setBs_code(data.getSubObject("chr_code").toString());
				vbbean.setBs_name(data.getSubObject("chr_name").toString());
			}
	        try {
	          // On success or failure the dialog is closed first and then a message is shown; a
	          // CenterPayException also closes it and shows the exception's message.
	          boolean success= business.realSubjectAdjust(voucherList, panel.getUser());
	          if(success){
	            dispose();
	            PlatformTools.showSuccessDialog("说明：已新增对应数据，变更成功，原来单号-1为逆向数据，原单号-2为科目变更后数据，新增数据不可撤销！");
	          }else{
	            dispose();
	            PlatformTools.showFailDialog("变更失败！");
	          }
	          setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	        } catch(CenterPayException e){
	          dispose();
	          PlatformTools.showFailDialog(e.getMessage()+"！");
	        }

			}
	    });
	    exitBtn = new FButton(null, "取消");
	    exitBtn.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent en) {
	        dispose();
	      }
	    });
	    btnPanel = new JPanel();
	    btnPanel.add(saveBtn);
	    btnPanel.add(exitBtn);

	    con.add(new JPanel(), BorderLayout.NORTH);
	    con.add(treePanel, BorderLayout.CENTER);
	    con.add(btnPanel, BorderLayout.SOUTH);
	}

	/**
	 * 界面基础信息设置
	 */
	public void baseInit() {
	    setTitle("实拨变更科目选择框");
	    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	    setResizable(false);
	    // Modal, so a caller's setVisible(true) blocks until the dialog is disposed.
	    this.setModal(true);
	    Dimension dim = getToolkit().getScreenSize();
	    this.setResizable(false);
	    this.setSize(280, 120);
	    // Centres the 280x120 window: on a 1920x1080 screen it lands at ((1920-280)/2,
	    // (1080-120)/2) = (820, 480).
	    setLocation((dim.width - this.getWidth()) / 2,
	                (dim.height - this.getHeight()) / 2);

	}

	private FButton saveBtn;

	private FButton exitBtn;

	private JPanel treePanel;

	private JPanel btnPanel;

	private FTreeAssistInput tree;

	/**
	 * Holds PayVoucherBillDTO entries and is the caller's own list, kept by reference.
	 */
	private List voucherList;

	private DisplayPanel panel;

	private IPayNormalBusiness business;

	private XMLData data;

}
