/*
 * Exports the selected rows of the first operation table to one bank interface file in a folder
 * the user picks. Each selected row without a "details" entry first gets its voucher records,
 * loaded by clear_bill_id = the row's id, stored under "details". Then the action asks for a
 * folder and reads the panel argument "code". The interface business builds the file name from the
 * first row and the content from all rows, and writeFile saves it. Each check that fails shows a
 * warning and stops, but details already attached to rows stay attached.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.clearbank.ibs.IClearBankInterfaceBusiness;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import javax.swing.JFileChooser;

public class PAClearBankExportAction extends CommonAction {
    
    /**
     * Both services are fetched from BusinessFactory once, when the action is built, and are
     * reused on every click.
     */
    private IClearBankInterfaceBusiness bankInterface = BusinessFactory.getClearBankInterfaceBusiness();
    private IPayNormalBusiness payNormalBusiness = BusinessFactory.getPayNormalBusiness();

	public PAClearBankExportAction() {
    }

    public PAClearBankExportAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

    public void realActionPerform(ActionEvent e) {
        
        // Only the table at index 0 is read; any other operation tables are ignored.
        FTable[] table = this.getPanel().getOperationTable();
        FTable topTable = table[0];
        
        List dataList = topTable.getSelectedData();
        // An empty or null selection stops here, before any records are loaded or any dialog
        // opens.
        if(dataList == null || dataList.size() == 0){
            PlatformTools.showWarningDialog("请选择要导出的数据！");
            return;
        }
        
        for(int i = 0; i < dataList.size(); i++){
            XMLData xmlData = (XMLData)dataList.get(i);
            
            //获取对应的从表记录
            if(xmlData.get("details") == null){
                // The id is cast to String and turned into a quoted literal by quoteLiteral; a
                // null id becomes the text 'null'.
                String id = (String)xmlData.get("id");
                WhereObject where = new WhereObject();
                where.and("clear_bill_id", "=", quoteLiteral(id));
                
                List list = payNormalBusiness.loadPayVoucherNoWf(this.getPanel().getUser(), where, null);
                
                // Storing the list on the row means a later export of the same row skips this
                // query, and the rows handed to content generation carry their details.
                xmlData.put("details", list);
            }
        }
        
        //1.获得文件夹路径，用户选择
        String filePath = getFilePath();
        // getFilePath returns "" whenever the chooser is not approved, so cancelling ends the
        // export silently.
        if(filePath.equals("")){
        	return;
        }
        
        //2.获取参数中填入的一个接口代码
        String code = this.getPanel().getArg("code");
        if(code == null || code.equals("")){
            PlatformTools.showWarningDialog("银行接口编码没有在功能中配置！");
            return;
        }

        //3.依据接口代码和第一条记录，生成文件名（包括扩展名），如果无法即可文件名，放弃导出
        String fileName = bankInterface.generateFileNameByXMLData(this.getPanel().getUser(), code, (XMLData)dataList.get(0));
        if(fileName.equals("")){
        	PlatformTools.showWarningDialog("文件名无法获得,无法生成文件！");
        	return;
        }
        
        //4.用路径和文件名，生成文件对象
        File file = new File(filePath,fileName);

        //5.依据接口代码，生成文件内容，字符格式。
    	String content = this.bankInterface.getMultiBillContentByXMLData(this.getPanel().getUser(), code, dataList);

    	// A write failure shows its own warning and stops before the success dialog.
    	if(!this.writeFile(file, content)){
    		// writeFile has already shown its own warning and printed the stack trace.
    		return;
    	}
        
        PlatformTools.showSuccessDialog("文件已经存储到"+file.getAbsolutePath()+"！");
        
    }
    
    /**
     * 获取导出文件的文件夹路径路径，该路径应该是一个文件夹路径，注意并不需要文件名
     */
    private String getFilePath(){ 
        
        // Directories only, shown as a save dialog; the chosen folder's absolute path is returned,
        // otherwise "".
        JFileChooser chooser = new JFileChooser();
        //选择文件夹
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal =  chooser.showSaveDialog(this.getPanel());
        
        if(returnVal == JFileChooser.APPROVE_OPTION){
        	return chooser.getSelectedFile().getAbsolutePath();
        }
        return "";
    }
    
    /**
     * Doubles every single quote and wraps the result in quotes, e.g. O'Brien becomes 'O''Brien';
     * String.valueOf turns null into "null".
     */
    private static String quoteLiteral(String value){
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }
    
    /**
     * FileWriter replaces any existing file of that name and uses the platform default charset; on
     * IOException the method warns, prints the trace and returns false.
     */
    private boolean writeFile(File file, String content){
    	try {
			FileWriter writer = new FileWriter(file);
			writer.write(content);
			writer.close();
		} catch (IOException e) {
			PlatformTools.showWarningDialog("文件存储过程中出现异常！");
			e.printStackTrace();
			return false;
		}
		return true;
    }
    
}
