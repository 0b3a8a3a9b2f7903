/*
 * A Swing dialog that creates or edits one real-payment voucher bill. The three constructors set
 * functionCode to 0 for a new entry, 1 for editing an existing bill, or 2 for an entry started
 * from a budget control record. Each constructor fills the tree card and inputs, attaches the
 * lookup listeners, and then calls uniqueOperation. The save button checks the inputs and lays the
 * card values over cleanXMLData to build one PayVoucherDTO. That DTO becomes the only element of
 * dtoList, which goes to insertRealPayVoucherBill in modes 0 and 2, or to replaceRealPayBill
 * together with oldDtoList in mode 1.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;

public class PARealPayVoucherBillInputDialog extends PayInputDialog {
	
	/**
	 * Snapshot of the bill being edited (mode 1) or of the control record (mode 2). On save, card
	 * values are laid over it so fields not on the card keep their original values. It stays null
	 * in mode 0, and may stay null in mode 2 if conversion fails.
	 */
	private XMLData cleanXMLData = null;
	
	/**
	 * Business service used to load the voucher behind a bill, insert or replace bills, and load
	 * plan-bound records.
	 */
	IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();

	/**
	 * New-entry mode: init(npanel) runs first because the add* calls read panel.getUser() and the
	 * inputs set up by initDialog.
	 */
	public PARealPayVoucherBillInputDialog(JFrame parent,DisplayPanel npanel) {
		super(parent);
		functionCode = 0;

		this.init(npanel);

		this.addPMPayeeAccount();
		this.addPayeeSummary();
		this.addBlankBillControl();
		this.uniqueOperation(560, 410);
	}

	/**
	 * Edit mode: init(editDto) fills the card, amount, account and summary. The add* calls that
	 * follow only set lookup SQL in mode 1, so they do not overwrite the filled values.
	 */
	public PARealPayVoucherBillInputDialog(JFrame parent,PayVoucherBillDTO editDto,DisplayPanel npanel) {
		super(parent);
		functionCode = 1;

		this.init(npanel);
		this.init(editDto);

		this.addPMPayeeAccount();
		this.addPayeeSummary();
		this.addBlankBillControl();
		this.uniqueOperation(560, 410);
	}

	/**
	 * Control-record mode: no payee account or summary listeners are attached here, so those
	 * inputs keep only what init(editDto) sets.
	 */
	public PARealPayVoucherBillInputDialog(JFrame parent,FCtrlRecordDTO editDto,DisplayPanel npanel) {
		super(parent);
		functionCode = 2;

		this.init(npanel);
		this.init(editDto);
		this.addBlankBillControl();
		this.uniqueOperation(560, 410);
	}
	
	/**
	 * Hides the keep-open checkbox in edit mode; the checkbox is read after saving only in modes 0
	 * and 2.
	 */
	private void init(DisplayPanel npanel){
		this.panel = npanel;
		this.initDialog();
		addListeners();

		if (functionCode == 1) {
			inputCheckBox.setVisible(false);
		}
	}

	/**
	 * Precondition: the bill must have at least one voucher, because the first element of the
	 * result is read without a size check. The card, summary and fromctrlid come from that voucher
	 * and from the bill's own XML.
	 */
	private void init(PayVoucherBillDTO editDto) {

		cleanXMLData = editDto.toXMLData();


		List billList =new ArrayList();
		billList.add(editDto);

		List detailList = new ArrayList();
		detailList = payNormalBusiness.getPayVoucherByBill(billList, "voucher_bill_id");
		PayVoucherDTO detailDTO = (PayVoucherDTO)detailList.get(0);
		try {
			// The card is built with code 371 and filled from the voucher, not the bill. A
			// ControlException is rethrown as CenterPayException, so the constructor fails.
			treeCard.create(panel.getCurrentUiID("001", 1), "371",null,null);
			treeCard.setDataByDto(detailDTO);
		} catch (ControlException e) {
			throw new CenterPayException(e.getMessage());
		}
		this.setTreePanel();
		money.setValue(editDto.getPay_money());

		//摘要name
		String summary_name = detailDTO.getPay_summary_name();
		//收款人帐号
		String account_no = editDto.getPayee_account_no();
		//收款人名称
		String account_name = editDto.getPayee_account_name();
		
		// Uses the same chr_id/chr_code/chr_name keys the save handler reads back, so an unchanged
		// summary keeps its id and code.
		XMLData summaryXml = new XMLData();
		summaryXml.put("chr_id",detailDTO.getPay_summary_id());
		summaryXml.put("chr_code",detailDTO.getPay_summary_code());
		summaryXml.put("chr_name",detailDTO.getPay_summary_name());
		summaryInput.setValue(summaryXml);

		//收款帐户
		if (account_no != null && account_name != null){
			// Account data is set only when both number and name exist; otherwise only the text is
			// cleared.
			accountInput.setData(editDto.toXMLData());
		}
		else{
			accountInput.setText("");
		}

		//摘要
		if (summary_name == null){
			summaryInput.setText("");
		}
		else{
			summaryInput.setText(summary_name);
		}
		// 保存修改前的单据，修改时先删除再插入
		PayVoucherBillDTO dto = new PayVoucherBillDTO();
		// The pre-edit state is held in a separate DTO so replaceRealPayBill receives the bill as
		// it was before the user's changes.
		PlatformTools.copyProperties(dto,editDto);
		oldDtoList.add(dto);
	}

	/**
	 * Failures in conversion or card creation are only logged, so the dialog still opens. If
	 * cleanXMLData stays null, the save uses card data alone and sets no fromctrlid.
	 */
	private void init(FCtrlRecordDTO editDto) {
		try{
		cleanXMLData = editDto.toXMLData();
		}catch(Exception e){
			LogClient.error(e.getMessage());
		}
		try {
			// The card is created with code 361, the same billtype_code that a mode-0 save stamps,
			// and is seeded from the control record.
			treeCard.create(panel.getCurrentUiID("001", 1), "361",editDto,null);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}
		if (editDto.getBap_code() != null && editDto.getBap_name() != null){
			// Only the display text "code name" is set; no account data object is attached here.
			accountInput.setText(editDto.getBap_code()+ " "+editDto.getBap_name());	
		}
		setTreePanel();
	}

	void addListeners() {
		super.addListener();

		//预算/实际支付业务--保存按钮
		saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				/*
				 * 判断是否可以保存
				 */
				//收款账户
				if (functionCode == 0 && accountInput.getText().equals("")){
					PlatformTools.showFailDialog("请先输入收款账户后再保存！");
					return;
				}					
				//摘要名称
				if (summaryInput.getText().equals("")){
					PlatformTools.showFailDialog("请先正确录入摘要信息再作保存操作！");					
					return;
				}
				//金额
				if (money.getValue() != null){
					// The amount must be strictly positive: "0.00" gives 0.0 and stops with the
					// zero warning, and "-5" stops with the negative warning.
					if (new BigDecimal(money.getValue().toString()).doubleValue()-0 == 0){
						PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
						return;
					}
					if (new BigDecimal(money.getValue().toString()).doubleValue()-0 <0){
						PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据！");
						return;
					}		
				}
				else{
					PlatformTools.showFailDialog("金额不许为空，请重新输入！");
					return;
				}
		
				
				XMLData data = treeCard.getData();
				XMLData accountData = accountInput.getData();
				XMLData summaryData = summaryInput.getValue();
				//进行基本的非空判断
				if (data == null) {
					// A null card result ends the save without any message.
					return;
				}

				PayVoucherDTO temdto = new PayVoucherDTO();
				try {
					
					// Modes 0 and 2 take fromctrlid from the control record's sum_id. Mode 1 takes
					// it from the bill's own fromctrlid. Mode 0 normally has no snapshot, so it is
					// populated from the card alone.
					if(functionCode == 0
							||functionCode == 2){
						if (cleanXMLData != null) {
							cleanXMLData.putAll(data);
							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
							temdto.setFromctrlid(cleanXMLData.get("sum_id").toString());
						}
						else{
							//数据交换
							PlatformTools.populate(temdto, data);
						}
					}
					else{
					if (cleanXMLData != null) {
						cleanXMLData.putAll(data);
						data = null;
						data = cleanXMLData;
						PlatformTools.populate(temdto, data);
						temdto.setFromctrlid((String) cleanXMLData.get("fromctrlid"));
					}
					}
					
					
					
					//金額
					if (money != null){
						// The amount was already checked to be positive above; it is re-parsed
						// here from the same text.
						temdto
								.setPay_money(new BigDecimal(money
										.getValue().toString()));
					}
					//收款账户
					if (accountData != null){
						// The account's chr_id becomes payee_account_id; the same chr_id is also
						// stored as bap_id further down.
						if (accountData.get("chr_id") != null){
							temdto.setPayee_account_id(accountData.get("chr_id").toString());							
						}
						// bank_name, payee_name and account_no are copied only when present. A
						// missing one keeps the value already populated into temdto.
						if (accountData.get("bank_name") != null){
							temdto.setPayee_account_bank(accountData.get("bank_name").toString());
						}
						if (accountData.get("payee_name") != null){
							temdto.setPayee_account_name(accountData.get("payee_name").toString());
						}
						if (accountData.get("account_no") != null){
							temdto.setPayee_account_no(accountData.get("account_no").toString());
						}
					}

					// A chosen summary keeps its id and code only while its chr_name still equals
					// the typed text. If the text was edited after choosing, only the new name is
					// stored.
					if (summaryData != null 
							&& summaryData.get("chr_name").equals(summaryInput.getText())){
						temdto.setPay_summary_id(summaryData.get("chr_id").toString());
						temdto.setPay_summary_code(summaryData.get("chr_code").toString());
						temdto.setPay_summary_name(summaryData.get("chr_name").toString());
					}
					else{
						//否则，生成一个新的摘要
						temdto.setPay_summary_name(summaryInput.getText());	
					}
					
					if (accountInput !=null){
					XMLData data1 = accountInput.getData();
					// pb_id comes from the account's bank_id, read through getSubObject rather
					// than get.
					if(data1 != null && data1.getSubObject("bank_id") != null){
					temdto.setPb_id(data1.getSubObject("bank_id").toString());
				}
					if(data1 != null && data1.getSubObject("chr_id") != null){
						temdto.setBap_id(data1.getSubObject("chr_id").toString());//账户id
				    	}
					}
					// Mode 0 only: after the element codes are matched, bac_id leads to a bac
					// record, its bank_code leads to a cb record, and that cb record supplies
					// cb_id, code and name.
					if(functionCode==0){
						temdto.setBilltype_code("361");
						temdto = (PayVoucherDTO)BusinessFactory.getBaseBusiness().getMatchedELECODE(temdto, false);
						//一级科目
						if (temdto.getBac_id() == null){
							dtoList.add(temdto.toXMLData());
						}
						// Filter values pass through escapeLiteral because they are placed inside
						// quoted SQL literals.
						String sql = "and chr_id = '"+escapeLiteral(temdto.getBac_id())+"'";
						List xlist = ServiceFactory.getDictionary().findEleValues("bac", null, null, true, "", new HashMap(),sql);
						if(xlist==null||xlist.size()==0){
							dtoList.add(temdto.toXMLData());
							PlatformTools.showFailDialog("未能获得账户信息，不能保存！");
							return;
						}
						// When the bac lookup returns nothing, the save stops with a message.
						// The same happens with xlist2.
						XMLData dataa = (XMLData)xlist.get(0);
						String bank_code=dataa.getSubObject("bank_code").toString();
						sql = "and chr_code = '"+escapeLiteral(bank_code)+"'";
						List xlist2 = ServiceFactory.getDictionary().findEleValues("cb", null, null, true, "", new HashMap(),sql);
						if(xlist2==null||xlist2.size()==0){
							dtoList.add(temdto.toXMLData());
							PlatformTools.showFailDialog("未能获得账户开户银行信息，不能保存！");
							return;
						}
						dataa = (XMLData)xlist2.get(0);
						
						temdto.setCb_id(dataa.getSubObject("chr_id").toString());
						temdto.setCb_code(dataa.getSubObject("chr_code").toString());
						temdto.setCb_name(dataa.getSubObject("chr_name").toString());
												//插入ccid
						XMLData data1 = temdto.toXMLData();
						String xml=null;
						try {
							xml = data1.asXML("data");
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						// The coa id comes from the bill type matching billtype_code, which is set
						// to 361 above.
						String bill_coa_id = ServiceFactory.getBillTypeServices().getBillTypeByCode(temdto.getBilltype_code()).getCoa_id();//当前产生凭证的科目id
						try {
							temdto.setCcid(ServiceFactory.getICoa().getCCIDbyELEvalue(bill_coa_id, xml));
						} catch (Exception e1) {
							e1.printStackTrace();
						}						
					}
					
					
					//更新dtoList，temdto必须是dtoList中唯一的元素
					while(dtoList.size()>0){
						dtoList.remove(0);
					}
					dtoList.add(temdto);
					
					
					

				}catch(BaseException ex){
					throw new BaseException(ex);
				}
				
				if (functionCode == 0
						||functionCode == 2){
					// After a successful insert on the bill input panel, the amount is cleared and
					// the page refreshed. The dialog closes unless the checkbox is ticked, which
					// lets another bill be entered with the other fields kept.
					boolean resultFlag = saveAct();
					if (panel
							instanceof PARealPayVoucherBillInputPanel &&resultFlag) {
						money.setValue("");
						panel.onJumpCurrentPage();
					}
					if (resultFlag) {
						if (inputCheckBox.isSelected() == false) {
							PARealPayVoucherBillInputDialog.this.dispose();
						}
					}
				}
				//编辑操作
				else {
					// In edit mode the dialog closes and the page refreshes only after a
					// successful replace when the panel is the bill input panel.
					boolean resultFlag = modifyAct();
					if (panel
							instanceof PARealPayVoucherBillInputPanel &&resultFlag) {
						PARealPayVoucherBillInputDialog.this.dispose();
						panel.onJumpCurrentPage();
					}
				}
				
				
				
			}

			/**
			 * 修改操作
			 */
			private boolean modifyAct() {
				// The edit runs only after the user confirms; a result of 1 means yes. It deletes
				// the old row and then inserts the new one in one business call, so if the insert
				// fails the old row is kept.
				MessageBox box = new MessageBox("确定修改当前数据？",
						2, 3);
				// 显示确认对话框
				box.setVisible(true);
				// 选择是，执行修改动作
				if (1 != box.getResult()) {
					// 放弃修改，直接返回
					return false;
				}

				try {
					// The wait cursor is restored in the finally block on every path. A
					// BaseException is shown in an error dialog and counts as failure.
					PARealPayVoucherBillInputDialog.this.setCursor(new Cursor(
							Cursor.WAIT_CURSOR));

					// 从数据库中删除原记录后重新插入
					if (payNormalBusiness.replaceRealPayBill(oldDtoList, dtoList, panel.getUser())) {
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
					PARealPayVoucherBillInputDialog.this.setCursor(new Cursor(
							Cursor.DEFAULT_CURSOR));
				}
			}

			/**
			 * 保存操作
			 */
			private boolean saveAct() {

				try {
					// Same cursor and error handling as modifyAct, but inserts dtoList with no
					// confirmation step.
					PARealPayVoucherBillInputDialog.this.setCursor(new Cursor(
							Cursor.WAIT_CURSOR));

					if (payNormalBusiness.insertRealPayVoucherBill(dtoList,panel.getUser())){
						PlatformTools.showSuccessDialog("信息录入成功！");
						return true;
					} else {
						PlatformTools.showFailDialog("录入失败！");
						return false;
					}

				} catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);
					return false;
				} finally {
					PARealPayVoucherBillInputDialog.this.setCursor(new Cursor(
							Cursor.DEFAULT_CURSOR));

				}
			}

		});
	}
	
