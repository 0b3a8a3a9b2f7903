/*
 * Runs a Swing dialog for entering or editing a refund request, whose amount must be negative and
 * no larger in size than the refundable balance. Each constructor sets functionCode (0 new blank
 * entry, 1 edit of an existing voucher, 2 new entry from a quota record) before anything else,
 * because later steps branch on it. init(DisplayPanel) builds the dialog and wires the listeners,
 * an init overload fills the tree card and the stored data, and getBalance fills the balance
 * labels. On save the listener checks the form, merges it into cleanXMLData and puts one
 * PayVoucherDTO in dtoList, then calls insertPayReq (modes 0 and 2) or modifyPayReq with
 * oldDtoList (mode 1). getBalance, seekTotal and the save path share use_money and currentBudget.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.PlatformException;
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
 *
 *  该对话框运用退款申请
 *
 */
public class PAInpuRetrieveDialog extends PayInputDialog {
    /**
     * Set only by init(FCtrlRecordDTO) in mode 2, from the tree card's "bsi_id" sub-control, and
     * made non-editable. When non-null, save requires it to hold a value, and getBalance shows the
     * per-classification refundable amount.
     */
    private FTreeAssistInput bisTreeAss;
    private FDecimalField money = null;
    /**
     * Raw data of the voucher or quota record. Save merges the form data over it, so stored fields
     * that are not on the form carry into the saved DTO. The refund-money queries are also filled
     * from it. In mode 0 it starts null and is created on the first save.
     */
    private XMLData cleanXMLData = null;
    /**
     * Set on every getBalance call; mode 1 passes it back to getBalance after a successful modify.
     */
    private PayVoucherDTO editDto = null;
    /** 当前可退款金额*/
    private String use_money = null;
    private FButton summaryInputB;
    
    private IDictionary dic = ServiceFactory.getDictionary();
    IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();
    
    private static final int  WIDTH = 550 ;

    /**
     * 创建新增退款申请对话框
     */
    public PAInpuRetrieveDialog(JFrame parent, DisplayPanel npanel) {
        super(parent);
        this.functionCode = 0;
        init(npanel);
        addBlankBillControl();
        uniqueOperation(800,600) ;
    }

    /**
     * 创建修改退款申请对话框
     */
    public PAInpuRetrieveDialog(JFrame parent, PayVoucherDTO editDto, DisplayPanel npanel) {
        super(parent);
        this.functionCode = 1;
        init(npanel);
        init(editDto);
        addPmPayeeAccount();
        addPayeeSummary();
        addBlankBillControl(); 
        uniqueOperation(800,600) ;
        this.setTitle("退款申请录入");       
    }

    /**
     * 根据额度记录创建新增退款申请对话框
     */
    public PAInpuRetrieveDialog(JFrame parent, FCtrlRecordDTO editDto, DisplayPanel npanel) {
        super(parent);
        this.functionCode = 2;
        init(npanel);
        init(editDto);
        addPmPayeeAccount();
        addPayeeSummary();
        addBlankBillControl();
        uniqueOperation(800,600) ;
        this.setTitle("退款申请录入");
    }

    /**
     * functionCode must already be set here, since the continuous-entry checkbox is hidden only in
     * edit mode.
     */
    private void init(DisplayPanel npanel) {
        panel = npanel ;
        this.initDialog();
        accountInput.setShowModeFlag(2);
        addListeners() ;
        bsiLabel.setVisible(false) ;
        if (functionCode ==  1)
            this.inputCheckBox.setVisible(false) ;
    }

