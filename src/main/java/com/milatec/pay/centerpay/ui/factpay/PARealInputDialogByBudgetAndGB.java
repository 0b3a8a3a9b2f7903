/*
 * Extends the budget-based payment entry dialog with a read-only contract number field and a
 * picker button, so that the amount, summary and contract come from the contract detail picker
 * rather than from typing. accountPanel lays out the account, summary and contract rows.
 * addListeners wires two buttons. The picker button opens PAInputGBdetailByContractNO with the
 * available budget and copies its chosen rows, total and summary back into the fields. The save
 * button validates the input, builds one PayVoucherDTO in dtoList, and then inserts it
 * (functionCode 0 or 2) or modifies it (functionCode 1) together with sumList.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ui.PAInputGBdetailByContractNO;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/*
 * 按预算及合同号录入实拨款
 */
public class PARealInputDialogByBudgetAndGB extends PARealInputDialogByBudget {

	private static final long serialVersionUID = 8606256369126161255L;

	/**
	 * Picker dialog kept between clicks so earlier selections can be shown again; set back to null
	 * after a successful insert or modify, so the next click builds a fresh one.
	 */
	PAInputGBdetailByContractNO contactMoney = null;
	
	JButton btnMoney;
	FTreeAssistInput govInput;
	FTextField txtGovRemark;
	/**
	 * Rows chosen in the picker; the first row supplies gpbarn_code and gpbarn_name for the
	 * contract field, and the whole list goes to the insert or modify business call.
	 */
	List sumList = null;
	public PARealInputDialogByBudgetAndGB(JFrame parent, FCtrlRecordDTO editDto, DisplayPanel npanel) {
		super(parent,editDto,npanel);
	}

	public PARealInputDialogByBudgetAndGB(JFrame mainFrame, PayVoucherDTO dto, DisplayPanel panel) {
		super(mainFrame,dto,panel);
	}
	/* 
	 * 账户、摘要及合同号面板
	 */
	protected JPanel accountPanel() {
		
		//合同号
		txtGovRemark = new FTextField("合同号：");
		// Never typed into; it is filled from gpDto, from the picker's first row or from the
		// voucher in dtoList.
		txtGovRemark.setEditable(false);
		txtGovRemark.setPreferredSize(new Dimension(235, 20));
		
		btnMoney = new JButton(Resource.getImage("tree.gif"));
		btnMoney.setPreferredSize(new Dimension(20, 20));
		
		//修改
		if(functionCode ==1){
			// In modify mode the existing contract is shown as "code name", but only when the
			// voucher being edited has a gpbarn_id.
			if(gpDto.getGpbarn_id()!=null)txtGovRemark.setValue(new StringBuffer().append(gpDto.getGpbarn_code()).append(" ").append(gpDto.getGpbarn_name()).toString());
		}
		
		JPanel contactPanel = new JPanel();
		GridBagConstraints gbcGov = new GridBagConstraints();
		gbcGov.anchor = GridBagConstraints.NORTH;
		gbcGov.gridx = 0;
		gbcGov.gridy = 0;
		contactPanel.add(txtGovRemark);
		gbcGov.gridx=1;
		contactPanel.add(btnMoney);
		
		
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new GridBagLayout());
		GridBagConstraints gcbRight = new GridBagConstraints();
		gcbRight.anchor = GridBagConstraints.NORTH;
		gcbRight.gridx = 0;
		gcbRight.gridy = 0;
		summaryInput = new PayeeSummaryAssistInput(panel.getUser());
		summaryInput.setTitle("摘要：");
		summaryInput.setEditable(false);
		summaryInput.getField().setEditable(false);
		rightPanel.add(summaryInput,gcbRight);
		gcbRight.gridy =1;
		// The contract row sits directly below the summary in the right-hand column.
		rightPanel.add(contactPanel,gcbRight);
		
