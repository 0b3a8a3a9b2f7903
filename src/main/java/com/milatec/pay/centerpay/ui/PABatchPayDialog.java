/*
 * Shows rows imported from an Excel sheet for confirmation, then lets the user pick one plan quota
 * and turns every imported row into a payment request voucher. The constructor reads the first
 * sheet through handleExlFile inside InitData. On success it registers the dialog as the pager's
 * Rollable, so every page change calls jump. stepNo is the shared state: jump, the Next and Back
 * buttons and setProcedurePage all branch on it, and it must be updated before setProcedurePage,
 * whose re-jump reads it. On confirm, the selected plan row is merged with the non-empty
 * input-panel values and with each imported row, copied into PayVoucherDTO objects, and sent to
 * insertBatchPayReq as one batch.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.ExceptionHandler;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 确认导入数据，并按选中的计划额度批量生成用款申请
 *
 */
public class PABatchPayDialog extends FDialog implements Rollable{
    private static final long serialVersionUID = 1615979416937577753L;
	/**
     * 原导入列表的数据
     */
    private List importedList = new ArrayList();

    /**
     * 加载数据用的业务processor
     */
    private IPayNormalBusiness payNormalBusiness;

    /**
     * 数据列表
     */
    private FListPanel table;

    private FButton btnOK;

    private DisplayPanel panel;

    int currentPlanCount;

    private FPaginationDTO pageSet = new FPaginationDTO();// 对应页面翻页

    private FButton btnForward;

    private FQueryPanel queryPanel;

    private JPanel noticePanel;

    private JPanel labelPanel;

    private IDictionary dictionary;

    //刷新额度按钮
    private FButton queryButton;
    // 录入面板中的要素数据
    private XMLData eleData;

    /**
     * Maps a spreadsheet header text to the field name it fills. Its "element" entry holds the
     * @-separated element codes, and handleExlFile removes that entry before matching headers.
     */
    private Map requestedField;
    /**
     * Inverse of requestedField (field name to header text), built in InitData and used to put
     * header names into the import error messages.
     */
    private Map ValueKeyMap;

    /**
     * Input panel whose data becomes eleData; it is created before InitData runs, because InitData
     * reads it.
     */
    FInputPanel treeCard;

    /**
     * 当前步骤号：1为确认导入数据，2为选择计划额度
     */
    private int stepNo = 1;

    private SingleListOprPanel singlePanel;

