/*
 * Modal Swing dialog for entering income transfer records. The top area picks a payer and a payee
 * account, the center list panel shows balance rows whose transfer amounts the user edits, and the
 * bottom bar holds save, quit and clear buttons. The constructor reads the operation parameters
 * from the action, then init builds the list panel, the account panel and the button bar and shows
 * the dialog. Saving commits any open cell edit, keeps the checked rows with nonzero amounts,
 * checks the total and per-row limits, builds one DTO per row with the shared account data, and
 * passes the list to the income business service.
 */
package com.milatec.pay.incomepay.common.ui;

import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pay.incomepay.ui.PAAccountCommonPanel;
import com.milatec.pay.incomepay.ui.PATransferBalanceListPanel;
import com.milatec.pay.incomepay.ui.PATransferPayInputPanel;
import com.milatec.pay.incomepay.ui.action.PATransferPayInputAction;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * @describe 收入划解弹出录入窗口父类
 */
public class PATransferPayInputDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	/**
	 * Payer picker, created in createAccountInputPanel; its selected record supplies the bai_id,
	 * bai_code and bai_name copied into every DTO.
	 */
	private PAAccountCommonPanel payAccount;						//	付款人信息
	/**
	 * Payee picker, created alongside the payer picker; its selected record supplies the payee id,
	 * bank, name and number copied into every DTO.
	 */
	private PAAccountCommonPanel payeeAccount;					//	收款人信息
	/**
	 * Loaded lazily by disposeControl on its first call.
	 */
	private IPayConfigure config;								//配置文件
	/**
	 * The dialog is sized WIDTH+200, so 750 pixels wide.
	 */
	private static final int WIDTH = 550;

	protected FButton saveBtn;									//保存
	protected FButton clearBtn;									//清零
	protected FButton quitBtn;									//退出

	//视图相关信息
	private int queryOrder;
	/**
	 * Parsed from the action's viewOrder parameter in the constructor and handed to the balance
	 * list panel in init.
	 */
	private int viewOrder;

	//	基础窗口宽度和高度
	protected int basicHeight;
	protected int basicWidth;

	//收入业务接口
	protected IPayIncomeBusiness payIncomeBusiness = BusinessFactory.getPayIncomeBusiness();

	//数据DTO列表
	protected List dtoList = new ArrayList();

	//表格类型面板的高度
	protected int treePanelHeight;

	//原始的Panel容器
	protected DisplayPanel panel;

	//原始Panel在查询和过滤后要传递给本窗体的条件数据
	protected FInputPanel treeCard = null;
	/**
	 * Stored from the constructor and otherwise reached only through getWhere and setWhere.
	 */
	protected WhereObject where;

	/**
	 * Built in init; its table is the row source for both saving and clearing.
	 */
	protected PATransferBalanceListPanel balanceListPanel;		//收入划解列表窗体指针

	private String title;										//	窗口标题
	private String billtype_code;								//	单据类型
	private String gl_type;										//	凭证类型
	private String as_code;										// 收入期间

	//	构造函数
	public PATransferPayInputDialog(JFrame parent, WhereObject where, DisplayPanel dpanel, PATransferPayInputAction action){
	    super(parent);

	    title = action.getDisplay_title();
		billtype_code = (String) action.getParameter("billtype_code");
		gl_type = (String) action.getParameter("gl_type");
		as_code = (String) action.getParameter("as_code");
		String vOrder = (String) action.getParameter("viewOrder");
		// If any of the three parameters is empty, a failure dialog is shown and construction
		// stops before init, so the dialog gets no content and is never made visible.
		if (as_code.equals("") || billtype_code.equals("") || vOrder.equals(""))
		{
			PlatformTools.showFailDialog("操作参数配置错误，请检查！");
			return;
		}
		viewOrder = Integer.parseInt(vOrder);

		this.panel = dpanel;
		this.where = where;

		// init ends by showing the modal dialog, so the constructor does not return until the
		// dialog is closed.
		init();
	}
 /**
  * @decribe  初始化窗体标题、单据类型等变量，调用父类或者其它类中各项方法实现窗体的展示
  */
	protected void init(){

		// Must exist before initDialog, which places it in the center; it reads the viewOrder
		// already parsed by the constructor.
		balanceListPanel = new PATransferBalanceListPanel(this.getPanel(),billtype_code,gl_type,as_code, getViewOrder());
		this.setTitle(this.title);
		initDialog(createAccountInputPanel(), this.balanceListPanel);
	}

	/**
	 * @describe 设置窗口标题、按钮面板等信息
	 *
	 * @param topPanel：头格类型面板
	 * @param listPanel：数据列表面板
	 */
	protected void initDialog(JPanel topPanel, JPanel listPanel){
		Container con = this.getContentPane();
		con.setLayout(new BorderLayout());
		con.add("North", topPanel);
		con.add("Center", listPanel);
		// btnPanel creates the three buttons; addListeners must run after it, because it attaches
		// listeners to those button fields.
		con.add("South", btnPanel());

		//添加按钮的监听事件
		addListeners();

		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setResizable(true);
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.setModal(true);
		// 750 by 568 pixels.
		this.setSize(WIDTH+200, 568);
		// A null reference centers the dialog on the screen.
		this.setLocationRelativeTo(null);
		// Because the dialog is modal, this call blocks until the dialog is disposed.
		this.setVisible(true);
	}

    /**
     * @decribe 设置弹出窗口按钮面板的显示样式
     * @return 按钮面板
     */
    protected JPanel btnPanel(){
		JPanel btnPanel = new JPanel();
		saveBtn = new FButton();
		saveBtn.setText("保存");
		saveBtn.setBorderVisible(true);
		btnPanel.add(saveBtn);
        quitBtn = new FButton();
        quitBtn.setText("退出");
        quitBtn.setBorderVisible(true);
        btnPanel.add(quitBtn);
        clearBtn = new FButton();
        clearBtn.setText("金额清零");
        clearBtn.setBorderVisible(true);
		btnPanel.add(clearBtn);
		return btnPanel;
	}

	//	添加按钮的监听事件
    protected void addListeners(){
    	saveBtn.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e){
    			// checkInputData guarantees that both account selections are non-null before
    			// saveAct reads them.
    			if (checkInputData()){
	    			if (saveAct("1")){
	    				PlatformTools.showSuccessDialog("数据录入成功！");
	    			    // The dialog closes and the parent list refreshes only when the owning
	    			    // panel is a PATransferPayInputPanel; with any other panel the dialog
	    			    // stays open after a successful save.
	    			    if (PATransferPayInputDialog.this.getPanel() instanceof PATransferPayInputPanel)
	    			    {
	    				    dispose();
	    					((PATransferPayInputPanel) getPanel()).refresh();
	    			    }
	    			}
	    			else
	    				PlatformTools.showFailDialog("数据录入失败！");
    			}
    		}
    	});

    	quitBtn.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e){
    			dispose();
    		}
    	});

    	clearBtn.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e){
    			// Covers every row in the table, not only the checked ones.
    			List dataList = balanceListPanel.getSingleListPanel().getTable().getData();
    			if(dataList != null && dataList.size() > 0){
    				for(int i = 0; i < dataList.size(); i ++){
    					XMLData tempData = (XMLData)dataList.get(i);
    					// A row set to "0.0" is later dropped by takeOutZeroTransMoney, so
    					// clearing removes it from any save.
    					tempData.put("trans_money", "0.0");
    				}
    			}
    			// Repaints the table so the zeroed amounts appear.
    			balanceListPanel.getSingleListPanel().getTable().updateUI();
    		}
    	});
    }

    /**
     * @describe 保存数据
     * @param inputType  录入方式
     * @return
     */
    protected boolean saveAct(String inputType){
	    try
	    {
	        // The wait cursor is reset in the finally block on every exit path, including the
	        // early returns below.
	        setCursor(new Cursor(Cursor.WAIT_CURSOR));

		    //注意很重要，要立即结束单元格的编辑，否则那个编辑的值取不到
			balanceListPanel.getSingleListPanel().getTable().stopEditing();

			// Only rows whose checkbox is ticked take part; unticked rows are ignored even if they
			// hold amounts.
			List tableData = balanceListPanel.getSingleListPanel().getTable().getSelectedDataByCheckBox();	//只取选中的数据
			if (tableData == null || tableData.size() <= 0){
				PlatformTools.showWarningDialog("请先选择一条划解金额数据！");
				return false;
			}

			// 取出划解金额不为零的收入明细
			List newTableList = takeOutZeroTransMoney(tableData);
	        //检查录入数据是否满足所有收入明细划解金额大于等于零（合计金额），否则不能录入数据
	        if (!checkBalanceData(newTableList))
    	    {
                return false;
    	    }

			// Clearing first keeps DTOs from an earlier save attempt out of this submission.
			dtoList.clear();
			//将前台选中的数据插入到dtoLists中
			setElementfromBalance(newTableList);
			if (dtoList != null && dtoList.size() > 0)
			{
				// setElementfromBalance copies the same account strings into every DTO, so
				// checking the first one covers them all.
				PayIncomeVoucherDTO incomeVoucherDTO = (PayIncomeVoucherDTO)dtoList.get(0);
				if (incomeVoucherDTO.getBai_id().equals("") || incomeVoucherDTO.getBai_code().equals("") || incomeVoucherDTO.getBai_name().equals(""))
				{
					PlatformTools.showFailDialog("付款人信息不完整，请检查后重新录入！");
					return false;
				}
				if (incomeVoucherDTO.getPayee_account_id().equals("") || incomeVoucherDTO.getPayee_account_name().equals("")
						|| incomeVoucherDTO.getPayee_account_no().equals("") || incomeVoucherDTO.getPayee_account_bank().equals(""))
				{
					PlatformTools.showFailDialog("收款人信息不完整，请检查后重新录入！");
					return false;
				}
			}
			// The bill type from the action parameters is set on the panel's user object before
			// that object goes to the service.
			getPanel().getUser().setBilltype_code(billtype_code);
			// A false result from the service makes saveAct return false, and the save listener
			// then shows the failure dialog.
			if (!payIncomeBusiness.doCreateCollectedBillbyVoucher(dtoList, getPanel().getUser()))
			{
				return false;
			}
		    return true;
	    }
	    catch (BaseException e)
	    {
            // Both an error dialog and a failure message are shown; control then falls through to
            // return false.
            ExceptionHandler.showErrorDialog(e);
            PlatformTools.showFailDialog(new StringBuffer().append("数据录入失败！发生异常：").append(e.getMessage()).append("！").toString());
        }
	    finally
	    {
	        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    }

	    return false;
    }

    /**
     * @describe 本方法用于去掉划解金额为零的数据
     * @param tableData
     * @return
     */
    private List takeOutZeroTransMoney(List tableData){
		List newList = new ArrayList();
		BigDecimal trans_money;
		XMLData balanceData;
		String checkStr = "";

		for (Iterator iter = tableData.iterator(); iter.hasNext();)
		{
			balanceData = (XMLData) iter.next();
			//键盘输入的数据和程序赋值的数据都要考虑
			checkStr = PlatformTools.convertStrNullToEmpty(balanceData.get("trans_money"));
			if (checkStr.equals(""))
			{
				// An empty amount counts as zero, so the row is dropped.
				checkStr = "0.00";
			}
			trans_money = new BigDecimal(checkStr);
			// compareTo ignores scale, so "0.0", "0" and "0.00" are all dropped, while a negative
			// amount such as "-5" is kept.
			if (trans_money.compareTo(new BigDecimal(0.00)) != 0)
			{
				newList.add(balanceData);
			}
		}
		return newList;
	}

    /**
     * @describe 检查划解单据内数据是否正确
     * @param tableData
     * @return
     */
    private boolean checkBalanceData(List tableData){
        BigDecimal vou_money;
        // Running sum of the transfer amounts of the rows passed in.
        BigDecimal total_money = new BigDecimal(0.00);
        BigDecimal trans_money;
        XMLData balanceData;
        StringBuffer promptInfo = new StringBuffer();

        //检查划解完毕的金额总和是否满足大于0
        if (tableData != null && tableData.size() > 0)
        {
            int size = tableData.size();
            for (int i = 0; i < size; i++)
            {
                balanceData = (XMLData)tableData.get(i);
                // Read with toString, so each row must carry a vou_money value.
                vou_money = new BigDecimal(balanceData.get("vou_money").toString());
                //键盘输入的数据和程序赋值的数据都要考虑
                trans_money = new BigDecimal(PlatformTools.convertStrNullToEmpty(balanceData.get("trans_money")));
				total_money = total_money.add(trans_money);

				// Limits compare absolute values: vou_money 100 with trans_money -120 gives 120 >
				// 100, so the row is added to the warning text.
				if (trans_money.abs().compareTo(vou_money.abs()) > 0)
                {
				    promptInfo.append("收入分类为：");
                    promptInfo.append(balanceData.get("in_bs_name").toString());
                    promptInfo.append(",可划解金额为：");
                    promptInfo.append(vou_money);
                    promptInfo.append(",划解金额为：");
                    promptInfo.append(trans_money);
                    promptInfo.append(";");
                }
            }

            // The sum must be strictly positive: rows of 50 and -20 give 30 and pass, while 10 and
            // -10 give 0 and are rejected.
            if (total_money.compareTo(new BigDecimal(0.00)) <= 0)
            {
                PlatformTools.showFailDialog("划减金额总和必须大于等于零，否则不能形成有效数据，请重新录入！");
                return false;
            }

            if (promptInfo != null && promptInfo.length() > 0)
            {
                // Lists every over-limit row and asks whether to continue.
                MessageBox box = new MessageBox("以下数据的划解金额大于可划解金额，是否继续录入？  " + promptInfo.toString(), 2, 3);
                box.setVisible(true);

                // Only a result of 1 lets the save go on; any other result stops it.
                if (1 != box.getResult())
                {
                    return false;
                }
                else if (1 == box.getResult())
                {
                    return true;
                }
            }
            return true;
        }
        else{
        	// Reached when takeOutZeroTransMoney kept no rows, meaning every checked row had a
        	// zero amount.
        	PlatformTools.showWarningDialog("录入的划解金额全部为零，不能形成有效数据！");
        	return false;
        }
	}

    //创建付款人信息录入面板
    protected JPanel createAccountInputPanel(){
		JPanel accountPanel = new JPanel();
		accountPanel.setBorder(new TitledBorder(null, "账户", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		accountPanel.setLayout(new GridBagLayout());

		GridBagConstraints gcb = new GridBagConstraints();
		gcb.anchor = GridBagConstraints.NORTH;

		// Payer goes in the left column (gridx 0) and payee in the right (gridx 1).
		payAccount = new PAAccountCommonPanel("41","BAI");
		payAccount.setAccountNameTitle("付款人名称：");
		payAccount.setAccountNOTitle("付款人账号：");
		payAccount.setBankNameTitle("付款人银行：");
		gcb.gridx = 0;
		gcb.gridy = 0;
		gcb.gridwidth = 1;
		// The constraints object is reused, so these weights also apply to the payee panel added
		// below.
		gcb.weightx = 1.0;
		gcb.weighty = 1.0;
		accountPanel.add(payAccount, gcb);

		payeeAccount = new PAAccountCommonPanel("21","BAC");
		payeeAccount.setAccountNameTitle("收款人名称：");
		payeeAccount.setAccountNOTitle("收款人账号：");
		payeeAccount.setBankNameTitle("收款人银行：");
		gcb.gridx = 1;
		gcb.gridy = 0;
		gcb.gridwidth = 1;
		accountPanel.add(payeeAccount, gcb);

		// Fixes the top area at 500 by 100 preferred size.
		accountPanel.setPreferredSize(new Dimension(500, 100));

		return accountPanel;
	}

    /**
     * @describe 调用界面的划解单据中将对应的数据设置到收入划解单据后面并将其放入到DTO列表中
     * @param tableData
     * @return
     */
    private List setElementfromBalance(List tableData){
		PayIncomeVoucherDTO incomeVoucherDTO;
		XMLData balanceData;
		String bai_id = "";
		String bai_code = "";
		String bai_name = "";
		String payee_account_id = "";
		String payee_account_bank = "";
		String payee_account_name = "";
		String payee_account_no = "";

		//付款人信息
		bai_id = PlatformTools.convertStrNullToEmpty(payAccount.getTxtAccountName().getSelectedData().get("chr_id"));
		bai_code = PlatformTools.convertStrNullToEmpty(payAccount.getTxtAccountName().getSelectedData().get("chr_code"));
		bai_name = PlatformTools.convertStrNullToEmpty(payAccount.getTxtAccountName().getSelectedData().get("chr_name"));

		//收款人信息
		payee_account_id = PlatformTools.convertStrNullToEmpty(payeeAccount.getTxtAccountName().getSelectedData().get("chr_id"));
		payee_account_bank = PlatformTools.convertStrNullToEmpty(payeeAccount.getTxtAccountName().getSelectedData().get("bank_name"));
		payee_account_name = PlatformTools.convertStrNullToEmpty(payeeAccount.getTxtAccountName().getSelectedData().get("account_name"));
		payee_account_no = PlatformTools.convertStrNullToEmpty(payeeAccount.getTxtAccountName().getSelectedData().get("account_no"));

		// One DTO per row, each combining the shared account values with that row's fields.
		for (Iterator iter = tableData.iterator(); iter.hasNext();)
		{
			balanceData = (XMLData) iter.next();
		    incomeVoucherDTO = new PayIncomeVoucherDTO();

		    incomeVoucherDTO.setBai_id(bai_id);
		    incomeVoucherDTO.setBai_code(bai_code);
		    incomeVoucherDTO.setBai_name(bai_name);

		    incomeVoucherDTO.setPayee_account_id(payee_account_id);
		    incomeVoucherDTO.setPayee_account_bank(payee_account_bank);
		    incomeVoucherDTO.setPayee_account_name(payee_account_name);
		    incomeVoucherDTO.setPayee_account_no(payee_account_no);

			//应付本方信息
			incomeVoucherDTO.setIn_bis_id(PlatformTools.convertStrNullToEmpty(balanceData.get("in_bis_id")));
			incomeVoucherDTO.setIn_bis_code(PlatformTools.convertStrNullToEmpty(balanceData.get("in_bis_code")));
			incomeVoucherDTO.setIn_bis_name(PlatformTools.convertStrNullToEmpty(balanceData.get("in_bis_name")));

			//设置收入期间信息
			incomeVoucherDTO.setAs_id(balanceData.get("as_id").toString());
			incomeVoucherDTO.setAs_code(balanceData.get("as_code").toString());
			incomeVoucherDTO.setAs_name(PlatformTools.convertStrNullToEmpty(balanceData.get("as_name")));

			//设置收入分类信息
			incomeVoucherDTO.setIn_bs_id(balanceData.get("in_bs_id").toString());
			incomeVoucherDTO.setIn_bs_code(balanceData.get("in_bs_code").toString());
			incomeVoucherDTO.setIn_bs_name(balanceData.get("in_bs_name").toString());

			//设置收入单位信息
			incomeVoucherDTO.setIen_id(PlatformTools.convertStrNullToEmpty(balanceData.get("ien_id")));
			incomeVoucherDTO.setIen_code(PlatformTools.convertStrNullToEmpty(balanceData.get("ien_code")));
			incomeVoucherDTO.setIen_name(PlatformTools.convertStrNullToEmpty(balanceData.get("ien_name")));

			//设置缴款分类信息
			incomeVoucherDTO.setSt_id(balanceData.get("st_id").toString());
			incomeVoucherDTO.setSt_code(PlatformTools.convertStrNullToEmpty(balanceData.get("st_code")));
			incomeVoucherDTO.setSt_name(PlatformTools.convertStrNullToEmpty(balanceData.get("st_name")));

			//设置付款记录划解金额
			incomeVoucherDTO.setPay_money(new BigDecimal(balanceData.get("trans_money").toString()));
			//MK主键信息
			incomeVoucherDTO.setMk_id(PlatformTools.convertStrNullToEmpty(balanceData.get("mk_id")));
			incomeVoucherDTO.setMk_code(PlatformTools.convertStrNullToEmpty(balanceData.get("mk_code")));
			incomeVoucherDTO.setMk_name(PlatformTools.convertStrNullToEmpty(balanceData.get("mk_name")));
			//将一行数据（所有信息均记录）
			dtoList.add(incomeVoucherDTO);
		}
		return dtoList;
	}

    /**
     * @describe 验证录入数据有效性
     * @return
     */
    protected boolean checkInputData(){
		//验证付款人账号录入项
		if(payAccount.getTxtAccountName().getSelectedData() == null){
			PlatformTools.showFailDialog("付款人信息不能为空！");
			return false;
		}

		//验证收款人账号录入项
		if(payeeAccount.getTxtAccountName().getSelectedData() == null){
			PlatformTools.showFailDialog("收款人信息不能为空！");
			return false;
		}
		return true;
	}

    /**
     * @describe 根据配置决定是否关闭弹出窗口
     */
    protected void disposeControl(){
		// The configuration is fetched on the first call and reused afterwards.
		if(config == null)
			config = BusinessFactory.getPayConfigure();

		String param = config.getDisParam();
		// The dialog closes only when the configured parameter is "1"; any other value or null
		// leaves it open.
		if (param != null && param.equals("1"))
		{
			this.dispose();
		}
	}

    public int getQueryOrder()
	{
		return queryOrder;
	}

	public void setQueryOrder(int queryOrder)
	{
		this.queryOrder = queryOrder;
	}

	/**
	 * @return Returns the viewOrder.
	 */
	public int getViewOrder(){
		return viewOrder;
	}

    /**
     * @param viewOrder
     *            The viewOrder to set.
     */
    public void setViewOrder(int viewOrder){
        this.viewOrder = viewOrder;
    }

    /**
     * @return Returns the panel.
     */
	public DisplayPanel getPanel(){
		return panel;
	}

    /**
     * @param panel
     *            The panel to set.
     */
	public void setPanel(DisplayPanel panel){
		this.panel = panel;
	}

    /**
     * @return Returns the where.
     */
    public WhereObject getWhere(){
        return where;
    }

    /**
     * @param where
     *            The where to set.
     */
    public void setWhere(WhereObject where){
        this.where = where;
    }
}
