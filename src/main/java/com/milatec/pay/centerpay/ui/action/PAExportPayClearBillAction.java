/*
 * Writes the selected table rows as PayClearBill batch files into a directory the user picks.
 * realActionPerform checks the selection, then requires a non-empty data_type panel argument.
 * After that it asks the workflow question when the panel state is "001" and only then copies the
 * rows into PayClearBillDTOs. Generation through IPayNormalBusiness.generatePayClearBill runs only
 * after a directory is approved. Each returned FileBean is written with writeFile, one dialog
 * reports whether all writes succeeded, and the page is reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.bean.FileBean;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayClearBillDTO;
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
 * 导出支付通知书数据批文件(同PAExportPayAgentBillAction)
 */

public class PAExportPayClearBillAction extends CommonAction {

    /**
     * Fetched from BusinessFactory at the start of each run rather than at construction.
     */
    IPayNormalBusiness payNormalBusiness;

    private FTable table;

    HashMap map = new HashMap();
    /**
     * Replaced with getPanel() on every run, so panel and getPanel() refer to the same panel
     * during the action.
     */
    DisplayPanel panel = null;

    public PAExportPayClearBillAction() {

    }

    public PAExportPayClearBillAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        panel = this.getPanel();
        // The export reads only the selected rows of the panel's first operation table.
        table = panel.getOperationTable()[0];
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        List billList = table.getSelectedData();
        // 非空检查
        if (billList == null || billList.size() <= 0) {
            // A null or empty selection returns here, before the data_type check and any prompt.
            PlatformTools.showFailDialog("请选择要上传的信息！");
            return;
        }
        HeadInfo info = new HeadInfo();

        // 获取当前参数值
        String temp = getPanel().getArg("data_type");
        // 未配置data_type时无法生成批文件
        if (temp == null || temp.equals("")) {
            // A null or empty data_type ends the action before any dialog or DTO is built. The
            // checked value is then used for both the header and every DTO.
            PlatformTools.showWarningDialog("data_type没有配置！");
            return;
        }
        info.setDataType(temp);

        // 是否需要流程信息
        boolean isworkflow = false;
        String currrentState = getPanel().getCurrentState();
        // getCurrentState() is compared by calling equals on it, so the panel must return a
        // non-null state here.
        if (currrentState.equals("001")) {
            int res = JOptionPane.showConfirmDialog(getPanel(),
                    "是否需要再次发送?", "流程选择", JOptionPane.YES_NO_CANCEL_OPTION);
            // No makes isworkflow true and Yes keeps it false. Closing the dialog counts as
            // neither No nor Cancel, so the action continues with false.
            if (res == JOptionPane.NO_OPTION) {
                isworkflow = true;
            }
            if (res == JOptionPane.CANCEL_OPTION) {
                // Cancel returns before any DTO is built or the chooser is shown.
                return;
            }
        }

        // 封装数据
        List dataList = new ArrayList(billList.size());
        for (int i = 0; i < billList.size(); i++) {
            XMLData data = (XMLData) billList.get(i);
            PayClearBillDTO dto = new PayClearBillDTO();
            dto.copy(data);
            dataList.add(dto);
            // Setting data_type after the add still reaches the listed DTO, because the list holds
            // the same object.
            dto.setData_type(temp);
        }
        billList = null;
        // 打包生成文件
        JFileChooser chooser = new JFileChooser();
        // The chooser accepts directories only. The files are created inside the chosen one under
        // the names their FileBeans give.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showSaveDialog(getPanel());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // This call runs only after Approve, so cancelling the chooser skips generation,
            // writing and the page refresh.
            List list = payNormalBusiness.generatePayClearBill(dataList, info,
                    getPanel().getUser(), isworkflow);
            // 获取打包路径
            File filePath = chooser.getSelectedFile().getAbsoluteFile();
            // A null result stops the action with a warning and no page refresh. An empty result
            // writes nothing and reports success.
            if (list == null) {
                PlatformTools.showWarningDialog("文件生成有误，请找相关人员帮助！");
                return;
            }
            boolean written = true;
            for (int i = 0; i < list.size(); i++) {
                FileBean f = (FileBean) list.get(i);
                String s = f.getFilecontent();
                try {
                    // A file that cannot be written is printed and recorded; the success message
                    // shows only when every file was written.
                    if (!writeFile(new File(filePath, f.getFilename()), s)) {
                        written = false;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    written = false;
                }
            }
            if (written) {
                PlatformTools.showSuccessDialog("文件已经生成到"
                        + filePath.getAbsolutePath() + "目录下！");
            } else {
                PlatformTools.showFailDialog("文件写入失败，请检查"
                        + filePath.getAbsolutePath() + "目录！");
            }
            // 当前页信息刷新
            getPanel().onJumpCurrentPage();
        }
    }

    /**
     * Returns false when the write fails; otherwise reports whether the file exists.
     */
    private boolean writeFile(File file, String content) {
        FileWriter fout = null;
        try {
            // FileWriter replaces any existing file of the same name and uses the platform default
            // charset.
            fout = new FileWriter(file);
            fout.write(content);
            // The writer is closed inside the try, so the content is flushed before the existence
            // check. An exception from opening, writing or closing makes the method return false
            // instead.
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
