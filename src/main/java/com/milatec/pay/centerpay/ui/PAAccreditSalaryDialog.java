/*
 * Modal dialog that lists the staff salary details of one payment voucher in a paged table with an
 * OK button. The constructor stores the owning panel and the voucher id, builds the components,
 * creates the table view from the panel's UI id, then sizes the dialog and shows it. Page changes
 * go through jump, which fills the shared pageSet and runs the nested loader on the calling
 * thread. The loader filters by voucher id and by the panel's salary_pf argument, then puts the
 * rows and the total row count into the table and the roller.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 人员工资明细对话框
 */
public class PAAccreditSalaryDialog extends FDialog implements Rollable{

	private static final long serialVersionUID = 1846006121915477735L;

	/**
	 * 业务接口对象
	 */
	private IPayNormalBusiness payNormalBusiness;
	/**
	 * 显示面板对象
	 */
	private DisplayPanel panel;

	/**
	 * 单表对象
	 */
	private SingleListOprPanel singleListPanel = new SingleListOprPanel();
	/**
	 * 分页对象
	 */
	private FPaginationDTO pageSet = new FPaginationDTO();
	/**
	 * 按钮面板
	 */
	private JPanel btnPanel;
    /**
     * 基础面板
     */
	private JPanel basePanel;
	/**
	 * 确定按钮
	 */
	private FButton quitBtn;
    /**
    * 翻页对象
    */
	private FPageRoller pageRoller;
	/**
	 * 凭证id
	 */
	private String voucherBillId = "";

    /**
     * 构造方法
     */
    public PAAccreditSalaryDialog(){}
	/**
	 * 构造方法
	 * @param parent 父窗体
	 * @param vDto 支付凭证对象
	 */
	public PAAccreditSalaryDialog(JFrame parent, PayVoucherBillDTO vDto, DisplayPanel panel){
		super(parent);
		this.panel=panel;
		this.voucherBillId = vDto.getId();
		init();
		setDialogFeature();
	}
    /**
     * 初始化
     */
	private void init(){
		// initComponets must run first: it creates the panels and button that the following steps
		// lay out and wire. It also sets the wait cursor, which setViewList resets.
		initComponets();//初始化组件
		lsCompDimension();
		addCompEvents();//为组件添加事件
				
		setViewList();//设置单表内容
		basePanel.updateUI();		
	}
    /**
     * 初始化组件
     *
     */
	private void initComponets(){
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		Container con = getContentPane();		
		con.setLayout(new BorderLayout());	
		pageRoller = singleListPanel.getPageRoller();
		// Registers this dialog as the roller's Rollable, so the roller's page actions are handled
		// by this class.
		pageRoller.setRollable(this,1);
		
		basePanel = new JPanel();
		btnPanel = new JPanel();		
		quitBtn = new FButton();
		quitBtn.setTitle("确定");
		
		con.add(basePanel,BorderLayout.CENTER);
	}