//	空白支票
	private void addBlankBillControl() {
		// If no blank-cheque code is configured, there is only a warning, and every later pf
		// choice falls to type 2.
		IPayConfigure con = BusinessFactory.getPayConfigure();
		final String blankStr = con.getBlankCheckValue();
		if (blankStr == null) {
			PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
		}
		// The listener is attached only when the card has a pf component. A cleared pf gives types
		// 0, the blank-cheque pf_code gives 1, any other code gives 2, and a null pf_code leaves
		// the type unchanged.
		FTreeAssistInput input = getTreeCom("pf");
		if (input != null) {
			input.addValueChangeListener(new ValueChangeListener() {

				public void valueChanged(ValueChangeEvent e) {
					if (input.getValue() == null) {
						accountInput.setTypes(0);
						return;
					}
					String str = (String) input.getSelectedData().getSubObject(
							"pf_code");
					if (str == null)
						return;
					if (blankStr != null && str.equals(blankStr)) {
						accountInput.setTypes(1);
					} else {
						accountInput.setTypes(2);
					}
				}
			});
		}
	}
	//        添加 收款人        
	private void addPMPayeeAccount() {
		/*收款人账户组件
		 *
		 *收款人账户由于跟预算单位或者结算方式有关系，所以增加事件
		 */
		this.addPayeeAccount();
		
		//预算单位
		FTreeAssistInput input = getTreeCom("EN");
		// Precondition: the card must contain an EN component, since the listener is attached
		// without a null check; a missing PM component is skipped.
		addPayeeAccountListener(input);
		
		//结算方式
		FTreeAssistInput inputPm = getTreeCom("PM");
		if (inputPm == null){
			return;
		}
		addPMPayeeAccountListener(inputPm);
	}

	/**
	 * Lists the current user's own type-63 payee accounts. In mode 1 it only sets the lookup SQL.
	 * Otherwise exactly one match is pre-filled, as "account_no chr_name" or just chr_name when
	 * account_no is absent; zero or several matches clear the text.
	 */
	private void addPayeeAccount() {
		
		List xmlList = new ArrayList();
		XMLData dataTem = null;
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
		String sql = "AND account_type=63 and create_user='"
				+ escapeLiteral(panel.getUser().getUserId()) + "'";
		xmlList = dic.findEleValues("PAYEE_ACCOUNT", null, strStar, true, "",
				null, sql);
		// Because the PM listener calls this again, a change of settlement method replaces the
		// unit filter set by the EN listener with this user filter.
		if(functionCode == 1){
			accountInput.setSql(sql);
		}
		else{
		//如果用户只设置了 一个账户，则直接显示该账户
		if (xmlList.size() > 1) {
			accountInput.setText("");
		}				//否则账户为空
		else if (xmlList.size() == 1){
			dataTem = (XMLData) xmlList.get(0);
			if(dataTem.get("account_no")==null){
				accountInput.setText(dataTem.getSubObject("chr_name")
					.toString());
			}else{
				accountInput.setText(dataTem.getSubObject("account_no")
					.toString()
					+ " " + dataTem.getSubObject("chr_name").toString());
			}
			accountInput.setData(dataTem);
		}else{
			accountInput.setText("");
		}
		accountInput.setSql(sql);
		}
		
	}

	private void addPayeeAccountListener(final FTreeAssistInput input) {
		// When the unit changes, the filter lists that unit's type-62 and type-63 accounts.
		// Pre-fill here shows "chr_code chr_name", unlike the account_no text used in
		// addPayeeAccount. A selection without chr_code shows a failure message.
		input.addValueChangeListener(new ValueChangeListener(){

			public void valueChanged(ValueChangeEvent e) {
				

				XMLData dateS = input.getSelectedData();
				XMLData dataTem = null;
				if (dateS == null) {
					return;
				}
				
				if(dateS.getSubObject("chr_code") != null){
					String char_code = dateS.getSubObject("chr_code").toString();
					List xmlList = new ArrayList();
					IDictionary dic = ServiceFactory.getDictionary();
					String[] strStar = { "*" };
					// The filter lists the unit's type-62 and type-63 accounts. The pre-fill count
					// uses accountSql, which has only the unit's type-62 accounts.
					String sql = "and owner_code='"
							+ escapeLiteral(char_code)
							+ "'" +" AND (account_type=62"
							+" or account_type=63)";
					String accountSql = "and owner_code='"
						+ escapeLiteral(char_code)
						+ "'" +" AND account_type=62";
					xmlList = dic.findEleValues("PAYEE_ACCOUNT", null, strStar,
							true, "", null, accountSql);
					
					if(functionCode == 1){
						accountInput.setSql(sql);
					}
					else{
					//如果单位只有一个账户，则直接显示该账户
					if (xmlList.size() > 1) {
						accountInput.setText("");
					}
					else if (xmlList.size() == 1) {
						dataTem = (XMLData) xmlList.get(0);
						accountInput.setText(dataTem.getSubObject("chr_code")
								.toString()
								+ " " + dataTem.getSubObject("chr_name").toString());
						accountInput.setData(dataTem);
					}
					//否则账户为空
					else{
						accountInput.setText("");
					}
					accountInput.setSql(sql);
					}
					
					
				}
				else{
					PlatformTools
					.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息."
							+ "请您确认是否已正确输入预算单位！");
				}
				
			}
			
		});
 		
	}
	
