/*
 * Builds and submits a single refund payment request, either blank (functionCode 0) or drawn from
 * a budget control record (functionCode 2). The amount, summary and contract number are not typed
 * in but filled from a PAInputGBdetailByContractNO window opened by btnMoney, whose detail list
 * (sumList) is later sent along with the voucher. On save, tree-card values, the record's XMLData,
 * payee account and summary are gathered into one PayVoucherDTO, checked and passed to
 * insertGovAndPMPayReq. The refundable amount is fetched by getMoney into refund_money, which both
 * the contract window and the save check read, and it is reloaded after each successful save in
 * record mode.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PAInputGBdetailByContractNO;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Uses fields inherited from the PayInputDialog side (money, accountInput, summaryInput, treeCard,
 * dtoList, currentBudget, functionCode) and overrides moneyPanel and accountPanel so that amount
 * and summary become read-only outputs of the contract window.
 */
public class PARefundmentInputAndGBDialog extends PayInputDialog {
    
    private static final long serialVersionUID = -1998285710237289742L;
    //属性对象
    private XMLData xmlData;

    //单据类型
    private String currentBilltype_code;

    // Refundable amount: loaded from the budget record, "0" (as loadRefundMoney answers when
    // nothing is refundable) for a dialog opened without one.
    private String refund_money = "0";

    //对话框宽度
    private static final int WIDTH = 550;

    //预算控制记录
    private FCtrlRecordDTO ctrlDTO;

    //数据操作对象
    private IPayNormalBusiness business = BusinessFactory.
            getPayNormalBusiness();

    //字典操作对象
    private IDictionary dic = ServiceFactory.getDictionary();

    /**
     * Contract-detail window; null means the next btnMoney click builds a fresh one, which a
     * continued save also forces.
     */
    PAInputGBdetailByContractNO contactMoney = null;
    JButton btnMoney;

    FTreeAssistInput govInput;
    FTextField txtGovRemark;

    /**
     * Detail rows from the last contract window; its first row names the contract in txtGovRemark,
     * and the list is passed as is, possibly null, to insertGovAndPMPayReq.
     */
    List sumList = null;
    
    //构造函数
    public PARefundmentInputAndGBDialog(JFrame frame,
                                         DisplayPanel npanel, boolean is_voucher) {
        super(frame);
        // Blank mode: functionCode 0 makes getBalance and addDefaultPayeeAccount do nothing and
        // skips the refundable-amount check on save; xmlData stays null, so the save merges no
        // record data.
        this.functionCode = 0;
        init(npanel);
        addBlankBillControl();
        uniqueOperation(WIDTH + 10, 200 + treePanelHeight);
    }

    //构造函数
    public PARefundmentInputAndGBDialog(JFrame frame,
                                     DisplayPanel npanel, FCtrlRecordDTO dto,
                                     boolean is_voucher) {
        super(frame);
        // functionCode must be 2 before init(dto) runs, because getBalance inside it and
        // addDefaultPayeeAccount below do nothing otherwise.
        this.functionCode = 2;
        // init(npanel) comes first: it sets panel, which init(dto) needs for the UI id, bill type
        // and operation table.
        init(npanel);
        init(dto);
        // Kept so that a successful save can reload the balance for this record.
        ctrlDTO = dto;
        addBlankBillControl();
        this.addDefaultPayeeAccount();
        uniqueOperation(WIDTH + 10, 200 + treePanelHeight);
    }

    private void init(DisplayPanel npanel) {
        this.panel = npanel;
        // Bill type is read once here; getBalance later compares it with 381, 382 and 374 to pick
        // the loader.
        currentBilltype_code = panel.getUser().getBilltype_code();
        initDialog();
        // money and accountInput are dereferenced right after initDialog, and addListener needs
        // btnMoney, which only accountPanel assigns, so those panels must already be built at this
        // point.
        money.setIsMoney(true);
        accountInput.setShowModeFlag(1);
        addListener();
    }

    private void init(FCtrlRecordDTO dto) {
        //数据转换为XMLDATA
        try {
            // The record is converted once; each save merges tree input into this same object, so
            // later saves see earlier merged values.
            this.xmlData = dto.toXMLData();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new BaseException(ex.getMessage(), ex);
        }

        //获得树型控件
        try {
            // The tree card is built from the record, so its fields start from the record's
            // values; any failure is logged and rethrown as ViewException, aborting construction.
            treeCard.create(panel.getCurrentUiID("001", 1),
                            panel.getUser().getBilltype_code(), dto,
                            null);
        } catch (Exception ex) {
        	LogClient.error(ex.getMessage());
            throw new ViewException(ex.getMessage(), ex);
        }

        setTreePanel();
        // If currentBudget is still null, getBalance ignores this argument and reads the selected
        // row of the operation table instead.
        getBalance(dto);
    }

