/*
 * Swing dialog for entering or editing an authorized payment request, working in one of three
 * modes held in functionCode: 0 for direct entry, 1 for editing an existing PayVoucherDTO, and 2
 * for entry against a plan record (FCtrlRecordDTO). The record-based constructors fill the
 * inherited tree card, payee account and summary inputs from their source, then call getBalance.
 * getBalance shows the plan's available, approved and used amounts and stores the available one in
 * canuse_money. The save button handler validates the inputs and merges the tree card data into
 * cleanXMLData. It then builds a single PayVoucherDTO in dtoList and sends it to
 * IPayNormalBusiness, through modifyPayReq together with the loaded copy in oldDtoList in mode 1,
 * or through insertPayReq in modes 0 and 2.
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
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;
import com.milatec.pf.util.paramanage.IParaManage;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.JFrame;

import org.springframework.beans.factory.BeanFactory;

/**
 * 授权支付申请的录入/修改对话框
 */
@SuppressWarnings("all")
public class PAAccreditInputDialog extends PayInputDialog {
    private static final long serialVersionUID = -8371107845515442019L;

    /**
     * Source record as XMLData: the voucher in mode 1, the plan record in mode 2, and null in mode
     * 0. On save the tree card data is merged into it in place, so it keeps source fields the card
     * lacks, such as fromctrlid or sum_id, and also keeps values from earlier saves made in the
     * same dialog.
     */
    private XMLData cleanXMLData = null;

    /**
     * Service used to load the plan bound to a voucher and to insert or modify payment requests.
     */
    IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();

    private static final int WIDTH = 550;

    /**
     * Configuration, set lazily in initPFControl. The save handler reads getPmCheck from it, which
     * works because the handler only runs after every constructor has called initPFControl.
     */
    private IPayConfigure con;
    //凭证类型选择控件
    private FTreeAssistInput inputPF;
    
    /**
     * Selected voucher-type entry, captured each time save is pressed and used to pick the
     * amount-missing message.
     */
    private XMLData xmldataPF;
    
    /**
     * Replaced in init(DisplayPanel) by whatever panel.getArg("model") returns.
     */
    private String model = "model1";//模式，默认model1
    
    //可申请金额合计
    private double canuse_money;

    /**
     * 构造方法
     *
     * @param parent
     * @param npanel 调用主控对象
     */
    public PAAccreditInputDialog(JFrame parent, DisplayPanel npanel) {
        super(parent);
        // The mode must be set before init(npanel), which hides the continuous-entry check box
        // only in mode 1. Mode 0 has no source record, so no balance is loaded and the account and
        // summary inputs are not prefilled.
        functionCode = 0;
        init(npanel);
        initPFControl();
        addBlankBillControl();
        uniqueOperation(560, 350);
        setTitle("直接申请录入");
    }

    /**
     * 构造方法,此方法用修改 从申请单树创建录入界面的对话框
     *
     * @param parent
     * @param editDto 需要修改的支付申请单对象
     * @param npanel  调用主控对象
     */
    public PAAccreditInputDialog(JFrame parent, PayVoucherDTO editDto, DisplayPanel npanel) {
        super(parent);
        // Mode 1: init(editDto) needs panel, set by init(npanel), for the UI id and the user.
        // addPmPayeeAccount and addPayeeSummary then only set the lookup SQL, so the voucher's own
        // payee and summary stay in place.
        functionCode = 1;
        init(npanel);
        init(editDto);
        initPFControl();
        addPmPayeeAccount();
        addPayeeSummary();
        addBlankBillControl();
        uniqueOperation(560, 350);
        setTitle("授权申请修改");
    }

    /**
     * 构造方法,从计划记录创建录入界面的对话框
     *
     * @param parent
     * @param editDto 需要初始化界面显示数据
     * @param npanel  调用主控对象
     */
    public PAAccreditInputDialog(JFrame parent, FCtrlRecordDTO editDto, DisplayPanel npanel) {
        super(parent);
        // Mode 2: the plan record seeds the tree card, and getBalance takes the panel's selected
        // plan row. The user's payee account or summary is prefilled only if exactly one exists.
        functionCode = 2;
        init(npanel);
        init(editDto);
        initPFControl();
        addPmPayeeAccount();
        addPayeeSummary();
        addBlankBillControl();
        uniqueOperation(560, 400);
        setTitle("授权申请录入");
    }

