/*
 * Exports the clear bills selected in the panel's first operation table, writing one file per bill
 * into a folder the user chooses. Rows whose "details" entry is null first have their vouchers
 * loaded by clear bill id, and the result is stored in the row. The export set named by the
 * panel's "code" argument supplies bill and detail class names. Each row is rebuilt as those
 * classes, and the clear bank interface then produces each file's name and content. Any missing
 * piece shows a warning and stops the export, leaving files already written in place.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PACreateClearBillPrint;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.clearbank.ibs.IClearBankInterfaceBusiness;
import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;

import org.apache.commons.beanutils.BeanUtils;

public class PACreateClearBillExportAction extends CommonAction {

    private static final long serialVersionUID = -2061421048683916483L;

    /**
     * All three services are fetched from BusinessFactory when the action is constructed, not on
     * first use.
     */
    private IClearBankInterfaceBusiness bankInterface
            = BusinessFactory.getClearBankInterfaceBusiness();

    private IPayNormalBusiness payNormalBusiness
            = BusinessFactory.getPayNormalBusiness();

    private IGeneralExportSetManager manager
            = BusinessFactory.getGeneralExportSetManager();

    public PACreateClearBillExportAction() {
    }

    public PACreateClearBillExportAction(PACreateClearBillPrint panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        DisplayPanel clearBillPanel = getPanel();
        FTable[] table = clearBillPanel.getOperationTable();
        FTable topTable = table[0];
        List dataList = topTable.getSelectedData();
        if ((dataList == null) || (dataList.size() == 0)) {
            PlatformTools.showWarningDialog("请选择要导出的数据！");
            return;
        }
        // Only rows with a null "details" entry are loaded. Rows that already have details, for
        // example from an earlier export, are reused without a new query.
        for (int i = 0; i < dataList.size(); i++) {
            XMLData xmlData = (XMLData) dataList.get(i);
            if(xmlData.get("details") == null) {
                String id = (String) xmlData.get("id");
                WhereObject where = new WhereObject();
                // quotes in the id are doubled so it stays inside the literal
                where.and("clear_bill_id", "=",
                        "'" +  String.valueOf(id).replace("'", "''") + "'");
                // The returned vouchers are stored under "details" in the row itself, where
                // convertToDto reads them back.
                List list = payNormalBusiness.loadPayVoucherNoWf(
                        clearBillPanel.getUser(), where, null);
                xmlData.put("details", list);
            }
        }
        // An empty string means the folder choice was cancelled, so the export ends without a
        // message. Details have already been loaded by this point.
        String filePath = getFilePath();
        if (filePath.equals("")) {
            return;
        }
        // The same code selects the export set here and the file-name and content rules in the
        // bank interface below.
        String code = getPanel().getArg("code");
        ExportSet config = manager.getInterfaceConfig(code);
        if (config == null) {
            PlatformTools.showWarningDialog("在功能中配置的银行接口编码不存在！");
            return;
        }
        // Returns an empty list when the class names are not configured; in that case nothing is
        // written and a warning is shown.
        List dtoList = convertToDtoList(dataList, config);
        if (dtoList.isEmpty()) {
            PlatformTools.showWarningDialog("导出设置未配置单据类名或明细类名,无法生成文件！");
            return;
        }
        // Each bill is written on its own: its content is built from a one-element list. For
        // example, three selected rows make three files. If the second file name comes back empty,
        // the first file stays on disk and the third is never attempted.
        for (int i = 0; i < dtoList.size(); i++) {
            String filename = bankInterface.generateFileName(code,
                    dtoList.get(i));
            if ((filename == null) || (filename.equals(""))) {
                PlatformTools.showWarningDialog("文件名无法生成,无法生成文件！");
                return;
            }
            List list = new ArrayList();
            list.add(dtoList.get(i));
            String fileContent = bankInterface.getMultiBillContent(code, list);
            if ((fileContent == null) || (fileContent.equals(""))) {
                PlatformTools.showWarningDialog("文件内容无法生成,无法生成文件！");
                return;
            }

            // A file with the same name in the chosen folder is overwritten, because FileWriter
            // truncates an existing file.
            File file = new File(filePath, filename);
            // writeFile has already shown a warning, so this only stops the loop.
            if (!writeFile(file, fileContent)) {
                return;
            }
        }
        PlatformTools.showSuccessDialog("文件已经保存到" + filePath + "目录下！");
    }

    /**
     * Instantiates the bill class through its no-arg constructor and copies the row's properties
     * into it with BeanUtils. It then does the same for each detail, and sets the resulting list
     * on the bill, which must therefore be an FVoucherDTO. Reflection errors are printed, and
     * whatever object was built so far, possibly null, is returned.
     */
    private Object convertToDto(XMLData data, ExportSet config) {
        // The same blank-name check is made in convertToDtoList first, so from there this return
        // is never reached.
        if ((config.getBillClassName() == null)
                || (config.getBillClassName().equals(""))
                || (config.getDetailClassName() == null)
                || (config.getDetailClassName().equals("")))
            return null;
        Object bDto = null;
        try {
            bDto = Class.forName(config.getBillClassName()).newInstance();
            BeanUtils.copyProperties(bDto, data);
            List details = (List) data.getSubObject("details");
            List detailList = new ArrayList();
            // The null test sits in the loop guard, so a row with no details gets an empty detail
            // list.
            for (int m = 0; (details != null) && (m < details.size()); m++) {
                Object vDto = Class.forName(config.getDetailClassName())
                        .newInstance();
                BeanUtils.copyProperties(vDto, details.get(m));
                detailList.add(vDto);
            }
            ((FVoucherDTO) bDto).setDetails(detailList);
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return bDto;
    }

    /**
     * The result holds one entry per row, in row order. It comes back empty only when a class name
     * is missing or blank.
     */
    private List convertToDtoList(List dataList, ExportSet config) {
        List dtoList = new ArrayList();
        if ((config.getBillClassName() == null)
                || (config.getBillClassName().equals(""))
                || (config.getDetailClassName() == null)
                || (config.getDetailClassName().equals(""))) {
            return new ArrayList();
        }
        for (int i = 0; i < dataList.size(); i++) {
            XMLData data = (XMLData) dataList.get(i);
            Object dto = convertToDto(data, config);
            dtoList.add(dto);
        }
        return dtoList;
    }

    /**
     * Returns the absolute path of the chosen directory, or an empty string when the dialog is
     * cancelled or closed.
     */
    private String getFilePath() {
        JFileChooser chooser = new JFileChooser();
        // The user picks a folder, not a file.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showSaveDialog(getPanel());
        if (returnVal == JFileChooser.APPROVE_OPTION)
            return chooser.getSelectedFile().getAbsolutePath();
        return "";
    }

    /**
     * Returns false after showing a warning if opening or writing the file throws an IOException.
     * It returns true once the content is written and the writer closed.
     */
    private boolean writeFile(File file, String content) {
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