    /**
     * When the voucher has a fromctrlid, the quota record whose sum_id equals it is loaded and the
     * tree card is built from both objects; with no fromctrlid, or no matching record, the card is
     * built empty and then filled from the voucher. A ControlException is only logged and the
     * dialog keeps going.
     */
    private void init(PayVoucherDTO editDto) {
        this.cleanXMLData = editDto.toXMLData() ;
        try {
        	if(editDto.getFromctrlid()!=null){
	        	WhereObject wo = new WhereObject();
	        	ConditionObj obj = new ConditionObj();
	        	obj.add("and", "sum_id", "=", editDto.getFromctrlid());
	        	wo.setObject(obj);
	        	List list = payNormalBusiness.loadAllPlanBoundByVoucherDto(panel.getUser(), wo, new FPaginationDTO(), editDto);
	        	if (list != null && list.size() > 0) {
		            treeCard.create(panel.getCurrentUiID("001",1), "361", editDto,(FCtrlRecordDTO)list.get(0), null);
		        } else {
		        	treeCard.create(panel.getCurrentUiID("001",1));
		        	treeCard.setDataByDto(editDto) ;
		        }
        	}else{
        		treeCard.create(panel.getCurrentUiID("001",1));
	        	treeCard.setDataByDto(editDto) ;
        	}
        } catch (ControlException e) {
        	LogClient.error(e.getMessage()) ;
        }
        setTreePanel() ;

        money.setValue(editDto.getPay_money()); // 设置金额文本框中的用户输入的金额

        String id = editDto.getPayee_account_no();
        String name = editDto.getPayee_account_name();
        String summary_name = editDto.getPay_summary_name();

        FTreeAssistInput input = getTreeCom("PM");
        XMLData dateS = null;
        if (input != null) {
            dateS = input.getSelectedData();
        }

        // Account input type follows the PM settlement selection: the configured cash code gives
        // 1, any other selection gives 2, no selection gives 0.
        if (dateS != null && dateS.get("chr_code").equals(BusinessFactory.getPayConfigure().getCashCode())) {
            accountInput.setType(1);
        } else if (dateS != null) {
            accountInput.setType(2);
        } else {
            accountInput.setType(0);
        }

        accountInput.setData(editDto.toXMLData()) ;

        if (summary_name == null) {
            summaryInput.setText("");
        } else {
            summaryInput.setText(summary_name);
        }

        // Two separate copies are kept: oldDtoList holds the original for modifyPayReq, and
        // dtoList holds the entry that save later replaces.
        PayVoucherDTO dto = new PayVoucherDTO();
        PlatformTools.copyProperties(dto, editDto) ;
        oldDtoList.add(dto) ;

        PayVoucherDTO temDto = new PayVoucherDTO();
        PlatformTools.copyProperties(temDto, editDto) ;
        dtoList.add(temDto) ;

        getBalance(editDto);
    }

    /**
     * Failures while reading the record or building the card are only logged. The classification
     * field is locked, so its value can only be set from outside this method, and the save check
     * asks the user to fill it through the paid-data button.
     */
    private void init(FCtrlRecordDTO editDto) {
        try {
            cleanXMLData = editDto.toXMLData() ;
        } catch (Exception e) {
        	LogClient.error(e.getMessage()) ;
        }

        try {
            treeCard.create(panel.getCurrentUiID("001",1), "361", editDto,  null);
            this.setTreeCard(treeCard);
            bisTreeAss = new FTreeAssistInput();
            bisTreeAss = (FTreeAssistInput)treeCard.getSubControl("bsi_id");
            bisTreeAss.setEditable(false);
        } catch (ControlException e) {
        	LogClient.error(e.getMessage()) ;
        }
        setTreePanel() ;
        // Passing null works here because the mode 2 branch of getBalance reads the selected row
        // of the panel's table, not the voucher, when currentBudget is still null.
        getBalance(null);
    }