    /**
     * 构造方法
     */
    public PAAccreditInputDialog(JFrame parent, FCtrlRecordDTO editDto, DisplayPanel npanel, String title) {
        super(parent);
        // Same steps as the three-argument plan constructor, with a caller-supplied title instead
        // of the fixed one.
        functionCode = 2;
        init(npanel);
        init(editDto);
        initPFControl();
        addPmPayeeAccount();
        addPayeeSummary();
        addBlankBillControl();
        uniqueOperation(560, 400);
        setTitle(title);
    }
    

    /**
     * 初始化方法
     *
     * @param npanel 父面板
     */
    private void init(DisplayPanel npanel) {
        // The panel is stored first because getArg below and the later init overloads reach it.
        panel = npanel;
        initDialog();
        summaryInput.setTitle("资金用途：");
        accountInput.setShowModeFlag(2);
        // The save handler is registered here, before initPFControl has set con; the handler only
        // reads con when clicked.
        addListeners();
        model = panel.getArg("model");
        if (functionCode == 1) {
            inputCheckBox.setVisible(false);
        }
    }

    /**
     * 初始化凭证类型联动控件
     */
    public void initPFControl() {
        // con is fetched once and reused by the save handler.
        if (con == null) {
            con = BusinessFactory.getPayConfigure();
        }              
        // The voucher-type control is looked up by the configured blank-check code. When the tree
        // card has no such control, inputPF stays null and the voucher-type checks in the save
        // handler are skipped.
        inputPF = getTreeCom(con.getBlankCheck());
        if (inputPF != null) {
            // The caption is set once for the preselected value. The listener then keeps it in
            // step: the limit caption for codes matched by checkPf, and the request-amount caption
            // otherwise.
            if (checkPf(inputPF)) {
                money.setTitle("限   额：");
            }
            inputPF
                    .addValueChangeListener(new com.milatec.pf.control.ValueChangeListener() {
                public void valueChanged(ValueChangeEvent en) {
                    if (checkPf(inputPF)) {
                        money.setTitle("限   额：");
                    }else{
                    	money.setTitle("申请金额：");
                    }
                }
            });
        }
    }
    
    /**
     * True when the selected voucher type equals the configured blCheck code, or begins with the
     * configured carePay prefix. False with no selection, or when neither code is configured.
     * Example: with carePay set to "12", a code of "1203" matches and "1302" does not.
     */
    private boolean checkPf(FTreeAssistInput inputPF) {
        if (inputPF.getSelectedData() == null) {
            return false;
        }
        String pfCode = (String) inputPF.getSelectedData().get("chr_code");
        String blankcheck = (String)BusinessFactory.getPayConfigure().
            getPfFiltCodes().get("blCheck");
        String tuoshou = (String)BusinessFactory.getPayConfigure().
            getPfFiltCodes().get("carePay");
        if ((blankcheck != null && pfCode.equals(blankcheck)) ||
                (tuoshou != null && pfCode.startsWith(tuoshou))) {
            return true;
        }
        return false;
    }