		JPanel accountPanel = new JPanel();
		accountPanel.setBorder(new TitledBorder(null, "账户及摘要：",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_JUSTIFICATION, null, null));
		accountPanel.setLayout(new GridBagLayout());
		GridBagConstraints gcb = new GridBagConstraints();
		gcb.anchor = GridBagConstraints.NORTH;
		accountInput = new PayeeAccountAssistInput(panel.getUser());
		gcb.gridx = 0;
		gcb.gridy = 0;
		accountPanel.add(accountInput,gcb);
		gcb.fill = GridBagConstraints.NONE;
		gcb.gridx =1;
		accountPanel.add(rightPanel,gcb);
		// Only the preferred height of 110 pixels is meant here; the zero width is left to the
		// enclosing layout.
		accountPanel.setPreferredSize(new Dimension(0,110));
		
		
		return accountPanel;
	}
	/**
	 * Calls the parent's addListener first, then adds the picker and save handlers on top of it.
	 */
	void addListeners(){
		super.addListener();
		
		btnMoney.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				String sign = null;
				// The sign passed to the picker is "0" for a new entry and the id of the first
				// voucher in oldDtoList when modifying; modifying with no old voucher stops with a
				// warning.
				if (functionCode==0||functionCode==2) {
					sign = "0";
				} else if (functionCode ==1 ){
					if (oldDtoList == null||oldDtoList.size()<1){
						PlatformTools.showWarningDialog("无法获取所选申请数据，请关闭当前窗口重新操作！");
						return ;
					}
					PayVoucherDTO dto = (PayVoucherDTO) oldDtoList.get(0);
					sign = dto.getId();
				}
				BigDecimal canuseMoney = null;
				if(functionCode ==1){
					// When modifying, the voucher's own pay money is added back to the budget's
					// usable money. For example, 1000 usable plus a 300 voucher lets the picker
					// allot up to 1300.
					canuseMoney = new BigDecimal(currentBudget.getCanuse_money()).add(editDto.getPay_money());
				}else {
					canuseMoney = new BigDecimal(currentBudget.getCanuse_money());
				}
				
				// The picker takes a double, so the BigDecimal is converted through its string
				// form.
				double cusMoney = Double.parseDouble(canuseMoney.toString());
				// The first click builds the picker. Later clicks reopen the same picker only if
				// rows were already chosen; otherwise a new one is built with the current budget
				// and sign.
				if (contactMoney == null) {
					contactMoney = new PAInputGBdetailByContractNO(PARealInputDialogByBudgetAndGB.this,treeCard,cusMoney,sign);
				} else {
					if (sumList != null && sumList.size() > 0) {
						contactMoney.show();
					} else {
						contactMoney = new PAInputGBdetailByContractNO(PARealInputDialogByBudgetAndGB.this,treeCard,cusMoney,sign);
					}
				}
				// Copies the picker's result back. For a new entry, an empty result clears the
				// contract, amount and summary fields.
				if (functionCode==0||functionCode==2) {
					sumList = contactMoney.getSumList();
					if (sumList != null && sumList.size() > 0) {
						XMLData xml = (XMLData) sumList.get(0);
						txtGovRemark.setValue(new StringBuffer().append(xml.get("gpbarn_code")).append(" ").append(xml.get("gpbarn_name")).toString());
						money.setValue(String.valueOf(contactMoney.getTotalMoney()));
						summaryInput.setText(contactMoney.getSummaryStr());
					} else {
						txtGovRemark.setValue("");
						money.setValue("");
						summaryInput.setText("");
					}
				}else if(functionCode  == 1){
					sumList = contactMoney.getSumList();
					if (sumList != null && sumList.size() > 0) {
						XMLData xml = (XMLData) sumList.get(0);
						txtGovRemark.setValue(new StringBuffer().append(xml.get("gpbarn_code")).append(" ").append(xml.get("gpbarn_name")).toString());
						money.setValue(String.valueOf(contactMoney.getTotalMoney()));
						summaryInput.setText(contactMoney.getSummaryStr());
					} else if(dtoList!=null&&dtoList.size()>0){
						PayVoucherDTO temDto = (PayVoucherDTO)dtoList.get(0);
						txtGovRemark.setValue(new StringBuffer().append(temDto.getGpbarn_code()).append(" ").append(temDto.getGpbarn_name()).toString());
						money.setValue(temDto.getPay_money());
						summaryInput.setText(temDto.getSummary());
					}
				}

			}
		});
		
		saveBtn.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// The account passes if it is reported as right, or if either of its type flags
				// equals 1. The summary and amount checks follow in that order, each with its own
				// message.
				if(accountInput.isRightInput()||accountInput.getTypes()==1||accountInput.getType()==1){
					if(summaryInput.getText()!=null&&summaryInput.getText().length()>0){
						if(money.getValue()!=null ){
							BigDecimal tem = new BigDecimal(money.getValue().toString());
							// Zero and negative amounts stop here with a warning, before any DTO
							// is built; for example 0.00 and -5 are both rejected.
							if(tem.doubleValue()-0==0){
								PlatformTools.showWarningDialog("录入的零金额将不会形成数据！");
								return;
							}else if(tem.doubleValue()-0<0){
								PlatformTools.showWarningDialog("录入的负数金额，将不会形成数据！");
								return;
							}
							XMLData data = treeCard.getData();
							XMLData accountData = accountInput.getData();
							XMLData summaryData = summaryInput.getValue();
							// Without tree card data the save returns silently, with no message.
							if(data==null){
								return;
							}
							PayVoucherDTO temdto = new PayVoucherDTO();
							try {
								if(functionCode ==0 || functionCode ==2 ){
									// The tree card values are merged into cleanXMLData,
									// overwriting any equal keys. A new entry takes fromctrlid
									// from sum_id, while a modification takes it from the existing
									// fromctrlid.
									if(cleanXMLData!=null){
										cleanXMLData.putAll(data);
										data = null;
										data = cleanXMLData;
										PlatformTools.populate(temdto, data);
										temdto.setFromctrlid(cleanXMLData.get("sum_id").toString());
									}else{
										PlatformTools.populate(temdto, data);
									}
								}else{
									if(cleanXMLData!=null){
										cleanXMLData.putAll(data);
										data = null;
										data = cleanXMLData;
										PlatformTools.populate(temdto, data);
										temdto.setFromctrlid(cleanXMLData.get("fromctrlid").toString());
									}
								}
								if(money!=null){
									temdto.setPay_money(new BigDecimal(money.getValue().toString()));
								}
								if(accountData!=null){
									
									// The account id is set only when chr_id is present. A missing
									// bank_name, payee_name or account_no makes toString throw,
									// and that is caught below.
									String payeeAccountID=(String)accountData.get("chr_id");
									if(payeeAccountID!=null)
										temdto.setPayee_account_id(accountData.get("chr_id").toString());//收款人账户ID
									
									temdto.setPayee_account_bank(accountData.get("bank_name").toString());//收款人开户行
									
									temdto.setPayee_account_name(accountData.get("payee_name").toString());//收款人户名
									
									temdto.setPayee_account_no(accountData.get("account_no").toString());//收款人账号
								}
								
								// The summary's id and code are stored only when the chosen
								// summary's chr_name still matches the shown text; otherwise only
								// the text is stored as the name.
								if(summaryData!=null&&summaryData.get("chr_name").equals(summaryInput.getText())){
									temdto.setPay_summary_id(summaryData.get("chr_id").toString());//摘要ID
									temdto.setPay_summary_code(summaryData.get("chr_code").toString());//摘要编码
									temdto.setPay_summary_name(summaryData.get("chr_name").toString());//摘要名称
								}else{
									temdto.setPay_summary_name(summaryInput.getText());//摘要名称
								}
								
								// Empties dtoList so it holds exactly this one DTO, because
								// saveAct, modifyAct and getBalance all read index 0.
								while (dtoList.size()>0) {
									dtoList.remove(0);
								}
								dtoList.add(temdto);
							} catch (NullPointerException exception) {
								exception.printStackTrace();
								PlatformTools.showFailDialog("账户或摘要信息不完整，请重新输入！");
								return;
							}
							if(functionCode ==0 || functionCode ==2){
								boolean resultFlag = saveAct();
								if(resultFlag){
									// With the checkbox ticked the dialog stays open for the next
									// entry and only the amount is cleared. Without it the dialog
									// closes; in both cases functionCode 2 refreshes the balance
									// for the saved voucher.
									if (inputCheckBox.isSelected()){
										money.setValue("");
										panel.setNeedRefresh(true);
										if(functionCode ==2)
											getBalance((PayVoucherDTO)dtoList.get(0));
									}
									else {
										panel.setNeedRefresh(true);
										if(functionCode ==2){
											getBalance((PayVoucherDTO)dtoList.get(0));
										}
										dispose();
									}
								}
							}else{
								// Modify path: after a confirmed, successful change the panel is
								// marked for refresh, the dialog closes and the balance is
								// refreshed from editDto.
								boolean resultFlag = modifyAct();
								if (resultFlag){
									panel.setNeedRefresh(true);
									dispose();
									getBalance(editDto);
								}
							}
						}else{
							PlatformTools.showFailDialog("金额不许为空，请重新输入！");
						}
					}else{
						PlatformTools.showFailDialog("摘要没有正确录入，请重新输入！");
					}
				}else{
					PlatformTools.showFailDialog("收款人账户信息填写不完整，请重新输入！");
					
				}
			}
			// Asks for confirmation and goes on only when the box result is 1. It then sends the
			// old voucher, the new voucher, the user and sumList to modifyGovAndPMPayReq and
			// reports the outcome.
			private boolean modifyAct() {
				MessageBox box = new MessageBox("确定修改当前数据？",2,3);
				box.setVisible(true);
				if(1 != box.getResult()){
					return false;
				}
				try {
					// The finally block always restores the default cursor
					// whether the call succeeds, fails or throws.
					PARealInputDialogByBudgetAndGB.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					
					if(payNormalBusiness.modifyGovAndPMPayReq((PayVoucherDTO)oldDtoList.get(0), (PayVoucherDTO)dtoList.get(0), panel.getUser(),sumList)){
						PlatformTools.showSuccessDialog("信息修改成功！");
						contactMoney = null;
						return true;
					}else{
						PlatformTools.showFailDialog("修改失败！");
						return false;
					}
				} catch(BaseException ee){
					ExceptionHandler.showErrorDialog(ee);
					return false;
				} finally {
					PARealInputDialogByBudgetAndGB.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
			
			// Same flow as modifyAct but with no confirmation, sending the single voucher in
			// dtoList and sumList to insertGovAndPMPayReq. A BaseException is shown in an error
			// dialog and counts as failure.
			private boolean saveAct() {
				try {
					PARealInputDialogByBudgetAndGB.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					
					if(payNormalBusiness.insertGovAndPMPayReq((PayVoucherDTO)dtoList.get(0),panel.getUser(),sumList)){
						PlatformTools.showSuccessDialog("信息录入成功！");
						contactMoney = null;
						return true;
					}else{
						PlatformTools.showFailDialog("录入失败！");
						return false;
					}
				} catch(BaseException ee){
					ExceptionHandler.showErrorDialog(ee);
					return false;
				} finally {
					PARealInputDialogByBudgetAndGB.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
	}
	
	/**
	 * The amount is made read-only because it comes from the picker's total, and the parent's
	 * all-usable-balance button is hidden.
	 */
	protected JPanel moneyPanel(){
		JPanel moneyPanel = super.moneyPanel();
		money.setEditable(false);
		allCanUseBalance_btn.setVisible(false);
		return moneyPanel;
	}

	
}