/**
 * 结算方式变化时重新设置收款人账户
 * @param inputPm
 */
	private void addPMPayeeAccountListener(final FTreeAssistInput inputPm) {
		// A cleared settlement method sets type 0. The configured cash code sets type 1 and any
		// other code sets type 2; both then reload the user's accounts.
		inputPm.addValueChangeListener(new ValueChangeListener() {

			public void valueChanged(ValueChangeEvent e) {
				XMLData dateS = inputPm.getSelectedData();
				if (dateS == null) {
					accountInput.setType(0);
					return;
				}
				if(dateS.getSubObject("chr_code") != null){
					final String char_code = dateS.getSubObject("chr_code")
					.toString();

				//添加账户信息
				if(char_code.equals(BusinessFactory.getPayConfigure().getCashCode())){
					//现金方式
					accountInput.setType(1);
					addPayeeAccount();
				}else{
					accountInput.setType(2);
					addPayeeAccount();
				}
				}else{
					PlatformTools
					.showFailDialog("未能正确获得结算方式编码,所以不能获取收款人账户账户信息."
							+ "请您确认是否已正确输入结算方式！");
				}
			}
		});

	}
//	添加摘要
	private void addPayeeSummary() {
		
		// Lists the summaries created by the current user. In mode 1 only the SQL is set.
		// Otherwise exactly one summary is pre-filled as both text and value, and zero or several
		// clear the text.
		List xmlList = new ArrayList();
		XMLData dataTem = null;
		IDictionary dic = ServiceFactory.getDictionary();
		String[] strStar = { "*" };
		String sql = "and create_user='"
				+ escapeLiteral(panel.getUser().getUserId()) + "'";
		xmlList = dic.findEleValues("PAY_SUMMARY", null, strStar, true, "",
				null, sql);
		//如果用户只设置了一个摘要，则直接显示该摘要
		if(functionCode == 1){
			summaryInput.setSql(sql);
		}else{
		if (xmlList.size() > 1) {
			summaryInput.setText("");
		}
		else if (xmlList.size() == 1){
			dataTem = (XMLData) xmlList.get(0);
			summaryInput.setText(dataTem.getSubObject("chr_name")
			.toString());
			summaryInput.setValue(dataTem);
		}else{
			summaryInput.setText("");
		}
		summaryInput.setSql(sql);
		}
	}
	
	/**
	 * 将值转为SQL字符串字面量内容（单引号加倍）
	 */
	private static String escapeLiteral(Object value) {
		// Doubles each single quote so the value stays inside its SQL literal, for example ab'c
		// becomes ab''c. A null value becomes the text "null".
		return String.valueOf(value).replaceAll("'", "''");
	}

	/**
	 * 获取预算总计信息
	 */
	private void getBalance(PayVoucherBillDTO editDto) {
		// Fills the plan labels. In mode 2 the first call takes the current row of the panel's
		// second operation table as currentBudget, and later calls reload that record by sum_id.
		// Other modes load the record by the bill's fromctrlid and return without changes if none
		// is found.
		FCtrlRecordDTO dto = null;
		if (functionCode == 2) {
			if (currentBudget == null) {
				FTable table = panel.getOperationTable()[1];
				XMLData data = table.getCurrentRow();
				dto = new FCtrlRecordDTO();
				try {
					dto.copy(data);
				} catch (Exception e) {
					LogClient.error(e.getMessage());
				}
				currentBudget = dto;
			} else {
				WhereObject where = new WhereObject();
				ConditionObj obj = new ConditionObj();
				obj.add("and", "sum_id", "=", currentBudget.getSum_id());
				where.setObject(obj);
				List list = payNormalBusiness.loadAllPlanBound(panel
						.getUser(), where, null);
				if (list != null && list.size() > 0) {
					dto = (FCtrlRecordDTO) list.get(0);
				}
			}
		}
		else{
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			obj.add("and", "sum_id", "=", editDto.getFromctrlid());
			where.setObject(obj);
			List list = payNormalBusiness.loadAllPlanBound(panel
					.getUser(), where, null);
			if (list != null && list.size() > 0) {
				dto = (FCtrlRecordDTO) list.get(0);
			}
			else{
				return;
			}
		}
		NumberFormat nf = NumberFormat.getInstance();
		BigDecimal f = null;
//		如果是修改的话则 必须加上被修改的数据的金额
		if(functionCode == 1){
			// In edit mode the bill's own amount is moved from used back to available. For
			// example, with canuse 1000, used 500 and a bill of 200, the labels show 1200
			// available and 300 used.
			f = new BigDecimal(dto.getCanuse_money()).add(editDto.getPay_money());
		}else{
			f = new BigDecimal(dto.getCanuse_money());
		}
		//可申请计划数
		planLabel.setTitle("可申请计划数:" + nf.format(f.doubleValue()));
		// Total approved is avi_money minus minus_money, for example 5000 − 300 gives 4700.
		f = new BigDecimal(dto.getAvi_money()).subtract(new BigDecimal(
				dto.getMinus_money()));
		//总批复计划数
		sumLabel.setTitle("总批复计划数：" + nf.format(f.doubleValue()));
//		如果是修改的话则 减去被修改的数据的金额
		if(functionCode == 1){
			f = new BigDecimal(dto.getUse_money()).subtract(editDto.getPay_money());
		}else{
			f = new BigDecimal(dto.getUse_money());
		}
		//已用计划数
		readyLabel.setTitle("已用计划数：" + nf.format(f.doubleValue()));
	}
}