    /**
     * The save handler runs its checks in a fixed order: classification, payee account, summary,
     * payment-management option, unit/bank reference (modes 0 and 2), data merge, amount sign,
     * refundable limit. Each failed check shows a dialog and returns before anything is saved.
     */
    void addListeners() {
        super.addListener() ;
        saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                if (functionCode != 0) {
                    if (functionCode == 2) {
                    }
                }
                
                if (bisTreeAss != null && (bisTreeAss.getValue() == null || bisTreeAss.getValue().equals(""))) {
                    PlatformTools.showFailDialog("请通过“查询已支付数据”按钮选择经济分类！") ;
                    return ;
                }

                // An incomplete account is accepted when either type value is 1, which
                // addBlankBillControl and the PM listeners set for a blank-cheque or cash
                // selection.
                if ((!accountInput.isRightInput()) && accountInput.getTypes() != 1&& accountInput.getType() != 1) {
                    PlatformTools.showFailDialog("收款人账户信息填写不完整，请重新输入！") ;
                    return ;
                }

                if (summaryInput.getText() == null || summaryInput.getText().length() <= 0) {
                    PlatformTools.showFailDialog("摘要没有正确录入，请重新输入！") ;
                    return ;
                }

                // The payment-management option is checked only when the tree card contains the
                // configured blank-check element.
                FTreeAssistInput inputPF = getTreeCom(BusinessFactory.getPayConfigure().getBlankCheck());
                if (inputPF != null) {
                    XMLData xmldataPF = inputPF.getSelectedData();

                    if (xmldataPF == null || xmldataPF.getSubObject("chr_code") == "") {
                        PlatformTools.showWarningDialog("支付管理选项不能为空，请选择！");
                        return;
                    }
                }
                XMLData data = treeCard.getData();
                XMLData accountData = accountInput.getData();
                XMLData summaryData = summaryInput.getValue();

                // New entries must resolve both a payment account (bap_id) and an agency bank
                // (pb_id) from the budget-unit relations. Edit mode keeps the voucher's existing
                // values.
                if (functionCode != 1) {
                    data = getReferenceData(data);
                    if(data.get("bap_id")==null||data.get("bap_id").equals("")){
                    	PlatformTools.showFailDialog("根据预算单位无法关联对应的支付账户！") ;
                        return;
                    }
                    if(data.get("pb_id")==null||data.get("pb_id").equals("")){
                    	PlatformTools.showFailDialog("根据账户找不到对应的代理银行！") ;
                        return;
                    }
                }

                if (data == null) return ;
                PayVoucherDTO temdto = new PayVoucherDTO();
                try {
                    // putAll writes the form values over cleanXMLData, so form fields win and
                    // unrelated stored fields survive. data then points at the same map, which
                    // means a later save during continuous entry merges over the previous values.
                    // Mode 2 takes fromctrlid from the quota record's sum_id, and mode 1 takes it
                    // from the voucher's fromctrlid.
                    if (functionCode == 0 || functionCode == 2) {
                        if (cleanXMLData != null) {
                            cleanXMLData.putAll(data);
                            data = null;
                            data = cleanXMLData;
                            PlatformTools.populate(temdto, data) ;
                            temdto.setFromctrlid(cleanXMLData.get("sum_id").toString());
                            temdto.setPa_code("002");
                        } else {
                            cleanXMLData = new XMLData();
                            cleanXMLData.putAll(data);
                            data = null;
                            data = cleanXMLData;
                            PlatformTools.populate(temdto, data) ;
                        }
                    } else {
                        if (cleanXMLData != null) {
                            cleanXMLData.putAll(data);
                            data = null;
                            data = cleanXMLData;
                            PlatformTools.populate(temdto, data);
                            temdto.setFromctrlid(cleanXMLData.get("fromctrlid").toString());
                            temdto.setPa_code("002");
                        }
                    }

                    // The amount must be present, non-zero and negative. For example, 0 only shows
                    // a warning, 50 is rejected, and -50 goes on to the limit check.
                    if (money.getValue() == null) {
                        PlatformTools.showFailDialog("金额不许为空，请重新输入！") ;
                        return ;
                    } else if (new BigDecimal(money.getValue().toString()).doubleValue() - 0 == 0) {
                        PlatformTools.showWarningDialog("录入的零金额将不会形成数据！") ;
                        return ;
                    } else if (new BigDecimal(money.getValue().toString()).doubleValue() - 0 > 0) {
                        PlatformTools.showWarningDialog("请录入负数据！") ;
                        return ;
                    }

                    // Example: with 120 refundable in this classification, -150 gives -30 and is
                    // rejected; -120 gives 0 and passes.
                    if (!seekTotal()) {
                        PlatformTools.showWarningDialog("该经济分类可退款计划数为"+getUseMoney()+"!录入金额超过此范围！") ;
                        return ;
                    }

                    // 金额
                    if (money != null) {
                        temdto.setPay_money(new BigDecimal(money.getValue().toString()));
                    }

                    if (accountData != null) {
                        if (accountData.get("chr_id") != null) {
                            temdto.setPayee_account_id(accountData.get("chr_id").toString());
                        }
                        temdto.setPayee_account_bank(accountData.get("bank_name").toString());
                        temdto.setPayee_account_name(accountData.get("payee_name").toString());
                        temdto.setPayee_account_no(accountData.get("account_no").toString());
                    }

                    // When the text still matches the selected dictionary entry, its id, code and
                    // name are stored; text typed by hand is saved as the name only.
                    if (summaryData != null) {
                        if (summaryData.get("chr_name").equals(summaryInput.getText())) {
                            temdto.setPay_summary_id(summaryData.get("chr_id").toString());
                            temdto.setPay_summary_code(summaryData.get("chr_code").toString());
                            temdto.setPay_summary_name(summaryData.get("chr_name").toString());
                        } else {
                            temdto.setPay_summary_name(summaryInput.getText());
                        }
                    } else {
                        temdto.setPay_summary_name(summaryInput.getText());
                    }

                    // 清除所有DTO, 重新加入当前表单的值
                    while (dtoList.size() > 0) {
                        dtoList.remove(0);
                    }

                    dtoList.add(temdto);
                } catch (NullPointerException exception) {
                	LogClient.error(exception.getMessage()) ;
                    throw new PlatformException("空指针异常，请联系管理员！", exception);
                }

                // In continuous-entry mode the amount is cleared and the dialog stays open, unless
                // use_money is zero, in which case it closes. In mode 2 getBalance is then fed the
                // saved DTO, so the quota figures move by the refunded amount.
                if (functionCode == 0 || functionCode == 2) {
                    boolean resultFlag = saveAct();
                    if (resultFlag) {
                        if (inputCheckBox.isSelected()) {
                        	money.setValue("") ;
                        	BigDecimal use_money = new BigDecimal(getUseMoney());
                        	if(use_money.signum()==0){
                        		panel.setNeedRefresh(true);
                        		dispose() ;
                        	}
                        	panel.setNeedRefresh(true);
                            if (functionCode == 2 && dtoList.size() > 0) {
                                getBalance((PayVoucherDTO)dtoList.get(0)) ;
                            }
                        } else {
                        	panel.setNeedRefresh(true);
                            if (functionCode == 2 && dtoList.size() > 0) {
                                getBalance((PayVoucherDTO)dtoList.get(0)) ;
                            }
                            dispose() ;
                        }
                    }
                } else {
                    // Edit mode asks for confirmation in modifyAct. After a successful modify it
                    // closes the dialog and recalculates the balance for the edited voucher.
                    boolean resultFlag = modifyAct();
                    if (resultFlag) {
                    	panel.setNeedRefresh(true);
                        dispose() ;
                        getBalance(editDto);
                    }
                }
            }