    /**
     * 根据申请单对象创建对话框中的数据
     *
     * @param editDto
     */
    private void init(PayVoucherDTO editDto) {
        // The snapshot is taken before the card is built, so the save handler can later merge the
        // edited fields back over the complete voucher.
        cleanXMLData = editDto.toXMLData();
        try {
            // A voucher tied to a plan (fromctrlid set) is shown with that plan record, found by
            // sum_id. Without a plan, or when the lookup returns nothing, the card is built
            // plainly and filled from the voucher.
            if (editDto.getFromctrlid() != null) {
                WhereObject wo = new WhereObject();
                ConditionObj obj = new ConditionObj();
                obj.add("and", "sum_id", "=", editDto.getFromctrlid());
                wo.setObject(obj);
                List list = payNormalBusiness
                        .loadAllPlanBoundByVoucherDto(panel.getUser(),
                                wo, new FPaginationDTO(), editDto);
                //数据可能存在脏数据,防止抛出异常
                if (list != null && list.size() > 0) {
                    treeCard.create(panel.getCurrentUiID("001",
                            1), "366", editDto, (FCtrlRecordDTO)list.get(0), null);
                } else {
                    treeCard.create(panel.getCurrentUiID("001",
                            1));
                    treeCard.setDataByDto(editDto);
                }
            } else {
                treeCard.create(panel.getCurrentUiID("001",
                        1));
                treeCard.setDataByDto(editDto);
            }

        } catch (ControlException e) {
            // A failure to build the card is only logged, and the dialog goes on with whatever the
            // card holds.
            LogClient.error(e.getMessage());
        }

        setTreePanel();
        money.setValue(editDto.getPay_money());
        String account_no = editDto.getPayee_account_no();
        String account_name = editDto.getPayee_account_name();
        String summary_name = editDto.getPay_summary_name();

        // The payee account input's type follows the PM selection: 1 when it equals the configured
        // cash code, 2 for any other selection, and 0 with none. The save handler uses type 1 or 2
        // to make the voucher-type choice mandatory.
        FTreeAssistInput input = getTreeCom("PM");
        XMLData dateS = null;
        if (input != null)
            dateS = input.getSelectedData();
        if (dateS != null && dateS.get("chr_code").equals(BusinessFactory.getPayConfigure().getCashCode())) {
            accountInput.setType(1);
        } else {
            if (dateS != null)
                accountInput.setType(2);
            else
                accountInput.setType(0);
        }

        accountInput.setData(editDto.toXMLData());
        if (summary_name == null)
            summaryInput.setText("");
        else
            summaryInput.setText(summary_name);
        // Two separate copies are kept: oldDtoList holds the voucher as loaded and dtoList the
        // working copy. The save handler replaces the dtoList entry before modifyPayReq receives
        // both lists.
        PayVoucherDTO dto = new PayVoucherDTO();
        PlatformTools.copyProperties(dto, editDto);
        oldDtoList.add(dto);

        PayVoucherDTO temDto = new PayVoucherDTO();
        PlatformTools.copyProperties(temDto, editDto);
        dtoList.add(temDto);
        // Reloads the plan by fromctrlid to show balances; in mode 1 the voucher's own amount is
        // added back to the available figure.
        getBalance(editDto);
    }

    /**
     * 根据计划记录对象创建对话框中的数据
     *
     * @param editDto
     */
    private void init(FCtrlRecordDTO editDto) {
        try {
            // Snapshot of the plan record; its sum_id becomes the new voucher's fromctrlid at save
            // time.
            cleanXMLData = editDto.toXMLData();
        } catch (Exception e) {
            LogClient.error(e.getMessage());
        }
        try {
            treeCard.create(panel.getCurrentUiID("001",
                    1), "366", editDto, null);
        } catch (ControlException e) {
            LogClient.error(e.getMessage());
        }
        // The plan's bis_id, bis_code and bis_name are put into the card data and written back, so
        // they are part of data1 when the save handler reads the card.
        XMLData temp = treeCard.getData();
        temp.put("bis_id", editDto.getBis_id());
        temp.put("bis_code", editDto.getBis_code());
        temp.put("bis_name", editDto.getBis_name());
        treeCard.setData(temp);
        setTreePanel();
        // Passing null works in mode 2 only while currentBudget is unset. In that case getBalance
        // copies the plan from the panel's selected row and does not read its argument.
        getBalance((PayVoucherDTO)null);
    }

