/*
 * Enters a refund voucher against a paid voucher found by its payment voucher number, or edits an
 * existing refund bill. A search fills the table. Selecting a row makes UIReflush work out the
 * highest refundable amount from the original payment and its refunds, keep it in currentMoney,
 * and prefill the amount. Saving checks the input against that limit, stores the amount as a
 * negative number, and then inserts a new refund or replaces the edited bill through the business
 * service. After a successful save it refreshes the parent panel and the limit. The edit
 * constructor also clears IsAddFunction, preloads the bill through init and hides the
 * continuous-entry box.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 类功能描述：创建和修改退款单的
 */
public class PARefundRealDirectDialog extends FDialog {
	/**
	 * When this box is selected, a successful add-mode save keeps the dialog open for the next
	 * entry.
	 */
	private JCheckBox inputCheckBox;
	
	FTextField payBillNo;
	FDecimalField money;
	FTextField reason;
	FLabel label;
	FListPanel table;
	private FButton searchBtn = null;
	private FButton saveBtn = null;
	private JPanel btnPanel = null;
	private FButton clearBtn = null;
	private FButton quitBtn = null;
	//当前可退的最高的金额数	
	double currentMoney;
	//修改模式下当前单据已保存的金额
	private BigDecimal editMoney;
	//判断单据录入修改的功能
	private boolean IsAddFunction = true;
	private DisplayPanel panel;
	//定义对话框在默认状态下的长宽
	final static int HEIGHT = 400;// 默认
	final static int WIDTH = 700;// 默认

