/*
 * A Swing dialog for entering or editing a real-payment voucher. It builds the element card, payee
 * account and summary inputs, checks the amount, and lays the card values over any source record.
 * It then resolves the payer account and bank and hands the voucher to the business layer to
 * insert or modify. The three constructors set functionCode to 0 (blank entry), 1 (editing an
 * existing bill) or 2 (entry from a control record), and the save listener branches on that value.
 * State shared across these steps lives in cleanXMLData (the source record), dtoList (the single
 * voucher being saved) and billDto (edit mode only).
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ui.AccountPanel;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayInputDialog;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.AbstractDataField;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.MessageBox;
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

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;

public class PARealVoucherBillInputDialog extends PayInputDialog {

	private static final long serialVersionUID = 5195705527473712986L;
	
	
	/**
	 * Source record as XML: the edited bill's first voucher in mode 1, or the control record in
	 * mode 2. Save merges card values over it so fields absent from the card keep their original
	 * values; it stays null in mode 0.
	 */
	private XMLData cleanXMLData=null;

	IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();

	AccountPanel accountPanel = null;
	
	// 单据信息
	private PayVoucherBillDTO billDto;

	/**
	 * First voucher of the bill being edited; it must be assigned before init(PayVoucherBillDTO),
	 * which reads it without a null check.
	 */
	private PayVoucherDTO detailDTO;
	
	private IDictionary dic = ServiceFactory.getDictionary();
	
	private IPayConfigure con = BusinessFactory.getPayConfigure();
	
	/**
	 * Blank-entry mode; it is the only constructor that preloads the configured default payee
	 * account.
	 */
	public PARealVoucherBillInputDialog(JFrame parent, DisplayPanel npanel) {
		super(parent);

		this.functionCode = 0;
		init(npanel);
		initArg(npanel);
		addBlankBillControl();
		addDefaultPayeeAccount();

		uniqueOperation(560, 250 + treePanelHeight);

		// Puts focus on the first visible card control; the cast assumes every card sub-control is
		// an AbstractDataField.
		List clrList = treeCard.getSubControls();
		for (int i = 0; i < clrList.size(); i++) {
			Component obj = (Component) clrList.get(i);
			if (obj.isVisible()) {
				AbstractDataField adf = (AbstractDataField) clrList.get(i);
				adf.requestFocus();
				break;
			}
		}
	}
	public PARealVoucherBillInputDialog(JFrame parent,
			PayVoucherBillDTO editDto, DisplayPanel npanel) {
		super(parent);
		this.functionCode = 1;
		List billList = new ArrayList();
		billList.add(editDto);
		// Loads the bill's vouchers by voucher_bill_id and edits only the first one returned.
		List detailList = payNormalBusiness.getPayVoucherByBill(billList,"voucher_bill_id");
		PayVoucherDTO detailDTO = (PayVoucherDTO)detailList.get(0);
		this.detailDTO = detailDTO;
		init(npanel);
		initArg(npanel);

		billDto = editDto;
		init(editDto);
		addBlankBillControl();
		uniqueOperation(560, 250 + treePanelHeight);
	}
	/**
	 * Only the argument value "0", compared ignoring case, turns off direct account input; a
	 * missing argument or any other value leaves the default.
	 */
	private void initArg(DisplayPanel npanel){
		Object  o = npanel.getArg("directInput");
		if (o != null )
		{
			String s = (String)o;
			if ( s.equalsIgnoreCase("0") )
			{
				accountInput.setDirectInput(false);
			}
		}
	}
	/**
	 * Control-record mode: it skips initArg and the default payee account, and uses a shorter
	 * dialog height than the other modes.
	 */
	public PARealVoucherBillInputDialog(JFrame parent,
			FCtrlRecordDTO editDto, DisplayPanel npanel) {
		super(parent);
		this.functionCode = 2;
		init(npanel);
		init(editDto);
		addBlankBillControl();
		uniqueOperation(560, 200 + treePanelHeight);
	}

	/**
	 * Runs before the editDto overloads, because they read the panel assigned here. In edit mode
	 * the continuous-entry checkbox is hidden, since the save listener only consults it in the
	 * other modes.
	 */
	private void init(DisplayPanel npanel) {
		this.panel = npanel;
		initDialog();
		money.setIsMoney(true);
		addListeners();
		if (this.functionCode == 1) {
			inputCheckBox.setVisible(false);
		}
	}

	/**
	 * Fills the dialog from the bill and its first voucher. A ControlException from building the
	 * card is only logged, so the dialog still opens. A copy of the bill is added to oldDtoList.
	 */
	private void init(PayVoucherBillDTO editDto) {
		cleanXMLData=detailDTO.toXMLData();
		try {
			treeCard.create(panel.getCurrentUiID("001",1), detailDTO.getBilltype_code(), null, null);
			treeCard.setDataByDto(detailDTO);
			
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}
		setTreePanel();
		money.setValue(editDto.getPay_money());

		accountInput.setData(editDto.toXMLData());

		if(detailDTO.getPay_summary_name()!= null && !detailDTO.getPay_summary_name().equals("")){
			
			summaryInput.setText(detailDTO.getPay_summary_name());
		}
		else{
			summaryInput.setText("");
		}

		PayVoucherBillDTO dto = new PayVoucherBillDTO();
		PlatformTools.copyProperties(dto, editDto);
		oldDtoList.add(dto);
	}
	
	/**
	 * 根据定值匹配付款账户(bac_id)及付款银行(cb)，匹配失败时返回null
	 */
	private List matchedELECODE(List list)
	{
		if ( list == null || list.size() < 1 )
			return null;
		IBaseBusiness baseBusiness = BusinessFactory.getBaseBusiness();
	    List returnList = new ArrayList();
	    PayVoucherDTO payVoucherDTO ;
	    String bac_id="";
	    int n = list.size();
	    for ( int i = 0 ; i < n ; i++ )
	    {
	    	payVoucherDTO = (PayVoucherDTO)list.get(i);
	    	bac_id = PlatformTools.convertStrNullToEmpty(payVoucherDTO.getBac_id());
	    	if ( bac_id.equals(""))
	    	{
	    		payVoucherDTO = (PayVoucherDTO) baseBusiness.getMatchedELECODE(payVoucherDTO,false);
	    	}
	    	// 判断定值是否找到付款账户
	    	bac_id = PlatformTools.convertStrNullToEmpty(payVoucherDTO.getBac_id());
	    	if ( bac_id.equals("") )
	    	{
	    		PlatformTools.showWarningDialog("根据定值找不到对应的付款账户，请检查定值！");
	    		return null;
	    	}

	    	// Clears cb_id so a bank left on the record cannot pass the check below when matchedCB
	    	// finds nothing.
	    	payVoucherDTO.setCb_id(null);
	    	this.matchedCB(payVoucherDTO);
	    	// 判断是否找到付款银行
	    	if ("".equals( PlatformTools.convertStrNullToEmpty(payVoucherDTO.getCb_id()) ) )
	    	{
	    		PlatformTools.showWarningDialog(new StringBuffer().append("实拨付款银行(cb)未找到，请检查定值配置！bac_id=")
	    				.append(payVoucherDTO.getBac_id()).append("！").toString());
	    		return null;
	    	}
	    	returnList.add(payVoucherDTO);
	    	
	    }

	    return returnList;
	}
	/**
	 * Resolves the bank for dto's bac_id through the shared UICache.cacheMatchCb map. On a miss it
	 * reads the bac element by chr_id, then the cb element whose chr_code equals that account's
	 * bank_code, and caches that bank's id, code and name. If the bac lookup returns nothing, it
	 * returns with cb fields untouched. Single quotes are doubled so the ids sit inside SQL string
	 * literals.
	 */
	private void matchedCB(PayVoucherDTO dto)
	{
		XMLData outCb;
		if ( !UICache.cacheMatchCb.containsKey(dto.getBac_id()) )
		{
			String sql = new StringBuffer().append("and chr_id = '").append 
					(dto.getBac_id().replace("'", "''")).append("'").toString();
			List xlist = dic.findEleValues("bac", null,null,true,"" , new HashMap(), sql);
			if ( xlist == null || xlist.size() == 0 )
			{
				return;
			}
			XMLData dataRecord = (XMLData)xlist.get(0);
			String bank_code = dataRecord.getSubObject("bank_code").toString();
			sql = new StringBuffer().append("and chr_code = '").append 
					(bank_code.replace("'", "''")).append("'").toString();
			List xlist2 = dic.findEleValues("cb", null,null,true,"" , new HashMap(), sql);
			dataRecord = (XMLData)xlist2.get(0);
			XMLData cbXml = new XMLData();
			
			cbXml.put("chr_id", dataRecord.getSubObject("chr_id").toString());
			cbXml.put("chr_code", dataRecord.getSubObject("chr_code").toString());
			cbXml.put("chr_name", dataRecord.getSubObject("chr_name").toString());
			UICache.cacheMatchCb.put(dto.getBac_id(), cbXml);
		}
		outCb =  (XMLData)UICache.cacheMatchCb.get(dto.getBac_id());
		dto.setCb_id(outCb.get("chr_id").toString());
		dto.setCb_code(outCb.get("chr_code").toString());
		dto.setCb_name(outCb.get("chr_name").toString());
	}

	/**
	 * Mode 2 setup: keeps the control record as the merge base and builds the card with bill type
	 * "361", seeded from the record.
	 */
	private void init(FCtrlRecordDTO editDto) {
		try {
			cleanXMLData = editDto.toXMLData();
		} catch (Exception e) {
			LogClient.error(e.getMessage());
		}
		
		try {
			treeCard.create(panel.getCurrentUiID("001",1), "361", editDto, null);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
		}
		setTreePanel();
	}

	/**
	 * Save handler order: amount must be present and positive, then card data, merge, payee,
	 * summary, mode-specific fields, then insert or modify. Each failed check shows a dialog and
	 * returns without saving.
	 */
	void addListeners() {
		super.addListener();

		saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(money.getValue()!=null){
					// Compares numerically, so "0.00" and "0" both count as zero; for example "-5"
					// passes this test and is caught by the next one.
					if(new BigDecimal(money.getValue().toString()).doubleValue()-0.00==0){
						PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
						return;
					}
					if(new BigDecimal(money.getValue().toString()).doubleValue()-0.00<0){
						PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据！");
						return;
					}
					
				

					XMLData data = treeCard.getData();
					if (data == null)
						return;
					PayVoucherDTO temdto = new PayVoucherDTO();
					try {
						// 界面录入数据合并到原有数据上后再填充
						if(functionCode != 0
								&&functionCode != 2){
							if(cleanXMLData!=null){
								cleanXMLData.putAll(data);
								data = null;
								data = cleanXMLData;
								PlatformTools.populate(temdto, data);
							}
						}else if(cleanXMLData!=null){
							cleanXMLData.putAll(data);
							data = null;
							data = cleanXMLData;
							PlatformTools.populate(temdto, data);
							temdto.setFromctrlid(cleanXMLData.get("sum_id").toString());
						}
						else{
							PlatformTools.populate(temdto, data);
						
						}

						// A payee account is required, and its chr_id must be non-blank before the
						// account fields are copied.
						if (accountInput.getData() != null) {
							XMLData payeeData = accountInput.getData();
							String payeeAccountID =(String) payeeData.get("chr_id");
							if (payeeAccountID == null || "".equals(payeeAccountID.trim())){
								PlatformTools.showFailDialog("无法获取收款人账户的ID，请检查或选择收款人账户！");
								return;
							}
							temdto.setPayee_account_id(payeeData.get("chr_id").toString());
							temdto.setPayee_account_no(payeeData.get("account_no")
									.toString());
							temdto.setPayee_account_bank(payeeData.get("bank_name")
									.toString());
							temdto.setPayee_account_name(payeeData
									.get("payee_name").toString());
						}else{
							PlatformTools.showFailDialog("请录入收款账户！");
							return;
						}

						XMLData summaryData = summaryInput.getValue();

						// Id and code are kept only when the selected summary's name still equals
						// the typed text. Edited free text, for example "rent", is stored as the
						// name alone, and blank text blocks the save.
						if (summaryData != null
								&& summaryData.get("chr_name").equals(
										summaryInput.getText())) {
							temdto.setPay_summary_name(summaryData.get("chr_name")
									.toString());
							temdto.setPay_summary_id(summaryData.get("chr_id").toString());
							temdto.setPay_summary_code(summaryData.get("chr_code").toString());
						} else if(summaryInput.getText()==null||summaryInput.getText().trim().equals("")){
							PlatformTools.showFailDialog("请录入摘要！");
							return;
						} else{
							
							temdto.setPay_summary_name(summaryInput.getText());
						}

						if (money != null) {
							temdto.setPay_money(new BigDecimal(money.getValue().toString()));
						}

						// New entry takes its bill type from the user and derives ccid from the
						// voucher's XML and the bill type's coa_id. Failures there are only
						// printed, leaving ccid unset.
						if (functionCode == 0) {
							
							temdto.setBilltype_code(panel.getUser().getBilltype_code());
							XMLData data1 = temdto.toXMLData();
							String xml = null;
							try {
								xml = data1.asXML("data");
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							
							
							String bill_coa_id =ServiceFactory.getBillTypeServices().getBillTypeByCode(temdto.getBilltype_code()).getCoa_id();
							try {
								temdto.setCcid(ServiceFactory.getICoa().getCCIDbyELEvalue(bill_coa_id, xml));
							} catch (Exception e1) {
								e1.printStackTrace();
							}
					        
							
						} else if (functionCode == 1) {
							// Edit mode attaches the voucher to the bill; modifyAct later replaces
							// these details with the matched list.
							List detailList = new ArrayList();
							detailList.add(temdto);
							billDto.setDetails(detailList);
						}

						// Keeps dtoList to a single voucher, so in continuous entry the previous
						// save's voucher is not sent again.
						if (dtoList == null)
							dtoList = new ArrayList();
						if (dtoList.size() > 0) {
							dtoList.remove(0);
						}
						dtoList.add(temdto);
					} catch (BaseException ex) {
						throw new BaseException(ex);
					}

					boolean resultFlag;
					// After a successful edit the dialog closes and the owning page refreshes.
					// After a successful entry the amount is cleared, and the dialog stays open
					// only while the continuous-entry box is checked.
					if (functionCode != 0
							&& functionCode != 2) {
						resultFlag = modifyAct();
						if (panel instanceof PARealVoucherBillInputPanel
								&& resultFlag) {
							dispose();
							panel.onJumpCurrentPage();
						}
					} else {
						resultFlag = saveAct();
						if (panel instanceof PARealVoucherBillInputPanel
								&& resultFlag) {
							money.setValue("");
							panel.onJumpCurrentPage();
						}
						if (resultFlag) {
							if (!inputCheckBox.isSelected()) {
								dispose();
							}
						}
					}
				}else{
					PlatformTools.showFailDialog("金额不许为空，请重新输入！");
					return;
				}
				
			}

			// Proceeds only when the confirmation box result is 1. The cursor is reset in finally
			// on every path, including early returns.
			private boolean modifyAct() {
				//修改当前单据;
				MessageBox box = new MessageBox("确定修改当前数据？",
						2, 3);
				box.setVisible(true);
				if (1 != box.getResult()) {
					return false;
				}
				boolean b;

				try {
					PARealVoucherBillInputDialog.this.setCursor(new Cursor(
							Cursor.WAIT_CURSOR));
					// Reassigns dtoList to the matched list, or to null on failure, before the
					// bill is modified.
					dtoList = matchedELECODE(dtoList);
					if(dtoList==null||dtoList.size()<1){
						PlatformTools.showFailDialog("修改失败！");
						return false;
					}
					billDto.setDetails(dtoList);
					b = payNormalBusiness.modifyRealPayVoucherBill1(billDto,
							panel.getUser());
					if (b) {
						PlatformTools.showSuccessDialog("信息修改成功！");
						panel.setNeedRefresh(true);
						return true;
					}else{
						PlatformTools.showFailDialog("修改失败！");
						return false;
					}
				} catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);
					return false;
				} finally {
					PARealVoucherBillInputDialog.this.setCursor(new Cursor(
							Cursor.DEFAULT_CURSOR));
				}
			}

			// Same flow as modifyAct without the confirmation; inserts the matched voucher list
			// for the current user.
			private boolean saveAct() {
				boolean b;
				try {
					PARealVoucherBillInputDialog.this.setCursor(new Cursor(
							Cursor.WAIT_CURSOR));
					dtoList = matchedELECODE(dtoList);
					if(dtoList==null||dtoList.size()<1){
						PlatformTools.showFailDialog("录入失败！");
						return false;
					}
					b = payNormalBusiness.insertRealPayVoucherBill(
							dtoList, panel.getUser());
					if (b) {
						PlatformTools.showSuccessDialog("信息录入成功！");
						panel.setNeedRefresh(true);
						return true;
					}else{
						PlatformTools.showFailDialog("录入失败！");
						return false;
					}
						
				} catch (BaseException ee) {
					ExceptionHandler.showErrorDialog(ee);
					return false;
				} finally {
					PARealVoucherBillInputDialog.this.setCursor(new Cursor(
							Cursor.DEFAULT_CURSOR));
				}
			}
		});
	}

	/**
	 * A missing blank-check code only warns; the dialog still opens, and the listener then never
	 * selects the blank-check account type. The payee account query is also limited by account
	 * type and to accounts the current user created.
	 */
	private void addBlankBillControl() {

		IPayConfigure con = BusinessFactory.getPayConfigure();
		String blankStr = con.getBlankCheckValue();
		if (blankStr == null) {
			PlatformTools.showWarningDialog("空白支票编码没有维护，请联系管理员！");
		}

		FTreeAssistInput input = this.getTreeCom("pf");
		accountInput.setSql("AND account_type = 63 and create_user='"+panel.getUser().getUserId()+"'");
		if (input != null) {
			
			// Switches the payee account types as the pf value changes: cleared gives 0, the
			// blank-check code gives 1, and any other code gives 2. A null pf_code leaves the
			// types unchanged.
			input.addValueChangeListener(new ValueChangeListener() {
				public void valueChanged(ValueChangeEvent e) {
					if (input.getValue() == null) {
						accountInput
								.setTypes(0);
						return;
					}
					
					String str = (String) input.getSelectedData().getSubObject(
							"pf_code");
					if (str == null) {
						return;
					}

					// 空白支票与其他结算方式使用不同的账户类型
					if (blankStr != null && str.equals(blankStr)) {
						accountInput
								.setTypes(1);
					} else {
						accountInput
								.setTypes(2);
					}
				}
			});
		}
	}

	/**
	 * Fills the plan labels from a control record. In mode 2 the first call copies the current row
	 * of the panel's second operation table into currentBudget, and later calls reload that record
	 * by sum_id. Other modes load by the bill's fromctrlid and return silently when nothing
	 * matches.
	 */
	private void getBalance(PayVoucherBillDTO editDto) {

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
				List list = payNormalBusiness.loadAllPlanBound(panel.getUser(),
						where, null);
				if (list != null && list.size() > 0) {
					dto = (FCtrlRecordDTO) list.get(0);
				}
			}

		} else {
			WhereObject where = new WhereObject();
			ConditionObj obj = new ConditionObj();
			obj.add("and", "sum_id", "=", editDto.getFromctrlid());
			where.setObject(obj);
			List list = payNormalBusiness.loadAllPlanBound(panel.getUser(),
					where, null);
			if (list == null || list.size() <= 0) {
				return;
			}
			dto = (FCtrlRecordDTO) list.get(0);
		}

		NumberFormat nf = NumberFormat.getInstance();

		BigDecimal f = null;
		// When editing, the bill's own amount is added back to available and removed from used.
		// For example, canuse 1000, use 500 and a bill of 200 show 1200 available and 300 used.
		if (functionCode == 1) {
			f = (new BigDecimal(dto.getCanuse_money())).add(editDto.getPay_money());
		} else {
			f = (new BigDecimal(dto.getCanuse_money()));
		}
		planLabel.setTitle(new StringBuffer().append("可申请计划数:").append(
				nf.format(f.doubleValue())).toString());

		// The total approved figure is avi_money minus minus_money in every mode.
		f = (new BigDecimal(dto.getAvi_money())).subtract(new BigDecimal(dto
				.getMinus_money()));
		sumLabel.setTitle(new StringBuffer().append("总批复计划数：").append(
				nf.format(f.doubleValue())).toString());

		if (functionCode == 1) {
			f = (new BigDecimal(dto.getUse_money())).subtract(editDto
					.getPay_money());
		} else {
			f = (new BigDecimal(dto.getUse_money()));
		}
		readyLabel.setTitle(new StringBuffer().append("已用计划数：").append(
				nf.format(f.doubleValue())).toString());

	}
	
	/**
	 * Sets payee account data from the configured default code, looked up in PAYEE_ACCOUNT. When
	 * no default is configured or nothing is found, the input still receives an empty XMLData.
	 */
	public void addDefaultPayeeAccount(){
		String defaultRealAccount = con.getDefaultRealAccount();
		XMLData defaultData  = new XMLData();
		if(defaultRealAccount!=null && !defaultRealAccount.equals("")){
			FElementDTO edto = dic.findEleValueByCode("PAYEE_ACCOUNT", defaultRealAccount);
			if(edto!=null){
				defaultData.put("payee_name", edto.get("payee_name"));
				defaultData.put("account_no", edto.get("account_no"));
				defaultData.put("bank_name", edto.get("bank_name"));
				defaultData.put("chr_id", edto.get("chr_id"));
			}
		}
		this.accountInput.setData(defaultData);
	}

}