    void addListeners() {
    	// Keeps the listeners the base dialog registers, then adds the save handler.
    	super.addListener();
        // Save handler. Each check below shows a message and returns, leaving the dialog open, so
        // the first failing check wins. Only after all checks pass is the DTO built and sent.
        saveBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                //校验数据的合法性
            	 String returnString = iPayAccountListener.check(accountInput
                         .getInputData());
                 // check returns an empty string when the account input is valid, and otherwise
                 // the message to show.
                 if (!returnString.equals("")) {
                     PlatformTools
                             .showFailDialog(returnString + "！");
                     return;
                 }
                if(summaryInput.getText() == null
                		|| summaryInput.getText().length() <= 0)
                {
                	PlatformTools.showFailDialog("资金用途没有正确录入，请重新输入！");
                    return;
                }
                // A settlement number is required only when the tree card has a check_no control.
                FTextField number = (FTextField) treeCard
                        .getSubControl("check_no");
                String check_no = "";
                if (number != null) {
                    if (number.getValue() == null
                            || number.getValue().equals("")) {
                        PlatformTools.showFailDialog("请输入结算号！");
                        return;
                    }
                    check_no = number.getValue().toString();
                }

                //票据类型选择
                FTreeAssistInput inputPm = getTreeCom(con.getPmCheck());
                // The PM (ticket type) selection is mandatory; a missing control is treated the
                // same as no selection.
                XMLData xmldataPM = null;
                if(inputPm!=null)
                  xmldataPM = inputPm.getSelectedData();
                if (xmldataPM == null) {
                  PlatformTools.showFailDialog("票据类型不能为空,请选择！");
                  return;
                }
                
                IParaManage ipara = null;
                BeanFactory parafactory = null; 
                // MAX_PAY is fetched from the parameter service each time save is pressed, with ""
                // as the default. An empty or blank value skips the ceiling check below.
                parafactory = BeanFactoryUtil.getSpringBeanFactory("com/milatec/pf/util/paramanage/paramanage.xml");
                ipara = (IParaManage)parafactory.getBean("sys.paraManService");
                String maxPay = ipara.getPara("MAX_PAY", "");
                
                // With account type 1 or 2, a voucher type must be chosen whenever the control
                // exists. For other types it may be left empty only when accountInput.getTypes()
                // returns 1.
                xmldataPF = inputPF != null ? inputPF.getSelectedData() : null;
                //支付申请时按支付方式校验支付管理（凭证类型选项）是否已选择
                if(accountInput.getType()==1||2==accountInput.getType()){
                    if (inputPF != null && (xmldataPF == null || xmldataPF.getSubObject("chr_code").equals(""))) {
                        PlatformTools.showWarningDialog("支付管理选项不能为空，请选择！");
                        return;
                    }
                }else{
                	if (inputPF != null) {
                        if (xmldataPF == null || xmldataPF.getSubObject("chr_code").equals("")) {
                        	//星级、一般用户的权限配置不同
                        	if(accountInput.getTypes()!=1){
                        		PlatformTools.showWarningDialog("支付管理选项不允许为空，请选择！");
                                return;
                        	}
                        }
                    }
                }
              
                // Both branches below run the same amount checks: not empty, not zero, not
                // negative, not above canuse_money outside direct entry, and not above MAX_PAY.
                if(xmldataPF != null && xmldataPF.getSubObject("chr_code").equals(
                    BusinessFactory.getPayConfigure().getBlankCheckValue()) )
                { 
                	// A missing amount gets the blank-check limit message only when the chosen
                	// voucher type is the configured blank-check value.
                	if (money.getValue() == null) {
                        if (inputPF != null) {
                            if (xmldataPF.getSubObject("chr_code").equals(
                                    BusinessFactory.getPayConfigure().getBlankCheckValue()))
                                PlatformTools.showFailDialog("金额不允许为空，请输入空白支票限额！");
                            else
                                PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                            return;
                        } else {
                            PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                            return;
                        }
                    } else {
                        if (new BigDecimal(money.getValue().toString()).doubleValue()
                                - 0.00 == 0) {
                            PlatformTools.showWarningDialog("您录入的金额为零，请重新输入！");
                            return;
                        }
                        if (new BigDecimal(money.getValue().toString()).doubleValue()
                        		- 0.00 < 0) {
                        	PlatformTools.showWarningDialog("您录入的金额为负数，请重新输入！");
                        	return;
                        }
                        // The available-amount ceiling applies only outside mode 0, which never
                        // loads a plan. Example: with canuse_money 1000.00, an amount of 1200 in
                        // mode 2 gives 200 > 0 and is rejected.
                        if (new BigDecimal(money.getValue().toString()).doubleValue()
                        		- canuse_money > 0 && functionCode != 0) {
                        	PlatformTools.showWarningDialog("您录入的金额超过可申请金额，请重新输入！");
                        	return;
                        }
                        if(maxPay != null && !maxPay.trim().equals(""))
                        {
                        	// MAX_PAY is applied only when it parses and is above zero. Example:
                        	// "5000" rejects 6000, while "0" imposes no limit. A value that fails
                        	// to parse blocks the save with a format warning.
                        	BigDecimal max = null; 
                        	try{
	                        	max = new BigDecimal(maxPay);
	                        	BigDecimal inPut = new BigDecimal(money.getValue().toString());
	                        	if(max.doubleValue() > 0 && inPut.doubleValue() > max.doubleValue())
	                        	{
	                        		PlatformTools.showWarningDialog("财政限制授权支付的支付金额不能大于" + max.toString() + "元，" +
	                        				"您当前录入的金额为" + inPut.toString() + "元，如有疑问请联系财政相关人员！");
	                        		return;
	                        	}
                        	}catch(NumberFormatException ex){
                        		ex.printStackTrace();
                        		PlatformTools.showWarningDialog("系统参数MAX_PAY的格式有误，请检查！");
                        		return;
                        	}
                        }
                    }
                }else{
                	if (money.getValue() == null) {
                        if (inputPF != null) {
                            if (xmldataPF != null && xmldataPF.getSubObject("chr_code").equals(
                                    BusinessFactory.getPayConfigure().getBlankCheckValue()))
                                PlatformTools.showFailDialog("金额不允许为空，请输入空白支票限额！");
                            else
                                PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                            return;
                        } else {
                            PlatformTools.showFailDialog("金额不允许为空，请重新输入！");
                            return;
                        }
                    } else {
                        if (new BigDecimal(money.getValue().toString()).doubleValue()
                                - 0.00 == 0) {
                            PlatformTools.showWarningDialog("您录入的金额为零，请重新输入！");
                            return;
                        }
                        if (new BigDecimal(money.getValue().toString()).doubleValue()
                        		- 0.00 < 0) {
                        	PlatformTools.showWarningDialog("您录入的金额为负数，请重新输入！");
                        	return;
                        }
                        // Same ceiling rule as the branch above: skipped in mode 0, compared
                        // against the plan's available amount otherwise.
                        if (new BigDecimal(money.getValue().toString()).doubleValue()
                        		- canuse_money > 0 && functionCode != 0) {
                        	PlatformTools.showWarningDialog("您录入的金额超过可申请金额，请重新输入！");
                        	return;
                        }
                        if(maxPay != null && !maxPay.trim().equals(""))
                        {
                        	BigDecimal max = null; 
                        	try{
                        		
	                        	max = new BigDecimal(maxPay);
	                        	BigDecimal inPut = new BigDecimal(money.getValue().toString());
	                        	if(max.doubleValue() > 0 && inPut.doubleValue() > max.doubleValue())
	                        	{
	                        		PlatformTools.showWarningDialog("财政限制授权支付的支付金额不能大于" + max.toString() + "元，" +
	                        				"您当前录入的金额为" + inPut.toString() + "元，如有疑问请联系财政相关人员！");
	                        		return;
	                        	}
                        	}catch(NumberFormatException ex){
                        		ex.printStackTrace();
                        		PlatformTools.showWarningDialog("系统参数MAX_PAY的格式有误，请检查！");
                        		return;
                        	}
                        }
                    }
                }
                	
                // Card, account and summary values are read only after every check has passed.
                XMLData data1 = treeCard.getData();
                XMLData accountData = accountInput.getData();
                XMLData summaryData = summaryInput.getValue();

                PayVoucherDTO temdto = new PayVoucherDTO();
                try {
                    // Mode 1 merges the card over the original voucher and keeps its fromctrlid.
                    // Mode 2 merges it over the plan record and uses the plan's sum_id as
                    // fromctrlid, which links the request to the plan. Mode 0 has no snapshot and
                    // populates from the card alone.
                    if (functionCode != 0 && functionCode != 2) {
                        if (cleanXMLData != null) {
                            cleanXMLData.putAll(data1);
                            data1 = null;
                            data1 = cleanXMLData;
                            PlatformTools.populate(temdto, data1);
                            temdto.setFromctrlid(cleanXMLData.get(
                                            "fromctrlid")
                                            .toString());
                        }

                    } else {
                        if (cleanXMLData != null) {
                            cleanXMLData.putAll(data1);
                            data1 = null;
                            data1 = cleanXMLData;
                            PlatformTools.populate(temdto, data1);
                            temdto.setFromctrlid(cleanXMLData.get(
                                    "sum_id")
                                    .toString());
                        } else {
                            PlatformTools.populate(temdto, data1);
                        }
                    }
                    if (money != null) {
                        temdto.setPay_money(new BigDecimal(money.getValue()
                                .toString()));
                    }
                    // chr_id is optional, but bank_name, payee_name and account_no must be
                    // present. A missing one throws NullPointerException, which is caught below as
                    // incomplete data.
                    if (accountData != null) {
                        if (accountData.get("chr_id") != null)
                            temdto.setPayee_account_id(accountData
                                    .get("chr_id").toString());
                        temdto.setPayee_account_bank(accountData.get(
                                "bank_name").toString());
                        temdto
                                .setPayee_account_name(accountData.get(
                                        "payee_name").toString());
                        temdto.setPayee_account_no(accountData.get(
                                "account_no").toString());
                    }
                    // Dictionary id, code and name are used only when the selected summary's name
                    // still matches the typed text. Edited or free text is saved as a name alone.
                    if (summaryData != null
                            && summaryData.get("chr_name")
                            .equals(summaryInput.getText())) {
                        temdto.setPay_summary_id(summaryData.get(
                                "chr_id").toString());
                        temdto.setPay_summary_code(summaryData.get(
                                "chr_code").toString());
                        temdto.setPay_summary_name(summaryData.get(
                                "chr_name").toString());
                    }
                    else {
                    	temdto.setPay_summary_name(summaryInput.getText());
                    }

                    // dtoList is emptied and refilled so it holds exactly this one DTO when the
                    // service is called.
                    while (dtoList.size() > 0) {
                        dtoList.remove(0);
                    }
                    dtoList.add(temdto);
                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                    // Any missing field met while building the DTO ends here, and nothing is sent.
                    PlatformTools.showFailDialog("数据不完整，无法保存！");
                    return;
                }
                // Mode 1 modifies; modes 0 and 2 insert.
                if (functionCode != 0 && functionCode != 2) {
                    // 修改功能，调用ui和业务中的修改方法
                    boolean resultFlag = modifyAct();
                    if (resultFlag) {
                        panel.setNeedRefresh(true);
                        dispose();
                    }
                } else {
                    //ui和业务中的录入方法
                    boolean resultFlag = saveAct();
                    if (resultFlag) {
                        // With the check box selected, the dialog stays open for further entries
                        // unless the saved amount equals the plan's whole available amount. That
                        // amount is read before getBalance deducts. Without a plan, recordMoney is
                        // NaN, which equals nothing, so the dialog stays open. Example: 500.00
                        // available and 500 saved closes the dialog.
                        if (inputCheckBox.isSelected()) {
                            double recordMoney = currentBudget == null ? Double.NaN : new BigDecimal(currentBudget
                                    .getCanuse_money()).doubleValue();
                            double dialogMoney = temdto.getPay_money()
                                    .doubleValue();
                            if (recordMoney == dialogMoney) {
                                panel.setNeedRefresh(true);
                                dispose();
                            }
                            //刷新父panel中的数据
                            panel.setNeedRefresh(true);
                            //从计划录入时刷新余额
                            if (functionCode == 2) {
                                // getBalance takes the saved amount off the held plan's available
                                // amount and adds it to the used amount. Example: 1000.00
                                // available and 300 saved leaves 700.00 as both label and
                                // canuse_money for the next entry.
                                getBalance((PayVoucherDTO) dtoList.get(0));
                            }
                            // Only the amount is cleared for the next entry; the other fields keep
                            // their values.
                            money.setValue("");
                        } else {
                            //从计划录入时刷新余额
                            if (functionCode == 2) {
                                getBalance((PayVoucherDTO) dtoList.get(0));
                            }
                            panel.setNeedRefresh(true);
                            dispose();
                        }
                    }
                }
            }

