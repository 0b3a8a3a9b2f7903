/*
 * Dialog for entering or editing a refund request, which is saved as a negative payment voucher.
 * Each of the three constructors sets functionCode: 0 for a blank entry, 1 for editing an existing
 * voucher, 2 for an entry started from a plan control record. Each then fills the form and adds
 * the account and summary presets and the blank-check watcher. The save listener checks the inputs
 * and merges the tree card values over cleanXMLData into one PayVoucherDTO in dtoList. It then
 * inserts (modes 0 and 2) or modifies (mode 1). cleanXMLData is shared by saving, the detail
 * dialog and the refundable-amount lookups, and getBalance shows the amounts taken from
 * currentBudget.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/** 
 * 退款申请录入对话框，退款时用的
 */

  public class PAAccreditBillRetrieveDialog extends PayInputDialog
{

  private static final long serialVersionUID = 1L;
/**
 * Null in mode 0 until something else sets it; in modes 0 and 2 the save path then skips
 * populating the voucher from it.
 */
private XMLData cleanXMLData = null;//原生xmldata，供参照用
  /**
   * Fetched when the dialog is built; the two refundable-amount lookups fetch it again if it has
   * become null.
   */
  IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();
  private String use_money;//当前经济分类可退款数
  private FButton summaryInputB;
  /**
   * Assigned only in init(FCtrlRecordDTO), so it stays null in modes 0 and 1, and the save
   * listener then skips the classification check.
   */
  private FTreeAssistInput bisTreeAss;

  /**
   * Blank entry (mode 0): no voucher is loaded and no payee account or summary is preset.
   */
  public PAAccreditBillRetrieveDialog(JFrame parent,DisplayPanel npanel)
  {
    super(parent);
    functionCode = 0;
    init(npanel);
    addBlankBillControl();
    uniqueOperation(800,600);
  }

  /**
   * Edit mode (mode 1): loads the voucher, then attaches the account and summary filters, which
   * only set query conditions in this mode so the voucher's own values remain.
   */
  public PAAccreditBillRetrieveDialog(JFrame parent,PayVoucherDTO editDto,
                    DisplayPanel npanel)
  {
    super(parent);
    functionCode = 1;
    init(npanel);
    init(editDto);
    addPmPayeeAccount();
    addPayeeSummary();
    addBlankBillControl();
    uniqueOperation(800,600);
  }

  /**
   * Mode 2 entry from a control record; the title is set after sizing and replaces whatever the
   * base dialog set.
   */
  public PAAccreditBillRetrieveDialog(JFrame parent,FCtrlRecordDTO editDto,
		  DisplayPanel npanel)
{
    super(parent);
    functionCode = 2;
    init(npanel);
    init(editDto);
    addPmPayeeAccount();
    addPayeeSummary();
	addBlankBillControl();
    uniqueOperation(800,600);
	setTitle("退款申请录入");
}

  /**
   * summaryInputB is created before initDialog because moneyPanel() sizes it and adds it to the
   * layout, and it must not be null by then.
   */
  private void init(DisplayPanel npanel)
  {
    this.panel = npanel;
    summaryInputB = new FButton();
    initDialog();
    summaryInput.setTitle("资金用途");
    accountInput.setShowModeFlag(2);
    addListeners();
    // The continue-entry checkbox is only read on the insert path, so it is hidden when editing.
    if(functionCode == 1)
    		inputCheckBox.setVisible(false);
  }

