/*
 * Shows a modal dialog where the user picks a clearing account, optionally a settlement method,
 * and a pay date. It writes these onto a list of vouchers and copies the result into the selected
 * rows of the owning DisplayPanel's first table. The constructor used sets the mode. The voucher
 * form leaves flag false and saves PayVoucherDTO objects through IPayNormalBusiness.modifyBap. The
 * bill form sets flag true, adds the settlement method picker and saves PayVoucherBillDTO copies
 * through ISalaryInterfaceBusiness.modifyBap. Picker listeners store each selection in data and
 * pmdata, which the save button then reads.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FTimeChooser;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * 修改清算账户和结算方式
 */
public class ChooseBacDialog extends FDialog  { 
    //确定按钮
    private FButton saveBtn;    
    //取消按钮
    private FButton exitBtn;
    //面板
    private JPanel treePanel;
    //按钮面板
    private JPanel btnPanel;
    //帐户树选择控件
    private FTreeAssistInput tree ;
    /**
     * Settlement method picker; it is placed in the panel only when flag is true.
     */
    private FTreeAssistInput pmtree;
    //选择时间控件
    private FTimeChooser timeChooser;
    //需要修改的单据主表列表
    private List voucherList;
    //需要修改的单据子表列表
    private List voucherBillList;
    //带有银行账户信息的待修改单据
    private List newList;
    //主面板
    private DisplayPanel panel;
    /**
     * Each constructor sets only one of these two services; the save button fetches business
     * itself if it is still null.
     */
    private IPayNormalBusiness business;
    private ISalaryInterfaceBusiness salaryBusiness;
    //数据字典
    IDictionary dic = ServiceFactory.getDictionary();
    /**
     * Last row picked in the account tree, set by its listener; it stays null until the user makes
     * a choice, and the save button rejects that.
     */
    private XMLData data;
    /**
     * Last row picked in the settlement method tree; only the flag-true path requires and reads
     * it.
     */
    private XMLData pmdata;
    /**
     * False selects the PayVoucherDTO path and true selects the bill path with a settlement
     * method; init and baseInit both branch on it.
     */
    private boolean flag;
    /**
     * 主构造器
     * @param frame
     * @param voucherList
     * @param panel
     */
    public ChooseBacDialog(JFrame frame,List voucherList,DisplayPanel panel) {
        // The fields must be assigned before init runs, because init reads flag for the layout and
        // voucherList for the account choices.
        super(frame);
        this.voucherList = voucherList;
        this.panel = panel;
        this.business = BusinessFactory.getPayNormalBusiness();
        this.init();
        this.baseInit();
    }
    /**
     * 主构造器
     * @param frame
     * @param voucherBillList
     * @param panel
     * @param flag
     */
    public ChooseBacDialog(JFrame frame,List voucherBillList,DisplayPanel panel,boolean flag){
    	// voucherList stays null here, so getReferenceData finds no vouchers, and the account tree
    	// gets no data from it and is left with only its BAC source.
    	super(frame);
        this.voucherBillList = voucherBillList;
        this.panel = panel;
        this.flag = flag;
        this.salaryBusiness = BusinessFactory.getSalaryInterfaceBusiness();
        this.init();
        this.baseInit();
    }
    /**
     * 初始化
     *
     */
    public void init(){
        Container con = this.getContentPane();
        con.setLayout(new BorderLayout());
        if(tree == null)
            tree = new FTreeAssistInput();
        if(pmtree == null){
        	pmtree = new FTreeAssistInput();
        }
        // Listeners copy each selection into fields, because the save handler runs later and reads
        // those fields rather than the trees.
        tree.addValueChangeListener(new ValueChangeListener() {       	
            public void valueChanged(ValueChangeEvent en) {
                data = tree.getSelectedData();
            }     
        });

        pmtree.addValueChangeListener(new ValueChangeListener() {
            public void valueChanged(ValueChangeEvent en) {
            	pmdata = pmtree.getSelectedData();
            }     
        });
        tree.setSource("BAC");
        tree.setProportion(0.35f);     
        tree.setTitle("\u6e05\u7b97\u8d26\u6237:");
        tree.setEditable(false);
        tree.setPreferredSize(new Dimension(260,20));
        tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        //加我的数据源
        List treeDataList = getReferenceData();
        if (treeDataList != null && treeDataList.size() > 0) {
        	tree.setData(treeDataList);
        }
        pmtree.setSource("PM");        	
        pmtree.setProportion(0.35f);     
        pmtree.setTitle("\u7ed3\u7b97\u65b9\u5f0f:");
        pmtree.setEditable(false);
        pmtree.setPreferredSize(new Dimension(260,20));	
        pmtree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        timeChooser = new FTimeChooser();
        timeChooser.setTitle("\u4ed8\u6b3e\u65e5\u671f:");
        timeChooser.setProportion(0.35f);
        timeChooser.setPreferredSize(new Dimension(260, 20));      
        Calendar time = Calendar.getInstance();
        // Calendar months start at zero, hence the +1; nothing is zero-padded, so month index 2
        // with day 5 gives a value ending in "-3-5", not "-03-05".
        String timeStr = (time.get(Calendar.YEAR)) +
                        "-" +(time.get(Calendar.MONTH)+1) + "-" +
                        time.get(Calendar.DAY_OF_MONTH);
        timeChooser.setValue(timeStr);
        treePanel = new JPanel();
        treePanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx=0;
        constraints.gridy=0;
        constraints.insets = new Insets(5,5,5,10);
        treePanel.add(tree,constraints);
        // In bill mode the settlement method picker sits beside the account tree in column 1, and
        // the date chooser goes below them on row 1.
        if(this.flag == true){
        	constraints.gridx=1;
        	treePanel.add(pmtree,constraints);
        }
        
        constraints.gridy=1;
        constraints.gridx=0;
        treePanel.add(timeChooser,constraints);
        
        saveBtn = new FButton(null,"\u786e\u5b9a");
        saveBtn.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent en){
        	   if(business == null)
        		   business = BusinessFactory.getPayNormalBusiness();
        	   // Voucher mode needs an account and a date, while bill mode also needs a settlement
        	   // method; if anything is missing the dialog closes before the failure message
        	   // appears.
        	   if(flag == false){
               if(data == null ||timeChooser == null || timeChooser.getValue() == null || timeChooser.getValue().toString().equalsIgnoreCase("")){
            	   dispose();
                   PlatformTools.showFailDialog("\u8bf7\u9009\u62e9\u9700\u8981\u4fee\u6539\u7684\u5185\u5bb9\uff01");
                   return;
               }
        	   }else{
        		   if(data == null || pmdata == null ||timeChooser == null || timeChooser.getValue() == null || timeChooser.getValue().toString().equalsIgnoreCase("")){
                	   dispose();
                       PlatformTools.showFailDialog("\u8bf7\u9009\u62e9\u9700\u8981\u4fee\u6539\u7684\u5185\u5bb9\uff01");
                       return;
                   }
        	   }
               setCursor(new Cursor(Cursor.WAIT_CURSOR));
               if(flag == false){
            	   PayVoucherDTO dto;
            	   newList = new ArrayList();
            	   // Each PayVoucherDTO in voucherList is changed in place and then added to
            	   // newList, so the caller's objects carry the new ids even if the save fails.
            	   for(int i = 0; i < voucherList.size();i++){
            		   dto = (PayVoucherDTO)voucherList.get(i);
            		   //处理银行
            		   if(data != null && data.getSubObject("bank_id")  != null)
            			   dto.setCb_id(data.getSubObject("bank_id").toString());
            		   else
            			   if(data != null)
            				   throw new BaseException("\u6ca1\u6709\u627e\u5230\u5bf9\u5e94\u94f6\u884c");
            		   // The bank_id test is repeated because bac_id is set only when a bank was
            		   // found; without a bank the loop has already thrown, before anything is
            		   // sent.
            		   if(data != null && data.getSubObject("bank_id")  != null)
            			   dto.setBac_id(data.getSubObject("chr_id").toString());
            		   if(timeChooser.getValue() != null && timeChooser.getValue().toString().length()>0 ) 
            			   dto.setPay_date(timeChooser.getValue().toString());
            		   newList.add(dto);
            	   }
            	   boolean b = business.modifyBap(newList, panel.getUser());
            		if(b == true){
            			dispose();
            			PlatformTools.showSuccessDialog("\u4fee\u6539\u6210\u529f\uff01");
            			List updateList = null;
            			// The table is patched in place, without reloading, with the account's and
            			// bank's names, codes and ids and the pay date; this assumes the selected
            			// rows are the vouchers that were saved.
            			updateList = panel.getOperationTable()[0].getSelectedData();
		            	for(int i = 0; i < updateList.size();i++){
		                    ((XMLData)updateList.get(i)).put("bac_name", data.getSubObject("chr_name").toString());
		                    ((XMLData)updateList.get(i)).put("bac_code", data.getSubObject("chr_code").toString());
		                    ((XMLData)updateList.get(i)).put("bac_id", data.getSubObject("chr_id").toString());
		                    ((XMLData)updateList.get(i)).put("cb_name", data.getSubObject("bank_name").toString());
		                    ((XMLData)updateList.get(i)).put("cb_code", data.getSubObject("bank_code").toString());
		                    ((XMLData)updateList.get(i)).put("cb_id", data.getSubObject("bank_id").toString());
		                    ((XMLData)updateList.get(i)).put("pay_date", timeChooser.getValue().toString());
		            	}
		            	// Repaints the table so the values put into the selected rows appear
		            	// without a reload.
		            	panel.getOperationTable()[0].updateUI();
            		}
                    else {
                    	dispose();
                    	PlatformTools.showFailDialog("\u4fee\u6539\u5931\u8d25\uff01");
                    }
               }else{
            	   newList = new ArrayList();
            	   XMLData data1;
            	   PayVoucherBillDTO dto;
            	   // Each selected XMLData row is copied into a new PayVoucherBillDTO, so the rows
            	   // in voucherBillList are not changed until the save has succeeded.
            	   for(int i = 0; i < voucherBillList.size(); i++){
            		   data1 =  (XMLData)voucherBillList.get(i);
            		   dto = new PayVoucherBillDTO();
            		   dto.copy(data1);
            		   // Throwing inside the loop stops before modifyBap, so no bill is saved when
            		   // the chosen account has no bank.
            		   if(ChooseBacDialog.this.data.getSubObject("bank_id")  == null)
            			   throw new BaseException("\u6839\u636ebank_id\u627e\u4e0d\u5230\u5bf9\u5e94\u94f6\u884c");
            		   dto.setCb_id(ChooseBacDialog.this.data.getSubObject("bank_id").toString());
            		   dto.setBac_id(ChooseBacDialog.this.data.getSubObject("chr_id").toString());
            		   dto.setPm_id(pmdata.getSubObject("chr_id").toString());
            		   dto.setPay_date(timeChooser.getValue().toString());
            		   newList.add(dto);
            	   }
            	   // The bank, account and settlement method ids and the chosen pay date are sent.
            	   boolean b = ChooseBacDialog.this.salaryBusiness.modifyBap(newList, panel.getUser());
            		// The dialog closes whatever the result, before the outcome message is shown.
            		dispose();
            		if(b == true){
            			PlatformTools.showSuccessDialog("\u4fee\u6539\u6210\u529f\uff01");
            			List updateList = null;
            			updateList = panel.getOperationTable()[0].getSelectedData();
		            	// Unlike the voucher path, this loop updates only the account and bank
		            	// columns; pay_date is not written back to the rows.
		            	for(int i = 0; i < updateList.size();i++){
		                    ((XMLData)updateList.get(i)).put("bac_name", ChooseBacDialog.this.data.getSubObject("chr_name").toString());
		                    ((XMLData)updateList.get(i)).put("bac_code", ChooseBacDialog.this.data.getSubObject("chr_code").toString());
		                    ((XMLData)updateList.get(i)).put("bac_id", ChooseBacDialog.this.data.getSubObject("chr_id").toString());
		                    ((XMLData)updateList.get(i)).put("cb_name", ChooseBacDialog.this.data.getSubObject("bank_name").toString());
		                    ((XMLData)updateList.get(i)).put("cb_code", ChooseBacDialog.this.data.getSubObject("bank_code").toString());
		                    ((XMLData)updateList.get(i)).put("cb_id", ChooseBacDialog.this.data.getSubObject("bank_id").toString());
		            	}
		            	panel.getOperationTable()[0].updateUI();
			            }
			            else
			                PlatformTools.showFailDialog("\u4fee\u6539\u5931\u8d25\uff01");
               }
               setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
           }            
        });
        exitBtn = new FButton(null,"\u53d6\u6d88");
        exitBtn.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent en){
               dispose();
           }            
        });
        btnPanel = new JPanel();
        btnPanel.add(saveBtn);
        btnPanel.add(exitBtn); 
        treePanel.setBorder(new TitledBorder(null,"\u4fee\u6539\uff1a",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null,null));
        // An empty north panel adds top spacing above the bordered picker panel.
        con.add(new JPanel(),BorderLayout.NORTH);
       
        con.add(treePanel,BorderLayout.CENTER);
        con.add(btnPanel,BorderLayout.SOUTH);
    }
    /**
     * 基本初始化
     *
     */
    public void baseInit(){
    	 this.setTitle("\u4fee\u6539");
         this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
         this.setResizable(false);
         this.setModal(true);
         Dimension dim = this.getToolkit().getScreenSize();
         this.setResizable(false);
         // The size is 400 by 200 in either mode; the location below then centres it. On a screen
         // 1920 wide, for example, x = (1920 - 400) / 2 = 760.
         if(flag == false){
        	 this.setSize(400,200);
        	 this.setTitle("\u4fee\u6539");
         }
         else
        	 this.setSize(400,200);          
         this.setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
    }

    /**
     * 取得参照对照的数据
     * @return 参照者数据
     */
    private List getReferenceData() {
       // The dictionary's primary relation elements for bac are what the account choices depend
       // on; with none, an empty list is returned and the tree keeps its source data.
       List bacPrimaryRelationList = dic.getPrimaryRelationElement("bac");
       if (bacPrimaryRelationList != null && bacPrimaryRelationList.size() > 0) {
           List allList = new ArrayList();
           // The results for all vouchers are appended one after another, so an account related to
           // several vouchers appears once for each of them.
           for (int i = 0; voucherList != null && i < voucherList.size(); i++) {
        	  PayVoucherDTO dto = (PayVoucherDTO)voucherList.get(i);
              List list = getRelationMapList(bacPrimaryRelationList, dto.toXMLData());
              if(list != null)
            	  allList.addAll(list);
           }
           return allList;
       }
       return new ArrayList();
    }
    
    /**
     * 取关联数据
     * @param bacPrimaryRelationList
     * @param referMap
     * @return 关联的清算账户，关联要素编码为空时返回null
     */
    private List getRelationMapList(List bacPrimaryRelationList, XMLData referMap) {
       // Builds a filter keyed by each relation element code; its value comes from the voucher
       // field named by that code in lower case plus "_code". For a code "AB", for example, the
       // value is read from "ab_code" and stored under "AB".
       XMLData relatedMap = new XMLData();
       for (int i = 0; i < bacPrimaryRelationList.size(); i++) {
           XMLData data = (XMLData) bacPrimaryRelationList.get(i);
           String priEleCode = data.getSubObject("pri_ele_code").toString();
           // 关联要素编码为空，则不取数据
           if (referMap.getSubObject(priEleCode.toLowerCase() + "_code") == null
        		   || referMap.getSubObject(priEleCode.toLowerCase() + "_code").toString().length() <= 0)
        	   return null;
           relatedMap.put(priEleCode, referMap.getSubObject(priEleCode.toLowerCase() + "_code").toString());
       }
       // 按关联要素查询清算账户
       String allFields[] = { "*" };
       // Every column of the bac element values that match all the collected relation codes is
       // requested.
       return dic.findEleValues("bac", null, allFields, true, "", relatedMap, "");
    }
}