    /**
     * 主要完成对GUI的初始化
     *
     */
    public PABatchPayDialog(JFrame arg0, File file, DisplayPanel panel) {
        super(arg0);

        this.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
        this.panel = panel;

        this.payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        this.dictionary = ServiceFactory.getDictionary();

        singlePanel = new SingleListOprPanel();
        table = singlePanel.getTable();

        queryPanel = new FQueryPanel();
        queryPanel.setVisible(false);

        labelPanel = new JPanel();
        FLabel label1 = new FLabel();
        label1.setTitle("如需修改数据，请先取消本操作，然后在Excel文件中修改后再次导入！");
        label1.setTitleColor("0000FF#");
        FLabel label2 = new FLabel();
        label2.setTitle("请确认数据没有被重复导入！");
        label2.setTitleColor("FF0000#");
        labelPanel.add(label1);
        labelPanel.add(label2);

        noticePanel = new JPanel();
        noticePanel.add(queryPanel);
        noticePanel.add(labelPanel);
        queryButton = new FButton();
        queryButton.setTitle("刷新额度");
        queryButton.setVisible(false);
        // Jumping to the current page again makes the pager call jump, which in step 2 reloads the
        // plan quotas with the query panel's current conditions.
        queryButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		singlePanel.getPageRoller().onJump(
						singlePanel.getPageRoller().getCurrentPageIndex());
        	}
        });

        this.getContentPane().setLayout(new java.awt.BorderLayout());
        this.getContentPane().add(noticePanel, BorderLayout.NORTH);
        this.getContentPane().add(singlePanel, BorderLayout.CENTER);
        this.getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
        treeCard = new FInputPanel();
        try {

            this.queryPanel.create("115200005");

            this.treeCard.create(panel.getCurrentUiID("001",
                    1), panel.getUser().getBilltype_code());
        } catch (Exception e) {
            throw new BaseException(e.getMessage());
        }

        //初始化导入的数据
        if (!new InitData(file).start())
        {
        	// The import failed or was empty: InitData has already shown a message and disposed
        	// the dialog, so the remaining setup and setVisible are skipped.
        	return;
        }

        singlePanel.addQueryComponent(queryButton);

        try {
            table.create("115200001");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.setTitle("确认导入数据");// 对话框标题
        this.setSize(900, 600);
        Dimension dim = this.getToolkit().getScreenSize();
        this.setLocation((dim.width - this.getWidth()) / 2,
                (dim.height - this.getHeight()) / 2);// 窗口在屏幕上居中
        this.setVisible(true);

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Loads the configuration and the Excel file before the dialog is shown; start just calls run
     * on the calling thread, so the constructor waits until the file is parsed.
     */
    private class InitData
    {
    	File file;
    	public InitData(File file)
    	{
    		this.file = file;
    	}
    	public boolean start()
    	{
    		return this.run();
    	}
    	public boolean run()
    	{
	        Component com = PlatformTools.replaceTableAsDoing(table);

			 // 读取批量发放的预设字段配置
	        IPayConfigure payConfigure = BusinessFactory.getPayConfigure();
	        requestedField = payConfigure.getRequestedField();
	        // Built before handleExlFile removes the "element" key, so it also holds that entry's
	        // value; keys whose value is null are left out.
	        ValueKeyMap = new HashMap();
	        Iterator iter = requestedField.keySet().iterator();
	        while (iter.hasNext()) {
	        	String str = iter.next().toString();
	        	if (requestedField.get(str) != null)
	        		ValueKeyMap.put(requestedField.get(str), str);
	        }

	        try
	        {
	        	// Any parse or validation error arrives here as an exception whose message is
	        	// shown; the dialog is then disposed and false stops the constructor.
	        	importedList = handleExlFile(file);
	        	if(importedList == null || importedList.size() <= 0)
	        	{
	        		PlatformTools.showWarningDialog("导入数据为空！");
	        		PABatchPayDialog.this.dispose();
	        		return false;
	        	}
	        }
	        catch(Exception e)
	        {
	        	PlatformTools.showFailDialog(e.getMessage() + "！");
	        	PABatchPayDialog.this.dispose();
	            return false;
	        }

	        PlatformTools.replaceTableAsDone(com , table);

	        // removeEmptykeys then drops blank values, so that in step 2 only filled-in input
	        // fields are merged onto the plan row.
	        eleData = treeCard.getData();
			//只同步有值的Item
	        removeEmptykeys();

	        // Registered only after a successful load; from here on, page changes call jump.
	        singlePanel.getPageRoller().setRollable(PABatchPayDialog.this);

	        return true;
    	}
    }

    /**
     * Builds a filtered copy instead of removing keys from eleData while iterating its key set. A
     * key is dropped when its value is null or its string form is empty, so {a=1, b=""} becomes
     * {a=1}.
     */
    private void removeEmptykeys() {
		XMLData sho = new XMLData();
		sho.putAll(eleData);
		Iterator iter = eleData.keySet().iterator();
		while (iter.hasNext()) {
			String str = iter.next().toString();
			if (eleData.getSubObject(str) == null
					|| eleData.getSubObject(str).toString().length() == 0)
			{
				sho.remove(str);
			}

		}
		eleData = sho;
	}

    private JPanel getBtnPanel() {
        JPanel btnPanel = new javax.swing.JPanel();
	    btnPanel.setPreferredSize(new java.awt.Dimension(500, 30));
        btnOK = new FButton();
        FButton btnCancel = new FButton();
        btnForward = new FButton();

        btnOK.setTitle("下一步"); // NOI18N
        btnForward.setTitle("上一步"); // NOI18N
        btnCancel.setTitle("取消"); // NOI18N

        btnOK.addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(java.awt.event.ActionEvent evt) {

	        	// In step 1 the button advances to step 2 and shows the plan list, and in step 2
	        	// it generates the requests; any other value resets stepNo to 0 and does nothing
	        	// else.
	        	if (stepNo < 1 || stepNo > 2)
	        		stepNo = 0;
	            else if(stepNo == 1)
	            {
	            	stepNo ++;
	            	 setProcedurePage(stepNo);
	            }
	        	else
	        	{
	        		List dtoList = new ArrayList();
	        			// The selected plan quota row; every imported row is merged onto it.
	        			XMLData planData = table.getCurrentRow();
	        			 if (planData == null) {
	        				 PlatformTools.showFailDialog("请先指定一条计划额度！");
	        				 return;
	        			 }

	        			 MessageBox msgbox = new MessageBox("确定要按选中的计划额度生成用款申请吗？",2,3);
	        			 msgbox.setVisible(true);
	        			 // Generation goes ahead only when the message box returns 1.
	        			 if(1 == msgbox.getResult())
	        			 {

	        				// Input panel values are merged first, so a field of the same name in
	        				// an imported row overrides them.
	        				if(eleData != null)
	        					 planData.putAll(eleData);

	        	        	PayVoucherDTO dto = new PayVoucherDTO();
	        	        	String billnorulecode = "";
	        	        	//获取是否使用批量发放单号，“1”为使用
	                        try {
								// When the system parameter PAY_USE_BATCHNO is "1", a bill-number
								// rule code from the function arguments is required and passed on
								// to insertBatchPayReq; otherwise an empty rule code is sent.
								String useBatchNO = payNormalBusiness.loadSysPara("PAY_USE_BATCHNO");
								if(null != useBatchNO && useBatchNO.equals("1"))
								{
									billnorulecode = panel.getArg("billnorule_code");
									if(billnorulecode == null || billnorulecode.equals(""))
									{
										PlatformTools.showWarningDialog("功能中没有配置批量发放单号规则！");
										return;
									}
								}

	        	        		int n = importedList.size();
				 		        for (int i=0; i<n; i++)
				 		        {
				 		        	// Each voucher starts as a clone of the same blank DTO and is
				 		        	// filled from the merged plan row, with fromctrlid set to the
				 		        	// plan's sum_id, so every voucher in the batch refers to the
				 		        	// selected quota.
				 		        	PayVoucherDTO dto1 = (PayVoucherDTO)dto.clone();
				 		        	XMLData data = (XMLData)importedList.get(i);
				 		        	planData.putAll(data);

				 		        	PlatformTools.populate(dto1, planData);
				 		        	dto1.setFromctrlid((String)planData.getSubObject("sum_id"));
				 		        	dtoList.add(dto1);
								}
							} catch (CloneNotSupportedException e1) {
							}

	        			    try {
			            		PABatchPayDialog.this.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
			            		// An empty list closes the dialog without calling the service.
			            		if(dtoList == null || dtoList.size() <= 0){
			            			PlatformTools.showFailDialog("数据为空，录入失败！");
			            			PABatchPayDialog.this.dispose();
			            			return;
			            		}
			            		// On success the owning panel refreshes its current page and the
			            		// dialog closes; on a false result the dialog stays open.
			            		if( payNormalBusiness.insertBatchPayReq(dtoList, panel.getUser(),billnorulecode)){
			            			PlatformTools.showSuccessDialog("信息录入成功！");
			            			panel.onJumpCurrentPage();
			            			PABatchPayDialog.this.dispose();
			            		}else{
			            			PlatformTools.showFailDialog("录入失败！");
			            		}
			                } catch (BaseException ee) {
			    	            	ExceptionHandler.showErrorDialog(ee);
			                        return;
	                        }
	                        catch(Exception ef){
	                        	PlatformTools.showFailDialog("录入失败！");
	                        	return;
	                        }
	                        finally {
	                            // Runs on every exit from the try, including the early returns, so
	                            // the wait cursor set above is reset.
	                            PABatchPayDialog.this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	                        }
	        			 }
	        	}
	        }

	    });

	    btnForward.addActionListener(new java.awt.event.ActionListener() {

	        public void actionPerformed(java.awt.event.ActionEvent evt) {
	            // 根据页号进行显示内容的设置
	        	if(stepNo <1 || stepNo >2)
	        		stepNo = 0;

	        	// From step 1 or step 2 this ends on step 1, because step 1 is first raised to 2
	        	// and then decremented.
	        	if(stepNo == 1)
	        		stepNo = 2;
	        		stepNo--;
		        setProcedurePage(stepNo);
	        }
	   });

	    btnCancel.addActionListener(new java.awt.event.ActionListener() {

	        public void actionPerformed(java.awt.event.ActionEvent evt) {
	            PABatchPayDialog.this.dispose();
	        }
	    });

	    // Back starts hidden for step 1 and is shown by setProcedurePage(2).
	    btnForward.setVisible(false);
	    btnPanel.add(btnForward);
	    btnPanel.add(btnOK);
	    btnPanel.add(btnCancel);
	    return btnPanel;
    }

	/**
	 * Pager callback that returns the total row count. In step 1 it pages the in-memory import
	 * list: with 25 rows and 10 per page, page 3 gives startIx 20 and endIx 30, which is clamped
	 * to 25, so rows 20 to 24 are shown and 25 is returned. In step 2 it loads one page of plan
	 * quotas from the service.
	 */
	public int jump(int pageIndex, int pageRows){
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
        // A page index of 0 is treated as the first page.
        if(pageIndex == 0) {
		  pageIndex = 1;
		}

        pageSet.setCurrpage(pageIndex);
        pageSet.setRows(pageRows);
        pageSet.setPagecount(pageRows);
        singlePanel.getPageRoller().setPageRows(pageRows);

		int count;
    	if(stepNo ==1 ){ //显示导入列表
    		int startIx = (pageIndex - 1) * pageRows;
		    int endIx   = pageIndex * pageRows;

		    if (importedList.size() == 0)
		    {
		    	return 0; //首次没有数据，不处理
		    }

		    // Clamping keeps subList within bounds when the requested page lies past the end; page
		    // 4 of 25 rows at 10 per page shows only the last row.
		    if (startIx > importedList.size() - 1)
		    	startIx = importedList.size() - 1;
		    if (endIx > importedList.size())
		    	endIx = importedList.size();

		    //当前页数据
		    table.setData(importedList.subList(startIx, endIx));
		    count = importedList.size();
    	}
    	else{ //显示计划额度列表

    		// pageSet carries the page number and page size set above into the service query.
    		count = loadPlanBound();
    	}

    	setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

		return count;
	}

	/**
	 * 加载计划额度
	 */
	int loadPlanBound() {

		// Filters by the query panel's balance condition and pages with the shared pageSet that
		// jump filled in.
		WhereObject where = new WhereObject();
		where.setObject(queryPanel.getBalanceConditionObj());

		PageListBean bean = payNormalBusiness.loadPlanBound(panel.getUser(), where, pageSet);

		List ctlDto = bean.getDataList();
	    List xmlData = new ArrayList();

	      if (ctlDto != null && ctlDto.size() > 0){
	          int n = ctlDto.size();
	          for (int i=0; i<n; i++){
	        	  FCtrlRecordDTO dto = (FCtrlRecordDTO)ctlDto.get(i);
	            // A record that fails conversion is skipped, so the page can hold fewer rows than
	            // requested.
	            try {
	              xmlData.add(dto.toXMLData());
	            }
	            catch (Exception e) {
	              e.printStackTrace();
	            }
	          }
	      }

	      table.setData(xmlData);

	      // Returns the service's total row count, not the size of this page, to jump for the
	      // pager.
	      return bean.getTotalrows();
	}





      /**
       * Switches the dialog's widgets between the two steps and re-creates the table from that
       * step's UI definition. The final onJump calls jump, which reads stepNo, so callers set
       * stepNo first. Any other page number changes nothing.
       */
      private void setProcedurePage(int pageNo){
	        switch (pageNo) {
	            case 1:
	            	singlePanel.setTitle("导入数据：");
	            	singlePanel.getTable().setData(importedList);
	            	btnForward.setVisible(false);
	            	btnOK.setTitle("下一步");
	            	queryPanel.setVisible(false);
	            	labelPanel.setVisible(true);
	            	queryButton.setVisible(false);
	            	try {
	        	        table.create("115200001");
	        	    } catch (Exception e) {
	        	        e.printStackTrace();
	        	    }
	        	    this.setTitle("确认导入数据");
	        	    singlePanel.getPageRoller().onJump(singlePanel.getPageRoller().getCurrentPageIndex());
	                break;
	            case 2:
	            	singlePanel.setTitle("计划额度：");
	            	singlePanel.getTable().setData(null);
	            	btnForward.setVisible(true);
	            	btnOK.setTitle("确认");
	            	queryPanel.setVisible(true);
	            	labelPanel.setVisible(false);
	            	queryButton.setVisible(true);
	            	this.setTitle("生成支付数据");
	            	try {
	        	        table.create(this.panel.getCurrentUiID("002", 2));
	        	    } catch (Exception e) {
	        	        e.printStackTrace();
	        	    }
	        	    singlePanel.getPageRoller().onJump(singlePanel.getPageRoller().getCurrentPageIndex());
	                break;

	            default:
	                break;
	        }
	    }

	  /**
	   * 对选择的文件进行处理：第二行为列名，第三行起为数据
	   * @return 返回处理后的数据列表
	   */
	  private List handleExlFile(File selectedFile) throws Exception{
		  // A missing file only produces a warning; opening it below then fails, and that failure
		  // is reported through the outer catch.
		  if (!selectedFile.exists()){
			  PlatformTools.showWarningDialog("该文件不存在！");
		  }

		  // Without the field configuration no header can be mapped, so the import stops here.
		  if(requestedField == null){
			  throw new BaseException("配置文件pay-context.xml中批量发放相关配置有问题，请联系系统管理员！");

		  }
		  // The "element" entry is removed before header matching so that it is not treated as a
		  // column name; its value is split on @ into the element codes checked for each row.
		  String elementName = (String)requestedField.get("element");
		  requestedField.remove("element");
		  String[] element = elementName.split("@");

		  List resultList = new ArrayList();
		  HSSFWorkbook wb = null;
		  HSSFSheet sheet = null;

		  String colName ="";
		  try{
			  wb = new HSSFWorkbook(new FileInputStream(selectedFile));
			  sheet = wb.getSheetAt(0);
			  // Row index 1 holds the headers and data starts at index 2, which are the second and
			  // third rows described in the Javadoc.
			  HSSFRow row = sheet.getRow(1);
			  if(row == null)
				  throw new BaseException("文件第二行列名不符合预设格式，请检查！");
			  else{
				  int colCount = 0;
        		  // seqMap maps a column index, as a string, to its field name; map holds the
        		  // configured headers not yet found and shrinks as they are matched.
        		  HashMap seqMap = new HashMap();
        		  HashMap map = new HashMap();
        		  map.putAll(requestedField);
				  while(true){
					  // Headers are read left to right until a missing cell, for which
					  // getCellStringValue returns null; colCount is then the number of header
					  // columns scanned.
					  HSSFCell cell = row.getCell(colCount);
					  String str  = getCellStringValue(cell);
					  if(str == null){
						  // Every configured header must appear; any header left in map aborts the
						  // import.
						  if(!map.isEmpty())
							  throw new BaseException("配置文件pay-context.xml中预设字段"+map+"不存在，请核实！");
						  int i = 2;
						  while(true){
		        			XMLData data = new XMLData();
		        			 // Data rows are read until a missing row, or a row whose configured
		        			 // cells are all blank, is reached.
		        			 row = sheet.getRow(i);
		        			 if(row == null){
		        				 break;
		        			 }
		        			 else{
		        				 boolean isEmpty = true;
		        				 // Collects the field names of this row's blank configured cells;
		        				 // strIndex counts them.
		        				 String[] checkInfor = new String[colCount]; //记录无数据单元格对应的字段
		        				 int strIndex = 0; //记录无数据单元格的个数
		        				 for(int j = 0; j < colCount; j++){
		        					 // Skips columns whose header is not configured or is mapped
		        					 // to a null field name.
		        					 if(seqMap.get(String.valueOf(j)) == null)
		        						 continue; //未配置的列不导入
		        					 cell = row.getCell(j);
		        					 String key = getCellStringValue(cell);
		        					 if(key == null || key.trim().length() == 0){
		        						 checkInfor[strIndex] = (String)seqMap.get(String.valueOf(j));
										 strIndex++;
		        						 continue;
		        					 }
		        					 else isEmpty = false;

		        					colName = seqMap.get(String.valueOf(j)).toString();

			      	        		if(colName != null && colName.equals("no"))
			      	        		{
			      	        			// The sequence number is parsed as a double and truncated,
			      	        			// so "3" and "3.9" both become "3"; a non-numeric value
			      	        			// throws NumberFormatException.
			      	        			key = String.valueOf(Double.valueOf(key).intValue());
			      	        		}

		        					 // Values containing an ASCII single quote are rejected;
		        					 // data.getSubObject("no") names the row only if the "no"
		        					 // column comes earlier in the row.
		        					 if(key.indexOf("\'") != -1 )
		 	        					{
		 	        						throw new BaseException("导入文件中序号为"+ data.getSubObject("no") + "的记录，数据元“"+ key + "”中含有半角单引号字符，请以全角字符的形式替换！");
		 	        					 }
		        					 // trimEmpty removes all half-width and full-width spaces from
		        					 // the account name, account number and bank.
		        					 if(colName != null &&  colName.equals("payee_account_name")){	//收款人户名去空格
		        						key = trimEmpty(key);
		        					 }
		        					if(colName != null && colName.equals("payee_account_no")){//收款人账号去空格
		        						key = trimEmpty(key);
		        					}
		        					if(colName != null &&  colName.equals("payee_account_bank")){//收款人开户行去空格
		        						key = trimEmpty(key);
		        					}
		        					data.put(seqMap.get(String.valueOf(j)), key);
		        				 }
		        				if(isEmpty)
		        					break; //当整行为空时 跳出

		        				if(strIndex>0){
		        					//检查是否存在错误数据
		        					for(int index=0;index<strIndex;index++){
			        				String errInfor = "";
			        				if(ValueKeyMap.containsKey(checkInfor[index]))
			        					 errInfor+= ValueKeyMap.get(checkInfor[index]) + " " ;
			        				 if(errInfor.length() > 0)
									 {
			        					String no = (String)data.getSubObject("no");
			        					if(no == null) no = "空";
										throw new BaseException(" 导入文件中序号为" + no +"的记录，列 “"
										 + errInfor + "”对应取值不存在,请先核实数据！");
									 }
		        				}
		        				}
		        				// 数据元代码一一对应取ID
		        				String[] strStar ={"*"};
		        				// For each element code the row must hold <code>_code. The
		        				// dictionary is queried for the upper-cased element with that
		        				// chr_code, and the chr_id of the first match is stored as
		        				// <code>_id.
		        				for(int ip=0; ip<element.length;ip++){
		        					if(data.getSubObject(element[ip]+ "_code") == null){
		        						throw new BaseException("配置文件pay-context.xml中配置需要检查要素"
		        								+ ValueKeyMap.get(element[ip].toLowerCase()+"_code")+",但是没有为其配置文件读取列，请检查配置文件pay-context.xml！");
		        					}
		        					else{
		        						List list = dictionary.findEleValues(element[ip].toUpperCase(),
		        								null,strStar,true, "" ,null,
		        	            				"and chr_code  ='" + data.getSubObject(element[ip]+ "_code").toString().trim() + "'");
			                 			if (list == null || list.size() == 0) {
			                 				throw new BaseException(" 导入文件中序号为" + data.getSubObject("no")
			                 						+"的记录，其"
			                 						+ ValueKeyMap.get(element[ip].toLowerCase()+"_code")
			                 						+"对应取值不存在,请先核实数据！");
			                 			}
			                 			XMLData bsiData = (XMLData) list.get(0);
			                 			data.put(element[ip]+"_id", bsiData.getSubObject("chr_id"));
		        					}
		        				}

		        			 }
		        			 // Only rows that pass every check reach the list; a row that breaks
		        			 // out above is not added.
		        			 resultList.add(data);
		        			 i++;
		        		 	 }
				  		// Leaves the header scan once the data rows have been read.
				  		break;
					  }
					  else{
						  // A recognised header is mapped and removed from map, so a second copy
						  // of it is missing from map but present in requestedField and is
						  // reported as a duplicate; unknown headers are ignored but still
						  // counted.
						  if(map.containsKey(str)){
							 seqMap.put(String.valueOf(colCount), requestedField.get(str));
							 map.remove(str);
						 }

						else if(requestedField.containsKey(str)){
							throw new BaseException("文件中列名"+ str +"重复，请核实！");

						 }
					  colCount++;
					  }

					}

			  }

		  }catch(Exception e){
			  // Every failure, including the BaseExceptions thrown above, is rewrapped with a
			  // file-read prefix, so callers see a single exception type.
			  throw new BaseException("文件读取错误，" + e.getMessage());

		  }
		  return resultList;
	  }

	  /**
	   * Returns null for a missing cell, which ends the header scan, and "" for a blank cell.
	   * Numbers use the pattern ########.##, giving at most two decimals and no grouping: 1234.567
	   * becomes "1234.57" and 5.0 becomes "5".
	   */
	  private String getCellStringValue(HSSFCell cell)
	{
		if(cell == null)
			return null;
		int cType = cell.getCellType();
		switch(cType)
		{
		case HSSFCell.CELL_TYPE_BLANK:
			return "";

		case HSSFCell.CELL_TYPE_BOOLEAN:
			return String.valueOf(cell.getBooleanCellValue());

		case HSSFCell.CELL_TYPE_FORMULA:
			// A formula cell is read as a number first; if that fails, its string value is
			// returned.
			try {
				return new java.text.DecimalFormat( "########.##" ).format(cell.getNumericCellValue());
			} catch (Exception e) {
				return cell.getStringCellValue();
			}

		case HSSFCell.CELL_TYPE_NUMERIC:
			java.text.DecimalFormat myformat =   new   java.text.DecimalFormat( "########.##" );
			return myformat.format(cell.getNumericCellValue());

		case HSSFCell.CELL_TYPE_STRING:
			return cell.getStringCellValue();

		case HSSFCell.CELL_TYPE_ERROR:
			return String.valueOf(cell.getErrorCellValue());

		default:
			return "";
		}

	}

	/**
	 * 除去字符中的所有空格（包括全角空格）
	 * @param key
	 * @return
	 */
	private String trimEmpty(String key){
		String temp = "";
         int cnSpace = 12288;
         for ( int k = 0; k < key.length(); k ++ ){
             char c = key.charAt( k );
             if ( c == cnSpace) c = '\u0020';
             temp = temp+c;
         }
         key = temp.replaceAll(" ","");
         return key;
	}


	/**
	 * 获得规则组成的批量发放单号
	 * @param ruleno 规则号
	 * @param sum 总数
	 * @param currentNum 当前数
	 * @param length 各段左补零后的长度
	 * @return "{规则号-总号-当前号}"
	 */
	private String getBatchNo(String ruleno, int sum, int currentNum, int length){

		// Each part is left-padded with zeros to length, so ruleno "7", sum 12, currentNum 3 and
		// length 3 give "{007-012-003}".
		String batchNo = "{"+ leftPad(ruleno,length) + "-" + leftPad(String.valueOf(sum),length) +
		            "-" + leftPad(String.valueOf(currentNum),length) + "}";

		return batchNo;

	}

	/**
	 * Prepends zeros up to minLength, and returns a string that is already that long or longer
	 * unchanged: leftPad("45", 4) is "0045", while leftPad("12345", 4) stays "12345".
	 */
	private String leftPad(String s, int minLength) {
        int ln = s.length();
        if (minLength == ln) {
            return s;
        }
        StringBuffer res = new StringBuffer(minLength);
        int dif = minLength - ln;
        for (int i = 0; i < dif; i++) {
            res.append('0');
        }
        res.append(s);
        return res.toString();
    }
}
