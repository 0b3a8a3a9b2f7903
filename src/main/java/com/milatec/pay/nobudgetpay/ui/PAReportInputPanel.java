/*
 * Builds a Swing panel for entering a non-budget payment bill with its detail lines, and
 * reconciles the bill amount with the detail amounts before handing both to the business service.
 * The top area holds a subject picker limited to the current book set. Below it, a vertical split
 * shows the bill worksheet above the detail panel. Picking a subject reconfigures the detail
 * columns and enables detail entry. Save and update both run checkInput, apply the same amount
 * rules, stamp book set, subject and coa ids on the bill and every detail, then call the business
 * layer with the panel's user.
 */
package com.milatec.pay.nobudgetpay.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO;
import com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherDTO;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;

public class PAReportInputPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Obtained from BusinessFactory in init and used for loading, inserting and modifying bills.
	 */
	IPayNoBudgetBusiness payNoBudgetBusiness;
	
	private PayInputWorkSheet iPanel;
	private DisplayPanel panel;
	private PANoBudgetVoucherPanel vouPanel;
	private String bookset_id;
	private FPanel asPanel;
	/**
	 * Subject picker; starts disabled and is only enabled through configEnable. Its value is the
	 * accountant_subject_id shared by the bill and all its details.
	 */
	FTreeAssistInput asTree = new FTreeAssistInput();
	
	private List billList = new ArrayList();
	/**
	 * Reassigned on each save or update to the detail list returned by vouPanel, or to a single
	 * synthesized detail.
	 */
	private List vouList = new ArrayList();
	//单据科目编号
	
	private String billCoa;
	//明细金额总和
	private BigDecimal vouSumMoney = new BigDecimal(0);
	//报销类型
	private String bsType = "";
	
	public PAReportInputPanel() {
		init();
	}
	
	/**
	 * The args of the given DisplayPanel must supply bsType and busbilltype_code, because init
	 * reads the latter to resolve the bill's coa id.
	 */
	public PAReportInputPanel(DisplayPanel panel, String bookset_id) {
		this.panel = panel;
		this.bookset_id = bookset_id;
		bsType = panel.getArg("bsType");
		init();
	}

	public void init() {
		payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();
		// The bill's coa id comes from the bill type, not from the detail panel; details receive
		// their own coa id at save time.
		billCoa = ServiceFactory.getBillTypeServices().getBillTypeByCode(
				panel.getArg("busbilltype_code")).getCoa_id();
		this.setLayout(new BorderLayout());
		initAS();
		initPanel();
	}
	
	private void initAS(){
		FLabel text = new FLabel();
		text.setTitle("  当前帐套：" + Global.getSetName());
		text.setPreferredSize(new Dimension(300, 25));
		text.setTitleColor("0000FF#"); //设置Label文字颜色 
		asTree.setSource("AS");
		// Restricts the selectable subjects to the current book set by appending a condition to
		// the picker's search.
		asTree.setSearchCondition(" and st_id='" + bookset_id + "'");
		asTree.setPreferredSize(new Dimension(300, 25));
		asTree.setTitleAdapting(true);
		asTree.setEnabled(false);
//		若选择总会计科目则，可录入明细明细信息
		asTree.addValueChangeListener(new ValueChangeListener() {
			// When the subject changes, the detail grid's columns are rebuilt for that subject and
			// detail entry is switched on.
			public void valueChanged(ValueChangeEvent event) {
				vouPanel.showColumnInfo((String) asTree.getValue());
				vouPanel.configEnable(true);
			}
		});
		asPanel = new FPanel();
		TitledBorder title = BorderFactory.createTitledBorder("请选择总会计科目：");
		title.setTitleColor(Color.BLUE);
		asPanel.setBorder(title);
		BorderLayout bl = new BorderLayout();
		bl.setHgap(20);
		bl.setVgap(20);
		asPanel.setLayout(bl);
		asPanel.add(asTree, BorderLayout.WEST);
		asPanel.add(text, BorderLayout.CENTER);
		this.add(asPanel, BorderLayout.NORTH);
	}

	/**
	 * The bill worksheet and the detail panel both receive bsType, so they follow the same
	 * reimbursement type as this panel.
	 */
	private void initPanel() {
		iPanel = new PayInputWorkSheet(panel, bsType);
		iPanel.setBorder(BorderFactory.createTitledBorder("单据录入及显示界面"));
		vouPanel = new PANoBudgetVoucherPanel(bookset_id, bsType);
		vouPanel.setBorder(BorderFactory.createTitledBorder("明细录入及显示界面"));

		JSplitPane splitPane = new JSplitPane();
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPane.setTopComponent(iPanel);
		splitPane.setBottomComponent(vouPanel);
		splitPane.setResizeWeight(0.5);
		splitPane.setResizeWeight(0.5);

		this.add(splitPane, BorderLayout.CENTER);
	}
	
	/**
	 * Enables or disables the picker and both sub-panels together, so they never get out of step.
	 */
	public void configEnable(boolean bool){
		//使总会计科目可用
		asTree.setEnabled(bool); 
		//设置iPanel里的组件可用
		iPanel.configEnable(bool);
		//vouPanel可用
		vouPanel.configEnable(bool);
	}
	
	/**
	 * Returns true only if validation passes, the amounts reconcile and the insert call succeeds.
	 * Any failure shows a dialog and returns false without saving.
	 */
	public boolean saveVoucherandBill(){
		if(this.checkInput()){
//		明细信息
		vouList = new ArrayList();		
//		单据信息
		PayNoBudgetVoucherBillDTO billDTO = iPanel.getPayNoBudgetVoucherBillDTO();
//		明细信息
		HashMap map = vouPanel.getVoucherDTOList();
		// The detail panel returns a map; dtoList holds the detail DTOs and coa_id the coa id
		// applied to every detail.
		vouList = (List) map.get("dtoList");
		String coa_id = (String)map.get("coa_id");
		if(vouList != null && vouList.size() > 0){
			// A null or zero bill amount means the bill total is derived from the details instead
			// of checked against them.
			if(billDTO.getPay_money() == null || 
					billDTO.getPay_money().compareTo(new BigDecimal(0)) == 0){
//				若单据录入的单据金额为零明细中只录入一条数据时
				if(vouList.size() == 1){
//					若单据录入的单据金额和明细中的金额都没有数据时
					if(((PayNoBudgetVoucherDTO)vouList.get(0)).getPay_money() == null){
						PlatformTools.showFailDialog("单据金额和明细金额不能同时为空！");
						return false;
					}
					else{
						billDTO.setPay_money(((PayNoBudgetVoucherDTO)vouList.get(0)).getPay_money());
					}
				}
//				若单据金额为零，且明细中的数据有多条
				else if(vouList.size() > 1){
					// Sums the details, for example 30 and 20 give 50. The loop stops at the first
					// detail with no amount.
					vouSumMoney = new BigDecimal(0);
					for(int i = 0; i < vouList.size(); i++){
						PayNoBudgetVoucherDTO vou = (PayNoBudgetVoucherDTO)vouList.get(i);
						if(vou.getPay_money() == null){
							PlatformTools.showFailDialog("某条明细金额为空，请录入值！");
							return false;
						}
						vouSumMoney = vouSumMoney.add(new BigDecimal(vou.getPay_money().toString()));
					}
					// The user is asked to confirm the detail sum as the bill amount; only a box
					// result of 1 accepts it, and any other result aborts the save.
					MessageBox box=new MessageBox("明细总金额为" + vouSumMoney
							+ "，是否确定为单据金额？", 2,
							3);
					box.setVisible(true);
					if (box.getResult() == 1)
						billDTO.setPay_money(vouSumMoney);
					else
						return false;
				}
			}
			else{
//				若单据录入了单据金额，明细中只有一条数据时
				if(vouList.size() == 1){
					// With a bill amount set and a single detail, an empty detail inherits the
					// bill amount. For example, a bill of 100 gives the detail 100, while a detail
					// of 90 is rejected as unequal.
					if(((PayNoBudgetVoucherDTO)vouList.get(0)).getPay_money() == null){
						((PayNoBudgetVoucherDTO)vouList.get(0)).setPay_money(billDTO.getPay_money());
					}
					else if(billDTO.getPay_money().compareTo(((PayNoBudgetVoucherDTO)vouList.get(0)).getPay_money()) != 0){
						PlatformTools.showFailDialog("单据金额和明细金额不相等！");
						return false;
					}
				}
				else{
//					若明细有多条数据时
					vouSumMoney = new BigDecimal(0);
					for(int i = 0; i < vouList.size(); i++){
						PayNoBudgetVoucherDTO vou = (PayNoBudgetVoucherDTO)vouList.get(i);
						if(vou.getPay_money() == null){
							PlatformTools.showFailDialog("某条明细金额为空，请录入值！");
							return false;
						}
						vouSumMoney = vouSumMoney.add(new BigDecimal(vou.getPay_money().toString()));
					}
					// compareTo is used so that 100 and 100.00 count as equal. For example, a bill
					// of 100 against details 60 and 30, which sum to 90, is rejected.
					if(billDTO.getPay_money().compareTo(vouSumMoney) != 0){
						PlatformTools.showFailDialog("单据金额和明细总金额不相等！");
						return false;
					}
				}
			}
		}
		else{
//			若没有明细且单据金额为空时
			if(billDTO.getPay_money() == null){
				PlatformTools.showFailDialog("单据金额不能为空！");
				return false;
			}
			else{
				// With no details, one detail carrying the whole bill amount is created, so the
				// business call always receives at least one detail.
				vouList = new ArrayList();
				PayNoBudgetVoucherDTO vouDTO = new PayNoBudgetVoucherDTO();
				vouDTO.setPay_money(billDTO.getPay_money());
				vouList.add(vouDTO);
			}
		}	
//		保存编辑帐套号
		billDTO.setBookset_id(bookset_id);

		// Read after checkInput, which guarantees the picker holds a non-empty subject.
		String as_id = (String)asTree.getValue();
//      保存accountant_subject_id
		billDTO.setAccountant_subject_id(as_id);
//		保存科目号
		billDTO.setCoa_id(billCoa);
//      保存明细信息
    	if (vouList != null && vouList.size() > 0) {
    		// Every detail receives the same book set and subject as the bill, but its coa id
    		// comes from the detail panel.
    		for (int i = 0; i < vouList.size(); i++) {
    			PayNoBudgetVoucherDTO vouDTO = (PayNoBudgetVoucherDTO) vouList.get(i);
    			vouDTO.setBookset_id(bookset_id);
    			vouDTO.setAccountant_subject_id(as_id);
    			vouDTO.setCoa_id(coa_id);
    		}
    	}
    	return payNoBudgetBusiness.insertPayNoBudgetVoucherAndBill(billDTO, vouList, panel
    				.getUser());
    	}
		return false;
	}
	
	/**
	 * Applies the same validation and amount rules as saveVoucherandBill, but targets the existing
	 * bill and calls modify instead of insert.
	 */
	public boolean updateVoucherAndBill(){
		if(this.checkInput()){
//			明细信息
			vouList = new ArrayList();		
//			单据信息
			PayNoBudgetVoucherBillDTO billDTO = iPanel.getPayNoBudgetVoucherBillDTO();
//			明细信息
			HashMap map = vouPanel.getVoucherDTOList();
			vouList = (List) map.get("dtoList");
			String coa_id = (String)map.get("coa_id");
			if(vouList != null && vouList.size() > 0){
				if(billDTO.getPay_money() == null || 
						billDTO.getPay_money().compareTo(new BigDecimal(0)) == 0){
//					若单据录入的单据金额为零明细中只录入一条数据时
					if(vouList.size() == 1){
//						若单据录入的单据金额和明细中的金额都没有数据时
						if(((PayNoBudgetVoucherDTO)vouList.get(0)).getPay_money() == null){
							PlatformTools.showFailDialog("单据金额和明细金额不能同时为空！");
							return false;
						}
						else{
							billDTO.setPay_money(((PayNoBudgetVoucherDTO)vouList.get(0)).getPay_money());
						}
					}
//					若单据金额为零，且明细中的数据有多条
					else if(vouList.size() > 1){
						vouSumMoney = new BigDecimal(0);
						for(int i = 0; i < vouList.size(); i++){
							PayNoBudgetVoucherDTO vou = (PayNoBudgetVoucherDTO)vouList.get(i);
							if(vou.getPay_money() == null){
								PlatformTools.showFailDialog("某条明细金额为空，请录入值！");
								return false;
							}
							vouSumMoney = vouSumMoney.add(new BigDecimal(vou.getPay_money().toString()));
						}
						MessageBox box=new MessageBox("明细总金额为" + vouSumMoney
								+ "，是否确定为单据金额？", 2,
								3);
						box.setVisible(true);
						if (box.getResult() == 1){
							billDTO.setPay_money(vouSumMoney);
						}
						
						else
							return false;
					}
				}
				else{
//					若单据录入了单据金额，明细中只有一条数据时
					if(vouList.size() == 1){
						if(((PayNoBudgetVoucherDTO)vouList.get(0)).getPay_money() == null){
							((PayNoBudgetVoucherDTO)vouList.get(0)).setPay_money(billDTO.getPay_money());
						}
						else if(billDTO.getPay_money().compareTo(((PayNoBudgetVoucherDTO)vouList.get(0)).getPay_money()) != 0){
							PlatformTools.showFailDialog("单据金额和明细金额不相等！");
							return false;
						}
					}
					else{
//						若明细有多条数据时
						vouSumMoney = new BigDecimal(0);
						for(int i = 0; i < vouList.size(); i++){
							PayNoBudgetVoucherDTO vou = (PayNoBudgetVoucherDTO)vouList.get(i);
							if(vou.getPay_money() == null){
								PlatformTools.showFailDialog("某条明细金额为空，请录入值！");
								return false;
							}
							vouSumMoney = vouSumMoney.add(new BigDecimal(vou.getPay_money().toString()));
						}
						if(billDTO.getPay_money().compareTo(vouSumMoney) != 0){
							PlatformTools.showFailDialog("单据金额和明细总金额不相等！");
							return false;
						}
					}
				}
			}
			else{
//				若没有明细且单据金额为空时
				if(billDTO.getPay_money() == null){
					PlatformTools.showFailDialog("单据金额不能为空！");
					return false;
				}
				else{
					vouList = new ArrayList();
					PayNoBudgetVoucherDTO vouDTO = new PayNoBudgetVoucherDTO();
					vouDTO.setPay_money(billDTO.getPay_money());
					vouList.add(vouDTO);
				}
			}	
			// The bill id comes from the current row of the first operation table, so a bill row
			// must be selected there before updating.
			XMLData billXML = panel.getOperationTable()[0].getCurrentRow();
			billDTO.setId((String)billXML.get("id"));
//			保存编辑帐套号
			billDTO.setBookset_id(bookset_id);

			String as_id = (String)asTree.getValue();
//	      保存accountant_subject_id
			billDTO.setAccountant_subject_id(as_id);
//			保存科目号
			billDTO.setCoa_id(billCoa);
//	      保存明细信息
	    	if (vouList != null && vouList.size() > 0) {
	    		for (int i = 0; i < vouList.size(); i++) {
	    			PayNoBudgetVoucherDTO vouDTO = (PayNoBudgetVoucherDTO) vouList.get(i);
	    			vouDTO.setBookset_id(bookset_id);
	    			vouDTO.setAccountant_subject_id(as_id);
	    			vouDTO.setCoa_id(coa_id);
	    		}
	    	}
	    	return payNoBudgetBusiness.modifyPayNoBudgetVoucherAndBill(billDTO,
	 				vouList, panel.getUser());
	    	
		}
		else
			return false;
	}
   /**
    * 通过单据id向iPanel和vouPanel加载数据
    */
	public void setInfo(String bill_id){
		// Loads the stored bill, then fills the picker and worksheet from it.
		XMLData billXml = payNoBudgetBusiness.loadPayNoBudgetVoucherBillByID(bill_id);
		asTree.setValue(billXml.get("accountant_subject_id"));
		iPanel.setInfo(billXml);
		// The detail columns are configured for the bill's subject before the detail rows are
		// loaded.
		vouPanel.showColumnInfo((String)billXml.get("accountant_subject_id"));
		vouPanel.setInfo(bill_id);
		
	}
	/**
	 * Clears only the two sub-panels; the selected subject is left as it was.
	 */
	public void setEmpty(){
		iPanel.setEmpty();
		vouPanel.setEmpty();
	}
	
	public boolean checkInput(){
		// A null or empty subject blocks saving; the sub-panel checks run only after it and stop
		// at the first failure.
		if(asTree.getValue() == null || "".equals(asTree.getValue())){
			PlatformTools.showFailDialog("请选择总会计科目！");
			return false;
		}
		if(!iPanel.checkIsInputAll())
			return false;
		if(!vouPanel.checkIsInputAll())
			return false;
		return true;
	}
}