    protected void addListener() {
        super.addListener();

        btnMoney.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String sign = "1";
                //传入可退款金额
                BigDecimal canuseMoney = new BigDecimal(refund_money);
                // The refundable amount is handed over as a double, e.g. "250.50" becomes 250.5;
                // refund_money is "0" until getMoney has run.
                double cusMoney = Double.parseDouble(canuseMoney.toString());
            	// A new window is built when none exists or the last one produced no rows; an
            	// existing window with rows is only shown again, keeping its selection.
            	if (contactMoney == null) {
            		        contactMoney = new PAInputGBdetailByContractNO(PARefundmentInputAndGBDialog.this, 
                            treeCard, cusMoney, sign);
            	} else if (sumList != null && sumList.size() > 0) {
            		contactMoney.show();
                } 
                else {
            		   contactMoney = new PAInputGBdetailByContractNO(PARefundmentInputAndGBDialog.this, 
                         treeCard, cusMoney, sign);
            	}
                // Whatever the window holds now drives the form: the first row names the contract,
                // getTotalMoney fills the amount and getSummaryStr the summary; with no rows all
                // three are cleared so that no stale values remain.
                sumList = contactMoney.getSumList();
                if (sumList != null && sumList.size() > 0) {
                	XMLData xml = (XMLData)sumList.get(0);
                	txtGovRemark.setValue(new StringBuffer().append(xml.get("gpbarn_code")).append(" ").append(xml.get("gpbarn_name")).toString());
                	money.setValue(String.valueOf(contactMoney.getTotalMoney()));
                	summaryInput.setText(contactMoney.getSummaryStr());
                } else{
                	txtGovRemark.setValue("");
                    money.setValue("");
                    summaryInput.setText("");
                }
            }
        });

        this.saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent en) {

                //创建传输对象
                PayVoucherDTO voucherDTO = new PayVoucherDTO();

                //获得treePanel输入的值
                XMLData data = treeCard.getData();
                // Tree values are copied first so that blank mode, which has no record, still gets
                // them.
                PlatformTools.populate(voucherDTO, data);

                //如果从预算控制编制单据
                if (xmlData != null) {
                    // putAll lets tree values override the record's for the same keys; populating
                    // again from the merged map fills the remaining voucher fields from the
                    // record. The merge changes xmlData itself.
                    xmlData.putAll(data);
                    data = null;
                    data = xmlData;
                    PlatformTools.populate(voucherDTO, xmlData);

                    // Links the voucher to its source budget record through sum_id.
                    voucherDTO.setFromctrlid(xmlData.get("sum_id").toString());
                }

                //获得收款人账户信息
                if (accountInput.getData() != null) {
                    XMLData payeeData = accountInput.getData();
                    voucherDTO.setPayee_account_id(payeeData.get("chr_id").
                                                   toString());
                    voucherDTO.setPayee_account_no(payeeData.get("account_no").
                                                   toString());
                    voucherDTO.setPayee_account_name( (String) payeeData.get(
                            "payee_name"));
                    voucherDTO.setPayee_account_bank( (String) payeeData.get(
                            "bank_name"));
                }
                // Incomplete account input is rejected unless either type is 1; the blank-bill
                // listener sets types to 1 when the chosen pf code equals the configured blank
                // check value, so those bills pass this check.
                if ((!accountInput.isRightInput()) &&
                    (accountInput.getTypes() != 1) &&
                    (accountInput.getType() != 1)) {
                    PlatformTools.showFailDialog("\u6536\u6b3e\u4eba\u8d26\u6237\u4fe1\u606f\u586b\u5199\u4e0d\u5b8c\u6574\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
                    return;
                }

                if (summaryInput.getText() == null ||
                    summaryInput.getText().length() <= 0) {
                    PlatformTools.showFailDialog("\u6458\u8981\u6ca1\u6709\u6b63\u786e\u5f55\u5165\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
                    return;
                }

                // A chosen summary counts only while its chr_name still equals the shown text;
                // otherwise only the text is stored as the name, with no id or code.
                if (summaryInput.getValue() != null &&
                    summaryInput.getValue().get("chr_name").equals(
                        summaryInput.getText())) {
                    //选择的摘要名称有效
                    XMLData summaryData = summaryInput.getValue();
                    voucherDTO.setPay_summary_name(summaryData.get("chr_name").
                                                   toString());
                    voucherDTO.setPay_summary_id(summaryData.get("chr_id").
                                                 toString());
                    voucherDTO.setPay_summary_code(summaryData.get("chr_code").
                                                   toString());

                }
                //如果摘要不合法
                else {
                    voucherDTO.setPay_summary_name(summaryInput.getText());
                }

                // Refunds must be negative: 0 or any positive amount is rejected. In record mode
                // the amount plus refund_money must stay at or above zero, e.g. with 100
                // refundable, -80 gives 20 and passes, while -150 gives -50 and is rejected.
                if (money.getValue() != null) {
                	
                	if(new BigDecimal(money.getValue().toString()).doubleValue() -0 >= 0){
                		PlatformTools.showFailDialog("\u8bf7\u5f55\u5165\u8d1f\u91d1\u989d\uff01");
                		return;
                	}
                	
                	//退款金额不能大于可退款金额
                	if(functionCode == 2 && new BigDecimal(money.getValue().toString()).add(new BigDecimal(refund_money)).doubleValue() < 0){
                		PlatformTools.showFailDialog("\u8bf7\u5728\u53ef\u9000\u6b3e\u8303\u56f4\u5185\u5f55\u5165\u9000\u6b3e\u91d1\u989d\uff01");
            			return;
                	}

                    voucherDTO.setPay_money(new BigDecimal(money.getValue().
                            toString()));
                }

                if (functionCode == 0) {
                }
                // The previous attempt's first entry is removed before the new voucher is added,
                // so a retry replaces it instead of stacking.
                if (dtoList.size() > 0) {
                    dtoList.remove(0);
                }
                dtoList.add(voucherDTO);
                boolean is_flag = setAct();

                if (is_flag) {
                    PlatformTools.showSuccessDialog("\u5f55\u5165\u6210\u529f\uff01");
                    // Continue mode keeps the dialog open: the amount is cleared and contactMoney
                    // dropped so the next click builds a new contract window, then the page and,
                    // in record mode, the balance and refundable amount are refreshed.
                    if (inputCheckBox.isSelected()) {
                    	money.setValue("");
                    	contactMoney = null;
                    	panel.onJumpCurrentPage();
                        if (functionCode == 2) {
                            panel.setNeedRefresh(true);
                            getBalance(ctrlDTO);
                        }
                    } else {
                        // Otherwise the balance is reloaded before the page jump, and the dialog
                        // then closes.
                        if (functionCode == 2) {
                            panel.setNeedRefresh(true);
                            getBalance(ctrlDTO);
                        }
                        panel.onJumpCurrentPage();
                        dispose();
                    }
                } else {
                    PlatformTools.showFailDialog("\u5f55\u5165\u5931\u8d25\uff01");
                }
            }

            // Submits copies, not the list's own DTOs: each voucher is copied into a new
            // PayVoucherDTO, and only the first copy goes to insertGovAndPMPayReq together with
            // the user and sumList. Any exception shows an error dialog and counts as failure; the
            // wait cursor is reset in finally on every path.
            private boolean setAct() {
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                try {
                    List enList = null;
                    List localList = new ArrayList();
                    for (int i = 0; i < dtoList.size(); i++) {
                        PayVoucherDTO voucherDto = (PayVoucherDTO) dtoList.get(
                                i);
                        
                        PayVoucherDTO dto = new PayVoucherDTO();
                        PlatformTools.copyProperties(dto, voucherDto);
                        
                        localList.add(dto);
                    }
                    enList = localList;
                 
                	//汇退执行
                	return business.insertGovAndPMPayReq(
                                (PayVoucherDTO) enList.get(0),
                                panel.getUser(), sumList);
                	
                	
                } catch (Exception ex) {
                    ExceptionHandler.showErrorDialog(ex.getMessage());
                    return false;
                } finally {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });
    }

    //金额面板
    protected JPanel moneyPanel() {
        // Replaces the inherited amount panel with a single decimal field and a unit label in a
        // left-aligned flow.
        JPanel moneyPanel = new JPanel();
        moneyPanel.setBorder(new TitledBorder(null,
                                              "\u91d1\u989d\uff1a", TitledBorder.DEFAULT_JUSTIFICATION,
                                              TitledBorder.DEFAULT_POSITION,
                                              null, null));
        moneyPanel.setPreferredSize(new Dimension(WIDTH - 50, 10));
        moneyPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        money = new FDecimalField();
        // Read-only: within this dialog the amount is set only by the contract window and cleared
        // after a continued save.
        money.setEditable(false);
        money.setTitle("\u9000\u6b3e\u91d1\u989d:");
        money.setPreferredSize(new Dimension(240, 20));
        money.setProportion(0.35f);

        FLabel lable = new FLabel();
        lable.setText("\u5143");

        moneyPanel.add(money);
        moneyPanel.add(lable);

        return moneyPanel;
    }

  /**
   * Lets the pf tree choice drive accountInput's type: a cleared value gives 0, a chr_code equal
   * to the configured blank check value gives 1, any other code gives 2, and a null code leaves it
   * unchanged. A missing blank value only warns, after which no code can match and every selection
   * gives 2.
   */
  private void addBlankBillControl() {
    IPayConfigure con = BusinessFactory.getPayConfigure();
    final String blankStr = con.getBlankCheckValue();
    if (blankStr == null) {
      PlatformTools.showWarningDialog("\u7a7a\u767d\u652f\u7968\u7f16\u7801\u6ca1\u6709\u7ef4\u62a4\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
    }
    // Without a pf control no listener is attached and the account types are not touched here.
    final FTreeAssistInput input = getTreeCom("pf");
    if (input == null) {
      return;
    }
    input.addValueChangeListener(new ValueChangeListener() {
      public void valueChanged(ValueChangeEvent e) {
        if (input.getValue() == null) {
          accountInput.setTypes(0);
          return;
        }
        String str = (String)input.getSelectedData().getSubObject("chr_code");
        if (str == null) {
          return;
        } else if ((blankStr != null) && (str.equals(blankStr))) {
          accountInput.setTypes(1);
        } else {
          accountInput.setTypes(2);
        }
      }
    });
  }



    //设置预算按照余额
    private void getBalance(FCtrlRecordDTO recordDTO) {
        // Only record mode shows balances.
        if (functionCode == 2) {
            FCtrlRecordDTO dto = null;
            List list = null;

            // The first call takes the record from the selected row of the second operation table
            // and caches it in currentBudget; later calls reload the record by sum_id, so the
            // labels reflect the stored amounts after each save.
            if (currentBudget == null) {
                //获得预算对象FTable
                FTable table = panel.getOperationTable()[1];

                //获取选中行
                XMLData data = table.getCurrentRow();

                dto = new FCtrlRecordDTO();
                try {
                    dto.copy(data);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw new BaseException(ex.getMessage(), ex);
                }

                currentBudget = dto;
            } else {
                WhereObject where = new WhereObject();
                ConditionObj obj = new ConditionObj();
                PageListBean bean = new PageListBean();
                obj.add("and", "sum_id", "=", recordDTO.getSum_id());
                where.setObject(obj);

                // The loader is chosen by bill type: 381 uses loadPlanBound, while 382 and 374 use
                // loadRefundBudgetBound.
                if (currentBilltype_code.equals("381")) {
                    bean = business.loadPlanBound(panel.getUser(),
                                                  where,
                                                  null);
                }

                if (currentBilltype_code.equals("382") ||
                            currentBilltype_code.equals("374")) 
                {
                    bean = business.loadRefundBudgetBound(panel.getUser(),
                            where, null);
                }               
                
                
                list = bean.getDataList();
                // Only the first matching row is used.
                dto = (FCtrlRecordDTO) list.get(0);
            }

            //设置各自字段的显示内容
            NumberFormat nf = NumberFormat.getInstance();
            BigDecimal f = null;
            //总共金额
            f = new BigDecimal(dto.getAvi_money())
                .subtract(new BigDecimal(dto.getMinus_money()));
            // The total shown is avi_money minus minus_money, e.g. 1000 - 200 = 800, formatted
            // with the default locale's NumberFormat.
            sumLabel.setText(new StringBuffer()
                             .append("\u603b\u5171\u91d1\u989d:").append(nf.
                    format(f.doubleValue())).toString());

            // getMoney also stores the value in refund_money, so the contract window and the save
            // check use the amount shown here.
            String pay_money = this.getMoney(dto);
            f = new BigDecimal(pay_money);
            readyLabel.setTitle(new StringBuffer()
                                .append("\u53ef\u9000\u6b3e\u91d1\u989d:").append(nf.
                    format(f.doubleValue())).toString());
        }

    }
    
    
    /**
     * Asks the business layer for the record's refundable amount and, as a side effect, caches it
     * in refund_money.
     */
    public String getMoney(FCtrlRecordDTO dto){
    	this.refund_money = this.business.loadRefundMoney(dto);
    	return refund_money;
    }


    //添加默认收款人账户
    public void addDefaultPayeeAccount() {

        // Only record mode pre-fills an account.
        if (functionCode == 2) {

            IPayConfigure con = BusinessFactory.getPayConfigure();
            String defaultRealAccount = con.getDefaultRealAccount();
            XMLData defaultData = new XMLData();
            // Looks up the configured default code in the PAYEE_ACCOUNT dictionary and copies its
            // payee name, account number and bank name.
            if ( (defaultRealAccount != null) && (!defaultRealAccount.equals(""))) {
                FElementDTO edto = dic.findEleValueByCode("PAYEE_ACCOUNT",
                        defaultRealAccount);
                if (edto != null) {
                    defaultData.put("payee_name", edto.get("payee_name"));
                    defaultData.put("account_no", edto.get("account_no"));
                    defaultData.put("bank_name", edto.get("bank_name"));
                }
            }

            // Set even when empty, e.g. when no code is configured or no element matches it.
            this.accountInput.setData(defaultData);
        }
    }

    //账户及摘要面板
    protected JPanel accountPanel() {
    	
    	// The contract number field is display-only and is filled from the first contract row.
    	txtGovRemark = new FTextField("\u5408\u540c\u53f7\uff1a");
        txtGovRemark.setEditable(false);
        txtGovRemark.setPreferredSize(new Dimension(WIDTH / 2 - 40, 20));
        
        // Opens the contract window; its listener is attached in addListener, so this method must
        // run before that.
        btnMoney = new JButton(Resource.getImage("tree.gif"));
        btnMoney.setPreferredSize(new Dimension(20, 20));
        
        JPanel contactPanel = new JPanel();
        GridBagConstraints gbcGov = new GridBagConstraints();
        gbcGov.anchor = GridBagConstraints.NORTH;
        gbcGov.gridx = 0;
        gbcGov.gridy = 0;
        contactPanel.add(txtGovRemark);
        gbcGov.gridx = 1;
        contactPanel.add(btnMoney);
        
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new GridBagLayout());
        GridBagConstraints gcbRight = new GridBagConstraints();
        gcbRight.anchor = GridBagConstraints.NORTH;
        gcbRight.gridx = 0;
        gcbRight.gridy = 0;
        
        // The summary is read-only too; the save still requires non-empty text, which within this
        // dialog only the contract window fills.
        summaryInput = new PayeeSummaryAssistInput(panel.getUser());
        summaryInput.setTitle("\u6458\u8981\uff1a");
        summaryInput.setEditable(false);
        summaryInput.getField().setEditable(false);
        
        // The right column stacks the summary above the contract row.
        rightPanel.add(summaryInput, gcbRight);
        gcbRight.gridy  = 1;
        rightPanel.add(contactPanel, gcbRight);
        
    	
        JPanel accountPanel = new JPanel();
        accountPanel.setBorder(new TitledBorder(null,
                                                "\u8d26\u6237\u53ca\u6458\u8981\uff1a", TitledBorder.DEFAULT_JUSTIFICATION,
                                                TitledBorder.DEFAULT_POSITION,
                                                null, null));
        accountPanel.setLayout(new GridBagLayout());
        GridBagConstraints gcb = new GridBagConstraints();
        gcb.anchor = GridBagConstraints.NORTH;

        //收款人账户录入

        accountInput = new PayeeAccountAssistInput(panel.getUser());
        // The payee account input sits in column 0 and the summary/contract column in column 1;
        // accountInput must be created here before addDefaultPayeeAccount and addBlankBillControl
        // use it.
        gcb.gridx = 0;
        gcb.gridy = 0;
        accountPanel.add(accountInput, gcb);

        gcb.fill = GridBagConstraints.NONE;

        gcb.gridx = 1;
        accountPanel.add(rightPanel, gcb);

        accountPanel.setPreferredSize(new Dimension(0, 110));

        return accountPanel;
    }
}