    /**
     * 调整组件dimension
     *
     */
	private void lsCompDimension(){
		btnPanel.add(quitBtn);
		basePanel.setLayout(new BorderLayout());
		basePanel.add(singleListPanel,BorderLayout.CENTER);
		basePanel.add(btnPanel,BorderLayout.SOUTH);
	}
    /**
     * 为组件添加事件
     *
     */
	private void addCompEvents(){
		quitBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				PAAccreditSalaryDialog.this.dispose();
			}
		});
	}
    /**
     * 为单表设置view
     *
     */
	private void setViewList(){
		// The finally block resets the cursor set in initComponets, whether or not the view is
		// created; a ControlException is logged and rethrown as ViewException.
		try{							
				singleListPanel.getTable().create(panel.getCurrentUiID("002",3));
			} catch(ControlException e) {
				LogClient.error(e.getMessage());
				throw new ViewException(e);
			} finally {
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
	}

    /**
     * 装载人员工资明细数据的线程类
     */
    private static class LoadSalaryDetail extends Thread {
    	private FPaginationDTO page ;
		private final PAAccreditSalaryDialog dialog;
		public LoadSalaryDetail(PAAccreditSalaryDialog dialog,FPaginationDTO page) {
            this.dialog=dialog;
            this.page=page;
		}

		public void run() {
			dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // The business service is fetched lazily on first use and then kept on the dialog for
            // later pages.
            if (dialog.payNormalBusiness == null) {
                dialog.payNormalBusiness = BusinessFactory.
                    getPayNormalBusiness();
            }
            // A null page is replaced with a new default FPaginationDTO; jump always passes its
            // pageSet, so this happens only for other callers.
            if (page==null){              
            	page=new FPaginationDTO();//如果为空的话，重新生成。状态不变
                } 
            WhereObject where=new WhereObject(); 
            String salaryPF=dialog.panel.getArg("salary_pf");
            // A missing salary_pf only shows a warning; the where is then built with the empty
            // value.
            if(PlatformTools.convertStrNullToEmpty(salaryPF).equals(""))
            {
            	PlatformTools.showWarningDialog("工资明细的PF值没有配置！");
            }
            where.and("voucher_bill_id","=","'"+escapeQuotes(dialog.getVoucherBillId())+"'");
            where.and("pf_code","=","'"+escapeQuotes(salaryPF)+"'");
            FTable table = dialog.singleListPanel.getTable();
            // If the load throws, finally still restores the table and cursor, the exception
            // propagates, and the data and total lines are skipped.
            Component c = PlatformTools.replaceTableAsDoing(table);          
            PageListBean pageBean;
            try {
                // Runs in the caller of jump, so the page and its total are in place when jump returns.
                pageBean = dialog.payNormalBusiness.loadPaySalaryDetail(where,page);
            } finally {
                PlatformTools.replaceTableAsDone(c, table);
                dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            dialog.singleListPanel.getTable().setData(pageBean.getDataList());
            dialog.pageRoller.setTotalRows(pageBean.getTotalrows());
		}
    }
    /**
     * 将字符串中的单引号转义为SQL字面量形式
     */
    private static String escapeQuotes(Object value) {
        return String.valueOf(value).replaceAll("'", "''");
    }
    /**
     * 首页操作
     */
	public void onFirst(){
		singleListPanel.getPageRoller().onFirst();		
	}
    /**
     * 尾页操作
     */
	public void onLast(){
		singleListPanel.getPageRoller().onLast();
	}
    /**
     * 跳到当前页
     */
	public void onJumpCurrentPage(){
		singleListPanel.getPageRoller().onJump(singleListPanel.getPageRoller().getCurrentPageIndex());		
	}
    /**
     * 设置对话框的属性
     */
	private void setDialogFeature()
	{
		// Sizing, centering and modality must come before setVisible. For a 1920x1080 screen the
		// 700x500 dialog is placed at (610, 290).
		setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
		this.setSize(700, 500);
		this.setTitle("人员工资明细");
		Dimension dim = this.getToolkit().getScreenSize();
		this.setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);
		this.setModal(true);
		this.setVisible(true);
	}
    /**
     * 返回凭证id
     */
	public String getVoucherBillId() {
		return voucherBillId;
	}
    /**
     * 设置凭证id
     */
	public void setVoucherBillId(String voucherBillId) {
		this.voucherBillId = voucherBillId;
	}
	/**
	 * 翻页
	 * @param pageIndex 页码
	 * @param pageRows 每页限定的行数
	 * @return 总行数
	 */
	public int jump(int pageIndex,int pageRows)
	{    
	   // A page index of 0 is treated as the first page, so 0 and 1 load the same rows.
	   if(pageIndex==0){
		 pageIndex=1;  
	   }
	   pageSet.setCurrpage(pageIndex);
	   pageSet.setRows(pageRows);
	   // The page is loaded before jump returns, so the returned total is the loaded one.
	   new LoadSalaryDetail(this,pageSet).run();
	   this.pageRoller.setPageRows(pageSet.getRows());
	   pageRoller.updateUI();
	   return this.singleListPanel.getPageRoller().getTotalRows();
	}
}
