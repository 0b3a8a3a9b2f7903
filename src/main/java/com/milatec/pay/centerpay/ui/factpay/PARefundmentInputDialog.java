/*
 * Dialog for entering a refund payment voucher, either as a new entry (functionCode 0) or against
 * an existing control record (functionCode 2). The constructors build the widgets and listeners,
 * load the tree card and balances from the record in modify mode, watch for the blank-check
 * selection and, in modify mode, fill in a default payee. On save, tree-card data, source-record
 * fields, payee, summary and a negative amount are gathered into one PayVoucherDTO in dtoList and
 * submitted by setAct. The value stored in refund_money by getMoney bounds the amount accepted in
 * modify mode.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.AccountPanel;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PARefundmentInputDialog extends PayInputDialog {

    /**
     * Set only in modify mode; on save it is merged with the tree-card data and supplies sum_id as
     * the source id.
     */
    private XMLData xmlData;

    private AccountPanel accountPanel;

    private String currentBilltype_code; // 当前单据类型编码

    /**
     * Available refund amount as returned by loadRefundMoney, reused by the save range check.
     */
    private String refund_money; // 可退款金额

    private final static int WIDTH = 550;

    /**
     * Kept so the balance labels can be reloaded after a successful save.
     */
    private FCtrlRecordDTO ctrlDTO;

    /**
     * Chooses the backend call in setAct: refund voucher bill when true, payment request
     * otherwise.
     */
    private boolean is_voucher; // 是否本单列示按凭证拨款

    private IPayNormalBusiness business = BusinessFactory.getPayNormalBusiness();

    private IPayConfigure configure = BusinessFactory.getPayConfigure();

    private IDictionary dic = ServiceFactory.getDictionary();

    /**
     * 退款拨款单录入对话框
     * 
     * @param frame
     *            父frame
     * @param npanel
     *            调用父类panel
     * @param is_voucher
     *            是否本单列示按凭证拨款 boolean
     */
    public PARefundmentInputDialog(JFrame frame, DisplayPanel npanel,
	    boolean is_voucher) {
	super(frame);
	this.is_voucher = is_voucher;
	// In mode 0, getBalance and addDefaultPayeeAccount do nothing and the refund range check is
	// skipped.
	this.functionCode = 0;
	init(npanel);
	addBlankBillControl();
	uniqueOperation(WIDTH + 10, 200 + treePanelHeight);
    }

    /**
     * 退款拨款单修改对话框
     * 
     * @param frame
     *            父frame
     * @param npanel
     *            调用父类panel
     */
    public PARefundmentInputDialog(JFrame frame, DisplayPanel npanel,
	    FCtrlRecordDTO dto, boolean is_voucher) {
	super(frame);
	this.is_voucher = is_voucher;
	this.functionCode = 2;
	init(npanel);
	// Must follow init(npanel), because it uses the panel and the tree card set up there.
	init(dto);
	this.ctrlDTO = dto;
	addBlankBillControl();
	// Runs after init so the payee input already exists.
	addDefaultPayeeAccount();
	uniqueOperation(WIDTH + 10, 200 + treePanelHeight);
    }

    private void init(DisplayPanel npanel) {

	this.panel = npanel;

	// This bill type code later selects which loader getBalance queries.
	this.currentBilltype_code = panel.getUser().getBilltype_code();
	initDialog();

	money.setIsMoney(true);
	accountInput.setShowModeFlag(1);//只显示银行及帐号
	addListener();
    }

    private void init(FCtrlRecordDTO dto) {

	// DTO->convertion
	try {
	    // A failed conversion is rethrown as BaseException, so the dialog is never built.
	    xmlData = dto.toXMLData();
	} catch (Exception ex) {
	    ex.printStackTrace();
	    throw new BaseException(ex.getMessage(), ex);
	}

	// NPanel Initiation
	try {
	    // The tree card is created from UI id "001" and the record, so its fields start prefilled.
	    treeCard.create(panel.getCurrentUiID("001",
		    1), panel.getUser()
		    .getBilltype_code(), dto, null);
	} catch (Exception ex) {
	    LogClient.error(ex.getMessage());
	    throw new ViewException(ex.getMessage(), ex);
	}
	setTreePanel();
	getBalance(dto);
    }

    /**
     * 按钮监听事件
     */
    protected void addListener() {
	super.addListener();
	this.saveBtn.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent en) {
		PayVoucherDTO voucherDTO = new PayVoucherDTO();

		XMLData data = treeCard.getData();

		/** 为树形领域属性赋值 */
		PlatformTools.populate(voucherDTO, data);

		/** 为来源单据赋值 */
		if (xmlData != null) {
		    // Tree-card edits overwrite the source record's values, then the merged data is
		    // populated again so the voucher carries both.
		    xmlData.putAll(data);
		    data = null;
		    data = xmlData;
		    PlatformTools.populate(voucherDTO, xmlData);
		    voucherDTO.setFromctrlid(xmlData.get("sum_id").toString());
		}
		/** 为收款人信息赋值,首先判断收款人录入是否完整 */
		if (accountInput.getData() != null
			&& accountInput.getData().get("chr_id") != null)
			{
		    XMLData payeeData = accountInput.getData();
		    voucherDTO.setPayee_account_id(payeeData
			    .get("chr_id").toString());
		    voucherDTO.setPayee_account_no(payeeData
			    .get("account_no").toString());
		    voucherDTO.setPayee_account_name((String) payeeData
			    .get("payee_name"));
		    voucherDTO.setPayee_account_bank((String) payeeData
			    .get("bank_name"));
		}
		// Incomplete payee input is rejected unless the payee type is 1, which the blank-check
		// listener sets.
		if(!accountInput.isRightInput()&& !(accountInput.getTypes()==1 || accountInput.getType()==1)){
		    PlatformTools.showFailDialog("收款人账户信息填写不完整，请重新输入！");
		    return;
		}else{
		if (summaryInput.getText() != null
			&& summaryInput.getText().length() > 0) {
		    // The selected summary supplies name, id and code only when its name still matches the
		    // typed text; otherwise only the free text is stored as the name.
		    if (summaryInput.getValue() != null
			    && summaryInput.getValue().get(
				    "chr_name").equals(summaryInput.getText())) {
			XMLData summaryData = summaryInput.getValue();
			voucherDTO.setPay_summary_name(summaryData
				.get("chr_name").toString());
			voucherDTO.setPay_summary_id(summaryData
				.get("chr_id").toString());
			voucherDTO.setPay_summary_code(summaryData
				.get("chr_code").toString());
		    } else {
			voucherDTO.setPay_summary_name(summaryInput.getText());
		    }
		    if (money.getValue() != null) {
			// Only negative amounts pass: 100 and 0 are rejected, -50 continues.
			if (((new BigDecimal(money.getValue()
				.toString()).doubleValue()) - 0.0) >= 0) {
			    PlatformTools.showFailDialog("请录入负金额！");
			    return;
			}
			// Requires money + refund_money >= 0; with 300 available, -200 gives 100 and passes,
			// while -400 gives -100 and is rejected.
			if ((functionCode == 2)
				&& (new BigDecimal(money.getValue().toString())
					.add(new BigDecimal(refund_money))
					.doubleValue() < 0.0)) {
			    PlatformTools.showFailDialog("请在可退款范围内录入退款金额！");
			    return;
			}
			voucherDTO.setPay_money(new BigDecimal(money
				.getValue().toString()));

			if (functionCode == 0) {
			}

			/** 提交方法 */
			if (dtoList.size() > 0) {
			    dtoList.remove(0);
			}
			dtoList.add(voucherDTO);
			boolean is_flag = setAct();
			if (is_flag) {
			    PlatformTools.showSuccessDialog("录入成功！");
			    panel.onJumpCurrentPage();

			    // In modify mode the panel is flagged for refresh and the balances are reloaded,
			    // so the available amount reflects this save.
			    if (functionCode == 2) {
				panel.setNeedRefresh(true);
				getBalance(ctrlDTO);
			    }
			    // With the keep-entering box checked, only the amount is cleared and the dialog
			    // stays open for the next entry.
			    if (inputCheckBox.isSelected()) {
				money.setValue("");
			    } else {
				dispose();
			    }
			} else {
			    PlatformTools.showFailDialog("录入失败！");
			}
		    } else {
			PlatformTools.showFailDialog("退款金额不能为空！");
		    }
		} else {
		    PlatformTools.showFailDialog("摘要没有正确录入，请重新输入！");
		}}
	    }

	    /**
	     * 更新数据库
	     */
	    private boolean setAct() {
		// A wait cursor is shown during the backend call; the finally block restores the default
		// cursor on every path.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
		    if (is_voucher) {
			return business.insertRefundVoucherBill(dtoList, panel
				.getUser());
		    }
		    // The payment-request path sends fresh copies of each voucher instead of the list
		    // entries themselves.
		    List enList = new ArrayList();
		    for (int i = 0; i < dtoList.size(); i++) {
			PayVoucherDTO voucherDto = (PayVoucherDTO) dtoList
				.get(i);
			PayVoucherDTO dto = new PayVoucherDTO();
			PlatformTools.copyProperties(dto, voucherDto);
			enList.add(dto);
		    }
		    return business.insertPayReq(enList, panel.getUser());
		} catch (Exception ex) {
		    // Any exception is shown and reported as false, so the caller also shows its failure
		    // dialog.
		    ExceptionHandler.showErrorDialog(ex.getMessage());
		    return false;
		} finally {
		    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	    }
	});
    }

    /**
     * 金额面板
     * 
     */
    protected JPanel moneyPanel() {

	JPanel moneyPanel = new JPanel();
	moneyPanel.setBorder(new TitledBorder(null, "金额：", TitledBorder.DEFAULT_JUSTIFICATION,
		TitledBorder.DEFAULT_POSITION, null, null));
	moneyPanel.setPreferredSize(new Dimension(500, 10));
	moneyPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

	money = new FDecimalField();
	money.setTitle("退款金额:");
	money.setPreferredSize(new Dimension(240, 20));
	money.setProportion(0.35f);

	FLabel lable = new FLabel();
	lable.setText("元");
	moneyPanel.add(money);
	moneyPanel.add(lable);
	return moneyPanel;
    }

    /**
     * 空白支票检查
     */
    private void addBlankBillControl() {
	IPayConfigure con = BusinessFactory
		.getPayConfigure();
	// The blank-check code is read once; when it is null a warning is shown, the listener is still
	// installed, and no selection can then match it.
	final String blankStr = con.getBlankCheckValue();

	if (blankStr == null) {
	    PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
	}

	FTreeAssistInput input = getTreeCom("pf");
	if (input != null) {
	    input.addValueChangeListener(new ValueChangeListener() {
		public void valueChanged(ValueChangeEvent e) {
		    // Clearing the selection resets the payee input to type 0.
		    if (input.getValue() == null) {
			// 收款人
			accountInput.setTypes(0);
			return;
		    }
		    String str = (String) input.getSelectedData().getSubObject(
			    "chr_code");
		    if (str == null) {
			return;
		    }
		    // Selecting the blank-check code sets type 1, which lets save skip the payee
		    // completeness check; any other code sets type 2.
		    if (blankStr != null && str.equals(blankStr)) {
			// 收款人
			accountInput.setTypes(1);
		    } else {
			// 收款人
			accountInput.setTypes(2);
		    }
		}
	    });
	}
    }

    /**
     * 获取布板余额
     * 
     * @param recordDTO
     *            退款拨款单所隐藏部分相关联的领域DTO
     */
    private void getBalance(FCtrlRecordDTO recordDTO) {
	// Balances are shown only in modify mode.
	if (functionCode == 2) {
	    FCtrlRecordDTO dto = null;
	    List list = null;
	    // Without a cached budget, the current row of the panel's second operation table is copied
	    // and cached; otherwise the record is queried by sum_id.
	    if (currentBudget == null) {
		FTable table = panel.getOperationTable()[1];
		XMLData data = table.getCurrentRow();
		dto = new FCtrlRecordDTO();
		try {
		    dto.copy(data);
		} catch (Exception ex) {
		    ex.printStackTrace();
		    throw new BaseException(ex.getMessage(), ex);
		}
		currentBudget = dto;//赋值当前拨款单
	    } else {
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			PageListBean bean = new PageListBean();
			obj.add("and",
				"sum_id",
				"=", recordDTO.getSum_id());
			where.setObject(obj);
			// Bill type 381 reads plan bounds, while 382 and 374 read refund budget bounds; the
			// first row of the result is used.
			if (currentBilltype_code
				.equals("381")) {
			    bean = business.loadPlanBound(panel.getUser(), where,
				    null);
			}
			if (currentBilltype_code
				.equals("382")
				|| currentBilltype_code
					.equals("374")) {
			    bean = business.loadRefundBudgetBound(panel
				    .getUser(), where, null);
			}
			list = bean.getDataList();
			dto = (FCtrlRecordDTO) list.get(0);
	    }

	    NumberFormat nf = NumberFormat.getInstance();
	    // 总金额--已付金额
	    BigDecimal f = null;
	    // Total is avi_money minus minus_money, e.g. 1000 - 400 = 600, formatted with the default
	    // locale's grouping.
	    f = new BigDecimal(dto.getAvi_money()).subtract(new BigDecimal(dto
		    .getMinus_money()));
	    sumLabel.setText("总共金额:" + nf.format(f.doubleValue()));

	    // 可退款/拔款金额
    String pay_money = getMoney(dto);
    // getMoney also stores refund_money, which the save range check relies on.
    f = new BigDecimal(pay_money);
	    readyLabel.setTitle("可退款金额:" + nf.format(f.doubleValue()));
      
	}
    }

    /**
     * 获取可退款金额
     * 
     * @param dto
     *            退款拨款单所隐藏部分相关联的领域DTO
     * @return 退款拨款金额 String
     */
    public String getMoney(FCtrlRecordDTO dto) {
	// The backend computes the amount for the given record; it is kept as a String and parsed by
	// the callers.
	refund_money = business.loadRefundMoney(dto);
	return refund_money;
    }

    /**
     * <p>
     * 方法描述:设置默认的收款人账户
     * </p>
     */
    public void addDefaultPayeeAccount() {
	/** 封装收款人账户信息 */
	if (functionCode == 2) {
	    // 从配置文件区的默认银行账户信息是否为空
	    IPayConfigure con = BusinessFactory
		    .getPayConfigure();
	    // Default payee account code from the configuration; only a non-empty code is looked up in
	    // the PAYEE_ACCOUNT dictionary.
	    String defaultRealAccount = con.getDefaultRealAccount();

	    XMLData defaultData = new XMLData();

	    if (defaultRealAccount != null && !defaultRealAccount.equals("")) {

		FElementDTO edto = dic.findEleValueByCode("PAYEE_ACCOUNT",
			defaultRealAccount);

		if (edto != null) {
		    defaultData.put("payee_name", edto.get("payee_name"));
		    defaultData.put("account_no", edto.get("account_no"));
		    defaultData.put("bank_name", edto.get("bank_name"));
		}
	    }
	    // Set even when no account was found, in which case the payee input receives empty data.
	    accountInput.setData(defaultData);
	}
    }
}