            // Only a MessageBox result of 1 goes ahead with the modify; any other answer returns
            // false and nothing is sent. The finally block restores the cursor on every path.
            private boolean modifyAct() {
                MessageBox box = new MessageBox("确定修改当前数据？", 2, 3);

                box.setVisible(true);

                if (1 != box.getResult()) {
                    return false ;
                }

                try {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    if (payNormalBusiness.modifyPayReq(oldDtoList, dtoList, panel.getUser())) {
                        PlatformTools.showSuccessDialog("信息修改成功！");
                        return true;
                    } else {
                        PlatformTools.showFailDialog("修改失败！");
                        return false;
                    }
                } catch (BaseException ee) {
                    ExceptionHandler.showErrorDialog(ee);
                    return false;
                } finally {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }

            // Unlike modifyAct, this also catches any other exception and turns it into a plain
            // failure dialog, so the handler only goes on when the insert returns true.
            private boolean saveAct() {
                try {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));

                    if (payNormalBusiness.insertPayReq(dtoList, panel.getUser())) {
                        PlatformTools.showSuccessDialog("信息录入成功！");
                        return true;
                    } else {
                        PlatformTools.showFailDialog("录入失败！");
                        return false;
                    }
                } catch (BaseException ee) {
                    ExceptionHandler.showErrorDialog(ee);

                    return false;
                } catch (Exception eee) {
                    PlatformTools.showFailDialog("录入失败！");

                    return false;
                } finally {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }


        });

        // Opens the paid-data detail dialog, passing the current raw data and this dialog.
        summaryInputB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new PAccreditBillDetailDialog(Global.mainFrame, panel,cleanXMLData ,PAInpuRetrieveDialog.this);
            }
        });
    }
   
    // 改变收款账户信息录入方式
    private void addBlankBillControl() {
        IPayConfigure con = BusinessFactory.getPayConfigure();

        String blankStr = con.getBlankCheckValue();

        if (blankStr == null) {
            PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！") ;
        }
        FTreeAssistInput input = getTreeCom("pf");

        if (input != null) {
            if (input.getValue() == null) {
                accountInput.setTypes(0);
            }
            if (input.getSelectedData() != null) {
                String str = (String) input.getSelectedData().getSubObject("chr_code");
                if (str == null) {
                    accountInput.setTypes(0);
                } else if (blankStr != null && str.equals(blankStr)) {
                    accountInput.setTypes(1);
                } else {
                    accountInput.setTypes(2);
                }
            }
            input.addValueChangeListener(new ValueChangeListener() {
                public void valueChanged(ValueChangeEvent e) {
                    if (input.getValue() == null) {
                        accountInput.setTypes(0);
                        return;
                    }
                    String str = (String) input.getSelectedData().getSubObject("chr_code");
                    if (str == null) {
                        return;
                    }
                    if (blankStr != null && str.equals(blankStr)) {
                        accountInput.setTypes(1);
                    } else {
                        accountInput.setTypes(2);
                    }
                }
            });
        }
    }   
   
  //根据当前数据求得当前经济分类下的可退款金额
    private String getPayedMoneyWithBSI() {
    	
    	if (payNormalBusiness == null) {
    	        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
    	}
    	FCtrlRecordDTO dto = new FCtrlRecordDTO();
    	PlatformTools.populate(dto, cleanXMLData);
        return payNormalBusiness.loadRefundMoneyWithBSI(dto);
    }
    
  //根据当前数据求得可退款金额
    private String getPayedMoney() {

		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		FCtrlRecordDTO dto = new FCtrlRecordDTO();
		PlatformTools.populate(dto, cleanXMLData);
		return payNormalBusiness.loadRefundMoney(dto);
    }

    /**
     * Fills the default payee account first, then adds the PM listener that keeps the account type
     * in step.
     */
    private void addPmPayeeAccount() {
        addPayeeAccount();
        addPayeeAccountListener();
    }

    /**
     * Requires a selected "EN" element. It lists PAYEE_ACCOUNT entries with account_type 63
     * created by the current user. Outside edit mode, exactly one match is pre-filled as
     * "account_no name", or as the name alone when there is no account number; zero or several
     * matches leave the field empty. In every mode the same SQL restricts later lookups.
     */
    private void addPayeeAccount() {
        FTreeAssistInput input = getTreeCom("EN");
        XMLData dateS = input.getSelectedData();
        if (dateS == null) {
            return;
        }
        String char_code = "";
        if (dateS.getSubObject("chr_code") != null) {
            char_code = dateS.getSubObject("chr_code").toString();
            IDictionary dic = ServiceFactory.getDictionary();
            String[] strStar = {"*"};
            String sql = "and account_type=" + 63+" and create_user='"+this.panel.getUser().getUserId()+"'" ;
            List xmlList = dic.findEleValues("PAYEE_ACCOUNT", null, strStar, true, "", null, sql);
            if (functionCode == 1) {
            	accountInput.setSql(sql) ;
            } else {
            	if (xmlList.size() > 1) {
	                accountInput.setText("");
	            } else if (xmlList.size() == 1) {
	                XMLData dataTem = (XMLData) xmlList.get(0);
	                if (dataTem.get("account_no") == null) {
	                    accountInput.setText(dataTem.getSubObject("chr_name").toString());
	                } else {
	                    accountInput.setText(dataTem.getSubObject("account_no").toString() + " " + dataTem.getSubObject("chr_name").toString());
	                }
	                accountInput.setData(dataTem) ;
	            } else {
	            	accountInput.setText("");
	            }
	            accountInput.setSql(sql) ;
            }
        } else {
            PlatformTools.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息.请您确认是否已正确输入预算单位,");
        }
    }

    /**
     * With no PM element the account type is fixed at 0. Otherwise each change sets 1 for the
     * configured cash code and 2 for any other code; a selection without a code shows an error and
     * leaves the type unchanged.
     */
    private void addPayeeAccountListener() {
        FTreeAssistInput input = getTreeCom("PM");
        if (input == null) {
            accountInput.setType(0);
            return;
        }
        input.addValueChangeListener(new ValueChangeListener() {
            public void valueChanged(ValueChangeEvent e) {
                XMLData dateS = input.getSelectedData();
                if (dateS == null) {
                    return;
                }
                if (dateS.getSubObject("chr_code") != null) {
                    String char_code = dateS.getSubObject("chr_code").toString();
                    if (char_code.equals(BusinessFactory.getPayConfigure().getCashCode())) {
                        accountInput.setType(1);
                    } else {
                        accountInput.setType(2);
                    }
                } else {
                    PlatformTools.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息.请您确认是否已正确输入结算方式!");
                }
            }
        });
    }
    
    //得到关联后的数据信息（包括单位和银行）
    private XMLData getReferenceData(XMLData voucherData) {
    	List bapPrimaryRelationList = dic.getPrimaryRelationElement("bap"); // 根据元素号
        if (bapPrimaryRelationList != null && bapPrimaryRelationList.size() > 0) {
        	PayVoucherDTO dto = new PayVoucherDTO();
    	 	dto.copy(voucherData);
    	 	
         	List list = getRelationMapList(bapPrimaryRelationList,voucherData);
         	if(list != null && list.size()>0){
	         	XMLData data =(XMLData)list.get(0);
	         	if(data.getSubObject("chr_id")!=null){
	         		voucherData.put("bap_id",data.getSubObject("chr_id"));
            		voucherData.put("bap_code",data.getSubObject("chr_code"));
            		voucherData.put("bap_name",data.getSubObject("chr_name"));
	         	}
            	if(data.getSubObject("bank_id")!=null){
	                voucherData.put("pb_id",data.getSubObject("bank_id"));
	            }
                return voucherData;
         	}else{
         		return voucherData;
         	}
        }else{
        	return voucherData;
        }
    }

	//取得预算单位的代理银行和支付账户
	private List getRelationMapList(List bacPrimaryRelationList,XMLData referMap){
		XMLData relatedMap = new XMLData();
			for (int i = 0; i < bacPrimaryRelationList.size(); i++) {
				XMLData data = (XMLData) bacPrimaryRelationList.get(i);
				// 搜索主辅助核算元素的代码
				String str = data.getSubObject("pri_ele_code").toString();			
				if (referMap.getSubObject(str.toLowerCase() + "_code") != null && referMap.getSubObject(str.toLowerCase() + "_code").toString().length() > 0)
					relatedMap.put(str, referMap.getSubObject(str.toLowerCase() +"_code").toString());
				else
					return null;
			}
			String[] strStar = { "*" };
			return dic.findEleValues("bap", null, strStar, true, "", relatedMap, "");
	}
    
    /**
     * Lists the current user's PAY_SUMMARY entries. Outside edit mode a single match is pre-filled
     * with both its text and its data, so the save handler's name comparison finds it. Edit mode
     * only sets the SQL and keeps the loaded summary.
     */
    private void addPayeeSummary() {
        XMLData dataTem = null;
        IDictionary dic = ServiceFactory.getDictionary();
        String[] strStar = {"*"};
        String sql ="and create_user='"+this.panel.getUser().getUserId()+"'";
        List xmlList = dic.findEleValues("PAY_SUMMARY", null, strStar, true, "", null, sql);
        if (functionCode == 1) {
        	summaryInput.setSql(sql) ;
        } else {
        	if (xmlList.size() == 1) {
            dataTem = (XMLData) xmlList.get(0);
            summaryInput.setText(dataTem.getSubObject("chr_name").toString());
            summaryInput.setValue(dataTem);
	        } else {
	            summaryInput.setText("");
	        }
	        summaryInput.setSql(sql) ;
        }
    }
    /**
     * Creates the money field and the paid-data button, which the listeners and the init overloads
     * use. The button is added twice; a Swing component has only one parent, so the second add
     * moves it into the east panel.
     */
    protected JPanel moneyPanel(){
    	JPanel moneyPanel = new JPanel();
    	JPanel blank =  new JPanel();
    	JPanel moneyPanelm =  new JPanel();
    	summaryInputB = new FButton();
        moneyPanel.setBorder(new TitledBorder(null, "金额：", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        moneyPanel.setLayout(new BorderLayout());

        money = new FDecimalField();
        money.setTitle("申请金额：");
        money.setProportion((float)0.25) ;
        money.setPreferredSize(new Dimension(240, 20));
        JLabel lab = new JLabel("元"); 
        moneyPanelm.add(money);
        moneyPanelm.add(lab) ;
        summaryInputB.setTitle("查看已支付数据");
    	summaryInputB.setPreferredSize(new Dimension(150, 20));
        moneyPanel.add(summaryInputB);
        moneyPanel.add(moneyPanelm,BorderLayout.WEST);
        moneyPanel.add(blank,BorderLayout.EAST);
        blank.add(summaryInputB);
        return moneyPanel ;
    }

    /**
     * In mode 2 the first call copies the selected row of the panel's operation table at index 1
     * into currentBudget. Later calls apply the saved amount: a refund of -50 raises canuse_money
     * by 50 and lowers use_money by 50. Other modes load the quota record by fromctrlid, and
     * return with the labels unchanged when none is found.
     */
    private void getBalance(PayVoucherDTO editDto) {

        this.editDto = editDto;
        if (functionCode == 2) {

            if (currentBudget == null) {

                FTable table = panel.getOperationTable()[1];

                XMLData data = table.getCurrentRow();

                currentBudget = new FCtrlRecordDTO();
                try {
                    currentBudget.copy(data);
                } catch (Exception e) {
                	LogClient.error(e.getMessage()) ;
                }
            } else {
                currentBudget.setCanuse_money(
                    new BigDecimal(currentBudget.getCanuse_money()).
                        subtract(editDto.getPay_money()).toString());
                currentBudget.setUse_money(
                    new BigDecimal(currentBudget.getUse_money()).
                        add(editDto.getPay_money()).toString());
            }
        } else {
        	
        	WhereObject where = new WhereObject();
        	ConditionObj obj = new ConditionObj();
        	obj.add("and", "sum_id", "=", editDto.getFromctrlid());
        	where.setObject(obj);
        	List list = payNormalBusiness.loadAllPlanBoundByVoucherDto(panel.getUser(), where, null, editDto);
            if (list == null || list.size() <= 0) {
            	return ;
            }else{
            	currentBudget =(FCtrlRecordDTO)list.get(0);
            }
        }

        // 加入千分位符，产生新的表达式
        NumberFormat nf = NumberFormat.getInstance();

        BigDecimal f = null;
        if (functionCode == 1) {
            f = new BigDecimal(currentBudget.getCanuse_money()).add(editDto.getPay_money());
        } else {
            f = new BigDecimal(currentBudget.getCanuse_money());
        }
        // Total approved figure is avi_money minus minus_money, for example 1000 - 200 = 800.
        f = new BigDecimal(currentBudget.getAvi_money()).subtract(new BigDecimal(currentBudget.getMinus_money()));

        sumLabel.setTitle("总批复计划数：" + nf.format(f.doubleValue()) );

        // In edit mode the voucher's own amount is taken back out of use_money. For example, 300 -
        // (-50) shows 350, so the refund being edited does not count against itself.
        if (functionCode == 1) {
            f = new BigDecimal(currentBudget.getUse_money()).subtract(editDto.getPay_money());
        } else {
            use_money = getPayedMoney() ; //获取可退款金额
            f = new BigDecimal(use_money);
        }

        readyLabel.setTitle("可退款计划数：" + nf.format(f.doubleValue()));

        // The per-classification line is filled only when a classification is selected.
        if (bisTreeAss == null || bisTreeAss.getValue() == null || bisTreeAss.getValue().equals("")) {
            return;
        } else {
            bsiLabel.setTitle("当前经济分类可退款计划数：" + getPayedMoneyWithBSI());  //通过可退款金额得到当前经济分类下的可退款金额
        }
    }

    public PayeeAccountAssistInput getAccountInput() {
        return accountInput;
    }

    public void setAccountInput(PayeeAccountAssistInput accountInput) {
        this.accountInput = accountInput;
    }

     /**
      * Compares the entered amount with the refundable figure for the current classification. The
      * check fails when their sum is below zero, meaning the refund is larger in size than what is
      * available. It also overwrites use_money, which the save handler's warning then shows.
      */
     private boolean  seekTotal() {
         String minus_money = money.getValue().toString();
         use_money = getPayedMoneyWithBSI();//通过可退款金额得到当前经济分类下的可退款金额
         BigDecimal a = new BigDecimal(use_money);
         BigDecimal b = new BigDecimal(minus_money);
         if (a.add(b).doubleValue() < 0)
             return false;
         return true;
     }

     private void setTreeCard(FInputPanel treeCard) {
         this.treeCard = treeCard;
     }

     public FInputPanel getTreeCard() {
         return treeCard;
     }

    /**
     * Returns the figure last stored by getBalance or seekTotal, which may still be null before
     * either has run.
     */
    private String getUseMoney() {
        return use_money;
    }

    public FLabel getBsiLabel() {
        return bsiLabel;
    }
}