  private void init(PayVoucherDTO editDto)
  {
    // Keeps the raw voucher data so that saving can overlay the edited card values onto it and
    // keep the fields the card does not show.
    this.cleanXMLData = editDto.toXMLData();
    try
    {
      // A voucher linked to a control record looks up that record by sum_id; when found, the tree
      // card is built against both the voucher and the record, otherwise it is filled from the
      // voucher alone.
      if (editDto.getFromctrlid()!=null ){
        WhereObject wo = new WhereObject();
        ConditionObj obj = new ConditionObj();
        obj.add("and", "sum_id", "=",editDto.getFromctrlid());
        wo.setObject(obj);
        List list = payNormalBusiness.loadPlanBoundByVoucherDto(panel.getUser(),wo,new FPaginationDTO(),editDto).getDataList();
        if(list != null && list.size()>0)
          treeCard.create(panel.getCurrentUiID("001",1),
                        "366",editDto,(FCtrlRecordDTO) list.get(0),null);
        else{
         treeCard.create(panel.getCurrentUiID("001",1));
         treeCard.setDataByDto(editDto);
      }
     }else{
      treeCard.create(panel.getCurrentUiID("001",1));
      treeCard.setDataByDto(editDto);
    }
   }catch(ControlException e)
    {
      LogClient.error(e.getMessage());
    }
    setTreePanel();
    money.setValue(editDto.getPay_money());
    String payee_no = editDto.getPayee_account_no();
    String payee_name = editDto.getPayee_account_name();
    String summary_name = editDto.getPay_summary_name();
     // The settlement method control "PM" decides the account mode: type 1 when its code equals
     // the cash code, type 2 for any other selection, and type 0 when nothing is selected.
     FTreeAssistInput input = getTreeCom("PM");
     XMLData dateS = null;
     if(input!=null)
      dateS =input.getSelectedData();

    if(dateS!=null&&dateS.get("chr_code").equals(BusinessFactory.getPayConfigure().getCashCode())) //现金
      accountInput.setType(1);
    else if(dateS!=null){
      accountInput.setType(2); //其他
    }else{
      accountInput.setType(0);
     }
    accountInput.setData(editDto.toXMLData());
    if(summary_name == null)
      summaryInput.setText("");
    else
      summaryInput.setText(summary_name);
    // Two separate copies are kept: oldDtoList holds the original for modifyPayReq, and dtoList
    // holds the working copy that the save listener replaces.
    PayVoucherDTO dto = new PayVoucherDTO();
    PlatformTools.copyProperties(dto,editDto);

    oldDtoList.add(dto);
    PayVoucherDTO temDto = new PayVoucherDTO();
    PlatformTools.copyProperties(temDto,editDto);
    dtoList.add(temDto);
    getBalance(editDto);
  }
  /**
   * Builds the tree card from the control record and locks its classification field.
   * getBalance(null) is safe here only while currentBudget is still null, because mode 2 then
   * copies the table row and ignores the argument.
   */
  private void init(FCtrlRecordDTO editDto)
  {
    	   try{
	         cleanXMLData = editDto.toXMLData();
	       }catch(Exception e)
	       {
	         LogClient.error(e.getMessage());
	       }
	       try
	       {
	         treeCard.create(panel.getCurrentUiID("001",1),"366",editDto,null);
	       
	     /**
  		  *锁定业务科目控件，被选中以后不能再编辑
  		  */
  		 bisTreeAss = new FTreeAssistInput();
  		 // The bsi_id control comes from the card and is made read-only. The save listener
  		 // requires it to hold a value, which the user obtains through the query-paid-data button.
  		 bisTreeAss = (FTreeAssistInput)treeCard.getSubControl("bsi_id");
  		 bisTreeAss.setEditable(false);
	         }catch(ControlException e)
        {
          LogClient.error(e.getMessage());
        }
    	setTreePanel();
        getBalance((PayVoucherDTO)null);
  }
  void addListeners()
  {
    super.addListener();

    // Validation runs in order: classification, payee account, summary, payment-management option,
    // then the amount. The first failure shows a message and returns without saving.
    saveBtn.addActionListener(new java.awt.event.ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        //对经济分类进行了判断
      if(bisTreeAss!=null&&(bisTreeAss.getValue()==null||bisTreeAss.getValue().equals(""))){

       PlatformTools.showFailDialog("请通过“查询已支付数据”按钮选择经济分类！");
        return;
        }

        // The account check returns an empty string when the account is acceptable, and otherwise
        // the reason text.
        String returnString = iPayAccountListener.check(accountInput.getInputData());
        if (!returnString.equals("")){
          PlatformTools.showFailDialog(returnString+"！");
          return;
        }else{
        if(summaryInput.getText()==null ||
           summaryInput.getText().length()<=0)
        {
          PlatformTools.showFailDialog("摘要没有正确录入，请重新输入！");
          return;
        }
        // The control code comes from the configured blank-check key. It is only checked when such
        // a control exists on the card.
        FTreeAssistInput inputPF = getTreeCom(BusinessFactory.getPayConfigure().getBlankCheck());
        if(inputPF!=null){
          XMLData xmldataPF = inputPF.getSelectedData();
          if(xmldataPF ==null||xmldataPF.getSubObject("chr_code")=="")
          {
            PlatformTools.showWarningDialog("支付管理选项不能为空，请选择！");
            return;
          }
        }


      XMLData data = treeCard.getData();
      XMLData accountData = accountInput.getData();
      XMLData summaryData = summaryInput.getValue();
      PayVoucherDTO temdto = new PayVoucherDTO();
      try{
        //取原数据
        if(functionCode == 2 ||functionCode == 0)
        {
          if(cleanXMLData!=null)
          {
            // putAll overlays the card values onto the original data, so the card's edits win and
            // all other original fields are kept.
            cleanXMLData.putAll(data);
            data = null;
            data = cleanXMLData;
            PlatformTools.populate(temdto,data);
            temdto.setFromctrlid(cleanXMLData.get("sum_id").toString());
            temdto.setPa_code("002");
          }
         }
      else
      {
        if(cleanXMLData!=null)
        {
          cleanXMLData.putAll(data);
          data = null;
          data = cleanXMLData;
          PlatformTools.populate(temdto,data);
          temdto.setFromctrlid(cleanXMLData.get("fromctrlid").toString());
          temdto.setPa_code("002");
        }

      }
        if(money.getValue()==null){
          PlatformTools.showFailDialog("金额不许为空，请重新输入！");
          return ;
        }
        // The amount must be strictly negative: for example 0 is rejected as producing no data and
        // 150 is rejected as positive, while -150 passes on to the limit check.
        if (new BigDecimal(money.getValue().toString()).doubleValue()-0.0 == 0.0 )
        {
            PlatformTools.showWarningDialog("录入的零金额将不会形成数据，请您录入负数！");
            return;
        }
        if (new BigDecimal(money.getValue().toString()).doubleValue()-0.0 > 0.0 )
        {
            PlatformTools.showWarningDialog("请录入负数据！");
            return;
        }
        // seekTotal compares the amount with the refundable balance of the selected
        // classification. getUseMoney then reports the balance just fetched.
        if(!seekTotal()){
          PlatformTools.showWarningDialog("该经济分类可退款计划数为"+getUseMoney()+"!录入金额超过此范围！");
          return ;
        }
       if(money!=null)
          temdto.setPay_money(new BigDecimal(money.getValue().toString()));
       // A missing bank_name, payee_name or account_no makes toString throw. The
       // NullPointerException handler below turns this into the incomplete-input message.
       if(accountData!=null){
          if(accountData.get("chr_id")!=null){
            temdto.setPayee_account_id(accountData.get("chr_id").toString());
           }
           temdto.setPayee_account_bank(accountData.get("bank_name").toString());
           temdto.setPayee_account_name(accountData.get("payee_name").toString());
           temdto.setPayee_account_no(accountData.get("account_no").toString());
         }
         // The dictionary summary entry is used only while its name still matches the typed text.
         // Otherwise only the free text is stored as the summary name.
         if(summaryData!=null && summaryData.get("chr_name").equals(summaryInput.getText())){
           temdto.setPay_summary_id(summaryData.get("chr_id").toString());
           temdto.setPay_summary_code(summaryData.get("chr_code").toString());
           temdto.setPay_summary_name(summaryData.get("chr_name").toString());
         }else{
          temdto.setPay_summary_name(summaryInput.getText());
        }

      // Empties the list so that exactly one voucher, the one just built, is sent to insert or
      // modify.
      while(dtoList.size()>0)
        dtoList.remove(0);

        dtoList.add(temdto);
     }catch(NullPointerException exception)
      {
      exception.printStackTrace();
      PlatformTools.showFailDialog("录入信息不完整，请检查后重新录入！");
      return;
       }
      if(functionCode == 2||functionCode == 0)
      {
        boolean resultFlag = saveAct();
        if(resultFlag)
        {
          // With continue-entry ticked, the dialog stays open and clears the amount unless nothing
          // refundable is left for the classification, in which case it is disposed.
          if(inputCheckBox.isSelected())
          {
            BigDecimal useMoney = new BigDecimal(getPayedMoneyWithBSI());
            if(useMoney.signum() == 0 )
            {
              panel.setNeedRefresh(true);
              dispose();
            }
            panel.setNeedRefresh(true);
            if(functionCode == 2)
            {
              // In mode 2 the saved voucher's amount is applied to currentBudget so the labels
              // reflect the new balance.
              getBalance((PayVoucherDTO)dtoList.get(0));
            }
            money.setValue("");
          }else{
            //如果按照计划录入，成功后，修改计划控制数
            panel.setNeedRefresh(true);
            if(functionCode == 2)
              getBalance((PayVoucherDTO)dtoList.get(0));
            dispose();
          }
        }
      }
      else
      {
          boolean resultFlag = modifyAct();
          if(resultFlag)
          {
            panel.setNeedRefresh(true);
            dispose();
          }
      }
      }
    }
    private boolean modifyAct()
    {
      // Asks for confirmation and proceeds only when the box returns 1. The wait cursor is
      // restored in finally on every path.
      MessageBox box = new MessageBox("确定修改当前数据？",2,3);
      box.setVisible(true);
      if(1 != box.getResult())
      {
        return false;
      }
      try{
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        if(payNormalBusiness.modifyPayReq(oldDtoList,dtoList,panel.getUser()))
        {
          PlatformTools.showSuccessDialog("信息修改成功！");
          return true;
        }else
        {
          PlatformTools.showFailDialog("修改失败！");
          return false;
        }
      }catch(BaseException ee)
      {
        ExceptionHandler.showErrorDialog(ee);
        return false;
      }finally
      {
       setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }
    private boolean saveAct()
    {
      try
      {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Inserts the contents of dtoList. Any BaseException is reported and counted as a failure,
        // so the caller keeps the dialog open.
        if(payNormalBusiness.insertPayReq(dtoList, panel.getUser()))
        {
        	PlatformTools.showSuccessDialog("信息录入成功！");
          return true ;
        }
        else
        {
        	PlatformTools.showFailDialog("录入失败！");
          return false;
        }
      }
      catch(BaseException ee)
      {
    	  ExceptionHandler.showErrorDialog(ee);
    	  PlatformTools.showFailDialog("录入失败！");
        return false;
      }
      finally
      {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }
    });

    summaryInputB.addActionListener(new java.awt.event.ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        // Opens the detail dialog with the original record and this dialog. That dialog is how the
        // classification is meant to be chosen.
        new PAccreditBillDetailDialog(Global.mainFrame,
                                 panel,cleanXMLData,PAAccreditBillRetrieveDialog.this);
      }
    });
  }

  protected JPanel accountPanel()
  {
    JPanel panelHere = super.accountPanel();
    // Relabels the base account panel as the original payee account.
    accountInput.setTitle("原收款账户:");
    return panelHere;
  }
  /**
   * Sets the account input's types from the control "pf": 0 when nothing is chosen, 1 when its
   * code equals the configured blank-check value, and 2 for any other code. A listener keeps this
   * in step.
   */
  private void addBlankBillControl()
  {
  	IPayConfigure con = BusinessFactory.getPayConfigure();
      String blankStr =  con.getBlankCheckValue( );
      // A missing blank-check value only produces a warning. Every selection then falls into type
      // 2, because the type-1 comparison requires a value.
      if(blankStr == null)
        PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
      FTreeAssistInput input = getTreeCom("pf");
      if(input!=null){
        if(input.getValue()==null)
          accountInput.setTypes(0);
        if(null != (input.getSelectedData()))
          {
            String str = (String)input.getSelectedData().getSubObject("chr_code");
            if(str ==null) //非选择状态
            {
              accountInput.setTypes(0);
            }
            else if(blankStr != null &&str.equals(blankStr)) //选择的空白支票
              accountInput.setTypes(1);
            else
            {
              accountInput.setTypes(2);
            }
          }

        input.addValueChangeListener(new ValueChangeListener()
        {
          public void valueChanged(ValueChangeEvent e)
          {
            if(input.getValue()==null){
              accountInput.setTypes(0);
              return ;
            }
            String str =  ((String)input.getSelectedData().getSubObject("chr_code"));
            // A selection without a code leaves the current type unchanged.
            if(str==null)
            {
              return ;
            }
            if(blankStr != null &&str.equals(blankStr)) //选择的空白支票
              accountInput.setTypes(1);
            else
               accountInput.setTypes(2);
          }
        });
     }
  }
  private void addPmPayeeAccount()
  {
    addPayeeAccount();
    FTreeAssistInput input = getTreeCom("PM");
    if(input != null)
      addPayeeAccountListener(input);
  }

  private void addPayeeAccount()
  {
  	{
  	IDictionary dic = ServiceFactory.getDictionary();
		String[]  strStar={"*"};
		// Limits the payee accounts to type 63 accounts created by the current user. The same
		// condition is reused as the input's query filter.
		String sql = " AND account_type=63 and create_user='"+panel.getUser().getUserId()+"'";
		List xmlList = dic.findEleValues("PAYEE_ACCOUNT",
		null, strStar,
			true, "", null,sql);
		//按单据修改时只设置查询条件，不预填账户
		if(functionCode == 1)
		{
			accountInput.setSql(sql);
		}
		else
		{
			// Outside edit mode, a single matching account is prefilled, shown as "account_no
			// chr_name" or just chr_name when it has no number. With none or several matches the
			// field is left blank.
			if (xmlList.size() > 1)
			{
				accountInput.setText("");
			}
			else if (xmlList.size() == 1)
			{
				XMLData dataTem = (XMLData) xmlList.get(0);
				if(dataTem.get("account_no")==null)
				{
					accountInput.setText(dataTem.getSubObject("chr_name").toString());
				}
				else
				{
					accountInput.setText(dataTem.getSubObject("account_no").toString() + " "
						+ dataTem.getSubObject("chr_name").toString());
				}
				accountInput.setData(dataTem);

			}
			else
			{
				accountInput.setText("");
			}
			accountInput.setSql(sql);
		}
  }
}

  /**
   * Changes to the settlement method switch the account input. A code starting with the cash code
   * gives type 1, locked with empty data, any other code gives type 2 and editable, and no
   * selection gives type 0.
   */
  private void addPayeeAccountListener(final FTreeAssistInput input)
  {
  input.addValueChangeListener(new ValueChangeListener()
  {
      public void valueChanged(ValueChangeEvent e)
      {
        XMLData dateS = input.getSelectedData();
        if(dateS==null){
          accountInput.setType(0);
          return ;
        }
        if(dateS.getSubObject("chr_code")!=null)
        {
          String char_code = dateS.getSubObject("chr_code").toString();
          if(char_code.startsWith(BusinessFactory.getPayConfigure().getCashCode())){
            accountInput.setType(1);
            accountInput.setEditable(false);
            accountInput.setData(new XMLData());
          } else{
            accountInput.setType(2);
            accountInput.setEditable(true);
          }
        }
        else
          PlatformTools.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式！");
      }
   });
 }

 private void addPayeeSummary()
 {
  IDictionary dic = ServiceFactory.getDictionary();
  String[]	strStar={"*"};
  // Summaries are limited to those created by the current user, with the same prefill rule as
  // accounts: exactly one match is prefilled, otherwise the field is left blank.
  String sql="and create_user='"+panel.getUser().getUserId()+"'";
  List xmlList = dic.findEleValues("PAY_SUMMARY",
    null, strStar,
    true, "", null,sql);
	//按单据修改时只设置查询条件，不预填资金用途
	if(functionCode == 1)
	{
		summaryInput.setSql(sql);
	}
	else
	{

   	 if (xmlList.size() > 1)
   	 {
    	summaryInput.setText("");
	    }
	    else if (xmlList.size() == 1)
	    {
	      XMLData dataTem = (XMLData) xmlList.get(0);
	      summaryInput.setText(dataTem.getSubObject("chr_name").toString());
	      summaryInput.setValue(dataTem);
	    }
	    else
	    {
	    	summaryInput.setText("");
	    }
	    summaryInput.setSql(sql);
	}
}

  protected JPanel moneyPanel()
  {
    JPanel moneyPanel = new JPanel();
    JPanel moneyPanelm = new JPanel();
    JPanel blank = new JPanel();
    moneyPanel.setBorder(new TitledBorder(null, "金额：", TitledBorder.DEFAULT_JUSTIFICATION,
        TitledBorder.DEFAULT_POSITION, null, null));
    moneyPanel.setLayout(new BorderLayout());
    // Replaces the inherited money field, so the save listener reads the value typed here.
    money = new FDecimalField();
    money.setTitle("申请金额：");
    money.setProportion((float)0.25);
    money.setPreferredSize(new Dimension(240, 20));

    JLabel lab = new JLabel("元");
    moneyPanelm.add(money);
    moneyPanelm.add(lab);
    summaryInputB.setTitle("查询已支付数据");
    summaryInputB.setPreferredSize(new Dimension(150, 20));
    // A Swing component has a single parent, so the later blank.add moves the button into the east
    // panel.
    moneyPanel.add(summaryInputB);
    moneyPanel.add(moneyPanelm,BorderLayout.WEST);
    moneyPanel.add(blank,BorderLayout.EAST);
     blank.add(summaryInputB);
    return moneyPanel;
  }
  /**
   * Fills currentBudget and the labels. Mode 2 copies the selected row of the second operation
   * table on the first call; on later calls it applies the saved amount. Modes 0 and 1 reload the
   * record by the voucher's fromctrlid and return silently if nothing is found.
   */
  private void getBalance(PayVoucherDTO editDto)
  {
    if(functionCode == 2)
    {
        if(currentBudget == null)
        {
          FTable table = panel.getOperationTable()[1];
          XMLData data = table.getCurrentRow();
          currentBudget = new FCtrlRecordDTO();
          try
          {
            currentBudget.copy(data);
          }
          catch(Exception e)
          {
            LogClient.error(e.getMessage());
          }
        }else
        {
        // The amount is negative, so for example canuse 1000 and use 800 with a pay_money of -200
        // become 1200 and 600.
        currentBudget.setCanuse_money(
        new BigDecimal(currentBudget.getCanuse_money()).subtract(editDto.getPay_money()).toString());
        currentBudget.setUse_money(
          new BigDecimal(currentBudget.getUse_money()).add(editDto.getPay_money()).toString());
        }
    }
    else
    {
	      WhereObject where = new WhereObject();
	      //往ConditionObj里面添值
	      ConditionObj obj = new ConditionObj();
	      obj.add("and", "sum_id", "=",editDto.getFromctrlid());
	      where.setObject(obj);
	      List list = payNormalBusiness.
	          loadAllPlanBoundByVoucherDto(panel.getUser(),where,null,editDto);
        if(list == null || list.size() <= 0)
          return;
        currentBudget = (FCtrlRecordDTO)list.get(0);
    }
    NumberFormat nf = NumberFormat.getInstance();

    BigDecimal f ;
    if (functionCode==1)
        f=new BigDecimal(currentBudget.getCanuse_money()).add(editDto.getPay_money());
    else
        f = new BigDecimal(currentBudget.getCanuse_money());

    // The total approved plan is avi_money minus minus_money, for example 5000 - 300 shows 4,700.
    f = new BigDecimal(currentBudget.getAvi_money()).subtract(new BigDecimal(currentBudget.getMinus_money()));
    sumLabel.setTitle("总批复计划数："+
                      nf.format( f.doubleValue()));
    // When editing, the voucher's own amount is subtracted from use_money. Other modes ask the
    // service for the refundable amount of the original record.
    if (functionCode==1)
    {
        f= new BigDecimal(currentBudget.getUse_money()).subtract(editDto.getPay_money());
    }
    else
    {
        use_money=getPayedMoney();
        f=new BigDecimal(use_money);
    }
    readyLabel.setTitle("可退款计划数："+ nf.format(f.doubleValue()));
	if(this.bisTreeAss!=null&&this.bisTreeAss.getValue()!=null&&!this.bisTreeAss.getValue().equals(""))
    bsiLabel.setTitle("当前经济分类可退款计划数："
               +this.getPayedMoneyWithBSI());
  }

  public PayeeAccountAssistInput getAccountInput()
  {
    return accountInput;
  }

  public void setAccountInput(PayeeAccountAssistInput accountInput)
  {
    this.accountInput = accountInput;
  }
 /**
  * Accepts when refundable plus amount is not below zero: with 500 refundable, -300 gives 200 and
  * passes, while -600 gives -100 and fails.
  */
 private boolean seekTotal(){
    String minus_money = money.getValue().toString();//提交金额
    //取所填入经济分类的可退款数
    use_money=getPayedMoneyWithBSI();
    BigDecimal a=new BigDecimal(use_money);
    BigDecimal b=new BigDecimal(minus_money);
    if (a.add(b).doubleValue()<0)
        return false;
    else
        return true;
  }

  /**
   * Holds the string last stored by seekTotal or by getBalance outside edit mode.
   */
  private String getUseMoney(){
      return  use_money;
  }
  /**
   * Builds a control record from the original data and asks the service for the refundable amount
   * within its classification. Callers parse the returned string as a BigDecimal.
   */
  private String getPayedMoneyWithBSI(){
    if(payNormalBusiness==null)
      payNormalBusiness = BusinessFactory.getPayNormalBusiness();
    FCtrlRecordDTO dto = new FCtrlRecordDTO();
    PlatformTools.populate(dto,cleanXMLData);
    return payNormalBusiness.loadRefundMoneyWithBSI(dto);
  }
  /**
   * Same as above, but asks for the refundable amount without the classification restriction.
   */
  private String getPayedMoney(){
    if(payNormalBusiness==null)
      payNormalBusiness = BusinessFactory.getPayNormalBusiness();
    FCtrlRecordDTO dto = new FCtrlRecordDTO();
    PlatformTools.populate(dto,cleanXMLData);
    return payNormalBusiness.loadRefundMoney(dto);
  }
public FInputPanel getTreeCard(){
 	return treeCard;
 }
/**
 * The label is filled by getBalance only when the classification control holds a value.
 */
public FLabel getBsiLabel()
{
	return bsiLabel;
}
}