	IPayNormalBusiness payNormalBusiness;
	//记录当前修改或录入的单据
	private List oldDtoList= new ArrayList();
	//记录当前要修改成的单据
	private List dtoList= new ArrayList();

	
	/** 
	 * 
	 * 创建模式被调用的构造方法
	 * @param frame
	 * @param panel
	 */
	public PARefundRealDirectDialog(JFrame frame,DisplayPanel panel) {
        // The input rows are built before the listeners are wired. searchListener needs searchBtn
        // from getBillNoFindPanel, and addListeners needs the buttons from btnPanel.
        super(frame);
        this.panel = panel;
        JPanel basePanel = new JPanel();
        this.getContentPane().add(basePanel);
        basePanel.setLayout(new BoxLayout(basePanel,BoxLayout.Y_AXIS));
        
        basePanel.add(this.getBillNoFindPanel());
        basePanel.add(this.getInforPanel());
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        
        table = new FListPanel();
        try {
			// The table's columns come from the UI definition with this id. A ControlException
			// only prints a stack trace, so the dialog still opens.
			table.create( "{4D7D5738-5328-4C15-96A7-9D288FEB5029}" );
		} catch (ControlException e) {
			e.printStackTrace();
		}
		table.setPreferredSize(new Dimension(WIDTH,120));
        
        basePanel.add(table);
        this.btnPanel = this.btnPanel();
        this.btnPanel.setMaximumSize(new Dimension(WIDTH, 30));
        
        basePanel.add(btnPanel);
        //添加按钮、表格各自的监听器
        searchListener();
        addListeners();
        // Adjusting events are skipped, so UIReflush, which calls the business service, runs once
        // per settled selection.
        table.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						if (!e.getValueIsAdjusting()) {
							UIReflush();
						}
					}
				});
        // uniqueOperation comes last, so the dialog is sized, titled and shown only after
        // everything is wired.
        uniqueOperation();
    }
	
	/**
	 * 对UI显示的一些字段的处理
	 */
	private void UIReflush(){
		// Refunds are stored as negative amounts, so adding them to the original payment leaves
		// what is still refundable. With no row selected the label and amount are left unchanged.
		BigDecimal payMoney = new BigDecimal("0");
		XMLData xmlData = this.table.getCurrentRow();
		if(xmlData == null){
			return;
		}
		if(IsAddFunction){
			// In add mode the selected row is the original payment. For example, an original of
			// 100 with refunds of -30 and -20 gives 100 + (-50) = 50.
			List xmlList = payNormalBusiness.loadRefundDirectPayVoucherByOldID(xmlData.getSubObject("id").toString());
			if(xmlList != null && xmlList.size() > 0) {
				PayVoucherDTO dto = new PayVoucherDTO();				
				int n = xmlList.size();
				for (int i = 0; i < n; i++) {
					XMLData data = (XMLData) xmlList.get(i);
					dto.copy(data);
					payMoney = payMoney.add(dto.getPay_money());
				}
			}
			payMoney = payMoney.add(new BigDecimal(xmlData.getSubObject("pay_money").toString()));
		}else{
			// In edit mode the selected row is a refund, so the original is loaded through
			// old_pay_id, and the first result is taken as the original.
			List xmlList = payNormalBusiness.loadDirectPayVoucherByOldID(xmlData.getSubObject("old_pay_id").toString());
			XMLData xml = (XMLData) xmlList.get(0);
			List loadList = payNormalBusiness.loadRefundDirectPayVoucherByOldID(
											 xml.getSubObject("id").toString());
			if(loadList != null && loadList.size() > 0) {
				PayVoucherDTO dto = new PayVoucherDTO();				
				int n = loadList.size();
				for (int i = 0; i < n; i++) {
					XMLData data = (XMLData) loadList.get(i);
					dto.copy(data);
					payMoney = payMoney.add(dto.getPay_money());
				}
			}
			// The bill's own saved amount, editMoney, is added back so it counts as refundable
			// again. Say the original is 100, editMoney is -30 and the refunds total -50: then -50
			// - (-30) + 100 = 80. If refunds total -100, the first branch gives 30.
			if(payMoney.equals(new BigDecimal(xml.getSubObject("pay_money").toString()).negate()))
				payMoney = editMoney.negate();
			else{
				payMoney = payMoney.subtract(editMoney);
				payMoney = payMoney.add(new BigDecimal(xml.getSubObject("pay_money").toString()));
			}
		}
		currentMoney=Double.parseDouble(payMoney.toString());
		// The two comparisons together mean strictly positive. Zero or a negative remainder shows
		// the red message and an amount of 0.
		if(payMoney.compareTo(new BigDecimal("0"))!=0&&payMoney.compareTo(new BigDecimal("0"))!=-1){
			label.setTitle("当前可退的最高金额："+payMoney.toString());
			label.setForeground(Color.BLUE);
			money.setValue(payMoney.toString());
		}else{
			label.setTitle("当前可退的最高金额为零。");
			label.setForeground(Color.red);
			money.setValue("0");
		}
	}
	/** 
	 * 
	 * 更新模式被调用的构造函数
	 * @param frame
	 * @param editDto
	 * @param panel
	 */
	 public PARefundRealDirectDialog(JFrame frame,PayVoucherBillDTO editDto,DisplayPanel panel) {
        // IsAddFunction is cleared first, because UIReflush and uniqueOperation branch on it.
        super(frame);
        this.IsAddFunction = false;
        this.panel = panel;
        //下面是布局方面的代码
        JPanel basePanel = new JPanel();
        this.getContentPane().add(basePanel);
        basePanel.setLayout(new BoxLayout(basePanel,BoxLayout.Y_AXIS));
        basePanel.add(this.getBillNoFindPanel());
        basePanel.add(this.getInforPanel());
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        
        table = new FListPanel();
        try {
			table.create( "{4D7D5738-5328-4C15-96A7-9D288FEB5029}" );
		} catch (ControlException e) {
			e.printStackTrace();
		}
		table.setPreferredSize(new Dimension(WIDTH,120));
		basePanel.add(table);
		btnPanel = btnPanel();
        this.btnPanel.setMaximumSize(new Dimension(WIDTH, 30));
        inputCheckBox.setVisible(false);
        basePanel.add(btnPanel);
        //添加查询按钮和表格的监听器
        searchListener();
        table.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						if (!e.getValueIsAdjusting()) 
							UIReflush();
				}});
        //初始化数据
        init(editDto);
        //添加按钮的监听器
        addListeners();
        uniqueOperation();
    }
	 private void init(PayVoucherBillDTO editDto){
		//初始化支付凭证号和金额显示
		payBillNo.setValue(editDto.getBill_no());
		payBillNo.setEditable(false);
		money.setValue(editDto.getPay_money());
		// editMoney is read back from the field after it is set, so it holds the value as the
		// field parsed it.
		editMoney = new BigDecimal(money.getValue().toString());
		//再初始化退款理由
		List billList = new ArrayList();
		billList.add(editDto);
		List detailList = new ArrayList();
		detailList = payNormalBusiness.getPayVoucherByBill(billList, "voucher_bill_id");
		// The reason shown is taken from the first voucher of the bill. The table lists all of the
		// bill's vouchers.
		PayVoucherDTO detailDTO = (PayVoucherDTO) detailList.get(0);
		reason.setValue(detailDTO.getRemark());
		table.setDataByDto(detailList);
		UIReflush();
		//吧编辑的单据放在list中
		PayVoucherBillDTO dto = new PayVoucherBillDTO();
		// A separate DTO, filled from editDto, is kept as the one bill that replaceRefundPayBill
		// replaces. A successful save swaps in the new bill.
		PlatformTools.copyProperties(dto, editDto);
		oldDtoList.add(dto);
	 }
	/**
	 * 支付凭证号查询区域
	 */
	private JPanel getBillNoFindPanel(){
		GridBagConstraints con = new GridBagConstraints();
		JPanel searchPanel = new JPanel();
		searchPanel.setLayout(new GridBagLayout());
		//支付凭证号查询
		con.gridx=0;con.gridy=0;
		con.insets = new Insets(5,10,5,5);
		payBillNo = new FTextField();
		payBillNo.setTitle("支付凭证号：");
		payBillNo.setPreferredSize(new Dimension(250,20));
		payBillNo.setProportion(0.30f);
		searchPanel.add(payBillNo,con);
		//查询按钮
		searchBtn = new FButton();
		searchBtn.setTitle("查询");
		con.gridx=1;
		searchPanel.add(searchBtn,con);
		//让用户知道现在的可退的剩余金额
		label = new FLabel();
		label.setPreferredSize(new Dimension(315,20));
		con.gridx=2;con.gridy = 0;
		searchPanel.add(label,con);
		//这里的代码是为了美化窗体和空间大小设置
		searchPanel.setMaximumSize(new Dimension(WIDTH, 30));
		return searchPanel;
	}
	/**
	 * 1.退款金额设置
	 * 2.退款理由设置
	 * @return
	 */
	private JPanel getInforPanel(){
		JPanel inforPanel = new JPanel();
		GridBagConstraints con = new GridBagConstraints();
		inforPanel.setLayout(new GridBagLayout());
		con.ipadx=0;con.gridy=0;
		con.gridx=0;
		con.insets = new Insets(5,10,5,5);
		//退款金额设置
		money = new FDecimalField();
		money.setProportion(0.3f);
		money.setTitle("退款金额：");
		money.setPreferredSize(new Dimension(250,20));
		inforPanel.add(money,con);
		//理由设置
		con.gridx=1;con.insets = new Insets(10,5,10,5);
		reason = new FTextField();
		reason.setTitle("退款原因：");
		reason.setPreferredSize(new Dimension(250,20));
		inforPanel.add(reason,con);
		//空白面板
		con.gridx=2;con.ipadx=140;
		inforPanel.add(new JPanel(),con);
		inforPanel.setMaximumSize(new Dimension(WIDTH,30));
		return inforPanel;

	}
	
	/**
	 * 增加dialog的按钮
	 * @return
	 */
	private JPanel btnPanel(){
		btnPanel = new JPanel();
		btnPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		
		inputCheckBox = new JCheckBox();
		inputCheckBox.setText("连续录入");
		btnPanel.add(inputCheckBox);

		saveBtn = new FButton();
		saveBtn.setText("保存");
		btnPanel.add(saveBtn);

		clearBtn = new FButton();
		clearBtn.setText("清空 ");
		btnPanel.add(clearBtn);
		
		quitBtn = new FButton();
		quitBtn.setText("退出");
		btnPanel.add(quitBtn);
		
		btnPanel.setPreferredSize(new Dimension(WIDTH,40));
		return btnPanel;
	}
	/**
	 * 
	 *添加保存、清空、退出的动作
	 */
	void addListeners(){
		//添加点击保存按钮事件
		saveBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				XMLData selectedRow = table.getCurrentRow();
				if(selectedRow == null){
					PlatformTools.showWarningDialog("录入前请先在表格中选择好退款申请！");
					return;
				}else{
					checkAndInsert(selectedRow);
				}
			}

			// Checks run in order: reason, amount, voucher number, non-zero amount, then limit.
			// The first failing check shows a warning and stops. In add mode old_pay_id is the
			// selected original's id; in edit mode the refund keeps its existing old_pay_id.
			private void checkAndInsert(XMLData selectedRow) {
				PayVoucherDTO dto = new PayVoucherDTO();
				PlatformTools.populate(dto , selectedRow );
				
				if(reason.getValue() == null || reason.getValue().equals("")){
					PlatformTools.showWarningDialog("请录入退款原因！");
					return;
				}
				if(money.getValue() == null){
					PlatformTools.showWarningDialog("请录入退款金额！");
					return;
				}
				if(payBillNo.getValue() == null){
					PlatformTools.showWarningDialog("请录入支付凭证号！");
					return;
				}
				if(new BigDecimal(money.getValue().toString()).doubleValue()-0==0){
					PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
					return ;
				}
				// Both bounds use the limit from the last UIReflush. With currentMoney 50, the
				// inputs 60 and -60 are rejected, while 40 and -40 pass.
				if(Double.valueOf(money.getValue().toString())>currentMoney){
					PlatformTools.showWarningDialog("录入金额不能大于可退最高金额数！");
					return;
				}
				if(Double.valueOf(money.getValue().toString())<-currentMoney){
					PlatformTools.showWarningDialog("录入金额不能大于可退最高金额数！");
					return;
				}
				// The saved amount is always negative. An input of 30 becomes -30 by adding a
				// minus sign to the text, and -30 is kept as it is. Zero was already rejected.
				if(Float.valueOf(money.getValue().toString())>0){
					dto.setPay_money(new BigDecimal("-"+money.getValue().toString()));
				}else{
					dto.setPay_money(new BigDecimal(money.getValue().toString()));
				}
				
				//原数据支付id
				if(IsAddFunction)
					dto.setOld_pay_id(dto.getId());
				else
					dto.setOld_pay_id(dto.getOld_pay_id());
				
				dto.setRemark(reason.getValue().toString());

				while(dtoList.size() > 0) dtoList.remove(0);
				// dtoList is emptied and reused, so each save sends exactly one voucher.
				dtoList.add(dto);
				//界面锁定
				try {
					// The wait cursor is reset in the finally block whether the save succeeds,
					// fails or throws.
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					if(IsAddFunction){
						// panel.onLast and then UIReflush refresh the parent list and the limit.
						// The limit now includes the refund just saved.
						if( payNormalBusiness.insertRefundPayVoucher(dtoList, panel.getUser())){
							//提示录入成功
							PlatformTools.showSuccessDialog("录入成功！");
							//更新界面数据
							panel.onLast();
							//更新本界面显示
							UIReflush();
							//判断是否退出
							if(!inputCheckBox.isSelected()){
								setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
								dispose();
							}
						}else{
							PlatformTools.showFailDialog("录入失败！");
						}
					}else{
						// Edit is done as delete-then-insert in one business call, so a failed insert
						// keeps the old bill.
						if( payNormalBusiness.replaceRefundPayBill(oldDtoList, dtoList, panel.getUser())
								){
							//提示修改成功
							PlatformTools.showSuccessDialog("信息修改成功！");
							// Keeping the new amount lets a later UIReflush add back this bill's
							// current amount instead of the first one loaded.
							editMoney = dto.getPay_money();
							// The bill just inserted (the saved voucher now names it) is the one a
							// further save in this dialog replaces.
							PayVoucherBillDTO newBill = new PayVoucherBillDTO();
							PlatformTools.copyProperties(newBill, dto);
							newBill.setId(dto.getVoucher_bill_id());
							oldDtoList.set(0, newBill);
							//更新界面数据
							panel.onLast();
							//更新本界面显示
							UIReflush();
						}else{
							PlatformTools.showFailDialog("修改失败！");
						}
					}
				} catch (Exception e) {
					// The business exception is logged and rethrown unchecked. Its message is kept
					// and the original exception is attached.
					LogClient.error( e.getMessage() );
					throw new PlatformException( e.getMessage(), e );
				}finally{
					//界面释放
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
		//添加清空按钮事件
		clearBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Only the input fields and label are cleared. The table, the selection and
				// currentMoney keep their last values.
				payBillNo.setValue("");
				money.setValue("");
				reason.setValue("");
				label.setTitle("");
			}
		});
		//添加退出按钮事件
		quitBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				dispose();	
			}
		});
	}
	
	/**
	 * 添加唯一的操作
	 *
	 */
	private void uniqueOperation(){
		// The dialog is centered on the screen. On a 1920x1080 screen the 700x400 dialog is placed
		// at (610, 340).
		setSize(new Dimension(WIDTH,HEIGHT));
		Dimension dim=this.getToolkit().getScreenSize();
		this.setLocation((dim.width - this.getWidth()) / 2,(dim.height - this.getHeight()) / 2);		
		if(IsAddFunction){
			this.setTitle("退款单录入");
		}else{
			this.setTitle("退款单修改");
		}
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		this.setVisible(true);
		this.setModal( true );
	}
	
	private void searchListener(){
		// 查询按钮的操作
		searchBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				
				String billNoText = payBillNo.getValue().toString();

				//本查询操作抽出到业务层
				List list = null;
				// The panel argument originBillType_code is required. Without it the search stops
				// with a failure message and never reaches the service.
				String originBillType_code = panel.getArg("originBillType_code");
				if(originBillType_code == null || originBillType_code.length() == 0){
					PlatformTools.showFailDialog("没有配置参数originBillType_code,该参数保存退款来源的billType_code！");
					return;
				}
				try {
					// An exception here is only printed and leaves list null, so it shows the same
					// not-found message as an empty result.
					list = payNormalBusiness.getPayVoucherByBillNO( billNoText,
																	BusinessFactory.getPayConfigure().getRealPKCode(),
																	originBillType_code,
																	panel.getUser());
				} catch (Exception ex) {
					ex.printStackTrace();
				} 
				// Results replace the whole table. On no results the table keeps its previous
				// rows.
				if(list != null && list.size() > 0)
					table.setData(list);
				else{
					PlatformTools.showFailDialog("没有查到该凭证号对应的信息！");
				}
			}
		});
	}

}
