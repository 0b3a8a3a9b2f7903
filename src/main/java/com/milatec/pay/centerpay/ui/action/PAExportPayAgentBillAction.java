/*
 * Writes the rows selected in the panel's table to batch files in a directory the user picks.
 * realActionPerform copies each selected XMLData row into a PayAgentBillDTO stamped with the
 * panel's data_type argument. When the panel state is "001" it asks a workflow question, then
 * opens a directory chooser. Only after the user approves a directory does it pass the DTO list to
 * IPayNormalBusiness.generatePayAgentBill and write each returned FileBean into that directory
 * with writeFile. The closing dialog depends on whether every write succeeded, and the panel then
 * reloads its current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.FileBean;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * 导出入账通知书数据批文件
 */

public class PAExportPayAgentBillAction extends CommonAction {

    /**
     * Looked up from BusinessFactory at the start of every run, not in a constructor, so it is
     * null until the first action.
     */
    IPayNormalBusiness payNormalBusiness;

    private FTable table;

    HashMap map = new HashMap();
    /**
     * Set again from getPanel() on each run, so this field and getPanel() refer to the same panel
     * during the action.
     */
    DisplayPanel panel = null;

    public PAExportPayAgentBillAction() {
    }

    public PAExportPayAgentBillAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        panel = this.getPanel();
        // Only the panel's first operation table is read, and its selected rows are the whole
        // export input.
        table = panel.getOperationTable()[0];
        payNormalBusiness = BusinessFactory
                .getPayNormalBusiness();
        List billList = table.getSelectedData();
        // 非空检查
        if (billList == null || billList.size() <= 0) {
            // A null or empty selection stops the action here, before any prompt, chooser or
            // business call.
            PlatformTools.showFailDialog("请选择要上传的信息！");
            return;
        }
        List dataList = new ArrayList(billList.size());
        HeadInfo info = new HeadInfo();
        // 获取当前参数值
        info.setDataType(getPanel().getArg("data_type"));
        // 封装数据
        for (int i = 0; i < billList.size(); i++) {
            XMLData data = (XMLData) billList.get(i);
            PayAgentBillDTO dto = new PayAgentBillDTO();
            dto.copy(data);
            // Every DTO gets the same data_type as the header. A missing panel argument is passed
            // on as it is, with no check in this class.
            dto.setData_type(info.getDataType());
            dataList.add(dto);
        }
        billList = null;
        // 打包生成文件
        boolean isworkflow = false;
        // The workflow prompt appears only in state "001". In every other state isworkflow stays
        // false.
        if (getPanel().getCurrentState().equals("001")) {
            // 是否需要流程信息
            int res = JOptionPane.showConfirmDialog(getPanel(), "是否需要再次发送?",
                    "流程选择", JOptionPane.YES_NO_CANCEL_OPTION);
            // No sets isworkflow to true and Yes leaves it false. Closing the dialog returns
            // neither No nor Cancel, so the action goes on with false.
            if (res == JOptionPane.NO_OPTION) {
                isworkflow = true;
            }
            if (res == JOptionPane.CANCEL_OPTION) {
                // Cancel ends the action before the directory chooser opens, so
                // generatePayAgentBill is not called.
                return;
            }
        }
        JFileChooser chooser = new JFileChooser();
        // Only directories can be chosen. Each generated file is placed inside the chosen
        // directory under its FileBean's own file name.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showSaveDialog(getPanel());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            List list = payNormalBusiness.generatePayAgentBill(dataList, info,
                    getPanel().getUser(), isworkflow);
            // 获取打包路径
            File filePath = (chooser.getSelectedFile()).getAbsoluteFile();
            // A null list ends the action with a warning, before any write and without the page
            // refresh. An empty list writes nothing and still shows the success dialog.
            if (list == null) {
                PlatformTools.showWarningDialog("文件生成有误，请找相关人员帮助！");
                return;
            }
            boolean allWritten = true;
            for (int i = 0; i < list.size(); i++) {
                FileBean f = (FileBean) list.get(i);
                String s = f.getFilecontent();
                try {
                    // A failure on one file is printed and the loop moves on; the success
                    // dialog shows only if every file was written.
                    if (!writeFile(new File(filePath, f.getFilename()), s)) {
                        allWritten = false;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    allWritten = false;
                }
            }
            if (allWritten) {
                PlatformTools.showSuccessDialog("文件已经生成到"
                        + filePath.getAbsolutePath() + "目录下！");
            } else {
                PlatformTools.showFailDialog("部分文件写入"
                        + filePath.getAbsolutePath() + "目录失败！");
            }
            //当前页信息需要刷新
            getPanel().onJumpCurrentPage();
        }
    }

    /**
     * Returns false if the write failed, otherwise whether the file exists afterwards.
     */
    private boolean writeFile(File file, String content) {
        FileWriter fout = null;
        try {
            // FileWriter truncates an existing file with the same name and encodes the content in
            // the platform default charset.
            fout = new FileWriter(file);
            fout.write(content);
            // Closing inside the try flushes the content before the existence check below. Any
            // IOException from the constructor, write or close makes the method return false.
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (file.exists()) {
            return true;
        }
        return false;
    }

}