            // Asks for confirmation first; any result other than 1 returns false without calling
            // the service.
            private boolean modifyAct() {
                MessageBox box = new MessageBox("确定修改当前的数据？",
                        2, 3);
                box.setVisible(true);
                if (1 != box.getResult()) {
                    return false;
                }
                try {
                    // The wait cursor is reset in finally, so it is restored on success, failure
                    // and exception alike.
                    setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
                    // Sends the loaded voucher and the edited one together. A false result or a
                    // BaseException returns false, so the caller neither refreshes nor closes.
                    if (payNormalBusiness.modifyPayReq(oldDtoList, dtoList, panel
                            .getUser())) {
                        PlatformTools.showSuccessDialog("数据修改成功！");
                        return true;
                    } else {
                        PlatformTools.showFailDialog("数据修改失败！");
                        return false;
                    }
                } catch (BaseException ee) {
                    ExceptionHandler.showErrorDialog(ee);
                    return false;
                } finally {
                    setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                }
            }


            private boolean saveAct() {
                try {
                    setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
                    // Insert failures, whether returned or thrown, show a message and return
                    // false, so the dialog stays open.
                    if (payNormalBusiness.insertPayReq(dtoList, panel.getUser())) {
                        PlatformTools.showSuccessDialog("数据录入成功！");
                        return true;
                    } else {
                        PlatformTools.showFailDialog("数据录入失败!");
                        return false;
                    }
                } catch (BaseException ee) {
                    PlatformTools.showFailDialog("数据录入失败！发生异常：" + ee.getMessage() + "！");
                    return false;
                } finally {
                    setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                }
            }
        });

    }


    private void addBlankBillControl() {
        // Reads its own configure instance rather than the con field. It only warns when the
        // blank-check value is missing; the dialog still opens, and the save handler's comparisons
        // against that value then never match.
        IPayConfigure con = BusinessFactory.getPayConfigure();
        String blankStr = con.getBlankCheckValue();
        if (blankStr == null) {
            PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
        }
    }

    private void addPmPayeeAccount() {
        addPayeeAccount();

    }

    private void addPayeeAccount() {
        IDictionary dic = ServiceFactory.getDictionary();
        String[] strStar = {"*"};
        // Payee account lookups are limited to account_type 63 created by the current user. The
        // same filter is handed to the input for its own lookups.
        String sql = " AND account_type=63 and create_user='"
                + (panel.getUser()).getUserId() + "'";
        List xmlList = dic.findEleValues("PAYEE_ACCOUNT",
                null, strStar, true, "", null, sql);
        // Mode 1 keeps the account loaded from the voucher and only sets the filter. Other modes
        // prefill when the user has exactly one account, shown as number and name, or as the name
        // alone when there is no account_no. Zero or several accounts leave the text blank.
        if (functionCode==1) {
            accountInput.setSql(sql);
        } else {
            if (xmlList.size() > 1)
                accountInput.setText("");
            else if (xmlList.size() == 1) {
                XMLData dataTem = (XMLData) xmlList.get(0);
                if( dataTem.get("account_no")==null)
                	accountInput.setText(dataTem.getSubObject("chr_name").toString());
                else
                	accountInput.setText(dataTem.getSubObject("account_no").toString() + " "
                        + dataTem.getSubObject("chr_name").toString());
                accountInput.setData(dataTem);
            } else
                accountInput.setText("");
            accountInput.setSql(sql);
        }
    }

    private void addPayeeSummary() {
        IDictionary dic = ServiceFactory.getDictionary();
        String[] strStar = {"*"};
        // Pay summaries are limited to those created by the current user.
        String sql = "and create_user='"
                + (panel.getUser()).getUserId() + "'";
        List xmlList = dic.findEleValues("PAY_SUMMARY",
                null, strStar, true, "", null, sql);
        // As for payee accounts, mode 1 only sets the filter. Otherwise a single summary is
        // prefilled as both text and value, and zero or several leave the text blank.
        if (functionCode==1) {
            summaryInput.setSql(sql);
        } else {
            if (xmlList.size() > 1)
                summaryInput.setText("");
            else if (xmlList.size() == 1) {
                XMLData dataTem = (XMLData) xmlList.get(0);
                summaryInput.setText(dataTem.getSubObject("chr_name").toString());
                summaryInput.setValue(dataTem);
            } else
                summaryInput.setText("");
            summaryInput.setSql(sql);
        }
    }

    /**
     * Loads the plan the request draws on into currentBudget and shows its figures. The available
     * figure also goes into canuse_money, the ceiling the save handler checks.
     */
    private void getBalance(PayVoucherDTO editDto) {
        //准备数据，自动计算可累计支付数,重新配置数据集合,刷新界面
        //被选中的计划
        if (functionCode == 2) {
            if (currentBudget == null) {
                FTable table = panel.getOperationTable()[1];
                XMLData data = table.getCurrentRow();
                currentBudget = new FCtrlRecordDTO();
                try {
                    currentBudget.copy(data);
                } catch (Exception e) {
                    LogClient.error(e.getMessage());
                }
            } else {
                currentBudget.setCanuse_money(new BigDecimal(currentBudget.getCanuse_money()).subtract(editDto.getPay_money()).toString());
                currentBudget.setUse_money(new BigDecimal(currentBudget
                        .getUse_money()).add(editDto.getPay_money()).toString());
            }
        } else {
            // Other modes reload the plan bound to editDto by sum_id. With no match the method
            // returns, leaving canuse_money and the labels as they were.
            WhereObject where = new WhereObject();
            ConditionObj obj = new ConditionObj();
            obj.add("and", "sum_id", "=", editDto.getFromctrlid());
            where.setObject(obj);
            List list = payNormalBusiness.loadAllPlanBoundByVoucherDto(panel.getUser(),
                    where, null, editDto);
            if (list != null && list.size() > 0) {
                currentBudget = (FCtrlRecordDTO) list.get(0);
            } else {
                return;
            }
        }

        // Figures are formatted with the default-locale NumberFormat, so grouping and decimal
        // marks follow the platform locale.
        NumberFormat nf = NumberFormat.getInstance();
        //可申请支付数
        BigDecimal f;
        // When editing, the plan's available amount already excludes this voucher, so its amount
        // is added back. Example: 300.00 available and a 200.00 voucher allow up to 500.00.
        if (functionCode == 1) {
            f = new BigDecimal(currentBudget.getCanuse_money()).add(editDto.getPay_money());
        } else
            f = new BigDecimal(currentBudget.getCanuse_money());
       
        canuse_money = f.doubleValue();
        planLabel.setTitle("可申请支付数：" + nf.format(f.doubleValue()));


        //总批复计划数
        f = new BigDecimal(currentBudget.getAvi_money()).subtract(new
                BigDecimal(currentBudget.getMinus_money()));
        // The approved total is avi_money less minus_money. Example: 10000 approved and 1500 minus
        // shows 8500.
        sumLabel.setTitle("总批复计划数：" + nf.format(f.doubleValue()));

        //已用计划数
        if (functionCode == 1) {
            // Mirrors the available figure: in mode 1 the voucher's own amount is taken out of the
            // used figure. Example: 800.00 used less a 200.00 voucher shows 600.00.
            f = new BigDecimal(currentBudget.getUse_money()).subtract(editDto.getPay_money());
        } else
            f = new BigDecimal(currentBudget.getUse_money());
        readyLabel.setTitle("已用计划数：" + nf.format(f.doubleValue()));
    }

    public PayeeAccountAssistInput getAccountInput()
    {
    	// Returns the inherited payee account input that the save handler reads.
    	return accountInput;
    }
    
    public void setAccountInput(PayeeAccountAssistInput accountInput )
    {
    	// Replaces the inherited account input reference. The save handler's account check and
    	// payee fields then read whatever input is set here.
    	this.accountInput = accountInput;
    }
}
